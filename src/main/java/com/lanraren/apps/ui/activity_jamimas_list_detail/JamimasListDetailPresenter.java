/*
 * Drives the pawn detail screen: each public method shows loading, starts one request on
 * TreasuryApiService, runs it off the main thread through RxSchedulers.ioToMain and routes the
 * result back to the attached JamimasListDetailView. The methods share one disposable, so starting
 * any request hands the previous one to TaskUtils.cancelIfActive and keeps only the newest. Every
 * chain hides loading in doFinally and sends failures to ErrorMapper, while each success callback
 * passes the response data to one view method. A view must be attached before any public call and
 * still be attached when callbacks run, because they call getView() directly or through
 * checkNotNull, which throws on null.
 */
package com.lanraren.apps.ui.activity_jamimas_list_detail;

import android.app.Dialog;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.jamimas.JamimasCalculatePaySingleResponse;
import com.lanraren.apps.data.model.jamimas.JamimasHistoryDetailResponse;
import com.lanraren.apps.data.model.jamimas.JamimasPayResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class JamimasListDetailPresenter extends BasePresenter<JamimasListDetailView> {
  /**
   * Holds only the latest request; every public method overwrites it, so an earlier request is no
   * longer reachable from here once replaced.
   */
  private Disposable disposable;

  public JamimasListDetailPresenter(TreasuryApiService dataManager) {
    Intrinsics.checkNotNullParameter(dataManager, "dataManager");
    this.dataManager = dataManager;
  }

  /**
   * Success path of submitPin: clears the loading indicator, then hands the same pin and dialog
   * back to the view so it can continue with them; the response body itself is not read, and
   * doFinally calls hideLoading once more afterwards.
   */
  private static final void onPinChecked(JamimasListDetailPresenter jamimasListDetailPresenter,
      String pin, Dialog dialog, ApiResponse apiResponse) {
    Intrinsics.checkNotNullParameter(jamimasListDetailPresenter, "this$0");
    Intrinsics.checkNotNullParameter(pin, "$pin");
    Intrinsics.checkNotNullParameter(dialog, "$dialog");
    JamimasListDetailView view = jamimasListDetailPresenter.getView();
    Intrinsics.checkNotNull(view);
    view.hideLoading();
    JamimasListDetailView resultView = jamimasListDetailPresenter.getView();
    Intrinsics.checkNotNull(resultView);
    resultView.onPinVerified(pin, dialog);
  }

  /**
   * Failure path of submitPin: dismisses the pin dialog through the view first, then passes the
   * error together with the current view to ErrorMapper.reportError.
   */
  private static final void onPinCheckFailed(JamimasListDetailPresenter jamimasListDetailPresenter,
      Dialog dialog, Throwable th) {
    Intrinsics.checkNotNullParameter(jamimasListDetailPresenter, "this$0");
    Intrinsics.checkNotNullParameter(dialog, "$dialog");
    JamimasListDetailView view = jamimasListDetailPresenter.getView();
    Intrinsics.checkNotNull(view);
    view.dismissDialog(dialog);
    ErrorMapper.reportError(jamimasListDetailPresenter.getView(), th);
  }

  private static final void onPinCheckFinished(JamimasListDetailPresenter jamimasListDetailPresenter) {
    Intrinsics.checkNotNullParameter(jamimasListDetailPresenter, "this$0");
    JamimasListDetailView view = jamimasListDetailPresenter.getView();
    Intrinsics.checkNotNull(view);
    view.hideLoading();
  }

  private static final void onHistoryDetailFinished(JamimasListDetailPresenter jamimasListDetailPresenter) {
    Intrinsics.checkNotNullParameter(jamimasListDetailPresenter, "this$0");
    jamimasListDetailPresenter.getView().hideLoading();
  }

  /**
   * Casts the response data to JamimasCalculatePaySingleResponse without a null check, so an empty
   * body reaches showCalculation as null.
   */
  private static final void onCalculateSuccess(JamimasListDetailPresenter jamimasListDetailPresenter, ApiResponse apiResponse) {
    Intrinsics.checkNotNullParameter(jamimasListDetailPresenter, "this$0");
    jamimasListDetailPresenter.getView().showCalculation((JamimasCalculatePaySingleResponse) apiResponse.getData());
  }

  private static final void onCalculateError(JamimasListDetailPresenter jamimasListDetailPresenter, Throwable th) {
    Intrinsics.checkNotNullParameter(jamimasListDetailPresenter, "this$0");
    ErrorMapper.reportError(jamimasListDetailPresenter.getView(), th);
  }

  private static final void onCalculateFinished(JamimasListDetailPresenter jamimasListDetailPresenter) {
    Intrinsics.checkNotNullParameter(jamimasListDetailPresenter, "this$0");
    jamimasListDetailPresenter.getView().hideLoading();
  }

  private static final void onPaySuccess(JamimasListDetailPresenter jamimasListDetailPresenter, ApiResponse apiResponse) {
    Intrinsics.checkNotNullParameter(jamimasListDetailPresenter, "this$0");
    jamimasListDetailPresenter.getView().showPaymentResult((JamimasPayResponse) apiResponse.getData());
  }

  private static final void onPayError(JamimasListDetailPresenter jamimasListDetailPresenter, Throwable th) {
    Intrinsics.checkNotNullParameter(jamimasListDetailPresenter, "this$0");
    ErrorMapper.reportError(jamimasListDetailPresenter.getView(), th);
  }

  private static final void onPayFinished(JamimasListDetailPresenter jamimasListDetailPresenter) {
    Intrinsics.checkNotNullParameter(jamimasListDetailPresenter, "this$0");
    jamimasListDetailPresenter.getView().hideLoading();
  }

  /**
   * Unlike the other success callbacks, this one requires non-null data: checkNotNull throws a
   * NullPointerException on an empty body instead of passing null to showHistoryDetail.
   */
  private static final void onHistoryDetailSuccess(JamimasListDetailPresenter jamimasListDetailPresenter, ApiResponse apiResponse) {
    Intrinsics.checkNotNullParameter(jamimasListDetailPresenter, "this$0");
    JamimasListDetailView view = jamimasListDetailPresenter.getView();
    Object data = apiResponse.getData();
    Intrinsics.checkNotNull(data);
    view.showHistoryDetail((JamimasHistoryDetailResponse) data);
  }

  private static final void onHistoryDetailError(JamimasListDetailPresenter jamimasListDetailPresenter, Throwable th) {
    Intrinsics.checkNotNullParameter(jamimasListDetailPresenter, "this$0");
    ErrorMapper.reportError(jamimasListDetailPresenter.getView(), th);
  }

  /**
   * Requests the single-payment calculation for a pawn number and payment code with
   * fetchJamimasPaySingle and delivers it to showCalculation; the call that actually submits
   * payJamimas is payWithDetails.
   */
  public final void pay(String pawnNumber, String paymentCode) {
    Intrinsics.checkNotNullParameter(pawnNumber, "pawnNumber");
    Intrinsics.checkNotNullParameter(paymentCode, "paymentCode");
    checkAttached();

    // Cancelling runs before showLoading, so if disposing the old chain fires its doFinally, that
    // hideLoading lands before the new spinner appears rather than after it.
    TaskUtils.cancelIfActive(disposable);

    getView().showLoading();

    // ioToMain moves the network call to an I/O thread and delivery to the main thread; doFinally
    // hides loading after success, error or disposal, and subscribe splits the outcome between the
    // success and error callbacks.
    disposable = dataManager.fetchJamimasPaySingle(
        pawnNumber,
        paymentCode
    )
        .compose(RxSchedulers.ioToMain())
        .doFinally(() -> JamimasListDetailPresenter.this.onCalculateFinished(this))
        .subscribe(
        reg -> onCalculateSuccess(this, reg),
        th -> onCalculateError(this, th)
        );
  }

  /**
   * Submits the payment through payJamimas with paymentType, transactionId and atr passed
   * unchanged, and shows the result with showPaymentResult; only pawnNumber and paymentCode are
   * null-checked, so transactionId and atr may be null.
   */
  public final void payWithDetails(String pawnNumber, String paymentCode, int paymentType, String transactionId, String atr) {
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
        atr
    )
        .compose(RxSchedulers.ioToMain())
        .doFinally(() -> JamimasListDetailPresenter.this.onPayFinished(this))
        .subscribe(
        reg -> onPaySuccess(this, reg),
        th -> onPayError(this, th)
        );
  }

  /**
   * Loads the history detail for one pawn number; because it shares the disposable, calling it
   * while a payment or pin check is running replaces that request.
   */
  public final void loadHistoryDetail(String pawnNumber) {
    Intrinsics.checkNotNullParameter(pawnNumber, "pawnNumber");

    checkAttached();

    TaskUtils.cancelIfActive(disposable);

    getView().showLoading();

    disposable = dataManager.fetchJamimasHistoryDetail(pawnNumber)
        .compose(RxSchedulers.ioToMain())
        .doFinally(() -> JamimasListDetailPresenter.this.onHistoryDetailFinished(this))
        .subscribe(
        reg -> onHistoryDetailSuccess(this, reg),
        th -> onHistoryDetailError(this, th)
        );
  }

  /**
   * Verifies the pin for clientId; on success the view gets the same pin and dialog back through
   * onPinVerified, on failure the dialog is dismissed and the error reported. clientId is not
   * null-checked.
   */
  public final void submitPin(String pin, String clientId, Dialog dialog) {
    Intrinsics.checkNotNullParameter(pin, "pin");
    Intrinsics.checkNotNullParameter(dialog, "dialog");

    checkAttached();

    // checkNotNull throws a NullPointerException here if no view is attached, before any loading
    // is shown.
    JamimasListDetailView view = getView();
    Intrinsics.checkNotNull(view);

    view.showLoading();

    TaskUtils.cancelIfActive(disposable);

    disposable = dataManager.checkPin(
        pin, clientId
    )
        .compose(RxSchedulers.ioToMain())
        .doFinally(() -> JamimasListDetailPresenter.this.onPinCheckFinished(this))
        .subscribe(
        reg -> onPinChecked(this, pin, dialog, reg),
        th -> onPinCheckFailed(this, dialog, th)
        );
  }
}
