/*
 * Binds JewelryResponse entries into cards showing a thumbnail, name, brand, price, stock-status
 * image and wishlist button, and passes card taps and wishlist toggles to one
 * OnJewelryActionListener. The holder keeps no view references, so each bind looks up every view
 * by id from ViewIds. The constructor flag shows or hides the wishlist button for all items, yet
 * its checked state and toggle handler are set either way. setListener must run before the first
 * tap or toggle, because both handlers read the listener field at event time.
 */
package com.lanraren.apps.ui.activity_jewelry_detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.jewelry.JewelryResponse;
import com.lanraren.apps.util.UtilExtensionsKt;
import com.varunest.sparkbutton.SparkButton;
import com.varunest.sparkbutton.SparkEventListener;

import java.util.List;

public final class JewelryAdapter extends RecyclerView.Adapter<JewelryAdapter.JewelryViewHolder> {
    private final Context context;
    private int layoutRes;
    private List<JewelryResponse> items;
    private OnJewelryActionListener listener;
    private final boolean wishlistEnabled;

    /**
     * Holds only the inflated row; onBindViewHolder finds the child views through itemView on each
     * bind.
     */
    public final class JewelryViewHolder extends RecyclerView.ViewHolder {
        public JewelryViewHolder(View view) {
            super(view);
        }
    }

    public interface OnJewelryActionListener {
        void onItemSelected(JewelryResponse jewelryResponse);

        /**
         * The position is the one captured when the row was bound, and checked is the button's new
         * state.
         */
        void onWishlistToggled(int position, boolean checked);
    }

    public JewelryAdapter(final List<JewelryResponse> mDatasetxes, Context context, boolean wishlistEnabled) {
        layoutRes = R.layout.item_jewelry_wrapped;
        this.context = context;
        this.wishlistEnabled = wishlistEnabled;
        this.items = mDatasetxes;
    }

    public void onBindViewHolder(@NonNull JewelryViewHolder holder, final int position) {
        // Thumbnail, name and brand tolerate a null entry, but later steps call the item directly
        // and setChecked always runs, so a null entry ends in a NullPointerException.
        final JewelryResponse item = this.items.get(position);
        ImageView imageView = holder.itemView.findViewById(ViewIds.ivThumbnail);
        // The image and text lookups are null-checked, so a layout lacking one of them still
        // binds; the card and wishlist lookups are not.
        if (imageView != null) UtilExtensionsKt.loadImage(imageView, item == null ? null : item.getThumbnailUrl());

        TextView textView = holder.itemView.findViewById(ViewIds.tvName);
        if (textView != null) textView.setText(item == null ? null : item.getName());

        TextView brandText = holder.itemView.findViewById(ViewIds.tvBrand);
        if (brandText != null) brandText.setText(item != null ? item.getBrandName() : null);

        TextView priceText = holder.itemView.findViewById(ViewIds.tvPrice);
        // The numeric price is turned into its decimal string before formatRupiah formats it.
        if (priceText != null) priceText.setText(UtilExtensionsKt.formatRupiah(String.valueOf(item.getPrice())));

        ImageView stockStatusImage = holder.itemView.findViewById(ViewIds.ivStockStatus);
        if (stockStatusImage != null)
            UtilExtensionsKt.loadImageWithPlaceholder(stockStatusImage, item.getStockStatus(), R.color.zxing_transparent);

        ((CardView) holder.itemView.findViewById(ViewIds.cvJewelry)).setOnClickListener(view -> JewelryAdapter.this.listener.onItemSelected(item));

        if (wishlistEnabled) {
            UtilExtensionsKt.show2((SparkButton) holder.itemView.findViewById(ViewIds.btnWishlist));
        } else{
            UtilExtensionsKt.hide((SparkButton) holder.itemView.findViewById(ViewIds.btnWishlist));
        }

        ((SparkButton) holder.itemView.findViewById(ViewIds.btnWishlist)).setChecked(item.isInWishlist());

        ((SparkButton) holder.itemView.findViewById(ViewIds.btnWishlist)).setEventListener(new SparkEventListener() {
            @Override
            public void onEventAnimationEnd(ImageView imageView, boolean checked) {}

            @Override
            public void onEvent(ImageView imageView, boolean checked) {
                listener.onWishlistToggled(position, checked);
            }

            @Override
            public void onEventAnimationStart(ImageView imageView, boolean checked) {}
        });
    }

    @NonNull
    public JewelryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new JewelryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutRes, viewGroup, false));
    }

    public void setListener(OnJewelryActionListener onJewelryActionListener) {
        this.listener = onJewelryActionListener;
    }

    public int getItemCount() {
        // Unlike the chip adapters, this has no null check: the list given to the constructor must
        // not be null.
        return items.size();
    }
}
