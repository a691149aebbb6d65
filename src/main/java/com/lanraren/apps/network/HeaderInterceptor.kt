/*
 * Rebuilds each outgoing OkHttp request with a JSON Accept header, a bearer Authorization header
 * and a fixed set of device, app-version and location headers, then passes it down the chain. The
 * bearer token is the stored login's token when a login exists, otherwise the stored initial
 * token, otherwise empty. describePlatform assembles a comma-separated device description from
 * Build fields plus the current Wi-Fi state. The interceptor keeps no fields of its own: every
 * value is read again from AppPreferences, the application context and Build on each request.
 */
package com.lanraren.apps.network

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.lanraren.apps.TreasuryApplication
import com.lanraren.apps.config.AppPreferences
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        val method: String = originalRequest.method

        // header() replaces any Accept header the caller set, and re-applying the original method
        // and body keeps the request otherwise unchanged.
        val request: Request.Builder = originalRequest.newBuilder()
            .header("Accept", "application/json")
            .method(method, originalRequest.body)

        // With no stored initial token this falls back to an empty string, so an anonymous request
        // carries the header value "Bearer " with nothing after it.
        val initialToken: String = if (AppPreferences.getInitialToken(TreasuryApplication.getAppContext()) != null) {
            AppPreferences.getInitialToken(TreasuryApplication.getAppContext())!!
        } else {
            ""
        }

        // addHeader appends rather than replaces, so an Authorization header already on the
        // original request is sent alongside this one. If a login exists but its token is null,
        // the template produces "Bearer null".
        if (AppPreferences.getLogin() == null) {
            request.addHeader("Authorization", "Bearer $initialToken")
        } else {
            request.addHeader("Authorization", "Bearer ${AppPreferences.getLogin()?.token}")
        }

        //ADD COMMON HEADER
        request.addHeader("Version", "7.15.2")
        // Computed afresh for every request, so Wi-Fi state reflects the moment of sending.
        request.addHeader("Platform", describePlatform())
        request.addHeader("OSVersion", Build.VERSION.RELEASE)
        request.addHeader("OS", "android")
        request.addHeader("Manufacture", Build.MANUFACTURER)
        request.addHeader("UniqueID", Build.ID)
        // String templates turn a null coordinate into the literal text "null".
        request.addHeader("Latitude", "${AppPreferences.getLatitude()}")
        request.addHeader("Longitude", "${AppPreferences.getLongitude()}")

        return chain.proceed(request.build())
    }

    private fun describePlatform(): String {
        try {
            val tManager: TelephonyManager?
            var simCarrierNetwork = "MODEL : " + Build.MODEL
            simCarrierNetwork += ", ID : " + Build.ID
            simCarrierNetwork += ", MANUFACTURE : " + Build.MANUFACTURER
            simCarrierNetwork += ", BRAND : " + Build.BRAND
            simCarrierNetwork += ", TYPE : " + Build.TYPE
            simCarrierNetwork += ", USER : " + Build.USER
            // BASE is the fixed API level constant 1, not the running device's level.
            simCarrierNetwork += ", BASE : " + Build.VERSION_CODES.BASE
            simCarrierNetwork += ", INCREMENTAL : " + Build.VERSION.INCREMENTAL
            simCarrierNetwork += ", CODE NAME : " + Build.VERSION.CODENAME
            simCarrierNetwork += ", BOARD : " + Build.BOARD
            simCarrierNetwork += ", HOST : " + Build.HOST
            simCarrierNetwork += ", VERSION CODE : " + Build.VERSION.RELEASE
            simCarrierNetwork += ", PRODUCT : " + Build.PRODUCT
            simCarrierNetwork += ", API LEVEL / SDK VERSION : " + Build.VERSION.SDK_INT

            // If the application context is null, the safe call yields null and the cast to
            // TelephonyManager throws, which lands in the catch block below.
            tManager =
                TreasuryApplication.getAppContext()?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (ContextCompat.checkSelfPermission(
                    TreasuryApplication.getAppContext()!!,
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Operator details are read here but not added to the result
                val simProvider = "${tManager.simOperatorName} | ${tManager.simOperator}"
                val networkOperator = "${tManager.networkOperatorName} | ${tManager.networkOperator}"
            }

            val connectivityManager =
                TreasuryApplication.getAppContext()!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            // A missing Wi-Fi NetworkInfo counts the same as a disconnected one. Example result:
            // "MODEL : X, ID : Y, … , API LEVEL / SDK VERSION : 30, CONNECTED TO WIFI :
            // CONNECTED".
            val connectivity: String = if (mWifi != null && mWifi.isConnected) {
                "CONNECTED"
            } else {
                "NOT CONNECTED"
            }

            simCarrierNetwork = "$simCarrierNetwork, CONNECTED TO WIFI : $connectivity"

            return simCarrierNetwork
        } catch (e: Exception) {
            // Repeats the same fields in the same order, so the header keeps its format on
            // failure, except that Wi-Fi is always reported as NOT CONNECTED whatever the real
            // state.
            e.printStackTrace()
            var simCarrierNetwork = "MODEL : " + Build.MODEL
            simCarrierNetwork += ", ID : " + Build.ID
            simCarrierNetwork += ", MANUFACTURE : " + Build.MANUFACTURER
            simCarrierNetwork += ", BRAND : " + Build.BRAND
            simCarrierNetwork += ", TYPE : " + Build.TYPE
            simCarrierNetwork += ", USER : " + Build.USER
            simCarrierNetwork += ", BASE : " + Build.VERSION_CODES.BASE
            simCarrierNetwork += ", INCREMENTAL : " + Build.VERSION.INCREMENTAL
            simCarrierNetwork += ", CODE NAME : " + Build.VERSION.CODENAME
            simCarrierNetwork += ", BOARD : " + Build.BOARD
            simCarrierNetwork += ", HOST : " + Build.HOST
            simCarrierNetwork += ", VERSION CODE : " + Build.VERSION.RELEASE
            simCarrierNetwork += ", PRODUCT : " + Build.PRODUCT
            simCarrierNetwork += ", API LEVEL / SDK VERSION : " + Build.VERSION.SDK_INT
            val connectivity = "NOT CONNECTED"
            simCarrierNetwork = "$simCarrierNetwork, CONNECTED TO WIFI : $connectivity"
            return simCarrierNetwork
        }

    }

}
