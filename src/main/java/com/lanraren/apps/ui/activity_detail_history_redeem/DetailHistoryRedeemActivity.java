/*
 * Shows one redeem history record. initView attaches this activity to DetailHistoryRedeemPresenter
 * and asks it to fetch the record named by the "hashedId" intent extra. The presenter then calls
 * back into showLoading, hideLoading and showDetailHistory. showDetailHistory fills a list of
 * minting fee rows and many text views, hides optional fee rows whose amount is missing or not
 * positive, and shows a payment button only when a payment link is present. Errors that reach
 * showMessage go through GeneralPresenter, which shows an expired-token dialog for code 401 and an
 * information dialog for any other code. The presenter must be injected before initView runs and
 * is detached in onDestroy.
 */
package com.lanraren.apps.ui.activity_detail_history_redeem;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.redeem.MintingFeeItem;
import com.lanraren.apps.data.model.redeem.detail.DetailRedeemHistory;
import com.lanraren.apps.data.model.redeem.detail.ItemsItem;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DetailHistoryRedeemActivity extends DialogActivity implements DetailHistoryRedeemView {

    /**
     * Written from outside by DetailHistoryRedeemActivity_MembersInjector.injectPresenter.
     * initView and onDestroy both read it, so it must be set before they run.
     */
    public DetailHistoryRedeemPresenter detailHistoryRedeemPresenter;

    /**
     * Written by DetailHistoryRedeemActivity_MembersInjector.injectGeneralPresenter and used only
     * by showError to load icons and show dialogs.
     */
    public GeneralPresenter generalPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_history_redeem);
        // Injection comes before initView because initView immediately uses the presenter field;
        // in the reverse order that field would still be null.
        getActivityComponent().inject(this);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume calls scheduleExpiredPrompt, each user interaction calls
        // rescheduleExpiredPrompt, and onStop passes the activity to onActivityPaused.
        scheduleExpiredPrompt(this);
        trackScreen("Detail Riwayat Cetak Emas (DetailHistoryRedeemActivity)");
    }

    @Override
    public void onStop() {
        super.onStop();
        onActivityPaused(this);
    }

    @Override
    public void onUserInteraction() {
        // Android calls this on every touch, key or trackball event the activity receives, so
        // rescheduleExpiredPrompt runs many times while the user is active.
        rescheduleExpiredPrompt(this);
    }

    public final void initView() {
        Toolbar toolbar = (Toolbar)findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is turned off so the tvTitle text set below is the only title shown,
        // while the up arrow stays visible for the home branch in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The view must be attached first: fetchDetail calls checkAttached and then
        // getView().showLoading(). If the "hashedId" extra is missing, null is passed straight to
        // the fetch.
        getDetailHistoryRedeemPresenter().attachDetailView(this);
        getDetailHistoryRedeemPresenter().fetchDetail(getIntent().getStringExtra("hashedId"));

        TextView title = findViewById(ViewIds.tvTitle);
        if (title != null) {
            title.setText("Detail Riwayat Cetak Emas");
        }
    }

    public final DetailHistoryRedeemPresenter getDetailHistoryRedeemPresenter() {
        return detailHistoryRedeemPresenter;
    }

    public final GeneralPresenter getGeneralPresenter() {
        return generalPresenter;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is also called after the default back handling, so pressing back always ends this
        // activity.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching disposes the pending fetch, so no loaded or error callback reaches this
        // activity after it is destroyed.
        getDetailHistoryRedeemPresenter().detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar up arrow is handled, by hiding the keyboard and finishing. Because the
        // method returns true for every item, any other menu item is also reported as consumed.
        if(item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
        }
        return true;
    }

    @Override
    public void showLoading() {
        ProgressBar progressBar = findViewById(ViewIds.pbLoading);
        if (progressBar != null) {
            UtilExtensionsKt.show(progressBar);
        }
    }

    @Override
    public void hideLoading() {
        ProgressBar progressBar = findViewById(ViewIds.pbLoading);
        if (progressBar != null) {
            UtilExtensionsKt.hide(progressBar);
        }
    }

    @Override
    public void showMessage(String message, Integer code, String detail) {
        // The boxed code is unboxed into showError's int parameter, so a null code throws
        // NullPointerException before any dialog is shown.
        showError(message, code, detail);
    }

    public void showError(@NotNull final String errorMessage, final int code, final String message) {

        // initialize
        getGeneralPresenter().attachView(DetailHistoryRedeemActivity.this);
        // GeneralPresenter is attached to this activity on every error before it is used. The
        // second argument joins code and detail; for example, code 500 with message "Timeout"
        // gives "(500) Timeout".
        getGeneralPresenter().loadIcons(errorMessage, "(" + code + ") " + message);

        // Code 401 gets the expired-token dialog, whose callback only records a "Button Close
        // Force Logout" click event. Every other code, such as 0 or 500, gets the information
        // dialog with this package's dismiss and no-op handlers.
        if(code == 401) {
            getGeneralPresenter().showExpiredTokenDialog(DetailHistoryRedeemActivity.this, errorMessage,
                    new Function0<Unit>() {
                @Override
                public final Unit invoke() {
                    trackEvent("DetailHistoryRedeemActivity", "Click", "Button Close Force Logout");
                    return Unit.INSTANCE;
                }
            });
        } else {
            getGeneralPresenter().showInformationDialog(DetailHistoryRedeemActivity.this, errorMessage, null, null, 1, DismissDialogHandler.INSTANCE, DismissDialogOnCancelHandler.INSTANCE, NoOpDialogHandler.INSTANCE, false, null, null, null);
        }

    }

    @Override
    public void showDetailHistory(@NotNull DetailRedeemHistory detailRedeemHistory) {
        // Each call builds a new vertical LinearLayoutManager and a new adapter, so a repeated
        // showDetailHistory replaces the rows instead of adding to them.
        RecyclerView rv = findViewById(ViewIds.rvList);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        ArrayList<MintingFeeItem> dataValue = new ArrayList<>();
        // Each ItemsItem becomes one MintingFeeItem: pcs becomes qty, mintingFee becomes fee,
        // gramPerUnit converted to double becomes unit, mintingPartnerId becomes id, and sku is
        // left empty. An empty items list gives an empty list.
        for (ItemsItem i : detailRedeemHistory.getItems()) {
            MintingFeeItem data = new MintingFeeItem();
            data.setQty(i.getPcs());
            data.setFee(i.getMintingFee());
            data.setUnit(i.getGramPerUnit().doubleValue());
            data.setId(i.getMintingPartnerId());
            data.setSku("");
            dataValue.add(data);
        }
        MintingFeeAdapter adapter = new MintingFeeAdapter(dataValue, this, false, true);
        // All three GramAdapterListener callbacks are empty, so quantity and selection events from
        // the adapter have no effect on this screen.
        adapter.setQuantityListener(new GramAdapterListener());
        rv.setAdapter(adapter);

        TextView method = findViewById(ViewIds.tvMethod);
        if (method != null) {
            method.setText(detailRedeemHistory.getMethod());
        }

        TextView shippingAddress = findViewById(ViewIds.tvShippingAddress);
        if (shippingAddress != null) {
            shippingAddress.setText(detailRedeemHistory.getShippingAddress());
        }

        // Shipping fee, minting fee and total cost are formatted with AppUtils.formatRupiah, and
        // then their last three characters are removed. For example, a formatted string of 11
        // characters keeps its first 8. A formatted result shorter than three characters makes
        // substring throw StringIndexOutOfBoundsException.
        String shippingFeeValue = AppUtils.formatRupiah(String.valueOf(detailRedeemHistory.getShippingFee()));

        TextView shippingFee = findViewById(ViewIds.tvShippingFee);
        if (shippingFee != null) {
            shippingFee.setText(shippingFeeValue.substring(0, shippingFeeValue.length() - 3));
        }

        String mintingFeeValue = AppUtils.formatRupiah(String.valueOf(detailRedeemHistory.getMintingFee()));

        TextView tvMintingFee = findViewById(ViewIds.tvMintingFee);
        if (tvMintingFee != null) {
            tvMintingFee.setText(mintingFeeValue.substring(0, mintingFeeValue.length() - 3));
        }

        // The null check comes first so an absent boxed amount is never unboxed. A null, zero or
        // negative amount hides both the label and the value. A positive amount is written through
        // UtilExtensionsKt.formatRupiah without the three-character trim.
        if (detailRedeemHistory.getInsufficientAmount() != null && detailRedeemHistory.getInsufficientAmount() > 0) {
            TextView insufficientAmount = findViewById(ViewIds.tvInsufficientAmount);
            if (insufficientAmount != null) {
                insufficientAmount.setText(UtilExtensionsKt.formatRupiah(String.valueOf(detailRedeemHistory.getInsufficientAmount())));
            }
        } else {
            TextView insufficientAmountLabel = findViewById(ViewIds.tvInsufficientAmountLabel);
            if (insufficientAmountLabel != null) {
                UtilExtensionsKt.hide(insufficientAmountLabel);
            }

            TextView tvInsufficientAmount = findViewById(ViewIds.tvInsufficientAmount);
            if (tvInsufficientAmount != null) {
                UtilExtensionsKt.hide(tvInsufficientAmount);
            }
        }

        // Tax follows the same rule: it is shown only when non-null and above zero; otherwise
        // tvTax and tvTaxAmount are both hidden.
        if (detailRedeemHistory.getTax() != null && detailRedeemHistory.getTax() > 0) {
            TextView taxAmount = findViewById(ViewIds.tvTaxAmount);
            if (taxAmount != null) {
                taxAmount.setText(UtilExtensionsKt.formatRupiah(String.valueOf(detailRedeemHistory.getTax())));
            }
        } else {
            TextView tax = findViewById(ViewIds.tvTax);
            if (tax != null) {
                UtilExtensionsKt.hide(tax);
            }

            TextView taxAmount = findViewById(ViewIds.tvTaxAmount);
            if (taxAmount != null) {
                UtilExtensionsKt.hide(taxAmount);
            }
        }

        // Booking fee follows the same rule: tvBookingFee and tvBookingFeeAmount are both hidden
        // when the fee is null or not positive.
        if (detailRedeemHistory.getBookingFee() != null && detailRedeemHistory.getBookingFee() > 0) {
            TextView bookingAmount = findViewById(ViewIds.tvBookingFeeAmount);
            if (bookingAmount != null) {
                bookingAmount.setText(UtilExtensionsKt.formatRupiah(String.valueOf(detailRedeemHistory.getBookingFee())));
            }
        } else {
            TextView bookingFee = findViewById(ViewIds.tvBookingFee);
            if (bookingFee != null) {
                UtilExtensionsKt.hide(bookingFee);
            }

            TextView bookingAmount = findViewById(ViewIds.tvBookingFeeAmount);
            if (bookingAmount != null) {
                UtilExtensionsKt.hide(bookingAmount);
            }
        }

        // Admin fee has no positive-amount check, so it is written whenever the view exists,
        // formatted by UtilExtensionsKt.formatRupiah.
        TextView adminFee = findViewById(ViewIds.tvAdminFee);
        if (adminFee != null) {
            adminFee.setText(UtilExtensionsKt.formatRupiah(String.valueOf(detailRedeemHistory.getAdminFee())));
        }

        TextView status = findViewById(ViewIds.tvStatus);
        if (status != null) {
            status.setText(detailRedeemHistory.getStatus());
        }

        TextView createdAt = findViewById(ViewIds.tvCreatedAt);
        if (createdAt != null) {
            createdAt.setText(detailRedeemHistory.getCreatedAt());
        }

        TextView mintingPartnerNote = findViewById(ViewIds.tvMintingPartnerNote);
        if (mintingPartnerNote != null) {
            mintingPartnerNote.setText(detailRedeemHistory.getMintingPartnerNote());
        }

        TextView province = findViewById(ViewIds.tvProvince);
        if (province != null) {
            province.setText(detailRedeemHistory.getProvince());
        }

        TextView city = findViewById(ViewIds.tvCity);
        if (city != null) {
            city.setText(detailRedeemHistory.getCity());
        }

        TextView orderId = findViewById(ViewIds.tvOrderId);
        if (orderId != null) {
            orderId.setText(detailRedeemHistory.getOrderId());
        }

        TextView orderIdUbs = findViewById(ViewIds.tvOrderIdUbs);
        if (orderIdUbs != null) {
            orderIdUbs.setText(detailRedeemHistory.getOrderIdUbs());
        }

        TextView district = findViewById(ViewIds.tvDistrict);
        if (district != null) {
            district.setText(detailRedeemHistory.getDistrict());
        }

        TextView village = findViewById(ViewIds.tvVillage);
        if (village != null) {
            village.setText(detailRedeemHistory.getVillage());
        }

        TextView adminFee2 = findViewById(ViewIds.tvAdminFee);
        if (adminFee2 != null) {
            adminFee2.setText(UtilExtensionsKt.formatRupiah(String.valueOf(detailRedeemHistory.getAdminFee())));
        }

        TextView postalCode = findViewById(ViewIds.tvPostalCode);
        if (postalCode != null) {
            postalCode.setText(detailRedeemHistory.getPostalCode());
        }

        // Total cost gets the same three-character trim as the shipping and minting fees.
        String totalCostValue = AppUtils.formatRupiah(String.valueOf(detailRedeemHistory.getTotalCost()));

        TextView totalCost = findViewById(ViewIds.tvTotalCost);
        if (totalCost != null) {
            totalCost.setText(totalCostValue.substring(0, totalCostValue.length() - 3));
        }

        TextView hashedId = findViewById(ViewIds.tvHashedId);
        if (hashedId != null) {
            hashedId.setText(detailRedeemHistory.getHashedId());
        }

        // The shipping address is written to this second view as well as to tvShippingAddress.
        TextView shippingAddress2 = findViewById(ViewIds.tvShippingAddress2);
        if (shippingAddress2 != null) {
            shippingAddress2.setText(detailRedeemHistory.getShippingAddress());
        }

        TextView shippingProvider = findViewById(ViewIds.tvShippingProvider);
        if (shippingProvider != null) {
            shippingProvider.setText(detailRedeemHistory.getShippingProvider());
        }

        TextView trackingNo = findViewById(ViewIds.tvTrackingNo);
        if (trackingNo != null) {
            trackingNo.setText(detailRedeemHistory.getTrackingNo());
        }

        // START BUTTON PAYMENT LINK
        if(detailRedeemHistory.getPaymentLink() == null) {
            // Only a null link hides the button; an empty string still shows the button and opens
            // the web view.
            Button btnPaymentLink = findViewById(ViewIds.btnPaymentLink);
            if (btnPaymentLink != null) {
                UtilExtensionsKt.hide(btnPaymentLink);
            }
        } else {
            Button btnPaymentLink = findViewById(ViewIds.btnPaymentLink);
            if (btnPaymentLink != null) {
                UtilExtensionsKt.show(btnPaymentLink);
            }
            Button clickPaymentLink = findViewById(ViewIds.btnPaymentLink);
            // On click, WebviewActivity opens with the payment link, the title "Invoice" and
            // canClickBack set to false. The link is read from the captured record when the button
            // is clicked.
            clickPaymentLink.setOnClickListener(view -> {
                startActivity(new Intent(DetailHistoryRedeemActivity.this, WebviewActivity.class)
                        .putExtra("url", detailRedeemHistory.getPaymentLink())
                        .putExtra("title", "Invoice")
                        .putExtra("canClickBack", false));
            });
        }
        // FINISH BUTTON PAYMENT LINK

    }
}
