/*
 * A singleton one-argument function that accepts a Dialog, ignores it and returns Unit.
 */
package com.lanraren.apps.ui.activity_payment_detail

import android.app.Dialog
import kotlin.jvm.internal.Lambda

internal object PaymentDialogDismissHandler : Lambda<Unit>(1), Function1<Dialog, Unit> {
    override fun invoke(dialog: Dialog) = onDialog(dialog)

    fun onDialog(dialog: Dialog) = Unit
}
