/*
 * Shows the user's phone number and email from AppPreferences and runs an email-verification flow
 * with a 60-second resend countdown. As the EditProfileView, the activity gets presenter
 * callbacks; a message callback opens the verification dialog, which starts the countdown if none
 * is running. The dialog builder and the timer callbacks share the verifyDialog, countDownTimer,
 * timerRunning and sentToText fields. timerRunning gates the verify button, back navigation, the
 * up button and cleanup in onDestroy. setupViews creates the progress dialog that the loading
 * callbacks dereference.
 */
package com.lanraren.apps.ui.activity_personal_contact

import android.app.Dialog
import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MenuItem
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.lanraren.apps.R
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.ui.activity_edit_profile.EditProfilePresenter
import com.lanraren.apps.ui.activity_edit_profile.EditProfileView
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.show2
import javax.inject.Inject
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData

class PersonalContactActivity : DialogActivity(), EditProfileView {

    /**
     * Holds the most recently built verification dialog; timer callbacks reach it through safe
     * calls, so ticks update whichever dialog is current and do nothing before one exists.
     */
    private var verifyDialog: Dialog?=null

    private var countDownTimer: CountDownTimer? = null
    /**
     * True from start() until onFinish; dismissing the dialog does not reset it, so the countdown
     * continues across closing and reopening.
     */
    private var timerRunning=false
    /**
     * Last remaining-time label written by onTick; a dialog rebuilt mid-countdown shows it in its
     * countdown text.
     */
    private var sentToText = ""

    @Inject
    lateinit var generalPresenter: GeneralPresenter

    @Inject
    lateinit var mEditProfilePresenter: EditProfilePresenter

    /**
     * Created in setupViews; showLoading and hideLoading dereference it with !!, so they rely on
     * setupViews having run.
     */
    private var progressDialog: ProgressDialog? = null
    private fun showVerifyDialog(){
        // Each call builds a new Dialog and replaces the field, so the running timer's callbacks
        // switch to the new one.
        val dialogVerify = Dialog(this)
        verifyDialog = dialogVerify
        verifyDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        verifyDialog!!.setCancelable(false)

        verifyDialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        verifyDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        verifyDialog!!.setContentView(R.layout.dialog_verify_personal_contact)
        verifyDialog!!.setCanceledOnTouchOutside(true)

        verifyDialog!!.findViewById<TextView>(R.id.text_sent_to).text = "Dikirim ke ${AppPreferences.getProfile()?.email}"
        verifyDialog!!.findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            dialogVerify.dismiss()
        }

        // Seeds the countdown label, for example "42 detik" when reopened with 42 seconds left,
        // instead of waiting up to a second for the next tick.
        if(verifyDialog!!.findViewById<TextView>(R.id.text_countdown)!=null){
            verifyDialog!!.findViewById<TextView>(R.id.text_countdown).text = sentToText
        }

        verifyDialog!!.findViewById<LinearLayout>(R.id.btnSend).setOnClickListener {
            dialogVerify.dismiss()
        }

        // A new timer is built and started only when none is running. Reopening
        // mid-countdown leaves the running countdown going.
        startCountdown()
        verifyDialog!!.show()
    }

    private fun startCountdown(){
        if (timerRunning) return
        // Runs 60000 ms with a tick every 1000 ms; each tick shows whole seconds by integer
        // division, so 59800 ms remaining reads as 59.
        countDownTimer = object : CountDownTimer(60000,1000){
            // At the end the resend area is restyled and the countdown label hidden. Its click
            // handler is replaced, so a tap closes the dialog and asks the presenter to reload the
            // profile.
            override fun onFinish() {
                timerRunning=false
                verifyDialog?.findViewById<TextView>(R.id.textResend)?.text = "Kirim Ulang Kode"
                verifyDialog?.findViewById<TextView>(R.id.textResend)?.setTextColor(resources.getColor(R.color.white))
                verifyDialog?.findViewById<TextView>(R.id.textResend)?.setTypeface(verifyDialog?.findViewById<TextView>(R.id.textResend)?.typeface, Typeface.BOLD)
                hide(verifyDialog?.findViewById<TextView>(R.id.text_countdown))
                verifyDialog?.findViewById<LinearLayout>(R.id.bg_textResend)?.background = resources.getDrawable(R.color.gold_light)
                verifyDialog?.findViewById<LinearLayout>(R.id.bg_textResend)?.setOnClickListener{
                    verifyDialog?.dismiss()
                    mEditProfilePresenter.loadProfile()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                verifyDialog?.findViewById<TextView>(R.id.textResend)?.text = "Kirim ulang kode dalam "
                verifyDialog?.findViewById<TextView>(R.id.textResend)?.setTextColor(resources.getColor(R.color.light_grey))
                verifyDialog?.findViewById<TextView>(R.id.textResend)?.setTypeface(verifyDialog?.findViewById<TextView>(R.id.textResend)?.typeface, Typeface.NORMAL)
                verifyDialog?.findViewById<TextView>(R.id.text_countdown)?.text = "${(millisUntilFinished/1000).toString()} detik"
                show2(verifyDialog?.findViewById<TextView>(R.id.text_countdown))
                verifyDialog?.findViewById<LinearLayout>(R.id.bg_textResend)?.background = resources.getDrawable(R.color.gray)
                // Resending is disabled while the countdown runs
                verifyDialog?.findViewById<LinearLayout>(R.id.bg_textResend)?.setOnClickListener {

                }
                sentToText = "${(millisUntilFinished/1000).toString()} detik"
            }
        }
        // Because the flag is set after start(), later calls to startCountdown return at the first
        // check until onFinish clears it.
        if (!timerRunning) {
            countDownTimer!!.start()
            timerRunning = true
        }
    }

    override fun showLoading() {
        progressDialog!!.show()
    }

    override fun hideLoading() {
        progressDialog!!.dismiss()
    }

    /**
     * The message text is ignored; any such callback from the presenter opens the verification
     * dialog.
     */
    override fun showMessage(message: String?) {
        showVerifyDialog()

    }

    /**
     * The remaining EditProfileView callbacks are empty, so those presenter events have no effect
     * on this screen.
     */
    override fun showMessage(message: String?, type: Int?, navigate: String?) {

    }

    override fun showCroppedImage(file: FileData) {

    }

    override fun showImageUploaded() {

    }

    override fun showUpdateSuccess() {

    }

    override fun onSuccess() {

    }

    fun setupViews() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        findViewById<TextView>(R.id.tvTitle)?.text = "Kontak Pribadi"
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Loading...")
        progressDialog!!.setCancelable(false)

        val profile = AppPreferences.getProfile()

        // A verified email shows the status label and hides the button. Otherwise the button
        // reopens the dialog during a countdown, or asks the presenter to load the profile when no
        // countdown is running.
        if(profile?.isEmailVerified==true){
            show2(findViewById<TextView>(R.id.status_verif))
            hide(findViewById<Button>(R.id.btn_verify))
        }else {
            findViewById<Button>(R.id.btn_verify).setOnClickListener {
                if(timerRunning){
                    showVerifyDialog()
                }else{
                    mEditProfilePresenter.loadProfile()
                }
            }
        }

        // A null profile or number sets null text, which a TextView shows as empty.
        findViewById<TextView>(R.id.text_phone_number).text = AppPreferences.getProfile()?.phoneNumber?.phoneNumber
        findViewById<TextView>(R.id.text_email).text = AppPreferences.getProfile()?.email

    }

    override fun onBackPressed() {
        // While the countdown runs, back presses are ignored and the user stays on this screen.
        if(timerRunning){
            return
        }
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_contact)

        // Injection comes first because attachView and setupViews both use the injected
        // presenters.
        activityComponent.inject(this)
        mEditProfilePresenter.attachView(this)

        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a running timer is cancelled; a finished one has nothing left to stop.
        if(timerRunning){
            countDownTimer!!.cancel()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // During the countdown every menu item, up included, returns false and does nothing here.
        if(timerRunning){
            return false
        }
        if (item.itemId == android.R.id.home) {
            AppUtils.hideKeyboard(this)
            finish()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // These helper calls receive this activity at resume, at stop and on each user
        // interaction.
        scheduleExpiredPrompt(this)
    }

    override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    override fun onUserInteraction() {
        rescheduleExpiredPrompt(this)
    }
}
