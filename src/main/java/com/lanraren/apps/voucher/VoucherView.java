/*
 * Screen callbacks the voucher presenter drives: displaying the calculation, marketplace, history,
 * voucher check and promotion popup results, plus PIN results and dialog dismissal. onPinChecked
 * and dismissDialog receive the same Dialog the caller passed to verifyPin. showFirstTrxStatus
 * gets two first-transaction flags as strings, either of which may be null.
 */
package com.lanraren.apps.voucher;

import android.app.Dialog;

import com.lanraren.apps.data.model.CheckPINResponse;
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse;
import com.lanraren.apps.data.model.popup.PopupPromotionResponse;
import com.lanraren.apps.data.model.voucher.VoucherCheckResponse;
import com.lanraren.apps.data.model.voucher.VoucherHistoryResponse;
import com.lanraren.apps.data.model.voucher.VoucherMarketplaceResponse;
import com.lanraren.apps.base.MvpView;

import java.util.List;

public interface VoucherView extends MvpView {

    void showCalculation(CalculateBuyResponse calculateBuyResponse, VoucherCheckResponse voucherInfo);

    void showMarketplace(List<VoucherMarketplaceResponse> marketplaces);

    void showHistory(List<VoucherHistoryResponse> vouchers, String message);

    void showMessage(String message);

    void showFirstTrxStatus(String isFirstTrx, String isFirstTrxVouchers);

    void onPinChecked(String pin, CheckPINResponse checkPINResponse, Dialog dialog);

    void dismissDialog(Dialog dialog);

    void showPopup(PopupPromotionResponse popupPromotionResponse);

    void showVoucherCheck(VoucherCheckResponse voucherInfo);
}
