/*
 * Callbacks that RedeemGoldCheckoutPresenter invokes after each request completes, one per result
 * type. They also include the pair of PIN outcomes and an error report that carries a dialog.
 */
package com.lanraren.apps.ui.activity_redeem_gold_checkout;

import android.app.Dialog;
import android.view.View;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.address.AddressResponse;
import com.lanraren.apps.data.model.minting.MintingTransactionResponse;
import com.lanraren.apps.data.model.redeem.calculate_response.CalculateResponse;
import com.lanraren.apps.data.model.shipping_provider.ShippingProviderResponse;

import java.util.List;

public interface RedeemGoldCheckoutView extends MvpView {

    void showAddresses(List<AddressResponse> data);

    void showCalculation(CalculateResponse data);

    /**
     * Receives the same pin, dialog and from values that were given to verifyPin.
     */
    void onPinVerified(String pin, Dialog dialog, String from);

    void onPinFailed(String pin, Dialog dialog, String from);

    void showError(Dialog dialog, Throwable t);

    void showMintingResult(MintingTransactionResponse data);

    /**
     * holder is the View that was passed to loadShippingProvider.
     */
    void showShippingProvider(ShippingProviderResponse data, View holder);
}
