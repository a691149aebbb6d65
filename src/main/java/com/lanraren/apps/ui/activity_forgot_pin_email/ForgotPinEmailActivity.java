/*
 * Lets the user enter an email address for a forgot-PIN method and submit it. The method arrives
 * as JSON in the launching intent's "data" extra, and its title, description and type fill the
 * screen; the type also goes into the request. Each keystroke re-validates the field and switches
 * the submit button between a gold, active state and a disabled one. Submission goes through
 * ForgotPinEmailPresenter, which calls back showLoading, hideLoading, showPostMethodResult or
 * showMessage. Those lead to the OTP screen, an attempts-exhausted dialog that returns to the
 * methods screen, or an error dialog.
 */
package com.lanraren.apps.ui.activity_forgot_pin_email;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.forgot_pin.MethodItem;
import com.lanraren.apps.data.model.forgot_pin.PostMethodData;
import com.lanraren.apps.data.model.forgot_pin.PostMethodDataResponse;
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsActivity;
import com.lanraren.apps.ui.activity_forgot_pin_otp.ForgotPinOTPActivity;
import com.lanraren.apps.util.UiUtils;
import com.lanraren.apps.util.UtilExtensionsKt;

import com.google.gson.Gson;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Implements ForgotPinEmailView so the presenter can drive the screen; both presenters are
 * field-injected and must be set before onCreate attaches them.
 */
public final class ForgotPinEmailActivity extends DialogActivity implements ForgotPinEmailView {

    /**
     * Called by the email watcher when the current text fails validation.
     */
    public static void onEmailInputInvalid(ForgotPinEmailActivity forgotPinEmailActivity) {
        forgotPinEmailActivity.disableSubmitButton();
    }

    public static void onEmailInputValid(ForgotPinEmailActivity forgotPinEmailActivity) {
        forgotPinEmailActivity.enableSubmitButton();
    }
    /**
     * Set by ForgotPinEmailActivity_MembersInjector during getActivityComponent().inject(this),
     * and null until then.
     */
    public GeneralPresenter generalPresenter;
    public ForgotPinEmailPresenter forgotPinEmailPresenter;
    /**
     * Parsed from the intent in bindMethodItem; it stays null when the extra is missing, and the
     * request is then sent with a null type.
     */
    private MethodItem methodItem;
    /**
     * Created once in initProgressDialog and reused by showLoading and hideLoading.
     */
    private ProgressDialog progressDialog;
    /**
     * Copied from the method item's type and forwarded to the OTP screen; it is null if the item
     * or its type is missing.
     */
    private String type;

    /**
     * The disabled look also swaps in a no-op listener, so taps do nothing until the text
     * validates again.
     */
    private void disableSubmitButton() {
        ((Button) findViewById(ViewIds.buttonSubmit)).setBackground(UiUtils.getDrawable(this, R.drawable.bg_button_disable));
        ((Button) findViewById(ViewIds.buttonSubmit)).setOnClickListener(v -> onNoOpClick(v));
    }

    /**
     * Restores the gold background and a listener that calls submitEmail.
     */
    private void enableSubmitButton() {
        ((Button) findViewById(ViewIds.buttonSubmit)).setBackground(UiUtils.getDrawable(this, R.drawable.bg_button_gold));
        ((Button) findViewById(ViewIds.buttonSubmit)).setOnClickListener(v -> onEnabledSubmitClicked(this, v));
    }

    private static final void onEnabledSubmitClicked(ForgotPinEmailActivity forgotPinEmailActivity, View v) {
        forgotPinEmailActivity.submitEmail();
    }

    /**
     * The callback is registered with the activity as lifecycle owner, so it goes away with the
     * activity; back always just closes the screen.
     */
    private void setupBackPressHandler() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                ForgotPinEmailActivity.this.finish();
            }
        });
    }

    private void bindMethodItem() {
        Gson gson = new Gson();
        Intent intent = getIntent();
        // Gson returns null for a null string, so a missing intent or extra leaves methodItem null
        // instead of throwing; malformed JSON would throw JsonSyntaxException from here.
        this.methodItem = gson.fromJson(intent == null ? null : intent.getStringExtra("data"), MethodItem.class);
        MethodItem methodItem = this.methodItem;
        // Each field is applied only when non-null, so a missing title or description keeps the
        // layout's own text.
        if (methodItem != null) {
            MethodItem methodItem2 = methodItem;
            String title = methodItem2.getTitle();
            if (title != null) {
                ((TextView) findViewById(ViewIds.textTitle)).setText(title);
            }
        }
        MethodItem methodItem3 = this.methodItem;
        if (methodItem3 != null) {
            MethodItem methodItem4 = methodItem3;
            String description = methodItem4.getDescription();
            if (description != null) {
                ((TextView) findViewById(ViewIds.textDescription)).setText(description);
            }
        }
        MethodItem methodItem5 = this.methodItem;
        if (methodItem5 != null) {
            MethodItem methodItem6 = methodItem5;
            String type = methodItem6.getType();
            if (type != null) {
                // The type field keeps its earlier value, null on first run, when the item has no
                // type.
                this.type = type;
            }
        }
    }

    private boolean isEmailValid() {
        // The length check short-circuits, so an empty field returns false without calling
        // isValidEmail.
        return (((EditText) findViewById(ViewIds.editEmail)).getText().toString().length() > 0) && UtilExtensionsKt.isValidEmail(((EditText) findViewById(ViewIds.editEmail)).getText().toString());
    }

    private void submitEmail() {
        // This guard matters because setupListeners attaches a submit listener before any typing,
        // so a tap on the untouched, empty field lands here and is ignored.
        if (!isEmailValid()) {
            return;
        }
        MethodItem methodItem = this.methodItem;
        // The type is read again from methodItem rather than from the type field; both are null
        // when no item was parsed.
        getForgotPinEmailPresenter().submitPostMethod(new PostMethodData(methodItem == null ? null : methodItem.getType(), ((EditText) findViewById(ViewIds.editEmail)).getText().toString()));
    }

    /**
     * Wires the submit button before any input, plus a watcher that re-runs the email check on
     * every change and swaps the button's listener.
     */
    private void setupListeners() {
        ((Button) findViewById(ViewIds.buttonSubmit)).setOnClickListener(v -> onSubmitButtonClicked(this, v));
        ((EditText) findViewById(ViewIds.editEmail)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This is the same rule as isEmailValid; for example, clearing the field gives
                // length 0, so the button is disabled without calling isValidEmail.
                if ((String.valueOf(s).length() > 0) && UtilExtensionsKt.isValidEmail(String.valueOf(s))) {
                    ForgotPinEmailActivity.onEmailInputValid(ForgotPinEmailActivity.this);
                } else {
                    ForgotPinEmailActivity.onEmailInputInvalid(ForgotPinEmailActivity.this);
                }
            }
        });
    }

    /**
     * Same action as onEnabledSubmitClicked; submitEmail re-checks validity itself.
     */
    private static final void onSubmitButtonClicked(ForgotPinEmailActivity forgotPinEmailActivity, View v) {
        forgotPinEmailActivity.submitEmail();
    }

    /**
     * Because the dialog is not cancelable, back cannot close the spinner while a request runs;
     * only hideLoading closes it.
     */
    private void initProgressDialog() {
        this.progressDialog = new ProgressDialog(this);
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.setMessage("Loading...");
        }
        ProgressDialog cancelableDialog = this.progressDialog;
        if (cancelableDialog != null) {
            cancelableDialog.setCancelable(false);
        }
    }

    /**
     * Hides the default title and shows the up arrow; the visible title goes into a custom
     * TextView, and that step is skipped if the layout lacks it.
     */
    private void setupToolbar() {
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
        TextView textView = findViewById(ViewIds.textToolbarTitle);
        if (textView == null) {
            return;
        }
        textView.setText("Verifikasi Email");
    }

    /**
     * The dialog is not cancelable, so the OK button is the only way out, and that button leaves
     * this screen for the methods list. A null title or description keeps the layout's own text.
     */
    private void showAttemptsRunOutDialog(String title, String description) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setSoftInputMode(4);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_forget_pin_attempts_run_out);
        TextView titleText = dialog.findViewById(ViewIds.tvDialogTitle);
        if (title != null) {
            titleText.setText(title);
        }
        TextView descriptionText = dialog.findViewById(ViewIds.tvDialogDescription);
        if (description != null) {
            descriptionText.setText(description);
        }
        ((Button) dialog.findViewById(ViewIds.btnDialogOk)).setOnClickListener(v -> openMethodsAndFinish(dialog, this, v));
        dialog.show();
    }

    /**
     * Dismisses the dialog before finishing so its window is not left attached to a finished
     * activity; the methods screen is started without extras.
     */
    private static final void openMethodsAndFinish(Dialog dialog, ForgotPinEmailActivity forgotPinEmailActivity, View v) {
        dialog.dismiss();
        Intent intent = new Intent(forgotPinEmailActivity, ForgotPinMethodsActivity.class);
        forgotPinEmailActivity.startActivity(intent);
        forgotPinEmailActivity.finish();
    }

    /**
     * This is the error path from the presenter. Loading is hidden first, then loadIcons gets a
     * combined text: errorCode 500 with message "Timeout" gives "(500) Timeout", and a null code
     * gives "(null) Timeout". Code 401 opens the expired-token dialog; otherwise the title picks
     * either the attempts dialog or a plain information dialog.
     */
    @Override
    public void showMessage(String title, Integer errorCode, String message) {
        hideLoading();
        getGeneralPresenter().loadIcons(title, "(" + errorCode + ") " + message);
        if (errorCode != null && errorCode.intValue() == 401) {
            // Tracks the close click of the forced-logout dialog
            final class ForceLogoutCloseAction extends Lambda implements Function0 {
                ForceLogoutCloseAction() {
                    super(0);
                }

                public final void onClick() {
                    ForgotPinEmailActivity.this.trackEvent(ForgotPinEmailActivity.this.getClass().getSimpleName(), "Click", "Button Close Force Logout");
                }

                @Override
                public Object invoke() {
                    onClick();
                    return Unit.INSTANCE;
                }
            }
            // The action passed here only sends a tracking event tagged with this activity's
            // simple class name.
            getGeneralPresenter().showExpiredTokenDialog(this, title, new ForceLogoutCloseAction());
        } else {
            if (title != null) {
                // Locale.ROOT keeps lower-casing independent of the device locale, which avoids
                // rules such as the Turkish dotted I.
                String lowerCase = title.toLowerCase(Locale.ROOT);
                // A title mentioning "kesempatan" shows the locked-method dialog
                if (StringsKt.contains(lowerCase, "kesempatan", false)) {
                    // The incoming title becomes the dialog body under a fixed heading, and the
                    // return skips the information dialog below.
                    showAttemptsRunOutDialog("Metode Ini Dikunci", title);
                    return;
                }
            }
            // This is the fallback for every other non-401 case, including a null title; only the
            // title and the singleton callbacks are passed, not the combined code-and-message
            // text.
            getGeneralPresenter().showInformationDialog(this, title, null, null, 1, DialogDismisser.INSTANCE, DialogDismisserOnCancel.INSTANCE, NoOpDialogCallback.INSTANCE, false, null, null, null);
        }
    }

    /**
     * This is the success path. areEqual treats a null response or a null isMaxAttempt as not
     * maxed: true shows the attempts dialog, while false or null opens the OTP screen.
     */
    @Override
    public void showPostMethodResult(PostMethodDataResponse postMethodDataResponse) {
        if (Intrinsics.areEqual(postMethodDataResponse == null ? null : postMethodDataResponse.isMaxAttempt(), Boolean.TRUE)) {
            showAttemptsRunOutDialog(postMethodDataResponse.getTitle(), postMethodDataResponse.getDescription());
        } else {
            // This screen is not finished, so back from OTP returns here; a null response still
            // opens OTP, with null title and description extras.
            startActivity(new Intent(this, ForgotPinOTPActivity.class).putExtra("title", postMethodDataResponse == null ? null : postMethodDataResponse.getTitle()).putExtra("description", postMethodDataResponse == null ? null : postMethodDataResponse.getDescription()).putExtra("type", this.type));
        }
    }

    public final ForgotPinEmailPresenter getForgotPinEmailPresenter() {
        return this.forgotPinEmailPresenter;
    }

    public final GeneralPresenter getGeneralPresenter() {
        return this.generalPresenter;
    }

    /**
     * Order matters here. Injection must come before attachView, because the presenter getters
     * return the injected fields, and both presenters are attached before any listener can call
     * submitEmail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pin_email);
        getActivityComponent().inject(this);
        getGeneralPresenter().attachView(this);
        getForgotPinEmailPresenter().attachView(this);
        setupBackPressHandler();
        initProgressDialog();
        setupToolbar();
        setupListeners();
        bindMethodItem();
    }

    /**
     * Returns true for every item, so no selection is passed on; only home hides the keyboard and
     * closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
        }
        return true;
    }

    /**
     * Called both from the presenter's doFinally and from showMessage, so it can run twice for one
     * failed request.
     */
    @Override
    public void hideLoading() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Click target while the email is invalid.
     */
    private static final void onNoOpClick(View view) {
    }
}
