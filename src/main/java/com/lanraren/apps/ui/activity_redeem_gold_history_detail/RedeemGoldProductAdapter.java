/*
 * Shows the products of one redeem source as rows of item_redeem_gold_summary_list_item. Each row
 * holds the quantity, the name and unit, an image, and an optional minting fee.
 */
package com.lanraren.apps.ui.activity_redeem_gold_history_detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.redeem.history.ProductsItem;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

public final class RedeemGoldProductAdapter extends RecyclerView.Adapter<RedeemGoldProductAdapter.ProductViewHolder> {
    private List<ProductsItem> products;
    /**
     * Kept from the constructor; the shown binding code reads items only from products.
     */
    private final RedeemGoldHistoryDetailActivity context;
    private int layoutId;

    public RedeemGoldProductAdapter(List<ProductsItem> products, RedeemGoldHistoryDetailActivity context) {
        super();
        this.products = products;
        this.context = context;
        this.layoutId = R.layout.item_redeem_gold_summary_list_item;
    }


    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        ProductsItem item =  products.get(position);
        View v = holder.itemView;

        TextView tvItemQty = v.findViewById(ViewIds.tvItemQty);
        // A quantity of 2 is shown as 2 Buah, and a name with unit 5 becomes the name followed by
        // - 5 Gr.
        tvItemQty.setText((item == null ? null : item.getQty()) + " Buah");

        TextView tvItemName = v.findViewById(ViewIds.tvItemName);
        tvItemName.setText((item == null ? null : item.getName()) + " - " + (item == null ? null : item.getUnit()) + " Gr");

        ImageView itemImageView = v.findViewById(ViewIds.itemImageView);
        UtilExtensionsKt.loadImage(itemImageView, item == null ? null : item.getImage());

        // The minting fee is only shown when the product has one.
        if(item != null && item.getMintingFee() != null){
            TextView tvItemPrice = v.findViewById(ViewIds.tvItemPrice);
            // The fee is turned into a string first, because formatRupiah takes its input as text.
            tvItemPrice.setText(UtilExtensionsKt.formatRupiah(String.valueOf(item.getMintingFee())));
            UtilExtensionsKt.show((TextView) v.findViewById(ViewIds.tvItemPrice));
        } else {
            // Hiding the fee explicitly matters because rows are recycled; a view that showed a
            // fee for an earlier product would otherwise keep that stale price.
            v.findViewById(ViewIds.tvItemPrice).setVisibility(View.GONE);
        }



    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public int getItemCount(){
        // Returns 0 when the list is null or holds only nulls; otherwise it returns the full size
        // with null entries counted. For example, [a, null] gives 2 while [null, null] gives 0, so
        // onBindViewHolder can still receive null items, which its null checks allow for.
        return this.products== null?0:(((Boolean) kotlin.collections.CollectionsKt.filterNotNull(products).isEmpty())?0:products.size());
    }

    public final class ProductViewHolder extends RecyclerView.ViewHolder {

        public ProductViewHolder(View itemView) {
            super(itemView);
        }
    }
}
