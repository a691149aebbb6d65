/*
 * A plain holder with a getter and setter for each of the five form fields. Nothing is checked,
 * trimmed or copied, and each field stays null until its setter runs, so whoever restores the form
 * must handle nulls.
 */
package com.lanraren.apps.data.model;

/**
 * What the register form holds, kept while the user leaves the form and comes back.
 */
public class RegisterDataCache {

    private String name;
    private String phoneNumber;
    private String email;
    private String password;
    private String referralCode;

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }
}
