/*
 * Presenter for the saver screen that turns user actions into TreasuryApiService calls and sends
 * results back to the attached SaverView. Each request method follows the same path: require an
 * attached view, cancel the request held in the shared disposable, show loading, then subscribe
 * with RxSchedulers.ioToMain, hide loading in doFinally and send failures to
 * ErrorMapper.reportError. All methods share one disposable, so starting any request cancels the
 * one still running and at most one is tracked at a time. detachView disposes that request before
 * the view is released.
 */
package com.lanraren.apps.ui.activity_saver;

import android.app.Dialog;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.calculate.Calculate;
import com.lanraren.apps.data.model.saver.SaverListResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

public class SaverPresenter extends BasePresenter<SaverView> {

    // Request in flight; cancelled before the next one starts.
    private Disposable disposable;

    /**
     * Stores the service in the dataManager field inherited from BasePresenter; every request
     * below goes through it.
     */
    public SaverPresenter(TreasuryApiService dataManager) {
        super();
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

    public void calculateBuy(Calculate calculate) {
        checkAttached();
        getView().showLoading();
        TaskUtils.cancelIfActive(disposable);

        // Posts the Calculate body and passes only response.getData() to the view.
        disposable = dataManager.calculateBuy(calculate)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(
                        response -> getView().showCalculateBuyResult(response.getData()),
                        e -> ErrorMapper.reportError(getView(), e)
                );
    }

    /**
     * The hashedId alone drives the request; data, position, childIndex and adapter are handed back
     * to the view unchanged on success so it can update that row.
     */
    public void fetchSaver(String hashedId, SaverListResponse data, int position, Integer childIndex, ChildItemAdapter adapter) {
        checkAttached();
        // Cancelling before showLoading means any doFinally fired by the cancelled request runs
        // before the new spinner appears rather than after it.
        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();
        // The request sent is dataManager.deleteItemAlt(hashedId); only the meta message of the
        // response reaches the view, together with the row context passed in.
        disposable = dataManager.deleteItemAlt(hashedId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(
                        response -> getView().showFetchSuccess(response.getMeta().getMessage(), data, position, childIndex, adapter),
                        e -> ErrorMapper.reportError(getView(), e)
                );
    }

    public void updateSaver(String hashedId, SaverListResponse data, int position, Integer childIndex, ChildItemAdapter adapter) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();
        // Sends deleteItemBySelf(hashedId) and reports success through showUpdateSuccess with the
        // unchanged row context.
        disposable = dataManager.deleteItemBySelf(hashedId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(
                        response -> getView().showUpdateSuccess(response.getMeta().getMessage(), data, position, childIndex, adapter),
                        e -> ErrorMapper.reportError(getView(), e)
                );
    }

    public void cancelSaver(String hashedId, SaverListResponse data, int position, Integer childIndex, ChildItemAdapter adapter) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();
        // Sends fetchItemByKey(hashedId); success goes to showSaveSuccess.
        disposable = dataManager.fetchItemByKey(hashedId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(
                        response -> getView().showSaveSuccess(response.getMeta().getMessage(), data, position, childIndex, adapter),
                        e -> ErrorMapper.reportError(getView(), e)
                );
    }

    /**
     * Submits a withdrawal for hashedId with the PIN; the dialog is not passed to the view on
     * success and is only touched here on error.
     */
    public void withdrawSaver(
            String hashedId,
            String pin,
            SaverListResponse data,
            int position,
            Integer childIndex,
            ChildItemAdapter adapter,
            Dialog dialog
    ) {

        checkAttached();
        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();
        // If the response carries no data, success still calls showWithdrawSuccess, with a null
        // certificateUrl.
        disposable = dataManager.submitSaverWithdraw(hashedId, pin)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(
                        response -> getView().showWithdrawSuccess(
                                response.getMeta().getMessage(),
                                data,
                                position,
                                childIndex,
                                adapter,
                                response.getData() != null ? response.getData().getCertificateUrl() : null
                        ),
                        e -> {
                            // The dialog is dismissed first, then the error is reported to the
                            // view.
                            getView().dismissDialog(dialog);
                            ErrorMapper.reportError(getView(), e);
                        }
                );
    }

    public void loadGreetings() {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();
        // Objects.requireNonNull throws inside the success callback when data is null; RxJava 2
        // routes that throw to the error callback, so it ends in ErrorMapper.reportError.
        disposable = dataManager.fetchSaverGreetings()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(
                        response -> getView().showGreetings(Objects.requireNonNull(response.getData())),
                        e -> ErrorMapper.reportError(getView(), e)
                );
    }

    public void loadSaverList() {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();
        // A null list takes the same path as in loadGreetings and is reported as an error instead
        // of reaching showSaverList.
        disposable = dataManager.fetchSaverList()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(
                        response -> getView().showSaverList(Objects.requireNonNull(response.getData())),
                        e -> ErrorMapper.reportError(getView(), e)
                );
    }
}
