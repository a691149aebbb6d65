/*
 * Robolectric tests that drive the jewellery shop's screens against the stub server and check both
 * what each screen shows and what the server recorded. Before each test, logIn registers and logs
 * in a fresh account through the api and stores the login, icons, profile and idle time in
 * AppPreferences, as the app does after login. It keeps the server's record of that user and the
 * shop state so tests can seed carts, addresses and gold balances directly. Helpers start screens
 * through the path the app takes (splash, PIN, deeplink page), build whatever screen an earlier
 * one started, advance the paused main looper, and lay out lists so their rows can be clicked.
 */
package com.lanraren.apps.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanraren.apps.ServerTestBase;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.authentication.Login;
import com.lanraren.apps.data.model.authentication.PostLogin;
import com.lanraren.apps.data.model.authentication.PostRegister;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.authentication.UserCard;
import com.lanraren.apps.data.model.jewelry.CalculateItem;
import com.lanraren.apps.data.model.jewelry.JewelryCartResponse;
import com.lanraren.apps.data.model.jewelry.PostCalculateJewelry;
import com.lanraren.apps.data.model.jewelry.PostPaymentJewelry;
import com.lanraren.apps.data.model.jewelry.PostUpdateCartJewelry;
import com.lanraren.apps.data.model.jewelry.Cart;
import com.lanraren.apps.data.model.jewelry.Product;
import com.lanraren.apps.ui.activity_detail_history_jewelry.DetailHistoryJewelryActivity;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_jewelry.JewelryActivity;
import com.lanraren.apps.ui.activity_jewelry_cart.CartActivity;
import com.lanraren.apps.ui.activity_jewelry_checkout.CheckoutJewelryActivity;
import com.lanraren.apps.ui.activity_jewelry_detail.JewelryDetailActivity;
import com.lanraren.apps.ui.activity_list_my_jewelry.ListMyJewelryActivity;
import com.lanraren.apps.ui.activity_pdf_reader.PDFReaderActivity;
import com.lanraren.apps.ui.activity_pin.PinActivity;
import com.lanraren.apps.ui.activity_splash_screen.SplashScreenActivity;
import com.lanraren.apps.ui.activity_wishlist.WishlistActivity;
import com.lanraren.apps.ui.main.MainActivity;
import com.chaos.view.PinView;
import com.glide.slider.library.SliderLayout;
import com.google.gson.Gson;
import com.lanraren.apps.R;
import retrofit2.HttpException;
import stubserver.GoldTradingRoutes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.text.StringTable;
import stubserver.Accounts;
import stubserver.AuthRoutes;
import stubserver.JewelryShopRoutes;

import static com.lanraren.apps.ui.GoldTradingTest.await;
import static com.lanraren.apps.ui.GoldTradingTest.dialogWith;
import static com.lanraren.apps.ui.GoldTradingTest.startedScreen;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The jewellery shop's screens, started as the app starts them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JewelryShopTest extends ServerTestBase {
    /**
     * The stub server's record of the logged-in account; every shop-state lookup below is keyed by
     * it.
     */
    private Accounts.User user;
    /**
     * The server's shop state, read for assertions and changed directly to set up carts, addresses
     * and wishlists without going through a screen.
     */
    private JewelryShopRoutes.Shop shop;

    /**
     * Registration must come before login, and the token the login returns is what identifies the
     * user in the server state.
     */
    @Before
    public void logIn() {
        // The PIN "123456" registered here is the one the PIN screen and the checkout's PIN dialog
        // are given later, so a wrong-PIN test only has to type anything else.
        api.registerUser(new PostRegister("Sari", "sari@example.com", "rahasia1", "rahasia1", "123456", "123456", "081234567890", null, "android")).blockingFirst();
        Login login = api.loginWithKey(StringTable.getString(AuthRoutes.LOGIN_KEY), new PostLogin("sari@example.com", "rahasia1", null, null, null, null, null))
                .blockingFirst().getData();
        AppPreferences.setLogin(login);
        AppPreferences.setIconsResponses(api.fetchIcons().blockingFirst().getData());
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
        AppPreferences.setIdleTime(System.currentTimeMillis(), RuntimeEnvironment.getApplication());
        // The token from this login is the key the server uses to find the account whose cart and
        // orders the tests check.
        user = server.state(Accounts.class).user(login.getToken());
        shop = server.state(JewelryShopRoutes.Shop.class);
    }

    /** Lets the screen's delayed posts run (the catalogue loads a second after it opens). */
    private static void later() {
        // Advances the looper clock by 1100 ms, giving a 100 ms margin over the one-second delay,
        // and runs every posted task that falls due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /**
     * Returns -1 while the list has no adapter, so a wait for any real row count cannot pass
     * before the list is set up; a count of 1 in these tests is the single loading row.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void jewelleryTabShowsTheLatestPurchasesAndOpensTheShop() throws Exception {
        // setup() takes the activity through create, start and resume, so its fragments and first
        // requests are already running.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        ((ViewPager) main.findViewById(ViewIds.viewPager)).setCurrentItem(1);
        // A newly registered account has no purchases, so the empty view is what a loaded tab
        // shows; the null check covers the moment before the tab's view exists.
        await(() -> main.findViewById(ViewIds.emptyView) != null && main.findViewById(ViewIds.emptyView).getVisibility() == View.VISIBLE);

        main.findViewById(ViewIds.layoutBuyJewel).performClick();
        // startedScreen gives the intent the activity started for that class, and null when it
        // started none, which the other tests rely on with assertNull.
        assertNotNull(startedScreen(main, JewelryActivity.class));
    }

    /** From the launcher through the PIN screen, which opens the shop of a pending deeplink page. */
    private JewelryActivity openShop() throws InterruptedException {
        api.cancelTransaction(15).blockingFirst();
        api.cancelTransaction(16).blockingFirst();
        // With the earlier-login flag set, the splash screen is expected to start the PIN screen,
        // whose intent is read just below.
        AppPreferences.setIsPernahLogin(true, RuntimeEnvironment.getApplication());
        // The pending page "BeliPerhiasan" is what makes the PIN screen go on to the jewellery
        // shop rather than another screen.
        AppPreferences.INSTANCE.setDeeplinkNextPage("BeliPerhiasan", RuntimeEnvironment.getApplication());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        PinActivity pin = Robolectric.buildActivity(PinActivity.class, startedScreen(splash, PinActivity.class)).setup().get();
        ((TextView) pin.findViewById(ViewIds.pinView)).setText("123456");
        JewelryActivity shopScreen = Robolectric.buildActivity(JewelryActivity.class, startedScreen(pin, JewelryActivity.class)).setup().get();
        // The shop screen posts its first catalogue load with a delay; without this the list would
        // still hold only the loading row.
        later();
        return shopScreen;
    }

    /** The screen the activity starts, built with the intent it starts it with. */
    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) throws InterruptedException {
        Intent intent = startedScreen(from, type);
        // Failing here with the class name makes a screen that never opened easier to spot than a
        // null intent passed to buildActivity.
        assertNotNull(type.getSimpleName() + " not started", intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row of a list at the position, laid out. */
    private static View row(RecyclerView list, int position) {
        // Rows only get view holders after a measure and layout; 1080 wide and up to 5000 tall
        // lays out enough rows for the positions the tests use, and a position past them gives a
        // null holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String address() {
        // Reuses the first saved address when there is one, so calling this more than once in a
        // test never adds a second address.
        return shop.addresses(user).isEmpty()
                ? shop.addAddress(user, "Rumah", "Sari", "081234567890", "Jl. Melati 1", "12345", "Jakarta", "DKI Jakarta").getHashedId()
                : shop.addresses(user).get(0).getHashedId();
    }

    /** A paid order of one necklace (its heavier size 8), bought with the gold balance as the checkout sends it. */
    private void boughtWithGold() {
        // The calculation and the payment both need a shipping address id, so it is fetched or
        // created first.
        String address = address();
        api.updateOrderQuantity("jw2", "jw2-k8", 1).blockingFirst();
        // The first group of the cart holds the item just added, assuming the cart was empty
        // beforehand.
        JewelryCartResponse cart = api.fetchJewelryCart().blockingFirst().getData().get(0);
        List<Product> parcels = new ArrayList<>();
        // One parcel: the group's brand, "REG" as its shipping code, and a list holding just that
        // item's cart id.
        parcels.add(new Product(cart.getBrandId(), "REG", new ArrayList<>(List.of(cart.getCartItem().get(0).getCartId()))));
        // Ten units of gold on the server so the treasury payment can be covered by the balance.
        GoldTradingRoutes.holding(user).gold = BigDecimal.TEN;
        CalculateItem calc = api.calculateJewelry(new PostCalculateJewelry(parcels, "rupiah", address, true, null)).blockingFirst().getData().getCalculate();
        // The payment reuses the calculation's currency total and gold-insufficient figure, so the
        // server is paid exactly the amount it priced.
        api.payJewelry(new PostPaymentJewelry(address, parcels, "treasury", calc.getCurrencyTotal(), null, null, 0, "jewelry", null, true,
                calc.getGoldInsufficient(), 0.0, false)).blockingFirst();
    }

    /** Leaving the shop before its first load starts, or while it runs, loads nothing into the closed screen. */
    @Test
    public void leavingTheShopEarlyLoadsNothingIntoIt() throws Exception {
        // Two rounds: false destroys the screen right after setup, before its delayed load starts;
        // true advances past the delay first, so the load is already running when the screen
        // closes.
        for (boolean loading : new boolean[]{false, true}) {
            ActivityController<JewelryActivity> left = Robolectric.buildActivity(JewelryActivity.class, new Intent(RuntimeEnvironment.getApplication(), JewelryActivity.class)).setup();
            if (loading) later();
            left.destroy();
            // Runs the delayed load's time window after destroy, so a load that was only scheduled
            // gets its chance to fire.
            later();
            // Twenty rounds of a 50 ms real sleep followed by draining the main looper, about a
            // second in all, so an answer arriving from a background thread is delivered before
            // the check.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Only the loading row remains, meaning no answer was put into the closed screen's
            // list.
            assertEquals(1, count(left.get().findViewById(ViewIds.rv_content)));
        }
    }

    @Test
    public void catalogueFromTheStartSearchesAndFilters() throws Exception {
        JewelryActivity catalogue = openShop();
        RecyclerView list = catalogue.findViewById(ViewIds.rv_content);
        // The first page fills exactly PAGE_SIZE rows.
        await(() -> count(list) == JewelryShopRoutes.PAGE_SIZE);

        EditText search = catalogue.findViewById(ViewIds.etSearch);
        search.setText("cincin");
        // Sends the keyboard's search action to the field as the soft keyboard would, which is
        // what starts the search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The stub catalogue has three products matching "cincin".
        await(() -> count(list) == 3);
        assertEquals("Hasil Pencarian untuk 'cincin'", ((TextView) catalogue.findViewById(ViewIds.tvSearchResultTitle)).getText().toString());

        // The filter sheet: brand "Sekar", applied together with the search text.
        catalogue.findViewById(ViewIds.filterButton).performClick();
        // dialogWith finds the showing dialog that contains the given view id, here the filter
        // sheet.
        android.app.Dialog sheet = dialogWith(R.id.applyFilter);
        row(sheet.findViewById(R.id.listBrand), 1).performClick();
        sheet.findViewById(R.id.applyFilter).performClick();
        // Applying empties the list to one loading row at once; the answer shows the filter mark with its page.
        await(() -> catalogue.findViewById(ViewIds.filter).getVisibility() == View.VISIBLE);
        assertEquals(1, count(list));
    }

    @Test
    public void productDetailShowsItsImagesAndAddsToCartAndWishlist() throws Exception {
        JewelryActivity catalogue = openShop();
        RecyclerView list = catalogue.findViewById(ViewIds.rv_content);
        await(() -> count(list) == JewelryShopRoutes.PAGE_SIZE);
        // Row 1 of the catalogue is the necklace "Kalung Mawar" checked below.
        row(list, 1).performClick();
        JewelryDetailActivity detail = next(catalogue, JewelryDetailActivity.class);
        await(() -> ((TextView) detail.findViewById(ViewIds.tvProductName)).getText().length() > 0);

        assertEquals("Kalung Mawar", ((TextView) detail.findViewById(ViewIds.tvProductName)).getText().toString());
        // The product has two images, so the slider holds two slides.
        assertEquals(2, ((SliderLayout) detail.findViewById(ViewIds.sliderProduct)).getSliderCount());
        // One tap raises the quantity from 1 to 2, the value the server cart shows afterwards.
        detail.findViewById(ViewIds.btnAddQty).performClick();
        detail.findViewById(ViewIds.btnAddToCart).performClick();
        // Adding to the cart is an asynchronous request, so the test waits for the server cart
        // instead of checking at once.
        await(() -> !shop.cart(user).isEmpty());
        assertEquals(2, shop.cart(user).get(0).qty);
        // The detail screen adds the default variant, jw2-k7, not the heavier jw2-k8.
        assertEquals("jw2-k7", shop.cart(user).get(0).variant.hashedId);

        detail.findViewById(ViewIds.btnWishlist).performClick();
        await(() -> shop.wishlist(user).contains("jw2"));
    }

    @Test
    public void cartRefusesMoreThanTheStockAndAnEmptyCheckout() throws Exception {
        // Three of jw2-k7 are accepted, which is the stock the next two requests run into.
        api.updateOrderQuantity("jw2", "jw2-k7", 3).blockingFirst();
        try {
            api.updateOrderQuantity("jw2", "jw2-k7", 1).blockingFirst();
            fail("added beyond the stock");
        } catch (RuntimeException e) {
            // The server answers 422 for a quantity past the stock; the test reads the HTTP status
            // from the exception's cause.
            assertEquals(422, ((HttpException) e.getCause()).code());
        }
        String cartId = shop.cart(user).get(0).cartId;
        try {
            // Setting the quantity to 4 directly is refused the same way as adding one more to 3.
            api.updateJewelryCart(new PostUpdateCartJewelry(new ArrayList<>(List.of(new Cart(cartId, 4, ""))))).blockingFirst();
            fail("updated beyond the stock");
        } catch (RuntimeException e) {
            assertEquals(422, ((HttpException) e.getCause()).code());
        }
        // Both refused requests leave the quantity at 3.
        assertEquals(3, shop.cart(user).get(0).qty);

        // Empties the server cart directly so the cart screen loads into its empty state.
        shop.cart(user).clear();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        await(() -> cart.findViewById(ViewIds.layoutEmpty).getVisibility() == View.VISIBLE);
        cart.findViewById(ViewIds.btnCheckout).performClick();
        // With nothing in the cart, the checkout button starts no checkout screen.
        assertNull(startedScreen(cart, CheckoutJewelryActivity.class));
    }

    @Test
    public void cartSavesNotesAndQuantitiesAndChecksOutTheCheckedItems() throws Exception {
        // Two items, each expected to form its own group row in the cart.
        api.updateOrderQuantity("jw2", "jw2-k7", 1).blockingFirst();
        api.updateOrderQuantity("jw3", "jw3-k8", 1).blockingFirst();
        JewelryActivity catalogue = openShop();
        catalogue.findViewById(ViewIds.btnCart).performClick();
        CartActivity cart = next(catalogue, CartActivity.class);
        RecyclerView groups = cart.findViewById(ViewIds.rvCart);
        await(() -> count(groups) == 2);

        // Each group row holds its own nested list; this is the first item of the first group.
        View first = row(row(groups, 0).findViewById(ViewIds.recyclerView), 0);
        first.findViewById(ViewIds.btnAddQty).performClick();
        first.findViewById(ViewIds.btnAddNote).performClick();
        ((EditText) first.findViewById(ViewIds.etNote)).setText("Ukir nama Sari");
        ((android.widget.CheckBox) row(row(groups, 1).findViewById(ViewIds.recyclerView), 0).findViewById(ViewIds.cbSelect)).setChecked(false);
        cart.findViewById(ViewIds.btnCheckout).performClick();

        Intent checkout = startedScreen(cart, CheckoutJewelryActivity.class);
        // The cart screen passes the chosen groups to checkout as JSON under "cart_json"; only the
        // checked jw2 group is in it.
        JewelryCartResponse[] chosen = new Gson().fromJson(checkout.getStringExtra("cart_json"), JewelryCartResponse[].class);
        assertEquals(1, chosen.length);
        assertEquals("jw2", chosen[0].getCartItem().get(0).getHashedId());
        // Quantity 2 and the note reached the server before checkout, showing the cart screen
        // saved them.
        assertEquals(2, shop.cart(user).get(0).qty);
        assertEquals("Ukir nama Sari", shop.cart(user).get(0).note);
    }

    /** The checkout of the cart as CartActivity hands it on. */
    private CheckoutJewelryActivity checkout() throws InterruptedException {
        // Ensures a saved address, so the checkout's address panel has something to show.
        address();
        api.updateOrderQuantity("jw2", "jw2-k7", 1).blockingFirst();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutJewelryActivity.class)
                .putExtra("cart_json", new Gson().toJson(api.fetchJewelryCart().blockingFirst().getData()));
        CheckoutJewelryActivity checkout = Robolectric.buildActivity(CheckoutJewelryActivity.class, intent).setup().get();
        // The address panel becomes visible once the checkout has loaded the saved address.
        await(() -> checkout.findViewById(ViewIds.llAlamat).getVisibility() == View.VISIBLE);
        return checkout;
    }

    /** Chooses the parcel's shipping option at the position (the calculation follows). */
    private static void ship(CheckoutJewelryActivity checkout, int option) throws InterruptedException {
        // Tapping the shipping provider of the first parcel opens the bottom sheet of options.
        row(checkout.findViewById(ViewIds.rvProduct), 0).findViewById(ViewIds.tvShippingProvider).performClick();
        android.app.Dialog options = dialogWith(R.id.rvBottomSheet);
        row(options.findViewById(R.id.rvBottomSheet), option).findViewById(R.id.layoutItem).performClick();
        // Picking an option starts a calculation; the response is awaited because it arrives
        // asynchronously.
        await(() -> checkout.getCalculateResponse() != null);
    }

    /** The checkout with shipping chosen and the gold balance switched on, for a verified account holding gold. */
    private CheckoutJewelryActivity paidWithGold() throws InterruptedException {
        // Sets the KTP and selfie statuses on the stored profile to 1 before the checkout opens
        // and reads it.
        Profile profile = AppPreferences.getProfile();
        UserCard card = new UserCard();
        card.setKtpStatus(1);
        card.setSelfieStatus(1);
        profile.setUserCard(card);
        AppPreferences.setProfile(profile);
        GoldTradingRoutes.holding(user).gold = BigDecimal.TEN;
        CheckoutJewelryActivity checkout = checkout();
        ship(checkout, 0);
        ((android.widget.Switch) checkout.findViewById(ViewIds.sPembelian3)).setChecked(true);
        await(() -> checkout.getCalculateResponse().getCalculate().getWithGoldBalance());
        return checkout;
    }

    @Test
    public void checkoutWithAddressShippingAndGoldBalancePaysAfterThePin() throws Exception {
        CheckoutJewelryActivity checkout = paidWithGold();
        assertEquals("Sari", ((TextView) checkout.findViewById(ViewIds.tvReceiverTitle)).getText().toString());
        // The expected total is the three amounts added: 1,750,000 + 20,000 + 19,250 = 1,789,250.
        assertEquals(1_750_000 + 20_000 + 19_250, (int) checkout.getCalculateResponse().getCalculate().getCurrencyTotal());
        assertEquals("Transaksi ini akan dibayar 100% dengan saldo emas.", ((TextView) checkout.findViewById(ViewIds.tvPaymentMethodJewelry)).getText().toString());

        // On the checkout this button is the pay action and opens the PIN dialog.
        checkout.findViewById(ViewIds.btCetakKoin).performClick();
        ((PinView) dialogWith(R.id.etPin).findViewById(R.id.etPin)).setText("123456");
        Intent invoice = startedScreen(checkout, InvoiceDetailActivity.class);
        assertNotNull(invoice);
        assertEquals("jewelry", invoice.getStringExtra("value"));
        // A paid order empties the cart, is recorded as paid, and takes gold from the balance of
        // ten.
        assertTrue(shop.cart(user).isEmpty());
        assertEquals(Boolean.TRUE, shop.orders(user).get(0).isPaid());
        assertTrue(GoldTradingRoutes.holding(user).gold.compareTo(BigDecimal.TEN) < 0);
    }

    @Test
    public void checkoutRefusesAWrongPin() throws Exception {
        CheckoutJewelryActivity checkout = paidWithGold();
        checkout.findViewById(ViewIds.btCetakKoin).performClick();
        ((PinView) dialogWith(R.id.etPin).findViewById(R.id.etPin)).setText("654321");
        // A wrong PIN shows a dialog titled "Wrong PIN" instead of paying.
        assertEquals("Wrong PIN", ((TextView) dialogWith(R.id.text_title).findViewById(R.id.text_title)).getText().toString());
        assertNull(startedScreen(checkout, InvoiceDetailActivity.class));
        // No order is created when the PIN is refused.
        assertTrue(shop.orders(user).isEmpty());
    }

    @Test
    public void checkoutNeedsShippingAndAPaymentMethodBeforePaying() throws Exception {
        CheckoutJewelryActivity checkout = checkout();
        // Pressing pay before any shipping choice must not pay; the test then picks the second
        // shipping option.
        checkout.findViewById(ViewIds.btCetakKoin).performClick();
        ship(checkout, 1);
        // The second option costs 45,000 in shipping.
        assertEquals(45_000, (int) checkout.getCalculateResponse().getCalculate().getShippingFee());
        checkout.findViewById(ViewIds.btCetakKoin).performClick();
        // With shipping but still no payment method, pay starts no invoice screen and creates no
        // order.
        assertNull(startedScreen(checkout, InvoiceDetailActivity.class));
        assertTrue(shop.orders(user).isEmpty());

        // The method sheet offers the virtual account, whose fee the calculation then adds.
        checkout.findViewById(ViewIds.llPaymentMethod).performClick();
        RecyclerView groups = dialogWith(R.id.rvPaymentCategory).findViewById(R.id.rvPaymentCategory);
        // The first category must be expanded before its methods' list can be reached.
        row(groups, 0).findViewById(R.id.layoutCategoryHeader).performClick();
        row(row(groups, 0).findViewById(R.id.rvPaymentMethods), 0).findViewById(R.id.layoutMethodItem).performClick();
        // Choosing the virtual account makes the next calculation carry the stub's ADMIN_FEE.
        await(() -> checkout.getCalculateResponse().getCalculate().getAdminFee() == JewelryShopRoutes.ADMIN_FEE);
        // The expected text ends in a space, matching what the screen puts there.
        assertEquals("BCA Virtual Account ", ((TextView) checkout.findViewById(ViewIds.tvPaymentMethodJewelry)).getText().toString());
    }

    @Test
    public void wishlistListsAndRemovesProducts() throws Exception {
        // Called with the product id jw3 before any screen opens; the wishlist is then expected to
        // show a single product.
        api.deleteVoucher("jw3").blockingFirst();
        JewelryActivity catalogue = openShop();
        catalogue.findViewById(ViewIds.btnWishlist).performClick();
        WishlistActivity wishlist = next(catalogue, WishlistActivity.class);
        // The wishlist screen loads after a delay like the catalogue does.
        later();
        RecyclerView list = wishlist.findViewById(ViewIds.rvProduct);
        // Waits for both the one wishlist row and the second list on the screen to have content,
        // so the row clicked below exists.
        await(() -> count(list) == 1 && count(wishlist.findViewById(ViewIds.rvJewelryList)) > 0);
        assertEquals("Gelang Anggrek", ((TextView) row(list, 0).findViewById(R.id.tvProductName)).getText().toString());

        row(list, 0).findViewById(R.id.btnClose).performClick();
        // Removing from the wishlist asks for confirmation first; OK sends the request awaited
        // below.
        dialogWith(R.id.btn_ok).findViewById(R.id.btn_ok).performClick();
        await(() -> shop.wishlist(user).isEmpty());
    }

    @Test
    public void myJewelleryListsWhatWasBought() throws Exception {
        boughtWithGold();
        // a list left while it loads takes no late answer
        CountDownLatch answer = held(server, "GET", StringTable.getString(7966862516359217053L));
        ActivityController<ListMyJewelryActivity> left = Robolectric.buildActivity(ListMyJewelryActivity.class).setup();
        left.pause().stop().destroy();
        // Releasing the held answer only after the first screen is destroyed makes it a late
        // answer.
        answer.countDown();
        ListMyJewelryActivity mine = Robolectric.buildActivity(ListMyJewelryActivity.class).setup().get();
        RecyclerView list = mine.findViewById(ViewIds.rvMyJewelry);
        await(() -> count(list) == 1);
        // The destroyed screen's list never got an adapter, so the late answer was not applied to
        // it.
        assertNull(((RecyclerView) left.get().findViewById(ViewIds.rvMyJewelry)).getAdapter());
        assertEquals("Kalung Mawar", ((TextView) row(list, 0).findViewById(ViewIds.tvName)).getText().toString());
        // The bought jw2-k8 variant weighs 2.0 gram, shown in that form.
        assertEquals("2.0 gram", ((TextView) row(list, 0).findViewById(ViewIds.btnWeight)).getText().toString());
    }

    @Test
    public void purchaseDetailFromTheTabDownloadsItsInvoice() throws Exception {
        boughtWithGold();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        ((ViewPager) main.findViewById(ViewIds.viewPager)).setCurrentItem(1);
        RecyclerView history = main.findViewById(ViewIds.rvJewelryHistory);
        await(() -> count(history) == 1);
        row(history, 0).findViewById(ViewIds.cardHistory).performClick();
        DetailHistoryJewelryActivity detail = next(main, DetailHistoryJewelryActivity.class);
        // The order id comes from the server's record of the gold purchase, so the detail screen
        // is checked against what was actually stored.
        String orderId = shop.orders(user).get(0).getOrderId();
        await(() -> orderId.equals(((TextView) detail.findViewById(R.id.tv_trx_id)).getText().toString()));
        assertEquals("Jl. Melati 1", ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
        // The order was paid with the gold balance, and its admin fee shows as "Rp 0".
        assertEquals("Rp 0", ((TextView) detail.findViewById(R.id.tv_admin_fee)).getText().toString());

        detail.findViewById(R.id.bt_download_invoice).performClick();
        Intent pdf = startedScreen(detail, PDFReaderActivity.class);
        assertNotNull(pdf);
        // The downloaded invoice is handed to the PDF reader as a File extra, which must not be
        // empty.
        assertTrue(((java.io.File) pdf.getSerializableExtra("file")).length() > 0);
    }
}
