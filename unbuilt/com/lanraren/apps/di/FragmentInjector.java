package com.lanraren.apps.di;

import com.lanraren.apps.gold.ui.GoldTreasuryFragment;
import com.lanraren.apps.assetpicker.HomeFragment;
import com.lanraren.apps.jewelry.JewelryFragment;
import com.lanraren.apps.profile.edit.UserFragment;
import com.lanraren.apps.voucher.VoucherFragment;
import com.lanraren.apps.ui.activity_buy_voucher_reseller.adapter.BuyVoucherResellerFragment;

/**
 * Members-injection entry points for fragments, created from an ActivityHolder by
 * SubcomponentBuilder.createFragmentInjector. Several method names differ from their parameter
 * types. The parameter type alone decides which class a call accepts and injects, so go by the
 * type when choosing a method.
 */
public interface FragmentInjector {


    void injectRewardFragment(JewelryFragment rewardFragment);


    void injectBuyVoucherResellerFragment(BuyVoucherResellerFragment buyVoucherResellerFragment);


    void injectLandingFragment(VoucherFragment landingFragment);

    void injectWalletFragment(HomeFragment homeFragment);



    void injectHomeFragment(GoldTreasuryFragment homeFragment);


    void injectMenuFragment(UserFragment menu);

}
