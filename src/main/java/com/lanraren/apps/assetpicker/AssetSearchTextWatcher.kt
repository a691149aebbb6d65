/*
 * Forwards each finished edit of a search field to the CryptoListAdapter's filter; the before and
 * during callbacks do nothing.
 */
package com.lanraren.apps.assetpicker

import android.text.Editable
import android.text.TextWatcher
import com.lanraren.apps.cryptolist.CryptoListAdapter

class AssetSearchTextWatcher(private val adapter: CryptoListAdapter) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Do nothing
    }

    override fun afterTextChanged(text: Editable?) {
        // Empty text is sent as "", so the filter receives a string rather than null.
        if (text.toString().isEmpty()) {
            adapter.filter.filter("")
        } else {
            adapter.filter.filter(text.toString())
        }
    }
}
