/*
 * Dagger members injector for WebviewActivity: injectMembers does nothing, so the three static
 * methods are the only way its presenters get set, each writing one presenter straight into the
 * matching activity field.
 */
package com.lanraren.apps.ui.activity_webview;

import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailPresenter;

import dagger.MembersInjector;

public final class WebviewActivityInjector implements MembersInjector<WebviewActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(WebviewActivity instance) {
    }

    /**
     * Each setter overwrites the field with whatever it receives, null included, and must run
     * before the activity uses that presenter.
     */
    public static void injectInvoiceDetailPresenter(WebviewActivity instance, InvoiceDetailPresenter invoiceDetailPresenter) {
        instance.mInvoiceDetailPresenter = invoiceDetailPresenter;
    }

    public static void injectGeneralPresenter(WebviewActivity instance, GeneralPresenter generalPresenter) {
        instance.mGeneralPresenter = generalPresenter;
    }

    public static void injectWebviewPresenter(WebviewActivity instance, WebviewPresenter webviewPresenter) {
        instance.mWebviewPresenter = webviewPresenter;
    }
}
