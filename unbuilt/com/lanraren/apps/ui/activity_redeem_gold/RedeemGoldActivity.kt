package com.lanraren.apps.ui.activity_redeem_gold

import android.app.Dialog
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class RedeemGoldActivity {

    /**
     * Callback that closes the dialog it is given; a null dialog is ignored.
     */
    private object DismissDialogFunction : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            dialog?.dismiss()
        }
    }

    private object DismissDialogFunctionB : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            dialog?.dismiss()
        }
    }

    /**
     * Callback that does nothing with the dialog it is given.
     */
    private object NoOpDialogFunctionA : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {}
    }

    private object NoOpDialogFunctionB : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {}
    }

    private object NoOpDialogFunctionC : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {}
    }

    private object NoOpDialogFunctionD : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {}
    }

    private object NoOpDialogFunctionE : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {}
    }

    private class PermissionListener2(
        private val activity: RedeemGoldActivity
    ) : MultiplePermissionsListener {
        /**
         * Location is refreshed only when every requested permission is granted; any denial does
         * nothing here.
         */
        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
            if (report.areAllPermissionsGranted()) {
                // If all permissions are granted, call the refreshLocation function
                activity.refreshLocation()
            }
        }

        /**
         * No rationale is shown; the request simply resumes.
         */
        override fun onPermissionRationaleShouldBeShown(
            permissions: List<PermissionRequest>,
            token: PermissionToken
        ) {
            // Continue with the requested permissions
            token.continuePermissionRequest()
        }
    }

}
