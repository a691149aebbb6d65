/*
 * Dagger members injector for the gift card activity that assigns its two presenter fields through
 * static methods. injectMembers does nothing, so the fields are set only when the static inject
 * methods are called.
 */
package com.lanraren.apps.ui.activity_select_giftcard;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class SelectGiftcardActivityMembersInjector implements MembersInjector<SelectGiftcardActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(SelectGiftcardActivity instance) {
    }


  public static void injectComponent(SelectGiftcardActivity instance,
      GeneralPresenter generalPresenter) {
    instance.mGeneralPresenter = generalPresenter;
  }

  public static void injectSelectGiftCardPresenter(
      SelectGiftcardActivity instance, SelectGiftcardPresenter selectGiftCardPresenter) {
    instance.mSelectGiftCardPresenter = selectGiftCardPresenter;
  }
}
