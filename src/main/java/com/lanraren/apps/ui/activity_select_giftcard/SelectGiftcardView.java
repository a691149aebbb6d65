/*
 * Screen callbacks the gift card presenter calls on the main thread after its requests finish, on
 * top of MvpView's loading and error methods. Dialogs passed in come back unchanged for the view
 * to close or reuse.
 */
package com.lanraren.apps.ui.activity_select_giftcard;

import android.app.Dialog;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse;
import com.lanraren.apps.data.model.giftcard.GiftCardDesignResponse;
import com.lanraren.apps.data.model.gold_history.sell.SellGoldResponse;

import java.util.List;

public interface SelectGiftcardView extends MvpView {

    void showGiftCards(List<GiftCardDesignResponse> giftCardDesign);

    void showCalculateBuy(CalculateBuyResponse calculateBuyResponse);

    void dismissDialog(Dialog dialog);

    void showSellSuccess(SellGoldResponse sellGoldResponse, Dialog dialog);

    /**
     * Called after the server accepts the PIN, with the same pin and dialog that were given to
     * verifyPin.
     */
    void proceedWithSell(String pin, Dialog dialog);
}
