/*
 * ViewPager that can take its height from contentView. onMeasure measures normally first; when
 * contentView is non-null it measures that view with the pager's width and no height limit, then
 * measures again with that height as EXACTLY.
 */
package com.lanraren.apps.util.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomPager extends ViewPager {


    private View contentView;

    public CustomPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(contentView != null) {
            // An UNSPECIFIED height spec lets the view report its full natural height.
            contentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = Math.max(0, contentView.getMeasuredHeight());
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }
}
