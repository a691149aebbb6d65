package com.lanraren.apps.di;

import com.lanraren.apps.ui.activity_address.AddressActivity;
import com.lanraren.apps.ui.activity_address.edit.EditAddressActivity;
import com.lanraren.apps.ui.activity_bank_type.BankTypeActivity;
import com.lanraren.apps.ui.activity_bsell_gold.SellGoldActivity;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldActivity;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldHistoryDetailActivity;
import com.lanraren.apps.ui.activity_buy_voucher_reseller.BuyVoucherResellerActivity;
import com.lanraren.apps.ui.activity_capture_selfie.ActivityCaptureSelfie;
import com.lanraren.apps.ui.activity_card_identity.CardIdentityActivity;
import com.lanraren.apps.ui.activity_card_identity_npwp.CardIdentityNPWPActivity;
import com.lanraren.apps.ui.activity_change_pin.ChangePinActivity;
import com.lanraren.apps.ui.activity_change_pin.CreatePinActivity;
import com.lanraren.apps.ui.activity_contact.ContactActivity;
import com.lanraren.apps.ui.activity_custom_camera_layer.ActivityCustomCamera2;
import com.lanraren.apps.ui.activity_data_register.DataRegisterActivity;
import com.lanraren.apps.ui.activity_delete_account.DeleteAccountActivity;
import com.lanraren.apps.ui.activity_detail_cetak_dinar.DetailCetakDinarActivity;
import com.lanraren.apps.ui.activity_detail_history_buy_voucher_reseller.DetailHistoryBuyVoucherResellerActivity;
import com.lanraren.apps.ui.activity_detail_history_donation_recipients.DetailDonationRecipientActivity;
import com.lanraren.apps.ui.activity_detail_history_donation_sender.DetailDonationHistoryActivity;
import com.lanraren.apps.ui.activity_detail_history_giftcard_sender.DetailGiftcardSenderHistoryActivity;
import com.lanraren.apps.ui.activity_detail_history_jewelry.DetailHistoryJewelryActivity;
import com.lanraren.apps.ui.activity_detail_history_redeem.DetailHistoryRedeemActivity;
import com.lanraren.apps.ui.activity_detail_history_voucher.VoucherHistoryDetailActivity;
import com.lanraren.apps.ui.activity_detail_transaksi_redeem.DetailTransaksiRedeemActivity;
import com.lanraren.apps.ui.activity_disbursement_detail.DisbursementDetailActivity;
import com.lanraren.apps.ui.activity_donation.DonationActivity;
import com.lanraren.apps.ui.activity_edit_profile.EditProfileActivity;
import com.lanraren.apps.ui.activity_emergency_contact.EmergencyContactActivity;
import com.lanraren.apps.ui.activity_faq.FAQActivity;
import com.lanraren.apps.ui.activity_field_saver_14dc.FieldSaver14DCActivity;
import com.lanraren.apps.ui.activity_field_saver_custom.FieldSaverCustomActivity;
import com.lanraren.apps.ui.activity_field_saver_education.FieldSaverEducationActivity;
import com.lanraren.apps.ui.activity_field_saver_emergency.FieldSaverEmergencyActivity;
import com.lanraren.apps.ui.activity_field_saver_wedding.FieldSaverWeddingActivity;
import com.lanraren.apps.ui.activity_forgot_password.ForgotPasswordActivity;
import com.lanraren.apps.ui.activity_forgot_pin_create.ForgotPinActivityConfirm;
import com.lanraren.apps.ui.activity_forgot_pin_create.ForgotPinActivityCreate;
import com.lanraren.apps.ui.activity_forgot_pin_email.ForgotPinEmailActivity;
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsActivity;
import com.lanraren.apps.ui.activity_forgot_pin_otp.ForgotPinOTPActivity;
import com.lanraren.apps.ui.activity_forgot_pin_phone.ForgotPinPhoneActivity;
import com.lanraren.apps.ui.activity_forgot_pin_question.ForgotPinQuestionActivity;
import com.lanraren.apps.ui.activity_giftcard.GiftcardActivity;
import com.lanraren.apps.ui.activity_giftcard_summary.GiftcardSummaryActivity;
import com.lanraren.apps.ui.activity_history.HistoryActivity;
import com.lanraren.apps.ui.activity_history_donation.DonationHistoryActivity;
import com.lanraren.apps.ui.activity_history_donation_giftcard.DonationGiftcardHistoryActivity;
import com.lanraren.apps.ui.activity_history_transfer.TransferHistoryActivity;
import com.lanraren.apps.ui.activity_image_saver.SaverImageListActivity;
import com.lanraren.apps.ui.activity_insert_security_question.InsertQAActivity;
import com.lanraren.apps.ui.activity_investor_number.InvestorNumberActivity;
import com.lanraren.apps.ui.activity_jamimas.JamimasActivity;
import com.lanraren.apps.ui.activity_jamimas_list.JamimasListActivity;
import com.lanraren.apps.ui.activity_jamimas_list_detail.JamimasListDetailActivity;
import com.lanraren.apps.ui.activity_jamimas_mutation.JamimasMutationActivity;
import com.lanraren.apps.ui.activity_jamimas_pay_bulk.JamimasPayBulkActivity;
import com.lanraren.apps.ui.activity_jamimas_start.JamimasStartActivity;
import com.lanraren.apps.ui.activity_jewelry.JewelryActivity;
import com.lanraren.apps.ui.activity_jewelry_cart.CartActivity;
import com.lanraren.apps.ui.activity_jewelry_checkout.CheckoutJewelryActivity;
import com.lanraren.apps.ui.activity_jewelry_detail.JewelryDetailActivity;
import com.lanraren.apps.ui.activity_job.JobActivity;
import com.lanraren.apps.ui.activity_list_address.ListAddressActivity;
import com.lanraren.apps.ui.activity_list_address.edit.EditListAddressActivity;
import com.lanraren.apps.ui.activity_list_article.ListArticleActivity;
import com.lanraren.apps.ui.activity_list_bank.ListBankActivity;
import com.lanraren.apps.ui.activity_list_my_jewelry.ListMyJewelryActivity;
import com.lanraren.apps.ui.activity_list_tt.ListTTActivity;
import com.lanraren.apps.ui.activity_liveness_preview.ActivityLivenessPreview;
import com.lanraren.apps.ui.activity_liveness_result.UserLivenessActivity;
import com.lanraren.apps.ui.activity_login.LoginActivity;
import com.lanraren.apps.ui.activity_manage_voucher_reseller.ManageVoucherResellerActivity;
import com.lanraren.apps.ui.activity_notification.NotificationActivity;
import com.lanraren.apps.ui.activity_payment_detail.PaymentDetailActivity;
import com.lanraren.apps.ui.activity_personal_contact.PersonalContactActivity;
import com.lanraren.apps.ui.activity_personal_menu.PersonalMenuActivity;
import com.lanraren.apps.ui.activity_pin.PinActivity;
import com.lanraren.apps.ui.activity_redeem_gold.RedeemGoldActivity;
import com.lanraren.apps.ui.activity_redeem_gold_checkout.RedeemGoldCheckoutActivity;
import com.lanraren.apps.ui.activity_redeem_gold_history.RedeemGoldHistoryActivity;
import com.lanraren.apps.ui.activity_redeem_gold_history_detail.RedeemGoldHistoryDetailActivity;
import com.lanraren.apps.ui.activity_redeem_gold_summary.RedeemGoldSummaryActivity;
import com.lanraren.apps.ui.activity_redeem_gold_tracking.RedeemGoldHistoryTrackingActivity;
import com.lanraren.apps.ui.activity_register.RegisterActivity;
import com.lanraren.apps.ui.activity_register_pin.RegisterPinActivity;
import com.lanraren.apps.ui.activity_rekening_bank.RekeningBankActivity;
import com.lanraren.apps.ui.activity_rekening_bank.ubah.UbahAkunActivity;
import com.lanraren.apps.ui.activity_saver.SaverActivity;
import com.lanraren.apps.ui.activity_scanner.ScannerActivity;
import com.lanraren.apps.ui.activity_select_giftcard.SelectGiftcardActivity;
import com.lanraren.apps.ui.activity_sell_history_detail.BuySellHistoryDetailActivity;
import com.lanraren.apps.ui.activity_setting.SettingActivity;
import com.lanraren.apps.ui.activity_share_saver.ShareSaverActivity;
import com.lanraren.apps.ui.activity_staking_gold.StakingGoldActivity;
import com.lanraren.apps.ui.activity_staking_gold_detail.StakingGoldDetailActivity;
import com.lanraren.apps.ui.activity_staking_gold_history_detail.StakingGoldHistoryDetailActivity;
import com.lanraren.apps.ui.activity_staking_gold_list.StakingGoldListActivity;
import com.lanraren.apps.ui.activity_staking_gold_mutation.StakingGoldMutationActivity;
import com.lanraren.apps.ui.activity_staking_gold_start.StakingGoldStartActivity;
import com.lanraren.apps.ui.activity_tebus_bonus_emas.TebusBonusEmasActivity;
import com.lanraren.apps.ui.activity_tnc_update.TnCUpdateActivity;
import com.lanraren.apps.ui.activity_topup_wallet.TopupWalletActivity;
import com.lanraren.apps.ui.activity_transfer.TransferActivity;
import com.lanraren.apps.ui.activity_tt.ActivityTT;
import com.lanraren.apps.ui.activity_update_password.UpdatePasswordActivity;
import com.lanraren.apps.ui.activity_verify.VerifyActivity;
import com.lanraren.apps.ui.activity_voucher.VoucherActivity;
import com.lanraren.apps.ui.activity_voucher_reseller.VoucherResellerActivity;
import com.lanraren.apps.ui.activity_voucher_reseller_checkout.VoucherResellerCheckoutActivity;
import com.lanraren.apps.ui.activity_warning_liveness.WarningLivenessActivity;
import com.lanraren.apps.ui.activity_wishlist.WishlistActivity;
import com.lanraren.apps.ui.activity_zakat.ZakatActivity;
import com.lanraren.apps.ui.activity_zakat_pay.ZakatPayActivity;
import com.lanraren.apps.ui.main.MainActivity;

/**
 * Members-injection entry points, one per activity class, obtained from
 * SubcomponentBuilder.createActivityInjector with an ActivityModule. With Dagger members
 * injection, the static parameter type decides what gets injected. Members declared only on a
 * subclass of that type are left untouched, so each activity class needs its own method even when
 * a similar class already has one. Injected fields stay null until the call returns, so an
 * activity must make its call before it first reads them.
 */
public interface ActivityInjector {

    /**
     * The FieldSaver activities each have their own method. A shared supertype method would skip
     * members declared on the concrete class.
     */
    void injectFieldSaverEducation(FieldSaverEducationActivity activity);

    void injectTopupWallet(TopupWalletActivity activity);

    void injectDetailCetakDinar(DetailCetakDinarActivity activity);


    void injectSellGold(SellGoldActivity activity);

    void injectRedeemGoldHistoryDetail(RedeemGoldHistoryDetailActivity activity);


    void injectJamimasPayBulk(JamimasPayBulkActivity activity);

    void injectDisbursementDetail(DisbursementDetailActivity activity);

    void injectDetailHistoryBuyVoucherReseller(DetailHistoryBuyVoucherResellerActivity activity);

    /**
     * ForgotPinActivityConfirm and ForgotPinActivityCreate share a package but are separate types.
     * Each needs its own method, and passing one to the other's method does not compile.
     */
    void injectForgotPinConfirm(ForgotPinActivityConfirm activity);

    void injectInvestorNumber(InvestorNumberActivity activity);

    void injectGiftcard(GiftcardActivity activity);

    /**
     * UbahAkunActivity sits in a subpackage of this activity's package but is injected through its
     * own method, injectUbahAkun.
     */
    void injectRekeningBank(RekeningBankActivity activity);

    void injectListBank(ListBankActivity activity);

    void injectInsertQA(InsertQAActivity activity);

    void injectVerify(VerifyActivity activity);

    void injectPin(PinActivity activity);

    void injectUpdatePassword(UpdatePasswordActivity activity);


    void injectStakingGoldDetail(StakingGoldDetailActivity activity);

    void injectPaymentDetail(PaymentDetailActivity activity);

    void injectEmergencyContact(EmergencyContactActivity activity);

    void injectStakingGoldStart(StakingGoldStartActivity activity);


    void injectUbahAkun(UbahAkunActivity activity);

    void injectRedeemGoldCheckout(RedeemGoldCheckoutActivity activity);

    void injectJewelryDetail(JewelryDetailActivity activity);

    void injectRedeemGold(RedeemGoldActivity activity);

    void injectTransferHistory(TransferHistoryActivity activity);

    void injectManageVoucherReseller(ManageVoucherResellerActivity activity);


    void injectDetailDonationHistory(DetailDonationHistoryActivity activity);

    void injectFAQ(FAQActivity activity);

    void injectScanner(ScannerActivity activity);

    void injectVoucher(VoucherActivity activity);

    void injectRedeemGoldHistoryTracking(RedeemGoldHistoryTrackingActivity activity);

    void injectBuyVoucherReseller(BuyVoucherResellerActivity activity);

    void injectRegisterPin(RegisterPinActivity activity);

    void injectDetailHistoryRedeem(DetailHistoryRedeemActivity activity);

    void injectSaver(SaverActivity activity);

    void injectRedeemGoldSummary(RedeemGoldSummaryActivity activity);

    void injectDetailHistoryJewelry(DetailHistoryJewelryActivity activity);

    void injectStakingGoldHistoryDetail(StakingGoldHistoryDetailActivity activity);

    void injectDetailTransaksiRedeem(DetailTransaksiRedeemActivity activity);

    /**
     * EditAddressActivity has its own method, separate from injectAddress. Injection goes by the
     * exact parameter type, not by package.
     */
    void injectEditAddress(EditAddressActivity activity);

    void injectAddress(AddressActivity activity);

    void injectShareSaver(ShareSaverActivity activity);


    void injectPersonalContact(PersonalContactActivity activity);

    void injectTnCUpdate(TnCUpdateActivity activity);

    void injectSetting(SettingActivity activity);


    void injectForgotPinPhone(ForgotPinPhoneActivity activity);

    void injectJob(JobActivity activity);

    void injectJamimasStart(JamimasStartActivity activity);

    void injectContact(ContactActivity activity);

    /**
     * Counterpart of injectListAddress for the edit screen. Both are needed for the same reason as
     * the address pair above.
     */
    void injectEditListAddress(EditListAddressActivity activity);

    void injectListArticle(ListArticleActivity activity);

    void injectLivenessPreview(ActivityLivenessPreview activity);

    void injectZakatPay(ZakatPayActivity activity);

    void injectCaptureSelfie(ActivityCaptureSelfie activity);

    void injectCart(CartActivity activity);

    void injectEditProfile(EditProfileActivity activity);

    void injectForgotPinOTP(ForgotPinOTPActivity activity);

    void injectWishlist(WishlistActivity activity);

    void injectJewelry(JewelryActivity activity);

    void injectForgotPassword(ForgotPasswordActivity activity);

    void injectFieldSaverCustom(FieldSaverCustomActivity activity);

    void injectVoucherHistoryDetail(VoucherHistoryDetailActivity activity);

    void injectStakingGoldList(StakingGoldListActivity activity);

    void injectUserLiveness(UserLivenessActivity activity);

    /**
     * ChangePinActivity and CreatePinActivity share a package. Each is injected only through its
     * own method.
     */
    void injectChangePin(ChangePinActivity activity);

    void injectZakat(ZakatActivity activity);

    void injectListMyJewelry(ListMyJewelryActivity activity);


    void injectSelectGiftcard(SelectGiftcardActivity activity);

    void injectCardIdentityNPWP(CardIdentityNPWPActivity activity);


    void injectSaverImageList(SaverImageListActivity activity);

    void injectForgotPinEmail(ForgotPinEmailActivity activity);

    void injectFieldSaverEmergency(FieldSaverEmergencyActivity activity);

    void injectDetailGiftcardSenderHistory(DetailGiftcardSenderHistoryActivity activity);

    void injectDonationHistory(DonationHistoryActivity activity);

    void injectJamimasListDetail(JamimasListDetailActivity activity);

    void injectListTT(ListTTActivity activity);

    void injectCheckoutJewelry(CheckoutJewelryActivity activity);

    void injectForgotPinQuestion(ForgotPinQuestionActivity activity);

    void injectTebusBonusEmas(TebusBonusEmasActivity activity);

    void injectDonationGiftcardHistory(DonationGiftcardHistoryActivity activity);

    void injectListAddress(ListAddressActivity activity);

    void injectBuyGoldHistoryDetail(BuyGoldHistoryDetailActivity activity);

    void injectStakingGold(StakingGoldActivity activity);

    void injectStakingGoldMutation(StakingGoldMutationActivity activity);

    void injectFieldSaver14DC(FieldSaver14DCActivity activity);


    void injectTransfer(TransferActivity activity);

    void injectLogin(LoginActivity activity);

    void injectVoucherReseller(VoucherResellerActivity activity);

    void injectHistory(HistoryActivity activity);

    void injectBuySellHistoryDetail(BuySellHistoryDetailActivity activity);

    void injectForgotPinMethods(ForgotPinMethodsActivity activity);

    void injectRegister(RegisterActivity activity);

    void injectCardIdentity(CardIdentityActivity activity);

    void injectJamimasList(JamimasListActivity activity);

    void injectBuyGold(BuyGoldActivity activity);

    /**
     * Accepts ActivityCustomCamera2 only. Any other camera activity class needs a method of its
     * own.
     */
    void injectCustomCamera(ActivityCustomCamera2 activity);

    void injectWarningLiveness(WarningLivenessActivity activity);

    void injectJamimas(JamimasActivity activity);


    void injectBankType(BankTypeActivity activity);

    void injectTT(ActivityTT activity);

    void injectPersonalMenu(PersonalMenuActivity activity);


    void injectVoucherResellerCheckout(VoucherResellerCheckoutActivity activity);

    /**
     * MainActivity is injected here. Fragments it hosts go through FragmentInjector instead.
     */
    void injectMain(MainActivity activity);

    void injectNotification(NotificationActivity activity);


    void injectForgotPinCreate(ForgotPinActivityCreate activity);

    void injectGiftcardSummary(GiftcardSummaryActivity activity);


    void injectJamimasMutation(JamimasMutationActivity activity);

    void injectRedeemGoldHistory(RedeemGoldHistoryActivity activity);

    void injectDataRegister(DataRegisterActivity activity);

    void injectDonation(DonationActivity activity);

    void injectCreatePin(CreatePinActivity activity);

    void injectDetailDonationRecipient(DetailDonationRecipientActivity activity);


    void injectFieldSaverWedding(FieldSaverWeddingActivity activity);

    void injectDeleteAccount(DeleteAccountActivity activity);


}
