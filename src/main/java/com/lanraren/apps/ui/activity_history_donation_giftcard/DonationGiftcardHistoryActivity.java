/*
 * Hosts two history pages in a swipeable pager with tabs under a toolbar, and turns errors into
 * dialogs. onCreate sets the layout, runs the activity component's inject and only then calls
 * setupViews. Errors arriving through showMessage go to showErrorDialog, which attaches the
 * activity to the general presenter and picks the expired-session dialog for code 401 or an
 * information dialog otherwise. The resume, stop and user-interaction hooks pass the activity to
 * base-class methods that schedule, reschedule or pause the expired-session prompt.
 */
package com.lanraren.apps.ui.activity_history_donation_giftcard;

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
import kotlin.jvm.internal.Lambda;

public final class DonationGiftcardHistoryActivity extends DialogActivity implements MvpView {

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
    /**
     * Public so ActivityInjector.injectPresenter can set it; showErrorDialog uses it without a
     * null check.
     */
    public GeneralPresenter generalPresenter;

    @Override
    public void showMessage(String message, Integer errorCode, String errorDescription) {
        this.showErrorDialog(message, errorCode, errorDescription);
    }

    public final GeneralPresenter getGeneralPresenter() {
        return this.generalPresenter;
    }

    public final void setupViews() {
        // After this call getSupportActionBar returns the toolbar's action bar, which each setting
        // below reads again.
        this.setSupportActionBar((Toolbar) this.findViewById(ViewIds.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        // The built-in title is hidden; the text goes into the separate toolbarTitle view, which
        // is set only when the layout has it.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar = this.getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        TextView titleView = this.findViewById(ViewIds.toolbarTitle);
        if (titleView != null) {
            titleView.setText("Riwayat Hadiah Emas");
        }
        ((CustomPager) this.findViewById(ViewIds.viewPager)).setAdapter(new HistoryPagerAdapter(this.getSupportFragmentManager()));
        ((CustomPager) this.findViewById(ViewIds.viewPager)).addOnPageChangeListener(new PageChangeListener());
        ((SmartTabLayout) this.findViewById(ViewIds.tabLayout)).setViewPager((CustomPager) this.findViewById(ViewIds.viewPager));
    }

    public void showErrorDialog(String message, int errorCode, String errorDescription) {
        // The view is attached before loadIcons and the dialog calls that follow.
        this.getGeneralPresenter().attachView(this);
        // The detail text puts the code in brackets before the description, e.g. 500 and "Server
        // error" give "(500) Server error".
        this.getGeneralPresenter().loadIcons(message, "(" + errorCode + ") " + errorDescription);
        // 401 means the session has expired
        if (errorCode == 401) {
            // Callback run when the forced-logout dialog is closed; all it does is record a
            // tracking event.
            final class ForceLogoutCloseAction extends Lambda implements Function0 {
                ForceLogoutCloseAction() {
                    super(0);
                }

                public final void trackClose() {
                    DonationGiftcardHistoryActivity.this.trackEvent("GiftcardHistoryActivity", "Click", "Button Close Force Logout");
                }

                @Override
                public Object invoke() {
                    this.trackClose();
                    return Unit.INSTANCE;
                }
            }
            this.getGeneralPresenter().showExpiredTokenDialog(this, message, new ForceLogoutCloseAction());
        } else {
            // Every other code gets an information dialog whose three callbacks dismiss the
            // dialog, dismiss it, and do nothing.
            this.getGeneralPresenter().showInformationDialog(this, message, null, null, 1, DismissDialogAction.INSTANCE, DismissDialogOnCancelAction.INSTANCE, NoOpDialogAction.INSTANCE, false, null, null, null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_history_giftcard);
        // Injection runs after setContentView and before setupViews, so generalPresenter is set
        // before any view work starts.
        this.getActivityComponent().inject(this);
        this.setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow hides the keyboard and closes the screen; every item, up arrow or
        // not, is reported handled by returning true.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            this.finish();
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume schedules the expired-session prompt again for this activity.
        this.scheduleExpiredPrompt(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.onActivityPaused(this);
    }

    @Override
    public void onUserInteraction() {
        // Every touch or key event reschedules the prompt set up in onResume.
        this.rescheduleExpiredPrompt(this);
    }
}
