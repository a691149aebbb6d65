package com.lanraren.apps.ui.activity_tnc_update;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.general_terms_condition.GeneralTermsConditionResponse;

/**
 * View contract for terms & conditions update.
 */
public interface TnCUpdateView extends MvpView {

    /**
     * Displays the terms returned for the given code.
     *
     * @param code code the terms were requested with
     * @param generalTermsCondition terms returned by the API
     */
    void showTerms(String code, GeneralTermsConditionResponse generalTermsCondition);

    void showTermsId(int version);
}
