/*
 * Shows one redeem record in two panels: a summary parsed from JSON in the launching intent, and a
 * fuller transaction detail fetched through DetailTransaksiRedeemPresenter. onCreate sets the
 * layout and runs injection, then initView attaches this activity to the presenter, wires the
 * detail button and binds the summary. The presenter answers through showLoading, hideLoading and
 * showTransactionDetail, and showMessage forwards to handleError. handleError uses
 * GeneralPresenter to show an expired-token dialog for code 401 or an information dialog for any
 * other code. The progressDialog field is shared by showLoading and hideLoading, so hideLoading
 * needs an earlier showLoading.
 */
package com.lanraren.apps.ui.activity_detail_transaksi_redeem;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.redeem.RedeemHistoryDetail;
import com.lanraren.apps.data.model.redeem.detail.DetailTransaction;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.util.UtilExtensionsKt;
import com.lanraren.apps.presenter.general.GeneralPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DetailTransaksiRedeemActivity extends DialogActivity implements DetailTransaksiRedeemView {
    /**
     * Set by DetailTransaksiRedeemActivityInjector and read through
     * getMDetailTransactionPresenter, which throws while it is still null.
     */
    public DetailTransaksiRedeemPresenter mDetailTransactionPresenter;
    public GeneralPresenter mGeneralPresenter;
    /**
     * Taken from the parsed summary in bindRedeemDetail and reused by the detail button's click
     * handler, so it stays null until bindRedeemDetail has run.
     */
    private String hashedId;
    /**
     * Replaced by every showLoading call and dismissed by hideLoading; null before the first
     * showLoading.
     */
    private ProgressDialog progressDialog;

    /**
     * Shows the summary panel, then fills it from the extra whose key is the simple class name of
     * RedeemHistoryDetail and whose value is that record as JSON. Throws if the intent has no
     * extras. Dates are reformatted from "yyyy-MM-dd HH:mm:ss" to "dd MMM yyyy", and money values
     * are turned into strings before formatRupiah.
     */
    public final Unit bindRedeemDetail() {
        setLayoutVisibility(View.GONE, View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        Intrinsics.checkNotNull(bundle);
        // When the extra is absent, Gson returns null for a null JSON string and the next line
        // then throws.
        RedeemHistoryDetail redeemHistoryDetail = (RedeemHistoryDetail) new Gson().fromJson(bundle.getString(RedeemHistoryDetail.class.getSimpleName()), RedeemHistoryDetail.class);
        hashedId = redeemHistoryDetail.getHashedId();
        ((TextView) findViewById(ViewIds.tvRedeemDate)).setText(AppUtils.convertDate(redeemHistoryDetail.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));
        ((TextView) findViewById(ViewIds.tvRedeemHashedId)).setText(hashedId);
        ((TextView) findViewById(ViewIds.tvRedeemTotalGram)).setText(Intrinsics.stringPlus(redeemHistoryDetail.getTotalGram(), " Gram"));
        ((TextView) findViewById(ViewIds.tvRedeemPcs)).setText(String.valueOf(redeemHistoryDetail.getPcs()));
        ((TextView) findViewById(ViewIds.tvRedeemShippingAddress)).setText(redeemHistoryDetail.getShippingAddress());
        ((TextView) findViewById(ViewIds.tvRedeemShippingFee)).setText(UtilExtensionsKt.formatRupiah(String.valueOf(redeemHistoryDetail.getShippingFee())));
        ((TextView) findViewById(ViewIds.tvRedeemMintingFee)).setText(UtilExtensionsKt.formatRupiah(String.valueOf(redeemHistoryDetail.getMintingFee())));
        ((TextView) findViewById(ViewIds.tvRedeemStatus)).setText(redeemHistoryDetail.getStatus());
        ((TextView) findViewById(ViewIds.tvRedeemTotalCost)).setText(UtilExtensionsKt.formatRupiah(String.valueOf(redeemHistoryDetail.getTotalCost())));
        ((TextView) findViewById(ViewIds.tvRedeemMintingPartner)).setText(redeemHistoryDetail.getMintingPartnerName());
        // A separate "hashed_id" extra starts a detail fetch for that id, apart from the id in the
        // summary JSON. The result fills the detail panel while it is still hidden, since
        // showTransactionDetail does not change visibility.
        if (getIntent().getStringExtra("hashed_id") != null) {
            DetailTransaksiRedeemPresenter presenter = getMDetailTransactionPresenter();
            Intrinsics.checkNotNull(presenter);
            presenter.loadDetailTransaction(getIntent().getStringExtra("hashed_id"));
        }
        return Unit.INSTANCE;
    }

    /**
     * Logs the click, switches to the detail panel, and fetches the detail for the hashedId saved
     * by bindRedeemDetail. A detail filled earlier from the "hashed_id" extra is loaded again
     * here.
     */
    private static void onDetailTransactionClicked(final DetailTransaksiRedeemActivity detailTransaksiRedeemActivity, View view) {
        Intrinsics.checkNotNullParameter(detailTransaksiRedeemActivity, "this$0");
        detailTransaksiRedeemActivity.trackEvent("DetailTransaksiRedeemActivity", "Click", "Button Detail Transaction");
        detailTransaksiRedeemActivity.setLayoutVisibility(View.VISIBLE, View.GONE);
        DetailTransaksiRedeemPresenter presenter = detailTransaksiRedeemActivity.getMDetailTransactionPresenter();
        if (presenter == null) {
            return;
        }
        presenter.loadDetailTransaction(detailTransaksiRedeemActivity.hashedId);
    }

    // Switches between the transaction detail layout and the redeem summary layout.
    private final void setLayoutVisibility(int transactionVisibility, int redeemVisibility) {
        ((LinearLayout) findViewById(ViewIds.layoutDetailTransaction)).setVisibility(transactionVisibility);
        ((LinearLayout) findViewById(ViewIds.layoutRedeemDetail)).setVisibility(redeemVisibility);
    }

    /**
     * code is unboxed to int for handleError, and a null code is passed as 0.
     */
    @Override
    public void showMessage(String message, Integer code, String detail) {
        handleError(message, code != null ? code : 0, detail);
    }

    /**
     * Returns the injected presenter. If injection has not set it, this throws
     * UninitializedPropertyAccessException, so it must not run before the inject call in onCreate.
     */
    public final DetailTransaksiRedeemPresenter getMDetailTransactionPresenter() {
        DetailTransaksiRedeemPresenter detailTransaksiRedeemPresenter = this.mDetailTransactionPresenter;
        if (detailTransaksiRedeemPresenter != null) {
            return detailTransaksiRedeemPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mDetailTransactionPresenter");
        throw null;
    }

    /**
     * Same contract as getMDetailTransactionPresenter: it returns the injected GeneralPresenter or
     * throws while the field is null.
     */
    public final GeneralPresenter getMGeneralPresenter() {
        GeneralPresenter generalPresenter = this.mGeneralPresenter;
        if (generalPresenter != null) {
            return generalPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        throw null;
    }

    /**
     * Needs injection to have run. It sets up the toolbar, attaches this view before anything can
     * start a load, wires the button, and binds the summary last.
     */
    public final void initView() {
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        // The framework title is hidden because the text goes into the custom tvToolbarTitle view.
        supportActionBar.setDisplayShowTitleEnabled(false);
        ActionBar upActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(upActionBar);
        upActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar homeActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(homeActionBar);
        homeActionBar.setDisplayShowHomeEnabled(true);
        ((TextView) findViewById(ViewIds.tvToolbarTitle)).setText("Detail Transaksi");
        DetailTransaksiRedeemPresenter presenter = getMDetailTransactionPresenter();
        Intrinsics.checkNotNull(presenter);
        // Must come before bindRedeemDetail, because loadDetailTransaction calls checkAttached and
        // may call back into this view.
        presenter.attachDetailView(this);
        ((Button) findViewById(ViewIds.btnDetailTransaction)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DetailTransaksiRedeemActivity.onDetailTransactionClicked(DetailTransaksiRedeemActivity.this, it);
            }
        });
        bindRedeemDetail();
    }

    /**
     * message and exception must be non-null, or the parameter checks throw. The detail passed to
     * loadIcons has the form "(code) exception", so code 500 with "Timeout" gives "(500) Timeout".
     * A null code from showMessage arrives as 0 and takes the information-dialog branch.
     */
    public void handleError(String message, int code, String exception) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(exception, "exception");
        BasePresenter basePresenter = getMGeneralPresenter();
        Intrinsics.checkNotNull(basePresenter);
        // Attaches this activity to GeneralPresenter on every call, before loadIcons and the
        // dialog calls below use it.
        basePresenter.attachView(this);
        GeneralPresenter generalPresenter = getMGeneralPresenter();
        Intrinsics.checkNotNull(generalPresenter);
        generalPresenter.loadIcons(message, "(" + code + ") " + exception);
        // Code 401 gets the expired-token dialog, and every other code, including 0, gets the
        // information dialog.
        if (code == 401) {
            GeneralPresenter presenter = getMGeneralPresenter();
            Intrinsics.checkNotNull(presenter);
            // Close callback for the expired-token dialog; all it does is log the close click.
            final class ForceLogoutCloseAction extends Lambda<Unit> implements Function0<Unit> {
                ForceLogoutCloseAction() {
                    super(0);
                }

                public final void onClose() {
                    DetailTransaksiRedeemActivity.this.trackEvent("DetailTransaksiRedeemActivity", "Click", "Button Close Force Logout");
                }

                @Override
                public Unit invoke() {
                    onClose();
                    return Unit.INSTANCE;
                }
            }
            presenter.showExpiredTokenDialog(this, message, new ForceLogoutCloseAction());
        } else {
            GeneralPresenter presenter = getMGeneralPresenter();
            Intrinsics.checkNotNull(presenter);
            // Of the three shared singleton callbacks, DismissDialogAction dismisses the dialog it
            // receives, while CancelDialogAction and NoOpDialogAction do nothing.
            presenter.showInformationDialog(this, message, null, null, 1, DismissDialogAction.INSTANCE, CancelDialogAction.INSTANCE, NoOpDialogAction.INSTANCE, false, null, null, null);
        }
    }

    @Override
    public void showTransactionDetail(DetailTransaction detailTransaction) {
        Intrinsics.checkNotNullParameter(detailTransaction, "detailTransaction");
        ((TextView) findViewById(ViewIds.tvTransactionDate)).setText(AppUtils.convertDate(detailTransaction.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));
        ((TextView) findViewById(ViewIds.tvTransactionHashedId)).setText(detailTransaction.getHashedId());
        ((TextView) findViewById(ViewIds.tvTransactionType)).setText("Cetak Emas");
        ((TextView) findViewById(ViewIds.tvTransactionStatus)).setText(detailTransaction.getStatus());
        ((TextView) findViewById(ViewIds.tvTransactionTotalGram)).setText(detailTransaction.getTotalGram() + " Gram");
        ((TextView) findViewById(ViewIds.tvTransactionPcs)).setText(String.valueOf(detailTransaction.getPcs()));
        ((TextView) findViewById(ViewIds.tvTransactionShippingFee)).setText(UtilExtensionsKt.formatRupiah(String.valueOf(detailTransaction.getShippingFee())));
        ((TextView) findViewById(ViewIds.tvTransactionMintingFee)).setText(UtilExtensionsKt.formatRupiah(String.valueOf(detailTransaction.getMintingFee())));
        ((TextView) findViewById(ViewIds.tvTransactionTotal)).setText(UtilExtensionsKt.formatRupiah(String.valueOf(detailTransaction.getTotal())));
        ((TextView) findViewById(ViewIds.tvTransactionMintingPartner)).setText(detailTransaction.getMintingPartnerName());
        if (detailTransaction.getPickupLocation() != null) {
            ((TextView) findViewById(ViewIds.tvPickupBranchName)).setText(detailTransaction.getPickupLocation().getBranchName());
            ((TextView) findViewById(ViewIds.tvPickupAddress)).setText(detailTransaction.getPickupLocation().getAddress());
            ((TextView) findViewById(ViewIds.tvTransactionShippingAddress)).setText("");
        } else {
            ((TextView) findViewById(ViewIds.tvTransactionShippingAddress)).setText(detailTransaction.getShippingAddress());
            ((TextView) findViewById(ViewIds.tvPickupBranchName)).setText("");
            ((TextView) findViewById(ViewIds.tvPickupAddress)).setText("");
        }
        // The note layout is shown only when the record has a note.
        if (detailTransaction.getMintingPartnerNote() != null) {
            ((RelativeLayout) findViewById(ViewIds.layoutMintingPartnerNote)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(ViewIds.tvMintingPartnerNote)).setText(detailTransaction.getMintingPartnerNote());
        } else {
            ((RelativeLayout) findViewById(ViewIds.layoutMintingPartnerNote)).setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection has to come before initView, because initView reads both presenter fields
        // through getters that throw when a field is unset.
        setContentView(com.lanraren.apps.R.layout.activity_detail_transaksi);
        getActivityComponent().inject(this);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Only the home (up) item closes the screen, after hiding the keyboard. Every item returns
        // true, so none falls through to the superclass handler.
        if (menuItem.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Schedules the expired prompt through DialogActivity's helper each time the screen
        // resumes. onUserInteraction reschedules it, and onStop calls onActivityPaused.
        scheduleExpiredPrompt(this);
        trackScreen("Detail Transaksi Cetak Emas (DetailTransaksiRedeemActivity)");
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

    /**
     * Dismisses the dialog most recently created by showLoading, and throws if showLoading has
     * never run.
     */
    @Override
    public void hideLoading() {
        ProgressDialog progressDialog = this.progressDialog;
        Intrinsics.checkNotNull(progressDialog);
        progressDialog.dismiss();
    }

    @Override
    public void showLoading() {
        // Each call builds a new dialog and overwrites the field, so hideLoading reaches only the
        // newest one.
        ProgressDialog progressDialog = new ProgressDialog(this);
        this.progressDialog = progressDialog;
        Intrinsics.checkNotNull(progressDialog);
        progressDialog.setMessage("Loading...");
        ProgressDialog cancelableDialog = this.progressDialog;
        Intrinsics.checkNotNull(cancelableDialog);
        // Not cancelable, so back and outside taps cannot close it; only hideLoading does.
        cancelableDialog.setCancelable(false);
        ProgressDialog shownDialog = this.progressDialog;
        Intrinsics.checkNotNull(shownDialog);
        shownDialog.show();
    }
}
