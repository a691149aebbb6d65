/*
 * Asks for the current six-digit PIN, sends it to ChangePinPresenter.verifyPin, and on success
 * opens CreatePinActivity with that PIN as the oldPin extra. onCreate injects the two presenters,
 * attaches this activity to both, then builds the back handler, progress dialog, toolbar and
 * listeners. A text watcher restyles the submit button and swaps its click handler as the input
 * length changes. Errors arrive in showMessage: code 401 opens an expired-token dialog, and any
 * other code an information dialog.
 */
package com.lanraren.apps.ui.activity_change_pin;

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
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsActivity;
import com.lanraren.apps.util.UiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChangePinActivity extends DialogActivity implements PinChangeView {
    /**
     * Set by dependency injection in onCreate and read through getChangePinPresenter, which throws
     * while it is still null.
     */
    public ChangePinPresenter changePinPresenter;

    public GeneralPresenter generalPresenter;

    private ProgressDialog progressDialog;

    public final ChangePinPresenter getChangePinPresenter() {
        ChangePinPresenter changePinPresenter = this.changePinPresenter;
        if (changePinPresenter != null) {
            return changePinPresenter;
        }
        // Kotlin's uninitialized-property error. The throw null after it is never reached, because
        // that call always throws.
        Intrinsics.throwUninitializedPropertyAccessException("mChangePinPresenter");
        throw null;
    }

    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter generalPresenter = this.generalPresenter;
        if (generalPresenter != null) {
            return generalPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        throw null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pin);
        // Injection must come before the attachView calls below, since the getters throw while the
        // fields are null.
        getActivityComponent().inject(this);
        getGeneralPresenter().attachView(this);
        getChangePinPresenter().attachView(this);
        setupBackHandler();
        setupProgressDialog();
        setupToolbar();
        // Listeners are set last, after setContentView, because they look up views by id.
        setupListeners();
    }

    private final void setupBackHandler() {
        // Back press just closes the screen. The callback is registered with this activity as
        // lifecycle owner, so it is removed when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    private final void setupProgressDialog() {
        ProgressDialog dialog = new ProgressDialog(this);
        this.progressDialog = dialog;
        if (dialog != null) {
            dialog.setMessage("Loading...");
        }
        ProgressDialog currentDialog = this.progressDialog;
        if (currentDialog != null) {
            // Not cancelable, so the user cannot dismiss the loading dialog while a request runs;
            // only hideLoading closes it.
            currentDialog.setCancelable(false);
        }
    }

    private final void setupToolbar() {
        int toolbarId = ViewIds.toolbar;
        setSupportActionBar((Toolbar) findViewById(toolbarId));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The built-in title is hidden, and the text is shown in the toolbarTitle view set
            // below instead. The up arrow is turned on.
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
        TextView textView = findViewById(ViewIds.toolbarTitle);
        if (textView != null) {
            textView.setText("Ganti PIN");
        }
    }

    private final void setupListeners() {
        ((TextView) findViewById(ViewIds.forgotPinText)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ChangePinActivity.onForgotPinClicked(ChangePinActivity.this, view);
            }
        });
        ((ToggleButton) findViewById(ViewIds.pinVisibilityToggle)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ChangePinActivity.onPinVisibilityToggled(ChangePinActivity.this, compoundButton, isChecked);
            }
        });
        ((Button) findViewById(ViewIds.submitButton)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ChangePinActivity.onSubmitClicked(ChangePinActivity.this, view);
            }
        });
        // The submit button is only active once exactly six digits are entered
        ((EditText) findViewById(ViewIds.pinInput)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Typing the sixth digit gives length 6 and installs the enabled style and
                // handler. Deleting one digit gives 5 and swaps in the disabled style and a
                // handler that does nothing. Each keystroke replaces the button's listener, since
                // setOnClickListener keeps only one.
                if (String.valueOf(text).length() > 0 && String.valueOf(text).length() == 6) {
                    styleSubmitEnabled();
                } else {
                    styleSubmitDisabled();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }
        });
    }

    private static final void onForgotPinClicked(ChangePinActivity changePinActivity, View view) {
        Intrinsics.checkNotNullParameter(changePinActivity, "this$0");
        // This screen stays open and ForgotPinMethodsActivity is started on top of it.
        changePinActivity.startActivity(new Intent(changePinActivity, ForgotPinMethodsActivity.class));
    }

    private static final void onPinVisibilityToggled(ChangePinActivity changePinActivity, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(changePinActivity, "this$0");
        // Checked shows the PIN in plain text and sets the eye_invisible background. Unchecked
        // masks the PIN again and sets eye_visible.
        if (isChecked) {
            ((ToggleButton) changePinActivity.findViewById(ViewIds.pinVisibilityToggle)).setBackgroundResource(R.drawable.eye_invisible);
            ((EditText) changePinActivity.findViewById(ViewIds.pinInput)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            return;
        }
        ((ToggleButton) changePinActivity.findViewById(ViewIds.pinVisibilityToggle)).setBackgroundResource(R.drawable.eye_visible);
        ((EditText) changePinActivity.findViewById(ViewIds.pinInput)).setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    private static final void onSubmitClicked(ChangePinActivity changePinActivity, View view) {
        Intrinsics.checkNotNullParameter(changePinActivity, "this$0");
        // The first submit handler stays until the text watcher replaces it. It still goes through
        // submitPin, which checks the length again.
        changePinActivity.submitPin();
    }

    /**
     * Setting a new click listener drops the previous one, so after this the button ignores clicks
     * until six characters are typed again.
     */
    private final void styleSubmitDisabled() {
        ((Button) findViewById(ViewIds.submitButton)).setBackground(UiUtils.getDrawable(this, R.drawable.bg_button_disable));
        ((Button) findViewById(ViewIds.submitButton)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ChangePinActivity.onDisabledSubmitClicked(view);
            }
        });
    }

    private static final void onDisabledSubmitClicked(View view) {
    }

    private final void styleSubmitEnabled() {
        ((Button) findViewById(ViewIds.submitButton)).setBackground(UiUtils.getDrawable(this, R.drawable.bg_button_gold));
        ((Button) findViewById(ViewIds.submitButton)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ChangePinActivity.onEnabledSubmitClicked(ChangePinActivity.this, view);
            }
        });
    }

    private static final void onEnabledSubmitClicked(ChangePinActivity changePinActivity, View view) {
        Intrinsics.checkNotNullParameter(changePinActivity, "this$0");
        changePinActivity.submitPin();
    }

    /**
     * True only when the input holds exactly six characters: 123456 passes and 12345 fails. The
     * characters themselves are not checked here.
     */
    private final boolean isPinValid() {
        return ((EditText) findViewById(ViewIds.pinInput)).getText().toString().length() > 0
                && ((EditText) findViewById(ViewIds.pinInput)).getText().toString().length() == 6;
    }

    private final void submitPin() {
        if (isPinValid()) {
            // The entered PIN goes to the presenter together with the literal purpose string
            // change-pin.
            getChangePinPresenter().verifyPin(((EditText) findViewById(ViewIds.pinInput)).getText().toString(), "change-pin");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // For this item id the keyboard is hidden before the screen closes. Every item, matched or
        // not, is reported as handled by returning true.
        if (menuItem.getItemId() == 16908332) {
            AppUtils.hideKeyboard(this);
            finish();
        }
        return true;
    }

    @Override
    public void showLoading() {
        // The dialog is created in onCreate, so the null check only matters for calls made before
        // then.
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showMessage(String title, Integer code, String message) {
        // Loading is hidden first, so the progress dialog is closed before any error dialog is
        // shown.
        hideLoading();
        // The code is joined into the text. Code 500 with message Timeout gives "(500) Timeout",
        // and a null code gives "(null) Timeout".
        getGeneralPresenter().loadIcons(title, "(" + code + ") " + message);
        // Null is tested first, so intValue is never called on a null code. Null and every code
        // except 401 take the information dialog branch.
        if (code == null || code.intValue() != 401) {
            getGeneralPresenter().showInformationDialog(this, title, null, null, 1, DismissDialog.INSTANCE, DismissDialogOnCancel.INSTANCE, NoOpDialogCallback.INSTANCE, false, null, null, null);
        } else {
            // Passed to showExpiredTokenDialog. Whenever invoke runs, it logs a Click event named
            // Button Close Force Logout under this activity's simple class name.
            final class ForceLogoutCloseTracker extends Lambda<Unit> implements Function0<Unit> {
                ForceLogoutCloseTracker() {
                    super(0);
                }

                public final void trackCloseClick() {
                    DialogActivity activity = ChangePinActivity.this;
                    activity.trackEvent(activity.getClass().getSimpleName(), "Click", "Button Close Force Logout");
                }

                @Override
                public Unit invoke() {
                    trackCloseClick();
                    return Unit.INSTANCE;
                }
            }
            getGeneralPresenter().showExpiredTokenDialog(this, title, new ForceLogoutCloseTracker());
        }
    }

    @Override
    public void onPinChangeSuccess() {
        // The text still in the field is sent as the oldPin extra. This screen is not finished, so
        // it stays in the back stack.
        startActivity(new Intent(this, CreatePinActivity.class).putExtra("oldPin", ((EditText) findViewById(ViewIds.pinInput)).getText().toString()));
    }

    @Override
    public void showMessage(String message) {
        // Only checks that the message is non-null; nothing is shown.
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
