/*
 * Watches the PIN field of the confirmation dialog. Every edit resets the field's line and text
 * colors and hides the error text. Reaching six characters submits the PIN through the activity's
 * detail presenter, then clears the field and dismisses the dialog.
 */
package com.lanraren.apps.ui.activity_jamimas_list_detail;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.chaos.view.PinView;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.util.UiUtils;
import com.lanraren.apps.util.UtilExtensionsKt;

public final class PinInputWatcher implements TextWatcher {
	final PinView pinView;
	final JamimasListDetailActivity activity;
	final TextView errorView;
	final Dialog dialog;

	PinInputWatcher(PinView pinView, JamimasListDetailActivity activity, TextView errorView, Dialog dialog) {
		this.pinView = pinView;
		this.activity = activity;
		this.errorView = errorView;
		this.dialog = dialog;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		this.pinView.setLineColor(UiUtils.getColorStateList(this.activity, R.color.selector_line_colors));
		this.pinView.setTextColor(UiUtils.getColorStateList(this.activity, R.color.selector_line_colors));
		UtilExtensionsKt.gone(errorView);

		// Submission happens only at exactly six characters, so typing the sixth digit of 123456
		// submits "123456". Clearing the field afterwards runs this method again with length 0,
		// which only resets the colors and hides the error.
		if (s != null ? s.length() == 6 : false) {
			this.activity.getMJamimasListDetailPresenter().submitPin(s.toString(), "gold-pawn", this.dialog);
			((PinView) this.dialog.findViewById(ViewIds.etPin)).setText("");
			this.dialog.dismiss();
		}
	}
}
