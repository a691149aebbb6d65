/*
 * Checks the KartaNU screen against the stub server's card state: the notice dialog shown on
 * opening, the member number built from the user's hashed id, the upload refused without a photo,
 * the photo taken and uploaded, and the photo locked once the stub marks the card printed.
 */
package com.lanraren.apps.kyc;

import android.widget.TextView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.kartanu_info.KartanuInfoResponse;
import com.lanraren.apps.ui.activity_kartanu.KartanuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.IdentityDocumentRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The membership card (KartaNU): its photo is chosen, uploaded, and locked once the card is printed. */
@RunWith(RobolectricTestRunner.class)
public class KartanuTest extends KycScreens {

    @Test
    public void photoIsTakenAndUploaded() throws Exception {
        KartanuActivity screen = open(KartanuActivity.class);
        // The notice dialog appears as soon as the screen opens and is dismissed before the
        // screen's own buttons are used.
        assertEquals("Foto yang kamu upload akan dicetak ke dalam KartaNU", awaitDialogText());
        tapDialogOk();
        assertEquals("NU-" + user.hashedId, ((TextView) screen.findViewById(ViewIds.textIdMember)).getText().toString());

        screen.findViewById(ViewIds.buttonUpload).performClick();
        // Uploading with no photo chosen shows an alert instead of sending.
        assertEquals("Harap unggah foto terlebih dahulu.", ((TextView) screen.findViewById(R.id.msgAlertDialog)).getText().toString());

        screen.findViewById(ViewIds.imagePhoto).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_take_photo).performClick();
        // Taking the photo sets the screen's image path asynchronously; the upload below needs it.
        await(() -> screen.getImagePath() != null);
        screen.findViewById(ViewIds.buttonUpload).performClick();
        assertEquals("Foto KartaNU berhasil diunggah", awaitDialogText());
        tapDialogOk();
        assertTrue(screen.isFinishing());
        // The stub server's card for this user records the uploaded image under a .jpg name, with
        // status 1.
        KartanuInfoResponse card = server.state(IdentityDocumentRoutes.Cards.class).card(user);
        assertEquals(Integer.valueOf(1), card.getStatus());
        assertTrue(card.getImage().endsWith(".jpg"));
    }

    @Test
    public void printedCardRefusesANewPhoto() throws Exception {
        // Marked printed before the screen opens, so the screen loads the printed state.
        server.state(IdentityDocumentRoutes.Cards.class).print(user);
        KartanuActivity screen = open(KartanuActivity.class);
        awaitDialogText();
        tapDialogOk();
        screen.findViewById(ViewIds.imagePhoto).performClick();
        assertEquals("Kamu tidak bisa mengubah foto lagi.", ((TextView) screen.findViewById(R.id.msgAlertDialog)).getText().toString());
    }
}
