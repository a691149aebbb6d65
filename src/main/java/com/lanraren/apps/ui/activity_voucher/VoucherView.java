/*
 * Screen callbacks that VoucherPresenter calls, each with the decoded result of one request or
 * with the dialog it was given. Loading and error display come through the MvpView methods this
 * interface extends.
 */
package com.lanraren.apps.ui.activity_voucher;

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
    void showMarketplace(List<VoucherMarketplaceResponse> params);

    /**
     * mutationCode receives the meta message of the history response.
     */
    void showHistoryList(List<VoucherHistoryResponse> params, String mutationCode);

    void showPromotion(PopupPromotionResponse promotion);

    void showVoucherInfo(VoucherCheckResponse voucherInfo);

    /**
     * message receives the presenter's voucherCode, the meta message of the post-voucher response.
     * Both flags may be null when that response had no data.
     */
    void purchaseSummary(String message, String isFirstTrx, String isFirstTrxVoucher);

    void showCalculateResult(CalculateBuyResponse params, VoucherCheckResponse voucherInfo);

    void onPinVerified(String pin, CheckPINResponse profile, Dialog dialog);

    /**
     * Called on PIN check failure before the error is reported.
     */
    void dismissDialog(Dialog dialog);

    void showFirstTrxInfo(String firstTrx, String firstTrxVoucher);
}
