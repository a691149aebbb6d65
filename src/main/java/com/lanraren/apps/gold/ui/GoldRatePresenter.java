/*
 * Loads gold rate data for a GoldRateView through TreasuryApiService. loadGoldRates and buyGold
 * both fetch GoldPusher lists and share one Disposable field, so starting either one replaces the
 * other's request. Both show loading first and hide it in doFinally. loadSellingRate fetches the
 * current gold rate into a separate field and does not touch the loading indicator. Results reach
 * the view through showGoldPushers or showGoldRate, and errors go to ErrorMapper.
 */
package com.lanraren.apps.gold.ui;

import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.gold.GoldRateResponse;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class GoldRatePresenter extends BasePresenter<GoldRateView> {
  /**
   * Shared by loadGoldRates and buyGold. Whichever runs last owns it, and the earlier request is
   * passed to cancelIfActive.
   */
  private Disposable buyingRateDisposable;

  private Disposable sellingRateDisposable;

  public GoldRatePresenter(TreasuryApiService dataManager) {
    Intrinsics.checkNotNullParameter(dataManager, "dataManager");

    this.dataManager = dataManager;
  }

  /**
   * Both requests are disposed before the base detach, as the doFinally that disposing runs still
   * needs the view.
   */
  @Override
  public void detachView() {
    if (this.buyingRateDisposable != null) this.buyingRateDisposable.dispose();
    if (this.sellingRateDisposable != null) this.sellingRateDisposable.dispose();
    super.detachView();
  }

  /**
   * doFinally of loadGoldRates; it hides loading on success, error or disposal.
   */
  private static final void onRateFetchFinally(GoldRatePresenter presenter) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");

    GoldRateView view = (GoldRateView)presenter.getView();
    Intrinsics.checkNotNull(view);
    view.hideLoading();
  }

  private static final void onRateLoaded(GoldRatePresenter presenter, ApiResponse response) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");

    GoldRateView view = (GoldRateView)presenter.getView();
    Intrinsics.checkNotNull(view);
    // TRUE marks a list from the argument-less fetchGoldPusher call; the dated list from buyGold
    // passes FALSE.
    view.showGoldPushers((List)response.getData(), Boolean.TRUE);
  }

  private static final void onRateError(GoldRatePresenter presenter, Throwable it) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    ErrorMapper.reportError((MvpView)presenter.getView(), it);
  }

  private static final void onSellingRateLoaded(GoldRatePresenter presenter, ApiResponse response) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");

    GoldRateView view = (GoldRateView)presenter.getView();
    Intrinsics.checkNotNull(view);
    view.showGoldRate((GoldRateResponse)response.getData());
  }

  private static final void onSellingRateError(GoldRatePresenter presenter, Throwable it) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    ErrorMapper.reportError((MvpView)presenter.getView(), it);
  }

  /**
   * doFinally of buyGold.
   */
  private static final void onBuyFetchFinally(GoldRatePresenter presenter) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");

    GoldRateView view = (GoldRateView)presenter.getView();
    Intrinsics.checkNotNull(view);
    view.hideLoading();
  }

  private static final void onBuyRateLoaded(GoldRatePresenter presenter, ApiResponse response) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");

    GoldRateView view = (GoldRateView)presenter.getView();
    Intrinsics.checkNotNull(view);
    view.showGoldPushers((List)response.getData(), Boolean.FALSE);
  }

  private static final void onBuyRateError(GoldRatePresenter presenter, Throwable it) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    ErrorMapper.reportError((MvpView)presenter.getView(), it);
  }

  /**
   * The view must be non-null here, because showLoading is called before the request starts.
   */
  public final Unit loadGoldRates() {
    this.checkAttached();
    TaskUtils.cancelIfActive(this.buyingRateDisposable);

    GoldRateView view = (GoldRateView)this.getView();
    Intrinsics.checkNotNull(view);
    view.showLoading();

    this.buyingRateDisposable = this.dataManager.fetchGoldPusher()
       .compose(RxSchedulers.ioToMain())
       .doFinally(() -> onRateFetchFinally(this))
       .subscribe(
          (it) -> onRateLoaded(this, it),
          (it) -> onRateError(this, it)
       );

    return Unit.INSTANCE;
  }

  /**
   * startDate and endDate go unchanged to fetchGoldPusherList together with the fixed key
   * "buying_rate".
   */
  public final void buyGold(String startDate, String endDate) {
    this.checkAttached();
    TaskUtils.cancelIfActive(this.buyingRateDisposable);

    GoldRateView view = (GoldRateView)this.getView();
    Intrinsics.checkNotNull(view);
    view.showLoading();

    this.buyingRateDisposable = this.dataManager.fetchGoldPusherList(startDate, endDate, "buying_rate")
       .compose(RxSchedulers.ioToMain())
       .doFinally(() -> onBuyFetchFinally(this))
       .subscribe(
          (it) -> onBuyRateLoaded(this, it),
          (it) -> onBuyRateError(this, it)
       );
  }

  /**
   * Has no showLoading or doFinally, so it can run alongside the other loaders without changing
   * the loading indicator.
   */
  public final Unit loadSellingRate() {
    this.checkAttached();
    TaskUtils.cancelIfActive(this.sellingRateDisposable);

    this.sellingRateDisposable = this.dataManager.fetchGoldRate()
       .compose(RxSchedulers.ioToMain())
       .subscribe(
          (it) -> onSellingRateLoaded(this, it),
          (it) -> onSellingRateError(this, it)
       );

    return Unit.INSTANCE;
  }
}
