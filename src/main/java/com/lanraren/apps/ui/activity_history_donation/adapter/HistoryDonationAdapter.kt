/*
 * Shows a paged history of gold donations or gold transfers in a RecyclerView, and draws null
 * entries in the dataset as a loading spinner row. The init block adds a scroll listener that
 * calls the load-more listener when the end of the list comes near, then sets isLoading. The
 * caller must call finishLoading once the next page is handled, or no further request can fire.
 * The two flags given at construction pick the title wording and the image loader for every item
 * row.
 */
package com.lanraren.apps.ui.activity_history_donation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanraren.apps.R
import com.lanraren.apps.data.model.gold_history.transfer.DataItem
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.util.UiUtils
import com.lanraren.apps.util.formatFourDecimals
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.loadImageWithPlaceholder

class HistoryDonationAdapter(
    private val dataset: MutableList<DataItem?>,
    recyclerView: RecyclerView,
    private val context: Context,
    private val isDonation: Boolean,
    private val isSending: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val VIEW_ITEM = 1
    private val VIEW_LOADING = 0
    /**
     * With a threshold of 2, a list of 20 items starts loading once the last visible position
     * reaches 18, since 20 <= 18 + 2, but not at 17.
     */
    private val visibleThreshold = 2
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    /**
     * Stops the scroll listener from sending repeated load requests; only finishLoading resets it.
     */
    private var isLoading = false
    private var loadMoreListener: OnLoadMoreListener? = null
    /**
     * Must be set before any item row is clicked, because ItemViewHolder.onClick reads it without
     * a check.
     */
    lateinit var mClickListener: OnItemClickListener

    override fun getItemCount(): Int = dataset.size

    override fun getItemViewType(position: Int): Int {
        // A null entry is drawn as the loading row, and any non-null entry gets the item layout.
        return if (dataset[position] != null) VIEW_ITEM else VIEW_LOADING
    }

    fun finishLoading() {
        isLoading = false
    }

    fun setOnItemClickListener(aClickListener: OnItemClickListener) {
        mClickListener = aClickListener
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val dates = AppUtils.formatDateTime(dataset[position]?.createdAt)
            holder.dateView.text = dates

            // Every item row shows the same fixed status text in the green colour, whatever the
            // item holds.
            holder.statusView.text = "Berhasil"
            holder.statusView.setTextColor(
                UiUtils.getColor(
                    context,
                    R.color.hijau
                )
            )

            // A null amount becomes the text "null". Text longer than six characters, such as
            // "0.1234567", goes through formatFourDecimals. A short value like "1.5" is shown as
            // it is.
            var amount = dataset[position]?.amount.toString()
            if (amount.length > 6)
                amount = amount.formatFourDecimals()


            // isDonation is checked first, so isSending only matters when isDonation is false. The
            // sending case names the recipient and the receiving case names the sender.
            if (isDonation) {
                val title = "Amal kepada ${dataset[position]?.recipient?.name} seberat $amount gram"
                val name = title
                holder.nameView.text = name
                holder.imageView.loadImage(dataset[position]?.category?.image)

            }else{
                if (isSending) {
                    val title = "Transfer Emas kepada ${dataset[position]?.recipient?.name} seberat $amount gram"
                    val name = title
                    holder.nameView.text = name
                }else{
                    val title = "Menerima Transfer Emas dari ${dataset[position]?.sender?.name} seberat $amount gram"
                    val name = title
                    holder.nameView.text = name
                }

                // Transfer rows use the ic_goldie_happy drawable as a placeholder, while donation
                // rows use loadImage without one.
                holder.imageView.loadImageWithPlaceholder(dataset[position]?.category?.image, R.drawable.ic_goldie_happy)
            }

        } else {
            (holder as ProgressViewHolder).progressBar.isIndeterminate = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_ITEM) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_history_donation_giftcard, parent, false)
            ItemViewHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_progress, parent, false)
            ProgressViewHolder(v)
        }
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val dateView: TextView = itemView.findViewById(R.id.tvDate)
        val nameView: TextView = itemView.findViewById(R.id.tvEmail)
        val statusView: TextView = itemView.findViewById(R.id.tvStatus)
        val imageView: ImageView = itemView.findViewById(R.id.img)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // Passes the holder's current adapter position, not the position it was bound at.
            mClickListener.onItemClick(adapterPosition, v!!)
        }
    }

    class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progressBar: ProgressBar = itemView.findViewById(R.id.loadmore_progress)
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, v: View)
    }

    init {
        // The scroll listener is only added for a LinearLayoutManager; with any other layout
        // manager, load-more never fires.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    totalItemCount = linearLayoutManager.itemCount
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                    // Request the next page once the list end is within the threshold
                    if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                        loadMoreListener?.onLoadMore()
                        // Set after the callback, so later scroll events make no request until
                        // finishLoading clears it.
                        isLoading = true
                    }
                }
            })
        }
    }
}
