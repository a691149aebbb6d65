/*
 * Callbacks the login presenter uses to return its results: the initial session token, login
 * success, terms for a given type, and the update-check response.
 */
package com.lanraren.apps.ui.activity_login;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.InitialToken;
import com.lanraren.apps.data.model.NeedUpdateResponse;
import com.lanraren.apps.data.model.general_terms_condition.GeneralTermsConditionResponse;

public interface LoginView extends MvpView {
    void onInitialTokenReceived(InitialToken intialToken);

    void onSuccess();

    void showTermsAndConditions(String terms_type, GeneralTermsConditionResponse data);

    void onNeedUpdate(NeedUpdateResponse needUpdateResponse);
}
