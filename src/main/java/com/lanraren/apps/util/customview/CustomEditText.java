/*
 * EditText that reports the back key, pressed while the input method is up, to an ImeBackListener
 * together with the current text. onKeyPreIme notifies only on the ACTION_UP of KEYCODE_BACK and
 * then passes the event to dispatchKeyEvent.
 */
package com.lanraren.apps.util.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {

    private ImeBackListener imeBackListener;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Matching only ACTION_UP notifies once per press instead of on both down and up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (this.imeBackListener != null) {
                this.imeBackListener.onImeBack(this, getText().toString());
            }
        } return super.dispatchKeyEvent(event);
    } public void setOnEditTextImeBackListener(ImeBackListener listener) {
        this.imeBackListener = listener;
    }

    public interface ImeBackListener {
        void onImeBack(CustomEditText editText, String text);
    }
}
