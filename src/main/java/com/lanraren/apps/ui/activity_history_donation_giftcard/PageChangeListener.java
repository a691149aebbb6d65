/*
 * Page-change listener whose three callbacks have empty bodies; the activity registers it on the
 * pager, so scrolling and selecting pages trigger nothing beyond the pager's own behaviour.
 */
package com.lanraren.apps.ui.activity_history_donation_giftcard;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
   PageChangeListener() {
   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   @Override
   public void onPageSelected(int position) {
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }
}
