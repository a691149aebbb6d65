/*
 * Dagger members injector for the history activity; injectMembers leaves the instance untouched,
 * so the presenter field is set only by calling the static method.
 */
package com.lanraren.apps.ui.activity_history_donation;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class DonationHistoryActivityInjector implements MembersInjector<DonationHistoryActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(DonationHistoryActivity instance) {
    }


    /**
     * Writes the public field directly, replacing any value already there.
     */
    public static void injectGeneralPresenter(DonationHistoryActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }
}
