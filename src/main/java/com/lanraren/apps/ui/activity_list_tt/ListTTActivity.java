/*
 * Screen that shows a tracking summary: photo, points, accumulated points, active friends,
 * referral code, and a three-column grid of tracked entries. onCreate inflates the layout and
 * injects the adapter and presenters. initToolbar then opens a progress dialog and asks
 * ListTTPresenter to load, and the presenter answers through showTracking. The progressDialog
 * field is shared state: showLoading creates it, and hideLoading and showErrorDialog both require
 * it, so showLoading must run before either.
 */
package com.lanraren.apps.ui.activity_list_tt;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.temantreasury.ActiveUser;
import com.lanraren.apps.data.model.temantreasury.TrackingTTResponse;
import com.lanraren.apps.ui.main.MainActivity;
import com.lanraren.apps.util.UtilExtensionsKt;
import com.lanraren.apps.util.customview.CustomRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListTTActivity extends DialogActivity implements ListTTView {

    /**
     * ListTTActivityInjector fills this during inject in onCreate; getAdapter throws while it is
     * still null.
     */
    public TrackingAdapter adapter;

    public GeneralPresenter generalPresenter;

    private ProgressDialog progressDialog;

    public ListTTPresenter listTTPresenter;

    /**
     * The Integer code is unboxed here, so a null code throws NullPointerException before any
     * dialog is shown.
     */
    @Override
    public void showMessage(String message, Integer code, String Detail) {
        this.showErrorDialog(message, code, Detail);
    }

    @Override
    public void showTracking(TrackingTTResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        hideLoading();
        CircleImageView ivSlide = findViewById(ViewIds.ivPhoto);
        if (ivSlide != null) {
            UtilExtensionsKt.loadImageWithPlaceholder(ivSlide, data.getPhoto(), R.drawable.ic_menu_gallery);
        }
        TextView tvPoin = findViewById(ViewIds.tvPoin);
        if (tvPoin != null) {
            tvPoin.setText(String.valueOf(data.getMyPoints()));
        }
        // The formatted text must have at least five characters, or the substring below throws.
        String formattedPoints = AppUtils.formatRupiah(String.valueOf(data.getMyPoints()));
        TextView tvTotalPoin = findViewById(ViewIds.tvTotalPoin);
        if (tvTotalPoin != null) {
            // show the formatted amount without its first two and last three characters
            tvTotalPoin.setText(formattedPoints.substring(2, formattedPoints.length() - 3));
        }
        String bp = AppUtils.formatRupiah(String.valueOf(data.getAccumulatedPoints()));
        TextView tvAccumulatedPoin = findViewById(ViewIds.tvAccumulatedPoin);
        if (tvAccumulatedPoin != null) {
            tvAccumulatedPoin.setText(bp.substring(2, bp.length() - 3));
        }

        TextView tvTotalTeman = findViewById(ViewIds.tvTotalTeman);
        if (tvTotalTeman != null) {
            // Both counts come from the same ActiveUser, and a null ActiveUser makes checkNotNull
            // throw. Example: active 3 and total 10 produce "Teman Yang Aktif : 3 / 10 Teman".
            ActiveUser activeUser = data.getActiveUser();
            Intrinsics.checkNotNull(activeUser);
            int active = activeUser.getActive();
            ActiveUser totalUser = data.getActiveUser();
            Intrinsics.checkNotNull(totalUser);

            tvTotalTeman.setText("Teman Yang Aktif : " + active + " / " + totalUser.getTotal() + " Teman");
        }

        TextView tvReferalCode = findViewById(ViewIds.tvReferalCode);
        if (tvReferalCode != null) {
            tvReferalCode.setText(data.getReferralCode());
        }
        // The adapter is cleared before adding, so a repeated load replaces the list instead of
        // appending to it. The grid setup and adapter attachment also repeat on each call.
        this.getAdapter().clearItems();
        this.getAdapter().addItems(data.getTracking());
        ((CustomRecyclerView) findViewById(ViewIds.rvTracking)).setUpAsGrid(3);
        ((CustomRecyclerView) findViewById(ViewIds.rvTracking)).setAdapter(this.getAdapter());
    }

    /**
     * Dismisses a still-visible progress dialog, hands the message and "(code) detail" to
     * GeneralPresenter, then picks a dialog by code. Code 401 gets the expired-token dialog and
     * any other code an information dialog. Example: code 500 with detail "x" gives "(500) x".
     */
    public void showErrorDialog(String message, int code, String detail) {
        Intrinsics.checkNotNullParameter(message, "message");
        // progressDialog must already exist, meaning showLoading has run; otherwise checkNotNull
        // throws.
        ProgressDialog dialog = this.progressDialog;
        Intrinsics.checkNotNull(dialog);
        if (dialog.isShowing()) {
            ProgressDialog shownDialog = this.progressDialog;
            Intrinsics.checkNotNull(shownDialog);
            shownDialog.dismiss();
        }

        // The general presenter is attached on this path before any of its calls, since onCreate
        // attaches only the list presenter.
        this.getGeneralPresenter().attachView(this);
        this.getGeneralPresenter().loadIcons(message, "(" + code + ") " + detail);
        if (code == 401) {
            // Close handler for the expired-token dialog; it only records a tracking event.
            class ForceLogoutAction extends Lambda<Unit> implements Function0<Unit> {

                ForceLogoutAction() {
                    super(0);
                }

                public final void onCloseClicked() {
                    ListTTActivity.this.trackEvent("ListTTActivity", "Click", "Button Close Force Logout");
                }

                @Override
                public Unit invoke() {
                    onCloseClicked();
                    return Unit.INSTANCE;
                }
            }

            Function0<Unit> onClose = new ForceLogoutAction();
            this.getGeneralPresenter().showExpiredTokenDialog(this, message, onClose);
        } else {
            // Passes shared singleton callbacks: two dismiss the dialog they receive and one
            // ignores it.
            this.getGeneralPresenter().showInformationDialog(this, message, null, null, 1, DismissDialogAction.INSTANCE,
                    DismissDialogCallback.INSTANCE, NoOpDialogAction.INSTANCE, false, null, null, null);
        }

    }

    /**
     * Throws UninitializedPropertyAccessException while the field is null, that is, before
     * injection.
     */
    public final TrackingAdapter getAdapter() {
        TrackingAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        return adapter;
    }

    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter presenter = this.generalPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        }

        return presenter;
    }

    public final ListTTPresenter getListTTPresenter() {
        ListTTPresenter presenter = this.listTTPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mListTTPresenter");
        }

        return presenter;
    }

    /**
     * Order matters: the layout must exist before initToolbar looks up views, and injection must
     * fill the presenters before attachView and the load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_tracking_temantreasury);
        this.getActivityComponent().inject(this);
        this.getListTTPresenter().attachView(this);
        this.initToolbar();
    }

    /**
     * Besides setting up the action bar, this starts the data load: it shows the progress dialog,
     * attaches the view again and calls loadTracking.
     */
    public final void initToolbar() {
        this.setSupportActionBar((Toolbar) this.findViewById(ViewIds.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        TextView tvTitle = this.findViewById(ViewIds.tvTitle);
        if (tvTitle != null) {
            tvTitle.setText("Tracking");
        }

        this.showLoading();
        this.getListTTPresenter().attachView(this);
        this.getListTTPresenter().loadTracking();
    }

    /**
     * Up closes the screen, and when it was the task root it also opens MainActivity so the app is
     * not left. Every item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            this.finish();
            if (this.isTaskRoot()) {
                this.startActivity(new Intent(this, MainActivity.class));
            }
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (this.isTaskRoot()) {
            this.startActivity(new Intent(this, MainActivity.class));
        } else {
            this.finish();
        }

    }

    /**
     * Hands the activity to scheduleExpiredPrompt and logs the screen name on each resume;
     * onUserInteraction calls rescheduleExpiredPrompt on every interaction.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.scheduleExpiredPrompt(this);
        this.trackScreen("Tracking Teman Treasury (ListTTActivity)");
    }

    @Override
    public void onStop() {
        super.onStop();
        this.onActivityPaused(this);
    }

    @Override
    public void onUserInteraction() {
        this.rescheduleExpiredPrompt(this);
    }

    /**
     * Requires showLoading to have run. showTracking and the presenter's doFinally both call this,
     * so one load dismisses the dialog twice.
     */
    @Override
    public void hideLoading() {
        ProgressDialog dialog = this.progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }

    /**
     * Creates a fresh non-cancelable dialog on each call, so back cannot close it; hideLoading or
     * showErrorDialog closes it.
     */
    @Override
    public void showLoading() {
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
}
