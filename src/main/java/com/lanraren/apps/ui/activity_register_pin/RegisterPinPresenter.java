/*
 * Drives the register-PIN screen by running server calls as RxJava chains and reporting each
 * outcome to a RegisterPinView. Login is one long sequence: it logs in and stores the session,
 * then fetches and stores the profile and the notification count. In one branch it also stores the
 * crypto list; it then stores the bank accounts and posts a device notification before telling the
 * view. The other public methods make one to four calls in a fixed order, where an earlier
 * response mostly just triggers the next call. Each public method hands its slot's previous
 * subscription to TaskUtils.cancelIfActive before storing the new one. Every chain hides loading
 * in doFinally and sends errors to ErrorMapper.
 */
package com.lanraren.apps.ui.activity_register_pin;

import android.content.Context;

import com.moengage.core.analytics.MoEAnalyticsHelper;
import com.onesignal.OneSignal;
import com.onesignal.OSDeviceState;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.ResponseDataList;
import com.lanraren.apps.data.model.ResponseDataString;
import com.lanraren.apps.data.model.authentication.Login;
import com.lanraren.apps.data.model.authentication.PhoneNumber;
import com.lanraren.apps.data.model.authentication.PostLogin;
import com.lanraren.apps.data.model.authentication.PostPin;
import com.lanraren.apps.data.model.authentication.PostProfile;
import com.lanraren.apps.data.model.authentication.PostRegister;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.notification.ResponseCount;
import com.lanraren.apps.data.model.profile.PostNotification;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class RegisterPinPresenter extends BasePresenter<RegisterPinView> {

    /**
     * Slot shared by login, register, verifyCode, requestOtp and sendNotification; each of them
     * passes the value held here to TaskUtils.cancelIfActive before overwriting it with its own
     * subscription.
     */
    private Disposable pendingRequest;
    /**
     * Separate slot for updateName, submitPinUpdate, updateProfileWithPin and updateProfile, so
     * these calls are passed to cancelIfActive only by one another and never by a login or
     * notification call.
     */
    private Disposable profileRequest;

    /**
     * Stores the service in the dataManager field inherited from BasePresenter; every static
     * helper below reaches it through its presenter argument.
     */
    public RegisterPinPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    public void login(String token, PostLogin postLogin, Context moEngageHelper) {
        checkAttached();
        TaskUtils.cancelIfActive(pendingRequest);

        RegisterPinView view = getView();
        if (view != null) {
            view.showLoading();
        }

        // The flag picks between two chains that differ in one step: the social chain fetches the
        // crypto list after the notification count and stores it in saveSocialCryptoList before
        // fetching bank accounts; its other helpers repeat the regular ones.
        if (AppPreferences.isSectionSevenActive()) {
            // Each flatMap starts its call only after the previous one emits; an error at any step
            // skips the rest and goes to handleSocialLoginError, while values that earlier steps
            // already wrote to AppPreferences stay written.
            pendingRequest = dataManager.loginWithKey(token, postLogin)
                    .compose(RxSchedulers.ioToMain())
                    .flatMap(apiResponse -> saveSocialLoginData(this, apiResponse))
                    .flatMap(apiResponse -> saveSocialProfile(moEngageHelper, this, apiResponse))
                    .flatMap(apiResponse -> saveSocialNotificationCount(this, apiResponse))
                    .flatMap(responseDataList -> saveSocialCryptoList(this, responseDataList))
                    .flatMap(responseDataList -> saveSocialBankAccountsAndNotify(this, responseDataList))
                    .doFinally(() -> hideLoadingAfterSocialLogin(this))
                    .subscribe(
                            apiResponse -> onSocialLoginSuccess(this, apiResponse),
                            throwable -> handleSocialLoginError(this, throwable)
                    );
        } else {
            // Order here is login, profile, notification count, bank accounts, then the device
            // notification post, whose response reaches onLoginSuccess; a failure at any step
            // skips the later ones and goes to handleLoginError.
            pendingRequest = dataManager.loginWithKey(token, postLogin)
                    .compose(RxSchedulers.ioToMain())
                    .flatMap(apiResponse -> saveLoginData(this, apiResponse))
                    .flatMap(apiResponse -> saveProfileAndShowcases(moEngageHelper, this, apiResponse))
                    .flatMap(apiResponse -> saveRegularNotificationCount(this, apiResponse))
                    .flatMap(responseDataList -> saveBankAccountsAndNotify(this, responseDataList))
                    .doFinally(() -> hideLoadingAfterLogin(this))
                    .subscribe(
                            apiResponse -> onLoginSuccess(this, apiResponse),
                            throwable -> handleLoginError(this, throwable)
                    );
        }
    }

    public void register(PostRegister postRegister) {
        checkAttached();
        TaskUtils.cancelIfActive(pendingRequest);
        RegisterPinView view = getView();
        view.showLoading();
        // The register response body is ignored; on success the view is handed back the same
        // PostRegister object that was sent.
        pendingRequest = dataManager.registerUser(postRegister)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideLoadingAfterRegister(this))
                .subscribe(
                        response -> onRegisterResponse(this, postRegister, response),
                        throwable -> handleRegisterError(this, throwable)
                );
    }

    public void updateName(String name) {
        checkAttached();
        TaskUtils.cancelIfActive(profileRequest);
        RegisterPinView view = getView();
        view.showLoading();
        // Passes the name to fetchProfileByKey and, on success, stores whatever profile the server
        // returns as the current one.
        profileRequest = dataManager.fetchProfileByKey(name)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideLoadingAfterNameUpdate(this))
                .subscribe(
                        response -> onNameUpdated(this, response),
                        throwable -> handleNameUpdateError(this, throwable)
                );
    }

    public void verifyCode(String code) {
        checkAttached();
        TaskUtils.cancelIfActive(pendingRequest);
        RegisterPinView view = getView();
        view.showLoading();
        // Success needs only that the call completes; the value inside the response is not
        // inspected before onCodeVerified is called.
        pendingRequest = dataManager.fetchDeleteStatus(code)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideLoadingAfterVerify(this))
                .subscribe(
                        response -> onCodeVerified(this, response),
                        throwable -> handleVerifyError(this, throwable)
                );
    }

    public void requestOtp(String code) {
        checkAttached();
        TaskUtils.cancelIfActive(pendingRequest);
        RegisterPinView view = getView();
        view.showLoading();
        // Makes the same fetchDeleteStatus call as verifyCode with the given code; only the
        // success callback, onCodeRequested, differs.
        pendingRequest = dataManager.fetchDeleteStatus(code)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideLoadingAfterRequest(this))
                .subscribe(
                        response -> onCodeRequested(this, response),
                        throwable -> handleCodeRequestError(this, throwable)
                );
    }

    public void submitPinUpdate(PostProfile profile, PostPin postPin) {
        checkAttached();
        TaskUtils.cancelIfActive(profileRequest);

        RegisterPinView view = getView();
        view.showLoading();

        // A null PostProfile gives a null key instead of an exception, and the chain still goes on
        // to submit the PIN.
        String nameKey = (profile == null) ? null : profile.getName();

        // Three calls in order: profile lookup by name, submitPin, then a fresh fetchProfile; only
        // the last response is used, and saveProfileAndNotify stores it and notifies the view.
        profileRequest = dataManager.fetchProfileByKey(nameKey)
                .compose(RxSchedulers.ioToMain())
                .flatMap(response -> submitPinForProfile(this, postPin, response))
                .flatMap(response -> fetchProfileAfterSubmit(this, response))
                .doFinally(() -> hideLoadingAfterSubmit(this))
                .subscribe(
                        response -> saveProfileAndNotify(this, response),
                        throwable -> handleSubmitPinError(this, throwable)
                );
    }

    public void updateProfileWithPin(PostProfile profile, PostPin postPin) {
        checkAttached();
        TaskUtils.cancelIfActive(profileRequest);

        RegisterPinView view = getView();
        view.showLoading();

        // As in submitPinUpdate, a null profile becomes a null key, and the later password step
        // then sends nulls as well.
        String nameKey = (profile == null) ? null : profile.getName();

        // Four calls in order: lookup by name, submitRequest with the password and its
        // confirmation, submitPin, then fetchProfile; if the password step fails, no PIN is
        // submitted and no profile is refetched.
        profileRequest = dataManager.fetchProfileByKey(nameKey)
                .compose(RxSchedulers.ioToMain())
                .flatMap(response -> changePasswordForPin(this, profile, response))
                .flatMap(response -> submitPinAfterPassword(this, postPin, response))
                .flatMap(response -> fetchProfileAfterPin(this, response))
                .doFinally(() -> hideLoadingAfterPin(this))
                .subscribe(
                        response -> saveProfileAfterSocial(this, response),
                        throwable -> handlePinError(this, throwable)
                );
    }

    public void updateProfile(PostProfile profile) {
        checkAttached();
        TaskUtils.cancelIfActive(profileRequest);

        RegisterPinView view = getView();
        view.showLoading();

        String nameKey = (profile == null) ? null : profile.getName();

        // Same as updateProfileWithPin without the PIN step: change the password, then refetch the
        // profile and store it.
        profileRequest = dataManager.fetchProfileByKey(nameKey)
                .compose(RxSchedulers.ioToMain())
                .flatMap(response -> changePasswordForProfile(this, profile, response))
                .flatMap(response -> fetchProfileAfterPassword(this, response))
                .doFinally(() -> hideLoadingAfterProfile(this))
                .subscribe(
                        response -> saveProfileAndFinish(this, response),
                        throwable -> handleProfileError(this, throwable)
                );
    }

    public void sendNotification(PostNotification postNotification) {
        checkAttached();
        TaskUtils.cancelIfActive(pendingRequest);

        // No showLoading call is made here, but doFinally still calls hideLoading on the view when
        // the request ends.
        pendingRequest = dataManager.submitNotification(postNotification)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideLoadingAfterNotification(this))
                .subscribe(
                        response -> onNotificationSent(this, response),
                        throwable -> onNotificationError(this, throwable)
                );
    }

    /**
     * If getView() returns null, hideLoading throws a NullPointerException that is caught and
     * printed, so reportError still runs; doFinally later calls hideLoadingAfterLogin as well.
     */
    private static void handleLoginError(RegisterPinPresenter presenter, Throwable throwable) {
        try {
            RegisterPinView hideView = presenter.getView();
            hideView.hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ErrorMapper.reportError(presenter.getView(), throwable);
    }

    private static ObservableSource<ApiResponse<Profile>> saveLoginData(
            RegisterPinPresenter presenter,
            ApiResponse<Login> apiResponse) {
        // A failure while storing the login data is only printed, so the profile fetch below still
        // runs.
        try {
            AppPreferences.setLogin(apiResponse.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return presenter.dataManager.fetchProfile()
                .compose(RxSchedulers.ioToMain());
    }

    private static ObservableSource<ResponseDataList> saveRegularNotificationCount(
            RegisterPinPresenter presenter,
            ApiResponse<ResponseCount> apiResponse) {
        // Stores the count as the response carries it, then fetches bank accounts for
        // saveBankAccountsAndNotify.
        ResponseCount responseCount = apiResponse.getData();
        AppPreferences.setResponseCount(responseCount);

        return presenter.dataManager.fetchBankAccounts("")
                .compose(RxSchedulers.ioToMain());
    }

    private static ObservableSource<ResponseDataList> saveSocialNotificationCount(
            RegisterPinPresenter presenter,
            ApiResponse<ResponseCount> apiResponse) {
        ResponseCount responseCount = apiResponse.getData();
        AppPreferences.setResponseCount(responseCount);

        // In the social chain the count step is followed by the crypto list fetch instead of the
        // bank accounts.
        return presenter.dataManager.fetchCryptoList()
                .compose(RxSchedulers.ioToMain());
    }

    private static ObservableSource<ApiResponse<ResponseCount>> saveProfileAndShowcases(Context moEngageHelper, RegisterPinPresenter presenter, ApiResponse<Profile> apiResponse) {
        Profile profileData = apiResponse.getData();
        if (profileData != null) {
            profileData.setTemporaryWallet(0.0); // Initialize temporaryWallet to 0
        }

        // The profile is stored after temporaryWallet is zeroed, so the stored copy starts at 0.0;
        // with no profile data, null is passed on.
        AppPreferences.setProfile(profileData);

        // Pass the user's email, or else the phone number, to MoEngage
        if (moEngageHelper != null) {
            String email = profileData == null ? null : profileData.getEmail();
            // Email is used when it has at least one character. For example, an email of null or
            // length 0 with a phone number set sends the phone number. With both empty or null, no
            // id is set.
            if (email != null && email.length() != 0) {
                MoEAnalyticsHelper.INSTANCE.setUniqueId(moEngageHelper, email);
            } else {
                PhoneNumber phoneNumber = profileData == null ? null : profileData.getPhoneNumber();
                String number = phoneNumber == null ? null : phoneNumber.getPhoneNumber();
                if (number != null && number.length() != 0) {
                    MoEAnalyticsHelper.INSTANCE.setUniqueId(moEngageHelper, number);
                }
            }
        }

        // These five flags are written even when moEngageHelper is null, and hold nulls when there
        // is no profile; the Context is passed to each setter.
        AppPreferences.setStatusSnKCrypto(profileData == null ? null : profileData.getCryptoGreetingStatus(), moEngageHelper);
        AppPreferences.setShowcaseCrypto(profileData == null ? null : profileData.getCryptoShowcaseStatus(), moEngageHelper);
        AppPreferences.setShowcaseHome(profileData == null ? null : profileData.getHomeShowcaseStatus(), moEngageHelper);
        AppPreferences.setShowcaseTopup(profileData == null ? null : profileData.getTopupShowcaseStatus(), moEngageHelper);
        AppPreferences.setShowcaseWithdraw(profileData == null ? null : profileData.getWithdrawShowcaseStatus(), moEngageHelper);

        // The notification count fetched here is stored next by saveRegularNotificationCount.
        return presenter.dataManager.fetchNotificationCount()
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Stores the bank account list, then submits a notification tagged "reg". Its first field is
     * null when OneSignal.getDeviceState() returns null.
     */
    private static ObservableSource<ApiResponse> saveBankAccountsAndNotify(
            RegisterPinPresenter presenter,
            ResponseDataList responseDataList) {
        List bankAccounts = responseDataList.getData();
        AppPreferences.setBankAccounts(bankAccounts);

        OSDeviceState deviceState = OneSignal.getDeviceState();
        PostNotification postNotification = new PostNotification(deviceState == null ? null : deviceState.getUserId(), "reg");

        // This post's response is what onLoginSuccess receives; its content is never examined.
        return presenter.dataManager.submitNotification(postNotification)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Runs through doFinally after success or error; the null check keeps it from throwing when
     * getView() returns null.
     */
    private static void hideLoadingAfterLogin(RegisterPinPresenter presenter) {
        RegisterPinView view = presenter.getView();
        if (view != null) view.hideLoading();
    }

    /**
     * The response is ignored; reaching this point means every chained step emitted successfully.
     */
    private static void onLoginSuccess(RegisterPinPresenter presenter, ApiResponse<Boolean> apiResponse) {
        presenter.getView().onLoginSuccess();
    }

    /**
     * Same handling as handleLoginError, for the social chain.
     */
    private static void handleSocialLoginError(RegisterPinPresenter presenter, Throwable throwable) {
        try {
            RegisterPinView hideView = presenter.getView();
            hideView.hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ErrorMapper.reportError(presenter.getView(), throwable);
    }

    private static ObservableSource<ApiResponse<Profile>> saveSocialLoginData(
            RegisterPinPresenter presenter,
            ApiResponse<Login> apiResponse) {
        // As in saveLoginData, a storage failure is only printed and the profile fetch proceeds.
        try {
            AppPreferences.setLogin(apiResponse.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return presenter.dataManager.fetchProfile()
                .compose(RxSchedulers.ioToMain());
    }

    private static ObservableSource<ResponseDataList> saveSocialCryptoList(
            RegisterPinPresenter presenter,
            ResponseDataList cryptoListResponse) {
        // A null crypto response stores null instead of throwing, and the bank account fetch runs
        // either way.
        AppPreferences.setCryptoList(cryptoListResponse == null ? null : cryptoListResponse.getData());

        return presenter.dataManager.fetchBankAccounts("")
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Repeats saveProfileAndShowcases for the social chain: zeroes temporaryWallet, stores the
     * profile, sets the analytics id from email or phone, writes the showcase flags, then fetches
     * the notification count.
     */
    private static ObservableSource<ApiResponse<ResponseCount>> saveSocialProfile(Context moEngageHelper, RegisterPinPresenter presenter, ApiResponse<Profile> apiResponse){
        Profile profileData = apiResponse.getData();
        if (profileData != null) {
            profileData.setTemporaryWallet(0.0); // Initialize temporaryWallet to 0
        }

        AppPreferences.setProfile(profileData);

        // Pass the user's email, or else the phone number, to MoEngage
        if (moEngageHelper != null) {
            String email = profileData == null ? null : profileData.getEmail();
            if (email != null && email.length() != 0) {
                MoEAnalyticsHelper.INSTANCE.setUniqueId(moEngageHelper, email);
            } else {
                PhoneNumber phoneNumber = profileData == null ? null : profileData.getPhoneNumber();
                String number = phoneNumber == null ? null : phoneNumber.getPhoneNumber();
                if (number != null && number.length() != 0) {
                    MoEAnalyticsHelper.INSTANCE.setUniqueId(moEngageHelper, number);
                }
            }
        }

        AppPreferences.setStatusSnKCrypto(profileData == null ? null : profileData.getCryptoGreetingStatus(), moEngageHelper);
        AppPreferences.setShowcaseCrypto(profileData == null ? null : profileData.getCryptoShowcaseStatus(), moEngageHelper);
        AppPreferences.setShowcaseHome(profileData == null ? null : profileData.getHomeShowcaseStatus(), moEngageHelper);
        AppPreferences.setShowcaseTopup(profileData == null ? null : profileData.getTopupShowcaseStatus(), moEngageHelper);
        AppPreferences.setShowcaseWithdraw(profileData == null ? null : profileData.getWithdrawShowcaseStatus(), moEngageHelper);

        return presenter.dataManager.fetchNotificationCount()
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Stores the bank accounts and posts the "reg" notification with the OneSignal user id, or
     * null when there is no device state, exactly as the regular chain does.
     */
    private static ObservableSource<ApiResponse> saveSocialBankAccountsAndNotify(
            RegisterPinPresenter presenter,
            ResponseDataList responseDataList) {
        List bankAccounts = responseDataList.getData();
        AppPreferences.setBankAccounts(bankAccounts);

        OSDeviceState deviceState = OneSignal.getDeviceState();
        PostNotification postNotification = new PostNotification(deviceState == null ? null : deviceState.getUserId(), "reg");

        return presenter.dataManager.submitNotification(postNotification)
                .compose(RxSchedulers.ioToMain());
    }

    private static void onSocialLoginSuccess(RegisterPinPresenter presenter, ApiResponse<Boolean> apiResponse) {
        presenter.getView().onLoginSuccess();
    }

    private static void hideLoadingAfterSocialLogin(RegisterPinPresenter presenter) {
        RegisterPinView view = presenter.getView();
        if (view != null) view.hideLoading();
    }

    /**
     * Loading is hidden by hideLoadingAfterRegister in doFinally, so this only reports the error.
     */
    private static void handleRegisterError(RegisterPinPresenter presenter, Throwable throwable) {
        ErrorMapper.reportError(presenter.getView(), throwable);
    }

    private static void onRegisterResponse(RegisterPinPresenter presenter, PostRegister postRegister, ResponseDataString body) {
        presenter.getView().onRegisterSuccess(postRegister);
    }

    private static void hideLoadingAfterRegister(RegisterPinPresenter presenter) {
        RegisterPinView view = presenter.getView();
        view.hideLoading();
    }

    private static void handleNameUpdateError(RegisterPinPresenter presenter, Throwable throwable) {
        ErrorMapper.reportError(presenter.getView(), throwable);
    }

    /**
     * Overwrites the stored profile with the one looked up by name, then tells the view.
     */
    private static void onNameUpdated(RegisterPinPresenter presenter, ApiResponse<Profile> response) {
        AppPreferences.setProfile(response.getData());
        presenter.getView().showProfileUpdated();
    }

    private static void hideLoadingAfterNameUpdate(RegisterPinPresenter presenter) {
        RegisterPinView view = presenter.getView();
        view.hideLoading();
    }

    private static void handleVerifyError(RegisterPinPresenter presenter, Throwable throwable) {
        ErrorMapper.reportError(presenter.getView(), throwable);
    }

    private static void onCodeVerified(RegisterPinPresenter presenter, ApiResponse<Boolean> response) {
        presenter.getView().onCodeVerified();
    }

    private static void hideLoadingAfterVerify(RegisterPinPresenter presenter) {
        RegisterPinView view = presenter.getView();
        view.hideLoading();
    }

    private static void handleCodeRequestError(RegisterPinPresenter presenter, Throwable throwable) {
        ErrorMapper.reportError(presenter.getView(), throwable);
    }

    /**
     * The response is ignored; completing the call is enough to report the code as requested.
     */
    private static void onCodeRequested(RegisterPinPresenter presenter, BaseResponse baseResponse) {
        presenter.getView().onCodeRequested();
    }

    private static void hideLoadingAfterRequest(RegisterPinPresenter presenter) {
        RegisterPinView view = presenter.getView();
        view.hideLoading();
    }

    private static void handleSubmitPinError(RegisterPinPresenter presenter, Throwable throwable) {
        ErrorMapper.reportError(presenter.getView(), throwable);
    }

    /**
     * Receives the profile refetched after the PIN submit, not the one from the first lookup by
     * name.
     */
    private static void saveProfileAndNotify(RegisterPinPresenter presenter, ApiResponse<Profile> response) {
        AppPreferences.setProfile(response.getData());
        presenter.getView().showProfileUpdated();
    }

    private static void hideLoadingAfterSubmit(RegisterPinPresenter presenter) {
        RegisterPinView view = presenter.getView();
        view.hideLoading();
    }

    /**
     * The submitPin response is ignored; this step only makes the profile refetch wait until the
     * PIN is accepted.
     */
    private static ObservableSource<ApiResponse<Profile>> fetchProfileAfterSubmit(RegisterPinPresenter presenter, ApiResponse it) {
        return presenter.dataManager.fetchProfile()
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * The profile looked up by name is ignored; its success only gates the PIN submission.
     */
    private static ObservableSource<ApiResponse> submitPinForProfile(RegisterPinPresenter presenter, PostPin postPin, ApiResponse<Profile> it) {
        return presenter.dataManager.submitPin(postPin)
                .compose(RxSchedulers.ioToMain());
    }

    private static void handlePinError(RegisterPinPresenter presenter, Throwable throwable) {
        ErrorMapper.reportError(presenter.getView(), throwable);
    }

    /**
     * Also prints a fixed log line to standard output, with no trailing newline, before notifying
     * the view.
     */
    private static void saveProfileAfterSocial(RegisterPinPresenter presenter, ApiResponse<Profile> response) {
        AppPreferences.setProfile(response.getData());
        System.out.print("Log Register Social Media saveProfile");
        presenter.getView().showProfileUpdated();
    }

    private static void hideLoadingAfterPin(RegisterPinPresenter presenter) {
        RegisterPinView view = presenter.getView();
        view.hideLoading();
    }

    /**
     * The PIN response is ignored; the refetched profile is what saveProfileAfterSocial stores.
     */
    private static ObservableSource<ApiResponse<Profile>> fetchProfileAfterPin(RegisterPinPresenter presenter, ApiResponse it) {
        return presenter.dataManager.fetchProfile()
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * The password-change response is ignored; the PIN is submitted only after that request
     * succeeds.
     */
    private static ObservableSource<ApiResponse> submitPinAfterPassword(RegisterPinPresenter presenter, PostPin postPin, BaseResponse it) {
        return presenter.dataManager.submitPin(postPin)
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Sends the password and its confirmation from PostProfile, or two nulls when the profile is
     * null; the looked-up profile itself is unused.
     */
    private static ObservableSource<BaseResponse> changePasswordForPin(RegisterPinPresenter presenter, PostProfile profile, ApiResponse<Profile> it) {
        return presenter.dataManager.submitRequest(
                        profile == null ? null : profile.getPassword(),
                        profile == null ? null : profile.getPassword_confirmation())
                .compose(RxSchedulers.ioToMain());
    }

    private static void hideLoadingAfterProfile(RegisterPinPresenter presenter) {
        RegisterPinView view = presenter.getView();
        view.hideLoading();
    }

    /**
     * Refetches the profile once the password change succeeds, so the stored copy reflects the
     * server after the change.
     */
    private static ObservableSource<ApiResponse<Profile>> fetchProfileAfterPassword(RegisterPinPresenter presenter, BaseResponse it) {
        return presenter.dataManager.fetchProfile()
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Same request as changePasswordForPin; used by updateProfile, where no PIN step follows.
     */
    private static ObservableSource<BaseResponse> changePasswordForProfile(RegisterPinPresenter presenter, PostProfile profile, ApiResponse<Profile> it) {
        return presenter.dataManager.submitRequest(
                        profile == null ? null : profile.getPassword(),
                        profile == null ? null : profile.getPassword_confirmation())
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Stores the refetched profile and tells the view, ending the updateProfile chain.
     */
    private static void saveProfileAndFinish(RegisterPinPresenter presenter, ApiResponse<Profile> response) {
        AppPreferences.setProfile(response.getData());
        presenter.getView().showProfileUpdated();
    }

    private static void handleProfileError(RegisterPinPresenter presenter, Throwable throwable) {
        ErrorMapper.reportError(presenter.getView(), throwable);
    }

    private static void hideLoadingAfterNotification(RegisterPinPresenter presenter) {
        RegisterPinView view = presenter.getView();
        view.hideLoading();
    }

    /**
     * The Boolean in the response is not read; any successful completion notifies the view.
     */
    private static void onNotificationSent(RegisterPinPresenter presenter, ApiResponse<Boolean> response) {
        presenter.getView().onNotificationSent();
    }

    private static void onNotificationError(RegisterPinPresenter presenter, Throwable throwable) {
        ErrorMapper.reportError(presenter.getView(), throwable);
    }
}
