/*
 * Declares one void method per activity class, each named after the activity it takes, so the
 * caller picks the method by name. The argument must be that method's parameter class or a
 * subclass of it, and an unrelated class does not compile. The covered classes are the login,
 * registration, PIN and password recovery, profile, bank account, gold buy/sell/transfer, list,
 * scanner and notification activities imported above. The interface holds no state and requires no
 * call order.
 */
package com.lanraren.apps.di;

import com.lanraren.apps.ui.activity_bank_type.BankTypeActivity;
import com.lanraren.apps.ui.activity_bsell_gold.SellGoldActivity;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldActivity;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldHistoryDetailActivity;
import com.lanraren.apps.ui.activity_change_pin.ChangePinActivity;
import com.lanraren.apps.ui.activity_change_pin.CreatePinActivity;
import com.lanraren.apps.ui.activity_contact.ContactActivity;
import com.lanraren.apps.ui.activity_data_register.DataRegisterActivity;
import com.lanraren.apps.ui.activity_delete_account.DeleteAccountActivity;
import com.lanraren.apps.ui.activity_edit_profile.EditProfileActivity;
import com.lanraren.apps.ui.activity_emergency_contact.EmergencyContactActivity;
import com.lanraren.apps.ui.activity_faq.FAQActivity;
import com.lanraren.apps.ui.activity_forgot_password.ForgotPasswordActivity;
import com.lanraren.apps.ui.activity_forgot_pin_create.ForgotPinActivityConfirm;
import com.lanraren.apps.ui.activity_forgot_pin_create.ForgotPinActivityCreate;
import com.lanraren.apps.ui.activity_forgot_pin_email.ForgotPinEmailActivity;
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsActivity;
import com.lanraren.apps.ui.activity_forgot_pin_otp.ForgotPinOTPActivity;
import com.lanraren.apps.ui.activity_forgot_pin_phone.ForgotPinPhoneActivity;
import com.lanraren.apps.ui.activity_forgot_pin_question.ForgotPinQuestionActivity;
import com.lanraren.apps.ui.activity_insert_security_question.InsertQAActivity;
import com.lanraren.apps.ui.activity_investor_number.InvestorNumberActivity;
import com.lanraren.apps.ui.activity_job.JobActivity;
import com.lanraren.apps.ui.activity_list_article.ListArticleActivity;
import com.lanraren.apps.ui.activity_list_bank.ListBankActivity;
import com.lanraren.apps.ui.activity_list_tt.ListTTActivity;
import com.lanraren.apps.ui.activity_login.LoginActivity;
import com.lanraren.apps.ui.activity_notification.NotificationActivity;
import com.lanraren.apps.ui.activity_personal_contact.PersonalContactActivity;
import com.lanraren.apps.ui.activity_personal_menu.PersonalMenuActivity;
import com.lanraren.apps.ui.activity_pin.PinActivity;
import com.lanraren.apps.ui.activity_register.RegisterActivity;
import com.lanraren.apps.ui.activity_register_pin.RegisterPinActivity;
import com.lanraren.apps.ui.activity_rekening_bank.RekeningBankActivity;
import com.lanraren.apps.ui.activity_rekening_bank.ubah.UbahAkunActivity;
import com.lanraren.apps.ui.activity_scanner.ScannerActivity;
import com.lanraren.apps.ui.activity_sell_history_detail.BuySellHistoryDetailActivity;
import com.lanraren.apps.ui.activity_setting.SettingActivity;
import com.lanraren.apps.ui.activity_tebus_bonus_emas.TebusBonusEmasActivity;
import com.lanraren.apps.ui.activity_tnc_update.TnCUpdateActivity;
import com.lanraren.apps.ui.activity_transfer.TransferActivity;
import com.lanraren.apps.ui.activity_tt.ActivityTT;
import com.lanraren.apps.ui.activity_update_password.UpdatePasswordActivity;
import com.lanraren.apps.ui.activity_verify.VerifyActivity;
import com.lanraren.apps.ui.main.MainActivity;

public interface ActivityInjector {




    /**
     * injectSellGold takes SellGoldActivity from activity_bsell_gold. A subclass of it would also
     * be accepted here.
     */
    void injectSellGold(SellGoldActivity activity);





    /**
     * injectForgotPinConfirm takes ForgotPinActivityConfirm, and injectForgotPinCreate takes
     * ForgotPinActivityCreate. Both types come from activity_forgot_pin_create, so choose the
     * method by the exact class.
     */
    void injectForgotPinConfirm(ForgotPinActivityConfirm activity);

    void injectInvestorNumber(InvestorNumberActivity activity);


    void injectRekeningBank(RekeningBankActivity activity);

    void injectListBank(ListBankActivity activity);

    void injectInsertQA(InsertQAActivity activity);

    void injectVerify(VerifyActivity activity);

    void injectPin(PinActivity activity);

    void injectUpdatePassword(UpdatePasswordActivity activity);




    void injectEmergencyContact(EmergencyContactActivity activity);



    /**
     * injectUbahAkun takes UbahAkunActivity from the activity_rekening_bank.ubah subpackage.
     * RekeningBankActivity goes through injectRekeningBank instead.
     */
    void injectUbahAkun(UbahAkunActivity activity);







    void injectFAQ(FAQActivity activity);

    void injectScanner(ScannerActivity activity);


    void injectRegisterPin(RegisterPinActivity activity);









    void injectPersonalContact(PersonalContactActivity activity);

    void injectTnCUpdate(TnCUpdateActivity activity);

    void injectSetting(SettingActivity activity);


    void injectForgotPinPhone(ForgotPinPhoneActivity activity);

    void injectJob(JobActivity activity);


    void injectContact(ContactActivity activity);


    void injectListArticle(ListArticleActivity activity);





    void injectEditProfile(EditProfileActivity activity);

    void injectForgotPinOTP(ForgotPinOTPActivity activity);



    void injectForgotPassword(ForgotPasswordActivity activity);




    void injectChangePin(ChangePinActivity activity);







    void injectForgotPinEmail(ForgotPinEmailActivity activity);




    void injectListTT(ListTTActivity activity);


    void injectForgotPinQuestion(ForgotPinQuestionActivity activity);

    void injectTebusBonusEmas(TebusBonusEmasActivity activity);



    /**
     * injectBuyGoldHistoryDetail and injectBuyGold both take types imported from
     * activity_buy_gold.
     */
    void injectBuyGoldHistoryDetail(BuyGoldHistoryDetailActivity activity);




    void injectTransfer(TransferActivity activity);

    void injectLogin(LoginActivity activity);


    /**
     * injectBuySellHistoryDetail takes BuySellHistoryDetailActivity from
     * activity_sell_history_detail, not a gold package.
     */
    void injectBuySellHistoryDetail(BuySellHistoryDetailActivity activity);

    void injectForgotPinMethods(ForgotPinMethodsActivity activity);

    void injectRegister(RegisterActivity activity);



    void injectBuyGold(BuyGoldActivity activity);





    void injectBankType(BankTypeActivity activity);

    /**
     * injectTT takes ActivityTT, whose name puts the prefix first. ListTTActivity goes through
     * injectListTT.
     */
    void injectTT(ActivityTT activity);

    void injectPersonalMenu(PersonalMenuActivity activity);


    /**
     * injectMain takes MainActivity from ui.main, the only type here not imported from an
     * activity_ package.
     */
    void injectMain(MainActivity activity);

    void injectNotification(NotificationActivity activity);


    /**
     * Every method here has its own name, so a call like injectForgotPinCreate(null) compiles and
     * passes null to the implementation. Nothing in this interface rejects it.
     */
    void injectForgotPinCreate(ForgotPinActivityCreate activity);





    void injectDataRegister(DataRegisterActivity activity);


    void injectCreatePin(CreatePinActivity activity);



    void injectDeleteAccount(DeleteAccountActivity activity);


}
