package com.lanraren.apps.ui.activity_buy_crypto

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import com.lanraren.apps.cryptolist.CryptoListAdapter

class BuyCryptoActivity {
    /**
     * Accepts a null dialog and never dismisses or touches it.
     */
    object IgnoreDialog : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            handleDialog(dialog)
        }
        
        private fun handleDialog(dialog: Dialog?) {
        }
    }
    
    object IgnoreDialogEvent : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            handleDialog(dialog)
        }
        
        private fun handleDialog(dialog: Dialog?) {
        }
    }
    
    object IgnoreDialogHandler : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            handleDialog(dialog)
        }
        
        private fun handleDialog(dialog: Dialog?) {
        }
    }

    object DismissDialog : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            dismissDialog(dialog)
        }
        
        private fun dismissDialog(dialog: Dialog?) {
            // A null dialog is skipped without error.
            dialog?.dismiss()
        }
    }

    object DismissDialogCallback : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            dismissDialog(dialog)
        }
        
        private fun dismissDialog(dialog: Dialog?) {
            dialog?.dismiss()
        }
    }

    object IgnoreDialogCallback : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            handleDialog(dialog)
        }
        
        private fun handleDialog(dialog: Dialog?) {
        }
    }

    class SearchTextWatcher(
        private val adapter: CryptoListAdapter
    ) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // A null editable turns into the text "null" through toString(), so it reaches the
            // else branch, not this one.
            if (editable.toString().isEmpty()) {
                adapter.filter.filter("")
            } else {
                // Android's Filter runs asynchronously, so results reach the adapter after this
                // call returns.
                adapter.filter.filter(editable.toString())
            }
        }

        /**
         * Only afterTextChanged reacts; the earlier hooks are left empty.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    object DismissDialogAction : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            dismissDialog(dialog)
        }
        
        private fun dismissDialog(dialog: Dialog?) {
            dialog?.dismiss()
        }
    }
    
    /**
     * Zero-argument callback that always does nothing.
     */
    object NoOpAction : () -> Unit {
        override fun invoke() {
            doNothing()
        }
        
        private fun doNothing() {
        }
    }
}
