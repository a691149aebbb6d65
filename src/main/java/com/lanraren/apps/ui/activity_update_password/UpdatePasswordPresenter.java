/*
 * Sends the password update and the logout notification through TreasuryApiService with the
 * io-to-main schedulers and reports back to the attached UpdatePasswordView. Both requests share
 * one disposable slot, so starting either passes the one still held to TaskUtils.cancelIfActive
 * first. bindView must come first, because each request calls checkAttached before it uses the
 * view. updatePassword shows loading itself, while logoutUser only hides it when it finishes.
 */
package com.lanraren.apps.ui.activity_update_password;

import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.authentication.PostProfile;
import com.lanraren.apps.data.model.profile.PostNotification;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public class UpdatePasswordPresenter extends BasePresenter<UpdatePasswordView> {

    public UpdatePasswordPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Holds the latest subscription from either request; detachView disposes it and each new
     * request replaces it.
     */
    public Disposable disposable;

    public void bindView(UpdatePasswordView mvpView) {
        super.attachView(mvpView);
    }

    /**
     * Disposes the running request before detaching: disposing runs its doFinally, which still
     * needs the view, and no result arrives afterwards.
     */
    @Override
    public void detachView() {
        if (disposable != null) disposable.dispose();
        super.detachView();
    }

    public void logoutUser(PostNotification postNotification) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.submitNotification(postNotification)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::hideLoading)
                .subscribe(
                        response -> {
                        },
                        this::handleLogoutError);
    }

    /**
     * An exception thrown while reporting the logout error is printed and not passed on down the
     * Rx error path.
     */
    private void handleLogoutError(Throwable throwable) throws Exception {
        try {
            ErrorMapper.reportError(getView(), throwable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void hideLoading() throws Exception {
        getView().hideLoading();
    }

    public void updatePassword(PostProfile postPassword) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        // doFinally hides loading after success, error or disposal; on success the response's meta
        // message goes to showMessageDialog.
        disposable = dataManager.updateProfile(postPassword)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::hideLoadingAfterComplete)
                .subscribe(this::showResponseMessage, this::handleFailure);
    }

    private void hideLoadingAfterComplete() throws Exception {
        getView().hideLoading();
    }

    private void showResponseMessage(BaseResponse response) throws Exception {
        getView().showMessageDialog(response.getMeta().getMessage());
    }

    private void handleFailure(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

}
