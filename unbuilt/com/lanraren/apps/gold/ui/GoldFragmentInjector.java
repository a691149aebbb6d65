package com.lanraren.apps.gold.ui;

import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.cryptolist.PurchasePresenter;

import f.MembersInjector;

/**
 * Static setters write straight into the fragment's presenter fields, so those fields cannot be
 * private in GoldTreasuryFragment.
 */
public final class GoldFragmentInjector implements MembersInjector<GoldTreasuryFragment> {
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
