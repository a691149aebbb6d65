/*
 * Drives the gold staking entry screen: the user picks a period from a popup menu, enters a gram
 * amount by typing or tapping suggestion cards, accepts the terms, and moves on to payment
 * details. onCreate injects and attaches the staking presenter, then setupViews wires the
 * listeners, opens a Pusher subscription for live rates and asks the presenter for initial data.
 * That data comes back through the GoldStakingView callbacks for info, rate, suggestions,
 * calculation and errors. Whenever a period and a positive gram amount are both present, the
 * presenter is asked to calculate, and a progress bar replaces the total and percentage until
 * showCalculateResult or showError restores them. The selected period id, the suggestion list and
 * the last chosen amount are shared fields that the listeners read.
 */
package com.lanraren.apps.ui.activity_staking_gold_start;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bugsnag.android.Bugsnag;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.PusherModel;
import com.lanraren.apps.data.model.calculate.NominalSuggestionResponse;
import com.lanraren.apps.data.model.gold.GoldRateResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingCalculate;
import com.lanraren.apps.data.model.gold_staking.GoldStakingCalculateResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingInfoResponse;
import com.lanraren.apps.data.model.gold_staking.PeriodItem;
import com.lanraren.apps.data.model.gold_staking.StakingDetail;
import com.lanraren.apps.data.model.tnc.TncListResponse;
import com.lanraren.apps.data.model.wallet.BuyPrice;
import com.lanraren.apps.data.model.wallet.SellPrice;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_buy_gold.NominalChipAdapter;
import com.lanraren.apps.ui.activity_history.HistoryActivity;
import com.lanraren.apps.ui.activity_payment_detail.PaymentDetailActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.ui.main.MainActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Implements GoldStakingView so the presenter can push results back into this screen. trackEvent,
 * trackScreen, getActivityComponent and the expired-prompt scheduling calls are inherited, since
 * this class does not declare them.
 */
public final class StakingGoldStartActivity extends DialogActivity implements GoldStakingView {
    /**
     * Filled by the injection in onCreate. Read it through getGeneralPresenter, which throws if
     * injection has not run yet.
     */
    @Inject
    public GeneralPresenter generalPresenter;
    /**
     * Filled by the injection in onCreate and attached to this view right after. Every calculate
     * and loadInitialData call goes through getStakingGoldStartPresenter.
     */
    @Inject
    public GoldStakingPresenter presenter;
    /**
     * Stays null until setupViews runs, so showLoading, hideLoading and showError all check for
     * null before touching it.
     */
    private ProgressDialog progressDialog;
    public NominalChipAdapter nominalAdapter;
    /**
     * Last gram amount taken from a suggestion card, either by tapping it or by typing its exact
     * text. The chip click listener compares against it to decide whether a tap selects or clears.
     */
    private double amount;
    /**
     * Starts empty, so the gram watcher's card loop does nothing until showNominalSuggestions
     * replaces the list.
     */
    private List<NominalSuggestionResponse> nominalSuggestions = new ArrayList<>();
    /**
     * An empty string means no period is chosen. The pay check, the period menu handler and the
     * gram watcher all test its length rather than null.
     */
    private String hashedPeriodId = "";
    /**
     * Set in initPusher and disconnected in onDestroy.
     */
    private Pusher pusher;

    /**
     * Logs the tap through the general presenter and the inherited tracker, then opens the history
     * screen. The "data" extra set to "staking_gold" tells that screen which history to show.
     */
    private static final void onHistoryButtonClick(StakingGoldStartActivity activity, View view) {
        activity.getGeneralPresenter().logMoEngageEvent("Riwayat Panen", new ArrayList(), activity);
        activity.getGeneralPresenter().trackAdjustEvent("vt5shw", new ArrayList(), activity);
        activity.trackEvent("StakingGoldStartActivity", "Click", "Button See More History Staking Gold Start");
        activity.startActivity((new Intent(activity, HistoryActivity.class)).putExtra("data", "staking_gold"));
    }

    /**
     * Opens the terms page in the web view, using the URL of the stored terms entry that has the
     * required id. If no terms list is stored, url stays null and the web view still starts, with
     * a null "url" extra.
     */
    private static final void onTermsClick(StakingGoldStartActivity activity, View view) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        Iterable tncList = AppPreferences.getTncList();
        String url = null;
        if (tncList != null) {
            // The terms entry with id 32 must be present in the list
            Iterator iterator = tncList.iterator();
            TncListResponse response;
            Integer id;
            do {
                if (!iterator.hasNext()) {
                    // Reaching the end of the list without a match ends the click with this
                    // exception instead of opening the page.
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                response = (TncListResponse) iterator.next();
                id = response.getId();
            } while (id == null || id.intValue() != 32);
            if (response != null) {
                url = response.getUrl();
            }
        }
        activity.startActivity(intent.putExtra("url", url).putExtra("title", "Syarat Dan Ketentuan")
                .putExtra("canClickBack", true));
    }

    /**
     * Any change to the agreement box hides its error text, then recolours the next button. Only
     * the background changes; the button stays clickable either way, and onPayButtonClick repeats
     * its own checks.
     */
    private static final void onAgreeCheckedChange(StakingGoldStartActivity activity, CompoundButton buttonView, boolean isChecked) {
        UtilExtensionsKt.hide((TextView) activity.findViewById(ViewIds.tvErrorCheckbox));
        // "0 Gram" is the text the gram watcher writes when no calculation is requested, so the
        // gold background appears only when the box is ticked and a real total is showing.
        if (isChecked && !Intrinsics.areEqual(((TextView) activity.findViewById(ViewIds.tvTotalGram)).getText().toString(), "0 Gram")) {
            Button button = activity.findViewById(ViewIds.btnNext);
            Drawable background = activity.getResources().getDrawable(R.drawable.bg_button_gold2);
            button.setBackground(background);
        } else {
            Button button = activity.findViewById(ViewIds.btnNext);
            Drawable background = activity.getResources().getDrawable(R.drawable.bg_button_disable);
            button.setBackground(background);
        }

    }

    /**
     * Logs the tap, then runs all three checks (gram amount, period, agreement) without stopping
     * at the first failure, so every missing part shows its own error at once.
     */
    private static final void onPayButtonClick(StakingGoldStartActivity activity, View view) {
        activity.getGeneralPresenter().logMoEngageEvent("Input Panen Emas", new ArrayList(), activity);
        activity.getGeneralPresenter().trackAdjustEvent("xz5ze1", new ArrayList(), activity);
        activity.getGeneralPresenter().logFirebaseEvent(activity, "Input_Panen_Emas", new Bundle());
        CharSequence gramText = ((EditText) activity.findViewById(ViewIds.et_gram)).getText();
        boolean isValid;
        // The amount is rejected when empty, when it is just "." or when it parses to zero or
        // less. For example "0.0" fails, while "0.5" passes.
        if (gramText == null || gramText.length() == 0 || Intrinsics.areEqual(((EditText) activity.findViewById(ViewIds.et_gram)).getText().toString(), ".") || Double.parseDouble(((EditText) activity.findViewById(ViewIds.et_gram)).getText().toString()) <= 0.0) {
            UtilExtensionsKt.show2((TextView) activity.findViewById(ViewIds.tvErrorGram));
            isValid = false;
        } else {
            isValid = true;
        }

        if (activity.getHashedPeriodId().length() == 0) {
            UtilExtensionsKt.show2((TextView) activity.findViewById(ViewIds.tvErrorPeriod));
            isValid = false;
        }

        if (!((CheckBox) activity.findViewById(ViewIds.checkbox)).isChecked()) {
            UtilExtensionsKt.show2((TextView) activity.findViewById(ViewIds.tvErrorCheckbox));
            isValid = false;
        }

        // Only a fully valid form gets here. The origin marker is saved, and the request is
        // serialised with Gson and handed to the payment detail screen under "calculateData". This
        // screen then finishes, so Back from payment does not return to it.
        if (isValid) {
            AppPreferences.setFromX("staking_gold", activity);
            activity.startActivity((new Intent(activity, PaymentDetailActivity.class)).putExtra("calculateData", (new Gson()).toJson(new GoldStakingCalculate(activity.getHashedPeriodId(), false, Double.parseDouble(((EditText) activity.findViewById(ViewIds.et_gram)).getText().toString())))));
            activity.finish();
        }

    }

    /**
     * Flipping the arrow vertically while the menu is open marks it as expanded.
     * onPeriodMenuDismiss flips it back when the menu closes.
     */
    private static final void onPeriodArrowClick(StakingGoldStartActivity activity, PopupMenu popupMenu, View view) {
        ((ImageView) activity.findViewById(ViewIds.ivPeriodArrow)).setScaleY(-1.0F);
        popupMenu.show();
    }

    /**
     * Tapping the period text does the same as tapping the arrow, so either view opens the menu.
     */
    private static final void onPeriodTextClick(StakingGoldStartActivity activity, PopupMenu popupMenu, View view) {
        ((ImageView) activity.findViewById(ViewIds.ivPeriodArrow)).setScaleY(-1.0F);
        popupMenu.show();
    }

    /**
     * Maps the tapped menu title back to a period by comparing texts, takes the first match,
     * stores its hashed id and, if a valid amount is already typed, starts a new calculation. If
     * no period matches, the label is cleared and the id becomes "", which also turns off the
     * calculation below. Returning true marks the click as handled.
     */
    private static final boolean onPeriodMenuItemSelected(GoldStakingInfoResponse data, StakingGoldStartActivity activity, MenuItem menuItem) {
        Iterable periods = data.getPeriod();
        PeriodItem selected;
        if (periods != null) {
            Iterator iterator = periods.iterator();
            Object found;
            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    PeriodItem period = (PeriodItem) next;
                    // Null entries in the list give a null text, which never equals a menu title,
                    // so they are skipped. If two periods share a text, the earlier one always
                    // wins.
                    if (!Intrinsics.areEqual(period == null ? null : period.getPeriodText(), menuItem.getTitle())) {
                        continue;
                    }

                    found = next;
                    break;
                }

                found = null;
                break;
            }
            selected = (PeriodItem) found;
        } else {
            selected = null;
        }

        String hashedId;
        if (selected == null) {
            hashedId = null;
        } else {
            hashedId = selected.getHashedId();
        }

        ((TextView) activity.findViewById(ViewIds.tvPeriod)).setText(selected != null ? selected.getPeriodText() : null);
        // A null or empty hashed id is stored as "", so later length checks never see null.
        activity.setHashedPeriodId(hashedId == null || hashedId.length() == 0 ? "" : hashedId);
        boolean hasPeriod;
        if (activity.getHashedPeriodId().length() > 0) {
            hasPeriod = true;
        } else {
            hasPeriod = false;
        }

        if (hasPeriod) {
            CharSequence gramText = ((EditText) activity.findViewById(ViewIds.et_gram)).getText();
            // Uses the same amount rules as onPayButtonClick. While the presenter works, the total
            // and percentage are made invisible rather than gone, so the layout keeps its space,
            // and the progress bar is shown.
            if (gramText != null && gramText.length() != 0 && !Intrinsics.areEqual(((EditText) activity.findViewById(ViewIds.et_gram)).getText().toString(), ".") && Double.parseDouble(((EditText) activity.findViewById(ViewIds.et_gram)).getText().toString()) > 0.0) {
                UtilExtensionsKt.hide((TextView) activity.findViewById(ViewIds.tvErrorPeriod));
                UtilExtensionsKt.makeInvisible((TextView) activity.findViewById(ViewIds.tvTotalGram));
                UtilExtensionsKt.makeInvisible((TextView) activity.findViewById(ViewIds.tvPercentage));
                UtilExtensionsKt.show2((ProgressBar) activity.findViewById(ViewIds.progressBar));
                activity.getStakingGoldStartPresenter().calculate(new GoldStakingCalculate(activity.getHashedPeriodId(), false, Double.parseDouble(((EditText) activity.findViewById(ViewIds.et_gram)).getText().toString())));
            }
        }

        return true;
    }

    /**
     * Restores the arrow's normal orientation whether the menu closed by a choice or by tapping
     * outside.
     */
    private static final void onPeriodMenuDismiss(StakingGoldStartActivity activity, PopupMenu popupMenu) {
        ((ImageView) activity.findViewById(ViewIds.ivPeriodArrow)).setScaleY(1.0F);
    }

    /**
     * Connects to the "ap1" cluster and binds the rate event before calling connect, so the
     * binding is in place before any event can arrive. The client is kept in the pusher field so
     * onDestroy can disconnect it.
     */
    private final void initPusher() {
        PusherOptions options = new PusherOptions();
        options.setCluster("ap1");
        Pusher pusher = new Pusher("YOUR_PUSHER_APP_KEY", options);
        this.pusher = pusher;
        StakingGoldStartActivity activity = this;
        pusher.subscribe("gold-rate").bind("gold-rate-event", (channel, event, data) -> {
            onPusherEvent(activity, channel, event, data);
        });
        pusher.connect();
    }

    /**
     * Turns one rate event into one-item buy and sell price lists, saves both in AppPreferences,
     * then updates the rate views on the UI thread. Only the sell-price save is wrapped in try,
     * and its failures are reported to Bugsnag instead of being thrown.
     */
    private static final void onPusherEvent(StakingGoldStartActivity activity, String channel, String event, String data) {
        PusherModel model = (new Gson()).fromJson(data, PusherModel.class);
        ArrayList<BuyPrice> buyPrices = new ArrayList<>();
        BuyPrice buyPrice = new BuyPrice();
        String rate = model.getBuyingRate();
        // Every "." is removed from the rate before it is stored, so a payload rate of "1.234.567"
        // is saved as "1234567". The displayed value keeps the raw string.
        buyPrice.setBuyingRate(StringsKt.replace(rate, ".", "", false));
        buyPrice.setDate(model.getCreatedAt());
        buyPrices.add(buyPrice);
        AppPreferences preferences = AppPreferences.INSTANCE;
        preferences.setBuyPrices(buyPrices);
        ArrayList<SellPrice> sellPrices = new ArrayList<>();
        SellPrice sellPrice = new SellPrice();
        rate = model.getSellingRate();
        sellPrice.setSellingRate(StringsKt.replace(rate, ".", "", false));
        sellPrice.setDate(model.getCreatedAt());
        sellPrices.add(sellPrice);

        try {
            preferences.setSellPrices(sellPrices);
        } catch (Exception e) {
            Bugsnag.notify(e);
        }

        // Pusher delivers events on its own thread, so the view changes are posted to the UI
        // thread.
        activity.runOnUiThread(() -> {
            showPusherRate(activity, model);
        });
    }

    /**
     * Each view is null-checked, because findViewById returns null when the id is not in the
     * current layout. The buy rate is shown raw after "Rp ", unlike showGoldRate, which formats it
     * with formatRupiah.
     */
    private static final void showPusherRate(StakingGoldStartActivity activity, PusherModel model) {
        TextView textView = activity.findViewById(ViewIds.tvBuyRate);
        if (textView != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("Rp ");
            builder.append(model.getBuyingRate());
            textView.setText(builder.toString());
        }

        textView = (TextView) activity.findViewById(ViewIds.tvLastUpdate);
        if (textView != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("- Pembaharuan Terakhir ");
            String createdAt = model.getCreatedAt();
            String formattedDate;
            if (createdAt == null) {
                formattedDate = null;
            } else {
                // Reads the timestamp with the first pattern and rewrites it with the second. A
                // missing created time leaves formattedDate null, and the StringBuilder then
                // appends the text "null".
                formattedDate = UtilExtensionsKt.formatDateIndonesian(createdAt, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy, HH:mm");
            }

            builder.append(formattedDate);
            textView.setText(builder.toString());
        }

    }

    /**
     * Passes the boxed code on to showError, which takes a plain int.
     */
    @Override
    public void showMessage(String message, Integer code, String errorData) {
        this.showError(message, code, errorData);
    }

    /**
     * Renders the staking info as HTML and builds a new period menu anchored to the period label.
     * The menu gets one item per period text, and all four menu-related listeners are attached
     * here, so the period cannot be picked before this callback runs.
     */
    @Override
    public void showGoldStakingInfo(GoldStakingInfoResponse data) {
        TextView tvInfo = this.findViewById(ViewIds.tvInfo);
        UtilExtensionsKt.setHtmlText(tvInfo, data.getStakingInfo());
        PopupMenu popupMenu = new PopupMenu(this, (TextView) findViewById(ViewIds.tvPeriod));
            List<PeriodItem> periods;
            boolean isEmpty;
            if (data.getPeriod() == null) {
                isEmpty = true;
            } else if (data.getPeriod().isEmpty()) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }

            if (!isEmpty) {
                periods = data.getPeriod();
                Intrinsics.checkNotNull(periods);

                for (PeriodItem period : periods) {
                    Menu menu = popupMenu.getMenu();
                    String periodText;
                    if (period == null) {
                        periodText = null;
                    } else {
                        periodText = period.getPeriodText();
                    }

                    // Entries with a null period or a null text fail this check and throw, so no
                    // menu listeners are attached in that case.
                    Intrinsics.checkNotNull(periodText);
                    menu.add(periodText);
                }
            }

        // The response object is captured in the listener, so later selections are matched against
        // the periods from this same response.
        popupMenu.setOnMenuItemClickListener((item) -> onPeriodMenuItemSelected(data, this, item));
        popupMenu.setOnDismissListener((menu) -> onPeriodMenuDismiss(this, menu));
        ((ImageView) this.findViewById(ViewIds.ivPeriodArrow)).setOnClickListener((v) -> onPeriodArrowClick(this, popupMenu, v));
        ((TextView) this.findViewById(ViewIds.tvPeriod)).setOnClickListener((v) -> onPeriodTextClick(this, popupMenu, v));
    }

    public final double getAmount() {
        return this.amount;
    }

    /**
     * This getter and the two below it throw UninitializedPropertyAccessException when the field
     * is null. The return after the throw call is never reached.
     */
    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter generalPresenter = this.generalPresenter;
        if (generalPresenter != null) {
            return generalPresenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
            return null;
        }
    }

    public final GoldStakingPresenter getStakingGoldStartPresenter() {
        GoldStakingPresenter presenter = this.presenter;
        if (presenter != null) {
            return presenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mStakingGoldStartPresenter");
            return null;
        }
    }

    public final NominalChipAdapter getNominalAdapter() {
        NominalChipAdapter adapter = this.nominalAdapter;
        if (adapter != null) {
            return adapter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("nominalAdapter");
            return null;
        }
    }

    public final List<NominalSuggestionResponse> getNominalSuggestions() {
        return this.nominalSuggestions;
    }

    public final String getHashedPeriodId() {
        return this.hashedPeriodId;
    }

    /**
     * Builds the whole screen once: the loading dialog, the toolbar, the history button, the terms
     * text and checkbox, the gram watcher and the next button. It then connects Pusher and asks
     * the presenter for data. Listeners go on before loadInitialData, so data that comes back can
     * be acted on at once.
     */
    public final void setupViews() {
        // The dialog cannot be cancelled, so showLoading blocks the screen until hideLoading or
        // showError dismisses it.
        this.progressDialog = new ProgressDialog(this);
        ProgressDialog dialog = this.progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.setMessage("Loading...");
        dialog = this.progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.setCancelable(false);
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
        TextView title = this.findViewById(ViewIds.tvToolbarTitle);
        Intrinsics.checkNotNull(title);
        title.setText("Panen Emas");
        ImageView tvTutup = this.findViewById(ViewIds.tvTutup);
        UtilExtensionsKt.loadImage(tvTutup, R.drawable.ic_history);
        ((ImageView) this.findViewById(ViewIds.tvTutup)).setOnClickListener((v) -> {
            onHistoryButtonClick(this, v);
        });
        ((ImageView) this.findViewById(ViewIds.tvTutup)).setPadding(0, 0, 0, 0);
        UtilExtensionsKt.show2((ImageView) this.findViewById(ViewIds.tvTutup));
        TextView tvCheckbox = this.findViewById(ViewIds.tvCheckbox);
        UtilExtensionsKt.setHtmlText(tvCheckbox, "Saya telah menyetujui <font color='#D3B433'><b>syarat dan ketentuan</b></font> yang berlaku.");
        ((TextView) this.findViewById(ViewIds.tvCheckbox)).setOnClickListener((v) -> {
            onTermsClick(this, v);
        });
        // Wired after the checkbox text is set up, so agreement changes recolour the next button
        // from the start.
        CompoundButton.OnCheckedChangeListener checkedChangeListener = (buttonView, isChecked) -> {
            onAgreeCheckedChange(this, buttonView, isChecked);
        };
        ((CheckBox) this.findViewById(ViewIds.checkbox)).setOnCheckedChangeListener(checkedChangeListener);
        EditText etGram = this.findViewById(ViewIds.et_gram);
        // Runs on each change to the gram field. It marks the suggestion card whose amount matches
        // the text, requests a calculation when a period is chosen and the amount is positive,
        // otherwise resets the total to zero, and finally recolours the next button.
        final class GramInputWatcher extends Lambda implements Function1 {
            public final void amountChanged(String it) {
                UtilExtensionsKt.hide((TextView) StakingGoldStartActivity.this.findViewById(ViewIds.tvErrorGram));
                Iterator<NominalSuggestionResponse> iterator = StakingGoldStartActivity.this.getNominalSuggestions().iterator();

                int index = 0;

                // Highlight the suggestion card matching the typed amount and reset the others
                while (iterator.hasNext()) {
                    int nextIndex = index + 1;
                    NominalSuggestionResponse item = iterator.next();
                    MaterialCardView card = null;

                    // The match is exact text against String.valueOf of the Double. A stored 1.0
                    // matches "1.0", as written by the chip listener, but not a typed "1". A match
                    // also copies that value into amount, while a mismatch leaves amount
                    // unchanged.
                    if (Intrinsics.areEqual(String.valueOf(item.getDefaultAmount()), it)) {
                        // Returns null for cards that are not currently laid out, so only visible
                        // cards are checked or unchecked. The others keep whatever state they had.
                        RecyclerView.ViewHolder holder = ((RecyclerView) StakingGoldStartActivity.this.findViewById(ViewIds.rvNominal)).findViewHolderForAdapterPosition(index);
                        if (holder != null) {
                            View itemView = holder.itemView;
                            if (itemView != null) {
                                card = (MaterialCardView) itemView.findViewById(R.id.cv);
                            }
                        }

                        if (card != null) {
                            card.setChecked(true);
                        }

                        if (card != null) {
                            card.setCardBackgroundColor(StakingGoldStartActivity.this.getResources().getColor(R.color.bitu_tua));
                        }

                        Double defaultAmount = item.getDefaultAmount();
                        Intrinsics.checkNotNull(defaultAmount);
                        StakingGoldStartActivity.this.setAmount(defaultAmount);
                    } else {
                        RecyclerView.ViewHolder holder = ((RecyclerView) StakingGoldStartActivity.this.findViewById(ViewIds.rvNominal)).findViewHolderForAdapterPosition(index);
                        if (holder != null) {
                            View itemView = holder.itemView;
                            if (itemView != null) {
                                card = (MaterialCardView) itemView.findViewById(R.id.cv);
                            }
                        }

                        if (card != null) {
                            card.setChecked(false);
                        }

                        if (card != null) {
                            card.setCardBackgroundColor(StakingGoldStartActivity.this.getResources().getColor(R.color.white));
                        }
                    }
                    index = nextIndex;
                }

                boolean hasPeriod = false;
                if (StakingGoldStartActivity.this.getHashedPeriodId().length() > 0) {
                    hasPeriod = true;
                }

                // The && chain stops before Double.parseDouble when the text is empty or just ".",
                // so those two cases never reach the parse.
                if (hasPeriod && it.length() > 0 && !Intrinsics.areEqual(it, ".") && Double.parseDouble(it) > 0.0) {
                    UtilExtensionsKt.makeInvisible((TextView) StakingGoldStartActivity.this.findViewById(ViewIds.tvTotalGram));
                    UtilExtensionsKt.makeInvisible((TextView) StakingGoldStartActivity.this.findViewById(ViewIds.tvPercentage));
                    UtilExtensionsKt.show2((ProgressBar) StakingGoldStartActivity.this.findViewById(ViewIds.progressBar));
                    StakingGoldStartActivity.this.getStakingGoldStartPresenter().calculate(new GoldStakingCalculate(StakingGoldStartActivity.this.getHashedPeriodId(), false, Double.parseDouble(((EditText) StakingGoldStartActivity.this.findViewById(ViewIds.et_gram)).getText().toString())));
                } else {
                    // Without a period or a positive amount, the total and percentage are reset to
                    // zero and shown, and the spinner is hidden. That "0 Gram" text is what keeps
                    // the next button grey below.
                    TextView textView = StakingGoldStartActivity.this.findViewById(ViewIds.tvTotalGram);
                    if (textView != null) {
                        textView.setText("0 Gram");
                    }

                    textView = (TextView) StakingGoldStartActivity.this.findViewById(ViewIds.tvPercentage);
                    if (textView != null) {
                        textView.setText("(+0.000 % p.a.)");
                    }

                    UtilExtensionsKt.show2((TextView) StakingGoldStartActivity.this.findViewById(ViewIds.tvTotalGram));
                    UtilExtensionsKt.show2((TextView) StakingGoldStartActivity.this.findViewById(ViewIds.tvPercentage));
                    UtilExtensionsKt.hide((ProgressBar) StakingGoldStartActivity.this.findViewById(ViewIds.progressBar));
                }

                // Re-evaluated after the branch above, so it sees either the "0 Gram" reset or the
                // previous total while a calculation is still pending.
                if (((CheckBox) StakingGoldStartActivity.this.findViewById(ViewIds.checkbox)).isChecked() && !Intrinsics.areEqual(((TextView) StakingGoldStartActivity.this.findViewById(ViewIds.tvTotalGram)).getText().toString(), "0 Gram")) {
                    ((Button) StakingGoldStartActivity.this.findViewById(ViewIds.btnNext)).setBackground(StakingGoldStartActivity.this.getResources().getDrawable(R.drawable.bg_button_gold2));
                } else {
                    ((Button) StakingGoldStartActivity.this.findViewById(ViewIds.btnNext)).setBackground(StakingGoldStartActivity.this.getResources().getDrawable(R.drawable.bg_button_disable));
                }

            }

            @Override
            public Object invoke(Object o) {
                this.amountChanged((String) o);
                return Unit.INSTANCE;
            }

            /**
             * An arity of 1 matches invoke(Object), which casts the argument to the String text
             * and returns Unit.
             */
            GramInputWatcher() {
                super(1);
            }
        }
        // The watcher is attached through addDecimalLimitWatcher with a limit argument of 4, and
        // it receives the field's text as a String.
        UtilExtensionsKt.addDecimalLimitWatcher(etGram, 4, new GramInputWatcher());
        ((Button) this.findViewById(ViewIds.btnNext)).setOnClickListener((v) -> {
            onPayButtonClick(this, v);
        });
        this.initPusher();
        // Called last, after attaching the views and listeners, so the presenter's results find
        // everything already wired.
        this.getStakingGoldStartPresenter().loadInitialData();
    }

    /**
     * Shows the REST rate formatted as rupiah and its update time. Pusher events later overwrite
     * the same two views through showPusherRate.
     */
    @Override
    public void showGoldRate(GoldRateResponse data) {
        TextView textView = this.findViewById(ViewIds.tvBuyRate);
        if (textView != null) {
            textView.setText(UtilExtensionsKt.formatRupiah(String.valueOf(data.getBuyingRate())));
        }

        textView = (TextView) this.findViewById(ViewIds.tvLastUpdate);
        if (textView != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("*-Pembaharuan Terakhir ");
            String updatedAt = data.getUpdatedAt();
            String formattedDate;
            if (updatedAt == null) {
                formattedDate = null;
            } else {
                formattedDate = UtilExtensionsKt.formatDateIndonesian(updatedAt, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy, HH:mm");
            }

            builder.append(formattedDate);
            textView.setText(builder.toString());
        }

    }

    /**
     * Stores the suggestions, lays them out in two columns and creates the chip adapter with the
     * currently typed amount. Empty text or a lone "." counts as 0.0, so a leading dot does not
     * break the parse.
     */
    @Override
    public void showNominalSuggestions(List<NominalSuggestionResponse> data) {
        this.nominalSuggestions = data;
        ((RecyclerView) this.findViewById(ViewIds.rvNominal)).setLayoutManager(new GridLayoutManager(this, 2));
        boolean hasText;
        if (((EditText) this.findViewById(ViewIds.et_gram)).getText().toString().length() > 0) {
            hasText = true;
        } else {
            hasText = false;
        }

        double currentAmount = 0.0;
        if (hasText) {
            if (!Intrinsics.areEqual(((EditText) this.findViewById(ViewIds.et_gram)).getText().toString(), ".")) {
                String text = ((EditText) this.findViewById(ViewIds.et_gram)).getText().toString();
                currentAmount = Double.parseDouble(text);
            }
        }

        this.setNominalAdapter(new NominalChipAdapter(this.nominalSuggestions, this, currentAmount));
        // A tap on the card that matches amount clears the field and resets amount to 0.0, so
        // tapping the same card twice toggles it off. Any other card writes its value into the
        // field, and the gram watcher then marks cards and recalculates.
        this.getNominalAdapter().attachClickListener(new NominalChipAdapter.ChipClickListener() {
            @Override
            public void onChipClicked(int index, boolean isChecked, String text) {
                if (Intrinsics.areEqual(StakingGoldStartActivity.this.getAmount(), StakingGoldStartActivity.this.getNominalSuggestions().get(index).getDefaultAmount())) {
                    ((EditText) StakingGoldStartActivity.this.findViewById(ViewIds.et_gram)).setText("");
                    StakingGoldStartActivity.this.setAmount(0.0);
                } else {
                    ((EditText) StakingGoldStartActivity.this.findViewById(ViewIds.et_gram)).requestFocus();
                    // String.valueOf on a double always keeps a decimal point, so 2 becomes "2.0".
                    // That is the form the gram watcher needs for its exact text match.
                    Double defaultAmount = StakingGoldStartActivity.this.getNominalSuggestions().get(index).getDefaultAmount();
                    Intrinsics.checkNotNull(defaultAmount);
                    StakingGoldStartActivity.this.setAmount(defaultAmount);
                    ((EditText) StakingGoldStartActivity.this.findViewById(ViewIds.et_gram)).setText(String.valueOf(StakingGoldStartActivity.this.getAmount()));
                }

            }
        });
        ((RecyclerView) this.findViewById(ViewIds.rvNominal)).setAdapter(this.getNominalAdapter());
    }

    /**
     * Undoes any pending calculation state, dismisses the loading dialog if it is showing, and
     * then lets the general presenter display the error. The presenter is attached to this view
     * first, so its dialogs have a host.
     */
    public void showError(String message, int code, String errorData) {
        UtilExtensionsKt.show2((TextView) this.findViewById(ViewIds.tvTotalGram));
        UtilExtensionsKt.show2((TextView) this.findViewById(ViewIds.tvPercentage));
        UtilExtensionsKt.hide((ProgressBar) this.findViewById(ViewIds.progressBar));
        if (this.progressDialog != null) {
            ProgressDialog dialog = this.progressDialog;
            Intrinsics.checkNotNull(dialog);
            if (dialog.isShowing()) {
                dialog = this.progressDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
            }
        }

        this.getGeneralPresenter().attachView(this);
        GeneralPresenter generalPresenter = this.getGeneralPresenter();
        StringBuilder builder = new StringBuilder();
        // Combines the code and detail into the form "(code) detail". For example, code 500 with
        // detail "timeout" gives "(500) timeout".
        builder.append('(');
        builder.append(code);
        builder.append(") ");
        builder.append(errorData);
        generalPresenter.loadIcons(message, builder.toString());
        // A 401 opens the expired-token dialog, whose close callback only records a tracking
        // event. Any other code opens a plain information dialog with c, d and e as its three
        // dialog callbacks.
        if (code == 401) {
            final class ForceLogoutCallback extends Lambda implements Function0 {
                public final void forceLogout() {
                    StakingGoldStartActivity.this.trackEvent("StackingGoldStartActivity", "Click", "Button Close Force Logout");
                }

                @Override
                public Object invoke() {
                    this.forceLogout();
                    return Unit.INSTANCE;
                }

                ForceLogoutCallback() {
                    super(0);
                }
            }
            this.getGeneralPresenter().showExpiredTokenDialog(this, message, new ForceLogoutCallback());
        } else {
            this.getGeneralPresenter().showInformationDialog(this, message, null, null, 1, c.INSTANCE, d.INSTANCE, e.INSTANCE, false, null, null, null);
        }

    }

    /**
     * Writes the total as "<total> Gram" and the percentage as HTML, then restores the views
     * hidden while loading. The button colour here depends only on the checkbox, because a
     * returned total is assumed to exist.
     */
    @Override
    public void showCalculateResult(GoldStakingCalculateResponse data) {
        TextView textView = this.findViewById(ViewIds.tvTotalGram);
        if (textView != null) {
            StringBuilder builder = new StringBuilder();
            StakingDetail stakingDetail = data.getStakingDetail();
            Object total;
            if (stakingDetail == null) {
                total = null;
            } else {
                total = stakingDetail.getTotal();
            }

            builder.append(total);
            builder.append(" Gram");
            textView.setText(builder.toString());
        }

        textView = (TextView) this.findViewById(ViewIds.tvPercentage);
        if (textView != null) {
            UtilExtensionsKt.setHtmlText(textView, data.getStakingPercentage());
        }

        if (((CheckBox) this.findViewById(ViewIds.checkbox)).isChecked()) {
            Button button = this.findViewById(ViewIds.btnNext);
            Drawable background = this.getResources().getDrawable(R.drawable.bg_button_gold2);
            button.setBackground(background);
        } else {
            Button button = this.findViewById(ViewIds.btnNext);
            Drawable background = this.getResources().getDrawable(R.drawable.bg_button_disable);
            button.setBackground(background);
        }

        UtilExtensionsKt.show2((TextView) this.findViewById(ViewIds.tvTotalGram));
        UtilExtensionsKt.show2((TextView) this.findViewById(ViewIds.tvPercentage));
        UtilExtensionsKt.hide((ProgressBar) this.findViewById(ViewIds.progressBar));
    }

    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final void setNominalAdapter(NominalChipAdapter adapter) {
        this.nominalAdapter = adapter;
    }

    public final void setHashedPeriodId(String hashedPeriodId) {
        this.hashedPeriodId = hashedPeriodId;
    }

    /**
     * When this screen is the only one in its task, the main screen is started first, so going
     * back does not close the app.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (this.isTaskRoot()) {
            this.startActivity(new Intent(this, MainActivity.class));
        }

        this.finish();
    }

    /**
     * The order matters: injection must come before attachView, because the presenter getter
     * throws while the field is null, and setupViews comes last because it calls the presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_staking_gold_start);
        this.getActivityComponent().inject(this);
        this.getStakingGoldStartPresenter().attachView(this);
        this.setupViews();
    }

    /**
     * Every menu item is reported as handled, but only the toolbar up arrow acts: it hides the
     * keyboard and closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            this.finish();
        }

        return true;
    }

    /**
     * Restarts the inherited expiry timer each time the screen returns to the foreground, and
     * records the screen view.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.scheduleExpiredPrompt(this);
        this.trackScreen("Start Panen Emas (StackingGoldStartActivity)");
    }

    /**
     * Passes the stop on to the inherited pause handling. onUserInteraction below resets the same
     * timer on each touch.
     */
    @Override
    public void onStop() {
        super.onStop();
        this.onActivityPaused(this);
    }

    @Override
    public void onUserInteraction() {
        this.rescheduleExpiredPrompt(this);
    }

    /**
     * Disconnects before the superclass teardown, so no rate events arrive for a destroyed screen.
     * The null check covers destruction before setupViews ran.
     */
    @Override
    public void onDestroy() {
        if (this.pusher != null) {
            this.pusher.disconnect();
        }
        super.onDestroy();
    }

    /**
     * Both loading hooks do nothing if the dialog has not been created yet.
     */
    @Override
    public void hideLoading() {
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    @Override
    public void showLoading() {
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.show();
        }

    }

    /**
     * Closes the dialog it receives, ignoring null. The typed invoke does the work, and the Object
     * overload casts its argument to it.
     */
    static final class c extends Lambda implements Function1 {
       public static final c INSTANCE = new c();

       c() {
          super(1);
       }

       public final void invoke(Dialog dialog) {
          if (dialog != null) {
             dialog.dismiss();
          }

       }

       @Override
       public Object invoke(Object o) {
          invoke((Dialog) o);
          return Unit.INSTANCE;
       }
    }

    /**
     * Same behaviour as c: dismisses the given dialog when it is not null.
     */
    static final class d extends Lambda implements Function1 {
       public static final d INSTANCE = new d();

       d() {
          super(1);
       }

       public final void invoke(Dialog dialog) {
          if (dialog != null) {
             dialog.dismiss();
          }

       }

       @Override
       public Object invoke(Object o) {
          invoke((Dialog) o);
          return Unit.INSTANCE;
       }
    }

    /**
     * Accepts the dialog and does nothing with it, so this callback leaves the dialog open.
     */
    static final class e extends Lambda implements Function1 {
       public static final e INSTANCE = new e();

       @Override
       public Object invoke(Object o) {
          invoke((Dialog) o);
          return Unit.INSTANCE;
       }

       e() {
          super(1);
       }

       public final void invoke(Dialog dialog) {
       }
    }
}
