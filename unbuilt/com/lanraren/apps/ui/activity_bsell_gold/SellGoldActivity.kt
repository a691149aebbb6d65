package com.lanraren.apps.ui.activity_bsell_gold

import android.app.Dialog
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.lanraren.apps.data.model.profile.BankAccount
import kotlin.jvm.internal.Ref

class SellGoldActivity {
    /**
     * Accepts a null dialog and never dismisses or touches it.
     */
    object IgnoreDialog : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            handleDialog(dialog)
        }
        
        private fun handleDialog(dialog: Dialog?) {
            // Ignore the dialog - do nothing
        }
    }
    
    object IgnoreDialogAction : (Dialog?) -> Unit {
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
    
    object IgnoreDialogCallback : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            handleDialog(dialog)
        }
        
        private fun handleDialog(dialog: Dialog?) {
        }
    }

    class PermissionRequester {
        class SellGoldPermissionListener : MultiplePermissionsListener {
            /**
             * The report is not read, so granted and denied outcomes are handled alike here.
             */
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
            }

            override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                // Dexter waits until the token is continued or cancelled; continuing here skips
                // any rationale UI and goes straight to the system prompt.
                token.continuePermissionRequest()
            }
        }
    }

    class BankAccountsLoadCallback(
        private val accounts: Ref.ObjectRef<List<BankAccount>>,
        private val adapter: SellGoldBankAdapter
    ) : SellGoldBankAdapter.OnSelectionChangedListener {
        override fun onSelectionChanged(list: List<BankAccount>) {
            // Store the new list before notifying, so the adapter rebinds against it; the caller
            // sharing this Ref sees the same list.
            accounts.element = list
            adapter.notifyDataSetChanged()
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
    
    object NoOpCallback : () -> Unit {
        override fun invoke() {
            doNothing()
        }
        
        private fun doNothing() {
        }
    }
}
