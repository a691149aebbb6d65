/*
 * Hosts the screen titled "Hadiah Emas". onCreate inflates the layout, injects generalPresenter,
 * registers the back handler and then runs setupViews, which sets up the toolbar, the history icon
 * and a two-page pager linked to a tab strip. generalPresenter carries every analytics event and
 * error dialog here, so it must be injected before setupViews or showErrorMessage runs. Back
 * presses and the toolbar home button both go through returnToHome. onResume calls
 * scheduleExpiredPrompt, each user interaction calls rescheduleExpiredPrompt, and the in-app
 * context set in onResume is reset in onDestroy.
 */
package com.lanraren.apps.ui.activity_giftcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.moengage.inapp.MoEInAppHelper;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_history.HistoryActivity;
import com.lanraren.apps.ui.main.MainActivity;
import com.lanraren.apps.util.UtilExtensionsKt;
import com.lanraren.apps.util.customview.CustomPager;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class GiftcardActivity extends DialogActivity implements MvpView {
    /**
     * Written directly by GiftcardActivityMembersInjector during onCreate and null before that, so
     * the field must stay visible to that class.
     */
    public GeneralPresenter generalPresenter;

    /**
     * Shared exit path for back and home: when this activity is the root of its task, MainActivity
     * is started before finishing, so the user lands there instead of leaving the app.
     */
    private final void returnToHome() {
        AppUtils.hideKeyboard(this);
        if (this.isTaskRoot()) {
            this.startActivity(new Intent(this, MainActivity.class));
        }
        this.finish();
    }

    /**
     * The callback is created enabled and bound to this activity's lifecycle, so back presses
     * while the activity is started go to returnToHome instead of the default finish.
     */
    private final void registerBackHandler() {
        this.getOnBackPressedDispatcher().addCallback(
            this,
            new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    GiftcardActivity.this.returnToHome();
                }
            }
        );
    }

    /**
     * Click handler for the history icon: logs two analytics events and a tracked click, then
     * opens HistoryActivity with the extra "data" set to "giftcard".
     */
    private static final void onSeeHistoryClick(GiftcardActivity activity, View it) {
        activity.getGeneralPresenter().logMoEngageEvent("Gift History", new ArrayList<>(), activity);
        activity.getGeneralPresenter().trackAdjustEvent("ceql4y", new ArrayList<>(), activity);
        activity.trackEvent("GiftcardActivity", "Click", "Button See More History Send Hadiah Emas");
        activity.startActivity(new Intent(
            activity, HistoryActivity.class)
            .putExtra("data", "giftcard")
        );
    }

    @Override
    public void showMessage(String message, Integer code, String tag) {
        this.showErrorMessage(message, code, tag);
    }

    /**
     * Empty: this screen has no loading indicator of its own.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    public final GeneralPresenter getGeneralPresenter() {
        return this.generalPresenter;
    }

    /**
     * Called once from onCreate after setContentView and injection; every findViewById here needs
     * the layout already set, and the analytics calls need generalPresenter.
     */
    public final void setupViews() {
        this.setSupportActionBar((Toolbar) this.findViewById(ViewIds.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }

        this.getGeneralPresenter().trackAdjustEvent("x4evwe", new ArrayList<>(), this);
        this.getGeneralPresenter().logMoEngageEvent("Hadiah Emas - Home", new ArrayList<>(), this);
        TextView toolbarTitle = this.findViewById(ViewIds.tvToolbarTitle);
        if (toolbarTitle != null) {
            toolbarTitle.setText("Hadiah Emas");
        }

        ImageView tvTutup = this.findViewById(ViewIds.tvTutup);
        // The tvTutup view is reused as the history button: it gets the history icon, a click
        // listener and zero padding, and is then made visible.
        UtilExtensionsKt.loadImage(tvTutup, R.drawable.ic_history);
        final GiftcardActivity activity = this;
        ((ImageView) this.findViewById(ViewIds.tvTutup)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                GiftcardActivity.onSeeHistoryClick(activity, it);
            }
        }
        );
        ((ImageView) this.findViewById(ViewIds.tvTutup)).setPadding(0, 0, 0, 0);
        UtilExtensionsKt.show2((ImageView) this.findViewById(ViewIds.tvTutup));
        CustomPager psVP = this.findViewById(ViewIds.viewPager);
        if (psVP != null) {
            psVP.setAdapter(new GiftcardPagerAdapter(this.getSupportFragmentManager()));
        }

        CustomPager pager = this.findViewById(ViewIds.viewPager);
        if (pager != null) {
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Only page 1, the second tab, logs events when selected; page 0 and any other
                    // index fall into default and do nothing.
                    switch (position) {
                        case 0:
                        default:
                            break;
                        case 1:
                            GiftcardActivity.this.getGeneralPresenter().logMoEngageEvent("My Gift", new ArrayList<>(), GiftcardActivity.this);
                            GiftcardActivity.this.getGeneralPresenter().trackAdjustEvent("ybwvnc", new ArrayList<>(), GiftcardActivity.this);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
            }
            );
        }

        // Must come after setAdapter above, because SmartTabLayout builds its tabs from the
        // pager's adapter titles when setViewPager is called.
        SmartTabLayout tlLamaran = this.findViewById(ViewIds.tabLayout);
        if (tlLamaran != null) {
            tlLamaran.setViewPager((CustomPager) this.findViewById(ViewIds.viewPager));
        }

    }

    /**
     * Attaches this view and passes loadIcons the message plus a "(code) tag" label, e.g. code 500
     * and tag "X" give "(500) X". Code 401 opens the expired-token dialog, whose callback logs a
     * forced-logout click; any other code opens an information dialog built with the two
     * dismissing callbacks and the no-op callback.
     */
    public void showErrorMessage(String message, int code, String tag) {
        GeneralPresenter presenter = this.getGeneralPresenter();
        presenter.attachView(this);
        presenter.loadIcons(message, "(" + code + ") " + tag);
        if (code == 401) {
            presenter.showExpiredTokenDialog(this, message, new Function0<Unit>() {
                public final void trackLogout() {
                    GiftcardActivity.this.trackEvent("GiftcardActivity", "Click", "Button Close Force Logout");
                }

                @Override
                public Unit invoke() {
                    this.trackLogout();
                    return Unit.INSTANCE;
                }
            });
        } else {
            presenter.showInformationDialog(
                this,
                message,
                null,
                null,
                1,
                DismissDialogHandler.INSTANCE,
                DismissDialogListener.INSTANCE,
                NoOpDialogHandler.INSTANCE,
                false,
                null,
                null,
                null
            );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must exist before setupViews looks up views, and injection
        // must fill generalPresenter before setupViews sends analytics through it.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_giftcard);
        this.getActivityComponent().inject(this);
        this.registerBackHandler();
        this.setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the setInAppContext call made in onResume.
        MoEInAppHelper.getInstance().resetInAppContext();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar up button is acted on, but true is returned for every item, so every
        // menu selection is reported as consumed.
        if (item.getItemId() == android.R.id.home) {
            this.returnToHome();
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; the in-app context is set to this page before showInApp so in-app
        // messages tied to that context can appear.
        this.scheduleExpiredPrompt(this);
        MoEInAppHelper analytics = MoEInAppHelper.getInstance();
        analytics.setInAppContext(SetsKt.setOf("HadiahEmasHomePage"));
        analytics.showInApp(this);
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
}
