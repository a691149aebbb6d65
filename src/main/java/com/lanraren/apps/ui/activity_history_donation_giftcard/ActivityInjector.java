/*
 * Dagger members injector for the history activity; injectMembers does nothing, so the presenter
 * reaches an activity only when code calls the static injectPresenter with that instance.
 */
package com.lanraren.apps.ui.activity_history_donation_giftcard;

import com.lanraren.apps.presenter.general.GeneralPresenter;

public final class ActivityInjector implements dagger.MembersInjector<DonationGiftcardHistoryActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(DonationGiftcardHistoryActivity instance) {
    }

   public static void injectPresenter(DonationGiftcardHistoryActivity instance, GeneralPresenter generalPresenter) {
      instance.generalPresenter = generalPresenter;
   }
}
