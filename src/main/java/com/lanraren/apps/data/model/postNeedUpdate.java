/*
 * Bundles provider, version and shield_id strings, set once by the constructor. No getters or
 * setters are declared.
 */
package com.lanraren.apps.data.model;

public class postNeedUpdate {

    private String provider;
    private String version;
    private String shield_id;

    public postNeedUpdate(String provider, String version, String shield_id) {
        this.provider = provider;
        this.version = version;
        this.shield_id = shield_id;
    }
}
