/*
 * Loads pages of "received" giftcard donation history, calls an action endpoint for one item by
 * hashed id, and checks a PIN before a donation, passing each result to a DonationHistoryView. All
 * requests go through the injected TreasuryApiService and run via RxSchedulers.ioToMain, so
 * callbacks reach the view on the thread that scheduler delivers on. One shared disposable holds
 * the request in flight; each public method cancels it before starting a new one, so only the
 * latest request delivers results. Each public method calls checkAttached first, and most
 * callbacks read the view again when they run.
 */
package com.lanraren.apps.ui.activity_giftcard.history;

import android.app.Dialog;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.donation.GiftcardDonationHistoryResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import java.util.Objects;

import io.reactivex.disposables.Disposable;

public final class DonationHistoryPresenter extends BasePresenter<DonationHistoryView> {

    /**
     * Single slot shared by every request type, so starting a history load also cancels a pending
     * PIN check or action, and the reverse.
     */
    private Disposable disposable;

    /**
     * Stores the service in the dataManager field inherited from BasePresenter; every request in
     * this class goes through it.
     */
    public DonationHistoryPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Loads the first page of history with the "received" type; loading is hidden in doFinally,
     * which runs on success, on error or on disposal.
     */
    public final void loadReceived() {
        checkAttached();

        TaskUtils.cancelIfActive(disposable);
        this.disposable = dataManager.fetchGiftcardDonationHistoryByType("received")
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    // The view may have been detached by the time this runs.
                    MvpView mvpView = getView();
                    if (mvpView != null) {
                        mvpView.hideLoading();
                    }
                })
                .subscribe(
                        this::onReceivedPageLoaded, this::onReceivedPageError
                );
    }

    /**
     * Same "received" filter but for a given page number, and the results go to the shared page
     * callbacks. This finally step requires the view, so it assumes the view is still attached
     * when the stream ends.
     */
    public final void loadReceivedPage(Integer page) {
        checkAttached();

        TaskUtils.cancelIfActive(disposable);
        this.disposable = dataManager.fetchFilteredJewelryPage(page, "received")
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    MvpView mvpView = getView();
                    Objects.requireNonNull(mvpView)
                            .hideLoading();
                })
                .subscribe(
                        this::onPageLoaded, this::onPageError
                );
    }

    /**
     * Shows the page only if a view is still attached when the result arrives.
     */
    private void onPageLoaded(ResponseDataPaginate<GiftcardDonationHistoryResponse> response) {
        DonationHistoryView mvpView = getView();
        if (mvpView != null) {
            mvpView.showPage(response);
        }
    }

    /**
     * The view may be null here; it is handed to ErrorMapper as it is.
     */
    private void onPageError(Throwable throwable) {
        ErrorMapper.reportError(getView(), throwable);
    }

    private void onReceivedPageLoaded(ResponseDataPaginate<GiftcardDonationHistoryResponse> response) {
        DonationHistoryView mvpView = getView();
        if (mvpView != null) {
            mvpView.showPage(response);
        }
    }

    private void onReceivedPageError(Throwable throwable) {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * Shows loading before the request; loading is hidden in onSuccessMessage rather than in
     * doFinally.
     */
    public final void fetchDetail(String hashedId) {
        checkAttached();

        TaskUtils.cancelIfActive(disposable);

        MvpView mvpView = getView();

        Objects.requireNonNull(mvpView)
                .showLoading();

        this.disposable = dataManager.fetchDeleteAction(hashedId)
                .compose(RxSchedulers.ioToMain())
                .subscribe(this::onSuccessMessage, this::onActionError);
    }

    /**
     * Hides loading first, then shows the text from the response's meta block.
     */
    private void onSuccessMessage(ApiResponse apiResponse) {
        MvpView mvpView = getView();
        Objects.requireNonNull(mvpView)
                .hideLoading();

        DonationHistoryView viewx = getView();
        Objects.requireNonNull(viewx)
                .showMessage(apiResponse.getMeta()
                        .getMessage());
    }

    private void onActionError(Throwable throwable) {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * Sends the action and PIN to checkPin. The action, item and dialog are captured by the
     * callbacks and handed back to the view, so it can act on the same dialog that started the
     * donation.
     */
    public final void donate(String action, String pin, GiftcardDonationHistoryResponse data, Dialog dialog) {
        checkAttached();

        MvpView mvpView = getView();

        // The previous request is cancelled before loading is shown.
        TaskUtils.cancelIfActive(disposable);

        Objects.requireNonNull(mvpView)
                .showLoading();

        this.disposable = dataManager.checkPin(action, pin)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    MvpView viewx = getView();
                    Objects.requireNonNull(viewx)
                            .hideLoading();
                })
                .subscribe(
                        success -> onDonateSuccess(action, data, dialog, success),
                        failure -> onDonateError(dialog, data, failure)
                );
    }

    /**
     * The response body is not read; success alone triggers showDonateSuccess.
     */
    private void onDonateSuccess(String action, GiftcardDonationHistoryResponse data, Dialog dialog, ApiResponse response) {
        DonationHistoryView mvpView = getView();

        Objects.requireNonNull(mvpView)
                .showDonateSuccess(action, data, dialog);
    }

    /**
     * Unlike the success path, this is skipped when the view is gone.
     */
    private void onDonateError(Dialog dialog, GiftcardDonationHistoryResponse data, Throwable throwable) {
        DonationHistoryView mvpView = getView();

        if (mvpView != null) {
            mvpView.showDonateError(dialog, throwable, data);
        }
    }
}
