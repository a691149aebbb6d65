/*
 * Presenter for the terms update screen with two fetches, one by numeric id and one by code. They
 * share one subscription, so starting either hands the other to TaskUtils.cancelIfActive. Each
 * fetch shows loading, composes RxSchedulers.ioToMain, hides loading from doOnEach and sends the
 * result or the error to the view.
 */
package com.lanraren.apps.ui.activity_tnc_update;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for terms & conditions update screen.
 */
public final class TnCUpdatePresenter extends BasePresenter<TnCUpdateView> {

    private Disposable disposable;

    /**
     * @param dataManager data manager used for API calls
     */
    public TnCUpdatePresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    public void fetchTermsById(int id) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        // The response body is ignored. On success the view gets back the same id that was
        // requested.
        disposable = dataManager.cancelTransaction(id)
                .compose(RxSchedulers.ioToMain())
                .doOnEach(notification -> {
                    TnCUpdateView view = getView();
                    if (view != null) {
                        view.hideLoading();
                    }
                }).subscribe(response -> {
                    getView().showTermsId(id);
                }, error -> {
                    ErrorMapper.reportError(getView(), error);
                });
    }

    public void fetchTermsByCode(String code) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchGeneralTerms(code)
                .compose(RxSchedulers.ioToMain())
                .doOnEach(notification -> {
                    TnCUpdateView view = getView();
                    if (view != null) {
                        view.hideLoading();
                    }
                }).subscribe(dataResponse -> {
                    getView().showTerms(code, dataResponse.getData());
                }, error -> {
                    ErrorMapper.reportError(getView(), error);
                });
    }
}
