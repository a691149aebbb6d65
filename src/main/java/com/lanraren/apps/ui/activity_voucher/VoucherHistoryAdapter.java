/*
 * Binds a list of voucher history entries into RecyclerView rows built from item_topup_history,
 * and passes row taps to a listener set from outside. The constructor stores the list and the
 * layout. onCreateViewHolder inflates one row per holder. onBindViewHolder fills the title, body,
 * status and date, then attaches a click handler bound to that row's entry. setListener must be
 * called before any row is tapped, because handleItemClick throws while the listener is still
 * unset.
 */
package com.lanraren.apps.ui.activity_voucher;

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
import com.lanraren.apps.data.model.voucher.VoucherHistoryResponse;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VoucherHistoryAdapter extends RecyclerView.Adapter<VoucherHistoryAdapter.HistoryViewHolder> {

    private final Context context;

    /**
     * Set once in the constructor and used for every row, so the adapter has a single row type and
     * ignores viewType.
     */
    private int layoutId;

    /**
     * The caller's list reference is kept as is, not copied, so binding and getItemCount read
     * whatever the list holds at that moment.
     */
    private List<VoucherHistoryResponse> items;

    /**
     * Null until setListener is called; handleItemClick reads it only when a row is tapped.
     */
    private OnHistoryItemClickListener listener;

    public VoucherHistoryAdapter(List<VoucherHistoryResponse> mDatasetxes, Context context) {
        Intrinsics.checkNotNullParameter(mDatasetxes, "mDatasetxes");
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.layoutId = R.layout.item_topup_history;
        this.items = mDatasetxes;
    }

    public final class HistoryViewHolder extends RecyclerView.ViewHolder {

        public HistoryViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(parent.getContext())
                .inflate(this.layoutId, parent, false);


        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        List<VoucherHistoryResponse> list = this.items;
        Intrinsics.checkNotNull(list);
        // Position indexes the same list whose size getItemCount reports, so it stays within range
        // while the list is unchanged.
        VoucherHistoryResponse data = list.get(position);

        ((TextView) holder.itemView.findViewById(ViewIds.tvBody)).setText(data.getBody());
        ((TextView) holder.itemView.findViewById(ViewIds.tvTitle)).setText(data.getTitle());
        ((TextView) holder.itemView.findViewById(ViewIds.tvStatus)).setTextColor(this.context.getResources().getColor(R.color.hijau));
        // The status colour is the same hijau colour for every entry. The text goes through
        // setHtmlText, so markup in the voucher status is rendered rather than shown raw.
        TextView tvStatus = holder.itemView.findViewById(ViewIds.tvStatus);
        Intrinsics.checkNotNullExpressionValue(tvStatus, "holder.itemView.tvStatus");
        UtilExtensionsKt.setHtmlText(tvStatus, data.getVoucherStatus());

        LinearLayout container = holder.itemView.findViewById(ViewIds.llContent);
        container.setVisibility(View.VISIBLE);

        // Holders are recycled, so when there is no creation time the date is cleared explicitly.
        // Otherwise the row would keep the date of the entry it showed before. A present value is
        // reformatted from the yyyy-MM-dd HH:mm:ss pattern to dd MMM yyyy.
        if (data.getCreatedAt() != null) {
            TextView tvDate = holder.itemView.findViewById(ViewIds.tvDate);
            String createdAt = data.getCreatedAt();
            String formatted = null;
            if (createdAt != null) {
                formatted = UtilExtensionsKt.formatDateIndonesian(createdAt, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy");
            }
            tvDate.setText(formatted);
        } else {
            ((TextView) holder.itemView.findViewById(ViewIds.tvDate)).setText(null);
        }

        RelativeLayout itemContainer = holder.itemView.findViewById(ViewIds.rlItem);
        // The handler is replaced on each bind and captures this position's entry, so a recycled
        // row reports the entry it currently shows.
        itemContainer.setOnClickListener(v -> this.handleItemClick(this, data, v));
    }

    /**
     * Receives the adapter explicitly because it is static. If no listener was set, it throws an
     * uninitialized-property exception that names listener, instead of ignoring the tap.
     */
    private static final void handleItemClick(VoucherHistoryAdapter adapter, VoucherHistoryResponse data, View it) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        OnHistoryItemClickListener listenerObj = adapter.listener;
        if (listenerObj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
        listenerObj.onItemClick(data);
    }

    @Override
    public int getItemCount() {
        List<VoucherHistoryResponse> list = this.items;
        Intrinsics.checkNotNull(list);
        return list.size();
    }

    /**
     * Rejects null and replaces any earlier listener; the new one is used from the next tap on.
     */
    public final void setListener(OnHistoryItemClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public interface OnHistoryItemClickListener {
        void onItemClick(VoucherHistoryResponse item);
    }
}
