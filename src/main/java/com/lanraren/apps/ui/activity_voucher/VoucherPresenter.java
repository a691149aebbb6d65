/*
 * Drives the voucher screen through dataManager and reports results to the attached VoucherView.
 * It loads marketplace, history and a promotion popup in one chain; it also checks a code, submits
 * a voucher and then refreshes the stored profile, cancels a transaction, verifies a PIN and
 * calculates a purchase. Each public method calls checkAttached and then cancels whatever
 * this.disposable still holds. Only one request chain is live at a time, and starting a new one
 * drops the callbacks of the one before. Errors from every chain go to ErrorMapper.reportError
 * with the view. submitVoucher stores voucherCode, firstTrx and firstTrxVoucher, which
 * onProfileLoaded reads later in the same chain.
 */
package com.lanraren.apps.ui.activity_voucher;

import android.app.Dialog;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.CheckPINResponse;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.calculate.Calculate;
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse;
import com.lanraren.apps.data.model.popup.PopupPromotionResponse;
import com.lanraren.apps.data.model.voucher.PostVoucherResponse;
import com.lanraren.apps.data.model.voucher.VoucherCheckResponse;
import com.lanraren.apps.data.model.voucher.VoucherMarketplaceResponse;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VoucherPresenter extends BasePresenter<VoucherView> {
    /**
     * The single slot shared by every request; each public method overwrites it after cancelling
     * the previous one.
     */
    private Disposable disposable;

    /**
     * Starts empty and is replaced with the meta message of the post-voucher response in
     * onPostVoucherResponse.
     */
    private String voucherCode = "";

    /**
     * Taken from the last post-voucher response, or null when that response had no data. It keeps
     * its value until the next submitVoucher.
     */
    private String firstTrx;

    private String firstTrxVoucher;

    public VoucherPresenter(TreasuryApiService dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    /**
     * Runs three requests in order: marketplace, then history, then promotion popup. Each view
     * update happens before the next request starts. A failure at any step skips the later steps
     * and goes to onLoadError, while lists already shown stay on screen.
     */
    public final void loadVouchers() {
        checkAttached();

        ((VoucherView) getView()).showLoading();
        TaskUtils.cancelIfActive(this.disposable);

        // doFinally is attached to the marketplace stream, not the whole chain. It fires when that
        // stream ends, possibly while history is still loading, and onPromotionLoaded hides the
        // loading indicator again at the end.
        this.disposable = this.dataManager.fetchVoucherMarketplace()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideLoadingAfterLoad(this))
                .flatMap(it -> onMarketplaceLoaded(this, it))
                .flatMap(it -> onHistoryLoaded(this, it))
                .subscribe(it -> onPromotionLoaded(this, it),
                        error -> onLoadError(this, error));
    }

    private static final void hideLoadingAfterLoad(VoucherPresenter voucherPresenter) {
        Intrinsics.checkNotNullParameter(voucherPresenter, "this$0");
        ((VoucherView) voucherPresenter.getView()).hideLoading();
    }

    /**
     * Casts the response data to a marketplace list without checking its type. It then returns the
     * history request, whose result feeds onHistoryLoaded.
     */
    private static final ObservableSource<? extends ResponseDataPaginate> onMarketplaceLoaded(VoucherPresenter voucherPresenter, ApiResponse it) {
        Intrinsics.checkNotNullParameter(voucherPresenter, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        ((VoucherView) voucherPresenter.getView()).showMarketplace((List<VoucherMarketplaceResponse>) it.getData());
        return voucherPresenter.dataManager
                .fetchVoucherHistory()
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Passes the history list together with the response's meta message, which the view receives
     * as mutationCode. It then returns the promotion popup request.
     */
    private static final ObservableSource<? extends ApiResponse> onHistoryLoaded(VoucherPresenter voucherPresenter, ResponseDataPaginate it) {
        Intrinsics.checkNotNullParameter(voucherPresenter, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        ((VoucherView) voucherPresenter.getView()).showHistoryList(it.getData(), it.getMeta().getMessage());
        return voucherPresenter.dataManager
                .fetchPromotionPopup(3)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * The view is null-checked at each use, so a detached view throws here. That exception is
     * delivered to the error path instead of the popup being shown.
     */
    private static final void onPromotionLoaded(VoucherPresenter voucherPresenter, com.lanraren.apps.data.model.ApiResponse response) {
        Intrinsics.checkNotNullParameter(voucherPresenter, "this$0");

        MvpView view = voucherPresenter.getView();
        Intrinsics.checkNotNull(view);
        ((VoucherView) view).hideLoading();

        MvpView viewImplView = voucherPresenter.getView();
        Intrinsics.checkNotNull(viewImplView);
        ((VoucherView) viewImplView).showPromotion((PopupPromotionResponse) response.getData());
    }

    private static final void onLoadError(VoucherPresenter voucherPresenter, Throwable error) {
        Intrinsics.checkNotNullParameter(voucherPresenter, "this$0");
        ErrorMapper.reportError(voucherPresenter.getView(), error);
    }

    /**
     * Shows loading, asks dataManager about the code, and hands the decoded VoucherCheckResponse
     * to showVoucherInfo. Here doFinally sits at the end of the chain, so loading is hidden after
     * either success or error.
     */
    public final void checkVoucher(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        checkAttached();

        MvpView viewImplVoucherView = getView();
        Intrinsics.checkNotNull(viewImplVoucherView);
        ((VoucherView) viewImplVoucherView).showLoading();


        TaskUtils.cancelIfActive(this.disposable);

        this.disposable = this.dataManager.fetchVoucherCheck(code)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> this.hideLoadingAfterVoucherCheck(this))
                .subscribe(response -> this.onVoucherCheckSuccess(this, response),
                        throwable -> this.onVoucherCheckError(this, throwable));
    }

    private static final void hideLoadingAfterVoucherCheck(VoucherPresenter voucherPresenter) {
        Intrinsics.checkNotNullParameter(voucherPresenter, "this$0");


        MvpView viewImplVoucherView = voucherPresenter.getView();
        Intrinsics.checkNotNull(viewImplVoucherView);
        ((VoucherView) viewImplVoucherView).hideLoading();
    }

    /**
     * Hides loading before showing the voucher info; doFinally hides it again afterwards.
     */
    private static final void onVoucherCheckSuccess(VoucherPresenter voucherPresenter, ApiResponse response) {
        Intrinsics.checkNotNullParameter(voucherPresenter, "this$0");


        MvpView viewImplVoucherView = voucherPresenter.getView();
        Intrinsics.checkNotNull(viewImplVoucherView);
        ((VoucherView) viewImplVoucherView).hideLoading();


        MvpView viewImplVoucherVoucherView2 = voucherPresenter.getView();
        Intrinsics.checkNotNull(viewImplVoucherVoucherView2);
        ((VoucherView) viewImplVoucherVoucherView2).showVoucherInfo((VoucherCheckResponse) response.getData());
    }

    private static final void onVoucherCheckError(VoucherPresenter voucherPresenter, Throwable throwable) {
        Intrinsics.checkNotNullParameter(voucherPresenter, "this$0");
        ErrorMapper.reportError(voucherPresenter.getView(), throwable);
    }

    /**
     * Posts the code, then fetches the profile. doFinally is placed after flatMap, so loading
     * hides only when the profile request also ends or either request fails. The code is passed on
     * without a null check.
     */
    public final void submitVoucher(String voucherCode) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);


        MvpView viewImplVoucherView = getView();
        Intrinsics.checkNotNull(viewImplVoucherView);
        ((VoucherView) viewImplVoucherView).showLoading();

        disposable = dataManager.fetchVoucher(voucherCode)
                .compose(RxSchedulers.ioToMain())
                .flatMap(it -> this.onPostVoucherResponse(this, it))
                .doFinally(() -> this.hideLoadingAfterPost(this))
                .subscribe(it -> this.onProfileLoaded(this, it),
                        error -> this.onProfileError(this, error));
    }

    /**
     * A null meta message fails checkNotNullExpressionValue, which ends the chain in
     * onProfileError before the profile is fetched. A null data object leaves both
     * first-transaction flags null.
     */
    private static final ObservableSource<? extends ApiResponse> onPostVoucherResponse(VoucherPresenter voucherPresenter, ApiResponse dataResponse) {
        Intrinsics.checkNotNullParameter(voucherPresenter, "this$0");
        Intrinsics.checkNotNullParameter(dataResponse, "dataResponse");


        String message = dataResponse.getMeta().getMessage();
        Intrinsics.checkNotNullExpressionValue(message, "dataResponse.meta.message");
        voucherPresenter.setVoucherCode(message);


        PostVoucherResponse data = (PostVoucherResponse) dataResponse.getData();
        voucherPresenter.firstTrx = data == null ? null : data.isFirstTrx();
        // The flags are stored on the presenter because the next step, onProfileLoaded, only
        // receives the profile response.
        VoucherPresenter presenterVoucherPresenter = voucherPresenter;
        PostVoucherResponse voucherData = (PostVoucherResponse) dataResponse.getData();
        presenterVoucherPresenter.firstTrxVoucher = voucherData == null ? null : voucherData.isFirstTrxVoucher();

        Observable<ApiResponse<Profile>> singleApiResponseProfile = presenterVoucherPresenter.dataManager.fetchProfile();

        return singleApiResponseProfile.compose(RxSchedulers.ioToMain());
    }

    private static final void hideLoadingAfterPost(VoucherPresenter voucherPresenter) {
        Intrinsics.checkNotNullParameter(voucherPresenter, "this$0");
        ((VoucherView) voucherPresenter.getView()).hideLoading();
    }

    /**
     * The fetched profile is saved to AppPreferences before any view call. The view then gets the
     * first-transaction flags, a hidden loader and the purchase summary with the stored meta
     * message.
     */
    private static final void onProfileLoaded(VoucherPresenter voucherPresenter, ApiResponse dataResponse) {
        Intrinsics.checkNotNullParameter(voucherPresenter, "this$0");
        Intrinsics.checkNotNullParameter(dataResponse, "dataResponse");
        AppPreferences.setProfile((Profile) dataResponse.getData());

        ((VoucherView) voucherPresenter.getView()).showFirstTrxInfo(voucherPresenter.firstTrx, voucherPresenter.firstTrxVoucher);
        ((VoucherView) voucherPresenter.getView()).hideLoading();
        ((VoucherView) voucherPresenter.getView()).purchaseSummary(voucherPresenter.getVoucherCode(), voucherPresenter.firstTrx, voucherPresenter.firstTrxVoucher);
    }

    private static final void onProfileError(VoucherPresenter voucherPresenter, Throwable error) {
        Intrinsics.checkNotNullParameter(voucherPresenter, "this$0");
        ErrorMapper.reportError(voucherPresenter.getView(), error);
    }

    /**
     * Calls cancelTransaction with the id, not a detail request. The response is dropped, so the
     * view hears back only through hideLoading and, on failure, the error report. No loading
     * indicator is shown before the call.
     */
    public final void loadVoucherDetail(int id) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);

        disposable = dataManager.cancelTransaction(id)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideLoadingAfterDetail(this))
                .subscribe(
                        VoucherPresenter::ignoreResponse,
                        error -> onDetailError(this, error)
                );
    }

    // The response of this call is not used.
    private static final void ignoreResponse(BaseResponse it) {
    }

    private static final void hideLoadingAfterDetail(VoucherPresenter voucherPresenter) {
        Intrinsics.checkNotNullParameter(voucherPresenter, "this$0");
        ((VoucherView) voucherPresenter.getView()).hideLoading();
    }

    private static final void onDetailError(VoucherPresenter voucherPresenter, Throwable error) {
        Intrinsics.checkNotNullParameter(voucherPresenter, "this$0");
        ErrorMapper.reportError(voucherPresenter.getView(), error);
    }

    /**
     * On success the entered pin, the decoded CheckPINResponse and the same dialog go to
     * onPinVerified. On failure the dialog is dismissed first and the error is reported after.
     */
    public final void checkPin(String pin, String userToken, Dialog dialog) {
        checkAttached();

        ((VoucherView) getView()).showLoading();
        TaskUtils.cancelIfActive(disposable);

        disposable = dataManager.checkPin(pin, userToken)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideLoadingAfterCheckPin(this))
                .subscribe(
                        response -> onCheckPinSuccess(this, pin, dialog, response),
                        error -> onCheckPinError(this, dialog, error)
                );
    }

    private static final void hideLoadingAfterCheckPin(VoucherPresenter voucherPresenter) {
        Intrinsics.checkNotNullParameter(voucherPresenter, "this$0");
        ((VoucherView) voucherPresenter.getView()).hideLoading();
    }

    private static final void onCheckPinSuccess(VoucherPresenter voucherPresenter, String pin, Dialog dialog, ApiResponse response) {
        Intrinsics.checkNotNullParameter(voucherPresenter, "this$0");
        ((VoucherView) voucherPresenter.getView()).hideLoading();
        ((VoucherView) voucherPresenter.getView()).onPinVerified(pin, (CheckPINResponse) response.getData(), dialog);
    }

    /**
     * Dismisses the dialog before reporting, so the error is not shown behind an open PIN dialog.
     */
    private static final void onCheckPinError(VoucherPresenter voucherPresenter, Dialog dialog, Throwable error) {
        Intrinsics.checkNotNullParameter(voucherPresenter, "this$0");
        ((VoucherView) voucherPresenter.getView()).dismissDialog(dialog);
        ErrorMapper.reportError(voucherPresenter.getView(), error);
    }

    /**
     * voucherInfo is not sent to the server. It is carried through to showCalculateResult
     * alongside the calculation, and only voucherInfo is null-checked.
     */
    public final void calculateBuy(Calculate request, VoucherCheckResponse voucherInfo) {
        Intrinsics.checkNotNullParameter(voucherInfo, "voucherInfo");
        checkAttached();

        ((VoucherView) getView()).showLoading();
        TaskUtils.cancelIfActive(disposable);

        disposable = dataManager.calculateBuy(request)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideLoadingAfterCalculate(this))
                .subscribe(
                        response -> onCalculateSuccess(this, voucherInfo, response),
                        error -> onCalculateError(this, error)
                );
    }

    private static final void hideLoadingAfterCalculate(VoucherPresenter voucherPresenter) {
        Intrinsics.checkNotNullParameter(voucherPresenter, "this$0");
        ((VoucherView) voucherPresenter.getView()).hideLoading();
    }

    private static final void onCalculateSuccess(VoucherPresenter voucherPresenter, VoucherCheckResponse voucherInfo, ApiResponse response) {
        Intrinsics.checkNotNullParameter(voucherPresenter, "this$0");
        Intrinsics.checkNotNullParameter(voucherInfo, "$voucherInfo");
        ((VoucherView) voucherPresenter.getView()).hideLoading();
        ((VoucherView) voucherPresenter.getView()).showCalculateResult((CalculateBuyResponse) response.getData(), voucherInfo);
    }

    private static final void onCalculateError(VoucherPresenter voucherPresenter, Throwable error) {
        Intrinsics.checkNotNullParameter(voucherPresenter, "this$0");
        ErrorMapper.reportError(voucherPresenter.getView(), error);
    }

    public final String getVoucherCode() {
        return this.voucherCode;
    }

    /**
     * Rejects null, so voucherCode is never null once set.
     */
    public final void setVoucherCode(String voucherCode) {
        Intrinsics.checkNotNullParameter(voucherCode, "<set-?>");
        this.voucherCode = voucherCode;
    }
}
