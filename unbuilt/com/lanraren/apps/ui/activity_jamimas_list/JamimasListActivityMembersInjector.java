package com.lanraren.apps.ui.activity_jamimas_list;

import com.lanraren.apps.di2.DialogHelper;

import f.MembersInjector;

public final class JamimasListActivityMembersInjector implements MembersInjector<JamimasListActivity> {
   public static void injectPresenter(JamimasListActivity instance, JamimasListPresenter presenter) {
      instance.jamimasListPresenter = presenter;
   }

   public static void injectNavigator(JamimasListActivity instance, DialogHelper navigator) {
      instance.generalPresenter = navigator;
   }
}
