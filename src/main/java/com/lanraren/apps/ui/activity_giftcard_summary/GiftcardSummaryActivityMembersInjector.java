/*
 * Dagger members injector for GiftcardSummaryActivity. injectMembers does nothing itself, so the
 * generated component must call the two static methods to assign the presenter fields directly.
 */
package com.lanraren.apps.ui.activity_giftcard_summary;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class GiftcardSummaryActivityMembersInjector implements MembersInjector<GiftcardSummaryActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(GiftcardSummaryActivity instance) {
    }

  public static void injectGeneralPresenter(GiftcardSummaryActivity instance,
      GeneralPresenter generalPresenter) {
    instance.generalPresenter = generalPresenter;
  }

  public static void injectPresenter(GiftcardSummaryActivity instance,
      GiftcardSummaryPresenter giftcardSummaryPresenter) {
    instance.giftcardSummaryPresenter = giftcardSummaryPresenter;
  }
}
