/*
 * Drives the TT screen's network requests (quota check, article page, buy info, tracking and an
 * item submission), each composed with RxSchedulers.ioToMain(), and delivers the results to the
 * attached TTView. Four of the five requests share checkQuotaDisposable, so starting any of them
 * cancels whichever of those four is still pending. Tracking alone has its own Disposable. Every
 * entry point calls checkAttached first, and success handlers cast the response payload to the
 * model the view expects.
 */
package com.lanraren.apps.ui.activity_tt;

import android.app.Dialog;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.ApiResponsePage;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.temantreasury.CheckQuotaTTResponse;
import com.lanraren.apps.data.model.temantreasury.TTBuyInfoResponse;
import com.lanraren.apps.data.model.temantreasury.TrackingTTResponse;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

public class TTPresenter extends BasePresenter<TTView>
{
  /**
   * Shared by submitWithDialog, checkQuota, loadArticlePage and loadBuyInfo, so at most one of
   * these requests stays pending at a time.
   */
  private Disposable checkQuotaDisposable;
  /**
   * Kept separate from the shared handle, so a tracking request survives any of the other four
   * being started.
   */
  private Disposable trackingDisposable;
  public TTPresenter(TreasuryApiService dataManager) {
    this.dataManager = dataManager;
  }

  /**
   * Sends the item id to deleteEmergencyContact and, on success, passes the server's message
   * together with the caller's dialog to the view. No loader is shown or hidden here.
   */
  public final void submitWithDialog(String itemId, final Dialog dialog) {
    this.checkAttached();
    TaskUtils.cancelIfActive(checkQuotaDisposable);
    TTPresenter presenter = this;
    this.checkQuotaDisposable = this.dataManager.deleteEmergencyContact(itemId).compose(RxSchedulers.ioToMain()).subscribe(response -> onSubmitSuccess(presenter,dialog,response),e -> onSubmitError(presenter,e));
  }

  private static final void onSubmitSuccess(TTPresenter presenter, Dialog dialog, BaseResponse dataResponse) {
    TTView view = presenter.getView();
    // The text shown comes from the response's meta block, not from a data payload.
    String message = dataResponse.getMeta().getMessage();
    view.showMessageDialog(message, dialog);
  }

  private static final void onSubmitError(TTPresenter presenter, Throwable e) {
    ErrorMapper.reportError(presenter.getView(), e);
  }

  public final void checkQuota() {
    this.checkAttached();
    // The loader shown here is hidden by onCheckQuotaFinally after success or error.
    this.getView().showLoading();
    TaskUtils.cancelIfActive(checkQuotaDisposable);
    TTPresenter presenter = this;
    checkQuotaDisposable = this.dataManager.fetchCheckQuotaTT()
      .compose(RxSchedulers.ioToMain()).doFinally(() ->onCheckQuotaFinally(presenter))
      .subscribe(response -> onCheckQuotaSuccess(presenter, response),throwable ->onCheckQuotaError(presenter, throwable));
  }

  private static final void onCheckQuotaFinally(TTPresenter presenter) {
    presenter.getView().hideLoading();
  }

  private static final void onCheckQuotaSuccess(TTPresenter presenter, ApiResponse dataResponse) {
    // Unwraps the payload to CheckQuotaTTResponse and forwards only its redirect link. A null
    // payload throws a NullPointerException.
    presenter.getView().openRedirectLink(((CheckQuotaTTResponse) Objects.requireNonNull(dataResponse.getData())).getRedirectLink());
  }

  private static final void onCheckQuotaError(TTPresenter presenter, Throwable throwable) {
    ErrorMapper.reportError(presenter.getView(), throwable);
  }

  public final void loadArticlePage(String cate) {
    this.checkAttached();
    TaskUtils.cancelIfActive(checkQuotaDisposable);
    TTPresenter presenter = this;
    // Queries articles with the given cate. doFinally hides the loader after success or error, and
    // this method does not show it itself.
    checkQuotaDisposable = this.dataManager.fetchArticlesByQuery(cate)
      .compose(RxSchedulers.ioToMain())
      .doFinally(() ->onArticlePageFinally(presenter))
      .subscribe(response ->onArticlePageSuccess(presenter,response),e -> onArticlePageError(presenter,e));
  }

  private static final void onArticlePageFinally(TTPresenter presenter) {
    presenter.getView().hideLoading();
  }

  private static final void onArticlePageSuccess(TTPresenter presenter, ApiResponse response) {
    presenter.getView().showArticles((ApiResponsePage) Objects.requireNonNull(response.getData()));
  }

  private static final void onArticlePageError(TTPresenter presenter, Throwable e) {
    ErrorMapper.reportError(presenter.getView(), e);
  }

  /**
   * Only tTReferralCode is sent to the API. The from value is captured by the success lambda and
   * passed to showBuyInfo alongside the result.
   */
  public final void loadBuyInfo(String from, String tTReferralCode) {
    this.checkAttached();
    // Starting this request also cancels a pending quota check, article page or submission, since
    // they share this handle.
    TaskUtils.cancelIfActive(checkQuotaDisposable);
    TTPresenter presenter = this;
    checkQuotaDisposable = this.dataManager.fetchTemanTreasuryBuyInfo(tTReferralCode)
      .compose(RxSchedulers.ioToMain())
      .subscribe(response -> onBuyInfoSuccess(presenter,from,response),
        e -> onBuyInfoError(presenter,e));
  }

  private static final void onBuyInfoSuccess(TTPresenter presenter, String origin, ApiResponse dataResponse) {
    presenter.getView().showBuyInfo((TTBuyInfoResponse) Objects.requireNonNull(dataResponse.getData()), origin);
  }

  private static final void onBuyInfoError(TTPresenter presenter, Throwable e) {
    ErrorMapper.reportError(presenter.getView(), e);
  }

  public final void loadTracking() {
    this.checkAttached();
    // Cancels only a previous tracking request, leaving the shared handle untouched.
    TaskUtils.cancelIfActive(trackingDisposable);
    TTPresenter presenter = this;
    // doFinally hides the loader after success or error. The payload is cast to TrackingTTResponse
    // in onTrackingSuccess.
    trackingDisposable = this.dataManager.fetchTrackingTT()
      .compose(RxSchedulers.ioToMain())
      .doFinally(() ->onTrackingFinally(presenter))
      .subscribe(response -> onTrackingSuccess(presenter, response), e -> onTrackingError(presenter, e));
  }

  private static final void onTrackingFinally(TTPresenter presenter) {
    presenter.getView().hideLoading();
  }

  private static final void onTrackingSuccess(TTPresenter presenter, ApiResponse response) {
    presenter.getView().showTracking((TrackingTTResponse) Objects.requireNonNull(response.getData()));
  }

  private static final void onTrackingError(TTPresenter presenter, Throwable e) {
    ErrorMapper.reportError(presenter.getView(), e);
  }
}
