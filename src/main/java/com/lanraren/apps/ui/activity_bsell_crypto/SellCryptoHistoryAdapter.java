/*
 * Shows a list of CryptoSellHistoryResponse rows, each inflated from item_topup_history.
 * onBindViewHolder fills in the name, a "Jual <crypto name> | <transaction id>" title, a status
 * coloured by its value and a reformatted creation date. It then wires the row container to
 * dispatchClick, which passes the tapped item to the OnItemClickListener. setListener must run
 * before the first tap, because dispatchClick throws while the listener is unset. The adapter
 * keeps the list object it was given, and getItemCount reads that list's current size.
 */
package com.lanraren.apps.ui.activity_bsell_crypto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.crypto.CryptoSellHistoryResponse;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SellCryptoHistoryAdapter extends RecyclerView.Adapter<SellCryptoHistoryAdapter.HistoryViewHolder> {
    private final Context context;
    private int layoutId;
    private OnItemClickListener listener;
    private List<CryptoSellHistoryResponse> items;

    /**
     * Called from the container click lambda. With no listener set it raises Kotlin's
     * uninitialized-property exception instead of ignoring the tap.
     */
    private static final void dispatchClick(SellCryptoHistoryAdapter sellCryptoHistoryAdapter, CryptoSellHistoryResponse data, View view) {
        OnItemClickListener listener = sellCryptoHistoryAdapter.listener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }

        listener.onItemClick(data);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        CryptoSellHistoryResponse data = items.get(position);
        ((TextView)holder.itemView.findViewById(ViewIds.tvName)).setText(data.getName());
        ((TextView)holder.itemView.findViewById(ViewIds.tvTitle)).setText("Jual " + data.getCryptoName() + " | " + data.getTransId());
        // Status matching ignores case: "SUCCESS" or "Filled" turns green and "Cancelled" turns
        // red. Any other value, null included, turns gray.
        if (StringsKt.equals(data.getStatus(), "success", true) || StringsKt.equals(data.getStatus(), "filled", true)) {
            ((TextView)holder.itemView.findViewById(ViewIds.tvStatus)).setTextColor(context.getResources().getColor(R.color.hijau));
        } else if (StringsKt.equals(data.getStatus(), "cancelled", true)) {
            ((TextView)holder.itemView.findViewById(ViewIds.tvStatus)).setTextColor(context.getResources().getColor(R.color.merah));
        } else {
            ((TextView)holder.itemView.findViewById(ViewIds.tvStatus)).setTextColor(context.getResources().getColor(R.color.gray_primary_dark));
        }

        // The colour is applied above, before setHtmlText fills in the status string. layoutDetail
        // is set visible on every bind, so a recycled row cannot stay hidden.
        TextView textView = (TextView)holder.itemView.findViewById(ViewIds.tvStatus);
        Intrinsics.checkNotNullExpressionValue(textView, "holder.itemView.tvStatus");
        UtilExtensionsKt.setHtmlText(textView, data.getStatus());
        ((LinearLayout)holder.itemView.findViewById(ViewIds.layoutDetail)).setVisibility(View.VISIBLE);
        // Rows with no creation date get an empty tvDate. Otherwise a yyyy-MM-dd HH:mm:ss value
        // is reformatted to day, month name and year.
        if (data.getCreatedAt() != null) {
            textView = (TextView)holder.itemView.findViewById(ViewIds.tvDate);
            String createdAt = data.getCreatedAt();
            textView.setText(createdAt != null ? UtilExtensionsKt.formatDateIndonesian(createdAt, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy") : null);
        } else {
            ((TextView)holder.itemView.findViewById(ViewIds.tvDate)).setText(null);
        }

        ((RelativeLayout)holder.itemView.findViewById(ViewIds.container)).setOnClickListener((view) -> {
            // The lambda captures this row's data, and each bind replaces the container's
            // listener, so a recycled view reports the item it currently shows.
            this.dispatchClick(this, data, view);
        });
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the view itself. Passing parent still
        // lets the layout params of the item root be resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new HistoryViewHolder(view);
    }

    public final void setListener(OnItemClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The row layout is fixed here. The list is stored by reference, not copied, and must be
     * non-null.
     */
    public SellCryptoHistoryAdapter(List<CryptoSellHistoryResponse> mDatasetxes, Context context) {
        super();
        Intrinsics.checkNotNullParameter(mDatasetxes, "mDatasetxes");
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.layoutId = R.layout.item_topup_history;
        this.items = mDatasetxes;
    }

    public interface OnItemClickListener {
        void onItemClick(CryptoSellHistoryResponse item);
    }

    /**
     * Caches no child views, so every bind looks each one up again with findViewById.
     */
    public final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public HistoryViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }
}
