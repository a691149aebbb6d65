package com.lanraren.apps.di;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.di.provider.ActivityHolder;
import com.lanraren.apps.di.provider.ActivityModule;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_login.LoginPresenter;
import com.lanraren.apps.ui.activity_splash_screen.SplashScreenActivity;
import com.lanraren.apps.ui.landing_page.LandingPageAct;
import com.lanraren.apps.ui.landing_page.LandingPageActivityMembersInjector;
import com.lanraren.apps.ui.activity_pdf_reader.PDFReaderActivity;
import com.lanraren.apps.ui.activity_pdf_reader.PDFReaderActivityMembersInjector;
import com.lanraren.apps.ui.activity_bni_smartpay.BNISmartpayActivity;
import com.lanraren.apps.ui.activity_bni_smartpay.BNISmartpayPresenter;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivityInjector;
import com.lanraren.apps.ui.activity_webview.WebviewPresenter;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity_MembersInjector;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailPresenter;
import com.lanraren.apps.ui.activity_payment_methods.PaymentMethodsActivity;
import com.lanraren.apps.ui.activity_payment_methods.PaymentMethodsActivity_MembersInjector;
import com.lanraren.apps.ui.activity_payment_methods.PaymentMethodsPresenter;
import com.lanraren.apps.ui.activity_tnc_promo_code.TnCPromoCodeActivity;
import com.lanraren.apps.ui.activity_tnc_promo_code.TnCPromoCodeActivityInjector;
import com.lanraren.apps.ui.activity_zoom_image.ZoomImageActivity;

import dagger.internal.Preconditions;

/**
 * The per-screen component that DialogActivity and BaseFragment build on the app component. Each
 * injector it makes hands a screen new presenters, each built on the app component's one
 * TreasuryApiService, through the screen's own members injector.
 */
public final class AppComponentImpl implements SubcomponentBuilder {

    private final AppComponent appComponent;

    private AppComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    private TreasuryApiService repository() {
        return Preconditions.checkNotNull(appComponent.repository(), "Cannot return null from a non-@Nullable component method");
    }

    private GeneralPresenter generalPresenter() {
        return new GeneralPresenter(repository());
    }

    @Override
    public ActivityInjector createActivityInjector(ActivityModule activityModule) {
        return new ActivityInjectorImpl(Preconditions.checkNotNull(activityModule));
    }

    @Override
    public FragmentInjector createFragmentInjector(ActivityHolder activityHolder) {
        return new FragmentInjectorImpl(Preconditions.checkNotNull(activityHolder));
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public SubcomponentBuilder build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new AppComponentImpl(appComponent);
        }
    }

    private final class ActivityInjectorImpl implements ActivityInjector {
        private final ActivityModule activityModule;

        private ActivityInjectorImpl(ActivityModule activityModule) {
            this.activityModule = activityModule;
        }

        @Override
        public void inject(LandingPageAct activity) {
            LandingPageActivityMembersInjector.injectDependency(activity, generalPresenter());
        }

        @Override
        public void inject(SplashScreenActivity activity) {
            activity.loginPresenter = new LoginPresenter(repository());
        }

        @Override
        public void inject(TnCPromoCodeActivity activity) {
            TnCPromoCodeActivityInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(ZoomImageActivity activity) {
        }

        @Override
        public void inject(PaymentMethodsActivity activity) {
            PaymentMethodsActivity_MembersInjector.injectPresenter(activity, new PaymentMethodsPresenter(repository()));
            PaymentMethodsActivity_MembersInjector.injectNavigator(activity, generalPresenter());
        }

        @Override
        public void inject(InvoiceDetailActivity activity) {
            InvoiceDetailActivity_MembersInjector.injectPresenter(activity, generalPresenter());
            InvoiceDetailActivity_MembersInjector.injectInvoiceDetailPresenter(activity, new InvoiceDetailPresenter(repository()));
        }

        @Override
        public void inject(WebviewActivity activity) {
            WebviewActivityInjector.injectGeneralPresenter(activity, generalPresenter());
            WebviewActivityInjector.injectInvoiceDetailPresenter(activity, new InvoiceDetailPresenter(repository()));
            WebviewActivityInjector.injectWebviewPresenter(activity, new WebviewPresenter(repository()));
        }

        @Override
        public void inject(BNISmartpayActivity activity) {
            activity.generalPresenter = generalPresenter();
            activity.presenter = new BNISmartpayPresenter(repository());
        }

        @Override
        public void inject(PDFReaderActivity activity) {
            PDFReaderActivityMembersInjector.injectPresenter(activity, generalPresenter());
        }
    }

    private final class FragmentInjectorImpl implements FragmentInjector {
        private final ActivityHolder activityHolder;

        private FragmentInjectorImpl(ActivityHolder activityHolder) {
            this.activityHolder = activityHolder;
        }
    }
}
