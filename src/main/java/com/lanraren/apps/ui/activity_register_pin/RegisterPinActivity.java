/*
 * Drives a two-pass PIN entry from a custom number pad. The first six digits become the created
 * PIN, and the next six must match them. typed holds the digits of the current pass, and
 * createdPin tells which pass it is. showStep redraws the PinView and the title from those two
 * fields. After a match, both PIN fields are set on the registration and sent through
 * RegisterPinPresenter. onRegisterSuccess then logs in, and onLoginSuccess records that a login
 * happened and replaces the whole task with the verification screen.
 */
package com.lanraren.apps.ui.activity_register_pin;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chaos.view.PinView;
import com.google.gson.Gson;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.authentication.PostLogin;
import com.lanraren.apps.data.model.authentication.PostRegister;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_verify.VerifyActivity;

import app.text.StringTable;

import java.util.Arrays;

import kotlin.Unit;

/**
 * Last step of registration: the user creates a six-digit PIN on the number pad and confirms it.
 * The registration from RegisterActivity (extra "postRegister") is then sent with the PIN, the new
 * account is signed in, and account verification by OTP opens.
 */
public final class RegisterPinActivity extends DialogActivity implements RegisterPinView {

    public GeneralPresenter generalPresenter;
    public RegisterPinPresenter registerPinPresenter;

    private ProgressDialog progressDialog;
    private PostRegister postRegister;
    /** The PIN typed in the first step; null while it is being created. */
    private String createdPin;
    /**
     * Digits of the pass in progress, from 0 to 6 long. It is reset to empty as soon as a pass
     * completes.
     */
    private String typed = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_pin);
        getActivityComponent().inject(this);
        registerPinPresenter.attachView(this);
        generalPresenter.attachView(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        // The registration form arrives as JSON and is parsed once. The PIN fields are set on this
        // object just before it is sent.
        postRegister = new Gson().fromJson(getIntent().getStringExtra("postRegister"), PostRegister.class);
        // Twelve keys fill a 3-column grid in four rows, with a blank key left of 0 and delete
        // right of it. The blank key appends an empty string, so the length stays the same and the
        // pass does not finish.
        NumberPadAdapter adapter = new NumberPadAdapter(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "delete"), this);
        adapter.setListener(this::onNumberSelected);
        RecyclerView numberPad = findViewById(ViewIds.rvNumberPad);
        numberPad.setLayoutManager(new GridLayoutManager(this, 3));
        numberPad.setAdapter(adapter);
        showStep();
    }

    private void onNumberSelected(String number) {
        // Delete on an empty entry does nothing, and digits beyond the sixth are ignored.
        if ("delete".equals(number)) {
            if (typed.length() > 0) {
                typed = typed.substring(0, typed.length() - 1);
            }
        } else if (typed.length() < 6) {
            typed = typed + number;
        }
        ((PinView) findViewById(ViewIds.pinView)).setText(typed);
        // The sixth digit ends the pass at once, with no confirm key.
        if (typed.length() == 6) {
            onPinComplete(typed);
        }
    }

    private void onPinComplete(String pin) {
        // Cleared first, so the next pass starts empty whichever branch follows.
        typed = "";
        if (createdPin == null) {
            createdPin = pin;
            showStep();
            return;
        }
        // On a mismatch both PINs are dropped and entry starts again from creation. For example,
        // 123456 followed by 123465 brings back the title "Buat PIN Transaksi" with an empty
        // PinView.
        if (!createdPin.equals(pin)) {
            createdPin = null;
            showStep();
            generalPresenter.showInformationDialog(this, "PIN dan konfirmasi PIN tidak sama.", null, null, 1, (Dialog dialog) -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                return Unit.INSTANCE;
            }, (Dialog dialog) -> Unit.INSTANCE, (Dialog dialog) -> Unit.INSTANCE, false, null, null, null);
            return;
        }
        // The two fields hold equal values at this point, since the match was checked above.
        postRegister.setPin(createdPin);
        postRegister.setPin_confirmation(pin);
        registerPinPresenter.register(postRegister);
    }

    private void showStep() {
        ((PinView) findViewById(ViewIds.pinView)).setText(typed);
        ((TextView) findViewById(ViewIds.tvPinTitle)).setText(createdPin == null ? "Buat PIN Transaksi" : "Konfirmasi PIN Transaksi");
    }

    /**
     * The account exists now: it is signed in with the email and password just registered.
     */
    @Override
    public void onRegisterSuccess(PostRegister postRegister) {
        // The stored registration data is cleared before logging in.
        AppPreferences.setRegister(null);
        // The login reuses the email and password just registered, plus the stored latitude and
        // longitude. The last three arguments are passed as null.
        PostLogin postLogin = new PostLogin(postRegister.getEmail(), postRegister.getPassword(), AppPreferences.INSTANCE.getLatitude(), AppPreferences.INSTANCE.getLongitude(), null, null, null);
        registerPinPresenter.login(StringTable.getString(7966867700000000000L), postLogin, this);
    }

    @Override
    public void onLoginSuccess() {
        // SplashScreenActivity reads this flag, so later starts skip the landing page.
        AppPreferences.setIsPernahLogin(true, this);
        startActivity(new Intent(this, VerifyActivity.class).putExtra("data", "Verify"));
        // finishAffinity also closes the earlier registration screens in the task, so going back
        // from verification does not return to them.
        finishAffinity();
    }

    /**
     * These callbacks of the shared view contract have no role on this screen.
     */
    @Override
    public void showProfileUpdated() {
    }

    @Override
    public void onNotificationSent() {
    }

    @Override
    public void onCodeVerified() {
    }

    @Override
    public void onCodeRequested() {
    }

    /**
     * A refused registration starts the PIN over, so a corrected attempt sends a fresh pair.
     */
    @Override
    public void showMessage(String message, Integer code, String detail) {
        hideLoading();
        createdPin = null;
        typed = "";
        showStep();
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
        // No dialog is shown or dismissed once the activity is finishing or destroyed, because its
        // window can no longer host one.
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

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Buat PIN (RegisterPinActivity)");
    }
}
