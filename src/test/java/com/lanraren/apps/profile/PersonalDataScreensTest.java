/*
 * Tests the personal-data screens against the stub server and the signed-in user from
 * SignedInScreens. It covers menu navigation, email verification, name and photo edits, the
 * emergency-contact form with its change limit, the job and income pickers, hiding and copying the
 * investor number, the phone-contact picker and the FAQ page. Several screens offer their choices
 * in a dialog list, which pickRow taps after waiting for the rows. Phone contacts come from an
 * in-process ContentProvider registered under the contacts authority, whose cursor is a static
 * field that phoneContacts sets before the screen opens.
 */
package com.lanraren.apps.profile;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.provider.ContactsContract;
import android.webkit.WebView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.SignedInScreens;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.PostEmergencyContact;
import com.lanraren.apps.data.model.tnc.TncListResponse;
import com.lanraren.apps.ui.activity_contact.ContactActivity;
import com.lanraren.apps.ui.activity_edit_profile.EditProfileActivity;
import com.lanraren.apps.ui.activity_emergency_contact.EmergencyContactActivity;
import com.lanraren.apps.ui.activity_faq.FAQActivity;
import com.lanraren.apps.ui.activity_investor_number.InvestorNumberActivity;
import com.lanraren.apps.ui.activity_job.JobActivity;
import com.lanraren.apps.ui.activity_personal_contact.PersonalContactActivity;
import com.lanraren.apps.ui.activity_personal_menu.PersonalMenuActivity;
import com.lanraren.apps.ui.activity_rekening_bank.RekeningBankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import app.text.StringTable;

import stubserver.ProfileRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal data: the menu, contact verification, name and photo, emergency contact, job, investor number, phone contacts, FAQ. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataScreensTest extends SignedInScreens {

    @Test
    public void theMenuOpensThePersonalDataScreens() {
        PersonalMenuActivity menu = open(PersonalMenuActivity.class);
        // items and screens are parallel arrays: a click on items[i] must start screens[i], and
        // the check reads the intent started by that click before the next click.
        int[] items = {ViewIds.llPersonalContact, ViewIds.llEmergencyContact, ViewIds.llJob, ViewIds.llRekeningBank, ViewIds.llInvestorsNumber};
        Class<?>[] screens = {PersonalContactActivity.class, EmergencyContactActivity.class, JobActivity.class, RekeningBankActivity.class, InvestorNumberActivity.class};
        for (int i = 0; i < items.length; i++) {
            menu.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void personalContactSendsTheEmailVerification() throws Exception {
        PersonalContactActivity screen = open(PersonalContactActivity.class);
        assertEquals("sari@example.com", ((TextView) screen.findViewById(ViewIds.text_email)).getText().toString());
        screen.findViewById(ViewIds.btn_verify).performClick();
        // The verification dialog appears only after the request answers, so the wait covers both
        // the dialog and its sent-to line.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text_sent_to) != null);
        assertEquals("Dikirim ke sari@example.com", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_sent_to)).getText().toString());
        // The stub server records each verification mail address, so one click must produce
        // exactly one entry.
        assertEquals(Collections.singletonList("sari@example.com"), server.state(ProfileRoutes.Profiles.class).verificationMails);
    }

    @Test
    public void editProfileSavesTheNameThenUploadsAPickedPhoto() throws Exception {
        EditProfileActivity screen = open(EditProfileActivity.class);
        ((EditText) screen.findViewById(ViewIds.editName)).setText("Sa");
        screen.findViewById(ViewIds.buttonSave).performClick();
        assertEquals("Nama minimal 3 karakter", awaitDialogText());
        tapDialogOk();
        ((EditText) screen.findViewById(ViewIds.editName)).setText("Sari Wulandari");
        screen.findViewById(ViewIds.buttonSave).performClick();
        assertEquals("Update profil berhasil!", awaitDialogText());
        // user is the server-side record, so the changed name shows that the update was sent.
        assertEquals("Sari Wulandari", user.name);
        tapDialogOk();

        EditProfileActivity photo = open(EditProfileActivity.class);
        photo.findViewById(ViewIds.imageProfilePicture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_take_gallery).performClick();
        // The picked photo file is set asynchronously, so the test waits for it before saving.
        await(() -> photo.getPhotoFile() != null);
        photo.findViewById(ViewIds.buttonSave).performClick();
        assertEquals("Update foto profil berhasil!", awaitDialogText());
        // The stored photo path ends with the uploaded file's name.
        assertTrue(api.fetchProfile().blockingFirst().getData().getPhoto().endsWith(photo.getPhotoFile().getName()));
    }

    @Test
    public void emergencyContactNeedsAValidPhoneAndIsKept() throws Exception {
        EmergencyContactActivity screen = open(EmergencyContactActivity.class);
        // The relationship picker gets its click listener only after the screen's data loads, so
        // the test waits for the listener.
        await(() -> screen.findViewById(ViewIds.tvSelectRelationship).hasOnClickListeners());
        screen.findViewById(ViewIds.tvSelectRelationship).performClick();
        pickRow(1);
        assertEquals("Ibu", ((TextView) screen.findViewById(ViewIds.tvRelationship)).getText().toString());
        ((EditText) screen.findViewById(ViewIds.etName)).setText("Wati");
        ((EditText) screen.findViewById(ViewIds.etPhone)).setText("08123");
        screen.findViewById(ViewIds.btnSubmit).performClick();
        // A five-digit phone fails the ten-character minimum; the error comes as a toast and the
        // screen stays open for a second attempt.
        assertEquals("Nomor Handphone minimal 10 karakter", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(ViewIds.etPhone)).setText("081298765432");
        screen.findViewById(ViewIds.btnSubmit).performClick();
        await(screen::isFinishing);
        // The typed name reads back as getRelationName and the chosen relationship as
        // getRelationAs.
        assertEquals("Wati", api.fetchEmergencyContactInfo().blockingFirst().getData().getRelationName());
        assertEquals("Ibu", api.fetchEmergencyContactInfo().blockingFirst().getData().getRelationAs());
    }

    @Test
    public void theThirdEmergencyContactChangeIsConfirmedAndThenTheFormLocks() throws Exception {
        // Two changes are made through the API first, so the change made on screen is the third.
        for (String name : new String[]{"Wati", "Budi"}) {
            api.submitEmergencyContact(new PostEmergencyContact("Ibu", "081298765432", name, false)).blockingFirst();
        }
        EmergencyContactActivity third = open(EmergencyContactActivity.class);
        await(() -> third.findViewById(ViewIds.btnSubmit).hasOnClickListeners());
        // The form loads the latest saved contact, which is the second one submitted.
        assertEquals("Budi", ((EditText) third.findViewById(ViewIds.etName)).getText().toString());
        ((EditText) third.findViewById(ViewIds.etName)).setText("Tono");
        third.findViewById(ViewIds.btnSubmit).performClick();
        // The third change asks for confirmation that the change limit is reached; confirming
        // still saves it and closes the screen.
        assertTrue(awaitDialogText().startsWith("Kamu telah mencapai limit pergantian data"));
        tapDialogOk();
        await(third::isFinishing);

        // Reopened after the limit, the form shows the attempt message, keeps the last name but
        // disables the field and hides the submit card.
        EmergencyContactActivity locked = open(EmergencyContactActivity.class);
        await(() -> locked.findViewById(ViewIds.llAttemptMessage).getVisibility() == View.VISIBLE
                && ((EditText) locked.findViewById(ViewIds.etName)).length() > 0);
        assertEquals("Tono", ((EditText) locked.findViewById(ViewIds.etName)).getText().toString());
        assertFalse(locked.findViewById(ViewIds.etName).isEnabled());
        assertEquals(View.GONE, locked.findViewById(ViewIds.cvSubmit).getVisibility());
    }

    @Test
    public void jobAndIncomeArePickedAndSaved() throws Exception {
        // Closing the screen while its first request runs (the server holds the answer) ends that request and its loading.
        CountDownLatch answer = held(server, "GET", StringTable.getString(7966842355782729629L));
        // setup() takes the screen through create, start and resume, which sends the request the
        // server is holding; destroy then runs while that request is still pending.
        ActivityController<JobActivity> closed = Robolectric.buildActivity(JobActivity.class, new Intent(RuntimeEnvironment.getApplication(), JobActivity.class)).setup();
        closed.destroy();
        // The answer is released only after destroy, so any handling of the response runs against
        // the destroyed screen; no ProgressDialog may be showing afterwards.
        answer.countDown();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));

        JobActivity screen = open(JobActivity.class);
        await(() -> screen.findViewById(ViewIds.tvChooseJob).hasOnClickListeners());
        screen.findViewById(ViewIds.tvChooseJob).performClick();
        pickRow(2);
        // The income picker's listener is awaited separately, since it may not be set yet when the
        // job is picked.
        await(() -> screen.findViewById(ViewIds.tvChooseSalary).hasOnClickListeners());
        screen.findViewById(ViewIds.tvChooseSalary).performClick();
        pickRow(1);
        screen.findViewById(ViewIds.btnSave).performClick();
        await(screen::isFinishing);
        assertEquals("Pekerjaan berhasil disimpan", ShadowToast.getTextOfLatestToast());
        assertEquals("Wiraswasta", api.fetchUserJob().blockingFirst().getData().getJobName());
        assertEquals("Rp 5.000.000 - Rp 10.000.000", api.fetchUserJob().blockingFirst().getData().getJobSalary());
    }

    private static void pickRow(int position) throws Exception {
        // The choice dialogs share a RecyclerView with id rv_content, so one helper serves the
        // relationship, job and income pickers.
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rv_content);
        // Rows bind after the list data arrives; waiting for more than position children ensures
        // that the row at position exists.
        await(() -> rows.getChildCount() > position);
        rows.getChildAt(position).findViewById(ViewIds.llItem).performClick();
    }

    @Test
    public void investorNumberIsShownAndCopied() {
        InvestorNumberActivity screen = open(InvestorNumberActivity.class);
        // The investor number shown is the user's hashedId, and the eye icon toggles it to a fixed
        // fifteen-asterisk mask and back.
        assertEquals(user.hashedId, ((TextView) screen.findViewById(ViewIds.tvInvestorNumber)).getText().toString());
        screen.findViewById(ViewIds.ivEye).performClick();
        assertEquals("***************", ((TextView) screen.findViewById(ViewIds.tvInvestorNumber)).getText().toString());
        screen.findViewById(ViewIds.ivEye).performClick();
        assertEquals(user.hashedId, ((TextView) screen.findViewById(ViewIds.tvInvestorNumber)).getText().toString());
        // Copy places the number on the clipboard as the first item of the primary clip.
        screen.findViewById(ViewIds.ivCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.hashedId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aPhoneContactIsPickedWithItsNumberInLocalForm() throws Exception {
        // Each row is name, number and photo URI; both numbers are formatted, one with the +62
        // country prefix, spaces and dashes.
        phoneContacts(new Object[]{"Wati", "+62 812-9876-5432", null}, new Object[]{"Budi", "0813 1111 2222", null});

        ContactActivity screen = open(ContactActivity.class);
        RecyclerView rows = screen.findViewById(ViewIds.recycler_view_container_photo_contact);
        await(() -> rows.getChildCount() == 2);
        // The row given second is shown first, so the list order differs from the cursor order.
        assertEquals("Budi", ((TextView) rows.getChildAt(0).findViewById(ViewIds.TxtNameEnd1)).getText().toString());
        // A tap on the contact's name, as a finger gives it to the row.
        View contact = rows.getChildAt(1);
        // The name view's offset inside its row becomes touch coordinates one pixel inside the
        // name, relative to the row as dispatchTouchEvent expects.
        int[] row = new int[2], name = new int[2];
        contact.getLocationInWindow(row);
        contact.findViewById(ViewIds.TxtNameEnd1).getLocationInWindow(name);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            contact.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, name[0] - row[0] + 1, name[1] - row[1] + 1, 0));
        }
        // The click from a touch-up is posted to the main looper, so idling the looper runs the
        // handler that sets the result.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The +62 prefix becomes a leading 0, and the spaces and dashes are dropped, leaving only
        // digits.
        assertEquals("081298765432", shadowOf(screen).getResultIntent().getStringExtra("phoneNumber"));
    }

    @Test
    public void aPhoneContactWithoutANameIsListedAndFoundByItsNumber() throws Exception {
        // The second contact has no display name, and a search by the start of its number must
        // still find it.
        phoneContacts(new Object[]{"Wati", "081298765432", null}, new Object[]{null, "081311112222", null});

        ContactActivity screen = open(ContactActivity.class);
        RecyclerView rows = screen.findViewById(ViewIds.recycler_view_container_photo_contact);
        await(() -> rows.getChildCount() == 2);
        ((EditText) screen.findViewById(ViewIds.search_contact_edit_text)).setText("0813");
        // Typing the prefix filters the two rows down to the single matching number.
        await(() -> rows.getChildCount() == 1);
        assertEquals("081311112222", ((TextView) rows.getChildAt(0).findViewById(ViewIds.TxtPhoneNumberEnd1)).getText().toString());
    }

    /** Grants the contacts permission and serves these (name, number, photo) rows as the phone's contacts. */
    private static void phoneContacts(Object[]... rows) {
        // Granted so that the screen's query of the contacts provider is permitted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_URI});
        for (Object[] row : rows) {
            phones.addRow(row);
        }
        // The cursor is kept in a static field because Robolectric creates the provider instance
        // itself, so the rows cannot be passed through a constructor.
        Contacts.rows = phones;
        ProviderInfo contacts = new ProviderInfo();
        contacts.authority = ContactsContract.AUTHORITY;
        // Creating the provider with the contacts authority registers it, so the screen's queries
        // under that authority reach it.
        Robolectric.buildContentProvider(Contacts.class).create(contacts);
    }

    /** The phone's contacts, as the contacts provider hands them out. */
    public static class Contacts extends ContentProvider {
        /**
         * Set by phoneContacts before each screen opens; every query returns this same cursor,
         * whatever the URI, projection, selection or sort order.
         */
        static MatrixCursor rows;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return rows; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void faqOpensTheHelpPage() {
        TncListResponse faq = new TncListResponse();
        // The entry is stored in preferences before the screen opens; its URL is the one the
        // WebView must load.
        faq.setId(30);
        faq.setUrl(server.baseUrl() + "faq");
        AppPreferences.setTncList(Collections.singletonList(faq));
        FAQActivity screen = open(FAQActivity.class, new Intent().putExtra("from", "pass"));
        assertEquals(server.baseUrl() + "faq", shadowOf((WebView) screen.findViewById(ViewIds.webView)).getLastLoadedUrl());
    }
}
