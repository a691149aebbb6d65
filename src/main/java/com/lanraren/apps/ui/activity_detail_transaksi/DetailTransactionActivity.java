/*
 * Shows the detail of one wallet or gold history record that arrives in the launching intent as
 * JSON, together with a key naming the kind of record. onCreate inflates the layout and injects
 * the presenter, then initViews fills the toolbar, type label, description, date, transaction id
 * and status views, choosing the Gson model and labels by the ACTION_FROM key. Lifecycle and touch
 * callbacks feed the inherited expired-prompt scheduling and screen tracking. Errors reported
 * through the MvpView showMessage callback go to the shared GeneralPresenter. It shows an
 * expired-token dialog for code 401, or otherwise an information dialog wired to the three dialog
 * action singletons.
 */
package com.lanraren.apps.ui.activity_detail_transaksi;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.allHistory.DataItem;
import com.lanraren.apps.data.model.gold_history.buy.DirectPurchaseHistoryResponse;
import com.lanraren.apps.data.model.wallet.list_invoice.DataItemInvoice;

import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DetailTransactionActivity extends DialogActivity implements MvpView {

  /**
   * Raw JSON of the record from the EXTRA_HISTORY_DATA extra; initViews parses it into a different
   * model class depending on actionFrom.
   */
  private String historyJson;
  /**
   * Source key from the ACTION_FROM extra. initViews replaces this empty default, with null when
   * the intent has no extras, and null matches none of its branches.
   */
  private String actionFrom = "";

  /**
   * Filled by the inject call in onCreate, and DetailTransactionInjector writes this field
   * directly. It is null before that call, so showErrorDialog must not run earlier.
   */
  @Inject
  public GeneralPresenter generalPresenter;

  @Override
  protected void onResume() {
    super.onResume();
    // Starts the inherited expired-prompt scheduling each time the screen comes to the front.
    // onUserInteraction reschedules it, and onStop hands over to onActivityPaused.
    scheduleExpiredPrompt(this);
    trackScreen("Detail Transaksi (DetailTransactionActivity)");
  }

  @Override
  protected void onStop() {
    super.onStop();
    onActivityPaused(this);
  }

  @Override
  public void onUserInteraction() {
    // Runs on every touch, key or trackball event, so the prompt is rescheduled while the user
    // keeps interacting.
    rescheduleExpiredPrompt(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before initViews, because its findViewById calls depend on it.
    // Injection also precedes initViews, so the presenter is ready for any later showMessage.
    setContentView(com.lanraren.apps.R.layout.activity_detail_transaction);
    getActivityComponent().inject(this);
    initViews();
  }

  private void initViews() {
    // The toolbar becomes the action bar with its own title hidden and an up arrow shown. The
    // toolbarTitle view carries the text instead, and the up arrow arrives in
    // onOptionsItemSelected as android.R.id.home.
    setSupportActionBar(findViewById(ViewIds.toolbar));
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    ((TextView)findViewById(ViewIds.toolbarTitle)).setText("Detail Transaksi");

    // Both extras are read only when the intent has a Bundle. Without one, historyJson and
    // actionFrom are null, no branch below matches, and only the title and blank transaction id
    // are shown.
    historyJson = (getIntent().getExtras() != null) ?
        getIntent().getExtras().getString("EXTRA_HISTORY_DATA") : null;
    actionFrom = (getIntent().getExtras() != null) ?
        getIntent().getExtras().getString("ACTION_FROM") : null;

    ((TextView) findViewById(ViewIds.transactionIdText)).setText("");

    // Branches compare actionFrom exactly, except WITHDRAW, which ignores case. Each branch parses
    // historyJson into its own model and fills the same views.
    if (Objects.equals(actionFrom, "ALL_HISTORY")) {
      // Gson returns null for null or empty JSON, and every getter call below needs a parsed
      // object, so the history extra must hold a record.
      DataItem data = new Gson().fromJson(historyJson, DataItem.class);

      String actionName = "";
      String type = data.getType();
      // Fallback label: the first character is upper-cased in Locale.ROOT and the rest kept, e.g.
      // "cashback" becomes "Cashback". It is computed for every type, so type must be non-null and
      // at least one character long.
      String capitalizeName =  (data.getType().substring(0, 1).toUpperCase(Locale.ROOT)) +
          (data.getType().substring(1));
      // "redeem" is matched exactly, every other type ignoring case
      if (Objects.equals(type, "redeem")) {
        ((TextView) findViewById(ViewIds.typeLabel)).setBackgroundResource(
            com.lanraren.apps.R.color.blue);
        // Only lowercase "redeem" reaches here. "Redeem" falls through to the final else and shows
        // "Redeem" on the bitu_tua background.
        actionName = "Cetak Emas";
      } else if (type.equalsIgnoreCase("transaction")) {
        ((TextView) findViewById(ViewIds.typeLabel)).setBackgroundResource(
            com.lanraren.apps.R.color.deep_purple_500);
        actionName = "Transaksi";
      } else if (type.equalsIgnoreCase("buysell")) {
        ((TextView) findViewById(ViewIds.typeLabel)).setBackgroundResource(
            com.lanraren.apps.R.color.gold_light);
        actionName = "Jual Beli Emas";
      } else if (type.equalsIgnoreCase("withdraw")) {
        ((TextView) findViewById(ViewIds.typeLabel)).setBackgroundResource(
            com.lanraren.apps.R.color.gray);
        actionName = "Tarik Uang";
      } else if (type.equalsIgnoreCase("top up") || type.equalsIgnoreCase("Topup")) {
        ((TextView) findViewById(ViewIds.typeLabel)).setBackgroundResource(
            com.lanraren.apps.R.color.bitu_tua);
        // Both spellings, with and without the space, land here in any letter case, e.g. "TOPUP"
        // or "Top Up".
        actionName = "Isi Ulang";
      } else if (type.equalsIgnoreCase("Directpurchase") || type.equalsIgnoreCase("Direct Purchase")) {
        ((TextView) findViewById(ViewIds.typeLabel)).setBackgroundResource(
            com.lanraren.apps.R.color.gold_light);
        actionName = "Beli Emas";
      } else if (type.equalsIgnoreCase("Withdraw_sell")) {
        ((TextView) findViewById(ViewIds.typeLabel)).setBackgroundResource(
            com.lanraren.apps.R.color.gold_light);
        actionName = "Jual Emas";
      } else if (type.equalsIgnoreCase("Tt")) {
        ((TextView) findViewById(ViewIds.typeLabel)).setBackgroundResource(
            com.lanraren.apps.R.color.colorAccent);
        actionName = "Teman Treasury";
      } else if (type.equalsIgnoreCase("buy_gold_voucher")) {
        ((TextView) findViewById(ViewIds.typeLabel)).setBackgroundResource(
            com.lanraren.apps.R.color.gold_light);
        actionName = "Beli Emas (Voucher)";
      } else if (type.equalsIgnoreCase("gold_transfer")) {
        ((TextView) findViewById(ViewIds.typeLabel)).setBackgroundResource(
            com.lanraren.apps.R.color.gold_light);
        actionName = "Transfer Emas";
      } else if (type.equalsIgnoreCase("zakat")) {
        ((TextView) findViewById(ViewIds.typeLabel)).setBackgroundResource(
            com.lanraren.apps.R.color.green_forest);
        actionName = "Zakat";
      } else if (type.equalsIgnoreCase("gift_card")) {
        ((TextView) findViewById(ViewIds.typeLabel)).setBackgroundResource(
            com.lanraren.apps.R.color.gold_light);
        actionName = "Hadiah Emas";
      } else if (type.equalsIgnoreCase("sell_asset")) {
        ((TextView) findViewById(ViewIds.typeLabel)).setBackgroundResource(
            com.lanraren.apps.R.color.blue_crypto);
        actionName = "Jual Aset";
      } else if (type.equalsIgnoreCase("buy asset")) {
        ((TextView) findViewById(ViewIds.typeLabel)).setBackgroundResource(
            com.lanraren.apps.R.color.blue_crypto);
        actionName = "Beli Aset";
      } else if (type.equalsIgnoreCase("voucher-digital")) { //khusus Vocuher Digital
        ((TextView) findViewById(ViewIds.typeLabel)).setBackgroundResource(
            com.lanraren.apps.R.color.colorAccent);
        actionName = "Voucher Digital";
      } else if (type.equalsIgnoreCase("voucher-physic")) { //khusus Voucher Fisik
        ((TextView) findViewById(ViewIds.typeLabel)).setBackgroundResource(
            com.lanraren.apps.R.color.colorAccent);
        actionName = "Voucher Fisik";
      } else {
        ((TextView) findViewById(ViewIds.typeLabel)).setBackgroundResource(
            com.lanraren.apps.R.color.bitu_tua);
        // Any type not listed above keeps the bitu_tua background and shows its capitalized raw
        // name.
        actionName = capitalizeName;
      }

      ((TextView) findViewById(ViewIds.typeLabel)).setText(actionName);
      ((TextView) findViewById(ViewIds.descriptionText)).setText(data.getDescription());

      // Without createdAt the date view keeps its layout text. Otherwise the timestamp is
      // reformatted from yyyy-MM-dd HH:mm:ss to day, short month name, year and minutes, dropping
      // the seconds.
      if (data.getCreatedAt() != null) {
        ((TextView) findViewById(ViewIds.dateText)).setText(AppUtils.changeDatePattern(data.getCreatedAt(),
            "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy HH:mm"));
      }
    } else if (Objects.equals(actionFrom, "DIRECT_PURCHASE_HISTORY")) {
      // Direct purchases always get the fixed "Beli Emas" label, with the record's name as
      // description and its transaction id shown.
      DirectPurchaseHistoryResponse data =
          new Gson().fromJson(
              historyJson,
              DirectPurchaseHistoryResponse.class);

      ((TextView) findViewById(ViewIds.typeLabel)).setBackgroundResource(com.lanraren.apps.R.color.bitu_tua);
      ((TextView) findViewById(ViewIds.typeLabel)).setText("Beli Emas");
      ((TextView) findViewById(ViewIds.descriptionText)).setText(data.getName());
      ((TextView) findViewById(ViewIds.transactionIdText)).setText(data.getTransId());

      if (data.getCreatedAt() != null) {
        ((TextView) findViewById(ViewIds.dateText)).setText(AppUtils.changeDatePattern(data.getCreatedAt(),
            "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy HH:mm"));
      }
      // Status matching ignores case and picks one of three fixed text colors for pending, success
      // and failed. Any other status keeps the layout color, and the status text is shown exactly
      // as received in every case.
      if ("pending".equalsIgnoreCase(data.getStatus())) {
        ((TextView) findViewById(ViewIds.statusText)).setTextColor(Color.parseColor("#ffb70e"));
      } else if ("success".equalsIgnoreCase(data.getStatus())) {
        ((TextView) findViewById(ViewIds.statusText)).setTextColor(Color.parseColor("#3ddb5b"));
      } else if ("failed".equalsIgnoreCase(data.getStatus())) {
        ((TextView) findViewById(ViewIds.statusText)).setTextColor(Color.parseColor("#FF4545"));
      }
      ((TextView) findViewById(ViewIds.statusText)).setText(data.getStatus());
    } else if (Objects.equals(actionFrom, "TOP_UP")) {
        // Top-up invoices fill the same views as direct purchases, but with the "Isi Ulang" label
        // and the DataItemInvoice model.
        DataItemInvoice data = new Gson().fromJson(historyJson, DataItemInvoice.class);

        ((TextView) findViewById(ViewIds.typeLabel)).setBackgroundResource(com.lanraren.apps.R.color.bitu_tua);
        ((TextView) findViewById(ViewIds.typeLabel)).setText("Isi Ulang");
        ((TextView) findViewById(ViewIds.descriptionText)).setText(data.getName());
        ((TextView) findViewById(ViewIds.transactionIdText)).setText(data.getTransId());

        if (data.getCreatedAt() != null) {
            ((TextView) findViewById(ViewIds.dateText)).setText(AppUtils.changeDatePattern(data.getCreatedAt(),
                    "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy HH:mm"));
        }
      // This is the same status-to-color mapping as the direct purchase and withdraw branches, so
      // the three copies must change together.
      if ("pending".equalsIgnoreCase(data.getStatus())) {
        ((TextView) findViewById(ViewIds.statusText)).setTextColor(Color.parseColor("#ffb70e"));
      } else if ("success".equalsIgnoreCase(data.getStatus())) {
        ((TextView) findViewById(ViewIds.statusText)).setTextColor(Color.parseColor("#3ddb5b"));
      } else if ("failed".equalsIgnoreCase(data.getStatus())) {
        ((TextView) findViewById(ViewIds.statusText)).setTextColor(Color.parseColor("#FF4545"));
      }
        ((TextView) findViewById(ViewIds.statusText)).setText(data.getStatus());
    } else if ("WITHDRAW".equalsIgnoreCase(actionFrom)) {
      // Withdraw records show no transaction id. The description is "Withdraw " plus the amount's
      // string form passed through AppUtils.formatRupiah.
      com.lanraren.apps.data.model.wallet.withdraw.DataItem data = new Gson().fromJson(historyJson,
          com.lanraren.apps.data.model.wallet.withdraw.DataItem.class);

      ((TextView) findViewById(ViewIds.typeLabel)).setBackgroundResource(com.lanraren.apps.R.color.bitu_tua);
      ((TextView) findViewById(ViewIds.typeLabel)).setText("Tarik Uang");
      ((TextView) findViewById(ViewIds.transactionIdText)).setText("");
      ((TextView) findViewById(ViewIds.descriptionText)).setText("Withdraw "+ AppUtils.formatRupiah(String.valueOf(data.getAmount())));
      if (data.getCreatedAt() != null) {
        ((TextView) findViewById(ViewIds.dateText)).setText(AppUtils.changeDatePattern(data.getCreatedAt(),
            "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy HH:mm"));
      }
      if ("pending".equalsIgnoreCase(data.getStatus())) {
        ((TextView) findViewById(ViewIds.statusText)).setTextColor(Color.parseColor("#ffb70e"));
      } else if ("success".equalsIgnoreCase(data.getStatus())) {
        ((TextView) findViewById(ViewIds.statusText)).setTextColor(Color.parseColor("#3ddb5b"));
      } else if ("failed".equalsIgnoreCase(data.getStatus())) {
        ((TextView) findViewById(ViewIds.statusText)).setTextColor(Color.parseColor("#FF4545"));
      }
      ((TextView) findViewById(ViewIds.statusText)).setText(data.getStatus());
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    DetailTransactionActivity.this.finish();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow hides the soft keyboard before closing. The method returns true for every item,
    // so no item is passed on to the superclass.
    int id = item.getItemId();
    if (id == android.R.id.home) {
      AppUtils.hideKeyboard(this);
      DetailTransactionActivity.this.finish();
    }
    return true;
  }

  @Override
  public void showMessage(String message, Integer code, String status) {
    // code is unboxed to int on the way to showErrorDialog, so a null code throws
    // NullPointerException.
    showErrorDialog(message, code, status);
  }

  public void showErrorDialog(String message, int resultCode, String status) {
    // The view is attached on every call, before loadIcons receives the message and a "(code)
    // status" string. For example, 500 and "error" give "(500) error".
    getGeneralPresenter().attachView(this);
    getGeneralPresenter().loadIcons(message, "(" + resultCode + ") " + status);

    // Code 401 takes the expired-token dialog, whose close callback only records a tracking event.
    // Every other code, including 0 and negatives, gets the information dialog.
    if (resultCode == 401) {
      getGeneralPresenter().showExpiredTokenDialog(this, message, new Function0<Unit>() {
        // Called from invoke below; records the close click under this screen's name.
        public void onCloseClicked() {
          trackEvent("DetailTransactionActivity", "Click", "Button Close Force Logout");
        }

        @Override
        public Unit invoke() {
          // Function0 must return a Unit, so invoke returns the shared Unit.INSTANCE after the
          // tracking call.
          onCloseClicked();
          return Unit.INSTANCE;
        }
      });
    } else {
      // The three action singletons are passed as this dialog's callbacks: one dismisses a
      // non-null dialog, and the other two do nothing.
      getGeneralPresenter().showInformationDialog(
          this,
          message,
          null,
          null,
          1,
          DismissDialogAction.INSTANCE,
          KeepDialogOpenAction.INSTANCE,
          IgnoreDialogAction.INSTANCE,
          false,
          null,
          null,
          null);
    }
  }

  /**
   * Loading callbacks are no-ops, since this screen only renders data already carried in the
   * intent.
   */
  @Override
  public void showLoading() {
  }

  @Override
  public void hideLoading() {
  }

  public final GeneralPresenter getGeneralPresenter() {
    // Returns the field as is, which is null until the inject call in onCreate.
    return generalPresenter;
  }
}
