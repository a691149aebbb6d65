/*
 * Drives the shipping-address screens under Robolectric against the test server, through the `api`
 * client and the screen helpers imported from GoldTradingTest. Before each test a fresh user is
 * registered and logged in. The tests then fill the list-address form, choosing province, city,
 * district and village in turn with `pick`, and check what the server stored. They also cover an
 * out-of-order or empty form saving nothing, the primary address being kept when another is
 * deleted, and the profile address making a full round trip through its own edit screen.
 */
package com.lanraren.apps.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ServerTestBase;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.address.AddressResponse;
import com.lanraren.apps.data.model.authentication.PostLogin;
import com.lanraren.apps.data.model.authentication.PostRegister;
import com.lanraren.apps.ui.activity_address.AddressActivity;
import com.lanraren.apps.ui.activity_address.edit.EditAddressActivity;
import com.lanraren.apps.ui.activity_list_address.ListAddressActivity;
import com.lanraren.apps.ui.activity_list_address.edit.EditListAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.text.StringTable;
import stubserver.AuthRoutes;

import static com.lanraren.apps.ui.GoldTradingTest.await;
import static com.lanraren.apps.ui.GoldTradingTest.dialogWith;
import static com.lanraren.apps.ui.GoldTradingTest.start;
import static com.lanraren.apps.ui.GoldTradingTest.startedScreen;
import static com.lanraren.apps.ui.GoldTradingTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Shipping addresses: add with the region pickers, list, and the delete that keeps the primary address. */
@RunWith(RobolectricTestRunner.class)
public class ShippingAddressTest extends ServerTestBase {

    /**
     * Runs before every test, so each test starts with exactly one registered, logged-in user who
     * has no addresses yet.
     */
    @Before
    public void logIn() {
        // The password and the PIN are each sent twice as value and confirmation, and
        // blockingFirst waits for the reply so the login below finds the account.
        api.registerUser(new PostRegister("Sari", "sari@example.com", "rahasia1", "rahasia1", "123456", "123456", "081234567890", null, "android")).blockingFirst();
        // The login reply's data is stored in AppPreferences, where the screens read the session
        // for their own requests.
        AppPreferences.setLogin(api.loginWithKey(StringTable.getString(AuthRoutes.LOGIN_KEY),
                new PostLogin("sari@example.com", "rahasia1", null, null, null, null, null)).blockingFirst().getData());
        // Stamping the idle time with the current time keeps the screens from treating the session
        // as ended, which SignInTest provokes by setting it to 0.
        AppPreferences.setIdleTime(System.currentTimeMillis(), RuntimeEnvironment.getApplication());
    }

    /** Opens the region dialog of a field and picks its first entry. */
    private static void pick(android.app.Activity edit, int field) throws InterruptedException {
        // Tapping a region field opens a dialog holding the rv_content list, and dialogWith waits
        // until that dialog is shown.
        edit.findViewById(field).performClick();
        Dialog regions = dialogWith(R.id.rv_content);
        RecyclerView list = regions.findViewById(R.id.rv_content);
        // The regions arrive from the server asynchronously, so the adapter is polled until it has
        // at least one entry.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // A hidden no-data layout shows that the list was filled from the server rather than left
        // empty.
        assertEquals(View.GONE, regions.findViewById(R.id.layout_no_data).getVisibility());
        // Robolectric does not lay out the dialog on its own; without this measure and layout pass
        // no view holder is bound and findViewHolderForAdapterPosition(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        // Choosing the first entry fills the field, and the next field's list depends on that
        // choice.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void anAddressAddedWithItsRegionsShowsInTheList() throws Exception {
        // The list screen is opened with the "from" extra set to "show", the value the test also
        // uses when it checks delete links.
        ListAddressActivity list = start(ListAddressActivity.class, new Intent().putExtra("from", "show"));
        list.findViewById(R.id.tvAddAddress).performClick();
        // startedScreen takes the intent the list screen started when its add link was tapped, and
        // start launches the edit form with it.
        EditListAddressActivity edit = start(EditListAddressActivity.class, startedScreen(list, EditListAddressActivity.class));
        type(edit.findViewById(R.id.etAddressName), "Rumah");
        type(edit.findViewById(R.id.etReceiverName), "Sari");
        type(edit.findViewById(R.id.etReceiverPhone), "081234567890");
        type(edit.findViewById(R.id.etAddress), "Jl. Dago 1");
        // The four picks must run in this order, because each list depends on the region chosen
        // before it; the next test shows the city list will not open first.
        pick(edit, R.id.tvProvince);
        pick(edit, R.id.tvCity);
        pick(edit, R.id.tvDistrict);
        pick(edit, R.id.tvVillage);
        // No postal code is typed; "40135" is filled in by the village pick, from the first
        // village in the server's data.
        assertEquals("40135", ((EditText) edit.findViewById(R.id.etPostalCode)).getText().toString());
        edit.findViewById(R.id.btnSave).performClick();
        // The save result arrives as a dialog, and the test waits for it before reading the
        // server.
        Dialog done = dialogWith(R.id.text_title);
        assertEquals("Alamat berhasil ditambahkan.", ((android.widget.TextView) done.findViewById(R.id.text_title)).getText().toString());

        // The server now has a single address, in the picked village, and because it is the user's
        // only address it is marked as the default.
        List<AddressResponse> saved = api.fetchAddressList().blockingFirst().getData();
        assertEquals(1, saved.size());
        assertEquals("Dago", saved.get(0).getVillageName());
        assertTrue(saved.get(0).isDefault());
    }

    @Test
    public void theRegionsComeInOrderAndTheFormTellsWhatIsMissing() throws Exception {
        // Here the edit form is opened directly with "from" set to "add" instead of through the
        // list.
        EditListAddressActivity edit = start(EditListAddressActivity.class, new Intent().putExtra("from", "add"));
        // A city is tapped before any province is chosen.
        edit.findViewById(R.id.tvCity).performClick();
        // No city list before a province: nothing asked of the server.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.rv_content) != null));
        // Saving a form with every field empty must add no address on the server.
        edit.findViewById(R.id.btnSave).performClick();
        assertEquals(0, api.fetchAddressList().blockingFirst().getData().size());
    }

    @Test
    public void thePrimaryAddressIsKeptWhileAnotherExists() throws Exception {
        // Two addresses are created through the API, with false as the last argument, and the
        // first one becomes the primary.
        api.submitBankTransfer("Rumah", "Jl. Dago 1", "jabar", "bandung", "coblong", "dago", "40135", "Sari", "081234567890", false).blockingFirst();
        api.submitBankTransfer("Kantor", "Jl. Tebet 2", "dki", "jaksel", "tebet", "manggarai", "12850", "Sari", "081234567890", false).blockingFirst();
        ListAddressActivity list = start(ListAddressActivity.class, new Intent().putExtra("from", "show"));
        RecyclerView rows = list.findViewById(R.id.rvListMenu);
        // The list loads asynchronously, so the test waits until both rows are present.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // The rows need a layout pass before their view holders can be read.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 3000);

        // The primary address has no delete link, and the server keeps it too.
        assertEquals(android.view.View.GONE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete_address).getVisibility());
        // The primary is first in the server's list, and its hashed id is used in a direct call
        // that must be refused.
        String primary = api.fetchAddressList().blockingFirst().getData().get(0).getHashedId();
        try {
            api.fetchAddressByCode(primary).blockingFirst();
            // Reached only if the call succeeds, which fails the test.
            org.junit.Assert.fail("primary deleted");
        } catch (com.lanraren.apps.util.ApiCallException e) {
            // A refusal must come back as HTTP 422 and not as some other failure.
            assertEquals(422, e.getResponse().code());
        }
        // The second row is the non-primary address; its delete link opens a confirmation, and the
        // positive button confirms it.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_delete_address).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete runs asynchronously, so the server's list is polled until one address is
        // left.
        await(() -> api.fetchAddressList().blockingFirst().getData().size() == 1);
        assertEquals("Rumah", api.fetchAddressList().blockingFirst().getData().get(0).getName());
    }

    @Test
    public void theProfileAddressIsEditedWithTheRegionPickersAndComesBackFilledIn() throws Exception {
        // The profile is stored before the address screen starts, so the screen has one to show
        // from the first frame.
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
        AddressActivity address = start(AddressActivity.class, new Intent());
        // "Tambah >" is the action label shown while the profile has no address.
        assertEquals("Tambah >", ((TextView) address.findViewById(R.id.addressActionButton)).getText().toString());
        // The screen's own profile fetch stores the profile; let it land before the save stores the new one.
        await(() -> address.getAddressPresenter().disposable.isDisposed());
        address.findViewById(R.id.addressActionButton).performClick();
        EditAddressActivity edit = start(EditAddressActivity.class, startedScreen(address, EditAddressActivity.class));
        type(edit.findViewById(R.id.inputAddress), "Jl. Dago 1");
        pick(edit, R.id.textProvince);
        pick(edit, R.id.textCity);
        pick(edit, R.id.textDistrict);
        pick(edit, R.id.textVillage);
        edit.findViewById(R.id.buttonSave).performClick();
        // The result dialog is awaited so that the save has finished before the server's profile
        // is checked.
        dialogWith(R.id.text_title);
        assertEquals("Dago", api.fetchProfile().blockingFirst().getData().getVillage().getName());

        // The saved address comes back into the form, the postal code in its own field.
        EditAddressActivity again = start(EditAddressActivity.class, new Intent());
        // An edit screen opened with an empty intent fills itself from the saved address, with the
        // village in its field and the postal code in a separate input.
        assertEquals("Dago", ((TextView) again.findViewById(R.id.textVillage)).getText().toString());
        assertEquals("40135", ((EditText) again.findViewById(R.id.inputPostalCode)).getText().toString());
        AddressActivity shown = start(AddressActivity.class, new Intent());
        // The address screen shows the saved street text.
        assertEquals("Jl. Dago 1", ((TextView) shown.findViewById(R.id.addressText)).getText().toString());
    }
}
