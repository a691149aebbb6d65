/*
 * Screen where the user types a six-character value for the chosen forgot-PIN method and submits
 * it. onCreate injects and attaches both presenters, then sets up back handling, the progress
 * dialog, the toolbar and the input listener, and reads the chosen MethodItem from the intent's
 * JSON extra. Each text change swaps the submit button between a submitting and an inert click
 * handler. A reply either opens the attempts dialog or starts the OTP activity, and errors are
 * routed into GeneralPresenter dialogs.
 */
package com.lanraren.apps.ui.activity_forgot_pin_phone;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.forgot_pin.MethodItem;
import com.lanraren.apps.data.model.forgot_pin.PostMethodData;
import com.lanraren.apps.data.model.forgot_pin.PostMethodDataResponse;
import com.lanraren.apps.ui.activity_forgot_pin_otp.ForgotPinOTPActivity;
import com.lanraren.apps.util.UiUtils;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ForgotPinPhoneActivity extends DialogActivity implements ForgotPinPhoneView {
    /**
     * Both presenters are set by ForgotPinPhoneActivityInjector and read through the getters
     * below, which throw if injection never happened.
     */
    public GeneralPresenter generalPresenter;
    public ForgotPinPhonePresenter forgotPinPresenter;
    /**
     * Created in initProgressDialog; showLoading and hideLoading skip it while it is null.
     */
    private ProgressDialog progressDialog;
    /**
     * Parsed from the intent's "data" extra; its type goes into every submission.
     */
    private MethodItem methodItem;
    /**
     * Copied from methodItem only when that item has a non-null type, then forwarded to the OTP
     * screen; otherwise it stays null.
     */
    private String type;

    /**
     * Static entry point the TextWatcher calls to enable the button.
     */
    public static final void setSubmitButtonEnabled(ForgotPinPhoneActivity forgotPinPhoneActivity) {
        forgotPinPhoneActivity.setSubmitButtonEnabled();
    }

    /**
     * "Enabled" means the gold background plus a click handler that submits; setEnabled is never
     * called, so the state lives only in the drawable and the listener.
     */
    private final void setSubmitButtonEnabled() {
        Button button = findViewById(ViewIds.btnSubmit);
        button.setBackground(UiUtils.getDrawable(this, R.drawable.bg_button_gold));
        button.setOnClickListener(view -> submitPin());
    }

    public static final void setSubmitButtonDisabled(ForgotPinPhoneActivity forgotPinPhoneActivity) {
        forgotPinPhoneActivity.setSubmitButtonDisabled();
    }

    /**
     * Disabling is the reverse: the grey drawable plus an empty listener.
     */
    private final void setSubmitButtonDisabled() {
        Button button = findViewById(ViewIds.btnSubmit);
        button.setBackground(UiUtils.getDrawable(this, R.drawable.bg_button_disable));
        // While disabled, taps on the button do nothing
        button.setOnClickListener(view -> {
        });
    }

    /**
     * Back press just finishes the screen; passing this activity as owner ties the callback to its
     * lifecycle.
     */
    private final void setupBackPress() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                ForgotPinPhoneActivity.this.finish();
            }
        });
    }

    /**
     * This first submit listener is replaced on the first text change; until then a tap still
     * reaches submitPin, which rejects invalid input itself.
     */
    private final void setupListeners() {
        ((Button) findViewById(ViewIds.btnSubmit))
                .setOnClickListener(view -> submitPin());

        ((EditText) findViewById(ViewIds.etPhoneInput))
                .addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                        // Enable submitting only for a valid six-character input
                        if (String.valueOf(sequence).length() > 0 && UtilExtensionsKt.isValidPhone(String.valueOf(sequence))
                                && String.valueOf(sequence).length() == 6) {
                            // For example, "123456" enables the button only if isValidPhone also
                            // accepts it, while "12345" or "1234567" always disables it.
                            ForgotPinPhoneActivity.setSubmitButtonEnabled(ForgotPinPhoneActivity.this);
                        } else {
                            ForgotPinPhoneActivity.setSubmitButtonDisabled(ForgotPinPhoneActivity.this);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                    }
                });
    }

    /**
     * Applies the same checks as the text watcher and rereads the field for each one: non-empty,
     * accepted by isValidPhone, and exactly six characters.
     */
    private final boolean isPinValid() {
        EditText editText = findViewById(ViewIds.etPhoneInput);
        return editText.getText().toString().length() > 0
                && UtilExtensionsKt.isValidPhone(((EditText) findViewById(ViewIds.etPhoneInput)).getText().toString())
                && ((EditText) findViewById(ViewIds.etPhoneInput)).getText().toString().length() == 6;
    }

    /**
     * This guard matters because the initial listener can call submitPin before any validation has
     * swapped the handler.
     */
    private final void submitPin() {
        if (!isPinValid()) {
            return;
        }

        MethodItem itemData = methodItem;
        // Reads the type from methodItem rather than from the type field, so a missing intent item
        // sends a null type.
        String type = itemData != null ? itemData.getType() : null;

        PostMethodData data = new PostMethodData(
                type,
                ((EditText) findViewById(ViewIds.etPhoneInput)).getText().toString()
        );

        // The presenter shows loading and delivers a successful reply to showMethodData.
        getForgotPinPresenter().submitMethod(data);
    }

    /**
     * Each getSupportActionBar result is null-checked separately. The title goes into the layout's
     * own toolbarTitle view and is set only if that view exists.
     */
    private final void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        TextView titleView = findViewById(ViewIds.toolbarTitle);
        if (titleView != null) {
            titleView.setText((CharSequence) "Verifikasi Nomor Handphone");
        }
    }

    /**
     * Gson returns null for a null string, so a missing intent or extra leaves methodItem null and
     * skips the title, description and type updates.
     */
    private final void readIntentData() {
        Intent intent = getIntent();
        MethodItem item = (new Gson()).fromJson(intent == null ? null : intent.getStringExtra("data"), MethodItem.class);
        methodItem = item;
        String value;

        TextView textView;
        if (item != null) {
            value = item.getTitle();
            if (value != null) {
                textView = (TextView) findViewById(ViewIds.tvTitle);
                textView.setText((CharSequence) value);
            }
        }

        item = methodItem;
        if (item != null) {
            value = item.getDescription();
            if (value != null) {
                textView = (TextView) findViewById(ViewIds.tvDescription);
                textView.setText((CharSequence) value);
            }
        }

        item = methodItem;
        if (item != null) {
            value = item.getType();
            if (value != null) {
                type = value;
            }
        }
    }

    /**
     * Not cancelable, so the user cannot dismiss it while a request runs; only hideLoading closes
     * it.
     */
    private final void initProgressDialog() {
        progressDialog = new ProgressDialog(this);

        ProgressDialog dialog = progressDialog;
        if (dialog != null) {
            dialog.setMessage((CharSequence) "Loading...");
        }

        dialog = progressDialog;
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    /**
     * Builds a one-off, non-cancelable dialog from dialog_forget_pin_attempts_run_out with an
     * optional title and description. The OK button is the only way out, and it also finishes this
     * screen.
     */
    private final void showAttemptsDialog(String title, String description) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        window.setSoftInputMode(4);

        window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_forget_pin_attempts_run_out);

        TextView textView;
        if (title != null) {
            textView = (TextView) dialog.findViewById(ViewIds.tvDialogTitle);
            textView.setText((CharSequence) title);
        }

        if (description != null) {
            textView = (TextView) dialog.findViewById(ViewIds.tvDialogDescription);
            textView.setText((CharSequence) description);
        }

        ((Button) dialog.findViewById(ViewIds.btnDialogOk)).setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });

        dialog.show();
    }

    /**
     * If injection never set the field, Intrinsics throws an uninitialized-property exception; the
     * trailing throw null ends the method because that helper always throws.
     */
    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter presenter = generalPresenter;
        if (presenter != null) {
            return presenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
            throw null;
        }
    }

    /**
     * Uses the same guard as getGeneralPresenter, for the phone presenter.
     */
    public final ForgotPinPhonePresenter getForgotPinPresenter() {
        ForgotPinPhonePresenter presenter = forgotPinPresenter;
        if (presenter != null) {
            return presenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mForgotPinPhoneActivity");
            throw null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pin_phone);

        // Injection must come before attachView because the getters throw on unset fields.
        // readIntentData runs after setContentView because it writes into tvTitle and
        // tvDescription.
        getActivityComponent().inject(this);

        getGeneralPresenter().attachView(this);
        getForgotPinPresenter().attachView(this);

        setupBackPress();
        initProgressDialog();
        setupToolbar();
        setupListeners();
        readIntentData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == 16908332) {
            AppUtils.hideKeyboard(this);
            finish();
        }

        // Returns true for every menu item, but only the matching id hides the keyboard and
        // finishes.
        return true;
    }

    @Override
    public void showMethodData(PostMethodDataResponse data) {
        // Only an explicit true from isMaxAttempt opens the attempts dialog. Null data, or a false
        // or null flag, falls through to the OTP activity, whose extras are then null when data is
        // null.
        if (data == null
                ? false
                : Intrinsics.areEqual(data.isMaxAttempt(), true)
        ) {
            showAttemptsDialog(data.getTitle(), data.getDescription());
        } else {
            // The OTP screen gets the response's title and description plus the type read from the
            // intent.
            startActivity(
                    new Intent(this, ForgotPinOTPActivity.class)
                            .putExtra("title", data == null ? null : data.getTitle())
                            .putExtra("description", data == null ? null : data.getDescription())
                            .putExtra("type", type)
            );
        }
    }

    @Override
    public void showMessage(String message, Integer code, String responseValue) {
        // Hides loading before any dialog appears.
        hideLoading();

        // The second argument combines code and value, e.g. code 403 with value "X" gives "(403)
        // X", and a null code prints as "(null) X".
        getGeneralPresenter().loadIcons(message, "(" + code + ") " + responseValue);

        // A 401 opens the expired-token dialog, whose close callback logs a click event named
        // after this class.
        if (code != null && code == 401) {
            getGeneralPresenter().showExpiredTokenDialog(this, message, (Function0) (new Function0() {
                @Override
                public Object invoke() {
                    ForgotPinPhoneActivity.this.trackEvent(ForgotPinPhoneActivity.this.getClass().getSimpleName(), "Click", "Button Close Force Logout");
                    return Unit.INSTANCE;
                }
            }));
        } else {
            // A message about used-up chances means this method is locked
            boolean isLocked = message != null && StringsKt.contains(message.toLowerCase(Locale.ROOT), "kesempatan", false);
            // The message is lowercased with Locale.ROOT, so any casing matches; the message
            // itself becomes the attempts dialog's description.
            if (isLocked) {
                showAttemptsDialog("Metode Ini Dikunci", message);
            } else {
                // Any other message goes to the generic information dialog, with the two dismiss
                // actions and the no-op action as its callbacks.
                getGeneralPresenter().showInformationDialog(
                        this,
                        message,
                        null,
                        null,
                        1,
                        DismissDialogAction.INSTANCE,
                        DismissDialogOnCloseAction.INSTANCE,
                        NoOpDialogAction.INSTANCE,
                        false,
                        null,
                        null,
                        null
                );
            }
        }
    }

    @Override
    public void showLoading() {
        // Both loading methods tolerate a null dialog, although initProgressDialog runs in
        // onCreate before any request can start.
        ProgressDialog dialog = progressDialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        ProgressDialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
