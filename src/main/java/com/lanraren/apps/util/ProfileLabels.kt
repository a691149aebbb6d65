package com.lanraren.apps.util

import com.lanraren.apps.config.AppPreferences

/** Labels of the stored profile as the analytics events send them. */
class ProfileLabels {
    companion object {
        /** The stored profile's gender, null without a profile. */
        val genderLabel: String?
            get() = AppPreferences.getProfile()?.getGender()
    }
}
