package com.lanraren.apps.ui.activity_detail_history_donation_recipients;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * The injection setters write the activity's fields directly, so those fields must stay
 * non-private.
 */
public final class DetailDonationRecipientInjector implements a<DetailDonationRecipientActivity> {
    public static void injectGeneralPresenter(DetailDonationRecipientActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }

    public static void injectDetailGiftCard(DetailDonationRecipientActivity instance, DetailDonationRecipientPresenter detailGiftCard) {
        instance.detailGiftCardPresenter = detailGiftCard;
    }
}
