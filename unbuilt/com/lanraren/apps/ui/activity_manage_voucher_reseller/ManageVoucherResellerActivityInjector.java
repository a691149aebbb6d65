package com.lanraren.apps.ui.activity_manage_voucher_reseller;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Supplies ManageVoucherResellerActivity's injected fields.
 */
public final class ManageVoucherResellerActivityInjector implements a<ManageVoucherResellerActivity> {
    /**
     * The GeneralPresenter is stored in the activity's settingsManager field.
     */
    public static void injectSettingsManager(ManageVoucherResellerActivity manageVoucherResellerActivity, GeneralPresenter dialogHelper) {
        manageVoucherResellerActivity.mGeneralPresenter = dialogHelper;
    }

    public static void injectVoucherPresenter(ManageVoucherResellerActivity manageVoucherResellerActivity, ManageVoucherResellerPresenter manageVoucherResellerPresenter) {
        manageVoucherResellerActivity.mManageVoucherResellerPresenter = manageVoucherResellerPresenter;
    }
}
