/*
 * Shows one gold-pawn contract, identified by the pawnNumber intent extra, and runs payment of its
 * installment. onResume asks the detail presenter to load the record, and showHistoryDetail
 * renders it and chooses the pay and buy-back actions. Tapping pay opens payment-method selection;
 * its callback stores the method and its references and then calls pay. showCalculation keeps the
 * calculation and opens a PIN dialog. onPinVerified pays with the stored method and references,
 * and showPaymentResult routes to an invoice, a web view or an external link. calculateResponse
 * and selectedPaymentMethod are shared state that the PIN and result steps need set first.
 */
package com.lanraren.apps.ui.activity_jamimas_list_detail;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chaos.view.PinView;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.di2.PaymentProcessor;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.jamimas.Detail;
import com.lanraren.apps.data.model.jamimas.Installment;
import com.lanraren.apps.data.model.jamimas.InstallmentPay;
import com.lanraren.apps.data.model.jamimas.JamimasCalculatePaySingleResponse;
import com.lanraren.apps.data.model.jamimas.JamimasHistoryDetailResponse;
import com.lanraren.apps.data.model.jamimas.JamimasPayResponse;
import com.lanraren.apps.data.model.payment.PaymentMethodResponse;
import com.lanraren.apps.data.model.payment.PaymentSummary;
import com.lanraren.apps.data.model.payment.TextAttribute;
import com.lanraren.apps.data.model.tnc.TncListResponse;
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsActivity;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_jamimas_mutation.JamimasMutationActivity;
import com.lanraren.apps.ui.activity_jamimas_pay_bulk.JamimasPayBulkActivity;
import com.lanraren.apps.ui.activity_payment_detail.PaymentSummaryAdapter;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.UiUtils;
import com.lanraren.apps.util.UtilExtensionsKt;
import com.lanraren.apps.util.customview.CustomTextView;
import com.lanraren.apps.util.customview.ExpandableLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class JamimasListDetailActivity extends DialogActivity implements JamimasListDetailView {
    /**
     * Injected by getActivityComponent().inject in onCreate and null before then, like the other
     * two presenter fields; onCreate attaches this activity to each of the three.
     */
    @Inject
    public JamimasListDetailPresenter mJamimasListDetailPresenter;
    @Inject
    public GeneralPresenter mGeneralPresenter;
    /**
     * Apart from attachView in onCreate, this is used only to load payment methods when tvPay is
     * tapped in the default button case.
     */
    @Inject
    public PaymentProcessor mPaymentPresenter;

    /**
     * Replaced by a new adapter over a freshly built row list each time showHistoryDetail runs.
     */
    private PaymentSummaryAdapter<?> detailAdapter;
    /**
     * Built in setupToolbar; until then showLoading and hideLoading do nothing, because both check
     * it for null.
     */
    private ProgressDialog progressDialog;
    /**
     * Set by the payment-method callback. While it is null, onPinVerified throws and
     * showPaymentResult shows the empty-payment dialog instead of routing.
     */
    private PaymentMethodResponse selectedPaymentMethod;
    /**
     * Both references are filled by the same callback and passed unchanged to payWithDetails; they
     * stay null if no method has been chosen.
     */
    private String paymentRef;
    private String secondaryRef;
    private boolean paymentCompleted;
    /**
     * Holds the last non-null response given to showCalculation. dismissDialog and onPinVerified
     * throw NullPointerException if it, its installment's unit value, its penalty fee or its total
     * is null.
     */
    private JamimasCalculatePaySingleResponse calculateResponse;
    /**
     * One list instance shared with the confirm dialog's adapter. buildPaymentSummaries clears and
     * refills it in place, so every adapter built on it holds the same rows.
     */
    private List<PaymentSummary> calculateSingleData = new ArrayList<>();

    public final GeneralPresenter getMGeneralPresenter() {
        return mGeneralPresenter;
    }

    public final JamimasListDetailPresenter getMJamimasListDetailPresenter() {
        return mJamimasListDetailPresenter;
    }

    public final PaymentProcessor getMPaymentPresenter() {
        return mPaymentPresenter;
    }

    /**
     * Creates the loading dialog used by showLoading and hideLoading. It runs from onCreate after setContentView,
     * because it looks up views in that layout.
     */
    public final void setupToolbar() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // Not cancelable, so back presses leave it showing; only a call to hideLoading closes it.
        progressDialog.setCancelable(false);

        // The view under iv_back is cast to Toolbar and installed as the action bar; each
        // requireNonNull below throws if getSupportActionBar still returns null.
        setSupportActionBar((Toolbar) findViewById(ViewIds.iv_back));
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        // Up navigation makes the home button send android.R.id.home, which onOptionsItemSelected
        // answers by hiding the keyboard and finishing.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        ((TextView) findViewById(ViewIds.tv_toolbar_title)).setText("Detail Jamimas");
    }

    @Override
    public void showLoading() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // The isShowing check lets hideLoading run when nothing is shown, as happens when
        // showErrorDialog calls it on every error.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Logs the PIN-confirmation analytics event with pin_input 0, using the same fields that
     * onPinVerified logs with 1, and finally calls show on the given dialog.
     */
    @Override
    public void dismissDialog(Dialog dialog) {
        Bundle bundle = new Bundle();
        bundle.putString("product_name", "jaminan_emas");
        bundle.putInt("pin_input", 0);
        InstallmentPay installment = calculateResponse != null ? calculateResponse.getInstallment() : null;
        // requireNonNull throws when calculateResponse, its installment or the unit value is null;
        // the boxed value is then unboxed for putDouble.
        bundle.putDouble("nilai_tagihan", Objects.requireNonNull(installment != null ? installment.getUnitValue() : null));
        Integer penaltyFee = calculateResponse != null ? calculateResponse.getPenaltyFee() : null;
        // The Integer fee is widened to double, so 5000 becomes 5000.0; a null fee throws here.
        bundle.putDouble("nilai_denda", Objects.requireNonNull(penaltyFee).doubleValue());
        Integer total = calculateResponse != null ? calculateResponse.getTotal() : null;
        bundle.putDouble("total_payment", Objects.requireNonNull(total).doubleValue());
        getMGeneralPresenter().logFirebaseEvent(this, "Bayar_Tagihan_Jamimas_Konfirmasi_PIN", bundle);

        // The two maps below report the installment's currency value as nilai_tagihan, whereas the
        // bundle above used its unit value.
        Integer currencyValue = installment != null ? installment.getCurrencyValue() : null;
        getMGeneralPresenter().logMoEngageEvent("Bayar Tagihan Jaminan Emas - Konfirmasi PIN", CollectionsKt.arrayListOf(new Pair[]{
                new Pair<>("product_name", "jaminan_emas"),
                new Pair<>("pin_input", "0"),
                new Pair<>("nilai_tagihan", currencyValue),
                new Pair<>("nilai_denda", calculateResponse == null ? null : calculateResponse.getPenaltyFee()),
                new Pair<>("total_payment", calculateResponse == null ? null : calculateResponse.getTotal())
        }), this);

        // Values are sent as text, and String.valueOf turns a missing fee into the four-letter
        // string null rather than a null value.
        getMGeneralPresenter().trackAdjustEvent("2mppso", CollectionsKt.arrayListOf(new Pair[]{
                new Pair<>("product_name", "jaminan_emas"),
                new Pair<>("pin_input", "0"),
                new Pair<>("nilai_tagihan", String.valueOf(currencyValue)),
                new Pair<>("nilai_denda", String.valueOf(calculateResponse == null ? null : calculateResponse.getPenaltyFee())),
                new Pair<>("total_payment", String.valueOf(calculateResponse == null ? null : calculateResponse.getTotal()))
        }), this);
        // The dialog is shown only after all three analytics calls, so a missing calculation field
        // throws before the dialog appears.
        dialog.show();
    }

    /**
     * code is unboxed for showErrorDialog's int parameter, so a null code throws
     * NullPointerException before any dialog work.
     */
    @Override
    public void showMessage(String message, Integer code, String detail) {
        showErrorDialog(message, code, detail);
    }

    /**
     * First hides the loading dialog and asks the general presenter to dismiss all dialogs, then
     * chooses a dialog by code. Code 401 gets the expired-token dialog; any other code gets an
     * information dialog wired to the three error-dialog callback singletons.
     */
    public void showErrorDialog(String message, int code, String detail) {
        hideLoading();
        getMGeneralPresenter().dismissAllDialogs(this);
        // The second argument to loadIcons joins the code and the detail: code 500 with detail
        // Timeout gives "(500) Timeout", and a null detail appears as null.
        getMGeneralPresenter().loadIcons(message, "(" + code + ") " + detail);
        if (code == 401) {
            // This callback only records a click-tracking event and returns Unit.
            getMGeneralPresenter().showExpiredTokenDialog(this, message, () -> {
                trackEvent("StackingGoldActivity", "Click", "Button Close Force Logout");
                return Unit.INSTANCE;
            });
        } else {
            getMGeneralPresenter().showInformationDialog(this, message, null, null, 1,
                    DismissErrorDialog.instance, DismissErrorDialogOnCancel.instance, IgnoreErrorDialogClose.instance,
                    false, null, null, null);
        }
    }

    /**
     * A non-null response is stored before the PIN dialog opens, because the dialog's summary and
     * both PIN analytics paths read calculateResponse. A null response keeps the previous value
     * and shows the empty-calculation dialog.
     */
    @Override
    public void showCalculation(JamimasCalculatePaySingleResponse response) {
        if (response != null) {
            calculateResponse = response;
            showConfirmPaymentDialog();
        } else {
            getMGeneralPresenter().showInformationDialog(this, "Data kalkulasi jamimas kosong", null, null, 1,
                    DismissEmptyCalculationDialog.instance, DismissEmptyCalculationDialogOnCancel.instance, IgnoreEmptyCalculationDialogClose.instance,
                    false, null, null, null);
        }
    }

    /**
     * Builds a new PIN confirmation dialog on each call. It holds a summary list taken from
     * calculateResponse, a PIN field watched by PinInputWatcher, a countdown, and links to dismiss
     * the dialog, recover the PIN or read the terms.
     */
    private void showConfirmPaymentDialog() {
        Dialog dialogUpload = new Dialog(this);
        dialogUpload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogUpload.setContentView(R.layout.dialog_confirm_payment_detail);
        // Not cancelable, so back presses and outside taps keep it open. It closes through
        // btnDismiss, through a full PIN in PinInputWatcher, or through the terms link.
        dialogUpload.setCancelable(false);
        Window window = Objects.requireNonNull(dialogUpload.getWindow());
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Together with etPin.requestFocus below, this asks for the keyboard to appear when the
        // dialog opens, so the PIN can be typed at once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        ((TextView) dialogUpload.findViewById(ViewIds.value_title)).setText("Bayar Pembelian Kembali");
        TextView labelSaldo = dialogUpload.findViewById(ViewIds.tv_label_saldo_treasury);
        // Null-checked because the layout may lack this label; when the label is present it is
        // hidden in this dialog.
        if (labelSaldo != null) {
            UtilExtensionsKt.gone(labelSaldo);
        }

        RecyclerView detailTransaksi = dialogUpload.findViewById(ViewIds.value_detail_transaksi);
        detailTransaksi.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Refills calculateSingleData before the adapter is attached. requireNonNull cannot fail
        // when this is reached from showCalculation, which stores a non-null response first.
        buildPaymentSummaries(Objects.requireNonNull(calculateResponse));
        PaymentSummaryAdapter mainAdapter = new PaymentSummaryAdapter<>(calculateSingleData, this);
        ((RecyclerView) dialogUpload.findViewById(ViewIds.value_detail_transaksi)).setAdapter(mainAdapter);
        PinView etPin = dialogUpload.findViewById(R.id.etPin);
        TextView tvError = dialogUpload.findViewById(R.id.tvError);
        etPin.requestFocus();
        // The watcher receives the dialog so it can clear the field and dismiss the dialog after
        // six digits are submitted.
        etPin.addTextChangedListener(new PinInputWatcher(etPin, this, tvError, dialogUpload));

        /**dialog handler*/
        ((Button) dialogUpload.findViewById(ViewIds.btnDismiss)).setOnClickListener(view -> dialogUpload.dismiss());

        ((TextView) dialogUpload.findViewById(ViewIds.tv_swift_to_forgot_pin)).setOnClickListener(view ->
                startActivity(new Intent(this, ForgotPinMethodsActivity.class)));
        TextView valueTime = dialogUpload.findViewById(ViewIds.value_time);
        UtilExtensionsKt.startCountdownDialog(dialogUpload, this, 60, valueTime, EmptyAction.instance);
        ((CustomTextView) dialogUpload.findViewById(ViewIds.value_terms_and_conditions)).setOnClickListener(view -> {
            Intent intent = new Intent(this, WebviewActivity.class);
            // When no terms list is stored, url stays null and WebviewActivity still opens, with a
            // null url extra.
            Iterable<TncListResponse> tncList = AppPreferences.getTncList();
            String url = null;
            if (tncList != null) {
                // first terms entry with id 1; fails when there is none
                TncListResponse tnc = null;
                for (TncListResponse item : tncList) {
                    Integer id = item.getId();
                    // Entries whose id is null are skipped rather than unboxed.
                    if (id != null && id.intValue() == 1) {
                        tnc = item;
                        break;
                    }
                }
                if (tnc == null) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                url = tnc.getUrl();
            }
            startActivity(intent.putExtra("url", url)
                    .putExtra("title", "Syarat Dan Ketentuan")
                    .putExtra("canClickBack", true));
            // Closes the PIN dialog once the terms page has been started.
            dialogUpload.dismiss();
        });
        dialogUpload.show();
    }

    /**
     * Rewrites the shared row list for the confirm dialog in this order: a bold Transaksi header,
     * the installment title and currency value, a penalty row only when penaltyText is non-empty,
     * the participation fee, an empty type-0 row and the total. An empty penaltyText gives five
     * rows; otherwise there are six.
     */
    private void buildPaymentSummaries(JamimasCalculatePaySingleResponse response) {
        calculateSingleData.clear();
        calculateSingleData.add(new PaymentSummary(1,
                new TextAttribute("Transaksi", 14, R.color.colorText2, "bold", false),
                null, null, null, null));
        InstallmentPay installment = response.getInstallment();
        InstallmentPay installmentForValue = response.getInstallment();
        // String.valueOf passes formatRupiah the text null when the installment or its currency
        // value is missing.
        calculateSingleData.add(new PaymentSummary(1,
                new TextAttribute(installment == null ? null : installment.getTitle(), 13, R.color.colorText2, "medium", false),
                new TextAttribute(UtilExtensionsKt.formatRupiah(String.valueOf(installmentForValue != null ? installmentForValue.getCurrencyValue() : null)),
                        13, R.color.blue_treasury, "medium", false),
                null, null, null));

        String penaltyText = response.getPenaltyText();
        // A null or empty penalty text drops the penalty row; the fee value itself is not checked.
        if (penaltyText != null && penaltyText.length() != 0) {
            calculateSingleData.add(new PaymentSummary(1,
                    new TextAttribute(response.getPenaltyText(), 13, R.color.colorText2, "medium", false),
                    new TextAttribute(UtilExtensionsKt.formatRupiah(String.valueOf(response.getPenaltyFee())), 13, R.color.blue_treasury, "medium", false),
                    null, null, null));
        }

        calculateSingleData.add(new PaymentSummary(1,
                new TextAttribute("Biaya Partisipasi", 13, R.color.colorText2, "medium", false),
                new TextAttribute(UtilExtensionsKt.formatRupiah(String.valueOf(response.getAdminFee())), 13, R.color.blue_treasury, "medium", false),
                null, null, null));

        calculateSingleData.add(new PaymentSummary(0, null, null, null, null, null));

        calculateSingleData.add(new PaymentSummary(1,
                new TextAttribute("Total Pembayaran", 15, R.color.colorText2, "medium", false),
                new TextAttribute(UtilExtensionsKt.formatRupiah(String.valueOf(response.getTotal())), 15, R.color.blue_treasury, "medium", false),
                null, null, null));
    }

    /**
     * Renders one history record and wires every button. data must be non-null, while detail and
     * installment may each be null and every use of them is guarded. Each call sets new click
     * listeners, which replace those from the previous call.
     */
    @Override
    public void showHistoryDetail(JamimasHistoryDetailResponse data) {
        Detail detail = data.getDetail();
        Installment installment = data.getInstallment();

        // Sends grams, nilai_jaminan, tenor and the status with its HTML markup stripped by
        // Html.fromHtml; a null detail sends nulls.
        getMGeneralPresenter().logMoEngageEvent("Jaminan Emas - Detail Jamimas", CollectionsKt.arrayListOf(new Pair[]{
                new Pair<>("product_name", "jaminan_emas"),
                new Pair<>("gram", detail == null ? null : detail.getPawnUnitValue()),
                new Pair<>("nilai_jaminan", installment == null ? null : installment.getAmount()),
                new Pair<>("tenor", detail == null ? null : detail.getPeriod()),
                new Pair<>("jamimas_status", detail == null ? null : Html.fromHtml(detail.getStatus()).toString())
        }), this);

        // Sends the same fields as strings. gram and nilai_jaminan go through String.valueOf, so
        // missing values become the text null.
        getMGeneralPresenter().trackAdjustEvent("e59pf7", CollectionsKt.arrayListOf(new Pair[]{
                new Pair<>("product_name", "jaminan_emas"),
                new Pair<>("gram", String.valueOf(detail == null ? null : detail.getPawnUnitValue())),
                new Pair<>("nilai_jaminan", String.valueOf(installment == null ? null : installment.getAmount())),
                new Pair<>("tenor", detail == null ? null : detail.getPeriod()),
                new Pair<>("jamimas_status", detail == null ? null : Html.fromHtml(detail.getStatus()).toString())
        }), this);

        // installment
        if (data.getInstallment() != null) {
            ((TextView) findViewById(ViewIds.tv_installment)).setText(installment == null ? null : installment.getDescription());
            UtilExtensionsKt.setHtmlText((TextView) findViewById(ViewIds.tvInstallmentDate),
                    installment == null ? null : installment.getInstallmentDate());
            ((TextView) findViewById(ViewIds.tv_installment_amount)).setText(
                    UtilExtensionsKt.formatRupiah(String.valueOf(installment == null ? null : installment.getAmount())));
            // The installment card is visible only when the record has an installment.
            UtilExtensionsKt.visible((CardView) findViewById(ViewIds.cv_leave_in_less_one_month));
        } else {
            UtilExtensionsKt.gone((CardView) findViewById(ViewIds.cv_leave_in_less_one_month));
        }

        // reason
        String reason = detail == null ? null : detail.getReason();
        // The reason line is hidden when detail or its reason is null or empty.
        if (reason != null && reason.length() != 0) {
            TextView tvReason = findViewById(ViewIds.tv_reason);
            tvReason.setText(detail.getReason());
            UtilExtensionsKt.visible(tvReason);
        } else {
            UtilExtensionsKt.gone((TextView) findViewById(ViewIds.tv_reason));
        }

        // check button
        Integer payOff = data.isPayOff();
        String redirectLink = data.getRedirectLink();
        boolean hasRedirectLink = redirectLink != null && redirectLink.length() != 0;
        TextView tvPay = findViewById(ViewIds.tv_pay);
        TextView tvBuybackAll = findViewById(ViewIds.tv_buyback_all);
        // There are three cases. A payOff of 0 with a non-empty redirect link sends tvPay to the
        // web view and greys out tvBuybackAll. A payOff of 1 with a link greys out tvPay and sends
        // tvBuybackAll to the web view. Anything else, such as a null payOff, a payOff of 2 or no
        // link, uses the payment-method flow on tvPay and JamimasPayBulkActivity on tvBuybackAll.
        if (payOff != null && payOff.intValue() == 0 && hasRedirectLink) {
            tvPay.setText("Selesaikan Pembayaran");
            tvPay.setOnClickListener(view -> {
                getMGeneralPresenter().logMoEngageEvent("Bayar Tagihan Jaminan Emas", CollectionsKt.arrayListOf(new Pair[]{
                        new Pair<>("product_name", "jaminan_emas")
                }), this);
                getMGeneralPresenter().trackAdjustEvent("kxkt5r", CollectionsKt.arrayListOf(new Pair[]{
                        new Pair<>("product_name", "jaminan_emas")
                }), this);

                Intent intent = new Intent(this, WebviewActivity.class)
                        .putExtra("transId", data.getTransId())
                        .putExtra("url", data.getRedirectLink())
                        .putExtra("title", getTitle())
                        .putExtra("canClickBack", false)
                        .putExtra("paymentCode", data.getPaymentCode());
                startActivity(intent.putExtra("pawnNumber", Objects.requireNonNull(getIntent().getStringExtra("pawnNumber"))));
            });
            tvBuybackAll.setText("Beli Kembali Seluruhnya");
            tvBuybackAll.setBackground(UiUtils.getDrawable(this, R.drawable.bg_border_soft_grey));
            tvBuybackAll.setTextColor(UiUtils.getColor(this, R.color.soft_grey));
            // An empty listener replaces any earlier one, so the greyed buy-back button does
            // nothing when tapped.
            tvBuybackAll.setOnClickListener(view -> {
            });
        } else if (payOff != null && payOff.intValue() == 1 && hasRedirectLink) {
            tvPay.setText("Bayar Sekarang");
            tvPay.setBackground(UiUtils.getDrawable(this, R.drawable.bg_border_soft_grey));
            tvPay.setTextColor(UiUtils.getColor(this, R.color.soft_grey));
            // As in the first case, the greyed button gets a no-op listener, here the pay button.
            tvPay.setOnClickListener(view -> {
            });
            tvBuybackAll.setText("SELESAIKAN PEMBAYARAN");
            tvBuybackAll.setOnClickListener(view -> {
                getMGeneralPresenter().logMoEngageEvent("Lunasi Jaminan Emas", CollectionsKt.arrayListOf(new Pair[]{
                        new Pair<>("product_name", "jaminan_emas")
                }), this);

                getMGeneralPresenter().trackAdjustEvent("jewhgv", CollectionsKt.arrayListOf(new Pair[]{
                        new Pair<>("product_name", "jaminan_emas")
                }), this);

                Intent intent = new Intent(this, WebviewActivity.class)
                        .putExtra("transId", data.getTransId())
                        .putExtra("url", data.getRedirectLink())
                        .putExtra("title", getTitle())
                        .putExtra("canClickBack", false)
                        .putExtra("paymentCode", data.getPaymentCode());
                startActivity(intent.putExtra("pawnNumber", Objects.requireNonNull(getIntent().getStringExtra("pawnNumber"))));
            });
        } else {
            tvPay.setText("Bayar Sekarang");
            tvPay.setOnClickListener(view -> {
                getMGeneralPresenter().logMoEngageEvent("Bayar Tagihan Jaminan Emas", CollectionsKt.arrayListOf(new Pair[]{
                        new Pair<>("product_name", "jaminan_emas")
                }), this);
                getMGeneralPresenter().trackAdjustEvent("kxkt5r", CollectionsKt.arrayListOf(new Pair[]{
                        new Pair<>("product_name", "jaminan_emas")
                }), this);

                PaymentProcessor paymentPresenter = getMPaymentPresenter();
                Installment payInstallment = data.getInstallment();
                // The amount is sent as text: an installment amount of 150000 becomes "150000",
                // and a missing installment becomes "null".
                paymentPresenter.loadPaymentMethods(
                        String.valueOf(payInstallment == null ? null : payInstallment.getAmount()), null, "gold_pawn", this,
                        (paymentMethod, paymentRef, secondaryPaymentRef) -> {
                            // These are stored before pay is called, because onPinVerified
                            // requires the method and passes both references, and
                            // showPaymentResult routes on the method's code.
                            selectedPaymentMethod = paymentMethod;
                            this.paymentRef = paymentRef;
                            this.secondaryRef = secondaryPaymentRef;
                            paymentCompleted = true;

                            getMJamimasListDetailPresenter().pay(
                                    Objects.requireNonNull(getIntent().getStringExtra("pawnNumber")),
                                    paymentMethod.getPaymentCode());
                            return Unit.INSTANCE;
                        },
                        throwable -> {
                            // Failures while loading methods are reported through ErrorMapper and
                            // leave the stored fields unchanged.
                            ErrorMapper.reportError(this, throwable);
                            return Unit.INSTANCE;
                        });
            });
            tvBuybackAll.setText("BELI KEMBALI SELURUHNYA");
            tvBuybackAll.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("product_name", "jaminan_emas");
                getMGeneralPresenter().logFirebaseEvent(this, "Lunasi_Jamimas", bundle);

                getMGeneralPresenter().logMoEngageEvent("Lunasi Jaminan Emas", CollectionsKt.arrayListOf(new Pair[]{
                        new Pair<>("product_name", "jaminan_emas")
                }), this);

                getMGeneralPresenter().trackAdjustEvent("jewhgv", CollectionsKt.arrayListOf(new Pair[]{
                        new Pair<>("product_name", "jaminan_emas")
                }), this);

                Intent intent = new Intent(this, JamimasPayBulkActivity.class);
                startActivity(intent.putExtra("pawnNumber", Objects.requireNonNull(getIntent().getStringExtra("pawnNumber"))));
            });
        }

        // pay-off status
        if (Boolean.TRUE.equals(data.getPayOffStatus())) {
            // Boolean.TRUE.equals treats a null status as false, which hides the buy-back card.
            UtilExtensionsKt.visible((CardView) findViewById(ViewIds.cv_buyback_all));
        } else {
            UtilExtensionsKt.gone((CardView) findViewById(ViewIds.cv_buyback_all));
        }

        // penalty message
        String penaltyMessage = data.getPenaltyMessage();
        // The warning row and its icon appear only for a non-empty penalty message, which is set
        // as HTML text.
        if (penaltyMessage != null && penaltyMessage.length() != 0) {
            UtilExtensionsKt.setHtmlText((TextView) findViewById(ViewIds.tvWarning), data.getPenaltyMessage());
            UtilExtensionsKt.visible((LinearLayoutCompat) findViewById(ViewIds.ll_warning));
            UtilExtensionsKt.visible((TextView) findViewById(ViewIds.ll_warning_icon));
        } else {
            UtilExtensionsKt.gone((LinearLayoutCompat) findViewById(ViewIds.ll_warning));
            UtilExtensionsKt.gone((TextView) findViewById(ViewIds.ll_warning_icon));
        }

        /**details*/
        List<PaymentSummary> paymentSummaries = new ArrayList<>();
        // The list starts with an empty type-0 row before the Status row.
        paymentSummaries.add(new PaymentSummary(0, null, null, null, null, null));

        // Status is the only row in this list whose value flag is true. The optional rows below
        // are added only when their value is non-null and non-empty.
        paymentSummaries.add(new PaymentSummary(1,
                new TextAttribute("Status", 14, R.color.colorText2, "medium", false),
                new TextAttribute(detail == null ? null : detail.getStatus(), 14, R.color.blue_treasury, "medium", true),
                null, null, null));

        String installmentCount = detail == null ? null : detail.getInstallmentCount();
        if (installmentCount != null && installmentCount.length() != 0) {
            paymentSummaries.add(new PaymentSummary(1,
                    new TextAttribute("Pembelian Kembali Tahap Ke", 14, R.color.colorText2, "medium", false),
                    new TextAttribute(detail.getInstallmentCount(), 14, R.color.blue_treasury, "medium", false),
                    null, null, null));
        }
        String nextPeriodDate = detail == null ? null : detail.getNextPeriodDate();
        if (nextPeriodDate != null && nextPeriodDate.length() != 0) {
            paymentSummaries.add(new PaymentSummary(1,
                    new TextAttribute("Tanggal Lewat Periode Berikutnya", 14, R.color.colorText2, "medium", false),
                    new TextAttribute(detail.getNextPeriodDate(), 14, R.color.blue_treasury, "medium", false),
                    null, null, null));
        }
        // The value cell spans two lines: the currency value through formatRupiah, a newline, then
        // the unit value through formatFourDecimals followed by " Gram".
        paymentSummaries.add(new PaymentSummary(1,
                new TextAttribute("Nilai Jamimas", 14, R.color.colorText2, "medium", false),
                new TextAttribute(new StringBuilder()
                        .append(UtilExtensionsKt.formatRupiah(String.valueOf(detail == null ? null : detail.getPawnCurrencyValue())))
                        .append('\n')
                        .append(UtilExtensionsKt.formatFourDecimals(String.valueOf(detail == null ? null : detail.getPawnUnitValue())))
                        .append(" Gram").toString(), 14, R.color.blue_treasury, "medium", false),
                null, null, null));
        paymentSummaries.add(new PaymentSummary(1,
                new TextAttribute("Nilai Pembelian Kembali", 14, R.color.colorText2, "medium", false),
                new TextAttribute(UtilExtensionsKt.formatRupiah(String.valueOf(detail == null ? null : detail.getTotal())),
                        14, R.color.blue_treasury, "medium", false),
                null, null, null));
        paymentSummaries.add(new PaymentSummary(1,
                new TextAttribute("Periode", 14, R.color.colorText2, "medium", false),
                new TextAttribute(detail == null ? null : detail.getPeriod(), 14, R.color.blue_treasury, "medium", false),
                null, null, null));
        paymentSummaries.add(new PaymentSummary(1,
                new TextAttribute("Tanggal Mulai", 14, R.color.colorText2, "medium", false),
                new TextAttribute(detail == null ? null : detail.getStartDate(), 14, R.color.blue_treasury, "medium", false),
                null, null, null));
        String endDate = detail == null ? null : detail.getEndDate();
        if (endDate != null && endDate.length() != 0) {
            paymentSummaries.add(new PaymentSummary(1,
                    new TextAttribute("Tanggal Selesai", 14, R.color.colorText2, "medium", false),
                    new TextAttribute(detail.getEndDate(), 14, R.color.blue_treasury, "medium", false),
                    null, null, null));
        }
        paymentSummaries.add(new PaymentSummary(1,
                new TextAttribute("Rekening Pencairan Dana", 14, R.color.colorText2, "medium", false),
                new TextAttribute(detail == null ? null : detail.getBankAccount(), 14, R.color.blue_treasury, "medium", false),
                null, null, null));

        RecyclerView rvDetailTransaksi = findViewById(ViewIds.rv_detail_transaksi);
        rvDetailTransaksi.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Each call builds a new list and a new adapter rather than updating the old ones.
        this.detailAdapter = new PaymentSummaryAdapter<>(paymentSummaries, this);
        ((RecyclerView) findViewById(ViewIds.rv_detail_transaksi)).setAdapter(this.detailAdapter);
        LinearLayout llToggleDetails = findViewById(ViewIds.ll_toggle_details);
        // The toggle and history views are null-checked because the layout may not contain them.
        if (llToggleDetails != null) {
            llToggleDetails.setOnClickListener(view -> {
                // Views are looked up on each tap. An expanded section collapses and the arrow
                // turns to 180 degrees; a collapsed one expands and the arrow returns to 0.
                if (((ExpandableLayout) findViewById(ViewIds.id_expand_layout)).isExpanded()) {
                    ((ExpandableLayout) findViewById(ViewIds.id_expand_layout)).collapse();
                    ((ImageView) findViewById(ViewIds.iv_toggle_detail)).setRotation(180.0F);
                } else {
                    ((ExpandableLayout) findViewById(ViewIds.id_expand_layout)).expand();
                    ((ImageView) findViewById(ViewIds.iv_toggle_detail)).setRotation(0.0F);
                }
            });
        }
        CardView cardHistory = findViewById(ViewIds.card_history);
        if (cardHistory != null) {
            cardHistory.setOnClickListener(view ->
                    startActivity(new Intent(this, JamimasMutationActivity.class)
                            .putExtra("pawnNumber", getIntent().getStringExtra("pawnNumber"))));
        }
    }

    /**
     * Routes a payment result, which needs both data and a chosen method; otherwise the
     * empty-payment dialog is shown. The transaction id is saved through setSaveCancelInvoiceCode
     * before any routing.
     */
    @Override
    public void showPaymentResult(JamimasPayResponse data) {
        if (data != null && selectedPaymentMethod != null) {
            AppPreferences.setSaveCancelInvoiceCode(data.getTransId(), this);
            // Switching on a String throws NullPointerException if the payment code is null. The
            // three listed codes always open the invoice detail.
            switch (selectedPaymentMethod.getPaymentCode()) {
                case "voucher_wallet":
                case "treasury":
                case "treasury_wallet": {
                    Intent intent = new Intent(this, InvoiceDetailActivity.class)
                            .putExtra("value", "gold_pawn")
                            .putExtra("transId", data.getTransId());
                    startActivity(intent.putExtra("pawnNumber", Objects.requireNonNull(getIntent().getStringExtra("pawnNumber"))));
                    break;
                }
                default: {
                    String redirectLink = data.getRedirectLink();
                    if (redirectLink == null || redirectLink.length() == 0) {
                        Intent intent = new Intent(this, InvoiceDetailActivity.class)
                                .putExtra("value", "gold_pawn")
                                .putExtra("transId", data.getTransId());
                        startActivity(intent.putExtra("pawnNumber", Objects.requireNonNull(getIntent().getStringExtra("pawnNumber"))));
                    } else if (StringsKt.startsWith(Objects.requireNonNull(data.getRedirectLink()), "http", false)) {
                        String paymentCode = selectedPaymentMethod.getPaymentCode();
                        if ("shopeepay".equals(paymentCode)) {
                            Intent intent = new Intent(this, InvoiceDetailActivity.class)
                                    .putExtra("value", "gold_pawn")
                                    .putExtra("transId", data.getTransId());
                            startActivity(intent.putExtra("pawnNumber", Objects.requireNonNull(getIntent().getStringExtra("pawnNumber"))));
                            // Starts the invoice first and the link view second, so the link's
                            // handler opens above the invoice.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getRedirectLink())));
                        } else if ("treasury".equals(paymentCode)) {
                            Intent intent = new Intent(this, InvoiceDetailActivity.class)
                                    .putExtra("value", "gold_pawn")
                                    .putExtra("transId", data.getTransId());
                            startActivity(intent.putExtra("pawnNumber", Objects.requireNonNull(getIntent().getStringExtra("pawnNumber"))));
                        } else {
                            // Any other http link opens in WebviewActivity with back disabled,
                            // carrying the method code and the transaction id.
                            Intent intent = new Intent(this, WebviewActivity.class)
                                    .putExtra("url", data.getRedirectLink())
                                    .putExtra("title", getTitle())
                                    .putExtra("canClickBack", false)
                                    .putExtra("paymentCode", selectedPaymentMethod.getPaymentCode())
                                    .putExtra("transId", data.getTransId());
                            startActivity(intent.putExtra("pawnNumber", Objects.requireNonNull(getIntent().getStringExtra("pawnNumber"))));
                        }
                    } else {
                        getMGeneralPresenter().openUrlIfInstalled(data.getRedirectLink(), this);
                    }
                    break;
                }
            }
        } else {
            getMGeneralPresenter().showInformationDialog(this, "Data payment jamimas kosong", null, null, 1,
                    DismissEmptyPaymentDialog.instance, DismissEmptyPaymentDialogOnCancel.instance, IgnoreEmptyPaymentDialogClose.instance,
                    false, null, null, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jamimas_list_detail);
        // Injection must come before the attachView calls, because the presenter fields stay null
        // until it runs.
        getActivityComponent().inject(this);
        getMJamimasListDetailPresenter().attachView(this);
        getMPaymentPresenter().attachView(this);
        getMGeneralPresenter().attachView(this);
        setupToolbar();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item finishes the activity, after hiding the keyboard; returning true
        // marks every item as handled.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scheduled on every resume, and rescheduled by onUserInteraction on each user input.
        scheduleExpiredPrompt(this);
        trackScreen("Jamimas Detail (JamimasListDetailActivity)");
        AppPreferences.clearFromGojek();
        // The record is requested on every resume, including returns from the web view or invoice
        // screens. requireNonNull throws if the launching intent lacks the pawnNumber extra, which
        // the pay flows also require.
        getMJamimasListDetailPresenter().loadHistoryDetail(Objects.requireNonNull(getIntent().getStringExtra("pawnNumber")));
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
     * Logs the same analytics as dismissDialog but with pin_input 1, then pays with the stored
     * method and references. It needs calculateResponse with a non-null unit value, penalty fee
     * and total, and a non-null selectedPaymentMethod; otherwise it throws before paying.
     */
    @Override
    public void onPinVerified(String pin, Dialog dialog) {
        Bundle bundle = new Bundle();
        bundle.putString("product_name", "jaminan_emas");
        bundle.putInt("pin_input", 1);
        InstallmentPay installment = calculateResponse != null ? calculateResponse.getInstallment() : null;
        bundle.putDouble("nilai_tagihan", Objects.requireNonNull(installment != null ? installment.getUnitValue() : null));
        Integer penaltyFee = calculateResponse != null ? calculateResponse.getPenaltyFee() : null;
        bundle.putDouble("nilai_denda", Objects.requireNonNull(penaltyFee).doubleValue());
        Integer total = calculateResponse != null ? calculateResponse.getTotal() : null;
        bundle.putDouble("total_payment", Objects.requireNonNull(total).doubleValue());
        getMGeneralPresenter().logFirebaseEvent(this, "Bayar_Tagihan_Jamimas_Konfirmasi_PIN", bundle);

        Integer currencyValue = installment != null ? installment.getCurrencyValue() : null;
        getMGeneralPresenter().logMoEngageEvent("Bayar Tagihan Jaminan Emas - Konfirmasi PIN", CollectionsKt.arrayListOf(new Pair[]{
                new Pair<>("product_name", "jaminan_emas"),
                new Pair<>("pin_input", "1"),
                new Pair<>("nilai_tagihan", currencyValue),
                new Pair<>("nilai_denda", calculateResponse == null ? null : calculateResponse.getPenaltyFee()),
                new Pair<>("total_payment", calculateResponse == null ? null : calculateResponse.getTotal())
        }), this);

        getMGeneralPresenter().trackAdjustEvent("2mppso", CollectionsKt.arrayListOf(new Pair[]{
                new Pair<>("product_name", "jaminan_emas"),
                new Pair<>("pin_input", "1"),
                new Pair<>("nilai_tagihan", String.valueOf(currencyValue)),
                new Pair<>("nilai_denda", String.valueOf(calculateResponse == null ? null : calculateResponse.getPenaltyFee())),
                new Pair<>("total_payment", String.valueOf(calculateResponse == null ? null : calculateResponse.getTotal()))
        }), this);

        // paymentRef and secondaryRef are passed unchanged from the payment-method callback.
        getMJamimasListDetailPresenter().payWithDetails(
                Objects.requireNonNull(getIntent().getStringExtra("pawnNumber")),
                Objects.requireNonNull(selectedPaymentMethod).getPaymentCode(), 0, paymentRef, secondaryRef);
    }
}
