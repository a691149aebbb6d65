/*
 * Dagger members injector for the selfie capture activity; injectMembers is empty, so the general
 * and selfie presenters are set by calling the two static methods.
 */
package com.lanraren.apps.ui.activity_capture_selfie;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class CaptureSelfieMembersInjector implements MembersInjector<ActivityCaptureSelfie> {

    // Members are set through the static inject methods.
    @Override
    public void injectMembers(ActivityCaptureSelfie instance) {
    }
  public static void injectPresenter(ActivityCaptureSelfie instance,
      GeneralPresenter presenter) {
    instance.generalPresenter = presenter;
  }

  /**
   * Separate from injectPresenter; callers need both calls to fill the activity's two presenter
   * fields.
   */
  public static void injectSelfiePresenter(ActivityCaptureSelfie instance,
      CaptureSelfiePresenter captureSelfiePresenter) {
    instance.captureSelfiePresenter = captureSelfiePresenter;
  }
}
