/*
 * Shows the details of one voucher purchase, read from a JSON extra in the starting Intent, and
 * chooses the physical or digital layout by voucher type. onCreate sets the layout, injects
 * dependencies and then fills every view once in setupViews; nothing is reloaded afterwards. The
 * invoice button opens a web view on the payment's redirect link. Errors arrive through
 * showMessage, which uses the injected GeneralPresenter to show a token-expired dialog for code
 * 401 and an information dialog for anything else.
 */
package com.lanraren.apps.ui.activity_detail_history_buy_voucher_reseller;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.voucher_reseller.DetailPayment;
import com.lanraren.apps.data.model.voucher_reseller.DetailProductItem;
import com.lanraren.apps.data.model.voucher_reseller.DetailShipment;
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerBuyHistoryResponse;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DetailHistoryBuyVoucherResellerActivity extends DialogActivity implements MvpView {
   /**
    * Progress dialog for the loading state; it may be null, and showLoading then does nothing.
    */
   private ProgressDialog progressDialog;

   /**
    * Public so the injector can assign it; read through getGeneralPresenter, which throws if
    * injection has not happened.
    */
   public GeneralPresenter generalPresenter;

   @Override
   public void onBackPressed() {
      super.onBackPressed();
      this.finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before setupViews looks up views by id, and injection must happen
      // before any showMessage call needs the presenter.
      this.setContentView(R.layout.activity_detail_history_buy_voucher_reseller);
      this.getActivityComponent().inject(this);
      this.setupPlaceholder();
      this.setupViews();
   }

   public final void setupViews() {
      // Each getSupportActionBar result is checked because checkNotNull throws if no action bar
      // was installed.
      this.setSupportActionBar((Toolbar) this.findViewById(ViewIds.toolbar));
      ActionBar actionBar = this.getSupportActionBar();
      Intrinsics.checkNotNull(actionBar);
      actionBar.setDisplayShowTitleEnabled(false);
      actionBar = this.getSupportActionBar();
      Intrinsics.checkNotNull(actionBar);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar = this.getSupportActionBar();
      Intrinsics.checkNotNull(actionBar);
      actionBar.setDisplayShowHomeEnabled(true);
      // The starting Intent must carry this extra. Gson returns null for a null string, and
      // reading the voucher type below would then throw.
      String json = this.getIntent().getStringExtra("JSONDATADETAIL");
      VoucherResellerBuyHistoryResponse response = new Gson().fromJson(json, VoucherResellerBuyHistoryResponse.class);
      // Shipping details are shown only for physical vouchers
      if (Intrinsics.areEqual(response.getTypeVoucher(), "physical")) {
         TextView titleView = this.findViewById(ViewIds.toolbarTitle);
         if (titleView != null) {
            titleView.setText("Detail Beli Voucher Fisik");
         }

         // When the payment block is absent, String.valueOf turns the null into the text "null",
         // and formatRupiah receives that text; the same holds for every price field below.
         DetailPayment shippingPayment = response.getDetailPayment();
         ((TextView) this.findViewById(ViewIds.tvShippingFee))
            .setText(UtilExtensionsKt.formatRupiah(String.valueOf(shippingPayment == null ? null : shippingPayment.getShippingFee())));
         DetailPayment discountPayment = response.getDetailPayment();
         ((TextView) this.findViewById(ViewIds.tvDiscountShippingFee))
            .setText(UtilExtensionsKt.formatRupiah(String.valueOf(discountPayment == null ? null : discountPayment.getDiscountShippingFee())));
         // Each shipment field is read again from the response. A missing shipment gives null,
         // which TextView shows as empty text.
         DetailShipment shipment = response.getDetailShipment();
         ((TextView) this.findViewById(ViewIds.tvShippingMethod)).setText(shipment == null ? null : shipment.getShippingMethod());
         shipment = response.getDetailShipment();
         ((TextView) this.findViewById(ViewIds.tvReceiptNumber)).setText(shipment == null ? null : shipment.getReceiptNumber());
         shipment = response.getDetailShipment();
         ((TextView) this.findViewById(ViewIds.tvReceiverName)).setText(shipment == null ? null : shipment.getReceiverName());
         shipment = response.getDetailShipment();
         ((TextView) this.findViewById(ViewIds.tvPhone)).setText(shipment == null ? null : shipment.getPhone());
         shipment = response.getDetailShipment();
         ((TextView) this.findViewById(ViewIds.tvAddress)).setText(shipment == null ? null : shipment.getAddress());
         shipment = response.getDetailShipment();
         ((TextView) this.findViewById(ViewIds.tvProvince)).setText(shipment == null ? null : shipment.getProvince());
         shipment = response.getDetailShipment();
         ((TextView) this.findViewById(ViewIds.tvCity)).setText(shipment == null ? null : shipment.getCity());
         shipment = response.getDetailShipment();
         ((TextView) this.findViewById(ViewIds.tvDistrict)).setText(shipment == null ? null : shipment.getDistrict());
         shipment = response.getDetailShipment();
         ((TextView) this.findViewById(ViewIds.tvVillage)).setText(shipment == null ? null : shipment.getVillage());
         shipment = response.getDetailShipment();
         ((TextView) this.findViewById(ViewIds.tvPostalCode)).setText(shipment == null ? null : shipment.getPostalCode());
         // Only the physical branch shows the shipment card; the digital branch hides it together
         // with the physical info block.
         UtilExtensionsKt.visible((CardView) this.findViewById(ViewIds.cardShipment));
      } else {
         // Reached for any type other than "physical", including a null type, because areEqual
         // compares null without throwing.
         TextView titleView = this.findViewById(ViewIds.toolbarTitle);
         if (titleView != null) {
            titleView.setText("Detail Beli Voucher Digital");
         }

         UtilExtensionsKt.gone((LinearLayout) this.findViewById(ViewIds.layoutPhysicalInfo));
         UtilExtensionsKt.gone((CardView) this.findViewById(ViewIds.cardShipment));
      }

      List<DetailProductItem> detailProduct = response.getDetailProduct();
      // Throws NullPointerException when the response has no product list; an empty list still
      // passes and shows no rows.
      Intrinsics.checkNotNull(detailProduct);
      // toMutableList builds a new list, so the adapter holds its own mutable copy rather than the
      // parsed response's list.
      List products = CollectionsKt.toMutableList(detailProduct);
      // The products are shown in a vertical, non-reversed list, since orientation 1 is
      // LinearLayoutManager.VERTICAL.
      ResellerProductAdapter adapter = new ResellerProductAdapter(products, this);
      ((RecyclerView) this.findViewById(ViewIds.rvProduct)).setLayoutManager(new LinearLayoutManager(this, 1, false));
      ((RecyclerView) this.findViewById(ViewIds.rvProduct)).setAdapter(adapter);
      // The timestamp is reparsed from the server pattern yyyy-MM-dd HH:mm:ss into day, short
      // month, year and time; a null value leaves the field empty.
      String createdAt = response.getCreatedAt();
      ((TextView) this.findViewById(ViewIds.tvCreatedAt))
         .setText(createdAt == null ? null : UtilExtensionsKt.formatDateIndonesian(createdAt, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy, HH:mm"));
      ((TextView) this.findViewById(ViewIds.tvStatus)).setText(response.getStatus());
      // Invoice number and payment method are read from the payment block each time, and stay
      // empty when the block is absent.
      DetailPayment detailPayment = response.getDetailPayment();
      ((TextView) this.findViewById(ViewIds.tvInvoiceNumber))
         .setText(detailPayment == null ? null : detailPayment.getInvoiceNumber());
      detailPayment = response.getDetailPayment();
      ((TextView) this.findViewById(ViewIds.tvPaymentMethod))
         .setText(detailPayment == null ? null : detailPayment.getPaymentMethod());
      detailPayment = response.getDetailPayment();
      ((TextView) this.findViewById(ViewIds.tvPrice))
         .setText(UtilExtensionsKt.formatRupiah(String.valueOf(detailPayment == null ? null : detailPayment.getPrice())));
      detailPayment = response.getDetailPayment();
      ((TextView) this.findViewById(ViewIds.tvAdminFee))
         .setText(UtilExtensionsKt.formatRupiah(String.valueOf(detailPayment == null ? null : detailPayment.getAdminFee())));
      detailPayment = response.getDetailPayment();
      ((TextView) this.findViewById(ViewIds.tvTotalPrice))
         .setText(UtilExtensionsKt.formatRupiah(String.valueOf(detailPayment == null ? null : detailPayment.getTotalPrice())));
      // The listener captures the activity and the parsed response, so the invoice link comes from
      // the data shown at setup time.
      DetailHistoryBuyVoucherResellerActivity activity = this;
      ((Button) this.findViewById(ViewIds.btnInvoice))
         .setOnClickListener(view -> onInvoiceClicked(activity, response, view));
   }

   /**
    * Logs the click, then opens WebviewActivity with the payment's redirect link as url, a fixed
    * title and canClickBack set to true. The url extra is null when there is no payment block.
    */
   private static final void onInvoiceClicked(
      DetailHistoryBuyVoucherResellerActivity activity,
      VoucherResellerBuyHistoryResponse response,
      View view
   ) {
      activity.trackEvent("DetailHistoryBuyVoucherResellerActivity", "Click", "Invoice");
      Intent intent = new Intent(activity, WebviewActivity.class);
      DetailPayment detailPayment = response.getDetailPayment();
      activity.startActivity(
         intent.putExtra("url", detailPayment == null ? null : detailPayment.getRedirectLink()).putExtra("title", "Beli Voucher").putExtra("canClickBack", true)
      );
   }

   private final void setupPlaceholder() {
   }

   /**
    * These lifecycle hooks drive helpers inherited from DialogActivity. Resuming schedules the
    * expired prompt and records the screen view, each user interaction reschedules it, and
    * stopping reports the activity as paused.
    */
   @Override
   public void onStop() {
      super.onStop();
      this.onActivityPaused(this);
   }

   @Override
   public void onResume() {
      super.onResume();
      this.scheduleExpiredPrompt(this);
      this.trackScreen("Detail History Buy Voucher Reseller (DetailHistoryBuyVoucherResellerActivity)");
   }

   @Override
   public void onUserInteraction() {
      this.rescheduleExpiredPrompt(this);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // Returns true for every item, so all menu selections are consumed here; only the home
      // button hides the keyboard and closes the screen.
      if (item.getItemId() == android.R.id.home) {
         AppUtils.hideKeyboard(this);
         this.finish();
      }

      return true;
   }

   @Override
   public void showMessage(String message, Integer code, String detail) {
      // The loader is hidden first, and the presenter is attached to this activity again on every
      // call before it is used.
      this.hideLoading();
      this.getGeneralPresenter().attachView(this);
      // The detail line is built as "(code) detail": code 500 with detail "Server" gives "(500)
      // Server", and a null code prints as "(null)".
      this.getGeneralPresenter().loadIcons(message, "(" + code + ") " + detail);
      // Code 401 gets the expired-token dialog, whose close action only logs a tracking event. Any
      // other code, or none, gets an information dialog with two dismissing callbacks and a third
      // that does nothing.
      if (code != null && code == 401) {
         final class ForceLogoutCloseAction extends Lambda implements Function0 {
            ForceLogoutCloseAction() {
               super(0);
            }

            public final void onClose() {
               DetailHistoryBuyVoucherResellerActivity.this.trackEvent("DetailHistoryBuyVoucherResellerActivity", "Click",
                  "Button Close Force Logout");
            }

            @Override
            public Object invoke() {
               onClose();
               return Unit.INSTANCE;
            }
         }
         this.getGeneralPresenter().showExpiredTokenDialog(this, message, new ForceLogoutCloseAction());
      } else {
         this.getGeneralPresenter()
            .showInformationDialog(
               this,
               message,
               null,
               null,
               1,
               DismissDialogPositive.INSTANCE,
               DismissDialogNegative.INSTANCE,
               NoOpDialogCallback.INSTANCE,
               false,
               null,
               null,
               null
            );
      }
   }

   @Override
   public void hideLoading() {
      // Any failure is caught and printed, including the NullPointerException from checkNotNull
      // when no dialog exists, so hiding never throws to the caller.
      try {
         ProgressDialog dialog = this.progressDialog;
         Intrinsics.checkNotNull(dialog);
         if (dialog.isShowing()) {
            dialog = this.progressDialog;
            Intrinsics.checkNotNull(dialog);
            dialog.dismiss();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void showLoading() {
      if (this.progressDialog != null) {
         this.progressDialog.show();
      }
   }

   public final GeneralPresenter getGeneralPresenter() {
      // Throws UninitializedPropertyAccessException naming mGeneralPresenter when the injector has
      // not set the field.
      GeneralPresenter generalPresenter = this.generalPresenter;
      if (generalPresenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
         throw null;
      }
      return generalPresenter;
   }
}
