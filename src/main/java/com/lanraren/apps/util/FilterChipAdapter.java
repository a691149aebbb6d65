/*
 * Adapts a list of (label, enabled) pairs into clickable MaterialCardView chips. Selection is
 * tracked by the last clicked item view and by an optional preselected position. Binding sets base
 * colours from the enabled flag and installs a checked-state listener that recolours the chip.
 * Binding the preselected position checks it and notifies clickListener at once, so the listener
 * must be assigned before the adapter is bound. Clicks go through onChipClicked, which may uncheck
 * the previous chip, toggle the current one and notify the listener.
 */
package com.lanraren.apps.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.lanraren.apps.R;

import java.util.List;

import kotlin.Pair;

public final class FilterChipAdapter extends RecyclerView.Adapter<FilterChipAdapter.ChipViewHolder> {
    private final Context context;
    /**
     * The item view of the most recently clicked or preselected chip. onChipClicked compares it
     * with the tapped view to find the previous chip.
     */
    private View selectedView;
    private final boolean singleChoice;
    private final boolean wrapped;
    private final boolean alwaysToggle;
    private final int selectedColorRes;
    /**
     * First is the chip label. Second marks whether the chip is enabled, and only enabled chips
     * react to clicks.
     */
    private List<Pair<String, Boolean>> items;
    /**
     * Null means no preselection. Otherwise the row at this position is checked and reported to
     * the listener each time it is bound.
     */
    private Integer selectedPosition;
    public OnChipClickListener clickListener;

    public final class ChipViewHolder extends RecyclerView.ViewHolder {
        private final MaterialCardView card;
        private final TextView label;
        public ChipViewHolder(View itemView) {
            super(itemView);
            card = (MaterialCardView) itemView.findViewById(R.id.cv);
            label = (TextView) itemView.findViewById(R.id.tvChips);
        }

        public final MaterialCardView getCard() {
            return card;
        }

        public final TextView getLabel() {
            return label;
        }
    }

    public interface OnChipClickListener {
        void onChipClick(int position);
    }

    public FilterChipAdapter(List<Pair<String, Boolean>> mDatasetxes, Context context,
            boolean singleChoice, boolean wrapped, boolean alwaysToggle, Integer selectedPosition, int selectedColorRes) {
        this.context = context;
        this.singleChoice = singleChoice;
        this.wrapped = wrapped;
        this.alwaysToggle = alwaysToggle;
        this.selectedColorRes = selectedColorRes;

        items = mDatasetxes;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public ChipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final int layoutId = wrapped
                ? R.layout.item_filter_chips_wrapped
                : R.layout.item_filter_chips;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ChipViewHolder(view);
    }

    public final void setClickListener(OnChipClickListener onChipClickListener) {
        clickListener = onChipClickListener;
    }

    /**
     * Only stores the value. It takes effect when rows are next bound, since no notify call is
     * made here.
     */
    public final void setSelectedPosition(Integer selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    @Override
    public void onBindViewHolder(final ChipViewHolder holder, final int position) {
        final Pair<String, Boolean> item = items.get(position);

        holder.getLabel().setText(item.getFirst());
        // The base colours are reset first so a recycled view does not keep the previous item's
        // colours.
        holder.getCard().setCardBackgroundColor(context.getResources().getColor(R.color.white));
        holder.getLabel().setTextColor(context.getResources().getColor(R.color.colorText2));

        holder.getCard().setOnClickListener(view -> onChipClicked(item, holder, this, position, view));

        if (item.getSecond()) {
            holder.getCard().setCardBackgroundColor(context.getResources().getColor(R.color.white));
            holder.getCard().setStrokeColor(context.getResources().getColor(selectedColorRes));
        } else {
            holder.getLabel().setTextColor(context.getResources().getColor(R.color.white));
            holder.getCard().setCardBackgroundColor(context.getResources().getColor(R.color.gray_soft_dark));
            holder.getCard().setStrokeColor(context.getResources().getColor(R.color.gray_soft_dark));
        }

        // The listener is installed before setChecked, so a check-state change made during binding
        // recolours the chip. If the recycled card already has the target state, no change occurs
        // and the colours above remain.
        holder.getCard().setOnCheckedChangeListener((MaterialCardView chip, boolean isChecked) -> onCheckedChanged(holder, this, chip, isChecked));

        if (selectedPosition != null && position == selectedPosition) {
            holder.getCard().setChecked(true);

            selectedView = holder.itemView;
            getClickListener().onChipClick(position);
        } else {
            holder.getCard().setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void assignClickListener(OnChipClickListener aClickListener) {
        setClickListener(aClickListener);
    }

    public final OnChipClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Does nothing for disabled items. For example, with alwaysToggle false, tapping an already
     * checked enabled chip at position 2 leaves it checked but still reports 2 to the listener.
     */
    private static final void onChipClicked(Pair item, ChipViewHolder holder, FilterChipAdapter adapter, int position, View view) {
        if ((Boolean) item.getSecond()) {
            if (!holder.itemView.equals(adapter.selectedView)) {
                View previous = adapter.selectedView;
                if (previous != null) {
                    boolean single = adapter.singleChoice;

                    // The previous chip is unchecked only when singleChoice is false. When it is
                    // true, the previous chip keeps its checked state.
                    if (!single && previous != null) {
                        MaterialCardView materialCardView = previous.findViewById(R.id.cv);
                        if (materialCardView != null) {
                            materialCardView.setChecked(false);
                        }
                        holder.getCard().setCardBackgroundColor(adapter.context.getResources().getColor(R.color.white));
                    }
                }
            }
            // With alwaysToggle every tap flips the chip. Without it a tap can only check the
            // chip, never uncheck it.
            if (adapter.alwaysToggle) {
                holder.getCard().toggle();
            } else if (!holder.getCard().isChecked()) {
                holder.getCard().toggle();
            }

            adapter.selectedView = holder.itemView;

            adapter.getClickListener().onChipClick(position);
        }
    }

    /**
     * Checked chips take the selected colour with white text. Unchecked chips return to white with
     * colorText2 text, including disabled chips whose grey fill came from binding.
     */
    private static final void onCheckedChanged(ChipViewHolder holder, FilterChipAdapter adapter, MaterialCardView chip, boolean isChecked) {
        if (isChecked) {
            holder.getCard().setCardBackgroundColor(adapter.context.getResources().getColor(adapter.selectedColorRes));
            holder.getLabel().setTextColor(adapter.context.getResources().getColor(R.color.white));
        } else {
            holder.getCard().setCardBackgroundColor(adapter.context.getResources().getColor(R.color.white));
            holder.getLabel().setTextColor(adapter.context.getResources().getColor(R.color.colorText2));
        }
    }
}
