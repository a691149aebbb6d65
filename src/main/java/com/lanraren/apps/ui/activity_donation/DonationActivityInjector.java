/*
 * Dagger member injector for DonationActivity. injectGeneralPresenter writes the presenter into
 * the public field that getGeneralPresenter reads; injectMembers assigns nothing.
 */
package com.lanraren.apps.ui.activity_donation;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class DonationActivityInjector implements MembersInjector<DonationActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(DonationActivity instance) {
    }

    public static void injectGeneralPresenter(DonationActivity instance, GeneralPresenter helper) {
        instance.generalPresenter = helper;
    }
}
