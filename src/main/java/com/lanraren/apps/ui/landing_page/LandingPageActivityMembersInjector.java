/*
 * Sets LandingPageAct's mGeneralPresenter through the static method. injectMembers does nothing,
 * so the field stays unset unless injectDependency is called.
 */
package com.lanraren.apps.ui.landing_page;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class LandingPageActivityMembersInjector implements MembersInjector<LandingPageAct> {
    // Members are set through the static inject method.
    @Override
    public void injectMembers(LandingPageAct instance) {
    }

    public static void injectDependency(LandingPageAct instance, GeneralPresenter dependency) {
        instance.mGeneralPresenter = dependency;
    }
}
