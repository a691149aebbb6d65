/*
 * Tests the gold savings plans on a signed-in account: the list of plan types, each type's form,
 * and actions on an existing plan. The @Before step stores the icon sections, the idle time and a
 * greeting flag of true, so the plan list opens without the greeting. plans holds the server's
 * plans for each user; tests add plans with plan() and read back the ones the forms create. Form
 * tests open a form from its row in the list, fill it in with pickFirst and pickDate, and then use
 * calculateAndSave, which requires the form to finish with RESULT_OK. The withdraw, cancel and
 * pause tests act on a seeded plan and check its balance and status on the server.
 */
package com.lanraren.apps.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.SignedInTestBase;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_field_saver_14dc.FieldSaver14DCActivity;
import com.lanraren.apps.ui.activity_field_saver_custom.FieldSaverCustomActivity;
import com.lanraren.apps.ui.activity_field_saver_education.FieldSaverEducationActivity;
import com.lanraren.apps.ui.activity_field_saver_emergency.FieldSaverEmergencyActivity;
import com.lanraren.apps.ui.activity_field_saver_wedding.FieldSaverWeddingActivity;
import com.lanraren.apps.ui.activity_image_saver.SaverImageListActivity;
import com.lanraren.apps.ui.activity_payment_detail.PaymentDetailActivity;
import com.lanraren.apps.ui.activity_saver.SaverActivity;
import com.lanraren.apps.ui.activity_share_saver.ShareSaverActivity;
import com.lanraren.apps.ui.activity_zoom_image.ZoomImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.concurrent.CountDownLatch;

import app.text.StringTable;
import stubserver.AuthRoutes;
import stubserver.GoldTradingRoutes;
import stubserver.SavingsPlanRoutes;

import static com.lanraren.apps.ServerTestBase.held;
import static com.lanraren.apps.ui.GoldTradingTest.awaitLoaded;
import static com.lanraren.apps.ui.GoldTradingTest.dialogWith;
import static com.lanraren.apps.ui.GoldTradingTest.start;
import static com.lanraren.apps.ui.GoldTradingTest.startedScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gold savings plans: the list, the five plan forms, image choice, share, withdraw, cancel and pause, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SaverTest extends SignedInTestBase {
    /**
     * Server-side plan store. plans.of(user) is the live list the routes read and write.
     */
    private SavingsPlanRoutes.Plans plans;

    @Before
    public void openedAfterLogin() throws InterruptedException {
        LoggedInTestBase.clearOfTheHourTurn();
        // The icon sections come from the server's own state, so the stored sections match what it
        // serves.
        AppPreferences.setIconsResponses(server.state(AuthRoutes.Icons.class).sections);
        AppPreferences.setIdleTime(System.currentTimeMillis(), app);
        AppPreferences.INSTANCE.setGreetingRencanaEmas(true, app);
        plans = server.state(SavingsPlanRoutes.Plans.class);
    }

    private SaverActivity openPlans() {
        return start(SaverActivity.class, new Intent(app, SaverActivity.class));
    }

    private static View row(SaverActivity saver, int position) {
        RecyclerView list = saver.findViewById(ViewIds.rvSaver);
        try {
            // InterruptedException is rethrown unchecked, so callers, including lambdas passed to
            // await, need not declare it.
            await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // An exact height of 30000 is enough to lay out every row, so any position has a view
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 30000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The plan type's form, opened from its row of the list as the app opens it. */
    private <T extends Activity> T openForm(int position, Class<T> type) throws InterruptedException {
        SaverActivity saver = openPlans();
        // On an empty type row this button opens that type's form. The list orders the types as
        // challenge, education, custom, wedding, emergency.
        row(saver, position).findViewById(ViewIds.atv_btnRemoveSaver_isLas).performClick();
        T form = start(type, startedScreen(saver, type));
        awaitLoaded();
        return form;
    }

    /** Opens a choice list and picks its first entry. */
    private static void pickFirst(Activity form, int opener) throws InterruptedException {
        form.findViewById(opener).performClick();
        RecyclerView items = dialogWith(R.id.rv_content).findViewById(R.id.rv_content);
        // measure(0, 0) leaves both dimensions unspecified, so each row takes its full size before
        // layout.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 1000);
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.llItem).performClick();
    }

    /** Opens the date picker and takes the date it offers (eight days ahead). */
    private static void pickDate(Activity form, int opener) {
        form.findViewById(opener).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Calculates, saves, and closes the server's message, which ends the form. */
    private void calculateAndSave(Activity form, int calculate, int save) throws InterruptedException {
        form.findViewById(calculate).performClick();
        // The save button only appears after a successful calculation; the minimum-target test
        // shows it stays GONE on refusal.
        await(() -> form.findViewById(save).getVisibility() == View.VISIBLE);
        form.findViewById(save).performClick();
        // Closing the server's message is what ends the form, which the next two checks confirm.
        dialogWith(R.id.btn_ok).findViewById(R.id.btn_ok).performClick();
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    private SavingsPlanRoutes.Plan plan(double balance, double target, int status) {
        SavingsPlanRoutes.Plan p = new SavingsPlanRoutes.Plan();
        // Fixed id "sv1"; the withdraw test expects certificate-sv1.png.
        p.hashedId = "sv1";
        p.listId = SavingsPlanRoutes.CHALLENGE;
        p.name = "Tantangan Sari";
        p.image = "images/saver/x.png";
        // Balance against target sets the case: equal means the plan is withdrawable, less means
        // locked, and 0 means it is cancelled without a PIN.
        p.balance = balance;
        p.goldTarget = target;
        p.goldDeduce = 0.1;
        // Status 1 is a running plan; the pause test expects 0 after pausing and sets 3 itself.
        p.status = status;
        // Starts today and ends 14 days later, with one-day periods.
        p.start = p.lastDeduct = LocalDate.now();
        p.end = LocalDate.now().plusDays(14);
        p.periodDays = 1;
        plans.of(user).add(p);
        return p;
    }

    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void fromTheStartTheGreetingLeadsToTheListOfPlanTypes() throws Exception {
        // the terms are accepted, as after login, so the PIN screen goes on to the page
        com.lanraren.apps.api.TreasuryApiService api = ((com.lanraren.apps.TreasuryApplication) app).getAppComponent().repository();
        api.cancelTransaction(15).blockingFirst();
        api.cancelTransaction(16).blockingFirst();
        // A flag of false makes the greeting show on the plan screen. Skipping it sets the flag to
        // true, as the last check shows.
        AppPreferences.INSTANCE.setGreetingRencanaEmas(false, app);
        AppPreferences.setIsPernahLogin(true, app);
        // This next-page value sends the app from the PIN screen to the plan list.
        AppPreferences.INSTANCE.setDeeplinkNextPage("RencanaEmas", app);
        Activity splash = start(com.lanraren.apps.ui.activity_splash_screen.SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        com.lanraren.apps.ui.activity_pin.PinActivity pin = start(com.lanraren.apps.ui.activity_pin.PinActivity.class,
                startedScreen(splash, com.lanraren.apps.ui.activity_pin.PinActivity.class));
        ((TextView) pin.findViewById(ViewIds.pinView)).setText("123456");
        SaverActivity saver = start(SaverActivity.class, startedScreen(pin, SaverActivity.class));
        dialogWith(R.id.btnSkip).findViewById(R.id.btnSkip).performClick();
        // The fifth row, position 4, is the emergency plan, and there are five types in all.
        assertEquals("Dana Darurat", text(row(saver, 4), ViewIds.atv_txtSaverName_isLas));
        assertEquals(5, ((RecyclerView) saver.findViewById(ViewIds.rvSaver)).getAdapter().getItemCount());
        assertTrue(AppPreferences.INSTANCE.getGreetingRencanaEmas(saver));
    }

    @Test
    public void aChallengePlanIsCalculatedAtTheBuyingRateAndCreated() throws Exception {
        FieldSaver14DCActivity form = openForm(0, FieldSaver14DCActivity.class);
        pickFirst(form, ViewIds.tvSelectAutoSave);
        type(form, ViewIds.etTargetAmount, "500000");
        calculateAndSave(form, ViewIds.btnCalculate, ViewIds.btnSave);
        SavingsPlanRoutes.Plan created = plans.of(user).get(0);
        double rate = server.state(GoldTradingRoutes.Market.class).buyingRate();
        // 500,000 rupiah was converted to gold at the buying rate, so gold target × rate is within
        // 5,000 of it.
        assertEquals(500000, created.goldTarget * rate, 5000);
        // A challenge plan ends 14 days from today.
        assertEquals(LocalDate.now().plusDays(14), created.end);
    }

    @Test
    public void aTargetBelowTheMinimumIsRefused() throws Exception {
        FieldSaver14DCActivity form = openForm(0, FieldSaver14DCActivity.class);
        pickFirst(form, ViewIds.tvSelectAutoSave);
        // 50,000 is below the 100,000 minimum named in the refusal.
        type(form, ViewIds.etTargetAmount, "50000");
        form.findViewById(ViewIds.btnCalculate).performClick();
        dialogWith(R.id.btn_ok);
        assertTrue(shownDialogText().contains("Target dana minimal Rp100000"));
        assertEquals(View.GONE, form.findViewById(ViewIds.btnSave).getVisibility());
    }

    @Test
    public void aCustomPlanTakesAnImageFromTheLibrary() throws Exception {
        FieldSaverCustomActivity form = openForm(2, FieldSaverCustomActivity.class);
        form.findViewById(ViewIds.tvEditImage).performClick();
        dialogWith(R.id.btnFotoLibrary).findViewById(R.id.btnFotoLibrary).performClick();
        Intent library = startedScreen(form, SaverImageListActivity.class);
        SaverImageListActivity images = start(SaverImageListActivity.class, library);
        RecyclerView grid = images.findViewById(ViewIds.recyclerView);
        await(() -> grid.getAdapter() != null);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 5000);
        // Picks the second image in the grid, which closes the library screen.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(ViewIds.itemImage).performClick();
        assertTrue(images.isFinishing());
        // Passes the library's result back to the form, as it would arrive in the app.
        shadowOf(form).receiveResult(library, Activity.RESULT_OK, shadowOf(images).getResultIntent());
        type(form, ViewIds.etKebutuhanName, "Rumah");
        type(form, ViewIds.etEmergencyNumber, "300000000");
        pickDate(form, ViewIds.tvTime);
        pickFirst(form, ViewIds.tvTargetTime);
        // On this form, btnAdd is the calculate step and btnCalculate is the save button.
        calculateAndSave(form, ViewIds.btnAdd, ViewIds.btnCalculate);
        SavingsPlanRoutes.Plan created = plans.of(user).get(0);
        assertEquals("Rumah", created.name);
        // The image chosen at position 1 is saved as asset-house.png.
        assertEquals("images/saver/asset-house.png", created.image);
    }

    @Test
    public void anEducationPlanIsCreated() throws Exception {
        FieldSaverEducationActivity form = openForm(1, FieldSaverEducationActivity.class);
        type(form, ViewIds.edNamaAnak, "Bima");
        type(form, ViewIds.edNamaSekolah, "SD Harapan");
        type(form, ViewIds.edTime, "6");
        type(form, ViewIds.edSPP, "6000000");
        pickDate(form, ViewIds.layoutTarget);
        pickFirst(form, ViewIds.tvSelectType);
        calculateAndSave(form, ViewIds.btnSubmit, ViewIds.btnSave);
        // The plan's name joins the child's name and the school's name with " - ".
        assertEquals("Bima - SD Harapan", plans.of(user).get(0).name);
    }

    @Test
    public void anEmergencyPlanIsCreatedWithAPhoto() throws Exception {
        // Stores the current profile first, then renames the user on the server.
        AppPreferences.setProfile(((com.lanraren.apps.TreasuryApplication) app).getAppComponent().repository().fetchProfile().blockingFirst().getData());
        user.name = "Sari Baru";
        FieldSaverEmergencyActivity form = openForm(4, FieldSaverEmergencyActivity.class);
        // Waits until the stored profile picks up the new name while the form opens.
        await(() -> "Sari Baru".equals(AppPreferences.getProfile().getName()));
        form.findViewById(ViewIds.tvUploadImage).performClick();
        dialogWith(ViewIds.btnCamera).findViewById(ViewIds.btnCamera).performClick();
        // Waits for the upload-status text before filling in the rest of the form.
        await(() -> text(form.getWindow().getDecorView(), ViewIds.tvUploadStatus).equals("Gambar terunggah"));
        pickFirst(form, ViewIds.tvSelectStatus);
        type(form, ViewIds.edMonthlyOutcome, "5000000");
        pickDate(form, ViewIds.tvSelectTargetDate);
        pickFirst(form, ViewIds.tvSelectAutoSaver);
        calculateAndSave(form, ViewIds.btnCalculate, ViewIds.btnCreateSaver);
        SavingsPlanRoutes.Plan created = plans.of(user).get(0);
        // The expected 30,000,000 is six times the 5,000,000 monthly outcome typed above, and the
        // gold target is that amount divided by the buying rate.
        assertEquals(30_000_000 / server.state(GoldTradingRoutes.Market.class).buyingRate(), created.goldTarget, 0.0001);
        // The uploaded image is stored under the plan's own hashed id.
        assertTrue(created.image.startsWith("uploads/saver/" + created.hashedId + "/"));
    }

    @Test
    public void aWeddingPlanIsCreated() throws Exception {
        FieldSaverWeddingActivity form = openForm(3, FieldSaverWeddingActivity.class);
        form.findViewById(ViewIds.tvUploadPhotoWeddingSaver).performClick();
        dialogWith(R.id.btnGalleryUpload).findViewById(R.id.btnGalleryUpload).performClick();
        await(() -> text(form.getWindow().getDecorView(), ViewIds.tvUploadStatusWeddingSaver).equals("Gambar terunggah"));
        type(form, ViewIds.etNamePartnerFieldWeddingSaver, "Dimas");
        type(form, ViewIds.edBuilding, "40000000");
        pickDate(form, ViewIds.tvTargetTimeFieldWeddingSaver);
        pickFirst(form, ViewIds.tvAutomaticSavingWeddingSaver);
        calculateAndSave(form, ViewIds.btnCalculateFieldWeddingSaver, ViewIds.btnSaveWeddingSaver);
        // The plan's name is "Pernikahan dengan" followed by the partner's name.
        assertEquals("Pernikahan dengan Dimas", plans.of(user).get(0).name);
        // An image from the gallery is stored under a path that contains "/gallery-".
        assertTrue(plans.of(user).get(0).image.contains("/gallery-"));
    }

    /** The list left while it loads takes no late answer; opened again, it shows the plan. */
    @Test
    public void aListLeftWhileItLoadsTakesNoLateAnswer() throws Exception {
        plan(0.5, 1.0, 1);
        // Holds the server's answer to that GET until the latch counts down.
        CountDownLatch answer = held(server, "GET", StringTable.getString(7966853784690704285L));
        ActivityController<SaverActivity> left = Robolectric.buildActivity(SaverActivity.class, new Intent(app, SaverActivity.class)).setup();
        // The screen is destroyed while its list request is still held.
        left.pause().stop().destroy();
        // Releases the held answer only after the screen is gone.
        answer.countDown();
        // Opening a new list and waiting for its row gives the released answer time to arrive.
        row(openPlans(), 0);
        // The destroyed screen never set an adapter, so the late answer was dropped.
        assertNull(((RecyclerView) left.get().findViewById(ViewIds.rvSaver)).getAdapter());
    }

    @Test
    public void aPlanIsShared() throws Exception {
        plan(0.5, 1.0, 1);
        SaverActivity saver = openPlans();
        row(saver, 0).findViewById(ViewIds.atv_btnShareSaver_isLas).performClick();
        ShareSaverActivity share = start(ShareSaverActivity.class, startedScreen(saver, ShareSaverActivity.class));
        // 0.5 of a 1.0 target is shown as 50.0%.
        await(() -> text(share.getWindow().getDecorView(), R.id.tvTitle).contains("50.0%"));
        assertEquals("Tantangan Sari", text(share.getWindow().getDecorView(), R.id.tvSaverName));
    }

    /** Row click, the confirmation, then the PIN when the plan holds gold. */
    private SaverActivity withdraw(String pin) throws InterruptedException {
        SaverActivity saver = openPlans();
        row(saver, 0).performClick();
        dialogWith(R.id.btn_ok).findViewById(R.id.btn_ok).performClick();
        // A null PIN is for an empty plan, which asks for no PIN.
        if (pin != null) ((TextView) dialogWith(R.id.etPin).findViewById(R.id.etPin)).setText(pin);
        return saver;
    }

    @Test
    public void aPlanThatReachedItsTargetIsWithdrawnWithThePinAndShowsItsCertificate() throws Exception {
        plan(1.0, 1.0, 1);
        SaverActivity saver = withdraw("123456");
        // Waits for the message saying the gold went into the gold balance, then closes it;
        // closing it opens the certificate.
        await(() -> shownDialogText().contains("masuk ke saldo emas"));
        dialogWith(R.id.btn_ok).findViewById(R.id.btn_ok).performClick();
        Intent certificate = startedScreen(saver, ZoomImageActivity.class);
        assertTrue(certificate.getStringExtra("image").endsWith("certificate-sv1.png"));
        // The plan's 1.0 gram is now the whole gold holding. compareTo is used so that BigDecimal
        // scale is ignored.
        assertEquals(0, new BigDecimal("1.0").compareTo(GoldTradingRoutes.holding(user).gold));
        assertTrue(plans.of(user).isEmpty());
    }

    @Test
    public void aLockedPlanAndAWrongPinAreRefused() throws Exception {
        // 0.5 of a 1.0 target leaves the plan locked, so the first attempt is refused.
        plan(0.5, 1.0, 1);
        withdraw("123456");
        await(() -> shownDialogText().contains("terkunci"));
        // Raising the balance to the target lets the second attempt reach the PIN check.
        plans.of(user).get(0).balance = 1.0;
        // Clears the dialogs left from the first attempt so that the waits below only see new
        // ones.
        ShadowDialog.reset();
        withdraw("999999");
        await(() -> shownDialogText().contains("Wrong PIN"));
        // The PIN dialog is gone once the refusal shows.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.etPin) != null));
        // The wrong PIN leaves the plan's balance unchanged.
        assertEquals(1.0, plans.of(user).get(0).balance, 0);
    }

    @Test
    public void anEmptyPlanIsCancelledWithoutPin() throws Exception {
        plan(0, 1.0, 1);
        SaverActivity saver = withdraw(null);
        await(() -> shownDialogText().contains("dibatalkan"));
        assertTrue(plans.of(user).isEmpty());
        dialogWith(R.id.btn_ok).findViewById(R.id.btn_ok).performClick();
        // With the plan gone, the first row is back to a type whose button reads "Buat Rencana".
        await(() -> text(row(saver, 0), ViewIds.atv_btnRemoveSaver_isLas).equals("Buat Rencana"));
    }

    @Test
    public void aRunningPlanIsPausedAndAPlanShortOfGoldHandsOnToBuying() throws Exception {
        SavingsPlanRoutes.Plan p = plan(0.2, 1.0, 1);
        SaverActivity saver = openPlans();
        // This button pauses the running plan, and the row then offers to resume it.
        row(saver, 0).findViewById(ViewIds.atv_changePlan_isLas).performClick();
        await(() -> text(row(saver, 0), ViewIds.atv_changePlan_isLas).equals("Lanjutkan Rencanaku"));
        assertEquals(0, p.status);
        // Status 3 with 0.3 pending sends the same button to the payment screen instead.
        p.status = 3;
        p.pending = 0.3;
        SaverActivity again = openPlans();
        row(again, 0).findViewById(ViewIds.atv_changePlan_isLas).performClick();
        Intent payment = startedScreen(again, PaymentDetailActivity.class);
        assertNotNull(payment);
        // The payment screen's calculation extra includes the pending 0.3.
        assertTrue(payment.getStringExtra("calculateData").contains("0.3"));
    }
}
