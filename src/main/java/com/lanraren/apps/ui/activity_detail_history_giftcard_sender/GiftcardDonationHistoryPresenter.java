/*
 * Fetches one gift-card donation record by hashed id and passes it to the attached
 * GiftcardDonationHistoryView. loadHistory calls checkAttached first, so attachView must come
 * before it. It then shows loading, cancels any earlier request held in disposable, and subscribes
 * through RxSchedulers.ioToMain. doFinally hides loading when the call ends, and errors go to
 * ErrorMapper.reportError.
 */
package com.lanraren.apps.ui.activity_detail_history_giftcard_sender;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.donation.GiftcardDonationHistoryResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

public final class GiftcardDonationHistoryPresenter extends BasePresenter<GiftcardDonationHistoryView> {

    private Disposable disposable;

    /**
     * Stores the service in the dataManager field inherited from BasePresenter.
     */
    public GiftcardDonationHistoryPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    public void loadHistory(String hashedId) {
        checkAttached();
        getView().showLoading();
        TaskUtils.cancelIfActive(disposable);

        disposable = dataManager.fetchGiftcardDonationDetail(hashedId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(
                        response -> {
                            // Null data makes requireNonNull throw, so the view receives no
                            // record.
                            Object data = response.getData();
                            getView().showGiftcardDonationHistory(
                                    (GiftcardDonationHistoryResponse) Objects.requireNonNull(data));
                        },
                        throwable -> ErrorMapper.reportError(getView(), throwable)
                );
    }
}
