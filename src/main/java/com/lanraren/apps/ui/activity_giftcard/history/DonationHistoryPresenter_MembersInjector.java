/*
 * Dagger members injector for GiftcardReceiveFragment that writes a DonationHistoryPresenter and a
 * GeneralPresenter straight into the fragment's fields.
 */
package com.lanraren.apps.ui.activity_giftcard.history;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class DonationHistoryPresenter_MembersInjector
    implements MembersInjector<GiftcardReceiveFragment> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(GiftcardReceiveFragment instance) {
    }

  /**
   * Plain field assignment, so the fragment's field must not be private.
   */
  public static void injectPresenter(
      GiftcardReceiveFragment instance, DonationHistoryPresenter presenter) {
    instance.mGiftcardReceiveFragmentPresenter = presenter;
  }

  public static void injectHelper(
      GiftcardReceiveFragment instance, GeneralPresenter helper) {
    instance.mGeneralPresenter = helper;
  }
}
