/*
 * Callbacks for the NPWP presenter: an upload message, and a stored profile.
 */
package com.lanraren.apps.ui.activity_card_identity_npwp;

import com.lanraren.apps.base.MvpView;

public interface CardIdentityNPWPView extends MvpView {

    void showMessage(String message);

    void onProfileSaved();

}
