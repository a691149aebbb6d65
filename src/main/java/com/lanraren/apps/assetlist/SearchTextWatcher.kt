/*
 * Forwards each finished edit of a search field to the adapter's filter; the two earlier callbacks
 * are ignored.
 */
package com.lanraren.apps.assetlist

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(private val adapter: AssetListAdapter) : TextWatcher{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Do nothing
    }

    override fun afterTextChanged(text: Editable?) {
        // Empty text is filtered with "", which keeps every entry.
        if (text.toString().isEmpty()) {
            adapter.filter.filter("")
        } else {
            adapter.filter.filter(text.toString())
        }
    }
}
