/*
 * Holds a mutable purchase payload of a type, an optional phone number, an optional cashtag and an
 * optional unit amount. Only the type is null-checked, in the constructor and in setType. The
 * other three fields accept and keep null.
 */
package com.lanraren.apps.data.model.gold_staking;

import kotlin.jvm.internal.Intrinsics;

public final class GoldStakingPurchase {
    private String cashtag;
    private String phoneNumber;
    private String type;
    /**
     * A boxed Double, so the amount can be absent (null), unlike the primitive double in
     * GoldStakingCalculate.
     */
    private Double unit_value;

    public GoldStakingPurchase(String type, String phoneNumber, String cashtag, Double unit_value) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.phoneNumber = phoneNumber;
        this.cashtag = cashtag;
        this.unit_value = unit_value;
    }

    public final String getCashtag() {
        return this.cashtag;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getType() {
        return this.type;
    }

    public final Double getUnit_value() {
        return this.unit_value;
    }

    public final void setCashtag(String cashtag) {
        this.cashtag = cashtag;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setUnit_value(Double unit_value) {
        this.unit_value = unit_value;
    }
}
