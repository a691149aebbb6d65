/*
 * Shows a paginated history list with a bottom-sheet status filter, acting as the view for
 * JamimasListPresenter. onCreate injects the presenters, attaches the view and calls initViews,
 * which seeds the list with one null placeholder row and, one second later, requests the status
 * list. showStatusList builds the filter sheet once, and showHistory swaps the trailing
 * placeholder for a page of items. Scrolling appends a new placeholder and asks for the next page.
 * The filter's Apply button empties the list and reloads with the chosen status.
 */
package com.lanraren.apps.ui.activity_jamimas_list

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.data.model.ResponseDataPaginate
import com.lanraren.apps.data.model.jamimas.JamimasHistoryResponse
import com.lanraren.apps.data.model.jamimas.JamimasStatusListResponse
import com.lanraren.apps.ui.activity_jamimas_list_detail.JamimasListDetailActivity
import com.lanraren.apps.util.FilterChipAdapter
import com.lanraren.apps.util.customview.CustomRecyclerView
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.setHtmlText
import com.lanraren.apps.util.show
import javax.inject.Inject

class JamimasListActivity : DialogActivity(), JamimasListView {

    @Inject
    internal lateinit var jamimasListPresenter: JamimasListPresenter

    @Inject
    internal lateinit var generalPresenter: GeneralPresenter

    private var loadingDialog: ProgressDialog? = null

    /**
     * Holds the same historyList instance it is built with, so every change to that list here is
     * followed by a matching notify call.
     */
    lateinit var adapter: JamimasHistoryAdapter<JamimasHistoryResponse>
    /**
     * A null entry marks a pending-page placeholder row, kept at the end of the list while a
     * request is in flight.
     */
    var historyList: MutableList<JamimasHistoryResponse?>? = null
        private set
    /**
     * Latest page response; onLoadMore reads its pagination. It stays unset until the first
     * showHistory call.
     */
    lateinit var allHistoryData: ResponseDataPaginate<JamimasHistoryResponse>

    /**
     * Stays null until the first status list arrives; showStatusList uses that to build the sheet
     * only once.
     */
    var filterDialog: BottomSheetDialog? = null
        private set
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
        private set
    private var filterContainer: LinearLayout? = null
    private var coordinatorLayout: CoordinatorLayout? = null

    /**
     * An empty string means no status filter. The value is passed with every status-list and
     * history request.
     */
    var filterStatus: String = ""

    private fun showFilterBottomSheet(data: List<JamimasStatusListResponse>
    ) {

        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.bottomsheet_single_chiper, null)

        filterDialog = BottomSheetDialog(this)
        filterDialog?.setContentView(view)
        // Casts throw if the sheet layout does not nest llOuter as a CardView inside a
        // CoordinatorLayout. The coordinator's parent is the sheet view that carries the
        // BottomSheetBehavior.
        coordinatorLayout = (filterDialog?.findViewById<View>(R.id.llOuter) as CardView).parent as CoordinatorLayout

        val parent = coordinatorLayout?.parent as View
        bottomSheetBehavior = BottomSheetBehavior.from(parent)

        filterContainer = filterDialog?.findViewById<View>(R.id.containerFilter) as LinearLayout

        val dataCheckedFilter: MutableList<Pair<String, Boolean>> = mutableListOf()
        for (i in 0 until data.size) {
            // Every chip starts with its flag set to true; a null statusText throws here.
            dataCheckedFilter.add(Pair(first = data[i].statusText!!, second = true))
        }

        filterDialog?.findViewById<RecyclerView>(ViewIds.rvFilter)?.apply {
            // Chips are laid out three per row.
            layoutManager = GridLayoutManager(this@JamimasListActivity, 3)
        }

        val adapterFilter = FilterChipAdapter(
            dataCheckedFilter,
            this@JamimasListActivity,
            false,
            false,
            true,
            null,
            R.color.gold_light
        )

        adapterFilter.assignClickListener(object : FilterChipAdapter.OnChipClickListener {
            override fun onChipClick(position: Int) {
                // Any chip tap fully expands the sheet.
                bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)

                // Tapping the active chip clears the filter, and tapping any other selects it.
                // With filterStatus "" and a chip whose status is "A", the result is "A"; tapping
                // it again gives "". A null status yields "".
                filterStatus =
                    if (filterStatus == data[position].status) "" else data[position].status ?: ""

            }
        })

        filterDialog?.findViewById<RecyclerView>(ViewIds.rvFilter)?.adapter = adapterFilter

        filterDialog?.findViewById<TextView>(ViewIds.tvReset)?.setOnClickListener {
            // Setting the same adapter again makes the RecyclerView drop its chip views and bind
            // them anew.
            filterDialog?.findViewById<RecyclerView>(ViewIds.rvFilter)?.adapter = adapterFilter
            filterStatus = ""
        }


        filterDialog?.findViewById<TextView>(ViewIds.tvApply)?.setOnClickListener { view ->
            historyList?.clear()
            // The list is reduced to a single placeholder so that showHistory has a row to remove
            // when the filtered results arrive.
            historyList?.add(null)
            adapter.notifyDataSetChanged()

            jamimasListPresenter.loadStatusList(filterStatus)
            filterDialog?.setDismissWithAnimation(true)
            filterDialog?.dismiss()

        }

        // Runs on every dismissal, not only after Apply. It shows the active-filter label whenever
        // filterStatus is non-empty at that moment.
        filterDialog?.setOnDismissListener {
            if (filterStatus.isNullOrEmpty()) {

                findViewById<ImageView>(ViewIds.ivFilter)?.show()
                findViewById<TextView>(ViewIds.tvFilterActive).hide()

            } else {

                findViewById<ImageView>(ViewIds.ivFilter)?.hide()
                findViewById<TextView>(ViewIds.tvFilterActive).show()

            }
        }

    }

    private fun loadInitialData() {
        generalPresenter.logMoEngageEvent("Jaminan Emas Saya", arrayListOf(), this)
        // loadInitialData is called from onResume, so both events are sent each time the screen
        // returns to the foreground.
        generalPresenter.trackAdjustEvent("YOUR_ADJUST_EVENT_TOKEN", arrayListOf(), this)
    }

    private fun initViews() {
        loadingDialog = ProgressDialog(this)
        loadingDialog?.setMessage("Loading...")
        loadingDialog?.setCancelable(false)

        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        val txtToolbarTitle = findViewById<TextView>(ViewIds.tvToolbarTitle)
        txtToolbarTitle.text = "Jamimas Saya"

        // The list starts with one null placeholder, which the first showHistory call removes.
        historyList = mutableListOf()
        historyList!!.clear()
        historyList!!.add(null)
        val llm = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<CustomRecyclerView>(ViewIds.rvJamimasList).layoutManager = llm
        // A null historyList at this point would throw.
        adapter = JamimasHistoryAdapter(historyList!!, findViewById<CustomRecyclerView>(ViewIds.rvJamimasList), this)

        adapter.setOnItemClickListener(object : JamimasHistoryAdapter.OnItemClickListener {
            override fun onItemClick(data: JamimasHistoryResponse) {
                startActivity(
                    Intent(
                        this@JamimasListActivity,
                        JamimasListDetailActivity::class.java
                    ).putExtra("pawnNumber", data.pawnNumber)
                )
            }

        })

        findViewById<CustomRecyclerView>(ViewIds.rvJamimasList).adapter = adapter

        adapter.setOnLoadMoreListener(object : JamimasHistoryAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                try {
                    // If allHistoryData is still unset, reading it throws and the catch below
                    // swallows it, so nothing is requested before the first page arrives. For
                    // example, current_page 2 of total_pages 5 requests page 3, while page 5 of 5
                    // does nothing.
                    if (allHistoryData.pagination.current_page < allHistoryData.pagination.total_pages) {

                        historyList!!.add(null)
                        // Posting runs the insert notice after the current call returns, on the
                        // list view's message queue.
                        findViewById<CustomRecyclerView>(ViewIds.rvJamimasList).post {
                            adapter.notifyItemInserted(historyList!!.size - 1)
                        }

                        val handler = Handler()
                        handler.postDelayed(Runnable {
                            // The page number is read when the delayed request runs, one second
                            // later, not at scroll time.
                            jamimasListPresenter.loadHistory(filterStatus, allHistoryData.pagination.current_page+1)
                        }, 1000)
                        System.out.println("load")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })

        val handler = Handler()
        // The initial request is delayed by one second after setup.
        handler.postDelayed({
            jamimasListPresenter.loadStatusList(filterStatus)
        }, 1000)
    }

    fun showError(message: String, errorCode: Int, method: String?) {
        if (loadingDialog?.isShowing == true) loadingDialog?.dismiss()

        // A failed page request leaves its placeholder row at the end of the list; drop it so
        // that scrolling can request the page again.
        val rows = historyList
        if (rows != null && rows.size > 1 && rows.last() == null) {
            rows.removeAt(rows.size - 1)
            adapter.notifyItemRemoved(rows.size)
            adapter.notifyLoadFinished()
        }

        // For example, errorCode 500 and method "getHistory" give "(500) getHistory".
        val contextErrorMessage = "(" + errorCode + ") " + method
        generalPresenter.apply {
            attachView(this@JamimasListActivity)
            loadIcons(
                message,
                contextErrorMessage
            )
        }

        // A 401 code opens the expired-token dialog, whose close action records a tracking event.
        // Every other code opens a plain information dialog.
        if (errorCode == 401) {
            generalPresenter.showExpiredTokenDialog(this@JamimasListActivity, message) {

                trackEvent(
                    "StackingGoldListActivity",
                    "Click",
                    "Button Close Force Logout"
                )
            }
        } else {
            generalPresenter.showInformationDialog(
                this@JamimasListActivity,
                message,
                null,
                null,
                1,
                { it?.dismiss() },
                { it?.dismiss() },
                {},
                false,
                null,
                null,
                null
            )
        }
    }

    override fun showStatusList(data: List<JamimasStatusListResponse>) {
        // Later calls leave the existing sheet, its chips and filterStatus as they are, including
        // the call made after Apply.
        if (filterDialog == null) {
            showFilterBottomSheet(data)
            findViewById<LinearLayoutCompat>(ViewIds.llFilter).setOnClickListener {
                filterDialog?.show()
            }
        }

    }

    /**
     * errorCode must be non-null, because the null assertion throws otherwise.
     */
    override fun showMessage(message: String, errorCode: Int?, method: String?) = showError(message, errorCode!!, method)

    override fun showLoading() {
        loadingDialog?.show()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jamimas_list)

        // Injection must come before attachView, since both presenters are lateinit. initViews
        // runs afterward so its delayed request goes to an attached view.
        activityComponent.inject(this)
        jamimasListPresenter.attachView(this)

        initViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                AppUtils.hideKeyboard(this)
                finish()
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // The expiry prompt is scheduled on each resume, and onUserInteraction reschedules it.
        scheduleExpiredPrompt(this)
        trackScreen("Jamimas (JamimasListActivity)")

        loadInitialData()
    }

    override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    override fun onUserInteraction() {
        // Android calls this on every touch, key or trackball event, so the schedule is renewed
        // while the user is active.
        rescheduleExpiredPrompt(this)
    }

    override fun showHistory(
        data: ResponseDataPaginate<JamimasHistoryResponse>,
        message: String
    ) {
        // Saved so that onLoadMore can compare current_page with total_pages.
        allHistoryData = data
        findViewById<LinearLayout>(ViewIds.llEmpty)?.hide()

        // Assumes the last row is the placeholder. After removal, size equals the removed index.
        // For example, [a, b, null] becomes [a, b], and index 2 is reported removed.
        historyList!!.removeAt(historyList!!.size - 1)
        adapter.notifyItemRemoved(historyList!!.size)

        for (item in data.data) {
            historyList!!.add(item)
            adapter.notifyItemInserted(historyList!!.size - 1)
        }
        // Tells the adapter that the load has finished after each page, whether or not the page
        // had items.
        adapter.notifyLoadFinished()

        // The empty state appears only when no rows remain, such as a first page with no data, and
        // shows the message returned with that page.
        if (historyList!!.size < 1) {
            findViewById<TextView>(ViewIds.tvEmpty)?.setHtmlText(message)
            findViewById<LinearLayout>(ViewIds.llEmpty).show()
        }

    }
}
