/*
 * Dagger members injector for the jewelry detail activity. injectMembers does nothing; the two
 * static methods assign the presenter fields directly, and both must run before the activity's
 * setupActionBar uses them.
 */
package com.lanraren.apps.ui.activity_detail_history_jewelry;

import com.lanraren.apps.presenter.general.GeneralPresenter;

/**
 * Field injector for DetailHistoryJewelryActivity.
 */
public final class DetailHistoryJewelryInjector implements dagger.MembersInjector<DetailHistoryJewelryActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(DetailHistoryJewelryActivity instance) {
    }

  public static void injectDetailHistoryPresenter(DetailHistoryJewelryActivity instance,
      DetailHistoryJewelryPresenter value) {
    instance.detailHistoryPresenter = value;
  }

  public static void injectGeneralPresenter(DetailHistoryJewelryActivity instance, GeneralPresenter value) {
    instance.generalPresenter = value;
  }
}
