/*
 * Fetches the jewelry history from TreasuryApiService off the main thread and delivers it on the
 * main thread to the attached JewelryView. attachJewelryView must be called before loadHistory,
 * which checks attachment first. Success passes the page's data list to showJewelryHistory, a
 * failure goes with the view to ErrorMapper.reportError, and hideLoading runs after either.
 */
package com.lanraren.apps.jewelry;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.jewelry.JewelryHistoryResponse;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class JewelryPresenter extends BasePresenter<JewelryView> {

    public Disposable disposable;

    public JewelryPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    public void attachJewelryView(JewelryView view) {
        super.attachView(view);
    }

    public void loadHistory() {
        checkAttached();

        // A refresh while the previous request is still running cancels it, so only the latest
        // response reaches the view.
        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();

        disposable = dataManager.fetchJewelryHistory()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {onRequestFinished();})
                .subscribe(paginate -> {onHistoryLoaded(paginate);}, e -> {onHistoryError(e);});
    }

    private void onRequestFinished() throws Exception {
        getView().hideLoading();
    }

    private void onHistoryLoaded(ResponseDataPaginate<JewelryHistoryResponse> paginate) throws Exception {
        getView().showJewelryHistory(paginate.getData());
    }

    private void onHistoryError(Throwable e) throws Exception {
        ErrorMapper.reportError(getView(), e);
    }
}
