package com.moengage.core.internal.storage.database;

/* Stand-in for the MoEngage SDK's DbAdapter (the SDK is not served on Maven); written from the in-tree callers. */
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.moengage.core.internal.model.database.QueryParams;

/** Table access over one SQLite database. */
public final class DbAdapter {
    private final SQLiteDatabase database;

    public DbAdapter(SQLiteDatabase database) {
        this.database = database;
    }

    public Cursor query(String table, QueryParams params) {
        return database.query(table, params.projection,
                params.whereClause == null ? null : params.whereClause.selection,
                params.whereClause == null ? null : params.whereClause.selectionArgs,
                params.groupBy, params.having, params.orderBy, params.limit < 0 ? null : String.valueOf(params.limit));
    }

    public long insert(String table, ContentValues values) {
        return database.insert(table, null, values);
    }
}
