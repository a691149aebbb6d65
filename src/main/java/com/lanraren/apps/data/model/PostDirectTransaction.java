/*
 * Gathers the values of a direct gold transaction request. The constructor takes sixteen String
 * values for amounts, fees, rates, currencies, location and saver and promo identifiers, and
 * setters add the sub-total, cashtag, phone number, PIN, direct type and donation details. Fields
 * have no @SerializedName, so default Gson serialization would use their snake_case names, with
 * phoneNumber in camelCase.
 */
package com.lanraren.apps.data.model;

import com.lanraren.apps.data.model.calculate.BuyWithDonation;

public class PostDirectTransaction {
    private String amount;
    private String sub_total;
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
    private String latitude;
    private String longitude;
    private String cashtag;
    /**
     * Stored under a snake_case name but exposed as getSaverHashedId and setSaverHashedId;
     * renaming the field changes any serialized key, not the accessor.
     */
    private String saver_hashed_id;
    /**
     * promo_hashed_id and promo_code, like latitude and longitude, have no accessors and are set
     * only through the constructor.
     */
    private String promo_hashed_id;
    private String promo_code;
    private String phoneNumber;
    private String pin;
    private String direct_type;
    /**
     * Null until setDonation runs. Nothing in this class ties it to with_donation, so a caller
     * setting one must set the other to match.
     */
    private BuyWithDonation donation;
    /**
     * An int flag, 0 by default; setWith_donation is the only way to change it.
     */
    private int with_donation = 0;


    /**
     * Sixteen String parameters: amount, gold_amount, tax, booking_fee, currency,
     * purchase_currency, type, buying_rate, selling_rate, buying_rate_rupiah, selling_rate_rupiah,
     * latitude, longitude, saver_hashed_id, promo_hashed_id, promo_code. Because all are Strings,
     * a swapped pair compiles and stores the wrong value. sub_total is not among them and stays
     * null until setSubTotal.
     */
    public PostDirectTransaction(String amount, String gold_amount,
                                 String tax, String booking_fee,
                                 String currency, String purchase_currency,
                                 String type, String buying_rate,
                                 String selling_rate, String buying_rate_rupiah,
                                 String selling_rate_rupiah, String latitude,
                                 String longitude, String saver_hashed_id,
                                 String promo_hashed_id, String promo_code) {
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
        this.latitude = latitude;
        this.longitude = longitude;
        this.saver_hashed_id = saver_hashed_id;
        this.promo_hashed_id = promo_hashed_id;
        this.promo_code = promo_code;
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

    public String getDirect_type() {
        return direct_type;
    }

    public BuyWithDonation getDonation() {
        return donation;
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

    public String getSaverHashedId() {
        return saver_hashed_id;
    }

    public String getSelling_rate() {
        return selling_rate;
    }

    public String getSelling_rate_rupiah() {
        return selling_rate_rupiah;
    }

    public String getSubTotal() {
        return sub_total;
    }

    public String getTax() {
        return tax;
    }

    public String getType() {
        return type;
    }

    public int getWith_donation() {
        return with_donation;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCashtag(String cashtag) {
        this.cashtag = cashtag;
    }

    public void setDirect_type(String direct_type) {
        this.direct_type = direct_type;
    }

    public void setDonation(BuyWithDonation donation) {
        this.donation = donation;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setSaverHashedId(String saver_hashed_id) {
        this.saver_hashed_id = saver_hashed_id;
    }

    public void setSubTotal(String sub_total) {
        this.sub_total = sub_total;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWith_donation(int with_donation) {
        this.with_donation = with_donation;
    }

    /**
     * Prints only amount, booking_fee, currency, gold_amount, purchase_currency, type and tax;
     * pin, phone number, rates, promo and donation fields are left out, so the output does not
     * show the full request.
     */
    @Override
    public String toString() {
        return "PostDirectTransaction{" +
                "amount = '" + amount + '\'' +
                ",booking_fee = '" + booking_fee + '\'' +
                ",currency = '" + currency + '\'' +
                ",gold_amount = '" + gold_amount + '\'' +
                ",purchase_currency = '" + purchase_currency + '\'' +
                ",type = '" + type + '\'' +
                ",tax = '" + tax + '\'' +
                "}";
    }
}
