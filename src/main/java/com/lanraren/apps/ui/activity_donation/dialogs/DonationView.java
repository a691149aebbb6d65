/*
 * Callbacks the donation presenter calls. The profile, the recipients and the gold rate arrive one
 * after another while loading, and showCalculation returns a buy calculation with the isBuy flag
 * given to calculate. showRecipients may receive null.
 */
package com.lanraren.apps.ui.activity_donation.dialogs;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse;
import com.lanraren.apps.data.model.donation.DonationRecipientsResponse;
import com.lanraren.apps.data.model.gold.GoldRateResponse;

import java.util.List;

public interface DonationView extends MvpView {
    void showRecipients(List<DonationRecipientsResponse> recipients);
    void showGoldRate(GoldRateResponse goldRate);
    void showProfile(Profile profile);
    void showCalculation(CalculateBuyResponse calculateBuyResponse, boolean isBuy);
}
