/*
 * View contract for the history presenter: on top of the MvpView methods it receives each loaded
 * response, from the first load and from each later page load alike.
 */
package com.lanraren.apps.ui.activity_history_donation_giftcard.adapter;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.donation.GiftcardDonationHistoryResponse;

public interface GiftcardHistoryView extends MvpView {
   void onDataLoaded(ResponseDataPaginate<GiftcardDonationHistoryResponse> data);
}
