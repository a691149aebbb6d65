/*
 * RecyclerView adapter that draws one row per bank account and reports delete clicks by position.
 * The activity creates it with the filtered list, then sets an ItemClickListener; each bind wires
 * the row's delete button to pass its position to that listener, which opens the confirmation
 * dialog. Rows for treasury_wallet accounts get a different arrangement of fields and no delete
 * button.
 */
package com.lanraren.apps.ui.activity_rekening_bank;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.profile.BankAccount;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RekeningBankAdapter extends RecyclerView.Adapter<RekeningBankAdapter.AccountViewHolder> {
    private final Activity context;
    /**
     * Held by reference as passed in; the adapter never modifies it.
     */
    private List<BankAccount> accounts;
    private int layoutId = R.layout.item_bank_rekening;
    /**
     * Must be set through setItemClickListener before any delete click, or the click throws.
     */
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(int i);
    }
    public RekeningBankAdapter(List<BankAccount> list, Activity activity) {
        Intrinsics.checkNotNullParameter(list, "mDatasetxes");
        Intrinsics.checkNotNullParameter(activity, "context");
        this.context = activity;
        this.accounts = list;
    }


    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with attachToRoot false because RecyclerView adds item views itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new AccountViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(AccountViewHolder accountViewHolder, final int i) {
        Intrinsics.checkNotNullParameter(accountViewHolder, "holder");
        List<BankAccount> list = this.accounts;
        Intrinsics.checkNotNull(list);

        // Bind account data and handle delete click
        BankAccount account = (list).get(i);
        View itemView = accountViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");

        // Both branches set the visibility of the owner field and delete button, since a recycled
        // holder can still show a previous row's state. Treasury rows show the bank name as title;
        // other rows show the owner name as title with the bank name below, and their click
        // handler captures the position i given at bind time.
        if (Intrinsics.areEqual(account.getBankId(), "treasury_wallet")) {
            ((TextView) itemView.findViewById(ViewIds.tvNamaBank)).setText(account.getBankName());
            ((TextView) itemView.findViewById(ViewIds.tvNoRekening)).setText(account.getAccountNumber());
            ((TextView) itemView.findViewById(ViewIds.tvOwnerName)).setVisibility(View.GONE);
            ((TextView) itemView.findViewById(ViewIds.tvNamaCabang)).setText(account.getBranch());
            ((Button) itemView.findViewById(ViewIds.btnDelete)).setVisibility(View.GONE);
        } else {
                ((TextView) itemView.findViewById(ViewIds.tvNamaBank)).setText(account.getOwnerName());
                ((TextView) itemView.findViewById(ViewIds.tvNoRekening)).setText(account.getAccountNumber());
                ((TextView) itemView.findViewById(ViewIds.tvOwnerName)).setText(account.getBankName());
                ((TextView) itemView.findViewById(ViewIds.tvOwnerName)).setVisibility(View.VISIBLE);
                ((TextView) itemView.findViewById(ViewIds.tvNamaCabang)).setText(account.getBranch());
                ((Button) itemView.findViewById(ViewIds.btnDelete)).setVisibility(View.VISIBLE);

                 ((Button) itemView.findViewById(ViewIds.btnDelete)).setOnClickListener(view -> onItemDeleteClick(this, i, view));
             }
         }

    /**
     * Forwards the bound position to the listener; with no listener set it throws an
     * uninitialized-property exception instead of ignoring the click.
     */
    private static final void onItemDeleteClick(RekeningBankAdapter rekeningBankAdapter, int i, View view) {
        Intrinsics.checkNotNullParameter(rekeningBankAdapter, "this$0");
        ItemClickListener itemClickListener = rekeningBankAdapter.listener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(i);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
    }

    public final void setItemClickListener(ItemClickListener itemClickListener) {
        Intrinsics.checkNotNullParameter(itemClickListener, "listener");
        listener = itemClickListener;
    }

    /**
     * Row count is the size of the list given to the constructor.
     */
    @Override
    public int getItemCount() {
        List<BankAccount> list = accounts;
        Intrinsics.checkNotNull(list);
        return list.size();
    }

    /**
     * Holds only the item view; fields are looked up with findViewById on each bind.
     */
    public final class AccountViewHolder extends RecyclerView.ViewHolder {
        public AccountViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(RekeningBankAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }
}
