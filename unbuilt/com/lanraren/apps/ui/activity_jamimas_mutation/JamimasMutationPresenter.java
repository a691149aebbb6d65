package com.lanraren.apps.ui.activity_jamimas_mutation;

import android.app.Dialog;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.jamimas.JamimasCalculatePaySingleResponse;
import com.lanraren.apps.data.model.jamimas.JamimasMutationResponse;
import com.lanraren.apps.data.model.jamimas.JamimasPayResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import h.c.r.b_2;

import l.i0.d.l_2;

/**
 * Presenter for the mutation screen. All four requests share one subscription slot, so starting
 * one replaces the previous handle after it has been passed to TaskUtils.cancelIfActive.
 */
public final class JamimasMutationPresenter extends BasePresenter<MutationView> {
  /**
   * Holds only the most recent request of any kind.
   */
  private b_2 disposable;

  public JamimasMutationPresenter(TreasuryApiService dataManager) {
    l_2.h(dataManager, "dataManager");
    this.dataManager = dataManager;
  }

  /**
   * On a successful PIN check, the view's submitPayment receives the same pin and dialog that were
   * given to submitPin.
   */
  private static final void onPinChecked(JamimasMutationPresenter jamimasMutationPresenter,
      String str, Dialog dialog, ApiResponse apiResponse) {
    l_2.h(jamimasMutationPresenter, "this$0");
    l_2.h(str, "$pin");
    l_2.h(dialog, "$dialog");
    MutationView view = jamimasMutationPresenter.getView();
    l_2.f(view);
    view.hideLoading();

    MutationView view2 = jamimasMutationPresenter.getView();
    l_2.f(view2);
    view2.submitPayment(str, dialog);
  }

  /**
   * The dialog is dismissed before the error is reported.
   */
  private static final void onPinCheckFailed(JamimasMutationPresenter jamimasMutationPresenter,
      Dialog dialog, Throwable th) {
    l_2.h(jamimasMutationPresenter, "this$0");
    l_2.h(dialog, "$dialog");
    MutationView view = jamimasMutationPresenter.getView();
    l_2.f(view);
    view.dismissDialog(dialog);

    ErrorMapper.reportError(jamimasMutationPresenter.getView(), th);
  }

  private static final void onPinCheckFinished(JamimasMutationPresenter jamimasMutationPresenter) {
    l_2.h(jamimasMutationPresenter, "this$0");
    MutationView view = jamimasMutationPresenter.getView();
    l_2.f(view);
    view.hideLoading();
  }

  private static final void onCalculateFinished(JamimasMutationPresenter jamimasMutationPresenter) {
    l_2.h(jamimasMutationPresenter, "this$0");
    jamimasMutationPresenter.getView().hideLoading();
  }

  private static final void onCalculateSuccess(JamimasMutationPresenter jamimasMutationPresenter,
      ApiResponse apiResponse) {
    l_2.h(jamimasMutationPresenter, "this$0");
    jamimasMutationPresenter.getView()
        .showCalculatePaySingle((JamimasCalculatePaySingleResponse) apiResponse.getData());
  }

  private static final void onCalculateError(JamimasMutationPresenter jamimasMutationPresenter,
      Throwable th) {
    l_2.h(jamimasMutationPresenter, "this$0");
    ErrorMapper.reportError(jamimasMutationPresenter.getView(), th);
  }

  private static final void onPayFinished(JamimasMutationPresenter jamimasMutationPresenter) {
    l_2.h(jamimasMutationPresenter, "this$0");
    jamimasMutationPresenter.getView().hideLoading();
  }

  private static final void onPaySuccess(JamimasMutationPresenter jamimasMutationPresenter,
      ApiResponse apiResponse) {
    l_2.h(jamimasMutationPresenter, "this$0");
    jamimasMutationPresenter.getView()
        .showPayResult((JamimasPayResponse) apiResponse.getData());
  }

  private static final void onPayError(JamimasMutationPresenter jamimasMutationPresenter, Throwable th) {
    l_2.h(jamimasMutationPresenter, "this$0");
    ErrorMapper.reportError(jamimasMutationPresenter.getView(), th);
  }

  private static final void onMutationFinished(JamimasMutationPresenter jamimasMutationPresenter) {
    l_2.h(jamimasMutationPresenter, "this$0");
    jamimasMutationPresenter.getView().hideLoading();
  }

  private static final void onMutationSuccess(JamimasMutationPresenter jamimasMutationPresenter,
      ApiResponse apiResponse) {
    l_2.h(jamimasMutationPresenter, "this$0");
    jamimasMutationPresenter.getView()
        .showMutationResult((JamimasMutationResponse) apiResponse.getData());
  }

  private static final void onMutationError(JamimasMutationPresenter jamimasMutationPresenter, Throwable th) {
    l_2.h(jamimasMutationPresenter, "this$0");
    ErrorMapper.reportError(jamimasMutationPresenter.getView(), th);
  }

  /**
   * Calls fetchJamimasPaySingle and shows the result through showCalculatePaySingle. It uses the
   * calculate callbacks, not the pay callbacks.
   */
  public final void pay(String pawnNumber, String paymentCode) {
    l_2.h(pawnNumber, "pawnNumber");
    l_2.h(paymentCode, "paymentCode");
    checkAttached();

    TaskUtils.cancelIfActive(disposable);

    getView().showLoading();

    disposable = dataManager.fetchJamimasPaySingle(
        pawnNumber,
        paymentCode
    )
        .i(RxSchedulers.ioToMain())
        .s(() -> JamimasMutationPresenter.this.onCalculateFinished(this))
        .R(
        response -> onCalculateSuccess(this, response),
        th -> onCalculateError(this, th)
        );
  }

  /**
   * Performs the payment. pawnTransactionId is passed to payJamimas as the final argument, and the
   * result goes to showPayResult.
   */
  public final void payWithDetails(String pawnNumber, String paymentCode, int paymentType, String transactionId, String pawnTransactionId) {
    l_2.h(pawnNumber, "pawnNumber");
    l_2.h(paymentCode, "paymentCode");
    checkAttached();

    TaskUtils.cancelIfActive(disposable);

    getView().showLoading();

    disposable = dataManager.payJamimas(
        pawnNumber,
        paymentCode,
        paymentType,
        transactionId,
        pawnTransactionId
    )
        .i(RxSchedulers.ioToMain())
        .s(() -> JamimasMutationPresenter.this.onPayFinished(this))
        .R(
        response -> onPaySuccess(this, response),
        th -> onPayError(this, th)
        );
  }

  /**
   * Loads the mutation list for one pawn number and shows it through showMutationResult.
   */
  public final void loadMutations(String pawnNumber) {
    l_2.h(pawnNumber, "pawnNumber");

    checkAttached();

    TaskUtils.cancelIfActive(disposable);

    getView().showLoading();

    disposable = dataManager.fetchJamimasMutation(pawnNumber)
        .i(RxSchedulers.ioToMain())
        .s(() -> JamimasMutationPresenter.this.onMutationFinished(this))
        .R(
        response -> onMutationSuccess(this, response),
        th -> onMutationError(this, th)
        );
  }

  /**
   * Verifies the PIN for clientId. On success the dialog is handed on; on failure it is dismissed.
   */
  public final void submitPin(String pin, String clientId, Dialog dialog) {
    l_2.h(pin, "pin");
    l_2.h(dialog, "dialog");
    checkAttached();

    MutationView view = getView();
    l_2.f(view);

    // Loading is shown before the previous request is cancelled, in the opposite order from the
    // other three requests.
    view.showLoading();

    TaskUtils.cancelIfActive(disposable);

    disposable = dataManager.checkPin(
        pin, clientId
    )
        .i(RxSchedulers.ioToMain())
        .s(() -> JamimasMutationPresenter.this.onPinCheckFinished(this))
        .R(
        response -> onPinChecked(this, pin, dialog, response),
        th -> onPinCheckFailed(this, dialog, th)
        );
  }
}
