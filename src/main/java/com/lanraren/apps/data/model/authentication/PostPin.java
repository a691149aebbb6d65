/*
 * Builds the request body for setting or changing a PIN, in a form that either carries the old PIN
 * or leaves it null.
 */
package com.lanraren.apps.data.model.authentication;

public class PostPin {

    private String old_pin;
    private String pin;
    private String pin_confirmation;

    public PostPin(String old_pin, String pin, String pin_confirmation) {
        this.old_pin = old_pin;
        this.pin = pin;
        this.pin_confirmation = pin_confirmation;
    }

    /**
     * Used when no previous PIN is involved, so old_pin stays null.
     */
    public PostPin(String pin, String pin_confirmation) {
        this.pin = pin;
        this.pin_confirmation = pin_confirmation;
    }
}
