/*
 * Runs the sign-up form: it restores cached input, checks the name and password as the user types,
 * and on submit validates every field, normalizes the phone number and builds a PostRegister
 * payload before asking RegisterPresenter to check the email, phone and referral code. When the
 * presenter calls back onRegisterSuccess, the payload goes as JSON to the PIN screen.
 * passwordValid is shared state: the password watcher and the cache restore write it, and both the
 * submit handler and onDestroy read it. Focus changes record which field the user was last in, and
 * onDestroy reports that together with the fill state of each field. Each onResume reads the last
 * known location into AppPreferences.
 */
package com.lanraren.apps.ui.activity_register;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.moengage.core.analytics.MoEAnalyticsHelper;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.RegisterDataCache;
import com.lanraren.apps.data.model.SecurityQuestions;
import com.lanraren.apps.data.model.authentication.PostRegister;
import com.lanraren.apps.data.model.authentication.PostRegisterCheck;
import com.lanraren.apps.ui.activity_faq.FAQActivity;
import com.lanraren.apps.ui.activity_login.LoginActivity;
import com.lanraren.apps.ui.activity_register_pin.RegisterPinActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.util.UtilExtensionsKt;
import com.lanraren.apps.util.customview.ExpandableLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class RegisterActivity extends DialogActivity implements RegisterView, LocationListener, View.OnFocusChangeListener {

    /**
     * Holds no members; it only supplies the static Companion instance.
     */
    public static final Companion Companion = new Companion();

    /**
     * Field injection fills this in onCreate, so it is null until getActivityComponent().inject
     * runs.
     */
    @Inject
    public RegisterPresenter mRegisterPresenter;
    @Inject
    public GeneralPresenter mGeneralPresenter;

    /**
     * Built by onRegisterClicked just before the register check is sent, and serialized in
     * onRegisterSuccess, so it must be set before the presenter reports success.
     */
    private PostRegister postRegister;
    /**
     * Stays true only when the password has at least 8 characters, both a lowercase and an
     * uppercase letter, and a digit; the password watcher and restoreCachedInput keep it current.
     */
    private Boolean passwordValid = false;
    private ProgressDialog progressDialog;
    private FusedLocationProviderClient fusedLocationClient;

    /**
     * Written only by onLocationChanged; the last-location path stores its coordinates in
     * AppPreferences instead.
     */
    private double latitude, longitude;

    /**
     * Set when a form field gains focus and sent as the event name and code from onDestroy; both
     * stay empty if no tracked field was ever focused.
     */
    private String trackingEventName = "";
    private String trackingEventCode = "";

    private LocationRequest locationRequest;
    /**
     * Starts true and gates the leave-registration reports in onDestroy.
     */
    private boolean sendDataOnDestroy = true;

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Function1 passed as one of the dialog callbacks in showMessage; invoke casts its argument to
     * Dialog and dismisses it when it is non-null, returning Unit.
     */
    private static final class DismissDialogAction extends Lambda implements Function1 {
        public static final DismissDialogAction INSTANCE = new DismissDialogAction();

        private DismissDialogAction() {
            super(1);
        }

        public final void dismiss(Dialog dlg) {
            if (dlg != null) {
                dlg.dismiss();
            }
        }

        @Override
        public Object invoke(Object argument) {
            dismiss((Dialog) argument);
            return Unit.INSTANCE;
        }
    }

    /**
     * Same body as DismissDialogAction; showMessage passes it in the callback slot that follows
     * that one.
     */
    private static final class DismissDialogOnCancelAction extends Lambda implements Function1 {
        public static final DismissDialogOnCancelAction INSTANCE = new DismissDialogOnCancelAction();

        private DismissDialogOnCancelAction() {
            super(1);
        }

        public final void dismiss(Dialog dlg) {
            if (dlg != null) {
                dlg.dismiss();
            }
        }

        @Override
        public Object invoke(Object argument) {
            dismiss((Dialog) argument);
            return Unit.INSTANCE;
        }
    }

    /**
     * Callback that accepts the dialog and does nothing, for the third callback slot of
     * showInformationDialog.
     */
    private static final class NoOpDialogAction extends Lambda implements Function1 {
        public static final NoOpDialogAction INSTANCE = new NoOpDialogAction();

        private NoOpDialogAction() {
            super(1);
        }

        public final void ignore(Dialog dlg) {
        }

        @Override
        public Object invoke(Object argument) {
            ignore((Dialog) argument);
            return Unit.INSTANCE;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_register);
        // Injection must come before attachView on the next line, because getMRegisterPresenter
        // only returns the injected field.
        getActivityComponent().inject(this);
        passwordValid = false;
        getMRegisterPresenter().attachView(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        TextView termsText = findViewById(ViewIds.textTermsAndConditions);
        if (termsText != null) {
            termsText.setText(Html.fromHtml("Dengan menekan tombol di atas, kamu telah menyetujui <font color='#D3B433'><b>syarat dan ketentuan.</b></font> Goldvault menjamin kerahasiaan informasi yang kamu berikan"));
        }
        // Runs before setupTextWatchers, so setting the cached text fires none of the watchers;
        // this is why it computes passwordValid itself.
        restoreCachedInput();
        setupClickListeners();
        setupTextWatchers();
        // Asks for the question list, but showSecurityQuestions ignores the result on this screen.
        getMRegisterPresenter().requestSecurityQuestions();
        EditText referralInput = findViewById(ViewIds.inputReferralCode);
        // Must come after setupTextWatchers, which sets the activity as this field's focus
        // listener; this lambda replaces it, so referral focus is tracked here rather than in
        // onFocusChange.
        referralInput.setOnFocusChangeListener((focusedView, hasFocus) -> onReferralFocusChanged(this, focusedView, hasFocus));
        createLocationRequest();
        prefillFromLogin();
    }

    /**
     * Records the referral-field leave event only when focus arrives; losing focus leaves the last
     * values in place.
     */
    private static final void onReferralFocusChanged(RegisterActivity activity, View view, boolean hasFocus) {
        if (hasFocus) {
            activity.setTrackingEventName("Leave Registration - Referral Code");
            activity.setTrackingEventCode("ADJUST_EVENT_TOKEN_LEAVE_REFERRAL");
        }
    }

    /**
     * Returns unless both fine and coarse location are granted, then completes on this activity
     * with the cached last fix rather than asking for a new one.
     */
    @SuppressLint("MissingPermission")
    private final void requestLastLocation() {
        if (!hasLocationPermission()) {
            return;
        }
        final Geocoder mGeocoder = new Geocoder(this, Locale.getDefault());
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        Task<Location> locationResult = fusedLocationClient == null ? null : fusedLocationClient.getLastLocation();
        locationResult.addOnCompleteListener(this, task -> onLastLocationComplete(mGeocoder, task));
    }

    /**
     * Static, so it holds no reference to the activity. It returns when the task failed or no fix
     * is cached, and otherwise stores both coordinates as strings before resolving the region.
     */
    private static final void onLastLocationComplete(final Geocoder mGeocoder, Task<Location> task) {
        if (!(task).isSuccessful() || task.getResult() == null) {
            return;
        }
        AppPreferences.INSTANCE.setLatitude(String.valueOf(((Location) task.getResult()).getLatitude()));
        AppPreferences.INSTANCE.setLongitude(String.valueOf(((Location) task.getResult()).getLongitude()));
        // The listener form of getFromLocation exists from API 33 on, so it reports asynchronously
        // through onAddressResolved; older versions skip geocoding and store a fixed region.
        if (Build.VERSION.SDK_INT >= 33) {
            mGeocoder.getFromLocation(
                    ((Location) task.getResult()).getLatitude(),
                    ((Location) task.getResult()).getLongitude(),
                    1,
                    addresses -> onAddressResolved(addresses));
        } else {
            AppPreferences.INSTANCE.setRegion("Indonesia");
        }
    }

    /**
     * At most one address is requested, so the first entry is the only candidate.
     */
    private static final void onAddressResolved(java.util.List<Address> it) {
        // The geocoder may report no match for a location
        if (it.isEmpty()) {
            return;
        }
        // Stores the country name of that address as the region.
        AppPreferences.INSTANCE.setRegion(((Address) CollectionsKt.first(it)).getCountryName());
    }

    /**
     * Binds each button and tooltip image to a static handler that takes this activity explicitly.
     */
    private final void setupClickListeners() {
        ((LinearLayoutCompat) findViewById(ViewIds.btnToggleReferral)).setOnClickListener(view -> toggleReferralSection(this, view));

        ((LinearLayout) findViewById(ViewIds.btnSignIn)).setOnClickListener(view -> onSignInClicked(this, view));

        ((Button) findViewById(ViewIds.btnRegister)).setOnClickListener(view -> onRegisterClicked(this, view));

        ((TextView) findViewById(ViewIds.textTermsAndConditions)).setOnClickListener(view -> onTermsClicked(this, view));

        ((ImageView) findViewById(ViewIds.imgFaq)).setOnClickListener(view -> onFaqClicked(this, view));

        ((ImageView) findViewById(ViewIds.imgTooltipEmail)).setOnClickListener(view -> onEmailTooltipClicked(this, view));

        ((ImageView) findViewById(ViewIds.imgTooltipReferral)).setOnClickListener(view -> onReferralTooltipClicked(this, view));
    }

    /**
     * The layout's expanded state decides the action; the arrow is mirrored vertically (scaleY -1)
     * while the section is open and restored to 1 when it closes.
     */
    private static final void toggleReferralSection(RegisterActivity activity, View view) {
        if (((ExpandableLayout) activity.findViewById(ViewIds.layoutReferral)).isExpanded()) {
            ((ExpandableLayout) activity.findViewById(ViewIds.layoutReferral)).collapse();
            ((ImageView) activity.findViewById(ViewIds.imgReferralArrow)).setScaleY(1f);
        } else {
            ((ExpandableLayout) activity.findViewById(ViewIds.layoutReferral)).expand();
            ((ImageView) activity.findViewById(ViewIds.imgReferralArrow)).setScaleY(-1f);
        }
    }

    /**
     * Signing in from here is the same as going back, so onBackPressed decides whether a new
     * LoginActivity is needed.
     */
    private static final void onSignInClicked(RegisterActivity activity, View view) {
        activity.trackEvent("RegisterActivity", "Click", "Button Sign In");
        activity.onBackPressed();
    }

    /**
     * Reports the form state first and then validates, so every tap is reported, including taps
     * that fail validation. Checks run in a fixed order and the first failure shows one inline
     * alert and returns. Only when all pass does it build the payload and send the check request.
     */
    private static final void onRegisterClicked(RegisterActivity activity, View view) {
        TextInputEditText nameInput = activity.findViewById(ViewIds.inputName);
        TextInputEditText phoneInput = activity.findViewById(ViewIds.inputPhoneNumber);
        TextInputEditText emailInput = activity.findViewById(ViewIds.inputEmail);
        TextInputEditText passwordInput = activity.findViewById(ViewIds.inputPassword);
        EditText referralInput = activity.findViewById(ViewIds.inputReferralCode);

        // Adjust report: "0" empty, "1" filled and valid, "2" filled but invalid
        List<Pair<String, String>> adjustReports = CollectionsKt.listOf(
                new Pair<>("full_name", TextUtils.isEmpty(nameInput.getText()) ? "0" : "1"),
                new Pair<>("phone_number", TextUtils.isEmpty(phoneInput.getText()) ? "0" : "1"),
                new Pair<>("email", TextUtils.isEmpty(emailInput.getText()) ? "0"
                        : !activity.isValidEmail(String.valueOf(emailInput.getText())) ? "2" : "1"),
                new Pair<>("password", TextUtils.isEmpty(passwordInput.getText()) ? "0"
                        : !activity.getPasswordValid() ? "2" : "1"),
                new Pair<>("password_confirmation", TextUtils.isEmpty(passwordInput.getText()) ? "0"
                        : !activity.getPasswordValid() ? "2" : "1"),
                new Pair<>("pin", "0"),
                new Pair<>("pin_confirmation", "0"),
                new Pair<>("kode_referal", TextUtils.isEmpty(referralInput.getText()) ? "0" : "1"),
                new Pair<>("reg_source", AppPreferences.INSTANCE.getLoginFrom(activity)));

        // MoEngage report
        List<Pair<String, Object>> moengageReport = CollectionsKt.listOf(
                new Pair<>("full_name", TextUtils.isEmpty(nameInput.getText()) ? "0" : "1"),
                new Pair<>("phone_number", TextUtils.isEmpty(phoneInput.getText()) ? "0" : "1"),
                new Pair<>("email", TextUtils.isEmpty(emailInput.getText()) ? "0"
                        : !activity.isValidEmail(String.valueOf(emailInput.getText())) ? "2" : "1"),
                new Pair<>("password", TextUtils.isEmpty(passwordInput.getText()) ? "0"
                        : !activity.getPasswordValid() ? "2" : "1"),
                new Pair<>("password_confirmation", TextUtils.isEmpty(passwordInput.getText()) ? "0"
                        : !activity.getPasswordValid() ? "2" : "1"),
                new Pair<>("pin", "0"),
                new Pair<>("pin_confirmation", "0"),
                new Pair<>("kode_referal", TextUtils.isEmpty(referralInput.getText()) ? "0" : "1"),
                new Pair<>("reg_source", AppPreferences.INSTANCE.getLoginFrom(activity)));

        // Both reports give name, phone and referral as 0 for empty or 1 for filled, and email and
        // password as 0, 1 or 2. The PIN fields are always 0 here, and reg_source is the stored
        // login source.
        activity.getMGeneralPresenter().trackAdjustEvent("ADJUST_EVENT_TOKEN_REGISTER", adjustReports, activity);
        activity.getMGeneralPresenter().logMoEngageEvent("Register", moengageReport, activity);

        // Alerts attach to the root layout; requireNonNull throws if the layout is missing instead
        // of showing nothing.
        RelativeLayout alertLayout = activity.findViewById(ViewIds.layoutRoot);
        if (String.valueOf(nameInput.getText()).length() == 0) {
            activity.showInlineAlert(Objects.requireNonNull(alertLayout), "Harap isi nama terlebih dahulu.");
            return;
        }
        // Whole-string match of letters, digits and spaces, so "abc 12" passes and "abc-12" fails.
        if (!new Regex("^[a-zA-Z0-9 ]+$").matches(String.valueOf(nameInput.getText()))) {
            activity.showInlineAlert(Objects.requireNonNull(alertLayout), "Nama tidak boleh mengandung simbol.");
            return;
        }
        if (String.valueOf(phoneInput.getText()).length() == 0) {
            activity.showInlineAlert(Objects.requireNonNull(alertLayout), "Harap isi nomor handphone terlebih dahulu.");
            return;
        }
        // Counts characters of the raw input before the prefix is normalized, so "+62" counts
        // toward the 10.
        if (String.valueOf(phoneInput.getText()).length() < 10) {
            activity.showInlineAlert(Objects.requireNonNull(alertLayout), "Nomor handphone tidak boleh kurang dari 10 digit.");
            return;
        }
        if (String.valueOf(emailInput.getText()).length() == 0) {
            activity.showInlineAlert(Objects.requireNonNull(alertLayout), "Harap isi email terlebih dahulu.");
            return;
        }
        if (!activity.isValidEmail(String.valueOf(emailInput.getText()))) {
            activity.showInlineAlert(Objects.requireNonNull(alertLayout), "Format email salah.");
            return;
        }
        if (TextUtils.isEmpty(passwordInput.getText())) {
            activity.showInlineAlert(Objects.requireNonNull(alertLayout), "Harap isi kata sandi terlebih dahulu.");
            return;
        }
        // Length is checked separately so that a short password gets its own message; the
        // passwordValid check below covers the case and digit rules.
        if (String.valueOf(passwordInput.getText()).length() < 8) {
            activity.showInlineAlert(Objects.requireNonNull(alertLayout), "Kata Sandi minimal 8 karakter.");
            return;
        }
        if (!activity.getPasswordValid()) {
            activity.showInlineAlert(Objects.requireNonNull(alertLayout),
                    "Password kamu tidak sesuai ketentuan. Perbaiki password untuk melanjutkan.");
            return;
        }

        // Normalize the country prefix to a leading zero
        String phone = String.valueOf(phoneInput.getText());
        // "62" is tested before "+62", and a "+62" number never starts with "62", so each prefix
        // reaches its own branch. For example "6281234567890" becomes "081234567890" and
        // "+6281234567890" becomes "081234567890".
        if ("62".equals(StringsKt.take(phone, 2))) {
            phone = StringsKt.replaceRange(phone, 0, 2, "0").toString();
        } else if ("+62".equals(StringsKt.take(phone, 3))) {
            phone = StringsKt.replaceRange(phone, 0, 3, "0").toString();
        }

        String name = String.valueOf(nameInput.getText());
        String email = String.valueOf(emailInput.getText()).toLowerCase();
        String password = String.valueOf(passwordInput.getText());
        // The form has no separate confirmation field, so the confirmation is read from the same
        // password input.
        String passwordConfirmation = String.valueOf(passwordInput.getText());
        String referralCode = TextUtils.isEmpty(referralInput.getText()) ? "" : referralInput.getText().toString();
        // The email is lowercased and the normalized phone is used; the two null arguments are
        // left unset by this screen.
        activity.postRegister = new PostRegister(name, email, password, passwordConfirmation, null, null, phone, referralCode, "android");

        // Carries the same lowercased email, normalized phone and referral code as postRegister,
        // so the server checks exactly what will be registered.
        PostRegisterCheck registerCheck = new PostRegisterCheck();
        registerCheck.setEmail(String.valueOf(emailInput.getText()).toLowerCase());
        registerCheck.setPhone(phone);
        registerCheck.setReferral_code(TextUtils.isEmpty(referralInput.getText()) ? "" : referralInput.getText().toString());
        // The result comes back through the RegisterView callbacks, onRegisterSuccess or
        // showMessage.
        activity.getMRegisterPresenter().submitRegisterCheck(registerCheck);
    }

    /**
     * Logs the terms tap to both trackers with empty attribute lists, then opens the terms page in
     * WebviewActivity with a title and back navigation enabled.
     */
    private static final void onTermsClicked(RegisterActivity activity, View view) {
        activity.getMGeneralPresenter().trackAdjustEvent("ADJUST_EVENT_TOKEN_TNC", new ArrayList(), activity);
        activity.getMGeneralPresenter().logMoEngageEvent("Go to SnK", new ArrayList(), activity);
        activity.trackEvent("RegisterActivity", "Click", "Button TnC");
        activity.startActivity(new Intent(activity, (Class<?>) WebviewActivity.class)
                .putExtra("url", "https://hotfix.goldvault.example/tncAPI/tnc")
                .putExtra("title", "Syarat Dan Ketentuan")
                .putExtra("canClickBack", true));
    }

    /**
     * Passes "register" as the origin so the FAQ screen can tell where it was opened from.
     */
    private static final void onFaqClicked(RegisterActivity activity, View view) {
        activity.trackEvent("RegisterActivity", "Click", "Button FAQ");
        activity.startActivity(new Intent(activity, (Class<?>) FAQActivity.class)
                .putExtra("from", "register"));
    }

    /**
     * Shows a centered tooltip on the email info icon explaining why an email is asked for.
     */
    private static final void onEmailTooltipClicked(RegisterActivity activity, View view) {
        ImageView imgTooltipEmail = activity.findViewById(ViewIds.imgTooltipEmail);
        activity.showTooltip(activity, imgTooltipEmail, "Tetap bisa login akun pakai Email ketika kamu kehilangan nomor handphone. Kami juga akan menginformasikan" +
                " berbagai transaksi kamu dan promo menarik.", "CENTER", true, null);
    }

    /**
     * Shows a centered tooltip telling the user that the referral code is optional.
     */
    private static final void onReferralTooltipClicked(RegisterActivity activity, View view) {
        ImageView imgTooltipReferral = activity.findViewById(ViewIds.imgTooltipReferral);
        activity.showTooltip(activity, imgTooltipReferral, "Masukkan kode referral dari teman kamu di sini untuk bisa saling terhubung." +
                " Kosongkan jika tidak ada.", "CENTER", true, null);
    }

    /**
     * Every form field reports focus to onFocusChange; onCreate later replaces the referral
     * field's listener.
     */
    private final void setupTextWatchers() {
        ((TextInputEditText) findViewById(ViewIds.inputName)).setOnFocusChangeListener(this);
        ((TextInputEditText) findViewById(ViewIds.inputPhoneNumber)).setOnFocusChangeListener(this);
        ((TextInputEditText) findViewById(ViewIds.inputEmail)).setOnFocusChangeListener(this);
        ((TextInputEditText) findViewById(ViewIds.inputPassword)).setOnFocusChangeListener(this);
        ((EditText) findViewById(ViewIds.inputReferralCode)).setOnFocusChangeListener(this);

        ((TextInputEditText) findViewById(ViewIds.inputName)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) { }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            // An empty name hides the error, so clearing the field removes the warning; only
            // non-empty text with a symbol shows it.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = String.valueOf(s);
                TextView nameError = findViewById(ViewIds.textNameError);
                if (str.length() > 0 && !new Regex("^[a-zA-Z0-9 ]+$").matches(str)) {
                    if (nameError != null) {
                        UtilExtensionsKt.show(nameError);
                    }
                } else {
                    if (nameError != null) {
                        UtilExtensionsKt.hide(nameError);
                    }
                }
            }
        });

        ((TextInputEditText) findViewById(ViewIds.inputPassword)).addTextChangedListener(new TextWatcher() {
            // Any edit reveals the password rules panel and recomputes passwordValid with the same
            // three rules used in restoreCachedInput.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                UtilExtensionsKt.show((LinearLayoutCompat) findViewById(ViewIds.layoutPasswordRules));
                String password = s.toString();
                boolean valid;
                // For example "secret12" is long enough but has no uppercase letter and fails
                // here; "Secret12" passes all three rules.
                if (password.length() < 8) {
                    valid = false;
                } else if (!new Regex("^(?=.*[a-z])(?=.*[A-Z]).+$").matches(password)) {
                    valid = false;
                } else {
                    valid = new Regex(".*\\d+.*").matches(password);
                }
                setPasswordValid(valid);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            // Updates the three rule rows after each edit; this only changes the display, and
            // passwordValid is set in onTextChanged.
            @Override
            public void afterTextChanged(Editable s) {
                // Empty input resets all three rows to small 8 dp grey dots with neutral text and
                // returns before the size change below.
                if (s.toString().length() == 0) {
                    ImageView lengthIcon = findViewById(ViewIds.imgValidatePassword1);
                    UtilExtensionsKt.loadImage(lengthIcon, R.drawable.ic_bdot_grey_material_24dp);
                    ((ImageView) findViewById(ViewIds.imgValidatePassword1)).getLayoutParams().width = convertDpToPx(8);
                    ((ImageView) findViewById(ViewIds.imgValidatePassword1)).getLayoutParams().height = convertDpToPx(8);
                    ((TextView) findViewById(ViewIds.textPasswordLength)).setTextColor(getResources().getColor(R.color.primary_dark));
                    ImageView caseIcon = findViewById(ViewIds.imgValidatePassword2);
                    UtilExtensionsKt.loadImage(caseIcon, R.drawable.ic_bdot_grey_material_24dp);
                    ((ImageView) findViewById(ViewIds.imgValidatePassword2)).getLayoutParams().width = convertDpToPx(8);
                    ((ImageView) findViewById(ViewIds.imgValidatePassword2)).getLayoutParams().height = convertDpToPx(8);
                    ((TextView) findViewById(ViewIds.textPasswordCase)).setTextColor(getResources().getColor(R.color.primary_dark));
                    ImageView digitIcon = findViewById(ViewIds.imgValidatePassword3);
                    UtilExtensionsKt.loadImage(digitIcon, R.drawable.ic_bdot_grey_material_24dp);
                    ((ImageView) findViewById(ViewIds.imgValidatePassword3)).getLayoutParams().width = convertDpToPx(8);
                    ((ImageView) findViewById(ViewIds.imgValidatePassword3)).getLayoutParams().height = convertDpToPx(8);
                    ((TextView) findViewById(ViewIds.textPasswordDigit)).setTextColor(getResources().getColor(R.color.primary_dark));
                    return;
                }
                ((ImageView) findViewById(ViewIds.imgValidatePassword1)).getLayoutParams().width = convertDpToPx(18);
                ((ImageView) findViewById(ViewIds.imgValidatePassword1)).getLayoutParams().height = convertDpToPx(18);
                ((ImageView) findViewById(ViewIds.imgValidatePassword2)).getLayoutParams().width = convertDpToPx(18);
                ((ImageView) findViewById(ViewIds.imgValidatePassword2)).getLayoutParams().height = convertDpToPx(18);
                ((ImageView) findViewById(ViewIds.imgValidatePassword3)).getLayoutParams().width = convertDpToPx(18);
                ((ImageView) findViewById(ViewIds.imgValidatePassword3)).getLayoutParams().height = convertDpToPx(18);
                // Any non-empty text enlarges the icons to 18 dp, then each rule independently
                // shows a red cross or a green check.
                if (s.toString().length() < 8) {
                    ImageView lengthIcon = findViewById(ViewIds.imgValidatePassword1);
                    UtilExtensionsKt.loadImage(lengthIcon, R.drawable.ic_cross_red);
                    ((TextView) findViewById(ViewIds.textPasswordLength)).setTextColor(getResources().getColor(R.color.redDarker));
                } else {
                    ImageView lengthIcon = findViewById(ViewIds.imgValidatePassword1);
                    UtilExtensionsKt.loadImage(lengthIcon, R.drawable.ic_check_green);
                    ((TextView) findViewById(ViewIds.textPasswordLength)).setTextColor(getResources().getColor(R.color.greenDark));
                }
                if (!new Regex(".*\\d+.*").matches(s.toString())) {
                    ImageView digitIcon = findViewById(ViewIds.imgValidatePassword3);
                    UtilExtensionsKt.loadImage(digitIcon, R.drawable.ic_cross_red);
                    ((TextView) findViewById(ViewIds.textPasswordDigit)).setTextColor(getResources().getColor(R.color.redDarker));
                } else {
                    ImageView digitIcon = findViewById(ViewIds.imgValidatePassword3);
                    UtilExtensionsKt.loadImage(digitIcon, R.drawable.ic_check_green);
                    ((TextView) findViewById(ViewIds.textPasswordDigit)).setTextColor(getResources().getColor(R.color.greenDark));
                }
                if (!new Regex("^(?=.*[a-z])(?=.*[A-Z]).+$").matches(s.toString())) {
                    ImageView caseIcon = findViewById(ViewIds.imgValidatePassword2);
                    UtilExtensionsKt.loadImage(caseIcon, R.drawable.ic_cross_red);
                    ((TextView) findViewById(ViewIds.textPasswordCase)).setTextColor(getResources().getColor(R.color.redDarker));
                } else {
                    ImageView caseIcon = findViewById(ViewIds.imgValidatePassword2);
                    UtilExtensionsKt.loadImage(caseIcon, R.drawable.ic_check_green);
                    ((TextView) findViewById(ViewIds.textPasswordCase)).setTextColor(getResources().getColor(R.color.greenDark));
                }
            }
        });
    }

    /**
     * High-priority request with a 10 s interval that accepts updates as often as every 1 s;
     * onCreate builds it.
     */
    private final void createLocationRequest() {
        locationRequest = LocationRequest.create()
                .setPriority(100)
                .setInterval(10000L)
                .setFastestInterval(1000L);
    }

    /**
     * A referral code from a deeplink fills the field, locks it, greys it out and opens the
     * referral section. A non-empty "fromLogin" extra then unlocks it again and restores normal
     * colors.
     */
    private final void prefillFromLogin() {
        CharSequence deeplinkReferralCode = AppPreferences.INSTANCE.getDeeplinkReferralCode(this);
        String loginFrom = getIntent().getStringExtra("fromLogin");
        // Null and empty codes are treated alike and leave the field untouched.
        if (!(deeplinkReferralCode == null || deeplinkReferralCode.length() == 0)) {
            ((EditText) findViewById(ViewIds.inputReferralCode)).setText(deeplinkReferralCode);
            ((EditText) findViewById(ViewIds.inputReferralCode)).setEnabled(false);
            ((TextView) findViewById(ViewIds.textReferralLabel)).setTextColor(getResources().getColor(R.color.input_field_disable));
            ((EditText) findViewById(ViewIds.inputReferralCode)).setTextColor(getResources().getColor(R.color.text_grey));
            ((ExpandableLayout) findViewById(ViewIds.layoutReferral)).expand();
            ((ImageView) findViewById(ViewIds.imgReferralArrow)).setScaleY(-1f);
            if (!(loginFrom == null || loginFrom.length() == 0)) {
                ((EditText) findViewById(ViewIds.inputReferralCode)).setEnabled(true);
                ((TextView) findViewById(ViewIds.textReferralLabel)).setTextColor(getResources().getColor(R.color.colorText2));
                ((EditText) findViewById(ViewIds.inputReferralCode)).setTextColor(getResources().getColor(R.color.colorText2));
            }
        }
    }

    /**
     * Fills each field from the saved RegisterDataCache; a null cache or an empty value gives an
     * empty field.
     */
    private final void restoreCachedInput() {
        RegisterDataCache cache = AppPreferences.getRegister();
        String name = cache == null ? null : cache.getName();
        ((TextInputEditText) findViewById(ViewIds.inputName)).setText(
                TextUtils.isEmpty(name) ? "" : String.valueOf(name));
        String phoneNumber = cache == null ? null : cache.getPhoneNumber();
        ((TextInputEditText) findViewById(ViewIds.inputPhoneNumber)).setText(
                TextUtils.isEmpty(phoneNumber) ? "" : String.valueOf(phoneNumber));
        String email = cache == null ? null : cache.getEmail();
        ((TextInputEditText) findViewById(ViewIds.inputEmail)).setText(
                TextUtils.isEmpty(email) ? "" : String.valueOf(email));
        String cachedPassword = cache == null ? null : cache.getPassword();
        ((TextInputEditText) findViewById(ViewIds.inputPassword)).setText(
                TextUtils.isEmpty(cachedPassword) ? "" : String.valueOf(cachedPassword));
        // With a null cache, String.valueOf yields "null", which is shorter than 8, so
        // passwordValid becomes false.
        String password = String.valueOf(cache == null ? null : cache.getPassword());
        boolean valid;
        if (password.length() < 8) {
            valid = false;
        } else if (!new Regex("^(?=.*[a-z])(?=.*[A-Z]).+$").matches(password)) {
            valid = false;
        } else {
            valid = new Regex(".*\\d+.*").matches(password);
        }
        // Must be set here because the password watcher was not yet attached when the text was
        // restored.
        passwordValid = valid;
        String referralCode = cache == null ? null : cache.getReferralCode();
        // A cached referral code also opens the referral section with its arrow mirrored, matching
        // toggleReferralSection.
        if (TextUtils.isEmpty(referralCode)) {
            ((EditText) findViewById(ViewIds.inputReferralCode)).setText("");
        } else {
            ((EditText) findViewById(ViewIds.inputReferralCode)).setText(String.valueOf(referralCode));
            ((ExpandableLayout) findViewById(ViewIds.layoutReferral)).expand();
            ((ImageView) findViewById(ViewIds.imgReferralArrow)).setScaleY(-1f);
        }
    }

    /**
     * Called from onDestroy so that reopening the screen restores name, phone, email and referral
     * code.
     */
    private final void saveRegisterCache() {
        RegisterDataCache registerDataCache = new RegisterDataCache();
        registerDataCache.setName(String.valueOf(((TextInputEditText) findViewById(ViewIds.inputName)).getText()));
        registerDataCache.setPhoneNumber(String.valueOf(((TextInputEditText) findViewById(ViewIds.inputPhoneNumber)).getText()));
        registerDataCache.setEmail(String.valueOf(((TextInputEditText) findViewById(ViewIds.inputEmail)).getText()));
        // The password is stored empty, so a restore never fills it and passwordValid comes back
        // false.
        registerDataCache.setPassword("");
        registerDataCache.setReferralCode(((EditText) findViewById(ViewIds.inputReferralCode)).getText().toString());
        AppPreferences.setRegister(registerDataCache);
    }

    /**
     * Converts density-independent pixels with the current display metrics and truncates; at a
     * density of 2.0, 8 dp gives 16 px.
     */
    private final int convertDpToPx(int dp) {
        return Integer.valueOf((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics())).intValue();
    }

    /**
     * Returns true only when both fine and coarse location are granted (PERMISSION_GRANTED is 0).
     */
    private final boolean hasLocationPermission() {
        if (!(ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0)
                || !(ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0)) {
            return false;
        }
        return true;
    }

    /**
     * Attaches this view to the general presenter first, then passes the message and "(code)
     * detail" to loadIcons, for example "(500) timeout".
     */
    @Override
    public void showMessage(String message, Integer code, String detail) {
        getMGeneralPresenter().attachView(this);
        getMGeneralPresenter().loadIcons(message, "(" + code + ") " + detail);
        // A null code, or any code other than 401, gets an information dialog; 401 gets the
        // expired-token dialog instead.
        if (code == null || code.intValue() != 401) {
            getMGeneralPresenter().showInformationDialog(this, message, null, null, 1, DismissDialogAction.INSTANCE,
                    DismissDialogOnCancelAction.INSTANCE, NoOpDialogAction.INSTANCE, false, null, null, null);
        } else {
            // The lambda runs when the dialog's close action is taken and records that tap.
            getMGeneralPresenter().showExpiredTokenDialog(this, message, () -> {
                trackEvent("RegisterActivity", "Click", "Button Close Force Logout");
                return Unit.INSTANCE;
            });
        }
    }

    public final GeneralPresenter getMGeneralPresenter() {
        return mGeneralPresenter;
    }

    public final RegisterPresenter getMRegisterPresenter() {
        return mRegisterPresenter;
    }

    /**
     * Empty or null input is invalid. Otherwise the part before @ must be letters, digits, plus,
     * underscore or dot, with anything after it, so "a.b@x" passes and "a b@x" fails.
     */
    public final boolean isValidEmail(CharSequence target) {
        Pattern pattern = Pattern.compile("^[A-Za-z0-9+_.]+@(.+)$");
        return !TextUtils.isEmpty(target) && pattern.matcher(target.toString()).matches();
    }

    public final Boolean getPasswordValid() {
        return passwordValid;
    }

    public final void setTrackingEventCode(String trackingEventCode) {
        this.trackingEventCode = trackingEventCode;
    }

    public final void setTrackingEventName(String trackingEventName) {
        this.trackingEventName = trackingEventName;
    }

    public final void setPasswordValid(Boolean passwordValid) {
        this.passwordValid = passwordValid;
    }

    /**
     * If this screen is the task root, going back would leave no screen, so a LoginActivity is
     * started before finishing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isTaskRoot()) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }

    /**
     * Saves the form first, then reports which field the user last focused along with the fill
     * state of each field.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        saveRegisterCache();
        // Unlike the submit reports, reg_source here is a fixed string rather than the stored
        // login source.
        if (sendDataOnDestroy) {
            TextInputEditText nameInput = findViewById(ViewIds.inputName);
            TextInputEditText phoneInput = findViewById(ViewIds.inputPhoneNumber);
            TextInputEditText emailInput = findViewById(ViewIds.inputEmail);
            TextInputEditText passwordInput = findViewById(ViewIds.inputPassword);
            EditText referralInput = findViewById(ViewIds.inputReferralCode);

            // Sets the user's email in the analytics helper from the field as typed, without
            // validating it.
            MoEAnalyticsHelper.INSTANCE.setEmailId(this, String.valueOf(emailInput.getText()));

            List<Pair<String, String>> adjustReports = CollectionsKt.listOf(
                    new Pair<>("full_name", TextUtils.isEmpty(nameInput.getText()) ? "0" : "1"),
                    new Pair<>("phone_number", TextUtils.isEmpty(phoneInput.getText()) ? "0" : "1"),
                    new Pair<>("email", TextUtils.isEmpty(emailInput.getText()) ? "0"
                            : !isValidEmail(String.valueOf(emailInput.getText())) ? "2" : "1"),
                    new Pair<>("password", TextUtils.isEmpty(passwordInput.getText()) ? "0"
                            : !passwordValid ? "2" : "1"),
                    new Pair<>("password_confirmation", TextUtils.isEmpty(passwordInput.getText()) ? "0"
                            : !passwordValid ? "2" : "1"),
                    new Pair<>("pin", "0"),
                    new Pair<>("pin_confirmation", "0"),
                    new Pair<>("kode_referal", TextUtils.isEmpty(referralInput.getText()) ? "0" : "1"),
                    new Pair<>("reg_source", "goldvault"));

            List<Pair<String, Object>> moengageReport = CollectionsKt.listOf(
                    new Pair<>("full_name", TextUtils.isEmpty(nameInput.getText()) ? "0" : "1"),
                    new Pair<>("phone_number", TextUtils.isEmpty(phoneInput.getText()) ? "0" : "1"),
                    new Pair<>("email", TextUtils.isEmpty(emailInput.getText()) ? "0"
                            : !isValidEmail(String.valueOf(emailInput.getText())) ? "2" : "1"),
                    new Pair<>("password", TextUtils.isEmpty(passwordInput.getText()) ? "0"
                            : !passwordValid ? "2" : "1"),
                    new Pair<>("password_confirmation", TextUtils.isEmpty(passwordInput.getText()) ? "0"
                            : !passwordValid ? "2" : "1"),
                    new Pair<>("pin", "0"),
                    new Pair<>("pin_confirmation", "0"),
                    new Pair<>("kode_referal", TextUtils.isEmpty(referralInput.getText()) ? "0" : "1"),
                    new Pair<>("reg_source", "goldvault"));

            // Event name and code come from the last focused field; they are empty when no field
            // gained focus.
            getMGeneralPresenter().trackAdjustEvent(trackingEventCode, adjustReports, this);
            getMGeneralPresenter().logMoEngageEvent(trackingEventName, moengageReport, this);
        }
    }

    /**
     * Maps the focused field to its leave event; the referral field has no branch here because
     * onCreate gives it its own listener.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            Integer id = view == null ? null : view.getId();
            if (id == null) {
                return;
            }
            if (id.intValue() == R.id.inputName) {
                trackingEventName = "Leave Registration - Full Name";
                trackingEventCode = "ADJUST_EVENT_TOKEN_LEAVE_NAME";
            } else if (id.intValue() == R.id.inputPhoneNumber) {
                trackingEventName = "Leave Registration - Phone Number";
                trackingEventCode = "ADJUST_EVENT_TOKEN_LEAVE_PHONE";
            } else if (id.intValue() == R.id.inputEmail) {
                trackingEventName = "Leave Registration - Email";
                trackingEventCode = "ADJUST_EVENT_TOKEN_LEAVE_EMAIL";
            } else if (id.intValue() == R.id.inputPassword) {
                trackingEventName = "Leave Registration - Password";
                trackingEventCode = "ADJUST_EVENT_TOKEN_LEAVE_PASSWORD";
            }
        }
    }

    /**
     * Stores the coordinates of each fix this listener receives.
     */
    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    /**
     * Runs on every resume, so a "trs" extra overwrites the referral field each time and the
     * location is read again.
     */
    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Daftar (RegisterActivity)");
        if (getIntent().getStringExtra("trs") != null) {
            EditText referralInput = findViewById(ViewIds.inputReferralCode);
            referralInput.setText(getIntent().getStringExtra("trs"));
        }
        requestLastLocation();
    }

    /**
     * Unlocks the referral field, restores its colors and resets the arrow, undoing the deeplink
     * lock from prefillFromLogin.
     */
    @Override
    protected void onStop() {
        super.onStop();
        ((EditText) findViewById(ViewIds.inputReferralCode)).setEnabled(true);
        ((ImageView) findViewById(ViewIds.imgReferralArrow)).setScaleY(1f);
        ((TextView) findViewById(ViewIds.textReferralLabel)).setTextColor(getResources().getColor(R.color.colorText2));
        ((EditText) findViewById(ViewIds.inputReferralCode)).setTextColor(getResources().getColor(R.color.colorText2));
    }

    /**
     * Records the current time in milliseconds as the last user interaction.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        AppPreferences.setIdleTime(Calendar.getInstance().getTime().getTime(), this);
    }

    /**
     * Stores the login source, then opens the PIN screen with the postRegister built in
     * onRegisterClicked serialized as JSON.
     */
    @Override
    public void onRegisterSuccess() {
        AppPreferences.INSTANCE.setLoginFrom("goldvault", this);
        trackEvent("RegisterActivity", "Click", "Selanjutnya");
        startActivity(new Intent(this, RegisterPinActivity.class).putExtra("fromRegister", true)
                .putExtra("postRegister", new Gson().toJson(postRegister)));
    }

    /**
     * Dismisses only a dialog that is currently showing.
     */
    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * The list from requestSecurityQuestions is received here but not used.
     */
    @Override
    public void showSecurityQuestions(List<SecurityQuestions> list) {
    }
}
