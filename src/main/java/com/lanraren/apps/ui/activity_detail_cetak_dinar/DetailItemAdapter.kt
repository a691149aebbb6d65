/*
 * Shows an order's coins as read-only cards in a RecyclerView, each with name, image and quantity.
 * Every row uses the item_dinar layout; binding hides its plus and minus buttons, shows the static
 * quantity text and resets the row's opacity and stroke.
 */
package com.lanraren.apps.ui.activity_detail_cetak_dinar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.lanraren.apps.R
import com.lanraren.apps.data.model.dinar.history.ItemsItem
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.show2

class DetailItemAdapter(
    mDatasetxes: List<ItemsItem>,
    private val context: Context,
    private var mainAct: DetailCetakDinarActivity
) : RecyclerView.Adapter<DetailItemAdapter.ItemViewHolder>() {

    /**
     * The list is used as given and is only read by position; the adapter never changes it.
     */
    private var items = mDatasetxes
    private var layoutRes = R.layout.item_dinar

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvTitleDinar)
        val image: ImageView = itemView.findViewById(R.id.imgDinar)
        val minButton: ImageView = itemView.findViewById(R.id.btnMin)
        val addButton: ImageView = itemView.findViewById(R.id.btnAdd)
        val card: MaterialCardView = itemView.findViewById(R.id.cvDinar)
        val qty: TextView = itemView.findViewById(R.id.tvQty)
        val txQty: TextView = itemView.findViewById(R.id.txQty)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(layoutRes, parent, false)

        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.productName
        holder.qty.text = item.qty.toString()
        holder.image.loadImage(item.imageUrl)
        // The layout has buttons for changing the quantity, but they are hidden here, so each row
        // shows a fixed quantity.
        holder.minButton.hide()
        holder.addButton.hide()
        show2(holder.txQty)
        // Opacity and stroke are set on every bind, so a recycled view can't keep the look of the
        // row it showed before.
        holder.image.alpha = 1f
        holder.title.alpha = 1f
        holder.card.setStrokeColor(context.resources.getColor(R.color.zxing_transparent))

    }

}
