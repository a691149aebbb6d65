/*
 * Drives the login screen against the remote API. Each public method checks that a view is
 * attached, cancels any request still running in its slot, then runs an Rx chain whose result goes
 * to the LoginView and whose errors go to ErrorMapper. Terms, login and session start share one
 * disposable, so starting any of them cancels another in flight, while the update check has its
 * own. The login chain logs in, loads the profile, pushes it to analytics and preferences,
 * registers the push id and loads icons. It keeps the profile in a field until the last step
 * succeeds.
 */
package com.lanraren.apps.ui.activity_login;

import android.content.Context;

import com.moengage.core.model.UserGender;
import com.onesignal.OSDeviceState;
import com.onesignal.OneSignal;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.authentication.Login;
import com.lanraren.apps.data.model.authentication.PostLogin;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.postNeedUpdate;
import com.lanraren.apps.data.model.profile.PostNotification;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import com.moengage.core.analytics.MoEAnalyticsHelper;

public final class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Shared by fetchTermsAndConditions, performLogin and initializeSession. Each cancels the
     * previous holder before reassigning, so at most one of these three requests is live.
     */
    private Disposable termsDisposable;

    private Disposable needUpdateDisposable;
    /**
     * Profile from the login chain's second step, held until the final success handler saves it
     * with AppPreferences.setProfile; it is not reset on error.
     */
    private Profile profile;

    public LoginPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Loads the terms of the given type and shows the loader until the request ends either way,
     * then hands both the type and the body to the view.
     */
    public final void fetchTermsAndConditions(final String terms_type) {
        checkAttached();
        TaskUtils.cancelIfActive(termsDisposable);

        getView().showLoading();

        termsDisposable = dataManager.fetchGeneralTerms(terms_type)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    // The view may have detached by the time the request ends, so the loader is
                    // only hidden when a view is still attached.
                    LoginView view = getView();
                    if (view != null) {
                        view.hideLoading();
                    }
                })
                .subscribe(dataResponse -> {

                    // A null terms_type or a null body makes requireNonNull throw instead of
                    // passing null to the view.
                    getView().showTermsAndConditions(Objects.requireNonNull(terms_type), Objects.requireNonNull(dataResponse.getData()));
                }, error -> {
                    ErrorMapper.reportError(getView(), error);
                });
    }

    /**
     * Asks the server whether an update is needed and passes the raw response to the view; errors
     * go to ErrorMapper.
     */
    public final void checkNeedUpdate(final postNeedUpdate postNeedUpdate) {
        checkAttached();
        TaskUtils.cancelIfActive(needUpdateDisposable);

        getView().showLoading();

        needUpdateDisposable = dataManager.checkNeedUpdate(postNeedUpdate)
                .compose(RxSchedulers.ioToMain())
                .subscribe(needupdateresponse -> {

                    getView().onNeedUpdate(needupdateresponse);
                }, error -> {
                    ErrorMapper.reportError(getView(), error);
                });
    }

    /**
     * Runs the full login sequence. cx may be null: the analytics calls are then skipped, but the
     * preference writes still receive it.
     */
    public final void performLogin(String tokenKey, PostLogin postLogin, final Context cx) {
        checkAttached();
        TaskUtils.cancelIfActive(termsDisposable);
        LoginView view = getView();

        if (view != null) {
            view.showLoading();
        }

        // Log in, then load the profile, register the push id and load the icons
        termsDisposable = dataManager.loginWithKey(tokenKey, postLogin)
                .compose(RxSchedulers.ioToMain())
                .flatMap(it -> {

                    Login login = it.getData();
                    if (login != null) {
                        // Saved before the profile request runs. If any later step fails, the
                        // error handler clears it again, so a half-finished login leaves no stored
                        // login.
                        AppPreferences.setLogin(login);
                    }
                    return dataManager.fetchProfile()
                            .compose(RxSchedulers.ioToMain());
                })
                .flatMap(dataResponse -> {
                    Profile data = dataResponse.getData();
                    if (data != null){
                        // The temporary wallet is reset to 0 on every fetched profile before the
                        // profile is kept or saved.
                        data.setTemporaryWallet(0d);
                    }
                    profile = data;

                    if (cx != null) {
                        // An empty or null email falls back to the phone number. If both are
                        // empty, setUniqueId is not called.
                        if (data != null && data.getEmail() != null && data.getEmail().length() > 0) {
                            MoEAnalyticsHelper.INSTANCE.setUniqueId(cx, data.getEmail());
                        } else  if (data != null && data.getPhoneNumber() != null && data.getPhoneNumber().getPhoneNumber() != null && data.getPhoneNumber().getPhoneNumber().length() != 0) {
                            MoEAnalyticsHelper.INSTANCE.setUniqueId(cx, data.getPhoneNumber().getPhoneNumber());
                        }

                        if (data != null && data.getName() != null) {
                            MoEAnalyticsHelper.INSTANCE.setFirstName(cx, data.getName());
                        }
                        if (data != null && data.getEmail() != null) {
                            MoEAnalyticsHelper.INSTANCE.setEmailId(cx, data.getEmail());
                        }
                        if (data != null && data.getPhoneNumber() != null && data.getPhoneNumber().getPhoneNumber()!= null) {
                            MoEAnalyticsHelper.INSTANCE.setMobileNumber(cx, data.getPhoneNumber().getPhoneNumber());
                        }

                        Profile model = data;
                        if (model != null && model.getBirthday() != null && model.getBirthday().length() > 0) {
                            String bd = model.getBirthday();

                            // The fetched birthday must be in yyyy-MM-dd form. Any other form makes
                            // parse throw ParseException.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            // A birthday in another form, e.g. "01/02/1990", throws ParseException
                            // out of this flatMap. The chain then reaches the error handler, which
                            // clears the stored login and profile.
                            Date strDate = sdf.parse(bd);
                            if (strDate != null) {
                                MoEAnalyticsHelper.INSTANCE.setBirthDate(cx, strDate);
                            }
                        }

                        // Matching is exact and case-sensitive: "Male" gives MALE and "Female"
                        // gives FEMALE. Anything else, such as "male", a null gender or a null
                        // profile, gives OTHER.
                        MoEAnalyticsHelper.INSTANCE.setGender(cx, data != null && "Male".equals(data.getGender()) ? UserGender.MALE : data != null && "Female".equals(data.getGender()) ? UserGender.FEMALE : UserGender.OTHER);
                    }
                    // These five flags are written whether or not cx is null and whether or not a
                    // profile came back; a null profile writes null for each.
                    AppPreferences.setStatusSnKCrypto(data == null ? null : data.getCryptoGreetingStatus(), cx);
                    AppPreferences.setShowcaseCrypto(data == null ? null : data.getCryptoShowcaseStatus(), cx);
                    AppPreferences.setShowcaseHome(data == null ? null : data.getHomeShowcaseStatus(), cx);
                    AppPreferences.setShowcaseTopup(data == null ? null : data.getTopupShowcaseStatus(), cx);
                    AppPreferences.setShowcaseWithdraw(data == null ? null : data.getWithdrawShowcaseStatus(), cx);

                    OSDeviceState deviceState = OneSignal.getDeviceState();
                    // When getDeviceState() returns null, the registration is still sent, with a null id and
                    // type "reg".
                    PostNotification postNotification = new PostNotification(deviceState != null ? deviceState.getUserId() : null, "reg");

                    return dataManager.submitNotification(postNotification)
                            .compose(RxSchedulers.ioToMain());
                })
                .flatMap(it -> {

                    // The notification response is not read; it only has to succeed before the
                    // icons are fetched.
                    return dataManager.fetchIcons()
                            .compose(RxSchedulers.ioToMain());
                })
                .doFinally(() -> {
                    LoginView currentView = getView();
                    if (currentView != null) {
                        currentView.hideLoading();
                    }
                })
                .subscribe(response -> {

                    List data = response.getData();
                    if (data != null)  {
                        // Icons are stored as a mutable list made from the response. A null list
                        // leaves the stored icons untouched.
                        AppPreferences.setIconsResponses(CollectionsKt.toMutableList(data));
                    }
                    // The profile is saved only here, after every request in the chain has
                    // succeeded.
                    AppPreferences.setProfile(profile);
                    LoginView currentView = getView();
                    if (currentView != null) {
                        currentView.hideLoading();
                    }
                    currentView = getView();
                    if (currentView != null) {
                        currentView.onSuccess();
                    }

                }, error -> {
                    LoginView currentView = getView();
                    if (currentView != null) {
                        currentView.hideLoading();
                    }
                    // A failure at any step, from the login call through to the icons, removes the
                    // saved login and profile.
                    AppPreferences.clearLogin();
                    AppPreferences.clearProfile();
                    ErrorMapper.reportError(getView(), error);
                });
    }

    /**
     * Loads the splash screen data and stores it, then requests the initial token with the three
     * given values and hands it to the view. No loader is shown here, though the final step hides
     * one.
     */
    public final void initializeSession(String firebaseToken, String cloudMessagingToken, String imei) {
        checkAttached();
        TaskUtils.cancelIfActive(termsDisposable);
        termsDisposable = dataManager.fetchSplashscreen()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {

                    LoginView view = getView();
                    if (view != null) {
                        view.hideLoading();
                    }
                })
                .flatMap(it -> {
                    // Splash data must be present. A null body makes requireNonNull throw inside
                    // flatMap, which sends the chain to the error handler before any token request
                    // is made.
                    AppPreferences.setInitial(Objects.requireNonNull(it.getData()));
                    return dataManager.fetchInitialToken(firebaseToken, cloudMessagingToken, imei)
                                    .compose(RxSchedulers.ioToMain());
                })
                .subscribe(dataResponse -> {
                    getView().onInitialTokenReceived(Objects.requireNonNull(dataResponse.getData()));
                }, error -> {
                    ErrorMapper.reportError(getView(), error);
                });
    }
}
