/*
 * Screen that takes an email address and asks ForgotPasswordPresenter to send a password reset,
 * or, in reset-pin mode, hides the email input and submit button. onCreate inflates the layout,
 * injects and attaches both presenters and builds the progress dialog, and only then applies the
 * intent mode and wires the clicks, since those two need the inflated views. A valid, trimmed
 * email is sent as a PostLogin; the presenter then drives showLoading, hideLoading and
 * showResetPasswordSuccess, while showMessage and showError turn failures into dialogs.
 */
package com.lanraren.apps.ui.activity_forgot_password;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.authentication.PostLogin;
import com.lanraren.apps.ui.activity_register.RegisterActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ForgotPasswordActivity extends DialogActivity implements ForgotPasswordView {
    /**
     * Filled by the injector's injectPresenter; onCreate requires it to be non-null right after
     * injection.
     */
    public ForgotPasswordPresenter presenter;

    private ProgressDialog progressDialog;

    public GeneralPresenter generalPresenter;

    /**
     * Null or empty text fails at once; otherwise matches() requires the whole text, not just a
     * part of it, to fit the platform email pattern.
     */
    private final boolean isValidEmail(CharSequence email) {
        if ((email == null) || (email.length() == 0)) return false;
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Must run after setContentView: before that findViewById returns null and setting a listener
     * throws NullPointerException.
     */
    private final void setupClickListeners() {
        ((Button) findViewById(ViewIds.buttonSubmit)).setOnClickListener(v -> onResetPasswordClick());
        ((LinearLayout) findViewById(ViewIds.layoutSignUp)).setOnClickListener(v -> onSignUpClick());
        ((LinearLayout) findViewById(ViewIds.layoutBack)).setOnClickListener(v -> onBackClick());
    }

    /**
     * Analytics events are sent on every click, before any check; then an empty field shows one
     * alert, a failed pattern shows another, and only a valid address is trimmed and sent.
     */
    private final void onResetPasswordClick() {
        getGeneralPresenter().trackAdjustEvent("rh9vmw", new ArrayList<>(), this);
        getGeneralPresenter().logMoEngageEvent("Reset Password", new ArrayList<>(), this);
        // String.valueOf turns a null Editable into the four-letter text null, which passes this
        // length check and then fails the pattern.
        if (String.valueOf(((TextInputEditText) findViewById(ViewIds.editTextEmail)).getText()).length() == 0) {
            trackEvent("ForgotPasswordActivity", "Click", "Button Submit Reset Password : Harap isi email terlebih dahulu.");
            showInlineAlert(Objects.requireNonNull((RelativeLayout) findViewById(ViewIds.layoutAlert)), "Harap isi email terlebih dahulu.");
        } else {
            if (!isValidEmail(String.valueOf(((TextInputEditText) findViewById(ViewIds.editTextEmail)).getText()))) {
                trackEvent("ForgotPasswordActivity", "Click", "Button Submit Reset Password : Format email salah.");
                showInlineAlert(Objects.requireNonNull((RelativeLayout) findViewById(ViewIds.layoutAlert)), "Format email salah.");
            } else {
                trackEvent("ForgotPasswordActivity", "Click", "Button Submit Reset Password");
                ForgotPasswordPresenter forgotPasswordPresenter = presenter;
                String email = String.valueOf(((TextInputEditText) findViewById(ViewIds.editTextEmail)).getText());
                // Strip leading and trailing characters up to and including the space character
                int start = 0;
                int end = email.length() - 1;
                boolean startFound = false;
                while (start <= end) {
                    // The first phase tests the start index, the second the end index; every char
                    // up to the space, such as tab or newline, counts as blank.
                    boolean isBlank = email.charAt(!startFound ? start : end) <= ' ';
                    if (!startFound) {
                        if (!isBlank) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    } else {
                        if (!isBlank) {
                            break;
                        }
                        end--;
                    }
                }
                PostLogin postLogin = new PostLogin(email.subSequence(start, end + 1).toString());
                forgotPasswordPresenter.resetPassword(postLogin);
            }
        }
    }

    /**
     * Finishing after starting RegisterActivity removes this screen from the back stack, so going
     * back from registration skips it.
     */
    private final void onSignUpClick() {
        trackEvent("ForgotPasswordActivity", "Click", "Button Sign Up");
        startActivity(new Intent(this, RegisterActivity.class));
        finish();
    }

    private final void onBackClick() {
        finish();
    }

    public final GeneralPresenter getGeneralPresenter() {
        return generalPresenter;
    }

    @Override
    public void hideLoading() {
        ProgressDialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Re-attaches the general presenter before use, then passes the message and a detail built as
     * (code) exception, so 500 and Timeout give (500) Timeout.
     */
    public void showError(String message, int errorCode, String exception) {
        getGeneralPresenter().attachView(this);
        getGeneralPresenter().loadIcons(message, "(" + errorCode + ") " + exception);
        // A 401 shows the expired-token dialog, whose close callback only logs an analytics event;
        // any other code shows an information dialog with DismissDialogCallback and two no-op
        // callbacks.
        if (errorCode == 401) {
            getGeneralPresenter().showExpiredTokenDialog(this, message, new Function0<Unit>() {
                public final void onClose() {
                    ForgotPasswordActivity.this.trackEvent("ForgotPasswordActivity", "Click", "Button Close Force Logout");
                }

                @Override
                public Unit invoke() {
                    onClose();
                    return Unit.INSTANCE;
                }
            });
        } else {
            getGeneralPresenter().showInformationDialog(this, message, null, null, (int) 1, DismissDialogCallback.INSTANCE, IgnoreErrorDialogCancel.INSTANCE, IgnoreErrorDialogClose.INSTANCE, false, null, null, null);
        }
    }

    @Override
    public void showLoading() {
        ProgressDialog dialog = progressDialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_forgot_password);
        getActivityComponent().inject(this);
        ForgotPasswordPresenter forgotPasswordPresenter = presenter;
        Objects.requireNonNull(forgotPasswordPresenter);
        forgotPasswordPresenter.attach(this);
        getGeneralPresenter().attachView(this);
        // Set up with a fixed message and made non-cancelable, so the user cannot back out of it
        // while a request runs.
        progressDialog = new ProgressDialog(this);
        ProgressDialog dialog = progressDialog;
        if (dialog != null) {
            dialog.setMessage("Loading...");
        }
        ProgressDialog cancelableDialog = progressDialog;
        if (cancelableDialog != null) {
            cancelableDialog.setCancelable(false);
        }
        applyIntentMode();
        setupClickListeners();
    }

    /**
     * The data extra picks the mode: forgot password hides the reset-pin section, reset pin hides
     * the email input and submit button, and a missing or other value leaves every view as
     * inflated.
     */
    public final void applyIntentMode() {
        String data = getIntent().getStringExtra("data");
        if (Objects.equals(data, "forgot password")) {
            ((LinearLayout) findViewById(ViewIds.layoutResetPin)).setVisibility(View.GONE);
        } else if (Objects.equals(data, "reset pin")) {
            ((TextInputLayout) findViewById(ViewIds.inputLayoutEmail)).setVisibility(View.GONE);
            ((Button) findViewById(ViewIds.buttonSubmit)).setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Lupa Password (ForgotPasswordActivity)");
    }

    /**
     * Every touch or key event stores the current time in milliseconds as the idle time.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        AppPreferences.setIdleTime(Calendar.getInstance().getTime().getTime(), this);
    }

    @Override
    public void showResetPasswordSuccess(BaseResponse responseDataString) {
        getGeneralPresenter().showInformationDialog(this, responseDataString.getMeta().getMessage(), "TUTUP", null, (int) 1, new Function1<Dialog, Unit>() {
            public final void onDismiss(Dialog dialog) {
                finish();
            }

            @Override
            public Unit invoke(Dialog dialog) {
                onDismiss(dialog);
                return Unit.INSTANCE;
            }
        }, IgnoreResetSuccessDialogCancel.INSTANCE, IgnoreResetSuccessDialogClose.INSTANCE, false, null, null, null);
    }

    @Override
    public void showMessage(String message, Integer code, String description) {
        showError(message, code, description);
    }
}
