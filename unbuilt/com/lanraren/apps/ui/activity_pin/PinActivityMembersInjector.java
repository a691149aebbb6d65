package com.lanraren.apps.ui.activity_pin;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Each setter writes one PinActivity field directly, so the two presenters are injected
 * independently.
 */
public final class PinActivityMembersInjector implements a<PinActivity> {
  public static void injectPinPresenter(PinActivity instance, PinPresenter pinPresenter) {
    instance.pinPresenter = pinPresenter;
  }

  public static void injectGeneralPresenter(PinActivity instance, GeneralPresenter generalPresenter) {
    instance.generalPresenter = generalPresenter;
  }
}
