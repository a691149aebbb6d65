/*
 * Declares three named fragment injection methods. The name does not match the type:
 * injectWalletFragment takes HomeFragment, and injectHomeFragment takes GoldTreasuryFragment.
 */
package com.lanraren.apps.di;

import com.lanraren.apps.gold.ui.GoldTreasuryFragment;
import com.lanraren.apps.assetpicker.HomeFragment;
import com.lanraren.apps.profile.edit.UserFragment;

public interface FragmentInjector {





    void injectWalletFragment(HomeFragment homeFragment);



    void injectHomeFragment(GoldTreasuryFragment homeFragment);


    void injectMenuFragment(UserFragment menu);

}
