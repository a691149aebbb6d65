/*
 * Each step goes through CaptureSelfiePresenter and comes back to a view callback that picks the
 * next call: submit checks the compare limit, showCompareLimit starts the comparison, a match
 * fetches the SMMA limit, showLimitSmma submits the verification, and the KYC dialog's button
 * fetches the profile, while onProfileSaved opens MainActivity and finishes. A limit reached at
 * either check ends the flow with a dialog that goes on to MainActivity, while a failed match
 * keeps the user here to retake. The bitmap lives in selfie, which submit requires and a retake or
 * failed match clears. GeneralPresenter supplies every dialog, and one progress dialog serves all
 * requests.
 */
package com.lanraren.apps.ui.activity_capture_selfie;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.kyc.CompareLimitResponse;
import com.lanraren.apps.data.model.kyc.KYCVerifiedResponse;
import com.lanraren.apps.data.model.kyc.LimitSMMAResponse;
import com.lanraren.apps.data.model.kyc.PhotosCompareResponse;
import com.lanraren.apps.data.model.kyc.PostComparePhotos;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.main.MainActivity;
import com.lanraren.apps.util.UtilExtensionsKt;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;

import kotlin.Unit;

/**
 * Selfie taken with the front camera when the liveness check can't be used (its attempts are spent). The selfie
 * is compared with the ID card photo; a match goes on to the SMMA limit, the KYC check and the refreshed profile.
 */
public final class ActivityCaptureSelfie extends DialogActivity implements CaptureSelfieView {
    public GeneralPresenter generalPresenter;
    public CaptureSelfiePresenter captureSelfiePresenter;
    private ProgressDialog progressDialog;
    /**
     * Null until a picture is taken and again after a retake or failed match.
     */
    private Bitmap selfie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_selfie);
        getActivityComponent().inject(this);
        generalPresenter.attachView(this);
        captureSelfiePresenter.attachView(this);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(ViewIds.tvToolbarTitle)).setText("Foto Selfie");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // Not cancelable, so the user can't dismiss it while a request runs; only hideLoading
        // closes it.
        progressDialog.setCancelable(false);

        CameraView camera = findViewById(ViewIds.cameraSelfie);
        camera.setFacing(Facing.FRONT);
        // Tying CameraView to this activity's lifecycle lets it open and close the camera along
        // with the activity, with no manual start or stop.
        camera.setLifecycleOwner(this);
        camera.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(PictureResult result) {
                // The full picture is decoded at its own size; nothing is scaled or rotated here.
                showSelfie(BitmapFactory.decodeByteArray(result.getData(), 0, result.getData().length));
            }
        });
        findViewById(ViewIds.imgTakeSelfie).setOnClickListener(v -> {
            // Taps during a capture are ignored, so one picture is requested at a time.
            if (!camera.isTakingPicture()) camera.takePicture();
        });
        findViewById(ViewIds.btnRetake).setOnClickListener(v -> {
            // Clearing selfie makes submit refuse until a new picture is taken.
            selfie = null;
            UtilExtensionsKt.hide(findViewById(ViewIds.layoutSelfieResult));
        });
        findViewById(ViewIds.btnSubmit).setOnClickListener(v -> {
            if (selfie == null) {
                showInlineAlert((RelativeLayout) findViewById(ViewIds.rlOuterCaptureSelfie), "Harap ambil foto selfie terlebih dahulu.");
            } else {
                captureSelfiePresenter.checkCompareLimit();
            }
        });
    }

    /** The picture the camera took, shown for a retake or to send. */
    public void showSelfie(Bitmap bitmap) {
        selfie = bitmap;
        ((ImageView) findViewById(ViewIds.imgSelfieResult)).setImageBitmap(bitmap);
        UtilExtensionsKt.show(findViewById(ViewIds.layoutSelfieResult));
    }

    @Override
    public void showCompareLimit(CompareLimitResponse compareLimit) {
        // Only an explicit TRUE stops here; a null response or null flag goes on to the
        // comparison.
        if (compareLimit != null && Boolean.TRUE.equals(compareLimit.isLimit())) {
            showResultDialog(compareLimit.getDescription(), true);
        } else {
            // The selfie goes in the second field of PostComparePhotos; the first is left null.
            captureSelfiePresenter.comparePhotos(new PostComparePhotos(null, selfie), this);
        }
    }

    @Override
    public void showPhotosCompareResult(ApiResponse<PhotosCompareResponse> data) {
        PhotosCompareResponse compare = data.getData();
        if (compare != null && Boolean.TRUE.equals(compare.isPass())) {
            captureSelfiePresenter.fetchLimitSmma();
        } else {
            // No match: the selfie is dropped for a new one.
            selfie = null;
            UtilExtensionsKt.hide(findViewById(ViewIds.layoutSelfieResult));
            // Without compare data the reason comes from the response meta; leave is false, so the
            // dialog keeps the user here.
            showResultDialog(compare == null ? data.getMeta().getMessage() : compare.getDescription(), false);
        }
    }

    @Override
    public void showLimitSmma(LimitSMMAResponse limitSmma) {
        // Same rule as the compare limit: only TRUE ends the flow.
        if (limitSmma != null && Boolean.TRUE.equals(limitSmma.isLimit())) {
            showResultDialog(limitSmma.getDescription(), true);
        } else {
            captureSelfiePresenter.submitVerification();
        }
    }

    @Override
    public void showKycVerified(ApiResponse<KYCVerifiedResponse> data) {
        // Verified needs both data and an isKycVerified of TRUE; either way the dialog's button
        // fetches the profile.
        boolean verified = data.getData() != null && Boolean.TRUE.equals(data.getData().isKycVerified());
        generalPresenter.showInformationDialog(this, verified ? data.getMeta().getMessage() : "Verifikasi data diri kamu sedang diproses",
                null, null, 1, dialog -> {
                    if (dialog != null) dialog.dismiss();
                    captureSelfiePresenter.fetchProfile();
                    return Unit.INSTANCE;
                }, dialog -> Unit.INSTANCE, dialog -> Unit.INSTANCE, false, null, null, null);
    }

    @Override
    public void onProfileSaved() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void hideProgressOnError() {
        hideLoading();
    }

    /** A message whose button closes it; when the attempts are spent it also leaves for home. */
    private void showResultDialog(String message, boolean leave) {
        generalPresenter.showInformationDialog(this, message, null, null, 1, dialog -> {
            if (dialog != null) dialog.dismiss();
            // leave is true only for a reached limit; the button then calls onProfileSaved, which
            // opens MainActivity and finishes.
            if (leave) onProfileSaved();
            return Unit.INSTANCE;
        }, dialog -> Unit.INSTANCE, dialog -> Unit.INSTANCE, false, null, null, null);
    }

    @Override
    public void showMessage(String message, Integer code, String status) {
        hideLoading();
        // The second argument reads like "(500) error" for code 500 and status "error"; a null
        // code gives "(null)".
        generalPresenter.loadIcons(message, "(" + code + ") " + status);
        // A 401 gets the expired-token dialog, whose callback does nothing further here, instead
        // of the result dialog.
        if (code != null && code == 401) {
            generalPresenter.showExpiredTokenDialog(this, message, () -> Unit.INSTANCE);
        } else {
            showResultDialog(message, false);
        }
    }

    @Override
    public void showLoading() {
        // Skips the spinner once the activity is finishing, when its window may already be going
        // away.
        if (!isFinishing()) progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
