/*
 * Gson target for a response whose twenty fields are all Strings, each bound to a snake_case JSON
 * key by SerializedName. Gson fills the fields by reflection, and the getters and setters only
 * read and write them. No value is parsed, checked or converted here. toString joins every field
 * as key = 'value' pairs in a fixed order.
 */
package com.lanraren.apps.data.model.temantreasury;

import com.google.gson.annotations.SerializedName;

public class DaftarTTResponse {

    /**
     * Because the field is a String, Gson also accepts a JSON number here and keeps its text, so
     * 150000 arrives as "150000". Any arithmetic needs an explicit parse by the caller.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("basket")
    private String basket;

    @SerializedName("booking_fee")
    private String bookingFee;

    /**
     * The buying and selling rates each appear twice, once under a plain key and once under a
     * _rupiah key. Both forms stay unparsed text, so comparing or combining them means converting
     * each first.
     */
    @SerializedName("buying_rate")
    private String buyingRate;

    @SerializedName("buying_rate_rupiah")
    private String buyingRateRupiah;

    /**
     * created_at, updated_at and datetime_expired are kept as raw text exactly as received.
     * Nothing in this class turns them into a date type or checks their format.
     */
    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("currency")
    private String currency;

    @SerializedName("datetime_expired")
    private String datetimeExpired;

    @SerializedName("gold_direct_amount")
    private String goldDirectAmount;

    @SerializedName("name")
    private String name;

    @SerializedName("purchase_currency")
    private String purchaseCurrency;

    /**
     * The link is stored verbatim, and nothing in this class checks its form.
     */
    @SerializedName("redirect_link")
    private String redirectLink;

    @SerializedName("selling_rate")
    private String sellingRate;

    @SerializedName("selling_rate_rupiah")
    private String sellingRateRupiah;

    /**
     * session_id and trans_id are opaque text here. They are never combined, trimmed or validated,
     * so they keep exactly the characters Gson read.
     */
    @SerializedName("session_id")
    private String sessionId;

    /**
     * status is free text rather than an enum, so any comparison against expected values happens
     * outside this class, and an unknown value passes through unchanged.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("tax")
    private String tax;

    @SerializedName("trans_id")
    private String transId;

    @SerializedName("type")
    private String type;

    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * Each getter returns exactly what Gson stored. It returns null when the key was missing or
     * explicitly null in the JSON, and no getter supplies a default.
     */
    public String getAmount() {
        return amount;
    }

    public String getBasket() {
        return basket;
    }

    public String getBookingFee() {
        return bookingFee;
    }

    public String getBuyingRate() {
        return buyingRate;
    }

    public String getBuyingRateRupiah() {
        return buyingRateRupiah;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDatetimeExpired() {
        return datetimeExpired;
    }

    public String getGoldDirectAmount() {
        return goldDirectAmount;
    }

    public String getName() {
        return name;
    }

    public String getPurchaseCurrency() {
        return purchaseCurrency;
    }

    public String getRedirectLink() {
        return redirectLink;
    }

    public String getSellingRate() {
        return sellingRate;
    }

    public String getSellingRateRupiah() {
        return sellingRateRupiah;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getStatus() {
        return status;
    }

    public String getTax() {
        return tax;
    }

    public String getTransId() {
        return transId;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * The setters overwrite without validation and accept null, so an instance can be filled by
     * hand with any subset of fields.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBasket(String basket) {
        this.basket = basket;
    }

    public void setBookingFee(String bookingFee) {
        this.bookingFee = bookingFee;
    }

    public void setBuyingRate(String buyingRate) {
        this.buyingRate = buyingRate;
    }

    public void setBuyingRateRupiah(String buyingRateRupiah) {
        this.buyingRateRupiah = buyingRateRupiah;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDatetimeExpired(String datetimeExpired) {
        this.datetimeExpired = datetimeExpired;
    }

    public void setGoldDirectAmount(String goldDirectAmount) {
        this.goldDirectAmount = goldDirectAmount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPurchaseCurrency(String purchaseCurrency) {
        this.purchaseCurrency = purchaseCurrency;
    }

    public void setRedirectLink(String redirectLink) {
        this.redirectLink = redirectLink;
    }

    public void setSellingRate(String sellingRate) {
        this.sellingRate = sellingRate;
    }

    public void setSellingRateRupiah(String sellingRateRupiah) {
        this.sellingRateRupiah = sellingRateRupiah;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * String concatenation turns a null field into the text null, so the output never throws on
     * missing data. It also cannot tell a missing key from a literal "null" string.
     */
    @Override
    public String toString() {
        return
                "DirectPurchase{" +
                        "basket = '" + basket + '\'' +
                        ",buying_rate_rupiah = '" + buyingRateRupiah + '\'' +
                        ",redirect_link = '" + redirectLink + '\'' +
                        ",amount = '" + amount + '\'' +
                        ",gold_direct_amount = '" + goldDirectAmount + '\'' +
                        ",datetime_expired = '" + datetimeExpired + '\'' +
                        ",purchase_currency = '" + purchaseCurrency + '\'' +
                        ",session_id = '" + sessionId + '\'' +
                        ",booking_fee = '" + bookingFee + '\'' +
                        ",created_at = '" + createdAt + '\'' +
                        ",trans_id = '" + transId + '\'' +
                        ",tax = '" + tax + '\'' +
                        ",type = '" + type + '\'' +
                        ",selling_rate_rupiah = '" + sellingRateRupiah + '\'' +
                        ",selling_rate = '" + sellingRate + '\'' +
                        ",buying_rate = '" + buyingRate + '\'' +
                        ",updated_at = '" + updatedAt + '\'' +
                        ",name = '" + name + '\'' +
                        ",currency = '" + currency + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
