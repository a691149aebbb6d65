/*
 * Screen that runs account verification by OTP, phone number entry or change, and transaction PIN
 * creation or change, chosen by the intent extra "data". setupViews turns that mode into visible
 * layouts and a toolbar title. From then on the title text alone tells checkSubmitReady and
 * onSaveClicked which inputs to check and which presenter call to make, so every title string must
 * match exactly across those methods and showErrorMessage. Presenter results come back through the
 * VerifyView callbacks, which show dialogs, switch to OTP entry, start the resend countdown, or
 * move on to other activities.
 */
package com.lanraren.apps.ui.activity_verify;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.chaos.view.PinView;
import com.onesignal.OneSignal;
import com.onesignal.OSDeviceState;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.authentication.PhoneNumber;
import com.lanraren.apps.data.model.authentication.PostPin;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.profile.PostNotification;
import com.lanraren.apps.data.model.verify.OTPConfigResponse;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_data_register.DataRegisterActivity;
import com.lanraren.apps.ui.activity_faq.FAQActivity;
import com.lanraren.apps.ui.activity_login.LoginActivity;
import com.lanraren.apps.ui.main.MainActivity;
import com.lanraren.apps.util.UiUtils;
import com.lanraren.apps.util.UtilExtensionsKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@SuppressLint("SetTextI18n")
public final class VerifyActivity
        extends DialogActivity implements VerifyView {

    /**
     * Read through getVerifyPresenter, which throws while this field is still null, so it has to
     * be set before setupViews and any click handler run.
     */
    public VerifyPresenter mVerifyPresenter;
    /**
     * These three flags track whether the old, new and confirm PinViews each hold exactly 6
     * characters. The text watchers write them and checkSubmitReady reads them.
     */
    private Boolean oldPinFilled = false;
    private Boolean newPinFilled = false;
    private Boolean confirmPinFilled = false;
    /**
     * Read through getGeneralPresenter, which throws UninitializedPropertyAccessException while
     * this is null.
     */
    public GeneralPresenter mGeneralPresenter;
    /**
     * Created in initProgressDialog. showLoading and hideLoading check it for null because they
     * could run before that.
     */
    private ProgressDialog progressDialog;
    /**
     * Appended to the tracking category in onBackPressed and in its logout dialog actions. It
     * stays empty until onSaveClicked sets it for the current flow, for example "(Ganti PIN)".
     */
    private String logSuffix = "";
    /**
     * Resend wait in seconds. It is 120 until showOtpConfigs replaces it with the configured
     * value, and runCountdownTimer multiplies it by 1000 to get the timer length.
     */
    private int resendThrottle = 120;
    /**
     * Holds the running countdown so it can be cancelled before a new one starts and again in
     * onDestroy.
     */
    private CountDownTimer resendTimer;

    /**
     * Adds one watcher to each of the three PinViews and the phone field. Each watcher first marks
     * its input incomplete and restyles the submit button as disabled, and only then asks
     * checkSubmitReady to re-enable it. checkNotNull throws NullPointerException if the layout
     * lacks any of these views.
     */
    private final void bindPinInputWatchers() {
        EditText oldPinField = (PinView)this.findViewById(ViewIds.pvOldPin);
        Intrinsics.checkNotNull(oldPinField);
        oldPinField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The flag and the button look are reset on every change. Deleting one digit from
                // a full PIN (6 down to 5) therefore leaves the flag false and the button grey.
                VerifyActivity.this.oldPinFilled = false;
                VerifyActivity.this.setSubmitEnabled(false);
                // Only an exact length of 6 counts, which matches setItemCount(6). Typing the
                // sixth digit sets the flag and lets checkSubmitReady decide for the whole flow.
                if (charSequence.length() == 6) {
                    VerifyActivity.this.oldPinFilled = true;
                    VerifyActivity.this.checkSubmitReady();
                }

            }
        });
        EditText newPinField = (PinView)this.findViewById(ViewIds.pvNewPin);
        Intrinsics.checkNotNull(newPinField);
        newPinField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                VerifyActivity.this.newPinFilled = false;
                VerifyActivity.this.setSubmitEnabled(false);
                if (charSequence.length() == 6) {
                    VerifyActivity.this.newPinFilled = true;
                    VerifyActivity.this.checkSubmitReady();
                }

            }
        });
        EditText confirmPinField = (PinView)this.findViewById(ViewIds.pvConfirmPin);
        Intrinsics.checkNotNull(confirmPinField);
        confirmPinField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                VerifyActivity.this.confirmPinFilled = false;
                VerifyActivity.this.setSubmitEnabled(false);
                if (charSequence.length() == 6) {
                    VerifyActivity.this.confirmPinFilled = true;
                    VerifyActivity.this.checkSubmitReady();
                }

            }
        });
        EditText phoneField = (EditText)this.findViewById(ViewIds.etPhoneNumber);
        Intrinsics.checkNotNull(phoneField);
        phoneField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The phone field has no flag of its own. At 10 or more characters, for example
                // "0812345678", checkSubmitReady is asked, and it enables the button for both
                // phone titles without further checks.
                VerifyActivity.this.setSubmitEnabled(false);
                if (charSequence.length() >= 10) {
                    VerifyActivity.this.checkSubmitReady();
                }

            }
        });
    }

    /**
     * Sets up the toolbar and fixes each PinView at 6 cells. It then applies the mode from the
     * "data" extra to layouts, labels and the toolbar title. A null or unknown mode changes
     * nothing here, so the title keeps its layout value.
     */
    private final void setupViews() {
        this.setSupportActionBar((Toolbar)this.findViewById(ViewIds.toolbar));
        ActionBar supportActionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayShowTitleEnabled(false);
        supportActionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayShowHomeEnabled(true);
        supportActionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        PinView pinView = (PinView)this.findViewById(ViewIds.pvOldPin);
        Intrinsics.checkNotNull(pinView);
        // All three PinViews get 6 cells, matching the length 6 that the watchers and
        // onSaveClicked require.
        pinView.setItemCount(6);
        pinView = (PinView)this.findViewById(ViewIds.pvNewPin);
        Intrinsics.checkNotNull(pinView);
        pinView.setItemCount(6);
        pinView = (PinView)this.findViewById(ViewIds.pvConfirmPin);
        Intrinsics.checkNotNull(pinView);
        pinView.setItemCount(6);
        String mode = this.getIntent().getStringExtra("data");
        if (mode != null) {
            switch (mode) {
                // Verification mode reuses the old-PIN PinView as the OTP entry, so oldPinFilled
                // is the only flag checkSubmitReady needs under "Verifikasi Akun".
                case "Verify": {
                    LinearLayout layout = (LinearLayout)this.findViewById(ViewIds.layoutNewPin);
                    if (layout != null) {
                        UtilExtensionsKt.hide(layout);
                    }

                    layout = (LinearLayout)this.findViewById(ViewIds.layoutResendOtp);
                    if (layout != null) {
                        UtilExtensionsKt.show2(layout);
                    }

                    TextView textView = (TextView)this.findViewById(ViewIds.tvOtpDescription);
                    if (textView != null) {
                        // The number is read from the stored profile. With no profile or no phone
                        // number, string concatenation turns the null into the text "null" inside
                        // the parentheses.
                        Profile profile = AppPreferences.getProfile();
                        String phone = null;
                        if (profile != null) {
                            PhoneNumber phoneNumber = profile.getPhoneNumber();
                            if (phoneNumber != null) {
                                phone = phoneNumber.getPhoneNumber();
                            }
                        }
                        textView.setText("Masukkan 6 angka kode verifikasi OTP yang telah dikirim via WhatsApp/SMS ke (" + phone + ')');
                    }

                    textView = (TextView)this.findViewById(ViewIds.tvToolbarTitle);
                    if (textView != null) {
                        textView.setText("Verifikasi Akun");
                    }

                    pinView = (PinView)this.findViewById(ViewIds.pvOldPin);
                    Intrinsics.checkNotNull(pinView);
                    pinView.setInputType(2);
                    Button button = (Button)this.findViewById(ViewIds.btnSubmit);
                    if (button != null) {
                        button.setText("Lanjutkan");
                    }
                    break;
                }
                // New-PIN mode sets the toolbar title to an empty string. That "" is the key
                // checkSubmitReady and onSaveClicked use for this flow, so the title must stay
                // empty. The Up arrow is turned off here, and back goes through the logout prompt
                // in onBackPressed.
                case "New Pin": {
                    ActionBar actionBar = this.getSupportActionBar();
                    Intrinsics.checkNotNull(actionBar);
                    actionBar.setDisplayHomeAsUpEnabled(false);
                    LinearLayout layout = (LinearLayout)this.findViewById(ViewIds.layoutOldPin);
                    if (layout != null) {
                        UtilExtensionsKt.hide(layout);
                    }

                    Button button = (Button)this.findViewById(ViewIds.btnSubmit);
                    if (button != null) {
                        button.setText("Lanjutkan");
                    }

                    TextView textView = (TextView)this.findViewById(ViewIds.tvToolbarTitle);
                    if (textView != null) {
                        textView.setText("");
                    }

                    ImageView imageView = (ImageView)this.findViewById(ViewIds.ivFaq);
                    if (imageView != null) {
                        UtilExtensionsKt.show2(imageView);
                    }

                    textView = (TextView)this.findViewById(ViewIds.tvNewPinLabel);
                    if (textView != null) {
                        textView.setText("Buat PIN Transaksi");
                    }

                    textView = (TextView)this.findViewById(ViewIds.tvConfirmPinLabel);
                    if (textView != null) {
                        textView.setText("Konfirmasi PIN Transaksi");
                    }

                    textView = (TextView)this.findViewById(ViewIds.tvPinInfo);
                    if (textView != null) {
                        UtilExtensionsKt.show2(textView);
                    }

                    textView = (TextView)this.findViewById(ViewIds.tvChangeNumber);
                    if (textView != null) {
                        UtilExtensionsKt.hide(textView);
                    }

                    // Only this mode shows the introductory dialog. It opens immediately on top of
                    // the form.
                    this.showPinIntroDialog();
                    break;
                }
                // Hides both PIN layouts and shows the phone layout, so the phone number is the
                // only input. Submit then goes through the "Ganti Nomor Handphone" branch of
                // onSaveClicked.
                case "Change Phone Number": {
                    LinearLayout layout = (LinearLayout)this.findViewById(ViewIds.layoutOldPin);
                    if (layout != null) {
                        UtilExtensionsKt.hide(layout);
                    }

                    layout = (LinearLayout)this.findViewById(ViewIds.layoutNewPin);
                    if (layout != null) {
                        UtilExtensionsKt.hide(layout);
                    }

                    layout = (LinearLayout)this.findViewById(ViewIds.layoutPhoneNumber);
                    if (layout != null) {
                        UtilExtensionsKt.show2(layout);
                    }

                    TextView textView = (TextView)this.findViewById(ViewIds.tvToolbarTitle);
                    if (textView != null) {
                        textView.setText("Ganti Nomor Handphone");
                    }

                    Button button = (Button)this.findViewById(ViewIds.btnSubmit);
                    if (button != null) {
                        button.setText("Simpan");
                    }
                    break;
                }
                // Change-PIN mode only relabels the button and sets the "Ganti PIN" title. All
                // three PIN layouts stay as the layout file defines them, and all three flags must
                // be true before the button is restyled as enabled.
                case "Change Pin": {
                    Button button = (Button)this.findViewById(ViewIds.btnSubmit);
                    if (button != null) {
                        button.setText("Ganti");
                    }

                    TextView textView = (TextView)this.findViewById(ViewIds.tvToolbarTitle);
                    if (textView != null) {
                        textView.setText("Ganti PIN");
                    }
                    break;
                }
                // Like the change-number mode but with the Up arrow off and a different title.
                // onBackPressed asks about logging out in this mode instead of leaving.
                case "Add Phone Number": {
                    ActionBar actionBar = this.getSupportActionBar();
                    Intrinsics.checkNotNull(actionBar);
                    actionBar.setDisplayHomeAsUpEnabled(false);
                    LinearLayout layout = (LinearLayout)this.findViewById(ViewIds.layoutOldPin);
                    if (layout != null) {
                        UtilExtensionsKt.hide(layout);
                    }

                    layout = (LinearLayout)this.findViewById(ViewIds.layoutNewPin);
                    if (layout != null) {
                        UtilExtensionsKt.hide(layout);
                    }

                    layout = (LinearLayout)this.findViewById(ViewIds.layoutPhoneNumber);
                    if (layout != null) {
                        UtilExtensionsKt.show2(layout);
                    }

                    TextView textView = (TextView)this.findViewById(ViewIds.tvToolbarTitle);
                    if (textView != null) {
                        textView.setText("Masukkan Nomor Handphone");
                    }

                    Button button = (Button)this.findViewById(ViewIds.btnSubmit);
                    if (button != null) {
                        button.setText("Lanjutkan");
                    }
                    break;
                }
                default:
                    break;
            }
        }

        // Watchers are bound after the mode setup and the button is then restyled as disabled. The
        // presenter is asked for the OTP configuration last, after the views it may update are
        // ready.
        this.bindPinInputWatchers();
        this.setSubmitEnabled(false);
        this.getVerifyPresenter().requestOtpConfig();
    }

    /**
     * Finishes this activity and every activity below it in the same affinity, then starts
     * MainActivity with an extra intent flag.
     */
    private final void goToMain() {
        this.finishAffinity();
        this.startActivity((new Intent(this, MainActivity.class)).addFlags(67108864));
    }

    /**
     * Empties all three PinViews. Each watcher then fires and resets its flag, so the submit
     * button is restyled as disabled too.
     */
    private final void clearPinInputs() {
        ((PinView)this.findViewById(ViewIds.pvOldPin)).setText("");
        ((PinView)this.findViewById(ViewIds.pvNewPin)).setText("");
        ((PinView)this.findViewById(ViewIds.pvConfirmPin)).setText("");
    }

    /**
     * Routes the four clickable views to the static handlers below. It must run after
     * setContentView, because each findViewById result is dereferenced without a null check.
     */
    private final void bindClickListeners() {
        ((Button)this.findViewById(ViewIds.btnSubmit)).setOnClickListener(it -> onSaveClicked(this, it));
        ((Button)this.findViewById(ViewIds.btnResendOtp)).setOnClickListener(it -> onResendClicked(this, it));
        ((TextView)this.findViewById(ViewIds.tvChangeNumber)).setOnClickListener(it -> onCancelPhoneClicked(this, it));
        ((ImageView)this.findViewById(ViewIds.ivFaq)).setOnClickListener(it -> onFaqClicked(this, it));
    }

    /**
     * The dialog cannot be cancelled by the user, so it stays up until hideLoading dismisses it.
     */
    private final void initProgressDialog() {
        ProgressDialog dialog = new ProgressDialog(this);
        this.progressDialog = dialog;
        if (dialog != null) {
            dialog.setMessage("Loading...");
        }

        dialog = this.progressDialog;
        if (dialog != null) {
            dialog.setCancelable(false);
        }

    }

    /**
     * Shows the full throttle value at once, for example "120". The real CountDownTimer starts 500
     * ms later, posted to the main looper's Handler.
     */
    private final void startResendCountdown(Button button) {
        if (button != null) {
            button.setText(String.valueOf(this.resendThrottle));
        }

        Handler handler = new Handler(Looper.getMainLooper());
        // Because this runs later, runCountdownTimer checks whether the activity was destroyed in
        // the meantime.
        handler.postDelayed(() -> runCountdownTimer(this, button), 500L);
    }

    /**
     * Builds the introduction dialog for the new-PIN flow from dialog_regist1, with a transparent
     * window background and fixed title, text and image. It can be cancelled, and its btnMulai
     * view also dismisses it.
     */
    private final void showPinIntroDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setContentView(com.lanraren.apps.R.layout.dialog_regist1);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setBackgroundDrawable(new ColorDrawable(0));
        TextView btnStart = (TextView)dialog.findViewById(com.lanraren.apps.R.id.btnMulai);
        TextView btnUpload = (TextView)dialog.findViewById(com.lanraren.apps.R.id.tvTitle);
        TextView tvkyc = (TextView)dialog.findViewById(com.lanraren.apps.R.id.tvContent);
        ImageView ivImage = (ImageView)dialog.findViewById(com.lanraren.apps.R.id.img);
        RelativeLayout rlGagal = (RelativeLayout)dialog.findViewById(com.lanraren.apps.R.id.bg);
        rlGagal.setBackgroundColor(this.getResources().getColor(com.lanraren.apps.R.color.bluePinDialog));
        if (ivImage != null) {
            UtilExtensionsKt.loadImage(ivImage, com.lanraren.apps.R.drawable.ic_kyc3);
        }

        if (btnUpload != null) {
            btnUpload.setText("Jaga keamanan bertransaksi kamu");
        }

        if (tvkyc != null) {
            tvkyc.setText("Buat akun Aurelo kamu semakin aman dengan menentukan Kata Sandi dan PIN Transaksi");
        }

        // btnStart is dereferenced without a null check, so dialog_regist1 must contain btnMulai.
        btnStart.setOnClickListener(it -> dismissDialog(dialog, it));
        dialog.show();
    }

    /**
     * Builds the consent dialog in the FullScreenDialog style. It cannot be cancelled, so the only
     * ways out are its two buttons, and both lead to MainActivity.
     */
    private final void showUserConsentDialog() {
        final Dialog dialogConsent = new Dialog(this, com.lanraren.apps.R.style.FullScreenDialog);
        dialogConsent.requestWindowFeature(1);
        dialogConsent.setCancelable(false);
        Window window = dialogConsent.getWindow();
        Intrinsics.checkNotNull(window);
        window.setSoftInputMode(4);
        window = dialogConsent.getWindow();
        Intrinsics.checkNotNull(window);
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialogConsent.setContentView(com.lanraren.apps.R.layout.dialog_user_consent);
        TextView btnAgree = (TextView)dialogConsent.findViewById(com.lanraren.apps.R.id.btnAgree);
        TextView btnSkip = (TextView)dialogConsent.findViewById(com.lanraren.apps.R.id.btnSkip);
        btnAgree.setOnClickListener(it -> onConsentAgreed(this, dialogConsent, it));
        btnSkip.setOnClickListener(it -> onConsentSkipped(this, dialogConsent, it));
        dialogConsent.show();
    }

    /**
     * Error callback from the presenters. It closes the progress dialog, passes the message and a
     * combined code/title line to loadIcons, then picks a dialog based on the code.
     */
    @Override
    public void showMessage(String message, Integer code, String title) {
        this.hideLoading();
        // The second argument joins code and title. Code 500 with title "Error" gives "(500)
        // Error", and a null code gives "(null) Error".
        this.getGeneralPresenter().loadIcons(message, "(" + code + ") " + title);
        // A null code is treated like any code other than 401 and gets the retry dialog. Only 401
        // takes the expired-token path.
        if (code == null || code != 401) {
            final class RetryDialogAction extends Lambda implements Function1 {
                RetryDialogAction() {
                    super(1);
                }

                public final void invoke(Dialog it) {
                    // The retry action clears every PIN input before dismissing, so the user has
                    // to re-enter the code or PIN from scratch.
                    VerifyActivity.this.clearPinInputs();
                    if (it != null) {
                        it.dismiss();
                    }

                }

                @Override
                public Unit invoke(Object dialog) {
                    this.invoke((Dialog)dialog);
                    return Unit.INSTANCE;
                }

            }

            this.getGeneralPresenter().showInformationDialog(this, message, "Coba Kembali", null, 1,
                    new RetryDialogAction(), DismissDialogAction.INSTANCE, IgnoreErrorDialogClose.INSTANCE, false,
                    null, null, null);
        } else {
            // The expired-token dialog receives a Function0 that only records a tracking event
            // when it is invoked.
            final class CloseForceLogoutAction extends Lambda implements Function0 {
                CloseForceLogoutAction() {
                    super(0);
                }

                public final void trackClose() {
                    VerifyActivity.this.trackEvent("VerifyActivity", "Click", "Button Close Force Logout");
                }

                @Override
                public Unit invoke() {
                    this.trackClose();
                    return Unit.INSTANCE;
                }

            }

            this.getGeneralPresenter().showExpiredTokenDialog(this, message, new CloseForceLogoutAction());
        }

    }

    /**
     * Shows the message in an information dialog. Its first action dismisses the dialog and then
     * finishes this activity, which returns to the previous screen.
     */
    @Override
    public void onPinChanged(String msg) {
        final class CloseDialogAction extends Lambda implements Function1 {
            CloseDialogAction() {
                super(1);
            }

            public final void invoke(Dialog it) {
                if (it != null) {
                    it.dismiss();
                }

                VerifyActivity.this.finish();
            }

            @Override
            public Unit invoke(Object dialog) {
                this.invoke((Dialog)dialog);
                return Unit.INSTANCE;
            }

        }

        this.getGeneralPresenter().showInformationDialog(this, msg, "TUTUP", null, 1, new CloseDialogAction(),
                IgnorePinChangedDialogCancel.INSTANCE, IgnorePinChangedDialogClose.INSTANCE, false, null, null, null);
    }

    /**
     * Ignores the message. It clears the task stack for this affinity and opens MainActivity
     * without the extra flag that goWithMain's counterpart goToMain adds.
     */
    @Override
    public void showPinMessage(String msg) {
        this.finishAffinity();
        this.startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Runs after the OTP is accepted. It sends two tracking events tagged with the stored login
     * source and marks the stored profile's phone number as verified. It then hides the resend row
     * and asks for user consent.
     */
    @Override
    public void showTermsMessage(String msg) {
        this.getGeneralPresenter().trackAdjustEvent("ADJUST_EVENT_TOKEN",
                CollectionsKt.listOf(new Pair<>("reg_source", AppPreferences.INSTANCE.getLoginFrom(this))), this);
        this.getGeneralPresenter().logMoEngageEvent("Register - Confirm OTP",
                CollectionsKt.listOf(new Pair<>("reg_source", AppPreferences.INSTANCE.getLoginFrom(this))), this);
        // The profile is written back even when it or its phone number is null, so setProfile may
        // receive null.
        Profile profile = AppPreferences.getProfile();
        PhoneNumber phoneNumber = null;
        if (profile != null) {
            phoneNumber = profile.getPhoneNumber();
        }

        if (phoneNumber != null) {
            phoneNumber.setIsVerified(true);
        }

        AppPreferences.setProfile(profile);
        LinearLayout resendLayout = (LinearLayout)this.findViewById(ViewIds.layoutResendOtp);
        if (resendLayout != null) {
            UtilExtensionsKt.hide(resendLayout);
        }

        // The consent dialog is the only way forward from here. Both of its buttons call goToMain.
        this.showUserConsentDialog();
    }

    /**
     * Hides the resend button and shows a progress bar in its place while an OTP request runs.
     * hideOtpLoading reverses this.
     */
    @Override
    public void showOtpLoading() {
        Button resendButton = (Button)this.findViewById(ViewIds.btnResendOtp);
        if (resendButton != null) {
            UtilExtensionsKt.hide(resendButton);
        }

        ProgressBar progressBar = (ProgressBar)this.findViewById(ViewIds.progressResendOtp);
        if (progressBar != null) {
            UtilExtensionsKt.show2(progressBar);
        }

    }

    // The submit button stays disabled until the inputs of the current flow are complete.
    public final void checkSubmitReady() {
        TextView titleView = (TextView)this.findViewById(ViewIds.tvToolbarTitle);
        Intrinsics.checkNotNull(titleView);
        String title = titleView.getText().toString();
        // A title that matches no case, such as one left unchanged by an unknown mode, never
        // restyles the button as enabled.
        switch (title) {
            case "Ganti PIN":
                if (this.oldPinFilled && this.newPinFilled && this.confirmPinFilled) {
                    this.setSubmitEnabled(true);
                }
                break;
            // The empty title belongs to new-PIN mode, which has no old-PIN input, so only the new
            // and confirm flags are checked.
            case "":
                if (this.newPinFilled && this.confirmPinFilled) {
                    this.setSubmitEnabled(true);
                }
                break;
            case "Verifikasi Akun":
                if (this.oldPinFilled) {
                    this.setSubmitEnabled(true);
                }
                break;
            // For both phone titles the watcher already required at least 10 characters before
            // calling here, so no further check is made.
            case "Ganti Nomor Handphone":
                this.setSubmitEnabled(true);
                break;
            case "Masukkan Nomor Handphone":
                this.setSubmitEnabled(true);
                break;
            default:
                break;
        }

    }

    /**
     * Returns the injected presenter. If it is still null, it throws
     * UninitializedPropertyAccessException naming the field, for example when called before
     * injection in onCreate.
     */
    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter presenter = this.mGeneralPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        }

        return presenter;
    }

    /**
     * Same guard as getGeneralPresenter, for the verification presenter.
     */
    public final VerifyPresenter getVerifyPresenter() {
        VerifyPresenter presenter = this.mVerifyPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mVerifyPresenter");
        }

        return presenter;
    }

    /**
     * Despite its name, this switches the screen into OTP entry for the number just typed. It
     * stores that number in the profile, shows the OTP and resend rows, hides the PIN and phone
     * rows, and sets the "Verifikasi Akun" title. The next submit is therefore treated as an OTP.
     */
    @Override
    public void showErrorMessage(String msg) {
        // A fresh PhoneNumber replaces the profile's old one, so only the number is set on it. If
        // no profile is stored, nothing is saved and the description below shows "null".
        PhoneNumber newPhoneNumber = new PhoneNumber();
        EditText phoneField = (EditText)this.findViewById(ViewIds.etPhoneNumber);
        Intrinsics.checkNotNull(phoneField);
        newPhoneNumber.setPhoneNumber(phoneField.getText().toString());
        Profile profile = AppPreferences.getProfile();
        if (profile != null) {
            profile.setPhoneNumber(newPhoneNumber);
        }

        AppPreferences.setProfile(profile);
        LinearLayout layout = (LinearLayout)this.findViewById(ViewIds.layoutNewPin);
        if (layout != null) {
            UtilExtensionsKt.hide(layout);
        }

        layout = (LinearLayout)this.findViewById(ViewIds.layoutPhoneNumber);
        if (layout != null) {
            UtilExtensionsKt.hide(layout);
        }

        layout = (LinearLayout)this.findViewById(ViewIds.layoutResendOtp);
        if (layout != null) {
            UtilExtensionsKt.show2(layout);
        }

        layout = (LinearLayout)this.findViewById(ViewIds.layoutOldPin);
        if (layout != null) {
            UtilExtensionsKt.show2(layout);
        }

        // The old-PIN PinView doubles as the OTP field here, just as in Verify mode.
        PinView codeView = (PinView)this.findViewById(ViewIds.pvOldPin);
        Intrinsics.checkNotNull(codeView);
        codeView.setInputType(2);
        TextView descriptionView = (TextView)this.findViewById(ViewIds.tvOtpDescription);
        if (descriptionView != null) {
            Profile currentProfile = AppPreferences.getProfile();
            String phone = null;
            if (currentProfile != null) {
                PhoneNumber phoneNumber = currentProfile.getPhoneNumber();
                if (phoneNumber != null) {
                    phone = phoneNumber.getPhoneNumber();
                }
            }
            descriptionView.setText("Masukkan 6 angka kode verifikasi OTP yang telah dikirim via WhatsApp/SMS ke (" + phone + ')');
        }

        // This title switch is what moves checkSubmitReady and onSaveClicked onto the OTP branch.
        TextView titleView = (TextView)this.findViewById(ViewIds.tvToolbarTitle);
        if (titleView != null) {
            titleView.setText("Verifikasi Akun");
        }

        Button submitButton = (Button)this.findViewById(ViewIds.btnSubmit);
        if (submitButton != null) {
            submitButton.setText("Lanjutkan");
        }

        // The change-number link is shown so the user can drop the number they just entered.
        // onCancelPhoneClicked then clears it from the profile and leaves.
        TextView changeNumberView = (TextView)this.findViewById(ViewIds.tvChangeNumber);
        if (changeNumberView != null) {
            UtilExtensionsKt.show2(changeNumberView);
        }

        // The submit button gets the disabled look. The OTP field's watcher restyles it once 6
        // characters are entered.
        this.setSubmitEnabled(false);
    }

    /**
     * Swaps only the button background between the gold and disabled drawables. The button stays
     * clickable either way, which is why onSaveClicked repeats every input check.
     */
    public final void setSubmitEnabled(boolean enabled) {
        Button submitButton;
        if (enabled) {
            submitButton = (Button)this.findViewById(ViewIds.btnSubmit);
            if (submitButton != null) {
                submitButton.setBackground(UiUtils.getDrawable(this, com.lanraren.apps.R.drawable.bg_button_gold));
            }
        } else {
            submitButton = (Button)this.findViewById(ViewIds.btnSubmit);
            if (submitButton != null) {
                submitButton.setBackground(UiUtils.getDrawable(this, com.lanraren.apps.R.drawable.bg_button_disable));
            }
        }

    }

    /**
     * Shows the presenter's message in an information dialog whose first action dismisses it and
     * whose other two actions do nothing. The resend countdown then starts again.
     */
    @Override
    public void showOtpSentMessage(String message) {
        this.getGeneralPresenter().showInformationDialog(this, message, null, null, 1, DismissOtpSentDialog.INSTANCE,
                IgnoreOtpSentDialogCancel.INSTANCE, IgnoreOtpSentDialogClose.INSTANCE, false, null, null, null);
        // Restarting here cancels any running timer in runCountdownTimer, so the button counts
        // down from the full throttle after every send.
        this.startResendCountdown((Button)this.findViewById(ViewIds.btnResendOtp));
    }

    /**
     * Clears the stored session and replaces the whole task with LoginActivity.
     */
    @Override
    public void onVerificationComplete() {
        AppPreferences.INSTANCE.clearSession(this);
        this.finishAffinity();
        this.startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * Reverses showOtpLoading: the progress bar goes away and the resend button is shown again.
     */
    @Override
    public void hideOtpLoading() {
        ProgressBar progressBar = (ProgressBar)this.findViewById(ViewIds.progressResendOtp);
        if (progressBar != null) {
            UtilExtensionsKt.hide(progressBar);
        }

        Button resendButton = (Button)this.findViewById(ViewIds.btnResendOtp);
        if (resendButton != null) {
            UtilExtensionsKt.show2(resendButton);
        }

    }

    /**
     * Back handling depends on the "data" mode. Verify goes to DataRegisterActivity. New Pin and
     * Add Phone Number ask whether to log in with another account. Every other mode, including a
     * missing extra, uses the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        this.trackEvent("VerifyActivity " + this.logSuffix, "Click", "Button Back Activity");
        AppUtils.hideKeyboard(this);
        // areEqual accepts a null extra, so a missing mode falls through to the default branch
        // instead of throwing.
        if (Intrinsics.areEqual(this.getIntent().getStringExtra("data"), "Verify")) {
            this.startActivity(new Intent(this, DataRegisterActivity.class));
            this.finish();
        } else if (!Intrinsics.areEqual(this.getIntent().getStringExtra("data"), "New Pin") && !Intrinsics.areEqual(this.getIntent().getStringExtra("data"), "Add Phone Number")) {
            // Reached for Change Pin, Change Phone Number, and missing or unknown modes. finish is
            // called explicitly after the default back handling.
            super.onBackPressed();
            this.finish();
        } else {
            final class LogoutConfirmAction extends Lambda implements Function1 {
                LogoutConfirmAction() {
                    super(1);
                }

                public final void invoke(Dialog it) {
                    VerifyActivity activity = VerifyActivity.this;
                    activity.trackEvent("VerifyActivity " + activity.logSuffix, "Click", "Button OK Dialog Ganti Akun Login");
                    // The user id is null when OneSignal returns no device state. A
                    // PostNotification with action "unreg" is sent either way before the dialog
                    // closes.
                    OSDeviceState state = OneSignal.getDeviceState();
                    PostNotification notification = new PostNotification(state == null ? null : state.getUserId(), "unreg");
                    VerifyActivity.this.getVerifyPresenter().sendNotification(notification);
                    if (it != null) {
                        it.dismiss();
                    }

                }

                @Override
                public Unit invoke(Object dialog) {
                    this.invoke((Dialog)dialog);
                    return Unit.INSTANCE;
                }

            }

            final class LogoutCancelAction extends Lambda implements Function1 {
                LogoutCancelAction() {
                    super(1);
                }

                public final void invoke(Dialog it) {
                    VerifyActivity activity = VerifyActivity.this;
                    activity.trackEvent("VerifyActivity " + activity.logSuffix, "Click", "Button Cancel Dialog Ganti Akun Login");
                    if (it != null) {
                        it.dismiss();
                    }

                }

                @Override
                public Unit invoke(Object dialog) {
                    this.invoke((Dialog)dialog);
                    return Unit.INSTANCE;
                }

            }

            // Two-button prompt: LogoutConfirmAction, then LogoutCancelAction, then a no-op third
            // action.
            this.getGeneralPresenter().showInformationDialog(this, "Apakah kamu Ingin Masuk Dengan Akun Lain?", "Ya",
                    "Tidak", 2, new LogoutConfirmAction(), new LogoutCancelAction(), IgnoreDialogAction.INSTANCE, false,
                    null, null, null);
        }

    }

    /**
     * Order matters here. The layout is set first so findViewById works, and injection must come
     * before attachView and before setupViews, whose final requestOtpConfig call goes through
     * getVerifyPresenter and would throw if the presenter were unset.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.lanraren.apps.R.layout.activity_verify);
        this.getActivityComponent().inject(this);
        this.getVerifyPresenter().attachView(this);
        this.getGeneralPresenter().attachView(this);
        this.initProgressDialog();
        this.bindClickListeners();
        this.setupViews();
    }

    /**
     * The toolbar Up arrow runs the same mode-dependent logic as the back key. Every item returns
     * true, so no menu item falls through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }

        return true;
    }

    /**
     * The screen name includes the current toolbar title, for example "Verifikasi : Ganti PIN
     * (VerifyActivity)". For new-PIN mode the title part is empty.
     */
    @Override
    public void onResume() {
        super.onResume();
        TextView titleView = (TextView)this.findViewById(ViewIds.tvToolbarTitle);
        Intrinsics.checkNotNull(titleView);
        this.trackScreen("Verifikasi : " + titleView.getText() + " (VerifyActivity)");
    }

    /**
     * Forwards to the base class's onActivityPaused after the standard stop handling.
     */
    @Override
    protected void onStop() {
        super.onStop();
        this.onActivityPaused(this);
    }

    /**
     * Cancels the countdown so its ticks stop touching the button once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (this.resendTimer != null) {
            this.resendTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Safe to call before or after showLoading. It does nothing while the dialog is null.
     */
    @Override
    public void hideLoading() {
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    @Override
    public void showLoading() {
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.show();
        }

    }

    /**
     * Takes the resend throttle from the configuration and starts the countdown. A null response
     * or a null throttle leaves the default of 120 in place and starts no countdown here.
     */
    @Override
    public void showOtpConfigs(OTPConfigResponse configResponse) {
        if (configResponse != null) {
            Number otpResendThrottle = configResponse.getOtpResendThrottle();
            if (otpResendThrottle != null) {
                // Only the integer part is kept, so a throttle of 60.5 becomes 60 seconds and a
                // 60000 ms timer.
                this.resendThrottle = otpResendThrottle.intValue();
                this.startResendCountdown((Button)this.findViewById(ViewIds.btnResendOtp));
            }
        }

    }

    /**
     * Starts a fresh timer of resendThrottle seconds that shows the remaining seconds on the
     * button and keeps it disabled until the time is up. It runs from a delayed post, so it must
     * allow for the activity having been destroyed first.
     */
    private static final void runCountdownTimer(final VerifyActivity activity, final Button finalButton) {
        // Without this check a post that arrives after onDestroy would start a timer that nothing
        // cancels.
        if (activity.isDestroyed()) {
            return;
        }
        // showOtpConfigs and showOtpSentMessage can both start countdowns. Cancelling the previous
        // timer stops two timers from writing to the same button.
        if (activity.resendTimer != null) {
            activity.resendTimer.cancel();
        }
        // The interval is 1000 ms and the length is the throttle times 1000. A throttle of 120
        // gives 120000 ms, roughly 120 ticks.
        activity.resendTimer = new CountDownTimer((long)(activity.resendThrottle * 1000), 1000L) {
            // Restores the resend label and enables the button. The timer still runs when the
            // button is null; only the view updates are skipped.
            @Override
            public void onFinish() {
                if (finalButton != null) {
                    finalButton.setText("Kirim Ulang Kode");
                }

                if (finalButton != null) {
                    finalButton.setEnabled(true);
                }

            }

            // Shows whole seconds by integer division, so 59400 ms left shows "59". Disabling on
            // every tick keeps the button off for the full wait.
            @Override
            public void onTick(long millisUntilFinished) {
                if (finalButton != null) {
                    finalButton.setText(String.valueOf(millisUntilFinished / (long)1000));
                }

                if (finalButton != null) {
                    finalButton.setEnabled(false);
                }

            }
        }.start();
    }

    // The toolbar title tells which flow the submit button belongs to.
    private static final void onSaveClicked(VerifyActivity activity, View it) {
        // Each branch first records the flow in logSuffix, then checks inputs in a fixed order.
        // The first failed check shows an inline alert and stops. Only when every check passes is
        // the presenter called.
        TextView titleView = (TextView)activity.findViewById(ViewIds.tvToolbarTitle);
        Intrinsics.checkNotNull(titleView);
        String title = titleView.getText().toString();
        switch (title) {
            // Order: an empty field shows the "fill in" alert, fewer than 10 characters shows the
            // "fill in correctly" alert, and otherwise the raw text goes to sendVerificationCode.
            case "Masukkan Nomor Handphone": {
                activity.logSuffix = "(Input Nomor HP)";
                CharSequence phone = ((EditText)activity.findViewById(ViewIds.etPhoneNumber)).getText();
                if (phone == null || phone.length() == 0) {
                    activity.trackEvent("VerifyActivity " + activity.logSuffix, "Click", "Button Simpan : " + "Harap isi nomor handphone terlebih dahulu.");
                    RelativeLayout root = (RelativeLayout)activity.findViewById(ViewIds.rootLayout);
                    Intrinsics.checkNotNull(root);
                    activity.showInlineAlert(root, "Harap isi nomor handphone terlebih dahulu.");
                } else if (((EditText)activity.findViewById(ViewIds.etPhoneNumber)).getText().toString().length() < 10) {
                    activity.trackEvent("VerifyActivity " + activity.logSuffix, "Click", "Button Simpan : " + "Harap isi nomor handphone dengan benar.");
                    RelativeLayout root = (RelativeLayout)activity.findViewById(ViewIds.rootLayout);
                    Intrinsics.checkNotNull(root);
                    activity.showInlineAlert(root, "Harap isi nomor handphone dengan benar.");
                } else {
                    activity.trackEvent("VerifyActivity " + activity.logSuffix, "Click", "Button Simpan");
                    VerifyPresenter presenter = activity.getVerifyPresenter();
                    EditText phoneField = (EditText)activity.findViewById(ViewIds.etPhoneNumber);
                    Intrinsics.checkNotNull(phoneField);
                    presenter.sendVerificationCode(phoneField.getText().toString());
                }
                break;
            }
            // Identical checks and presenter call to the add-number branch. Only logSuffix
            // differs, so tracking can tell the two flows apart.
            case "Ganti Nomor Handphone": {
                activity.logSuffix = "(Ganti Nomor HP)";
                CharSequence phone = ((EditText)activity.findViewById(ViewIds.etPhoneNumber)).getText();
                if (phone == null || phone.length() == 0) {
                    activity.trackEvent("VerifyActivity " + activity.logSuffix, "Click", "Button Simpan : " + "Harap isi nomor handphone terlebih dahulu.");
                    RelativeLayout root = (RelativeLayout)activity.findViewById(ViewIds.rootLayout);
                    Intrinsics.checkNotNull(root);
                    activity.showInlineAlert(root, "Harap isi nomor handphone terlebih dahulu.");
                } else if (((EditText)activity.findViewById(ViewIds.etPhoneNumber)).getText().toString().length() < 10) {
                    activity.trackEvent("VerifyActivity " + activity.logSuffix, "Click", "Button Simpan : " + "Harap isi nomor handphone dengan benar.");
                    RelativeLayout root = (RelativeLayout)activity.findViewById(ViewIds.rootLayout);
                    Intrinsics.checkNotNull(root);
                    activity.showInlineAlert(root, "Harap isi nomor handphone dengan benar.");
                } else {
                    activity.trackEvent("VerifyActivity " + activity.logSuffix, "Click", "Button Simpan");
                    VerifyPresenter presenter = activity.getVerifyPresenter();
                    EditText phoneField = (EditText)activity.findViewById(ViewIds.etPhoneNumber);
                    Intrinsics.checkNotNull(phoneField);
                    presenter.sendVerificationCode(phoneField.getText().toString());
                }
                break;
            }
            // The OTP is read from the old-PIN PinView. An empty field and fewer than 6 characters
            // get separate alerts, and a full code is passed to acceptTerms.
            case "Verifikasi Akun": {
                activity.logSuffix = "(Verifikasi Nomor Handphone OTP)";
                CharSequence code = ((PinView)activity.findViewById(ViewIds.pvOldPin)).getText();
                if (code == null || code.length() == 0) {
                    activity.trackEvent("VerifyActivity " + activity.logSuffix, "Click", "Button Simpan : " + "Harap isi kode verifikasi terlebih dahulu.");
                    RelativeLayout root = (RelativeLayout)activity.findViewById(ViewIds.rootLayout);
                    Intrinsics.checkNotNull(root);
                    activity.showInlineAlert(root, "Harap isi kode verifikasi terlebih dahulu.");
                } else if (String.valueOf(((PinView)activity.findViewById(ViewIds.pvOldPin)).getText()).length() < 6) {
                    activity.trackEvent("VerifyActivity " + activity.logSuffix, "Click", "Button Simpan : " + "Harap isi kode verifikasi dengan benar.");
                    RelativeLayout root = (RelativeLayout)activity.findViewById(ViewIds.rootLayout);
                    Intrinsics.checkNotNull(root);
                    activity.showInlineAlert(root, "Harap isi kode verifikasi dengan benar.");
                } else {
                    activity.trackEvent("VerifyActivity " + activity.logSuffix, "Click", "Button Simpan");
                    VerifyPresenter presenter = activity.getVerifyPresenter();
                    PinView codeView = (PinView)activity.findViewById(ViewIds.pvOldPin);
                    Intrinsics.checkNotNull(codeView);
                    Editable codeText = codeView.getText();
                    Intrinsics.checkNotNull(codeText);
                    presenter.acceptTerms(codeText.toString());
                }
                break;
            }
            // The empty title means new-PIN mode. The new PIN is checked for empty, then for fewer
            // than 6 characters, and the confirmation gets the same two checks before the two
            // values are compared.
            case "": {
                activity.logSuffix = "(PIN Baru)";
                CharSequence newPin = ((PinView)activity.findViewById(ViewIds.pvNewPin)).getText();
                if (newPin == null || newPin.length() == 0) {
                    activity.trackEvent("VerifyActivity " + activity.logSuffix, "Click", "Button Simpan : " + "Harap isi PIN transaksi terlebih dahulu.");
                    RelativeLayout root = (RelativeLayout)activity.findViewById(ViewIds.rootLayout);
                    Intrinsics.checkNotNull(root);
                    activity.showInlineAlert(root, "Harap isi PIN transaksi terlebih dahulu.");
                } else if (String.valueOf(((PinView)activity.findViewById(ViewIds.pvNewPin)).getText()).length() < 6) {
                    activity.trackEvent("VerifyActivity " + activity.logSuffix, "Click", "Button Simpan : " + "Harap isi PIN transaksi dengan benar.");
                    RelativeLayout root = (RelativeLayout)activity.findViewById(ViewIds.rootLayout);
                    Intrinsics.checkNotNull(root);
                    activity.showInlineAlert(root, "Harap isi PIN transaksi dengan benar.");
                } else {
                    CharSequence confirmPin = ((PinView)activity.findViewById(ViewIds.pvConfirmPin)).getText();
                    if (confirmPin == null || confirmPin.length() == 0) {
                        activity.trackEvent("VerifyActivity " + activity.logSuffix, "Click", "Button Simpan : " + "Harap isi konfirmasi PIN transaksi terlebih dahulu.");
                        RelativeLayout root = (RelativeLayout)activity.findViewById(ViewIds.rootLayout);
                        Intrinsics.checkNotNull(root);
                        activity.showInlineAlert(root, "Harap isi konfirmasi PIN transaksi terlebih dahulu.");
                    } else if (String.valueOf(((PinView)activity.findViewById(ViewIds.pvConfirmPin)).getText()).length() < 6) {
                        activity.trackEvent("VerifyActivity " + activity.logSuffix, "Click", "Button Simpan : " + "Harap isi konfirmasi PIN transaksi dengan benar.");
                        RelativeLayout root = (RelativeLayout)activity.findViewById(ViewIds.rootLayout);
                        Intrinsics.checkNotNull(root);
                        activity.showInlineAlert(root, "Harap isi konfirmasi PIN transaksi dengan benar.");
                    } else {
                        PinView pinView = (PinView)activity.findViewById(ViewIds.pvNewPin);
                        Intrinsics.checkNotNull(pinView);
                        Editable pinText = pinView.getText();
                        Intrinsics.checkNotNull(pinText);
                        String newPinValue = pinText.toString();
                        pinView = (PinView)activity.findViewById(ViewIds.pvConfirmPin);
                        Intrinsics.checkNotNull(pinView);
                        pinText = pinView.getText();
                        Intrinsics.checkNotNull(pinText);
                        // A mismatch such as "123456" against "123465" stops here with an alert,
                        // and nothing is sent.
                        if (!Intrinsics.areEqual(newPinValue, pinText.toString())) {
                            activity.trackEvent("VerifyActivity " + activity.logSuffix, "Click", "Button Simpan : " + "PIN transaksi dan konfirmasi PIN transaksi tidak sama.");
                            RelativeLayout root = (RelativeLayout)activity.findViewById(ViewIds.rootLayout);
                            Intrinsics.checkNotNull(root);
                            activity.showInlineAlert(root, "PIN transaksi dan konfirmasi PIN transaksi tidak sama.");
                        } else {
                            activity.trackEvent("VerifyActivity " + activity.logSuffix, "Click", "Button Simpan : Success");
                            pinView = (PinView)activity.findViewById(ViewIds.pvNewPin);
                            Intrinsics.checkNotNull(pinView);
                            pinText = pinView.getText();
                            Intrinsics.checkNotNull(pinText);
                            String pin = pinText.toString();
                            pinView = (PinView)activity.findViewById(ViewIds.pvConfirmPin);
                            Intrinsics.checkNotNull(pinView);
                            pinText = pinView.getText();
                            Intrinsics.checkNotNull(pinText);
                            String pinConfirmation = pinText.toString();
                            // The two-argument PostPin holds only new and confirmation values. The
                            // current empty title goes with it so submitPin can tell this flow
                            // from a change.
                            PostPin postPin = new PostPin(pin, pinConfirmation);
                            VerifyPresenter presenter = activity.getVerifyPresenter();
                            TextView currentTitle = (TextView)activity.findViewById(ViewIds.tvToolbarTitle);
                            Intrinsics.checkNotNull(currentTitle);
                            presenter.submitPin(postPin, currentTitle.getText().toString());
                        }
                    }
                }
                break;
            }
            // Change PIN checks old, new and confirmation in that order, each first for empty and
            // then for fewer than 6 characters, and then compares new with confirmation.
            case "Ganti PIN": {
                activity.logSuffix = "(Ganti PIN)";
                CharSequence oldPin = ((PinView)activity.findViewById(ViewIds.pvOldPin)).getText();
                if (oldPin == null || oldPin.length() == 0) {
                    activity.trackEvent("VerifyActivity " + activity.logSuffix, "Click", "Button Simpan : " + "Harap isi PIN transaksi lama terlebih dahulu.");
                    RelativeLayout root = (RelativeLayout)activity.findViewById(ViewIds.rootLayout);
                    Intrinsics.checkNotNull(root);
                    activity.showInlineAlert(root, "Harap isi PIN transaksi lama terlebih dahulu.");
                } else if (String.valueOf(((PinView)activity.findViewById(ViewIds.pvOldPin)).getText()).length() < 6) {
                    activity.trackEvent("VerifyActivity " + activity.logSuffix, "Click", "Button Simpan : " + "Harap isi PIN transaksi lama dengan benar.");
                    RelativeLayout root = (RelativeLayout)activity.findViewById(ViewIds.rootLayout);
                    Intrinsics.checkNotNull(root);
                    activity.showInlineAlert(root, "Harap isi PIN transaksi lama dengan benar.");
                } else {
                    CharSequence newPin = ((PinView)activity.findViewById(ViewIds.pvNewPin)).getText();
                    if (newPin == null || newPin.length() == 0) {
                        activity.trackEvent("VerifyActivity " + activity.logSuffix, "Click", "Button Simpan : " + "Harap isi PIN transaksi baru terlebih dahulu.");
                        RelativeLayout root = (RelativeLayout)activity.findViewById(ViewIds.rootLayout);
                        Intrinsics.checkNotNull(root);
                        activity.showInlineAlert(root, "Harap isi PIN transaksi baru terlebih dahulu.");
                    } else if (String.valueOf(((PinView)activity.findViewById(ViewIds.pvNewPin)).getText()).length() < 6) {
                        activity.trackEvent("VerifyActivity " + activity.logSuffix, "Click", "Button Simpan : " + "Harap isi PIN transaksi baru dengan benar.");
                        RelativeLayout root = (RelativeLayout)activity.findViewById(ViewIds.rootLayout);
                        Intrinsics.checkNotNull(root);
                        activity.showInlineAlert(root, "Harap isi PIN transaksi baru dengan benar.");
                    } else {
                        CharSequence confirmPin = ((PinView)activity.findViewById(ViewIds.pvConfirmPin)).getText();
                        if (confirmPin == null || confirmPin.length() == 0) {
                            activity.trackEvent("VerifyActivity " + activity.logSuffix, "Click", "Button Simpan : " + "Harap isi konfirmasi PIN transaksi baru terlebih dahulu.");
                            RelativeLayout root = (RelativeLayout)activity.findViewById(ViewIds.rootLayout);
                            Intrinsics.checkNotNull(root);
                            activity.showInlineAlert(root, "Harap isi konfirmasi PIN transaksi baru terlebih dahulu.");
                        } else if (String.valueOf(((PinView)activity.findViewById(ViewIds.pvConfirmPin)).getText()).length() < 6) {
                            activity.trackEvent("VerifyActivity " + activity.logSuffix, "Click", "Button Simpan : " + "Harap isi konfirmasi PIN transaksi baru dengan benar.");
                            RelativeLayout root = (RelativeLayout)activity.findViewById(ViewIds.rootLayout);
                            Intrinsics.checkNotNull(root);
                            activity.showInlineAlert(root, "Harap isi konfirmasi PIN transaksi baru dengan benar.");
                        } else {
                            PinView pinView = (PinView)activity.findViewById(ViewIds.pvNewPin);
                            Intrinsics.checkNotNull(pinView);
                            Editable pinText = pinView.getText();
                            Intrinsics.checkNotNull(pinText);
                            String newPinValue = pinText.toString();
                            pinView = (PinView)activity.findViewById(ViewIds.pvConfirmPin);
                            Intrinsics.checkNotNull(pinView);
                            pinText = pinView.getText();
                            Intrinsics.checkNotNull(pinText);
                            if (!Intrinsics.areEqual(newPinValue, pinText.toString())) {
                                activity.trackEvent("VerifyActivity " + activity.logSuffix, "Click", "Button Simpan : PIN baru dan konfirmasi PIN tidak sama");
                                RelativeLayout root = (RelativeLayout)activity.findViewById(ViewIds.rootLayout);
                                Intrinsics.checkNotNull(root);
                                activity.showInlineAlert(root, "PIN transaksi baru dan konfirmasi PIN transaksi tidak sama.");
                            } else {
                                activity.trackEvent("VerifyActivity " + activity.logSuffix, "Click", "Button Simpan : Success");
                                pinView = (PinView)activity.findViewById(ViewIds.pvOldPin);
                                Intrinsics.checkNotNull(pinView);
                                pinText = pinView.getText();
                                Intrinsics.checkNotNull(pinText);
                                String oldPinValue = pinText.toString();
                                pinView = (PinView)activity.findViewById(ViewIds.pvNewPin);
                                Intrinsics.checkNotNull(pinView);
                                pinText = pinView.getText();
                                Intrinsics.checkNotNull(pinText);
                                String pin = pinText.toString();
                                pinView = (PinView)activity.findViewById(ViewIds.pvConfirmPin);
                                Intrinsics.checkNotNull(pinView);
                                pinText = pinView.getText();
                                Intrinsics.checkNotNull(pinText);
                                String pinConfirmation = pinText.toString();
                                // The three-argument PostPin adds the old PIN. The "Ganti PIN"
                                // title is passed along with it to submitPin.
                                PostPin postPin = new PostPin(oldPinValue, pin, pinConfirmation);
                                VerifyPresenter presenter = activity.getVerifyPresenter();
                                TextView currentTitle = (TextView)activity.findViewById(ViewIds.tvToolbarTitle);
                                Intrinsics.checkNotNull(currentTitle);
                                presenter.submitPin(postPin, currentTitle.getText().toString());
                            }
                        }
                    }
                }
                break;
            }
            default:
                break;
        }

        // Runs after every branch, including failed checks and the default case, so the keyboard
        // closes on each click.
        AppUtils.hideKeyboard(activity);
    }

    /**
     * Asks the presenter for a new OTP. The button is kept disabled during the countdown by
     * runCountdownTimer, not here.
     */
    private static final void onResendClicked(VerifyActivity activity, View it) {
        activity.getVerifyPresenter().requestOtp();
    }

    /**
     * Sets the stored profile's phone number to null, saves the profile and finishes. A missing
     * profile or number still saves and finishes.
     */
    private static final void onCancelPhoneClicked(VerifyActivity activity, View it) {
        Profile profile = AppPreferences.getProfile();
        PhoneNumber phoneNumber = null;
        if (profile != null) {
            phoneNumber = profile.getPhoneNumber();
        }

        if (phoneNumber != null) {
            phoneNumber.setPhoneNumber(null);
        }

        AppPreferences.setProfile(profile);
        activity.finish();
    }

    /**
     * Opens the FAQ screen with the "from" extra set to "pin", after a click event recorded under
     * the "RegisterActivity" category.
     */
    private static final void onFaqClicked(VerifyActivity activity, View it) {
        activity.trackEvent("RegisterActivity", "Click", "Button FAQ");
        activity.startActivity((new Intent(activity, FAQActivity.class)).putExtra("from", "pin"));
    }

    private static final void dismissDialog(Dialog dialogUpload, View it) {
        dialogUpload.dismiss();
    }

    /**
     * Both consent buttons do the same thing: leave for MainActivity, record that consent was
     * shown, then dismiss the dialog.
     */
    private static final void onConsentAgreed(VerifyActivity activity, Dialog dialogConsent, View it) {
        activity.goToMain();
        AppPreferences.INSTANCE.setUserConsentShown(Boolean.TRUE, activity);
        dialogConsent.dismiss();
    }

    private static final void onConsentSkipped(VerifyActivity activity, Dialog dialogConsent, View it) {
        activity.goToMain();
        AppPreferences.INSTANCE.setUserConsentShown(Boolean.TRUE, activity);
        dialogConsent.dismiss();
    }
}
