/*
 * Loads a giftcard donation history by hashid and hands it to the attached DonationHistoryView.
 * The loading indicator is shown before the request and hidden when it ends. A successful
 * response's data goes to showDonationHistory and a failure goes to ErrorMapper.
 */
package com.lanraren.apps.ui.activity_detail_history_donation_sender;

import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.donation.GiftcardDonationHistoryResponse;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public final class DonationHistoryPresenter extends BasePresenter<DonationHistoryView> {

    private Disposable disposable;

    public DonationHistoryPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    public void loadDonationHistory(String hashid) {
        // A view must be attached first, because every step below, including the callbacks, goes
        // through getView().
        checkAttached();
        getView().showLoading();
        // The previous subscription is passed to cancelIfActive before the field is overwritten,
        // so a result from an older request does not reach the view after a new one starts.
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.fetchGiftcardDonationDetail(hashid)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(resp -> getView().showDonationHistory((GiftcardDonationHistoryResponse) resp.getData()),
                        throwable -> ErrorMapper.reportError(getView(), throwable));

    }


}
