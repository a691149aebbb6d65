/*
 * Supplies the two tabs of the transfer history pager from a fixed list of two
 * TransferHistoryFragment instances built once in the constructor, titled from the parallel titles
 * array. getCount comes from the fragment list, so titles must hold at least as many entries or
 * getPageTitle throws ArrayIndexOutOfBoundsException.
 */
package com.lanraren.apps.ui.activity_history_transfer;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanraren.apps.ui.activity_history_donation.adapter.TransferHistoryFragment;

import java.util.ArrayList;
import java.util.List;

public class TransferPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;
    private int selectedPosition = -1;
    String[] titles ={"Mengirim", "Menerima"};

    public TransferPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragments = new ArrayList();
        // The second argument is true for the first tab and false for the second; getItem returns
        // these same instances instead of creating new ones.
        this.fragments.add(new TransferHistoryFragment(false, true));
        this.fragments.add(new TransferHistoryFragment(false, false));
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // The position is only remembered once its fragment has a view.
        if (position != this.selectedPosition && ((Fragment) object).getView() != null) {
            this.selectedPosition = position;
        }
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }
}
