/*
 * Reads a phone number and a debit card number and hands them to BNISmartpayPresenter, with a
 * blocking progress dialog shown while the request runs. The presenter answers through the view
 * methods here: showLinked ends the screen with RESULT_OK, and showMessage shows a failure through
 * GeneralPresenter's dialogs, with code 401 getting the expired-session dialog.
 */
package com.lanraren.apps.ui.activity_bni_smartpay;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.presenter.general.GeneralPresenter;

import kotlin.Unit;

/**
 * Links a BNI debit account (SmartPay) with the phone number registered at the bank; once linked it is a saved
 * payment method the payment sheets offer.
 */
public final class BNISmartpayActivity extends DialogActivity implements BNISmartpayView {
    public GeneralPresenter generalPresenter;
    public BNISmartpayPresenter presenter;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bni_smartpay);
        // Injection fills both presenter fields, so it has to run before either attachView call.
        getActivityComponent().inject(this);
        generalPresenter.attachView(this);
        presenter.attachView(this);

        setSupportActionBar(findViewById(ViewIds.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Profile profile = AppPreferences.getProfile();
        // Prefills only when the stored profile and its phone object both exist; otherwise the
        // field stays empty for the user to type.
        if (profile != null && profile.getPhoneNumber() != null) {
            ((EditText) findViewById(ViewIds.etPhone)).setText(profile.getPhoneNumber().getPhoneNumber());
        }
        // Both fields are read at tap time, so whatever the user has edited since the prefill is
        // what gets sent.
        findViewById(ViewIds.btnLink).setOnClickListener(v -> presenter.linkDebitAccount(
                ((EditText) findViewById(ViewIds.etPhone)).getText().toString(),
                ((EditText) findViewById(ViewIds.etDebitNumber)).getText().toString()));
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleExpiredPrompt(this);
        trackScreen("BNI SmartPay (BNISmartpayActivity)");
    }

    @Override
    public void showLinked(String message) {
        showToast(message, "default", android.widget.Toast.LENGTH_SHORT);
        // RESULT_OK lets a screen that started this one for a result know that the link succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so no item reaches the superclass handler.
        return true;
    }

    @Override
    public void showLoading() {
        // Each call builds a new dialog that cannot be cancelled, so the user cannot back out
        // while the request runs; hideLoading dismisses the one built last.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message, Integer code, String title) {
        // The header joins code and title, for example code 500 and title "Error" give "(500)
        // Error"; a null code prints as "(null)".
        generalPresenter.loadIcons(message, "(" + code + ") " + title);
        if (code != null && code == 401) {
            generalPresenter.showExpiredTokenDialog(this, message, () -> Unit.INSTANCE);
        } else {
            generalPresenter.showInformationDialog(this, message, null, null, 1, dialog -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                return Unit.INSTANCE;
            }, dialog -> Unit.INSTANCE, dialog -> Unit.INSTANCE, false, null, null, null);
        }
    }
}
