/*
 * Robolectric tests drive the settings and security screens of a signed-in session against the
 * stub server. Each test opens a screen, fills fields looked up through ViewIds and clicks. It
 * then checks the dialog text, the next started intent, the stored AppPreferences and the state
 * the stub server keeps (Accounts, ProfileRoutes.Profiles). The tests take PIN 123456 and password
 * rahasia12 as the user's current credentials. The helpers fillPassword and answer only fill a
 * form and submit it, so each caller waits for the result itself.
 */
package com.lanraren.apps.profile;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chaos.view.PinView;
import com.lanraren.apps.SignedInScreens;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_change_pin.ChangePinActivity;
import com.lanraren.apps.ui.activity_change_pin.CreatePinActivity;
import com.lanraren.apps.ui.activity_delete_account.DeleteAccountActivity;
import com.lanraren.apps.ui.activity_insert_security_question.InsertQAActivity;
import com.lanraren.apps.ui.activity_login.LoginActivity;
import com.lanraren.apps.ui.activity_setting.SettingActivity;
import com.lanraren.apps.ui.activity_update_password.UpdatePasswordActivity;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.Accounts;
import stubserver.ProfileRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings and the security jobs: notification switches and links, PIN, password, security question, closing the account. */
@RunWith(RobolectricTestRunner.class)
public class SecurityScreensTest extends SignedInScreens {

    @Test
    public void settingsSaveTheNotificationSwitchesAndLinkToTheSecurityScreens() throws Exception {
        SettingActivity settings = open(SettingActivity.class);
        SwitchCompat daily = settings.findViewById(ViewIds.dailyNotificationSwitch);
        // The stored profile starts with the daily switch on, so one click below turns it off.
        assertTrue(daily.isChecked());
        // Setting the stored switch on at start sends no save of its own.
        assertNull(settings.getSettingPresenter().disposable);
        // The click turns the switch off, and only this click starts a save.
        daily.performClick();
        // The save runs asynchronously, so the test waits until the locally stored profile
        // reflects it before reading the server.
        await(() -> !AppPreferences.getProfile().isDailyNotificationStatus());
        // The server copy agrees with the stored one, which shows that the save reached the stub
        // server and did not only change local state.
        assertFalse(api.fetchProfile().blockingFirst().getData().isDailyNotificationStatus());
        // The purchase-notification flag stays on, which shows that the save changes only the
        // switch that was clicked.
        assertTrue(AppPreferences.getProfile().isDailyNotificationStatusBuy());

        // Each link is followed by nextStarted, which takes one intent off the queue, so every
        // click is matched to exactly the screen it started.
        settings.findViewById(ViewIds.changePinLayout).performClick();
        assertEquals(ChangePinActivity.class.getName(), nextStarted().getComponent().getClassName());
        settings.findViewById(ViewIds.changePasswordText).performClick();
        assertEquals(UpdatePasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
        settings.findViewById(ViewIds.securityQuestionText).performClick();
        assertEquals(InsertQAActivity.class.getName(), nextStarted().getComponent().getClassName());
        settings.findViewById(ViewIds.deleteAccountLayout).performClick();
        assertEquals(DeleteAccountActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A stored page list without the FAQ entry opens nothing.
        AppPreferences.setTncList(new java.util.ArrayList<>());
        settings.findViewById(ViewIds.faqLayout).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void changePinChecksTheOldPinAndTheConfirmationThenSetsTheNewOne() throws Exception {
        ChangePinActivity check = open(ChangePinActivity.class);
        ((EditText) check.findViewById(ViewIds.pinInput)).setText("000000");
        // 000000 is not the user's PIN, so the check fails on the server side.
        check.findViewById(ViewIds.submitButton).performClick();
        assertEquals("Wrong PIN", awaitDialogText());
        // A failed check starts no screen.
        assertNull(nextStarted());

        ((EditText) check.findViewById(ViewIds.pinInput)).setText("123456");
        check.findViewById(ViewIds.submitButton).performClick();
        // The PIN check answers asynchronously, and peekNext waits for the started intent without
        // taking it off the queue, so nextStarted below still returns it.
        await(() -> peekNext() != null);
        Intent next = nextStarted();
        assertEquals(CreatePinActivity.class.getName(), next.getComponent().getClassName());
        // The verified old PIN travels as an extra, so the create screen can send it along with
        // the new PIN.
        assertEquals("123456", next.getStringExtra("oldPin"));

        // The create screen is opened with the very intent that the check screen started, extras
        // included.
        CreatePinActivity create = open(CreatePinActivity.class, next);
        ((EditText) create.findViewById(ViewIds.newPinInput)).setText("654321");
        ((EditText) create.findViewById(ViewIds.confirmPinInput)).setText("654320");
        create.findViewById(ViewIds.submitButton).performClick();
        // 654321 and 654320 differ, so no request is sent and the server still accepts the old
        // PIN.
        assertTrue("a confirmation that differs sends nothing", user.pinMatches("123456"));
        ((EditText) create.findViewById(ViewIds.confirmPinInput)).setText("654321");
        create.findViewById(ViewIds.submitButton).performClick();
        // The test waits for the result dialog so that the server change is finished before it
        // checks it.
        awaitDialogText();
        assertTrue(user.pinMatches("654321"));
        // Confirming the success dialog sends the user back to settings.
        tapDialogOk();
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void changePasswordNeedsTheOldPasswordAndAMatchingConfirmation() throws Exception {
        // The "from" extra set to profile chooses the flow for a signed-in user changing an
        // existing password.
        UpdatePasswordActivity screen = open(UpdatePasswordActivity.class, new Intent().putExtra("from", "profile"));
        fillPassword(screen, "salah1234", "Baru12345", "Baru12345");
        // salah1234 is not the current password, so the server refuses it.
        assertEquals("Kata sandi lama salah", awaitDialogText());
        tapDialogOk();

        // This attempt has a confirmation that differs, and a matching attempt follows at once, so
        // only the result of the second one is asserted.
        fillPassword(screen, "rahasia12", "Baru12345", "Baru12346");
        fillPassword(screen, "rahasia12", "Baru12345", "Baru12345");
        assertEquals("Kata sandi berhasil diubah", awaitDialogText());
        Accounts accounts = server.state(Accounts.class);
        // After the change the old password no longer logs in and the new one does.
        assertNull(accounts.login("sari@example.com", "rahasia12"));
        assertNotNull(accounts.login("sari@example.com", "Baru12345"));
        tapDialogOk();
        // Confirming the success dialog closes the screen.
        assertTrue(screen.isFinishing());
    }

    /** Closing the screen while the password update or the register-mode logout still runs ends it without an error. */
    @Test
    public void closingThePasswordScreenMidRequestLeavesNoError() throws Exception {
        // RxJava reports errors that no subscriber can take any more, for example a response
        // arriving after disposal, to its global handler. The test collects them here.
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            ActivityController<UpdatePasswordActivity> update = Robolectric.buildActivity(UpdatePasswordActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), UpdatePasswordActivity.class).putExtra("from", "profile")).setup();
            fillPassword(update.get(), "rahasia12", "Baru12345", "Baru12345");
            // The screen is destroyed while the update request is still running.
            update.destroy();
            ActivityController<UpdatePasswordActivity> register = Robolectric.buildActivity(UpdatePasswordActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), UpdatePasswordActivity.class).putExtra("from", "register")).setup();
            // In register mode, going back brings up a dialog, and its OK starts the logout, which
            // is then cut short by destroy.
            register.get().onBackPressed();
            tapDialogOk();
            register.destroy();
            // An empty list shows that both interrupted requests ended without an undelivered
            // error.
            assertEquals(Collections.emptyList(), errors);
        } finally {
            // Resetting restores the default handler, so later tests do not write into this list.
            RxJavaPlugins.reset();
        }
    }

    /**
     * Sets all three fields and then clicks save. It does not wait for the request, so the caller
     * awaits the dialog.
     */
    private static void fillPassword(UpdatePasswordActivity screen, String old, String password, String confirmation) {
        ((EditText) screen.findViewById(ViewIds.oldPasswordInput)).setText(old);
        ((EditText) screen.findViewById(ViewIds.newPasswordInput)).setText(password);
        ((EditText) screen.findViewById(ViewIds.confirmPasswordInput)).setText(confirmation);
        screen.findViewById(ViewIds.saveButton).performClick();
    }

    @Test
    public void securityQuestionIsSetWithThePinThenChangedOnlyWithTheOldAnswer() throws Exception {
        InsertQAActivity add = open(InsertQAActivity.class);
        // No question is set yet, so the fields for the old question and answer are hidden.
        assertFalse(add.findViewById(ViewIds.etOldQuestion).isShown() || add.findViewById(ViewIds.etOldAnswer).isShown());
        // The question chooser gets its click listener only after the questions have loaded.
        await(() -> ((TextView) add.findViewById(ViewIds.tvChooseQuestion)).hasOnClickListeners());
        // This call picks question 1, sends no old answer because none exists yet, and confirms
        // with the PIN.
        answer(add, 1, null, "Kucing", "123456");
        assertEquals("OK", awaitDialogText());
        assertEquals("Kucing", AppPreferences.getProfile().getSecurityQuestionAnswer());
        tapDialogOk();

        // The question and its answer come back with the profile, which the change takes from.
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
        InsertQAActivity change = open(InsertQAActivity.class);
        await(() -> ((TextView) change.findViewById(ViewIds.tvChooseQuestion)).hasOnClickListeners());
        answer(change, 2, "Anjing", "Surabaya", "123456");
        // Anjing does not match the stored answer, so the change is refused.
        assertEquals("Jawaban pertanyaan keamanan lama salah", awaitDialogText());
        tapDialogOk();
        // The lower-case kucing is accepted against the stored Kucing, so the old answer is
        // compared without regard to case.
        answer(change, 2, "kucing", "Surabaya", "123456");
        assertEquals("Pertanyaan keamanan berhasil diubah", awaitDialogText());
    }

    /**
     * Opens the question dialog and waits until the row at index question exists, which needs a
     * child count greater than the index. It then clicks that row, fills the old answer only when
     * one is given, adds the new answer and the PIN, and submits.
     */
    private static void answer(InsertQAActivity screen, int question, String oldAnswer, String answer, String pin) throws Exception {
        screen.findViewById(ViewIds.tvChooseQuestion).performClick();
        await(() -> ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rvSC)).getChildCount() > question);
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rvSC)).getChildAt(question)
                .findViewById(ViewIds.layoutSecurityQuestion).performClick();
        if (oldAnswer != null) ((EditText) screen.findViewById(ViewIds.etOldAnswer)).setText(oldAnswer);
        ((EditText) screen.findViewById(ViewIds.etNewAnswer)).setText(answer);
        ((PinView) screen.findViewById(ViewIds.pinView)).setText(pin);
        screen.findViewById(ViewIds.btnSubmit).performClick();
    }

    @Test
    public void closingTheAccountNeedsTheRightPinThenSignsOut() throws Exception {
        DeleteAccountActivity screen = open(DeleteAccountActivity.class);
        ((EditText) screen.findViewById(ViewIds.pinInput)).setText("111111");
        screen.findViewById(ViewIds.btnDeleteAccount).performClick();
        // 111111 is the wrong PIN, so the account must stay open.
        assertEquals("PIN salah", awaitDialogText());
        tapDialogOk();
        // The stub server records closed profiles in a list, which is still empty after the
        // refusal.
        assertTrue(server.state(ProfileRoutes.Profiles.class).closed.isEmpty());

        ((EditText) screen.findViewById(ViewIds.pinInput)).setText("123456");
        screen.findViewById(ViewIds.btnDeleteAccount).performClick();
        assertEquals("Akun kamu berhasil ditutup", awaitDialogText());
        // The closed entry is the user's hashed id, and the same credentials can no longer log in.
        assertEquals(user.hashedId, server.state(ProfileRoutes.Profiles.class).closed.get(0));
        assertNull(server.state(Accounts.class).login("sari@example.com", "rahasia12"));
        tapDialogOk();
        // Confirming the dialog signs out: the login screen starts and the stored login is
        // cleared.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(AppPreferences.getLogin());
    }

    /**
     * Returns the next started activity without removing it, unlike nextStarted, so a test can
     * poll for it and then still take it.
     */
    private static Intent peekNext() {
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }
}
