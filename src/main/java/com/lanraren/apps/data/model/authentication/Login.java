/*
 * Holds the token and new-user flag produced by a login. Its two fields can be read and written
 * through the accessors.
 */
package com.lanraren.apps.data.model.authentication;

public class Login
{

    private String token;

    /**
     * This field has no annotation and keeps its snake_case name. It defaults to false until set.
     */
    private boolean is_new_user = false;

    public String getToken() {
        return token;
    }

    public boolean isIsNewUser() {
        return is_new_user;
    }

    public void setIsNewUser(boolean is_new_user) {
        this.is_new_user = is_new_user;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
