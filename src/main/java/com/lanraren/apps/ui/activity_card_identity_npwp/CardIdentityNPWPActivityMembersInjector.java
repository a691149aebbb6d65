/*
 * Sets CardIdentityNPWPActivity's two presenter fields for dependency injection. injectMembers has
 * an empty body, so only the two static methods write anything, each assigning one field directly
 * on the instance. The NPWP presenter goes into mCardIdentityPresenter.
 */
package com.lanraren.apps.ui.activity_card_identity_npwp;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class CardIdentityNPWPActivityMembersInjector implements MembersInjector<CardIdentityNPWPActivity> {

    // Members are set through the static inject methods.
    @Override
    public void injectMembers(CardIdentityNPWPActivity instance) {
    }
  public static void injectCardIdentityPresenter(CardIdentityNPWPActivity instance,
      CardIdentityNPWPPresenter cardIdentityPresenter) {
    instance.mCardIdentityPresenter = cardIdentityPresenter;
  }

  public static void injectGeneralPresenter(CardIdentityNPWPActivity instance,
      GeneralPresenter generalPresenter) {
    instance.mGeneralPresenter = generalPresenter;
  }
}
