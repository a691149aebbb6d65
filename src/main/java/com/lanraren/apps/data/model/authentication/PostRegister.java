/*
 * Holds every field of a registration request, all set at once through a single constructor. After
 * construction only the two PIN fields can change.
 */
package com.lanraren.apps.data.model.authentication;

public class PostRegister {

    private String name;
    private String email;
    private String password;
    /**
     * Confirmation copies sit beside the password and the PIN. This class never compares them; it
     * only carries them.
     */
    private String c_password;
    private String pin;
    private String pin_confirmation;
    private String phone;
    private String referral_code;
    private String device;

    /**
     * All nine arguments are strings of the same type, so a swap such as pin and pin_confirmation
     * compiles without error; keep call sites in this exact order.
     */
    public PostRegister(String name, String email, String password, String c_password, String pin, String pin_confirmation, String phone, String referral_code, String device) {
        this.name = name;
        this.email = email;
        this.password = password;
        this.c_password = c_password;
        this.pin = pin;
        this.pin_confirmation = pin_confirmation;
        this.phone = phone;
        this.referral_code = referral_code;
        this.device = device;
    }

    public String getC_password() {
        return c_password;
    }

    public String getDevice() {
        return device;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPin() {
        return pin;
    }

    public String getPin_confirmation() {
        return pin_confirmation;
    }

    public String getReferral_code() {
        return referral_code;
    }

    /**
     * These two setters are the only mutators, so a caller can replace the PIN pair after the
     * other fields are fixed.
     */
    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPin_confirmation(String pin_confirmation) {
        this.pin_confirmation = pin_confirmation;
    }
}
