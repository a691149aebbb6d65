/*
 * Shows a crypto asset screen. The asset list is loaded through CryptoPresenter and cached in
 * AppPreferences; the fragment shows the selected asset's balance and rates and draws a price
 * chart for a range chosen with chips, date pickers or a year picker. Presenter callbacks drive
 * the screen, mainly showCryptoList → showCryptoDetail → searchCrypto → showPrices → drawChart.
 * The fields chartFilter, yearRange, startDate, endDate, hashedId and prices are shared by the
 * range pickers, the chart code and the live handlers. A Pusher client, connected in onResume and
 * dropped in onPause, rewrites cached rates and, for the chip 0 range, the chart's last point.
 */
package com.lanraren.apps.assetlist

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.islamkhsh.CardSliderViewPager
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.BaseFragment
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.cryptolist.ArticleAdapter
import com.lanraren.apps.cryptolist.MenuSectionAdapter
import com.lanraren.apps.cryptolist.PurchasePresenter
import com.lanraren.apps.data.model.ApiResponsePage
import com.lanraren.apps.data.model.article.DataArticle
import com.lanraren.apps.data.model.crypto.CryptoListResponse
import com.lanraren.apps.data.model.crypto.CryptoPriceResponse
import com.lanraren.apps.data.model.crypto.CryptoPusherResponse
import com.lanraren.apps.data.model.icons.DataItem
import com.lanraren.apps.data.model.icons.IconsResponse
import com.lanraren.apps.data.model.popup.PopupPromotionResponse
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.ui.activity_list_article.ListArticleActivity
import com.lanraren.apps.ui.activity_tnc_crypto.TnCAgreementActivity
import com.lanraren.apps.ui.activity_topup_wallet.TopupWalletActivity
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.util.chart.ChartStyler
import com.lanraren.apps.util.FilterChipAdapter
import com.lanraren.apps.util.customview.CryptoMarkerView
import com.lanraren.apps.util.customview.tour.TourSequence
import com.lanraren.apps.util.customview.tour.TourStep
import com.lanraren.apps.util.formatDateIndonesian
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.loadImageWithPlaceholder
import com.lanraren.apps.util.openDialogDate
import com.lanraren.apps.util.show
import com.lanraren.apps.util.adjustForNavigationBar
import com.lanraren.apps.util.formatRupiah
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.Channel
import java.lang.reflect.Type
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs

/**
 * Implements CryptoView so the injected CryptoPresenter, once attached in setupViews, can call
 * back into the show* methods below.
 */
class CryptoFragment : BaseFragment(), CryptoView {

    /**
     * Filled by component.inject in onCreate; any use before that throws for an uninitialized
     * lateinit.
     */
    @Inject
    lateinit var mCryptoPresenter: CryptoPresenter

    /**
     * Only handed on to MenuSectionAdapter in loadMenuIcons; this class makes no calls on it
     * itself.
     */
    @Inject
    lateinit var mMenuSectionPresenter: PurchasePresenter

    /**
     * Used to show error dialogs in showMessage, where it is attached to this view each time, and
     * also passed to the menu adapter.
     */
    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter

    override fun getLayoutRes() = R.layout.fragment_crypto

    /**
     * Both are replaced on every connectPusher call; the previous client is disconnected there and
     * in onPause.
     */
    private var cryptoChannel: Channel? = null
    private var pusher: Pusher? = null

    /**
     * Created in setupViews as non-cancelable, so only hideLoading or showMessage can close it
     * once showLoading has opened it.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Rebuilt by each showPeriodFilter call; the date-field handlers clear its selection so no
     * chip looks active during a custom range.
     */
    private var periodFilterAdapter: FilterChipAdapter? = null
    /**
     * Set by computeChartHighlights to the indexes of the lowest and highest buyingRate in prices,
     * then reused by the chart selection listener and passed to CryptoMarkerView.
     */
    var minPriceIndex = 0
    var maxPriceIndex = 0
    /**
     * Used only by scheduleBlinkReset, which cancels the pending runnable before posting a new
     * one.
     */
    private var blinkHandler: Handler? = null
    private var blinkRunnable: Runnable? = null
    var popupDialog: Dialog? = null

    /**
     * Chip positions 0 to 3 are stored as is and 4 means a custom date range. The value picks the
     * x-label format in drawChart and the period text in showPrices, and live chart events are
     * applied only while it is 0.
     */
    var chartFilter = 0
    /**
     * True for ranges of 364 days or more and for a picked year; it adds the trend dataset built
     * from each price's graph field.
     */
    var yearRange = false
    /**
     * These defaults are overwritten by showCryptoDetail from the cached asset at the selected
     * position.
     */
    private var shortName: String? = "BTC"
    private var name: String = "Bitcoin"
    private var fullName: String? = "BTC/IDR"
    /**
     * Starts empty and is set by showCryptoDetail; it is sent to searchCrypto and matched against
     * cryptoId in live chart events.
     */
    var hashedId: String? = ""
    /**
     * Holds the last non-empty list given to showPrices, as the same object.
     * computeChartHighlights, the marker and the live chart handler all read it, and the handler
     * changes it in place.
     */
    var prices: MutableList<CryptoPriceResponse> = mutableListOf()
    /**
     * Dates in yyyy-MM-dd form sent unchanged to searchCrypto; chip 0 sets both to null, so that
     * request carries no range.
     */
    var startDate: String? = ""
    var endDate: String? = ""
    /**
     * Starts at the current year and is the NumberPicker's initial value; cancelling the picker
     * sets it to 0.
     */
    private var selectedYear: Int = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * X-axis labels indexed by entry position, so label i belongs to data[i]; drawChart appends to
     * it, and showPrices swaps in a new list first.
     */
    private var dateLabels: MutableList<String> = mutableListOf()

    /**
     * Chart x values are positions, not times, so the label is found by truncating to an index; an
     * index outside the list shows the float itself, e.g. 7.0 with five labels gives "7.0".
     */
    class ListAxisFormatter(
        private val labels: List<String>
    ) : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            return labels.getOrNull(value.toInt()) ?: value.toString()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before setupViews, which calls attachView on mCryptoPresenter.
        component.inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the view exists, which every findViewById in setupViews relies on.
        setupViews()
    }

    /**
     * When a pager makes this page visible while it is already resumed, onResume is called by
     * hand, because onResume returns early whenever the visibility hint is false.
     */
    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        if (visible && isResumed) {
            onResume()
        }
    }

    private fun setupViews() {
        progressDialog = ProgressDialog(activity).apply {
            setMessage("Loading...")
            setCancelable(false)
        }

        // Attached before any presenter request so responses can reach this view.
        mCryptoPresenter.attachView(this)
        view?.findViewById<TextView>(ViewIds.btnTopup)!!.setOnClickListener {
            startActivity(Intent(requireContext(), TopupWalletActivity::class.java))
        }
        loadMenuIcons()

        // Starts with all four chips enabled; showCryptoDetail rebuilds them from the selected
        // asset's age once the list arrives.
        showPeriodFilter(
            listOf("Hari Ini" to true,
                "1 Bulan" to true,
                "6 Bulan" to true,
                "Tahun" to true
            )
        )

        // Pull-to-refresh blanks the asset texts and reloads the list; showCryptoList fills them
        // again and hideLoading stops the spinner.
        view?.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)?.setOnRefreshListener {
            view?.findViewById<TextView>(ViewIds.tvCryptoBalance)!!.text = "-"
            view?.findViewById<TextView>(ViewIds.tvBalanceIdr)!!.text = ""
            view?.findViewById<TextView>(ViewIds.tvCryptoName)!!.text = "-"
            view?.findViewById<TextView>(ViewIds.tvCryptoFullName)!!.text = ""
            view?.findViewById<TextView>(ViewIds.tvBuyPrice)!!.text = "-"
            view?.findViewById<TextView>(ViewIds.tvBuyUnit)!!.text = ""
            view?.findViewById<TextView>(ViewIds.tvSellPrice)!!.text = "-"
            view?.findViewById<TextView>(ViewIds.tvSellUnit)!!.text = ""

            mCryptoPresenter.loadCryptoList()
        }

        val today = Calendar.getInstance()
        val tYear = today.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, hence the +1. The parts are joined without zero padding,
        // so 7 March 2024 becomes "2024-3-7".
        val tMonth = today.get(Calendar.MONTH) +1
        val tDay = today.get(Calendar.DAY_OF_MONTH)

        // Choosing a start date clears the chip selection. Until a start date exists, the picker
        // runs from the selected asset's minDatePrice to the end date (or today); after that, the
        // current start date is the upper bound. A search runs only once both dates are set.
        view?.findViewById<RelativeLayout>(ViewIds.layoutDari)!!.setOnClickListener {
            // Clearing the chip selection marks the coming range as custom; chartFilter becomes 4
            // only when a search is actually sent.
            periodFilterAdapter?.setSelectedPosition(null)
            periodFilterAdapter?.notifyDataSetChanged()
            var fromDateUi: String? = null
            if(startDate.isNullOrEmpty()){
                // The lower bound is the asset's first price time, in yyyy-MM-dd HH:mm:ss form,
                // cut down to yyyy-MM-dd for the picker.
                fromDateUi = AppPreferences.getCryptoList()?.get(AppPreferences.getCryptoSelectedPosition(requireContext()))?.minDatePrice
                view!!.findViewById<TextView>(ViewIds.edDari).openDialogDate(
                    context = requireContext(),
                    minDate = (fromDateUi!!).formatDateIndonesian("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"),
                    maxDate = if(endDate.isNullOrEmpty()) "$tYear-$tMonth-$tDay" else endDate!!,
                    defaultDate = "$tYear-$tMonth-${(tDay - 1)}") { d, m, y, fullDate ->
                    startDate = fullDate
                    // With only a start date chosen, nothing is requested yet; the end-date
                    // handler sends the search once it has both.
                    if (endDate.isNullOrEmpty().not()) {
                        try {
                            val sdf = SimpleDateFormat("yyyy-MM-dd")
                            val start = sdf.parse(startDate!!)
                            val end = sdf.parse(endDate!!)
                            // abs makes the order of the two dates irrelevant. Example: 2023-01-01
                            // to 2024-01-01 is 365 days, so yearRange becomes true; 2024-01-01 to
                            // 2024-06-30 is 181 days, so it becomes false.
                            val diff = abs(end.time - start.time)
                            val days = (diff / (1000 * 60 * 60 * 24)).toInt()
                            if(days >= 364){
                                yearRange = true
                            }else yearRange = false
                        } catch (e: Exception) {
                            // If parsing fails, yearRange keeps its old value, but the search
                            // below is still sent.
                            e.printStackTrace()
                        }

                        // 4 falls into the else branches of showPrices and of the chip handler, so
                        // the period text is hidden, and the x labels use the dd MMM HH:mm form.
                        chartFilter = 4
                        showChartLoading()
                        mCryptoPresenter.searchCrypto(hashedId!!, startDate, endDate)
                    }
                }
            }else view!!.findViewById<TextView>(ViewIds.edDari).openDialogDate(
                context = requireContext(),
                minDate = (AppPreferences.getCryptoList()?.get(AppPreferences.getCryptoSelectedPosition(requireContext()))?.minDatePrice!!).formatDateIndonesian("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"),
                maxDate = startDate!!,
                defaultDate = "$tYear-$tMonth-${(tDay - 1)}") { d, m, y, fullDate ->
                startDate = fullDate
                // Same rule as the first branch: the range is measured and searched only if an end
                // date already exists.
                if (endDate.isNullOrEmpty().not()) {
                    try {
                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                        val start = sdf.parse(startDate!!)
                        val end = sdf.parse(endDate!!)
                        val diff = abs(end.time - start.time)
                        val days = (diff / (1000 * 60 * 60 * 24)).toInt()
                        if(days >= 364){
                            yearRange = true
                        }else yearRange = false
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    chartFilter = 4
                    showChartLoading()
                    mCryptoPresenter.searchCrypto(hashedId!!, startDate, endDate)
                }
            }
        }

        // The end picker runs from the start date, or the asset's first price date when there is
        // none, up to the current end date or today.
        view?.findViewById<RelativeLayout>(ViewIds.layoutSampai)!!.setOnClickListener {
            periodFilterAdapter?.setSelectedPosition(null)
            periodFilterAdapter?.notifyDataSetChanged()

            // Uses the cached asset at the stored selected position; a missing minDatePrice fails
            // on the !! here.
            val fromDateUi = if(startDate.isNullOrEmpty()) (AppPreferences.getCryptoList()?.get(AppPreferences.getCryptoSelectedPosition(requireContext()))?.minDatePrice!!).formatDateIndonesian("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") else startDate!!
            val toDateUi = if(endDate.isNullOrEmpty()) "$tYear-$tMonth-$tDay" else endDate!!

            view!!.findViewById<TextView>(ViewIds.edSampai).openDialogDate(
                context = requireContext(),
                minDate = fromDateUi,
                maxDate = toDateUi,
                defaultDate = "$tYear-$tMonth-$tDay") { d, m, y, fullDate ->
                endDate = fullDate
                // Searches only when a start date is set, measuring the range the same way as the
                // start-date handler.
                if (startDate.isNullOrEmpty().not()) {
                    try {
                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                        val start = sdf.parse(startDate!!)
                        val end = sdf.parse(endDate!!)
                        val diff = abs(end.time - start.time)
                        val days = (diff / (1000 * 60 * 60 * 24)).toInt()
                        if(days >= 364){
                            yearRange = true
                        }else yearRange = false
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    chartFilter = 4
                    showChartLoading()
                    mCryptoPresenter.searchCrypto(hashedId!!, startDate, endDate)
                }
            }
        }
    }

    /**
     * Lists the cached assets in a three-column grid. Typing in the search field filters through
     * SearchTextWatcher, and picking an asset shows it and closes the sheet.
     */
    private fun showAssetBottomSheet() {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.BottomsheetPushDialogStyle)
        val sheetView = bottomSheetDialog.layoutInflater.inflate(R.layout.bottomsheet_crypto_list, null)
        bottomSheetDialog.setContentView(sheetView)

        val recyclerView = bottomSheetDialog.findViewById<RecyclerView>(R.id.rvAssetList)
        val btnClose = bottomSheetDialog.findViewById<ImageView>(R.id.btnClose)
        val btnClear = bottomSheetDialog.findViewById<ImageView>(R.id.btnClear)
        val edSearch = bottomSheetDialog.findViewById<EditText>(R.id.edSearch)
        val layoutNoData = bottomSheetDialog.findViewById<LinearLayout>(R.id.layout_no_data)
        val layoutTitle = bottomSheetDialog.findViewById<LinearLayout>(R.id.llTitle)
        // The sheet's title row is hidden on this screen.
        layoutTitle?.hide()

        recyclerView?.layoutManager = GridLayoutManager(requireContext(), 3)
        val asset = AssetListAdapter(AppPreferences.getCryptoList()!!, requireContext())
        asset.setOnItemClickListener(object : AssetListAdapter.AssetListener {
            override fun onItemSelected(data: CryptoListResponse, position: Int) {
                // The tapped position refers to the filtered grid, so the index in the full cached
                // list is found by matching hashedId.
                showCryptoDetail(AppPreferences.getCryptoList()!!.indexOf(AppPreferences.getCryptoList()?.find { it.hashedId == data.hashedId }))
                bottomSheetDialog.dismiss()
            }

            override fun onItemsFiltered(filtered: List<CryptoListResponse>) {
                // The no-data layout follows the filtered result, shown only while nothing
                // matches.
                if(filtered.isEmpty())layoutNoData.show()
                else layoutNoData.hide()
            }
        })
        recyclerView?.adapter = asset
        edSearch?.addTextChangedListener(SearchTextWatcher(asset))

        btnClose?.setOnClickListener { bottomSheetDialog.dismiss() }

        btnClear?.setOnClickListener { edSearch?.setText("") }

        bottomSheetDialog.show()
    }

    /**
     * Besides the blocking dialog, the chart area switches to its loading state until showPrices
     * or showMessage restores it.
     */
    override fun showLoading() {
        progressDialog?.show()
        showChartLoading()
    }

    /**
     * Does not restore the chart area; that is left to showPrices or showMessage.
     */
    override fun hideLoading() {
        view?.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)?.isRefreshing = false
        if(progressDialog?.isShowing == true)progressDialog?.dismiss()
    }

    override fun showMessage(
        message: String?,
        responseCode: Int?,
        reqId: String?
    ) {
        view?.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)?.isRefreshing = false
        if(progressDialog?.isShowing == true)progressDialog?.dismiss()
        // Restores the chart area so an error does not leave the chart spinner showing.
        showChartContent()
        // A 401 opens the expired-token dialog and any other code opens the information dialog.
        // Both pass loadIcons the message and a "(code) reqId" string, e.g. "(500) abc".
        if (responseCode == 401) {
            // The callback may arrive after the fragment is detached, so each dialog path checks
            // for a context or activity first.
            if(context != null) {
                mGeneralPresenter.attachView(this)
                mGeneralPresenter.loadIcons(message, "($responseCode) $reqId")
                mGeneralPresenter.showExpiredTokenDialog(
                    requireActivity(),
                    message
                ) {
                    trackEvent("CryptoFragment", "Click", "Button Close Force Logout")
                }
            }
        } else {
            if(activity != null) {
                mGeneralPresenter.attachView(this)
                mGeneralPresenter.loadIcons(message, "($responseCode) $reqId")
                mGeneralPresenter.showInformationDialog(
                    requireActivity(),
                    message,
                    null,
                    null,
                    1,
                    DismissDialogAction,
                    DismissNullableDialogAction,
                    NoOpDialogAction,
                    false,
                    R.color.blue_crypto,
                    null,
                    null
                )
            }
        }
    }

    private fun loadMenuIcons() {
        // Takes the icon section whose sectionId is 6. Kotlin's first throws
        // NoSuchElementException if no entry matches; a null cached list gives null instead.
        val menuIcons: IconsResponse? = AppPreferences.getIconsResponses()?.first { it.sectionId == 6 }
            // The menu grid is set up only when that section has entries; otherwise the
            // RecyclerView stays empty.
            if(menuIcons?.data.isNullOrEmpty().not()){
                view?.findViewById<RecyclerView>(ViewIds.rvMenu)!!.layoutManager = GridLayoutManager(requireContext(), 4)
                view?.findViewById<RecyclerView>(ViewIds.rvMenu)!!.adapter = MenuSectionAdapter(
                    menuIcons?.data!!,
                    context?.resources?.getColor(R.color.white),
                    requireActivity(),
                    mGeneralPresenter,
                    mMenuSectionPresenter
                ).apply {
                    setListener(object : MenuSectionAdapter.OnMenuItemClickListener {
                        override fun onItemSelected(item: DataItem) {
                            // Menu clicks are only tracked here; MenuSectionAdapter handles the
                            // action itself.
                            trackEvent("FEATURE", "Click", "Button ${item?.name}")
                        }
                    })
                }
            }
    }

    /**
     * Builds the chip row from label/enabled pairs. A chip click stores its position in
     * chartFilter and requests the matching range, except position 3, which opens the year picker.
     */
    private fun showPeriodFilter(items: List<Pair<String, Boolean>>) {
        val context = requireContext()
        periodFilterAdapter = FilterChipAdapter(items, context, false, false, false, 0, R.color.blue_crypto)
        periodFilterAdapter?.setClickListener(object : FilterChipAdapter.OnChipClickListener {
            override fun onChipClick(position: Int) {
                chartFilter = position

                when (chartFilter) {
                    0 -> {
                        // Null dates send no range at all, and the date fields are cleared to
                        // match.
                        startDate = null
                        endDate = null
                        yearRange = false
                        view?.findViewById<TextView>(ViewIds.edDari)!!.text = ""
                        view?.findViewById<TextView>(ViewIds.edSampai)!!.text = ""
                        showChartLoading()
                        mCryptoPresenter.searchCrypto(hashedId!!, startDate, endDate)
                    }
                    1 -> {
                        val calendar: Calendar = Calendar.getInstance()

                        // Get the current date
                        val currentDate = Date()
                        calendar.time = currentDate

                        // Subtract 1 month
                        calendar.add(Calendar.DAY_OF_MONTH, -31)
                        yearRange = false

                        // Format the date to yyyy-MM-dd
                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                        startDate = sdf.format(calendar.time)
                        endDate = sdf.format(currentDate)
                        showChartLoading()
                        mCryptoPresenter.searchCrypto(hashedId!!, startDate, endDate)
                    }
                    2 -> {
                        val calendar: Calendar = Calendar.getInstance()

                        // Get the current date
                        val currentDate = Date()
                        calendar.time = currentDate

                        // Subtract 6 months
                        calendar.add(Calendar.DAY_OF_MONTH, -181)
                        yearRange = false

                        // Format the date to yyyy-MM-dd
                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                        startDate = sdf.format(calendar.time)
                        endDate = sdf.format(currentDate)
                        showChartLoading()
                        mCryptoPresenter.searchCrypto(hashedId!!, startDate, endDate)
                    }
                    3 -> {
                        // chartFilter is already 3 at this point, even if the picker is cancelled;
                        // the dates stay as they were until OK is pressed.
                        showYearPickerDialog()
                    }
                    else ->{
                        // Positions beyond 3 only hide the period text, without sending a request.
                        view?.findViewById<TextView>(ViewIds.tvPeriod)!!.visibility = View.GONE
                    }
                }
            }
        })
        // Four columns, so the four chips fit in a single row.
        view?.findViewById<RecyclerView>(ViewIds.rvPeriodFilter)!!.layoutManager = GridLayoutManager(context, 4)
        view?.findViewById<RecyclerView>(ViewIds.rvPeriodFilter)!!.adapter = periodFilterAdapter
        periodFilterAdapter?.notifyDataSetChanged()
    }

    /**
     * Stores the selection, then copies the asset's names and id into fields, clears the date
     * texts, rebuilds the chips by asset age, fills balances, rates and images and requests its
     * prices.
     */
    private fun showCryptoDetail(position: Int){
        AppPreferences.setCryptoSelectedPosition(position, requireContext())
        shortName = AppPreferences.getCryptoList()?.get(position)?.shortName
        fullName = AppPreferences.getCryptoList()?.get(position)?.fullName
        name = AppPreferences.getCryptoList()?.get(position)?.name!!
        hashedId = AppPreferences.getCryptoList()?.get(position)?.hashedId
        view?.findViewById<TextView>(ViewIds.edDari)!!.text = ""
        view?.findViewById<TextView>(ViewIds.edSampai)!!.text = ""

        // Age is the gap between the asset's first price time and now. Example: 45 days falls into
        // the days >= 30 branch, which disables the third chip.
        val dateString = AppPreferences.getCryptoList()?.get(position)?.minDatePrice
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = sdf.parse(dateString!!)
        val diff = abs(date!!.time - Date().time)
        val days = TimeUnit.MILLISECONDS.toDays(diff)
        when {
            // The 365-day and 180-day branches pass the same list.
            days >= 365 -> showPeriodFilter(
                listOf("Hari Ini" to true, "1 Bulan" to true, "6 Bulan" to true, "Tahun" to true)
            )
            days >= 180 -> showPeriodFilter(
                listOf("Hari Ini" to true, "1 Bulan" to true, "6 Bulan" to true, "Tahun" to true)
            )
            days >= 30 -> showPeriodFilter(
                listOf("Hari Ini" to true, "1 Bulan" to true, "6 Bulan" to false, "Tahun" to true) // 6 months disabled
            )
            else -> showPeriodFilter(
                listOf("Hari Ini" to true, "1 Bulan" to false, "6 Bulan" to false, "Tahun" to true) // 1 and 6 months disabled
            )
        }

        view?.findViewById<TextView>(ViewIds.tvCryptoBalance)!!.text = "${AppPreferences.getCryptoList()?.get(position)?.balance} $shortName - "
        view?.findViewById<TextView>(ViewIds.tvBalanceIdr)!!.text = formatRupiah(AppPreferences.getCryptoList()?.get(position)?.balanceIdr.toString())
        view?.findViewById<TextView>(ViewIds.tvBuyPrice)!!.text = formatRupiah(AppPreferences.getCryptoList()?.get(position)?.buyingRate.toString())
        view?.findViewById<TextView>(ViewIds.tvSellPrice)!!.text = formatRupiah(AppPreferences.getCryptoList()?.get(position)?.sellingRate.toString())
        // Indicators start blue, and scheduleBlinkReset turns them red if no new rate arrives
        // within 5 seconds.
        view?.findViewById<ImageView>(ViewIds.indicatorBuyPrice)!!.loadImage(R.drawable.circle_shape_blue_crypto)
        view?.findViewById<ImageView>(ViewIds.indicatorSellPrice)!!.loadImage(R.drawable.circle_shape_blue_crypto)
        view?.findViewById<ImageView>(ViewIds.imgMyCrypto)!!.loadImageWithPlaceholder(
            url = AppPreferences.getCryptoList()?.get(position)?.imageUrl,
            placeholder = R.drawable.ic_treasury
        )
        view?.findViewById<ImageView>(ViewIds.imgCrypto)!!.loadImageWithPlaceholder(
            url = AppPreferences.getCryptoList()?.get(position)?.imageUrl,
            placeholder = R.drawable.ic_treasury
        )
        scheduleBlinkReset()

        view?.findViewById<TextView>(ViewIds.tvCryptoName)!!.text = "$name - "
        view?.findViewById<TextView>(ViewIds.tvCryptoFullName)!!.text = fullName
        view?.findViewById<TextView>(ViewIds.tvBuyUnit)!!.text = "/ $shortName"
        view?.findViewById<TextView>(ViewIds.tvSellUnit)!!.text = "/ $shortName"
        // The chart loading state is shown only for a non-empty id, but the search below runs
        // either way.
        if(AppPreferences.getCryptoList()?.get(position)?.hashedId.isNullOrEmpty().not())showChartLoading()
        // startDate and endDate are not reset here, so the range last chosen also applies to the
        // newly chosen asset.
        mCryptoPresenter.searchCrypto(AppPreferences.getCryptoList()?.get(position)?.hashedId!!, startDate, endDate)
    }

    /**
     * Lets the user pick one calendar year, from the year of the asset's first price up to the
     * current year.
     */
    private fun showYearPickerDialog() {

        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_numberpicker)
        dialog.setCancelable(true)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // set the custom dialog components
        val btn_ok = dialog.findViewById<TextView>(R.id.btn_ok)
        val btn_cancel = dialog.findViewById<TextView>(R.id.btn_cancel)
        val np = dialog.findViewById<NumberPicker>(R.id.np)
        dialog.findViewById<TextView>(R.id.tvTitle)!!.setBackgroundColor(resources.getColor(R.color.blue_crypto))
        btn_ok!!.setBackgroundColor(resources.getColor(R.color.blue_crypto))

        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Parses the selected asset's minDatePrice; only its year is used, as the picker's
        // minimum.
        val date = sdf.parse(AppPreferences.getCryptoList()?.get(AppPreferences.getCryptoSelectedPosition(requireContext()))?.minDatePrice)
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        np!!.minValue = calendar.get(Calendar.YEAR)
        np.maxValue = Calendar.getInstance().get(Calendar.YEAR)
        np.value = selectedYear
        // OK asks for the whole chosen year, e.g. 2023 becomes 2023-01-01 to 2023-12-31, and turns
        // on the trend line through yearRange.
        btn_ok.setOnClickListener {
            chartFilter = 3
            yearRange = true
            selectedYear = np.value
            startDate = "$selectedYear-01-01"
            endDate = "$selectedYear-12-31"
            showChartLoading()
            mCryptoPresenter.searchCrypto(hashedId!!, startDate, endDate)
            // The growth views are made invisible; showChartContent shows them again when the
            // response arrives.
            view?.findViewById<TextView>(ViewIds.tvGrowth)!!.visibility = View.INVISIBLE
            view?.findViewById<TextView>(ViewIds.tvPeriod)!!.visibility = View.INVISIBLE
            view?.findViewById<ImageView>(ViewIds.imgGrowthIndicator)!!.visibility = View.INVISIBLE
            dialog.dismiss()
        }
        // Cancel sends no request, and the picker's next opening starts from 0.
        btn_cancel!!.setOnClickListener { selectedYear = 0; dialog.dismiss() }
        dialog.show()
    }

    /**
     * Plots each price at its list position. The buying rate always forms the price line, and the
     * graph field forms a trend line only while yearRange is true.
     */
    private fun drawChart(data: List<CryptoPriceResponse>) {

        val minSellingRateEntry = mutableListOf<Entry>()
        val maxSellingRateEntry = mutableListOf<Entry>()


        view?.findViewById<LineChart>(ViewIds.lineChart)?.setHighlightPerTapEnabled(true)
        // The extra right offset leaves room past the last point, where a highlight is placed.
        view?.findViewById<LineChart>(ViewIds.lineChart)?.setExtraRightOffset(30f)

        for (i in data.indices) {
            try {
                // Today's range gets HH:mm labels and every other range gets dd MMM HH:mm. An
                // exception skips the rest of that point only; a label added before the failure
                // stays in the list.
                if(chartFilter == 0)dateLabels.add((data[i].createdAt!!).formatDateIndonesian("yyyy-MM-dd HH:mm:ss", "HH:mm"))
                else dateLabels.add((data[i].createdAt!!).formatDateIndonesian("yyyy-MM-dd HH:mm:ss", "dd MMM HH:mm"))

                // A null buyingRate turns into the text "null", which fails to parse, so that
                // point is logged and skipped.
                minSellingRateEntry.add(Entry(i.toFloat(), data[i].buyingRate.toString().toFloat()))
                if(yearRange)maxSellingRateEntry.add(Entry(i.toFloat(), data[i].graph!!.toFloat()))
            } catch (e: Exception) {
                timber.log.Timber.e(e)
            }
        }

        val dataSets: MutableList<ILineDataSet> = mutableListOf()
        val minRateDataSet = createPriceDataSet(minSellingRateEntry)

        // Trend line is only drawn for year-long ranges
        if(yearRange)dataSets.add(createTrendDataSet(maxSellingRateEntry))
        // The price set is added last, so it sits at index getDataSetCount() - 1, the index every
        // highlight in this class targets.
        dataSets.add(minRateDataSet)

        // Add DataSets to LineDataSet List and configure LineData
        val lineData = LineData(dataSets)
        view?.findViewById<LineChart>(ViewIds.lineChart)?.data = lineData
        // The formatter keeps a reference to this dateLabels list, which showPrices later replaces
        // with a new list object.
        view?.findViewById<LineChart>(ViewIds.lineChart)?.xAxis?.setValueFormatter(ListAxisFormatter(dateLabels))
        // Forces exactly five evenly spaced labels, whatever the number of points.
        view?.findViewById<LineChart>(ViewIds.lineChart)?.xAxis?.setLabelCount(5, true)


        (view?.findViewById<LineChart>(ViewIds.lineChart)!!.data as LineData).apply {
            setValueTextSize(12f)
            setValueTextColor(activity.resources.getColor(R.color.blue_crypto))
        }
        // Equal minimum and maximum at size - 1 fix the visible window to the whole series. For
        // example, 24 points give a width of 23 x units.
        view?.findViewById<LineChart>(ViewIds.lineChart)?.setVisibleXRangeMaximum((data.size-1).toFloat())
        view?.findViewById<LineChart>(ViewIds.lineChart)?.setVisibleXRangeMinimum((data.size-1).toFloat())

        // Must come after the data is set, because computeChartHighlights reads the chart's
        // dataset count and needs prices to be non-empty.
        view?.findViewById<LineChart>(ViewIds.lineChart)?.highlightValues(computeChartHighlights())
        view?.findViewById<LineChart>(ViewIds.lineChart)?.setDrawMarkers(true)
        // The marker gets the prices list and the min and max indexes as they stand now, just
        // after computeChartHighlights.
        val mv: CryptoMarkerView = CryptoMarkerView(getActivity(), R.layout.custom_marker_crypto, prices, minPriceIndex, maxPriceIndex)
        mv.setChartView(view?.findViewById<LineChart>(ViewIds.lineChart))
        view?.findViewById<LineChart>(ViewIds.lineChart)?.setMarker(mv)

        view?.findViewById<LineChart>(ViewIds.lineChart)?.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            // A tap keeps the min and max highlights and adds the tapped entry, so the marker
            // still marks the extremes.
            override fun onValueSelected(e: Entry, h: Highlight) {
                val x = e.getX().toFloat()
                val y = e.getY()
                val highlights = arrayOf(
                    Highlight(minPriceIndex.toFloat(), view!!.findViewById<LineChart>(ViewIds.lineChart).getLineData().getDataSetCount() - 1, minPriceIndex),
                    Highlight(maxPriceIndex.toFloat(), view!!.findViewById<LineChart>(ViewIds.lineChart).getLineData().getDataSetCount() - 1, maxPriceIndex),
                    Highlight(x, y, view!!.findViewById<LineChart>(ViewIds.lineChart).getLineData().getDataSetCount() - 1)
                )
                view!!.findViewById<LineChart>(ViewIds.lineChart).highlightValues(highlights)
            }

            // Clearing the selection goes back to just the min and max highlights, dropping the
            // last-point highlight that computeChartHighlights added.
            override fun onNothingSelected() {
                val highlights = arrayOf(
                    Highlight(minPriceIndex.toFloat(), view!!.findViewById<LineChart>(ViewIds.lineChart).getLineData().getDataSetCount() - 1, minPriceIndex),
                    Highlight(maxPriceIndex.toFloat(), view!!.findViewById<LineChart>(ViewIds.lineChart).getLineData().getDataSetCount() - 1, maxPriceIndex)
                )
                view!!.findViewById<LineChart>(ViewIds.lineChart).highlightValues(highlights)
            }
        })


        // The data is refreshed and the chart redrawn after the highlights and marker are set.
        lineData.notifyDataChanged()
        view?.findViewById<LineChart>(ViewIds.lineChart)?.invalidate()
        view?.findViewById<LineChart>(ViewIds.lineChart)?.notifyDataSetChanged()
    }

    // Helper function for creating Buy Rate Dataset
    private fun createPriceDataSet(rateEntries: List<Entry>): LineDataSet {
        return LineDataSet(rateEntries, null).apply {
            setMode(LineDataSet.Mode.LINEAR)
            setLabel("Harga Kripto")
            setDrawValues(false)
            setDrawCircles(false)
            setColor(resources.getColor(R.color.blue_crypto))
            setCircleColor(resources.getColor(R.color.blue_crypto))
            setLineWidth(1.8f)
            setCircleRadius(3.6f)
            setDrawHorizontalHighlightIndicator(false)
            setDrawVerticalHighlightIndicator(false)
            setDrawIcons(false)
            setFillColor(resources.getColor(R.color.blue_crypto))
            setDrawFilled(false)
        }
    }

    // Helper function for creating the Trend Line Dataset
    private fun createTrendDataSet(rateEntries: List<Entry>): LineDataSet {
        // Built like the price line but in gray and without a fill colour; drawChart adds it only
        // for year-long ranges.
        return LineDataSet(rateEntries, null).apply {
            setMode(LineDataSet.Mode.LINEAR)
            setLabel("Trend Line")
            setDrawValues(false)
            setDrawCircles(false)
            setColor(resources.getColor(R.color.gray_soft_dark))
            setCircleColor(resources.getColor(R.color.gray_soft_dark))
            setLineWidth(1.8f)
            setCircleRadius(3.6f)
            setDrawHorizontalHighlightIndicator(false)
            setDrawVerticalHighlightIndicator(false)
            setDrawIcons(false)
            setDrawFilled(false)
        }
    }

    /**
     * Shows the x-axis and left-axis labels without grid lines; the right axis is turned off.
     */
    private fun setupAxes() {
        view?.findViewById<LineChart>(ViewIds.lineChart)!!.xAxis.apply {
            setTextColor(resources.getColor(R.color.blue_crypto))
            setDrawGridLines(false)
            setDrawAxisLine(true)
            setEnabled(true)
        }

        view?.findViewById<LineChart>(ViewIds.lineChart)!!.axisLeft.apply {
            setEnabled(true)
            setDrawGridLines(false)
            setDrawLabels(true)
        }

        view?.findViewById<LineChart>(ViewIds.lineChart)!!.axisRight.setEnabled(false)
    }
    /**
     * One pass finds the lowest and highest buyingRate, keeping the first index on ties because
     * the comparisons are strict. Max starts at 0.0 and min at the first rate. Example: rates [5,
     * 3, 8, 3] give min index 1, max 2 and a last-point highlight at 3. Reading prices[0] needs a
     * non-empty list.
     */
    private fun computeChartHighlights(): Array<Highlight> {
        var minValue: Double = this.prices.get(0).buyingRate!!
        minPriceIndex = 0
        maxPriceIndex = 0
        var maxValue = 0.0
        for (i in 0..this.prices.size - 1) {
            if (this.prices.get(i).buyingRate!! > maxValue) {
                maxValue = this.prices.get(i).buyingRate!!
                maxPriceIndex = i
            }
            if ((this.prices.get(i).buyingRate!!) < minValue) {
                minValue = this.prices.get(i).buyingRate!!
                minPriceIndex = i
            }
        }
        return arrayOf(
                Highlight(
                        minPriceIndex.toFloat(),
                        view!!.findViewById<LineChart>(ViewIds.lineChart).getLineData().getDataSetCount() - 1,
                        minPriceIndex
                ),
                Highlight(
                        maxPriceIndex.toFloat(),
                        view!!.findViewById<LineChart>(ViewIds.lineChart).getLineData().getDataSetCount() - 1,
                        maxPriceIndex
                ),
                Highlight(
                        (this.prices.size - 1).toFloat(),
                        view!!.findViewById<LineChart>(ViewIds.lineChart).getLineData().getDataSetCount() - 1,
                        this.prices.size - 1
                )
        )
    }
    private fun setupChartStyle(){
        // Base styling comes from ChartStyler; the axis and legend settings below are applied
        // after it.
        ChartStyler.styleChart(view?.findViewById<LineChart>(ViewIds.lineChart))
    }

    private fun setupLegend() {
        val legend: Legend = view?.findViewById<LineChart>(ViewIds.lineChart)!!.legend
        legend.setForm(Legend.LegendForm.CIRCLE)
        legend.setTextColor(resources.getColor(R.color.blue_crypto))
        legend.setWordWrapEnabled(true)
    }

    /**
     * showPrices calls this after drawChart, so the styling is applied on top of a chart that
     * already has data.
     */
    private fun setupChart() {
        setupChartStyle()
        setupAxes()
        setupLegend()
    }

    /**
     * A null or empty list changes nothing. Otherwise the list is cached and the stored selected
     * position is shown. The tutorial runs while the showcase flag is set; when it is not, the
     * promotion is requested instead.
     */
    override fun showCryptoList(cryptoList: List<CryptoListResponse>?) {
        if(cryptoList.isNullOrEmpty().not()){
            val layoutSearch: CardView? = view?.findViewById<CardView>(ViewIds.cardSelectAsset)
            AppPreferences.setCryptoList(cryptoList)
            showCryptoDetail(AppPreferences.getCryptoSelectedPosition(requireContext()))

            layoutSearch?.setOnClickListener {
                showAssetBottomSheet()
            }

            if(AppPreferences.getShowcaseCrypto(requireContext())) {
                showTutorialOverlay()
            } else mCryptoPresenter.loadPromotion(4)
        }
    }

    override fun showPrices(data: List<CryptoPriceResponse>?) {
        try {
            // Sets the period text to match the range in chartFilter; 4 and any other value hide
            // it.
            when(chartFilter){
                0 -> {
                    view?.findViewById<TextView>(ViewIds.tvPeriod)!!.visibility = View.VISIBLE
                    view?.findViewById<TextView>(ViewIds.tvPeriod)!!.text = "Dalam Hari Ini"
                }
                1 -> {
                    view?.findViewById<TextView>(ViewIds.tvPeriod)!!.visibility = View.VISIBLE
                    view?.findViewById<TextView>(ViewIds.tvPeriod)!!.text = "Dalam 1 Bulan Terakhir"
                }
                2 -> {
                    view?.findViewById<TextView>(ViewIds.tvPeriod)!!.visibility = View.VISIBLE
                    view?.findViewById<TextView>(ViewIds.tvPeriod)!!.text = "Dalam 6 Bulan Terakhir"
                }
                3 -> {
                    view?.findViewById<TextView>(ViewIds.tvPeriod)!!.visibility = View.VISIBLE
                    view?.findViewById<TextView>(ViewIds.tvPeriod)!!.text = "Selama Tahun $selectedYear"
                }
                else ->{
                    view?.findViewById<TextView>(ViewIds.tvPeriod)!!.visibility = View.GONE
                }
            }

            // For null or empty data the else branch hides the chart and shows the no-data text.
            if(data.isNullOrEmpty().not()){
                // Stored as the same object, so the live chart handler's removeAt and add act on
                // it, and it later passes this list back into showPrices.
                this.prices = data as MutableList<CryptoPriceResponse>

                // A new list object replaces the old labels, and drawChart hands it to a fresh
                // axis formatter.
                dateLabels = mutableListOf()
                dateLabels.clear()
                drawChart(data)

                setupChart()
                view?.findViewById<View>(ViewIds.layoutGrowth).show()

                var isPositive = false
                var percentage: Double
                var startVal: Double = data.get(0).buyingRate!!
                val endVal: Double = data.get(data.size-1).buyingRate!!

                val diff = endVal - startVal
                isPositive = diff > 0
                // Growth compares the first and last buying rates. Example: 100,000 to 110,000
                // gives a diff of 10,000 and 10 percent, and "#.##" with the dot replaced by a
                // comma turns 12.345 into "12,35".
                percentage = (abs(diff) / startVal) * 100

                val df = DecimalFormat("#.##")
                val rounded = Math.round(abs(diff)).toString()
                val idr = AppUtils.formatRupiah(rounded)
                // Drops the last three characters of the AppUtils.formatRupiah result before the
                // percentage is appended.
                val result = idr.substring(0, idr.length-3)

                // A zero diff counts as not positive, so an unchanged price gets the red, flipped
                // arrow and "(-0%)".
                if (isPositive) {
                    view?.findViewById<ImageView>(ViewIds.imgGrowthIndicator)?.setImageResource(R.drawable.ic_triangle_green)
                    view?.findViewById<ImageView>(ViewIds.imgGrowthIndicator)?.scaleY = 1f
                    view?.findViewById<TextView>(ViewIds.tvGrowth)?.setTextColor(resources.getColor(R.color.green_forest))
                    view?.findViewById<TextView>(ViewIds.tvGrowth)?.text = result + " (${df.format(percentage).replace(".", ",")}%)"
                } else {
                    view?.findViewById<ImageView>(ViewIds.imgGrowthIndicator)?.setImageResource(R.drawable.ic_triangle_red)
                    // A scaleY of -1 flips the triangle so it points down.
                    view?.findViewById<ImageView>(ViewIds.imgGrowthIndicator)?.scaleY = -1f
                    view?.findViewById<TextView>(ViewIds.tvGrowth)?.setTextColor(resources.getColor(R.color.red))
                    view?.findViewById<TextView>(ViewIds.tvGrowth)?.text = result + " (-${df.format(percentage).replace(".", ",")}%)"
                }

                view?.findViewById<LineChart>(ViewIds.lineChart)?.show()
                view?.findViewById<TextView>(ViewIds.tvNoChartData)?.hide()
            }else{
                view?.findViewById<LineChart>(ViewIds.lineChart)?.hide()
                view?.findViewById<TextView>(ViewIds.tvNoChartData)?.show()
            }
        }catch (e: Exception){e.printStackTrace()}
        showChartContent()
    }

    /**
     * Shows at most five articles in the slider and hides the section when there are none.
     */
    override fun showArticles(articles: ApiResponsePage<DataArticle>) {
        if (articles.data.isNullOrEmpty()) view?.findViewById<View>(ViewIds.layoutArticle).hide()
        else {
            val listAd: List<DataArticle> = if(articles.data.size > 5)articles.data.take(5)else articles.data
            val adapter = ArticleAdapter(listAd, requireContext())
            adapter.setListener(object : ArticleAdapter.ArticleClickListener {
                override fun onArticleClick(article: DataArticle) {
                    // Handle the click event
                    trackEvent("CryptoFragment", "Click", "Item Article : ${article.title}")

                    // Opens the article path in the in-app web view with back navigation enabled.
                    startActivity(Intent(activity, WebviewActivity::class.java)
                        .putExtra("url", article.path)
                        .putExtra("title", "Info Kripto")
                        .putExtra("canClickBack", true)
                    )
                }
            })
            view?.findViewById<CardSliderViewPager>(ViewIds.sliderArticle)?.adapter = adapter
            view?.findViewById<TextView>(ViewIds.btnSeeMoreArticle)!!.setOnClickListener {
                trackEvent("CryptoFragment", "Click", "Button See More Article")

                startActivity(Intent(activity, ListArticleActivity::class.java)
                    .putExtra("whatIget", "Crypto")
                )
            }

            view?.findViewById<View>(ViewIds.layoutArticle).show()
        }
    }

    override fun showPromotion(promotion: PopupPromotionResponse?) {
        // The popup appears only when the response's status is true.
        if(promotion?.status!!){
            showPromoPopup(promotion?.imageUrl, promotion?.articleUrl)
        }
    }

    /**
     * Runs its body only while the page is visible. It tracks the screen, shows the wallet balance
     * from the profile, reconnects Pusher, and then either opens the terms agreement or reloads
     * the asset list.
     */
    override fun onResume() {
        super.onResume()
        if (!userVisibleHint)return

        trackScreen("Kripto (FragmentCrypto)")
        if(AppPreferences.getProfile() != null) view?.findViewById<TextView>(ViewIds.tvWalletBalance)!!.text = formatRupiah(AppPreferences.getProfile()?.walletBalance.toString())

        connectPusher()

        // While the agreement flag is set, the list is not loaded; the agreement activity opens
        // instead.
        if(AppPreferences.getStatusSnKCrypto(requireContext())){
            startActivity(Intent(requireContext(), TnCAgreementActivity::class.java).putExtra("from", "crypto"))
        }else mCryptoPresenter.loadCryptoList()
    }

    /**
     * Drops the old client, builds a new one on cluster ap1, subscribes to the crypto-rate
     * channel, binds both events and only then connects.
     */
    private fun connectPusher() {
        pusher?.disconnect()
        val options = PusherOptions().apply { setCluster("ap1") }
        pusher = Pusher("YOUR_PUSHER_APP_KEY", options)

        cryptoChannel = pusher?.subscribe("crypto-rate")
        // Pusher calls this off the UI thread, so the work runs through runOnUiThread, which does
        // nothing once the fragment has no activity.
        cryptoChannel?.bind("crypto-rate-event") { _, _, data ->
            activity?.runOnUiThread {
                try {
                    val type: Type = object : TypeToken<ArrayList<CryptoPusherResponse>>() {}.type
                    val dataArray: List<CryptoPusherResponse>? = Gson().fromJson(data, type)
                    view?.findViewById<ImageView>(ViewIds.indicatorBuyPrice)?.loadImage(R.drawable.circle_shape_blue_crypto)
                    view?.findViewById<ImageView>(ViewIds.indicatorSellPrice)?.loadImage(R.drawable.circle_shape_blue_crypto)

                    val tempData = AppPreferences.getCryptoList()!!
                    // Merges incoming rates into the cached list by matching cryptoId to hashedId,
                    // overwriting only non-null fields. balanceIdr becomes balance times
                    // sellingRate, e.g. 0.5 × 1,000,000,000 = 500,000,000.
                    tempData.forEach {
                        val cryptoData = dataArray?.find { dataCrypto ->
                            dataCrypto.cryptoId == it.hashedId
                        }

                        if(cryptoData?.sellingRate != null) it.balanceIdr = (it.balance!!.toDouble() * cryptoData.sellingRate!!)
                        if(cryptoData?.buyingRate != null) it.buyingRate = cryptoData.buyingRate
                        if(cryptoData?.sellingRate != null) it.sellingRate = cryptoData.sellingRate
                        if(cryptoData?.percentageFluctuation != null) it.percentageFluctuation = cryptoData.percentageFluctuation
                    }
                    AppPreferences.setCryptoList(tempData)

                    // While the tutorial is still pending, the cache is updated but the visible
                    // texts and the blink timer are left alone.
                    if(!AppPreferences.getShowcaseCrypto(requireContext())){
                        view?.findViewById<TextView>(ViewIds.tvBuyPrice)?.text = formatRupiah(AppPreferences.getCryptoList()?.get(AppPreferences.getCryptoSelectedPosition(requireContext()))?.buyingRate.toString())
                        view?.findViewById<TextView>(ViewIds.tvSellPrice)?.text = formatRupiah(AppPreferences.getCryptoList()?.get(AppPreferences.getCryptoSelectedPosition(requireContext()))?.sellingRate.toString())
                        view?.findViewById<TextView>(ViewIds.tvBalanceIdr)?.text = formatRupiah(AppPreferences.getCryptoList()?.get(AppPreferences.getCryptoSelectedPosition(requireContext()))?.balanceIdr.toString())

                        scheduleBlinkReset()
                    }
                }catch (e: Exception){ timber.log.Timber.e(e) }
            }
        }

        // Only today's range takes live points. The JSON is parsed on the Pusher thread, and the
        // chart is changed on the UI thread.
        cryptoChannel?.bind("grafik-crypto-event") { _, _, data ->
            if(chartFilter == 0){
                val type: Type = object : TypeToken<ArrayList<CryptoPusherResponse>>() {}.type
                val dataArray: List<CryptoPusherResponse>? = Gson().fromJson(data, type)
                // Replacing the last point needs at least one point, so an empty price list skips
                // the update.
                if(prices.isNotEmpty()) {
                    activity?.runOnUiThread {
                        try {
                            val latestData = dataArray?.find { it.cryptoId == hashedId }
                            latestData?.let {
                                dateLabels = mutableListOf()
                                dateLabels.clear()
                                view?.findViewById<LineChart>(ViewIds.lineChart)?.invalidate()
                                // The last point is replaced rather than appended, so the series
                                // keeps its length. Example: 24 points stay 24, with the newest
                                // rate at index 23.
                                prices.removeAt(prices.size-1)

                                val temp = CryptoPriceResponse(
                                    sellingRate = it.sellingRate,
                                    buyingRate = it.buyingRate,
                                    graph = null,
                                    createdAt = it.createdAt,
                                    hashedId = it.cryptoId
                                )

                                prices.add(prices.size, temp)
                                if(activity != null) {
                                    showChartLoading()
                                    // Renders again through showPrices, which rebuilds the labels,
                                    // highlights and growth text from the updated list.
                                    showPrices(prices)
                                }
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        pusher?.connect()
    }

    /**
     * Every call restarts a 5-second countdown. Blue indicators therefore mean a rate arrived
     * within the last 5 seconds, and they turn red when none does.
     */
    private fun scheduleBlinkReset() {
        // Cancel any existing callback
        blinkRunnable?.let { blinkHandler?.removeCallbacks(it) }

        // Set up a new Handler and Runnable
        blinkHandler = Handler()
        blinkRunnable = Runnable {
            view?.findViewById<ImageView?>(ViewIds.indicatorBuyPrice)?.loadImage(R.drawable.circle_shape_red)
            view?.findViewById<ImageView>(ViewIds.indicatorSellPrice)?.loadImage(R.drawable.circle_shape_red)
        }

        // Start the 5-second delay
        blinkHandler?.postDelayed(blinkRunnable!!, 5000)
    }

    /**
     * Shows a non-cancelable image popup. Tapping the image opens the link only when one is given,
     * and otherwise nothing happens and the popup stays.
     */
    private fun showPromoPopup(img: String?, redirect: String?) {
        popupDialog = Dialog(requireContext())
        popupDialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.popup_event)
            setCancelable(false)

            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val image = findViewById<ImageView>(R.id.img)
            image?.loadImage(img)
            image?.setOnClickListener {
                if (redirect.isNullOrEmpty()) return@setOnClickListener

                popupDialog?.dismiss()
                trackEvent("CryptoFragment", "Click", "Popup Promosi")

                startActivity(
                    Intent(requireContext(), WebviewActivity::class.java)
                        .putExtra("url", redirect)
                        .putExtra("title", "Artikel")
                        .putExtra("canClickBack", true)
                )
                val sdf = SimpleDateFormat("dd/MM/yyyy")
                // Stores today's date as dd/MM/yyyy and requests loadPriceHistory(4), the same
                // steps the close button takes.
                AppPreferences.setCurrentDate(sdf.format(Date()))
                mCryptoPresenter.loadPriceHistory(4)
            }

            findViewById<ImageView>(R.id.btnClose)?.setOnClickListener {
                val sdf = SimpleDateFormat("dd/MM/yyyy")
                AppPreferences.setCurrentDate(sdf.format(Date()))
                mCryptoPresenter.loadPriceHistory(4)
                popupDialog?.dismiss()
            }

        }
        popupDialog?.show()
    }

    override fun onPause() {
        super.onPause()
        // Stops live updates while paused; onResume connects again.
        pusher?.disconnect()
    }

    private fun showTutorialOverlay() {
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)

        // Create the tutorial sequence
        TourSequence(requireActivity()).apply {
            // The first four menu items are used as tutorial targets. findViewByPosition returns
            // null for any item that is not laid out.
            val btnSell: View? = view?.findViewById<RecyclerView>(ViewIds.rvMenu)!!.getLayoutManager()?.findViewByPosition(0)
            val btnLeft: View? = view?.findViewById<RecyclerView>(ViewIds.rvMenu)!!.getLayoutManager()?.findViewByPosition(1)
            val btnRight: View? = view?.findViewById<RecyclerView>(ViewIds.rvMenu)!!.getLayoutManager()?.findViewByPosition(2)
            val btnReference: View? = view?.findViewById<RecyclerView>(ViewIds.rvMenu)!!.getLayoutManager()?.findViewByPosition(3)

            // Kept in a variable so onSequenceStep can recognise this step by identity.
            val priceReferenceStep = TourStep.forView(
                btnReference,
                "Proses verifikasi data diri harus sudah terselesaikan jika ingin mencairkan dana.",
                "Klik untuk tarik Saldo Celengan ke rekening tujuan."
            ).drawShadow(true)
                .cancelable(false).tintTarget(true)
                .transparentTarget(false).dimColor(R.color.black).outerCircleColor(R.color.blue_crypto)
                .targetCircleColor(R.color.blue_crypto).textColor(R.color.gold_light)
                .screenHeight(adjustForNavigationBar(metrics.heightPixels, requireActivity())).screenWidth(metrics.widthPixels)

            // Steps run in array order: asset card, asset section, the four menu items, then the
            // chart.
            val tourSteps = arrayOf(
                TourStep.forView(
                    view?.findViewById<CardView>(ViewIds.cardSelectAsset),
                    "Bisa pilih Aset Kripto dulu",
                    "Biar makin lengkap portofolio aset kamu, ketuk dan pilih aset Kripto lainnya di sini."
                ).drawShadow(true)
                    .cancelable(false).tintTarget(true)
                    .transparentTarget(false).dimColor(R.color.black).outerCircleColor(R.color.blue_crypto)
                    .targetCircleColor(R.color.blue_crypto).textColor(R.color.gold_light)
                    .screenHeight(adjustForNavigationBar(metrics.heightPixels, requireActivity())).screenWidth(metrics.widthPixels),

                TourStep.forView(
                    view?.findViewById<View>(ViewIds.layoutMyAsset),
                    "Di sini Aset Kripto kamu",
                    "Biar makin lengkap portofolio aset kamu, ketuk dan pilih untuk membeli Aset Kripto yang lain."
                ).drawShadow(true)
                    .cancelable(false).tintTarget(true)
                    .transparentTarget(false).dimColor(R.color.black).outerCircleColor(R.color.blue_crypto)
                    .targetCircleColor(R.color.blue_crypto).textColor(R.color.gold_light)
                    .screenHeight(adjustForNavigationBar(metrics.heightPixels, requireActivity())).screenWidth(metrics.widthPixels),

                TourStep.forView(
                    btnSell,
                    "Klik untuk #PunyaSimpenan Aset Kripto",
                    ""
                ).drawShadow(false)
                    .cancelable(false).tintTarget(true)
                    .transparentTarget(false).dimColor(R.color.black).outerCircleColor(R.color.blue_crypto)
                    .targetCircleColor(R.color.blue_crypto).textColor(R.color.gold_light)
                    .screenHeight(adjustForNavigationBar(metrics.heightPixels, requireActivity())).screenWidth(metrics.widthPixels),

                TourStep.forView(
                    btnLeft,
                    "Klik kalau kamu mau Jual Aset Kripto kamu",
                    ""
                ).drawShadow(true)
                    .cancelable(false).tintTarget(true)
                    .transparentTarget(false).dimColor(R.color.black).outerCircleColor(R.color.blue_crypto)
                    .targetCircleColor(R.color.blue_crypto).textColor(R.color.gold_light)
                    .screenHeight(adjustForNavigationBar(metrics.heightPixels, requireActivity())).screenWidth(metrics.widthPixels),

                TourStep.forView(
                    btnRight,
                    "Isi Saldo Celengan Yuk!",
                    "Mau mulai #PunyaSimpenan Aset Kripto? Pastikan kamu sudah ada Saldo Celengan ya!"
                ).drawShadow(true)
                    .cancelable(false).tintTarget(true)
                    .transparentTarget(false).dimColor(R.color.black).outerCircleColor(R.color.blue_crypto)
                    .targetCircleColor(R.color.blue_crypto).textColor(R.color.gold_light)
                    .screenHeight(adjustForNavigationBar(metrics.heightPixels, requireActivity())).screenWidth(metrics.widthPixels),

                priceReferenceStep,

                TourStep.forView(
                    view?.findViewById<LineChart>(ViewIds.lineChart),
                    "Lihat Pergerakan Harga Terbaru",
                    "Kamu dapat menyesuaikan waktu yang kamu inginkan buat lihat perkembangan harga Aset Kripto."
                ).drawShadow(true)
                    .cancelable(false).tintTarget(true)
                    .transparentTarget(false).dimColor(R.color.black).outerCircleColor(R.color.blue_crypto)
                    .targetCircleColor(R.color.blue_crypto).textColor(R.color.gold_light)
                    .screenHeight(adjustForNavigationBar(metrics.heightPixels, requireActivity())).screenWidth(metrics.widthPixels)
            )

            targets(*tourSteps).listener(object : TourSequence.TutorialListener {
                // Cancelling leaves the showcase flag set, so the tutorial runs again on the next
                // showCryptoList.
                override fun onSequenceCanceled(previousStep: TourStep) {
                    // Not needed
                }

                // Finishing clears the showcase flag, so later list loads request the promotion
                // instead of the tutorial; the promotion is also requested right away.
                override fun onSequenceFinish() {
                    mCryptoPresenter.loadPriceHistory(6)
                    AppPreferences.setShowcaseCrypto(false, requireContext())
                    mCryptoPresenter.loadPromotion(4)
                }

                override fun onSequenceStep(step: TourStep, isNext: Boolean) {
                    when (step) {
                        // When the reference step starts, the view scrolls to the chart, using the
                        // parent's top plus the chart's offset inside it, so the last step's
                        // target is on screen.
                        priceReferenceStep -> {
                            val totalOffset = (view?.findViewById<LineChart>(ViewIds.lineChart)!!.getParent() as View).top + view?.findViewById<LineChart>(ViewIds.lineChart)!!.top
                            view?.findViewById<NestedScrollView>(ViewIds.scrollView)!!.scrollTo(0, totalOffset)
                        }
                    }
                }
            }).start()
        }
    }

    /**
     * Shows the spinner in place of the chart, period text, growth row and no-data text.
     */
    private fun showChartLoading() {
        view?.findViewById<View>(ViewIds.loadingChart).show()
        view?.findViewById<View>(ViewIds.lineChart).hide()
        view?.findViewById<View>(ViewIds.tvPeriod).hide()
        view?.findViewById<View>(ViewIds.layoutGrowth).hide()
        view?.findViewById<TextView>(ViewIds.tvNoChartData)?.hide()
    }

    /**
     * Shows the chart and growth views and hides both the spinner and the no-data text.
     */
    private fun showChartContent() {
        view?.findViewById<View>(ViewIds.loadingChart).hide()
        view?.findViewById<View>(ViewIds.lineChart).show()
        view?.findViewById<View>(ViewIds.tvPeriod).show()
        view?.findViewById<View>(ViewIds.imgGrowthIndicator).show()
        view?.findViewById<View>(ViewIds.tvGrowth).show()
        view?.findViewById<View>(ViewIds.layoutGrowth).show()
        view?.findViewById<TextView>(ViewIds.tvNoChartData)?.hide()
    }
}
