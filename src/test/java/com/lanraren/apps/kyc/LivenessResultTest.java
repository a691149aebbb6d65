/*
 * Tests the selfie preview and the liveness result screen against the stub server's KYC state.
 * comparedAsThePreviewHandsOn makes one compare through the API and then fetches the compare
 * limit, building the two extras the preview passes on; each compare uses one attempt at the stub,
 * so the limit seen depends on how many compares a test made first. Whether a compare succeeds
 * depends on whether an ID card is on file for the user in the stub state. awaitStarted waits for
 * a given screen's start without consuming it.
 */
package com.lanraren.apps.kyc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.TextView;

import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.kyc.PhotosCompareResponse;
import com.lanraren.apps.data.model.kyc.PostComparePhotos;
import com.lanraren.apps.ui.activity_capture_selfie.ActivityCaptureSelfie;
import com.lanraren.apps.ui.activity_liveness_preview.ActivityLivenessPreview;
import com.lanraren.apps.ui.activity_liveness_result.UserLivenessActivity;
import com.lanraren.apps.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;

import app.text.StringTable;
import stubserver.KycRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The selfie preview as the liveness guide opens it after a failed check, and the result screen as the preview opens it. */
@RunWith(RobolectricTestRunner.class)
public class LivenessResultTest extends KycScreens {

    /** The preview's hand-over: the selfie compared with the card on file, and the compare limit after it. */
    private Intent comparedAsThePreviewHandsOn() {
        // The compare runs before the limit fetch, so the limit already counts this compare; both
        // calls block on their first emission.
        return new Intent().putExtra("compare_result", compare()).putExtra("limit_compare", api.fetchCompareLimit().blockingFirst().getData());
    }

    private PhotosCompareResponse compare() {
        Bitmap selfie = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // The same blank 40 by 40 selfie is sent each time, so the outcome differs between tests
        // only by the stub state.
        return api.uploadComparePhotos(new PostComparePhotos(null, selfie), RuntimeEnvironment.getApplication()).blockingFirst().getData();
    }

    private static void awaitStarted(Class<?> screen) throws InterruptedException {
        await(() -> {
            // A peek, not a take, so a later nextStarted can still read the intent and its extras.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && screen.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void previewAfterAFailedCheckRetriesIntoTheRefusedLicenceOrTheSelfieCameraAtTheLimit() throws Exception {
        // a preview left while its limit loads takes no late answer
        CountDownLatch answer = held(server, "GET", StringTable.getString(7966844559100952477L));
        // setup drives the preview through create, start and resume; pause, stop and destroy then
        // take it down before the answer.
        ActivityController<ActivityLivenessPreview> left = Robolectric.buildActivity(ActivityLivenessPreview.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityLivenessPreview.class)).setup();
        left.pause().stop().destroy();
        answer.countDown();
        ActivityLivenessPreview screen = open(ActivityLivenessPreview.class);
        await(() -> "Foto selfie gagal!".equals(((TextView) screen.findViewById(ViewIds.tvStatusTitle)).getText().toString()));
        // The late answer must not wire the destroyed screen's button.
        assertFalse(left.get().findViewById(ViewIds.btnAction).hasOnClickListeners());
        screen.findViewById(ViewIds.btnAction).performClick();
        // Below the limit the retry asks for the liveness licence, which the stub refuses, so the
        // error dialog shows.
        assertEquals("Terjadi Kesalahan, silakan coba kembali.", awaitDialogText());

        // Using every liveness attempt switches the retry to the selfie camera; the camera
        // permission is granted so that screen can start.
        server.state(KycRoutes.Kyc.class).useLivenessAttempts(user.hashedId, KycRoutes.MAX_ATTEMPTS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ActivityLivenessPreview again = open(ActivityLivenessPreview.class);
        await(() -> "Foto selfie gagal!".equals(((TextView) again.findViewById(ViewIds.tvStatusTitle)).getText().toString()));
        again.findViewById(ViewIds.btnAction).performClick();
        awaitStarted(ActivityCaptureSelfie.class);
    }

    @Test
    public void matchingPhotosAreSubmittedAndTheVerifiedKycGoesHome() throws Exception {
        // An ID card on file makes the compare succeed, which gives the SIMPAN button.
        server.state(KycRoutes.Kyc.class).idCards.put(user.hashedId, "ktp.jpg");
        UserLivenessActivity screen = open(UserLivenessActivity.class, comparedAsThePreviewHandsOn());
        Button save = screen.findViewById(ViewIds.btnAction);
        assertEquals("SIMPAN", save.getText().toString());
        save.performClick();
        assertEquals("Data diri kamu berhasil diverifikasi", awaitDialogText());
        tapDialogOk();
        awaitStarted(MainActivity.class);
    }

    @Test
    public void refusedCompareOffersTheWayHome() throws Exception {
        // With no ID card on file the compare is refused; the one compare used leaves 2, as the
        // text shows.
        UserLivenessActivity screen = open(UserLivenessActivity.class, comparedAsThePreviewHandsOn());
        assertEquals("Foto Tidak Cocok", ((TextView) screen.findViewById(ViewIds.tvTitle)).getText().toString());
        assertEquals("Kesempatan verifikasi foto kamu tersisa 2 kali", ((TextView) screen.findViewById(ViewIds.tvLimitDescription)).getText().toString());
        Button home = screen.findViewById(ViewIds.btnAction);
        assertEquals("KEMBALI KE HOME", home.getText().toString());
        home.performClick();
        awaitStarted(MainActivity.class);
        // awaitStarted only peeked, so this reads the same intent with its redirect target.
        assertEquals("Home", nextStarted().getStringExtra("redirect_to"));
    }

    @Test
    public void lastCompareRefusedShowsTheLimitDialog() throws Exception {
        // Two compares here plus the one in the hand-over make three, leaving none, so the limit
        // dialog shows on opening.
        compare();
        compare();
        open(UserLivenessActivity.class, comparedAsThePreviewHandsOn());
        TextView text = ShadowDialog.getLatestDialog().findViewById(ViewIds.tvContent);
        assertEquals("Kesempatan verifikasi foto kamu sudah habis, hubungi CS untuk bantuan", text.getText().toString());
    }

    @Test
    public void theLimitWithNoCompareResultShowsTheLimitDialogWithItsTitle() throws Exception {
        compare();
        compare();
        compare();
        // Three compares use every attempt, and the screen is opened with only the limit, no
        // compare result; it still shows the limit dialog, now with its title.
        open(UserLivenessActivity.class, new Intent().putExtra("limit_compare", api.fetchCompareLimit().blockingFirst().getData()));
        assertEquals("Kesempatan Verifikasi Habis", ((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.tvTitle)).getText().toString());
    }

    @Test
    public void noIdCardReadLeftStopsTheSubmitWithItsLimit() throws Exception {
        server.state(KycRoutes.Kyc.class).idCards.put(user.hashedId, "ktp.jpg");
        // Three ID card reads counted leave none, so the submit stops at the read limit rather
        // than verifying.
        server.state(KycRoutes.Kyc.class).ocrUsed.put(user.hashedId, 3);
        UserLivenessActivity screen = open(UserLivenessActivity.class, comparedAsThePreviewHandsOn());
        screen.findViewById(ViewIds.btnAction).performClick();
        // Waits for the dialog's title view, since the dialog shows after an asynchronous call.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(ViewIds.tvTitle) != null);
        assertEquals("Kesempatan verifikasi habis", ((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.tvTitle)).getText().toString());
    }
}
