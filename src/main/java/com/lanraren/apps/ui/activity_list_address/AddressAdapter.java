/*
 * Shows a list of saved addresses in a RecyclerView and sends each row's taps back to a
 * ListAddressView. Each row is bound from the AddressResponse at its position. The from string
 * sets the mode: "show" exposes set-primary and delete actions, and any other value makes rows
 * selectable with a checkbox. Selection state lives on the AddressResponse objects themselves, so
 * selectAddress changes the shared list and then asks RecyclerView to rebind the affected rows.
 * The isDefault, isSelected and isPrimary flags are unboxed through checkNotNull, so a null flag
 * throws NullPointerException during bind or selection.
 */
package com.lanraren.apps.ui.activity_list_address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.address.AddressResponse;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    /**
     * Stored as passed to the constructor, so selection changes made here are visible to whoever
     * else holds the list.
     */
    private List<AddressResponse> addresses;
    private int layoutResId;
    private final Context context;
    /**
     * Mode string compared against "show"; any other value puts the list in picking mode.
     */
    private final String from;
    /**
     * Receives every user action from the rows: selection, edit, set-primary and delete
     * confirmation.
     */
    private final ListAddressView addressView;

    public final class AddressViewHolder extends RecyclerView.ViewHolder {

        public AddressViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    public AddressAdapter(final List<AddressResponse> mDatasetxes, final Context context, String from, ListAddressView addressView) {
        Intrinsics.checkNotNullParameter(mDatasetxes, "mDatasetxes");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(addressView, "addressView");
        this.layoutResId = R.layout.item_address;
        this.addresses = mDatasetxes;
        this.context = context;
        this.from = from;
        this.addressView = addressView;

    }

    /**
     * Handles a row tap in picking mode. Example: with three rows where row 0 is selected and row
     * 2 is tapped, the loop clears row 0 and rebinds it, leaves row 1 and row 2 alone, then marks
     * row 2 selected, reports it with its position and rebinds it.
     */
    private static final void selectAddress(AddressAdapter adapter, int position, AddressResponse data, View it) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        int index = 0;
        List<AddressResponse> arrayList = adapter.addresses;
        Intrinsics.checkNotNull(arrayList);
        // Only one address may stay selected: clear every other selected row
        Iterator<AddressResponse> iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            int i = index + 1;
            AddressResponse item = iterator.next();
            Boolean selected = item.isSelected();
            Intrinsics.checkNotNull(selected);
            // The tapped position is skipped because it is set to selected right after the loop
            // anyway.
            if(selected && index != position) {
                item.setSelected(false);
                adapter.notifyItemChanged(index);
            }
            index = i;
        }

        // The model is marked before the callback, so the view already sees the new selection when
        // it is notified.
        data.setSelected(true);
        adapter.addressView.onAddressSelected(data, position);
        adapter.notifyItemChanged(position);
    }

    /**
     * Bound to the edit text; passes the address's hashed id to openEditAddress.
     */
    private static final void onEditClick(AddressAdapter adapter, AddressResponse data, View it) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        adapter.addressView.openEditAddress(data.getHashedId());
    }

    /**
     * Bound to the set-primary text; forwards the address's hashed id to setPrimaryAddress.
     */
    private static final void onDeleteClick(AddressAdapter adapter, AddressResponse data, View it) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        adapter.addressView.setPrimaryAddress(data.getHashedId());
    }

    /**
     * Bound to the delete text; the confirmation is only requested in "show" mode, so in picking
     * mode the tap has no effect.
     */
    private static final void onChooseClick(AddressAdapter adapter, AddressResponse data, View it) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        if(Intrinsics.areEqual(adapter.from, "show")) {
            adapter.addressView.showDeleteConfirmation(data.getHashedId());
        }
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        List<AddressResponse> arrayList = this.addresses;
        Intrinsics.checkNotNull(arrayList);
        // The position comes from RecyclerView and must lie inside the list.
        AddressResponse data = (AddressResponse) arrayList.get(position);
        View view = holder.itemView;
        // Optional text views are looked up and skipped when absent; the unguarded casts further
        // down assume item_address contains those views.
        TextView tvItemTitle = view.findViewById(ViewIds.tv_address_name);
        if(tvItemTitle != null) {
            tvItemTitle.setText(data.getName());
        }
        TextView tvName = view.findViewById(ViewIds.tv_receiver_name);
        if(tvName != null) {
            tvName.setText(data.getReceiverName());
        }

        TextView tvPhone = view.findViewById(ViewIds.tv_receiver_phone);
        if(tvPhone != null) {
            tvPhone.setText(data.getReceiverPhone());
        }

        TextView tvAddress = view.findViewById(ViewIds.tv_address);
        if(tvAddress != null) {
            tvAddress.setText(data.getAddress());
        }

        // Rows are only selectable when the list is used as a picker
        if(!Intrinsics.areEqual(this.from, "show")) {
            ((RelativeLayout) view.findViewById(ViewIds.layout_address_item)).setOnClickListener(
                    it -> selectAddress(this, position, data, it)
            );
        }

        ((TextView) view.findViewById(ViewIds.tv_edit_address)).setOnClickListener(
                it -> onEditClick(this, data, it)
        );
        // Both branches set the badge's visibility because rows are recycled and would otherwise
        // keep the previous address's state.
        Boolean isDefault = data.isDefault();
        Intrinsics.checkNotNull(isDefault);
        if(isDefault) {
            TextView tvDefault = view.findViewById(ViewIds.tv_default_address);
            if(tvDefault != null) {
                UtilExtensionsKt.show(tvDefault);
            }
        } else {
            TextView tvDefault = view.findViewById(ViewIds.tv_default_address);
            if(tvDefault != null) {
                UtilExtensionsKt.hide(tvDefault);
            }
        }

        // In "show" mode the set-primary text appears only for non-default addresses and delete is
        // shown, though the primary check below may hide delete again.
        if(Intrinsics.areEqual(this.from, "show")) {
            Boolean isDefaultInShowMode = data.isDefault();
            Intrinsics.checkNotNull(isDefaultInShowMode);
            if(!isDefaultInShowMode) {
                ((TextView) view.findViewById(ViewIds.tv_set_primary)).setVisibility(View.VISIBLE);
            } else {
                TextView tvSetPrimary = view.findViewById(ViewIds.tv_set_primary);
                if(tvSetPrimary != null) {
                    UtilExtensionsKt.hide(tvSetPrimary);
                }
            }

            ((TextView) view.findViewById(ViewIds.tv_set_primary)).setOnClickListener(
                    it -> onDeleteClick(this, data, it)
            );
            ((TextView) view.findViewById(ViewIds.tv_delete_address)).setVisibility(View.VISIBLE);
        } else {
            TextView tvDelete = view.findViewById(ViewIds.tv_delete_address);
            if(tvDelete != null) {
                UtilExtensionsKt.hide(tvDelete);
            }

            ((CheckBox) view.findViewById(ViewIds.cb_select_address)).setVisibility(View.VISIBLE);
            // The checkbox mirrors the model flag, which selectAddress updates before asking for a
            // rebind.
            Boolean isSelected = data.isSelected();
            Intrinsics.checkNotNull(isSelected);
            ((CheckBox) view.findViewById(ViewIds.cb_select_address)).setChecked(isSelected);
        }

        // Runs after the mode block, so a primary address always ends up with delete and edit
        // hidden, whatever the mode set before.
        Boolean isPrimary = data.isPrimary();
        Intrinsics.checkNotNull(isPrimary);
        if(isPrimary) {
            TextView tvDelete = view.findViewById(ViewIds.tv_delete_address);
            if(tvDelete != null) {
                UtilExtensionsKt.hide(tvDelete);
            }

            TextView tvEdit = view.findViewById(ViewIds.tv_edit_address);
            if(tvEdit != null) {
                UtilExtensionsKt.hide(tvEdit);
            }
        } else {
            ((TextView) view.findViewById(ViewIds.tv_edit_address)).setVisibility(View.VISIBLE);
        }

        ((TextView) view.findViewById(ViewIds.tv_delete_address)).setOnClickListener(
                it -> onChooseClick(this, data, it)
        );
    }

    @Override
    public int getItemCount() {
        List<AddressResponse> arrayList = this.addresses;
        Intrinsics.checkNotNull(arrayList);
        // Reads the shared list's current size; changes made to that list elsewhere only appear
        // after a notify call.
        return arrayList.size();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false because RecyclerView adds the row view itself.
        View view = layoutInflater.inflate(this.layoutResId, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new AddressViewHolder(view);
    }
}
