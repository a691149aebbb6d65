/*
 * Callbacks WarningLivenessPresenter invokes on its attached view: the limit and license results
 * drive the next step, and the two preview methods follow the error-log upload.
 */
package com.lanraren.apps.ui.activity_warning_liveness;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.kyc.LimitLivenessResponse;
import com.lanraren.apps.data.model.kyc.LivenessLicenseResponse;

public interface WarningLivenessView extends MvpView {
    void onLimitResult(LimitLivenessResponse response);

    void onLicenseResult(LivenessLicenseResponse response);

    void openLivenessPreview(String livenessId);

    void openLivenessPreviewAfterUpload(String responseMessage);
}
