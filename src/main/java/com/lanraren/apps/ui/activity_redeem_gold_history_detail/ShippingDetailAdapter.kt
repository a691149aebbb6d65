/*
 * Shows a list of shipping entries as rows with source, service name, resi and status, a
 * collapsible detail section, a copy icon for the resi, and a tracking button that opens the
 * tracking screen for that entry. onCreateViewHolder inflates one fixed layout for every row.
 * onBindViewHolder looks each view up by id, fills the texts and attaches click listeners that
 * pass the bound item to the private helpers. getItemCount reports 0 for a null or empty list, so
 * onBindViewHolder is only reached when items holds something and can read it with !!.
 */
package com.lanraren.apps.ui.activity_redeem_gold_history_detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.data.model.redeem.history.ShippingDetailsItem
import com.lanraren.apps.ui.activity_redeem_gold_tracking.RedeemGoldHistoryTrackingActivity
import com.lanraren.apps.util.customview.ExpandableLayout
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.show
import com.lanraren.apps.util.show2

/**
 * context is the detail activity; it supplies the Context for the tracking Intent and for the
 * toast.
 */
class ShippingDetailAdapter(
    private var items: List<ShippingDetailsItem>?,
    private val context: RedeemGoldHistoryDetailActivity
) : RecyclerView.Adapter<ShippingDetailAdapter.ShippingViewHolder>() {

    /**
     * Single layout for all rows; getItemViewType is not overridden, so viewType is ignored when
     * inflating.
     */
    private var layoutRes: Int = R.layout.item_redeem_gold_history_detail_shipping

    inner class ShippingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Reads the current state from the row's ExpandableLayout and flips it. The arrow is set to
     * 180 degrees when collapsing and 0 when expanding, so its angle follows the section only
     * through these clicks.
     */
    private fun toggleDetailSection(v: View, view: View) {

        if (v.findViewById<ExpandableLayout>(ViewIds.expandableShipping).isExpanded()) {

            v.findViewById<ExpandableLayout>(ViewIds.expandableShipping).collapse()
            v.findViewById<ImageView>(ViewIds.ivArrowShipping).setRotation(180f)

        } else {

            v.findViewById<ExpandableLayout>(ViewIds.expandableShipping).expand()
            v.findViewById<ImageView>(ViewIds.ivArrowShipping).setRotation(0f)


        }


    }

    /**
     * The tracking activity reads "refId" with !!, so this entry needs a non-null referenceNo for
     * that screen to open.
     */
    private fun openTrackingScreen(adapter: ShippingDetailAdapter, item: ShippingDetailsItem?, view: View) {

        adapter.context.startActivity(

            Intent(
                adapter.context,
                RedeemGoldHistoryTrackingActivity::class.java
            ).putExtra("refId", item?.referenceNo)

        )

    }

    /**
     * Copies the entry's resi as plain text labelled "Copied Text", taking the clipboard service
     * from the row view's context and showing the toast through the activity.
     */
    private fun copyTrackingNumber(
        v: View,
        item: ShippingDetailsItem?,
        adapter: ShippingDetailAdapter,
        view: View
    ) {

        val clipboard = v.getContext()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", item?.resi)
        clipboard.setPrimaryClip(clip)

        Toast.makeText(
            adapter.context,
            "Nomor resi tercopy di clipboard!", Toast.LENGTH_SHORT
        ).show()

    }

    override fun onBindViewHolder(holder: ShippingViewHolder, position: Int) {

        val item = items!!.get(position)

        // Listeners are set again on every bind, replacing the one from the row's previous item,
        // so a recycled row toggles only its own section.
        holder.itemView.findViewById<LinearLayout>(ViewIds.llShippingHeader).setOnClickListener { view ->
            toggleDetailSection(holder.itemView, view)
        }

        // Tracking is only offered for items whose status flag is neither 0 nor 1
        if (item?.statusFlat == 0 || item?.statusFlat == 1) {
            // Both branches must run because rows are recycled: a row with statusFlat 0 hides the
            // button, and a later row with statusFlat 2 in the same view has to show it again and
            // get its own listener.
            hide(holder.itemView.findViewById<Button>(ViewIds.btnTrackShipping))
        } else {
            show2(holder.itemView.findViewById<Button>(ViewIds.btnTrackShipping))
            holder.itemView.findViewById<Button>(ViewIds.btnTrackShipping).setOnClickListener { view ->
                openTrackingScreen(this, item, view)
            }
        }
        // Every field is rebound on each call so no text from a recycled row's earlier item
        // remains.
        holder.itemView.findViewById<TextView>(ViewIds.tvSource).setText(item?.source)
        holder.itemView.findViewById<TextView>(ViewIds.deliveryService).setText(item?.name)
        holder.itemView.findViewById<TextView>(ViewIds.deliveryNumber).setText(item?.resi)
        holder.itemView.findViewById<TextView>(ViewIds.tvStatus).setText(item?.status)

        // The lambda captures this bind's item, so the copied resi always matches the row tapped.
        holder.itemView.findViewById<ImageView>(ViewIds.ivCopyResiShipping).setOnClickListener { view ->
            copyTrackingNumber(holder.itemView, item, this, view)
        }

    }

    /**
     * A null list gives null != false, which is true, so 0 is returned; an empty list gives true
     * and also 0; otherwise the list size is returned.
     */
    override fun getItemCount(): Int {
        if (items?.toList()?.isEmpty() != false) {
            return 0
        } else {
            return items!!.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShippingViewHolder {

        // attachToRoot is false because RecyclerView adds the row view itself.
        val view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false)

        return ShippingViewHolder(view)

    }


}
