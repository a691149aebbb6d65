/*
 * Shows a paged list of transaction history in a RecyclerView, with null entries standing for a
 * loading row that shows an indeterminate progress bar. A scroll listener set up in the
 * constructor asks OnLoadMoreListener for the next page when the last visible row is within two
 * rows of the end, and the loading flag blocks further requests until finishLoading is called.
 * Each item row maps its transaction type string to a colored status label, and splits createdAt
 * into a date and a 12-hour time. Taps on a row reach the TransactionClickListener, which must be
 * set through bindClickListener first.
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
import com.lanraren.apps.data.model.allHistory.DataItem
import com.lanraren.apps.di2.AppUtils

/**
 * The layout manager is checked once, at construction, so it has to be set on the RecyclerView
 * before this adapter is created for load-more to work.
 */
class TransactionHistoryAdapter<T>(
    private val mDataset: List<DataItem?>, recyclerView: RecyclerView,
    private var context: Context
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * For example, with 30 items a load triggers once the last visible index reaches 28.
     */
    private val visibleThreshold = 2
    private var lastVisibleItem = 0
    private var totalItemCount: Int = 0
    private var loading = false
    private var onLoadMoreListener: OnLoadMoreListener? = null
    private var viewTypeLoading = 0
    private val viewTypeItem = 1
    lateinit var mClickListener: TransactionClickListener

    init {
        // Any other layout manager leaves the adapter without load-more; it still displays rows.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    totalItemCount = linearLayoutManager.getItemCount()
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                    // The check runs on every scroll callback, so without the loading flag the
                    // same page would be requested many times while the user stays near the end.
                    if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                        onLoadMoreListener?.onLoadMore()
                        loading = true
                    }
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return mDataset.size
    }

    override fun getItemViewType(position: Int): Int {
        // Null marks the progress footer, which onCreateViewHolder turns into a
        // ProgressViewHolder.
        return if (null != mDataset[position]) viewTypeItem else viewTypeLoading
    }

    interface TransactionClickListener {
        fun onItemClick(position: Int, v: View)
    }

    inner class TransactionViewHolder(v: View) : RecyclerView.ViewHolder(v),
        View.OnClickListener {
        /**
         * The four text views are looked up once per holder, when it is created, and reused across
         * binds.
         */
        val dateView: TextView = v.findViewById<View>(R.id.date) as TextView
        val timeView: TextView = v.findViewById<View>(R.id.time) as TextView
        val statusView: TextView = v.findViewById<View>(R.id.tvStatus) as TextView
        val titleView: TextView = v.findViewById<View>(R.id.tvTitle) as TextView

        init {
            v.setOnClickListener(this)
        }

        /**
         * mClickListener is lateinit, so tapping a row before bindClickListener has been called
         * throws.
         */
        override fun onClick(view: View?) {
            val position = adapterPosition
            mClickListener.onItemClick(position, view!!)
        }
    }

    fun bindClickListener(aClickListener: TransactionClickListener) {
        mClickListener = aClickListener
    }

    /**
     * Called by the owner after a page has been appended, which re-arms the scroll trigger.
     */
    fun finishLoading() {
        loading = false
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View
        return if (viewType == viewTypeItem) {
            v = LayoutInflater.from(parent.context).inflate(R.layout.item_trans_history, parent, false)
            TransactionViewHolder(v)
        } else {
            v = LayoutInflater.from(parent.context).inflate(R.layout.item_progress, parent, false)
            ProgressViewHolder(v)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Item holders are built only for non-null entries, so every other holder is a
        // ProgressViewHolder.
        if (holder is TransactionHistoryAdapter<*>.TransactionViewHolder) {
            val item = mDataset[position]
            // The !! holds because this holder type is created only for a non-null entry.
            val success = item!!.type
            // This builds the fallback label by capitalizing the first letter, so "deposit"
            // becomes "Deposit"; type must be non-empty, or substring(0, 1) throws.
            val uper = item.type.substring(0, 1).toUpperCase()
            val lower = item.type.substring(1)
            var setText = uper + lower
            // Only this branch compares case-sensitively, so "Redeem" falls through to the other
            // checks and ends in the default branch.
            if (success == "redeem") {
                holder.statusView.setBackgroundResource(R.color.blue)
                setText = "Cetak Emas"
            } else if (success.equals("transaction", ignoreCase = true)) {
                holder.statusView.setBackgroundResource(R.color.deep_purple_500)
                setText = "Transaksi"
            } else if (success.equals("buysell", ignoreCase = true)) {
                holder.statusView.setBackgroundResource(R.color.gold_light)
                setText = "Jual Beli Emas"
            } else if (success.equals("withdraw", ignoreCase = true)) {
                holder.statusView.setBackgroundResource(R.color.gray)
                setText = "Tarik Uang"
            } else if (success.equals("top up", ignoreCase = true)) {
                holder.statusView.setBackgroundResource(R.color.bitu_tua)
                setText = "Isi Ulang"
            } else if (success.equals("Topup", ignoreCase = true)) {
                holder.statusView.setBackgroundResource(R.color.bitu_tua)
                setText = "Isi Ulang"
            } else if (success.equals("Directpurchase", ignoreCase = true)) {
                holder.statusView.setBackgroundResource(R.color.gold_light)
                setText = "Beli Emas"
            } else if (success.equals("Withdraw_sell", ignoreCase = true)) {
                holder.statusView.setBackgroundResource(R.color.gold_light)
                setText = "Jual Emas"
            } else if (success.equals("Tt", ignoreCase = true)) {
                holder.statusView.setBackgroundResource(R.color.colorAccent)
                setText = "Teman Treasury"
            } else if (success.equals("buy_gold_voucher", ignoreCase = true)) {
                holder.statusView.setBackgroundResource(R.color.gold_light)
                setText = "Beli Emas (Voucher)"
            } else if (success.equals("gold_transfer", ignoreCase = true)) {
                holder.statusView.setBackgroundResource(R.color.gold_light)
                setText = "Transfer Emas"
            } else if (success.equals("zakat", ignoreCase = true)) {
                holder.statusView.setBackgroundResource(R.color.green_forest)
                setText = "Zakat"
            } else if (success.equals("gift_card", ignoreCase = true)) {
                holder.statusView.setBackgroundResource(R.color.gold_light)
                setText = "Hadiah Emas"
            } else if (success.equals("sell_asset", ignoreCase = true)) {
                holder.statusView.setBackgroundResource(R.color.blue_crypto)
                setText = "Jual Aset"
            } else if (success.equals("buy asset", ignoreCase = true)) {
                holder.statusView.setBackgroundResource(R.color.blue_crypto)
                setText = "Beli Aset"
            } else if (success.equals("voucher-digital", ignoreCase = true)) {
                holder.statusView.setBackgroundResource(R.color.colorAccent)
                setText = "Voucher Digital"
            } else if (success.equals("voucher-physic", ignoreCase = true)) {
                holder.statusView.setBackgroundResource(R.color.colorAccent)
                setText = "Voucher Fisik"
            } else holder.statusView.setBackgroundResource(R.color.bitu_tua)
            holder.statusView.text = setText
            holder.titleView.text = item.description
            // Both views parse the same server timestamp: one keeps the day, month and year, and
            // the other keeps the hour and minute with an AM/PM marker.
            item.createdAt?.let {
                holder.dateView.text = AppUtils.changeDatePattern(
                    it, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy")
                holder.timeView.text = AppUtils.changeDatePattern(
                    it, "yyyy-MM-dd HH:mm:ss", "hh:mm a")
            }
        } else
            (holder as ProgressViewHolder).progressBar.isIndeterminate = true
    }

    //used for load more and items
    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    /**
     * The item_progress layout must provide a ProgressBar with id loadmore_progress for this cast
     * to succeed.
     */
    class ProgressViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val progressBar: ProgressBar = v.findViewById<View>(R.id.loadmore_progress) as ProgressBar
    }
}
