/*
 * Dialog callback that ignores its argument and does nothing.
 */
package com.lanraren.apps.ui.activity_detail_history_withdraw

import android.app.Dialog

internal val NoOpDialogCallback: (Dialog?) -> Unit = {
    // do nothing
}
