package com.lanraren.apps.di;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.di.provider.ActivityHolder;
import com.lanraren.apps.di.provider.ActivityModule;
import com.lanraren.apps.di.provider.ActivityProvider;
import com.lanraren.apps.ui.activity_bsell_gold.SellGoldActivity;
import com.lanraren.apps.ui.activity_bsell_gold.SellGoldActivityMembersInjector;
import com.lanraren.apps.ui.activity_bsell_gold.SellGoldPresenter;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldActivity;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldActivityInjector;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldHistoryDetailActivity;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldHistoryDetailActivityInjector;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldHistoryDetailPresenter;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldPresenter;
import com.lanraren.apps.ui.activity_list_tt.ListTTActivity;
import com.lanraren.apps.ui.activity_list_tt.ListTTActivityInjector;
import com.lanraren.apps.ui.activity_list_tt.ListTTPresenter;
import com.lanraren.apps.ui.activity_list_tt.TrackingAdapter;
import com.lanraren.apps.ui.activity_sell_history_detail.BuySellHistoryDetailActivity;
import com.lanraren.apps.ui.activity_sell_history_detail.BuySellHistoryDetailInjector;
import com.lanraren.apps.ui.activity_sell_history_detail.BuySellHistoryDetailPresenter;
import com.lanraren.apps.ui.activity_tebus_bonus_emas.TebusBonusEmasActivity;
import com.lanraren.apps.ui.activity_tebus_bonus_emas.TebusBonusEmasActivityMembersInjector;
import com.lanraren.apps.ui.activity_tebus_bonus_emas.TebusBonusEmasPresenter;
import com.lanraren.apps.ui.activity_transfer.TransferActivity;
import com.lanraren.apps.ui.activity_transfer.TransferActivityMembersInjector;
import com.lanraren.apps.ui.activity_transfer.TransferPresenter;
import com.lanraren.apps.ui.activity_tt.ActivityTT;
import com.lanraren.apps.ui.activity_tt.ActivityTTMembersInjector;
import com.lanraren.apps.ui.activity_tt.TTPresenter;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_login.LoginPresenter;
import com.lanraren.apps.ui.activity_splash_screen.SplashScreenActivity;
import com.lanraren.apps.ui.landing_page.LandingPageAct;
import com.lanraren.apps.ui.landing_page.LandingPageActivityMembersInjector;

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
        public void inject(BuyGoldActivity activity) {
            BuyGoldActivityInjector.injectPresenter(activity, new BuyGoldPresenter(repository()));
            BuyGoldActivityInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(BuyGoldHistoryDetailActivity activity) {
            BuyGoldHistoryDetailActivityInjector.injectPresenter(activity, new BuyGoldHistoryDetailPresenter(repository()));
            BuyGoldHistoryDetailActivityInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(SellGoldActivity activity) {
            SellGoldActivityMembersInjector.injectSellGoldPresenter(activity, new SellGoldPresenter(repository()));
            SellGoldActivityMembersInjector.injectSellHelper(activity, generalPresenter());
        }

        @Override
        public void inject(BuySellHistoryDetailActivity activity) {
            BuySellHistoryDetailInjector.injectPresenter(activity, new BuySellHistoryDetailPresenter(repository()));
            BuySellHistoryDetailInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(TransferActivity activity) {
            TransferActivityMembersInjector.injectPresenter(activity, new TransferPresenter(repository()));
            TransferActivityMembersInjector.injectNavigator(activity, generalPresenter());
        }

        @Override
        public void inject(TebusBonusEmasActivity activity) {
            TebusBonusEmasActivityMembersInjector.injectTebusBonusEmasPresenter(activity, new TebusBonusEmasPresenter(repository()));
            TebusBonusEmasActivityMembersInjector.injectConfig(activity, generalPresenter());
        }

        @Override
        public void inject(ActivityTT activity) {
            ActivityTTMembersInjector.injectPresenter(activity, new TTPresenter(repository()));
            ActivityTTMembersInjector.injectNavigator(activity, generalPresenter());
        }

        @Override
        public void inject(ListTTActivity activity) {
            ListTTActivityInjector.injectAdapter(activity, new TrackingAdapter(ActivityProvider.provideActivity(activityModule)));
            ListTTActivityInjector.injectGeneralPresenter(activity, generalPresenter());
            ListTTActivityInjector.injectListTTPresenter(activity, new ListTTPresenter(repository()));
        }
    }

    private final class FragmentInjectorImpl implements FragmentInjector {
        private final ActivityHolder activityHolder;

        private FragmentInjectorImpl(ActivityHolder activityHolder) {
            this.activityHolder = activityHolder;
        }
    }
}
