/*
 * onCreate sets up the toolbar, hides the action and help buttons, attaches both presenters, then
 * picks the record id and calls loadDonationHistory. The answer arrives at showDonationHistory,
 * which fills the status, id, date and payment views and builds three summary rows for a
 * PaymentSummaryAdapter; errors come to showMessage. onResume, onStop and onUserInteraction pass
 * this activity to the expired-prompt scheduling inherited from DialogActivity.
 */
package com.lanraren.apps.ui.activity_detail_history_donation_sender;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.data.model.donation.GiftcardDonationHistoryResponse;
import com.lanraren.apps.data.model.donation.RecipientsItem;
import com.lanraren.apps.data.model.payment.PaymentSummary;
import com.lanraren.apps.data.model.payment.TextAttribute;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_payment_detail.PaymentSummaryAdapter;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Sender-side detail of a gold gift or charity gift from the history list (the item under
 * "EXTRA_DATA") or a notification (its "hashedId"): the record is fetched again by its id and shown
 * as status, id, date and summary rows.
 */
public final class DetailDonationHistoryActivity extends DialogActivity implements DonationHistoryView {
    public DonationHistoryPresenter mDetailPresenter;
    public GeneralPresenter mGeneralPresenter;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftcard_send_history_detail);
        getActivityComponent().inject(this);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(ViewIds.tvToolbarTitle)).setText("Detail Riwayat");
        UtilExtensionsKt.hide(findViewById(ViewIds.btnAction));
        UtilExtensionsKt.hide(findViewById(ViewIds.btnHelp));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // Not cancelable, so Back cannot dismiss it while the record loads.
        progressDialog.setCancelable(false);
        mGeneralPresenter.attachView(this);
        mDetailPresenter.attachView(this);
        String id = getIntent().getStringExtra("hashedId");
        // A notification supplies hashedId directly; otherwise the list item JSON is parsed only
        // to read its transId. With neither extra, Gson returns null for the null string and the
        // getTransId call throws NullPointerException.
        if (id == null) {
            GiftcardDonationHistoryResponse item = new Gson().fromJson(getIntent().getStringExtra("EXTRA_DATA"), GiftcardDonationHistoryResponse.class);
            id = item.getTransId();
        }
        mDetailPresenter.loadDonationHistory(id);
    }

    @Override
    public void showDonationHistory(GiftcardDonationHistoryResponse data) {
        UtilExtensionsKt.setHtmlText((TextView) findViewById(ViewIds.tvStatus), data.getStatus());
        ((TextView) findViewById(ViewIds.tvTransId)).setText(data.getTransId());
        ((TextView) findViewById(ViewIds.tvDate)).setText(data.getCreatedAt() == null ? null
                : UtilExtensionsKt.formatDateIndonesian(data.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy HH:mm"));
        // The payment card is hidden when the payment or its name is missing; otherwise only the
        // name text is set.
        if (data.getPayment() == null || data.getPayment().getName() == null) {
            UtilExtensionsKt.hide(findViewById(ViewIds.cardPayment));
        } else {
            ((TextView) findViewById(ViewIds.tvPaymentName)).setText(data.getPayment().getName());
        }
        List<RecipientsItem> recipients = data.getRecipients();
        // Only the first recipient's phone is shown; a null or empty list leaves the Penerima row
        // value null.
        String recipient = recipients == null || recipients.isEmpty() ? null : recipients.get(0).getPhone();
        List<PaymentSummary> rows = new ArrayList<>();
        rows.add(row("Penerima", recipient));
        // Gold weight is formatted to four decimals with a " Gram" suffix, and the gift value is
        // formatted as rupiah.
        rows.add(row("Berat Emas", UtilExtensionsKt.formatFourDecimals(String.valueOf(data.getGoldAmount())) + " Gram"));
        rows.add(row("Nilai Hadiah Emas", UtilExtensionsKt.formatRupiah(String.valueOf(data.getAmount()))));
        RecyclerView summary = findViewById(ViewIds.rvPaymentSummary);
        // A new vertical layout manager and adapter are set on every call, replacing any earlier
        // rows.
        summary.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        summary.setAdapter(new PaymentSummaryAdapter<>(rows, this));
    }

    /**
     * Every summary row shares one style: the label in colorText2 and the value in blue_treasury,
     * both at size 13.
     */
    private static PaymentSummary row(String label, String value) {
        return new PaymentSummary(1, new TextAttribute(label, 13, R.color.colorText2, "", false),
                new TextAttribute(value, 13, R.color.blue_treasury, "", false), null, null, null, 24, null);
    }

    @Override
    public void showMessage(String message, Integer code, String tag) {
        hideLoading();
        // Runs before the branch, so 401 messages get the icon lookup too, with text like "(500)
        // tag"; a null code appears as "(null)".
        mGeneralPresenter.loadIcons(message, "(" + code + ") " + tag);
        // The null check must come first, because unboxing a null code in == 401 throws
        // NullPointerException.
        if (code != null && code == 401) {
            mGeneralPresenter.showExpiredTokenDialog(this, message, () -> Unit.INSTANCE);
        } else {
            mGeneralPresenter.showInformationDialog(this, message, null, null, 1, dialog -> {
                dialog.dismiss();
                return Unit.INSTANCE;
            }, dialog -> Unit.INSTANCE, dialog -> Unit.INSTANCE, false, null, null, null);
        }
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
        }
        // Returns true for every item, so no menu item reaches the superclass.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleExpiredPrompt(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        onActivityPaused(this);
    }

    @Override
    public void onUserInteraction() {
        // Every touch or key event reschedules the prompt; Activity's own onUserInteraction is
        // empty, so no super call is needed.
        rescheduleExpiredPrompt(this);
    }
}
