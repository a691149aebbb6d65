package com.lanraren.apps.ui.activity_detail_history_donation_recipients;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.giftcard.detail_recipients.GiftCardDetailRecipientsResponse;
import com.lanraren.apps.data.model.gold_history.transfer_detail.TransferItem;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.util.UtilExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Detail screen for one transfer or gift card entry. The "from" extra picks the kind and the
 * "hashedId" extra picks the entry. Results arrive through the DetailDonationRecipientView
 * callbacks.
 */
public final class DetailDonationRecipientActivity extends DialogActivity implements DetailDonationRecipientView {
    public DetailDonationRecipientPresenter detailGiftCardPresenter;
    public GeneralPresenter generalPresenter;
    private ProgressDialog progressDialog;
    /**
     * Stays "" unless the intent supplies a non-empty "from". Any value other than "transfer" or
     * "giftcard" loads nothing and leaves the title unset.
     */
    private String sourcePage = "";
    /**
     * Stays "" unless the intent supplies a non-empty "hashedId"; loadRecipients treats "" as an
     * error.
     */
    private String hashedId = "";

    /**
     * Throws until injection has set the field, so call it only after onCreate has injected this
     * activity. The return after the throw is never reached.
     */
    public final DetailDonationRecipientPresenter getDetailGiftCardPresenter() {
        DetailDonationRecipientPresenter detailDonationRecipientPresenter = this.detailGiftCardPresenter;
        if (detailDonationRecipientPresenter != null) {
            return detailDonationRecipientPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mDetailGiftCard");
        return null;
    }

    /**
     * Same rule as getDetailGiftCardPresenter: it throws until injection has run.
     */
    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter generalPresenter = this.generalPresenter;
        if (generalPresenter != null) {
            return generalPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        return null;
    }

    /**
     * Runs on every onResume, so each return to the screen starts a fresh request. The presenter
     * cancels any request still running first.
     */
    private final void loadRecipients() {
        // Without an id there is nothing to load, so only offer to leave the screen.
        if (hashedId.length() == 0) {
            // FinishOnDismissHandler dismisses the dialog and finishes the activity, so this error
            // also closes the screen.
            getGeneralPresenter().showInformationDialog(this, "Terjadi Kesalahan", "Kembali", null, 1, new FinishOnDismissHandler(), NoOpDialogHandler.INSTANCE, NoOpDialogCancelHandler.INSTANCE, false, null, null, null);
            return;
        }
        String str = sourcePage;
        // These strings must match the ones compared in onResume for screen tracking.
        if (Intrinsics.areEqual(str, "transfer")) {
            getDetailGiftCardPresenter().loadTransferDetail(this.hashedId);
            TextView textView = (TextView) findViewById(ViewIds.toolbarTitle);
            if (textView != null) {
                textView.setText("Transfer Emas");
            }
        } else if (Intrinsics.areEqual(str, "giftcard")) {
            getDetailGiftCardPresenter().loadGiftCardDetail(this.hashedId);
            TextView textView2 = (TextView) findViewById(ViewIds.toolbarTitle);
            if (textView2 != null) {
                textView2.setText("Hadiah Emas");
            }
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
        setContentView(R.layout.activity_detail_giftcard_recipients);
        // Must come before attachView below, or the presenter getter throws.
        getActivityComponent().inject(this);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar3 = getSupportActionBar();
        if (supportActionBar3 != null) {
            supportActionBar3.setDisplayShowHomeEnabled(true);
        }
        // A null or empty extra keeps the "" default.
        if (!(getIntent().getStringExtra("from") == null || getIntent().getStringExtra("from").length() == 0)) {
            String stringExtra = getIntent().getStringExtra("from");
            Intrinsics.checkNotNull(stringExtra);
            Intrinsics.checkNotNullExpressionValue(stringExtra, "intent.getStringExtra(\"from\")!!");
            this.sourcePage = stringExtra;
        }
        if (!(getIntent().getStringExtra("hashedId") == null || getIntent().getStringExtra("hashedId").length() == 0)) {
            String stringExtra2 = getIntent().getStringExtra("hashedId");
            Intrinsics.checkNotNull(stringExtra2);
            Intrinsics.checkNotNullExpressionValue(stringExtra2, "intent.getStringExtra(\"hashedId\")!!");
            this.hashedId = stringExtra2;
        }
        // The view is attached here, while loading starts in onResume, which runs after onCreate.
        getDetailGiftCardPresenter().attachView(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The toolbar home button closes the screen. True is returned for every item id.
        if (menuItem.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with rescheduleExpiredPrompt in onUserInteraction and onActivityPaused in onStop.
        scheduleExpiredPrompt(this);
        String str = sourcePage;
        if (Intrinsics.areEqual(str, "transfer")) {
            trackScreen("Detail Transfer (DetailGiftcardRecipientActivity)");
        } else if (Intrinsics.areEqual(str, "giftcard")) {
            trackScreen("Detail Hadiah Emas Recipient (DetailGiftcardRecipientActivity)");
        }
        // Tracking runs first, then the load; both repeat on every resume, not only the first.
        loadRecipients();
    }

    @Override
    public void onStop() {
        super.onStop();
        onActivityPaused(this);
    }

    @Override
    public void onUserInteraction() {
        // Every touch or key event restarts the expired-prompt scheduling.
        rescheduleExpiredPrompt(this);
    }

    @Override
    public void hideLoading() {
        // If showLoading never ran, progressDialog is null and checkNotNull throws. The catch
        // absorbs that, so an early call only prints a stack trace.
        try {
            ProgressDialog progressDialog2 = this.progressDialog;
            Intrinsics.checkNotNull(progressDialog2);
            if (progressDialog2.isShowing()) {
                ProgressDialog progressDialog3 = this.progressDialog;
                Intrinsics.checkNotNull(progressDialog3);
                progressDialog3.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        // Each call builds a new dialog and replaces the field, so hideLoading only reaches the
        // most recent one.
        ProgressDialog progressDialog2 = new ProgressDialog(this);
        this.progressDialog = progressDialog2;
        Intrinsics.checkNotNull(progressDialog2);
        progressDialog2.setMessage("Loading...");
        ProgressDialog progressDialog3 = this.progressDialog;
        Intrinsics.checkNotNull(progressDialog3);
        // Back press cannot close the dialog; it stays until hideLoading.
        progressDialog3.setCancelable(false);
        ProgressDialog progressDialog4 = this.progressDialog;
        Intrinsics.checkNotNull(progressDialog4);
        progressDialog4.show();
    }

    @Override
    public void showMessage(String str, Integer num, String str2) {
        Intrinsics.checkNotNullParameter(str, "message");
        ImageView imageView = (ImageView) findViewById(ViewIds.imagePhoto);
        if (imageView != null) {
            UtilExtensionsKt.hide(imageView);
        }
        ((ImageView) findViewById(ViewIds.imagePlaceholder)).setVisibility(View.VISIBLE);
        hideLoading();
        getGeneralPresenter().attachView(this);
        // The logged detail is "(code) text", e.g. num 500 and str2 "x" give "(500) x"; a null num
        // gives "(null) x".
        getGeneralPresenter().loadIcons(str, "(" + num + ") " + str2);
        // Only 401 leads to the expired-token dialog; any other code, or null, gets a plain
        // information dialog.
        if (num == null || num.intValue() != 401) {
            getGeneralPresenter().showInformationDialog(this, str, null, null, 1, DismissDialogHandler.INSTANCE, DismissErrorDialogHandler.INSTANCE, NoOpErrorDialogHandler.INSTANCE, false, null, null, null);
        } else {
            this.getGeneralPresenter().showExpiredTokenDialog(DetailDonationRecipientActivity.this, str, new ForceLogoutHandler());
        }
    }

    @Override
    public void showGiftCardRecipients(GiftCardDetailRecipientsResponse giftCardDetailRecipientsResponse) {
        Intrinsics.checkNotNullParameter(giftCardDetailRecipientsResponse, "data");
        TextView textView = (TextView) findViewById(ViewIds.textName);
        if (textView != null) {
            textView.setText(giftCardDetailRecipientsResponse.getSender());
        }
        ImageView imageView = (ImageView) findViewById(ViewIds.imagePhoto);
        if (imageView != null) {
            UtilExtensionsKt.loadImage(imageView, giftCardDetailRecipientsResponse.getImage());
        }
        ImageView imageView2 = (ImageView) findViewById(ViewIds.imagePlaceholder);
        if (imageView2 != null) {
            UtilExtensionsKt.hide(imageView2);
        }
        UtilExtensionsKt.show((ImageView) findViewById(ViewIds.imagePhoto));
    }

    @Override
    public void showTransferRecipients(TransferItem transferItem) {
        Intrinsics.checkNotNullParameter(transferItem, "data");
        ImageView imageView = (ImageView) findViewById(ViewIds.imagePlaceholder);
        if (imageView != null) {
            UtilExtensionsKt.hide(imageView);
        }
        // When the signed-in user is the recipient, the other party shown is the sender.
        if (StringsKt.equals(transferItem.getRecipient() == null ? null : transferItem.getRecipient().getEmail(), AppPreferences.getProfile() == null ? null : AppPreferences.getProfile().getEmail(), true)) {
            TextView textView = (TextView) findViewById(ViewIds.textRole);
            if (textView != null) {
                textView.setText("Pengirim");
            }
            TextView textView2 = (TextView) findViewById(ViewIds.textName);
            if (textView2 != null) {
                textView2.setText(transferItem.getSender() == null ? null : transferItem.getSender().getName());
            }
            // With a phone, the name line is overwritten as "<name> - <phone>"; without one it
            // keeps the name alone.
            if (!(transferItem.getSender() == null || TextUtils.isEmpty(transferItem.getSender().getPhone()))) {
                TextView textView3 = (TextView) findViewById(ViewIds.textName);
                if (textView3 != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(transferItem.getSender() == null ? null : transferItem.getSender().getName());
                    sb.append(" - ");
                    sb.append(transferItem.getSender() != null ? transferItem.getSender().getPhone() : null);
                    textView3.setText(sb.toString());
                }
            }
            ImageView imageView2 = (ImageView) findViewById(ViewIds.imagePhoto);
            if (imageView2 != null) {
                UtilExtensionsKt.loadImage(imageView2, transferItem.getSenderImage());
            }
        } else {
            TextView textView4 = (TextView) findViewById(ViewIds.textRole);
            if (textView4 != null) {
                textView4.setText("Penerima");
            }
            TextView textView5 = (TextView) findViewById(ViewIds.textName);
            if (textView5 != null) {
                textView5.setText(transferItem.getRecipient() == null ? null : transferItem.getRecipient().getName());
            }
            if (!(transferItem.getRecipient() == null || TextUtils.isEmpty(transferItem.getRecipient().getPhone()))) {
                TextView textView6 = (TextView) findViewById(ViewIds.textName);
                if (textView6 != null) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(transferItem.getRecipient() == null ? null : transferItem.getRecipient().getName());
                    sb2.append(" - ");
                    sb2.append(transferItem.getRecipient() != null ? transferItem.getRecipient().getPhone() : null);
                    textView6.setText(sb2.toString());
                }
            }
            ImageView imageView3 = (ImageView) findViewById(ViewIds.imagePhoto);
            if (imageView3 != null) {
                UtilExtensionsKt.loadImage(imageView3, transferItem.getRecipientImage());
            }
        }
        ImageView imageView4 = (ImageView) findViewById(ViewIds.imagePhoto);
        if (imageView4 != null) {
            UtilExtensionsKt.show(imageView4);
        }
    }

    /**
     * Dismisses the given dialog if there is one, then always finishes the activity.
     */
    private final class FinishOnDismissHandler extends Lambda<Unit> implements Function1<Dialog, Unit> {
        public final void onDismiss(Dialog dialog) {
            if (dialog != null) {
                dialog.dismiss();
            }
            finish();
        }

        FinishOnDismissHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Dialog dialog) {
            onDismiss(dialog);
            return Unit.INSTANCE;
        }
    }

    /**
     * Only records an analytics event for the close tap on the expired-token dialog.
     */
    private final class ForceLogoutHandler extends Lambda<Unit> implements Function0<Unit> {
        public final void onForceLogout() {
            DetailDonationRecipientActivity.this.trackEvent("DetailGiftcardRecipientActivity", "Click", "Button Close Force Logout");
        }

        ForceLogoutHandler() {
            super(0);
        }

        @Override
        public Unit invoke() {
            onForceLogout();
            return Unit.INSTANCE;
        }
    }
}
