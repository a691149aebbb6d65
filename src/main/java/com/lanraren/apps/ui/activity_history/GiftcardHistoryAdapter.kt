/*
 * Shows a paged list of gift card donation history in a RecyclerView. A null entry in the list
 * stands for a loading row. The constructor adds a scroll listener that asks the
 * OnLoadMoreListener for more rows once the last visible row nears the end. It then makes no
 * further request until the owner calls finishLoading. Row clicks go through ItemViewHolder to the
 * OnItemClickListener, which must be set with setOnItemClickListener before any row is clicked.
 */
package com.lanraren.apps.ui.activity_history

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
import com.lanraren.apps.util.formatFourDecimals
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.setHtmlText

class GiftcardHistoryAdapter<T>(
    mDataset: List<GiftcardDonationHistoryResponse?>, recyclerView: RecyclerView, private var context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type 1 marks a history row and progressViewType, 0, marks the loading row;
     * onCreateViewHolder treats any other value as the loading row too.
     */
    private val viewTypeItem = 1
    private var progressViewType: Int = 0

    /**
     * Holds the very list passed to the constructor, so counts and binds read its current
     * contents; rows change only when the owner edits that list and notifies the adapter.
     */
    private val dataset: List<GiftcardDonationHistoryResponse?>
    private var visibleItemCount: Int = 0
    private var totalItemCount: Int = 0
    private val visibleThreshold = 2
    /**
     * Set when a page is requested and cleared only by finishLoading, so one request must finish
     * before the next can start.
     */
    private var isLoading: Boolean = false

    private var loadMoreListener: OnLoadMoreListener? = null
    /**
     * Because this is lateinit, clicking a row before setOnItemClickListener has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mClickListener: OnItemClickListener

    init {
        dataset = mDataset
        // The listener is attached only if the layout manager present at construction is a
        // LinearLayoutManager or a subclass; with any other manager, this adapter never asks for
        // more pages.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager

            // Asks for the next page when the end of the list comes within the threshold
            recyclerView.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        totalItemCount = linearLayoutManager.getItemCount()
                        visibleItemCount = linearLayoutManager.findLastVisibleItemPosition()

                        // With 20 entries and position 18 as the last visible one, 20 <= 18 + 2
                        // holds and one request goes out; at position 17, 20 <= 19 fails.
                        // isLoading turns true even when no listener is set.
                        if (!isLoading && totalItemCount <= visibleItemCount + visibleThreshold) {
                            loadMoreListener?.onLoadMore()
                            isLoading = true
                        }
                    }
                },
            )
        }

    }

    override fun getItemCount(): Int = dataset.size

    override fun getItemViewType(position: Int): Int {
        return if (dataset[position] != null) viewTypeItem else progressViewType
    }

    /**
     * The owner must call this after each page arrives, or no further page is requested.
     */
    fun finishLoading() {
        isLoading = false
    }

    class ProgressViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val progressBar: ProgressBar = v.findViewById(R.id.loadmore_progress)
    }

    fun setOnItemClickListener(aClickListener: OnItemClickListener) {
        mClickListener = aClickListener
    }

    inner class ItemViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        init {
            v.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            mClickListener.onItemClick(adapterPosition, view!!)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, view: View)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GiftcardHistoryAdapter<*>.ItemViewHolder) {

            val data = dataset[position]

            holder.itemView.apply {
                val transId = findViewById<TextView>(ViewIds.tvTransId)
                transId.text = data?.transId

                // The amount is passed through formatFourDecimals as text, and the unit Gram is
                // appended.
                val goldAmount = data?.goldAmount.toString().formatFourDecimals() + " Gram"
                val goldAmountTextView = findViewById<TextView>(ViewIds.tvGoldAmount)
                goldAmountTextView.text = goldAmount

                val imageGiftcardSend = findViewById<ImageView>(ViewIds.img)
                // Only the first sender's category image is used, so a sender list that is present
                // must hold at least one entry or get(0) throws; the recipient phone below follows
                // the same rule.
                val imageGiftcardSendset: String? = data?.sender?.get(0)?.category?.image

                imageGiftcardSend.loadImage(imageGiftcardSendset)

                val phone = findViewById<TextView>(ViewIds.tvPhone)
                val phoneset: String? = data?.recipients?.get(0)?.phone
                phone.text = phoneset

                val statusTextView = findViewById<TextView>(ViewIds.tvStatus)
                statusTextView.setHtmlText(data?.status)

                // Without createdAt the date view is left empty.
                findViewById<TextView>(ViewIds.tvDate).text = ""
                // Clearing the date first matters because rows are recycled: a row without
                // createdAt would otherwise keep the date of the row whose view it reuses.
                data?.createdAt?.let { dateInput ->
                    val toDateFormat = "dd MMM yyyy, HH:mm"

                    // The input must follow year-month-day with 24-hour time to the second; the
                    // output keeps the day, short month, year, hours and minutes.
                    val formatDatePembelian = dateInput.formatDateIndonesian("yyyy-MM-dd HH:mm:ss", toDateFormat)
                    val textDatePembelian = findViewById<TextView>(ViewIds.tvDate)
                    textDatePembelian.text = formatDatePembelian
                }
            }

        } else {
            (holder as ProgressViewHolder).progressBar.isIndeterminate = true
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == viewTypeItem) {

            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_history_giftcard_send, parent, false)

            return ItemViewHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_progress, parent, false)
            return ProgressViewHolder(v)
        }
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }
}
