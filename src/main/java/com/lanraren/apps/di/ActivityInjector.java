package com.lanraren.apps.di;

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
import com.lanraren.apps.ui.activity_payment_methods.PaymentMethodsActivity;
import com.lanraren.apps.ui.activity_tnc_promo_code.TnCPromoCodeActivity;
import com.lanraren.apps.ui.activity_zoom_image.ZoomImageActivity;
import com.lanraren.apps.ui.activity_withdraw_wallet.WithdrawWalletActivity;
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

    void inject(LandingPageAct activity);

    void inject(SplashScreenActivity activity);

    void inject(TnCPromoCodeActivity activity);

    void inject(ZoomImageActivity activity);

    void inject(PaymentMethodsActivity activity);

    void inject(InvoiceDetailActivity activity);

    void inject(WebviewActivity activity);

    void inject(BNISmartpayActivity activity);

    void inject(PDFReaderActivity activity);
    void inject(EditProfileActivity activity);

    void inject(PersonalMenuActivity activity);

    void inject(PersonalContactActivity activity);

    void inject(SettingActivity activity);

    void inject(DeleteAccountActivity activity);

    void inject(FAQActivity activity);

    void inject(ChangePinActivity activity);

    void inject(CreatePinActivity activity);

    void inject(UpdatePasswordActivity activity);

    void inject(InsertQAActivity activity);

    void inject(InvestorNumberActivity activity);

    void inject(EmergencyContactActivity activity);

    void inject(JobActivity activity);

    void inject(ContactActivity activity);

    void inject(BankTypeActivity activity);

    void inject(RekeningBankActivity activity);

    void inject(UbahAkunActivity activity);

    void inject(ListBankActivity activity);
    void inject(BuyGoldActivity activity);

    void inject(BuyGoldHistoryDetailActivity activity);

    void inject(SellGoldActivity activity);

    void inject(BuySellHistoryDetailActivity activity);

    void inject(TransferActivity activity);

    void inject(TebusBonusEmasActivity activity);

    void inject(ActivityTT activity);

    void inject(ListTTActivity activity);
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

    void inject(ForgotPinActivityConfirm activity);

    void inject(ForgotPinQuestionActivity activity);

    void inject(TnCUpdateActivity activity);

    void inject(WithdrawWalletActivity activity);

    void inject(TopupHistoryDetailActivity activity);

    void inject(WithdrawHistoryDetailActivity activity);

    void inject(DetailTransactionActivity activity);
    void inject(MainActivity activity);

    void inject(NotificationActivity activity);

    void inject(ListArticleActivity activity);

    void inject(ScannerActivity activity);


    void inject(BuyCryptoActivity activity);

    void inject(SellCryptoActivity activity);

    void inject(TnCAgreementActivity activity);

    void inject(BuyCryptoHistoryDetailActivity activity);

    void inject(SellCryptoHistoryDetailActivity activity);
    void inject(KartanuActivity activity);

    void inject(AhliWarisActivity activity);

    void inject(UnggahFotoActivity activity);

    void inject(WarningOCRActivity activity);

    void inject(ActivityCaptureIDCard activity);

    void inject(ActivityPreviewIDCard activity);

}
