/*
 * Hosts UserFragment in a bare FragmentActivity, as the main screen would, and checks what the
 * profile tab shows and starts. openTab must run first in each test: it creates a content provider
 * that the platform would create at process start and commits the fragment synchronously, so its
 * view exists before text() reads it. The tests cover the profile header and KYC fields with the
 * menu's navigation, the upload of a photo picked from the gallery, and logging out. Logging out
 * clears the stored push id and login and returns to the login screen.
 */
package com.lanraren.apps.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.facebook.internal.FacebookInitProvider;
import com.lanraren.apps.SignedInScreens;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.profile.edit.UserFragment;
import com.lanraren.apps.ui.activity_bank_type.BankTypeActivity;
import com.lanraren.apps.ui.activity_edit_profile.EditProfileActivity;
import com.lanraren.apps.ui.activity_login.LoginActivity;
import com.lanraren.apps.ui.activity_personal_menu.PersonalMenuActivity;
import com.lanraren.apps.ui.activity_setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile tab (hosted as the main screen hosts it): profile, KYC status, photo, menu, log out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest extends SignedInScreens {

    private FragmentActivity host;
    private UserFragment tab;

    private void openTab() {
        // The platform creates the manifest's providers at process start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.lanraren.apps.FacebookInitProvider");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab = new UserFragment();
        // commitNow adds the fragment synchronously, so requireView works as soon as openTab
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    }

    private String text(int id) {
        return ((TextView) tab.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void theTabShowsTheProfileAndItsKycStatusAndOpensTheMenu() throws Exception {
        // Adding the user's hashedId to the card holders makes the card section visible.
        server.state(stubserver.ProductPaymentRoutes.Cards.class).holders.add(user.hashedId);
        // The profile is stored in preferences before openTab, so the tab has it when it first
        // binds.
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
        openTab();
        assertEquals("Sari", text(ViewIds.name));
        assertEquals(android.view.View.VISIBLE, tab.requireView().findViewById(ViewIds.kartanuLayout).getVisibility());
        assertEquals("Belum Verifikasi", text(ViewIds.tvPhotosStatus));
        // This user has completed no verification step, which gives zero percent completion
        // formatted with one decimal place.
        assertEquals("0.0%", text(ViewIds.complete_progress));

        // Parallel arrays, as in the personal menu test: each click must start the screen at the
        // same index.
        int[] items = {ViewIds.rl_edit, ViewIds.personalMenuLayout, ViewIds.accountBankLayout, ViewIds.settingLayout};
        Class<?>[] screens = {EditProfileActivity.class, PersonalMenuActivity.class, BankTypeActivity.class, SettingActivity.class};
        for (int i = 0; i < items.length; i++) {
            tab.requireView().findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void aPhotoPickedFromTheGalleryIsUploaded() throws Exception {
        openTab();
        File picked = new File(host.getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // An 8x8 bitmap saved as JPEG at quality 90 gives a small real image file to upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        tab.requireView().findViewById(ViewIds.picture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_take_gallery).performClick();
        // The gallery is started for a result, which the test delivers by hand with the picked
        // file's URI as its data.
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals("Update foto profil berhasil!", awaitDialogText());
        await(() -> AppPreferences.getProfile().getPhoto().length() > 0);
        // The stored photo keeps the .jpg extension of the picked file.
        assertTrue(api.fetchProfile().blockingFirst().getData().getPhoto().endsWith(".jpg"));
    }

    @Test
    public void logOutUnregistersPushAndClearsTheSession() throws Exception {
        // A push id is set first so that the test can see log out clear it in the server-side
        // record.
        user.pushId = "player-1";
        openTab();
        tab.requireView().findViewById(ViewIds.logoutLayout).performClick();
        tapDialogOk();
        // Log out completes asynchronously; a null stored login marks the session as cleared.
        await(() -> AppPreferences.getLogin() == null);
        assertNull(user.pushId);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
