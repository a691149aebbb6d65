/*
 * Reads the inbox and message-sync switches, the base request, and the last sync time, which can
 * be set or cleared.
 */
package com.moengage.pushamp.internal.inbox;

import com.moengage.core.internal.model.network.BaseRequest;

import org.json.JSONException;

public interface InboxSyncStore {
    boolean isInboxEnabled();

    boolean isMessageSyncEnabled();

    void clearLastSyncTime();

    BaseRequest getBaseRequest() throws JSONException;

    long getLastSyncTime();

    void setLastSyncTime(long currentTimeMillis);
}
