/*
 * Holds a provider name, a token and an app name, all fixed in the constructor, with no accessors.
 */
package com.lanraren.apps.data.model.authentication;

public class PostSocialMedia {

    private String provider;
    private String token;
    private String app_name;

    public PostSocialMedia(String provider, String token, String app_name) {
        this.provider = provider;
        this.token = token;
        this.app_name = app_name;
    }
}
