/*
 * Supplies the pager with two history fragments built once in the constructor: index 0 queries
 * "sender" and index 1 "recipients", both with donationOnly false. getCount comes from the
 * fragments list and tab titles are read from titles by the same index, so titles needs an entry
 * for each fragment.
 */
package com.lanraren.apps.ui.activity_history_donation_giftcard;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanraren.apps.ui.activity_history_donation_giftcard.adapter.GiftcardHistoryFragment;

import java.util.ArrayList;
import java.util.List;

public class HistoryPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Entry i labels the fragment at index i of fragments.
     */
    String[] titles = new String[]{"Mengirim", "Menerima"};
    /**
     * Stays -1 until destroyItem first sees a fragment that still has a view.
     */
    private int currentPosition = -1;
    private List<Fragment> fragments = new ArrayList<>();

    public HistoryPagerAdapter(FragmentManager fm) {
        super(fm);
        // Created once here; getItem returns these same instances every time the state adapter
        // asks for a page.
        this.fragments.add(new GiftcardHistoryFragment("sender", false));
        this.fragments.add(new GiftcardHistoryFragment("recipients", false));
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.titles[i];
    }

    // Remembers the position once its fragment has a view
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        if (position != this.currentPosition) {
            // A null object or a fragment without a view leaves currentPosition unchanged.
            Fragment fragment = (Fragment) object;
            if (fragment != null && fragment.getView() != null) {
                this.currentPosition = position;
            }
        }
    }

    @Override
    public Fragment getItem(int pos) {
        return this.fragments.get(pos);
    }
}
