/*
 * Screen that collects an education savings plan: the child and school names, the entrance,
 * tuition and other fees, the duration, a target date, an automatic-saving type and an optional
 * photo. initViews wires the widgets and asks the presenter for saving-type statuses. showStatuses
 * turns those statuses into a picker dialog. The submit button validates the fields, builds a
 * PostCalculateSaver and sends it to calculateSaver. showCalculateResult copies the calculated
 * values onto that same object and enables saving, which calls createSaver with imageFile. The
 * state that links these steps is held in the fields selectedDate, selectedSavingType, imageFile
 * and dialogTargetTime, and errors go through showErrorMessage.
 */
package com.lanraren.apps.ui.activity_field_saver_education

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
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
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar
import android.widget.LinearLayout
import android.widget.TextView
import com.lanraren.apps.R
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.data.model.Dummy
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse
import com.lanraren.apps.data.model.saver.Inflation
import com.lanraren.apps.data.model.saver.PostCalculateSaver
import com.lanraren.apps.data.model.saver.SaverCalculateResponse
import com.lanraren.apps.data.model.saver.SaverStatusResponse
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.ui.activity_field_saver_emergency.FieldSaverEmergencyPresenter
import com.lanraren.apps.ui.activity_field_saver_emergency.FieldSaverEmergencyView
import com.lanraren.apps.ui.activity_heir.DummyAdapter
import com.lanraren.apps.util.addDecimalLimitWatcher
import com.lanraren.apps.util.addThousandSeparatorWatcher
import com.lanraren.apps.util.customview.CustomRecyclerView
import com.lanraren.apps.util.formatCurrencyValue
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.show
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject

class FieldSaverEducationActivity : DialogActivity(), FieldSaverEmergencyView {
    /**
     * Both presenters are injected in onCreate before initViews attaches this activity to them;
     * touching them earlier throws for an uninitialized lateinit.
     */
    @Inject lateinit var mGeneralPresenter: GeneralPresenter
    @Inject lateinit var mFieldSaverEmergencyPresenter: FieldSaverEmergencyPresenter
    
    /**
     * Stays empty until an item is picked in the dialog built by showStatuses, and submit stops
     * with an inline alert while it is still empty.
     */
    var selectedSavingType = ""
    /**
     * Holds the target date in yyyy-MM-dd form for the request, while the target TextView shows
     * the longer localized text.
     */
    var selectedDate = ""
    
    private var progressDialog: ProgressDialog? = null
    /**
     * Assigned only in showStatuses, so it stays uninitialized until statuses arrive; the
     * tvSelectType click checks isInitialized and does nothing before then.
     */
    lateinit var dialogTargetTime: Dialog
    
    /**
     * Written only by showCropResult and read when the save button is clicked, so a photo picked
     * after calculating is still sent.
     */
    var imageFile: File? = null
        private set
    
    /**
     * Opens a spinner date picker that starts on the current year and month, with the day advanced
     * by eight, and writes the choice both to selectedDate and to the given view.
     */
    private fun showDatePicker(view: TextView?) {
        val c = Calendar.getInstance()
        val mYear = c.get(Calendar.YEAR)
        val mMonth = c.get(Calendar.MONTH)
        val mDay = c.get(Calendar.DAY_OF_MONTH)
        
        SpinnerDatePickerDialogBuilder().context(this).callback { datePicker, year, month, day ->
            // tgl yang dipilih
            val calendar = Calendar.getInstance()
            // The picker passes a zero-based month, matching Calendar, so the value can be set
            // directly.
            calendar.set(year, month, day)
            val dateFormatter = "yyyy-MM-dd"
            val sdf = SimpleDateFormat(dateFormatter)
            val dateTrans = SimpleDateFormat("dd MMMM yyyy")
            
            selectedDate = sdf.format(calendar.time)
            
            // The English month name is swapped for its Indonesian form, keyed on the zero-based
            // month; months spelled the same in both languages have no branch.
            var selectedDateText = dateTrans.format(calendar.time)
            
            // ganti nama bulan ke bahasa Indonesia
            when (month.toString()) {
                "0"->selectedDateText = selectedDateText.replace("January", "Januari")
                "1"->selectedDateText = selectedDateText.replace("February", "Februari")
                "2"->selectedDateText = selectedDateText.replace("March", "Maret")
                "4"->selectedDateText = selectedDateText.replace("May", "Mei")
                "5"->selectedDateText = selectedDateText.replace("June", "Juni")
                "6"->selectedDateText = selectedDateText.replace("July", "Juli")
                "7"->selectedDateText = selectedDateText.replace("August", "Agustus")
                "9"->selectedDateText = selectedDateText.replace("October", "Oktober")
                "11"->selectedDateText = selectedDateText.replace("December", "Desember")
            }
            
            // When view is null only selectedDate changes.
            view?.text = selectedDateText
        }.spinnerTheme(R.style.NumberPickerStyle).showTitle(true).defaultDate(mYear, mMonth, mDay + 8).showDaySpinner(true).build().show()
        
    }
    
    /**
     * code must be non-null; the !! throws before any dialog is shown.
     */
    override fun showMessage(message: String, code: Int?, detail: String) {
        showErrorMessage(message, code!!, detail)
    }
    
    /**
     * Without an image, the success message shows at once; with one, the image is uploaded under
     * the returned hashedId and the message is passed along.
     */
    override fun showSaverCreated(
        hashedId: String,
        data: String,
        file: File?
    ) {
        if (file==null)
            showMessage(data)
        else
            mFieldSaverEmergencyPresenter.uploadSaverImage(hashedId, file, data)
    }
    
    /**
     * Its close button dismisses the popup and ends the screen with RESULT_OK so the caller can
     * react; the other two callbacks do nothing.
     */
    override fun showMessage(msg: String) {
        mGeneralPresenter.showInformationDialog(
            this,
            msg,
            "TUTUP",
            null,
            1,
            { popup ->
                popup?.dismiss()
                setResult(Activity.RESULT_OK)
                finish()
            },
            NoOpDialogCloseCallback,
            NoOpDialogLogoutCallback,
            false,
            null,
            null,
            null
        )
    }
    
    /**
     * Called once from onCreate after injection. It sets up the toolbar, fills fields from intent
     * extras, attaches listeners and finally requests the statuses.
     */
    fun initViews() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolBar))
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        findViewById<TextView>(R.id.tvTitle)?.text = intent.getStringExtra("title")
        
        // The presenters are attached before loadStatuses below, so the status request is made
        // with this view already attached.
        mGeneralPresenter.attachView(this)
        mFieldSaverEmergencyPresenter.attachView(this)
        
        findViewById<ImageView>(R.id.img)?.loadImage(intent.getStringExtra("img"))
        
        // The cast throws if the extra is missing or is not an Inflation; the same holds for the
        // inflation extra further down.
        val startBalance = intent.getSerializableExtra("startBalance") as Inflation
        findViewById<EditText>(R.id.edStartAmount).setText(startBalance.default.toString().formatCurrencyValue())
        
        findViewById<TextView>(R.id.tvSelectType).setOnClickListener {
            if (this::dialogTargetTime.isInitialized)
                dialogTargetTime.show()
        }
        
        findViewById<LinearLayout>(R.id.layoutChoosePhotoFC).setOnClickListener {
            showUploadDialog()
        }
        
        val inflation = intent.getSerializableExtra("inflation") as Inflation
        findViewById<EditText>(R.id.edInflation).setText(inflation.default.toString())
        // The callbacks given to this watcher and to the thousand-separator watchers below ignore
        // the text they receive.
        findViewById<EditText>(R.id.edInflation).addDecimalLimitWatcher(2, InflationTextCallback)
        findViewById<ImageView>(R.id.imgTooltip).setOnClickListener {
            showTooltip(
                this,
                findViewById<ImageView>(R.id.imgTooltip),
                inflation.message,
                "CENTER",
                true,
                null
            )
        }
        findViewById<ImageView>(R.id.imgTooltip2).setOnClickListener {
            showTooltip(
                this,
                findViewById<ImageView>(R.id.imgTooltip2),
                startBalance.message,
                "CENTER",
                true,
                null
            )
        }
        // A picked date fills tvSelectedTarget, whose text submit checks for emptiness.
        findViewById<LinearLayout>(R.id.layoutTarget).setOnClickListener {
            showDatePicker(findViewById<TextView>(R.id.tvSelectedTarget))
        }
        
        findViewById<EditText>(R.id.edStartAmount).addThousandSeparatorWatcher(StartAmountTextCallback)
        findViewById<EditText>(R.id.edPangkal).addThousandSeparatorWatcher(PangkalTextCallback)
        findViewById<EditText>(R.id.edSPP).addThousandSeparatorWatcher(SppTextCallback)
        findViewById<EditText>(R.id.edDLL).addThousandSeparatorWatcher(DllTextCallback)
        
        // The !! throws when the listId extra is absent, before any status request is made.
        mFieldSaverEmergencyPresenter.loadStatuses(intent.getStringExtra("listId")!!)
        
        // The checks run in a fixed order and stop at the first empty required field, showing its
        // message inline on the outer layout.
        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            if (findViewById<EditText>(R.id.edNamaAnak).text.toString().isEmpty()) {
                showInlineAlert(findViewById<RelativeLayout>(R.id.rlOuterSaverEmergency),"Harap isi nama anak terlebih dahulu.")
                return@setOnClickListener
            }
            else if (findViewById<EditText>(R.id.edNamaSekolah).text.toString().isEmpty()) {
                showInlineAlert(findViewById<RelativeLayout>(R.id.rlOuterSaverEmergency),"Harap isi nama sekolah terlebih dahulu.")
                return@setOnClickListener
            }
            else if (findViewById<EditText>(R.id.edTime).text.toString().isEmpty()) {
                showInlineAlert(findViewById<RelativeLayout>(R.id.rlOuterSaverEmergency),"Harap isi lama jenjang pendidikan per tahun terlebih dahulu.")
                return@setOnClickListener
            }
            else if (findViewById<TextView>(R.id.tvSelectedTarget).text.toString().isEmpty()) {
                showInlineAlert(findViewById<RelativeLayout>(R.id.rlOuterSaverEmergency),"Harap pilih target waktu terlebih dahulu.")
                return@setOnClickListener
            }
            else if (selectedSavingType == "") {
                showInlineAlert(findViewById<RelativeLayout>(R.id.rlOuterSaverEmergency),"Harap pilih simpanan otomatis terlebih dahulu.")
                return@setOnClickListener
            }
            
            // Optional amounts left blank are set to "0" so the parsing below always gets a
            // number.
            if (findViewById<EditText>(R.id.edStartAmount).text.toString().isEmpty()) {
                findViewById<EditText>(R.id.edStartAmount).setText("0")
            }
            
            if (findViewById<EditText>(R.id.edInflation).text.toString().isEmpty()) {
                findViewById<EditText>(R.id.edInflation).setText("0")
            }
            
            if (findViewById<EditText>(R.id.edPangkal).text.toString().isEmpty()) {
                findViewById<EditText>(R.id.edPangkal).setText("0")
            }
            
            if (findViewById<EditText>(R.id.edSPP).text.toString().isEmpty()) {
                findViewById<EditText>(R.id.edSPP).setText("0")
            }
            
            if (findViewById<EditText>(R.id.edDLL).text.toString().isEmpty()) {
                findViewById<EditText>(R.id.edDLL).setText("0")
            }
            
            // The amount fields drop their "." thousand separators before parsing, so "1.500.000"
            // becomes 1500000. Inflation and edTime are parsed as typed.
            val postCalculateSaver = PostCalculateSaver(
                "P7Jb1VXLzpm69xv",
                findViewById<EditText>(R.id.edStartAmount).text.toString().replace(".", "").toDouble(),
                selectedDate,
                selectedSavingType,
                findViewById<EditText>(R.id.edNamaAnak).text.toString(),
                findViewById<EditText>(R.id.edNamaSekolah).text.toString(),
                findViewById<EditText>(R.id.edPangkal).text.toString().replace(".", "").toLong(),
                findViewById<EditText>(R.id.edSPP).text.toString().replace(".", "").toLong(),
                findViewById<EditText>(R.id.edDLL).text.toString().replace(".", "").toLong(),
                findViewById<EditText>(R.id.edInflation).text.toString().toDouble(),
                findViewById<EditText>(R.id.edTime).text.toString().toInt()
            )
            mFieldSaverEmergencyPresenter.calculateSaver(postCalculateSaver)

        }
        
    }
    /**
     * Reveals the info text and the save button, then uses goldTarget to decide whether saving is
     * enabled.
     */
    override fun showCalculateResult(
        response: SaverCalculateResponse?,
        postCalculateSaver: PostCalculateSaver,
        msg: String
    ) {
        //show hidden layout
        findViewById<TextView>(R.id.txtInfo)?.show()
    
        findViewById<Button>(R.id.btnSave)?.show()
        
        // post defers the scroll until after the views just shown are laid out, so it reaches the
        // new bottom.
        findViewById<ScrollView>(R.id.scrollPanding).post {
            findViewById<ScrollView>(R.id.scrollPanding).fullScroll(View.FOCUS_DOWN)
        }
    
        findViewById<TextView>(R.id.txtInfo)?.text = "${response?.notification}\n${response?.copyText}"
        
        // response and its goldTarget must be non-null here. A target of zero or less greys
        // the button, removes its save action and copies nothing.
        if (response?.goldTarget!! <= 0) {
        
            findViewById<Button>(R.id.btnSave)?.background = resources.getDrawable(R.drawable.bg_button_gray_real)
            findViewById<Button>(R.id.btnSave)?.setOnClickListener(null)
        
        } else {
    
            // The calculated values are written onto the same request object that the save click
            // captures, so createSaver sends them together with the user's inputs.
            postCalculateSaver.gold_deduce = response.goldDeduce
            postCalculateSaver.gold_target = response.goldTarget
            postCalculateSaver.money_deduce = response.moneyDeduce
            postCalculateSaver.money_target = response.moneyTarget
            postCalculateSaver.actual_gold_target = response.actualGoldTarget
            postCalculateSaver.start_balance = response.startBalance
            postCalculateSaver.buying_rate = response.buyingRate
            postCalculateSaver.selling_rate = response.sellingRate
            postCalculateSaver.buying_rate_pure = response.buyingRatePure
            postCalculateSaver.selling_rate_pure = response.sellingRatePure
            findViewById<Button>(R.id.btnSave)?.background = resources.getDrawable(R.drawable.bg_button_gold2)
            // imageFile is read when the button is clicked, not when the result arrives.
            findViewById<Button>(R.id.btnSave).setOnClickListener {
                mFieldSaverEmergencyPresenter.createSaver(postCalculateSaver,imageFile)
            }
        }
    }
    
    /**
     * A null result is ignored, which keeps any earlier image and its label.
     */
    override fun showCropResult(result: FileData?) {
        if (result!=null){
            imageFile = result.file
            findViewById<ImageView>(R.id.img).loadImage(result.file)
            findViewById<TextView>(R.id.tvUploadedFC)?.text = "Gambar terunggah"
            findViewById<TextView>(R.id.tvUploadedFC)?.setTextColor(resources.getColor(R.color.green_forest))
        }
    }
    
    /**
     * Closes any loading dialog and re-attaches the general presenter before using it. Code 401
     * goes to the expired-token dialog; every other code goes to an information dialog that
     * dismisses on its buttons.
     */
    fun showErrorMessage(message: String, errorCode: Int, errorMsg: String?) {
        hideLoading()
        mGeneralPresenter.attachView(this)
        // The detail joins code and text, so 500 with "Timeout" gives "(500) Timeout".
        mGeneralPresenter.loadIcons(message, "(" + errorCode + ") " + errorMsg)
        when {
            errorCode == 401 -> mGeneralPresenter.showExpiredTokenDialog(
                this, message,
                {
                    // Records a tracking event from the expired-token dialog's callback.
                    trackEvent("FieldSaverEducationActivity", "Click", "Button Close Force Logout")
                }
            )
            
            else -> mGeneralPresenter.showInformationDialog(this@FieldSaverEducationActivity, message, null, null, 1,
                                                            DismissDialogCallback, DismissDialogOnErrorCallback,
                                                            NoOpDialogCallback, false, null, null, null)
        }
    }
    
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_field_saver_education)
        // Injection runs after setContentView and before initViews, which needs both the layout
        // views and the lateinit presenters.
        activityComponent.inject(this)
        initViews()
    }
    
    /**
     * Returns true for every item, handled or not; only the home arrow hides the keyboard and
     * finishes.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            AppUtils.hideKeyboard(this)
            finish()
        }
        return true
    }
    
    override fun onResume() {
        super.onResume()
        // Paired with onUserInteraction, which calls rescheduleExpiredPrompt on each touch while
        // the screen is shown.
        scheduleExpiredPrompt(this)
        trackScreen("Data Register Activity")
    }
    
    override fun onStop() {
        super.onStop()
        // Passes this activity to onActivityPaused whenever it stops.
        onActivityPaused(this)
    }
    
    override fun onUserInteraction() {
        rescheduleExpiredPrompt(this)
    }
    
    override fun hideLoading() {
        // The safe call makes this do nothing when showLoading has not yet run.
        progressDialog?.dismiss()
    }
    
    /**
     * Builds a photo-source dialog that cannot be cancelled with back, so only the close icon or
     * one of the two source buttons dismisses it.
     */
    fun showUploadDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_upload_foto)
        dialog.setCancelable(false)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        
        dialog.findViewById<View>(R.id.imageCloseAdd).setOnClickListener {
            dialog.dismiss()
        }
        
        val btnUploadCamera: Button = dialog.findViewById(R.id.btnUploadCamera)
    
        btnUploadCamera.setOnClickListener {
            // The crop request is handed to the presenter before the dialog closes.
            mFieldSaverEmergencyPresenter.cropImageFromCamera(this)
            dialog.dismiss()
        }
    
        val btnUploadGallery: Button = dialog.findViewById(R.id.btnUploadGallery)
        
        btnUploadGallery.setOnClickListener {
            mFieldSaverEmergencyPresenter.cropImageFromGallery(this)
            dialog.dismiss()
        }
        
        dialog.show()
    }
    
    /**
     * Each call creates a new dialog and overwrites the field, so hideLoading dismisses only the
     * one stored last.
     */
    override fun showLoading() {
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Loading...")
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }
    
    /**
     * Builds the saving-type dialog without showing it; it is opened from the tvSelectType click.
     */
    override fun showStatuses(response: List<SaverStatusResponse>) {
        // Each status's name becomes the item title and its value becomes the item value.
        val dummies = response
                .map { Dummy(it.name, it.value) }
                .toCollection(ArrayList())
        
        dialogTargetTime = Dialog(this)
        dialogTargetTime.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogTargetTime.setContentView(R.layout.dialog_select_items)
        dialogTargetTime.setCancelable(true)
        
        val window = dialogTargetTime.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val rvContent = dialogTargetTime.findViewById<View>(R.id.rv_content) as CustomRecyclerView
        dialogTargetTime.findViewById<View>(R.id.layout_no_data) as LinearLayout
        val title = dialogTargetTime.findViewById<View>(R.id.title) as TextView
        val placeholderFee = dialogTargetTime.findViewById<View>(R.id.tvPlaceholderFeeAdmin) as TextView
        placeholderFee.visibility = View.GONE
        title.text = "Pilih Simpanan Otomatis"
        val adapter = DummyAdapter(dummies, this)
        adapter.setOnItemClickListener(object : DummyAdapter.OnItemClickListener{
            override fun onItemClick(position: Int) {
                findViewById<TextView>(R.id.tvSelectedType)?.text = dummies[position].title
                // The field keeps the status value, not the displayed name, and this is what the
                // request later sends.
                selectedSavingType = dummies[position].value
    
                dialogTargetTime.dismiss()
            }
        })
        rvContent.setUpAsLinear()
        rvContent.setAdapter(adapter)
        dialogTargetTime.findViewById<View>(R.id.imageCloseAdd).setOnClickListener {
            dialogTargetTime.dismiss()
        }
    }
    
    /**
     * Left empty; this screen takes no action on buy results.
     */
    override fun showBuyResult(data: CalculateBuyResponse) {
    
    }
    
    /**
     * Left empty; only showStatuses builds the picker.
     */
    override fun showAllStatuses(response: List<SaverStatusResponse>) {
    }
}
