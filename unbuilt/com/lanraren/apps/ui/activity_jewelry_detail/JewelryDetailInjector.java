package com.lanraren.apps.ui.activity_jewelry_detail;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Assigns the activity's fields directly, so presenter and generalPresenter must stay visible
 * within this package.
 */
public final class JewelryDetailInjector implements a<JewelryDetailActivity> {
    public static void injectComponent(JewelryDetailActivity jewelryDetailActivity, GeneralPresenter generalPresenter) {
        jewelryDetailActivity.generalPresenter = generalPresenter;
    }

    public static void injectPresenter(JewelryDetailActivity jewelryDetailActivity, JewelryDetailPresenter jewelryDetailPresenter) {
        jewelryDetailActivity.presenter = jewelryDetailPresenter;
    }
}
