/*
 * Dagger members injector for PaymentMethodsActivity whose static methods write the presenters
 * straight into the activity's fields, while injectMembers does nothing itself.
 */
package com.lanraren.apps.ui.activity_payment_methods;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class PaymentMethodsActivity_MembersInjector implements MembersInjector<PaymentMethodsActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(PaymentMethodsActivity instance) {
    }

    public static void injectPresenter(PaymentMethodsActivity paymentActivity,
                                       PaymentMethodsPresenter presenter) {
        paymentActivity.mPaymentMethodsPresenter = presenter;
    }

    /**
     * Despite its name, this method assigns the GeneralPresenter to mGeneralPresenter.
     */
    public static void injectNavigator(PaymentMethodsActivity paymentActivity,
                                       GeneralPresenter presenter) {
        paymentActivity.mGeneralPresenter = presenter;
    }
}
