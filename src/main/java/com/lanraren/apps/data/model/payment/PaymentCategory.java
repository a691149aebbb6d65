/*
 * Holds one payment category's name, image, enabled flag and message as a mutable holder. All
 * three constructors end in the four-argument one: the no-argument form passes mask 15 through the
 * masked constructor, so every field starts as null or false and the setters fill them in later.
 */
package com.lanraren.apps.data.model.payment;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PaymentCategory {
   private String categoryMessage;
   private String image;
   private String name;
   private boolean status;

   public final String getCategoryMessage() {
      return this.categoryMessage;
   }

   public final String getImage() {
      return this.image;
   }

   public final String getName() {
      return this.name;
   }

   public final boolean getStatus() {
      return this.status;
   }

   public final void setCategoryMessage(String categoryMessage) {
      this.categoryMessage = categoryMessage;
   }

   public final void setImage(String image) {
      this.image = image;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final void setStatus(boolean status) {
      this.status = status;
   }

   public PaymentCategory(String name, String image, boolean status, String categoryMessage) {
      this.name = name;
      this.image = image;
      this.status = status;
      this.categoryMessage = categoryMessage;
   }

   // Each bit set in mask replaces the matching argument with its default value.
   public PaymentCategory(String name, String image, boolean status, String categoryMessage, int mask, DefaultConstructorMarker marker) {
      // Bit 1 picks name, 2 image, 4 status and 8 categoryMessage, so mask 5 sets name to null and
      // status to false and keeps image and categoryMessage. The marker argument is never read
      // here.
      this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : image, (mask & 4) != 0 ? false : status, (mask & 8) != 0 ? null : categoryMessage);
   }

   public PaymentCategory() {
      this((String)null, (String)null, false, (String)null, 15, (DefaultConstructorMarker)null);
   }
}
