/*
 * Binds a list of disbursement summary items to a RecyclerView, where each item's type field
 * chooses between a styled text row and a separator line. onCreateViewHolder inflates
 * item_payment_summary for type 1 and item_payment_summary_separator for any other type.
 * onBindViewHolder then fills the matching holder from the same item. Each text row has four
 * optional slots (title, sticky child, value and child), each carrying its own font, size, color
 * and text. setItems swaps the whole list and redraws every row.
 */
package com.lanraren.apps.ui.activity_disbursement_detail

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.data.model.disbursement.DisbursementSummary
import com.lanraren.apps.util.applyFontStyle
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.show2
import java.util.ArrayList

class DisbursementAdapter(mDataset: List<DisbursementSummary>, context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This list is replaced whole by the init block and by setItems, and is never edited in place
     * here.
     */
    private var items: List<DisbursementSummary> = ArrayList()
    /**
     * The item type that maps to the text-row layout; items with any other type become separators.
     */
    private val viewType = 1
    private var context: Context


    fun setItems(value: List<DisbursementSummary>) {
        items = value
        // notifyDataSetChanged rebinds every row, because the new list is not compared against the
        // old one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The type comes straight from the data; for example, an item with type 1 becomes a text
        // row and one with type 2 becomes a separator.
        return items[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SummaryViewHolder) {
            val count = items[holder.adapterPosition]
            // Each slot follows the same rule: a present spec is styled and shown, and a null spec
            // hides the view so a recycled row does not keep old text. When a spec is present, its
            // size and color must be non-null or the !! throws. The size is in sp, so a size of 14
            // renders at 14sp.
            if (count.title != null) {
                applyFontStyle(holder.itemView.findViewById<TextView>(ViewIds.tvTitle), count.title?.font, context)
                holder.itemView.findViewById<TextView>(ViewIds.tvTitle).setTextSize(TypedValue.COMPLEX_UNIT_SP, count.title?.size!!.toFloat())
                // color is a color resource id resolved through the context's resources, not a raw
                // ARGB value.
                holder.itemView.findViewById<TextView>(ViewIds.tvTitle).setTextColor(context.resources.getColor(count.title?.color!!))
                holder.itemView.findViewById<TextView>(ViewIds.tvTitle).text = count.title?.text
                show2(holder.itemView.findViewById(ViewIds.tvTitle))
            } else {
                hide(holder.itemView.findViewById(ViewIds.tvTitle))
            }

            if (count.stickyChild != null) {
                applyFontStyle(holder.itemView.findViewById<TextView>(ViewIds.tvStickyChild), count.stickyChild?.font, context)
                holder.itemView.findViewById<TextView>(ViewIds.tvStickyChild).setTextSize(TypedValue.COMPLEX_UNIT_SP, count.stickyChild?.size!!.toFloat())
                holder.itemView.findViewById<TextView>(ViewIds.tvStickyChild).setTextColor(context.resources.getColor(count.stickyChild?.color!!))
                holder.itemView.findViewById<TextView>(ViewIds.tvStickyChild).text = count.stickyChild?.text
                show2(holder.itemView.findViewById(ViewIds.tvStickyChild))
            } else {
                hide(holder.itemView.findViewById(ViewIds.tvStickyChild))
            }

            if (count.value != null) {
                applyFontStyle(holder.itemView.findViewById<TextView>(ViewIds.tvValue), count.value?.font, context)
                holder.itemView.findViewById<TextView>(ViewIds.tvValue).setTextSize(TypedValue.COMPLEX_UNIT_SP, count.value?.size!!.toFloat())
                holder.itemView.findViewById<TextView>(ViewIds.tvValue).setTextColor(context.resources.getColor(count.value?.color!!))
                holder.itemView.findViewById<TextView>(ViewIds.tvValue).text = count.value?.text
                show2(holder.itemView.findViewById(ViewIds.tvValue))
            } else {
                hide(holder.itemView.findViewById(ViewIds.tvValue))
            }

            if (count.child != null) {
                applyFontStyle(holder.itemView.findViewById<TextView>(ViewIds.tvChild), count.child?.font, context)
                holder.itemView.findViewById<TextView>(ViewIds.tvChild).setTextSize(TypedValue.COMPLEX_UNIT_SP, count.child?.size!!.toFloat())
                holder.itemView.findViewById<TextView>(ViewIds.tvChild).setTextColor(context.resources.getColor(count.child?.color!!))
                holder.itemView.findViewById<TextView>(ViewIds.tvChild).text = count.child?.text
                show2(holder.itemView.findViewById(ViewIds.tvChild))
            } else {
                hide(holder.itemView.findViewById(ViewIds.tvChild))
            }
        } else {
            // A separator with a null color keeps whatever background its view already has.
            if (items[holder.adapterPosition].separatorColor != null) {
                // The cast holds because onCreateViewHolder creates every non-summary holder as a
                // SeparatorViewHolder.
                val liner = holder as SeparatorViewHolder
                liner.separatorView.setBackgroundColor(context.resources.getColor(items[liner.adapterPosition].separatorColor!!))
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The comparison uses this.viewType because the parameter of the same name shadows the
        // field.
        if (viewType == this.viewType) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_payment_summary, parent, false)
            return SummaryViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_payment_summary_separator, parent, false)
            return SeparatorViewHolder(view)
        }

    }

    /**
     * As an inner class it can reach the adapter instance. It looks up its three text views once
     * when created, and a missing id makes the cast throw.
     */
    inner class SummaryViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val valueView: TextView
        private val titleView: TextView
        private val childView: TextView

        init {
            titleView = v.findViewById<View>(R.id.tvTitle) as TextView
            valueView = v.findViewById<View>(R.id.tvValue) as TextView
            childView = v.findViewById<View>(R.id.tvChild) as TextView
        }

    }

    /**
     * separatorView is found by R.id.vx and has a private setter, so only this init block assigns
     * it.
     */
    class SeparatorViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var separatorView: View
            private set

        init {
            separatorView = v.findViewById<View>(R.id.vx) as View
        }

    }

    /**
     * This block runs after the property initializers, so the constructor's list replaces the
     * empty ArrayList default.
     */
    init {
        this.context = context
        items = mDataset
    }
}
