/*
 * Callback contract the checkout presenter drives: each method receives the data field of one API
 * response or, for the PIN check, the dialog and PIN that were passed to submitWithDialog.
 */
package com.lanraren.apps.ui.activity_voucher_reseller_checkout;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.address.AddressResponse;
import com.lanraren.apps.data.model.shipping_provider.ShippingProviderResponse;
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerCalculateResponse;

import java.util.List;

public interface VoucherResellerCheckoutView extends MvpView {
    void showCalculateResult(VoucherResellerCalculateResponse calculateResponse, boolean goToTake);
    void showSubmitMessage(android.app.Dialog dialog, String pin);
    void dismissDialog(android.app.Dialog dialog);
    void showAddresses(List<AddressResponse> addressResponses);
    void showShippingProviders(ShippingProviderResponse shippingProviderResponse);
}
