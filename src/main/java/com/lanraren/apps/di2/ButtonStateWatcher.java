/*
 * Text watcher that switches a button's background between a disabled and an enabled drawable as
 * the watched text changes; only afterTextChanged does any work.
 */
package com.lanraren.apps.di2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.lanraren.apps.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ButtonStateWatcher implements TextWatcher {
    /**
     * Button whose background is replaced on every text change; it is only restyled, never
     * disabled.
     */
    final Button button;

    ButtonStateWatcher(Button button) {
        this.button = button;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Throws if editable is null, matching the non-null parameter checks in the other two
        // callbacks.
        Intrinsics.checkNotNullParameter(editable, "s");
        // Empty text, or text that contains "$", gets the disabled background.
        if (editable.length() <= 0 || StringsKt.contains(editable.toString(), "$", false)) {
            this.button.setBackgroundResource(R.drawable.bg_button_disable);
        } else {
            this.button.setBackgroundResource(R.drawable.bg_button_gold2);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }
}
