package com.lanraren.apps.util

import android.os.SystemClock
import androidx.activity.OnBackPressedCallback

/**
 * Back handler of the root screens: the first press runs onFirstPress (a hint such as "press once more to
 * leave"); a second press within two seconds runs onExit.
 */
class DoubleBackPressCallback(private val onExit: () -> Unit, private val onFirstPress: () -> Unit) :
    OnBackPressedCallback(true) {

    private var lastPress: Long? = null

    override fun handleOnBackPressed() {
        val now = SystemClock.elapsedRealtime()
        val last = lastPress
        if (last != null && now - last < 2000L) {
            onExit()
        } else {
            lastPress = now
            onFirstPress()
        }
    }
}
