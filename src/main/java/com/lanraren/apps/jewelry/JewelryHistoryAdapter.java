/*
 * Binds each JewelryHistoryResponse to a card showing status, creation time, order id and rupiah
 * total. The list is fixed at construction and never replaced, so new data needs a new adapter, as
 * JewelryFragment builds on every history update. A tap on a card forwards that row's entry to the
 * listener set through setOnItemClickListener.
 */
package com.lanraren.apps.jewelry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.jewelry.JewelryHistoryResponse;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

public final class JewelryHistoryAdapter extends RecyclerView.Adapter<JewelryHistoryAdapter.ViewHolder> {
    private OnItemClickListener listener;
    /**
     * Set once in the constructor to item_history_jewelry, so every row uses one view type.
     */
    private int layoutId;
    private final Context context;
    private List<JewelryHistoryResponse> items;

    public JewelryHistoryAdapter(List<JewelryHistoryResponse> mDatasetxes, Context context) {
        super();
        this.context = context;
        this.layoutId = R.layout.item_history_jewelry;
        this.items = mDatasetxes;
    }

    /**
     * Reads the listener at tap time, so setOnItemClickListener must have been called before any
     * card is tapped, and a later call changes what existing rows notify.
     */
    private static final void onItemClick(JewelryHistoryAdapter jewelryHistoryAdapter, JewelryHistoryResponse jewelryHistoryResponse, View view) {
        OnItemClickListener onItemClickListener = jewelryHistoryAdapter.listener;
        onItemClickListener.onItemClick(jewelryHistoryResponse);
    }

    @Override
    public JewelryHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        List<JewelryHistoryResponse> list = this.items;
        // The count is the size of the list given to the constructor; the fragment never passes
        // more than three entries.
        return list.size();
    }

    public final void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        List<JewelryHistoryResponse> list = this.items;
        // Entries may be null; status, creation time and order id are then set to null text.
        JewelryHistoryResponse jewelryHistoryResponse = list.get(position);

        View view = holder.itemView;

        ((TextView) view.findViewById(ViewIds.tvStatus)).setText(jewelryHistoryResponse == null ? null : jewelryHistoryResponse.getStatusIndo());
        ((TextView) view.findViewById(ViewIds.tvCreatedAt)).setText(jewelryHistoryResponse == null ? null : jewelryHistoryResponse.getCreatedAt());
        ((TextView) view.findViewById(ViewIds.tvOrderId)).setText(jewelryHistoryResponse == null ? null : jewelryHistoryResponse.getOrderId());
        ((TextView) view.findViewById(ViewIds.tvTotal)).setText(UtilExtensionsKt.formatRupiah(String.valueOf(jewelryHistoryResponse != null ? jewelryHistoryResponse.getTotal() : null)));

        ((CardView) view.findViewById(ViewIds.cardHistory)).setOnClickListener( menu -> { onItemClick(this,jewelryHistoryResponse,menu); });

    }

    public interface OnItemClickListener {
        void onItemClick(JewelryHistoryResponse jewelryHistoryResponse);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
