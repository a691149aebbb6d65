/*
 * Shows voucher marketplace entries as RecyclerView rows of item_voucher_marketplace, each with an
 * image and a name, and forwards row taps to a listener. The constructor stores the list.
 * onCreateViewHolder inflates each row, and onBindViewHolder loads the image, sets the name and
 * attaches a click handler for that entry. Unlike the history adapter, a null entry is tolerated:
 * the row gets a null image URL and a null name, and a tap on it passes null to the listener.
 * setListener must be called before the first tap.
 */
package com.lanraren.apps.ui.activity_voucher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.voucher.VoucherMarketplaceResponse;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VoucherMarketplaceAdapter extends RecyclerView.Adapter<VoucherMarketplaceAdapter.MarketplaceViewHolder> {
    /**
     * Unset until setListener; a tap before that throws from handleItemClick.
     */
    private OnMarketplaceItemClickListener listener;

    private int layoutId;

    /**
     * Stored by reference from the constructor and read on every bind and count.
     */
    private List<VoucherMarketplaceResponse> items;

    public VoucherMarketplaceAdapter(List<VoucherMarketplaceResponse> mDatasetxes) {
        Intrinsics.checkNotNullParameter(mDatasetxes, "mDatasetxes");
        this.layoutId = R.layout.item_voucher_marketplace;
        this.items = mDatasetxes;
    }

    public final class MarketplaceViewHolder extends RecyclerView.ViewHolder {
        public MarketplaceViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    @Override
    public MarketplaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(parent.getContext())
                .inflate(this.layoutId, parent, false);

        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new MarketplaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MarketplaceViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        List<VoucherMarketplaceResponse> list = this.items;
        Intrinsics.checkNotNull(list);
        // May be null; the lines below branch on that rather than failing.
        VoucherMarketplaceResponse responseData = list.get(position);

        View v = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(v, "holder.itemView");

        ImageView imageView = v.findViewById(ViewIds.img);
        // When the entry is null, a null URL is passed; the helper also receives ic_treasury as
        // the placeholder drawable.
        UtilExtensionsKt.loadImageWithPlaceholder(imageView, responseData == null ? null : responseData.getImageUrl(), R.drawable.ic_treasury);

        ((TextView) v.findViewById(ViewIds.tvName)).setText(responseData != null ? responseData.getName() : null);

        LinearLayout container = v.findViewById(ViewIds.llItem);
        // Set on every bind so a recycled row forwards the entry at its current position.
        container.setOnClickListener(vClick -> handleItemClick(this, responseData, vClick));
    }

    /**
     * The entry is not null-checked here, so a null list element reaches onItemClick as null.
     */
    private static final void handleItemClick(VoucherMarketplaceAdapter voucherMarketplaceAdapter, VoucherMarketplaceResponse responseData, View it) {
        Intrinsics.checkNotNullParameter(voucherMarketplaceAdapter, "this$0");
        OnMarketplaceItemClickListener listenerObj = voucherMarketplaceAdapter.listener;
        if (listenerObj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
        listenerObj.onItemClick(responseData);
    }

    @Override
    public int getItemCount() {
        List<VoucherMarketplaceResponse> list = this.items;
        Intrinsics.checkNotNull(list);
        return list.size();
    }

    public final void setListener(OnMarketplaceItemClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Null is rejected, and a later call replaces the earlier listener.
        this.listener = listener;
    }

    public interface OnMarketplaceItemClickListener {
        void onItemClick(VoucherMarketplaceResponse item);
    }
}
