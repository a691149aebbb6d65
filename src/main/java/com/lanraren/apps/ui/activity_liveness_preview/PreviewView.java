/*
 * Declares the callbacks that LivenessPreviewPresenter calls with each request outcome. The
 * showLoading and hideLoading methods it also calls come from MvpView.
 */
package com.lanraren.apps.ui.activity_liveness_preview;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.kyc.CompareLimitResponse;
import com.lanraren.apps.data.model.kyc.LimitLivenessResponse;
import com.lanraren.apps.data.model.kyc.LivenessLicenseResponse;
import com.lanraren.apps.data.model.kyc.PhotosCompareResponse;

public interface PreviewView extends MvpView {
    void showMessage(String message);

    void showErrorMessage(String errorMessage);

    /**
     * Receives the whole ApiResponse, while the other result callbacks get only the unwrapped
     * data.
     */
    void onPhotosCompared(ApiResponse<PhotosCompareResponse> compareResponse);

    void showCompareLimit(CompareLimitResponse compareLimit);

    void showLivenessLimit(LimitLivenessResponse livenessResponse);

    void showLicense(LivenessLicenseResponse data);

    /**
     * Called only from the error path of fetchCompareLimit; hideCompareLoading is the matching
     * call for fetchLimit.
     */
    void hideLimitLoading();

    void showCompareLimitResult(CompareLimitResponse data);

    void hideCompareLoading();
}
