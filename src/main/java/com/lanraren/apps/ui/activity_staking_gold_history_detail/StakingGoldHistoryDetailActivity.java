/*
 * Screen for a single gold-staking history entry, selected by the invoiceNo intent extra. onCreate
 * injects the two presenters, attaches the view and calls setupViews. setupViews builds the
 * progress dialog and toolbar, then asks the detail presenter to load the entry. The presenter
 * drives showLoading, hideLoading and showStakingHistoryDetail. showStakingHistoryDetail fills the
 * text fields, builds the payment summary rows and wires the action and help buttons. Errors
 * replace the progress dialog with an expired-token dialog for code 401, or with an information
 * dialog for any other code.
 */
package com.lanraren.apps.ui.activity_staking_gold_history_detail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.authentication.UserCard;
import com.lanraren.apps.data.model.gold_staking.GoldStakingHistoryDetailResponse;
import com.lanraren.apps.data.model.payment.PaymentSummary;
import com.lanraren.apps.data.model.payment.TextAttribute;
import com.lanraren.apps.data.model.tnc.TncListResponse;
import com.lanraren.apps.ui.activity_payment_detail.PaymentSummaryAdapter;
import com.lanraren.apps.ui.activity_staking_gold_detail.StakingGoldDetailActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StakingGoldHistoryDetailActivity extends DialogActivity
    implements StakingGoldHistoryDetailView {
  /**
   * Public so the injector can assign it directly. Read it through getGeneralPresenter, which
   * throws while it is unset.
   */
  public GeneralPresenter mGeneralPresenter;
  public StakingGoldHistoryDetailPresenter mStakingGoldHistoryDetailPresenter;

  /**
   * Null until setupViews runs. showLoading and hideLoading tolerate null, but showError does not.
   */
  private ProgressDialog progressDialog;
  /**
   * Replaced each time showStakingHistoryDetail builds a fresh row list.
   */
  private PaymentSummaryAdapter<?> adapter;

  /**
   * Status code 1 opens the native staking detail, keyed by the hashed id, and logs two analytics
   * events. A null or any other code opens the redirect link in a webview with back navigation
   * disabled.
   */
  private static final void onActionButtonClick(GoldStakingHistoryDetailResponse data,
      StakingGoldHistoryDetailActivity activity, View view) {
    Integer statusCode = data.getStatusCode();
    if (statusCode == null || statusCode.intValue() != 1) {
      Intent intent = new Intent(activity, WebviewActivity.class).putExtra("url", data.getRedirectLink())
          .putExtra("title", "Panen Emas").putExtra("canClickBack", false);
      String paymentCode = data.getPaymentCode();
      String lowerPaymentCode;
      if (paymentCode == null) {
        lowerPaymentCode = null;
      } else {
        // Locale.ROOT keeps lower-casing independent of the device language. For example, "VA"
        // becomes "va".
        lowerPaymentCode = paymentCode.toLowerCase(Locale.ROOT);
      }
      activity.startActivity(intent.putExtra("paymentCode", lowerPaymentCode));
    } else {
      activity.getGeneralPresenter().logMoEngageEvent("Lihat Detail Panen Emas", new ArrayList<>(), activity);
      activity.getGeneralPresenter().trackAdjustEvent("w3j1sw", new ArrayList<>(), activity);
      activity.startActivity(new Intent(activity, StakingGoldDetailActivity.class)
          .putExtra("stakingId", data.getHashedId()));
    }
  }

  /**
   * Logs two analytics events, then opens the help page taken from the stored terms list in a
   * webview with back navigation enabled.
   */
  private static final void onHelpButtonClick(StakingGoldHistoryDetailActivity activity, View view) {
    activity.getGeneralPresenter().logMoEngageEvent("Detail Panen Emas Button Bantuan", new ArrayList<>(), activity);
    activity.getGeneralPresenter().trackAdjustEvent("qi6dmy", new ArrayList<>(), activity);
    Intent intent = new Intent(activity, WebviewActivity.class);
    Iterable<TncListResponse> tncList = AppPreferences.getTncList();
    String url = null;
    if (tncList != null) {
      // The help page is the terms entry with id 22
      Iterator<TncListResponse> iterator = tncList.iterator();
      TncListResponse tnc;
      Integer id;
      // Entries with a null id are skipped. If no entry matches, no page opens.
      // If the stored list is null, the webview opens with a null url.
      do {
        if (!iterator.hasNext()) {
          return;
        }
        tnc = iterator.next();
        id = tnc.getId();
      } while (id == null || id.intValue() != 22);
      // tnc cannot be null here, because the loop only exits normally after assigning a matched
      // entry.
      if (tnc != null) {
        url = tnc.getUrl();
      }
    }
    activity.startActivity(intent.putExtra("url", url).putExtra("title", "Bantuan").putExtra("canClickBack", true));
  }

  /**
   * Kotlin lateinit-style accessor. If injection has not run, the intrinsic throws
   * UninitializedPropertyAccessException, so the null return is never reached.
   */
  public final GeneralPresenter getGeneralPresenter() {
    GeneralPresenter mGeneralPresenter = this.mGeneralPresenter;
    if (mGeneralPresenter != null) {
      return mGeneralPresenter;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
      return null;
    }
  }

  public final StakingGoldHistoryDetailPresenter getDetailPresenter() {
    StakingGoldHistoryDetailPresenter mStakingGoldHistoryDetailPresenter = this.mStakingGoldHistoryDetailPresenter;
    if (mStakingGoldHistoryDetailPresenter != null) {
      return mStakingGoldHistoryDetailPresenter;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("mStakingGoldHistoryDetailPresenter");
      return null;
    }
  }

  /**
   * Injection must come before attachView and setupViews, because both reach the presenters
   * through getters that throw while the fields are unset. setupViews also starts the load, which
   * needs the view attached first.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_staking_gold_history_detail);
    this.getActivityComponent().inject(this);
    this.getDetailPresenter().attachView(this);
    this.setupViews();
  }

  public final void setupViews() {
    // The dialog is created before loadDetail, because the presenter calls showLoading straight
    // away. It is not cancelable, so the user cannot dismiss it while the request runs.
    this.progressDialog = new ProgressDialog(this);
    ProgressDialog dialog = this.progressDialog;
    Intrinsics.checkNotNull(dialog);
    dialog.setMessage("Loading...");
    dialog = this.progressDialog;
    Intrinsics.checkNotNull(dialog);
    dialog.setCancelable(false);
    this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
    ActionBar supportActionBar = this.getSupportActionBar();
    Intrinsics.checkNotNull(supportActionBar);
    supportActionBar.setDisplayShowTitleEnabled(false);
    supportActionBar = this.getSupportActionBar();
    Intrinsics.checkNotNull(supportActionBar);
    supportActionBar.setDisplayHomeAsUpEnabled(true);
    supportActionBar = this.getSupportActionBar();
    Intrinsics.checkNotNull(supportActionBar);
    supportActionBar.setDisplayShowHomeEnabled(true);
    TextView titleView = (TextView)this.findViewById(R.id.tvToolbarTitle);
    Intrinsics.checkNotNull(titleView);
    titleView.setText("Detail Riwayat Panen Emas");
    StakingGoldHistoryDetailPresenter presenter = this.getDetailPresenter();
    // The invoiceNo extra is required; checkNotNull throws if the launching intent omitted it.
    String invoiceNo = this.getIntent().getStringExtra("invoiceNo");
    Intrinsics.checkNotNull(invoiceNo);
    presenter.loadDetail(invoiceNo);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Home hides the keyboard and finishes, then falls through to default. Every item, home or
    // not, returns true.
    switch (item.getItemId()) {
      case android.R.id.home:
        AppUtils.hideKeyboard(this);
        this.finish();
      default:
        return true;
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    this.finish();
  }

  @Override
  public void showMessage(String message, Integer errorCode, String errorMessage) {
    // errorCode is unboxed here, so a null code throws before any dialog appears.
    this.showError(message, errorCode.intValue(), errorMessage);
  }

  @Override
  public void showLoading() {
    ProgressDialog dialog = this.progressDialog;
    if (dialog != null) {
      dialog.show();
    }

  }

  @Override
  public void hideLoading() {
    ProgressDialog dialog = this.progressDialog;
    if (dialog != null) {
      dialog.dismiss();
    }

  }

  public void showError(String message, int errorCode, String errorMessage) {
    ProgressDialog dialog = this.progressDialog;
    // Requires setupViews to have run, because a null progressDialog fails checkNotNull.
    Intrinsics.checkNotNull(dialog);
    dialog.dismiss();
    this.getGeneralPresenter().attachView(this);
    GeneralPresenter generalPresenter = this.getGeneralPresenter();
    // Example: code 500 with message "Timeout" gives the detail "(500) Timeout".
    String detail = "(" + errorCode + ") " + errorMessage;
    generalPresenter.loadIcons(message, detail);
    // Code 401 shows the expired-token dialog with a close callback that only records a tracking
    // event.
    if (errorCode == 401) {
      final class ForceLogoutCloseCallback extends Lambda implements Function0 {
        @Override
        public Object invoke() {
          this.trackCloseClick();
          return Unit.INSTANCE;
        }

        public final void trackCloseClick() {
          StakingGoldHistoryDetailActivity.this.trackEvent("StackingGoldActivity", "Click", "Button Close Force Logout");
        }

        ForceLogoutCloseCallback() {
          // Arity 0, because the expired-token dialog invokes it with no arguments.
          super(0);
        }
      }
      this.getGeneralPresenter().showExpiredTokenDialog(this, message, new ForceLogoutCloseCallback());
    } else {
      // Every other code shows an information dialog that gets the two dismissing singletons
      // followed by the no-op one.
      this.getGeneralPresenter().showInformationDialog(this, message, null, null, 1, DismissDialogHandler.instance,
          DismissDialogCallback.instance, NoOpDialogCallback.instance, false, null, null, null);
    }

  }

  @Override
  public void showStakingHistoryDetail(final GoldStakingHistoryDetailResponse data) {
    ((TextView)this.findViewById(R.id.tvInvoiceNumber)).setText(data.getInvoiceNumber());
    TextView statusView = (TextView)this.findViewById(R.id.tvStatus);
    UtilExtensionsKt.setHtmlText(statusView, data.getStatus());
    ((TextView)this.findViewById(R.id.tvCreatedAt)).setText(data.getCreatedAt());
    ((TextView)this.findViewById(R.id.tvPaymentMethod)).setText(data.getPaymentMethod());
    ((TextView)this.findViewById(R.id.tvStakingId)).setText(data.getStakingId());
    // Rows are added in display order: title, gold weight, a type 0 row, purchase value, an
    // optional tax row, storage fee, admin fee, another type 0 row, then total.
    ArrayList summaries = new ArrayList();
    TextAttribute titleAttribute = new TextAttribute("Rincian Transaksi", 14, R.color.colorText2, "bold", false);
    summaries.add(new PaymentSummary(1, titleAttribute, null, null, null, null));
    TextAttribute goldLabel = new TextAttribute("Berat Emas", 13, R.color.colorText2, "medium", false);
    String goldAmount = data.getGoldAmount();
    TextAttribute goldValue = new TextAttribute(goldAmount, 13, R.color.blue_treasury, "medium", false);
    summaries.add(new PaymentSummary(1, goldLabel, goldValue, null, null, null));
    summaries.add(new PaymentSummary(0, null, null, null, null, null));
    TextAttribute priceLabel = new TextAttribute("Nilai Beli Emas", 13, R.color.colorText2, "medium", false);
    String currencyValue = data.getCurrencyValue();
    TextAttribute priceValue = new TextAttribute(currencyValue, 13, R.color.blue_treasury, "medium", false);
    summaries.add(new PaymentSummary(1, priceLabel, priceValue, null, null, null));
    // Tax must be non-null, or checkNotNull throws. The tax row is added only when the value is
    // above zero.
    Integer tax = data.getTax();
    Intrinsics.checkNotNull(tax);
    if (tax.intValue() > 0) {
      TextAttribute taxLabel = new TextAttribute("Pajak", 13, R.color.colorText2, "medium", false);
      // The integer is stringified before formatting. For example, tax 1500 is passed as "1500" to
      // formatRupiah.
      String formattedTax = UtilExtensionsKt.formatRupiah(String.valueOf(data.getTax()));
      TextAttribute taxValue = new TextAttribute(formattedTax, 13, R.color.blue_treasury, "medium", false);
      Profile profile = AppPreferences.getProfile();
      String npwpText = null;
      if (profile != null) {
        UserCard userCard = profile.getUserCard();
        if (userCard != null) {
          npwpText = userCard.getNpwpText();
        }
      }

      // The note under the tax row comes from the stored profile's user card. It falls back to an
      // empty string when the profile, the card or the text is missing.
      String taxNote = npwpText != null ? npwpText : "";
      TextAttribute taxNoteAttribute = new TextAttribute(taxNote, 12, R.color.colorText2, "regular", false);
      summaries.add(new PaymentSummary(1, taxLabel, taxValue, taxNoteAttribute, null, null));
    }

    TextAttribute savingFeeLabel = new TextAttribute("Biaya Penyimpanan", 13, R.color.colorText2, "medium", false);
    String savingFee = data.getSavingFee();
    TextAttribute savingFeeValue = new TextAttribute(savingFee, 13, R.color.blue_treasury, "medium", false);
    summaries.add(new PaymentSummary(1, savingFeeLabel, savingFeeValue, null, null, null));
    TextAttribute adminFeeLabel = new TextAttribute("Biaya Admin", 13, R.color.colorText2, "medium", false);
    String adminFee = data.getAdminFee();
    TextAttribute adminFeeValue = new TextAttribute(adminFee, 13, R.color.blue_treasury, "medium", false);
    summaries.add(new PaymentSummary(1, adminFeeLabel, adminFeeValue, null, null, null));
    summaries.add(new PaymentSummary(0, null, null, null, null, null));
    TextAttribute totalLabel = new TextAttribute("Total Pembayaran", 13, R.color.colorText2, "medium", false);
    String total = data.getTotal();
    TextAttribute totalValue = new TextAttribute(total, 13, R.color.blue_treasury, "medium", false);
    summaries.add(new PaymentSummary(1, totalLabel, totalValue, null, null, null));
    ((RecyclerView)this.findViewById(R.id.rvPaymentSummary)).setLayoutManager(new LinearLayoutManager(this, 1, false));
    this.adapter = new PaymentSummaryAdapter<>(summaries, this);
    ((RecyclerView)this.findViewById(R.id.rvPaymentSummary)).setAdapter(this.adapter);
    Button button = (Button)this.findViewById(R.id.btnAction);
    if (button != null) {
      Integer statusCode = data.getStatusCode();
      // The label follows the same status rule as onActionButtonClick: code 1 shows "Lihat Panen",
      // anything else shows "Lihat Invoice".
      button.setText(statusCode == null || statusCode.intValue() != 1 ? "Lihat Invoice" : "Lihat Panen");
    }

    button = (Button)this.findViewById(R.id.btnAction);
    if (button != null) {
      StakingGoldHistoryDetailActivity activity = this;
      // The lambda captures this response, so each call re-binds the button to the latest data.
      button.setOnClickListener(view -> onActionButtonClick(data, activity, view));
    }

    button = (Button)this.findViewById(R.id.btnHelp);
    if (button != null) {
      StakingGoldHistoryDetailActivity activity = this;
      button.setOnClickListener(view -> onHelpButtonClick(activity, view));
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    // Scheduled on every resume. onUserInteraction reschedules it and onStop reports the pause.
    this.scheduleExpiredPrompt(this);
    this.trackScreen("Panen Emas (StackingGoldActivity)");
  }

  @Override
  public void onUserInteraction() {
    this.rescheduleExpiredPrompt(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    this.onActivityPaused(this);
  }
}
