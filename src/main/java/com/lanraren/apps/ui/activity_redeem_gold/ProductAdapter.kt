/*
 * Shows product rows in a RecyclerView, with a progress footer for each null entry, and binds each
 * product's name, image, weight, source list and cart button. A scroll listener registered in init
 * calls the OnLoadMoreListener once the end of the list is near. isLoading then blocks further
 * requests until the owner calls resetLoading. The Filter matches items by name or unit against
 * the snapshot in originalItems, replaces items with the matches and reports them through
 * OnProductListener. setListener must therefore be called before any filter result is published or
 * any row is clicked.
 */
package com.lanraren.apps.ui.activity_redeem_gold

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanraren.apps.R
import com.lanraren.apps.data.model.minting.ProductResponse
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.show2
import androidx.core.text.HtmlCompat
import java.util.Locale

/**
 * mDataset is stored as items by reference, not copied, so the caller's later edits to that list
 * show up here once it notifies. recyclerView only gets the paging scroll listener if its layout
 * manager is a LinearLayoutManager.
 */
class ProductAdapter(
    mDataset: MutableList<ProductResponse?>,
    recyclerView: RecyclerView,
    context: Activity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    private var onLoadMoreListener: OnLoadMoreListener? = null
    private val activity: Activity
    private var sourceAdapter: SourceImageAdapter? = null
    /**
     * Current rows, in which a null entry stands for the loading footer. publishResults replaces
     * this list wholesale, and the owner may reassign it too.
     */
    var items: MutableList<ProductResponse?>
    private val viewTypeProgress = 0
    private var itemLayoutId = R.layout.item_redeem_gold
    /**
     * Set true when onLoadMore fires and cleared only by resetLoading, so at most one load request
     * goes out until the owner answers.
     */
    private var isLoading = false
    /**
     * How many rows short of the end a load is triggered.
     */
    private val visibleThreshold = 2
    private val viewTypeItem = 1
    private var firstVisibleItem = 0
    /**
     * Unfiltered list that searches run against, retaken whenever items is no longer the list the
     * filter last published.
     */
    private var originalItems: MutableList<ProductResponse?>? = null
    /**
     * The list the filter last published, kept only for the identity check against items.
     */
    private var filteredItems: MutableList<ProductResponse?>? = null

    /**
     * lateinit, so onItemClick and publishResults throw if they run before setListener.
     */
    private lateinit var listener: OnProductListener

    private var lastVisibleItem = 0

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                val filteredList = mutableListOf<ProductResponse?>()

                // Initialize or renew originalItems
                if (originalItems == null || items !== filteredItems) {
                    // The snapshot is taken on the first filter, and again when items was set
                    // anew since the last filter, e.g. with a newly loaded page, so it is searched.
                    originalItems = items.toMutableList()
                }

                val currentOriginalItems = originalItems ?: mutableListOf()

                // With a null constraint, values stays unset on the returned results.
                if (constraint != null) {
                    if (currentOriginalItems.isNotEmpty()) {

                        // The name and the unit are both stripped of HTML through HtmlCompat and
                        // lowercased in the default locale, then tested for the constraint as a
                        // substring. For example, "EM" matches the name "<b>Emas</b>" because that
                        // becomes "emas". Null entries, such as a footer, never match and drop
                        // out.
                        for (item in currentOriginalItems) {
                            // If Matching Item Found, Add to Filter Results
                            if (item?.name != null && HtmlCompat.fromHtml(item.name!!, 0).toString()
                                    .lowercase(Locale.getDefault())
                                    .contains(constraint.toString().lowercase(Locale.getDefault())) ||
                                item != null && HtmlCompat.fromHtml("${item.unit}", 0).toString()
                                    .lowercase(Locale.getDefault())
                                    .contains(constraint.toString().lowercase(Locale.getDefault()))
                            ) {
                                filteredList.add(item)
                            }
                        }
                    }

                    filterResults.values = filteredList
                }

                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                // Runs on the main thread, and from here on row positions index into the filtered
                // list.
                items = results.values as MutableList<ProductResponse?>
                // Keeping the published list lets the next performFiltering tell it apart from a
                // list set from outside.
                filteredItems = items

                listener.onItemsFiltered(items)
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry renders the progress footer.
        return if (items[position] != null) {
            viewTypeItem
        } else {
            viewTypeProgress
        }
    }

    /**
     * Called by the owner once a page lands, so the next scroll near the end can request again.
     */
    fun resetLoading() {
        isLoading = false
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == viewTypeItem) {
            val view = LayoutInflater.from(parent.context).inflate(itemLayoutId, parent, false)
            ProductViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_progress, parent, false)
            ProgressViewHolder(view)
        }
    }

    fun setListener(listener: OnProductListener) {
        this.listener = listener
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProductViewHolder) {
            val item = items[position]
            holder.productNameView.text = item?.name
            holder.productImageView.loadImage(item?.image)
            holder.productAmountView.text = StringBuilder(
                "${item?.unit} Gram"
            ).toString()

            // The click handler captures the position and item from this bind, so a click reports
            // them as they were at the last bind.
            holder.addToCartButton.setOnClickListener { view -> onProductClicked(position, item, view) }

            if (item?.source?.isNotEmpty() == true) {
                val sourceImages = item.source
                // Each bind with sources builds a new nested adapter and layout manager;
                // sourceAdapter holds only the most recent one.
                sourceAdapter = SourceImageAdapter(sourceImages, this)
                holder.sourceImagesRecyclerView.layoutManager = LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false)
                holder.sourceImagesRecyclerView.adapter = sourceAdapter

                // The promo image is hidden unless at least one source has isPromo true.
                if (item.source?.firstOrNull { it?.isPromo == true } == null) {
                    hide(holder.promoImageView)
                } else {
                    show2(holder.promoImageView)
                }
            } else {
                hide(holder.promoImageView)
            }

            // totalQuantity, source and each non-null source's quantity must be non-null here, or
            // the bind throws. When the product has pieces, each source is marked selected exactly
            // when its own quantity is above zero. The activity's sheet reads this mark to
            // pre-pick the source already in the cart.
            if (item?.totalQuantity!! > 0) {
                for (source in item.source!!) {
                    if (source == null) continue

                    if (source.quantity!! > 0) {
                        source.isSelected = true
                    } else {
                        source.isSelected = false
                    }
                }

                // For example, a totalQuantity of 3 shows "3 Buah", while zero or less shows
                // "Tambah".
                holder.addToCartButton.text = "${item.totalQuantity} Buah"
            } else {
                holder.addToCartButton.text = "Tambah"
            }

        } else {
            (holder as ProgressViewHolder).progressBar.isIndeterminate = true
        }
    }

    private fun onProductClicked(possition: Int, product: ProductResponse?, view: View) {
        listener.onItemClick(possition, product)
    }

    /**
     * Looks up the product row's views once, when the row is inflated, so binds reuse them.
     */
    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val productNameView: TextView = itemView.findViewById(R.id.productNameTextView)
        val productImageView: ImageView = itemView.findViewById(R.id.productImageView)
        val promoImageView: ImageView = itemView.findViewById(R.id.promoImageView)
        val productAmountView: TextView = itemView.findViewById(R.id.productAmountTextView)
        val sourceImagesRecyclerView: RecyclerView = itemView.findViewById(R.id.sourceImagesRecyclerView)
        private val itemCardView: CardView = itemView.findViewById(R.id.itemCardView)
        val addToCartButton: Button = itemView.findViewById(R.id.addToCartButton)
    }

    class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progressBar: ProgressBar = itemView.findViewById(R.id.loadmore_progress)
    }

    interface OnProductListener {
        fun onItemClick(position: Int, product: ProductResponse?)
        fun onItemsFiltered(items: MutableList<ProductResponse?>)
    }

    init {
        this.items = mDataset
        this.activity = context
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // firstVisibleItem is set to the layout manager's total item count.
                    firstVisibleItem = linearLayoutManager.itemCount
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                    if (!isLoading) {
                        // A load starts when the total count is at most two past the last visible
                        // position. For example, with 20 rows and row 18 last visible, 20 <= 18 +
                        // 2 fires onLoadMore. isLoading is set even when no listener is
                        // registered.
                        if (firstVisibleItem <= lastVisibleItem + visibleThreshold) {
                            onLoadMoreListener?.onLoadMore()
                            isLoading = true
                        }
                    }
                }
            })
        }
    }

}
