/*
 * Dagger members injector for the ID-card capture activity: injectMembers sets nothing, so the
 * activity's generalPresenter field is filled by calling the static injectPresenter.
 */
package com.lanraren.apps.ui.activity_capture_idcard;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class CaptureIDCardMembersInjector implements MembersInjector<ActivityCaptureIDCard> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(ActivityCaptureIDCard instance) {
    }

  public static void injectPresenter(ActivityCaptureIDCard instance,
      GeneralPresenter generalPresenter) {
    instance.generalPresenter = generalPresenter;
  }
}
