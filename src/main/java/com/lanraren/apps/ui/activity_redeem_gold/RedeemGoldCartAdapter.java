/*
 * Binds a list of gold source items into cart rows, each showing an image, the quantity followed
 * by Buah, and a price that is the promotion price when the item is flagged as a promotion.
 * Tapping a row whose item has a SKU passes that SKU to the listener given through setListener,
 * which must be set before the first such tap. The list may be null and may hold null entries; a
 * null entry still gets a row, bound with a null image and price and the text null Buah.
 */
package com.lanraren.apps.ui.activity_redeem_gold;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.minting.SourceItemResponse;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class RedeemGoldCartAdapter extends RecyclerView.Adapter<RedeemGoldCartAdapter.CartViewHolder> {
    private List<SourceItemResponse> items;
    private final RedeemGoldActivity context;
    private int layoutResId;
    private RedeemGoldCartAdapter.OnSkuClickListener listener;

    public final void setListener(OnSkuClickListener listner) {
        this.listener = listner;
    }

    @Override
    public int getItemCount() {
        int count;
        List<SourceItemResponse> list = this.items;
        // A null list, or an existing list whose filtered collection is empty, counts as empty here.
        boolean isEmpty = true;
        Collection collection;
        // filterNotNull always returns a list, so the count is zero only when every entry is null;
        // otherwise null entries still count, so [null, a, null] gives 3 while [null, null] gives
        // 0.
        if (list != null && ((collection = CollectionsKt.filterNotNull(list)) == null || !collection.isEmpty())) {
            isEmpty = false;
        }

        if (isEmpty) {
            count = 0;
        } else {
            List<SourceItemResponse> currentItems = this.items;
            Intrinsics.checkNotNull(currentItems);
            count = currentItems.size();
        }

        return count;
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutResId, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new RedeemGoldCartAdapter.CartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RedeemGoldCartAdapter.CartViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object isPromo;
        List<SourceItemResponse> list = this.items;
        Intrinsics.checkNotNull(list);
        final SourceItemResponse item = list.get(position);
        final View v = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(v, "holder.itemView");
        String price;
        if (item == null) {
            isPromo = null;
        } else {
            isPromo = item.isPromo();
        }

        // Only a Boolean true flag picks the promotion price; false, null or a null item falls
        // through to the regular price, or to null when the item is null.
        if (Intrinsics.areEqual(isPromo, true)) {
            if (item != null) {
                price = item.getPromotionPrice();
            } else {
                price = null;
            }
        } else if (item != null) {
            price = item.getPrice();
        } else {
            price = null;
        }

        ImageView sourceImageView = v.findViewById(ViewIds.sourceImageView);
        Intrinsics.checkNotNullExpressionValue(sourceImageView, "v.sourceImageView");
        String image;
        if (item == null) {
            image = null;
        } else {
            image = item.getImage();
        }

        UtilExtensionsKt.loadImage(sourceImageView, image);
        ((TextView) v.findViewById(ViewIds.quantityTextView)).setText((CharSequence) (String.valueOf(item != null ? item.getQuantity() : null) + " Buah"));
        TextView mintingPriceTextView = v.findViewById(ViewIds.mintingPriceTextView);
        Intrinsics.checkNotNullExpressionValue(mintingPriceTextView, "v.mintingPriceTextView");
        UtilExtensionsKt.setHtmlText(mintingPriceTextView, price);
        // The listener field is read at tap time, not at bind time, so setListener may be called
        // after binding as long as it comes before a tap on an item with a SKU; a null item or a
        // null SKU makes the tap do nothing.
        v.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                if (item != null) {
                    String sku = item.getSku();
                    if (sku != null) {
                        RedeemGoldCartAdapter.OnSkuClickListener skuListener = RedeemGoldCartAdapter.this.listener;
                        if (skuListener == null) {
                            // Throws UninitializedPropertyAccessException naming listener, so the
                            // call below never runs with a null listener.
                            Intrinsics.throwUninitializedPropertyAccessException("listener");
                        }

                        skuListener.onSkuClicked(sku);
                    }
                }

            }
        });
    }

    /**
     * The layout resource is fixed here to the cart row layout, and items is kept as given, even
     * when null.
     */
    public RedeemGoldCartAdapter(List<SourceItemResponse> items, RedeemGoldActivity context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.items = items;
        this.context = context;
        this.layoutResId = R.layout.item_redeem_gold_cart;
    }

    public final class CartViewHolder extends RecyclerView.ViewHolder {
        public CartViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    public interface OnSkuClickListener {
        void onSkuClicked(String sku);
    }
}
