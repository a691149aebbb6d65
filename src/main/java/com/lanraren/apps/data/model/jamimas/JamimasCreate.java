/*
 * Carries a mutable create request with the same four fields as JamimasCalculate, except that
 * currency_value is an int here. The period and bank account identifiers are null-checked in the
 * constructor and in the setters, which throw on null before the field is written.
 */
package com.lanraren.apps.data.model.jamimas;

import kotlin.jvm.internal.Intrinsics;

public final class JamimasCreate {
    /**
     * An int caps the amount at Integer.MAX_VALUE (2147483647) and holds no fraction. Passing a
     * long from JamimasCalculate.getCurrency_value needs an explicit cast, which wraps any value
     * above that limit.
     */
    private int currency_value;
    private String period_hashed_id;
    private double unit_value;
    private String bank_account_id;

    public JamimasCreate(int currency_value, double unit_value, String periodHashedId, String bankAccountId) {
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

    public final int getCurrency_value() {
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

    public final void setCurrency_value(int currency_value) {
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
