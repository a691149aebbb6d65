/*
 * Callbacks CaptureSelfiePresenter uses to report KYC, photo comparison, limit and profile
 * results, on top of MvpView's methods.
 */
package com.lanraren.apps.ui.activity_capture_selfie;

import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.kyc.CompareLimitResponse;
import com.lanraren.apps.data.model.kyc.KYCVerifiedResponse;
import com.lanraren.apps.data.model.kyc.LimitSMMAResponse;
import com.lanraren.apps.data.model.kyc.PhotosCompareResponse;
import com.lanraren.apps.base.MvpView;

public interface CaptureSelfieView extends MvpView {
    void showKycVerified(ApiResponse<KYCVerifiedResponse> data);

    void showPhotosCompareResult(ApiResponse<PhotosCompareResponse> data);

    void showCompareLimit(CompareLimitResponse compareLimit);

    void showLimitSmma(LimitSMMAResponse limitSmma);

    /**
     * Called only after the fetched profile has been saved to AppPreferences.
     */
    void onProfileSaved();

    /**
     * Called when the profile fetch fails, just before the error is reported.
     */
    void hideProgressOnError();
}
