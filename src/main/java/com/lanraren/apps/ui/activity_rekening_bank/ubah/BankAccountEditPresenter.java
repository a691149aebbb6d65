/*
 * Drives the bank-account edit screen: each public method (load the bank list, fetch one account,
 * check an account, save a new one, update an existing one) shows loading, runs a
 * TreasuryApiService call through RxSchedulers.ioToMain, and hands the result or the error to the
 * attached BankAccountEditView. All five share the one disposable field, so each request first
 * passes the previous subscription to TaskUtils.cancelIfActive. A view must be attached before any
 * call, since each method begins with checkAttached and then calls getView().
 */
package com.lanraren.apps.ui.activity_rekening_bank.ubah;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.bank.BankListResponse;
import com.lanraren.apps.data.model.bank.check_account.BankCheckResponse;
import com.lanraren.apps.data.model.profile.BankAccount;
import com.lanraren.apps.data.model.profile.PostBankAccount;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BankAccountEditPresenter extends BasePresenter<BankAccountEditView> {

    /**
     * Holds only the most recent subscription: each request overwrites it after giving the old
     * value to TaskUtils.cancelIfActive, so this presenter tracks one request at a time.
     */
    public Disposable disposable;

    /**
     * Stores the service in dataManager, a field inherited from BasePresenter that every request
     * method reads.
     */
    public BankAccountEditPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    public void attachView(BankAccountEditView view) {
        super.attachView(view);
    }

    public void getBankList() {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        // doFinally runs after either onBankListLoaded or onBankListError, and also on disposal,
        // so the loading indicator is hidden whether the call succeeds, fails or is cancelled.
        disposable = dataManager.fetchBankList()
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onBankListComplete)
                .subscribe(this::onBankListLoaded, this::onBankListError);
    }

    private void onBankListComplete() throws Exception {
        getView().hideLoading();
    }

    private void onBankListLoaded(ApiResponse response) throws Exception {
        // The cast assumes data holds a list of BankListResponse; generics are erased, so a wrong
        // element type shows up only when the view reads an element.
        getView().showBankList((List<BankListResponse>) response.getData());
    }

    private void onBankListError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    public void getBankAccount(String number) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchBankAccount(number)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onFindComplete)
                .subscribe(this::onBankAccountLoaded, this::onFindFailure);
    }

    private void onFindComplete() throws Exception {
        getView().hideLoading();
    }

    private void onBankAccountLoaded(ApiResponse response) throws Exception {
        getView().showBankAccount((BankAccount) response.getData());
    }

    private void onFindFailure(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    public void updateBankAccount(PostBankAccount postBankAccount, String id) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        // The first consumer, onUpdateError, receives the successful BaseResponse; onUpdateFailure
        // receives thrown errors.
        disposable = dataManager.uploadBankAccount(postBankAccount, id)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onUpdateComplete)
                .subscribe(this::onUpdateError, this::onUpdateFailure);
    }

    private void onUpdateComplete() throws Exception {
        getView().hideLoading();
    }

    /**
     * Shows the server's meta message for a completed update; getMeta() must be non-null here.
     */
    private void onUpdateError(BaseResponse baseResponse) throws Exception {
        getView().showMessage(baseResponse.getMeta().getMessage());
    }

    private void onUpdateFailure(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * On failure this flow also calls hideCheckLoading before the shared error report, and
     * doFinally still calls hideLoading afterwards.
     */
    public void checkAccount(String bank, String number) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.checkBankAccount(bank, number)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onCheckComplete)
                .subscribe(this::onCheckLoaded, this::onCheckFailure);
    }

    private void onCheckComplete() throws Exception {
        getView().hideLoading();
    }

    private void onCheckLoaded(ApiResponse response) throws Exception {
        getView().showCheckResult((BankCheckResponse) response.getData());
    }

    private void onCheckFailure(Throwable throwable) throws Exception {
        getView().hideCheckLoading();
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * Same flow as updateBankAccount but with no id: submitBankAccount sends the new record, and
     * onSaveError shows the returned meta message on success.
     */
    public void saveBankAccount(PostBankAccount postBankAccount) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.submitBankAccount(postBankAccount)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onSaveComplete)
                .subscribe(this::onSaveError, this::onSaveFailure);
    }

    private void onSaveComplete() throws Exception {
        getView().hideLoading();
    }

    private void onSaveError(BaseResponse baseResponse) throws Exception {
        getView().showMessage(baseResponse.getMeta().getMessage());
    }

    private void onSaveFailure(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }
}
