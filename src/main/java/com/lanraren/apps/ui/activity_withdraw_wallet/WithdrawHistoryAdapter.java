/*
 * Binds a list of withdrawal history records into RecyclerView rows. Each row shows the
 * description, bank name, a status text coloured by status code and a formatted creation date. A
 * tap on the row's item layout passes that row's record to the listener given to setListener. The
 * listener must be set before any row is tapped, and the list must be non-null whenever
 * RecyclerView binds or counts rows.
 */
package com.lanraren.apps.ui.activity_withdraw_wallet;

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
import com.lanraren.apps.data.model.wallet.withdraw.WithdrawHistoryResponse;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawHistoryAdapter extends RecyclerView.Adapter<WithdrawHistoryAdapter.WithdrawHistoryViewHolder> {
    /**
     * Null until setListener is called; a row click while it is still null throws an
     * uninitialized-property exception.
     */
    private OnItemClickListener listener;
    /**
     * Layout inflated for every row; it is set once in the constructor, and every row uses the
     * same view type.
     */
    private int layoutId;
    /**
     * Backing list, read by position on each bind and measured by getItemCount.
     */
    private List<WithdrawHistoryResponse> items;
    private final Context context;

    public WithdrawHistoryAdapter(List<WithdrawHistoryResponse> items, Context context) {
        Intrinsics.checkNotNullParameter(items, "mDatasetxes");
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.layoutId = R.layout.item_topup_history;
        this.items = items;
    }

    /**
     * Shared by every row's click listener. The listener field is read at click time, not bind
     * time, so a listener set after the rows were bound still receives clicks.
     */
    private static void onItemClicked(WithdrawHistoryAdapter adapter, WithdrawHistoryResponse data, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        OnItemClickListener listener = adapter.listener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
        listener.onItemClick(data);
    }

    @Override
    public void onBindViewHolder(WithdrawHistoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNull(items);
        // Each rebind replaces the row's click listener with one bound to this record, so a
        // recycled row always reports the record it currently shows.
        WithdrawHistoryResponse data = items.get(position);
        ((TextView) holder.itemView.findViewById(ViewIds.tvDescription)).setText(data.getDescription());
        ((TextView) holder.itemView.findViewById(ViewIds.tvBankName)).setText((data.getBank() == null ? null : data.getBank().getBankName()));
        // Status colour: 1 gives the hijau colour and 2 gives merah; anything else, null included,
        // gives gray_primary_dark. Example: status 2 fails the first test, passes the inner one
        // and is coloured merah.
        Integer status = data.getStatus();
        if (status == null || status != 1) {
            if (status == null || status != 2) {
                ((TextView) holder.itemView.findViewById(ViewIds.tvStatus)).setTextColor(context.getResources().getColor(R.color.gray_primary_dark));
            } else {
                ((TextView) holder.itemView.findViewById(ViewIds.tvStatus)).setTextColor(context.getResources().getColor(R.color.merah));
            }
        } else {
            ((TextView) holder.itemView.findViewById(ViewIds.tvStatus)).setTextColor(context.getResources().getColor(R.color.hijau));
        }
        ((TextView) holder.itemView.findViewById(ViewIds.tvStatus)).setText(data.getStatusText());
        ((LinearLayout) holder.itemView.findViewById(ViewIds.llDetail)).setVisibility(View.VISIBLE);
        // The date text is formatted when createdAt is present. A null date clears the text, so a
        // recycled row never shows a stale date. Input must match "yyyy-MM-dd HH:mm:ss" and is shown as
        // "dd MMM yyyy".
        if (data.getCreatedAt() != null) {
            ((TextView) holder.itemView.findViewById(ViewIds.tvDate)).setText((data.getCreatedAt() == null ? null : UtilExtensionsKt.formatDateIndonesian(data.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy")));
        } else {
            ((TextView) holder.itemView.findViewById(ViewIds.tvDate)).setText("");
        }
        ((RelativeLayout) holder.itemView.findViewById(ViewIds.rlItem)).setOnClickListener(v -> onItemClicked(WithdrawHistoryAdapter.this, data, v));
    }

    /**
     * Called by RecyclerView only when no recycled holder is available; the views inside it are
     * found again on every bind.
     */
    @Override
    public WithdrawHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to its parent itself; passing
        // the parent still gives the row its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new WithdrawHistoryViewHolder(view);
    }

    public final void setListener(OnItemClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null, rather than reporting zero rows.
        Intrinsics.checkNotNull(items);
        return items.size();
    }

    /**
     * Receives the record of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(WithdrawHistoryResponse data);
    }

    /**
     * Keeps only itemView; onBindViewHolder looks up each child view by id on every bind.
     */
    public final class WithdrawHistoryViewHolder extends RecyclerView.ViewHolder {
        public WithdrawHistoryViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(WithdrawHistoryAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }
}
