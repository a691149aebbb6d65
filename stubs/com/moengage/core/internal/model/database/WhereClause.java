package com.moengage.core.internal.model.database;

/* Stand-in for the MoEngage SDK's WhereClause (the SDK is not served on Maven); written from the in-tree callers. */
public final class WhereClause {
    public final String selection;
    public final String[] selectionArgs;

    public WhereClause(String selection, String[] selectionArgs) {
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }
}
