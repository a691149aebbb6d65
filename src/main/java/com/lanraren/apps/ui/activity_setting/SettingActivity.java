/*
 * Settings screen: onCreate injects the presenters, attaches the view, builds a non-cancellable
 * progress dialog, wires navigation taps, fills the switches and the security-question label from
 * the stored Profile, and then installs the daily-notification listener. Five of the taps open
 * WebviewActivity with a URL looked up by a fixed id in the stored terms list. Toggling the daily
 * switch sends the state of all three notification switches through
 * SettingPresenter.saveDailyNotification. On success the presenter calls back
 * saveNotificationSettings, which copies the switch states into the stored Profile. showMessage
 * and showErrorDialog show server errors through GeneralPresenter, and the lifecycle hooks feed
 * DialogActivity's expiry prompt and screen tracking.
 */
package com.lanraren.apps.ui.activity_setting;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.tnc.TncListResponse;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_change_pin.ChangePinActivity;
import com.lanraren.apps.ui.activity_delete_account.DeleteAccountActivity;
import com.lanraren.apps.ui.activity_insert_security_question.InsertQAActivity;
import com.lanraren.apps.ui.activity_update_password.UpdatePasswordActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.util.BiometricHelper;

import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingActivity extends DialogActivity implements SettingView {

    /**
     * Public because SettingActivityMembersInjector writes it directly; it stays null until the
     * inject call in onCreate.
     */
    public SettingPresenter settingPresenter;
    public GeneralPresenter mGeneralPresenter;
    /**
     * Created in onCreate; showLoading relies on it existing, so it must not be shown before
     * onCreate runs.
     */
    private ProgressDialog progressDialog;
    private final BiometricHelper lifecycleHelper = new BiometricHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Must come before the attachView call below, which reads the presenter field this
        // injection fills. Before injection that field is null.
        getActivityComponent().inject(this);

        getSettingPresenter().attachView(this);

        progressDialog = new ProgressDialog(this);
        if (progressDialog != null) {
            progressDialog.setMessage("Loading...");
        }
        if (progressDialog != null) {
            // Back presses and outside taps cannot close the dialog, so only hideLoading removes
            // it.
            progressDialog.setCancelable(false);
        }

        setupClickListeners();
        // Runs before setupToolbar attaches the daily switch listener, so setting the stored value
        // sends no save request.
        bindProfileSettings();
        setupToolbar();
    }

    public final GeneralPresenter getMGeneralPresenter() {
        return mGeneralPresenter;
    }

    public final SettingPresenter getSettingPresenter() {
        return settingPresenter;
    }

    /**
     * Every listener records a tracking event before it navigates. In all five web-page listeners
     * the scan takes the first item whose id equals the fixed number, so with duplicate ids the
     * earliest item wins.
     */
    private void setupClickListeners() {
        findViewById(ViewIds.deleteAccountLayout).setOnClickListener(v -> {
            trackEvent("SettingActivity", "Click", "Button Tutup Akun");
            startActivity(new Intent(SettingActivity.this, DeleteAccountActivity.class));
        });

        findViewById(ViewIds.faqLayout).setOnClickListener(v -> {
            trackEvent("SettingActivity", "Click", "Button FAQ");
            Intent FAQIntent = new Intent(SettingActivity.this, WebviewActivity.class);
            String url = null;
            // With no stored list the page opens with a null url. A list without a matching id
            // opens nothing.
            Iterable<TncListResponse> tncs = AppPreferences.INSTANCE.getTncList();
            if (tncs != null) {
                Integer operation = 30;
                TncListResponse result = null;
                for (TncListResponse item : tncs) {
                    // Integer.equals compares values, and an item whose id does not equal the key
                    // is passed over. For example, a stored list with ids 29, 30 makes this
                    // listener open the item with id 30.
                    if (operation.equals(item.getId())) {
                        result = item;
                        break;
                    }
                }
                if (result == null) {
                    return;
                }

                url = result.getUrl();
            }
            startActivity(FAQIntent
                    .putExtra("url", url)
                    .putExtra("title", "FAQ")
                    .putExtra("canClickBack", true)
            );
        });

        // Same lookup as the FAQ listener, keyed on id 31. A stored list without that id leaves
        // the tap with no effect.
        findViewById(ViewIds.privacyPolicyLayout).setOnClickListener(v -> {
            trackEvent("SettingActivity", "Click", "Button Privacy Policy");
            Intent FAQIntent = new Intent(SettingActivity.this, WebviewActivity.class);
            String url = null;
            Iterable<TncListResponse> tncs = AppPreferences.INSTANCE.getTncList();
            if (tncs != null) {
                Integer operation = 31;
                TncListResponse result = null;
                for (TncListResponse item : tncs) {
                    if (operation.equals(item.getId())) {
                        result = item;
                        break;
                    }
                }
                if (result == null) {
                    return;
                }

                url = result.getUrl();
            }
            startActivity(FAQIntent
                    .putExtra("url", url)
                    .putExtra("title", "Kebijakan Privasi")
                    .putExtra("canClickBack", true));
        });

        // Same lookup keyed on id 29.
        findViewById(ViewIds.tncLayout).setOnClickListener(v -> {
            trackEvent("SettingActivity", "Click", "Button TnC");
            Intent TnCIntent = new Intent(SettingActivity.this, WebviewActivity.class);
            String url = null;
            Iterable<TncListResponse> tncs = AppPreferences.INSTANCE.getTncList();
            if (tncs != null) {
                Integer operation = 29;
                TncListResponse result = null;
                for (TncListResponse item : tncs) {
                    if (operation.equals(item.getId())) {
                        result = item;
                        break;
                    }
                }
                if (result == null) {
                    return;
                }

                url = result.getUrl();
            }
            startActivity(TnCIntent
                    .putExtra("url", url)
                    .putExtra("title", "Syarat Dan Ketentuan")
                    .putExtra("canClickBack", true)
            );
        });

        // Same lookup keyed on id 9.
        findViewById(ViewIds.tncFriendLayout).setOnClickListener(v -> {
            trackEvent("SettingActivity", "Click", "Button TnC TT");
            Intent TnCIntent = new Intent(SettingActivity.this, WebviewActivity.class);
            String url = null;
            Iterable<TncListResponse> tncs = AppPreferences.INSTANCE.getTncList();
            if (tncs != null) {
                Integer operation = 9;
                TncListResponse result = null;
                for (TncListResponse item : tncs) {
                    if (operation.equals(item.getId())) {
                        result = item;
                        break;
                    }
                }
                if (result == null) {
                    return;
                }

                url = result.getUrl();
            }
            startActivity(TnCIntent
                    .putExtra("url", url)
                    .putExtra("title", "Syarat & Ketentuan Teman Lumora")
                    .putExtra("canClickBack", true)
            );
        });

        // Same lookup keyed on id 10.
        findViewById(ViewIds.tncKoinLayout).setOnClickListener(v -> {
            trackEvent("SettingActivity", "Click", "Button TnC Koin");
            Intent TnCIntent = new Intent(SettingActivity.this, WebviewActivity.class);
            String url = null;
            Iterable<TncListResponse> tncs = AppPreferences.INSTANCE.getTncList();
            if (tncs != null) {
                Integer operation = 10;
                TncListResponse result = null;
                for (TncListResponse item : tncs) {
                    if (operation.equals(item.getId())) {
                        result = item;
                        break;
                    }
                }
                if (result == null) {
                    return;
                }

                url = result.getUrl();
            }
            startActivity(TnCIntent
                    .putExtra("url", url)
                    .putExtra("title", "Syarat & Ketentuan Poin Arkana")
                    .putExtra("canClickBack", true)
            );
        });

        findViewById(ViewIds.changePasswordText).setOnClickListener(v -> {
            trackEvent("EditProfileActivity", "Click", "Button Change Password");
            // UpdatePasswordActivity receives the extra from=profile with this request.
            startActivity(
                    new Intent(SettingActivity.this, UpdatePasswordActivity.class).putExtra(
                            "from",
                            "profile"
                    )
            );
        });
        findViewById(ViewIds.changePinLayout).setOnClickListener(v -> {
            trackEvent("EditProfileActivity", "Click", "Ganti PIN");
            startActivity(new Intent(SettingActivity.this, ChangePinActivity.class));
        });

        findViewById(ViewIds.securityQuestionText).setOnClickListener(v -> {
            trackEvent("EditProfileActivity", "Click", "Ganti Pertanyaan Keamanan");
            startActivity(new Intent(SettingActivity.this, InsertQAActivity.class));
        });

        // The market: URI is tried first. If no installed app can handle it, startActivity throws
        // ActivityNotFoundException and the https store page is opened instead.
        findViewById(ViewIds.rateAppLayout).setOnClickListener(v -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" +
                                getPackageName())));
            }
        });
    }

    /**
     * After setSupportActionBar, getSupportActionBar refers to this toolbar, so the calls below do
     * not return null here. The built-in title is hidden because the toolbar's own TextView shows
     * the title text.
     */
    public final void setupToolbar() {
        setSupportActionBar(findViewById(ViewIds.toolbar));

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView toolbarTitle = findViewById(ViewIds.toolbarTitle);

        toolbarTitle.setText("Pengaturan");

        TextView versionText = findViewById(ViewIds.versionText);

        versionText.setText("7.15.2");

        androidx.appcompat.widget.SwitchCompat dailyNotificationSwitch = findViewById(
                ViewIds.dailyNotificationSwitch);

        // The listener goes only on the daily switch, so in this class the buy and sell states are
        // sent to the server only when the daily switch changes.
        if (dailyNotificationSwitch != null) {
            // Each change sends the current state of all three switches. For example, turning
            // daily on while buy is on and sell is off calls saveDailyNotification(true, true,
            // false).
            dailyNotificationSwitch.setOnCheckedChangeListener((CompoundButton compoundButton,
                                                                boolean aBoolean) -> {
                trackEvent("SettingActivity", "Click", "Switch daily notification " + aBoolean);
                // Attaches this activity again before each save, so the presenter holds it as its
                // view when the request starts.
                getSettingPresenter().attachView(this);
                androidx.appcompat.widget.SwitchCompat dailySwitch = findViewById(
                        ViewIds.dailyNotificationSwitch);

                // Reads the state back from the view rather than using aBoolean; the two are equal
                // inside this callback.
                Boolean dailyNotificationSwitchStatus = dailySwitch.isChecked();

                Switch buyNotificationSwitch = findViewById(ViewIds.buyNotificationSwitch);

                Boolean buyNotificationSwitchStatus = buyNotificationSwitch.isChecked();

                Switch sellNotificationSwitch = findViewById(ViewIds.sellNotificationSwitch);

                Boolean sellNotificationSwitchStatus = sellNotificationSwitch.isChecked();

                getSettingPresenter().saveDailyNotification(dailyNotificationSwitchStatus, buyNotificationSwitchStatus, sellNotificationSwitchStatus);
            });
        }
    }

    /**
     * Each switch re-reads the stored Profile. With no profile every switch is set off and the
     * security label reads Tambah. The Unit return value is ignored by onCreate.
     */
    @SuppressLint("SetTextI18n")
    public final Unit bindProfileSettings() {
        Switch buyNotificationSwitch = findViewById(ViewIds.buyNotificationSwitch);

        if (buyNotificationSwitch != null) {
            Profile currentProfile = AppPreferences.getProfile();
            boolean isBuyNotificationStatus =
                    currentProfile != null && currentProfile.isDailyNotificationStatusBuy();
            buyNotificationSwitch.setChecked(isBuyNotificationStatus);
        }

        Switch sellNotificationSwitch = findViewById(ViewIds.sellNotificationSwitch);

        if (sellNotificationSwitch != null) {
            Profile currentProfile = AppPreferences.getProfile();
            boolean isSellNotificationStatus =
                    currentProfile != null && currentProfile.isDailyNotificationStatusSell();
            sellNotificationSwitch.setChecked(isSellNotificationStatus);
        }

        androidx.appcompat.widget.SwitchCompat dailyNotificationSwitch = findViewById(
                ViewIds.dailyNotificationSwitch);

        if (dailyNotificationSwitch != null) {
            Profile currentProfile = AppPreferences.getProfile();
            boolean isDailyNotificationStatus =
                    currentProfile != null && currentProfile.isDailyNotificationStatus();
            dailyNotificationSwitch.setChecked(isDailyNotificationStatus);
        }

        final Profile currentProfile = AppPreferences.getProfile();

        final Boolean hasSecurityQuestionAnswer;

        CharSequence securityQuestionAnswer =
                currentProfile == null ? null : currentProfile.getSecurityQuestionAnswer();
        // True when the stored answer is null or empty, which selects the label Tambah; any
        // non-empty answer selects Ganti. A profile whose answer is "" therefore shows Tambah.
        hasSecurityQuestionAnswer =
                securityQuestionAnswer == null || securityQuestionAnswer.length() == 0;

        if (hasSecurityQuestionAnswer) {
            TextView securityQuestionText = findViewById(ViewIds.securityQuestionText);
            if (securityQuestionText != null) {
                securityQuestionText.setText("Tambah");
            }
        } else {
            TextView securityQuestionText = findViewById(ViewIds.securityQuestionText);
            if (securityQuestionText != null) {
                securityQuestionText.setText("Ganti");
            }
        }

        return Unit.INSTANCE;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Home (up) hides the keyboard and closes the screen. Every item returns true, so any other
     * menu item is also reported as handled without calling super.
     */
    @Override public boolean onOptionsItemSelected(final MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
        }
        return true;
    }

    /**
     * code is unboxed to int for showErrorDialog, so it must not be null.
     */
    @Override
    public void showMessage(String response, Integer code, String responseMessage) {
        showErrorDialog(response, code, responseMessage);
    }


    /**
     * Each resume hands this activity to DialogActivity's expiry-prompt scheduling.
     * onUserInteraction reschedules it on every touch or key event, and onStop reports the pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        scheduleExpiredPrompt(this);
        trackScreen("Pengaturan (SettingActivity)");
    }

    @Override
    public void onUserInteraction() {
        rescheduleExpiredPrompt(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        onActivityPaused(this);
    }

    /**
     * Called by SettingPresenter after the server accepts an update, so the stored Profile only
     * changes after a successful save. A switch that cannot be found counts as off.
     */
    @Override
    public void saveNotificationSettings() {
        Profile profile = AppPreferences.getProfile();

        if (profile != null) {
            SwitchCompat dailyNotificationSwitch = findViewById(ViewIds.dailyNotificationSwitch);
            profile.setDailyNotificationStatus(
                    dailyNotificationSwitch != null && dailyNotificationSwitch.isChecked());
        }

        if (profile != null) {
            Switch buyNotificationSwitch = findViewById(ViewIds.buyNotificationSwitch);
            profile.setDailyNotificationStatusBuy(
                    buyNotificationSwitch != null && buyNotificationSwitch.isChecked());
        }

        if (profile != null) {
            Switch sellNotificationSwitch = findViewById(ViewIds.sellNotificationSwitch);
            profile.setDailyNotificationStatusSell(
                    sellNotificationSwitch != null && sellNotificationSwitch.isChecked());
        }

        // With no stored profile nothing is copied, and setProfile receives null.
        AppPreferences.setProfile(profile);
    }

    @Override
    public void showLoading() {
        // Requires onCreate to have created progressDialog.
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Skipped once the activity is finishing or destroyed, when the dialog's window may
        // already be gone and dismissing it can fail.
        if (!isFinishing() && !isDestroyed()) {
            if(progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Closes any loading dialog first, then attaches this activity to GeneralPresenter before
     * using it. loadIcons receives the message and a detail string; for example, code 500 with
     * "Server Error" gives "(500) Server Error".
     */
    public void showErrorDialog(String message, int code, String responseMessage) {
        hideLoading();
        getMGeneralPresenter().attachView(this);

        getMGeneralPresenter().loadIcons(message, "(" + code + ")" + " " + responseMessage);

        // A 401 code opens the expired-token dialog, whose close callback only records a tracking
        // event. Every other code opens the information dialog with the three singleton callbacks.
        if (code == 401) {
            getMGeneralPresenter().showExpiredTokenDialog(
                    this,
                    message,
                    new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            trackEvent("VerivyActivity", "Click", "Button Close Force Logout");
                            return Unit.INSTANCE;
                        }
                    }
            );
        } else {
            getMGeneralPresenter().showInformationDialog(
                    this,
                    message,
                    null,
                    null,
                    1,
                    DismissDialogAction.INSTANCE,
                    DismissDialogCancelAction.INSTANCE,
                    NoOpDialogAction.INSTANCE,
                    false,
                    null,
                    null,
                    null
            );
        }
    }

}
