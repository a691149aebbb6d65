/*
 * Sets the card identity activity's two presenter fields for dependency injection. The
 * injectMembers override has an empty body, so the presenters arrive only through the static
 * methods, each writing one field directly on the given instance.
 */
package com.lanraren.apps.ui.activity_card_identity;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class CardIdentityActivityMembersInjector implements MembersInjector<CardIdentityActivity> {
  // Members are set through the static inject methods.
  @Override
  public void injectMembers(CardIdentityActivity instance) {
  }

  public static void injectPresenter(CardIdentityActivity instance,
      CardIdentityPresenter presenter) {
    instance.mCardIdentityPresenter = presenter;
  }

  public static void injectGeneralPresenter(CardIdentityActivity instance,
      GeneralPresenter generalPresenter) {
    instance.mGeneralPresenter = generalPresenter;
  }
}
