package com.lanraren.apps.ui.activity_invoice_detail;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

public final class InvoiceDetailActivity_MembersInjector implements a<InvoiceDetailActivity> {
    /**
     * The general presenter is stored in generalPresenter. Each injector method sets its own field
     * independently.
     */
    public static void injectPresenter(InvoiceDetailActivity instance, GeneralPresenter presenter) {
        instance.generalPresenter = presenter;
    }

    /**
     * This field is separate from generalPresenter, so both must be injected.
     */
    public static void injectInvoiceDetailPresenter(InvoiceDetailActivity instance, InvoiceDetailPresenter presenter) {
        instance.invoiceDetailPresenter = presenter;
    }
}
