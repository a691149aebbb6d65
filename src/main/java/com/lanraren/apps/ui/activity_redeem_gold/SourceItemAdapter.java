/*
 * Binds selectable gold source items into rows. Each row shows a radio-style selection state, an
 * image, regular and promotion prices, a low-stock note, an optional description and an expandable
 * detail section. Taps on a row's select area go to the listener given through setListener, which
 * must be set before the first tap; the adapter only reads the selection flag and never changes
 * it. Each row's expand state lives only in its own bind call, and the dashed separator is hidden
 * on the last row.
 */
package com.lanraren.apps.ui.activity_redeem_gold;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.minting.SourceItemResponse;
import com.lanraren.apps.util.UiUtils;
import com.lanraren.apps.util.UtilExtensionsKt;
import com.lanraren.apps.util.customview.ExpandableLayout;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SourceItemAdapter extends RecyclerView.Adapter<SourceItemAdapter.SourceItemViewHolder> {
    /**
     * May be null, which gives zero rows; entries may also be null and are then bound with null
     * image, price and text.
     */
    private List<SourceItemResponse> items;
    private int layoutResId;
    private OnSourceItemSelectedListener listener;

    public final void setListener(OnSourceItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Unlike the cart adapter, null entries here always count as rows.
        return items == null
                ? 0
                : items.size();
    }

    @Override
    public SourceItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutResId, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new SourceItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SourceItemViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<SourceItemResponse> list = items;
        Intrinsics.checkNotNull(list);
        final SourceItemResponse item = list.get(position);
        final View v = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(v, "holder.itemView");

        // Starts true on every bind, so the first tap on a freshly bound row flips it to false and
        // takes the expanding branch; rebinding resets this flag but not the layout's current
        // expansion.
        final Ref.BooleanRef isExpanded = new Ref.BooleanRef();
        isExpanded.element = true;

        // Only a Boolean true selection flag gives the gold border and the filled radio; false,
        // null or a null item gets the gray border and the empty radio.
        boolean isSelected = Intrinsics.areEqual(item != null ? item.isSelected() : null, true);
        if (isSelected) {
            ((LinearLayout) v.findViewById(ViewIds.itemContainerLayout))
                    .setBackground(UiUtils.getDrawable(holder.itemView.getContext(), R.drawable.bg_border_gold));
            ImageView radioButton = v.findViewById(ViewIds.itemRadioButton);
            Intrinsics.checkNotNullExpressionValue(radioButton, "v.itemRadioButton");
            UtilExtensionsKt.loadImage(radioButton, R.drawable.ic_radio_selected);
        } else {
            ((LinearLayout) v.findViewById(ViewIds.itemContainerLayout))
                    .setBackground(UiUtils.getDrawable(holder.itemView.getContext(), R.drawable.bg_border_gray_dark));
            ImageView radioButton = v.findViewById(ViewIds.itemRadioButton);
            Intrinsics.checkNotNullExpressionValue(radioButton, "v.itemRadioButton");
            UtilExtensionsKt.loadImage(radioButton, R.drawable.ic_radio);
        }

        ((LinearLayout) v.findViewById(ViewIds.selectItemLayout)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                OnSourceItemSelectedListener selectedListener = SourceItemAdapter.this.listener;
                if (selectedListener == null) {
                    // Throws, naming listener, if setListener was never called.
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                }

                // The listener runs before the radio is redrawn, so the radio shows whatever
                // isSelected holds after the listener returns; only the radio changes on a tap,
                // while the border follows the flag on the next bind.
                selectedListener.onItemSelected(position, item);
                if (Intrinsics.areEqual(item != null ? item.isSelected() : null, true)) {
                    ImageView radioButton = v.findViewById(ViewIds.itemRadioButton);
                    Intrinsics.checkNotNullExpressionValue(radioButton, "v.itemRadioButton");
                    UtilExtensionsKt.loadImage(radioButton, R.drawable.ic_radio_selected);
                } else {
                    ImageView radioButton = v.findViewById(ViewIds.itemRadioButton);
                    Intrinsics.checkNotNullExpressionValue(radioButton, "v.itemRadioButton");
                    UtilExtensionsKt.loadImage(radioButton, R.drawable.ic_radio);
                }
            }
        });
        ((LinearLayout) v.findViewById(ViewIds.expandButtonLayout)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // After the toggle, true hides the detail view, turns the arrow back to 0 degrees
                // over 200 ms and collapses the layout; false shows the detail view, turns the
                // arrow to 180 degrees and expands it.
                isExpanded.element = isExpanded.element ? false : true;
                if (isExpanded.element) {
                    UtilExtensionsKt.hide(v.findViewById(ViewIds.expandedView));
                    ((ImageView) v.findViewById(ViewIds.expandArrowImageView)).animate().rotation(0.0F).setDuration(200L).start();
                    ((ExpandableLayout) v.findViewById(ViewIds.expandableLayout)).collapse();
                } else {
                    UtilExtensionsKt.show2(v.findViewById(ViewIds.expandedView));
                    ((ImageView) v.findViewById(ViewIds.expandArrowImageView)).animate().rotation(180.0F).setDuration(200L).start();
                    ((ExpandableLayout) v.findViewById(ViewIds.expandableLayout)).expand(true);
                }

            }
        });

        ImageView sourceImageView = v.findViewById(ViewIds.sourceImageView);
        Intrinsics.checkNotNullExpressionValue(sourceImageView, "v.sourceImageView");
        String image;
        if (item == null) {
            image = null;
        } else {
            image = item.getImage();
        }

        UtilExtensionsKt.loadImage(sourceImageView, image);
        // Without a true promotion flag, the single price goes into the promotion price view and
        // the regular price view and promotion badge are hidden; with it, the regular and
        // promotion prices are both shown along with the badge.
        if (!Intrinsics.areEqual(item != null ? item.isPromo() : null, true)) {
            TextView promoPriceTextView = v.findViewById(ViewIds.promoPriceTextView);
            Intrinsics.checkNotNullExpressionValue(promoPriceTextView, "v.promoPriceTextView");
            String price;
            if (item == null) {
                price = null;
            } else {
                price = item.getPrice();
            }

            UtilExtensionsKt.setHtmlText(promoPriceTextView, price);
            UtilExtensionsKt.hide((TextView) v.findViewById(ViewIds.priceTextView));
            UtilExtensionsKt.hide((ImageView) v.findViewById(ViewIds.promoImageView));
        } else {
            // Reaching this branch means item is non-null, since its flag compared equal to true.
            TextView priceTextView = v.findViewById(ViewIds.priceTextView);
            Intrinsics.checkNotNullExpressionValue(priceTextView, "v.priceTextView");
            UtilExtensionsKt.show2(priceTextView);
            String price = item.getPrice();
            UtilExtensionsKt.setHtmlText(priceTextView, price);
            priceTextView = (TextView) v.findViewById(ViewIds.promoPriceTextView);
            Intrinsics.checkNotNullExpressionValue(priceTextView, "v.promoPriceTextView");
            price = item.getPromotionPrice();
            UtilExtensionsKt.setHtmlText(priceTextView, price);
            UtilExtensionsKt.show2((ImageView) v.findViewById(ViewIds.promoImageView));
        }

        if ((item == null ? null : item.getStock()) != null) {
            Integer stock = item.getStock();
            Intrinsics.checkNotNull(stock);
            // Only stock below 10 shows the note, which gives stock minus quantity: stock 8 with
            // quantity 3 shows Tersisa 5 Buah. A null quantity makes checkNotNull throw, and a
            // null stock or a stock of 10 or more leaves the view as it is.
            if (stock.intValue() < 10) {
                UtilExtensionsKt.show2((TextView) v.findViewById(ViewIds.stockTextView));
                TextView stockTextView = v.findViewById(ViewIds.stockTextView);
                StringBuilder text = new StringBuilder();
                Integer currentStock = item.getStock();
                Intrinsics.checkNotNull(currentStock);
                int stockValue = currentStock;
                Integer quantity = item.getQuantity();
                Intrinsics.checkNotNull(quantity);
                stockTextView.setText((CharSequence) text.append("Tersisa ").append(stockValue - quantity).append(" Buah").toString());
            }
        }

        // A null description leaves the text view as it is.
        if ((item == null ? null : item.getDescription()) != null) {
            TextView descriptionTextView = v.findViewById(ViewIds.descriptionTextView);
            Intrinsics.checkNotNullExpressionValue(descriptionTextView, "v.descriptionTextView");
            String description = item.getDescription();
            UtilExtensionsKt.setHtmlText(descriptionTextView, description);
        }

        // The dashed separator is hidden on the last item, or on every item when the list has fewer than two.
        Integer itemCount;
        if (items == null) {
            itemCount = null;
        } else {
            itemCount = items.size();
        }

        // items cannot be null here, because list.get above already succeeded on it.
        Intrinsics.checkNotNull(itemCount);
        // With 3 items, positions 0 and 1 return early and keep the separator while position 2
        // hides it; with 1 item, position 0 hides it. This check comes last because of the early
        // return.
        if (itemCount >= 2) {
            Integer lastCount = null;
            if (items != null) {
                lastCount = items.size();
            }

            Intrinsics.checkNotNull(lastCount);
            if (position != lastCount - 1) {
                return;
            }
        }

        UtilExtensionsKt.hide((ImageView) v.findViewById(ViewIds.dashDashImageView));
    }

    /**
     * The row layout is fixed to the source item layout, and the list is kept as passed, even when
     * null.
     */
    public SourceItemAdapter(List<SourceItemResponse> items) {
        super();
        this.items = items;
        this.layoutResId = R.layout.item_redeem_gold_source_item;
    }

    public final class SourceItemViewHolder extends RecyclerView.ViewHolder {
        public SourceItemViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    /**
     * Receives the bound position and the item, which may be null, each time a row's select area
     * is tapped.
     */
    public interface OnSourceItemSelectedListener {
        void onItemSelected(final int position, SourceItemResponse item);
    }
}
