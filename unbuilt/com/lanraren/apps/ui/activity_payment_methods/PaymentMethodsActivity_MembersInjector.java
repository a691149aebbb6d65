package com.lanraren.apps.ui.activity_payment_methods;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Assigns the presenters straight to fields of PaymentMethodsActivity, so those fields must stay
 * visible to this package.
 */
public final class PaymentMethodsActivity_MembersInjector implements a<PaymentMethodsActivity> {
    public static void injectPresenter(PaymentMethodsActivity paymentActivity,
                                       PaymentMethodsPresenter presenter) {
        paymentActivity.mPaymentMethodsPresenter = presenter;
    }

    /**
     * Despite the method name, this fills the generalPresenter field.
     */
    public static void injectNavigator(PaymentMethodsActivity paymentActivity,
                                       GeneralPresenter presenter) {
        paymentActivity.mGeneralPresenter = presenter;
    }
}
