/*
 * Holds a mutable payment request for jewelry orders: an address, a Product list, a payment code,
 * a total amount, a cashtag, a phone number, insurance, a payment type, installment months, a
 * gold-balance flag, gold and rupiah insufficient amounts and an insufficient-status flag. No
 * argument is null-checked, so the reference fields accept null. The mask constructor swaps in
 * defaults field by field. The no-argument constructor sets every mask bit, which gives non-null
 * defaults for the two Boolean flags and the two Double amounts but null for the other boxed and
 * reference fields.
 */
package com.lanraren.apps.data.model.jewelry;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PostPaymentJewelry {
    private String address_id;
    private String cashtag;
    /**
     * gold_insufficient and rupiah_insufficient are Doubles that the mask constructor defaults to
     * 0.0 rather than to null.
     */
    private Double gold_insufficient;
    /**
     * A boxed Integer, so it can be null, and the defaults keep it null, while total_amount and
     * insurance fall back to 0.
     */
    private Integer installment_month;
    private Boolean insufficient_status;
    /**
     * insurance and total_amount are primitive ints, so they can never be absent. An unset request
     * carries 0, and amounts above Integer.MAX_VALUE cannot be stored.
     */
    private int insurance;
    private List<Product> order_item;
    private String payment_code;
    private String payment_type;
    private String phoneNumber;
    private Double rupiah_insufficient;
    private int total_amount;
    private Boolean with_gold_balance;

    public PostPaymentJewelry(String address_id, List<Product> order_item, String payment_code, int total_amount, String cashtag, String phoneNumber, int insurance, String payment_type, Integer installment_month, Boolean with_gold_balance, Double gold_insufficient, Double rupiah_insufficient, Boolean insufficient_status) {
        this.address_id = address_id;
        this.order_item = order_item;
        this.payment_code = payment_code;
        this.total_amount = total_amount;
        this.cashtag = cashtag;
        this.phoneNumber = phoneNumber;
        this.insurance = insurance;
        this.payment_type = payment_type;
        this.installment_month = installment_month;
        this.with_gold_balance = with_gold_balance;
        this.gold_insufficient = gold_insufficient;
        this.rupiah_insufficient = rupiah_insufficient;
        this.insufficient_status = insufficient_status;
    }

    public final String getAddress_id() {
        return this.address_id;
    }

    public final String getCashtag() {
        return this.cashtag;
    }

    public final Double getGold_insufficient() {
        return this.gold_insufficient;
    }

    public final Integer getInstallment_month() {
        return this.installment_month;
    }

    public final Boolean getInsufficient_status() {
        return this.insufficient_status;
    }

    public final int getInsurance() {
        return this.insurance;
    }

    public final List<Product> getOrder_item() {
        return this.order_item;
    }

    public final String getPayment_code() {
        return this.payment_code;
    }

    public final String getPayment_type() {
        return this.payment_type;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final Double getRupiah_insufficient() {
        return this.rupiah_insufficient;
    }

    public final int getTotal_amount() {
        return this.total_amount;
    }

    public final Boolean getWith_gold_balance() {
        return this.with_gold_balance;
    }

    public final void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public final void setCashtag(String cashtag) {
        this.cashtag = cashtag;
    }

    public final void setGold_insufficient(Double gold_insufficient) {
        this.gold_insufficient = gold_insufficient;
    }

    public final void setInstallment_month(Integer installment_month) {
        this.installment_month = installment_month;
    }

    public final void setInsufficient_status(Boolean insufficient_status) {
        this.insufficient_status = insufficient_status;
    }

    public final void setInsurance(int insurance) {
        this.insurance = insurance;
    }

    public final void setOrder_item(List<Product> order_item) {
        this.order_item = order_item;
    }

    public final void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public final void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setRupiah_insufficient(Double rupiah_insufficient) {
        this.rupiah_insufficient = rupiah_insufficient;
    }

    public final void setTotal_amount(int total_amount) {
        this.total_amount = total_amount;
    }

    public final void setWith_gold_balance(Boolean with_gold_balance) {
        this.with_gold_balance = with_gold_balance;
    }

    // Default-argument constructor: each set bit in mask replaces that argument with its default
    public PostPaymentJewelry(String address_id, List order_item, String payment_code, int total_amount, String cashtag, String phoneNumber, int insurance, String payment_type, Integer installment_month, Boolean with_gold_balance, Double gold_insufficient, Double rupiah_insufficient, Boolean insufficient_status, int mask, DefaultConstructorMarker marker) {
        // Each bit of mask matches an argument in declaration order, from 1 for address_id up to
        // 4096 for insufficient_status. The defaults differ by type: reference fields and
        // installment_month become null, total_amount and insurance become 0, with_gold_balance
        // and insufficient_status become Boolean.FALSE, and the two insufficient amounts become
        // 0.0. For example, mask 520 (8+512) forces total_amount to 0 and with_gold_balance to
        // false while keeping every other argument.
        this((mask & 1) != 0 ? null : address_id, (mask & 2) != 0 ? null : order_item, (mask & 4) != 0 ? null : payment_code, (mask & 8) != 0 ? 0 : total_amount, (mask & 16) != 0 ? null : cashtag, (mask & 32) != 0 ? null : phoneNumber, (mask & 64) != 0 ? 0 : insurance, (mask & 128) != 0 ? null : payment_type, (mask & 256) != 0 ? null : installment_month, (mask & 512) != 0 ? Boolean.FALSE : with_gold_balance, (mask & 1024) != 0 ? Double.valueOf(0.0d) : gold_insufficient, (mask & 2048) != 0 ? Double.valueOf(0.0d) : rupiah_insufficient, (mask & 4096) != 0 ? Boolean.FALSE : insufficient_status);
    }

    public PostPaymentJewelry() {
        // 8191 is 2^13 - 1, which sets all thirteen bits, so the values passed here are ignored
        // and every field takes its default. As a result, with_gold_balance and
        // insufficient_status are false, not null.
        this(null, null, null, 0, null, null, 0, null, null, null, null, null, null, 8191, null);
    }
}
