/*
 * Adds to MvpView the callback for the password-update success message.
 */
package com.lanraren.apps.ui.activity_update_password;

import com.lanraren.apps.base.MvpView;

public interface UpdatePasswordView extends MvpView {
    void showMessageDialog(String message);
}
