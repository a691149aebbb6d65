/*
 * Runs the bank screen's two network requests through the injected TreasuryApiService, with
 * results delivered via RxSchedulers.ioToMain. Both requests share one disposable, so starting
 * either one cancels the other if it is still running. Each shows loading first and hides it in
 * doFinally. Success goes to the matching view method, and errors go to ErrorMapper. Callers must
 * attachView beforehand, because both methods call checkAttached.
 */
package com.lanraren.apps.ui.activity_bank_type;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.bank.account.DebitAccountResponse;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class BankTypePresenter extends BasePresenter<BankTypeView> {

    /**
     * Holds whichever request is current. deleteAccount and loadDebitAccount both overwrite it.
     */
    private Disposable disposable;

    private TreasuryApiService dataManager2;

    public BankTypePresenter(TreasuryApiService dataManager) {
        super();
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager2 = dataManager;
        // The inherited dataManager field is the one both requests use.
        this.dataManager = dataManager;
    }

    public final void deleteAccount() {
        checkAttached();
        getView().showLoading();
        // Cancels a still-running request so two replies cannot race into the view.
        TaskUtils.cancelIfActive(disposable);
        // Issues fetchNotificationAction. doFinally also fires when a later request disposes this
        // one, so hideLoading still runs.
        disposable = dataManager.fetchNotificationAction().compose(RxSchedulers.ioToMain()).doFinally(() -> onDeleteFinished(this)).subscribe(response -> onDeleteSuccess(this, response), throwable -> onDeleteError(this, throwable));
    }

    private static final void onDeleteFinished(BankTypePresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.getView().hideLoading();
    }

    /**
     * Needs meta.message to be non-null; checkNotNullExpressionValue throws otherwise. doFinally's
     * hideLoading runs after this callback returns.
     */
    private static final void onDeleteSuccess(BankTypePresenter presenter, ApiResponse dataResponse) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        BankTypeView view = presenter.getView();
        String message = dataResponse.getMeta().getMessage();
        Intrinsics.checkNotNullExpressionValue(message, "dataResponse.meta.message");
        view.showMessage(message);
    }

    private static final void onDeleteError(BankTypePresenter presenter, Throwable error) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // The view and the throwable go to ErrorMapper, which decides what the view is shown.
        ErrorMapper.reportError(presenter.getView(), error);
    }

    public final void loadDebitAccount() {
        checkAttached();
        getView().showLoading();
        // Same cancel-then-replace step as deleteAccount, on the same disposable.
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.fetchDebitAccount().compose(RxSchedulers.ioToMain()).doFinally(() -> onLoadFinished(this)).subscribe(it -> onLoadSuccess(this, it), throwable -> onLoadError(this, throwable));
    }

    private static final void onLoadFinished(BankTypePresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.getView().hideLoading();
    }

    private static final void onLoadSuccess(BankTypePresenter presenter, ApiResponse it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // The cast passes null data through. showDebitAccount then fails its non-null check on
        // that null.
        presenter.getView().showDebitAccount((DebitAccountResponse) it.getData());
    }

    private static final void onLoadError(BankTypePresenter presenter, Throwable throwable) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), throwable);
    }
}
