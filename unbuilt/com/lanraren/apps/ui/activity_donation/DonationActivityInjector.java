package com.lanraren.apps.ui.activity_donation;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.MembersInjector;

/**
 * Assigns generalPresenter. This must run before setupViews, which reads the field.
 */
public final class DonationActivityInjector implements MembersInjector<DonationActivity> {
    public static void injectGeneralPresenter(DonationActivity instance, GeneralPresenter helper) {
        instance.generalPresenter = helper;
    }
}
