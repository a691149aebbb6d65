/*
 * Dagger members injector for InvoiceDetailActivity whose injectMembers is empty; each of the two
 * static methods assigns one presenter field, so a caller must invoke both to fill
 * generalPresenter and invoiceDetailPresenter before the activity uses them.
 */
package com.lanraren.apps.ui.activity_invoice_detail;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class InvoiceDetailActivity_MembersInjector implements MembersInjector<InvoiceDetailActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(InvoiceDetailActivity instance) {
    }

    public static void injectPresenter(InvoiceDetailActivity instance, GeneralPresenter presenter) {
        instance.generalPresenter = presenter;
    }

    public static void injectInvoiceDetailPresenter(InvoiceDetailActivity instance, InvoiceDetailPresenter presenter) {
        instance.invoiceDetailPresenter = presenter;
    }
}
