/*
 * Shows gift card donation history in a RecyclerView, where a null entry in the list stands for a
 * loading row with an indeterminate progress bar. The constructor adds a scroll listener that
 * calls OnLoadMoreListener once the user nears the end of the list, and then stays silent until
 * finishLoading is called. bindClickListener must be called before any row is bound or tapped,
 * because both row taps and status-label taps go through the lateinit listener.
 */
package com.lanraren.apps.ui.activity_giftcard.history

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
import com.lanraren.apps.ViewIds
import com.lanraren.apps.data.model.donation.GiftcardDonationHistoryResponse
import com.lanraren.apps.util.formatDateIndonesian
import com.lanraren.apps.util.loadImage

/**
 * The scroll listener is attached only if the RecyclerView already has a LinearLayoutManager when
 * the adapter is built; with no layout manager yet, or a different kind, load-more never fires.
 */
class GiftcardHistoryAdapter<T>(
    private val mDataset: List<GiftcardDonationHistoryResponse?>, recyclerView: RecyclerView,
    private var context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var mClickListener: GiftcardClickListener
    /**
     * Number of rows left below the last visible one at which the next page is requested.
     */
    private val visibleThreshold = 2
    private var lastVisibleItem = 0
    private var totalItemCount: Int = 0
    /**
     * Set to true after onLoadMore fires and reset only by finishLoading, so one page request goes
     * out at a time.
     */
    private var loading = false
    private var onLoadMoreListener: OnLoadMoreListener? = null
    private var viewTypeLoading = 0
    private val viewTypeItem = 1

    init {
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager: LinearLayoutManager =
                recyclerView.layoutManager as LinearLayoutManager
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    totalItemCount = linearLayoutManager.itemCount
                    lastVisibleItem =
                        linearLayoutManager.findLastVisibleItemPosition()
                    // With 20 items and last visible index 18, 20 <= 18 + 2 holds and a load
                    // starts; at index 17, 20 <= 19 fails and nothing happens.
                    if (!loading
                        && totalItemCount <= lastVisibleItem + visibleThreshold
                    ) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener?.onLoadMore()
                        }
                        // The flag is set even when no listener is registered, so a listener added
                        // later only fires after finishLoading.
                        loading = true
                    }
                }
            })
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry selects the progress row, so callers append null to show a loading footer
        // and remove it when data arrives.
        return if (mDataset[position] != null) viewTypeItem else viewTypeLoading
    }

    inner class GiftcardViewHolder(v: View) : RecyclerView.ViewHolder(v),
        View.OnClickListener {

        init {
            v.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // The position is read at tap time rather than stored at bind time, so it follows
            // later inserts and removals.
            val position = adapterPosition
            mClickListener.onItemClick(position, view!!)
        }
    }

    fun bindClickListener(aClickListener: GiftcardClickListener) {
        mClickListener = aClickListener
    }

    override fun getItemCount(): Int {
        return mDataset.size
    }

    /**
     * The caller should invoke this after appending a page; until then, further scrolling requests
     * nothing.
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
            v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_history_giftcard_receive, parent, false)
            GiftcardViewHolder(v)
        } else {
            v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_progress, parent, false)
            ProgressViewHolder(v)
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Item holders come only from non-null entries, so every other holder is a
        // ProgressViewHolder and the cast in the else branch holds.
        if (holder is GiftcardHistoryAdapter<*>.GiftcardViewHolder) {
            val data = mDataset[position]
            val itemView = holder.itemView

            val imgView: ImageView = itemView.findViewById(ViewIds.img)
            // When recipients is present, it must have at least one element, since get(0) throws
            // on an empty list.
            imgView.loadImage(data?.recipients?.get(0)?.image)
            val txtTitle: TextView = itemView.findViewById(ViewIds.txtTitle)
            txtTitle.text = data?.sender?.get(0)?.name
            // isRedeem must be non-null for every item row; the !! throws otherwise.
            val isRedeem: Boolean = data?.isRedeem!!
            val txtStatus: TextView = itemView.findViewById(ViewIds.txtStatus)
            // Both branches set the background, text color and text, so a recycled row never keeps
            // the other state's styling.
            if (isRedeem) {
                txtStatus.background =
                    context.resources.getDrawable(R.drawable.outline_background_gray_primary_2dp)
                txtStatus.setTextColor(
                    context.resources.getColor(R.color.gray_primary)
                )
                txtStatus.text = "Emas Berhasil Dipindahkan"
            } else {
                txtStatus.background =
                    context.resources.getDrawable(R.drawable.bg_button_blue_crypto)
                txtStatus.setTextColor(context.resources.getColor(R.color.white))
                txtStatus.text = "Pindahkan ke Emas Saya"
            }
            // The click listener is replaced on each bind and captures this row's data, and it
            // fires whether or not the item is already redeemed.
            txtStatus.setOnClickListener { v ->
                mClickListener.onRedeemClick(data)
            }
            // The date is cleared first so that a recycled row whose item has no createdAt shows
            // no stale date.
            holder.itemView.findViewById<TextView>(ViewIds.txtTanggal).text = ""
            data?.createdAt?.let {
                val txtTanggal: TextView = holder.itemView.findViewById(ViewIds.txtTanggal)
                txtTanggal.text =
                    it.formatDateIndonesian("yyyy-MM-dd HH:mm:ss", "dd MMM yyyy, HH:mm")
            }
        } else
            (holder as ProgressViewHolder).progressBar.isIndeterminate = true
    }

    //used for load more and items
    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    //used for button list
    interface GiftcardClickListener {
        fun onItemClick(position: Int, v: View)
        fun onRedeemClick(data: GiftcardDonationHistoryResponse?)
    }

    /**
     * Its layout must contain a ProgressBar with id loadmore_progress, or the cast fails when the
     * holder is created.
     */
    class ProgressViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val progressBar: ProgressBar = v.findViewById<View>(R.id.loadmore_progress) as ProgressBar
    }

}
