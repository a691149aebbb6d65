/*
 * Renders the payment methods of one category as rows with a name, an image, a background color by
 * status and an optional HTML message. Clicks go through notifySelected, so rows whose getStatus()
 * is false are drawn gray and can be seen but not chosen. PaymentCategoryAdapter builds one
 * instance per bound category row and sets its listener right after construction.
 */
package com.lanraren.apps.util.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

public final class PaymentMethodAdapter
        extends RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodViewHolder> {

    private final int layoutId;
    private final Context context;
    private List<PaymentMethodResponse> paymentMethods;
    /**
     * Called without a null check, so it must be set before an enabled row is tapped.
     */
    private PaymentMethodClickListener listener;

    // Only enabled payment methods are forwarded to the listener.
    private static final void notifySelected(PaymentMethodResponse mod, PaymentMethodAdapter adapter, View it) {
        if (mod.getStatus()) {
            // The listener is read at click time, so one set after binding still receives the
            // selection.
            PaymentMethodClickListener clickListener = adapter.listener;
            clickListener.onPaymentMethodSelected(mod);
        }
    }

    public PaymentMethodAdapter(List<PaymentMethodResponse> mDatasetxes, Context context) {
        this.layoutId = R.layout.item_payment_method;

        this.context = context;

        this.paymentMethods = mDatasetxes;

    }

    @Override
    public void onBindViewHolder(PaymentMethodViewHolder holder,
                                 int position) {
        PaymentMethodResponse mod = this.paymentMethods.get(position);
        View v = holder.itemView;
        TextView textView = v.findViewById(ViewIds.txPaymentName);
        textView.setText(mod.getPaymentName());
        ImageView imageView = v.findViewById(ViewIds.img);
        UtilExtensionsKt.loadImage(imageView, mod.getPhoto());

        // Both branches set a color (gray when getStatus() is false, white when true), so a
        // recycled row never keeps the color of the method it showed before.
        if (!mod.getStatus()) {
            ((LinearLayout) v.findViewById(ViewIds.layoutMethodBackground)).setBackgroundColor(context.getResources().getColor(R.color.gray));

        } else {
            ((LinearLayout) v.findViewById(ViewIds.layoutMethodBackground)).setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // getMessage() must be non-null. An empty message hides txMinimum; otherwise the text is
        // set as HTML and the view made visible. Setting visibility in both branches stops a
        // recycled row from showing a stale message, e.g. a row bound to "" after one with text
        // hides it again.
        boolean messageEmpty = mod.getMessage().length() == 0;
        if (messageEmpty) {
            textView = (TextView) v.findViewById(ViewIds.txMinimum);
            textView.setVisibility(View.GONE);
        } else {
            textView = (TextView) v.findViewById(ViewIds.txMinimum);
            UtilExtensionsKt.setHtmlText(textView, mod.getMessage());
            textView = (TextView) v.findViewById(ViewIds.txMinimum);
            textView.setVisibility(View.VISIBLE);


        }
        ((LinearLayout) v.findViewById(ViewIds.layoutMethodItem)).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // mod is the item of this bind; the click listener is replaced on every
                        // bind, so a tap always refers to the method currently shown in the row.
                        PaymentMethodAdapter.notifySelected(mod, PaymentMethodAdapter.this, it);

                    }
                });

    }


    @Override
    public PaymentMethodViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
        return new PaymentMethodViewHolder(view);
    }

    public final void setListener(PaymentMethodClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One row per entry in the list passed in at construction.
        return this.paymentMethods.size();
    }

    public interface PaymentMethodClickListener {
        void onPaymentMethodSelected(PaymentMethodResponse paymentMethod);
    }

    public final class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
        public PaymentMethodViewHolder(View itemView) {
            super(itemView);

        }
    }
}
