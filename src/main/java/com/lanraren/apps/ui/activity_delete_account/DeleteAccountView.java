/*
 * View callbacks that receive the server's message after each delete-account request succeeds.
 */
package com.lanraren.apps.ui.activity_delete_account;

import com.lanraren.apps.base.MvpView;

public interface DeleteAccountView extends MvpView {

    void showPinSuccess(String message);

    void showDeleteSuccess(String message);
}
