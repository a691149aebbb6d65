/*
 * Shows gift card designs as a row of images, loading each design's image category into its item
 * and marking one selected position. Tapping an image tells the listener, records that position
 * and rebinds every item, so the chosen design is drawn fully opaque at 60dp square and the rest
 * at 0.6 alpha and 50dp. The listener has to be set with setOnDesignSelectedListener before the
 * first tap. The selection starts at position 0.
 */
package com.lanraren.apps.ui.activity_select_giftcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.giftcard.GiftCardDesignResponse;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

public final class GiftCardDesignAdapter extends RecyclerView.Adapter<GiftCardDesignAdapter.GiftCardDesignViewHolder> {

    private final Context context;
    /**
     * Kept by reference from the constructor, and onBindViewHolder indexes into it with the
     * adapter position.
     */
    private List<GiftCardDesignResponse> designs;
    private int layoutResId = R.layout.item_select_giftcard;
    private OnDesignSelectedListener listener;
    /**
     * Starting at 0 makes the first design look selected before any tap. Only one position is held
     * at a time.
     */
    private int selectedPosition = 0;

    public GiftCardDesignAdapter(List<GiftCardDesignResponse> mDatasetxes, Context context) {
        this.context = context;
        this.designs = mDatasetxes;
    }

    @Override
    public void onBindViewHolder(GiftCardDesignViewHolder holder, int position) {
        // Views are found by id on every bind because the holder keeps no references to them.
        ImageView imageView = holder.itemView.findViewById(ViewIds.giftCardImage);

        if (imageView != null) {
            // With a null list, loadImage receives a null image category instead of a design's
            // value.
            GiftCardDesignResponse design = designs != null ? designs.get(position) : null;
            UtilExtensionsKt.loadImage(imageView, design != null ? design.getImageCategory() : null);
        }

        ((ImageView) holder.itemView.findViewById(ViewIds.giftCardImage)).setOnClickListener(v -> {
            // The listener runs before selectedPosition changes, so inside the callback the
            // adapter still reports the previous selection. The position passed is the one
            // captured when this item was bound.
            listener.onDesignSelected(GiftCardDesignAdapter.this, designs, position);
            setSelectedPosition(position);
            // Every item is rebound, not only the tapped one, so the previously selected item also
            // shrinks back to 50dp and 0.6 alpha.
            notifyDataSetChanged();
        });
        // density converts dp to pixels. At density 2.0, 60dp becomes 120 px and 50dp becomes 100
        // px.
        float scale = context.getResources().getDisplayMetrics().density;
        // The selected design is shown opaque and larger than the others
        if (selectedPosition == position) {
            if (((MaterialCardView)holder.itemView.findViewById(ViewIds.giftCardFrame)) instanceof View) {
                ((MaterialCardView)holder.itemView.findViewById(ViewIds.giftCardFrame)).setAlpha(1.0f);
            }
            int pixels = (int) (60 * scale);
            ((MaterialCardView)holder.itemView.findViewById(ViewIds.giftCardFrame)).getLayoutParams().width = pixels;
            ((MaterialCardView)holder.itemView.findViewById(ViewIds.giftCardFrame)).getLayoutParams().height = pixels;
        }
        else {
            if (((MaterialCardView)holder.itemView.findViewById(ViewIds.giftCardFrame)) instanceof View) {
                ((MaterialCardView)holder.itemView.findViewById(ViewIds.giftCardFrame)).setAlpha(0.6f);
            }
            // The cast truncates. At density 1.5, 50 * 1.5 gives 75 px.
            int pixels = (int) (50 * scale);
            ((MaterialCardView)holder.itemView.findViewById(ViewIds.giftCardFrame)).getLayoutParams().width = pixels;
            ((MaterialCardView)holder.itemView.findViewById(ViewIds.giftCardFrame)).getLayoutParams().height = pixels;
        }
    }

    @Override
    public GiftCardDesignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new GiftCardDesignViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return designs.size();
    }

    public final void setOnDesignSelectedListener(OnDesignSelectedListener mListener) {
        this.listener = mListener;
    }

    /**
     * Only stores the index. The caller must notify the adapter before the new sizes and alpha
     * appear.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public final class GiftCardDesignViewHolder extends RecyclerView.ViewHolder{

        public GiftCardDesignViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the adapter, its full design list and the adapter position of the tapped image.
     */
    public interface OnDesignSelectedListener{
        void onDesignSelected(GiftCardDesignAdapter giftCardDesignAdapter, List<GiftCardDesignResponse> gcDesigns,
                              int imageCatNo);
    }
}
