/*
 * Runs the app's main screen: a five-page ViewPager whose page, checked bottom navigation item,
 * title and header are kept in step by the page listener and by onBottomNavSelected, both of which
 * write currentTab. onCreate builds the progress dialog, back handling and views; onResume rereads
 * intent extras and stored preferences to jump between pages, registers the refresh receiver that
 * onPause removes, and asks MainPresenter for an update check. The MainView callbacks
 * showNeedUpdate and onUpdateCheckFailed lead into routeFromIntent, which handles a stored payment
 * link, a link query parameter or a stored flag. Dialogs go through GeneralPresenter together with
 * the small Function1 action singletons.
 */
package com.lanraren.apps.ui.main;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.facebook.FacebookSdk;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.NeedUpdateResponse;
import com.lanraren.apps.data.model.authentication.AlertKTPNPWP;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.notification.ResponseCount;
import com.lanraren.apps.data.model.postNeedUpdate;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.assetlist.CryptoFragment;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.gold.ui.GoldTreasuryFragment;
import com.lanraren.apps.assetpicker.HomeFragment;
import com.lanraren.apps.jewelry.JewelryFragment;
import com.lanraren.apps.profile.edit.UserFragment;
import com.lanraren.apps.voucher.VoucherFragment;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_notification.NotificationActivity;
import com.lanraren.apps.ui.activity_scanner.ScannerActivity;
import com.lanraren.apps.util.AppConstants;
import com.lanraren.apps.util.DoubleBackPressCallback;
import com.lanraren.apps.util.UtilExtensionsKt;

import app.text.StringTable;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends DialogActivity implements MainView {
    /**
     * Read through getPresenter, which throws while this is null. onCreate runs the component
     * inject call before initViews, which already calls getPresenter.
     */
    public MainPresenter presenter;
    /**
     * Read through getViewController, which throws while this is null; every dialog and analytics
     * event here goes through it.
     */
    public GeneralPresenter viewController;
    /**
     * Created and made non-cancelable in onCreate; until then showLoading and hideLoading do
     * nothing.
     */
    private ProgressDialog progressDialog;
    /**
     * Written by setCurrentTab from the page listener, onBottomNavSelected and the select methods;
     * being private, it is read only through getCurrentTab.
     */
    private int currentTab;  // 0: home, 1: jewelry, 2: gold, 3: voucher or crypto, 4: user

    /**
     * Built in initViews, but registered only in onResume and removed in onPause; both lifecycle
     * methods throw through checkNotNull if it is still null.
     */
    private BroadcastReceiver refreshReceiver;
    /**
     * Reread from an intent extra on every onResume. A match with a fixed string, together with a
     * non-empty deep link extra, moves the pager to page 2.
     */
    private String targetTab;
    /**
     * Reread from an intent extra on every onResume and acted on by handleStartTab at the end of
     * that method.
     */
    private String initialTab;

    /**
     * Returns viewController, or throws UninitializedPropertyAccessException naming the property.
     * That Intrinsics call always throws, so the throw null after it only meets Java's need for a
     * return or a throw.
     */
    public final GeneralPresenter getViewController() {
        GeneralPresenter dialogHelper = this.viewController;
        if (dialogHelper != null) {
            return dialogHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringTable.getString(7966840710810255261L));
        throw null;
    }

    /**
     * Same guard as getViewController, applied to presenter: a caller that runs before the field
     * is set gets an exception instead of a null.
     */
    public final MainPresenter getPresenter() {
        MainPresenter mainPresenter = this.presenter;
        if (mainPresenter != null) {
            return mainPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringTable.getString(7966840809594503069L));
        throw null;
    }

    // Get the current active tab index
    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * The position is saved before the pager moves to page 3. currentTab follows the new page
     * through the page change listener.
     */
    public final void showVoucherTab(int position) {
        AppPreferences.setCryptoSelectedPosition(position, this);
        ViewPager viewPager = findViewById(ViewIds.viewPager);
        viewPager.setCurrentItem(3);
        BottomNavigationView navigation = findViewById(ViewIds.bottomNavigation);
        Intrinsics.checkNotNull(navigation);
        // The menu item is checked here as well, because the page listener only checks it once the
        // pager reports the change.
        navigation.getMenu().getItem(3).setChecked(true);
    }

    /**
     * Runs last in onResume, after initialTab has been read. Null or empty does nothing; one fixed
     * value selects page 4 and another selects page 0. Any other value leaves the pager where the
     * earlier onResume steps put it.
     */
    private final void handleStartTab() {
        if (initialTab == null || initialTab.length() == 0) {
            return;
        }
        if (Intrinsics.areEqual(initialTab, StringTable.getString(7966838825319612317L))) {
            selectUserTab();
        } else if (Intrinsics.areEqual(initialTab, StringTable.getString(7966838790959873949L))) {
            selectHomeTab();
        }
    }

    /**
     * Sets currentTab directly, so it is correct even when the pager is already on page 0 and
     * reports no page change. Unlike the bottom navigation path, it leaves the stored crypto
     * position and the title unchanged.
     */
    private final void selectHomeTab() {
        ViewPager viewPager = findViewById(ViewIds.viewPager);
        viewPager.setCurrentItem(0);
        setCurrentTab(0);
        BottomNavigationView navigation = findViewById(ViewIds.bottomNavigation);
        Intrinsics.checkNotNull(navigation);
        navigation.getMenu().getItem(0).setChecked(true);
    }

    /**
     * Same steps as selectHomeTab, for page 4. Used by handleStartTab and by the gamification flag
     * in onResume.
     */
    private final void selectUserTab() {
        ViewPager viewPager = findViewById(ViewIds.viewPager);
        viewPager.setCurrentItem(4);
        setCurrentTab(4);
        BottomNavigationView navigation = findViewById(ViewIds.bottomNavigation);
        Intrinsics.checkNotNull(navigation);
        navigation.getMenu().getItem(4).setChecked(true);
    }

    /**
     * Checks three sources in a fixed priority: a stored ShopeePay URI, then a query parameter on
     * the intent's data URI, then the stored Gojek flag. Only the first one present is handled.
     * Reached through showNeedUpdate when no update dialog is shown, and through
     * onUpdateCheckFailed.
     */
    private final void routeFromIntent() {
        Uri data = getIntent().getData();
        // Null when the activity was started without a data URI or when the URI lacks the
        // parameter.
        String linkType = data == null ? null : data.getQueryParameter(StringTable.getString(7966837794527461277L));

        String shopeePayUri = AppPreferences.getShopeepayUri();
        if (!(shopeePayUri == null || shopeePayUri.length() == 0)) {
            showLoading();
            final MainActivity activity = MainActivity.this;
            // The stored link is handled after a short delay while the loading dialog is shown
            new Handler().postDelayed(() -> {
                Intrinsics.checkNotNullParameter(activity, StringTable.getString(7966836643476225949L));
                activity.hideLoading();
                Uri storedUri = Uri.parse(AppPreferences.getShopeepayUri());
                String storedType;
                // Missing URIs or query parameters fall back to fixed strings, so storedType and
                // storedValue are never null below.
                if (storedUri == null) {
                    storedType = StringTable.getString(7966836613411454877L);
                } else {
                    storedType = storedUri.getQueryParameter(StringTable.getString(7966836609116487581L));
                    if (storedType == null) {
                        storedType = StringTable.getString(7966836557576880029L);
                    }
                }
                String storedValue;
                if (storedUri == null) {
                    storedValue = StringTable.getString(7966836553281912733L);
                } else {
                    storedValue = storedUri.getQueryParameter(StringTable.getString(7966836548986945437L));
                    if (storedValue == null) {
                        storedValue = StringTable.getString(7966836510332239773L);
                    }
                }
                // A type equal to the fixed value opens the invoice screen, with storedValue as
                // the invoice code. Any other type sends storedValue through sendEncodedPayload.
                if (Intrinsics.areEqual(storedType, StringTable.getString(7966836506037272477L))) {
                    activity.trackEvent(StringTable.getString(7966836488857403293L), StringTable.getString(7966836433022828445L), StringTable.getString(7966836394368122781L));
                    activity.openInvoiceDetail(storedValue, AppPreferences.getFromX(activity));
                } else {
                    activity.sendEncodedPayload(storedValue);
                }
                // The stored URI is cleared after either branch, so the next routing pass does not
                // handle the same link again.
                AppPreferences.clearShopeepayUri();
            }, 5000L);

        } else if (!(linkType == null || linkType.length() == 0)) {
            // For this link type, a saved fromX plus a saved cancel invoice code reopens that
            // invoice and ends the method. Otherwise an information dialog is shown, and its
            // confirm action restarts the main screen.
            if (Intrinsics.areEqual(linkType, StringTable.getString(7966837764462690205L))) {
                String fromX = AppPreferences.getFromX(this);
                if (fromX != null && fromX.length() != 0) {
                    String invoiceCode = AppPreferences.getSaveCancelInvoiceCode(this);
                    if (invoiceCode != null && invoiceCode.length() != 0) {
                        openInvoiceDetail(AppPreferences.getSaveCancelInvoiceCode(this), AppPreferences.getFromX(this));
                        return;
                    }
                }

                Function1<Dialog, Unit> onConfirm = dialog -> {
                    trackEvent(StringTable.getString(7966836188209692573L), StringTable.getString(7966836132375117725L), StringTable.getString(7966836106605313949L));

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // finishAffinity closes this activity and those below it in the task before a
                    // fresh MainActivity starts, so the user lands on a new main screen with no
                    // old back stack.
                    finishAffinity();

                    Intent mainIntent = new Intent(this, MainActivity.class);
                    startActivity(mainIntent);
                    return Unit.INSTANCE;
                };
                // DismissDialogAction closes the dialog when it is given one, while
                // CancelDialogAction ignores it.
                getViewController().showInformationDialog(this, StringTable.getString(7966837730102951837L), null, null, 1, onConfirm,
                        DismissDialogAction.INSTANCE, CancelDialogAction.INSTANCE, false, null, null, null);
            } else {
                // Any other non-empty link type sends the saved cancel invoice code;
                // sendEncodedPayload returns at once when that code is null or empty.
                sendEncodedPayload(AppPreferences.getSaveCancelInvoiceCode(this));
            }
        } else if (Intrinsics.areEqual(AppPreferences.getFromGojek(), Boolean.TRUE)) {

            // The flag is cleared before the check, so it is handled only once, even when no
            // invoice is opened.
            AppPreferences.clearFromGojek();

            String fromX = AppPreferences.getFromX(this);
            if (fromX != null && fromX.length() != 0) {
                String invoiceCode = AppPreferences.getSaveCancelInvoiceCode(this);
                if (invoiceCode != null && invoiceCode.length() != 0) {
                    openInvoiceDetail(AppPreferences.getSaveCancelInvoiceCode(this), AppPreferences.getFromX(this));
                }
            }
        }
    }

    // Sends the current timestamp and the given id, both Base64-encoded
    private final void sendEncodedPayload(String encoded) {
        // Null or empty input sends nothing and leaves the presenter untouched.
        if (encoded == null || encoded.length() == 0) return;
        // Locale.ROOT keeps the formatted timestamp independent of the device locale; the date
        // pattern comes from StringTable.
        String timestamp = new SimpleDateFormat(StringTable.getString(7966838709355495325L), Locale.ROOT).format(new Date());
        Intrinsics.checkNotNullExpressionValue(timestamp, StringTable.getString(7966838662110855069L));
        Charset timestampCharset = Charset.forName(StringTable.getString(7966838408707784605L));
        Intrinsics.checkNotNullExpressionValue(timestampCharset, StringTable.getString(7966838382937980829L));
        byte[] bytes = timestamp.getBytes(timestampCharset);
        Intrinsics.checkNotNullExpressionValue(bytes, StringTable.getString(7966838292743667613L));
        // Flag 0 is Base64.DEFAULT, which breaks lines every 76 characters and ends the output
        // with a newline, so both encoded values carry a trailing newline.
        String timeStampForShope = Base64.encodeToString(bytes, 0);
        Charset charset = Charset.forName(StringTable.getString(7966838103765106589L));
        Intrinsics.checkNotNullExpressionValue(charset, StringTable.getString(7966838077995302813L));
        byte[] idBytes = encoded.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(idBytes, StringTable.getString(7966837987800989597L));
        String gojekId = Base64.encodeToString(idBytes, 0);

        // Base64 of non-empty input is never empty, so the length check always passes here. The
        // presenter call happens only when the encoded id differs from a fixed string.
        if (gojekId != null && gojekId.length() > 0) {
            if (!Intrinsics.areEqual(gojekId, StringTable.getString(7966837798822428573L))) {
                getPresenter().attachView(this);
                getPresenter().changeCredentials(timeStampForShope, gojekId);
            }
        }
    }

    /**
     * A null stored count leaves the badge as it was. A count above 0 shows the badge with the
     * number (a count of 3 shows "3"), and 0 or less hides it.
     */
    private final void updateNotificationBadge() {
        if (AppPreferences.getResponseCount() != null) {
            ResponseCount responseCount = AppPreferences.getResponseCount();
            Intrinsics.checkNotNull(responseCount);
            if (responseCount.getCount() > 0) {
                RelativeLayout notificationBadge = findViewById(ViewIds.notificationBadge);
                if (notificationBadge != null) {
                    UtilExtensionsKt.show2(notificationBadge);
                }
                TextView notificationCountView = findViewById(ViewIds.notificationCount);
                if (notificationCountView != null) {
                    ResponseCount latestCount = AppPreferences.getResponseCount();
                    Intrinsics.checkNotNull(latestCount);
                    notificationCountView.setText(String.valueOf(latestCount.getCount()));
                }
            } else {
                RelativeLayout notificationBadge = findViewById(ViewIds.notificationBadge);
                if (notificationBadge != null) {
                    UtilExtensionsKt.hide(notificationBadge);
                }
            }
        }
    }

    /**
     * Starts the presenter's count load. The badge is redrawn later in onNotificationCountUpdated,
     * which reads the count from AppPreferences rather than from an argument. refreshReceiver
     * calls this.
     */
    public Unit refreshNotifications() {
        getPresenter().loadNotificationCount();
        return Unit.INSTANCE;
    }

    @Override
    public void onNotificationCountUpdated() {
        updateNotificationBadge();
    }

    /**
     * The flag refers to the title: true shows the title text and hides headerLayout, while false
     * hides the title and shows headerLayout. Page 0 uses false and pages 1 to 4 use true.
     */
    public final void setHeaderVisible(boolean titleVisible) {
        if (titleVisible) {
            TextView title = findViewById(ViewIds.title);
            if (title != null) {
                UtilExtensionsKt.show2(title);
            }
            LinearLayout headerLayout = findViewById(ViewIds.headerLayout);
            if (headerLayout != null) {
                UtilExtensionsKt.hide(headerLayout);
            }
        } else {
            TextView title = findViewById(ViewIds.title);
            if (title != null) {
                UtilExtensionsKt.hide(title);
            }
            LinearLayout headerLayout = findViewById(ViewIds.headerLayout);
            if (headerLayout != null) {
                UtilExtensionsKt.show2(headerLayout);
            }
        }
    }

    /**
     * DoubleBackPressCallback receives the exit action first and the first-press action second. It
     * is registered with this activity as lifecycle owner, so the dispatcher uses it only while
     * the activity is started and drops it on destroy.
     */
    private final void setupBackPress() {
        Function0<Unit> onExit = () -> {
            // The exit action logs the user out of MoEngage before closing this activity and those
            // below it in the task.
            com.moengage.core.MoECoreHelper.INSTANCE.logoutUser(MainActivity.this);
            MainActivity.this.finishAffinity();
            return Unit.INSTANCE;
        };
        Function0<Unit> onFirstBackPress = () -> {
            MainActivity.this.showToast(StringTable.getString(7966835277676625821L), "default", 0);
            return Unit.INSTANCE;
        };
        getOnBackPressedDispatcher().addCallback(this, new DoubleBackPressCallback(onExit, onFirstBackPress));
    }

    // true shows the fragment container instead of the pager
    private final void setContainerVisible(boolean containerVisible) {
        if (containerVisible) {
            ViewPager viewPager = findViewById(ViewIds.viewPager);
            if (viewPager != null) {
                UtilExtensionsKt.hide(viewPager);
            }
            FrameLayout fragmentContainer = findViewById(ViewIds.fragmentContainer);
            if (fragmentContainer != null) {
                UtilExtensionsKt.show2(fragmentContainer);
            }
        } else {
            ((ViewPager) findViewById(ViewIds.viewPager)).setVisibility(View.VISIBLE);

            FrameLayout fragmentContainer = findViewById(ViewIds.fragmentContainer);
            if (fragmentContainer != null) {
                UtilExtensionsKt.hide(fragmentContainer);
            }
        }
    }

    /**
     * Only stores the index; callers move the pager and check the menu item themselves.
     */
    public void setCurrentTab(int tab) {
        currentTab = tab;
    }

    /**
     * Sets MoEngage's unique id from the stored profile email when one exists. It then builds the
     * pager and its listener, the toolbar, the title, the page-3 menu item and the bottom
     * navigation listener, and finally creates refreshReceiver. It must run after setContentView,
     * since every view is found by id.
     */
    private final void initViews() {
        Profile profile = AppPreferences.getProfile();
        if (profile != null) {
            String email = profile.getEmail();
            if (email != null) {
                com.moengage.core.analytics.MoEAnalyticsHelper.INSTANCE.setUniqueId(this, email);
            }
        }
        BottomNavigationView bottomNav = findViewById(ViewIds.bottomNavigation);
        if (bottomNav != null) {
            // A null tint list makes BottomNavigationView draw the item icons in their own
            // drawable colors.
            bottomNav.setItemIconTintList(null);
        }

        ViewPager viewPager = findViewById(ViewIds.viewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager, StringTable.getString(7966840272723591069L));
        // The adapter's page order must match the bottom menu order, since the listener checks
        // menu.getItem(position) for each page index.
        setupPagerAdapter(viewPager);

        ((ViewPager) findViewById(ViewIds.viewPager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and for setCurrentItem calls alike, keeping currentTab, the
                // checked menu item, the title and the header in step with the visible page.
                MainActivity.this.setCurrentTab(position);
                BottomNavigationView navigation = MainActivity.this.findViewById(ViewIds.bottomNavigation);
                MenuItem item = null;
                if (navigation != null) {
                    Menu menu = navigation.getMenu();
                    if (menu != null) {
                        item = menu.getItem(position);
                    }
                }
                if (item != null) {
                    item.setChecked(true);
                }
                if (position == 0) {
                    TextView title = MainActivity.this.findViewById(ViewIds.title);
                    if (title != null) {
                        title.setText(StringTable.getString(7966835574029369245L));
                    }
                    MainActivity.this.setHeaderVisible(false);
                } else if (position == 1) {
                    TextView title = MainActivity.this.findViewById(ViewIds.title);
                    if (title != null) {
                        title.setText(StringTable.getString(7966835552554532765L));
                    }
                    MainActivity.this.setHeaderVisible(true);
                } else if (position == 2) {
                    // Page 2 logs its MoEngage and Adjust events on each selection, whether by
                    // swipe or through the gold navigation item, which itself logs nothing.
                    MainActivity.this.getViewController().logMoEngageEvent(StringTable.getString(7966835509604859805L), new ArrayList<>(), MainActivity.this);
                    MainActivity.this.getViewController().trackAdjustEvent(StringTable.getString(7966835462360219549L), new ArrayList<>(), MainActivity.this);
                    TextView title = MainActivity.this.findViewById(ViewIds.title);
                    if (title != null) {
                        title.setText(StringTable.getString(7966835432295448477L));
                    }
                    MainActivity.this.setHeaderVisible(true);
                } else if (position == 3) {
                    TextView title = MainActivity.this.findViewById(ViewIds.title);
                    if (title != null) {
                        // Page 3's title follows the same flag that chose CryptoFragment or
                        // VoucherFragment for that page.
                        title.setText(StringTable.getString(AppPreferences.isSectionSevenActive() ? 7966835372165906333L : 7966835342101135261L));
                    }
                    MainActivity.this.setHeaderVisible(true);
                } else if (position == 4) {
                    TextView title = MainActivity.this.findViewById(ViewIds.title);
                    if (title != null) {
                        title.setText(StringTable.getString(7966835307741396893L));
                    }
                    MainActivity.this.setHeaderVisible(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayShowTitleEnabled(false);

        TextView title = findViewById(ViewIds.title);
        if (title != null) {
            title.setText(StringTable.getString(7966840229773918109L));
        }
        // getPresenter throws here if presenter has not been set yet.
        getPresenter().attachView(this);
        setHeaderVisible(false);

        ((ViewPager) findViewById(ViewIds.viewPager)).setCurrentItem(0);
        setContainerVisible(false);

        BottomNavigationView navigationView = findViewById(ViewIds.bottomNavigation);
        Intrinsics.checkNotNull(navigationView);
        navigationView.getMenu().getItem(0).setChecked(true);

        // The same flag picked the page-3 fragment in setupPagerAdapter, so the icon, title and
        // page agree as long as the flag does not change between the two reads.
        if (AppPreferences.isSectionSevenActive()) {
            BottomNavigationView iconNavigation = findViewById(ViewIds.bottomNavigation);
            Intrinsics.checkNotNull(iconNavigation);
            iconNavigation.getMenu().getItem(3).setIcon(R.drawable.ic_nav_crypto_on);
            BottomNavigationView titleNavigation = findViewById(ViewIds.bottomNavigation);
            Intrinsics.checkNotNull(titleNavigation);
            titleNavigation.getMenu().getItem(3).setTitle(StringTable.getString(7966840208299081629L));
        } else {
            BottomNavigationView voucherNavigation = findViewById(ViewIds.bottomNavigation);
            Intrinsics.checkNotNull(voucherNavigation);
            MenuItem item = voucherNavigation.getMenu().getItem(3);
            item.setIcon(R.drawable.ic_nav_voucher_on);
            item.setTitle(StringTable.getString(7966840178234310557L));
        }

        BottomNavigationView selectionNav = findViewById(ViewIds.bottomNavigation);
        if (selectionNav != null) {
            MainActivity activity = this;
            // The listener's boolean result tells BottomNavigationView whether to mark the tapped
            // item as selected.
            selectionNav.setOnNavigationItemSelectedListener(menuItem -> onBottomNavSelected(activity, menuItem));
        }

        // Reacts only to intents whose action equals AppConstants.configCode, and then refreshes
        // the notification count.
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intrinsics.checkNotNullParameter(context, StringTable.getString(7966840874019012509L));
                Intrinsics.checkNotNullParameter(intent, StringTable.getString(7966840839659274141L));

                String action = intent.getAction();
                if (Intrinsics.areEqual(action, AppConstants.configCode)) {
                    MainActivity.this.refreshNotifications();
                }
            }
        };
    }

    /**
     * Each known item sets currentTab, the title, the pager page, pager visibility and the header.
     * Every item except crypto resets the stored crypto position to 0, so crypto keeps whatever
     * showVoucherTab saved. Moving the pager also fires the page listener, which repeats the title
     * and header work. Returning true lets the item show as selected; an unknown id returns false.
     */
    private static final boolean onBottomNavSelected(MainActivity activity, MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(activity, StringTable.getString(7966837077267922845L));
        Intrinsics.checkNotNullParameter(menuItem, StringTable.getString(7966837047203151773L));

        switch (menuItem.getItemId()) {
            case R.id.navigation_crypto:
                activity.setCurrentTab(3);
                TextView titleCrypto = activity.findViewById(ViewIds.title);
                if (titleCrypto != null) {
                    // The title follows isSectionSevenActive, matching the fragment that was
                    // placed on page 3.
                    titleCrypto.setText(StringTable.getString(AppPreferences.isSectionSevenActive() ? 7966836909764198301L : 7966836879699427229L));
                }
                // The events are logged only when the flag is off, that is, when page 3 holds
                // VoucherFragment.
                if (!AppPreferences.isSectionSevenActive()) {
                    activity.getViewController().logMoEngageEvent(StringTable.getString(7966836845339688861L), new ArrayList<>(), activity);
                    activity.getViewController().trackAdjustEvent(StringTable.getString(7966836768030277533L), new ArrayList<>(), activity);
                }
                ViewPager viewPagerCrypto = activity.findViewById(ViewIds.viewPager);
                if (viewPagerCrypto != null) {
                    viewPagerCrypto.setCurrentItem(3);
                }
                activity.setContainerVisible(false);
                activity.setHeaderVisible(true);
                return true;

            case R.id.navigation_gold:
                activity.setCurrentTab(2);
                AppPreferences.setCryptoSelectedPosition(0, activity);
                TextView titleGold = activity.findViewById(ViewIds.title);
                if (titleGold != null) {
                    titleGold.setText(StringTable.getString(7966836969893740445L));
                }
                ViewPager viewPagerGold = activity.findViewById(ViewIds.viewPager);
                if (viewPagerGold != null) {
                    viewPagerGold.setCurrentItem(2);
                }
                activity.setContainerVisible(false);
                activity.setHeaderVisible(true);
                return true;

            case R.id.navigation_home:
                activity.setCurrentTab(0);
                AppPreferences.setCryptoSelectedPosition(0, activity);
                TextView titleHome = activity.findViewById(ViewIds.title);
                if (titleHome != null) {
                    titleHome.setText(StringTable.getString(7966837034318249885L));
                }
                ViewPager viewPagerHome = activity.findViewById(ViewIds.viewPager);
                if (viewPagerHome != null) {
                    viewPagerHome.setCurrentItem(0);
                }
                activity.setContainerVisible(false);
                activity.setHeaderVisible(false);

                return true;

            case R.id.navigation_jewelery:
                activity.setCurrentTab(1);
                AppPreferences.setCryptoSelectedPosition(0, activity);
                TextView titleJewel = activity.findViewById(ViewIds.title);
                if (titleJewel != null) {
                    titleJewel.setText(StringTable.getString(7966837012843413405L));
                }
                ViewPager viewPagerJewel = activity.findViewById(ViewIds.viewPager);
                if (viewPagerJewel != null) {
                    viewPagerJewel.setCurrentItem(1);
                }
                activity.setContainerVisible(false);
                activity.setHeaderVisible(true);
                return true;

            case R.id.navigation_user:
                // Unlike the other items, the user item logs its events before switching pages.
                activity.getViewController().logMoEngageEvent(StringTable.getString(7966836737965506461L), new ArrayList<>(), activity);
                activity.getViewController().trackAdjustEvent(StringTable.getString(7966836703605768093L), new ArrayList<>(), activity);
                activity.setCurrentTab(4);
                AppPreferences.setCryptoSelectedPosition(0, activity);
                TextView titleUser = activity.findViewById(ViewIds.title);
                if (titleUser != null) {
                    titleUser.setText(StringTable.getString(7966836673540997021L));
                }
                ViewPager viewPagerUser = activity.findViewById(ViewIds.viewPager);
                if (viewPagerUser != null) {
                    viewPagerUser.setCurrentItem(4);
                }
                activity.setContainerVisible(false);
                activity.setHeaderVisible(true);
                return true;

            default:
                return false;
        }
    }

    /**
     * The notification button is always wired. The scanner button is wired and shown only when
     * isSectionSevenActive is true, and is hidden otherwise.
     */
    private final void setupHeaderButtons() {
        MainActivity mainActivity = this;
        ((ImageButton) findViewById(ViewIds.notificationButton)).setOnClickListener(view -> MainActivity.openNotifications(mainActivity, view));
        if (AppPreferences.isSectionSevenActive()) {
            ImageView scannerButton = findViewById(ViewIds.scannerButton);
            if (scannerButton != null) {
                scannerButton.setOnClickListener(view -> MainActivity.openScanner(mainActivity, view));
            }
            ImageView shownScannerButton = findViewById(ViewIds.scannerButton);
            if (shownScannerButton != null) {
                UtilExtensionsKt.show2(shownScannerButton);
            }
        } else {
            ImageView scan = findViewById(ViewIds.scannerButton);
            if (scan != null) {
                UtilExtensionsKt.hide(scan);
            }
        }
    }

    private static final void openNotifications(MainActivity mainActivity, View view) {
        Intrinsics.checkNotNullParameter(mainActivity, StringTable.getString(7966837506764652445L));
        // Starts NotificationActivity; the clicked view is not used.
        mainActivity.startActivity(new Intent(mainActivity, (Class<?>) NotificationActivity.class));
    }

    /**
     * Logs a tracking event, then starts ScannerActivity at once when checkSelfPermission returns
     * 0 (PERMISSION_GRANTED). Otherwise Dexter requests the permission, and its listener decides
     * what happens.
     */
    private static final void openScanner(MainActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, StringTable.getString(7966837476699881373L));
        activity.trackEvent(StringTable.getString(7966837446635110301L), StringTable.getString(7966837390800535453L), StringTable.getString(7966837365030731677L));
        if (ContextCompat.checkSelfPermission(activity, StringTable.getString(7966837300606222237L)) != 0) {
            Dexter.withContext(activity).withPermission(StringTable.getString(7966837188937072541L)).withListener(new PermissionListener() {
                @Override
                public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                    Intrinsics.checkNotNullParameter(permissionDeniedResponse, StringTable.getString(7966834916899372957L));
                    activity.getViewController().attachView(activity);
                    // A denial shows an information dialog with the scanner actions and does not
                    // open the scanner. DismissScannerAction closes the dialog; the other two
                    // actions ignore it.
                    activity.getViewController().showInformationDialog(activity, StringTable.getString(7966834878244667293L), null, null, 1,
                            DismissScannerAction.INSTANCE, CancelScannerAction.INSTANCE, ClearScannerAction.INSTANCE, false,
                            null, null, null);
                }

                @Override
                public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                    Intrinsics.checkNotNullParameter(permissionGrantedResponse, StringTable.getString(7966834955554078621L));
                    activity.startActivity(new Intent(activity, ScannerActivity.class));
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                    Intrinsics.checkNotNullParameter(permissionRequest, StringTable.getString(7966834586186891165L));
                    Intrinsics.checkNotNullParameter(permissionToken, StringTable.getString(7966834538942250909L));
                    // Continues the request without a custom rationale, so the system prompt is
                    // still shown.
                    permissionToken.continuePermissionRequest();
                }
            }).withErrorListener(error -> MainActivity.onScannerError(error)).check();
        } else {
            activity.startActivity(new Intent(activity, (Class<?>) ScannerActivity.class));
        }
    }

    /**
     * Dexter errors end here and show nothing to the user.
     */
    private static final void onScannerError(DexterError dexterError) {
    }

    @Override
    public void showLoading() {
        // Skipped once the activity is finishing or destroyed, when its window can no longer take
        // a dialog. Before onCreate creates progressDialog, the call does nothing.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Same guard as showLoading, so a presenter callback that arrives after destruction does
        // not touch the dialog.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The order of the addFragment calls fixes the page indices used everywhere else. With the
     * flag on, the pages are Home 0, Jewelry 1, Gold 2, Crypto 3 and User 4; with it off, page 3
     * is VoucherFragment.
     */
    private final void setupPagerAdapter(ViewPager viewPager) {
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mainPagerAdapter.addFragment(new HomeFragment());
        mainPagerAdapter.addFragment(new JewelryFragment());
        mainPagerAdapter.addFragment(new GoldTreasuryFragment());
        if (AppPreferences.isSectionSevenActive()) {
            mainPagerAdapter.addFragment(new CryptoFragment());
        } else {
            mainPagerAdapter.addFragment(new VoucherFragment());
        }
        mainPagerAdapter.addFragment(new UserFragment());
        viewPager.setAdapter(mainPagerAdapter);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The Facebook app id is set before sdkInitialize, so the SDK starts with it.
        String string = getResources().getString(R.string.facebook_app_id);
        Intrinsics.checkNotNullExpressionValue(string, StringTable.getString(7966840599141105565L));
        FacebookSdk.setApplicationId(string);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, StringTable.getString(7966840401572609949L));
        FacebookSdk.sdkInitialize(applicationContext);
        // Injection comes before setContentView and initViews, since initViews already calls
        // getPresenter.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_main);

        this.progressDialog = new ProgressDialog(this);
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.setMessage(StringTable.getString(7966840319968231325L));
        }
        ProgressDialog cancelableDialog = this.progressDialog;
        if (cancelableDialog != null) {
            // Non-cancelable, so the back button cannot close the loading dialog shown while a
            // stored link is being routed.
            cancelableDialog.setCancelable(false);
        }
        // initViews must run before setupHeaderButtons and before onResume, which registers the
        // receiver that initViews creates.
        setupBackPress();
        initViews();
        setupHeaderButtons();
    }

    @Override
    public void showMessage(String message, Integer num, String url) {
        Intrinsics.checkNotNullParameter(message, StringTable.getString(7966837554009292701L));
        // Any loading dialog is closed first. The text passed to loadIcons is built as "(" + num +
        // a fixed separator + url, so a null num produces "(null" at the start.
        hideLoading();
        getViewController().attachView(this);
        getViewController().loadIcons(message, "(" + num + StringTable.getString(7966837519649554333L) + url);
        // Status 401 gets the expired-token dialog, whose action only tracks an event. A null code
        // or any other code, such as 500, gets an information dialog with the pending actions.
        if (num == null || num.intValue() != 401) {
            getViewController().showInformationDialog(this, message, null, null, 1, DismissPendingAction.INSTANCE,
                    CancelPendingAction.INSTANCE, ClearPendingAction.INSTANCE, false, null, null, null);
        } else {
            Function0<Unit> onExpired = () -> {
                trackEvent(StringTable.getString(7966835148827606941L), StringTable.getString(7966835092993032093L), StringTable.getString(7966835067223228317L));
                return Unit.INSTANCE;
            };
            getViewController().showExpiredTokenDialog(this, message, onExpired);
        }
    }

    @Override
    public void showMessage(String message) {
        // Uses the same fromX and cancel invoice code shortcut as routeFromIntent: when both are
        // set, the invoice screen opens and no dialog is shown.
        String fromX = AppPreferences.getFromX(this);
        if (fromX != null && fromX.length() != 0) {
            String invoiceCode = AppPreferences.getSaveCancelInvoiceCode(this);
            if (invoiceCode != null && invoiceCode.length() != 0) {
                openInvoiceDetail(AppPreferences.getSaveCancelInvoiceCode(this), AppPreferences.getFromX(this));
                return;
            }
        }
        getViewController().attachView(this);
        // A null or empty message is replaced by a fixed text.
        getViewController().showInformationDialog(this, (message == null || message.length() == 0) ? StringTable.getString(7966840143874572189L) : message,
                StringTable.getString(7966839980665814941L), null, 1, DismissLoginAction.INSTANCE, CancelLoginAction.INSTANCE,
                ClearLoginAction.INSTANCE, false, null, null, null);
    }

    @Override
    public void onUpdateCheckFailed() {
        // A failed update check does not block routing; pending links are still handled.
        routeFromIntent();
    }

    @Override
    public void showNeedUpdate(NeedUpdateResponse needUpdateResponse) {
        NeedUpdateResponse.Meta meta;
        String versionStatus;
        if (needUpdateResponse != null && (meta = needUpdateResponse.getMeta()) != null) {
            versionStatus = meta.getVersionStatus();
        } else {
            versionStatus = null;
        }
        // Only a versionStatus equal to the fixed value shows the update dialog. In that case
        // routeFromIntent is not called, so pending links wait.
        if (Intrinsics.areEqual(versionStatus, StringTable.getString(7966837562599227293L))) {
            Function1<Dialog, Unit> onUpdate = dialog -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                trackEvent(StringTable.getString(7966841608458420125L), StringTable.getString(7966841552623845277L), StringTable.getString(7966841526854041501L));
                String packageName = MainActivity.this.getPackageName();
                // The first Intent action and URI prefix are tried first. If no activity can
                // handle them, ActivityNotFoundException switches to the second pair; both URIs
                // end in this app's package name.
                try {
                    startActivity(new Intent(StringTable.getString(7966841398005022621L), Uri.parse(Intrinsics.stringPlus(StringTable.getString(7966841282040905629L), packageName))));
                } catch (ActivityNotFoundException unused) {
                    startActivity(new Intent(StringTable.getString(7966841191846592413L), Uri.parse(Intrinsics.stringPlus(StringTable.getString(7966841075882475421L), packageName))));
                }
                return Unit.INSTANCE;
            };
            getViewController().showInformationDialog(this, needUpdateResponse.getMeta().getMessage(), null, null, 1, onUpdate,
                    DismissUpdateAction.INSTANCE, CancelUpdateAction.INSTANCE, false, null, null, null);
            return;
        }
        // Any other status, or a null response or meta, goes on to routing.
        routeFromIntent();
    }

    /**
     * Runs on every return to this screen, so each step repeats: the tab extras are reread, the
     * receiver is registered, an update check is sent and the stored jump targets are applied.
     * handleStartTab runs last, so a matching initialTab overrides the earlier page jumps.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with rescheduleExpiredPrompt in onUserInteraction.
        scheduleExpiredPrompt(this);
        trackScreen(StringTable.getString(7966839933421174685L));
        targetTab = getIntent().getStringExtra(StringTable.getString(7966839753032548253L));
        initialTab = getIntent().getStringExtra(StringTable.getString(7966839731557711773L));

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        BroadcastReceiver receiver = refreshReceiver;
        Intrinsics.checkNotNull(receiver);
        // Must be balanced by the unregister call in onPause, since a registration is made on
        // every resume.
        broadcastManager.registerReceiver(receiver, new IntentFilter(AppConstants.configCode));
        getPresenter().submitUpdate(new postNeedUpdate(StringTable.getString(7966839680018104221L), StringTable.getString(7966839645658365853L), AppPreferences.getShieldId(this)));

        try {
            // The session-expired extra defaults to false. Any exception while reading it or
            // showing the dialog is swallowed, so the rest of onResume still runs.
            boolean sessionExpired = getIntent().getBooleanExtra(StringTable.getString(7966839615593594781L), false);
            if (sessionExpired) {
                Function1<Dialog, Unit> onSessionConfirm = dialog -> {
                    trackEvent(StringTable.getString(7966835930511654813L), StringTable.getString(7966835874677079965L), StringTable.getString(7966835848907276189L));
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return Unit.INSTANCE;
                };
                getViewController().showInformationDialog(this, StringTable.getString(7966839559759019933L), null, null, 1, onSessionConfirm,
                        DismissSessionAction.INSTANCE, CancelSessionAction.INSTANCE, false, null, null, null);
            }

        } catch (Exception e) {
        }

        String deepLinkTab = getIntent().getStringExtra(StringTable.getString(7966839138852224925L));
        // The deep link extra and targetTab both come from the intent; the pager moves to page 2
        // only when the extra is non-empty and targetTab matches.
        if (!(deepLinkTab == null || deepLinkTab.length() == 0) && Intrinsics.areEqual(targetTab, StringTable.getString(7966839117377388445L))) {
            ((ViewPager) findViewById(ViewIds.viewPager)).setCurrentItem(2);
        }

        String savedTargetTab = AppPreferences.getFromGamification();
        // When the stored gamification value matches, it is overwritten with another fixed string,
        // so the jump to the user tab happens only once.
        if (savedTargetTab != null && savedTargetTab.length() != 0 && Intrinsics.areEqual(AppPreferences.getFromGamification(), StringTable.getString(7966839061542813597L))) {
            AppPreferences.setFromGamification(StringTable.getString(7966839027183075229L));
            selectUserTab();
        }

        String nextPage = AppPreferences.getDeeplinkNextPage(this);
        // Three kinds of stored target lead to pages 2, 3 and 4, with two different values both
        // leading to page 3. Each is cleared to null after use, while an unknown value is kept and
        // ignored.
        if (!(nextPage == null || nextPage.length() == 0)) {
            if (Intrinsics.areEqual(AppPreferences.getDeeplinkNextPage(this), StringTable.getString(7966839022888107933L))) {
                ((ViewPager) findViewById(ViewIds.viewPager)).setCurrentItem(2);
                AppPreferences.setDeeplinkNextPage(null, this);

            } else if (Intrinsics.areEqual(AppPreferences.getDeeplinkNextPage(this), StringTable.getString(7966838975643467677L))
                    || Intrinsics.areEqual(AppPreferences.getDeeplinkNextPage(this), StringTable.getString(7966838919808892829L))) {
                ((ViewPager) findViewById(ViewIds.viewPager)).setCurrentItem(3);
                AppPreferences.setDeeplinkNextPage(null, this);

            } else if (Intrinsics.areEqual(AppPreferences.getDeeplinkNextPage(this), StringTable.getString(7966838859679350685L))) {
                ((ViewPager) findViewById(ViewIds.viewPager)).setCurrentItem(4);
                AppPreferences.setDeeplinkNextPage(null, this);
            }
        }

        updateProfileBadge();
        handleStartTab();
    }

    @Override
    protected void onPause() {
        // Unregisters before super.onPause, mirroring the register call in onResume; checkNotNull
        // throws if initViews never created the receiver.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        BroadcastReceiver receiver = refreshReceiver;
        Intrinsics.checkNotNull(receiver);
        broadcastManager.unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        onActivityPaused(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar gets no option items.
        Intrinsics.checkNotNullParameter(menu, StringTable.getString(7966839954896011165L));
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter that initViews and sendEncodedPayload attached.
        getPresenter().detachView();
    }

    /**
     * Shows the user item's badge only when the stored profile has an alert whose status is true;
     * a missing profile, a missing alert or a false status hides it. getOrCreateBadge creates the
     * badge if it is absent, so hiding also creates one. An alert with a null status makes
     * checkNotNull throw.
     */
    public final void updateProfileBadge() {
        Profile profile = AppPreferences.getProfile();
        BadgeDrawable badge = null;
        if ((profile == null ? null : profile.getAlertKTPNPWP()) != null) {
            Profile currentProfile = AppPreferences.getProfile();
            Boolean status;
            AlertKTPNPWP alertKTPNPWP;
            if (currentProfile != null && (alertKTPNPWP = currentProfile.getAlertKTPNPWP()) != null) {
                status = alertKTPNPWP.getStatus();
            } else {
                status = null;
            }
            Intrinsics.checkNotNull(status);
            if (status) {
                BottomNavigationView nav = findViewById(ViewIds.bottomNavigation);
                if (nav != null) {
                    badge = nav.getOrCreateBadge(R.id.navigation_user);
                }
                if (badge == null) {
                    return;
                }
                badge.setVisible(true);
                return;
            }
        }

        BottomNavigationView nav = findViewById(ViewIds.bottomNavigation);
        if (nav != null) {
            badge = nav.getOrCreateBadge(R.id.navigation_user);
        }
        if (badge != null) {
            badge.setVisible(false);
        }
    }

    @Override
    public void onUserInteraction() {
        // Each touch, key or trackball event calls rescheduleExpiredPrompt, the counterpart of
        // scheduleExpiredPrompt in onResume.
        rescheduleExpiredPrompt(this);
    }

    private final void openInvoiceDetail(String invoiceCode, String fromX) {
        // Starts InvoiceDetailActivity with fromX and the invoice code as two extras keyed by
        // fixed strings. routeFromIntent and showMessage(String) call this.
        startActivity(new Intent((Context) this, (Class<?>) InvoiceDetailActivity.class).putExtra(StringTable.getString(7966838769485037469L), fromX).putExtra(StringTable.getString(7966838743715233693L), invoiceCode));
    }

}
