/*
 * Image picker screen. onCreate sets the layout and injects both presenters, then setupView
 * configures the toolbar, attaches the activity to both presenters and asks
 * SaverImageListPresenter to load images. The presenter calls back showLoading, showImages and
 * hideLoading, and errors reported through showMessage go to showErrorDialog. showImages builds a
 * SaverImageAdapter whose listener returns the tapped item's image, hashedId and name as a
 * RESULT_OK intent and finishes the activity. progressDialog is the state shared by showLoading
 * and hideLoading, and lifecycle and touch callbacks drive the DialogActivity expired-session
 * prompt.
 */
package com.lanraren.apps.ui.activity_image_saver;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.saver.SaverImageResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SaverImageListActivity extends DialogActivity implements SaverImageListView {
    public GeneralPresenter generalPresenter;
    /**
     * Null until the first showLoading; each showLoading replaces it with a new dialog, and
     * hideLoading dismisses whichever dialog it currently holds.
     */
    private ProgressDialog progressDialog;
    public SaverImageListPresenter saverImageListPresenter;
    private String savedTextOne = "";
    private String savedTextTwo = "";

    @Override
    public void showMessage(String message, Integer code, String errorMessage) {
        // A null code becomes 0 and so takes the information-dialog branch of showErrorDialog.
        showErrorDialog(message, code != null ? code : 0, errorMessage);
    }

    /**
     * Both getters throw UninitializedPropertyAccessException instead of returning null when
     * injection has not set their field.
     */
    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter generalPresenter = this.generalPresenter;
        if (generalPresenter != null) {
            return generalPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        throw null;
    }

    public final SaverImageListPresenter getSaverImageListPresenter() {
        SaverImageListPresenter saverImageListPresenter = this.saverImageListPresenter;
        if (saverImageListPresenter != null) {
            return saverImageListPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mSaverImageListPresenter");
        throw null;
    }

    public final void setupView() {
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        // Each action bar lookup is checked because it depends on the toolbar set just above; a
        // null bar throws NullPointerException.
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayShowTitleEnabled(false);
        ActionBar showHomeActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(showHomeActionBar);
        showHomeActionBar.setDisplayShowHomeEnabled(true);
        ActionBar homeUpActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(homeUpActionBar);
        homeUpActionBar.setDisplayHomeAsUpEnabled(true);
        TextView textView = findViewById(ViewIds.toolbarTitle);
        if (textView != null) {
            textView.setText("Pilih Gambar");
        }
        // Both presenters are attached before loadImages, which checks attachment first and then
        // calls showLoading on this view right away.
        getGeneralPresenter().attachView(this);
        getSaverImageListPresenter().attachView(this);
        getSaverImageListPresenter().loadImages();
    }

    // A 401 code leads to the forced-logout dialog, any other code to an information dialog.
    public void showErrorDialog(String message, int code, String errorMessage) {
        // A null message throws here, before loading is hidden or any dialog is shown.
        Intrinsics.checkNotNullParameter(message, "message");
        // The progress dialog is dismissed first, so it is closed before the error dialog opens.
        hideLoading();
        getGeneralPresenter().attachView(this);
        // Code and detail are joined into one string, so code 404 with "not found" gives "(404)
        // not found".
        getGeneralPresenter().loadIcons(message, "(" + code + ") " + errorMessage);
        if (code == 401) {
            getGeneralPresenter().showExpiredTokenDialog(this, message, new ForceLogoutCloseAction());
        } else {
            // The three Function1 singletons are passed in this order: two that dismiss the dialog
            // they receive and one that does nothing.
            getGeneralPresenter().showInformationDialog(this, message, null, null, 1, DialogDismisser.INSTANCE, DialogDismisserOnCancel.INSTANCE, NoOpDialogHandler.INSTANCE, false, null, null, null);
        }
    }

    // Tracks the close of the forced-logout dialog.
    private final class ForceLogoutCloseAction extends Lambda implements Function0 {

        /**
         * Runs when GeneralPresenter invokes the callback from showExpiredTokenDialog; it only
         * records a tracking event.
         */
        public final void closeForceLogout() {
            SaverImageListActivity.this.trackEvent("SaverImageListActivity", "Click", "Button Close Force Logout");
        }

        @Override
        public Object invoke() {
            closeForceLogout();
            return Unit.INSTANCE;
        }

        ForceLogoutCloseAction() {
            super(0);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_image_saver);
        // Injection must come before setupView, which reads both presenters and would throw while
        // they are unset.
        getActivityComponent().inject(this);
        setupView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Only the toolbar home item hides the keyboard and closes the screen; every item returns
        // true and counts as handled.
        if (menuItem.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume schedules the expired-session prompt and records a screen view under a fixed
        // name.
        scheduleExpiredPrompt(this);
        trackScreen("Select Image Saver Activity");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop hands the activity to onActivityPaused, and each user touch below reschedules the
        // expired-session prompt.
        onActivityPaused(this);
    }

    @Override
    public void onUserInteraction() {
        rescheduleExpiredPrompt(this);
    }

    @Override
    public void showImages(List<SaverImageResponse> list) {
        Intrinsics.checkNotNullParameter(list, "response");
        ((RecyclerView) findViewById(ViewIds.recyclerView)).setLayoutManager(new LinearLayoutManager(this, 1, false));
        // A new adapter and a vertical layout manager are installed on each call, so a repeated
        // load replaces the whole list.
        SaverImageAdapter saverImageAdapter = new SaverImageAdapter(list, this);
        // The chosen image is handed back to the caller as the activity result.
        saverImageAdapter.setOnImageSelectedListener(new SaverImageAdapter.OnImageSelectedListener() {
            @Override
            public void onImageSelected(SaverImageResponse saverImageResponse) {
                // The result carries three extras under the keys "img", "hashedId" and "name",
                // read by whichever activity started this picker for a result.
                Intrinsics.checkNotNullParameter(saverImageResponse, "data");
                Intent intent = new Intent();
                intent.putExtra("img", saverImageResponse.getImage());
                intent.putExtra("hashedId", saverImageResponse.getHashedId());
                intent.putExtra("name", saverImageResponse.getName());
                SaverImageListActivity.this.setResult(Activity.RESULT_OK, intent);
                // Finishing right after setResult returns the chosen image to the caller and
                // closes the picker.
                SaverImageListActivity.this.finish();
            }
        });
        ((RecyclerView) findViewById(ViewIds.recyclerView)).setAdapter(saverImageAdapter);
    }

    @Override
    public void hideLoading() {
        // When showLoading has not run yet the field is null and nothing happens.
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            Intrinsics.checkNotNull(progressDialog);
            progressDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // Each call creates a new dialog and overwrites the field, so hideLoading can only dismiss
        // the most recent one.
        this.progressDialog = new ProgressDialog(this);
        ProgressDialog progressDialog = this.progressDialog;
        Intrinsics.checkNotNull(progressDialog);
        progressDialog.setMessage("Loading...");
        ProgressDialog cancelableDialog = this.progressDialog;
        Intrinsics.checkNotNull(cancelableDialog);
        // Not cancelable, so the back button cannot close it; in this class only hideLoading
        // dismisses it.
        cancelableDialog.setCancelable(false);
        ProgressDialog shownDialog = this.progressDialog;
        Intrinsics.checkNotNull(shownDialog);
        shownDialog.show();
    }
}
