/*
 * Singleton zero-argument Kotlin function object that does nothing and returns Unit. The activity
 * passes instance as the last argument of startCountdownDialog.
 */
package com.lanraren.apps.ui.activity_jamimas_list_detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {
	EmptyAction() {
		super(0);
	}

	public final void noOp() {
	}

	@Override
	public Unit invoke() {
		return Unit.INSTANCE;
	}

	public static final EmptyAction instance = new EmptyAction();
}
