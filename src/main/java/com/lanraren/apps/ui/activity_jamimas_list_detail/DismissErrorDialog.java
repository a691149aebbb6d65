/*
 * Singleton Kotlin function object whose invoke dismisses a non-null Dialog and returns Unit.
 * showErrorDialog passes instance to showInformationDialog for every error code except 401.
 */
package com.lanraren.apps.ui.activity_jamimas_list_detail;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissErrorDialog extends Lambda<Unit> implements Function1<Dialog, Unit> {
	DismissErrorDialog() {
		super(1);
	}

	public final void dismissDialog(Dialog dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public Unit invoke(Dialog arg) {
		if (arg != null) {
			arg.dismiss();
		}
		return Unit.INSTANCE;
	}

	public static final DismissErrorDialog instance = new DismissErrorDialog();
}
