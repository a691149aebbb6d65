/*
 * Builds presenters for screens and hands them over: Builder.appComponent(...).build() yields this
 * component, and its two create methods return inner injectors for activities and for fragments.
 * Each inject method constructs its objects on the spot with new, passing every one the
 * TreasuryApiService that repository() fetches, and delivers them through the screen's members
 * injector or by assigning the screen's fields directly. Most screens receive their own presenter
 * plus a GeneralPresenter, and the checkout and payment screens also get a PaymentProcessor.
 * Nothing is cached, so every inject call creates new instances.
 */
package com.lanraren.apps.di;

import com.lanraren.apps.ui.activity_staking_gold.StakingGoldActivity;
import com.lanraren.apps.ui.activity_staking_gold.StakingGoldActivityMembersInjector;
import com.lanraren.apps.ui.activity_staking_gold.StakingGoldPresenter;
import com.lanraren.apps.ui.activity_staking_gold_start.StakingGoldStartActivity;
import com.lanraren.apps.ui.activity_staking_gold_start.StakingGoldStartActivityMembersInjector;
import com.lanraren.apps.ui.activity_staking_gold_start.GoldStakingPresenter;
import com.lanraren.apps.ui.activity_staking_gold_list.StakingGoldListActivity;
import com.lanraren.apps.ui.activity_staking_gold_list.StakingGoldListActivity_MembersInjector;
import com.lanraren.apps.ui.activity_staking_gold_list.StakingGoldListPresenter;
import com.lanraren.apps.ui.activity_staking_gold_detail.StakingGoldDetailActivity;
import com.lanraren.apps.ui.activity_staking_gold_detail.StakingGoldDetailActivityMembersInjector;
import com.lanraren.apps.ui.activity_staking_gold_detail.StakingGoldDetailPresenter;
import com.lanraren.apps.ui.activity_staking_gold_history_detail.StakingGoldHistoryDetailActivity;
import com.lanraren.apps.ui.activity_staking_gold_history_detail.StakingGoldHistoryDetailActivityInjector;
import com.lanraren.apps.ui.activity_staking_gold_history_detail.StakingGoldHistoryDetailPresenter;
import com.lanraren.apps.ui.activity_staking_gold_mutation.StakingGoldMutationActivity;
import com.lanraren.apps.ui.activity_staking_gold_mutation.StakingGoldMutationActivityMembersInjector;
import com.lanraren.apps.ui.activity_staking_gold_mutation.StakingGoldMutationPresenter;
import com.lanraren.apps.ui.activity_jamimas.JamimasActivity;
import com.lanraren.apps.ui.activity_jamimas.JamimasActivityMembersInjector;
import com.lanraren.apps.ui.activity_jamimas.JamimasHomePresenter;
import com.lanraren.apps.ui.activity_jamimas_start.JamimasStartActivity;
import com.lanraren.apps.ui.activity_jamimas_start.JamimasStartMembersInjector;
import com.lanraren.apps.ui.activity_jamimas_start.StartPresenter;
import com.lanraren.apps.ui.activity_disbursement_detail.DisbursementDetailActivity;
import com.lanraren.apps.ui.activity_disbursement_detail.DisbursementDetailInjector;
import com.lanraren.apps.ui.activity_disbursement_detail.DisbursementDetailPresenter;
import com.lanraren.apps.ui.activity_jamimas_list.JamimasListActivity;
import com.lanraren.apps.ui.activity_jamimas_list.JamimasListActivityMembersInjector;
import com.lanraren.apps.ui.activity_jamimas_list.JamimasListPresenter;
import com.lanraren.apps.ui.activity_jamimas_list_detail.JamimasListDetailActivity;
import com.lanraren.apps.ui.activity_jamimas_list_detail.JamimasListDetailActivityMembersInjector;
import com.lanraren.apps.ui.activity_jamimas_list_detail.JamimasListDetailPresenter;
import com.lanraren.apps.ui.activity_jamimas_mutation.JamimasMutationActivity;
import com.lanraren.apps.ui.activity_jamimas_mutation.JamimasMutationActivityMembersInjector;
import com.lanraren.apps.ui.activity_jamimas_mutation.JamimasMutationPresenter;
import com.lanraren.apps.ui.activity_jamimas_pay_bulk.JamimasPayBulkActivity;
import com.lanraren.apps.ui.activity_jamimas_pay_bulk.JamimasPayBulkMembersInjector;
import com.lanraren.apps.ui.activity_jamimas_pay_bulk.PayBulkPresenter;
import com.lanraren.apps.di2.PaymentProcessor;
import com.lanraren.apps.ui.activity_giftcard.GiftcardActivity;
import com.lanraren.apps.ui.activity_giftcard.GiftcardActivityMembersInjector;
import com.lanraren.apps.ui.activity_giftcard_summary.GiftcardSummaryActivity;
import com.lanraren.apps.ui.activity_giftcard_summary.GiftcardSummaryActivityMembersInjector;
import com.lanraren.apps.ui.activity_giftcard_summary.GiftcardSummaryPresenter;
import com.lanraren.apps.ui.activity_select_giftcard.SelectGiftcardActivity;
import com.lanraren.apps.ui.activity_select_giftcard.SelectGiftcardActivityMembersInjector;
import com.lanraren.apps.ui.activity_select_giftcard.SelectGiftcardPresenter;
import com.lanraren.apps.ui.activity_donation.DonationActivity;
import com.lanraren.apps.ui.activity_donation.DonationActivityInjector;
import com.lanraren.apps.ui.activity_history_donation.DonationHistoryActivity;
import com.lanraren.apps.ui.activity_history_donation.DonationHistoryActivityInjector;
import com.lanraren.apps.ui.activity_history_donation_giftcard.DonationGiftcardHistoryActivity;
import com.lanraren.apps.ui.activity_detail_history_donation_recipients.DetailDonationRecipientActivity;
import com.lanraren.apps.ui.activity_detail_history_donation_recipients.DetailDonationRecipientInjector;
import com.lanraren.apps.ui.activity_detail_history_donation_recipients.DetailDonationRecipientPresenter;
import com.lanraren.apps.ui.activity_detail_history_donation_sender.DetailDonationHistoryActivity;
import com.lanraren.apps.ui.activity_detail_history_donation_sender.DetailDonationHistoryActivityInjector;
import com.lanraren.apps.ui.activity_detail_history_giftcard_sender.DetailGiftcardSenderHistoryActivity;
import com.lanraren.apps.ui.activity_detail_history_giftcard_sender.GiftcardSenderHistoryActivityInjector;
import com.lanraren.apps.ui.activity_detail_history_giftcard_sender.GiftcardDonationHistoryPresenter;
import com.lanraren.apps.ui.activity_history_transfer.TransferHistoryActivity;
import com.lanraren.apps.ui.activity_history_transfer.TransferHistoryActivityInjector;
import com.lanraren.apps.ui.activity_zakat.ZakatActivity;
import com.lanraren.apps.ui.activity_zakat.ZakatActivityMembersInjector;
import com.lanraren.apps.ui.activity_zakat.ZakatPresenter;
import com.lanraren.apps.ui.activity_zakat_pay.ZakatPayActivity;
import com.lanraren.apps.ui.activity_zakat_pay.ZakatPayActivityMembersInjector;
import com.lanraren.apps.ui.activity_zakat_pay.ZakatPayPresenter;
import com.lanraren.apps.ui.activity_donation.dialogs.DonationFragment;
import com.lanraren.apps.ui.activity_donation.dialogs.DonationActivityMembersInjector;
import com.lanraren.apps.ui.activity_donation.dialogs.DonationPresenter;
import com.lanraren.apps.ui.activity_giftcard.adapter.GiftcardCategoryFragment;
import com.lanraren.apps.ui.activity_giftcard.adapter.GiftcardCategoryFragmentMembersInjector;
import com.lanraren.apps.ui.activity_giftcard.adapter.GiftcardCategoryPresenter;
import com.lanraren.apps.ui.activity_giftcard.history.GiftcardReceiveFragment;
import com.lanraren.apps.ui.activity_giftcard.history.DonationHistoryPresenter_MembersInjector;
import com.lanraren.apps.ui.activity_history_donation.adapter.TransferHistoryFragment;
import com.lanraren.apps.ui.activity_history_donation.adapter.TransferHistoryFragmentInjector;
import com.lanraren.apps.ui.activity_history_donation.adapter.TransferHistoryPresenter;
import com.lanraren.apps.ui.activity_history_donation_giftcard.adapter.GiftcardHistoryFragment;
import com.lanraren.apps.ui.activity_history_donation_giftcard.adapter.GiftcardHistoryInjector;
import com.lanraren.apps.ui.activity_history_donation_giftcard.adapter.GiftcardHistoryPresenter;
import com.lanraren.apps.di2.PaymentProcessor;
import com.lanraren.apps.jewelry.JewelryFragment;
import com.lanraren.apps.jewelry.JewelryFragmentInjector;
import com.lanraren.apps.ui.activity_detail_history_jewelry.DetailHistoryJewelryActivity;
import com.lanraren.apps.ui.activity_detail_history_jewelry.DetailHistoryJewelryInjector;
import com.lanraren.apps.ui.activity_detail_history_jewelry.DetailHistoryJewelryPresenter;
import com.lanraren.apps.ui.activity_jewelry.JewelryActivity;
import com.lanraren.apps.ui.activity_jewelry.JewelryActivityInjector;
import com.lanraren.apps.ui.activity_jewelry_cart.CartActivity;
import com.lanraren.apps.ui.activity_jewelry_cart.JewelryCartPresenter;
import com.lanraren.apps.ui.activity_jewelry_checkout.CheckoutJewelryActivity;
import com.lanraren.apps.ui.activity_jewelry_checkout.CheckoutJewelryActivity_MembersInjector;
import com.lanraren.apps.ui.activity_jewelry_checkout.CheckoutPresenter;
import com.lanraren.apps.ui.activity_jewelry_detail.JewelryDetailActivity;
import com.lanraren.apps.ui.activity_jewelry_detail.JewelryDetailInjector;
import com.lanraren.apps.ui.activity_jewelry_detail.JewelryDetailPresenter;
import com.lanraren.apps.ui.activity_list_my_jewelry.ListMyJewelryActivity;
import com.lanraren.apps.ui.activity_list_my_jewelry.ListMyJewelryActivityInjector;
import com.lanraren.apps.ui.activity_list_my_jewelry.ListMyJewelryPresenter;
import com.lanraren.apps.ui.activity_wishlist.WishlistActivity;
import com.lanraren.apps.ui.activity_wishlist.WishlistActivityInjector;
import com.lanraren.apps.ui.activity_wishlist.WishlistPresenter;
import com.lanraren.apps.assetlist.CryptoFragment;
import com.lanraren.apps.assetlist.CryptoFragmentMembersInjector;
import com.lanraren.apps.assetlist.CryptoPresenter;
import com.lanraren.apps.ui.activity_buy_crypto.BuyCryptoActivity;
import com.lanraren.apps.ui.activity_bsell_crypto.SellCryptoActivity;
import com.lanraren.apps.ui.activity_tnc_crypto.TnCAgreementActivity;
import com.lanraren.apps.ui.activity_detail_history_buy_crypto.BuyCryptoHistoryDetailActivity;
import com.lanraren.apps.ui.activity_detail_history_sell_crypto.SellCryptoHistoryDetailActivity;
import com.lanraren.apps.ui.activity_buy_crypto.BuyCryptoMembersInjector;
import com.lanraren.apps.ui.activity_buy_crypto.BuyCryptoPresenter;
import com.lanraren.apps.ui.activity_bsell_crypto.SellCryptoActivityMembersInjector;
import com.lanraren.apps.ui.activity_bsell_crypto.SellCryptoPresenter;
import com.lanraren.apps.ui.activity_tnc_crypto.TnCCryptoPresenter;
import com.lanraren.apps.ui.activity_detail_history_buy_crypto.BuyCryptoHistoryDetailActivityInjector;
import com.lanraren.apps.ui.activity_detail_history_sell_crypto.SellCryptoHistoryDetailMembersInjector;
import com.lanraren.apps.cryptolist.PurchasePresenter;
import com.lanraren.apps.ui.activity_tnc_update.TnCUpdatePresenter;
import com.lanraren.apps.ui.activity_tnc_update.TnCUpdateActivityInjector;
import com.lanraren.apps.ui.activity_tnc_update.TnCUpdateActivity;
import com.lanraren.apps.ui.activity_forgot_pin_question.ForgotPinQuestionActivity;
import com.lanraren.apps.ui.activity_forgot_pin_create.ForgotPinCreatePresenter;
import com.lanraren.apps.ui.activity_forgot_pin_create.ForgotPinActivityConfirm;
import com.lanraren.apps.ui.activity_forgot_pin_otp.ForgotPinOTPPresenter;
import com.lanraren.apps.ui.activity_forgot_pin_otp.ForgotPinOTPActivityInjector;
import com.lanraren.apps.ui.activity_forgot_pin_otp.ForgotPinOTPActivity;
import com.lanraren.apps.ui.activity_forgot_pin_phone.ForgotPinPhonePresenter;
import com.lanraren.apps.ui.activity_forgot_pin_phone.ForgotPinPhoneActivityInjector;
import com.lanraren.apps.ui.activity_forgot_pin_phone.ForgotPinPhoneActivity;
import com.lanraren.apps.ui.activity_forgot_pin_email.ForgotPinEmailPresenter;
import com.lanraren.apps.ui.activity_forgot_pin_email.ForgotPinEmailActivity_MembersInjector;
import com.lanraren.apps.ui.activity_forgot_pin_email.ForgotPinEmailActivity;
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsPresenter;
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsActivityMembersInjector;
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsActivity;
import com.lanraren.apps.ui.activity_forgot_password.ForgotPasswordPresenter;
import com.lanraren.apps.ui.activity_forgot_password.ForgotPasswordActivityMembersInjector;
import com.lanraren.apps.ui.activity_forgot_password.ForgotPasswordActivity;
import com.lanraren.apps.ui.activity_pin.PinPresenter;
import com.lanraren.apps.ui.activity_pin.PinActivityMembersInjector;
import com.lanraren.apps.ui.activity_pin.PinActivity;
import com.lanraren.apps.ui.activity_verify.VerifyPresenter;
import com.lanraren.apps.ui.activity_verify.VerifyActivityInjector;
import com.lanraren.apps.ui.activity_verify.VerifyActivity;
import com.lanraren.apps.ui.activity_data_register.DataRegisterPresenter;
import com.lanraren.apps.ui.activity_data_register.DataRegisterMembersInjector;
import com.lanraren.apps.ui.activity_data_register.DataRegisterActivity;
import com.lanraren.apps.ui.activity_register_pin.RegisterPinPresenter;
import com.lanraren.apps.ui.activity_register_pin.RegisterPinMembersInjector;
import com.lanraren.apps.ui.activity_register_pin.RegisterPinActivity;
import com.lanraren.apps.ui.activity_register.RegisterPresenter;
import com.lanraren.apps.ui.activity_register.RegisterActivityMembersInjector;
import com.lanraren.apps.ui.activity_register.RegisterActivity;
import com.lanraren.apps.ui.activity_login.LoginActivityInjector;
import com.lanraren.apps.ui.activity_login.LoginActivity;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.di.provider.ActivityHolder;
import com.lanraren.apps.di.provider.ActivityModule;
import com.lanraren.apps.di.provider.ActivityProvider;
import com.lanraren.apps.ui.activity_bsell_gold.SellGoldActivity;
import com.lanraren.apps.ui.activity_bsell_gold.SellGoldActivityMembersInjector;
import com.lanraren.apps.ui.activity_bsell_gold.SellGoldPresenter;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldActivity;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldActivityInjector;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldHistoryDetailActivity;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldHistoryDetailActivityInjector;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldHistoryDetailPresenter;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldPresenter;
import com.lanraren.apps.ui.activity_list_tt.ListTTActivity;
import com.lanraren.apps.ui.activity_list_tt.ListTTActivityInjector;
import com.lanraren.apps.ui.activity_list_tt.ListTTPresenter;
import com.lanraren.apps.ui.activity_list_tt.TrackingAdapter;
import com.lanraren.apps.ui.activity_sell_history_detail.BuySellHistoryDetailActivity;
import com.lanraren.apps.ui.activity_sell_history_detail.BuySellHistoryDetailInjector;
import com.lanraren.apps.ui.activity_sell_history_detail.BuySellHistoryDetailPresenter;
import com.lanraren.apps.ui.activity_tebus_bonus_emas.TebusBonusEmasActivity;
import com.lanraren.apps.ui.activity_tebus_bonus_emas.TebusBonusEmasActivityMembersInjector;
import com.lanraren.apps.ui.activity_tebus_bonus_emas.TebusBonusEmasPresenter;
import com.lanraren.apps.ui.activity_transfer.TransferActivity;
import com.lanraren.apps.ui.activity_transfer.TransferActivityMembersInjector;
import com.lanraren.apps.ui.activity_transfer.TransferPresenter;
import com.lanraren.apps.ui.activity_tt.ActivityTT;
import com.lanraren.apps.ui.activity_tt.ActivityTTMembersInjector;
import com.lanraren.apps.ui.activity_tt.TTPresenter;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.profile.edit.EditProfileMembersInjector;
import com.lanraren.apps.profile.edit.ProfilePresenter;
import com.lanraren.apps.profile.edit.UserFragment;
import com.lanraren.apps.ui.activity_login.LoginPresenter;
import com.lanraren.apps.ui.activity_splash_screen.SplashScreenActivity;
import com.lanraren.apps.ui.landing_page.LandingPageAct;
import com.lanraren.apps.ui.landing_page.LandingPageActivityMembersInjector;
import com.lanraren.apps.ui.activity_pdf_reader.PDFReaderActivity;
import com.lanraren.apps.ui.activity_pdf_reader.PDFReaderActivityMembersInjector;
import com.lanraren.apps.ui.activity_bni_smartpay.BNISmartpayActivity;
import com.lanraren.apps.ui.activity_bni_smartpay.BNISmartpayPresenter;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivityInjector;
import com.lanraren.apps.ui.activity_webview.WebviewPresenter;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity_MembersInjector;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailPresenter;
import com.lanraren.apps.di2.PaymentProcessor;
import com.lanraren.apps.ui.activity_payment_detail.PaymentDetailActivity;
import com.lanraren.apps.ui.activity_payment_detail.PaymentDetailActivityMembersInjector;
import com.lanraren.apps.ui.activity_payment_detail.PaymentDetailPresenter;
import com.lanraren.apps.ui.activity_payment_methods.PaymentMethodsActivity;
import com.lanraren.apps.ui.activity_payment_methods.PaymentMethodsActivity_MembersInjector;
import com.lanraren.apps.ui.activity_payment_methods.PaymentMethodsPresenter;
import com.lanraren.apps.ui.activity_tnc_promo_code.TnCPromoCodeActivity;
import com.lanraren.apps.ui.activity_tnc_promo_code.TnCPromoCodeActivityInjector;
import com.lanraren.apps.ui.activity_zoom_image.ZoomImageActivity;
import com.lanraren.apps.ui.activity_bank_type.BankTypeActivity;
import com.lanraren.apps.ui.activity_bank_type.BankTypeActivityMembersInjector;
import com.lanraren.apps.ui.activity_bank_type.BankTypePresenter;
import com.lanraren.apps.ui.activity_change_pin.ChangePinActivity;
import com.lanraren.apps.ui.activity_change_pin.ChangePinActivityMembersInjector;
import com.lanraren.apps.ui.activity_change_pin.ChangePinPresenter;
import com.lanraren.apps.ui.activity_change_pin.CreatePinActivity;
import com.lanraren.apps.ui.activity_change_pin.CreatePinActivityFieldInjector;
import com.lanraren.apps.ui.activity_contact.ContactActivity;
import com.lanraren.apps.ui.activity_contact.ContactActivityMembersInjector;
import com.lanraren.apps.ui.activity_contact.ContactPresenter;
import com.lanraren.apps.ui.activity_delete_account.DeleteAccountActivity;
import com.lanraren.apps.ui.activity_delete_account.DeleteAccountPresenter;
import com.lanraren.apps.ui.activity_edit_profile.EditProfileActivity;
import com.lanraren.apps.ui.activity_edit_profile.EditProfileActivityMembersInjector;
import com.lanraren.apps.ui.activity_edit_profile.EditProfilePresenter;
import com.lanraren.apps.ui.activity_emergency_contact.EmergencyContactActivity;
import com.lanraren.apps.ui.activity_emergency_contact.EmergencyContactActivityMembersInjector;
import com.lanraren.apps.ui.activity_emergency_contact.EmergencyContactPresenter;
import com.lanraren.apps.ui.activity_faq.FAQActivity;
import com.lanraren.apps.ui.activity_insert_security_question.InsertQAActivity;
import com.lanraren.apps.ui.activity_insert_security_question.InsertQAActivityInjector;
import com.lanraren.apps.ui.activity_insert_security_question.InsertQAPresenter;
import com.lanraren.apps.ui.activity_investor_number.InvestorNumberActivity;
import com.lanraren.apps.ui.activity_investor_number.InvestorNumberActivity_MembersInjector;
import com.lanraren.apps.ui.activity_job.JobActivity;
import com.lanraren.apps.ui.activity_job.JobActivityMembersInjector;
import com.lanraren.apps.ui.activity_job.JobPresenter;
import com.lanraren.apps.ui.activity_list_bank.ListBankActivity;
import com.lanraren.apps.ui.activity_list_bank.ListBankActivityInjector;
import com.lanraren.apps.ui.activity_personal_contact.PersonalContactActivity;
import com.lanraren.apps.ui.activity_personal_contact.PersonalContactActivityMembersInjector;
import com.lanraren.apps.ui.activity_personal_menu.PersonalMenuActivity;
import com.lanraren.apps.ui.activity_personal_menu.PersonalMenuActivityMembersInjector;
import com.lanraren.apps.ui.activity_rekening_bank.RekeningBankActivity;
import com.lanraren.apps.ui.activity_rekening_bank.RekeningBankActivityMembersInjector;
import com.lanraren.apps.ui.activity_rekening_bank.RekeningPresenter;
import com.lanraren.apps.ui.activity_rekening_bank.ubah.BankAccountEditPresenter;
import com.lanraren.apps.ui.activity_rekening_bank.ubah.UbahAkunActivity;
import com.lanraren.apps.ui.activity_rekening_bank.ubah.UbahAkunActivityInjector;
import com.lanraren.apps.ui.activity_setting.SettingActivity;
import com.lanraren.apps.ui.activity_setting.SettingActivityMembersInjector;
import com.lanraren.apps.ui.activity_setting.SettingPresenter;
import com.lanraren.apps.ui.activity_update_password.UpdatePasswordActivity;
import com.lanraren.apps.ui.activity_update_password.UpdatePasswordActivityMembersInjector;
import com.lanraren.apps.ui.activity_update_password.UpdatePasswordPresenter;

import com.lanraren.apps.ui.activity_saver.SaverActivity;
import com.lanraren.apps.ui.activity_saver.SaverActivity_MembersInjector;
import com.lanraren.apps.ui.activity_saver.SaverPresenter;
import com.lanraren.apps.ui.activity_share_saver.SaverSharePresenter;
import com.lanraren.apps.ui.activity_share_saver.ShareSaverActivity;
import com.lanraren.apps.ui.activity_share_saver.ShareSaverActivityMembersInjector;
import com.lanraren.apps.ui.activity_image_saver.SaverImageListActivity;
import com.lanraren.apps.ui.activity_image_saver.SaverImageListActivityInjector;
import com.lanraren.apps.ui.activity_image_saver.SaverImageListPresenter;
import com.lanraren.apps.ui.activity_field_saver_emergency.FieldSaverEmergencyActivity;
import com.lanraren.apps.ui.activity_field_saver_emergency.FieldSaverEmergencyActivityMembersInjector;
import com.lanraren.apps.ui.activity_field_saver_emergency.FieldSaverEmergencyPresenter;
import com.lanraren.apps.ui.activity_field_saver_14dc.FieldSaver14DCActivity;
import com.lanraren.apps.ui.activity_field_saver_14dc.FieldSaver14DCActivityMembersInjector;
import com.lanraren.apps.ui.activity_field_saver_custom.FieldSaverCustomActivity;
import com.lanraren.apps.ui.activity_field_saver_custom.FieldSaverCustomActivityMembersInjector;
import com.lanraren.apps.ui.activity_field_saver_education.FieldSaverEducationActivity;
import com.lanraren.apps.ui.activity_field_saver_education.FieldSaverEducationActivityMembersInjector;
import com.lanraren.apps.ui.activity_field_saver_wedding.FieldSaverWeddingActivity;
import com.lanraren.apps.ui.activity_field_saver_wedding.FieldSaverWeddingMembersInjector;
import com.lanraren.apps.ui.activity_withdraw_wallet.WithdrawWalletActivity;
import com.lanraren.apps.ui.activity_topup_wallet.TopupWalletActivity;
import com.lanraren.apps.ui.activity_topup_wallet.TopupWalletActivity_MembersInjector;
import com.lanraren.apps.ui.activity_topup_wallet.TopupWalletPresenter;
import com.lanraren.apps.ui.activity_history.HistoryActivity;
import com.lanraren.apps.ui.activity_history.HistoryActivityMembersInjector;
import com.lanraren.apps.ui.activity_history.HistoryPresenter;
import com.lanraren.apps.ui.activity_withdraw_wallet.WithdrawWalletActivityMembersInjector;
import com.lanraren.apps.ui.activity_withdraw_wallet.WithdrawWalletPresenter;
import com.lanraren.apps.ui.activity_detail_history_topup.TopupHistoryDetailActivity;
import com.lanraren.apps.ui.activity_detail_history_topup.TopupHistoryDetailMembersInjector;
import com.lanraren.apps.ui.activity_detail_history_topup.TopupHistoryDetailPresenter;
import com.lanraren.apps.ui.activity_detail_history_withdraw.WithdrawHistoryDetailActivity;
import com.lanraren.apps.ui.activity_detail_history_withdraw.WithdrawHistoryDetailInjector;
import com.lanraren.apps.di2.PaymentProcessor;
import com.lanraren.apps.ui.activity_address.AddressActivity;
import com.lanraren.apps.ui.activity_address.AddressActivityMembersInjector;
import com.lanraren.apps.ui.activity_address.edit.EditAddressActivity;
import com.lanraren.apps.ui.activity_address.edit.EditAddressActivityMembersInjector;
import com.lanraren.apps.ui.activity_detail_cetak_dinar.DetailCetakDinarActivity;
import com.lanraren.apps.ui.activity_detail_cetak_dinar.DetailCetakDinarActivityInjector;
import com.lanraren.apps.ui.activity_detail_cetak_dinar.DetailCetakDinarPresenter;
import com.lanraren.apps.ui.activity_detail_history_redeem.DetailHistoryRedeemActivity;
import com.lanraren.apps.ui.activity_detail_history_redeem.DetailHistoryRedeemActivity_MembersInjector;
import com.lanraren.apps.ui.activity_detail_history_redeem.DetailHistoryRedeemPresenter;
import com.lanraren.apps.ui.activity_detail_transaksi_redeem.DetailTransaksiRedeemActivity;
import com.lanraren.apps.ui.activity_detail_transaksi_redeem.DetailTransaksiRedeemActivityInjector;
import com.lanraren.apps.ui.activity_detail_transaksi_redeem.DetailTransaksiRedeemPresenter;
import com.lanraren.apps.ui.activity_list_address.ListAddressActivity;
import com.lanraren.apps.ui.activity_list_address.ListAddressActivityMembersInjector;
import com.lanraren.apps.ui.activity_list_address.edit.EditListAddressActivity;
import com.lanraren.apps.ui.activity_list_address.edit.EditListAddressActivityMembersInjector;
import com.lanraren.apps.ui.activity_redeem_gold.JewelryPresenter;
import com.lanraren.apps.ui.activity_redeem_gold.RedeemGoldActivity;
import com.lanraren.apps.ui.activity_redeem_gold.RedeemGoldActivityMembersInjector;
import com.lanraren.apps.ui.activity_redeem_gold_checkout.RedeemGoldCheckoutActivity;
import com.lanraren.apps.ui.activity_redeem_gold_checkout.RedeemGoldCheckoutActivity_MembersInjector;
import com.lanraren.apps.ui.activity_redeem_gold_checkout.RedeemGoldCheckoutPresenter;
import com.lanraren.apps.ui.activity_redeem_gold_history.RedeemGoldHistoryActivity;
import com.lanraren.apps.ui.activity_redeem_gold_history.RedeemGoldHistoryActivityInjector;
import com.lanraren.apps.ui.activity_redeem_gold_history.RedeemGoldHistoryPresenter;
import com.lanraren.apps.ui.activity_redeem_gold_history_detail.RedeemGoldHistoryDetailActivity;
import com.lanraren.apps.ui.activity_redeem_gold_history_detail.RedeemGoldHistoryDetailActivityInjector;
import com.lanraren.apps.ui.activity_redeem_gold_history_detail.RedeemGoldHistoryDetailPresenter;
import com.lanraren.apps.ui.activity_redeem_gold_summary.RedeemGoldSummaryActivity;
import com.lanraren.apps.ui.activity_redeem_gold_summary.RedeemGoldSummaryActivityMembersInjector;
import com.lanraren.apps.ui.activity_redeem_gold_tracking.RedeemGoldHistoryTrackingActivity;
import com.lanraren.apps.ui.activity_redeem_gold_tracking.RedeemGoldTrackingMembersInjector;
import com.lanraren.apps.ui.activity_redeem_gold_tracking.RedeemGoldTrackingPresenter;
import com.lanraren.apps.ui.activity_detail_transaksi.DetailTransactionActivity;
import com.lanraren.apps.ui.activity_detail_transaksi.DetailTransactionInjector;
import com.lanraren.apps.assetpicker.HomeFragment;
import com.lanraren.apps.assetpicker.HomeFragmentInjector;
import com.lanraren.apps.assetpicker.HomePresenter;
import com.lanraren.apps.cryptolist.PurchasePresenter;
import com.lanraren.apps.gold.ui.GoldFragmentInjector;
import com.lanraren.apps.gold.ui.GoldRatePresenter;
import com.lanraren.apps.gold.ui.GoldTreasuryFragment;
import com.lanraren.apps.ui.activity_list_article.ListArticleActivity;
import com.lanraren.apps.ui.activity_list_article.ListArticleActivityMembersInjector;
import com.lanraren.apps.ui.activity_list_article.ListArticlePresenter;
import com.lanraren.apps.ui.activity_notification.NotificationActivity;
import com.lanraren.apps.ui.activity_notification.NotificationActivity_MembersInjector;
import com.lanraren.apps.ui.activity_notification.NotificationPresenter;
import com.lanraren.apps.ui.activity_scanner.ScannerActivity;
import com.lanraren.apps.ui.activity_voucher.VoucherPresenter;
import com.lanraren.apps.ui.main.MainActivity;
import com.lanraren.apps.ui.main.MainActivityMembersInjector;
import com.lanraren.apps.ui.main.MainPresenter;
import com.lanraren.apps.ui.activity_kartanu.KartanuActivity;
import com.lanraren.apps.ui.activity_capture_idcard.ActivityCaptureIDCard;
import com.lanraren.apps.ui.activity_capture_idcard.ActivityPreviewIDCard;
import com.lanraren.apps.ui.activity_capture_idcard.CaptureIDCardMembersInjector;
import com.lanraren.apps.ui.activity_capture_idcard.CaptureIDCardPresenter;
import com.lanraren.apps.ui.activity_capture_idcard.PreviewIDCardMembersInjector;
import com.lanraren.apps.ui.activity_warning_ocr.WarningOCRActivity;
import com.lanraren.apps.ui.activity_card_identity.CardIdentityActivity;
import com.lanraren.apps.ui.activity_card_identity.CardIdentityActivityMembersInjector;
import com.lanraren.apps.ui.activity_card_identity.CardIdentityPresenter;
import com.lanraren.apps.ui.activity_warning_ocr.WarningOCRActivityMembersInjector;
import com.lanraren.apps.ui.activity_warning_ocr.WarningOCRPresenter;
import com.lanraren.apps.ui.activity_capture_selfie.ActivityCaptureSelfie;
import com.lanraren.apps.ui.activity_capture_selfie.CaptureSelfieMembersInjector;
import com.lanraren.apps.ui.activity_capture_selfie.CaptureSelfiePresenter;
import com.lanraren.apps.ui.activity_card_identity_npwp.CardIdentityNPWPActivity;
import com.lanraren.apps.ui.activity_card_identity_npwp.CardIdentityNPWPActivityMembersInjector;
import com.lanraren.apps.ui.activity_card_identity_npwp.CardIdentityNPWPPresenter;
import com.lanraren.apps.ui.activity_custom_camera_layer.ActivityCustomCamera2;
import com.lanraren.apps.ui.activity_custom_camera_layer.CustomCameraMembersInjector;
import com.lanraren.apps.ui.activity_custom_camera_layer.CustomCameraPresenter;
import com.lanraren.apps.ui.activity_liveness_preview.ActivityLivenessPreview;
import com.lanraren.apps.ui.activity_liveness_preview.LivenessPreviewPresenter;
import com.lanraren.apps.ui.activity_liveness_preview.PreviewMembersInjector;
import com.lanraren.apps.ui.activity_liveness_result.LivenessResultPresenter;
import com.lanraren.apps.ui.activity_liveness_result.ResultMembersInjector;
import com.lanraren.apps.ui.activity_liveness_result.UserLivenessActivity;
import com.lanraren.apps.ui.activity_warning_liveness.WarningLivenessActivity;
import com.lanraren.apps.ui.activity_warning_liveness.WarningLivenessActivityMembersInjector;
import com.lanraren.apps.ui.activity_warning_liveness.WarningLivenessPresenter;
import com.lanraren.apps.ui.activity_kartanu.KartanuActivityMembersInjector;
import com.lanraren.apps.ui.activity_kartanu.KartanuPresenter;

import com.lanraren.apps.ui.activity_heir.AhliWarisActivity;
import com.lanraren.apps.ui.activity_heir.AhliWarisActivityMembersInjector;
import com.lanraren.apps.ui.activity_heir.AhliWarisPresenter;

import com.lanraren.apps.ui.activity_heir.UnggahFotoActivity;
import com.lanraren.apps.ui.activity_heir.UnggahFotoActivityMembersInjector;

import com.lanraren.apps.di2.PaymentProcessor;
import com.lanraren.apps.voucher.VoucherFragment;
import com.lanraren.apps.voucher.VoucherMembersInjector;
import com.lanraren.apps.ui.activity_voucher.VoucherActivity;
import com.lanraren.apps.ui.activity_voucher.VoucherActivity_MembersInjector;
import com.lanraren.apps.ui.activity_voucher_reseller.VoucherResellerActivity;
import com.lanraren.apps.ui.activity_voucher_reseller.VoucherResellerActivityMembersInjector;
import com.lanraren.apps.ui.activity_voucher_reseller.VoucherResellerPresenter;
import com.lanraren.apps.ui.activity_buy_voucher_reseller.BuyVoucherResellerActivity;
import com.lanraren.apps.ui.activity_buy_voucher_reseller.adapter.BuyVoucherResellerFragment;
import com.lanraren.apps.ui.activity_buy_voucher_reseller.adapter.BuyVoucherResellerPresenter;
import com.lanraren.apps.ui.activity_manage_voucher_reseller.ManageVoucherResellerActivity;
import com.lanraren.apps.ui.activity_manage_voucher_reseller.ManageVoucherResellerActivityInjector;
import com.lanraren.apps.ui.activity_manage_voucher_reseller.ManageVoucherResellerPresenter;
import com.lanraren.apps.ui.activity_voucher_reseller_checkout.VoucherResellerCheckoutActivity;
import com.lanraren.apps.ui.activity_voucher_reseller_checkout.VoucherResellerCheckoutActivityMembersInjector;
import com.lanraren.apps.ui.activity_voucher_reseller_checkout.VoucherResellerCheckoutPresenter;
import com.lanraren.apps.ui.activity_detail_history_buy_voucher_reseller.DetailHistoryBuyVoucherResellerActivity;
import com.lanraren.apps.ui.activity_detail_history_buy_voucher_reseller.DetailHistoryBuyVoucherResellerActivityInjector;
import com.lanraren.apps.ui.activity_detail_history_voucher.VoucherHistoryDetailActivity;
import com.lanraren.apps.ui.activity_detail_history_voucher.VoucherHistoryDetailInjector;

import dagger.internal.Preconditions;

/**
 * The per-screen component that DialogActivity and BaseFragment build on the app component. Each
 * injector it makes hands a screen new presenters, each built on the app component's one
 * TreasuryApiService, through the screen's own members injector.
 */
public final class AppComponentImpl implements SubcomponentBuilder {

    /**
     * The parent component; repository() asks it for the service on every call instead of keeping
     * a copy here.
     */
    private final AppComponent appComponent;

    /**
     * Private, so instances come only from Builder.build(), which has already refused to run
     * without an AppComponent.
     */
    private AppComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Usage is builder().appComponent(component).build(); leaving out appComponent makes build()
     * throw IllegalStateException.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Asks appComponent anew each time and keeps nothing. If it returns null, checkNotNull throws
     * NullPointerException with this message, so no presenter is ever constructed around a null
     * service. For example, new StakingGoldPresenter(repository()) evaluates this call first, so a
     * failure happens before the presenter exists.
     */
    private TreasuryApiService repository() {
        return Preconditions.checkNotNull(appComponent.repository(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Every call makes a new GeneralPresenter, so no two screens share one, and a screen injected
     * twice gets two different instances.
     */
    private GeneralPresenter generalPresenter() {
        return new GeneralPresenter(repository());
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for a null module before any injector
     * is made; each call returns a new injector tied to the module it was given.
     */
    @Override
    public ActivityInjector createActivityInjector(ActivityModule activityModule) {
        return new ActivityInjectorImpl(Preconditions.checkNotNull(activityModule));
    }

    /**
     * Same contract for fragments: a null holder throws at once, and each call returns a new
     * FragmentInjectorImpl that builds presenters through this component.
     */
    @Override
    public FragmentInjector createFragmentInjector(ActivityHolder activityHolder) {
        return new FragmentInjectorImpl(Preconditions.checkNotNull(activityHolder));
    }

    /**
     * Keeps the AppComponent until build(); one builder may call build() several times, each time
     * making a new component over the same parent.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Rejects null at once with NullPointerException, so build() sees either a real component
         * or none; calling this again keeps only the last value.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Declared to return the SubcomponentBuilder interface, so callers only reach the two
         * create methods.
         */
        public SubcomponentBuilder build() {
            // Reached only when appComponent(...) was never called; the message gives
            // AppComponent's canonical class name.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new AppComponentImpl(appComponent);
        }
    }

    /**
     * An inner class, not a static one, so every inject call goes through repository() and
     * generalPresenter() of the component that created this injector.
     */
    private final class ActivityInjectorImpl implements ActivityInjector {
        /**
         * Read only by inject(ListTTActivity), which turns it into the activity that screen's
         * TrackingAdapter is built with.
         */
        private final ActivityModule activityModule;

        private ActivityInjectorImpl(ActivityModule activityModule) {
            this.activityModule = activityModule;
        }

        /**
         * Two repository() calls: one for the new StakingGoldPresenter and one inside
         * generalPresenter(). If the second call throws, the presenter has already been handed to
         * the activity.
         */
        @Override
        public void inject(StakingGoldActivity activity) {
            StakingGoldActivityMembersInjector.injectPresenter(activity, new StakingGoldPresenter(repository()));
            StakingGoldActivityMembersInjector.injectViewModelFactory(activity, generalPresenter());
        }

        /**
         * The start screen's presenter is a GoldStakingPresenter; its GeneralPresenter goes in
         * through injectConfig, and both are new on every call.
         */
        @Override
        public void inject(StakingGoldStartActivity activity) {
            StakingGoldStartActivityMembersInjector.injectPresenter(activity, new GoldStakingPresenter(repository()));
            StakingGoldStartActivityMembersInjector.injectConfig(activity, generalPresenter());
        }

        /**
         * This injector uses setter-style names, setStakingGoldListPresenter and
         * setGeneralPresenter, but receives the same pair as its sibling screens: a new list
         * presenter and a new GeneralPresenter.
         */
        @Override
        public void inject(StakingGoldListActivity activity) {
            StakingGoldListActivity_MembersInjector.setStakingGoldListPresenter(activity, new StakingGoldListPresenter(repository()));
            StakingGoldListActivity_MembersInjector.setGeneralPresenter(activity, generalPresenter());
        }

        /**
         * Same shape as the staking gold screen: a new detail presenter, then a new
         * GeneralPresenter through injectViewModelFactory.
         */
        @Override
        public void inject(StakingGoldDetailActivity activity) {
            StakingGoldDetailActivityMembersInjector.injectPresenter(activity, new StakingGoldDetailPresenter(repository()));
            StakingGoldDetailActivityMembersInjector.injectViewModelFactory(activity, generalPresenter());
        }

        /**
         * The history detail screen gets its presenter through injectDetailPresenter and a
         * separate GeneralPresenter through injectGeneralPresenter, with two service lookups.
         */
        @Override
        public void inject(StakingGoldHistoryDetailActivity activity) {
            StakingGoldHistoryDetailActivityInjector.injectDetailPresenter(activity, new StakingGoldHistoryDetailPresenter(repository()));
            StakingGoldHistoryDetailActivityInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * A new StakingGoldMutationPresenter and a new GeneralPresenter, neither shared with any
         * other staking screen.
         */
        @Override
        public void inject(StakingGoldMutationActivity activity) {
            StakingGoldMutationActivityMembersInjector.injectPresenter(activity, new StakingGoldMutationPresenter(repository()));
            StakingGoldMutationActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * JamimasHomePresenter is this screen's presenter, and the GeneralPresenter is passed
         * through injectNavigator.
         */
        @Override
        public void inject(JamimasActivity activity) {
            JamimasActivityMembersInjector.injectPresenter(activity, new JamimasHomePresenter(repository()));
            JamimasActivityMembersInjector.injectNavigator(activity, generalPresenter());
        }

        /**
         * A StartPresenter plus a GeneralPresenter passed through injectNavigator; calling inject
         * a second time builds a second pair.
         */
        @Override
        public void inject(JamimasStartActivity activity) {
            JamimasStartMembersInjector.injectPresenter(activity, new StartPresenter(repository()));
            JamimasStartMembersInjector.injectNavigator(activity, generalPresenter());
        }

        /**
         * A DisbursementDetailPresenter plus a GeneralPresenter, each wrapping its own
         * repository() result.
         */
        @Override
        public void inject(DisbursementDetailActivity activity) {
            DisbursementDetailInjector.injectPresenter(activity, new DisbursementDetailPresenter(repository()));
            DisbursementDetailInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * A JamimasListPresenter plus a GeneralPresenter through injectNavigator.
         */
        @Override
        public void inject(JamimasListActivity activity) {
            JamimasListActivityMembersInjector.injectPresenter(activity, new JamimasListPresenter(repository()));
            JamimasListActivityMembersInjector.injectNavigator(activity, generalPresenter());
        }

        /**
         * Three objects and three repository() calls: the list detail presenter, a
         * GeneralPresenter, and a PaymentProcessor passed through injectPaymentPresenter, each
         * holding the service on its own.
         */
        @Override
        public void inject(JamimasListDetailActivity activity) {
            JamimasListDetailActivityMembersInjector.injectJamimasListDetailPresenter(activity, new JamimasListDetailPresenter(repository()));
            JamimasListDetailActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            JamimasListDetailActivityMembersInjector.injectPaymentPresenter(activity, new PaymentProcessor(repository()));
        }

        /**
         * Like the list detail screen, the mutation screen also receives a PaymentProcessor next
         * to its own presenter and the GeneralPresenter.
         */
        @Override
        public void inject(JamimasMutationActivity activity) {
            JamimasMutationActivityMembersInjector.injectMutationPresenter(activity, new JamimasMutationPresenter(repository()));
            JamimasMutationActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            JamimasMutationActivityMembersInjector.injectPaymentPresenter(activity, new PaymentProcessor(repository()));
        }

        /**
         * A PayBulkPresenter, a GeneralPresenter through injectNavigator and a PaymentProcessor
         * through injectAnalytics: three new objects on every call.
         */
        @Override
        public void inject(JamimasPayBulkActivity activity) {
            JamimasPayBulkMembersInjector.injectPresenter(activity, new PayBulkPresenter(repository()));
            JamimasPayBulkMembersInjector.injectNavigator(activity, generalPresenter());
            JamimasPayBulkMembersInjector.injectAnalytics(activity, new PaymentProcessor(repository()));
        }

        /**
         * The landing page receives only a GeneralPresenter, through injectDependency; no screen
         * presenter is built for it.
         */
        @Override
        public void inject(LandingPageAct activity) {
            LandingPageActivityMembersInjector.injectDependency(activity, generalPresenter());
        }

        /**
         * Assigns the field directly instead of using a members injector, which works only while
         * loginPresenter is accessible from this package. The splash screen gets no
         * GeneralPresenter.
         */
        @Override
        public void inject(SplashScreenActivity activity) {
            activity.loginPresenter = new LoginPresenter(repository());
        }

        /**
         * Only a GeneralPresenter; the promo code terms screen gets no presenter of its own here.
         */
        @Override
        public void inject(TnCPromoCodeActivity activity) {
            TnCPromoCodeActivityInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * Sets nothing on the activity, builds no presenter and never calls repository().
         */
        @Override
        public void inject(ZoomImageActivity activity) {
        }

        /**
         * A PaymentMethodsPresenter plus a GeneralPresenter through injectNavigator.
         */
        @Override
        public void inject(PaymentMethodsActivity activity) {
            PaymentMethodsActivity_MembersInjector.injectPresenter(activity, new PaymentMethodsPresenter(repository()));
            PaymentMethodsActivity_MembersInjector.injectNavigator(activity, generalPresenter());
        }

        /**
         * Three collaborators, each from a separate repository() call: a GeneralPresenter, the
         * payment detail presenter, and a PaymentProcessor passed through injectUserCardPresenter.
         */
        @Override
        public void inject(PaymentDetailActivity activity) {
            PaymentDetailActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            PaymentDetailActivityMembersInjector.injectPresenter(activity, new PaymentDetailPresenter(repository()));
            PaymentDetailActivityMembersInjector.injectUserCardPresenter(activity, new PaymentProcessor(repository()));
        }

        /**
         * Here injectPresenter takes the GeneralPresenter, while the invoice's own presenter goes
         * through injectInvoiceDetailPresenter.
         */
        @Override
        public void inject(InvoiceDetailActivity activity) {
            InvoiceDetailActivity_MembersInjector.injectPresenter(activity, generalPresenter());
            InvoiceDetailActivity_MembersInjector.injectInvoiceDetailPresenter(activity, new InvoiceDetailPresenter(repository()));
        }

        /**
         * The webview screen gets its own InvoiceDetailPresenter instance, apart from the invoice
         * screen's, plus a WebviewPresenter and a GeneralPresenter: three repository() calls.
         */
        @Override
        public void inject(WebviewActivity activity) {
            WebviewActivityInjector.injectGeneralPresenter(activity, generalPresenter());
            WebviewActivityInjector.injectInvoiceDetailPresenter(activity, new InvoiceDetailPresenter(repository()));
            WebviewActivityInjector.injectWebviewPresenter(activity, new WebviewPresenter(repository()));
        }

        /**
         * Assigns the screen's fields directly, so generalPresenter and presenter must stay
         * accessible from this package or this class stops compiling.
         */
        @Override
        public void inject(BNISmartpayActivity activity) {
            activity.generalPresenter = generalPresenter();
            activity.presenter = new BNISmartpayPresenter(repository());
        }

        /**
         * The PDF reader receives only a GeneralPresenter, passed as the argument of
         * injectPresenter.
         */
        @Override
        public void inject(PDFReaderActivity activity) {
            PDFReaderActivityMembersInjector.injectPresenter(activity, generalPresenter());
        }

        /**
         * An EditProfilePresenter as the screen presenter, with the GeneralPresenter going in
         * through injectComponent.
         */
        @Override
        public void inject(EditProfileActivity activity) {
            EditProfileActivityMembersInjector.injectPresenter(activity, new EditProfilePresenter(repository()));
            EditProfileActivityMembersInjector.injectComponent(activity, generalPresenter());
        }

        /**
         * Only a GeneralPresenter; no presenter of its own is built for the personal menu.
         */
        @Override
        public void inject(PersonalMenuActivity activity) {
            PersonalMenuActivityMembersInjector.injectPresenter(activity, generalPresenter());
        }

        /**
         * Personal contact uses the EditProfilePresenter class, like the edit profile screen, but
         * each screen gets its own new instance.
         */
        @Override
        public void inject(PersonalContactActivity activity) {
            PersonalContactActivityMembersInjector.injectEditProfilePresenter(activity, new EditProfilePresenter(repository()));
            PersonalContactActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * A GeneralPresenter and a SettingPresenter, each built on its own repository() call.
         */
        @Override
        public void inject(SettingActivity activity) {
            SettingActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            SettingActivityMembersInjector.injectSettingPresenter(activity, new SettingPresenter(repository()));
        }

        /**
         * Assigns fields directly, like the splash screen, so generalPresenter and
         * deleteAccountPresenter must be accessible from this package.
         */
        @Override
        public void inject(DeleteAccountActivity activity) {
            activity.generalPresenter = generalPresenter();
            activity.deleteAccountPresenter = new DeleteAccountPresenter(repository());
        }

        /**
         * Sets only the generalPresenter field, directly; the FAQ screen gets nothing else here.
         */
        @Override
        public void inject(FAQActivity activity) {
            activity.generalPresenter = generalPresenter();
        }

        /**
         * A ChangePinPresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(ChangePinActivity activity) {
            ChangePinActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            ChangePinActivityMembersInjector.injectChangePinPresenter(activity, new ChangePinPresenter(repository()));
        }

        /**
         * The create PIN screen also gets a ChangePinPresenter, a separate new instance, passed
         * through its field injector's injectM methods.
         */
        @Override
        public void inject(CreatePinActivity activity) {
            CreatePinActivityFieldInjector.injectMGeneralPresenter(activity, generalPresenter());
            CreatePinActivityFieldInjector.injectMChangePinPresenter(activity, new ChangePinPresenter(repository()));
        }

        /**
         * An UpdatePasswordPresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(UpdatePasswordActivity activity) {
            UpdatePasswordActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            UpdatePasswordActivityMembersInjector.injectUpdatePasswordPresenter(activity, new UpdatePasswordPresenter(repository()));
        }

        /**
         * Security question entry: an InsertQAPresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(InsertQAActivity activity) {
            InsertQAActivityInjector.injectGeneralPresenter(activity, generalPresenter());
            InsertQAActivityInjector.injectPresenter(activity, new InsertQAPresenter(repository()));
        }

        /**
         * Only a GeneralPresenter, passed through injectPresenter.
         */
        @Override
        public void inject(InvestorNumberActivity activity) {
            InvestorNumberActivity_MembersInjector.injectPresenter(activity, generalPresenter());
        }

        /**
         * An EmergencyContactPresenter, with the GeneralPresenter going in through
         * injectComponent.
         */
        @Override
        public void inject(EmergencyContactActivity activity) {
            EmergencyContactActivityMembersInjector.injectPresenter(activity, new EmergencyContactPresenter(repository()));
            EmergencyContactActivityMembersInjector.injectComponent(activity, generalPresenter());
        }

        /**
         * A JobPresenter plus a GeneralPresenter, two repository() calls in all.
         */
        @Override
        public void inject(JobActivity activity) {
            JobActivityMembersInjector.injectPresenter(activity, new JobPresenter(repository()));
            JobActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * A ContactPresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(ContactActivity activity) {
            ContactActivityMembersInjector.injectPresenter(activity, new ContactPresenter(repository()));
            ContactActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * A BankTypePresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(BankTypeActivity activity) {
            BankTypeActivityMembersInjector.injectBankTypePresenter(activity, new BankTypePresenter(repository()));
            BankTypeActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * A RekeningPresenter plus a GeneralPresenter; the GeneralPresenter's lookup runs first,
         * so a failing service throws before RekeningPresenter is built.
         */
        @Override
        public void inject(RekeningBankActivity activity) {
            RekeningBankActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            RekeningBankActivityMembersInjector.injectRekeningPresenter(activity, new RekeningPresenter(repository()));
        }

        /**
         * The account edit screen's presenter is a BankAccountEditPresenter, passed through
         * injectUbahAkunPresenter.
         */
        @Override
        public void inject(UbahAkunActivity activity) {
            UbahAkunActivityInjector.injectUbahAkunPresenter(activity, new BankAccountEditPresenter(repository()));
            UbahAkunActivityInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * The bank list receives only a GeneralPresenter, through injectDialogHelper.
         */
        @Override
        public void inject(ListBankActivity activity) {
            ListBankActivityInjector.injectDialogHelper(activity, generalPresenter());
        }

        /**
         * A BuyGoldPresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(BuyGoldActivity activity) {
            BuyGoldActivityInjector.injectPresenter(activity, new BuyGoldPresenter(repository()));
            BuyGoldActivityInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * The buy history detail screen gets its own BuyGoldHistoryDetailPresenter and a
         * GeneralPresenter.
         */
        @Override
        public void inject(BuyGoldHistoryDetailActivity activity) {
            BuyGoldHistoryDetailActivityInjector.injectPresenter(activity, new BuyGoldHistoryDetailPresenter(repository()));
            BuyGoldHistoryDetailActivityInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * A SellGoldPresenter, with the GeneralPresenter going in through injectSellHelper.
         */
        @Override
        public void inject(SellGoldActivity activity) {
            SellGoldActivityMembersInjector.injectSellGoldPresenter(activity, new SellGoldPresenter(repository()));
            SellGoldActivityMembersInjector.injectSellHelper(activity, generalPresenter());
        }

        /**
         * A BuySellHistoryDetailPresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(BuySellHistoryDetailActivity activity) {
            BuySellHistoryDetailInjector.injectPresenter(activity, new BuySellHistoryDetailPresenter(repository()));
            BuySellHistoryDetailInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * A TransferPresenter, with the GeneralPresenter going in through injectNavigator.
         */
        @Override
        public void inject(TransferActivity activity) {
            TransferActivityMembersInjector.injectPresenter(activity, new TransferPresenter(repository()));
            TransferActivityMembersInjector.injectNavigator(activity, generalPresenter());
        }

        /**
         * A TebusBonusEmasPresenter, with the GeneralPresenter going in through injectConfig.
         */
        @Override
        public void inject(TebusBonusEmasActivity activity) {
            TebusBonusEmasActivityMembersInjector.injectTebusBonusEmasPresenter(activity, new TebusBonusEmasPresenter(repository()));
            TebusBonusEmasActivityMembersInjector.injectConfig(activity, generalPresenter());
        }

        /**
         * A TTPresenter, with the GeneralPresenter going in through injectNavigator.
         */
        @Override
        public void inject(ActivityTT activity) {
            ActivityTTMembersInjector.injectPresenter(activity, new TTPresenter(repository()));
            ActivityTTMembersInjector.injectNavigator(activity, generalPresenter());
        }

        /**
         * The only activity inject that reads activityModule: ActivityProvider.provideActivity
         * turns it into the activity that the new TrackingAdapter is built with.
         */
        @Override
        public void inject(ListTTActivity activity) {
            // The adapter is built with whatever activity the module passed to
            // createActivityInjector holds, not with the activity argument of this method.
            ListTTActivityInjector.injectAdapter(activity, new TrackingAdapter(ActivityProvider.provideActivity(activityModule)));
            ListTTActivityInjector.injectGeneralPresenter(activity, generalPresenter());
            ListTTActivityInjector.injectListTTPresenter(activity, new ListTTPresenter(repository()));
        }

        /**
         * A GeneralPresenter and a WithdrawWalletPresenter.
         */
        @Override
        public void inject(WithdrawWalletActivity activity) {
            WithdrawWalletActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            WithdrawWalletActivityMembersInjector.injectWithdrawPresenter(activity, new WithdrawWalletPresenter(repository()));
        }

        /**
         * A GeneralPresenter and a TopupHistoryDetailPresenter.
         */
        @Override
        public void inject(TopupHistoryDetailActivity activity) {
            TopupHistoryDetailMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            TopupHistoryDetailMembersInjector.injectTopupHistoryDetailPresenter(activity, new TopupHistoryDetailPresenter(repository()));
        }

        /**
         * Only a GeneralPresenter; no withdraw history presenter is built here.
         */
        @Override
        public void inject(WithdrawHistoryDetailActivity activity) {
            WithdrawHistoryDetailInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * Only a GeneralPresenter for the transaction detail screen.
         */
        @Override
        public void inject(DetailTransactionActivity activity) {
            DetailTransactionInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * A TopupWalletPresenter, with the GeneralPresenter going in through injectNavigator.
         */
        @Override
        public void inject(TopupWalletActivity activity) {
            TopupWalletActivity_MembersInjector.injectPresenter(activity, new TopupWalletPresenter(repository()));
            TopupWalletActivity_MembersInjector.injectNavigator(activity, generalPresenter());
        }

        /**
         * A HistoryPresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(HistoryActivity activity) {
            HistoryActivityMembersInjector.injectHistoryPresenter(activity, new HistoryPresenter(repository()));
            HistoryActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * Gets the JewelryPresenter imported from the redeem gold package, not the classes of the
         * same simple name used by the jewelry screens.
         */
        @Override
        public void inject(RedeemGoldActivity activity) {
            RedeemGoldActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            RedeemGoldActivityMembersInjector.injectPresenter(activity, new JewelryPresenter(repository()));
        }

        /**
         * The summary screen gets a second, separate instance of the same redeem gold
         * JewelryPresenter class.
         */
        @Override
        public void inject(RedeemGoldSummaryActivity activity) {
            RedeemGoldSummaryActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            RedeemGoldSummaryActivityMembersInjector.injectPresenter(activity, new JewelryPresenter(repository()));
        }

        /**
         * Checkout gets its presenter, a GeneralPresenter through injectRepository and a
         * PaymentProcessor through injectManager: three repository() calls in all.
         */
        @Override
        public void inject(RedeemGoldCheckoutActivity activity) {
            RedeemGoldCheckoutActivity_MembersInjector.injectPresenter(activity, new RedeemGoldCheckoutPresenter(repository()));
            RedeemGoldCheckoutActivity_MembersInjector.injectRepository(activity, generalPresenter());
            RedeemGoldCheckoutActivity_MembersInjector.injectManager(activity, new PaymentProcessor(repository()));
        }

        /**
         * The GeneralPresenter is passed through injectAndroidInjector, next to a new
         * RedeemGoldHistoryPresenter.
         */
        @Override
        public void inject(RedeemGoldHistoryActivity activity) {
            RedeemGoldHistoryActivityInjector.injectAndroidInjector(activity, generalPresenter());
            RedeemGoldHistoryActivityInjector.injectPresenter(activity, new RedeemGoldHistoryPresenter(repository()));
        }

        /**
         * Same pattern as the history list: a GeneralPresenter through injectAndroidInjector, then
         * the detail presenter.
         */
        @Override
        public void inject(RedeemGoldHistoryDetailActivity activity) {
            RedeemGoldHistoryDetailActivityInjector.injectAndroidInjector(activity, generalPresenter());
            RedeemGoldHistoryDetailActivityInjector.injectPresenter(activity, new RedeemGoldHistoryDetailPresenter(repository()));
        }

        /**
         * Tracking gets a GeneralPresenter through injectFactory and a
         * RedeemGoldTrackingPresenter.
         */
        @Override
        public void inject(RedeemGoldHistoryTrackingActivity activity) {
            RedeemGoldTrackingMembersInjector.injectFactory(activity, generalPresenter());
            RedeemGoldTrackingMembersInjector.injectPresenter(activity, new RedeemGoldTrackingPresenter(repository()));
        }

        /**
         * A DetailCetakDinarPresenter through injectDinarPresenter, plus a GeneralPresenter.
         */
        @Override
        public void inject(DetailCetakDinarActivity activity) {
            DetailCetakDinarActivityInjector.injectGeneralPresenter(activity, generalPresenter());
            DetailCetakDinarActivityInjector.injectDinarPresenter(activity, new DetailCetakDinarPresenter(repository()));
        }

        /**
         * A DetailHistoryRedeemPresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(DetailHistoryRedeemActivity activity) {
            DetailHistoryRedeemActivity_MembersInjector.injectGeneralPresenter(activity, generalPresenter());
            DetailHistoryRedeemActivity_MembersInjector.injectPresenter(activity, new DetailHistoryRedeemPresenter(repository()));
        }

        /**
         * A DetailTransaksiRedeemPresenter through injectDetailTransactionPresenter, plus a
         * GeneralPresenter.
         */
        @Override
        public void inject(DetailTransaksiRedeemActivity activity) {
            DetailTransaksiRedeemActivityInjector.injectGeneralPresenter(activity, generalPresenter());
            DetailTransaksiRedeemActivityInjector.injectDetailTransactionPresenter(activity, new DetailTransaksiRedeemPresenter(repository()));
        }

        /**
         * Two classes are named AddressPresenter, one in the address package and one in the list
         * address package, so neither is imported and each use spells out its full name. This
         * screen takes the activity_address one.
         */
        @Override
        public void inject(AddressActivity activity) {
            AddressActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            AddressActivityMembersInjector.injectPresenter(activity, new com.lanraren.apps.ui.activity_address.AddressPresenter(repository()));
        }

        /**
         * The edit screen takes the activity_address AddressPresenter, the same class as
         * AddressActivity's but a new instance.
         */
        @Override
        public void inject(EditAddressActivity activity) {
            EditAddressActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            EditAddressActivityMembersInjector.injectPresenter(activity, new com.lanraren.apps.ui.activity_address.AddressPresenter(repository()));
        }

        /**
         * The list screens take the activity_list_address AddressPresenter instead.
         */
        @Override
        public void inject(ListAddressActivity activity) {
            ListAddressActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            ListAddressActivityMembersInjector.injectPresenter(activity, new com.lanraren.apps.ui.activity_list_address.AddressPresenter(repository()));
        }

        /**
         * The same list address presenter class as ListAddressActivity, as a separate instance.
         */
        @Override
        public void inject(EditListAddressActivity activity) {
            EditListAddressActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            EditListAddressActivityMembersInjector.injectPresenter(activity, new com.lanraren.apps.ui.activity_list_address.AddressPresenter(repository()));
        }

        /**
         * A LoginPresenter plus a GeneralPresenter through injectSettingsManager; the splash
         * screen builds its own LoginPresenter instance apart from this one.
         */
        @Override
        public void inject(LoginActivity activity) {
            LoginActivityInjector.injectSettingsManager(activity, generalPresenter());
            LoginActivityInjector.injectLoginPresenter(activity, new LoginPresenter(repository()));
        }

        /**
         * A RegisterPresenter, with the GeneralPresenter going in through injectmyDialogHelper.
         */
        @Override
        public void inject(RegisterActivity activity) {
            RegisterActivityMembersInjector.injectmyDialogHelper(activity, generalPresenter());
            RegisterActivityMembersInjector.injectPresenter(activity, new RegisterPresenter(repository()));
        }

        /**
         * A RegisterPinPresenter, with the GeneralPresenter going in through myDialogHelper.
         */
        @Override
        public void inject(RegisterPinActivity activity) {
            RegisterPinMembersInjector.myDialogHelper(activity, generalPresenter());
            RegisterPinMembersInjector.injectPresenter(activity, new RegisterPinPresenter(repository()));
        }

        /**
         * A DataRegisterPresenter, with the GeneralPresenter going in through
         * injectActivityInjector.
         */
        @Override
        public void inject(DataRegisterActivity activity) {
            DataRegisterMembersInjector.injectActivityInjector(activity, generalPresenter());
            DataRegisterMembersInjector.injectPresenter(activity, new DataRegisterPresenter(repository()));
        }

        /**
         * A VerifyPresenter, with the GeneralPresenter going in through injectDataManager.
         */
        @Override
        public void inject(VerifyActivity activity) {
            VerifyActivityInjector.injectDataManager(activity, generalPresenter());
            VerifyActivityInjector.injectPresenter(activity, new VerifyPresenter(repository()));
        }

        /**
         * A PinPresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(PinActivity activity) {
            PinActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            PinActivityMembersInjector.injectPinPresenter(activity, new PinPresenter(repository()));
        }

        /**
         * A ForgotPasswordPresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(ForgotPasswordActivity activity) {
            ForgotPasswordActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            ForgotPasswordActivityMembersInjector.injectPresenter(activity, new ForgotPasswordPresenter(repository()));
        }

        /**
         * The forgot PIN methods screen: a ForgotPinMethodsPresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(ForgotPinMethodsActivity activity) {
            ForgotPinMethodsActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            ForgotPinMethodsActivityMembersInjector.injectForgotPinMethodsPresenter(activity, new ForgotPinMethodsPresenter(repository()));
        }

        /**
         * A ForgotPinEmailPresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(ForgotPinEmailActivity activity) {
            ForgotPinEmailActivity_MembersInjector.injectGeneralPresenter(activity, generalPresenter());
            ForgotPinEmailActivity_MembersInjector.injectForgotPinEmailPresenter(activity, new ForgotPinEmailPresenter(repository()));
        }

        /**
         * A ForgotPinPhonePresenter through injectForgotPinPresenter, plus a GeneralPresenter.
         */
        @Override
        public void inject(ForgotPinPhoneActivity activity) {
            ForgotPinPhoneActivityInjector.injectGeneralPresenter(activity, generalPresenter());
            ForgotPinPhoneActivityInjector.injectForgotPinPresenter(activity, new ForgotPinPhonePresenter(repository()));
        }

        /**
         * A ForgotPinOTPPresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(ForgotPinOTPActivity activity) {
            ForgotPinOTPActivityInjector.injectGeneralPresenter(activity, generalPresenter());
            ForgotPinOTPActivityInjector.injectPresenter(activity, new ForgotPinOTPPresenter(repository()));
        }

        /**
         * Fields set directly; the confirm screen's forgotPinPresenter field receives a
         * ForgotPinCreatePresenter.
         */
        @Override
        public void inject(ForgotPinActivityConfirm activity) {
            activity.generalPresenter = generalPresenter();
            activity.forgotPinPresenter = new ForgotPinCreatePresenter(repository());
        }

        /**
         * The question screen is given a ForgotPinEmailPresenter in its forgotPinEmailPresenter
         * field, a new instance apart from the email screen's.
         */
        @Override
        public void inject(ForgotPinQuestionActivity activity) {
            activity.generalPresenter = generalPresenter();
            activity.forgotPinEmailPresenter = new ForgotPinEmailPresenter(repository());
        }

        /**
         * A TnCUpdatePresenter through injectUpdatePresenter, plus a GeneralPresenter.
         */
        @Override
        public void inject(TnCUpdateActivity activity) {
            TnCUpdateActivityInjector.injectGeneralPresenter(activity, generalPresenter());
            TnCUpdateActivityInjector.injectUpdatePresenter(activity, new TnCUpdatePresenter(repository()));
        }

        /**
         * A MainPresenter, with the GeneralPresenter going in through injectDependency. Injecting
         * the same activity twice creates two MainPresenter and two GeneralPresenter objects and
         * makes four repository() calls.
         */
        @Override
        public void inject(MainActivity activity) {
            MainActivityMembersInjector.injectDependency(activity, generalPresenter());
            MainActivityMembersInjector.injectPresenter(activity, new MainPresenter(repository()));
        }

        /**
         * A NotificationPresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(NotificationActivity activity) {
            NotificationActivity_MembersInjector.injectGeneralPresenter(activity, generalPresenter());
            NotificationActivity_MembersInjector.injectNotificationPresenter(activity, new NotificationPresenter(repository()));
        }

        /**
         * A ListArticlePresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(ListArticleActivity activity) {
            ListArticleActivityMembersInjector.injectPresenter(activity, new ListArticlePresenter(repository()));
            ListArticleActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * Fields set directly; the scanner gets the VoucherPresenter imported from
         * activity_voucher, not the voucher package's class of that name.
         */
        @Override
        public void inject(ScannerActivity activity) {
            activity.voucherPresenter = new VoucherPresenter(repository());
            activity.generalPresenter = generalPresenter();
        }

        /**
         * A BuyCryptoPresenter, with the GeneralPresenter going in through
         * injectActivityDependency.
         */
        @Override
        public void inject(BuyCryptoActivity activity) {
            BuyCryptoMembersInjector.injectPresenter(activity, new BuyCryptoPresenter(repository()));
            BuyCryptoMembersInjector.injectActivityDependency(activity, generalPresenter());
        }

        /**
         * A SellCryptoPresenter, with the GeneralPresenter going in through injectSellHelper.
         */
        @Override
        public void inject(SellCryptoActivity activity) {
            SellCryptoActivityMembersInjector.injectSellHelper(activity, generalPresenter());
            SellCryptoActivityMembersInjector.injectSellCryptoPresenter(activity, new SellCryptoPresenter(repository()));
        }

        /**
         * The fields mGeneralPresenter and mTnCCryptoPresenter are set directly, so both must be
         * accessible from this package.
         */
        @Override
        public void inject(TnCAgreementActivity activity) {
            activity.mGeneralPresenter = generalPresenter();
            activity.mTnCCryptoPresenter = new TnCCryptoPresenter(repository());
        }

        /**
         * Only a GeneralPresenter for the crypto buy history detail.
         */
        @Override
        public void inject(BuyCryptoHistoryDetailActivity activity) {
            BuyCryptoHistoryDetailActivityInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * Only a GeneralPresenter for the crypto sell history detail.
         */
        @Override
        public void inject(SellCryptoHistoryDetailActivity activity) {
            SellCryptoHistoryDetailMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * A KartanuPresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(KartanuActivity activity) {
            KartanuActivityMembersInjector.injectPresenter(activity, new KartanuPresenter(repository()));
            KartanuActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * A CardIdentityNPWPPresenter through injectCardIdentityPresenter, plus a
         * GeneralPresenter.
         */
        @Override
        public void inject(CardIdentityNPWPActivity activity) {
            CardIdentityNPWPActivityMembersInjector.injectCardIdentityPresenter(activity, new CardIdentityNPWPPresenter(repository()));
            CardIdentityNPWPActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * A CustomCameraPresenter, with the GeneralPresenter going in through
         * injectActivityInjector.
         */
        @Override
        public void inject(ActivityCustomCamera2 activity) {
            CustomCameraMembersInjector.injectPresenter(activity, new CustomCameraPresenter(repository()));
            CustomCameraMembersInjector.injectActivityInjector(activity, generalPresenter());
        }

        /**
         * A WarningLivenessPresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(WarningLivenessActivity activity) {
            WarningLivenessActivityMembersInjector.injectWarningLivenessPresenter(activity, new WarningLivenessPresenter(repository()));
            WarningLivenessActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * A LivenessPreviewPresenter, with the GeneralPresenter going in through injectRouter.
         */
        @Override
        public void inject(ActivityLivenessPreview activity) {
            PreviewMembersInjector.injectPresenter(activity, new LivenessPreviewPresenter(repository()));
            PreviewMembersInjector.injectRouter(activity, generalPresenter());
        }

        /**
         * The CaptureSelfiePresenter goes in through injectSelfiePresenter, while injectPresenter
         * here takes the GeneralPresenter.
         */
        @Override
        public void inject(ActivityCaptureSelfie activity) {
            CaptureSelfieMembersInjector.injectSelfiePresenter(activity, new CaptureSelfiePresenter(repository()));
            CaptureSelfieMembersInjector.injectPresenter(activity, generalPresenter());
        }

        /**
         * A LivenessResultPresenter, with the GeneralPresenter going in through injectRouter.
         */
        @Override
        public void inject(UserLivenessActivity activity) {
            ResultMembersInjector.injectPresenter(activity, new LivenessResultPresenter(repository()));
            ResultMembersInjector.injectRouter(activity, generalPresenter());
        }

        /**
         * An AhliWarisPresenter through injectHeirPresenter, plus a GeneralPresenter.
         */
        @Override
        public void inject(AhliWarisActivity activity) {
            AhliWarisActivityMembersInjector.injectHeirPresenter(activity, new AhliWarisPresenter(repository()));
            AhliWarisActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * The photo upload screen gets its own AhliWarisPresenter instance, not the one the heir
         * screen holds.
         */
        @Override
        public void inject(UnggahFotoActivity activity) {
            UnggahFotoActivityMembersInjector.injectAhliWarisPresenter(activity, new AhliWarisPresenter(repository()));
            UnggahFotoActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * A WarningOCRPresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(WarningOCRActivity activity) {
            WarningOCRActivityMembersInjector.injectWarningOCRPresenter(activity, new WarningOCRPresenter(repository()));
            WarningOCRActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * The capture screen gets only a GeneralPresenter; the CaptureIDCardPresenter is built for
         * the preview screen instead.
         */
        @Override
        public void inject(ActivityCaptureIDCard activity) {
            CaptureIDCardMembersInjector.injectPresenter(activity, generalPresenter());
        }

        /**
         * The preview screen gets the GeneralPresenter through injectPresenter and a
         * CaptureIDCardPresenter through injectCapturePresenter.
         */
        @Override
        public void inject(ActivityPreviewIDCard activity) {
            PreviewIDCardMembersInjector.injectPresenter(activity, generalPresenter());
            PreviewIDCardMembersInjector.injectCapturePresenter(activity, new CaptureIDCardPresenter(repository()));
        }

        /**
         * A CardIdentityPresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(CardIdentityActivity activity) {
            CardIdentityActivityMembersInjector.injectPresenter(activity, new CardIdentityPresenter(repository()));
            CardIdentityActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * The GeneralPresenter goes in through injectFirstDependency and the SaverPresenter
         * through injectSecondDependency.
         */
        @Override
        public void inject(SaverActivity activity) {
            SaverActivity_MembersInjector.injectFirstDependency(activity, generalPresenter());
            SaverActivity_MembersInjector.injectSecondDependency(activity, new SaverPresenter(repository()));
        }

        /**
         * A SaverSharePresenter through injectSaverPresenter, plus a GeneralPresenter.
         */
        @Override
        public void inject(ShareSaverActivity activity) {
            ShareSaverActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            ShareSaverActivityMembersInjector.injectSaverPresenter(activity, new SaverSharePresenter(repository()));
        }

        /**
         * A SaverImageListPresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(SaverImageListActivity activity) {
            SaverImageListActivityInjector.injectGeneralPresenter(activity, generalPresenter());
            SaverImageListActivityInjector.injectSaverImageListPresenter(activity, new SaverImageListPresenter(repository()));
        }

        /**
         * A FieldSaverEmergencyPresenter, with the GeneralPresenter going in through injectHelper.
         */
        @Override
        public void inject(FieldSaverEmergencyActivity activity) {
            FieldSaverEmergencyActivityMembersInjector.injectHelper(activity, generalPresenter());
            FieldSaverEmergencyActivityMembersInjector.injectPresenter(activity, new FieldSaverEmergencyPresenter(repository()));
        }

        /**
         * The 14DC form also gets a FieldSaverEmergencyPresenter, a new one on every call.
         */
        @Override
        public void inject(FieldSaver14DCActivity activity) {
            FieldSaver14DCActivityMembersInjector.injectHelper(activity, generalPresenter());
            FieldSaver14DCActivityMembersInjector.injectPresenter(activity, new FieldSaverEmergencyPresenter(repository()));
        }

        /**
         * The custom form uses the FieldSaverEmergencyPresenter class too, with the
         * GeneralPresenter going in through injectHelper.
         */
        @Override
        public void inject(FieldSaverCustomActivity activity) {
            FieldSaverCustomActivityMembersInjector.injectHelper(activity, generalPresenter());
            FieldSaverCustomActivityMembersInjector.injectPresenter(activity, new FieldSaverEmergencyPresenter(repository()));
        }

        /**
         * The education form gets a FieldSaverEmergencyPresenter again, with the GeneralPresenter
         * going in through injectHelper.
         */
        @Override
        public void inject(FieldSaverEducationActivity activity) {
            FieldSaverEducationActivityMembersInjector.injectHelper(activity, generalPresenter());
            FieldSaverEducationActivityMembersInjector.injectPresenter(activity, new FieldSaverEmergencyPresenter(repository()));
        }

        /**
         * The wedding form takes the same presenter class through injectFieldSaverEmergency. Five
         * field saver screens use this class, each with its own instance.
         */
        @Override
        public void inject(FieldSaverWeddingActivity activity) {
            FieldSaverWeddingMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            FieldSaverWeddingMembersInjector.injectFieldSaverEmergency(activity, new FieldSaverEmergencyPresenter(repository()));
        }

        /**
         * The activity_voucher VoucherPresenter, with the GeneralPresenter going in through
         * injectComponent.
         */
        @Override
        public void inject(VoucherActivity activity) {
            VoucherActivity_MembersInjector.injectPresenter(activity, new VoucherPresenter(repository()));
            VoucherActivity_MembersInjector.injectComponent(activity, generalPresenter());
        }

        /**
         * A GeneralPresenter and a VoucherResellerPresenter.
         */
        @Override
        public void inject(VoucherResellerActivity activity) {
            VoucherResellerActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            VoucherResellerActivityMembersInjector.injectVoucherResellerPresenter(activity, new VoucherResellerPresenter(repository()));
        }

        /**
         * Sets nothing on the activity and makes no repository() call.
         */
        @Override
        public void inject(BuyVoucherResellerActivity activity) {
        }

        /**
         * A ManageVoucherResellerPresenter through injectVoucherPresenter, and the
         * GeneralPresenter through injectSettingsManager.
         */
        @Override
        public void inject(ManageVoucherResellerActivity activity) {
            ManageVoucherResellerActivityInjector.injectSettingsManager(activity, generalPresenter());
            ManageVoucherResellerActivityInjector.injectVoucherPresenter(activity, new ManageVoucherResellerPresenter(repository()));
        }

        /**
         * Checkout gets a GeneralPresenter through injectNavigator, a PaymentProcessor through
         * injectRouter and the checkout presenter: three repository() calls.
         */
        @Override
        public void inject(VoucherResellerCheckoutActivity activity) {
            VoucherResellerCheckoutActivityMembersInjector.injectNavigator(activity, generalPresenter());
            VoucherResellerCheckoutActivityMembersInjector.injectRouter(activity, new PaymentProcessor(repository()));
            VoucherResellerCheckoutActivityMembersInjector.injectPresenter(activity, new VoucherResellerCheckoutPresenter(repository()));
        }

        /**
         * Only a GeneralPresenter for the reseller purchase history detail.
         */
        @Override
        public void inject(DetailHistoryBuyVoucherResellerActivity activity) {
            DetailHistoryBuyVoucherResellerActivityInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * Only a GeneralPresenter for the voucher history detail.
         */
        @Override
        public void inject(VoucherHistoryDetailActivity activity) {
            VoucherHistoryDetailInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * Only a GeneralPresenter; no gift card presenter is built for this activity.
         */
        @Override
        public void inject(GiftcardActivity activity) {
            GiftcardActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * A GiftcardSummaryPresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(GiftcardSummaryActivity activity) {
            GiftcardSummaryActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            GiftcardSummaryActivityMembersInjector.injectPresenter(activity, new GiftcardSummaryPresenter(repository()));
        }

        /**
         * A SelectGiftcardPresenter through injectSelectGiftCardPresenter, and the
         * GeneralPresenter through injectComponent.
         */
        @Override
        public void inject(SelectGiftcardActivity activity) {
            SelectGiftcardActivityMembersInjector.injectComponent(activity, generalPresenter());
            SelectGiftcardActivityMembersInjector.injectSelectGiftCardPresenter(activity, new SelectGiftcardPresenter(repository()));
        }

        /**
         * Only a GeneralPresenter; the DonationPresenter is built for DonationFragment by the
         * fragment injector.
         */
        @Override
        public void inject(DonationActivity activity) {
            DonationActivityInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * Only a GeneralPresenter for the donation history screen.
         */
        @Override
        public void inject(DonationHistoryActivity activity) {
            DonationHistoryActivityInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * Written with its full package name because ActivityInjector is also the simple name of
         * the interface this class implements; only a GeneralPresenter goes in.
         */
        @Override
        public void inject(DonationGiftcardHistoryActivity activity) {
            com.lanraren.apps.ui.activity_history_donation_giftcard.ActivityInjector.injectPresenter(activity, generalPresenter());
        }

        /**
         * A DetailDonationRecipientPresenter through injectDetailGiftCard, plus a
         * GeneralPresenter.
         */
        @Override
        public void inject(DetailDonationRecipientActivity activity) {
            DetailDonationRecipientInjector.injectGeneralPresenter(activity, generalPresenter());
            DetailDonationRecipientInjector.injectDetailGiftCard(activity, new DetailDonationRecipientPresenter(repository()));
        }

        /**
         * The sender detail uses activity_detail_history_donation_sender's
         * DonationHistoryPresenter, spelled out because the gift card history package has a class
         * of the same name.
         */
        @Override
        public void inject(DetailDonationHistoryActivity activity) {
            DetailDonationHistoryActivityInjector.injectGeneralPresenter(activity, generalPresenter());
            DetailDonationHistoryActivityInjector.injectDetailPresenter(activity, new com.lanraren.apps.ui.activity_detail_history_donation_sender.DonationHistoryPresenter(repository()));
        }

        /**
         * A GiftcardDonationHistoryPresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(DetailGiftcardSenderHistoryActivity activity) {
            GiftcardSenderHistoryActivityInjector.injectGeneralPresenter(activity, generalPresenter());
            GiftcardSenderHistoryActivityInjector.injectDetailPresenter(activity, new GiftcardDonationHistoryPresenter(repository()));
        }

        /**
         * Only a GeneralPresenter; a TransferHistoryPresenter is built for TransferHistoryFragment
         * instead.
         */
        @Override
        public void inject(TransferHistoryActivity activity) {
            TransferHistoryActivityInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * A ZakatPresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(ZakatActivity activity) {
            ZakatActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            ZakatActivityMembersInjector.injectZakatPresenter(activity, new ZakatPresenter(repository()));
        }

        /**
         * A ZakatPayPresenter, with the GeneralPresenter going in through injectDependency.
         */
        @Override
        public void inject(ZakatPayActivity activity) {
            ZakatPayActivityMembersInjector.injectDependency(activity, generalPresenter());
            ZakatPayActivityMembersInjector.injectPresenter(activity, new ZakatPayPresenter(repository()));
        }

        /**
         * Three classes are named JewelryPresenter; this screen takes the activity_jewelry one by
         * its full name, with the GeneralPresenter going in through injectService.
         */
        @Override
        public void inject(JewelryActivity activity) {
            JewelryActivityInjector.injectService(activity, generalPresenter());
            JewelryActivityInjector.injectPresenter(activity, new com.lanraren.apps.ui.activity_jewelry.JewelryPresenter(repository()));
        }

        /**
         * A JewelryDetailPresenter, with the GeneralPresenter going in through injectComponent.
         */
        @Override
        public void inject(JewelryDetailActivity activity) {
            JewelryDetailInjector.injectComponent(activity, generalPresenter());
            JewelryDetailInjector.injectPresenter(activity, new JewelryDetailPresenter(repository()));
        }

        /**
         * The fields mGeneralPresenter and mJewelryCartPresenter are set directly and are both new
         * on every call.
         */
        @Override
        public void inject(CartActivity activity) {
            activity.mGeneralPresenter = generalPresenter();
            activity.mJewelryCartPresenter = new JewelryCartPresenter(repository());
        }

        /**
         * A CheckoutPresenter, a GeneralPresenter through injectCheckoutHelper and a
         * PaymentProcessor through injectShippingHelper.
         */
        @Override
        public void inject(CheckoutJewelryActivity activity) {
            CheckoutJewelryActivity_MembersInjector.injectPresenter(activity, new CheckoutPresenter(repository()));
            CheckoutJewelryActivity_MembersInjector.injectCheckoutHelper(activity, generalPresenter());
            CheckoutJewelryActivity_MembersInjector.injectShippingHelper(activity, new PaymentProcessor(repository()));
        }

        /**
         * A WishlistPresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(WishlistActivity activity) {
            WishlistActivityInjector.injectWishlistPresenter(activity, new WishlistPresenter(repository()));
            WishlistActivityInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        /**
         * A ListMyJewelryPresenter, with the GeneralPresenter going in through injectDialogHelper.
         */
        @Override
        public void inject(ListMyJewelryActivity activity) {
            ListMyJewelryActivityInjector.injectPresenter(activity, new ListMyJewelryPresenter(repository()));
            ListMyJewelryActivityInjector.injectDialogHelper(activity, generalPresenter());
        }

        /**
         * A DetailHistoryJewelryPresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(DetailHistoryJewelryActivity activity) {
            DetailHistoryJewelryInjector.injectDetailHistoryPresenter(activity, new DetailHistoryJewelryPresenter(repository()));
            DetailHistoryJewelryInjector.injectGeneralPresenter(activity, generalPresenter());
        }
    }

    /**
     * Same pattern as ActivityInjectorImpl, for fragments: as an inner class, each inject builds
     * new objects through the outer component's repository().
     */
    private final class FragmentInjectorImpl implements FragmentInjector {
        /**
         * The holder passed to createFragmentInjector, already checked for null there.
         */
        private final ActivityHolder activityHolder;

        private FragmentInjectorImpl(ActivityHolder activityHolder) {
            this.activityHolder = activityHolder;
        }

        /**
         * The user fragment gets three objects, an EditProfilePresenter through injectNavigator, a
         * GeneralPresenter through injectRouter and a ProfilePresenter, so repository() runs three
         * times.
         */
        @Override
        public void inject(UserFragment fragment) {
            EditProfileMembersInjector.injectNavigator(fragment, new EditProfilePresenter(repository()));
            EditProfileMembersInjector.injectRouter(fragment, generalPresenter());
            EditProfileMembersInjector.injectProfilePresenter(fragment, new ProfilePresenter(repository()));
        }

        /**
         * Home gets a GeneralPresenter, a HomePresenter and a PurchasePresenter through
         * injectMenuSectionPresenter.
         */
        @Override
        public void inject(HomeFragment fragment) {
            HomeFragmentInjector.injectGeneralPresenter(fragment, generalPresenter());
            HomeFragmentInjector.injectPresenter(fragment, new HomePresenter(repository()));
            HomeFragmentInjector.injectMenuSectionPresenter(fragment, new PurchasePresenter(repository()));
        }

        /**
         * The gold fragment also takes a PurchasePresenter for its menu section, an instance
         * separate from the home fragment's.
         */
        @Override
        public void inject(GoldTreasuryFragment fragment) {
            GoldFragmentInjector.injectGeneralPresenter(fragment, generalPresenter());
            GoldFragmentInjector.injectPresenter(fragment, new GoldRatePresenter(repository()));
            GoldFragmentInjector.injectMenuSectionPresenter(fragment, new PurchasePresenter(repository()));
        }

        /**
         * Here the PurchasePresenter goes in through injectAdapter and the GeneralPresenter
         * through injectFormatter, next to a CryptoPresenter.
         */
        @Override
        public void inject(CryptoFragment fragment) {
            CryptoFragmentMembersInjector.injectAdapter(fragment, new PurchasePresenter(repository()));
            CryptoFragmentMembersInjector.injectFormatter(fragment, generalPresenter());
            CryptoFragmentMembersInjector.injectPresenter(fragment, new CryptoPresenter(repository()));
        }

        /**
         * Takes com.lanraren.apps.voucher's VoucherPresenter by its full name, because the
         * imported VoucherPresenter is the activity_voucher one.
         */
        @Override
        public void inject(VoucherFragment fragment) {
            VoucherMembersInjector.injectGeneralPresenter(fragment, generalPresenter());
            VoucherMembersInjector.injectVoucherPresenter(fragment, new com.lanraren.apps.voucher.VoucherPresenter(repository()));
        }

        /**
         * Sets the fragment's fields directly, so mGeneralPresenter and
         * mBuyVoucherResellerFragmentPresenter must be accessible from this package.
         */
        @Override
        public void inject(BuyVoucherResellerFragment fragment) {
            fragment.mGeneralPresenter = generalPresenter();
            fragment.mBuyVoucherResellerFragmentPresenter = new BuyVoucherResellerPresenter(repository());
        }

        /**
         * A fragment whose injector class is DonationActivityMembersInjector: the GeneralPresenter
         * goes in through injectComponent and the DonationPresenter through injectPresenter.
         */
        @Override
        public void inject(DonationFragment fragment) {
            DonationActivityMembersInjector.injectComponent(fragment, generalPresenter());
            DonationActivityMembersInjector.injectPresenter(fragment, new DonationPresenter(repository()));
        }

        /**
         * A GiftcardCategoryPresenter through injectCategoryPresenter, plus a GeneralPresenter.
         */
        @Override
        public void inject(GiftcardCategoryFragment fragment) {
            GiftcardCategoryFragmentMembersInjector.injectGeneralPresenter(fragment, generalPresenter());
            GiftcardCategoryFragmentMembersInjector.injectCategoryPresenter(fragment, new GiftcardCategoryPresenter(repository()));
        }

        /**
         * Takes the activity_giftcard.history DonationHistoryPresenter, spelled out to tell it
         * apart from the sender detail package's class of the same name.
         */
        @Override
        public void inject(GiftcardReceiveFragment fragment) {
            DonationHistoryPresenter_MembersInjector.injectHelper(fragment, generalPresenter());
            DonationHistoryPresenter_MembersInjector.injectPresenter(fragment, new com.lanraren.apps.ui.activity_giftcard.history.DonationHistoryPresenter(repository()));
        }

        /**
         * A TransferHistoryPresenter plus a GeneralPresenter.
         */
        @Override
        public void inject(TransferHistoryFragment fragment) {
            TransferHistoryFragmentInjector.injectGeneralPresenter(fragment, generalPresenter());
            TransferHistoryFragmentInjector.injectPresenter(fragment, new TransferHistoryPresenter(repository()));
        }

        /**
         * A GiftcardHistoryPresenter through injectDonationPresenter, plus a GeneralPresenter.
         */
        @Override
        public void inject(GiftcardHistoryFragment fragment) {
            GiftcardHistoryInjector.injectGeneralPresenter(fragment, generalPresenter());
            GiftcardHistoryInjector.injectDonationPresenter(fragment, new GiftcardHistoryPresenter(repository()));
        }

        /**
         * Takes com.lanraren.apps.jewelry's JewelryPresenter, the third class of that name in this
         * file, written with its full name.
         */
        @Override
        public void inject(JewelryFragment fragment) {
            JewelryFragmentInjector.injectJewelryPresenter(fragment, new com.lanraren.apps.jewelry.JewelryPresenter(repository()));
            JewelryFragmentInjector.injectGeneralPresenter(fragment, generalPresenter());
        }
    }
}
