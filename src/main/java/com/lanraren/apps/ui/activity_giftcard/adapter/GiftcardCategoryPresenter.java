/*
 * Loads the category list through TreasuryApiService and reports to the attached
 * GiftcardCategoryView: showLoading before the request, showCategories with the response data on
 * success, an ErrorMapper report on failure, and hideLoading when the stream ends either way. Only
 * one request is tracked in disposable, and a new load first hands the previous one to
 * TaskUtils.cancelIfActive.
 */
package com.lanraren.apps.ui.activity_giftcard.adapter;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ResponseDataList;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public final class GiftcardCategoryPresenter extends BasePresenter<GiftcardCategoryView> {
    /**
     * Subscription of the latest load; replaced by each loadCategories call and disposed in
     * detachView.
     */
    private Disposable disposable;

    public GiftcardCategoryPresenter(TreasuryApiService dataManager) {
        super();
        // dataManager is inherited from BasePresenter.
        this.dataManager = dataManager;
    }

    /**
     * Disposes the running request before detaching, so its doFinally still finds the view and no
     * result reaches a closed screen.
     */
    @Override
    public void detachView() {
        if (disposable != null) disposable.dispose();
        super.detachView();
    }

    private static final void onLoadTerminated(GiftcardCategoryPresenter presenter) {
        GiftcardCategoryView view = (GiftcardCategoryView) presenter.getView();
        if (view != null) {
            view.hideLoading();
        }

    }

    private static final void onCategoriesLoaded(GiftcardCategoryPresenter presenter, ResponseDataList response) {
        GiftcardCategoryView view = (GiftcardCategoryView) presenter.getView();
        List data = response.getData();
        view.showCategories(data);
    }

    private static final void onCategoriesError(GiftcardCategoryPresenter presenter, Throwable error) {
        ErrorMapper.reportError(presenter.getView(), error);
    }

    public final void loadCategories() {
        this.checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        GiftcardCategoryView view = (GiftcardCategoryView) this.getView();
        if (view != null) {
            view.showLoading();
        }

        // doFinally runs after success, error or disposal, so hideLoading follows the showLoading
        // above in each case.
        this.disposable = this.dataManager.fetchGiftcardCategories().compose(RxSchedulers.ioToMain())
                .doFinally(() -> onLoadTerminated(this))
                .subscribe(response -> onCategoriesLoaded(this, response), error -> onCategoriesError(this, error));
    }
}
