/*
 * Screen callbacks for TebusBonusEmasPresenter, each called after its request succeeds.
 */
package com.lanraren.apps.ui.activity_tebus_bonus_emas;

import com.lanraren.apps.data.model.BonusGoldResponse;
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse;
import com.lanraren.apps.base.MvpView;

public interface TebusBonusEmasView extends MvpView {
    void showBuyCalculation(CalculateBuyResponse buy);
    /**
     * Called only from calculateBonus, after fetchBonusGold succeeds.
     */
    void showBonusGold(BonusGoldResponse bonusGold);
}
