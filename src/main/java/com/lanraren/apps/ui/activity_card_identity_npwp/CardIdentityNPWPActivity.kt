/*
 * Lets the user type a masked tax number, photograph the card and submit both through
 * CardIdentityNPWPPresenter, which reports back through the CardIdentityNPWPView callbacks.
 * onCreate injects the presenters and calls initViews. initViews wires the submit and upload
 * buttons, the input mask and the tooltip, then asks the presenter to load the profile, and
 * onProfileSaved refreshes the field and status from AppPreferences. The upload button opens a
 * guide dialog that checks permissions and starts ActivityCustomCamera2, whose result fills
 * npwpFile. Submit checks the number, the stored card status and the photo before calling
 * uploadNpwp, and both buttons log analytics events with an npwp_id code.
 */
package com.lanraren.apps.ui.activity_card_identity_npwp

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.lanraren.apps.R
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.ui.activity_custom_camera_layer.ActivityCustomCamera2
import com.lanraren.apps.ui.main.MainActivity
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.mask.MaskedTextChangedListener
import com.lanraren.apps.util.mask.helper.AffinityCalculationStrategy
import com.lanraren.apps.util.setHtmlText
import java.io.File
import javax.inject.Inject

class CardIdentityNPWPActivity : DialogActivity(), CardIdentityNPWPView {
    /**
     * A new dialog is made on each showLoading call, and hideLoading dismisses the last one made,
     * so hideLoading must follow a showLoading call.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Holds the photo returned by the camera screen in onActivityResult and stays null until a
     * picture is taken. It sets the submit button's background, decides whether status 0 or 2 may
     * submit, gives the upload_npwp event value and is deleted in onDestroy.
     */
    private var npwpFile: File? = null
    private var taxpayerNumber: String? = null
    @Inject
    lateinit var mCardIdentityPresenter: CardIdentityNPWPPresenter
    /**
     * Set in initViews by installOn; updateNpwpView uses it to prefill the field, so initViews
     * must run first.
     */
    lateinit var maskedTextChangedListener: MaskedTextChangedListener
    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter
    /**
     * Cleared by the mask listener or by the button checks; each full-length branch in the button
     * handlers sets it back to true before checking again.
     */
    private var npwpValid: Boolean = true

    override fun showLoading() {
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Loading...")
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }

    override fun hideLoading() {
        progressDialog!!.dismiss()
    }

    /**
     * The base handling runs first. When this screen is the only activity in its task,
     * MainActivity is started so the user lands there instead of leaving the task.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (isTaskRoot) {
            val intent = Intent(this@CardIdentityNPWPActivity, MainActivity::class.java)
            startActivity(intent)
            finish()
        } else finish()
    }

    /**
     * Every item returns true, so items other than the home arrow are consumed without any action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                AppUtils.hideKeyboard(this@CardIdentityNPWPActivity)
                onBackPressed()
            }
        }
        return true
    }

    override fun showMessage(message: String, code: Int?, status: String?) {
        // The second argument joins code and status, e.g. code 500 with status "Error" gives
        // "(500) Error"; a null code or status prints as "null".
        mGeneralPresenter.loadIcons(message, "(" + code + ") " + status)
        // A 401 code opens the expired-token dialog, whose close callback only logs an event; any
        // other or null code shows an information dialog whose callbacks just dismiss it.
        if (code != null && code == 401) {
            mGeneralPresenter.showExpiredTokenDialog(this, message, {
                trackEvent(
                    "CardIdentityActivity",
                    "Click",
                    "Button Close Force Logout"
                )
            })
        } else {
            mGeneralPresenter.showInformationDialog(
                this,
                message,
                null,
                null, 1,
                { dialog -> dialog?.dismiss() },
                { dialog -> dialog?.dismiss() },
                { dialog -> }, false, null,
                null,
                null
            )
        }

    }

    override fun showMessage(msg: String) {
        // Unlike the three-argument overload, the first callback also finishes the activity after
        // dismissing the dialog.
        mGeneralPresenter.showInformationDialog(
            this,
            msg,
            null,
            null, 1,
            { dialog ->
                dialog?.dismiss()
                finish()
            },
            { dialog -> dialog?.dismiss() },
            { dialog -> }, false, null,
            null,
            null
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deletes the captured photo when the screen is destroyed, so the file lasts only as long
        // as this activity.
        deleteNpwpFile()
    }

    private fun deleteNpwpFile() {
        try {
            // Failures are only printed, and a false result from delete is ignored.
            if (npwpFile != null) npwpFile!!.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Refreshes the field and status area from the stored profile and does nothing when no profile
     * is stored.
     */
    private fun updateNpwpView() {
        if (AppPreferences.getProfile() != null) {
            // Prefills only an empty field that has a non-empty stored tax id, so text the user
            // already typed is kept; setValue passes through the mask, so the stored digits appear
            // formatted.
            if (findViewById<EditText>(R.id.et_nomor_npwp).text.toString().length == 0)
                if (!AppPreferences.getProfile()?.getTaxIdNumber().isNullOrEmpty())
                    maskedTextChangedListener.setValue(AppPreferences.getProfile()?.getTaxIdNumber()!!)

            // Status 1, 3 or 4 locks the field, while 0, 2, any other value or a missing card
            // leaves it editable.
            findViewById<EditText>(R.id.et_nomor_npwp).isEnabled =
                !(AppPreferences.getProfile()?.getUserCard()?.getNpwpSatus() == 1 || AppPreferences.getProfile()?.getUserCard()
                    ?.getNpwpSatus() == 3 || AppPreferences.getProfile()?.getUserCard()
                    ?.getNpwpSatus() == 4)
            findViewById<TextView>(R.id.tvStatus).setHtmlText(
                AppPreferences.getProfile()?.getUserCard()?.getNpwpMessage()
            )
            // The reason text is shown only for status 2. Status 1 colours the message hijau, 0
            // and 2 colour it merah, 3 and 4 colour it gray_primary, and any other status leaves
            // both views as they were.
            when {
                AppPreferences.getProfile()?.getUserCard()?.getNpwpSatus() == 1 -> {
                    findViewById<TextView>(R.id.tvNpwpReason)?.run { hide(this) }
                    findViewById<TextView>(R.id.tvStatus).setTextColor(resources.getColor(R.color.hijau))
                }
                AppPreferences.getProfile()?.getUserCard()?.getNpwpSatus() == 2 -> {
                    findViewById<TextView>(R.id.tvNpwpReason).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvNpwpReason)?.run {
                        text = AppPreferences.getProfile()?.getUserCard()?.getNpwpReason()
                    }
                    findViewById<TextView>(R.id.tvStatus).setTextColor(resources.getColor(R.color.merah))
                }
                AppPreferences.getProfile()?.getUserCard()?.getNpwpSatus() == 0 -> {
                    findViewById<TextView>(R.id.tvNpwpReason)?.run { hide(this) }
                    findViewById<TextView>(R.id.tvStatus).setTextColor(resources.getColor(R.color.merah))
                }
                AppPreferences.getProfile()?.getUserCard()?.getNpwpSatus() == 3 || AppPreferences.getProfile()?.getUserCard()
                    ?.getNpwpSatus() == 4 -> {
                    findViewById<TextView>(R.id.tvNpwpReason)?.run { hide(this) }
                    findViewById<TextView>(R.id.tvStatus).setTextColor(resources.getColor(R.color.gray_primary))
                }

            }
        }
    }

    /**
     * inject must run before initViews, which uses both injected presenters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_identity_npwp)
        activityComponent.inject(this)
        initViews()
    }

    fun initViews() {
        // Both presenters are attached before loadProfile, so the profile result can reach
        // onProfileSaved on this view.
        mCardIdentityPresenter.attachView(this)
        mGeneralPresenter.attachView(this)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        mCardIdentityPresenter.attachView(this)
        mCardIdentityPresenter.loadProfile()
        if (AppPreferences.getProfile() != null) {
            taxpayerNumber = AppPreferences.getProfile()?.getTaxpayerNumberScan()
        }
        findViewById<TextView>(R.id.tvTitle).text = "NPWP"
        findViewById<ImageView>(R.id.imgTooltip).setOnClickListener {
            showTooltip(
                this@CardIdentityNPWPActivity,
                findViewById<ImageView>(R.id.imgTooltip),
                "Lengkapi data NPWP untuk keringanan pajak sebesar 0,45% setiap transaksi Cetak Emas.",
                "CENTER",
                true,
                null
            )
        }
        // npwpId starts at "2". It becomes "0" for an empty field, or "1" for a full number with a
        // non-zero prefix or any other length. A partial or zero-prefix number keeps "2".
        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            var npwpId = "2"
            if (findViewById<EditText>(R.id.et_nomor_npwp).text.toString().length == 0) {
                trackEvent(
                    "CardIdentityActivity",
                    "Click",
                    "Button Simpan : Harap isi Nomor Pokok Wajib Pajak terlebih dahulu."
                )
                npwpId = "0"
                showInlineAlert(
                    findViewById<RelativeLayout>(R.id.rlOuterCardIdentity),
                    "Harap isi Nomor Pokok Wajib Pajak terlebih dahulu."
                )
            } else if (findViewById<EditText>(R.id.et_nomor_npwp).text.toString().length > 0 && findViewById<EditText>(R.id.et_nomor_npwp).text.length < 20) {
                trackEvent(
                    "CardIdentityActivity",
                    "Click",
                    "Button Simpan : Harap isi Nomor Pokok Wajib Pajak dengan benar."
                )
                showInlineAlert(
                    findViewById<RelativeLayout>(R.id.rlOuterCardIdentity),
                    "Harap isi Nomor Pokok Wajib Pajak dengan benar."
                )
            } else if (findViewById<EditText>(R.id.et_nomor_npwp).text.length == 20) {
                // Twenty characters is the full mask "[00].[000].[000].[0]-[000].[000]", made of
                // 15 digits plus five separators. A partial entry such as "01.234" (6 characters)
                // takes the branch above instead.
                npwpValid = true
                var cabang = findViewById<EditText>(R.id.et_nomor_npwp).text.toString().substring(0, 2)
                if (cabang.toInt() < 1) {
                    npwpValid = false
                    showInlineAlert(
                        findViewById<RelativeLayout>(R.id.rlOuterCardIdentity),
                        "Harap isi Nomor Pokok Wajib Pajak dengan benar."
                    )
                } else {
                    npwpId = "1"
                }
                // The stored card status is checked whatever the prefix result. Status 1, 3 or 4
                // blocks submission with no message, and 0 or 2 blocks it with a message when no
                // photo has been taken. Other statuses and a missing profile leave the prefix
                // result unchanged.
                if (AppPreferences.getProfile() != null) {
                    if (AppPreferences.getProfile()
                            ?.getUserCard()?.getNpwpSatus() == 1 || AppPreferences.getProfile()
                            ?.getUserCard()?.getNpwpSatus() == 3 || AppPreferences.getProfile()?.getUserCard()
                            ?.getNpwpSatus() == 4
                    )
                        npwpValid = false
                    else if (AppPreferences.getProfile()
                            ?.getUserCard()?.getNpwpSatus() == 0 || AppPreferences.getProfile()?.getUserCard()
                            ?.getNpwpSatus() == 2
                    ) {
                        if (npwpFile == null) {
                            npwpValid = false
                            showInlineAlert(
                                findViewById<RelativeLayout>(R.id.rlOuterCardIdentity),
                                "Harap unggah foto NPWP terlebih dahulu."
                            )
                        }
                    }
                }
                if (npwpValid) {
                    trackEvent("CardIdentityActivity", "Click", "Button Simpan")
                    // The typed number, separators included, is set on the profile returned by
                    // AppPreferences and sent with the photo; when no profile is stored, a null
                    // profile is passed.
                    val profile = AppPreferences.getProfile()
                    profile?.setTaxIdNumber(findViewById<EditText>(R.id.et_nomor_npwp).text.toString())
                    mCardIdentityPresenter.uploadNpwp(
                        profile, npwpFile
                    )
                }

            } else {
                npwpId = "1"
            }
            // Logged on every click whatever the check result; upload_npwp is "1" once a photo
            // exists.
            mGeneralPresenter.trackAdjustEvent(
                "2lk3s6", arrayListOf(
                    Pair(
                        "npwp_id",
                        npwpId
                    ),
                    Pair(
                        "upload_npwp", if (npwpFile == null) "0"
                        else "1"
                    )
                ),
                this
            )
            mGeneralPresenter.logMoEngageEvent(
                "Submit NPWP Data", arrayListOf<Pair<String, Any>>(
                    Pair(
                        "npwp_id",
                        npwpId
                    ),
                    Pair("upload_npwp", if (npwpFile != null) "1" else "0")
                ),
                this
            )
        }
        // Runs the same number checks as submit, then opens the guide dialog only when the prefix
        // is valid, a profile is stored and its status is not 1, 3 or 4. A photo is not required
        // here.
        findViewById<View>(R.id.rlUploadNpwp).setOnClickListener {
            trackEvent(
                "CardIdentityActivity",
                "Click",
                "Button Upload Nomor Pokok Wajib Pajak"
            )
            var npwpId = "2"
            if (findViewById<EditText>(R.id.et_nomor_npwp).text.toString().length == 0) {
                trackEvent(
                    "CardIdentityActivity",
                    "Click",
                    "Button Simpan : Harap isi Nomor Pokok Wajib Pajak terlebih dahulu."
                )
                npwpId = "0"
                showInlineAlert(
                    findViewById<RelativeLayout>(R.id.rlOuterCardIdentity),
                    "Harap isi Nomor Pokok Wajib Pajak terlebih dahulu."
                )
            } else if (findViewById<EditText>(R.id.et_nomor_npwp).text.toString().length > 0 && findViewById<EditText>(R.id.et_nomor_npwp).text.length < 20) {
                trackEvent(
                    "CardIdentityActivity",
                    "Click",
                    "Button Simpan : Harap isi Nomor Pokok Wajib Pajak dengan benar."
                )
                showInlineAlert(
                    findViewById<RelativeLayout>(R.id.rlOuterCardIdentity),
                    "Harap isi Nomor Pokok Wajib Pajak dengan benar."
                )
            } else if (findViewById<EditText>(R.id.et_nomor_npwp).text.length == 20) {
                npwpValid = true
                var cabang = findViewById<EditText>(R.id.et_nomor_npwp).text.toString().substring(0, 2)
                if (cabang.toInt() < 1) {
                    npwpValid = false
                    showInlineAlert(
                        findViewById<RelativeLayout>(R.id.rlOuterCardIdentity),
                        "Harap isi Nomor Pokok Wajib Pajak dengan benar."
                    )
                } else {
                    npwpId = "1"
                }
                if (npwpValid) {
                    if (AppPreferences.getProfile() != null) {
                        if (!(AppPreferences.getProfile()
                                ?.getUserCard()?.getNpwpSatus() == 1 || AppPreferences.getProfile()?.getUserCard()
                                ?.getNpwpSatus() == 3 || AppPreferences.getProfile()?.getUserCard()
                                ?.getNpwpSatus() == 4)
                        )
                            showUploadGuideDialog()
                    }
                }

            } else {
                npwpId = "1"
            }
            // Logged on every click with the npwpId worked out above, without the upload flag.
            mGeneralPresenter.trackAdjustEvent(
                "s53y2n", arrayListOf(
                    Pair(
                        "npwp_id",
                        npwpId
                    )
                ), this
            )
            mGeneralPresenter.logMoEngageEvent(
                "Upload NPWP", arrayListOf<Pair<String, Any>>(
                    Pair(
                        "npwp_id",
                        npwpId
                    )
                ), this
            )
        }


        // Each digit slot is in brackets, and the dots and dash are inserted by the mask, so the
        // field text is 20 characters when complete.
        val primaryFormat = "[00].[000].[000].[0]-[000].[000]"
        val listFormat = arrayListOf(primaryFormat)
        maskedTextChangedListener = MaskedTextChangedListener.installOn(
            findViewById<EditText>(R.id.et_nomor_npwp),
            primaryFormat,
            listFormat,
            AffinityCalculationStrategy.PREFIX,
            object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedText: String
                ) {
                    // Checks the prefix only when the field text is exactly two characters long.
                    // "00" shows an alert, and so does anything that fails to parse as an integer.
                    // Longer text is not checked here.
                    if (findViewById<EditText>(R.id.et_nomor_npwp).text.toString().length == 2) {
                        val npwpCabang = findViewById<EditText>(R.id.et_nomor_npwp).text.subSequence(0, 2).toString()
                        try {
                            if (npwpCabang.toInt() < 1) {
                                npwpValid = false
                                showInlineAlert(
                                    findViewById<RelativeLayout>(R.id.rlOuterCardIdentity),
                                    "Harap isi NPWP dengan benar."
                                )
                            }
                        } catch (e: Exception) {
                            npwpValid = false
                            showInlineAlert(
                                findViewById<RelativeLayout>(R.id.rlOuterCardIdentity),
                                "Harap isi NPWP dengan benar."
                            )
                        }
                    }
                }

            }
        )
        findViewById<EditText>(R.id.et_nomor_npwp).hint = "00.000.000.0-000.000"

    }

    override fun onResume() {
        super.onResume()
        scheduleExpiredPrompt(this)
        trackScreen("KTP&NPWP (CardIdentityActivity)")
        // Only the background depends on npwpFile; the click listener stays set, so submit still
        // runs its own checks when no photo exists.
        if (npwpFile == null)
            findViewById<Button>(R.id.btnSubmit).background = resources.getDrawable(R.drawable.bg_button_disable)
        else findViewById<Button>(R.id.btnSubmit).background = resources.getDrawable(R.drawable.bg_button_gold2)
    }

    /**
     * Each user touch calls rescheduleExpiredPrompt, pairing with the scheduleExpiredPrompt call
     * in onResume.
     */
    override fun onUserInteraction() {
        rescheduleExpiredPrompt(this)
    }

    override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    /**
     * Builds a new cancelable dialog on every call. Its continue button checks permissions before
     * opening the camera screen.
     */
    private fun showUploadGuideDialog() {
        var dialogUpload: Dialog = Dialog(this@CardIdentityNPWPActivity)
        dialogUpload.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogUpload.setContentView(R.layout.dialog_warning_qyc)
        dialogUpload.setCancelable(true)
        // A transparent window background leaves only the layout's own drawing visible.
        dialogUpload.window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        // Each step view is looked up as nullable, so a step missing from the layout is skipped by
        // the ?.run calls below.
        var textViewno1: TextView? = dialogUpload.findViewById(R.id.tvno1)
        var textViewno2: TextView? = dialogUpload.findViewById(R.id.tvno2)
        var textViewno3: TextView? = dialogUpload.findViewById(R.id.tvno3)
        var textViewno4: TextView? = dialogUpload.findViewById(R.id.tvno4)
        var textViewno5: TextView? = dialogUpload.findViewById(R.id.tvno5)
        dialogUpload.findViewById<TextView>(R.id.title)?.run {
            text = "Foto NPWP Kamu"
        }
        textViewno1?.run {
            setText(R.string.one_step_upload_npwp)
        }
        textViewno2?.run {
            setText(R.string.two_step_upload_npwp)
        }
        textViewno3?.run {
            setText(R.string.three_step_upload_npwp)
        }
        textViewno4?.run {
            setText(R.string.four_step_upload_npwp)
        }
        textViewno5?.run {
            setText(R.string.five_step_upload_npwp)
        }

        val btnLanjutkan = dialogUpload.findViewById<Button>(R.id.btnLanjutkan)
        btnLanjutkan.setOnClickListener {
            mGeneralPresenter.trackAdjustEvent("rdgm2f", arrayListOf(), this)
            mGeneralPresenter.logMoEngageEvent("Continue Upload NPWP", arrayListOf(), this)
            val cameraPermission = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            )
            val writeStoragePermission = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            val readStoragePermission = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )

            // Storage permissions are only requested below Android 13
            val hasPermission: Boolean =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    (cameraPermission == PackageManager.PERMISSION_GRANTED)
                } else {
                    ((cameraPermission == PackageManager.PERMISSION_GRANTED) && (readStoragePermission == PackageManager.PERMISSION_GRANTED) && (writeStoragePermission == PackageManager.PERMISSION_GRANTED))
                }
            // Must follow the same version split as hasPermission: API 33 and above requests only
            // CAMERA, and lower levels add both storage permissions.
            val listPermissionsNeeded: Array<String> =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.CAMERA)
                else
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )

            // When every needed permission is already granted, the camera screen opens directly;
            // otherwise Dexter requests the whole set first.
            if (!hasPermission) {
                Dexter.withContext(this@CardIdentityNPWPActivity)
                    .withPermissions(
                        *listPermissionsNeeded
                    )
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionRationaleShouldBeShown(
                            permissions: MutableList<PermissionRequest>,
                            token: PermissionToken
                        ) {
                            // Continuing the token lets the system prompt appear instead of
                            // stopping at the rationale step.
                            token.continuePermissionRequest()
                        }

                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            if (report.areAllPermissionsGranted()) {
                                // REQUEST_CODE ties this launch to onActivityResult, and the
                                // extras pass the source tag and the typed number.
                                startActivityForResult(
                                    Intent(
                                        this@CardIdentityNPWPActivity,
                                        ActivityCustomCamera2::class.java
                                    ).putExtra("from", "npwp")
                                        .putExtra("noNPWP", findViewById<EditText>(R.id.et_nomor_npwp).text.toString()),
                                    REQUEST_CODE
                                )
                                // The dialog is dismissed only after the camera starts. On denial
                                // it stays open, so the user can try again after changing
                                // settings.
                                dialogUpload.dismiss()

                            } else if (report.isAnyPermissionPermanentlyDenied) {
                                // Permanent and ordinary denial show the same alert.
                                showInlineAlert(
                                    findViewById<RelativeLayout>(R.id.rlOuterCardIdentity),
                                    "Berikan izin aplikasi pada pengaturan device kamu."
                                )
                            } else {
                                showInlineAlert(
                                    findViewById<RelativeLayout>(R.id.rlOuterCardIdentity),
                                    "Berikan izin aplikasi pada pengaturan device kamu."
                                )
                            }
                        }


                    })
                    .check()
            } else {
                startActivityForResult(
                    Intent(
                        this@CardIdentityNPWPActivity,
                        ActivityCustomCamera2::class.java
                    ).putExtra("from", "npwp")
                        .putExtra("noNPWP", findViewById<EditText>(R.id.et_nomor_npwp).text.toString()),
                    REQUEST_CODE
                )
                dialogUpload.dismiss()

            }
        }

        dialogUpload.show()
    }

    /**
     * Presenter callback that refreshes the field and status from the stored profile.
     */
    override fun onProfileSaved() {
        updateNpwpView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The camera screen must return a File under FILE_IMAGE. The status text is then
                // set to "Submitted" locally before anything is uploaded, and stays so until
                // updateNpwpView next runs.
                npwpFile = data?.getSerializableExtra("FILE_IMAGE") as File
                findViewById<TextView>(R.id.tvNpwpReason)?.run { hide(this) }
                findViewById<TextView>(R.id.tvStatus).setTextColor(resources.getColor(R.color.gray_primary))
                findViewById<TextView>(R.id.tvStatus).text = "Submitted"
            }
        }
    }

    companion object {
        /**
         * Request code shared by both camera launches and onActivityResult.
         */
        private val REQUEST_CODE = 0
    }
}
