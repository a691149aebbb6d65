/*
 * Checks that a debit card is linked only when the phone field matches the number the stub server
 * holds for the user. A mismatched phone yields an error dialog and leaves the saved methods
 * empty; restoring the prefilled phone links the card, closes the screen and stores the card with
 * a masked number.
 */
package com.lanraren.apps.payment;

import android.content.Intent;
import android.widget.EditText;

import com.lanraren.apps.SignedInScreens;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.ui.activity_bni_smartpay.BNISmartpayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.PaymentRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Linking a BNI debit account (SmartPay) as a saved payment method. */
@RunWith(RobolectricTestRunner.class)
public class SmartpayTest extends SignedInScreens {

    @Test
    public void aDebitCardIsLinkedWithTheRegisteredPhoneButNotWithAnother() throws Exception {
        BNISmartpayActivity screen = open(BNISmartpayActivity.class, new Intent());
        EditText phone = screen.findViewById(ViewIds.etPhone);
        // The phone field starts prefilled with the signed-in user's number.
        assertEquals("081234567890", phone.getText().toString());
        ((EditText) screen.findViewById(ViewIds.etDebitNumber)).setText("5264220012345678");

        phone.setText("081299999999");
        screen.findViewById(ViewIds.btnLink).performClick();
        assertEquals("Nomor HP tidak sesuai dengan data bank", awaitDialogText());
        tapDialogOk();
        assertTrue(server.state(PaymentRoutes.SavedMethods.class).of(user).isEmpty());

        phone.setText("081234567890");
        screen.findViewById(ViewIds.btnLink).performClick();
        await(screen::isFinishing);
        assertEquals("Kartu debit BNI berhasil dihubungkan", ShadowToast.getTextOfLatestToast());
        // The sixteen digits entered are stored as the first four and the last four digits, with
        // the two middle groups masked.
        assertEquals("5264 **** **** 5678", server.state(PaymentRoutes.SavedMethods.class).of(user).get(0).getDebitNumber());
    }
}
