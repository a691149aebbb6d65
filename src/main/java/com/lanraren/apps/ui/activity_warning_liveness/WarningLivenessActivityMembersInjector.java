/*
 * Dagger members injector that takes one presenter from each provider and writes it directly into
 * the activity's public fields. The activity's getters throw until those fields are set.
 */
package com.lanraren.apps.ui.activity_warning_liveness;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WarningLivenessActivityMembersInjector implements MembersInjector<WarningLivenessActivity> {
    private final Provider<GeneralPresenter> generalPresenterProvider;
    private final Provider<WarningLivenessPresenter> warningLivenessPresenterProvider;

    public WarningLivenessActivityMembersInjector(Provider<GeneralPresenter> generalPresenterProvider,
            Provider<WarningLivenessPresenter> warningLivenessPresenterProvider) {
        this.generalPresenterProvider = generalPresenterProvider;
        this.warningLivenessPresenterProvider = warningLivenessPresenterProvider;
    }

    @Override
    public void injectMembers(WarningLivenessActivity instance) {
        // The warning presenter is set before the general one. Whether each call returns a fresh
        // or shared instance depends on the provider's binding.
        injectWarningLivenessPresenter(instance, this.warningLivenessPresenterProvider.get());
        injectGeneralPresenter(instance, this.generalPresenterProvider.get());
    }

    /**
     * Static setters write the fields directly, which requires those activity fields to be
     * non-private.
     */
    public static void injectGeneralPresenter(WarningLivenessActivity activity, GeneralPresenter generalPresenter) {
        activity.generalPresenter = generalPresenter;
    }

    public static void injectWarningLivenessPresenter(WarningLivenessActivity activity,
            WarningLivenessPresenter warningLivenessPresenter) {
        activity.warningLivenessPresenter = warningLivenessPresenter;
    }
}
