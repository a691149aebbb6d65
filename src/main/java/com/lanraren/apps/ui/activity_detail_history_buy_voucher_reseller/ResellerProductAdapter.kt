/*
 * Shows reseller voucher products in a RecyclerView and lets a search text narrow the list. Each
 * row has its checkbox and quantity controls hidden, shows the item count in the price view and
 * the price in the stock text. The adapter shows whatever list `mDatasetxes` holds. The filter
 * searches a full copy taken on its first run and hands the matches back to `publishResults`. That
 * method swaps the matches in as the shown list and redraws.
 */
package com.lanraren.apps.ui.activity_detail_history_buy_voucher_reseller

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanraren.apps.R
import com.lanraren.apps.data.model.voucher_reseller.DetailProductItem
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.setHtmlText

class ResellerProductAdapter(
    mDatasetxes: List<DetailProductItem>,
    private val context: Activity
) : RecyclerView.Adapter<ResellerProductAdapter.ProductViewHolder>(), Filterable {

    /**
     * The list currently on screen; `publishResults` replaces it with each filter result, so
     * `getItemCount` and binding follow the last search.
     */
    private var mDatasetxes: List<DetailProductItem>? = mDatasetxes
    private var layoutRes = R.layout.item_voucher_reseller
    /**
     * Snapshot of the complete list, kept apart from the shown list so each new query searches
     * every item rather than the previous matches.
     */
    private var filterDataSet: MutableList<DetailProductItem>? =
        null
    /**
     * Views are looked up on every bind, because the holder keeps no references.
     */
    override fun onBindViewHolder(holder: ProductViewHolder, pos: Int) {
        with(holder) {
            with(mDatasetxes!!.get(pos)) {
                itemView.findViewById<TextView>(R.id.tvProductName).setHtmlText(name)
                itemView.findViewById<ImageView>(R.id.imgVoucher).loadImage(image)
                itemView.findViewById<CheckBox>(R.id.checkbox).hide()
                itemView.findViewById<View>(R.id.ll_quantity).hide()
                // The price view is reused to show the quantity, e.g. `totalItem` 3 gives "3
                // buah".
                itemView.findViewById<TextView>(R.id.tvPrice).text = "$totalItem buah"
                itemView.findViewById<TextView>(R.id.tvPrice).setTextColor(context.resources.getColor(R.color.blue_treasury))
                itemView.findViewById<TextView>(R.id.tvStockDesc).setTextColor(context.resources.getColor(R.color.colorText2))
                itemView.findViewById<TextView>(R.id.tvStockDesc).setHtmlText(price)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))
    }

    override fun getItemCount(): Int {
        return mDatasetxes!!.size
    }


    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                val tempList: MutableList<DetailProductItem> = ArrayList()
                // The full list is copied once, on the first filtering run
                if (filterDataSet == null) filterDataSet = mDatasetxes!!.toMutableList()
                if (charSequence != null) {
                    if (filterDataSet != null && filterDataSet!!.isNotEmpty())
                        // The name is stripped of HTML and lowercased before matching, so the
                        // query "gold" matches "<b>Gold</b> Voucher". The price match is
                        // case-sensitive substring only, so "500" matches a price of 50000.
                        for (dr in filterDataSet!!) if (HtmlCompat.fromHtml(dr.name!!, 0).toString()
                                .toLowerCase().contains(charSequence.toString().toLowerCase())
                            || "${dr.price}".contains(charSequence.toString())
                        ) tempList.add(dr)
                    filterResults.values = tempList
                }
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, results: FilterResults) {
                mDatasetxes = results.values as MutableList<DetailProductItem>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Empty holder; all view access goes through `itemView`.
     */
    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
