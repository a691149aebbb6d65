// Stand-in for GlideSlider (com.github.firdausmaulan:GlideSlider, JitPack only): only the members the app calls.
package com.glide.slider.library.indicators;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The dots under a slider, drawn as a plain row. */
public class PagerIndicator extends LinearLayout {
    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
