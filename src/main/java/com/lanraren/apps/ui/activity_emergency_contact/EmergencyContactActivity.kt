/*
 * Shows and edits one emergency contact. On every resume the presenter loads the stored contact,
 * and showContact fills the relationship, name and phone fields. It then either locks the form,
 * when the response has an attempt message, or wires up the relationship picker and the submit
 * button. The chosen relationship lives in the `relationship` field, set either from the response
 * or by RelationSelectListener; the value "Lainnya" reveals a free-text field whose text is sent
 * instead. Submission validates the fields in order, then saves, asks for confirmation first, or
 * reloads, depending on `attempt`.
 */
package com.lanraren.apps.ui.activity_emergency_contact

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.data.model.Dummy
import com.lanraren.apps.data.model.EmergencyContactResponse
import com.lanraren.apps.data.model.PostEmergencyContact
import com.lanraren.apps.ui.activity_heir.DummyAdapter
import com.lanraren.apps.util.customview.CustomRecyclerView
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.setHtmlText
import com.lanraren.apps.util.show2
import javax.inject.Inject

class EmergencyContactActivity : DialogActivity(), EmergencyContactView {

    @Inject
    lateinit var mEmergencyContactPresenter: EmergencyContactPresenter
    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter

    /**
     * Replaced by each showLoading call; hideLoading expects showLoading to have run first.
     */
    private var progressDialog: ProgressDialog?=null
    /**
     * Null until showContact or the picker sets it. The literal "Lainnya" means the text in
     * etOtherRelationship is sent as the relationship instead of this label.
     */
    private var relationship : String? = null
    /**
     * Overwritten only when a response carries a non-null attempt, otherwise it keeps its last
     * value (0 at start); validateAndSubmit branches on it.
     */
    private var attempt = 0

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_emergency_contact)
        // Injection must come before attachView, because the presenter fields are lateinit and
        // reading them earlier throws UninitializedPropertyAccessException.
        activityComponent.inject(this)
        mEmergencyContactPresenter.attachView(this)

        setupToolbar()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        // The visible title is set on tvToolbarTitle, so the action bar's own title is turned off.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView?>(ViewIds.tvToolbarTitle)?.setText("Kontak Darurat")
    }

    /**
     * Returns true for every item, so all selections count as handled, but only the home/up item
     * closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            AppUtils.hideKeyboard(this)
            finish()
        }
        return true
    }

    /**
     * This one-argument variant ignores the message and just closes the screen.
     */
    override fun showMessage(message: String?) {
        finish()
    }

    /**
     * A null response is tolerated: every check goes through safe calls, so nothing is filled,
     * `attempt` is unchanged and the else branch at the end wires the listeners.
     */
    override fun showContact(emergencyContactResponse: EmergencyContactResponse?) {
        if (emergencyContactResponse?.attempt != null) attempt = emergencyContactResponse.attempt!!
        if (!emergencyContactResponse?.relationAs.isNullOrEmpty()) {
            if (emergencyContactResponse != null) {
                // When isAnother is true, the stored relationAs goes into the free-text field and
                // `relationship` becomes "Lainnya", so a later submit reads the text field again.
                if (emergencyContactResponse.isAnother==true) {
                    relationship = "Lainnya"
                    findViewById<TextView>(ViewIds.tvRelationship).setText("Lainnya")
                    findViewById<EditText>(ViewIds.etOtherRelationship).setText(emergencyContactResponse.relationAs)
                    show2(findViewById(ViewIds.llOtherRelationship))
                    show2(findViewById(ViewIds.viewOtherRelationship))
                } else {
                    findViewById<TextView>(ViewIds.tvRelationship).setText(emergencyContactResponse.relationAs)
                    relationship = emergencyContactResponse.relationAs
                    hide(findViewById(ViewIds.llOtherRelationship))
                    hide(findViewById(ViewIds.viewOtherRelationship))
                }
            }
        }
        // Non-empty server values overwrite whatever the user typed, because this runs after every
        // onResume load.
        if (!emergencyContactResponse?.relationName.isNullOrEmpty()) findViewById<EditText>(ViewIds.etName).setText(emergencyContactResponse?.relationName)
        if (!emergencyContactResponse?.relationPhone.isNullOrEmpty()) findViewById<EditText>(ViewIds.etPhone).setText(emergencyContactResponse?.relationPhone)

        // A non-empty attemptMessage makes the form read-only: the submit card and picker trigger
        // are hidden, the inputs are disabled and greyed, and no listeners are attached.
        if (!emergencyContactResponse?.attemptMessage.isNullOrEmpty()) {
            show2(findViewById(ViewIds.llAttemptMessage))
            val textView = findViewById<TextView>(ViewIds.tvAttemptMessage)
            val attenptText = emergencyContactResponse?.attemptMessage
            if (attenptText != null) {
                textView.setHtmlText(attenptText)
            }
            hide(findViewById(ViewIds.cvSubmit))
            findViewById<TextView>(ViewIds.tvRelationship).setTextColor(resources.getColor(R.color.text_grey))
            hide(findViewById<TextView>(ViewIds.tvSelectRelationship))
            findViewById<EditText>(ViewIds.etOtherRelationship).setTextColor(resources.getColor(R.color.text_grey))
            findViewById<EditText>(ViewIds.etOtherRelationship).isEnabled = false
            findViewById<EditText>(ViewIds.etName).setTextColor(resources.getColor(R.color.text_grey))
            findViewById<EditText>(ViewIds.etName).isEnabled = false
            findViewById<EditText>(ViewIds.etPhone).setTextColor(resources.getColor(R.color.text_grey))
            findViewById<EditText>(ViewIds.etPhone).isEnabled = false
        } else {
            // setOnClickListener replaces any earlier listener, so repeated loads do not stack
            // handlers.
            findViewById<TextView>(ViewIds.tvSelectRelationship).setOnClickListener { onEditClicked() }
            findViewById<Button>(ViewIds.btnSubmit).setOnClickListener { onSubmitClicked() }
        }
    }

    private fun onEditClicked() {
        showRelationDialog()
    }
    @SuppressLint("SetTextI18n")
    private fun showRelationDialog() {
        // custom dialog
        val dialog = Dialog(this)
        // requestWindowFeature has to be called before setContentView on the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_select_items)
        // Back and outside taps do not close it; only the close icon or picking an item does.
        dialog.setCancelable(false)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val category = dialog.findViewById<CustomRecyclerView>(R.id.rv_content)
        val title = dialog.findViewById<TextView>(R.id.title)
        val borrowerSpinner = dialog.findViewById<TextView>(R.id.tvPlaceholderFeeAdmin)
        borrowerSpinner.visibility = View.GONE
        title.text = "Select Relationship"

        // RelationSelectListener gets this same list and looks up the tapped position in it, so
        // list order decides which title a tap selects; only the title is read there.
        val dummies = java.util.ArrayList<Dummy>()
        dummies.add(Dummy("Ayah", "Change Profile", R.drawable.ic_user))
        dummies.add(Dummy("Ibu", "Address", R.drawable.ic_address))
        dummies.add(Dummy("Adik Kandung", "Address", R.drawable.ic_address))
        dummies.add(Dummy("Suami", "Change Profile", R.drawable.ic_user))
        dummies.add(Dummy("Istri", "Address", R.drawable.ic_address))
        dummies.add(Dummy("Anak", "Change Profile", R.drawable.ic_user))
        dummies.add(Dummy("Keponakan", "Address", R.drawable.ic_address))
        dummies.add(Dummy("Sepupu", "Change Profile", R.drawable.ic_user))
        dummies.add(Dummy("Cucu", "Address", R.drawable.ic_address))
        dummies.add(Dummy("Lainnya", "Change Profile", R.drawable.ic_user))
        val adapter = DummyAdapter(dummies, this)
        adapter.setOnItemClickListener(RelationSelectListener(dummies, this, dialog))

        category.setUpAsLinear()
        category.adapter = adapter

        dialog.findViewById<View>(R.id.imageCloseAdd).setOnClickListener { onDialogCloseClicked(dialog) }

        dialog.show()

    }

    private fun onSubmitClicked() {
        validateAndSubmit()
    }

    private fun validateAndSubmit() {
        val name = findViewById<EditText>(ViewIds.etName).text.toString()
        val phone = findViewById<EditText>(ViewIds.etPhone).text.toString()
        // relationAs is the value that is sent, while `relationship` still drives validation.
        // Picking "Lainnya" and typing "X" sends "X" with the isAnother flag true.
        val relationAs = if (relationship=="Lainnya") findViewById<EditText>(ViewIds.etOtherRelationship).text.toString() else relationship
        Log.d("relationAs", relationship.toString())
        Log.d("otherRelationship", findViewById<EditText>(ViewIds.etOtherRelationship).text.toString())
        Log.d("name", name)
        Log.d("phone", phone)
        // Checks run in order, and the first failure shows a toast and stops. Phone length counts
        // every character: 9 is rejected, 10 to 15 pass, and 16 is rejected.
        if (relationship.isNullOrEmpty()) {
            showToast("Hubungan keluarga harus dipilih")
        } else {
            if (relationship == "Lainnya" && findViewById<EditText>(ViewIds.etOtherRelationship).text.toString().isEmpty()) {
                showToast("Hubungan Keluarga Lainnya harus diisi")
            } else {
                if (name.isEmpty()) {
                    showToast("Nama tidak boleh kosong")
                } else {
                    if (phone.isEmpty()) {
                        showToast("Nomor Handphone tidak boleh kosong")
                    } else {
                        if (phone.length < 10) {
                            showToast("Nomor Handphone minimal 10 karakter")
                        } else {
                            if (phone.length > 15) {
                                showToast("Nomor Handphone maksimal 15 karakter")
                            } else {
                                // An attempt of 2 goes through a confirmation dialog, 3 reloads
                                // the contact instead of saving, and any other value saves right
                                // away.
                                if (attempt==2) {
                                    confirmChangeAndPost()
                                } else if (attempt == 3) {
                                    mEmergencyContactPresenter.loadEmergencyContact()
                                } else {
                                    mEmergencyContactPresenter.saveEmergencyContact(PostEmergencyContact(relationAs, findViewById<EditText>(ViewIds.etPhone).text.toString(), findViewById<EditText>(
                                        ViewIds.etName).text.toString(), relationship == "Lainnya"))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun confirmChangeAndPost() {
        // This local shadows the field and is fixed when the dialog opens, while phone and name
        // are read only when the user confirms.
        val relationship =
            if (relationship == "Lainnya") findViewById<EditText>(ViewIds.etOtherRelationship).text.toString() else relationship
        mGeneralPresenter.showInformationDialog(
            this,
            "Kamu telah mencapai limit pergantian data. Apakah kamu yakin data yang terisi sudah benar?",
            "Ya",
            "Tidak",
            2,
            {
                // Inside the lambda, this.relationship refers to the activity's field, not the
                // shadowing local, so the flag stays true only for "Lainnya".
                mEmergencyContactPresenter.saveEmergencyContact(PostEmergencyContact(relationship, findViewById<EditText>(ViewIds.etPhone).text.toString(), findViewById<EditText>(
                    ViewIds.etName).text.toString(), this.relationship=="Lainnya"))
                it?.dismiss()
            },
            { it?.dismiss() }, {}, false, null, null, null
        )
    }

    override fun onResume() {
        super.onResume()
        // The expiry prompt is scheduled here, rescheduled on each user interaction and handed to
        // onActivityPaused on stop.
        scheduleExpiredPrompt(this)
        // Loading on each resume refreshes the form and `attempt`, for example after a save or
        // after coming back from another screen.
        mEmergencyContactPresenter.loadEmergencyContact()
    }

    override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    override fun onUserInteraction() {
        rescheduleExpiredPrompt(this)
    }

    private fun onDialogCloseClicked(dialogTrans: Dialog) {
        dialogTrans.dismiss()
    }

    override fun showLoading() {
        // Any earlier spinner is dismissed before the reference is replaced, so overlapping loads
        // do not leave an orphaned dialog on screen.
        progressDialog?.dismiss()
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Loading...")
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }

    override fun hideLoading() {
        progressDialog!!.dismiss()
    }

    /**
     * GeneralPresenter is attached on every error before use. Code 401 shows the expired-token
     * dialog and tracks its close button; any other code shows a plain information dialog whose
     * button dismisses it.
     */
    override fun showMessage(message: String?, code: Int?, text: String?) {
        mGeneralPresenter.attachView(this)
        mGeneralPresenter.loadIcons(message, "($code) $text")
        if (code == 401) {
            mGeneralPresenter.showExpiredTokenDialog(this,  message) { trackEvent("EmergencyContactActivity", "Click", "Button Close Force Logout") }
        } else {
            mGeneralPresenter.showInformationDialog(
                this,
                message, null, null, 1, { it!!.dismiss() }, {}, {}, false, null, null, null
            )
        }
    }

    companion object {
        /**
         * Nested class that holds explicit references to the activity and the dialog, since it
         * cannot reach the activity implicitly.
         */
        private class RelationSelectListener(private val dummies: java.util.ArrayList<Dummy>, private val activity: EmergencyContactActivity, private val dialog: Dialog) : DummyAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val title = dummies[position].title
                activity.findViewById<TextView>(ViewIds.tvRelationship).text = title
                activity.relationship = title
                // Uses the same show/hide rule as showContact, so the free-text row appears only
                // for "Lainnya".
                if (title=="Lainnya") {
                    show2(activity.findViewById(ViewIds.llOtherRelationship))
                    show2(activity.findViewById(ViewIds.viewOtherRelationship))
                } else {
                    hide(activity.findViewById(ViewIds.llOtherRelationship))
                    hide(activity.findViewById(ViewIds.viewOtherRelationship))
                }
                // The dialog is dismissed only after the label and `relationship` are updated.
                dialog.dismiss()
            }
        }
    }
}
