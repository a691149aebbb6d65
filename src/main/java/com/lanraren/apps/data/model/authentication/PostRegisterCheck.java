/*
 * Carries the email, phone and referral code for a check made before registration. The class
 * declares no constructor, so an instance starts with every field null, and each value must be set
 * through its setter.
 */
package com.lanraren.apps.data.model.authentication;

public final class PostRegisterCheck {

    private String email;
    private String phone;
    private String referral_code;

    public final String getEmail() {
        return this.email;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getReferral_code() {
        return this.referral_code;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }
}
