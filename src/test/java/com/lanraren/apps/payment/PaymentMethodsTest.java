/*
 * Drives the saved-payment-method screens in Robolectric against the stub server, using the
 * signed-in user and server from SignedInScreens. One test seeds a linked method in the server
 * state, reaches the list through the personal menu, deletes the method through the confirmation
 * dialog and checks that the server state is then empty. The other starts with no saved method and
 * walks the add-method bottom sheet from category to method to the linking screen. Each screen is
 * opened from the intent that the previous screen started.
 */
package com.lanraren.apps.payment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanraren.apps.SignedInScreens;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.ui.activity_bni_smartpay.BNISmartpayActivity;
import com.lanraren.apps.ui.activity_payment_methods.PaymentMethodsActivity;
import com.lanraren.apps.ui.activity_personal_menu.PersonalMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.PaymentRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Saved payment methods: the list, deleting one, and adding a debit account through the catalog. */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsTest extends SignedInScreens {

    @Test
    public void savedMethodsOpenFromThePersonalMenuAreListedAndOneIsDeleted() throws Exception {
        // The method is seeded before any screen opens, so the list's first fetch returns exactly
        // this one entry with its already masked number.
        server.state(PaymentRoutes.SavedMethods.class).link(user, "BNISMA", "BNI SmartPay", "5264 **** 5678");
        PersonalMenuActivity menu = open(PersonalMenuActivity.class, new Intent());
        menu.findViewById(ViewIds.payment_methods).performClick();
        PaymentMethodsActivity screen = open(PaymentMethodsActivity.class, nextStarted());
        RecyclerView rows = screen.findViewById(ViewIds.rvPaymentMethods);
        // Rows appear only after the list data arrives, so the test waits for exactly one child
        // before reading that row's views.
        await(() -> rows.getChildCount() == 1);
        assertEquals("5264 **** 5678", ((TextView) rows.getChildAt(0).findViewById(ViewIds.tv_pan_number)).getText().toString());
        assertEquals("081234567890", ((TextView) rows.getChildAt(0).findViewById(ViewIds.tv_phone_number)).getText().toString());

        // The change button on a row leads to a delete confirmation, not an edit form; confirming
        // it closes the screen and reports success by toast.
        rows.getChildAt(0).findViewById(ViewIds.btn_change_payment).performClick();
        assertEquals("Apakah kamu yakin akan menghapus metode pembayaran ini?", awaitDialogText());
        tapDialogOk();
        await(screen::isFinishing);
        assertEquals("Metode pembayaran berhasil dihapus", ShadowToast.getTextOfLatestToast());
        // Reading the server state, not the screen, shows that the deletion reached the backend.
        assertTrue(server.state(PaymentRoutes.SavedMethods.class).of(user).isEmpty());
    }

    @Test
    public void withNoSavedMethodTheEmptyStateShowsAndTheCatalogOpensSmartpay() throws Exception {
        PaymentMethodsActivity screen = open(PaymentMethodsActivity.class, new Intent());
        await(() -> screen.findViewById(ViewIds.linPaymentMethodsEmpty).getVisibility() == View.VISIBLE);
        screen.findViewById(ViewIds.btnAddPaymentMethod).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView groups = sheet.findViewById(ViewIds.rvBottomSheet);
        // The sheet holds two category groups; the first expands into a nested list of methods
        // when its header is tapped.
        await(() -> groups.getChildCount() == 2);
        groups.getChildAt(0).findViewById(ViewIds.layout_category).performClick();
        RecyclerView methods = groups.getChildAt(0).findViewById(ViewIds.rv_payment);
        await(() -> methods.getChildCount() == 1);
        methods.getChildAt(0).findViewById(ViewIds.layout_details).performClick();
        // The only method in the first group starts the debit-linking activity.
        assertEquals(BNISmartpayActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
