/*
 * Assigns GoldTreasuryFragment's presenter fields directly, with one static method per field.
 * injectMembers is empty, so nothing is set unless the static methods are called. injectPresenter
 * stores a GoldRatePresenter in goldTreasuryPresenter, and injectMenuSectionPresenter stores a
 * PurchasePresenter in menuSectionPresenter.
 */
package com.lanraren.apps.gold.ui;

import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.cryptolist.PurchasePresenter;

import dagger.MembersInjector;

public final class GoldFragmentInjector implements MembersInjector<GoldTreasuryFragment> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(GoldTreasuryFragment instance) {
    }

  public static void injectGeneralPresenter(GoldTreasuryFragment instance, GeneralPresenter generalPresenter) {
    instance.generalPresenter = generalPresenter;
  }

  public static void injectPresenter(GoldTreasuryFragment instance, GoldRatePresenter presenter) {
    instance.goldTreasuryPresenter = presenter;
  }

  public static void injectMenuSectionPresenter(GoldTreasuryFragment instance, PurchasePresenter menuSectionPresenter) {
    instance.menuSectionPresenter = menuSectionPresenter;
  }
}
