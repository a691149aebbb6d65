/*
 * Runs the form for adding or editing one saved address, choosing add or edit mode from the "from"
 * intent extra. In edit mode setupToolbar asks AddressPresenter for the record, which returns
 * through showAddressDetail to fill the fields and the four hashed location ids. Each location
 * label asks the presenter for its list, keyed by the id of the level above; the list returns
 * through showLocations as a searchable dialog whose pick stores the id and resets lower levels
 * when the choice changes. Save checks the fields in a fixed order, then calls updateAddress or
 * addAddress. onSuccess confirms and finishes with RESULT_OK, while showMessage routes errors to
 * GeneralPresenter dialogs.
 */
package com.lanraren.apps.ui.activity_list_address.edit

import android.app.Dialog
import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputEditText
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.data.model.address.AddressResponse
import com.lanraren.apps.data.model.location.LocationItem
import com.lanraren.apps.ui.activity_list_address.AddressListAdapter
import com.lanraren.apps.ui.activity_list_address.AddressPresenter
import com.lanraren.apps.ui.activity_list_address.ListAddressView
import com.lanraren.apps.util.customview.CustomRecyclerView
import javax.inject.Inject

/**
 * Acts as the ListAddressView for AddressPresenter, so the presenter reports loading, detail,
 * location lists, success and errors through the overrides below; the list-screen callbacks at the
 * end have empty bodies here.
 */
class EditListAddressActivity : DialogActivity(), ListAddressView {

    @Inject lateinit var mAddressPresenter: AddressPresenter
    /**
     * Replaced by a new adapter each time showLocationDialog runs; the search watcher reads this
     * field, so it filters whichever list was opened last.
     */
    lateinit var mLocationAdapter: AddressListAdapter
    @Inject lateinit var mGeneralPresenter: GeneralPresenter

    private var loadingDialog: ProgressDialog? = null
    /**
     * An empty string means no province is chosen yet; onCityClicked and the save checks test for
     * emptiness, and a new province pick resets the lower ids to "".
     */
    private var provinceId: String = ""
    /**
     * Set once in onCreate from the "from" extra; only "add" and "edit" are compared, and any
     * other value gets no toolbar title or detail load, saves through addAddress and shows the
     * edited message in onSuccess.
     */
    var mode = ""
        private set
    /**
     * Assigned only in showAddressDetail and read on save in edit mode for isDefault, so the
     * detail must have arrived before Save is pressed in that mode.
     */
    lateinit var selectedData: AddressResponse
    private var cityId: String = ""
    /**
     * Nullable because it is copied from districtHashedId; null and "" both count as not chosen,
     * which is why checks here use isNullOrEmpty, as with villageId.
     */
    private var districtId: String? = ""
    private var villageId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_address)
        // Injection must come before the presenter is touched, and mode must be read before
        // setupToolbar, which branches on it; a missing "from" extra throws at the !!.
        activityComponent.inject(this)
        mAddressPresenter.attachAddressView(this)
        mode = intent.getStringExtra("from")!!
        setupToolbar()
        bindClickListeners()
    }

    override fun showLoading() {
        // Each call builds a fresh non-cancelable dialog, so the user cannot dismiss it while a
        // request runs; hideLoading only ever dismisses the most recent one.
        loadingDialog = ProgressDialog(this)
        loadingDialog?.run {
            setMessage("Loading...")
            setCancelable(false)
            show()
        }
    }

    override fun hideLoading() {
        // Expects showLoading to have run first, since the !! throws if no dialog was ever
        // created.
        loadingDialog!!.dismiss()
    }

    fun onMessage(message: String?) {
    }

    override fun showAddressDetail(addressResponse: AddressResponse) {
        // Kept so that a later save in edit mode can send back the record's isDefault flag
        // unchanged.
        selectedData = addressResponse

        findViewById<TextInputEditText>(ViewIds.etAddressName).setText(addressResponse?.name)
        findViewById<TextInputEditText>(ViewIds.etReceiverName).setText(addressResponse?.receiverName)
        findViewById<TextInputEditText>(ViewIds.etReceiverPhone).setText(addressResponse?.receiverPhone)
        findViewById<TextInputEditText>(ViewIds.etAddress).setText(addressResponse?.address)
        findViewById<EditText>(ViewIds.etPostalCode).setText(addressResponse?.postalCode)

        findViewById<TextView>(ViewIds.tvProvince).setText(addressResponse?.provinceName)
        findViewById<TextView>(ViewIds.tvCity).setText(addressResponse?.cityName)
        // The district and village labels are only overwritten when a name exists; otherwise they
        // keep the text they already show and their ids stay null or empty, so save will ask for
        // them.
        if (addressResponse?.districtName.isNullOrEmpty()) {
        } else {
            findViewById<TextView>(ViewIds.tvDistrict).setText(addressResponse?.districtName)
        }
        if (addressResponse?.villageName.isNullOrEmpty()) {
        } else {
            findViewById<TextView>(ViewIds.tvVillage).setText(addressResponse?.villageName)
        }
        // Province and city ids are required to be present (the !! throws otherwise), while
        // district and village may be null and are then treated as unselected.
        cityId = addressResponse.cityHashedId!!
        provinceId = addressResponse.provinceHashedId!!
        districtId = addressResponse.districtHashedId
        villageId = addressResponse.villageHashedId
    }

    override fun showLocations(items: List<LocationItem>, status: String) {
        // status names the level being listed ("Province", "City", "District" or "Village") and
        // decides both the dialog title and which id a pick updates.
        showLocationDialog(items, status)
    }

    override fun onAddressSelected(response: AddressResponse?, requestCode: Int?) {
        // requestCode must be non-null here, as the !! throws before handleAddressResult runs.
        handleAddressResult(response, requestCode!!)
    }

    /**
     * Builds a non-cancelable picker over items; only a row click or the close icon dismisses it,
     * since back presses are blocked by setCancelable(false).
     */
    private fun showLocationDialog(items: List<LocationItem>, status: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_search_list)
        dialog.setCancelable(false)
        // A transparent window background lets the layout's own shape and margins show instead of
        // the default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val rvContent = dialog.findViewById<CustomRecyclerView>(R.id.rv_content)
        val layoutNoData = dialog.findViewById<LinearLayout>(R.id.layout_no_data)
        val title = dialog.findViewById<TextView>(R.id.title)
        val edSearch = dialog.findViewById<View>(R.id.edSearch) as EditText


        // Generic title that stays only when status matches none of the four known levels.
        title?.text = "Pilih Alamat"


        when (status) {
            "Province" -> title?.text = "Pilih Provinsi"
            "City" -> title?.text = "Pilih Kota"
            "District" -> title?.text = "Pilih Kecamatan"
            "Village" -> title?.text = "Pilih Kelurahan"
        }

        mLocationAdapter = AddressListAdapter(items, this)

        rvContent.setUpAsLinear()
        rvContent.adapter = mLocationAdapter
        // Every branch stores the picked hashedId, compares the picked name with the label's
        // current text, and on a change resets every lower label to "Pilih >", its id to "" and
        // the postal code; for example, switching province wipes city, district and village, so
        // Save stops at the city check until they are picked again, while re-picking the same
        // province keeps them.
        mLocationAdapter.setItemClickListener { item ->
            when (status) {
                "Province" -> {
                    trackEvent("CardIdentityActivity", "Click", "List Provinsi")

                    // The picked item and its hashedId must be non-null; the !! throws otherwise.
                    provinceId = item?.hashedId!!

                    // A different province invalidates every level below it
                    if (item.name != findViewById<TextView>(ViewIds.tvProvince).text.toString()) {
                        findViewById<TextView>(ViewIds.tvCity)?.text = "Pilih >"
                        cityId = ""
                        findViewById<TextView>(ViewIds.tvDistrict)?.text = "Pilih >"
                        districtId = ""
                        findViewById<TextView>(ViewIds.tvVillage)?.text = "Pilih >"
                        villageId = ""
                        findViewById<EditText>(ViewIds.etPostalCode).setText("")
                    }

                    // The label is updated only after the comparison above, because that
                    // comparison reads the old name to detect a change.
                    findViewById<TextView>(ViewIds.tvProvince)?.text = item.name
                }
                "City" -> {
                    trackEvent("CardIdentityActivity", "Click", "List Kota")

                    cityId = item?.hashedId!!

                    // Same reset rule one level down: a new city clears district, village and
                    // postal code but leaves the province intact.
                    if (item.name != findViewById<TextView>(ViewIds.tvCity).text.toString()) {
                        findViewById<TextView>(ViewIds.tvDistrict)?.text = "Pilih >"
                        districtId = ""
                        findViewById<TextView>(ViewIds.tvVillage)?.text = "Pilih >"
                        villageId = ""
                        findViewById<EditText>(ViewIds.etPostalCode).setText("")
                    }

                    findViewById<TextView>(ViewIds.tvCity)?.text = item.name
                }
                "District" -> {
                    trackEvent("CardIdentityActivity", "Click", "List Kecamatan")

                    districtId = item?.hashedId!!

                    // A new district clears only the village and postal code.
                    if (item.name != findViewById<TextView>(ViewIds.tvDistrict).text.toString()) {
                        findViewById<TextView>(ViewIds.tvVillage)?.text = "Pilih >"
                        villageId = ""
                        findViewById<EditText>(ViewIds.etPostalCode).setText("")
                    }

                    findViewById<TextView>(ViewIds.tvDistrict)?.text = item.name
                }
                "Village" -> {
                    trackEvent("CardIdentityActivity", "Click", "List Kelurahan")

                    villageId = item?.hashedId!!

                    // Clearing first and then setting the village's own postal code means the
                    // field always ends up with the picked village's code, replacing any typed
                    // value.
                    if (item.name != findViewById<TextView>(ViewIds.tvVillage).text.toString()) {
                        findViewById<EditText>(ViewIds.etPostalCode).setText("")
                    }

                    findViewById<TextView>(ViewIds.tvVillage)?.text = item.name
                    findViewById<EditText>(ViewIds.etPostalCode).setText(item.postalCode)

                }
            }

            // Runs after any pick, including a status outside the four branches, so the dialog
            // closes even when nothing was stored.
            dialog.dismiss()
        }

        edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // An empty box sends "" to the adapter's Filter, which presumably restores the full
            // list; otherwise the current text is the query, so each keystroke refilters.
            override fun afterTextChanged(s: Editable?) {
                if (edSearch.text.isNullOrEmpty()) {
                    mLocationAdapter.filter.filter("")
                } else {
                    mLocationAdapter.filter.filter(edSearch.text.toString())
                }
            }
        })

        dialog.findViewById<View>(R.id.imageCloseAdd).setOnClickListener {
            // Closes without touching any id or label, leaving the previous selection in place.
            dismissDialog(dialog, it)
        }
        dialog.show()
    }

    private fun dismissDialog(dialog: Dialog, bt: View) {
        dialog.dismiss()
    }

    /**
     * Must run after mode is set; in edit mode it also starts the detail request, whose result
     * reaches showAddressDetail.
     */
    fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        if (mode == "add") {
            findViewById<TextView>(ViewIds.tvToolbarTitle).text =
                "Tambah Alamat"
        } else if (mode == "edit") {
            findViewById<TextView>(ViewIds.tvToolbarTitle).text =
                "Ubah Alamat"
            // The record to edit is identified by the "hashedId" extra, which is sent again with
            // updateAddress on save.
            mAddressPresenter.loadAddressDetail(intent.getStringExtra("hashedId"))
        }


    }

    private fun bindClickListeners() {

        findViewById<Button>(ViewIds.btnSave).setOnClickListener { onSaveClicked(it) }
        findViewById<TextView>(ViewIds.tvProvince).setOnClickListener { onProvinceClicked(it) }
        findViewById<TextView>(ViewIds.tvCity).setOnClickListener { onCityClicked(it) }
        findViewById<TextView>(ViewIds.tvDistrict).setOnClickListener { onDistrictClicked(it) }
        findViewById<TextView>(ViewIds.tvVillage).setOnClickListener { onVillageClicked(it) }
    }

    /**
     * Checks run top to bottom and only the first failure is shown and tracked; nothing is sent
     * until all pass, e.g. a 5-character phone like "08123" shows the 10-digit alert even if the
     * address is also empty.
     */
    private fun onSaveClicked(view: View) {
        val line = findViewById<RelativeLayout>(ViewIds.rlOuterEditAddress)
        val title = findViewById<TextInputEditText>(ViewIds.etAddressName).text.toString()
        val name = findViewById<TextInputEditText>(ViewIds.etReceiverName).text.toString()
        val phone = findViewById<TextInputEditText>(ViewIds.etReceiverPhone).text.toString()
        val address = findViewById<TextInputEditText>(ViewIds.etAddress).text.toString()
        val postalCode = findViewById<EditText>(ViewIds.etPostalCode).text.toString()

        when {
            title.isEmpty() -> {
                showInlineAlert(line, "Harap isi nama alamat terlebih dahulu.")
                trackEvent("EditListAddressActivity", "Click", "Button Simpan : " + "Harap isi nama alamat terlebih dahulu.")
            }
            name.isEmpty() -> {
                showInlineAlert(line, "Harap isi nama penerima terlebih dahulu.")
                trackEvent("EditListAddressActivity", "Click", "Button Simpan : " + "Harap isi nama penerima terlebih dahulu.")
            }
            phone.isEmpty() -> {
                showInlineAlert(line, "Harap isi nomor telpon penerima terlebih dahulu.")
                trackEvent("EditListAddressActivity", "Click", "Button Simpan : " + "Harap isi nomor telpon penerima terlebih dahulu.")
            }
            // Only length is checked, so any 10 or more characters pass this rule.
            phone.length < 10 -> {
                showInlineAlert(line, "Nomor telpon penerima minimal 10 digit.")
                trackEvent("EditListAddressActivity", "Click", "Button Simpan : " + "Nomor telpon penerima minimal 10 digit.")
            }
            address.isEmpty() -> {
                showInlineAlert(line, "Harap isi alamat terlebih dahulu.")
                trackEvent("EditListAddressActivity", "Click", "Button Simpan : " + "Harap isi alamat terlebih dahulu.")
            }
            provinceId.isEmpty() -> {
                showInlineAlert(line, "Harap pilih provinsi terlebih dahulu.")
                trackEvent("EditListAddressActivity", "Click", "Button Simpan : " + "Harap pilih provinsi terlebih dahulu.")
            }
            cityId.isEmpty() -> {
                showInlineAlert(line, "Harap pilih kota terlebih dahulu.")
                trackEvent("EditListAddressActivity", "Click", "Button Simpan : " + "Harap pilih kota terlebih dahulu.")
            }
            districtId.isNullOrEmpty() -> {
                showInlineAlert(line, "Harap pilih kecamatan terlebih dahulu.")
                trackEvent("EditListAddressActivity", "Click", "Button Simpan : " + "Harap pilih kecamatan terlebih dahulu.")
            }
            villageId.isNullOrEmpty() -> {
                showInlineAlert(line, "Harap pilih kelurahan terlebih dahulu.")
                trackEvent("EditListAddressActivity", "Click", "Button Simpan : " + "Harap pilih kelurahan terlebih dahulu.")
            }
            postalCode.isEmpty() -> {
                showInlineAlert(line, "Harap isi kode pos terlebih dahulu.")
                trackEvent("EditListAddressActivity", "Click", "Button Simpan : " + "Harap isi kode pos terlebih dahulu.")
            }

            // The postal code must be exactly 5 characters; "1234" or "123456" both land here, and
            // the content itself is not checked here.
            postalCode.length != 5-> {
                showInlineAlert(line, "Harap isi kode pos dengan benar.")
                trackEvent("EditListAddressActivity", "Click", "Button Simpan : " + "Harap isi kode pos dengan benar.")
            }

            else -> {
                // Edit sends the record's hashedId and keeps its isDefault; add always sends false
                // as the last argument.
                if (mode == "edit") {
                    mAddressPresenter.updateAddress(
                        title,
                        address,
                        provinceId,
                        cityId,
                        districtId,
                        villageId,
                        postalCode,
                        name,
                        phone,
                        intent.getStringExtra("hashedId"),
                        selectedData.isDefault
                    )
                    // Tracked when the request is submitted, before any server reply reaches
                    // onSuccess or showMessage.
                    trackEvent("EditListAddressActivity", "Click", "Button Simpan : " + "Success")
                } else {
                    mAddressPresenter.addAddress(
                        title,
                        address,
                        provinceId,
                        cityId,
                        districtId,
                        villageId,
                        postalCode,
                        name,
                        phone,
                        false
                    )
                    trackEvent("EditListAddressActivity", "Click", "Button Simpan : " + "Success")
                }
            }
        }
    }

    private fun onProvinceClicked(view: View) {
        trackEvent("EditListAddressActivity", "Click", "Button Select Provinsi")
        // The province list needs no prior choice, unlike the levels below it.
        mAddressPresenter.loadProvinces()
    }

    private fun onCityClicked(view: View) {
        // A city list needs a province id; without one the user gets an inline alert and no
        // request is sent.
        if (provinceId.isEmpty()) {
            trackEvent("EditListAddressActivity", "Click", "Button Select Kota : Harap Isi Provinsi Dahulu")
            val line = findViewById<RelativeLayout>(ViewIds.rlOuterEditAddress)
            showInlineAlert(line, "Harap isi provinsi terlebih dahulu.")
        } else {
            trackEvent("EditListAddressActivity", "Click", "Button Select Kota : Success")
            mAddressPresenter.loadCities(provinceId)
        }
    }

    private fun onDistrictClicked(view: View) {
        if (cityId.isEmpty()) {
            trackEvent("CardIdentityActivity", "Click", "Button Select Kecamatan : Harap pilih kota terlebih dahulu.")
            val line = findViewById<RelativeLayout>(ViewIds.rlOuterEditAddress)
            showInlineAlert(line, "Harap pilih kota terlebih dahulu.")
        } else {
            trackEvent("CardIdentityActivity", "Click", "Button Select Kecamatan : Success")
            mAddressPresenter.loadDistricts(cityId)
        }
    }

    private fun onVillageClicked(view: View) {
        // Uses isNullOrEmpty because a loaded record may leave districtId null.
        if (districtId.isNullOrEmpty()) {
            trackEvent("CardIdentityActivity", "Click", "Button Select Kelurahan : Harap pilih kecamatan terlebih dahulu.")
            val line = findViewById<RelativeLayout>(ViewIds.rlOuterEditAddress)
            showInlineAlert(line, "Harap pilih kecamatan terlebih dahulu.")
        } else {
            trackEvent("CardIdentityActivity", "Click", "Button Select Kelurahan : Success")
            mAddressPresenter.loadVillages(districtId)
        }
    }

    override fun showMessage(message: String, code: Int?, responseBody: String?) {
        // The view is attached on every call before the presenter's dialogs are used.
        mGeneralPresenter.attachView(this)
        // The second argument joins code and body, e.g. code 500 with body "x" gives "(500) x",
        // and a null code gives "(null) x" by string templating.
        mGeneralPresenter.loadIcons(message, "($code) $responseBody")
        // A 401 code takes the expired-token path; every other code, including null, gets a plain
        // information dialog whose callbacks only dismiss it.
        if (code == 401) {
            mGeneralPresenter.showExpiredTokenDialog(this, message) {
                trackEvent("EditListAddressActivity", "Click", "Button Close Force Logout")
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
                null)
        }
    }

    override fun onBackPressed() {
        // The keyboard is hidden and finish is called after the default back handling.
        super.onBackPressed()
        AppUtils.hideKeyboard(this)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            AppUtils.hideKeyboard(this)
            finish()
        }
        // Returns true for every menu item, so all items are treated as handled here, though only
        // home closes the screen.
        return true
    }

    override fun onSuccess() {
        // The message depends on mode; in both branches RESULT_OK is set and the screen finishes
        // only when the user taps the dialog's button, not when the request succeeds.
        if (mode == "add") {
            mGeneralPresenter.showInformationDialog(
                this,
                "Alamat berhasil ditambahkan.",
                "TUTUP",
                null,
                1,
                { dialog ->
                    dialog?.dismiss()
                    setResult(RESULT_OK)
                    finish()
                },
                {},
                {},
                false, null, null, null
            )
        } else {
            mGeneralPresenter.showInformationDialog(
                this,
                "Alamat berhasil diubah.",
                "TUTUP",
                null,
                1,
                { dialog ->
                    dialog?.dismiss()
                    setResult(RESULT_OK)
                    finish()
                },
                {},
                {},
                false, null, null, null
            )
        }
    }

    fun handleAddressResult(response: AddressResponse?, requestCode: Int) {
    }


    override fun onResume() {
        super.onResume()
        // Each return to the foreground calls scheduleExpiredPrompt and records the screen view.
        scheduleExpiredPrompt(this)
        trackScreen("Edit/tambah Alamat (EditListAddressActivity)")
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onResume, calling onActivityPaused whenever the screen stops being visible.
        onActivityPaused(this)
    }

    override fun onUserInteraction() {
        // Every touch or key event calls rescheduleExpiredPrompt, restarting what onResume
        // scheduled.
        rescheduleExpiredPrompt(this)
    }

    fun onInfo(info: String?) = Unit

    fun onErrorMessage(error: String?) = Unit

    /**
     * Required by ListAddressView; this screen shows no address list, so these callbacks do
     * nothing.
     */
    override fun showAddresses(data: List<AddressResponse>?) {}

    override fun showDeleteConfirmation(id: String?) {}

    override fun openEditAddress(id: String?) {}

    override fun setPrimaryAddress(id: String?) {}
}
