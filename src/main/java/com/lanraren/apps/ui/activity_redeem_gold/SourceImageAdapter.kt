/*
 * Shows one image per source entry of a product, loading each entry's image through loadImage. The
 * list is fixed when the adapter is built, so a changed product needs a new adapter.
 */
package com.lanraren.apps.ui.activity_redeem_gold

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lanraren.apps.R
import com.lanraren.apps.data.model.minting.SourceItemResponse
import com.lanraren.apps.util.loadImage

/**
 * The images of the sources (makers) of one product, in a row of its product card.
 */
class SourceImageAdapter(
    private val items: List<SourceItemResponse?>?,
    productAdapter: ProductAdapter
) : RecyclerView.Adapter<SourceImageAdapter.SourceImageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SourceImageViewHolder =
        SourceImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_source_image, parent, false))

    /**
     * A null list shows no images. A null entry still takes a slot in the count.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: SourceImageViewHolder, position: Int) {
        // A null entry or a null image reaches loadImage as null, and that helper decides what the
        // view then shows.
        holder.image.loadImage(items?.get(position)?.image)
    }

    class SourceImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The image view is looked up once per holder, so rebinding only swaps the picture.
         */
        val image: ImageView = itemView.findViewById(R.id.sourceImageView)
    }
}
