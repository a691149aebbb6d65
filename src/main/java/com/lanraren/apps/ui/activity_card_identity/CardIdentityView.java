/*
 * Callbacks that CardIdentityPresenter drives: the OCR response, a location list tagged with its
 * level and the field it was requested for, and a notice that the profile was stored.
 */
package com.lanraren.apps.ui.activity_card_identity;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.kyc.KYCVerifiedResponse;
import com.lanraren.apps.data.model.location.LocationItem;

import java.util.List;

public interface CardIdentityView extends MvpView{

    void onProfileSaved();

    void showOcrResult(ApiResponse<KYCVerifiedResponse> response);

    void showLocations(List<LocationItem> data, String type, String field);

}
