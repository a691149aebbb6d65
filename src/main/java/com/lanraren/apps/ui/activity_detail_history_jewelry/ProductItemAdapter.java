/*
 * Fills the product rows of one brand inside a brand row, using a checkout-item layout. Each row
 * shows the product image, name, price, quantity and an optional note. Binding hides the brand and
 * weight labels of that layout, which this list does not use. View holders keep their views
 * between binds, so each bind sets every view's visibility again.
 */
package com.lanraren.apps.ui.activity_detail_history_jewelry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.data.model.jewelry.ProductItems;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

/**
 * Product Item Adapter
 */
public final class ProductItemAdapter extends RecyclerView.Adapter<ProductItemAdapter.ProductViewHolder> {
    private List<ProductItems> items;
    private int layoutId;
    private final Context context;

    public ProductItemAdapter(List<ProductItems> mDatasetxes, Context context) {
        this.context = context;
        layoutId = R.layout.item_checkout_item;
        this.items = mDatasetxes;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        ProductItems productItems = items.get(position);
        View v = holder.itemView;
        TextView tvBrand = v.findViewById(R.id.tv_brand);
        UtilExtensionsKt.hide(tvBrand);
        // Both branches set the note label's visibility because a recycled row keeps its last
        // state. For example, a row shown with the note "Free box" and later reused for an item
        // with an empty note must be hidden again here.
        if (productItems == null || productItems.getNote() == null || productItems.getNote().isEmpty()) {
            TextView tvBonus = v.findViewById(R.id.tv_bonus);
            UtilExtensionsKt.hide(tvBonus);
        }else{
            TextView tvBonus = v.findViewById(R.id.tv_bonus);
            tvBonus.setText(productItems.getNote());
            UtilExtensionsKt.show(tvBonus);
        }
        TextView tvPrice = v.findViewById(R.id.tv_price);
        // The colour is set on every bind, so a reused layout always shows the price in
        // colorText2.
        tvPrice.setTextColor(context.getResources().getColor(R.color.colorText2));
        // The price is first turned into a string with String.valueOf, then formatted as Rupiah by
        // formatRupiah.
        tvPrice.setText(UtilExtensionsKt.formatRupiah(String.valueOf(productItems == null ? null : productItems.getPrice())));
        ImageView img = v.findViewById(R.id.img);
        UtilExtensionsKt.loadImage(img, productItems == null ? null : productItems.getProductImage());
        TextView tvTitle = v.findViewById(R.id.tv_title);
        tvTitle.setText(productItems == null ? null : productItems.getProductName());
        TextView tvStotk = v.findViewById(R.id.tv_stotk);
        // Quantity gets a fixed prefix, so a quantity of 2 reads "Qty : 2".
        tvStotk.setText("Qty : " + (productItems != null ? productItems.getQty() : null));
        TextView tvWeight = v.findViewById(R.id.tv_weight);
        // Hidden on every bind, so no row in this list shows the weight label.
        UtilExtensionsKt.hide(tvWeight);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);

        return new ProductViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Provide a reference to the type of views that you are using (custom ViewHolder)
     */
    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        public ProductViewHolder(View itemView) {
            super(itemView);
        }
    }
}
