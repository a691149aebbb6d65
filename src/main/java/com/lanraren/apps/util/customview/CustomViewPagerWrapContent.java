/*
 * ViewPager whose height wraps its tallest child. onMeasure measures once as usual, measures each
 * child at the padded width with no height limit, then measures again with the tallest height as
 * EXACTLY.
 */
package com.lanraren.apps.util.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPagerWrapContent extends ViewPager {
    public CustomViewPagerWrapContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);


        // Width without horizontal padding, floored at 0: a 400 px spec with 16 px padding on each
        // side gives 368.
        int width = Math.max(0,
                MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() -
                        getPaddingRight());
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, mode);
        int height = 0;

        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            // A height spec of 0 equals makeMeasureSpec(0, UNSPECIFIED), because UNSPECIFIED is
            // mode 0, so each child reports its natural height.
            child.measure(childWidthMeasureSpec, 0);
            int h = child.getMeasuredHeight();
            if (h > height) height = h;
        }

        // With no children, or only zero-height ones, the parent's heightMeasureSpec is kept.
        if (height != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
