/*
 * Lets the user edit the address stored in their profile: a street text, a chain of province →
 * city → district → village choices, and a postal code, which are sent to AddressPresenter to
 * save. onCreate injects both presenters, attaches this activity as the address view and calls
 * initToolbar. initToolbar pre-fills the fields from AppPreferences and wires the click listeners.
 * Tapping a location label asks the presenter for that level's list; the showLocations callback
 * opens a searchable picker, and a pick writes a hashed id into provinceId, cityId, districtId or
 * villageId. Saving checks the fields in a fixed order before building a PostProfile2, and
 * onSuccess hands finish to an information dialog.
 */
package com.lanraren.apps.ui.activity_address.edit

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
import com.lanraren.apps.data.model.authentication.PostProfile2
import com.lanraren.apps.data.model.location.LocationItem
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.ui.activity_address.AddressPresenter
import com.lanraren.apps.ui.activity_address.AddressView
import com.lanraren.apps.ui.activity_list_address.AddressListAdapter
import com.lanraren.apps.util.customview.CustomRecyclerView
import javax.inject.Inject

/**
 * Serves as the AddressView for AddressPresenter; loading, error, location-list and save-success
 * results come back through the overrides below.
 */
class EditAddressActivity : DialogActivity(), AddressView {
    /**
     * Filled by activityComponent.inject in onCreate; being lateinit, touching it before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mAddressPresenter: AddressPresenter

    /**
     * Attached to this activity only inside showError, not in onCreate, so every error path
     * re-attaches it before use.
     */
    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter

    private var progressDialog: ProgressDialog? = null

    /**
     * Replaced each time a picker opens; the search watcher reads this field rather than a
     * captured copy, so it filters the adapter of the most recently opened picker.
     */
    lateinit var mLocationAdapter: AddressListAdapter

    /**
     * Hashed id of the chosen province; empty means nothing is chosen. The four ids form a chain:
     * a level can only be picked once the one above is set, and picking a differently named upper
     * level empties every id below it.
     */
    var provinceId: String = ""

    var cityId: String = ""

    var districtId: String = ""

    var villageId: String = ""

    /**
     * Order matters: the layout must exist before initToolbar looks up views, and injection must
     * come before attachView because the presenter is lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_address)
        activityComponent.inject(this)
        mAddressPresenter.attachView(this)
        initToolbar()
    }

    override fun showLoading() {
        // One dialog is built on the first call and reused afterwards, so hideLoading always
        // dismisses the one that is shown.
        if (progressDialog == null) progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Loading...")
        progressDialog!!.setCancelable(false)
        if (progressDialog != null && !progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    override fun hideLoading() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * The code is force-unwrapped, so callers must supply a non-null code; the status and message
     * are forwarded unchanged to showError.
     */
    override fun showMessage(status: String, code: Int?, message: String?) {
        showError(status, code!!, message)
    }

    /**
     * status selects both the picker title and which id a tapped item fills; showLocationDialog
     * handles "Province", "City", "District" and "Village".
     */
    override fun showLocations(items: List<LocationItem>, status: String) {
        showLocationDialog(items, status)
    }

    /**
     * finish is passed as the first callback, so closing the success dialog that way leaves the
     * screen; the other two callbacks do nothing.
     */
    override fun onSuccess() {
        mGeneralPresenter.showInformationDialog(
            this,
            "Ganti Alamat Sukses",
            "TUTUP",
            null,
            1,
            {
                finish()
            },
            {
            },
            {
            },
            false,
            null,
            null,
            null,
        )
    }

    /**
     * Despite the names, message receives the status string and status the numeric code from
     * showMessage. loadIcons gets the status plus a detail string, e.g. code 500 with msg "Server
     * error" gives "(500) Server error". Code 401 goes to the expired-token dialog, whose close
     * callback only logs an event; any other code shows an information dialog whose first callback
     * dismisses the dialog it is given.
     */
    fun showError(
        message: String,
        status: Int,
        msg: String?,
    ) {
        mGeneralPresenter.attachView(this)
        mGeneralPresenter.loadIcons(message, "($status) $msg")
        if (status == 401) {
            mGeneralPresenter.showExpiredTokenDialog(
                this,
                message,
            ) {
                trackEvent("EditAddressActivity", "Click", "Button Close Force Logout")
            }
        } else {
            mGeneralPresenter.showInformationDialog(
                this,
                message,
                null,
                null,
                1,
                {
                    it!!.dismiss()
                },
                {
                },
                {
                },
                false,
                null,
                null,
                null,
            )
        }
    }

    /**
     * Copies both the visible name and the hashed id of each stored level, so a user who saves
     * without touching the pickers still passes validation. The profile is read from
     * AppPreferences again for every property.
     */
    private fun fillSavedAddress() {
        if (AppPreferences.getProfile()?.address != "") {
            val txtAddress = findViewById<TextInputEditText>(ViewIds.inputAddress)
            txtAddress.setText(AppPreferences.getProfile()?.address)

            if (AppPreferences.getProfile()?.province != null) {
                val txtProvince = findViewById<TextView>(ViewIds.textProvince)
                txtProvince.text = AppPreferences.getProfile()?.province!!.name
                // Assumes every stored level that has a name also carries a hashedId; the
                // force-unwrap throws otherwise.
                provinceId = AppPreferences.getProfile()?.province!!.hashedId!!
            }
            if (AppPreferences.getProfile()?.city != null) {
                val txtCity = findViewById<TextView>(ViewIds.textCity)
                txtCity.text = AppPreferences.getProfile()?.city!!.name
                cityId = AppPreferences.getProfile()?.city!!.hashedId!!
            }
            if (AppPreferences.getProfile()?.district != null) {
                val txtDistrict = findViewById<TextView>(ViewIds.textDistrict)
                txtDistrict.text = AppPreferences.getProfile()?.district!!.name
                districtId = AppPreferences.getProfile()?.district!!.hashedId!!
            }
            if (AppPreferences.getProfile()?.village != null) {
                val txtVillage = findViewById<TextView>(ViewIds.textVillage)
                txtVillage.text = AppPreferences.getProfile()?.village!!.name
                villageId = AppPreferences.getProfile()?.village!!.hashedId!!
            }
            // The postal code is copied only when a city is stored, not checked on its own.
            if (AppPreferences.getProfile()?.city != null) {
                val postalCode = findViewById<EditText>(ViewIds.inputPostalCode)
                postalCode.setText(AppPreferences.getProfile()?.postalCode)
            }
        }
    }

    /**
     * binding is simply this activity; every lookup inside the listeners happens at click time, so
     * the current field values are read.
     */
    private fun setupClickListeners() {
        val binding = this
        // Checks run in order: address, province, city, district, village, postal code present,
        // postal code length. The first failure shows an inline alert on the root layout, logs it
        // and stops. For example, "1234" passes the empty check but has length 4, not 5, so it
        // gets the "kode pos dengan benar" alert; length counts characters, not digits.
        findViewById<Button>(ViewIds.buttonSave).setOnClickListener { view ->
            val editText = binding.findViewById<TextInputEditText>(ViewIds.inputAddress)
            if (editText.text.toString().isEmpty()) {
                binding.showInlineAlert(
                    binding.findViewById<RelativeLayout>(ViewIds.layoutRoot),
                    "Harap isi alamat terlebih dahulu.",
                )
                binding.trackEvent("EditAddressActivity", "Click", "Button Simpan : " + "Harap isi alamat terlebih dahulu.")
            } else if (binding.provinceId.isEmpty()) {
                binding.showInlineAlert(
                    binding.findViewById<RelativeLayout>(ViewIds.layoutRoot),
                    "Harap pilih provinsi terlebih dahulu.",
                )
                binding.trackEvent("EditAddressActivity", "Click", "Button Simpan : " + "Harap pilih provinsi terlebih dahulu.")
            } else if (binding.cityId.isEmpty()) {
                binding.showInlineAlert(
                    binding.findViewById<RelativeLayout>(ViewIds.layoutRoot),
                    "Harap isi kota terlebih dahulu.",
                )
                binding.trackEvent("EditAddressActivity", "Click", "Button Simpan : " + "Harap isi kota terlebih dahulu.")
            } else if (binding.districtId.isEmpty()) {
                binding.showInlineAlert(
                    binding.findViewById<RelativeLayout>(ViewIds.layoutRoot),
                    "Harap isi kecamatan terlebih dahulu.",
                )
                binding.trackEvent("EditAddressActivity", "Click", "Button Simpan : " + "Harap isi kecamatan terlebih dahulu.")
            } else if (binding.villageId.isEmpty()) {
                binding.showInlineAlert(
                    binding.findViewById<RelativeLayout>(ViewIds.layoutRoot),
                    "Harap isi kelurahan terlebih dahulu.",
                )
                binding.trackEvent("EditAddressActivity", "Click", "Button Simpan : " + "Harap isi kelurahan terlebih dahulu.")
            } else if (binding.findViewById<EditText>(ViewIds.inputPostalCode).text.toString().isEmpty()) {
                binding.showInlineAlert(
                    binding.findViewById<RelativeLayout>(ViewIds.layoutRoot),
                    "Harap isi kode pos terlebih dahulu.",
                )
                binding.trackEvent("EditAddressActivity", "Click", "Button Simpan : " + "Harap isi kode pos terlebih dahulu.")
            } else if (binding.findViewById<EditText>(ViewIds.inputPostalCode).text.toString().length != 5) {
                binding.showInlineAlert(
                    binding.findViewById<RelativeLayout>(ViewIds.layoutRoot),
                    "Harap isi kode pos dengan benar.",
                )
                binding.trackEvent("EditAddressActivity", "Click", "Button Simpan : " + "Harap isi kode pos dengan benar.")
            } else {
                // Reached only when all checks pass; the ids come from the fields, not from the
                // label text, so a label showing a name with an empty id never gets here.
                val postProfile = PostProfile2()
                postProfile.address = binding.findViewById<TextInputEditText>(ViewIds.inputAddress).text.toString()
                postProfile.province_id = binding.provinceId
                postProfile.city_id = binding.cityId
                postProfile.district_id = binding.districtId
                postProfile.village_id = binding.villageId
                postProfile.postal_code = binding.findViewById<EditText>(ViewIds.inputPostalCode).text.toString()

                binding.mAddressPresenter.saveProfile(postProfile)
                // Logged as success once the request is handed to the presenter, before any reply
                // arrives.
                binding.trackEvent("EditAddressActivity", "Click", "Button Simpan : Success")
            }
        }
        // The province list needs no earlier choice; each lower label instead checks the id
        // directly above it.
        findViewById<TextView>(ViewIds.textProvince).setOnClickListener { view ->
            binding.trackEvent("EditAddressActivity", "Click", "Button Select Provinsi")
            binding.mAddressPresenter.getProvinces()
        }
        // With provinceId empty, the tap only shows an alert and logs it; no request is made.
        findViewById<TextView>(ViewIds.textCity).setOnClickListener { view ->
            if (binding.provinceId.isEmpty()) {
                binding.trackEvent("EditAddressActivity", "Click", "Button Select Kota : Harap pilih provinsi terlebih dahulu")
                binding.showInlineAlert(
                    binding.findViewById<RelativeLayout>(ViewIds.layoutRoot),
                    "Button Select Kota : Harap pilih provinsi terlebih dahulu",
                )
            } else {
                binding.trackEvent("EditAddressActivity", "Click", "Button Select Kota : Success")
                binding.mAddressPresenter.getCities(binding.provinceId)
            }
        }
        // Needs cityId, which is emptied whenever a different province is picked.
        findViewById<TextView>(ViewIds.textDistrict).setOnClickListener { view ->
            if (binding.cityId.isEmpty()) {
                binding.trackEvent("EditAddressActivity", "Click", "Button Select Kecamatan : Harap pilih kota terlebih dahulu")
                binding.showInlineAlert(
                    binding.findViewById<RelativeLayout>(ViewIds.layoutRoot),
                    "Button Select Kecamatan : Harap pilih kota terlebih dahulu",
                )
            } else {
                binding.trackEvent("EditAddressActivity", "Click", "Button Select Kecamatan : Success")
                binding.mAddressPresenter.getDistricts(binding.cityId)
            }
        }
        // Needs districtId; the village pick is also what fills the postal code.
        findViewById<TextView>(ViewIds.textVillage).setOnClickListener { view ->
            if (binding.districtId.isEmpty()) {
                binding.trackEvent("EditAddressActivity", "Click", "Button Select Kelurahan : Harap pilih kecamatan terlebih dahulu")
                binding.showInlineAlert(
                    binding.findViewById<RelativeLayout>(ViewIds.layoutRoot),
                    "Button Select Kelurahan : Harap pilih kecamatan terlebih dahulu",
                )
            } else {
                binding.trackEvent("EditAddressActivity", "Click", "Button Select Kelurahan : Success")
                binding.mAddressPresenter.getVillages(binding.districtId)
            }
        }
    }

    /**
     * Besides the toolbar, this fills the saved address and wires the listeners, so it must run
     * after setContentView; onCreate calls it last for that reason.
     */
    fun initToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))

        this.supportActionBar!!.setDisplayShowTitleEnabled(false)
        this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar!!.setDisplayShowHomeEnabled(true)
        this.findViewById<TextView>(ViewIds.toolbarTitle).text = "Ubah Alamat"
        this.fillSavedAddress()
        this.setupClickListeners()
    }

    /**
     * Returns true for every item, so all menu items count as handled, but only the home item
     * hides the keyboard and closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            AppUtils.hideKeyboard(this)
            finish()
        }
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.hideKeyboard(this)
        finish()
    }

    /**
     * Works with onUserInteraction and onStop, which pass this activity to the base class's
     * rescheduling and pause hooks.
     */
    override fun onResume() {
        super.onResume()
        scheduleExpiredPrompt(this)
        trackScreen("Edit Alamat (EditAddressActivity)")
    }

    override fun onUserInteraction() {
        rescheduleExpiredPrompt(this)
    }

    override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    /**
     * The dialog is not cancelable, so it closes only through an item tap or the close icon. The
     * title starts generic and is replaced for the four known statuses; any other status keeps it.
     */
    private fun showLocationDialog(
        items: List<LocationItem>,
        status: String,
    ) {
        val dialogLocation = Dialog(this)
        dialogLocation.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogLocation.setContentView(R.layout.dialog_search_list)
        dialogLocation.setCancelable(false)
        dialogLocation.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val contentScroll: CustomRecyclerView = dialogLocation.findViewById(R.id.rv_content)
        val noDataLayout = dialogLocation.findViewById<LinearLayout>(R.id.layout_no_data)
        val title = dialogLocation.findViewById<TextView>(R.id.title)
        val search = dialogLocation.findViewById<View>(R.id.edSearch) as EditText

        title.text = "Pilih Alamat"

        when (status) {
            "Province" -> {
                title.text = "Pilih Provinsi"
            }

            "City" -> {
                title.text = "Pilih Kota"
            }

            "District" -> {
                title.text = "Pilih Kecamatan"
            }

            "Village" -> {
                title.text = "Pilih Kelurahan"
            }
        }

        // Set up the location list
        mLocationAdapter = AddressListAdapter(items, this)

        contentScroll.setUpAsLinear()
        contentScroll.setAdapter(mLocationAdapter)
        mLocationAdapter.setItemClickListener(
            object : AddressListAdapter.ItemClickListener {
                // hashedId is force-unwrapped, so a tapped item must be non-null with an id. An
                // unknown status sets nothing but still closes the dialog.
                override fun onItemClick(item: LocationItem?) {
                    when (status) {
                        "Province" -> {
                            trackEvent("EditAddressActivity", "Click", "List Provinsi")
                            provinceId = item?.hashedId!!
                            // The new name is compared with the label before the label is updated.
                            // Picking a different province resets the city, district and village
                            // labels to "Pilih >", empties their ids and clears the postal code;
                            // picking the same name keeps them while the id is written again.
                            if (item.name != findViewById<TextView>(ViewIds.textProvince).text.toString()) {
                                findViewById<TextView>(ViewIds.textCity)?.text = "Pilih >"
                                cityId = ""
                                findViewById<TextView>(ViewIds.textDistrict)?.text = "Pilih >"
                                districtId = ""
                                findViewById<TextView>(ViewIds.textVillage)?.text = "Pilih >"
                                villageId = ""
                                findViewById<EditText>(ViewIds.inputPostalCode).setText("")
                            }
                            findViewById<TextView>(ViewIds.textProvince)?.text = item.name
                        }

                        "City" -> {
                            trackEvent("EditAddressActivity", "Click", "List Kota")
                            cityId = item?.hashedId!!
                            // Same rule one level down: a different city clears district, village
                            // and postal code, but the province stays.
                            if (item.name != findViewById<TextView>(ViewIds.textCity).text.toString()) {
                                findViewById<TextView>(ViewIds.textDistrict)?.text = "Pilih >"
                                districtId = ""
                                findViewById<TextView>(ViewIds.textVillage)?.text = "Pilih >"
                                villageId = ""
                                findViewById<EditText>(ViewIds.inputPostalCode).setText("")
                            }
                            findViewById<TextView>(ViewIds.textCity)?.text = item.name
                        }

                        "District" -> {
                            trackEvent("EditAddressActivity", "Click", "List Kecamatan")
                            districtId = item?.hashedId!!
                            // A different district clears only the village and the postal code.
                            if (item.name != findViewById<TextView>(ViewIds.textDistrict).text.toString()) {
                                findViewById<TextView>(ViewIds.textVillage)?.text = "Pilih >"
                                villageId = ""
                                findViewById<EditText>(ViewIds.inputPostalCode).setText("")
                            }
                            findViewById<TextView>(ViewIds.textDistrict)?.text = item.name
                        }

                        "Village" -> {
                            trackEvent("EditAddressActivity", "Click", "List Kelurahan")
                            villageId = item?.hashedId!!
                            // Clearing the postal code here is always followed by setting it from
                            // the picked village, so the village's own postal code ends up in the
                            // field either way.
                            if (item.name != findViewById<TextView>(ViewIds.textVillage).text.toString()) {
                                findViewById<EditText>(ViewIds.inputPostalCode).setText("")
                            }
                            findViewById<TextView>(ViewIds.textVillage)?.text = item.name
                            findViewById<EditText>(ViewIds.inputPostalCode).setText(item.postalCode)
                        }
                    }
                    // Runs after every branch, including an unmatched status.
                    dialogLocation.dismiss()
                }
            },
        )

        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            // Passes an empty string when the search text is null or empty and the typed text
            // otherwise; the adapter's filter decides how to match it.
            override fun afterTextChanged(editable: Editable?) {
                if (search.text.isNullOrEmpty()) {
                    mLocationAdapter.filter.filter("")
                } else {
                    mLocationAdapter.filter.filter(search.text.toString())
                }
            }
        })
        // The close icon goes through dismissDialog, which only dismisses; no id or label changes.
        dialogLocation.findViewById<View>(R.id.imageCloseAdd).setOnClickListener { v: View? ->
            dismissDialog(
                dialogLocation,
                v,
            )
        }

        dialogLocation.show()
    }

    /**
     * v is accepted to match the click listener but is not used.
     */
    private fun dismissDialog(
        dialogLocation: Dialog,
        v: View?,
    ) {
        dialogLocation.dismiss()
    }
}
