/*
 * Handles a tap on a sort chip by toggling that option and switching off all the others, then
 * applying the result. For example, tapping position 1 when all options are off gives id 2 on, so
 * the adapter sorts by 2 and the label "Termahal" is shown. Tapping it again turns it off, so the
 * adapter sorts by 0 and the label is hidden. The sheet is dismissed either way.
 */
package com.lanraren.apps.ui.activity_buy_voucher_reseller.adapter

import android.view.View
import android.widget.TextView
import com.lanraren.apps.R
import com.lanraren.apps.util.FilterChipAdapter
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.show2

class SortOptionSelectListener(val sortOptions : ArrayList<Pair<Int, Boolean>>, private val fragment: BuyVoucherResellerFragment, private val sortLabels: ArrayList<Pair<String, Boolean>>) : FilterChipAdapter.OnChipClickListener{
    override fun onChipClick(position: Int) {
        var counter = 0

        // Matching is done by id value, so it relies on the ids being distinct; `counter` tracks
        // the index being rewritten.
        for(itm in sortOptions) {
            if(itm.first == sortOptions[position].first) {
                sortOptions[counter] = Pair(sortOptions[counter].first, !sortOptions[counter].second)
            } else {
                sortOptions[counter] = Pair(sortOptions[counter].first, false)
            }
            counter++
        }

        if(sortOptions[position].second) {
            fragment.adapter?.sortBy(sortOptions[position].first)
            fragment.requireView().findViewById<TextView>(R.id.filter_layout).text =
                sortLabels[position].first

            show2(fragment.requireView().findViewById<View>(R.id.filter_layout))
        } else {
            fragment.adapter?.sortBy(0)
            fragment.requireView().findViewById<View>(R.id.filter_layout).hide()
        }

        fragment.bottomSheetDialog?.dismiss()
    }

}
