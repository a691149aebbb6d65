/*
 * Assigns the activity's two presenter fields through static helpers. injectMembers sets nothing
 * itself, so a presenter is in place only after its own inject method is called with the activity.
 */
package com.lanraren.apps.ui.activity_detail_history_donation_recipients;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class DetailDonationRecipientInjector implements MembersInjector<DetailDonationRecipientActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(DetailDonationRecipientActivity instance) {
    }

    public static void injectGeneralPresenter(DetailDonationRecipientActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }

    public static void injectDetailGiftCard(DetailDonationRecipientActivity instance, DetailDonationRecipientPresenter detailGiftCard) {
        instance.detailGiftCardPresenter = detailGiftCard;
    }
}
