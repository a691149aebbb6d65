package com.moengage.inapp.internal.migration;

/* Stand-in for the MoEngage SDK's MigrationMapper (the SDK is not served on Maven); written from the in-tree callers. */
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.security.EncryptionUtilsKt;
import com.moengage.inapp.internal.model.CampaignEntity;
import com.moengage.inapp.internal.model.StatModel;

/** Rows to models and back; payloads go through the instance's storage encryption. */
public final class MigrationMapper {
    private final Context context;
    private final SdkInstance sdkInstance;

    public MigrationMapper(Context context, SdkInstance sdkInstance) {
        this.context = context;
        this.sdkInstance = sdkInstance;
    }

    public CampaignEntity campaignEntityFromCursor(Cursor cursor) {
        return new CampaignEntity(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                cursor.getLong(4), EncryptionUtilsKt.decrypt(context, sdkInstance, cursor.getString(5)));
    }

    public ContentValues campaignEntityToContentValues(CampaignEntity entity) {
        ContentValues values = new ContentValues();
        values.put("campaign_id", entity.getCampaignId());
        values.put("type", entity.getType());
        values.put("status", entity.getStatus());
        values.put("expiry_time", entity.getExpiry());
        values.put("payload", EncryptionUtilsKt.encrypt(context, sdkInstance, entity.getPayload()));
        return values;
    }

    public StatModel statFromCursor(Cursor cursor) {
        return new StatModel(cursor.getLong(0), cursor.getLong(1), cursor.getString(2),
                EncryptionUtilsKt.decrypt(context, sdkInstance, cursor.getString(3)));
    }

    public ContentValues statToContentValues(StatModel stat) {
        ContentValues values = new ContentValues();
        values.put("timestamp", stat.getTimestamp());
        values.put("request_id", stat.getRequestId());
        values.put("payload", EncryptionUtilsKt.encrypt(context, sdkInstance, stat.getPayload()));
        return values;
    }
}
