/*
 * Fills the gift summary screen through GiftcardSummaryPresenter and gets its results back through
 * the GiftcardSummaryView callbacks. onCreate asks for the category detail. Nominal chips write
 * into the amount field, and amount() reads that field both when Next is checked and when the
 * contact reply arrives. Next calls the contact lookup only when both the amount and the phone
 * pass. showContact then either stops at the copytext or opens the next screen. The resume, stop
 * and interaction hooks hand the activity to DialogActivity's expiry helpers.
 */
package com.lanraren.apps.ui.activity_giftcard_summary;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.data.model.calculate.NominalSuggestionResponse;
import com.lanraren.apps.data.model.contact.Contact;
import com.lanraren.apps.data.model.giftcard.category.GiftcardCategoryDetailResponse;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_buy_gold.NominalChipAdapter;
import com.lanraren.apps.ui.activity_select_giftcard.SelectGiftcardActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

import kotlin.Unit;

/**
 * Gift summary for the theme picked in GiftcardCategoryFragment (the "hashedId" extra): the theme,
 * the nominal suggestions and the recipient's phone. Continuing looks the recipient up and hands
 * the amount and recipient on to SelectGiftcardActivity ("from" "buy"), which prices the gift.
 */
public final class GiftcardSummaryActivity extends DialogActivity implements GiftcardSummaryView {
    public GeneralPresenter generalPresenter;
    public GiftcardSummaryPresenter giftcardSummaryPresenter;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftcard_summary);
        // Injection has to come before the attachView calls, because it sets the presenter fields
        // they use.
        getActivityComponent().inject(this);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(ViewIds.tvToolbarTitle)).setText("Hadiah Emas");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        generalPresenter.attachView(this);
        giftcardSummaryPresenter.attachView(this);
        findViewById(ViewIds.btnNext).setOnClickListener(v -> {
            String phone = ((EditText) findViewById(ViewIds.etRecipient)).getText().toString();
            // An empty field gives an amount of 0 and fails the "< 1" test. Typing "50.000" gives
            // 50000 and passes.
            if (amount() < 1 || !isValidPhone(phone)) {
                showToast("Harap isi nominal dan nomor penerima terlebih dahulu.", "default", 0);
            } else {
                // The phone is read again from the field in showContact, so the lookup and the
                // forwarded number both come from the current text.
                giftcardSummaryPresenter.loadContactByPhone(phone);
            }
        });
        // If the "hashedId" extra is missing, null is passed on as is.
        giftcardSummaryPresenter.loadCategoryDetail(getIntent().getStringExtra("hashedId"));
    }

    private long amount() {
        // Dots are removed so that thousands-grouped input parses: "1.500.000" becomes 1500000.
        String text = ((EditText) findViewById(ViewIds.etAmount)).getText().toString().replace(".", "");
        return text.isEmpty() ? 0 : Long.parseLong(text);
    }

    @Override
    public void showCategoryDetail(GiftcardCategoryDetailResponse category) {
        ((TextView) findViewById(ViewIds.tvTitle)).setText(category.getTitle());
        UtilExtensionsKt.setHtmlText((TextView) findViewById(ViewIds.tvDescription), category.getDescription());
        UtilExtensionsKt.loadImage((ImageView) findViewById(ViewIds.imgCategory), category.getTemplate());
    }

    @Override
    public void showNominalSuggestions(List<NominalSuggestionResponse> nominals) {
        RecyclerView rvNominal = findViewById(ViewIds.rvNominal);
        // Each call builds a new horizontal layout manager and adapter for the chip row.
        rvNominal.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        NominalChipAdapter adapter = new NominalChipAdapter(nominals, this, null);
        // A selected chip with a default amount of 25000.0 writes "25000". Deselecting it, or a
        // null amount, clears the field, so amount() returns 0 and Next refuses.
        adapter.setClickListener((position, isSelected, selectedChipAmount) -> {
            Double chosen = nominals.get(position).getDefaultAmount();
            ((EditText) findViewById(ViewIds.etAmount)).setText(isSelected && chosen != null ? String.valueOf(chosen.longValue()) : "");
        });
        rvNominal.setAdapter(adapter);
    }

    /**
     * An unregistered recipient (status 0) shows the answer's copytext and goes no further. A
     * registered account: the gift goes on to the design screen with its phone and name, the
     * amount given in rupiah.
     */
    @Override
    public void showContact(Contact contact) {
        // Status 0 puts the HTML copytext in the name field and opens nothing.
        if (contact.getStatus() == 0) {
            UtilExtensionsKt.setHtmlText((TextView) findViewById(ViewIds.tvRecipientName), contact.getCopytext());
            return;
        }
        ((TextView) findViewById(ViewIds.tvRecipientName)).setText(contact.getName());
        // The phone goes under "email", gram is fixed at 0.0, and currency_value is amount() read
        // at this moment as a string.
        startActivity(new Intent(this, SelectGiftcardActivity.class)
                .putExtra("from", "buy")
                .putExtra("email", ((EditText) findViewById(ViewIds.etRecipient)).getText().toString())
                .putExtra("name", contact.getName())
                .putExtra("gram", 0.0)
                .putExtra("currency_value", String.valueOf(amount()))
                .putExtra("isInputUserCurrency", true));
    }

    @Override
    public void showMessage(String message, Integer code, String tag) {
        hideLoading();
        // Same "(code) tag" text as the other screens; a null code prints as "(null)".
        generalPresenter.loadIcons(message, "(" + code + ") " + tag);
        if (code != null && code == 401) {
            // The expired-session dialog's close action only returns Unit.
            generalPresenter.showExpiredTokenDialog(this, message, () -> Unit.INSTANCE);
        } else {
            // The first callback dismisses the dialog; the other two return Unit and do nothing
            // else.
            generalPresenter.showInformationDialog(this, message, null, null, 1, dialog -> {
                dialog.dismiss();
                return Unit.INSTANCE;
            }, dialog -> Unit.INSTANCE, dialog -> Unit.INSTANCE, false, null, null, null);
        }
    }

    @Override
    public void showLoading() {
        // The progress dialog is created in onCreate, so both methods assume onCreate has run.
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
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The resume, stop and user-interaction hooks each pass this activity to a DialogActivity
        // helper: schedule on resume, pause on stop, reschedule on each interaction.
        scheduleExpiredPrompt(this);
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
}
