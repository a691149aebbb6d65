package com.lanraren.apps.ui.activity_warning_ocr;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Static setters that assign the activity's injected fields directly, so those fields cannot be
 * private.
 */
public final class WarningOCRActivityMembersInjector implements a<WarningOCRActivity> {

    public static void injectWarningOCRPresenter(WarningOCRActivity activity, WarningOCRPresenter presenter) {
        activity.warningOCRPresenter = presenter;
    }

    public static void injectGeneralPresenter(WarningOCRActivity activity, GeneralPresenter presenter) {
        activity.generalPresenter = presenter;
    }
}
