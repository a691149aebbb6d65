/*
 * Collects the inputs for a custom saving target, asks the emergency-saver presenter to calculate
 * it, and then lets the user create the saver from the calculated result. initViews fills the
 * defaults from the intent, wires the inputs and starts loadStatuses. The presenters then call
 * back into the view methods: showStatuses builds the auto-save picker and showCropResult sets the
 * image. showCalculateResult enables creation, and showSaverCreated either ends with showMessage
 * or hands the file to uploadSaverImage. State moves between these steps through the mutable
 * fields imageFile, hashedAsset, autoSaveValue and selectedDate, which the add button validates
 * and packs into PostCalculateSaver.
 */
package com.lanraren.apps.ui.activity_field_saver_custom

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import androidx.appcompat.widget.Toolbar
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.lanraren.apps.R
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.data.model.Dummy
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse
import com.lanraren.apps.data.model.saver.Inflation
import com.lanraren.apps.data.model.saver.PostCalculateSaver
import com.lanraren.apps.data.model.saver.SaverCalculateResponse
import com.lanraren.apps.data.model.saver.SaverStatusResponse
import com.lanraren.apps.ui.activity_field_saver_emergency.FieldSaverEmergencyPresenter
import com.lanraren.apps.ui.activity_field_saver_emergency.FieldSaverEmergencyView
import com.lanraren.apps.ui.activity_heir.DummyAdapter
import com.lanraren.apps.ui.activity_image_saver.SaverImageListActivity
import com.lanraren.apps.util.addDecimalLimitWatcher
import com.lanraren.apps.util.addThousandSeparatorWatcher
import com.lanraren.apps.util.formatCurrencyValue
import com.lanraren.apps.util.gone
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.visible
import com.lanraren.apps.util.customview.CustomRecyclerView
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject

class FieldSaverCustomActivity : DialogActivity(),FieldSaverEmergencyView {

    /**
     * Stays null until initViews creates it, which is why showLoading and hideLoading check for
     * null before using it.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Both presenters are injected in onCreate before initViews runs, and initViews attaches this
     * activity as the view of each one.
     */
    @Inject lateinit var mGeneralPresenter: GeneralPresenter
    @Inject lateinit var mFieldSaverEmergencyPresenter: FieldSaverEmergencyPresenter
    /**
     * Holds a cropped file from the camera or gallery. onActivityResult clears it when a library
     * image is chosen, and the create button passes it to createSaver.
     */
    var imageFile : File?=null
    /**
     * Created only in showStatuses, so the target-time click checks isInitialized before showing
     * it.
     */
    lateinit var dialogTargetTime: Dialog
    /**
     * Stays empty until an item is picked in the status dialog, and the add button refuses to
     * continue while it is empty.
     */
    var autoSaveValue = ""
    /**
     * Starts as the intent's asset id and is replaced by a library pick. The image check passes if
     * this is non-empty or imageFile is set.
     */
    var hashedAsset = ""
    /**
     * Holds the chosen date as yyyy-MM-dd for the request. It is set in the same callback that
     * fills tvDatePicker, and validation checks that label rather than this field.
     */
    var selectedDate = ""

    /**
     * Opens a spinner date picker and, on confirm, stores the machine-format date in selectedDate
     * and shows a localized display string in tvDate. Nothing changes if the dialog is dismissed.
     */
    private fun showDatePicker(tvDate: TextView?) {
        // Calendar instance untuk mendapatkan tanggal saat ini
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // Inisialisasi DatePickerDialog
        val datePickerDialog = SpinnerDatePickerDialogBuilder()
            .context(this)
            .callback { _, selectedYear, selectedMonthOfYear, selectedDayOfMonth ->
                // Format tanggal yang dipilih
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val displayFormat = SimpleDateFormat("dd MMMM yyyy")
                val selectedCalendar = Calendar.getInstance()
                // The month index is zero-based, as Calendar expects, so 0 is January.
                selectedCalendar.set(selectedYear, selectedMonthOfYear, selectedDayOfMonth)

                // Simpan tanggal yang dipilih untuk dikirim ke backend
                selectedDate = sdf.format(selectedCalendar.time)

                // Format tampilan tanggal
                var formattedDate = displayFormat.format(selectedCalendar.time)
                // Swaps the English month name produced by displayFormat for another spelling; for
                // example, index 2 turns "March" into "Maret". Indices 3, 8 and 10 have no branch
                // and keep the formatted name, and a replace only changes text if the formatter
                // produced the English word.
                when (selectedMonthOfYear.toString()) {
                    "0" -> formattedDate = formattedDate.replace("January", "Januari")
                    "1" -> formattedDate = formattedDate.replace("February", "Februari")
                    "2" -> formattedDate = formattedDate.replace("March", "Maret")
                    "4" -> formattedDate = formattedDate.replace("May", "Mei")
                    "5" -> formattedDate = formattedDate.replace("June", "Juni")
                    "6" -> formattedDate = formattedDate.replace("July", "Juli")
                    "7" -> formattedDate = formattedDate.replace("August", "Agustus")
                    "9" -> formattedDate = formattedDate.replace("October", "Oktober")
                    "11" -> formattedDate = formattedDate.replace("December", "Desember")
                }

                // Tampilkan tanggal di TextView dengan format dd MMMM yyyy
                tvDate?.text = formattedDate
            }
            .spinnerTheme(R.style.NumberPickerStyle)
            .showTitle(true)
            .defaultDate(year, month, day + 8)
            .showDaySpinner(true).build()

        // Tampilkan DatePickerDialog
        datePickerDialog.show()
    }

    /**
     * Needs the content view and the injected presenters to be in place already, which onCreate
     * provides by calling this last.
     */
    fun initViews() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The !! relies on setSupportActionBar having just installed the toolbar as the action
        // bar.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        findViewById<TextView>(R.id.tvTitle)?.text = intent.getStringExtra("title")
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Loading...")
        progressDialog!!.setCancelable(false)
        mGeneralPresenter.attachView(this)
        mFieldSaverEmergencyPresenter.attachView(this)

        findViewById<ImageView>(R.id.imageItem)?.loadImage(intent.getStringExtra("img"))

        // The cast throws if the "startBalance" extra is missing or is not an Inflation. The
        // "inflation" extra below is read the same way.
        val startBalance = intent.getSerializableExtra("startBalance") as Inflation

        findViewById<EditText>(R.id.edStartAmount).setText(startBalance.default.toString().formatCurrencyValue())
        // Throws if the caller did not pass "hashedAsset".
        hashedAsset = intent.getStringExtra("hashedAsset")!!
        findViewById<TextView>(R.id.tvEditImage).setOnClickListener { showUploadDialog() }

        val inflation = intent.getSerializableExtra("inflation") as Inflation
        findViewById<EditText>(R.id.edInflation).setText(inflation.default.toString())

        // Limits the inflation input to two decimal places.
        findViewById<EditText>(R.id.edInflation).addDecimalLimitWatcher(2) { }

        findViewById<ImageView>(R.id.imgTooltip).setOnClickListener {
            showTooltip(this, findViewById<ImageView>(R.id.imgTooltip), inflation.message, "CENTER", true, null)
        }

        findViewById<ImageView>(R.id.imgTooltip2).setOnClickListener {
            showTooltip(this, findViewById<ImageView>(R.id.imgTooltip2), startBalance.message, "CENTER", true, null)
        }

        // Tapping before showStatuses has run does nothing, because the dialog does not exist yet.
        findViewById<TextView>(R.id.tvTargetTime).setOnClickListener {
            if(::dialogTargetTime.isInitialized){
                dialogTargetTime.show()
            }
        }

        findViewById<TextView>(R.id.tvTime).setOnClickListener {
            showDatePicker(findViewById<TextView>(R.id.tvDatePicker))
        }

        findViewById<EditText>(R.id.edStartAmount).addThousandSeparatorWatcher { }

        // The result arrives in showStatuses, which builds dialogTargetTime. The !! throws if
        // "listId" is absent.
        mFieldSaverEmergencyPresenter.loadStatuses(intent.getStringExtra("listId")!!)

        // Watcher aktif pada input dana, diganti setiap kali mode switch berubah
        var textWatcherNeedAmount : TextWatcher? = findViewById<EditText>(R.id.etEmergencyNumber)?.addDecimalLimitWatcher(4) { }

        // When checked, the field takes a quantity with up to four decimals and is sent as qty.
        // When unchecked, it takes a money amount with thousand separators and is sent as dana.
        // The text is cleared first so a value formatted for one mode is never parsed under the
        // other.
        findViewById<Switch>(R.id.switch1)?.setOnCheckedChangeListener { _, isChecked ->
            if (findViewById<EditText>(R.id.etEmergencyNumber) != null) {
                findViewById<EditText>(R.id.etEmergencyNumber).setText("")
            }
            findViewById<EditText>(R.id.etEmergencyNumber)?.removeTextChangedListener(textWatcherNeedAmount)
            if(isChecked){
                if(findViewById<TextView>(R.id.tvSwitch1) !=null){
                    findViewById<TextView>(R.id.tvSwitch1).setTextColor(resources.getColor(R.color.colorText2))
                }
                if(findViewById<TextView>(R.id.tvSwitch2)  !=null){
                    findViewById<TextView>(R.id.tvSwitch2).setTextColor(resources.getColor(R.color.white))
                }
                if(findViewById<TextView>(R.id.tvTitleTarget) !=null){
                    findViewById<TextView>(R.id.tvTitleTarget).gone()
                }
                if(findViewById<TextView>(R.id.tvDescTarget) !=null){
                    findViewById<TextView>(R.id.tvDescTarget).visible()
                }
                textWatcherNeedAmount = findViewById<EditText>(R.id.etEmergencyNumber)?.addDecimalLimitWatcher(4) { }
            }else{
                if(findViewById<TextView>(R.id.tvSwitch1) !=null){
                    findViewById<TextView>(R.id.tvSwitch1).setTextColor(resources.getColor(R.color.white))
                }
                if(findViewById<TextView>(R.id.tvSwitch2) !=null){
                    findViewById<TextView>(R.id.tvSwitch2).setTextColor(resources.getColor(R.color.colorText2))
                }
                if(findViewById<TextView>(R.id.tvDescTarget) !=null){
                    findViewById<TextView>(R.id.tvDescTarget).gone()
                }
                if(findViewById<TextView>(R.id.tvTitleTarget) !=null){
                    findViewById<TextView>(R.id.tvTitleTarget).visible()
                }
                textWatcherNeedAmount = findViewById<EditText>(R.id.etEmergencyNumber)?.addThousandSeparatorWatcher { }
            }

        }

        // Checks run in order and only the first failure is shown. statusError then stops the
        // request from being built.
        findViewById<Button>(R.id.btnAdd).setOnClickListener {
            var statusError = false
            if(findViewById<EditText>(R.id.etKebutuhanName).text.toString().length==0){
                showInlineAlert(findViewById<RelativeLayout>(R.id.rlOuterSaverEmergency), "Harap isi nama barang / kegiatan terlebih dahulu.")
                statusError = true
            }else if(findViewById<EditText>(R.id.etEmergencyNumber).text.toString().length==0 || findViewById<EditText>(R.id.etEmergencyNumber).text.toString().replace(".","").toDouble() <=0.0){
                showInlineAlert(findViewById<RelativeLayout>(R.id.rlOuterSaverEmergency), "Harap isi dana yang dibutuhkan terlebih dahulu.")
                statusError = true
            }else if(findViewById<TextView>(R.id.tvDatePicker).text.toString().length==0){
                showInlineAlert(findViewById<RelativeLayout>(R.id.rlOuterSaverEmergency), "Harap pilih target waktu terlebih dahulu.")
                statusError = true
            }else if(autoSaveValue==""){
                showInlineAlert(findViewById<RelativeLayout>(R.id.rlOuterSaverEmergency), "Harap pilih simpanan otomatis terlebih dahulu.")
                statusError = true
            }else if(hashedAsset=="" && imageFile==null){
                showInlineAlert(findViewById<RelativeLayout>(R.id.rlOuterSaverEmergency), "Harap pilih gambar terlebih dahulu.")
                statusError = true
            }

            if(!statusError){
                var dana: Long? = null
                var qty: Double? = null
                // Exactly one of qty and dana is filled. The checked switch sends the raw decimal
                // text as qty, and the unchecked switch sends the amount as dana.
                if(findViewById<Switch>(R.id.switch1).isChecked){
                    qty = findViewById<EditText>(R.id.etEmergencyNumber).text.toString().toDouble()
                }else{
                    // Strips thousand separators, so "2.500.000" becomes 2500000.
                    dana = findViewById<EditText>(R.id.etEmergencyNumber).text.toString().replace(".","").toLong()
                }

                if(findViewById<EditText>(R.id.edStartAmount).text.toString().length==0) findViewById<EditText>(R.id.edStartAmount).setText("0")
                if(findViewById<EditText>(R.id.edInflation).text.toString().length==0) findViewById<EditText>(R.id.edInflation).setText("0")

                // Builds the calculation request from the fixed first argument, the start amount
                // without separators, selectedDate, autoSaveValue, the item name, dana or qty, the
                // inflation rate and hashedAsset.
                val postCalculateSaver = PostCalculateSaver(
                    "ZQ5N9nX2wAb7aVj",
                    findViewById<EditText>(R.id.edStartAmount).text.toString().replace(".","").toDouble(),
                    selectedDate,
                    autoSaveValue,
                    findViewById<EditText>(R.id.etKebutuhanName).text.toString(),
                    dana,
                    qty,
                    findViewById<EditText>(R.id.edInflation).text.toString().toDouble(),
                    hashedAsset
                )
                // The presenter returns this same object to showCalculateResult, where it is
                // filled in and reused for creation.
                mFieldSaverEmergencyPresenter.calculateSaver(postCalculateSaver)
            }

        }
    }

    /**
     * Shown on success. Its close action dismisses the dialog, returns RESULT_OK to the caller and
     * finishes this screen.
     */
    override fun showMessage(msg: String) {
        mGeneralPresenter.showInformationDialog(this,msg,"TUTUP",null,1,{
            it?.dismiss()
            setResult(Activity.RESULT_OK)
            finish()
        },{},{},false,null,null,null)
    }

    /**
     * Hides the progress dialog and re-attaches this view to the general presenter before
     * loadIcons. A 401 code opens the expired-token dialog and records the close event, and any
     * other code opens an information dialog whose actions only dismiss it.
     */
    fun showError(
        message: String,
        errorCode: Int,
        message_txt: String?
    ) {
        hideLoading()
            mGeneralPresenter.attachView(this)
            mGeneralPresenter.loadIcons(message,"($errorCode) $message_txt")
            if(errorCode==401){
                mGeneralPresenter.showExpiredTokenDialog(this,message){
                    trackEvent("FieldSaverCustomActivity","Click","Button Close Force Logout")
                }
            }else{
                mGeneralPresenter.showInformationDialog(this,message,null,null,1,{
                    it?.dismiss()
                },{
                    it?.dismiss()
                },{},false,null,null,null)
            }
    }

    /**
     * Presenter error callback; all of its handling is in showError.
     */
    override fun showMessage(errorMessage: String,errorCode: Int,message_txt: String?) {
        showError(errorMessage,errorCode,message_txt)
    }

    /**
     * Safe to call before initViews, since the null check skips the dialog until it exists.
     */
    override fun showLoading() {
        if(progressDialog!=null){
            progressDialog!!.show()
        }
    }

    override fun hideLoading() {
        if(progressDialog!=null){
            progressDialog!!.dismiss()
        }
    }

    /**
     * Offers three image sources. Gallery and camera go through the presenter's crop flow and
     * return in showCropResult. The library starts SaverImageListActivity with request code 3,
     * which onActivityResult handles. Each button dismisses the dialog after starting its action.
     */
    fun showUploadDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_upload_foto)
        dialog.setCancelable(false)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<Button>(R.id.btnFotoLibrary).visible()
        dialog.findViewById<View>(R.id.imageCloseAdd).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<Button>(R.id.btnGallery).setOnClickListener {
            mFieldSaverEmergencyPresenter.cropImageFromGallery(this)
            dialog.dismiss()
        }
        dialog.findViewById<Button>(R.id.btnCamera).setOnClickListener {
            mFieldSaverEmergencyPresenter.cropImageFromCamera(this)
            dialog.dismiss()
        }
        dialog.findViewById<Button>(R.id.btnFotoLibrary).setOnClickListener {
            startActivityForResult(Intent(this, SaverImageListActivity::class.java), 3)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * A null result is ignored. Otherwise the file becomes imageFile for createSaver, while
     * hashedAsset keeps its current value.
     */
    override fun showCropResult(uploadResult: FileData?) {
        if(uploadResult!=null){
            imageFile = uploadResult.file

            findViewById<ImageView>(R.id.imageItem)?.loadImage(uploadResult.file)
            findViewById<TextView>(R.id.tvTitleAddFoto)?.text = "Gambar terunggah"
            findViewById<TextView>(R.id.tvTitleAddFoto)?.setTextColor(resources.getColor(R.color.green_forest))
        }

    }

    /**
     * Without a file the creation ends at showMessage. With a file, the presenter uploads it for
     * the new hashedId and also receives the message text.
     */
    override fun showSaverCreated(hashedId: String,data: String,file: File?) {
        if(file==null){
            showMessage(data)
        }else{
            mFieldSaverEmergencyPresenter.uploadSaverImage(hashedId,file,data)
        }
    }

    /**
     * Only request code 3 with RESULT_OK is handled. imageFile is cleared so creation sends no
     * file and relies on the returned hashedId. The !! throws if the result intent or its
     * "hashedId" extra is missing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                imageFile = null
                findViewById<ImageView>(R.id.imageItem)?.loadImage(data?.getStringExtra("img"))
                hashedAsset = data?.getStringExtra("hashedId")!!
                findViewById<TextView>(R.id.tvTitleAddFoto)?.text = "Gambar terunggah"
                findViewById<TextView>(R.id.tvTitleAddFoto)?.setTextColor(resources.getColor(R.color.green_forest))
            }
        }
    }

    /**
     * Reveals the result text and the create button, then either disables creation or copies the
     * server's figures into the request and binds the button to createSaver.
     */
    override fun showCalculateResult(
        calculateSaver: SaverCalculateResponse?,
        postCalculateSaver: PostCalculateSaver,
        msg: String
    ) {
        if(findViewById<TextView>(R.id.tvTitleCalculate)!=null){
            findViewById<TextView>(R.id.tvTitleCalculate).visible()
        }
        if(findViewById<Button>(R.id.btnCalculate)!=null){
            findViewById<Button>(R.id.btnCalculate).visible()
        }
        // Posted so the scroll runs after the newly visible views are laid out and the full height
        // is known.
        findViewById<ScrollView>(R.id.scrollview).post { findViewById<ScrollView>(R.id.scrollview).fullScroll(ScrollView.FOCUS_DOWN) }
        findViewById<TextView>(R.id.tvTitleCalculate)?.text = calculateSaver?.notification+"\n"+calculateSaver?.copyText
        // Throws if the response is null. With a gold target of zero or less, the button is greyed
        // and any earlier create listener is removed.
        if(calculateSaver?.goldTarget!! <=0){
            if(findViewById<Button>(R.id.btnCalculate)!=null){
                findViewById<Button>(R.id.btnCalculate).background = resources.getDrawable(R.drawable.bg_button_gray_real)
            }
            findViewById<Button>(R.id.btnCalculate)?.setOnClickListener(null)
        }else{
            // Copies the calculated gold and money targets, deductions, start balance and rates
            // into the request object, so createSaver sends the server's figures instead of the
            // raw inputs.
            postCalculateSaver.gold_deduce = calculateSaver!!.goldDeduce
            postCalculateSaver.gold_target = calculateSaver.goldTarget
            postCalculateSaver.money_deduce = calculateSaver.moneyDeduce
            postCalculateSaver.money_target = calculateSaver.moneyTarget
            postCalculateSaver.actual_gold_target = calculateSaver.actualGoldTarget
            postCalculateSaver.start_balance = calculateSaver.startBalance
            postCalculateSaver.buying_rate = calculateSaver.buyingRate
            postCalculateSaver.selling_rate = calculateSaver.sellingRate
            postCalculateSaver.buying_rate_pure = calculateSaver.buyingRatePure
            postCalculateSaver.selling_rate_pure = calculateSaver.sellingRatePure
            if(findViewById<Button>(R.id.btnCalculate)!=null){
                findViewById<Button>(R.id.btnCalculate).background = resources.getDrawable(R.drawable.bg_button_gold2)
            }
            // Replaces any earlier listener. imageFile is read when the button is tapped, not when
            // the result arrives.
            findViewById<Button>(R.id.btnCalculate).setOnClickListener {
                mFieldSaverEmergencyPresenter.createSaver(postCalculateSaver,imageFile)
            }
        }
    }

    override fun showBuyResult(data: CalculateBuyResponse) {

    }

    /**
     * Builds a new dialog on every call, replacing dialogTargetTime. Each status becomes a Dummy
     * of name and value, and picking one shows the name in tvAutoSaveValue and stores the value in
     * autoSaveValue.
     */
    override fun showStatuses(response: List<SaverStatusResponse>) {
        dialogTargetTime = Dialog(this)
        dialogTargetTime.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogTargetTime.setContentView(R.layout.dialog_select_items)
        dialogTargetTime.setCancelable(true)
        val window = dialogTargetTime.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Despite its name, btnDia_cancel holds the dialog's recycler view.
        val btnDia_cancel = dialogTargetTime.findViewById<View>(R.id.rv_content) as CustomRecyclerView
        val tvOops = dialogTargetTime.findViewById<View>(R.id.layout_no_data) as LinearLayout
        val tvTitle = dialogTargetTime.findViewById<View>(R.id.title) as TextView
        val tvPlaceholderFeeAdminRV = dialogTargetTime.findViewById<View>(R.id.tvPlaceholderFeeAdmin) as TextView
        // The placeholder view is hidden here.
        tvPlaceholderFeeAdminRV.gone()
        tvTitle.text = "Pilih Simpanan Otomatis"

        val dummies = ArrayList<Dummy>()
        for (item in response){
            dummies.add(Dummy(item.name,item.value))
        }

        val adapter = DummyAdapter(dummies, this@FieldSaverCustomActivity)
        adapter.setOnItemClickListener(object : DummyAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                if(findViewById<TextView>(R.id.tvAutoSaveValue)!=null){
                    findViewById<TextView>(R.id.tvAutoSaveValue).text = dummies[position].title
                }

                // The value, not the shown title, is what goes into the request.
                autoSaveValue = dummies[position].value
                dialogTargetTime.dismiss()
            }
        })

        btnDia_cancel.setUpAsLinear()
        btnDia_cancel.setAdapter(adapter)

        dialogTargetTime.findViewById<View>(R.id.imageCloseAdd).setOnClickListener {
            dialogTargetTime.dismiss()
        }
    }

    override fun showAllStatuses(response: List<SaverStatusResponse>) {

    }

    /**
     * The order matters: views must exist and injection must finish before initViews looks up
     * views and attaches the presenters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_field_saver_custom)
        activityComponent.inject(this)
        initViews()

    }

    /**
     * Every item is reported as handled. Home hides the keyboard and finishes without setting a
     * result, unlike the success dialog.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            AppUtils.hideKeyboard(this)
            finish()
        }

        return true
    }

    /**
     * Schedules the expiry prompt on each resume. onUserInteraction reschedules it and onStop
     * reports the pause, so the three calls work as a set.
     */
    override fun onResume() {
        super.onResume()
        scheduleExpiredPrompt(this)
        trackScreen("Data Register Activity")
    }

    override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    override fun onUserInteraction() {
        rescheduleExpiredPrompt(this)
    }

}
