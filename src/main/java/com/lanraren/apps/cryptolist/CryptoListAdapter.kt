/*
 * Shows crypto assets as rows in a RecyclerView and supports live text filtering over them. Each
 * bound row gets an image, name, short name, a rupiah-formatted rate and a coloured percentage
 * change. getFilter's worker matches the query against a saved full copy of the list. Its publish
 * step then swaps that result into items, reports it to the listener and redraws. setListener must
 * be called before any row is clicked or any filter result is published, because both read the
 * lateinit listener without a check.
 */
package com.lanraren.apps.cryptolist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.lanraren.apps.R
import com.lanraren.apps.ViewIds.img
import com.lanraren.apps.ViewIds.imgFluctuation
import com.lanraren.apps.ViewIds.layoutClickable
import com.lanraren.apps.ViewIds.tvName
import com.lanraren.apps.ViewIds.tvPercentage
import com.lanraren.apps.ViewIds.tvRate
import com.lanraren.apps.ViewIds.tvShortName
import com.lanraren.apps.data.model.crypto.CryptoListResponse
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.loadImageWithPlaceholder

import java.util.Locale

@Suppress("DEPRECATION")
class CryptoListAdapter(mDatasetxes: List<CryptoListResponse>,
                           private val context: Context,
                           private val rateType: Int) :
    RecyclerView.Adapter<CryptoListAdapter.ViewHolder>(), Filterable {

    /**
     * Rows currently shown; bound by position and replaced wholesale by each published filter
     * result.
     */
    private var items: List<CryptoListResponse> = mDatasetxes
    private var layoutId: Int = R.layout.item_asset_large
    /**
     * Null until the first performFiltering, which fills it with a copy of items. From then on
     * every query searches this copy instead of the already-narrowed items.
     */
    private var filteredItems: MutableList<CryptoListResponse>? = null
    /**
     * Reading this before setListener throws UninitializedPropertyAccessException, from either a
     * row click or publishResults.
     */
    private lateinit var listener: ItemClickListener

    interface ItemClickListener {
        fun onItemClick(response: CryptoListResponse, position: Int)
        fun onItemsFiltered(items: List<CryptoListResponse>)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mod = items[position]
        val itemView = holder.itemView

        itemView.apply {
            findViewById<ImageView>(img).loadImageWithPlaceholder(mod.imageUrl, R.drawable.ic_treasury)
            findViewById<TextView>(tvName).text = mod.name

            // rateType 1 selects the buying rate; any other value, such as 0 or 2, selects the
            // selling rate.
            if (rateType == 1) {
                findViewById<TextView>(tvRate).text = formatRupiah(mod.buyingRate.toString())
            } else {
                findViewById<TextView>(tvRate).text = formatRupiah(mod.sellingRate.toString())
            }

            findViewById<TextView>(tvShortName).text = mod.shortName
            // The decimal point becomes a comma and a percent sign is appended, so -2.5 is shown
            // as "-2,5%".
            findViewById<TextView>(tvPercentage).text =
                mod.percentageFluctuation.toString().replace(".", ",").plus("%")

            // Only strictly negative values take the red, flipped branch; 0.0 counts as a rise and
            // shows green and upright.
            if (mod.percentageFluctuation!! < 0) {
                findViewById<TextView>(tvPercentage).setTextColor(this@CryptoListAdapter.context.resources.getColor(R.color.red))
                findViewById<ImageView>(imgFluctuation).loadImage(R.drawable.ic_triangle_red)
                // scaleY is set in both branches because holders are recycled. A reused row would
                // otherwise keep the previous item's flip.
                findViewById<ImageView>(imgFluctuation).scaleY = -1f
            } else {
                findViewById<TextView>(tvPercentage).setTextColor(this@CryptoListAdapter.context.resources.getColor(R.color.green_forest))
                findViewById<ImageView>(imgFluctuation).loadImage(R.drawable.ic_triangle_green)
                findViewById<ImageView>(imgFluctuation).scaleY = 1f
            }

            // The click lambda captures this bind's item and position, so a click reports the
            // values from the row's last bind.
            findViewById<LinearLayout>(layoutClickable).setOnClickListener { view ->
                handleItemClick(mod, position, view)
            }
        }
    }

    private fun handleItemClick(mod: CryptoListResponse, position: Int, view: View) {
        listener.onItemClick(mod, position)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Filter runs this off the main thread. An empty query is contained in every string,
             * so "" matches all saved items and restores the full list.
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val results = FilterResults()
                val filteredResults = ArrayList<CryptoListResponse>()

                // Keep a copy of the full list so every search starts from all items
                if (filteredItems == null) {
                    filteredItems = items.toMutableList()
                }

                // With a null query, results.values is left unset.
                charSequence?.let { filterString ->
                    if (!filteredItems.isNullOrEmpty()) {
                        filteredItems?.forEach { item ->
                            if (HtmlCompat.fromHtml(item.name!!, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                                    .lowercase(Locale.getDefault())
                                    .contains(filterString.toString().lowercase(Locale.getDefault())) ||
                                item.shortName.toString().lowercase(Locale.getDefault())
                                    .contains(filterString.toString().lowercase(Locale.getDefault()))
                            ) {
                                filteredResults.add(item)
                            }
                        }
                    }

                    results.values = filteredResults
                }

                return results
            }

            override fun publishResults(charSequence: CharSequence?, results: FilterResults) {
                // Filter calls this on the main thread. The listener is given the new list before
                // the whole adapter is redrawn.
                items = results.values as MutableList<CryptoListResponse>
                listener.onItemsFiltered(items)
                notifyDataSetChanged()
            }
        }
    }

    fun setListener(listener: ItemClickListener) {
        this.listener = listener
    }
}
