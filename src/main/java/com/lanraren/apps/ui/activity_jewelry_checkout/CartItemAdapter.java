/*
 * RecyclerView adapter that lists the items of one cart group on the checkout screen, with one
 * item_checkout_item row per CartItem. JewelryCartAdapter creates a new instance each time it
 * binds a group row and passes in that group's item list. onBindViewHolder finds every view
 * through the row's findViewById. It tolerates a null item or null fields, hiding the note and
 * promotion price views when they have nothing to show. The list itself must be non-null, because
 * both onBindViewHolder and getItemCount check it with checkNotNull.
 */
package com.lanraren.apps.ui.activity_jewelry_checkout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.jewelry.CartItem;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CartItemAdapter extends RecyclerView.Adapter<CartItemAdapter.CartItemViewHolder> {
    /**
     * The caller's list is stored by reference, so later changes to it appear only after the
     * adapter is notified.
     */
    private List<CartItem> items;
    private final Activity context;
    /**
     * Fixed to item_checkout_item in the constructor, and used by onCreateViewHolder.
     */
    private int layoutRes;
    private String placeholder;

    public CartItemAdapter(List<CartItem> mDatasetxes, Activity activity) {
        this.layoutRes = R.layout.item_checkout_item;
        this.placeholder = "";
        this.items = mDatasetxes;
        context = activity;
    }

    @Override
    public CartItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutRes, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CartItemViewHolder(view);
    }

    public void onBindViewHolder(CartItemViewHolder cartViewHolder, int position) {
        Intrinsics.checkNotNullParameter(cartViewHolder, "holder");
        List<CartItem> jewelryCartResponseList = this.items;
        Intrinsics.checkNotNull(jewelryCartResponseList);
        CartItem data = jewelryCartResponseList.get(position);
        View v = cartViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(v, "holder.itemView");

        // The note view is hidden for a null item, a null note or an empty note. A note of ""
        // hides it, while any non-empty note shows it, and its text is set near the end of this
        // method.
        if (data == null || data.getUserNote() == null || data.getUserNote().length() == 0) {
            UtilExtensionsKt.hide((TextView)v.findViewById(ViewIds.tvUserNote));
        } else {
            UtilExtensionsKt.show2((TextView)v.findViewById(ViewIds.tvUserNote));
        }

        // promo is false when the item or its promotion is missing.
        Boolean promo = data != null && data.getPromotion() != null ? data.getPromotion().isPromo() : Boolean.FALSE;
        Intrinsics.checkNotNull(promo);
        // The price view is looked up again and null-checked before each use, so a row layout
        // without tvPromotionPrice is skipped instead of failing.
        if (promo) {
            if ( (TextView)v.findViewById(ViewIds.tvPromotionPrice) != null)
                UtilExtensionsKt.setHtmlText((TextView)v.findViewById(ViewIds.tvPromotionPrice), data.getPromotion() != null ? data.getPromotion().getPromotionPrice() : null);
            if ( (TextView)v.findViewById(ViewIds.tvPromotionPrice) != null)
                UtilExtensionsKt.show2((TextView)v.findViewById(ViewIds.tvPromotionPrice));
        } else {
            if ( (TextView)v.findViewById(ViewIds.tvPromotionPrice) != null)
                UtilExtensionsKt.hide((TextView)v.findViewById(ViewIds.tvPromotionPrice));
        }

        ImageView img = (ImageView)v.findViewById(ViewIds.img);
        Intrinsics.checkNotNullExpressionValue(img, "v.img");
        // Only the first image's path is loaded. A null item, a null or empty image list, or a
        // null first image passes null to loadImage.
        UtilExtensionsKt.loadImage(img, data != null && data.getImages() != null && !data.getImages().isEmpty() && data.getImages().get(0) != null ? data.getImages().get(0).getImagePath() : null);
        ((TextView)v.findViewById(ViewIds.tvName)).setText((CharSequence)(data == null ? null : data.getName()));
        ((TextView)v.findViewById(ViewIds.tvQty)).setText((CharSequence)("Qty : "+(data == null ? null : data.getQty())));
        ((TextView)v.findViewById(ViewIds.tvTotalPrice)).setText((CharSequence)(UtilExtensionsKt.formatRupiah(String.valueOf(data == null ? null : data.getTotalPrice()))));
        ((TextView)v.findViewById(ViewIds.tvUserNote)).setText((CharSequence)(data == null ? null : data.getUserNote()));
        ((TextView)v.findViewById(ViewIds.tvFinishingSize)).setText((CharSequence)((data == null ? null : data.getFinishing()) +" - "+(data == null ? null : data.getSize())));
    }

    public int getItemCount() {
        List<CartItem> jewelryList = this.items;
        Intrinsics.checkNotNull(jewelryList);
        return jewelryList.size();
    }

    /**
     * Holds no view references, so views are looked up on every bind.
     */
    public final class CartItemViewHolder extends RecyclerView.ViewHolder {
        public CartItemViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(CartItemAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }
}
