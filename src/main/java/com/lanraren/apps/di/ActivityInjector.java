/*
 * Declares one void inject overload per activity class, and each activity class gets its own entry
 * point for injection. An instance is obtained from SubcomponentBuilder.createActivityInjector,
 * which takes an ActivityModule. Every method has the same name and differs only in its parameter
 * type, so the Java compiler picks the overload from the static type of the argument at the call
 * site. An activity class with no overload of its own can call inject only if it is a subtype of a
 * listed class, and then that supertype's overload is the one used. The interface holds no state
 * and requires no call order.
 */
package com.lanraren.apps.di;

import com.lanraren.apps.ui.activity_staking_gold.StakingGoldActivity;
import com.lanraren.apps.ui.activity_staking_gold_start.StakingGoldStartActivity;
import com.lanraren.apps.ui.activity_staking_gold_list.StakingGoldListActivity;
import com.lanraren.apps.ui.activity_staking_gold_detail.StakingGoldDetailActivity;
import com.lanraren.apps.ui.activity_staking_gold_history_detail.StakingGoldHistoryDetailActivity;
import com.lanraren.apps.ui.activity_staking_gold_mutation.StakingGoldMutationActivity;
import com.lanraren.apps.ui.activity_jamimas.JamimasActivity;
import com.lanraren.apps.ui.activity_jamimas_start.JamimasStartActivity;
import com.lanraren.apps.ui.activity_disbursement_detail.DisbursementDetailActivity;
import com.lanraren.apps.ui.activity_jamimas_list.JamimasListActivity;
import com.lanraren.apps.ui.activity_jamimas_list_detail.JamimasListDetailActivity;
import com.lanraren.apps.ui.activity_jamimas_mutation.JamimasMutationActivity;
import com.lanraren.apps.ui.activity_jamimas_pay_bulk.JamimasPayBulkActivity;
import com.lanraren.apps.ui.activity_giftcard.GiftcardActivity;
import com.lanraren.apps.ui.activity_giftcard_summary.GiftcardSummaryActivity;
import com.lanraren.apps.ui.activity_select_giftcard.SelectGiftcardActivity;
import com.lanraren.apps.ui.activity_donation.DonationActivity;
import com.lanraren.apps.ui.activity_history_donation.DonationHistoryActivity;
import com.lanraren.apps.ui.activity_history_donation_giftcard.DonationGiftcardHistoryActivity;
import com.lanraren.apps.ui.activity_detail_history_donation_recipients.DetailDonationRecipientActivity;
import com.lanraren.apps.ui.activity_detail_history_donation_sender.DetailDonationHistoryActivity;
import com.lanraren.apps.ui.activity_detail_history_giftcard_sender.DetailGiftcardSenderHistoryActivity;
import com.lanraren.apps.ui.activity_history_transfer.TransferHistoryActivity;
import com.lanraren.apps.ui.activity_zakat.ZakatActivity;
import com.lanraren.apps.ui.activity_zakat_pay.ZakatPayActivity;
import com.lanraren.apps.ui.activity_detail_history_jewelry.DetailHistoryJewelryActivity;
import com.lanraren.apps.ui.activity_jewelry.JewelryActivity;
import com.lanraren.apps.ui.activity_jewelry_cart.CartActivity;
import com.lanraren.apps.ui.activity_jewelry_checkout.CheckoutJewelryActivity;
import com.lanraren.apps.ui.activity_jewelry_detail.JewelryDetailActivity;
import com.lanraren.apps.ui.activity_list_my_jewelry.ListMyJewelryActivity;
import com.lanraren.apps.ui.activity_wishlist.WishlistActivity;
import com.lanraren.apps.ui.activity_buy_crypto.BuyCryptoActivity;
import com.lanraren.apps.ui.activity_bsell_crypto.SellCryptoActivity;
import com.lanraren.apps.ui.activity_tnc_crypto.TnCAgreementActivity;
import com.lanraren.apps.ui.activity_detail_history_buy_crypto.BuyCryptoHistoryDetailActivity;
import com.lanraren.apps.ui.activity_detail_history_sell_crypto.SellCryptoHistoryDetailActivity;
import com.lanraren.apps.ui.activity_bsell_gold.SellGoldActivity;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldActivity;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldHistoryDetailActivity;
import com.lanraren.apps.ui.activity_list_tt.ListTTActivity;
import com.lanraren.apps.ui.activity_sell_history_detail.BuySellHistoryDetailActivity;
import com.lanraren.apps.ui.activity_tebus_bonus_emas.TebusBonusEmasActivity;
import com.lanraren.apps.ui.activity_transfer.TransferActivity;
import com.lanraren.apps.ui.activity_tt.ActivityTT;
import com.lanraren.apps.ui.activity_heir.UnggahFotoActivity;
import com.lanraren.apps.ui.activity_heir.AhliWarisActivity;
import com.lanraren.apps.ui.activity_kartanu.KartanuActivity;
import com.lanraren.apps.ui.activity_capture_idcard.ActivityCaptureIDCard;
import com.lanraren.apps.ui.activity_capture_idcard.ActivityPreviewIDCard;
import com.lanraren.apps.ui.activity_warning_ocr.WarningOCRActivity;
import com.lanraren.apps.ui.activity_card_identity.CardIdentityActivity;
import com.lanraren.apps.ui.activity_capture_selfie.ActivityCaptureSelfie;
import com.lanraren.apps.ui.activity_card_identity_npwp.CardIdentityNPWPActivity;
import com.lanraren.apps.ui.activity_custom_camera_layer.ActivityCustomCamera2;
import com.lanraren.apps.ui.activity_liveness_preview.ActivityLivenessPreview;
import com.lanraren.apps.ui.activity_liveness_result.UserLivenessActivity;
import com.lanraren.apps.ui.activity_warning_liveness.WarningLivenessActivity;
import com.lanraren.apps.ui.activity_tnc_update.TnCUpdateActivity;
import com.lanraren.apps.ui.activity_forgot_pin_question.ForgotPinQuestionActivity;
import com.lanraren.apps.ui.activity_forgot_pin_create.ForgotPinActivityConfirm;
import com.lanraren.apps.ui.activity_forgot_pin_otp.ForgotPinOTPActivity;
import com.lanraren.apps.ui.activity_forgot_pin_phone.ForgotPinPhoneActivity;
import com.lanraren.apps.ui.activity_forgot_pin_email.ForgotPinEmailActivity;
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsActivity;
import com.lanraren.apps.ui.activity_forgot_password.ForgotPasswordActivity;
import com.lanraren.apps.ui.activity_pin.PinActivity;
import com.lanraren.apps.ui.activity_verify.VerifyActivity;
import com.lanraren.apps.ui.activity_data_register.DataRegisterActivity;
import com.lanraren.apps.ui.activity_register_pin.RegisterPinActivity;
import com.lanraren.apps.ui.activity_register.RegisterActivity;
import com.lanraren.apps.ui.activity_login.LoginActivity;
import com.lanraren.apps.ui.activity_list_article.ListArticleActivity;
import com.lanraren.apps.ui.activity_notification.NotificationActivity;
import com.lanraren.apps.ui.activity_scanner.ScannerActivity;
import com.lanraren.apps.ui.activity_splash_screen.SplashScreenActivity;
import com.lanraren.apps.ui.landing_page.LandingPageAct;
import com.lanraren.apps.ui.activity_pdf_reader.PDFReaderActivity;
import com.lanraren.apps.ui.activity_bni_smartpay.BNISmartpayActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_payment_detail.PaymentDetailActivity;
import com.lanraren.apps.ui.activity_payment_methods.PaymentMethodsActivity;
import com.lanraren.apps.ui.activity_tnc_promo_code.TnCPromoCodeActivity;
import com.lanraren.apps.ui.activity_zoom_image.ZoomImageActivity;
import com.lanraren.apps.ui.activity_withdraw_wallet.WithdrawWalletActivity;
import com.lanraren.apps.ui.activity_topup_wallet.TopupWalletActivity;
import com.lanraren.apps.ui.activity_history.HistoryActivity;
import com.lanraren.apps.ui.activity_detail_history_topup.TopupHistoryDetailActivity;
import com.lanraren.apps.ui.activity_detail_history_withdraw.WithdrawHistoryDetailActivity;
import com.lanraren.apps.ui.activity_detail_transaksi.DetailTransactionActivity;
import com.lanraren.apps.ui.activity_edit_profile.EditProfileActivity;
import com.lanraren.apps.ui.activity_personal_menu.PersonalMenuActivity;
import com.lanraren.apps.ui.activity_personal_contact.PersonalContactActivity;
import com.lanraren.apps.ui.activity_setting.SettingActivity;
import com.lanraren.apps.ui.activity_delete_account.DeleteAccountActivity;
import com.lanraren.apps.ui.activity_faq.FAQActivity;
import com.lanraren.apps.ui.activity_change_pin.ChangePinActivity;
import com.lanraren.apps.ui.activity_change_pin.CreatePinActivity;
import com.lanraren.apps.ui.activity_update_password.UpdatePasswordActivity;
import com.lanraren.apps.ui.activity_insert_security_question.InsertQAActivity;
import com.lanraren.apps.ui.activity_investor_number.InvestorNumberActivity;
import com.lanraren.apps.ui.activity_emergency_contact.EmergencyContactActivity;
import com.lanraren.apps.ui.activity_job.JobActivity;
import com.lanraren.apps.ui.activity_contact.ContactActivity;
import com.lanraren.apps.ui.activity_bank_type.BankTypeActivity;
import com.lanraren.apps.ui.activity_rekening_bank.RekeningBankActivity;
import com.lanraren.apps.ui.activity_rekening_bank.ubah.UbahAkunActivity;
import com.lanraren.apps.ui.activity_list_bank.ListBankActivity;
import com.lanraren.apps.ui.activity_field_saver_education.FieldSaverEducationActivity;
import com.lanraren.apps.ui.activity_saver.SaverActivity;
import com.lanraren.apps.ui.activity_share_saver.ShareSaverActivity;
import com.lanraren.apps.ui.activity_field_saver_custom.FieldSaverCustomActivity;
import com.lanraren.apps.ui.activity_image_saver.SaverImageListActivity;
import com.lanraren.apps.ui.activity_field_saver_emergency.FieldSaverEmergencyActivity;
import com.lanraren.apps.ui.activity_field_saver_14dc.FieldSaver14DCActivity;
import com.lanraren.apps.ui.activity_field_saver_wedding.FieldSaverWeddingActivity;
import com.lanraren.apps.ui.main.MainActivity;
import com.lanraren.apps.ui.activity_address.AddressActivity;
import com.lanraren.apps.ui.activity_address.edit.EditAddressActivity;
import com.lanraren.apps.ui.activity_detail_cetak_dinar.DetailCetakDinarActivity;
import com.lanraren.apps.ui.activity_detail_history_redeem.DetailHistoryRedeemActivity;
import com.lanraren.apps.ui.activity_detail_transaksi_redeem.DetailTransaksiRedeemActivity;
import com.lanraren.apps.ui.activity_list_address.ListAddressActivity;
import com.lanraren.apps.ui.activity_list_address.edit.EditListAddressActivity;
import com.lanraren.apps.ui.activity_redeem_gold.RedeemGoldActivity;
import com.lanraren.apps.ui.activity_redeem_gold_checkout.RedeemGoldCheckoutActivity;
import com.lanraren.apps.ui.activity_redeem_gold_history.RedeemGoldHistoryActivity;
import com.lanraren.apps.ui.activity_redeem_gold_history_detail.RedeemGoldHistoryDetailActivity;
import com.lanraren.apps.ui.activity_redeem_gold_summary.RedeemGoldSummaryActivity;
import com.lanraren.apps.ui.activity_redeem_gold_tracking.RedeemGoldHistoryTrackingActivity;
import com.lanraren.apps.ui.activity_voucher.VoucherActivity;
import com.lanraren.apps.ui.activity_voucher_reseller.VoucherResellerActivity;
import com.lanraren.apps.ui.activity_buy_voucher_reseller.BuyVoucherResellerActivity;
import com.lanraren.apps.ui.activity_manage_voucher_reseller.ManageVoucherResellerActivity;
import com.lanraren.apps.ui.activity_voucher_reseller_checkout.VoucherResellerCheckoutActivity;
import com.lanraren.apps.ui.activity_detail_history_buy_voucher_reseller.DetailHistoryBuyVoucherResellerActivity;
import com.lanraren.apps.ui.activity_detail_history_voucher.VoucherHistoryDetailActivity;

/**
 * Any class implementing this interface must provide every one of these overloads, so adding an
 * activity means adding a method here and a matching implementation. The order of the declarations
 * has no effect on which overload a call selects.
 */
public interface ActivityInjector {

    /**
     * Overloads bind to the exact imported class. If a caller holds the activity in a variable
     * typed as some supertype that has no overload here, the call will not compile, so pass the
     * reference with its concrete type. LandingPageAct is imported from landing_page rather than
     * from an activity_ package.
     */
    void inject(LandingPageAct activity);

    void inject(SplashScreenActivity activity);

    void inject(TnCPromoCodeActivity activity);

    void inject(ZoomImageActivity activity);

    /**
     * PaymentMethodsActivity, PaymentDetailActivity and InvoiceDetailActivity each come from their
     * own package and need separate overloads, even though their names overlap.
     */
    void inject(PaymentMethodsActivity activity);

    void inject(PaymentDetailActivity activity);

    void inject(InvoiceDetailActivity activity);

    void inject(WebviewActivity activity);

    void inject(BNISmartpayActivity activity);

    void inject(PDFReaderActivity activity);
    /**
     * From here down to ListBankActivity, each type is imported from its own activity_ package. A
     * class with the same simple name in another package is a different type and would not bind to
     * these parameters.
     */
    void inject(EditProfileActivity activity);

    void inject(PersonalMenuActivity activity);

    void inject(PersonalContactActivity activity);

    void inject(SettingActivity activity);

    void inject(DeleteAccountActivity activity);

    void inject(FAQActivity activity);

    /**
     * ChangePinActivity and CreatePinActivity are both imported from activity_change_pin. Sharing
     * a package does not let one overload serve both, because the parameter types are distinct
     * classes.
     */
    void inject(ChangePinActivity activity);

    void inject(CreatePinActivity activity);

    void inject(UpdatePasswordActivity activity);

    void inject(InsertQAActivity activity);

    void inject(InvestorNumberActivity activity);

    void inject(EmergencyContactActivity activity);

    void inject(JobActivity activity);

    void inject(ContactActivity activity);

    void inject(BankTypeActivity activity);

    /**
     * RekeningBankActivity and UbahAkunActivity are imported from activity_rekening_bank and its
     * ubah subpackage, and each has its own overload for the same reason.
     */
    void inject(RekeningBankActivity activity);

    void inject(UbahAkunActivity activity);

    void inject(ListBankActivity activity);
    /**
     * BuyGoldActivity and BuyGoldHistoryDetailActivity both come from activity_buy_gold, while
     * SellGoldActivity comes from activity_bsell_gold.
     */
    void inject(BuyGoldActivity activity);

    void inject(BuyGoldHistoryDetailActivity activity);

    void inject(SellGoldActivity activity);

    /**
     * BuySellHistoryDetailActivity is imported from activity_sell_history_detail, not from either
     * gold package above.
     */
    void inject(BuySellHistoryDetailActivity activity);

    void inject(TransferActivity activity);

    void inject(TebusBonusEmasActivity activity);

    /**
     * ActivityTT comes from activity_tt and ListTTActivity from activity_list_tt. They are
     * separate types despite the shared TT in their names.
     */
    void inject(ActivityTT activity);

    void inject(ListTTActivity activity);
    /**
     * LoginActivity through ForgotPinQuestionActivity each come from their own package. A caller
     * in any of these activities must pass its exact class for the matching overload to be chosen.
     */
    void inject(LoginActivity activity);

    void inject(RegisterActivity activity);

    void inject(RegisterPinActivity activity);

    void inject(DataRegisterActivity activity);

    void inject(VerifyActivity activity);

    void inject(PinActivity activity);

    void inject(ForgotPasswordActivity activity);

    void inject(ForgotPinMethodsActivity activity);

    void inject(ForgotPinEmailActivity activity);

    void inject(ForgotPinPhoneActivity activity);

    void inject(ForgotPinOTPActivity activity);

    /**
     * ForgotPinActivityConfirm is imported from the activity_forgot_pin_create package, so look
     * there, not for a confirm package, when changing the class this overload takes.
     */
    void inject(ForgotPinActivityConfirm activity);

    void inject(ForgotPinQuestionActivity activity);

    void inject(TnCUpdateActivity activity);

    void inject(WithdrawWalletActivity activity);

    void inject(TopupHistoryDetailActivity activity);

    /**
     * TopupHistoryDetailActivity and WithdrawHistoryDetailActivity are distinct types from
     * distinct packages, so each needs its own overload.
     */
    void inject(WithdrawHistoryDetailActivity activity);

    void inject(DetailTransactionActivity activity);

    void inject(TopupWalletActivity activity);

    void inject(HistoryActivity activity);
    /**
     * MainActivity is imported from ui.main rather than from an activity_ package. Any other class
     * named MainActivity would not bind to this overload.
     */
    void inject(MainActivity activity);

    void inject(AddressActivity activity);

    /**
     * EditAddressActivity has its own method, separate from inject(AddressActivity). Injection goes by the
     * exact parameter type, not by package.
     */
    void inject(EditAddressActivity activity);

    /**
     * DetailCetakDinarActivity, DetailHistoryRedeemActivity and DetailTransaksiRedeemActivity each
     * come from their own activity_ package. The RedeemGold overloads below do not cover them.
     */
    void inject(DetailCetakDinarActivity activity);

    void inject(DetailHistoryRedeemActivity activity);

    void inject(DetailTransaksiRedeemActivity activity);

    void inject(ListAddressActivity activity);

    /**
     * Counterpart of inject(ListAddressActivity) for the edit screen. Both are needed for the same reason as
     * the address pair above.
     */
    void inject(EditListAddressActivity activity);

    /**
     * The six RedeemGold types come from six packages. RedeemGoldHistoryTrackingActivity is
     * imported from activity_redeem_gold_tracking, not from the history package.
     */
    void inject(RedeemGoldActivity activity);

    void inject(RedeemGoldCheckoutActivity activity);

    void inject(RedeemGoldHistoryActivity activity);

    void inject(RedeemGoldHistoryDetailActivity activity);

    void inject(RedeemGoldSummaryActivity activity);

    void inject(RedeemGoldHistoryTrackingActivity activity);

    void inject(NotificationActivity activity);

    void inject(ListArticleActivity activity);

    void inject(ScannerActivity activity);


    void inject(BuyCryptoActivity activity);

    /**
     * SellCryptoActivity is imported from activity_bsell_crypto, while BuyCryptoActivity comes
     * from activity_buy_crypto.
     */
    void inject(SellCryptoActivity activity);

    /**
     * TnCAgreementActivity is imported from activity_tnc_crypto. It is a different type from
     * TnCUpdateActivity and TnCPromoCodeActivity, so each of the three has its own overload.
     */
    void inject(TnCAgreementActivity activity);

    void inject(BuyCryptoHistoryDetailActivity activity);

    void inject(SellCryptoHistoryDetailActivity activity);
    void inject(KartanuActivity activity);

    /**
     * AhliWarisActivity and UnggahFotoActivity share the activity_heir package but are injected
     * through separate overloads.
     */
    void inject(AhliWarisActivity activity);

    void inject(UnggahFotoActivity activity);

    void inject(WarningOCRActivity activity);

    /**
     * ActivityCaptureIDCard and ActivityPreviewIDCard share activity_capture_idcard, yet each
     * still needs its own method.
     */
    void inject(ActivityCaptureIDCard activity);

    void inject(ActivityPreviewIDCard activity);

    void inject(CardIdentityActivity activity);

    void inject(FieldSaverEducationActivity activity);

    void inject(SaverActivity activity);

    void inject(ShareSaverActivity activity);

    void inject(FieldSaverCustomActivity activity);

    /**
     * SaverImageListActivity is imported from activity_image_saver, apart from the FieldSaver
     * types that sit in their own activity_field_saver_ packages.
     */
    void inject(SaverImageListActivity activity);

    void inject(FieldSaverEmergencyActivity activity);

    void inject(FieldSaver14DCActivity activity);

    void inject(FieldSaverWeddingActivity activity);
    void inject(StakingGoldActivity activity);

    void inject(StakingGoldStartActivity activity);

    void inject(StakingGoldListActivity activity);

    void inject(StakingGoldDetailActivity activity);

    void inject(StakingGoldHistoryDetailActivity activity);

    void inject(StakingGoldMutationActivity activity);

    void inject(JamimasActivity activity);

    void inject(JamimasStartActivity activity);

    /**
     * DisbursementDetailActivity is imported from activity_disbursement_detail even though it is
     * declared among the Jamimas overloads. Its position here has no effect on binding.
     */
    void inject(DisbursementDetailActivity activity);

    void inject(JamimasListActivity activity);

    void inject(JamimasListDetailActivity activity);

    void inject(JamimasMutationActivity activity);

    void inject(JamimasPayBulkActivity activity);

    void inject(VoucherActivity activity);

    /**
     * VoucherResellerActivity, BuyVoucherResellerActivity, ManageVoucherResellerActivity and
     * VoucherResellerCheckoutActivity each come from their own package and need their own
     * overloads.
     */
    void inject(VoucherResellerActivity activity);

    void inject(BuyVoucherResellerActivity activity);

    void inject(ManageVoucherResellerActivity activity);

    void inject(VoucherResellerCheckoutActivity activity);

    void inject(DetailHistoryBuyVoucherResellerActivity activity);

    void inject(VoucherHistoryDetailActivity activity);

    void inject(GiftcardActivity activity);

    void inject(GiftcardSummaryActivity activity);

    void inject(SelectGiftcardActivity activity);

    void inject(DonationActivity activity);

    void inject(DonationHistoryActivity activity);

    void inject(DonationGiftcardHistoryActivity activity);

    /**
     * DetailDonationRecipientActivity comes from activity_detail_history_donation_recipients and
     * DetailDonationHistoryActivity from activity_detail_history_donation_sender. Go by these
     * imports, since the class names alone do not show which side each one is for.
     */
    void inject(DetailDonationRecipientActivity activity);

    void inject(DetailDonationHistoryActivity activity);

    void inject(DetailGiftcardSenderHistoryActivity activity);

    /**
     * TransferHistoryActivity comes from activity_history_transfer and is a different parameter
     * type from TransferActivity above.
     */
    void inject(TransferHistoryActivity activity);

    void inject(ZakatActivity activity);

    void inject(ZakatPayActivity activity);

    void inject(JewelryActivity activity);

    void inject(JewelryDetailActivity activity);

    /**
     * CartActivity is imported from activity_jewelry_cart. Its short class name makes that import
     * the only thing tying this overload to that package.
     */
    void inject(CartActivity activity);

    void inject(CheckoutJewelryActivity activity);

    void inject(WishlistActivity activity);

    void inject(ListMyJewelryActivity activity);

    void inject(DetailHistoryJewelryActivity activity);
    /**
     * CardIdentityNPWPActivity comes from activity_card_identity_npwp and is separate from
     * CardIdentityActivity, which has its own overload above.
     */
    void inject(CardIdentityNPWPActivity activity);
    /**
     * ActivityCustomCamera2 is imported from activity_custom_camera_layer.
     */
    void inject(ActivityCustomCamera2 activity);
    void inject(WarningLivenessActivity activity);
    void inject(ActivityLivenessPreview activity);
    void inject(ActivityCaptureSelfie activity);
    /**
     * UserLivenessActivity is imported from activity_liveness_result, while
     * ActivityLivenessPreview and WarningLivenessActivity come from activity_liveness_preview and
     * activity_warning_liveness.
     */
    void inject(UserLivenessActivity activity);
}
