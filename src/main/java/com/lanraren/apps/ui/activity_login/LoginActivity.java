/*
 * Collects credentials, normalizes the account and hands the login to LoginPresenter, then reacts
 * to its callbacks. onCreate wires the buttons and starts checkNeedUpdate at once, so onNeedUpdate
 * may block the form with a store dialog. onLoginClicked validates input, stores the
 * keep-signed-in choice and calls performLogin. Errors come back through showMessage, which hides
 * the progress dialog and shows an information dialog.
 */
package com.lanraren.apps.ui.activity_login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.InitialToken;
import com.lanraren.apps.data.model.NeedUpdateResponse;
import com.lanraren.apps.data.model.authentication.PostLogin;
import com.lanraren.apps.data.model.general_terms_condition.GeneralTermsConditionResponse;
import com.lanraren.apps.data.model.postNeedUpdate;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_forgot_password.ForgotPasswordActivity;
import com.lanraren.apps.ui.activity_pin.PinActivity;
import com.lanraren.apps.ui.activity_register.RegisterActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;

import app.text.StringTable;

import java.util.Calendar;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sign-in screen: email or phone number and password. It checks for a forced update first; a
 * successful login stores the login and profile (LoginPresenter.performLogin) and opens the PIN
 * screen, which goes on to the terms check and the main screen or the pending deeplink.
 */
public final class LoginActivity extends DialogActivity implements LoginView {

    /**
     * Injected in onCreate and null before it, as is loginPresenter.
     */
    public GeneralPresenter generalPresenter;
    public LoginPresenter loginPresenter;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getActivityComponent().inject(this);
        // Both presenters are attached before any request, since the update check at the end of
        // onCreate reports back through this view.
        loginPresenter.attachView(this);
        generalPresenter.attachView(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        // Written every time the screen is created, before any login attempt.
        AppPreferences.setIsPernahLogin(true, this);
        ((Button) findViewById(ViewIds.btnLogin)).setOnClickListener(view -> onLoginClicked());
        ((TextView) findViewById(ViewIds.btnRegister)).setOnClickListener(view -> onRegisterClicked());
        ((TextView) findViewById(ViewIds.btnForgotPassword)).setOnClickListener(view -> onForgotPasswordClicked());
        ((TextView) findViewById(ViewIds.textTermsAndConditions)).setOnClickListener(view -> loginPresenter.fetchTermsAndConditions("tnc"));
        // Starts as soon as the screen opens, before any input, and passes the shield id stored in
        // preferences.
        loginPresenter.checkNeedUpdate(new postNeedUpdate(StringTable.getString(7966839680018104221L), StringTable.getString(7966839645658365853L), AppPreferences.getShieldId(this)));
    }

    private void onLoginClicked() {
        trackEvent("LoginActivity", "Click", "Button Login");
        // The account is trimmed but the password is not, so spaces in a password are kept.
        String account = String.valueOf(((TextInputEditText) findViewById(ViewIds.inputEmail)).getText()).trim();
        String password = String.valueOf(((TextInputEditText) findViewById(ViewIds.inputPassword)).getText());
        RelativeLayout alertLayout = findViewById(ViewIds.layoutRoot);
        // The account is checked first, so with both fields empty only the account alert shows.
        if (TextUtils.isEmpty(account)) {
            showInlineAlert(Objects.requireNonNull(alertLayout), "Harap isi email atau nomor handphone terlebih dahulu.");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showInlineAlert(Objects.requireNonNull(alertLayout), "Harap isi kata sandi terlebih dahulu.");
            return;
        }
        // Email addresses are sent in lower case; a phone number with a country prefix is sent
        // with a leading zero, as the register screen stores it.
        if (account.contains("@")) {
            account = account.toLowerCase();
        } else if (account.startsWith("+62")) {
            // For example "+6281234" and "6281234" both become "081234"; a number already starting
            // with 0 is unchanged.
            account = "0" + account.substring(3);
        } else if (account.startsWith("62")) {
            account = "0" + account.substring(2);
        }
        // Stored as "1" when checked and as an empty string otherwise, before the request, so the
        // choice is saved even if the login then fails.
        AppPreferences.setKeepMeSignin(((CheckBox) findViewById(ViewIds.checkKeepSignin)).isChecked() ? "1" : "", this);
        // Latitude and longitude come from the saved preferences, not a fresh location; the last
        // three fields are sent as null.
        PostLogin postLogin = new PostLogin(account, password, AppPreferences.INSTANCE.getLatitude(), AppPreferences.INSTANCE.getLongitude(),
                null, null, null);
        loginPresenter.performLogin(StringTable.getString(7966867700000000000L), postLogin, this);
    }

    private void onRegisterClicked() {
        trackEvent("LoginActivity", "Click", "Button Register");
        startActivity(new Intent(this, RegisterActivity.class).putExtra("fromLogin", "login"));
    }

    private void onForgotPasswordClicked() {
        trackEvent("LoginActivity", "Click", "Button Forgot Password");
        startActivity(new Intent(this, ForgotPasswordActivity.class).putExtra("data", "forgot password"));
    }

    @Override
    public void onInitialTokenReceived(InitialToken intialToken) {
        AppPreferences.setInitialToken(intialToken, this);
    }

    @Override
    public void onSuccess() {
        // Stores the current time in epoch milliseconds as the idle time before leaving for the
        // PIN screen.
        AppPreferences.setIdleTime(Calendar.getInstance().getTime().getTime(), this);
        startActivity(new Intent(this, PinActivity.class));
        // finish removes this screen from the back stack, so going back from the PIN screen does
        // not return here.
        finish();
    }

    @Override
    public void showTermsAndConditions(String terms_type, GeneralTermsConditionResponse data) {
        startActivity(new Intent(this, WebviewActivity.class)
                .putExtra("url", data.getUrl())
                .putExtra("title", data.getTitle())
                .putExtra("canClickBack", true));
    }

    /**
     * A forced update (the same status the main screen checks) blocks the form: the only button
     * opens the store. Any other status leaves the form usable.
     */
    @Override
    public void onNeedUpdate(NeedUpdateResponse needUpdateResponse) {
        hideLoading();
        // A null response or a null meta leaves the form usable, the same as a non-forced status.
        NeedUpdateResponse.Meta meta = needUpdateResponse == null ? null : needUpdateResponse.getMeta();
        if (meta == null || !Intrinsics.areEqual(meta.getVersionStatus(), StringTable.getString(7966837562599227293L))) {
            return;
        }
        // The first action opens the store for this package and does not dismiss the dialog, and
        // the other two do nothing, so the form stays blocked.
        generalPresenter.showInformationDialog(this, meta.getMessage(), null, null, 1, (Dialog dialog) -> {
            String packageName = getPackageName();
            // If no activity handles the first intent, the fallback builds a second address from
            // the package name the same way.
            try {
                startActivity(new Intent(StringTable.getString(7966841398005022621L), Uri.parse(Intrinsics.stringPlus(StringTable.getString(7966841282040905629L), packageName))));
            } catch (ActivityNotFoundException unused) {
                startActivity(new Intent(StringTable.getString(7966841191846592413L), Uri.parse(Intrinsics.stringPlus(StringTable.getString(7966841075882475421L), packageName))));
            }
            return Unit.INSTANCE;
        }, (Dialog dialog) -> Unit.INSTANCE, (Dialog dialog) -> Unit.INSTANCE, false, null, null, null);
    }

    @Override
    public void showMessage(String message, Integer code, String detail) {
        hideLoading();
        // A null code reads as "(null)" in the text passed to loadIcons.
        generalPresenter.loadIcons(message, "(" + code + ") " + detail);
        generalPresenter.showInformationDialog(this, message, null, null, 1, (Dialog dialog) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            return Unit.INSTANCE;
        }, (Dialog dialog) -> Unit.INSTANCE, (Dialog dialog) -> Unit.INSTANCE, false, null, null, null);
    }

    @Override
    public void showLoading() {
        // Guards against showing on an activity that is finishing or destroyed, and against a call
        // made before onCreate creates the dialog.
        if (!isFinishing() && !isDestroyed() && progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Unlike the show guard, this does not check isShowing; it relies on dismiss tolerating a
        // dialog that is not showing.
        if (!isFinishing() && !isDestroyed() && progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Login (LoginActivity)");
    }
}
