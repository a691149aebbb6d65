/*
 * Callbacks through which StartPresenter delivers the profile, the Jamimas periods, the gold rate,
 * the percentage result and the calculation result to the start screen; the profile, the periods
 * and the gold rate arrive in that order.
 */
package com.lanraren.apps.ui.activity_jamimas_start;

import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.gold.GoldRateResponse;
import com.lanraren.apps.data.model.jamimas.JamimasCalculatePercentageResponse;
import com.lanraren.apps.data.model.jamimas.JamimasCalculateResponse;
import com.lanraren.apps.data.model.jamimas.JamimasPeriodResponse;
import com.lanraren.apps.base.MvpView;

import java.util.List;

public interface StartView extends MvpView {
    void showPeriods(List<JamimasPeriodResponse> data);
    void showProfile(Profile profile);
    void showGoldRate(GoldRateResponse data);
    void showPercentage(JamimasCalculatePercentageResponse data);
    void showCalculateResult(JamimasCalculateResponse data);
}
