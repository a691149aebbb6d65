/*
 * Shows a paged list of history records in a RecyclerView, where a null entry in the list is drawn
 * as a loading row with a progress bar. The scroll listener is attached only when the layout
 * manager is a LinearLayoutManager. Near the end of the list it calls the load-more listener, then
 * isLoading blocks further calls until the owner calls notifyLoadFinished. Bound rows fill their
 * text fields, colour the status label by status code and pass card clicks to the item click
 * listener, which must be set first.
 */
package com.lanraren.apps.ui.activity_jamimas_list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.data.model.jamimas.JamimasHistoryResponse
import com.lanraren.apps.util.formatFourDecimals

class JamimasHistoryAdapter<T>(
    private val dataset: List<JamimasHistoryResponse?>,
    recyclerView: RecyclerView,
    private var context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Number of rows from the end at which the next page is requested.
     */
    private val visibleThreshold = 2
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Set once a load is triggered and cleared only by notifyLoadFinished, so continued scrolling
     * does not request the same page again.
     */
    private var isLoading: Boolean = false
    private var loadMoreListener: JamimasHistoryAdapter.OnLoadMoreListener? = null
    /**
     * Declared lateinit, so setOnItemClickListener must run before any card is clicked, or reading
     * it throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: JamimasHistoryAdapter.OnItemClickListener
    private val itemType = 1
    private val loadingType = 0

    init {
        if (recyclerView.getLayoutManager() is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
            // Request the next page once the last visible item comes close to the end of the list.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    totalItemCount = linearLayoutManager.itemCount
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                    // Example: with 20 items and last visible position 18, 20 <= 18 + 2 triggers a
                    // load, while at position 17, 20 <= 19 does not.
                    if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                        if (loadMoreListener != null) {
                            loadMoreListener!!.onLoadMore()
                        }

                        // Raised even when no load-more listener is registered, so loading stays
                        // blocked until notifyLoadFinished is called.
                        isLoading = true
                    }

                }
            })
        }
    }

    override fun getItemCount(): Int {
        return dataset.size
    }

    /**
     * A null entry selects the loading type, so it is drawn as a progress row rather than as a
     * record.
     */
    override fun getItemViewType(position: Int): Int {
        return if (dataset[position] != null) itemType else loadingType
    }

    /**
     * The owner calls this once the requested page has been handled; until then the scroll
     * listener requests nothing.
     */
    fun notifyLoadFinished() {
        isLoading = false
    }

    fun setOnItemClickListener(listener: JamimasHistoryAdapter.OnItemClickListener) {
        this.listener = listener
    }

    fun setOnLoadMoreListener(onLoadMoreListener: JamimasHistoryAdapter.OnLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Views are looked up by id on every bind instead of being held by the view holder.
        if(holder is JamimasHistoryAdapter<*>.HistoryViewHolder) {
            val item = dataset[position]
            holder.itemView.findViewById<TextView>(ViewIds.pawnNumberText).setText(item?.pawnNumber)
            holder.itemView.findViewById<TextView>(ViewIds.statusText).text = item?.statusText
            holder.itemView.findViewById<TextView>(ViewIds.unitValueText).setText("${"${item?.unitValue}".formatFourDecimals()} Gram")
            holder.itemView.findViewById<TextView>(ViewIds.createdAtText).text = item?.createdAt
            holder.itemView.findViewById<TextView>(ViewIds.periodText).text = "${item?.period} (${item?.periodDate})"


            // Status codes map to colours: 3 and 5 both give red, and 1, any unknown code or a
            // null status give gray.
            val colorResourceId = when (item?.status) {
                0 -> R.color.colorPurple
                1 -> R.color.gray_primary
                2 -> R.color.customOrange
                3 -> R.color.red
                4 -> R.color.green_forest
                5 -> R.color.red
                else -> R.color.gray_primary
            }

            holder.itemView.findViewById<TextView>(ViewIds.statusText).apply {
                setBackgroundColor(context.resources.getColor(colorResourceId))
            }

            // Each bind sets a new click listener, replacing the one left from the item the holder
            // showed before.
            holder.itemView.findViewById<CardView>(ViewIds.historyCard).setOnClickListener {
                dispatchItemClick(item, it)
            }

        } else {
            (holder as JamimasHistoryAdapter.ProgressViewHolder).progressBar.setIndeterminate(true)
        }
    }

    /**
     * The view type comes from getItemViewType: itemType inflates a history card, and any other
     * type inflates the shared progress layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == itemType) {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.item_jamimas_history,
                parent,
                false
            )

            return HistoryViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.item_progress,
                parent,
                false
            )

            return JamimasHistoryAdapter.ProgressViewHolder(itemView)
        }
    }

    /**
     * The !! holds for bound cards because only non-null entries get the item type and so a
     * HistoryViewHolder.
     */
    private fun dispatchItemClick(model: JamimasHistoryResponse?, view: View) {
        listener.onItemClick(model!!)
    }

    inner class HistoryViewHolder(v: View) : RecyclerView.ViewHolder(v)

    /**
     * Holds the loading row's progress bar, looked up once when the holder is created.
     */
    class ProgressViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var progressBar: ProgressBar
            private set

        init {
            this.progressBar = v.findViewById(R.id.loadmore_progress)
        }
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    interface OnItemClickListener {
        fun onItemClick(item: JamimasHistoryResponse)
    }

}
