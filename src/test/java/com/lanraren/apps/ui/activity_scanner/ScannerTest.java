/*
 * Checks the QR scanner's voucher flow against the server's voucher state. openScanner registers
 * one known code and starts the scanner. Each test feeds a decoded code straight into the barcode
 * view. It then follows the dialogs the scanner shows: a confirmation, a result, or a refusal.
 */
package com.lanraren.apps.ui.activity_scanner;

import android.content.Intent;

import com.lanraren.apps.R;
import com.lanraren.apps.SignedInTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.HomeRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The QR scanner as the main screen and the voucher tab open it. */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest extends SignedInTestBase {

    private HomeRoutes.Vouchers vouchers;
    private ScannerActivity scanner;

    private void openScanner() {
        // Keeps the server's voucher state so the test can check the wallet and the redemption
        // record afterwards.
        vouchers = server.state(HomeRoutes.Vouchers.class);
        // One known code, GOLD50, named "Emas 50rb" and worth 50,000; any other code is unknown to
        // the server.
        vouchers.codes.put("GOLD50", new HomeRoutes.Vouchers.Voucher("Emas 50rb", 50_000));
        scanner = Robolectric.buildActivity(ScannerActivity.class, new Intent(app, ScannerActivity.class)).setup().get();
    }

    @Test
    public void aScannedVoucherIsConfirmedThenRedeemedIntoTheWallet() throws Exception {
        openScanner();
        // Hands the text to the barcode view as if the camera had decoded it, skipping the camera
        // itself.
        scanner.getBarcodeView().receiveFrame("GOLD50");
        await(() -> shownDialogText().contains("Emas 50rb"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_ok).performClick();
        await(() -> shownDialogText().contains("redeemed"));
        // Confirming credits the full 50,000 to the user's wallet and records the user as the
        // code's redeemer.
        assertEquals(50_000, (int) vouchers.wallet.get(user.hashedId));
        assertEquals(user.hashedId, vouchers.codes.get("GOLD50").redeemedBy);

        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
        // Closing the result dialog after a redemption ends the scanner screen.
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void anUnknownCodeIsRefusedAndScanningGoesOn() throws Exception {
        openScanner();
        scanner.getBarcodeView().receiveFrame("NOPE");
        await(() -> shownDialogText().contains("Voucher code not found"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();

        // After the refusal is closed, the same scanner still accepts frames; the known code now
        // reaches the confirmation dialog.
        scanner.getBarcodeView().receiveFrame("GOLD50");
        await(() -> shownDialogText().contains("Emas 50rb"));
        assertTrue(shownDialogText().contains("Emas 50rb"));
    }
}
