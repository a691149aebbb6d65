/*
 * Shows a paged list of crypto buy records in a RecyclerView. A null entry in the list is drawn as
 * a loading row and every other entry as a history row. getItemViewType picks the row kind from
 * whether the entry is null, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it by looking its views up on each bind. The constructor adds a scroll listener that fires
 * the load-more listener near the end of the list and sets loading, which blocks further requests
 * until setLoaded is called.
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
import com.lanraren.apps.ViewIds
import com.lanraren.apps.data.model.crypto.CryptoBuyHistoryResponse
import com.lanraren.apps.util.formatDateIndonesian

/**
 * The scroll listener is attached only if recyclerView already has a LinearLayoutManager when the
 * adapter is built, so the layout manager must be set first. context is used to resolve the status
 * colours.
 */
class CryptoBuyHistoryAdapter<T>(mDataset: List<CryptoBuyHistoryResponse?>, recyclerView: RecyclerView, private var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the same list reference the caller passes in, so changes the caller makes to that list
     * appear once the adapter is notified.
     */
    private val items: List<CryptoBuyHistoryResponse?>
    /**
     * The two codes returned by getItemViewType; onCreateViewHolder treats any code other than 1
     * as the progress row.
     */
    private val viewTypeItem = 1
    private var viewTypeProgress = 0
    /**
     * How close to the end the last visible row may get before the next page is requested.
     */
    private val visibleThreshold = 2
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    /**
     * True from the moment onLoadMore fires until setLoaded resets it, so repeated scroll events
     * cause only one request per page.
     */
    private var loading: Boolean = false
    private var loadMoreListener: CryptoBuyLoadMoreListener? = null
    /**
     * Must be assigned through setOnItemClickListener before any row is tapped, because onClick
     * reads it directly and an unassigned lateinit property throws.
     */
    lateinit var mClickListener : CryptoBuyItemClickListener

    /**
     * Call once the requested page has been handled, or scrolling near the end will never ask for
     * another page.
     */
    fun setLoaded() {
        loading = false
    }

    fun setOnItemClickListener(aClickListener : CryptoBuyItemClickListener) {
        mClickListener = aClickListener
    }

    fun setOnLoadMoreListener(onLoadMoreListener: CryptoBuyLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener
    }

    /**
     * Counts null placeholder entries too, so a trailing null adds one progress row.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches on the holder's class rather than on the entry, relying on getItemViewType and
        // onCreateViewHolder having paired null entries with the progress holder.
        if (holder is CryptoBuyHistoryAdapter<*>.CryptoBuyItemViewHolder) {
            val viewHolder = holder as CryptoBuyHistoryAdapter<*>.CryptoBuyItemViewHolder
            val dataHistory = items[position]

            val tvTitle = viewHolder.itemView.findViewById<TextView>(ViewIds.nameText)
            tvTitle.setText(dataHistory?.name)

            val titleDescription = viewHolder.itemView.findViewById<TextView>(ViewIds.descriptionText)
            titleDescription.setText("Beli ${dataHistory?.cryptoName} | ${dataHistory?.transId}")

            // Both checks ignore case, so "FILLED" and "Success" match too. A null status matches
            // none of the checks and gets the gray colour.
            if (dataHistory?.status.equals("success", true) || dataHistory?.status.equals("filled", true)) {
                viewHolder.itemView.findViewById<TextView>(ViewIds.statusText)
                    .setTextColor(context.resources.getColor(R.color.hijau))
            } else if (dataHistory?.status.equals("cancelled", true)) {
                viewHolder.itemView.findViewById<TextView>(ViewIds.statusText)
                    .setTextColor(context.resources.getColor(R.color.merah))
            } else {
                viewHolder.itemView.findViewById<TextView>(ViewIds.statusText)
                    .setTextColor(context.resources.getColor(R.color.gray_primary_dark))
            }
            // The colour and the text are set again on every bind, so a recycled row never keeps
            // the previous record's status.
            viewHolder.itemView.findViewById<TextView>(ViewIds.statusText).text = dataHistory?.status

            // Shown on every bind, whatever the record holds.
            viewHolder.itemView.findViewById<LinearLayout>(ViewIds.detailLayout).visibility = View.VISIBLE

            // createdAt is read as "yyyy-MM-dd HH:mm:ss" and shown as day, short month and year
            // only.
            if (dataHistory?.createdAt != null) {
                viewHolder.itemView.findViewById<TextView>(ViewIds.dateText).setText(
                    dataHistory?.createdAt?.let {
                        it.formatDateIndonesian("yyyy-MM-dd HH:mm:ss",
                            "dd MMM yyyy"
                        )
                    }
                )
            } else {
                // Clearing the text keeps a recycled row from showing an earlier record's date.
                viewHolder.itemView.findViewById<TextView>(ViewIds.dateText).text = null
            }

        } else {
            // Any holder that is not an item holder is assumed to be the progress holder.
            val progressViewHolder = holder as CryptoBuyProgressViewHolder
            progressViewHolder.progressBar.isIndeterminate = true
        }
    }

    /**
     * For example, entries [a, b, null] give types 1, 1 and 0, so the third row becomes the
     * spinner.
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
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_topup_history, parent, false)
            return CryptoBuyItemViewHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_progress, parent, false)
            return CryptoBuyProgressViewHolder(v)
        }
    }

    /**
     * Inner so that onClick can reach the adapter's mClickListener.
     */
    inner class CryptoBuyItemViewHolder(v: View) :
        RecyclerView.ViewHolder(v),
        View.OnClickListener {

        /**
         * Passes the holder's current adapter position and the clicked row view to the listener.
         */
        override fun onClick(v: View?) {
            mClickListener.onItemClick(adapterPosition, v!!)
        }

        init {
            v.setOnClickListener(this)
        }
    }

    class CryptoBuyProgressViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        internal var progressBar: ProgressBar
        init {
            // Expects item_progress to contain a ProgressBar with id loadmore_progress.
            progressBar = v.findViewById(R.id.loadmore_progress) as ProgressBar
        }
    }

    interface CryptoBuyItemClickListener {
        fun onItemClick(position: Int, v: View)
    }

    interface CryptoBuyLoadMoreListener {
        fun onLoadMore()
    }

    /**
     * Runs after the properties declared above it are initialised, and assigns items, which has no
     * initialiser.
     */
    init {
        items = mDataset
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            recyclerView
                .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // With 10 rows and the last visible at position 8, the check is 10 <= 8 +
                        // 2, which is true, so the next page is requested.
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                        totalItemCount = linearLayoutManager.getItemCount()
                        // Ask for the next page once the end of the list is within the threshold
                        if (!loading
                            && totalItemCount <= lastVisibleItem + visibleThreshold
                        ) {
                            loadMoreListener?.onLoadMore()
                            // Set after the callback, so a further scroll event cannot fire a
                            // second request until setLoaded clears it.
                            loading = true
                        }
                    }
                })
        }
    }
}
