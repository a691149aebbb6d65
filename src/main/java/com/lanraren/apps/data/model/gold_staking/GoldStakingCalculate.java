/*
 * Holds a mutable request body made of a period identifier, a unit amount, a last-calculation flag
 * and a payment code. The constructor requires the period identifier and sets the payment code to
 * an empty string, so a new instance does not carry a null payment code until setPayment_code is
 * given one. Callers can then change any field through the setters.
 */
package com.lanraren.apps.data.model.gold_staking;

import kotlin.jvm.internal.Intrinsics;

public final class GoldStakingCalculate {
    private boolean last_calculate;
    private String payment_code;
    private String period_hashed_id;
    private double unit_value;

    public GoldStakingCalculate(String periodHashedId, boolean last_calculate, double unit_value) {
        Intrinsics.checkNotNullParameter(periodHashedId, "periodHashedId");
        this.period_hashed_id = periodHashedId;
        this.last_calculate = last_calculate;
        this.unit_value = unit_value;
        // Starts as an empty string rather than null, but setPayment_code stores a null without
        // any check.
        this.payment_code = "";
    }

    public final boolean getLast_calculate() {
        return this.last_calculate;
    }

    public final String getPayment_code() {
        return this.payment_code;
    }

    public final String getPeriod_hashed_id() {
        return this.period_hashed_id;
    }

    public final double getUnit_value() {
        return this.unit_value;
    }

    public final void setLast_calculate(boolean last_calculate) {
        this.last_calculate = last_calculate;
    }

    public final void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public final void setPeriod_hashed_id(String period_hashed_id) {
        Intrinsics.checkNotNullParameter(period_hashed_id, "<set-?>");
        this.period_hashed_id = period_hashed_id;
    }

    public final void setUnit_value(double unit_value) {
        this.unit_value = unit_value;
    }
}
