/*
 * Supplies the redeem gold activity with its general presenter and with a JewelryPresenter stored
 * in the redeemGoldPresenter field, through static methods that write the fields directly;
 * injectMembers does nothing.
 */
package com.lanraren.apps.ui.activity_redeem_gold;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class RedeemGoldActivityMembersInjector implements MembersInjector<RedeemGoldActivity> {

    // Members are set through the static inject methods.
    @Override
    public void injectMembers(RedeemGoldActivity instance) {
    }

  public static void injectGeneralPresenter(RedeemGoldActivity instance,
      GeneralPresenter generalPresenter) {
    instance.generalPresenter = generalPresenter;
  }

  public static void injectPresenter(RedeemGoldActivity instance, JewelryPresenter presenter) {
    instance.redeemGoldPresenter = presenter;
  }
}
