/*
 * Shows payment categories in a RecyclerView, one inflated item_payment_method row per entry. The
 * caller passes the list at construction and registers a CategoryItemListener through setListener.
 * onBindViewHolder fills each row's title, image, availability shading and optional HTML message,
 * then wires the row's click to that listener with the bound position. The list is held by
 * reference, so counts and binds read whatever it holds at that moment.
 */
package com.lanraren.apps.ui.activity_buy_gold.l1;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.payment.PaymentCategory;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

public final class PaymentCategoryAdapter extends RecyclerView.Adapter<PaymentCategoryAdapter.CategoryViewHolder> {
    private final Activity context;
    /**
     * Every row uses this layout, since onCreateViewHolder ignores viewType.
     */
    private int layoutId = R.layout.item_payment_method;
    private List<PaymentCategory> categories;

    /**
     * The click handler calls this without a check, so setListener has to run before any row can
     * be tapped.
     */
    private CategoryItemListener listener;

    public PaymentCategoryAdapter(List<PaymentCategory> categoryList, Activity context) {
        this.context = context;
        categories = categoryList;
    }

    public void setListener(CategoryItemListener listener){
        this.listener = listener;
    }

    @Override
    public PaymentCategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutId, parent, false);
        return new CategoryViewHolder(view);
    }

    /**
     * Receives the adapter position that was bound to the tapped row.
     */
    public interface CategoryItemListener{
        void onItemClick(int position);
    }

    @Override
    public void onBindViewHolder(PaymentCategoryAdapter.CategoryViewHolder holder, int position) {
        PaymentCategory data = categories.get(position);

        View v = holder.itemView;

        ((TextView) v.findViewById(ViewIds.txTitle)).setText(data != null ? data.getName() : null);

        UtilExtensionsKt.loadImage((ImageView) v.findViewById(ViewIds.img),data.getImage());

        // Unavailable categories stay visible but are dimmed to 0.7, and available ones are drawn
        // at 1.0. Both branches set the alpha, so a recycled row never keeps the previous entry's
        // shading. The row remains clickable in either state.
        if (data.getStatus()) {
            ((LinearLayout) v.findViewById(ViewIds.llMethod)).setAlpha(1.0f);
        } else {
            ((LinearLayout) v.findViewById(ViewIds.llMethod)).setAlpha(0.7f);
        }

        // A null or empty message hides txMinimum. Otherwise the message is rendered as HTML and
        // the view is made visible again, which is needed because an earlier bind may have hidden
        // this recycled row.
        if (data.getCategoryMessage() == null || data.getCategoryMessage().length() == 0) {
            ((TextView) v.findViewById(ViewIds.txMinimum)).setVisibility(View.GONE);
        } else {
            UtilExtensionsKt.setHtmlText((TextView) v.findViewById(ViewIds.txMinimum),data.getCategoryMessage());
            ((TextView) v.findViewById(ViewIds.txMinimum)).setVisibility(View.VISIBLE);
        }

        ((LinearLayout) v.findViewById(ViewIds.llMetodePembelian)).setOnClickListener(view -> {
            // The position is captured at bind time, so the listener gets the index this row had
            // when it was last bound.
            listener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size of the live list passed to the constructor.
        return categories.size();
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {

        public CategoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
