/*
 * Lists the sources of a redeem order, one item_redeem_gold_summary_source card per source, each
 * with a nested RecyclerView of its products driven by RedeemGoldProductAdapter. Binding fills in
 * the source name and subtotal, then hides the info, extra and divider sections and removes the
 * card elevation. After binding, only the name, the subtotal and the product list stay visible on
 * each card.
 */
package com.lanraren.apps.ui.activity_redeem_gold_history_detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.redeem.history.SourceItem;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

public final class RedeemGoldSourceAdapter extends RecyclerView.Adapter<RedeemGoldSourceAdapter.SourceViewHolder> {
    private List<SourceItem> items;
    private final RedeemGoldHistoryDetailActivity context;
    private int layoutId;

    public RedeemGoldSourceAdapter(List<SourceItem> items, RedeemGoldHistoryDetailActivity context) {
        super();
        this.items = items;
        this.context = context;
        this.layoutId = R.layout.item_redeem_gold_summary_source;
    }

    // Fills the nested product list of the source at the given position.
    private final void bindProductList(int position, View view) {

        // A new product adapter and a vertical LinearLayoutManager are built on every bind, so a
        // recycled card never keeps the products of the source it showed before. A null item gives
        // a null list, which the product adapter counts as empty.
        SourceItem item = this.items.get(position);
        RedeemGoldProductAdapter productAdapter = new RedeemGoldProductAdapter(item == null ? null : item.getProducts(), this.context);
        ((RecyclerView) view.findViewById(ViewIds.rvProducts)).setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)));
        ((RecyclerView) view.findViewById(ViewIds.rvProducts)).setAdapter((RecyclerView.Adapter)productAdapter);

    }

    @Override
    public void onBindViewHolder(SourceViewHolder holder,int position){
        SourceItem item = items.get(position);
        View v = holder.itemView;

        // The nested list is filled before the text fields; both steps read the same item at this
        // position.
        this.bindProductList(position, v);

        TextView tvShippingAddress = v.findViewById(ViewIds.tvShippingAddress);
        tvShippingAddress.setText(item == null ? null : item.getName());

        TextView tvSubTotal = v.findViewById(ViewIds.tvSubTotal);
        // A subtotal of 10 is shown as 10 Gram.
        tvSubTotal.setText((item != null ? item.getSubTotal() : null) + " Gram");

        UtilExtensionsKt.hide((LinearLayoutCompat) v.findViewById(ViewIds.llSourceInfo));
        UtilExtensionsKt.hide((LinearLayoutCompat) v.findViewById(ViewIds.llSourceExtra));
        UtilExtensionsKt.hide(v.findViewById(ViewIds.viewSourceDivider));

        CardView cvSourceContainer = v.findViewById(ViewIds.cvSourceContainer);
        // Setting the elevation to zero draws the card flat inside the detail screen instead of
        // raised.
        cvSourceContainer.setCardElevation(0.0F);

    }

    @Override
    public SourceViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
        return new SourceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts the same way as the product adapter: 0 for a null or all-null list, otherwise the
        // list size with nulls counted.
        return this.items == null?0:((Boolean) kotlin.collections.CollectionsKt.filterNotNull(items).isEmpty()? 0 : this.items.size());
    }

    public final class SourceViewHolder extends RecyclerView.ViewHolder {

        public SourceViewHolder(View itemView) {
            super(itemView);
        }
    }
}
