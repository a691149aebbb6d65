/*
 * Callbacks KartanuPresenter uses to show an upload message, fetched info, or a cropped image
 * file. Loading and error display come from MvpView.
 */
package com.lanraren.apps.ui.activity_kartanu;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.kartanu_info.KartanuInfoResponse;

import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;

public interface KartanuView extends MvpView {

    void showUploadMessage(String message);

    void showKartanuInfo(KartanuInfoResponse response);

    void showCropResult(FileData uploadResult);
}
