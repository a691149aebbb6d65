package com.lanraren.apps.ui.activity_custom_camera_layer;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;

import l.i0.d.l_2;

/**
 * Holds only the API service and defines no requests.
 */
public final class CustomCameraPresenter extends BasePresenter {
    public CustomCameraPresenter(TreasuryApiService dataManager) {
        l_2.h(dataManager, "dataManager");
        this.dataManager = dataManager;
    }
}
