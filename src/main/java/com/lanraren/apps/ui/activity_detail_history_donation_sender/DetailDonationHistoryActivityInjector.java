/*
 * Sets the two presenter fields of DetailDonationHistoryActivity by writing straight into them.
 * injectMembers does nothing, so the fields get values only through the static methods, one per
 * field, and these must run before the activity reads the fields.
 */
package com.lanraren.apps.ui.activity_detail_history_donation_sender;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class DetailDonationHistoryActivityInjector implements MembersInjector<DetailDonationHistoryActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(DetailDonationHistoryActivity instance) {
    }

  public static void injectDetailPresenter(DetailDonationHistoryActivity instance, DonationHistoryPresenter mDetailPresenter) {
    instance.mDetailPresenter = mDetailPresenter;
  }

  public static void injectGeneralPresenter(DetailDonationHistoryActivity instance,
      GeneralPresenter mGeneralPresenter) {
    instance.mGeneralPresenter = mGeneralPresenter;
  }
}
