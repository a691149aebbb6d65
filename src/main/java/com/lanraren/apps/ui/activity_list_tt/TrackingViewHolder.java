/*
 * Binds one TrackingItem into a row: photo with a gallery placeholder, referral code or a fallback
 * label, name, formatted points, and a background chosen by status.
 */
package com.lanraren.apps.ui.activity_list_tt;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.BaseViewHolder;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.data.model.temantreasury.TrackingItem;
import com.lanraren.apps.util.UtilExtensionsKt;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

public final class TrackingViewHolder extends BaseViewHolder<TrackingItem> {
    @Override
    public void bind(TrackingItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        CircleImageView circleImageView = (CircleImageView)this.itemView.findViewById(ViewIds.ivPhoto);
        if (circleImageView != null) {
            UtilExtensionsKt.loadImageWithPlaceholder(circleImageView, data.getPhoto(), R.drawable.ic_menu_gallery);
        }

        // A null or empty referral code shows "Belum Aktif". Both branches set the label, so a
        // recycled row never keeps the previous item's code.
        CharSequence referralCode = data.getReferralCode();
        if (referralCode == null || referralCode.length() == 0) {
            TextView textView = (TextView)this.itemView.findViewById(ViewIds.tvItemReferalCode);
            if (textView != null) {
                textView.setText("Belum Aktif");
            }
        } else {
            TextView textView = (TextView)this.itemView.findViewById(ViewIds.tvItemReferalCode);
            if (textView != null) {
                textView.setText(data.getReferralCode());
            }
        }

        TextView tvName = (TextView)this.itemView.findViewById(ViewIds.tvName);
        if (tvName != null) {
            tvName.setText(data.getName());
        }

        // The trim below needs a formatted text of at least five characters. For a formatted text
        // "AB500CDE", substring(2, 5) leaves "500", and the label reads "500 Poin".
        String bp = AppUtils.formatRupiah(String.valueOf(data.getPoints()));
        TextView tvPoin = (TextView)this.itemView.findViewById(ViewIds.tvItemPoin);
        if (tvPoin != null) {
            // show the formatted amount without its first two and last three characters
            String points = bp.substring(2, bp.length() - 3);
            tvPoin.setText(points + " Poin");
        }

        // Status false selects zxing_transparent40 and true selects zxing_transparent. Both
        // branches set the background, so a recycled row never keeps the previous item's shade.
        if (!data.isStatus()) {
            View background = this.itemView.findViewById(ViewIds.viewItemBackground);
            if (background != null) {
                background.setBackground(this.context.getResources().getDrawable(R.color.zxing_transparent40));
            }
        } else {
            View background = this.itemView.findViewById(ViewIds.viewItemBackground);
            if (background != null) {
                background.setBackground(this.context.getResources().getDrawable(R.color.zxing_transparent));
            }
        }

    }

    /**
     * Passes null for the base class's last two arguments; bind reads this.context to resolve the
     * background colors.
     */
    public TrackingViewHolder(Context mContext, View itemView) {
        super(mContext, itemView, null, null);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
