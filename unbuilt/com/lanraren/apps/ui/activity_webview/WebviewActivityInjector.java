package com.lanraren.apps.ui.activity_webview;

import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailPresenter;

import f.MembersInjector;

/**
 * Writes each presenter straight into the activity's public field. Calling a method again
 * overwrites the value set before.
 */
public final class WebviewActivityInjector implements MembersInjector<WebviewActivity> {
    public static void injectInvoiceDetailPresenter(WebviewActivity instance, InvoiceDetailPresenter invoiceDetailPresenter) {
        instance.invoiceDetailPresenter = invoiceDetailPresenter;
    }

    public static void injectGeneralPresenter(WebviewActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }

    public static void injectWebviewPresenter(WebviewActivity instance, WebviewPresenter webviewPresenter) {
        instance.webviewPresenter = webviewPresenter;
    }
}
