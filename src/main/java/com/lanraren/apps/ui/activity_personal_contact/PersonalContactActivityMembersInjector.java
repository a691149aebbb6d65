/*
 * Fills the contact activity's two presenter fields through separate static methods that each
 * write one field directly, while the injectMembers override does nothing.
 */
package com.lanraren.apps.ui.activity_personal_contact;

import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_edit_profile.EditProfilePresenter;

import dagger.MembersInjector;

public final class PersonalContactActivityMembersInjector implements MembersInjector<PersonalContactActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(PersonalContactActivity instance) {
    }

  /**
   * Each method assigns only its own field, so both must be called for the activity to hold both
   * presenters.
   */
  public static void injectEditProfilePresenter(PersonalContactActivity instance,
      EditProfilePresenter editProfilePresenter) {
    instance.mEditProfilePresenter = editProfilePresenter;
  }

  public static void injectGeneralPresenter(PersonalContactActivity instance,
      GeneralPresenter generalPresenter) {
    instance.generalPresenter = generalPresenter;
  }
}
