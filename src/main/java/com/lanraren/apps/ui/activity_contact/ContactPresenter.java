/*
 * Presenter for the contact screen; it only stores the API service it is given in the inherited
 * dataManager field.
 */
package com.lanraren.apps.ui.activity_contact;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;

public final class ContactPresenter extends BasePresenter {


    public ContactPresenter(TreasuryApiService dataManager) {
        super();
        this.dataManager = dataManager;
    }
}
