/*
 * Fills a JewelryDetailActivity's two presenter fields by direct assignment, one static method for
 * each; the MembersInjector entry point leaves the instance untouched.
 */
package com.lanraren.apps.ui.activity_jewelry_detail;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class JewelryDetailInjector implements MembersInjector<JewelryDetailActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(JewelryDetailActivity instance) {
    }

    /**
     * Overwrites any presenter already set; passing null clears the field.
     */
    public static void injectComponent(JewelryDetailActivity jewelryDetailActivity, GeneralPresenter generalPresenter) {
        jewelryDetailActivity.generalPresenter = generalPresenter;
    }

    public static void injectPresenter(JewelryDetailActivity jewelryDetailActivity, JewelryDetailPresenter jewelryDetailPresenter) {
        jewelryDetailActivity.jewelryDetailPresenter = jewelryDetailPresenter;
    }
}
