package com.lanraren.apps.ui.activity_donation;

import com.lanraren.apps.di2.DialogHelper;

import f.MembersInjector;

/**
 * Assigns generalPresenter. This must run before setupViews, which reads the field.
 */
public final class DonationActivityInjector implements MembersInjector<DonationActivity> {
    public static void injectGeneralPresenter(DonationActivity instance, DialogHelper helper) {
        instance.generalPresenter = helper;
    }
}
