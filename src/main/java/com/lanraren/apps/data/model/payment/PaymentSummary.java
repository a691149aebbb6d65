/*
 * Mutable holder for one entry of a payment summary: an int type, up to four TextAttribute slots
 * (title, value, child, stickyChild) and an optional separator color. The six-argument constructor
 * assigns every field. The masked constructor swaps chosen arguments for defaults before it
 * delegates to the six-argument one, and the no-argument constructor uses that path to start from
 * type 0 with every reference null.
 */
package com.lanraren.apps.data.model.payment;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PaymentSummary {
   private TextAttribute child;
   /**
    * Boxed so it can be null, which is how the default constructors leave it. The int type has no
    * such state and defaults to 0.
    */
   private Integer separatorColor;
   private TextAttribute stickyChild;
   private TextAttribute title;
   private int type;
   private TextAttribute value;

   public final TextAttribute getChild() {
      return this.child;
   }

   public final Integer getSeparatorColor() {
      return this.separatorColor;
   }

   public final TextAttribute getStickyChild() {
      return this.stickyChild;
   }

   public final TextAttribute getTitle() {
      return this.title;
   }

   public final int getType() {
      return this.type;
   }

   public final TextAttribute getValue() {
      return this.value;
   }

   public final void setChild(TextAttribute child) {
      this.child = child;
   }

   public final void setSeparatorColor(Integer separatorColor) {
      this.separatorColor = separatorColor;
   }

   public final void setStickyChild(TextAttribute stickyChild) {
      this.stickyChild = stickyChild;
   }

   public final void setTitle(TextAttribute title) {
      this.title = title;
   }

   public final void setType(int type) {
      this.type = type;
   }

   public final void setValue(TextAttribute value) {
      this.value = value;
   }

   public PaymentSummary(int type, TextAttribute title, TextAttribute value, TextAttribute child, TextAttribute stickyChild, Integer separatorColor) {
      this.type = type;
      this.title = title;
      this.value = value;
      this.child = child;
      this.stickyChild = stickyChild;
      this.separatorColor = separatorColor;
   }

   // Each bit set in mask replaces the matching argument with its default value.
   public PaymentSummary(int type, TextAttribute title, TextAttribute value, TextAttribute child, TextAttribute stickyChild, Integer separatorColor, int mask, DefaultConstructorMarker marker) {
      // Masks run 1, 2, 4, 8, 0x10 and 0x20 in parameter order. The no-argument constructor's 63
      // (0x3F) clears all six, while mask 0x21 would reset only type and separatorColor.
      this((mask & 1) != 0 ? 0 : type, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : value, (mask & 8) != 0 ? null : child, (mask & 0x10) != 0 ? null : stickyChild, (mask & 0x20) != 0 ? null : separatorColor);
   }

   public PaymentSummary() {
      this(0, (TextAttribute)null, (TextAttribute)null, (TextAttribute)null, (TextAttribute)null, (Integer)null, 63, (DefaultConstructorMarker)null);
   }
}
