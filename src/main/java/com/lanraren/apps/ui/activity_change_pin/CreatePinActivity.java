/*
 * Screen where the user types a new six-digit PIN twice and submits it together with the old PIN
 * passed in the intent. Typing in either field re-runs validation, which swaps the submit button
 * between an active background with the submit listener and a disabled one whose clicks are
 * ignored. Submission goes through ChangePinPresenter, which drives the progress dialog and
 * reports back through the two showMessage overloads. A success message opens a dialog whose
 * dismissal clears the session and opens SettingActivity; an error with type 401 opens the
 * expired-token dialog instead of the plain information dialog.
 */
package com.lanraren.apps.ui.activity_change_pin;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.authentication.PostPin;
import com.lanraren.apps.ui.activity_setting.SettingActivity;
import com.lanraren.apps.util.UiUtils;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreatePinActivity extends DialogActivity implements PinChangeView {

    /**
     * Filled by injection in onCreate and read through getGeneralPresenter, which throws if
     * injection has not run.
     */
    @Inject
    public GeneralPresenter mGeneralPresenter;
    @Inject
    public ChangePinPresenter mChangePinPresenter;
    /**
     * Created in onCreate; showLoading and hideLoading skip it while it is still null.
     */
    private ProgressDialog progressDialog;

    /**
     * Returns the injected presenter, or throws UninitializedPropertyAccessException naming the
     * field when it is unset.
     */
    public final ChangePinPresenter getChangePinPresenter() {
        ChangePinPresenter presenter = this.mChangePinPresenter;
        if (presenter != null) {
            return presenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mChangePinPresenter");
        return null;
    }

    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter presenter = this.mGeneralPresenter;
        if (presenter != null) {
            return presenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pin_new);
        // Injection must come before attachView because the getters throw on unset presenters;
        // setContentView must precede the setup calls, which look views up by id.
        getActivityComponent().inject(this);
        getGeneralPresenter().attachView(this);
        getChangePinPresenter().attachView(this);
        setupBackPress();
        initProgressDialog();
        setupToolbar();
        setupListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar up arrow acts, but true is returned for every item, so each item counts
        // as handled.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
        }
        return true;
    }

    @Override
    public void hideLoading() {
        ProgressDialog pd = this.progressDialog;
        if (pd != null) {
            pd.dismiss();
        }
    }

    @Override
    public void onPinChangeSuccess() {
    }

    @Override
    public void showLoading() {
        ProgressDialog pd = this.progressDialog;
        if (pd != null) {
            pd.show();
        }
    }

    @Override
    public void showMessage(String message, Integer type, String msg) {
        // Error path: the loader is closed first, then the message and a "(type) msg" line go to
        // loadIcons. For example, type 500 with msg "timeout" gives "(500) timeout", while a null
        // type gives "(null) timeout" and falls through to the information dialog.
        hideLoading();
        getGeneralPresenter().loadIcons(message, "(" + type + ") " + msg);
        // 401 is treated as an expired token, and that dialog gets ForceLogoutAction as its
        // callback.
        if (type != null && type.intValue() == 401) {
            getGeneralPresenter().showExpiredTokenDialog(this, message, new ForceLogoutAction());
        } else {
            getGeneralPresenter().showInformationDialog(this, message, null, null, 1, DismissErrorDialog.INSTANCE, DismissErrorDialogOnCancel.INSTANCE, IgnoreErrorDialogClose.INSTANCE, false, null, null, null);
        }
    }

    @Override
    public void showMessage(String message) {
        // Success path used by ChangePinPresenter.changePin; closing this dialog runs
        // SuccessDismissAction, which ends the session and leaves the screen.
        getGeneralPresenter().showInformationDialog(this, message, null, null, 1, new SuccessDismissAction(), DismissSuccessDialogOnCancel.INSTANCE, IgnoreSuccessDialogClose.INSTANCE, false, null, null, null);
    }

    private final void setupBackPress() {
        // Enabled from the start, so back always finishes this screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                CreatePinActivity.this.finish();
            }
        });
    }

    private final void initProgressDialog() {
        // Non-cancelable, so the user cannot close the loader with back or an outside touch; only
        // hideLoading closes it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        this.progressDialog = progressDialog;
        if (progressDialog != null) {
            progressDialog.setMessage("Loading...");
        }
        ProgressDialog cancelableDialog = this.progressDialog;
        if (cancelableDialog != null) {
            cancelableDialog.setCancelable(false);
        }
    }

    private final void setupToolbar() {
        // The default title is hidden and the up arrow shown; the visible title comes from the
        // custom toolbar TextView set below.
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ActionBar homeActionBar = getSupportActionBar();
        if (homeActionBar != null) {
            homeActionBar.setDisplayShowHomeEnabled(true);
        }
        ActionBar upActionBar = getSupportActionBar();
        if (upActionBar != null) {
            upActionBar.setDisplayHomeAsUpEnabled(true);
        }
        TextView toolbarTitle = findViewById(ViewIds.toolbarTitle);
        if (toolbarTitle != null) {
            toolbarTitle.setText("Ganti PIN");
        }
    }

    /**
     * Each text field gets its own PinTextWatcher, so editing either one re-checks both fields.
     */
    private final void setupListeners() {
        ((Button) findViewById(ViewIds.submitButton)).setOnClickListener(v -> submitPin());
        ((ToggleButton) findViewById(ViewIds.newPinToggle)).setOnCheckedChangeListener((btn, checked) -> toggleFirstPinVisibility(btn, checked));
        ((ToggleButton) findViewById(ViewIds.confirmPinToggle)).setOnCheckedChangeListener((btn, checked) -> toggleSecondPinVisibility(btn, checked));
        ((EditText) findViewById(ViewIds.newPinInput)).addTextChangedListener(new PinTextWatcher());
        ((EditText) findViewById(ViewIds.confirmPinInput)).addTextChangedListener(new PinTextWatcher());
    }

    private final void submitPin() {
        // Validates again because the first click listener is attached before any text change has
        // run validation.
        if (!isPinInputValid()) return;
        // getStringExtra yields null when the launching intent lacks "oldPin", and that null goes
        // into PostPin unchanged.
        String oldPin = getIntent().getStringExtra("oldPin");
        PostPin pin = new PostPin(oldPin, ((EditText) findViewById(ViewIds.newPinInput)).getText().toString(), ((EditText) findViewById(ViewIds.confirmPinInput)).getText().toString());
        getChangePinPresenter().changePin(pin);
    }

    /**
     * Clicks are redirected to a no-op rather than disabling the view, so the button still takes
     * touches but submits nothing.
     */
    private final void disableSubmitButton() {
        ((Button) findViewById(ViewIds.submitButton)).setBackground(UiUtils.getDrawable(this, R.drawable.bg_button_disable));
        ((Button) findViewById(ViewIds.submitButton)).setOnClickListener(v -> ignoreClick(v));
    }

    // A disabled submit button swallows clicks.
    private static final void ignoreClick(View view) {
    }

    /**
     * Restores the submit listener that disableSubmitButton replaced.
     */
    private final void enableSubmitButton() {
        ((Button) findViewById(ViewIds.submitButton)).setBackground(UiUtils.getDrawable(this, R.drawable.bg_button_gold));
        ((Button) findViewById(ViewIds.submitButton)).setOnClickListener(v -> submitPin());
    }

    /**
     * True only when both fields hold exactly six characters and match. For example, "123456"
     * twice passes, "123456" with "12345" fails on length, and "123456" with "654321" fails on
     * equality.
     */
    private final boolean isPinInputValid() {
        if (((EditText) findViewById(ViewIds.newPinInput)).getText().toString().length() > 0 && ((EditText) findViewById(ViewIds.confirmPinInput)).getText().toString().length() > 0 && ((EditText) findViewById(ViewIds.newPinInput)).getText().toString().length() == 6 && ((EditText) findViewById(ViewIds.confirmPinInput)).getText().toString().length() == 6) {
            return Intrinsics.areEqual(((EditText) findViewById(ViewIds.newPinInput)).getText().toString(), ((EditText) findViewById(ViewIds.confirmPinInput)).getText().toString());
        }
        return false;
    }

    /**
     * When checked, shows the new PIN as plain text with the eye_invisible icon; when unchecked,
     * masks it again with eye_visible.
     */
    private final void toggleFirstPinVisibility(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ((ToggleButton) findViewById(ViewIds.newPinToggle)).setBackgroundResource(R.drawable.eye_invisible);
            ((EditText) findViewById(ViewIds.newPinInput)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            return;
        }
        ((ToggleButton) findViewById(ViewIds.newPinToggle)).setBackgroundResource(R.drawable.eye_visible);
        ((EditText) findViewById(ViewIds.newPinInput)).setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Mirrors toggleFirstPinVisibility for the confirmation field and its toggle.
     */
    private final void toggleSecondPinVisibility(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ((ToggleButton) findViewById(ViewIds.confirmPinToggle)).setBackgroundResource(R.drawable.eye_invisible);
            ((EditText) findViewById(ViewIds.confirmPinInput)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            return;
        }
        ((ToggleButton) findViewById(ViewIds.confirmPinToggle)).setBackgroundResource(R.drawable.eye_visible);
        ((EditText) findViewById(ViewIds.confirmPinInput)).setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Inner class, so it can reach the enclosing activity to validate and switch the button.
     */
    public final class PinTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The field already holds the edited text here, so validation sees the value just
            // typed.
            if (CreatePinActivity.this.isPinInputValid()) {
                CreatePinActivity.this.enableSubmitButton();
            } else {
                CreatePinActivity.this.disableSubmitButton();
            }
        }
    }

    // Records the close click on the forced-logout dialog.
    private final class ForceLogoutAction extends Lambda implements Function0 {
        ForceLogoutAction() {
            super(0);
        }

        /**
         * Passes the activity's simple class name, "Click" and a close label to trackEvent.
         */
        public final void trackClose() {
            DialogActivity activity = CreatePinActivity.this;
            activity.trackEvent(activity.getClass().getSimpleName(), "Click", "Button Close Force Logout");
        }

        @Override
        public Object invoke() {
            trackClose();
            return Unit.INSTANCE;
        }
    }

    // After a successful PIN change: reset the stored state and return to the settings screen.
    private final class SuccessDismissAction extends Lambda implements Function1 {
        SuccessDismissAction() {
            super(1);
        }

        /**
         * The dialog is closed, the stored flag reset and the session cleared before
         * SettingActivity starts and this screen finishes, so the next screen starts after the
         * cleared state.
         */
        public final void onDismiss(Dialog dialog) {
            if (dialog != null) {
                dialog.dismiss();
            }
            AppPreferences preferences = AppPreferences.INSTANCE;
            preferences.setBapake(Boolean.FALSE, CreatePinActivity.this);
            preferences.clearSession(CreatePinActivity.this);
            CreatePinActivity.this.startActivity(new Intent(CreatePinActivity.this, SettingActivity.class));
            CreatePinActivity.this.finish();
        }

        @Override
        public Object invoke(Object obj) {
            // Casts the single argument to Dialog; a null passes through and onDismiss skips the
            // dismiss call.
            onDismiss((Dialog) obj);
            return Unit.INSTANCE;
        }
    }
}
