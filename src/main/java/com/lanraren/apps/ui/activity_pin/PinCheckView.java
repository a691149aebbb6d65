/*
 * Callbacks the PIN presenter delivers to its view: terms content for a requested type, and a
 * successful PIN check.
 */
package com.lanraren.apps.ui.activity_pin;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.general_terms_condition.GeneralTermsConditionResponse;

public interface PinCheckView extends MvpView {

    void showTerms(String type, GeneralTermsConditionResponse response);

    void onPinSuccess();
}
