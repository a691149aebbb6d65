/*
 * Holds the values for a transaction request: amount, destination, currency and unit values, PIN,
 * donation value, location, bank account, design and voucher options. Each of the three
 * constructors fills a different subset of fields. Every other field keeps its Java default, which
 * is null for object fields and 0 for design_id, except with_donation, which starts at 0. Every
 * field can be changed afterwards through its final setter. Nothing here validates or converts a
 * value, so amounts, coordinates and PIN stay exactly as the strings passed in.
 */
package com.lanraren.apps.data.model;

public final class PostTrancastion {

    private String bank_account_id;
    private String description;
    /**
     * A primitive int, so it reads 0 until setDesign_id is called, because no constructor sets it.
     */
    private int design_id;
    private String latitude;

    private String longitude;
    private String type;
    /**
     * The boxed Double and Boolean stay null until their setters run, so callers must check them
     * before unboxing or comparing.
     */
    private Double voucher_gold_withdraw;
    private Boolean with_voucher_balance;
    /**
     * Starts at 0, so the two constructors that skip it leave 0 rather than null. The
     * four-argument constructor replaces it with whatever Integer it receives, null included.
     */
    private Integer with_donation = 0;
    private  String currency_value;
    private String unit_value;
    private  String pin;
    private String amount;
    private String destination;





    /**
     * Fills amount, destination and both value strings. PIN, donation and location keep their
     * defaults.
     */
    public PostTrancastion(String unit_value, String amount, String destination, String currency_value) {
        this.unit_value = unit_value;
        this.amount = amount;
        this.destination = destination;
        this.currency_value = currency_value;
    }

    /**
     * Sets only the currency and unit values, so with_donation stays 0 and every other object
     * field stays null.
     */
    public PostTrancastion(String currency_value, String unit_value) {
        this.currency_value = currency_value;
        this.unit_value = unit_value;
    }


    /**
     * Sets the two values plus donation and PIN, and leaves amount and destination null.
     */
    public PostTrancastion(String currency_value, String unit_value, Integer with_donation, String pin) {
        this.currency_value = currency_value;
        this.unit_value = unit_value;
        this.with_donation = with_donation;
        this.pin = pin;
    }


    public final String getAmount() {
        return this.amount;
    }

    public final String getBank_account_id() {
        return this.bank_account_id;
    }

    public final String getCurrency_value() {
        return this.currency_value;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getDesign_id() {
        return this.design_id;
    }

    public final String getDestination() {
        return this.destination;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final String getPin() {
        return this.pin;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUnit_value() {
        return this.unit_value;
    }

    public final Double getVoucher_gold_withdraw() {
        return this.voucher_gold_withdraw;
    }

    public final Integer getWith_donation() {
        return this.with_donation;
    }

    public final Boolean getWith_voucher_balance() {
        return this.with_voucher_balance;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setBank_account_id(String bank_account_id) {
        this.bank_account_id = bank_account_id;
    }

    public final void setCurrency_value(String currency_value) {
        this.currency_value = currency_value;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setDesign_id(int design_id) {
        this.design_id = design_id;
    }

    public final void setDestination(String destination) {
        this.destination = destination;
    }

    /**
     * Sets both coordinates in one call. No check is made, so a null argument simply clears that
     * coordinate.
     */
    public final void setLatLong(String latitude,String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final void setPin(String pin) {
        this.pin = pin;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUnit_value(String unit_value) {
        this.unit_value = unit_value;
    }

    public final void setVoucher_gold_withdraw(Double voucher_gold_withdraw) {
        this.voucher_gold_withdraw = voucher_gold_withdraw;
    }

    public final void setWith_donation(Integer with_donation) {
        this.with_donation = with_donation;
    }

    public final void setWith_voucher_balance(Boolean with_voucher_balance) {
        this.with_voucher_balance = with_voucher_balance;
    }
}
