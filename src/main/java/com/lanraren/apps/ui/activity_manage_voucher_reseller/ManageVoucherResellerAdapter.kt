/*
 * Shows voucher reseller items in a RecyclerView, with a Share button per row whose look depends
 * on whether the item is already bought, plus text filtering and several sort orders. The adapter
 * keeps three lists: items is what is displayed, sourceItems is the snapshot every filter
 * searches, and originalItems is the unsorted order that sort mode 0 restores. Filtering replaces
 * items and resets originalItems, while sorting reorders items in place. The listener must be
 * assigned before a row's button is tapped or a filter result is published, since both call it.
 */
package com.lanraren.apps.ui.activity_manage_voucher_reseller

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.lanraren.apps.R
import com.lanraren.apps.data.model.voucher_reseller.ManageVoucherResellerItemResponse
import com.lanraren.apps.util.setHtmlText

class ManageVoucherResellerAdapter(
    mDatasetxes: MutableList<ManageVoucherResellerItemResponse>,
    private val activity: Activity
) : RecyclerView.Adapter<ManageVoucherResellerAdapter.ViewHolder>(), Filterable {
    /**
     * Starts as the very list passed in, not a copy, so in-place sorts also reorder the caller's
     * list.
     */
    private var items: MutableList<ManageVoucherResellerItemResponse>?
    private var sourceItems: MutableList<ManageVoucherResellerItemResponse>? = null
    private var layoutId: Int = R.layout.item_manage_voucher_reseller
    /**
     * Holds the order to return to when sortItems(0) is called.
     */
    var originalItems: MutableList<ManageVoucherResellerItemResponse> = ArrayList()
    lateinit var listener: Listener

    init {
        items = mDatasetxes
        originalItems = items!!.toMutableList()
    }

    /**
     * Every branch sets all three button properties, so a recycled row never keeps the styling of
     * a previously bound item.
     */
    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        val movie = items!![pos]
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tvName).setHtmlText(movie.name)
        itemView.findViewById<TextView>(R.id.tv_code).text = movie.code

        // The position is captured at bind time, and the callback receives the list as it is when
        // the button is tapped.
        itemView.findViewById<TextView>(R.id.tv_button).setOnClickListener { listener.onShare(pos, items!!) }
        // A bought item gets the disabled background, black text and "Shared", and anything else
        // gets the gold background, white text and "Share".
        if (movie.isBuyed!!) {
            itemView.findViewById<TextView>(R.id.tv_button).background = activity.resources.getDrawable(R.drawable.bg_button_disable)
            itemView.findViewById<TextView>(R.id.tv_button).setTextColor(activity.resources.getColor(R.color.black))
            itemView.findViewById<TextView>(R.id.tv_button).text = "Shared"
        } else {
            itemView.findViewById<TextView>(R.id.tv_button).background = activity.resources.getDrawable(R.drawable.bg_button_gold2)
            itemView.findViewById<TextView>(R.id.tv_button).setTextColor(activity.resources.getColor(R.color.white))
            itemView.findViewById<TextView>(R.id.tv_button).text = "Share"
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val res = FilterResults()
                val value = mutableListOf<ManageVoucherResellerItemResponse>()
                //asumsi data name selalu ada dan tidak null

                if (sourceItems == null) {
                    sourceItems = items!!.toMutableList()
                }
                // Case-insensitive on the HTML-stripped name, while the amount is matched as plain
                // digits. For example, "50" matches amounts 500 and 150.
                if (constraint != null) {
                    if (sourceItems != null && sourceItems!!.isNotEmpty()) {
                        for (item in sourceItems!!) {
                            val gg = HtmlCompat.fromHtml(item.name!!, 0).toString().toLowerCase()
                                .contains(constraint.toString().toLowerCase())
                            if (gg || item.amount.toString().contains(constraint.toString())) {
                                value.add(item)
                            }
                        }
                    }
                    res.values = value
                }
                return res
            }

            override fun publishResults(
                constraint: CharSequence?,
                results: FilterResults
            ) {
                items = results.values as MutableList<ManageVoucherResellerItemResponse>
                // Resetting the restore point here means sortItems(0) after a search returns to
                // the filtered order, not to the full list.
                this@ManageVoucherResellerAdapter.originalItems = items!!.toMutableList()
                listener.onItemsFiltered(items!!)
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Modes are 0 to restore, 1 for price ascending, 2 for price descending and 5 for not-bought
     * before bought. Any other value only redraws the list.
     */
    fun sortItems(i: Int) {
        when (i) {
            5 -> {
                val list = this.items
                // Lists with fewer than two items are already in order, so sorting is skipped.
                if (list != null && list.size > 1) {
                    list.sortWith(ManageVoucherResellerAdapter.BuyedComparator())
                }
            }
            0 ->

                this.items = this.originalItems.toMutableList()
            1 -> {
                val list = this.items
                if (list != null && list.size > 1) {
                    list.sortWith(ManageVoucherResellerAdapter.PriceComparator())
                }
            }
            2 -> {
                val list = this.items
                if (list != null && list.size > 1) {
                    list.sortWith(ManageVoucherResellerAdapter.PriceDescComparator())
                }
            }
        }
        this.notifyDataSetChanged()
    }

    class PriceComparator : Comparator<ManageVoucherResellerItemResponse> {
        override fun compare(o1: ManageVoucherResellerItemResponse, o2: ManageVoucherResellerItemResponse): Int {
            // compareValues puts null prices first. For example, prices 30, null, 10 sort to null,
            // 10, 30.
            return compareValues(o1.price, o2.price)
        }
    }

    class BuyedComparator : Comparator<ManageVoucherResellerItemResponse> {
        override fun compare(o1: ManageVoucherResellerItemResponse, o2: ManageVoucherResellerItemResponse): Int {
            // false sorts before true, so items not yet bought come first, and sortWith keeps
            // their relative order.
            return compareValues(o1.isBuyed, o2.isBuyed)
        }
    }

    class PriceDescComparator : Comparator<ManageVoucherResellerItemResponse> {
        override fun compare(o1: ManageVoucherResellerItemResponse, o2: ManageVoucherResellerItemResponse): Int {
            // The arguments are swapped to reverse the order, so 10, 30, 20 becomes 30, 20, 10.
            return compareValues(o2.price, o1.price)
        }
    }

    interface Listener {
        fun onShare(position: Int, items: List<ManageVoucherResellerItemResponse>)
        fun onItemsFiltered(items: List<ManageVoucherResellerItemResponse>)
    }
}
