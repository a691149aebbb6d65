/*
 * Loads the voucher reseller list and single voucher details from the API for its view. Both
 * requests share one disposable, so starting either one cancels the other. Each request shows the
 * loader, hides it when the request ends, and sends failures to ErrorMapper. Detaching disposes
 * the running request first.
 */
package com.lanraren.apps.ui.activity_manage_voucher_reseller;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

public final class ManageVoucherResellerPresenter extends BasePresenter<ManageVoucherResellerView> {

    private Disposable itemsDisposable;

    public ManageVoucherResellerPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Disposes before the base detach, as the doFinally that disposing runs still needs the view.
     */
    @Override
    public void detachView() {
        if (itemsDisposable != null) itemsDisposable.dispose();
        super.detachView();
    }

    public final void fetchVoucherList() {
        checkAttached();
        TaskUtils.cancelIfActive(itemsDisposable);

        getView().showLoading();

        itemsDisposable = dataManager.fetchVoucherResellerItems()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    // getView() is used without a null check here; this relies on detachView
                    // disposing the request before the view is removed.
                    getView().hideLoading();
                })
                .subscribe(response -> {
                    ManageVoucherResellerView view = getView();
                    // The list is passed along with the meta message from the same response.
                    view.showVoucherList(response.getData(),
                            response.getMeta().getMessage());
                }, error -> {
                    ErrorMapper.reportError(getView(), error);
                });
    }

    /**
     * position is passed back unchanged, so the view can match the detail to the list item that
     * asked for it.
     */
    public final void fetchVoucherItem(String voucherId, final int position) {

        checkAttached();
        TaskUtils.cancelIfActive(itemsDisposable);

        getView().showLoading();

        itemsDisposable = dataManager.fetchVoucherResellerDetail(voucherId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    getView().hideLoading();
                })
                .subscribe(response -> {
                    getView().showVoucherItem(Objects.requireNonNull(response.getData()), position);
                }, error -> {
                    ErrorMapper.reportError(getView(), error);
                });
    }
}
