/*
 * Maps a JSON object with a phone number and its verification flag onto two fields, and offers a
 * readable toString for logging.
 */
package com.lanraren.apps.data.model.authentication;

import com.google.gson.annotations.SerializedName;

public final class PhoneNumber {

    @SerializedName("phone_number")
    private String phoneNumber;

    /**
     * This field is a primitive, so a missing is_verified key leaves it false rather than null.
     */
    @SerializedName("is_verified")
    private boolean isIsVerified;

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final boolean isIsVerified() {
        return this.isIsVerified;
    }

    public final void setIsVerified(boolean isIsVerified) {
        this.isIsVerified = isIsVerified;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * The boolean is printed inside quotes, for example is_verified = 'true'.
     */
    public String toString() {
        return "PhoneNumber{phone_number = '" + this.phoneNumber + "',is_verified = '" + this.isIsVerified + "'}";
    }
}
