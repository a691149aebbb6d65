/*
 * Converts between database rows and entity objects, decrypting stored values on read and
 * encrypting them on write via EncryptionUtilsKt with the shared context and SdkInstance. Readers
 * take Cursor columns by fixed position, so a query's projection must list columns in the order
 * each reader expects. Writers build ContentValues keyed by column name. For inbox, data point,
 * batch and key-value entities, an id of -1 leaves _id out of the values, while any other id is
 * written explicitly.
 */
package com.moengage.core.storage.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.moengage.core.internal.model.DeviceAttribute;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.model.db.entity.Attribute;
import com.moengage.core.internal.model.db.entity.BatchEntity;
import com.moengage.core.internal.model.db.entity.DataPoint;
import com.moengage.core.internal.model.db.entity.InboxEntity;
import com.moengage.core.internal.model.db.entity.KeyValueEntity;
import com.moengage.core.internal.security.EncryptionUtilsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class EntityMapper {

    private final Context context;

    private final SdkInstance sdkInstance;

    public EntityMapper(Context context, SdkInstance sdkInstance) {
        this.context = context;
        this.sdkInstance = sdkInstance;
    }

    /**
     * Column 0 is the row id and column 1 the encrypted batch JSON. The text is decrypted before
     * parsing, so text that is not valid JSON after decryption reaches the caller as a
     * JSONException.
     */
    public BatchEntity toBatchEntity(Cursor cursor) throws JSONException {
        final long id = cursor.getLong(0);

        String decryptedData = EncryptionUtilsKt.decrypt(context, sdkInstance, cursor.getString(1));
        JSONObject payload = new JSONObject(decryptedData);
        return new BatchEntity(id, payload);
    }

    /**
     * Expects id at 0, event time at 1 and encrypted details at 2; the details stay a plain string
     * after decryption.
     */
    public DataPoint toDataPoint(Cursor cursor) {
        final long id = cursor.getLong(0);
        final long eventTime = cursor.getLong(1);

        String decryptedDetails = EncryptionUtilsKt.decrypt(context, sdkInstance, cursor.getString(2));
        return new DataPoint(id, eventTime, decryptedDetails);
    }

    /**
     * Column 0 is not read. Name is at 1, encrypted value at 2, last tracked time at 3 and data
     * type at 4.
     */
    public Attribute toAttribute(Cursor cursor) {
        String name = cursor.getString(1);
        String value = EncryptionUtilsKt.decrypt(context, sdkInstance, cursor.getString(2));
        long lastTrackedTime = cursor.getLong(3);
        String dataType = cursor.getString(4);
        return new Attribute(name, value, lastTrackedTime, dataType);
    }

    /**
     * Reads only positions 1 and 2, so the projection still needs some column at index 0 for the
     * name and value to line up.
     */
    public DeviceAttribute toDeviceAttribute(Cursor cursor) {
        String name = cursor.getString(1);
        String value = EncryptionUtilsKt.decrypt(context, sdkInstance, cursor.getString(2));
        return new DeviceAttribute(name, value);
    }

    /**
     * Id at 0, key at 1, encrypted value at 2 and timestamp at 3; only the value is decrypted.
     */
    public KeyValueEntity toKeyValueEntity(Cursor cursor) {
        long id = cursor.getLong(0);
        String key = cursor.getString(1);
        String decryptedValue = EncryptionUtilsKt.decrypt(context, sdkInstance, cursor.getString(2));
        long timestamp = cursor.getLong(3);
        return new KeyValueEntity(id, key, decryptedValue, timestamp);
    }

    /**
     * Only the message body is encrypted; received time, clicked status, ttl, tag and campaign id
     * are stored as given.
     */
    public ContentValues inboxToContentValues(InboxEntity inboxEntity) {
        ContentValues contentValues = new ContentValues();
        if (inboxEntity.getId() != -1) {
            contentValues.put("_id", inboxEntity.getId());
        }
        contentValues.put("msg", EncryptionUtilsKt.encrypt(context, sdkInstance, inboxEntity.getMessage()));
        contentValues.put("gtime", inboxEntity.getReceivedTime());
        contentValues.put("msgclicked", inboxEntity.getClickedStatus());
        contentValues.put("msgttl", inboxEntity.getTtl());
        contentValues.put("msg_tag", inboxEntity.getTag());
        contentValues.put("campaign_id", inboxEntity.getCampaignId());
        return contentValues;
    }

    /**
     * There is no _id handling here; only the name and the encrypted value are written.
     */
    public ContentValues deviceAttributeToContentValues(DeviceAttribute deviceAttribute) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("attribute_name", deviceAttribute.getName());
        contentValues.put("attribute_value", EncryptionUtilsKt.encrypt(context, sdkInstance, deviceAttribute.getValue()));
        return contentValues;
    }

    public ContentValues dataPointToContentValues(DataPoint dataPoint) {
        ContentValues contentValues = new ContentValues();
        if (dataPoint.getId() != -1) {
            contentValues.put("_id", dataPoint.getId());
        }
        contentValues.put("gtime", dataPoint.getTime());
        contentValues.put("details", EncryptionUtilsKt.encrypt(context, sdkInstance, dataPoint.getDetails()));
        return contentValues;
    }

    public ContentValues batchToContentValues(BatchEntity batchEntity) {
        ContentValues contentValues = new ContentValues();
        if (batchEntity.getId() != -1) {
            contentValues.put("_id", batchEntity.getId());
        }
        // The payload is serialised with toString before encryption, which matches toBatchEntity,
        // since that method decrypts the text and parses it back into a JSONObject.
        contentValues.put("batch_data", EncryptionUtilsKt.encrypt(context, sdkInstance, batchEntity.getPayload().toString()));
        return contentValues;
    }

    public ContentValues keyValueToContentValues(KeyValueEntity entity) {
        ContentValues contentValues = new ContentValues();
        if (entity.getId() != -1) {
            contentValues.put("_id", entity.getId());
        }
        // The key is stored plain and only the value is encrypted, the same split that
        // toKeyValueEntity undoes.
        contentValues.put("key", entity.getKey());
        contentValues.put("value", EncryptionUtilsKt.encrypt(context, sdkInstance, entity.getValue()));
        contentValues.put("timestamp", entity.getTimestamp());
        return contentValues;
    }

    /**
     * Name, last tracked time and data type stay plain; only the value is encrypted, mirroring
     * toAttribute.
     */
    public ContentValues attributeToContentValues(Attribute attribute) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", attribute.getName());
        contentValues.put("value", EncryptionUtilsKt.encrypt(context, sdkInstance, attribute.getValue()));
        contentValues.put("last_tracked_time", attribute.getLastTrackedTime());
        contentValues.put("datatype", attribute.getDataType());
        return contentValues;
    }
}
