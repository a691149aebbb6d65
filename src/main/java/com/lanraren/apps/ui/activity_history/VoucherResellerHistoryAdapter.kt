/*
 * Shows a paged history of voucher reseller purchases in a RecyclerView, where a null entry
 * becomes a loading row and every other entry becomes a record row. getItemViewType picks the row
 * kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the record
 * views by looking them up on each bind. A scroll listener added in the constructor requests the
 * next page near the end of the list and sets loading until setLoaded clears it.
 */
package com.lanraren.apps.ui.activity_history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerBuyHistoryResponse
import com.lanraren.apps.util.formatDateIndonesian
import com.lanraren.apps.util.formatRupiah

/**
 * Paging works only if recyclerView already has a LinearLayoutManager when the adapter is
 * constructed.
 */
class VoucherResellerHistoryAdapter<T>(mDataset: List<VoucherResellerBuyHistoryResponse?>, recyclerView: RecyclerView, private var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Refers to the caller's list; null entries mark the progress row.
     */
    private val items: List<VoucherResellerBuyHistoryResponse?>
    /**
     * getItemViewType returns 1 for a record and 0 for a placeholder; onCreateViewHolder treats
     * anything but 1 as the progress layout.
     */
    private val viewTypeItem = 1
    private var viewTypeProgress = 0
    /**
     * Number of rows that may remain beyond the last visible one before a new page is requested.
     */
    private val visibleThreshold = 2
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Set when onLoadMore fires and cleared only by setLoaded, which keeps one request per page.
     */
    private var loading: Boolean = false
    private var loadMoreListener: VoucherResellerLoadMoreListener? = null
    /**
     * Has to be set with setOnItemClickListener before rows are tapped, since onClick reads this
     * lateinit field directly.
     */
    lateinit var mClickListener : VoucherResellerItemClickListener

    /**
     * Call when a page request completes so that scrolling can trigger the next one.
     */
    fun setLoaded() {
        loading = false
    }

    fun setOnItemClickListener(aClickListener : VoucherResellerItemClickListener) {
        mClickListener = aClickListener
    }

    fun setOnLoadMoreListener(onLoadMoreListener: VoucherResellerLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener
    }

    /**
     * Includes null placeholders, so a trailing spinner row is counted.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Chooses the branch from the holder's type, which matches the entry's nullness only
        // because getItemViewType and onCreateViewHolder agree.
        if (holder is VoucherResellerHistoryAdapter<*>.VoucherResellerItemViewHolder) {
            val viewHolder = holder as VoucherResellerHistoryAdapter<*>.VoucherResellerItemViewHolder
            val dataHistory = items[position]

            // The status text goes into the view found with ViewIds.statusText.
            val tvTitle = viewHolder.itemView.findViewById<TextView>(ViewIds.statusText)
            tvTitle.setText(dataHistory?.status)

            val titleDescription = viewHolder.itemView.findViewById<TextView>(ViewIds.voucherTypeText)
            titleDescription.setText(dataHistory?.typeVoucherText)

            // totalPrice is converted to a String before formatRupiah formats it.
            viewHolder.itemView.findViewById<TextView>(ViewIds.totalPriceText).setText(formatRupiah(dataHistory?.totalPrice.toString()))

            // createdAt is parsed as "yyyy-MM-dd HH:mm:ss" and shown with both date and 24-hour
            // time in a single view.
            if (dataHistory?.createdAt != null) {
                viewHolder.itemView.findViewById<TextView>(ViewIds.dateText).setText(
                    dataHistory?.createdAt?.let {
                        it.formatDateIndonesian("yyyy-MM-dd HH:mm:ss",
                            "dd MMM yyyy, HH:mm"
                        )
                    }
                )
            } else {
                // Clearing the date stops a recycled row from showing a previous record's date.
                viewHolder.itemView.findViewById<TextView>(ViewIds.dateText).text = null
            }

        } else {
            // Any other holder is taken to be the progress holder.
            val progressViewHolder = holder as VoucherResellerProgressViewHolder
            progressViewHolder.progressBar.isIndeterminate = true
        }
    }

    /**
     * For example, [v1, v2, null] yields 1, 1, 0, which puts the spinner last.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] != null) {
            viewTypeItem
        } else {
            viewTypeProgress
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == viewTypeItem) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_history_voucher_reseller, parent, false)
            return VoucherResellerItemViewHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_progress, parent, false)
            return VoucherResellerProgressViewHolder(v)
        }
    }

    /**
     * Inner so that onClick can use the adapter's mClickListener; the views are looked up in
     * onBindViewHolder, not kept here.
     */
    inner class VoucherResellerItemViewHolder(v: View) :
        RecyclerView.ViewHolder(v),
        View.OnClickListener {

        override fun onClick(v: View?) {
            // Sends the current adapter position and the tapped row view.
            mClickListener.onItemClick(adapterPosition, v!!)
        }

        init {
            v.setOnClickListener(this)
        }
    }

    class VoucherResellerProgressViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        internal var progressBar: ProgressBar
        init {
            // Requires item_progress to contain a ProgressBar with id loadmore_progress.
            progressBar = v.findViewById(R.id.loadmore_progress) as ProgressBar
        }
    }

    interface VoucherResellerItemClickListener {
        fun onItemClick(position: Int, v: View)
    }

    interface VoucherResellerLoadMoreListener {
        fun onLoadMore()
    }

    /**
     * Assigns items and adds the paging scroll listener when the layout manager is linear.
     */
    init {
        items = mDataset
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            recyclerView
                .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // With 15 rows and the last visible at position 13, 15 <= 13 + 2 is true,
                        // so the listener is called.
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                        totalItemCount = linearLayoutManager.getItemCount()
                        // Ask for the next page once the end of the list is within the threshold
                        if (!loading
                            && totalItemCount <= lastVisibleItem + visibleThreshold
                        ) {
                            loadMoreListener?.onLoadMore()
                            // Stays set until setLoaded so later scroll events do not request the
                            // same page again.
                            loading = true
                        }
                    }
                })
        }
    }
}
