/*
 * Shows one notification in full: onCreate inflates the layout and setupViews fills the toolbar
 * and text views from the DataItem that ItemClickListener puts in the launch Intent under
 * DataItem's simple class name. The toolbar shows a fixed title and an up arrow, and both the
 * arrow and the back key close the screen. The lifecycle hooks pass resume, stop and user-touch
 * events to DialogActivity's expired-prompt helpers and record a screen view.
 */
package com.lanraren.apps.ui.activity_notification;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.data.model.notification.DataItem;

import kotlin.jvm.internal.Intrinsics;

public final class DetailNotificationActivity extends DialogActivity {

    /**
     * Each getSupportActionBar result goes through checkNotNull, so a layout or theme without this
     * toolbar makes setupViews throw a NullPointerException.
     */
    private final void setupViews() {
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayShowTitleEnabled(false);
        ActionBar showHomeActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(showHomeActionBar);
        showHomeActionBar.setDisplayShowHomeEnabled(true);
        ActionBar homeUpActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(homeUpActionBar);
        homeUpActionBar.setDisplayHomeAsUpEnabled(true);
        TextView textView = findViewById(ViewIds.toolbarTitle);
        // value first carries the toolbar title and is reused further down for the notification
        // type label.
        String value = "Detail Notifikasi";
        textView.setText(value);
        // The key must match the one ItemClickListener writes; without the extra only the toolbar
        // is filled and the detail views keep their layout text.
        if (getIntent().getParcelableExtra(DataItem.class.getSimpleName()) != null) {
            Parcelable parcelableExtra = getIntent().getParcelableExtra(
                    DataItem.class.getSimpleName());
            Intrinsics.checkNotNull(parcelableExtra);
            Intrinsics.checkNotNullExpressionValue(parcelableExtra, "intent.getParcelableExtra(DataItem::class.java.simpleName)!!");
            DataItem dataItem = (DataItem) parcelableExtra;
            TextView dateText = findViewById(ViewIds.tvNotificationDate);
            // createdAt is expected in the first pattern and is shown as day, short month name and
            // year.
            dateText.setText(AppUtils.convertDate(dataItem.getCreatedAt(),
                    "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));
            ((TextView) findViewById(ViewIds.tvNotificationTitle)).setText(dataItem.getTitle());
            ((TextView) findViewById(ViewIds.tvNotificationContent)).setText(dataItem.getContent());
            // When the type is null the type view keeps whatever text the layout gave it.
            if (dataItem.getType() != null) {
                TextView typeText = findViewById(ViewIds.tvNotificationType);
                String type = dataItem.getType();
                if (type != null) {
                    // Maps the type code to a fixed label; any code not listed, including the
                    // plural "articles" that ItemClickListener also accepts, shows "-".
                    switch (type) {
                        case "gold_transfer_receive":
                            value = "Transfer Emas Diterima";
                            break;
                        case "withdraw_wallet":
                            value = "Tarik Uang";
                            break;
                        case "ecommerce_order":
                            value = "Pembelian";
                            break;
                        case "gold_transfer_send":
                            value = "Transfer Emas Dikirim";
                            break;
                        case "sell_gold":
                            value = "Jual Emas";
                            break;
                        case "event":
                            value = "Event";
                            break;
                        case "redeem_gold":
                            value = "Cetak Emas";
                            break;
                        case "bonus_gold":
                            value = "Bonus Emas";
                            break;
                        case "buy_gold":
                            value = "Beli Emas";
                            break;
                        case "article":
                            value = "Tips dan Artikel";
                            break;
                        case "product":
                            value = "Produk";
                            break;
                        default:
                            value = "-";
                            break;
                    }
                } else {
                    value = "-";
                }
                typeText.setText(value);
            }
            ((TextView) findViewById(ViewIds.tvNotificationTime)).setText(dataItem.getDiffTime());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_detail_notification);
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow hides the keyboard and closes this screen; every item, not only the arrow,
        // is reported as handled by returning true.
        Intrinsics.checkNotNullParameter(menuItem, "item");

        if (menuItem.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume schedules the expired-session prompt, onUserInteraction reschedules it on
        // every touch, and onStop hands the pause to the base class.
        scheduleExpiredPrompt(this);
        trackScreen("Detail Notifikasi (DetailNotificationActivity)");
    }

    @Override
    public void onStop() {
        super.onStop();
        onActivityPaused(this);
    }

    @Override
    public void onUserInteraction() {
        rescheduleExpiredPrompt(this);
    }
}
