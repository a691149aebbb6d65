/*
 * Sets up the toolbar and records a screen view named after the "from" extra. It then scans the
 * stored page list for the entry with id 30 and loads that entry's URL into the WebView.
 */
package com.lanraren.apps.ui.activity_faq;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.tnc.TncListResponse;
import com.lanraren.apps.presenter.general.GeneralPresenter;

import java.util.List;

import javax.inject.Inject;

/**
 * The FAQ page (the help page of the stored page list, id 30), opened from the register, verify, password
 * and NPWP screens; the "from" extra names the screen it was opened from.
 */
public final class FAQActivity extends DialogActivity {

    @Inject
    public GeneralPresenter generalPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        getActivityComponent().inject(this);

        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(ViewIds.toolbarTitle)).setText("FAQ");
        // A missing "from" extra yields the screen name "FAQ (null)".
        trackScreen("FAQ (" + getIntent().getStringExtra("from") + ")");

        String url = null;
        List<TncListResponse> pages = AppPreferences.getTncList();
        if (pages != null) {
            for (TncListResponse page : pages) {
                // Integer.equals compares by value and is false for a null id, so entries without
                // an id are skipped instead of throwing on unboxing; the first match ends the
                // scan.
                if (Integer.valueOf(30).equals(page.getId())) {
                    url = page.getUrl();
                    break;
                }
            }
        }
        WebView webView = findViewById(ViewIds.webView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // With no stored list or no id-30 entry, the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so no selection is passed to the superclass.
        return true;
    }
}
