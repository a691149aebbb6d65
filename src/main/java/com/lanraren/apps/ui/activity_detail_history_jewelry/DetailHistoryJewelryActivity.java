/*
 * Displays one jewelry purchase, loaded from the hashedId intent extra, and offers either its
 * payment page or its invoice PDF. onCreate injects GeneralPresenter and
 * DetailHistoryJewelryPresenter, then setupActionBar attaches the detail presenter and calls
 * loadHistory. The record arrives in showHistory, which fills the views and wires the invoice
 * button. For a paid order, that button passes a storage-permission check and then calls
 * loadInvoice; its result reaches showInvoice, where GeneralPresenter downloads the PDF and
 * PDFReaderActivity opens it. showMessage turns errors into dialogs, and showLoading and
 * hideLoading share the single progressDialog field.
 */
package com.lanraren.apps.ui.activity_detail_history_jewelry;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.lanraren.apps.R;
import com.lanraren.apps.TreasuryApplication;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.jewelry.BrandItem;
import com.lanraren.apps.data.model.jewelry.JewelryHistoryResponse;
import com.lanraren.apps.data.model.jewelry.JewelryInvoiceResponse;
import com.lanraren.apps.ui.activity_pdf_reader.PDFReaderActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.io.File;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DetailHistoryJewelryActivity extends DialogActivity implements JewelryDetailView {

    /**
     * Injected by DetailHistoryJewelryInjector. showInvoice uses it to download the PDF, and
     * showMessage attaches this activity to it before showing any dialog.
     */
    public GeneralPresenter generalPresenter;
    /**
     * Injected by DetailHistoryJewelryInjector; it must be set before setupActionBar runs, since
     * that method attaches the view and starts loading.
     */
    public DetailHistoryJewelryPresenter detailHistoryPresenter;

    /**
     * Shared by showLoading and hideLoading; null until the first showLoading call.
     */
    private ProgressDialog progressDialog;

    
@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_history_jewelry);
        // Injection must come before setupActionBar, which uses detailHistoryPresenter.
        // setContentView must come before it too, since the toolbar and title are found by id.
        getActivityComponent().inject(this);
        initDependencies();
        setupActionBar();
    }

    /**
     * Empty; every dependency comes from the injection in onCreate.
     */
    private void initDependencies() {}


    

    /**
     * Besides configuring the toolbar, this attaches the presenter and starts the history load, so
     * it needs the layout set and a "hashedId" extra; without that extra, requireNonNull throws.
     */
    public void setupActionBar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tvTitleToolbar = findViewById(R.id.tv_title);
        if (tvTitleToolbar != null) {
            tvTitleToolbar.setText("Detail Beli Perhiasan");
        }

        detailHistoryPresenter.attachView(this);
        detailHistoryPresenter.loadHistory(Objects.requireNonNull(getIntent().getStringExtra("hashedId")));
    }

    @Override
    public void onBackPressed() {
        // finish() after super.onBackPressed() closes the activity even if the back press was
        // handled elsewhere first.
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow closes the screen, after hiding the keyboard. true is
        // returned for every item, so no menu item falls through to default handling.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The expired prompt is scheduled on resume and rescheduled on each user interaction, and
        // onActivityPaused runs on stop; these three DialogActivity hooks work as a set.
        scheduleExpiredPrompt(this);
        trackScreen("Detail Cetak Koin (DetailCetakDinarActivity)");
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

    @Override
    public void showHistory(final JewelryHistoryResponse data) {
        TextView tvDate = findViewById(R.id.tv_date);
        if (tvDate != null) {
            String createdAt = data.getCreatedAt();
            // A null createdAt clears the date text; otherwise a value in "yyyy-MM-dd HH:mm:ss"
            // form is reformatted to "dd MMM yyyy" by formatDateIndonesian.
            tvDate.setText(createdAt == null ? null : UtilExtensionsKt.formatDateIndonesian(createdAt, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));
        }

        @Nullable TextView tvBookingFeeJewelry = findViewById(R.id.tv_booking_fee_jewelry);
        @Nullable TextView tvTitleBookingFeeJewelry = findViewById(R.id.tv_title_booking_fee_jewelry);

        @Nullable TextView tvTaxJewelry = findViewById(R.id.tv_tax_jewelry);
        @Nullable TextView tvTitleTaxJewelry = findViewById(R.id.tv_title_tax_jewelry);

        // The idr, booking fee and tax blocks share one rule: the value and its title are shown
        // only when insufficient exists and the amount is above zero. For example, an idr of 0, a
        // negative idr or a null insufficient hides both tv_idr_jewelry and its title.
        if (data.getInsufficient() != null && data.getInsufficient().getIdr() != null && data.getInsufficient().getIdr() > 0) {
            TextView tvIdrJewelry = findViewById(R.id.tv_idr_jewelry);
            if (tvIdrJewelry != null) {
                tvIdrJewelry.setText(UtilExtensionsKt.formatRupiah(data.getInsufficient().getIdr().toString()));
                UtilExtensionsKt.show(tvIdrJewelry);
            }
            TextView tvTitleIdrJewelry = findViewById(R.id.tv_title_idr_jewelry);
            if (tvTitleIdrJewelry != null) {
                UtilExtensionsKt.show(tvTitleIdrJewelry);
            }
        } else {
            TextView tvIdrJewelry = findViewById(R.id.tv_idr_jewelry);
            if (tvIdrJewelry != null) {
                UtilExtensionsKt.hide(tvIdrJewelry);
            }
            TextView tvTitleIdrJewelry = findViewById(R.id.tv_title_idr_jewelry);
            if (tvTitleIdrJewelry != null) {
                UtilExtensionsKt.hide(tvTitleIdrJewelry);
            }
        }

        if (data.getInsufficient() != null && data.getInsufficient().getBooking_fee() != null && data.getInsufficient().getBooking_fee() > 0) {
            if (tvBookingFeeJewelry != null) {
                tvBookingFeeJewelry.setText(UtilExtensionsKt.formatRupiah(data.getInsufficient().getBooking_fee().toString()));
                UtilExtensionsKt.show(tvBookingFeeJewelry);
            }
            if (tvTitleBookingFeeJewelry != null) {
                UtilExtensionsKt.show(tvTitleBookingFeeJewelry);
            }
        } else {
            if (tvBookingFeeJewelry != null) {
                UtilExtensionsKt.hide(tvBookingFeeJewelry);
            }
            if (tvTitleBookingFeeJewelry != null) {
                UtilExtensionsKt.hide(tvTitleBookingFeeJewelry);
            }
        }

        if (data.getInsufficient() != null && data.getInsufficient().getTax() != null && data.getInsufficient().getTax() > 0) {
            if (tvTaxJewelry != null) {
                tvTaxJewelry.setText(UtilExtensionsKt.formatRupiah(data.getInsufficient().getTax().toString()));
                UtilExtensionsKt.show(tvTaxJewelry);
            }
            if (tvTitleTaxJewelry != null) {
                UtilExtensionsKt.show(tvTitleTaxJewelry);
            }
        } else {
            if (tvTaxJewelry != null) {
                UtilExtensionsKt.hide(tvTaxJewelry);
            }
            if (tvTitleTaxJewelry != null) {
                UtilExtensionsKt.hide(tvTitleTaxJewelry);
            }
        }

        // The remaining amounts are always shown, with no zero check; each is converted with
        // String.valueOf before formatRupiah.
        TextView tvTotalItem = findViewById(R.id.tv_total_item);
        if (tvTotalItem != null) {
            tvTotalItem.setText(UtilExtensionsKt.formatRupiah(String.valueOf(data.getTotalItem())));
        }
        final TextView tvShippingCost = findViewById(R.id.tv_shipping_cost);
        if (tvShippingCost != null) {
            tvShippingCost.setText(UtilExtensionsKt.formatRupiah(String.valueOf(data.getShippingCost())));
        }

        final TextView tvValueAddedTax = findViewById(R.id.tv_value_added_tax);
        if (tvValueAddedTax != null) {
            tvValueAddedTax.setText(UtilExtensionsKt.formatRupiah(String.valueOf(data.getValueAddedTax())));
        }

        final TextView tvAdminFee = findViewById(R.id.tv_admin_fee);
        if (tvAdminFee != null) {
            tvAdminFee.setText(UtilExtensionsKt.formatRupiah(String.valueOf(data.getAdminFee())));
        }

        final TextView tvTotal = findViewById(R.id.tv_total);
        if (tvTotal != null) {
            tvTotal.setText(UtilExtensionsKt.formatRupiah(String.valueOf(data.getTotal())));
        }

        final TextView tvPaymentMethod = findViewById(R.id.tv_payment_method);
        if (tvPaymentMethod != null) {
            tvPaymentMethod.setText(data.getPaymentName());
        }
        ImageView ivPaymentMethod = findViewById(R.id.iv_payment_method);
        if (ivPaymentMethod != null) {
            UtilExtensionsKt.loadImage(ivPaymentMethod, data.getPaymentPhoto());
        }
        final TextView tvTrxId = findViewById(R.id.tv_trx_id);
        if (tvTrxId != null) {
            tvTrxId.setText(data.getOrderId());
        }
        final TextView tvName = findViewById(R.id.tv_name);
        if (tvName != null) {
            tvName.setText(data.getReceiverName());
        }
        final TextView tvPhone = findViewById(R.id.tv_phone);
        if (tvPhone != null) {
            tvPhone.setText(data.getHandphone());
        }
        final TextView tvAddress = findViewById(R.id.tv_address);
        if (tvAddress != null) {
            tvAddress.setText(data.getFullAddress());
        }
        final TextView tvPostalCode = findViewById(R.id.tv_postal_code);
        if (tvPostalCode != null) {
            tvPostalCode.setText(data.getPostalCode());
        }
        final TextView tvProvince = findViewById(R.id.tv_province);
        if (tvProvince != null) {
            tvProvince.setText(data.getProvince());
        }
        final TextView tvDistrict = findViewById(R.id.tv_district);
        if (tvDistrict != null) {
            tvDistrict.setText(data.getDistrict());
        }
        final TextView tvSubDistrict = findViewById(R.id.tv_subdistrict);
        if (tvSubDistrict != null) {
            tvSubDistrict.setText(data.getVillage());
        }
        final TextView tvCity = findViewById(R.id.tv_city);
        if (tvCity != null) {
            tvCity.setText(data.getCity());
        }
        final TextView tvFreeShipping = findViewById(R.id.tv_free_shipping);
        if (tvFreeShipping != null) {
            // Free shipping is always rendered as a deduction with a leading "- ", even when the
            // amount is zero.
            tvFreeShipping.setText("- " + UtilExtensionsKt.formatRupiah(String.valueOf(data.getFreeShipping())));
        }

        Integer discount = data.getDiscount();
        // A zero or missing discount hides the whole discount container. Any other value is
        // shown as a deduction.
        if (discount != null && discount != 0) {
            final TextView tvDiscount = findViewById(R.id.tv_discount);
            tvDiscount.setText("- " + UtilExtensionsKt.formatRupiah(String.valueOf(data.getDiscount())));
        } else {
            LinearLayout containerDiscount = findViewById(R.id.container_discount);
            UtilExtensionsKt.hide(containerDiscount);
        }

        // A null or empty payment link hides the download button. Otherwise, what the button does
        // depends on isPaid when it is clicked.
        String paymentLink = data.getPaymentLink();
        if (paymentLink == null || paymentLink.isEmpty()) {
            Button btDownloadInvoice = findViewById(R.id.bt_download_invoice);
            if (btDownloadInvoice != null) {
                UtilExtensionsKt.hide(btDownloadInvoice);
            }
        } else {
            final Button btDownloadInvoice = findViewById(R.id.bt_download_invoice);
            btDownloadInvoice.setOnClickListener(view -> {
                // Boolean.TRUE.equals treats a null isPaid as unpaid, which sends the user to the
                // payment link in WebviewActivity instead of the invoice.
                if (Boolean.TRUE.equals(data.isPaid())) {
                    int permissionCheckWrite = ContextCompat.checkSelfPermission(DetailHistoryJewelryActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int permissionCheckRead = ContextCompat.checkSelfPermission(DetailHistoryJewelryActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    // From API 33 on, the storage check is skipped and the invoice loads at once.
                    // Below that, both READ and WRITE must be granted; for example, on API 30 with
                    // read granted but write denied, Dexter requests both.
                    boolean isPermissionedGranted = Build.VERSION.SDK_INT >= 33;
                    if ((permissionCheckRead != PackageManager.PERMISSION_GRANTED || permissionCheckWrite != PackageManager.PERMISSION_GRANTED) && !isPermissionedGranted) {
                        Dexter.withContext(DetailHistoryJewelryActivity.this)
                                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .withListener(new MultiplePermissionsListener() {
                                    @Override
                                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                        // Continuing the token lets the system prompt appear
                                        // without a custom rationale.
                                        token.continuePermissionRequest();
                                    }

                                    @Override
                                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                                        // The invoice is requested only when both permissions are
                                        // granted; the permanently denied branch and the ordinary
                                        // denied branch show the same toast.
                                        if (report.areAllPermissionsGranted()) {
                                            detailHistoryPresenter.loadInvoice(Objects.requireNonNull(data.getOrderId()));
                                        } else if (report.isAnyPermissionPermanentlyDenied()) {
                                            showToast("Berikan izin penyimpanan pada pengaturan device kamu.", "default", Toast.LENGTH_LONG);
                                        } else {
                                            showToast("Berikan izin penyimpanan pada pengaturan device kamu.", "default", Toast.LENGTH_LONG);
                                        }
                                    }
                                }).check();
                    } else {
                        detailHistoryPresenter.loadInvoice(Objects.requireNonNull(data.getOrderId()));
                    }
                } else {
                    // The web view gets the payment link, a fixed title and canClickBack set to
                    // false.
                    startActivity(new Intent(DetailHistoryJewelryActivity.this, WebviewActivity.class)
                            .putExtra("url", data.getPaymentLink())
                            .putExtra("title", "Detail Transaksi")
                            .putExtra("canClickBack", false));
                }
            });
        }

        RecyclerView rvBrandHistory = findViewById(R.id.rv_brand_history);
        rvBrandHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The brand list is required: a null getBrand throws before the adapter is set.
        List<BrandItem> brand = Objects.requireNonNull(data.getBrand());
        BrandAdapter brandAdapter = new BrandAdapter(brand, this);
        rvBrandHistory.setAdapter(brandAdapter);

        // The progress dialog is closed only after all views and the adapter are filled.
        hideLoading();
    }

    @Override
    public void showInvoice(JewelryInvoiceResponse response, final String popupNotifMessage) {
        // Calling hideLoading and then showLoading swaps the current progress dialog for a fresh
        // one that covers the download, since showLoading always builds a new dialog.
        hideLoading();
        showLoading();
        // Both the PDF URL and the PDF name must be non-null, or requireNonNull throws before the
        // download starts.
        String pdfUrl = Objects.requireNonNull(response.getPDFUrl());
        String pdfName = Objects.requireNonNull(response.getPDFName());
        // Both callbacks hide loading first. The File callback opens the downloaded file in
        // PDFReaderActivity with isUsingPassword set to true, and the String callback toasts the
        // message it receives.
        generalPresenter.downloadFile(pdfUrl, pdfName, new Function1<File, Unit>() {
            @Override
            public Unit invoke(File file) {
                hideLoading();
                Toast.makeText(TreasuryApplication.Companion.createNotificationChannel2(), "File invoice berhasil didownload", Toast.LENGTH_SHORT).show();
                Intent fileIntent = new Intent(DetailHistoryJewelryActivity.this, PDFReaderActivity.class);
                fileIntent.putExtra("file", file);
                fileIntent.putExtra("isUsingPassword", true);
                fileIntent.putExtra("popup_notif_message", "Berhasil Download File");
                startActivity(fileIntent);
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                hideLoading();
                Toast.makeText(DetailHistoryJewelryActivity.this, it, Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void showMessage(final String message, final Integer code, final String detail) {
        hideLoading();
        // GeneralPresenter is attached on each call before use. loadIcons gets the message and a
        // detail line built as "(code) detail": for example, code 500 with detail "timeout" gives
        // "(500) timeout", and a null code gives "(null) timeout".
        getGeneralPresenter().attachView(this);
        getGeneralPresenter().loadIcons(message, "(" + code + ") " + detail);
        // A 401 code shows the expired-token dialog and logs the close click. Any other code,
        // including null, shows the information dialog with the three singleton Dialog callbacks.
        if (code != null && code == 401) {
            getGeneralPresenter().showExpiredTokenDialog(this, message, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    trackEvent("DetailCetakDinarActivity", "Click", "Button Close Force Logout");
                    return Unit.INSTANCE;
                }
            });
        } else {
            getGeneralPresenter().showInformationDialog(this, message,
                    null,
                    null,
                    1,
                    DialogDismissAction.INSTANCE,
                    DialogDismissFallbackAction.INSTANCE,
                    NoOpDialogAction.INSTANCE,
                    false,
                    null,
                    null,
                    null);
        }
    }

    @Override
    public void showLoading() {
        // Each call builds and shows a new non-cancelable dialog and stores it here, replacing the
        // earlier reference.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Any exception is caught and printed, including the NullPointerException raised when
        // hideLoading runs before any showLoading has set progressDialog.
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DetailHistoryJewelryPresenter getDetailHistoryPresenter() {
        return detailHistoryPresenter;
    }

    public GeneralPresenter getGeneralPresenter() {
        return generalPresenter;
    }
}
