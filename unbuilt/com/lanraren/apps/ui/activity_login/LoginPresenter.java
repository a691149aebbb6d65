package com.lanraren.apps.ui.activity_login;

import android.content.Context;

import com.moengage.core.m.h_2;
import com.onesignal.c3;
import com.onesignal.s0;
import com.lanraren.apps.api.DataManager;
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

import h.c.r.b_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import l.c0.k_2;

import static com.moengage.core.h.a.a_4;

public final class LoginPresenter extends BasePresenter<LoginView> {

    private b_2 termsDisposable;

    private b_2 needUpdateDisposable;
    private Profile profile;

    public LoginPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Shares termsDisposable with performLogin and initializeSession, so starting any one of them
     * passes the others' handle to cancelIfActive first.
     */
    public final void fetchTermsAndConditions(final String terms_type) {
        checkAttached();
        TaskUtils.cancelIfActive(termsDisposable);

        getView().showLoading();

        termsDisposable = dataManager.fetchGeneralTerms(terms_type)
                .s(() -> {
                    LoginView view = getView();
                    if (view != null) {
                        view.hideLoading();
                    }
                })
                .i(RxSchedulers.ioToMain())
                .R(dataResponse -> {

                    // A null terms_type or null response data throws NullPointerException here
                    // instead of reaching the view.
                    getView().showTermsAndConditions(Objects.requireNonNull(terms_type), Objects.requireNonNull(dataResponse.getData()));
                }, error -> {
                    ErrorMapper.reportError(getView(), error);
                });
    }

    /**
     * Uses its own disposable, so an update check can run alongside a login or terms request.
     */
    public final void checkNeedUpdate(final postNeedUpdate postNeedUpdate) {
        checkAttached();
        TaskUtils.cancelIfActive(needUpdateDisposable);

        getView().showLoading();

        needUpdateDisposable = dataManager.submitNeedUpdate(postNeedUpdate)
                .i(RxSchedulers.ioToMain())
                .R(needupdateresponse -> {

                    getView().onNeedUpdate(needupdateresponse);
                }, error -> {
                    ErrorMapper.reportError(getView(), error);
                });
    }

    /**
     * cx may be null. The profile fields below are then skipped, but the preference flags are
     * still written with a null context.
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
                .i(RxSchedulers.ioToMain())
                .V(it -> {

                    // A response without login data leaves the stored login unchanged, and the
                    // chain still goes on to fetch the profile.
                    Login login = it.getData();
                    if (login != null) {
                        AppPreferences.setLogin(login);
                    }
                    return dataManager.fetchProfile()
                            .i(RxSchedulers.ioToMain());
                })
                .V(dataResponse -> {
                    Profile data = dataResponse.getData();
                    if (data != null){
                        // The temporary wallet is always forced to 0 before the profile is kept.
                        data.setTemporaryWallet(0d);
                    }
                    // Kept in a field so the final success step can store the profile after the
                    // icons have loaded.
                    profile = data;

                    if (cx != null) {
                        // An empty or null email falls back to the phone number. If both are
                        // empty, a_4.o is not called.
                        if (data != null && data.getEmail() != null && data.getEmail().length() > 0) {
                            a_4.o(cx, data.getEmail());
                        } else  if (data != null && data.getPhoneNumber() != null && data.getPhoneNumber().getPhoneNumber() != null && data.getPhoneNumber().getPhoneNumber().length() != 0) {
                            a_4.o(cx, data.getPhoneNumber().getPhoneNumber());
                        }

                        if (data != null && data.getName() != null) {
                            a_4.v(cx, data.getName());
                        }
                        if (data != null && data.getEmail() != null) {
                            a_4.f(cx, data.getEmail());
                        }
                        if (data != null && data.getPhoneNumber() != null && data.getPhoneNumber().getPhoneNumber()!= null) {
                            a_4.m(cx, data.getPhoneNumber().getPhoneNumber());
                        }

                        Profile model = AppPreferences.getProfile();
                        if (model != null && model.getBirthday() != null) {
                            String bd = model.getBirthday();

                            // The stored birthday must be in yyyy-MM-dd form. Any other form makes
                            // parse throw ParseException.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            Date strDate = sdf.parse(bd);
                            if (strDate != null) {
                                a_4.e(cx, strDate);
                            }
                        }

                        // Only the exact, case-sensitive strings "Male" and "Female" match. A null
                        // or any other gender, or a null profile, maps to OTHER.
                        a_4.i(cx, data != null && "Male".equals(data.getGender()) ? h_2.MALE : data != null && "Female".equals(data.getGender()) ? h_2.FEMALE : h_2.OTHER);
                    }
                    // With a null profile, every flag below is set to null, not skipped.
                    AppPreferences.setStatusSnKCrypto(data == null ? null : data.getCryptoGreetingStatus(), cx);
                    AppPreferences.setShowcaseCrypto(data == null ? null : data.getCryptoShowcaseStatus(), cx);
                    AppPreferences.setShowcaseHome(data == null ? null : data.getHomeShowcaseStatus(), cx);
                    AppPreferences.setShowcaseTopup(data == null ? null : data.getTopupShowcaseStatus(), cx);
                    AppPreferences.setShowcaseWithdraw(data == null ? null : data.getWithdrawShowcaseStatus(), cx);

                    s0 deviceState = c3.X();
                    // When c3.X() returns null, the registration is still sent, with a null id and
                    // type "reg".
                    PostNotification postNotification = new PostNotification(deviceState != null ? deviceState.b() : null, "reg");

                    return dataManager.submitNotification(postNotification)
                            .i(RxSchedulers.ioToMain());
                })
                .V(it -> {

                    return dataManager.fetchIcons()
                            .i(RxSchedulers.ioToMain());
                })
                .s(() -> {
                    LoginView currentView = getView();
                    if (currentView != null) {
                        currentView.hideLoading();
                    }
                })
                .R(response -> {

                    List data = response.getData();
                    if (data != null)  {
                        // A null icon list leaves the stored icons untouched.
                        AppPreferences.setIconsResponses(k_2.e0(data));
                    }
                    // The profile is stored only after every step has succeeded. A failure at any
                    // step stores nothing.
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
                    // Any failed step clears the login saved earlier in the chain, so a
                    // half-finished login is not left stored.
                    AppPreferences.clearLogin();
                    AppPreferences.clearProfile();
                    ErrorMapper.reportError(getView(), error);
                });
    }

    /**
     * No loading indicator is shown here, but one is hidden when the chain ends.
     */
    public final void initializeSession(String firebaseToken, String cloudMessagingToken, String imei) {
        checkAttached();
        TaskUtils.cancelIfActive(termsDisposable);
        termsDisposable = dataManager.fetchSplashscreen()
                .i(RxSchedulers.ioToMain())
                .s(() -> {

                    getView().hideLoading();
                })
                .V(it -> {
                    // Null splash data throws here, and the initial token is then never requested.
                    AppPreferences.INSTANCE.setSplashscreenResponse(Objects.requireNonNull(it.getData()));
                    return dataManager.fetchInitialToken(firebaseToken, cloudMessagingToken, imei)
                                    .i(RxSchedulers.ioToMain());
                })
                .R(dataResponse -> {
                    getView().onInitialTokenReceived(Objects.requireNonNull(dataResponse.getData()));
                }, error -> {
                    ErrorMapper.reportError(getView(), error);
                });
    }
}
