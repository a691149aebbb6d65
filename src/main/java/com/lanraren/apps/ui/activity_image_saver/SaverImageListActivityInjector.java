/*
 * A Dagger member injector for SaverImageListActivity with an empty injectMembers; its two static
 * methods write GeneralPresenter and SaverImageListPresenter straight into the activity's public
 * fields, which its getters then read and check for null.
 */
package com.lanraren.apps.ui.activity_image_saver;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class SaverImageListActivityInjector implements MembersInjector<SaverImageListActivity> {
  // Members are set through the static inject methods.
  @Override
  public void injectMembers(SaverImageListActivity instance) {
  }

  public static void injectGeneralPresenter(SaverImageListActivity instance,
      GeneralPresenter generalPresenter) {
    instance.generalPresenter = generalPresenter;
  }

  public static void injectSaverImageListPresenter(SaverImageListActivity instance,
      SaverImageListPresenter saverImageListPresenter) {
    instance.saverImageListPresenter = saverImageListPresenter;
  }
}
