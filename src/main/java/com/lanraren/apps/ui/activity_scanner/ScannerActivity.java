/*
 * Runs a loop of single QR decodes. Each decoded text is stored in scannedCode and checked through
 * VoucherPresenter. The answer appears in one reusable dialog, which either asks for confirmation
 * or shows a message. Confirming submits the same scannedCode. Cancelling, or closing a message,
 * calls startScan for the next decode, unless finishOnClose was set by the callback that filled
 * the dialog, in which case closing ends the activity. The camera view follows the activity's
 * resume and pause, and the voucher presenter is detached on destroy.
 */
package com.lanraren.apps.ui.activity_scanner;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.data.model.CheckPINResponse;
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse;
import com.lanraren.apps.data.model.popup.PopupPromotionResponse;
import com.lanraren.apps.data.model.voucher.VoucherCheckResponse;
import com.lanraren.apps.data.model.voucher.VoucherHistoryResponse;
import com.lanraren.apps.data.model.voucher.VoucherMarketplaceResponse;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_voucher.VoucherPresenter;
import com.lanraren.apps.ui.activity_voucher.VoucherView;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

/**
 * Scans a voucher QR code and hands the code to VoucherPresenter: the check result is confirmed
 * in the scanner dialog, then the voucher is redeemed and the result shown. Closing the result
 * dialog goes back to the screen that opened the scanner; closing an error scans again.
 */
public final class ScannerActivity extends DialogActivity implements VoucherView {
    public VoucherPresenter voucherPresenter;
    public GeneralPresenter generalPresenter;

    private DecoratedBarcodeView barcodeView;
    private ProgressDialog progressDialog;
    private Dialog scannerDialog;
    private TextView messageText;
    private View closeContainer;
    private View confirmContainer;
    /**
     * Text of the last decode. The confirm button submits this value, not a fresh scan.
     */
    private String scannedCode;
    /**
     * Decides what the close button does. It is true after a redeem result, which leaves the
     * screen, and false after a check or an error, which scans again.
     */
    private boolean finishOnClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before any use of the presenters below.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_scanner);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        // Built once and reused. Each result only replaces the text and chooses which button group
        // is visible.
        scannerDialog = new Dialog(this);
        scannerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        scannerDialog.setContentView(R.layout.dialog_scanner);
        // The dialog cannot be cancelled, so it leaves only through its buttons, and each button
        // either scans again, submits, or ends the screen.
        scannerDialog.setCancelable(false);
        scannerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        messageText = scannerDialog.findViewById(R.id.tvDesc);
        closeContainer = scannerDialog.findViewById(R.id.container_close);
        confirmContainer = scannerDialog.findViewById(R.id.container_confirm);
        ((Button) scannerDialog.findViewById(R.id.btnClose)).setOnClickListener(v -> {
            scannerDialog.dismiss();
            if (finishOnClose) {
                finish();
            } else {
                startScan();
            }
        });
        ((Button) scannerDialog.findViewById(R.id.btn_confirm_close)).setOnClickListener(v -> {
            scannerDialog.dismiss();
            startScan();
        });
        ((Button) scannerDialog.findViewById(R.id.btn_confirm_ok)).setOnClickListener(v -> {
            // The confirm path does not restart scanning. The next decode waits until the redeem
            // result or error dialog is closed.
            scannerDialog.dismiss();
            trackEvent("ScannerActivity", "Click", "Button Redeem Voucher");
            voucherPresenter.submitVoucher(scannedCode);
        });

        voucherPresenter.attachView(this);
        barcodeView = findViewById(ViewIds.barcodeScanner);
        barcodeView.setStatusText("Arahkan kamera ke kode QR voucher");
        startScan();
    }

    private void startScan() {
        // decodeSingle delivers one result and then stops decoding, so each further scan needs
        // another call here.
        barcodeView.decodeSingle(result -> {
            scannedCode = result.getText();
            trackEvent("ScannerActivity", "Scan", "QR Code Voucher");
            voucherPresenter.checkVoucher(scannedCode);
        });
    }

    public DecoratedBarcodeView getBarcodeView() {
        return barcodeView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackScreen("Scan QR Voucher (ScannerActivity)");
        // The camera preview runs only while the activity is resumed. onPause stops it before the
        // superclass call.
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        barcodeView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        voucherPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    private void showScannerDialog(String message, boolean confirm) {
        messageText.setText(message);
        // With confirm set, the OK and cancel pair is shown; otherwise only the single close
        // button is shown.
        closeContainer.setVisibility(confirm ? View.GONE : View.VISIBLE);
        confirmContainer.setVisibility(confirm ? View.VISIBLE : View.GONE);
        // The text is always updated, but the dialog is not shown while the activity is finishing.
        if (!isFinishing()) {
            scannerDialog.show();
        }
    }

    @Override
    public void showVoucherInfo(VoucherCheckResponse voucherInfo) {
        finishOnClose = false;
        // A null check result falls back to showing the raw scanned text, still as a confirmation.
        // Otherwise the question names the voucher and its amount formatted as Rupiah.
        showScannerDialog(voucherInfo == null ? scannedCode : "Tukar voucher " + voucherInfo.getName() + " senilai "
                + UtilExtensionsKt.formatRupiah(String.valueOf(voucherInfo.getAmount())) + "?", true);
    }

    @Override
    public void purchaseSummary(String message, String isFirstTrx, String isFirstTrxVoucher) {
        // This is the redeem result, so closing it leaves the screen. The first-transaction flags
        // are not used here.
        finishOnClose = true;
        showScannerDialog(message, false);
    }

    @Override
    public void showMessage(String message, Integer code, String path) {
        hideLoading();
        // Errors get a close button that scans again.
        finishOnClose = false;
        // A null code is not a 401 and goes to the scanner dialog. A 401 goes to the expired-token
        // dialog instead.
        if (code != null && code == 401) {
            generalPresenter.showExpiredTokenDialog(this, message, () -> kotlin.Unit.INSTANCE);
        } else {
            showScannerDialog(message, false);
        }
    }

    @Override
    public void showLoading() {
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    /**
     * The marketplace, history, promotion, calculation, PIN and first-transaction callbacks of the
     * voucher contract play no part in scanning.
     */
    @Override
    public void showMarketplace(List<VoucherMarketplaceResponse> params) {
    }

    @Override
    public void showHistoryList(List<VoucherHistoryResponse> params, String mutationCode) {
    }

    @Override
    public void showPromotion(PopupPromotionResponse promotion) {
    }

    @Override
    public void showCalculateResult(CalculateBuyResponse params, VoucherCheckResponse voucherInfo) {
    }

    @Override
    public void onPinVerified(String pin, CheckPINResponse profile, Dialog dialog) {
    }

    @Override
    public void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showFirstTrxInfo(String firstTrx, String firstTrxVoucher) {
    }
}
