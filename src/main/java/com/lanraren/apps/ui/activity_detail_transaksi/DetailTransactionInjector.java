/*
 * Dagger members injector for DetailTransactionActivity with an empty injectMembers. The static
 * injectGeneralPresenter assigns the given presenter to the activity's public generalPresenter
 * field.
 */
package com.lanraren.apps.ui.activity_detail_transaksi;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class DetailTransactionInjector
        implements MembersInjector<DetailTransactionActivity> {
  // Members are set through the static inject methods.
  @Override
  public void injectMembers(DetailTransactionActivity instance) {
  }


  public static void injectGeneralPresenter(DetailTransactionActivity instance,
                                            GeneralPresenter generalPresenter) {
    instance.generalPresenter = generalPresenter;
  }
}
