/*
 * Loads the dinar history for a hashed id on an I/O thread and passes the response's data to the
 * view on the main thread, or reports the error through ErrorMapper.
 */
package com.lanraren.apps.ui.activity_detail_cetak_dinar;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.dinar.history.HistoryDinarResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class DetailCetakDinarPresenter extends BasePresenter<DetailCetakDinarView> {

    private Disposable disposable;

    public DetailCetakDinarPresenter(TreasuryApiService dataManager) {
        super();
        this.dataManager = dataManager;
    }

    public void loadDinarHistory(String hashedId) {
        checkAttached();
        // A second load cancels the first, so only the latest id's result reaches the view.
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.fetchDinarHistory(hashedId)
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                    DetailCetakDinarView view = getView();
                    Object data = response.getData();
                    // Throws NullPointerException when the response carries no data; otherwise the
                    // data object is cast to HistoryDinarResponse.
                    Intrinsics.checkNotNull(data);
                    view.showDinarHistory((HistoryDinarResponse) data);
                }, error -> {
                    ErrorMapper.reportError(getView(), error);
                });
    }
}
