/*
 * Keeps small pieces of app state across restarts behind static getters and setters; the INSTANCE
 * singleton holds no fields of its own. Methods that take a Context read or write one value in a
 * private SharedPreferences file and apply writes asynchronously, while methods without a Context
 * keep objects, lists and plain strings in Hawk, which must be initialized before any of them run.
 * A few methods combine steps: clearSession logs out of the MoEngage SDK before deleting three
 * cached entries, removeBankAccount reads, filters and rewrites the stored list, and the photo
 * methods turn image bytes into Base64 text for storage and decode it back.
 */
package com.lanraren.apps.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.lanraren.apps.data.model.Heir;
import com.lanraren.apps.data.model.InitialToken;
import com.lanraren.apps.data.model.RegisterDataCache;
import com.lanraren.apps.data.model.Settings;
import com.lanraren.apps.data.model.authentication.Login;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.crypto.CryptoListResponse;
import com.lanraren.apps.data.model.icons.IconsResponse;
import com.lanraren.apps.data.model.notification.ResponseCount;
import com.lanraren.apps.data.model.profile.BankAccount;
import com.lanraren.apps.data.model.splashscreen.SplashscreenResponse;
import com.lanraren.apps.data.model.tnc.TncListResponse;
import com.lanraren.apps.data.model.wallet.BuyPrice;
import com.lanraren.apps.data.model.wallet.SellPrice;

import com.lanraren.apps.util.FileUtils;

import com.orhanobut.hawk.Hawk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds session and UI state for the whole process. Values kept through SharedPreferences each
 * live in their own file, named the same as the key, so a setter and its getter must use one
 * identical string for both. Changing either string leaves earlier data unreadable. Other values
 * go through Hawk, mostly keyed by a model class's simple name.
 */
public final class AppPreferences {
    /**
     * Sole instance; since every method is static and the class has no fields, all state lives in
     * the two stores rather than in this object.
     */
    public static final AppPreferences INSTANCE = new AppPreferences();

    /**
     * Private so no instance other than INSTANCE can be created.
     */
    private AppPreferences() {
    }

    /**
     * Reads the long stored by setIdleTime from the shared "getIdleTime" file and key, giving 0
     * when nothing has been written yet.
     */
    public static final long getIdleTime(Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getIdleTime", Context.MODE_PRIVATE) : null;
        Long idleTime = preferences != null ? Long.valueOf(preferences.getLong("getIdleTime", 0)) : null;
        return idleTime;
    }

    /**
     * Writes to the same file and key that getIdleTime reads; with a null context every step is
     * skipped by the null guards, so nothing is stored and no error is raised.
     */
    public static final void setIdleTime(Long time, Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getIdleTime", Context.MODE_PRIVATE) : null;
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;

        if (editor != null) {
            editor.putLong("getIdleTime", time);
        }

        if (editor != null) {
            // apply updates the in-memory copy at once and writes the file in the background, so a
            // getter called right after in the same process already sees the new value.
            editor.apply();
        }
    }

    /**
     * Stores the flag in the "bapake" file under the same key; a null context skips the write.
     */
    public static final void setBapake(Boolean response, Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("bapake", Context.MODE_PRIVATE) : null;
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;

        if (editor != null) {
            editor.putBoolean("bapake", response);
        }

        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Defaults to true, so a fresh install reads true and the value turns false only after
     * setShowcaseHome(false, context) has been applied.
     */
    public static final boolean getShowcaseHome(Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getShowcaseHome", Context.MODE_PRIVATE) : null;
        Boolean status = preferences != null ? Boolean.valueOf(preferences.getBoolean("getShowcaseHome", true)) : null;
        return status;
    }

    /**
     * Must keep using "getShowcaseHome" for both the file and the key, matching the getter above,
     * or the stored flag will no longer be found.
     */
    public static final void setShowcaseHome(Boolean value, Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getShowcaseHome", Context.MODE_PRIVATE) : null;
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;

        if (editor != null) {
            editor.putBoolean("getShowcaseHome", value);
        }

        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Like the home showcase flag, this defaults to true until a false value is stored under
     * "getShowcaseTopup".
     */
    public static final boolean getShowcaseTopup(Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getShowcaseTopup", Context.MODE_PRIVATE) : null;
        Boolean status = preferences != null ? Boolean.valueOf(preferences.getBoolean("getShowcaseTopup", true)) : null;
        return status;
    }

    /**
     * Writes the top-up showcase flag to the file and key its getter reads; a null context stores
     * nothing.
     */
    public static final void setShowcaseTopup(Boolean value, Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getShowcaseTopup", Context.MODE_PRIVATE) : null;
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;

        if (editor != null) {
            editor.putBoolean("getShowcaseTopup", value);
        }

        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Defaults to true until setShowcaseWithdraw stores false in the "getShowcaseWithdraw" file.
     */
    public static final boolean getShowcaseWithdraw(Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getShowcaseWithdraw", Context.MODE_PRIVATE) : null;
        Boolean status = preferences != null ? Boolean.valueOf(preferences.getBoolean("getShowcaseWithdraw", true)) : null;
        return status;
    }

    /**
     * Writes the withdraw showcase flag; with a null context nothing is stored.
     */
    public static final void setShowcaseWithdraw(Boolean value, Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getShowcaseWithdraw", Context.MODE_PRIVATE) : null;
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;

        if (editor != null) {
            editor.putBoolean("getShowcaseWithdraw", value);
        }

        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Defaults to true until setShowcaseCrypto stores false under "getShowcaseCrypto".
     */
    public static final boolean getShowcaseCrypto(Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getShowcaseCrypto", Context.MODE_PRIVATE) : null;
        Boolean status = preferences != null ? Boolean.valueOf(preferences.getBoolean("getShowcaseCrypto", true)) : null;
        return status;
    }

    /**
     * Writes the crypto showcase flag to the same file and key its getter reads.
     */
    public static final void setShowcaseCrypto(Boolean value, Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getShowcaseCrypto", Context.MODE_PRIVATE) : null;
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;

        if (editor != null) {
            editor.putBoolean("getShowcaseCrypto", value);
        }

        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Stores the first-install flag; since the getter defaults to true, a caller has to write
     * false here for later launches to read false.
     */
    public static final void setIsFirstInstall(Boolean value, Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getIsFirstInstall", Context.MODE_PRIVATE) : null;
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;

        if (editor != null) {
            editor.putBoolean("getIsFirstInstall", value);
        }

        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Returns true both on a fresh install and whenever true was stored; only a stored false gives
     * false.
     */
    public static final boolean getIsFirstInstall(Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getIsFirstInstall", Context.MODE_PRIVATE) : null;
        Boolean status = preferences != null ? Boolean.valueOf(preferences.getBoolean("getIsFirstInstall", true)) : null;
        return status;
    }

    /**
     * Records whether a login has ever happened, under the "getIsPernahLogin" file and key.
     */
    public static final void setIsPernahLogin(Boolean value, Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getIsPernahLogin", Context.MODE_PRIVATE) : null;
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;

        if (editor != null) {
            editor.putBoolean("getIsPernahLogin", value);
        }

        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Defaults to false, the opposite of the first-install flag, so nothing reads as true until
     * setIsPernahLogin(true, context) runs.
     */
    public static final boolean getIsPernahLogin(Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getIsPernahLogin", Context.MODE_PRIVATE) : null;
        Boolean status = preferences != null ? Boolean.valueOf(preferences.getBoolean("getIsPernahLogin", false)) : null;
        return status;
    }

    /**
     * Reads the profit/loss visibility flag from its own file, returning false when nothing has
     * been stored under "getIsShowProfitLoss".
     */
    public static final boolean getIsShowProfitLoss(Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getIsShowProfitLoss", Context.MODE_PRIVATE) : null;
        Boolean status = preferences != null ? Boolean.valueOf(preferences.getBoolean("getIsShowProfitLoss", false)) : null;
        return status;
    }

    /**
     * Stores the string as given; the getter reads it back from the "getKeepMeSignin" file and
     * key.
     */
    public static final void setKeepMeSignin(String value, Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getKeepMeSignin", Context.MODE_PRIVATE) : null;
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;

        if (editor != null) {
            editor.putString("getKeepMeSignin", value);
        }

        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Returns "" when nothing was stored and null only when the context is null, so callers may
     * need to handle both.
     */
    public static final String getKeepMeSignin(Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getKeepMeSignin", Context.MODE_PRIVATE) : null;
        return preferences != null ? preferences.getString("getKeepMeSignin", "") : null;
    }

    /**
     * Uses "SHIELD_ID" as both the file name and the key, so the getter must keep the same
     * spelling and case.
     */
    public static final void setShieldId(String value, Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("SHIELD_ID", Context.MODE_PRIVATE) : null;
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;

        if (editor != null) {
            editor.putString("SHIELD_ID", value);
        }

        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Returns "" when no id has been stored, and null when the context is null.
     */
    public static final String getShieldId(Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("SHIELD_ID", Context.MODE_PRIVATE) : null;
        String shieldId = preferences != null ? preferences.getString("SHIELD_ID", "") : null;
        return shieldId;
    }

    /**
     * Stores the raw deep-link data string under "getDeeplinkData".
     */
    public static final void setDeeplinkData(String value, Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getDeeplinkData", Context.MODE_PRIVATE) : null;
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;

        if (editor != null) {
            editor.putString("getDeeplinkData", value);
        }

        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Defaults to null rather than "", unlike most string getters here, so a missing value and a
     * null context both come back as null.
     */
    @Nullable
    public static final String getDeeplinkData(Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getDeeplinkData", Context.MODE_PRIVATE) : null;
        return preferences != null ? preferences.getString("getDeeplinkData", null) : null;
    }

    /**
     * Saves which page a deep link leads to next, under the "DeeplinkNextPage" file and key.
     */
    public static final void setDeeplinkNextPage(String value, Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("DeeplinkNextPage", Context.MODE_PRIVATE) : null;
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;

        if (editor != null) {
            editor.putString("DeeplinkNextPage", value);
        }

        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Returns null when no next page has been stored or the context is null.
     */
    @Nullable
    public static final String getDeeplinkNextPage(Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("DeeplinkNextPage", Context.MODE_PRIVATE) : null;
        return preferences != null ? preferences.getString("DeeplinkNextPage", null) : null;
    }

    /**
     * Saves the referral code carried by a deep link under "DeeplinkReferralCode".
     */
    public static final void setDeeplinkReferralCode(String value, Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("DeeplinkReferralCode", Context.MODE_PRIVATE) : null;
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;

        if (editor != null) {
            editor.putString("DeeplinkReferralCode", value);
        }

        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Returns null when no referral code has been stored or the context is null.
     */
    @Nullable
    public static final String getDeeplinkReferralCode(Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("DeeplinkReferralCode", Context.MODE_PRIVATE) : null;
        return preferences != null ? preferences.getString("DeeplinkReferralCode", null) : null;
    }

    /**
     * Only the token string taken from the object is persisted, not the object itself, so
     * getInitialToken hands back a String.
     */
    public static final void setInitialToken(InitialToken initialToken, Context context) {
        Intrinsics.checkNotNullParameter(initialToken, "initialToken");

        SharedPreferences preferences = context != null ? context.getSharedPreferences("getInitialToken", Context.MODE_PRIVATE) : null;
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;

        if (editor != null) {
            editor.putString("getInitialToken", initialToken.getToken());
        }

        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Returns "" when no token has been stored, and null when the context is null.
     */
    public static final String getInitialToken(Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getInitialToken", Context.MODE_PRIVATE) : null;
        return preferences != null ? preferences.getString("getInitialToken", "") : null;
    }

    /**
     * Overwrites the stored count with the given number; no arithmetic is done here, so a caller
     * that adds items must read, change and write the count itself.
     */
    public static final void setCartCount(int count, Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getCartCount", Context.MODE_PRIVATE) : null;
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;

        if (editor != null) {
            editor.putInt("getCartCount", count);
        }

        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Returns 0 both when no count has been stored and when the context is null, so the two cases
     * cannot be told apart.
     */
    public static final int getCartCount(Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getCartCount", Context.MODE_PRIVATE) : null;
        return preferences != null ? preferences.getInt("getCartCount", 0) : 0;
    }

    /**
     * Stores the whole splash screen response in Hawk under the key "SplashscreenResponse"; the
     * null check throws before anything is written.
     */
    public static final void setInitial(SplashscreenResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Hawk.put(SplashscreenResponse.class.getSimpleName(), data);
    }


    /**
     * Returns null when no splash screen response has been stored.
     */
    @Nullable
    public static final SplashscreenResponse getInitial() {
        return Hawk.get(SplashscreenResponse.class.getSimpleName());
    }

    /**
     * Caches registration data under "RegisterDataCache", replacing any earlier entry.
     */
    public static final void setRegister(RegisterDataCache value) {
        Hawk.put(RegisterDataCache.class.getSimpleName(), value);
    }

    /**
     * Returns null when nothing is cached or after clearRegister has run.
     */
    @Nullable
    public static final RegisterDataCache getRegister() {
        return Hawk.get(RegisterDataCache.class.getSimpleName());
    }

    /**
     * Removes the cached registration data so getRegister returns null afterwards.
     */
    public static final void clearRegister() {
        Hawk.delete(RegisterDataCache.class.getSimpleName());
    }

    /**
     * Caches the login model under the key "Login", the same entry that clearLogin and
     * clearSession remove.
     */
    public static final void setLogin(Login value) {
        Hawk.put(Login.class.getSimpleName(), value);
    }

    /**
     * Returns null when no login is cached, such as after clearSession.
     */
    @Nullable
    public static final Login getLogin() {
        return Hawk.get(Login.class.getSimpleName());
    }

    /**
     * Deletes only the login entry; the profile and other cached data are left in place.
     */
    public static final void clearLogin() {
        Hawk.delete(Login.class.getSimpleName());
    }

    /**
     * Stores the string in Hawk under "from_gamification".
     */
    public static final void setFromGamification(String value) {
        Hawk.put("from_gamification", value);
    }

    /**
     * Returns null when no value has been stored under "from_gamification".
     */
    @Nullable
    public static final String getFromGamification() {
        return Hawk.get("from_gamification");
    }

    /**
     * Deletes the "gamification_url" and "gamification_user_id" entries from Hawk.
     */
    public static final void clearGamification() {
        Hawk.delete("gamification_url");
        Hawk.delete("gamification_user_id");
    }


    /**
     * Always stores true; the flag is cleared by deleting it rather than by storing false.
     */
    public static final void setFromGojek() {
        Hawk.put("from_gojek", true);
    }

    /**
     * Returns TRUE once setFromGojek has run and null before that or after clearFromGojek, so test
     * it with Boolean.TRUE.equals rather than unboxing it.
     */
    @Nullable
    public static final Boolean getFromGojek() {
        return Hawk.get("from_gojek");
    }

    /**
     * Removes the flag so getFromGojek returns null again.
     */
    public static final void clearFromGojek() {
        Hawk.delete("from_gojek");
    }
    /**
     * Caches the settings model under the key "Settings", replacing any earlier value.
     */
    public static final void setSettings(Settings setting) {
        Hawk.put(Settings.class.getSimpleName(), setting);
    }

    /**
     * Stores the heir model under "Heir"; a null argument throws before anything is written.
     */
    public static final void setHeir(Heir heir) {
        Intrinsics.checkNotNullParameter(heir, "heir");

        Hawk.put(Heir.class.getSimpleName(), heir);
    }

    /**
     * Caches the profile under "Profile", the entry that clearProfile and clearSession delete.
     */
    public static final void setProfile(Profile profile) {
        Hawk.put(Profile.class.getSimpleName(), profile);
    }

    /**
     * Returns null when no profile is cached.
     */
    @Nullable
    public static final Profile getProfile() {
        return Hawk.get(Profile.class.getSimpleName());
    }

    /**
     * Deletes only the cached profile.
     */
    public static final void clearProfile() {
        Hawk.delete(Profile.class.getSimpleName());
    }

    /**
     * Logs out by notifying the SDK first and then removing the cached login, profile and
     * notification count; other cached data such as bank accounts, the register cache and every
     * SharedPreferences flag stay stored.
     */
    public static final void clearSession(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // notify the MoEngage SDK
        com.moengage.core.MoECoreHelper.INSTANCE.logoutUser(context);
        clearLogin();
        clearProfile();
        Hawk.delete(ResponseCount.class.getSimpleName());
    }

    /**
     * Replaces the whole stored list under "BankAccount" with the given one; there is no merge.
     */
    public static final void setBankAccounts(List<BankAccount> bankAccount) {
        Intrinsics.checkNotNullParameter(bankAccount, "bankAccount");

        Hawk.put(BankAccount.class.getSimpleName(), bankAccount);
    }

    /**
     * Returns an empty list rather than null when no accounts have been stored.
     */
    public static final List<BankAccount> getBankAccounts() {
        return Hawk.get(BankAccount.class.getSimpleName(), new ArrayList<>());
    }

    /**
     * Reads the stored list, keeps every account whose hashed id differs, and writes the result
     * back. For example, stored ids [a, b, a] and hashedId "a" leave [b], so every duplicate is
     * removed; an id that matches nothing rewrites the list unchanged, and with nothing stored an
     * empty list is written.
     */
    public static final void removeBankAccount(String hashedId) {
        List<BankAccount> bank = Hawk.get(BankAccount.class.getSimpleName(), new ArrayList<>());
        // Objects.equals compares without dereferencing, so a null hashedId removes only accounts
        // whose own id is null.
        List<BankAccount> result = bank.stream().filter(t -> !Objects.equals(t.getHashedId(), hashedId)).collect(Collectors.toList());

        setBankAccounts(result);
    }

    /**
     * Stores the date text under the key "CurrentDatex" exactly as given; no parsing or formatting
     * happens here.
     */
    public static final void setCurrentDate(String calendar) {
        Intrinsics.checkNotNullParameter(calendar, "calendar");

        Hawk.put("CurrentDatex", calendar);
    }


    /**
     * Replaces the cached buy price list, stored under "BuyPrice".
     */
    public static final void setBuyPrices(List<BuyPrice> buyPrices) {
        Intrinsics.checkNotNullParameter(buyPrices, "buyPrices");

        Hawk.put(BuyPrice.class.getSimpleName(), buyPrices);
    }

    /**
     * Replaces the cached sell price list, stored under "SellPrice".
     */
    public static final void setSellPrices(List<SellPrice> sellPrices) {
        Intrinsics.checkNotNullParameter(sellPrices, "sellPrices");

        Hawk.put(SellPrice.class.getSimpleName(), sellPrices);
    }

    /**
     * Stores the region string in Hawk under "region", the same key getStringByKey("region")
     * reads.
     */
    public static final void setRegion(String region) {
        Intrinsics.checkNotNullParameter(region, "region");

        Hawk.put("region", region);
    }

    /**
     * Returns null when no region has been stored.
     */
    @Nullable
    public static final String getRegion() {
        return Hawk.get("region", null);
    }

    /**
     * Latitude is kept as text, not as a number, so callers parse it themselves.
     */
    public static final void setLatitude(String latitude) {
        Intrinsics.checkNotNullParameter(latitude, "latitude");

        Hawk.put("latitude", latitude);
    }

    /**
     * Returns null when no latitude has been stored.
     */
    @Nullable
    public static final String getLatitude() {
        return Hawk.get("latitude", null);
    }

    /**
     * Longitude is kept as text, like latitude.
     */
    public static final void setLongitude(String longitude) {
        Intrinsics.checkNotNullParameter(longitude, "longitude");

        Hawk.put("longitude", longitude);
    }

    /**
     * Returns null when no longitude has been stored.
     */
    @Nullable
    public static final String getLongitude() {
        return Hawk.get("longitude", null);
    }

    /**
     * Stores where the login came from in the "loginFrom" file and key; a null context stores
     * nothing.
     */
    public static final void setLoginFrom(String value, Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("loginFrom", Context.MODE_PRIVATE) : null;

        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;

        if (editor != null) {
            editor.putString("loginFrom", value);
        }

        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Returns "" when nothing was stored and null when the context is null.
     */
    public static final String getLoginFrom(Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("loginFrom", Context.MODE_PRIVATE) : null;
        return preferences != null ? preferences.getString("loginFrom", "") : null;
    }

    /**
     * Stores the popup date text under "UserPopupDate" as given.
     */
    public static final void setUserPopupDate(String calendar) {
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        Hawk.put("UserPopupDate", calendar);
    }

    /**
     * Returns null when no popup date has been stored.
     */
    @Nullable
    public static final String getUserPopupDate() {
        return Hawk.get("UserPopupDate", null);
    }

    /**
     * Looks through the cached icon list for the first entry whose section id is 7 and returns
     * whether its status is Boolean.TRUE. It returns false when no list is cached, no entry has
     * section 7, or that entry's status is null or false. For example, with entries (section 3,
     * true), (section 7, false), (section 7, true) the result is false, because only the first
     * match counts.
     */
    public static final boolean isSectionSevenActive() {
        List<IconsResponse> iconsResponse = Hawk.get(IconsResponse.class.getSimpleName());

        if (iconsResponse != null) {
            // The null check comes before the comparison so that an entry without a section id is
            // skipped instead of being unboxed.
            IconsResponse sectionSevenData = iconsResponse.stream().filter(icon -> icon.getSectionId() != null && icon.getSectionId() == 7).findFirst().orElse(null);
            if (sectionSevenData != null) {
                IconsResponse sectionSeven = iconsResponse.stream().filter(icon -> icon.getSectionId() != null && icon.getSectionId() == 7).findFirst().get();

                return Boolean.TRUE.equals(sectionSeven.getStatus());
            }
        }

        return false;
    }

    /**
     * Stores the ShopeePay URI string under "shopeepay_uri".
     */
    public static final void setShopeepayUri(String value) {
        Hawk.put("shopeepay_uri", value);
    }

    /**
     * Returns null when no URI is stored or after clearShopeepayUri.
     */
    @Nullable
    public static final String getShopeepayUri() {
        return Hawk.get("shopeepay_uri");
    }

    /**
     * Removes the stored URI so getShopeepayUri returns null.
     */
    public static final void clearShopeepayUri() {
        Hawk.delete("shopeepay_uri");
    }

    /**
     * Stores the greeting flag in the "getGreetingRencanaEmas" file and key; a null context stores
     * nothing.
     */
    public static final void setGreetingRencanaEmas(Boolean status, Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getGreetingRencanaEmas", Context.MODE_PRIVATE) : null;
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;
        if (editor != null) {
            editor.putBoolean("getGreetingRencanaEmas", status);
        }
        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Defaults to false until setGreetingRencanaEmas stores true.
     */
    public static final boolean getGreetingRencanaEmas(Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getGreetingRencanaEmas", Context.MODE_PRIVATE) : null;
        Boolean status = preferences != null ? Boolean.valueOf(preferences.getBoolean("getGreetingRencanaEmas", false)) : null;
        return status;
    }

    /**
     * Replaces the cached icon list, which isSectionSevenActive also reads.
     */
    public static final void setIconsResponses(List<IconsResponse> iconsResponses) {
        Intrinsics.checkNotNullParameter(iconsResponses, "iconsResponses");

        Hawk.put(IconsResponse.class.getSimpleName(), iconsResponses);
    }

    /**
     * Returns null, not an empty list, when no icons are cached.
     */
    @Nullable
    public static final List<IconsResponse> getIconsResponses() {
        return Hawk.get(IconsResponse.class.getSimpleName());
    }

    /**
     * Replaces the cached terms list stored under "TncListResponse".
     */
    public static final void setTncList(List<TncListResponse> tncList) {
        Intrinsics.checkNotNullParameter(tncList, "tncList");

        Hawk.put(TncListResponse.class.getSimpleName(), tncList);
    }

    /**
     * Returns an empty list when no terms list has been cached.
     */
    public static final List<TncListResponse> getTncList() {
        return Hawk.get(TncListResponse.class.getSimpleName(), new ArrayList<>());
    }

    /**
     * Stored under the "liveness_photo" key.
     * Kept as Base64 text of its JPEG bytes, as the store cannot serialize a Bitmap itself.
     */
    public static final void setLivenessPhoto(Bitmap file) {
        Intrinsics.checkNotNullParameter(file, "file");

        // Quality 100 keeps the most detail JPEG allows, but the encoding is still lossy and any
        // transparency in the bitmap is lost.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        file.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        // Base64.DEFAULT inserts line breaks into the text; decoding with the same flag accepts
        // them.
        Hawk.put("liveness_photo", Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT));
    }

    /**
     * Stores the bytes from FileUtils.fileToBytes as Base64 text in the "ktp_photo"
     * SharedPreferences file, unlike the liveness photo, which goes to Hawk; the file is read even
     * when the context is null.
     */
    public static final void setKtpPhoto(File file, Context context) {
        byte[] bytes = FileUtils.fileToBytes(file);
        SharedPreferences preferences = context != null ? context.getSharedPreferences("ktp_photo", Context.MODE_PRIVATE) : null;
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;

        if (editor != null) {
            editor.putString("ktp_photo", Base64.encodeToString(bytes, Base64.DEFAULT));
        }

        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Returns null when the context is null or nothing has been stored; otherwise it decodes the
     * Base64 text and returns the bitmap built by FileUtils.bytesToBitmap.
     */
    @Nullable
    public static final Bitmap getKtpPhoto(Context context) {
        SharedPreferences preferences =  context != null ? context.getSharedPreferences("ktp_photo", Context.MODE_PRIVATE) : null;
        String receivedKTPBase64 = preferences != null ? preferences.getString("ktp_photo", "") : null;
        // isIdExist is true when the stored text is missing or empty, and in that case no decoding
        // is attempted.
        boolean isIdExist = receivedKTPBase64 == null || receivedKTPBase64.isEmpty();

        if (isIdExist) {
            return null;
        } else {
            byte[] bytesKtp = Base64.decode(receivedKTPBase64, Base64.DEFAULT);

            return FileUtils.bytesToBitmap(bytesKtp);
        }
    }
    /**
     * Returns 0, the first position, when no position has been stored.
     */
    public static final int getCryptoSelectedPosition(Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("cryptoSelectedPosition", Context.MODE_PRIVATE) : null;
        Integer cryptoSelectedPosition = preferences != null ? preferences.getInt("cryptoSelectedPosition", 0) : null;
        return cryptoSelectedPosition;
    }

    /**
     * Stores the position as given; no range check against the crypto list is made here.
     */
    public static final void setCryptoSelectedPosition(int value, Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("cryptoSelectedPosition", Context.MODE_PRIVATE) : null;
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;

        if (editor != null) {
            editor.putInt("cryptoSelectedPosition", value);
        }

        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Returns "" when no invoice code has been stored and null when the context is null.
     */
    public static final String getSaveCancelInvoiceCode(Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("saveCancelInvoiceCode", Context.MODE_PRIVATE) : null;
        return preferences != null ? preferences.getString("saveCancelInvoiceCode", "") : null;
    }

    /**
     * Writes the invoice code to the "saveCancelInvoiceCode" file and key; a later call overwrites
     * it.
     */
    public static final void setSaveCancelInvoiceCode(String value, Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("saveCancelInvoiceCode", Context.MODE_PRIVATE) : null;
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;

        if (editor != null) {
            editor.putString("saveCancelInvoiceCode", value);
        }

        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Defaults to false until setRootedDeviceClose stores true.
     */
    public static final boolean getRootedDeviceClose(Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getRootedDeviceClose", Context.MODE_PRIVATE) : null;
        Boolean status = preferences != null ? Boolean.valueOf(preferences.getBoolean("getRootedDeviceClose", false)) : null;
        return status;
    }

    /**
     * Writes the flag to the same "getRootedDeviceClose" file and key the getter reads.
     */
    public static final void setRootedDeviceClose(Boolean value, Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getRootedDeviceClose", Context.MODE_PRIVATE) : null;
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;

        if (editor != null) {
            editor.putBoolean("getRootedDeviceClose", value);
        }

        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Records whether the consent prompt has been shown, under "userConsentShown".
     */
    public static final void setUserConsentShown(Boolean value, Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("userConsentShown", Context.MODE_PRIVATE) : null;
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;

        if (editor != null) {
            editor.putBoolean("userConsentShown", value);
        }

        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Defaults to false, so the prompt reads as not shown until true has been stored.
     */
    public static final boolean getUserConsentShown(Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("userConsentShown", Context.MODE_PRIVATE) : null;
        Boolean consentShown = preferences != null ? Boolean.valueOf(preferences.getBoolean("userConsentShown", false)) : null;
        return consentShown;
    }

    /**
     * The key is passed to Hawk unchanged, just as the named accessors pass theirs. A key such as
     * "region" therefore addresses the same entry that getRegion uses.
     */
    public static final String getStringByKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Returns "" when the key is absent; if the entry under the key holds something other than
        // a String, such as the Boolean from setFromGojek, the cast on return throws a
        // ClassCastException.
        return Hawk.get(key, "");
    }

    /**
     * Writes to any key, including the keys that the named accessors use, so putString("region",
     * "x") replaces what getRegion returns; both arguments must be non-null.
     */
    public static final void putString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");

        Hawk.put(key, value);
    }

    /**
     * Stores the string in the "fromx" file under the same key.
     */
    public static final void setFromX(String value, Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("fromx", Context.MODE_PRIVATE) : null;
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;

        if (editor != null) {
            editor.putString("fromx", value);
        }

        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Returns "" when nothing was stored and null when the context is null.
     */
    public static final String getFromX(Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("fromx", Context.MODE_PRIVATE) : null;
        return preferences != null ? preferences.getString("fromx", "") : null;
    }

    /**
     * Stores the flag under "notification_page_flag" until clearNotificationPageFlag removes it.
     */
    public static final void setNotificationPageFlag(String flag) {
        Hawk.put("notification_page_flag", flag);
    }

    /**
     * Returns null when no flag has been stored.
     */
    @Nullable
    public static final String getNotificationPageFlag() {
        return (String) Hawk.get("notification_page_flag");
    }

    /**
     * Deletes the flag so the getter returns null again.
     */
    public static final void clearNotificationPageFlag() {
        Hawk.delete("notification_page_flag");
    }

    /**
     * Caches the notification count under "ResponseCount"; clearSession deletes this entry on
     * logout.
     */
    public static final void setResponseCount(ResponseCount responseCount) {
        Hawk.put(ResponseCount.class.getSimpleName(), responseCount);
    }

    /**
     * Returns null when no count is cached, including right after clearSession.
     */
    @Nullable
    public static final ResponseCount getResponseCount() {
        return Hawk.get(ResponseCount.class.getSimpleName());
    }

    /**
     * Replaces the cached crypto list under "CryptoListResponse".
     */
    public static final void setCryptoList(List<CryptoListResponse> cryptoList) {
        Hawk.put(CryptoListResponse.class.getSimpleName(), cryptoList);
    }

    /**
     * Returns null when no crypto list has been cached.
     */
    @Nullable
    public static final List<CryptoListResponse> getCryptoList() {
        return Hawk.get(CryptoListResponse.class.getSimpleName());
    }

    /**
     * Stores the terms flag for crypto in the "getStatusSnKCrypto" file and key.
     */
    public static final void setStatusSnKCrypto(Boolean value, Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getStatusSnKCrypto", Context.MODE_PRIVATE) : null;
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;

        if (editor != null) {
            editor.putBoolean("getStatusSnKCrypto", value);
        }

        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Defaults to true until setStatusSnKCrypto stores false.
     */
    public static final boolean getStatusSnKCrypto(Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getStatusSnKCrypto", Context.MODE_PRIVATE) : null;
        Boolean status = preferences != null ? Boolean.valueOf(preferences.getBoolean("getStatusSnKCrypto", true)) : null;
        return status;
    }

    /**
     * Does the same work as the other boolean setters in one chained call, editing, putting and
     * applying, and skips the write when the context is null.
     */
    public static final void setLoggedIn(Boolean value, Context context) {
        SharedPreferences preferences = context != null ? context.getSharedPreferences("getLoggedIn", Context.MODE_PRIVATE) : null;
        if (preferences != null) {
            preferences.edit().putBoolean("getLoggedIn", value).apply();
        }
    }
}
