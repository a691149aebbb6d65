/*
 * Shows the ID-card photo guidance screen: onCreate sets the layout, injects both presenters
 * through the activity component, builds a non-cancelable progress dialog and then wires the
 * views. The upload button logs three analytics events and opens the ID-card capture activity,
 * either at once when camera permission is held or after a Dexter request, with an information
 * dialog on denial. showMessage reports errors through the general presenter and switches to an
 * expired-token dialog for code 401. scheduleExpiredPrompt runs on resume, rescheduleExpiredPrompt
 * on every user interaction and onActivityPaused on stop.
 */
package com.lanraren.apps.ui.activity_warning_ocr;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.ui.activity_capture_idcard.ActivityCaptureIDCard;
import com.lanraren.apps.util.UtilExtensionsKt;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WarningOCRActivity extends DialogActivity implements MvpView {

    /**
     * Public so the members injector can assign it; it stays null until the inject call in
     * onCreate.
     */
    public WarningOCRPresenter warningOCRPresenter;

    public GeneralPresenter generalPresenter;

    public GeneralPresenter getGeneralPresenter() {
        return generalPresenter;
    }

    public WarningOCRPresenter getWarningOCRPresenter() {
        return warningOCRPresenter;
    }

    @Override
    public void onUserInteraction() {
        // Each touch or key interaction calls rescheduleExpiredPrompt, while onResume uses
        // scheduleExpiredPrompt.
        rescheduleExpiredPrompt(this);
    }

    private void logUploadAnalytics() {
        // each event builds its property map from the stored profile's email
        Profile profile = AppPreferences.getProfile();
        // When no profile is stored, the pair carries a null email instead of failing.
        getGeneralPresenter().logMoEngageEvent("ForgeryOCR - Upload KTP", CollectionsKt.listOf(new Pair<>("email", profile != null ? profile.getEmail() : null)), this);

        Profile tokenProfile = AppPreferences.getProfile();
        // The event token is passed unchanged, and the profile is read again rather than reused.
        getGeneralPresenter().trackAdjustEvent("nlb5sc", CollectionsKt.listOf(new Pair<>("email", tokenProfile != null ? tokenProfile.getEmail() : null)), this);

        // The Firebase call takes a Bundle rather than a pair list, so the email goes in as a
        // string extra, possibly null.
        Bundle params = new Bundle();
        Profile bundleProfile = AppPreferences.getProfile();
        params.putString("email", bundleProfile != null ? bundleProfile.getEmail() : null);
        getGeneralPresenter().logFirebaseEvent(this, "ForgeryOCR_UploadKTP", params);
    }

    private void requestCameraAndCapture() {
        // If the permission is already held, the capture screen opens and Dexter is never started.
        boolean granted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            Intent intent = new Intent(this, ActivityCaptureIDCard.class);
            startActivity(intent);
            return;
        }

        // check() starts the request, and the listener below opens the same capture activity on
        // grant.
        Dexter.withContext(this).withPermission(Manifest.permission.CAMERA).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse r) {
                Intent intent = new Intent(WarningOCRActivity.this, ActivityCaptureIDCard.class);
                startActivity(intent);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse r) {
                // On denial the user stays on this screen; of the three handlers, the first
                // dismisses the dialog and the other two do nothing.
                getGeneralPresenter().showInformationDialog(WarningOCRActivity.this, "Pastikan kamu memberikan izin akses kamera untuk aplikasi Kilau.", null, null, 1, PermissionDeniedDismissHandler.INSTANCE, PermissionDeniedNoOpCancelHandler.INSTANCE, PermissionDeniedNoOpCloseHandler.INSTANCE, false, null, null, null);
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                // Continuing without showing a rationale lets the request go on straight to the
                // system prompt.
                token.continuePermissionRequest();
            }
        }).check();
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleExpiredPrompt(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the loading dialog so it is not left showing once the activity is off screen.
        hideLoading();
        onActivityPaused(this);
    }

    @Override
    public void showMessage(String title, Integer error_code, String message) {
        hideLoading();

        // The view is attached before loadIcons and the dialogs run, so the presenter has this
        // activity as its view.
        getGeneralPresenter().attachView(this);

        // The code is put in parentheses before the message, so code 500 with message "Timeout"
        // gives "(500) Timeout", and a null code gives "(null) Timeout".
        getGeneralPresenter().loadIcons(title, "(" + error_code + ") " + message);

        // The null check comes before unboxing, so a null code reaches the plain information
        // dialog instead of throwing.
        if (error_code != null && error_code == 401) {
            getGeneralPresenter().showExpiredTokenDialog(this, title, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Runs when the expired-token dialog's close action fires, recording a
                    // tracking event for that button.
                    trackEvent("WarningKYCActivity", "Click", "Button Close Force Logout");
                    return Unit.INSTANCE;
                }
            });
        } else {
            // For any code other than 401, the handlers are dismiss, dismiss and no-op.
            getGeneralPresenter().showInformationDialog(this, title, null, null, 1, CloseDialogHandler.INSTANCE, DismissDialogHandler.INSTANCE, NoOpDialogHandler.INSTANCE, false, null, null, null);
        }
    }

    private ProgressDialog progressDialog;

    @Override
    public void showLoading() {
        // Before onCreate builds the dialog this field is null, so showLoading then does nothing.
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Dismiss is not attempted once the activity is finishing or destroyed.
        if (!this.isFinishing() && !this.isDestroyed()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    public void initViews() {
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        // The support action bar is fetched again for each setting, and each setting is skipped if
        // it is null.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        ActionBar homeActionBar = getSupportActionBar();
        if (homeActionBar != null) {
            homeActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar upActionBar = getSupportActionBar();
        if (upActionBar != null) {
            upActionBar.setDisplayShowHomeEnabled(true);
        }

        TextView tvToolbarTitle = findViewById(ViewIds.toolbarTitle);
        if (tvToolbarTitle != null) {
            tvToolbarTitle.setText("Foto KTP");
        }

        // This uses the injected presenter, so initViews must run after the inject call in
        // onCreate.
        warningOCRPresenter.attachView(this);

        TextView tvGuide1 = findViewById(ViewIds.tvGuide1);
        // setHtmlText renders the markup, giving a colored check-mark entity followed by the
        // guidance sentence.
        UtilExtensionsKt.setHtmlText(tvGuide1, "<span><span style='color: #35AA4B;'>&#10004;&nbsp;</span>KTP asli milik pribadi, bukan fotokopi</span>");

        TextView tvGuide2 = findViewById(ViewIds.tvGuide2);
        UtilExtensionsKt.setHtmlText(tvGuide2, "<span><span style='color: #35AA4B;'>&#10004;&nbsp;</span>Dilakukan di tempat yang terang</span>");

        TextView tvGuide3 = findViewById(ViewIds.tvGuide3);
        UtilExtensionsKt.setHtmlText(tvGuide3, "<span><span style='color: #35AA4B;'>&#10004;&nbsp;</span>Terlihat jelas, tidak buram, dan tidak ada pantulan</span>");

        Button btnUpload = findViewById(ViewIds.btnUpload);
        if (btnUpload != null) {
            // Analytics are logged on every click, before the permission result and whatever that
            // result is.
            btnUpload.setOnClickListener(view -> {
                logUploadAnalytics();
                requestCameraAndCapture();
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning_ocr);

        // Injection must come before initViews, which calls attachView on warningOCRPresenter.
        getActivityComponent().inject(this);

        // The dialog is built here once; showLoading and hideLoading reuse this instance.
        progressDialog = new ProgressDialog(this);
        if (progressDialog != null) {
            progressDialog.setMessage("Loading...");
        }
        // Non-cancelable, so the user cannot close it with back or outside taps, and it closes
        // through hideLoading.
        if (progressDialog != null)
            progressDialog.setCancelable(false);

        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Up navigation hides the keyboard and finishes; other items are still reported as handled
        // with no action.
        if (id == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
        }

        return true;
    }

}
