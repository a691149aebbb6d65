/*
 * Shows zakat items in a RecyclerView, inflating one row layout per item and writing each item's
 * name into it. A tap on the row's item layout hands the item at that position to the registered
 * ZakatClickListener. The list given to the constructor is kept as the backing list and read on
 * every bind and count, so changes to it appear only after the adapter is notified.
 */
package com.lanraren.apps.ui.activity_zakat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.zakat.ZakatListResponse;

import java.util.List;

public final class ZakatListAdapter extends RecyclerView.Adapter<ZakatListAdapter.ZakatViewHolder> {

    private final Context context;
    /**
     * Every row uses this one layout, since the adapter defines a single view type.
     */
    private int layoutRes = R.layout.item_list_zakat;

    private List<ZakatListResponse> items;

    private ZakatClickListener listener;

    public interface ZakatClickListener {
        void onZakatClick(ZakatListResponse item);
    }

    public ZakatListAdapter(List<ZakatListResponse> zakat, Context context) {
        items = zakat;
        this.context = context;
    }

    /**
     * Must be called before rows are tapped, because onItemClicked calls the listener directly.
     */
    public final void setListener(ZakatClickListener listener) {
        this.listener = listener;
    }

    public final List<ZakatListResponse> getItems() {
        return items;
    }

    @Override
    public ZakatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new ZakatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ZakatViewHolder holder, int position) {
        // The lambda captures the bound position, so a tap reports the item that sat there when
        // the row was last bound.
        holder.itemView.findViewById(ViewIds.itemLayout).setOnClickListener(it -> onItemClicked(position));

        TextView itemName = holder.itemView.findViewById(ViewIds.itemName);
        // Rows whose layout has no name view are left without text instead of failing.
        if (itemName != null) {
            itemName.setText(items.get(position).getName());
        }
    }

    private void onItemClicked(int position) {
        listener.onZakatClick(getItems().get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class ZakatViewHolder extends RecyclerView.ViewHolder {
        public ZakatViewHolder(View itemView) {
            super(itemView);
        }
    }
}
