/*
 * Runs the start screen where the user enters an amount in rupiah or in grams, picks a period and
 * an optional percentage, and gets a calculation before going on to DisbursementDetailActivity.
 * Input from the amount field's text watchers, the percentage grid and the period popup goes to
 * StartPresenter.calculateJamimas, and the StartView methods put the results on screen. Shared
 * fields decide how each path behaves: unitType selects rupiah or gram parsing, amount holds the
 * chosen period's hashed id, calculateResponse holds the latest result, and applyingPercentage
 * mutes the watchers. A Pusher channel opened in setupViews and closed in onDestroy streams the
 * live gold rate. onCreate must inject and attach the presenter before setupViews runs.
 */
package com.lanraren.apps.ui.activity_jamimas_start;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bugsnag.android.Bugsnag;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.lanraren.apps.R;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.PusherModel;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.authentication.UserCard;
import com.lanraren.apps.data.model.gold.GoldRateResponse;
import com.lanraren.apps.data.model.icons.DataItem;
import com.lanraren.apps.data.model.icons.IconsResponse;
import com.lanraren.apps.data.model.jamimas.JamimasCalculate;
import com.lanraren.apps.data.model.jamimas.JamimasCalculatePercentageResponse;
import com.lanraren.apps.data.model.jamimas.JamimasCalculateResponse;
import com.lanraren.apps.data.model.jamimas.JamimasPeriodResponse;
import com.lanraren.apps.data.model.jamimas.PercentageButton;
import com.lanraren.apps.data.model.wallet.BuyPrice;
import com.lanraren.apps.data.model.wallet.SellPrice;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_disbursement_detail.DisbursementDetailActivity;
import com.lanraren.apps.ui.main.MainActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class JamimasStartActivity extends DialogActivity implements StartView {

    /**
     * Injected in onCreate. showError attaches it to this activity before it shows any of its
     * dialogs.
     */
    public GeneralPresenter mGeneralPresenter;
    /**
     * Injected in onCreate before setupViews runs. Every watcher, click handler and refresh calls
     * it, so nothing that calculates may run before injection.
     */
    public StartPresenter mJamimasStartPresenter;

    /**
     * Created in setupViews and not cancelable, so it stays on screen until hideLoading or
     * showError dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Built in setupPercentageList over percentageButtons. It is null before that, which is why
     * callers check it.
     */
    private PercentageAdapter adapter;

    /**
     * Holds the hashed id of the period picked in showPeriods, not a money value. Null or empty
     * means no period is chosen, and every calculation and submit is skipped until one is set.
     */
    private String amount;

    /**
     * Index of the last clicked percentage button. clearPercentageSelection leaves it set, so a
     * later click only deselects a button that is already cleared.
     */
    private Integer selectedIndex;

    /**
     * Latest calculation result. It becomes null when the field is emptied or falls below the
     * threshold, and the submit click needs it to be non-null.
     */
    private JamimasCalculateResponse calculateResponse;

    /**
     * True while showPercentage writes its value into the amount field, so the watchers leave the
     * selection and the calculation to showPercentage.
     */
    private boolean applyingPercentage;

    /**
     * Created in subscribeGoldRate and disconnected in onDestroy.
     */
    private Pusher pusher;

    /**
     * The four fixed entries are filled in setupViews. The adapter shares this same list, so
     * changing selections here and notifying the adapter redraws the grid.
     */
    private List<PercentageButton> percentageButtons = new ArrayList<>();

    /**
     * Either "rupiah" or "gram". It decides whether the field is read as a whole number with dot
     * separators or as a decimal gram value, and which value of a response is used.
     */
    private String unitType = "rupiah";

    /**
     * Sends presenter messages through the same flow as showError. The Integer status code is
     * unboxed into showError's int parameter.
     */
    @Override
    public void showMessage(String message, Integer statusCode, String statusMessage) {
        showError(message, statusCode, statusMessage);
    }

    /**
     * Fills the amount field with the value returned for the chosen percentage and, once a period
     * is chosen, asks for a calculation. The text is written while applyingPercentage is set, so
     * the watchers neither clear the selection nor start a second calculation. Rupiah mode uses
     * the currency value, and gram mode uses the unit value with four decimals.
     */
    @Override
    public void showPercentage(JamimasCalculatePercentageResponse data) {
        JamimasCalculate jamimasCalculate;

        if("rupiah".equals(unitType)) {
            applyingPercentage = true;
            ((EditText) findViewById(R.id.et_amount)).setText(UtilExtensionsKt.formatCurrencyValue(String.valueOf(data.getCurrencyValue())));
            applyingPercentage = false;
            // With no period there is nothing to calculate, so the spinner shown by the percentage
            // click is hidden here.
            if(getAmount() == null || getAmount().length() == 0) {
                UtilExtensionsKt.hide(((ProgressBar)findViewById(R.id.pb_loading_amount)));
            }else {
                // Sends the rupiah value, zero grams, the period id and an empty fourth field. The
                // gram branch below sends zero currency instead.
                jamimasCalculate = new JamimasCalculate(data.getCurrencyValue(), 0.0, getAmount(), "");
                getPresenter().calculateJamimas(jamimasCalculate);
            }

        }else {
            applyingPercentage = true;
            ((EditText) findViewById(R.id.et_amount)).setText(UtilExtensionsKt.formatFourDecimals(String.valueOf(data.getUnitValue())));
            applyingPercentage = false;
            if(getAmount() == null || getAmount().length() == 0) {
                UtilExtensionsKt.hide(((ProgressBar)findViewById(R.id.pb_loading_amount)));
            }else {
                jamimasCalculate = new JamimasCalculate(0, data.getUnitValue(), getAmount(), "");
                getPresenter().calculateJamimas(jamimasCalculate);
            }
        }
    }

    public final JamimasCalculateResponse getCalculateResponse() {
        return calculateResponse;
    }

    public final String getUnitType() {
        return unitType;
    }


    public final List<PercentageButton> getPercentageButtons() {
        return percentageButtons;
    }

    public final GeneralPresenter getGeneralPresenter() {
        return this.mGeneralPresenter;
    }

    public final StartPresenter getPresenter() {
        return this.mJamimasStartPresenter;
    }

    public final PercentageAdapter getAdapter() {
        return this.adapter;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final Integer getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Wires the toolbar, the amount watcher, the unit switch, the submit button and the percentage
     * grid, then starts the gold rate feed and the first data load. It looks up views, so it must
     * run after setContentView.
     */
    public final void setupViews() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);


        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        // The title is hidden because tv_title below shows the screen name.
        supportActionBar.setDisplayShowTitleEnabled(false);
        ActionBar homeUpActionBar = getSupportActionBar();
        homeUpActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar showHomeActionBar = getSupportActionBar();
        showHomeActionBar.setDisplayShowHomeEnabled(true);

        // Reports the start of this screen to the tracking presenters with product_name set to
        // jaminan_emas.
        getGeneralPresenter().trackAdjustEvent("lummz5", CollectionsKt.arrayListOf(new Pair[]{new Pair<>("product_name", "jaminan_emas")}), this);
        getGeneralPresenter().logMoEngageEvent("Mulai Jaminan Emas", CollectionsKt.arrayListOf(new Pair[]{new Pair<>("product_name", "jaminan_emas")}), this);

        TextView textView = findViewById(R.id.tv_title);
        textView.setText("Jamimas");

        // Holds the watcher currently attached to the amount field so it can be swapped on unit change
        Ref.ObjectRef<TextWatcher> textWatcher = new Ref.ObjectRef<>();

        EditText editText = findViewById(R.id.et_amount);
        // Rupiah is the default unit, so the first watcher attached is the thousand-separator one,
        // which matches the starting value of unitType.
        textWatcher.element = editText == null ? null : UtilExtensionsKt.addThousandSeparatorWatcher(editText, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                if (JamimasStartActivity.this.applyingPercentage) {
                    return Unit.INSTANCE;
                }
                // Any typed edit makes a chosen percentage stale, so the grid is cleared before
                // the new value is considered.
                JamimasStartActivity.this.clearPercentageSelection();
                // Calculates only when a period is chosen and the text is longer than four
                // characters. Dots are stripped before parsing, so "1.500.000" becomes 1500000,
                // while "999" is too short and only clears calculateResponse.
                if (!TextUtils.isEmpty(JamimasStartActivity.this.getAmount()) && it.length() > 0 && it.length() > 4) {
                    String amount = it.replace(".", "");
                    String amountx = JamimasStartActivity.this.getAmount();
                    JamimasCalculate calculate = new JamimasCalculate(Long.parseLong(amount), 0.0, amountx, "");
                    // The spinner stays until showCalculateResult or showError hides it.
                    UtilExtensionsKt.show(((ProgressBar) findViewById(R.id.pb_loading_amount)));
                    JamimasStartActivity.this.getPresenter().calculateJamimas(calculate);
                } else {
                    JamimasStartActivity.this.calculateResponse = null;
                }
                return Unit.INSTANCE;
            }
        });

        // Unchecked selects gram and checked selects rupiah.
        Switch unitSwitch = findViewById(R.id.in_unit_type);
        if (unitSwitch != null) {
            unitSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                EditText amountText = findViewById(R.id.et_amount);
                if (amountText != null) {
                    // The field is emptied while the old watcher is still attached, so that
                    // watcher sees empty text and clears calculateResponse before it is removed.
                    amountText.setText("");
                }
                EditText amountField = findViewById(R.id.et_amount);
                if (amountField != null) {
                    // Removing the previous watcher keeps two formatters from acting on the same
                    // field once the new one is added.
                    amountField.removeTextChangedListener(textWatcher.element);
                }

                JamimasStartActivity.this.clearPercentageSelection();
                // Hiding the card and restyling the button show that no calculation matches the
                // now empty field.
                UtilExtensionsKt.hide((MaterialCardView) findViewById(R.id.card_calculate));
                updateSubmitButton();

                if (!isChecked) {
                    JamimasStartActivity.this.setUnitType("gram");
                    //unit
                    TextView rupiahLabel = findViewById(R.id.text_rupiah);
                    if (rupiahLabel != null) {
                        rupiahLabel.setTextColor(JamimasStartActivity.this.getResources().getColor(R.color.white));
                    }
                    TextView unitLabel = findViewById(R.id.text_unit);
                    if (unitLabel != null) {
                        unitLabel.setTextColor(JamimasStartActivity.this.getResources().getColor(R.color.colorText2));
                    }
                    TextView minimumDepositText = findViewById(R.id.tv_minimum_deposit);
                    if (minimumDepositText != null) {
                        UtilExtensionsKt.hide(minimumDepositText);
                    }
                    TextView minimumGramText = findViewById(R.id.tv_minimum_deposit_gram);
                    if (minimumGramText != null) {
                        UtilExtensionsKt.show(minimumGramText);
                    }
                    ImageView imageView = findViewById(R.id.iv_amount);
                    UtilExtensionsKt.loadImage(imageView, R.drawable.ic_unit);
                    ((EditText) findViewById(R.id.et_amount)).setHint("Masukkan Nilai Gramasi");
                    EditText amountInput = findViewById(R.id.et_amount);
                    // Gram input is decimal, so the decimal-limit watcher is attached with 4
                    // passed in. Its reference is kept so the next switch can remove it.
                    textWatcher.element = amountInput != null ? UtilExtensionsKt.addDecimalLimitWatcher(amountInput, 4, new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String input) {
                            if (JamimasStartActivity.this.applyingPercentage) {
                                return Unit.INSTANCE;
                            }
                            JamimasStartActivity.this.clearPercentageSelection();
                            // A lone "." is skipped because Double.parseDouble would reject it.
                            // Zero also clears the result and hides the spinner.
                            if (!TextUtils.isEmpty(JamimasStartActivity.this.getAmount()) && input.length() > 0 && !".".equals(input) && Double.parseDouble(input) > 0.0) {
                                // For "2.5" this sends zero currency, 2.5 grams and the period id.
                                JamimasCalculate calculate = new JamimasCalculate(0, Double.parseDouble(input), JamimasStartActivity.this.getAmount(), "");
                                UtilExtensionsKt.show(((ProgressBar) findViewById(R.id.pb_loading_amount)));
                                JamimasStartActivity.this.getPresenter().calculateJamimas(calculate);
                            }else {
                                JamimasStartActivity.this.calculateResponse = null;
                                UtilExtensionsKt.hide(((ProgressBar)findViewById(R.id.pb_loading_amount)));
                            }
                            return Unit.INSTANCE;
                        }
                    }) : null;
                    // Returns early so the rupiah setup below does not run.
                    return;
                }
                //rupiah
                JamimasStartActivity.this.setUnitType("rupiah");

                TextView rupiahLabel = findViewById(R.id.text_rupiah);
                if (rupiahLabel != null) {
                    rupiahLabel.setTextColor(JamimasStartActivity.this.getResources().getColor(R.color.colorText2));
                }
                TextView unitLabel = findViewById(R.id.text_unit);
                if (unitLabel != null) {
                    unitLabel.setTextColor(JamimasStartActivity.this.getResources().getColor(R.color.white));
                }
                TextView minimumGramText = findViewById(R.id.tv_minimum_deposit_gram);
                if (minimumGramText != null) {
                    UtilExtensionsKt.hide(minimumGramText);
                }
                TextView minimumDepositText = findViewById(R.id.tv_minimum_deposit);
                if (minimumDepositText != null) {
                    UtilExtensionsKt.show(minimumDepositText);
                }
                ImageView imageView = findViewById(R.id.iv_amount);
                UtilExtensionsKt.loadImage(imageView, R.drawable.ic_arrow_circle_purple);
                ((EditText) findViewById(R.id.et_amount)).setHint("Masukkan Nilai Rupiah");

                EditText amountInput = findViewById(R.id.et_amount);
                // Attaches a new rupiah watcher that follows the same rules as the first one.
                textWatcher.element = amountInput != null ? UtilExtensionsKt.addThousandSeparatorWatcher(amountInput, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String input) {
                        if (JamimasStartActivity.this.applyingPercentage) {
                            return Unit.INSTANCE;
                        }
                        JamimasStartActivity.this.clearPercentageSelection();
                        if (!TextUtils.isEmpty(JamimasStartActivity.this.getAmount()) && input.length() > 0 && input.length() > 4) {
                            String amount = input.replace(".", "");
                            String amountx = JamimasStartActivity.this.getAmount();
                            JamimasCalculate calculate = new JamimasCalculate(Long.parseLong(amount), 0.0, amountx, "");
                            UtilExtensionsKt.show(((ProgressBar) findViewById(R.id.pb_loading_amount)));
                            JamimasStartActivity.this.getPresenter().calculateJamimas(calculate);
                        } else {
                            JamimasStartActivity.this.calculateResponse = null;
                        }
                        return Unit.INSTANCE;
                    }
                }) : null;
            });
        }

        ((Button) findViewById(R.id.btn_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CharSequence amountText = ((EditText) findViewById(R.id.et_amount)).getText();
                // Leaves the screen only when a period is chosen, the field has text and a
                // calculation result exists. updateSubmitButton only changes the button's look, so
                // this check is what actually blocks the click.
                if(!TextUtils.isEmpty(JamimasStartActivity.this.getAmount()) && amountText != null && amountText.length() != 0 && getCalculateResponse() != null) {
                    Intent i = new Intent(JamimasStartActivity.this, DisbursementDetailActivity.class);
                    Gson gson = new Gson();

                    // Sends the calculated value for the active unit and zero for the other. In
                    // gram mode, for example, it sends zero currency and the response's unit value
                    // rather than the raw field text.
                    int amountInt = 0;
                    if (!"gram".equals(JamimasStartActivity.this.getUnitType())) {
                        JamimasCalculateResponse response = JamimasStartActivity.this.getCalculateResponse();
                        Integer currencyValue = response == null ? null : response.getCurrencyValue();
                        amountInt = currencyValue;
                    }

                    double goldAmount;
                    if ("gram".equals(JamimasStartActivity.this.getUnitType())) {
                        JamimasCalculateResponse response = JamimasStartActivity.this.getCalculateResponse();
                        Double unitValue = response == null ? null : response.getUnitValue();
                        goldAmount = unitValue;
                    } else {
                        goldAmount = 0.0;
                    }

                    String s = JamimasStartActivity.this.getAmount();

                    JamimasCalculate calculate = new JamimasCalculate(amountInt, goldAmount, s, "");
                    // The request is sent as JSON under the calculateJamimas extra.
                    JamimasStartActivity.this.startActivity(i.putExtra("calculateJamimas", gson.toJson(calculate)));

                }
            }
        });

        // The list is cleared first, so running setupViews again does not duplicate the four
        // buttons.
        if(percentageButtons != null) {
            percentageButtons.clear();
        }
        if(percentageButtons != null) {
            percentageButtons.add(new PercentageButton("25%", 25, false));
        }
        if(percentageButtons != null) {
            percentageButtons.add(new PercentageButton("50%", 50, false));
        }
        if(percentageButtons != null) {
            percentageButtons.add(new PercentageButton("75%", 75, false));
        }
        if(percentageButtons != null) {
            percentageButtons.add(new PercentageButton("100%", 100, false));
        }


        subscribeGoldRate();
        // The four buttons already exist when the adapter is created over this list.
        setupPercentageList();

        ((SwipeRefreshLayout) findViewById(R.id.swipeRefresh)).setOnRefreshListener(() -> getPresenter().loadStartData());

        // Loads the start data the first time. The swipe-to-refresh listener above repeats this
        // call, and hideLoading stops its indicator.
        getPresenter().loadStartData();

    }

    /**
     * Stores the result, which lets the submit click go ahead, and shows the summary card with the
     * rupiah and gram values, the monthly installment and its day. It then restyles the button to
     * match the current field.
     */
    @Override
    public void showCalculateResult(JamimasCalculateResponse data) {
        UtilExtensionsKt.hide(((ProgressBar)findViewById(R.id.pb_loading_amount)));

        this.calculateResponse = data;

        ((TextView) findViewById(R.id.tv_amount)).setText(UtilExtensionsKt.formatRupiah(String.valueOf(data.getCurrencyValue())) + " - " + UtilExtensionsKt.formatFourDecimals(String.valueOf(data.getUnitValue())) + " Gram");

        ((TextView) findViewById(R.id.tv_period)).setText(String.valueOf(UtilExtensionsKt.formatRupiah(String.valueOf(data.getMonthlyInstallment()))));
        ((TextView) findViewById(R.id.tv_due_date)).setText(" / " + data.getMonthlyInstallmentDay());

        UtilExtensionsKt.show((MaterialCardView) findViewById(R.id.card_calculate));

        updateSubmitButton();
    }

    /**
     * Shows the selling rate in rupiah and converts updatedAt from "yyyy-MM-dd HH:mm:ss" to "dd
     * MMM yyyy, HH:mm". A null timestamp blanks the text.
     */
    @Override
    public void showGoldRate(GoldRateResponse data) {
        TextView textView = findViewById(R.id.tv_gold_rate_value);
        if(textView != null) {
            textView.setText(UtilExtensionsKt.formatRupiah(String.valueOf(data.getSellingRate())));
        }
        TextView updatedAtText = findViewById(R.id.tv_updated_at);
        if(updatedAtText != null) {
            String updatedAt = data.getUpdatedAt();
            updatedAtText.setText(updatedAt == null ? null : UtilExtensionsKt.formatDateIndonesian(updatedAt, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy, HH:mm"));
        }
    }

    /**
     * Stops both loading indicators first so that no spinner outlasts the error, then attaches the
     * general presenter to this activity before its dialog calls.
     */
    public void showError(String message, int code, String statusMessage) {

        UtilExtensionsKt.hide(((ProgressBar)findViewById(R.id.pb_loading_amount)));

        if (this.progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        getGeneralPresenter().attachView(this);
        // Builds the status line as "(code) statusMessage", so code 404 with "Not Found" gives
        // "(404) Not Found".
        getGeneralPresenter().loadIcons(message,"("+code+") "+statusMessage);
        // A 401 shows the expired-token dialog, and its close action is only tracked. Every other
        // code shows an information dialog wired to this package's dismiss and no-op actions.
        if (code == 401) {
            getGeneralPresenter().showExpiredTokenDialog(this,message, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    JamimasStartActivity.this.trackEvent("JamimasStartActivity","Click","Button Close Force Logout");
                    return Unit.INSTANCE;
                }

            });
        }else{
            getGeneralPresenter().showInformationDialog(this, message, null, null, 1, DismissDialogAction.INSTANCE, DismissDialogOnCancelAction.INSTANCE, NoOpDialogAction.INSTANCE, false, null, null, null);
        }
    }

    @Override
    public void showProfile(Profile profile) {
        // Saves the profile in preferences and shows the gold balance with four decimals followed
        // by " Gram".
        AppPreferences.setProfile(profile);
        ((TextView) findViewById(R.id.tv_your_balance)).setText(UtilExtensionsKt.formatFourDecimals(String.valueOf(profile == null ? null : profile.getGoldBalance())
        ) + " Gram");
    }

    /**
     * Deselects every percentage button if any is selected, and always redraws the grid.
     * selectedIndex keeps its value.
     */
    public final void clearPercentageSelection() {
        List<PercentageButton> list = this.percentageButtons;
        boolean anySelected = false;
        for (PercentageButton button : list) {
            if (button.isSelected()) {
                anySelected = true;
                break;
            }
        }
        if (anySelected) {
            List<PercentageButton> buttons = this.percentageButtons;
            for (PercentageButton element : buttons) {
                element.setSelected(false);
            }
        }
        PercentageAdapter percentageAdapter = this.adapter;
        if (percentageAdapter != null) {
            percentageAdapter.notifyDataSetChanged();
        }
    }

    public final void setUnitType(String str) {
        this.unitType = str;
    }

    /**
     * Lays the four buttons out in one row of a four-column grid and handles their clicks.
     */
    public final void setupPercentageList() {
        ((RecyclerView) findViewById(R.id.rc_percentage)).setLayoutManager(new GridLayoutManager(this, 4));
        List<PercentageButton> list = this.percentageButtons;
        this.adapter = new PercentageAdapter(list, this);

        PercentageAdapter percentageAdapter = this.adapter;
        if (percentageAdapter != null) {
            percentageAdapter.setListener(new PercentageAdapter.PercentageClickListener() {
                @Override
                public void onPercentageClick(PercentageAdapter percentageButtonAdapter, List<PercentageButton> percentageButtonList, int position) {
                    // Removes focus from the amount field before its text may be replaced.
                    JamimasStartActivity.this.findViewById(R.id.et_amount).clearFocus();
                    JamimasStartActivity.this.getPercentageButtons().get(position).setSelected(!JamimasStartActivity.this.getPercentageButtons().get(position).isSelected());
                    // Keeps at most one button selected. Choosing 75% after 50% stores index 2 and
                    // deselects index 1, while clicking the same button twice just toggles it off.
                    if (JamimasStartActivity.this.getSelectedIndex() != null) {
                        Integer selectedIndex = JamimasStartActivity.this.getSelectedIndex();
                        if (selectedIndex == null || position != selectedIndex.intValue()) {
                            List<PercentageButton> buttons = JamimasStartActivity.this.getPercentageButtons();
                            Integer previousIndex = JamimasStartActivity.this.getSelectedIndex();
                            buttons.get(previousIndex.intValue()).setSelected(false);
                        }
                    }
                    JamimasStartActivity.this.setSelectedIndex(Integer.valueOf(position));
                    // A newly selected button asks the presenter for the value at its percentage,
                    // such as 50, and the spinner is shown while that request runs.
                    if (JamimasStartActivity.this.getPercentageButtons().get(position).isSelected()) {
                        UtilExtensionsKt.show(((ProgressBar) JamimasStartActivity.this.findViewById(R.id.pb_loading_amount)));
                        StartPresenter presenter = JamimasStartActivity.this.getPresenter();
                        List<PercentageButton> buttons = JamimasStartActivity.this.getPercentageButtons();
                        Integer value = buttons.get(position).getValue();
                        presenter.loadPercentage(value);

                    } else {
                        ((EditText) JamimasStartActivity.this.findViewById(R.id.et_amount)).setText("");
                        // Deselecting empties the field and hides the result card.
                        UtilExtensionsKt.hide((MaterialCardView) JamimasStartActivity.this.findViewById(R.id.card_calculate));
                    }
                    RecyclerView.Adapter adapter = JamimasStartActivity.this.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }

        ((RecyclerView) findViewById(R.id.rc_percentage)).setAdapter(this.adapter);
    }

    public final void setAmount(String str) {
        this.amount = str;
    }

    public final void setSelectedIndex(Integer num) {
        this.selectedIndex = num;
    }

    /**
     * Builds a popup menu of period texts and wires both the arrow icon and the label to open it.
     * Each call creates a new popup and replaces the click listeners, so a refresh rebuilds the
     * choices.
     */
    @Override
    public void showPeriods(List<JamimasPeriodResponse> list) {
        PopupMenu popupMenu = new PopupMenu(this, (TextView) findViewById(R.id.tv_choose_period));
        if (list != null && !list.isEmpty()) {
            for (JamimasPeriodResponse response : list) {
                popupMenu.getMenu().add(response == null ? null : response.getPeriodText());
            }
        }

        popupMenu.setOnMenuItemClickListener(item -> {
            JamimasPeriodResponse selected = null;
            if (list != null) {
                for (JamimasPeriodResponse response : list) {
                    // Matches menu items back to periods by title, so when two periods share a
                    // text the first one wins.
                    if (Objects.equals(response == null ? null : response.getPeriodText(), item.getTitle())) {
                        selected = response;
                        break;
                    }
                }
            }
            String hashedId = selected == null ? null : selected.getHashedId();
            ((TextView) findViewById(R.id.tv_choose_period)).setText(selected != null ? selected.getPeriodText() : null);
            // The hashed id becomes the stored period. A missing id stores "", so later checks
            // treat it as no period.
            setAmount(TextUtils.isEmpty(hashedId) ? "" : hashedId);

            // Recalculate with the newly selected period if an amount is already entered
            if ("rupiah".equals(getUnitType())) {
                if (!TextUtils.isEmpty(getAmount())) {
                    CharSequence text = ((EditText) findViewById(R.id.et_amount)).getText();
                    if (text != null && text.length() != 0
                            && ((EditText) findViewById(R.id.et_amount)).getText().length() > 4) {
                        // Recalculates with the new period using the same rules as the watchers:
                        // rupiah text must be longer than four characters and have its dots
                        // stripped, and gram text must parse to a positive number.
                        long amountInt = Long.parseLong(((EditText) findViewById(R.id.et_amount)).getText().toString().replace(".", ""));
                        JamimasCalculate calculate = new JamimasCalculate(amountInt, 0.0, getAmount(), "");
                        UtilExtensionsKt.show(((ProgressBar) findViewById(R.id.pb_loading_amount)));
                        getPresenter().calculateJamimas(calculate);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(getAmount())) {
                    CharSequence text = ((EditText) findViewById(R.id.et_amount)).getText();
                    if (text != null && text.length() != 0 && !".".contentEquals(text)
                            && Double.parseDouble(((EditText) findViewById(R.id.et_amount)).getText().toString()) > 0.0) {
                        double goldAmount = Double.parseDouble(((EditText) findViewById(R.id.et_amount)).getText().toString());
                        JamimasCalculate calculate = new JamimasCalculate(0, goldAmount, getAmount(), "");
                        UtilExtensionsKt.show(((ProgressBar) findViewById(R.id.pb_loading_amount)));
                        getPresenter().calculateJamimas(calculate);
                    }
                }
            }
            // Returning true marks the menu click as handled.
            return true;
        });
        // The arrow is flipped with scaleY -1 while the popup is open and set back to 1 when it is
        // dismissed.
        popupMenu.setOnDismissListener(menu -> ((ImageView) findViewById(R.id.iv_choose_period)).setScaleY(1.0F));
        ((ImageView) findViewById(R.id.iv_choose_period)).setOnClickListener(view -> {
            ((ImageView) findViewById(R.id.iv_choose_period)).setScaleY(-1.0F);
            popupMenu.show();
        });
        ((TextView) findViewById(R.id.tv_choose_period)).setOnClickListener(view -> {
            ((ImageView) findViewById(R.id.iv_choose_period)).setScaleY(-1.0F);
            popupMenu.show();
        });
    }

    /**
     * Only swaps the button background between the disabled and gold looks, using the same
     * thresholds as the watchers. The submit click still does its own checks.
     */
    private final void updateSubmitButton() {
        if("rupiah".equals(unitType)) {
            if(getAmount() == null || getAmount().length() == 0 || ((EditText) findViewById(R.id.et_amount)).getText() == null || ((EditText) findViewById(R.id.et_amount)).getText().length() == 0 || ((EditText) findViewById(R.id.et_amount)).getText().length() <= 4) {
                ((Button) findViewById(R.id.btn_submit)).setBackground(getResources().getDrawable(R.drawable.bg_button_disable));
            }else {
                ((Button) findViewById(R.id.btn_submit)).setBackground(getResources().getDrawable(R.drawable.bg_button_gold2));
            }
        }else {
            // In gram mode the field must parse to a value above zero for the gold look.
            if(getAmount() == null || getAmount().length() == 0 || ((EditText) findViewById(R.id.et_amount)).getText() == null || ((EditText) findViewById(R.id.et_amount)).getText().length() == 0 || Double.parseDouble(((EditText) findViewById(R.id.et_amount)).getText().toString()) <= 0) {
                ((Button) findViewById(R.id.btn_submit)).setBackground(getResources().getDrawable(R.drawable.bg_button_disable));
            }else {
                ((Button) findViewById(R.id.btn_submit)).setBackground(getResources().getDrawable(R.drawable.bg_button_gold2));
            }
        }
    }

    /**
     * Listens for live gold rate events. The event is bound before connect is called, so events
     * that arrive after connecting already have a handler.
     */
    private final void subscribeGoldRate() {

        PusherOptions options = new PusherOptions();
        options.setCluster("ap1");
        pusher = new Pusher("YOUR_PUSHER_APP_KEY", options);
        // This callback runs off the main thread, so preferences are written here and views are
        // changed only inside runOnUiThread.
        pusher.subscribe("gold-rate").bind("gold-rate-event", (channel, event, data) -> {

            PusherModel datax = new Gson().fromJson(data, PusherModel.class);

            ArrayList<BuyPrice> buyPrices = new ArrayList<>();

            BuyPrice buyPrice = new BuyPrice();

            String buyingRate = datax.getBuyingRate();
            // Dots are removed before storing, so a rate of "1.000.000" is saved as "1000000".
            buyPrice.setBuyingRate(buyingRate.replace(".", ""));
            buyPrice.setDate(datax.getCreatedAt());
            buyPrices.add(buyPrice);
            AppPreferences appPreferences = AppPreferences.INSTANCE;
            // Each event replaces the stored buy and sell lists with a single entry dated by the
            // event's createdAt.
            appPreferences.setBuyPrices(buyPrices);

            ArrayList<SellPrice> sellPrices = new ArrayList<>();

            SellPrice sellingPrices = new SellPrice();

            String sellingRate = datax.getSellingRate();
            sellingPrices.setSellingRate(sellingRate.replace(".", ""));

            sellingPrices.setDate(datax.getCreatedAt());
            sellPrices.add(sellingPrices);
            try {
                appPreferences.setSellPrices(sellPrices);
            } catch (Exception e) {
                // A failure while saving sell prices is reported to Bugsnag and does not stop the
                // screen update.
                Bugsnag.notify(e);
            }

            runOnUiThread(() -> {
                TextView textView = findViewById(R.id.tv_gold_rate_value);
                if(textView != null) {
                    // Shows the raw rate with its dots and an "Rp " prefix, unlike showGoldRate,
                    // which formats the value.
                    textView.setText("Rp " + datax.getSellingRate());
                }
                TextView updatedAtText = findViewById(R.id.tv_updated_at);
                if(updatedAtText != null) {
                    String createdAt = datax.getCreatedAt();
                    updatedAtText.setText(createdAt == null ? null : UtilExtensionsKt.formatDateIndonesian(createdAt, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy, HH:mm"));
                }
            });
        });
        pusher.connect();
    }

    /**
     * When this is the only activity in the task, MainActivity is opened so that going back does
     * not leave the app empty. Either way, finish closes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(isTaskRoot()){
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void hideLoading() {

        // Ends the swipe-to-refresh indicator as well as the progress dialog.
        if(((SwipeRefreshLayout) findViewById(R.id.swipeRefresh)) != null) {
            ((SwipeRefreshLayout) findViewById(R.id.swipeRefresh)).setRefreshing(false);
        }

        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            ProgressDialog progressDialog = this.progressDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void showLoading() {

        // Shows the dialog only if it is not already showing, so repeated calls add nothing.
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            ProgressDialog progressDialog = this.progressDialog;
            if (progressDialog != null) {
                progressDialog.show();
            }
        }
    }

    /**
     * Order matters here: the layout must exist before setupViews looks up views, and injection
     * and attachView must come first because setupViews calls both presenters and starts
     * loadStartData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jamimas_start);
        getActivityComponent().inject(this);
        getPresenter().attachView(this);
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow hides the keyboard and closes the screen. True is returned for
        // every item.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
        }
        return true;
    }

    /**
     * On every resume it restarts the expiry prompt, tracks the screen, checks whether the feature
     * is available and whether the user is verified, and logs a Firebase event.
     */
    @Override
    public void onResume() {
        super.onResume();

        scheduleExpiredPrompt(this);
        trackScreen("Start Jaminan Emas (JamimasStartActivity)");

        GeneralPresenter g = getGeneralPresenter();

        List<IconsResponse> iconsResponses = AppPreferences.getIconsResponses();
        DataItem dataItem = null;

        if (iconsResponses != null) {
            IconsResponse data = null;

            // Takes the first icon section whose id is 4 or 3. If there is none, a
            // NoSuchElementException is thrown.
            for (IconsResponse iconIon : iconsResponses) {
                Integer sectionId = iconIon.getSectionId();
                if (sectionId != null && sectionId == 4 || (sectionId = iconIon.getSectionId()) != null && sectionId == 3) {
                    data = iconIon;
                    break;
                }
            }
            if (data == null) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            List<DataItem> dataItems = data.getData();
            if (dataItems != null) {
                // Within that section the item with feature code "36" is required, and a
                // NoSuchElementException is thrown if it is missing. With no cached icons,
                // dataItem stays null.
                for (DataItem dataItemx : dataItems) {
                    if (Objects.equals(dataItemx == null ? null : dataItemx.getFeatureCode(), "36")) {
                        dataItem = dataItemx;
                        break;
                    }
                }
                if (dataItem == null) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
            }
        }

        // The verification check below runs only when checkItemStatus returns true. The dialog's
        // first action goes back, while cancel and close do nothing.
        if(g.checkItemStatus(this, dataItem, new Function1<Dialog, Unit>() {
            @Override
            public Unit invoke(Dialog dialog) {
                JamimasStartActivity.this.onBackPressed();
                return Unit.INSTANCE;
            }
        }, IgnoreFeatureDisabledDialogCancel.INSTANCE, IgnoreFeatureDisabledDialogClose.INSTANCE)) {

            Profile profile = AppPreferences.getProfile();
            UserCard userCard;
            // Verified means both the KTP status and the selfie status equal 1. Anything else,
            // including a missing profile or card, calls openVerifyPhotosIfNeeded.
            final boolean ktpVerified = profile != null && (userCard = profile.getUserCard()) != null && userCard.getKtpStatus() == 1;
            boolean verified = false;
            if (ktpVerified) {
                final Profile currentProfile = AppPreferences.getProfile();
                if(currentProfile != null) {
                    UserCard currentCard = currentProfile.getUserCard();
                    if (currentCard != null && currentCard.getSelfieStatus() == 1) {
                        verified = true;
                    }
                }
            }

            if (!verified) {
                getGeneralPresenter().openVerifyPhotosIfNeeded(this);
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("product_name", "jaminan_emas");
        getGeneralPresenter().logFirebaseEvent(this,"Mulai_Jamimas",bundle);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports the pause so the expiry prompt tracking knows the screen has left the
        // foreground.
        onActivityPaused(this);
    }

    @Override
    public void onDestroy() {
        // Disconnecting here stops gold rate events from reaching a destroyed screen.
        if (pusher != null) {
            pusher.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onUserInteraction() {
        // Each user touch or key press reschedules the expiry prompt.
        rescheduleExpiredPrompt(this);
    }
}
