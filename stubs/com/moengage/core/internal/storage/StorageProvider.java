package com.moengage.core.internal.storage;

/* Stand-in for the MoEngage SDK's StorageProvider (the SDK is not served on Maven); written from the in-tree callers. */
import android.content.Context;

import com.moengage.core.internal.model.PushTokens;
import com.moengage.core.internal.model.RemoteConfig;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.model.database.DataAccessor;

import org.json.JSONObject;

/** Per-instance storage in shared preferences named after the app id. */
public final class StorageProvider {
    public static final StorageProvider INSTANCE = new StorageProvider();

    private StorageProvider() {
    }

    public DataAccessor getDataAccessorForInstance(Context context, SdkInstance sdkInstance) {
        return new DataAccessor(new SharedPrefHelper(context.getSharedPreferences(
                "moengage_" + sdkInstance.getInstanceMeta().getAppId(), Context.MODE_PRIVATE)));
    }

    /** The last config the server answered, kept as JSON text. */
    public RemoteConfig getRemoteConfig(Context context, SdkInstance sdkInstance) {
        String text = getDataAccessorForInstance(context, sdkInstance).getPreference().getString("remote_configuration", null);
        try {
            return new RemoteConfig(text == null ? null : new JSONObject(text));
        } catch (Exception e) {
            return new RemoteConfig(null);
        }
    }

    public void storeRemoteConfig(Context context, SdkInstance sdkInstance, String config) {
        getDataAccessorForInstance(context, sdkInstance).getPreference().putString("remote_configuration", config);
    }

    public boolean isInboxEnabled(Context context, SdkInstance sdkInstance) {
        return getRemoteConfig(context, sdkInstance).isInboxEnabled();
    }

    public PushTokens getPushTokens(Context context, SdkInstance sdkInstance) {
        return new PushTokens(getDataAccessorForInstance(context, sdkInstance).getPreference().getString("registration_id", ""));
    }
}
