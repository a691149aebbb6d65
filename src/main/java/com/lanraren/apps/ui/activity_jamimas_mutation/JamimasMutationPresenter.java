/*
 * Drives the pawn mutation screen: each public method shows loading on the attached MutationView,
 * starts one TreasuryApiService request run through RxSchedulers.ioToMain, and routes success to
 * one view method and failures to ErrorMapper. One disposable is shared, so a new request hands
 * the previous one to TaskUtils.cancelIfActive, and detachView disposes the current one before the
 * view goes away. A pin check that passes leads the view into submitPayment with the same pin and
 * dialog. Every doFinally hides loading, so the view must still be attached when a request ends or
 * is disposed.
 */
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

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class JamimasMutationPresenter extends BasePresenter<MutationView> {
  /**
   * Holds only the latest request; each public method replaces it, and detachView disposes it.
   */
  private Disposable disposable;

  public JamimasMutationPresenter(TreasuryApiService dataManager) {
    Intrinsics.checkNotNullParameter(dataManager, "dataManager");
    this.dataManager = dataManager;
  }

  /**
   * Disposes the running request before detaching, so its doFinally still finds the view and no
   * result reaches a closed screen.
   */
  @Override
  public void detachView() {
    // A null disposable, when no request has ever started, is skipped; disposing a request that
    // already finished has no further effect.
    if (disposable != null) disposable.dispose();
    super.detachView();
  }

  /**
   * Success path of submitPin: hides loading, then calls submitPayment with the pin and dialog the
   * check was made for; the response body is not read, and doFinally hides loading once more
   * afterwards.
   */
  private static final void onPinChecked(JamimasMutationPresenter jamimasMutationPresenter,
      String pin, Dialog dialog, ApiResponse apiResponse) {
    Intrinsics.checkNotNullParameter(jamimasMutationPresenter, "this$0");
    Intrinsics.checkNotNullParameter(pin, "$pin");
    Intrinsics.checkNotNullParameter(dialog, "$dialog");
    MutationView view = jamimasMutationPresenter.getView();
    Intrinsics.checkNotNull(view);
    view.hideLoading();

    MutationView resultView = jamimasMutationPresenter.getView();
    Intrinsics.checkNotNull(resultView);
    resultView.submitPayment(pin, dialog);
  }

  /**
   * Failure path of submitPin: dismisses the pin dialog through the view before passing the error
   * with the current view to ErrorMapper.reportError.
   */
  private static final void onPinCheckFailed(JamimasMutationPresenter jamimasMutationPresenter,
      Dialog dialog, Throwable th) {
    Intrinsics.checkNotNullParameter(jamimasMutationPresenter, "this$0");
    Intrinsics.checkNotNullParameter(dialog, "$dialog");
    MutationView view = jamimasMutationPresenter.getView();
    Intrinsics.checkNotNull(view);
    view.dismissDialog(dialog);

    ErrorMapper.reportError(jamimasMutationPresenter.getView(), th);
  }

  private static final void onPinCheckFinished(JamimasMutationPresenter jamimasMutationPresenter) {
    Intrinsics.checkNotNullParameter(jamimasMutationPresenter, "this$0");
    MutationView view = jamimasMutationPresenter.getView();
    Intrinsics.checkNotNull(view);
    view.hideLoading();
  }

  private static final void onCalculateFinished(JamimasMutationPresenter jamimasMutationPresenter) {
    Intrinsics.checkNotNullParameter(jamimasMutationPresenter, "this$0");
    jamimasMutationPresenter.getView().hideLoading();
  }

  /**
   * Casts the data without a null check, so an empty body reaches showCalculatePaySingle as null.
   */
  private static final void onCalculateSuccess(JamimasMutationPresenter jamimasMutationPresenter,
      ApiResponse apiResponse) {
    Intrinsics.checkNotNullParameter(jamimasMutationPresenter, "this$0");
    jamimasMutationPresenter.getView()
        .showCalculatePaySingle((JamimasCalculatePaySingleResponse) apiResponse.getData());
  }

  private static final void onCalculateError(JamimasMutationPresenter jamimasMutationPresenter,
      Throwable th) {
    Intrinsics.checkNotNullParameter(jamimasMutationPresenter, "this$0");
    ErrorMapper.reportError(jamimasMutationPresenter.getView(), th);
  }

  private static final void onPayFinished(JamimasMutationPresenter jamimasMutationPresenter) {
    Intrinsics.checkNotNullParameter(jamimasMutationPresenter, "this$0");
    jamimasMutationPresenter.getView().hideLoading();
  }

  private static final void onPaySuccess(JamimasMutationPresenter jamimasMutationPresenter,
      ApiResponse apiResponse) {
    Intrinsics.checkNotNullParameter(jamimasMutationPresenter, "this$0");
    jamimasMutationPresenter.getView()
        .showPayResult((JamimasPayResponse) apiResponse.getData());
  }

  private static final void onPayError(JamimasMutationPresenter jamimasMutationPresenter, Throwable th) {
    Intrinsics.checkNotNullParameter(jamimasMutationPresenter, "this$0");
    ErrorMapper.reportError(jamimasMutationPresenter.getView(), th);
  }

  private static final void onMutationFinished(JamimasMutationPresenter jamimasMutationPresenter) {
    Intrinsics.checkNotNullParameter(jamimasMutationPresenter, "this$0");
    jamimasMutationPresenter.getView().hideLoading();
  }

  /**
   * Delivers the mutation list response to showMutationResult, also through an unchecked cast that
   * lets a null body pass as null.
   */
  private static final void onMutationSuccess(JamimasMutationPresenter jamimasMutationPresenter,
      ApiResponse apiResponse) {
    Intrinsics.checkNotNullParameter(jamimasMutationPresenter, "this$0");
    jamimasMutationPresenter.getView()
        .showMutationResult((JamimasMutationResponse) apiResponse.getData());
  }

  private static final void onMutationError(JamimasMutationPresenter jamimasMutationPresenter, Throwable th) {
    Intrinsics.checkNotNullParameter(jamimasMutationPresenter, "this$0");
    ErrorMapper.reportError(jamimasMutationPresenter.getView(), th);
  }

  /**
   * Requests the single-payment calculation with fetchJamimasPaySingle and shows it with
   * showCalculatePaySingle; the payment itself is submitted by payWithDetails.
   */
  public final void pay(String pawnNumber, String paymentCode) {
    Intrinsics.checkNotNullParameter(pawnNumber, "pawnNumber");
    Intrinsics.checkNotNullParameter(paymentCode, "paymentCode");
    checkAttached();

    // Cancelling runs before showLoading, so if disposing the old chain fires its doFinally, that
    // hideLoading lands before the new spinner appears instead of after it.
    TaskUtils.cancelIfActive(disposable);

    getView().showLoading();

    // doFinally hides loading after success, error or disposal, and subscribe splits the outcome
    // between the success and error callbacks.
    disposable = dataManager.fetchJamimasPaySingle(
        pawnNumber,
        paymentCode
    )
        .compose(RxSchedulers.ioToMain())
        .doFinally(() -> JamimasMutationPresenter.this.onCalculateFinished(this))
        .subscribe(
        response -> onCalculateSuccess(this, response),
        th -> onCalculateError(this, th)
        );
  }

  /**
   * Sends payJamimas with paymentType, transactionId and pawnTransactionId passed unchanged; only
   * pawnNumber and paymentCode are null-checked, so the two ids may be null.
   */
  public final void payWithDetails(String pawnNumber, String paymentCode, int paymentType, String transactionId, String pawnTransactionId) {
    Intrinsics.checkNotNullParameter(pawnNumber, "pawnNumber");
    Intrinsics.checkNotNullParameter(paymentCode, "paymentCode");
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
        .compose(RxSchedulers.ioToMain())
        .doFinally(() -> JamimasMutationPresenter.this.onPayFinished(this))
        .subscribe(
        response -> onPaySuccess(this, response),
        th -> onPayError(this, th)
        );
  }

  /**
   * Loads the mutation list for one pawn number; because it shares the disposable, calling it
   * while a payment or pin check is running replaces that request.
   */
  public final void loadMutations(String pawnNumber) {
    Intrinsics.checkNotNullParameter(pawnNumber, "pawnNumber");

    checkAttached();

    TaskUtils.cancelIfActive(disposable);

    getView().showLoading();

    disposable = dataManager.fetchJamimasMutation(pawnNumber)
        .compose(RxSchedulers.ioToMain())
        .doFinally(() -> JamimasMutationPresenter.this.onMutationFinished(this))
        .subscribe(
        response -> onMutationSuccess(this, response),
        th -> onMutationError(this, th)
        );
  }

  /**
   * Verifies the pin for clientId and, on success, continues to submitPayment; on failure the
   * dialog is dismissed and the error reported. clientId is not null-checked.
   */
  public final void submitPin(String pin, String clientId, Dialog dialog) {
    Intrinsics.checkNotNullParameter(pin, "pin");
    Intrinsics.checkNotNullParameter(dialog, "dialog");
    checkAttached();

    // checkNotNull throws a NullPointerException here if no view is attached, before any loading
    // is shown.
    MutationView view = getView();
    Intrinsics.checkNotNull(view);

    view.showLoading();

    TaskUtils.cancelIfActive(disposable);

    disposable = dataManager.checkPin(
        pin, clientId
    )
        .compose(RxSchedulers.ioToMain())
        .doFinally(() -> JamimasMutationPresenter.this.onPinCheckFinished(this))
        .subscribe(
        response -> onPinChecked(this, pin, dialog, response),
        th -> onPinCheckFailed(this, dialog, th)
        );
  }
}
