/*
 * Dagger member injector for the disbursement detail screen. The two static methods write the
 * disbursement presenter and the general presenter straight into the activity's fields;
 * injectMembers itself assigns nothing.
 */
package com.lanraren.apps.ui.activity_disbursement_detail;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class DisbursementDetailInjector implements MembersInjector<DisbursementDetailActivity> {
    public static void injectPresenter(DisbursementDetailActivity instance, DisbursementDetailPresenter presenter) {
        instance.mDisbursementDetailPresenter = presenter;
    }
    public static void injectGeneralPresenter(DisbursementDetailActivity instance, GeneralPresenter helper) {
        instance.mGeneralPresenter = helper;
    }

  // Members are set through the static inject methods.
  @Override
  public void injectMembers(DisbursementDetailActivity instance) {
  }
}
