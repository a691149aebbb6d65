/*
 * Shows withdrawal history rows and drives paging from scroll events. A non-null item binds its
 * description, bank name, plain status text and date, and a null item shows the progress layout.
 * The scroll listener and setLoaded share the loading flag. The listener raises it after
 * requesting a page, and the caller lowers it once the page arrives, so at most one request is
 * pending.
 */
package com.lanraren.apps.ui.activity_history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanraren.apps.R
import com.lanraren.apps.data.model.wallet.withdraw.WithdrawHistoryResponse
import com.lanraren.apps.util.formatDateIndonesian
import com.lanraren.apps.util.setHtmlText

/**
 * The history screen's paged list of withdrawals, written from its caller: a null entry is the loading
 * row; scrolling near the end asks the listener for the next page until setLoaded is called.
 */
class WithdrawHistoryAdapter<T>(private val items: List<WithdrawHistoryResponse?>, recyclerView: RecyclerView, context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * True from a load-more request until setLoaded is called; while true, scrolling requests
     * nothing.
     */
    private var loading = false
    private var onLoadMoreListener: OnLoadMoreListener? = null
    /**
     * Must be set through setOnItemClickListener before a row is clicked, or the lateinit read
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var clickListener: OnItemClickListener

    init {
        val layoutManager = recyclerView.layoutManager
        // Without a LinearLayoutManager already attached at construction, no scroll listener is
        // added and paging never fires.
        if (layoutManager is LinearLayoutManager) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The check runs within two rows of the end: 30 items with the last visible
                    // position at 28 gives 30 <= 30, which fires, while position 27 does not.
                    if (!loading && layoutManager.itemCount <= layoutManager.findLastVisibleItemPosition() + 2) {
                        onLoadMoreListener?.onLoadMore()
                        // This is set whether or not a listener exists, so paging stays blocked
                        // until setLoaded.
                        loading = true
                    }
                }
            })
        }
    }

    fun setLoaded() {
        loading = false
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        clickListener = listener
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        onLoadMoreListener = listener
    }

    override fun getItemCount(): Int = items.size

    /**
     * 1 is a withdrawal row and 0 the loading row; onCreateViewHolder picks the layout from these
     * values.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] != null) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Withdrawal rows use the item_topup_history layout.
        return if (viewType == 1) ItemViewHolder(inflater.inflate(R.layout.item_topup_history, parent, false))
        else object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_progress, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item != null) {
            holder.itemView.findViewById<TextView>(R.id.tvDescription).text = item?.description
            // A null bank leaves the bank name text null.
            holder.itemView.findViewById<TextView>(R.id.tvBankName).text = item?.bank?.bankName
            holder.itemView.findViewById<TextView>(R.id.tvStatus).text = item?.statusText
            holder.itemView.findViewById<TextView>(R.id.tvDate).text =
                item.createdAt?.formatDateIndonesian("yyyy-MM-dd HH:mm:ss", "dd MMM yyyy")
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, view: View)
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    inner class ItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        init {
            // The position is read when the row is clicked, not when the holder is bound.
            v.setOnClickListener { clickListener.onItemClick(adapterPosition, it) }
        }
    }
}
