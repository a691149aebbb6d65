/*
 * Callbacks the detail presenter makes on its screen: showing the detail, a withdrawal
 * calculation, a message, a successful withdrawal with the entered PIN, or dismissing the PIN
 * dialog after a failed withdrawal.
 */
package com.lanraren.apps.ui.activity_staking_gold_detail;

import android.app.Dialog;

import com.lanraren.apps.data.model.gold_staking.GoldStakingDetailResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingWithdrawCalculateResponse;
import com.lanraren.apps.base.MvpView;

public interface StakingGoldDetailView extends MvpView {
    void showDetail(GoldStakingDetailResponse data);

    void dismissDialog(Dialog pinDialog);

    void showMessage(String message);

    void showWithdrawCalculation(GoldStakingWithdrawCalculateResponse data);

    void showWithdrawSuccess(String pin);
}
