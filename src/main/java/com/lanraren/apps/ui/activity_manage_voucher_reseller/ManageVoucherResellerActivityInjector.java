/*
 * Dagger member injector for the voucher reseller screen. Its static methods write the general
 * presenter and the voucher presenter straight into the activity's fields; injectMembers itself
 * sets nothing.
 */
package com.lanraren.apps.ui.activity_manage_voucher_reseller;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class ManageVoucherResellerActivityInjector implements MembersInjector<ManageVoucherResellerActivity> {

    // Members are set through the static inject methods.
    @Override
    public void injectMembers(ManageVoucherResellerActivity instance) {
    }
    /**
     * The GeneralPresenter is stored in the activity's settingsManager field.
     */
    public static void injectSettingsManager(ManageVoucherResellerActivity manageVoucherResellerActivity, GeneralPresenter dialogHelper) {
        // Whatever the method name says, the value is written to mGeneralPresenter.
        manageVoucherResellerActivity.mGeneralPresenter = dialogHelper;
    }

    public static void injectVoucherPresenter(ManageVoucherResellerActivity manageVoucherResellerActivity, ManageVoucherResellerPresenter manageVoucherResellerPresenter) {
        manageVoucherResellerActivity.mManageVoucherResellerPresenter = manageVoucherResellerPresenter;
    }
}
