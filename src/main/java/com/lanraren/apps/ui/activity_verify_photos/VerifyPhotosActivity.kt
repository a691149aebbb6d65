package com.lanraren.apps.ui.activity_verify_photos

import android.content.Intent
import android.os.Bundle
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.ui.activity_warning_liveness.WarningLivenessActivity
import com.lanraren.apps.ui.activity_warning_ocr.WarningOCRActivity

/**
 * The KYC photo entry: opens the first step whose photo is not verified yet, the ID card's guide before the selfie's.
 */
class VerifyPhotosActivity : DialogActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ktpVerified = AppPreferences.getProfile()?.userCard?.ktpStatus == 1
        startActivity(Intent(this, if (ktpVerified) WarningLivenessActivity::class.java else WarningOCRActivity::class.java))
        finish()
    }
}
