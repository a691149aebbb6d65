/*
 * Shows a redeem order's shipping history as a RecyclerView list, with one inflated
 * item_redeem_gold_history_shipping row per non-null entry. getItemCount and onBindViewHolder both
 * work on items with null entries removed, so positions index the filtered list. For example, with
 * [a, null, b] the count is 2 and position 1 binds b. The activity is used only to resolve the
 * indicator colours.
 */
package com.lanraren.apps.ui.activity_redeem_gold_tracking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.minting.ShippingHistoresItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ShippingHistoryAdapter extends RecyclerView.Adapter<ShippingHistoryAdapter.ShippingHistoryViewHolder> {

    /**
     * May contain null entries, but the list itself must be non-null by the time RecyclerView asks
     * for the count.
     */
    private List<ShippingHistoresItem> items;
    private int layoutId;
    private final RedeemGoldHistoryTrackingActivity activity;

    public ShippingHistoryAdapter(List<ShippingHistoresItem> items, RedeemGoldHistoryTrackingActivity context) {
        this.items = items;
        this.activity = context;
        this.layoutId = R.layout.item_redeem_gold_history_shipping;
    }


    public final class ShippingHistoryViewHolder extends RecyclerView.ViewHolder {

        public ShippingHistoryViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(ShippingHistoryViewHolder holder, int position) {
        // Null entries are skipped, as in getItemCount. A missing field clears that TextView, so a
        // reused row keeps no text from an earlier entry.
        ShippingHistoresItem data = CollectionsKt.filterNotNull(items).get(position);
        View v = holder.itemView;
        // The first entry is highlighted
        if (position == 0) {
            v.findViewById(ViewIds.viewShippingIndicator).setBackground(activity.getResources().getDrawable(R.color.gold_dark));
        } else {
            // Rows after the first are reset to the gray colour explicitly, because a recycled
            // holder may still carry the gold background from position 0.
            v.findViewById(ViewIds.viewShippingIndicator).setBackground(activity.getResources().getDrawable(R.color.gray_veryverysoft_dark));
        }
        if (data != null && data.getDate() != null) {
            ((TextView) v.findViewById(ViewIds.tvShippingDate)).setText(data.getDate());
        } else {
            ((TextView) v.findViewById(ViewIds.tvShippingDate)).setText("");
        }
        if (data != null && data.getTitle() != null) {
            ((TextView) v.findViewById(ViewIds.tvShippingTitle)).setText(data.getTitle());
        } else {
            ((TextView) v.findViewById(ViewIds.tvShippingTitle)).setText("");
        }
        if (data != null && data.getDescription() != null) {
            ((TextView) v.findViewById(ViewIds.tvShippingDescription)).setText(data.getDescription());
        } else {
            ((TextView) v.findViewById(ViewIds.tvShippingDescription)).setText("");
        }
    }

    @Override
    public ShippingHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        ShippingHistoryViewHolder vh = new ShippingHistoryViewHolder(view);
        return vh;
    }

    @Override
    public int getItemCount() {
        // An empty or all-null list returns 0 here. A null items list skips this test and reaches
        // checkNotNull below, which throws, so the list must be set before the adapter is
        // attached.
        if (items != null && CollectionsKt.filterNotNull(items).isEmpty()) {
            return 0;
        }
        List<ShippingHistoresItem> itemList = items == null ? null : CollectionsKt.filterNotNull(items);
        Intrinsics.checkNotNull(itemList);
        return itemList.size();
    }
}
