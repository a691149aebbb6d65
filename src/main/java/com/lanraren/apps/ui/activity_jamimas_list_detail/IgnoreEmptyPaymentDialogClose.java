/*
 * Singleton one-argument Kotlin function object that leaves its Dialog untouched and returns Unit.
 * showPaymentResult passes instance as the third callback of its empty-data information dialog.
 */
package com.lanraren.apps.ui.activity_jamimas_list_detail;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreEmptyPaymentDialogClose extends Lambda<Unit> implements Function1<Dialog, Unit> {
	IgnoreEmptyPaymentDialogClose() {
		super(1);
	}

	public final void handleDialog(Dialog dialog) {
	}

	@Override
	public Unit invoke(Dialog arg) {
		return Unit.INSTANCE;
	}

	public static final IgnoreEmptyPaymentDialogClose instance = new IgnoreEmptyPaymentDialogClose();
}
