/*
 * Mutable holder of seventeen String fields: rates, fees, amounts, currency values, a buy type, a
 * pin, a cashtag and a phone number. The constructor fills fifteen of them in one call and leaves
 * cashtag and phoneNumber null, to be set afterwards. Only some fields have setters, so the others
 * are fixed once the object exists. There are no serialization annotations, so any
 * field-name-based mapping uses the names exactly as declared.
 */
package com.lanraren.apps.data.model.temantreasury;

public class PostSignupTT {

    /**
     * All field names are snake_case except phoneNumber, so any mapping keyed on field names emits
     * phoneNumber in camelCase beside the rest.
     */
    private String admin_fee;
    private String amount;
    private String booking_fee;
    private String buy_price;
    private String buy_type;
    private String buying_rate;
    private String buying_rate_rupiah;
    private String cashtag;
    private String currency;
    private String gold_amount;
    private String phoneNumber;
    private String pin;
    private String purchase_currency;
    private String selling_rate;
    private String selling_rate_rupiah;
    private String tax;
    private String type;

    /**
     * The parameter order differs from the field order; gold_amount and tax come right after
     * amount. Because every parameter is a String, swapped arguments compile without error and
     * silently land in the wrong field.
     */
    public PostSignupTT(String amount, String gold_amount, String tax, String booking_fee, String currency, String purchase_currency, String type, String buying_rate, String selling_rate, String buying_rate_rupiah, String selling_rate_rupiah, String buy_type, String pin, String buy_price, String admin_fee) {
        this.amount = amount;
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
        this.buy_type = buy_type;
        this.pin = pin;
        this.buy_price = buy_price;
        this.admin_fee = admin_fee;
    }

    /**
     * Every field has a getter, but only admin_fee, amount, buy_price, buy_type, cashtag,
     * phoneNumber, pin and type have setters. booking_fee, the four rate fields, currency,
     * purchase_currency, gold_amount and tax keep their constructor values.
     */
    public String getAdmin_fee() {
        return this.admin_fee;
    }

    public String getAmount() {
        return this.amount;
    }

    public String getBooking_fee() {
        return this.booking_fee;
    }

    public String getBuy_price() {
        return this.buy_price;
    }

    public String getBuy_type() {
        return this.buy_type;
    }

    public String getBuying_rate() {
        return this.buying_rate;
    }

    public String getBuying_rate_rupiah() {
        return this.buying_rate_rupiah;
    }

    /**
     * The constructor never assigns cashtag, so this returns null until setCashtag is called. The
     * same holds for getPhoneNumber.
     */
    public String getCashtag() {
        return this.cashtag;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getGold_amount() {
        return this.gold_amount;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getPin() {
        return this.pin;
    }

    public String getPurchase_currency() {
        return this.purchase_currency;
    }

    public String getSelling_rate() {
        return this.selling_rate;
    }

    public String getSelling_rate_rupiah() {
        return this.selling_rate_rupiah;
    }

    public String getTax() {
        return this.tax;
    }

    public String getType() {
        return this.type;
    }

    /**
     * No setter checks or converts its value, so null or non-numeric text is stored as given.
     */
    public void setAdmin_fee(String admin_fee) {
        this.admin_fee = admin_fee;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBuy_price(String buy_price) {
        this.buy_price = buy_price;
    }

    public void setBuy_type(String buy_type) {
        this.buy_type = buy_type;
    }

    public void setCashtag(String cashtag) {
        this.cashtag = cashtag;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setType(String type) {
        this.type = type;
    }
}
