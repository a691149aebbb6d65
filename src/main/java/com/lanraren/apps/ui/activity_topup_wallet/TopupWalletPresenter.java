/*
 * Runs the wallet top-up screen's network calls through TreasuryApiService and reports their
 * results to an attached TopupWalletView. Each public method first checks that a view is attached
 * and usually shows loading. It then cancels the earlier call held in its slot and subscribes
 * through RxSchedulers.ioToMain, and doFinally clears loading on success, error or disposal.
 * submitWallet uses its own slot while every other call shares pendingRequest, so starting any of
 * those cancels one still running. detachView disposes both slots.
 */
package com.lanraren.apps.ui.activity_topup_wallet;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.payment.PaymentMethodResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TopupWalletPresenter extends BasePresenter<TopupWalletView> {
  /**
   * Shared by calculate, fetchWallet, fetchById, topUp, loadDebitAccount, loadPaymentMethods and
   * loadHistory, so only the latest of these stays live.
   */
  private Disposable pendingRequest;
  // Kept apart so submitting a wallet does not cancel the other requests.
  private Disposable pendingWalletRequest;

  public TopupWalletPresenter(TreasuryApiService dataManager) {
    this.dataManager = dataManager;
  }

  /**
   * Disposes before the base detach, as the doFinally that disposing runs still needs the view.
   */
  @Override
  public void detachView() {
    if (pendingRequest != null) pendingRequest.dispose();
    if (pendingWalletRequest != null) pendingWalletRequest.dispose();
    super.detachView();
  }

  /**
   * showProgress picks the loading style. True toggles setLoading and tells showCalculation this
   * is a refresh, while false uses the full showLoading and hideLoading pair.
   */
  public void calculate(Double nominal, String paymentCode, boolean showProgress) {
    checkAttached();
    if(showProgress) {
      getView().setLoading(true);
    } else {
      getView().showLoading();
    }

    TaskUtils.cancelIfActive(pendingRequest);
    pendingRequest = dataManager.calculateTopupWallet(nominal,paymentCode)
        .compose(RxSchedulers.ioToMain())
        .doFinally(() -> {
          // Must mirror the branch above so that the indicator which was shown is the one that
          // gets cleared.
          if(showProgress) {
            getView().setLoading(false);
          } else {
            getView().hideLoading();
          }
        })
        .subscribe(it -> getView().showCalculation(it.getData(),showProgress),error -> ErrorMapper.reportError(getView(), error));
  }

  public void submitWallet(String accountNumber, String accountName) {
    checkAttached();
    getView().showLoading();
    TaskUtils.cancelIfActive(pendingWalletRequest);
    pendingWalletRequest = dataManager.postTwoValues(accountNumber,accountName)
        .compose(RxSchedulers.ioToMain())
        .doFinally(() -> getView().hideLoading())
        .subscribe(it -> getView().onWalletSubmitted(it.getMeta().getMessage()),error -> ErrorMapper.reportError(getView(), error));
  }

  public void fetchWallet(String amount, String accountNumber) {
    checkAttached();
    getView().showLoading();
    TaskUtils.cancelIfActive(pendingRequest);
    pendingRequest = dataManager.checkPin(amount, accountNumber)
        .compose(RxSchedulers.ioToMain())
        .doFinally(() -> getView().hideLoading())
        .subscribe(it -> getView().showWalletResult(amount),(error -> {
          // Errors here call showError on the view when it is still attached, and also go through
          // ErrorMapper like every other call.
          TopupWalletView view = getView();
          if (view != null) {
            view.showError();
          }
          ErrorMapper.reportError(getView(), error);
        }));
  }

  public void fetchById(int id) {
    checkAttached();
    TaskUtils.cancelIfActive(pendingRequest);
    // Shows no loading and ignores the response, so only failures reach the view.
    pendingRequest = dataManager.cancelTransaction(id)
        .compose(RxSchedulers.ioToMain())
        .subscribe(it -> {}, error -> ErrorMapper.reportError(getView(), error));
  }

  /**
   * Sends the amount, wallet type, destination number, PIN and ftrId in a single submitTopupWallet
   * call and passes the returned data to showTopupResult.
   */
  public void topUp(double nominal, String walletType, String destNumber, String pin, String ftrId) {
    checkAttached();
    getView().showLoading();
    TaskUtils.cancelIfActive(pendingRequest);
    pendingRequest = dataManager.submitTopupWallet(nominal,walletType, destNumber,pin,ftrId)
        .compose(RxSchedulers.ioToMain())
        .doFinally(() -> getView().hideLoading())
        .subscribe(it -> getView().showTopupResult(it.getData()),error -> ErrorMapper.reportError(getView(), error));
  }

  public void loadDebitAccount(PaymentMethodResponse debitCard) {
    checkAttached();
    TaskUtils.cancelIfActive(pendingRequest);
    getView().showLoading();
    // debitCard is not sent in the request; it is handed straight back to showDebitAccount
    // together with the fetched account.
    pendingRequest = dataManager.fetchDebitAccount()
        .compose(RxSchedulers.ioToMain())
        .doFinally(() -> getView().hideLoading())
        .subscribe(it -> getView().showDebitAccount(it.getData(),debitCard),
            error -> ErrorMapper.reportError(getView(), error));
  }

  public void loadPaymentMethods(String type) {
    checkAttached();
    getView().showLoading();
    TaskUtils.cancelIfActive(pendingRequest);
    pendingRequest = dataManager.fetchPaymentMethodsByType(type)
        .compose(RxSchedulers.ioToMain())
        .doFinally(() -> getView().hideLoading())
        .subscribe(it -> {
          List<PaymentMethodResponse> data = it.getData();
          // A null list throws inside the success handler instead of reaching showPaymentMethods.
          Intrinsics.checkNotNull(data);
          getView().showPaymentMethods(data);
        },error -> ErrorMapper.reportError(getView(), error));
  }

  public void loadHistory() {
    checkAttached();
    // Cancelling before showLoading lets the cancelled call's doFinally hide its indicator first,
    // so this call's indicator stays visible.
    TaskUtils.cancelIfActive(pendingRequest);
    getView().showLoading();
    pendingRequest = dataManager.fetchTopupHistory()
        .compose(RxSchedulers.ioToMain())
        .doFinally(() -> getView().hideLoading())
        .subscribe(it -> getView().showHistory(it.getData(),it.getMeta().getMessage()),
            error -> ErrorMapper.reportError(getView(), error));
  }
}
