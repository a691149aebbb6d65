/*
 * Shows percentage buttons in a RecyclerView. A selected button gets white text on a purple
 * border; any other button gets gray text on a gray border. A tap on a button's container goes to
 * the listener together with the adapter, the whole list and the bound position. The adapter never
 * calls a notify method, so any change in selection is redrawn only after the listener or caller
 * refreshes it. setListener must be called before the first click, or that click throws.
 */
package com.lanraren.apps.ui.activity_jamimas_start;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.jamimas.PercentageButton;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PercentageAdapter extends RecyclerView.Adapter<PercentageAdapter.PercentageViewHolder> {
    private final Context context;
    /**
     * The layout inflated for every row; the constructor sets it to item_percentage_button.
     */
    private int layoutId;
    /**
     * The constructor stores the caller's list reference, so later edits to that list appear at
     * the next count or bind.
     */
    private List<PercentageButton> items;
    private PercentageClickListener listener;

    public PercentageAdapter(List<PercentageButton> mDatasetxes, Context context) {
        Intrinsics.checkNotNullParameter(mDatasetxes, "mDatasetxes");
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.layoutId = R.layout.item_percentage_button;
        this.items = mDatasetxes;
    }

    @Override
    public void onBindViewHolder(PercentageViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNull(items);
        // Selection state lives on each PercentageButton, so a button is restyled only when it is
        // bound again after its isSelected value changes.
        PercentageButton data = items.get(position);
        View itemView = holder.itemView;
        ((TextView)itemView.findViewById(ViewIds.percentageName)).setText(data.getName());
        // Each branch sets both the text color and the background because holders are recycled; if
        // a branch skipped one of them, a row could keep the previous row's style.
        if (data.isSelected()) {
            itemView = holder.itemView;
            ((TextView)itemView.findViewById(ViewIds.percentageName))
                    .setTextColor(this.context.getResources().getColor(R.color.white));
            itemView = holder.itemView;
            ((LinearLayoutCompat)itemView.findViewById(ViewIds.percentageButton))
                    .setBackground(this.context.getResources().getDrawable(R.drawable.bg_border_purple_primary_round));
        } else {
            itemView = holder.itemView;
            ((TextView)itemView.findViewById(ViewIds.percentageName))
                    .setTextColor(this.context.getResources().getColor(R.color.gray_primary));
            itemView = holder.itemView;
            ((LinearLayoutCompat)itemView.findViewById(ViewIds.percentageButton))
                    .setBackground(this.context.getResources().getDrawable(R.drawable.bg_border_gray_primary_round));
        }

        // Each bind attaches a new click listener, replacing the one left from the holder's
        // previous row.
        itemView = holder.itemView;
        ((LinearLayoutCompat)itemView.findViewById(ViewIds.percentageButton))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // The listener is read at click time, so it may be set after binding,
                        // provided it is set before any click.
                        PercentageClickListener clickListener = listener;
                        if (clickListener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("listener");
                        }

                        clickListener.onPercentageClick(PercentageAdapter.this, items, position);
                    }
                });
    }

    @Override
    public PercentageAdapter.PercentageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new PercentageAdapter.PercentageViewHolder(view);
    }

    public final void setListener(PercentageClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        Intrinsics.checkNotNull(items);
        return items.size();
    }

    public final class PercentageViewHolder extends RecyclerView.ViewHolder {
        public PercentageViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    public interface PercentageClickListener {
        void onPercentageClick(PercentageAdapter adapter,
                               List<PercentageButton> items, int position);
    }
}
