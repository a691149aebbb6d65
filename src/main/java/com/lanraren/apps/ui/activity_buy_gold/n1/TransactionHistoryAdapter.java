/*
 * Lists transaction history entries, one item_trans_history row each. A row shows the entry's
 * description, bank name, a status text colored by status code, and the creation date and time.
 * Every field read is guarded against a null entry and null nested values, so sparse entries still
 * bind. Tapping the row reports its bound position to the HistoryItemListener set through
 * setListener.
 */
package com.lanraren.apps.ui.activity_buy_gold.n1;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.data.model.gold_history.sell.DataItem;

import java.util.List;

public final class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.HistoryViewHolder> {
    private final Activity context;
    private int layoutId = R.layout.item_trans_history;
    private List<DataItem> items;

    /**
     * Called without a check from the row's click handler, so setListener must run before any tap.
     */
    private HistoryItemListener listener;

    public TransactionHistoryAdapter(List<DataItem> itemList, Activity context) {
        this.context = context;
        items = itemList;
    }

    public void setListener(HistoryItemListener listener){
        this.listener = listener;
    }

    @Override
    public TransactionHistoryAdapter.HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutId, parent, false);
        return new HistoryViewHolder(view);
    }

    public interface HistoryItemListener{
        void onItemClick(int position);
    }

    @Override
    public void onBindViewHolder(TransactionHistoryAdapter.HistoryViewHolder holder, int position) {
        // A null element still binds: its texts are set to null, its status color is left as it
        // was, and its date and time are not written.
        DataItem data = items.get(position);

        View v = holder.itemView;

        ((TextView) v.findViewById(ViewIds.tvName)).setText(data != null ? data.getDescription() : null);

        ((TextView) v.findViewById(ViewIds.tvBankAccount)).setText(data != null && data.getBank() != null ? data.getBank().getBankName() : null);

        // a missing status maps to -1 and keeps the current color
        switch (data != null && data.getStatus() != null ? data.getStatus() : -1) {
            // Status 0 is colored gray_primary_dark, 1 hijau and 2 merah. Any code outside 0 to 2
            // matches no case, just like the -1 fallback.
            case 0:
                ((TextView) v.findViewById(ViewIds.tvStatus)).setTextColor(context.getResources().getColor(R.color.gray_primary_dark));
                break;
            case 1:
                ((TextView) v.findViewById(ViewIds.tvStatus)).setTextColor(context.getResources().getColor(R.color.hijau));
                break;
            case 2:
                ((TextView) v.findViewById(ViewIds.tvStatus)).setTextColor(context.getResources().getColor(R.color.merah));
                break;
        }

        ((LinearLayout) v.findViewById(ViewIds.llTime)).setVisibility(View.VISIBLE);
        ((TextView) v.findViewById(ViewIds.tvStatus)).setText(data != null ? data.getStatusText() : null);
        // createdAt is expected in yyyy-MM-dd HH:mm:ss and is split into a dd MMM yyyy date and an
        // hh:mm a time. Without createdAt neither view is written.
        if ((data != null ? data.getCreatedAt() : null) != null) {
            ((TextView) v.findViewById(ViewIds.tvDate)).setText(AppUtils.changeDatePattern(data.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));
            ((TextView) v.findViewById(ViewIds.tvTime)).setText(AppUtils.changeDatePattern(data.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
        }

        ((RelativeLayout) v.findViewById(ViewIds.llMetodePembelian)).setOnClickListener(view -> {
            // Reports the position captured when this row was last bound.
            listener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size of the list passed to the constructor.
        return items.size();
    }

    public final class HistoryViewHolder extends RecyclerView.ViewHolder {

        public HistoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
