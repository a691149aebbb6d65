/*
 * Declares the persistence contract for the core. It covers single stored values (app and user
 * ids, push token, sync and batch times, counts and feature flags), queued data points and batches
 * with insert, read, update and delete, user and device attributes, key-value entries and inbox
 * messages. It also covers builders that assemble device details and request or sync payloads from
 * stored state. Only signatures are given, so row limits for the list reads and the meaning of the
 * long and int results come from the implementing class.
 */
package com.moengage.core.storage.dao;

import com.moengage.core.internal.model.DeviceAttribute;
import com.moengage.core.internal.model.DeviceDetails;
import com.moengage.core.internal.model.DevicePrivacyState;
import com.moengage.core.internal.model.RequestContext;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.model.SdkStatus;
import com.moengage.core.internal.model.db.entity.Attribute;
import com.moengage.core.internal.model.db.entity.BatchEntity;
import com.moengage.core.internal.model.db.entity.DataPoint;
import com.moengage.core.internal.model.db.entity.InboxEntity;
import com.moengage.core.internal.model.meta.DeviceConfig;
import com.moengage.core.internal.model.network.JsonPayload;
import com.moengage.core.internal.model.sync.SyncInfo;

import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public interface LocalDataStore {

    long getLastUpdateTime();

    void setAppId(String appId);

    String getAppId();

    void setUserId(String userId);

    String getUserId();

    void setOptOut(boolean isOptedOut);

    void saveEventNames(Set<String> eventNames);

    Set<String> getPendingEventNames();

    void setPushToken(String pushToken);

    String getPushToken();

    void setLastSyncTime(long lastSyncTime);

    long getLastSyncTimeValue();

    boolean isFirstLaunch();

    void setTrackingEnabled(boolean isTrackingOptedOut);

    boolean isEnabled();

    void setMaxBatchSize(int batchSize);

    String getDeviceId();

    void setLastBatchTime(long time);

    long getLastBatchTime();

    void setBatchCount(int count);

    int getBatchCount();

    void setDataSyncPending(boolean isPending);

    boolean isSyncPending();

    boolean isPushEnabled();

    void setNotificationEnabled(boolean isNotificationEnabled);

    boolean isAnalyticsEnabled();

    void setDataSyncEnabled(boolean isDataSyncEnabled);

    boolean isInAppEnabled();

    void setRemoteLoggingEnabled(boolean isEnabled);

    DeviceConfig getDeviceConfig();

    String getAdvertisingId();

    String getRemoteConfig();

    String getSessionId();

    void closeDatabase();

    void setMigrationDone();

    boolean isMigrationDone();

    void deleteKeyValue(String key);

    /**
     * storeKeyValue and deleteKeyValue work by key alone; EntityMapper's key-value conversion
     * keeps the key plain and encrypts only the value.
     */
    void storeKeyValue(String key, String value);

    SyncInfo getSyncStatus();

    void updateSyncInfo(SyncInfo syncInfo);

    void removeExpiredData();

    long insertDataPoint(DataPoint dataPoint);

    /**
     * count bounds how many data points are requested; deleteDataPoints takes back a list such as
     * the one returned here.
     */
    List<DataPoint> getDataPoints(int count);

    long deleteDataPoints(List<DataPoint> dataPoints);

    long insertBatch(BatchEntity batchEntity);

    /**
     * Batches read here can be passed back whole to deleteBatch or updateBatch, which take the
     * entity rather than an id.
     */
    List<BatchEntity> getBatches(int numBatches);

    int deleteBatch(BatchEntity batchEntity);

    int updateBatch(BatchEntity batchEntity);

    void clearData();

    DeviceAttribute getDeviceAttribute(String deviceAttributeName);

    void insertDeviceAttribute(DeviceAttribute deviceAttribute);

    Attribute getAttribute(String attributeName);

    void insertAttribute(Attribute attribute);

    void updateAttribute(Attribute attribute);

    long insertInboxMessage(InboxEntity inboxEntity);

    int getMessageCount();

    SdkStatus getSdkStatus();

    RequestContext getRequestContext();

    JsonPayload getJsonPayload();

    DevicePrivacyState getDevicePrivacyState();

    /**
     * The only method in this interface that declares a checked exception.
     */
    DeviceDetails getDeviceDetails() throws JSONException;

    /**
     * Takes privacy state and request context as arguments; a caller can obtain both from
     * getDevicePrivacyState and getRequestContext on this same store.
     */
    JSONObject buildRequestPayload(DevicePrivacyState privacyState, RequestContext requestContext, SdkInstance sdkInstance);

    JSONObject buildSyncPayload(SdkInstance sdkInstance);

}
