/*
 * Lists the user's saved payment methods, and each row shows status, bank name, debit number and a
 * phone number. Tapping a row's change button reports that row's position to an
 * OnItemActionListener. The listener must be set through setListener before any tap, or the click
 * throws. The phone number comes from the profile stored in AppPreferences, so every row shows the
 * same value.
 */
package com.lanraren.apps.ui.activity_payment_methods;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.UsersPaymentMethodItem;
import com.lanraren.apps.data.model.authentication.Profile;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UserPaymentMethodsAdapter extends RecyclerView.Adapter<UserPaymentMethodsAdapter.UserViewHolder> {
    /**
     * Has no value until setListener is called, and onPaymentButtonClick needs it to be set.
     */
    private OnItemActionListener listener;
    private List<UsersPaymentMethodItem> items;

    private int layoutId;
    private final Activity activity;

    public UserPaymentMethodsAdapter(List<UsersPaymentMethodItem> list, Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "context");
        this.activity = activity;
        this.layoutId = R.layout.item_payment_methods;

        this.items = list;
    }

    public final void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public final class UserViewHolder extends RecyclerView.ViewHolder {
        public UserViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    /**
     * With no listener, the Kotlin helper throws UninitializedPropertyAccessException, and the
     * throw null after it is never reached.
     */
    private final void onPaymentButtonClick(int i, View view) {
        OnItemActionListener onItemActionListener = this.listener;
        if (onItemActionListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
        onItemActionListener.onItemSelected(i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(UserViewHolder userViewHolder, int i) {
        Intrinsics.checkNotNullParameter(userViewHolder, "holder");
        List<UsersPaymentMethodItem> list = this.items;
        Intrinsics.checkNotNull(list);
        // The item is used directly, so entries here must not be null, unlike the null-tolerant
        // handling in DetailsAdapter.
        UsersPaymentMethodItem usersPaymentMethodItem = list.get(i);
        View view = userViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");

        ((TextView) view.findViewById(ViewIds.tv_status)).setText(usersPaymentMethodItem.getStatus());
        ((TextView) view.findViewById(ViewIds.tv_bank_name)).setText(usersPaymentMethodItem.getName());
        ((TextView) view.findViewById(ViewIds.tv_pan_number)).setText(usersPaymentMethodItem.getDebitNumber());
        TextView phoneView = view.findViewById(ViewIds.tv_phone_number);
        // The profile is read again on every bind instead of once per adapter.
        Profile profile = AppPreferences.getProfile();
        // A missing profile or number is shown as blank.
        Object phoneNumber = profile == null || profile.getPhoneNumber() == null ? null : profile.getPhoneNumber().getPhoneNumber();
        // A null number becomes an empty string, and anything else is turned into text with
        // String.valueOf.
        phoneView.setText(phoneNumber == null ? "" : String.valueOf(phoneNumber));
        ((Button) view.findViewById(ViewIds.btn_change_payment)).setOnClickListener(v -> onPaymentButtonClick(i, v));
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutId, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new UserViewHolder(view);
    }

    @Override
    public int getItemCount() {
        List<UsersPaymentMethodItem> list = this.items;
        Intrinsics.checkNotNull(list);
        return list.size();
    }

    /**
     * Receives the adapter position of the row whose change button was tapped.
     */
    public interface OnItemActionListener {
        void onItemSelected(int i);
    }
}
