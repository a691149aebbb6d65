/*
 * Contract the donation history presenter calls to render a loaded giftcard donation history
 * response.
 */
package com.lanraren.apps.ui.activity_detail_history_donation_sender;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.donation.GiftcardDonationHistoryResponse;

public interface DonationHistoryView extends MvpView {
    void showDonationHistory(GiftcardDonationHistoryResponse data);
}
