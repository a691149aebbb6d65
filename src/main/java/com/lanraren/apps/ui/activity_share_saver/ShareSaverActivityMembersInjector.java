/*
 * Dagger members injector for ShareSaverActivity; because injectMembers leaves the instance
 * untouched, the two presenter fields are set only when callers use the static methods, each
 * assigning one field directly.
 */
package com.lanraren.apps.ui.activity_share_saver;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class ShareSaverActivityMembersInjector implements MembersInjector<ShareSaverActivity> {
  // Members are set through the static inject methods.
  @Override
  public void injectMembers(ShareSaverActivity instance) {
  }

    public static void injectGeneralPresenter(ShareSaverActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }

    public static void injectSaverPresenter(ShareSaverActivity instance, SaverSharePresenter saverPresenter) {
        instance.saverPresenter = saverPresenter;
    }
}
