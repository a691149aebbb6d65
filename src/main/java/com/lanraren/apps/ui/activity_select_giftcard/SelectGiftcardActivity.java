/*
 * Lets the user pick a card design for a gold gift, donation or transfer, then routes the choice
 * to the next step. onCreate reads the intent extras and asks the presenter for designs.
 * showGiftCards filters them by type, bindCategories groups them by category, and bindDesigns
 * fills the card pager. The select button either requests a buy calculation or builds postTransfer
 * and opens a six-digit PIN dialog. showCalculateBuy turns a calculation into a payment request,
 * and proceedWithSell completes postTransfer and calls sellGold. designId, image, description,
 * list and postTransfer are written by UI callbacks and read when those requests are built.
 */
package com.lanraren.apps.ui.activity_select_giftcard;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chaos.view.PinView;
import com.github.islamkhsh.CardSliderViewPager;
import com.google.gson.Gson;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.cryptolist.GiftCardAdapter;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.PostTrancastion;
import com.lanraren.apps.data.model.calculate.Calculate;
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse;
import com.lanraren.apps.data.model.giftcard.GiftCardDesignResponse;
import com.lanraren.apps.data.model.giftcard.PostGiftcard;
import com.lanraren.apps.data.model.giftcard.RecipientsItem;
import com.lanraren.apps.data.model.gold_history.sell.SellGoldResponse;
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsActivity;
import com.lanraren.apps.ui.activity_giftcard_message.GiftcardMessageActivity;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_payment_detail.PaymentDetailActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectGiftcardActivity extends DialogActivity implements SelectGiftcardView {
    /**
     * Gold amount from the "gram" extra, or 0 when the extra is absent. It is sent unrounded in
     * buy calculations, transfers and gift recipients.
     */
    private double gram;
    /**
     * gram shortened in onCreate to at most four fraction digits. It is shown on the cards and in
     * the confirm dialog.
     */
    private double value;
    /**
     * When true, buy and transfer requests carry the "currency_value" extra with a zero gram
     * amount instead of gram.
     */
    private boolean isInputUserCurrency;
    /**
     * True when the "type" extra is "donation". It selects design type 2 instead of 1 and changes
     * the button text and the confirm dialog title.
     */
    private boolean isDonation;
    /**
     * Gift message, which stays empty until GiftcardMessageActivity returns one under request code
     * 3.
     */
    private String description = "";
    private String email = "";
    /**
     * Image of the chosen design. bindDesigns sets it to the first design, and the select button
     * sets it to the pager's current design.
     */
    private String image = "";
    /**
     * Created once in onCreate; showLoading and hideLoading both reuse this instance.
     */
    private ProgressDialog progressDialog;

    @Inject
    public GeneralPresenter mGeneralPresenter;
    @Inject
    public SelectGiftcardPresenter mSelectGiftCardPresenter;

    public GiftCardAdapter getCardAdapter() {
        return cardAdapter;
    }

    public String getEmail() {
        return email;
    }

    public String getFrom() {
        return from;
    }

    public double getGram() {
        return gram;
    }

    public List<GiftCardDesignResponse> getList() {
        return list;
    }

    public GeneralPresenter getGeneralPresenter() {
        return mGeneralPresenter;
    }

    public PostTrancastion getPostTransfer() {
        return postTransfer;
    }

    public SelectGiftcardPresenter getSelectGiftCardPresenter() {
        return mSelectGiftCardPresenter;
    }

    public double getValue() {
        return value;
    }

    /**
     * Wraps the calculation in a one-recipient PostGiftcard, serializes it with Gson into the
     * "calculateData" extra for PaymentDetailActivity, and finishes this screen. A null response
     * leaves gold amount and currency value null. The type is "donation" in every case, and
     * "donation" is also stored through AppPreferences.setFromX before the next screen starts.
     */
    @Override
    public void showCalculateBuy(CalculateBuyResponse calculateBuyResponse) {

        PostGiftcard postGiftcard = new PostGiftcard();
        List<RecipientsItem> recipientsItems = new ArrayList<>();
        recipientsItems.add(new RecipientsItem(email, description, gram, image));
        postGiftcard.setRecipients(recipientsItems);
        postGiftcard.setGold_amount(calculateBuyResponse == null ? null : calculateBuyResponse.getUnitValue());
        postGiftcard.setType("donation");
        postGiftcard.setInputUserCurrency(isInputUserCurrency);
        postGiftcard.setIcon_id(String.valueOf(designId));
        postGiftcard.setName(getIntent().getStringExtra("name"));
        postGiftcard.setCurrencyValue(calculateBuyResponse != null ? calculateBuyResponse.getCurrencyValue() : null);
        AppPreferences.INSTANCE.setFromX("donation", this);
        startActivity(new Intent(SelectGiftcardActivity.this, PaymentDetailActivity.class).putExtra("calculateData", new Gson().toJson(postGiftcard)));
        finish();
    }

    /**
     * Shows one chip per category and the designs of the first item's category. unique keeps the
     * first design of each category in list order; for example, categories A, B, A, C give
     * representatives for A, B and C. list must be non-empty because list.get(0) is read, and a
     * null category makes requireNonNull throw.
     */
    public void bindCategories(List<GiftCardDesignResponse> list) {
        ((RecyclerView) findViewById(ViewIds.rvCategory)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        List<GiftCardDesignResponse> unique = new ArrayList<>();
        List<String> category = new ArrayList<>();
        for (GiftCardDesignResponse data : list) {
            if (!category.contains(data.getCategory())) {
                category.add(Objects.requireNonNull(data.getCategory()));
                unique.add(data);
            }
        }

        GiftCardDesignAdapter listGramAdapter = new GiftCardDesignAdapter(unique, this);
        // Tapping a category rebinds the pager with every design in the full list whose category
        // equals the tapped item's category.
        listGramAdapter.setOnDesignSelectedListener((adapter, listGramItems, index) -> {
            List<GiftCardDesignResponse> lists = new ArrayList<>();
            for (GiftCardDesignResponse items : list) {
                if (Objects.equals(items.getCategory(), listGramItems != null && listGramItems.get(index) != null ? listGramItems.get(index).getCategory() : null)) {
                    lists.add(items);
                }
            }
            bindDesigns(lists);
        });
        // The initial pager content shares the first item's category, which is also the first
        // chip, so the chips and pager agree before any tap.
        List<GiftCardDesignResponse> lists = new ArrayList<>();
        for (GiftCardDesignResponse data : list) {
            if (Objects.equals(data.getCategory(), list.get(0).getCategory())) {
                lists.add(data);
            }
        }
        bindDesigns(lists);
        ((RecyclerView) findViewById(ViewIds.rvCategory)).setAdapter(listGramAdapter);
    }

    public boolean isDonation() {
        return isDonation;
    }

    public boolean isInputUserCurrency() {
        return isInputUserCurrency;
    }

    /**
     * Logs the message and a "(code) status" label through loadIcons, then hides the progress
     * dialog. Code 401 shows the expired-token dialog, whose close callback only records an event.
     * Any other code shows an information dialog whose three callbacks are the shared
     * dialog-action singletons.
     */
    public void showError(String message, int code, String status) {
        mGeneralPresenter.loadIcons(message, "(" + code + ") " + status);
        hideLoading();
        if (code == 401) {
            mGeneralPresenter.showExpiredTokenDialog(this, message, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    trackEvent("SelectGiftcardActivity", "Click", "Button Close Force Logout");
                    return Unit.INSTANCE;
                }
            });
        } else {
            mGeneralPresenter.showInformationDialog(this, message,
                    null, null,
                    1, DismissDialogOnConfirm.INSTANCE,
                    DismissDialogOnCancel.INSTANCE,
                    NoOpDialogAction.INSTANCE,
                    false, null, null, null);
        }
    }

    /**
     * Adapter currently set on the pager; bindDesigns and onActivityResult each replace it.
     */
    public GiftCardAdapter cardAdapter;

    public void setCardAdapter(GiftCardAdapter giftCardAdapter) {
        cardAdapter = giftCardAdapter;
    }

    /**
     * Pager index saved before opening GiftcardMessageActivity, so onActivityResult can return to
     * the same card after the adapter is replaced.
     */
    private int currentPosition;

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public void showMessage(String message, Integer code, String errorMessage) {
        // code is unboxed when passed on, so a null code throws NullPointerException.
        showError(message, code, errorMessage);
    }

    @Override
    public void dismissDialog(Dialog dialogTrans) {
        // Logs a pin_input value of "0", then shows the given dialog.
        mGeneralPresenter.logMoEngageEvent("Pin Confirmation Transfer", new ArrayList<>(Arrays.asList(new Pair<>("pin_input", "0"))), this);
        dialogTrans.show();
    }

    public void setList(List<GiftCardDesignResponse> list) {
        this.list = list;
    }

    public void setPostTransfer(PostTrancastion postTransfer) {
        this.postTransfer = postTransfer;
    }

    /**
     * Transfer request built by the select button's "transfer" branch and completed by
     * proceedWithSell. It stays null until that branch runs.
     */
    public PostTrancastion postTransfer;
    /**
     * Designs of one category currently shown in the pager; onActivityResult rebuilds the adapter
     * from it.
     */
    public List<GiftCardDesignResponse> list;
    public void setDesignId(int designId) {
        this.designId = designId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Id of the chosen design. It is sent as icon_id for buys and as design_id for transfers.
     */
    private int designId;

    /**
     * Replaces the pager content with lists and wires its callbacks. The first design becomes the
     * default choice, so lists must be non-empty and its image non-null. The adapter receives
     * value, email, description, from and the "name" extra. Both listeners read the pager's
     * current item, so they act on the page the user is viewing.
     */
    public void bindDesigns(List<GiftCardDesignResponse> lists) {
        setList(lists);
        designId = lists.get(0).getId();
        image = Objects.requireNonNull(getList().get(0).getImage());
        ArrayList<GiftCardDesignResponse> items = new ArrayList<>();
        for (GiftCardDesignResponse data : lists) {
            items.add(data);
        }
        setCardAdapter(new GiftCardAdapter(items, this, value,
                email, description,
                from, getIntent().getStringExtra("name")));
        CardSliderViewPager viewPager = findViewById(ViewIds.viewPager);
        if (viewPager != null) {
            viewPager.setAdapter(getCardAdapter());
        }
        // Editing a card's message remembers the page, then opens GiftcardMessageActivity with
        // request code 3, which onActivityResult handles.
        getCardAdapter().setListener((adapter, position, msg, emailtes) -> {
            setCurrentPosition(viewPager.getCurrentItem());
            startActivityForResult(new Intent(SelectGiftcardActivity.this, GiftcardMessageActivity.class).putExtra("message", msg).putExtra("email", emailtes), 3);
        });
        ((Button) findViewById(ViewIds.btnSelect)).setOnClickListener(view -> {
            // Commits the visible card as the chosen design before branching on from. Any from
            // other than "buy" or "transfer" only updates designId and image.
            setCurrentPosition(viewPager.getCurrentItem());
            setDesignId(lists.get(viewPager.getCurrentItem()).getId());
            setImage(Objects.requireNonNull(lists.get(viewPager.getCurrentItem()).getImage()));

            if (Objects.equals(getFrom(), "buy")) {
                Calculate calculate;
                // Currency input sends the parsed "currency_value" extra with zero gram; otherwise
                // gram is sent with zero currency. The extra must be present and numeric, or
                // parseDouble throws.
                if (isInputUserCurrency()) {
                    double currencyValue = Double.parseDouble(getIntent().getStringExtra("currency_value"));
                    calculate = new Calculate(0.0,currencyValue,"direct");
                } else {
                    calculate = new Calculate(getGram(),0.0,"direct");
                }
                getSelectGiftCardPresenter().calculateBuy(calculate);
            } else if(Objects.equals(getFrom(), "transfer")) {
                getGeneralPresenter().logMoEngageEvent("Select Design Transfer Emas", new ArrayList<>(), SelectGiftcardActivity.this);
                PostTrancastion post;
                // Currency input sends "0.0" as the gram string. Both forms carry the email and
                // the raw "currency_value" extra, with a null first argument.
                if (isInputUserCurrency()) {
                    post = new PostTrancastion(null, "0.0", getEmail(), getIntent().getStringExtra("currency_value"));
                } else {
                    post = new PostTrancastion(null, String.valueOf(getGram()).replace(",", "."), getEmail(), getIntent().getStringExtra("currency_value"));
                }
                setPostTransfer(post);

                // Donation and plain transfer differ only in the dialog title. The dialog shows
                // value, the shortened amount, not gram.
                if (isDonation) {
                    showConfirmDialog("Kamu yakin akan mengirimkan Amal dengan :", String.valueOf(getValue()).replace(",", "."), getEmail());
                } else {
                    showConfirmDialog("Kamu yakin melakukan transaksi dengan :", String.valueOf(getValue()).replace(",", "."), getEmail());
                }
            }
        });
    }

    /**
     * Keeps designs of type 2 for donations and type 1 otherwise, skipping null types, then groups
     * them by category. For example, types [1, null, 2] keep only the first for a gift and only
     * the third for a donation.
     */
    @Override
    public void showGiftCards(List<GiftCardDesignResponse> list) {
        if (isDonation) {
            List<GiftCardDesignResponse> donationList = new ArrayList<>();
            for (GiftCardDesignResponse data : list) {
                if (data.getType() == null) {
                    continue;
                }

                if (data.getType() == 2) {
                    donationList.add(data);
                }
            }
            bindCategories(donationList);
        } else {
            List<GiftCardDesignResponse> donationList = new ArrayList<>();
            for (GiftCardDesignResponse data : list) {
                if (data.getType() == null) {
                    continue;
                }
                if (data.getType() == 1) {
                    donationList.add(data);
                }
            }
            bindCategories(donationList);
        }
    }

    /**
     * Closes the given dialog and opens InvoiceDetailActivity with value "gold-transfer" and the
     * response's transaction id, which is null when the response is null. The screen then
     * finishes.
     */
    @Override
    public void showSellSuccess(SellGoldResponse response, Dialog dialog) {
        dialog.dismiss();
        startActivity(new Intent(SelectGiftcardActivity.this, InvoiceDetailActivity.class).putExtra("value", "gold-transfer").putExtra("transId", response == null ? null : response.getTransId()));
        finish();
    }

    /**
     * Completes the pending postTransfer with the gift message, design id and pin, then calls
     * sellGold with the dialog. postTransfer must already be set by the select button's transfer
     * branch. Latitude and longitude are attached only when both are non-null and non-empty;
     * otherwise the request carries no location.
     */
    @Override
    public void proceedWithSell(String pin, Dialog dialog) {
        mGeneralPresenter.logMoEngageEvent("Pin Confirmation Transfer", new ArrayList<>(Arrays.asList(new Pair<>("pin_input", "1"))), this);
        getPostTransfer().setDescription(description);
        getPostTransfer().setDesign_id(designId);
        getPostTransfer().setPin(pin);

        if (!(AppPreferences.INSTANCE.getLatitude() == null || AppPreferences.INSTANCE.getLatitude().isEmpty() || AppPreferences.INSTANCE.getLongitude() == null || AppPreferences.INSTANCE.getLongitude().isEmpty())) {
            getPostTransfer().setLatLong(AppPreferences.INSTANCE.getLatitude(), AppPreferences.INSTANCE.getLongitude());
        }

        getSelectGiftCardPresenter().sellGold("transfer", getPostTransfer(), dialog);
    }

    /**
     * Builds a non-cancelable PIN dialog from dialog_confirm_transaction. Its fee, tax, total,
     * divider, price and timer views are hidden, leaving the title, gram and destination rows. The
     * local TextView named value shadows the value field inside this method. The back key cannot
     * close the dialog; only the cancel button or a full PIN does.
     */
    private void showConfirmDialog(String titles, String gram, String email) {
        Dialog dialogTrans = new Dialog(this);
        dialogTrans.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTrans.setCancelable(false);
        dialogTrans.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Objects.requireNonNull(dialogTrans.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogTrans.setContentView(R.layout.dialog_confirm_transaction);
        ((TextView) dialogTrans.findViewById(ViewIds.txtForgotPin)).setOnClickListener(v -> {
            startActivity(new Intent(this, ForgotPinMethodsActivity.class));
        });

        TextView namas = dialogTrans.findViewById(R.id.txGram);
        TextView tvNama = dialogTrans.findViewById(R.id.tvGram);
        TextView txharga = dialogTrans.findViewById(R.id.txEmail);
        TextView value = dialogTrans.findViewById(R.id.tvEmail);
        TextView txtime = dialogTrans.findViewById(R.id.txCounter);
        TextView value_time = dialogTrans.findViewById(R.id.value_time);
        LinearLayout llcurency = dialogTrans.findViewById(R.id.llEmail);
        LinearLayout llgram = dialogTrans.findViewById(R.id.llHarga);
        RelativeLayout llpajak = dialogTrans.findViewById(R.id.llpajak);
        RelativeLayout lltotal = dialogTrans.findViewById(R.id.lltotal);
        View vx = dialogTrans.findViewById(R.id.vx);
        LinearLayout llfee = dialogTrans.findViewById(ViewIds.llFee);
        if (llfee != null) UtilExtensionsKt.hide(llfee);
        if (llpajak != null) UtilExtensionsKt.hide(llpajak);
        if (lltotal != null) UtilExtensionsKt.hide(lltotal);
        if (vx != null) UtilExtensionsKt.hide(vx);
        llcurency.setVisibility(View.VISIBLE);
        if (llgram != null) UtilExtensionsKt.hide(llgram);
        if (namas != null) namas.setText("Berat Emas :");
        // The gram argument is shown as "<gram> Gram", with the email below it under the
        // destination label.
        if (tvNama != null) tvNama.setText(gram + " Gram");

        if (txharga != null) txharga.setText("Tujuan : ");

        if (value != null) value.setText(email);
        if (txtime != null) UtilExtensionsKt.hide(txtime);
        if (value_time != null) UtilExtensionsKt.hide(value_time);

        TextView title = dialogTrans.findViewById(R.id.title);
        View canceltrans = dialogTrans.findViewById(R.id.btn_cancel);
        TextView value_time2 = dialogTrans.findViewById(R.id.value_time);
        if (value_time2 != null) UtilExtensionsKt.hide(value_time2);
        if (title != null) title.setText(titles);
        // Cancel only dismisses the dialog and records an event; the prepared postTransfer is
        // kept.
        canceltrans.setOnClickListener(view -> {
            dialogTrans.dismiss();
            trackEvent("SelectGiftCardActivity", "Click", "Button Batal dialog confirm transfer");
        });

        PinView etPinCode = dialogTrans.findViewById(R.id.etPin);
        etPinCode.requestFocus();

        etPinCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a length of exactly six triggers processing. Shorter input does nothing,
                // and so does the length-0 callback caused by the clear below.
                boolean is_enable_button_process = s.length() == 6;

                if (is_enable_button_process) {
                    trackEvent("SelectGiftCardActivity", "Click", "Button Proses dialog confirm transfer");
                    // The PIN is read from the view before setText("") clears it, and it is sent
                    // with this dialog and the "transfer" flow name.
                    getSelectGiftCardPresenter().verifyPin(String.valueOf(((PinView) dialogTrans.findViewById(ViewIds.etPin)).getText()), dialogTrans, "transfer");
                    etPinCode.setText("");
                    dialogTrans.dismiss();
                }
            }
        });
        dialogTrans.show();
    }

    /**
     * Stores the message returned by the editor as description. The card adapter is rebuilt from
     * list because it takes the message at construction. The pager then returns to currentPosition
     * and the message listener is registered again, while the select button keeps its listener
     * from bindDesigns. A result without a "message" extra makes requireNonNull throw.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // message entered in GiftcardMessageActivity
        if (resultCode == RESULT_OK && requestCode == 3) {
            description = Objects.requireNonNull(data == null ? null : data.getStringExtra("message"));
            ArrayList<GiftCardDesignResponse> items = new ArrayList<>();
            for (GiftCardDesignResponse d : getList()) {
                items.add(d);
            }

            setCardAdapter(new GiftCardAdapter(items, this, value, email, Objects.requireNonNull(data.getStringExtra("message")), from, getIntent().getStringExtra("name")));
            CardSliderViewPager viewPager = findViewById(ViewIds.viewPager);
            if (viewPager != null) {
                viewPager.setAdapter(getCardAdapter());
                viewPager.setCurrentItem(currentPosition);
            }
            getCardAdapter().setListener((adapter, position, msg, emailtes) -> {
                setCurrentPosition(viewPager.getCurrentItem());
                startActivityForResult(new Intent(this, GiftcardMessageActivity.class).putExtra("message", msg).putExtra("email", emailtes), 3);
            });
        }
    }

    /**
     * Flow name from the "from" extra. "buy" and "transfer" choose the select button's branch, and
     * "transfer" also renames the toolbar and button.
     */
    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_giftcard);
        // Injection must run before mGeneralPresenter or the presenter getter is used below.
        getActivityComponent().inject(SelectGiftcardActivity.this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        mGeneralPresenter.attachView(this);

        // The "from" and "email" extras are required; requireNonNull throws without them.
        from = Objects.requireNonNull(getIntent().getStringExtra("from"));
        isDonation = Objects.equals(getIntent().getStringExtra("type"), "donation");
        // gram also feeds value. For example, 0.123456 has six fraction digits and goes through
        // formatFourDecimals, while 1.5 has one and is kept as is.
        gram = getIntent().getDoubleExtra("gram", 0);
        isInputUserCurrency = getIntent().getBooleanExtra("isInputUserCurrency", false);
        // values with more than four decimals are shortened
        value = !String.valueOf(gram).contains(".") ? gram : String.valueOf(gram).split("\\.")[1].length() > 4 ? Double.parseDouble(UtilExtensionsKt.formatFourDecimals(String.valueOf(gram))) : gram;
        email = Objects.requireNonNull(getIntent().getStringExtra("email"));
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView toolbarTitle = findViewById(ViewIds.toolbarTitle);
        if (toolbarTitle != null) toolbarTitle.setText("Hadiah Emas");

        if (Objects.equals(from, "transfer")) {
            if (toolbarTitle != null) toolbarTitle.setText("Transfer Emas");
            Button btnSelect = findViewById(ViewIds.btnSelect);
            if (btnSelect != null) btnSelect.setText("Transfer Emas");
        }

        // Runs after the transfer check, so a donation transfer gets the "Lanjutkan" button text.
        if (isDonation) {
            Button btnSelect = findViewById(ViewIds.btnSelect);
            if (btnSelect != null) btnSelect.setText("Lanjutkan");
        }
        // Designs are requested last because showGiftCards reads isDonation and the adapters read
        // value, email and from, all of which are set above.
        getSelectGiftCardPresenter().attachView(this);
        getSelectGiftCardPresenter().loadGiftCardDesigns();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home hides the keyboard and finishes. Every item, including others, is reported as
        // handled by returning true.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // scheduleExpiredPrompt runs on every resume and onStop calls onActivityPaused.
        // onUserInteraction calls rescheduleExpiredPrompt for each touch, key or trackball event
        // the activity receives.
        scheduleExpiredPrompt(this);
        trackScreen("Select Giftcard (SelectGiftcardActivity)");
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
    public void hideLoading() {
        // Relies on progressDialog having been created in onCreate.
        progressDialog.dismiss();
    }

    @Override
    public void showLoading() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }
}
