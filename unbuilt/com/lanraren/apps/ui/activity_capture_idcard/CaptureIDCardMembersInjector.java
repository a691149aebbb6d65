package com.lanraren.apps.ui.activity_capture_idcard;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

public final class CaptureIDCardMembersInjector implements a<ActivityCaptureIDCard> {
  /**
   * Assigns the field directly, so generalPresenter must stay non-private in
   * ActivityCaptureIDCard.
   */
  public static void injectPresenter(ActivityCaptureIDCard instance,
      GeneralPresenter generalPresenter) {
    instance.generalPresenter = generalPresenter;
  }
}
