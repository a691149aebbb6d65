/*
 * Activity that serves as the MutationView for three injected presenters, which deliver their
 * results through the overridden view methods. Each resume loads the mutations; a row click either
 * resumes a payment in progress or opens the payment method picker. The picker callback stores the
 * chosen method and its two references in fields. Those fields are read later by submitPayment and
 * showPayResult, so the picker must complete before either of them runs.
 */
package com.lanraren.apps.ui.activity_jamimas_mutation;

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
import com.lanraren.apps.data.model.jamimas.JamimasCalculatePaySingleResponse;
import com.lanraren.apps.data.model.jamimas.JamimasMutationResponse;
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
 * Mutations of one financing, keyed by the "pawnNumber" extra. A due instalment row pays through
 * the chosen payment method: calculation, confirmation with the PIN, then the payment, which opens
 * the invoice or the payment page. A pending payment is resumed in the web view.
 */
public final class JamimasMutationActivity extends DialogActivity implements MutationView {
    /**
     * Injected in onCreate; it shows the message, icon and expired-session dialogs.
     */
    @Inject
    public GeneralPresenter generalPresenter;
    @Inject
    public JamimasMutationPresenter mutationPresenter;
    /**
     * Supplies the payment method picker; its callback fills the three fields below.
     */
    @Inject
    public PaymentProcessor paymentPresenter;

    /**
     * Created in onCreate, so showLoading and hideLoading depend on onCreate having run.
     */
    private ProgressDialog progressDialog;
    /**
     * Set only by the picker callback; submitPayment and showPayResult dereference it, so both
     * rely on a method having been chosen first.
     */
    private PaymentMethodResponse selectedPaymentMethod;
    /**
     * Extra references returned with the chosen method, passed unchanged to payWithDetails.
     */
    private String paymentRef;
    private String secondaryRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jamimas_mutation);
        // Injection has to precede the attachView calls, which use the injected fields.
        getActivityComponent().inject(this);
        mutationPresenter.attachView(this);
        paymentPresenter.attachView(this);
        generalPresenter.attachView(this);

        // Not cancelable, so the user cannot back out of it while a request runs; only hideLoading
        // closes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((TextView) findViewById(ViewIds.tvToolbarTitle)).setText("Mutasi Jamimas");
    }

    /**
     * Read from the intent on each call; every request and every screen started from here carries
     * this value.
     */
    private String pawnNumber() {
        return getIntent().getStringExtra("pawnNumber");
    }

    @Override
    public void showMutationResult(JamimasMutationResponse data) {
        RecyclerView list = findViewById(ViewIds.rvMutation);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // An absent mutation list becomes an empty one, so the adapter always receives a list.
        JamimasMutationAdapter adapter = new JamimasMutationAdapter(
                data.getMutations() == null ? new ArrayList<>() : data.getMutations(), data, this);
        // The redirect link belongs to the whole response, not to the clicked row, so while it is
        // non-empty every row opens the same payment page.
        adapter.setOnMutationClickListener((mod, context) -> {
            String redirectLink = data.getRedirectLink();
            if (redirectLink != null && redirectLink.length() != 0) {
                // A payment already started is finished on its payment page.
                startActivity(new Intent(this, WebviewActivity.class)
                        .putExtra("transId", data.getTransId())
                        .putExtra("url", redirectLink)
                        .putExtra("title", getTitle())
                        .putExtra("canClickBack", false)
                        .putExtra("paymentCode", data.getPaymentCode())
                        .putExtra("pawnNumber", pawnNumber()));
                return;
            }
            // The picker is loaded with the clicked row's amount. When a method is chosen, the
            // method and its references are stored, then pay is requested with that method's code.
            paymentPresenter.loadPaymentMethods(mod.getAmount(), null, "gold_pawn", this,
                    (paymentMethod, ref, secondary) -> {
                        selectedPaymentMethod = paymentMethod;
                        paymentRef = ref;
                        secondaryRef = secondary;
                        mutationPresenter.pay(pawnNumber(), paymentMethod.getPaymentCode());
                        return Unit.INSTANCE;
                    },
                    throwable -> {
                        // Picker failures go to ErrorMapper, and the fields stored earlier stay as
                        // they were.
                        ErrorMapper.reportError(this, throwable);
                        return Unit.INSTANCE;
                    });
        });
        list.setAdapter(adapter);
    }

    /**
     * Confirmation of the instalment: instalment, penalty, fee and total, then the PIN; the sixth
     * digit checks it and closes the dialog.
     */
    @Override
    public void showCalculatePaySingle(JamimasCalculatePaySingleResponse data) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm_payment_detail);
        // Back press does not close this dialog; only btnDismiss or a full PIN closes it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialog.findViewById(ViewIds.value_title)).setText("Bayar Pembelian Kembali");
        UtilExtensionsKt.gone(dialog.findViewById(ViewIds.tv_label_saldo_treasury));
        List<PaymentSummary> rows = new ArrayList<>();
        // A missing instalment leaves the title and the amount null instead of throwing.
        String title = data.getInstallment() == null ? null : data.getInstallment().getTitle();
        Integer installment = data.getInstallment() == null ? null : data.getInstallment().getCurrencyValue();
        rows.add(row(title, UtilExtensionsKt.formatRupiah(String.valueOf(installment))));
        // The penalty row is added only for non-empty penalty text. With null or "" the list has
        // four rows: instalment, fee, blank and total.
        if (data.getPenaltyText() != null && data.getPenaltyText().length() != 0) {
            rows.add(row(data.getPenaltyText(), UtilExtensionsKt.formatRupiah(String.valueOf(data.getPenaltyFee()))));
        }
        rows.add(row("Biaya Partisipasi", UtilExtensionsKt.formatRupiah(String.valueOf(data.getAdminFee()))));
        // A type-0 row without text sits between the fees and the total; every row built by row()
        // is type 1.
        rows.add(new PaymentSummary(0, null, null, null, null, null));
        rows.add(row("Total Pembayaran", UtilExtensionsKt.formatRupiah(String.valueOf(data.getTotal()))));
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
                // Any edit hides the previous PIN error.
                UtilExtensionsKt.gone(dialog.findViewById(ViewIds.tvError));
                // A PIN is submitted only once the entry reaches six characters, and it is sent
                // together with the dialog.
                if (s != null && s.length() == 6) {
                    mutationPresenter.submitPin(s.toString(), "gold-pawn", dialog);
                    // Clearing the field fires afterTextChanged again with length 0, which only
                    // hides the error, so the same PIN is not sent twice. The dialog then closes
                    // without waiting for the result.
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

    /**
     * Builds a type-1 label and value row at size 13, medium weight: the label is in colorText2
     * and the value in blue_treasury.
     */
    private PaymentSummary row(String title, String value) {
        return new PaymentSummary(1, new TextAttribute(title, 13, R.color.colorText2, "medium", false),
                new TextAttribute(value, 13, R.color.blue_treasury, "medium", false), null, null, null);
    }

    @Override
    public void submitPayment(String pin, Dialog dialog) {
        // Pays as type 0, using the method and references that the picker callback stored.
        mutationPresenter.payWithDetails(pawnNumber(), selectedPaymentMethod.getPaymentCode(), 0, paymentRef, secondaryRef);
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
        // as "abc" goes to the invoice instead.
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
        // Every message first closes the loading dialog so that it does not stay over the message.
        hideLoading();
        // The detail text is "(code) error": code 500 with error "Timeout" gives "(500) Timeout",
        // and a null code prints as "(null)".
        generalPresenter.loadIcons(message, "(" + code + ") " + error);
        // Code 401 gets the expired-token dialog, whose close is tracked. Any other code, or none,
        // gets an information dialog whose first action dismisses it and whose other two do
        // nothing.
        if (code != null && code == 401) {
            generalPresenter.showExpiredTokenDialog(this, message, () -> {
                trackEvent("JamimasMutationActivity", "Click", "Button Close Force Logout");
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
        // The check lets hideLoading run when nothing is showing, as showMessage may do.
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
        // Every item is reported as handled; only home closes the screen, after hiding the
        // keyboard.
        return true;
    }

    /**
     * The mutations reload on every resume, so a payment made from here shows when coming back.
     */
    @Override
    public void onResume() {
        super.onResume();
        // This call on each resume is paired with rescheduleExpiredPrompt on each interaction and
        // with onActivityPaused in onStop.
        scheduleExpiredPrompt(this);
        trackScreen("Jamimas Mutasi (JamimasMutationActivity)");
        mutationPresenter.loadMutations(pawnNumber());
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
        mutationPresenter.detachView();
    }
}
