package com.lanraren.apps.ui.activity_giftcard.history;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Static setters that assign the fragment's presenter fields directly, so those fields cannot be
 * private.
 */
public final class DonationHistoryPresenter_MembersInjector
    implements a<GiftcardReceiveFragment> {
  public static void injectPresenter(
      GiftcardReceiveFragment instance, DonationHistoryPresenter presenter) {
    instance.mGiftcardReceiveFragmentPresenter = presenter;
  }

  public static void injectHelper(
      GiftcardReceiveFragment instance, GeneralPresenter helper) {
    instance.generalPresenter = helper;
  }
}
