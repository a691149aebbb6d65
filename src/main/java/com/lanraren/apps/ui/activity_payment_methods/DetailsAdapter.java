/*
 * Binds each payment method entry to a row of the item_bottomsheet_payment_methods_sub layout,
 * showing its image, name and HTML admin fee. Enabled entries are drawn at full opacity and react
 * to taps, while other entries are drawn at half opacity and have no tap handler. A tap goes
 * through onDetailsClick, which opens BNISmartpayActivity only for the code "bnisma". The list is
 * kept exactly as passed in, and both getItemCount and onBindViewHolder read from it.
 */
package com.lanraren.apps.ui.activity_payment_methods;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.DetailsItem;
import com.lanraren.apps.ui.activity_bni_smartpay.BNISmartpayActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.DetailsViewHolder> {
    /**
     * Stored as given and may be null here, but getItemCount and onBindViewHolder need it to be
     * non-null when they run.
     */
    private List<DetailsItem> details;

    /**
     * Set once in the constructor and used by onCreateViewHolder for every row.
     */
    private int layoutId;
    private final Activity activity;

    public DetailsAdapter(List<DetailsItem> list, Activity activity) {
        // The Kotlin check throws if activity is null, and reports the parameter under the name
        // "context".
        Intrinsics.checkNotNullParameter(activity, "context");
        this.layoutId = R.layout.item_bottomsheet_payment_methods_sub;
        this.activity = activity;

        this.details = list;
    }

    public final class DetailsViewHolder extends RecyclerView.ViewHolder {
        public DetailsViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    /**
     * Any code other than "bnisma", or a null code, does nothing. For example, both "BNISMA" and
     * "bniSma" open the screen.
     */
    private final void onDetailsClick(DetailsItem detailsItem, View view) {
        String code = detailsItem.getCode();

        // Locale.ROOT keeps the lowercasing the same on every device, so a locale such as Turkish
        // cannot change how "I" maps and break the match.
        String lowercase = code == null ? null : code.toLowerCase(Locale.ROOT);

        // Only the BNI SmartPay method opens its own screen
        if (Intrinsics.areEqual(lowercase, "bnisma")) {
            activity.startActivity(new Intent(activity, BNISmartpayActivity.class));
        }
    }

    @Override
    public void onBindViewHolder(DetailsViewHolder detailsViewHolder, int i) {
        Intrinsics.checkNotNullParameter(detailsViewHolder, "holder");
        List<DetailsItem> list = this.details;
        Intrinsics.checkNotNull(list);
        DetailsItem detailsItem = list.get(i);
        View view = detailsViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");

        // isEnable() is compared to true with areEqual, so a null flag or a null item falls into
        // the disabled branch.
        if (detailsItem == null ? false : Intrinsics.areEqual(detailsItem.isEnable(), true)) {
            ImageView imageView = view.findViewById(ViewIds.iv_payment);
            Intrinsics.checkNotNullExpressionValue(imageView, "v.ivPayment");
            UtilExtensionsKt.loadImage(imageView, detailsItem.getImage());
            ((TextView) view.findViewById(ViewIds.tv_payment_name)).setText(detailsItem.getName());
            TextView textView = view.findViewById(ViewIds.tv_fee);
            Intrinsics.checkNotNullExpressionValue(textView, "v.tvFee");
            UtilExtensionsKt.setHtmlText(textView, detailsItem.getAdminFee());

            // Rows are recycled, so a view last bound to a disabled item still has alpha 0.5 and
            // must be reset to full opacity here.
            imageView.setAlpha(1f);
            ((TextView) view.findViewById(ViewIds.tv_payment_name)).setAlpha(1f);
            textView.setAlpha(1f);
            ((LinearLayoutCompat) view.findViewById(ViewIds.layout_details)).setOnClickListener(v -> onDetailsClick(detailsItem, v));
        } else {
            // Disabled methods are shown dimmed and are not clickable
            ImageView imageView = view.findViewById(ViewIds.iv_payment);
            Intrinsics.checkNotNullExpressionValue(imageView, "v.ivPayment");
            // A null item still reaches here, and it loads a null image and sets null text instead
            // of failing.
            UtilExtensionsKt.loadImage(imageView, detailsItem == null ? null : detailsItem.getImage());
            ((ImageView) view.findViewById(ViewIds.iv_payment)).setAlpha(0.5f);
            ((TextView) view.findViewById(ViewIds.tv_payment_name)).setText(detailsItem == null ? null : detailsItem.getName());
            ((TextView) view.findViewById(ViewIds.tv_payment_name)).setAlpha(0.5f);
            TextView textView = view.findViewById(ViewIds.tv_fee);
            Intrinsics.checkNotNullExpressionValue(textView, "v.tvFee");
            UtilExtensionsKt.setHtmlText(textView, detailsItem != null ? detailsItem.getAdminFee() : null);
            ((TextView) view.findViewById(ViewIds.tv_fee)).setAlpha(0.5f);
            ((LinearLayoutCompat) view.findViewById(ViewIds.layout_details)).setOnClickListener(null);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public DetailsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself, and the parent is
        // passed only to supply layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutId, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new DetailsViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<DetailsItem> list = this.details;
        Intrinsics.checkNotNull(list);
        return list.size();
    }
}
