/*
 * A PIN lock screen that unlocks the app with a six-digit PIN or a biometric prompt, then sends
 * the user to their next screen. A full PIN goes to PinPresenter.submitPin, and the presenter
 * answers through the PinCheckView callbacks: showMessage on failure, onPinSuccess on success. A
 * PIN success, or a biometric success, starts a terms chain. The "tnc" terms are requested first,
 * then "privacy-policy" after a short delay, and routeByIntentType runs only when neither reports
 * status TRUE. Routing reads the "type" extra or a pending deeplink page kept in AppPreferences.
 * The screen also starts geofence monitoring once location permissions are granted, and offers
 * logout, forgot-PIN and a double back-press exit.
 */
package com.lanraren.apps.ui.activity_pin;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chaos.view.PinView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.moengage.core.analytics.MoEAnalyticsHelper;
import com.moengage.geofence.MoEGeofenceHelper;
import com.onesignal.OneSignal;
import com.onesignal.OSDeviceState;
import com.lanraren.apps.TreasuryApplication;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.authentication.Login;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.general_terms_condition.GeneralTermsConditionResponse;
import com.lanraren.apps.data.model.profile.PostNotification;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_bsell_gold.SellGoldActivity;
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldActivity;
import com.lanraren.apps.ui.activity_card_identity_npwp.CardIdentityNPWPActivity;
import com.lanraren.apps.ui.activity_donation.DonationActivity;
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsActivity;
import com.lanraren.apps.ui.activity_giftcard.GiftcardActivity;
import com.lanraren.apps.ui.activity_history.HistoryActivity;
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity;
import com.lanraren.apps.ui.activity_jamimas.JamimasActivity;
import com.lanraren.apps.ui.activity_jamimas_start.JamimasStartActivity;
import com.lanraren.apps.ui.activity_jewelry.JewelryActivity;
import com.lanraren.apps.ui.activity_jewelry_detail.JewelryDetailActivity;
import com.lanraren.apps.ui.activity_login.LoginActivity;
import com.lanraren.apps.ui.activity_notification.NotificationActivity;
import com.lanraren.apps.ui.activity_redeem_gold.RedeemGoldActivity;
import com.lanraren.apps.ui.activity_saver.SaverActivity;
import com.lanraren.apps.ui.activity_staking_gold.StakingGoldActivity;
import com.lanraren.apps.ui.activity_staking_gold_detail.StakingGoldDetailActivity;
import com.lanraren.apps.ui.activity_staking_gold_start.StakingGoldStartActivity;
import com.lanraren.apps.ui.activity_tnc_update.TnCUpdateActivity;
import com.lanraren.apps.ui.activity_topup_wallet.TopupWalletActivity;
import com.lanraren.apps.ui.activity_transfer.TransferActivity;
import com.lanraren.apps.ui.activity_tt.ActivityTT;
import com.lanraren.apps.ui.activity_voucher.VoucherActivity;
import com.lanraren.apps.ui.activity_voucher_reseller.VoucherResellerActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.ui.activity_withdraw_wallet.WithdrawWalletActivity;
import com.lanraren.apps.ui.activity_zakat.ZakatActivity;
import com.lanraren.apps.ui.main.MainActivity;
import com.lanraren.apps.util.BiometricHelper;
import com.lanraren.apps.util.DoubleBackPressCallback;
import com.lanraren.apps.util.NetworkUtils;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Implements the PinCheckView callbacks that the presenters call (showMessage, onPinSuccess,
 * showTerms, showLoading, hideLoading). Those callbacks are the only way PIN and terms results
 * reach this screen.
 */
public final class PinActivity extends DialogActivity implements PinCheckView {

    /**
     * Filled by getActivityComponent().inject in onCreate. Code should read it through
     * getGeneralPresenter, which throws if injection has not happened yet.
     */
    @Inject
    public GeneralPresenter mGeneralPresenter;

    /**
     * Injected in onCreate like the general presenter. It drives PIN submission and the terms
     * requests whose answers come back in onPinSuccess and showTerms.
     */
    @Inject
    public PinPresenter mPinPresenter;

    /**
     * canAuthenticate returns a pair: the first value says whether a prompt can be shown, and the
     * second is the message shown to the user when it cannot.
     */
    private final BiometricHelper biometricHelper = new BiometricHelper(this);
    /**
     * Stays null until initViews creates it, which is why showLoading and hideLoading null-check
     * it.
     */
    private ProgressDialog progressDialog;

    /**
     * userInitiated is true only when the fingerprint icon is tapped. The automatic prompts from
     * initViews and onActivityResult pass false, so their errors stay silent except for a cancel,
     * which refocuses the PIN field. The method does nothing when the helper reports that
     * biometrics are unavailable.
     */
    private final void showBiometricPrompt(final boolean userInitiated) {
        if (biometricHelper.canAuthenticate().getFirst().booleanValue()) {
            BiometricHelper helper = this.biometricHelper;
            // The UTF-8 bytes of "true" are handed to authenticate together with the title and an
            // empty subtitle.
            byte[] bytes = "true".getBytes(Charsets.UTF_8);
            // The first lambda receives an error message and code. The second runs on success and
            // requests the "tnc" terms directly, entering the same chain that onPinSuccess starts.
            helper.authenticate("Login with your biometric credential", "", bytes, (recoverableError, errCode) -> {
                Locale locale = Locale.ROOT;
                // The message is lowercased with Locale.ROOT because the contains check below is
                // case-sensitive. With this, "Authentication Canceled" still matches "cancel".
                String lowerCase = recoverableError;
                if (recoverableError != null) {
                    lowerCase = recoverableError.toLowerCase(locale);
                }
                // Any message containing "cancel" counts as the user dismissing the prompt,
                // whatever the code, and only moves focus back to the PIN field. A null message
                // skips this test and is judged by code alone.
                if ((recoverableError == null || !StringsKt.contains((CharSequence) lowerCase, (CharSequence) "cancel", false))) {
                    // Codes 7 and 9 both fall through to the "too many errors" branch below. Only
                    // code 999 reaches the enrollment-message branch.
                    if (errCode != 7) {
                        if (errCode != 9) {
                            // Any other code, and code 999 from an automatic prompt, ends here
                            // with no feedback.
                            if ((errCode != 999) || !userInitiated) {
                                return Unit.INSTANCE;
                            }
                            String str = recoverableError;
                            if (recoverableError != null) {
                                // This check runs on the original, case-sensitive text. A message
                                // mentioning "least one biometric" is replaced with Indonesian
                                // text explaining that at least one biometric must be enrolled in
                                // settings. Any other message is shown unchanged, and a null
                                // message stays null.
                                if (StringsKt.contains((CharSequence) str, (CharSequence) "least one biometric", false)) {
                                    str = "Setidaknya harus ada 1 data biometric (Retina/Sidik Jari) yang terdaftar di pengaturan untuk mengaktifkan fitur biometrik login.";
                                } else {
                                    str = recoverableError;
                                }
                            }
                            // Information dialog whose primary action only dismisses it. The two
                            // other callbacks do nothing.
                            getGeneralPresenter().showInformationDialog(this, str, null, null, 1, dialog -> {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                return Unit.INSTANCE;
                            }, dialog -> Unit.INSTANCE, dialog -> Unit.INSTANCE, false, null, null, null);
                            return Unit.INSTANCE;
                        }
                    }
                    // For codes 7 and 9, only a tapped prompt shows the "too many errors, try
                    // later or use the PIN" dialog. An automatic prompt ends silently.
                    if (userInitiated) {
                        getGeneralPresenter().showInformationDialog(this, "Terlalu banyak kesalahan, silakan coba kembali nanti atau gunakan PIN.", null, null, 1, dialog -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            return Unit.INSTANCE;
                        }, dialog -> Unit.INSTANCE, dialog -> Unit.INSTANCE, false, null, null, null);
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                ((PinView) findViewById(ViewIds.pinView)).requestFocus();
                return Unit.INSTANCE;
            }, insertUserCall -> {
                // Successful biometric authentication skips submitPin and goes straight to the
                // terms check.
                getPinPresenter().requestTerms("tnc");
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Runs only from showTerms, after the privacy-policy response did not report status TRUE.
     * Every branch starts a destination and then finishes this activity, so the PIN screen is not
     * left on the back stack.
     */
    private final void routeByIntentType() {
        Intent intent;
        // Sets the analytics unique id again before leaving, in case the profile changed since
        // initViews. A missing profile or email is skipped.
        Profile profile = AppPreferences.getProfile();
        if (profile != null) {
            String email = profile.getEmail();
            if (email != null) {
                MoEAnalyticsHelper.INSTANCE.setUniqueId(this, email);
            }
        }
        String stringExtra = getIntent().getStringExtra("type");
        // A type extra that is absent, empty or "1" means a normal unlock and goes to the deeplink
        // branch. Any other value is a notification route handled by the switch.
        if (stringExtra != null && stringExtra.length() != 0 && !Intrinsics.areEqual(stringExtra, "1")) {
            switch (stringExtra) {
                // "5" lets the general presenter open photo verification when it decides this is
                // needed. "6" opens the main screen marked from=notification, and "7" opens the
                // identity-card screen marked from=notif. Any other type value, for example "3",
                // opens the notification list.
                case "5":
                    getGeneralPresenter().openVerifyPhotosIfNeeded(this);
                    break;
                case "6":
                    intent = new Intent(TreasuryApplication.Companion.getAppContext(), MainActivity.class);
                    intent.putExtra("from", "notification");
                    startActivity(intent);
                    break;
                case "7":
                    intent = new Intent(TreasuryApplication.Companion.getAppContext(), CardIdentityNPWPActivity.class).putExtra("from", "notif");
                    intent.setFlags(268566528);
                    startActivity(intent);
                    break;
                default:
                    intent = new Intent(TreasuryApplication.Companion.getAppContext(), NotificationActivity.class);
                    intent.putExtra("data", "notification");
                    intent.setFlags(268566528);
                    startActivity(intent);
                    break;
            }
            finish();
        } else {
            AppPreferences appPreferences = AppPreferences.INSTANCE;
            // The pending page is only tested for emptiness here. It is read again below as a
            // String so the switch can use it.
            CharSequence pendingPage = appPreferences.getDeeplinkNextPage(this);
            // Opens the page stored by a pending deeplink; unknown pages fall back to the main screen.
            route:
            {
                // With no pending page, the user lands on the main screen, and the labelled block
                // ends without reaching the fallback start below.
                if (pendingPage == null || pendingPage.length() == 0) {
                    startActivity(new Intent(this, MainActivity.class).putExtra("fromDeeplink", false));
                } else {
                    // The null check is required because a Java switch on a null String throws
                    // NullPointerException. A null page skips the switch and reaches the
                    // MainActivity fallback.
                    String deeplinkNextPage = appPreferences.getDeeplinkNextPage(this);
                    if (deeplinkNextPage != null) {
                        switch (deeplinkNextPage) {
                            // Every matched case leaves the labelled block with break route, so
                            // the MainActivity fallback after the switch runs only for unmatched
                            // pages. Most cases clear the pending page after starting the target,
                            // so the next unlock does not replay the deeplink.
                            case "BeliEmas": {
                                Intent putExtra = new Intent(this, BuyGoldActivity.class).putExtra("showBuyKartanu", false);
                                putExtra.setFlags(268566528);
                                startActivity(putExtra);
                                appPreferences.setDeeplinkNextPage(null, this);
                                break route;
                            }
                            case "Voucher":
                                intent = new Intent(this, VoucherActivity.class);
                                intent.setFlags(268566528);
                                startActivity(intent);
                                appPreferences.setDeeplinkNextPage(null, this);
                                break route;
                            case "Amal":
                                intent = new Intent(this, DonationActivity.class);
                                intent.setFlags(268566528);
                                startActivity(intent);
                                appPreferences.setDeeplinkNextPage(null, this);
                                break route;
                            case "CetakEmas":
                                intent = new Intent(this, RedeemGoldActivity.class);
                                intent.setFlags(268566528);
                                startActivity(intent);
                                appPreferences.setDeeplinkNextPage(null, this);
                                break route;
                            case "TransferEmas":
                                intent = new Intent(this, TransferActivity.class);
                                intent.setFlags(268566528);
                                startActivity(intent);
                                appPreferences.setDeeplinkNextPage(null, this);
                                break route;
                            case "RencanaEmas":
                                intent = new Intent(this, SaverActivity.class);
                                intent.setFlags(268566528);
                                startActivity(intent);
                                appPreferences.setDeeplinkNextPage(null, this);
                                break route;
                            // The URL comes from the stored deeplink data. When that data is
                            // missing, the main screen opens instead, and both the data and the
                            // page are cleared either way.
                            case "WebView": {
                                CharSequence deeplinkData = appPreferences.getDeeplinkData(this);
                                if (deeplinkData == null || deeplinkData.length() == 0) {
                                    startActivity(new Intent(this, MainActivity.class).putExtra("fromDeeplink", false));
                                } else {
                                    intent = new Intent(this, WebviewActivity.class);
                                    intent.setFlags(268566528);
                                    intent.putExtra("url", appPreferences.getDeeplinkData(this));
                                    intent.putExtra("title", "");
                                    intent.putExtra("canClickBack", true);
                                    startActivity(intent);
                                }
                                appPreferences.setDeeplinkData(null, this);
                                appPreferences.setDeeplinkNextPage(null, this);
                                break route;
                            }
                            case "TarikCelengan":
                                intent = new Intent(this, WithdrawWalletActivity.class);
                                intent.setFlags(268566528);
                                startActivity(intent);
                                appPreferences.setDeeplinkNextPage(null, this);
                                break route;
                            case "PanenEmas":
                                intent = new Intent(this, StakingGoldActivity.class);
                                intent.setFlags(268566528);
                                startActivity(intent);
                                appPreferences.setDeeplinkNextPage(null, this);
                                break route;
                            case "IsiCelengan":
                                intent = new Intent(this, TopupWalletActivity.class);
                                intent.setFlags(268566528);
                                startActivity(intent);
                                appPreferences.setDeeplinkNextPage(null, this);
                                break route;
                            case "Profile":
                                intent = new Intent(this, MainActivity.class).putExtra("fromDeeplink", false);
                                intent.setFlags(268566528);
                                startActivity(intent);
                                break route;
                            case "HadiahEmas":
                                intent = new Intent(this, GiftcardActivity.class);
                                intent.setFlags(268566528);
                                startActivity(intent);
                                appPreferences.setDeeplinkNextPage(null, this);
                                break route;
                            // Intrinsics.stringPlus joins the stored gamification base with the
                            // login token using String.valueOf. A base "B" and token "T" give
                            // "BT", and with no login the result is "Bnull". The webview opens
                            // without a toolbar, and canClickBack is passed as false.
                            case "GamificationTransaction": {
                                String stringByKey = appPreferences.getStringByKey("gamification_url");
                                Login login = AppPreferences.getLogin();
                                intent = new Intent(this, WebviewActivity.class).putExtra("url", Intrinsics.stringPlus(stringByKey, login == null ? null : login.getToken())).putExtra("canClickBack", false).putExtra("showToolbar", false);
                                startActivity(intent);
                                // The gamification preferences are cleared once the URL has been
                                // built from them, so they must not be cleared earlier.
                                appPreferences.clearGamification();
                                appPreferences.setDeeplinkNextPage(null, this);
                                break route;
                            }
                            case "JualEmas":
                                intent = new Intent(this, SellGoldActivity.class);
                                intent.setFlags(268566528);
                                startActivity(intent);
                                appPreferences.setDeeplinkNextPage(null, this);
                                break route;
                            // Opens the history screen filtered by the "direct_purchase" key. The
                            // next case uses "topup" the same way. Both clear only the deeplink
                            // data.
                            case "RiwayatBeliEmas":
                                intent = new Intent(this, HistoryActivity.class);
                                intent.setFlags(268566528);
                                intent.putExtra("data", "direct_purchase");
                                startActivity(intent);
                                appPreferences.setDeeplinkData(null, this);
                                break route;
                            case "RiwayatIsiCelengan":
                                intent = new Intent(this, HistoryActivity.class);
                                intent.setFlags(268566528);
                                intent.putExtra("data", "topup");
                                startActivity(intent);
                                appPreferences.setDeeplinkData(null, this);
                                break route;
                            case "TemanTreasury":
                                intent = new Intent(this, ActivityTT.class);
                                intent.setFlags(268566528);
                                startActivity(intent);
                                appPreferences.setDeeplinkNextPage(null, this);
                                break route;
                            case "MulaiPanenEmas":
                                intent = new Intent(this, StakingGoldStartActivity.class);
                                intent.setFlags(268566528);
                                startActivity(intent);
                                appPreferences.setDeeplinkNextPage(null, this);
                                break route;
                            case "JaminanEmas":
                                intent = new Intent(this, JamimasActivity.class);
                                intent.setFlags(268566528);
                                startActivity(intent);
                                appPreferences.setDeeplinkNextPage(null, this);
                                break route;
                            // The staking id must be read from the deeplink data before the data
                            // is cleared two lines later. Reversing that order would pass a null
                            // id.
                            case "DetailPanenEmas":
                                intent = new Intent(this, StakingGoldDetailActivity.class);
                                intent.putExtra("stakingId", appPreferences.getDeeplinkData(this));
                                intent.setFlags(268566528);
                                startActivity(intent);
                                appPreferences.setDeeplinkNextPage(null, this);
                                appPreferences.setDeeplinkData(null, this);
                                break route;
                            case "MulaiJaminanEmas":
                                intent = new Intent(this, JamimasStartActivity.class);
                                intent.setFlags(268566528);
                                startActivity(intent);
                                appPreferences.setDeeplinkNextPage(null, this);
                                break route;
                            case "Notification":
                                intent = new Intent(this, NotificationActivity.class);
                                intent.putExtra("data", "notification");
                                intent.setFlags(268566528);
                                startActivity(intent);
                                appPreferences.setDeeplinkNextPage(null, this);
                                break route;
                            // Photo verification is left to the general presenter, as for
                            // notification type "5".
                            case "KYCHome":
                                getGeneralPresenter().openVerifyPhotosIfNeeded(this);
                                appPreferences.setDeeplinkNextPage(null, this);
                                break route;
                            case "GamificationInvite": {
                                Login login = AppPreferences.getLogin();
                                // The URL is built as base + token + "?user_id=" + stored user id.
                                // Base "B", token "T" and id "42" give "BT?user_id=42". A missing
                                // login inserts "null" in place of the token.
                                intent = new Intent(this, WebviewActivity.class).putExtra("url", appPreferences.getStringByKey("gamification_url") + (login == null ? null : login.getToken()) + "?user_id=" + appPreferences.getStringByKey("gamification_user_id")).putExtra("canClickBack", false).putExtra("showToolbar", false);
                                startActivity(intent);
                                appPreferences.clearGamification();
                                appPreferences.setDeeplinkNextPage(null, this);
                                appPreferences.setDeeplinkData(null, this);
                                break route;
                            }
                            case "Zakat":
                                intent = new Intent(this, ZakatActivity.class);
                                intent.setFlags(268566528);
                                startActivity(intent);
                                appPreferences.setDeeplinkNextPage(null, this);
                                break route;
                            case "BeliPerhiasan":
                                intent = new Intent(this, JewelryActivity.class);
                                intent.setFlags(268566528);
                                startActivity(intent);
                                appPreferences.setDeeplinkNextPage(null, this);
                                break route;
                            // The transaction id comes from the deeplink data and is read before
                            // the page and data are cleared.
                            case "DetailTransaction":
                                intent = new Intent(this, InvoiceDetailActivity.class);
                                intent.setFlags(268566528);
                                intent.putExtra("transId", appPreferences.getDeeplinkData(this));
                                startActivity(intent);
                                appPreferences.setDeeplinkNextPage(null, this);
                                appPreferences.setDeeplinkData(null, this);
                                break route;
                            // The jewelry item is passed as hashedId from the deeplink data, which
                            // is read before both values are cleared.
                            case "DetailPerhiasan":
                                intent = new Intent(this, JewelryDetailActivity.class);
                                intent.putExtra("hashedId", appPreferences.getDeeplinkData(this));
                                intent.setFlags(268566528);
                                startActivity(intent);
                                appPreferences.setDeeplinkNextPage(null, this);
                                appPreferences.setDeeplinkData(null, this);
                                break route;
                            case "WiraEmas":
                                intent = new Intent(this, VoucherResellerActivity.class);
                                intent.setFlags(268566528);
                                startActivity(intent);
                                appPreferences.setDeeplinkNextPage(null, this);
                                break route;
                            // This break leaves only the switch, not the labelled block, so an
                            // unknown page name falls through to the MainActivity start below.
                            default:
                                break;
                        }
                    }
                    // Reached only for a null or unrecognised page. Such a page is not cleared
                    // here.
                    intent = new Intent(this, MainActivity.class).putExtra("fromDeeplink", false);
                    startActivity(intent);
                }
            }
            // Finishes after every deeplink outcome, including the fallback, so unlocking never
            // returns to this screen.
            finish();
        }
    }

    /**
     * Registered with this activity as lifecycle owner, so the callback is removed when the
     * activity is destroyed. The first lambda closes this activity and the ones below it in the
     * task. The second shows an Indonesian toast asking the user to press back once more to exit.
     */
    private final void registerBackPressCallback() {
        getOnBackPressedDispatcher().addCallback(this, new DoubleBackPressCallback(() -> {
            finishAffinity();
            return Unit.INSTANCE;
        }, () -> {
            showToast("Klik sekali lagi untuk keluar", "default", 0);
            return Unit.INSTANCE;
        }));
    }

    /**
     * Always false below API 29. The 0 compared against is PackageManager.PERMISSION_GRANTED.
     */
    private final boolean hasBackgroundLocationPermission() {
        return Build.VERSION.SDK_INT >= 29 && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_BACKGROUND_LOCATION") == 0;
    }

    /**
     * Requires both coarse and fine location. If either one is missing, requestLocationPermissions
     * asks for both again.
     */
    private final boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0;
    }

    /**
     * Opens biometric enrollment with request code 99, so that onActivityResult can offer the
     * prompt again when the user comes back. API 28 and up opens fingerprint enrollment, and API
     * 23 to 27 opens security settings. Below API 23 nothing is started and no dialog is shown.
     */
    private final void openBiometricEnrollment() {
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 28) {
                startActivityForResult(new Intent("android.settings.FINGERPRINT_ENROLL"), 99);
            } else if (sdkInt >= 23) {
                startActivityForResult(new Intent("android.settings.SECURITY_SETTINGS"), 99);
            }
        } catch (SecurityException unused) {
            getGeneralPresenter().showInformationDialog(this, "Pengaturan Biometrik tidak tersedia pada device kamu. Silakan gunaka login manual.", "Tutup", "", 1, dialog -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                return Unit.INSTANCE;
            }, dialog -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                return Unit.INSTANCE;
            }, dialog -> Unit.INSTANCE, false, null, null, null);
        }
    }

    /**
     * Below API 29, or when background location is already granted, the method goes straight to
     * foreground location. Otherwise it asks for background location first. A grant continues the
     * chain, a denial ends it, and a rationale request continues the system prompt without extra
     * explanation.
     */
    private final void ensureBackgroundLocationPermission() {
        if (Build.VERSION.SDK_INT < 29 || hasBackgroundLocationPermission()) {
            requestLocationPermissions();
        } else {
            Dexter.withContext(this).withPermission("android.permission.ACCESS_BACKGROUND_LOCATION").withListener(new PermissionListener() {
                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {
                }

                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    PinActivity.continueAfterBackgroundLocation(PinActivity.this);
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                    token.continuePermissionRequest();
                }
            }).check();
        }
    }

    /**
     * The end of the location chain. Geofence monitoring starts right away when both location
     * permissions are held. Otherwise both are requested, and LocationPermissionListener starts
     * monitoring if every permission is granted.
     */
    private final void requestLocationPermissions() {
        if (hasLocationPermission()) {
            MoEGeofenceHelper.getInstance().startGeofenceMonitoring(this);
        } else {
            Dexter.withContext(this).withPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION").withListener(new LocationPermissionListener()).onSameThread().check();
        }
    }

    /**
     * Static bridge called from the settings-dialog lambda in onFingerprintIconClick. It opens
     * enrollment on the given activity.
     */
    public static final void onBiometricSettingsRequested(PinActivity activity) {
        activity.openBiometricEnrollment();
    }

    /**
     * Static bridge the anonymous PermissionListener uses to continue from the background-location
     * grant to the foreground location request.
     */
    public static final void continueAfterBackgroundLocation(PinActivity activity) {
        activity.requestLocationPermissions();
    }

    /**
     * Second step of the terms chain, posted from showTerms once the "tnc" terms need no update.
     * Its answer returns to showTerms with a type other than "tnc".
     */
    private static final void openPrivacyPolicy(PinActivity activity) {
        activity.getPinPresenter().requestTerms("privacy-policy");
    }

    /**
     * The fingerprint icon's click handler. canAuthenticate is queried fresh on each use, so a
     * change in device settings is picked up on the next tap. When biometrics are available, a
     * user-initiated prompt is shown. Otherwise the helper's message is displayed.
     */
    private static final void onFingerprintIconClick(PinActivity activity, View view) {
        if (activity.biometricHelper.canAuthenticate().getFirst().booleanValue()) {
            activity.showBiometricPrompt(true);
        } else {
            // A message containing "pengaturan perangkat" (device settings) gets a two-button
            // dialog: "Pengaturan" dismisses it and opens enrollment, and "Tutup" only dismisses.
            // Any other message gets a single dismiss dialog.
            if (StringsKt.contains((CharSequence) activity.biometricHelper.canAuthenticate().getSecond(), (CharSequence) "pengaturan perangkat", false)) {
                activity.getGeneralPresenter().showInformationDialog(activity, activity.biometricHelper.canAuthenticate().getSecond(), "Pengaturan", "Tutup", 2, dialog -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    PinActivity.onBiometricSettingsRequested(activity);
                    return Unit.INSTANCE;
                }, dialog -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return Unit.INSTANCE;
                }, dialog -> Unit.INSTANCE, false, null, null, null);
            } else {
                activity.getGeneralPresenter().showInformationDialog(activity, activity.biometricHelper.canAuthenticate().getSecond(), null, null, 1, dialog -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return Unit.INSTANCE;
                }, dialog -> Unit.INSTANCE, dialog -> Unit.INSTANCE, false, null, null, null);
            }
        }
    }

    /**
     * The logout link's click handler. It asks for confirmation before logging out.
     */
    private static final void onLogoutClick(PinActivity activity, View view) {
        activity.showLogoutDialog(activity);
    }

    /**
     * Starts the forgot-PIN flow and does not finish this screen, so back returns to the PIN
     * entry.
     */
    private static final void onForgotPinClick(PinActivity activity, View view) {
        activity.startActivity(new Intent(activity, ForgotPinMethodsActivity.class));
    }

    /**
     * Builds the logout confirmation from the dialog_information layout, with "Ya" to confirm and
     * "Tidak" to cancel. setCancelable(false) means it closes only through one of those buttons.
     * Each view is null-checked, so a layout without a button simply loses that action.
     */
    private final void showLogoutDialog(final Context context) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setContentView(com.lanraren.apps.R.layout.dialog_information);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        TextView textView = dialog.findViewById(com.lanraren.apps.R.id.text_title);
        if (textView != null) {
            textView.setText(com.lanraren.apps.R.string.logout_msg);
        }
        final Button button = dialog.findViewById(com.lanraren.apps.R.id.btn_ok);
        if (button != null) {
            button.setText("Ya");
        }
        final Button cancelButton = dialog.findViewById(com.lanraren.apps.R.id.btn_cancel);
        if (cancelButton != null) {
            cancelButton.setText("Tidak");
        }
        if (button != null) {
            button.setOnClickListener(v -> {
                onLogoutConfirmed(PinActivity.this, context, dialog, v);
            });
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(v -> {
                onLogoutCancelled(PinActivity.this, dialog, v);
            });
        }
        dialog.show();
    }

    /**
     * The order matters here. The push registration is sent with "unreg" and the OneSignal user id
     * (null when there is no device state) while the session still exists. Only then are the
     * stored flag reset and the session cleared, the login screen started, and all activities of
     * this task finished.
     */
    private static final void onLogoutConfirmed(PinActivity activity, Context context, Dialog dd, View view) {
        activity.trackEvent("UserFragment", "Click", "Button Close Force Logout");
        OSDeviceState deviceState = OneSignal.getDeviceState();
        PostNotification postNotification = new PostNotification(deviceState == null ? null : deviceState.getUserId(), "unreg");
        activity.getGeneralPresenter().sendNotification(postNotification, activity);
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        appPreferences.setBapake(Boolean.FALSE, activity);
        appPreferences.clearSession(context);
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finishAffinity();
        dd.dismiss();
    }

    /**
     * Records the cancel tap for analytics and closes the dialog, leaving the PIN screen
     * unchanged.
     */
    private static final void onLogoutCancelled(PinActivity activity, Dialog dd, View view) {
        activity.trackEvent("UserFragment", "Click", "Button 'Tidak' Dialog Logout");
        dd.dismiss();
    }

    /**
     * Failure callback from the presenters. It hides the spinner and empties the PIN field so the
     * next six digits trigger a new submission. The general presenter is attached again before
     * loadIcons receives the message and a "(code) detail" string. For example, code 500 and
     * detail "x" give "(500) x", and a null code gives "(null) x".
     */
    @Override
    public void showMessage(String message, Integer code, String detail) {
        hideLoading();
        ((PinView) findViewById(ViewIds.pinView)).setText("");
        getGeneralPresenter().attachView(this);
        getGeneralPresenter().loadIcons(message, "(" + code + ") " + detail);
        // Only code 401 shows the expired-token dialog, whose callback records the forced-logout
        // tap. A null or any other code shows a plain information dialog.
        if (code == null || code.intValue() != 401) {
            getGeneralPresenter().showInformationDialog(this, message, null, null, 1, dialog -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                return Unit.INSTANCE;
            }, dialog -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                return Unit.INSTANCE;
            }, dialog -> Unit.INSTANCE, false, null, null, null);
        } else {
            getGeneralPresenter().showExpiredTokenDialog(this, message, () -> {
                trackEvent("PINActivity", "Click", "Button Close Force Logout");
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * throwUninitializedPropertyAccessException always throws when the presenter was not injected,
     * so the return null after it is never reached.
     */
    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter generalPresenter = this.mGeneralPresenter;
        if (generalPresenter != null) {
            return generalPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        return null;
    }

    /**
     * Same guard as getGeneralPresenter. It fails loudly if the presenter is used before onCreate
     * injects it.
     */
    public final PinPresenter getPinPresenter() {
        PinPresenter pinPresenter = this.mPinPresenter;
        if (pinPresenter != null) {
            return pinPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPinPresenter");
        return null;
    }

    /**
     * Called once from onCreate after both presenters are attached. It wires the PIN field, the
     * biometric prompt, the click handlers and the location permission chain, in that order.
     */
    public final void initViews() {
        // The progress dialog is non-cancelable, so the user cannot dismiss it while a PIN check
        // is running. Only hideLoading closes it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        this.progressDialog = progressDialog;
        if (progressDialog != null) {
            progressDialog.setMessage("Loading...");
        }
        ProgressDialog cancelableDialog = this.progressDialog;
        if (cancelableDialog != null) {
            cancelableDialog.setCancelable(false);
        }
        Profile profile = AppPreferences.getProfile();
        if (profile != null) {
            String email = profile.getEmail();
            if (email != null) {
                MoEAnalyticsHelper.INSTANCE.setUniqueId(this, email);
            }
        }
        ((PinView) findViewById(ViewIds.pinView)).setCursorVisible(true);
        ((PinView) findViewById(ViewIds.pinView)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The PIN is submitted once all six digits are entered.
                if (s.length() == 6) {
                    PinActivity pinActivity = PinActivity.this;
                    // Offline, nothing is sent: a toast asks the user to connect, and the field is
                    // cleared. Clearing fires onTextChanged again with length 0, which is ignored.
                    if (NetworkUtils.isNetworkAvailable(pinActivity)) {
                        PinActivity.this.showLoading();
                        // Submitted with the "lockscreen" context. The answer comes back through
                        // onPinSuccess or showMessage, and either one follows this loading
                        // spinner.
                        PinActivity.this.getPinPresenter().submitPin(s.toString(), "lockscreen");
                        return;
                    }
                    pinActivity.showToast("Pastikan kamu terkoneksi internet", "default", 0);
                    ((PinView) pinActivity.findViewById(ViewIds.pinView)).setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        // Automatic prompt on first display. userInitiated is false, so its failures show no
        // dialogs.
        showBiometricPrompt(false);
        ((ImageView) findViewById(ViewIds.fingerprintIcon)).setOnClickListener(v -> {
            onFingerprintIconClick(PinActivity.this, v);
        });
        ((TextView) findViewById(ViewIds.logoutButton)).setOnClickListener(v -> {
            onLogoutClick(PinActivity.this, v);
        });
        ((TextView) findViewById(ViewIds.forgotPinButton)).setOnClickListener(v -> {
            onForgotPinClick(PinActivity.this, v);
        });
        // Geofence monitoring starts right away only when background location is held. Otherwise
        // the permission chain ends in requestLocationPermissions, which starts it once foreground
        // location is granted.
        if (hasBackgroundLocationPermission()) {
            MoEGeofenceHelper.getInstance().startGeofenceMonitoring(this);
        } else {
            ensureBackgroundLocationPermission();
        }
    }

    /**
     * Records the unlock moment as epoch milliseconds via setIdleTime. It then starts the terms
     * chain that eventually leads to routeByIntentType.
     */
    @Override
    public void onPinSuccess() {
        AppPreferences.setIdleTime(Calendar.getInstance().getTime().getTime(), this);
        getPinPresenter().requestTerms("tnc");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 99 is the request code used when opening the biometric settings.
        if (requestCode == 99) {
            // Only RESULT_OK re-offers the prompt, and that prompt is non-user-initiated, so its
            // errors stay silent.
            if (resultCode == Activity.RESULT_OK) {
                showBiometricPrompt(false);
            }
        }
    }

    /**
     * The steps must run in this order. Injection has to come before the getters, which throw on
     * uninjected presenters, and views must be attached before initViews can submit a PIN or show
     * dialogs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lanraren.apps.R.layout.activity_pin);
        getActivityComponent().inject(this);
        getPinPresenter().attachView(this);
        getGeneralPresenter().attachView(this);
        registerBackPressCallback();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen view on every resume, not only on the first creation.
        trackScreen("PIN (PINActivity)");
    }

    /**
     * Handles the result of the combined fine and coarse location request. The rationale step just
     * continues the system prompt.
     */
    public final class LocationPermissionListener implements MultiplePermissionsListener {
        public LocationPermissionListener() {
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            token.continuePermissionRequest();
        }

        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            // Geofence monitoring needs every requested permission. If either one is denied,
            // monitoring is not started.
            if (report.areAllPermissionsGranted()) {
                MoEGeofenceHelper.getInstance().startGeofenceMonitoring(PinActivity.this);
            } else {
                report.isAnyPermissionPermanentlyDenied();
            }
        }
    }

    /**
     * Skips dismissing once the activity is finishing or destroyed, since showMessage can arrive
     * after routing has already finished this screen.
     */
    @Override
    public void hideLoading() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Called with the response for each terms request. A status of TRUE opens TnCUpdateActivity
     * with the response as JSON and location 15 for "tnc" or 16 otherwise, and the chain stops
     * here. A null or FALSE status moves on: "tnc" leads to the privacy-policy request, and any
     * other type leads to routing.
     */
    @Override
    public void showTerms(String type, GeneralTermsConditionResponse generalTermsConditionResponse) {
        if (Intrinsics.areEqual(type, "tnc")) {
            if (Intrinsics.areEqual(generalTermsConditionResponse.getStatus(), Boolean.TRUE)) {
                startActivity(new Intent(this, TnCUpdateActivity.class).putExtra("data", new Gson().toJson(generalTermsConditionResponse)).putExtra("location", 15));
            } else {
                // The privacy-policy request is posted on the main looper 100 ms later instead of
                // being requested inline.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    openPrivacyPolicy(PinActivity.this);
                }, 100L);
            }
        } else {
            if (Intrinsics.areEqual(generalTermsConditionResponse.getStatus(), Boolean.TRUE)) {
                startActivity(new Intent(this, TnCUpdateActivity.class).putExtra("data", new Gson().toJson(generalTermsConditionResponse)).putExtra("location", 16));
                return;
            }
            routeByIntentType();
        }
    }

    /**
     * Same guard as hideLoading, so no dialog is shown on a finishing or destroyed activity.
     */
    @Override
    public void showLoading() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.show();
        }
    }
}
