/*
 * Callbacks for the registration screen: the fetched security questions and a signal that the
 * registration check passed.
 */
package com.lanraren.apps.ui.activity_register;

import com.lanraren.apps.data.model.SecurityQuestions;
import com.lanraren.apps.base.MvpView;

import java.util.List;

public interface RegisterView extends MvpView {

    void showSecurityQuestions(List<SecurityQuestions> response);

    void onRegisterSuccess();
}
