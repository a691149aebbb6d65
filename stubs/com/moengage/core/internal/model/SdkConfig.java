package com.moengage.core.internal.model;

/* Stand-in for the MoEngage SDK's SdkConfig (the SDK is not served on Maven); written from the in-tree callers. */
/** The instance's settings: app id, the base URL of the data centre, and the in-app web-view switch. */
public final class SdkConfig {
    /** The setting that points the SDK at its server. */
    public static final String BASE_URL_PROPERTY = "moengage.base.url";

    private final String appId;
    private String baseUrl = System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/");
    private boolean storageEncryptionEnabled;
    private boolean javaScriptEnabled = true;

    public SdkConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() { return appId; }
    public String getBaseUrl() { return baseUrl; }
    public void setBaseUrl(String baseUrl) { this.baseUrl = baseUrl; }
    public boolean isStorageEncryptionEnabled() { return storageEncryptionEnabled; }
    public void setStorageEncryptionEnabled(boolean enabled) { this.storageEncryptionEnabled = enabled; }
    public boolean isJavaScriptEnabled() { return javaScriptEnabled; }
}
