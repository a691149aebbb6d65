/*
 * Lists payment methods in a RecyclerView, using the same item_payment_method row as the category
 * list. Each bind sets the method's name, photo, status shading and optional HTML message. It then
 * routes a row tap to the MethodItemListener set through setListener, passing the bound position.
 * The constructor's list is held by reference and read on every bind and count.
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
import com.lanraren.apps.data.model.payment.PaymentMethodResponse;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

public final class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.MethodViewHolder> {
    private final Activity context;
    private int layoutId = R.layout.item_payment_method;
    private List<PaymentMethodResponse> paymentMethods;

    /**
     * The click handler calls this directly, so it must be set before the first tap.
     */
    private MethodItemListener listener;

    public PaymentMethodAdapter(List<PaymentMethodResponse> methodList, Activity context) {
        this.context = context;
        paymentMethods = methodList;
    }

    public void setListener(MethodItemListener listener){
        this.listener = listener;
    }

    @Override
    public PaymentMethodAdapter.MethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutId, parent, false);
        return new MethodViewHolder(view);
    }

    /**
     * Callback for row taps, keyed by the adapter position of the tapped row.
     */
    public interface MethodItemListener{
        void onItemClick(int position);
    }

    @Override
    public void onBindViewHolder(PaymentMethodAdapter.MethodViewHolder holder, int position) {
        PaymentMethodResponse data = paymentMethods.get(position);

        View v = holder.itemView;

        ((TextView) v.findViewById(ViewIds.txTitle)).setText(data.getPaymentName());

        UtilExtensionsKt.loadImage((ImageView) v.findViewById(ViewIds.img),data.getPhoto());

        // Inactive methods are dimmed more strongly than categories: 0.4 here, against 1.0 for
        // active ones. Setting the alpha in both branches keeps recycled rows from carrying over
        // the previous entry's value.
        if (!data.getStatus()) {
            ((LinearLayout) v.findViewById(ViewIds.llMethod)).setAlpha(0.4f);
        } else {
            ((LinearLayout) v.findViewById(ViewIds.llMethod)).setAlpha(1f);
        }

        // Only an empty message hides txMinimum. The message is read without a null check, so
        // every entry is expected to carry a non-null message. A non-empty message is rendered as
        // HTML, and the view is re-shown for recycled rows.
        if (data.getMessage().length() == 0) {
            ((TextView) v.findViewById(ViewIds.txMinimum)).setVisibility(View.GONE);
        } else {
            UtilExtensionsKt.setHtmlText((TextView) v.findViewById(ViewIds.txMinimum),data.getMessage());
            ((TextView) v.findViewById(ViewIds.txMinimum)).setVisibility(View.VISIBLE);
        }

        ((LinearLayout) v.findViewById(ViewIds.llMetodePembelian)).setOnClickListener(view -> {
            // Hands the listener the position captured when this row was bound.
            listener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return paymentMethods.size();
    }

    public final class MethodViewHolder extends RecyclerView.ViewHolder {

        public MethodViewHolder(View itemView) {
            super(itemView);
        }
    }
}
