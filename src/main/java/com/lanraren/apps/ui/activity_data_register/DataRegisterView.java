/*
 * Declares the success callbacks DataRegisterPresenter invokes; showLoading and hideLoading, which
 * it also calls, come from MvpView.
 */
package com.lanraren.apps.ui.activity_data_register;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.authentication.Profile;

public interface DataRegisterView extends MvpView {
    void showProfile(Profile profile);

    void showProfileSaved();

    void showNotificationSaved();

    void showCheckResult();

    void showVerifyResult();
}
