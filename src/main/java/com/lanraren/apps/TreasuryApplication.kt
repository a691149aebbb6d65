package com.lanraren.apps

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.bugsnag.android.Bugsnag
import com.calveria.android.ShieldSdk
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.di.AppComponent
import com.lanraren.apps.di.DaggerAppComponent
import com.lanraren.apps.di.provider.AppModule
import com.lanraren.apps.util.TreasuryPushListener
import com.lanraren.apps.util.one_signal.NotificationOpenedHandler
import com.moengage.core.MoEngage
import com.moengage.pushbase.MoEPushHelper
import com.onesignal.OneSignal
import com.orhanobut.hawk.Hawk
import com.orhanobut.hawk.HawkBuilder
import com.orhanobut.hawk.NoEncryption

/**
 * The Application: keeps the application context for the code that reaches it statically, sets up the key-value
 * store, the app component and the SDKs.
 */
class TreasuryApplication : Application() {

    private lateinit var appComponent: AppComponent

    /** The Google Analytics tracker, made on first use. */
    var tracker: Tracker? = null
        get() {
            if (field == null) field = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker)
            return field
        }

    override fun onCreate() {
        super.onCreate()
        context = this
        // Hawk without encryption (Conceal's native library can't load here); setEncryption takes Hawk's
        // package-private Encryption type, which Kotlin code can't name, hence the reflective call
        val hawk = Hawk.init(this)
        HawkBuilder::class.java.getMethod("setEncryption", Class.forName("com.orhanobut.hawk.Encryption"))
            .invoke(hawk, NoEncryption())
        hawk.build()
        appComponent = DaggerAppComponent.builder().setAppModule(AppModule(this)).build()
        Bugsnag.start(this)
        OneSignal.initWithContext(this)
        OneSignal.setNotificationOpenedHandler(NotificationOpenedHandler())
        MoEngage.initialise(MoEngage.Builder(this, System.getProperty(MOENGAGE_APP_ID_SETTING)).build())
        val shield = ShieldSdk.initialise(this, System.getProperty(SHIELD_CLIENT_ID_SETTING), System.getProperty(SHIELD_MERCHANT_ID_SETTING),
            System.getProperty(SHIELD_TOKEN_SETTING))
        shield.setDeviceResultStateListener { AppPreferences.setShieldId(shield.sessionId, this) }
        MoEPushHelper.getInstance().messageListener = TreasuryPushListener()
        createNotificationChannel2()
    }

    fun getAppComponent(): AppComponent = appComponent

    companion object {
        const val CHANNEL_ID = "treasury_channel"

        /** The settings (system properties) that give the SDKs their ids; their servers are the settings moengage.base.url and shield.base.url. */
        const val MOENGAGE_APP_ID_SETTING = "moengage.app.id"
        const val SHIELD_CLIENT_ID_SETTING = "shield.client.id"
        const val SHIELD_MERCHANT_ID_SETTING = "shield.merchant.id"
        const val SHIELD_TOKEN_SETTING = "shield.token"

        @JvmStatic
        var context: Context? = null

        @JvmStatic
        fun getAppContext(): Context? = context

        @JvmStatic
        fun getInstance(context: Context): TreasuryApplication = context.applicationContext as TreasuryApplication

        @JvmStatic
        fun getApplication(context: Context): TreasuryApplication = getInstance(context)

        /** Makes the app's notification channel (Android 8 and later) and gives the application context. */
        @JvmStatic
        fun createNotificationChannel2(): Context {
            val context = context!!
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
            return context
        }
    }
}
