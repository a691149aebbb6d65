/*
 * Gives the PIN activity its PIN presenter and general presenter through two static methods that
 * each write one field directly; the injectMembers override leaves the instance unchanged, so both
 * calls are needed.
 */
package com.lanraren.apps.ui.activity_pin;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class PinActivityMembersInjector implements MembersInjector<PinActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(PinActivity instance) {
    }

  public static void injectPinPresenter(PinActivity instance, PinPresenter pinPresenter) {
    instance.mPinPresenter = pinPresenter;
  }

  public static void injectGeneralPresenter(PinActivity instance, GeneralPresenter generalPresenter) {
    instance.mGeneralPresenter = generalPresenter;
  }
}
