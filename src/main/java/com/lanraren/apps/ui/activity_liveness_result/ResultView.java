/*
 * Declares the callbacks that LivenessResultPresenter calls with each request outcome, alongside
 * the loading methods inherited from MvpView.
 */
package com.lanraren.apps.ui.activity_liveness_result;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.kyc.GetOCRLimitResponse;
import com.lanraren.apps.data.model.kyc.KYCVerifiedResponse;
import com.lanraren.apps.data.model.kyc.LimitSMMAResponse;

public interface ResultView extends MvpView {
    void showMessage(String message);

    void showErrorMessage(String s);

    void onKycVerified(ApiResponse<KYCVerifiedResponse> branchResponse);

    void showSmmaLimit(LimitSMMAResponse data);

    void showOcrLimit(GetOCRLimitResponse data);

    /**
     * Takes no data; the presenter stores the profile in AppPreferences just before calling it.
     */
    void showProfile();

    /**
     * Called only when fetchOcrLimit fails, just as hideProfileLoading is called only when
     * fetchProfile fails.
     */
    void hideOcrLimitLoading();

    void hideProfileLoading();
}
