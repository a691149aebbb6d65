/*
 * Holds a mutable payment payload: an amount as a string, gold_pawn_number, an int type and a PIN,
 * plus an optional cashtag, phone number and payment code. The constructor takes only the four
 * required values and null-checks the three strings among them. So cashtag, phoneNumber and
 * payment_code start as null and are filled, if at all, through their setters.
 */
package com.lanraren.apps.data.model.jamimas;

import kotlin.jvm.internal.Intrinsics;

public final class PostPayJamimas {
    /**
     * Kept as a String, not a number, so no numeric range or format is enforced here; only null is
     * rejected.
     */
    private String amount;
    private String cashtag;
    private String gold_pawn_number;
    private String payment_code;
    private String phoneNumber;
    private String pin;
    /**
     * A primitive int, so any value is accepted without a range check and it can never be null,
     * unlike the type string in GoldStakingPurchase.
     */
    private int type;

    public PostPayJamimas(String amount, String gold_pawn_number, int type, String pin) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(gold_pawn_number, "gold_pawn_number");
        Intrinsics.checkNotNullParameter(pin, "pin");
        this.amount = amount;
        this.gold_pawn_number = gold_pawn_number;
        this.type = type;
        this.pin = pin;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getCashtag() {
        return this.cashtag;
    }

    public final String getGold_pawn_number() {
        return this.gold_pawn_number;
    }

    public final String getPayment_code() {
        return this.payment_code;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getPin() {
        return this.pin;
    }

    public final int getType() {
        return this.type;
    }

    public final void setAmount(String amount) {
        Intrinsics.checkNotNullParameter(amount, "<set-?>");
        this.amount = amount;
    }

    public final void setCashtag(String cashtag) {
        this.cashtag = cashtag;
    }

    public final void setGold_pawn_number(String gold_pawn_number) {
        Intrinsics.checkNotNullParameter(gold_pawn_number, "<set-?>");
        this.gold_pawn_number = gold_pawn_number;
    }

    public final void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setPin(String pin) {
        Intrinsics.checkNotNullParameter(pin, "<set-?>");
        this.pin = pin;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
