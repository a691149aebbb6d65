/*
 * Zakat list screen. onCreate inflates the layout and injects both presenters. setupView then sets
 * up the toolbar, attaches the zakat presenter, and asks GeneralPresenter whether the cached zakat
 * feature item allows the list to load. Results come back through ZakatView methods. showZakatList
 * builds an adapter whose clicks open ZakatPayActivity with the chosen zakat's data, showBanner
 * fills the card from the first banner, and showMessage routes errors to a dialog, where status
 * 401 gets the expired-token dialog. onResume, onStop and onUserInteraction feed the base class's
 * expiry-prompt scheduling.
 */
package com.lanraren.apps.ui.activity_zakat;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.banner.BannerResponse;
import com.lanraren.apps.data.model.icons.DataItem;
import com.lanraren.apps.data.model.icons.IconsResponse;
import com.lanraren.apps.data.model.zakat.ZakatListResponse;
import com.lanraren.apps.ui.activity_zakat_pay.ZakatPayActivity;
import com.lanraren.apps.ui.main.MainActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ZakatActivity extends DialogActivity implements ZakatView {

    /**
     * Public so the members injector can assign it; read through getGeneralPresenter, which throws
     * while it is unset.
     */
    public GeneralPresenter generalPresenter;
    /**
     * Assigned by ZakatActivityMembersInjector and read through getZakatPresenter.
     */
    public ZakatPresenter zakatPresenter;
    /**
     * Replaced by each showLoading call; hideLoading dismisses only the dialog stored here last.
     */
    private ProgressDialog progressDialog;

    /**
     * Hides the list spinner and attaches this screen to GeneralPresenter before loadIcons is
     * given the message and a detail string such as "(500) timeout" for code 500 and detail
     * "timeout"; a null detail becomes "(500) null".
     */
    public void showErrorDialog(String message, int errorCode, String errorDetail) {
        Intrinsics.checkNotNullParameter(message, "message");
        ProgressBar pbLoading = findViewById(ViewIds.pbLoading);
        if (pbLoading != null) {
            UtilExtensionsKt.hide(pbLoading);
        }

        getGeneralPresenter().attachView(this);
        getGeneralPresenter().loadIcons(message, "(" + errorCode + ") " + errorDetail);

        // Any code other than 401 gets an information dialog whose handlers dismiss it; 401 gets
        // the expired-token dialog instead.
        if (errorCode != 401) {
            GeneralPresenter presenter = getGeneralPresenter();
            presenter.showInformationDialog(
                    this,
                    message,
                    null,
                    null,
                    1,
                    DismissDialogHandler.INSTANCE,
                    DismissCancelDialogHandler.INSTANCE,
                    NoOpCancelDialogHandler.INSTANCE,
                    false,
                    null,
                    null,
                    null
            );
        } else {
            GeneralPresenter presenter = getGeneralPresenter();
            // Runs when the expired-token dialog invokes it, recording a Click event for the
            // force-logout close button.
            Function0<Unit> trackClose = new Function0<Unit>() {
                public final void handle() {
                    ZakatActivity.this.trackEvent("ZakatActivity", "Click",
                            "Button Close Force Logout");
                }

                @Override
                public Unit invoke() {
                    handle();
                    return Unit.INSTANCE;
                }
            };
            presenter.showExpiredTokenDialog(this, message, trackClose);
        }
    }

    @Override
    public void showZakatList(List<ZakatListResponse> zakatList) {
        Intrinsics.checkNotNullParameter(zakatList, "zakatList");
        // The list spinner is hidden even for an empty list, leaving an empty RecyclerView.
        ProgressBar pbLoading = findViewById(ViewIds.pbLoading);
        if (pbLoading != null) {
            UtilExtensionsKt.hide(pbLoading);
        }

        ((RecyclerView) findViewById(ViewIds.rvZakat))
                .setLayoutManager(new LinearLayoutManager(this, 1, false));
        // A new adapter is built on every call and replaces the previous one, so a reload shows
        // only the latest list.
        ZakatListAdapter adapter = new ZakatListAdapter(zakatList, this);
        adapter.setListener(new ZakatListAdapter.ZakatClickListener() {
            @Override
            public void onZakatClick(ZakatListResponse zakat) {
                Intrinsics.checkNotNullParameter(zakat, "zakat");
                // The zakat's fields travel as a JSON string under EXTRA_DATA, and the other
                // values are put in as separate extras.
                startActivity(new Intent(ZakatActivity.this, ZakatPayActivity.class)
                        .putExtra("zakat_type", zakat.getHashedId())
                        .putExtra("zakat_name", zakat.getName())
                        .putExtra("zakat_desc", zakat.getDescription())
                        .putExtra("amount", zakat.getAmount())
                        .putExtra("percentage", zakat.getPercentage())
                        .putExtra("EXTRA_DATA", new Gson().toJson(zakat.getFields())));
            }
        });
        ((RecyclerView) findViewById(ViewIds.rvZakat)).setAdapter(adapter);
    }

    @Override
    public void showBanner(final BannerResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // A null banner list counts as empty and hides the whole card, so get(0) below runs only
        // when at least one banner exists.
        boolean isEmpty =
                data.getBanners() == null || data.getBanners().isEmpty();
        if (isEmpty) {
            CardView cvBanner = findViewById(ViewIds.cvBanner);
            if (cvBanner != null) {
                UtilExtensionsKt.hide(cvBanner);
            }
        } else {
            // Only the first banner is shown. The banner spinner is hidden when the image is
            // ready; a failed load leaves it visible.
            RequestManager requestManager = Glide.with(this);
            requestManager
                    .load(data.getBanners().get(0).getImageUrl())
                    .listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                Target<Drawable> target,
                                DataSource dataSource, boolean isFirstResource) {
                            ProgressBar pbLoading =
                                    (ProgressBar) findViewById(ViewIds.pbBanner);
                            if (pbLoading != null) {
                                UtilExtensionsKt.hide(pbLoading);
                            }
                            // Returning false lets Glide still place the image into ivBanner
                            // itself.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException glideException, Object model,
                                Target<Drawable> target,
                                boolean isFirstResource) {
                            // Returning false lets Glide handle the failure on the target as
                            // usual.
                            return false;
                        }
                    })
                    .apply(new RequestOptions().centerCrop())
                    .into((ImageView) findViewById(ViewIds.ivBanner));

            TextView tvBannerTitle = findViewById(ViewIds.tvBannerTitle);
            if (tvBannerTitle != null) {
                tvBannerTitle.setText(data.getBanners().get(0).getTitle());
            }

            TextView tvBannerSubtitle = findViewById(ViewIds.tvBannerContent);
            if (tvBannerSubtitle != null) {
                // String.valueOf turns null content into the text "null" before HTML rendering.
                UtilExtensionsKt.setHtmlText(
                        tvBannerSubtitle,
                        String.valueOf(data.getBanners().get(0).getContent())
                );
            }
        }
    }

    /**
     * When this screen is the only activity in its task, MainActivity is started first so that
     * leaving the screen does not close the app.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtils.hideKeyboard(this);
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    /**
     * Must run after injection, because it uses both presenters.
     */
    public final void setupView() {
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayShowTitleEnabled(false);

        androidx.appcompat.app.ActionBar upActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(upActionBar);
        upActionBar.setDisplayHomeAsUpEnabled(true);

        androidx.appcompat.app.ActionBar homeActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(homeActionBar);
        homeActionBar.setDisplayShowHomeEnabled(true);

        TextView tvToolbarTitle = findViewById(ViewIds.tvToolbarTitle);
        if (tvToolbarTitle != null) {
            tvToolbarTitle.setText("Zakat");
        }

        getZakatPresenter().attachView(this);
        GeneralPresenter generalPresenter = getGeneralPresenter();
        // Looks for the first cached icon section with id 4, then the first item in it with
        // feature code "14". If no such section or item exists, NoSuchElementException is thrown;
        // a null cache or null section data leaves dataItem null, and the check below throws
        // instead.
        Iterable<IconsResponse> iconsResponses = AppPreferences.INSTANCE.getIconsResponses();
        DataItem dataItem;
        if (iconsResponses != null) {
            // first icon section with id 4, then its item with feature code "14"
            Iterator<IconsResponse> iterator = iconsResponses.iterator();
            IconsResponse groupResponse;
            Integer sectionId;
            do {
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                groupResponse = iterator.next();
                sectionId = groupResponse.getSectionId();
            } while (sectionId == null || sectionId != 4);
            Iterable children = groupResponse.getData();
            if (children != null) {
                Iterator<DataItem> childIterator = children.iterator();
                do {
                    if (!childIterator.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    dataItem = childIterator.next();
                } while (!Intrinsics.areEqual(dataItem == null
                                ? null
                                : dataItem.getFeatureCode(),
                        "14"));
            } else {
                dataItem = null;
            }
        } else {
            dataItem = null;
        }
        Intrinsics.checkNotNull(dataItem);

        // Used by checkItemStatus to close this screen through onBackPressed.
        final class BackPressHandler extends Lambda<Unit> implements Function1<Dialog, Unit> {
            public final void handle(Dialog it) {
                onBackPressed();
            }

            @Override
            public Unit invoke(Dialog dialog) {
                handle(dialog);
                return Unit.INSTANCE;
            }

            BackPressHandler() {
                super(1);
            }
        }

        // Loads the zakat list only when checkItemStatus returns true; otherwise the presenter is
        // attached but nothing is requested.
        boolean shouldLoad = generalPresenter.checkItemStatus(
                this,
                dataItem,
                new BackPressHandler(),
                NoOpDialogHandler.INSTANCE,
                CancelNoOpDialogHandler.INSTANCE
        );
        if (shouldLoad) {
            getZakatPresenter().loadZakat();
        }
    }

    @Override
    public void showMessage(String message, Integer errorCode, String errorDetail) {
        showErrorDialog(message, errorCode, errorDetail);
    }

    /**
     * Throws if showLoading has not run yet, because progressDialog is still null.
     */
    @Override
    public void hideLoading() {
        Intrinsics.checkNotNull(progressDialog);
        progressDialog.dismiss();
    }

    @Override
    public void showLoading() {
        // A new non-cancelable dialog is made each time, so Back cannot dismiss it while a request
        // runs.
        progressDialog = new ProgressDialog(this);
        Intrinsics.checkNotNull(progressDialog);
        progressDialog.setMessage("Loading...");
        Intrinsics.checkNotNull(progressDialog);
        progressDialog.setCancelable(false);
        Intrinsics.checkNotNull(progressDialog);
        progressDialog.show();
    }

    /**
     * Throws an uninitialized-property exception, labelled mGeneralPresenter, when injection has
     * not run.
     */
    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter generalPresenter =
                this.generalPresenter;
        if (generalPresenter != null) {
            return generalPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        return null;
    }

    public final ZakatPresenter getZakatPresenter() {
        ZakatPresenter zakatPresenter =
                this.zakatPresenter;
        if (zakatPresenter != null) {
            return zakatPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("zakatPresenter");
        return null;
    }

    /**
     * The layout must be set and injection done before setupView, which finds views and uses both
     * presenters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zakat);
        getActivityComponent().inject(this);
        setupView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The toolbar's up arrow behaves like Back; true is returned for every item, including
        // ones not handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Schedules the base class's expiry prompt each time the screen returns to the foreground.
        scheduleExpiredPrompt(this);
        trackScreen("Zakat (ZakatActivity)");
    }

    @Override
    public void onStop() {
        super.onStop();
        onActivityPaused(this);
    }

    @Override
    public void onUserInteraction() {
        // Every touch or key event reschedules the expiry prompt, so it only appears after a
        // period without interaction.
        rescheduleExpiredPrompt(this);
    }
}
