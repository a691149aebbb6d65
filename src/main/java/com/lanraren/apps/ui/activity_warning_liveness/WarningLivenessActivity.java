/*
 * Shows the selfie guidance screen and drives the liveness flow. A button click logs analytics and
 * asks WarningLivenessPresenter for the liveness limit. onLimitResult then either requests camera
 * permission and opens ActivityCaptureSelfie, or fetches a license, and onLicenseResult starts the
 * SDK's LivenessActivity when the license check returns SUCCESS. onActivityResult stores the SDK
 * bitmap and opens ActivityLivenessPreview on success, or sends an error log through the presenter
 * on failure, and then finishes. Both back press and the toolbar item route to an exit
 * confirmation that can return to MainActivity.
 */
package com.lanraren.apps.ui.activity_warning_liveness;

import ai.advance.liveness.lib.CameraType;
import ai.advance.liveness.lib.GuardianLivenessDetectionSDK;
import ai.advance.liveness.lib.LivenessResult;
import ai.advance.liveness.sdk.activity.LivenessActivity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.kyc.LimitLivenessResponse;
import com.lanraren.apps.data.model.kyc.LivenessLicenseResponse;
import com.lanraren.apps.data.model.kyc.PostLivenessErrorLog;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_capture_selfie.ActivityCaptureSelfie;
import com.lanraren.apps.ui.activity_liveness_preview.ActivityLivenessPreview;
import com.lanraren.apps.ui.main.MainActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WarningLivenessActivity extends DialogActivity implements WarningLivenessView {
    /**
     * Written by WarningLivenessActivityMembersInjector and read only through
     * getWarningLivenessPresenter, which throws while this is still null.
     */
    public WarningLivenessPresenter warningLivenessPresenter;
    /**
     * Written by the members injector and read through getGeneralPresenter, which throws while
     * this is null.
     */
    public GeneralPresenter generalPresenter;
    /**
     * Created in setupViews and null before then, so showLoading and hideLoading both check it for
     * null first.
     */
    private ProgressDialog progressDialog;
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only delegates to the private constructor. The marker argument is ignored, and the field
         * above passes null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Returns the injected presenter, or throws Kotlin's uninitialized-property exception when
     * injection has not run yet. Any call before the inject step in onCreate therefore fails
     * instead of returning null.
     */
    public final WarningLivenessPresenter getWarningLivenessPresenter() {
        WarningLivenessPresenter warningLivenessPresenter = this.warningLivenessPresenter;
        if (warningLivenessPresenter != null) {
            return warningLivenessPresenter;
        }
        // throwUninitializedPropertyAccessException always throws. The throw null after it only
        // gives the method a terminating statement.
        Intrinsics.throwUninitializedPropertyAccessException("mWarningLivenessPresenter");
        throw null;
    }

    /**
     * Same guard as getWarningLivenessPresenter: the call throws until the injector has set the
     * field.
     */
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
        // The order matters. The layout must be set before the view lookups, and injection must
        // happen before setupViews, because setupViews calls
        // getWarningLivenessPresenter().attachView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning_liveness);
        getActivityComponent().inject(this);
        registerBackPressCallback();
        setupViews();
    }

    /**
     * The callback is tied to this activity's lifecycle and enabled from the start. A system back
     * press therefore shows the exit confirmation instead of finishing the activity directly.
     */
    private final void registerBackPressCallback() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                WarningLivenessActivity.handleBackPress(WarningLivenessActivity.this);
            }
        });
    }

    /**
     * Static bridge so the anonymous back callback can reach the private showExitConfirmation.
     */
    public static final void handleBackPress(WarningLivenessActivity warningLivenessActivity) {
        warningLivenessActivity.showExitConfirmation();
    }

    /**
     * Sets up the toolbar, the loading dialog, presenter attachment, the guide texts and the
     * upload button. It relies on the content view and injected presenters already being in place.
     */
    public final void setupViews() {
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        // Each checkNotNull throws if the activity has no support action bar at this point, so the
        // toolbar lookup above must succeed.
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayShowTitleEnabled(false);
        ActionBar upActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(upActionBar);
        upActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar homeActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(homeActionBar);
        homeActionBar.setDisplayShowHomeEnabled(true);
        // The non-cancelable dialog keeps the user from dismissing the spinner while a presenter
        // request runs. hideLoading closes it.
        this.progressDialog = new ProgressDialog(this);
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.setMessage("Loading...");
        }
        ProgressDialog cancelableDialog = this.progressDialog;
        if (cancelableDialog != null) {
            cancelableDialog.setCancelable(false);
        }
        // Attaches this activity as the presenter's view. The presenter's request methods call
        // checkAttached and getView, so the button handler depends on this step.
        getWarningLivenessPresenter().attachView(this);
        TextView textView = findViewById(ViewIds.tvToolbarTitle);
        if (textView != null) {
            textView.setText("Foto Selfie");
        }
        // Each guide view must exist: a null lookup throws in checkNotNullExpressionValue before
        // setHtmlText runs. Each text is HTML with a colored check-mark prefix.
        TextView tvGuide1 = findViewById(ViewIds.tvGuide1);
        Intrinsics.checkNotNullExpressionValue(tvGuide1, "tvGuide1");
        UtilExtensionsKt.setHtmlText(tvGuide1, "<span><span style='color: #35AA4B;'>&#10004;&nbsp;</span>Wajah tidak tertutup rambut, kacamata, atau masker</span>");
        TextView tvGuide2 = findViewById(ViewIds.tvGuide2);
        Intrinsics.checkNotNullExpressionValue(tvGuide2, "tvGuide2");
        UtilExtensionsKt.setHtmlText(tvGuide2, "<span><span style='color: #35AA4B;'>&#10004;&nbsp;</span>Dilakukan di tempat yang terang</span>");
        TextView tvGuide3 = findViewById(ViewIds.tvGuide3);
        Intrinsics.checkNotNullExpressionValue(tvGuide3, "tvGuide3");
        UtilExtensionsKt.setHtmlText(tvGuide3, "<span><span style='color: #35AA4B;'>&#10004;&nbsp;</span>Terlihat jelas, tidak terpotong, dan tidak buram</span>");
        // The click goes through onSelfieButtonClick, which starts the limit check.
        Button button = findViewById(ViewIds.btnUploadSelfie);
        if (button != null) {
            button.setOnClickListener(view -> onSelfieButtonClick(this, view));
        }
    }

    /**
     * Logs the upload event first, then asks the presenter for the limit. The flow continues in
     * onLimitResult once the response arrives.
     */
    private static final void onSelfieButtonClick(WarningLivenessActivity warningLivenessActivity, View it) {
        Intrinsics.checkNotNullParameter(warningLivenessActivity, "this$0");
        warningLivenessActivity.trackSelfieUpload();
        warningLivenessActivity.getWarningLivenessPresenter().checkLimit();
    }

    /**
     * Requests CAMERA through Dexter. A grant opens ActivityCaptureSelfie. A denial shows an
     * inline alert on the outer layout that asks the user to enable the permission in device
     * settings.
     */
    private final void requestCameraPermission() {
        Dexter.withContext(this).withPermission("android.permission.CAMERA").withListener(new PermissionListener() {
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                WarningLivenessActivity activity = WarningLivenessActivity.this;
                RelativeLayout layout = activity.findViewById(ViewIds.rlOuterWarningKYC);
                Intrinsics.checkNotNullExpressionValue(layout, "rlOuterWarningKYC");
                activity.showInlineAlert(layout, "Berikan izin aplikasi pada pengaturan device kamu.");
            }

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                WarningLivenessActivity.this.startActivity(new Intent(WarningLivenessActivity.this,
                        ActivityCaptureSelfie.class));
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                Intrinsics.checkNotNullParameter(permission, "permission");
                Intrinsics.checkNotNullParameter(token, "token");
                // Continues the request without a custom rationale, so the system prompt can show
                // again.
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Sends one upload event, each carrying the profile email, through logMoEngageEvent,
     * trackAdjustEvent and logFirebaseEvent. The profile is read again for each event, and when
     * none is stored the email value is null rather than an exception.
     */
    private final void trackSelfieUpload() {
        GeneralPresenter generalPresenter = getGeneralPresenter();
        Pair[] emailPairs = new Pair[1];
        String str = "email";
        Profile profile = AppPreferences.getProfile();
        emailPairs[0] = new Pair<>(str, profile == null ? null : profile.getEmail());
        generalPresenter.logMoEngageEvent("Liveness - Upload Selfie", CollectionsKt.arrayListOf(emailPairs), this);
        GeneralPresenter adjustPresenter = getGeneralPresenter();
        Pair[] adjustPairs = new Pair[1];
        String adjustKey = "email";
        Profile adjustProfile = AppPreferences.getProfile();
        adjustPairs[0] = new Pair<>(adjustKey, adjustProfile == null ? null : adjustProfile.getEmail());
        adjustPresenter.trackAdjustEvent("hixyvt", CollectionsKt.arrayListOf(adjustPairs), this);
        GeneralPresenter firebasePresenter = getGeneralPresenter();
        Bundle params = new Bundle();
        Profile firebaseProfile = AppPreferences.getProfile();
        params.putString("email", firebaseProfile == null ? null : firebaseProfile.getEmail());
        Unit unit = Unit.INSTANCE;
        firebasePresenter.logFirebaseEvent(this, "PengecekanSelfie_UploadSelfie", params);
    }

    /**
     * Logs the exit event through the same three logging methods, then shows a confirm/cancel
     * prompt with a title and a warning that verification restarts from the beginning.
     */
    private final void showExitConfirmation() {
        GeneralPresenter generalPresenter = getGeneralPresenter();
        Pair[] emailPairs = new Pair[1];
        String str = "email";
        Profile profile = AppPreferences.getProfile();
        emailPairs[0] = new Pair<>(str, profile == null ? null : profile.getEmail());
        generalPresenter.logMoEngageEvent("Keluar Sesi KYC - Foto Selfie", CollectionsKt.arrayListOf(emailPairs), this);
        GeneralPresenter adjustPresenter = getGeneralPresenter();
        Pair[] adjustPairs = new Pair[1];
        String adjustKey = "email";
        Profile adjustProfile = AppPreferences.getProfile();
        // Unlike the other two events, this value goes through String.valueOf. With no stored
        // profile, the Adjust pair carries the text "null" rather than a null value.
        adjustPairs[0] = new Pair<>(adjustKey, String.valueOf(adjustProfile == null ? null : adjustProfile.getEmail()));
        adjustPresenter.trackAdjustEvent("m7zvdo", CollectionsKt.arrayListOf(adjustPairs), this);
        GeneralPresenter firebasePresenter = getGeneralPresenter();
        Bundle params = new Bundle();
        Profile firebaseProfile = AppPreferences.getProfile();
        params.putString("email", firebaseProfile == null ? null : firebaseProfile.getEmail());
        Unit unit = Unit.INSTANCE;
        firebasePresenter.logFirebaseEvent(this, "KeluarSesiKYC_FotoSelfie", params);
        // ExitConfirmCallback leaves for MainActivity and finishes this screen, while
        // ExitDismissDialogCallback only dismisses the prompt. Which button triggers which
        // callback is decided inside showInformationDialog.
        getGeneralPresenter().showInformationDialog(this, "Jika keluar, kamu harus mengulang proses verifikasi data diri dari awal", "Ya", "Tidak", 2, new ExitConfirmCallback(this), ExitDismissDialogCallback.INSTANCE, ExitNoOpDialogCallback.INSTANCE, false, null, "Apakah kamu yakin ingin keluar?", null);
    }

    /**
     * Sets the SDK's static options before launching LivenessActivity: front camera, SDK-handled
     * camera permission, a 30000 ms (30 s) action timeout and a result picture size of 300.
     */
    private final void startLivenessCheck() {
        Intent intent = new Intent(this, LivenessActivity.class);
        GuardianLivenessDetectionSDK.setCameraType(CameraType.FRONT);
        GuardianLivenessDetectionSDK.letSDKHandleCameraPermission();
        GuardianLivenessDetectionSDK.setActionTimeoutMills(30000L);
        GuardianLivenessDetectionSDK.setResultPictureSize(300);
        Profile profile = AppPreferences.getProfile();
        b.a.e.a.a(profile == null ? null : profile.getEmail());
        // Request code 1 is the only code onActivityResult acts on.
        startActivityForResult(intent, 1);
    }

    /**
     * Hides the spinner first so it does not sit behind the dialog, then attaches this view to the
     * general presenter before calling loadIcons and the dialog helpers.
     */
    @Override
    public void showMessage(String message, Integer code, String errorDetail) {
        hideLoading();
        getGeneralPresenter().attachView(this);
        // For example, code 500 with detail "timeout" gives "(500) timeout". A null code gives
        // "(null) timeout".
        getGeneralPresenter().loadIcons(message, "(" + code + ") " + errorDetail);
        // A null code counts as non-401 and gets the generic dismissable dialog. Only 401 gets the
        // expired-token dialog.
        if (code == null || code.intValue() != 401) {
            getGeneralPresenter().showInformationDialog(this, message, null, null, 1, ErrorDismissDialogCallback.INSTANCE, ErrorDismissDialogNeutralCallback.INSTANCE, ErrorNoOpDialogCallback.INSTANCE, false, null, null, null);
            return;
        }
        getGeneralPresenter().showExpiredTokenDialog(this, message, new ForceLogoutCallback(this));
    }

    /**
     * Zero-argument callback for the expired-token dialog. It only records a click event through
     * trackEvent, under the screen label WarningKYCActivity.
     */
    private static final class ForceLogoutCallback extends Lambda implements Function0 {
        final WarningLivenessActivity activity;

        ForceLogoutCallback(WarningLivenessActivity warningLivenessActivity) {
            super(0);
            this.activity = warningLivenessActivity;
        }

        private final void invokeAction() {
            this.activity.trackEvent("WarningKYCActivity", "Click", "Button Close Force Logout");
        }

        @Override
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }
    }

    /**
     * Called after the error-log upload succeeds. The response message is not used, and the intent
     * carries no liveness id extra.
     */
    @Override
    public void openLivenessPreviewAfterUpload(String responseMessage) {
        startActivity(new Intent(this, ActivityLivenessPreview.class));
    }

    @Override
    public void showLoading() {
        // Does nothing if setupViews has not yet created the dialog.
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing before setupViews. Every presenter request calls this from doFinally, so
        // the dialog closes on success, error and dispose.
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Called when the error-log upload fails, with the error's localized message as the argument.
     * That argument is not used, and the same preview screen opens as on success.
     */
    @Override
    public void openLivenessPreview(String livenessId) {
        startActivity(new Intent(this, ActivityLivenessPreview.class));
    }

    @Override
    public void onLimitResult(LimitLivenessResponse response) {
        boolean z = true;
        // Only an explicit TRUE isLimit takes the camera-permission path. A null response, a null
        // flag or FALSE all go to fetchLicense and the SDK flow.
        if (response == null || !Intrinsics.areEqual(response.isLimit(), Boolean.TRUE)) {
            z = false;
        }
        if (z) {
            requestCameraPermission();
        } else {
            getWarningLivenessPresenter().fetchLicense();
        }
    }

    @Override
    public void onLicenseResult(LivenessLicenseResponse response) {
        String validation;
        // A null response passes a null license to checkLicense.
        if (response == null) {
            validation = null;
        } else {
            validation = response.getLicense();
        }
        String status = GuardianLivenessDetectionSDK.checkLicense(validation);
        Log.d("LICENSE_CHECK", status);
        // Only the exact status "SUCCESS" starts the SDK. Any other status is logged and shows a
        // retry dialog that uses the License callbacks.
        if (Intrinsics.areEqual(status, "SUCCESS")) {
            startLivenessCheck();
            return;
        }
        Log.d("ERROR", "ERROR_LICENSE");
        getGeneralPresenter().showInformationDialog(this, "Terjadi Kesalahan, silakan coba kembali.", null, null, 1, LicenseDismissDialogCallback.INSTANCE, LicenseNoOpDialogCallback.INSTANCE, LicenseNoOpDialogNeutralCallback.INSTANCE, false, null, null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK for request code 1. A canceled result or another code leaves this
        // activity open.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (LivenessResult.isSuccess()) {
                Bitmap bitmap = LivenessResult.getLivenessBitmap();
                // Throws if the SDK reports success but returns no bitmap.
                Intrinsics.checkNotNullExpressionValue(bitmap, "getLivenessBitmap()");
                // The bitmap is kept in AppPreferences. The preview intent itself carries only the
                // liveness id extra.
                AppPreferences.setLivenessPhoto(bitmap);
                startActivity(new Intent(this, ActivityLivenessPreview.class).putExtra("liveness_id", LivenessResult.getLivenessId()));
            } else {
                // On SDK failure, the error message and code go to the presenter's sendErrorLog.
                // Its success and failure callbacks both open ActivityLivenessPreview.
                WarningLivenessPresenter warningLivenessPresenter = getWarningLivenessPresenter();
                String errorCode = LivenessResult.getErrorCode();
                String errorMessage = LivenessResult.getErrorMsg();
                warningLivenessPresenter.sendErrorLog(new PostLivenessErrorLog(errorMessage, errorCode));
            }
            // Runs in both branches, so this screen finishes whenever the SDK returns OK for
            // request code 1.
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the item with this id hides the keyboard and shows the exit prompt. Every item
        // returns true, which marks it as handled.
        if (item.getItemId() == 16908332) {
            AppUtils.hideKeyboard(this);
            showExitConfirmation();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume calls the inherited scheduleExpiredPrompt. onStop and onUserInteraction
        // below pair with it through onActivityPaused and rescheduleExpiredPrompt.
        scheduleExpiredPrompt(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        onActivityPaused(this);
    }

    @Override
    public void onUserInteraction() {
        rescheduleExpiredPrompt(this);
    }

    /**
     * Confirm action of the exit prompt. It dismisses a non-null dialog, starts MainActivity and
     * finishes this activity, so the selfie step is abandoned.
     */
    private static final class ExitConfirmCallback extends Lambda implements Function1 {
        final WarningLivenessActivity activity;

        ExitConfirmCallback(WarningLivenessActivity warningLivenessActivity) {
            super(1);
            this.activity = warningLivenessActivity;
        }

        private final void dismissDialog(Dialog dialogInterface) {
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
            this.activity.startActivity(new Intent(this.activity, MainActivity.class));
            this.activity.finish();
        }

        @Override
        public Object invoke(Object obj) {
            // The raw argument is cast to Dialog, so a non-Dialog value throws ClassCastException.
            dismissDialog((Dialog) obj);
            return Unit.INSTANCE;
        }
    }
}
