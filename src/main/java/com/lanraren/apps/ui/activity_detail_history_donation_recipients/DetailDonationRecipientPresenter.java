/*
 * Loads either a transfer item or a gift-card recipient record for an attached
 * DetailDonationRecipientView. Each load checks that a view is attached, shows loading, and
 * cancels the previous request. It then subscribes with work on the I/O scheduler and results
 * delivered on the main thread. On success, the response data is cast and handed to the view. On
 * error, the Throwable goes to ErrorMapper.reportError. doFinally hides the loading dialog in
 * either case. Both loads share one disposable field, so starting either one cancels whichever
 * request is still running.
 */
package com.lanraren.apps.ui.activity_detail_history_donation_recipients;

import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.giftcard.detail_recipients.GiftCardDetailRecipientsResponse;
import com.lanraren.apps.data.model.gold_history.transfer_detail.TransferItem;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class DetailDonationRecipientPresenter extends BasePresenter<DetailDonationRecipientView> {
    /**
     * The single in-flight request for this presenter. It is replaced on each load and shared by
     * both load methods.
     */
    private Disposable disposable;

    public DetailDonationRecipientPresenter(TreasuryApiService treasuryApiService) {
        Intrinsics.checkNotNullParameter(treasuryApiService, "dataManager");
        // The API service is kept in the dataManager field that this class inherits and uses for
        // both requests.
        this.dataManager = treasuryApiService;
    }

    public final void loadTransferDetail(String hashedId) {
        Intrinsics.checkNotNullParameter(hashedId, "hashedId");
        // attachView must already have been called, as the activity does in onCreate, before
        // getView is used below.
        checkAttached();
        getView().showLoading();
        // Drop any request still running before starting a new one.
        TaskUtils.cancelIfActive(disposable);
        DetailDonationRecipientPresenter presenter = this;
        disposable = dataManager.fetchTransferItem(hashedId).compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideTransferLoading(presenter))
                .subscribe(response -> showTransferResult(presenter, response), e -> handleTransferError(presenter, e));
    }

    private static final void hideTransferLoading(DetailDonationRecipientPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.getView().hideLoading();
    }

    private static final void showTransferResult(DetailDonationRecipientPresenter presenter, ApiResponse apiResponse) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        DetailDonationRecipientView view = presenter.getView();
        Object data = apiResponse.getData();
        // Throws if the response carries no data. Otherwise the data is cast to TransferItem
        // before it reaches the view.
        Intrinsics.checkNotNull(data);
        view.showTransferRecipients((TransferItem) data);
    }

    private static final void handleTransferError(DetailDonationRecipientPresenter presenter, Throwable th) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), th);
    }

    /**
     * Same sequence as loadTransferDetail, but it uses the gift-card endpoint and the gift-card
     * callbacks.
     */
    public final void loadGiftCardDetail(String hashedId) {
        Intrinsics.checkNotNullParameter(hashedId, "hashedId");
        checkAttached();
        getView().showLoading();
        // Drop any request still running before starting a new one.
        TaskUtils.cancelIfActive(disposable);
        DetailDonationRecipientPresenter presenter = this;
        disposable = dataManager.fetchGiftcardRecipients(hashedId).compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideGiftCardLoading(presenter))
                .subscribe(response -> showGiftCardResult(presenter, response), e -> handleGiftCardError(presenter, e));
    }

    private static final void handleGiftCardError(DetailDonationRecipientPresenter presenter, Throwable th) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), th);
    }

    private static final void showGiftCardResult(DetailDonationRecipientPresenter presenter, ApiResponse apiResponse) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        DetailDonationRecipientView view = presenter.getView();
        Object data = apiResponse.getData();
        // Throws if the response has no data. The cast assumes the data is a
        // GiftCardDetailRecipientsResponse.
        Intrinsics.checkNotNull(data);
        view.showGiftCardRecipients((GiftCardDetailRecipientsResponse) data);
    }

    private static final void hideGiftCardLoading(DetailDonationRecipientPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.getView().hideLoading();
    }
}
