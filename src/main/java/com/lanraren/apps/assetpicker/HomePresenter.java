/*
 * Drives the home screen by chaining TreasuryApiService requests and passing each result to a
 * HomeView. loadHomeData runs one long sequential chain in one of two request orders, chosen by
 * AppPreferences.isSectionSevenActive. Each flatMap step shows or stores one response and returns
 * the next request, so a failure at any step skips every later step and goes to that chain's error
 * consumer. loadHomeRates, loadBucketDetail and loadFirstLoginState run shorter, separate
 * requests. Each request is kept in its own Disposable field, which the next call of the same
 * loader replaces and detachView disposes. Every callback asserts that getView is non-null.
 */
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

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class HomePresenter extends BasePresenter<HomeView> {
  /**
   * Holds the loadHomeData chain, whichever of its two orders was started.
   */
  private Disposable lastTransactionDisposable;

  /**
   * Holds the loadFirstLoginState chain.
   */
  private Disposable profileDisposable;

  /**
   * Holds the single last-transaction popup request started by loadHomeRates.
   */
  private Disposable homeDisposable;

  /**
   * Holds the cancelTransaction request started by loadBucketDetail.
   */
  private Disposable bucketDisposable;

  /**
   * dataManager is not declared here, so it is the field inherited from BasePresenter that every
   * request below goes through.
   */
  public HomePresenter(TreasuryApiService dataManager) {
    Intrinsics.checkNotNullParameter(dataManager, "dataManager");

    this.dataManager = dataManager;
  }

  /**
   * Disposes before the base detach, as the doFinally that disposing runs still needs the view.
   */
  @Override
  public void detachView() {
    if (lastTransactionDisposable != null) lastTransactionDisposable.dispose();
    if (profileDisposable != null) profileDisposable.dispose();
    if (homeDisposable != null) homeDisposable.dispose();
    if (bucketDisposable != null) bucketDisposable.dispose();
    super.detachView();
  }

  /**
   * Error consumer of the second loadHomeData order. A failed request, a failed cast, or a
   * checkNotNull failure in any step of that chain ends up here.
   */
  private static final void onTimelineError(HomePresenter presenter, Throwable it) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    ErrorMapper.reportError((MvpView)presenter.getView(), it);
  }

  /**
   * Fourth step of the section-seven order: it shows the gold rate, then requests profit and loss.
   * If the view is null, checkNotNull throws NullPointerException, which the chain delivers as an
   * error.
   */
  private static final ObservableSource<? extends ApiResponse> onGoldRateForBucket(HomePresenter presenter, ApiResponse dataResponse) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(dataResponse, "dataResponse");

    HomeView view = (HomeView)presenter.getView();
    Intrinsics.checkNotNull(view);
    view.showGoldRate((GoldRateResponse)dataResponse.getData());

    return presenter.dataManager.fetchProfitLoss().compose(RxSchedulers.ioToMain());
  }

  /**
   * Section-seven order: it shows profit and loss, then requests the promotion popup with argument
   * 1, the same argument the other order uses.
   */
  private static final ObservableSource<? extends ApiResponse> onProfitLossLoaded(HomePresenter presenter, ApiResponse response) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(response, "it");

    HomeView view = (HomeView)presenter.getView();
    Intrinsics.checkNotNull(view);
    view.showProfitLoss((ProfitLossResponse)response.getData());

    return presenter.dataManager.fetchPromotionPopup(1).compose(RxSchedulers.ioToMain());
  }

  /**
   * In this order the profile is requested after the promotion; the other order fetches the
   * profile right after the gold bucket.
   */
  private static final ObservableSource<? extends ApiResponse> onPromotionLoaded(HomePresenter presenter, ApiResponse response) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(response, "it");

    HomeView view = (HomeView)presenter.getView();
    Intrinsics.checkNotNull(view);
    view.showPromotion((PopupPromotionResponse)response.getData());

    return presenter.dataManager.fetchProfile().compose(RxSchedulers.ioToMain());
  }

  /**
   * Leaves the view untouched: it saves the profile in AppPreferences, then requests the banners
   * keyed "Main".
   */
  private static final ObservableSource<? extends ApiResponse> onProfileLoaded(HomePresenter presenter, ApiResponse response) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(response, "it");
    AppPreferences.setProfile((Profile)response.getData());

    return presenter.dataManager.fetchBanner("Main").compose(RxSchedulers.ioToMain());
  }

  /**
   * Shows the banners and requests articles, whose response is the only value that reaches
   * onPageLoaded.
   */
  private static final ObservableSource<? extends ApiResponse> onBannerLoaded(HomePresenter presenter, ApiResponse response) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(response, "it");

    HomeView view = (HomeView)presenter.getView();
    Intrinsics.checkNotNull(view);
    view.showBanners((BannerResponse)response.getData());

    return presenter.dataManager.fetchArticles().compose(RxSchedulers.ioToMain());
  }

  /**
   * doFinally action of the section-seven chain. It hides loading after success, after an error,
   * and on disposal.
   */
  private static final void onMainFinally(HomePresenter presenter) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");

    HomeView view = (HomeView)presenter.getView();
    Intrinsics.checkNotNull(view);
    view.hideLoading();
  }

  /**
   * Final consumer of the section-seven chain. A null outer data value throws
   * NullPointerException, which RxJava routes to onMainError. Articles are shown only when the
   * page's inner data is non-null; otherwise the article list is left as it was.
   */
  private static final void onPageLoaded(HomePresenter presenter, ApiResponse dataResponse) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(dataResponse, "dataResponse");

    Object data = dataResponse.getData();
    Intrinsics.checkNotNull(data);

    if (((ApiResponsePage)data).getData() != null) {
       HomeView view = (HomeView)presenter.getView();
       Intrinsics.checkNotNull(view);
       view.showArticles((ApiResponsePage)dataResponse.getData());
    }
 }

  /**
   * Final consumer of the second order, with the same null handling as onPageLoaded.
   */
  private static final void onPageLoadedAgain(HomePresenter presenter, ApiResponse dataResponse) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(dataResponse, "dataResponse");

    Object data = dataResponse.getData();
    Intrinsics.checkNotNull(data);

    if (((ApiResponsePage)data).getData() != null) {
       HomeView view = (HomeView)presenter.getView();
       Intrinsics.checkNotNull(view);
       view.showArticles((ApiResponsePage)dataResponse.getData());
    }
 }

  /**
   * Success consumer of loadBucketDetail. It ignores the response, so the only visible results are
   * the hidden loading indicator or a reported error.
   */
  private static final void onBucketResponse(BaseResponse it) {
  }

  /**
   * Shows the popup fetched by loadHomeRates. That request has no doFinally, so the loading state
   * is not touched.
   */
  private static final void onLastTransactionLoaded(HomePresenter presenter, ApiResponse dataResponse) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(dataResponse, "dataResponse");

    HomeView view = (HomeView)presenter.getView();
    Intrinsics.checkNotNull(view);
    view.showLastTransaction((PopupLastTransactionResponse)dataResponse.getData());
  }

  /**
   * doFinally of loadBucketDetail; it runs on success, error or disposal.
   */
  private static final void onBucketFinally(HomePresenter presenter) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");

    HomeView view = (HomeView)presenter.getView();
    Intrinsics.checkNotNull(view);
    view.hideLoading();
  }

  /**
   * Error consumer of the section-seven chain.
   */
  private static final void onMainError(HomePresenter presenter, Throwable it) {
      Intrinsics.checkNotNullParameter(presenter, "this$0");
      ErrorMapper.reportError((MvpView)presenter.getView(), it);
   }

  /**
   * Error consumer of loadBucketDetail.
   */
  private static final void onBucketError(HomePresenter presenter, Throwable it) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    ErrorMapper.reportError((MvpView)presenter.getView(), it);
  }

  /**
   * Second order: the profile is saved to AppPreferences here, before the gold rate is requested.
   */
  private static final ObservableSource<? extends ApiResponse> onProfileLoadedAgain(HomePresenter presenter, ApiResponse response) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(response, "it");
    AppPreferences.setProfile((Profile)response.getData());

    return presenter.dataManager.fetchGoldRate().compose(RxSchedulers.ioToMain());
  }

  /**
   * First step of the section-seven order. The fetchIcons response is saved as the icons list in
   * AppPreferences, then the crypto list is requested. Null data throws NullPointerException.
   */
  private static final ObservableSource<? extends ResponseDataList> onArticlesLoaded(HomePresenter presenter, ApiResponse dataResponse) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(dataResponse, "dataResponse");
    Object data = dataResponse.getData();
    Intrinsics.checkNotNull(data);
    AppPreferences.setIconsResponses((List)data);
    return presenter.dataManager.fetchCryptoList().compose(RxSchedulers.ioToMain());
}

  /**
   * First step of the other order. It saves the icons the same way, then goes straight to the gold
   * bucket, skipping the crypto list.
   */
  private static final ObservableSource<? extends ApiResponse> onCryptoListLoaded(HomePresenter presenter, ApiResponse dataResponse) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(dataResponse, "dataResponse");
    Object data = dataResponse.getData();
    Intrinsics.checkNotNull(data);
    AppPreferences.setIconsResponses((List)data);
    return presenter.dataManager.fetchGoldBucket().compose(RxSchedulers.ioToMain());
  }

  /**
   * Second order: it shows the gold rate, then requests profit and loss.
   */
  private static final ObservableSource<? extends ApiResponse> onGoldRateLoaded(HomePresenter presenter, ApiResponse dataResponse) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(dataResponse, "dataResponse");

    HomeView view = (HomeView)presenter.getView();
    Intrinsics.checkNotNull(view);
    view.showGoldRate((GoldRateResponse)dataResponse.getData());

    return presenter.dataManager.fetchProfitLoss().compose(RxSchedulers.ioToMain());
  }

  /**
   * Second order: it shows profit and loss, then requests the promotion popup with argument 1.
   */
  private static final ObservableSource<? extends ApiResponse> onProfitLossLoadedAgain(HomePresenter presenter, ApiResponse response) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(response, "it");

    HomeView view = (HomeView)presenter.getView();
    Intrinsics.checkNotNull(view);
    view.showProfitLoss((ProfitLossResponse)response.getData());

    return presenter.dataManager.fetchPromotionPopup(1).compose(RxSchedulers.ioToMain());
  }

  /**
   * Second order: it shows the promotion, then requests the "Main" banners; the profile was
   * already fetched earlier in this order.
   */
  private static final ObservableSource<? extends ApiResponse> onPromotionLoadedAgain(HomePresenter presenter, ApiResponse response) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(response, "it");

    HomeView view = (HomeView)presenter.getView();
    Intrinsics.checkNotNull(view);
    view.showPromotion((PopupPromotionResponse)response.getData());

    return presenter.dataManager.fetchBanner("Main").compose(RxSchedulers.ioToMain());
  }

  /**
   * Second order: it shows the banners, then requests articles for onPageLoadedAgain.
   */
  private static final ObservableSource<? extends ApiResponse> onBannerLoadedAgain(HomePresenter presenter, ApiResponse response) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(response, "it");

    HomeView view = (HomeView)presenter.getView();
    Intrinsics.checkNotNull(view);
    view.showBanners((BannerResponse)response.getData());

    return presenter.dataManager.fetchArticles().compose(RxSchedulers.ioToMain());
  }

  /**
   * doFinally action of the second order; it hides loading on success, error or disposal.
   */
  private static final void onMainFinallyAgain(HomePresenter presenter) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");

    HomeView view = (HomeView)presenter.getView();
    Intrinsics.checkNotNull(view);
    view.hideLoading();
  }

  /**
   * Error consumer of loadHomeRates.
   */
  private static final void onLastTransactionError(HomePresenter presenter, Throwable it) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    ErrorMapper.reportError((MvpView)presenter.getView(), it);
  }

  /**
   * Passes the list inside the ResponseDataList to the view, then requests the gold bucket.
   */
  private static final ObservableSource<? extends ApiResponse> onCryptoLoaded(HomePresenter presenter, ResponseDataList dataResponse) {
     Intrinsics.checkNotNullParameter(presenter, "this$0");
     Intrinsics.checkNotNullParameter(dataResponse, "dataResponse");

     HomeView view = (HomeView)presenter.getView();
     Intrinsics.checkNotNull(view);
     view.showCryptoList(dataResponse.getData());
     return presenter.dataManager.fetchGoldBucket().compose(RxSchedulers.ioToMain());
  }

  /**
   * Second order: it shows the gold bucket, then requests the profile.
   */
  private static final ObservableSource<? extends ApiResponse> onBucketLoaded(HomePresenter presenter, ApiResponse response) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(response, "it");

    HomeView view = (HomeView)presenter.getView();
    Intrinsics.checkNotNull(view);
    view.showGoldBucket((GoldBucketResponse) response.getData());

    return presenter.dataManager.fetchProfile().compose(RxSchedulers.ioToMain());
 }

  /**
   * Ignores the fetchApiStatus result; that result only triggers the flag update, which is sent
   * with TRUE.
   */
  private static final ObservableSource<? extends ApiResponse> onFirstLoginSent(HomePresenter presenter, ApiResponse response) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(response, "it");

    return presenter.dataManager.updateProfileFlag(Boolean.TRUE).compose(RxSchedulers.ioToMain());
  }

  /**
   * doFinally of loadFirstLoginState.
   */
  private static final void onProfileFinally(HomePresenter presenter) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    HomeView view = (HomeView)presenter.getView();
    Intrinsics.checkNotNull(view);
    view.hideLoading();
  }

   /**
    * Section-seven order: it shows the gold bucket, then requests the gold rate.
    */
   private static final ObservableSource<? extends ApiResponse> onBucketForHome(HomePresenter presenter, ApiResponse response) {
      Intrinsics.checkNotNullParameter(presenter, "this$0");
      Intrinsics.checkNotNullParameter(response, "dataResponse");

      HomeView view = (HomeView)presenter.getView();
      Intrinsics.checkNotNull(view);
      view.showGoldBucket((GoldBucketResponse) response.getData());

      return presenter.dataManager.fetchGoldRate().compose(RxSchedulers.ioToMain());
   }

  /**
   * Takes the Profile returned by the flag update and sets firstLogin to the string "false". It
   * then saves the profile and notifies the view. A null profile throws NullPointerException,
   * which reaches onFirstLoginError.
   */
  private static final void onFirstLoginSaved(HomePresenter presenter, ApiResponse dataResponse) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(dataResponse, "dataResponse");
    Profile profile = (Profile)dataResponse.getData();
    Intrinsics.checkNotNull(profile);
    profile.setFirstLogin("false");
    AppPreferences.setProfile(profile);

          HomeView view = (HomeView)presenter.getView();
          Intrinsics.checkNotNull(view);
          view.onFirstLoginSaved();

  }

  /**
   * Error consumer of loadFirstLoginState.
   */
  private static final void onFirstLoginError(HomePresenter presenter, Throwable it) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    ErrorMapper.reportError((MvpView)presenter.getView(), it);
  }

  /**
   * Runs one request with no loading indicator shown or hidden, and returns Unit.INSTANCE.
   */
  public final Unit loadHomeRates() {
    this.checkAttached();
    // The previous popup request is passed to cancelIfActive before the field is overwritten, so
    // the field always refers to the newest request.
    TaskUtils.cancelIfActive(this.homeDisposable);

    this.homeDisposable = this.dataManager.fetchLastTransactionPopup()
       .compose(RxSchedulers.ioToMain())
       .subscribe((it) -> onLastTransactionLoaded(this, it), (it) -> onLastTransactionError(this, it));

    return Unit.INSTANCE;
  }

  /**
   * Does not call showLoading itself, yet both chains call hideLoading when they end.
   */
  public final void loadHomeData() {
    this.checkAttached();
    // The previous chain is handed to cancelIfActive first, so repeated calls leave only the
    // newest chain in the field.
    TaskUtils.cancelIfActive(this.lastTransactionDisposable);

    Disposable disposable;
    // The crypto list is only requested in the first chain
    if(AppPreferences.INSTANCE.isSectionSevenActive()){
      // Request order: icons, crypto list, gold bucket, gold rate, profit/loss, promotion, profile,
      // "Main" banner, articles.
      disposable = dataManager.fetchIcons()
              .compose(RxSchedulers.ioToMain())
              .flatMap((it) -> onArticlesLoaded(this, it))
              .flatMap((it) -> onCryptoLoaded(this, it))
              .flatMap((it) -> onBucketForHome(this, it))
              .flatMap((it) -> onGoldRateForBucket(this, it))
              .flatMap((it) -> onProfitLossLoaded(this, it))
              .flatMap((it) -> onPromotionLoaded(this, it))
              .flatMap((it) -> onProfileLoaded(this, it))
              .flatMap((it) -> onBannerLoaded(this, it))
              .doFinally(() -> onMainFinally(this))
              .subscribe((it) -> onPageLoaded(this, it), (it) -> onMainError(this, it));
    } else {
       // Request order: icons, gold bucket, profile, gold rate, profit/loss, promotion, "Main"
       // banner, articles.
       disposable = dataManager.fetchIcons()
               .compose(RxSchedulers.ioToMain())
               .flatMap((it) -> onCryptoListLoaded(this, it))
               .flatMap((it) -> onBucketLoaded(this, it))
               .flatMap((it) -> onProfileLoadedAgain(this, it))
               .flatMap((it) -> onGoldRateLoaded(this, it))
               .flatMap((it) -> onProfitLossLoadedAgain(this, it))
               .flatMap((it) -> onPromotionLoadedAgain(this, it))
               .flatMap((it) -> onBannerLoadedAgain(this, it))
               .doFinally(() -> onMainFinallyAgain(this))
               .subscribe((it) -> onPageLoadedAgain(this, it), (it) -> onTimelineError(this, it));
    }
    // The chain is kept whichever branch built it, so detachView and the next call can reach it.
    this.lastTransactionDisposable = disposable;
  }

  /**
   * Calls cancelTransaction with the given type and discards its result. hideLoading runs when the
   * request ends, and errors go to onBucketError.
   */
  public final void loadBucketDetail(int type) {
    this.checkAttached();
    TaskUtils.cancelIfActive(this.bucketDisposable);

    this.bucketDisposable = this.dataManager.cancelTransaction(type)
       .compose(RxSchedulers.ioToMain())
       .doFinally(() -> onBucketFinally(this))
       .subscribe((it) -> onBucketResponse(it), (it) -> onBucketError(this, it));
    }

  /**
   * Sends two requests in sequence, fetchApiStatus and then updateProfileFlag(TRUE). Only the
   * second result reaches onFirstLoginSaved.
   */
  public final void loadFirstLoginState() {
    this.checkAttached();
    TaskUtils.cancelIfActive(this.profileDisposable);

    this.profileDisposable = this.dataManager.fetchApiStatus()
       .compose(RxSchedulers.ioToMain())
       .flatMap((it) -> onFirstLoginSent(this, it))
       .doFinally(() -> onProfileFinally(this))
       .subscribe((it) -> onFirstLoginSaved(this, it), (it) -> onFirstLoginError(this, it));
  }
}
