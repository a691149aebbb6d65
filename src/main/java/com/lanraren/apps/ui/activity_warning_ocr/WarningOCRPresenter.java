/*
 * Presenter for the warning screen that only stores the API service as the base presenter's
 * dataManager.
 */
package com.lanraren.apps.ui.activity_warning_ocr;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;

public final class WarningOCRPresenter extends BasePresenter {


    public WarningOCRPresenter(TreasuryApiService dataManager) {
        super();
        this.dataManager = dataManager;
    }

}
