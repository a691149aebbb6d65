/*
 * Loads one staking by the "stakingId" extra and renders it as a PaymentSummary list: a row per
 * staking section, a separator, then fixed detail rows. The withdraw button is shown only for
 * status code 1. Tapping it asks the presenter for a calculation using the hashed id of the loaded
 * detail. showWithdrawCalculation then builds a PIN dialog that calls withdrawStaking with that
 * dialog. The detail field is shared state: showDetail sets it, and the withdraw flow and
 * showWithdrawSuccess read it. On resume, on each user interaction and on stop, the activity calls
 * inherited DialogActivity hooks.
 */
package com.lanraren.apps.ui.activity_staking_gold_detail;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chaos.view.PinView;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.data.model.gold_staking.GoldStakingDetail;
import com.lanraren.apps.data.model.gold_staking.GoldStakingDetailResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingWithdrawCalculateResponse;
import com.lanraren.apps.data.model.gold_staking.StakingSectionItem;
import com.lanraren.apps.data.model.payment.PaymentSummary;
import com.lanraren.apps.data.model.payment.TextAttribute;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsActivity;
import com.lanraren.apps.ui.activity_payment_detail.PaymentSummaryAdapter;
import com.lanraren.apps.ui.activity_staking_gold_mutation.StakingGoldMutationActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Detail of one staking, keyed by the "stakingId" extra (its hashed id): the staking sections and
 * detail rows, its mutations, and the early withdrawal: calculation, confirmation with the PIN, then
 * the withdrawal, whose message is shown before the detail reloads.
 */
public final class StakingGoldDetailActivity extends DialogActivity implements StakingGoldDetailView {
    @Inject
    public GeneralPresenter generalPresenter;
    @Inject
    public StakingGoldDetailPresenter stakingGoldDetailPresenter;

    private ProgressDialog progressDialog;
    /**
     * The staking last shown. It is null until showDetail runs, or when the response carries no
     * detail, and while it is null the withdraw button does nothing.
     */
    private GoldStakingDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staking_gold_detail);
        getActivityComponent().inject(this);
        stakingGoldDetailPresenter.attachView(this);
        generalPresenter.attachView(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((TextView) findViewById(ViewIds.tvToolbarTitle)).setText("Detail Panen Emas");

        // The mutation screen receives the same extra that opened this screen, not the hashed id.
        findViewById(ViewIds.btnMutation).setOnClickListener(view -> startActivity(
                new Intent(this, StakingGoldMutationActivity.class).putExtra("stakingId", getIntent().getStringExtra("stakingId"))));
        findViewById(ViewIds.btnWithdraw).setOnClickListener(view -> {
            // Taps before the detail has loaded are ignored.
            if (detail != null) {
                stakingGoldDetailPresenter.calculateWithdrawal(detail.getHashedId());
            }
        });
        stakingGoldDetailPresenter.loadStakingDetail(getIntent().getStringExtra("stakingId"));
    }

    @Override
    public void showDetail(GoldStakingDetailResponse data) {
        // Replaces the staking that the withdraw flow and showWithdrawSuccess use.
        detail = data.getStakingDetail();
        List<PaymentSummary> rows = new ArrayList<>();
        // A null section list and null entries are skipped. A response with neither sections nor
        // detail yields an empty list.
        if (data.getStakingSection() != null) {
            for (StakingSectionItem section : data.getStakingSection()) {
                if (section != null) {
                    rows.add(row(section.getTitle(), section.getAmount()));
                }
            }
        }
        if (detail != null) {
            // Type 0 with no text is a separator row. The text rows built by row use type 1.
            rows.add(new PaymentSummary(0, null, null, null, null, null));
            rows.add(row("Nomor Panen Emas", detail.getStakingNumber()));
            rows.add(row("Status", detail.getStatus()));
            rows.add(row("Berat Emas", detail.getGoldAmount()));
            rows.add(row("Tenor", detail.getPeriod()));
            rows.add(row("Sisa Tenor", detail.getRemainingPeriod()));
            rows.add(row("Tanggal Mulai", detail.getStartDate()));
            rows.add(row("Tanggal Selesai", detail.getEndDate()));
            rows.add(row("Emas Kembali", detail.getReturnGoldAmount()));
            rows.add(row("Nomor Invoice", detail.getInvoiceNumber()));
        }
        RecyclerView list = findViewById(ViewIds.rvStakingDetail);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setAdapter(new PaymentSummaryAdapter<>(rows, this));
        // Only a running staking (status code 1) can be withdrawn early.
        Integer statusCode = detail == null ? null : detail.getStatusCode();
        if (statusCode != null && statusCode == 1) {
            UtilExtensionsKt.show2(findViewById(ViewIds.btnWithdraw));
        } else {
            // Any other code, or no code at all, hides the button.
            UtilExtensionsKt.hide(findViewById(ViewIds.btnWithdraw));
        }
    }

    /**
     * Every value is passed as text, so a null value reaches TextAttribute as null. Title and
     * value share size 13 and medium weight and differ only in color.
     */
    private PaymentSummary row(String title, String value) {
        return new PaymentSummary(1, new TextAttribute(title, 13, R.color.colorText2, "medium", false),
                new TextAttribute(value, 13, R.color.blue_treasury, "medium", false), null, null, null);
    }

    /**
     * Confirmation of the early withdrawal: what comes back, the fee and the note, then the PIN; the
     * sixth digit sends it and closes the dialog, which a refused PIN hands back to dismissDialog.
     */
    @Override
    public void showWithdrawCalculation(GoldStakingWithdrawCalculateResponse data) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm_payment_detail);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialog.findViewById(ViewIds.value_title)).setText("Tarik Emas Lebih Awal");
        // The withdrawal info comes from the response as HTML.
        UtilExtensionsKt.setHtmlText((TextView) dialog.findViewById(ViewIds.tv_label_saldo_treasury), data.getWithdrawStakingInfo());
        List<PaymentSummary> rows = new ArrayList<>();
        // Each response amount is joined with " Gram". For example, a unit value of 10 and a fee
        // of 0.5 show as "10 Gram" and "0.5 Gram", with the received total below the separator.
        rows.add(row("Berat Emas", data.getUnitValue() + " Gram"));
        rows.add(row("Biaya Admin", data.getAdminFee() + " Gram"));
        rows.add(new PaymentSummary(0, null, null, null, null, null));
        rows.add(row("Emas Diterima", data.getTotal() + " Gram"));
        RecyclerView list = dialog.findViewById(ViewIds.value_detail_transaksi);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setAdapter(new PaymentSummaryAdapter<>(rows, this));
        PinView pin = dialog.findViewById(ViewIds.etPin);
        pin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides an earlier PIN error.
                UtilExtensionsKt.hide(dialog.findViewById(ViewIds.tvError));
                // detail.getHashedId() is read when the sixth digit arrives, so it uses whichever
                // detail is current then. setText("") fires this watcher again with length 0,
                // which only hides the error.
                if (s != null && s.length() == 6) {
                    stakingGoldDetailPresenter.withdrawStaking(s.toString(), detail.getHashedId(), dialog);
                    pin.setText("");
                    dialog.dismiss();
                }
            }
        });
        // Forgot PIN opens its screen while the dialog stays open behind it.
        dialog.findViewById(ViewIds.tv_swift_to_forgot_pin).setOnClickListener(view ->
                startActivity(new Intent(this, ForgotPinMethodsActivity.class)));
        ((Button) dialog.findViewById(ViewIds.btnDismiss)).setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void showWithdrawSuccess(String pin) {
        // Reloads by hashed id, while the one-argument showMessage reloads by the original extra.
        stakingGoldDetailPresenter.loadDetailByHash(detail.getHashedId());
    }

    @Override
    public void showMessage(String message) {
        // Unlike the error overload below, closing this message reloads the detail.
        generalPresenter.showInformationDialog(this, message, null, null, 1, dialog -> {
            dialog.dismiss();
            stakingGoldDetailPresenter.loadStakingDetail(getIntent().getStringExtra("stakingId"));
            return Unit.INSTANCE;
        }, dialog -> Unit.INSTANCE, dialog -> Unit.INSTANCE, false, null, null, null);
    }

    @Override
    public void dismissDialog(Dialog pinDialog) {
        // Receives the PIN dialog that was passed to withdrawStaking.
        pinDialog.dismiss();
    }

    @Override
    public void showMessage(String message, Integer code, String error) {
        hideLoading();
        // A null code is joined as text, so code null with error "x" gives "(null) x".
        generalPresenter.loadIcons(message, "(" + code + ") " + error);
        // A 401 opens the expired-token dialog. Any other code only shows the message, with no
        // reload.
        if (code != null && code == 401) {
            generalPresenter.showExpiredTokenDialog(this, message, () -> {
                trackEvent("StakingGoldDetailActivity", "Click", "Button Close Force Logout");
                return Unit.INSTANCE;
            });
        } else {
            generalPresenter.showInformationDialog(this, message, null, null, 1, dialog -> {
                dialog.dismiss();
                return Unit.INSTANCE;
            }, dialog -> Unit.INSTANCE, dialog -> Unit.INSTANCE, false, null, null, null);
        }
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Only a dialog that is showing is dismissed.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The keyboard is hidden before the screen closes.
            AppUtils.hideKeyboard(this);
            finish();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // These inherited DialogActivity hooks run on resume, on each user interaction and on
        // stop. Their timing logic is not in this class.
        scheduleExpiredPrompt(this);
        trackScreen("Detail Panen Emas (StakingGoldDetailActivity)");
    }

    @Override
    public void onUserInteraction() {
        rescheduleExpiredPrompt(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        onActivityPaused(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stakingGoldDetailPresenter.detachView();
    }
}
