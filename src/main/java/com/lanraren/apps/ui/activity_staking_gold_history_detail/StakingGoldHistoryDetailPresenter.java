/*
 * Loads one gold-staking history entry by invoice number and pushes it to the attached view.
 * loadDetail shows loading, fetches through the API service on the IO-to-main scheduler
 * transformer, and always hides loading when the stream ends. Success hands the typed data to
 * showStakingHistoryDetail; failure goes to ErrorMapper.
 */
package com.lanraren.apps.ui.activity_staking_gold_history_detail;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingHistoryDetailResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class StakingGoldHistoryDetailPresenter extends BasePresenter<StakingGoldHistoryDetailView> {
   /**
    * Holds the in-flight request so that a repeated loadDetail can cancel it.
    */
   private Disposable disposable;

   public StakingGoldHistoryDetailPresenter(TreasuryApiService dataManager) {
      super();
      this.dataManager = dataManager;
   }

   public final void loadDetail(String invoiceNo) {
      // Must be called after attachView, because the presenter reads getView straight away.
      this.checkAttached();
      // Cancelling first stops an earlier request from delivering a stale result after the new one
      // starts.
      TaskUtils.cancelIfActive(this.disposable);
      this.getView().showLoading();
      // doFinally runs after either success or error, so hideLoading is called once per request
      // whatever the outcome.
      this.disposable = this.dataManager.fetchGoldStakingHistoryDetail(invoiceNo).compose(RxSchedulers.ioToMain()).doFinally(() -> onDetailFinished(this)).subscribe(response -> onDetailLoaded(this, response), e -> onDetailError(this, e));
   }

   private static final void onDetailFinished(StakingGoldHistoryDetailPresenter presenter) {
      presenter.getView().hideLoading();
   }

   private static final void onDetailLoaded(StakingGoldHistoryDetailPresenter presenter, ApiResponse response) {
      StakingGoldHistoryDetailView view = presenter.getView();
      Object data = response.getData();
      // A response whose data is null throws here instead of reaching the view. Non-null data is
      // cast to the detail type.
      Intrinsics.checkNotNull(data);
      view.showStakingHistoryDetail((GoldStakingHistoryDetailResponse)data);
   }

   private static final void onDetailError(StakingGoldHistoryDetailPresenter presenter, Throwable e) {
      ErrorMapper.reportError(presenter.getView(), e);
   }
}
