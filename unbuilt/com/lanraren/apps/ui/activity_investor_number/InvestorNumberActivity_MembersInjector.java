package com.lanraren.apps.ui.activity_investor_number;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Assigns the field directly, so presenter must stay visible within this package.
 */
public final class InvestorNumberActivity_MembersInjector implements a<InvestorNumberActivity> {
    public static void injectPresenter(InvestorNumberActivity instance, GeneralPresenter presenter) {
        instance.presenter = presenter;
    }
}
