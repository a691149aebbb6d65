/*
 * Shows the detail of one top-up history entry, chosen by the transId extra of the launching
 * Intent. On each onResume it asks TopupHistoryDetailPresenter to load that entry. The presenter
 * brackets the request with showLoading and hideLoading and passes the result to showTopupHistory.
 * showTopupHistory fills the views, colours the status and wires the back and open-link buttons.
 * Errors end in GeneralPresenter dialogs, where status 401 gets its own expired-token dialog.
 */
package com.lanraren.apps.ui.activity_detail_history_topup;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.wallet.topup.TopupHistoryResponse;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.ui.main.MainActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TopupHistoryDetailActivity extends DialogActivity implements TopupHistoryDetailView {
  /**
   * Public so that TopupHistoryDetailMembersInjector's static methods can assign it.
   */
  public GeneralPresenter generalPresenter;

  public TopupHistoryDetailPresenter topupHistoryDetailPresenter;

  /**
   * Created only in showLoading, yet showErrorDialog and hideLoading dereference it, so both rely
   * on showLoading having run first.
   */
  private ProgressDialog progressDialog;

  /**
   * Replaced in onResume by the transId Intent extra, which is null when the extra is absent.
   */
  private String transId = "";

  public final GeneralPresenter getGeneralPresenter() {
    return generalPresenter;
  }

  public final TopupHistoryDetailPresenter getTopupHistoryDetailPresenter() {
    return topupHistoryDetailPresenter;
  }

  /**
   * Dismisses any visible loading dialog, attaches this activity to GeneralPresenter, then gives
   * loadIcons the message and a detail text. For status 500 with error "Timeout", the detail is
   * "(500) Timeout".
   */
  public void showErrorDialog(String message, int status_code, String error_message) {
    if(progressDialog.isShowing())
      progressDialog.dismiss();

    getGeneralPresenter().attachView(this);
    getGeneralPresenter().loadIcons(message, "(" + status_code + ") " + error_message);

    // A 401 gets the expired-token dialog, whose close click is tracked. Every other code gets an
    // information dialog built with the three singleton callbacks.
    if (status_code == 401) {
        getGeneralPresenter().showExpiredTokenDialog(this, message, new Function0() {
          public final void trackCloseClick() {
            trackEvent("BuySellHistoryDetailActivity", "Click", "Button Close Force Logout");
          }

          @Override
          public Object invoke() {
            trackCloseClick();
            return Unit.INSTANCE;
          }
        });
    } else {
      getGeneralPresenter().showInformationDialog(
        this,
        message,
        null,
        null,
        1,
        DismissDialogHandler.INSTANCE,
        DismissDialogCallback.INSTANCE,
        NoOpDialogCallback.INSTANCE,
        false,
        null,
        null,
        null);
    }
  }

  @Override
  public void showMessage(String message_type, Integer status_code, String error_message) {
    // status_code is unboxed to int on this call, so it must not be null.
    showErrorDialog(message_type, status_code, error_message);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_topup_history);
    // Injection runs before attachView because the presenter getter returns the injected field.
    getActivityComponent().inject(this);
    getTopupHistoryDetailPresenter().attachView(this);
  }

  private static final void onCloseClicked(TopupHistoryDetailActivity activity, View view) {
    activity.finish();
  }

  /**
   * Opens the redirect link in WebviewActivity with a fixed title, canClickBack set to false and
   * the payment code lower-cased, so "ABC" becomes "abc". A null code is passed on as null.
   */
  private static final void openRedirectLink(TopupHistoryDetailActivity activity, TopupHistoryResponse data, View view) {
    Intent intent = new Intent(activity, WebviewActivity.class).putExtra("url", data.getRedirectLink())
        .putExtra("title", "Detail Isi Celengan").putExtra("canClickBack", false);
    String paymentCode = data.getPaymentCode();
    activity.startActivity(intent.putExtra("paymentCode", paymentCode == null ? null : paymentCode.toLowerCase()));
  }

  @Override
  public void onResume() {
    super.onResume();
    scheduleExpiredPrompt(this);
    trackScreen("Detail History Topup Wallet (TopupHistoryDetailActivity)");
    // The entry is reloaded on every resume, so returning from WebviewActivity fetches it again.
    String stringExtra = getIntent().getStringExtra("transId");
    transId = stringExtra;
    getTopupHistoryDetailPresenter().loadDetail(transId);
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
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only home finishes the activity, but returning true marks every item as handled.
    if (item.getItemId() == android.R.id.home) {
        AppUtils.hideKeyboard(this);
        finish();
    }

    return true;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // After super.onBackPressed, an activity that is its task's root starts MainActivity, so
    // backing out of the last screen opens it. Otherwise finish is called.
    if(isTaskRoot()) {
        startActivity(new Intent(this, MainActivity.class));
    } else {
        finish();
    }
  }

  @Override
  public void showTopupHistory(final TopupHistoryResponse data) {
    // Listeners are set again on each call, replacing earlier ones, and the open-link listener
    // captures this call's data.
    TopupHistoryDetailActivity activity = this;
    ((ImageView)findViewById(ViewIds.ivBack)).setOnClickListener(v -> onCloseClicked(activity, v));
    int openLinkId = ViewIds.tvOpenLink;
    ((TextView)findViewById(openLinkId)).setOnClickListener(v -> openRedirectLink(activity, data, v));
    CharSequence redirectLink = data.getRedirectLink();
    // An empty link hides the button just as null does.
    if(redirectLink == null || redirectLink.length() == 0) {
        UtilExtensionsKt.gone((TextView)findViewById(openLinkId));
    } else {
        UtilExtensionsKt.visible((TextView)findViewById(openLinkId));
    }

    TextView dateView = (TextView)findViewById(ViewIds.tvDate);
    if(dateView != null) {
        String createdAt = data.getCreatedAt();
        // The creation time is re-parsed from "yyyy-MM-dd HH:mm:ss" into "dd MMM yyyy HH:mm", and
        // a null time clears the text.
        dateView.setText(createdAt == null ? null
            : UtilExtensionsKt.formatDateIndonesian(createdAt, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy HH:mm"));
    }

    TextView transIdView = (TextView)findViewById(ViewIds.tvTransId);
    if(transIdView != null) {
        transIdView.setText(data.getTransId());
    }

    TextView titleView = (TextView)findViewById(ViewIds.tvDetailTitle);
    if(titleView != null) {
        titleView.setText(data.getDetailTitle());
    }

    TextView descriptionView = (TextView)findViewById(ViewIds.tvDetailDescription);
    if(descriptionView != null) {
        descriptionView.setText(data.getDetailDescription());
    }

    int statusId = ViewIds.tvStatus;
    TextView statusView = (TextView)findViewById(statusId);
    if(statusView != null) {
        statusView.setText(data.getStatusText());
    }

    // "success" and "filled" turn the status green and "cancelled" turns it red. Any other value,
    // or null, gets gray_primary_dark.
    String status = data.getStatus();
    if(status != null) {
        // hash codes of "success", "filled" and "cancelled"
        switch(status.hashCode()) {
           // Each case checks equals again because different strings can share a hash code. A
           // colliding string falls through to gray.
           case -1867169789: {
                if(status.equals("success")) {
                    ((TextView)findViewById(statusId)).setTextColor(getResources().getColor(R.color.hijau));
                } else {
                    ((TextView)findViewById(statusId)).setTextColor(getResources().getColor(R.color.gray_primary_dark));
                }
                break;
           }

           case -1274499742: {
                if(status.equals("filled")) {
                    ((TextView)findViewById(statusId)).setTextColor(getResources().getColor(R.color.hijau));
                } else {
                    ((TextView)findViewById(statusId)).setTextColor(getResources().getColor(R.color.gray_primary_dark));
                }
                break;
           }

           case 476588369: {
                if(status.equals("cancelled")) {
                    ((TextView)findViewById(statusId)).setTextColor(getResources().getColor(R.color.merah));
                } else {
                    ((TextView)findViewById(statusId)).setTextColor(getResources().getColor(R.color.gray_primary_dark));
                }
                break;
           }

           default: {
                ((TextView)findViewById(statusId)).setTextColor(getResources().getColor(R.color.gray_primary_dark));
                break;
           }
        }
    } else {
        ((TextView)findViewById(statusId)).setTextColor(getResources().getColor(R.color.gray_primary_dark));
    }

    CardView paymentCard = (CardView)findViewById(ViewIds.cvPayment);
    // The payment card is made visible on every load, whatever its initial state in the layout.
    paymentCard.setVisibility(View.VISIBLE);
    ImageView paymentPhotoView = (ImageView)findViewById(ViewIds.ivPaymentPhoto);
    if(paymentPhotoView != null) {
        UtilExtensionsKt.loadImage(paymentPhotoView, data.getPaymentPhoto());
    }

    TextView paymentNameView = (TextView)findViewById(ViewIds.tvPaymentName);
    if(paymentNameView != null) {
        paymentNameView.setText(data.getPaymentName());
    }

    TextView adminFeeView = (TextView)findViewById(ViewIds.tvAdminFee);
    if(adminFeeView != null) {
        // bankFee is turned into a string with String.valueOf before formatRupiah, and the result
        // is prefixed with the "Biaya Admin " label.
        adminFeeView.setText("Biaya Admin " + UtilExtensionsKt.formatRupiah(String.valueOf(data.getBankFee())));
    }
  }

  @Override
  public void showLoading() {
    // Each call builds a fresh non-cancelable dialog and replaces the field, so hideLoading
    // dismisses only the most recent one.
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage("Loading...");
    progressDialog.setCancelable(false);
    progressDialog.show();
  }

  @Override
  public void hideLoading() {
    progressDialog.dismiss();
  }
}
