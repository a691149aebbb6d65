package com.lanraren.apps.di;

import com.lanraren.apps.gold.ui.GoldTreasuryFragment;
import com.lanraren.apps.assetpicker.HomeFragment;
import com.lanraren.apps.profile.edit.UserFragment;
import com.lanraren.apps.voucher.VoucherFragment;
import com.lanraren.apps.ui.activity_buy_voucher_reseller.adapter.BuyVoucherResellerFragment;
import com.lanraren.apps.ui.activity_donation.dialogs.DonationFragment;
import com.lanraren.apps.ui.activity_giftcard.adapter.GiftcardCategoryFragment;
import com.lanraren.apps.ui.activity_giftcard.history.GiftcardReceiveFragment;
import com.lanraren.apps.ui.activity_history_donation.adapter.TransferHistoryFragment;
import com.lanraren.apps.ui.activity_history_donation_giftcard.adapter.GiftcardHistoryFragment;

/**
 * Members-injection entry points for fragments, created from an ActivityHolder by
 * SubcomponentBuilder.createFragmentInjector. Several method names differ from their parameter
 * types. The parameter type alone decides which class a call accepts and injects, so go by the
 * type when choosing a method.
 */
public interface FragmentInjector {

    void injectDonationFragment(DonationFragment donationFragment);


    void injectGiftcardFragment(GiftcardCategoryFragment giftcardFragment);

    void injectBuyVoucherResellerFragment(BuyVoucherResellerFragment buyVoucherResellerFragment);

    void injectDonationGiftcardFragment(GiftcardHistoryFragment giftcardHistoryFragment);

    void injectLandingFragment(VoucherFragment landingFragment);

    void injectWalletFragment(HomeFragment homeFragment);

    void injectDonationHistoryFragment(TransferHistoryFragment transferHistoryFragment);

    void injectGiftcardDialog(GiftcardReceiveFragment giftcardReceiveFragment);

    void injectHomeFragment(GoldTreasuryFragment homeFragment);


    void injectMenuFragment(UserFragment menu);

}
