/*
 * Activity that serves as the PayBulkView, computing a bulk payment twice. On creation it asks for
 * a calculation with no payment method, which fills only the on-screen summary and the stored
 * total. The pay button opens the picker with that total, stores the chosen method and its
 * references, and asks for the calculation again in describe mode. That second result also opens
 * the PIN confirmation, and verifyPin leads to submitPayment. The stored method is read by
 * submitPayment and showPayResult, so the picker must complete first.
 */
package com.lanraren.apps.ui.activity_jamimas_pay_bulk;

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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chaos.view.PinView;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.data.model.jamimas.InstallmentPay;
import com.lanraren.apps.data.model.jamimas.JamimasCalculatePayBulkResponse;
import com.lanraren.apps.data.model.jamimas.JamimasPayResponse;
import com.lanraren.apps.data.model.payment.PaymentMethodResponse;
import com.lanraren.apps.data.model.payment.PaymentSummary;
import com.lanraren.apps.data.model.payment.TextAttribute;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.di2.PaymentProcessor;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsActivity;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_payment_detail.PaymentSummaryAdapter;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Pays all running bills of one financing at once, keyed by the "pawnNumber" extra: the summary of
 * every instalment, the payment method, a confirmation with the PIN, then the payment, which opens
 * the invoice or the payment page.
 */
public final class JamimasPayBulkActivity extends DialogActivity implements PayBulkView {
    @Inject
    public GeneralPresenter generalPresenter;
    @Inject
    public PayBulkPresenter jamimasPayBulkPresenter;
    @Inject
    public PaymentProcessor paymentPresenter;

    /**
     * Created in onCreate, not cancelable, and closed only through hideLoading.
     */
    private ProgressDialog progressDialog;
    /**
     * Set by the picker callback and dereferenced by submitPayment and showPayResult.
     */
    private PaymentMethodResponse selectedPaymentMethod;
    private String paymentRef;
    private String secondaryRef;
    /**
     * Total of the latest calculation. The pay button sends it to the picker as text, so before
     * the first result arrives it is the string "null".
     */
    private Integer total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jamimas_pay_bulk);
        getActivityComponent().inject(this);
        jamimasPayBulkPresenter.attachView(this);
        paymentPresenter.attachView(this);
        generalPresenter.attachView(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((TextView) findViewById(ViewIds.tvToolbarTitle)).setText("Beli Kembali Seluruhnya");

        // Each press reopens the picker with the latest total, and a new choice overwrites the
        // stored method and references.
        findViewById(ViewIds.btnPayBulk).setOnClickListener(view ->
                paymentPresenter.loadPaymentMethods(String.valueOf(total), null, "gold_pawn", this,
                        (paymentMethod, ref, secondary) -> {
                            selectedPaymentMethod = paymentMethod;
                            paymentRef = ref;
                            secondaryRef = secondary;
                            // Recalculates with the chosen method's code and true, which makes
                            // showCalculateResult open the confirmation.
                            jamimasPayBulkPresenter.calculatePay(pawnNumber(), paymentMethod.getPaymentCode(), true);
                            return Unit.INSTANCE;
                        },
                        throwable -> {
                            ErrorMapper.reportError(this, throwable);
                            return Unit.INSTANCE;
                        }));
        // The first calculation has an empty code and false, so it only fills the summary.
        jamimasPayBulkPresenter.calculatePay(pawnNumber(), "", false);
    }

    private String pawnNumber() {
        return getIntent().getStringExtra("pawnNumber");
    }

    /**
     * The summary shows every instalment, the penalty, the fee and the total; once a payment method
     * is chosen (onDescribeCalc), the same rows go into the confirmation with the PIN.
     */
    @Override
    public void showCalculateResult(JamimasCalculatePayBulkResponse data, boolean onDescribeCalc) {
        List<PaymentSummary> rows = new ArrayList<>();
        // Each instalment becomes one row, and a null list adds none. For example, two instalments
        // plus a penalty give six rows: two instalments, penalty, fee, blank and total.
        if (data.getInstallment() != null) {
            for (InstallmentPay installment : data.getInstallment()) {
                rows.add(row(installment.getTitle(), UtilExtensionsKt.formatRupiah(String.valueOf(installment.getCurrencyValue()))));
            }
        }
        if (data.getPenaltyText() != null && data.getPenaltyText().length() != 0) {
            rows.add(row(data.getPenaltyText(), UtilExtensionsKt.formatRupiah(String.valueOf(data.getPenaltyFee()))));
        }
        rows.add(row("Biaya Partisipasi", UtilExtensionsKt.formatRupiah(String.valueOf(data.getAdminFee()))));
        // A type-0 row without text sits between the fees and the total; every row built by row()
        // is type 1.
        rows.add(new PaymentSummary(0, null, null, null, null, null));
        rows.add(row("Total Pembayaran", UtilExtensionsKt.formatRupiah(String.valueOf(data.getTotal()))));
        // Stored on every result, including describe-mode ones, for the next press of the pay
        // button.
        total = data.getTotal();
        RecyclerView summary = findViewById(ViewIds.rvPayBulkSummary);
        summary.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        summary.setAdapter(new PaymentSummaryAdapter<>(rows, this));
        // Without describe mode, only the summary changes.
        if (!onDescribeCalc) {
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm_payment_detail);
        // Back press does not close the dialog; only btnDismiss or a full PIN does.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialog.findViewById(ViewIds.value_title)).setText("Beli Kembali Seluruhnya");
        UtilExtensionsKt.gone(dialog.findViewById(ViewIds.tv_label_saldo_treasury));
        RecyclerView list = dialog.findViewById(ViewIds.value_detail_transaksi);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The dialog shows the same row list as the summary screen.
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
                // Any edit hides the previous PIN error.
                UtilExtensionsKt.gone(dialog.findViewById(ViewIds.tvError));
                // The PIN is verified only once six characters are entered.
                if (s != null && s.length() == 6) {
                    jamimasPayBulkPresenter.verifyPin(s.toString(), "gold-pawn", dialog);
                    // Clearing fires afterTextChanged again with length 0, which only hides the
                    // error, so the PIN is not verified twice. The dialog closes without waiting
                    // for the result.
                    pin.setText("");
                    dialog.dismiss();
                }
            }
        });
        dialog.findViewById(ViewIds.tv_swift_to_forgot_pin).setOnClickListener(view ->
                startActivity(new Intent(this, ForgotPinMethodsActivity.class)));
        dialog.findViewById(ViewIds.btnDismiss).setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    private PaymentSummary row(String title, String value) {
        return new PaymentSummary(1, new TextAttribute(title, 13, R.color.colorText2, "medium", false),
                new TextAttribute(value, 13, R.color.blue_treasury, "medium", false), null, null, null);
    }

    /**
     * The bulk payment is type 1; a single instalment is paid as type 0.
     */
    @Override
    public void submitPayment(String pin, Dialog dialog) {
        // Uses the method and references stored by the picker callback.
        jamimasPayBulkPresenter.payPawn(pawnNumber(), selectedPaymentMethod.getPaymentCode(), 1, paymentRef, secondaryRef);
    }

    @Override
    public void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Wallet payments and payments without a link go to the invoice; a payment link opens in the
     * web view.
     */
    @Override
    public void showPayResult(JamimasPayResponse data) {
        String redirectLink = data.getRedirectLink();
        // Only a link that starts with "http" opens the web view. A null link, "" or a value such
        // as "abc" goes to the invoice.
        if (redirectLink != null && redirectLink.startsWith("http")) {
            startActivity(new Intent(this, WebviewActivity.class)
                    .putExtra("url", redirectLink)
                    .putExtra("title", getTitle())
                    .putExtra("canClickBack", false)
                    .putExtra("paymentCode", selectedPaymentMethod.getPaymentCode())
                    .putExtra("transId", data.getTransId())
                    .putExtra("pawnNumber", pawnNumber()));
        } else {
            startActivity(new Intent(this, InvoiceDetailActivity.class)
                    .putExtra("value", "gold_pawn")
                    .putExtra("transId", data.getTransId())
                    .putExtra("pawnNumber", pawnNumber()));
        }
    }

    @Override
    public void showMessage(String message, Integer code, String error) {
        // Every message first closes the loading dialog.
        hideLoading();
        // The detail text is "(code) error": code 500 with error "Timeout" gives "(500) Timeout",
        // and a null code gives "(null)".
        generalPresenter.loadIcons(message, "(" + code + ") " + error);
        // Code 401 gets the expired-token dialog, whose close is tracked. Any other code gets an
        // information dialog whose first action dismisses it and whose other actions do nothing.
        if (code != null && code == 401) {
            generalPresenter.showExpiredTokenDialog(this, message, () -> {
                trackEvent("JamimasPayBulkActivity", "Click", "Button Close Force Logout");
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
        // The check lets hideLoading run when nothing is showing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
        }
        // Every item is reported as handled; only home finishes the screen.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with rescheduleExpiredPrompt on each interaction and with onActivityPaused in
        // onStop.
        scheduleExpiredPrompt(this);
        trackScreen("Jamimas Bayar Semua (JamimasPayBulkActivity)");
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
        jamimasPayBulkPresenter.detachView();
    }
}
