/*
 * Dagger members injector for JewelryActivity. injectMembers does nothing, so the activity's
 * presenter fields are set only when the static methods below are called.
 */
package com.lanraren.apps.ui.activity_jewelry;

import com.lanraren.apps.presenter.general.GeneralPresenter;

public final class JewelryActivityInjector implements dagger.MembersInjector<JewelryActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(JewelryActivity instance) {
    }

    /**
     * Writes the given GeneralPresenter straight into mGeneralPresenter, with no null check.
     */
    public static void injectService(JewelryActivity jewelryActivity, GeneralPresenter service) {
        jewelryActivity.mGeneralPresenter = service;
    }

    public static void injectPresenter(JewelryActivity jewelryActivity, JewelryPresenter presenter) {
        jewelryActivity.mJewelryPresenter = presenter;
    }
}
