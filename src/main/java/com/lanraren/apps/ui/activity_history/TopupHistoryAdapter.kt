/*
 * Shows a paged list of wallet top-up history entries in a RecyclerView, drawing null entries in
 * the backing list as a spinner row. getItemViewType chooses the row kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder writes name, a fixed label with the
 * transaction id, a colored status and the date. A scroll listener registered in init asks the
 * load-more listener for data as the last visible row nears the end. It then holds further
 * requests until finishLoading resets the flag. The adapter reads the same list object it
 * received, so changes to it need an adapter notification.
 */
package com.lanraren.apps.ui.activity_history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanraren.apps.R
import com.lanraren.apps.data.model.wallet.topup.TopupHistoryResponse
import com.lanraren.apps.util.formatDateIndonesian

/**
A simple Implementation of RecyclerView with EndlessScroll using LinearLayoutManager
 */
class TopupHistoryAdapter<T>(
    mDataset: List<TopupHistoryResponse?>,
    recyclerView: RecyclerView,
    private var context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val viewTypeItem = 1
    private val viewTypeProgress = 0
    /**
     * Rows from the end that trigger a load: with 20 rows, a last visible position of 18 gives 20
     * <= 20 and fires, while 17 gives 20 <= 19 and does not.
     */
    private val visibleThreshold = 2
    /**
     * Set when a load is requested and cleared only by finishLoading; it blocks repeat requests
     * during a fetch.
     */
    private var loading = false
    private var lastVisibleItem = 0
    /**
     * Holds the layout manager's total item count, not a position; see the scroll listener.
     */
    private var firstVisibleItem = 0
    private val items: List<TopupHistoryResponse?>
    private var onLoadMoreListener: OnLoadMoreListener? = null
    /**
     * setOnItemClickListener must run before the first click, since ItemViewHolder reads this
     * lateinit property and throws if it is unset.
     */
    lateinit var mClickListener: OnItemClickListener

    /**
     * function for finish loading, set loading status to false
     */
    fun finishLoading() {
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
        // Null entries become progress rows, so a null in the list shows the spinner.
        return if (items[position] != null) viewTypeItem else viewTypeProgress
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TopupHistoryAdapter<*>.ItemViewHolder) {
            val item = items[position]
            holder.itemView.findViewById<TextView>(R.id.desc_wallet_history_item).text = item?.name
            // The label prefix is fixed; a null transId prints as the text "null" through the
            // string template.
            holder.itemView.findViewById<TextView>(R.id.backupcode_wallet_history_item_cs).text =  "Isi Celengan | ${item?.transId}"
            // Comparison ignores case, and a null status matches nothing. So "Success" turns
            // green, "CANCELLED" red, and any other value or null gray.
            if (item?.status.equals("success", true)
                || item?.status.equals("filled", true)
            ) {
                holder.itemView.findViewById<TextView>(R.id.status_wallet_history_item).setTextColor(
                    context.resources.getColor(R.color.hijau)
                )
            } else if (item?.status.equals("cancelled", true)) {
                holder.itemView.findViewById<TextView>(R.id.status_wallet_history_item).setTextColor(
                    context.resources.getColor(R.color.merah)
                )
            } else {
                holder.itemView.findViewById<TextView>(R.id.status_wallet_history_item).setTextColor(
                    context.resources.getColor(R.color.gray_primary_dark)
                )
            }

            holder.itemView.findViewById<TextView>(R.id.status_wallet_history_item).text =
                item?.status
            // Forced visible on each bind, whatever state the recycled view was left in.
            holder.itemView.findViewById<LinearLayout>(R.id.ll_amount_wallet_history_item).visibility =
                View.VISIBLE

            // With a null createdAt the date view is left empty.
            holder.itemView.findViewById<TextView>(R.id.date_wallet_history_item).text = ""
            item?.createdAt?.let {
                holder.itemView.findViewById<TextView>(R.id.date_wallet_history_item).text =
                    it.formatDateIndonesian("yyyy-MM-dd HH:mm:ss",
                        "dd MMM yyyy"
                    )

            }
        } else {
            (holder as ProgressViewHolder).progressBar.isIndeterminate = true
        }
    }

    /**
     * Item rows reuse the item_topup_history layout, and any view type other than viewTypeItem
     * gets item_progress.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder
        if (viewType == viewTypeItem) {
            val v =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_topup_history, parent, false)
            vh = ItemViewHolder(v)
        } else {
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.item_progress, parent, false)
            vh = ProgressViewHolder(v)
        }
        return vh
    }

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

    /**
     * Inner so the click can reach mClickListener; adapterPosition may be RecyclerView.NO_POSITION
     * (-1) while a pending update moves the row.
     */
    inner class ItemViewHolder(v: View) : RecyclerView.ViewHolder(v), OnClickListener {
        override fun onClick(view: View?) {
            mClickListener.onItemClick(adapterPosition, view!!)
        }

        init {
            v.setOnClickListener(this)
        }
    }

    class ProgressViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var progressBar: ProgressBar
            private set

        init {
            // item_progress must hold a ProgressBar with id loadmore_progress, or the cast throws.
            progressBar = v.findViewById<View>(R.id.loadmore_progress) as ProgressBar
        }
    }

    init {
        items = mDataset
        // Endless scroll works only when a LinearLayoutManager is set on the RecyclerView before
        // this adapter is constructed; otherwise no listener is added.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager: LinearLayoutManager =
                recyclerView.layoutManager as LinearLayoutManager
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    firstVisibleItem = linearLayoutManager.getItemCount()
                    // With no visible row this is -1, so an empty list gives 0 <= 1 and a load is
                    // requested.
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                    // request more items once the end of the list is within the threshold
                    if (!loading && firstVisibleItem <= lastVisibleItem + visibleThreshold) {
                        onLoadMoreListener?.onLoadMore()
                        // Assigned after the callback, so finishLoading called synchronously
                        // inside onLoadMore is undone; it must be called later. It is set even
                        // with no listener.
                        loading = true
                    }
                }
            })
        }
    }
}
