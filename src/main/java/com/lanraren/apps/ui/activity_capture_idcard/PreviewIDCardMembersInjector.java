/*
 * Dagger members injector for the ID-card preview activity; injectMembers sets nothing, so both
 * presenters are assigned through the static methods below.
 */
package com.lanraren.apps.ui.activity_capture_idcard;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class PreviewIDCardMembersInjector implements MembersInjector<ActivityPreviewIDCard> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(ActivityPreviewIDCard instance) {
    }

  public static void injectPresenter(ActivityPreviewIDCard instance,
      GeneralPresenter presenter) {
    instance.mGeneralPresenter = presenter;
  }

  /**
   * Gives the preview activity a CaptureIDCardPresenter alongside its GeneralPresenter.
   */
  public static void injectCapturePresenter(ActivityPreviewIDCard instance,
      CaptureIDCardPresenter capturePresenter) {
    instance.mCaptureIDCardPresenter = capturePresenter;
  }
}
