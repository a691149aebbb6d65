/*
 * Shows a paged list of redeem history entries in a RecyclerView. Each non-null entry becomes a
 * history row with invoice, date, quantity, unit and a coloured status, and each null entry
 * becomes a progress row. When the RecyclerView uses a LinearLayoutManager, the constructor adds a
 * scroll listener that calls onLoadMore once the end of the list comes near. It then sets a
 * loading flag that stops further calls until finishLoading() clears it. Taps on history rows go
 * to mClickListener, which is lateinit and must be set before any row is tapped.
 */
package com.lanraren.apps.ui.activity_redeem_gold_history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanraren.apps.R
import com.lanraren.apps.data.model.redeem.history.HistoryListItemResponse

class RedeemGoldHistoryAdapter<T>(
    mDataset: List<HistoryListItemResponse?>,
    recyclerView: RecyclerView,
    context: Context
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type for null entries, which onCreateViewHolder inflates as a progress row rather than
     * a history row.
     */
    private var viewTypeNone = 0
    private val viewTypeItem: Int = 1
    private val items: List<HistoryListItemResponse?>
    private var context: Context

    lateinit var mClickListener: OnItemClickListener

    interface OnItemClickListener {
        fun onItemClick(position: Int, view: View, item: HistoryListItemResponse?)
    }

    fun setOnItemClickListener(aClickListener: OnItemClickListener) {
        mClickListener = aClickListener
    }

    private var onLoadMoreListener: OnLoadMoreListener? = null

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    /**
     * True from the moment a load is triggered until finishLoading(), so a burst of scroll events
     * asks for only one page.
     */
    private var loading = false
    /**
     * Number of rows from the end at which loading starts: with 10 items and last visible position
     * 8, 10 <= 8 + 2 triggers a load, while position 7 gives 10 <= 9 and does not.
     */
    private val visibleThreshold = 2
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    private var scrollListener: RecyclerView.OnScrollListener? = null

    // Call this once a requested page has arrived, so the next scroll to the end asks for another.
    fun finishLoading() {
        loading = false
    }

    init {
        items = mDataset
        this.context = context

        // Only a LinearLayoutManager is handled here, so with any other layout manager no scroll
        // listener exists and onLoadMore is never called.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(scrolledView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(scrolledView, dx, dy)
                    totalItemCount = linearLayoutManager.itemCount
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                    if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener!!.onLoadMore()
                        }
                        // The flag is set even when no listener is registered, so later scroll
                        // events skip this block until finishLoading() clears it.
                        loading = true
                    }
                }
            }
            recyclerView.addOnScrollListener(scrollListener!!)
        }
    }

    /**
     * The listener is already added in init, so removing it before adding it again keeps exactly
     * one registration when the adapter is attached.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        scrollListener?.let {
            recyclerView.removeOnScrollListener(it)
            recyclerView.addOnScrollListener(it)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Dropping the listener on detach stops the old RecyclerView from driving loads through
        // this adapter.
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A null entry in the list selects the progress row, and any non-null entry selects the
     * history row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] != null) viewTypeItem else viewTypeNone
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == viewTypeItem) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_redeem_gold_history, parent, false)
            return ItemViewHolder(view)

        } else {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_progress, parent, false)
            return ProgressViewHolder(
                view
            )
        }
    }

    inner class ItemViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {

        val invoiceView: TextView = itemView.findViewById(R.id.tvInvoice)
        val dateView: TextView = itemView.findViewById(R.id.tvDate)
        val quantityView: TextView = itemView.findViewById(R.id.tvQuantity)
        val unitView: TextView = itemView.findViewById(R.id.tvUnit)
        val statusView: TextView = itemView.findViewById(R.id.tvStatus)


        init {
            v.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // Reports the holder's current adapter position together with the entry found there,
            // so the listener receives the entry that row shows now.
            this@RedeemGoldHistoryAdapter.mClickListener.onItemClick(
                adapterPosition,
                view!!,
                this@RedeemGoldHistoryAdapter.items[adapterPosition]
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is RedeemGoldHistoryAdapter<*>.ItemViewHolder) {
            holder.invoiceView.text = items[position]?.invoiceNumber
            holder.dateView.text = items[position]?.createdAt
            holder.statusView.text = items[position]?.statusText
            // Quantity and unit are written only when present, with a suffix; for example, a qty
            // of 2 is shown as "2 Buah".
            if (items[position]?.qty != null) {
                holder.quantityView.text = items[position]?.qty.toString() + " Buah"
            }

            if (items[position]?.unit != null) {
                holder.unitView.text = items[position]?.unit.toString() + " Gram"
            }

            // Status 4 maps to green, 3 to red, 2 to orange and 1 to blue, and any other value,
            // including null, falls through to yellow.
            val status: Int? = items[position]?.status
            if (status != null && status == 4) {
                holder.statusView.background = context.resources.getDrawable(R.drawable.bg_status_green)
            }else if(status != null && status == 3){
                holder.statusView.background = context.resources.getDrawable(R.drawable.bg_status_red)
            }else if(status != null && status == 2){
                holder.statusView.background = context.resources.getDrawable(R.drawable.bg_status_orange)
            }else if(status != null && status == 1){
                holder.statusView.background = context.resources.getDrawable(R.drawable.bg_status_blue)
            }else{
                holder.statusView.background = context.resources.getDrawable(R.drawable.bg_status_yellow)
            }

        } else {
            (holder as ProgressViewHolder).progressBar.isIndeterminate = true
        }
    }


    /**
     * Holder for null entries, which only keeps the spinner and sets it to indeterminate on bind.
     */
    class ProgressViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var progressBar: ProgressBar


        init {
            progressBar = itemView.findViewById(R.id.loadmore_progress)
        }
    }


}
