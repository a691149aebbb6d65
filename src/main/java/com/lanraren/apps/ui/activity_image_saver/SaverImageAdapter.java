/*
 * RecyclerView adapter that shows one image per SaverImageResponse and forwards a tap on that
 * image to an OnImageSelectedListener. The list and context are set in the constructor. The
 * listener must be set through setOnImageSelectedListener before any tap, because a tap with no
 * listener throws. Each row is inflated from item_image_saver, and binding loads the item's image
 * into the itemImage view and installs a fresh click handler that captures that item.
 */
package com.lanraren.apps.ui.activity_image_saver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.saver.SaverImageResponse;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SaverImageAdapter extends RecyclerView.Adapter<SaverImageAdapter.ImageViewHolder> {
    private final Context context;
    private List<SaverImageResponse> dataset;
    private OnImageSelectedListener listener;
    /**
     * The row layout; onCreateViewHolder inflates it with attachToRoot false, because RecyclerView
     * adds the row to the parent itself.
     */
    private int layoutId = R.layout.item_image_saver;

    public interface OnImageSelectedListener {
        void onImageSelected(SaverImageResponse saverImageResponse);
    }

    public SaverImageAdapter(List<SaverImageResponse> list, Context context) {
        Intrinsics.checkNotNullParameter(list, "mDatasetxes");
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.dataset = list;
    }

    /**
     * Static, with the adapter passed in explicitly. If no listener is set, the tap throws
     * UninitializedPropertyAccessException instead of being ignored, and a null item fails the
     * non-null check before the listener runs.
     */
    private static final void onImageClicked(SaverImageAdapter saverImageAdapter, SaverImageResponse saverImageResponse, View view) {
        Intrinsics.checkNotNullParameter(saverImageAdapter, "this$0");
        OnImageSelectedListener onImageSelectedListener = saverImageAdapter.listener;
        if (onImageSelectedListener != null) {
            Intrinsics.checkNotNull(saverImageResponse);
            onImageSelectedListener.onImageSelected(saverImageResponse);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
    }

    public final void setOnImageSelectedListener(OnImageSelectedListener onImageSelectedListener) {
        Intrinsics.checkNotNullParameter(onImageSelectedListener, "listener");
        this.listener = onImageSelectedListener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<SaverImageResponse> list = this.dataset;
        Intrinsics.checkNotNull(list);
        // A null element is allowed here: loadImage then receives null, but tapping that row
        // throws in onImageClicked.
        SaverImageResponse saverImageResponse = list.get(position);
        ImageView imageView = holder.itemView.findViewById(ViewIds.itemImage);
        if (imageView != null) {
            UtilExtensionsKt.loadImage(imageView, saverImageResponse == null ? null : saverImageResponse.getImage());
        }
        ((ImageView) holder.itemView.findViewById(ViewIds.itemImage)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Each bind replaces the click listener, so a recycled view reports the item it
                // shows now, not the one it showed before.
                SaverImageAdapter.onImageClicked(SaverImageAdapter.this, saverImageResponse, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        List<SaverImageResponse> list = this.dataset;
        Intrinsics.checkNotNull(list);
        // The count is the size of the list given to the constructor; a null list throws here.
        return list.size();
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(SaverImageAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }
}
