package com.moengage.core.internal.model.database;

/* Stand-in for the MoEngage SDK's QueryParams (the SDK is not served on Maven); written from the in-tree callers. */
public final class QueryParams {
    public final String[] projection;
    public final WhereClause whereClause;
    public final String groupBy;
    public final String having;
    public final String orderBy;
    public final int limit;

    public QueryParams(String[] projection, WhereClause whereClause, String groupBy, String having, String orderBy, int limit) {
        this.projection = projection;
        this.whereClause = whereClause;
        this.groupBy = groupBy;
        this.having = having;
        this.orderBy = orderBy;
        this.limit = limit;
    }

    /** The Kotlin default-argument form: bits 2..32 of mask leave groupBy, having, orderBy and limit out. */
    public QueryParams(String[] projection, WhereClause whereClause, String groupBy, String having, String orderBy,
                       int limit, int mask, Object marker) {
        this(projection, whereClause, (mask & 4) != 0 ? null : groupBy, (mask & 8) != 0 ? null : having,
                (mask & 16) != 0 ? null : orderBy, (mask & 32) != 0 ? -1 : limit);
    }
}
