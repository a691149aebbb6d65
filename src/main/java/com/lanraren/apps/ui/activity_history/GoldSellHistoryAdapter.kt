package com.lanraren.apps.ui.activity_history

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanraren.apps.R
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.data.model.gold_history.sell.DataItem

/**
A simple Implementation of RecyclerView with EndlessScroll using LinearLayoutManager
 */
class GoldSellHistoryAdapter<T>(
    mDataset: List<DataItem?>,
    recyclerView: RecyclerView,
    private var context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A null entry in the list is shown as the loading footer; every other entry is a transaction
     * row.
     */
    private val viewTypeItem = 1
    private val viewTypeProgress = 0
    private val visibleThreshold = 2
    /**
     * Set once onLoadMore is requested and cleared only by finishLoading, so only one page request
     * is open at a time.
     */
    private var loading = false
    private var lastVisibleItem = 0
    private var firstVisibleItem = 0
    private val items: List<DataItem?>
    private var onLoadMoreListener: OnLoadMoreListener? = null
    /**
     * Must be set through setOnItemClickListener before any row is tapped, or the tap throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mClickListener: OnItemClickListener

    /**
     * function for finish loading, set loading status to false
     */
    fun finishLoading() {
        // Call this when a page request ends, whether it succeeded or failed. Until then,
        // scrolling never asks for another page.
        loading = false
    }

    /**
     * function for setting the item click listener
     * @param aClickListener OnItemClickListener
     * @return none
     */
    fun setOnItemClickListener(aClickListener: OnItemClickListener) {
        mClickListener = aClickListener
    }

    /**
     * function for setting the load more listener
     * @return none
     */
    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    /**
     * function for get items count
     * @return [RecyclerView] Item Count
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * function for get item view type by position
     * @param position
     * @return viewTypeItem if the item is exist, else viewTypeProgress
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] != null) viewTypeItem else viewTypeProgress
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GoldSellHistoryAdapter<*>.TransactionViewHolder) {
            //set values in each item view
            holder.titleView.text = items[position]!!.description
            // The entry, its bank and its status are asserted non-null. A null bank or status
            // throws here, while a null entry never reaches this branch.
            holder.statusTextView.text = items[position]!!.bank!!.bankName
            // Status 0 uses the fixed hex color, 1 green and 2 red. Any other value sets no color,
            // so a recycled row keeps its previous one.
            if (items[position]!!.status!! == 0) {
                holder.statusView.setTextColor(Color.parseColor("#ffb70e"))
            } else if (items[position]!!.status!! == 1) {
                holder.statusView.setTextColor(context.resources.getColor(R.color.hijau))
            } else if (items[position]!!.status!! == 2) {
                holder.statusView.setTextColor(context.resources.getColor(R.color.merah))
            }
            holder.statusView.text = items[position]!!.statusText
            if (items[position]!!.createdAt != null) {
                holder.dateView.text =
                    AppUtils.changeDatePattern(
                        items[position]!!.createdAt,
                        "yyyy-MM-dd HH:mm:ss"
                        , "dd MMM yyyy"
                    )
                holder.timeView.text = AppUtils.changeDatePattern(
                    items[position]!!.createdAt,
                    "yyyy-MM-dd HH:mm:ss"
                    , "hh:mm a"
                )
            } else {
                holder.dateView.text = null
                holder.timeView.text = null
            }
        } else {
            (holder as ProgressViewHolder).progressBar.isIndeterminate = true
        }
    }

    /**
     * Every view type other than viewTypeItem gets the progress layout. This matches the two
     * values getItemViewType can return.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder
        if (viewType == viewTypeItem) {
            val v =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_trans_history, parent, false)
            vh = TransactionViewHolder(v)
        } else {
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.item_progress, parent, false)
            vh = ProgressViewHolder(v)
        }
        return vh
    }

    /**
     * interface OnItemClickListener
     */
    interface OnItemClickListener {
        /**
         * called when an item is clicked
         * @param position Int
         * @param view View
         * @return none
         */
        fun onItemClick(position: Int, view: View)
    }

    interface OnLoadMoreListener {
        /**
         * called when more items should be loaded
         * @return none
         */
        fun onLoadMore()
    }

    inner class TransactionViewHolder(v: View) : RecyclerView.ViewHolder(v), OnClickListener {
        val titleView: TextView
        val dateView: TextView
        val timeView: TextView
        val statusTextView: TextView

        val statusView: TextView

        override fun onClick(view: View?) {
            // adapterPosition can be RecyclerView.NO_POSITION if the tap lands while an adapter
            // update is still pending.
            mClickListener.onItemClick(adapterPosition, view!!)
        }

        init {
            // find views by id
            titleView = v.findViewById(R.id.tvTitle) as TextView
            dateView = v.findViewById(R.id.date) as TextView
            timeView = v.findViewById(R.id.time) as TextView
            statusTextView = v.findViewById(R.id.tvStatus) as TextView
            statusView = v.findViewById(R.id.tv_status) as TextView
            v.setOnClickListener(this)
        }
    }

    class ProgressViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var progressBar: ProgressBar
            private set

        init {
            // item_progress must contain loadmore_progress as a ProgressBar, or this cast throws
            // when the holder is created.
            progressBar = v.findViewById<View>(R.id.loadmore_progress) as ProgressBar
        }
    }

    init {
        // The caller's list is kept by reference, not copied. Entries the caller adds later appear
        // after a notify call.
        items = mDataset
        // The scroll listener is attached only if a LinearLayoutManager (or a subclass) is already
        // set at construction. Otherwise no page is ever requested.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager: LinearLayoutManager =
                recyclerView.layoutManager as LinearLayoutManager
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    firstVisibleItem = linearLayoutManager.getItemCount()
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                    // request more items once the end of the list is within the threshold
                    if (!loading && firstVisibleItem <= lastVisibleItem + visibleThreshold) {
                        // loading is set even when no listener is registered. A listener added
                        // later then waits for finishLoading before its first call.
                        loading = true
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener?.onLoadMore()
                        }
                    }
                }
            })
        }
    }
}
