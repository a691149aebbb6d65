package com.calveria.android.internal;

/* Stand-in for the device-fingerprint SDK's InternalConfig (the SDK is not served); written from the in-tree callers. */
public final class InternalConfig {
    private final boolean encryptedPayload;
    private final int settingsVersion;

    public InternalConfig(boolean encryptedPayload, int settingsVersion) {
        this.encryptedPayload = encryptedPayload;
        this.settingsVersion = settingsVersion;
    }

    public boolean isEncryptedPayload() { return encryptedPayload; }
    public int getSettingsVersion() { return settingsVersion; }
}
