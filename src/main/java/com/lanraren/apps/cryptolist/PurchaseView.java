/*
 * Screen contract that PurchasePresenter drives, with one callback per completed request; the
 * loading calls and error reporting target come from MvpView.
 */
package com.lanraren.apps.cryptolist;

import android.app.Dialog;

import com.lanraren.apps.data.model.BuyGoldKartanuResponse;
import com.lanraren.apps.data.model.donation.DonationRecipientsResponse;
import com.lanraren.apps.data.model.temantreasury.CheckQuotaTTResponse;
import com.lanraren.apps.data.model.temantreasury.TTBuyInfoResponse;
import com.lanraren.apps.base.MvpView;

import java.util.List;

public interface PurchaseView extends MvpView {
   void showBuyGoldResult(BuyGoldKartanuResponse response);

   void showBuyInfo(TTBuyInfoResponse response, String from);

   /**
    * Receives the dialog passed to submitDonation together with the server's message.
    */
   void showMessage(String message, Dialog dialog);

   void showQuota(CheckQuotaTTResponse response);

   void showRecipients(List<DonationRecipientsResponse> recipients);
}
