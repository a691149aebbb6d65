/*
 * Tests registration, the transaction PIN and phone verification, driven through the screens and
 * checked against the server's account and code records. Each test starts a screen and moves on
 * with follow or next, using the launched intents. Helpers from SignInTestBase type and click. The
 * checks read accounts() for the stored user and login, and otps() for the codes sent and their
 * lifetime. Codes are always read from the server's outbox, so a test types the exact code that
 * was sent. The later tests begin from signedInUser.
 */
package com.lanraren.apps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_data_register.DataRegisterActivity;
import com.lanraren.apps.ui.activity_edit_profile.EditProfileActivity;
import com.lanraren.apps.ui.activity_login.LoginActivity;
import com.lanraren.apps.ui.activity_register.RegisterActivity;
import com.lanraren.apps.ui.activity_register_pin.RegisterPinActivity;
import com.lanraren.apps.ui.activity_verify.VerifyActivity;
import com.lanraren.apps.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Accounts;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends SignInTestBase {

    /** Taps the keys of the register-PIN number pad. */
    private static void tapPad(Activity activity, String digits) {
        RecyclerView pad = activity.findViewById(R.id.rvNumberPad);
        // Lays out the pad at 1080 by 1920 so that every key has a view holder that can be
        // clicked.
        pad.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 1080, 1920);
        for (char digit : digits.toCharArray()) {
            // Maps digits to pad positions: '1'–'9' go to positions 0–8 and '0' goes to 10, so
            // position 9 is never tapped. For example, "123456" taps 0, 1, 2, 3, 4, 5.
            int position = digit == '0' ? 10 : digit - '1';
            pad.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
    }

    @Test
    public void registerCreatePinAndVerifyByOtpLeaveTheUserRegisteredAndSignedIn() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.btnRegister);
        RegisterActivity register = follow(login, RegisterActivity.class);
        type(register, R.id.inputName, "Sari Dewi");
        type(register, R.id.inputPhoneNumber, "6281234567890");
        // The email is given in mixed case.
        type(register, R.id.inputEmail, "Sari@Example.com");
        type(register, R.id.inputPassword, PASSWORD);
        click(register, R.id.btnRegister);

        RegisterPinActivity pin = follow(register, RegisterPinActivity.class);
        // The first entry sets the PIN and the second confirms it. Only after both does the screen
        // move on to verification.
        tapPad(pin, "123456");
        tapPad(pin, "123456");
        VerifyActivity verify = follow(pin, VerifyActivity.class);
        // By this point the login token is stored, and the server record it names already holds
        // the name, phone and PIN.
        Accounts.User user = accounts().user(AppPreferences.getLogin().getToken());
        assertEquals("Sari Dewi", user.name);
        assertEquals(PHONE, user.phone);
        assertTrue(user.pinMatches(PIN));

        // The screen says the code was sent as it opens.
        type(verify, R.id.pvOldPin, otps().lastCodeTo("phone:" + PHONE));
        click(verify, R.id.btnSubmit);
        // The agreement dialog must be accepted before the app goes on to the main screen.
        dialogWith("Setuju").findViewById(R.id.btnAgree).performClick();
        next(verify, MainActivity.class);
        assertTrue(AppPreferences.getProfile().getPhoneNumber().isIsVerified());

        // Edit profile → Ubah: the number the code went to becomes the account's phone once its code is checked.
        EditProfileActivity edit = start(EditProfileActivity.class, new Intent());
        click(edit, R.id.textPhoneAction);
        VerifyActivity change = follow(edit, VerifyActivity.class);
        type(change, R.id.etPhoneNumber, "081299990000");
        click(change, R.id.btnSubmit);
        // Waits until a code has reached the new number and the resend layout is showing, which
        // means the code field is ready.
        waitUntil(() -> otps().lastCodeTo("phone:081299990000") != null && change.findViewById(R.id.layoutResendOtp).getVisibility() == View.VISIBLE);
        type(change, R.id.pvOldPin, otps().lastCodeTo("phone:081299990000"));
        click(change, R.id.btnSubmit);
        // The resend layout hides once the code has been accepted.
        waitUntil(() -> change.findViewById(R.id.layoutResendOtp).getVisibility() != View.VISIBLE);
        assertEquals("081299990000", api.fetchProfile().blockingFirst().getData().getPhoneNumber().getPhoneNumber());
        // The password login works with the new number, so it has replaced the old one.
        assertNotNull(accounts().login("081299990000", PASSWORD));
    }

    @Test
    public void mismatchedPinConfirmationStartsThePinOver() {
        // Builds the extras the register screen sends, so the PIN screen can be opened on its own.
        Intent intent = new Intent().putExtra("fromRegister", true).putExtra("postRegister", new com.google.gson.Gson().toJson(
                new com.lanraren.apps.data.model.authentication.PostRegister("Sari", EMAIL, PASSWORD, PASSWORD, null, null, PHONE, "", "android")));
        RegisterPinActivity pin = start(RegisterPinActivity.class, intent);
        tapPad(pin, "123456");
        tapPad(pin, "654321");
        // A different confirmation brings up the mismatch dialog.
        dialogWith("PIN dan konfirmasi PIN tidak sama.");
        // The title goes back to the first step, so the PIN has to be entered again.
        assertEquals("Buat PIN Transaksi", String.valueOf(((android.widget.TextView) pin.findViewById(R.id.tvPinTitle)).getText()));
        // The email and phone are still free, so nothing was registered.
        assertTrue(!accounts().isTaken(EMAIL, PHONE));
    }

    @Test
    public void anExpiredOrWrongCodeDoesNotVerifyTheAccount() {
        signedInUser();
        VerifyActivity verify = start(VerifyActivity.class, new Intent().putExtra("data", "Verify"));
        // With a lifetime of 0, the next code sent is already expired.
        otps().ttlMillis = 0;
        click(verify, R.id.btnResendOtp);
        // The OTP-config answer (asked at start) hides the same progress bar, so wait for the code-sent dialog itself.
        dialogWith("Kode verifikasi telah dikirim");
        type(verify, R.id.pvOldPin, otps().lastCodeTo("phone:" + PHONE));
        click(verify, R.id.btnSubmit);
        dialogWith("kedaluwarsa");
        // Restores a 60-second lifetime so that the next code is still valid.
        otps().ttlMillis = 60_000;
        // Records the outbox size so the wait below can tell when a new code has gone out.
        int sent = otps().outbox.size();
        click(verify, R.id.btnResendOtp);
        waitUntil(() -> otps().outbox.size() > sent
                && verify.findViewById(R.id.progressResendOtp).getVisibility() != android.view.View.VISIBLE);
        // Types "111111" if the sent code is "000000", and "000000" otherwise, so the typed code
        // is always wrong.
        type(verify, R.id.pvOldPin, "000000".equals(otps().lastCodeTo("phone:" + PHONE)) ? "111111" : "000000");
        click(verify, R.id.btnSubmit);
        dialogWith("Kode verifikasi salah");
    }

    @Test
    public void completeRegistrationDataSavesNameAndPasswordThenGoesToVerification() {
        signedInUser();
        VerifyActivity verify = start(VerifyActivity.class, new Intent().putExtra("data", "Verify"));
        // Going back from verification leads to the registration-data screen.
        verify.onBackPressed();
        DataRegisterActivity data = follow(verify, DataRegisterActivity.class);
        // Waits until the account's email is filled in.
        waitUntil(() -> EMAIL.equals(String.valueOf(((android.widget.TextView) data.findViewById(R.id.textEmail)).getText())));
        type(data, R.id.inputName, "Sari Lengkap");
        type(data, R.id.inputPassword, "Baru12345");
        type(data, R.id.inputPasswordConfirmation, "Beda12345");
        click(data, R.id.btnSave);
        // A confirmation that differs from the password is refused before anything is sent.
        alertWith(data, "Kata sandi dan konfirmasi kata sandi tidak sama.");
        type(data, R.id.inputPasswordConfirmation, "Baru12345");
        click(data, R.id.btnSave);
        Intent next = next(data, VerifyActivity.class);
        // The data screen opens verification with "data" set to "Verify".
        assertEquals("Verify", next.getStringExtra("data"));
        assertEquals("Sari Lengkap", AppPreferences.getProfile().getName());
        // The new password works for login, so it was saved on the server.
        assertNotNull(accounts().login(EMAIL, "Baru12345"));
    }
}
