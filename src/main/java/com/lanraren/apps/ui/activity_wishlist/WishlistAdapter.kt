/*
 * A RecyclerView adapter that lists wishlist jewelry entries in a caller-owned mutable list and
 * shows a spinner row for every null entry. Each data row binds image, name, brand and formatted
 * price, plus two buttons. The cart button reports through WishlistClickListener.onItemClick. The
 * delete button opens a confirmation dialog from showConfirmDialog; when the user confirms, the
 * entry is removed from the shared list, onItemDelete receives its hashedId, and the whole list is
 * refreshed. A scroll listener added in init calls WishlistLoadMoreListener near the end and then
 * blocks further calls until the owner calls finishLoading.
 */
package com.lanraren.apps.ui.activity_wishlist

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.lanraren.apps.R
import com.lanraren.apps.data.model.jewelry.JewelryWishlistResponse
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImageWithPlaceholder
import com.lanraren.apps.util.setHtmlText
import com.lanraren.apps.util.show2

/**
 * RecyclerView adapter for displaying wishlist items in a scrollable list.
 */

class WishlistAdapter<T>(
    private val mDataset: MutableList<JewelryWishlistResponse?>, recyclerView: RecyclerView, val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes: 1 marks a data row and 0 marks a null placeholder row.
     */
    private val itemViewType = 1
    private var progressViewType = 0

    /**
     * With 20 items, a load fires once the last visible position is 18 or higher (20 <= 18 + 2).
     */
    private val visibleThreshold = 2
    private var lastVisibleItemPosition = 0
    private var totalItemCount = 0
    /**
     * Set when a load fires and cleared only by finishLoading, so a long scroll triggers one
     * request per page.
     */
    private var isLoading = false
    /**
     * Must be assigned before any cart or delete action, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mClickListener: WishlistClickListener
    private var onLoadMoreListener: WishlistLoadMoreListener? = null
    override fun getItemCount(): Int {
        return mDataset.size
    }

    /**
     * Returns the same count as getItemCount, including any null placeholder entry.
     */
    fun getDataSize(): Int {
        return mDataset.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (mDataset[position] != null) itemViewType else progressViewType
    }

    fun finishLoading() {
        isLoading = false
    }

    fun setClickListener(aClickListener: WishlistClickListener) {
        mClickListener = aClickListener
    }

    fun setOnLoadMoreListener(onLoadMoreListener: WishlistLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    /**
     * Builds and shows a dialog from dialog_information. The callbacks receive the dialog and must
     * dismiss it themselves, because neither button closes it on its own.
     */
    fun showConfirmDialog(
        context: Context?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        mode: Int,
        onClickOK: (Dialog?) -> Unit,
        onClickCancel: (Dialog?) -> Unit,
        dialogCancelable: Boolean
    ) {
        // With a null context, nothing is shown and neither callback runs.
        if (context != null) {
            var dialog: Dialog? = null
            dialog?.dismiss()
            dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_information)
            // Not cancelable by default; only dialogCancelable re-enables back and outside
            // dismissal and reveals the close icon.
            dialog.setCancelable(false)
            val main = dialog.window
            // The transparent window background lets the layout's own background show, instead of
            // the default dialog frame.
            main?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val txtTitle = dialog.findViewById<TextView>(R.id.text_title)
            val okButton = dialog.findViewById<Button>(R.id.btn_ok)
            val cancelButton = dialog.findViewById<Button>(R.id.btn_cancel)
            val btnClose = dialog.findViewById<ImageView>(R.id.btnClose)


            if(dialogCancelable){
                dialog.setCancelable(true)
                btnClose?.let(::show2)
                btnClose?.setOnClickListener {
                    dialog.dismiss()
                }
            }

            txtTitle?.let{ it.setHtmlText(message)}
            // Mode 1 gives a single-button notice: cancel is hidden and OK reads TUTUP. A
            // non-empty positiveText is applied afterwards and replaces that label.
            if(mode == 1){
                cancelButton?.let(::hide)
                okButton?.text = "TUTUP"
            }

            if (!positiveText.isNullOrEmpty() && okButton != null) {
                okButton.text = positiveText
            }

            // Empty or null texts keep the labels defined in the layout.
            if (!negativeText.isNullOrEmpty() && cancelButton != null) {
                cancelButton.text = negativeText
            }

            cancelButton?.setOnClickListener { onClickCancel.invoke(dialog) }
            okButton?.setOnClickListener { onClickOK.invoke(dialog) }

            dialog.show()
        }
    }


    /**
     * Only WishlistViewHolder rows get data, and every other holder is treated as the progress
     * row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is WishlistAdapter<*>.WishlistViewHolder) {

            val item = mDataset[position]

            // The drawable is used as the placeholder image while the thumbnail URL loads.
            holder.productImage.loadImageWithPlaceholder(
                item?.thumbnailUrl,
                R.drawable.ic_goldie_einstein
            )

            holder.nameView.text = item?.name
            // Price is converted to a string before formatRupiah builds the display text.
            holder.priceView.text = formatRupiah(item?.price.toString())
            holder.brandView.text = item?.brandName

            // Mode 2 keeps both buttons. On Ya, the entry at the position captured when the row
            // was bound is removed from the shared list, and the listener gets its hashedId.
            // notifyDataSetChanged then rebinds every row so that captured positions match the
            // list again.
            holder.deleteButton.setOnClickListener {
                showConfirmDialog(context,
                    "Apa kamu yakin akan menghapus produk ini?",
                    "Ya",
                    "Tidak",
                    2,
                    onClickOK = {dialog ->
                        mDataset.removeAt(position)
                        mClickListener.onItemDelete(hashedId = item?.hashedId!!)
                        notifyDataSetChanged()
                        dialog?.dismiss()
                    },
                    { dialog -> dialog?.dismiss() },dialogCancelable = false
                )
            }

            // The cart button reports the bound position and the tapped view. The listener decides
            // what adding to the cart means.
            holder.cartButton.setOnClickListener {
                mClickListener.onItemClick(position, it)
            }
        } else {
            (holder as WishlistProgressViewHolder).progressBar.isIndeterminate = true
        }
    }


    /**
     * Callback interface for handling item clicks in the wishlist RecyclerView.
     */

    interface WishlistClickListener {
        /**
         * Invoked when a wishlist item is clicked.
         *
         * @param position The position of the clicked item in the list.
         * @param view The view that was clicked.
         */

        fun onItemClick(position: Int, view: View)
        fun onItemDelete(hashedId: String)

    }

    /**
     * Callback interface for triggering "load more" functionality
     * when the user scrolls to the end of the list.
     */

    fun interface WishlistLoadMoreListener {
        /**
         * Invoked when the adapter needs to load more items.
         */

        fun onLoadMore()
    }

    /**
     * All child views are looked up once, when the holder is created, and reused on every bind.
     */
    inner class WishlistViewHolder(v: View) : ViewHolder(v), OnClickListener {
        val productImage: ImageView = v.findViewById(R.id.imgWishlist)
        val nameView: TextView = v.findViewById(R.id.tvProductName)
        val brandView: TextView = v.findViewById(R.id.tvBrandName)
        val priceView: TextView = v.findViewById(R.id.tvPrice)
        val cartButton: TextView = v.findViewById(R.id.btnCart)
        val deleteButton: ImageView = v.findViewById(R.id.btnClose)
        override fun onClick(view: View?) {
            mClickListener.onItemClick(adapterPosition, view!!)
        }
    }

    class WishlistProgressViewHolder(v: View) : ViewHolder(v) {
        val progressBar: ProgressBar = v.findViewById(R.id.loadmore_progress)
    }

    /**
     * Item rows use item_wishlist. Any other view type gets the shared item_progress spinner.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        val vh: ViewHolder
        if (viewType == itemViewType) {
            val v: View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_wishlist, parent, false)
            vh = WishlistViewHolder(v)
        } else {
            val v: View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_progress, parent, false)
            vh = WishlistProgressViewHolder(v)
        }
        return vh
    }

    /**
     * The layout manager is checked once, so it must be set on the RecyclerView before this
     * adapter is constructed.
     */
    init {
        // Loads more items when the user scrolls near the end of the list
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager

            recyclerView.addOnScrollListener(object : OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    totalItemCount = linearLayoutManager.itemCount
                    lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                    // If no listener is set, isLoading still becomes true, and finishLoading must
                    // still be called to re-enable loading.
                    if (!isLoading && totalItemCount <= lastVisibleItemPosition + visibleThreshold) {
                        onLoadMoreListener?.onLoadMore()
                        isLoading = true
                    }
                }
            })
        }
    }
}
