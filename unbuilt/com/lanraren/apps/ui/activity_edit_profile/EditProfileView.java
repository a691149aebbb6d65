package com.lanraren.apps.ui.activity_edit_profile;

import com.lanraren.apps.base.MvpView;

import e.f.a.a.b.b_2;

/**
 * Callbacks for the profile screen; showCroppedImage follows granted access.
 */
public interface EditProfileView extends MvpView {
    void showUpdateSuccess();
    void showCroppedImage(b_2 result);
    void onSuccess();
    void showImageUploaded();
    void showMessage(String message);
}
