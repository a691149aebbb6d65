/*
 * Callback through which the gift-card donation presenter delivers a loaded donation record.
 */
package com.lanraren.apps.ui.activity_detail_history_giftcard_sender;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.donation.GiftcardDonationHistoryResponse;

public interface GiftcardDonationHistoryView extends MvpView {
    void showGiftcardDonationHistory(GiftcardDonationHistoryResponse data);
}
