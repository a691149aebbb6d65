/*
 * Sets up a toolbar with an up arrow and a ViewPager that builds one BuyVoucherResellerFragment
 * per entry of TYPES, labelled from TITLES, and binds the TabLayout to it so tabs and swipes stay
 * in step. showSnackbar posts a short message anchored to the pager, and onResume reports the
 * screen name to trackScreen each time the screen returns to the front.
 */
package com.lanraren.apps.ui.activity_buy_voucher_reseller;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.ui.activity_buy_voucher_reseller.adapter.BuyVoucherResellerFragment;

/**
 * Host for buying reseller vouchers: one tab of physical vouchers (checked out with an address
 * and shipping) and one of digital vouchers (paid straight away); each tab's fragment loads its
 * own type.
 */
public final class BuyVoucherResellerActivity extends DialogActivity {
    /**
     * Parallel arrays: index i gives page i both its type and its tab label, so they must keep the
     * same length and order.
     */
    private static final String[] TYPES = {"physical", "digital"};
    private static final String[] TITLES = {"Voucher Fisik", "Voucher Digital"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_voucher_reseller);
        getActivityComponent().inject(this);

        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(ViewIds.toolbarTitle)).setText("Beli Voucher");

        ViewPager viewPager = findViewById(ViewIds.viewPager);
        // With this behaviour only the visible page's fragment is resumed; the others are held at
        // STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Called only when the pager has no fragment for that position, so a restored
                // fragment is reused rather than rebuilt.
                return new BuyVoucherResellerFragment(TYPES[position]);
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(ViewIds.tabLayout)).setupWithViewPager(viewPager);
    }

    public final void showSnackbar(String message) {
        Snackbar.make(findViewById(ViewIds.viewPager), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Every item is reported handled; only home does anything.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackScreen("Buy Voucher Reseller (BuyVoucherResellerActivity)");
    }
}
