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
import com.lanraren.apps.ui.activity_jewelry.JewelryActivity;
import com.lanraren.apps.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.text.StringTable;
import stubserver.Accounts;
import stubserver.AuthRoutes;
import stubserver.P10Routes;

import static com.lanraren.apps.ui.GoldTradingTest.await;
import static com.lanraren.apps.ui.GoldTradingTest.startedScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The jewellery shop's screens, started as the app starts them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JewelryShopTest extends ServerTestBase {
    private Accounts.User user;
    private P10Routes.Shop shop;

    @Before
    public void logIn() {
        api.registerUser(new PostRegister("Sari", "sari@example.com", "rahasia1", "rahasia1", "123456", "123456", "081234567890", null, "android")).blockingFirst();
        Login login = api.loginWithKey(StringTable.getString(AuthRoutes.LOGIN_KEY), new PostLogin("sari@example.com", "rahasia1", null, null, null, null, null))
                .blockingFirst().getData();
        AppPreferences.setLogin(login);
        AppPreferences.setIconsResponses(api.fetchIcons().blockingFirst().getData());
        AppPreferences.setProfile(api.fetchProfile().blockingFirst().getData());
        AppPreferences.setIdleTime(System.currentTimeMillis(), RuntimeEnvironment.getApplication());
        user = server.state(Accounts.class).user(login.getToken());
        shop = server.state(P10Routes.Shop.class);
    }

    /** Lets the screen's delayed posts run (the catalogue loads a second after it opens). */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void jewelleryTabShowsTheLatestPurchasesAndOpensTheShop() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        ((ViewPager) main.findViewById(ViewIds.viewPager)).setCurrentItem(1);
        await(() -> main.findViewById(ViewIds.emptyView) != null && main.findViewById(ViewIds.emptyView).getVisibility() == View.VISIBLE);

        main.findViewById(ViewIds.layoutBuyJewel).performClick();
        assertNotNull(startedScreen(main, JewelryActivity.class));
    }

    @Test
    public void catalogueSearchesAndFilters() throws Exception {
        JewelryActivity catalogue = Robolectric.buildActivity(JewelryActivity.class).setup().get();
        later();
        RecyclerView list = catalogue.findViewById(ViewIds.rv_content);
        await(() -> count(list) == P10Routes.PAGE_SIZE);

        EditText search = catalogue.findViewById(ViewIds.etSearch);
        search.setText("cincin");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> count(list) == 3);
        assertEquals("Hasil Pencarian untuk 'cincin'", ((TextView) catalogue.findViewById(ViewIds.tvSearchResultTitle)).getText().toString());
    }
}
