/*
 * Pager adapter for the donation screen. Its two DonationFragment pages, "transfer" at position 0
 * and "giftcard" at position 1, are created once in the constructor, and getItem returns those
 * same instances on every call. getPageTitle reads the title at the same index, and getCount comes
 * from the fragment list.
 */
package com.lanraren.apps.ui.activity_donation;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanraren.apps.ui.activity_donation.dialogs.DonationFragment;

import java.util.ArrayList;
import java.util.List;

public class DonationPagerAdapter extends FragmentStatePagerAdapter {
   /**
    * Must keep the same length and order as fragments. Since getCount counts fragments, a page
    * added without a title would throw ArrayIndexOutOfBoundsException in getPageTitle.
    */
   String[] titles = new String[]{"Transfer Emas", "Hadiah Emas"};
   private List<Fragment> fragments;
   DonationView view;
   private int selectedPosition = -1;

   public DonationPagerAdapter(FragmentManager fm, DonationView view) {
      super(fm);
      this.view = view;
      // Built before any getItem call, so position 0 is always the transfer page and position 1
      // the gift card page.
      this.fragments = new ArrayList();
      this.fragments.add(new DonationFragment("transfer"));
      this.fragments.add(new DonationFragment("giftcard"));
   }

   @Override
   public CharSequence getPageTitle(int position) {
      return this.titles[position];
   }

   @Override
   public Fragment getItem(int position) {
      return (Fragment)this.fragments.get(position);
   }

   @Override
   public int getCount() {
      return this.fragments.size();
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
      if (position != this.selectedPosition && ((Fragment)object).getView() != null) {
         this.selectedPosition = position;
      }

   }
}
