/*
 * Recycler adapter for TrackingItem rows. Every view type uses the item_tt layout, and each row
 * gets a TrackingViewHolder built from the adapter's context and the inflated view. The activity
 * passed to the constructor goes to BaseAdapter.
 */
package com.lanraren.apps.ui.activity_list_tt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanraren.apps.R;
import com.lanraren.apps.base.BaseAdapter;
import com.lanraren.apps.data.model.temantreasury.TrackingItem;

import kotlin.jvm.internal.Intrinsics;

public final class TrackingAdapter extends BaseAdapter<TrackingItem, TrackingViewHolder> {
    @Override
    public TrackingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // context comes from BaseAdapter; checkNotNull fails fast if it is null when a row is
        // created.
        Context context = this.context;
        Intrinsics.checkNotNullExpressionValue(context, "context");
        View view = this.inflateView(parent, viewType);
        Intrinsics.checkNotNullExpressionValue(view, "getView(parent, viewType)");
        return new TrackingViewHolder(context, view);
    }

    @Override
    protected int getLayoutRes(int viewType) {
        return R.layout.item_tt;
    }

    public TrackingAdapter(Activity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
