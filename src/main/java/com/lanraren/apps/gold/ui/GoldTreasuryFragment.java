/*
 * Shows current gold buy and sell prices and a price-history line chart. Range buttons, a year
 * picker and start and end date pickers choose which history the injected gold presenter loads.
 * The presenter answers through showGoldRate for current prices and showGoldPushers for history,
 * which stores the list in goldData, rebuilds dateLabels and redraws the chart with min, max and
 * latest-point highlights. While resumed, a Pusher subscription delivers live rates that update
 * the price texts, save them to AppPreferences and, when today's range is shown, replace the
 * chart's last point. The active range button is not kept in a field: it is read back from
 * whichever button has white text, so setRangeButtonStyles must run before any code that checks
 * the selection.
 */
package com.lanraren.apps.gold.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.Channel;
import com.lanraren.apps.R;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.GoldPusher;
import com.lanraren.apps.data.model.PusherModel;
import com.lanraren.apps.data.model.gold.GoldRateResponse;
import com.lanraren.apps.data.model.icons.DataItem;
import com.lanraren.apps.data.model.icons.IconsResponse;
import com.lanraren.apps.data.model.wallet.BuyPrice;
import com.lanraren.apps.data.model.wallet.SellPrice;
import com.lanraren.apps.base.BaseFragment;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.cryptolist.MenuSectionAdapter;
import com.lanraren.apps.cryptolist.PurchasePresenter;
import com.lanraren.apps.util.chart.ChartStyler;
import com.lanraren.apps.util.UtilExtensionsKt;
import com.lanraren.apps.util.customview.PriceMarkerView;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

/**
 * The fragment's lifecycle drives everything: onCreate injects the presenters, onActivityCreated
 * wires listeners and asks for today's rates, onResume reconnects live prices and reloads the sell
 * rate and feature menu, and onPause closes the live connection.
 */
@SuppressLint("ValidFragment")
public final class GoldTreasuryFragment extends BaseFragment implements GoldRateView {
    /**
     * Start date last chosen in the start picker, kept as Calendar fields with a 0-based month;
     * the end picker uses them as its earliest allowed date once a start text is shown.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    /**
     * End date last chosen in the end picker, same form; the start picker uses it as its latest
     * allowed date and the end picker reopens at it.
     */
    private int endYear;
    private int endMonth;
    private int endDay;
    /**
     * Custom range bounds as yyyy-MM-dd text, where an empty string means not chosen yet. A custom
     * request goes out only when both are non-empty; range buttons reset both, and onResume resets
     * the start only.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Scratch calendar for the week and month buttons, rebuilt from the current time on each click
     * before days are subtracted.
     */
    private Calendar calendar;
    /**
     * Start of the last week or month request, reused by pull-to-refresh so a refresh keeps the
     * same start and moves the end to today; null until one of those buttons is pressed.
     */
    private String rangeStartDate;
    /**
     * Formats request dates in yyyy-MM-dd; the week and month clicks replace it with an
     * identically patterned format.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * True when a custom range spans 364 days or more; drawChart then adds the trend line. The
     * today, week and month buttons clear it, while the three-month button leaves it as it was.
     */
    private boolean isLongRange;
    /**
     * Indexes in goldData of the lowest and highest buying rate, written by computeHighlights and
     * read by the marker view and the chart selection listener.
     */
    private int minIndex;
    private int maxIndex;
    /**
     * Set in onAttach and cleared in onDetach; the live price handler updates the price texts only
     * while this is non-null.
     */
    private Context attachedContext;
    /**
     * Live price channel and its client, replaced on every resume by subscribePriceChannel and
     * disconnected on pause.
     */
    private Channel priceChannel;
    private Pusher pusherClient;
    /**
     * X-axis labels appended in the same pass as the chart entries, so label i belongs to entry i;
     * the axis formatter and the live handler's duplicate check both read it.
     */
    private ArrayList<String> dateLabels = new ArrayList<>();
    /**
     * Last history list drawn, in plotted order; the live handler replaces its last element and
     * computeHighlights scans it, so it must hold the same points as the chart.
     */
    private List<GoldPusher> goldData = new ArrayList<>();
    /**
     * Year loaded by the year picker; it starts at last year, which is also the highest year the
     * picker offers.
     */
    private int selectedYearValue = Calendar.getInstance().get(Calendar.YEAR) - 1;

    /**
     * Loads current rates and history for this view; attached in setupListeners and detached in
     * onDestroyView.
     */
    @Inject
    public GoldRatePresenter goldTreasuryPresenter;

    /**
     * Used for analytics events, the error path's loadIcons call and the information dialog.
     */
    @Inject
    public GeneralPresenter generalPresenter;

    /**
     * Handed only to the feature menu adapter.
     */
    @Inject
    public PurchasePresenter menuSectionPresenter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_gold_treasury;
    }

    /**
     * setupListeners runs here because it dereferences buttons found through getView() without
     * null checks, so the view hierarchy must already exist.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupListeners();
    }

    /**
     * Injection happens before any presenter getter is called; the getters throw if this line has
     * not run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedContext = context;
    }

    @Override
    public void onDetach() {
        // Clearing the context makes later live events skip the price text update instead of
        // touching a detached view.
        super.onDetach();
        attachedContext = null;
    }

    /**
     * Pairs with the attach in setupListeners, which runs again when the view is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getGoldTreasuryPresenter().detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (priceChannel != null) {
            priceChannel.unbind("gold-rate-event", (channelName, eventName, data) -> {
            });
        }
        // Closing the connection stops live events while the fragment is paused;
        // subscribePriceChannel builds a new client on the next resume.
        if (pusherClient != null) {
            pusherClient.disconnect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the start means a custom range has to be picked again before refresh or the end
        // picker will request it; endDate and its text are kept.
        startDate = "";
        trackScreen("Gold Treasury (GoldTreasuryFragment)");
        subscribePriceChannel();
        // Price texts show a dash until new values arrive from the presenter or a live event.
        TextView buyPriceText = getView() == null ? null : (TextView) getView().findViewById(R.id.text_gold_buy);
        if (buyPriceText != null) {
            buyPriceText.setText("-");
        }
        TextView sellPriceText = getView() == null ? null : (TextView) getView().findViewById(R.id.text_gold_sell);
        if (sellPriceText != null) {
            sellPriceText.setText("-");
        }
        // Current prices and the feature menu are reloaded on every resume, including the manual
        // onResume call made from setUserVisibleHint.
        getGoldTreasuryPresenter().loadSellingRate();
        loadFeatureMenu();
    }

    // Listens for live gold prices and appends them to today's chart.
    private void subscribePriceChannel() {
        PusherOptions options = new PusherOptions();
        options.setCluster("ap1");
        // A fresh client is built on every resume, and any previous client is disconnected first.
        if (pusherClient != null) {
            pusherClient.disconnect();
        }
        pusherClient = new Pusher("YOUR_PUSHER_APP_KEY", options);
        // Subscribes to the price channel on the new client; the event binding below must be in
        // place before connect runs at the end of the method.
        priceChannel = pusherClient == null ? null : pusherClient.subscribe("gold-rate");
        if (priceChannel != null) {
            // Each event carries JSON that Gson maps to PusherModel. Rates arrive as text with dot
            // separators, which are stripped before saving, so "1.015.000" becomes "1015000".
            priceChannel.bind("gold-rate-event", (channelName, eventName, data) -> {
                try {
                    if (data != null) {
                        PusherModel dataxes = new Gson().fromJson(data, PusherModel.class);
                        List<BuyPrice> buyPrices = new ArrayList<>();
                        BuyPrice buyPrice = new BuyPrice(null, dataxes.getCreatedAt(), StringsKt.replace(dataxes.getBuyingRate(), ".", "", false), null, null);
                        buyPrices.add(buyPrice);
                        // Logs the raw timestamp and, further down, its parsed and relabelled
                        // forms, so the three stages can be compared in analytics.
                        logEvent("CREATED_AT_PUSHER", dataxes.getCreatedAt());
                        String createdAt = dataxes.getCreatedAt();
                        // Events without createdAt are dropped entirely: nothing is saved, plotted
                        // or shown.
                        if (createdAt != null) {
                            // The chart is updated only while the today button is active; for
                            // other ranges the loaded history stays as it is and only prices are
                            // saved and shown.
                            if (isTodaySelected()) {
                                SimpleDateFormat sdfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                                // createdAt must match yyyy-MM-dd HH:mm:ss; a mismatch throws
                                // ParseException, which leaves the handler through rethrow.
                                Date date = sdfd.parse(createdAt);
                                if (date != null) {
                                    logEvent("FORMATTED_CREATED_AT_PUSHER", date.toString());
                                    // The label is precise to the minute, so a second event in the
                                    // same minute finds its label already in dateLabels and leaves
                                    // the chart unchanged.
                                    SimpleDateFormat labelFormat = new SimpleDateFormat("dd MMM HH:mm", Locale.US);
                                    String returnedDate = labelFormat.format(date);
                                    logEvent("RETURNED_DATE_PUSHER", returnedDate);
                                    List<GoldPusher> goldPushers1 = goldData;
                                    if (goldPushers1 != null) {
                                        // At least one point must already be loaded, because the
                                        // update below swaps out the last point rather than adding
                                        // one.
                                        if (((goldPushers1 == null ? null : Integer.valueOf(goldPushers1.size())).intValue() > 0) && !dateLabels.contains(returnedDate)) {
                                            // Chart changes are posted to the main thread with
                                            // runOnUiThread, since they touch views.
                                            activity.runOnUiThread(() -> {
                                                // Labels are emptied because showGoldData below
                                                // rebuilds them from goldData through drawChart.
                                                dateLabels = new ArrayList<>();
                                                dateLabels.clear();
                                                try {
                                                    LineChart graphGold = getView() == null ? null : (LineChart) getView().findViewById(R.id.graph_gold);
                                                    if (graphGold != null) {
                                                        graphGold.clear();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                List<GoldPusher> goldPushers = goldData;
                                                if (goldPushers != null) {
                                                    // The last point is removed and the new one appended
                                                    // in its place, so goldData keeps its length: with
                                                    // 24 points, index 23 is replaced and the size stays
                                                    // 24.
                                                    int index = (goldPushers == null ? null : Integer.valueOf(goldPushers.size())).intValue() - 1;
                                                    goldPushers.remove(index);
                                                }
                                                List<GoldPusher> goldPushers2 = goldData;
                                                if (goldPushers2 != null) {
                                                    int index2 = (goldPushers2 == null ? null : Integer.valueOf(goldPushers2.size())).intValue();
                                                    Double addBuyingRate = (double) Float.parseFloat(StringsKt.replace(dataxes.getBuyingRate(), ".", "", false));
                                                    List<GoldPusher> goldPushers3 = goldData;
                                                    // The fourth argument is the size after removal,
                                                    // which equals index2, the position the new point is
                                                    // added at.
                                                    GoldPusher pusherData = new GoldPusher(returnedDate, addBuyingRate, null, (goldPushers3 == null ? null : Integer.valueOf(goldPushers3.size())));
                                                    goldPushers2.add(index2, pusherData);
                                                }
                                                if (activity != null) {
                                                    List<GoldPusher> goldPushers4 = goldData;
                                                    Intrinsics.checkNotNull(goldPushers4);
                                                    // Passing false keeps showGoldData from reversing
                                                    // the list, which is already in plotted order after
                                                    // the edit above.
                                                    showGoldData(goldPushers4, false);
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                            // Prices are saved for every event with a createdAt, whatever range is
                            // shown; each save passes a one-entry list with dots stripped from the
                            // rate.
                            AppPreferences.setBuyPrices(buyPrices);
                            List<SellPrice> sellPrices = new ArrayList<>();
                            SellPrice sellPrice = new SellPrice(null, dataxes.getCreatedAt(), StringsKt.replace(dataxes.getSellingRate(), ".", "", false));
                            sellPrices.add(sellPrice);
                            AppPreferences.setSellPrices(sellPrices);
                            // The texts show the rate strings as received, with their separators,
                            // after an "Rp " prefix.
                            if (attachedContext != null) {
                                activity.runOnUiThread(() -> {
                                    View view = getView();
                                    TextView buyPriceText = view == null ? null : (TextView) view.findViewById(R.id.text_gold_buy);
                                    if (buyPriceText != null) {
                                        buyPriceText.setText("Rp " + dataxes.getBuyingRate());
                                    }
                                    View view2 = getView();
                                    TextView sellPriceText = view2 == null ? null : (TextView) view2.findViewById(R.id.text_gold_sell);
                                    if (sellPriceText != null) {
                                        sellPriceText.setText("Rp " + dataxes.getSellingRate());
                                    }
                                });
                            }
                        }
                    }
                } catch (Throwable e) {
                    // rethrow lets checked exceptions such as ParseException leave the lambda
                    // unwrapped, since the listener cannot declare them.
                    throw rethrow(e);
                }
            });
        }
        // Connect comes last so the channel subscription and binding are registered before events
        // can arrive.
        if (pusherClient != null) {
            pusherClient.connect();
        }
    }

    /**
     * Builds the feature grid from icon sections cached in AppPreferences. The first section whose
     * id is 5 supplies the items; with no such section, or an empty item list, the grid is left
     * untouched.
     */
    private void loadFeatureMenu() {
        List<DataItem> dataList = null;
        IconsResponse iconsResponse = null;
        List<IconsResponse> iconsList = AppPreferences.getIconsResponses();
        if (iconsList != null) {
            Iterator<IconsResponse> iterator = iconsList.iterator();
            while (iterator.hasNext()) {
                IconsResponse candidate = iterator.next();
                Integer sectionId = candidate.getSectionId();
                // A null section id is skipped rather than unboxed, so sections without an id
                // cannot match.
                if (sectionId != null && sectionId == 5) {
                    iconsResponse = candidate;
                    break;
                }
            }
        }
        if (iconsResponse != null)
            dataList = iconsResponse.getData();
        if (!(dataList == null ? true : dataList.isEmpty())) {
            RecyclerView recyclerView = getView() == null ? null : (RecyclerView) getView().findViewById(R.id.mainMenuList);
            // The grid shows four items per row.
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
            // Item text color; null when the fragment has no context at this point.
            Integer color = getContext() == null ? null : getContext().getResources().getColor(R.color.colorText2);
            MenuSectionAdapter menuSectionAdapter = new MenuSectionAdapter(dataList, color, requireActivity(), getGeneralPresenter(), getMenuSectionPresenter());
            RecyclerView adapterRecyclerView = getView() == null ? null : (RecyclerView) getView().findViewById(R.id.mainMenuList);
            adapterRecyclerView.setAdapter(menuSectionAdapter);

            // Clicks are logged to analytics according to the item's feature code; every click,
            // whatever its code, also sends a FEATURE event with the item name.
            menuSectionAdapter.setListener(new MenuSectionAdapter.OnMenuItemClickListener() {
                @Override
                public void onItemSelected(DataItem item) {
                    // Buy Gold
                    if (Intrinsics.areEqual(item == null ? null : item.getFeatureCode(), "01")) {
                        Bundle buyBundle = new Bundle();
                        buyBundle.putString("source", "emas_page");
                        // Buy clicks send one Firebase event with source emas_page, one MoEngage
                        // event and one Adjust event.
                        getGeneralPresenter().logFirebaseEvent(requireContext(), "Go_To_Buy_Gold", buyBundle);

                        getGeneralPresenter().logMoEngageEvent("Go to Buy Gold 2", new ArrayList<Pair<String, Object>>(), requireContext());

                        getGeneralPresenter().trackAdjustEvent("rxczqd", new ArrayList<Pair<String, String>>(), requireContext());
                        // Sell Gold
                    } else if (Intrinsics.areEqual(item == null ? null : item.getFeatureCode(), "03")) {
                        getGeneralPresenter().logMoEngageEvent("Go to Sell Gold 2", new ArrayList<Pair<String, Object>>(), requireContext());

                        getGeneralPresenter().trackAdjustEvent("7szryv", new ArrayList<Pair<String, String>>(), requireContext());
                        // Harvest Gold
                    } else if (Intrinsics.areEqual(item == null ? null : item.getFeatureCode(), "30")) {
                        Bundle harvestBundle = new Bundle();
                        harvestBundle.putString("source", "emas_page");
                        // Harvest clicks send only the Firebase event with the same source value.
                        getGeneralPresenter().logFirebaseEvent(requireContext(), "Go_To_Panen_Emas", harvestBundle);
                    }
                    trackEvent("FEATURE", "Click", "Button " + (item == null ? null : item.getName()));
                }
            });
        }
    }

    /**
     * Applies the shared chart style from ChartStyler before the axis and legend settings in
     * styleChart, so those later settings are applied on top of it.
     */
    private void setupChartDefaults() {
        LineChart chart = getView() == null ? null : (LineChart) getView().findViewById(R.id.graph_gold);
        ChartStyler.styleChart(chart);
    }

    private void styleChart() {
        setupChartDefaults();
        styleAxes();
        styleLegend();
    }

    /**
     * Legend entries use circle shapes with gold text and wrap onto extra lines when the data set
     * labels do not fit.
     */
    private void styleLegend() {
        LineChart chart = getView() == null ? null : (LineChart) getView().findViewById(R.id.graph_gold);
        Legend legend = chart == null ? null : chart.getLegend();
        if (legend != null) {
            legend.setForm(Legend.LegendForm.CIRCLE);
        }
        if (legend != null) {
            legend.setTextColor(getResources().getColor(R.color.gold));
        }
        if (legend != null) {
            legend.setWordWrapEnabled(true);
        }
    }

    /**
     * Shows the x-axis with its line but no grid; only the left y-axis shows values, also without
     * grid lines, and the right axis is disabled.
     */
    private void styleAxes() {
        LineChart xChart = getView() == null ? null : (LineChart) getView().findViewById(R.id.graph_gold);
        XAxis xAxis = xChart == null ? null : xChart.getXAxis();
        if (xAxis != null) {
            xAxis.setTextColor(getResources().getColor(R.color.gold));
        }
        if (xAxis != null) {
            xAxis.setDrawGridLines(false);
        }
        if (xAxis != null) {
            xAxis.setDrawAxisLine(true);
        }
        if (xAxis != null) {
            xAxis.setEnabled(true);
        }

        LineChart leftChart = getView() == null ? null : (LineChart) getView().findViewById(R.id.graph_gold);
        YAxis leftAxis = leftChart == null ? null : leftChart.getAxisLeft();
        if (leftAxis != null) {
            leftAxis.setEnabled(true);
        }
        if (leftAxis != null) {
            leftAxis.setDrawGridLines(false);
        }
        if (leftAxis != null) {
            leftAxis.setDrawLabels(true);
        }

        LineChart rightChart = getView() == null ? null : (LineChart) getView().findViewById(R.id.graph_gold);
        YAxis rightAxis = rightChart == null ? null : rightChart.getAxisRight();
        if (rightAxis != null) {
            rightAxis.setEnabled(false);
        }
    }

    /**
     * Plots data as x = index and y = buying rate, adds a trend line for the year picker or a long
     * custom range, then fixes the zoom, sets highlights and installs the marker. It expects
     * dateLabels to be empty and goldData to hold the same points, both of which showGoldData
     * arranges, because labels are appended here and computeHighlights reads goldData.
     */
    private void drawChart(ArrayList<GoldPusher> data) {
        List<Entry> goldEntries = new ArrayList<>();
        List<Entry> trendEntries = new ArrayList<>();

        LineChart chart = getView() == null ? null : ((LineChart) getView().findViewById(R.id.graph_gold));
        if (chart != null) {
            chart.setHighlightPerTapEnabled(true);
        }
        LineChart c1 = getView() == null ? null : ((LineChart) getView().findViewById(R.id.graph_gold));
        if (c1 != null) {
            // Extra right padding of 30 keeps the last point and its marker from sitting on the
            // chart edge.
            c1.setExtraRightOffset(30f);
        }

        // A null date adds no label but still adds an entry for that index.
        for (int i = 0; i <= data.size() - 1; i++) {
            String pusherTime = data.get(i).getDate();
            if (pusherTime != null) {
                dateLabels.add(pusherTime);
            }
            // The buying rate goes through its string form into a float for the entry's y value.
            goldEntries.add(new Entry((float) i, Float.parseFloat(String.valueOf(data.get(i).getBuyingRate()))));
            // Trend values come from getGraph and are read only when the trend line will be drawn.
            if (isThreeMonthSelected() || isLongRange) {
                trendEntries.add(new Entry((float) i, Float.parseFloat(String.valueOf(data.get(i).getGraph()))));
            }
        }

        List<ILineDataSet> dataSets = new ArrayList<>();
        LineDataSet goldSet = createGoldLine(goldEntries);
        // The trend set is added before the gold set, so the gold line is the last data set; every
        // highlight picks it with getDataSetCount() - 1.
        if (isThreeMonthSelected() || isLongRange) {
            LineDataSet trend = createTrendLine(trendEntries);
            dataSets.add(trend);
        }
        dataSets.add(goldSet);

        LineData lineData = new LineData(dataSets);
        LineChart target = getView() == null ? null : ((LineChart) getView().findViewById(R.id.graph_gold));
        if (target != null) {
            target.setData(lineData);
        }

        XAxis axis = null;
        LineChart graph = getView() == null ? null : ((LineChart) getView().findViewById(R.id.graph_gold));
        axis = graph == null ? null : graph.getXAxis();
        if (axis != null) {
            // The formatter gets the list just filled, so axis values map back to the point dates.
            axis.setValueFormatter(new ChartLabelFormatter(dateLabels));
        }

        LineData activeChartData = null;
        LineChart labeled = getView() == null ? null : ((LineChart) getView().findViewById(R.id.graph_gold));
        activeChartData = (LineData) (labeled == null ? null : labeled.getData());
        if (activeChartData != null) {
            activeChartData.setValueTextSize(12f);
        }
        if (activeChartData != null) {
            // Value text settings apply to all sets, though both sets turn value drawing off.
            activeChartData.setValueTextColor(activity.getResources().getColor(R.color.gold));
        }

        LineChart vr = getView() == null ? null : ((LineChart) getView().findViewById(R.id.graph_gold));
        if (vr != null) {
            // Minimum and maximum visible range are both size - 1, so the whole series fills the
            // width and cannot be zoomed: 31 points give a fixed range of 30.
            vr.setVisibleXRangeMaximum((float) (data.size() - 1));
        }
        LineChart vrMin = getView() == null ? null : ((LineChart) getView().findViewById(R.id.graph_gold));
        if (vrMin != null) {
            vrMin.setVisibleXRangeMinimum((float) (data.size() - 1));
        }

        LineChart hl = getView() == null ? null : ((LineChart) getView().findViewById(R.id.graph_gold));
        if (hl != null) {
            hl.setHighlightPerTapEnabled(true);
        }

        LineChart axisChart = getView() == null ? null : ((LineChart) getView().findViewById(R.id.graph_gold));
        if (axisChart != null) {
            XAxis xa = axisChart.getXAxis();
            if (xa != null) {
                // Forces exactly five x labels spread evenly across the range.
                xa.setLabelCount(5, true);
            }
        }

        LineChart labels = getView() == null ? null : ((LineChart) getView().findViewById(R.id.graph_gold));
        if (labels != null) {
            // computeHighlights must run before the marker is built below, because it sets
            // minIndex and maxIndex that the marker receives.
            labels.highlightValues(computeHighlights());
        }
        LineChart showMarkers = getView() == null ? null : ((LineChart) getView().findViewById(R.id.graph_gold));
        if (showMarkers != null) {
            showMarkers.setDrawMarkers(true);
        }
        // The marker gets goldData and the freshly computed min and max indexes, so goldData must
        // already match the drawn points.
        PriceMarkerView marker = new PriceMarkerView(getActivity(), R.layout.custom_marker_min_max, goldData, minIndex, maxIndex);
        marker.setChartView(getView() == null ? null : (Chart) getView().findViewById(R.id.graph_gold));
        LineChart setMarkers = getView() == null ? null : ((LineChart) getView().findViewById(R.id.graph_gold));
        if (setMarkers != null) {
            setMarkers.setMarker(marker);
        }

        LineChart listener = getView() == null ? null : ((LineChart) getView().findViewById(R.id.graph_gold));
        if (listener != null) {
            // Tapping a point keeps the min and max highlights and adds the tapped one; clearing
            // the selection leaves only min and max, dropping the latest-point highlight set by
            // computeHighlights.
            listener.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    float thisX = e.getX();
                    float thisY = e.getY();
                    // The min and max highlights use the (x, dataSetIndex, stackIndex)
                    // constructor, while the tapped one uses (x, y, dataSetIndex); all three point
                    // at the gold set.
                    Highlight[] highlights = new Highlight[]{
                            new Highlight((float) minIndex, ((LineChart) getView().findViewById(R.id.graph_gold)).getLineData().getDataSetCount() - 1, minIndex),
                            new Highlight((float) maxIndex, ((LineChart) getView().findViewById(R.id.graph_gold)).getLineData().getDataSetCount() - 1, maxIndex),
                            new Highlight(thisX, thisY, ((LineChart) getView().findViewById(R.id.graph_gold)).getLineData().getDataSetCount() - 1)
                    };
                    LineChart selectedChart = getView() == null ? null : (LineChart) getView().findViewById(R.id.graph_gold);
                    if (selectedChart != null) {
                        selectedChart.highlightValues(highlights);
                    }
                }

                @Override
                public void onNothingSelected() {
                    Highlight[] highlights = new Highlight[]{
                            new Highlight((float) minIndex, ((LineChart) getView().findViewById(R.id.graph_gold)).getLineData().getDataSetCount() - 1, minIndex),
                            new Highlight((float) maxIndex, ((LineChart) getView().findViewById(R.id.graph_gold)).getLineData().getDataSetCount() - 1, maxIndex)
                    };
                    LineChart selectedChart = getView() == null ? null : (LineChart) getView().findViewById(R.id.graph_gold);
                    if (selectedChart != null) {
                        selectedChart.highlightValues(highlights);
                    }
                }
            });
        }

        // Data and chart are told of the change and the view redrawn after all settings above are
        // in place.
        if (activeChartData != null) {
            activeChartData.notifyDataChanged();
        }
        LineChart gg = getView() == null ? null : ((LineChart) getView().findViewById(R.id.graph_gold));
        if (gg != null) {
            gg.invalidate();
        }
        LineChart g = getView() == null ? null : ((LineChart) getView().findViewById(R.id.graph_gold));
        if (g != null) {
            g.notifyDataSetChanged();
        }
    }

    /**
     * Gold price line with straight segments in the gold color, and no point circles, value texts
     * or crosshair lines, so a tap shows only highlights and the marker.
     */
    private LineDataSet createGoldLine(List<Entry> entries) {
        LineDataSet set = new LineDataSet(entries, null);
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setLabel("Gold Rates");
        set.setDrawValues(false);
        set.setDrawCircles(false);
        set.setColor(getResources().getColor(R.color.gold));
        set.setCircleColor(getResources().getColor(R.color.gold));
        set.setLineWidth(1.8f);
        set.setCircleRadius(3.6f);
        set.setDrawHorizontalHighlightIndicator(false);
        set.setDrawVerticalHighlightIndicator(false);
        set.setDrawIcons(false);
        // A fill color is set, but filling stays off.
        set.setFillColor(getResources().getColor(R.color.gold_light));
        set.setDrawFilled(false);
        return set;
    }

    /**
     * Trend line with the same settings as the gold line, drawn in soft gray and without a fill
     * color.
     */
    private LineDataSet createTrendLine(List<Entry> entries) {
        LineDataSet set = new LineDataSet(entries, null);
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setLabel("Trend Line");
        set.setDrawValues(false);
        set.setDrawCircles(false);
        set.setColor(getResources().getColor(R.color.gray_soft_dark));
        set.setCircleColor(getResources().getColor(R.color.gray_soft_dark));
        set.setLineWidth(1.8f);
        set.setCircleRadius(3.6f);
        set.setDrawHorizontalHighlightIndicator(false);
        set.setDrawVerticalHighlightIndicator(false);
        set.setDrawIcons(false);
        set.setDrawFilled(false);
        return set;
    }

    /**
     * Year choices run from 1996 to last year, and the picker opens at the last confirmed year.
     */
    private void showYearPicker() {
        final int min = 1996;
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_numberpicker);
        dialog.setCancelable(true);
        Window win = dialog.getWindow();
        if (win != null) {
            // A transparent window background lets the dialog layout's own shape show.
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView btnOK = dialog.findViewById(R.id.btn_ok);
        TextView btnCANCEL = dialog.findViewById(R.id.btn_cancel);
        NumberPicker np = dialog.findViewById(R.id.np);
        np.setMinValue(min);
        np.setMaxValue(Calendar.getInstance().get(Calendar.YEAR) - 1);
        np.setValue(selectedYearValue);

        btnOK.setOnClickListener(v -> {
            selectedYearValue = np.getValue();
            // Loads a whole calendar year: year Y requests Y-01-01 to Y-12-31.
            getGoldTreasuryPresenter().buyGold(selectedYearValue + "-01-01", selectedYearValue + "-12-31");
            // The price change views stay hidden until showGoldData fills them for the new data.
            UtilExtensionsKt.makeInvisible(getView() == null ? null : getView().findViewById(R.id.text_gold_price_diff));
            UtilExtensionsKt.makeInvisible(getView() == null ? null : getView().findViewById(R.id.text_gold_price_date));
            UtilExtensionsKt.makeInvisible(getView() == null ? null : getView().findViewById(R.id.image_price_arrow));
            dialog.dismiss();
        });
        btnCANCEL.setOnClickListener(v -> {
            // Cancel resets the year to last year, the default. The three-month button keeps its
            // selected style either way.
            selectedYearValue = Calendar.getInstance().get(Calendar.YEAR) - 1;
            dialog.dismiss();
        });
        dialog.show();
    }

    // Finds the lowest and highest buying rate and highlights them together with the latest point.
    private Highlight[] computeHighlights() {
        // Requires a non-empty goldData. The minimum starts at the first rate and the maximum at
        // 0, and strict comparisons keep the first index on ties: rates [5, 3, 7, 3] give minIndex
        // 1 and maxIndex 2.
        double minValue = goldData.get(0).getBuyingRate();
        minIndex = 0;
        maxIndex = 0;
        double maxValue = 0;
        for (int i = 0; i <= CollectionsKt.getIndices(goldData).getLast(); i++) {
            if (goldData.get(i).getBuyingRate() > maxValue) {
                maxValue = goldData.get(i).getBuyingRate();
                maxIndex = i;
            }
            if (goldData.get(i).getBuyingRate() < minValue) {
                minValue = goldData.get(i).getBuyingRate();
                minIndex = i;
            }
        }
        timber.log.Timber.d(minIndex + " | " + maxIndex + " | " + maxValue + " | " + minValue);
        // All three highlights target the gold set, the last data set; the third marks the newest
        // point at index size - 1.
        return new Highlight[]{
                new Highlight((float) minIndex, getView() == null ? null : ((LineChart) getView().findViewById(R.id.graph_gold)).getLineData().getDataSetCount() - 1, minIndex),
                new Highlight((float) maxIndex, getView() == null ? null : ((LineChart) getView().findViewById(R.id.graph_gold)).getLineData().getDataSetCount() - 1, maxIndex),
                new Highlight((float) (goldData.size() - 1), getView() == null ? null : ((LineChart) getView().findViewById(R.id.graph_gold)).getLineData().getDataSetCount() - 1, goldData.size() - 1)
        };
    }

    /**
     * Sets the background and text color of the four range buttons in the order today, week,
     * month, three-month. The button given R.color.white as text color is treated as active by
     * isTodaySelected, isThreeMonthSelected, refresh and showGoldData; giving all four the gray
     * style, as the date buttons do, leaves no range active.
     */
    private void setRangeButtonStyles(int btn1Bg, int btn1Text, int btn2Bg, int btn2Text, int btn3Bg, int btn3Text, int btn4Bg, int btn4Text) {
        if (getView() != null) {
            Button btn1 = getView().findViewById(R.id.button_today);
            if (btn1 != null) {
                btn1.setBackgroundResource(btn1Bg);
            }
            btn1 = getView().findViewById(R.id.button_today);
            if (btn1 != null) {
                btn1.setTextColor(getResources().getColor(btn1Text));
            }
            Button btn2 = getView().findViewById(R.id.button_week);
            if (btn2 != null) {
                btn2.setBackgroundResource(btn2Bg);
            }
            btn2 = getView().findViewById(R.id.button_week);
            if (btn2 != null) {
                btn2.setTextColor(getResources().getColor(btn2Text));
            }
            Button btn3 = getView().findViewById(R.id.button_month);
            if (btn3 != null) {
                btn3.setBackgroundResource(btn3Bg);
            }
            btn3 = getView().findViewById(R.id.button_month);
            if (btn3 != null) {
                btn3.setTextColor(getResources().getColor(btn3Text));
            }
            Button btn4 = getView().findViewById(R.id.button_three_months);
            if (btn4 != null) {
                btn4.setBackgroundResource(btn4Bg);
            }
            btn4 = getView().findViewById(R.id.button_three_months);
            if (btn4 != null) {
                btn4.setTextColor(getResources().getColor(btn4Text));
            }
        }
    }

    /**
     * True when the today button's current text color equals the white resource. With no view both
     * values are null and Intrinsics.areEqual returns true, so this also reports true when the
     * view is gone.
     */
    private boolean isTodaySelected() {
        Button todayButton = getView() == null ? null : (Button) getView().findViewById(R.id.button_today);
        Integer textColor = todayButton == null ? null : Integer.valueOf(todayButton.getCurrentTextColor());
        Integer whiteColor = null;
        if (todayButton != null) {
            Context context = todayButton.getContext();
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    whiteColor = resources.getColor(R.color.white);
                }
            }
        }
        return Intrinsics.areEqual(textColor, whiteColor);
    }

    /**
     * Same check as isTodaySelected for the three-month button, including the true result when
     * there is no view.
     */
    private boolean isThreeMonthSelected() {
        Button threeMonthButton = getView() == null ? null : (Button) getView().findViewById(R.id.button_three_months);
        Integer textColor = threeMonthButton == null ? null : Integer.valueOf(threeMonthButton.getCurrentTextColor());
        Integer whiteColor = null;
        if (threeMonthButton != null) {
            Context context = threeMonthButton.getContext();
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    whiteColor = resources.getColor(R.color.white);
                }
            }
        }
        return Intrinsics.areEqual(textColor, whiteColor);
    }

    /**
     * Opens a spinner picker for the end date. On selection it stores the date in both forms,
     * shows it with a local month name, and requests history once a start date is also set.
     */
    private void showEndDatePicker(final TextView endDateText) {
        Calendar defaultDate = Calendar.getInstance();
        int yearDefault = defaultDate.get(Calendar.YEAR);
        int monthDefault = defaultDate.get(Calendar.MONTH);
        int dayDefault = defaultDate.get(Calendar.DAY_OF_MONTH);

        final SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                .context(activity)
                .callback(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar cal = Calendar.getInstance();
                        cal.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat displayFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
                        String formatedDate = sdf.format(cal.getTime());

                        // Calendar fields are kept so the start picker can use this date as its
                        // limit and this picker can reopen at it.
                        endYear = year;
                        endMonth = monthOfYear;
                        endDay = dayOfMonth;

                        endDate = formatedDate;
                        String dShow = displayFormat.format(cal.getTime());
                        String val = String.valueOf(monthOfYear);

                        // monthOfYear is 0-based; the listed cases swap the English month name for
                        // a local spelling, e.g. 7 turns August into Agustus, and unlisted months
                        // keep the English name.
                        switch (val) {
                            case "0":
                                dShow = StringsKt.replace(dShow, "January", "Januari", false);
                                break;
                            case "1":
                                dShow = StringsKt.replace(dShow, "February", "Februari", false);
                                break;
                            case "2":
                                dShow = StringsKt.replace(dShow, "March", "Maret", false);
                                break;
                            case "4":
                                dShow = StringsKt.replace(dShow, "May", "Mei", false);
                                break;
                            case "5":
                                dShow = StringsKt.replace(dShow, "June", "Juni", false);
                                break;
                            case "6":
                                dShow = StringsKt.replace(dShow, "July", "Juli", false);
                                break;
                            case "7":
                                dShow = StringsKt.replace(dShow, "August", "Agustus", false);
                                break;
                            case "9":
                                dShow = StringsKt.replace(dShow, "October", "Oktober", false);
                                break;
                            case "11":
                                dShow = StringsKt.replace(dShow, "December", "Desember", false);
                                break;
                        }

                        if (endDateText != null) {
                            endDateText.setText(dShow);
                        }
                        // Both bounds must be set; picking only an end leaves the request for the
                        // start picker to send.
                        if (!Intrinsics.areEqual(startDate, "") && !Intrinsics.areEqual(endDate, "")) {
                            try {
                                Date start = sdf.parse(startDate);
                                Date end = sdf.parse(endDate);
                                // Whole days between the dates, by integer division of
                                // milliseconds; 364 or more flags a long range, so January 1 to
                                // December 31 of a non-leap year, exactly 364 days, counts as
                                // long.
                                int diff = (int) (Math.abs(end.getTime() - start.getTime()) / (24 * 60 * 60 * 1000));
                                isLongRange = diff >= 364;

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The request goes out even when parsing failed, with isLongRange
                            // keeping its earlier value.
                            getGoldTreasuryPresenter().buyGold(startDate, endDate);
                            UtilExtensionsKt.makeInvisible(getView() == null ? null : getView().findViewById(R.id.text_gold_price_diff));
                            UtilExtensionsKt.makeInvisible(getView() == null ? null : getView().findViewById(R.id.text_gold_price_date));
                            UtilExtensionsKt.makeInvisible(getView() == null ? null : getView().findViewById(R.id.image_price_arrow));
                        }
                    }
                })
                .spinnerTheme(R.style.NumberPickerStyle)
                .showTitle(true)
                .showDaySpinner(true);

        TextView startDateLabel = getView() == null ? null : (TextView) getView().findViewById(R.id.text_start_date);
        // With no start shown, the earliest end is the second day of 1996, one day past the start
        // picker's earliest date; otherwise it is the chosen start.
        if (String.valueOf(startDateLabel != null ? startDateLabel.getText() : null).length() == 0) {
            builder.minDate(1996, 0, 2);
        } else {
            builder.minDate(startYear, startMonth, startDay);
        }

        // Reopens at the previous end date if one was chosen, else today; today is also the latest
        // end allowed.
        if (Intrinsics.areEqual(endDate, "")) {
            builder.defaultDate(yearDefault, monthDefault, dayDefault);
        } else {
            builder.defaultDate(endYear, endMonth, endDay);
        }
        builder.maxDate(yearDefault, monthDefault, dayDefault);
        builder.build().show();
    }

    /**
     * Opens a spinner picker for the start date, with the same storing, display and request steps
     * as the end picker, and limits that depend on whether an end date is already shown.
     */
    private void showStartDatePicker(final TextView startDateText) {
        Calendar defaultDate = Calendar.getInstance();
        int yearDefault = defaultDate.get(Calendar.YEAR);
        int monthDefault = defaultDate.get(Calendar.MONTH);
        int dayDefault = defaultDate.get(Calendar.DAY_OF_MONTH);
        SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                .context(activity)
                .callback(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar cal = Calendar.getInstance();
                        cal.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        SimpleDateFormat displayFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
                        String formatedDate = sdf.format(cal.getTime());

                        // Calendar fields are kept as the end picker's lower limit and this
                        // picker's reopening date.
                        startYear = year;
                        startMonth = monthOfYear;
                        startDay = dayOfMonth;

                        startDate = formatedDate;
                        String dShow = displayFormat.format(cal.getTime());
                        String val = String.valueOf(monthOfYear);

                        switch (val) {
                            case "0":
                                dShow = StringsKt.replace(dShow, "January", "Januari", false);
                                break;
                            case "1":
                                dShow = StringsKt.replace(dShow, "February", "Februari", false);
                                break;
                            case "2":
                                dShow = StringsKt.replace(dShow, "March", "Maret", false);
                                break;
                            case "4":
                                dShow = StringsKt.replace(dShow, "May", "Mei", false);
                                break;
                            case "5":
                                dShow = StringsKt.replace(dShow, "June", "Juni", false);
                                break;
                            case "6":
                                dShow = StringsKt.replace(dShow, "July", "Juli", false);
                                break;
                            case "7":
                                dShow = StringsKt.replace(dShow, "August", "Agustus", false);
                                break;
                            case "9":
                                dShow = StringsKt.replace(dShow, "October", "Oktober", false);
                                break;
                            case "11":
                                dShow = StringsKt.replace(dShow, "December", "Desember", false);
                                break;
                        }

                        if (startDateText != null) {
                            startDateText.setText(dShow);
                        }

                        if (!Intrinsics.areEqual(startDate, "") && !Intrinsics.areEqual(endDate, "")) {
                            try {
                                Date start = sdf.parse(startDate);
                                Date end = sdf.parse(endDate);
                                int diff = (int) (Math.abs(end.getTime() - start.getTime()) / (24 * 60 * 60 * 1000));
                                isLongRange = diff >= 364;

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            getGoldTreasuryPresenter().buyGold(startDate, endDate);
                            UtilExtensionsKt.makeInvisible(getView() == null ? null : getView().findViewById(R.id.text_gold_price_diff));
                            UtilExtensionsKt.makeInvisible(getView() == null ? null : getView().findViewById(R.id.text_gold_price_date));
                            UtilExtensionsKt.makeInvisible(getView() == null ? null : getView().findViewById(R.id.image_price_arrow));
                        }
                    }
                })
                .spinnerTheme(R.style.NumberPickerStyle)
                .showTitle(true)
                .showDaySpinner(true);

        // The earliest start is the first day of 1996 (month 0 is January).
        builder.minDate(1996, 0, 1);
        TextView endDateLabel = getView() == null ? null : (TextView) getView().findViewById(R.id.text_end_date);
        // Without an end date, the start may go up to yesterday and opens at yesterday or the last
        // chosen start. With an end date of today, the latest start is the day before it; with an
        // earlier end, the latest start is the end date itself.
        if (String.valueOf(endDateLabel != null ? endDateLabel.getText() : null).length() == 0) {
            if (Intrinsics.areEqual(startDate, "")) {
                builder.defaultDate(yearDefault, monthDefault, dayDefault - 1);
            } else {
                builder.defaultDate(startYear, startMonth, startDay);
            }
            builder.maxDate(yearDefault, monthDefault, dayDefault - 1);
        } else {
            if (endYear == yearDefault && endMonth == monthDefault && endDay == dayDefault) {
                builder.defaultDate(startYear, startMonth, startDay);
                builder.maxDate(endYear, endMonth, endDay - 1);
            } else {
                builder.defaultDate(startYear, startMonth, startDay);
                builder.maxDate(endYear, endMonth, endDay);
            }
        }
        builder.build().show();
    }

    /**
     * Attaches the presenter, resets the history views, requests today's rates, and wires the
     * refresh, range and date controls; the buttons are dereferenced without null checks, so the
     * layout must contain all of them.
     */
    private void setupListeners() {
        getGoldTreasuryPresenter().attachView(this);
        UtilExtensionsKt.hide(getView() == null ? null : getView().findViewById(R.id.loading_gold_price_history));
        UtilExtensionsKt.makeInvisible(getView() == null ? null : getView().findViewById(R.id.text_gold_price_diff));
        UtilExtensionsKt.makeInvisible(getView() == null ? null : getView().findViewById(R.id.text_gold_price_date));
        UtilExtensionsKt.makeInvisible(getView() == null ? null : getView().findViewById(R.id.image_price_arrow));
        getGoldTreasuryPresenter().attachView(this);
        // The initial load matches the today button, whose active style is expected to come from
        // the layout.
        getGoldTreasuryPresenter().loadGoldRates();

        SwipeRefreshLayout swipe = getView() == null ? null : (SwipeRefreshLayout) getView().findViewById(R.id.swipe_gold_treasury);
        if (swipe != null) {
            // Refresh reloads current prices and repeats the active range, checked in the order
            // today, month, week, three-month; with no active range it repeats the custom range
            // only when both dates are set.
            swipe.setOnRefreshListener(() -> {
                UtilExtensionsKt.hide(getView() == null ? null : getView().findViewById(R.id.loading_gold_price_history));
                TextView buyText = getView() == null ? null : (TextView) getView().findViewById(R.id.text_gold_buy);
                if (buyText != null) {
                    buyText.setText("-");
                }
                TextView sellText = getView() == null ? null : (TextView) getView().findViewById(R.id.text_gold_sell);
                if (sellText != null) {
                    sellText.setText("-");
                }
                getGoldTreasuryPresenter().loadSellingRate();
                Button todayBtn = getView() == null ? null : ((Button) getView().findViewById(R.id.button_today));
                if ((todayBtn != null ? todayBtn.getCurrentTextColor() : 0) == getResources().getColor(R.color.white)) {
                    getGoldTreasuryPresenter().loadGoldRates();
                } else {
                    Button monthBtn = getView() == null ? null : ((Button) getView().findViewById(R.id.button_month));
                    if ((monthBtn != null ? monthBtn.getCurrentTextColor() : 0) == getResources().getColor(R.color.white)) {
                        // Month and week both reuse rangeStartDate, so a refresh keeps the
                        // original start and moves the end to the current day.
                        getGoldTreasuryPresenter().buyGold(rangeStartDate, dateFormat.format(new Date()));
                    } else {
                        Button weekBtn = getView() == null ? null : ((Button) getView().findViewById(R.id.button_week));
                        if ((weekBtn != null ? weekBtn.getCurrentTextColor() : 0) == getResources().getColor(R.color.white)) {
                            getGoldTreasuryPresenter().buyGold(rangeStartDate, dateFormat.format(new Date()));
                        } else {
                            Button threeMonthBtn = getView() == null ? null : ((Button) getView().findViewById(R.id.button_three_months));
                            if ((threeMonthBtn != null ? threeMonthBtn.getCurrentTextColor() : 0) == getResources().getColor(R.color.white)) {
                                getGoldTreasuryPresenter().buyGold(selectedYearValue + "-01-01", selectedYearValue + "-12-31");
                            } else {
                                if (!Intrinsics.areEqual(startDate, "") && !Intrinsics.areEqual(endDate, "")) {
                                    getGoldTreasuryPresenter().buyGold(startDate, endDate);
                                }
                            }
                        }
                    }
                }
            });
        }

        Button todayBtn = getView() == null ? null : (Button) getView().findViewById(R.id.button_today);
        // Makes today active, clears the custom range and its texts, and loads intraday rates;
        // isLongRange is cleared so no trend line is drawn for this range.
        todayBtn.setOnClickListener(v -> {
            trackEvent("GoldTreasuryFragment", "Click", "Button Today Gold Chart");
            setRangeButtonStyles(R.drawable.bg_button_blue_dark2, R.color.white, R.drawable.bg_border_gray_dark, R.color.colorText2, R.drawable.bg_border_gray_dark, R.color.colorText2, R.drawable.bg_border_gray_dark, R.color.colorText2);
            endDate = "";
            startDate = "";
            TextView startDateText = getView() == null ? null : (TextView) getView().findViewById(R.id.text_start_date);
            if (startDateText != null) {
                startDateText.setText("");
            }
            TextView endDateText = getView() == null ? null : (TextView) getView().findViewById(R.id.text_end_date);
            if (endDateText != null) {
                endDateText.setText("");
            }
            UtilExtensionsKt.hide(getView() == null ? null : getView().findViewById(R.id.loading_gold_price_history));
            isLongRange = false;
            getGoldTreasuryPresenter().loadGoldRates();
            UtilExtensionsKt.makeInvisible(getView() == null ? null : getView().findViewById(R.id.text_gold_price_diff));
            UtilExtensionsKt.makeInvisible(getView() == null ? null : getView().findViewById(R.id.text_gold_price_date));
            UtilExtensionsKt.makeInvisible(getView() == null ? null : getView().findViewById(R.id.image_price_arrow));
        });

        Button weekBtn = getView() == null ? null : (Button) getView().findViewById(R.id.button_week);
        // Makes week active, clears the custom range, and requests from 181 days before today up
        // to today, keeping the start in rangeStartDate for refresh.
        weekBtn.setOnClickListener(v -> {
            trackEvent("GoldTreasuryFragment", "Click", "Button 1 Week Gold Chart");
            setRangeButtonStyles(R.drawable.bg_border_gray_dark, R.color.colorText2, R.drawable.bg_button_blue_dark2, R.color.white, R.drawable.bg_border_gray_dark, R.color.colorText2, R.drawable.bg_border_gray_dark, R.color.colorText2);
            endDate = "";
            startDate = "";
            TextView startDateText = getView() == null ? null : (TextView) getView().findViewById(R.id.text_start_date);
            if (startDateText != null) {
                startDateText.setText("");
            }
            TextView endDateText = getView() == null ? null : (TextView) getView().findViewById(R.id.text_end_date);
            if (endDateText != null) {
                endDateText.setText("");
            }
            UtilExtensionsKt.hide(getView() == null ? null : getView().findViewById(R.id.loading_gold_price_history));
            calendar = Calendar.getInstance();
            if (calendar != null) {
                calendar.setTime(new Date());
            }
            if (calendar != null) {
                calendar.add(Calendar.DATE, -181);
            }
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            rangeStartDate = dateFormat.format(calendar == null ? null : calendar.getTime());
            isLongRange = false;
            getGoldTreasuryPresenter().buyGold(rangeStartDate, dateFormat.format(new Date()));
            UtilExtensionsKt.makeInvisible(getView() == null ? null : getView().findViewById(R.id.text_gold_price_diff));
            UtilExtensionsKt.makeInvisible(getView() == null ? null : getView().findViewById(R.id.text_gold_price_date));
            UtilExtensionsKt.makeInvisible(getView() == null ? null : getView().findViewById(R.id.image_price_arrow));
        });

        Button monthBtn = getView() == null ? null : (Button) getView().findViewById(R.id.button_month);
        // Makes month active, clears the custom range, and requests from 31 days before today up
        // to today, keeping the start in rangeStartDate for refresh.
        monthBtn.setOnClickListener(v -> {
            trackEvent("GoldTreasuryFragment", "Click", "Button 1 Month Gold Chart");
            setRangeButtonStyles(R.drawable.bg_border_gray_dark, R.color.colorText2, R.drawable.bg_border_gray_dark, R.color.colorText2, R.drawable.bg_button_blue_dark2, R.color.white, R.drawable.bg_border_gray_dark, R.color.colorText2);
            endDate = "";
            startDate = "";
            TextView startDateText = getView() == null ? null : (TextView) getView().findViewById(R.id.text_start_date);
            if (startDateText != null) {
                startDateText.setText("");
            }
            TextView endDateText = getView() == null ? null : (TextView) getView().findViewById(R.id.text_end_date);
            if (endDateText != null) {
                endDateText.setText("");
            }
            UtilExtensionsKt.hide(getView() == null ? null : getView().findViewById(R.id.loading_gold_price_history));
            calendar = Calendar.getInstance();
            if (calendar != null) {
                calendar.setTime(new Date());
            }
            if (calendar != null) {
                calendar.add(Calendar.DATE, -31);
            }
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            rangeStartDate = dateFormat.format(calendar == null ? null : calendar.getTime());
            isLongRange = false;
            getGoldTreasuryPresenter().buyGold(rangeStartDate, dateFormat.format(new Date()));
            UtilExtensionsKt.makeInvisible(getView() == null ? null : getView().findViewById(R.id.text_gold_price_diff));
            UtilExtensionsKt.makeInvisible(getView() == null ? null : getView().findViewById(R.id.text_gold_price_date));
            UtilExtensionsKt.makeInvisible(getView() == null ? null : getView().findViewById(R.id.image_price_arrow));
        });

        Button threeMonthBtn = getView() == null ? null : (Button) getView().findViewById(R.id.button_three_months);
        // Marks the three-month button active before the year picker opens; cancelling keeps it
        // active without loading anything. isLongRange is not reset, but drawChart draws the trend
        // line for this button either way.
        threeMonthBtn.setOnClickListener(v -> {
            trackEvent("GoldTreasuryFragment", "Click", "Button 3 Month Gold Chart");
            setRangeButtonStyles(R.drawable.bg_border_gray_dark, R.color.colorText2, R.drawable.bg_border_gray_dark, R.color.colorText2, R.drawable.bg_border_gray_dark, R.color.colorText2, R.drawable.bg_button_blue_dark2, R.color.white);
            showYearPicker();
        });

        RelativeLayout startDateBtn = getView() == null ? null : (RelativeLayout) getView().findViewById(R.id.button_start_date);
        // Choosing a custom date clears every range button's active style, so the refresh handler
        // and showGoldData fall through to the custom-range branch.
        startDateBtn.setOnClickListener(v -> {
            setRangeButtonStyles(R.drawable.bg_border_gray_dark, R.color.colorText2, R.drawable.bg_border_gray_dark, R.color.colorText2, R.drawable.bg_border_gray_dark, R.color.colorText2, R.drawable.bg_border_gray_dark, R.color.colorText2);
            showStartDatePicker(getView() == null ? null : (TextView) getView().findViewById(R.id.text_start_date));
        });

        RelativeLayout endDateBtn = getView() == null ? null : (RelativeLayout) getView().findViewById(R.id.button_end_date);
        endDateBtn.setOnClickListener(v -> {
            setRangeButtonStyles(R.drawable.bg_border_gray_dark, R.color.colorText2, R.drawable.bg_border_gray_dark, R.color.colorText2, R.drawable.bg_border_gray_dark, R.color.colorText2, R.drawable.bg_border_gray_dark, R.color.colorText2);
            showEndDatePicker(getView() == null ? null : (TextView) getView().findViewById(R.id.text_end_date));
        });
    }

    /**
     * When the fragment becomes visible to the user while it is already resumed, onResume is
     * called by hand to reconnect live prices and reload rates.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public void showLoading() {
        // Shows the spinner and hides the chart; hideLoading reverses both.
        UtilExtensionsKt.show(getView() == null ? null : getView().findViewById(R.id.progress_loading_gold));
        UtilExtensionsKt.hide(getView() == null ? null : getView().findViewById(R.id.graph_gold));
    }

    @Override
    public void hideLoading() {
        UtilExtensionsKt.hide(getView() == null ? null : getView().findViewById(R.id.progress_loading_gold));
        LineChart graph = getView() == null ? null : ((LineChart) getView().findViewById(R.id.graph_gold));
        if (graph != null) {
            graph.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards to showError, where the Integer code is unboxed to int.
     */
    @Override
    public void showMessage(String type, Integer code, String message) {
        showError(type, code, message);
    }

    /**
     * Stops the refresh spinner, passes type and a message formatted as "(code) message" to
     * loadIcons, so code 500 with "Timeout" gives "(500) Timeout", and shows an information dialog
     * while an activity is attached.
     */
    public void showError(String type, int code, String message) {
        SwipeRefreshLayout swipeRefreshLayout = getView() == null ? null : (SwipeRefreshLayout) getView().findViewById(R.id.swipe_gold_treasury);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        getGeneralPresenter().attachView(this);
        getGeneralPresenter().loadIcons(type, "(" + code + ") " + message);
        if (getActivity() != null) {
            getGeneralPresenter().showInformationDialog(getActivity(), type, null, null, 1, DialogDismissAction.INSTANCE, NoOpDialogOnCancelAction.INSTANCE, NoOpDialogOnCloseAction.INSTANCE, false, null, null, null);
        }
    }

    /**
     * Draws a history result: stores it in goldData, rebuilds labels and chart, then shows the
     * change between the first and last buying rate with an arrow, a color and a caption for the
     * active range. An empty list hides the chart and shows the empty-state text. Any exception is
     * printed and swallowed, which can leave the screen partly updated.
     */
    public void showGoldData(List<GoldPusher> dataGold, boolean isChartRangeRequest) {
        try {
            ProgressBar progressBar = getView() == null ? null : (ProgressBar) getView().findViewById(R.id.progress_loading_gold);
            // Loading is ended only if the spinner is still visible, so live redraws that arrive
            // without a loading phase skip hideLoading.
            if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                try {
                    hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only a fresh today-range response is reversed; the live handler passes false because
            // goldData is already in plotted order. The reversal happens in place on the caller's
            // list.
            if (isTodaySelected() && isChartRangeRequest) {
                Collections.reverse(dataGold);
            }

            // The copy is taken before goldData is replaced, so drawChart's list and goldData are
            // separate lists holding the same items in the same order.
            ArrayList<GoldPusher> drawList = new ArrayList<>(dataGold);
            if (!dataGold.isEmpty()) {
                dateLabels = new ArrayList<>();
                dateLabels.clear();
                UtilExtensionsKt.hide(getView() == null ? null : getView().findViewById(R.id.loading_gold_price_history));
                // goldData must be set before drawChart, because computeHighlights and the marker
                // read it there.
                goldData = CollectionsKt.toMutableList(dataGold);
                UtilExtensionsKt.hide(getView() == null ? null : getView().findViewById(R.id.loading_gold_price_history));
                drawChart(drawList);

                LineChart vg = getView() == null ? null : (LineChart) getView().findViewById(R.id.graph_gold);
                if (vg != null) {
                    vg.setVisibility(View.VISIBLE);
                }
                // Styling runs after drawing, on the chart that already holds the new data.
                styleChart();

                TextView tggf = getView() == null ? null : ((TextView) getView().findViewById(R.id.text_gold_price_diff));
                if (tggf != null) {
                    tggf.setVisibility(View.VISIBLE);
                }
                TextView dgf = getView() == null ? null : ((TextView) getView().findViewById(R.id.text_gold_price_date));
                if (dgf != null) {
                    dgf.setVisibility(View.VISIBLE);
                }
                ImageView iar = getView() == null ? null : ((ImageView) getView().findViewById(R.id.image_price_arrow));
                if (iar != null) {
                    iar.setVisibility(View.VISIBLE);
                }

                // Change compares the first and last point: base 1,000,000 and last 1,015,000 give
                // difference 15,000 and growth 1.5, shown as 1,5%. Equal rates are not counted as
                // up, so they take the down branch with a red arrow and (-0%).
                double baseAmount = dataGold.get(0).getBuyingRate();
                double newAmount = dataGold.get(dataGold.size() - 1).getBuyingRate();
                boolean isPriceUp = newAmount - baseAmount > 0;
                double difference = Math.abs(newAmount - baseAmount);
                double growthPercentage = (difference / baseAmount) * 100;

                // If Price Up
                DecimalFormat df = new DecimalFormat("#.##");
                if (isPriceUp) {
                    ImageView priceImage = getView() == null ? null : (ImageView) getView().findViewById(R.id.image_price_arrow);
                    if (priceImage != null) {
                        priceImage.setImageResource(R.drawable.ic_triangle_green);
                    }
                    ImageView priceImage2 = getView() == null ? null : (ImageView) getView().findViewById(R.id.image_price_arrow);
                    if (priceImage2 != null) {
                        priceImage2.setScaleY(1.0f);
                    }
                    TextView tgdt = getView() == null ? null : ((TextView) getView().findViewById(R.id.text_gold_price_diff));
                    if (tgdt != null) {
                        tgdt.setTextColor(getResources().getColor(R.color.green_forest));
                    }
                    TextView tdyd = getView() == null ? null : (TextView) getView().findViewById(R.id.text_gold_price_diff);
                    if (tdyd != null) {
                        // formatRupiah gets the difference rounded to a whole number; the
                        // percentage keeps at most two decimals, with the dot swapped for a comma.
                        tdyd.setText(UtilExtensionsKt.formatRupiah(String.valueOf(MathKt.roundToLong(difference))) + " (" + StringsKt.replace(df.format(growthPercentage), ".", ",", false) + "%)");
                    }
                } else {
                    // If Price Down
                    ImageView priceImage = getView() == null ? null : (ImageView) getView().findViewById(R.id.image_price_arrow);
                    if (priceImage != null) {
                        priceImage.setImageResource(R.drawable.ic_triangle_red);
                    }
                    ImageView priceImage2 = getView() == null ? null : (ImageView) getView().findViewById(R.id.image_price_arrow);
                    if (priceImage2 != null) {
                        // The same triangle image serves both directions: scaleY -1 flips it for a
                        // drop, and the up branch restores 1.
                        priceImage2.setScaleY(-1f);
                    }
                    TextView tgdf = getView() == null ? null : ((TextView) getView().findViewById(R.id.text_gold_price_diff));
                    if (tgdf != null) {
                        tgdf.setTextColor(getResources().getColor(R.color.red));
                    }
                    TextView tgd = getView() == null ? null : (TextView) getView().findViewById(R.id.text_gold_price_diff);
                    if (tgd != null) {
                        tgd.setText(UtilExtensionsKt.formatRupiah(String.valueOf(MathKt.roundToLong(difference))) + " (-" + StringsKt.replace(df.format(growthPercentage), ".", ",", false) + "%)");
                    }
                }

                // The caption follows the active button in the same order as the refresh handler;
                // with no active button, as after a custom range, the caption is hidden.
                Button todayBtnCheck = getView() == null ? null : (Button) getView().findViewById(R.id.button_today);
                if ((todayBtnCheck != null ? todayBtnCheck.getCurrentTextColor() : 0) == getResources().getColor(R.color.white)) {
                    TextView dateText = getView() == null ? null : ((TextView) getView().findViewById(R.id.text_gold_price_date));
                    if (dateText != null) {
                        dateText.setVisibility(View.VISIBLE);
                    }
                    TextView dateText2 = getView() == null ? null : ((TextView) getView().findViewById(R.id.text_gold_price_date));
                    if (dateText2 != null) {
                        dateText2.setText("Dalam Hari Ini");
                    }
                } else {
                    Button monthBtnCheck = getView() == null ? null : (Button) getView().findViewById(R.id.button_month);
                    if ((monthBtnCheck != null ? monthBtnCheck.getCurrentTextColor() : 0) == getResources().getColor(R.color.white)) {
                        TextView dateText = getView() == null ? null : ((TextView) getView().findViewById(R.id.text_gold_price_date));
                        if (dateText != null) {
                            dateText.setVisibility(View.VISIBLE);
                        }
                        TextView dateText2 = getView() == null ? null : ((TextView) getView().findViewById(R.id.text_gold_price_date));
                        if (dateText2 != null) {
                            dateText2.setText("Dalam 1 Bulan Terakhir");
                        }
                    } else {
                        Button weekBtnCheck = getView() == null ? null : (Button) getView().findViewById(R.id.button_week);
                        if ((weekBtnCheck != null ? weekBtnCheck.getCurrentTextColor() : 0) == getResources().getColor(R.color.white)) {
                            TextView dateText = getView() == null ? null : ((TextView) getView().findViewById(R.id.text_gold_price_date));
                            if (dateText != null) {
                                dateText.setVisibility(View.VISIBLE);
                            }
                            TextView dateText2 = getView() == null ? null : ((TextView) getView().findViewById(R.id.text_gold_price_date));
                            if (dateText2 != null) {
                                dateText2.setText("Dalam 6 Bulan Terakhir");
                            }
                        } else {
                            Button threeMonthBtn = getView() == null ? null : (Button) getView().findViewById(R.id.button_three_months);
                            if ((threeMonthBtn != null ? threeMonthBtn.getCurrentTextColor() : 0) == getResources().getColor(R.color.white)) {
                                TextView dateText = getView() == null ? null : ((TextView) getView().findViewById(R.id.text_gold_price_date));
                                if (dateText != null) {
                                    dateText.setVisibility(View.VISIBLE);
                                }
                                TextView dateText2 = getView() == null ? null : ((TextView) getView().findViewById(R.id.text_gold_price_date));
                                if (dateText2 != null) {
                                    dateText2.setText("Selama Tahun " + selectedYearValue);
                                }
                            } else {
                                UtilExtensionsKt.hide(getView() == null ? null : getView().findViewById(R.id.text_gold_price_date));
                            }
                        }
                    }
                }
            } else {
                // Empty data hides the chart and shows the empty-state text in place of the
                // history views.
                UtilExtensionsKt.hide(getView() == null ? null : getView().findViewById(R.id.graph_gold));
                TextView emptyText = getView() == null ? null : ((TextView) getView().findViewById(R.id.loading_gold_price_history));
                if (emptyText != null) {
                    emptyText.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the refresh spinner and shows the current buy and sell rates through
     * AppUtils.formatRupiah, cutting the last three characters off each formatted string.
     */
    @Override
    public void showGoldRate(GoldRateResponse goldRateResponse) {
        SwipeRefreshLayout swipe = getView() == null ? null : (SwipeRefreshLayout) getView().findViewById(R.id.swipe_gold_treasury);
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
        String bp = AppUtils.formatRupiah(String.valueOf(goldRateResponse.getBuyingRate()));
        TextView tgb = getView() == null ? null : (TextView) getView().findViewById(R.id.text_gold_buy);
        if (tgb != null) {
            tgb.setText(bp.substring(0, bp.length() - 3));
        }
        String sp = AppUtils.formatRupiah(String.valueOf(goldRateResponse.getSellingRate()));
        TextView tgs = getView() == null ? null : (TextView) getView().findViewById(R.id.text_gold_sell);
        if (tgs != null) {
            tgs.setText(sp.substring(0, sp.length() - 3));
        }
    }

    /**
     * Presenter callback for history; the Boolean flag is unboxed when passed on to showGoldData.
     */
    @Override
    public void showGoldPushers(List<GoldPusher> dataGold, Boolean isChartRangeRequest) {
        showGoldData(dataGold, isChartRangeRequest);
    }

    /**
     * Throws any Throwable without wrapping it: T is inferred as RuntimeException at the call
     * site, so Java's checked-exception rules are satisfied, and the return type only lets callers
     * write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Turns an x value into the label at that index, truncating the float: with labels [a, b, c],
     * 2.0 gives c and 5.0 gives "5.0". It keeps the list it was given, so later additions to that
     * same list show up in the labels.
     */
    public static final class ChartLabelFormatter extends ValueFormatter {
        private final List<String> data;

        public ChartLabelFormatter(List<String> data) {
            super();
            this.data = data;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            String label = CollectionsKt.getOrNull(this.data, (int) value);
            return label != null ? label : String.valueOf(value);
        }
    }

    /**
     * Returns the injected presenter, throwing UninitializedPropertyAccessException if injection
     * in onCreate has not run yet; the other two getters work the same way.
     */
    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter presenter = generalPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        }
        return presenter;
    }

    public final GoldRatePresenter getGoldTreasuryPresenter() {
        GoldRatePresenter presenter = goldTreasuryPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGoldTreasuryPresenter");
        }
        return presenter;
    }

    public final PurchasePresenter getMenuSectionPresenter() {
        PurchasePresenter presenter = menuSectionPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMenuSectionPresenter");
        }
        return presenter;
    }
}
