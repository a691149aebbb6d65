package com.lanraren.apps.di2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.lanraren.apps.R;

import l.i0.d.l_2;
import l.o0.h_2;

/**
 * Only the button background changes with the text; its enabled state is never touched.
 */
public final class ButtonStateWatcher implements TextWatcher {
    final Button button;

    ButtonStateWatcher(Button button) {
        this.button = button;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        l_2.h(editable, "s");
        // Empty text, or text for which h_2.L holds with "$", gets the disabled background.
        if (editable.length() <= 0 || h_2.L(editable.toString(), "$", false, 2, (Object) null)) {
            this.button.setBackgroundResource(R.drawable.bg_button_disable);
        } else {
            this.button.setBackgroundResource(R.drawable.bg_button_gold2);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        l_2.h(charSequence, "s");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        l_2.h(charSequence, "s");
    }
}
