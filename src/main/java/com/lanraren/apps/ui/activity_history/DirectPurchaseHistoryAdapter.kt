/*
 * Shows a paged list of direct gold purchase records in a RecyclerView, with a null entry drawn as
 * a loading row. getItemViewType chooses the row kind from whether the entry is null, and
 * onCreateViewHolder inflates either the transaction layout or the progress layout. Item holders
 * look up their views once and keep them, and onBindViewHolder only writes text into them. A
 * scroll listener added in the constructor calls the load-more listener near the end of the list
 * and sets loading until the caller calls setLoaded.
 */
package com.lanraren.apps.ui.activity_history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanraren.apps.R
import com.lanraren.apps.data.model.gold_history.buy.DirectPurchaseHistoryResponse
import com.lanraren.apps.util.formatDateIndonesian
import com.lanraren.apps.util.setHtmlText
import com.lanraren.apps.util.show2

/**
 * The load-more behaviour needs recyclerView to have a LinearLayoutManager before this constructor
 * runs; otherwise no scroll listener is added.
 */
class DirectPurchaseHistoryAdapter<T>(mDataset: List<DirectPurchaseHistoryResponse?>, recyclerView: RecyclerView, private var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keeps the caller's list reference; null entries stand for the progress row.
     */
    private val items: List<DirectPurchaseHistoryResponse?>
    /**
     * getItemViewType returns 1 for records and 0 for placeholders, and onCreateViewHolder
     * inflates the progress layout for anything but 1.
     */
    private val viewTypeItem = 1
    private var viewTypeProgress = 0
    /**
     * A page is requested once the last visible position plus this value reaches the total row
     * count.
     */
    private val visibleThreshold = 2
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Guards against duplicate page requests between onLoadMore and setLoaded.
     */
    private var loading: Boolean = false
    private var loadMoreListener: DirectPurchaseLoadMoreListener? = null
    /**
     * Read directly in onClick, so it has to be set through setOnItemClickListener before the
     * first tap, or the lateinit access throws.
     */
    lateinit var mClickListener : DirectPurchaseItemClickListener

    /**
     * The caller must invoke this after a page request finishes, or no further page will be
     * requested.
     */
    fun setLoaded() {
        loading = false
    }

    fun setOnItemClickListener(aClickListener : DirectPurchaseItemClickListener) {
        mClickListener = aClickListener
    }

    fun setOnLoadMoreListener(onLoadMoreListener: DirectPurchaseLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener
    }

    /**
     * Includes placeholder entries, so the spinner row counts as a position.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe to use !! below only because an item holder is created just for non-null entries,
        // as getItemViewType decides.
        if (holder is DirectPurchaseHistoryAdapter<*>.DirectPurchaseItemViewHolder) {
            val viewHolder = holder as DirectPurchaseHistoryAdapter<*>.DirectPurchaseItemViewHolder
            viewHolder.titleView.text = items[position]!!.name
            viewHolder.statusView.text = "Beli Emas | " + items[position]!!.transId
            // statusText is rendered through setHtmlText rather than assigned as plain text.
            viewHolder.statusTextView.setHtmlText(items[position]!!.statusText)
            // show2 is applied to the container on every bind.
            show2(viewHolder.containerLayout)
            // The same createdAt value, read as "yyyy-MM-dd HH:mm:ss", fills two views:
            // day-month-year in dateView and a 12-hour clock with AM/PM marker in timeView.
            if(items[position]!!.createdAt != null){
                viewHolder.dateView.text = items[position]!!.createdAt?.let {
                    it.formatDateIndonesian("yyyy-MM-dd HH:mm:ss",
                        "dd MMM yyyy"
                    )
                }
                viewHolder.timeView.text = items[position]!!.createdAt?.let {
                    it.formatDateIndonesian("yyyy-MM-dd HH:mm:ss",
                        "hh:mm a"
                    )
                }
            } else {
                // Both views are cleared so a recycled row does not keep the previous record's
                // date and time.
                viewHolder.dateView.text = null
                viewHolder.timeView.text = null
            }
        } else {
            // Every holder that is not an item holder is cast as the progress holder.
            val progressViewHolder = holder as DirectPurchaseProgressViewHolder
            progressViewHolder.progressBar.isIndeterminate = true
        }
    }

    /**
     * For example, [x, null] gives 1 for position 0 and 0 for position 1.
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
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_trans_history, parent, false)
            return DirectPurchaseItemViewHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_progress, parent, false)
            return DirectPurchaseProgressViewHolder(v)
        }
    }

    /**
     * Inner so onClick can reach mClickListener; it finds each child view once in init and reuses
     * it on every bind.
     */
    inner class DirectPurchaseItemViewHolder(v: View) :
        RecyclerView.ViewHolder(v),
        View.OnClickListener {
        val titleView: TextView
        val dateView: TextView
        val timeView: TextView
        val statusView: TextView
        val statusTextView: TextView
        val containerLayout: LinearLayout

        override fun onClick(v: View?) {
            // Reports the holder's current adapter position together with the row view.
            mClickListener.onItemClick(adapterPosition, v!!)
        }

        init {
            // The ids must exist in item_trans_history, since each lookup is cast to a non-null
            // type.
            titleView = v.findViewById<View>(R.id.tvTitle) as TextView
            dateView = v.findViewById<View>(R.id.date) as TextView
            timeView = v.findViewById<View>(R.id.time) as TextView
            statusView = v.findViewById<View>(R.id.tvStatus) as TextView
            statusTextView = v.findViewById<View>(R.id.tv_status) as TextView
            containerLayout = v.findViewById<View>(R.id.container) as LinearLayout
            v.setOnClickListener(this)
        }
    }

    class DirectPurchaseProgressViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        internal var progressBar: ProgressBar
        init {
            // item_progress must contain a ProgressBar with id loadmore_progress.
            progressBar = v.findViewById(R.id.loadmore_progress) as ProgressBar
        }
    }

    interface DirectPurchaseItemClickListener {
        fun onItemClick(position: Int, v: View)
    }

    interface DirectPurchaseLoadMoreListener {
        fun onLoadMore()
    }

    /**
     * Assigns items and then, if a LinearLayoutManager is present, adds the scroll listener that
     * drives paging.
     */
    init {
        items = mDataset
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            recyclerView
                .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // With 20 rows and the last visible at position 17, 20 <= 17 + 2 is false;
                        // at position 18 it becomes true and a page is requested.
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                        totalItemCount = linearLayoutManager.getItemCount()
                        // Ask for the next page once the end of the list is within the threshold
                        if (!loading
                            && totalItemCount <= lastVisibleItem + visibleThreshold
                        ) {
                            loadMoreListener?.onLoadMore()
                            // Stays true until setLoaded, so further scrolling waits for the
                            // current page.
                            loading = true
                        }
                    }
                })
        }
    }
}
