package com.lanraren.apps.ui.activity_detail_history_redeem;

import com.lanraren.apps.data.model.redeem.MintingFeeItem;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Quantity listener for the detail screen's fee adapter. All three callbacks do nothing, so
 * quantity changes and item selection have no effect here.
 */
public final class GramAdapterListener implements MintingFeeAdapter.QuantityListener {
    GramAdapterListener() {}

    @Override
    public void onQuantityIncreased(@NotNull MintingFeeAdapter listGramAdapter, @NotNull List<MintingFeeItem> data, int pos, boolean isIncreased) {
        // No action needed on this screen
    }

    @Override
    public void onItemSelected(@NotNull MintingFeeAdapter listGramAdapter, @NotNull List<MintingFeeItem> data, int pos, @NotNull MintingFeeAdapter.MintingFeeViewHolder holder) {
        // No action needed on this screen
    }

    @Override
    public void onQuantityDecreased(@NotNull MintingFeeAdapter listGramAdapter, @NotNull List<MintingFeeItem> data, int pos) {
        // No action needed on this screen
    }
}
