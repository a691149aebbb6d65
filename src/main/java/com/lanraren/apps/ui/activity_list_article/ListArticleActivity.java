/*
 * Lists articles, either all of them or one category, chosen by the "whatIget" intent extra.
 * onCreate inflates the layout, injects the presenters and runs setupView, which attaches this
 * activity to ListArticlePresenter, shows a progress dialog and starts the first load. The
 * presenter then calls back showLoading, showArticles, hideLoading and showMessage. Tapping an
 * article's read button opens WebviewActivity at the article's path, and errors go through
 * GeneralPresenter, which shows either an expired-session dialog or an information dialog.
 */
package com.lanraren.apps.ui.activity_list_article;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.data.model.ApiResponsePage;
import com.lanraren.apps.data.model.article.DataArticle;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.util.customview.CustomRecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListArticleActivity extends DialogActivity implements ListArticleView, SwipeRefreshLayout.OnRefreshListener {

    public GeneralPresenter generalPresenter;

    public ListArticlePresenter articlePresenter;

    /**
     * Created in setupView before any load starts; hideLoading dereferences it, so it must exist
     * before the presenter reports that a load has finished.
     */
    private ProgressDialog progressDialog;

    /**
     * Swipe-to-refresh handler: repeats whichever load setupView chose, where "article" loads
     * everything and any other value loads that category.
     */
    private static final void reloadArticles(ListArticleActivity listArticleActivity) {
        Intrinsics.checkNotNullParameter(listArticleActivity, "this$0");

        if(Intrinsics.areEqual(listArticleActivity.getIntent().getStringExtra("whatIget"), "article")) {
            ListArticlePresenter articlePresenter = listArticleActivity.getArticlePresenter();
            Intrinsics.checkNotNull(articlePresenter);
            articlePresenter.loadArticles();
        } else {
            ListArticlePresenter articlePresenter = listArticleActivity.getArticlePresenter();
            Intrinsics.checkNotNull(articlePresenter);
            articlePresenter.loadArticlesByCategory(listArticleActivity.getIntent().getStringExtra("whatIget"));
        }
    }

    @Override
    public void showMessage(String message, Integer errorCode, String error) {
        // errorCode is unboxed into showError's int parameter, so a null code throws
        // NullPointerException.
        showError(message, errorCode, error);
    }

    /**
     * Throws UninitializedPropertyAccessException when injection has not set the field; the
     * exception message reads mArticlePresenter.
     */
    public final ListArticlePresenter getArticlePresenter() {
        ListArticlePresenter listArticlePresenter = this.articlePresenter;
        if(listArticlePresenter != null) {
            return listArticlePresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mArticlePresenter");
        throw null;
    }

    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter generalPresenter = this.generalPresenter;
        if(generalPresenter != null) {
            return generalPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        throw null;
    }

    /**
     * Sets up the toolbar with a back arrow and no default title, attaches this view to the
     * presenter, then starts the first load.
     */
    public final void setupView() {
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayShowTitleEnabled(false);

        androidx.appcompat.app.ActionBar showHomeActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(showHomeActionBar);
        showHomeActionBar.setDisplayShowHomeEnabled(true);

        androidx.appcompat.app.ActionBar homeUpActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(homeUpActionBar);
        homeUpActionBar.setDisplayHomeAsUpEnabled(true);


        ListArticlePresenter articlePresenter = getArticlePresenter();
        Intrinsics.checkNotNull(articlePresenter);
        articlePresenter.attachArticleView(this);

        // Shown before the load begins so that hideLoading always finds a dialog to dismiss.
        progressDialog = ProgressDialog.show(this, "Harap Tunggu", "Loading...");
        ProgressDialog dialog = progressDialog;
        if(dialog != null) {
            dialog.show();
        }

        // Example: "article" sets the title "Tips dan Artikel" and loads all articles; "Crypto"
        // sets "Info Kripto" and loads category "Crypto"; any other value, say "Saham", becomes
        // both the toolbar title and the category passed to loadArticlesByCategory.
        if(Intrinsics.areEqual(getIntent().getStringExtra("whatIget"), "article")) {
            ((TextView) findViewById(ViewIds.tv_toolbar_title)).setText("Tips dan Artikel");
            ListArticlePresenter articlePresenter2 = getArticlePresenter();
            Intrinsics.checkNotNull(articlePresenter2);
            articlePresenter2.loadArticles();
        } else {
            if(Intrinsics.areEqual(getIntent().getStringExtra("whatIget"), "Crypto")) {
                ((TextView) findViewById(ViewIds.tv_toolbar_title)).setText("Info Kripto");
            } else {
                ((TextView) findViewById(ViewIds.tv_toolbar_title)).setText(getIntent().getStringExtra("whatIget"));
            }
            ListArticlePresenter articlePresenter2 = getArticlePresenter();
            Intrinsics.checkNotNull(articlePresenter2);
            articlePresenter2.loadArticlesByCategory(getIntent().getStringExtra("whatIget"));
        }
        ((SwipeRefreshLayout) findViewById(ViewIds.swipe_refresh)).setOnRefreshListener(
                () -> reloadArticles(this)
        );
    }

    /**
     * The general presenter is attached to this view first, then given the message and a detail
     * string; errorCode 500 with error "Timeout" gives "(500) Timeout".
     */
    public void showError(String message, int errorCode, String error) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(error, "exception");

        BasePresenter basePresenter = getGeneralPresenter();
        Intrinsics.checkNotNull(basePresenter);
        basePresenter.attachView(this);

        GeneralPresenter generalPresenter = getGeneralPresenter();
        Intrinsics.checkNotNull(generalPresenter);
        generalPresenter.loadIcons(message, "(" + errorCode + ") " + error);

        // 401 means the session expired and the user is logged out
        if(errorCode == 401) {
            GeneralPresenter expiredTokenPresenter = getGeneralPresenter();
            Intrinsics.checkNotNull(expiredTokenPresenter);
            // Close handler for the expired-session dialog; it only records a tracking event.
            final class CloseForceLogoutFunction extends Lambda implements Function0 {
                CloseForceLogoutFunction() {
                    super(0);
                }

                public final void onClose() {
                    ListArticleActivity.this.trackEvent("ListArticleActivity", "Click", "Button Close Force Logout");
                }

                @Override
                public Object invoke() {
                    onClose();
                    return Unit.INSTANCE;
                }
            }
            expiredTokenPresenter.showExpiredTokenDialog(this, message, new CloseForceLogoutFunction());
        } else {
            GeneralPresenter infoDialogPresenter = getGeneralPresenter();
            Intrinsics.checkNotNull(infoDialogPresenter);
            // Any other code shows an information dialog that gets the shared dismiss function and
            // the two no-op dialog functions as callbacks.
            infoDialogPresenter.showInformationDialog(this, message, null, null, 1, DismissDialogFunction.INSTANCE, IgnoreDialogOnCancelFunction.INSTANCE, IgnoreDialogOnCloseFunction.INSTANCE, false, null, null, null);
        }
    }

    /**
     * Opens the article in WebviewActivity with back navigation allowed; the page title follows
     * the same "Crypto" check used for the toolbar.
     */
    public void openArticleWebview(String path) {
        Intrinsics.checkNotNullParameter(path, "path");

        if(Intrinsics.areEqual(getIntent().getStringExtra("whatIget"), "Crypto")) {
            startActivity(new Intent(this, WebviewActivity.class)
                    .putExtra("url", path)
                    .putExtra("title", "Info Kripto")
                    .putExtra("canClickBack", true)
            );
        } else {
            startActivity(new Intent(this, WebviewActivity.class)
                    .putExtra("url", path)
                    .putExtra("title", "Tips dan Artikel")
                    .putExtra("canClickBack", true)
            );
        }
    }

    @Override
    public void showArticles(final ApiResponsePage<DataArticle> data) {
        Intrinsics.checkNotNullParameter(data, "data");

        ((CustomRecyclerView) findViewById(ViewIds.rv_article)).setUpAsLinear();
        // The adapter gets a mutable copy, while the click handler reads the response's own list;
        // both hold the same items at this point.
        List<DataArticle> list = CollectionsKt.toMutableList(data.getData());
        // A new adapter is built on every call, replacing the one from the previous load.
        final ArticleAdapter adapter = new ArticleAdapter(list, this);
        adapter.setOnItemClickListener((ArticleAdapter.OnItemClickListener) new ArticleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tracking label is "Item Article : " followed by the tapped article's title.
                trackEvent("ListArticleActivity", "Click", Intrinsics.stringPlus("Item Article : ", data.getData().get(position).getTitle()));
                String path = data.getData().get(position).getPath();
                Intrinsics.checkNotNullExpressionValue(path, "data.data[position].path");
                openArticleWebview(path);
            }
        });
        ((CustomRecyclerView) findViewById(ViewIds.rv_article)).setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the views must exist and the presenters must be injected before
        // setupView reads them.
        setContentView(R.layout.activity_list_article);
        getActivityComponent().inject(this);
        setupView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The toolbar back arrow hides the keyboard and closes the screen; true is returned for
        // every item.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
        }
        return true;
    }

    @Override
    public void onRefresh() {
        ListArticlePresenter articlePresenter = getArticlePresenter();
        Intrinsics.checkNotNull(articlePresenter);
        // Always reloads the full list through loadArticles, whatever the category extra says.
        articlePresenter.loadArticles();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hands the activity to DialogActivity's expired-prompt scheduling, which
        // onUserInteraction reschedules and onStop pauses.
        scheduleExpiredPrompt(this);
        trackScreen("Daftar Artikel (ListArticleActivity)");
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

    @Override
    public void hideLoading() {
        // Stops the swipe spinner, then dismisses the progress dialog if it is still showing; the
        // presenter calls this when a request ends with success or failure.
        if(((SwipeRefreshLayout) findViewById(ViewIds.swipe_refresh)).isRefreshing()) {
            ((SwipeRefreshLayout) findViewById(ViewIds.swipe_refresh)).setRefreshing(false);
        }
        ProgressDialog progressDialog = this.progressDialog;
        Intrinsics.checkNotNull(progressDialog);
        if(progressDialog.isShowing()) {
            ProgressDialog shownDialog = this.progressDialog;
            Intrinsics.checkNotNull(shownDialog);
            shownDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        ((SwipeRefreshLayout) findViewById(ViewIds.swipe_refresh)).setRefreshing(true);
    }
}
