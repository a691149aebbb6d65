/*
 * Runs voucher redemption over VoucherPresenter, whose results come back through the VoucherView
 * callbacks. onCreate builds one reusable message dialog, shows balances from the stored profile
 * and loads the voucher lists. A check calls checkVoucher, and showVoucherInfo then branches on
 * voucher type into a PIN dialog, a buy calculation followed by a PIN dialog, or a yes/no
 * confirmation. Every branch ends in submitVoucher with the code read again from the field.
 * purchaseSummary then clears the field, refreshes balances and reloads the lists.
 */
package com.lanraren.apps.ui.activity_voucher;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chaos.view.PinView;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.CheckPINResponse;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.calculate.Calculate;
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse;
import com.lanraren.apps.data.model.popup.PopupPromotionResponse;
import com.lanraren.apps.data.model.voucher.VoucherCheckResponse;
import com.lanraren.apps.data.model.voucher.VoucherHistoryResponse;
import com.lanraren.apps.data.model.voucher.VoucherMarketplaceResponse;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_detail_history_voucher.VoucherHistoryDetailActivity;
import com.lanraren.apps.ui.activity_history.HistoryActivity;
import com.lanraren.apps.ui.activity_scanner.ScannerActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

/**
 * The voucher screen opened from menus, notifications and deep links: enter a code, check it,
 * confirm (with the PIN for balance vouchers, after a gold calculation for partnership vouchers)
 * and redeem it; the marketplace and the latest history are listed below.
 */
public final class VoucherActivity extends DialogActivity implements VoucherView {
    /**
     * Both are filled by getActivityComponent().inject(this) in onCreate, which must run before
     * any presenter call here.
     */
    public VoucherPresenter voucherPresenter;
    public GeneralPresenter generalPresenter;

    /**
     * The one non-cancelable loading dialog, shown and hidden through showLoading and hideLoading.
     */
    private ProgressDialog progressDialog;
    /**
     * One dialog is reused for every message and confirmation. showMessageDialog switches its two
     * button rows, and showVoucherInfo sets the OK listener again on each check.
     */
    private Dialog messageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher);
        getActivityComponent().inject(this);

        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(ViewIds.toolbarTitle)).setText("Voucher");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        // The dialog cannot be cancelled, so it closes only through its close, confirm-close or OK
        // buttons.
        messageDialog = new Dialog(this);
        messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        messageDialog.setContentView(R.layout.dialog_scanner);
        messageDialog.setCancelable(false);
        messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        messageDialog.findViewById(R.id.btnClose).setOnClickListener(v -> messageDialog.dismiss());
        messageDialog.findViewById(R.id.btn_confirm_close).setOnClickListener(v -> messageDialog.dismiss());

        // Balances come from the cached profile rather than a request, so they show the last
        // stored values.
        showBalances();
        ((SwipeRefreshLayout) findViewById(ViewIds.swipeRefresh)).setOnRefreshListener(() -> voucherPresenter.loadVouchers());
        findViewById(ViewIds.btnCheckVoucher).setOnClickListener(v -> {
            // An empty field gets an inline alert and no request. A code of only spaces is not
            // empty and is sent as typed.
            if (code().isEmpty()) {
                showInlineAlert((ViewGroup) findViewById(ViewIds.rlOuterVoucher), "Harap isi kode voucher terlebih dahulu.");
            } else {
                voucherPresenter.checkVoucher(code());
            }
        });
        findViewById(ViewIds.btnQrCode).setOnClickListener(v -> startActivity(new Intent(this, ScannerActivity.class)));

        voucherPresenter.attachView(this);
        // This is the first load, and swipe-to-refresh reruns the same call. The refresh spinner
        // is stopped only in showPromotion and showMessage.
        voucherPresenter.loadVouchers();
    }

    /**
     * Reads the field fresh on every call, so each step uses whatever the field holds at that
     * moment.
     */
    private String code() {
        return ((EditText) findViewById(ViewIds.etVoucherCode)).getText().toString();
    }

    private void showBalances() {
        Profile profile = AppPreferences.getProfile();
        // With no stored profile, both balance texts keep their layout values.
        if (profile != null) {
            ((TextView) findViewById(ViewIds.tvVoucherCelengan)).setText("Voucher Celengan : " + UtilExtensionsKt.formatRupiah(String.valueOf(profile.getTemporaryWallet())));
            ((TextView) findViewById(ViewIds.tvCelengan)).setText("Celengan : " + UtilExtensionsKt.formatRupiah(String.valueOf(profile.getWalletBalance())));
        }
    }

    /**
     * When confirm is true, the confirm buttons show and the close button is hidden; false does
     * the reverse. Showing is skipped while the activity finishes.
     */
    private void showMessageDialog(String message, boolean confirm) {
        ((TextView) messageDialog.findViewById(R.id.tvDesc)).setText(message);
        messageDialog.findViewById(R.id.container_close).setVisibility(confirm ? View.GONE : View.VISIBLE);
        messageDialog.findViewById(R.id.container_confirm).setVisibility(confirm ? View.VISIBLE : View.GONE);
        if (!isFinishing()) {
            messageDialog.show();
        }
    }

    /**
     * The PIN dialog of the confirm layout; six digits send the PIN check with the given type.
     */
    private void showPinDialog(String name, String value, String price, String type) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm_voucher);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(ViewIds.tvName)).setText(name);
        ((TextView) dialog.findViewById(ViewIds.tvValue)).setText(value);
        ((TextView) dialog.findViewById(ViewIds.tvPrice)).setText(price);
        // The time row of the shared confirm layout is hidden for vouchers.
        dialog.findViewById(ViewIds.value_time).setVisibility(View.GONE);
        PinView etPin = dialog.findViewById(R.id.etPin);
        etPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires once the sixth digit lands. Clearing the field afterwards calls this again
                // with length 0, which does nothing, so the check is sent only once per entry.
                if (s.length() == 6) {
                    voucherPresenter.checkPin(s.toString(), type, dialog);
                    etPin.setText("");
                    dialog.dismiss();
                }
            }
        });
        ((Button) dialog.findViewById(ViewIds.btnDismiss)).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void showVoucherInfo(VoucherCheckResponse voucherInfo) {
        String amount = UtilExtensionsKt.formatRupiah(String.valueOf(voucherInfo.getAmount()));
        // Type 1 goes straight to the PIN with an empty type, and type 2 first runs a direct buy
        // calculation. Any other value gets a yes/no confirmation and submits with no PIN.
        if (voucherInfo.getVoucherType() == 1) {
            showPinDialog(voucherInfo.getName(), code(), amount, "");
        } else if (voucherInfo.getVoucherType() == 2) {
            // The voucher amount is the second constructor value, and the code is attached. The
            // presenter hands the result and voucherInfo to showCalculateResult.
            Calculate calculate = new Calculate(0.0, voucherInfo.getAmount().doubleValue(), "direct");
            calculate.setVoucher_code(code());
            voucherPresenter.calculateBuy(calculate, voucherInfo);
        } else {
            // Replacing the listener on each check makes OK submit whatever the field holds when
            // it is tapped.
            messageDialog.findViewById(R.id.btn_confirm_ok).setOnClickListener(v -> {
                messageDialog.dismiss();
                voucherPresenter.submitVoucher(code());
            });
            showMessageDialog("Kamu yakin ingin menukar voucher " + voucherInfo.getName() + " senilai " + amount + "?", true);
        }
    }

    @Override
    public void showCalculateResult(CalculateBuyResponse params, VoucherCheckResponse voucherInfo) {
        // Unlike type 1, where the value row shows the code, here the value row shows the voucher
        // amount and the price row shows the buying rate, with type "direct".
        showPinDialog(voucherInfo.getName(), UtilExtensionsKt.formatRupiah(String.valueOf(voucherInfo.getAmount())),
                UtilExtensionsKt.formatRupiah(String.valueOf(params.getBuyingRate())), "direct");
    }

    @Override
    public void onPinVerified(String pin, CheckPINResponse profile, Dialog dialog) {
        // The pin and the response are not used; the submitted code is read from the field again.
        voucherPresenter.submitVoucher(code());
    }

    @Override
    public void purchaseSummary(String message, String isFirstTrx, String isFirstTrxVoucher) {
        ((EditText) findViewById(ViewIds.etVoucherCode)).setText("");
        showBalances();
        showMessageDialog(message, false);
        voucherPresenter.loadVouchers();
    }

    @Override
    public void showFirstTrxInfo(String firstTrx, String firstTrxVoucher) {
    }

    @Override
    public void dismissDialog(Dialog dialog) {
        dialog.show();
    }

    @Override
    public void showMarketplace(List<VoucherMarketplaceResponse> params) {
        // A null or empty list hides the whole marketplace card.
        if (params == null || params.isEmpty()) {
            findViewById(ViewIds.cardMarketplace).setVisibility(View.GONE);
            return;
        }
        VoucherMarketplaceAdapter adapter = new VoucherMarketplaceAdapter(params);
        adapter.setListener(item -> {
            // Items with no URL do nothing on tap. The rest open in whichever app handles
            // ACTION_VIEW for that URL.
            if (item != null && item.getUrl() != null && !item.getUrl().isEmpty()) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())));
            }
        });
        RecyclerView rvMarketplace = findViewById(ViewIds.rvMarketplace);
        rvMarketplace.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvMarketplace.setAdapter(adapter);
        findViewById(ViewIds.cardMarketplace).setVisibility(View.VISIBLE);
    }

    @Override
    public void showHistoryList(List<VoucherHistoryResponse> params, String mutationCode) {
        RecyclerView rvHistory = findViewById(ViewIds.rvHistory);
        // With no history, the mutationCode text fills the empty state and the list is hidden.
        if (params == null || params.isEmpty()) {
            ((TextView) findViewById(ViewIds.tvEmptyHistory)).setText(mutationCode);
            findViewById(ViewIds.layoutEmptyHistory).setVisibility(View.VISIBLE);
            rvHistory.setVisibility(View.GONE);
            return;
        }
        findViewById(ViewIds.layoutEmptyHistory).setVisibility(View.GONE);
        findViewById(ViewIds.tvSeeMoreHistory).setOnClickListener(v ->
                startActivity(new Intent(this, HistoryActivity.class).putExtra("data", "voucher")));
        // Shows at most five entries, so with 8 entries subList(0, 5) shows items 0 to 4. The
        // see-more link opens HistoryActivity with "voucher".
        VoucherHistoryAdapter adapter = new VoucherHistoryAdapter(params.size() > 5 ? params.subList(0, 5) : params, this);
        adapter.setListener(item -> startActivity(new Intent(this, VoucherHistoryDetailActivity.class).putExtra("JSONDATADETAIL", item)));
        rvHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvHistory.setAdapter(adapter);
        rvHistory.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPromotion(PopupPromotionResponse promotion) {
        ((SwipeRefreshLayout) findViewById(ViewIds.swipeRefresh)).setRefreshing(false);
    }

    @Override
    public void showMessage(String message, Integer code, String path) {
        hideLoading();
        ((SwipeRefreshLayout) findViewById(ViewIds.swipeRefresh)).setRefreshing(false);
        // The general presenter is attached here, on the first message, not in onCreate.
        generalPresenter.attachView(this);
        // The label joins the code and path, so code 500 with path "/voucher" becomes "(500)
        // /voucher", and a null code gives "(null) /voucher".
        generalPresenter.loadIcons(message, "(" + code + ") " + path);
        // A 401 goes to the expired-token dialog with a no-op callback instead of the message
        // dialog.
        if (code != null && code == 401) {
            generalPresenter.showExpiredTokenDialog(this, message, () -> kotlin.Unit.INSTANCE);
        } else {
            showMessageDialog(message, false);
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
        // Unlike showLoading, the dismiss runs even while the activity finishes.
        progressDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes this screen directly rather than going through onBackPressed.
            finish();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the screen name for tracking on every resume, not just the first.
        trackScreen("Voucher (VoucherActivity)");
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base teardown runs.
        voucherPresenter.detachView();
        super.onDestroy();
    }
}
