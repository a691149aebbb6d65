package com.lanraren.apps

import android.app.Application
import android.content.Context

/**
 * The Application: keeps the application context for the code that reaches it statically.
 */
class TreasuryApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        @JvmStatic
        var context: Context? = null

        @JvmStatic
        fun getAppContext(): Context? = context
    }
}
