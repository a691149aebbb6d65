package com.lanraren.apps.ui.activity_history_donation_giftcard;

import com.lanraren.apps.presenter.general.GeneralPresenter;

public final class ActivityInjector implements f.a<DonationGiftcardHistoryActivity> {
   /**
    * Sets the field directly, so generalPresenter must stay visible to this class.
    */
   public static void injectPresenter(DonationGiftcardHistoryActivity instance, GeneralPresenter generalPresenter) {
      instance.generalPresenter = generalPresenter;
   }
}
