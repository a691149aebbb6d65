/*
 * Screen that lists the user's jewelry, fetched through ListMyJewelryPresenter. onCreate sets the
 * layout and injects presenter and dialogHelper; setupToolbar then attaches this view, configures
 * the toolbar with an up arrow and starts loadJewelries. The presenter drives showLoading,
 * hideLoading, showJewelries and showMessage. An empty result shows the empty layout; otherwise a
 * MyJewelryAdapter fills the recycler view. Errors go through dialogHelper: status 401 opens the
 * expired-token dialog and any other status an information dialog. onDestroy detaches the
 * presenter.
 */
package com.lanraren.apps.ui.activity_list_my_jewelry;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.data.model.MyJewelry;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.util.customview.CustomRecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListMyJewelryActivity extends DialogActivity implements ListMyJewelryView {

    public ListMyJewelryPresenter presenter;

    private List<? extends MyJewelry> jewelries;

    private ProgressDialog progressDialog;

    public GeneralPresenter dialogHelper;

    /**
     * The presenter is attached before loadJewelries is called, because loadJewelries first checks
     * attachment and then calls showLoading on the view.
     */
    public final void setupToolbar() {
        ListMyJewelryPresenter listMyJewelryPresenter = this.presenter;
        Intrinsics.checkNotNull(listMyJewelryPresenter);
        listMyJewelryPresenter.attach(this);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        // Hides the ActionBar title because the toolbarTitle text view shows the heading. The up
        // arrow enabled below is handled in onOptionsItemSelected.
        supportActionBar.setDisplayShowTitleEnabled(false);
        ActionBar showHomeActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(showHomeActionBar);
        showHomeActionBar.setDisplayShowHomeEnabled(true);
        ActionBar homeUpActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(homeUpActionBar);
        homeUpActionBar.setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(ViewIds.toolbarTitle)).setText("My Jewelry");
        ListMyJewelryPresenter jewelryPresenter = this.presenter;
        Intrinsics.checkNotNull(jewelryPresenter);
        jewelryPresenter.loadJewelries();
    }

    @Override
    public void showMessage(String message, Integer num, String exception) {
        showError(message, num, exception);
    }

    @Override
    public void showJewelries(List<? extends MyJewelry> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.jewelries = data;
        ((LinearLayout) findViewById(ViewIds.layoutEmpty)).setVisibility(View.GONE);
        // The empty layout is hidden first and shown again only here, so a later non-empty result
        // clears an earlier empty state. On an empty list the recycler view keeps whatever adapter
        // it already had.
        if (data.isEmpty()) {
            ((LinearLayout) findViewById(ViewIds.layoutEmpty)).setVisibility(View.VISIBLE);
            return;
        }
        // toMutableList builds a new mutable list, so the adapter holds its own list, separate
        // from data.
        MyJewelryAdapter myJewelryAdapter = new MyJewelryAdapter(kotlin.collections.CollectionsKt.toMutableList((java.util.Collection<MyJewelry>) data), this);
        myJewelryAdapter.setListener(new MyJewelryAdapter.MyJewelryListener() {
        });
        ((CustomRecyclerView) findViewById(ViewIds.rvMyJewelry)).setUpAsLinear();
        ((CustomRecyclerView) findViewById(ViewIds.rvMyJewelry)).setAdapter(myJewelryAdapter);
    }

    /**
     * Passes the message and the status-prefixed exception to loadIcons; for example, code 500 and
     * "Timeout" give "(500) Timeout". It then picks the dialog: 401 gets the expired-token dialog,
     * and any other code gets an information dialog with the shared DismissDialogAction,
     * IgnoreDialogOnCancel and IgnoreDialogOnClose callbacks. attachView runs first so
     * dialogHelper has this activity as its view.
     */
    public void showError(String message, int i, String exception) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(exception, "exception");
        GeneralPresenter dialogHelper = this.dialogHelper;
        Intrinsics.checkNotNull(dialogHelper);
        dialogHelper.attachView(this);
        GeneralPresenter loggingHelper = this.dialogHelper;
        Intrinsics.checkNotNull(loggingHelper);
        loggingHelper.loadIcons(message, "(" + i + ") " + exception);
        if (i == 401) {
            GeneralPresenter expiredTokenHelper = this.dialogHelper;
            Intrinsics.checkNotNull(expiredTokenHelper);
            // Close callback for the expired-token dialog. It only records a tracking event and
            // does not finish this activity itself.
            final class CloseForceLogoutAction extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    onClose();
                    return Unit.INSTANCE;
                }

                public final void onClose() {
                    ListMyJewelryActivity.this.trackEvent("ListMyJewelryActivity", "Click", "Button Close Force Logout");
                }

                CloseForceLogoutAction() {
                    super(0);
                }
            }
            expiredTokenHelper.showExpiredTokenDialog(this, message, new CloseForceLogoutAction());
            return;
        }
        GeneralPresenter infoDialogHelper = this.dialogHelper;
        Intrinsics.checkNotNull(infoDialogHelper);
        infoDialogHelper.showInformationDialog(this, message, null, null, 1, DismissDialogAction.INSTANCE, IgnoreDialogOnCancel.INSTANCE, IgnoreDialogOnClose.INSTANCE, false, null, null, null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_list_my_jewelry);
        getActivityComponent().inject(this);
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the up arrow closes the screen, but every item is reported as handled because the
        // method returns true.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The prompt is scheduled on each resume, reset by onUserInteraction, and passed to
        // onActivityPaused in onStop.
        scheduleExpiredPrompt(this);
        trackScreen("Daftar Perhiasan Saya (ListMyJewelryActivity)");
    }

    @Override
    public void onStop() {
        super.onStop();
        onActivityPaused(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onUserInteraction() {
        rescheduleExpiredPrompt(this);
    }

    @Override
    public void hideLoading() {
        ProgressDialog progressDialog = this.progressDialog;
        // Requires showLoading to have run first; checkNotNull throws while progressDialog is
        // still null.
        Intrinsics.checkNotNull(progressDialog);
        progressDialog.dismiss();
    }

    @Override
    public void showLoading() {
        // Each call creates a new non-cancelable dialog and replaces the field, so hideLoading
        // dismisses only the most recent one.
        this.progressDialog = new ProgressDialog(this);
        ProgressDialog progressDialog = this.progressDialog;
        Intrinsics.checkNotNull(progressDialog);
        progressDialog.setMessage("Loading...");
        ProgressDialog cancelableDialog = this.progressDialog;
        Intrinsics.checkNotNull(cancelableDialog);
        cancelableDialog.setCancelable(false);
        ProgressDialog shownDialog = this.progressDialog;
        Intrinsics.checkNotNull(shownDialog);
        shownDialog.show();
    }
}
