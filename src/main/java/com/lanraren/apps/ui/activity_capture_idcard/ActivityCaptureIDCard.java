/*
 * Has no layout: onCreate starts the camera app straight away, and onActivityResult stores the
 * photo through AppPreferences, opens the preview and finishes whatever the outcome, so a
 * cancelled capture just closes this screen. The target file's path is saved in the instance
 * state, so when the activity is recreated while the camera app is open, onCreate takes the path
 * back and does not start a second capture.
 */
package com.lanraren.apps.ui.activity_capture_idcard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.presenter.general.GeneralPresenter;

import java.io.File;

/**
 * Takes the ID card photo with the camera into a file of its own, then hands the file to the preview, which
 * reads it from the STREAM extra.
 */
public final class ActivityCaptureIDCard extends DialogActivity implements MvpView {
    private static final int REQUEST_CAPTURE = 1;
    private static final String KEY_IMAGE_FILE = "image_file";

    public GeneralPresenter generalPresenter;

    private File imageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        generalPresenter.attachView(this);
        if (savedInstanceState != null && savedInstanceState.getString(KEY_IMAGE_FILE) != null) {
            imageFile = new File(savedInstanceState.getString(KEY_IMAGE_FILE));
            return;
        }
        // Each capture gets a new time-stamped file in the app's cache directory.
        imageFile = new File(getCacheDir(), "ktp_" + System.currentTimeMillis() + ".jpg");
        // The camera app writes through this FileProvider content URI, under the authority of the
        // package name plus .file_provider; the write-grant flag lets it open the URI.
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".file_provider", imageFile);
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_IMAGE_FILE, imageFile.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A zero length covers a file the camera never wrote, so nothing is saved or previewed
        // then.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && imageFile.length() > 0) {
            AppPreferences.setKtpPhoto(imageFile, this);
            startActivity(new Intent(this, ActivityPreviewIDCard.class).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile)));
        }
        finish();
    }

    @Override
    public void showMessage(String message, Integer categoryId, String title) {
        // Only the message is shown, as a short toast.
        showToast(message, "default", android.widget.Toast.LENGTH_SHORT);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }
}
