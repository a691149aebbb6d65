/*
 * Presenter that turns TreasuryApiService requests into JewelryView updates. Every public method
 * calls checkAttached, cancels the request held in disposable, usually calls showLoading, and
 * subscribes with doFinally calling hideLoading. Success handlers push data to the view, and
 * errors go to ErrorMapper.reportError. Because all requests share one disposable, starting any
 * request cancels the one before it. For example, calling loadMoreJewelry during loadInitialData
 * drops the rest of that chain. The handlers fetch the view again and assert it is non-null, which
 * is why detachView disposes before the base detach.
 */
package com.lanraren.apps.ui.activity_jewelry;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.ResponseDataList;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.jewelry.JewelryFilterListResponse;
import com.lanraren.apps.data.model.jewelry.JewelryResponse;
import com.lanraren.apps.data.model.jewelry.PostFilterJewelry;
import com.lanraren.apps.data.model.popup.PopupPromotionResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class JewelryPresenter extends BasePresenter<JewelryView> {
    /**
     * The single in-flight request shared by every method. It is reassigned on each call, so only
     * the most recent request can be cancelled.
     */
    private Disposable disposable;

    /**
     * checkNotNullParameter throws on a null service, so dataManager is never null after
     * construction.
     */
    public JewelryPresenter(TreasuryApiService dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    /**
     * Disposes before the base detach, as the doFinally that disposing runs still needs the view.
     */
    @Override
    public void detachView() {
        if (this.disposable != null) this.disposable.dispose();
        super.detachView();
    }

    /**
     * Fetches with the given filter and replaces the displayed list through showJewelryPage,
     * rather than appending to it.
     */
    public final void filterJewelry(PostFilterJewelry filter) {
        final JewelryPresenter presenter = this;
        checkAttached();
        // The earlier request is cancelled before showLoading, since disposing it runs its
        // doFinally, which calls hideLoading and would otherwise hide the new spinner.
        TaskUtils.cancelIfActive(this.disposable);
        JewelryView view = (JewelryView) this.getView();
        Intrinsics.checkNotNull((Object) view);
        view.showLoading();

        // doFinally runs after success, after error, or on dispose, so loading is hidden in all
        // three cases.
        this.disposable = ((JewelryPresenter)this).dataManager.fetchFilteredJewelry(filter).compose(RxSchedulers.ioToMain()).doFinally(() -> JewelryPresenter.onFilterJewelryFinished(presenter)

        ).subscribe((paginate) -> JewelryPresenter.onFilterJewelrySuccess(presenter,paginate), (t) -> JewelryPresenter.onFilterJewelryError(presenter, t)
        );
    }

    /**
     * Intrinsics.checkNotNull throws if the view is gone, so this relies on detachView disposing
     * while the view is still attached.
     */
    private static final void onFilterJewelryFinished(final JewelryPresenter presenter) {
        Intrinsics.checkNotNullParameter((Object)presenter, "this$0");
        JewelryView view = (JewelryView)((BasePresenter)presenter).getView();
        Intrinsics.checkNotNull((Object)view);
        view.hideLoading();
    }
    /**
     * Replaces the shown results with the new page; the view is asserted non-null before use.
     */
    private static final void onFilterJewelrySuccess(JewelryPresenter presenter, ResponseDataPaginate it) {
        Intrinsics.checkNotNullParameter((Object)presenter, "this$0");
        JewelryView view = (JewelryView)((BasePresenter)presenter).getView();
        Intrinsics.checkNotNull((Object)view);
        JewelryView step1 = view;
        Intrinsics.checkNotNullExpressionValue((Object)it, "it");
        step1.showJewelryPage(it);
    }

    /**
     * Hands the error and the current view to ErrorMapper without checking the view here.
     */
    private static final void onFilterJewelryError(JewelryPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter((Object)presenter, "this$0");
        ErrorMapper.reportError(((BasePresenter)presenter).getView(), (Throwable)it);
    }

    /**
     * Unlike the other requests, this does not call showLoading, yet its doFinally still calls
     * hideLoading. Starting it also cancels any request in flight, such as a page load.
     */
    public final void cancelTransaction(int id) {
        JewelryPresenter presenter = this;
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        this.disposable = ((JewelryPresenter)this).dataManager.cancelTransaction(id).compose(RxSchedulers.ioToMain()).doFinally(() ->
                JewelryPresenter.onCancelTransactionFinished(presenter)
        ).subscribe((response) -> onCancelTransactionSuccess(response),(t) ->JewelryPresenter.onCancelTransactionError(presenter, t) );
    }

    private static final void onCancelTransactionSuccess(BaseResponse it) {

    }

    private static final void onCancelTransactionFinished(final JewelryPresenter presenter) {
        Intrinsics.checkNotNullParameter((Object)presenter, "this$0");
        JewelryView view = (JewelryView)((BasePresenter)presenter).getView();
        Intrinsics.checkNotNull((Object)view);
        view.hideLoading();
    }

    private static final void onCancelTransactionError(JewelryPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter((Object)presenter, "this$0");
        ErrorMapper.reportError(((BasePresenter)presenter).getView(), (Throwable)it);
    }

    /**
     * Deletes the given voucher and, on success, shows the message from the response meta.
     */
    public final void deleteVoucher(String detailVoucher) {
        final JewelryPresenter presenter = this;
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        JewelryView view = (JewelryView)this.getView();
        Intrinsics.checkNotNull((Object)view);
        view.showLoading();
        this.disposable = ((JewelryPresenter)this).dataManager.deleteVoucher(detailVoucher).compose(RxSchedulers.ioToMain()).doFinally(() -> {
            onDeleteVoucherFinished(presenter);
        }).subscribe((dataResponse) -> JewelryPresenter.onDeleteVoucherSuccess(presenter, dataResponse),(t) -> JewelryPresenter.onDeleteVoucherError(presenter, t) );
    }

    private static final void onDeleteVoucherFinished(final JewelryPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        JewelryView view = (JewelryView)presenter.getView();
        Intrinsics.checkNotNull(view);
        view.hideLoading();
    }

    private static final void onDeleteVoucherError(JewelryPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), it);
    }

    /**
     * The message comes from dataResponse.meta. If it is null, checkNotNullExpressionValue throws
     * inside the success handler.
     */
    private static final void onDeleteVoucherSuccess(JewelryPresenter presenter, ApiResponse dataResponse) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(dataResponse, "dataResponse");
        JewelryView view = (JewelryView)presenter.getView();
        Intrinsics.checkNotNull(view);
        String message = dataResponse.getMeta().getMessage();
        Intrinsics.checkNotNullExpressionValue(message, "dataResponse.meta.message");
        view.showMessage(message);
    }

    /**
     * Loads the cart list and passes its data list to showCategories.
     */
    public final void loadJewelryCart() {
        final JewelryPresenter presenter = this;
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        JewelryView view = (JewelryView) this.getView();
        Intrinsics.checkNotNull((Object)view);
        view.showLoading();
        this.disposable = this.dataManager.fetchJewelryCart().compose(RxSchedulers.ioToMain()).doFinally(() -> {
            onLoadCartFinished(presenter);
        }).subscribe((dataResponse) -> onLoadCartSuccess(presenter, dataResponse), (t) -> onLoadCartError(presenter, t)

        );
    }

    private static final void onLoadCartFinished(final JewelryPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        JewelryView view = (JewelryView)presenter.getView();
        Intrinsics.checkNotNull(view);
        view.hideLoading();
    }

    /**
     * The list is passed as is, so an empty list still reaches showCategories.
     */
    private static final void onLoadCartSuccess(JewelryPresenter presenter, ResponseDataList dataResponse) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(dataResponse, "dataResponse");
        JewelryView view = (JewelryView)presenter.getView();
        Intrinsics.checkNotNull(view);
        List data = dataResponse.getData();
        Intrinsics.checkNotNullExpressionValue(data, "dataResponse.data");
        view.showCategories(data);
    }

    private static final void onLoadCartError(JewelryPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), it);
    }

    /* Loads the filter list, then the filtered jewelry, then the promotion popup. */
    public final void loadInitialData(PostFilterJewelry filter) {
        JewelryPresenter presenter = this;
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        JewelryView view = (JewelryView)this.getView();
        Intrinsics.checkNotNull((Object)view);
        view.showLoading();
        // The flatMaps run the steps one after another. Each step shows its result before starting
        // the next request, so a failure at any stage skips the later requests and goes to
        // onInitialDataError, while earlier results stay on screen. The single doFinally keeps the
        // spinner up across all three requests.
        this.disposable = this.dataManager.fetchJewelryFilterList().compose(RxSchedulers.ioToMain()).flatMap((dataResponse) -> loadJewelryAfterFilters(presenter, filter, dataResponse) ).flatMap(
                (responseJewelry) -> loadPromotionAfterJewelry(presenter, responseJewelry)
        ).doFinally(() -> {
            onInitialDataFinished(presenter);
        }).subscribe((promotionResponse) -> onInitialDataSuccess(presenter, promotionResponse),(t)-> onInitialDataError(presenter,t));
    }

    private static final void onInitialDataFinished(final JewelryPresenter presenter) {
        Intrinsics.checkNotNullParameter((Object)presenter, "this$0");
        JewelryView view = (JewelryView)((BasePresenter)presenter).getView();
        Intrinsics.checkNotNull((Object)view);
        view.hideLoading();
    }

    private static final void onInitialDataError(JewelryPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), it);
    }

    /**
     * getData is cast to PopupPromotionResponse without a check and may be handed to
     * showPromotionPopup as null.
     */
    private static final void onInitialDataSuccess(JewelryPresenter presenter, ApiResponse it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        JewelryView view = (JewelryView)presenter.getView();
        Intrinsics.checkNotNull(view);
        view.showPromotionPopup((PopupPromotionResponse) it.getData());
    }

    /**
     * Shows the filter list as a side effect inside the chain, then returns the filtered jewelry
     * request. A null data makes checkNotNull throw, which sends the chain to the error handler.
     */
    private static final ObservableSource<ResponseDataPaginate<JewelryResponse>> loadJewelryAfterFilters(JewelryPresenter presenter, PostFilterJewelry postFilter, ApiResponse dataResponse) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(dataResponse, "dataResponse");
        JewelryView view = (JewelryView)presenter.getView();
        Intrinsics.checkNotNull(view);
        JewelryView jewelryView = view;
        Object data = dataResponse.getData();
        Intrinsics.checkNotNull(data);
        jewelryView.showFilterList((JewelryFilterListResponse) data);
        return presenter.dataManager.fetchFilteredJewelry(postFilter).compose(RxSchedulers.ioToMain());
    }

    /**
     * Appends this page instead of replacing the list, then returns the promotion popup request,
     * called with the fixed argument 13.
     */
    private static final ObservableSource<ApiResponse<PopupPromotionResponse>> loadPromotionAfterJewelry(JewelryPresenter presenter, ResponseDataPaginate it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        JewelryView view = (JewelryView)presenter.getView();
        Intrinsics.checkNotNull(view);
        JewelryView step1 = view;
        Intrinsics.checkNotNull(it);
        step1.appendJewelryPage(it);
        return presenter.dataManager.fetchPromotionPopup(13).compose(RxSchedulers.ioToMain());
    }

    /**
     * Requests the given page number, which may be null and is passed through unchanged, and
     * appends the result. The lambdas capture this directly instead of a local copy.
     */
    public final void loadMoreJewelry(PostFilterJewelry postFilterJewelry, Integer num) {
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        JewelryView jewelryView = (JewelryView) this.getView();
        Intrinsics.checkNotNull((Object) jewelryView);
        jewelryView.showLoading();
        this.disposable = this.dataManager.fetchFilteredJewelryByPage(postFilterJewelry, num).compose(RxSchedulers.ioToMain()).doFinally(() -> {
            onLoadMoreFinished(this);
        }).subscribe((paginate) -> onLoadMoreSuccess(this, paginate), (t) -> onLoadMoreError(this, t));

    }

    private static final void onLoadMoreFinished(final JewelryPresenter presenter) {
        Intrinsics.checkNotNullParameter((Object)presenter, "this$0");
        JewelryView view = (JewelryView)((BasePresenter)presenter).getView();
        Intrinsics.checkNotNull((Object)view);
        view.hideLoading();
    }

    /**
     * Appends rather than replaces, so repeated calls grow the displayed list page by page.
     */
    private static final void onLoadMoreSuccess(JewelryPresenter presenter, ResponseDataPaginate paginate) {
        Intrinsics.checkNotNullParameter((Object)presenter, "this$0");
        JewelryView view = (JewelryView)((BasePresenter)presenter).getView();
        Intrinsics.checkNotNull((Object)view);
        JewelryView step1 = view;
        Intrinsics.checkNotNull((Object)paginate);
        step1.appendJewelryPage(paginate);
    }

    private static final void onLoadMoreError(JewelryPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter((Object)presenter, "this$0");
        ErrorMapper.reportError(((BasePresenter)presenter).getView(), (Throwable)it);
    }

    /**
     * Makes the same page request as loadMoreJewelry, but replaces the displayed list through
     * showJewelryPage instead of appending to it.
     */
    public final void loadJewelryPage(PostFilterJewelry postFilterJewelry, Integer num) {
        JewelryPresenter presenter = this;
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        JewelryView view = (JewelryView)this.getView();
        Intrinsics.checkNotNull((Object)view);
        view.showLoading();
        this.disposable = this.dataManager.fetchFilteredJewelryByPage(postFilterJewelry, num).compose(RxSchedulers.ioToMain()).doFinally(() -> {
            onLoadPageFinished(presenter);
        }).subscribe((paginate) -> onLoadPageSuccess(presenter, paginate), (t) -> {
            onLoadPageError(presenter, t);
        });
    }

    private static final void onLoadPageFinished(final JewelryPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        JewelryView view = (JewelryView)presenter.getView();
        Intrinsics.checkNotNull(view);
        view.hideLoading();
    }

    /**
     * Replacing here means a page loaded through this method discards any previously appended
     * pages.
     */
    private static final void onLoadPageSuccess(JewelryPresenter presenter, ResponseDataPaginate paginate) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        JewelryView view = (JewelryView)presenter.getView();
        Intrinsics.checkNotNull(view);
        JewelryView step1 = view;
        Intrinsics.checkNotNull(paginate);
        step1.showJewelryPage(paginate);
    }

    private static final void onLoadPageError(JewelryPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), it);
    }
}
