/*
 * Runs the jewelry detail screen's network calls: each public request checks that a view is
 * attached, cancels the earlier call tracked by the same Disposable, then subscribes to a
 * TreasuryApiService call composed with RxSchedulers.ioToMain and routes the result to a
 * JewelryDetailView method. Only loadDetail shows a loading indicator, and every failure goes to
 * ErrorMapper.reportError with the current view. attach must come before any request, since each
 * one begins with checkAttached and then reads getView().
 */
package com.lanraren.apps.ui.activity_jewelry_detail;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.jewelry.JewelryDetailResponse;
import com.lanraren.apps.data.model.jewelry.PostFilterJewelry;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public class JewelryDetailPresenter extends BasePresenter<JewelryDetailView> {
    /**
     * Tracks only loadDetail, so a detail load is not cancelled by filter, search or submit
     * requests.
     */
    public Disposable detailDisposable;
    /**
     * Shared by filterItems, searchItems and submitRequest: starting any of them cancels whichever
     * of the three is still active.
     */
    public Disposable requestDisposable;

    public JewelryDetailPresenter(TreasuryApiService treasuryApiService) {
        this.dataManager = treasuryApiService;
    }

    private void onActionError(Throwable th) throws Exception {
        ErrorMapper.reportError(getView(), th);
    }

    /**
     * Runs through doFinally, so the loading indicator is hidden whether the detail call succeeds,
     * fails or is disposed.
     */
    private void onDetailComplete() throws Exception {
        getView().hideLoading();
    }

    private void onDetailError(Throwable th) throws Exception {
        ErrorMapper.reportError(getView(), th);
    }

    private void onFilterError(Throwable th) throws Exception {
        ErrorMapper.reportError(getView(), th);
    }

    private void onSearchError(Throwable th) throws Exception {
        ErrorMapper.reportError(getView(), th);
    }

    private void showFilteredItems(ResponseDataPaginate responseDataPaginate) throws Exception {
        getView().showFilteredItems(responseDataPaginate);
    }

    private void showSearchMessage(BaseResponse baseResponse) throws Exception {
        getView().showSearchMessage(baseResponse.getMeta().getMessage());
    }

    public void attach(JewelryDetailView view) {
        super.attachView(view);
    }

    public void filterItems(PostFilterJewelry postFilterJewelry) {
        checkAttached();
        TaskUtils.cancelIfActive(this.requestDisposable);
        this.requestDisposable = this.dataManager.fetchFilteredJewelry(postFilterJewelry)
                .compose(RxSchedulers.ioToMain()).subscribe(
                        responseDataPaginate -> showFilteredItems(responseDataPaginate),
                        th -> onFilterError(th));
    }

    public void loadDetail(String deeplinkText) {
        checkAttached();
        TaskUtils.cancelIfActive(this.detailDisposable);
        getView().showLoading();
        this.detailDisposable = this.dataManager.fetchJewelryDetail(deeplinkText)
                .compose(RxSchedulers.ioToMain()).doFinally(() -> onDetailComplete()).subscribe(
                        apiResponse -> showDetail(apiResponse),
                        th -> onDetailError(th));
    }

    /**
     * The three arguments go unchanged to updateOrderQuantity; only the response's meta message
     * reaches the view.
     */
    public void searchItems(String text, String storeId, int orderId) {
        checkAttached();
        TaskUtils.cancelIfActive(this.requestDisposable);
        this.requestDisposable = this.dataManager.updateOrderQuantity(text, storeId, orderId)
                .compose(RxSchedulers.ioToMain()).subscribe(
                        baseResponse -> showSearchMessage(baseResponse),
                        th -> onSearchError(th));
    }

    private void showDetail(ApiResponse apiResponse) throws Exception {
        // The payload is cast, so data of any other type throws ClassCastException inside the
        // success handler.
        getView().showDetail((JewelryDetailResponse) apiResponse.getData());
    }

    private void showMessage(ApiResponse apiResponse) throws Exception {
        getView().showMessage(apiResponse.getMeta().getMessage());
    }

    /**
     * Sends text to deleteVoucher and reports the response's meta message through showMessage
     * rather than showSearchMessage.
     */
    public void submitRequest(String text) {
        checkAttached();
        TaskUtils.cancelIfActive(this.requestDisposable);
        this.requestDisposable = this.dataManager.deleteVoucher(text).compose(RxSchedulers.ioToMain()).subscribe(
                apiResponse -> showMessage(apiResponse),
                th -> onActionError(th));
    }
}
