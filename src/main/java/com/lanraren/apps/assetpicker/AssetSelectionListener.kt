/*
 * Handles events from the picker list: a pick closes the bottom sheet and opens the voucher tab of
 * the main activity, and filter results toggle a layout.
 */
package com.lanraren.apps.assetpicker

import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.data.model.crypto.CryptoListResponse
import com.lanraren.apps.cryptolist.CryptoListAdapter
import com.lanraren.apps.ui.main.MainActivity
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.show

class AssetSelectionListener(
    private val bottomSheet: BottomSheetDialog,
    private val fragment: HomeFragment,
    private val layout: LinearLayout
) : CryptoListAdapter.ItemClickListener {

    override fun onItemClick(data: CryptoListResponse, position: Int) {
        bottomSheet.dismiss()
        (fragment.activity as MainActivity).showVoucherTab(
            AppPreferences.getCryptoList()!!.indexOf(
                AppPreferences.getCryptoList()?.find { it.hashedId == data.hashedId }
            )
        )
    }

    override fun onItemsFiltered(data: List<CryptoListResponse>) {
        // The layout is shown only when no entry matches.
        if (data.isEmpty()) {
            layout.show()
        } else {
            layout.hide()
        }
    }
}
