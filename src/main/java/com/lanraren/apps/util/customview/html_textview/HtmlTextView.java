package com.lanraren.apps.util.customview.html_textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view the top-up screen fills with HTML payment steps (through the setHtmlText extension);
 * written from that caller.
 */
public class HtmlTextView extends AppCompatTextView {
    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
