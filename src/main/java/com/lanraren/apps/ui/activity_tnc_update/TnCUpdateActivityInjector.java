/*
 * Dagger members injector whose injectMembers does nothing. The two static methods each write one
 * presenter straight into the activity, into mTnCUpdatePresenter and mGeneralPresenter, and both
 * must run before the activity uses them.
 */
package com.lanraren.apps.ui.activity_tnc_update;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class TnCUpdateActivityInjector implements MembersInjector<TnCUpdateActivity> {

    public static void injectUpdatePresenter(TnCUpdateActivity activity, TnCUpdatePresenter presenter) {
        activity.mTnCUpdatePresenter = presenter;
    }

    public static void injectGeneralPresenter(TnCUpdateActivity activity, GeneralPresenter generalPresenter) {
        activity.mGeneralPresenter = generalPresenter;
    }

    @Override
    public void injectMembers(TnCUpdateActivity instance) {
        // Members are assigned through the static inject methods.
    }
}
