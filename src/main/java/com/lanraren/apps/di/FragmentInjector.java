package com.lanraren.apps.di;

import com.lanraren.apps.assetlist.CryptoFragment;
import com.lanraren.apps.jewelry.JewelryFragment;
import com.lanraren.apps.profile.edit.UserFragment;
import com.lanraren.apps.assetpicker.HomeFragment;
import com.lanraren.apps.gold.ui.GoldTreasuryFragment;

/**
 * Members-injection entry points for fragments, created from an ActivityHolder by
 * SubcomponentBuilder.createFragmentInjector. Several method names differ from their parameter
 * types. The parameter type alone decides which class a call accepts and injects, so go by the
 * type when choosing a method.
 */
public interface FragmentInjector {

    void inject(UserFragment fragment);

    void inject(HomeFragment fragment);

    void inject(GoldTreasuryFragment fragment);

    void inject(CryptoFragment fragment);

    void inject(JewelryFragment fragment);
}
