/*
 * Callbacks the ID-card presenter uses to deliver OCR results, location lists and OCR limits; the
 * loading and error methods it also calls come from MvpView.
 */
package com.lanraren.apps.ui.activity_capture_idcard;

import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.kyc.GetOCRLimitResponse;
import com.lanraren.apps.data.model.kyc.OCRDataResponse;
import com.lanraren.apps.data.model.location.LocationItem;
import com.lanraren.apps.base.MvpView;

import java.util.List;

public interface CaptureIDCardView extends MvpView {

    void showOcrData(ApiResponse<OCRDataResponse> data);

    /**
     * type is the label the presenter passes: "Province", "Village", "City" or "District".
     */
    void showLocations(List<LocationItem> data, String type);

    void showOcrLimit(GetOCRLimitResponse ocrLimit);

    void showOcrLimitRefresh(GetOCRLimitResponse ocrLimitRefresh);

}
