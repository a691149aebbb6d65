/*
 * Loads the gold staking list for StakingGoldListView. fetchStakingList requires an attached view,
 * disposes any earlier request and shows loading. It then subscribes to the service call through
 * RxSchedulers.ioToMain. On success the data and server message go to showStakingList, on failure
 * the error goes to ErrorMapper.reportError, and loading is hidden in either case.
 */
package com.lanraren.apps.ui.activity_staking_gold_list;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ResponseDataList;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StakingGoldListPresenter extends BasePresenter<StakingGoldListView> {
    /**
     * Holds the current request so that a new fetch can cancel the previous one.
     */
    private Disposable disposable;

    private static void onRequestComplete(StakingGoldListPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.getView().hideLoading();
    }

    /**
     * checkNotNull throws if the data is null, and checkNotNullExpressionValue throws if the meta
     * message is null.
     */
    private static void handleStakingList(StakingGoldListPresenter presenter, ResponseDataList it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        StakingGoldListView view = presenter.getView();
        List data = it.getData();
        Intrinsics.checkNotNull(data);
        String message = it.getMeta().getMessage();
        Intrinsics.checkNotNullExpressionValue(message, "it.meta.message");
        view.showStakingList(data, message);
    }

    private static void handleError(StakingGoldListPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), it);
    }

    public final void fetchStakingList() {
        this.checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        this.getView().showLoading();
        StakingGoldListPresenter presenter = this;
        this.disposable = dataManager.fetchGoldStakingList()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onRequestComplete(presenter))
                .subscribe(list -> handleStakingList(presenter, list), e -> handleError(presenter, e));
    }

    public StakingGoldListPresenter(TreasuryApiService dataManager) {
        super();
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }
}
