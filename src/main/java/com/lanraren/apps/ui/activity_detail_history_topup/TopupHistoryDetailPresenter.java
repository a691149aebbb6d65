/*
 * Loads one top-up history entry for the attached TopupHistoryDetailView and drives its loading
 * dialog. loadDetail shows the dialog and requests the detail from TreasuryApiService. When the
 * request ends it hides the dialog, then hands the response data to showTopupHistory or the error
 * to ErrorMapper. The single disposable field holds the current request, so a new load replaces
 * the old one.
 */
package com.lanraren.apps.ui.activity_detail_history_topup;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.wallet.topup.TopupHistoryResponse;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public final class TopupHistoryDetailPresenter extends BasePresenter<TopupHistoryDetailView> {
  private Disposable disposable;

  public TopupHistoryDetailPresenter(TreasuryApiService dataManager) {
    super();
    this.dataManager = dataManager;
  }

  private static final void onRequestFinished(TopupHistoryDetailPresenter presenter) {
    presenter.getView().hideLoading();
  }

  private static final void onDetailLoaded(TopupHistoryDetailPresenter presenter, ApiResponse response) {
    TopupHistoryDetailView view = presenter.getView();
    // The response data is cast to TopupHistoryResponse, so the API must deliver that type.
    Object data = response.getData();
    view.showTopupHistory((TopupHistoryResponse) data);
  }

  private static final void onDetailError(TopupHistoryDetailPresenter presenter, Throwable err) {
    ErrorMapper.reportError(presenter.getView(), err);
  }

  public final void loadDetail(String transId) {
    checkAttached();
    // The previous request goes to cancelIfActive before it is replaced, since the activity calls
    // loadDetail on every onResume.
    TaskUtils.cancelIfActive(disposable);
    getView().showLoading();
    disposable = dataManager.fetchTopupDetail(transId).doFinally(() -> {
      onRequestFinished(this);
    }).compose(RxSchedulers.ioToMain()).subscribe(response -> {
      onDetailLoaded(this, response);
    }, (Throwable err) -> {
      onDetailError(this, err);
    });
  }
}
