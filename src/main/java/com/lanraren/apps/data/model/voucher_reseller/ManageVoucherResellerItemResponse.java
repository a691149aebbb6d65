/*
 * Gson maps each snake_case key onto its field by annotation; the class only holds values, with
 * one getter and one setter per field.
 */
package com.lanraren.apps.data.model.voucher_reseller;

import com.google.gson.annotations.SerializedName;

/**
 * One voucher a reseller bought to pass on: isBuyed tells whether it was already shared, and
 * shareCopytext is the text that shares it.
 */
public class ManageVoucherResellerItemResponse {

    @SerializedName("hashed_id")
    private String hashedId;

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    /**
     * Integer rather than int, so a missing "amount" stays null; unboxing that null into an int
     * throws NullPointerException.
     */
    @SerializedName("amount")
    private Integer amount;

    /**
     * Like amount, an Integer that stays null when "price" is absent.
     */
    @SerializedName("price")
    private Integer price;

    /**
     * A primitive boolean, so a missing "is_buyed" key reads as false, never null.
     */
    @SerializedName("is_buyed")
    private boolean isBuyed;

    @SerializedName("share_copytext")
    private String shareCopytext;

    public String getHashedId() {
        return hashedId;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public Integer getAmount() {
        return amount;
    }

    public Integer getPrice() {
        return price;
    }

    /**
     * Gson reads and writes the field itself, so this accessor's name has no effect on parsing.
     */
    public boolean isBuyed() {
        return isBuyed;
    }

    public String getShareCopytext() {
        return shareCopytext;
    }

    public void setHashedId(String hashedId) {
        this.hashedId = hashedId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setBuyed(boolean isBuyed) {
        this.isBuyed = isBuyed;
    }

    public void setShareCopytext(String shareCopytext) {
        this.shareCopytext = shareCopytext;
    }
}
