/*
 * Shows gold-redemption history as a paged list, with a status filter chosen in a bottom sheet.
 * Setup attaches the presenter and requests the filter list. Results come back through
 * showHistory, showFilterList, showPageHistory and showMessage. showHistory hands its list to the
 * adapter as the shared historyItems, and later pages are appended to that same list, with a null
 * entry showing the loading row while a page is fetched. currentPage and statusFilter are shared
 * by the filter sheet and paging: applying or resetting a filter sets currentPage back to 1, and
 * each page load uses the current statusFilter.
 */
package com.lanraren.apps.ui.activity_redeem_gold_history

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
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
import com.lanraren.apps.data.model.ResponseDataPaginate
import com.lanraren.apps.data.model.redeem.history.HistoryFilterListItemResponse
import com.lanraren.apps.data.model.redeem.history.HistoryListItemResponse
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.ui.activity_redeem_gold_history_detail.RedeemGoldHistoryDetailActivity
import com.lanraren.apps.ui.main.MainActivity
import com.lanraren.apps.util.FilterChipAdapter
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.show2
import javax.inject.Inject

class RedeemGoldHistoryActivity : DialogActivity(), RedeemGoldHistoryView {

    private var bottomSheet: BottomSheetDialog? = null
    /**
     * This is the same list object the adapter displays, so every append or removal here is
     * followed by an adapter notification. It is set only when showHistory gets a non-empty
     * result.
     */
    private lateinit var historyItems: MutableList<HistoryListItemResponse?>
    /**
     * Null until showFilterList runs; while it is null or empty, the status sheet is never shown.
     */
    private var filterItems: List<HistoryFilterListItemResponse>? = null
    lateinit var historyItemsAdapter: RedeemGoldHistoryAdapter<HistoryListItemResponse?>
    /**
     * Status code picked from a chip. It is null before any pick and empty after a reset, and is
     * passed as-is to both filter and page loads.
     */
    private var statusFilter: String? = null
    /**
     * Number of the last page requested; it starts at 1 for the first page and is compared against
     * total_pages before loading more.
     */
    private var currentPage: Int = 1

    @Inject
    lateinit var mRedeemGoldHistoryPresenter: RedeemGoldHistoryPresenter

    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter

    private fun onShowStatusSheetClicked(view: View) {
        showStatusSheet()
    }

    /**
     * Builds a fresh sheet on each call, replacing bottomSheet, and wires Apply and Reset before
     * the filter list check. When filterItems is null or empty it returns before show(), so
     * nothing appears.
     */
    private fun showStatusSheet() {
        val mSheetView = layoutInflater.inflate(R.layout.bottomsheet_redeem_gold_history_status, null)
        bottomSheet = BottomSheetDialog(this).apply {
            setContentView(mSheetView)
            setDismissWithAnimation(true)
            setOnShowListener { expandSheet(it) }
            findViewById<TextView>(ViewIds.tvApplyFilter)?.setOnClickListener { applyStatusFilter(it) }
            findViewById<TextView>(ViewIds.tvResetFilter)?.setOnClickListener { resetStatusFilter(it) }
        }
        val items = filterItems
        if (items.isNullOrEmpty()) return
        // Chip labels are shown; the matching status codes are what the filter uses
        val statusListItems: MutableList<Pair<String, Boolean>> = mutableListOf()
        val statusList: MutableList<Pair<String, Boolean>> = mutableListOf()
        // statusText and status are asserted non-null, and a null in either throws here. Chip
        // index i maps to statusList[i], so tapping the second chip selects the second item's
        // status code.
        items.forEach {
            statusListItems.add(Pair(it.statusText!!, true))
            statusList.add(Pair(it.status!!, false))
        }
        // Two-column grid of chips. A chip tap only shows the badge and records the code; nothing
        // reloads until Apply is pressed.
        with (FilterChipAdapter(statusListItems, this, false, false, true, null, R.color.gold_light)) {
            assignClickListener(object : FilterChipAdapter.OnChipClickListener {
                override fun onChipClick(position: Int) {
                    show2(findViewById(ViewIds.tvFilterBadge))
                    statusFilter = statusList[position].first
                }
            })
            bottomSheet?.run {
                findViewById<RecyclerView>(ViewIds.rvStatusFilter)?.run {
                    layoutManager = GridLayoutManager(this@RedeemGoldHistoryActivity, 2)
                    adapter = this@with
                }
            }
        }
        bottomSheet?.show()
    }

    /**
     * Sets the peek height to the card's measured height so the sheet opens showing its whole
     * content, then requests layout to apply it. The casts expect llOuter to sit in a
     * CoordinatorLayout inside the behavior's view, and throw otherwise.
     */
    private fun expandSheet(dialog: DialogInterface) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.llOuter) as CardView
        val coordinator = bottomSheet.parent as CoordinatorLayout
        val behavior = BottomSheetBehavior.from(coordinator.parent as View)
        behavior.peekHeight = bottomSheet.height
        coordinator.parent.requestLayout()
    }

    /**
     * Paging is reset before the presenter reloads with the chosen code, so later onLoadMore calls
     * continue from page 2.
     */
    private fun applyStatusFilter(view: View) {
        currentPage = 1
        mRedeemGoldHistoryPresenter.loadFilterList(statusFilter)
        bottomSheet?.dismiss()
    }

    /**
     * Clears the badge and the filter, then reloads with an empty code, the same request made on
     * first setup.
     */
    private fun resetStatusFilter(view: View) {
        hide(findViewById(ViewIds.tvFilterBadge))
        currentPage = 1
        statusFilter = ""
        mRedeemGoldHistoryPresenter.loadFilterList("")
        bottomSheet?.dismiss()
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    /**
     * Both message and code are asserted non-null, so a null in either throws before any dialog
     * opens.
     */
    override fun showMessage(message: String?, code: Int?, detail: String?) {
        showErrorDialog(message!!, code!!, detail)
    }

    /**
     * Expects onLoadMore to have appended the null loading row. With 11 items including it, index
     * 10 is removed and notifyItemRemoved(10) names the old last slot. finishLoading runs whether
     * or not the page held data.
     */
    override fun showPageHistory(list: ResponseDataPaginate<HistoryListItemResponse>) {
        // Drop the loading placeholder added before the page was requested
        historyItems.removeAt(historyItems.size - 1)
        historyItemsAdapter.notifyItemRemoved(historyItems.size)
        val objectList = list.data
        if (objectList.isNullOrEmpty().not()) {
            list.data.forEach { historyItems.add(it) }
            historyItemsAdapter.notifyDataSetChanged()
        }
        historyItemsAdapter.finishLoading()
    }

    override fun showFilterList(list: List<HistoryFilterListItemResponse>) {
        filterItems = list
    }

    /**
     * The presenter is attached before loadFilterList so that its result has a view to reach.
     */
    private fun setupToolbar() {
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar!!.run {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            mRedeemGoldHistoryPresenter.attachView(this@RedeemGoldHistoryActivity)
            findViewById<TextView>(ViewIds.tvToolbarTitle).text = "Riwayat Cetak Emas"
        }
        mRedeemGoldHistoryPresenter.loadFilterList("")
    }

    /**
     * The detail line is built as "(code) detail", so code 500 with detail "Timeout" gives "(500)
     * Timeout". Code 401 opens the expired-token dialog, whose close callback records a tracking
     * event. Every other code opens an information dialog with the close, cancel and dismiss
     * actions from this package.
     */
    fun showErrorDialog(message: String, code: Int, detail: String?) {
        mGeneralPresenter.attachView(this)
        mGeneralPresenter.loadIcons(message, "($code) $detail")
        if (code == 401) {
            mGeneralPresenter.showExpiredTokenDialog(this, message) {
                trackEvent("CetakActivity", "Click", "Button Close Force Logout")
            }
        } else {
            mGeneralPresenter.showInformationDialog(
                this, message, null, null, 1,
                CloseDialogAction,
                FilterCancelAction,
                FilterDismissAction,
                false, null, null, null
            )
        }
    }

    /**
     * When this activity is the only one in its task, MainActivity is started, so going back
     * leaves the user in the app instead of exiting it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redeem_gold_history)
        activityComponent.inject(this)
        setupToolbar()
    }

    /**
     * Every menu item is consumed, but only the home arrow acts, going back through onBackPressed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // The expiry prompt is scheduled on resume and rescheduled on each user interaction below.
        scheduleExpiredPrompt(this)
        AppUtils.hideKeyboard(this)
    }

    override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    override fun onUserInteraction() {
        rescheduleExpiredPrompt(this)
    }

    /**
     * Handles the first page. An empty result shows the empty view and removes the adapter.
     * Otherwise the list becomes historyItems and a new adapter is built on it, replacing any
     * earlier one, along with the filter, paging and item click listeners. The filter row becomes
     * clickable only after a non-empty result.
     */
    override fun showHistory(list: ResponseDataPaginate<HistoryListItemResponse>) {
        val objectList = list.data
        if (objectList.isNullOrEmpty()) {
            show2(findViewById(ViewIds.llEmptyHistory))
            findViewById<RecyclerView>(ViewIds.rvHistory).adapter = null
        } else {
            hide(findViewById(ViewIds.llEmptyHistory))
            historyItems = list.data
            mRedeemGoldHistoryPresenter.loadHistory()
            findViewById<LinearLayoutCompat>(ViewIds.llFilterStatus).setOnClickListener {
                onShowStatusSheetClicked(it)
            }
            val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            findViewById<RecyclerView>(ViewIds.rvHistory).layoutManager = linearLayoutManager
            historyItemsAdapter =
                RedeemGoldHistoryAdapter(
                    historyItems,
                    findViewById(ViewIds.rvHistory),
                    this@RedeemGoldHistoryActivity
                )
            findViewById<RecyclerView>(ViewIds.rvHistory).adapter = historyItemsAdapter
            historyItemsAdapter.setOnLoadMoreListener(object :
                RedeemGoldHistoryAdapter.OnLoadMoreListener {
                override fun onLoadMore() {
                    try {
                        // total_pages comes from the first response captured here. With 3 pages,
                        // loads go to pages 2 and 3, and then 3 < 3 stops further requests.
                        if (currentPage < list.pagination.total_pages) {
                            // A null item shows the loading row until the next page arrives
                            historyItems.add(null)
                            // Posting defers the insert notification until the RecyclerView has
                            // finished its current layout or scroll pass.
                            findViewById<RecyclerView>(ViewIds.rvHistory).post {
                                historyItemsAdapter.notifyItemInserted(historyItems.size - 1)
                            }
                            // After one second the next page is requested with the current filter
                            // and currentPage advances; showPageHistory later removes the null
                            // row.
                            Handler().postDelayed({
                                mRedeemGoldHistoryPresenter.loadPagedHistory(
                                    statusFilter,
                                    currentPage + 1
                                )
                                currentPage++
                            }, 1000)
                        }
                    } catch (e: Exception) {
                        // Any exception while queuing a page is printed and swallowed, so
                        // scrolling goes on.
                        e.printStackTrace()
                    }
                }
            })
            historyItemsAdapter.setOnItemClickListener(object :
                RedeemGoldHistoryAdapter.OnItemClickListener {
                // Opens the detail screen with the item's invoice number as trxId; a null item
                // passes a null extra.
                override fun onItemClick(pos: Int, aView: View, obj: HistoryListItemResponse?) {
                    trackEvent("HistoryActivity", "Click", "Item History Redeem")
                    val intent = Intent(this@RedeemGoldHistoryActivity, RedeemGoldHistoryDetailActivity::class.java)
                        .putExtra("trxId", obj?.invoiceNumber)
                    startActivity(intent)
                }
            })
        }
    }
}
