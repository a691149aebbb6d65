/*
 * Callbacks through which PaymentDetailPresenter delivers each request's outcome to the payment
 * detail screen. Result methods receive the response payload, mostly after a non-null check.
 * showMessage receives the promo reply's meta message instead, and the PIN callbacks receive the
 * caller's dialog.
 */
package com.lanraren.apps.ui.activity_payment_detail;

import android.app.Dialog;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.BonusGoldResponse;
import com.lanraren.apps.data.model.BuyGoldKartanuResponse;
import com.lanraren.apps.data.model.CheckPINResponse;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse;
import com.lanraren.apps.data.model.calculate.CalculateDirectPurchase;
import com.lanraren.apps.data.model.giftcard.calculate.CalculateGiftcardResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingCalculateResponse;
import com.lanraren.apps.data.model.promo.PromotionCodeListResponse;
import com.lanraren.apps.data.model.temantreasury.TTBuyInfoResponse;
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerCalculateResponse;
import com.lanraren.apps.data.model.zakat.calculate.ZakatCalculateResponse;

import java.util.List;

public interface PaymentDetailView extends MvpView {

    void showTransactionDetail(TTBuyInfoResponse data);

    void showBonusGold(BonusGoldResponse data);

    void showMessage(String message);

    void showGiftcardCalculation(CalculateGiftcardResponse data);

    void showPromotionCodes(List<PromotionCodeListResponse> data);

    void showZakatResult(ZakatCalculateResponse data);

    /**
     * Receives the raw throwable from the PIN check, with no ErrorMapper step, together with the
     * dialog that started it.
     */
    void showPinError(Dialog dialog, Throwable error);

    /**
     * The pin is the one the caller submitted, echoed back with the server's verification payload.
     */
    void showPinVerified(String pin, CheckPINResponse data, Dialog dialog);

    void showDirectPurchase(CalculateDirectPurchase data);

    /**
     * The string argument is the meta message from the calculation response.
     */
    void showBuyCalculation(CalculateBuyResponse calc, String string);

    void showRecalculation(CalculateBuyResponse data);

    /**
     * Called with the profile before a giftcard or zakat calculation result arrives, without a
     * non-null check on the payload.
     */
    void showProfile(Profile data);

    void showVoucherResellerResult(VoucherResellerCalculateResponse data);

    void showBuyGoldKartanu(BuyGoldKartanuResponse data);

    void showGoldStakingResult(GoldStakingCalculateResponse data);
}
