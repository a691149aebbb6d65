/*
 * Lists the callbacks SellGoldPresenter makes on the sell-gold screen, each after a request
 * returns on the main thread.
 */
package com.lanraren.apps.ui.activity_bsell_gold;

import android.app.Dialog;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.bank.BankAccountDetailResponse;
import com.lanraren.apps.data.model.calculate.CalculateSellResponse;
import com.lanraren.apps.data.model.gold.GoldRateResponse;
import com.lanraren.apps.data.model.gold_history.sell.DataItem;
import com.lanraren.apps.data.model.gold_history.sell.SellGoldResponse;
import com.lanraren.apps.data.model.gold_sell.UserGoldBalanceResponse;

import java.util.List;

public interface SellGoldView extends MvpView {

    void showCalculation(CalculateSellResponse data, boolean otraansaction, boolean oGrams, boolean otValue);

    /**
     * Called only after checkPin succeeds, with the same pin and dialog that were passed to
     * submitSell.
     */
    void proceedWithSell(String from, String pin, Dialog dialogPin);

    void dismissDialog(Dialog dialogPin);

    /**
     * May receive null when the transaction response itself is null.
     */
    void showSellResult(SellGoldResponse data);

    /**
     * Takes no list, because loadBanks stores the accounts in AppPreferences just before this
     * call.
     */
    void showBankList();

    void showBankDetail(BankAccountDetailResponse data, Dialog olDialogBankList);

    void showSellHistory(List<DataItem> sellHistory);

    void showGoldRate(GoldRateResponse data);

    void showGoldBalance(UserGoldBalanceResponse data);

}
