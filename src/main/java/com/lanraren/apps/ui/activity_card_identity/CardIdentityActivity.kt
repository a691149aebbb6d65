/*
 * Shows a KYC identity form filled in from an ID-card scan result passed in the intent, lets the
 * user correct it, and submits it through CardIdentityPresenter. onCreate must inject before
 * setupToolbar, because setupToolbar attaches both presenters and fills the form. The text
 * watchers are added only after that, so the initial filling does not trigger per-field
 * validation. Form state lives partly in the views and partly in fields: gender, birthDate and the
 * four location ids, where an empty string means not chosen. validateForm shows or hides one error
 * view per field, isFormComplete reads those views back, and location lists arrive through
 * showLocations, either matched automatically against a needle or offered in a searchable dialog.
 */
package com.lanraren.apps.ui.activity_card_identity

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanraren.apps.R
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.data.model.ApiResponse
import com.lanraren.apps.data.model.BottomsheetListData
import com.lanraren.apps.data.model.kyc.GetOCRLimitResponse
import com.lanraren.apps.data.model.kyc.KYCVerifiedResponse
import com.lanraren.apps.data.model.kyc.OCRDataResponse
import com.lanraren.apps.data.model.location.LocationItem
import com.lanraren.apps.data.model.megvii.post_ocr.PostRequestOCR
import com.lanraren.apps.ui.activity_list_address.AddressListAdapter
import com.lanraren.apps.ui.activity_warning_liveness.WarningLivenessActivity
import com.lanraren.apps.ui.main.MainActivity
import com.lanraren.apps.util.BottomSheetListAdapter
import com.lanraren.apps.util.UiUtils
import com.lanraren.apps.util.customview.CustomRecyclerView
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.openDialogDate
import com.lanraren.apps.util.show2
import java.io.File
import java.util.Calendar
import javax.inject.Inject

/**
 * The override methods below implement CardIdentityView and are the entry points for presenter
 * results: locations, the OCR submission outcome, loading state, error messages and the saved
 * profile.
 */
class CardIdentityActivity: DialogActivity(), CardIdentityView {

    /**
     * Injected in onCreate by activityComponent.inject and used for location lookups, OCR
     * submission and profile loading, so nothing may use it before injection has run.
     */
    @Inject
    lateinit var mCardIdentityPresenter: CardIdentityPresenter

    /**
     * Shared helper for analytics events, information dialogs and the expired-token dialog; it is
     * attached to this view in setupToolbar.
     */
    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter
    /**
     * Replaced each time showLocationDialog opens; the dialog's search watcher filters through
     * this field, so it is only read after a dialog has assigned it.
     */
    lateinit var mLocationAdapter: AddressListAdapter

    /**
     * Built in setupToolbar as non-cancelable; showLoading and hideLoading are its only users and
     * both tolerate null.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Scan result from the launching intent; null when the extra is missing, in which case every
     * ocrData?. read yields null and the automatic location chain in showLocations stops at its
     * first step.
     */
    private var ocrData: OCRDataResponse? = null
    /**
     * Photo files deleted in onDestroy; the upload flags in the analytics parameters report 1 only
     * when these fields are non-null.
     */
    private var ktpPhoto: File? = null
    private var selfiePhoto: File? = null

    /**
     * Request value, Male or Female; empty means no gender chosen and fails validation. It is kept
     * apart from the displayed LAKI-LAKI or PEREMPUAN text.
     */
    private var gender = ""
    /**
     * Birth date in day/month/year slash form as sent in the request, e.g. 17/08/1990; null until
     * the scan supplies three numeric parts or the date picker is used.
     */
    private var birthDate: String? = null
    /**
     * Hashed location ids stored as strings, where empty means not chosen. They gate the cascading
     * pickers: the city list needs provinceId, districts need cityId and villages need districtId.
     */
    private var provinceId = ""
    private var cityId = ""
    private var districtId = ""
    private var villageId = ""
    /**
     * Display form year MONTHNAME day, e.g. 1990 AGUSTUS 17, built only from the scanned date.
     */
    private var formattedBirthDate = ""

    /**
     * Order matters here. Injection comes before setupToolbar because setupToolbar uses both
     * presenters. setupTextWatchers comes last so that the setText calls in populateFromIntent do
     * not run validateForm and send its error events before the screen is shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_identity)
        activityComponent.inject(this)
        setupBackPressHandler()
        setupToolbar()
        setupClickListeners()
        setupTextWatchers()
    }

    /**
     * Besides the toolbar, this attaches both presenters, builds the loading dialog and fills the
     * form, so it must run after injection. The !! calls rely on setSupportActionBar having just
     * installed an action bar.
     */
    fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        mCardIdentityPresenter.attachView(this)
        mGeneralPresenter.attachView(this)
        findViewById<TextView>(R.id.toolbarTitle).text = "KYC"

        // Created before populateFromIntent and before any click listener exists, so showLoading
        // finds a dialog once setup is done.
        progressDialog = ProgressDialog(this).apply {
            setMessage("Loading...")
            setCancelable(false)
        }
        populateFromIntent()
    }

    /**
     * Each free-text field gets its own watcher instance. Selections made through dialogs (gender,
     * date, locations) call refreshFormState directly instead.
     */
    private fun setupTextWatchers() {
        findViewById<EditText>(R.id.formNik).addTextChangedListener(FormFieldWatcher())
        findViewById<EditText>(R.id.formName).addTextChangedListener(FormFieldWatcher())
        findViewById<EditText>(R.id.formAddress).addTextChangedListener(FormFieldWatcher())
        findViewById<EditText>(R.id.formPostalCode).addTextChangedListener(FormFieldWatcher())
    }

    /**
     * Revalidates the whole form after every edit, so error views and their tracking events update
     * on each keystroke, not only on submit.
     */
    inner class FormFieldWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(editable: Editable?) {
            validateForm()
            refreshFormState()
        }
    }

    private fun onBackPressedConfirm() {
        showExitDialog()
    }

    /**
     * Registered enabled for the activity's lifetime, so the system back action never closes the
     * screen directly; it always goes through the exit confirmation.
     */
    private fun setupBackPressHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressedConfirm()
            }
        })
    }

    /**
     * Each delete is wrapped on its own, so a failure on the first file still lets the second be
     * attempted; a null file is skipped by the ?. call.
     */
    private fun deleteTempPhotos() {
        try {
            ktpPhoto?.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            selfiePhoto?.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the form once from intent extras: the scan result, the limit description and up to
     * four pre-resolved LocationItem extras. Any missing extra leaves its field at the layout
     * default and its id empty. It ends by recomputing the submit button look, because no watcher
     * is attached yet to do it.
     */
    private fun populateFromIntent() {
        val data = intent?.getSerializableExtra("ocr_result") as? OCRDataResponse
        // This local ktpPhoto shadows the File field of the same name; it only feeds the image
        // view and is not stored.
        val ktpPhoto = AppPreferences.getKtpPhoto(this)
        val limitKtp = intent?.getSerializableExtra("ocr_limit") as? GetOCRLimitResponse
        findViewById<TextView>(R.id.tvDescription).text = limitKtp?.description
        findViewById<ImageView>(R.id.imgIDCard).loadImage(ktpPhoto)
        this.ocrData = data
        findViewById<EditText>(R.id.formNik).setText(ocrData?.idcardNumber)
        findViewById<EditText>(R.id.formName).setText(ocrData?.name)
        // The gender label is always shown because the next lines always set a gender text.
        show2(findViewById<TextView>(R.id.tvLabelGender))
        // Any gender value not starting with laki, ignoring case, falls to PEREMPUAN and Female,
        // including a null scan, so gender is never empty after this method.
        findViewById<TextView>(R.id.formGender).text =
            if (ocrData?.gender?.startsWith("laki", true) == true) "LAKI-LAKI" else "PEREMPUAN"
        gender = if (ocrData?.gender?.startsWith("laki", true) == true) "Male" else "Female"

        // Example: 17/08/1990 splits into 17, 08 and 1990. A value with another separator or
        // another number of parts leaves birthDate null and the date label hidden.
        val birthdayParts = ocrData?.birthday?.split("/") ?: listOf()
        val birthDay = birthdayParts.getOrNull(0)
        val birthMonth = birthdayParts.getOrNull(1)
        val birthYear = birthdayParts.getOrNull(2)

        // All three parts must parse as integers, but their original text is kept, so leading
        // zeros carry into both the request and the display strings.
        if (
            birthdayParts.size == 3 &&
            birthDay != null && birthDay.toIntOrNull() != null &&
            birthMonth != null && birthMonth.toIntOrNull() != null &&
            birthYear != null && birthYear.toIntOrNull() != null
        ) {
            show2(findViewById<TextView>(R.id.tvLabelBirthDate))
            birthDate = "$birthDay/$birthMonth/$birthYear" // used for the request
            // convertMonthName only recognises two-digit months; 8 instead of 08 passes through
            // unchanged and gives 1990 8 17.
            formattedBirthDate = "$birthYear ${convertMonthName(birthMonth)} $birthDay"
                .uppercase() // shown in the UI
            findViewById<TextView>(R.id.tvBirthdate).text = formattedBirthDate
        }

        // Joins the scanned area and building parts around a fixed RT/RW separator.
        val streetAddress = "${ocrData?.addressArea} RT/RW ${ocrData?.addressBuilding}"
        findViewById<EditText>(R.id.formAddress).setText(streetAddress)

        // Pre-resolved location items may come with the scan. Each is applied on its own, so one
        // level can be set while its parents are not.
        val province = intent?.getSerializableExtra("province") as? LocationItem
        val city = intent?.getSerializableExtra("city") as? LocationItem
        val district = intent?.getSerializableExtra("district") as? LocationItem
        val village = intent?.getSerializableExtra("village") as? LocationItem

        // Each id comes from hashedId through toString, so any non-null LocationItem marks its
        // level as chosen.
        if (province != null) {
            provinceId = province.hashedId.toString()
            findViewById<TextView>(R.id.formProvince).text = province.name
        }

        if (city != null) {
            cityId = city.hashedId.toString()
            findViewById<TextView>(R.id.formCity).text = city.name
        }

        if (district != null) {
            districtId = district.hashedId.toString()
            findViewById<TextView>(R.id.formDistrict).text = district.name
        }

        if (village != null) {
            villageId = village.hashedId.toString()
            findViewById<TextView>(R.id.formWard).text = village.name
            // The village extra also supplies the postal code.
            findViewById<EditText>(R.id.formPostalCode).setText(village.postalCode)
        }
        updateSubmitButtonState()
    }

    /**
     * Maps 01 through 12 to uppercase month names; any other value, including null, is returned
     * unchanged.
     */
    private fun convertMonthName(monthNumber: String?): String? {
        return when (monthNumber) {
            "01" -> "JANUARI"
            "02" -> "FEBRUARI"
            "03" -> "MARET"
            "04" -> "APRIL"
            "05" -> "MEI"
            "06" -> "JUNI"
            "07" -> "JULI"
            "08" -> "AGUSTUS"
            "09" -> "SEPTEMBER"
            "10" -> "OKTOBER"
            "11" -> "NOVEMBER"
            "12" -> "DESEMBER"
            else -> monthNumber
        }
    }

    /**
     * Checks each field in a fixed order. For every failing rule it sets the message, shows the
     * error view and sends a tracking event; for every passing field it hides the error view. It
     * returns nothing: isFormComplete reads the resulting visibilities, so the two must be called
     * in that order.
     */
    private fun validateForm() {
        if (findViewById<EditText>(R.id.formNik).text.toString().isEmpty()) {
            trackEvent(
                "CardIdentityActivity",
                "Click",
                "Button Simpan : Nomor KTP tidak boleh kosong"
            )
            findViewById<TextView>(R.id.tvErrorNIK).text = "Harap isi nomor KTP terlebih dahulu."
            show2(findViewById<TextView>(R.id.tvErrorNIK))
        } else if (findViewById<EditText>(R.id.formNik).text.toString().isNotEmpty() &&
            findViewById<EditText>(R.id.formNik).text.toString().length < 16
        ) {
            // This branch covers a NIK that is present but shorter than 16 characters, e.g. 12345;
            // longer values pass this check.
            trackEvent(
                "CardIdentityActivity",
                "Click",
                "Button Simpan : " + "Harap isi Nomor KTP dengan benar."
            )
            findViewById<TextView>(R.id.tvErrorNIK).text =
                "NIK tidak valid. Silahkan masukkan nomor NIK sampai dengan 16 angka."
            show2(findViewById<TextView>(R.id.tvErrorNIK))
        } else {
            hide(findViewById<TextView>(R.id.tvErrorNIK))
        }

        if (findViewById<EditText>(R.id.formName).text.toString().isEmpty()) {
            trackEvent(
                "CardIdentityActivity",
                "Click",
                "Button Simpan : " + "Nama tidak boleh kosong"
            )
            findViewById<TextView>(R.id.tvErrorName).text = "Harap isi nama terlebih dahulu."
            show2(findViewById<TextView>(R.id.tvErrorName))
        } else if (!"^[a-zA-Z0-9 ]+\$".toRegex()
                .matches(findViewById<EditText>(R.id.formName).text.toString())
        ) {
            // The name pattern allows only ASCII letters, digits and spaces, so an apostrophe or
            // an accented letter triggers this error.
            trackEvent(
                "CardIdentityActivity",
                "Click",
                "Button Simpan : " + "Nama tidak boleh mengandung simbol"
            )
            findViewById<TextView>(R.id.tvErrorName).text = "Nama tidak boleh mengandung simbol."
            show2(findViewById<TextView>(R.id.tvErrorName))
        } else {
            hide(findViewById<TextView>(R.id.tvErrorName))
        }

        // gender and birthDate are fields, not views. They change only through populateFromIntent,
        // the gender sheet and the date picker.
        if (gender.isEmpty()) {
            trackEvent(
                "CardIdentityActivity",
                "Click",
                "Button Simpan : " + "Harap pilih jenis kelamin terlebih dahulu"
            )
            findViewById<TextView>(R.id.tvErrorGender).text =
                "Harap pilih jenis kelamin terlebih dahulu"
            show2(findViewById<TextView>(R.id.tvErrorGender))
        } else {
            hide(findViewById<TextView>(R.id.tvErrorGender))
        }

        if (birthDate.isNullOrEmpty()) {
            trackEvent(
                "CardIdentityActivity",
                "Click",
                "Button Simpan : " + "Harap pilih tanggal lahir terlebih dahulu"
            )
            findViewById<TextView>(R.id.tvErrorBirthDate).text =
                "Harap pilih tanggal lahir terlebih dahulu"
            show2(findViewById<TextView>(R.id.tvErrorBirthDate))
        } else {
            hide(findViewById<TextView>(R.id.tvErrorBirthDate))
        }

        if (findViewById<EditText>(R.id.formAddress).text.toString().isEmpty()) {
            trackEvent(
                "CardIdentityActivity",
                "Click",
                "Button Simpan : " + "Alamat tidak boleh kosong"
            )
            findViewById<TextView>(R.id.tvErrorAddress).text = "Harap isi alamat terlebih dahulu."
            show2(findViewById<TextView>(R.id.tvErrorAddress))
        } else if (!"^[a-zA-Z0-9 ./,-]+\$".toRegex()
                .matches(findViewById<EditText>(R.id.formAddress).text.toString())
        ) {
            // The address pattern adds dot, slash, comma and hyphen to the name set, so Jl. Mawar
            // No.5, RT 01/02 passes.
            trackEvent(
                "CardIdentityActivity",
                "Click",
                "Button Simpan : " + "Alamat tidak boleh mengandung simbol"
            )
            findViewById<TextView>(R.id.tvErrorAddress).text = "Alamat tidak boleh mengandung simbol."
            show2(findViewById<TextView>(R.id.tvErrorAddress))
        } else {
            hide(findViewById<TextView>(R.id.tvErrorAddress))
        }

        // Each location level is checked only by whether its id is empty; the displayed name is
        // not inspected.
        if (provinceId.isEmpty()) {
            trackEvent(
                "CardIdentityActivity",
                "Click",
                "Button Simpan : " + "Harap pilih provinsi terlebih dahulu"
            )
            findViewById<TextView>(R.id.tvErrorProvince).text =
                "Harap pilih provinsi terlebih dahulu"
            show2(findViewById<TextView>(R.id.tvErrorProvince))
        } else {
            hide(findViewById<TextView>(R.id.tvErrorProvince))
        }

        if (cityId.isEmpty()) {
            trackEvent(
                "CardIdentityActivity",
                "Click",
                "Button Simpan : " + "Harap pilih kota terlebih dahulu"
            )
            findViewById<TextView>(R.id.tvErrorCity).text = "Harap pilih kota terlebih dahulu"
            show2(findViewById<TextView>(R.id.tvErrorCity))
        } else {
            hide(findViewById<TextView>(R.id.tvErrorCity))
        }

        if (districtId.isEmpty()) {
            trackEvent(
                "CardIdentityActivity",
                "Click",
                "Button Simpan : " + "Harap pilih kecamatan terlebih dahulu"
            )
            findViewById<TextView>(R.id.tvErrorDistrict).text =
                "Harap pilih kecamatan terlebih dahulu"
            show2(findViewById<TextView>(R.id.tvErrorDistrict))
        } else {
            hide(findViewById<TextView>(R.id.tvErrorDistrict))
        }

        if (villageId.isEmpty()) {
            trackEvent(
                "CardIdentityActivity",
                "Click",
                "Button Simpan : " + "Harap pilih kelurahan terlebih dahulu"
            )
            findViewById<TextView>(R.id.tvErrorVillage).text = "Harap pilih kelurahan terlebih dahulu"
            show2(findViewById<TextView>(R.id.tvErrorVillage))
        } else {
            hide(findViewById<TextView>(R.id.tvErrorVillage))
        }

        if (findViewById<EditText>(R.id.formPostalCode).text.toString().isEmpty()) {
            trackEvent(
                "CardIdentityActivity",
                "Click",
                "Button Simpan : " + "Harap masukkan kode pos terlebih dahulu"
            )
            findViewById<TextView>(R.id.tvErrorPostalCode).text =
                "Harap masukkan kode pos terlebih dahulu"
            show2(findViewById<TextView>(R.id.tvErrorPostalCode))
        } else {
            // A non-empty postal code must be exactly five characters long; its content is not
            // checked here.
            if (findViewById<EditText>(R.id.formPostalCode).text.toString().length != 5) {
                trackEvent(
                    "EditAddressActivity",
                    "Click",
                    "Button Simpan : " + "Kode POS terdiri dari 5 angka"
                )
                findViewById<TextView>(R.id.tvErrorPostalCode).text = "Kode POS terdiri dari 5 angka"
                show2(findViewById<TextView>(R.id.tvErrorPostalCode))
            } else {
                hide(findViewById<TextView>(R.id.tvErrorPostalCode))
            }
        }
    }

    /**
     * True only when all ten error views are GONE, which holds only right after validateForm has
     * passed every rule. Calling it without validating first reads whatever visibilities the last
     * validation left.
     */
    private fun isFormComplete(): Boolean =
        findViewById<TextView>(R.id.tvErrorNIK).visibility == View.GONE &&
                findViewById<TextView>(R.id.tvErrorName).visibility == View.GONE &&
                findViewById<TextView>(R.id.tvErrorGender).visibility == View.GONE &&
                findViewById<TextView>(R.id.tvErrorBirthDate).visibility == View.GONE &&
                findViewById<TextView>(R.id.tvErrorAddress).visibility == View.GONE &&
                findViewById<TextView>(R.id.tvErrorProvince).visibility == View.GONE &&
                findViewById<TextView>(R.id.tvErrorCity).visibility == View.GONE &&
                findViewById<TextView>(R.id.tvErrorDistrict).visibility == View.GONE &&
                findViewById<TextView>(R.id.tvErrorVillage).visibility == View.GONE &&
                findViewById<TextView>(R.id.tvErrorPostalCode).visibility == View.GONE

    /**
     * Single hook run after every change; it only restyles the submit button.
     */
    private fun refreshFormState() {
        updateSubmitButtonState()
    }

    /**
     * Chooses the gold or the disabled background; it does not block clicks. Its rules differ from
     * validateForm: NIK must be exactly 16 long, while the postal code only needs to be non-empty.
     * The submit click runs validateForm, so a gold button alone does not guarantee the confirm
     * dialog.
     */
    private fun updateSubmitButtonState() {
        val isValid =
            findViewById<EditText>(R.id.formNik).text.isNotEmpty() &&
                    findViewById<EditText>(R.id.formNik).length() == 16 &&
                    findViewById<EditText>(R.id.formName).text.isNotEmpty() &&
                    "^[a-zA-Z0-9 ]+\$".toRegex().matches(findViewById<EditText>(R.id.formName).text.toString()) &&
                    "^[a-zA-Z0-9 ./,-]+\$".toRegex().matches(findViewById<EditText>(R.id.formAddress).text.toString()) &&
                    gender.isNotEmpty() &&
                    !birthDate.isNullOrEmpty() &&
                    findViewById<EditText>(R.id.formAddress).text.isNotEmpty() &&
                    provinceId.isNotEmpty() &&
                    cityId.isNotEmpty() &&
                    districtId.isNotEmpty() &&
                    villageId.isNotEmpty() &&
                    findViewById<EditText>(R.id.formPostalCode).text.isNotEmpty()

        findViewById<Button>(R.id.btnSubmit).background = if (isValid) {
            UiUtils.getDrawable(this, R.drawable.bg_button_gold2)
        } else {
            UiUtils.getDrawable(this, R.drawable.bg_button_disable)
        }
    }

    /**
     * Wires the date and gender pickers, the four location pickers and the submit button. The
     * location pickers enforce the order province, city, district, village.
     */
    private fun setupClickListeners() {
        findViewById<TextView>(R.id.selectedBirthDate).setOnClickListener {
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val initial = "$year-$month-${day - 1}"

            // The picker is bounded by the two fixed dates. Its callback stores the chosen date
            // with every dash turned into a slash, so it matches the slash form birthDate has
            // after a scan.
            findViewById<TextView>(R.id.tvBirthdate).openDialogDate(
                this,
                "1945-08-17",
                "2000-01-01",
                initial
            ) { year, month, dayOfMonth, selectedDate ->
                birthDate = selectedDate.replace("-", "/")
                show2(findViewById<TextView>(R.id.tvLabelBirthDate))
                refreshFormState()
            }
        }

        findViewById<TextView>(R.id.selectedGender).setOnClickListener {
            // Inflated without a parent because the sheet dialog supplies its own container.
            val bottomSheetView = layoutInflater.inflate(R.layout.bottomsheet_list, null)
            val bottomSheetDialog = BottomSheetDialog(this).apply {
                setContentView(bottomSheetView)
                setDismissWithAnimation(true)

                // Once shown, sets the peek height to the content's measured height so the whole
                // list is visible without dragging. The behavior belongs to the view above the
                // CoordinatorLayout that holds llOuter.
                setOnShowListener { dialog ->
                    val llOuter = (dialog as BottomSheetDialog).findViewById<LinearLayout>(R.id.llOuter)!!
                    val coordinatorLayout = llOuter.parent as CoordinatorLayout
                    val bottomSheetBehavior = BottomSheetBehavior.from(coordinatorLayout.parent as View)

                    bottomSheetBehavior.apply {
                        peekHeight = llOuter.height
                    }

                    coordinatorLayout.parent.requestLayout()
                }
            }

            val data: MutableList<BottomsheetListData> = mutableListOf()
            data.add(BottomsheetListData("LAKI-LAKI", null, true, null))
            data.add(BottomsheetListData("PEREMPUAN", null, true, null))
            val adapter = BottomSheetListAdapter(data, this)
            adapter.setListener(object : BottomSheetListAdapter.OnItemClickListener {
                override fun onItemClick(dataStore: BottomsheetListData, position: Int) {
                    show2(findViewById<TextView>(R.id.tvLabelGender))
                    findViewById<TextView>(R.id.formGender).text = dataStore.title.orEmpty()
                    // Maps the chosen title to the request value: LAKI-LAKI gives Male and any
                    // other title gives Female, the same rule populateFromIntent uses.
                    setGender(dataStore.title.equals("LAKI-LAKI").let { if (it) "Male" else "Female" })
                    bottomSheetDialog.dismiss()
                    refreshFormState()
                }
            })

            bottomSheetDialog.findViewById<RecyclerView>(R.id.rvBottomSheet)
                ?.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
            bottomSheetDialog.findViewById<RecyclerView>(R.id.rvBottomSheet)?.setAdapter(adapter)

            bottomSheetDialog.findViewById<TextView>(R.id.tvTitle)?.text = "Pilih Jenis Kelamin"
            bottomSheetDialog.show()
        }

        // The empty needle makes showLocations open the selection dialog instead of auto-matching.
        findViewById<TextView>(R.id.selectedProvince).setOnClickListener {
            trackEvent("CardIdentityActivity", "Click", "Button Select Provinsi")
            mCardIdentityPresenter.loadProvinces("")
        }

        findViewById<TextView>(R.id.selectedCity).setOnClickListener {
            // Each lower level is blocked with an inline alert until its parent id is set.
            if (provinceId.isEmpty()) {
                trackEvent(
                    "CardIdentityActivity",
                    "Click",
                    "Button Select Kota : " + "Harap pilih provinsi terlebih dahulu."
                )
                showInlineAlert(
                    findViewById<RelativeLayout>(R.id.rlOuterCardIdentity),
                    "Harap pilih provinsi terlebih dahulu."
                )
            } else {
                trackEvent("CardIdentityActivity", "Click", "Button Select Kota : Success")
                mCardIdentityPresenter.loadCities(provinceId, "")
            }
        }

        findViewById<TextView>(R.id.selectedDistrict).setOnClickListener {
            if (cityId.isEmpty()) {
                trackEvent(
                    "CardIdentityActivity",
                    "Click",
                    "Button Select Kecamatan : " + "Harap pilih kota terlebih dahulu."
                )
                showInlineAlert(
                    findViewById<RelativeLayout>(R.id.rlOuterCardIdentity),
                    "Harap pilih kota terlebih dahulu."
                )
            } else {
                trackEvent("CardIdentityActivity", "Click", "Button Select Kecamatan : Success")
                mCardIdentityPresenter.loadDistricts(cityId, "")
            }
        }

        findViewById<TextView>(R.id.selectedWard).setOnClickListener {
            if (districtId.isEmpty()) {
                trackEvent(
                    "CardIdentityActivity",
                    "Click",
                    "Button Select Kelurahan : " + "Harap pilih kecamatan terlebih dahulu."
                )
                showInlineAlert(
                    findViewById<RelativeLayout>(R.id.rlOuterCardIdentity),
                    "Harap pilih kecamatan terlebih dahulu."
                )
            } else {
                trackEvent("CardIdentityActivity", "Click", "Button Select Kelurahan : Success")
                mCardIdentityPresenter.loadVillages(districtId, "")
            }
        }

        // The analytics for the submit tap fire before validation, so they are sent on every tap,
        // and their per-field codes can describe an incomplete form.
        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            // adjust
            mGeneralPresenter.trackAdjustEvent("xe2s6m", buildStringFormParams(), this)
            // moengage
            mGeneralPresenter.logMoEngageEvent(
                "Submit KTP Data",
                buildObjectFormParams(),
                this
            )
            // validation form first
            validateForm()
            // Only a form with every error view hidden gets the confirmation dialog; the request
            // itself is sent from that dialog.
            if (isFormComplete()) {
                showConfirmDialog()
            }
        }
    }

    /**
     * Encodes field completeness as codes: 0 for empty, 1 for valid, 2 for present but invalid. A
     * NIK of 12345 gives 2 and 16 or more characters give 1; a postal code of 1234 gives 2 and
     * 12345 gives 1. Name, address and the location ids only use 0 and 1.
     */
    private fun buildStringFormParams(): List<Pair<String, String>> {
        val ktpId = if (findViewById<EditText>(R.id.formNik).text.toString().isEmpty()) {
            "0"
        } else if (findViewById<EditText>(R.id.formNik).text.toString()
                .isNotEmpty() && findViewById<EditText>(R.id.formNik).text.toString().length < 16
        ) {
            "2"
        } else {
            "1"
        }
        val fullName =
            if (findViewById<EditText>(R.id.formName).text.toString().isEmpty()) "0" else "1"
        val address =
            if (findViewById<EditText>(R.id.formAddress).text.toString().isEmpty()) "0" else "1"
        val province = if (provinceId.isEmpty()) "0" else "1"
        val city = if (cityId.isEmpty()) "0" else "1"
        val district = if (districtId.isEmpty()) "0" else "1"
        val sub = if (villageId.isEmpty()) "0" else "1"
        val postalCode = if (findViewById<EditText>(R.id.formPostalCode).text.toString()
                .isEmpty()
        ) {
            "0"
        } else {
            if (findViewById<EditText>(R.id.formPostalCode).text.toString().length == 5) {
                "1"
            } else {
                "2"
            }
        }
        // These report whether the File fields are set, not whether an image exists on disk.
        val uploadKtp = if (ktpPhoto == null) "0" else "1"
        val uploadKtpSelfie = if (selfiePhoto == null) "0" else "1"

        return listOf(
            Pair("ktp_id", ktpId),
            Pair("full_name", fullName),
            Pair("address", address),
            Pair("province", province),
            Pair("city", city),
            Pair("district", district),
            Pair("sub-district", sub),
            Pair("postal_code", postalCode),
            Pair("upload_ktp", uploadKtp),
            Pair("upload_selfie_ktp", uploadKtpSelfie)
        )
    }

    /**
     * Same codes as buildStringFormParams, typed as Any for the second event call, which takes
     * values of any type.
     */
    private fun buildObjectFormParams(): List<Pair<String, Any>> {
        val ktpId = if (findViewById<EditText>(R.id.formNik).text.toString().isEmpty()) {
            "0"
        } else if (findViewById<EditText>(R.id.formNik).text.toString()
                .isNotEmpty() && findViewById<EditText>(R.id.formNik).text.toString().length < 16
        ) {
            "2"
        } else {
            "1"
        }
        val fullName =
            if (findViewById<EditText>(R.id.formName).text.toString().isEmpty()) "0" else "1"
        val address =
            if (findViewById<EditText>(R.id.formAddress).text.toString().isEmpty()) "0" else "1"
        val province = if (provinceId.isEmpty()) "0" else "1"
        val city = if (cityId.isEmpty()) "0" else "1"
        val district = if (districtId.isEmpty()) "0" else "1"
        val sub = if (villageId.isEmpty()) "0" else "1"
        val postalCode = if (findViewById<EditText>(R.id.formPostalCode).text.toString()
                .isEmpty()
        ) {
            "0"
        } else {
            if (findViewById<EditText>(R.id.formPostalCode).text.toString().length == 5) {
                "1"
            } else {
                "2"
            }
        }
        val uploadKtp = if (ktpPhoto == null) "0" else "1"
        val uploadKtpSelfie = if (selfiePhoto == null) "0" else "1"

        return listOf(
            Pair("ktp_id", ktpId),
            Pair("full_name", fullName),
            Pair("address", address),
            Pair("province", province),
            Pair("city", city),
            Pair("district", district),
            Pair("sub-district", sub),
            Pair("postal_code", postalCode),
            Pair("upload_ktp", uploadKtp),
            Pair("upload_selfie_ktp", uploadKtpSelfie)
        )
    }

    /**
     * The dialog is non-cancelable, so only its two buttons close it. It mirrors the current form
     * text read-only, and its submit button, not the one on the form, starts the upload.
     */
    private fun showConfirmDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_confirm_kyc_submit_form)
        // set data
        dialog.findViewById<TextView>(R.id.tvNIK).text = findViewById<EditText>(R.id.formNik).text
        dialog.findViewById<TextView>(R.id.tvName).text =
            findViewById<EditText>(R.id.formName).text
        dialog.findViewById<TextView>(R.id.tvBirthDate).text =
            findViewById<TextView>(R.id.tvBirthdate).text
        dialog.findViewById<TextView>(R.id.tvGender).text =
            findViewById<TextView>(R.id.formGender).text
        dialog.findViewById<TextView>(R.id.tvAddress).text =
            findViewById<EditText>(R.id.formAddress).text
        dialog.findViewById<TextView>(R.id.tvProvince).text =
            findViewById<TextView>(R.id.formProvince).text
        dialog.findViewById<TextView>(R.id.tvCity).text = findViewById<TextView>(R.id.formCity).text
        dialog.findViewById<TextView>(R.id.tvDistrict).text =
            findViewById<TextView>(R.id.formDistrict).text
        dialog.findViewById<TextView>(R.id.tvWard).text =
            findViewById<TextView>(R.id.formWard).text
        dialog.findViewById<TextView>(R.id.tvPostalCode).text =
            findViewById<EditText>(R.id.formPostalCode).text.toString()
        // set actions
        dialog.findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            // Cancel only logs a recheck event and returns to the editable form.
            trackRecheck()
            dialog.dismiss()
        }
        dialog.findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            // Tracking is sent first, then the request is handed to the presenter, then the dialog
            // is dismissed.
            trackSubmitData()
            submitOcrData()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Builds the request positionally, so the argument order must match the PostRequestOCR
     * constructor. Edited values come from the views, the other details come straight from
     * ocrData, and the location ids come from the fields. Gender is sent as the displayed
     * LAKI-LAKI or PEREMPUAN text, not the Male/Female field, and the birth date is sent in slash
     * form.
     */
    private fun submitOcrData() {
        // An empty or missing blood type is sent as a dash.
        val bloodType = if (ocrData?.bloodType.isNullOrEmpty()) "-" else ocrData?.bloodType
        val request = PostRequestOCR(
            findViewById<EditText>(R.id.formNik).text.toString(),  // nik
            findViewById<EditText>(R.id.formName).text.toString(),  // full name
            bloodType,  // blood type
            ocrData?.faith,  // religion
            findViewById<TextView>(R.id.formGender).text.toString(),  // gender
            ocrData?.birthPlace,  // birth place
            findViewById<TextView>(R.id.formProvince).text.toString(),  // province
            findViewById<TextView>(R.id.formCity).text.toString(),  // city
            findViewById<TextView>(R.id.formCity).text.toString(),  // city
            findViewById<TextView>(R.id.formDistrict).text.toString(),  // district
            findViewById<TextView>(R.id.formWard).text.toString(),  // ward
            ocrData?.addressBuilding,  // address building
            ocrData?.validEnd,  // valid end
            ocrData?.nationality,  // nationality
            ocrData?.marriageType,  // marriage type
            findViewById<EditText>(R.id.formAddress).text.toString(),  // address
            birthDate,  // birthday
            ocrData?.profession,  // job
            AppPreferences.getKtpPhoto(this),  // photo of KTP
            provinceId,  // provinceId
            cityId,  // cityId
            districtId,  // districtId
            villageId,  // villageId
            findViewById<EditText>(R.id.formPostalCode).text.toString()
        )
        mCardIdentityPresenter.submitOcr(request, this)
    }

    /**
     * Sends the same submit event through three analytics calls. Every field flag is a constant 1
     * because this runs only from the confirm dialog, which opens only after isFormComplete.
     */
    private fun trackSubmitData() {
        // moengage
        mGeneralPresenter.logMoEngageEvent(
            "ForgeryOCR - Submit KTP Data",
            listOf(
                Pair("email", AppPreferences.getProfile()?.email),
                Pair("ktp_id", "1"),
                Pair("full_name", "1"),
                Pair("address", "1"),
                Pair("province", "1"),
                Pair("city", "1"),
                Pair("district", "1"),
                Pair("sub-district", "1"),
                Pair("postal_code", "1")
            ),
            this
        )
        // adjust
        mGeneralPresenter.trackAdjustEvent(
            "1b54hw",
            listOf(
                Pair("email", AppPreferences.getProfile()?.email),
                Pair("ktp_id", "1"),
                Pair("full_name", "1"),
                Pair("address", "1"),
                Pair("province", "1"),
                Pair("city", "1"),
                Pair("district", "1"),
                Pair("sub-district", "1"),
                Pair("postal_code", "1")
            ),
            this
        )
        // firebase
        mGeneralPresenter.logFirebaseEvent(
            this,
            "ForgeryOCR_SubmitKTPData",
            Bundle().apply {
                putString("email", AppPreferences.getProfile()?.email)
                putString("ktp_id", "1")
                putString("full_name", "1")
                putString("address", "1")
                putString("province", "1")
                putString("city", "1")
                putString("district", "1")
                putString("sub-district", "1")
                putString("postal_code", "1")
            }
        )
    }

    /**
     * Logs the choice to go back and edit through the same three calls, carrying only the email.
     */
    private fun trackRecheck() {
        mGeneralPresenter.logMoEngageEvent(
            "ForgeryOCR - Cek Kembali",
            listOf(
                Pair("email", AppPreferences.getProfile()?.email)
            ),
            this
        )
        mGeneralPresenter.trackAdjustEvent(
            "ym6j05",
            listOf(
                Pair("email", AppPreferences.getProfile()?.email)
            ),
            this
        )
        // firebase
        mGeneralPresenter.logFirebaseEvent(
            this,
            "ForgeryOCR_CekKembali",
            Bundle().apply {
                putString("email", AppPreferences.getProfile()?.email)
            }
        )
    }

    /**
     * A response marked verified shows its meta message and, on confirm, opens MainActivity and
     * finishes this screen. A null response, null data, or a false or null flag instead asks the
     * presenter to load the profile.
     */
    override fun showOcrResult(data: ApiResponse<KYCVerifiedResponse>?) {
        if (data != null && data.data != null && data.data.isKycVerified == true) {
            // already verified: go back to the main menu
            mGeneralPresenter.showInformationDialog(
                this@CardIdentityActivity,
                data.meta.message,
                null,
                null,
                1,
                {
                    it?.dismiss()
                    val i = Intent(this, MainActivity::class.java)
                    startActivity(i)
                    finish()
                },
                {
                    it?.dismiss()
                },
                {},
                false,
                null,
                null,
                null
            )
        } else {
            mCardIdentityPresenter.loadProfile()
        }
    }

    /**
     * Works in two modes keyed on needle. A non-empty needle, including null, tries to match one
     * item by name ignoring case; on a match it stores the id and name and requests the next level
     * with the next scanned name. Province uses issuedCity, city uses addressDistricts and
     * district uses addressQuarters. An empty next name ends the chain by hiding loading, and an
     * empty needle opens the picker dialog instead.
     */
    override fun showLocations(data: List<LocationItem>?, type: String?, needle: String?) {
        if (needle != "") {
            when (type) {
                "Province" -> {
                    // singleOrNull returns null both when nothing matches and when several items
                    // share the name, so duplicates stop the chain the same way a miss does.
                    val result = data?.singleOrNull { it.name.equals(needle, ignoreCase = true) }
                    if (result != null) {
                        provinceId = result.hashedId!!
                        findViewById<TextView>(R.id.formProvince).text = result.name
                        updateSubmitButtonState()

                        if (ocrData?.issuedCity == null || ocrData?.issuedCity == "") {
                            hideLoading()
                        } else {
                            mCardIdentityPresenter.loadCities(
                                result.hashedId!!,
                                ocrData?.issuedCity
                            )
                        }
                    }
                }

                "City" -> {
                    val result = data?.singleOrNull { it.name.equals(needle, ignoreCase = true) }
                    if (result != null) {
                        cityId = result.hashedId!!
                        findViewById<TextView>(R.id.formCity).text = result.name
                        updateSubmitButtonState()

                        if (ocrData?.addressDistricts == null || ocrData?.addressDistricts == "") {
                            hideLoading()
                        } else {
                            mCardIdentityPresenter.loadDistricts(
                                result.hashedId!!,
                                ocrData?.addressDistricts
                            )
                        }
                    }
                }

                "District" -> {
                    val result = data?.singleOrNull { it.name.equals(needle, ignoreCase = true) }
                    if (result != null) {
                        districtId = result.hashedId!!
                        findViewById<TextView>(R.id.formDistrict).text = result.name
                        updateSubmitButtonState()

                        if (ocrData?.addressQuarters == null || ocrData?.addressQuarters == "") {
                            hideLoading()
                        } else {
                            mCardIdentityPresenter.loadVillages(
                                result.hashedId!!,
                                ocrData?.addressQuarters
                            )
                        }
                    }
                }

                "Village" -> {
                    val result = data?.singleOrNull { it.name.equals(needle, ignoreCase = true) }
                    if (result != null) {
                        villageId = result.hashedId!!
                        findViewById<TextView>(R.id.formWard).text = result.name
                        // The village is the last level, so a match also fills the postal code.
                        findViewById<EditText>(R.id.formPostalCode).setText(result.postalCode)
                        updateSubmitButtonState()
                    } else {
                        // Without a village match, loading is hidden.
                        hideLoading()
                    }
                }
            }
        } else {
            // let the user pick a location from the list
            showLocationDialog(data, type!!)
        }
    }

    /**
     * Shows a non-cancelable list dialog with a search box and requires a non-null list; an
     * unknown type keeps the generic title. Picking an item stores its id and name. If the name
     * differs from the one displayed, every lower level is reset: its id is cleared, its label
     * hidden, its placeholder text restored, and the postal code emptied. This keeps a child of
     * the old parent from staying after the parent changes.
     */
    private fun showLocationDialog(addresses: List<LocationItem>?, type: String) {
        // set dialog custom
        val dialogLocation = Dialog(this)
        dialogLocation.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogLocation.setContentView(R.layout.dialog_search_list)
        dialogLocation.setCancelable(false)
        dialogLocation.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val recyclerView: CustomRecyclerView = dialogLocation.findViewById(R.id.rv_content)
        val searchAddress = dialogLocation.findViewById<EditText>(R.id.edSearch)
        val tvTitle = dialogLocation.findViewById<TextView>(R.id.title)
        tvTitle?.text = "Pilih Alamat"
        when (type) {
            "Province" -> tvTitle?.text = "Pilih Provinsi"
            "City" -> tvTitle?.text = "Pilih Kota"
            "District" -> tvTitle?.text = "Pilih Kecamatan"
            "Village" -> tvTitle?.text = "Pilih Kelurahan"
        }
        // Stored in the field so the search watcher below filters this same adapter.
        mLocationAdapter = AddressListAdapter(addresses!!, this)
        recyclerView.setUpAsLinear()
        recyclerView.setAdapter(mLocationAdapter)
        mLocationAdapter.setItemClickListener(object : AddressListAdapter.ItemClickListener {
            override fun onItemClick(item: LocationItem?) {
                when (type) {
                    "Province" -> {
                        trackEvent("CardIdentityActivity", "Click", "List Provinsi")
                        provinceId = item?.hashedId!!

                        // The comparison must run before the name is written, because it reads the
                        // currently displayed text; picking the same province again keeps city,
                        // district and village.
                        if (item.name != findViewById<TextView>(R.id.formProvince).text.toString()) {
                            cityId = ""
                            hide(findViewById<TextView>(R.id.tvLabelCity))
                            findViewById<TextView>(R.id.formCity)?.text = "Kota"
                            districtId = ""
                            hide(findViewById<TextView>(R.id.tvLabelDistrict))
                            findViewById<TextView>(R.id.formDistrict)?.text = "Kecamatan"
                            villageId = ""
                            hide(findViewById<TextView>(R.id.tvLabelSubDistrict))
                            findViewById<TextView>(R.id.formWard)?.text = "Kelurahan"
                            findViewById<EditText>(R.id.formPostalCode).setText("")
                        }

                        findViewById<TextView>(R.id.formProvince)?.text = item.name
                        refreshFormState()
                    }

                    "City" -> {
                        trackEvent("CardIdentityActivity", "Click", "List Kota")
                        cityId = item?.hashedId!!

                        if (item.name != findViewById<TextView>(R.id.formCity).text.toString()) {
                            districtId = ""
                            hide(findViewById<TextView>(R.id.tvLabelDistrict))
                            findViewById<TextView>(R.id.formDistrict)?.text = "Kecamatan"
                            villageId = ""
                            hide(findViewById<TextView>(R.id.tvLabelSubDistrict))
                            findViewById<TextView>(R.id.formWard)?.text = "Kelurahan"
                            findViewById<EditText>(R.id.formPostalCode).setText("")
                        }

                        findViewById<TextView>(R.id.formCity)?.text = item.name
                        refreshFormState()
                    }

                    "District" -> {
                        trackEvent("CardIdentityActivity", "Click", "List Kecamatan")
                        districtId = item?.hashedId!!

                        if (item.name != findViewById<TextView>(R.id.formDistrict).text.toString()) {
                            villageId = ""
                            hide(findViewById<TextView>(R.id.tvLabelSubDistrict))
                            findViewById<TextView>(R.id.formWard)?.text = "Kelurahan"
                            findViewById<EditText>(R.id.formPostalCode).setText("")
                        }

                        findViewById<TextView>(R.id.formDistrict)?.text = item.name
                        refreshFormState()
                    }

                    "Village" -> {
                        trackEvent("CardIdentityActivity", "Click", "List Kelurahan")
                        villageId = item?.hashedId!!

                        // A changed village clears the postal code, but the code is then filled
                        // from the item, so the field always ends with the picked village's code.
                        if (item.name != findViewById<TextView>(R.id.formWard).text.toString()) {
                            findViewById<EditText>(R.id.formPostalCode).setText("")
                        }

                        // Only the village branch shows its own label; the other branches change
                        // text without touching their own labels.
                        show2(findViewById<TextView>(R.id.tvLabelSubDistrict))
                        findViewById<TextView>(R.id.formWard)?.text = item.name
                        findViewById<EditText>(R.id.formPostalCode).setText(item.postalCode)
                        refreshFormState()
                    }
                }

                // The dialog is dismissed after any pick, including one of an unknown type.
                dialogLocation.dismiss()
            }
        })

        searchAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // An empty query is passed when the box is cleared.
                if (searchAddress.text.isNullOrEmpty()) {
                    mLocationAdapter.filter.filter("")
                } else {
                    mLocationAdapter.filter.filter(searchAddress.text.toString())
                }
            }
        })

        // Because the dialog is non-cancelable, the close icon is the only way out besides picking
        // an item.
        dialogLocation.findViewById<View>(R.id.imageCloseAdd)
            .setOnClickListener { view: View ->
                dismissDialogOnClick(dialogLocation, view)
            }
        dialogLocation.show()
    }

    private fun dismissDialogOnClick(dialogLocation: Dialog, view: View) {
        dialogLocation.dismiss()
    }

    /**
     * The activity qualifier makes this assign the field rather than the parameter of the same
     * name.
     */
    private fun setGender(gender: String) {
        this@CardIdentityActivity.gender = gender
    }

    /**
     * The photo files are deleted whenever this activity instance is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        deleteTempPhotos()
    }

    /**
     * Up navigation hides the keyboard and asks for confirmation the same way back does. The
     * method returns true for every item, so no menu item reaches the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            AppUtils.hideKeyboard(this)
            showExitDialog()
        }
        return true
    }

    /**
     * Logs the exit attempt through three analytics calls, then shows a confirm dialog. The first
     * callback opens MainActivity and finishes this screen; the second only dismisses. The event
     * is sent even when the user chooses to stay.
     */
    private fun showExitDialog() {
        // moengage
        mGeneralPresenter.logMoEngageEvent(
            "Keluar Sesi KYC - ForgeryOCR KTP",
            listOf(Pair("email", AppPreferences.getProfile()?.email)),
            this
        )
        // adjust
        mGeneralPresenter.trackAdjustEvent(
            "fra4pf",
            listOf(Pair("email", AppPreferences.getProfile()?.email.toString())),
            this
        )
        // firebase
        mGeneralPresenter.logFirebaseEvent(
            this,
            "KeluarSesiKYC_ForgeryOCR",
            Bundle().apply {
                putString("email", AppPreferences.getProfile()?.email)
            }
        )
        // alert
        mGeneralPresenter.showInformationDialog(
            this@CardIdentityActivity,
            "Jika keluar, kamu harus mengulang proses verifikasi data diri dari awal",
            "Ya",
            "Tidak",
            2,
            {
                it?.dismiss()
                val i = Intent(this, MainActivity::class.java)
                startActivity(i)
                this@CardIdentityActivity.finish()
            },
            {
                it?.dismiss()
            },
            {},
            false,
            null,
            "Apakah kamu yakin ingin keluar?",
            null
        )
    }

    private fun revalidateForm() {
        validateForm()
    }

    /**
     * On every resume, including the first, this restarts the expiry prompt, records the screen
     * and runs validateForm. As a result, missing fields show errors and send tracking events as
     * soon as the screen appears.
     */
    override fun onResume() {
        super.onResume()
        scheduleExpiredPrompt(this)
        trackScreen("KTP&NPWP (CardIdentityActivity)")
        revalidateForm()
    }

    /**
     * Pairs with scheduleExpiredPrompt in onResume.
     */
    override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    /**
     * Any touch or key press reschedules the expiry prompt.
     */
    override fun onUserInteraction() {
        rescheduleExpiredPrompt(this)
    }

    /**
     * Skipped while the activity is finishing, so no dialog window is added to a closing screen.
     */
    override fun showLoading() {
        if (!isFinishing) {
            progressDialog?.show()
        }
    }

    /**
     * Dismisses only a dialog that is showing, so repeated calls do nothing extra.
     */
    override fun hideLoading() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Always hides loading first. The error code and message are combined for loadIcons, e.g. 500
     * and Timeout give (500) Timeout. Code 401 shows the expired-token dialog; any other code
     * shows an information dialog whose confirm opens MainActivity only when the message contains
     * diverifikasi, ignoring case.
     */
    override fun showMessage(message: String, errorCode: Int?, errorMessage: String?) {
        hideLoading()
        mGeneralPresenter.loadIcons(message, "($errorCode) $errorMessage")
        // navigation
        if (errorCode != null && errorCode == 401) {
            // force logout
            mGeneralPresenter.showExpiredTokenDialog(this, message) {
                trackEvent("CardIdentityActivity", "Click", "Button Close Force Logout")
            }
        } else {
            // general error
            mGeneralPresenter.showInformationDialog(
                this, message, null, null, 1, {
                    it?.dismiss()
                    if (message.lowercase().contains("diverifikasi")) {
                        val i = Intent(this, MainActivity::class.java)
                        startActivity(i)
                        this@CardIdentityActivity.finish()
                    }
                },
                {
                    it?.dismiss()
                },
                {}, false, null, null, null
            )
        }
    }

    /**
     * Opens WarningLivenessActivity on top without finishing this screen, so back navigation
     * returns here.
     */
    override fun onProfileSaved() {
        val intent =
            Intent(this@CardIdentityActivity, WarningLivenessActivity::class.java)
        startActivity(intent)
    }
}
