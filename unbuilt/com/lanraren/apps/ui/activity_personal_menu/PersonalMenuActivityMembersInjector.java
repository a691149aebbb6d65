package com.lanraren.apps.ui.activity_personal_menu;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

public final class PersonalMenuActivityMembersInjector implements a<PersonalMenuActivity> {
  /**
   * Writes mGeneralPresenter, which getGeneralPresenter reads and throws on if it was never set.
   */
  public static void injectPresenter(PersonalMenuActivity instance, GeneralPresenter presenter) {
    instance.mGeneralPresenter = presenter;
  }
}
