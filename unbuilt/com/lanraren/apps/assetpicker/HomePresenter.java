package com.lanraren.apps.assetpicker;

import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.ApiResponsePage;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.ResponseDataList;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.banner.BannerResponse;
import com.lanraren.apps.data.model.gold.GoldBucketResponse;
import com.lanraren.apps.data.model.gold.GoldRateResponse;
import com.lanraren.apps.data.model.popup.PopupLastTransactionResponse;
import com.lanraren.apps.data.model.popup.PopupPromotionResponse;
import com.lanraren.apps.data.model.profile.ProfitLossResponse;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import h.c.j_2;
import h.c.r.Disposable;

import java.util.List;

import l.Unit;
import l.i0.d.Intrinsics;

/**
 * Four request slots. A new load replaces only the earlier request in its own slot, so the home
 * chain, last-transaction popup, bucket call and first-login update can run side by side.
 */
public final class HomePresenter extends BasePresenter<HomeView> {
  private Disposable lastTransactionDisposable;

  private Disposable profileDisposable;

  private Disposable homeDisposable;

  private Disposable bucketDisposable;

  public HomePresenter(TreasuryApiService dataManager) {
    Intrinsics.h(dataManager, "dataManager");

    this.dataManager = dataManager;
  }

  private static final void onTimelineError(HomePresenter this$0, Throwable it) {
    Intrinsics.h(this$0, "this$0");
    ErrorMapper.reportError((MvpView)this$0.getView(), it);
  }

  /**
   * Each chained handler below shows or stores one response and returns the next request, so the
   * chain's order sets the order in which the screen fills in.
   */
  private static final j_2 onGoldRateForBucket(HomePresenter this$0, ApiResponse dataResponse) {
    Intrinsics.h(this$0, "this$0");
    Intrinsics.h(dataResponse, "dataResponse");

    HomeView view = (HomeView)this$0.getView();
    Intrinsics.f(view);
    view.showGoldRate((GoldRateResponse)dataResponse.getData());

    return this$0.dataManager.fetchProfitLoss().i(RxSchedulers.ioToMain());
  }

  private static final j_2 onProfitLossLoaded(HomePresenter this$0, ApiResponse response) {
    Intrinsics.h(this$0, "this$0");
    Intrinsics.h(response, "it");

    HomeView view = (HomeView)this$0.getView();
    Intrinsics.f(view);
    view.showProfitLoss((ProfitLossResponse)response.getData());

    // The promotion popup is always requested with 1.
    return this$0.dataManager.fetchPromotionPopup(1).i(RxSchedulers.ioToMain());
  }

  private static final j_2 onPromotionLoaded(HomePresenter this$0, ApiResponse response) {
    Intrinsics.h(this$0, "this$0");
    Intrinsics.h(response, "it");

    HomeView view = (HomeView)this$0.getView();
    Intrinsics.f(view);
    view.showPromotion((PopupPromotionResponse)response.getData());

    return this$0.dataManager.fetchSaverList().i(RxSchedulers.ioToMain());
  }

  private static final j_2 onProfileLoaded(HomePresenter this$0, ApiResponse response) {
    Intrinsics.h(this$0, "this$0");
    Intrinsics.h(response, "it");
    AppPreferences.setProfile((Profile)response.getData());

    return this$0.dataManager.fetchBanner("Main").i(RxSchedulers.ioToMain());
  }

  private static final j_2 onBannerLoaded(HomePresenter this$0, ApiResponse response) {
    Intrinsics.h(this$0, "this$0");
    Intrinsics.h(response, "it");

    HomeView view = (HomeView)this$0.getView();
    Intrinsics.f(view);
    view.showBanners((BannerResponse)response.getData());

    return this$0.dataManager.fetchArticles().i(RxSchedulers.ioToMain());
  }

  private static final void onMainFinally(HomePresenter this$0) {
    Intrinsics.h(this$0, "this$0");

    HomeView view = (HomeView)this$0.getView();
    Intrinsics.f(view);
    view.hideLoading();
  }

  private static final void onPageLoaded(HomePresenter this$0, ApiResponse dataResponse) {
    Intrinsics.h(this$0, "this$0");
    Intrinsics.h(dataResponse, "dataResponse");

    Object data = dataResponse.getData();
    Intrinsics.f(data);

    // Articles reach the view only when the page carries data; otherwise the view is left as it
    // was.
    if (((ApiResponsePage)data).getData() != null) {
       HomeView view = (HomeView)this$0.getView();
       Intrinsics.f(view);
       view.showArticles((ApiResponsePage)dataResponse.getData());
    }
 }

  private static final void onPageLoadedAgain(HomePresenter this$0, ApiResponse dataResponse) {
    Intrinsics.h(this$0, "this$0");
    Intrinsics.h(dataResponse, "dataResponse");

    Object data = dataResponse.getData();
    Intrinsics.f(data);

    if (((ApiResponsePage)data).getData() != null) {
       HomeView view = (HomeView)this$0.getView();
       Intrinsics.f(view);
       view.showArticles((ApiResponsePage)dataResponse.getData());
    }
 }

  /**
   * Successful responses are dropped; only failures reach the view, through onBucketError.
   */
  private static final void onBucketResponse(BaseResponse it) {
  }

  private static final void onLastTransactionLoaded(HomePresenter this$0, ApiResponse dataResponse) {
    Intrinsics.h(this$0, "this$0");
    Intrinsics.h(dataResponse, "dataResponse");

    HomeView view = (HomeView)this$0.getView();
    Intrinsics.f(view);
    view.showLastTransaction((PopupLastTransactionResponse)dataResponse.getData());
  }

  private static final void onBucketFinally(HomePresenter this$0) {
    Intrinsics.h(this$0, "this$0");

    HomeView view = (HomeView)this$0.getView();
    Intrinsics.f(view);
    view.hideLoading();
  }

  private static final void onMainError(HomePresenter this$0, Throwable it) {
      Intrinsics.h(this$0, "this$0");
      ErrorMapper.reportError((MvpView)this$0.getView(), it);
   }

  private static final void onBucketError(HomePresenter this$0, Throwable it) {
    Intrinsics.h(this$0, "this$0");
    ErrorMapper.reportError((MvpView)this$0.getView(), it);
  }

  private static final j_2 onProfileLoadedAgain(HomePresenter this$0, ApiResponse response) {
    Intrinsics.h(this$0, "this$0");
    Intrinsics.h(response, "it");
    AppPreferences.setProfile((Profile)response.getData());

    return this$0.dataManager.fetchGoldRate().i(RxSchedulers.ioToMain());
  }

  private static final j_2 onArticlesLoaded(HomePresenter this$0, ApiResponse dataResponse) {
    Intrinsics.h(this$0, "this$0");
    Intrinsics.h(dataResponse, "dataResponse");
    Object data = dataResponse.getData();
    Intrinsics.f(data);
    // The icons response is cached in AppPreferences before the crypto list is requested.
    AppPreferences.setIconsResponses((List)data);
    return this$0.dataManager.fetchCryptoList().i(RxSchedulers.ioToMain());
}

  /**
   * In the chain without section seven, the crypto list is never requested; the next call goes
   * straight to the gold bucket.
   */
  private static final j_2 onCryptoListLoaded(HomePresenter this$0, ApiResponse dataResponse) {
    Intrinsics.h(this$0, "this$0");
    Intrinsics.h(dataResponse, "dataResponse");
    Object data = dataResponse.getData();
    Intrinsics.f(data);
    AppPreferences.setIconsResponses((List)data);
    return this$0.dataManager.fetchGoldBucket().i(RxSchedulers.ioToMain());
  }

  private static final j_2 onGoldRateLoaded(HomePresenter this$0, ApiResponse dataResponse) {
    Intrinsics.h(this$0, "this$0");
    Intrinsics.h(dataResponse, "dataResponse");

    HomeView view = (HomeView)this$0.getView();
    Intrinsics.f(view);
    view.showGoldRate((GoldRateResponse)dataResponse.getData());

    return this$0.dataManager.fetchProfitLoss().i(RxSchedulers.ioToMain());
  }

  private static final j_2 onProfitLossLoadedAgain(HomePresenter this$0, ApiResponse response) {
    Intrinsics.h(this$0, "this$0");
    Intrinsics.h(response, "it");

    HomeView view = (HomeView)this$0.getView();
    Intrinsics.f(view);
    view.showProfitLoss((ProfitLossResponse)response.getData());

    return this$0.dataManager.fetchPromotionPopup(1).i(RxSchedulers.ioToMain());
  }

  private static final j_2 onPromotionLoadedAgain(HomePresenter this$0, ApiResponse response) {
    Intrinsics.h(this$0, "this$0");
    Intrinsics.h(response, "it");

    HomeView view = (HomeView)this$0.getView();
    Intrinsics.f(view);
    view.showPromotion((PopupPromotionResponse)response.getData());

    return this$0.dataManager.fetchBanner("Main").i(RxSchedulers.ioToMain());
  }

  private static final j_2 onBannerLoadedAgain(HomePresenter this$0, ApiResponse response) {
    Intrinsics.h(this$0, "this$0");
    Intrinsics.h(response, "it");

    HomeView view = (HomeView)this$0.getView();
    Intrinsics.f(view);
    view.showBanners((BannerResponse)response.getData());

    return this$0.dataManager.fetchArticles().i(RxSchedulers.ioToMain());
  }

  private static final void onMainFinallyAgain(HomePresenter this$0) {
    Intrinsics.h(this$0, "this$0");

    HomeView view = (HomeView)this$0.getView();
    Intrinsics.f(view);
    view.hideLoading();
  }

  private static final void onLastTransactionError(HomePresenter this$0, Throwable it) {
    Intrinsics.h(this$0, "this$0");
    ErrorMapper.reportError((MvpView)this$0.getView(), it);
  }

  /**
   * Only the section-seven chain reaches this handler, and it is the only caller of
   * showCryptoList.
   */
  private static final j_2 onCryptoLoaded(HomePresenter this$0, ResponseDataList dataResponse) {
     Intrinsics.h(this$0, "this$0");
     Intrinsics.h(dataResponse, "dataResponse");

     HomeView view = (HomeView)this$0.getView();
     Intrinsics.f(view);
     view.showCryptoList(dataResponse.getData());
     return this$0.dataManager.fetchGoldBucket().i(RxSchedulers.ioToMain());
  }

  private static final j_2 onBucketLoaded(HomePresenter this$0, ApiResponse response) {
    Intrinsics.h(this$0, "this$0");
    Intrinsics.h(response, "it");

    HomeView view = (HomeView)this$0.getView();
    Intrinsics.f(view);
    view.showGoldBucket((GoldBucketResponse) response.getData());

    return this$0.dataManager.fetchSaverList().i(RxSchedulers.ioToMain());
 }

  /**
   * The status response is not inspected; the profile flag is always sent as TRUE.
   */
  private static final j_2 onFirstLoginSent(HomePresenter this$0, ApiResponse response) {
    Intrinsics.h(this$0, "this$0");
    Intrinsics.h(response, "it");

    return this$0.dataManager.updateProfileFlag(Boolean.TRUE).i(RxSchedulers.ioToMain());
  }

  private static final void onProfileFinally(HomePresenter this$0) {
    Intrinsics.h(this$0, "this$0");
    HomeView view = (HomeView)this$0.getView();
    Intrinsics.f(view);
    view.hideLoading();
  }

   private static final j_2 onBucketForHome(HomePresenter this$0, ApiResponse response) {
      Intrinsics.h(this$0, "this$0");
      Intrinsics.h(response, "dataResponse");

      HomeView view = (HomeView)this$0.getView();
      Intrinsics.f(view);
      view.showGoldBucket((GoldBucketResponse) response.getData());

      return this$0.dataManager.fetchGoldRate().i(RxSchedulers.ioToMain());
   }

  private static final void onFirstLoginSaved(HomePresenter this$0, ApiResponse dataResponse) {
    Intrinsics.h(this$0, "this$0");
    Intrinsics.h(dataResponse, "dataResponse");
    Profile profile = (Profile)dataResponse.getData();
    Intrinsics.f(profile);
    // The profile is marked locally with the string "false" before saving, so the stored copy
    // matches the flag just sent.
    profile.setFirstLogin("false");
    AppPreferences.setProfile(profile);

          HomeView view = (HomeView)this$0.getView();
          Intrinsics.f(view);
          view.onFirstLoginSaved();

  }

  private static final void onFirstLoginError(HomePresenter this$0, Throwable it) {
    Intrinsics.h(this$0, "this$0");
    ErrorMapper.reportError((MvpView)this$0.getView(), it);
  }

  public final Unit loadHomeRates() {
    this.checkAttached();
    TaskUtils.cancelIfActive(this.homeDisposable);

    // This request is kept in homeDisposable, a different slot from loadHomeData's, so the popup
    // and the home chain do not replace each other.
    this.homeDisposable = this.dataManager.fetchLastTransactionPopup()
       .i(RxSchedulers.ioToMain())
       .R((it) -> onLastTransactionLoaded(this, it), (it) -> onLastTransactionError(this, it));

    return Unit.INSTANCE;
  }

  public final void loadHomeData() {
    this.checkAttached();
    // loadHomeData keeps its chain in lastTransactionDisposable; a repeat call hands the earlier
    // chain to cancelIfActive before the field is overwritten.
    TaskUtils.cancelIfActive(this.lastTransactionDisposable);

    Disposable disposable;
    // The crypto list is only requested in the first chain
    if(AppPreferences.INSTANCE.isSectionSevenActive()){
      // Request order: icons, crypto list, gold bucket, gold rate, profit/loss, promotion, saver
      // list, "Main" banner, articles.
      disposable = dataManager.fetchIcons()
              .i(RxSchedulers.ioToMain())
              .x((it) -> onArticlesLoaded(this, it))
              .x((it) -> onCryptoLoaded(this, it))
              .x((it) -> onBucketForHome(this, it))
              .x((it) -> onGoldRateForBucket(this, it))
              .x((it) -> onProfitLossLoaded(this, it))
              .x((it) -> onPromotionLoaded(this, it))
              .x((it) -> onProfileLoaded(this, it))
              .x((it) -> onBannerLoaded(this, it))
              .s(() -> onMainFinally(this))
              .R((it) -> onPageLoaded(this, it), (it) -> onMainError(this, it));
    } else {
       // Request order: icons, gold bucket, saver list, gold rate, profit/loss, promotion, "Main"
       // banner, articles.
       disposable = dataManager.fetchIcons()
               .i(RxSchedulers.ioToMain())
               .x((it) -> onCryptoListLoaded(this, it))
               .x((it) -> onBucketLoaded(this, it))
               .x((it) -> onProfileLoadedAgain(this, it))
               .x((it) -> onGoldRateLoaded(this, it))
               .x((it) -> onProfitLossLoadedAgain(this, it))
               .x((it) -> onPromotionLoadedAgain(this, it))
               .x((it) -> onBannerLoadedAgain(this, it))
               .s(() -> onMainFinallyAgain(this))
               .R((it) -> onPageLoadedAgain(this, it), (it) -> onTimelineError(this, it));
    }
    this.lastTransactionDisposable = disposable;
  }

  public final void loadBucketDetail(int type) {
    this.checkAttached();
    TaskUtils.cancelIfActive(this.bucketDisposable);

    // type goes to cancelTransaction as given.
    this.bucketDisposable = this.dataManager.cancelTransaction(type)
       .i(RxSchedulers.ioToMain())
       .s(() -> onBucketFinally(this))
       .R((it) -> onBucketResponse(it), (it) -> onBucketError(this, it));
    }

  public final void loadFirstLoginState() {
    this.checkAttached();
    TaskUtils.cancelIfActive(this.profileDisposable);

    // onProfileFinally calls hideLoading, but this method never calls showLoading itself.
    this.profileDisposable = this.dataManager.fetchApiStatus()
       .s(() -> onProfileFinally(this))
       .i(RxSchedulers.ioToMain())
       .V((it) -> onFirstLoginSent(this, it))
       .R((it) -> onFirstLoginSaved(this, it), (it) -> onFirstLoginError(this, it));
  }
}
