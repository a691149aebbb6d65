/*
 * Hosts a WebView that loads a URL passed in the intent and decides where the user goes when they
 * press back or the page navigates to special URLs. onCreate copies intent extras into fields
 * (url, paymentCode, transId, pawnNumber, value and three flags). The back handler, the URL
 * interception in the WebView client and the presenter callbacks all read these fields. Back
 * presses from the system, the toolbar home item and ivBack all run handleBackPress. Depending on
 * the payment code and flags, handleBackPress steps through web history, submits a cancel request
 * after a delay, reloads the invoice or leaves the screen. Presenter results come back through the
 * view methods, and most of them end by opening InvoiceDetailActivity, navigating home or
 * reloading url.
 */
package com.lanraren.apps.ui.activity_webview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.transaction.TransactionDetailResponse;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldActivity;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailPresenter;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailView;
import com.lanraren.apps.ui.activity_login.LoginActivity;
import com.lanraren.apps.ui.activity_staking_gold.StakingGoldActivity;
import com.lanraren.apps.ui.main.MainActivity;
import com.lanraren.apps.util.NetworkUtils;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Implements both view interfaces so the invoice presenter attached in onCreate and the webview
 * presenter attached in showDelayedProgress report back to this same screen through the view
 * methods below.
 */
public final class WebviewActivity extends DialogActivity implements WebviewView, InvoiceDetailView {
    /**
     * The three presenters are filled by getActivityComponent().inject in onCreate and read
     * through the getters below, which throw if injection has not yet run.
     */
    @Inject
    public GeneralPresenter mGeneralPresenter;
    @Inject
    public InvoiceDetailPresenter mInvoiceDetailPresenter;
    @Inject
    public WebviewPresenter mWebviewPresenter;

    /**
     * Assigned only in onCreate and non-cancelable. showLoading gates it for page loads, but the
     * back and cancel paths show it regardless of that flag.
     */
    private ProgressDialog progressDialog;

    /**
     * Page to load, from the url extra; it stays empty when the extra is absent. onResume, retry,
     * refresh and the invoice callbacks reload it, and so does back when the current page is a
     * sign-in page.
     */
    private String url = "";

    /**
     * These four flags are set from the intent in onCreate: canClickBack, showLoading and
     * showToolbar default to true there, and isPaymentTransaction is derived from transId, value
     * and paymentCode.
     */
    private boolean canClickBack = false;
    private boolean isPaymentTransaction = false;
    private boolean showLoading = true;
    private boolean showToolbar = true;

    /**
     * Intent extras copied in onCreate; each stays empty rather than null when its extra is
     * missing, so the length checks throughout never meet null.
     */
    private String paymentCode = "";
    private String transId = "";
    private String pawnNumber = "";
    private String value = "";

    /**
     * Cleared only when the page navigates to a backToMerchant URL; once false, a back press
     * during a wallet payment no longer steps through web history.
     */
    private boolean canGoBackOnWeb = true;

    /**
     * Last detail handed to showInvoiceDetail or showRefreshedDetail, possibly null; read when a
     * cancel URL chooses the invoice type.
     */
    private TransactionDetailResponse transactionDetail;

    /**
     * Kept in a field so onStop removes the same listener instance that onStart added.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    public static final Companion companion = new Companion(null);


    /**
     * Has no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Decides what back does, checking in this order: a recognised wallet or pay-later
     * paymentCode, then canClickBack, then isPaymentTransaction, and otherwise leaving through
     * navigateHome. For example, a wallet code with web history steps back one page, while the
     * same code with no history starts the delayed cancel in showDelayedProgress.
     */
    private final void handleBackPress() {
        String lowerCase = this.paymentCode.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        boolean isWalletPayment = false;
        // Switches on the string's hash code and confirms with equals, so only the three exact
        // lowercase wallet codes set isWalletPayment; any other code, including an empty one,
        // leaves it false.
        switch (lowerCase.hashCode()) {
            case -2098630958:
                if (lowerCase.equals("shopeepay")) {
                    isWalletPayment = true;
                    break;
                }
                break;
            case 3075824:
                if (lowerCase.equals("dana")) {
                    isWalletPayment = true;
                    break;
                }
                break;
            case 177082142:
                if (lowerCase.equals("linkaja")) {
                    isWalletPayment = true;
                    break;
                }
                break;
        }
        String normalizedCode = this.paymentCode.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(normalizedCode, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // Pay-later is decided on the same lowercased value, against exactly two codes.
        boolean isPayLaterPayment = Intrinsics.areEqual(normalizedCode, "aklp") || Intrinsics.areEqual(normalizedCode, "kdvi");
        // Debug logs of the four inputs that choose the branch below.
        String tagType1 = "TYPE_1";
        Log.d(tagType1, String.valueOf(isWalletPayment));
        String tagType2 = "TYPE_2";
        Log.d(tagType2, String.valueOf(isPayLaterPayment));
        Log.d("paymentTransaction", String.valueOf(this.isPaymentTransaction));
        Log.d("canClickBack", String.valueOf(this.canClickBack));

        // Reached only for a recognised code. A wallet code after canGoBackOnWeb has been cleared
        // matches neither inner branch, so back then does nothing at all.
        if (this.paymentCode.length() > 0 && isWalletPayment || this.paymentCode.length() > 0 && isPayLaterPayment) {
            if (isWalletPayment && this.canGoBackOnWeb) {
                if (((WebView) findViewById(ViewIds.webView)).canGoBack()) {
                    ((WebView) findViewById(ViewIds.webView)).goBack();
                } else {
                    showDelayedProgress();
                }
            } else if (isPayLaterPayment) {
                if (((WebView) findViewById(ViewIds.webView)).canGoBack()) {
                    ((WebView) findViewById(ViewIds.webView)).goBack();
                } else {
                    showDelayedProgress();
                }
            }

        } else if (this.canClickBack) {
            // canClickBack path: steps back in web history when there is any, otherwise leaves the
            // screen.
            if (((WebView) findViewById(ViewIds.webView)).canGoBack()) {
                String currentUrl = ((WebView) findViewById(ViewIds.webView)).getUrl();
                // Throws if the WebView reports no current URL.
                Intrinsics.checkNotNull(currentUrl);
                Intrinsics.checkNotNullExpressionValue(currentUrl, "webView.url!!");
                // When the current page is a sign-in page, back reloads the starting url instead
                // of stepping back through the sign-in pages.
                if (StringsKt.contains(currentUrl, "accounts.google.com/signin/", false)) {
                    ((WebView) findViewById(ViewIds.webView)).loadUrl(url);
                } else {
                    ((WebView) findViewById(ViewIds.webView)).goBack();
                }
            } else {
                navigateHome();
            }
        } else if (this.isPaymentTransaction) {
            // isPaymentTransaction path: with no transId there is no invoice to reload, so back
            // leaves. Otherwise the dialog covers the invoice reload, and showInvoiceDetail
            // decides the next screen.
            if (!(this.transId.length() != 0)) {
                navigateHome();
            } else {
                ProgressDialog dialog = this.progressDialog;
                if (dialog != null) {
                    dialog.show();
                }
                getInvoiceDetailPresenter().loadInvoiceDetail(this.transId);
            }
        } else {
            navigateHome();
        }
    }

    /**
     * Shows the progress dialog at once. After 5000 ms on the calling thread's looper, it builds
     * two Base64 strings from UTF-8 bytes: the current date as yyyy-MM-dd and the saved cancel
     * invoice code. It submits both through the webview presenter; showSuccess and showError both
     * lead on to openInvoiceDetail, which dismisses the dialog.
     */
    private final void showDelayedProgress() {
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.show();
        }
        // After a delay, sends the encoded current date and the saved cancel code to the presenter
        new Handler().postDelayed(() -> {

            try {
                String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
                Intrinsics.checkNotNullExpressionValue(currentDate, "SimpleDateFormat(\"yyyy-MM-dd\", Locale.ROOT).format(Date())");
                Charset charset = Charset.forName("UTF-8");
                Intrinsics.checkNotNullExpressionValue(charset, "forName(charsetName)");
                byte[] bytes = currentDate.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                // Flag 0 is the library's default encoding, which ends the output with a line
                // break.
                String base64Date = Base64.encodeToString(bytes, 0);
                // Read from preferences at the moment the delay ends, not when back was pressed.
                String cancelCode = AppPreferences.INSTANCE.getSaveCancelInvoiceCode(this);
                byte[] codeBytes = null;
                if (cancelCode != null) {
                    Charset codeCharset = Charset.forName("UTF-8");
                    Intrinsics.checkNotNullExpressionValue(codeCharset, "forName(charsetName)");
                    codeBytes = cancelCode.getBytes(codeCharset);
                    Intrinsics.checkNotNullExpressionValue(codeBytes, "this as java.lang.String).getBytes(charset)");
                }
                String base64Code = Base64.encodeToString(codeBytes, 0);
                if (base64Code != null) {
                    // An empty encoding means no saved cancel code: nothing is submitted, and the
                    // screen moves on as after a failed cancel.
                    if (base64Code.equals("")) {
                        openInvoiceDetail();
                        return;
                    }
                    // This is the only place the webview presenter is attached, so it reports to
                    // this screen only once a cancel is submitted.
                    getWebviewPresenter().attachView(this);
                    getWebviewPresenter().submitRequest(base64Date, base64Code);
                }
            } catch (Exception e) {
                // Any failure in building or submitting the request is printed, and the
                // screen moves on as after a failed cancel.
                e.printStackTrace();
                openInvoiceDetail();
            }

        }, 5000L);
    }

    /**
     * Runs once, after configureWebView in onCreate. It acts only when a paymentCode extra was
     * passed and its lowercased value matches one of two wallet codes. In that case it wipes all
     * WebStorage data and the view's cache, form data, history and SSL choices, then calls reload.
     */
    private final void clearWebCacheForPayment() {
        CharSequence paymentCodeIntent = getIntent().getStringExtra("paymentCode");
        if (paymentCodeIntent != null && paymentCodeIntent.length() != 0) {
            String lowerCase = this.paymentCode.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            if (Intrinsics.areEqual(lowerCase, "dana") ? true : Intrinsics.areEqual(lowerCase, "linkaja")) {
                WebStorage.getInstance().deleteAllData();
                ((WebView) findViewById(ViewIds.webView)).clearCache(true);
                ((WebView) findViewById(ViewIds.webView)).clearFormData();
                ((WebView) findViewById(ViewIds.webView)).clearHistory();
                ((WebView) findViewById(ViewIds.webView)).clearSslPreferences();
                ((WebView) findViewById(ViewIds.webView)).reload();
            }
        }
    }

    /**
     * When this is the only activity in its task, opens MainActivity if a login is saved or
     * LoginActivity otherwise, without finishing this screen. In any other case it just finishes,
     * returning to the caller.
     */
    private final void navigateHome() {
        if (isTaskRoot()) {
            if (AppPreferences.getLogin() != null) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        } else {
            finish();
        }
    }

    /**
     * The callback is enabled and tied to this activity's lifecycle, so every system back press
     * runs handleBackPress instead of the default finish.
     */
    private final void registerBackCallback() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                WebviewActivity.triggerBack(WebviewActivity.this);
            }
        });
    }

    // Reloads the invoice whenever a notification arrives while the screen is in the foreground
    private final void registerPushHandler() {
        OneSignal.setNotificationWillShowInForegroundHandler(event -> onPushReady(this, event));
    }

    /**
     * The reload is posted to the main looper so it runs on the UI thread whatever thread calls
     * this method. complete is called with the received notification whether or not a reload was
     * posted.
     */
    private static final void onPushReady(WebviewActivity webviewActivity, OSNotificationReceivedEvent event) {
        Intrinsics.checkNotNullParameter(webviewActivity, "this$0");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (webviewActivity.transId.length() > 0) {
                webviewActivity.getInvoiceDetailPresenter().loadInvoiceDetail(webviewActivity.transId);
            }
        });
        event.complete(event.getNotification());
    }

    /**
     * Click handler for ivBack; it takes the same path as the system back.
     */
    private static final void onBackButtonClick(WebviewActivity webviewActivity, View view) {
        Intrinsics.checkNotNullParameter(webviewActivity, "this$0");
        webviewActivity.handleBackPress();
    }

    /**
     * Pull-to-refresh handler. With a transId it reloads the invoice and leaves the spinner
     * running; showInvoiceDetail and showMessage are the methods here that stop it. Without a
     * transId it stops the spinner at once and reloads url.
     */
    private static final void onRefreshInvoice(WebviewActivity webviewActivity) {
        Intrinsics.checkNotNullParameter(webviewActivity, "this$0");
        if (webviewActivity.transId.length() > 0) {
            webviewActivity.getInvoiceDetailPresenter().loadInvoiceDetail(webviewActivity.transId);
            return;
        }
        SwipeRefreshLayout swipeRefreshLayout = webviewActivity.findViewById(ViewIds.swipeRefreshLayout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        WebView webView = webviewActivity.findViewById(ViewIds.webView);
        if (webView != null) {
            webView.loadUrl(webviewActivity.url);
        }

    }

    /**
     * Body of the scroll listener: refresh is allowed only while the page is scrolled to the very
     * top (scrollY 0), so pulling down inside a scrolled page scrolls it instead.
     */
    private static final void updateRefreshEnabled(WebviewActivity webviewActivity) {
        Intrinsics.checkNotNullParameter(webviewActivity, "this$0");
        ((SwipeRefreshLayout) webviewActivity.findViewById(ViewIds.swipeRefreshLayout))
                .setEnabled(((WebView) webviewActivity.findViewById(ViewIds.webView)).getScrollY() == 0);
    }

    /**
     * Common exit after a cancel attempt or a failed one. Example: pawnNumber "P1" with transId
     * "T9" opens InvoiceDetailActivity with value "gold_pawn" and finishes. With an empty
     * pawnNumber the type is value. An empty transId skips the invoice and goes through
     * navigateHome.
     */
    private final void openInvoiceDetail() {
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        String currentPawnNumber = this.pawnNumber;
        boolean hasTransId = true;
        String invoiceType = currentPawnNumber.length() > 0 ? "gold_pawn" : this.value;
        if (this.transId.length() <= 0) {
            hasTransId = false;
        }
        if (hasTransId) {
            startActivity(new Intent(this, InvoiceDetailActivity.class)
                    .putExtra("value", invoiceType)
                    .putExtra("transId", this.transId));
            // Finishing after the start removes this screen, so back from the invoice does not
            // return here.
            finish();
        } else {
            navigateHome();
        }
    }

    /**
     * Applies the WebView settings and installs the client that handles page end, errors and URL
     * interception. It must run after paymentCode is read, because the user agent choice depends
     * on it.
     */
    private final void configureWebView() {
        String userAgentString;

        WebView webView = findViewById(ViewIds.webView);
        WebSettings settings;
        if (webView == null) {
            settings = null;
        } else {
            settings = webView.getSettings();
        }
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
        }
        if (settings != null) {
            settings.setLoadWithOverviewMode(true);
        }
        if (settings != null) {
            settings.setUseWideViewPort(true);
        }
        if (settings != null) {
            settings.setSupportZoom(false);
        }
        if (settings != null) {
            settings.setBuiltInZoomControls(true);
        }
        if (settings != null) {
            settings.setDisplayZoomControls(false);
        }
        if (settings != null) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (settings != null) {
            settings.setDomStorageEnabled(true);
        }
        if (settings != null) {
            settings.setDatabaseEnabled(true);
        }
        if (settings != null) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // This is an exact, case-sensitive comparison, unlike the lowercased checks elsewhere. Any
        // other paymentCode, including an empty one, replaces the user agent with "android".
        if (!Intrinsics.areEqual(this.paymentCode, "dana")) {
            String newUA = "android";
            if (settings != null) {
                settings.setUserAgentString(newUA);
            }
            if (settings != null) {
                userAgentString = settings.getUserAgentString();
                settings.setUserAgentString(userAgentString != null ? StringsKt.replace(userAgentString, "; wv", "", false) : null);
            }
        }
        if (settings != null) {
            settings.setLoadWithOverviewMode(true);
        }
        if (settings != null) {
            settings.setGeolocationEnabled(true);
        }
        WebView scrollBarWebView = findViewById(ViewIds.webView);
        if (scrollBarWebView != null) {
            scrollBarWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        }
        // Remote debugging of page contents is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        ((WebView) findViewById(ViewIds.webView)).setWebViewClient(new WebViewClient() {
            // Ends both loading indicators after each page finishes. The dialog is dismissed only
            // when showLoading is on and the activity is not finishing.
            @Override
            public void onPageFinished(WebView view, String url) {
                SwipeRefreshLayout swipeRefreshLayout = WebviewActivity.this.findViewById(ViewIds.swipeRefreshLayout);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (WebviewActivity.this.showLoading) {
                    if (!WebviewActivity.this.isFinishing()) {
                        if (WebviewActivity.this.progressDialog != null) {
                            ProgressDialog progressDialog = WebviewActivity.this.progressDialog;
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                SwipeRefreshLayout swipeRefreshLayout = WebviewActivity.this.findViewById(ViewIds.swipeRefreshLayout);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (WebviewActivity.this.showLoading) {
                    if (WebviewActivity.this.progressDialog != null) {
                        ProgressDialog progressDialog = WebviewActivity.this.progressDialog;
                        Intrinsics.checkNotNull(progressDialog);
                        if (progressDialog.isShowing()) {
                            ProgressDialog shownDialog = WebviewActivity.this.progressDialog;
                            if (shownDialog != null) {
                                shownDialog.dismiss();
                            }
                        }
                    }
                }
                WebviewActivity.this.showToast(error == null ? null : error.getDescription(), "default", 1);
                WebviewActivity.this.showErrorState();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String urlString;
                if (request != null) {
                    Uri requestUrl = request.getUrl();
                    urlString = requestUrl == null ? null : requestUrl.toString();
                } else {
                    urlString = null;
                }
                // Every intercepted URL is logged and tracked before any branch runs.
                WebviewActivity.this.logMessage("WEB_URL", urlString == null ? "" : urlString);
                WebviewActivity.this.trackEvent("WebViewActivity", "Click", Intrinsics.stringPlus("URL : ", urlString));
                // URLs with this marker open the store entry for a fixed package id. If no app
                // handles the market: scheme, it falls back to the web store page.
                if (urlString != null && StringsKt.contains(urlString, "yupops", false)) {
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("market://details?id=",
                                "com.yup.bank.digital.kartu.kredit.debit.pascabayar.pinjaman.investasi"))));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=",
                                        "com.yup.bank.digital.kartu.kredit.debit.pascabayar.pinjaman.investasi"))));
                    }
                } else if (urlString != null && StringsKt.contains(urlString, "goldvault.example/redirectToVoucher", false)) {
                    // Stores the voucher module as the next deep-link page, then opens
                    // MainActivity. It uses finishAffinity when this screen is the task root and a
                    // plain finish otherwise.
                    AppPreferences.INSTANCE.setDeeplinkNextPage("ModuleVoucher", WebviewActivity.this);
                    startActivity(new Intent(WebviewActivity.this, MainActivity.class));
                    if (WebviewActivity.this.isTaskRoot()) {
                        WebviewActivity.this.finishAffinity();
                    } else {
                        WebviewActivity.this.finish();
                    }
                } else if (urlString != null && StringsKt.contains(urlString, "goldvault.example/backToMerchant", false)) {
                    // canGoBackOnWeb is cleared first, so that a triggerBack below does not step a
                    // wallet payment back through web history. With both value and transId set, it
                    // opens the invoice, passing pawnNumber too, and finishes.
                    WebviewActivity.this.canGoBackOnWeb = false;
                    if ((WebviewActivity.this.value.length() > 0) && (WebviewActivity.this.transId.length() > 0)) {
                        WebviewActivity.this.startActivity(new Intent(WebviewActivity.this, InvoiceDetailActivity.class)
                                .putExtra("value", WebviewActivity.this.value)
                                .putExtra("transId", WebviewActivity.this.transId)
                                .putExtra("pawnNumber", WebviewActivity.this.pawnNumber));
                        WebviewActivity.this.finish();
                    } else {
                        WebviewActivity.triggerBack(WebviewActivity.this);
                    }
                } else if (urlString != null && StringsKt.contains(urlString, "goldvault.example/redirectToBuyGold", false)) {
                    // The buy and staking redirects open their screens and finish; the profile
                    // redirect only records "profile" and finishes.
                    WebviewActivity.this.startActivity(new Intent(WebviewActivity.this, BuyGoldActivity.class).putExtra("data", "Buy Gold").putExtra("showBuyKartanu", false));
                    WebviewActivity.this.finish();
                } else if (urlString != null && StringsKt.contains(urlString, "goldvault.example/redirectToPanen", false)) {
                    WebviewActivity.this.startActivity(new Intent(WebviewActivity.this, StakingGoldActivity.class));
                    WebviewActivity.this.finish();
                } else if (urlString != null && StringsKt.contains(urlString, "goldvault.example/redirectToProfile", false)) {
                    AppPreferences.setFromGamification("profile");
                    WebviewActivity.this.finish();
                } else if (urlString != null && StringsKt.contains(urlString, "webview/invoice/cancel", false) &&
                        WebviewActivity.this.transId.length() > 0) {
                    // Reached only when transId is non-empty; a cancel URL without one falls
                    // through to the later checks. Type priority: a pawnNumber gives "gold_pawn",
                    // then value "CetakEmas" passes through, then a loaded detail typed
                    // "giftcard-insufficient", then any non-empty detail type, then value. An
                    // empty value gives "buy_gold"; for example, no pawn, an empty value and a
                    // detail with an empty type end as "buy_gold".
                    String type = null;
                    if (WebviewActivity.this.pawnNumber.length() > 0) {
                        type = "gold_pawn";
                    } else if (Intrinsics.areEqual(WebviewActivity.this.value, "CetakEmas")) {
                        type = "CetakEmas";
                    } else {
                        boolean isGiftcardInsufficient = false;
                        TransactionDetailResponse transactionDetailResponse;
                        if ((transactionDetailResponse = WebviewActivity.this.transactionDetail) != null) {
                            if (Intrinsics.areEqual(transactionDetailResponse.getType(), "giftcard-insufficient")) {
                                isGiftcardInsufficient = true;
                            }
                        }
                        if (isGiftcardInsufficient) {
                            type = "giftcard-insufficient";
                        } else if (WebviewActivity.this.transactionDetail != null && WebviewActivity.this.transactionDetail.getType() != null && !(WebviewActivity.this.transactionDetail.getType().length() == 0)) {
                            type = WebviewActivity.this.transactionDetail.getType();
                        } else {
                            type = WebviewActivity.this.value.length() > 0 ? WebviewActivity.this.value : "buy_gold";
                        }
                    }
                    WebviewActivity.this.startActivity(new Intent(WebviewActivity.this, InvoiceDetailActivity.class)
                            .putExtra("value", type)
                            .putExtra("transId", WebviewActivity.this.transId));
                    WebviewActivity.this.finish();
                } else if (urlString != null && StringsKt.startsWith(urlString, "tel:", false)) {
                    // tel: opens the dialer and mailto: opens a send-to intent, both without a
                    // guard for a missing handler.
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(urlString));
                    startActivity(intent);
                } else if (urlString != null && StringsKt.startsWith(urlString, "mailto:", false)) {
                    startActivity(new Intent("android.intent.action.SENDTO", Uri.parse(urlString)));
                } else if (urlString != null && StringsKt.startsWith(urlString, "whatsapp:", false)) {
                    // If no app handles the link, the error is printed. Either way, the WebView
                    // then steps back one page.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(urlString));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    ((WebView) WebviewActivity.this.findViewById(ViewIds.webView)).goBack();
                } else {
                    // Unmatched URLs: only http and https ones are left for the WebView to load.
                    if (!URLUtil.isNetworkUrl(urlString)) {
                        return true;
                    } else {
                        return false;
                    }
                }
                return true;
            }

        });
    }

    /**
     * Shows the error layout and sets the retry click listener again each time. It must run on the
     * UI thread, which showErrorState ensures.
     */
    private static final void showErrorLayout(WebviewActivity webviewActivity) {
        Intrinsics.checkNotNullParameter(webviewActivity, "this$0");
        ((RelativeLayout) webviewActivity.findViewById(ViewIds.layoutErrorMessage)).setVisibility(View.VISIBLE);
        ((LinearLayout) webviewActivity.findViewById(ViewIds.layoutRetry)).setOnClickListener(it -> retryLoad(webviewActivity, it));
    }

    /**
     * With a network, it hides the error layout and reloads url, showing the dialog if showLoading
     * is on. Without one, it stops the spinner and dialog and shows the error layout again.
     */
    private static final void retryLoad(WebviewActivity webviewActivity, View it) {
        Intrinsics.checkNotNullParameter(webviewActivity, "this$0");
        if (NetworkUtils.isNetworkAvailable(webviewActivity)) {
            if (webviewActivity.showLoading) {
                ProgressDialog progressDialog = webviewActivity.progressDialog;
                if (progressDialog != null) {
                    progressDialog.show();
                }
            }

            RelativeLayout errorLayout = webviewActivity.findViewById(ViewIds.layoutErrorMessage);
            if (errorLayout != null) {
                UtilExtensionsKt.hide(errorLayout);
            }

            ((WebView) webviewActivity.findViewById(ViewIds.webView)).loadUrl(webviewActivity.url);
        } else {
            SwipeRefreshLayout swipeRefreshLayout = webviewActivity.findViewById(ViewIds.swipeRefreshLayout);
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (webviewActivity.showLoading) {
                if (webviewActivity.progressDialog != null) {
                    ProgressDialog progressDialog = webviewActivity.progressDialog;
                    Intrinsics.checkNotNull(progressDialog);
                    if (progressDialog.isShowing()) {
                        ProgressDialog shownDialog = webviewActivity.progressDialog;
                        if (shownDialog != null) {
                            shownDialog.dismiss();
                        }
                    }
                }
            }

            webviewActivity.showErrorState();
        }
    }

    /**
     * Throws if read before inject in onCreate has filled the field; the other two getters behave
     * the same way.
     */
    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter generalPresenter = this.mGeneralPresenter;
        if (generalPresenter != null) return generalPresenter;
        Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        throw null;
    }

    public final InvoiceDetailPresenter getInvoiceDetailPresenter() {
        InvoiceDetailPresenter invoiceDetailPresenter = this.mInvoiceDetailPresenter;
        if (invoiceDetailPresenter != null) return invoiceDetailPresenter;
        Intrinsics.throwUninitializedPropertyAccessException("mInvoiceDetailPresenter");
        throw null;
    }

    public final WebviewPresenter getWebviewPresenter() {
        WebviewPresenter webviewPresenter = this.mWebviewPresenter;
        if (webviewPresenter != null) return webviewPresenter;
        Intrinsics.throwUninitializedPropertyAccessException("mWebviewPresenter");
        throw null;
    }

    @Override
    public void showInvoiceDetail(TransactionDetailResponse detail) {
        SwipeRefreshLayout swipeRefreshLayout = findViewById(ViewIds.swipeRefreshLayout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (this.progressDialog != null) {
            ProgressDialog dialog = this.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        // Stored before the branch, so a null result also clears any earlier detail.
        this.transactionDetail = detail;
        String invoiceType = null;
        if (detail != null) {
            if (this.pawnNumber.length() > 0) {
                invoiceType = "gold_pawn";
            } else {
                invoiceType = this.value;
            }
            String selectedType = invoiceType;
            startActivity(new Intent(this, InvoiceDetailActivity.class)
                    .putExtra("value", selectedType)
                    .putExtra("transId", this.transId));
            finish();
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            if (this.showLoading) {
                ProgressDialog dialog = this.progressDialog;
                if (dialog != null) {
                    dialog.show();
                }
            }

            ((WebView) findViewById(ViewIds.webView)).loadUrl(this.url);
        } else {
            showErrorState();
        }
    }

    @Override
    public void showError() {
        openInvoiceDetail();
    }

    @Override
    public void showRefreshedDetail(TransactionDetailResponse detail) {
        SwipeRefreshLayout swipeRefreshLayout = findViewById(ViewIds.swipeRefreshLayout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        this.transactionDetail = detail;
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (this.showLoading) {
                ProgressDialog dialog = this.progressDialog;
                if (dialog != null) {
                    dialog.show();
                }
            }

            ((WebView) findViewById(ViewIds.webView)).loadUrl(this.url);
        } else {
            showErrorState();
        }
    }

    @Override
    public void showSuccess() {
        openInvoiceDetail();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Posts to the UI thread, so the WebView client and other callers off that thread can use it.
     */
    public final void showErrorState() {
        runOnUiThread(() -> showErrorLayout(this));
    }

    @Override
    public void showMessage(String message, Integer statusCode, String errorCode) {
        SwipeRefreshLayout swipeRefreshLayout = findViewById(ViewIds.swipeRefreshLayout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (statusCode != null) {
            if (statusCode == 401) {
                getGeneralPresenter().showExpiredTokenDialog(this, message, new ForceLogoutCloseCallback());
                return;
            }
        }

        getGeneralPresenter().showInformationDialog(this, message, null, null, 1, new RetryDialogCallback(), DismissDialogCallback.instance, IgnoreDialogCallback.instance, false, null, null, null);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);


        getActivityComponent().inject(this);
        getGeneralPresenter().attachView(this);
        getInvoiceDetailPresenter().attachView(this);

        this.progressDialog = new ProgressDialog(this);
        if (this.progressDialog != null) {
            ProgressDialog dialog = this.progressDialog;
            if (dialog != null) {
                dialog.setTitle("Harap Tunggu");
            }
        }
        ProgressDialog createdDialog = this.progressDialog;
        if (createdDialog != null) {
            // Non-cancelable, so back and outside taps do not dismiss it; only code does.
            createdDialog.setCancelable(false);
        }
        registerBackCallback();

        setupToolbar();


        // Each flag defaults to true when its extra is absent.
        this.canClickBack = getIntent().getBooleanExtra("canClickBack", true);
        this.showLoading = getIntent().getBooleanExtra("showLoading", true);
        this.showToolbar = getIntent().getBooleanExtra("showToolbar", true);

        String paymentCodeExtra = getIntent().getStringExtra("paymentCode");
        if (paymentCodeExtra != null) {
            this.paymentCode = paymentCodeExtra;
        }
        String transIdExtra = getIntent().getStringExtra("transId");
        if (transIdExtra != null) {
            this.transId = transIdExtra;
        }

        String pawnNumberExtra = getIntent().getStringExtra("pawnNumber");
        if (pawnNumberExtra != null) {
            this.pawnNumber = pawnNumberExtra;
        }
        String valueData = getIntent().getStringExtra("value");
        if (valueData != null) {
            this.value = valueData;
        }
        String urlExtra = getIntent().getStringExtra("url");
        if (urlExtra != null) {
            this.url = urlExtra;
        }
        boolean hasPaymentData = false;
        // Any one of the three is enough. For example, transId "", value "" and paymentCode "x"
        // make this true, yet with the default canClickBack true, back still takes the
        // canClickBack branch.
        if ((this.transId.length() > 0) || (this.value.length() > 0) || (this.paymentCode.length() > 0)) {
            hasPaymentData = true;
        }
        this.isPaymentTransaction = hasPaymentData;
        if (!this.showToolbar) {
            UtilExtensionsKt.hide((Toolbar) findViewById(ViewIds.toolbar));
        }
        configureWebView();
        clearWebCacheForPayment();
    }

    public final void setupToolbar() {
        // The support action bar is asserted non-null after this call; each assertion below throws
        // if it is missing.
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayShowTitleEnabled(false);
        ActionBar homeActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(homeActionBar);
        homeActionBar.setDisplayShowHomeEnabled(true);
        ActionBar upActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(upActionBar);
        upActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar homeButtonActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(homeButtonActionBar);
        homeButtonActionBar.setHomeButtonEnabled(true);

        TextView textView = findViewById(ViewIds.tvTitle);
        if (textView != null) {
            Bundle extras = getIntent().getExtras();
            // Throws when the intent carries no extras at all.
            Intrinsics.checkNotNull(extras);
            textView.setText(extras.getString("title"));
        }

        // Also wires ivBack, pull-to-refresh and the foreground notification handler, so all of
        // them are active from onCreate on.
        UtilExtensionsKt.show2((ImageView) findViewById(ViewIds.ivBack));
        ((ImageView) findViewById(ViewIds.ivBack)).setOnClickListener(it -> onBackButtonClick(this, it));

        ((SwipeRefreshLayout) findViewById(ViewIds.swipeRefreshLayout)).setOnRefreshListener(() ->
                onRefreshInvoice(this)
        );

        registerPushHandler();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Any other menu item goes to the superclass; this id runs the same back handling and
        // consumes the event.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        handleBackPress();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleExpiredPrompt(this);
        trackScreen(Intrinsics.stringPlus("Webview : ", url));

        // Content reloads on every resume: without a transId the url is loaded directly. With one,
        // the invoice is refreshed instead, and showRefreshedDetail is the method here that then
        // loads url.
        if (transId.length() == 0) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (showLoading) {
                    ProgressDialog dialog = this.progressDialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                }

                ((WebView) findViewById(ViewIds.webView)).loadUrl(this.url);
            } else {
                showErrorState();
            }
        } else {
            getInvoiceDetailPresenter().refreshInvoiceDetail(this.transId);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new listener is built on each start and kept in the field, so the matching onStop
        // removes that same instance.
        scrollChangedListener = () ->
                updateRefreshEnabled(this);
        Unit unit = Unit.INSTANCE;
        ((SwipeRefreshLayout) findViewById(ViewIds.swipeRefreshLayout)).getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The listener is removed after the base pause handling, so scroll changes after stop no
        // longer toggle refresh.
        onActivityPaused(this);
        ((SwipeRefreshLayout) findViewById(ViewIds.swipeRefreshLayout)).getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    public void onUserInteraction() {
        rescheduleExpiredPrompt(this);
    }

    /**
     * Static bridges that let listeners and inner classes reach the private handleBackPress and
     * navigateHome.
     */
    public static final void triggerBack(WebviewActivity $this) {
        $this.handleBackPress();
    }

    public static final void triggerNavigateHome(WebviewActivity $this) {
        $this.navigateHome();
    }

    /**
     * First action of the information dialog in showMessage: it dismisses the dialog when one is
     * given, then goes home through navigateHome.
     */
    private final class RetryDialogCallback extends Lambda implements Function1 {
        RetryDialogCallback() {
            super(1);
        }

        public final void accept(Dialog dialog) {
            if (dialog != null) {
                dialog.dismiss();
            }
            WebviewActivity.triggerNavigateHome(WebviewActivity.this);
        }

        @Override
        public Object invoke(Object obj) {
            accept((Dialog) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Close action of the expired-token dialog; it only records a click event labelled with this
     * activity's class name.
     */
    private final class ForceLogoutCloseCallback extends Lambda implements Function0 {
        ForceLogoutCloseCallback() {
            super(0);
        }

        public final void onClose() {
            DialogActivity activity = WebviewActivity.this;
            activity.trackEvent(activity.getClass().getSimpleName(), "Click", "Button Close Force Logout");
        }

        @Override
        public Object invoke() {
            onClose();
            return Unit.INSTANCE;
        }
    }

}
