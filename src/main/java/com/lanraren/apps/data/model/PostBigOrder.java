/*
 * Collects the values of a large gold order in one object: amounts, fees, tax, rates, currencies,
 * type, email and location come from the constructor, then cashtag, phone number and PIN through
 * setters. Every value is a String. Fields carry no @SerializedName, so any default Gson
 * serialization uses these field names, mostly snake_case but phoneNumber in camelCase, as keys.
 */
package com.lanraren.apps.data.model;

public class PostBigOrder {

    private String amount;
    private String total;
    private String booking_fee;
    private String buying_rate;
    private String buying_rate_rupiah;
    private String currency;
    private String gold_amount;
    private String purchase_currency;
    private String selling_rate;
    private String selling_rate_rupiah;
    private String tax;
    private String type;
    private String email;
    /**
     * latitude and longitude have no getters or setters; only the constructor sets them.
     */
    private String latitude;
    private String longitude;
    /**
     * cashtag, phoneNumber and pin are not constructor arguments and stay null until their setters
     * run.
     */
    private String cashtag;
    private String phoneNumber;
    private String pin;

    /**
     * Fifteen String parameters in an order that differs from field order (amount, gold_amount,
     * total, tax, booking_fee, currency, purchase_currency, type, buying_rate, selling_rate,
     * buying_rate_rupiah, selling_rate_rupiah, email, latitude, longitude); since all share one
     * type, a swapped argument compiles and silently stores the wrong value.
     */
    public PostBigOrder(String amount, String gold_amount, String total, String tax, String booking_fee, String currency, String purchase_currency, String type, String buying_rate, String selling_rate, String buying_rate_rupiah, String selling_rate_rupiah, String email, String latitude, String longitude) {
        this.amount = amount;
        this.total = total;
        this.booking_fee = booking_fee;
        this.buying_rate = buying_rate;
        this.buying_rate_rupiah = buying_rate_rupiah;
        this.currency = currency;
        this.gold_amount = gold_amount;
        this.purchase_currency = purchase_currency;
        this.selling_rate = selling_rate;
        this.selling_rate_rupiah = selling_rate_rupiah;
        this.tax = tax;
        this.type = type;
        this.email = email;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAmount() {
        return amount;
    }

    public String getBooking_fee() {
        return booking_fee;
    }

    public String getBuying_rate() {
        return buying_rate;
    }

    public String getBuying_rate_rupiah() {
        return buying_rate_rupiah;
    }

    public String getCashtag() {
        return cashtag;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEmail() {
        return email;
    }

    public String getGold_amount() {
        return gold_amount;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPin() {
        return pin;
    }

    public String getPurchase_currency() {
        return purchase_currency;
    }

    public String getSelling_rate() {
        return selling_rate;
    }

    public String getSelling_rate_rupiah() {
        return selling_rate_rupiah;
    }

    public String getTax() {
        return tax;
    }

    public String getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    /**
     * Only some fields have setters; the rates, fees, tax, currencies and gold amount can be set
     * only through the constructor.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCashtag(String cashtag) {
        this.cashtag = cashtag;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }
}
