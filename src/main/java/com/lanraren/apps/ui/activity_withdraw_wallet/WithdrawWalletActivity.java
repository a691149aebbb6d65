/*
 * Screen that withdraws the wallet balance to a bank account: the user types an amount, picks a
 * bank in a dialog, enters a six-digit PIN and submits. Each amount edit asks
 * WithdrawWalletPresenter to recalculate, and the presenter reports back through the
 * WithdrawWalletView methods; showCalculateResult stores calculateResponse, which the bank-card
 * and submit checks need before they go on. selectedHashedId is set only by the bank dialog and
 * cleared when the amount is emptied, and it links the chosen account to both the calculation and
 * the final sellGold call. onCreate injects the presenters before setupViews uses them, and
 * onResume gates the screen on a feature item and on identity-photo status.
 */
package com.lanraren.apps.ui.activity_withdraw_wallet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chaos.view.PinView;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.authentication.UserCard;
import com.lanraren.apps.data.model.gold_history.sell.SellGoldResponse;
import com.lanraren.apps.data.model.icons.DataItem;
import com.lanraren.apps.data.model.icons.IconsResponse;
import com.lanraren.apps.data.model.profile.BankAccount;
import com.lanraren.apps.data.model.tnc.TncListResponse;
import com.lanraren.apps.data.model.wallet.withdraw.CalculateWithdrawResponse;
import com.lanraren.apps.data.model.wallet.withdraw.WithdrawHistoryResponse;
import com.lanraren.apps.ui.activity_bsell_gold.SellGoldBankAdapter;
import com.lanraren.apps.ui.activity_detail_history_withdraw.WithdrawHistoryDetailActivity;
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsActivity;
import com.lanraren.apps.ui.activity_history.HistoryActivity;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_rekening_bank.RekeningBankActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.ui.main.MainActivity;
import com.lanraren.apps.util.UtilExtensionsKt;
import com.lanraren.apps.util.customview.CustomRecyclerView;
import com.lanraren.apps.util.customview.CustomTextView;
import com.lanraren.apps.util.customview.tour.TourSequence;
import com.lanraren.apps.util.customview.tour.TourStep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;

public final class WithdrawWalletActivity extends DialogActivity implements WithdrawWalletView {

    @Inject
    public GeneralPresenter mGeneralPresenter;

    @Inject
    public WithdrawWalletPresenter mWithdrawWalletPresenter;

    /**
     * Created in onCreate; showLoading and hideLoading skip it while it is still null.
     */
    private ProgressDialog progressDialog;
    /**
     * Hashed id of the bank account chosen in the dialog; null until the dialog is confirmed,
     * reset to null when the amount field is emptied, and passed to both calculateWithdraw and
     * sellGold.
     */
    private String selectedHashedId;
    /**
     * HTML text for the fee placeholder in the bank dialog; it starts empty and is replaced only
     * by a non-empty copytext, so the last non-empty value stays after later calculations.
     */
    private String copyText = "";
    /**
     * Latest calculation result; null means no result yet, and the bank-card and submit checks
     * then show a wait message instead of going on.
     */
    private CalculateWithdrawResponse calculateResponse;

    @Override public void onBackPressed() {
        // Finishes the normal back handling first; when this screen is the only one in its task,
        // MainActivity is started so leaving does not drop the user out of the app.
        super.onBackPressed();
        if (isTaskRoot()) {
            startActivity(new Intent(WithdrawWalletActivity.this, MainActivity.class));
        }
        finish();
    }

    private void setupViews() {

        // Both presenters are attached before the history load, so its showWithdrawHistory
        // callback has a view to update.
        getGeneralPresenter().attachView(this);
        getWithdrawWalletPresenter().attachView(this);
        getWithdrawWalletPresenter().loadWithdrawHistory();

        TextView tvSaldoCelengan = findViewById(ViewIds.tv_hint_saldo_celengan);
        // With no stored profile the ternary yields a null Double, and String.valueOf turns it
        // into the string "null" before formatting.
        Profile profile = AppPreferences.getProfile();
        tvSaldoCelengan.setText("Celengan : " + UtilExtensionsKt.formatRupiah(
            String.valueOf(profile == null ? null : profile.getWalletBalance())));

        CardView cardBank = findViewById(ViewIds.cardBankAccount);
        // Checks run in a fixed order (empty amount, no or zero balance, no calculation yet, below
        // minimum), and the bank dialog opens only when all pass.
        cardBank.setOnClickListener(v -> {
            RelativeLayout rlOuterWithdrawWallet = findViewById(ViewIds.rlOuterWithdrawWallet);
            CharSequence amountText = ((EditText) findViewById(ViewIds.edRupiah)).getText();
            if (amountText == null || amountText.length() == 0) {
                showInlineAlert(rlOuterWithdrawWallet, "Harap masukkan nilai tarikan celengan terlebih dahulu");
            } else if (AppPreferences.getProfile() == null || AppPreferences.getProfile().getWalletBalance() <= 0) {
                showInlineAlert(rlOuterWithdrawWallet, "Saldo celengan kamu tidak mencukupi..");
            } else if (calculateResponse == null) {
                showInlineAlert(rlOuterWithdrawWallet, "Harap tunggu");
            } else if (calculateResponse.getMinimum()
                > Double.parseDouble(StringsKt.replace(((EditText) findViewById(ViewIds.edRupiah)).getText()
                .toString(), ".", "", false))) {
                // Example: with a minimum of 10000 and the text "5.000", removing the dots gives
                // 5000.0, which is below 10000, so this alert shows.
                showInlineAlert(rlOuterWithdrawWallet, "Minimum nilai tarikan celengan adalah "
                    + UtilExtensionsKt.formatRupiah(calculateResponse.getMinimum() + "") + '.');
            } else {
                showBankAccountDialog();
            }
        });

        TextView btnForgetPin = findViewById(ViewIds.btn_forget_pin);
        btnForgetPin.setOnClickListener(v -> {
            startActivity(new Intent(WithdrawWalletActivity.this, ForgotPinMethodsActivity.class));
        });

        EditText edRupiah = findViewById(ViewIds.edRupiah);
        // The watcher hands over the text with thousand separators; clearing the field drops the
        // bank choice and puts the fee, PIN and bank views back in their choose-bank state.
        UtilExtensionsKt.addThousandSeparatorWatcher(edRupiah, it -> {
            if (it.length() == 0) {
                selectedHashedId = null;
                UtilExtensionsKt.gone(findViewById(ViewIds.ll_fee_admin));
                ((PinView) findViewById(ViewIds.pin_view)).setText("");
                UtilExtensionsKt.visible(findViewById(ViewIds.btn_change_bank));
                UtilExtensionsKt.invisible(findViewById(ViewIds.rl_input_bank));
                UtilExtensionsKt.gone(findViewById(ViewIds.ll_card_bank));
            } else {
                // Example: "250.000" becomes 250000.0; selectedHashedId may still be null here
                // when no bank has been picked yet.
                getWithdrawWalletPresenter().calculateWithdraw(selectedHashedId, Double.parseDouble(
                    StringsKt.replace(it, ".", "", false)));
            }
            return Unit.INSTANCE;
        });

        PinView pvSellGold = findViewById(ViewIds.pin_view);
        pvSellGold.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the button style changes at six characters; clicks are not blocked, and the
                // submit handler checks the PIN length on its own.
                if (s != null && s.length() == 6) {
                    findViewById(ViewIds.btn_submit_sell_gold).setBackground(
                        getResources().getDrawable(R.drawable.bg_button_blue_crypto));
                    AppUtils.hideKeyboard(WithdrawWalletActivity.this);
                } else {
                    findViewById(ViewIds.btn_submit_sell_gold).setBackground(
                        getResources().getDrawable(R.drawable.bg_button_disable));
                }
            }
        });

        Button btnSubmit = findViewById(ViewIds.btn_submit_sell_gold);
        btnSubmit.setOnClickListener(v -> {
            // The bank name is worked out only for the analytics event, which is logged before any
            // validation, so it is sent even when the submit is rejected.
            String bankName = null;

            // With no bank chosen the name is an empty string; with a chosen id that is not in the
            // stored list, or with no stored list, it stays null.
            if (selectedHashedId != null && !selectedHashedId.isEmpty()) {
                List<BankAccount> bankAccounts = AppPreferences.INSTANCE.getBankAccounts();
                if (bankAccounts != null) {
                    Collection<BankAccount> withoutWallet = new ArrayList<>();
                    for (BankAccount account : bankAccounts) {
                        // Accounts whose bank id is "treasury_wallet" are left out here, the same
                        // way the bank dialog leaves them out, so the lookup searches the list the
                        // user picked from.
                        if (!Intrinsics.areEqual(account.getBankId(), "treasury_wallet")) {
                            withoutWallet.add(account);
                        }
                    }
                    List<BankAccount> bankAccountList = CollectionsKt.toMutableList(withoutWallet);

                    if (bankAccountList != null) {
                        for (BankAccount bankModel : bankAccountList) {
                            if (Intrinsics.areEqual(bankModel.getHashedId(), selectedHashedId)) {
                                bankName = bankModel.getBankName();
                                break;
                            }
                        }
                    }
                }
            } else {
                bankName = "";
            }

            getGeneralPresenter().logMoEngageEvent("Process to withdraw",
                CollectionsKt.arrayListOf(new Pair[]{
                    new Pair<>("bank_name", bankName)
                }), this
            );

            RelativeLayout rlOuterWithdrawWallet = findViewById(ViewIds.rlOuterWithdrawWallet);
            CharSequence amountText = ((EditText) findViewById(ViewIds.edRupiah)).getText();

            // A text of exactly "0" counts as empty; the following checks go bank, balance,
            // pending calculation, minimum, then PIN presence and length.
            if (amountText == null || amountText.length() == 0
                || Intrinsics.areEqual(((EditText) findViewById(ViewIds.edRupiah)).getText().toString(),
                "0")) {
                showInlineAlert(rlOuterWithdrawWallet, "Harap masukkan nilai tarikan celengan terlebih dahulu.");
            } else if (selectedHashedId == null || selectedHashedId.length() == 0) {
                showInlineAlert(rlOuterWithdrawWallet, "Harap pilih akun bank terlebih dahulu.");
            } else if (AppPreferences.getProfile() == null || AppPreferences.getProfile().getWalletBalance() <= 0) {
                showInlineAlert(rlOuterWithdrawWallet, "Saldo celengan kamu tidak mencukupi..");
            } else if (calculateResponse == null) {
                showInlineAlert(rlOuterWithdrawWallet, "Harap tunggu");
            } else if (calculateResponse.getMinimum()
                > Double.parseDouble(StringsKt.replace(((EditText) findViewById(ViewIds.edRupiah)).getText()
                .toString(), ".", "", false))) {
                showInlineAlert(rlOuterWithdrawWallet, "Minimum nilai tarikan celengan adalah " + UtilExtensionsKt.formatRupiah(
                    calculateResponse
                        .getMinimum()+"") + '.');
            } else if (pvSellGold.getText() == null || pvSellGold.getText().length() == 0) {
                showInlineAlert(rlOuterWithdrawWallet, "Harap masukkan PIN terlebih dahulu.");
            } else if (String.valueOf(pvSellGold.getText()).length() < 6) {
                showInlineAlert(rlOuterWithdrawWallet, "Harap masukkan PIN dengan benar.");
            } else {

                // Example: with a balance of 100000, entering "150.000" gives 150000.0, which is
                // more than the balance, so the withdraw-everything dialog opens instead of
                // submitting.
                if (Double.parseDouble(StringsKt.replace(((EditText)findViewById(ViewIds.edRupiah)).getText()
                    .toString(), ".", "", false)) <= AppPreferences.getProfile().getWalletBalance()) {
                    // The two nulls are passed as they are; the amount is the entered value with
                    // its dots removed, and the PIN is sent as text.
                    getWithdrawWalletPresenter().sellGold(
                        Double.parseDouble(
                            StringsKt.replace(((EditText)findViewById(ViewIds.edRupiah)).getText()
                                .toString(), ".", "", false)),
                        String.valueOf(pvSellGold.getText()),
                        null, null,
                        selectedHashedId);
                    // Clearing the PIN also fires the PIN watcher, which switches the submit
                    // button back to the disabled style.
                    pvSellGold.setText("");
                } else {
                    showInsufficientBalanceDialog();
                }
            }
        });

        TextView seeMore = findViewById(ViewIds.btn_history_more);
        seeMore.setOnClickListener(v -> {
            trackEvent("WithdrawWalletActivity", "Click", "Button See More History");
            // The "data" extra set to "withdraw" opens the history screen on withdrawals.
            startActivity(new Intent(this, HistoryActivity.class).putExtra("data", "withdraw"));
        });

        CustomTextView btnSubmitTnc = findViewById(ViewIds.btn_submit_tnc);
        // The terms screen opens in the web view using the URL of the first stored terms entry
        // whose id is 20.
        btnSubmitTnc.setOnClickListener(v -> {
            trackEvent("WithdrawWalletActivity", "Click", "Button Submit TNC");
            Intent intent = new Intent(WithdrawWalletActivity.this, WebviewActivity.class);
            String urlTnc = null;
            List<TncListResponse> tncList = AppPreferences.INSTANCE.getTncList();
            if (tncList != null) {
                TncListResponse tncResponse = null;
                for (TncListResponse tncListResponse : tncList) {
                    if (tncListResponse.getId() != null) {
                        if (tncListResponse.getId() == 20) {
                            tncResponse = tncListResponse;
                            break;
                        }
                    }
                }
                if (tncResponse == null) {
                    // When the stored list exists but has no entry with id 20, this exception is
                    // thrown out of the click handler; only a missing list leaves the URL null.
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                urlTnc = tncResponse.getUrl();
            }

            intent.putExtra("url", urlTnc);
            intent.putExtra("title", "Syarat Dan Ketentuan");
            intent.putExtra("canClickBack", true);
            startActivity(intent);
        });

        // The tour starts only while the stored flag is set; cancelling leaves the flag untouched,
        // so a cancelled tour is shown again next time.
        if (AppPreferences.INSTANCE.getShowcaseWithdraw(this)) {
            showTutorial();
        }
    }

    private void showTutorial() {
        // When the window manager or display is missing, the metrics keep their default values and
        // the steps get those sizes.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            if (display != null) {
                display.getMetrics(displayMetrics);
            }
        }

        // Two steps run in order: first the amount input, then the bank chooser, each with the
        // same colours and screen size.
        TourSequence tourSequence = new TourSequence(this)
            .targets(
                TourStep.forView(findViewById(ViewIds.ll_input_amount),
                    "Bisa tarik saldo Celengan!",
                    "Masukkan nilai rupiah yang ingin kamu tarik dari Saldo Celengan kamu di sini ya."
                ).cancelable(true)
                    .textColor(R.color.black)
                    .outerCircleColor(R.color.blue_crypto)
                    .targetCircleColor(R.color.gold_light)
                    .screenHeight(UtilExtensionsKt.pxToDp(displayMetrics.heightPixels, this))
                    .screenWidth(displayMetrics.widthPixels),
                TourStep.forView(findViewById(ViewIds.ll_choose_bank),
                    "Langsung ke rekening tujuan",
                    "Kamu bisa pilih akun bank yang dituju untuk mencairkan Saldo Celengan kamu.").
                    cancelable(true)
                    .textColor(R.color.black)
                    .outerCircleColor(R.color.blue_crypto)
                    .targetCircleColor(R.color.gold_light)
                    .screenHeight(UtilExtensionsKt.pxToDp(displayMetrics.heightPixels, this))
                    .screenWidth(displayMetrics.widthPixels)
            )
            .listener(new TourSequence.TutorialListener() {
                @Override
                public void onSequenceStep(TourStep tourStep, boolean b) {

                }

                @Override
                public void onSequenceCanceled(TourStep tourStep) {
                }

                @Override
                public void onSequenceFinish() {
                    // Clears the stored flag, so the tutorial is not shown on the next visit.
                    AppPreferences.setShowcaseWithdraw(false, WithdrawWalletActivity.this);
                }
            });
        // The sequence is started straight away; finishing it calls the listener that clears the
        // flag.
        tourSequence.start();
    }

    /**
     * Builds a fresh, non-cancelable dialog listing the stored bank accounts other than
     * "treasury_wallet"; confirming copies the selected account onto the screen's bank card and
     * may start a new calculation.
     */
    @SuppressLint("SetTextI18n") private void showBankAccountDialog() {
        final Dialog dialogTrans = new Dialog(this);
        dialogTrans.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTrans.setContentView(R.layout.dialog_account_bank);
        dialogTrans.setCancelable(false);

        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialogTrans.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        CustomRecyclerView rv = dialogTrans.findViewById(R.id.rv_content);
        LinearLayout noData = dialogTrans.findViewById(R.id.layout_no_data);
        TextView titleTv = dialogTrans.findViewById(R.id.title);
        TextView tvFeeAdmin  = dialogTrans.findViewById(R.id.tvPlaceholderFeeAdmin);
        TextView btnAddBank = dialogTrans.findViewById(R.id.btnChooseBank);

        // The list sits in an ObjectRef so BankListUpdater can swap it and the confirm handler
        // reads whichever list is current.
        ObjectRef<List<BankAccount>> bankData = new ObjectRef<>();
        List<BankAccount> bankAccounts = AppPreferences.INSTANCE.getBankAccounts();
        if (bankAccounts == null) {
            bankData.element = null;
        } else {
            Collection<BankAccount> withoutWallet = new ArrayList<>();
            for (BankAccount account : bankAccounts) {
                if (!Intrinsics.areEqual(account.getBankId(), "treasury_wallet")) {
                    withoutWallet.add(account);
                }
            }
            bankData.element = CollectionsKt.toMutableList(withoutWallet);
        }

        // With no accounts only the no-data view and title are set, and no confirm listener is
        // attached; the close and add-account buttons below are still wired.
        if (bankData.element == null || bankData.element.isEmpty()) {
            if (noData != null) {
                UtilExtensionsKt.visible(noData);
            }
            if (titleTv != null) {
                titleTv.setText("Tidak Ada Akun Bank");
            }
        } else {
            UtilExtensionsKt.gone(noData);
            if (tvFeeAdmin != null) {
                // Shows the fee text from the latest calculation, which is empty if no calculation
                // has given one.
                UtilExtensionsKt.setHtmlText(tvFeeAdmin, copyText);
            }
            if (tvFeeAdmin != null) {
                UtilExtensionsKt.visible(tvFeeAdmin);
            }
            if (btnAddBank != null) {
                UtilExtensionsKt.visible(btnAddBank);
            }

            // The first account is preselected, so confirming without touching the list picks it.
            bankData.element.get(0).setSelected(true);
            SellGoldBankAdapter adapter = new SellGoldBankAdapter(bankData.element, WithdrawWalletActivity.this);
            rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // The listener and the adapter share the same ObjectRef, so a selection change
            // replaces the list and redraws it.
            adapter.setListener(new BankListUpdater(bankData, adapter));

            rv.setAdapter(adapter);

            // Confirming closes the dialog, takes the first selected account, logs it and fills
            // the bank card fields; the layout switch itself waits for showCalculateResult.
            btnAddBank.setOnClickListener(v -> {
                dialogTrans.dismiss();

                BankAccount bankAccount = null;
                if (bankData.element != null) {
                    for (BankAccount account : bankData.element) {
                        if (account.isSelected()) {
                            bankAccount = account;
                            break;
                        }
                    }
                }

                getGeneralPresenter().logMoEngageEvent(
                    "Withdraw Celengan - Select Bank",
                    CollectionsKt.arrayListOf(new Pair[]{
                        new Pair<>("bank_name", bankAccount == null ? null : bankAccount.getBankName())
                    }), this
                );

                // With no selected account the id becomes null, and the card texts are set to null
                // as well.
                selectedHashedId = bankAccount == null ? null : bankAccount.getHashedId();

                ((TextView) findViewById(ViewIds.tv_rekening_atas_nama)).setText(bankAccount == null ? null : bankAccount.getOwnerName());
                ((TextView) findViewById(ViewIds.tv_rekening_nomor)).setText(bankAccount == null ? null : bankAccount.getAccountNumber());
                ((TextView) findViewById(ViewIds.tv_nama_bank)).setText(bankAccount == null ? null : bankAccount.getBankName());

                // The recalculation runs only for text longer than three characters: "1.000"
                // (length 5) triggers it, "999" (length 3) does not, so the bank card stays hidden
                // until the amount changes.
                if (((EditText) findViewById(ViewIds.edRupiah)).getText().length() > 3) {
                    getWithdrawWalletPresenter().calculateWithdraw(selectedHashedId, Double.parseDouble(
                            StringsKt.replace(((EditText) findViewById(ViewIds.edRupiah)).getText()
                                    .toString(), ".", "", false)));
                }
            });
        }

        dialogTrans.findViewById(R.id.imageCloseAdd).setOnClickListener(view -> {
            // Closing only dismisses; the selection already stored in selectedHashedId is kept.
            trackEvent("WithdrawFragment", "Click", "Button Close Dialog kuras habis");
            dialogTrans.dismiss();
        });
        // Adding an account leaves for the bank account screen; the list is read from preferences
        // again the next time this dialog opens.
        dialogTrans.findViewById(R.id.btn_add_bank_account).setOnClickListener(view -> {
            dialogTrans.dismiss();
            trackEvent("WithdrawFragment", "Click", "Button Add account bank Dialog kuras habis");
            startActivity(new Intent(this, RekeningBankActivity.class));
        });
        dialogTrans.show();
    }

    /**
     * Offers to withdraw the whole wallet balance when the entered amount is more than it; the
     * layout's gram and price rows are relabelled to show the balance and the admin fee.
     */
    private void showInsufficientBalanceDialog() {
        final Dialog dialogTrans = new Dialog(this);
        dialogTrans.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTrans.setCancelable(false);
        dialogTrans.getWindow()
            .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogTrans.setContentView(R.layout.dialog_amount_kuras_habis);

        TextView tvGram = dialogTrans.findViewById(R.id.tvGram);
        TextView txGram = dialogTrans.findViewById(R.id.txGram);
        TextView txPrice = dialogTrans.findViewById(R.id.txPrice);
        TextView tvHarga = dialogTrans.findViewById(R.id.tvHarga);
        TextView title = dialogTrans.findViewById(R.id.title);
        TextView tvDesc = dialogTrans.findViewById(R.id.tvDesc);
        LinearLayout llEmasKebaikan = dialogTrans.findViewById(R.id.llEmasKebaikan);
        Button btnOK = dialogTrans.findViewById(R.id.btn_ok);
        LinearLayout header = dialogTrans.findViewById(R.id.header);

        // Button and header are recoloured at runtime because the layout is shared with another
        // flow.
        btnOK.setBackground(getResources().getDrawable(R.color.blue_crypto));
        header.setBackground(getResources().getDrawable(R.color.blue_crypto));

        if (title != null) {
            title.setText("Nominal yang kamu masukkan melebihi saldo celengan kamu");
        }
        if (tvDesc != null) {
            tvDesc.setText("Kamu yakin ingin menarik seluruh saldo celengan kamu?");
        }
        if (txGram != null) {
            txGram.setText("Jumlah Penarikan : ");
        }
        if (txPrice != null) {
            txPrice.setText("Biaya Admin : ");
        }
        if (tvGram != null) {
            Profile profile = AppPreferences.getProfile();
            tvGram.setText(String.valueOf(UtilExtensionsKt.formatRupiah(
                String.valueOf(profile == null ? null : profile.getWalletBalance()))));
        }
        if (tvHarga != null) {
            // calculateResponse is used without a null check; the only caller reaches this dialog
            // after the submit handler has checked it is not null.
            tvHarga.setText(UtilExtensionsKt.formatRupiah(calculateResponse.getAdminFeeAmount()+""));
        }
        // The extra section from the shared layout does not apply to a withdrawal and is hidden.
        UtilExtensionsKt.gone(llEmasKebaikan);

        dialogTrans.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dialogTrans.dismiss();
            trackEvent("WithdrawWalletActivity", "Click", "Button Batal Dialog Kuras Habis");
        });

        // Proceeding sends the full stored balance rather than the typed amount, with the PIN read
        // at click time, and then clears the PIN field.
        dialogTrans.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            dialogTrans.dismiss();
            trackEvent("WithdrawWalletActivity", "Click", "Button Proses Dialog Kuras Habis");

            getWithdrawWalletPresenter().sellGold(
                AppPreferences.getProfile()
                    .getWalletBalance(),
                String.valueOf(((PinView) findViewById(ViewIds.pin_view)).getText()),
                null, null,
                selectedHashedId);
            ((PinView) findViewById(ViewIds.pin_view)).setText("");
        });

        dialogTrans.show();
    }

    @Override public void showLoading() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override public void showMessage(String header, Integer code, String message) {
        // The icon loader always gets the code and message, for example code 500 and "Error"
        // become "(500) Error", and a null code gives "(null) Error".
        getGeneralPresenter().loadIcons(header, "("+code+") "+message);
        // A 401 goes to the expired-token dialog; every other code gets the information dialog,
        // whose first action dismisses it and whose other two do nothing.
        if (code != null && code == 401) {
            getGeneralPresenter().showExpiredTokenDialog(this, header, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    trackEvent("WithdrawWalletActivity", "Click", "Button Close Force Logout");
                    return Unit.INSTANCE;
                }
            });
        } else {
            getGeneralPresenter().showInformationDialog(this, header, null, null, 1, DismissDialogAction.INSTANCE, NoOpDialogAction.INSTANCE, NoOpDialogOnCloseAction.INSTANCE, false, null, null, null);
        }
    }

    /**
     * Shows or hides the small calculation spinner; it does not touch the full-screen progress
     * dialog.
     */
    @Override public void setCalculateLoading(boolean isLoading) {
        if (isLoading) {
            UtilExtensionsKt.visible(findViewById(ViewIds.pb_calculate));
        } else {
            UtilExtensionsKt.gone(findViewById(ViewIds.pb_calculate));
        }
    }

    @Override public void showCalculateResult(CalculateWithdrawResponse response) {
        // The response is stored even when null, which puts the bank and submit checks back into
        // the waiting state.
        this.calculateResponse = response;
        if (response != null && response.getCopytext() != null && response.getCopytext().length() != 0) {
            copyText = response.getCopytext();
        }

        // The fee row is only shown here; it is hidden again by the amount watcher when the field
        // is emptied, not by a later empty fee.
        if (response != null && response.getAdminFee() != null && response.getAdminFee().length() != 0) {
            UtilExtensionsKt.visible(findViewById(ViewIds.ll_fee_admin));
            UtilExtensionsKt.setHtmlText(findViewById(ViewIds.tvAdminFeeVA), response.getAdminFee());
            // The tooltip icon shows only when there is a message, and its click listener uses the
            // response captured at that point.
            if (response.getMessageTooltip() == null || response.getMessageTooltip().length() == 0) {
                UtilExtensionsKt.gone(findViewById(ViewIds.imgTooltipAdminFeeVA));
            } else {
                UtilExtensionsKt.visible(findViewById(ViewIds.imgTooltipAdminFeeVA));
                findViewById(ViewIds.imgTooltipAdminFeeVA).setOnClickListener(v -> {
                    showTooltip(this, findViewById(ViewIds.imgTooltipAdminFeeVA),
                        response.getMessageTooltip(), "CENTER", true, null);
                });
            }
        }

        // Once a bank is chosen, every calculation result switches the screen from the choose-bank
        // button to the filled bank card.
        if (selectedHashedId != null && selectedHashedId.length() > 0) {
            UtilExtensionsKt.gone(findViewById(ViewIds.btn_change_bank));
            UtilExtensionsKt.visible(findViewById(ViewIds.rl_input_bank));
            UtilExtensionsKt.visible(findViewById(ViewIds.ll_card_bank));
            UtilExtensionsKt.gone(findViewById(ViewIds.rl_choose_bank));
        }
    }

    @Override public void showWithdrawHistory(List<WithdrawHistoryResponse> list, String msg) {
        // With no history, the illustration depends on whether section seven is active, and the
        // given message fills the empty-state text.
        if (list == null || list.isEmpty()) {
            if (AppPreferences.INSTANCE.isSectionSevenActive()) {
                ImageView view = findViewById(ViewIds.imgToaIntro);
                if (view != null)
                    UtilExtensionsKt.loadImage((ImageView) view,
                            R.drawable.ic_crypbro_toa);
            } else {
                ImageView view = findViewById(ViewIds.imgToaIntro);
                if (view != null)
                    UtilExtensionsKt.loadImage((ImageView) view,
                            R.drawable.ic_goldie_toa);
            }
            UtilExtensionsKt.visible((LinearLayout) findViewById(ViewIds.noData));
            UtilExtensionsKt.gone(findViewById(ViewIds.rv_history));
            ((TextView) findViewById(ViewIds.tv_no_data)).setText(msg);
        } else {
            List<WithdrawHistoryResponse> withdrawHistoryList;
            // Only the first five entries are listed, for example 8 items show items 1 to 5; the
            // rest are reached through the see-more button.
            if (list.size() > 5) {
                withdrawHistoryList = CollectionsKt.take(list, 5);
            } else {
                withdrawHistoryList = list;
            }

            WithdrawHistoryAdapter historyAdapter =
                new WithdrawHistoryAdapter(withdrawHistoryList, this);
            // Tapping an entry opens its detail screen with the whole item passed under
            // "JSONDATADETAIL".
            historyAdapter.setListener(new WithdrawHistoryAdapter.OnItemClickListener() {
                @Override public void onItemClick(WithdrawHistoryResponse item) {
                    startActivity(new Intent(WithdrawWalletActivity.this, WithdrawHistoryDetailActivity.class)
                        .putExtra("JSONDATADETAIL", item));
                }
            });
            RecyclerView recyclerView = findViewById(ViewIds.rv_history);
            recyclerView.setLayoutManager(
                new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(historyAdapter);

            UtilExtensionsKt.gone((LinearLayout) findViewById(ViewIds.noData));
            UtilExtensionsKt.visible(findViewById(ViewIds.rv_history));
        }
    }

    @Override public void showSellGoldResult(SellGoldResponse result) {
        // The invoice opens only when the result has a transaction id; any other result leaves the
        // screen as it is.
        if (result != null && result.getTransId() != null) {
            startActivity(new Intent(this, InvoiceDetailActivity.class).putExtra(
                "value",
                "withdraw-wallet").putExtra("transId", result.getTransId()));
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so the availability and verification checks are
        // repeated after visits to other screens.
        super.onResume();
        GeneralPresenter generalPresenter = getGeneralPresenter();

        // Feature "18" from icon section 4 decides whether withdrawing is available
        List<IconsResponse> icons = AppPreferences.getIconsResponses();
        // featureItem stays null when there are no stored icons or section 4 has no data list, and
        // that null is passed to checkItemStatus.
        DataItem featureItem = null;
        if (icons != null) {
            IconsResponse section = null;
            for (IconsResponse iconsResponse : icons) {
                Integer sectionId = iconsResponse.getSectionId();
                if (sectionId != null && sectionId == 4) {
                    section = iconsResponse;
                    break;
                }
            }
            // Stored icons without section 4 make onResume throw here; a section 4 data list
            // without code "18" throws just below.
            if (section == null) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            List<DataItem> data = section.getData();
            if (data != null) {
                for (DataItem dataItem : data) {
                    if (Intrinsics.areEqual(dataItem == null ? null : dataItem.getFeatureCode(), "18")) {
                        featureItem = dataItem;
                        break;
                    }
                }
                if (featureItem == null) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
            }
        }

        // Local dialog action that leaves the screen through onBackPressed when the feature dialog
        // calls it.
        final class BackPressAction extends Lambda implements Function1 {
            BackPressAction() {
                super(1);
            }

            public final void navigateBack(Dialog it) {
                onBackPressed();
            }

            public Object invoke(Object dialog) {
                navigateBack((Dialog)dialog);
                return Unit.INSTANCE;
            }
        }

        // The photo checks run only when checkItemStatus returns true for the feature item.
        if (generalPresenter.checkItemStatus(
            this, featureItem,
            new BackPressAction(), IgnoreFeatureDisabledDialogCancel.INSTANCE, IgnoreFeatureDisabledDialogClose.INSTANCE
        )) {
            // Both the ID-card status and the selfie status must equal 1 to skip the check; any
            // other value, or a missing profile or card, calls openVerifyPhotosIfNeeded.
            Profile profile = AppPreferences.getProfile();
            UserCard userCard = profile == null ? null : profile.getUserCard();
            if (userCard != null && userCard.getKtpStatus() == 1) {
                Profile currentProfile = AppPreferences.getProfile();
                UserCard currentCard = currentProfile == null ? null : currentProfile.getUserCard();
                if (currentCard != null && currentCard.getSelfieStatus() == 1) {
                    return;
                }
            }
            getGeneralPresenter().openVerifyPhotosIfNeeded(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_wallet);

        // Injection has to come before setupViews, which dereferences both presenters straight
        // away.
        getActivityComponent().inject(this);

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        // The action bar comes from the toolbar set just above and is used without a null check.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        TextView titleTv = findViewById(ViewIds.text_toolbar_title);
        if (titleTv != null) {
            titleTv.setText("Tarik Celengan");
        }

        // The progress dialog cannot be cancelled, so only hideLoading closes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so all menu selections are treated as handled, not only the
        // home button.
        return true;
    }

    public final GeneralPresenter getGeneralPresenter() {
        return this.mGeneralPresenter;
    }

    public final WithdrawWalletPresenter getWithdrawWalletPresenter() {
        return this.mWithdrawWalletPresenter;
    }
}
