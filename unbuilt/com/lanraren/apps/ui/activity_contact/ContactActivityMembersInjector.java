package com.lanraren.apps.ui.activity_contact;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Members injector for {@link ContactActivity}.
 */

public final class ContactActivityMembersInjector implements a<ContactActivity> {
  /**
   * Assigns the fields directly, so both must stay visible to this class for these setters to
   * compile.
   */
  public static void injectPresenter(ContactActivity instance, ContactPresenter presenter) {
    instance.contactPresenter = presenter;
  }

  public static void injectGeneralPresenter(
      ContactActivity instance, GeneralPresenter generalPresenter) {
    instance.mGeneralPresenter = generalPresenter;
  }
}
