/*
 * Runs a change-password screen and, when the launching intent has from=register in any letter
 * case, a create-password variant that hides the old-password row, the toolbar and the up arrow.
 * onCreate injects both presenters, adjusts the register layout, then initViews binds the view to
 * UpdatePasswordPresenter and wires the save and FAQ buttons. The save button validates the fields
 * and hands a PostProfile to the presenter, which calls back showLoading, hideLoading and, on
 * success, showMessageDialog. Error and result dialogs are built through GeneralPresenter, and
 * back or up either closes the screen or, in register mode, asks whether to log out and switch
 * accounts.
 */
package com.lanraren.apps.ui.activity_update_password;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.onesignal.OneSignal;
import com.onesignal.OSDeviceState;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.authentication.PostProfile;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.profile.PostNotification;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_faq.FAQActivity;
import com.lanraren.apps.ui.activity_login.LoginActivity;

import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class UpdatePasswordActivity extends DialogActivity implements UpdatePasswordView {

    /**
     * Public so UpdatePasswordActivityMembersInjector can assign it; read it through
     * getMGeneralPresenter, which throws when injection has not run.
     */
    public GeneralPresenter mGeneralPresenter;
    /**
     * Set by the inject call in onCreate; nothing may read it through getUpdatePasswordPresenter
     * before that call.
     */
    public UpdatePasswordPresenter mUpdatePasswordPresenter;
    /**
     * Null until the first showLoading; holds only the most recently created dialog, which
     * hideLoading dismisses.
     */
    private ProgressDialog progressDialog;

    /**
     * Validates the form top to bottom and stops at the first failing rule with an inline alert.
     * The order is: old password filled (except in register mode), new password filled, new password at least 8 characters,
     * new password has a digit, new differs from old, confirmation filled, confirmation equals
     * new. The request is sent only if every rule passes.
     */
    private static final void submitPasswordForm(UpdatePasswordActivity activity, View view) {
        EditText passwordInput = activity.findViewById(ViewIds.oldPasswordInput);
        Intrinsics.checkNotNull(passwordInput);
        String password = passwordInput.getText().toString();
        // StringsKt.equals with ignoreCase true returns false for a missing extra, so no extra
        // means normal mode; in register mode the old field was blanked in onCreate, so an empty
        // value passes here.
        boolean isEmpty = password.length() == 0
                && !StringsKt.equals(activity.getIntent().getStringExtra("from"), "register", true);
        RelativeLayout alertLayout;
        if (isEmpty) {
            alertLayout = (RelativeLayout) activity.findViewById(ViewIds.contentLayout);
            Intrinsics.checkNotNull(alertLayout);
            activity.showInlineAlert(alertLayout, "Harap isi kata sandi lama terlebih dahulu.");
        } else {
            passwordInput = (EditText) activity.findViewById(ViewIds.newPasswordInput);
            Intrinsics.checkNotNull(passwordInput);
            password = passwordInput.getText().toString();
            isEmpty = password.length() == 0;
            if (isEmpty) {
                alertLayout = (RelativeLayout) activity.findViewById(ViewIds.contentLayout);
                Intrinsics.checkNotNull(alertLayout);
                activity.showInlineAlert(alertLayout, "Harap isi kata sandi baru terlebih dahulu.");
            } else {
                passwordInput = (EditText) activity.findViewById(ViewIds.newPasswordInput);
                Intrinsics.checkNotNull(passwordInput);
                password = passwordInput.getText().toString();
                // Length counts chars: "abcdefg1" (8) passes, while "abc1234" (7) goes to the
                // final else branch and shows the 8-character alert.
                if (!(password.length() < 8)) {
                    password = ((EditText) activity.findViewById(ViewIds.newPasswordInput)).getText().toString();
                    // the new password has to contain at least one digit
                    boolean hasDigit = Pattern.compile(".*\\d+.*").matcher(password).matches();
                    if (!hasDigit) {
                        alertLayout = (RelativeLayout) activity.findViewById(ViewIds.contentLayout);
                        Intrinsics.checkNotNull(alertLayout);
                        activity.showInlineAlert(alertLayout, "Kata Sandi harus memiliki minimal 1 huruf Kapital dan 1 angka");
                    } else {
                        String oldPassword = ((EditText) activity.findViewById(ViewIds.oldPasswordInput)).getText().toString();
                        String newPassword = ((EditText) activity.findViewById(ViewIds.newPasswordInput)).getText().toString();
                        // In register mode the old value is "" and the new one is already known
                        // non-empty, so this branch cannot fire there; elsewhere the comparison is
                        // case-sensitive.
                        if (oldPassword.equals(newPassword)) {
                            alertLayout = (RelativeLayout) activity.findViewById(ViewIds.contentLayout);
                            Intrinsics.checkNotNull(alertLayout);
                            activity.showInlineAlert(alertLayout, "Kata sandi lama dan kata sandi baru tidak boleh sama.");
                        } else {
                            passwordInput = (EditText) activity.findViewById(ViewIds.confirmPasswordInput);
                            Intrinsics.checkNotNull(passwordInput);
                            password = passwordInput.getText().toString();
                            boolean isConfirmationEmpty = password.length() == 0;
                            if (isConfirmationEmpty) {
                                alertLayout = (RelativeLayout) activity.findViewById(ViewIds.contentLayout);
                                Intrinsics.checkNotNull(alertLayout);
                                activity.showInlineAlert(alertLayout, "Harap isi konfirmasi kata sandi terlebih dahulu.");
                            } else {
                                newPassword = ((EditText) activity.findViewById(ViewIds.newPasswordInput)).getText().toString();
                                String confirmation = ((EditText) activity.findViewById(ViewIds.confirmPasswordInput)).getText().toString();
                                // Exact, case-sensitive comparison: "Rahasia12" against
                                // "rahasia12" fails and shows the mismatch alert.
                                boolean isConfirmed = newPassword.equals(confirmation);
                                if (!isConfirmed) {
                                    alertLayout = (RelativeLayout) activity.findViewById(ViewIds.contentLayout);
                                    Intrinsics.checkNotNull(alertLayout);
                                    activity.showInlineAlert(alertLayout, "Konfirmasi kata sandi tidak sama.");
                                } else {
                                    // The request is built only when all three getText results are
                                    // non-null; if any is null, control leaves these ifs and
                                    // reaches the fill-all-fields alert below.
                                    passwordInput = (EditText) activity.findViewById(ViewIds.oldPasswordInput);
                                    Intrinsics.checkNotNull(passwordInput);
                                    if (passwordInput.getText() != null) {
                                        passwordInput = (EditText) activity.findViewById(ViewIds.newPasswordInput);
                                        Intrinsics.checkNotNull(passwordInput);
                                        if (passwordInput.getText() != null) {
                                            passwordInput = (EditText) activity.findViewById(ViewIds.confirmPasswordInput);
                                            Intrinsics.checkNotNull(passwordInput);
                                            if (passwordInput.getText() != null) {
                                                activity.trackEvent("UpdatePasswordActivity", "Click", "Button Simpan : Success");
                                                PostProfile postProfile = new PostProfile();
                                                passwordInput = (EditText) activity.findViewById(ViewIds.oldPasswordInput);
                                                Intrinsics.checkNotNull(passwordInput);
                                                // In register mode this sends the empty string that
                                                // onCreate placed in the hidden old-password field.
                                                postProfile.setOld_password(passwordInput.getText().toString());
                                                passwordInput = (EditText) activity.findViewById(ViewIds.newPasswordInput);
                                                Intrinsics.checkNotNull(passwordInput);
                                                postProfile.setPassword(passwordInput.getText().toString());
                                                passwordInput = (EditText) activity.findViewById(ViewIds.confirmPasswordInput);
                                                Intrinsics.checkNotNull(passwordInput);
                                                postProfile.setPassword_confirmation(passwordInput.getText().toString());
                                                // The presenter shows loading, runs the request and
                                                // later calls showMessageDialog on success; return
                                                // skips the fallback tracking and alert below.
                                                activity.getUpdatePasswordPresenter().updatePassword(postProfile);
                                                return;
                                            }
                                        }
                                    }

                                    activity.trackEvent("UpdatePasswordActivity", "Click", "Button Simpan : Isi semua data terlebih dahulu");
                                    alertLayout = (RelativeLayout) activity.findViewById(ViewIds.contentLayout);
                                    Intrinsics.checkNotNull(alertLayout);
                                    activity.showInlineAlert(alertLayout, "Isi semua data terlebih dahulu");
                                }
                            }
                        }
                    }
                } else {
                    alertLayout = (RelativeLayout) activity.findViewById(ViewIds.contentLayout);
                    Intrinsics.checkNotNull(alertLayout);
                    activity.showInlineAlert(alertLayout, "Kata Sandi minimal 8 karakter");
                }
            }
        }
    }

    /**
     * Adds from=pass to the FAQ intent; the listener is set in both modes, and onCreate makes the
     * FAQ button visible in register mode.
     */
    private static final void openFaq(UpdatePasswordActivity activity, View view) {
        activity.trackEvent("UpdatePasswordActivity", "Click", "Button FAQ");
        Intent intent = new Intent(activity, FAQActivity.class).putExtra("from", "pass");
        activity.startActivity(intent);
    }

    /**
     * Shared by the system back button and the toolbar home item, after hiding the keyboard. In
     * register mode back does not leave; it opens a two-option account-switch dialog. Otherwise
     * the default back handling runs and finish() closes this screen; context is used only to
     * clear the session.
     */
    private final void handleBackPress(Context context) {
        AppUtils.hideKeyboard(this);
        if (StringsKt.equals(this.getIntent().getStringExtra("from"), "register", true)) {
            // Confirm path: records the tap, sends an unregister notification through the
            // presenter, clears the stored session, closes every activity in the task with
            // finishAffinity and opens LoginActivity, then dismisses the dialog; a null dialog
            // throws only after all of that.
            final class ConfirmSwitchAccountAction extends Lambda implements Function1 {
                ConfirmSwitchAccountAction() {
                    super(1);
                }

                public final void invoke(Dialog dialog) {
                    UpdatePasswordActivity.this.trackEvent("UpdatePasswordActivity : From Register", "Click",
                            "Button OK Dialog Ganti Akun Login");
                    OSDeviceState state = OneSignal.getDeviceState();
                    // When OneSignal reports no device state, the notification still goes out with
                    // a null user id.
                    PostNotification notification = new PostNotification(state == null ? null : state.getUserId(), "unreg");
                    UpdatePasswordActivity.this.getUpdatePasswordPresenter().logoutUser(notification);
                    AppPreferences.clearSession(context);
                    UpdatePasswordActivity.this.finishAffinity();
                    UpdatePasswordActivity.this.startActivity(new Intent(UpdatePasswordActivity.this,
                            LoginActivity.class));
                    Intrinsics.checkNotNull(dialog);
                    dialog.dismiss();
                }

                @Override
                public Object invoke(Object o) {
                    invoke((Dialog) o);
                    return Unit.INSTANCE;
                }
            }
            // Only records the tap and dismisses the dialog, so the user stays on this screen in
            // register mode.
            final class CancelSwitchAccountAction extends Lambda implements Function1 {
                CancelSwitchAccountAction() {
                    super(1);
                }

                public final void invoke(Dialog dialog) {
                    UpdatePasswordActivity.this.trackEvent("VerivyActivity : From Register", "Click",
                            "Button Cancel Dialog Ganti Akun Login");
                    Intrinsics.checkNotNull(dialog);
                    dialog.dismiss();
                }

                @Override
                public Object invoke(Object o) {
                    invoke((Dialog) o);
                    return Unit.INSTANCE;
                }
            }
            // The screen stays open until one of the callbacks runs; only
            // ConfirmSwitchAccountAction leaves it, by finishing the whole task.
            this.getMGeneralPresenter().showInformationDialog(this, "Apakah Kamu Ingin Masuk Dengan Akun Lain?", "Ya", "Tidak", 2,
                    new ConfirmSwitchAccountAction(), new CancelSwitchAccountAction(), IgnoreSwitchAccountDialogClose.INSTANCE, false,
                    null, null, null);
        } else {
            super.onBackPressed();
            this.finish();
        }

    }

    @Override
    public void showMessage(String msg, Integer statusCode, String errorType) {
        // Unboxes statusCode, so a null code throws NullPointerException before any dialog
        // appears.
        this.showErrorDialog(msg, statusCode.intValue(), errorType);
    }

    /**
     * Attaches this activity to GeneralPresenter before loadIcons, which gets the message plus a
     * label built from code and type, e.g. 500 and "Server Error" give "(500) Server Error". A 401
     * shows the expired-token dialog, whose close callback only records the tap; every other code
     * shows an information dialog with DismissDialogAction as its first callback.
     */
    public void showErrorDialog(String message, int statusCode, String error) {
        this.getMGeneralPresenter().attachView(this);
        this.getMGeneralPresenter().loadIcons(message, "(" + statusCode + ") " + error);
        if (statusCode == 401) {
            final class ForceLogoutCloseAction extends Lambda implements Function0 {
                ForceLogoutCloseAction() {
                    super(0);
                }

                public final void onClose() {
                    UpdatePasswordActivity.this.trackEvent("UpdatePasswordActivity", "Click", "Button Close Force Logout");
                }

                @Override
                public Object invoke() {
                    onClose();
                    return Unit.INSTANCE;
                }
            }
            this.getMGeneralPresenter().showExpiredTokenDialog(this, message, new ForceLogoutCloseAction());
        } else {
            this.getMGeneralPresenter().showInformationDialog(this, message, null, null, 1, DismissDialogAction.INSTANCE,
                    IgnoreErrorDialogCancel.INSTANCE, IgnoreErrorDialogClose.INSTANCE, false, null, null, null);
        }

    }

    /**
     * Receives the server's meta message after a successful update. Both branches show it with a
     * "TUTUP" label and a first callback that finishes this screen; only the register branch also
     * updates the stored profile.
     */
    @Override
    public void showMessageDialog(String msg) {
        GeneralPresenter presenter;
        if (StringsKt.equals(this.getIntent().getStringExtra("from"), "register", true)) {
            presenter = this.getMGeneralPresenter();
            Intrinsics.checkNotNull(presenter);
            final class FinishAfterRegisterAction extends Lambda implements Function1 {
                FinishAfterRegisterAction() {
                    super(1);
                }

                public final void invoke(Dialog dialog) {
                    UpdatePasswordActivity.this.finish();
                }

                @Override
                public Object invoke(Object o) {
                    invoke((Dialog) o);
                    return Unit.INSTANCE;
                }
            }
            presenter.showInformationDialog(this, msg, "TUTUP", null, 1, new FinishAfterRegisterAction(),
                    IgnoreRegisterSuccessDialogCancel.INSTANCE, IgnoreRegisterSuccessDialogClose.INSTANCE, false, null, null, null);
            // Runs right after the dialog is shown, not when it closes: marks the cached profile
            // as having a password and writes it back; when no profile is stored, null is passed
            // to setProfile.
            Profile profile = AppPreferences.getProfile();
            if (profile != null) {
                profile.setPasswordIsNull(false);
            }

            AppPreferences.setProfile(profile);
        } else {
            presenter = this.getMGeneralPresenter();
            Intrinsics.checkNotNull(presenter);
            final class FinishAfterUpdateAction extends Lambda implements Function1 {
                FinishAfterUpdateAction() {
                    super(1);
                }

                public final void invoke(Dialog dialog) {
                    UpdatePasswordActivity.this.finish();
                }

                @Override
                public Object invoke(Object o) {
                    invoke((Dialog) o);
                    return Unit.INSTANCE;
                }
            }
            presenter.showInformationDialog(this, msg, "TUTUP", null, 1, new FinishAfterUpdateAction(),
                    IgnoreUpdateSuccessDialogCancel.INSTANCE, IgnoreUpdateSuccessDialogClose.INSTANCE, false, null, null, null);
        }

    }

    @Override
    public void onBackPressed() {
        // Every system back press goes through handleBackPress, so the superclass back handling
        // runs only from its normal-mode branch.
        this.handleBackPress(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_update_password);
        // Must come before initViews, which reads mUpdatePasswordPresenter through a getter that
        // throws while the field is unset.
        this.getActivityComponent().inject(this);
        // Register mode hides the old-password row and blanks its input, so validation skips that
        // field and the request sends an empty old password; the FAQ button is made visible only
        // here.
        if (StringsKt.equals(this.getIntent().getStringExtra("from"), "register", true)) {
            RelativeLayout oldPasswordContainer = this.findViewById(ViewIds.oldPasswordContainer);
            Intrinsics.checkNotNull(oldPasswordContainer);
            oldPasswordContainer.setVisibility(View.GONE);
            EditText oldPasswordInput = this.findViewById(ViewIds.oldPasswordInput);
            Intrinsics.checkNotNull(oldPasswordInput);
            oldPasswordInput.setText("");
            ImageView faqButton = this.findViewById(ViewIds.faqButton);
            Intrinsics.checkNotNull(faqButton);
            faqButton.setVisibility(View.VISIBLE);
        }

        this.initViews();
    }

    @Override
    protected void onDestroy() {
        // Detaching the presenter also disposes any request still running, so no result reaches
        // this destroyed screen.
        super.onDestroy();
        UpdatePasswordPresenter presenter = this.getUpdatePasswordPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow, which initViews enables in normal mode, is handled; returning true
        // for every item marks all selections as consumed.
        if (item.getItemId() == android.R.id.home) {
            this.handleBackPress(this);
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Works with rescheduleExpiredPrompt in onUserInteraction and onActivityPaused in onStop;
        // all three are base-class hooks that receive this activity.
        this.scheduleExpiredPrompt(this);
        // The label comes out as "Update Password (UpdatePasswordActivity)".
        this.trackScreen("Update Password (" + "UpdatePasswordActivity" + ')');
    }

    @Override
    public void onStop() {
        super.onStop();
        this.onActivityPaused(this);
    }

    @Override
    public void onUserInteraction() {
        // Runs on every touch or key event; Activity's own onUserInteraction is empty, so omitting
        // super loses nothing.
        this.rescheduleExpiredPrompt(this);
    }

    /**
     * Does nothing if showLoading never ran, because progressDialog is only created there;
     * logoutUser hides the loading without showing it.
     */
    @Override
    public void hideLoading() {
        ProgressDialog dialog = this.progressDialog;
        if (dialog == null) return;
        dialog.dismiss();
    }

    @Override
    public void showLoading() {
        // Each call builds a new dialog and stores it in progressDialog, the one that hideLoading
        // dismisses.
        this.progressDialog = new ProgressDialog(this);
        ProgressDialog dialog = this.progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.setMessage("Loading...");
        ProgressDialog cancelableDialog = this.progressDialog;
        Intrinsics.checkNotNull(cancelableDialog);
        // Not cancelable, so back presses cannot dismiss it while the request runs; only
        // hideLoading removes it.
        cancelableDialog.setCancelable(false);
        ProgressDialog shownDialog = this.progressDialog;
        Intrinsics.checkNotNull(shownDialog);
        shownDialog.show();
    }

    /**
     * Throws UninitializedPropertyAccessException naming the field instead of returning null when
     * injection has not set it.
     */
    public final UpdatePasswordPresenter getUpdatePasswordPresenter() {
        UpdatePasswordPresenter presenter = this.mUpdatePasswordPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUpdatePasswordPresenter");
        }

        return presenter;
    }

    public final void initViews() {
        UpdatePasswordPresenter presenter = this.getUpdatePasswordPresenter();
        Intrinsics.checkNotNull(presenter);
        // Must run before any presenter request, because each request checks that a view is
        // attached.
        presenter.bindView(this);
        this.setSupportActionBar((Toolbar) this.findViewById(ViewIds.toolbar));
        // Register mode removes the title, home icon and up arrow, hides the toolbar itself, swaps
        // the change-password texts for the create-password ones, and relabels the fields and the
        // save button; only the system back button remains for leaving.
        if (StringsKt.equals(this.getIntent().getStringExtra("from"), "register", true)) {
            ActionBar actionBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(false);
            TextView textView = this.findViewById(ViewIds.toolbarTitle);
            Intrinsics.checkNotNull(textView);
            textView.setText("Buat Kata Sandi");
            textView = (TextView) this.findViewById(ViewIds.changePasswordInfo);
            Intrinsics.checkNotNull(textView);
            textView.setVisibility(View.GONE);
            textView = (TextView) this.findViewById(ViewIds.changePasswordHint);
            Intrinsics.checkNotNull(textView);
            textView.setVisibility(View.GONE);
            textView = (TextView) this.findViewById(ViewIds.createPasswordInfo);
            Intrinsics.checkNotNull(textView);
            textView.setVisibility(View.VISIBLE);
            textView = (TextView) this.findViewById(ViewIds.createPasswordHint);
            Intrinsics.checkNotNull(textView);
            textView.setVisibility(View.VISIBLE);
            ViewGroup toolbar = (Toolbar) this.findViewById(ViewIds.toolbar);
            Intrinsics.checkNotNull(toolbar);
            toolbar.setVisibility(View.GONE);
            EditText editText = this.findViewById(ViewIds.newPasswordInput);
            Intrinsics.checkNotNull(editText);
            editText.setHint("Kata Sandi");
            editText = (EditText) this.findViewById(ViewIds.confirmPasswordInput);
            Intrinsics.checkNotNull(editText);
            editText.setHint("Konfirmasi Kata Sandi");
            Button saveButton = this.findViewById(ViewIds.saveButton);
            Intrinsics.checkNotNull(saveButton);
            saveButton.setText("Lanjutkan");
        } else {
            ActionBar actionBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(true);
            TextView titleView = this.findViewById(ViewIds.toolbarTitle);
            Intrinsics.checkNotNull(titleView);
            titleView.setText("Ganti Kata Sandi");
        }

        // Captured for the click lambdas, which pass it to the static helpers along with the
        // clicked view.
        UpdatePasswordActivity activity = this;
        ((Button) this.findViewById(ViewIds.saveButton)).setOnClickListener(view -> submitPasswordForm(activity, view));
        ((ImageView) this.findViewById(ViewIds.faqButton)).setOnClickListener(view -> openFaq(activity, view));
    }

    /**
     * Same guard as getUpdatePasswordPresenter: throws when mGeneralPresenter was never injected.
     */
    public final GeneralPresenter getMGeneralPresenter() {
        GeneralPresenter presenter = this.mGeneralPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        }

        return presenter;
    }
}
