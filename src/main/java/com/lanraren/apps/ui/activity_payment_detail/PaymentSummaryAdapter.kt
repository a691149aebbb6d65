/*
 * Shows a list of PaymentSummary entries in a RecyclerView as text rows or separator lines. Each
 * entry's type becomes its view type: onCreateViewHolder inflates the text layout for type 1 and
 * the separator layout for any other value, and onBindViewHolder fills whichever holder it gets. A
 * text row has four optional parts, each styled from its own font, size, color resource and HTML
 * flag, or hidden when absent. A separator is tinted with its color resource or given back its
 * original background. setItems swaps the whole list and redraws every row.
 */
package com.lanraren.apps.ui.activity_payment_detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.data.model.payment.PaymentSummary
import com.lanraren.apps.util.applyFontStyle
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.setHtmlText
import com.lanraren.apps.util.show

class PaymentSummaryAdapter<T> (
    mDataset: List<PaymentSummary>,
    private var context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type that selects the text row layout; an entry whose type is, say, 0 or 2 gets a
     * separator instead.
     */
    private val itemType: Int = 1
    /**
     * The empty placeholder is replaced by the constructor list in init before anything can read
     * it.
     */
    private var items: List<PaymentSummary> = ArrayList()

    init {
        items = mDataset
    }

    /**
     * Rebinds every row, since no per-item change information is worked out.
     */
    fun setItems(list: List<PaymentSummary>){
        items = list
        notifyDataSetChanged()
    }

    class SeparatorViewHolder(v: View) : RecyclerView.ViewHolder(v){
        private var separatorView: View = v.findViewById<View>(R.id.vx) as View
        /**
         * Captured from the freshly inflated layout before any binding recolors it, so it keeps
         * the original background; when that view has no background it is null and restoring
         * leaves the view with no background.
         */
        val defaultBackground = separatorView.background?.constantState
        fun getSeparatorView(): View {
            return separatorView
        }
    }

    /**
     * Binding looks up its TextViews again through ViewIds rather than reading these fields.
     */
    inner class TextItemViewHolder(v: View) : RecyclerView.ViewHolder(v){
        private val titleView = v.findViewById<View>(R.id.tvTitle) as TextView
        private val valueView = v.findViewById<View>(R.id.tvValue) as TextView
        private val childView = v.findViewById<View>(R.id.tvChild) as TextView
    }

    override fun getItemCount(): Int = items.size
    /**
     * An entry must carry type 1 to get a text row; every other value is treated as a separator.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    /**
     * Each view is explicitly restyled and shown or hidden because RecyclerView reuses holders,
     * and a recycled row would otherwise keep the previous entry's text, visibility or color.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PaymentSummaryAdapter<*>.TextItemViewHolder){
            val item = items[holder.adapterPosition]

            // When a part is present, its size, color and isHtml must all be non-null or the !!
            // throws. The size is applied in sp, so size 12 gives 12sp text, and color is read as
            // a color resource id.
            if (item.title != null){
                applyFontStyle(holder.itemView.findViewById<TextView>(ViewIds.tvTitle), item.title?.font, context)
                holder.itemView.findViewById<TextView>(ViewIds.tvTitle).textSize = item.title?.size!!.toFloat()
                holder.itemView.findViewById<TextView>(ViewIds.tvTitle).setTextColor(context.resources.getColor(item.title?.color!!))
                // A true isHtml renders the text as markup through setHtmlText; a false one sets
                // it as plain text, so any tags show literally.
                if (item.title?.isHtml!!)
                    holder.itemView.findViewById<TextView>(ViewIds.tvTitle).setHtmlText(item.title?.text)
                else
                    holder.itemView.findViewById<TextView>(ViewIds.tvTitle).text = item.title?.text
                holder.itemView.findViewById<TextView>(ViewIds.tvTitle).show()
            } else
                holder.itemView.findViewById<TextView>(ViewIds.tvTitle).hide()

            // The sticky child, value and child follow the title's rule: styled and shown when
            // present, hidden when absent.
            if (item.stickyChild != null) {
                applyFontStyle(holder.itemView.findViewById<TextView>(ViewIds.tvStickyChild), item.stickyChild?.font, context)
                holder.itemView.findViewById<TextView>(ViewIds.tvStickyChild).textSize = item.stickyChild?.size!!.toFloat()
                holder.itemView.findViewById<TextView>(ViewIds.tvStickyChild).setTextColor(context.resources.getColor(item.stickyChild?.color!!))
                if (item.stickyChild?.isHtml!!)
                    holder.itemView.findViewById<TextView>(ViewIds.tvStickyChild).setHtmlText(item.stickyChild?.text)
                else
                    holder.itemView.findViewById<TextView>(ViewIds.tvStickyChild).text = item.stickyChild?.text
                holder.itemView.findViewById<TextView>(ViewIds.tvStickyChild).show()
            } else {
                holder.itemView.findViewById<TextView>(ViewIds.tvStickyChild).hide()
            }

            if (item.value != null) {
                applyFontStyle(holder.itemView.findViewById<TextView>(ViewIds.tvValue), item.value?.font, context)
                holder.itemView.findViewById<TextView>(ViewIds.tvValue).textSize = item.value?.size!!.toFloat()
                holder.itemView.findViewById<TextView>(ViewIds.tvValue).setTextColor(context.resources.getColor(item.value?.color!!))
                if (item.value?.isHtml!!)
                    holder.itemView.findViewById<TextView>(ViewIds.tvValue).setHtmlText(item.value?.text)
                else
                    holder.itemView.findViewById<TextView>(ViewIds.tvValue).text = item.value?.text
                holder.itemView.findViewById<TextView>(ViewIds.tvValue).show()
            } else {
                holder.itemView.findViewById<TextView>(ViewIds.tvValue).hide()
            }

            if (item.child != null) {
                applyFontStyle(holder.itemView.findViewById<TextView>(ViewIds.tvChild), item.child?.font, context)
                holder.itemView.findViewById<TextView>(ViewIds.tvChild).textSize = item.child?.size!!.toFloat()
                holder.itemView.findViewById<TextView>(ViewIds.tvChild).setTextColor(context.resources.getColor(item.child?.color!!))
                if (item.child?.isHtml!!)
                    holder.itemView.findViewById<TextView>(ViewIds.tvChild).setHtmlText(item.child?.text)
                else
                    holder.itemView.findViewById<TextView>(ViewIds.tvChild).text = item.child?.text
                holder.itemView.findViewById<TextView>(ViewIds.tvChild).show()
            } else {
                holder.itemView.findViewById<TextView>(ViewIds.tvChild).hide()
            }

        } else {
            // The cast holds because onCreateViewHolder makes only these two holder kinds.
            val item = items[holder.adapterPosition]
            // With no separatorColor the view gets its layout's default background back.
            if (item.separatorColor != null) {
                (holder as SeparatorViewHolder).getSeparatorView().setBackgroundColor(context.resources.getColor(items[holder.adapterPosition].separatorColor!!))
            } else {
                (holder as SeparatorViewHolder).let { it.getSeparatorView().background = it.defaultBackground?.newDrawable() }
            }
        }
    }

    /**
     * Views are inflated with the parent for layout params but not attached, since RecyclerView
     * attaches them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == itemType){
            val view = LayoutInflater.from(context).inflate(R.layout.item_payment_summary, parent, false)
            TextItemViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_payment_summary_separator, parent, false)
            SeparatorViewHolder(view)
        }
    }
}
