/*
 * Stores a required TreasuryApiService in BasePresenter's dataManager field and adds no behavior
 * of its own; a null service throws at construction.
 */
package com.lanraren.apps.ui.activity_custom_camera_layer;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

public final class CustomCameraPresenter extends BasePresenter {
    public CustomCameraPresenter(TreasuryApiService dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }
}
