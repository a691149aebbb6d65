/*
 * Callbacks that WithdrawWalletPresenter invokes on the main thread: the calculate-loading toggle,
 * the calculate result, the history list with the server's meta message, and the sell result.
 * Further view methods come from MvpView.
 */
package com.lanraren.apps.ui.activity_withdraw_wallet;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.gold_history.sell.SellGoldResponse;
import com.lanraren.apps.data.model.wallet.withdraw.CalculateWithdrawResponse;
import com.lanraren.apps.data.model.wallet.withdraw.WithdrawHistoryResponse;

import java.util.List;

public interface WithdrawWalletView extends MvpView {
    /**
     * true when a calculation starts and false from doFinally once it ends or is cancelled.
     */
    void setCalculateLoading(boolean b);

    void showCalculateResult(CalculateWithdrawResponse data);

    void showWithdrawHistory(List<WithdrawHistoryResponse> data, String message);

    void showSellGoldResult(SellGoldResponse data);
}
