/*
 * Runs the donation screen: a two-page pager, transfer at 0 and gift card at 1, under a tab strip.
 * Access is gated by an icon feature item and by the selfie and KTP statuses cached in
 * AppPreferences. onCreate inflates the layout, injects the general presenter and calls
 * setupViews. setupViews finds the donation item and lets the presenter check it; if available, it
 * listens for page changes. The same status test is applied at start and whenever page 0 is
 * selected. Both statuses equal to 1 keeps page 0. Otherwise setup starts on page 1, and selecting
 * page 0 opens a verification dialog. Errors from showMessage become information or expired-token
 * dialogs.
 */
package com.lanraren.apps.ui.activity_donation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.authentication.UserCard;
import com.lanraren.apps.data.model.icons.DataItem;
import com.lanraren.apps.data.model.icons.IconsResponse;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.main.MainActivity;
import com.lanraren.apps.util.customview.CustomPager;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DonationActivity extends DialogActivity implements DonationView {
    /**
     * Filled by DonationActivityInjector. It is read through getGeneralPresenter, which throws
     * while the field is still null.
     */
    public GeneralPresenter generalPresenter;

    /**
     * Chooses between two dialogs from the cached profile. Only when the selfie status is 3 and
     * the KTP status is also 3 does it show the presenter's information dialog with the card's
     * popup text. Any other case, such as selfie 3 with KTP 1, or no profile at all, shows the
     * fullscreen dialog. Each dialog has a button that moves the pager to page 1.
     */
    private void checkVerificationAndShowDialog() {
        boolean selfieVerified = false;

        Profile profile = AppPreferences.getProfile();
        if (profile != null) {
            UserCard userCard = profile.getUserCard();
            if (userCard != null && userCard.getSelfieStatus() == 3) {
                selfieVerified = true;
            }
        }


        boolean ktpVerified = false;
        // KTP is read only after the selfie check passed. A missing profile or card therefore
        // leaves both flags false.
        if (selfieVerified) {
            Profile ktpProfile = AppPreferences.getProfile();
            if (ktpProfile != null) {
                UserCard ktpCard = ktpProfile.getUserCard();
                if (ktpCard != null && ktpCard.getKtpStatus() == 3) {
                    ktpVerified = true;
                }
            }
        }

        if (ktpVerified) {
            GeneralPresenter generalPresenter = this.getGeneralPresenter();
            DonationActivity activity = this;
            Profile popupProfile = AppPreferences.getProfile();
            // popup stays null when the profile or card is missing, and is passed unchanged as the
            // dialog message.
            String popup = null;
            if (popupProfile != null) {
                UserCard popupCard = popupProfile.getUserCard();
                if (popupCard != null) {
                    popup = popupCard.getPopup();
                }
            }
            String message = popup;
            final class KtpVerifiedOkCallback extends Lambda implements Function1 {
                KtpVerifiedOkCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object dialog) {
                    invoke((Dialog) dialog);
                    return Unit.INSTANCE;
                }

                /**
                 * Left button of the verified popup: logs the click, dismisses the dialog when
                 * present and switches the pager to page 1. checkNotNull throws if the layout has
                 * no pager.
                 */
                public final void invoke(Dialog dialog) {
                    DonationActivity.this.trackEvent("Transferfragment", "Click", "Button OK Dialog Verified KTP");
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    CustomPager ditanggung = (CustomPager)DonationActivity.this.findViewById(ViewIds.viewPager);
                    Intrinsics.checkNotNull(ditanggung);
                    ditanggung.setCurrentItem(1);
                }
            }
            Function1 onButtonLeft = new KtpVerifiedOkCallback();
            // The popup gets three button callbacks: the one above, a plain dismiss second, and a
            // no-op third.
            generalPresenter.showInformationDialog(activity, message, (String)null, (String)null, 1, onButtonLeft, DismissKtpPopupCallback.INSTANCE, NoOpPopupCallback.INSTANCE, false, null, null, null);
        } else {
            // The fallback dialog is built by hand in a fullscreen style. Because it is not
            // cancelable, back and outside touches are ignored, so it closes only through its two
            // buttons.
            Dialog dialog = new Dialog((Context)this, R.style.myFullscreenAlertDialogStyle);
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.dialog_fullscreen_obp);
            dialog.setCancelable(false);
            TextView next = (TextView)dialog.findViewById(R.id.btnNext);
            TextView nextRewards = (TextView)dialog.findViewById(R.id.btnSkip);
            DonationActivity activity = this;
            next.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View ditanggung2) {
                    DonationActivity.onVerifyDialogOk(activity, dialog, ditanggung2);
                }
            });
            nextRewards.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View ditanggung2) {
                    DonationActivity.onVerifyDialogCancel(activity, dialog, ditanggung2);
                }
            });
            dialog.show();
        }

    }

    /**
     * OK button of the fallback dialog: switches to page 1, logs the click, calls
     * openVerifyPhotosIfNeeded with this activity, then dismisses. The clicked view is not used.
     */
    private static final void onVerifyDialogOk(DonationActivity donationActivity, Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(donationActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dd");
        CustomPager ditanggung = (CustomPager)donationActivity.findViewById(ViewIds.viewPager);
        Intrinsics.checkNotNull(ditanggung);
        ditanggung.setCurrentItem(1);
        donationActivity.trackEvent("Transferfragment", "Click", "Button OK Dialog Verified KTP");
        donationActivity.getGeneralPresenter().openVerifyPhotosIfNeeded(donationActivity);
        dialog.dismiss();
    }

    /**
     * Cancel button: logs, dismisses and switches to page 1 without calling the photo verification
     * step. So either button leaves page 0.
     */
    private static final void onVerifyDialogCancel(DonationActivity donationActivity, Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(donationActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dd");
        donationActivity.trackEvent("Transferfragment", "Click", "Button Cancel Dialog Verified KTP : Sell Gold");
        dialog.dismiss();
        CustomPager ditanggung = (CustomPager)donationActivity.findViewById(ViewIds.viewPager);
        Intrinsics.checkNotNull(ditanggung);
        ditanggung.setCurrentItem(1);
    }

    @Override
    public void showMessage(String message, Integer code, String errorType) {
        // The Integer code is unboxed to int for showErrorDialog, so a null code throws
        // NullPointerException.
        showErrorDialog(message, code, errorType);
    }

    /**
     * Returns the injected presenter. Before injection it throws
     * UninitializedPropertyAccessException, so nothing may call it ahead of the inject step in
     * onCreate.
     */
    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter presenter = this.generalPresenter;
        if (presenter != null) {
            return presenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
            return null;
        }
    }

    /**
     * Depends on both the inflated layout and the injected presenter, which is why onCreate calls
     * it after setContentView and inject.
     */
    public final void setupViews() {
        this.setSupportActionBar((Toolbar)this.findViewById(ViewIds.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        // The action bar is re-read and must be non-null before each setting. Its own title is
        // hidden, and the toolbar's title view gets a fixed label when it exists.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayShowHomeEnabled(true);
        TextView tvTitleToolbar = (TextView)this.findViewById(ViewIds.toolbarTitle);
        if (tvTitleToolbar != null) {
            tvTitleToolbar.setText("Amal");
        }

        CustomPager pager = (CustomPager)this.findViewById(ViewIds.viewPager);
        Intrinsics.checkNotNull(pager);
        // The adapter receives this activity as its DonationView.
        pager.setAdapter(new DonationPagerAdapter(this.getSupportFragmentManager(), this));
        GeneralPresenter generalPresenter = this.getGeneralPresenter();

        // The donation feature is the item with code "10" in icon section 4; a missing one throws
        Iterable iconsResponses = AppPreferences.INSTANCE.getIconsResponses();
        // Ends null when the icon list or the matching section's data list is null. checkNotNull
        // below then throws NullPointerException rather than NoSuchElementException.
        DataItem donationItem;
        if (iconsResponses != null) {
            Iterator responseIterator = iconsResponses.iterator();
            IconsResponse iconsResponse;
            Integer sectionId;
            // Only the first section whose id is 4 is searched. If it holds no item with code
            // "10", the search throws even when a later section 4 has one.
            do {
                if (!responseIterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                iconsResponse = (IconsResponse)responseIterator.next();
                sectionId = iconsResponse.getSectionId();
            } while (sectionId == null || sectionId.intValue() != 4);

            Iterable items = iconsResponse.getData();
            if (items != null) {
                Iterator itemIterator = items.iterator();
                do {
                    if (!itemIterator.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    donationItem = (DataItem)itemIterator.next();
                } while (!Intrinsics.areEqual(donationItem == null ? null : donationItem.getFeatureCode(), "10"));
            } else {
                donationItem = null;
            }
        } else {
            donationItem = null;
        }

        Intrinsics.checkNotNull(donationItem);
        final class BackOnDialogCallback extends Lambda implements Function1 {
            BackOnDialogCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object dialog) {
                this.invoke((Dialog) dialog);
                return Unit.INSTANCE;
            }

            /**
             * Presenter dialog callback that leaves the screen through onBackPressed.
             */
            public final void invoke(Dialog dialog) {
                DonationActivity.this.onBackPressed();
            }
        }
        // Page-change handling is wired only when checkItemStatus returns true. The tabs and
        // starting page below are set up either way.
        boolean featureAvailable = generalPresenter.checkItemStatus(this, donationItem, new BackOnDialogCallback(), NoOpDialogCallback.INSTANCE, NoOpCancelCallback.INSTANCE);
        if (featureAvailable) {
            CustomPager listenedPager = (CustomPager)this.findViewById(ViewIds.viewPager);
            Intrinsics.checkNotNull(listenedPager);
            listenedPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Only a move to page 0 is checked. Selecting page 1, including the
                    // programmatic switch at the end of setup, does nothing.
                    if (position == 0) {
                        boolean selfieSubmitted = false;
                        Profile profile = AppPreferences.getProfile();
                        if (profile != null) {
                            UserCard userCard = profile.getUserCard();
                            if (userCard != null && userCard.getSelfieStatus() == 1) {
                                selfieSubmitted = true;
                            }
                        }

                        // Example: selfie 1 and KTP 1 returns with no dialog. Selfie 1 with KTP 3,
                        // or selfie 3 with any KTP, falls through to
                        // checkVerificationAndShowDialog.
                        if (selfieSubmitted) {
                            boolean ktpSubmitted = false;
                            Profile ktpProfile = AppPreferences.getProfile();
                            if (ktpProfile != null) {
                                UserCard ktpCard = ktpProfile.getUserCard();
                                if (ktpCard != null && ktpCard.getKtpStatus() == 1) {
                                    ktpSubmitted = true;
                                }
                            }

                            if (ktpSubmitted) {
                                return;
                            }
                        }

                        checkVerificationAndShowDialog();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int position) {

                }
            });
        }

        SmartTabLayout tabLayout = (SmartTabLayout)this.findViewById(ViewIds.tabLayout);
        Intrinsics.checkNotNull(tabLayout);
        // Tabs are bound after the adapter is set, so their labels come from the adapter's page
        // titles.
        tabLayout.setViewPager((CustomPager)this.findViewById(ViewIds.viewPager));
        // Same test as in onPageSelected, but it picks the starting page instead of a dialog. Both
        // statuses 1 leaves page 0. A missing profile, or selfie 1 with KTP 3, starts on page 1.
        boolean selfieSubmitted = false;
        Profile profile = AppPreferences.getProfile();
        if (profile != null) {
            UserCard userCard = profile.getUserCard();
            if (userCard != null && userCard.getSelfieStatus() == 1) {
                selfieSubmitted = true;
            }
        }

        if (selfieSubmitted) {
            boolean ktpSubmitted = false;
            Profile ktpProfile = AppPreferences.getProfile();
            if (ktpProfile != null) {
                UserCard ktpCard = ktpProfile.getUserCard();
                if (ktpCard != null && ktpCard.getKtpStatus() == 1) {
                    ktpSubmitted = true;
                }
            }

            if (ktpSubmitted) {
                return;
            }
        }

        CustomPager currentPager = (CustomPager)this.findViewById(ViewIds.viewPager);
        Intrinsics.checkNotNull(currentPager);
        currentPager.setCurrentItem(1);
    }

    /**
     * Sends the message and a label built from code and type to loadIcons; code 500 with type
     * "Server" gives "(500) Server". Then code 401 opens the expired-token dialog, and any other
     * code opens an information dialog with dismiss, dismiss and no-op callbacks.
     */
    public void showErrorDialog(String message, int errorCode, String errorType) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.getGeneralPresenter().loadIcons(message, "(" + errorCode + ") " + errorType);
        if (errorCode == 401) {
            final class ForceLogoutCloseCallback extends Lambda implements Function0 {
                ForceLogoutCloseCallback() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    this.trackClose();
                    return Unit.INSTANCE;
                }

                /**
                 * A Function0 callback, so it gets no dialog. It only records the close click of
                 * the expired-token dialog.
                 */
                public final void trackClose() {
                    DonationActivity.this.trackEvent("DonationActivity", "Click", "Button Close Force Logout");
                }
            }
            this.getGeneralPresenter().showExpiredTokenDialog(this, message, new ForceLogoutCloseCallback());
        } else {
            this.getGeneralPresenter().showInformationDialog(this, message, (String)null, (String)null, 1, DismissErrorDialogCallback.INSTANCE, DismissRetryDialogCallback.INSTANCE, NoOpCloseCallback.INSTANCE, false, null, null, null);
        }

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    public final void showBanner(String message) {
        // The inline alert is placed in the alert container. checkNotNull throws if the layout
        // lacks it.
        RelativeLayout container = (RelativeLayout)this.findViewById(ViewIds.alertContainer);
        Intrinsics.checkNotNull(container);
        super.showInlineAlert(container, message);
    }

    @Override
    public void onBackPressed() {
        // After the normal back handling the keyboard is hidden. When this activity is the only
        // one in its task, MainActivity is started so leaving does not close the task's last
        // screen. finish then ends this activity in every case.
        super.onBackPressed();
        AppUtils.hideKeyboard(this);
        if (this.isTaskRoot()) {
            Intent intent = new Intent((Context)this, MainActivity.class);
            this.startActivity(intent);
        }

        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupViews reads views from activity_donation and uses the presenter, so the layout and
        // injection must come first.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_donation);
        this.getActivityComponent().inject(this);
        this.setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the item with this id triggers back navigation. Every item, matched or not, is
        // reported as consumed by returning true.
        if (item.getItemId() == 16908332) {
            this.onBackPressed();
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume schedules the expired prompt through DialogActivity. onStop reports the
        // pause, and every user interaction reschedules the prompt.
        this.scheduleExpiredPrompt(this);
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
