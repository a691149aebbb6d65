/*
 * Keeps the one selected amount inside the adapter and decides each row by comparing its default
 * amount with it, not by position, so two rows with equal amounts light up together. A tap updates
 * selectedAmount, rebinds every row and only then calls the listener, which may be absent.
 */
package com.lanraren.apps.ui.activity_buy_gold;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.lanraren.apps.R;
import com.lanraren.apps.data.model.calculate.NominalSuggestionResponse;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

/**
 * Quick-amount chips: one card per suggested amount, showing its active text when its amount is the
 * selected one and its non-active text otherwise. A tap selects the chip (or clears it when it was
 * selected) and reports the position, the new state and the chip's amount to the listener.
 */
public final class NominalChipAdapter extends RecyclerView.Adapter<NominalChipAdapter.ChipViewHolder> {
    private final Context context;
    private final List<NominalSuggestionResponse> suggestions;
    /**
     * Null means no chip is selected; the caller can start with one selected through the
     * constructor.
     */
    private Double selectedAmount;
    private ChipClickListener clickListener;

    public NominalChipAdapter(List<NominalSuggestionResponse> suggestions, Context context, Double selectedAmount) {
        this.suggestions = suggestions;
        this.context = context;
        this.selectedAmount = selectedAmount;
    }

    public interface ChipClickListener {
        void onChipClicked(int position, boolean isSelected, String selectedChipAmount);
    }

    public final void setClickListener(ChipClickListener listener) {
        clickListener = listener;
    }

    /**
     * Same as setClickListener; a later call replaces the earlier listener.
     */
    public final void attachClickListener(ChipClickListener listener) {
        setClickListener(listener);
    }

    @Override
    public ChipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChipViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nominal_chips, parent, false));
    }

    @Override
    public void onBindViewHolder(ChipViewHolder holder, int position) {
        NominalSuggestionResponse item = suggestions.get(position);
        // A null default amount is never shown as selected, even while selectedAmount is also
        // null.
        boolean selected = item.getDefaultAmount() != null && item.getDefaultAmount().equals(selectedAmount);
        holder.card.setChecked(selected);
        holder.card.setCardBackgroundColor(context.getResources().getColor(selected ? R.color.bitu_tua : R.color.white));
        UtilExtensionsKt.setHtmlTextSimple(holder.label, selected ? item.getActiveText() : item.getInActiveText());
        holder.card.setOnClickListener(view -> {
            // Position is read when tapped, since the row may have moved since binding;
            // NO_POSITION means it is being removed and the tap is dropped.
            int at = holder.getAdapterPosition();
            if (at == RecyclerView.NO_POSITION) return;
            Double amount = suggestions.get(at).getDefaultAmount();
            // Example: with 50000.0 selected, tapping that chip gives false and clears the
            // selection; tapping a 100000.0 chip gives true and selects 100000.0.
            boolean nowSelected = !(amount != null && amount.equals(selectedAmount));
            selectedAmount = nowSelected ? amount : null;
            // Rebinding all rows removes the highlight from the chip selected before.
            notifyDataSetChanged();
            if (clickListener != null) {
                // The amount is sent as Double text, so 50000.0 becomes "50000.0"; a null amount
                // sends null.
                clickListener.onChipClicked(at, nowSelected, amount == null ? null : String.valueOf(amount));
            }
        });
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    public static final class ChipViewHolder extends RecyclerView.ViewHolder {
        final MaterialCardView card;
        final TextView label;

        ChipViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.cv);
            label = itemView.findViewById(R.id.tvChips);
        }
    }
}
