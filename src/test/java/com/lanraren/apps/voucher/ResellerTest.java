/*
 * Drives the voucher reseller screens against the server's voucher state, with two products set up
 * before each test. One product is physical, priced 45,000 with a stock of 10. The other is
 * digital, priced 24,000 with a stock of 5. verifiedSeller makes the user a seller with verified
 * identity card and selfie, and stores the menu. open builds any screen from an intent, and texts
 * collects every visible text under a view. The tests start at the reseller home and end at the
 * purchase detail. Buying, checkout with shipping and wallet payment, refusals made directly
 * through the API, and sharing owned digital codes are all covered along the way.
 */
package com.lanraren.apps.voucher;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chaos.view.PinView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanraren.apps.R;
import com.lanraren.apps.SignedInTestBase;
import com.lanraren.apps.TreasuryApplication;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.address.AddressResponse;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.authentication.UserCard;
import com.lanraren.apps.data.model.payment.PaymentMethodResponse;
import com.lanraren.apps.data.model.voucher_reseller.ManageVoucherResellerItemResponse;
import com.lanraren.apps.payment.InvoiceTest;
import com.lanraren.apps.ui.PaymentReviewTest;
import com.lanraren.apps.ui.activity_buy_voucher_reseller.BuyVoucherResellerActivity;
import com.lanraren.apps.ui.activity_buy_voucher_reseller.adapter.BuyVoucherResellerFragment;
import com.lanraren.apps.ui.activity_detail_history_buy_voucher_reseller.DetailHistoryBuyVoucherResellerActivity;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_manage_voucher_reseller.ManageVoucherResellerActivity;
import com.lanraren.apps.ui.activity_payment_detail.PaymentDetailActivity;
import com.lanraren.apps.ui.activity_tnc_crypto.TnCAgreementActivity;
import com.lanraren.apps.ui.activity_voucher_reseller.VoucherResellerActivity;
import com.lanraren.apps.ui.activity_voucher_reseller_checkout.VoucherResellerCheckoutActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.text.StringTable;
import stubserver.GoldTradingRoutes;
import stubserver.RedeemGoldRoutes;
import stubserver.VoucherRoutes;
import stubserver.StubServer;

import static com.lanraren.apps.ServerTestBase.held;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The voucher reseller screens as the menu opens them: home, buying, checkout, sharing and the purchase detail. */
@RunWith(RobolectricTestRunner.class)
public class ResellerTest extends SignedInTestBase {
    private VoucherRoutes.Vouchers vouchers;
    private TreasuryApiService api;

    @Before
    public void shop() {
        // Each test starts from this fresh product list; the stock checks later count from the
        // stocks given here.
        vouchers = server.state(VoucherRoutes.Vouchers.class);
        vouchers.add(new VoucherRoutes.Product("kartu50", "Kartu Emas 50rb", "physical", 45_000, 50_000, 3, 10));
        vouchers.add(new VoucherRoutes.Product("digi25", "Voucher Digital 25rb", "digital", 24_000, 25_000, 5, 5));
        // The app's own API service, used to call routes directly and to read data that the
        // screens would otherwise fetch.
        api = TreasuryApplication.getApplication(app).getAppComponent().repository();
    }

    /** A reseller whose identity card and selfie are verified, with the stored menu. */
    private void verifiedSeller() throws InterruptedException {
        // The server treats this user as a seller; clearing the set later turns the user back into
        // a non-seller.
        vouchers.sellers.add(user.hashedId);
        // blockingFirst makes the call synchronously, so the profile is complete before the card
        // status is set on it.
        Profile profile = api.fetchProfile().blockingFirst().getData();
        UserCard card = new UserCard();
        card.setKtpStatus(1);
        card.setSelfieStatus(1);
        profile.setUserCard(card);
        AppPreferences.setProfile(profile);
        AppPreferences.setIconsResponses(api.fetchIcons().blockingFirst().getData());
        com.lanraren.apps.ui.main.MainActivity main = Robolectric.buildActivity(com.lanraren.apps.ui.main.MainActivity.class).setup().get();
        // Drains every intent the main screen started while opening, so later
        // getNextStartedActivity calls see only the test's own.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // The main screen's home page stores the server's (unverified) profile before its articles; the verified one goes in after.
        View home = main.findViewById(com.lanraren.apps.ViewIds.swipeHome);
        // Waits for the article slider, which loads after the profile, so the server's profile has
        // already been stored and the next line's write is not overwritten.
        await(() -> ((RecyclerView) home.findViewById(com.lanraren.apps.ViewIds.sliderArticle)).getAdapter() != null);
        AppPreferences.setProfile(profile);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Setting the component from the screen class lets callers pass an empty Intent or one
        // recorded from another screen.
        return Robolectric.buildActivity(screen, intent.setClassName("com.lanraren.apps", screen.getName())).setup().get();
    }

    /**
     * Walks the view tree depth first and joins every TextView's text, one per line.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof RecyclerView) {
            // A RecyclerView is laid out on a 1000 by 4000 area first, so its rows exist as
            // children; callers also use this call only for that side effect.
            view.measure(0, 0);
            view.layout(0, 0, 1000, 4000);
        }
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The answer the app's ApiResponse reads, for the routes of other parts that the test stands in for. */
    private void answer(String method, long key, Object data) {
        JsonObject body = new JsonObject();
        body.add("meta", new Gson().toJsonTree(java.util.Map.of("code", 200, "message", "OK")));
        body.add("data", new Gson().toJsonTree(data));
        server.route(method, StringTable.getString(key), request -> new StubServer.Response(200, body.toString()));
    }

    @Test
    public void aVerifiedSellerSeesTheResellerMenuAndOthersTheSignUp() throws Exception {
        verifiedSeller();
        VoucherResellerActivity home = open(VoucherResellerActivity.class, new Intent());
        // The reseller layout becomes visible only after the server confirms the seller.
        await(() -> home.findViewById(R.id.layoutVoucherReseller).getVisibility() == View.VISIBLE);
        assertEquals("Kartu Reseller Sari", ((TextView) home.findViewById(R.id.txtTitle)).getText().toString());
        home.findViewById(R.id.btnBuyVoucher).performClick();
        assertEquals(BuyVoucherResellerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        vouchers.sellers.clear();
        VoucherResellerActivity other = open(VoucherResellerActivity.class, new Intent());
        // For a non-seller the screen shows a sign-up dialog; its next button leads to the terms
        // screen tagged as coming from the reseller flow.
        await(() -> shownDialogText().contains("Lanjut"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNext).performClick();
        Intent terms = shadowOf(other).getNextStartedActivity();
        assertEquals(TnCAgreementActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("voucherreseller", terms.getStringExtra("from"));
    }

    /**
     * Finds the tab fragment whose page type matches, waits for its list adapter, and lays out the
     * list so its first row can be clicked; a missing tab fails with an AssertionError.
     */
    private BuyVoucherResellerFragment tab(BuyVoucherResellerActivity buy, String type) throws Exception {
        for (Fragment f : buy.getSupportFragmentManager().getFragments()) {
            if (f instanceof BuyVoucherResellerFragment && type.equals(((BuyVoucherResellerFragment) f).getPageType())) {
                RecyclerView list = f.getView().findViewById(R.id.rv_voucher);
                await(() -> list.getAdapter() != null);
                texts(list);
                return (BuyVoucherResellerFragment) f;
            }
        }
        throw new AssertionError("no " + type + " tab");
    }

    @Test
    public void pickedVouchersGoToCheckoutOrPaymentAndNoneIsRefused() throws Exception {
        verifiedSeller();
        BuyVoucherResellerActivity buy = open(BuyVoucherResellerActivity.class, new Intent());
        View physical = tab(buy, "physical").getView();
        // Ordering with nothing picked must be refused with a message; idling the main looper lets
        // that message appear before the window's texts are read.
        physical.findViewById(R.id.tv_order).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(texts(buy.getWindow().getDecorView()).contains("Harap pilih voucher terlebih dahulu."));

        RecyclerView list = physical.findViewById(R.id.rv_voucher);
        // Two taps on the first physical row give 2 × 45,000 = 90,000, shown as "Rp 90.000".
        list.getChildAt(0).findViewById(R.id.btnAddQty).performClick();
        list.getChildAt(0).findViewById(R.id.btnAddQty).performClick();
        assertEquals("Rp 90.000", ((TextView) physical.findViewById(R.id.tv_total)).getText().toString());
        // A physical order goes to checkout, carrying the picked items as JSON with their
        // quantity.
        physical.findViewById(R.id.tv_order).performClick();
        await(() -> shadowOf(buy).peekNextStartedActivity() != null);
        Intent checkout = shadowOf(buy).getNextStartedActivity();
        assertEquals(VoucherResellerCheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        assertTrue(checkout.getStringExtra("voucher_json").contains("\"qty\":2"));

        // A digital order skips checkout and goes straight to the payment screen with its
        // calculation.
        View digital = tab(buy, "digital").getView();
        ((RecyclerView) digital.findViewById(R.id.rv_voucher)).getChildAt(0).findViewById(R.id.btnAddQty).performClick();
        digital.findViewById(R.id.tv_order).performClick();
        await(() -> shadowOf(buy).peekNextStartedActivity() != null);
        Intent payment = shadowOf(buy).getNextStartedActivity();
        assertEquals(PaymentDetailActivity.class.getName(), payment.getComponent().getClassName());
        assertTrue(payment.getStringExtra("calculateData").contains("digi25"));

        // Paid by virtual account: the order's payment page asks its total with the fee, and its link leads back to the app.
        PaymentDetailActivity review = open(PaymentDetailActivity.class, payment);
        PaymentReviewTest.chooseMethod(review, 0, 0);
        ((PinView) PaymentReviewTest.pay(review).findViewById(R.id.etPin)).setText("123456");
        await(() -> shadowOf(review).peekNextStartedActivity() != null);
        Intent page = shadowOf(review).getNextStartedActivity();
        // The payment page is fetched over HTTP from its url extra; its total of Rp30500 is the
        // 24,000 voucher plus a 6,500 fee.
        String shown = new String(new java.net.URL(page.getStringExtra("url")).openStream().readAllBytes());
        assertTrue(shown.contains("Beli Voucher " + page.getStringExtra("transId")) && shown.contains("Rp30500") && shown.contains("BCA Virtual Account"));
        // The greedy leading pattern captures the last href on the page; with no href, replaceAll
        // leaves the whole page unchanged.
        assertTrue(InvoiceTest.link(open(WebviewActivity.class, page), shown.replaceAll("(?s).*href=\"([^\"]*)\".*", "$1")));
        assertEquals(InvoiceDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhysicalOrderShipsToTheAddressAndIsPaidWithThePin() throws Exception {
        // A wallet of 500,000 is enough for the order total of 108,000 paid below.
        GoldTradingRoutes.holding(user).wallet = 500_000;
        verifiedSeller();
        AddressResponse home = new AddressResponse();
        home.setHashedId("addr1");
        home.setName("Rumah");
        home.setReceiverName("Sari");
        home.setAddress("Jl. Melati 1, Bandung");
        // The saved address the checkout picks up; its name, "Rumah", shows in the address label
        // once loaded.
        server.state(RedeemGoldRoutes.Store.class).account(user).addresses.add(home);
        PaymentMethodResponse wallet = new PaymentMethodResponse();
        wallet.setPaymentCode("treasury_wallet");
        wallet.setPaymentName("Celengan");
        wallet.setDirect(true);
        wallet.setStatus(true);
        wallet.setMessage("");
        // Serves the payment methods with the in-app wallet as a direct, enabled method, so the
        // payment sheet offers it.
        answer("GET", 7966859625846226845L, List.of(wallet));
        // Two physical vouchers at 45,000, the cart JSON that the buy screen would pass.
        String cart = "[{\"hashed_id\":\"kartu50\",\"name\":\"Kartu Emas 50rb\",\"price\":45000,\"price_text\":\"Rp45.000\",\"qty\":2}]";
        VoucherResellerCheckoutActivity checkout = open(VoucherResellerCheckoutActivity.class, new Intent().putExtra("voucher_json", cart));
        await(() -> "Rumah".contentEquals(((TextView) checkout.findViewById(R.id.tvLabel)).getText()));

        // Submitting before a courier is chosen must be refused with a message asking for a
        // shipping service.
        checkout.findViewById(R.id.btnSubmit).performClick();
        assertTrue(texts(checkout.findViewById(R.id.rlOuterCheckoutVoucherReseller)).contains("jasa pengiriman"));
        // The courier sheet opens once the couriers have come.
        await(() -> {
            // Clicking is repeated on each check, because the courier sheet only opens after the
            // couriers have been loaded.
            checkout.findViewById(R.id.llShippingMethod).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rvBottomSheet) != null;
        });
        RecyclerView couriers = ShadowDialog.getLatestDialog().findViewById(R.id.rvBottomSheet);
        assertTrue(texts(couriers).contains("Rp18000")); // 2 vouchers at Rp9000 each
        couriers.getChildAt(0).findViewById(R.id.layoutItem).performClick();
        // The chosen courier's 18,000 must appear in the price summary before payment.
        await(() -> texts(checkout.findViewById(R.id.rvPriceSummary)).contains("Rp 18.000"));

        checkout.findViewById(R.id.llSelectedPayment).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnCelengan) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCelengan).performClick();
        await(() -> texts(checkout.findViewById(R.id.tvSelectedPayment)).contains("Celengan"));
        checkout.findViewById(R.id.btnSubmit).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvForgotPin) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The PIN dialog's total is 90,000 for the vouchers plus 18,000 for shipping, 108,000 in
        // all.
        await(() -> texts(confirm.findViewById(R.id.rvPayment)).contains("Rp 108.000"));
        ((PinView) confirm.findViewById(R.id.etPin)).setText("123456");
        // A correct PIN completes the payment and the checkout closes itself, starting the invoice
        // screen that is built next.
        await(checkout::isFinishing);
        InvoiceDetailActivity invoice = open(InvoiceDetailActivity.class, shadowOf(checkout).getNextStartedActivity());
        await(() -> "success".contentEquals(((TextView) invoice.findViewById(R.id.tvStatus)).getText()));
        // A paid order hides the pay button on its invoice.
        assertEquals(View.GONE, invoice.findViewById(R.id.btnPay).getVisibility());
        // Two of the 10 physical vouchers are taken, leaving 8, and the wallet loses exactly the
        // 108,000 total.
        assertEquals(8, vouchers.products.get("kartu50").stock);
        assertEquals(500_000 - 108_000, GoldTradingRoutes.holding(user).wallet, 0.1);
        // The order's detail names the courier, the address and the payment method.
        String history = new Gson().toJson(api.fetchVoucherResellerBuyHistory().blockingFirst().getData().get(0));
        DetailHistoryBuyVoucherResellerActivity detail = open(DetailHistoryBuyVoucherResellerActivity.class, new Intent().putExtra("JSONDATADETAIL", history));
        assertEquals("JNE Reguler", ((TextView) detail.findViewById(R.id.tvShippingMethod)).getText().toString());
        assertEquals("Jl. Melati 1, Bandung", ((TextView) detail.findViewById(R.id.tvAddress)).getText().toString());
        assertEquals("Celengan", ((TextView) detail.findViewById(R.id.tvPaymentMethod)).getText().toString());
    }

    @Test
    public void aWrongPinOrAnOrderOverTheLimitIsRefused() {
        // Four physical vouchers exceed the per-order limit of 3, so the calculation is refused.
        String over = "{\"type\":\"physical\",\"address_id\":\"addr1\",\"products\":[{\"hashed_id\":\"kartu50\",\"qty\":4}]}";
        assertTrue(refusal(() -> api.calculateVoucherReseller(new Gson().fromJson(over,
                com.lanraren.apps.data.model.voucher_reseller.PostVoucherResellerCalculate.class)).blockingFirst()).contains("Maksimal 3"));
        // A digital order with a wrong PIN is refused, and the product's stock stays at 5.
        String order = "{\"type\":\"digital\",\"pin\":\"000000\",\"payment_code\":\"bca_va\",\"products\":[{\"hashed_id\":\"digi25\",\"qty\":1}]}";
        assertTrue(refusal(() -> api.submitVoucherResellerBuy(new Gson().fromJson(order,
                com.lanraren.apps.data.model.voucher_reseller.PostVoucherResellerCalculate.class)).blockingFirst()).contains("Wrong PIN"));
        assertEquals(5, vouchers.products.get("digi25").stock);
    }

    /**
     * Returns "accepted" when the call succeeds, otherwise the message in the error body's meta;
     * other exception types propagate to the test.
     */
    private static String refusal(Runnable call) {
        try {
            call.run();
            return "accepted";
        } catch (com.lanraren.apps.util.ApiCallException e) {
            try {
                return e.parseErrorBody(com.lanraren.apps.data.model.BaseResponse.class).getMeta().getMessage();
            } catch (java.io.IOException io) {
                throw new AssertionError(io);
            }
        }
    }

    @Test
    public void ownedDigitalCodesAreSharedOnceAndThePurchaseShowsItsDetail() throws Exception {
        verifiedSeller();
        // Buys two digital codes by virtual account, so the user owns two codes and the purchase
        // stays awaiting payment.
        String order = "{\"type\":\"digital\",\"pin\":\"123456\",\"payment_code\":\"bca_va\",\"products\":[{\"hashed_id\":\"digi25\",\"qty\":2}]}";
        api.submitVoucherResellerBuy(new Gson().fromJson(order, com.lanraren.apps.data.model.voucher_reseller.PostVoucherResellerCalculate.class)).blockingFirst();

        // Closing the screen while the list loads (the server holds the answer) ends that request and its loading.
        CountDownLatch answer = held(server, "GET", StringTable.getString(7966850761033727901L));
        ActivityController<ManageVoucherResellerActivity> closed = Robolectric.buildActivity(ManageVoucherResellerActivity.class, new Intent(app, ManageVoucherResellerActivity.class)).setup();
        // The screen is destroyed before the answer is released; afterwards no progress dialog may
        // still be showing.
        closed.destroy();
        answer.countDown();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));

        ManageVoucherResellerActivity manage = open(ManageVoucherResellerActivity.class, new Intent());
        RecyclerView codes = manage.findViewById(R.id.rvVoucher);
        await(() -> codes.getAdapter() != null);
        assertEquals(2, codes.getAdapter().getItemCount());
        // Lays out the list so its rows exist before the first row's button is clicked.
        texts(codes);
        codes.getChildAt(0).findViewById(R.id.tv_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        await(() -> shadowOf(manage).peekNextStartedActivity() != null);
        Intent share = shadowOf(manage).getNextStartedActivity();
        ManageVoucherResellerItemResponse first = vouchers.owned.get(user.hashedId).get(0);
        assertTrue(first.isBuyed());
        // The share intent wraps the send intent under EXTRA_INTENT, as a chooser does; its text
        // must hold the first code, which the server now marks as bought.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains(first.getCode()));
        // A second layout pass picks up the rebound row, whose button now reads "Shared".
        texts(codes);
        assertEquals("Shared", ((TextView) codes.getChildAt(0).findViewById(R.id.tv_button)).getText().toString());

        String history = new Gson().toJson(api.fetchVoucherResellerBuyHistory().blockingFirst().getData().get(0));
        DetailHistoryBuyVoucherResellerActivity detail = open(DetailHistoryBuyVoucherResellerActivity.class, new Intent().putExtra("JSONDATADETAIL", history));
        // Paying by virtual account leaves the purchase awaiting payment, and a digital order
        // shows no shipment card.
        assertEquals("Menunggu Pembayaran", ((TextView) detail.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.cardShipment).getVisibility());
        // The product row shows the quantity of 2 bought.
        assertTrue(texts(detail.findViewById(R.id.rvProduct)).contains("2 buah"));
    }
}
