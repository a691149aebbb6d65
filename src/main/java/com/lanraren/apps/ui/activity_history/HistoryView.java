/*
 * Callback contract that HistoryPresenter drives: one show method per history category, plus
 * whatever MvpView declares, such as the showLoading and hideLoading calls the presenter makes.
 */
package com.lanraren.apps.ui.activity_history;

import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.allHistory.ResponseAllHistory;
import com.lanraren.apps.data.model.crypto.CryptoBuyHistoryResponse;
import com.lanraren.apps.data.model.crypto.CryptoSellHistoryResponse;
import com.lanraren.apps.data.model.donation.GiftcardDonationHistoryResponse;
import com.lanraren.apps.data.model.gold_history.buy.DirectPurchaseHistoryResponse;
import com.lanraren.apps.data.model.gold_history.sell.SellHistoryResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingHistoryResponse;
import com.lanraren.apps.data.model.jewelry.JewelryHistoryResponse;
import com.lanraren.apps.data.model.voucher.VoucherHistoryResponse;
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerBuyHistoryResponse;
import com.lanraren.apps.data.model.wallet.topup.TopupHistoryResponse;
import com.lanraren.apps.data.model.wallet.withdraw.WithdrawHistoryResponse;
import com.lanraren.apps.base.MvpView;

/**
 * In HistoryPresenter each method is called by both the first-page and the paged loader of its
 * category, with no page number, so an implementation has to know which page it requested.
 */
public interface HistoryView extends MvpView {
    void showTopupHistory(ResponseDataPaginate<TopupHistoryResponse> responseDataPaginate);
    void showWithdrawHistory (ResponseDataPaginate<WithdrawHistoryResponse> responseDataPaginate);
    void showJewelryHistory (ResponseDataPaginate<JewelryHistoryResponse> responseDataPaginate);
    void showVoucherHistory (ResponseDataPaginate<VoucherHistoryResponse> responseDataPaginate);
    void showCryptoBuyHistory(ResponseDataPaginate<CryptoBuyHistoryResponse> responseDataPaginate);
    void showCryptoSellHistory(ResponseDataPaginate<CryptoSellHistoryResponse> responseDataPaginate);
    void showGoldStakingHistory(ResponseDataPaginate<GoldStakingHistoryResponse> responseDataPaginate);
    void showGiftcardDonationHistory(ResponseDataPaginate<GiftcardDonationHistoryResponse> responseDataPaginate);
    void showVoucherResellerBuyHistory(ResponseDataPaginate<VoucherResellerBuyHistoryResponse> responseDataPaginate);
    void showDirectPurchaseHistory(ResponseDataPaginate<DirectPurchaseHistoryResponse> responseDataPaginate);
    /**
     * Takes the unwrapped payload rather than a ResponseDataPaginate, because the presenter casts
     * it out of an ApiResponse.
     */
    void showSellHistory(SellHistoryResponse response);
    /**
     * Also an unwrapped payload cast by the presenter; despite the parameter name, its type is
     * ResponseAllHistory, not a paginated wrapper.
     */
    void showAllHistory(ResponseAllHistory responseDataPaginate);
}
