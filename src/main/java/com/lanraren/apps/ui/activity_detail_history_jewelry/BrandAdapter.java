/*
 * Shows a list of brands, one row each, with the brand name, invoice number, shipping provider,
 * tracking number and shipping status. Each row also holds a nested vertical list of that brand's
 * products. Every bind gives that nested list a new ProductItemAdapter, so the product rows are
 * drawn by that adapter. All rows use one fixed layout, and the row count is the size of the list
 * passed in.
 */
package com.lanraren.apps.ui.activity_detail_history_jewelry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.data.model.jewelry.BrandItem;

import java.util.List;

/**
 * Brand Adapter for Jewelry Detail
 */
public final class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> {

    /**
     * Stored as passed in, not copied, so later changes to the caller's list show up when rows are
     * next bound.
     */
    private List<BrandItem> brands;
    /**
     * Set once in the constructor; onCreateViewHolder ignores viewType, so every row uses this
     * layout.
     */
    private int layoutId;
    private final Context context;

    public BrandAdapter(List<BrandItem> mDatasetxes, Context context) {
        this.context = context;
        layoutId = R.layout.item_history_jewelry_detail_brand;
        this.brands = mDatasetxes;
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        BrandItem brandItem = brands.get(position);
        View v = holder.itemView;
        // The nested list is looked up on every bind; a recycled row gets a new layout manager and
        // adapter, so it never shows the products of the brand it held before.
        RecyclerView rvProductItem = v.findViewById(R.id.rv_product_item);
        rvProductItem.setLayoutManager(
                new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        );
        rvProductItem.setAdapter(new ProductItemAdapter(
                brandItem == null ? null : brandItem.getProductItems(),
                this.context));

        TextView tvBrand = v.findViewById(R.id.tv_brand);
        tvBrand.setText(brandItem.getBrandName());
        TextView tvInvoice = v.findViewById(R.id.tv_invoice);
        tvInvoice.setText(brandItem.getInvoiceNumber());
        TextView tvShippingProvider = v.findViewById(R.id.tv_shipping_provider);
        tvShippingProvider.setText(brandItem.getShippingProvider());
        TextView tvTrackingNo = v.findViewById(R.id.tv_tracking_no);
        tvTrackingNo.setText(brandItem.getTrackingNo());
        TextView tvShippingStatusText = v.findViewById(R.id.tv_shipping_status_text);
        tvShippingStatusText.setText(brandItem.getShippingStatusText());
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);

        return new BrandViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Row count follows the backing list exactly.
        return brands.size();
    }

    /**
     * Provide a reference to the type of views that you are using (custom ViewHolder)
     */
    public final class BrandViewHolder extends RecyclerView.ViewHolder {
        public BrandViewHolder(View itemView) {
            super(itemView);
        }
    }
}
