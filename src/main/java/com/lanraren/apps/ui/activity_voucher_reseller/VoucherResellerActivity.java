/*
 * Shows the voucher reseller screen: onCreate injects two presenters, then setupViews attaches
 * this view to VoucherResellerPresenter, configures the toolbar and asks the presenter to load
 * voucher info. The presenter calls back into showLoading, hideLoading, showVoucherInfo or the
 * error path. showVoucherInfo passes a chain of gates (a feature item from stored icons, a status
 * check in GeneralPresenter, two identity statuses from the stored profile) before either filling
 * the reseller layout and wiring its buttons or showing a fullscreen greeting that leads to the
 * terms screen. Errors close loading and dialogs, then show a token-expired dialog for code 401 or
 * an information dialog otherwise.
 */
package com.lanraren.apps.ui.activity_voucher_reseller;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.authentication.UserCard;
import com.lanraren.apps.data.model.icons.DataItem;
import com.lanraren.apps.data.model.icons.IconsResponse;
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerInfoResponse;
import com.lanraren.apps.ui.activity_buy_voucher_reseller.BuyVoucherResellerActivity;
import com.lanraren.apps.ui.activity_history.HistoryActivity;
import com.lanraren.apps.ui.activity_manage_voucher_reseller.ManageVoucherResellerActivity;
import com.lanraren.apps.ui.activity_tnc_crypto.TnCAgreementActivity;
import com.lanraren.apps.ui.activity_zoom_image.ZoomImageActivity;
import com.lanraren.apps.ui.main.MainActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VoucherResellerActivity extends DialogActivity implements VoucherResellerView {

    /**
     * Written by VoucherResellerActivityMembersInjector; read through getGeneralPresenter, which
     * throws while this is still null.
     */
    public GeneralPresenter mGeneralPresenter;

    /**
     * Null until the first showLoading call; hideLoading dismisses whatever this holds.
     */
    private ProgressDialog progressDialog;
    /**
     * Injected like mGeneralPresenter; setupViews attaches this activity to it before loading, so
     * the presenter's callbacks reach this view.
     */
    public VoucherResellerPresenter voucherResellerPresenter;


    /**
     * Entry point for presenter errors; the Integer code is unboxed into showErrorMessage's int
     * parameter, so a null code throws NullPointerException.
     */
    @Override
    public void showMessage(String message, Integer code, String info) {
        showErrorMessage(message, code, info);
    }

    /**
     * Returns the injected presenter, or throws UninitializedPropertyAccessException when
     * injection has not run; throwUninitializedPropertyAccessException always throws, so the throw
     * null after it is never reached.
     */
    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter dialogHelper = this.mGeneralPresenter;
        if (dialogHelper != null) {
            return dialogHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        throw null;
    }

    /**
     * Same rule as getGeneralPresenter: any call before injection, including one from setupViews,
     * throws.
     */
    public final VoucherResellerPresenter getVoucherResellerPresenter() {
        VoucherResellerPresenter voucherResellerPresenter = this.voucherResellerPresenter;
        if (voucherResellerPresenter != null) {
            return voucherResellerPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("voucherResellerPresenter");
        throw null;
    }

    @SuppressLint("SetTextI18n")
    public final void setupViews() {
        // Must come before loadVoucherInfo, which checks the presenter's view with checkNotNull
        // and would throw on a detached presenter.
        getVoucherResellerPresenter().attachView(this);

        // Each getSupportActionBar result is checked with checkNotNull, so a null action bar
        // throws; the title is hidden and the home/up affordance shown.
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar actionBar = getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayShowTitleEnabled(false);
        ActionBar upActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(upActionBar);
        upActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar homeActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(homeActionBar);
        homeActionBar.setDisplayShowHomeEnabled(true);

        // Starts the asynchronous fetch; the result comes back later through showVoucherInfo, or
        // through ErrorMapper on failure.
        getVoucherResellerPresenter().loadVoucherInfo();
    }

    @Override
    public void showVoucherInfo(VoucherResellerInfoResponse data) {
        // Each gate below returns early or throws, so the reseller layout is filled only when
        // every one of them passes.
        GeneralPresenter generalPresenter = getGeneralPresenter();
        VoucherResellerActivity activity = this;

        // Feature "22" of icon section 4; a missing section or feature throws
        Iterable icons = AppPreferences.getIconsResponses();
        DataItem featureItem = null;
        // Walks sections until one has sectionId 4, skipping null ids; running out of sections
        // throws NoSuchElementException. A null icon list skips the whole search and leaves
        // featureItem null.
        if (icons != null) {
            Iterator iterator = icons.iterator();
            IconsResponse section;
            Integer sectionId;
            do {
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                section = (IconsResponse) iterator.next();
                sectionId = section.getSectionId();
            } while (sectionId == null || sectionId.intValue() != 4);
            Iterable sectionItems = section.getData();
            // Inside that section the first item whose feature code equals "22" is kept; a null
            // item yields a null code and is passed over. Null section data leaves featureItem
            // null.
            if (sectionItems != null) {
                Iterator itemIterator = sectionItems.iterator();
                do {
                    if (!itemIterator.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    featureItem = (DataItem) itemIterator.next();
                } while (!Intrinsics.areEqual(featureItem == null ? null : featureItem.getFeatureCode(), "22"));
            }
        }
        // Any path that left featureItem null, such as no stored icons or a section without data,
        // throws here.
        Intrinsics.checkNotNull(featureItem);

        // The first callback, if invoked, leaves the screen through onBackPressed; the two NoOp
        // singletons do nothing. A false result ends the method before any view is filled.
        boolean dashboardAvailable = generalPresenter.checkItemStatus(activity, featureItem, new Function1() {
            public final void dismissDialog(Dialog dialog) {
                onBackPressed();
            }

            @Override
            public final Object invoke(Object dialog) {
                dismissDialog((Dialog) dialog);
                return Unit.INSTANCE;
            }
        }, NoOpDialogOnConfirm.INSTANCE, NoOpDialogOnCancel.INSTANCE);
        if (!dashboardAvailable) {
            return;
        }

        // A missing profile or user card counts as unverified; only a ktpStatus of exactly 1
        // passes, otherwise fullscreen onboarding is shown and the method returns.
        boolean verified = false;
        Profile profile = AppPreferences.getProfile();
        if (profile != null) {
            UserCard userCard = profile.getUserCard();
            if (userCard != null) {
                if (userCard.getKtpStatus() == 1) {
                    verified = true;
                }
            }
        }
        if (!verified) {
            GeneralPresenter onboardingPresenter = getGeneralPresenter();
            onboardingPresenter.showFullscreenOnboarding(activity);
            return;
        }

        // The flag is reset because it is still true from the KTP pass; both statuses must be 1,
        // e.g. ktp 1 with selfie 0 still ends in onboarding.
        verified = false;
        Profile selfieProfile = AppPreferences.getProfile();
        if (selfieProfile != null) {
            UserCard userCard = selfieProfile.getUserCard();
            if (userCard != null) {
                if (userCard.getSelfieStatus() == 1) {
                    verified = true;
                }
            }
        }
        if (!verified) {
            GeneralPresenter onboardingPresenter = getGeneralPresenter();
            onboardingPresenter.showFullscreenOnboarding(activity);
            return;
        }

        // A null isSeller throws; true fills the reseller layout, false shows the greeting dialog
        // instead.
        Boolean isSeller = data.isSeller();
        Intrinsics.checkNotNull(isSeller);
        if (isSeller) {
            CharSequence charSequence = getIntent().getStringExtra("message_success");
            // The dialog appears only when the message_success extra exists and has length above
            // zero; a missing or empty extra skips it.
            boolean noMessage = true;
            if (charSequence != null) {
                String str = (String) charSequence;
                if (str.length() != 0) {
                    noMessage = false;
                }
            }
            if (!noMessage) {
                GeneralPresenter dialogPresenter = getGeneralPresenter();
                String stringExtra = getIntent().getStringExtra("message_success");

                // Of the three callbacks passed, the first two dismiss the dialog and the third
                // does nothing.
                dialogPresenter.showInformationDialog(activity, stringExtra, "Tutup", "", 1, DismissDialogOnInfo.INSTANCE, DismissDialogOnWarning.INSTANCE, NoOpDialogOnDismiss.INSTANCE, false, null, null, null);
            }

            // Throws if the layout lacks the image view, before the image URL is loaded into it.
            ImageView imgVoucherReseller = findViewById(ViewIds.imgVoucherReseller);
            Intrinsics.checkNotNullExpressionValue(imgVoucherReseller, "imgVoucherReseller");
            UtilExtensionsKt.loadImage(imgVoucherReseller, data.getImageUrl());

            TextView textView = findViewById(ViewIds.txtTitle);
            if (textView != null) {
                ((TextView) textView).setText(data.getTitle());
            }

            ((ImageView) findViewById(ViewIds.imgVoucherReseller)).setOnClickListener(v -> {
                // Tapping the image opens the zoom screen with the same URL, a fixed title and
                // zoom enabled.
                activity.startActivity(new Intent(activity, ZoomImageActivity.class)
                        .putExtra("image", data.getImageUrl())
                        .putExtra("title", "Kartu WiraEmas")
                        .putExtra("canZoom", true));
            });

            ((RelativeLayout) findViewById(ViewIds.btnBuyVoucher)).setOnClickListener(v -> {
                // Each button records a click event before starting its screen; history is opened
                // with data set to voucher_reseller.
                activity.trackEvent("VoucherResellerActivity", "Click", "Button Buy Voucher Reseller");
                activity.startActivity(new Intent(activity, BuyVoucherResellerActivity.class));
            });

            ((RelativeLayout) findViewById(ViewIds.btnManageVoucher)).setOnClickListener(v -> {
                activity.trackEvent("VoucherResellerActivity", "Click", "Button Manage Voucher Reseller");
                activity.startActivity(new Intent(activity, ManageVoucherResellerActivity.class));
            });

            ((RelativeLayout) findViewById(ViewIds.btnHistoryVoucher)).setOnClickListener(v -> {
                activity.trackEvent("VoucherResellerActivity", "Click", "Button See History Voucher Reseller");
                activity.startActivity(new Intent(activity, HistoryActivity.class)
                        .putExtra("data", "voucher_reseller"));
            });

            // Revealed last, after the image, title and all four listeners are set.
            LinearLayout linearLayout = findViewById(ViewIds.layoutVoucherReseller);
            UtilExtensionsKt.makeVisible(linearLayout);
        } else {
            // Non-sellers see the greeting instead of the layout.
            showGreetingDialog();
        }
    }

    /**
     * Builds a fullscreen, cancelable greeting dialog. Cancelling it, e.g. with the back key,
     * leaves the screen through onBackPressed; tapping btnNext opens the terms screen with from
     * set to voucherreseller, then dismisses the dialog and finishes this activity.
     */
    private final void showGreetingDialog() {
        VoucherResellerActivity activity = this;

        Dialog dialog = new Dialog(activity, R.style.myFullscreenAlertDialogStyle);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_fullscreen_greetings_wiraemas);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(dialog1 -> {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.onBackPressed();
        });

        TextView textView = dialog.findViewById(R.id.btnNext);
        textView.setOnClickListener(v -> {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Intrinsics.checkNotNullParameter(dialog, "$dd");
            activity.startActivity(new Intent(activity, TnCAgreementActivity.class)
                    .putExtra("from", "voucherreseller"));
            // Dismissing before finish keeps the dialog from outliving the window of the finishing
            // activity.
            dialog.dismiss();
            activity.finish();
        });

        dialog.show();
    }

    /**
     * Shared error path, reached from the presenter through showMessage.
     */
    public void showErrorMessage(String message, int code, String description) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Closes the progress dialog and asks GeneralPresenter to dismiss open dialogs before a
        // new one is shown.
        hideLoading();

        GeneralPresenter generalPresenter = getGeneralPresenter();
        VoucherResellerActivity activity = this;
        generalPresenter.dismissAllDialogs(activity);

        generalPresenter = getGeneralPresenter();
        // loadIcons receives the message and a combined string; e.g. code 500 with description
        // "Timeout" gives "(500) Timeout", and a null description gives "(500) null".
        generalPresenter.loadIcons(message, "(" + code + ") " + description);

        // Code 401 opens the expired-token dialog, whose close callback only records a tracking
        // event.
        if (code == 401) {
            GeneralPresenter logoutPresenter = getGeneralPresenter();
            String str = message;
            logoutPresenter.showExpiredTokenDialog(this, str, new Function0() {
                public final void invokeClose() {
                    VoucherResellerActivity.this.trackEvent("VoucherActivity", "Click", "Button Close Force Logout");
                }

                @Override
                public Object invoke() {
                    invokeClose();
                    return Unit.INSTANCE;
                }
            });
        } else {
            // Every other code shows an information dialog whose first two callbacks dismiss it
            // and third does nothing.
            GeneralPresenter dialogPresenter = getGeneralPresenter();
            dialogPresenter.showInformationDialog(activity, message, null, null, 1, DismissDialogOnError.INSTANCE, DismissDialogOnNegative.INSTANCE, NoOpDialogOnError.INSTANCE, false, null, null, null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When this activity is the task root, MainActivity is started so leaving this screen
        // lands there rather than emptying the task; finish runs in both cases.
        if (isTaskRoot()) {
            VoucherResellerActivity activity = this;
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_reseller);

        // Injection must run before setupViews, whose presenter getters throw while the fields are
        // null.
        getActivityComponent().inject(this);

        setupViews();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only this item id goes back; true is returned for every item, so none falls through to
        // default handling.
        if (item.getItemId() == 16908332) {
            onBackPressed();
        }
        return true;
    }

    public void onResume() {
        super.onResume();
        // Paired with onActivityPaused in onStop and rescheduleExpiredPrompt on each user
        // interaction, all inherited from DialogActivity.
        scheduleExpiredPrompt(this);
        trackScreen("Voucher Reseller (VoucherResellerActivity)");
    }

    public void onStop() {
        super.onStop();
        onActivityPaused(this);
    }

    public void onUserInteraction() {
        rescheduleExpiredPrompt(this);
    }

    @Override
    public void hideLoading() {
        // Before any showLoading the field is null and nothing happens.
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // Each call creates a new dialog and overwrites the field, so hideLoading reaches only the
        // latest one; setCancelable(false) keeps it open until hideLoading.
        progressDialog = new ProgressDialog(this);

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
