package com.lanraren.apps.ui.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.r_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over fragments kept in the order addFragment was called. The list starts empty and
 * only grows.
 */
class MainPagerAdapter extends r_2 {

    private final List<Fragment> fragments = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment w(int position) {
        return fragments.get(position);
    }

    @Override
    public int g() {
        return fragments.size();
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public CharSequence i(int position) {
        return null;
    }
}
