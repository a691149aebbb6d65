/*
 * Holds seven independent true/false flags that Gson parses from a nested JSON object, one per
 * key. Each flag is read and written through its own accessor, with no logic tying the flags
 * together. All are primitive booleans, so a missing key reads as false and cannot be told apart
 * from an explicit false.
 */
package com.lanraren.apps.data.model.authentication;

import com.google.gson.annotations.SerializedName;

public final class ProfileCompletion {

    @SerializedName("address")
    private boolean isAddress;

    @SerializedName("bank_account")
    private boolean isBankAccount;

    @SerializedName("heirs")
    private boolean isHeirs;

    @SerializedName("ktp")
    private boolean isKtp;

    @SerializedName("npwp")
    private boolean isNpwp;

    @SerializedName("profile")
    private boolean isProfile;

    @SerializedName("setting")
    private boolean isSetting;

    public final boolean isAddress() {
        return this.isAddress;
    }

    public final boolean isBankAccount() {
        return this.isBankAccount;
    }

    public final boolean isHeirs() {
        return this.isHeirs;
    }

    public final boolean isKtp() {
        return this.isKtp;
    }

    public final boolean isNpwp() {
        return this.isNpwp;
    }

    public final boolean isProfile() {
        return this.isProfile;
    }

    public final boolean isSetting() {
        return this.isSetting;
    }

    public final void setAddress(boolean address) {
        this.isAddress = address;
    }

    public final void setBankAccount(boolean bankAccount) {
        this.isBankAccount = bankAccount;
    }

    public final void setHeirs(boolean heirs) {
        this.isHeirs = heirs;
    }

    public final void setKtp(boolean ktp) {
        this.isKtp = ktp;
    }

    public final void setNpwp(boolean npwp) {
        this.isNpwp = npwp;
    }

    public final void setProfile(boolean profile) {
        this.isProfile = profile;
    }

    public final void setSetting(boolean setting) {
        this.isSetting = setting;
    }
}
