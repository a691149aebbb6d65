package com.lanraren.apps.ui.activity_jewelry;

import com.lanraren.apps.api.DataManager;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.ResponseDataList;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.jewelry.JewelryFilterListResponse;
import com.lanraren.apps.data.model.jewelry.PostFilterJewelry;
import com.lanraren.apps.data.model.popup.PopupPromotionResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import h.c.j_2;
import h.c.r.b_2;

import java.util.List;

import l.i0.d.Intrinsics;

/**
 * Every request shares the single disposable field, so only the most recent call is tracked. Each
 * public method passes the previous handle to TaskUtils.cancelIfActive before overwriting it.
 */
public final class JewelryPresenter extends BasePresenter<JewelryView> {
    /**
     * This is null until the first request. Filter, page, cart, voucher, cancel and initial-load
     * calls all write to it.
     */
    private b_2 disposable;

    public JewelryPresenter(DataManager dataManager) {
        Intrinsics.h(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    public final void filterJewelry(PostFilterJewelry filter) {
        final JewelryPresenter presenter = this;
        checkAttached();
        // This must run before the assignment below. Otherwise the earlier handle would be lost
        // and could no longer be passed to cancelIfActive.
        TaskUtils.cancelIfActive(this.disposable);
        JewelryView view = (JewelryView) this.getView();
        Intrinsics.f((Object) view);
        // This pairs with hideLoading in onFilterJewelryFinished, which is passed in the same
        // chain as the success and error handlers.
        view.showLoading();

        // The result goes to showJewelryPage, not appendJewelryPage, so a new filter goes through
        // the same view call as loadJewelryPage.
        this.disposable = ((JewelryPresenter)this).dataManager.fetchFilteredJewelry(filter).i(RxSchedulers.ioToMain()).s(() -> JewelryPresenter.onFilterJewelryFinished(presenter)

        ).R((paginate) -> JewelryPresenter.onFilterJewelrySuccess(presenter,paginate), (t) -> JewelryPresenter.onFilterJewelryError(presenter, t)
        );
    }

    private static final void onFilterJewelryFinished(final JewelryPresenter presenter) {
        Intrinsics.h((Object)presenter, "this$0");
        JewelryView view = (JewelryView)((BasePresenter)presenter).getView();
        Intrinsics.f((Object)view);
        view.hideLoading();
    }
    private static final void onFilterJewelrySuccess(JewelryPresenter presenter, ResponseDataPaginate it) {
        Intrinsics.h((Object)presenter, "this$0");
        JewelryView view = (JewelryView)((BasePresenter)presenter).getView();
        Intrinsics.f((Object)view);
        JewelryView step1 = view;
        Intrinsics.g((Object)it, "it");
        step1.showJewelryPage(it);
    }

    /**
     * The view is handed to ErrorMapper exactly as getView returns it, with no non-null check
     * here.
     */
    private static final void onFilterJewelryError(JewelryPresenter presenter, Throwable it) {
        Intrinsics.h((Object)presenter, "this$0");
        ErrorMapper.reportError(((BasePresenter)presenter).getView(), (Throwable)it);
    }

    /**
     * This shares the disposable field, so starting it replaces the handle of any listing, cart or
     * voucher request in progress.
     */
    public final void cancelTransaction(int id) {
        JewelryPresenter presenter = this;
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        this.disposable = ((JewelryPresenter)this).dataManager.cancelTransaction(id).i(RxSchedulers.ioToMain()).s(() ->
                JewelryPresenter.onCancelTransactionFinished(presenter)
        ).R((response) -> onCancelTransactionSuccess(response),(t) ->JewelryPresenter.onCancelTransactionError(presenter, t) );
    }

    private static final void onCancelTransactionSuccess(BaseResponse it) {

    }

    private static final void onCancelTransactionFinished(final JewelryPresenter presenter) {
        Intrinsics.h((Object)presenter, "this$0");
        JewelryView view = (JewelryView)((BasePresenter)presenter).getView();
        Intrinsics.f((Object)view);
        view.hideLoading();
    }

    private static final void onCancelTransactionError(JewelryPresenter presenter, Throwable it) {
        Intrinsics.h((Object)presenter, "this$0");
        ErrorMapper.reportError(((BasePresenter)presenter).getView(), (Throwable)it);
    }

    public final void deleteVoucher(String detailVoucher) {
        final JewelryPresenter presenter = this;
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        JewelryView view = (JewelryView)this.getView();
        Intrinsics.f((Object)view);
        view.showLoading();
        this.disposable = ((JewelryPresenter)this).dataManager.deleteVoucher(detailVoucher).i(RxSchedulers.ioToMain()).s(() -> {
            onDeleteVoucherFinished(presenter);
        }).R((dataResponse) -> JewelryPresenter.onDeleteVoucherSuccess(presenter, dataResponse),(t) -> JewelryPresenter.onDeleteVoucherError(presenter, t) );
    }

    private static final void onDeleteVoucherFinished(final JewelryPresenter presenter) {
        Intrinsics.h(presenter, "this$0");
        JewelryView view = (JewelryView)presenter.getView();
        Intrinsics.f(view);
        view.hideLoading();
    }

    private static final void onDeleteVoucherError(JewelryPresenter presenter, Throwable it) {
        Intrinsics.h(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), it);
    }

    /**
     * The text shown comes from the response's meta message, not from its data.
     */
    private static final void onDeleteVoucherSuccess(JewelryPresenter presenter, ApiResponse dataResponse) {
        Intrinsics.h(presenter, "this$0");
        Intrinsics.h(dataResponse, "dataResponse");
        JewelryView view = (JewelryView)presenter.getView();
        Intrinsics.f(view);
        // The chain of getters assumes getMeta returns an object. If it returns null, this line
        // throws before showMessage is called.
        String message = dataResponse.getMeta().getMessage();
        Intrinsics.g(message, "dataResponse.meta.message");
        view.showMessage(message);
    }

    public final void loadJewelryCart() {
        final JewelryPresenter presenter = this;
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        JewelryView view = (JewelryView) this.getView();
        Intrinsics.f((Object)view);
        view.showLoading();
        this.disposable = this.dataManager.fetchJewelryCart().i(RxSchedulers.ioToMain()).s(() -> {
            onLoadCartFinished(presenter);
        }).R((dataResponse) -> onLoadCartSuccess(presenter, dataResponse), (t) -> onLoadCartError(presenter, t)

        );
    }

    private static final void onLoadCartFinished(final JewelryPresenter presenter) {
        Intrinsics.h(presenter, "this$0");
        JewelryView view = (JewelryView)presenter.getView();
        Intrinsics.f(view);
        view.hideLoading();
    }

    /**
     * The cart endpoint's list is delivered through showCategories.
     */
    private static final void onLoadCartSuccess(JewelryPresenter presenter, ResponseDataList dataResponse) {
        Intrinsics.h(presenter, "this$0");
        Intrinsics.h(dataResponse, "dataResponse");
        JewelryView view = (JewelryView)presenter.getView();
        Intrinsics.f(view);
        List data = dataResponse.getData();
        Intrinsics.g(data, "dataResponse.data");
        view.showCategories(data);
    }

    private static final void onLoadCartError(JewelryPresenter presenter, Throwable it) {
        Intrinsics.h(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), it);
    }

    /* Loads the filter list, then the filtered jewelry, then the promotion popup. */
    public final void loadInitialData(PostFilterJewelry filter) {
        JewelryPresenter presenter = this;
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        JewelryView view = (JewelryView)this.getView();
        Intrinsics.f((Object)view);
        view.showLoading();
        // The disposable holds the whole chain. onInitialDataFinished and both handlers are
        // attached after the last step, so one cancelIfActive call covers all three requests.
        this.disposable = this.dataManager.fetchJewelryFilters().i(RxSchedulers.ioToMain()).V((dataResponse) -> (j_2) loadJewelryAfterFilters(presenter, filter, dataResponse) ).V(
                (responseJewelry) -> (j_2) loadPromotionAfterJewelry(presenter, responseJewelry)
        ).s(() -> {
            onInitialDataFinished(presenter);
        }).R((promotionResponse) -> onInitialDataSuccess(presenter, promotionResponse),(t)-> onInitialDataError(presenter,t));
    }

    private static final void onInitialDataFinished(final JewelryPresenter presenter) {
        Intrinsics.h((Object)presenter, "this$0");
        JewelryView view = (JewelryView)((BasePresenter)presenter).getView();
        Intrinsics.f((Object)view);
        view.hideLoading();
    }

    private static final void onInitialDataError(JewelryPresenter presenter, Throwable it) {
        Intrinsics.h(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), it);
    }

    private static final void onInitialDataSuccess(JewelryPresenter presenter, ApiResponse it) {
        Intrinsics.h(presenter, "this$0");
        JewelryView view = (JewelryView)presenter.getView();
        Intrinsics.f(view);
        // The data is cast to PopupPromotionResponse. A payload of any other type throws
        // ClassCastException here.
        view.showPromotionPopup((PopupPromotionResponse) it.getData());
    }

    /**
     * The filter list is shown before the jewelry request is built, so the filters reach the view
     * ahead of the first page.
     */
    private static final j_2 loadJewelryAfterFilters(JewelryPresenter presenter, PostFilterJewelry postFilter, ApiResponse dataResponse) {
        Intrinsics.h(presenter, "this$0");
        Intrinsics.h(dataResponse, "dataResponse");
        JewelryView view = (JewelryView)presenter.getView();
        Intrinsics.f(view);
        JewelryView jewelryView = view;
        Object data = dataResponse.getData();
        Intrinsics.f(data);
        // The data is cast to JewelryFilterListResponse, so a payload of another type throws
        // ClassCastException.
        jewelryView.showFilterList((JewelryFilterListResponse) data);
        // This reuses the same PostFilterJewelry that loadInitialData received.
        return presenter.dataManager.fetchFilteredJewelry(postFilter).i(RxSchedulers.ioToMain());
    }

    /**
     * The first page from the initial load goes to appendJewelryPage, unlike filterJewelry and
     * loadJewelryPage, which call showJewelryPage.
     */
    private static final j_2 loadPromotionAfterJewelry(JewelryPresenter presenter, ResponseDataPaginate it) {
        Intrinsics.h(presenter, "this$0");
        JewelryView view = (JewelryView)presenter.getView();
        Intrinsics.f(view);
        JewelryView step1 = view;
        Intrinsics.f(it);
        step1.appendJewelryPage(it);
        // The 13 is passed as is to fetchPromotionPopup.
        return presenter.dataManager.fetchPromotionPopup(13).i(RxSchedulers.ioToMain());
    }

    /**
     * num is passed unchanged to fetchFilteredJewelryPage. As an Integer, it may be null.
     */
    public final void loadMoreJewelry(PostFilterJewelry postFilterJewelry, Integer num) {
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        JewelryView jewelryView = (JewelryView) this.getView();
        Intrinsics.f((Object) jewelryView);
        jewelryView.showLoading();
        // These lambdas capture this directly, which works the same as the local presenter
        // variable the other methods capture.
        this.disposable = this.dataManager.fetchFilteredJewelryPage(postFilterJewelry, num).i(RxSchedulers.ioToMain()).s(() -> {
            onLoadMoreFinished(this);
        }).R((paginate) -> onLoadMoreSuccess(this, paginate), (t) -> onLoadMoreError(this, t));

    }

    private static final void onLoadMoreFinished(final JewelryPresenter presenter) {
        Intrinsics.h((Object)presenter, "this$0");
        JewelryView view = (JewelryView)((BasePresenter)presenter).getView();
        Intrinsics.f((Object)view);
        view.hideLoading();
    }

    private static final void onLoadMoreSuccess(JewelryPresenter presenter, ResponseDataPaginate paginate) {
        Intrinsics.h((Object)presenter, "this$0");
        JewelryView view = (JewelryView)((BasePresenter)presenter).getView();
        Intrinsics.f((Object)view);
        JewelryView step1 = view;
        Intrinsics.f((Object)paginate);
        step1.appendJewelryPage(paginate);
    }

    private static final void onLoadMoreError(JewelryPresenter presenter, Throwable it) {
        Intrinsics.h((Object)presenter, "this$0");
        ErrorMapper.reportError(((BasePresenter)presenter).getView(), (Throwable)it);
    }

    /**
     * This sends the same request as loadMoreJewelry. The only difference is that the page goes to
     * showJewelryPage instead of appendJewelryPage.
     */
    public final void loadJewelryPage(PostFilterJewelry postFilterJewelry, Integer num) {
        JewelryPresenter presenter = this;
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        JewelryView view = (JewelryView)this.getView();
        Intrinsics.f((Object)view);
        view.showLoading();
        this.disposable = this.dataManager.fetchFilteredJewelryPage(postFilterJewelry, num).i(RxSchedulers.ioToMain()).s(() -> {
            onLoadPageFinished(presenter);
        }).R((paginate) -> onLoadPageSuccess(presenter, paginate), (t) -> {
            onLoadPageError(presenter, t);
        });
    }

    private static final void onLoadPageFinished(final JewelryPresenter presenter) {
        Intrinsics.h(presenter, "this$0");
        JewelryView view = (JewelryView)presenter.getView();
        Intrinsics.f(view);
        view.hideLoading();
    }

    private static final void onLoadPageSuccess(JewelryPresenter presenter, ResponseDataPaginate paginate) {
        Intrinsics.h(presenter, "this$0");
        JewelryView view = (JewelryView)presenter.getView();
        Intrinsics.f(view);
        JewelryView step1 = view;
        Intrinsics.f(paginate);
        step1.showJewelryPage(paginate);
    }

    private static final void onLoadPageError(JewelryPresenter presenter, Throwable it) {
        Intrinsics.h(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), it);
    }
}
