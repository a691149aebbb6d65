package com.lanraren.apps.ui.activity_liveness_preview;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Sets the activity's fields directly, so they must stay non-private and visible within this
 * package.
 */
public final class PreviewMembersInjector implements a<ActivityLivenessPreview> {
    public static void injectRouter(ActivityLivenessPreview instance, GeneralPresenter router) {
        instance.generalPresenter = router;
    }

    public static void injectPresenter(ActivityLivenessPreview instance, LivenessPreviewPresenter presenter) {
        instance.mLivenessPreviewPresenter = presenter;
    }
}
