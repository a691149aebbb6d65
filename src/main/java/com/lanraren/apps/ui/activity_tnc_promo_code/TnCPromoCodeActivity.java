/*
 * Shows a promotion's terms page in a WebView, loading the address from the intent extra "url".
 * onCreate injects and attaches GeneralPresenter, then setupToolbar configures the toolbar, the
 * WebView settings and a WebViewClient. The progress bar stays up and the WebView stays hidden
 * until the client reports that the page finished or failed. showMessage and the loading methods
 * serve MvpView, using GeneralPresenter for information dialogs and a lazily built ProgressDialog.
 */
package com.lanraren.apps.ui.activity_tnc_promo_code;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.util.NetworkUtils;
import com.lanraren.apps.util.UtilExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class TnCPromoCodeActivity extends DialogActivity implements MvpView {

    /**
     * Filled by TnCPromoCodeActivityInjector and read through getGeneralPresenter, which throws
     * while it is still null.
     */
    public GeneralPresenter generalPresenter;

    private ProgressDialog progressDialog;

    private void setupToolbar() {
        setSupportActionBar(findViewById(ViewIds.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        findViewById(ViewIds.toolbarIcon).setVisibility(View.VISIBLE);
        ((TextView) findViewById(ViewIds.toolbarTitle)).setText("Syarat & Ketentuan Promo");

        // Enable WebView settings
        WebSettings webSettings = ((WebView) findViewById(ViewIds.webView)).getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString("Android");
        // Reads back the agent just set and strips any "; wv" marker from it. A null agent stays
        // null.
        String userAgent = webSettings.getUserAgentString();
        webSettings.setUserAgentString(userAgent == null ? null : userAgent.replace("; wv", ""));
        webSettings.setDomStorageEnabled(true);
        WebView webView = findViewById(ViewIds.webView);
        if (webView != null) {
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        }

        // WebViewClient to handle page loading
        ((WebView) findViewById(ViewIds.webView)).setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                UtilExtensionsKt.hide((ProgressBar) findViewById(ViewIds.progressBar));
                UtilExtensionsKt.show2((WebView) findViewById(ViewIds.webView));
            }

            // Same swap as onPageFinished on a load error, so the spinner does not stay up over a
            // failed page.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                UtilExtensionsKt.hide((ProgressBar) findViewById(ViewIds.progressBar));
                UtilExtensionsKt.show2((WebView) findViewById(ViewIds.webView));
            }

            // Every URL is logged with trackEvent. "tel:" opens the dialer prefilled, so "tel:123"
            // shows 123. "mailto:" opens an email composer, and anything else loads in this
            // WebView. Returning true stops the WebView from navigating on its own.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                trackEvent("WebViewActivity", "Click", "URL : " + url);
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("mailto:")) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        // Initial state until a client callback fires: spinner visible, page hidden.
        UtilExtensionsKt.show2((ProgressBar) findViewById(ViewIds.progressBar));
        UtilExtensionsKt.hide((WebView) findViewById(ViewIds.webView));
        findViewById(ViewIds.backButton).setOnClickListener(v -> onBackPressed());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tnc_promo_code);
        // Injection must come first, because getGeneralPresenter on the next line throws if the
        // field is still unset.
        getActivityComponent().inject(this);
        GeneralPresenter presenterInformation = getGeneralPresenter();
        // Attach View
        presenterInformation.attachView(this);
        // Setup Support Toolbar
        setupToolbar();
    }

    /**
     * Every item is reported as handled, but only home triggers back navigation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return true;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the page is reloaded each time the activity returns while the
        // network is available. When it is not, nothing loads and the spinner set up in
        // setupToolbar stays visible.
        super.onResume();
        scheduleExpiredPrompt(this);
        // Load URL if network is available
        if (NetworkUtils.isNetworkAvailable(this)) {
            ((WebView) findViewById(ViewIds.webView)).loadUrl(getIntent().getStringExtra("url"));
        }
    }

    /**
     * Re-attaches the presenter and passes the message with a "(id) title" label. For example, id
     * 7 and title "Error" give "(7) Error", and a null id gives "(null) Error". It then hides any
     * loading dialog and opens an information dialog that uses DismissDialogAction.
     */
    @Override
    public void showMessage(String message, Integer id, String title) {
        GeneralPresenter presenter = getGeneralPresenter();
        presenter.attachView(this);
        presenter.loadIcons(message, "(" + id + ") " + title);
        hideLoading();
        presenter.showInformationDialog(this, message, null, null, 1, DismissDialogAction.INSTANCE, NoOpDialogOnCancelAction.INSTANCE, NoOpDialogOnCloseAction.INSTANCE, false, null, null, null);
    }

    @Override
    public void showLoading() {
        // Built on first use and reused by later calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        ProgressDialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Throws UninitializedPropertyAccessException naming "mGeneralPresenter" when injection has
     * not run, so the null return is never reached.
     */
    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter dialogHelper = generalPresenter;
        if (dialogHelper != null) {
            return dialogHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        return null;
    }
}
