/*
 * Copies in-app campaign rows and stat rows from an unencrypted database into an encrypted one.
 * Each row is read into a model by a mapper bound to the unencrypted instance, turned back into
 * ContentValues by a mapper bound to the encrypted instance, and inserted into the same-named
 * table. The campaign table is copied before the stats table. Each copy catches its own errors and
 * always closes its cursor, so a failed campaign copy does not stop the stats copy.
 */
package com.moengage.inapp.internal.migration;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.moengage.core.internal.logger.Logger;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.model.database.QueryParams;
import com.moengage.core.internal.storage.database.DbAdapter;
import com.moengage.core.internal.storage.database.contract.InAppStatsContract;
import com.moengage.core.internal.storage.database.contract.InAppV3Contract;
import com.moengage.inapp.internal.model.CampaignEntity;
import com.moengage.inapp.internal.model.StatModel;

/**
 * Each call to migrate reads every row of both source tables and inserts each one into the
 * encrypted tables.
 */
public final class InAppDatabaseMigrator {
    private final String tag;

    /**
     * Serializes models for the encrypted database, while unencryptedMapper decodes rows read from
     * the source database.
     */
    private final MigrationMapper encryptedMapper;

    private final MigrationMapper unencryptedMapper;

    /**
     * Used here only for its logger, so all migration logs go to the encrypted instance.
     */
    private final SdkInstance encryptedSdkInstance;

    private final DbAdapter unencryptedDbAdapter;

    private final DbAdapter encryptedDbAdapter;

    public InAppDatabaseMigrator(Context context, SdkInstance unencryptedSdkInstance, SdkInstance encryptedSdkInstance, DbAdapter unencryptedDbAdapter, DbAdapter encryptedDbAdapter) {
        this.encryptedSdkInstance = encryptedSdkInstance;
        this.unencryptedDbAdapter = unencryptedDbAdapter;
        this.encryptedDbAdapter = encryptedDbAdapter;
        // Literal prefix added to every log message from this class.
        this.tag = "InApp_6.7.2_DatabaseMigrationHelper";
        this.unencryptedMapper = new MigrationMapper(context, unencryptedSdkInstance);
        this.encryptedMapper = new MigrationMapper(context, encryptedSdkInstance);
    }

    /**
     * Campaigns are copied first, then stats; each step handles its own failure, so both always
     * run.
     */
    public final void migrate() {
        migrateInAppV3Table2();
        migrateInAppStatsTable2();
    }

    /**
     * Migrate InApp V3 table data into encrypted
     * database
     */
    private final void migrateInAppV3Table2() {
        Cursor cursor = null;
        try {
            Logger.log$default(this.encryptedSdkInstance.logger, 0, null, () -> tag + " migrateInAppV3Table() : will migrate data", 3, null);
            QueryParams queryParams = new QueryParams(InAppV3Contract.getProjection(), null, null, null, null, 0, 60, null);
            cursor = this.unencryptedDbAdapter.query("INAPP_V3", queryParams);
            // A null cursor or an empty table makes moveToFirst false, so nothing is inserted but
            // completion is still logged.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Decoding with the source mapper and re-encoding with the target mapper
                    // converts each value for the encrypted store rather than copying raw column
                    // data.
                    CampaignEntity staticCampaign = this.unencryptedMapper.campaignEntityFromCursor(cursor);
                    ContentValues cv = this.encryptedMapper.campaignEntityToContentValues(staticCampaign);
                    this.encryptedDbAdapter.insert("INAPP_V3", cv);
                } while (cursor.moveToNext());
            }
            Logger.log$default(this.encryptedSdkInstance.logger, 0, null, () -> tag + " migrateInAppV3Table() : migration completed", 3, null);
        } catch (Throwable error) {
            // A failure mid-loop leaves rows already inserted in place and skips the completion
            // log.
            this.encryptedSdkInstance.logger.log(1, error, () -> tag + " migrateInAppV3Table() : ");
        } finally {
            // Runs on success and on failure so the source cursor is never left open.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Migrate InApp Stats table data into
     * encrypted database
     */
    private final void migrateInAppStatsTable2() {
        Cursor cursor = null;
        try {
            Logger.log$default(this.encryptedSdkInstance.logger, 0, null, () -> tag + " migrateInAppStatsTable() : will migrate data", 3, null);
            QueryParams queryParams = new QueryParams(InAppStatsContract.getProjection(), null, null, null, null, 0, 60, null);
            cursor = this.unencryptedDbAdapter.query("INAPP_STATS", queryParams);
            // Same per-row read, convert and insert pattern as the campaign copy, applied to stat
            // records.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    StatModel meta = this.unencryptedMapper.statFromCursor(cursor);
                    ContentValues cv = this.encryptedMapper.statToContentValues(meta);
                    this.encryptedDbAdapter.insert("INAPP_STATS", cv);
                } while (cursor.moveToNext());
            }
            Logger.log$default(this.encryptedSdkInstance.logger, 0, null, () -> tag + " migrateInAppStatsTable() : migration completed", 3, null);
        } catch (Throwable error) {
            // Any failure in the stats copy is logged here and not rethrown, so migrate returns
            // normally.
            this.encryptedSdkInstance.logger.log(1, error, () -> tag + " migrateInAppStatsTable() : ");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
