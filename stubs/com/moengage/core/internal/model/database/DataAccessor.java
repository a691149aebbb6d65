package com.moengage.core.internal.model.database;

/* Stand-in for the MoEngage SDK's DataAccessor (the SDK is not served on Maven); written from the in-tree callers. */
import com.moengage.core.internal.storage.SharedPrefHelper;

import java.util.UUID;

/** The instance's stored values. */
public final class DataAccessor {
    private final SharedPrefHelper preference;

    public DataAccessor(SharedPrefHelper preference) {
        this.preference = preference;
    }

    public SharedPrefHelper getPreference() { return preference; }

    /** A random id made on first use and kept. */
    public String getDeviceId() {
        String id = preference.getString("device_unique_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preference.putString("device_unique_id", id);
        }
        return id;
    }
}
