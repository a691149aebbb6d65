/*
 * Drives the disbursement detail screen's four server calls: PIN check, bank account list,
 * calculation and creation. Each public method shows loading, passes the subscription still held
 * in the single disposable field to TaskUtils.cancelIfActive, and subscribes to a
 * TreasuryApiService call composed with RxSchedulers.ioToMain. A static handler then forwards the
 * result or error to the attached DisbursementDetailView. A doFinally step hides loading whether
 * the call succeeds, fails or is disposed, so each showLoading is paired with one hideLoading.
 * Because the four methods share one field, it only ever keeps the latest subscription.
 */
package com.lanraren.apps.ui.activity_disbursement_detail;

import android.app.Dialog;

import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.CheckPINResponse;
import com.lanraren.apps.data.model.ResponseDataList;
import com.lanraren.apps.data.model.jamimas.JamimasCalculate;
import com.lanraren.apps.data.model.jamimas.JamimasCalculateResponse;
import com.lanraren.apps.data.model.jamimas.JamimasCreate;
import com.lanraren.apps.data.model.jamimas.JamimasCreateResponse;
import com.lanraren.apps.data.model.profile.BankAccount;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class DisbursementDetailPresenter extends BasePresenter<DisbursementDetailView> {
    /**
     * Holds the subscription of the latest request only. detachView disposes it, and each new
     * request passes it to cancelIfActive before overwriting it.
     */
    private Disposable disposable;

    /**
     * The service is stored in the dataManager field inherited from BasePresenter. A null service
     * fails at once in checkNotNullParameter.
     */
    public DisbursementDetailPresenter(TreasuryApiService dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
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

    /**
     * Sends the PIN and user id to checkPin. The pin and dialog are captured so the success
     * handler can hand both back to showPinVerified, and the error handler can give the same
     * dialog to showError. A null pin or dialog throws before loading is shown.
     */
    public final void verifyPin(String pin, String userId, Dialog dialog) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        Intrinsics.checkNotNullParameter(dialog, "dialog");

        this.checkAttached();
        DisbursementDetailView view = (DisbursementDetailView)this.getView();
        Intrinsics.checkNotNull(view);
        view.showLoading();
        // The old subscription is handed off before the field is reassigned. Otherwise its
        // reference would be lost, and detachView could no longer dispose it.
        TaskUtils.cancelIfActive(this.disposable);

        this.disposable = this.dataManager.checkPin(pin, userId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideLoadingAfterPin(this))
                .subscribe(dataResponse -> onPinVerified(this, pin, dialog, dataResponse),
                        throwable -> onPinVerifyError(this, dialog, throwable));
    }

    /**
     * Fetches the bank accounts of the given type and passes the list to showBankAccounts.
     * Failures are reported through ErrorMapper, as in calculate and create.
     */
    public final void loadBankAccounts(String type) {
        Intrinsics.checkNotNullParameter(type, "type");

        this.checkAttached();
        DisbursementDetailView view = (DisbursementDetailView)this.getView();
        Intrinsics.checkNotNull(view);
        view.showLoading();
        TaskUtils.cancelIfActive(this.disposable);

        this.disposable = this.dataManager.fetchBankAccounts(type)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideLoadingAfterLoadBanks(this))
                .subscribe(dataResponse -> onBankAccountsLoaded(this, dataResponse),
                        throwable -> onBankAccountsError(this, throwable));
    }

    /**
     * Sends the calculation request. On success the response data, which must be non-null, goes to
     * showCalculateResult.
     */
    public final void calculate(JamimasCalculate jamimasCalculate) {
        Intrinsics.checkNotNullParameter(jamimasCalculate, "jamimasCalculate");

        this.checkAttached();
        DisbursementDetailView view = (DisbursementDetailView)this.getView();
        Intrinsics.checkNotNull(view);
        view.showLoading();
        TaskUtils.cancelIfActive(this.disposable);

        this.disposable = this.dataManager.calculateJamimas(jamimasCalculate)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideLoadingAfterCalculate(this))
                .subscribe(
                        dataResponse -> onCalculateSuccess(this, dataResponse),
                        throwable -> onCalculateError(this, throwable)
                );
    }

    /**
     * Submits the creation request. Its result data goes to showCreateResult, and errors are
     * reported through ErrorMapper.
     */
    public final void create(JamimasCreate jamimasCreate) {
        Intrinsics.checkNotNullParameter(jamimasCreate, "jamimasCreate");

        this.checkAttached();
        DisbursementDetailView view = (DisbursementDetailView)this.getView();
        Intrinsics.checkNotNull(view);
        view.showLoading();
        TaskUtils.cancelIfActive(this.disposable);

        this.disposable = this.dataManager.createJamimas(jamimasCreate)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideLoadingAfterCreate(this))
                .subscribe(
                        dataResponse -> onCreateSuccess(this, dataResponse),
                        throwable -> onCreateError(this, throwable)
                );
    }

    /**
     * Runs from doFinally once the PIN check ends by success, error or disposal. It needs an
     * attached view and throws through checkNotNull when getView returns null.
     */
    private static final void hideLoadingAfterPin(DisbursementDetailPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        DisbursementDetailView view = (DisbursementDetailView)presenter.getView();
        Intrinsics.checkNotNull(view);
        view.hideLoading();
    }

    /**
     * Unwraps the ApiResponse and passes its data, with the original pin and dialog, to
     * showPinVerified. A response without data makes checkNotNull throw before the view is called.
     */
    private static final void onPinVerified(DisbursementDetailPresenter presenter,
                                            String pin,
                                            Dialog dialog,
                                            ApiResponse<CheckPINResponse> dataResponse) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(pin, "$pin");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(dataResponse, "dataResponse");
        DisbursementDetailView view = (DisbursementDetailView)presenter.getView();
        Intrinsics.checkNotNull(view);
        CheckPINResponse data = dataResponse.getData();
        Intrinsics.checkNotNull(data);
        view.showPinVerified(pin, data, dialog);
    }

    /**
     * Error path of verifyPin: the throwable goes straight to the view together with the PIN
     * dialog. The other three requests instead report errors through ErrorMapper.
     */
    private static final void onPinVerifyError(DisbursementDetailPresenter presenter,
                                               Dialog dialog,
                                               Throwable throwable) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        DisbursementDetailView view = (DisbursementDetailView)presenter.getView();
        Intrinsics.checkNotNull(view);
        view.showError(dialog, throwable);
    }

    /**
     * Hides loading once the calculation ends, whether it succeeded, failed or was disposed.
     */
    private static final void hideLoadingAfterCalculate(DisbursementDetailPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        DisbursementDetailView mvpView = presenter.getView();
        Intrinsics.checkNotNull(mvpView);
        mvpView.hideLoading();
    }

    /**
     * The view is used as getView returns it. Only the data payload is checked with checkNotNull
     * before showCalculateResult receives it.
     */
    private static final void onCalculateSuccess(DisbursementDetailPresenter presenter,
                                                 ApiResponse<JamimasCalculateResponse> dataResponse) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        DisbursementDetailView view = presenter.getView();
        JamimasCalculateResponse data = dataResponse.getData();
        Intrinsics.checkNotNull(data);
        view.showCalculateResult(data);
    }

    /**
     * Same shape as onCreateError and onBankAccountsError: ErrorMapper.reportError receives the
     * view and the throwable together.
     */
    private static final void onCalculateError(DisbursementDetailPresenter presenter,
                                               Throwable throwable) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        final DisbursementDetailView view = (DisbursementDetailView)presenter.getView();
        ErrorMapper.reportError(view, throwable);
    }

    /**
     * Hides loading once the creation request ends, through any of the three outcomes doFinally
     * covers.
     */
    private static final void hideLoadingAfterCreate(DisbursementDetailPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        DisbursementDetailView mvpView = presenter.getView();
        Intrinsics.checkNotNull(mvpView);
        mvpView.hideLoading();
    }

    /**
     * Passes the data of the creation response to showCreateResult. A response without data throws
     * in checkNotNull first.
     */
    private static final void onCreateSuccess(DisbursementDetailPresenter presenter,
                                              ApiResponse<JamimasCreateResponse> dataResponse) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        DisbursementDetailView view = presenter.getView();
        JamimasCreateResponse data = dataResponse.getData();
        Intrinsics.checkNotNull(data);
        view.showCreateResult(data);
    }

    private static final void onCreateError(DisbursementDetailPresenter presenter,
                                            Throwable throwable) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        final DisbursementDetailView view = (DisbursementDetailView)presenter.getView();
        ErrorMapper.reportError(view, throwable);
    }

    /**
     * Hides loading once the bank account request ends. It requires getView to be non-null.
     */
    private static final void hideLoadingAfterLoadBanks(DisbursementDetailPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        DisbursementDetailView mvpView = presenter.getView();
        Intrinsics.checkNotNull(mvpView);
        mvpView.hideLoading();
    }

    /**
     * Hands the list inside the ResponseDataList straight to showBankAccounts. Neither the view
     * nor the list is checked first.
     */
    private static final void onBankAccountsLoaded(DisbursementDetailPresenter presenter,
                                                   ResponseDataList<BankAccount> dataResponse) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.getView().showBankAccounts(dataResponse.getData());
    }

    /**
     * Reports a failed bank account load through ErrorMapper, with the view and the throwable.
     */
    private static final void onBankAccountsError(DisbursementDetailPresenter presenter,
                                                  Throwable throwable) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        final DisbursementDetailView view = (DisbursementDetailView)presenter.getView();
        ErrorMapper.reportError(view, throwable);
    }
}
