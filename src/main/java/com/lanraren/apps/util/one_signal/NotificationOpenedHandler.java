/*
 * Handles a tapped OneSignal push notification by turning its launch URL or additional data into a
 * stored target page name plus an optional data value in AppPreferences, then starting an
 * activity. notificationOpened either sends the user to the app's store listing or writes the
 * deeplink state and calls openDeeplinkPage. openDeeplinkPage reads that stored state back and,
 * when a login exists and the process is in the foreground, picks an activity by page name and
 * clears the stored values it used. The two methods pass state through AppPreferences, so the
 * writing step must finish before the routing step reads it.
 */
package com.lanraren.apps.util.one_signal;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;
import com.lanraren.apps.TreasuryApplication;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.authentication.Login;
import com.lanraren.apps.ui.activity_bsell_gold.SellGoldActivity;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldActivity;
import com.lanraren.apps.ui.activity_donation.DonationActivity;
import com.lanraren.apps.ui.activity_giftcard.GiftcardActivity;
import com.lanraren.apps.ui.activity_history.HistoryActivity;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_jamimas.JamimasActivity;
import com.lanraren.apps.ui.activity_jamimas_start.JamimasStartActivity;
import com.lanraren.apps.ui.activity_jewelry.JewelryActivity;
import com.lanraren.apps.ui.activity_jewelry_detail.JewelryDetailActivity;
import com.lanraren.apps.ui.activity_login.LoginActivity;
import com.lanraren.apps.ui.activity_notification.NotificationActivity;
import com.lanraren.apps.ui.activity_pin.PinActivity;
import com.lanraren.apps.ui.activity_redeem_gold.RedeemGoldActivity;
import com.lanraren.apps.ui.activity_register.RegisterActivity;
import com.lanraren.apps.ui.activity_saver.SaverActivity;
import com.lanraren.apps.ui.activity_staking_gold.StakingGoldActivity;
import com.lanraren.apps.ui.activity_staking_gold_detail.StakingGoldDetailActivity;
import com.lanraren.apps.ui.activity_staking_gold_start.StakingGoldStartActivity;
import com.lanraren.apps.ui.activity_topup_wallet.TopupWalletActivity;
import com.lanraren.apps.ui.activity_transfer.TransferActivity;
import com.lanraren.apps.ui.activity_tt.ActivityTT;
import com.lanraren.apps.ui.activity_voucher.VoucherActivity;
import com.lanraren.apps.ui.activity_voucher_reseller.VoucherResellerActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.ui.activity_withdraw_wallet.WithdrawWalletActivity;
import com.lanraren.apps.ui.activity_zakat.ZakatActivity;
import com.lanraren.apps.ui.main.MainActivity;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Registered with the OneSignal SDK as its opened-notification callback. It holds no fields, so
 * every call depends only on the notification and on what AppPreferences and TreasuryApplication
 * return at that moment.
 */
public final class NotificationOpenedHandler implements OneSignal.OSNotificationOpenedHandler {
    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
        // The additional data can be null when the notification carries no custom payload. The
        // code below checks for null before reading the type and nextPage keys, but the data-only
        // branch further down does not.
        JSONObject data = result.getNotification().getAdditionalData();
        // A launch URL that is non-null and non-empty takes priority later on. When it is present,
        // its query parameters fill the stored deeplink state and the additional data is ignored
        // for that purpose.
        String launchUrl = result.getNotification().getLaunchURL();
        // Breaking out of this block opens the store listing instead of a deeplink page
        handleDeeplink:
        {
            // The left side is null only when data is null, so a null payload always enters the
            // block. A non-null payload enters unless its type is exactly "4". For example,
            // {"type":"4"} falls out of the block and reaches the store-listing code, while
            // {"type":"5"} or a payload with no type continues.
            if ((data != null ? data.optString("type", "") : null) == null || !"4".equals(data.optString("type", ""))) {
                if (launchUrl != null && launchUrl.length() != 0) {
                    // The nextPage query parameter is checked first so that a launch URL alone can
                    // ask for the store listing.
                    String queryParameter = Uri.parse(launchUrl).getQueryParameter("nextPage");
                    if (queryParameter != null && queryParameter.length() != 0) {
                        String nextPageParam = Uri.parse(launchUrl).getQueryParameter("nextPage");
                        // Locale.ROOT lowercasing makes the match case-insensitive without
                        // depending on the device language. For example, "AppStore" and "APPSTORE"
                        // both become "appstore".
                        String lowerNextPage = nextPageParam != null ? nextPageParam.toLowerCase(Locale.ROOT) : null;
                        if ("appstore".equals(lowerNextPage)) {
                            // Leaving the labelled block skips the deeplink storage and
                            // openDeeplinkPage entirely and goes straight to the store-listing
                            // launch.
                            break handleDeeplink;
                        }
                    }
                }
                // When data is non-null, optString with a "" default never returns null, so this
                // test passes for every non-null payload. A null payload skips it, which avoids
                // calling optString on null.
                if ((data != null ? data.optString("nextPage", "") : null) != null) {
                    if ("appstore".equals(data.optString("nextPage", "").toLowerCase(Locale.ROOT))) {
                        break handleDeeplink;
                    }
                }
                // This branch builds the stored state from the launch URL's query parameters; the
                // else branch builds it from the notification payload instead.
                if (launchUrl != null && launchUrl.length() != 0) {
                    Uri parse = Uri.parse(launchUrl);
                    String nextPageParam = parse.getQueryParameter("nextPage");
                    String redirectParam = parse.getQueryParameter("redirect");
                    String urlParam = parse.getQueryParameter("url");
                    String hashedIdParam = parse.getQueryParameter("hashedId");
                    String typeParam = parse.getQueryParameter("type");
                    // page prefers redirect over nextPage. It is used only for the gamification
                    // check and as a condition for storing type; it is not the value written as
                    // the next page.
                    String page;
                    if (redirectParam == null || redirectParam.length() == 0) {
                        page = nextPageParam;
                    } else {
                        page = redirectParam;
                    }
                    // The stored next page prefers nextPage over redirect, the opposite of page
                    // above. For example, with nextPage=BeliEmas and redirect=Voucher, "BeliEmas"
                    // is stored while page is "Voucher".
                    if (nextPageParam != null && nextPageParam.length() != 0) {
                        AppPreferences.setDeeplinkNextPage(nextPageParam, TreasuryApplication.Companion.getContext());
                    } else if (redirectParam != null && redirectParam.length() != 0) {
                        AppPreferences.setDeeplinkNextPage(redirectParam, TreasuryApplication.Companion.getContext());
                    } else {
                        // With neither nextPage nor redirect, the whole launch URL is treated as a
                        // page to show in a web view. "WebView" is stored as the page and the full
                        // URL as the data.
                        AppPreferences.setDeeplinkNextPage("WebView", TreasuryApplication.Companion.getContext());
                        AppPreferences.INSTANCE.setDeeplinkData(launchUrl, TreasuryApplication.Companion.getContext());
                    }
                    // Only one data value is kept, chosen in the order url, then hashedId, then
                    // type. Because this runs after the WebView fallback, a url parameter replaces
                    // the full launch URL stored just above.
                    if (urlParam != null && urlParam.length() != 0) {
                        AppPreferences.INSTANCE.setDeeplinkData(urlParam, TreasuryApplication.Companion.getContext());
                    } else if (hashedIdParam != null && hashedIdParam.length() != 0) {
                        AppPreferences.INSTANCE.setDeeplinkData(hashedIdParam, TreasuryApplication.Companion.getContext());
                    } else if (typeParam != null && typeParam.length() != 0 && page != null && page.length() != 0) {
                        AppPreferences.INSTANCE.setDeeplinkData(typeParam, TreasuryApplication.Companion.getContext());
                    }
                    // The gamification pages also keep the url and hashedId under separate keys.
                    // openDeeplinkPage later builds the web view address from those keys rather
                    // than from the shared deeplink data.
                    if ("GamificationTransaction".equals(page) || "GamificationInvite".equals(page)) {
                        if (urlParam != null && urlParam.length() != 0) {
                            AppPreferences.putString("gamification_url", urlParam.toString());
                        }
                        if (hashedIdParam != null && hashedIdParam.length() != 0) {
                            AppPreferences.putString("gamification_user_id", hashedIdParam.toString());
                        }
                    }
                } else {
                    // The locals default to "" so that the redirect override and gamification
                    // check below still work when a lookup fails.
                    String nextPage = "";
                    String redirect = "";
                    String url = "";
                    String hashedId = "";
                    // Each key has its own try block. If data is null, each optString call throws
                    // a NullPointerException that is caught and logged, so nothing is stored and
                    // openDeeplinkPage then routes on whatever page was stored before.
                    try {
                        nextPage = data.optString("nextPage", "");
                        if (!(nextPage.length() == 0)) {
                            AppPreferences.setDeeplinkNextPage(nextPage, TreasuryApplication.Companion.getContext());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // A non-empty redirect overwrites the next page stored from nextPage just
                        // above, so redirect wins in this branch. For example,
                        // {"nextPage":"Zakat","redirect":"Amal"} leaves "Amal" stored.
                        redirect = data.optString("redirect", "");
                        if (!(redirect.length() == 0)) {
                            AppPreferences.setDeeplinkNextPage(redirect, TreasuryApplication.Companion.getContext());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // url, hashedId and transId each overwrite the same deeplink data slot in
                        // turn, so the last non-empty one wins: transId, then hashedId, then url.
                        url = data.optString("url", "");
                        if (!(url.length() == 0)) {
                            AppPreferences.INSTANCE.setDeeplinkData(url, TreasuryApplication.Companion.getContext());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        hashedId = data.optString("hashedId", "");
                        if (!(hashedId.length() == 0)) {
                            AppPreferences.INSTANCE.setDeeplinkData(hashedId, TreasuryApplication.Companion.getContext());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // transId is read only in this payload branch; the launch-URL branch has
                        // no equivalent parameter. For example,
                        // {"nextPage":"DetailTransaction","transId":"T1"} stores page
                        // "DetailTransaction" and data "T1", which the DetailTransaction case
                        // later passes on as the transId extra.
                        String transId = data.optString("transId", "");
                        if (!(transId.length() == 0)) {
                            AppPreferences.INSTANCE.setDeeplinkData(transId, TreasuryApplication.Companion.getContext());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This mirrors the redirect-over-nextPage order already applied to the stored
                    // page, so the gamification check below looks at the same page name that was
                    // stored.
                    if (!(redirect.length() == 0)) {
                        nextPage = redirect;
                    }
                    if ("GamificationTransaction".equals(nextPage) || "GamificationInvite".equals(nextPage)) {
                        if (url.length() > 0) {
                            AppPreferences.putString("gamification_url", url);
                        }
                        if (hashedId.length() > 0) {
                            AppPreferences.putString("gamification_user_id", hashedId);
                        }
                    }
                }
                // data is passed on so the PIN screen can receive the notification type when the
                // app is not in the foreground.
                openDeeplinkPage(data);
                // Returning here keeps the store-listing code below from running after a normal
                // deeplink.
                return;
            }
        }
        try {
            // This code is reached only by breaking out of handleDeeplink, meaning the type was
            // "4" or nextPage was "appstore". It first tries the market: scheme, which only works
            // when a store app is installed to handle it.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + "com.lanraren.apps"));
            intent.setFlags(268566528);
            Context context = TreasuryApplication.Companion.getContext();
            if (context != null) {
                context.startActivity(intent);
            }
            // The stored page is cleared so a leftover page name is not acted on later. This line
            // runs only if startActivity did not throw.
            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
        } catch (ActivityNotFoundException unused) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + "com.lanraren.apps"));
            intent.setFlags(268566528);
            Context context = TreasuryApplication.Companion.getContext();
            if (context != null) {
                context.startActivity(intent);
            }
            // The fallback clears the stored page as well, so both paths leave the same state
            // behind.
            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
        }
    }

    // Opens the stored deeplink page when the app is in the foreground; otherwise asks for the PIN, login or registration first
    private final void openDeeplinkPage(JSONObject data) {
        // ProcessLifecycleOwner reports the state of the whole app process, not of a single
        // activity. Its state is at least STARTED only while some activity of the app is started.
        Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        // With no saved login, none of the page cases run. The user goes to registration or login
        // instead, and the stored page stays in place.
        Login login = AppPreferences.getLogin();
        if (login != null) {
            if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                // The page comes from AppPreferences rather than from data, so it reflects what
                // notificationOpened just wrote, or an older value if nothing was written this
                // time.
                String page = AppPreferences.getDeeplinkNextPage(TreasuryApplication.Companion.getContext());
                if (page != null) {
                    // Each matched case starts one activity and returns. A null page or a name
                    // that matches no case falls through to the notification list after the
                    // switch.
                    switch (page) {
                        case "BeliPerhiasan": {
                            Intent intent = new Intent(TreasuryApplication.Companion.getContext(), JewelryActivity.class);
                            intent.setFlags(268566528);
                            Context context = TreasuryApplication.Companion.getContext();
                            if (context != null) {
                                context.startActivity(intent);
                            }
                            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
                            return;
                        }
                        case "Voucher": {
                            Intent intent = new Intent(TreasuryApplication.Companion.getContext(), VoucherActivity.class);
                            intent.setFlags(268566528);
                            Context context = TreasuryApplication.Companion.getContext();
                            if (context != null) {
                                context.startActivity(intent);
                            }
                            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
                            return;
                        }
                        case "WiraEmas": {
                            Intent intent = new Intent(TreasuryApplication.Companion.getContext(), VoucherResellerActivity.class);
                            intent.setFlags(268566528);
                            Context context = TreasuryApplication.Companion.getContext();
                            if (context != null) {
                                context.startActivity(intent);
                            }
                            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
                            return;
                        }
                        case "TarikCelengan": {
                            Intent intent = new Intent(TreasuryApplication.Companion.getContext(), WithdrawWalletActivity.class);
                            intent.setFlags(268566528);
                            Context context = TreasuryApplication.Companion.getContext();
                            if (context != null) {
                                context.startActivity(intent);
                            }
                            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
                            return;
                        }
                        case "DetailPerhiasan": {
                            Intent intent = new Intent(TreasuryApplication.Companion.getContext(), JewelryDetailActivity.class);
                            // The stored deeplink data is handed over as the hashedId extra. Both
                            // the page and the data are cleared afterwards, because this case
                            // actually used the data.
                            intent.putExtra("hashedId", AppPreferences.INSTANCE.getDeeplinkData(TreasuryApplication.Companion.getContext()));
                            intent.setFlags(268566528);
                            Context context = TreasuryApplication.Companion.getContext();
                            if (context != null) {
                                context.startActivity(intent);
                            }
                            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
                            AppPreferences.INSTANCE.setDeeplinkData(null, TreasuryApplication.Companion.getContext());
                            return;
                        }
                        case "RencanaEmas": {
                            Intent intent = new Intent(TreasuryApplication.Companion.getContext(), SaverActivity.class);
                            intent.setFlags(268566528);
                            Context context = TreasuryApplication.Companion.getContext();
                            if (context != null) {
                                context.startActivity(intent);
                            }
                            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
                            return;
                        }
                        case "JaminanEmas": {
                            Intent intent = new Intent(TreasuryApplication.Companion.getContext(), JamimasActivity.class);
                            intent.setFlags(268566528);
                            Context context = TreasuryApplication.Companion.getContext();
                            if (context != null) {
                                context.startActivity(intent);
                            }
                            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
                            return;
                        }
                        case "MulaiPanenEmas": {
                            Intent intent = new Intent(TreasuryApplication.Companion.getContext(), StakingGoldStartActivity.class);
                            intent.setFlags(268566528);
                            Context context = TreasuryApplication.Companion.getContext();
                            if (context != null) {
                                context.startActivity(intent);
                            }
                            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
                            return;
                        }
                        case "JualEmas": {
                            Intent intent = new Intent(TreasuryApplication.Companion.getContext(), SellGoldActivity.class);
                            intent.setFlags(268566528);
                            Context context = TreasuryApplication.Companion.getContext();
                            if (context != null) {
                                context.startActivity(intent);
                            }
                            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
                            return;
                        }
                        case "GamificationInvite": {
                            Intent intent = new Intent(TreasuryApplication.Companion.getContext(), WebviewActivity.class);
                            StringBuilder sb = new StringBuilder();
                            // The web view address is built by concatenation as stored
                            // gamification_url + login token + "?user_id=" + stored
                            // gamification_user_id. For example, "U", "T" and "H" give
                            // "UT?user_id=H".
                            sb.append(AppPreferences.INSTANCE.getStringByKey("gamification_url"));
                            Login currentLogin = AppPreferences.getLogin();
                            sb.append(currentLogin != null ? currentLogin.getToken() : null);
                            sb.append("?user_id=");
                            sb.append(AppPreferences.INSTANCE.getStringByKey("gamification_user_id"));
                            Intent putExtra = intent.putExtra("url", sb.toString()).putExtra("canClickBack", false).putExtra("showToolbar", false);
                            putExtra.setFlags(268566528);
                            Context context = TreasuryApplication.Companion.getContext();
                            if (context != null) {
                                context.startActivity(putExtra);
                            }
                            // The gamification keys are cleared together with the page and the
                            // data once the web view has been started.
                            AppPreferences.clearGamification();
                            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
                            AppPreferences.INSTANCE.setDeeplinkData(null, TreasuryApplication.Companion.getContext());
                            return;
                        }
                        case "Amal": {
                            Intent intent = new Intent(TreasuryApplication.Companion.getContext(), DonationActivity.class);
                            intent.setFlags(268566528);
                            Context context = TreasuryApplication.Companion.getContext();
                            if (context != null) {
                                context.startActivity(intent);
                            }
                            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
                            return;
                        }
                        case "Profile": {
                            // Profile and Register both open MainActivity and, unlike most other
                            // cases, leave the stored page in place.
                            Intent putExtra = new Intent(TreasuryApplication.Companion.getContext(), MainActivity.class).putExtra("fromDeeplink", false);
                            putExtra.setFlags(268566528);
                            Context context = TreasuryApplication.Companion.getContext();
                            if (context != null) {
                                context.startActivity(putExtra);
                            }
                            return;
                        }
                        case "Register": {
                            Intent putExtra = new Intent(TreasuryApplication.Companion.getContext(), MainActivity.class).putExtra("fromDeeplink", false);
                            putExtra.setFlags(268566528);
                            Context context = TreasuryApplication.Companion.getContext();
                            if (context != null) {
                                context.startActivity(putExtra);
                            }
                            return;
                        }
                        case "MulaiJaminanEmas": {
                            Intent intent = new Intent(TreasuryApplication.Companion.getContext(), JamimasStartActivity.class);
                            intent.setFlags(268566528);
                            Context context = TreasuryApplication.Companion.getContext();
                            if (context != null) {
                                context.startActivity(intent);
                            }
                            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
                            return;
                        }
                        case "RiwayatBeliEmas": {
                            Intent intent = new Intent(TreasuryApplication.Companion.getContext(), HistoryActivity.class);
                            intent.setFlags(268566528);
                            intent.putExtra("data", "direct_purchase");
                            Context context = TreasuryApplication.Companion.getContext();
                            if (context != null) {
                                context.startActivity(intent);
                            }
                            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
                            return;
                        }
                        case "PanenEmas": {
                            Intent intent = new Intent(TreasuryApplication.Companion.getContext(), StakingGoldActivity.class);
                            intent.setFlags(268566528);
                            Context context = TreasuryApplication.Companion.getContext();
                            if (context != null) {
                                context.startActivity(intent);
                            }
                            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
                            return;
                        }
                        case "HadiahEmas": {
                            Intent intent = new Intent(TreasuryApplication.Companion.getContext(), GiftcardActivity.class);
                            intent.setFlags(268566528);
                            Context context = TreasuryApplication.Companion.getContext();
                            if (context != null) {
                                context.startActivity(intent);
                            }
                            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
                            return;
                        }
                        case "CetakEmas": {
                            Intent intent = new Intent(TreasuryApplication.Companion.getContext(), RedeemGoldActivity.class);
                            intent.setFlags(268566528);
                            Context context = TreasuryApplication.Companion.getContext();
                            if (context != null) {
                                context.startActivity(intent);
                            }
                            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
                            return;
                        }
                        case "DetailTransaction": {
                            // When the notification page flag already equals "DetailTransaction",
                            // no activity is started. The stored page and data are still cleared
                            // below, so the transId is dropped.
                            if (!"DetailTransaction".equals(AppPreferences.getNotificationPageFlag())) {
                                Intent intent = new Intent(TreasuryApplication.Companion.getContext(), InvoiceDetailActivity.class);
                                intent.setFlags(268566528);
                                // The stored deeplink data carries the transId here. In the
                                // payload branch it may also be a url or hashedId, because all
                                // three share one slot.
                                intent.putExtra("transId", AppPreferences.INSTANCE.getDeeplinkData(TreasuryApplication.Companion.getContext()));
                                Context context = TreasuryApplication.Companion.getContext();
                                if (context != null) {
                                    context.startActivity(intent);
                                }
                            }
                            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
                            AppPreferences.INSTANCE.setDeeplinkData(null, TreasuryApplication.Companion.getContext());
                            return;
                        }
                        case "Zakat": {
                            Intent intent = new Intent(TreasuryApplication.Companion.getContext(), ZakatActivity.class);
                            intent.setFlags(268566528);
                            Context context = TreasuryApplication.Companion.getContext();
                            if (context != null) {
                                context.startActivity(intent);
                            }
                            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
                            return;
                        }
                        case "TransferEmas": {
                            Intent intent = new Intent(TreasuryApplication.Companion.getContext(), TransferActivity.class);
                            intent.setFlags(268566528);
                            Context context = TreasuryApplication.Companion.getContext();
                            if (context != null) {
                                context.startActivity(intent);
                            }
                            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
                            return;
                        }
                        case "DetailPanenEmas": {
                            Intent intent = new Intent(TreasuryApplication.Companion.getContext(), StakingGoldDetailActivity.class);
                            intent.setFlags(268566528);
                            // The stored deeplink data is sent as stakingId and then cleared along
                            // with the page.
                            intent.putExtra("stakingId", AppPreferences.INSTANCE.getDeeplinkData(TreasuryApplication.Companion.getContext()));
                            Context context = TreasuryApplication.Companion.getContext();
                            if (context != null) {
                                context.startActivity(intent);
                            }
                            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
                            AppPreferences.INSTANCE.setDeeplinkData(null, TreasuryApplication.Companion.getContext());
                            return;
                        }
                        case "GamificationTransaction": {
                            Intent intent = new Intent(TreasuryApplication.Companion.getContext(), WebviewActivity.class);
                            StringBuilder sb = new StringBuilder();
                            sb.append(AppPreferences.INSTANCE.getStringByKey("gamification_url"));
                            Login currentLogin = AppPreferences.getLogin();
                            sb.append(currentLogin != null ? currentLogin.getToken() : null);
                            // This differs from GamificationInvite in two ways: no user_id query
                            // is appended, and the shared deeplink data is not cleared.
                            Intent putExtra = intent.putExtra("url", sb.toString()).putExtra("canClickBack", false).putExtra("showToolbar", false);
                            putExtra.setFlags(268566528);
                            Context context = TreasuryApplication.Companion.getContext();
                            if (context != null) {
                                context.startActivity(putExtra);
                            }
                            AppPreferences.clearGamification();
                            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
                            return;
                        }
                        case "TemanTreasury": {
                            Intent intent = new Intent(TreasuryApplication.Companion.getContext(), ActivityTT.class);
                            intent.setFlags(268566528);
                            Context context = TreasuryApplication.Companion.getContext();
                            if (context != null) {
                                context.startActivity(intent);
                            }
                            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
                            return;
                        }
                        case "WebView": {
                            // The data is either the full launch URL from the WebView fallback or
                            // a url value. When the data is empty or null, MainActivity opens
                            // instead of a blank web view.
                            String deeplinkData = AppPreferences.INSTANCE.getDeeplinkData(TreasuryApplication.Companion.getContext());
                            if (!(deeplinkData == null || deeplinkData.length() == 0)) {
                                Intent intent = new Intent(TreasuryApplication.Companion.getContext(), WebviewActivity.class).putExtra("url", AppPreferences.INSTANCE.getDeeplinkData(TreasuryApplication.Companion.getContext())).putExtra("title", "").putExtra("canClickBack", true);
                                intent.setFlags(268566528);
                                Context context = TreasuryApplication.Companion.getContext();
                                if (context != null) {
                                    context.startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(TreasuryApplication.Companion.getContext(), MainActivity.class).putExtra("fromDeeplink", false);
                                intent.setFlags(268566528);
                                Context context = TreasuryApplication.Companion.getContext();
                                if (context != null) {
                                    context.startActivity(intent);
                                }
                            }
                            // Both stored values are cleared whichever activity was opened, so the
                            // same link is not opened a second time.
                            AppPreferences.INSTANCE.setDeeplinkData(null, TreasuryApplication.Companion.getContext());
                            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
                            return;
                        }
                        case "IsiCelengan": {
                            Intent intent = new Intent(TreasuryApplication.Companion.getContext(), TopupWalletActivity.class);
                            intent.setFlags(268566528);
                            Context context = TreasuryApplication.Companion.getContext();
                            if (context != null) {
                                context.startActivity(intent);
                            }
                            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
                            return;
                        }
                        case "BeliEmas": {
                            Intent intent = new Intent(TreasuryApplication.Companion.getContext(), BuyGoldActivity.class);
                            intent.setFlags(268566528);
                            // The showBuyKartanu extra is false on this path.
                            intent.putExtra("showBuyKartanu", false);
                            Context context = TreasuryApplication.Companion.getContext();
                            if (context != null) {
                                context.startActivity(intent);
                            }
                            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
                            return;
                        }
                        case "RiwayatIsiCelengan": {
                            Intent intent = new Intent(TreasuryApplication.Companion.getContext(), HistoryActivity.class);
                            intent.setFlags(268566528);
                            intent.putExtra("data", "topup");
                            Context context = TreasuryApplication.Companion.getContext();
                            if (context != null) {
                                context.startActivity(intent);
                            }
                            AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.Companion.getContext());
                            return;
                        }
                        default:
                            break;
                    }
                }
                // This is reached for a null page and for any page name with no matching case; for
                // example, "Unknown" opens the notification list. The stored page is not cleared
                // on this path.
                Intent intent = new Intent(TreasuryApplication.Companion.getContext(), NotificationActivity.class);
                intent.putExtra("data", "notification");
                intent.setFlags(268566528);
                Context context = TreasuryApplication.Companion.getContext();
                if (context != null) {
                    context.startActivity(intent);
                }
            } else {
                // When the app is logged in but not in the foreground, the PIN screen opens first
                // and the stored page is kept.
                Intent intent = new Intent(TreasuryApplication.Companion.getContext(), PinActivity.class);
                intent.setFlags(268566528);
                // The check is false only for a null payload. Any non-null payload adds a type
                // extra, which is "" when the key is missing.
                if ((data != null ? data.optString("type", "") : null) != null) {
                    intent.putExtra("type", data.optString("type", ""));
                }
                Context context = TreasuryApplication.Companion.getContext();
                context.startActivity(intent);
            }
        } else if ("Register".equals(AppPreferences.getDeeplinkNextPage(TreasuryApplication.Companion.getContext()))) {
            Intent putExtra = new Intent(TreasuryApplication.Companion.getContext(), RegisterActivity.class).putExtra("fromDeeplink", false);
            putExtra.setFlags(268566528);
            Context context = TreasuryApplication.Companion.getContext();
            if (context != null) {
                context.startActivity(putExtra);
            }
        } else {
            Intent intent = new Intent(TreasuryApplication.Companion.getContext(), LoginActivity.class);
            intent.setFlags(268566528);
            Context context = TreasuryApplication.Companion.getContext();
            context.startActivity(intent);
        }
    }
}
