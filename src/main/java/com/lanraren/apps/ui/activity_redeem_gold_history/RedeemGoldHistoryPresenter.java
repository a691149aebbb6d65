/*
 * Drives the redeem-gold history screen. Each of its three public loaders fetches from the
 * TreasuryApiService, moves the work to the main thread through RxSchedulers.ioToMain, and routes
 * the result to a static handler that forwards it to the attached view. All loaders share the
 * single disposable field, so starting any load first hands the previous subscription to
 * TaskUtils.cancelIfActive and then replaces it. Each load shows the loading indicator before
 * subscribing and hides it in doFinally, which RxJava runs after success, error or disposal.
 */
package com.lanraren.apps.ui.activity_redeem_gold_history;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.redeem.history.HistoryListItemResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public final class RedeemGoldHistoryPresenter extends BasePresenter<RedeemGoldHistoryView> {
    /**
     * Holds the subscription of the latest request from any of the three loaders and is
     * overwritten by each new load.
     */
    private Disposable disposable;

    public RedeemGoldHistoryPresenter(final TreasuryApiService dataManager) {
        super();
        this.dataManager=dataManager;
    }

    /**
     * Fetches the history filters and hands the data list to showFilterList. A response whose data
     * is null shows nothing, but doFinally still hides the loading indicator.
     */
    public final void loadHistory() {
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        RedeemGoldHistoryView it = ((RedeemGoldHistoryView)this.getView());
        if (it != null) it.showLoading();
        disposable = dataManager.fetchHistoryFilters()
                .compose(RxSchedulers.ioToMain()).doFinally(() -> onFetchFinished(this)).subscribe(response -> onHistoryLoaded(this, response), e -> onHistoryError(this, e));
    }

    /**
     * Fetches the history list for one category and passes the paginated result to showHistory.
     */
    public final void loadFilterList(String category) {
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        RedeemGoldHistoryView it = ((RedeemGoldHistoryView)this.getView());
        if (it != null) {
            it.showLoading();
        }

        disposable = dataManager.fetchHistoryList(category)
                .compose(RxSchedulers.ioToMain()).doFinally(() -> onFilterFinished(this)).subscribe(paginate -> onFilterLoaded(this, paginate), e -> onFilterError(this, e));
    }

    /**
     * Follows the same flow as loadFilterList, with a page number added, and delivers the result
     * to showPageHistory instead of showHistory.
     */
    public final void loadPagedHistory(String category, int nextPage) {
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        RedeemGoldHistoryView it = ((RedeemGoldHistoryView)this.getView());
        if (it != null) {
            it.showLoading();
        }

        disposable = dataManager.fetchHistoryListPage(category,nextPage)
                .compose(RxSchedulers.ioToMain()).doFinally(() -> onPageFinished(this)).subscribe(paginate -> onPageLoaded(this, paginate), e -> onPageError(this, e));
    }

    /**
     * The view is re-read and null-checked in every callback because it may no longer be attached
     * when the response arrives.
     */
    private static final void onFetchFinished(RedeemGoldHistoryPresenter presenter) {
        RedeemGoldHistoryView view = ((RedeemGoldHistoryView)presenter.getView());
        if (view != null) view.hideLoading();
    }

    private static final void onHistoryLoaded(RedeemGoldHistoryPresenter presenter, ApiResponse response) {
        if(response.getData() != null) {
            RedeemGoldHistoryView view = ((RedeemGoldHistoryView)presenter.getView());
            if (view != null) {
                view.showFilterList((List)response.getData());
            }
        }
    }

    /**
     * Errors go to ErrorMapper together with the current view instead of being shown here
     * directly.
     */
    private static final void onHistoryError(RedeemGoldHistoryPresenter presenter, Throwable e) {

        ErrorMapper.reportError(((RedeemGoldHistoryView)presenter.getView()), e);

    }

    private static final void onFilterFinished(RedeemGoldHistoryPresenter presenter) {
        RedeemGoldHistoryView view = ((RedeemGoldHistoryView)presenter.getView());
        if (view != null) view.hideLoading();
    }

    private static final void onFilterLoaded(RedeemGoldHistoryPresenter presenter, ResponseDataPaginate it) {

        RedeemGoldHistoryView view = ((RedeemGoldHistoryView)presenter.getView());
        if (view != null) {
            view.showHistory((ResponseDataPaginate<HistoryListItemResponse>) it);
        }
    }

    private static final void onFilterError(RedeemGoldHistoryPresenter presenter, Throwable it) {
        ErrorMapper.reportError(((RedeemGoldHistoryView)presenter.getView()), (Throwable)it);
    }

    private static final void onPageFinished(RedeemGoldHistoryPresenter presenter) {
        RedeemGoldHistoryView view = ((RedeemGoldHistoryView)presenter.getView());
        if (view != null) view.hideLoading();
    }

    private static final void onPageLoaded(RedeemGoldHistoryPresenter presenter, ResponseDataPaginate it) {

        RedeemGoldHistoryView view = ((RedeemGoldHistoryView)presenter.getView());
        if (view != null) {
            view.showPageHistory((ResponseDataPaginate<HistoryListItemResponse>) it);
        }
    }

    private static final void onPageError(RedeemGoldHistoryPresenter presenter, Throwable it) {
        ErrorMapper.reportError(((RedeemGoldHistoryView)presenter.getView()), (Throwable)it);
    }
}
