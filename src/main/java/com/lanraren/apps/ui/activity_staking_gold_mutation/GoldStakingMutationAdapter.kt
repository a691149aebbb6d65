/*
 * A RecyclerView adapter that lists gold staking mutation entries and shows a spinner row for
 * every null entry in the list. getItemViewType sends each position to one of two holder types,
 * and onBindViewHolder fills date, description and amount text for data rows. A scroll listener
 * set up in init calls OnLoadMoreListener when the list nears its end, then sets isLoading so it
 * does not fire again. After appending the new page, the owner must call finishLoading, or no
 * further page is requested. mClickListener must be assigned before any row is tapped.
 */
package com.lanraren.apps.ui.activity_staking_gold_mutation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.data.model.gold_staking.GoldStakingMutationResponse

class GoldStakingMutationAdapter<T>(
    private val mDataset: List<GoldStakingMutationResponse?>,
    recyclerView: RecyclerView,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes: 1 marks a data row and 0 marks a null placeholder; getItemViewType and
     * onCreateViewHolder both rely on the two values differing.
     */
    private val itemViewType = 1
    private var progressViewType = 0

    /**
     * Number of rows from the end at which loading starts: with 20 items, 20 <= last + 2 first
     * holds when the last visible position reaches 18.
     */
    private val visibleThreshold = 2
    private var lastVisibleItemPosition = 0
    private var totalItemCount = 0
    /**
     * Gate that stops every scroll event past the threshold from firing another load; it is set
     * when a load fires and cleared only by finishLoading.
     */
    private var isLoading = false
    /**
     * Getter & Setter for `mClickListener`
     */
    lateinit var mClickListener: OnItemClickListener
    private var onLoadMoreListener: OnLoadMoreListener? = null

    override fun getItemCount(): Int {
        return mDataset.size
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry, usually appended by the caller while a page loads, renders as the progress
        // row instead of an item.
        return if (mDataset[position] != null) itemViewType else progressViewType
    }

    /**
     * The owner must call this once the requested page has been added; until then the scroll
     * listener never calls onLoadMore again.
     */
    fun finishLoading() {
        // Change the isLoading flag
        isLoading = false
    }

    fun setClickListener(aClickListener: OnItemClickListener) {
        mClickListener = aClickListener
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Star projection is needed because ItemViewHolder is an inner class of the generic
        // adapter.
        if (holder is GoldStakingMutationAdapter<*>.ItemViewHolder){
            val item = mDataset[position]

            // Views are looked up on every bind; a null item or field sets null text, which a
            // TextView shows as empty.
            holder?.itemView!!.findViewById<TextView>(ViewIds.tvDate).text = item?.createdAt
            holder?.itemView!!.findViewById<TextView>(ViewIds.txt_title).text = item?.description
            holder?.itemView!!.findViewById<TextView>(ViewIds.tvAmount).text = item?.amount

        }
        else{
            (holder as ProgressViewHolder).progressBar.isIndeterminate= true }
    }



    fun interface OnItemClickListener {
        /**
         * Callback to be invoked when an item in this AdapterView has
         * been clicked.
         */
        fun onItemClick(position: Int, view: View?)
    }

    /**
     * Callbacks for loadMore events.
     */
    fun interface OnLoadMoreListener {
        /**
         * Called when the view will be loaded more.
         */
        fun onLoadMore()
    }

    class ProgressViewHolder(v: View) : ViewHolder(v) {
        var progressBar: ProgressBar
            private set

        init {
            progressBar = v.findViewById<View>(R.id.loadmore_progress) as ProgressBar
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val vh: ViewHolder
        // Any view type other than the item code gets the progress layout.
        if (viewType == itemViewType) {
            val v: View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_mutation_staking_gold, parent, false)
            vh = ItemViewHolder(v)
        } else {
            val v: View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_progress, parent, false)
            vh = ProgressViewHolder(v)
        }
        return vh
    }

    inner class ItemViewHolder(v: View) : ViewHolder(v), OnClickListener {
        override fun onClick(view: View?) {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being removed,
            // and an unassigned mClickListener throws UninitializedPropertyAccessException.
            mClickListener.onItemClick(adapterPosition, view!!)
        }

        init {
            v.setOnClickListener(this)
        }
    }

    /**
     * The check runs once, at construction, so the RecyclerView must already have its
     * LinearLayoutManager when the adapter is created; otherwise no load-more listener is added.
     */
    init {
        // Loads more items when the user scrolls near the end of the list
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager

            recyclerView.addOnScrollListener(object : OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Item count comes from the layout manager, which includes the placeholder row
                    // when one is present.
                    totalItemCount = linearLayoutManager.itemCount
                    lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                    if (!isLoading && totalItemCount <= lastVisibleItemPosition + visibleThreshold) {
                        if (onLoadMoreListener != null) onLoadMoreListener!!.onLoadMore()
                        isLoading = true
                    }
                }
            })
        }
    }
}
