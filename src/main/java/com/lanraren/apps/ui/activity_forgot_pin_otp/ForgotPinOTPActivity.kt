/*
 * Runs the OTP step of a PIN reset: it reads a title, description and type from the launching
 * intent, lets the user type a six-digit code, and passes verification and resend requests to the
 * injected presenter. Results come back through the view callbacks. showResendConfig and
 * showResendOtpResult start a countdown that swaps the resend button for a timer, and
 * showVerifyResult opens PIN creation with the entered code as validation_value. Presenters must
 * be injected and attached before the rest of onCreate, because populateFromIntent already calls
 * the presenter. A max-attempt response or a confirmed exit returns the user to the method
 * selection screen and finishes this one.
 */
package com.lanraren.apps.ui.activity_forgot_pin_otp

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import com.chaos.view.PinView
import com.lanraren.apps.R
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.data.model.forgot_pin.PostForgotPinOTPCheck
import com.lanraren.apps.data.model.forgot_pin.PostMethodDataResponse
import com.lanraren.apps.data.model.forgot_pin.ResendOTPConfigResponse
import com.lanraren.apps.data.model.forgot_pin.ResendOTPResponse
import com.lanraren.apps.ui.activity_forgot_pin_create.ForgotPinActivityCreate
import com.lanraren.apps.ui.activity_forgot_pin_methods.ForgotPinMethodsActivity
import com.lanraren.apps.util.UiUtils
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.show2
import java.net.HttpURLConnection

class ForgotPinOTPActivity : DialogActivity(), ForgotPinOTPView {

    lateinit var mGeneralPresenter: GeneralPresenter
    lateinit var mForgotPinOTPPresenter: ForgotPinOTPPresenter

    private var progressDialog: ProgressDialog? = null
    /**
     * True while a countdown is running. onFinish clears it, and onDestroy cancels the timer only
     * when it is set.
     */
    private var timerStarted = false
    private var countDownTimer: CountDownTimer? = null
    /**
     * Stays null when the intent has no "type" extra. In that case resendOtp does nothing and
     * verification sends a null type.
     */
    private var type: String? = null
    /**
     * Set by showResendConfig. While it is null, or has no throttle, the countdown falls back to
     * 120 seconds.
     */
    private var resendOtpConfig: ResendOTPConfigResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_pin_otp)

        // Injection must come first. Reading either lateinit presenter before it is assigned
        // throws UninitializedPropertyAccessException.
        activityComponent.inject(this)
        mGeneralPresenter.attachView(this)
        mForgotPinOTPPresenter.attachView(this)

        registerBackHandler()
        setupToolbar()
        createProgressDialog()
        setupListeners()
        populateFromIntent()
    }

    private fun setupListeners() {
        findViewById<Button>(R.id.buttonResend).setOnClickListener { resendOtp() }
        findViewById<Button>(R.id.buttonContinue).setOnClickListener { submitPin() }
        // Each edit first resets the text and line colours. It then applies the result for the
        // current length, so the button state always matches the code typed so far.
        findViewById<PinView>(R.id.firstPinView).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setTextColor(
                    UiUtils.getColor(this@ForgotPinOTPActivity, R.color.dark_grey),
                    null,
                    UiUtils.getColorStateList(this@ForgotPinOTPActivity, R.color.selector_line_colors)
                )
                // Only an exact length of six counts as complete. For example, five digits keep
                // the selector line colours and disable Continue, and the sixth digit turns the
                // line gold and enables it.
                if (s.toString().isNotEmpty() && s.toString().length == 6) {
                    setTextColor(
                        UiUtils.getColor(this@ForgotPinOTPActivity, R.color.dark_grey),
                        UiUtils.getColor(this@ForgotPinOTPActivity, R.color.gold),
                        null
                    )
                    setEnabledButton()
                } else {
                    setTextColor(
                        UiUtils.getColor(this@ForgotPinOTPActivity, R.color.dark_grey),
                        null,
                        UiUtils.getColorStateList(this@ForgotPinOTPActivity, R.color.selector_line_colors)
                    )
                    setDisabledButton()
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun setupToolbar(showHome: Boolean = true) {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // Title is shown in the toolbar's own text view instead of the action bar title
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(showHome)
        supportActionBar?.setDisplayHomeAsUpEnabled(showHome)
        findViewById<TextView>(R.id.toolbarTitle)?.text = "Kode OTP"
    }

    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitConfirmDialog()
            }
        })
    }

    private fun createProgressDialog() {
        progressDialog = ProgressDialog(this).apply {
            setMessage("Loading...")
            setCancelable(false)
        }
    }

    private fun populateFromIntent() {
        findViewById<TextView>(R.id.titleText).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.descriptionText).text = intent.getStringExtra("description")
        val tempType = intent.getStringExtra("type")
        if (tempType != null) {
            type = tempType
        }
        // Issued once on every creation, whether or not a type was found.
        mForgotPinOTPPresenter.resendOtp()
    }

    private fun submitPin() {
        // Guards the listener set in setupListeners, which stays active until the first text
        // change swaps it.
        if (!isPinValid()) return
        // Pairs the code currently in the PinView with the type from the intent, which may be
        // null.
        val data = PostForgotPinOTPCheck(
            findViewById<PinView>(R.id.firstPinView).text.toString(),
            type
        )
        mForgotPinOTPPresenter.verifyOTP(data)
    }

    private fun isPinValid(): Boolean {
        val enteredPin = findViewById<PinView>(R.id.firstPinView).text.toString()
        return enteredPin.isNotEmpty() && enteredPin.length == 6
    }

    private fun resendOtp() {
        // A resend needs a type. Without one the click is ignored and no countdown starts.
        type?.let { mForgotPinOTPPresenter.resendOtp(it) }
    }

    private fun startResendTimer() {
        if (timerStarted) return
        // The throttle is read as seconds and converted to milliseconds for CountDownTimer. For
        // example, a throttle of 30 gives 30000 ms, and a missing config gives 120000 ms.
        val duration = if (resendOtpConfig?.otpResendThrottle != null) {
            (resendOtpConfig?.otpResendThrottle!! * 1000).toLong()
        } else {
            120000L
        }
        // Ticks once per second and shows whole seconds left. With 30000 ms, the first tick shows
        // about 29 or 30, depending on how integer division truncates.
        countDownTimer = object : CountDownTimer(duration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.resendOtpTimerText)?.text = "${millisUntilFinished / 1000} detik"
            }
            // Clearing the flag lets the next resend result start a new countdown. The visibility
            // toggle hides the timer and shows the resend button again.
            override fun onFinish() {
                timerStarted = false
                setupToolbar()
                toggleCountdownVisibility()
            }
        }
        if (!timerStarted) {
            countDownTimer!!.start()
            timerStarted = true
        }
    }

    private fun setTextColor(line: Int, line2: Int?, colorStateList: ColorStateList?) {
        findViewById<PinView>(R.id.firstPinView).setTextColor(line)
        // A single colour wins over the state list. The state list is used only when no plain line
        // colour is given.
        if (line2 != null) {
            findViewById<PinView>(R.id.firstPinView).setLineColor(line2)
        } else {
            findViewById<PinView>(R.id.firstPinView).setLineColor(colorStateList)
        }
    }

    private fun setDisabledButton() {
        findViewById<Button>(R.id.buttonContinue).background =
            UiUtils.getDrawable(this, R.drawable.bg_button_disable)
        // The button is disabled by swapping in an empty click listener rather than calling
        // setEnabled. setEnabledButton restores submitPin.
        findViewById<Button>(R.id.buttonContinue).setOnClickListener {}
    }

    private fun setEnabledButton() {
        findViewById<Button>(R.id.buttonContinue).background =
            UiUtils.getDrawable(this, R.drawable.bg_button_gold)
        findViewById<Button>(R.id.buttonContinue).setOnClickListener { submitPin() }
    }

    private fun toggleCountdownVisibility() {
        // Flips between the timer views and the resend button based on the timer text's current
        // visibility. Callers therefore rely on the views starting in the matching state.
        val isVisible = findViewById<TextView>(R.id.resendOtpTimerText).visibility == View.VISIBLE
        if (isVisible) {
            findViewById<TextView>(R.id.resendOtpTimerText).hide()
            findViewById<TextView>(R.id.seconds).hide()
            show2(findViewById<Button>(R.id.buttonResend))
        } else {
            show2(findViewById<TextView>(R.id.resendOtpTimerText))
            show2(findViewById<TextView>(R.id.seconds))
            findViewById<Button>(R.id.buttonResend).hide()
        }
    }

    private fun showExitConfirmDialog() {
        mGeneralPresenter.showInformationDialog(
            this,
            "Jika Keluar, kamu harus mengulang proses reset PIN dari awal",
            "Ya",
            "Tidak",
            2,
            { dialog ->
                dialog?.dismiss()
                // A confirmed exit restarts the flow at method selection, and finish removes this
                // screen from the back stack.
                startActivity(Intent(this, ForgotPinMethodsActivity::class.java))
                finish()
            },
            { dialog -> dialog?.dismiss() },
            {},
            false,
            null,
            "Apakah kamu yakin ingin keluar?",
            null
        )
    }

    override fun showMessage(message: String?, code: Int?, detail: String?) {
        hideLoading()
        // Builds the detail line as "(code) detail". For example, code 500 with detail "x" gives
        // "(500) x", and a null code is concatenated as "(null)".
        mGeneralPresenter.loadIcons(message, "(" + code + ") " + detail)
        // A 401 gets the expired-token dialog, whose close action is tracked. Every other code
        // gets a one-button information dialog.
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            mGeneralPresenter.showExpiredTokenDialog(this, message) {
                trackEvent(this::class.java.simpleName, "Click", "Button Close Force Logout")
            }
        } else {
            mGeneralPresenter.showInformationDialog(
                this,
                message,
                null,
                null,
                1,
                { dialog -> dialog?.dismiss() },
                { dialog -> dialog?.dismiss() },
                {},
                false,
                null,
                null,
                null
            )
        }
    }

    private fun showMaxAttemptsDialog(title: String?, description: String?) {
        // Builds a non-cancelable custom dialog. The transparent window background lets the
        // layout's own shape show.
        val dialog = Dialog(this@ForgotPinOTPActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_forget_pin_attempts_run_out)

        // A null title or description leaves the layout's default text in place.
        if (title != null) {
            dialog.findViewById<TextView>(R.id.tvDialogTitle).text = title
        }
        if (description != null) {
            dialog.findViewById<TextView>(R.id.tvDialogDescription).text = description
        }

        val closeButton = dialog.findViewById<Button>(R.id.btnDialogOk)
        // OK is the only way out of this dialog. It sends the user back to method selection and
        // finishes this activity.
        closeButton.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(this@ForgotPinOTPActivity, ForgotPinMethodsActivity::class.java))
            finish()
        }
        dialog.show()
    }

    override fun showResendOtpResult(message: String?, responseModel: ResendOTPResponse?) {
        // A max-attempt flag takes precedence. Otherwise the timer views replace the resend button
        // before the countdown starts, and the message is shown.
        if (responseModel?.isMaxAttempt == true) {
            showMaxAttemptsDialog(responseModel.title, responseModel.description)
        } else {
            toggleCountdownVisibility()
            startResendTimer()
            mGeneralPresenter.showInformationDialog(
                this,
                message,
                null,
                null,
                1,
                { dialog -> dialog?.dismiss() },
                { dialog -> dialog?.dismiss() },
                {},
                false,
                null,
                null,
                null
            )
        }
    }

    override fun showVerifyResult(responseModel: PostMethodDataResponse?) {
        if (responseModel?.isMaxAttempt == true) {
            showMaxAttemptsDialog(responseModel.title, responseModel.description)
        } else {
            // Opens PIN creation without finishing this screen. The type comes from the intent,
            // not from the type field, and the code on screen becomes validation_value.
            startActivity(
                Intent(this, ForgotPinActivityCreate::class.java)
                    .putExtra("type", intent.getStringExtra("type"))
                    .putExtra("validation_value", findViewById<PinView>(R.id.firstPinView).text.toString())
            )
        }
    }

    override fun showResendConfig(configResponse: ResendOTPConfigResponse?) {
        // Storing the config before starting the timer is what lets the throttle set the countdown
        // length.
        resendOtpConfig = configResponse
        startResendTimer()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item is reported as handled. Up hides the keyboard and asks for confirmation
        // instead of navigating directly.
        return when (item.itemId) {
            android.R.id.home -> {
                AppUtils.hideKeyboard(this)
                showExitConfirmDialog()
                true
            }
            else -> true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels only a running countdown, so no tick or finish callback reaches views after the
        // activity is destroyed.
        if (timerStarted) {
            countDownTimer!!.cancel()
        }
    }

    override fun showLoading() {
        // The dialog is created in onCreate, so the safe calls cover only calls made before then.
        progressDialog?.show()
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }
}
