/*
 * Checks what PinActivity does after unlocking, when the splash opens it for a stored login: it
 * goes to the main screen, to a pending deeplink page once, to a push target, or to a terms update
 * that must be accepted first. It also checks that wrong PINs are refused and that three in a row
 * lock the PIN. pinScreen prepares each case, and the helpers type, next, follow, dialogWith,
 * click and waitUntil step through the screens.
 */
package com.lanraren.apps.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.lanraren.apps.R;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_giftcard.GiftcardActivity;
import com.lanraren.apps.ui.activity_pin.PinActivity;
import com.lanraren.apps.ui.activity_splash_screen.SplashScreenActivity;
import com.lanraren.apps.ui.activity_tnc_update.TnCUpdateActivity;
import com.lanraren.apps.ui.activity_zakat.ZakatActivity;
import com.lanraren.apps.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PinTest extends SignInTestBase {

    /** The PIN screen as the app opens it for a stored login. */
    private PinActivity pinScreen(boolean termsAccepted) {
        signedInUser();
        // With termsAccepted, cancelTransaction is called for 15 and 16 before the splash starts;
        // without it, the unlock leads to TnCUpdateActivity instead of the main screen.
        if (termsAccepted) {
            api.cancelTransaction(15).blockingFirst();
            api.cancelTransaction(16).blockingFirst();
        }
        // With the stored login and this flag set, the splash leads to PinActivity, and follow
        // returns that screen.
        AppPreferences.setIsPernahLogin(true, org.robolectric.RuntimeEnvironment.getApplication());
        return follow(start(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN)), PinActivity.class);
    }

    @Test
    public void unlockWithPinFromTheStartOpensTheMainScreen() {
        PinActivity pin = pinScreen(true);
        type(pin, R.id.pinView, PIN);
        // An unlock with no deeplink marks the main screen as not from a deeplink.
        assertEquals(false, next(pin, MainActivity.class).getBooleanExtra("fromDeeplink", true));
    }

    @Test
    public void unlockGoesOnToAPendingDeeplinkOrAPushTarget() {
        PinActivity pin = pinScreen(true);
        AppPreferences.INSTANCE.setDeeplinkNextPage("Zakat", pin);
        type(pin, R.id.pinView, PIN);
        // The stored "Zakat" page is opened after the unlock.
        next(pin, ZakatActivity.class);

        AppPreferences.INSTANCE.setDeeplinkNextPage("HadiahEmas", pin);
        PinActivity gift = start(PinActivity.class, new Intent());
        type(gift, R.id.pinView, PIN);
        next(gift, GiftcardActivity.class);
        PinActivity later = start(PinActivity.class, new Intent());
        type(later, R.id.pinView, PIN);
        // The HadiahEmas page is used only once; the next unlock goes back to the main screen.
        next(later, MainActivity.class);

        PinActivity fromPush = start(PinActivity.class, new Intent().putExtra("type", "6"));
        type(fromPush, R.id.pinView, PIN);
        // A push of type "6" unlocks into the main screen with from set to "notification".
        assertEquals("notification", next(fromPush, MainActivity.class).getStringExtra("from"));
    }

    @Test
    public void aWrongPinIsRefusedAndThreeInARowLockThePin() {
        PinActivity pin = pinScreen(true);
        type(pin, R.id.pinView, "654321");
        dialogWith("Wrong PIN");
        // The wrong PIN is shown in a dialog and the field is cleared for the next try.
        assertEquals("", String.valueOf(((TextView) pin.findViewById(R.id.pinView)).getText()));
        for (String wrong : new String[]{"654322", "654323"}) {
            type(pin, R.id.pinView, wrong);
            waitUntil(() -> String.valueOf(((TextView) pin.findViewById(R.id.pinView)).getText()).isEmpty());
        }
        type(pin, R.id.pinView, PIN);
        // After three wrong PINs in a row, even the correct PIN gets the lock dialog.
        dialogWith("PIN kamu terkunci");
    }

    @Test
    public void updatedTermsAreAcceptedBeforeTheUnlockGoesOn() {
        PinActivity pin = pinScreen(false);
        type(pin, R.id.pinView, PIN);
        TnCUpdateActivity terms = follow(pin, TnCUpdateActivity.class);
        dialogWith("Syarat dan Ketentuan Diperbarui").findViewById(R.id.btnAggree).performClick();
        // Approving with the box unchecked asks for the agreement; checking it moves on to the
        // privacy-policy page, which needs its own check and approval.
        click(terms, R.id.tv_approve);
        dialogWith("Centang persetujuan Syarat dan Ketentuan");
        click(terms, R.id.check_agree);
        click(terms, R.id.tv_approve);
        waitUntil(() -> "privacy-policy".equals(String.valueOf(((TextView) terms.findViewById(R.id.tv_title)).getText())));
        click(terms, R.id.check_agree);
        click(terms, R.id.tv_approve);
        next(terms, MainActivity.class);
        // Once both are accepted, the tnc terms report a status of false.
        assertEquals(Boolean.FALSE, api.fetchGeneralTerms("tnc").blockingFirst().getData().getStatus());
    }
}
