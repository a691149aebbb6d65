/*
 * Shows a list of crypto entries in a RecyclerView and filters it by a text query against each
 * entry's HTML-stripped name or its short name. The adapter renders displayedItems. The first
 * filter call copies that list into allItems, and every later query is matched against this copy,
 * so narrowing the query never loses entries. publishResults swaps displayedItems, reports the new
 * list to the listener and redraws. A click on a row's item layout reaches the listener with the
 * row's position in the list currently shown.
 */
package com.lanraren.apps.assetlist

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
import com.lanraren.apps.ViewIds
import com.lanraren.apps.data.model.crypto.CryptoListResponse
import com.lanraren.apps.util.loadImageWithPlaceholder
import java.util.Locale

class AssetListAdapter(
    mDatasetxes: List<CryptoListResponse>,
    private val context: Context
) : RecyclerView.Adapter<AssetListAdapter.AssetViewHolder>(), Filterable {

    /**
     * These are the rows currently shown. Each filter publish replaces them, so positions index
     * into the filtered list.
     */
    private var displayedItems: List<CryptoListResponse> = mDatasetxes
    /**
     * Holds the full list, captured on the first filter call; it stays null until then.
     */
    private var allItems: List<CryptoListResponse>? = null
    private var layoutResId: Int = R.layout.item_asset_small

    interface AssetListener {
        fun onItemSelected(crypto: CryptoListResponse, position: Int)
        fun onItemsFiltered(filtered: List<CryptoListResponse>)
    }

    /**
     * Must be set through setOnItemClickListener before any row is clicked or any filter result is
     * published, since both paths call it.
     */
    private lateinit var listener: AssetListener

    fun setOnItemClickListener(listener: AssetListener) {
        this.listener = listener
    }

    inner class AssetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private fun notifyItemClicked(item: CryptoListResponse, position: Int, view: View) {
        listener.let {
            listener.onItemSelected(item, position)
        }
    }


    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                val filteredItems: MutableList<CryptoListResponse> = ArrayList()

                // The copy is taken only once, so later filters still search every original entry
                // rather than the previous result.
                if (allItems == null) {
                    allItems = displayedItems.toList()
                }

                // An empty query takes this branch and keeps every entry, because any string
                // contains the empty string. For example, "bt" keeps an entry whose short name is
                // BTC.
                if (charSequence != null) {
                    if (allItems != null && allItems!!.isNotEmpty()) {
                        for (item in allItems!!) {
                            // Match the query against the name without HTML markup, or against the short name
                            if (HtmlCompat.fromHtml(item.name!!, 0).toString().lowercase(Locale.getDefault())
                                    .contains(charSequence.toString().lowercase(Locale.getDefault()))
                                || item.shortName.toString().lowercase(Locale.getDefault())
                                    .contains(charSequence.toString().lowercase(Locale.getDefault()))) {
                                filteredItems.add(item)
                            }
                        }
                    }
                    filterResults.values = filteredItems
                } else {
                    // A null query restores the whole copy as a fresh mutable list.
                    filterResults.values = allItems!!.toMutableList()
                }

                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                displayedItems = filterResults.values as MutableList<CryptoListResponse>
                listener.onItemsFiltered(displayedItems as MutableList<CryptoListResponse>)
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return displayedItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(layoutResId, parent, false)
        return AssetViewHolder(view)
    }

    override fun onBindViewHolder(holder: AssetViewHolder, position: Int) {
        val data = displayedItems[position]

        holder.itemView.apply {

            findViewById<ImageView>(ViewIds.img).loadImageWithPlaceholder(data.imageUrl, R.drawable.ic_treasury)

            findViewById<TextView>(ViewIds.nameText).text = data.name

            findViewById<TextView>(ViewIds.fullNameText).text = data.fullName

            // position is the index in displayedItems at bind time, not in the full list.
            findViewById<LinearLayout>(ViewIds.itemLayout).setOnClickListener { view->
                notifyItemClicked(data, position, view) }
        }
    }

}
