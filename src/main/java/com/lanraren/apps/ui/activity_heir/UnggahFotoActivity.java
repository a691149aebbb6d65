/*
 * Screen where the user takes or picks a photo of a document and hands it back to the calling
 * activity as a File. The intent extra "data" chooses the texts shown and the alert given when
 * saving without a photo. An optional "image" extra previews a picture that already exists.
 * Tapping the photo opens a dialog with camera and gallery; from API 33 the system intents run and
 * onActivityResult handles them, otherwise AhliWarisPresenter does the work and onFileSelected
 * accepts a FileData. Every path stores the result in imageFile, which Save returns with
 * RESULT_OK.
 */
package com.lanraren.apps.ui.activity_heir;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.Heir;
import com.lanraren.apps.ui.activity_faq.FAQActivity;
import com.lanraren.apps.util.FileUtils;
import com.lanraren.apps.util.UtilExtensionsKt;

import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnggahFotoActivity extends DialogActivity implements UnggahFotoView {
  /**
   * Filled by getActivityComponent().inject in onCreate. Read it through getAhliWarisPresenter,
   * which throws while the field is unset.
   */
  public AhliWarisPresenter ahliWarisPresenter;

  /**
   * Injected in onCreate like ahliWarisPresenter, but attached to this view only when showMessage
   * runs.
   */
  public GeneralPresenter generalPresenter;

  public static final Companion Companion = new Companion(null);

  // From API 33 the system picker and camera intents are used instead of the presenter's flow.
  private final boolean isTiramisuOrLater = Build.VERSION.SDK_INT >= 33;

  /**
   * The "data" extra, read in setupViews. It decides the texts, whether the gallery button shows,
   * and the name of a saved camera photo.
   */
  private String dataType;

  /**
   * Null until a photo is chosen or captured. Save returns a result only when it is set.
   */
  private File imageFile;

  private static final void onUploadImageClicked(UnggahFotoActivity unggahFotoActivity, View view) {
    Intrinsics.checkNotNullParameter(unggahFotoActivity, "this$0");
    unggahFotoActivity.showUploadDialog();
  }

  /**
   * Checks run in order. A chosen file is returned with RESULT_OK. Otherwise a non-empty "image"
   * extra means a photo already exists, so the screen finishes without setting a result. Otherwise
   * an alert matching "data" is shown, and for any other value Save does nothing.
   */
  private static final void onSaveClicked(UnggahFotoActivity unggahFotoActivity, View view) {
    Intrinsics.checkNotNullParameter(unggahFotoActivity, "this$0");
    if(unggahFotoActivity.imageFile != null) {
      Intent intent = new Intent();
      intent.putExtra("FILE_IMAGE", unggahFotoActivity.imageFile);
      intent.putExtra("data", unggahFotoActivity.getDataType());
      unggahFotoActivity.setResult(Activity.RESULT_OK, intent);
      unggahFotoActivity.finish();
    }
    else {
      if(unggahFotoActivity.getIntent().getStringExtra("image") != null) {
        String image = unggahFotoActivity.getIntent().getStringExtra("image");
        if(image != null && image.length() != 0) {
          unggahFotoActivity.finish();
          return;
        }
      }

      // card_image and idCard show the same KTP message.
      if(Intrinsics.areEqual(unggahFotoActivity.getIntent().getStringExtra("data"), "card_image")) {
        RelativeLayout layout = (RelativeLayout)unggahFotoActivity.findViewById(ViewIds.rlOuterUnggahFoto);
        Intrinsics.checkNotNullExpressionValue(layout, "rlOuterUnggahFoto");
        unggahFotoActivity.showInlineAlert(layout, "Harap unggah foto KTP terlebih dahulu.");
      }
      else if(Intrinsics.areEqual(unggahFotoActivity.getIntent().getStringExtra("data"), "family_image")) {
        RelativeLayout layout = (RelativeLayout)unggahFotoActivity.findViewById(ViewIds.rlOuterUnggahFoto);
        Intrinsics.checkNotNullExpressionValue(layout, "rlOuterUnggahFoto");
        unggahFotoActivity.showInlineAlert(layout, "Harap unggah foto Kartu Keluarga terlebih dahulu.");
      }
      else if(Intrinsics.areEqual(unggahFotoActivity.getIntent().getStringExtra("data"), "idCard")) {
        RelativeLayout layout = (RelativeLayout)unggahFotoActivity.findViewById(ViewIds.rlOuterUnggahFoto);
        Intrinsics.checkNotNullExpressionValue(layout, "rlOuterUnggahFoto");
        unggahFotoActivity.showInlineAlert(layout, "Harap unggah foto KTP terlebih dahulu.");
      }
      else if(Intrinsics.areEqual(unggahFotoActivity.getIntent().getStringExtra("data"), "npwpCard")) {
        RelativeLayout layout = (RelativeLayout)unggahFotoActivity.findViewById(ViewIds.rlOuterUnggahFoto);
        Intrinsics.checkNotNullExpressionValue(layout, "rlOuterUnggahFoto");
        unggahFotoActivity.showInlineAlert(layout, "Harap unggah foto NPWP terlebih dahulu.");
      }
    }

  }

  /**
   * Opens FAQActivity with from=npwp, whatever the data type is.
   */
  private static final void onFaqClicked(UnggahFotoActivity unggahFotoActivity, View view) {
    Intrinsics.checkNotNullParameter(unggahFotoActivity, "this$0");
    unggahFotoActivity.trackEvent("RegisterActivity", "Click", "Button FAQ");
    unggahFotoActivity.startActivity(new Intent(unggahFotoActivity, FAQActivity.class).putExtra("from", "npwp"));
  }

  private static final void onCloseUploadClicked(Dialog dialogUpload, View view) {
    Intrinsics.checkNotNullParameter(dialogUpload, "$dialogUpload");
    dialogUpload.dismiss();
  }

  /**
   * Starts the permission request and then dismisses the dialog. The camera opens only once
   * permission is held or granted.
   */
  private static final void onTakePhotoClicked(UnggahFotoActivity unggahFotoActivity, Dialog dialogUpload, View view) {
    Intrinsics.checkNotNullParameter(unggahFotoActivity, "this$0");
    Intrinsics.checkNotNullParameter(dialogUpload, "$dialogUpload");
    unggahFotoActivity.requestCameraPermission();
    dialogUpload.dismiss();
  }

  private static final void onTakeGalleryClicked(UnggahFotoActivity unggahFotoActivity, Dialog dialogUpload, View view) {
    Intrinsics.checkNotNullParameter(unggahFotoActivity, "this$0");
    Intrinsics.checkNotNullParameter(dialogUpload, "$dialogUpload");
    unggahFotoActivity.launchGallery();
    dialogUpload.dismiss();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }

  /**
   * Injection must come before attachView, since getAhliWarisPresenter throws while the field is
   * unset. setupViews runs last so it finds the views inflated by setContentView.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_unggah_foto);
    getActivityComponent().inject(this);
    getAhliWarisPresenter().attachView(this);
    setupViews();
  }

  /**
   * The up arrow hides the keyboard and finishes. Every item, matched or not, is reported as
   * handled.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    if(item.getItemId() == android.R.id.home) {
      AppUtils.hideKeyboard(this);
      finish();
    }

    return true;
  }

  /**
   * trackScreen records this screen name on every resume, not only on first creation.
   */
  @Override
  public void onResume() {
    super.onResume();
    scheduleExpiredPrompt(this);
    trackScreen("Unggah Foto (UnggahFotoActivity)");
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
   * Shows only the up arrow, with no title. Only card_image and family_image replace the texts and
   * hide rlUploadInfo; other types keep the layout defaults. A non-empty "image" extra is
   * previewed but does not set imageFile, so Save relies on the extra check for that case.
   */
  public final void setupViews() {
    setSupportActionBar((Toolbar)findViewById(ViewIds.toolbar));
    ActionBar supportActionBar = this.getSupportActionBar();
    Intrinsics.checkNotNull(supportActionBar);
    supportActionBar.setDisplayShowTitleEnabled(false);
    supportActionBar = this.getSupportActionBar();
    Intrinsics.checkNotNull(supportActionBar);
    supportActionBar.setDisplayShowHomeEnabled(true);
    supportActionBar = this.getSupportActionBar();
    Intrinsics.checkNotNull(supportActionBar);
    supportActionBar.setDisplayHomeAsUpEnabled(true);
    // Read before the branches below. showUploadDialog and onActivityResult read the field later.
    this.dataType = this.getIntent().getStringExtra("data");
    ((ImageView)findViewById(ViewIds.ivUploadPhoto)).setOnClickListener(view -> onUploadImageClicked(this, view));
    ((Button)findViewById(ViewIds.btnSavePhoto)).setOnClickListener(view -> onSaveClicked(this, view));
    ((ImageView)findViewById(ViewIds.ivFaq)).setOnClickListener(view -> onFaqClicked(this, view));
    if(Intrinsics.areEqual(this.dataType, "card_image")) {
      TextView titleView = (TextView)findViewById(ViewIds.tvTitle);
      if(titleView != null) {
        titleView.setText("Unggah KTP Ahli Waris");
      }

      TextView takePhotoView = (TextView)findViewById(ViewIds.tvTakePhoto);
      if(takePhotoView != null) {
        takePhotoView.setText("Ambil Foto KTP Ahli Waris");
      }

      TextView stepOneView = (TextView)findViewById(ViewIds.tvStepOne);
      if(stepOneView != null) {
        stepOneView.setText(R.string.one_step_upload_heir2);
      }

      TextView stepTwoView = (TextView)findViewById(ViewIds.tvStepTwo);
      if(stepTwoView != null) {
        stepTwoView.setText(R.string.two_step_upload_heir2);
      }

      TextView stepThreeView = (TextView)findViewById(ViewIds.tvStepThree);
      if(stepThreeView != null) {
        stepThreeView.setText(R.string.three_step_upload_heir2);
      }

      RelativeLayout infoLayout = (RelativeLayout)findViewById(ViewIds.rlUploadInfo);
      if(infoLayout != null) {
        UtilExtensionsKt.hide(infoLayout);
      }

    }
    else if(Intrinsics.areEqual(this.dataType, "family_image")) {
      TextView titleView = (TextView)findViewById(ViewIds.tvTitle);
      if(titleView != null) {
        titleView.setText("Unggah Kartu Keluarga");
      }

      TextView takePhotoView = (TextView)findViewById(ViewIds.tvTakePhoto);
      if(takePhotoView != null) {
        takePhotoView.setText("Ambil Foto Kartu Keluarga");
      }

      TextView stepOneView = (TextView)findViewById(ViewIds.tvStepOne);
      if(stepOneView != null) {
        stepOneView.setText(R.string.one_step_upload_heir);
      }

      TextView stepTwoView = (TextView)findViewById(ViewIds.tvStepTwo);
      if(stepTwoView != null) {
        stepTwoView.setText(R.string.two_step_upload_heir);
      }

      TextView stepThreeView = (TextView)findViewById(ViewIds.tvStepThree);
      if(stepThreeView != null) {
        stepThreeView.setText(R.string.three_step_upload_heir);
      }

      RelativeLayout infoLayout = (RelativeLayout)findViewById(ViewIds.rlUploadInfo);
      if(infoLayout != null) {
        UtilExtensionsKt.hide(infoLayout);
      }

    }

    if(this.getIntent().getStringExtra("image") != null) {
      String image = this.getIntent().getStringExtra("image");
      if(image != null && image.length() != 0) {
        ImageView imageView = (ImageView)findViewById(ViewIds.ivUploadPhoto);
        if(imageView != null) {
          UtilExtensionsKt.loadImage(imageView, this.getIntent().getStringExtra("image"));
        }
      }
    }

  }

  /**
   * A new dialog is built on each tap. It can't be cancelled by back or an outside touch, so the
   * close icon or a button must dismiss it. Feature 1 is Window.FEATURE_NO_TITLE, and
   * ColorDrawable(0) makes the window background transparent.
   */
  public final void showUploadDialog() {
    Dialog dialogUpload = new Dialog(this);
    dialogUpload.requestWindowFeature(1);
    dialogUpload.setContentView(R.layout.dialog_upload_foto);
    dialogUpload.setCancelable(false);
    Window window = dialogUpload.getWindow();
    Intrinsics.checkNotNull(window);
    window.setBackgroundDrawable(new ColorDrawable(0));
    dialogUpload.findViewById(R.id.imageCloseAdd).setOnClickListener(view -> onCloseUploadClicked(dialogUpload, view));
    dialogUpload.findViewById(R.id.button_take_photo).setOnClickListener(view -> onTakePhotoClicked(this, dialogUpload, view));
    // For idCard the gallery button is hidden, so only the camera can supply that photo. Its
    // listener is still attached below.
    if(Intrinsics.areEqual(this.dataType, "idCard")) {
      dialogUpload.findViewById(R.id.button_take_gallery).setVisibility(View.GONE);
    }

    dialogUpload.findViewById(R.id.button_take_gallery).setOnClickListener(view -> onTakeGalleryClicked(this, dialogUpload, view));
    dialogUpload.show();
  }

  /**
   * Request code 1 is matched in onActivityResult. Below API 33 the presenter takes over the
   * gallery instead.
   */
  private final void launchGallery() {
    if(this.isTiramisuOrLater) {
      Intent intent = new Intent("android.provider.action.PICK_IMAGES");
      this.startActivityForResult(intent, 1);
    }
    else {
      this.getAhliWarisPresenter().cropPhotoAndUpload(this);
    }

  }

  /**
   * ACTION_IMAGE_CAPTURE with no output URI returns only a small bitmap in the "data" extra, which
   * onActivityResult saves. If no camera app exists, the error text goes to showMessage with a
   * null code, which opens the information dialog.
   */
  private final void launchCamera() {
    if(this.isTiramisuOrLater) {
      try {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        this.startActivityForResult(intent, 2);
      }
      catch(ActivityNotFoundException e) {
        showMessage(e.getLocalizedMessage(), null, null);
      }
      return;
    }

    this.getAhliWarisPresenter().cropPhoto(this);
  }

  /**
   * 0 is PackageManager.PERMISSION_GRANTED, so a permission already held skips Dexter. Otherwise a
   * denial shows an inline alert pointing to the device settings, and a rationale request simply
   * continues.
   */
  private final void requestCameraPermission() {
    if(ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
      this.launchCamera();
    }
    else {
      Dexter.withContext(this).withPermission("android.permission.CAMERA").withListener(new PermissionListener() {

        @Override
        public void onPermissionDenied(PermissionDeniedResponse response) {
          Intrinsics.checkNotNullParameter(response, "response");
          UnggahFotoActivity activity = UnggahFotoActivity.this;
          RelativeLayout layout = (RelativeLayout)activity.findViewById(ViewIds.rlOuterUnggahFoto);
          Intrinsics.checkNotNullExpressionValue(layout, "rlOuterUnggahFoto");
          activity.showInlineAlert(layout, "Berikan izin aplikasi pada pengaturan device kamu.");
        }

        @Override
        public void onPermissionGranted(PermissionGrantedResponse response) {
          Intrinsics.checkNotNullParameter(response, "response");
          UnggahFotoActivity.this.launchCamera();
        }

        @Override
        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
          Intrinsics.checkNotNullParameter(permission, "permission");
          Intrinsics.checkNotNullParameter(token, "token");
          token.continuePermissionRequest();
        }
      }).check();
    }

  }

  /**
   * Required by UnggahFotoView. This screen ignores heir data.
   */
  @Override
  public void showHeir(Heir data) {
    Intrinsics.checkNotNullParameter(data, "data");
  }

  /**
   * Attaches GeneralPresenter on each call before using it. The detail text is "(code) details",
   * so a null code or details prints as null; for example, code 500 and details "x" give "(500)
   * x". Code 401 opens the expired-token dialog, whose close action only tracks an event. Any
   * other code, including null, opens an information dialog using the three shared dialog objects.
   */
  @Override
  public void showMessage(String message, Integer code, String details) {
    Intrinsics.checkNotNullParameter(message, "message");
    this.getGeneralPresenter().attachView(this);
    final GeneralPresenter generalPresenter = this.getGeneralPresenter();
    StringBuilder builder = new StringBuilder();
    builder.append('(');
    builder.append(code);
    builder.append(") ");
    builder.append(details);
    generalPresenter.loadIcons(message, builder.toString());
    if(code != null && code == 401) {
      final class ForceLogoutCloseAction extends Lambda implements Function0 {
        ForceLogoutCloseAction() {
          super(0);
        }

        public final void closeForceLogout() {
          UnggahFotoActivity.this.trackEvent("UnggahFotoActivity", "Click", "Button Close Force Logout");
        }

        @Override
        public Object invoke() {
          closeForceLogout();
          return Unit.INSTANCE;
        }
      }
      this.getGeneralPresenter().showExpiredTokenDialog(this, message, new ForceLogoutCloseAction());
    }
    else {
      this.getGeneralPresenter().showInformationDialog(this, message, null, null, 1, DismissDialogAction.INSTANCE,
          DismissDialogCallback.INSTANCE, NoOpDialogAction.INSTANCE, false, null, null, null);
    }

  }

  @Override
  public void onUploadComplete() {
  }

  /**
   * Stores the file so Save can return it, then previews it. A missing ivUploadPhoto skips only
   * the preview.
   */
  @Override
  public void onFileSelected(FileData fileData) {
    Intrinsics.checkNotNullParameter(fileData, "fileData");
    this.imageFile = fileData.getFile();
    ImageView imageView = (ImageView)this.findViewById(ViewIds.ivUploadPhoto);
    if(imageView != null) {
      UtilExtensionsKt.loadImage(imageView, this.imageFile);
    }

  }

  @Override
  public void showLoading() {
  }

  @Override
  public void hideLoading() {
  }

  // Request code 1 is the gallery picker, 2 the camera capture.
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // -1 is Activity.RESULT_OK. A cancelled or failed pick leaves imageFile and the preview as
    // they were.
    if(resultCode != -1) {
      return;
    }

    if(requestCode == 1) {
      Uri uri = null;
      if(data != null) {
        uri = data.getData();
      }

      if(data != null && uri != null) {
        // The content URI is copied into a local file so that Save can return a File rather than a
        // URI.
        this.imageFile = FileUtils.copyUriToFile(this, uri);
        ImageView imageView = (ImageView)this.findViewById(ViewIds.ivUploadPhoto);
        if(imageView != null) {
          UtilExtensionsKt.loadImage(imageView, this.imageFile);
        }
      }

    }
    else if(requestCode == 2) {
      Object extra = null;
      if(data != null) {
        Bundle extras = data.getExtras();
        if(extras != null) {
          extra = extras.get("data");
        }
      }

      Bitmap bitmap = (Bitmap)extra;
      String dataType = this.dataType;
      // The name follows the data type: card_image gives card_image.jpg, family_image gives
      // family_image.jpg, and any other value, including idCard or null, gives user_photo.jpg.
      String fileName = Intrinsics.areEqual(dataType, "card_image") ? "card_image.jpg"
          : Intrinsics.areEqual(dataType, "family_image") ? "family_image.jpg" : "user_photo.jpg";
      if(bitmap != null) {
        String savedPath = null;
        try {
          savedPath = FileUtils.saveBitmap(this, bitmap, fileName);
        }
        catch(IllegalStateException e) {
          // saveBitmap throws when the file can't be written.
        }
        // A null path, including one left by the caught exception, leaves imageFile and the
        // preview unchanged.
        File file = savedPath != null ? new File(savedPath) : null;
        if(file != null) {
          this.imageFile = file;
          ImageView imageView = (ImageView)this.findViewById(ViewIds.ivUploadPhoto);
          if(imageView != null) {
            UtilExtensionsKt.loadImage(imageView, file);
          }
        }
      }

    }

  }

  /**
   * Throws UninitializedPropertyAccessException with the name mGeneralPresenter if injection never
   * ran.
   */
  public final GeneralPresenter getGeneralPresenter() {
    GeneralPresenter generalPresenter = this.generalPresenter;
    if(generalPresenter != null) {
      return generalPresenter;
    }

    Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
    throw null;
  }

  public final AhliWarisPresenter getAhliWarisPresenter() {
    AhliWarisPresenter ahliWarisPresenter = this.ahliWarisPresenter;
    if(ahliWarisPresenter != null) {
      return ahliWarisPresenter;
    }

    Intrinsics.throwUninitializedPropertyAccessException("mAhliWarisPresenter");
    throw null;
  }

  /**
   * Null until setupViews runs. It is returned as the "data" extra of the Save result.
   */
  public final String getDataType() {
    return this.dataType;
  }

  /**
   * Has no members. The marker constructor only forwards to the private one.
   */
  public static final class Companion {
    private Companion() {
      super();
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

  }

}
