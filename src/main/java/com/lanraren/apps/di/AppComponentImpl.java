package com.lanraren.apps.di;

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

import com.lanraren.apps.ui.activity_withdraw_wallet.WithdrawWalletActivity;
import com.lanraren.apps.ui.activity_withdraw_wallet.WithdrawWalletActivityMembersInjector;
import com.lanraren.apps.ui.activity_withdraw_wallet.WithdrawWalletPresenter;
import com.lanraren.apps.ui.activity_detail_history_topup.TopupHistoryDetailActivity;
import com.lanraren.apps.ui.activity_detail_history_topup.TopupHistoryDetailMembersInjector;
import com.lanraren.apps.ui.activity_detail_history_topup.TopupHistoryDetailPresenter;
import com.lanraren.apps.ui.activity_detail_history_withdraw.WithdrawHistoryDetailActivity;
import com.lanraren.apps.ui.activity_detail_history_withdraw.WithdrawHistoryDetailInjector;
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
import com.lanraren.apps.ui.activity_warning_ocr.WarningOCRActivityMembersInjector;
import com.lanraren.apps.ui.activity_warning_ocr.WarningOCRPresenter;
import com.lanraren.apps.ui.activity_kartanu.KartanuActivityMembersInjector;
import com.lanraren.apps.ui.activity_kartanu.KartanuPresenter;

import com.lanraren.apps.ui.activity_heir.AhliWarisActivity;
import com.lanraren.apps.ui.activity_heir.AhliWarisActivityMembersInjector;
import com.lanraren.apps.ui.activity_heir.AhliWarisPresenter;

import com.lanraren.apps.ui.activity_heir.UnggahFotoActivity;
import com.lanraren.apps.ui.activity_heir.UnggahFotoActivityMembersInjector;

import dagger.internal.Preconditions;

/**
 * The per-screen component that DialogActivity and BaseFragment build on the app component. Each
 * injector it makes hands a screen new presenters, each built on the app component's one
 * TreasuryApiService, through the screen's own members injector.
 */
public final class AppComponentImpl implements SubcomponentBuilder {

    private final AppComponent appComponent;

    private AppComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    private TreasuryApiService repository() {
        return Preconditions.checkNotNull(appComponent.repository(), "Cannot return null from a non-@Nullable component method");
    }

    private GeneralPresenter generalPresenter() {
        return new GeneralPresenter(repository());
    }

    @Override
    public ActivityInjector createActivityInjector(ActivityModule activityModule) {
        return new ActivityInjectorImpl(Preconditions.checkNotNull(activityModule));
    }

    @Override
    public FragmentInjector createFragmentInjector(ActivityHolder activityHolder) {
        return new FragmentInjectorImpl(Preconditions.checkNotNull(activityHolder));
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public SubcomponentBuilder build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new AppComponentImpl(appComponent);
        }
    }

    private final class ActivityInjectorImpl implements ActivityInjector {
        private final ActivityModule activityModule;

        private ActivityInjectorImpl(ActivityModule activityModule) {
            this.activityModule = activityModule;
        }

        @Override
        public void inject(LandingPageAct activity) {
            LandingPageActivityMembersInjector.injectDependency(activity, generalPresenter());
        }

        @Override
        public void inject(SplashScreenActivity activity) {
            activity.loginPresenter = new LoginPresenter(repository());
        }

        @Override
        public void inject(TnCPromoCodeActivity activity) {
            TnCPromoCodeActivityInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(ZoomImageActivity activity) {
        }

        @Override
        public void inject(PaymentMethodsActivity activity) {
            PaymentMethodsActivity_MembersInjector.injectPresenter(activity, new PaymentMethodsPresenter(repository()));
            PaymentMethodsActivity_MembersInjector.injectNavigator(activity, generalPresenter());
        }

        @Override
        public void inject(InvoiceDetailActivity activity) {
            InvoiceDetailActivity_MembersInjector.injectPresenter(activity, generalPresenter());
            InvoiceDetailActivity_MembersInjector.injectInvoiceDetailPresenter(activity, new InvoiceDetailPresenter(repository()));
        }

        @Override
        public void inject(WebviewActivity activity) {
            WebviewActivityInjector.injectGeneralPresenter(activity, generalPresenter());
            WebviewActivityInjector.injectInvoiceDetailPresenter(activity, new InvoiceDetailPresenter(repository()));
            WebviewActivityInjector.injectWebviewPresenter(activity, new WebviewPresenter(repository()));
        }

        @Override
        public void inject(BNISmartpayActivity activity) {
            activity.generalPresenter = generalPresenter();
            activity.presenter = new BNISmartpayPresenter(repository());
        }

        @Override
        public void inject(PDFReaderActivity activity) {
            PDFReaderActivityMembersInjector.injectPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(EditProfileActivity activity) {
            EditProfileActivityMembersInjector.injectPresenter(activity, new EditProfilePresenter(repository()));
            EditProfileActivityMembersInjector.injectComponent(activity, generalPresenter());
        }

        @Override
        public void inject(PersonalMenuActivity activity) {
            PersonalMenuActivityMembersInjector.injectPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(PersonalContactActivity activity) {
            PersonalContactActivityMembersInjector.injectEditProfilePresenter(activity, new EditProfilePresenter(repository()));
            PersonalContactActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(SettingActivity activity) {
            SettingActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            SettingActivityMembersInjector.injectSettingPresenter(activity, new SettingPresenter(repository()));
        }

        @Override
        public void inject(DeleteAccountActivity activity) {
            activity.generalPresenter = generalPresenter();
            activity.deleteAccountPresenter = new DeleteAccountPresenter(repository());
        }

        @Override
        public void inject(FAQActivity activity) {
            activity.generalPresenter = generalPresenter();
        }

        @Override
        public void inject(ChangePinActivity activity) {
            ChangePinActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            ChangePinActivityMembersInjector.injectChangePinPresenter(activity, new ChangePinPresenter(repository()));
        }

        @Override
        public void inject(CreatePinActivity activity) {
            CreatePinActivityFieldInjector.injectMGeneralPresenter(activity, generalPresenter());
            CreatePinActivityFieldInjector.injectMChangePinPresenter(activity, new ChangePinPresenter(repository()));
        }

        @Override
        public void inject(UpdatePasswordActivity activity) {
            UpdatePasswordActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            UpdatePasswordActivityMembersInjector.injectUpdatePasswordPresenter(activity, new UpdatePasswordPresenter(repository()));
        }

        @Override
        public void inject(InsertQAActivity activity) {
            InsertQAActivityInjector.injectGeneralPresenter(activity, generalPresenter());
            InsertQAActivityInjector.injectPresenter(activity, new InsertQAPresenter(repository()));
        }

        @Override
        public void inject(InvestorNumberActivity activity) {
            InvestorNumberActivity_MembersInjector.injectPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(EmergencyContactActivity activity) {
            EmergencyContactActivityMembersInjector.injectPresenter(activity, new EmergencyContactPresenter(repository()));
            EmergencyContactActivityMembersInjector.injectComponent(activity, generalPresenter());
        }

        @Override
        public void inject(JobActivity activity) {
            JobActivityMembersInjector.injectPresenter(activity, new JobPresenter(repository()));
            JobActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(ContactActivity activity) {
            ContactActivityMembersInjector.injectPresenter(activity, new ContactPresenter(repository()));
            ContactActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(BankTypeActivity activity) {
            BankTypeActivityMembersInjector.injectBankTypePresenter(activity, new BankTypePresenter(repository()));
            BankTypeActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(RekeningBankActivity activity) {
            RekeningBankActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            RekeningBankActivityMembersInjector.injectRekeningPresenter(activity, new RekeningPresenter(repository()));
        }

        @Override
        public void inject(UbahAkunActivity activity) {
            UbahAkunActivityInjector.injectUbahAkunPresenter(activity, new BankAccountEditPresenter(repository()));
            UbahAkunActivityInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(ListBankActivity activity) {
            ListBankActivityInjector.injectDialogHelper(activity, generalPresenter());
        }

        @Override
        public void inject(BuyGoldActivity activity) {
            BuyGoldActivityInjector.injectPresenter(activity, new BuyGoldPresenter(repository()));
            BuyGoldActivityInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(BuyGoldHistoryDetailActivity activity) {
            BuyGoldHistoryDetailActivityInjector.injectPresenter(activity, new BuyGoldHistoryDetailPresenter(repository()));
            BuyGoldHistoryDetailActivityInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(SellGoldActivity activity) {
            SellGoldActivityMembersInjector.injectSellGoldPresenter(activity, new SellGoldPresenter(repository()));
            SellGoldActivityMembersInjector.injectSellHelper(activity, generalPresenter());
        }

        @Override
        public void inject(BuySellHistoryDetailActivity activity) {
            BuySellHistoryDetailInjector.injectPresenter(activity, new BuySellHistoryDetailPresenter(repository()));
            BuySellHistoryDetailInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(TransferActivity activity) {
            TransferActivityMembersInjector.injectPresenter(activity, new TransferPresenter(repository()));
            TransferActivityMembersInjector.injectNavigator(activity, generalPresenter());
        }

        @Override
        public void inject(TebusBonusEmasActivity activity) {
            TebusBonusEmasActivityMembersInjector.injectTebusBonusEmasPresenter(activity, new TebusBonusEmasPresenter(repository()));
            TebusBonusEmasActivityMembersInjector.injectConfig(activity, generalPresenter());
        }

        @Override
        public void inject(ActivityTT activity) {
            ActivityTTMembersInjector.injectPresenter(activity, new TTPresenter(repository()));
            ActivityTTMembersInjector.injectNavigator(activity, generalPresenter());
        }

        @Override
        public void inject(ListTTActivity activity) {
            ListTTActivityInjector.injectAdapter(activity, new TrackingAdapter(ActivityProvider.provideActivity(activityModule)));
            ListTTActivityInjector.injectGeneralPresenter(activity, generalPresenter());
            ListTTActivityInjector.injectListTTPresenter(activity, new ListTTPresenter(repository()));
        }

        @Override
        public void inject(WithdrawWalletActivity activity) {
            WithdrawWalletActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            WithdrawWalletActivityMembersInjector.injectWithdrawPresenter(activity, new WithdrawWalletPresenter(repository()));
        }

        @Override
        public void inject(TopupHistoryDetailActivity activity) {
            TopupHistoryDetailMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            TopupHistoryDetailMembersInjector.injectTopupHistoryDetailPresenter(activity, new TopupHistoryDetailPresenter(repository()));
        }

        @Override
        public void inject(WithdrawHistoryDetailActivity activity) {
            WithdrawHistoryDetailInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(DetailTransactionActivity activity) {
            DetailTransactionInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(LoginActivity activity) {
            LoginActivityInjector.injectSettingsManager(activity, generalPresenter());
            LoginActivityInjector.injectLoginPresenter(activity, new LoginPresenter(repository()));
        }

        @Override
        public void inject(RegisterActivity activity) {
            RegisterActivityMembersInjector.injectmyDialogHelper(activity, generalPresenter());
            RegisterActivityMembersInjector.injectPresenter(activity, new RegisterPresenter(repository()));
        }

        @Override
        public void inject(RegisterPinActivity activity) {
            RegisterPinMembersInjector.myDialogHelper(activity, generalPresenter());
            RegisterPinMembersInjector.injectPresenter(activity, new RegisterPinPresenter(repository()));
        }

        @Override
        public void inject(DataRegisterActivity activity) {
            DataRegisterMembersInjector.injectActivityInjector(activity, generalPresenter());
            DataRegisterMembersInjector.injectPresenter(activity, new DataRegisterPresenter(repository()));
        }

        @Override
        public void inject(VerifyActivity activity) {
            VerifyActivityInjector.injectDataManager(activity, generalPresenter());
            VerifyActivityInjector.injectPresenter(activity, new VerifyPresenter(repository()));
        }

        @Override
        public void inject(PinActivity activity) {
            PinActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            PinActivityMembersInjector.injectPinPresenter(activity, new PinPresenter(repository()));
        }

        @Override
        public void inject(ForgotPasswordActivity activity) {
            ForgotPasswordActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            ForgotPasswordActivityMembersInjector.injectPresenter(activity, new ForgotPasswordPresenter(repository()));
        }

        @Override
        public void inject(ForgotPinMethodsActivity activity) {
            ForgotPinMethodsActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
            ForgotPinMethodsActivityMembersInjector.injectForgotPinMethodsPresenter(activity, new ForgotPinMethodsPresenter(repository()));
        }

        @Override
        public void inject(ForgotPinEmailActivity activity) {
            ForgotPinEmailActivity_MembersInjector.injectGeneralPresenter(activity, generalPresenter());
            ForgotPinEmailActivity_MembersInjector.injectForgotPinEmailPresenter(activity, new ForgotPinEmailPresenter(repository()));
        }

        @Override
        public void inject(ForgotPinPhoneActivity activity) {
            ForgotPinPhoneActivityInjector.injectGeneralPresenter(activity, generalPresenter());
            ForgotPinPhoneActivityInjector.injectForgotPinPresenter(activity, new ForgotPinPhonePresenter(repository()));
        }

        @Override
        public void inject(ForgotPinOTPActivity activity) {
            ForgotPinOTPActivityInjector.injectGeneralPresenter(activity, generalPresenter());
            ForgotPinOTPActivityInjector.injectPresenter(activity, new ForgotPinOTPPresenter(repository()));
        }

        @Override
        public void inject(ForgotPinActivityConfirm activity) {
            activity.generalPresenter = generalPresenter();
            activity.forgotPinPresenter = new ForgotPinCreatePresenter(repository());
        }

        @Override
        public void inject(ForgotPinQuestionActivity activity) {
            activity.generalPresenter = generalPresenter();
            activity.forgotPinEmailPresenter = new ForgotPinEmailPresenter(repository());
        }

        @Override
        public void inject(TnCUpdateActivity activity) {
            TnCUpdateActivityInjector.injectGeneralPresenter(activity, generalPresenter());
            TnCUpdateActivityInjector.injectUpdatePresenter(activity, new TnCUpdatePresenter(repository()));
        }

        @Override
        public void inject(MainActivity activity) {
            MainActivityMembersInjector.injectDependency(activity, generalPresenter());
            MainActivityMembersInjector.injectPresenter(activity, new MainPresenter(repository()));
        }

        @Override
        public void inject(NotificationActivity activity) {
            NotificationActivity_MembersInjector.injectGeneralPresenter(activity, generalPresenter());
            NotificationActivity_MembersInjector.injectNotificationPresenter(activity, new NotificationPresenter(repository()));
        }

        @Override
        public void inject(ListArticleActivity activity) {
            ListArticleActivityMembersInjector.injectPresenter(activity, new ListArticlePresenter(repository()));
            ListArticleActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(ScannerActivity activity) {
            activity.voucherPresenter = new VoucherPresenter(repository());
            activity.generalPresenter = generalPresenter();
        }

        @Override
        public void inject(BuyCryptoActivity activity) {
            BuyCryptoMembersInjector.injectPresenter(activity, new BuyCryptoPresenter(repository()));
            BuyCryptoMembersInjector.injectActivityDependency(activity, generalPresenter());
        }

        @Override
        public void inject(SellCryptoActivity activity) {
            SellCryptoActivityMembersInjector.injectSellHelper(activity, generalPresenter());
            SellCryptoActivityMembersInjector.injectSellCryptoPresenter(activity, new SellCryptoPresenter(repository()));
        }

        @Override
        public void inject(TnCAgreementActivity activity) {
            activity.mGeneralPresenter = generalPresenter();
            activity.mTnCCryptoPresenter = new TnCCryptoPresenter(repository());
        }

        @Override
        public void inject(BuyCryptoHistoryDetailActivity activity) {
            BuyCryptoHistoryDetailActivityInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(SellCryptoHistoryDetailActivity activity) {
            SellCryptoHistoryDetailMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(KartanuActivity activity) {
            KartanuActivityMembersInjector.injectPresenter(activity, new KartanuPresenter(repository()));
            KartanuActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(AhliWarisActivity activity) {
            AhliWarisActivityMembersInjector.injectHeirPresenter(activity, new AhliWarisPresenter(repository()));
            AhliWarisActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(UnggahFotoActivity activity) {
            UnggahFotoActivityMembersInjector.injectAhliWarisPresenter(activity, new AhliWarisPresenter(repository()));
            UnggahFotoActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(WarningOCRActivity activity) {
            WarningOCRActivityMembersInjector.injectWarningOCRPresenter(activity, new WarningOCRPresenter(repository()));
            WarningOCRActivityMembersInjector.injectGeneralPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(ActivityCaptureIDCard activity) {
            CaptureIDCardMembersInjector.injectPresenter(activity, generalPresenter());
        }

        @Override
        public void inject(ActivityPreviewIDCard activity) {
            PreviewIDCardMembersInjector.injectPresenter(activity, generalPresenter());
            PreviewIDCardMembersInjector.injectCapturePresenter(activity, new CaptureIDCardPresenter(repository()));
        }
    }

    private final class FragmentInjectorImpl implements FragmentInjector {
        private final ActivityHolder activityHolder;

        private FragmentInjectorImpl(ActivityHolder activityHolder) {
            this.activityHolder = activityHolder;
        }

        @Override
        public void inject(UserFragment fragment) {
            EditProfileMembersInjector.injectNavigator(fragment, new EditProfilePresenter(repository()));
            EditProfileMembersInjector.injectRouter(fragment, generalPresenter());
            EditProfileMembersInjector.injectProfilePresenter(fragment, new ProfilePresenter(repository()));
        }

        @Override
        public void inject(HomeFragment fragment) {
            HomeFragmentInjector.injectGeneralPresenter(fragment, generalPresenter());
            HomeFragmentInjector.injectPresenter(fragment, new HomePresenter(repository()));
            HomeFragmentInjector.injectMenuSectionPresenter(fragment, new PurchasePresenter(repository()));
        }

        @Override
        public void inject(GoldTreasuryFragment fragment) {
            GoldFragmentInjector.injectGeneralPresenter(fragment, generalPresenter());
            GoldFragmentInjector.injectPresenter(fragment, new GoldRatePresenter(repository()));
            GoldFragmentInjector.injectMenuSectionPresenter(fragment, new PurchasePresenter(repository()));
        }

        @Override
        public void inject(CryptoFragment fragment) {
            CryptoFragmentMembersInjector.injectAdapter(fragment, new PurchasePresenter(repository()));
            CryptoFragmentMembersInjector.injectFormatter(fragment, generalPresenter());
            CryptoFragmentMembersInjector.injectPresenter(fragment, new CryptoPresenter(repository()));
        }
    }
}
