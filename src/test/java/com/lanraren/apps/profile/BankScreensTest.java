/*
 * Covers the bank-account screens against the stub profile routes. The first test seeds an
 * account-holder name and picks a bank on the list screen, handing that result back to the form by
 * hand. It then checks that an unknown account number is refused and a known one fills in the
 * owner name, saves the account, and lists and deletes it. The second test seeds a linked debit
 * account in the profile state, reads it on the hub, unlinks it and follows the hub's link to the
 * account list.
 */
package com.lanraren.apps.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.SignedInScreens;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.ui.activity_bank_type.BankTypeActivity;
import com.lanraren.apps.ui.activity_list_bank.ListBankActivity;
import com.lanraren.apps.ui.activity_rekening_bank.RekeningBankActivity;
import com.lanraren.apps.ui.activity_rekening_bank.ubah.UbahAkunActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ProfileRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bank accounts: the hub with the linked debit account, the list, adding one with a name check, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class BankScreensTest extends SignedInScreens {

    @Test
    public void anAccountIsAddedAfterItsNameCheckThenListedAndDeleted() throws Exception {
        // Only the account number in this key resolves to a holder name; the number tried first
        // has no entry and gives the not-found dialog.
        server.state(ProfileRoutes.Banks.class).holders.put("0140397/1234567890", "Sari Wulandari");
        RekeningBankActivity list = open(RekeningBankActivity.class);
        list.findViewById(ViewIds.btnEditData).performClick();
        UbahAkunActivity form = open(UbahAkunActivity.class, nextStarted());

        form.findViewById(ViewIds.tvChooseBank).performClick();
        // The bank chooser is started asynchronously, so the test waits until an intent is queued
        // before taking it.
        await(() -> peekNext() != null);
        Intent pick = nextStarted();
        ListBankActivity banks = open(ListBankActivity.class, pick);
        ListView bankList = banks.findViewById(ViewIds.listBank);
        assertEquals("BANK BCA", bankList.getItemAtPosition(3));
        shadowOf(bankList).performItemClick(3);
        // Robolectric does not pass results between activities by itself, so the picker's result
        // intent is delivered to the form against the original request intent.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
        assertEquals("BANK BCA", ((EditText) form.findViewById(ViewIds.etBankName)).getText().toString());

        ((EditText) form.findViewById(ViewIds.etAccountNumber)).setText("999");
        form.findViewById(ViewIds.tvCheckAccount).performClick();
        assertEquals("Nomor rekening tidak ditemukan", awaitDialogText());
        assertEquals(View.GONE, form.findViewById(ViewIds.btnSave).getVisibility());
        tapDialogOk();

        ((EditText) form.findViewById(ViewIds.etAccountNumber)).setText("1234567890");
        form.findViewById(ViewIds.tvCheckAccount).performClick();
        // The check fills the owner name from the stored holder name in upper case; the save
        // button is used only after this answer arrives.
        await(() -> "SARI WULANDARI".equals(((EditText) form.findViewById(ViewIds.etOwnerName)).getText().toString()));
        form.findViewById(ViewIds.btnSave).performClick();
        tapDialogOk();
        await(form::isFinishing);
        assertEquals("BANK BCA", api.fetchBankAccounts("").blockingFirst().getData().get(0).getBankName());

        RekeningBankActivity shown = open(RekeningBankActivity.class);
        RecyclerView rows = shown.findViewById(ViewIds.rvDaftarRekening);
        await(() -> rows.getChildCount() == 1);
        assertEquals("1234567890", ((TextView) rows.getChildAt(0).findViewById(ViewIds.tvNoRekening)).getText().toString());
        rows.getChildAt(0).findViewById(ViewIds.btnDelete).performClick();
        // This OK confirms the deletion; the success message follows in a second dialog.
        tapDialogOk();
        assertEquals("Akun bank berhasil dihapus!", awaitDialogText());
        assertTrue(api.fetchBankAccounts("").blockingFirst().getData().isEmpty());
    }

    @Test
    public void theHubShowsTheLinkedDebitAccountAndUnlinksIt() throws Exception {
        server.state(ProfileRoutes.Profiles.class).linkDebit(user, "081234567890", "5264 2200 1234 5678");
        BankTypeActivity hub = open(BankTypeActivity.class);
        await(() -> hub.findViewById(ViewIds.layoutBniAccount).getVisibility() == View.VISIBLE);
        assertEquals("5264 2200 1234 5678", ((TextView) hub.findViewById(ViewIds.textDebitNumber)).getText().toString());
        assertEquals("Aktif", ((TextView) hub.findViewById(ViewIds.textAccountStatus)).getText().toString());

        hub.findViewById(ViewIds.textDeleteAccount).performClick();
        tapDialogOk();
        assertEquals("Rekening debit berhasil dihapus", awaitDialogText());
        // After unlinking, the debit account fetched through the API has no phone.
        assertEquals(null, api.fetchDebitAccount().blockingFirst().getData().getPhone());

        hub.findViewById(ViewIds.layoutRekeningBank).performClick();
        assertEquals(RekeningBankActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private static Intent peekNext() {
        // Peeks without removing the intent, so it is still there for the nextStarted call that
        // follows the wait.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }
}
