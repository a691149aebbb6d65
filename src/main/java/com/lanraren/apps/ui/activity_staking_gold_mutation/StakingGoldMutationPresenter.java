/*
 * Fetches gold staking mutation pages from TreasuryApiService for a hashed staking id. Each page
 * goes to the view's onDataLoaded, and errors go through ErrorMapper.reportError, after
 * RxSchedulers.ioToMain switches threads. First and later pages use separate fetch calls but share
 * one disposable, so a new request cancels one still in flight.
 */
package com.lanraren.apps.ui.activity_staking_gold_mutation;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public final class StakingGoldMutationPresenter extends BasePresenter<StakingGoldMutationView> {

   /**
    * Holds only the latest subscription; every request replaces it.
    */
   private Disposable disposable;

   public StakingGoldMutationPresenter(TreasuryApiService dataManager) {
      super();
      this.dataManager = dataManager;
   }

   private static final void handleFirstPage(StakingGoldMutationPresenter presenter, ResponseDataPaginate paginate) {
      presenter.getView().onDataLoaded(paginate);
   }

   private static final void handleFirstPageError(StakingGoldMutationPresenter presenter, Throwable error) {
      ErrorMapper.reportError(presenter.getView(), error);
   }

   private static final void handleNextPage(StakingGoldMutationPresenter presenter, ResponseDataPaginate paginate) {
      presenter.getView().onDataLoaded(paginate);
   }

   private static final void handleNextPageError(StakingGoldMutationPresenter presenter, Throwable error) {
      ErrorMapper.reportError(presenter.getView(), error);
   }

   public final void requestHistory(String hashedId) {
      // checkAttached comes first, so the view must be attached before any request, as onCreate
      // does.
      this.checkAttached();
      TaskUtils.cancelIfActive(this.disposable);
      StakingGoldMutationPresenter presenter = this;
      this.disposable = this.dataManager.fetchGoldStakingMutations(hashedId).compose(RxSchedulers.ioToMain()).subscribe(paginate -> handleFirstPage(presenter, paginate), error -> handleFirstPageError(presenter, error));
   }

   /**
    * page is the page number to fetch; the activity passes the last current_page plus one.
    */
   public final void requestHistoryPage(String hashedId, int page) {
      this.checkAttached();
      TaskUtils.cancelIfActive(this.disposable);
      StakingGoldMutationPresenter presenter = this;
      this.disposable = this.dataManager.fetchGoldStakingMutationsPage(hashedId, page).compose(RxSchedulers.ioToMain()).subscribe(paginate -> handleNextPage(presenter, paginate), error -> handleNextPageError(presenter, error));
   }
}
