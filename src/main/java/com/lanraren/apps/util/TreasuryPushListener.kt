/*
 * Customizes how MoEngage push messages are shown and turns a tapped push into navigation inside
 * the app. When the SDK asks whether to show a notification, the listener first makes sure a
 * high-importance channel with a bundled sound exists, and it adds the same sound to each built
 * notification. On a tap, onHandleRedirection either opens the store listing or saves a target
 * page name and one data string into AppPreferences, and routeDeeplink then reads them back and
 * starts the matching activity. The two values travel through preferences rather than arguments,
 * and most routes clear them after launching, while the login, PIN, Profile, Register and fallback
 * paths leave them stored. Received pushes are copied into a string map, handed back to the SDK
 * when it recognizes them, and announced with a local broadcast.
 */
package com.lanraren.apps.util

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.moengage.pushbase.push.PushMessageListener
import com.lanraren.apps.BuildConfig
import com.lanraren.apps.R
import com.lanraren.apps.TreasuryApplication
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.ui.activity_bsell_gold.SellGoldActivity
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldActivity
import com.lanraren.apps.ui.activity_donation.DonationActivity
import com.lanraren.apps.ui.activity_giftcard.GiftcardActivity
import com.lanraren.apps.ui.activity_invoice_detail.InvoiceDetailActivity
import com.lanraren.apps.ui.activity_jamimas.JamimasActivity
import com.lanraren.apps.ui.activity_jamimas_start.JamimasStartActivity
import com.lanraren.apps.ui.activity_jewelry.JewelryActivity
import com.lanraren.apps.ui.activity_jewelry_detail.JewelryDetailActivity
import com.lanraren.apps.ui.activity_login.LoginActivity
import com.lanraren.apps.ui.activity_notification.NotificationActivity
import com.lanraren.apps.ui.activity_pin.PinActivity
import com.lanraren.apps.ui.activity_redeem_gold.RedeemGoldActivity
import com.lanraren.apps.ui.activity_register.RegisterActivity
import com.lanraren.apps.ui.activity_saver.SaverActivity
import com.lanraren.apps.ui.activity_staking_gold.StakingGoldActivity
import com.lanraren.apps.ui.activity_staking_gold_detail.StakingGoldDetailActivity
import com.lanraren.apps.ui.activity_staking_gold_start.StakingGoldStartActivity
import com.lanraren.apps.ui.activity_transfer.TransferActivity
import com.lanraren.apps.ui.activity_tt.ActivityTT
import com.lanraren.apps.ui.activity_voucher.VoucherActivity
import com.lanraren.apps.ui.activity_voucher_reseller.VoucherResellerActivity
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.ui.activity_withdraw_wallet.WithdrawWalletActivity
import com.lanraren.apps.ui.activity_zakat.ZakatActivity
import com.lanraren.apps.ui.main.MainActivity

import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.pushbase.MoEPushHelper
import com.moengage.pushbase.model.NotificationPayload

import timber.log.Timber

/**
 * Subclass of the SDK's PushMessageListener with no fields of its own. Each override calls the
 * superclass first so the SDK's handling still runs, except onHandleRedirection, which replaces it
 * entirely.
 */
class TreasuryPushListener : PushMessageListener() {

    /**
     * Returns exactly what the superclass decides. The channel setup below is a side effect that
     * runs on every call, whether or not the notification will then be shown.
     */
    override fun isNotificationRequired(context: Context, payload: Bundle): Boolean {
        val value = super.isNotificationRequired(context, payload)

        // Notification channels exist only from API 26 (O). On older versions the sound comes from
        // the builder in onCreateNotification instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Builds an android.resource URI from the package name and the raw resource id, which
            // is the form the platform accepts for a sound bundled in the app.
            val defaultSoundUri: Uri =
                Uri.parse("android.resource://" + context.packageName + "/" + R.raw.moengage_notification)


            //creating channel
            val channelName = "custom"

            // Notifications must name this id to use the channel. IMPORTANCE_HIGH lets them make
            // sound and appear as heads-up notifications.
            val channel = NotificationChannel(
                "moe_custom_channel",
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            )


            // SONIFICATION with USAGE_NOTIFICATION classes the sound as a notification sound, so
            // it follows the notification volume and do-not-disturb rules.
            val attributes: AudioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            channel.enableLights(false)
            channel.enableVibration(true)
            channel.setSound(defaultSoundUri, attributes)

            // Calling this with an id that already exists does not throw. The platform keeps the
            // existing channel's sound, vibration, lights and importance and only updates its
            // name, so the settings above apply only when the channel is first created.
            notificationManager.createNotificationChannel(channel)

        }

        return value
    }

    /**
     * Lets the SDK build the notification as usual and changes only its sound.
     */
    override fun onCreateNotification(
        context: Context,
        notificationPayload: NotificationPayload
    ): NotificationCompat.Builder {
        val defaultSoundUri: Uri =
            Uri.parse("android.resource://" + context.packageName + "/" + R.raw.moengage_notification)
        val builder = super.onCreateNotification(context, notificationPayload)
        // On API 26 and above the channel's sound is what plays and this builder setting is
        // ignored, so it only matters on older versions.
        builder.setSound(defaultSoundUri)
        return builder
    }

    /**
     * Only logs the cleared payload after the SDK's own handling and changes no app state.
     */
    override fun onNotificationCleared(context: Context, payload: Bundle) {
        super.onNotificationCleared(context, payload)
        Timber.d("onNotificationCleared : $payload")
    }

    /**
     * Replaces the SDK's default redirect without calling super, so navigation depends entirely on
     * the payload keys read below. The payload either opens the store or is reduced to a next-page
     * name plus one data string in AppPreferences, which routeDeeplink then consumes.
     */
    override fun onHandleRedirection(activity: Activity, payload: Bundle) {
        // Missing keys give null. nextPage and redirect both carry a target name and are checked
        // in that order.
        val deepLink = payload.getString("nextPage")
        val deepLinkData = payload.getString("redirect")
        val moengageUrl = payload.getString("url")
        val hashedId = payload.getString("hashedId")
        val type = payload.getString("type")

        val uriString = "market://details?id=${BuildConfig.APPLICATION_ID}"
        // Each value is lowercased before the comparison, so "AppStore" or "APPSTORE" in either
        // key also match. A null or empty key is never lowercased.
        if ((!deepLink.isNullOrEmpty() && deepLink.lowercase() == "appstore") || (!deepLinkData.isNullOrEmpty() && deepLinkData.lowercase() == "appstore")) {
            try {
                // NEW_TASK is needed because the launch goes through the application context, not
                // through the passed activity.
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(uriString))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                // If the application context is null, the safe call skips the launch without an
                // error, so no exception reaches the catch.
                TreasuryApplication.context?.startActivity(i)
                // Clears the stored next page, because this path never calls routeDeeplink to
                // consume it.
                AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.context)
            } catch (e: ActivityNotFoundException) {
                // Thrown when no installed app handles market: URIs. The same listing is then
                // opened as an https web address, which a browser can handle.
                val i = Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=${BuildConfig.APPLICATION_ID}"
                    )
                ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                TreasuryApplication.context?.startActivity(i)
                AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.context)
            }
        } else {
            // Target precedence is nextPage, then redirect, then "WebView" with the url value as
            // its data. Example: an empty nextPage and a redirect of "Zakat" store "Zakat".
            if (!deepLink.isNullOrEmpty()) {
                AppPreferences.setDeeplinkNextPage(deepLink, activity)
            } else if (!deepLinkData.isNullOrEmpty()) {
                AppPreferences.setDeeplinkNextPage(deepLinkData, activity)
            } else {
                // The data written here can be replaced by the chain below, which runs afterwards.
                AppPreferences.setDeeplinkNextPage("WebView", activity)
                AppPreferences.setDeeplinkData(moengageUrl, activity)
            }

            // Data precedence is url, then hashedId, then type. When all three are empty, nothing
            // is written and any data stored earlier stays. Example: nextPage "DetailPerhiasan",
            // hashedId "h1" and no url store "h1", which routeDeeplink passes as the hashedId
            // extra.
            if (!moengageUrl.isNullOrEmpty()) {
                AppPreferences.setDeeplinkData(moengageUrl, TreasuryApplication.context)
            } else if (!hashedId.isNullOrEmpty()) {
                AppPreferences.setDeeplinkData(hashedId, TreasuryApplication.context)
            } else if (!type.isNullOrEmpty()) {
                AppPreferences.setDeeplinkData(type, TreasuryApplication.context)
            }
            // This call must come after both writes above, because routeDeeplink reads the target
            // and data back from AppPreferences instead of taking them as arguments.
            routeDeeplink()
        }
    }

    /**
     * Runs the SDK's own handling first, then forwards the payload and notifies in-app listeners.
     */
    override fun onNotificationReceived(context: Context, payload: Bundle) {
        super.onNotificationReceived(context, payload)
        Timber.d("onNotificationReceived : $payload")
        // The SDK helpers below take a String map, so the Bundle is flattened into one here.
        val pushPayload = HashMap<String, String>()
        val keys = payload.keySet()
        for (key in keys) {
            // getString returns null both for absent keys and for values that are not strings, so
            // non-string entries are dropped rather than converted.
            if (payload.getString(key) != null) pushPayload[key] = payload.getString(key)!!
        }
        val sdkInstance = MoEPushHelper.getInstance()
        // The map reaches passPushPayload only when both checks accept it.
        if (sdkInstance.isFromMoEngagePlatform(pushPayload)) {
            if (sdkInstance.isValidPushPayload(pushPayload)) {
                MoEFireBaseHelper.getInstance().passPushPayload(context, pushPayload)
            }
        }
        // Sent for every received push, including pushes that fail the checks above. Only
        // receivers registered in this process through LocalBroadcastManager for this action get
        // it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(AppConstants.configCode))
    }

    /**
     * Chooses the screen from the login state, the process foreground state and the stored next
     * page. Every launch here goes through the application context.
     */
    private fun routeDeeplink() {
        // ProcessLifecycleOwner reflects the whole app process and is at least STARTED while any
        // of its activities is started.
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        // A null login means there is no session. Only "Register" gets its own screen, and every
        // other target goes to login.
        if (AppPreferences.getLogin() == null) { // user is not logged in
            // Handle special routes
            if (AppPreferences.getDeeplinkNextPage(TreasuryApplication.context) == "Register") {
                // This path consumes the target by clearing it after the launch.
                val intent = Intent(TreasuryApplication.context, RegisterActivity::class.java)
                    .putExtra("fromDeeplink", false)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                TreasuryApplication.context?.startActivity(intent)
                AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.context)
            } else { // user is not logged in, but next page is not register (example: Wiraemas, please login first)
                // The next page is not cleared here, so it is still stored while LoginActivity is
                // open.
                val intent = Intent(TreasuryApplication.context, LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                // The non-null assertion throws if the application context is null, while most
                // launches in this file use a safe call and skip instead.
                TreasuryApplication.context!!.startActivity(intent) // go to LoginActivity
            }
        } else { // user is logged in
            // Direct routing happens only while the app is at least STARTED. Otherwise the PIN
            // screen opens, as handled in the else branch at the end.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                // Each case starts one activity. Most cases clear the stored next page afterwards
                // so the same target is not routed again, and the three Detail cases also clear
                // the data they read.
                when (AppPreferences.getDeeplinkNextPage(TreasuryApplication.context)) {
                    "Profile" -> {
                        // Profile and Register both open MainActivity with fromDeeplink false and
                        // leave the stored next page in place.
                        val intent =
                            Intent(TreasuryApplication.context, MainActivity::class.java)
                                .putExtra("fromDeeplink", false)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        TreasuryApplication.context?.startActivity(intent)
                    }

                    "Register" -> {
                        val intent =
                            Intent(TreasuryApplication.context, MainActivity::class.java)
                                .putExtra("fromDeeplink", false)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        TreasuryApplication.context?.startActivity(intent)
                    }

                    "RencanaEmas" -> {
                        val intent =
                            Intent(TreasuryApplication.context, SaverActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        TreasuryApplication.context?.startActivity(intent)
                        AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.context)

                    }

                    "BeliEmas" -> {
                        val intent =
                            Intent(TreasuryApplication.context, BuyGoldActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        // Passes showBuyKartanu as false. No other case sets this extra.
                        intent.putExtra("showBuyKartanu", false)
                        TreasuryApplication.context?.startActivity(intent)
                        AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.context)

                    }

                    "JualEmas" -> {
                        val intent =
                            Intent(TreasuryApplication.context, SellGoldActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        TreasuryApplication.context?.startActivity(intent)
                        AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.context)
                    }

                    "CetakEmas" -> {
                        val intent =
                            Intent(TreasuryApplication.context, RedeemGoldActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        TreasuryApplication.context?.startActivity(intent)
                        AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.context)
                    }

                    "PanenEmas" -> {
                        val intent = Intent(
                            TreasuryApplication.context,
                            StakingGoldActivity::class.java
                        )
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        TreasuryApplication.context?.startActivity(intent)
                        AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.context)

                    }

                    "MulaiPanenEmas" -> {
                        val intent = Intent(
                            TreasuryApplication.context,
                            StakingGoldStartActivity::class.java
                        )
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        TreasuryApplication.context?.startActivity(intent)
                        AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.context)

                    }

                    "JaminanEmas" -> {
                        val intent = Intent(
                            TreasuryApplication.context,
                            JamimasActivity::class.java
                        )
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        TreasuryApplication.context?.startActivity(intent)
                        AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.context)

                    }

                    "MulaiJaminanEmas" -> {
                        val intent = Intent(
                            TreasuryApplication.context,
                            JamimasStartActivity::class.java
                        )
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        TreasuryApplication.context?.startActivity(intent)
                        AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.context)
                    }

                    "TransferEmas" -> {
                        val intent = Intent(
                            TreasuryApplication.context,
                            TransferActivity::class.java
                        )
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        TreasuryApplication.context?.startActivity(intent)
                        AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.context)

                    }

                    "WiraEmas" -> {
                        val intent = Intent(
                            TreasuryApplication.context,
                            VoucherResellerActivity::class.java
                        )
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        TreasuryApplication.context?.startActivity(intent)
                        AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.context)

                    }

                    "DetailTransaction" -> {
                        val intent =
                            Intent(TreasuryApplication.context, InvoiceDetailActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        // The stored data is read here, before it is cleared below. Example: a
                        // payload with hashedId "t9" and no url gives a transId of "t9".
                        intent.putExtra(
                            "transId",
                            AppPreferences.getDeeplinkData(TreasuryApplication.context)
                        )
                        TreasuryApplication.context?.startActivity(intent)
                        AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.context)
                        AppPreferences.setDeeplinkData(null, TreasuryApplication.context)
                    }

                    "TarikCelengan" -> {
                        val intent =
                            Intent(TreasuryApplication.context, WithdrawWalletActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        TreasuryApplication.context?.startActivity(intent)
                        AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.context)
                    }

                    "DetailPerhiasan" -> {
                        val intent =
                            Intent(
                                TreasuryApplication.context,
                                JewelryDetailActivity::class.java
                            )
                        // Follows the same read-then-clear order as DetailTransaction, but under
                        // the hashedId extra.
                        intent.putExtra(
                            "hashedId",
                            AppPreferences.getDeeplinkData(TreasuryApplication.context)
                        )
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        TreasuryApplication.context?.startActivity(intent)
                        AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.context)
                        AppPreferences.setDeeplinkData(null, TreasuryApplication.context)
                    }

                    "BeliPerhiasan" -> {
                        val intent = Intent(TreasuryApplication.context, JewelryActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        TreasuryApplication.context?.startActivity(intent)
                        AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.context)
                    }

                    "DetailPanenEmas" -> {
                        val intent =
                            Intent(
                                TreasuryApplication.context,
                                StakingGoldDetailActivity::class.java
                            )
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        // stakingId is read from the same single stored data value that the other
                        // Detail cases use.
                        intent.putExtra(
                            "stakingId",
                            AppPreferences.getDeeplinkData(TreasuryApplication.context)
                        )
                        TreasuryApplication.context?.startActivity(intent)
                        AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.context)
                        AppPreferences.setDeeplinkData(null, TreasuryApplication.context)
                    }

                    "HadiahEmas" -> {
                        val intent =
                            Intent(TreasuryApplication.context, GiftcardActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        TreasuryApplication.context?.startActivity(intent)
                        AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.context)
                    }

                    "Voucher" -> {
                        val intent = Intent(TreasuryApplication.context, VoucherActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        TreasuryApplication.context?.startActivity(intent)
                        AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.context)
                    }

                    "Amal" -> {
                        val intent =
                            Intent(TreasuryApplication.context, DonationActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        TreasuryApplication.context?.startActivity(intent)
                        AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.context)
                    }

                    "Zakat" -> {
                        val intent =
                            Intent(TreasuryApplication.context, ZakatActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        TreasuryApplication.context?.startActivity(intent)
                        AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.context)
                    }

                    "TemanTreasury" -> {
                        val intent =
                            Intent(TreasuryApplication.context, ActivityTT::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        TreasuryApplication.context?.startActivity(intent)
                        AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.context)
                    }

                    "WebView" -> {
                        // A missing or empty stored URL falls back to MainActivity instead of
                        // opening an empty web page.
                        if (AppPreferences.getDeeplinkData(TreasuryApplication.context)
                                .isNullOrEmpty()
                        ) {
                            val intent = Intent(TreasuryApplication.context, MainActivity::class.java)
                                .putExtra("fromDeeplink", false)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            TreasuryApplication.context?.startActivity(intent)
                        } else {
                            val intent =
                                Intent(TreasuryApplication.context, WebviewActivity::class.java)
                            // Example: a payload with only url set gives the next page "WebView"
                            // and data equal to that url, which opens here with an empty title and
                            // back navigation allowed.
                            intent.putExtra(
                                "url",
                                AppPreferences.getDeeplinkData(TreasuryApplication.context),
                            )
                            intent.putExtra("title", "")
                            intent.putExtra("canClickBack", true)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            TreasuryApplication.context?.startActivity(intent)
                        }
                        // Both values are cleared on either branch.
                        AppPreferences.setDeeplinkData(null, TreasuryApplication.context)
                        AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.context)
                    }

                    "GamificationTransaction" -> {
                        val intent = Intent(TreasuryApplication.context, WebviewActivity::class.java)
                        // The URL is the stored gamification_url followed directly by the session
                        // token, with no separator added.
                        intent.putExtra(
                            "url", AppPreferences.getStringByKey
                                ("gamification_url") + AppPreferences.getLogin()?.token
                        )
                        intent.putExtra("canClickBack", false)
                        intent.putExtra("showToolbar", false)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        TreasuryApplication.context?.startActivity(intent)
                        // The URL is already in the intent by this point, so clearing afterwards
                        // does not change which page opens.
                        AppPreferences.clearGamification()
                        AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.context)
                    }

                    "GamificationInvite" -> {
                        val intent = Intent(TreasuryApplication.context, WebviewActivity::class.java)
                        // Example: a base of "B/", a token of "T" and a user id of "7" give
                        // "B/T?user_id=7".
                        intent.putExtra(
                            "url", AppPreferences.getStringByKey
                                ("gamification_url") + AppPreferences.getLogin()?.token +
                                    "?user_id=" + AppPreferences.getStringByKey("gamification_user_id")
                        )
                        intent.putExtra("canClickBack", false)
                        intent.putExtra("showToolbar", false)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        TreasuryApplication.context?.startActivity(intent)
                        //clear gamification data
                        AppPreferences.clearGamification()
                        AppPreferences.setDeeplinkNextPage(null, TreasuryApplication.context)
                        // Unlike GamificationTransaction, this case also clears the stored data.
                        AppPreferences.setDeeplinkData(null, TreasuryApplication.context)
                    } else -> {
                        // Covers every other value, including a null or unknown next page. It
                        // opens NotificationActivity with data "notification" and clears nothing.
                        val intent =
                            Intent(TreasuryApplication.context, NotificationActivity::class.java)
                        intent.putExtra("data", "notification")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        TreasuryApplication.context?.startActivity(intent)
                    }
                }
            } else { // app is not in the foreground, go through the PIN screen first
                // When none of the app's activities is started, a logged-in user goes to
                // PinActivity, and the next page and data stay stored.
                val intent = Intent(TreasuryApplication.context, PinActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                TreasuryApplication.context!!.startActivity(intent)
            }
        }
    }
}
