/*
 * Callbacks through which the zakat pay presenter delivers a calculation result and its summary to
 * the screen.
 */
package com.lanraren.apps.ui.activity_zakat_pay;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.zakat.calculate.ZakatCalculateResponse;
import com.lanraren.apps.data.model.zakat.calculate_summary.CalculateSummaryResponse;

public interface ZakatPayView extends MvpView {
    void showSummary(CalculateSummaryResponse data);

    void showCalculation(ZakatCalculateResponse response);
}
