/*
 * Declares one inject overload per fragment class, in the same way ActivityInjector does for
 * activities. An instance comes from SubcomponentBuilder.createFragmentInjector, which takes an
 * ActivityHolder. The compiler chooses the overload from the argument's static type, so a fragment
 * whose class is not listed here cannot use this interface unless it extends a listed class.
 */
package com.lanraren.apps.di;

import com.lanraren.apps.ui.activity_donation.dialogs.DonationFragment;
import com.lanraren.apps.ui.activity_giftcard.adapter.GiftcardCategoryFragment;
import com.lanraren.apps.ui.activity_giftcard.history.GiftcardReceiveFragment;
import com.lanraren.apps.ui.activity_history_donation.adapter.TransferHistoryFragment;
import com.lanraren.apps.ui.activity_history_donation_giftcard.adapter.GiftcardHistoryFragment;
import com.lanraren.apps.assetlist.CryptoFragment;
import com.lanraren.apps.jewelry.JewelryFragment;
import com.lanraren.apps.profile.edit.UserFragment;
import com.lanraren.apps.assetpicker.HomeFragment;
import com.lanraren.apps.gold.ui.GoldTreasuryFragment;
import com.lanraren.apps.voucher.VoucherFragment;
import com.lanraren.apps.ui.activity_buy_voucher_reseller.adapter.BuyVoucherResellerFragment;

public interface FragmentInjector {

    void inject(UserFragment fragment);

    void inject(HomeFragment fragment);

    void inject(GoldTreasuryFragment fragment);

    void inject(CryptoFragment fragment);

    void inject(VoucherFragment fragment);

    void inject(BuyVoucherResellerFragment fragment);
    void inject(DonationFragment fragment);

    void inject(GiftcardCategoryFragment fragment);

    void inject(GiftcardReceiveFragment fragment);

    /**
     * TransferHistoryFragment is imported from the activity_history_donation.adapter package, and
     * the overload binds to that exact class.
     */
    void inject(TransferHistoryFragment fragment);

    void inject(GiftcardHistoryFragment fragment);
    void inject(JewelryFragment fragment);
}
