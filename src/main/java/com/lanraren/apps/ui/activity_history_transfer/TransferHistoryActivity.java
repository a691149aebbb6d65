/*
 * Screen that shows transfer history in two tabs. onCreate sets the layout, has the activity
 * component inject generalPresenter, then setupView builds the toolbar and wires a
 * TransferPagerAdapter into the CustomPager and its SmartTabLayout. Errors reported through
 * showMessage go to showErrorDialog, which has GeneralPresenter show either a forced-logout or an
 * information dialog. Resume, stop and touch callbacks forward to the DialogActivity methods that
 * schedule, pause and reschedule the expired-session prompt. Injection in onCreate must happen
 * before any error report, since getGeneralPresenter throws while the field is unset.
 */
package com.lanraren.apps.ui.activity_history_transfer;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.util.customview.CustomPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TransferHistoryActivity extends DialogActivity implements MvpView {

    /**
     * The MvpView loading callbacks are empty, so this screen shows no progress indicator of its
     * own.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    public GeneralPresenter generalPresenter;

    @Override
    public void showMessage(String message, Integer code, String errorMessage) {
        // A null code becomes 0 and so takes the information-dialog branch; showMessage("x", null,
        // "y") passes "(0) y" to loadIcons.
        showErrorDialog(message, code != null ? code : 0, errorMessage);
    }
    
    /**
     * Throws UninitializedPropertyAccessException instead of returning null when injection has not
     * set the field.
     */
    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter generalPresenter = this.generalPresenter;
        if (generalPresenter != null) {
            return generalPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        throw null;
    }

    public final void setupView() {
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        // Each getSupportActionBar result is checked because it depends on the toolbar set just
        // above; a null bar throws NullPointerException here.
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayShowTitleEnabled(false);
        ActionBar homeUpActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(homeUpActionBar);
        homeUpActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar showHomeActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(showHomeActionBar);
        showHomeActionBar.setDisplayShowHomeEnabled(true);
        TextView textView = findViewById(ViewIds.toolbarTitle);
        // The title is only set when the layout has a toolbar title view.
        if (textView != null) {
            textView.setText("Riwayat Transfer Emas");
        }
        ((CustomPager) findViewById(ViewIds.viewPager)).setAdapter(new TransferPagerAdapter(getSupportFragmentManager()));
        ((CustomPager) findViewById(ViewIds.viewPager)).addOnPageChangeListener(new PageChangeListener());
        ((SmartTabLayout) findViewById(ViewIds.tabLayout)).setViewPager((CustomPager) findViewById(ViewIds.viewPager));
    }

    // A 401 code leads to the forced-logout dialog, any other code to an information dialog.
    public void showErrorDialog(String message, int code, String errorMessage) {
        // Attaching here gives the presenter this activity as its view before any dialog call on
        // each error.
        getGeneralPresenter().attachView(this);
        // The second argument joins code and detail, so code 500 with "timeout" yields "(500)
        // timeout".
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
         * Runs when GeneralPresenter invokes the callback it got from showExpiredTokenDialog; it
         * only records a tracking event and does not itself log out or close anything.
         */
        public final void closeForceLogout() {
            TransferHistoryActivity.this.trackEvent("TransferHistoryActivity", "Click", "Button Close Force Logout");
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
    public void onBackPressed() {
        // finish follows the default back handling, so this method closes the activity in every
        // case.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_history_giftcard);
        // Injection must follow setContentView and come before setupView, so generalPresenter is
        // set before any error path reads it.
        getActivityComponent().inject(this);
        setupView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Only the toolbar home item hides the keyboard and closes the screen; every item still
        // returns true and counts as handled.
        if (menuItem.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume schedules the expired-session prompt; onStop hands the activity to
        // onActivityPaused, and each user touch reschedules the prompt.
        scheduleExpiredPrompt(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        onActivityPaused(this);
    }

    @Override
    public void onUserInteraction() {
        rescheduleExpiredPrompt(this);
    }
}
