/*
 * No field has @SerializedName, so a serializer that uses field names, as Gson does by default,
 * takes the names themselves as keys. The underscores in old_password and password_confirmation
 * therefore reach the server as written.
 */
package com.lanraren.apps.data.model.authentication;

/**
 * Profile changes sent to the server: name and email, or a password change. Fields left null are
 * not sent.
 */
public final class PostProfile {

    private String name;
    private String email;
    private String old_password;
    private String password;
    private String password_confirmation;

    public PostProfile() {
    }

    /**
     * Fills only name and email and leaves the three password fields null. For a password change,
     * the empty constructor is used and the password fields are set through their setters.
     */
    public PostProfile(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public final String getName() {
        return this.name;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getOld_password() {
        return this.old_password;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getPassword_confirmation() {
        return this.password_confirmation;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setPassword_confirmation(String password_confirmation) {
        this.password_confirmation = password_confirmation;
    }
}
