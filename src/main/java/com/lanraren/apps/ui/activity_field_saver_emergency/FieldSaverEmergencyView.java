/*
 * Callbacks the emergency presenter uses to hand results to the screen: a calculation with its
 * request, a created saver id with its pending file, an upload message, a cropped image, a buy
 * result, and two status lists.
 */
package com.lanraren.apps.ui.activity_field_saver_emergency;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse;
import com.lanraren.apps.data.model.saver.PostCalculateSaver;
import com.lanraren.apps.data.model.saver.SaverCalculateResponse;
import com.lanraren.apps.data.model.saver.SaverStatusResponse;

import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;

import java.io.File;
import java.util.List;

public interface FieldSaverEmergencyView extends MvpView {
    void showCalculateResult(SaverCalculateResponse saverCalculateResponse,
                             PostCalculateSaver postCalculateSaver, String message);

    /**
     * hashedId comes from the create response and is non-null; file is the one passed to
     * createSaver.
     */
    void showSaverCreated(String hashedId, String message, File file);

    void showMessage(String message);

    void showCropResult(FileData uploadResult);

    void showBuyResult(CalculateBuyResponse calculateBuyResponse);

    void showStatuses(List<SaverStatusResponse> saverStatusResponse);

    /**
     * Called first in loadAllStatuses with the full list, before showStatuses receives the
     * statuses for the given id.
     */
    void showAllStatuses(List<SaverStatusResponse> saverStatusResponse);
}
