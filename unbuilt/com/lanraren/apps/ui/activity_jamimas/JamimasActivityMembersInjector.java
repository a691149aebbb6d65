package com.lanraren.apps.ui.activity_jamimas;

import com.lanraren.apps.di2.DialogHelper;

import f.MembersInjector;

/**
 * Plain field setters. The DialogHelper is stored in generalPresenter, not in a navigator field.
 */
public final class JamimasActivityMembersInjector implements MembersInjector<JamimasActivity> {
   public static void injectPresenter(JamimasActivity instance, JamimasHomePresenter presenter) {
      instance.jamimasPresenter = presenter;
   }

   public static void injectNavigator(JamimasActivity instance, DialogHelper navigator) {
      instance.generalPresenter = navigator;
   }
}
