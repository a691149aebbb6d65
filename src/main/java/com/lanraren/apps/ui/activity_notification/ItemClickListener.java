/*
 * Routes a tap on a notification row to the screen that fits its type. The adapter reports only a
 * position, which is looked up in the list given at construction. The item's type chooses between
 * the web view, KartanuActivity, the donation screens and DetailNotificationActivity, which is
 * also the fallback for a null or unknown type. Both gamification types first check the stored
 * profile and may show a restricted-access dialog instead of opening anything.
 */
package com.lanraren.apps.ui.activity_notification;

import android.content.Intent;
import android.os.Parcelable;

import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.authentication.Login;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.notification.DataItem;
import com.lanraren.apps.ui.activity_detail_history_donation_recipients.DetailDonationRecipientActivity;
import com.lanraren.apps.ui.activity_detail_history_donation_sender.DetailDonationHistoryActivity;
import com.lanraren.apps.ui.activity_kartanu.KartanuActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ItemClickListener implements NotificationAdapter.OnItemClickListener {
    /**
     * Positions from the adapter index this list, so it must hold the same items in the same order
     * as the adapter's own copy.
     */
    final List<DataItem> dataItems;
    final NotificationActivity activity;

    /**
     * The wildcard list is cast to List<DataItem> without copying, so later changes to the
     * caller's list show through here.
     */
    ItemClickListener(List<? extends DataItem> list, NotificationActivity notificationActivity) {
        this.dataItems = (List<DataItem>) list;
        this.activity = notificationActivity;
    }

    @Override
    public void onItemClick(int position) {
        // The click is tracked only when the item has a type, with that type appended to the event
        // label.
        if (this.dataItems.get(position).getType() != null) {
            this.activity.trackEvent("NotificationActivity", "Click", Intrinsics.stringPlus("Item Notifikasi ", this.dataItems.get(position).getType()));
        }
        String type = this.dataItems.get(position).getType();
        if (type != null) {
            switch (type) {
                case "gamification-transaction": {
                    Profile profile = AppPreferences.getProfile();
                    String referralCode;
                    // Users whose referral code matches "army-" are in another referral program
                    if (profile != null && (referralCode = profile.getReferralCode()) != null
                            && StringsKt.startsWith(referralCode, "army-", true)) {
                        // The dialog gets the Gamification callbacks, and the method returns
                        // without opening the link.
                        this.activity.getGeneralPresenter().showInformationDialog(this.activity, "Kamu sudah tergabung di program referral lainnya. Cek S&K atau Hubungi CS Orvana untuk info lebih lanjut", null, null, 1, GamificationDismissDialogAction.INSTANCE, GamificationConfirmDialogAction.INSTANCE, GamificationCancelDialogAction.INSTANCE, false, null, "Akses kamu dibatasi", null);
                        return;
                    }
                    String link = this.dataItems.get(position).getLink();
                    // A null or empty link opens nothing; the case still returns, so the default
                    // detail screen is not opened either.
                    if (link != null && link.length() != 0) {
                        Intent intent = new Intent(this.activity, WebviewActivity.class);
                        String itemLink = this.dataItems.get(position).getLink();
                        Login login = AppPreferences.getLogin();
                        // The url is the link with the login token appended directly, so link
                        // "base/" and token "T" give "base/T"; back navigation and the toolbar are
                        // turned off in the web view.
                        Intent putExtra = intent.putExtra("url", Intrinsics.stringPlus(itemLink, login != null ? login.getToken() : null)).putExtra("canClickBack", false).putExtra("showToolbar", false);
                        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(this@NotificationActivity, WebviewActivity::class.java)\n                                    .putExtra(\"url\", dataItems[position].link + Preferences.login?.token)\n                                    .putExtra(\"canClickBack\", false)\n                                    .putExtra(\"showToolbar\", false)");
                        this.activity.startActivity(putExtra);
                    }
                    return;
                }
                case "gamification-invite": {
                    Profile profile = AppPreferences.getProfile();
                    String referralCode;
                    if (profile != null && (referralCode = profile.getReferralCode()) != null
                            && StringsKt.startsWith(referralCode, "army-", true)) {
                        // Same restriction check as the transaction case, but using the Invite
                        // callbacks.
                        this.activity.getGeneralPresenter().showInformationDialog(this.activity, "Kamu sudah tergabung di program referral lainnya. Cek S&K atau Hubungi CS Orvana untuk info lebih lanjut", null, null, 1, InviteDismissDialogAction.INSTANCE, InviteConfirmDialogAction.INSTANCE, InviteCancelDialogAction.INSTANCE, false, null, "Akses kamu dibatasi", null);
                        return;
                    }
                    String link = this.dataItems.get(position).getLink();
                    if (link != null && link.length() != 0) {
                        Intent intent = new Intent(this.activity, WebviewActivity.class);
                        // Joins link, token, "?user_id=" and typeId in that order, so "base/", "T"
                        // and 7 give "base/T?user_id=7".
                        StringBuilder sb = new StringBuilder();
                        sb.append(this.dataItems.get(position).getLink());
                        Login login = AppPreferences.getLogin();
                        sb.append(login != null ? login.getToken() : null);
                        sb.append("?user_id=");
                        sb.append(this.dataItems.get(position).getTypeId());
                        Intent putExtra = intent.putExtra("url", sb.toString()).putExtra("canClickBack", false).putExtra("showToolbar", false);
                        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(this@NotificationActivity, WebviewActivity::class.java)\n                                    .putExtra(\"url\", dataItems[position].link + Preferences.login?.token + \"?user_id=${dataItems[position].typeId}\")\n                                    .putExtra(\"canClickBack\", false)\n                                    .putExtra(\"showToolbar\", false)");
                        this.activity.startActivity(putExtra);
                    }
                    return;
                }
                case "kartanu_buy":
                    this.activity.startActivity(new Intent(this.activity, KartanuActivity.class));
                    return;
                case "gift_card_sender":
                    // Each donation case sends typeId as hashedId with its own "from" value: notif
                    // here, then giftcard and transfer below, both going to the recipient screen.
                    this.activity.startActivity(new Intent(this.activity, DetailDonationHistoryActivity.class).putExtra("hashedId", this.dataItems.get(position).getTypeId()).putExtra("from", "notif"));
                    return;
                case "gift_card_recipient":
                    this.activity.startActivity(new Intent(this.activity, DetailDonationRecipientActivity.class).putExtra("hashedId", this.dataItems.get(position).getTypeId()).putExtra("from", "giftcard"));
                    return;
                // Product items start no screen; the return keeps them out of the detail fallback
                // at the end.
                case "product":
                    return;
                case "articles":
                case "article":
                    // An article with a null or empty link opens the detail screen; otherwise the
                    // link opens in the web view with the item title and back navigation allowed.
                    if (this.dataItems.get(position).getLink() == null || this.dataItems.get(position).getLink().equals("")) {
                        this.activity.startActivity(new Intent(this.activity, DetailNotificationActivity.class).putExtra(DataItem.class.getSimpleName(), (Parcelable) this.dataItems.get(position)));
                        return;
                    } else {
                        this.activity.startActivity(new Intent(this.activity, WebviewActivity.class).putExtra("url", this.dataItems.get(position).getLink()).putExtra("title", this.dataItems.get(position).getTitle()).putExtra("canClickBack", true));
                        return;
                    }
                // Both transfer directions open the recipient screen, not the sender one.
                case "gold_transfer_send":
                case "gold_transfer_receive":
                    this.activity.startActivity(new Intent(this.activity, DetailDonationRecipientActivity.class).putExtra("hashedId", this.dataItems.get(position).getTypeId()).putExtra("from", "transfer"));
                    return;
                default:
                    break;
            }
        }
        // Reached for a null type or any type with no case; the item travels as a Parcelable under
        // DataItem's simple class name, the key DetailNotificationActivity reads.
        this.activity.startActivity(new Intent(this.activity, DetailNotificationActivity.class).putExtra(DataItem.class.getSimpleName(), (Parcelable) this.dataItems.get(position)));
    }
}
