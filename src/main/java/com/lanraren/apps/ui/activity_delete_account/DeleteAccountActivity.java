/*
 * Closes the account in two requests run in sequence. The button sends the typed PIN through
 * deleteAccountWithPin; a correct PIN answer reaches showPinSuccess, which starts deleteAccount,
 * and that success reaches showDeleteSuccess. Closing its dialog clears the stored session and
 * opens LoginActivity as a new task with the old task cleared, so Back cannot reach the signed-in
 * screens. Failures from either request arrive at showMessage.
 */
package com.lanraren.apps.ui.activity_delete_account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_login.LoginActivity;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Closes the account: the user confirms with the PIN, then the closing request goes out; once the account is
 * closed the session is cleared and the login screen opens.
 */
public final class DeleteAccountActivity extends DialogActivity implements DeleteAccountView {

    @Inject
    public GeneralPresenter generalPresenter;

    @Inject
    public DeleteAccountPresenter deleteAccountPresenter;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);
        getActivityComponent().inject(this);
        generalPresenter.attachView(this);
        deleteAccountPresenter.attachView(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // Not cancelable, so Back cannot remove it while either request runs.
        progressDialog.setCancelable(false);

        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(ViewIds.toolbarTitle)).setText("Tutup Akun");

        ((Button) findViewById(ViewIds.btnDeleteAccount)).setOnClickListener(v -> {
            trackEvent("DeleteAccountActivity", "Click", "Button Tutup Akun");
            String pin = ((EditText) findViewById(ViewIds.pinInput)).getText().toString();
            // Only the length is checked here, not that the characters are digits. Any other
            // length, such as 5 or 7, shows the toast and sends nothing.
            if (pin.length() == 6) {
                deleteAccountPresenter.deleteAccountWithPin(pin);
            } else {
                showToast("PIN harus 6 angka", "default", android.widget.Toast.LENGTH_SHORT);
            }
        });
    }

    /** The PIN is right: the closing request follows. */
    @Override
    public void showPinSuccess(String message) {
        deleteAccountPresenter.deleteAccount();
    }

    @Override
    public void showDeleteSuccess(String message) {
        generalPresenter.showInformationDialog(this, message, null, null, 1, dialog -> {
            dialog.dismiss();
            // The session is cleared before LoginActivity starts, so the login screen opens with
            // no stored session.
            AppPreferences.clearSession(this);
            startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
            return Unit.INSTANCE;
        }, dialog -> Unit.INSTANCE, dialog -> Unit.INSTANCE, false, null, null, null);
    }

    @Override
    public void showMessage(String message, Integer code, String title) {
        hideLoading();
        // code is a boxed Integer, so the null check comes first; unboxing null in code == 401
        // would throw NullPointerException.
        if (code != null && code == 401) {
            generalPresenter.showExpiredTokenDialog(this, message, () -> Unit.INSTANCE);
        } else {
            generalPresenter.showInformationDialog(this, message, null, null, 1, dialog -> {
                dialog.dismiss();
                return Unit.INSTANCE;
            }, dialog -> Unit.INSTANCE, dialog -> Unit.INSTANCE, false, null, null, null);
        }
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so no menu item is passed on to the superclass.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Detaches the delete presenter before the activity itself is torn down.
        deleteAccountPresenter.detachView();
        super.onDestroy();
    }
}
