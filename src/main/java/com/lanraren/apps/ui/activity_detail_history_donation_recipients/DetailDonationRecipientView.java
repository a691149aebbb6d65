/*
 * Callbacks the presenter uses to hand a loaded gift-card record or transfer item to the screen.
 * The loading and message callbacks the activity overrides come from MvpView.
 */
package com.lanraren.apps.ui.activity_detail_history_donation_recipients;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.giftcard.detail_recipients.GiftCardDetailRecipientsResponse;
import com.lanraren.apps.data.model.gold_history.transfer_detail.TransferItem;

public interface DetailDonationRecipientView extends MvpView {

    void showGiftCardRecipients(GiftCardDetailRecipientsResponse data);

    void showTransferRecipients(TransferItem data);
}
