/*
 * Binds a list of AddressResponse items into rows of the bottom-sheet address layout for the
 * gold-redemption checkout. Each row shows the address label, the receiver name and phone, a
 * comma-joined full address and a radio icon that reflects the item's selected flag. Tapping a
 * row's container calls the listener set through setListener with that row's position. The adapter
 * itself never changes which address is selected.
 */
package com.lanraren.apps.ui.activity_redeem_gold_checkout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.address.AddressResponse;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

@SuppressLint("SetTextI18n")
public final class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    private final Activity context;
    private List<AddressResponse> addresses;
    private int layoutResId;

    private OnAddressClickListener listener;
    private boolean hasNoSelection;

    public AddressAdapter(List<AddressResponse> addresses, Activity context) {
        this.addresses = addresses;
        this.context = context;
        layoutResId = R.layout.item_bottomsheet_address;
        // Only a null or empty list enters this block. For an empty list anyMatch yields false,
        // which is a non-null Boolean, so hasno is false and hasNoSelection stays false.
        if (this.addresses == null || this.addresses.isEmpty()) {
            List<AddressResponse> c = this.addresses;
            // the selection check is only null when no list was given at all
            boolean hasno = (c == null ? null : c.stream().anyMatch(p -> (p.isSelected() != null && p.isSelected()))) == null;
            if (hasno) {
                hasNoSelection = true;
            }
        }
    }

    /**
     * Holds no view references, so onBindViewHolder finds each view by id on every bind.
     */
    public final class AddressViewHolder extends RecyclerView.ViewHolder {
        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        AddressResponse item = addresses.get(position);
        View v = holder.itemView;

        ((TextView) v.findViewById(ViewIds.tvType)).setText(item.getName());
        ((TextView) v.findViewById(ViewIds.tvName)).setText(item.getReceiverName());
        ((TextView) v.findViewById(ViewIds.tvPhone)).setText(item.getReceiverPhone());

        // String.format prints null parts as the text null, so an address with no postal code ends
        // with a null segment after the province.
        String fullAddress = String.format("%s, %s, %s, %s, %s, %s", item.getAddress(), item.getVillageName(), item.getDistrictName(), item.getCityName(), item.getProvinceName(), item.getPostalCode());
        ((TextView) v.findViewById(ViewIds.tvAddress)).setText(fullAddress);

        // Boolean.TRUE.equals treats a null isSelected as unselected. The click handler below
        // reports the position captured at bind time.
        UtilExtensionsKt.loadImage((ImageView) v.findViewById(ViewIds.rb), Boolean.TRUE.equals(item.isSelected()) ? R.drawable.ic_radio_selected : R.drawable.ic_radio);

        ((LinearLayout) v.findViewById(ViewIds.ck)).setOnClickListener(view -> listener.onAddressClick(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to index into it.
        return addresses == null ? 0 : addresses.size();
    }

    public final void setListener(OnAddressClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position of the row whose container was tapped.
     */
    public interface OnAddressClickListener {
        void onAddressClick(int pos);
    }
}
