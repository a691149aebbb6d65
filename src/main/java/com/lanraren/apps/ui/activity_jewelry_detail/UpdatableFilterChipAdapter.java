/*
 * Shows ItemState entries as card chips with the same colouring and tap rules as
 * FilterChipAdapter, but lets the backing list be swapped and read back. A swap changes only the
 * reference; nothing is redrawn until the caller issues a RecyclerView notify call, and until then
 * taps keep reporting the positions from the last bind. Each holder keeps the layout's stroke
 * colour so that default and enabled chips can restore it after a grey disabled bind. setListener
 * must be called before the first tap on a non-disabled chip.
 */
package com.lanraren.apps.ui.activity_jewelry_detail;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.lanraren.apps.R;
import com.lanraren.apps.data.model.jewelry.ItemState;
import com.lanraren.apps.util.UiUtils;

import java.util.List;

public final class UpdatableFilterChipAdapter extends RecyclerView.Adapter<UpdatableFilterChipAdapter.ChipViewHolder> {

    /**
     * Replaced wholesale by updateItems; null counts as zero items.
     */
    private List<ItemState> items;
    private final Context context;
    private final int highlightColor;
    private final int spanCount;
    private ChipState currentState = ChipState.DEFAULT;

    private OnChipClickListener listener;

    public UpdatableFilterChipAdapter(final List<ItemState> list, final Context context,
                                      final int highlightColor, final int spanCount) {
        this.context = context;
        this.highlightColor = highlightColor;
        this.spanCount = spanCount;
        this.items = list;
    }

    @NonNull
    @Override
    public ChipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_filter_chips_wrapped, parent, false);
        return new ChipViewHolder(view);
    }

    // Replaces the backing list without notifying the adapter.
    public void updateItems(final List<ItemState> list) {
        // toString is called on the argument, so a null list throws here even though getItemCount
        // accepts null.
        Log.d("CHANGE_DATA", list.toString());
        this.items = list;
    }

    /**
     * Returns the held list itself, so edits made through it show up in later binds without
     * updateItems.
     */
    public List<ItemState> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull ChipViewHolder holder, int position) {
        final ItemState item = items.get(position);
        holder.label.setText(item.getLabel());
        // With a null state no styling runs and the recycled card keeps its old colours, but it
        // still becomes clickable.
        final ChipState state = item.getState();
        if (state != null) {
            switch (state) {
                case ENABLED:
                    bindEnabled(holder);
                    break;
                case DISABLED:
                    bindDisabled(holder);
                    break;
                case DEFAULT:
                    bindDefault(holder);
                    break;
            }
        }
        // Clearing the handler matters for recycled holders: without it, a chip that was enabled
        // before would keep its old click handler after turning disabled.
        if (item.getState() != ChipState.DISABLED)
            holder.card.setOnClickListener(newOnClickLister(position));
        else
            holder.card.setOnClickListener(null);
    }

    private void bindDefault(final ChipViewHolder holder) {
        holder.card.setCardBackgroundColor(UiUtils.getColor(context, R.color.white));
        holder.label.setTextColor(UiUtils.getColor(context, R.color.colorText2));
        holder.card.setStrokeColor(holder.defaultStrokeColor);
    }

    private void bindDisabled(final ChipViewHolder holder) {
        holder.label.setTextColor(UiUtils.getColor(context, R.color.white));
        holder.card.setCardBackgroundColor(UiUtils.getColor(context, R.color.gray_soft_dark));
        holder.card.setStrokeColor(UiUtils.getColor(context, R.color.gray_soft_dark));
    }

    private void bindEnabled(final ChipViewHolder holder) {
        holder.card.setCardBackgroundColor(UiUtils.getColor(context, highlightColor));
        holder.card.setStrokeColor(holder.defaultStrokeColor);
        holder.label.setTextColor(UiUtils.getColor(context, R.color.white));
    }

    /**
     * Captures the bound position, so after updateItems a tap reports the old index until the chip
     * is rebound.
     */
    private View.OnClickListener newOnClickLister(int position) {
        return view -> {
            listener.onChipClicked(position);
        };
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setListener(OnChipClickListener aClickListener) {
        this.listener = aClickListener;
    }

    public final class ChipViewHolder extends RecyclerView.ViewHolder {
        private final MaterialCardView card;
        private final TextView label;
        private final int defaultStrokeColor;

        public ChipViewHolder(@NonNull View itemView) {
            super(itemView);
            this.card = itemView.findViewById(R.id.cv);
            // Taken right after inflation, before any bind recolours the stroke.
            this.defaultStrokeColor = card.getStrokeColor();
            this.label = itemView.findViewById(R.id.tvChips);
        }

        public MaterialCardView getCard() {
            return card;
        }

        public TextView getLabel() {
            return label;
        }
    }

    public interface OnChipClickListener {
        void onChipClicked(int position);
    }
}
