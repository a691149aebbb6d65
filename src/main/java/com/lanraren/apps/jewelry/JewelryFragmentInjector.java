/*
 * Hands the two presenters to JewelryFragment by writing its public fields in the static inject
 * methods; injectMembers itself sets nothing, so only those static calls fill the fields.
 */
package com.lanraren.apps.jewelry;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class JewelryFragmentInjector implements MembersInjector<JewelryFragment> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(JewelryFragment instance) {
    }

    public static void injectJewelryPresenter(JewelryFragment instance, JewelryPresenter jewelryPresenter) {
        instance.mJewelryPresenter = jewelryPresenter;
    }
    public static void injectGeneralPresenter(JewelryFragment instance, GeneralPresenter generalPresenter) {
        instance.mGeneralPresenter = generalPresenter;
    }
}
