/*
 * Pager adapter behind GiftcardActivity's ViewPager: a GiftcardCategoryFragment and a
 * GiftcardReceiveFragment are created once in the constructor and returned by index, with tab
 * titles taken from a parallel array.
 */
package com.lanraren.apps.ui.activity_giftcard;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanraren.apps.ui.activity_giftcard.adapter.GiftcardCategoryFragment;
import com.lanraren.apps.ui.activity_giftcard.history.GiftcardReceiveFragment;

import java.util.ArrayList;
import java.util.List;

public class GiftcardPagerAdapter extends FragmentStatePagerAdapter {
	private List<Fragment> fragments;
	/**
	 * Indexed by position alongside fragments, so both must keep the same length and order; a
	 * position past 1 throws ArrayIndexOutOfBoundsException.
	 */
	String[] titles = new String[] {"Kirim Hadiah Emas", "Hadiah Emas Saya"};
	private int selectedPosition = -1;

	public GiftcardPagerAdapter(FragmentManager fm) {
		super(fm);

		fragments = new ArrayList<>();

		fragments.add(new GiftcardCategoryFragment());
		fragments.add(new GiftcardReceiveFragment());
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);

		// Remember the position once its fragment has a view
		Fragment fragment;
		if (position != selectedPosition &&
			(fragment = ((Fragment) object)) != null &&
			fragment.getView() != null) {
			selectedPosition = position;
		}
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the instances built in the constructor rather than new ones, so a given position
		// always maps to the same fragment object.
		return this.fragments.get(position);
	}
}
