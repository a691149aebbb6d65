/*
 * Dagger members injector for SettingActivity. injectMembers itself assigns nothing; each static
 * method stores one presenter directly into the activity's public field, so both fields must stay
 * accessible from this package.
 */
package com.lanraren.apps.ui.activity_setting;

import dagger.MembersInjector;

import com.lanraren.apps.presenter.general.GeneralPresenter;

public final class SettingActivityMembersInjector implements MembersInjector<SettingActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(SettingActivity instance) {
    }


  public static void injectGeneralPresenter(SettingActivity instance,
      GeneralPresenter generalPresenter) {
    instance.mGeneralPresenter = generalPresenter;
  }

  public static void injectSettingPresenter(SettingActivity instance,
      SettingPresenter settingPresenter) {
    instance.settingPresenter = settingPresenter;
  }
}
