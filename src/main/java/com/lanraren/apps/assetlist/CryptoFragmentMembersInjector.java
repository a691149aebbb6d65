/*
 * Copies a purchase presenter, a general presenter and a crypto presenter into the matching fields
 * of a CryptoFragment through static setters; injectMembers itself sets nothing, so callers must
 * invoke the three static methods.
 */
package com.lanraren.apps.assetlist;

import dagger.MembersInjector;

import com.lanraren.apps.cryptolist.PurchasePresenter;
import com.lanraren.apps.presenter.general.GeneralPresenter;

public final class CryptoFragmentMembersInjector implements MembersInjector<CryptoFragment> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(CryptoFragment instance) {
    }

  public static void injectAdapter(CryptoFragment instance, PurchasePresenter adapter) {
    instance.mMenuSectionPresenter = adapter;
  }

  public static void injectFormatter(CryptoFragment instance, GeneralPresenter formatter) {
    instance.mGeneralPresenter = formatter;
  }

  public static void injectPresenter(CryptoFragment instance, CryptoPresenter presenter) {
    instance.mCryptoPresenter = presenter;
  }
}
