/*
 * Drives a PurchaseView through five TreasuryApiService requests: buying gold, checking quota,
 * loading buy info for a code, loading donation recipients and submitting a donation. Each public
 * method requires an attached view via checkAttached. It then cancels whatever request is still
 * running and stores its own subscription in the one shared disposable, so only the latest request
 * keeps its subscription. Every stream is composed with RxSchedulers.ioToMain(). Successes go
 * through the static helpers to a matching show method on the view, and failures go to
 * ErrorMapper.reportError.
 */
package com.lanraren.apps.cryptolist;

import android.app.Dialog;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.BuyGoldKartanuResponse;
import com.lanraren.apps.data.model.temantreasury.CheckQuotaTTResponse;
import com.lanraren.apps.data.model.temantreasury.TTBuyInfoResponse;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PurchasePresenter extends BasePresenter<PurchaseView> {
   /**
    * Shared by all five requests, so starting any request disposes the previous one. For example,
    * calling loadRecipients during checkQuota drops the quota result.
    */
   private Disposable disposable;

   public PurchasePresenter(TreasuryApiService dataManager) {
      super();
      this.dataManager = dataManager;
   }

   private static final void onCheckQuotaFinished(PurchasePresenter presenter) {
      presenter.getView().hideLoading();
   }

   private static final void onCheckQuotaLoaded(PurchasePresenter presenter, ApiResponse dataResponse) {
      presenter.getView().showQuota((CheckQuotaTTResponse) dataResponse.getData());
   }

   private static final void onCheckQuotaError(PurchasePresenter presenter, Throwable throwable) {
      ErrorMapper.reportError(presenter.getView(), throwable);
   }

   private static final void handleSubmitError(PurchasePresenter presenter, Throwable throwable) {
      ErrorMapper.reportError(presenter.getView(), throwable);
   }

   /**
    * The server's meta message and the caller's dialog are handed back together, leaving the view
    * to decide what happens to the dialog.
    */
   private static final void handleSubmitResult(PurchasePresenter presenter, Dialog dialog, BaseResponse dataResponse) {
      PurchaseView view = presenter.getView();
      String message = dataResponse.getMeta().getMessage();
      view.showMessage(message, dialog);
   }

   private static final void onBuyInfoError(PurchasePresenter presenter, Throwable throwable) {
      ErrorMapper.reportError(presenter.getView(), throwable);
   }

   /**
    * from plays no part in the request and is carried through to showBuyInfo unchanged. The
    * response data must be non-null here.
    */
   private static final void onBuyInfoLoaded(PurchasePresenter presenter, String from, ApiResponse dataResponse) {
      PurchaseView view = presenter.getView();
      Object data = dataResponse.getData();
      Intrinsics.checkNotNull(data);
      view.showBuyInfo((TTBuyInfoResponse) data, from);
   }

   private static final void onRecipientsFinished(PurchasePresenter presenter) {
      presenter.getView().hideLoading();
   }

   private static final void onRecipientsLoaded(PurchasePresenter presenter, ApiResponse dataResponse) {
      // The data is passed on as an unchecked raw List.
      presenter.getView().showRecipients((List) dataResponse.getData());
   }

   private static final void onRecipientsError(PurchasePresenter presenter, Throwable throwable) {
      ErrorMapper.reportError(presenter.getView(), throwable);
   }

   private static final void onBuyGoldFinished(PurchasePresenter presenter) {
      presenter.getView().hideLoading();
   }

   private static final void onBuyGoldLoaded(PurchasePresenter presenter, ApiResponse dataResponse) {
      presenter.getView().showBuyGoldResult((BuyGoldKartanuResponse) dataResponse.getData());
   }

   private static final void onBuyGoldError(PurchasePresenter presenter, Throwable throwable) {
      ErrorMapper.reportError(presenter.getView(), throwable);
   }

   public final void buyGold() {
      this.checkAttached();
      TaskUtils.cancelIfActive(this.disposable);
      PurchaseView view = this.getView();
      view.showLoading();
      // doFinally hides the loading indicator after success or error, and also when this request
      // is disposed by a later call.
      this.disposable = this.dataManager.fetchBuyKartanu("").compose(RxSchedulers.ioToMain()).doFinally(() -> onBuyGoldFinished(this)).subscribe(response -> onBuyGoldLoaded(this, response), throwable -> onBuyGoldError(this, throwable));
   }

   public final void checkQuota() {
      this.checkAttached();
      this.getView().showLoading();
      TaskUtils.cancelIfActive(this.disposable);
      this.disposable = this.dataManager.fetchCheckQuotaTT().compose(RxSchedulers.ioToMain()).doFinally(() -> onCheckQuotaFinished(this)).subscribe(response -> onCheckQuotaLoaded(this, response), throwable -> onCheckQuotaError(this, throwable));
   }

   public final void loadBuyInfo(String from, String code) {
      this.checkAttached();
      TaskUtils.cancelIfActive(this.disposable);
      // Unlike buyGold, checkQuota and loadRecipients, this request neither shows nor hides the
      // loading indicator.
      this.disposable = this.dataManager.fetchTemanTreasuryBuyInfo(code).compose(RxSchedulers.ioToMain()).subscribe(response -> onBuyInfoLoaded(this, from, response), throwable -> onBuyInfoError(this, throwable));
   }

   public final void loadRecipients() {
      this.checkAttached();
      TaskUtils.cancelIfActive(this.disposable);
      PurchaseView view = this.getView();
      view.showLoading();
      this.disposable = this.dataManager.fetchDonationRecipients().compose(RxSchedulers.ioToMain()).doFinally(() -> onRecipientsFinished(this)).subscribe(response -> onRecipientsLoaded(this, response), throwable -> onRecipientsError(this, throwable));
   }

   public final void submitDonation(String id, Dialog dialog) {
      this.checkAttached();
      TaskUtils.cancelIfActive(this.disposable);
      // The dialog is passed through so handleSubmitResult can give it to showMessage. As in
      // loadBuyInfo, no loading indicator is shown.
      this.disposable = this.dataManager.deleteEmergencyContact(id).compose(RxSchedulers.ioToMain()).subscribe(response -> handleSubmitResult(this, dialog, response), throwable -> handleSubmitError(this, throwable));
   }
}
