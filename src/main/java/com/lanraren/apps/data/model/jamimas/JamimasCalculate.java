/*
 * Carries a mutable calculation request made of a currency amount, a unit amount, a period
 * identifier and a bank account identifier. The constructor and the setters pass both identifiers
 * through Intrinsics.checkNotNullParameter, which throws before any field changes, so an instance
 * built this way never holds a null identifier.
 */
package com.lanraren.apps.data.model.jamimas;

import kotlin.jvm.internal.Intrinsics;

public final class JamimasCalculate {
    /**
     * currency_value is a long, so it cannot hold a fractional amount. unit_value is a double.
     */
    private long currency_value;
    private String period_hashed_id;
    private double unit_value;
    private String bank_account_id;

    /**
     * The argument order differs from the field order: amounts come first, then the period, then
     * the bank account. Swapping the two String arguments is not caught, because each is checked
     * only for null.
     */
    public JamimasCalculate(long currency_value, double unit_value, String periodHashedId, String bankAccountId) {
        Intrinsics.checkNotNullParameter(periodHashedId, "periodHashedId");
        Intrinsics.checkNotNullParameter(bankAccountId, "bankAccountId");
        this.currency_value = currency_value;
        this.unit_value = unit_value;
        this.period_hashed_id = periodHashedId;
        this.bank_account_id = bankAccountId;
    }

    public final String getBank_account_id() {
        return this.bank_account_id;
    }

    public final long getCurrency_value() {
        return this.currency_value;
    }

    public final String getPeriod_hashed_id() {
        return this.period_hashed_id;
    }

    public final double getUnit_value() {
        return this.unit_value;
    }

    public final void setBank_account_id(String bank_account_id) {
        Intrinsics.checkNotNullParameter(bank_account_id, "<set-?>");
        this.bank_account_id = bank_account_id;
    }

    public final void setCurrency_value(long currency_value) {
        this.currency_value = currency_value;
    }

    public final void setPeriod_hashed_id(String period_hashed_id) {
        Intrinsics.checkNotNullParameter(period_hashed_id, "<set-?>");
        this.period_hashed_id = period_hashed_id;
    }

    public final void setUnit_value(double unit_value) {
        this.unit_value = unit_value;
    }
}
