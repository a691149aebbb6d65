/*
 * Contract through which the presenter pushes the question list, a success message and the
 * go-ahead to submit back to the screen.
 */
package com.lanraren.apps.ui.activity_insert_security_question;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.SecurityQuestions;

import java.util.List;

public interface InsertQAView extends MvpView {
    void showSecurityQuestions(List<SecurityQuestions> list);

    void showSuccessMessage(String message);

    void submitSecurityQuestion();
}
