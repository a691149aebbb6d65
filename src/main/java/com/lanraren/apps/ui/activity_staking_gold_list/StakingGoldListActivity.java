/*
 * Screen that shows the gold staking entries fetched by StakingGoldListPresenter. onCreate
 * inflates the layout, injects both presenters, attaches itself as the view and calls initViews,
 * which builds a non-cancelable progress dialog, configures the toolbar and starts the fetch. The
 * presenter calls showLoading and hideLoading around the request, then showStakingList with the
 * entries, or showMessage on failure. An empty list reveals a layout with a message and a button
 * that opens the start screen; otherwise a vertical RecyclerView lists the entries, and tapping
 * one opens the detail screen. Errors are shown through GeneralPresenter dialogs, with status 401
 * handled separately.
 */
package com.lanraren.apps.ui.activity_staking_gold_list;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.gold_staking.GoldStakingListResponse;
import com.lanraren.apps.ui.activity_staking_gold_detail.StakingGoldDetailActivity;
import com.lanraren.apps.ui.activity_staking_gold_start.StakingGoldStartActivity;
import com.lanraren.apps.util.customview.CustomRecyclerView;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StakingGoldListActivity extends DialogActivity implements StakingGoldListView {

    /**
     * Set from outside through StakingGoldListActivity_MembersInjector and read through
     * getStakingGoldListPresenter, which throws while the field is still null.
     */
    public StakingGoldListPresenter stakingGoldListPresenter;
    /**
     * Created in initViews and null before that, which is why showLoading, hideLoading and
     * showErrorDialog check it first.
     */
    private ProgressDialog progressDialog;
    public GeneralPresenter generalPresenter;

    /**
     * The loading dialog is closed first so it does not stay on top of the error dialog. Status
     * 401 opens the expired-token dialog with a close action that records a tracking event; any
     * other status opens an information dialog with the two dismiss callbacks and the no-op
     * callback.
     */
    public void showErrorDialog(final String message, final int status,
                                final String errorCode) {
        Intrinsics.checkNotNullParameter(message, "message");

        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();

        getGeneralPresenter().attachView(this);
        // The second argument joins status and code, for example status 500 and errorCode "E01"
        // give "(500) E01".
        getGeneralPresenter().loadIcons(message, "(" + status + ") " + errorCode);
        if (status == 401) {
            // Local zero-argument function handed to showExpiredTokenDialog; invoking it calls
            // trackEvent with the screen, action and label strings.
            class ForceLogoutAction extends Lambda<Unit> implements Function0<Unit> {
                public final void forceLogout() {
                    trackEvent("StackingGoldListActivity", "Click", "Button Close Force Logout");
                }

                @Override
                public Unit invoke() {
                    forceLogout();
                    return Unit.INSTANCE;
                }

                ForceLogoutAction() {
                    super(0);
                }
            }

            ForceLogoutAction action = new ForceLogoutAction();
            getGeneralPresenter().showExpiredTokenDialog(this, message, action);
        } else {
            DismissDialogAction dismissDialogAction = DismissDialogAction.instance;
            DismissDialogCallback dismissDialogCallback = DismissDialogCallback.instance;
            NoOpDialogAction noOpDialogAction = NoOpDialogAction.instance;
            getGeneralPresenter()
                    .showInformationDialog(
                            this,
                            message,
                            null,
                            null,
                            1,
                            dismissDialogAction,
                            dismissDialogCallback,
                            noOpDialogAction,
                            false,
                            null,
                            null,
                            null
                    );
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.lanraren.apps.R.layout.activity_staking_gold_list);

        // Injection must run before attachView, because getStakingGoldListPresenter throws while
        // the field is still null.
        getActivityComponent().inject(this);
        getStakingGoldListPresenter().attachView(this);
        // initViews ends by starting the fetch, so the view has to be attached first;
        // fetchStakingList calls checkAttached.
        initViews();
    }

    /**
     * Returns the injected presenter or throws UninitializedPropertyAccessException if the field
     * was never set.
     */
    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter presenter = generalPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
            throw null;
        }

        return presenter;
    }

    /**
     * Same guard as getGeneralPresenter, applied to the list presenter.
     */
    public final StakingGoldListPresenter getStakingGoldListPresenter() {
        StakingGoldListPresenter presenter = stakingGoldListPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStakingGoldListPresenter");
            throw null;
        }

        return presenter;
    }

    /**
     * Must run after the presenter is attached, since its last step fetches the list. Each
     * checkNotNull throws NullPointerException if the activity has no support action bar or the
     * layout lacks the title view.
     */
    public final void initViews() {
        progressDialog = new ProgressDialog(this);
        ProgressDialog dialog = progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.setMessage("Loading...");
        dialog = progressDialog;
        Intrinsics.checkNotNull(dialog);
        // Not cancelable, so the user cannot dismiss the loading dialog with back while the
        // request runs.
        dialog.setCancelable(false);
        this.setSupportActionBar((Toolbar) this.findViewById(ViewIds.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayShowHomeEnabled(true);
        TextView titleView = this.findViewById(ViewIds.toolbarTitle);
        Intrinsics.checkNotNull(titleView);
        titleView.setText("Panen Emas Saya");
        this.getStakingGoldListPresenter().fetchStakingList();
    }

    /**
     * Click handler for the empty-state button; opens StakingGoldStartActivity with no extras.
     */
    private static void navigateToStart(StakingGoldListActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, StakingGoldStartActivity.class));
    }

    @Override
    public void showMessage(String message, Integer errorCode, String throwable) {
        // Forwards the presenter's error: errorCode becomes the status and throwable becomes the
        // error code text.
        showErrorDialog(message, errorCode, throwable);
    }

    @Override
    public void showStakingList(List<GoldStakingListResponse> data, String msg) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // With an empty list, the message view, the start button and the empty layout are set up,
        // and the recycler gets no adapter.
        if (data.isEmpty()) {
            TextView messageView = this.findViewById(ViewIds.emptyMessageText);
            if (messageView != null) {
                UtilExtensionsKt.showText(messageView, msg);
            }

            Button startButton = this.findViewById(ViewIds.emptyButton);
            if (startButton != null) {
                StakingGoldListActivity activity = this;
                startButton.setOnClickListener(view -> navigateToStart(activity, view));
            }

            // The found view is cast to LinearLayout, so emptyLayout must be declared with that
            // type in the layout.
            UtilExtensionsKt.makeVisible((LinearLayout) this.findViewById(ViewIds.emptyLayout));
        } else {
            // A new adapter is built on each call and replaces any earlier one on the recycler.
            StakingGoldListAdapter adapter = new StakingGoldListAdapter(data, this);
            adapter.setOnItemClickListener(new StakingGoldListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(GoldStakingListResponse data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    // Logs two analytics events, then opens the detail screen with the item's
                    // hashed id under the "stakingId" extra.
                    StakingGoldListActivity.this.getGeneralPresenter().logMoEngageEvent("Detail Panen Saya", new ArrayList<>(), StakingGoldListActivity.this);
                    StakingGoldListActivity.this.getGeneralPresenter().trackAdjustEvent("YOUR_ADJUST_EVENT_TOKEN", new ArrayList<>(), StakingGoldListActivity.this);
                    StakingGoldListActivity.this.startActivity(new Intent(StakingGoldListActivity.this, StakingGoldDetailActivity.class).putExtra("stakingId", data.getHashedId()));
                }
            });
            // No null check here: the layout must contain recyclerView, or the next line throws
            // NullPointerException.
            CustomRecyclerView recyclerView = this.findViewById(ViewIds.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void showLoading() {
        if (progressDialog != null) progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the toolbar's up button closes the screen, after hiding the keyboard; every item
        // still returns true, which marks it as handled.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            this.finish();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scheduling happens on each resume; onUserInteraction reschedules and onStop calls
        // onActivityPaused, so these three calls bracket the time the screen is visible.
        this.scheduleExpiredPrompt(this);
        this.trackScreen("Panen Emas Saya (StackingGoldListActivity)");
    }

    @Override
    public void onStop() {
        super.onStop();
        this.onActivityPaused(this);
    }

    @Override
    public void onUserInteraction() {
        // The framework calls this for each touch, key or trackball event while the activity is in
        // front.
        this.rescheduleExpiredPrompt(this);
    }
}
