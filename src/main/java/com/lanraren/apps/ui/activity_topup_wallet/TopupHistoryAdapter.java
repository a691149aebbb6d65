/*
 * Shows a list of top-up history entries in a RecyclerView, one item_topup_history row per entry,
 * and forwards row taps to a listener. onCreateViewHolder inflates the row, and onBindViewHolder
 * fills in the name, transaction id, status and date and wires the click. A tap goes through
 * dispatchItemClick, which hands the tapped entry to the listener. The listener must be set
 * through setListener before any row is tapped, or the tap throws.
 */
package com.lanraren.apps.ui.activity_topup_wallet;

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
import com.lanraren.apps.data.model.wallet.topup.TopupHistoryResponse;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TopupHistoryAdapter extends RecyclerView.Adapter<TopupHistoryAdapter.ViewHolder> {
    /**
     * Read on every bind and every count and held by reference, so it must not be null when the
     * RecyclerView asks for the item count.
     */
    private List<TopupHistoryResponse> histories;
    private final Context context;
    private int layoutRes;
    /**
     * Stays null until setListener is called, and a row tap before then throws
     * UninitializedPropertyAccessException.
     */
    private TopupHistoryAdapter.ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(TopupHistoryResponse item);
    }

    public TopupHistoryAdapter(List<TopupHistoryResponse> histories, Context context) {
        this.context = context;
        this.layoutRes = R.layout.item_topup_history;
        this.histories = histories;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ViewHolder(view);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        TopupHistoryResponse data = histories.get(position);
        ((TextView)holder.itemView.findViewById(ViewIds.tvName)).setText(data.getName());
        ((TextView)holder.itemView.findViewById(ViewIds.tvTransId)).setText("Isi Celengan | " + data.getTransId());

        // Status matching ignores case, so "SUCCESS" and "Filled" both get R.color.hijau. A null
        // status matches neither test and falls through to R.color.gray_primary_dark.
        if (StringsKt.equals(data.getStatus(), "success", true) || StringsKt.equals(data.getStatus(), "filled", true)) {
            ((TextView)holder.itemView.findViewById(ViewIds.tvStatus)).setTextColor(context.getResources().getColor(R.color.hijau));
        } else if (StringsKt.equals(data.getStatus(), "cancelled", true))  {
            ((TextView)holder.itemView.findViewById(ViewIds.tvStatus)).setTextColor(context.getResources().getColor(R.color.merah));
        } else {
            ((TextView)holder.itemView.findViewById(ViewIds.tvStatus)).setTextColor(context.getResources().getColor(R.color.gray_primary_dark));
        }
        ((TextView)holder.itemView.findViewById(ViewIds.tvStatus)).setText(data.getStatus());

        ((LinearLayout)holder.itemView.findViewById(ViewIds.llDetail)).setVisibility(View.VISIBLE);

        // The creation time is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown as dd MMM
        // yyyy. A null time sets empty text so that a recycled row does not keep the previous
        // entry's date.
        if(data.getCreatedAt() != null) {
            ((TextView)holder.itemView.findViewById(ViewIds.tvDate))
                    .setText(UtilExtensionsKt.formatDateIndonesian(data.getCreatedAt(),
                            "yyyy-MM-dd HH:mm:ss","dd MMM yyyy"));
        } else {
            ((TextView)holder.itemView.findViewById(ViewIds.tvDate)).setText("");
        }

        ((RelativeLayout)holder.itemView.findViewById(ViewIds.rlItem)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                // Captures this row's entry at bind time, so the listener receives the item that
                // was bound here.
                dispatchItemClick(TopupHistoryAdapter.this,data, it);
            }
        }));
    }

    private static final void dispatchItemClick(TopupHistoryAdapter topupHistoryAdapter, TopupHistoryResponse $data, View it) {
        Intrinsics.checkNotNullParameter(topupHistoryAdapter,"this$0");
        Intrinsics.checkNotNullParameter($data,"$data");
        TopupHistoryAdapter.ItemClickListener listener = topupHistoryAdapter.listener;
        // Throws instead of ignoring the tap when no listener has been set.
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
        listener.onItemClick($data);
    }

    public final void setListener(TopupHistoryAdapter.ItemClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public int getItemCount() {
        List items = this.histories;
        // Throws NullPointerException if the adapter was built with a null list.
        Intrinsics.checkNotNull(items);
        return items.size();
    }
}
