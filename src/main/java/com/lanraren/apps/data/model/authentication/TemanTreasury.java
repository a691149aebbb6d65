/*
 * Pairs a referral code with an on/off status from a nested JSON object. The code has no
 * initializer, so it is null when its key is missing. toString prints both values under their JSON
 * key names.
 */
package com.lanraren.apps.data.model.authentication;

import com.google.gson.annotations.SerializedName;

public class TemanTreasury {
    @SerializedName("referral_code")
    private String referralCode;

    @SerializedName("status")
    private boolean status;

    public String getReferralCode() {
        return this.referralCode;
    }

    public boolean isStatus() {
        return this.status;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "TemanTreasury{referral_code = '" + this.referralCode + "',status = '" + this.status + "'}";
    }
}
