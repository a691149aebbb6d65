/*
 * Shows the outcome of a face liveness capture and drives the steps that follow it. initViews
 * branches on the liveness_id extra. With a non-empty id, it shows the captured photo and a
 * continue button. Without one, it asks the presenter for the liveness limit and shows a retake
 * button whose handler is bound later by showLivenessLimit. Retake either requests camera
 * permission and opens ActivityCaptureSelfie, or fetches a license that showLicense checks before
 * startLivenessCapture launches the SDK screen, whose result arrives in onActivityResult.
 * Submitting fetches the compare limit; showCompareLimit then shows a limit dialog or sends a
 * compare payload, and navigateToUserLiveness forwards compareResult and compareLimit to the
 * result screen.
 */
package com.lanraren.apps.ui.activity_liveness_preview;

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
import android.widget.ImageView;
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
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.kyc.CompareLimitResponse;
import com.lanraren.apps.data.model.kyc.LimitLivenessResponse;
import com.lanraren.apps.data.model.kyc.LivenessLicenseResponse;
import com.lanraren.apps.data.model.kyc.PhotosCompareResponse;
import com.lanraren.apps.data.model.kyc.PostComparePhotos;
import com.lanraren.apps.data.model.kyc.PostLivenessErrorLog;
import com.lanraren.apps.data.model.tnc.TncListResponse;
import com.lanraren.apps.ui.activity_capture_selfie.ActivityCaptureSelfie;
import com.lanraren.apps.ui.activity_liveness_result.UserLivenessActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.ui.main.MainActivity;
import com.lanraren.apps.util.UiUtils;
import com.lanraren.apps.util.UtilExtensionsKt;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Acts as the PreviewView for LivenessPreviewPresenter, which is attached in initViews and
 * detached in onDestroy.
 */
public final class ActivityLivenessPreview extends DialogActivity implements PreviewView {

    public static final Companion Companion = new Companion(null);

    /**
     * Both presenters are filled by getActivityComponent().inject(this) in onCreate; their getters
     * throw if read before that, so injection must come before initViews.
     */
    public GeneralPresenter mGeneralPresenter;
    public LivenessPreviewPresenter mLivenessPreviewPresenter;
    private ProgressDialog progressDialog;
    /**
     * Copied from the liveness_id intent extra, and only when that extra is non-empty.
     */
    private String livenessId;
    /**
     * Data part of the latest photo-compare response, or null when the response or its data is
     * null; it is kept even when not verified so navigation can forward it.
     */
    private PhotosCompareResponse compareResult;
    /**
     * Latest compare-limit response, stored by showCompareLimit and showCompareLimitResult before
     * navigation can use it.
     */
    private CompareLimitResponse compareLimit;

    /**
     * The id sent is read from the SDK's LivenessResult, not from the livenessId field; finish
     * removes this screen so back from the result screen does not land here.
     */
    private void navigateToUserLiveness() {
        startActivity(new Intent(this, UserLivenessActivity.class)
                .putExtra("liveness_id", LivenessResult.getLivenessId())
                .putExtra("compare_result", compareResult)
                .putExtra("limit_compare", compareLimit));
        finish();
    }

    private void registerBackPressHandler() {
        // The callback is enabled from the start and tied to this activity's lifecycle, so system
        // back always goes through the exit confirmation instead of closing the screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showExitDialog();
            }
        });
    }

    /**
     * Bound when the screen opens with a liveness id; the submit event is logged before the
     * compare-limit request starts.
     */
    private static final void onContinueClicked(ActivityLivenessPreview activityLivenessPreview, View it) {
        Intrinsics.checkNotNullParameter(activityLivenessPreview, "this$0");
        activityLivenessPreview.logSubmitSelfieLiveness();
        activityLivenessPreview.getLivenessPreviewPresenter().fetchCompareLimit();
    }

    /**
     * Same two steps as onContinueClicked, bound after a new capture succeeds in onActivityResult.
     */
    private static final void onSaveClicked(ActivityLivenessPreview activityLivenessPreview, View it) {
        Intrinsics.checkNotNullParameter(activityLivenessPreview, "this$0");
        activityLivenessPreview.logSubmitSelfieLiveness();
        activityLivenessPreview.getLivenessPreviewPresenter().fetchCompareLimit();
    }

    /**
     * The response is the one captured when showLivenessLimit bound this handler.
     */
    private static final void onRetryClicked(ActivityLivenessPreview activityLivenessPreview,
                                             LimitLivenessResponse limitLivenessResponse,
                                             View it) {
        Intrinsics.checkNotNullParameter(activityLivenessPreview, "this$0");
        // A null response yields a null flag, which fails the TRUE check below and so leads to a
        // license fetch, just as an explicit false does.
        Boolean limitFlag = limitLivenessResponse != null ? limitLivenessResponse.isLimit() : null;

        if (Intrinsics.areEqual(limitFlag, Boolean.TRUE)) {
            // Only an explicit true flag takes this path, which opens ActivityCaptureSelfie after
            // permission instead of the SDK capture flow.
            activityLivenessPreview.requestCameraPermission();
        } else {
            activityLivenessPreview.getLivenessPreviewPresenter().fetchLicense();
        }
    }

    private void requestCameraPermission() {
        // Dexter reports the result through the listener below; check() starts the request.
        Dexter.withContext(this)
                .withPermission("android.permission.CAMERA")
                .withListener(new PermissionListener() {

                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        // Granting opens ActivityCaptureSelfie; this screen stays in the back
                        // stack underneath.
                        startActivity(new Intent(ActivityLivenessPreview.this, ActivityCaptureSelfie.class));
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(
                            PermissionRequest permission,
                            PermissionToken token) {
                        Intrinsics.checkNotNullParameter(permission, "permission");
                        Intrinsics.checkNotNullParameter(token, "token");
                        // Continuing the request lets the system permission prompt proceed instead
                        // of showing a separate rationale screen first.
                        token.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        // A denial leaves the user on this screen with an inline warning in the
                        // rlOuterWarningKYC layout.
                        showInlineAlert((RelativeLayout) findViewById(ViewIds.rlOuterWarningKYC),
                                "Berikan izin aplikasi pada pengaturan device kamu.");
                    }
                }).check();
    }

    /**
     * Sends one event to each of three analytics calls on GeneralPresenter; every call reads the
     * profile again, and a missing profile sends a null email.
     */
    private void logExhaustedVerification() {
        Profile profile = AppPreferences.getProfile();
        getGeneralPresenter().logMoEngageEvent(
                "Kesempatan Verifikasi Habis - Face Compare",
                CollectionsKt.arrayListOf(new Pair[]{new Pair<>("email",
                        profile == null ? null : profile.getEmail())}),
                this
        );
        Profile tokenProfile = AppPreferences.getProfile();
        // String.valueOf turns a missing email into the text "null" for this call, while the other
        // two calls receive a real null.
        getGeneralPresenter().trackAdjustEvent(
                "a3ximq",
                CollectionsKt.arrayListOf(new Pair[]{new Pair<>("email",
                        String.valueOf(tokenProfile == null ? null : tokenProfile.getEmail()))}),
                this
        );
        GeneralPresenter presenter = getGeneralPresenter();
        Bundle bundle = new Bundle();
        Profile bundleProfile = AppPreferences.getProfile();
        bundle.putString("email", bundleProfile != null ? bundleProfile.getEmail() : null);
        presenter.logFirebaseEvent(this, "KesempatanVerifikasiHabis_FaceCompare", bundle);
    }

    /**
     * Logged by both submit handlers before fetchCompareLimit.
     */
    private void logSubmitSelfieLiveness() {
        Profile profile = AppPreferences.getProfile();
        getGeneralPresenter().logMoEngageEvent(
                "Liveness - Submit Selfie Liveness",
                CollectionsKt.arrayListOf(new Pair[]{new Pair<>("email",
                        profile == null ? null : profile.getEmail())}),
                this
        );
        Profile tokenProfile = AppPreferences.getProfile();
        // Unlike the matching call in the other two event methods, the email here is not passed
        // through String.valueOf, so a missing profile sends a real null.
        getGeneralPresenter().trackAdjustEvent(
                "l91azh",
                CollectionsKt.arrayListOf(new Pair[]{new Pair<>("email",
                        tokenProfile == null ? null : tokenProfile.getEmail())}),
                this
        );
        GeneralPresenter presenter = getGeneralPresenter();
        Bundle bundle = new Bundle();
        Profile bundleProfile = AppPreferences.getProfile();
        bundle.putString("email", bundleProfile != null ? bundleProfile.getEmail() : null);
        presenter.logFirebaseEvent(this, "Liveness_SubmitSelfieLiveness", bundle);
    }

    /**
     * Reached from system back and from the toolbar home button; it logs the exit event before
     * asking for confirmation.
     */
    private void showExitDialog() {
        Profile profile = AppPreferences.getProfile();
        getGeneralPresenter().logMoEngageEvent(
                "Keluar Sesi KYC - Foto Selfie",
                CollectionsKt.arrayListOf(new Pair[]{new Pair<>("email",
                        profile == null ? null : profile.getEmail())}),
                this
        );
        Profile tokenProfile = AppPreferences.getProfile();
        getGeneralPresenter().trackAdjustEvent(
                "m7zvdo",
                CollectionsKt.arrayListOf(new Pair[]{new Pair<>("email",
                        String.valueOf(tokenProfile == null ? null : tokenProfile.getEmail()))}),
                this
        );
        GeneralPresenter presenter = getGeneralPresenter();
        Bundle bundle = new Bundle();
        Profile bundleProfile = AppPreferences.getProfile();
        bundle.putString("email", bundleProfile != null ? bundleProfile.getEmail() : null);
        presenter.logFirebaseEvent(this, "KeluarSesiKYC_FotoSelfie", bundle);

        // Callback that may receive a null dialog; it dismisses a non-null one, then opens
        // MainActivity and finishes this screen, leaving the verification flow.
        final class ExitToHome extends Lambda implements Function1 {
            ExitToHome() {
                super(1);
            }

            public final void exit(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                startActivity(new Intent(ActivityLivenessPreview.this, MainActivity.class));
                finish();
            }

            @Override
            public Object invoke(Object dialog) {
                exit((Dialog) dialog);
                return Unit.INSTANCE;
            }
        }

        // ExitToHome is passed first, followed by the shared DismissDialogOnExit and
        // NoOpDialogOnExit singletons from this package.
        getGeneralPresenter().showInformationDialog(
                this,
                "Jika keluar, kamu harus mengulang proses verifikasi data diri dari awal",
                "Ya",
                "Tidak",
                2,
                new ExitToHome(),
                DismissDialogOnExit.INSTANCE,
                NoOpDialogOnExit.INSTANCE,
                false, null, "Apakah kamu yakin ingin keluar?", null
        );
    }

    private void startLivenessCapture() {
        Intent intent = new Intent(this, LivenessActivity.class);
        // These settings are static on the SDK, so they are applied on every launch before the
        // capture screen starts.
        GuardianLivenessDetectionSDK.setCameraType(CameraType.FRONT);
        GuardianLivenessDetectionSDK.letSDKHandleCameraPermission();
        // 30000 ms gives the user 30 seconds for each liveness action.
        GuardianLivenessDetectionSDK.setActionTimeoutMills(30000L);
        GuardianLivenessDetectionSDK.setResultPictureSize(300);

        Profile profile = AppPreferences.getProfile();
        b.a.e.a.a(profile == null ? null : profile.getEmail());
        // Request code 1 is the value onActivityResult checks to recognize this SDK result.
        startActivityForResult(intent, 1);
    }

    /**
     * Error path with a code: it hides loading, shows the error through loadIcons, and then picks
     * one of three outcomes.
     */
    @Override
    public void showMessage(String message, Integer errorCode, String description) {
        hideLoading();
        getGeneralPresenter().attachView(this);
        // The code is concatenated as text, so code 500 gives "(500) description" and a null code
        // gives "(null) description".
        getGeneralPresenter().loadIcons(message, "(" + errorCode + ") " + description);

        // errorCode is boxed; checking null first keeps the comparison from unboxing a null and
        // throwing.
        boolean isUnauthorized = errorCode != null && errorCode == 401;

        if (isUnauthorized) {
            // Close callback for the expired-token dialog; it only records a tracking event.
            final class ForceLogoutClose extends Lambda implements Function0 {
                ForceLogoutClose() {
                    super(0);
                }

                public final void onCloseClicked() {
                    trackEvent("WarningKYCActivity", "Click", "Button Close Force Logout");
                }

                @Override
                public Object invoke() {
                    onCloseClicked();
                    return Unit.INSTANCE;
                }
            }

            getGeneralPresenter().showExpiredTokenDialog(
                    this,
                    message,
                    new ForceLogoutClose()
            );
            // A 401 ends handling here, so neither the message check nor the limit refresh runs.
            return;
        }

        boolean isVerifiedMessage = false;
        if (message != null) {
            String normalized = message.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(normalized, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            // The text is already lowercase, so a case-sensitive search for "diverifikasi" still
            // matches any casing of the original message.
            isVerifiedMessage = StringsKt.contains(normalized, "diverifikasi", false);
        }

        // A message containing that word gets a dialog whose action returns to MainActivity; any
        // other non-401 error refreshes the limit instead.
        if (isVerifiedMessage) {
            final class GoToHomeDialog extends Lambda implements Function1 {
                GoToHomeDialog() {
                    super(1);
                }

                public final void goHome(Dialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    startActivity(new Intent(ActivityLivenessPreview.this, MainActivity.class));
                    finish();
                }

                @Override
                public Object invoke(Object dialog) {
                    goHome((Dialog) dialog);
                    return Unit.INSTANCE;
                }
            }

            getGeneralPresenter().showInformationDialog(
                    this,
                    message,
                    null,
                    null,
                    1,
                    new GoToHomeDialog(),
                    DismissDialogOnError.INSTANCE,
                    NoOpDialogOnError.INSTANCE,
                    false, null, null, null
            );
        } else {
            getLivenessPreviewPresenter().fetchLimit();
        }
    }

    @Override
    public void onPhotosCompared(ApiResponse<PhotosCompareResponse> response) {
        // Stored before the verified check so that later navigation can forward the result
        // whatever it holds.
        compareResult = response == null ? null : response.getData();

        boolean isVerified = false;
        if (response != null) {
            PhotosCompareResponse data = response.getData();
            if (data != null) {
                // isKYCVerified is a nullable Boolean; comparing with TRUE treats null the same as
                // false.
                isVerified = Intrinsics.areEqual(data.isKYCVerified(), Boolean.TRUE);
            }
        }

        if (isVerified) {
            final class GoToHomeOnVerified extends Lambda implements Function1 {
                GoToHomeOnVerified() {
                    super(1);
                }

                public final void goHome(Dialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    startActivity(new Intent(ActivityLivenessPreview.this, MainActivity.class));
                    finish();
                }

                @Override
                public Object invoke(Object dialog) {
                    goHome((Dialog) dialog);
                    return Unit.INSTANCE;
                }
            }

            // response cannot be null here, because isVerified only becomes true inside the null
            // check above; getMeta() is still assumed non-null.
            getGeneralPresenter().showInformationDialog(
                    this,
                    response.getMeta().getMessage(),
                    null,
                    null,
                    1,
                    new GoToHomeOnVerified(),
                    DismissDialogOnMessage.INSTANCE,
                    NoOpDialogOnMessage.INSTANCE,
                    false, null, null, null
            );
        } else {
            // An unverified or empty result refreshes the limit instead of leaving the screen.
            getLivenessPreviewPresenter().fetchLimit();
        }
    }

    @Override
    public void hideCompareLoading() {
        navigateToUserLiveness();
    }

    @Override
    public void hideLimitLoading() {
        getLivenessPreviewPresenter().fetchLimit();
    }

    @Override
    public void showCompareLimit(CompareLimitResponse compareLimitResponse) {
        // Stored before branching so that either branch, or a later navigation, sees the latest
        // limit.
        compareLimit = compareLimitResponse;

        Boolean limitFlag = compareLimitResponse != null ? compareLimitResponse.isLimit() : null;

        // Only an explicit true counts as limited; a null response or a null flag falls through to
        // the photo comparison below.
        if (Intrinsics.areEqual(limitFlag, Boolean.TRUE)) {
            String title = compareLimitResponse.getTitle();
            // When limited, title and description must both be non-null, otherwise checkNotNull
            // throws before any dialog appears.
            Intrinsics.checkNotNull(title);
            String description = compareLimitResponse.getDescription();
            Intrinsics.checkNotNull(description);

            // Unlike the dialog callbacks above, this one requires a non-null dialog and does not
            // dismiss it before navigating.
            final class GoToHomeOnLimit extends Lambda implements Function1 {
                GoToHomeOnLimit() {
                    super(1);
                }

                public final void goHome(Dialog dialog) {
                    Intrinsics.checkNotNullParameter(dialog, "it");
                    startActivity(new Intent(ActivityLivenessPreview.this, MainActivity.class));
                    finish();
                }

                @Override
                public Object invoke(Object dialog) {
                    goHome((Dialog) dialog);
                    return Unit.INSTANCE;
                }
            }

            // Opens the help page in WebviewActivity, with the URL taken from the stored terms
            // list.
            final class OpenHelpWebview extends Lambda implements Function1 {
                OpenHelpWebview() {
                    super(1);
                }

                public final void openHelp(Dialog dialog) {
                    Intrinsics.checkNotNullParameter(dialog, "it");
                    Activity activity = ActivityLivenessPreview.this;
                    Intent intent = new Intent(ActivityLivenessPreview.this, WebviewActivity.class);
                    Iterable<TncListResponse> tncList = AppPreferences.INSTANCE.getTncList();

                    String url = null;
                    if (tncList != null) {
                        // The help page is the terms entry with id 22
                        TncListResponse helpItem = null;
                        for (TncListResponse item : tncList) {
                            Integer id = item.getId();
                            boolean isTarget = false;
                            if (id != null) {
                                // Unboxing is safe here because id was checked for null first.
                                isTarget = id == 22;
                            }
                            if (isTarget) {
                                helpItem = item;
                                break;
                            }
                        }
                        // If no entry has id 22, the url stays null and the page is still opened.
                        if (helpItem != null) {
                            url = helpItem.getUrl();
                        }
                    }

                    activity.startActivity(intent
                            .putExtra("url", url)
                            .putExtra("title", "Bantuan")
                            .putExtra("canClickBack", true));
                    // finishAffinity closes this screen and the activities below it in the task
                    // that share its affinity, so back from the help page does not return into
                    // verification.
                    finishAffinity();
                }

                @Override
                public Object invoke(Object dialog) {
                    openHelp((Dialog) dialog);
                    return Unit.INSTANCE;
                }
            }

            // Despite the name, it only logs the exhausted-verification event and starts no new
            // attempt.
            final class RetryOnLimit extends Lambda implements Function1 {
                RetryOnLimit() {
                    super(1);
                }

                public final void retry(Dialog dialog) {
                    Intrinsics.checkNotNullParameter(dialog, "it");
                    logExhaustedVerification();
                }

                @Override
                public Object invoke(Object dialog) {
                    retry((Dialog) dialog);
                    return Unit.INSTANCE;
                }
            }

            GeneralPresenter.showConfirmDialogDefaults(
                    getGeneralPresenter(),
                    title,
                    description,
                    null,
                    null,
                    new GoToHomeOnLimit(),
                    new OpenHelpWebview(),
                    new RetryOnLimit(),
                    0,
                    this,
                    140,
                    null
            );
            // A limited user stops at the dialog; no compare request is sent.
            return;
        }

        CharSequence requestId = LivenessResult.getLivenessId();
        // An empty id counts the same as a missing one.
        boolean isRequestIdEmpty = requestId == null || requestId.length() == 0;

        // The empty case sends the bitmap from LivenessResult.getLivenessBitmap(). Otherwise it sends the id from
        // LivenessResult.getLivenessId().
        PostComparePhotos comparePayload = isRequestIdEmpty
                ? new PostComparePhotos(null, LivenessResult.getLivenessBitmap())
                : new PostComparePhotos(LivenessResult.getLivenessId(), null);

        // The presenter also receives this activity along with the payload.
        getLivenessPreviewPresenter().comparePhotos(comparePayload, this);
    }

    /**
     * throwUninitializedPropertyAccessException always throws; the trailing throw null only
     * satisfies Java's rule that the method must return or throw.
     */
    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter generalPresenter = mGeneralPresenter;
        if (generalPresenter != null) return generalPresenter;
        Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        throw null;
    }

    public final LivenessPreviewPresenter getLivenessPreviewPresenter() {
        LivenessPreviewPresenter presenter = mLivenessPreviewPresenter;
        if (presenter != null) return presenter;
        Intrinsics.throwUninitializedPropertyAccessException("mLivenessPreviewPresenter");
        throw null;
    }

    /**
     * Called from onCreate after injection; it sets up the toolbar and progress dialog, attaches
     * the presenter, then chooses the success or retake layout from the intent.
     */
    public void initViews() {
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar bar = getSupportActionBar();
        // checkNotNull throws if setting the toolbar did not produce an action bar.
        Intrinsics.checkNotNull(bar);
        bar.setDisplayShowTitleEnabled(false);
        ActionBar homeBar = getSupportActionBar();
        Intrinsics.checkNotNull(homeBar);
        homeBar.setDisplayHomeAsUpEnabled(true);
        ActionBar upBar = getSupportActionBar();
        Intrinsics.checkNotNull(upBar);
        upBar.setDisplayShowHomeEnabled(true);

        // The dialog is created non-cancelable, so the user cannot dismiss it while a request
        // runs; hideLoading must close it.
        progressDialog = new ProgressDialog(this);
        if (progressDialog != null) {
            progressDialog.setMessage("Loading...");
        }
        if (progressDialog != null) {
            progressDialog.setCancelable(false);
        }

        // Attached before the fetch calls below so that their results have a view to report to.
        getLivenessPreviewPresenter().attachView(this);

        TextView title = findViewById(ViewIds.tvToolbarTitle);
        if (title != null) {
            title.setText("Foto Selfie");
        }

        String intentLivenessId = getIntent().getStringExtra("liveness_id");
        // An empty string counts as no id, so such an intent takes the retake path.
        boolean isNullOrEmptyId = intentLivenessId == null || intentLivenessId.length() == 0;
        boolean hasLivenessId = !isNullOrEmptyId;

        if (hasLivenessId) {
            livenessId = getIntent().getStringExtra("liveness_id");

            ((CircleImageView) findViewById(ViewIds.imgResult))
                    .setBorderColor(UiUtils.getColor(this, R.color.greenDark));

            CircleImageView preview = findViewById(ViewIds.imgResult);
            Intrinsics.checkNotNullExpressionValue(preview, "imgResult");
            // The photo comes from the SDK's stored bitmap, not from anything in the intent.
            UtilExtensionsKt.loadImage(preview, LivenessResult.getLivenessBitmap());

            ((TextView) findViewById(ViewIds.tvStatusTitle)).setText("Foto selfie berhasil!");
            ((TextView) findViewById(ViewIds.tvStatusTitle))
                    .setTextColor(UiUtils.getColor(this, R.color.dark_grey));

            ((Button) findViewById(ViewIds.btnAction)).setOnClickListener(v -> {
                onContinueClicked(this, v);
            });
        } else {
            // Without an id, the limit response later binds the retake handler in
            // showLivenessLimit; until then the button has no click listener from this method.
            getLivenessPreviewPresenter().fetchLivenessLimit();

            UtilExtensionsKt.hide((CircleImageView) findViewById(ViewIds.imgResult));
            UtilExtensionsKt.show((ImageView) findViewById(ViewIds.imgPlaceholder));
            ((Button) findViewById(ViewIds.btnAction)).setText("FOTO ULANG");
        }
    }

    @Override
    public void showLivenessLimit(LimitLivenessResponse limitLivenessResponse) {
        ((TextView) findViewById(ViewIds.tvStatusTitle)).setText("Foto selfie gagal!");
        ((TextView) findViewById(ViewIds.tvStatusDescription))
                .setText("Silahkan lakukan foto ulang untuk melanjutkan proses verifikasi KYC.");

        ((Button) findViewById(ViewIds.btnAction)).setOnClickListener(v -> {
            onRetryClicked(this, limitLivenessResponse, v);
        });
    }

    @Override
    public void showLicense(LivenessLicenseResponse response) {
        // A null response passes a null license to the SDK check.
        String licenseStatus = GuardianLivenessDetectionSDK.checkLicense(
                response == null ? null : response.getLicense()
        );

        Log.d("LICENSE_CHECK", licenseStatus);

        // areEqual also handles a null status, which counts as failure.
        boolean isSuccess = Intrinsics.areEqual(licenseStatus, "SUCCESS");

        if (isSuccess) {
            startLivenessCapture();
        } else {
            Log.d("ERROR", "ERROR_LICENSE");
            // None of the three callbacks navigates, so after a license failure the user stays on
            // this screen and can retry.
            getGeneralPresenter().showInformationDialog(
                    this,
                    "Terjadi Kesalahan, silakan coba kembali.",
                    null,
                    null,
                    1,
                    DismissDialogOnLicenseError.INSTANCE,
                    NoOpDialogOnLicenseError.INSTANCE,
                    NoOpDialogOnLicenseRetry.INSTANCE,
                    false, null, null, null
            );
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK is handled; a cancelled capture or any other request
        // changes nothing.
        boolean isLivenessResult = requestCode == 1 && resultCode == Activity.RESULT_OK;

        if (isLivenessResult) {
            boolean livenessSucceeded = LivenessResult.isSuccess();

            if (livenessSucceeded) {
                Bitmap capturedBitmap = LivenessResult.getLivenessBitmap();
                Intrinsics.checkNotNullExpressionValue(capturedBitmap, "getLivenessBitmap()");
                // The captured bitmap is saved to preferences before the UI switches to the
                // success state.
                AppPreferences.setLivenessPhoto(capturedBitmap);

                CircleImageView preview = findViewById(ViewIds.imgResult);
                Intrinsics.checkNotNullExpressionValue(preview, "imgResult");
                UtilExtensionsKt.loadImage(preview, LivenessResult.getLivenessBitmap());

                UtilExtensionsKt.show((CircleImageView) findViewById(ViewIds.imgResult));
                UtilExtensionsKt.hide((ImageView) findViewById(ViewIds.imgPlaceholder));
                UtilExtensionsKt.hide((TextView) findViewById(ViewIds.tvStatusDescription));

                ((TextView) findViewById(ViewIds.tvStatusTitle)).setText("Foto selfie berhasil!");
                ((TextView) findViewById(ViewIds.tvStatusTitle))
                        .setTextColor(UiUtils.getColor(this, R.color.dark_grey));

                ((Button) findViewById(ViewIds.btnAction)).setText("SIMPAN");
                ((Button) findViewById(ViewIds.btnAction)).setOnClickListener(v -> {
                    onSaveClicked(this, v);
                });
            } else {
                LivenessPreviewPresenter presenter = getLivenessPreviewPresenter();
                String errorMessage = LivenessResult.getErrorMsg();
                String errorCode = LivenessResult.getErrorCode();

                // A failed capture only sends the SDK's error message and code to the presenter;
                // the screen itself is not changed here.
                presenter.submitErrorLog(new PostLivenessErrorLog(errorMessage, errorCode));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views, and injection must come
        // before initViews uses the presenters.
        setContentView(R.layout.activity_liveness_preview);
        getActivityComponent().inject(this);

        registerBackPressHandler();
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        // The toolbar up button shows the same exit confirmation as system back.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            showExitDialog();
        }

        // Returns true for every item, so any menu selection counts as handled.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleExpiredPrompt(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        onActivityPaused(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here stops later presenter callbacks from reaching a destroyed screen through
        // this view.
        getLivenessPreviewPresenter().detachView();
    }

    @Override
    public void onUserInteraction() {
        rescheduleExpiredPrompt(this);
    }

    @Override
    public void showCompareLimitResult(CompareLimitResponse compareLimitResponse) {
        compareLimit = compareLimitResponse;
        navigateToUserLiveness();
    }

    @Override
    public void showErrorMessage(String message) {
        UtilExtensionsKt.hide((CircleImageView) findViewById(ViewIds.imgResult));
        UtilExtensionsKt.show((ImageView) findViewById(ViewIds.imgPlaceholder));
        ((Button) findViewById(ViewIds.btnAction)).setText("FOTO ULANG");

        getLivenessPreviewPresenter().fetchLivenessLimit();
    }

    @Override
    public void hideLoading() {
        // The dialog is only dismissed when it exists and is showing; otherwise the call does
        // nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        UtilExtensionsKt.hide((CircleImageView) findViewById(ViewIds.imgResult));
        UtilExtensionsKt.show((ImageView) findViewById(ViewIds.imgPlaceholder));
        ((Button) findViewById(ViewIds.btnAction)).setText("FOTO ULANG");

        getLivenessPreviewPresenter().fetchLivenessLimit();
    }

    @Override
    public void showLoading() {
        // Showing a dialog on a finishing activity can fail, so loading is skipped once the screen
        // is closing.
        if (!isFinishing() && progressDialog != null) {
            progressDialog.show();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
