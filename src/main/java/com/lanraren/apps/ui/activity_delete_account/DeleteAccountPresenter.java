/*
 * Presenter for the delete-account screen that runs one of two server calls, shows a loading state
 * around it and hands the server's meta message to the view. Both methods share one Disposable, so
 * starting either call cancels any request still running. Each method requires an attached view
 * before it starts.
 */
package com.lanraren.apps.ui.activity_delete_account;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public final class DeleteAccountPresenter extends BasePresenter<DeleteAccountView> {

    /**
     * Holds the latest request; each call cancels the previous one before replacing it.
     */
    private Disposable disposable;

    public DeleteAccountPresenter(TreasuryApiService dataManager) {
        super();
        this.dataManager = dataManager;
    }

    public void deleteAccount() {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchBaseStatus()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    // The view may detach while the request runs, so it is checked before hiding
                    // the loader; doFinally runs after both success and error.
                    if (getView() != null) {
                        getView().hideLoading();
                    }
                })
                .subscribe(response -> {
                    if (getView() != null) {
                        getView().showDeleteSuccess(response.getMeta().getMessage());
                    }
                }, error -> {
                    ErrorMapper.reportError(getView(), error);
                });
    }

    public void deleteAccountWithPin(String pin) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        // Sends the entered PIN and reports success through showPinSuccess instead of
        // showDeleteSuccess.
        disposable = dataManager.deleteItem(pin)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    if (getView() != null) {
                        getView().hideLoading();
                    }
                })
                .subscribe(response -> {
                    if (getView() != null) {
                        getView().showPinSuccess(response.getMeta().getMessage());
                    }
                }, error -> {
                    ErrorMapper.reportError(getView(), error);
                });
    }
}
