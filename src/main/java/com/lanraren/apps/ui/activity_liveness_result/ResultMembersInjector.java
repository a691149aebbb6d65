/*
 * Gives UserLivenessActivity its two presenters. The static inject methods write its fields
 * directly, and the MembersInjector method itself is empty.
 */
package com.lanraren.apps.ui.activity_liveness_result;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class ResultMembersInjector implements MembersInjector<UserLivenessActivity> {

    // Members are set through the static inject methods.
    @Override
    public void injectMembers(UserLivenessActivity instance) {
    }
    /**
     * Assigns the field directly, so generalPresenter and userLivenessPresenter must be visible
     * within this package.
     */
    public static void injectRouter(UserLivenessActivity instance, GeneralPresenter router) {
        instance.generalPresenter = router;
    }

    public static void injectPresenter(UserLivenessActivity instance, LivenessResultPresenter presenter) {
        instance.userLivenessPresenter = presenter;
    }
}
