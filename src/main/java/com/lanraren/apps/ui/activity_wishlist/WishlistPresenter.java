/*
 * Presenter that loads the wishlist in pages, loads a related jewelry list and removes items
 * through the API service, pushing each result to an attached WishlistView. Every operation calls
 * checkAttached, shows loading and stores its subscription in one shared disposable field, so
 * starting any operation hands whichever one is running to cancelIfActive. loadFilteredWishlist
 * chains two requests: the wishlist page is shown first, then the filtered jewelry request runs
 * and its result goes to showJewelryList. Errors from each chain go to ErrorMapper along with the
 * current view.
 */
package com.lanraren.apps.ui.activity_wishlist;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.jewelry.JewelryResponse;
import com.lanraren.apps.data.model.jewelry.PostFilterJewelry;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

public class WishlistPresenter extends BasePresenter<WishlistView> {
    public Disposable disposable;

    public WishlistPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    public void attachWishlistView(WishlistView mvpView) {
        super.attachView(mvpView);
    }

    /**
     * Requests one numbered page; WishlistActivity passes current_page + 1 when the list reaches
     * its end, and the result is appended through showWishlistPage.
     */
    public void loadPage(int page) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();

        disposable = dataManager.fetchJewelryWishlistPage(page)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::hideLoadingAfterPage)
                .subscribe(this::onPageLoaded, this::onPageError);
    }

    private void hideLoadingAfterPage() throws Exception {
        getView().hideLoading();
    }

    private void onPageLoaded(ResponseDataPaginate products) throws Exception {
        getView().showWishlistPage(products);
    }

    private void onPageError(Throwable error) throws Exception {
        ErrorMapper.reportError(getView(), error);
    }

    public void loadFilteredWishlist(PostFilterJewelry params) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();

        disposable = dataManager.fetchJewelryWishlist()
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::hideLoadingAfterFilter)
                .flatMap(products ->
                    loadNextFilteredPage(params, products)
                )
                .subscribe(this::onJewelryListLoaded, this::onFilterError);
    }

    private void hideLoadingAfterFilter() throws Exception {
        getView().hideLoading();
    }

    /**
     * Runs inside flatMap: the wishlist page is handed to the view as a side effect before the
     * second request is built, so the view's list fills even though only the jewelry result
     * reaches the subscriber.
     */
    private ObservableSource<ResponseDataPaginate<JewelryResponse>> loadNextFilteredPage(PostFilterJewelry params, ResponseDataPaginate products) throws Exception {
        getView().showWishlistPage(products);
        return dataManager.fetchFilteredJewelry(params).compose(RxSchedulers.ioToMain());
    }


    private void onJewelryListLoaded(ResponseDataPaginate products) throws Exception {
        getView().showJewelryList(products);
    }

    private void onFilterError(Throwable error) throws Exception {
        ErrorMapper.reportError(getView(), error);
    }

    /**
     * Removal shares the same disposable field, so deleting an item while a page is loading
     * replaces that page's subscription.
     */
    public void removeFromWishlist(String productId) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();

        disposable = dataManager.deleteVoucher(productId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::hideLoadingAfterRemove)
                .subscribe(this::onRemoveSuccess, this::onRemoveError);
    }

    private void hideLoadingAfterRemove() throws Exception {
        getView().hideLoading();
    }

    /**
     * Success shows the server's meta message; the list itself is not changed here.
     */
    private void onRemoveSuccess(ApiResponse response) throws Exception {
        getView().showMessage(response.getMeta().getMessage());
    }

    private void onRemoveError(Throwable error) throws Exception {
        ErrorMapper.reportError(getView(), error);
    }
}
