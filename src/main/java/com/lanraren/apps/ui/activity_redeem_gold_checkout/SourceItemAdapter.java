/*
 * Shows one row per SourceItemResponse in the redeem summary: the source name, the subtotal
 * through formatRupiah, a shipping section and a nested list of that source's products. The detail
 * link calls the listener from setListener with the row position and the row view. When the source
 * has a shipping method, the row shows its logo, name and estimated fee, and the info link opens a
 * dialog with the method's name and HTML description. Otherwise a no-shipping label replaces the
 * section. Products are rendered by a ProductItemAdapter attached to the nested RecyclerView on
 * each bind.
 */
package com.lanraren.apps.ui.activity_redeem_gold_checkout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.redeem.calculate_response.SourceItemResponse;
import com.lanraren.apps.data.model.redeem.cart.ProductsItemResponse;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

@SuppressLint("SetTextI18n")
public final class SourceItemAdapter extends RecyclerView.Adapter<SourceItemAdapter.SourceItemViewHolder> {

    private final Activity context;
    private List<SourceItemResponse> items;
    private int layoutResId;
    private OnSourceItemClickListener listener;

    /**
     * The list arrives as contacts and is stored as items. getItemCount calls size on it, so it
     * must not be null.
     */
    public SourceItemAdapter(List<SourceItemResponse> contacts, Activity context) {
        this.items = contacts;
        this.context = context;
        layoutResId = R.layout.item_redeem_gold_summary_source;
    }

    /**
     * Holds no view references, so every bind finds each view by id.
     */
    public final class SourceItemViewHolder extends RecyclerView.ViewHolder {
        public SourceItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public SourceItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new SourceItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SourceItemViewHolder holder, int position) {
        SourceItemResponse response = items.get(position);
        View v = holder.itemView;

        ((TextView) v.findViewById(ViewIds.tvSourceName)).setText(String.valueOf(response.getName()));
        ((TextView) v.findViewById(ViewIds.tvSourceTotal)).setText(UtilExtensionsKt.formatRupiah(String.valueOf(response.getSubTotal())));

        ((TextView) v.findViewById(ViewIds.tvDetail)).setOnClickListener(view -> listener.onSourceItemClick(position, v));

        // Both branches set the visibility of the shipping section and of the no-shipping label,
        // so a recycled row never keeps the previous source's state.
        if (response.getShippingMethod() != null) {
            UtilExtensionsKt.show((LinearLayoutCompat) v.findViewById(ViewIds.nested_shipping));
            UtilExtensionsKt.hide((TextView) v.findViewById(ViewIds.tvNoShipping));

            // String.valueOf turns a missing logo or name into the text null. A fee of 15000 is
            // passed to formatRupiah as 15000 and shown after Estimasi Biaya.
            UtilExtensionsKt.loadImage((ImageView) v.findViewById(ViewIds.imgShipping), String.valueOf(response.getShippingMethod() == null ? null : response.getShippingMethod().getShippingLogo()));
            ((TextView) v.findViewById(ViewIds.tvShipping)).setText(String.valueOf(response.getShippingMethod() == null ? null : response.getShippingMethod().getName()));
            ((TextView) v.findViewById(ViewIds.tvShippingPrice)).setText("Estimasi Biaya " + UtilExtensionsKt.formatRupiah(String.valueOf(response.getShippingMethod() == null ? null : response.getShippingMethod().getShippingFee())));

            ((TextView) v.findViewById(ViewIds.tvInfo)).setOnClickListener(view -> {
                // Each tap builds a new dialog from the Activity given to the constructor:
                // untitled, cancelable, and with a transparent window background so only the
                // inflated layout draws.
                final Dialog dialogUpload = new Dialog(context);
                dialogUpload.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogUpload.setContentView(R.layout.dialog_info_shipping_provider);
                dialogUpload.setCancelable(true);
                dialogUpload.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                TextView tvShippingMethod = dialogUpload.findViewById(R.id.tvShippingMethod);
                TextView tvContent = dialogUpload.findViewById(R.id.tvContent);
                Button btn_cancel = dialogUpload.findViewById(R.id.btn_cancel);

                // The name and description are written only if the layout has those views. The
                // description goes through setHtmlText, so its markup is rendered.
                if (tvShippingMethod != null) {
                    tvShippingMethod.setText(response.getShippingMethod().getName());
                }

                if (tvContent != null) {
                    UtilExtensionsKt.setHtmlText(tvContent, response.getShippingMethod().getDescription());
                }

                // The dialog is closed by the cancel button or, since it is cancelable, by the
                // back key.
                btn_cancel.setOnClickListener(cancelView -> dialogUpload.dismiss());
                dialogUpload.show();
            });
        } else {
            UtilExtensionsKt.hide((LinearLayoutCompat) v.findViewById(ViewIds.nested_shipping));
            UtilExtensionsKt.show((TextView) v.findViewById(ViewIds.tvNoShipping));
        }

        // Each bind with products gives the nested list a fresh product adapter and layout manager;
        // otherwise the nested list's adapter is cleared.
        if (!(response.getProducts() == null || response.getProducts().isEmpty())) {
            List<ProductsItemResponse> products = response.getProducts();
            ProductItemAdapter adapter = new ProductItemAdapter(products, context);
            // The nested list scrolls vertically in normal order, and its product rows share this
            // adapter's Activity.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            ((RecyclerView) v.findViewById(ViewIds.rv)).setLayoutManager(layoutManager);
            ((RecyclerView) v.findViewById(ViewIds.rv)).setAdapter(adapter);
        } else {
            ((RecyclerView) v.findViewById(ViewIds.rv)).setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void setListener(OnSourceItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnSourceItemClickListener {
        /**
         * v is the whole row's itemView, not the tapped detail text view, and pos is the position
         * captured when the row was bound.
         */
        void onSourceItemClick(int pos, View v);
    }
}
