/*
 * Shows a paged product list in a RecyclerView with wishlist toggles, where a null entry is drawn
 * as a loading row. The scroll listener set up in init requests more data once the last visible
 * position plus two reaches the item count. After that, isLoading blocks further requests until
 * notifyLoadFinished runs. Binding loads the thumbnail with Glide, shows or hides the stock and
 * promotion views, and wires a SparkButton whose events flip the item's wishlist flag and report
 * it to mClickListener. Row taps reach the same listener through the view holder's own click
 * handler.
 */
package com.lanraren.apps.ui.activity_jewelry

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.lanraren.apps.R
import com.lanraren.apps.data.model.jewelry.JewelryResponse
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImageWithPlaceholder
import com.lanraren.apps.util.setHtmlText
import com.lanraren.apps.util.show2
import com.varunest.sparkbutton.SparkButton
import com.varunest.sparkbutton.SparkEventListener

class JewelryAdapter<T>(
    private val items: List<JewelryResponse?>,
    recyclerView: RecyclerView,
    private var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val visibleThreshold = 2
    /**
     * Public lateinit, so reading it before setOnClickListener throws
     * UninitializedPropertyAccessException, which both row taps and wishlist events would hit.
     */
    lateinit var mClickListener: OnJewelryClickListener
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    private var isLoading: Boolean = false
    private var loadMoreListener: OnLoadMoreListener? = null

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
                    // Example: with 10 items and position 7 last visible, 10 <= 9 fails and
                    // nothing loads; scrolling to position 8 gives 10 <= 10 and requests the next
                    // page.
                    if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                        if (loadMoreListener != null) {
                            loadMoreListener!!.onLoadMore()
                        }

                        // Only notifyLoadFinished lowers this flag again.
                        isLoading = true
                    }

                }
            })
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position] != null) itemType else loadingType
    }

    fun notifyLoadFinished() {
        isLoading = false
    }

    fun setOnClickListener(aClickListener: OnJewelryClickListener) {
        mClickListener = aClickListener
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is JewelryAdapter<*>.JewelryViewHolder) {
            // The !! holds because a JewelryViewHolder is only bound at positions that
            // getItemViewType marks as the item type, which only non-null entries get.
            val item = items[position]!!
            holder.titleText.setText(item.name)

            // Clearing the previous request first keeps a recycled holder from showing, or later
            // receiving, the image of the product it displayed before.
            Glide.with(context).clear(holder.productImage)

            val glideApp: RequestManager = Glide.with(context)
            glideApp.load(item.thumbnailUrl)
                .apply(RequestOptions().centerCrop())
                    .into(holder.productImage)

            val stockStatus = item.stockStatus

            // A null or empty stockStatus hides the icon; otherwise the value is passed to
            // loadImageWithPlaceholder as the image source.
            if (stockStatus.isNullOrEmpty()) {
                hide(holder.infoIcon)
            } else {
                holder.infoIcon.loadImageWithPlaceholder(stockStatus, R.color.zxing_transparent)
                show2(holder.infoIcon)
            }

            // Throws NullPointerException when promotion or its isPromo is null, so every item
            // must carry promotion data.
            val isPromo = item.promotion?.isPromo!!
            // Both branches set the promotion views, because a recycled holder may still be
            // showing an earlier item's discount.
            if (isPromo) {
                holder.discountText.setHtmlText(item.promotion?.promotionPercent)
                holder.discountPriceText.setHtmlText(item.promotion?.promotionPrice)

                holder.promotionIcon.loadImageWithPlaceholder(item.promotion?.promotionIcon, R.color.zxing_transparent)

                show2(holder.discountLayout)
                show2(holder.promotionIcon)
            } else {
                hide(holder.promotionIcon)
                hide(holder.discountLayout)
            }

            holder.priceText.setText(formatRupiah("${item.price}"))
            holder.brandText.setText(item.brandName)

            // The button starts from the stored flag; as with isPromo, a null isInWishlist throws
            // here.
            holder.likeButton.setChecked(item.isInWishlist!!);
            // A new listener replaces the previous one on every bind, so a recycled button reports
            // only for the item bound last.
            holder.likeButton.setEventListener(object : SparkEventListener {
                override fun onEvent(button: ImageView, buttonState: Boolean) {
                    // Uses the position captured at bind time and looks the item up again, then
                    // flips its flag in place: false becomes true and true becomes false.
                    val item = items[position]
                    if (item != null) {
                        item.isInWishlist = !items[position]?.isInWishlist!!
                    }
                    // A null hashedId throws here, after the flag has already been flipped.
                    mClickListener.onWishlistChanged(position, items[position]?.hashedId!!)
                }

                // Only the onEvent callback is handled. The other callbacks are left empty.
                override fun onEventAnimationEnd(button: ImageView, buttonState: Boolean) { }

                override fun onEventAnimationStart(button: ImageView, buttonState: Boolean) { }
            })

        } else {
            (holder as JewelryAdapter.ProgressViewHolder).progressBar.setIndeterminate(true)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // itemType inflates a product card, and any other view type inflates the progress layout.
        if (viewType == itemType) {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.item_jewelry,
                parent,
                false
            )

            return JewelryViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.item_progress,
                parent,
                false
            )

            return JewelryAdapter.ProgressViewHolder(itemView)
        }
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    interface OnJewelryClickListener {
        fun onItemClick(position: Int, view: View)
        fun onWishlistChanged(position: Int, hashedId: String)
    }

    /**
     * Declared inner so its click handler can read the adapter's mClickListener; every child view
     * is looked up once in init rather than on each bind.
     */
    inner class JewelryViewHolder(v: View) : RecyclerView.ViewHolder(v),
        View.OnClickListener {

        val titleText: TextView
        val productImage: ImageView
        val infoIcon: ImageView
        val promotionIcon: ImageView
        val priceText: TextView
        val brandText: TextView
        val discountText: TextView
        val discountPriceText: TextView
        val likeButton: SparkButton
        val discountLayout: LinearLayoutCompat

        init {
            titleText = v.findViewById(R.id.title_product)
            productImage = v.findViewById(R.id.img_product)
            infoIcon = v.findViewById(R.id.imgInfo)
            promotionIcon = v.findViewById(R.id.imgInfo2)
            priceText = v.findViewById(R.id.text_price)
            brandText = v.findViewById(R.id.tvBrandName)
            discountText = v.findViewById(R.id.tvDiscount)
            discountPriceText = v.findViewById(R.id.tvDiscountPrice)
            likeButton  = v.findViewById(R.id.btnLike)
            discountLayout = v.findViewById(R.id.llDiscount)
            v.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            val listener = mClickListener
            // Unlike the wishlist handler, this reads the holder's current adapter position, which
            // can be RecyclerView.NO_POSITION while the row is being removed.
            val pos: Int = adapterPosition
            listener.onItemClick(pos, view!!)
        }
    }

    /**
     * Holds the loading row; binding only switches its progress bar to indeterminate mode.
     */
    class ProgressViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var progressBar: ProgressBar
            private set

        init {
            this.progressBar = v.findViewById(R.id.loadmore_progress)
        }
    }

}
