/*
 * Puts dependencies into MainActivity's fields through static methods. The GeneralPresenter goes
 * into viewController and MainPresenter goes into presenter. injectMembers itself does nothing.
 */
package com.lanraren.apps.ui.main;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(MainActivity instance) {
    }

    public static void injectDependency(MainActivity instance, GeneralPresenter dependency) {
        instance.viewController = dependency;
    }

    public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
        instance.presenter = presenter;
    }
}
