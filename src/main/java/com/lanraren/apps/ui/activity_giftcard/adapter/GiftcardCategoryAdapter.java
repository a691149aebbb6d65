/*
 * RecyclerView adapter that shows one card per GiftcardCategoryResponse, with thumbnail, title and
 * description, and turns a card click into a hashed-id callback. GiftcardCategoryFragment builds
 * it with the loaded list, sets the listener and attaches it. A click then flows from the card's
 * listener through handleCategoryClick to OnCategoryClickListener.onCategoryClick.
 */
package com.lanraren.apps.ui.activity_giftcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.giftcard.category.GiftcardCategoryResponse;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;
import java.util.Objects;

public final class GiftcardCategoryAdapter extends RecyclerView.Adapter<GiftcardCategoryAdapter.CategoryViewHolder> {
    private int layoutId;
    private final Context context;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so later
     * changes to the caller's list show only after a notify call.
     */
    private List<GiftcardCategoryResponse> items;
    private GiftcardCategoryAdapter.OnCategoryClickListener listener;

    /**
     * Requires a non-null hashed id and throws NullPointerException otherwise;
     * setOnCategoryClickListener must have been called before any card is clicked.
     */
    private static final void handleCategoryClick(GiftcardCategoryAdapter adapter, GiftcardCategoryResponse data, View it) {
        GiftcardCategoryAdapter.OnCategoryClickListener listener = adapter.listener;
        String hashedId = data.getHashedId();
        Objects.requireNonNull(hashedId);
        listener.onCategoryClick(hashedId);
    }

    @Override
    public void onBindViewHolder(GiftcardCategoryAdapter.CategoryViewHolder holder, int position) {
        GiftcardCategoryResponse data = this.items.get(position);
        View v = holder.itemView;
        ImageView imgCategory = v.findViewById(ViewIds.imgCategory);
        UtilExtensionsKt.loadImage(imgCategory, data.getThumbnail());
        ((TextView) v.findViewById(ViewIds.tvTitle)).setText(data.getTitle());
        ((TextView) v.findViewById(ViewIds.tvDescription)).setText(data.getDescription());
        // A new click listener is set on every bind, so a click refers to the item bound at this
        // position and not to the old item of a recycled row.
        final GiftcardCategoryAdapter adapter = this;
        ((CardView) v.findViewById(ViewIds.cvCategory)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                GiftcardCategoryAdapter.handleCategoryClick(adapter, data, it);
            }
        });
    }

    @Override
    public GiftcardCategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the root layout params of item_giftcard_category apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
        return new GiftcardCategoryAdapter.CategoryViewHolder(view);
    }

    public final void setOnCategoryClickListener(GiftcardCategoryAdapter.OnCategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public GiftcardCategoryAdapter(List<GiftcardCategoryResponse> mDatasetxes, Context context) {
        super();
        this.context = context;
        this.layoutId = R.layout.item_giftcard_category;
        this.items = mDatasetxes;
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(String hashedId);
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CategoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
