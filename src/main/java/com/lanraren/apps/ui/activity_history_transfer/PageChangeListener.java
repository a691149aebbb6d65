/*
 * A ViewPager.OnPageChangeListener whose scroll, state and selection callbacks all return without
 * effect, so registering it on the transfer pager changes no behaviour.
 */
package com.lanraren.apps.ui.activity_history_transfer;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    PageChangeListener() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
    }
}
