/*
 * One fee option of a minting partner, decoded by Gson from snake_case keys: unit, fee, id, sku,
 * image, name, the discount flag with its icon and message, and qty. isSelected has no
 * SerializedName and is toggled through setSelected. The eleven-argument constructor assigns every
 * field, and the masked constructor replaces chosen arguments with 0, 0.0, false or null before
 * calling it. The no-argument constructor uses that masked path, so every field starts at its
 * default.
 */
package com.lanraren.apps.data.model.redeem;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MintingFeeItem {
   @SerializedName("discount_icon")
   private String discountIcon;
   @SerializedName("discount_message")
   private String discountMessage;
   @SerializedName("fee")
   private int fee;
   @SerializedName("id")
   private int id;
   @SerializedName("image")
   private String image;
   /**
    * The getter and setter drop the "is" prefix (isDiscount, setDiscount), so code that looks for
    * setIsDiscount will not find it.
    */
   @SerializedName("is_discount")
   private boolean isDiscount;
   private boolean isSelected;
   @SerializedName("name")
   private String name;
   /**
    * An int that is 0 in every item built by the default constructor.
    */
   @SerializedName("qty")
   private int qty;
   @SerializedName("sku")
   private String sku;
   /**
    * A double, unlike the int fee, so a fractional value such as 0.5 survives decoding.
    */
   @SerializedName("unit")
   private double unit;

   public final String getDiscountIcon() {
      return this.discountIcon;
   }

   public final String getDiscountMessage() {
      return this.discountMessage;
   }

   public final int getFee() {
      return this.fee;
   }

   public final int getId() {
      return this.id;
   }

   public final String getImage() {
      return this.image;
   }

   public final String getName() {
      return this.name;
   }

   public final int getQty() {
      return this.qty;
   }

   public final String getSku() {
      return this.sku;
   }

   public final double getUnit() {
      return this.unit;
   }

   public final boolean isDiscount() {
      return this.isDiscount;
   }

   public final boolean isSelected() {
      return this.isSelected;
   }

   public final void setDiscount(boolean isDiscount) {
      this.isDiscount = isDiscount;
   }

   public final void setDiscountIcon(String discountIcon) {
      this.discountIcon = discountIcon;
   }

   public final void setDiscountMessage(String discountMessage) {
      this.discountMessage = discountMessage;
   }

   public final void setFee(int fee) {
      this.fee = fee;
   }

   public final void setId(int id) {
      this.id = id;
   }

   public final void setImage(String image) {
      this.image = image;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final void setQty(int qty) {
      this.qty = qty;
   }

   public final void setSelected(boolean isSelected) {
      this.isSelected = isSelected;
   }

   public final void setSku(String sku) {
      this.sku = sku;
   }

   public final void setUnit(double unit) {
      this.unit = unit;
   }

   public MintingFeeItem(double unit, int fee, int id, String sku, String image, String name, boolean isDiscount, String discountIcon, String discountMessage, int qty, boolean isSelected) {
      this.unit = unit;
      this.fee = fee;
      this.id = id;
      this.sku = sku;
      this.image = image;
      this.name = name;
      this.isDiscount = isDiscount;
      this.discountIcon = discountIcon;
      this.discountMessage = discountMessage;
      this.qty = qty;
      this.isSelected = isSelected;
   }

   // Each bit set in mask replaces the matching argument with its default value.
   public MintingFeeItem(double unit, int fee, int id, String sku, String image, String name, boolean isDiscount, String discountIcon, String discountMessage, int qty, boolean isSelected, int mask, DefaultConstructorMarker marker) {
      // Bits map in parameter order, from 1 for unit up to 0x400 for isSelected. Mask 0x240, for
      // example, resets isDiscount (0x40) and qty (0x200) and keeps the other nine arguments.
      this((mask & 1) != 0 ? 0.0D : unit, (mask & 2) != 0 ? 0 : fee, (mask & 4) != 0 ? 0 : id, (mask & 8) != 0 ? null : sku,
            (mask & 0x10) != 0 ? null : image, (mask & 0x20) != 0 ? null : name, (mask & 0x40) != 0 ? false : isDiscount,
            (mask & 0x80) != 0 ? null : discountIcon, (mask & 0x100) != 0 ? null : discountMessage, (mask & 0x200) != 0 ? 0 : qty,
            (mask & 0x400) != 0 ? false : isSelected);
   }

   /**
    * 2047 is 0x7FF, the eleven low bits with one per parameter, so every argument is replaced and
    * the values passed here are never used.
    */
   public MintingFeeItem() {
      this(0.0D, 0, 0, (String)null, (String)null, (String)null, false, (String)null, (String)null, 0, false, 2047, (DefaultConstructorMarker)null);
   }
}
