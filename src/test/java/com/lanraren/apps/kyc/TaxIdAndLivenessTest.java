/*
 * Tests the NPWP screen and the selfie screens against the stub server. The NPWP test types a
 * number, checks its formatting and the photo requirement, returns a photo file from the custom
 * camera as its result, submits, and reopens to find the number locked. The liveness guide tests
 * show the licence refused below the limit and the selfie camera opened at it; the selfie test
 * feeds a bitmap into the capture screen and shows the compare outcome change once an ID card is
 * on file.
 */
package com.lanraren.apps.kyc;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_capture_selfie.ActivityCaptureSelfie;
import com.lanraren.apps.ui.activity_card_identity_npwp.CardIdentityNPWPActivity;
import com.lanraren.apps.ui.activity_custom_camera_layer.ActivityCustomCamera2;
import com.lanraren.apps.ui.activity_warning_liveness.WarningLivenessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.KycRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The tax id (NPWP) with its photo from the custom camera, and the selfie checks with their licence and limits. */
@RunWith(RobolectricTestRunner.class)
public class TaxIdAndLivenessTest extends KycScreens {

    /**
     * Reads the alert message view right after the action that sets it, with no wait.
     */
    private static String alert(Activity screen) {
        return ((TextView) screen.findViewById(R.id.msgAlertDialog)).getText().toString();
    }

    @Test
    public void taxIdWithItsPhotoIsSubmittedAndLocked() throws Exception {
        CardIdentityNPWPActivity screen = open(CardIdentityNPWPActivity.class);
        EditText number = screen.findViewById(R.id.et_nomor_npwp);
        number.setText("123456789012345");
        assertEquals("12.345.678.9-012.345", number.getText().toString());

        // Submitting before a photo is chosen gives the photo alert.
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Harap unggah foto NPWP terlebih dahulu.", alert(screen));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        screen.findViewById(R.id.rlUploadNpwp).performClick();
        // The guide dialog's continue button starts the custom camera for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLanjutkan).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ActivityCustomCamera2.class.getName(), camera.getComponent().getClassName());

        // The camera screen's answer, as the app receives it: the photo file under FILE_IMAGE.
        File photo = new File(screen.getCacheDir(), "npwp.jpeg");
        // A short file is enough for this flow: the test checks the status text and the later
        // submit, not the picture.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        // The result passes the File itself as a serializable extra under FILE_IMAGE.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("FILE_IMAGE", photo));
        assertEquals("Submitted", ((TextView) screen.findViewById(R.id.tvStatus)).getText().toString());

        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Data NPWP berhasil dikirim dan sedang diverifikasi", awaitDialogText());
        // The profile in AppPreferences keeps the formatted number; removing dots and dashes gives
        // back the 15 digits typed.
        assertEquals("123456789012345", AppPreferences.getProfile().getTaxIdNumber().replaceAll("[.-]", ""));
        assertEquals(3, AppPreferences.getProfile().getUserCard().getNpwpSatus());
        tapDialogOk();

        // In review: the number can't be changed.
        CardIdentityNPWPActivity again = open(CardIdentityNPWPActivity.class);
        // The reopened screen loads its state asynchronously, so the wait polls until the field is
        // disabled.
        await(() -> !again.findViewById(R.id.et_nomor_npwp).isEnabled());
    }

    @Test
    public void taxIdWithBranchZeroIsRefused() {
        CardIdentityNPWPActivity screen = open(CardIdentityNPWPActivity.class);
        ((EditText) screen.findViewById(R.id.et_nomor_npwp)).setText("00");
        // The alert shows on entering the text, without a submit.
        assertEquals("Harap isi NPWP dengan benar.", alert(screen));
    }

    @Test
    public void livenessLicenceIsRefusedAndTheErrorDialogShows() throws Exception {
        WarningLivenessActivity screen = open(WarningLivenessActivity.class);
        screen.findViewById(ViewIds.btnUploadSelfie).performClick();
        // Below the liveness limit the stub refuses the licence, so an error dialog shows.
        assertEquals("Terjadi Kesalahan, silakan coba kembali.", awaitDialogText());
        // Nothing is started after the refusal.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void livenessLimitReachedOpensTheSelfieCamera() throws Exception {
        // With every liveness attempt used the upload button leads to the selfie camera, which
        // needs the camera permission granted first.
        server.state(KycRoutes.Kyc.class).useLivenessAttempts(user.hashedId, KycRoutes.MAX_ATTEMPTS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        WarningLivenessActivity screen = open(WarningLivenessActivity.class);
        screen.findViewById(ViewIds.btnUploadSelfie).performClick();
        await(() -> {
            Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && ActivityCaptureSelfie.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void selfieIsComparedWithTheIdCard() throws Exception {
        ActivityCaptureSelfie screen = open(ActivityCaptureSelfie.class);
        screen.findViewById(ViewIds.btnSubmit).performClick();
        // Submitting with no selfie shows an alert.
        assertEquals("Harap ambil foto selfie terlebih dahulu.", alert(screen));

        // The camera's picture, as the screen receives it (a device camera can't be had).
        screen.showSelfie(android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888));
        // With no ID card on file the compare fails and asks for a new selfie.
        screen.findViewById(ViewIds.btnSubmit).performClick();
        assertEquals("Foto selfie tidak cocok dengan foto KTP kamu, silakan foto ulang", awaitDialogText());
        tapDialogOk();

        // Registering a card on file makes the next compare, with the same blank selfie, succeed.
        server.state(KycRoutes.Kyc.class).idCards.put(user.hashedId, "ktp.jpg");
        screen.showSelfie(android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888));
        screen.findViewById(ViewIds.btnSubmit).performClick();
        assertEquals("Data diri kamu berhasil diverifikasi", awaitDialogText());
        tapDialogOk();
        // After the success dialog is dismissed the screen finishes, asynchronously.
        await(screen::isFinishing);
    }
}
