/*
 * Dagger members injector for the history fragment; injectMembers does nothing, and the two static
 * methods write generalPresenter and presenterDonation straight into the fragment's public fields,
 * which its error handling and loading code use without null checks.
 */
package com.lanraren.apps.ui.activity_history_donation_giftcard.adapter;

import com.lanraren.apps.presenter.general.GeneralPresenter;

public final class GiftcardHistoryInjector implements dagger.MembersInjector<GiftcardHistoryFragment> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(GiftcardHistoryFragment instance) {
    }

   public static void injectGeneralPresenter(GiftcardHistoryFragment instance, GeneralPresenter generalPresenter) {
      instance.generalPresenter = generalPresenter;
   }

   public static void injectDonationPresenter(GiftcardHistoryFragment instance, GiftcardHistoryPresenter presenter) {
      instance.presenterDonation = presenter;
   }
}
