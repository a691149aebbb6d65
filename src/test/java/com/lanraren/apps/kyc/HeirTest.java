/*
 * Tests adding an heir. fillDetails opens the heir screen, types a name, picks a birth year and a
 * relationship from their dialogs, and types an id card number. One test then takes the id card
 * photo on the upload screen, hands its result back, submits, and checks what the server stored.
 * The other test checks that a short number and then a missing photo are refused before anything
 * is stored.
 */
package com.lanraren.apps.kyc;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.data.model.Heir;
import com.lanraren.apps.ui.activity_heir.AhliWarisActivity;
import com.lanraren.apps.ui.activity_heir.UnggahFotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.IdentityDocumentRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The heir: details, then the id card photo through the upload screen, then submit. */
@RunWith(RobolectricTestRunner.class)
public class HeirTest extends KycScreens {

    private AhliWarisActivity fillDetails(String idNumber) throws InterruptedException {
        AhliWarisActivity screen = open(AhliWarisActivity.class);
        // The screen opens with a dialog showing, and the fields are filled only once it has
        // closed.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) screen.findViewById(R.id.etHeirName)).setText("Budi");
        screen.findViewById(R.id.tvSelectDate).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // setYear sets the third number picker found in the date dialog, which is taken to be the
        // year.
        setYear(picker, 1990);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tvSelectRelationship).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_content);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // The list is laid out first so that its holders exist; position 6 is the relationship
        // shown as "Anak" in the test below.
        list.findViewHolderForAdapterPosition(6).itemView.performClick();
        ((EditText) screen.findViewById(R.id.etIdCardNumber)).setText(idNumber);
        return screen;
    }

    private static void setYear(AlertDialog picker, int year) {
        android.view.ViewGroup root = (android.view.ViewGroup) picker.getWindow().getDecorView();
        java.util.List<NumberPicker> spinners = new java.util.ArrayList<>();
        collect(root, spinners);
        // Pickers are collected in tree order, and get(2) needs at least three of them; a picker's
        // own children are not searched.
        spinners.get(2).setValue(year);
    }

    private static void collect(android.view.View view, java.util.List<NumberPicker> into) {
        if (view instanceof NumberPicker) into.add((NumberPicker) view);
        else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    public void heirIsSavedWithTheIdCardPhoto() throws Exception {
        AhliWarisActivity screen = fillDetails("3201234567890001");
        assertEquals("Anak", ((TextView) screen.findViewById(R.id.tvRelationship)).getText().toString());

        screen.findViewById(R.id.rlUploadIdCard).performClick();
        Intent toUpload = nextStarted();
        // The upload screen is told which photo it takes, and the same name ends the stored photo
        // URL checked at the end of the test.
        assertEquals("card_image", toUpload.getStringExtra("data"));
        // Camera permission is granted first, so taking a photo goes straight to the camera
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UnggahFotoActivity upload = open(UnggahFotoActivity.class, toUpload);
        assertEquals("Unggah KTP Ahli Waris", ((TextView) upload.findViewById(R.id.tvTitle)).getText().toString());
        upload.findViewById(R.id.ivUploadPhoto).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_take_photo).performClick();
        Intent capture = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        // The camera result is faked with a 64 by 40 bitmap in the data extra, where IMAGE_CAPTURE
        // returns its thumbnail.
        shadowOf(upload).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888)));
        upload.findViewById(R.id.btnSavePhoto).performClick();
        assertTrue(upload.isFinishing());
        // The upload screen's result is handed to the heir screen as if it had returned for the
        // upload request.
        shadowOf(screen).receiveResult(toUpload, Activity.RESULT_OK, shadowOf(upload).getResultIntent());
        assertEquals("Tambah Foto KTP Sukses", awaitDialogText());
        tapDialogOk();

        screen.findViewById(R.id.btnSave).performClick();
        assertEquals("Ahli waris berhasil ditambahkan.", awaitDialogText());
        tapDialogOk();
        assertTrue(screen.isFinishing());
        Heir heir = server.state(IdentityDocumentRoutes.Heirs.class).heirs.get(user.hashedId);
        assertEquals("Budi", heir.getName());
        // Only the year set in the picker is checked; day and month stay as the picker had them.
        assertTrue(heir.getDateOfBirth().startsWith("1990-"));
        assertTrue(heir.getIdCardPhotoUrl().endsWith("card_image.jpg"));
    }

    @Test
    public void shortIdNumberAndMissingPhotoAreRefused() throws Exception {
        // An 8-digit number fails the check, and the message shows on the screen's own alert view,
        // with no wait.
        AhliWarisActivity screen = fillDetails("32012345");
        screen.findViewById(R.id.btnSave).performClick();
        assertEquals("Harap isi nomor KTP ahli waris dengan benar.", ((TextView) screen.findViewById(R.id.msgAlertDialog)).getText().toString());

        ((EditText) screen.findViewById(R.id.etIdCardNumber)).setText("3201234567890001");
        screen.findViewById(R.id.btnSave).performClick();
        assertEquals("Foto KTP ahli waris wajib diunggah", awaitDialogText());
        // Neither refused save stores an heir for the user.
        assertEquals(null, server.state(IdentityDocumentRoutes.Heirs.class).heirs.get(user.hashedId));
    }
}
