/*
 * Holds the MvpView a presenter talks to and the API service its requests use; attachView sets the
 * view, detachView clears it, and checkAttached throws when none is set. sendNotification submits
 * a notification, replacing any earlier one, and reports failures through ErrorMapper.
 */
package com.lanraren.apps.base;

import android.app.Activity;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.data.model.profile.PostNotification;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public class BasePresenter<T extends MvpView> {

    /**
     * Thrown by checkAttached when attachView was never called or detachView has cleared the view.
     */
    public static class MvpViewNotAttachedException extends RuntimeException {
        public MvpViewNotAttachedException() {
            super("Please call Presenter.attachView(MvpView) before" +
                    " requesting data to the Presenter");
        }
    }

    public void attachView(T view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public T getView() {
        return view;
    }

    public void checkAttached() {
        if(!isViewAttached()) throw new MvpViewNotAttachedException();
    }

    /**
     * Left unset by the no-arg constructor; subclasses assign it before making requests.
     */
    public TreasuryApiService dataManager;

    public BasePresenter() {
    }

    private T view;

    private Disposable subscription;


    public void sendNotification(PostNotification postNotification, Activity activity) {
        if (subscription != null) subscription.dispose();
        TaskUtils.cancelIfActive(subscription);

        // The response is ignored; errors reach handleError, which passes the current view to
        // ErrorMapper.
        subscription = dataManager.submitNotification(postNotification)
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {

                }, e -> handleError(e));
    }



    private void handleError(Throwable e) throws Exception {
        ErrorMapper.reportError(getView(), e);
    }





}
