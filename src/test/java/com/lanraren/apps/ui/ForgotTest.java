/*
 * Robolectric tests that walk the forgot-password and forgot-PIN screens the way a user would,
 * using the step helpers inherited from SignInTestBase. Each test first registers or signs in an
 * account, then starts a screen, types into and clicks its views, and follows the intent each
 * screen starts to build the next one. The tests check what the user sees (alerts, dialogs, the
 * question text) and what the server side recorded: the reset mails sent, the account's new PIN,
 * and the state of each PIN-reset method. methods() is the shared way in to the PIN-reset flows.
 */
package com.lanraren.apps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanraren.apps.R;
import com.lanraren.apps.data.model.post.PostSecurityQuestion;
import com.lanraren.apps.ui.activity_forgot_password.ForgotPasswordActivity;
import com.lanraren.apps.ui.activity_forgot_pin_create.ForgotPinActivityConfirm;
import com.lanraren.apps.ui.activity_forgot_pin_create.ForgotPinActivityCreate;
import com.lanraren.apps.ui.activity_forgot_pin_email.ForgotPinEmailActivity;
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsActivity;
import com.lanraren.apps.ui.activity_forgot_pin_otp.ForgotPinOTPActivity;
import com.lanraren.apps.ui.activity_forgot_pin_phone.ForgotPinPhoneActivity;
import com.lanraren.apps.ui.activity_forgot_pin_question.ForgotPinQuestionActivity;
import com.lanraren.apps.ui.activity_login.LoginActivity;
import com.lanraren.apps.ui.activity_pin.PinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubserver.Accounts;

@RunWith(RobolectricTestRunner.class)
public class ForgotTest extends SignInTestBase {

    @Test
    public void resetPasswordByEmailSendsTheResetMail() {
        accounts().register("Sari", EMAIL, PHONE, null, PASSWORD, PIN);
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.btnForgotPassword);
        ForgotPasswordActivity forgot = follow(login, ForgotPasswordActivity.class);
        // Submitting with the email field still empty must raise the alert and not send anything;
        // only the second submit, after typing, goes through.
        click(forgot, R.id.buttonSubmit);
        alertWith(forgot, "Harap isi email terlebih dahulu.");
        type(forgot, R.id.editTextEmail, EMAIL);
        click(forgot, R.id.buttonSubmit);
        dialogWith("Tautan reset kata sandi telah dikirim");
        // The first reset mail the server recorded must have gone to the typed address.
        assertEquals(EMAIL, otps().resetMails.get(0));
    }

    /** The reset-PIN methods as the PIN screen opens them. */
    private ForgotPinMethodsActivity methods() {
        // Opening the methods screen from the PIN screen's forgot button, rather than starting it
        // directly, gives it the intent the PIN screen builds.
        PinActivity pin = start(PinActivity.class, new Intent());
        click(pin, R.id.forgotPinButton);
        ForgotPinMethodsActivity methods = follow(pin, ForgotPinMethodsActivity.class);
        // The rows are drawn open before the methods come; a row tapped then hands on no method. The screen logs the methods it takes.
        waitUntil(() -> !ShadowLog.getLogsForTag("FORGOT_PIN").isEmpty());
        return methods;
    }

    @Test
    public void resetPinByEmailAndOtpSetsTheNewPinAndSignsOut() {
        // The user object is kept so the test can check its stored PIN after the flow ends.
        Accounts.User user = signedInUser();
        ForgotPinMethodsActivity methods = methods();
        click(methods, R.id.emailMethodText);
        ForgotPinEmailActivity email = follow(methods, ForgotPinEmailActivity.class);
        type(email, R.id.editEmail, EMAIL);
        click(email, R.id.buttonSubmit);
        ForgotPinOTPActivity otp = follow(email, ForgotPinOTPActivity.class);
        // The OTP screen gets the code that was last sent to the "email:"-prefixed destination, so
        // it types whatever the email step actually sent.
        type(otp, R.id.firstPinView, otps().lastCodeTo("email:" + EMAIL));
        click(otp, R.id.buttonContinue);
        ForgotPinActivityCreate create = follow(otp, ForgotPinActivityCreate.class);
        // The create and confirm screens must be given the same six digits for the change to go
        // through.
        type(create, R.id.pinView, "654321");
        click(create, R.id.buttonSubmit);
        ForgotPinActivityConfirm confirm = follow(create, ForgotPinActivityConfirm.class);
        type(confirm, R.id.pinView, "654321");
        click(confirm, R.id.buttonSubmit);
        // Pressing OK on the success dialog leads to the login screen, which is the sign-out the
        // test name refers to.
        dialogWith("PIN Berhasil Diubah").findViewById(R.id.buttonOk).performClick();
        next(confirm, LoginActivity.class);
        assertTrue(user.pinMatches("654321"));
    }

    @Test
    public void aSecurityAnswerProvesTheAccountForANewPin() {
        signedInUser();
        // Question "1" is answered before the methods screen opens, so the security-question
        // method is set up when the screen asks for its methods.
        api.submitSecurityQuestion(new PostSecurityQuestion("1", "Kucing")).blockingFirst();
        ForgotPinMethodsActivity methods = methods();
        click(methods, R.id.securityQuestionMethodText);
        ForgotPinQuestionActivity question = follow(methods, ForgotPinQuestionActivity.class);
        assertEquals("Apa nama hewan peliharaan pertama kamu?", String.valueOf(((android.widget.TextView) question.findViewById(R.id.tvDescription)).getText()));
        // A wrong answer costs one try, and the dialog reports two tries left.
        type(question, R.id.etAnswer, "anjing");
        click(question, R.id.btnSubmit);
        dialogWith("sisa 2 percobaan");
        // The stored answer is "Kucing" and "kucing" is accepted, and that typed value is handed
        // to the create screen as "validation_value".
        type(question, R.id.etAnswer, "kucing");
        click(question, R.id.btnSubmit);
        assertEquals("kucing", next(question, ForgotPinActivityCreate.class).getStringExtra("validation_value"));
    }

    @Test
    public void aMethodLocksAfterRepeatedWrongValues() {
        signedInUser();
        ForgotPinMethodsActivity methods = methods();
        click(methods, R.id.phoneMethodText);
        ForgotPinPhoneActivity phone = follow(methods, ForgotPinPhoneActivity.class);
        // Each answer's own count: the dialog of the one before is still showing.
        for (String[] wrong : new String[][]{{"000001", "sisa 2 percobaan"}, {"000002", "sisa 1 percobaan"}}) {
            type(phone, R.id.etPhoneInput, wrong[0]);
            click(phone, R.id.btnSubmit);
            dialogWith(wrong[1]);
        }
        // The third wrong value, after two have already counted down, locks the method, and OK on
        // the lock dialog closes the phone screen.
        type(phone, R.id.etPhoneInput, "000003");
        click(phone, R.id.btnSubmit);
        dialogWith("Metode Ini Dikunci").findViewById(R.id.btnDialogOk).performClick();
        assertTrue(phone.isFinishing());
        // After the lock, the server reports status FALSE for the second entry in its method list.
        assertEquals(Boolean.FALSE, api.fetchForgotPinMethods().blockingFirst().getData().getMethod().get(1).getStatus());
        // No security question set: that method is not set up, not used up.
        assertEquals("Metode Belum Diatur", api.fetchForgotPinMethods().blockingFirst().getData().getMethod().get(2).getErrorTitle());
    }
}
