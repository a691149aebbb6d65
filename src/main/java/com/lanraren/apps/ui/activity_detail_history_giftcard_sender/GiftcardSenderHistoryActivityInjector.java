/*
 * Assigns the giftcard history presenter and the general presenter of
 * DetailGiftcardSenderHistoryActivity, one static method per field, writing straight into the
 * activity's fields. injectMembers is empty, so only the static methods set anything, and they
 * must run before the activity uses the presenters.
 */
package com.lanraren.apps.ui.activity_detail_history_giftcard_sender;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class GiftcardSenderHistoryActivityInjector implements MembersInjector<DetailGiftcardSenderHistoryActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(DetailGiftcardSenderHistoryActivity instance) {
    }

  public static void injectDetailPresenter(DetailGiftcardSenderHistoryActivity instance,
      GiftcardDonationHistoryPresenter mDetailPresenter) {
    // The mDetailPresenter argument is stored in the activity's mDetailGiftCard field.
    instance.mDetailGiftCard = mDetailPresenter;
  }

  public static void injectGeneralPresenter(DetailGiftcardSenderHistoryActivity instance,
      GeneralPresenter mGeneralPresenter) {
    instance.mGeneralPresenter = mGeneralPresenter;
  }
}
