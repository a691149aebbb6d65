/*
 * Starts a session with the device's ANDROID_ID, the app version name and the platform string
 * "Android". When LoginPresenter returns the initial token, it is stored and the terms list is
 * fetched, with results delivered on the main thread. Only a successful fetch stores the list,
 * routes onward and finishes the splash. A failure goes to ErrorMapper, and the splash stays open.
 * The subscription is kept so that onDestroy can dispose of it.
 */
package com.lanraren.apps.ui.activity_splash_screen

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import com.lanraren.apps.R
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.data.model.InitialToken
import com.lanraren.apps.data.model.NeedUpdateResponse
import com.lanraren.apps.data.model.general_terms_condition.GeneralTermsConditionResponse
import com.lanraren.apps.ui.activity_login.LoginActivity
import com.lanraren.apps.ui.activity_login.LoginPresenter
import com.lanraren.apps.ui.activity_login.LoginView
import com.lanraren.apps.ui.activity_pin.PinActivity
import com.lanraren.apps.ui.landing_page.LandingPageAct
import com.lanraren.apps.util.ErrorMapper
import com.lanraren.apps.util.RxSchedulers
import javax.inject.Inject

/**
 * The launcher: loads the splash config, the pre-login token and the list of terms, help and FAQ pages, then
 * opens the landing page on the first run, the PIN screen when a login is stored, otherwise the login screen.
 */
class SplashScreenActivity : DialogActivity(), LoginView {

    @Inject lateinit var loginPresenter: LoginPresenter

    /**
     * Disposes of the pending terms request. It is null before the token arrives and after
     * onDestroy.
     */
    private var cancelTncRequest: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        activityComponent.inject(this)
        loginPresenter.attachView(this)

        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val appVersion = packageManager.getPackageInfo(packageName, 0).versionName
        loginPresenter.initializeSession(deviceId, appVersion, "Android")
    }

    override fun onInitialTokenReceived(intialToken: InitialToken) {
        AppPreferences.setInitialToken(intialToken, this)
        val tncRequest = loginPresenter.dataManager.fetchTncList().compose(RxSchedulers.ioToMain()).subscribe({
            AppPreferences.setTncList(it.data)
            // The first matching case wins. A device that has never recorded a login goes to the
            // landing page even when a login is stored. A stored login leads to the PIN screen,
            // and anything else leads to the login screen.
            val next = when {
                !AppPreferences.getIsPernahLogin(this) -> LandingPageAct::class.java
                AppPreferences.getLogin() != null -> PinActivity::class.java
                else -> LoginActivity::class.java
            }
            startActivity(Intent(this, next))
            finish()
        }, { ErrorMapper.reportError(this, it) })
        cancelTncRequest = { tncRequest.dispose() }
    }

    override fun onDestroy() {
        // Disposing keeps a late response from starting a screen after the splash is gone.
        cancelTncRequest?.invoke()
        cancelTncRequest = null
        loginPresenter.detachView()
        super.onDestroy()
    }

    /**
     * The title is shown when the message is null.
     */
    override fun showMessage(message: String?, categoryId: Int?, title: String?) {
        showToast(message ?: title)
    }

    /**
     * The remaining LoginView callbacks have no work on this screen.
     */
    override fun onSuccess() {}

    override fun showTermsAndConditions(terms_type: String, data: GeneralTermsConditionResponse) {}

    override fun onNeedUpdate(needUpdateResponse: NeedUpdateResponse) {}

    override fun hideLoading() {}

    override fun showLoading() {}
}
