/*
 * Callbacks CheckoutPresenter drives on the checkout screen: calculation results with the caller's
 * flag, the PIN dialog outcome, addresses, a shipping provider for a given index, cart groups and
 * the transaction id after payment. Loading comes from MvpView.
 */
package com.lanraren.apps.ui.activity_jewelry_checkout;

import android.app.Dialog;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.address.AddressResponse;
import com.lanraren.apps.data.model.jewelry.JewelryCalculateResponse;
import com.lanraren.apps.data.model.jewelry.JewelryCartResponse;
import com.lanraren.apps.data.model.shipping_provider.ShippingProviderResponse;

import java.util.List;

public interface CheckoutView extends MvpView {

    void showCalculation(JewelryCalculateResponse jewelryCalculateResponse, boolean b);

    void showPaymentDialog(Dialog dialog);

    void hideDialog(Dialog dialog);

    void showAddresses(List<AddressResponse> addressResponseList);

    void showShippingProvider(ShippingProviderResponse shippingProviderResponse, int position);

    void showCartItems(List<JewelryCartResponse> list);

    void showTransactionId(String s);


}
