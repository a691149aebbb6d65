/*
 * Callbacks the donation history presenter uses to update the screen: paged history, a server
 * message and the result of a PIN-checked donation.
 */
package com.lanraren.apps.ui.activity_giftcard.history;

import android.app.Dialog;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.donation.GiftcardDonationHistoryResponse;

public interface DonationHistoryView extends MvpView {
    void showMessage(String message);

    void showPage(ResponseDataPaginate<GiftcardDonationHistoryResponse> response);

    /**
     * The dialog is the one passed to donate, returned so the view can close or update it.
     */
    void showDonateSuccess(String action, GiftcardDonationHistoryResponse data, Dialog dialog);

    void showDonateError(Dialog dialog, Throwable throwable, GiftcardDonationHistoryResponse data);
}
