/*
 * Menu item listener whose selection handler does nothing with the chosen item.
 */
package com.lanraren.apps.assetpicker

import com.lanraren.apps.data.model.icons.DataItem
import com.lanraren.apps.cryptolist.MenuSectionAdapter

class EmptyIconSelectListener : MenuSectionAdapter.OnMenuItemClickListener {
    override fun onItemSelected(item: DataItem) {
    }
}
