/*
 * Presenter for the jewelry cart screen. It sends cart requests through the injected
 * TreasuryApiService and pushes the results to an attached JewelryCartView. Each public method
 * first calls checkAttached, then cancels whatever request the shared disposable still holds, and
 * then stores its own subscription there. As a result only one request is live at a time, and
 * starting a new one drops the result of the previous one. Every request is moved to the IO
 * scheduler and back to the main thread by RxSchedulers.ioToMain. Failures are routed through
 * ErrorMapper.reportError, and the loading indicator is hidden in a doFinally step.
 */
package com.lanraren.apps.ui.activity_jewelry_cart;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.ResponseDataList;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.jewelry.JewelryResponse;
import com.lanraren.apps.data.model.jewelry.PostFilterJewelry;
import com.lanraren.apps.data.model.jewelry.PostUpdateCartJewelry;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

public class JewelryCartPresenter extends BasePresenter<JewelryCartView> {

    /**
     * Single slot for the latest request, shared by all four request methods. Each method cancels
     * it through TaskUtils.cancelIfActive before replacing it, so an older response never reaches
     * the view after a newer call has started.
     */
    public Disposable disposable;

    /**
     * dataManager is the field inherited from BasePresenter, and every request method reads it.
     */
    public JewelryCartPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    public void attach(JewelryCartView view) {
        super.attachView(view);
    }

    /**
     * Calls fetchSellHistoryItem with the given id and passes only the response's meta message to
     * showResponseMessage. The doFinally hides the loading indicator after success, after failure,
     * or when the request is disposed by a later call.
     */
    public void loadCartDetails(String cartId) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchSellHistoryItem(cartId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onLoadCartComplete)
                .subscribe(this::onSimpleResponse, this::onLoadCartError);
    }

    /**
     * The server answers with the updated cart as a ResponseDataList, and its data list goes
     * straight to showUpdatedCartItems.
     */
    public void updateCart(PostUpdateCartJewelry postUpdateCartJewelry) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.updateJewelryCart(postUpdateCartJewelry)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onUpdateCartComplete)
                .subscribe(this::onCartItemsLoaded, this::onUpdateCartError);
    }

    /**
     * This request shows no loading indicator and has no doFinally. On success only the meta
     * message of the response is shown, through showMessage rather than showResponseMessage.
     */
    public void removeCartItem(String cartItemId) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.deleteVoucher(cartItemId)
                .compose(RxSchedulers.ioToMain())
                .subscribe(this::onResponseMessage, this::onCartError);
    }

    // Loads the cart first, then the filtered jewelry page.
    public void filterCart(PostFilterJewelry postFilterJewelry) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        // The flatMap chains the second request onto the cart response. An error from either
        // request ends the chain in onFilterError, and the single disposable covers both requests,
        // so a later call cancels the pair.
        disposable = dataManager.fetchJewelryCart()
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onFilterCartComplete)
                .flatMap(response -> refreshCartAfterFilter(postFilterJewelry, response))
                .subscribe(this::onPageLoaded, this::onFilterError);
    }

    /**
     * Runs on the main thread because it follows ioToMain, so it may touch the view. It shows the
     * cart list before returning the filter request, which gets its own ioToMain so that its
     * network work also runs off the main thread.
     */
    private ObservableSource<ResponseDataPaginate<JewelryResponse>> refreshCartAfterFilter(PostFilterJewelry postFilterJewelry, ResponseDataList response) throws Exception {
        getView().showFilteredCartItems(response.getData());
        return dataManager.fetchFilteredJewelry(postFilterJewelry)
                .compose(RxSchedulers.ioToMain());
    }

    private void onLoadCartComplete() throws Exception {
        getView().hideLoading();
    }

    private void onSimpleResponse(BaseResponse baseResponse) throws Exception {
        getView().showResponseMessage(baseResponse.getMeta().getMessage());
    }

    private void onLoadCartError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    private void onUpdateCartComplete() throws Exception {
        getView().hideLoading();
    }

    private void onCartItemsLoaded(ResponseDataList response) throws Exception {
        getView().showUpdatedCartItems(response.getData());
    }

    private void onUpdateCartError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    private void onFilterCartComplete() throws Exception {
        getView().hideLoading();
    }

    /**
     * Receives the page from fetchFilteredJewelry and hands it to the view unchanged.
     */
    private void onPageLoaded(ResponseDataPaginate response) throws Exception {
        getView().showPaginatedCart(response);
    }

    private void onFilterError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    private void onCartError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    private void onResponseMessage(ApiResponse apiResponse) throws Exception {
        getView().showMessage(apiResponse.getMeta().getMessage());
    }
}
