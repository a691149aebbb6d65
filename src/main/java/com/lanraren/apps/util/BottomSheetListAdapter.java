/*
 * Binds a list of bottom-sheet rows into a RecyclerView, one row layout per item. Each row shows a
 * title, an optional image and an optional description. A boolean status dims disabled rows and
 * blocks clicks on them. Clicks on enabled rows go to a single listener set through setListener,
 * together with the item and its position.
 */
package com.lanraren.apps.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.BottomsheetListData;

import java.util.List;

public final class BottomSheetListAdapter extends RecyclerView.Adapter<BottomSheetListAdapter.ViewHolder> {
    private final Context context;
    private List<BottomsheetListData> items;
    private OnItemClickListener listener;
    private int layoutId;

    public BottomSheetListAdapter(List<BottomsheetListData> mDatasetxes, Context context) {
        this.context = context;
        this.layoutId = R.layout.item_bottomsheet_list;

        // The list is held by reference, so later changes to it appear only after the adapter is
        // notified.
        items = mDatasetxes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Must be called before an enabled row is tapped, because the click handler calls the listener
     * without a null check.
     */
    public final void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final BottomsheetListData item = items.get(position);


        View root = holder.itemView;

        ((TextView) root.findViewById(ViewIds.tvTitle)).setText(item.getTitle());

        // A null or empty image string removes the image view through gone. Otherwise the image is
        // loaded and shown again, which matters when a row recycled from an imageless item is
        // reused.
        if (item.getImage() == null || item.getImage().length() == 0) {
            UtilExtensionsKt.gone((ImageView) holder.itemView.findViewById(ViewIds.img));
        } else {
            ImageView imgItem = holder.itemView.findViewById(ViewIds.img);
            UtilExtensionsKt.loadImage(imgItem, item.getImage());
            UtilExtensionsKt.show((ImageView) holder.itemView.findViewById(ViewIds.img));
        }

        // An empty description uses hide rather than the gone used for the image. A recycled row
        // is shown again whenever the new item has text.
        if (item.getDesc() == null || item.getDesc().length() == 0) {
            UtilExtensionsKt.hide((TextView) holder.itemView.findViewById(ViewIds.tvDesc));
        } else {
            UtilExtensionsKt.show((TextView) holder.itemView.findViewById(ViewIds.tvDesc));
            TextView tvItemDesc = holder.itemView.findViewById(ViewIds.tvDesc);
            UtilExtensionsKt.showText(tvItemDesc, item.getDesc());
        }

        // Disabled items stay visible at 60% opacity instead of being removed.
        if (item.getStatus()) {
            ((LinearLayout) holder.itemView.findViewById(ViewIds.layoutItem)).setAlpha(1f);
        } else {
            ((LinearLayout) holder.itemView.findViewById(ViewIds.layoutItem)).setAlpha(0.6f);
        }

        ((LinearLayout) root.findViewById(ViewIds.layoutItem)).setOnClickListener(v -> {
            // Status is checked again at click time. A disabled row still receives the click but
            // does nothing. The position passed is the one captured at bind time.
            if (item.getStatus()) {
                listener.onItemClick(item, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(BottomsheetListData item, int position);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
