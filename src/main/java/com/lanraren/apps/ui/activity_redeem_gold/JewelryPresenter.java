/*
 * Runs redeem requests on an IO scheduler and delivers their answers on the main thread to
 * RedeemGoldView. Product loads and cart loads each keep one Disposable and cancel the previous
 * one, so only the latest answer of each kind reaches the view. Cart updates collect in a
 * CompositeDisposable and are not cancelled by one another. A successful update reloads page 1 of
 * the products and the cart.
 */
package com.lanraren.apps.ui.activity_redeem_gold;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.redeem.cart.PostCart;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter of the redeem screens: the printable products page by page, the cart, and a change of the
 * quantity of one product source (sku) in the cart, after which products and cart are loaded again.
 */
public class JewelryPresenter extends BasePresenter<RedeemGoldView> {
    /** Products per page. */
    public static final int PAGE_SIZE = 10;

    private Disposable disposable, cartDisposable;
    private final CompositeDisposable updateDisposables = new CompositeDisposable();

    public JewelryPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    public void loadProducts(int page) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        // doFinally hides the loading indicator after success, error or cancellation, so a load
        // cancelled by a newer one also hides it.
        disposable = dataManager.fetchProductsPage(page, null, PAGE_SIZE)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(response -> getView().showProducts(response), e -> ErrorMapper.reportError(getView(), e));
    }

    public void loadCart() {
        checkAttached();
        TaskUtils.cancelIfActive(cartDisposable);
        cartDisposable = dataManager.fetchCart()
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> getView().showCart(response.getData()), e -> ErrorMapper.reportError(getView(), e));
    }

    public void updateCart(String sku, int quantity) {
        checkAttached();
        // A cart load in flight is cancelled before the update, since its answer would be stale;
        // the reload after success replaces it.
        TaskUtils.cancelIfActive(cartDisposable);
        getView().showLoading();
        updateDisposables.add(dataManager.submitCart(new PostCart(quantity, sku))
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(response -> {
                    // After success both lists are fetched again, products from page 1, so the
                    // view shows the server's state; loadProducts shows its own loading indicator.
                    loadProducts(1);
                    loadCart();
                }, e -> ErrorMapper.reportError(getView(), e)));
    }
}
