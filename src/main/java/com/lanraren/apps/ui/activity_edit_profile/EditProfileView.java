/*
 * Callbacks the edit-profile presenter calls: success signals for the name, profile and image, the
 * cropped file, and a server message.
 */
package com.lanraren.apps.ui.activity_edit_profile;

import com.lanraren.apps.base.MvpView;

import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;

public interface EditProfileView extends MvpView {
    void showUpdateSuccess();
    void showCroppedImage(FileData result);
    void onSuccess();
    void showImageUploaded();
    void showMessage(String message);
}
