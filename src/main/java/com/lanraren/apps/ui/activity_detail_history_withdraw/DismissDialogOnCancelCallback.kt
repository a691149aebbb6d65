/*
 * Has the same body as DismissDialogCallback: it dismisses the given dialog and skips a null.
 */
package com.lanraren.apps.ui.activity_detail_history_withdraw

import android.app.Dialog

internal val DismissDialogOnCancelCallback: (Dialog?) -> Unit = { dialog ->
    dialog?.dismiss()
}
