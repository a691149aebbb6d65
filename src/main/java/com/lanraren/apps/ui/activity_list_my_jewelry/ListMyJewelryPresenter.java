/*
 * Loads the user's jewelry through TreasuryApiService and pushes the outcome to the attached
 * ListMyJewelryView. loadJewelries cancels any earlier request, shows loading, runs fetchMyJewelry
 * through the io-to-main schedulers and keeps the Disposable. Success passes the response data to
 * showJewelries, failure goes to ErrorMapper.reportError, and hideLoading runs in doFinally either
 * way.
 */
package com.lanraren.apps.ui.activity_list_my_jewelry;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ListMyJewelryPresenter extends BasePresenter<ListMyJewelryView> {

    /**
     * Holds the current request so that a new load or detachView can cancel it.
     */
    public Disposable disposable;

    public ListMyJewelryPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Disposes the running request before detaching, so its doFinally still finds the view and no
     * result reaches a closed screen.
     */
    @Override
    public void detachView() {
        if (disposable != null) disposable.dispose();
        super.detachView();
    }

    /**
     * Casts the data to a List without checking its element type.
     */
    private void handleResponse(ApiResponse response) throws Exception {
        ((ListMyJewelryView) getView()).showJewelries((List) response.getData());
    }

    private void handleError(Throwable e) throws Exception {
        ErrorMapper.reportError(getView(), e);
    }

    private void hideProgress() throws Exception {
        getView().hideLoading();
    }

    public void attach(ListMyJewelryView view) {
        super.attachView(view);
    }

    public void loadJewelries() {
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        getView().showLoading();
        this.disposable = this.dataManager.fetchMyJewelry().compose(RxSchedulers.ioToMain()).doFinally(() -> hideProgress()).subscribe(
                response -> handleResponse(response),
                e -> handleError(e)
        );
    }
}
