/*
 * Shows BankAccount rows from item_bank_account, each with a single-choice radio button. Each view
 * holder is built with its own BankCheckedChangeListener. onBindViewHolder stores the holder's
 * adapter position in that listener and restores the radio from isSelected while the listener is
 * detached. A check change, from the radio or from a container tap, moves the selected flag in the
 * shared list to that row and passes the whole list to OnSelectionChangedListener. setListener
 * must be called before any such change, otherwise onCheckedChanged throws.
 */
package com.lanraren.apps.ui.activity_bsell_gold;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.profile.BankAccount;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SellGoldBankAdapter extends RecyclerView.Adapter<SellGoldBankAdapter.BankViewHolder> {
    private final Context context;
    private int layoutId;
    private List<BankAccount> items;
    private OnSelectionChangedListener listener;

    @Override
    public void onBindViewHolder(BankViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        BankAccount data = this.items.get(position);
        View v = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(v, "holder.itemView");
        // The holder's listener is reused across binds, so it must learn which list index it now
        // stands for before any check change.
        BankCheckedChangeListener checkedChangeListener = holder.getCheckedChangeListener();
        if (checkedChangeListener != null) {
            checkedChangeListener.setPosition(holder.getAdapterPosition());
        }
        // This is an exact, null-safe match on the bank id. A "treasury_wallet" row shows only its
        // bank name and hides the account number, bank name and branch label.
        if (Intrinsics.areEqual(data.getBankId(), "treasury_wallet")) {
            ((TextView)v.findViewById(ViewIds.tvAccountName)).setText(data.getBankName());
            ((TextView)v.findViewById(ViewIds.tvAccountNumber)).setVisibility(View.GONE);
            ((TextView)v.findViewById(ViewIds.tvBankName)).setVisibility(View.GONE);
            ((TextView)v.findViewById(ViewIds.tvBranchLabel)).setVisibility(View.GONE);
            Glide.with(this.context).load(data.getImageUrl()).into((ImageView)v.findViewById(ViewIds.ivBank));
            ((ImageView)v.findViewById(ViewIds.ivBank)).setVisibility(View.GONE);
        } else {
            ((TextView)v.findViewById(ViewIds.tvAccountName)).setText(data.getOwnerName());
            ((TextView)v.findViewById(ViewIds.tvAccountNumber)).setText(data.getAccountNumber());
            ((TextView)v.findViewById(ViewIds.tvBankName)).setText(data.getBankName());
            ((TextView)v.findViewById(ViewIds.tvBranch)).setText(data.getBranch());
            ((TextView)v.findViewById(ViewIds.tvAccountNumber)).setVisibility(View.VISIBLE);
            ((TextView)v.findViewById(ViewIds.tvBankName)).setVisibility(View.VISIBLE);
            ((TextView)v.findViewById(ViewIds.tvBranchLabel)).setVisibility(View.VISIBLE);
            ((ImageView)v.findViewById(ViewIds.ivBank)).setVisibility(View.GONE);
        }

        ((LinearLayout)v.findViewById(ViewIds.container)).setOnClickListener((clicked) -> {
            // Tapping anywhere on the row checks the radio, which fires the holder's listener just
            // as a direct tap would.
            onItemContainerClick(v, clicked);
        });
        // Detach the listener while restoring the checked state so rebinding does not fire it.
        ((RadioButton)v.findViewById(ViewIds.rbSelect)).setOnCheckedChangeListener((OnCheckedChangeListener)null);
        ((RadioButton)v.findViewById(ViewIds.rbSelect)).setChecked(data.isSelected());
        ((RadioButton)v.findViewById(ViewIds.rbSelect)).setOnCheckedChangeListener((OnCheckedChangeListener)holder.getCheckedChangeListener());
    }

    /**
     * Only ever checks the radio: tapping a row that is already checked changes nothing, so a
     * selection cannot be cleared from the row.
     */
    private static final void onItemContainerClick(View $v, View e) {
        Intrinsics.checkNotNullParameter($v, "$v");
        if (!((RadioButton)$v.findViewById(ViewIds.rbSelect)).isChecked()) {
            ((RadioButton)$v.findViewById(ViewIds.rbSelect)).setChecked(true);
        }

    }

    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // Creates one listener per holder, built with the row view and kept for the holder's
        // lifetime.
        BankCheckedChangeListener checkedChangeListener = new BankCheckedChangeListener(view);
        return new BankViewHolder(view, checkedChangeListener);
    }

    /**
     * Must be called before the first check change; see onCheckedChanged.
     */
    public final void setListener(OnSelectionChangedListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public SellGoldBankAdapter(List<BankAccount> mDatasetxes, Context context) {
        super();
        Intrinsics.checkNotNullParameter(mDatasetxes, "mDatasetxes");
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.layoutId = R.layout.item_bank_account;
        this.items = mDatasetxes;
    }

    /**
     * These static accessors are how the inner BankCheckedChangeListener reads the adapter's list
     * and listener.
     */
    public static final List getItems(SellGoldBankAdapter adapter) {
        return adapter.items;
    }

    public static final OnSelectionChangedListener getListener(SellGoldBankAdapter adapter) {
        return adapter.listener;
    }

    public final class BankViewHolder extends RecyclerView.ViewHolder {
        private BankCheckedChangeListener checkedChangeListener;

        public final BankCheckedChangeListener getCheckedChangeListener() {
            return this.checkedChangeListener;
        }

        public BankViewHolder(View itemView, BankCheckedChangeListener checkedChangeListener) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            Intrinsics.checkNotNullParameter(checkedChangeListener, "checkedChangeListener");
            // Attaches the listener right away; onBindViewHolder later detaches and re-attaches it
            // around setChecked.
            this.checkedChangeListener = checkedChangeListener;
            ((RadioButton)this.itemView.findViewById(ViewIds.rbSelect)).setOnCheckedChangeListener(checkedChangeListener);
        }
    }

    public final class BankCheckedChangeListener implements OnCheckedChangeListener {
        private View view;
        /**
         * List index of the bound row, set by setPosition on each bind.
         */
        private int selectedIndex;

        public final void setPosition(int position) {
            selectedIndex = position;
        }

        /**
         * Example: A, B and C with A selected, and this listener at index 2. Checking C clears A,
         * marks C selected and sends the whole list, now with only C selected, to the selection
         * listener.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only one account may be selected: clear the previous selection first.
            List<BankAccount> accounts = getItems(SellGoldBankAdapter.this);
            BankAccount prev = null;
            if (accounts != null) {
                Iterator<BankAccount> iterator = accounts.iterator();
                while (iterator.hasNext()) {
                    BankAccount it = iterator.next();
                    if (it.isSelected()) {
                        prev = it;
                        // Stops at the first selected account, relying on at most one being
                        // selected at a time.
                        break;
                    }
                }
            }

            if (prev != null) {
                prev.setSelected(false);
            }

            accounts = getItems(SellGoldBankAdapter.this);
            // selectedIndex comes from the last bind, so it names the row this radio currently
            // shows.
            BankAccount current = accounts == null ? null : accounts.get(selectedIndex);
            if (current != null) {
                current.setSelected(isChecked);
            }

            OnSelectionChangedListener selectionListener = SellGoldBankAdapter.getListener(SellGoldBankAdapter.this);
            // Throws Kotlin's uninitialized-property exception when setListener has not been
            // called.
            if (selectionListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
            }
            List<BankAccount> allAccounts = SellGoldBankAdapter.getItems(SellGoldBankAdapter.this);
            Intrinsics.checkNotNull(allAccounts);

            // The listener receives the full list rather than the changed item, so it finds the
            // choice by the isSelected flag.
            selectionListener.onSelectionChanged(allAccounts);
        }

        public BankCheckedChangeListener(View view) {
            super();
            Intrinsics.checkNotNullParameter(view, "view");
            this.view = view;
        }
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(List<BankAccount> accounts);
    }
}
