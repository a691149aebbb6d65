/*
 * Loads the zakat screen in two chained requests: the banner for "Zakat" first, then, once the
 * banner is shown, the zakat list. The loading indicator is shown before the chain starts and
 * hidden in doFinally, which runs on success, on error and on disposal. A failed banner request
 * means the list is never requested, and errors from either step, including a null data payload,
 * go to ErrorMapper.
 */
package com.lanraren.apps.ui.activity_zakat;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.banner.BannerResponse;
import com.lanraren.apps.data.model.zakat.ZakatListResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Objects;

public final class ZakatPresenter extends BasePresenter<ZakatView> {

    private Disposable disposable;

    public ZakatPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    public final void loadZakat() {
        checkAttached();
        // Cancels any earlier load so an old chain cannot deliver its banner or list after a newer
        // call.
        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();
        disposable = dataManager.fetchBanner("Zakat")
                .compose(RxSchedulers.ioToMain())
                .flatMap(dataResponse -> {
                    // A null banner payload throws here, and RxJava routes it to the error handler
                    // below.
                    getView().showBanner((BannerResponse) Objects.requireNonNull(dataResponse.getData()));
                    return dataManager.fetchZakatList()
                            .compose(RxSchedulers.ioToMain());
                })
                .doFinally(() -> {
                    getView().hideLoading();
                })
                .subscribe(response -> {
                    getView().showZakatList((List<ZakatListResponse>) Objects.requireNonNull(response.getData()));
                }, throwable -> {
                    ErrorMapper.reportError(getView(), throwable);
                });
    }
}
