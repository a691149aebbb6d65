/*
 * Drives the ID card step of KYC through its screens under Robolectric against the stub server.
 * photoTaken walks from the KYC entry through the guide and the capture screen, writes a real JPEG
 * into the file the capture screen asked the camera to fill, and returns the intent that opens the
 * preview; the preview and form tests start from it. formFor builds the form's intent directly, so
 * the form can be tested without a read. Results are checked both on screen and in the stub
 * server's KYC state for the signed-in user, and the FileProvider cache is cleared before each
 * test.
 */
package com.lanraren.apps.kyc;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.kyc.OCRDataResponse;
import com.lanraren.apps.data.model.location.LocationItem;
import com.lanraren.apps.data.model.tnc.TncListResponse;
import com.lanraren.apps.ui.activity_capture_idcard.ActivityCaptureIDCard;
import com.lanraren.apps.ui.activity_capture_idcard.ActivityPreviewIDCard;
import com.lanraren.apps.ui.activity_card_identity.CardIdentityActivity;
import com.lanraren.apps.ui.activity_verify_photos.VerifyPhotosActivity;
import com.lanraren.apps.ui.activity_warning_liveness.WarningLivenessActivity;
import com.lanraren.apps.ui.activity_warning_ocr.WarningOCRActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import stubserver.KycRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ID card step of KYC: the guide, the photo, the preview and its read (OCR), the regions matched to it. */
@RunWith(RobolectricTestRunner.class)
public class IdCardTest extends KycScreens {

    /** FileProvider keeps each authority's roots in a static map; each test has a data folder of its own. */
    @Before
    public void freshFileRoots() throws Exception {
        // The field is private and static, so it is read with get(null) after setAccessible;
        // without clearing it, a later test would resolve file Uris against the roots cached from
        // an earlier test's data folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** From the KYC entry to the preview: guide, camera permission, the photo taken into the capture screen's file. */
    private Intent photoTaken() throws Exception {
        // Opening the KYC entry starts the OCR guide straight away; nextStarted consumes that
        // intent, so later checks see only newer starts.
        open(VerifyPhotosActivity.class);
        assertEquals(WarningOCRActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The camera permission is granted before the upload click, which the next check expects
        // to start the capture screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        open(WarningOCRActivity.class).findViewById(ViewIds.btnUpload).performClick();
        assertEquals(ActivityCaptureIDCard.class.getName(), nextStarted().getComponent().getClassName());

        Activity capture = open(ActivityCaptureIDCard.class);
        // The capture screen asks the system camera action for a result; its EXTRA_OUTPUT Uri
        // names the file the photo must land in.
        Intent camera = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Only the Uri's last path segment is kept and joined to the capture screen's cache
        // folder, so the JPEG below is written where the screen looks once the result comes back.
        File photo = new File(capture.getCacheDir(), ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 25 bitmap at JPEG quality 90; the form test later checks the image it shows
            // for this 40:25 shape.
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, as with a camera writing to EXTRA_OUTPUT, so the
        // screen has to take the photo from the file.
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, null);
        Intent preview = nextStarted();
        assertEquals(ActivityPreviewIDCard.class.getName(), preview.getComponent().getClassName());
        return preview;
    }

    @Test
    public void cardIsReadAndItsRegionsMatchedForTheForm() throws Exception {
        // The preview is opened with the intent the capture screen started it with, so it gets the
        // same photo reference.
        ActivityPreviewIDCard preview = open(ActivityPreviewIDCard.class, photoTaken());
        // Clearing leaves only the starts made by the Next click for the peek below to find.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        preview.findViewById(ViewIds.btnNext).performClick();
        // The read is asynchronous, so the wait polls until some activity start is recorded.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent form = nextStarted();
        assertEquals(CardIdentityActivity.class.getName(), form.getComponent().getClassName());
        // The form receives the read and its matched regions as serializable extras; the village
        // carries the postal code.
        assertEquals("SARI", ((OCRDataResponse) form.getSerializableExtra("ocr_result")).getName());
        assertEquals("Kota Bandung", ((LocationItem) form.getSerializableExtra("city")).getName());
        LocationItem village = (LocationItem) form.getSerializableExtra("village");
        assertEquals("Dago", village.getName());
        assertEquals("40135", village.getPostalCode());
        // Exactly one read was counted for this user at the stub server.
        assertEquals(Integer.valueOf(1), server.state(KycRoutes.Kyc.class).ocrUsed.get(user.hashedId));
    }

    @Test
    public void noReadIsLeftOnceTheAttemptsAreUsed() throws Exception {
        // With three reads already counted the Next click shows the limit dialog instead of a
        // read; the unchanged count checked below shows no read was made.
        server.state(KycRoutes.Kyc.class).ocrUsed.put(user.hashedId, 3);
        ActivityPreviewIDCard preview = open(ActivityPreviewIDCard.class, photoTaken());
        preview.findViewById(ViewIds.btnNext).performClick();
        // The dialog shows after an asynchronous call, so the wait checks both that a dialog
        // exists and that its content view can be found.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(ViewIds.tvContent) != null);
        TextView title = ShadowDialog.getLatestDialog().findViewById(ViewIds.tvTitle);
        assertEquals("Kesempatan verifikasi habis", title.getText().toString());
        assertEquals(Integer.valueOf(3), server.state(KycRoutes.Kyc.class).ocrUsed.get(user.hashedId));
        // The preview stays open behind the dialog.
        assertTrue(!preview.isFinishing());
        // Its help opens the help page even when the stored terms have no help entry (id 22).
        TncListResponse faq = new TncListResponse();
        // The stored terms list holds a single entry, with id 30.
        faq.setId(30);
        AppPreferences.setTncList(Collections.singletonList(faq));
        // Cleared so the next start read is the one made by the dialog's help button.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btnYes).performClick();
        assertEquals(WebviewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The form as the preview hands it on: the card's read and its matched regions. */
    private static Intent formFor(String number) {
        // Builds the read with a fixed name, gender, birthday and address plus the given card
        // number, then adds all four regions; only the village carries a postal code, which the
        // form shows.
        OCRDataResponse read = new OCRDataResponse();
        read.setIdcardNumber(number);
        read.setName("SARI");
        read.setGender("PEREMPUAN");
        read.setBirthday("17/08/1990");
        read.setAddressArea("JL DAGO 1");
        read.setAddressBuilding("001/002");
        return new Intent().putExtra("ocr_result", read)
                .putExtra("province", new LocationItem(1, "Jawa Barat", "jabar", null, null, null))
                .putExtra("city", new LocationItem(2, "Kota Bandung", "bandung", null, null, null))
                .putExtra("district", new LocationItem(3, "Coblong", "coblong", null, null, null))
                .putExtra("village", new LocationItem(4, "Dago", "dago", "40135", null, null));
    }

    @Test
    public void formPrefilledFromTheReadIsCheckedThenSubmittedBeforeTheSelfie() throws Exception {
        // Called for what it leaves on disk: the 40 by 25 photo the form then shows.
        photoTaken();
        // Other starts may remain from the walk; clearing them lets the peek after the submit find
        // only the next screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        CardIdentityActivity form = open(CardIdentityActivity.class, formFor("3273010101900001"));
        // the photo taken (40 x 25) fitted to its frame, not the square placeholder
        ImageView card = form.findViewById(R.id.imgIDCard);
        // The shape test compares cross products: a bitmap scaled to 80 by 50 gives 80 × 25 = 2000
        // and 50 × 40 = 2000, while a square of side s gives 25s against 40s and fails.
        await(() -> card.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) card.getDrawable()).getBitmap().getWidth() * 25 == ((BitmapDrawable) card.getDrawable()).getBitmap().getHeight() * 40);
        assertEquals("Dago", ((TextView) form.findViewById(R.id.formWard)).getText().toString());
        assertEquals("40135", ((TextView) form.findViewById(R.id.formPostalCode)).getText().toString());
        // the address read carries "RT/RW": its slashes pass the symbol check as read
        form.findViewById(R.id.btnSubmit).performClick();
        // The first submit only validates and opens the confirmation dialog; the hidden address
        // error shows the address passed.
        assertEquals(View.GONE, form.findViewById(R.id.tvErrorAddress).getVisibility());

        // The dialog's own submit button sends the form; the wait then catches the start of the
        // liveness guide.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(WarningLivenessActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The stub server stored the card number and a card photo for this user.
        assertEquals("3273010101900001", server.state(KycRoutes.Kyc.class).idNumbers.get(user.hashedId));
        assertNotNull(server.state(KycRoutes.Kyc.class).cardPhotos.get(user.hashedId));
    }

    @Test
    public void anIdNumberOfAnotherAccountIsRefused() throws Exception {
        // The same number is registered beforehand under another account key, so the server
        // refuses it for this user.
        server.state(KycRoutes.Kyc.class).idNumbers.put("another", "3273010101900001");
        CardIdentityActivity form = open(CardIdentityActivity.class, formFor("3273010101900001"));
        ((TextView) form.findViewById(R.id.formAddress)).setText("JL DAGO 1");
        // The first click opens the confirmation dialog and the second, inside it, sends.
        form.findViewById(R.id.btnSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        assertEquals("NIK sudah terdaftar di akun lain", awaitDialogText());
        // Nothing was stored for this user after the refusal.
        assertTrue(server.state(KycRoutes.Kyc.class).idNumbers.get(user.hashedId) == null);
    }
}
