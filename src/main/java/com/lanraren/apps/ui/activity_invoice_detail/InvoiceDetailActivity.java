/*
 * Shows one transaction's invoice through InvoiceDetailPresenter and gets its results back through
 * the InvoiceDetailView callbacks. onCreate loads once, and onRestart and pull-to-refresh load
 * again. The detail field keeps the last detail shown, and the pay button reads its link and page
 * title at click time. showInvoiceDetail shows a detail the same way as showRefreshedDetail but
 * also creates a TransactionTracker. Done, up and back all go through navigateHome.
 */
package com.lanraren.apps.ui.activity_invoice_detail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.transaction.TransactionDetailResponse;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_login.LoginActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.ui.main.MainActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

/**
 * Invoice and status of one transaction, opened after a payment (extras "transId", "value" = the product,
 * "pawnNumber"). The detail loads on each resume and on pull-to-refresh; its first load is tracked by
 * TransactionTracker. While the transaction waits for payment, its payment page opens from here.
 */
public final class InvoiceDetailActivity extends DialogActivity implements InvoiceDetailView {
    public GeneralPresenter generalPresenter;
    public InvoiceDetailPresenter invoiceDetailPresenter;

    private ProgressDialog progressDialog;
    /**
     * Starts as an empty string, so the load and refresh calls never get null when the "transId"
     * extra is missing.
     */
    private String transId = "";
    /**
     * Set by showRefreshedDetail, including to null. The pay button is shown only when the stored
     * detail has a non-empty link.
     */
    private TransactionDetailResponse detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        getActivityComponent().inject(this);
        generalPresenter.attachView(this);
        invoiceDetailPresenter.attachView(this);

        setSupportActionBar(findViewById(ViewIds.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String transIdExtra = getIntent().getStringExtra("transId");
        if (transIdExtra != null) {
            transId = transIdExtra;
        }
        ((SwipeRefreshLayout) findViewById(ViewIds.swipeRefreshLayout)).setOnRefreshListener(() -> invoiceDetailPresenter.refreshInvoiceDetail(transId));
        // The "value" extra from this activity's intent is passed on unchanged, along with
        // transId.
        findViewById(ViewIds.btnPay).setOnClickListener(v -> startActivity(new Intent(this, WebviewActivity.class)
                .putExtra("url", detail.getRedirectLink()).putExtra("title", detail.getPageTitle())
                .putExtra("value", getIntent().getStringExtra("value")).putExtra("transId", transId)));
        findViewById(ViewIds.btnDone).setOnClickListener(v -> navigateHome());
        invoiceDetailPresenter.loadInvoiceDetail(transId);
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleExpiredPrompt(this);
        trackScreen("Invoice (InvoiceDetailActivity)");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs when the activity returns from a stopped state, for example back from the
        // payment page, so the status reloads then but not on the first start.
        invoiceDetailPresenter.refreshInvoiceDetail(transId);
    }

    @Override
    public void showInvoiceDetail(TransactionDetailResponse detail) {
        showRefreshedDetail(detail);
        if (detail != null) {
            // A new TransactionTracker is created on every showInvoiceDetail call with a non-null
            // detail; the object itself is not kept.
            new TransactionTracker(detail, transId, generalPresenter, this, getIntent().getStringExtra("value"));
        }
    }

    @Override
    public void showRefreshedDetail(TransactionDetailResponse detail) {
        ((SwipeRefreshLayout) findViewById(ViewIds.swipeRefreshLayout)).setRefreshing(false);
        // The detail is stored before the null check, so a null reply also clears the detail kept
        // from earlier.
        this.detail = detail;
        if (detail == null) {
            return;
        }
        ((TextView) findViewById(ViewIds.tvTitle)).setText(detail.getTitle());
        ((TextView) findViewById(ViewIds.tvSubtitle)).setText(detail.getSubtitle());
        ((TextView) findViewById(ViewIds.tvStatus)).setText(detail.getStatus());
        ((TextView) findViewById(ViewIds.tvTransId)).setText(detail.getTransId());
        ((TextView) findViewById(ViewIds.tvGram)).setText(detail.getGram());
        ((TextView) findViewById(ViewIds.tvPrice)).setText(detail.getPrice());
        ((TextView) findViewById(ViewIds.tvPaymentMethod)).setText(detail.getDepositMethod());
        ((TextView) findViewById(ViewIds.tvDescription)).setText(detail.getDescription());
        String link = detail.getRedirectLink();
        // A null or empty link hides the pay button, and any other link shows it.
        if (link == null || link.isEmpty()) {
            UtilExtensionsKt.hide(findViewById(ViewIds.btnPay));
        } else {
            UtilExtensionsKt.show2(findViewById(ViewIds.btnPay));
        }
    }

    private void navigateHome() {
        // When this activity is the only one in its task, it first opens MainActivity if a login
        // is stored, otherwise LoginActivity, so finishing does not leave the task empty.
        if (isTaskRoot()) {
            startActivity(new Intent(this, AppPreferences.getLogin() != null ? MainActivity.class : LoginActivity.class));
        }
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            navigateHome();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so it always goes through navigateHome.
        navigateHome();
    }

    @Override
    public void showLoading() {
        // The progress dialog is created on first use and reused afterwards.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message, Integer code, String title) {
        ((SwipeRefreshLayout) findViewById(ViewIds.swipeRefreshLayout)).setRefreshing(false);
        // The text joins the code and the title as "(code) title"; a null code prints as "(null)".
        generalPresenter.loadIcons(message, "(" + code + ") " + title);
        // The null check comes before unboxing the Integer code, so a null code cannot throw.
        if (code != null && code == 401) {
            generalPresenter.showExpiredTokenDialog(this, message, () -> {
                trackEvent("InvoiceDetailActivity", "Click", "Button Close Force Logout");
                return kotlin.Unit.INSTANCE;
            });
        } else {
            // The first callback dismisses a non-null dialog; the second and third return Unit and
            // do nothing else.
            generalPresenter.showInformationDialog(this, message, null, null, 1, dialog -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                return kotlin.Unit.INSTANCE;
            }, dialog -> kotlin.Unit.INSTANCE, dialog -> kotlin.Unit.INSTANCE, false, null, null, null);
        }
    }
}
