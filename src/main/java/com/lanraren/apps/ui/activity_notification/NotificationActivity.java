/*
 * Lists the user's notifications. onCreate lets Dagger fill the two presenter fields, then
 * setupViews attaches this activity as the NotificationView and asks the presenter to load. The
 * presenter answers through showLoading, hideLoading, showNotifications and showMessage.
 * ItemClickListener routes row taps and handleError shows error dialogs, while back navigation
 * falls back to the main or login screen when this is the task's root activity.
 */
package com.lanraren.apps.ui.activity_notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.notification.DataItem;
import com.lanraren.apps.ui.activity_login.LoginActivity;
import com.lanraren.apps.ui.main.MainActivity;
import com.lanraren.apps.util.customview.CustomRecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class NotificationActivity extends DialogActivity implements NotificationView {
    /**
     * Both presenters are set by NotificationActivity_MembersInjector and read through the getters
     * below, which throw while the fields are still null.
     */
    public GeneralPresenter generalPresenter;
    /**
     * Holds the "data" extra from the launch Intent, or "" when none was given.
     */
    private String intentData = "";
    public NotificationPresenter notificationPresenter;

    public final void setupViews() {
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ActionBar showHomeActionBar = getSupportActionBar();
        if (showHomeActionBar != null) {
            showHomeActionBar.setDisplayShowHomeEnabled(true);
        }
        ActionBar homeUpActionBar = getSupportActionBar();
        if (homeUpActionBar != null) {
            homeUpActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ((TextView) findViewById(ViewIds.toolbarTitle)).setText("Notifikasi");
        // The view is attached before loading so that the presenter has a view to send its results
        // to.
        getNotificationPresenter().attachView(this);
        getNotificationPresenter().loadNotifications();
        if (getIntent().getStringExtra("data") != null) {
            String stringExtra = getIntent().getStringExtra("data");
            Intrinsics.checkNotNull(stringExtra);
            Intrinsics.checkNotNullExpressionValue(stringExtra, "intent.getStringExtra(\"data\")!!");
            this.intentData = stringExtra;
        }
    }

    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter generalPresenter = this.generalPresenter;
        if (generalPresenter != null) {
            return generalPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        throw null;
    }

    public final NotificationPresenter getNotificationPresenter() {
        NotificationPresenter notificationPresenter = this.notificationPresenter;
        if (notificationPresenter != null) {
            return notificationPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mNotificationPresenter");
        throw null;
    }

    /**
     * The general presenter is attached on each error rather than in setupViews. loadIcons gets
     * the message and a code label: code 500 with exception "timeout" gives "(500) timeout".
     */
    public void handleError(String message, int code, String exception) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(exception, "exception");
        hideLoading();
        getGeneralPresenter().attachView(this);
        getGeneralPresenter().loadIcons(message, "(" + code + ") " + exception);
        // 401: the session has expired and the user is logged out
        if (code == 401) {
            // Close callback for the expired-token dialog; all it does is record the close as an
            // analytics event.
            final class ForceLogoutCloseAction extends Lambda implements Function0 {
                public final void onClose() {
                    NotificationActivity.this.trackEvent("NotificationActivity", "Click", "Button Close Force Logout");
                }

                @Override
                public Object invoke() {
                    onClose();
                    return Unit.INSTANCE;
                }

                ForceLogoutCloseAction() {
                    super(0);
                }
            }
            getGeneralPresenter().showExpiredTokenDialog(this, message, new ForceLogoutCloseAction());
            return;
        }
        // Other codes get an information dialog whose dismiss callback closes it, while the keep
        // and cancel callbacks leave it open.
        getGeneralPresenter().showInformationDialog(this, message, null, null, 1, DismissDialogAction.INSTANCE, KeepDialogAction.INSTANCE, CancelDialogAction.INSTANCE, false, null, null, null);
    }

    @Override
    public void hideLoading() {
        ((ProgressBar) findViewById(ViewIds.progressBar)).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When this is the task's root, back starts MainActivity if a login is stored and
        // LoginActivity otherwise, then finishes.
        if (isTaskRoot()) {
            if (AppPreferences.getLogin() != null) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_notification);
        // Injection must come before setupViews, because setupViews reads notificationPresenter
        // and the getter throws while the field is null.
        getActivityComponent().inject(this);
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The up arrow goes through onBackPressed, so it gets the same task-root fallback as the
        // back key.
        if (menuItem.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            onBackPressed();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same resume, stop and touch hooks as DetailNotificationActivity.
        scheduleExpiredPrompt(this);
        trackScreen("Daftar Notifikasi (NotificationActivity)");
    }

    @Override
    protected void onStop() {
        super.onStop();
        onActivityPaused(this);
    }

    @Override
    public void onUserInteraction() {
        rescheduleExpiredPrompt(this);
    }

    /**
     * code is unboxed into handleError's int parameter, so a null code throws a
     * NullPointerException.
     */
    @Override
    public void showMessage(String message, Integer code, String exception) {
        handleError(message, code, exception);
    }

    @Override
    public void showLoading() {
        ProgressBar progressBar = findViewById(ViewIds.progressBar);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNotifications(List<DataItem> list) {
        Intrinsics.checkNotNullParameter(list, "dataItems");
        // An empty list shows the empty-state layout and leaves the list view as it was.
        if (list.isEmpty()) {
            ((LinearLayout) findViewById(ViewIds.layoutEmptyNotification)).setVisibility(View.VISIBLE);
            return;
        }
        ((LinearLayout) findViewById(ViewIds.layoutEmptyNotification)).setVisibility(View.GONE);
        // The adapter gets a mutable copy while the click listener keeps the original list; both
        // keep the same order, so adapter positions index the listener's list. Each call builds a
        // new adapter that replaces the old one.
        NotificationAdapter notificationAdapter = new NotificationAdapter(CollectionsKt.toMutableList(list), this);
        notificationAdapter.setOnItemClickListener(new ItemClickListener(list, this));
        ((CustomRecyclerView) findViewById(ViewIds.rvNotification)).setUpAsLinear();
        ((CustomRecyclerView) findViewById(ViewIds.rvNotification)).setAdapter(notificationAdapter);
    }
}
