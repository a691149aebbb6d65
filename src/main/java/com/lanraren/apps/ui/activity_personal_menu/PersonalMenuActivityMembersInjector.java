/*
 * Injects the general presenter into the personal menu activity by writing its field in a static
 * method; injectMembers itself sets nothing, so the field stays null until injectPresenter runs.
 */
package com.lanraren.apps.ui.activity_personal_menu;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class PersonalMenuActivityMembersInjector implements MembersInjector<PersonalMenuActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(PersonalMenuActivity instance) {
    }

  public static void injectPresenter(PersonalMenuActivity instance, GeneralPresenter presenter) {
    instance.mGeneralPresenter = presenter;
  }
}
