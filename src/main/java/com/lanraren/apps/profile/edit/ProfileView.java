/*
 * Callbacks the profile presenter invokes after loading or posting.
 */
package com.lanraren.apps.profile.edit;

import com.lanraren.apps.base.MvpView;

public interface ProfileView extends MvpView {

    void hideProgress();
    void onSuccess();
    void onPostSucceeded();

}
