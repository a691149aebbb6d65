/*
 * Shows the user's stored name and address, loads KartaNU info through KartanuPresenter, and lets
 * the user pick, crop and upload a photo. onCreate injects, then setupToolbar attaches the
 * presenter and calls loadKartanuInfo, and results arrive through the KartanuView callbacks below.
 * A status of 2 or more locks the photo, so image and upload clicks then only show an inline
 * alert. A photo is picked through showUploadDialog and the presenter's cropping methods, and
 * showCropResult is the only place that sets imageFile, which the upload requires.
 * GeneralPresenter builds the error and message dialogs.
 */
package com.lanraren.apps.ui.activity_kartanu;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.kartanu_info.KartanuInfoResponse;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class KartanuActivity extends DialogActivity implements KartanuView {
    /**
     * Read through getPresenter, which throws while this field is still null.
     */
    public KartanuPresenter presenter;
    public GeneralPresenter generalPresenter;
    /**
     * The most recent loading dialog; showLoading replaces it and hideLoading dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * The cropped photo from showCropResult; onUploadClick uploads only when this is non-null.
     */
    private File imageFile;
    /**
     * Holds either the server image value from showKartanuInfo or the cropped file's absolute
     * path, and is null when the server sends no image.
     */
    private String imagePath;

    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter generalPresenter = this.generalPresenter;
        if(generalPresenter == null) {
            // throwUninitializedPropertyAccessException always throws, so the throw null after it
            // is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
            throw null;
        }

        return generalPresenter;
    }

    /**
     * Reads the stored profile once for each field; a missing profile sets null text, and a
     * missing view is skipped.
     */
    private final void populateProfile() {
        TextView textName = findViewById(ViewIds.textName);
        if (textName != null) {
            Profile profile = AppPreferences.getProfile();
            String name = profile != null ? profile.getName() : null;
            textName.setText(name);
        }

        TextView textAddress = findViewById(ViewIds.textAddress);
        if (textAddress != null) {
            Profile profile = AppPreferences.getProfile();
            String address = profile != null ? profile.getAddress() : null;
            textAddress.setText(address);
        }
    }

    @Override
    public void showMessage(String message, Integer code, String tag) {
        // code is unboxed to int when passed on, so a null code throws NullPointerException.
        this.showApiError(message, code, tag);
    }

    /**
     * Builds the icon label as "(code) tag": code 500 with tag "upload" gives "(500) upload". Code
     * 401 then opens the expired-token dialog, and any other code opens an information dialog.
     */
    public void showApiError(String message, int code, String tag) {
        Intrinsics.checkNotNullParameter(message, "message");
        final KartanuActivity context = this;
        // Attaches this activity to GeneralPresenter before each dialog call.
        this.getGeneralPresenter().attachView(context);
        this.getGeneralPresenter().loadIcons(message, "(" + code + ") " + tag);
        if (code == 401) {
            // Callback handed to showExpiredTokenDialog; invoking it only records a click event.
            Function0 onForceLogoutClosed = new Function0() {
                public final void trackLogoutClick() {
                    KartanuActivity.this.trackEvent("KartanuActivity", "Click", "Button Close Force Logout");
                }

                @Override
                public Object invoke() {
                    this.trackLogoutClick();
                    return Unit.INSTANCE;
                }
            };
            this.getGeneralPresenter().showExpiredTokenDialog(context, message, onForceLogoutClosed);
        } else {
            this.getGeneralPresenter().showInformationDialog(context, message, null, null, 1,
            DismissDialogOnClick.INSTANCE,
            DismissDialogOnCancel.INSTANCE,
            IgnoreErrorDialogClose.INSTANCE,
                 false, null, null, null);
        }

    }

    @Override
    public void showUploadMessage(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        KartanuActivity context = this;
        // The first callback dismisses the dialog and then finishes this activity; the other two
        // only dismiss or do nothing.
        this.getGeneralPresenter().showInformationDialog(context, msg,
                null, null, 1,
                new Function1() {
                    public final void dismissAndFinish(Dialog dialog) {
                        if (dialog != null) dialog.dismiss();
                        KartanuActivity.this.finish();
                    }

                    @Override public Object invoke(Object o) {
                        dismissAndFinish((Dialog) o);
                        return Unit.INSTANCE;
                    }
                },
                DismissDialogOnDone.INSTANCE,
                IgnoreUploadMessageDialogClose.INSTANCE,
                false, null, null, null);
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    /**
     * Builds an untitled dialog from dialog_upload_foto with three actions: the close icon, the
     * take-photo button calling startCroppingAlternate and the gallery button calling
     * startCropping. Every action dismisses the dialog.
     */
    public final void showUploadDialog() {
        final KartanuActivity context = this;
        final Dialog dialogUpload = new Dialog(context);
        // 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        dialogUpload.requestWindowFeature(1);
        dialogUpload.setContentView(R.layout.dialog_upload_foto);
        // Back presses and outside taps do not close it; only the close icon or a choice does.
        dialogUpload.setCancelable(false);
        // Transparency
        Window window = dialogUpload.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // X
        dialogUpload.findViewById(R.id.imageCloseAdd)
                .setOnClickListener(view -> onUploadCancelClick(dialogUpload));
        // Ambil Foto
        dialogUpload.findViewById(R.id.button_take_photo)
                .setOnClickListener(view -> onTakePhotoClick(context, dialogUpload));
        // Galeri
        dialogUpload.findViewById(R.id.button_take_gallery)
                .setOnClickListener(view -> onPickGalleryClick(context, dialogUpload));
        dialogUpload.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before views are looked up. Injection must come before
        // setupToolbar, because getPresenter throws while the presenter is null.
        this.setContentView(R.layout.activity_kartanu);
        this.getActivityComponent().inject(this);
        this.setupToolbar();
        this.populateProfile();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only KartanuPresenter is detached here, after the base teardown.
        this.getPresenter().detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Home hides the keyboard and finishes, and every item, home or not, is reported handled
        // by returning true.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            this.finish();
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.scheduleExpiredPrompt(this);
        this.trackScreen("KartaNU (KartanuActivity)");
    }

    @Override
    public void onStop() {
        super.onStop();
        this.onActivityPaused(this);
    }

    @Override
    public void onUserInteraction() {
        // Android calls this on every key, touch or trackball event, so each interaction
        // reschedules the expired prompt.
        this.rescheduleExpiredPrompt(this);
    }

    public final KartanuPresenter getPresenter() {
        KartanuPresenter presenter = this.presenter;
        if(presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kartanuPresenter");
            throw null;
        }

        return presenter;
    }

    /**
     * Besides configuring the action bar, this attaches the presenter and calls loadKartanuInfo,
     * so calling it again sends another request.
     */
    public final void setupToolbar() {
        this.setSupportActionBar((Toolbar)this.findViewById(ViewIds.toolbar));
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        TextView textView = (TextView)this.findViewById(ViewIds.textToolbarTitle);
        if(textView != null) {
            textView.setText("KartaNU");
        }

        this.getPresenter().attachView(this);
        this.getPresenter().loadKartanuInfo();
    }

    @Override
    public void hideLoading() {
        if(this.progressDialog != null) {
            ProgressDialog dialog = this.progressDialog;
            Intrinsics.checkNotNull(dialog);
            dialog.dismiss();
        }

    }

    @Override
    public void showLoading() {
        // A fresh dialog is created on each call and overwrites the field, so hideLoading reaches
        // only the latest one.
        this.progressDialog = new ProgressDialog(this);
        ProgressDialog dialog = this.progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.setMessage("Loading...");
        dialog = this.progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.setCancelable(false);
        dialog = this.progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.show();
    }

    @Override
    public void showKartanuInfo(final KartanuInfoResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // Texts
        final KartanuActivity context = this;
        TextView textIdMember = findViewById(ViewIds.textIdMember);
        if (textIdMember != null) {
            textIdMember.setText(response.getIdMember());
        }
        TextView textStatus = findViewById(ViewIds.textStatus);
        if (textStatus != null) {
            textStatus.setText(response.getStatusText());
        }

        // Image
        if(response.getImage() != null && !response.getImage().isEmpty()) {
            this.imagePath = response.getImage();
            ImageView imagePhoto = findViewById(ViewIds.imagePhoto);
            if (imagePhoto != null) {
                UtilExtensionsKt.loadImage(imagePhoto, imagePath);
            }
            ((ImageView)this.findViewById(ViewIds.imagePhoto)).setPadding(0, 0, 0, 0);
        } else {
            this.imagePath = null;
            // Default image
            int imagePadding = (int) ((float)22 * this.getResources().getDisplayMetrics().density + 0.5F);
            ((ImageView)this.findViewById(ViewIds.imagePhoto)).setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
            this.getGeneralPresenter().attachView(context);
            this.getGeneralPresenter().showInformationDialog(context,
                "Foto yang kamu upload akan dicetak ke dalam KartaNU",
                null, null, 1,
                DismissDialogOnError.INSTANCE,
                IgnorePhotoNoticeDialogCancel.INSTANCE,
                IgnorePhotoNoticeDialogClose.INSTANCE,
                    false, null, null, null);

        }

        Integer status = response.getStatus();
        Intrinsics.checkNotNull(status);
        // A status of 2 or more gives a gray button and a lower one gives gold; both click
        // handlers use the same threshold. A null status throws in checkNotNull.
        if (status.intValue() >= 2) {
            Button buttonGray = findViewById(ViewIds.buttonUpload);
            if (buttonGray != null) {
                buttonGray.setBackground(getResources().getDrawable(R.drawable.bg_button_gray_real));
            }
        } else {
            Button buttonGold = findViewById(ViewIds.buttonUpload);
            if (buttonGold != null) {
                buttonGold.setBackground(getResources().getDrawable(R.drawable.bg_button_gold2));
            }
        }


        // Image Click
        ImageView imagePhotoView = findViewById(ViewIds.imagePhoto);
        // The handlers keep this response, so a later showKartanuInfo call replaces them with
        // handlers that use the new status.
        imagePhotoView.setOnClickListener(view -> onImageClick(response, context));

        // Upload Button Click
        Button buttonUpload = findViewById(ViewIds.buttonUpload);
        buttonUpload.setOnClickListener(view -> onUploadClick(response, context));
    }

    @Override
    public void showCropResult(com.miguelbcr.ui.rx_paparazzo2.entities.FileData result) {
        // 0dp always yields (int) 0.5 = 0, which clears the placeholder padding.
        int imagePadding = (int) ((float)0 * this.getResources().getDisplayMetrics().density + 0.5F);
        ((ImageView)this.findViewById(ViewIds.imagePhoto)).setPadding(imagePadding, imagePadding, imagePadding, imagePadding);

        // A null result throws here, before the path or file changes.
        Intrinsics.checkNotNull(result);
        File photo = result.getFile();

        ImageView imagePhoto = findViewById(ViewIds.imagePhoto);
        if (imagePhoto != null) {
            UtilExtensionsKt.loadImage(imagePhoto, photo);
        }
        // Both path and file are set, which meets onUploadClick's check for a non-empty path and a
        // non-null file.
        this.imagePath = photo.getAbsolutePath();

        this.imageFile = photo;
    }

    /**
     * Uses the status captured with the response: at 2 or more it shows an inline alert on
     * rlOuterKartanu, and below 2 it opens the upload dialog.
     */
    private static final void onImageClick(KartanuInfoResponse response, KartanuActivity context) {
        Intrinsics.checkNotNullParameter(response, "$response");
        Intrinsics.checkNotNullParameter(context, "this$0");
        Integer status = response.getStatus();
        Intrinsics.checkNotNull(status);
        if(status.intValue() >= 2) {
            final KartanuActivity kartanuActivity = context;
            RelativeLayout rlOuterKartanu = context.findViewById(ViewIds.rlOuterKartanu);
            Intrinsics.checkNotNullExpressionValue(rlOuterKartanu, "rlOuterKartanu");
            kartanuActivity.showInlineAlert(rlOuterKartanu, "Kamu tidak bisa mengubah foto lagi.");
        } else {
            context.showUploadDialog();
        }
    }

    /**
     * Uploads only when the status is below 2 and a cropped file exists. A server image alone sets
     * imagePath but leaves imageFile null, so the user gets the upload-first alert instead.
     */
    private static final void onUploadClick(KartanuInfoResponse response, KartanuActivity activity) {
        Intrinsics.checkNotNullParameter(response, "$response");
        Intrinsics.checkNotNullParameter(activity, "this$0");

        Integer status = response.getStatus();
        Intrinsics.checkNotNull(status);
        if(status.intValue() >= 2) {
            final KartanuActivity kartanuActivity = activity;
            RelativeLayout rlOuterKartanu = activity.findViewById(ViewIds.rlOuterKartanu);
            Intrinsics.checkNotNullExpressionValue(rlOuterKartanu, "rlOuterKartanu");
            kartanuActivity.showInlineAlert(rlOuterKartanu, "Kamu tidak bisa mengubah foto lagi.");
        }
        else {
            String imagePath = activity.getImagePath();
            if (imagePath != null && imagePath.length() != 0 && activity.imageFile != null) {
                // The presenter is attached again right before uploading, so uploadImage always
                // has this activity as its view.
                activity.getPresenter().attachView(activity);
                activity.getPresenter().uploadImage(activity.imageFile);
            } else {
                final KartanuActivity kartanuActivity = activity;
                RelativeLayout rlOuterKartanu = activity.findViewById(ViewIds.rlOuterKartanu);
                Intrinsics.checkNotNullExpressionValue(rlOuterKartanu, "rlOuterKartanu");
                kartanuActivity.showInlineAlert(rlOuterKartanu, "Harap unggah foto terlebih dahulu.");
            }
        }
    }

    private static final void onUploadCancelClick(Dialog dialogUpload) {
        Intrinsics.checkNotNullParameter(dialogUpload, "$dialogUpload");
        dialogUpload.dismiss();
    }

    private static final void onTakePhotoClick(KartanuActivity activity, Dialog dialogUpload) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialogUpload, "$dialogUpload");
        // Cropping starts before the dialog closes; the gallery handler below follows the same
        // order with startCropping.
        activity.getPresenter().startCroppingAlternate(activity);
        dialogUpload.dismiss();
    }

    private static final void onPickGalleryClick(KartanuActivity activity, Dialog dialogUpload) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialogUpload, "$dialogUpload");
        activity.getPresenter().startCropping(activity);
        dialogUpload.dismiss();
    }
}
