/*
 * Shows the sender side of a gold gift transaction. onCreate injects the presenters, sets up the
 * toolbar, attaches this activity to the giftcard history presenter and asks it to load the
 * "transId" extra. Results arrive through the view methods: showLoading and hideLoading manage a
 * progress dialog, and showMessage shows either an expired-token dialog or an information dialog.
 * showGiftcardDonationHistory fills the text fields, builds the PaymentSummary rows for the
 * RecyclerView, and wires the action and help buttons. The lifecycle hooks schedule, reschedule
 * and pause the expiry prompt.
 */
package com.lanraren.apps.ui.activity_detail_history_giftcard_sender;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.TreasuryApplication;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.authentication.UserCard;
import com.lanraren.apps.data.model.donation.GiftcardDonationHistoryResponse;
import com.lanraren.apps.data.model.donation.RecipientsItem;
import com.lanraren.apps.data.model.donation.SenderItem;
import com.lanraren.apps.data.model.payment.PaymentSummary;
import com.lanraren.apps.data.model.payment.TextAttribute;
import com.lanraren.apps.data.model.tnc.TncListResponse;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_giftcard.GiftcardActivity;
import com.lanraren.apps.ui.activity_payment_detail.PaymentSummaryAdapter;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DetailGiftcardSenderHistoryActivity extends DialogActivity implements GiftcardDonationHistoryView {

    /**
     * Holds only the most recent dialog from showLoading. It is null until showLoading first runs.
     */
    private ProgressDialog progressDialog;

    /**
     * Written directly by GiftcardSenderHistoryActivityInjector, so the field has to stay
     * accessible from outside the class.
     */
    @Inject
    public GiftcardDonationHistoryPresenter mDetailGiftCard;
    @Inject
    public GeneralPresenter mGeneralPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftcard_send_history_detail);
        // Injection must come before the presenter calls below, or getDetailGiftcardPresenter
        // would still return null.
        getActivityComponent().inject(this);

        setSupportActionBar(findViewById(ViewIds.toolbar));
        ((TextView) findViewById(ViewIds.tvToolbarTitle)).setText("Hadiah Emas");
        // The built-in title is hidden so that only the custom tvToolbarTitle text shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getDetailGiftcardPresenter().attachView(this);
        // The view is attached before loading so the presenter's callbacks have a target. A
        // missing "transId" extra is passed on as null.
        getDetailGiftcardPresenter().loadHistory(getIntent().getStringExtra("transId"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The expiry prompt is scheduled on resume, rescheduled on every user touch, and handed to
        // onActivityPaused on stop.
        scheduleExpiredPrompt(this);
        trackScreen("Detail Hadiah Emas Sender (DetailGiftcardHistoryActivity)");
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
    public void hideLoading() {
        // The catch also absorbs the NullPointerException thrown when hideLoading runs before any
        // showLoading, so such a call only prints a stack trace.
        try {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        // Each call creates a new dialog and overwrites the field. Because it is not cancelable,
        // the user cannot dismiss it with back; it stays until hideLoading dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void showMessage(String message, Integer errorCode, String service) {
        // The progress dialog is closed first so it does not stay over the error dialog.
        hideLoading();
        getGeneralPresenter().attachView(this);
        // The second argument is built by concatenation: errorCode 500 with service "history"
        // gives "(500) history", and a null errorCode gives "(null) history".
        getGeneralPresenter().loadIcons(message, "(" + errorCode + ") " + service);
        // The null check comes before the comparison because errorCode is an Integer and comparing
        // a null with 401 would throw while unboxing. Code 401 gets the expired-token dialog.
        if (errorCode != null && errorCode == 401) {
            // The callback only records a close-click tracking event and returns Unit.
            getGeneralPresenter().showExpiredTokenDialog(this, message, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    trackCloseClick();
                    return Unit.INSTANCE;
                }

                public void trackCloseClick() {
                    trackEvent("DetailGiftcardHistoryActivity", "Click", "Button Close Force Logout");
                }
            });
        } else {
            // DismissDialogAction and CloseDialogAction each dismiss the dialog they receive,
            // while NoOpDialogAction ignores it.
            getGeneralPresenter().showInformationDialog(
                    this,
                    message,
                    null,
                    null,
                    1,
                    DismissDialogAction.instance,
                    CloseDialogAction.instance,
                    NoOpDialogAction.instance,
                    false, null, null, null
            );
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled, and it closes the activity after hiding the keyboard.
        // Every item returns true, so any selection is reported as consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                AppUtils.hideKeyboard(this);
                finish();
        }
        return true;
    }

    public GiftcardDonationHistoryPresenter getDetailGiftcardPresenter() {
        return mDetailGiftCard;
    }

    public GeneralPresenter getGeneralPresenter() {
        return mGeneralPresenter;
    }

    /**
     * Method ini digunakan untuk melihat history giftcard (sender side).
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showGiftcardDonationHistory(GiftcardDonationHistoryResponse data) {
        // Each view lookup is null-checked, so a layout without a given view simply leaves that
        // field out.
        TextView status = findViewById(ViewIds.tvStatus);
        if (status != null) {
            UtilExtensionsKt.setHtmlText(status, data.getStatus());
        }

        TextView senderid = findViewById(ViewIds.tvTransId);
        if (senderid != null) {
            senderid.setText(data.getTransId());
        }

        TextView date = findViewById(ViewIds.tvDate);
        if (date != null) {
            // createdAt is converted from the "yyyy-MM-dd HH:mm:ss" pattern to "dd MMM yyyy
            // HH:mm"; a null createdAt clears the text.
            date.setText(data.getCreatedAt() == null ? null : UtilExtensionsKt.formatDateIndonesian(data.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy HH:mm"));
        }

        // payment
        if (data.getPayment() == null || (data.getPayment().getName() == null || data.getPayment().getName().length() == 0)) {
            // Reached when the payment is null or its name is null or empty, in which case the
            // payment card is hidden.
            CardView card = findViewById(ViewIds.cardPayment);
            if (card != null) {
                UtilExtensionsKt.hide(card);
            }
        } else {
            // A named payment shows its name and makes the payment card visible.
            TextView payment = findViewById(ViewIds.tvPaymentName);
            if (payment != null){
                payment.setText(data.getPayment() == null ? null : data.getPayment().getName());
            }
            CardView card = findViewById(ViewIds.cardPayment);

            if (card != null) {
                UtilExtensionsKt.show2(card);
            }
        }

        // Rows are appended in display order. Rows whose first argument is 0 carry no text and
        // separate the header and detail section from the total.
        List<PaymentSummary> paymentSummary = new ArrayList<>();

        paymentSummary.add(new PaymentSummary(1, new TextAttribute("Rincian Transaksi", 14, R.color.colorText2, "bold", false), null, null, null, null, 24, null));

        List<RecipientsItem> recipients = data.getRecipients();
        // Only the first recipient is shown. A null or empty list shows no recipient.
        RecipientsItem recipient = recipients != null && !recipients.isEmpty() ? recipients.get(0) : null;
        // The phone of the first recipient fills the value. With no recipient the value text is
        // null.
        paymentSummary.add(new PaymentSummary(1, new TextAttribute("Penerima", 13, R.color.colorText2, "medium", false), new TextAttribute(recipient != null ? recipient.getPhone() : null, 13, R.color.blue_treasury, "medium", false), null, null, null, 24, null));

        paymentSummary.add(new PaymentSummary(0, null, null, null, null, null, 62, null));

        // The gold weight goes through the four-decimal formatter with " Gram" appended.
        paymentSummary.add(new PaymentSummary(1, new TextAttribute("Berat Emas", 13, R.color.colorText2, "medium", false), new TextAttribute(UtilExtensionsKt.formatFourDecimals(String.valueOf(data.getGoldAmount())) + " Gram", 13, R.color.blue_treasury, "medium", false), null, null, null, 24, null));

        paymentSummary.add(new PaymentSummary(1, new TextAttribute("Nilai Hadiah Emas", 13, R.color.colorText2, "medium", false), new TextAttribute(UtilExtensionsKt.formatRupiah(String.valueOf(data.getAmount())), 13, R.color.blue_treasury, "medium", false), null, null, null, 24, null));

        //jika insufficient, tambahkan section ini
        if (data.getInsufficient()) {
            // The shortfall row shows the missing gold amount without a unit, and the unlabeled
            // row after it shows its rupiah value. If insufficientGold is null, String.valueOf
            // receives null and passes the text "null" to the formatter.
            paymentSummary.add(new PaymentSummary(1, new TextAttribute("Kekurangan Emas", 13, R.color.colorText2, "medium", false), new TextAttribute(UtilExtensionsKt.formatFourDecimals(String.valueOf(data.getInsufficientGold() == null ? null : data.getInsufficientGold().getGoldAmount())), 13, R.color.blue_treasury, "medium", false), null, null, null, 24, null));

            paymentSummary.add(new PaymentSummary(1, new TextAttribute("", 13, R.color.colorText2, "medium", false), new TextAttribute(UtilExtensionsKt.formatRupiah(String.valueOf(data.getInsufficientGold() == null ? null : data.getInsufficientGold().getIdr())), 13, R.color.blue_treasury, "medium", false), null, null, null, 24, null));
        }

        //jika tidak insufficient atau paywith goldbalance (spent by goldbalance) pajaknya 0 maka sample kolom pajak dibawah akan dihide
        if (!data.getInsufficient() && Boolean.TRUE.equals(data.getWithGoldBalance())) {
        } else {
            // The tax check is skipped only for a sufficient purchase paid with gold balance. For
            // example, insufficient=false with withGoldBalance=true adds no tax row, while
            // insufficient=true always reaches the check. The row is added only when tax is above
            // 0.
            if (data.getTax() > 0) {
                Profile profile = AppPreferences.getProfile();
                // With no stored profile, or no user card, the third text of the tax row is null.
                UserCard userCard = profile != null ? profile.getUserCard() : null;
                paymentSummary.add(
                        new PaymentSummary(1, new TextAttribute("Pajak", 13, R.color.colorText2, "medium", false), new TextAttribute(UtilExtensionsKt.formatRupiah(String.valueOf(data.getTax())), 13, R.color.blue_treasury, "medium", false),
                                new TextAttribute(userCard != null && userCard.getNpwpText() != null ? String.valueOf(userCard.getNpwpText()) : null, 12, R.color.colorText2, "regular", false), null, null, 16, null));
            }
        }

        // Card visibility is decided again here, and the fee rows depend on it. A named payment
        // adds the admin fee row, and the booking fee row is added only when that fee is non-null
        // and above 0, so a fee of 0 adds nothing.
        if (data.getPayment() != null) {
            if (data.getPayment() == null || (data.getPayment().getName() == null || data.getPayment().getName().length() == 0)) {
                CardView card = findViewById(ViewIds.cardPayment);
                UtilExtensionsKt.hide(card);
            } else {
                TextView payment = findViewById(ViewIds.tvPaymentName);
                if (payment != null){
                    payment.setText(data.getPayment() == null ? null : data.getPayment().getName());
                }
                CardView card = findViewById(ViewIds.cardPayment);
                UtilExtensionsKt.show2(card);
                paymentSummary.add(new PaymentSummary(1, new TextAttribute("Biaya Admin", 13, R.color.colorText2, "medium", false), new TextAttribute(UtilExtensionsKt.formatRupiah(String.valueOf(data.getAdminFee())), 13, R.color.blue_treasury, "medium", false), null, null, null, 24, null));

                if (data.getBookingFee() != null && data.getBookingFee() > 0)
                    paymentSummary.add(new PaymentSummary(1, new TextAttribute("Biaya Pemesanan", 13, R.color.colorText2, "medium", false), new TextAttribute(UtilExtensionsKt.formatRupiah(String.valueOf(data.getBookingFee())), 13, R.color.blue_treasury, "medium", false), null, null, null, 24, null));
            }
        } else {
            // A null payment hides the card again and adds no fee rows.
            CardView t = findViewById(ViewIds.cardPayment);
            UtilExtensionsKt.hide(t);
        }

        // Separator placed between the detail rows and the total row.
        paymentSummary.add(new PaymentSummary(0, null, null, null, null, null, 62, null));

        // withGoldBalance true shows the total in grams from total.goldAmount. False or null shows
        // rupiah from total.idr.
        paymentSummary.add(new PaymentSummary(1, new TextAttribute("Total Pembayaran", 14, R.color.colorText2, "bold", false), new TextAttribute(data.getWithGoldBalance() != null && data.getWithGoldBalance() ? UtilExtensionsKt.formatFourDecimals(String.valueOf(data.getTotal() == null ? null : data.getTotal().getGoldAmount())) + " Gram" : UtilExtensionsKt.formatRupiah(String.valueOf(data.getTotal() == null ? null : data.getTotal().getIdr())), 13, R.color.blue_treasury, "bold", false), null, null, null, 24, null));

        // Every call builds a new adapter and a new vertical layout manager, so reloaded data
        // replaces the whole list.
        PaymentSummaryAdapter adapter = new PaymentSummaryAdapter<>(paymentSummary, this);
        RecyclerView recyclerView = findViewById(ViewIds.rvPaymentSummary);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        ImageView ivImage = findViewById(ViewIds.ivSender);
        if (ivImage != null) {
            List<SenderItem> sender = data.getSender();
            // Only the first sender's image is loaded. A null or empty list loads no image.
            SenderItem senderItem = sender != null && !sender.isEmpty() ? sender.get(0) : null;
            // A sender without an image, or no sender at all, passes null to loadImage.
            UtilExtensionsKt.loadImage(ivImage, senderItem != null ? senderItem.getImage() : null);
        }

        // Only statusCode 0 gives the invoice button. Any other value, including null, gives the
        // buy-giftcard button. Both lookups use the same btnAction id, so the text and the
        // listener land on one button.
        if (data.getStatusCode() != null && data.getStatusCode() == 0 ){
            Button button = findViewById(ViewIds.btnAction);
            if (button != null) {
                button.setText("LIHAT INVOICE");
            }
            Button buttonInvoice = findViewById(ViewIds.btnAction);
            if (buttonInvoice != null) {
                buttonInvoice.setOnClickListener(v -> {
                    trackEvent("DetailGiftcardSenderHistoryActivity", "Click", "Button Submit TNC");
                    // A null payment, a null link or an empty link shows a toast instead of
                    // opening the web view.
                    if (data.getPayment() == null || data.getPayment().getLink() == null || data.getPayment().getLink().length() == 0) {
                        showToast("Nomor Invoice Kosong", "default", android.widget.Toast.LENGTH_SHORT);
                    } else {
                        startActivity(new Intent(DetailGiftcardSenderHistoryActivity.this, WebviewActivity.class)
                                .putExtra("url", data.getPayment() != null ? data.getPayment().getLink() : null)
                                .putExtra("title", "Invoice")
                                .putExtra("canClickBack", true));
                    }
                });
            }
        } else {
            Button button = findViewById(ViewIds.btnAction);
            if (button != null) {
                button.setText("BELI HADIAH EMAS");
            }
            Button buttonGiftcard = findViewById(ViewIds.btnAction);
            if (buttonGiftcard != null) {
                buttonGiftcard.setOnClickListener(v -> {
                    // The Intent is built with the context returned by
                    // TreasuryApplication.Companion.createNotificationChannel2(), and the activity
                    // is started from this activity.
                    startActivity(new Intent(TreasuryApplication.Companion.createNotificationChannel2(), GiftcardActivity.class));
                });
            }
        }

        Button helpButton = findViewById(ViewIds.btnHelp);
        if (helpButton != null){
            helpButton.setOnClickListener(v -> {
                // url stays null when no T&C list is stored.
                String url = null;
                Iterable<TncListResponse> tncList = AppPreferences.INSTANCE.getTncList();
                if (tncList != null) {
                    // the T&C entry with id 22 is opened as the help page
                    Iterator<TncListResponse> iterator = tncList.iterator();
                    TncListResponse tnc;
                    // If the stored list has no entry with id 22, or the list is null, the web
                    // view opens with a null url.
                    do {
                        // The loop skips entries with a null or non-matching id. For ids [null, 5,
                        // 22] it skips the first two and stops at 22, and when the iterator runs
                        // out, tnc is set to null.
                        if (!iterator.hasNext()) {
                            tnc = null;
                            break;
                        }
                        tnc = iterator.next();
                    } while (tnc.getId() == null || tnc.getId() != 22);
                    url = tnc != null ? tnc.getUrl() : null;
                }
                // The help page opens in the web view titled "Bantuan", with back navigation
                // enabled.
                startActivity(new Intent(DetailGiftcardSenderHistoryActivity.this, WebviewActivity.class)
                        .putExtra("url", url)
                        .putExtra("title", "Bantuan")
                        .putExtra("canClickBack", true));
            });
        }
    }
}
