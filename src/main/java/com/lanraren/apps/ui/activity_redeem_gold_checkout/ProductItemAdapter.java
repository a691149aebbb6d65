/*
 * Fills rows of the redeem summary layout with one product each: its minting fee passed through
 * formatRupiah, its image, a name line with the unit in grams and a quantity line. The list is
 * fixed at construction and is read only by position, with no click handling.
 */
package com.lanraren.apps.ui.activity_redeem_gold_checkout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.redeem.cart.ProductsItemResponse;
import com.lanraren.apps.util.UtilExtensionsKt;

import org.jetbrains.annotations.NotNull;

import java.util.List;

@SuppressLint("SetTextI18n")
public final class ProductItemAdapter extends RecyclerView.Adapter<ProductItemAdapter.ProductItemViewHolder> {

    private final Activity context;
    private List<ProductsItemResponse> items;
    private int layoutResId;

    /**
     * getItemCount calls size on this list, so it must not be null.
     */
    public ProductItemAdapter(@NotNull List<ProductsItemResponse> items, Activity context) {
        this.items = items;
        this.context = context;
        this.layoutResId = R.layout.item_redeem_gold_summary_list_item;
    }

    public final class ProductItemViewHolder extends RecyclerView.ViewHolder {
        public ProductItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public ProductItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new ProductItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductItemViewHolder holder, int position) {
        // A null entry is tolerated: each field then becomes null, so the name line reads null -
        // null Gr and the fee text given to formatRupiah is the string null.
        ProductsItemResponse response = items.get(position);
        View v = holder.itemView;

        // The fee view is passed to show on each bind, before its text is set.
        UtilExtensionsKt.show((TextView) v.findViewById(ViewIds.tvSummaryMintingFee));
        ((TextView) v.findViewById(ViewIds.tvSummaryMintingFee)).setText(UtilExtensionsKt.formatRupiah(String.valueOf(response == null ? null : response.getMintingFee())));

        // For a name Gold, a unit of 5 and a quantity of 2, the next lines show Gold - 5 Gr and 2
        // Buah.
        UtilExtensionsKt.loadImage((ImageView) v.findViewById(ViewIds.itemImageView), response == null ? null : response.getImage());
        ((TextView) v.findViewById(ViewIds.tvSummaryName)).setText((response == null ? null : response.getName()) + " - " + (response == null ? null : response.getUnit()) + " Gr");
        ((TextView) v.findViewById(ViewIds.tvSummaryQty)).setText((response == null ? null : response.getQuantity()) + " Buah");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
