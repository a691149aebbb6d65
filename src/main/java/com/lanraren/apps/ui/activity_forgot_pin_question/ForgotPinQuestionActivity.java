/*
 * Shows a security question, sends the trimmed answer through ForgotPinEmailPresenter and takes
 * the reply through the ForgotPinEmailView callbacks. onCreate wires the toolbar, parses the
 * method item and binds the submit button. submitAnswer builds the request, and
 * showPostMethodResult either locks the method or moves to the new-PIN screen. methodItem is read
 * both on submit and on the reply. The answer field is also read again on the reply instead of
 * being kept from submit. showMessage picks one of three dialogs: expired session, locked method
 * or plain information.
 */
package com.lanraren.apps.ui.activity_forgot_pin_question;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.data.model.forgot_pin.MethodItem;
import com.lanraren.apps.data.model.forgot_pin.PostMethodData;
import com.lanraren.apps.data.model.forgot_pin.PostMethodDataResponse;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_forgot_pin_create.ForgotPinActivityCreate;
import com.lanraren.apps.ui.activity_forgot_pin_email.ForgotPinEmailPresenter;
import com.lanraren.apps.ui.activity_forgot_pin_email.ForgotPinEmailView;
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsActivity;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forgot-PIN by security question: the method item from the "data" extra gives the question; the
 * answer goes to the server as the method's value (the same request as the email and phone steps).
 * An accepted answer opens the new-PIN screen with the answer as the validation value; a locked
 * method shows the attempts-run-out dialog.
 */
public final class ForgotPinQuestionActivity extends DialogActivity implements ForgotPinEmailView {

    public GeneralPresenter generalPresenter;
    public ForgotPinEmailPresenter forgotPinEmailPresenter;

    private MethodItem methodItem;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pin_question);
        // Injection fills both presenter fields, so it has to run before the attachView calls that
        // use them.
        getActivityComponent().inject(this);
        generalPresenter.attachView(this);
        forgotPinEmailPresenter.attachView(this);
        // The progress dialog only exists from here on; showLoading and hideLoading check for
        // null, so calls made before this line do nothing.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((TextView) findViewById(ViewIds.toolbarTitle)).setText("Pertanyaan Keamanan");
        // Gson returns null for a missing extra, so methodItem can stay null, and every later use
        // checks for that.
        methodItem = new Gson().fromJson(getIntent().getStringExtra("data"), MethodItem.class);
        if (methodItem != null && methodItem.getTitle() != null) {
            ((TextView) findViewById(ViewIds.tvTitle)).setText(methodItem.getTitle());
        }
        if (methodItem != null && methodItem.getDescription() != null) {
            ((TextView) findViewById(ViewIds.tvDescription)).setText(methodItem.getDescription());
        }
        ((Button) findViewById(ViewIds.btnSubmit)).setOnClickListener(view -> submitAnswer());
    }

    private void submitAnswer() {
        String answer = ((EditText) findViewById(ViewIds.etAnswer)).getText().toString().trim();
        // A blank or whitespace-only answer is dropped with no message and no request.
        if (answer.isEmpty()) {
            return;
        }
        // With no method item the request goes out with a null type.
        forgotPinEmailPresenter.submitPostMethod(new PostMethodData(methodItem == null ? null : methodItem.getType(), answer));
    }

    @Override
    public void showPostMethodResult(PostMethodDataResponse response) {
        // isMaxAttempt is a nullable Boolean, and areEqual with TRUE counts a null response or a
        // null flag as not locked. A null response therefore goes on to the new-PIN screen.
        if (Intrinsics.areEqual(response == null ? null : response.isMaxAttempt(), Boolean.TRUE)) {
            showAttemptsRunOutDialog(response.getTitle(), response.getDescription());
        } else {
            // The validation value is read again from the field and trimmed the same way as in
            // submitAnswer.
            startActivity(new Intent(this, ForgotPinActivityCreate.class)
                    .putExtra("type", methodItem == null ? null : methodItem.getType())
                    .putExtra("validation_value", ((EditText) findViewById(ViewIds.etAnswer)).getText().toString().trim()));
        }
    }

    /**
     * The dialog cannot be cancelled, so its OK button is the only way out, and that button leaves
     * the question screen.
     */
    private void showAttemptsRunOutDialog(String title, String description) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // A colour of 0 is fully transparent, so only the layout's own background shows around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_forget_pin_attempts_run_out);
        if (title != null) {
            ((TextView) dialog.findViewById(ViewIds.tvDialogTitle)).setText(title);
        }
        if (description != null) {
            ((TextView) dialog.findViewById(ViewIds.tvDialogDescription)).setText(description);
        }
        ((Button) dialog.findViewById(ViewIds.btnDialogOk)).setOnClickListener(view -> {
            dialog.dismiss();
            startActivity(new Intent(this, ForgotPinMethodsActivity.class));
            // Finishing takes the question screen off the back stack after the method list is
            // opened.
            finish();
        });
        dialog.show();
    }

    @Override
    public void showMessage(String title, Integer code, String message) {
        hideLoading();
        // The second text joins code and message: code 500 with message "x" gives "(500) x", and a
        // null code prints as "(null) x".
        generalPresenter.loadIcons(title, "(" + code + ") " + message);
        // code is a boxed Integer, and the null check comes before unboxing so that a null code
        // cannot throw.
        if (code != null && code == 401) {
            generalPresenter.showExpiredTokenDialog(this, title, () -> {
                trackEvent(getClass().getSimpleName(), "Click", "Button Close Force Logout");
                return Unit.INSTANCE;
            });
        } else if (title != null && title.toLowerCase(Locale.ROOT).contains("kesempatan")) {
            // Same rule as the email and phone steps: a message about the attempts left locks the method.
            showAttemptsRunOutDialog("Metode Ini Dikunci", title);
        } else {
            // The first callback dismisses a non-null dialog; the second and third return Unit and
            // do nothing else.
            generalPresenter.showInformationDialog(this, title, null, null, 1, (Dialog dialog) -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                return Unit.INSTANCE;
            }, (Dialog dialog) -> Unit.INSTANCE, (Dialog dialog) -> Unit.INSTANCE, false, null, null, null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up hides the keyboard before finishing. The method returns true for every item, so
        // nothing is passed on to super.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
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
}
