/*
 * Collects one heir's name, birth date, relationship, ID card number and two card photos, then
 * passes them to AhliWarisPresenter. onCreate injects and attaches the presenter, and setupViews
 * wires the listeners and then calls loadHeir, whose showHeir callback fills the form. Photo
 * picking goes through UnggahFotoActivity with request code 0, and onActivityResult stores the
 * returned File and path for the card named in the "data" extra. The dateOfBirth field holds the
 * yyyy-MM-dd value that the picker, showHeir and the validation all share. After a save, the
 * presenter reports back through showLoading, hideLoading, showMessage and onUploadComplete.
 */
package com.lanraren.apps.ui.activity_heir

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.lanraren.apps.R
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.data.model.Dummy
import com.lanraren.apps.data.model.Heir
import com.lanraren.apps.util.customview.CustomRecyclerView
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * Acts as the UnggahFotoView for AhliWarisPresenter, so the presenter drives the loading, error,
 * prefill and success UI through the overrides below.
 */
class AhliWarisActivity : DialogActivity(), UnggahFotoView {
    @Inject
    lateinit var mHeirPresenter: AhliWarisPresenter

    /**
     * A new dialog is created on each showLoading call. hideLoading dereferences it with !!, so it
     * expects showLoading to have run first.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Attached to this view inside showError, not in onCreate.
     */
    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter

    /**
     * Set only from a result in onActivityResult, so it stays null until a new ID card photo is
     * picked in this session, even if showHeir loaded a URL.
     */
    private var idCardFile: File? = null
    private var familyCardFile: File? = null
    /**
     * Holds either the URL from showHeir or the absolute path of a newly picked file, and is sent
     * as the "image" extra when the picker is reopened.
     */
    private var idCardPhotoPath: String? = null
    private var familyCardPhotoPath: String? = null
    /**
     * An empty string means no date has been chosen or loaded, and validateAndSubmit rejects the
     * form in that case.
     */
    var dateOfBirth = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ahli_waris)
        // Injection must come before attachView, because touching the lateinit presenter before it
        // is injected throws UninitializedPropertyAccessException.
        activityComponent.inject(this)
        // The view is attached before setupViews because setupViews ends with loadHeir, which
        // reports back through showHeir.
        mHeirPresenter.attachView(this)
        setupViews()
    }

    fun setupViews() {
        // Initialize toolbar
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The !! holds because setSupportActionBar has just set the bar. The built-in title is
        // hidden and tvToolbarTitle shows the text instead.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        findViewById<TextView>(R.id.tvToolbarTitle).text = "Ahli Waris"

        // Initialize date picker
        dateOfBirth = ""
        findViewById<TextView>(R.id.tvSelectDate).setOnClickListener { showDatePicker() }

        // Setup photo upload
        findViewById<RelativeLayout>(R.id.rlUploadIdCard).setOnClickListener {
            trackEvent("AhliWarisActivity", "Click", "Button Upload KTP")
            // Both upload buttons use request code 0, so onActivityResult tells the ID card and
            // the family card apart only by the "data" extra ("card_image" or "family_image") on
            // the returned intent.
            startActivityForResult(Intent(this, UnggahFotoActivity::class.java).putExtra("data", "card_image")
                    .putExtra("image", idCardPhotoPath), 0)
        }

        findViewById<RelativeLayout>(R.id.rlUploadFamilyCard).setOnClickListener {
            trackEvent("AhliWarisActivity", "Click", "Button Upload KK")
            startActivityForResult(Intent(this, UnggahFotoActivity::class.java).putExtra("data", "family_image")
                    .putExtra("image", familyCardPhotoPath), 0)
        }

        // Handle relationship selection
        findViewById<TextView>(R.id.tvSelectRelationship).setOnClickListener {
            trackEvent("AhliWarisActivity", "Click", "Button Pilih Hubungan Keluarga")
            showRelationshipDialog()
        }

        // Handle form submission
        findViewById<Button>(R.id.btnSave).setOnClickListener { validateAndSubmit() }

        // This runs after all listeners are set, and fills the form through showHeir.
        mHeirPresenter.loadHeir()
    }

    private fun showDatePicker() {
        SpinnerDatePickerDialogBuilder().context(this)
                .callback { view, year, monthOfYear, dayOfMonth ->
                    val calendar = Calendar.getInstance()
                    // Kotlin's indexed set calls Calendar.set(year, month, day), and the month is
                    // zero-based. Picking 5 March 1990 gives monthOfYear 2, dateOfBirth
                    // "1990-03-05" and the label "5 Maret 1990". The time fields keep the current
                    // time, but the pattern ignores them.
                    calendar[year, monthOfYear] = dayOfMonth
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                    dateOfBirth = dateFormat.format(calendar.time)

                    val monthName = getMonthName(monthOfYear)
                    val formattedDate = "$dayOfMonth $monthName $year"
                    findViewById<TextView>(R.id.tvDateOfBirth).setText(formattedDate)
                }
                .spinnerTheme(R.style.NumberPickerStyle)
                .showTitle(true)
                .showDaySpinner(true).build().show()
    }

    /**
     * Takes a zero-based month index, as Calendar does, so 0 is January and 11 is December, and
     * any value outside 0..11 gives an empty string.
     */
    fun getMonthName(monthOfYear: Int): String {
        return when (monthOfYear) {
            0 -> "Januari"
            1 -> "Februari"
            2 -> "Maret"
            3 -> "April"
            4 -> "Mei"
            5 -> "Juni"
            6 -> "Juli"
            7 -> "Agustus"
            8 -> "September"
            9 -> "Oktober"
            10 -> "November"
            11 -> "Desember"
            else -> ""
        }
    }

    /**
     * Checks run top to bottom, and the first failure shows a single inline alert on rlOuterHeir
     * and stops. Only when every check passes is a Heir built and submitted. The empty ID check
     * comes before the length check, so a blank field gets its own message. A 4-character ID fails
     * only the length check, while 16 or more characters pass.
     */
    private fun validateAndSubmit() {
        when {
            findViewById<EditText>(R.id.etHeirName).text.toString() == "" -> {
                trackEvent("AhliWarisActivity", "Click", "Isi nama ahli waris terlebih dahulu")
                showInlineAlert(findViewById(R.id.rlOuterHeir), "Harap isi nama ahli waris terlebih dahulu.")
            }
            // This tests dateOfBirth, the submitted value, not the visible label.
            dateOfBirth == "" -> {
                trackEvent("AhliWarisActivity", "Click", "Isi tanggal lahir ahli waris terlebih dahulu")
                showInlineAlert(findViewById(R.id.rlOuterHeir), "Harap isi tanggal lahir ahli waris terlebih dahulu.")
            }
            findViewById<TextView>(R.id.tvRelationship).text.equals("") -> {
                trackEvent("AhliWarisActivity", "Click", "Pilih hubungan ahli waris terlebih dahulu")
                showInlineAlert(findViewById(R.id.rlOuterHeir), "Harap pilih hubungan ahli waris terlebih dahulu.")
            }
            findViewById<EditText>(R.id.etIdCardNumber).text.toString() == "" -> {
                trackEvent("AhliWarisActivity", "Click", "Button Simpan : Isi nomor KTP ahli waris terlebih dahulu")
                showInlineAlert(findViewById(R.id.rlOuterHeir), "Harap isi nomor KTP ahli waris terlebih dahulu.")
            }
            // Only a lower bound is applied here: fewer than 16 characters is rejected, and longer
            // input is not.
            findViewById<EditText>(R.id.etIdCardNumber).text.toString().length < 16 -> {
                trackEvent("AhliWarisActivity", "Click", "Masukkan nomor KTP ahli waris dengan benar")
                showInlineAlert(findViewById(R.id.rlOuterHeir), "Harap isi nomor KTP ahli waris dengan benar.")
            }
            else -> {
                trackEvent("AhliWarisActivity", "Click", "Button Simpan : Success")
                // The arguments go in this order: name, the yyyy-MM-dd date, the relationship
                // label text, and the ID number.
                val heir = Heir(
                        findViewById<EditText>(R.id.etHeirName).text.toString(),
                        dateOfBirth,
                        findViewById<TextView>(R.id.tvRelationship).text.toString(),
                        findViewById<EditText>(R.id.etIdCardNumber).text.toString()
                )
                // Either file can be null when no new photo was picked this session, including
                // when the form was filled from saved data.
                mHeirPresenter.submitHeir(heir, idCardFile, familyCardFile)
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so it closes only when an item is tapped or imageCloseAdd is
     * clicked.
     */
    fun showRelationshipDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_select_items)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val recyclerView = dialog.findViewById<View>(R.id.rv_content) as CustomRecyclerView
        val titleTextView = dialog.findViewById<View>(R.id.title) as TextView
        val tvPlaceholderFeeAdmin = dialog.findViewById<View>(R.id.tvPlaceholderFeeAdmin) as TextView

        tvPlaceholderFeeAdmin.visibility = View.GONE
        titleTextView.text = "Select Relationship"

        // Only each entry's title is read back when an item is chosen, and that title becomes the
        // stored relationship.
        val items = mutableListOf(
                Dummy("Ayah", "Change Profile", R.drawable.ic_user),
                Dummy("Ibu", "Address", R.drawable.ic_address),
                Dummy("Kakak", "Change Profile", R.drawable.ic_user),
                Dummy("Adik", "Address", R.drawable.ic_address),
                Dummy("Suami", "Change Profile", R.drawable.ic_user),
                Dummy("Istri", "Address", R.drawable.ic_address),
                Dummy("Anak", "Change Profile", R.drawable.ic_user),
                Dummy("Keponakan", "Address", R.drawable.ic_address),
                Dummy("Sepupu", "Change Profile", R.drawable.ic_user),
                Dummy("Cucu", "Address", R.drawable.ic_address),
                Dummy("Lainnya", "Change Profile", R.drawable.ic_user)
        )

        val adapter = DummyAdapter(items, this).apply {
            setOnItemClickListener(object : DummyAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // The relationship is kept only in this label, and validateAndSubmit reads it
                    // back from there.
                    findViewById<TextView>(R.id.tvRelationship).text = items[position].title
                    dialog.dismiss()
                }
            })
        }

        recyclerView.setUpAsLinear()
        recyclerView.adapter = adapter
        dialog.findViewById<View>(R.id.imageCloseAdd).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }


    /**
     * The !! requires code to be non-null, and a null code throws here.
     */
    override fun showMessage(message: String, code: Int?, exception: String) {
        showError(message, code!!, exception)
    }

    /**
     * Attaches the general presenter and logs through loadIcons with a detail string such as
     * "(500) Timeout" for code 500. A 401 opens the expired-token dialog, and any other code opens
     * an information dialog that its button dismisses.
     */
    fun showError(message: String, code: Int, exception: String) {
        mGeneralPresenter.attachView(this)
        mGeneralPresenter.loadIcons(message, "($code) $exception")

        if (code == 401) {
            mGeneralPresenter.showExpiredTokenDialog(
                    this,
                    message,
                    { trackEvent("AhliWarisActivity", "Click", "Button Close Force Logout") }
            )
        } else {
            mGeneralPresenter.showInformationDialog(
                    this,
                    message,
                    null,
                    null,
                    1,
                    { dialog -> dialog?.dismiss() },
                    { },
                    { },
                    false,
                    null,
                    null,
                    null
            )
        }
    }

    override fun showLoading() {
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Loading...")
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }

    override fun hideLoading() {
        progressDialog!!.dismiss()
    }

    override fun onFileSelected(fileData: FileData) {
    }

    override fun onUploadComplete() {
        // The first callback calls finish, so closing this success dialog leaves the screen.
        mGeneralPresenter.showInformationDialog(
                this,
                "Ahli waris berhasil ditambahkan.",
                "TUTUP",
                null,
                1,
                { finish() },
                { },
                { },
                false,
                null,
                null,
                null
        )
    }

    override fun showHeir(data: Heir) {
        // When name is null the form is left untouched, so nothing else from data is applied
        // either.
        if (data.name != null) {
            findViewById<EditText>(R.id.etHeirName).setText(data.name)
            findViewById<TextView>(R.id.tvRelationship).text = data.relationship
            // This label is replaced below by the placeholder or by the reformatted date, and
            // keeps the raw value when the date does not parse.
            findViewById<TextView>(R.id.tvDateOfBirth).text = data.dateOfBirth
            findViewById<EditText>(R.id.etIdCardNumber).setText(data.idCardNumber)
            idCardPhotoPath = data.idCardPhotoUrl
            familyCardPhotoPath = data.familyCardPhotoUrl

            // Handle visibility of photos
            findViewById<ImageView>(R.id.ivIdCardCheck).visibility =
                    if (data.idCardPhotoUrl != null) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.ivFamilyCardCheck).visibility =
                    if (data.familyCardPhotoUrl != null) View.VISIBLE else View.GONE

            // A null date shows the placeholder text and leaves dateOfBirth unchanged, so the form
            // still needs a picked date before it can be submitted.
            if (data.dateOfBirth == null) {
                findViewById<TextView>(R.id.tvDateOfBirth).text = "Masukkan tanggal lahir"
            } else {
                // This is assigned before parsing is tried. A value that fails to parse is still
                // kept for submission and passes the empty-date check.
                dateOfBirth = data.dateOfBirth!!
                // Uses the default locale with a zero-padded day. "1990-03-05" parses and formats
                // to "05 March 1990", and the translation below turns that into "05 Maret 1990".
                val sdf = SimpleDateFormat("dd MMMM yyyy")
                val sdfBackend = SimpleDateFormat("yyyy-MM-dd")
                var date: Date? = null
                try {
                    date = sdfBackend.parse(data.dateOfBirth)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    // Leaving here skips the reformatting, so the label keeps the raw text set
                    // earlier.
                    return
                }
                var dateFormated = sdf.format(date!!.time)
                // Translate English month names into Indonesian
                when (dateFormated.split(" ")[1]) {
                    "January" -> dateFormated = dateFormated.replace("January", "Januari")
                    "February" -> dateFormated = dateFormated.replace("February", "Februari")
                    "March" -> dateFormated = dateFormated.replace("March", "Maret")
                    "May" -> dateFormated = dateFormated.replace("May", "Mei")
                    "June" -> dateFormated = dateFormated.replace("June", "Juni")
                    "July" -> dateFormated = dateFormated.replace("July", "Juli")
                    "August" -> dateFormated = dateFormated.replace("August", "Agustus")
                    "October" -> dateFormated = dateFormated.replace("October", "Oktober")
                    "December" -> dateFormated = dateFormated.replace("December", "Desember")
                }

                findViewById<TextView>(R.id.tvDateOfBirth).text = dateFormated
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Only request code 0 with RESULT_OK is handled, so a cancelled picker leaves the earlier
        // file, path and check icon unchanged.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            when (intent!!.getStringExtra("data")) {
                "card_image" -> {
                    // The picker is expected to return a File under "FILE_IMAGE". The cast throws
                    // if that extra is missing or is not a File.
                    idCardFile = intent.getSerializableExtra("FILE_IMAGE") as File
                    findViewById<ImageView>(R.id.ivIdCardCheck).visibility = View.VISIBLE
                    // The path is updated so that reopening the picker for this card passes the
                    // newly picked local file, not the loaded URL.
                    idCardPhotoPath = idCardFile!!.absolutePath
                    mGeneralPresenter.showInformationDialog(
                            this,
                            "Tambah Foto KTP Sukses",
                            null,
                            null,
                            1,
                            { dialog -> dialog?.dismiss() },
                            { },
                            { },
                            false,
                            null,
                            null,
                            null
                    )
                }
                "family_image" -> {
                    familyCardFile = intent.getSerializableExtra("FILE_IMAGE") as File
                    findViewById<ImageView>(R.id.ivFamilyCardCheck).visibility = View.VISIBLE
                    familyCardPhotoPath = familyCardFile!!.absolutePath
                    mGeneralPresenter.showInformationDialog(
                            this,
                            "Tambah Foto Kartu Keluarga Sukses",
                            null,
                            null,
                            1,
                            { dialog -> dialog!!.dismiss() },
                            { },
                            { },
                            false,
                            null,
                            null,
                            null
                    )
                }
            }
        }
    }

    /**
     * Returns true for every item, so all menu selections are consumed here, and only home does
     * anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            AppUtils.hideKeyboard(this)
            finish()
        }
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    /**
     * The expired prompt is scheduled on each resume and rescheduled on every user interaction,
     * while onStop reports the pause through onActivityPaused.
     */
    override fun onResume() {
        super.onResume()
        scheduleExpiredPrompt(this)
        trackScreen("Ahli Waris (AhliWarisActivity)")
    }

    override fun onUserInteraction() {
        rescheduleExpiredPrompt(this)
    }
}
