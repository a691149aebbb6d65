/*
 * Builds the object graph for the app's screens. A Builder takes one AppDependencies, and build()
 * returns a component. That component creates activity and fragment subcomponents, whose inject
 * methods fill each screen's fields through that screen's injector class. Almost every view model
 * is built fresh on each injection from appDependencies.appService(), after a non-null check.
 * MainViewModel alone is cached, one per component, behind a DoubleCheck provider. ListTTActivity
 * is the only screen that also reads its subcomponent's ActivityModule, to build a ListTTAdapter.
 * Calls run in this order: builder(), appDependencies(...), build(), then activityComponent or
 * fragmentComponent, then inject.
 */
package com.lanraren.apps.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.lanraren.apps.di.provider.ActivityModule;
import com.lanraren.apps.di.module.ActivityModuleFactory;
import com.lanraren.apps.di.module.FragmentModule;
import com.lanraren.apps.service.AppService;
import com.lanraren.apps.tabs.account.AccountFragment;
import com.lanraren.apps.tabs.account.AccountFragmentInjector;
import com.lanraren.apps.tabs.account.AccountViewModel;
import com.lanraren.apps.tabs.explore.ExploreFragment;
import com.lanraren.apps.tabs.explore.ExploreFragmentInjector;
import com.lanraren.apps.tabs.explore.ExploreViewModel;
import com.lanraren.apps.assetpicker.HomeFragment;
import com.lanraren.apps.assetpicker.HomeFragmentInjector;
import com.lanraren.apps.tabs.home.HomeViewModel;
import com.lanraren.apps.tabs.news.NewsFragment;
import com.lanraren.apps.tabs.news.NewsFragmentInjector;
import com.lanraren.apps.tabs.news.NewsViewModel;
import com.lanraren.apps.tabs.portfolio.PortfolioFragment;
import com.lanraren.apps.tabs.portfolio.PortfolioFragmentInjector;
import com.lanraren.apps.tabs.portfolio.PortfolioViewModel;
import com.lanraren.apps.tabs.savings.SavingsFragment;
import com.lanraren.apps.tabs.savings.SavingsFragmentInjector;
import com.lanraren.apps.tabs.savings.SavingsViewModel;
import com.lanraren.apps.tabs.savings.balance.BalanceViewModel;
import com.lanraren.apps.tabs.shared.PaymentViewModel;
import com.lanraren.apps.tabs.shared.SharedViewModel;
import com.lanraren.apps.ui.activity_address.AddressActivity;
import com.lanraren.apps.ui.activity_address.AddressActivityInjector;
import com.lanraren.apps.ui.activity_address.AddressViewModel;
import com.lanraren.apps.ui.activity_address.edit.EditAddressActivity;
import com.lanraren.apps.ui.activity_address.edit.EditAddressActivityInjector;
import com.lanraren.apps.ui.activity_bank_type.BankTypeActivity;
import com.lanraren.apps.ui.activity_bank_type.BankTypeActivityInjector;
import com.lanraren.apps.ui.activity_bank_type.BankTypeViewModel;
import com.lanraren.apps.ui.activity_bni_smartpay.BNISmartpayActivity;
import com.lanraren.apps.ui.activity_bni_smartpay.BNISmartpayActivityInjector;
import com.lanraren.apps.ui.activity_bni_smartpay.BNISmartpayViewModel;
import com.lanraren.apps.ui.activity_bsell_crypto.SellCryptoActivity;
import com.lanraren.apps.ui.activity_bsell_crypto.SellCryptoActivityInjector;
import com.lanraren.apps.ui.activity_bsell_crypto.SellCryptoViewModel;
import com.lanraren.apps.ui.activity_bsell_gold.SellGoldActivity;
import com.lanraren.apps.ui.activity_bsell_gold.SellGoldActivityInjector;
import com.lanraren.apps.ui.activity_bsell_gold.SellGoldViewModel;
import com.lanraren.apps.ui.activity_buy_crypto.BuyCryptoActivity;
import com.lanraren.apps.ui.activity_buy_crypto.BuyCryptoActivityInjector;
import com.lanraren.apps.ui.activity_buy_crypto.BuyCryptoViewModel;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldActivity;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldActivityInjector;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldHistoryDetailActivity;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldHistoryDetailActivityInjector;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldHistoryDetailViewModel;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldViewModel;
import com.lanraren.apps.ui.activity_buy_voucher_reseller.BuyVoucherResellerActivity;
import com.lanraren.apps.ui.activity_buy_voucher_reseller.BuyVoucherResellerActivityInjector;
import com.lanraren.apps.ui.activity_buy_voucher_reseller.adapter.BuyVoucherResellerFragment;
import com.lanraren.apps.ui.activity_buy_voucher_reseller.fragment.BuyVoucherResellerFragmentInjector;
import com.lanraren.apps.ui.activity_buy_voucher_reseller.fragment.BuyVoucherResellerViewModel;
import com.lanraren.apps.ui.activity_capture_idcard.ActivityCaptureIDCard;
import com.lanraren.apps.ui.activity_capture_idcard.ActivityCaptureIDCardInjector;
import com.lanraren.apps.ui.activity_capture_idcard.ActivityPreviewIDCard;
import com.lanraren.apps.ui.activity_capture_idcard.ActivityPreviewIDCardInjector;
import com.lanraren.apps.ui.activity_capture_idcard.PreviewIDCardViewModel;
import com.lanraren.apps.ui.activity_capture_selfie.ActivityCaptureSelfie;
import com.lanraren.apps.ui.activity_capture_selfie.ActivityCaptureSelfieInjector;
import com.lanraren.apps.ui.activity_capture_selfie.CaptureSelfieViewModel;
import com.lanraren.apps.ui.activity_card_identity.CardIdentityActivity;
import com.lanraren.apps.ui.activity_card_identity.CardIdentityActivityInjector;
import com.lanraren.apps.ui.activity_card_identity.CardIdentityViewModel;
import com.lanraren.apps.ui.activity_card_identity_npwp.CardIdentityNPWPActivity;
import com.lanraren.apps.ui.activity_card_identity_npwp.CardIdentityNPWPActivityInjector;
import com.lanraren.apps.ui.activity_card_identity_npwp.CardIdentityNPWPViewModel;
import com.lanraren.apps.ui.activity_change_pin.ChangePinActivity;
import com.lanraren.apps.ui.activity_change_pin.ChangePinActivityInjector;
import com.lanraren.apps.ui.activity_change_pin.ChangePinViewModel;
import com.lanraren.apps.ui.activity_change_pin.CreatePinActivity;
import com.lanraren.apps.ui.activity_change_pin.CreatePinActivityInjector;
import com.lanraren.apps.ui.activity_contact.ContactActivity;
import com.lanraren.apps.ui.activity_contact.ContactActivityInjector;
import com.lanraren.apps.ui.activity_contact.ContactViewModel;
import com.lanraren.apps.ui.activity_custom_camera_layer.ActivityCustomCamera2;
import com.lanraren.apps.ui.activity_custom_camera_layer.ActivityCustomCamera2Injector;
import com.lanraren.apps.ui.activity_custom_camera_layer.CustomCameraViewModel;
import com.lanraren.apps.ui.activity_data_register.DataRegisterActivity;
import com.lanraren.apps.ui.activity_data_register.DataRegisterActivityInjector;
import com.lanraren.apps.ui.activity_data_register.DataRegisterViewModel;
import com.lanraren.apps.ui.activity_delete_account.DeleteAccountActivity;
import com.lanraren.apps.ui.activity_delete_account.DeleteAccountActivityInjector;
import com.lanraren.apps.ui.activity_delete_account.DeleteAccountViewModel;
import com.lanraren.apps.ui.activity_detail_cetak_dinar.DetailCetakDinarActivity;
import com.lanraren.apps.ui.activity_detail_cetak_dinar.DetailCetakDinarActivityInjector;
import com.lanraren.apps.ui.activity_detail_cetak_dinar.DetailCetakDinarViewModel;
import com.lanraren.apps.ui.activity_detail_history_buy_crypto.BuyCryptoHistoryDetailActivity;
import com.lanraren.apps.ui.activity_detail_history_buy_crypto.BuyCryptoHistoryDetailActivityInjector;
import com.lanraren.apps.ui.activity_detail_history_buy_voucher_reseller.DetailHistoryBuyVoucherResellerActivity;
import com.lanraren.apps.ui.activity_detail_history_buy_voucher_reseller.DetailHistoryBuyVoucherResellerActivityInjector;
import com.lanraren.apps.ui.activity_detail_history_donation_recipients.DetailDonationRecipientActivity;
import com.lanraren.apps.ui.activity_detail_history_donation_recipients.DetailDonationRecipientActivityInjector;
import com.lanraren.apps.ui.activity_detail_history_donation_recipients.DetailDonationRecipientViewModel;
import com.lanraren.apps.ui.activity_detail_history_donation_sender.DetailDonationHistoryActivity;
import com.lanraren.apps.ui.activity_detail_history_donation_sender.DetailDonationHistoryActivityInjector;
import com.lanraren.apps.ui.activity_detail_history_donation_sender.DetailDonationHistoryViewModel;
import com.lanraren.apps.ui.activity_detail_history_giftcard_sender.DetailGiftcardSenderHistoryActivity;
import com.lanraren.apps.ui.activity_detail_history_giftcard_sender.DetailGiftcardSenderHistoryActivityInjector;
import com.lanraren.apps.ui.activity_detail_history_giftcard_sender.DetailGiftcardSenderHistoryViewModel;
import com.lanraren.apps.ui.activity_detail_history_jewelry.DetailHistoryJewelryActivity;
import com.lanraren.apps.ui.activity_detail_history_jewelry.DetailHistoryJewelryActivityInjector;
import com.lanraren.apps.ui.activity_detail_history_jewelry.DetailHistoryJewelryViewModel;
import com.lanraren.apps.ui.activity_detail_history_redeem.DetailHistoryRedeemActivity;
import com.lanraren.apps.ui.activity_detail_history_redeem.DetailHistoryRedeemActivityInjector;
import com.lanraren.apps.ui.activity_detail_history_redeem.DetailHistoryRedeemViewModel;
import com.lanraren.apps.ui.activity_detail_history_sell_crypto.SellCryptoHistoryDetailActivity;
import com.lanraren.apps.ui.activity_detail_history_sell_crypto.SellCryptoHistoryDetailActivityInjector;
import com.lanraren.apps.ui.activity_detail_history_topup.TopupHistoryDetailActivity;
import com.lanraren.apps.ui.activity_detail_history_topup.TopupHistoryDetailActivityInjector;
import com.lanraren.apps.ui.activity_detail_history_topup.TopupHistoryDetailViewModel;
import com.lanraren.apps.ui.activity_detail_history_voucher.VoucherHistoryDetailActivity;
import com.lanraren.apps.ui.activity_detail_history_voucher.VoucherHistoryDetailActivityInjector;
import com.lanraren.apps.ui.activity_detail_history_withdraw.WithdrawHistoryDetailActivity;
import com.lanraren.apps.ui.activity_detail_history_withdraw.WithdrawHistoryDetailActivityInjector;
import com.lanraren.apps.ui.activity_detail_transaksi.DetailTransactionActivity;
import com.lanraren.apps.ui.activity_detail_transaksi.DetailTransactionActivityInjector;
import com.lanraren.apps.ui.activity_detail_transaksi_redeem.DetailTransaksiRedeemActivity;
import com.lanraren.apps.ui.activity_detail_transaksi_redeem.DetailTransaksiRedeemActivityInjector;
import com.lanraren.apps.ui.activity_detail_transaksi_redeem.DetailTransaksiRedeemViewModel;
import com.lanraren.apps.ui.activity_disbursement_detail.DisbursementDetailActivity;
import com.lanraren.apps.ui.activity_disbursement_detail.DisbursementDetailActivityInjector;
import com.lanraren.apps.ui.activity_disbursement_detail.DisbursementDetailViewModel;
import com.lanraren.apps.ui.activity_donation.DonationActivity;
import com.lanraren.apps.ui.activity_donation.DonationActivityInjector;
import com.lanraren.apps.ui.activity_donation.dialogs.DonationFragment;
import com.lanraren.apps.ui.activity_donation.fragment.DonationFragmentInjector;
import com.lanraren.apps.ui.activity_donation.fragment.DonationViewModel;
import com.lanraren.apps.ui.activity_edit_profile.EditProfileActivity;
import com.lanraren.apps.ui.activity_edit_profile.EditProfileActivityInjector;
import com.lanraren.apps.ui.activity_edit_profile.EditProfileViewModel;
import com.lanraren.apps.ui.activity_emergency_contact.EmergencyContactActivity;
import com.lanraren.apps.ui.activity_emergency_contact.EmergencyContactActivityInjector;
import com.lanraren.apps.ui.activity_emergency_contact.EmergencyContactViewModel;
import com.lanraren.apps.ui.activity_faq.FAQActivity;
import com.lanraren.apps.ui.activity_faq.FAQActivityInjector;
import com.lanraren.apps.ui.activity_faq.FAQViewModel;
import com.lanraren.apps.ui.activity_field_saver_14dc.FieldSaver14DCActivity;
import com.lanraren.apps.ui.activity_field_saver_14dc.FieldSaver14DCActivityInjector;
import com.lanraren.apps.ui.activity_field_saver_custom.FieldSaverCustomActivity;
import com.lanraren.apps.ui.activity_field_saver_custom.FieldSaverCustomActivityInjector;
import com.lanraren.apps.ui.activity_field_saver_education.FieldSaverEducationActivity;
import com.lanraren.apps.ui.activity_field_saver_education.FieldSaverEducationActivityInjector;
import com.lanraren.apps.ui.activity_field_saver_emergency.FieldSaverEmergencyActivity;
import com.lanraren.apps.ui.activity_field_saver_emergency.FieldSaverEmergencyActivityInjector;
import com.lanraren.apps.ui.activity_field_saver_emergency.FieldSaverViewModel;
import com.lanraren.apps.ui.activity_field_saver_wedding.FieldSaverWeddingActivity;
import com.lanraren.apps.ui.activity_field_saver_wedding.FieldSaverWeddingActivityInjector;
import com.lanraren.apps.ui.activity_forgot_password.ForgotPasswordActivity;
import com.lanraren.apps.ui.activity_forgot_password.ForgotPasswordActivityInjector;
import com.lanraren.apps.ui.activity_forgot_password.ForgotPasswordViewModel;
import com.lanraren.apps.ui.activity_forgot_pin_create.ForgotPinActivityConfirm;
import com.lanraren.apps.ui.activity_forgot_pin_create.ForgotPinActivityConfirmInjector;
import com.lanraren.apps.ui.activity_forgot_pin_create.ForgotPinActivityCreate;
import com.lanraren.apps.ui.activity_forgot_pin_create.ForgotPinActivityCreateInjector;
import com.lanraren.apps.ui.activity_forgot_pin_create.ForgotPinCreateViewModel;
import com.lanraren.apps.ui.activity_forgot_pin_email.ForgotPinEmailActivity;
import com.lanraren.apps.ui.activity_forgot_pin_email.ForgotPinEmailActivityInjector;
import com.lanraren.apps.ui.activity_forgot_pin_email.ForgotPinEmailViewModel;
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsActivity;
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsActivityInjector;
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsViewModel;
import com.lanraren.apps.ui.activity_forgot_pin_otp.ForgotPinOTPActivity;
import com.lanraren.apps.ui.activity_forgot_pin_otp.ForgotPinOTPActivityInjector;
import com.lanraren.apps.ui.activity_forgot_pin_otp.ForgotPinOTPViewModel;
import com.lanraren.apps.ui.activity_forgot_pin_phone.ForgotPinPhoneActivity;
import com.lanraren.apps.ui.activity_forgot_pin_phone.ForgotPinPhoneActivityInjector;
import com.lanraren.apps.ui.activity_forgot_pin_phone.ForgotPinPhoneViewModel;
import com.lanraren.apps.ui.activity_forgot_pin_question.ForgotPinQuestionActivity;
import com.lanraren.apps.ui.activity_forgot_pin_question.ForgotPinQuestionActivityInjector;
import com.lanraren.apps.ui.activity_forgot_pin_question.ForgotPinQuestionViewModel;
import com.lanraren.apps.ui.activity_giftcard.GiftcardActivity;
import com.lanraren.apps.ui.activity_giftcard.GiftcardActivityInjector;
import com.lanraren.apps.ui.activity_giftcard.catalog.GiftcardCatalogFragment;
import com.lanraren.apps.ui.activity_giftcard.catalog.GiftcardCatalogFragmentInjector;
import com.lanraren.apps.ui.activity_giftcard.catalog.GiftcardCatalogViewModel;
import com.lanraren.apps.ui.activity_giftcard.owned.OwnedGiftcardFragment;
import com.lanraren.apps.ui.activity_giftcard.owned.OwnedGiftcardFragmentInjector;
import com.lanraren.apps.ui.activity_giftcard.owned.OwnedGiftcardViewModel;
import com.lanraren.apps.ui.activity_giftcard_summary.GiftcardSummaryActivity;
import com.lanraren.apps.ui.activity_giftcard_summary.GiftcardSummaryActivityInjector;
import com.lanraren.apps.ui.activity_giftcard_summary.GiftcardSummaryViewModel;
import com.lanraren.apps.ui.activity_heir.AhliWarisActivity;
import com.lanraren.apps.ui.activity_heir.AhliWarisActivityInjector;
import com.lanraren.apps.ui.activity_heir.HeirViewModel;
import com.lanraren.apps.ui.activity_heir.UnggahFotoActivity;
import com.lanraren.apps.ui.activity_heir.UnggahFotoActivityInjector;
import com.lanraren.apps.ui.activity_history.HistoryActivity;
import com.lanraren.apps.ui.activity_history.HistoryActivityInjector;
import com.lanraren.apps.ui.activity_history.HistoryViewModel;
import com.lanraren.apps.ui.activity_history_donation.DonationHistoryActivity;
import com.lanraren.apps.ui.activity_history_donation.DonationHistoryActivityInjector;
import com.lanraren.apps.ui.activity_history_donation.fragment.HistoryDonationFragment;
import com.lanraren.apps.ui.activity_history_donation.fragment.HistoryDonationFragmentInjector;
import com.lanraren.apps.ui.activity_history_donation.fragment.HistoryDonationViewModel;
import com.lanraren.apps.ui.activity_history_donation_giftcard.DonationGiftcardHistoryActivity;
import com.lanraren.apps.ui.activity_history_donation_giftcard.DonationGiftcardHistoryActivityInjector;
import com.lanraren.apps.ui.activity_history_donation_giftcard.fragment.DonationGiftcardFragment;
import com.lanraren.apps.ui.activity_history_donation_giftcard.fragment.DonationGiftcardFragmentInjector;
import com.lanraren.apps.ui.activity_history_donation_giftcard.fragment.DonationGiftcardViewModel;
import com.lanraren.apps.ui.activity_history_transfer.TransferHistoryActivity;
import com.lanraren.apps.ui.activity_history_transfer.TransferHistoryActivityInjector;
import com.lanraren.apps.ui.activity_image_saver.SaverImageListActivity;
import com.lanraren.apps.ui.activity_image_saver.SaverImageListActivityInjector;
import com.lanraren.apps.ui.activity_image_saver.SaverImageListViewModel;
import com.lanraren.apps.ui.activity_insert_security_question.InsertQAActivity;
import com.lanraren.apps.ui.activity_insert_security_question.InsertQAActivityInjector;
import com.lanraren.apps.ui.activity_insert_security_question.InsertQAViewModel;
import com.lanraren.apps.ui.activity_investor_number.InvestorNumberActivity;
import com.lanraren.apps.ui.activity_investor_number.InvestorNumberActivityInjector;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivityInjector;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailViewModel;
import com.lanraren.apps.ui.activity_jamimas.JamimasActivity;
import com.lanraren.apps.ui.activity_jamimas.JamimasActivityInjector;
import com.lanraren.apps.ui.activity_jamimas.JamimasViewModel;
import com.lanraren.apps.ui.activity_jamimas_list.JamimasListActivity;
import com.lanraren.apps.ui.activity_jamimas_list.JamimasListActivityInjector;
import com.lanraren.apps.ui.activity_jamimas_list.JamimasListViewModel;
import com.lanraren.apps.ui.activity_jamimas_list_detail.JamimasListDetailActivity;
import com.lanraren.apps.ui.activity_jamimas_list_detail.JamimasListDetailActivityInjector;
import com.lanraren.apps.ui.activity_jamimas_list_detail.JamimasListDetailViewModel;
import com.lanraren.apps.ui.activity_jamimas_mutation.JamimasMutationActivity;
import com.lanraren.apps.ui.activity_jamimas_mutation.JamimasMutationActivityInjector;
import com.lanraren.apps.ui.activity_jamimas_mutation.JamimasMutationViewModel;
import com.lanraren.apps.ui.activity_jamimas_pay_bulk.JamimasPayBulkActivity;
import com.lanraren.apps.ui.activity_jamimas_pay_bulk.JamimasPayBulkActivityInjector;
import com.lanraren.apps.ui.activity_jamimas_pay_bulk.JamimasPayBulkViewModel;
import com.lanraren.apps.ui.activity_jamimas_start.JamimasStartActivity;
import com.lanraren.apps.ui.activity_jamimas_start.JamimasStartActivityInjector;
import com.lanraren.apps.ui.activity_jamimas_start.JamimasStartViewModel;
import com.lanraren.apps.ui.activity_jewelry.JewelryActivity;
import com.lanraren.apps.ui.activity_jewelry.JewelryActivityInjector;
import com.lanraren.apps.ui.activity_jewelry.JewelryViewModel;
import com.lanraren.apps.ui.activity_jewelry_cart.CartActivity;
import com.lanraren.apps.ui.activity_jewelry_cart.CartActivityInjector;
import com.lanraren.apps.ui.activity_jewelry_cart.CartViewModel;
import com.lanraren.apps.ui.activity_jewelry_checkout.CheckoutJewelryActivity;
import com.lanraren.apps.ui.activity_jewelry_checkout.CheckoutJewelryActivityInjector;
import com.lanraren.apps.ui.activity_jewelry_checkout.CheckoutJewelryViewModel;
import com.lanraren.apps.ui.activity_jewelry_detail.JewelryDetailActivity;
import com.lanraren.apps.ui.activity_jewelry_detail.JewelryDetailActivityInjector;
import com.lanraren.apps.ui.activity_jewelry_detail.JewelryDetailViewModel;
import com.lanraren.apps.ui.activity_job.JobActivity;
import com.lanraren.apps.ui.activity_job.JobActivityInjector;
import com.lanraren.apps.ui.activity_job.JobViewModel;
import com.lanraren.apps.ui.activity_kartanu.KartanuActivity;
import com.lanraren.apps.ui.activity_kartanu.KartanuActivityInjector;
import com.lanraren.apps.ui.activity_kartanu.KartanuViewModel;
import com.lanraren.apps.ui.activity_list_address.ListAddressActivity;
import com.lanraren.apps.ui.activity_list_address.ListAddressActivityInjector;
import com.lanraren.apps.ui.activity_list_address.ListAddressViewModel;
import com.lanraren.apps.ui.activity_list_address.edit.EditListAddressActivity;
import com.lanraren.apps.ui.activity_list_address.edit.EditListAddressActivityInjector;
import com.lanraren.apps.ui.activity_list_article.ListArticleActivity;
import com.lanraren.apps.ui.activity_list_article.ListArticleActivityInjector;
import com.lanraren.apps.ui.activity_list_article.ListArticleViewModel;
import com.lanraren.apps.ui.activity_list_bank.ListBankActivity;
import com.lanraren.apps.ui.activity_list_bank.ListBankActivityInjector;
import com.lanraren.apps.ui.activity_list_my_jewelry.ListMyJewelryActivity;
import com.lanraren.apps.ui.activity_list_my_jewelry.ListMyJewelryActivityInjector;
import com.lanraren.apps.ui.activity_list_my_jewelry.ListMyJewelryViewModel;
import com.lanraren.apps.ui.activity_list_tt.ListTTActivity;
import com.lanraren.apps.ui.activity_list_tt.ListTTActivityInjector;
import com.lanraren.apps.ui.activity_list_tt.ListTTAdapter;
import com.lanraren.apps.ui.activity_list_tt.ListTTViewModel;
import com.lanraren.apps.ui.activity_liveness_preview.ActivityLivenessPreview;
import com.lanraren.apps.ui.activity_liveness_preview.ActivityLivenessPreviewInjector;
import com.lanraren.apps.ui.activity_liveness_preview.LivenessPreviewViewModel;
import com.lanraren.apps.ui.activity_liveness_result.UserLivenessActivity;
import com.lanraren.apps.ui.activity_liveness_result.UserLivenessActivityInjector;
import com.lanraren.apps.ui.activity_liveness_result.UserLivenessViewModel;
import com.lanraren.apps.ui.activity_login.LoginActivity;
import com.lanraren.apps.ui.activity_login.LoginActivityInjector;
import com.lanraren.apps.ui.activity_login.LoginViewModel;
import com.lanraren.apps.ui.activity_manage_voucher_reseller.ManageVoucherResellerActivity;
import com.lanraren.apps.ui.activity_manage_voucher_reseller.ManageVoucherResellerActivityInjector;
import com.lanraren.apps.ui.activity_manage_voucher_reseller.ManageVoucherResellerViewModel;
import com.lanraren.apps.ui.activity_notification.NotificationActivity;
import com.lanraren.apps.ui.activity_notification.NotificationActivityInjector;
import com.lanraren.apps.ui.activity_notification.NotificationViewModel;
import com.lanraren.apps.ui.activity_payment_detail.PaymentDetailActivity;
import com.lanraren.apps.ui.activity_payment_detail.PaymentDetailActivityInjector;
import com.lanraren.apps.ui.activity_payment_detail.PaymentDetailViewModel;
import com.lanraren.apps.ui.activity_payment_methods.PaymentMethodsActivity;
import com.lanraren.apps.ui.activity_payment_methods.PaymentMethodsActivityInjector;
import com.lanraren.apps.ui.activity_payment_methods.PaymentMethodsViewModel;
import com.lanraren.apps.ui.activity_pdf_reader.PDFReaderActivity;
import com.lanraren.apps.ui.activity_pdf_reader.PDFReaderActivityInjector;
import com.lanraren.apps.ui.activity_personal_contact.PersonalContactActivity;
import com.lanraren.apps.ui.activity_personal_contact.PersonalContactActivityInjector;
import com.lanraren.apps.ui.activity_personal_menu.PersonalMenuActivity;
import com.lanraren.apps.ui.activity_personal_menu.PersonalMenuActivityInjector;
import com.lanraren.apps.ui.activity_pin.PinActivity;
import com.lanraren.apps.ui.activity_pin.PinActivityInjector;
import com.lanraren.apps.ui.activity_pin.PinViewModel;
import com.lanraren.apps.ui.activity_redeem_gold.RedeemGoldActivity;
import com.lanraren.apps.ui.activity_redeem_gold.RedeemGoldActivityInjector;
import com.lanraren.apps.ui.activity_redeem_gold.RedeemGoldViewModel;
import com.lanraren.apps.ui.activity_redeem_gold_checkout.RedeemGoldCheckoutActivity;
import com.lanraren.apps.ui.activity_redeem_gold_checkout.RedeemGoldCheckoutActivityInjector;
import com.lanraren.apps.ui.activity_redeem_gold_checkout.RedeemGoldCheckoutViewModel;
import com.lanraren.apps.ui.activity_redeem_gold_history.RedeemGoldHistoryActivity;
import com.lanraren.apps.ui.activity_redeem_gold_history.RedeemGoldHistoryActivityInjector;
import com.lanraren.apps.ui.activity_redeem_gold_history.RedeemGoldHistoryViewModel;
import com.lanraren.apps.ui.activity_redeem_gold_history_detail.RedeemGoldHistoryDetailActivity;
import com.lanraren.apps.ui.activity_redeem_gold_history_detail.RedeemGoldHistoryDetailActivityInjector;
import com.lanraren.apps.ui.activity_redeem_gold_history_detail.RedeemGoldHistoryDetailViewModel;
import com.lanraren.apps.ui.activity_redeem_gold_summary.RedeemGoldSummaryActivity;
import com.lanraren.apps.ui.activity_redeem_gold_summary.RedeemGoldSummaryActivityInjector;
import com.lanraren.apps.ui.activity_redeem_gold_summary.RedeemGoldSummaryViewModel;
import com.lanraren.apps.ui.activity_redeem_gold_tracking.RedeemGoldHistoryTrackingActivity;
import com.lanraren.apps.ui.activity_redeem_gold_tracking.RedeemGoldHistoryTrackingActivityInjector;
import com.lanraren.apps.ui.activity_redeem_gold_tracking.RedeemGoldHistoryTrackingViewModel;
import com.lanraren.apps.ui.activity_register.RegisterActivity;
import com.lanraren.apps.ui.activity_register.RegisterActivityInjector;
import com.lanraren.apps.ui.activity_register.RegisterViewModel;
import com.lanraren.apps.ui.activity_register_pin.RegisterPinActivity;
import com.lanraren.apps.ui.activity_register_pin.RegisterPinActivityInjector;
import com.lanraren.apps.ui.activity_register_pin.RegisterPinViewModel;
import com.lanraren.apps.ui.activity_rekening_bank.RekeningBankActivity;
import com.lanraren.apps.ui.activity_rekening_bank.RekeningBankActivityInjector;
import com.lanraren.apps.ui.activity_rekening_bank.RekeningBankViewModel;
import com.lanraren.apps.ui.activity_rekening_bank.ubah.UbahAkunActivity;
import com.lanraren.apps.ui.activity_rekening_bank.ubah.UbahAkunActivityInjector;
import com.lanraren.apps.ui.activity_rekening_bank.ubah.UbahAkunViewModel;
import com.lanraren.apps.ui.activity_saver.SaverActivity;
import com.lanraren.apps.ui.activity_saver.SaverActivityInjector;
import com.lanraren.apps.ui.activity_saver.SaverViewModel;
import com.lanraren.apps.ui.activity_scanner.ScannerActivity;
import com.lanraren.apps.ui.activity_scanner.ScannerActivityInjector;
import com.lanraren.apps.ui.activity_select_giftcard.SelectGiftcardActivity;
import com.lanraren.apps.ui.activity_select_giftcard.SelectGiftcardActivityInjector;
import com.lanraren.apps.ui.activity_select_giftcard.SelectGiftcardViewModel;
import com.lanraren.apps.ui.activity_sell_history_detail.BuySellHistoryDetailActivity;
import com.lanraren.apps.ui.activity_sell_history_detail.BuySellHistoryDetailActivityInjector;
import com.lanraren.apps.ui.activity_sell_history_detail.BuySellHistoryDetailViewModel;
import com.lanraren.apps.ui.activity_setting.SettingActivity;
import com.lanraren.apps.ui.activity_setting.SettingActivityInjector;
import com.lanraren.apps.ui.activity_setting.SettingViewModel;
import com.lanraren.apps.ui.activity_share_saver.ShareSaverActivity;
import com.lanraren.apps.ui.activity_share_saver.ShareSaverActivityInjector;
import com.lanraren.apps.ui.activity_share_saver.ShareSaverViewModel;
import com.lanraren.apps.ui.activity_splash_screen.SplashScreenActivity;
import com.lanraren.apps.ui.activity_splash_screen.SplashScreenActivityInjector;
import com.lanraren.apps.ui.activity_splash_screen.SplashScreenViewModel;
import com.lanraren.apps.ui.activity_staking_gold.StakingGoldActivity;
import com.lanraren.apps.ui.activity_staking_gold.StakingGoldActivityInjector;
import com.lanraren.apps.ui.activity_staking_gold.StakingGoldViewModel;
import com.lanraren.apps.ui.activity_staking_gold_detail.StakingGoldDetailActivity;
import com.lanraren.apps.ui.activity_staking_gold_detail.StakingGoldDetailActivityInjector;
import com.lanraren.apps.ui.activity_staking_gold_detail.StakingGoldDetailViewModel;
import com.lanraren.apps.ui.activity_staking_gold_history_detail.StakingGoldHistoryDetailActivity;
import com.lanraren.apps.ui.activity_staking_gold_history_detail.StakingGoldHistoryDetailActivityInjector;
import com.lanraren.apps.ui.activity_staking_gold_history_detail.StakingGoldHistoryDetailViewModel;
import com.lanraren.apps.ui.activity_staking_gold_list.StakingGoldListActivity;
import com.lanraren.apps.ui.activity_staking_gold_list.StakingGoldListActivityInjector;
import com.lanraren.apps.ui.activity_staking_gold_list.StakingGoldListViewModel;
import com.lanraren.apps.ui.activity_staking_gold_mutation.StakingGoldMutationActivity;
import com.lanraren.apps.ui.activity_staking_gold_mutation.StakingGoldMutationActivityInjector;
import com.lanraren.apps.ui.activity_staking_gold_mutation.StakingGoldMutationViewModel;
import com.lanraren.apps.ui.activity_staking_gold_start.StakingGoldStartActivity;
import com.lanraren.apps.ui.activity_staking_gold_start.StakingGoldStartActivityInjector;
import com.lanraren.apps.ui.activity_staking_gold_start.StakingGoldStartViewModel;
import com.lanraren.apps.ui.activity_tebus_bonus_emas.TebusBonusEmasActivity;
import com.lanraren.apps.ui.activity_tebus_bonus_emas.TebusBonusEmasActivityInjector;
import com.lanraren.apps.ui.activity_tebus_bonus_emas.TebusBonusEmasViewModel;
import com.lanraren.apps.ui.activity_tnc_crypto.TnCAgreementActivity;
import com.lanraren.apps.ui.activity_tnc_crypto.TnCAgreementActivityInjector;
import com.lanraren.apps.ui.activity_tnc_crypto.TnCAgreementViewModel;
import com.lanraren.apps.ui.activity_tnc_promo_code.TnCPromoCodeActivity;
import com.lanraren.apps.ui.activity_tnc_promo_code.TnCPromoCodeActivityInjector;
import com.lanraren.apps.ui.activity_tnc_update.TnCUpdateActivity;
import com.lanraren.apps.ui.activity_tnc_update.TnCUpdateActivityInjector;
import com.lanraren.apps.ui.activity_tnc_update.TnCUpdateViewModel;
import com.lanraren.apps.ui.activity_topup_wallet.TopupWalletActivity;
import com.lanraren.apps.ui.activity_topup_wallet.TopupWalletActivityInjector;
import com.lanraren.apps.ui.activity_topup_wallet.TopupWalletViewModel;
import com.lanraren.apps.ui.activity_transfer.TransferActivity;
import com.lanraren.apps.ui.activity_transfer.TransferActivityInjector;
import com.lanraren.apps.ui.activity_transfer.TransferViewModel;
import com.lanraren.apps.ui.activity_tt.ActivityTT;
import com.lanraren.apps.ui.activity_tt.ActivityTTInjector;
import com.lanraren.apps.ui.activity_tt.TTViewModel;
import com.lanraren.apps.ui.activity_update_password.UpdatePasswordActivity;
import com.lanraren.apps.ui.activity_update_password.UpdatePasswordActivityInjector;
import com.lanraren.apps.ui.activity_update_password.UpdatePasswordViewModel;
import com.lanraren.apps.ui.activity_verify.VerifyActivity;
import com.lanraren.apps.ui.activity_verify.VerifyActivityInjector;
import com.lanraren.apps.ui.activity_verify.VerifyViewModel;
import com.lanraren.apps.ui.activity_verify_photos.VerifyPhotosActivity;
import com.lanraren.apps.ui.activity_verify_photos.VerifyPhotosActivityInjector;
import com.lanraren.apps.ui.activity_verify_photos.VerifyPhotosViewModel;
import com.lanraren.apps.ui.activity_voucher.VoucherActivity;
import com.lanraren.apps.ui.activity_voucher.VoucherActivityInjector;
import com.lanraren.apps.ui.activity_voucher.VoucherViewModel;
import com.lanraren.apps.ui.activity_voucher_reseller.VoucherResellerActivity;
import com.lanraren.apps.ui.activity_voucher_reseller.VoucherResellerActivityInjector;
import com.lanraren.apps.ui.activity_voucher_reseller.VoucherResellerViewModel;
import com.lanraren.apps.ui.activity_voucher_reseller_checkout.VoucherResellerCheckoutActivity;
import com.lanraren.apps.ui.activity_voucher_reseller_checkout.VoucherResellerCheckoutActivityInjector;
import com.lanraren.apps.ui.activity_voucher_reseller_checkout.VoucherResellerCheckoutViewModel;
import com.lanraren.apps.ui.activity_warning_liveness.WarningLivenessActivity;
import com.lanraren.apps.ui.activity_warning_liveness.WarningLivenessActivityInjector;
import com.lanraren.apps.ui.activity_warning_liveness.WarningLivenessViewModel;
import com.lanraren.apps.ui.activity_warning_ocr.WarningOCRActivity;
import com.lanraren.apps.ui.activity_warning_ocr.WarningOCRActivityInjector;
import com.lanraren.apps.ui.activity_warning_ocr.WarningOCRViewModel;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivityInjector;
import com.lanraren.apps.ui.activity_webview.WebviewViewModel;
import com.lanraren.apps.ui.activity_wishlist.WishlistActivity;
import com.lanraren.apps.ui.activity_wishlist.WishlistActivityInjector;
import com.lanraren.apps.ui.activity_wishlist.WishlistViewModel;
import com.lanraren.apps.ui.activity_withdraw_wallet.WithdrawWalletActivity;
import com.lanraren.apps.ui.activity_withdraw_wallet.WithdrawWalletActivityInjector;
import com.lanraren.apps.ui.activity_withdraw_wallet.WithdrawWalletViewModel;
import com.lanraren.apps.ui.activity_zakat.ZakatActivity;
import com.lanraren.apps.ui.activity_zakat.ZakatActivityInjector;
import com.lanraren.apps.ui.activity_zakat.ZakatViewModel;
import com.lanraren.apps.ui.activity_zakat_pay.ZakatPayActivity;
import com.lanraren.apps.ui.activity_zakat_pay.ZakatPayActivityInjector;
import com.lanraren.apps.ui.activity_zakat_pay.ZakatPayViewModel;
import com.lanraren.apps.ui.activity_zoom_image.ZoomImageActivity;
import com.lanraren.apps.ui.landing_page.LandingPageAct;
import com.lanraren.apps.ui.landing_page.LandingPageActInjector;
import com.lanraren.apps.ui.main.MainActivity;
import com.lanraren.apps.ui.main.MainActivityInjector;
import com.lanraren.apps.ui.main.MainViewModel;
import com.lanraren.apps.ui.main.MainViewModelFactory;

/**
 * Implements AppComponent by holding one AppDependencies and two providers. All three fields are
 * set once, in initialize, and only read afterwards. Subcomponents created at any later time
 * therefore see the same dependency and the same MainViewModel cache.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Source of the AppService passed to every view model built below. The inner subcomponent
   * classes read this outer field directly instead of keeping their own copy. It is non-null
   * because build() refuses to construct the component without it.
   */
  private AppDependencies appDependencies;

  /**
   * Adapts appDependencies to the Provider interface, so appService() is called and null-checked
   * on each get(). Its only reader here is the MainViewModel factory in initialize.
   */
  private Provider<AppService> appServiceProvider;

  /**
   * Cached source for MainViewModel. DoubleCheck runs the wrapped factory on the first get() and
   * returns that same object afterwards. For example, two MainActivity injections through this
   * component receive one MainViewModel, while a component built separately keeps its own cache
   * and its own instance.
   */
  private Provider<MainViewModel> mainProvider;

  /**
   * Entry point for construction. The returned Builder has no dependency set yet, so
   * appDependencies(...) must be called before build(), or build() throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fills the three fields in a required order. appServiceProvider must exist before
   * MainViewModelFactory.create receives it, because Java passes the field's current value at the
   * call. Swapping the two provider lines would hand the factory null.
   */
  private void initialize(final Builder builder) {
    // builder.appDependencies cannot be null here, because build() rejects that case before it
    // calls the constructor that invokes this method.
    this.appDependencies = builder.appDependencies;
    // AppServiceProvider gets the same dependencies object that is stored in the field above, so
    // both read one AppService source.
    this.appServiceProvider = new AppServiceProvider(builder.appDependencies);
    // DoubleCheck.provider makes the factory run at most once per component. Its locking on first
    // creation means that two threads asking for the first MainViewModel at the same time still
    // end up with a single object.
    this.mainProvider = DoubleCheck.provider(MainViewModelFactory.create(appServiceProvider));
  }

  /**
   * Returns a new ActivitySubcomponentImpl on every call; this component caches none of them. All
   * of them share this component's appDependencies and mainProvider. A null module raises
   * NullPointerException in the subcomponent constructor, before the subcomponent is returned.
   */
  @Override
  public ActivityComponent activityComponent(ActivityModule unscopedActivityBuildersModule) {
    return new ActivitySubcomponentImpl(unscopedActivityBuildersModule);
  }

  /**
   * Like activityComponent, this builds a fresh FragmentSubcomponentImpl per call that shares the
   * outer fields. Passing a null FragmentModule fails immediately with NullPointerException.
   */
  @Override
  public FragmentComponent fragmentComponent(FragmentModule unscopedFragmentBuildersModule) {
    return new FragmentSubcomponentImpl(unscopedFragmentBuildersModule);
  }

  /**
   * Private, so instances come only from Builder.build(), which has already checked that the
   * dependency is present.
   */
  private DaggerAppComponent(Builder builder) {
    // All field setup is delegated to initialize, which reads the Builder once. Later changes to
    // the Builder do not reach a component that is already built.
    initialize(builder);
  }

  /**
   * Collects the single required dependency. The Builder can be reused: each build() call makes an
   * independent component from whatever value it holds at that moment.
   */
  public static final class Builder {
    /**
     * Null until appDependencies(...) is called. build() tests this field to decide whether
     * construction may proceed.
     */
    private AppDependencies appDependencies;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException, so build()'s IllegalStateException fires
     * only when this setter was never called. A second call replaces the earlier value. Returning
     * this allows chained calls such as builder().appDependencies(deps).build().
     */
    public Builder appDependencies(AppDependencies appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    /**
     * Each call creates a new component with its own mainProvider. Building twice from one Builder
     * therefore gives two separate MainViewModel caches, even though both wrap the same
     * AppDependencies.
     */
    public AppComponent build() {
      if (appDependencies == null) {
        // The message names the missing type through its canonical class name, so the error points
        // to the dependency to supply, not to this builder.
        throw new IllegalStateException(AppDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }

  /**
   * Inner, non-static class, so every inject method here reads the enclosing component's
   * appDependencies and mainProvider. One instance can serve any number of inject calls; it keeps
   * only the module and no per-screen state.
   */
  private final class ActivitySubcomponentImpl implements ActivityComponent {
    /**
     * Read only by injectListTTActivity, where ActivityModuleFactory.provide turns it into the
     * argument for a new ListTTAdapter.
     */
    private final ActivityModule unscopedActivityBuildersModule;

    private ActivitySubcomponentImpl(ActivityModule unscopedActivityBuildersModule) {
      // A null module is rejected here, when the subcomponent is created, rather than later when a
      // ListTTActivity is injected.
      this.unscopedActivityBuildersModule = Preconditions.checkNotNull(unscopedActivityBuildersModule);
    }

    /**
     * Gives ChangePinActivity a new SharedViewModel and a new ChangePinViewModel, so one injection
     * calls appService() twice. If appService() returns null, the checkNotNull inside the first
     * argument throws NullPointerException before either injector runs, and the activity is left
     * untouched.
     */
    private ChangePinActivity injectChangePinActivity(ChangePinActivity instance) {
      // The message string is the text carried by the NullPointerException that checkNotNull
      // raises when appService() yields null. The same wording recurs on every view model
      // construction below.
      ChangePinActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      ChangePinActivityInjector.injectViewModel(instance, new ChangePinViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * UnggahFotoActivity receives a HeirViewModel, the same type AhliWarisActivity receives, plus
     * a SharedViewModel. Both are new objects per call, so this screen never holds the view model
     * instance that AhliWarisActivity holds.
     */
    private UnggahFotoActivity injectUnggahFotoActivity(UnggahFotoActivity instance) {
      UnggahFotoActivityInjector.injectViewModel(instance, new HeirViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      UnggahFotoActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * CreatePinActivity reuses the ChangePinViewModel type. The shared view model is injected
     * first, then the pin view model. Each is a fresh object built from its own appService() call.
     */
    private CreatePinActivity injectCreatePinActivity(CreatePinActivity instance) {
      CreatePinActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      CreatePinActivityInjector.injectViewModel(instance, new ChangePinViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * JobViewModel goes in before SharedViewModel. The two calls do not depend on each other,
     * since each builds an independent object, so their order carries no meaning for the result.
     */
    private JobActivity injectJobActivity(JobActivity instance) {
      JobActivityInjector.injectViewModel(instance, new JobViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      JobActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * RegisterPinActivity gets a new SharedViewModel followed by a new RegisterPinViewModel. That
     * is two appService() lookups per injection, and nothing is kept for the next
     * RegisterPinActivity.
     */
    private RegisterPinActivity injectRegisterPinActivity(RegisterPinActivity instance) {
      RegisterPinActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      RegisterPinActivityInjector.injectViewModel(instance, new RegisterPinViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * LoginActivity gets its LoginViewModel and a SharedViewModel. Each login screen that is
     * injected receives a distinct pair, because this subcomponent holds no cache for either type.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivityInjector.injectViewModel(instance, new LoginViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      LoginActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * AhliWarisActivity receives HeirViewModel and SharedViewModel. It is the second screen, after
     * UnggahFotoActivity, that uses HeirViewModel, but as a separate instance.
     */
    private AhliWarisActivity injectAhliWarisActivity(AhliWarisActivity instance) {
      AhliWarisActivityInjector.injectViewModel(instance, new HeirViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      AhliWarisActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * RegisterActivity is filled with a RegisterViewModel and a SharedViewModel. A null
     * appService() on the first construction stops the method before the view model field is set.
     */
    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
      RegisterActivityInjector.injectViewModel(instance, new RegisterViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      RegisterActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * DataRegisterActivity receives the shared view model first and then DataRegisterViewModel.
     * Both are built here and handed over without being stored anywhere in the component.
     */
    private DataRegisterActivity injectDataRegisterActivity(DataRegisterActivity instance) {
      DataRegisterActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      DataRegisterActivityInjector.injectViewModel(instance, new DataRegisterViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * VerifyActivity gets VerifyViewModel, then SharedViewModel. That is two independent
     * constructions from appDependencies.appService() per call.
     */
    private VerifyActivity injectVerifyActivity(VerifyActivity instance) {
      VerifyActivityInjector.injectViewModel(instance, new VerifyViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      VerifyActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * UserLivenessActivity gets a SharedViewModel and a UserLivenessViewModel. Injecting it twice,
     * for example after the activity is recreated, yields two different pairs of objects.
     */
    private UserLivenessActivity injectUserLivenessActivity(UserLivenessActivity instance) {
      UserLivenessActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      UserLivenessActivityInjector.injectViewModel(instance, new UserLivenessViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * InvestorNumberActivity receives only a SharedViewModel. No screen-specific view model is
     * built for it, so one injection makes a single appService() call.
     */
    private InvestorNumberActivity injectInvestorNumberActivity(InvestorNumberActivity instance) {
      InvestorNumberActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * VerifyPhotosActivity receives a SharedViewModel and a VerifyPhotosViewModel, each newly
     * constructed around appService().
     */
    private VerifyPhotosActivity injectVerifyPhotosActivity(VerifyPhotosActivity instance) {
      VerifyPhotosActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      VerifyPhotosActivityInjector.injectViewModel(instance, new VerifyPhotosViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * ForgotPasswordActivity gets its ForgotPasswordViewModel, then a SharedViewModel, both
     * created on the spot from the component's AppService source.
     */
    private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
      ForgotPasswordActivityInjector.injectViewModel(instance, new ForgotPasswordViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      ForgotPasswordActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * FAQActivity receives FAQViewModel and SharedViewModel. Neither is reused across FAQ screens,
     * since both are constructed inside this call.
     */
    private FAQActivity injectFAQActivity(FAQActivity instance) {
      FAQActivityInjector.injectViewModel(instance, new FAQViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      FAQActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * AddressActivity is given a new AddressViewModel, the same type EditAddressActivity later
     * receives, plus a SharedViewModel.
     */
    private AddressActivity injectAddressActivity(AddressActivity instance) {
      AddressActivityInjector.injectViewModel(instance, new AddressViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      AddressActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * UpdatePasswordActivity gets UpdatePasswordViewModel and SharedViewModel, with appService()
     * fetched and null-checked once for each.
     */
    private UpdatePasswordActivity injectUpdatePasswordActivity(UpdatePasswordActivity instance) {
      UpdatePasswordActivityInjector.injectViewModel(instance, new UpdatePasswordViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      UpdatePasswordActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * MainActivity is the one activity whose main view model comes from a cached provider instead
     * of a constructor call. Its SharedViewModel is still built fresh.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      // mainProvider.get() returns the MainViewModel cached by DoubleCheck. A MainActivity
      // re-injected through any subcomponent of this component therefore receives the same object
      // it had before. For example, on the first call the factory runs; on the second, the stored
      // instance comes back.
      MainActivityInjector.injectViewModel(instance, mainProvider.get());
      // Unlike the line above, this SharedViewModel is new on each injection, so a recreated
      // MainActivity gets the cached main view model together with a different shared one.
      MainActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * RekeningBankActivity receives RekeningBankViewModel and SharedViewModel. Both are built from
     * appService(), and a null result stops the injection with NullPointerException.
     */
    private RekeningBankActivity injectRekeningBankActivity(RekeningBankActivity instance) {
      RekeningBankActivityInjector.injectViewModel(instance, new RekeningBankViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      RekeningBankActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * ScannerActivity is given a VoucherViewModel, the same type VoucherActivity uses, and a
     * SharedViewModel. Each screen still gets its own VoucherViewModel object.
     */
    private ScannerActivity injectScannerActivity(ScannerActivity instance) {
      ScannerActivityInjector.injectViewModel(instance, new VoucherViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      ScannerActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * SelectGiftcardActivity gets SelectGiftcardViewModel, then SharedViewModel, both newly
     * constructed for this injection.
     */
    private SelectGiftcardActivity injectSelectGiftcardActivity(SelectGiftcardActivity instance) {
      SelectGiftcardActivityInjector.injectViewModel(instance, new SelectGiftcardViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      SelectGiftcardActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * WebviewActivity is one of the few screens that receives three view models. One injection
     * therefore calls appService() three times and creates three objects.
     */
    private WebviewActivity injectWebviewActivity(WebviewActivity instance) {
      WebviewActivityInjector.injectViewModel(instance, new WebviewViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      WebviewActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      // The third injection hands WebviewActivity an InvoiceDetailViewModel, the type
      // InvoiceDetailActivity also receives. It is a separate instance, with no link to any
      // InvoiceDetailActivity's view model.
      WebviewActivityInjector.injectInvoiceDetailViewModel(instance, new InvoiceDetailViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * ActivityPreviewIDCard gets a SharedViewModel and a PreviewIDCardViewModel. The shared one is
     * set first, and both are fresh per call.
     */
    private ActivityPreviewIDCard injectActivityPreviewIDCard(ActivityPreviewIDCard instance) {
      ActivityPreviewIDCardInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      ActivityPreviewIDCardInjector.injectViewModel(instance, new PreviewIDCardViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * WarningLivenessActivity receives the shared view model and then its
     * WarningLivenessViewModel. That is two constructions and two appService() calls per
     * injection.
     */
    private WarningLivenessActivity injectWarningLivenessActivity(WarningLivenessActivity instance) {
      WarningLivenessActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      WarningLivenessActivityInjector.injectViewModel(instance, new WarningLivenessViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * WithdrawWalletActivity is filled with a SharedViewModel and a WithdrawWalletViewModel,
     * neither of which this component keeps after the method returns.
     */
    private WithdrawWalletActivity injectWithdrawWalletActivity(WithdrawWalletActivity instance) {
      WithdrawWalletActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      WithdrawWalletActivityInjector.injectViewModel(instance, new WithdrawWalletViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * PinActivity receives PinViewModel and SharedViewModel. Every PinActivity injected gets its
     * own pair, since nothing is cached for these types.
     */
    private PinActivity injectPinActivity(PinActivity instance) {
      PinActivityInjector.injectViewModel(instance, new PinViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      PinActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * ForgotPinActivityCreate gets a SharedViewModel and a ForgotPinCreateViewModel.
     * ForgotPinActivityConfirm also uses ForgotPinCreateViewModel, but each screen gets its own
     * object.
     */
    private ForgotPinActivityCreate injectForgotPinActivityCreate(ForgotPinActivityCreate instance) {
      ForgotPinActivityCreateInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      ForgotPinActivityCreateInjector.injectViewModel(instance, new ForgotPinCreateViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * ForgotPinEmailActivity receives the shared view model first, then ForgotPinEmailViewModel,
     * each built from appService().
     */
    private ForgotPinEmailActivity injectForgotPinEmailActivity(ForgotPinEmailActivity instance) {
      ForgotPinEmailActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      ForgotPinEmailActivityInjector.injectViewModel(instance, new ForgotPinEmailViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * ForgotPinMethodsActivity gets SharedViewModel and ForgotPinMethodsViewModel, both
     * constructed fresh during this call.
     */
    private ForgotPinMethodsActivity injectForgotPinMethodsActivity(ForgotPinMethodsActivity instance) {
      ForgotPinMethodsActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      ForgotPinMethodsActivityInjector.injectViewModel(instance, new ForgotPinMethodsViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * ActivityCaptureIDCard receives only a SharedViewModel. No capture-specific view model is
     * built here, so a single appService() lookup is made.
     */
    private ActivityCaptureIDCard injectActivityCaptureIDCard(ActivityCaptureIDCard instance) {
      ActivityCaptureIDCardInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * ActivityCaptureSelfie gets a SharedViewModel and a CaptureSelfieViewModel. A null AppService
     * stops the method at the first construction.
     */
    private ActivityCaptureSelfie injectActivityCaptureSelfie(ActivityCaptureSelfie instance) {
      ActivityCaptureSelfieInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      ActivityCaptureSelfieInjector.injectViewModel(instance, new CaptureSelfieViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * ForgotPinOTPActivity receives SharedViewModel, then ForgotPinOTPViewModel, each a new object
     * per injection.
     */
    private ForgotPinOTPActivity injectForgotPinOTPActivity(ForgotPinOTPActivity instance) {
      ForgotPinOTPActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      ForgotPinOTPActivityInjector.injectViewModel(instance, new ForgotPinOTPViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * ActivityCustomCamera2 gets CustomCameraViewModel before SharedViewModel. Both come from
     * separate appService() calls.
     */
    private ActivityCustomCamera2 injectActivityCustomCamera2(ActivityCustomCamera2 instance) {
      ActivityCustomCamera2Injector.injectViewModel(instance, new CustomCameraViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      ActivityCustomCamera2Injector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * ActivityLivenessPreview receives a SharedViewModel and a LivenessPreviewViewModel. Neither
     * outlives the call in this component's state.
     */
    private ActivityLivenessPreview injectActivityLivenessPreview(ActivityLivenessPreview instance) {
      ActivityLivenessPreviewInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      ActivityLivenessPreviewInjector.injectViewModel(instance, new LivenessPreviewViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * ForgotPinPhoneActivity receives the shared view model and then ForgotPinPhoneViewModel, both
     * built fresh.
     */
    private ForgotPinPhoneActivity injectForgotPinPhoneActivity(ForgotPinPhoneActivity instance) {
      ForgotPinPhoneActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      ForgotPinPhoneActivityInjector.injectViewModel(instance, new ForgotPinPhoneViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * ForgotPinQuestionActivity gets SharedViewModel and ForgotPinQuestionViewModel, with two
     * AppService lookups per injection.
     */
    private ForgotPinQuestionActivity injectForgotPinQuestionActivity(
        ForgotPinQuestionActivity instance) {
      ForgotPinQuestionActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      ForgotPinQuestionActivityInjector.injectViewModel(instance, new ForgotPinQuestionViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * ForgotPinActivityConfirm is given a ForgotPinCreateViewModel, the type
     * ForgotPinActivityCreate also uses. Because both are constructed separately, the two screens
     * do not receive the same object from this component.
     */
    private ForgotPinActivityConfirm injectForgotPinActivityConfirm(
        ForgotPinActivityConfirm instance) {
      ForgotPinActivityConfirmInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      ForgotPinActivityConfirmInjector.injectViewModel(instance, new ForgotPinCreateViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * SplashScreenActivity receives SplashScreenViewModel and SharedViewModel, each newly created
     * from the component's AppDependencies.
     */
    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      SplashScreenActivityInjector.injectViewModel(instance, new SplashScreenViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      SplashScreenActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * WithdrawHistoryDetailActivity receives only a SharedViewModel, which is one construction and
     * one appService() call.
     */
    private WithdrawHistoryDetailActivity injectWithdrawHistoryDetailActivity(
        WithdrawHistoryDetailActivity instance) {
      WithdrawHistoryDetailActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * DetailHistoryJewelryActivity gets a SharedViewModel and then a
     * DetailHistoryJewelryViewModel, both fresh per call.
     */
    private DetailHistoryJewelryActivity injectDetailHistoryJewelryActivity(
        DetailHistoryJewelryActivity instance) {
      DetailHistoryJewelryActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      DetailHistoryJewelryActivityInjector.injectViewModel(instance, new DetailHistoryJewelryViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * DonationHistoryActivity receives only a SharedViewModel. HistoryDonationFragment, whose
     * package sits under the same donation history path, is filled separately by the fragment
     * subcomponent.
     */
    private DonationHistoryActivity injectDonationHistoryActivity(DonationHistoryActivity instance) {
      DonationHistoryActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * ContactActivity receives SharedViewModel and ContactViewModel, each built on demand and not
     * retained by the component.
     */
    private ContactActivity injectContactActivity(ContactActivity instance) {
      ContactActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      ContactActivityInjector.injectViewModel(instance, new ContactViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * VoucherResellerCheckoutActivity receives three objects, ending with a PaymentViewModel. For
     * example, one injection performs three appService() calls and three constructions. A null on
     * any call aborts the remaining injections, though earlier ones stay set.
     */
    private VoucherResellerCheckoutActivity injectVoucherResellerCheckoutActivity(
        VoucherResellerCheckoutActivity instance) {
      VoucherResellerCheckoutActivityInjector.injectViewModel(instance, new VoucherResellerCheckoutViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      VoucherResellerCheckoutActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      VoucherResellerCheckoutActivityInjector.injectPaymentViewModel(instance, new PaymentViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * HistoryActivity gets HistoryViewModel and SharedViewModel, each created fresh from
     * appService().
     */
    private HistoryActivity injectHistoryActivity(HistoryActivity instance) {
      HistoryActivityInjector.injectViewModel(instance, new HistoryViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      HistoryActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * TransferHistoryActivity receives only a SharedViewModel; no history-specific view model is
     * constructed here.
     */
    private TransferHistoryActivity injectTransferHistoryActivity(
        TransferHistoryActivity instance) {
      TransferHistoryActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * TnCUpdateActivity receives the shared view model, then TnCUpdateViewModel, both new per
     * call.
     */
    private TnCUpdateActivity injectTnCUpdateActivity(TnCUpdateActivity instance) {
      TnCUpdateActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      TnCUpdateActivityInjector.injectViewModel(instance, new TnCUpdateViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * PDFReaderActivity receives only a SharedViewModel, which makes one AppService lookup for the
     * whole injection.
     */
    private PDFReaderActivity injectPDFReaderActivity(PDFReaderActivity instance) {
      PDFReaderActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * CardIdentityActivity gets CardIdentityViewModel and SharedViewModel, with the specific view
     * model set first.
     */
    private CardIdentityActivity injectCardIdentityActivity(CardIdentityActivity instance) {
      CardIdentityActivityInjector.injectViewModel(instance, new CardIdentityViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      CardIdentityActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * CardIdentityNPWPActivity receives its own CardIdentityNPWPViewModel and a SharedViewModel,
     * both newly built for this injection.
     */
    private CardIdentityNPWPActivity injectCardIdentityNPWPActivity(
        CardIdentityNPWPActivity instance) {
      CardIdentityNPWPActivityInjector.injectViewModel(instance, new CardIdentityNPWPViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      CardIdentityNPWPActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * DetailTransactionActivity receives only a SharedViewModel, constructed from a single
     * appService() call.
     */
    private DetailTransactionActivity injectDetailTransactionActivity(
        DetailTransactionActivity instance) {
      DetailTransactionActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * EditProfileActivity gets a new EditProfileViewModel and SharedViewModel. The same view model
     * type also goes to PersonalContactActivity and AccountFragment, always as separate objects.
     */
    private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
      EditProfileActivityInjector.injectViewModel(instance, new EditProfileViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      EditProfileActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * EditAddressActivity is given an AddressViewModel, the type AddressActivity also receives,
     * plus a SharedViewModel. Each screen's AddressViewModel is a different instance.
     */
    private EditAddressActivity injectEditAddressActivity(EditAddressActivity instance) {
      EditAddressActivityInjector.injectViewModel(instance, new AddressViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      EditAddressActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * ListAddressActivity receives ListAddressViewModel and SharedViewModel, both fresh per
     * injection.
     */
    private ListAddressActivity injectListAddressActivity(ListAddressActivity instance) {
      ListAddressActivityInjector.injectViewModel(instance, new ListAddressViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      ListAddressActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * EditListAddressActivity reuses the ListAddressViewModel type of ListAddressActivity, but the
     * object is built here, so the two screens do not share it through this component.
     */
    private EditListAddressActivity injectEditListAddressActivity(EditListAddressActivity instance) {
      EditListAddressActivityInjector.injectViewModel(instance, new ListAddressViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      EditListAddressActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * BuyVoucherResellerActivity receives only a SharedViewModel. BuyVoucherResellerFragment gets
     * its BuyVoucherResellerViewModel through the fragment subcomponent instead.
     */
    private BuyVoucherResellerActivity injectBuyVoucherResellerActivity(
        BuyVoucherResellerActivity instance) {
      BuyVoucherResellerActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * DetailHistoryBuyVoucherResellerActivity receives only a SharedViewModel, with a single
     * appService() call.
     */
    private DetailHistoryBuyVoucherResellerActivity injectDetailHistoryBuyVoucherResellerActivity(
        DetailHistoryBuyVoucherResellerActivity instance) {
      DetailHistoryBuyVoucherResellerActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * PersonalMenuActivity receives only a SharedViewModel; no menu-specific view model is
     * constructed.
     */
    private PersonalMenuActivity injectPersonalMenuActivity(PersonalMenuActivity instance) {
      PersonalMenuActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * DetailHistoryRedeemActivity gets DetailHistoryRedeemViewModel and SharedViewModel, each
     * newly built.
     */
    private DetailHistoryRedeemActivity injectDetailHistoryRedeemActivity(
        DetailHistoryRedeemActivity instance) {
      DetailHistoryRedeemActivityInjector.injectViewModel(instance, new DetailHistoryRedeemViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      DetailHistoryRedeemActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * JewelryDetailActivity receives JewelryDetailViewModel and SharedViewModel, both constructed
     * for this call alone.
     */
    private JewelryDetailActivity injectJewelryDetailActivity(JewelryDetailActivity instance) {
      JewelryDetailActivityInjector.injectViewModel(instance, new JewelryDetailViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      JewelryDetailActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * VoucherActivity is given a VoucherViewModel, the type ScannerActivity also receives, and a
     * SharedViewModel. Each screen gets distinct objects.
     */
    private VoucherActivity injectVoucherActivity(VoucherActivity instance) {
      VoucherActivityInjector.injectViewModel(instance, new VoucherViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      VoucherActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * KartanuActivity gets KartanuViewModel, then SharedViewModel, with two appService() lookups.
     */
    private KartanuActivity injectKartanuActivity(KartanuActivity instance) {
      KartanuActivityInjector.injectViewModel(instance, new KartanuViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      KartanuActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * JamimasStartActivity receives JamimasStartViewModel and SharedViewModel, both new per
     * injection.
     */
    private JamimasStartActivity injectJamimasStartActivity(JamimasStartActivity instance) {
      JamimasStartActivityInjector.injectViewModel(instance, new JamimasStartViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      JamimasStartActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * JamimasListDetailActivity is one of the screens that also receives a PaymentViewModel, for
     * three constructions in total. The payment view model is set last, after the screen and
     * shared ones.
     */
    private JamimasListDetailActivity injectJamimasListDetailActivity(
        JamimasListDetailActivity instance) {
      JamimasListDetailActivityInjector.injectViewModel(instance, new JamimasListDetailViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      JamimasListDetailActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      JamimasListDetailActivityInjector.injectPaymentViewModel(instance, new PaymentViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * JamimasListActivity receives JamimasListViewModel and SharedViewModel, each freshly built.
     */
    private JamimasListActivity injectJamimasListActivity(JamimasListActivity instance) {
      JamimasListActivityInjector.injectViewModel(instance, new JamimasListViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      JamimasListActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * JamimasPayBulkActivity receives three objects in the order screen view model,
     * PaymentViewModel, then SharedViewModel. A null from the second appService() call would
     * therefore leave the shared field unset.
     */
    private JamimasPayBulkActivity injectJamimasPayBulkActivity(JamimasPayBulkActivity instance) {
      JamimasPayBulkActivityInjector.injectViewModel(instance, new JamimasPayBulkViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      JamimasPayBulkActivityInjector.injectPaymentViewModel(instance, new PaymentViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      JamimasPayBulkActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * JamimasMutationActivity gets its view model, a SharedViewModel and a PaymentViewModel, which
     * makes three appService() calls per injection.
     */
    private JamimasMutationActivity injectJamimasMutationActivity(JamimasMutationActivity instance) {
      JamimasMutationActivityInjector.injectViewModel(instance, new JamimasMutationViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      JamimasMutationActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      JamimasMutationActivityInjector.injectPaymentViewModel(instance, new PaymentViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * TnCAgreementActivity receives SharedViewModel and TnCAgreementViewModel, both constructed
     * fresh.
     */
    private TnCAgreementActivity injectTnCAgreementActivity(TnCAgreementActivity instance) {
      TnCAgreementActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      TnCAgreementActivityInjector.injectViewModel(instance, new TnCAgreementViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * TnCPromoCodeActivity receives only a SharedViewModel; no promo-code view model is built
     * here.
     */
    private TnCPromoCodeActivity injectTnCPromoCodeActivity(TnCPromoCodeActivity instance) {
      TnCPromoCodeActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * SellCryptoActivity gets a SharedViewModel and then SellCryptoViewModel, both new objects.
     */
    private SellCryptoActivity injectSellCryptoActivity(SellCryptoActivity instance) {
      SellCryptoActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      SellCryptoActivityInjector.injectViewModel(instance, new SellCryptoViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * WarningOCRActivity receives the shared view model and WarningOCRViewModel, built from two
     * appService() calls.
     */
    private WarningOCRActivity injectWarningOCRActivity(WarningOCRActivity instance) {
      WarningOCRActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      WarningOCRActivityInjector.injectViewModel(instance, new WarningOCRViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * BuyCryptoActivity receives SharedViewModel followed by BuyCryptoViewModel, each fresh per
     * injection.
     */
    private BuyCryptoActivity injectBuyCryptoActivity(BuyCryptoActivity instance) {
      BuyCryptoActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      BuyCryptoActivityInjector.injectViewModel(instance, new BuyCryptoViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * DetailGiftcardSenderHistoryActivity gets SharedViewModel and
     * DetailGiftcardSenderHistoryViewModel, both constructed here.
     */
    private DetailGiftcardSenderHistoryActivity injectDetailGiftcardSenderHistoryActivity(
        DetailGiftcardSenderHistoryActivity instance) {
      DetailGiftcardSenderHistoryActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      DetailGiftcardSenderHistoryActivityInjector.injectViewModel(instance, new DetailGiftcardSenderHistoryViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * BuyCryptoHistoryDetailActivity receives only a SharedViewModel, which is a single
     * construction.
     */
    private BuyCryptoHistoryDetailActivity injectBuyCryptoHistoryDetailActivity(
        BuyCryptoHistoryDetailActivity instance) {
      BuyCryptoHistoryDetailActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * CartActivity receives CartViewModel and SharedViewModel, each newly created from
     * appService().
     */
    private CartActivity injectCartActivity(CartActivity instance) {
      CartActivityInjector.injectViewModel(instance, new CartViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      CartActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * WishlistActivity gets WishlistViewModel, then SharedViewModel, both fresh for this call.
     */
    private WishlistActivity injectWishlistActivity(WishlistActivity instance) {
      WishlistActivityInjector.injectViewModel(instance, new WishlistViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      WishlistActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * NotificationActivity receives NotificationViewModel and SharedViewModel, with two AppService
     * lookups.
     */
    private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
      NotificationActivityInjector.injectViewModel(instance, new NotificationViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      NotificationActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * BankTypeActivity gets BankTypeViewModel and SharedViewModel, both constructed during the
     * injection.
     */
    private BankTypeActivity injectBankTypeActivity(BankTypeActivity instance) {
      BankTypeActivityInjector.injectViewModel(instance, new BankTypeViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      BankTypeActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * ListBankActivity receives only a SharedViewModel; no bank-list view model is constructed for
     * it.
     */
    private ListBankActivity injectListBankActivity(ListBankActivity instance) {
      ListBankActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * ShareSaverActivity receives ShareSaverViewModel and SharedViewModel, each new per call.
     */
    private ShareSaverActivity injectShareSaverActivity(ShareSaverActivity instance) {
      ShareSaverActivityInjector.injectViewModel(instance, new ShareSaverViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      ShareSaverActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * GiftcardActivity receives only a SharedViewModel. Its catalog and owned-giftcard fragments
     * get their own view models through the fragment subcomponent.
     */
    private GiftcardActivity injectGiftcardActivity(GiftcardActivity instance) {
      GiftcardActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * SaverImageListActivity gets SharedViewModel, then SaverImageListViewModel, both freshly
     * built.
     */
    private SaverImageListActivity injectSaverImageListActivity(SaverImageListActivity instance) {
      SaverImageListActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      SaverImageListActivityInjector.injectViewModel(instance, new SaverImageListViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * SellGoldActivity receives the shared view model and SellGoldViewModel, which makes two
     * appService() calls per injection.
     */
    private SellGoldActivity injectSellGoldActivity(SellGoldActivity instance) {
      SellGoldActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      SellGoldActivityInjector.injectViewModel(instance, new SellGoldViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * SaverActivity receives SaverViewModel and SharedViewModel, both new objects not kept by the
     * component.
     */
    private SaverActivity injectSaverActivity(SaverActivity instance) {
      SaverActivityInjector.injectViewModel(instance, new SaverViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      SaverActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * DetailDonationRecipientActivity gets SharedViewModel and DetailDonationRecipientViewModel,
     * each constructed here.
     */
    private DetailDonationRecipientActivity injectDetailDonationRecipientActivity(
        DetailDonationRecipientActivity instance) {
      DetailDonationRecipientActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      DetailDonationRecipientActivityInjector.injectViewModel(instance, new DetailDonationRecipientViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * BNISmartpayActivity receives BNISmartpayViewModel and SharedViewModel, both fresh per
     * injection.
     */
    private BNISmartpayActivity injectBNISmartpayActivity(BNISmartpayActivity instance) {
      BNISmartpayActivityInjector.injectViewModel(instance, new BNISmartpayViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      BNISmartpayActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * CheckoutJewelryActivity receives three objects: its own view model, a SharedViewModel and a
     * PaymentViewModel. For example, that is three appService() calls for one checkout screen.
     */
    private CheckoutJewelryActivity injectCheckoutJewelryActivity(CheckoutJewelryActivity instance) {
      CheckoutJewelryActivityInjector.injectViewModel(instance, new CheckoutJewelryViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      CheckoutJewelryActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      CheckoutJewelryActivityInjector.injectPaymentViewModel(instance, new PaymentViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * DetailDonationHistoryActivity gets SharedViewModel, then DetailDonationHistoryViewModel,
     * both constructed for this call.
     */
    private DetailDonationHistoryActivity injectDetailDonationHistoryActivity(
        DetailDonationHistoryActivity instance) {
      DetailDonationHistoryActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      DetailDonationHistoryActivityInjector.injectViewModel(instance, new DetailDonationHistoryViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * SettingActivity receives SettingViewModel and SharedViewModel, each newly built from
     * appService().
     */
    private SettingActivity injectSettingActivity(SettingActivity instance) {
      SettingActivityInjector.injectViewModel(instance, new SettingViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      SettingActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * TopupHistoryDetailActivity gets TopupHistoryDetailViewModel and SharedViewModel, both fresh.
     */
    private TopupHistoryDetailActivity injectTopupHistoryDetailActivity(
        TopupHistoryDetailActivity instance) {
      TopupHistoryDetailActivityInjector.injectViewModel(instance, new TopupHistoryDetailViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      TopupHistoryDetailActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * DeleteAccountActivity receives SharedViewModel and DeleteAccountViewModel. If appService()
     * is null the method stops before either is set.
     */
    private DeleteAccountActivity injectDeleteAccountActivity(DeleteAccountActivity instance) {
      DeleteAccountActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      DeleteAccountActivityInjector.injectViewModel(instance, new DeleteAccountViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * FieldSaverCustomActivity receives a FieldSaverViewModel. It is one of four field-saver
     * screens given that type, and each gets its own object.
     */
    private FieldSaverCustomActivity injectFieldSaverCustomActivity(
        FieldSaverCustomActivity instance) {
      FieldSaverCustomActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      FieldSaverCustomActivityInjector.injectViewModel(instance, new FieldSaverViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * TopupWalletActivity gets SharedViewModel, then TopupWalletViewModel, two fresh
     * constructions.
     */
    private TopupWalletActivity injectTopupWalletActivity(TopupWalletActivity instance) {
      TopupWalletActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      TopupWalletActivityInjector.injectViewModel(instance, new TopupWalletViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * StakingGoldHistoryDetailActivity receives its StakingGoldHistoryDetailViewModel and a
     * SharedViewModel, both new per call.
     */
    private StakingGoldHistoryDetailActivity injectStakingGoldHistoryDetailActivity(
        StakingGoldHistoryDetailActivity instance) {
      StakingGoldHistoryDetailActivityInjector.injectViewModel(instance, new StakingGoldHistoryDetailViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      StakingGoldHistoryDetailActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * StakingGoldDetailActivity gets StakingGoldDetailViewModel and SharedViewModel, each built
     * from appService().
     */
    private StakingGoldDetailActivity injectStakingGoldDetailActivity(
        StakingGoldDetailActivity instance) {
      StakingGoldDetailActivityInjector.injectViewModel(instance, new StakingGoldDetailViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      StakingGoldDetailActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * InvoiceDetailActivity receives SharedViewModel and InvoiceDetailViewModel. WebviewActivity
     * also gets an InvoiceDetailViewModel, but a separate one.
     */
    private InvoiceDetailActivity injectInvoiceDetailActivity(InvoiceDetailActivity instance) {
      InvoiceDetailActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      InvoiceDetailActivityInjector.injectViewModel(instance, new InvoiceDetailViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * RedeemGoldHistoryDetailActivity gets SharedViewModel, then RedeemGoldHistoryDetailViewModel,
     * both fresh.
     */
    private RedeemGoldHistoryDetailActivity injectRedeemGoldHistoryDetailActivity(
        RedeemGoldHistoryDetailActivity instance) {
      RedeemGoldHistoryDetailActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      RedeemGoldHistoryDetailActivityInjector.injectViewModel(instance, new RedeemGoldHistoryDetailViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * StakingGoldStartActivity receives StakingGoldStartViewModel and SharedViewModel, constructed
     * during this injection.
     */
    private StakingGoldStartActivity injectStakingGoldStartActivity(
        StakingGoldStartActivity instance) {
      StakingGoldStartActivityInjector.injectViewModel(instance, new StakingGoldStartViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      StakingGoldStartActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * StakingGoldListActivity gets StakingGoldListViewModel and SharedViewModel, with two
     * appService() calls.
     */
    private StakingGoldListActivity injectStakingGoldListActivity(StakingGoldListActivity instance) {
      StakingGoldListActivityInjector.injectViewModel(instance, new StakingGoldListViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      StakingGoldListActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * StakingGoldMutationActivity receives StakingGoldMutationViewModel and SharedViewModel, each
     * new per call.
     */
    private StakingGoldMutationActivity injectStakingGoldMutationActivity(
        StakingGoldMutationActivity instance) {
      StakingGoldMutationActivityInjector.injectViewModel(instance, new StakingGoldMutationViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      StakingGoldMutationActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * StakingGoldActivity gets StakingGoldViewModel, then SharedViewModel, both built here and not
     * retained.
     */
    private StakingGoldActivity injectStakingGoldActivity(StakingGoldActivity instance) {
      StakingGoldActivityInjector.injectViewModel(instance, new StakingGoldViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      StakingGoldActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * DisbursementDetailActivity receives DisbursementDetailViewModel and SharedViewModel, both
     * freshly constructed.
     */
    private DisbursementDetailActivity injectDisbursementDetailActivity(
        DisbursementDetailActivity instance) {
      DisbursementDetailActivityInjector.injectViewModel(instance, new DisbursementDetailViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      DisbursementDetailActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * TebusBonusEmasActivity gets TebusBonusEmasViewModel and SharedViewModel, each from its own
     * appService() call.
     */
    private TebusBonusEmasActivity injectTebusBonusEmasActivity(TebusBonusEmasActivity instance) {
      TebusBonusEmasActivityInjector.injectViewModel(instance, new TebusBonusEmasViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      TebusBonusEmasActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * ManageVoucherResellerActivity receives ManageVoucherResellerViewModel and SharedViewModel,
     * both new per injection.
     */
    private ManageVoucherResellerActivity injectManageVoucherResellerActivity(
        ManageVoucherResellerActivity instance) {
      ManageVoucherResellerActivityInjector.injectViewModel(instance, new ManageVoucherResellerViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      ManageVoucherResellerActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * ListTTActivity is the only activity here that also needs the subcomponent's ActivityModule.
     * Besides two view models, it receives a ListTTAdapter built from the module's provided value.
     */
    private ListTTActivity injectListTTActivity(ListTTActivity instance) {
      ListTTActivityInjector.injectViewModel(instance, new ListTTViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      ListTTActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      // ActivityModuleFactory.provide derives the adapter's constructor argument from the module
      // this subcomponent was created with. A null result throws NullPointerException with the
      // @Provides message, after both view models have already been injected.
      ListTTActivityInjector.injectAdapter(instance, new ListTTAdapter(Preconditions.checkNotNull(ActivityModuleFactory.provide(unscopedActivityBuildersModule), "Cannot return null from a non-@Nullable @Provides method")));
      return instance;
    }

    /**
     * ActivityTT receives TTViewModel and SharedViewModel, both constructed for this call alone.
     */
    private ActivityTT injectActivityTT(ActivityTT instance) {
      ActivityTTInjector.injectViewModel(instance, new TTViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      ActivityTTInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * SellCryptoHistoryDetailActivity receives only a SharedViewModel, from a single appService()
     * call.
     */
    private SellCryptoHistoryDetailActivity injectSellCryptoHistoryDetailActivity(
        SellCryptoHistoryDetailActivity instance) {
      SellCryptoHistoryDetailActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * TransferActivity gets SharedViewModel, then TransferViewModel, both fresh objects.
     */
    private TransferActivity injectTransferActivity(TransferActivity instance) {
      TransferActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      TransferActivityInjector.injectViewModel(instance, new TransferViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * ListMyJewelryActivity receives ListMyJewelryViewModel and SharedViewModel, each newly built.
     */
    private ListMyJewelryActivity injectListMyJewelryActivity(ListMyJewelryActivity instance) {
      ListMyJewelryActivityInjector.injectViewModel(instance, new ListMyJewelryViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      ListMyJewelryActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * JewelryActivity gets JewelryViewModel and SharedViewModel, two constructions per injection.
     */
    private JewelryActivity injectJewelryActivity(JewelryActivity instance) {
      JewelryActivityInjector.injectViewModel(instance, new JewelryViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      JewelryActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * VoucherResellerActivity receives VoucherResellerViewModel and SharedViewModel, both new per
     * call.
     */
    private VoucherResellerActivity injectVoucherResellerActivity(VoucherResellerActivity instance) {
      VoucherResellerActivityInjector.injectViewModel(instance, new VoucherResellerViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      VoucherResellerActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * GiftcardSummaryActivity gets SharedViewModel, then GiftcardSummaryViewModel, each from its
     * own appService() call.
     */
    private GiftcardSummaryActivity injectGiftcardSummaryActivity(GiftcardSummaryActivity instance) {
      GiftcardSummaryActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      GiftcardSummaryActivityInjector.injectViewModel(instance, new GiftcardSummaryViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * RedeemGoldSummaryActivity receives RedeemGoldSummaryViewModel and SharedViewModel, both
     * freshly constructed.
     */
    private RedeemGoldSummaryActivity injectRedeemGoldSummaryActivity(
        RedeemGoldSummaryActivity instance) {
      RedeemGoldSummaryActivityInjector.injectViewModel(instance, new RedeemGoldSummaryViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      RedeemGoldSummaryActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * PersonalContactActivity is given an EditProfileViewModel rather than a type of its own. That
     * object is distinct from EditProfileActivity's.
     */
    private PersonalContactActivity injectPersonalContactActivity(PersonalContactActivity instance) {
      PersonalContactActivityInjector.injectViewModel(instance, new EditProfileViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      PersonalContactActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * PaymentDetailActivity receives three objects in the order PaymentDetailViewModel,
     * PaymentViewModel, SharedViewModel, which makes three appService() lookups.
     */
    private PaymentDetailActivity injectPaymentDetailActivity(PaymentDetailActivity instance) {
      PaymentDetailActivityInjector.injectViewModel(instance, new PaymentDetailViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      PaymentDetailActivityInjector.injectPaymentViewModel(instance, new PaymentViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      PaymentDetailActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * RedeemGoldActivity gets RedeemGoldViewModel and SharedViewModel, both new per injection.
     */
    private RedeemGoldActivity injectRedeemGoldActivity(RedeemGoldActivity instance) {
      RedeemGoldActivityInjector.injectViewModel(instance, new RedeemGoldViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      RedeemGoldActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * ZakatActivity receives ZakatViewModel and SharedViewModel, each constructed here.
     */
    private ZakatActivity injectZakatActivity(ZakatActivity instance) {
      ZakatActivityInjector.injectViewModel(instance, new ZakatViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      ZakatActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * DetailTransaksiRedeemActivity gets DetailTransaksiRedeemViewModel, then SharedViewModel,
     * both fresh.
     */
    private DetailTransaksiRedeemActivity injectDetailTransaksiRedeemActivity(
        DetailTransaksiRedeemActivity instance) {
      DetailTransaksiRedeemActivityInjector.injectViewModel(instance, new DetailTransaksiRedeemViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      DetailTransaksiRedeemActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * ZakatPayActivity receives ZakatPayViewModel and SharedViewModel, built from two appService()
     * calls.
     */
    private ZakatPayActivity injectZakatPayActivity(ZakatPayActivity instance) {
      ZakatPayActivityInjector.injectViewModel(instance, new ZakatPayViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      ZakatPayActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * BuyGoldActivity gets SharedViewModel, then BuyGoldViewModel, both new objects.
     */
    private BuyGoldActivity injectBuyGoldActivity(BuyGoldActivity instance) {
      BuyGoldActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      BuyGoldActivityInjector.injectViewModel(instance, new BuyGoldViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * DonationActivity receives only a SharedViewModel. DonationFragment obtains its
     * DonationViewModel through the fragment subcomponent.
     */
    private DonationActivity injectDonationActivity(DonationActivity instance) {
      DonationActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * BuyGoldHistoryDetailActivity receives SharedViewModel and BuyGoldHistoryDetailViewModel,
     * each freshly built.
     */
    private BuyGoldHistoryDetailActivity injectBuyGoldHistoryDetailActivity(
        BuyGoldHistoryDetailActivity instance) {
      BuyGoldHistoryDetailActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      BuyGoldHistoryDetailActivityInjector.injectViewModel(instance, new BuyGoldHistoryDetailViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * DonationGiftcardHistoryActivity receives only a SharedViewModel. DonationGiftcardFragment is
     * filled separately by the fragment subcomponent.
     */
    private DonationGiftcardHistoryActivity injectDonationGiftcardHistoryActivity(
        DonationGiftcardHistoryActivity instance) {
      DonationGiftcardHistoryActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * FieldSaver14DCActivity receives a FieldSaverViewModel, the type shared by the custom,
     * education, emergency and wedding field-saver screens, but as its own object.
     */
    private FieldSaver14DCActivity injectFieldSaver14DCActivity(FieldSaver14DCActivity instance) {
      FieldSaver14DCActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      FieldSaver14DCActivityInjector.injectViewModel(instance, new FieldSaverViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * FieldSaverEducationActivity gets SharedViewModel and a fresh FieldSaverViewModel, with two
     * appService() calls.
     */
    private FieldSaverEducationActivity injectFieldSaverEducationActivity(
        FieldSaverEducationActivity instance) {
      FieldSaverEducationActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      FieldSaverEducationActivityInjector.injectViewModel(instance, new FieldSaverViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * FieldSaverEmergencyActivity receives SharedViewModel and its own FieldSaverViewModel
     * instance.
     */
    private FieldSaverEmergencyActivity injectFieldSaverEmergencyActivity(
        FieldSaverEmergencyActivity instance) {
      FieldSaverEmergencyActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      FieldSaverEmergencyActivityInjector.injectViewModel(instance, new FieldSaverViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * FieldSaverWeddingActivity gets SharedViewModel and a FieldSaverViewModel, both constructed
     * for this call.
     */
    private FieldSaverWeddingActivity injectFieldSaverWeddingActivity(
        FieldSaverWeddingActivity instance) {
      FieldSaverWeddingActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      FieldSaverWeddingActivityInjector.injectViewModel(instance, new FieldSaverViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * InsertQAActivity receives InsertQAViewModel and SharedViewModel, both new per injection.
     */
    private InsertQAActivity injectInsertQAActivity(InsertQAActivity instance) {
      InsertQAActivityInjector.injectViewModel(instance, new InsertQAViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      InsertQAActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * JamimasActivity gets JamimasViewModel and SharedViewModel, each built from appService().
     */
    private JamimasActivity injectJamimasActivity(JamimasActivity instance) {
      JamimasActivityInjector.injectViewModel(instance, new JamimasViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      JamimasActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * BuySellHistoryDetailActivity receives BuySellHistoryDetailViewModel and SharedViewModel,
     * both fresh.
     */
    private BuySellHistoryDetailActivity injectBuySellHistoryDetailActivity(
        BuySellHistoryDetailActivity instance) {
      BuySellHistoryDetailActivityInjector.injectViewModel(instance, new BuySellHistoryDetailViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      BuySellHistoryDetailActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * UbahAkunActivity gets UbahAkunViewModel and SharedViewModel, constructed during this
     * injection.
     */
    private UbahAkunActivity injectUbahAkunActivity(UbahAkunActivity instance) {
      UbahAkunActivityInjector.injectViewModel(instance, new UbahAkunViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      UbahAkunActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * LandingPageAct receives only a SharedViewModel, from one appService() call.
     */
    private LandingPageAct injectLandingPageAct(LandingPageAct instance) {
      LandingPageActInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * ListArticleActivity receives ListArticleViewModel and SharedViewModel, each newly created.
     */
    private ListArticleActivity injectListArticleActivity(ListArticleActivity instance) {
      ListArticleActivityInjector.injectViewModel(instance, new ListArticleViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      ListArticleActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * VoucherHistoryDetailActivity receives only a SharedViewModel; no voucher-history view model
     * is built.
     */
    private VoucherHistoryDetailActivity injectVoucherHistoryDetailActivity(
        VoucherHistoryDetailActivity instance) {
      VoucherHistoryDetailActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * DetailCetakDinarActivity gets SharedViewModel, then DetailCetakDinarViewModel, both fresh.
     */
    private DetailCetakDinarActivity injectDetailCetakDinarActivity(
        DetailCetakDinarActivity instance) {
      DetailCetakDinarActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      DetailCetakDinarActivityInjector.injectViewModel(instance, new DetailCetakDinarViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * PaymentMethodsActivity receives PaymentMethodsViewModel and SharedViewModel. It does not
     * receive a PaymentViewModel, unlike the checkout screens.
     */
    private PaymentMethodsActivity injectPaymentMethodsActivity(PaymentMethodsActivity instance) {
      PaymentMethodsActivityInjector.injectViewModel(instance, new PaymentMethodsViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      PaymentMethodsActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * RedeemGoldCheckoutActivity receives three objects, ending with a PaymentViewModel, which
     * makes three appService() calls per injection.
     */
    private RedeemGoldCheckoutActivity injectRedeemGoldCheckoutActivity(
        RedeemGoldCheckoutActivity instance) {
      RedeemGoldCheckoutActivityInjector.injectViewModel(instance, new RedeemGoldCheckoutViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      RedeemGoldCheckoutActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      RedeemGoldCheckoutActivityInjector.injectPaymentViewModel(instance, new PaymentViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * RedeemGoldHistoryActivity gets SharedViewModel and RedeemGoldHistoryViewModel, both new per
     * call.
     */
    private RedeemGoldHistoryActivity injectRedeemGoldHistoryActivity(
        RedeemGoldHistoryActivity instance) {
      RedeemGoldHistoryActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      RedeemGoldHistoryActivityInjector.injectViewModel(instance, new RedeemGoldHistoryViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * RedeemGoldHistoryTrackingActivity receives RedeemGoldHistoryTrackingViewModel and
     * SharedViewModel, each freshly built.
     */
    private RedeemGoldHistoryTrackingActivity injectRedeemGoldHistoryTrackingActivity(
        RedeemGoldHistoryTrackingActivity instance) {
      RedeemGoldHistoryTrackingActivityInjector.injectViewModel(instance, new RedeemGoldHistoryTrackingViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      RedeemGoldHistoryTrackingActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * EmergencyContactActivity gets EmergencyContactViewModel and SharedViewModel, both
     * constructed for this injection.
     */
    private EmergencyContactActivity injectEmergencyContactActivity(
        EmergencyContactActivity instance) {
      EmergencyContactActivityInjector.injectViewModel(instance, new EmergencyContactViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      EmergencyContactActivityInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * ActivityComponent entry for ListArticleActivity. The helper's return value is dropped
     * because the caller already holds the instance it passed in.
     */
    @Override
    public void inject(ListArticleActivity activity) {
      injectListArticleActivity(activity);
    }

    /**
     * Fills ActivityCaptureSelfie with a new shared view model and a new CaptureSelfieViewModel.
     */
    @Override
    public void inject(ActivityCaptureSelfie activity) {
      injectActivityCaptureSelfie(activity);
    }

    /**
     * After this returns, ForgotPinOTPActivity holds freshly built shared and OTP view models.
     */
    @Override
    public void inject(ForgotPinOTPActivity activity) {
      injectForgotPinOTPActivity(activity);
    }

    /**
     * Fills JewelryActivity with a new JewelryViewModel and SharedViewModel.
     */
    @Override
    public void inject(JewelryActivity activity) {
      injectJewelryActivity(activity);
    }

    /**
     * VoucherHistoryDetailActivity ends up with only a SharedViewModel.
     */
    @Override
    public void inject(VoucherHistoryDetailActivity activity) {
      injectVoucherHistoryDetailActivity(activity);
    }

    /**
     * Gives ChangePinActivity its two view models, built from two appService() calls.
     */
    @Override
    public void inject(ChangePinActivity activity) {
      injectChangePinActivity(activity);
    }

    /**
     * BuyCryptoHistoryDetailActivity receives just a SharedViewModel through this entry.
     */
    @Override
    public void inject(BuyCryptoHistoryDetailActivity activity) {
      injectBuyCryptoHistoryDetailActivity(activity);
    }

    /**
     * SellCryptoActivity ends with new shared and sell view models.
     */
    @Override
    public void inject(SellCryptoActivity activity) {
      injectSellCryptoActivity(activity);
    }

    /**
     * FieldSaverEmergencyActivity receives its own FieldSaverViewModel and a SharedViewModel.
     */
    @Override
    public void inject(FieldSaverEmergencyActivity activity) {
      injectFieldSaverEmergencyActivity(activity);
    }

    /**
     * JamimasListDetailActivity ends with three new view models, including a PaymentViewModel.
     */
    @Override
    public void inject(JamimasListDetailActivity activity) {
      injectJamimasListDetailActivity(activity);
    }

    /**
     * Fills ForgotPinQuestionActivity with its question view model and a SharedViewModel.
     */
    @Override
    public void inject(ForgotPinQuestionActivity activity) {
      injectForgotPinQuestionActivity(activity);
    }

    /**
     * TopupHistoryDetailActivity receives a new detail view model and SharedViewModel.
     */
    @Override
    public void inject(TopupHistoryDetailActivity activity) {
      injectTopupHistoryDetailActivity(activity);
    }

    /**
     * StakingGoldActivity ends up with fresh StakingGoldViewModel and SharedViewModel objects.
     */
    @Override
    public void inject(StakingGoldActivity activity) {
      injectStakingGoldActivity(activity);
    }

    /**
     * Fills VerifyPhotosActivity with new shared and photo-verification view models.
     */
    @Override
    public void inject(VerifyPhotosActivity activity) {
      injectVerifyPhotosActivity(activity);
    }

    /**
     * VoucherResellerActivity receives a new VoucherResellerViewModel and SharedViewModel.
     */
    @Override
    public void inject(VoucherResellerActivity activity) {
      injectVoucherResellerActivity(activity);
    }

    /**
     * ForgotPinMethodsActivity ends with its methods view model and a SharedViewModel.
     */
    @Override
    public void inject(ForgotPinMethodsActivity activity) {
      injectForgotPinMethodsActivity(activity);
    }

    /**
     * JamimasListActivity receives fresh list and shared view models.
     */
    @Override
    public void inject(JamimasListActivity activity) {
      injectJamimasListActivity(activity);
    }

    /**
     * Fills WarningLivenessActivity with new shared and warning view models.
     */
    @Override
    public void inject(WarningLivenessActivity activity) {
      injectWarningLivenessActivity(activity);
    }

    /**
     * BankTypeActivity gets a new BankTypeViewModel and SharedViewModel.
     */
    @Override
    public void inject(BankTypeActivity activity) {
      injectBankTypeActivity(activity);
    }

    /**
     * SellCryptoHistoryDetailActivity receives only a SharedViewModel here.
     */
    @Override
    public void inject(SellCryptoHistoryDetailActivity activity) {
      injectSellCryptoHistoryDetailActivity(activity);
    }

    /**
     * NotificationActivity ends with fresh notification and shared view models.
     */
    @Override
    public void inject(NotificationActivity activity) {
      injectNotificationActivity(activity);
    }

    /**
     * SplashScreenActivity receives a new SplashScreenViewModel and SharedViewModel.
     */
    @Override
    public void inject(SplashScreenActivity activity) {
      injectSplashScreenActivity(activity);
    }

    /**
     * WebviewActivity ends with three objects, one of them an InvoiceDetailViewModel.
     */
    @Override
    public void inject(WebviewActivity activity) {
      injectWebviewActivity(activity);
    }

    /**
     * Fills DataRegisterActivity with its shared and DataRegisterViewModel objects.
     */
    @Override
    public void inject(DataRegisterActivity activity) {
      injectDataRegisterActivity(activity);
    }

    /**
     * CreatePinActivity receives a ChangePinViewModel and a SharedViewModel, both new.
     */
    @Override
    public void inject(CreatePinActivity activity) {
      injectCreatePinActivity(activity);
    }

    /**
     * FieldSaverWeddingActivity ends with its own FieldSaverViewModel and SharedViewModel.
     */
    @Override
    public void inject(FieldSaverWeddingActivity activity) {
      injectFieldSaverWeddingActivity(activity);
    }

    /**
     * FieldSaverEducationActivity receives a fresh FieldSaverViewModel plus a SharedViewModel.
     */
    @Override
    public void inject(FieldSaverEducationActivity activity) {
      injectFieldSaverEducationActivity(activity);
    }

    /**
     * Fills TopupWalletActivity with new shared and top-up view models.
     */
    @Override
    public void inject(TopupWalletActivity activity) {
      injectTopupWalletActivity(activity);
    }

    /**
     * DetailCetakDinarActivity receives its detail view model and a SharedViewModel.
     */
    @Override
    public void inject(DetailCetakDinarActivity activity) {
      injectDetailCetakDinarActivity(activity);
    }

    /**
     * TnCPromoCodeActivity gets only a SharedViewModel through this entry.
     */
    @Override
    public void inject(TnCPromoCodeActivity activity) {
      injectTnCPromoCodeActivity(activity);
    }

    /**
     * SellGoldActivity ends with fresh shared and SellGoldViewModel objects.
     */
    @Override
    public void inject(SellGoldActivity activity) {
      injectSellGoldActivity(activity);
    }

    /**
     * RedeemGoldHistoryDetailActivity receives new shared and detail view models.
     */
    @Override
    public void inject(RedeemGoldHistoryDetailActivity activity) {
      injectRedeemGoldHistoryDetailActivity(activity);
    }

    /**
     * ActivityCaptureIDCard ends with only a SharedViewModel.
     */
    @Override
    public void inject(ActivityCaptureIDCard activity) {
      injectActivityCaptureIDCard(activity);
    }

    /**
     * JamimasPayBulkActivity receives three view models, with the shared one set last.
     */
    @Override
    public void inject(JamimasPayBulkActivity activity) {
      injectJamimasPayBulkActivity(activity);
    }

    /**
     * DetailTransactionActivity gets only a SharedViewModel.
     */
    @Override
    public void inject(DetailTransactionActivity activity) {
      injectDetailTransactionActivity(activity);
    }

    /**
     * Fills DisbursementDetailActivity with its detail view model and a SharedViewModel.
     */
    @Override
    public void inject(DisbursementDetailActivity activity) {
      injectDisbursementDetailActivity(activity);
    }

    /**
     * DetailHistoryBuyVoucherResellerActivity receives only a SharedViewModel.
     */
    @Override
    public void inject(DetailHistoryBuyVoucherResellerActivity activity) {
      injectDetailHistoryBuyVoucherResellerActivity(activity);
    }

    /**
     * ForgotPinActivityConfirm ends with a new ForgotPinCreateViewModel and SharedViewModel.
     */
    @Override
    public void inject(ForgotPinActivityConfirm activity) {
      injectForgotPinActivityConfirm(activity);
    }

    /**
     * InvestorNumberActivity receives only a SharedViewModel through this entry.
     */
    @Override
    public void inject(InvestorNumberActivity activity) {
      injectInvestorNumberActivity(activity);
    }

    /**
     * GiftcardActivity gets only a SharedViewModel; its fragments are filled elsewhere.
     */
    @Override
    public void inject(GiftcardActivity activity) {
      injectGiftcardActivity(activity);
    }

    /**
     * RekeningBankActivity receives new RekeningBankViewModel and SharedViewModel objects.
     */
    @Override
    public void inject(RekeningBankActivity activity) {
      injectRekeningBankActivity(activity);
    }

    /**
     * ListBankActivity ends with only a SharedViewModel.
     */
    @Override
    public void inject(ListBankActivity activity) {
      injectListBankActivity(activity);
    }

    /**
     * Fills InsertQAActivity with a fresh InsertQAViewModel and SharedViewModel.
     */
    @Override
    public void inject(InsertQAActivity activity) {
      injectInsertQAActivity(activity);
    }

    /**
     * VerifyActivity receives new verify and shared view models.
     */
    @Override
    public void inject(VerifyActivity activity) {
      injectVerifyActivity(activity);
    }

    /**
     * PinActivity ends with a fresh PinViewModel and SharedViewModel.
     */
    @Override
    public void inject(PinActivity activity) {
      injectPinActivity(activity);
    }

    /**
     * UpdatePasswordActivity receives its password view model and a SharedViewModel.
     */
    @Override
    public void inject(UpdatePasswordActivity activity) {
      injectUpdatePasswordActivity(activity);
    }

    /**
     * BuyCryptoActivity gets new shared and buy view models.
     */
    @Override
    public void inject(BuyCryptoActivity activity) {
      injectBuyCryptoActivity(activity);
    }

    /**
     * StakingGoldDetailActivity ends with fresh detail and shared view models.
     */
    @Override
    public void inject(StakingGoldDetailActivity activity) {
      injectStakingGoldDetailActivity(activity);
    }

    /**
     * PaymentDetailActivity receives three new view models, including a PaymentViewModel.
     */
    @Override
    public void inject(PaymentDetailActivity activity) {
      injectPaymentDetailActivity(activity);
    }

    /**
     * EmergencyContactActivity gets new emergency-contact and shared view models.
     */
    @Override
    public void inject(EmergencyContactActivity activity) {
      injectEmergencyContactActivity(activity);
    }

    /**
     * StakingGoldStartActivity receives fresh start and shared view models.
     */
    @Override
    public void inject(StakingGoldStartActivity activity) {
      injectStakingGoldStartActivity(activity);
    }

    /**
     * BNISmartpayActivity ends with a new BNISmartpayViewModel and SharedViewModel.
     */
    @Override
    public void inject(BNISmartpayActivity activity) {
      injectBNISmartpayActivity(activity);
    }

    /**
     * UbahAkunActivity receives fresh UbahAkunViewModel and SharedViewModel objects.
     */
    @Override
    public void inject(UbahAkunActivity activity) {
      injectUbahAkunActivity(activity);
    }

    /**
     * RedeemGoldCheckoutActivity ends with three new view models, one a PaymentViewModel.
     */
    @Override
    public void inject(RedeemGoldCheckoutActivity activity) {
      injectRedeemGoldCheckoutActivity(activity);
    }

    /**
     * JewelryDetailActivity receives new detail and shared view models.
     */
    @Override
    public void inject(JewelryDetailActivity activity) {
      injectJewelryDetailActivity(activity);
    }

    /**
     * RedeemGoldActivity gets a fresh RedeemGoldViewModel and SharedViewModel.
     */
    @Override
    public void inject(RedeemGoldActivity activity) {
      injectRedeemGoldActivity(activity);
    }

    /**
     * TransferHistoryActivity receives only a SharedViewModel.
     */
    @Override
    public void inject(TransferHistoryActivity activity) {
      injectTransferHistoryActivity(activity);
    }

    /**
     * ManageVoucherResellerActivity ends with new manage and shared view models.
     */
    @Override
    public void inject(ManageVoucherResellerActivity activity) {
      injectManageVoucherResellerActivity(activity);
    }

    /**
     * PaymentMethodsActivity receives fresh payment-methods and shared view models.
     */
    @Override
    public void inject(PaymentMethodsActivity activity) {
      injectPaymentMethodsActivity(activity);
    }

    /**
     * DetailDonationHistoryActivity gets new shared and detail view models.
     */
    @Override
    public void inject(DetailDonationHistoryActivity activity) {
      injectDetailDonationHistoryActivity(activity);
    }

    /**
     * FAQActivity ends with a fresh FAQViewModel and SharedViewModel.
     */
    @Override
    public void inject(FAQActivity activity) {
      injectFAQActivity(activity);
    }

    /**
     * ScannerActivity receives a new VoucherViewModel and SharedViewModel.
     */
    @Override
    public void inject(ScannerActivity activity) {
      injectScannerActivity(activity);
    }

    /**
     * VoucherActivity ends with its own VoucherViewModel and SharedViewModel.
     */
    @Override
    public void inject(VoucherActivity activity) {
      injectVoucherActivity(activity);
    }

    /**
     * UnggahFotoActivity receives a new HeirViewModel and SharedViewModel.
     */
    @Override
    public void inject(UnggahFotoActivity activity) {
      injectUnggahFotoActivity(activity);
    }

    /**
     * KartanuActivity gets fresh KartanuViewModel and SharedViewModel objects.
     */
    @Override
    public void inject(KartanuActivity activity) {
      injectKartanuActivity(activity);
    }

    /**
     * RedeemGoldHistoryTrackingActivity receives new tracking and shared view models.
     */
    @Override
    public void inject(RedeemGoldHistoryTrackingActivity activity) {
      injectRedeemGoldHistoryTrackingActivity(activity);
    }

    /**
     * BuyVoucherResellerActivity ends with only a SharedViewModel.
     */
    @Override
    public void inject(BuyVoucherResellerActivity activity) {
      injectBuyVoucherResellerActivity(activity);
    }

    /**
     * RegisterPinActivity receives fresh shared and RegisterPinViewModel objects.
     */
    @Override
    public void inject(RegisterPinActivity activity) {
      injectRegisterPinActivity(activity);
    }

    /**
     * DetailHistoryRedeemActivity gets new detail and shared view models.
     */
    @Override
    public void inject(DetailHistoryRedeemActivity activity) {
      injectDetailHistoryRedeemActivity(activity);
    }

    /**
     * SaverActivity ends with a fresh SaverViewModel and SharedViewModel.
     */
    @Override
    public void inject(SaverActivity activity) {
      injectSaverActivity(activity);
    }

    /**
     * RedeemGoldSummaryActivity receives new summary and shared view models.
     */
    @Override
    public void inject(RedeemGoldSummaryActivity activity) {
      injectRedeemGoldSummaryActivity(activity);
    }

    /**
     * LandingPageAct receives only a SharedViewModel.
     */
    @Override
    public void inject(LandingPageAct activity) {
      injectLandingPageAct(activity);
    }

    /**
     * DetailHistoryJewelryActivity ends with fresh shared and detail view models.
     */
    @Override
    public void inject(DetailHistoryJewelryActivity activity) {
      injectDetailHistoryJewelryActivity(activity);
    }

    /**
     * StakingGoldHistoryDetailActivity receives new detail and shared view models.
     */
    @Override
    public void inject(StakingGoldHistoryDetailActivity activity) {
      injectStakingGoldHistoryDetailActivity(activity);
    }

    /**
     * DetailTransaksiRedeemActivity gets a fresh detail view model and SharedViewModel.
     */
    @Override
    public void inject(DetailTransaksiRedeemActivity activity) {
      injectDetailTransaksiRedeemActivity(activity);
    }

    /**
     * EditAddressActivity ends with its own AddressViewModel and SharedViewModel.
     */
    @Override
    public void inject(EditAddressActivity activity) {
      injectEditAddressActivity(activity);
    }

    /**
     * AddressActivity receives a new AddressViewModel and SharedViewModel.
     */
    @Override
    public void inject(AddressActivity activity) {
      injectAddressActivity(activity);
    }

    /**
     * ShareSaverActivity gets fresh ShareSaverViewModel and SharedViewModel objects.
     */
    @Override
    public void inject(ShareSaverActivity activity) {
      injectShareSaverActivity(activity);
    }

    /**
     * ActivityPreviewIDCard ends with new shared and preview view models.
     */
    @Override
    public void inject(ActivityPreviewIDCard activity) {
      injectActivityPreviewIDCard(activity);
    }

    /**
     * PersonalContactActivity receives a new EditProfileViewModel and SharedViewModel.
     */
    @Override
    public void inject(PersonalContactActivity activity) {
      injectPersonalContactActivity(activity);
    }

    /**
     * TnCUpdateActivity gets fresh shared and TnCUpdateViewModel objects.
     */
    @Override
    public void inject(TnCUpdateActivity activity) {
      injectTnCUpdateActivity(activity);
    }

    /**
     * SettingActivity ends with a new SettingViewModel and SharedViewModel.
     */
    @Override
    public void inject(SettingActivity activity) {
      injectSettingActivity(activity);
    }

    /**
     * TnCAgreementActivity receives fresh shared and agreement view models.
     */
    @Override
    public void inject(TnCAgreementActivity activity) {
      injectTnCAgreementActivity(activity);
    }

    /**
     * ForgotPinPhoneActivity gets new shared and phone view models.
     */
    @Override
    public void inject(ForgotPinPhoneActivity activity) {
      injectForgotPinPhoneActivity(activity);
    }

    /**
     * JobActivity ends with a fresh JobViewModel and SharedViewModel.
     */
    @Override
    public void inject(JobActivity activity) {
      injectJobActivity(activity);
    }

    /**
     * JamimasStartActivity receives new start and shared view models.
     */
    @Override
    public void inject(JamimasStartActivity activity) {
      injectJamimasStartActivity(activity);
    }

    /**
     * ContactActivity gets fresh shared and ContactViewModel objects.
     */
    @Override
    public void inject(ContactActivity activity) {
      injectContactActivity(activity);
    }

    /**
     * EditListAddressActivity ends with its own ListAddressViewModel and SharedViewModel.
     */
    @Override
    public void inject(EditListAddressActivity activity) {
      injectEditListAddressActivity(activity);
    }

    /**
     * ActivityLivenessPreview receives new shared and preview view models.
     */
    @Override
    public void inject(ActivityLivenessPreview activity) {
      injectActivityLivenessPreview(activity);
    }

    /**
     * ZakatPayActivity gets a fresh ZakatPayViewModel and SharedViewModel.
     */
    @Override
    public void inject(ZakatPayActivity activity) {
      injectZakatPayActivity(activity);
    }

    /**
     * CartActivity ends with new CartViewModel and SharedViewModel objects.
     */
    @Override
    public void inject(CartActivity activity) {
      injectCartActivity(activity);
    }

    /**
     * EditProfileActivity receives a fresh EditProfileViewModel and SharedViewModel.
     */
    @Override
    public void inject(EditProfileActivity activity) {
      injectEditProfileActivity(activity);
    }

    /**
     * WishlistActivity gets new wishlist and shared view models.
     */
    @Override
    public void inject(WishlistActivity activity) {
      injectWishlistActivity(activity);
    }

    /**
     * WithdrawWalletActivity ends with fresh shared and withdraw view models.
     */
    @Override
    public void inject(WithdrawWalletActivity activity) {
      injectWithdrawWalletActivity(activity);
    }

    /**
     * ForgotPasswordActivity receives new ForgotPasswordViewModel and SharedViewModel objects.
     */
    @Override
    public void inject(ForgotPasswordActivity activity) {
      injectForgotPasswordActivity(activity);
    }

    /**
     * FieldSaverCustomActivity gets its own FieldSaverViewModel and a SharedViewModel.
     */
    @Override
    public void inject(FieldSaverCustomActivity activity) {
      injectFieldSaverCustomActivity(activity);
    }

    /**
     * StakingGoldListActivity ends with fresh list and shared view models.
     */
    @Override
    public void inject(StakingGoldListActivity activity) {
      injectStakingGoldListActivity(activity);
    }

    /**
     * UserLivenessActivity receives new shared and liveness view models.
     */
    @Override
    public void inject(UserLivenessActivity activity) {
      injectUserLivenessActivity(activity);
    }

    /**
     * ZakatActivity gets a fresh ZakatViewModel and SharedViewModel.
     */
    @Override
    public void inject(ZakatActivity activity) {
      injectZakatActivity(activity);
    }

    /**
     * ListMyJewelryActivity ends with new list and shared view models.
     */
    @Override
    public void inject(ListMyJewelryActivity activity) {
      injectListMyJewelryActivity(activity);
    }

    /**
     * SelectGiftcardActivity receives fresh select and shared view models.
     */
    @Override
    public void inject(SelectGiftcardActivity activity) {
      injectSelectGiftcardActivity(activity);
    }

    /**
     * CardIdentityNPWPActivity gets a new CardIdentityNPWPViewModel and SharedViewModel.
     */
    @Override
    public void inject(CardIdentityNPWPActivity activity) {
      injectCardIdentityNPWPActivity(activity);
    }

    /**
     * SaverImageListActivity ends with fresh shared and image-list view models.
     */
    @Override
    public void inject(SaverImageListActivity activity) {
      injectSaverImageListActivity(activity);
    }

    /**
     * ForgotPinEmailActivity receives new shared and email view models.
     */
    @Override
    public void inject(ForgotPinEmailActivity activity) {
      injectForgotPinEmailActivity(activity);
    }

    /**
     * DetailGiftcardSenderHistoryActivity gets fresh shared and detail view models.
     */
    @Override
    public void inject(DetailGiftcardSenderHistoryActivity activity) {
      injectDetailGiftcardSenderHistoryActivity(activity);
    }

    /**
     * DonationHistoryActivity ends with only a SharedViewModel.
     */
    @Override
    public void inject(DonationHistoryActivity activity) {
      injectDonationHistoryActivity(activity);
    }

    /**
     * ListTTActivity receives two view models and a ListTTAdapter built from this subcomponent's
     * ActivityModule.
     */
    @Override
    public void inject(ListTTActivity activity) {
      injectListTTActivity(activity);
    }

    /**
     * CheckoutJewelryActivity ends with three new view models, including a PaymentViewModel.
     */
    @Override
    public void inject(CheckoutJewelryActivity activity) {
      injectCheckoutJewelryActivity(activity);
    }

    /**
     * TebusBonusEmasActivity receives fresh TebusBonusEmasViewModel and SharedViewModel objects.
     */
    @Override
    public void inject(TebusBonusEmasActivity activity) {
      injectTebusBonusEmasActivity(activity);
    }

    /**
     * DonationGiftcardHistoryActivity gets only a SharedViewModel.
     */
    @Override
    public void inject(DonationGiftcardHistoryActivity activity) {
      injectDonationGiftcardHistoryActivity(activity);
    }

    /**
     * ListAddressActivity ends with a new ListAddressViewModel and SharedViewModel.
     */
    @Override
    public void inject(ListAddressActivity activity) {
      injectListAddressActivity(activity);
    }

    /**
     * BuyGoldHistoryDetailActivity receives fresh shared and detail view models.
     */
    @Override
    public void inject(BuyGoldHistoryDetailActivity activity) {
      injectBuyGoldHistoryDetailActivity(activity);
    }

    /**
     * StakingGoldMutationActivity gets new mutation and shared view models.
     */
    @Override
    public void inject(StakingGoldMutationActivity activity) {
      injectStakingGoldMutationActivity(activity);
    }

    /**
     * FieldSaver14DCActivity ends with its own FieldSaverViewModel and SharedViewModel.
     */
    @Override
    public void inject(FieldSaver14DCActivity activity) {
      injectFieldSaver14DCActivity(activity);
    }

    /**
     * TransferActivity receives fresh shared and TransferViewModel objects.
     */
    @Override
    public void inject(TransferActivity activity) {
      injectTransferActivity(activity);
    }

    /**
     * LoginActivity gets a new LoginViewModel and SharedViewModel.
     */
    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * HistoryActivity ends with fresh HistoryViewModel and SharedViewModel objects.
     */
    @Override
    public void inject(HistoryActivity activity) {
      injectHistoryActivity(activity);
    }

    /**
     * BuySellHistoryDetailActivity receives new detail and shared view models.
     */
    @Override
    public void inject(BuySellHistoryDetailActivity activity) {
      injectBuySellHistoryDetailActivity(activity);
    }

    /**
     * RegisterActivity gets a fresh RegisterViewModel and SharedViewModel.
     */
    @Override
    public void inject(RegisterActivity activity) {
      injectRegisterActivity(activity);
    }

    /**
     * CardIdentityActivity ends with new CardIdentityViewModel and SharedViewModel objects.
     */
    @Override
    public void inject(CardIdentityActivity activity) {
      injectCardIdentityActivity(activity);
    }

    /**
     * BuyGoldActivity receives fresh shared and BuyGoldViewModel objects.
     */
    @Override
    public void inject(BuyGoldActivity activity) {
      injectBuyGoldActivity(activity);
    }

    /**
     * ActivityCustomCamera2 gets a new CustomCameraViewModel and SharedViewModel.
     */
    @Override
    public void inject(ActivityCustomCamera2 activity) {
      injectActivityCustomCamera2(activity);
    }

    /**
     * JamimasActivity ends with fresh JamimasViewModel and SharedViewModel objects.
     */
    @Override
    public void inject(JamimasActivity activity) {
      injectJamimasActivity(activity);
    }

    /**
     * InvoiceDetailActivity receives new shared and InvoiceDetailViewModel objects.
     */
    @Override
    public void inject(InvoiceDetailActivity activity) {
      injectInvoiceDetailActivity(activity);
    }

    /**
     * ActivityTT gets a fresh TTViewModel and SharedViewModel.
     */
    @Override
    public void inject(ActivityTT activity) {
      injectActivityTT(activity);
    }

    /**
     * PersonalMenuActivity ends with only a SharedViewModel.
     */
    @Override
    public void inject(PersonalMenuActivity activity) {
      injectPersonalMenuActivity(activity);
    }

    /**
     * VoucherResellerCheckoutActivity receives three new view models, the last a PaymentViewModel.
     */
    @Override
    public void inject(VoucherResellerCheckoutActivity activity) {
      injectVoucherResellerCheckoutActivity(activity);
    }

    /**
     * MainActivity receives the component-wide cached MainViewModel plus a new SharedViewModel. It
     * is the only entry here whose result depends on earlier injections.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * AhliWarisActivity gets a new HeirViewModel and SharedViewModel.
     */
    @Override
    public void inject(AhliWarisActivity activity) {
      injectAhliWarisActivity(activity);
    }

    /**
     * PDFReaderActivity ends with only a SharedViewModel.
     */
    @Override
    public void inject(PDFReaderActivity activity) {
      injectPDFReaderActivity(activity);
    }

    /**
     * ForgotPinActivityCreate receives fresh shared and ForgotPinCreateViewModel objects.
     */
    @Override
    public void inject(ForgotPinActivityCreate activity) {
      injectForgotPinActivityCreate(activity);
    }

    /**
     * GiftcardSummaryActivity gets new shared and summary view models.
     */
    @Override
    public void inject(GiftcardSummaryActivity activity) {
      injectGiftcardSummaryActivity(activity);
    }

    /**
     * JamimasMutationActivity ends with three new view models, including a PaymentViewModel.
     */
    @Override
    public void inject(JamimasMutationActivity activity) {
      injectJamimasMutationActivity(activity);
    }

    /**
     * RedeemGoldHistoryActivity receives fresh shared and history view models.
     */
    @Override
    public void inject(RedeemGoldHistoryActivity activity) {
      injectRedeemGoldHistoryActivity(activity);
    }

    /**
     * WithdrawHistoryDetailActivity gets only a SharedViewModel.
     */
    @Override
    public void inject(WithdrawHistoryDetailActivity activity) {
      injectWithdrawHistoryDetailActivity(activity);
    }

    /**
     * DonationActivity ends with only a SharedViewModel; its DonationFragment is filled by the
     * fragment subcomponent.
     */
    @Override
    public void inject(DonationActivity activity) {
      injectDonationActivity(activity);
    }

    /**
     * DetailDonationRecipientActivity receives new shared and recipient view models.
     */
    @Override
    public void inject(DetailDonationRecipientActivity activity) {
      injectDetailDonationRecipientActivity(activity);
    }

    /**
     * Nothing is injected into ZoomImageActivity. The method returns without touching the instance
     * and without calling appService(), so the call cannot fail on a null AppService.
     */
    @Override
    public void inject(ZoomImageActivity activity) {
    }

    @Override
    public void inject(DeleteAccountActivity activity) {
      injectDeleteAccountActivity(activity);
    }

    @Override
    public void inject(WarningOCRActivity activity) {
      injectWarningOCRActivity(activity);
    }
  }

  /**
   * Fragment counterpart of ActivitySubcomponentImpl. As an inner class it reads the enclosing
   * component's appDependencies, and every view model it hands out is constructed on the spot.
   */
  private final class FragmentSubcomponentImpl implements FragmentComponent {
    /**
     * Holds the module passed to fragmentComponent(...); it is kept for the lifetime of this
     * subcomponent.
     */
    private final FragmentModule unscopedFragmentBuildersModule;

    private FragmentSubcomponentImpl(
        FragmentModule unscopedFragmentBuildersModule) {
      // A null FragmentModule throws NullPointerException here, so fragmentComponent(...) never
      // returns a subcomponent without its module.
      this.unscopedFragmentBuildersModule = Preconditions.checkNotNull(unscopedFragmentBuildersModule);
    }

    /**
     * NewsFragment receives NewsViewModel and SharedViewModel, each built from a separate
     * appService() call. A null AppService stops the method before either field is set.
     */
    private NewsFragment injectNewsFragment(NewsFragment instance) {
      NewsFragmentInjector.injectViewModel(instance, new NewsViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      NewsFragmentInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * HomeFragment receives three objects: SharedViewModel, BalanceViewModel, then HomeViewModel.
     * For example, one injection makes three appService() calls, and a null on the second leaves
     * only the shared field set.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragmentInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      HomeFragmentInjector.injectBalanceViewModel(instance, new BalanceViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      HomeFragmentInjector.injectViewModel(instance, new HomeViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * SavingsFragment also receives a BalanceViewModel, set last. It is a different object from
     * the one HomeFragment or PortfolioFragment receives, because this subcomponent keeps no
     * instance to share among them.
     */
    private SavingsFragment injectSavingsFragment(SavingsFragment instance) {
      SavingsFragmentInjector.injectViewModel(instance, new SavingsViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      SavingsFragmentInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      SavingsFragmentInjector.injectBalanceViewModel(instance, new BalanceViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * DonationFragment receives a SharedViewModel and then a DonationViewModel, both fresh per
     * injection.
     */
    private DonationFragment injectDonationFragment(DonationFragment instance) {
      DonationFragmentInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      DonationFragmentInjector.injectViewModel(instance, new DonationViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * AccountFragment receives an EditProfileViewModel, the type used by EditProfileActivity and
     * PersonalContactActivity, then AccountViewModel and SharedViewModel. All three are new
     * objects.
     */
    private AccountFragment injectAccountFragment(AccountFragment instance) {
      AccountFragmentInjector.injectEditProfileViewModel(instance, new EditProfileViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      AccountFragmentInjector.injectViewModel(instance, new AccountViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      AccountFragmentInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * PortfolioFragment gets PortfolioViewModel, SharedViewModel and its own BalanceViewModel,
     * which is three appService() calls per injection.
     */
    private PortfolioFragment injectPortfolioFragment(PortfolioFragment instance) {
      PortfolioFragmentInjector.injectViewModel(instance, new PortfolioViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      PortfolioFragmentInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      PortfolioFragmentInjector.injectBalanceViewModel(instance, new BalanceViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * OwnedGiftcardFragment receives SharedViewModel and OwnedGiftcardViewModel, both newly built.
     */
    private OwnedGiftcardFragment injectOwnedGiftcardFragment(OwnedGiftcardFragment instance) {
      OwnedGiftcardFragmentInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      OwnedGiftcardFragmentInjector.injectViewModel(instance, new OwnedGiftcardViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * ExploreFragment receives ExploreViewModel and SharedViewModel, each constructed for this
     * call.
     */
    private ExploreFragment injectExploreFragment(ExploreFragment instance) {
      ExploreFragmentInjector.injectViewModel(instance, new ExploreViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      ExploreFragmentInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * BuyVoucherResellerFragment gets SharedViewModel and BuyVoucherResellerViewModel. Its host
     * activity receives only a SharedViewModel, and a different object.
     */
    private BuyVoucherResellerFragment injectBuyVoucherResellerFragment(BuyVoucherResellerFragment instance) {
      BuyVoucherResellerFragmentInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      BuyVoucherResellerFragmentInjector.injectViewModel(instance, new BuyVoucherResellerViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * HistoryDonationFragment receives HistoryDonationViewModel and SharedViewModel, both fresh
     * per injection.
     */
    private HistoryDonationFragment injectHistoryDonationFragment(
        HistoryDonationFragment instance) {
      HistoryDonationFragmentInjector.injectViewModel(instance, new HistoryDonationViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      HistoryDonationFragmentInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * DonationGiftcardFragment gets DonationGiftcardViewModel, then SharedViewModel, with two
     * appService() calls.
     */
    private DonationGiftcardFragment injectDonationGiftcardFragment(DonationGiftcardFragment instance) {
      DonationGiftcardFragmentInjector.injectViewModel(instance, new DonationGiftcardViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      DonationGiftcardFragmentInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * GiftcardCatalogFragment receives SharedViewModel and GiftcardCatalogViewModel, each newly
     * constructed.
     */
    private GiftcardCatalogFragment injectGiftcardCatalogFragment(GiftcardCatalogFragment instance) {
      GiftcardCatalogFragmentInjector.injectSharedViewModel(instance, new SharedViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      GiftcardCatalogFragmentInjector.injectViewModel(instance, new GiftcardCatalogViewModel(Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * FragmentComponent entry for DonationFragment. The helper's return value is ignored because
     * the caller keeps its own reference.
     */
    @Override
    public void inject(DonationFragment fragment) {
      injectDonationFragment(fragment);
    }

    /**
     * NewsFragment ends with fresh NewsViewModel and SharedViewModel objects.
     */
    @Override
    public void inject(NewsFragment fragment) {
      injectNewsFragment(fragment);
    }

    /**
     * OwnedGiftcardFragment receives new shared and owned-giftcard view models.
     */
    @Override
    public void inject(OwnedGiftcardFragment fragment) {
      injectOwnedGiftcardFragment(fragment);
    }

    /**
     * BuyVoucherResellerFragment gets fresh shared and reseller view models.
     */
    @Override
    public void inject(BuyVoucherResellerFragment fragment) {
      injectBuyVoucherResellerFragment(fragment);
    }

    /**
     * DonationGiftcardFragment ends with new DonationGiftcardViewModel and SharedViewModel
     * objects.
     */
    @Override
    public void inject(DonationGiftcardFragment fragment) {
      injectDonationGiftcardFragment(fragment);
    }

    /**
     * ExploreFragment receives a fresh ExploreViewModel and SharedViewModel.
     */
    @Override
    public void inject(ExploreFragment fragment) {
      injectExploreFragment(fragment);
    }

    /**
     * SavingsFragment ends with three new objects, including its own BalanceViewModel.
     */
    @Override
    public void inject(SavingsFragment fragment) {
      injectSavingsFragment(fragment);
    }

    /**
     * HistoryDonationFragment gets new history and shared view models.
     */
    @Override
    public void inject(HistoryDonationFragment fragment) {
      injectHistoryDonationFragment(fragment);
    }

    /**
     * GiftcardCatalogFragment receives fresh shared and catalog view models.
     */
    @Override
    public void inject(GiftcardCatalogFragment fragment) {
      injectGiftcardCatalogFragment(fragment);
    }

    /**
     * PortfolioFragment ends with three new objects, including a BalanceViewModel.
     */
    @Override
    public void inject(PortfolioFragment fragment) {
      injectPortfolioFragment(fragment);
    }

    /**
     * HomeFragment receives three new objects: shared, balance and home view models.
     */
    @Override
    public void inject(HomeFragment fragment) {
      injectHomeFragment(fragment);
    }

    /**
     * AccountFragment ends with new EditProfileViewModel, AccountViewModel and SharedViewModel
     * objects.
     */
    @Override
    public void inject(AccountFragment fragment) {
      injectAccountFragment(fragment);
    }
  }

  /**
   * Static nested class, so it holds its own reference to the dependencies instead of the
   * enclosing component. It stores no AppService, so each get() fetches one anew. Any caching
   * comes only from the DoubleCheck wrapped around the factory that uses it.
   */
  private static class AppServiceProvider implements Provider<AppService> {
    private final AppDependencies appDependencies;

    AppServiceProvider(AppDependencies appDependencies) {
      // No null check is made here. The only caller, initialize, passes builder.appDependencies,
      // which build() has already verified.
      this.appDependencies = appDependencies;
    }

    /**
     * Calls appService() on every invocation. A null result throws NullPointerException with the
     * component-method message to whichever caller invoked get().
     */
    @Override
    public AppService get() {
      return Preconditions.checkNotNull(appDependencies.appService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
