package com.lanraren.apps.ui.activity_history_donation;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.MembersInjector;

/**
 * Writes the presenter straight into the field, so that field has to stay non-private.
 */
public final class DonationHistoryActivityInjector implements MembersInjector<DonationHistoryActivity> {

    public static void injectGeneralPresenter(DonationHistoryActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }
}
