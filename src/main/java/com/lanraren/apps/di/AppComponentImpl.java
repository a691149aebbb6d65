package com.lanraren.apps.di;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.di.provider.ActivityHolder;
import com.lanraren.apps.di.provider.ActivityModule;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_login.LoginPresenter;
import com.lanraren.apps.ui.activity_splash_screen.SplashScreenActivity;
import com.lanraren.apps.ui.landing_page.LandingPageAct;
import com.lanraren.apps.ui.landing_page.LandingPageActivityMembersInjector;

import com.lanraren.apps.assetpicker.HomeFragment;
import com.lanraren.apps.assetpicker.HomeFragmentInjector;
import com.lanraren.apps.assetpicker.HomePresenter;
import com.lanraren.apps.cryptolist.PurchasePresenter;
import com.lanraren.apps.gold.ui.GoldFragmentInjector;
import com.lanraren.apps.gold.ui.GoldRatePresenter;
import com.lanraren.apps.gold.ui.GoldTreasuryFragment;
import com.lanraren.apps.ui.activity_list_article.ListArticleActivity;
import com.lanraren.apps.ui.activity_list_article.ListArticleActivityMembersInjector;
import com.lanraren.apps.ui.activity_list_article.ListArticlePresenter;
import com.lanraren.apps.ui.activity_notification.NotificationActivity;
import com.lanraren.apps.ui.activity_notification.NotificationActivity_MembersInjector;
import com.lanraren.apps.ui.activity_notification.NotificationPresenter;
import com.lanraren.apps.ui.activity_scanner.ScannerActivity;
import com.lanraren.apps.ui.activity_voucher.VoucherPresenter;
import com.lanraren.apps.ui.main.MainActivity;
import com.lanraren.apps.ui.main.MainActivityMembersInjector;
import com.lanraren.apps.ui.main.MainPresenter;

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
        public void inject(MainActivity activity) {
            MainActivityMembersInjector.injectDependency(activity, generalPresenter());
            MainActivityMembersInjector.injectPresenter(activity, new MainPresenter(repository()));
        }

        @Override
        public void inject(NotificationActivity activity) {
            NotificationActivity_MembersInjector.injectGeneralPresenter(activity, generalPresenter());
            NotificationActivity_MembersInjector.injectNotificationPresenter(activity, new NotificationPresenter(repository()));
        }

        @Override
        public void inject(ListArticleActivity activity) {
            ListArticleActivityMembersInjector.injectPresenter(activity, new ListArticlePresenter(repository()));
            ListArticleActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(ScannerActivity activity) {
            activity.voucherPresenter = new VoucherPresenter(repository());
            activity.generalPresenter = generalPresenter();
        }
}

    private final class FragmentInjectorImpl implements FragmentInjector {
        private final ActivityHolder activityHolder;

        private FragmentInjectorImpl(ActivityHolder activityHolder) {
            this.activityHolder = activityHolder;
        }
    
        @Override
        public void inject(HomeFragment fragment) {
            HomeFragmentInjector.injectGeneralPresenter(fragment, generalPresenter());
            HomeFragmentInjector.injectPresenter(fragment, new HomePresenter(repository()));
            HomeFragmentInjector.injectMenuSectionPresenter(fragment, new PurchasePresenter(repository()));
        }

        @Override
        public void inject(GoldTreasuryFragment fragment) {
            GoldFragmentInjector.injectGeneralPresenter(fragment, generalPresenter());
            GoldFragmentInjector.injectPresenter(fragment, new GoldRatePresenter(repository()));
            GoldFragmentInjector.injectMenuSectionPresenter(fragment, new PurchasePresenter(repository()));
        }
}
}
