/*
 * RecyclerView adapter that shows one row per voucher reseller item, with name and price as HTML
 * text, an image and a quantity label. A tap on the row's wrapper passes that item to the
 * registered listener. The list given to the constructor is kept by reference, so changes to it
 * appear once the adapter is notified.
 */
package com.lanraren.apps.ui.activity_voucher_reseller_checkout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerItemResponse;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

public final class  VoucherResellerItemAdapter extends RecyclerView.Adapter<VoucherResellerItemAdapter.VoucherResellerItemViewHolder> {

    private List<VoucherResellerItemResponse> items;
    private int layoutRes = R.layout.item_voucher_reseller_checkout;
    /**
     * Must be set through setOnItemClickListener before any row is tapped, as the click handler
     * calls it without a null check.
     */
    private OnItemClickListener listener;
    private final Activity context;

    public VoucherResellerItemAdapter(List<VoucherResellerItemResponse> myDataset, Activity context) {
        items = myDataset;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(VoucherResellerItemAdapter.VoucherResellerItemViewHolder holder, int position) {
        // Child views are looked up with findViewById on every bind, since the holder caches none
        // of them.
        VoucherResellerItemResponse mod = items.get(position);
        View v = holder.itemView;
        UtilExtensionsKt.setHtmlText((TextView) v.findViewById(ViewIds.tvProductName), mod.getName());
        UtilExtensionsKt.loadImage((ImageView) v.findViewById(ViewIds.imgVoucher), mod.getImage());

        ((TextView) v.findViewById(ViewIds.tvMaliciousCount)).setText(mod.getQty() + " buah");
        ((TextView) v.findViewById(ViewIds.tvMaliciousCount)).setTextColor(context.getResources().getColor(R.color.blue_treasury));
        ((TextView) v.findViewById(ViewIds.tvStockDesc)).setTextColor(context.getResources().getColor(R.color.colorText2));
        UtilExtensionsKt.setHtmlText((TextView) v.findViewById(ViewIds.tvStockDesc), mod.getPriceText());
        ((LinearLayoutCompat) v.findViewById(ViewIds.wrapper)).setOnClickListener(view -> listener.onItemClick(mod));
    }

    @Override
    public VoucherResellerItemAdapter.VoucherResellerItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return  new VoucherResellerItemAdapter.VoucherResellerItemViewHolder(view);
    }

    public final void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Reads the stored list on each call, so the count follows any change to that list.
        return items.size();
    }

    public final class VoucherResellerItemViewHolder extends RecyclerView.ViewHolder{
        public VoucherResellerItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(VoucherResellerItemResponse response);
    }

}
