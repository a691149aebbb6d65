/*
 * Runs the bank account screen. On every resume it attaches itself to BankTypePresenter and asks
 * it to load the debit account. The presenter answers through showLoading/hideLoading,
 * showDebitAccount, showMessage or the error path. showDebitAccount picks which panel is visible
 * from the response's menu status and phone. Tapping the delete text opens a confirmation through
 * GeneralPresenter, and confirming calls the presenter's deleteAccount, whose reply comes back
 * through showMessage. Both presenters are injected during onCreate, and their getters throw if
 * read before that.
 */
package com.lanraren.apps.ui.activity_bank_type;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.bank.account.AccountStatus;
import com.lanraren.apps.data.model.bank.account.DebitAccountResponse;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_bni_smartpay.BNISmartpayActivity;
import com.lanraren.apps.ui.activity_rekening_bank.RekeningBankActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * getActivityComponent, trackScreen, trackEvent and the expired-prompt scheduling calls are
 * inherited from DialogActivity.
 */
public final class BankTypeActivity extends DialogActivity implements BankTypeView {

    /**
     * Set by BankTypeActivityMembersInjector when onCreate calls inject. Read it through
     * getBankTypePresenter so a missing injection fails loudly.
     */
    public BankTypePresenter bankTypePresenter;
    public GeneralPresenter generalPresenter;
    /**
     * Overwritten by each showLoading call. hideLoading only ever dismisses the instance stored
     * here.
     */
    private ProgressDialog progressDialog;

    /**
     * Kotlin-style lateinit guard: throws UninitializedPropertyAccessException instead of
     * returning null when injection has not run.
     */
    public final BankTypePresenter getBankTypePresenter() {
        BankTypePresenter presenter = bankTypePresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bankTypePresenter");
            throw null;
        }
        return presenter;
    }

    /**
     * Click handler for the rekening-bank row. Opens RekeningBankActivity with no extras, and this
     * screen stays on the back stack.
     */
    private static final void openRekeningBank(BankTypeActivity bankTypeActivity, View view) {
        Intrinsics.checkNotNullParameter(bankTypeActivity, "this$0");
        bankTypeActivity.startActivity(new Intent(bankTypeActivity, RekeningBankActivity.class));
    }

    /**
     * Same lateinit guard as getBankTypePresenter, for the injected general presenter.
     */
    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter presenter = generalPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
            throw null;
        }
        return presenter;
    }

    /**
     * Click handler for the Smartpay row. Opens BNISmartpayActivity with no extras.
     */
    private static final void openBniSmartpay(BankTypeActivity bankTypeActivity, View view) {
        Intrinsics.checkNotNullParameter(bankTypeActivity, "this$0");
        bankTypeActivity.startActivity(new Intent(bankTypeActivity, BNISmartpayActivity.class));
    }

    /**
     * Needs setContentView to have run first, because every view here is looked up by id. It also
     * wires the click listeners for both rows.
     */
    public final void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        // setSupportActionBar was just called with the layout's toolbar, so a null action bar here
        // means the toolbar id is missing, and checkNotNull throws.
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayShowTitleEnabled(false);
        ActionBar homeActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(homeActionBar);
        homeActionBar.setDisplayShowHomeEnabled(true);
        ActionBar upActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(upActionBar);
        // Shows the up arrow. Its tap arrives in onOptionsItemSelected as android.R.id.home.
        upActionBar.setDisplayHomeAsUpEnabled(true);
        TextView textView = findViewById(ViewIds.toolbarTitle);
        Intrinsics.checkNotNull(textView);
        // The toolbar's own title is turned off above, so this TextView supplies the visible
        // title.
        textView.setText("Akun Bank");
        ((RelativeLayout) findViewById(ViewIds.layoutRekeningBank)).setOnClickListener((View.OnClickListener) (view -> BankTypeActivity.openRekeningBank(BankTypeActivity.this, view)));
        ((RelativeLayout) findViewById(ViewIds.layoutBniSmartpay)).setOnClickListener((View.OnClickListener) (view -> BankTypeActivity.openBniSmartpay(BankTypeActivity.this, view)));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.lanraren.apps.R.layout.activity_bank_type);
        // Must come before anything reads the presenter fields. setupToolbar follows because it
        // needs the inflated layout.
        getActivityComponent().inject(this);
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Only the home/up item is handled. The method returns true for every item, so any other
        // menu item is consumed with no action.
        if (menuItem.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attach comes before loading because loadDebitAccount checks attachment and then calls
        // getView. Reloading on each resume refreshes the panels after returning from the screens
        // opened here.
        getBankTypePresenter().attachView(this);
        getBankTypePresenter().loadDebitAccount();
        // Paired with rescheduleExpiredPrompt in onUserInteraction and onActivityPaused in onStop.
        scheduleExpiredPrompt(this);
        trackScreen("Bank Type (BankTypeActivity)");
    }

    @Override
    public void onStop() {
        super.onStop();
        onActivityPaused(this);
    }

    @Override
    public void onUserInteraction() {
        // Each touch or key event pushes back the prompt scheduled in onResume.
        rescheduleExpiredPrompt(this);
    }

    @Override
    public void showLoading() {
        // Builds a fresh dialog on every call. Because it is new, the isShowing check below passes
        // and it is shown.
        ProgressDialog dialog = new ProgressDialog(this);
        progressDialog = dialog;
        Intrinsics.checkNotNull(dialog);
        dialog.setMessage("Loading...");
        ProgressDialog cancelableDialog = progressDialog;
        Intrinsics.checkNotNull(cancelableDialog);
        // Not cancelable, so the back key cannot close it. Only hideLoading removes it.
        cancelableDialog.setCancelable(false);
        ProgressDialog currentDialog = progressDialog;
        if (currentDialog != null && !currentDialog.isShowing()) {
            ProgressDialog shownDialog = progressDialog;
            Intrinsics.checkNotNull(shownDialog);
            shownDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading never ran or the stored dialog is already gone.
        ProgressDialog dialog = progressDialog;
        if (dialog != null && dialog != null && dialog.isShowing()) {
            ProgressDialog shownDialog = progressDialog;
            Intrinsics.checkNotNull(shownDialog);
            shownDialog.dismiss();
        }
    }

    @Override
    public void showDebitAccount(DebitAccountResponse data) {
        // Stays null unless the response carries an account status. A null code matches none of
        // the color branches below.
        Integer code = null;
        Boolean bool = data != null ? data.getMenuStatus() : null;
        // Precondition: data and its menu status must be non-null, or checkNotNull throws before
        // any view changes.
        Intrinsics.checkNotNull(bool);
        if (bool) {
            // With menu status true, the phone decides the layout. No phone hides the account
            // panel and shows the Smartpay row; a phone shows the account panel and hides the
            // Smartpay row.
            if ((data != null ? data.getPhone() : null) == null) {
                LinearLayout linearLayout = findViewById(ViewIds.layoutBniAccount);
                if (linearLayout != null) {
                    UtilExtensionsKt.hide(linearLayout);
                }
                ((RelativeLayout) findViewById(ViewIds.layoutBniSmartpay)).setVisibility(View.VISIBLE);
            } else {
                ((LinearLayout) findViewById(ViewIds.layoutBniAccount)).setVisibility(View.VISIBLE);
                // From here on, the account panel is filled with the status text, status color,
                // debit number and the delete listener.
                RelativeLayout relativeLayout = findViewById(ViewIds.layoutBniSmartpay);
                if (relativeLayout != null) {
                    UtilExtensionsKt.hide(relativeLayout);
                }
                TextView textView = findViewById(ViewIds.textAccountStatus);
                if (textView != null) {
                    AccountStatus accountStatus = data != null ? data.getAccountStatus() : null;
                    // Shows null text when the response has no account status.
                    textView.setText(accountStatus == null ? null : accountStatus.getStatus());
                }
                AccountStatus accountStatus = data != null ? data.getAccountStatus() : null;
                if (accountStatus != null) {
                    code = accountStatus.getCode();
                }
                // Status text color by code: 0 gray, 1 green, 2 red
                if (code == null || code.intValue() != 0) {
                    if (code == null || code.intValue() != 1) {
                        // Any other code, for example 3, fails all three tests, and both text
                        // colors keep their layout values. In all three matching cases the delete
                        // text turns gold_light.
                        if (code != null && code.intValue() == 2) {
                            ((TextView) findViewById(ViewIds.textAccountStatus)).setTextColor(getResources().getColor(com.lanraren.apps.R.color.red_trans));
                            ((TextView) findViewById(ViewIds.textDeleteAccount)).setTextColor(getResources().getColor(com.lanraren.apps.R.color.gold_light));
                        }
                    } else {
                        ((TextView) findViewById(ViewIds.textAccountStatus)).setTextColor(getResources().getColor(com.lanraren.apps.R.color.green_forest));
                        ((TextView) findViewById(ViewIds.textDeleteAccount)).setTextColor(getResources().getColor(com.lanraren.apps.R.color.gold_light));
                    }
                } else {
                    ((TextView) findViewById(ViewIds.textAccountStatus)).setTextColor(getResources().getColor(com.lanraren.apps.R.color.gray_primary_dark));
                    ((TextView) findViewById(ViewIds.textDeleteAccount)).setTextColor(getResources().getColor(com.lanraren.apps.R.color.gold_light));
                }
                TextView debitNumberText = findViewById(ViewIds.textDebitNumber);
                if (debitNumberText != null) {
                    // Sets null text if the response has no debit number.
                    debitNumberText.setText(data != null ? data.getDebitNumber() : null);
                }
                ((TextView) findViewById(ViewIds.textDeleteAccount)).setOnClickListener((View.OnClickListener) (it -> BankTypeActivity.confirmDeleteAccount(BankTypeActivity.this, it)));
            }
        } else {
            // Menu status false hides both the account panel and the Smartpay row, so neither
            // entry can be tapped.
            LinearLayout bniAccountLayout = findViewById(ViewIds.layoutBniAccount);
            if (bniAccountLayout != null) {
                UtilExtensionsKt.hide(bniAccountLayout);
            }
            RelativeLayout bniSmartpayLayout = findViewById(ViewIds.layoutBniSmartpay);
            if (bniSmartpayLayout != null) {
                UtilExtensionsKt.hide(bniSmartpayLayout);
            }
        }
    }

    /**
     * Click handler for the delete text. The activity is attached to GeneralPresenter before the
     * dialog is requested. DeleteConfirmCallback goes in the positive-click slot, so confirming
     * starts the presenter's deleteAccount.
     */
    private static final void confirmDeleteAccount(final BankTypeActivity bankTypeActivity, View view) {
        Intrinsics.checkNotNullParameter(bankTypeActivity, "this$0");
        bankTypeActivity.getGeneralPresenter().attachView(bankTypeActivity);
        GeneralPresenter generalPresenter = bankTypeActivity.getGeneralPresenter();
        BankTypeActivity contextArg = bankTypeActivity;
        String messageArg = "Apakah Kamu yakin akan menghapus akun ini?";
        // Icon argument 2 here, while the message and error dialogs below pass 1.
        String positiveTextArg = "Hapus"; String negativeTextArg = "Kembali"; int iconResArg = 2;
        Function1 onPositiveClickArg = new DeleteConfirmCallback(bankTypeActivity);
        Function1 onDismissClickArg = DeleteConfirmDismiss.INSTANCE;
        Function1 onNegativeClickArg = DeleteCancelNoop.INSTANCE;
        boolean isDeleteArg = false; Integer deleteCallbackArg = null; Integer funcArg = null;
        generalPresenter.showInformationDialog(contextArg, messageArg, positiveTextArg, negativeTextArg, iconResArg, onPositiveClickArg, onDismissClickArg, onNegativeClickArg, isDeleteArg, deleteCallbackArg, (String) null, funcArg);
    }

    /**
     * Positive-button callback for the delete confirmation. It keeps the activity so it can reach
     * the bank-type presenter when invoked.
     */
    private static final class DeleteConfirmCallback extends Lambda implements Function1 {
        private final BankTypeActivity activity;

        DeleteConfirmCallback(BankTypeActivity activity) {
            super(1);
            this.activity = activity;
        }

        /**
         * Dismisses the dialog before starting the request, so the loading dialog shown by
         * deleteAccount is not stacked under it.
         */
        public final void dismissAndDelete(Dialog dialog) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // Re-attaches the view first, because deleteAccount calls checkAttached and getView.
            activity.getBankTypePresenter().attachView(activity);
            activity.getBankTypePresenter().deleteAccount();
        }

        @Override
        public Object invoke(Object obj) {
            dismissAndDelete((Dialog) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Passed to showExpiredTokenDialog on error code 401. When invoked it only records a tracking
     * event and does nothing else.
     */
    private static final class ForceLogoutCallback extends Lambda implements Function0 {
        private final BankTypeActivity activity;

        ForceLogoutCallback(BankTypeActivity activity) {
            super(0);
            this.activity = activity;
        }

        public final void trackCloseClick() {
            activity.trackEvent("BankTypeActivity", "Click", "Button Close Force Logout");
        }

        @Override
        public Object invoke() {
            trackCloseClick();
            return Unit.INSTANCE;
        }
    }

    @Override
    public void showMessage(String msg) {
        // Reached from the presenter with the server's meta message after the delete request
        // succeeds. It first switches to the same layout as menu status true with no phone:
        // account panel hidden, Smartpay row visible.
        Intrinsics.checkNotNullParameter(msg, "msg");
        LinearLayout linearLayout = findViewById(ViewIds.layoutBniAccount);
        if (linearLayout != null) {
            UtilExtensionsKt.hide(linearLayout);
        }
        ((RelativeLayout) findViewById(ViewIds.layoutBniSmartpay)).setVisibility(View.VISIBLE);
        GeneralPresenter generalPresenter = getGeneralPresenter();
        BankTypeActivity contextArg = this;
        String messageArg = msg;
        int iconResArg = 1;
        Function1 onPositiveClickArg = MessagePositiveDismiss.INSTANCE;
        Function1 onDismissClickArg = MessagePositiveNoop.INSTANCE;
        Function1 onNegativeClickArg = MessageNegativeNoop.INSTANCE;
        boolean isDeleteArg = false; Integer deleteCallbackArg = null;
        // Null button texts and icon 1, unlike the delete confirmation, which sets both texts and
        // icon 2.
        String positiveTextArg = null; String negativeTextArg = null;
        generalPresenter.showInformationDialog(contextArg, messageArg, positiveTextArg, negativeTextArg, iconResArg, onPositiveClickArg, onDismissClickArg, onNegativeClickArg, isDeleteArg, deleteCallbackArg, (String) null, null);
    }

    /**
     * Sends loadIcons the message plus "(code) text". For example, 500 with "Server Error" becomes
     * "(500) Server Error".
     */
    public void showErrorDialog(String message, int errorCode, String errorText) {
        Intrinsics.checkNotNullParameter(message, "message");
        getGeneralPresenter().attachView(this);
        getGeneralPresenter().loadIcons(message, "(" + errorCode + ") " + errorText);
        // A 401 shows the expired-token dialog and returns, so the information dialog below is not
        // also shown.
        if (errorCode == 401) {
            getGeneralPresenter().showExpiredTokenDialog(this, message, new ForceLogoutCallback(this));
            return;
        }
        getGeneralPresenter().showInformationDialog(this, message, null, null, 1, ErrorPositiveDismiss.INSTANCE, ErrorNegativeDismiss.INSTANCE, ErrorDismissNoop.INSTANCE, false, null, null, null);
    }

    @Override
    public void showMessage(String message, Integer errorCode, String errorText) {
        // errorCode is unboxed to int here, so callers must pass a non-null code.
        showErrorDialog(message, errorCode, errorText);
    }
}
