package com.lanraren.apps.ui.activity_manage_voucher_reseller;

import com.lanraren.apps.di2.DialogHelper;

import f.a;

/**
 * Supplies ManageVoucherResellerActivity's injected fields.
 */
public final class ManageVoucherResellerActivityInjector implements a<ManageVoucherResellerActivity> {
    /**
     * The DialogHelper is stored in the activity's settingsManager field.
     */
    public static void injectSettingsManager(ManageVoucherResellerActivity manageVoucherResellerActivity, DialogHelper dialogHelper) {
        manageVoucherResellerActivity.settingsManager = dialogHelper;
    }

    public static void injectVoucherPresenter(ManageVoucherResellerActivity manageVoucherResellerActivity, ManageVoucherResellerPresenter manageVoucherResellerPresenter) {
        manageVoucherResellerActivity.voucherPresenter = manageVoucherResellerPresenter;
    }
}
