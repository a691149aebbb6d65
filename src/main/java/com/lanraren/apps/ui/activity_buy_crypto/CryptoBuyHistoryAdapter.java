/*
 * Binds a list of crypto purchase records into rows of the item_topup_history layout, looking each
 * view up by id on every bind rather than caching it in the holder. Each row shows the name, a
 * purchase line with coin name and transaction id, a status coloured by its value, and the
 * creation date. Tapping a row passes its record to the listener set through setListener.
 */
package com.lanraren.apps.ui.activity_buy_crypto;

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
import com.lanraren.apps.data.model.crypto.CryptoBuyHistoryResponse;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

public final class CryptoBuyHistoryAdapter extends RecyclerView.Adapter<CryptoBuyHistoryAdapter.CryptoHistoryViewHolder> {

    /**
     * Used as given, without a copy. getItemCount and binding read it directly, so it must not be
     * null.
     */
    private List<CryptoBuyHistoryResponse> items;
    private final Context context;
    private int layoutId;
    /**
     * Must be set before any row is tapped, since the click handler calls it without a null check.
     */
    private CryptoItemClickListener listener;

    public CryptoBuyHistoryAdapter(List<CryptoBuyHistoryResponse> mDatasetxes, Context context) {
        this.layoutId = R.layout.item_topup_history;
        this.context = context;
        this.items = mDatasetxes;
    }

    public static interface CryptoItemClickListener {
        void onItemClick(CryptoBuyHistoryResponse data);
    }

    @Override public void onBindViewHolder(final CryptoHistoryViewHolder holder, int position) {
        final CryptoBuyHistoryResponse data = items.get(position);
        ((TextView)  holder.itemView.findViewById(ViewIds.tv_amount)).setText(data.getName());
        String coinName = data.getCryptoName();
        String trxId = data.getTransId();
        ((TextView)  holder.itemView.findViewById(ViewIds.tv_time)).setText(""+("Beli " + coinName + " | " + trxId));

        // Status matching ignores case. Success or filled use the hijau colour, cancelled uses
        // merah, and any other value, including null, uses gray_primary_dark.
        if ("success".equalsIgnoreCase(data.getStatus()) || ("filled".equalsIgnoreCase(data.getStatus())))             {
            ((TextView)  holder.itemView.findViewById(ViewIds.tv_status)).setTextColor(context.getResources().getColor(R.color.hijau));
        } else if ("cancelled".equalsIgnoreCase(data.getStatus())) {

            ((TextView)  holder.itemView.findViewById(ViewIds.tv_status)).setTextColor(context.getResources().getColor(R.color.merah));
        } else {
            ((TextView)  holder.itemView.findViewById(ViewIds.tv_status)).setTextColor(context.getResources().getColor(R.color.gray_primary_dark));
        }
        UtilExtensionsKt.setHtmlText((TextView)  holder.itemView.findViewById(ViewIds.tv_status), data.getStatus());
        ((LinearLayout)  holder.itemView.findViewById(ViewIds.ll_layout_detail)).setVisibility(View.VISIBLE);

        // Converts createdAt from yyyy-MM-dd HH:mm:ss to dd MMM yyyy. A null date clears the text
        // so that a recycled row does not keep an earlier item's date.
        if (data.getCreatedAt() != null) {
            ((TextView)  holder.itemView.findViewById(ViewIds.tv_date)).setText(data.getCreatedAt()  == null ? null : UtilExtensionsKt.formatDateIndonesian(data.getCreatedAt(),"yyyy-MM-dd HH:mm:ss","dd MMM yyyy"));
        } else {
            ((TextView)  holder.itemView.findViewById(ViewIds.tv_date)).setText(null);
        }
        ((RelativeLayout)  holder.itemView.findViewById(ViewIds.rl_item)).setOnClickListener(view -> {
            this.listener.onItemClick(data);
        });
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView attaches the row itself.
     */
    @Override public CryptoHistoryViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        View view = (LayoutInflater.from(parent.getContext())).inflate(this.layoutId, parent, false);
        return new CryptoHistoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
    public void setListener(CryptoItemClickListener listener) {
        this.listener = listener;
    }

    public final class CryptoHistoryViewHolder extends RecyclerView.ViewHolder {

        public CryptoHistoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
