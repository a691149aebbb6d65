/*
 * Shows who was on the other side of a gold transfer or a gold gift-card record. onCreate reads
 * the "from" and "hashedId" intent extras into sourcePage and hashedId and attaches the activity
 * to the detail presenter. Each onResume logs a screen name and calls loadRecipients, which picks
 * the transfer or gift-card request from sourcePage and sets the toolbar title. The presenter then
 * calls back into showLoading and hideLoading, and into showTransferRecipients,
 * showGiftCardRecipients or showMessage. Both presenters must be injected before any of this runs,
 * because their getters throw when a field is unset.
 */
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

public final class DetailDonationRecipientActivity extends DialogActivity implements DetailDonationRecipientView {
    /**
     * Set from outside the class, for example by
     * DetailDonationRecipientInjector.injectDetailGiftCard. Read it through
     * getDetailGiftCardPresenter so that a missing injection fails loudly.
     */
    public DetailDonationRecipientPresenter detailGiftCardPresenter;
    public GeneralPresenter generalPresenter;
    private ProgressDialog progressDialog;
    /**
     * Only "transfer" and "giftcard" lead to a request, a title and a screen event. It keeps its
     * initial value when the "from" extra is missing or has no characters.
     */
    private String sourcePage = "";
    /**
     * Passed unchanged to the presenter request. If no usable extra arrived, loadRecipients shows
     * its error dialog instead of loading.
     */
    private String hashedId = "";

    /**
     * Throws UninitializedPropertyAccessException when injection never set the field, so the
     * return null after it is not reached.
     */
    public final DetailDonationRecipientPresenter getDetailGiftCardPresenter() {
        DetailDonationRecipientPresenter detailDonationRecipientPresenter = this.detailGiftCardPresenter;
        if (detailDonationRecipientPresenter != null) {
            return detailDonationRecipientPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mDetailGiftCard");
        return null;
    }

    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter generalPresenter = this.generalPresenter;
        if (generalPresenter != null) {
            return generalPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        return null;
    }

    /**
     * Runs on every onResume, so coming back to the screen fetches the record again.
     */
    private final void loadRecipients() {
        // Without an id there is nothing to load, so only offer to leave the screen.
        if (hashedId.length() == 0) {
            // When invoked, FinishOnDismissHandler dismisses the dialog it is given and then
            // finishes this activity. The two no-op handlers leave their dialog alone.
            getGeneralPresenter().showInformationDialog(this, "Terjadi Kesalahan", "Kembali", null, 1, new FinishOnDismissHandler(), NoOpDialogHandler.INSTANCE, NoOpDialogCancelHandler.INSTANCE, false, null, null, null);
            return;
        }
        String str = sourcePage;
        // Any other sourcePage falls through both branches: no request is made and the toolbar
        // title is left as it was.
        if (Intrinsics.areEqual(str, "transfer")) {
            getDetailGiftCardPresenter().loadTransferDetail(this.hashedId);
            TextView textView = findViewById(ViewIds.toolbarTitle);
            if (textView != null) {
                textView.setText("Transfer Emas");
            }
        } else if (Intrinsics.areEqual(str, "giftcard")) {
            getDetailGiftCardPresenter().loadGiftCardDetail(this.hashedId);
            TextView textView = findViewById(ViewIds.toolbarTitle);
            if (textView != null) {
                textView.setText("Hadiah Emas");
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
        // Injection must come before attachView below and before any presenter getter, or those
        // getters throw.
        getActivityComponent().inject(this);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ActionBar upActionBar = getSupportActionBar();
        if (upActionBar != null) {
            upActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar homeActionBar = getSupportActionBar();
        if (homeActionBar != null) {
            homeActionBar.setDisplayShowHomeEnabled(true);
        }
        // Each extra is taken only when it is present and non-empty, so a missing extra keeps the
        // field's initial value. The checkNotNull calls cannot fail here, because the condition
        // has already ruled out null.
        if (!(getIntent().getStringExtra("from") == null || getIntent().getStringExtra("from").length() == 0)) {
            String stringExtra = getIntent().getStringExtra("from");
            Intrinsics.checkNotNull(stringExtra);
            Intrinsics.checkNotNullExpressionValue(stringExtra, "intent.getStringExtra(\"from\")!!");
            this.sourcePage = stringExtra;
        }
        if (!(getIntent().getStringExtra("hashedId") == null || getIntent().getStringExtra("hashedId").length() == 0)) {
            String hashedIdExtra = getIntent().getStringExtra("hashedId");
            Intrinsics.checkNotNull(hashedIdExtra);
            Intrinsics.checkNotNullExpressionValue(hashedIdExtra, "intent.getStringExtra(\"hashedId\")!!");
            this.hashedId = hashedIdExtra;
        }
        // Attaching here, before onResume, means the presenter's checkAttached passes when
        // loadRecipients starts a request.
        getDetailGiftCardPresenter().attachView(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Only the toolbar's up button is handled. It closes the screen after hiding the keyboard.
        // The method returns true for every item, so other items are also reported as consumed.
        if (menuItem.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleExpiredPrompt(this);
        // sourcePage was already set in onCreate, so the logged screen name matches the request
        // loadRecipients is about to make.
        String str = sourcePage;
        if (Intrinsics.areEqual(str, "transfer")) {
            trackScreen("Detail Transfer (DetailGiftcardRecipientActivity)");
        } else if (Intrinsics.areEqual(str, "giftcard")) {
            trackScreen("Detail Hadiah Emas Recipient (DetailGiftcardRecipientActivity)");
        }
        loadRecipients();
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

    @Override
    public void hideLoading() {
        // Errors are caught and printed. For example, if showLoading never ran, progressDialog is
        // null, checkNotNull throws, and the exception ends up here.
        try {
            ProgressDialog dialog = this.progressDialog;
            Intrinsics.checkNotNull(dialog);
            if (dialog.isShowing()) {
                ProgressDialog shownDialog = this.progressDialog;
                Intrinsics.checkNotNull(shownDialog);
                shownDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        // Each call builds a new, non-cancelable dialog and stores it in progressDialog.
        // hideLoading only ever dismisses the dialog stored most recently.
        ProgressDialog dialog = new ProgressDialog(this);
        this.progressDialog = dialog;
        Intrinsics.checkNotNull(dialog);
        dialog.setMessage("Loading...");
        ProgressDialog cancelableDialog = this.progressDialog;
        Intrinsics.checkNotNull(cancelableDialog);
        cancelableDialog.setCancelable(false);
        ProgressDialog shownDialog = this.progressDialog;
        Intrinsics.checkNotNull(shownDialog);
        shownDialog.show();
    }

    @Override
    public void showMessage(String message, Integer code, String detail) {
        Intrinsics.checkNotNullParameter(message, "message");
        ImageView imageView = findViewById(ViewIds.imagePhoto);
        if (imageView != null) {
            UtilExtensionsKt.hide(imageView);
        }
        ((ImageView) findViewById(ViewIds.imagePlaceholder)).setVisibility(View.VISIBLE);
        hideLoading();
        // The general presenter has to be attached to this activity before loadIcons and the
        // dialog calls below use it.
        getGeneralPresenter().attachView(this);
        // The logged detail is "(code) text", e.g. code 500 and detail "x" give "(500) x"; a null code
        // gives "(null) x".
        getGeneralPresenter().loadIcons(message, "(" + code + ") " + detail);
        // A code of 401 goes to the expired-token dialog. Any other code, for example 500, and a
        // null code both get the plain information dialog.
        if (code == null || code.intValue() != 401) {
            getGeneralPresenter().showInformationDialog(this, message, null, null, 1, DismissDialogHandler.INSTANCE, DismissErrorDialogHandler.INSTANCE, NoOpErrorDialogHandler.INSTANCE, false, null, null, null);
        } else {
            this.getGeneralPresenter().showExpiredTokenDialog(DetailDonationRecipientActivity.this, message, new ForceLogoutHandler());
        }
    }

    @Override
    public void showGiftCardRecipients(GiftCardDetailRecipientsResponse giftCardDetailRecipientsResponse) {
        Intrinsics.checkNotNullParameter(giftCardDetailRecipientsResponse, "data");
        TextView textView = findViewById(ViewIds.textName);
        if (textView != null) {
            textView.setText(giftCardDetailRecipientsResponse.getSender());
        }
        ImageView imageView = findViewById(ViewIds.imagePhoto);
        if (imageView != null) {
            UtilExtensionsKt.loadImage(imageView, giftCardDetailRecipientsResponse.getImage());
        }
        ImageView placeholderImage = findViewById(ViewIds.imagePlaceholder);
        if (placeholderImage != null) {
            UtilExtensionsKt.hide(placeholderImage);
        }
        UtilExtensionsKt.show((ImageView) findViewById(ViewIds.imagePhoto));
    }

    @Override
    public void showTransferRecipients(TransferItem transferItem) {
        Intrinsics.checkNotNullParameter(transferItem, "data");
        ImageView imageView = findViewById(ViewIds.imagePlaceholder);
        if (imageView != null) {
            UtilExtensionsKt.hide(imageView);
        }
        // When the signed-in user is the recipient, the other party shown is the sender.
        if (StringsKt.equals(transferItem.getRecipient() == null ? null : transferItem.getRecipient().getEmail(), AppPreferences.getProfile() == null ? null : AppPreferences.getProfile().getEmail(), true)) {
            TextView roleText = findViewById(ViewIds.textRole);
            if (roleText != null) {
                roleText.setText("Pengirim");
            }
            TextView nameText = findViewById(ViewIds.textName);
            if (nameText != null) {
                nameText.setText(transferItem.getSender() == null ? null : transferItem.getSender().getName());
            }
            // When a phone is present, textName is set a second time as "name - phone". For
            // example, name N and phone P give "N - P", and a null name gives "null - P".
            if (!(transferItem.getSender() == null || TextUtils.isEmpty(transferItem.getSender().getPhone()))) {
                TextView nameWithPhoneText = findViewById(ViewIds.textName);
                if (nameWithPhoneText != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(transferItem.getSender() == null ? null : transferItem.getSender().getName());
                    sb.append(" - ");
                    sb.append(transferItem.getSender() != null ? transferItem.getSender().getPhone() : null);
                    nameWithPhoneText.setText(sb.toString());
                }
            }
            ImageView photoImage = findViewById(ViewIds.imagePhoto);
            if (photoImage != null) {
                UtilExtensionsKt.loadImage(photoImage, transferItem.getSenderImage());
            }
        } else {
            TextView roleText = findViewById(ViewIds.textRole);
            if (roleText != null) {
                roleText.setText("Penerima");
            }
            TextView nameText = findViewById(ViewIds.textName);
            if (nameText != null) {
                nameText.setText(transferItem.getRecipient() == null ? null : transferItem.getRecipient().getName());
            }
            // Same rule as the sender branch, applied to the recipient's name and phone.
            if (!(transferItem.getRecipient() == null || TextUtils.isEmpty(transferItem.getRecipient().getPhone()))) {
                TextView nameWithPhoneText = findViewById(ViewIds.textName);
                if (nameWithPhoneText != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(transferItem.getRecipient() == null ? null : transferItem.getRecipient().getName());
                    sb.append(" - ");
                    sb.append(transferItem.getRecipient() != null ? transferItem.getRecipient().getPhone() : null);
                    nameWithPhoneText.setText(sb.toString());
                }
            }
            ImageView photoImage = findViewById(ViewIds.imagePhoto);
            if (photoImage != null) {
                UtilExtensionsKt.loadImage(photoImage, transferItem.getRecipientImage());
            }
        }
        // Runs after either branch has loaded its image, so the photo becomes visible whichever
        // party is shown.
        ImageView photoImage = findViewById(ViewIds.imagePhoto);
        if (photoImage != null) {
            UtilExtensionsKt.show(photoImage);
        }
    }

    /**
     * An inner class, so it can call finish() on this activity. invoke dismisses the given dialog
     * when it is non-null and then closes the screen.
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
     * A no-argument callback passed to the expired-token dialog. When invoked, it only records a
     * tracking event tied to this screen.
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
