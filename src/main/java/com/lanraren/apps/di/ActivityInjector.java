package com.lanraren.apps.di;

import com.lanraren.apps.ui.activity_splash_screen.SplashScreenActivity;
import com.lanraren.apps.ui.landing_page.LandingPageAct;
import com.lanraren.apps.ui.activity_pdf_reader.PDFReaderActivity;
import com.lanraren.apps.ui.activity_bni_smartpay.BNISmartpayActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_payment_methods.PaymentMethodsActivity;
import com.lanraren.apps.ui.activity_tnc_promo_code.TnCPromoCodeActivity;
import com.lanraren.apps.ui.activity_zoom_image.ZoomImageActivity;

/**
 * Members-injection entry points, one per activity class, obtained from
 * SubcomponentBuilder.createActivityInjector with an ActivityModule. With Dagger members
 * injection, the static parameter type decides what gets injected. Members declared only on a
 * subclass of that type are left untouched, so each activity class needs its own method even when
 * a similar class already has one. Injected fields stay null until the call returns, so an
 * activity must make its call before it first reads them.
 */
public interface ActivityInjector {

    void inject(LandingPageAct activity);

    void inject(SplashScreenActivity activity);

    void inject(TnCPromoCodeActivity activity);

    void inject(ZoomImageActivity activity);

    void inject(PaymentMethodsActivity activity);

    void inject(InvoiceDetailActivity activity);

    void inject(WebviewActivity activity);

    void inject(BNISmartpayActivity activity);

    void inject(PDFReaderActivity activity);

}
