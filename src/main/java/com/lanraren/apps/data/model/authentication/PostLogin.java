/*
 * Builds the request body for a login. Each constructor fills a different set of fields, and any
 * field a constructor skips stays null.
 */
package com.lanraren.apps.data.model.authentication;

public class PostLogin {

    private String email;
    private String password;
    /**
     * Coordinates are kept as strings, not numbers, so callers must format them before passing
     * them in.
     */
    private String latitude;
    private String longitude;
    private String scope;
    private String client_id;
    private String client_secret;
    private String provider;
    private String token;
    private String app_name;

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * The social-login constructor takes no coordinates, so these setters are the only way to add
     * a location to such a request.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Only the email is set here, and every other field stays null.
     */
    public PostLogin(String email) {
        this.email = email;
    }

    /**
     * Credential login: the provider, token and app_name fields stay null.
     */
    public PostLogin(String email, String password, String latitude, String longitude, String scope, String client_id, String client_secret) {
        this.email = email;
        this.password = password;
        this.latitude = latitude;
        this.longitude = longitude;
        this.scope = scope;
        this.client_id = client_id;
        this.client_secret = client_secret;
    }

    /**
     * Provider-token login: the email, password and both coordinates stay null unless set
     * afterwards.
     */
    public PostLogin(String provider, String token, String app_name, String scope, String client_id, String client_secret) {
        this.provider = provider;
        this.token = token;
        this.app_name = app_name;
        this.scope = scope;
        this.client_id = client_id;
        this.client_secret = client_secret;
    }
}
