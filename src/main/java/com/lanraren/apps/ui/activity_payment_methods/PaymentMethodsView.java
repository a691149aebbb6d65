/*
 * Callbacks the payment methods presenter calls with a delete message, the user's item list, or
 * the payment methods response, on top of the loading hooks from MvpView.
 */
package com.lanraren.apps.ui.activity_payment_methods;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.UsersPaymentMethodItem;
import com.lanraren.apps.data.model.UsersPaymentMethodResponse;

import java.util.List;

public interface PaymentMethodsView extends MvpView {
    void showMessage(String s);
    void showPaymentMethodItems(List<UsersPaymentMethodItem> list);
    void showPaymentMethodsData(UsersPaymentMethodResponse usersPaymentMethodResponse);
}
