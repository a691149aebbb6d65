package com.lanraren.apps.ui.activity_bsell_crypto

import android.text.Editable
import android.text.TextWatcher

import com.lanraren.apps.cryptolist.CryptoListAdapter

class SearchTextWatcher(private val adapter: CryptoListAdapter) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Tidak ada aksi yang diperlukan di sini untuk traversal beforeTextChanged
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Tidak ada aksi yang diperlukan di sini untuk traversal onTextChanged
    }

    /**
     * Filters on every edit. An empty query matches every item, so clearing the box brings back
     * the full list.
     */
    override fun afterTextChanged(s: Editable?) {
        if (s.toString().isEmpty()) {
            adapter.filter.filter("")
        } else {
            adapter.filter.filter(s.toString())
        }
    }

}
