/*
 * Shows a paged history of gift card donations in a RecyclerView, where a null dataset entry
 * becomes a spinner row and every other entry becomes an item row. Item rows show the formatted
 * creation date and the status as HTML text. They also show either the entry's description with
 * the first recipient's category image, or fallback text when there are no recipients. A scroll
 * listener set up in init asks the load-more listener for more data near the end of the list, and
 * makes no further request until finishLoading is called.
 */
package com.lanraren.apps.ui.activity_history_donation_giftcard.adapter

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
import com.lanraren.apps.data.model.donation.GiftcardDonationHistoryResponse
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.setHtmlText

class GiftcardHistoryAdapter<T>(
    private val dataset: MutableList<GiftcardDonationHistoryResponse?>,
    recyclerView: RecyclerView,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val VIEW_ITEM = 1
    private val VIEW_LOADING = 0
    private val visibleThreshold = 2
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    private var isLoading = false
    private var loadMoreListener: OnLoadMoreListener? = null
    /**
     * Must be set through setOnItemClickListener before any row is clicked, because onClick calls
     * it directly.
     */
    lateinit var mClickListener: OnItemClickListener

    override fun getItemCount(): Int = dataset.size

    override fun getItemViewType(position: Int): Int {
        // The view type depends only on nullness: a null entry becomes the progress row.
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
        // The star projection lets this check run on the inner class of a generic adapter, whose
        // type argument is erased at runtime.
        if (holder is GiftcardHistoryAdapter<*>.ItemViewHolder) {
            val dates = AppUtils.formatDateTime(dataset[position]?.createdAt)
            holder.dateView.text = dates

            holder.statusView.setHtmlText(dataset[position]?.status)

            // A null recipients list and an empty one both take the fallback branch, which shows
            // fixed text and the grey image drawable.
            if (dataset[position]?.recipients.isNullOrEmpty()) {
                holder.nameView.text = "Penerima tidak ditemukan"
                holder.imageView.loadImage(R.drawable.ic_image_grey_24dp)
            } else {
                val title = dataset[position]?.desc
                holder.nameView.text = title
                // Only the first recipient's category image is used, even when there are several,
                // and the title comes from desc rather than from recipient names.
                holder.imageView.loadImage(dataset[position]?.recipients?.get(0)?.category?.image)
            }


        } else {
            (holder as ProgressViewHolder).progressBar.isIndeterminate = true
        }
    }

    /**
     * Maps VIEW_ITEM to the item_history_donation_giftcard layout and every other type to
     * item_progress. onBindViewHolder relies on this when it casts every non-item holder to
     * ProgressViewHolder.
     */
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
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Read again on each scroll event, so items added by a loaded page move the
                    // trigger point forward.
                    totalItemCount = linearLayoutManager.itemCount
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                    // Request the next page once the list end is within the threshold
                    if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                        loadMoreListener?.onLoadMore()
                        isLoading = true
                    }
                }
            })
        }
    }
}
