/*
 * Sends zakat calculation and summary requests and passes each non-null payload to the view, with
 * failures going to ErrorMapper. Both requests share one disposable, so starting either one
 * disposes any request still in flight. Only calculateZakat shows a loading indicator. If
 * calculateSummary disposes a running calculation, that calculation's doFinally still runs and
 * hides the indicator.
 */
package com.lanraren.apps.ui.activity_zakat_pay;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.zakat.calculate.PostCalculateZakat;
import com.lanraren.apps.data.model.zakat.calculate.ZakatCalculateResponse;
import com.lanraren.apps.data.model.zakat.calculate_summary.CalculateSummaryResponse;
import com.lanraren.apps.data.model.zakat.calculate_summary.PostCalculateSummary;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

public final class ZakatPayPresenter extends BasePresenter<ZakatPayView> {

    private Disposable disposable;

    public ZakatPayPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    public final void calculateZakat(PostCalculateZakat postCalculateZakat) {
        checkAttached();
        // Also disposes an unfinished summary request, because both methods store their request in
        // this field.
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();

        disposable = dataManager.calculateZakat(postCalculateZakat)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    getView().hideLoading();
                })
                .subscribe(response -> {
                    // A null calculation payload throws and ends up in the error callback instead
                    // of reaching the view.
                    getView().showCalculation((ZakatCalculateResponse) Objects.requireNonNull(response.getData()));
                }, throwable -> {
                    ErrorMapper.reportError(getView(), throwable);
                });
    }

    public final void calculateSummary(PostCalculateSummary data) {
        checkAttached();
        // Cancels whichever request is still running, including a calculation whose loading
        // indicator is then hidden by its doFinally.
        TaskUtils.cancelIfActive(disposable);

        disposable = dataManager.calculateSummary(data)
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                    getView().showSummary((CalculateSummaryResponse) Objects.requireNonNull(response.getData()));
                }, throwable -> {
                    ErrorMapper.reportError(getView(), throwable);
                });
    }
}
