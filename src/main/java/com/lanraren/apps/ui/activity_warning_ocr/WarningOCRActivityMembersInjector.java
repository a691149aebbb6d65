/*
 * Dagger members injector for the warning activity; static helpers write each presenter straight
 * into the activity's public field.
 */
package com.lanraren.apps.ui.activity_warning_ocr;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class WarningOCRActivityMembersInjector implements MembersInjector<WarningOCRActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(WarningOCRActivity instance) {
    }


    /**
     * An earlier presenter is overwritten, and null is stored as given.
     */
    public static void injectWarningOCRPresenter(WarningOCRActivity activity, WarningOCRPresenter presenter) {
        activity.warningOCRPresenter = presenter;
    }

    public static void injectGeneralPresenter(WarningOCRActivity activity, GeneralPresenter presenter) {
        activity.generalPresenter = presenter;
    }
}
