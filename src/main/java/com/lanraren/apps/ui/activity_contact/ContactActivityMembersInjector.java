/*
 * Sets ContactActivity's two presenter fields by direct assignment; injectMembers does nothing, so
 * a field stays null unless its static inject method is called.
 */
package com.lanraren.apps.ui.activity_contact;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

/**
 * Members injector for {@link ContactActivity}.
 */

public final class ContactActivityMembersInjector implements MembersInjector<ContactActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(ContactActivity instance) {
    }

  public static void injectPresenter(ContactActivity instance, ContactPresenter presenter) {
    instance.contactPresenter = presenter;
  }

  /**
   * Fills mGeneralPresenter, which onCreate uses right after injection.
   */
  public static void injectGeneralPresenter(
      ContactActivity instance, GeneralPresenter generalPresenter) {
    instance.mGeneralPresenter = generalPresenter;
  }
}
