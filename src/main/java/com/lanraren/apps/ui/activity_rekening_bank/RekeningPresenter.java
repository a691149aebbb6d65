/*
 * Runs the bank-account requests for RekeningView: loadAccounts fetches the list, caches it in
 * AppPreferences and hands it to the view, and deleteAccount removes one account by hashed ID and
 * reports success. Both share one disposable, so starting either request first passes the previous
 * one to TaskUtils.cancelIfActive. Callers attach the view first, as onCreate and onDeleteSuccess
 * do, since each call uses getView right away.
 */
package com.lanraren.apps.ui.activity_rekening_bank;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.ResponseDataList;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public class RekeningPresenter extends BasePresenter<RekeningView> {

    /**
     * The single subscription for whichever request started last; detachView disposes it.
     */
    public Disposable disposable;

    public RekeningPresenter(TreasuryApiService apiService) {
        this.dataManager = apiService;
    }

    @Override
    public void detachView() {
        if (disposable != null) disposable.dispose();
        super.detachView();
    }

    @Override
    public void attachView(RekeningView mvpView) {
        super.attachView(mvpView);
    }

    public void deleteAccount(String hashedId) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);

        // The loading indicator is shown before subscribing, and doFinally hides it whether the
        // request succeeds, fails or is disposed.
        getView().showLoading();

        disposable = dataManager.deleteUserItem(hashedId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onDeleteFinally)
                .subscribe(this::onDeleteResponse, this::onDeleteError);
    }

    private void onDeleteFinally() throws Exception {
        getView().hideLoading();
    }

    /**
     * The response body is not inspected; any successful emission counts as a deleted account.
     */
    private void onDeleteResponse(BaseResponse res) throws Exception {
        getView().onDeleteSuccess();
    }

    private void onDeleteError(Throwable t) throws Exception {
            ErrorMapper.reportError(getView(), t);
    }

    public void loadAccounts() {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();

        disposable = dataManager.fetchBankAccounts("")
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onLoadFinally)
                .subscribe(this::onAccountsResponse, this::onAccountsError);
    }

    private void onLoadFinally() throws Exception {
        getView().hideLoading();
    }

    /**
     * Caches the data before notifying the view, which caches it again in onBankAccountsLoaded.
     */
    private void onAccountsResponse(ResponseDataList resp) throws Exception {
        AppPreferences.setBankAccounts(resp.getData());
        getView().onBankAccountsLoaded(resp.getData());
    }

    private void onAccountsError(Throwable t) throws Exception {
        ErrorMapper.reportError(getView(), t);
    }
}
