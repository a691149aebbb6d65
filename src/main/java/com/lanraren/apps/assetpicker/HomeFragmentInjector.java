/*
 * Assigns HomeFragment's three presenter fields directly, with one static method per field.
 * injectMembers does nothing, so the fields are set only when something calls the static methods.
 * injectMenuSectionPresenter puts a PurchasePresenter into menuSectionPresenter.
 */
package com.lanraren.apps.assetpicker;

import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.cryptolist.PurchasePresenter;

import dagger.MembersInjector;

public final class HomeFragmentInjector implements MembersInjector<HomeFragment> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(HomeFragment instance) {
    }

  public static void injectGeneralPresenter(HomeFragment instance, GeneralPresenter generalPresenter) {
    instance.generalPresenter = generalPresenter;
  }

  public static void injectPresenter(HomeFragment instance, HomePresenter presenter) {
    instance.homePresenter = presenter;
  }

  public static void injectMenuSectionPresenter(HomeFragment instance, PurchasePresenter menuSectionPresenter) {
    instance.menuSectionPresenter = menuSectionPresenter;
  }
}
