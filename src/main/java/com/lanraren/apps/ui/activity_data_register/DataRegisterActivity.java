/*
 * Lets the user complete the account's name and password. onCreate attaches both presenters to
 * this view and asks for the profile, which returns through showProfile to prefill the name, email
 * and phone. Save validates the fields locally and submits a PostProfile; showProfileSaved then
 * opens VerifyActivity and closes this screen, while showMessage reports errors in an information
 * dialog. The progress dialog appears and disappears through showLoading and hideLoading.
 */
package com.lanraren.apps.ui.activity_data_register;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.data.model.authentication.PostProfile;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_verify.VerifyActivity;

import java.util.Objects;

import kotlin.Unit;

/**
 * Completes the registration data of the signed-in account: the name and a password. Saving goes
 * on to the account verification by OTP, which comes back here on Back.
 */
public final class DataRegisterActivity extends DialogActivity implements DataRegisterView {

    public GeneralPresenter generalPresenter;
    public DataRegisterPresenter dataRegisterPresenter;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_register);
        getActivityComponent().inject(this);
        dataRegisterPresenter.attachView(this);
        generalPresenter.attachView(this);
        // Not cancelable, so Back cannot close it while a request runs; only hideLoading removes
        // it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        ((Button) findViewById(ViewIds.btnSave)).setOnClickListener(view -> onSaveClicked());
        // Called after attachView, so the view is in place before the profile request begins.
        dataRegisterPresenter.fetchProfile();
    }

    private void onSaveClicked() {
        // Only the name is trimmed, so a name of spaces alone counts as empty below. The password
        // and confirmation keep their spaces, which count toward the length and must match
        // exactly.
        String name = String.valueOf(((TextInputEditText) findViewById(ViewIds.inputName)).getText()).trim();
        String password = String.valueOf(((TextInputEditText) findViewById(ViewIds.inputPassword)).getText());
        String confirmation = String.valueOf(((TextInputEditText) findViewById(ViewIds.inputPasswordConfirmation)).getText());
        RelativeLayout alertLayout = findViewById(ViewIds.layoutRoot);
        // Checks run in order and stop at the first failure, each shown as an inline alert on the
        // root layout: an empty name, then a password under 8 characters (7 fails, 8 passes), then
        // a confirmation that differs.
        if (TextUtils.isEmpty(name)) {
            showInlineAlert(Objects.requireNonNull(alertLayout), "Harap isi nama terlebih dahulu.");
            return;
        }
        if (password.length() < 8) {
            showInlineAlert(Objects.requireNonNull(alertLayout), "Kata Sandi minimal 8 karakter.");
            return;
        }
        if (!password.equals(confirmation)) {
            showInlineAlert(Objects.requireNonNull(alertLayout), "Kata sandi dan konfirmasi kata sandi tidak sama.");
            return;
        }
        // The email is read back from the text view that showProfile filled, not typed by the
        // user.
        PostProfile post = new PostProfile(name, String.valueOf(((TextView) findViewById(ViewIds.textEmail)).getText()));
        post.setPassword(password);
        post.setPassword_confirmation(confirmation);
        dataRegisterPresenter.submitProfile(post);
    }

    @Override
    public void showProfile(Profile profile) {
        ((TextInputEditText) findViewById(ViewIds.inputName)).setText(profile.getName());
        ((TextView) findViewById(ViewIds.textEmail)).setText(profile.getEmail());
        ((TextView) findViewById(ViewIds.textPhone)).setText(profile.getPhoneNumber() == null ? null : profile.getPhoneNumber().getPhoneNumber());
    }

    @Override
    public void showProfileSaved() {
        // VerifyActivity gets "Verify" under the "data" extra; finish() removes this screen from
        // the back stack.
        startActivity(new Intent(this, VerifyActivity.class).putExtra("data", "Verify"));
        finish();
    }

    /**
     * Left empty, along with the check and verify results below, so these callbacks change nothing
     * on this screen.
     */
    @Override
    public void showNotificationSaved() {
    }

    @Override
    public void showCheckResult() {
    }

    @Override
    public void showVerifyResult() {
    }

    @Override
    public void showMessage(String message, Integer code, String detail) {
        hideLoading();
        // The icon lookup gets the message and text like "(422) detail"; a null code appears as
        // "(null)".
        generalPresenter.loadIcons(message, "(" + code + ") " + detail);
        // Only the first callback closes the dialog; the other two return without acting.
        generalPresenter.showInformationDialog(this, message, null, null, 1, (Dialog dialog) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            return Unit.INSTANCE;
        }, (Dialog dialog) -> Unit.INSTANCE, (Dialog dialog) -> Unit.INSTANCE, false, null, null, null);
    }

    @Override
    public void showLoading() {
        // The guards keep show and dismiss away from a window that is finishing or destroyed, as
        // after showProfileSaved calls finish().
        if (!isFinishing() && !isDestroyed() && progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (!isFinishing() && !isDestroyed() && progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
