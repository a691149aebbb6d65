/*
 * The user types the six-character PIN a second time, and on a match it is sent to the presenter
 * along with the type and validation value read from the launching Intent. PinTextWatcher keeps
 * confirmPin and the submit button's state in step with the PinView, validatePin compares
 * confirmPin with pin, and submitPin wraps them in a PostUpdatePin for updatePin. The presenter
 * answers through the ForgotPinCreateView callbacks, and onPinUpdated opens a dialog that clears
 * the session and restarts at LoginActivity.
 */
package com.lanraren.apps.ui.activity_forgot_pin_create;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;

import com.chaos.view.PinView;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.forgot_pin.PostUpdatePin;
import com.lanraren.apps.data.model.forgot_pin.UpdatePinResponse;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_login.LoginActivity;
import com.lanraren.apps.util.UiUtils;

import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ForgotPinActivityConfirm extends DialogActivity implements ForgotPinCreateView {

    private String type;
    private String validationValue;
    private String pin;
    /**
     * Holds the last six-character PinView entry; shorter input does not clear it, so it can still
     * hold an earlier full entry.
     */
    private String confirmPin;

    /**
     * Field injection fills both presenters in onCreate, and the getters below throw if it has not
     * run.
     */
    @Inject
    public ForgotPinCreatePresenter forgotPinPresenter;
    @Inject
    public GeneralPresenter generalPresenter;

    private ProgressDialog progressDialog;

    /**
     * This is the click handler while fewer than six characters are entered, so taps do nothing
     * then.
     */
    private void onDisabledSubmitClicked() {
        // Stays disabled until the user enters a valid PIN.
    }

    private void onSubmitClicked() {
        submitPin();
    }

    private void registerBackHandler() {
        // The enabled callback is tied to this activity's lifecycle; a back press just finishes,
        // without the hideKeyboard call that the up button makes.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    /**
     * Replaces the listener with the no-op handler, so submitPin can't be reached until
     * setSubmitEnabled runs again.
     */
    private void setSubmitDisabled() {
        ((Button) findViewById(ViewIds.buttonSubmit)).setBackground(UiUtils.getDrawable(this, R.drawable.bg_button_disable));
        ((Button) findViewById(ViewIds.buttonSubmit)).setOnClickListener(v -> onDisabledSubmitClicked());
    }

    private void setSubmitEnabled() {
        ((Button) findViewById(ViewIds.buttonSubmit)).setBackground(UiUtils.getDrawable(this, R.drawable.bg_button_gold));
        ((Button) findViewById(ViewIds.buttonSubmit)).setOnClickListener(v -> onSubmitClicked());
    }

    /**
     * Each extra overwrites its field only when present, so a missing key leaves that field null.
     */
    private void readIntentExtras() {
        String extraType = getIntent().getStringExtra("type");
        if (extraType != null) {
            type = extraType;
        }

        String extraValidationValue = getIntent().getStringExtra("validation_value");
        if (extraValidationValue != null) {
            validationValue = extraValidationValue;
        }

        String extraPin = getIntent().getStringExtra("pin");
        if (extraPin != null) {
            pin = extraPin;
        }
    }

    /**
     * Shows the mismatch dialog whenever pin and confirmPin differ, then returns true only for
     * six-character PinView text with matching values; for example, pin "123456" with confirmPin
     * "123457" shows the dialog and returns false.
     */
    private boolean validatePin() {
        if (!Intrinsics.areEqual(pin, confirmPin)) {
            getGeneralPresenter().showInformationDialog(this, "Pin yang Anda masukkan berbeda", null, null, 1, DismissPinMismatchDialog.INSTANCE, DismissPinMismatchDialogOnCancel.INSTANCE, IgnorePinMismatchDialogClose.INSTANCE, false, null, null, null);
        }

        return String.valueOf(((PinView) findViewById(ViewIds.pinView)).getText()).length() > 0
                && String.valueOf(((PinView) findViewById(ViewIds.pinView)).getText()).length() == 6
                && Intrinsics.areEqual(pin, confirmPin);
    }

    /**
     * This listener calls submitPin directly, so a tap before any typing still goes through
     * validatePin; the watcher later replaces it with the enabled or disabled handler.
     */
    private void setupListeners() {
        ((Button) findViewById(ViewIds.buttonSubmit)).setOnClickListener(view -> submitPin());

        ((PinView) findViewById(ViewIds.pinView)).addTextChangedListener(new PinTextWatcher());
    }

    /**
     * Non-cancelable, so a back press can't hide it and only hideLoading dismisses it.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        if (progressDialog != null) {
            progressDialog.setMessage("Loading...");
        }
        if (progressDialog != null) {
            progressDialog.setCancelable(false);
        }
    }

    /**
     * The action bar title is hidden and the up arrow shown; its clicks arrive in
     * onOptionsItemSelected as android.R.id.home, and the custom title view carries the text.
     */
    private void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (findViewById(ViewIds.toolbarTitle) != null) {
            ((TextView) findViewById(ViewIds.toolbarTitle)).setText("Buat PIN Baru");
        }
    }

    /**
     * Builds a non-cancelable dialog from dialog_pin_successfully_changed, so only the OK button
     * closes it; a null title or description leaves that text view empty.
     */
    private void showSuccessDialog(String title, String description) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        Window SuccessWindow = dialog.getWindow();
        // Throws NullPointerException if the dialog has no window, before any window setting is
        // applied.
        Objects.requireNonNull(SuccessWindow);
        SuccessWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        Window backgroundWindow = dialog.getWindow();
        Objects.requireNonNull(backgroundWindow);
        backgroundWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_pin_successfully_changed);

        ((TextView) dialog.findViewById(ViewIds.textTitle)).setText(title);
        ((TextView) dialog.findViewById(ViewIds.textDescription)).setText(description);

        ((Button) dialog.findViewById(ViewIds.buttonOk)).setOnClickListener(view -> {
            // Preferences are updated and the session is cleared before LoginActivity starts.
            // finishAffinity then closes this activity and those below it in the task with the
            // same affinity, so back doesn't return here.
            dialog.dismiss();
            AppPreferences.INSTANCE.setBapake(false, this);
            AppPreferences.INSTANCE.clearSession(ForgotPinActivityConfirm.this);
            startActivity(new Intent(this , LoginActivity.class));
            finishAffinity();
        });

        dialog.show();
    }

    private void submitPin() {
        if (!validatePin()) return;

        // confirmPin is sent instead of pin; validatePin has just ensured the two are equal.
        getForgotPinCreatePresenter().updatePin(new PostUpdatePin(type, confirmPin, validationValue));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pin_confirm);

        // Injection must come before attachView because the presenter getters throw on null
        // fields.
        getActivityComponent().inject(this);

        getGeneralPresenter().attachView(this);
        getForgotPinCreatePresenter().attachView(this);

        registerBackHandler();

        initProgressDialog();

        setupToolbar();

        setupListeners();

        readIntentExtras();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled, but only home hides the keyboard and finishes.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(ForgotPinActivityConfirm.this);
            finish();
        }
        return true;
    }

    @Override
    public void showLoading() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String title, Integer statusCode, String message) {
        hideLoading();
        // The message is prefixed with the code, so statusCode 500 with "Server error" gives
        // "(500) Server error".
        getGeneralPresenter().loadIcons(title, "(" + statusCode + ") " + message);

        // The null check avoids unboxing a null Integer; 401 gets the expired token dialog, and
        // any other code gets an information dialog built from title.
        if (statusCode != null && statusCode == 401) {
            getGeneralPresenter().showExpiredTokenDialog(this, title, new Function0() {
                @Override
                public Object invoke() {
                    onClose();
                    return Unit.INSTANCE;
                }

                // When the presenter invokes this callback, it records a Click event named Button
                // Close Force Logout under this class's simple name.
                private void onClose() {
                    ForgotPinActivityConfirm.this.trackEvent(ForgotPinActivityConfirm.this.getClass().getSimpleName(), "Click", "Button Close Force Logout");
                }
            });
        } else {
            getGeneralPresenter().showInformationDialog(this, title, null, null, 1, DismissMessageDialog.INSTANCE, DismissMessageDialogOnCancel.INSTANCE, IgnoreMessageDialogClose.INSTANCE, false, null, null, null);
        }
    }

    /**
     * throwUninitializedPropertyAccessException always throws, so the trailing return null is
     * never reached and callers always get a non-null presenter.
     */
    public final ForgotPinCreatePresenter getForgotPinCreatePresenter() {
        ForgotPinCreatePresenter forgotPinCreatePresenter = forgotPinPresenter;
        if (forgotPinCreatePresenter != null) {
            return forgotPinCreatePresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mForgotPinCreatePresenter");
        return null;
    }

    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter generalViewModel = generalPresenter;
        if (generalViewModel != null) {
            return generalViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        return null;
    }

    @Override
    public void onPinUpdated(UpdatePinResponse response) {
        // A null response still opens the success dialog, with an empty title and description.
        showSuccessDialog(response == null ? null : response.getTitle(), response != null ? response.getDescription() : null);
    }

    public final class PinTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        public PinTextWatcher() {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String charSequenceS = String.valueOf(charSequence);
            boolean hasText;
            if (charSequenceS.length() > 0) {
                hasText = true;
            } else {
                hasText = false;
            }
            // For example, "12345" disables submit and leaves confirmPin unchanged, while "123456"
            // enables submit and stores it.
            if (hasText && charSequenceS.length() == 6) {
                setSubmitEnabled();
                confirmPin = charSequenceS;
            } else {
                setSubmitDisabled();
            }
        }
    }
}
