/*
 * Dagger members injector for InvestorNumberActivity whose injectMembers does nothing, so the
 * presenter field is filled only when a caller invokes the static injectPresenter with a
 * GeneralPresenter.
 */
package com.lanraren.apps.ui.activity_investor_number;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class InvestorNumberActivity_MembersInjector implements MembersInjector<InvestorNumberActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(InvestorNumberActivity instance) {
    }

    public static void injectPresenter(InvestorNumberActivity instance, GeneralPresenter presenter) {
        instance.presenter = presenter;
    }
}
