/*
 * Loads the PIN reset methods for a ForgotPinMethodsView and reports the result back to it.
 * loadMethods shows the loader and fetches through the data service given to the constructor. A
 * success goes to showMethods and a failure to ErrorMapper. doFinally hides the loader in either
 * case.
 */
package com.lanraren.apps.ui.activity_forgot_pin_methods;

import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.forgot_pin.ForgotPinMethodsResponse;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public final class ForgotPinMethodsPresenter extends BasePresenter<ForgotPinMethodsView> {
   /**
    * The current request, kept so the next loadMethods call can pass it to
    * TaskUtils.cancelIfActive before starting another.
    */
   private Disposable disposable;

   public ForgotPinMethodsPresenter(TreasuryApiService dataManager) {
      super();
      // dataManager is inherited from BasePresenter, not declared here.
      this.dataManager = dataManager;
   }

   private static final void hideProgressOnFinally(ForgotPinMethodsPresenter presenter) {
      presenter.getView().hideLoading();
   }

   private static final void onLoadError(ForgotPinMethodsPresenter presenter, Throwable error) {
      ErrorMapper.reportError(presenter.getView(), error);
   }

   private static final void onMethodsReceived(ForgotPinMethodsPresenter presenter, ApiResponse response) {
      presenter.getView().showMethods((ForgotPinMethodsResponse)response.getData());
   }

   public final void loadMethods() {
      this.checkAttached();
      TaskUtils.cancelIfActive(this.disposable);
      this.getView().showLoading();
      // doFinally runs after success, error or disposal, so the loader is hidden on every outcome.
      // The response data is cast to ForgotPinMethodsResponse and passed to showMethods, which
      // handles null.
      this.disposable = this.dataManager.fetchForgotPinMethods().compose(RxSchedulers.ioToMain()).doFinally(() -> hideProgressOnFinally(this)).subscribe(response -> onMethodsReceived(this, response), error -> onLoadError(this, error));
   }
}
