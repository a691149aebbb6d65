/*
 * Shows minting fee options by gram weight in one of two modes chosen at construction. When
 * `editable` is set, plus and minus buttons change each item's `qty` in place, kept between 0 and
 * 5, and the listener is told after each change. When it is not set, tapping a card sets that
 * item's `qty` to 1 and reports the selection. The `QuantityListener` must be registered with
 * `setQuantityListener` before the first tap; otherwise reading the lateinit field throws. Because
 * quantities are written into the shared item objects, the list passed to the listener already
 * holds the new values.
 */
package com.lanraren.apps.ui.activity_detail_history_redeem

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.lanraren.apps.R
import com.lanraren.apps.data.model.redeem.MintingFeeItem
import com.lanraren.apps.util.hide

class MintingFeeAdapter(mDatasetxes: List<MintingFeeItem>, private val context: Context,private var editable : Boolean,private var pcsText : Boolean
):
    RecyclerView.Adapter<MintingFeeAdapter.MintingFeeViewHolder>() {
    private var mDatasetxes: List<MintingFeeItem>? = mDatasetxes
    private var layoutRes = R.layout.item_gram_gold
    /**
     * Lateinit, so any button or card click before `setQuantityListener` throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var listener : QuantityListener
    fun setQuantityListener(listener : QuantityListener) {
        this.listener = listener
    }
    /**
     * Every callback gets the adapter, the live item list and the position, so the caller can read
     * updated quantities or refresh rows.
     */
    interface QuantityListener{
        fun onQuantityIncreased(adapter : MintingFeeAdapter, items: List<MintingFeeItem>, pos:Int, accepted : Boolean)
        fun onQuantityDecreased(adapter : MintingFeeAdapter, items: List<MintingFeeItem>, pos:Int)
        fun onItemSelected(adapter : MintingFeeAdapter, items: List<MintingFeeItem>, pos:Int,viewholder : MintingFeeViewHolder)
    }

    /**
     * Looks up each row's views once, when the holder is created, and reuses them on every rebind.
     */
    inner class MintingFeeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val gramText = itemView.findViewById<View>(R.id.tvGram) as TextView
        val qtyText = itemView.findViewById<View>(R.id.tvQty) as TextView
        val pcsText = itemView.findViewById<View>(R.id.tvPcs) as TextView
        val qtyLayout = itemView.findViewById<View>(R.id.llQty) as LinearLayout
        val addButton = itemView.findViewById<View>(R.id.btnAdd) as ImageView
        val minButton = itemView.findViewById<View>(R.id.btnMin) as ImageView
        val card = itemView.findViewById<View>(R.id.cv) as MaterialCardView
    }

    override fun onBindViewHolder(
        holder: MintingFeeViewHolder,
        pos: Int
    ) {
        with(holder) {
            with(mDatasetxes!!.get(pos)) {
                gramText.text = "${unit} Gram"
                if (editable) {
                    qtyLayout.visibility = View.VISIBLE
                    addButton.setOnClickListener {

                        // Example: at `qty` 5, a tap raises it to 6, which is clamped back to 5
                        // and reported with `accepted` false.
                        mDatasetxes!!.get(pos).qty += 1
                        var isAccepted = true
                        // At most 5 items can be picked
                        if (mDatasetxes!!.get(pos).qty > 5) {
                            mDatasetxes!!.get(pos).qty = 5
                            isAccepted = false
                        }
                        holder.qtyText.text = "${mDatasetxes!!.get(pos).qty}"
                        listener.onQuantityIncreased(this@MintingFeeAdapter, mDatasetxes!!, pos,isAccepted)
                    }
                    minButton.setOnClickListener {

                        mDatasetxes!!.get(pos).qty -= 1
                        // Example: at `qty` 0, a tap gives -1, which is reset to 0; the listener
                        // is still notified.
                        if (mDatasetxes!!.get(pos).qty <= 0) mDatasetxes!!.get(pos).qty = 0

                        holder.qtyText.text = "${mDatasetxes!!.get(pos).qty}"
                        listener.onQuantityDecreased(this@MintingFeeAdapter, mDatasetxes!!, pos)
                    }
                    // Sets the count on each bind, so a recycled row shows this item's quantity
                    // and not the previous one's.
                    qtyText.text = "${mDatasetxes!!.get(pos).qty}"

                } else {

                    card.setOnClickListener {
                        mDatasetxes!!.get(pos).qty = 1
                        // The holder is passed along so the caller can change that row's views
                        // directly.
                        listener.onItemSelected(this@MintingFeeAdapter, mDatasetxes!!, pos,holder)
                    }
                }
                // The adapter qualifier is needed because the holder also has a `pcsText` field, a
                // TextView; without it the name inside `with(holder)` would not mean this Boolean.
                if (this@MintingFeeAdapter.pcsText) {
                    holder.pcsText.visibility = View.VISIBLE
                    holder.pcsText.text = "x ${mDatasetxes!!.get(pos).qty}"
                }else {
                    holder.pcsText?.hide()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mDatasetxes!!.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MintingFeeViewHolder {
        return MintingFeeViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))
    }


}
