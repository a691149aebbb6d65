/*
 * RecyclerView adapter for the checkout screen with one row per cart group (JewelryCartResponse).
 * Each row shows the brand, a nested list of the group's items through a new CartItemAdapter, the
 * chosen shipping provider and an optional shipping message. A tap on the provider label is
 * forwarded to the OnItemActionListener with the row position. When a provider is set, its info
 * button opens a dialog with the provider's details. setOnItemActionListener must be called before
 * any label is tapped, because the click handler throws when no listener is set. The item list
 * must be non-null, and each bound group must have a non-null cart item list.
 */
package com.lanraren.apps.ui.activity_jewelry_checkout;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.jewelry.CartItem;
import com.lanraren.apps.data.model.jewelry.JewelryCartResponse;
import com.lanraren.apps.util.UtilExtensionsKt;
import com.lanraren.apps.util.customview.CustomTextView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class JewelryCartAdapter extends RecyclerView.Adapter<JewelryCartAdapter.CartViewHolder>  {

    /**
     * Set only by setOnItemActionListener. It stays null until then, and a label tap in that state
     * throws.
     */
    private OnItemActionListener listener;
    private List<JewelryCartResponse> items;
    private final Activity context;
    private int layoutRes;
    private String placeholder;

    public JewelryCartAdapter(List<JewelryCartResponse> mDatasetxes, Activity activity) {
        this.layoutRes = R.layout.item_checkout;
        this.placeholder = "";
        this.items = mDatasetxes;
        context = activity;
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutRes, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CartViewHolder(view);
    }

    public void onBindViewHolder(CartViewHolder cartViewHolder, int position) {
        Intrinsics.checkNotNullParameter(cartViewHolder, "holder");
        List<JewelryCartResponse> jewelryCartResponseList = this.items;
        Intrinsics.checkNotNull(jewelryCartResponseList);
        JewelryCartResponse data = jewelryCartResponseList.get(position);
        View v = cartViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(v, "holder.itemView");
        // A null group gets null brand text, but binding cannot finish for it: checkNotNull below
        // throws when the group or its item list is null.
        TextView tvBrand = v.findViewById(ViewIds.tvBrand);
        tvBrand.setText(data == null ? null : data.getBrand());

        List<CartItem> cartItemList = data == null ? null : data.getCartItem();
        Intrinsics.checkNotNull(cartItemList);
        // A new child adapter and layout manager are made on every bind, including a recycled row,
        // so the nested list always matches this position's group.
        CartItemAdapter cartItemAdapter = new CartItemAdapter(cartItemList, context);
        ((RecyclerView)v.findViewById(ViewIds.rvCartItems)).setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        ((RecyclerView)v.findViewById(ViewIds.rvCartItems)).setAdapter(cartItemAdapter);
        ((TextView)v.findViewById(ViewIds.tvShippingProvider)).setOnClickListener(view -> onShippingLabelClick(this, position, view));
        // Both branches set the label text and the info button's visibility, so a recycled row
        // never keeps the previous group's provider. With no provider the label reads "Pilih".
        if (data != null && data.getShipping() != null) {
            ((TextView)v.findViewById(ViewIds.tvShippingProvider)).setText((CharSequence)(data.getShipping() != null ? data.getShipping().getName() : null));
            ((CustomTextView)v.findViewById(ViewIds.btnShippingInfo)).setOnClickListener(view -> onSecondaryActionClick(this, position, view));
            // Replaces the listener set just above.
            ((CustomTextView)v.findViewById(ViewIds.btnShippingInfo)).setOnClickListener(view -> showShippingInfoDialog(this, v, data, view));
            UtilExtensionsKt.show2((CustomTextView)v.findViewById(ViewIds.btnShippingInfo));
        } else {
            ((TextView)v.findViewById(ViewIds.tvShippingProvider)).setText((CharSequence)"Pilih");
            UtilExtensionsKt.hide((CustomTextView)v.findViewById(ViewIds.btnShippingInfo));
        }

        // data cannot be null here, because checkNotNull on its item list has already passed. An
        // empty or null message hides the view. Otherwise the message is rendered as HTML, and
        // LinkMovementMethod makes links in it tappable.
        if ( data.getShippingMessage() == null || data.getShippingMessage().length() == 0) {
            if ( v.findViewById(ViewIds.tvShippingMessage) != null)
                UtilExtensionsKt.hide((CustomTextView)v.findViewById(ViewIds.tvShippingMessage));
        } else {
            if ( v.findViewById(ViewIds.tvShippingMessage) != null)
                UtilExtensionsKt.setHtmlText((CustomTextView)v.findViewById(ViewIds.tvShippingMessage), data.getShippingMessage());
            ((CustomTextView)v.findViewById(ViewIds.tvShippingMessage)).setVisibility(View.VISIBLE);
            ((CustomTextView)v.findViewById(ViewIds.tvShippingMessage)).setMovementMethod(LinkMovementMethod.getInstance());
        }


    }

    /**
     * Static form of the label click lambda. With no listener set,
     * throwUninitializedPropertyAccessException throws before onItemPrimaryClick is reached.
     */
    private static final void onShippingLabelClick(JewelryCartAdapter adapter, int position, View it) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        OnItemActionListener listener = adapter.listener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
        }
        listener.onItemPrimaryClick(position);
    }

    /**
     * Forwards to onItemSecondaryClick with the same listener check as the label click.
     */
    private static final void onSecondaryActionClick(JewelryCartAdapter adapter, int position, View it) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");

        OnItemActionListener listener = adapter.listener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
        }
        listener.onItemSecondaryClick(position);
    }

    /**
     * Builds a new cancelable dialog from dialog_info_shipping_provider on every tap. The title is
     * copied from the row's provider label as it reads at tap time, and the body is the provider
     * description rendered as HTML.
     */
    private static final void showShippingInfoDialog(JewelryCartAdapter adapter, View v, JewelryCartResponse data, View it) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(v, "$v");

        Dialog dialogUpload = new Dialog(adapter.context);
        dialogUpload.requestWindowFeature(1);
        dialogUpload.setContentView(R.layout.dialog_info_shipping_provider);
        dialogUpload.setCancelable(true);
        Window window = dialogUpload.getWindow();
        Intrinsics.checkNotNull(window);
        window.setBackgroundDrawable(new ColorDrawable(0));

        TextView tvShippingMethod = dialogUpload.findViewById(R.id.tvShippingMethod);
        TextView tvContent = dialogUpload.findViewById(R.id.tvContent);
        Button btnCancel = dialogUpload.findViewById(R.id.btn_cancel);

        if ( tvShippingMethod != null)
        tvShippingMethod.setText(((TextView) v.findViewById(ViewIds.tvShippingProvider)).getText());

        if ( tvContent != null)
        UtilExtensionsKt.setHtmlText(tvContent, data.getShipping() != null ? data.getShipping().getDescription() : null);

        // Cancel dismisses the dialog. Because setCancelable(true) was called, the back key can
        // also close it.
        btnCancel.setOnClickListener(view -> dismissInfoDialog(dialogUpload, view));
        dialogUpload.show();
    }

    private static final void dismissInfoDialog(Dialog dialogUpload, View it) {
        Intrinsics.checkNotNullParameter(dialogUpload, "$dialogUpload");
        dialogUpload.dismiss();
    }

    /**
     * Throws through checkNotNull if the list is null, rather than reporting zero rows.
     */
    public int getItemCount() {
        List<JewelryCartResponse> cartList = this.items;
        Intrinsics.checkNotNull(cartList);
        return cartList.size();
    }

    /**
     * Must be called before any provider label is tapped.
     */
    public final void setOnItemActionListener(OnItemActionListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * onItemPrimaryClick receives the position of the row whose provider label was tapped.
     */
    public interface OnItemActionListener {
        void onItemPrimaryClick(int position);

        void onItemSecondaryClick(int position);
    }

    /**
     * Holds no view references, so onBindViewHolder finds each view through itemView.
     */
    public final class CartViewHolder extends RecyclerView.ViewHolder {
        public CartViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(JewelryCartAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }
}
