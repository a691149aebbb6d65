/*
 * Gives the preview activity its two presenters. The static inject methods write the activity's
 * fields directly, and the MembersInjector method itself is empty.
 */
package com.lanraren.apps.ui.activity_liveness_preview;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class PreviewMembersInjector implements MembersInjector<ActivityLivenessPreview> {

    // Members are set through the static inject methods.
    @Override
    public void injectMembers(ActivityLivenessPreview instance) {
    }
    /**
     * Assigns the field directly, so mGeneralPresenter and mLivenessPreviewPresenter must be
     * visible within this package.
     */
    public static void injectRouter(ActivityLivenessPreview instance, GeneralPresenter router) {
        instance.mGeneralPresenter = router;
    }

    public static void injectPresenter(ActivityLivenessPreview instance, LivenessPreviewPresenter presenter) {
        instance.mLivenessPreviewPresenter = presenter;
    }
}
