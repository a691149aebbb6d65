/*
 * Shows payment categories as rows, each a collapsible header over a nested list of that
 * category's payment methods. onCreateViewHolder inflates item_payment_category and records the
 * layout's initial expanded state as the default. onBindViewHolder sets the name, restores the
 * row's expanded state and builds a fresh PaymentMethodAdapter whose selections are passed on to
 * this adapter's CategorySelectionListener. Tapping a header flips the ExpandableLayout and stores
 * the result per adapter position, so recycled rows show the state chosen for the position they
 * now hold.
 */
package com.lanraren.apps.util.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.payment.PaymentCategory;
import com.lanraren.apps.data.model.payment.PaymentMethodResponse;
import com.lanraren.apps.util.customview.ExpandableLayout;

import java.util.List;

import kotlin.Pair;

public final class PaymentCategoryAdapter
        extends RecyclerView.Adapter<PaymentCategoryAdapter.CategoryViewHolder> {

    private final int layoutId;

    private final Context context;

    /**
     * Each pair holds the category whose name heads a row and the methods listed inside that row;
     * one row per pair.
     */
    private List<Pair<PaymentCategory, List<PaymentMethodResponse>>> categories;

    /**
     * Read at tap time inside the nested adapter's callback and called without a null check, so it
     * must be set before any method can be selected, though it may be set after binding.
     */
    private CategorySelectionListener listener;

    /**
     * Maps adapter position to the expanded flag last chosen by tapping; positions never tapped
     * fall back to defaultExpanded.
     */
    private final SparseBooleanArray expandedStates = new SparseBooleanArray();

    /**
     * Copied from each freshly inflated layout, so it holds the layout's initial expanded state;
     * binding always follows a creation, so it is set before it is read.
     */
    private boolean defaultExpanded;

    public PaymentCategoryAdapter(List<Pair<PaymentCategory, List<PaymentMethodResponse>>> mDatasetxes, Context context) {
        this.layoutId = R.layout.item_payment_category;

        this.context = context;

        this.categories = mDatasetxes;

    }

    /**
     * Looks up the ExpandableLayout inside the row view v rather than the clicked header, and sets
     * the negation of its state: a collapsed layout gives false ^ true = true and expands.
     */
    private static final void toggleExpanded(View v, View it) {
        ExpandableLayout current = v.findViewById(ViewIds.expandableLayout);
        boolean expanded = current.isExpanded() ^ true;
        ExpandableLayout target = v.findViewById(ViewIds.expandableLayout);
        target.setExpanded(expanded);
    }

    @Override
    public void onBindViewHolder(PaymentCategoryAdapter.CategoryViewHolder holder,
                                 int position) {
        Pair<PaymentCategory, List<PaymentMethodResponse>> mod = this.categories.get(position);
        View v = holder.itemView;
        TextView heading = v.findViewById(ViewIds.txCategoryName);
        // Next, the expanded flag is restored from expandedStates, e.g. a position never tapped
        // takes defaultExpanded.
        heading.setText(mod.getFirst().getName());
        ((ExpandableLayout) v.findViewById(ViewIds.expandableLayout)).setExpanded(
                this.expandedStates.get(position, this.defaultExpanded));
        // A new nested adapter on every bind ensures a recycled holder shows only the methods of
        // the category now bound to it.
        PaymentMethodAdapter mAdapter =
                new PaymentMethodAdapter(
                        mod.getSecond(), this.context);
        mAdapter.setListener(new PaymentMethodAdapter.PaymentMethodClickListener() {
            @Override
            public void onPaymentMethodSelected(PaymentMethodResponse paymentMethod) {
                // The field is read when a method is chosen, not when the row is bound, so a
                // listener replaced later is still the one notified.
                PaymentCategoryAdapter.CategorySelectionListener categoryListener = PaymentCategoryAdapter.this.listener;
                categoryListener.onPaymentMethodSelected(paymentMethod);
            }
        });
        ((RecyclerView) v.findViewById(ViewIds.rvPaymentMethods)).setLayoutManager(new
                LinearLayoutManager(this.context, 1, false));
        ((RecyclerView) v.findViewById(ViewIds.rvPaymentMethods)).setAdapter(
                mAdapter);
        ((LinearLayout) v.findViewById(ViewIds.layoutCategoryHeader)).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // The stored value is read back from the layout after toggling, and the
                        // key comes from getAdapterPosition() at click time, so a rebound holder
                        // records under its current position.
                        toggleExpanded(v, it);
                        expandedStates.put(holder.getAdapterPosition(),
                                ((ExpandableLayout) v.findViewById(ViewIds.expandableLayout)).isExpanded());
                    }
                });
    }

    @Override
    public PaymentCategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent,
                                                                        int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
        // Every creation overwrites defaultExpanded from the same layout resource, so the value
        // stays the same across holders.
        this.defaultExpanded = ((ExpandableLayout) view.findViewById(ViewIds.expandableLayout)).isExpanded();
        return new PaymentCategoryAdapter.CategoryViewHolder(view);
    }

    public final void setListener(PaymentCategoryAdapter.CategorySelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    public interface CategorySelectionListener {
        void onPaymentMethodSelected(PaymentMethodResponse paymentMethod);
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CategoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
