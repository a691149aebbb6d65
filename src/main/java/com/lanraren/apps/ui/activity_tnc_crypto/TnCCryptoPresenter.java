/*
 * Presenter for the crypto terms screen that runs three API calls and passes their results to the
 * attached TnCCryptoView. Each public call checks attachment first, replaces its earlier
 * subscription, composes RxSchedulers.ioToMain and reports failures through ErrorMapper. The
 * greeting load keeps its own subscription. The item fetch and the terms acceptance share one, so
 * starting either hands the other's subscription to TaskUtils.cancelIfActive.
 */
package com.lanraren.apps.ui.activity_tnc_crypto;

import android.app.Dialog;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for terms & conditions crypto.
 */
public final class TnCCryptoPresenter extends BasePresenter<TnCCryptoView> {

    /**
     * Shared by fetchCryptoItem and acceptTerms. Each passes the old value to
     * TaskUtils.cancelIfActive before reassigning it.
     */
    private Disposable disposable;

    private Disposable greetingDisposable;

    /**
     * @param dataManager data manager used for API calls
     */
    public TnCCryptoPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Disposes before the base detach, as the doFinally that disposing runs still needs the view.
     */
    @Override
    public void detachView() {
        if (disposable != null) disposable.dispose();
        if (greetingDisposable != null) greetingDisposable.dispose();
        super.detachView();
    }

    /**
     * Load initial greeting payload for the TnC crypto screen.
     */
    public void loadGreeting() {
        checkAttached();
        // The spinner shown here is hidden by doFinally, which runs on success, on error and on
        // disposal alike.
        getView().showLoading();
        TaskUtils.cancelIfActive(greetingDisposable);
        greetingDisposable = dataManager.fetchCryptoGreeting()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(response -> getView().showGreeting(response.getData()),
                        error -> {
                            ErrorMapper.reportError(getView(), error);
                        });
    }

    /**
     * Runs the request without a loading indicator. The success result is ignored, and only errors
     * reach the view.
     */
    public void fetchCryptoItem(int id) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.cancelTransaction(id)
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                }, error -> {
                    ErrorMapper.reportError(getView(), error);
                });
    }

    public void acceptTerms(String code, Dialog dialog) {
        checkAttached();
        getView().showLoading();
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.deleteAction(code)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(response -> {
                    getView().showResultMessage(response.getMeta().getMessage());
                }, error -> {
                    // The passed dialog is dismissed only on failure, and only while a view is
                    // still attached. On success it stays open and the response's meta message is
                    // shown instead.
                    TnCCryptoView view = getView();
                    if (view != null) {
                        view.dismissDialog(dialog);
                    }
                    ErrorMapper.reportError(getView(), error);
                });
    }
}
