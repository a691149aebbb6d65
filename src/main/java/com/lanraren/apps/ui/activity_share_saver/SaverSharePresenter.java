/*
 * Loads share content for one saver by hashed id and pushes it to a ShareSaverView. loadSaverShare
 * shows loading and subscribes through the io-to-main schedulers. It then hands the data to
 * showShare or the error to ErrorMapper, and hides loading when the stream ends.
 */
package com.lanraren.apps.ui.activity_share_saver;

import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.saver.SaverShareResponse;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class SaverSharePresenter extends BasePresenter<ShareSaverView> {
    /**
     * Holds the current request so that a new load can cancel the previous one.
     */
    public Disposable disposable;

    @Inject
    public SaverSharePresenter(TreasuryApiService dataManager) {
        this.dataManager  = dataManager;
    }

    private void onResponse (final ApiResponse result) throws Exception {
        getView().showShare((SaverShareResponse) result.getData());
    }

    private void onRequestError(final Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    private void onRequestComplete() throws Exception {
        getView().hideLoading();
    }

    @Override
    public void attachView(ShareSaverView mvpView) {
        super.attachView(mvpView);
    }

    public void loadSaverShare(String hashedId) {
        checkAttached();
        // Cancelling first means only the latest hashed id can reach showShare.
        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();
        // doFinally runs after success, error or disposal, so hideLoading follows every
        // showLoading.
        disposable = dataManager.fetchSaverShare(hashedId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onRequestComplete)
                .subscribe(this::onResponse, this::onRequestError);
    }
}
