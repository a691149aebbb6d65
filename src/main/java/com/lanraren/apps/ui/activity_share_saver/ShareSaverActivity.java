/*
 * Shows a share card for one saver and offers capture-and-share for one account. onCreate sets the
 * layout, injects the presenters, attaches this view and calls setupViews. setupViews fills header
 * fields from intent extras and starts loadSaverShare. The presenter then calls showLoading, then
 * showShare or showMessage, then hideLoading. Errors go through showErrorDialog to
 * GeneralPresenter dialogs, and injection must come before any presenter getter, which otherwise
 * throws.
 */
package com.lanraren.apps.ui.activity_share_saver;

import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lanraren.apps.R;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.saver.SaverShareResponse;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ShareSaverActivity extends DialogActivity implements ShareSaverView {
    @Inject public GeneralPresenter generalPresenter;
    @Inject public SaverSharePresenter saverPresenter;

    /**
     * Replaced on each showLoading; dismissed by hideLoading or showErrorDialog.
     */
    private ProgressDialog progressDialog;

    public final void setupViews() {
        findViewById(R.id.btnClose).setOnClickListener(v -> finish());
        // The request starts before the remaining fields are filled, so the loading dialog appears
        // at once.
        getSaverPresenter().loadSaverShare(getIntent().getStringExtra("hashedId"));
        ((TextView) findViewById(R.id.tvDate)).setText(String.valueOf(getIntent().getStringExtra("progress")));
        ((TextView) findViewById(R.id.tvPersentase)).setText(UtilExtensionsKt.formatFourDecimals(String.valueOf(getIntent().getDoubleExtra("persentase", 0))) + "%");
        // Percentages from 0.1 to 6 are drawn as 6, others are truncated: 2.5 gives 6, 0.05 gives
        // 0 and 42.7 gives 42.
        if ((getIntent().getDoubleExtra("persentase", 0)) >= (0.1) && getIntent().getDoubleExtra("persentase", 0) <= (6)) {
            ((ProgressBar) findViewById(R.id.progressBar)).setProgress(6);
        } else {
            ((ProgressBar) findViewById(R.id.progressBar)).setProgress((int) getIntent().getDoubleExtra("persentase", 0));
        }

        // Screen capture is only offered to the debug account
        String emailProfile = "";
        // Lowercasing makes the match below ignore case; with no profile or email the string stays
        // empty and the capture icon keeps its layout state.
        Profile userProfile = AppPreferences.getProfile();
        if (userProfile != null && userProfile.getEmail() != null)
            emailProfile = userProfile.getEmail().toLowerCase();
        if (emailProfile.equals("qa.tester@mail.example")) {
            UtilExtensionsKt.show((ImageView) findViewById(R.id.ivCapture));
            findViewById(R.id.ivCapture).setOnClickListener(v -> captureScreen());
        }

        // A matching listId puts a fixed prefix before the saver name.
        if ("ZQ5N9nX2wAb7aVj".equals(getIntent().getStringExtra("listId"))) {
            ((TextView) findViewById(R.id.tvSaverName)).setText(("Impianku - ") + getIntent().getStringExtra("saverName"));
        } else {
            ((TextView) findViewById(R.id.tvSaverName)).setText(getIntent().getStringExtra("saverName"));
        }
    }

    /**
     * Renders the window's root view to a JPEG named from the current time in the RxPaparazzo
     * folder of external storage, then shares it; any exception is printed and nothing is shared.
     */
    private void captureScreen() {
        Date currentTime = new Date();
        CharSequence fileName = DateFormat.format("yyyy-MM-dd_hh-mm-ss", currentTime);
        try {
            new ContextWrapper(this.getApplicationContext());
            // The file name comes from the formatted current time.
            String path = Environment.getExternalStorageDirectory().toString()
                    + "/RxPaparazzo/" + fileName + ".jpg";
            View rootView = getWindow().getDecorView().getRootView();
            // The cache is enabled only long enough for createBitmap to copy it, so disabling it
            // afterwards leaves the copy intact.
            rootView.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);
            //After getting the Bitmap we need to declare an Output Stream to point a file
            FileOutputStream fout;
            File imageFile = new File(path);
            // Creates the RxPaparazzo folder if absent so that opening the stream can succeed.
            imageFile.getParentFile().mkdirs();
            fout = new FileOutputStream(imageFile);

            // Quality 100 is the highest JPEG setting; flushing and closing before sharing means
            // the file is complete.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
            fout.close();
            shareImage(imageFile);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void shareImage(File file) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        // The authority is the package name plus .file_provider; getUriForFile throws
        // IllegalArgumentException when no such provider covers the file, and captureScreen's
        // catch absorbs it.
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".file_provider", file);
        intent.setType("image/jpg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share image using"));
    }

    @Override
    public void showMessage(String message, Integer code, String systemMessage) {
        // code is unboxed here, so it must not be null.
        showErrorDialog(message, code, systemMessage);
    }

    @Override
    public void showShare(SaverShareResponse response) {
        // A null response sets every field to null; copy text alone is left unchanged when absent
        // or empty.
        UtilExtensionsKt.loadImage((ImageView) findViewById(R.id.imgIcon), response == null ? null : response.getIcon());
        UtilExtensionsKt.loadImage((ImageView) findViewById(R.id.imgBackground), response == null ? null : response.getImage());
        ((TextView) findViewById(R.id.tvTitle)).setText(response == null ? null : response.getTitle());
        ((TextView) findViewById(R.id.tvQuotes)).setText(response == null ? null : response.getQuotes());
        ((TextView) findViewById(R.id.tvAuthor)).setText(response == null ? null : response.getAuthor());
        if (!((response == null ? null : response.getCopyText()) == null || (response == null ? null : response.getCopyText()).isEmpty())) {
            ((TextView) findViewById(R.id.tvCopyText)).setText(response.getCopyText());
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_saver);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = this.getWindow();
            if (window != null)
                window.setFlags(512, 512);
        }
        // Injection must precede the presenter getters, and attachView must precede setupViews
        // starting the load.
        this.getActivityComponent().inject(this);
        getSaverPresenter().attachView(this);
        setupViews();
    }

    public void showErrorDialog(String message, int code, String systemMessage)
    {
        // Dismissing the loading dialog first keeps it from staying up alongside the error dialog.
        if (this.progressDialog != null && (this.progressDialog).isShowing())
            ((ProgressDialog) this.progressDialog).dismiss();
        this.getGeneralPresenter().attachView(this);
        // The second argument joins code and system message, e.g. code 500 and Timeout give (500)
        // Timeout.
        this.getGeneralPresenter().loadIcons(message, "(" + code + ") " + systemMessage);
        // Code 401 opens the expired-token dialog, whose close callback records a tracking event;
        // any other code opens an information dialog with the three singleton callbacks.
        if (code == 401) {
            this.getGeneralPresenter().showExpiredTokenDialog(this, message, (new Function0() {
                public void onClose() {
                    trackEvent("VerivyActivity", "Click", "Button Close Force Logout");
                }

                @Override
                public Object invoke() {
                    this.onClose();
                    return Unit.INSTANCE;
                }
            }));
        } else
            this.getGeneralPresenter().showInformationDialog(this, message, null, null, 1, DismissDialog.INSTANCE, CancelDialog.INSTANCE, NoOpDialog.INSTANCE, false, null, null, null);
    }

    @Override public void onResume() {
        super.onResume();
        // Each resume schedules the expired prompt and reports the screen name to trackScreen.
        scheduleExpiredPrompt(this);
        trackScreen("ShareSaver (ShareSaverActivity)");
    }

    @Override
    public void onStop() {
        super.onStop();
        onActivityPaused(this);
    }

    @Override public void onUserInteraction() {
        // Every touch, key or trackball event reschedules the expired prompt.
        rescheduleExpiredPrompt(this);
    }

    @Override
    public void hideLoading() {
        // Called from the presenter's doFinally; it expects showLoading to have created the
        // dialog.
        if (this.progressDialog.isShowing()) {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
        }
    }

    @Override
    public void showLoading() {
        // Each call builds a new dialog that the user cannot cancel.
        this.progressDialog = new ProgressDialog(this);
        (this.progressDialog).setMessage("Loading...");
        (this.progressDialog).setCancelable(false);
        (this.progressDialog).show();
    }

    /**
     * Throws UninitializedPropertyAccessException until injection has set the field.
     */
    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter presenter = this.generalPresenter;
        if (presenter == null)
            Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        return presenter;
    }

    public final SaverSharePresenter getSaverPresenter() {
        SaverSharePresenter presenter = this.saverPresenter;
        if (presenter == null)
            Intrinsics.throwUninitializedPropertyAccessException("mSaverPresenter");
        return presenter;
    }
}
