package com.lanraren.apps.util.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanraren.apps.R;

import kotlin.text.StringsKt;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        // Index 0 of R.styleable.CustomTextView turns HTML mode on; it defaults to false.
        boolean isHtml = a.getBoolean(0, false);
        // Every brace is replaced, so text in HTML mode cannot show a literal brace. For example,
        // {b}Hi{/b} becomes <b>Hi</b> and is drawn bold.
        if (isHtml) {
            // Curly braces in the text stand in for angle brackets of HTML tags.
            super.setText(Html.fromHtml(StringsKt.replace(StringsKt.replace(this.getText().toString(),
                    "{", "<", false), "}", ">", false)));
        } else {
            // The text is set again as a plain String, which drops any spans it had.
            super.setText(this.getText().toString());
        }



        a.recycle();
    }
}
