/*
 * Collects wedding cost inputs for a gold saving plan, asks the emergency-saver presenter to
 * calculate it, and lets the user save the plan with an optional photo. On creation the views are
 * wired up and the automatic saving options are requested; the answer arrives in showStatuses,
 * which builds the option picker dialog. Pressing calculate checks the partner name, the target
 * date and the chosen option, fills blank amounts with zero and sends a PostCalculateSaver.
 * showCalculateResult copies the returned figures into that same object and arms the save button.
 * After createSaver answers, showSaverCreated either shows the closing message or hands the picked
 * image to uploadSaverImage.
 */
package com.lanraren.apps.ui.activity_field_saver_wedding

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
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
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
import com.lanraren.apps.util.addDecimalLimitWatcher
import com.lanraren.apps.util.addThousandSeparatorWatcher
import com.lanraren.apps.util.customview.CustomRecyclerView
import com.lanraren.apps.util.formatCurrencyValue
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.show
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

/**
 * Implements FieldSaverEmergencyView, so the emergency-saver presenter drives this screen;
 * showAllStatuses and showBuyResult are left with empty bodies here.
 */
class FieldSaverWeddingActivity : DialogActivity(), FieldSaverEmergencyView {
    lateinit var mGeneralPresenter: GeneralPresenter
    lateinit var mFieldSaverEmergencyPresenter: FieldSaverEmergencyPresenter
    /**
     * Created only when statuses arrive in showStatuses; the option row checks isInitialized
     * before showing it, so taps made before the list loads do nothing.
     */
    lateinit var dialogTargetTime: Dialog
    /**
     * Holds the value of the chosen option and stays empty until a dialog item is clicked;
     * calculate refuses to proceed while it is still empty.
     */
    var savingOption: String = ""
    /**
     * Set only by showCropResult. The save button reads it at click time, so a photo picked after
     * calculating is still sent.
     */
    var imageFile: File? = null
        private set
    /**
     * Holds the picked date in yyyy-MM-dd form. The date picker callback writes it and the
     * calculate request sends it.
     */
    var targetDate: String = ""
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_field_saver_wedding)
        activityComponent.inject(this)
        initViews()
    }

    /**
     * Returns true for every item, so every item counts as handled; only the home item hides the
     * keyboard and closes the screen.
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
        scheduleExpiredPrompt(this)
        trackScreen("Data Register Activity")
    }

    override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    /**
     * Runs on every touch or key event, so each interaction calls rescheduleExpiredPrompt again.
     */
    override fun onUserInteraction() {
        rescheduleExpiredPrompt(this)
    }

    /**
     * Expects a non-null message and code, because both are forced with !! before they are passed
     * on to handleError.
     */
    override fun showMessage(message: String?, code: Int?, extra: String?) {
        handleError(message!!, code!!, extra)
    }

    override fun showLoading() {
        // A new dialog is created on each call and stored, and hideLoading dismisses the one
        // stored last. With setCancelable(false) the back key cannot close it; only hideLoading
        // can.
        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage("Loading...")
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    override fun showStatuses(response: List<SaverStatusResponse>) {
        // Rebuilt each time options arrive. It is not shown here but kept for the
        // tvAutomaticSavingWeddingSaver click in initViews.
        dialogTargetTime = Dialog(this)
        dialogTargetTime.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_select_items)
            setCancelable(true)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Inside run these lookups search the dialog's own layout, not the activity's.
            val recyclerView = findViewById<View>(R.id.rv_content) as CustomRecyclerView
            val contentLayout = findViewById<View>(R.id.layout_no_data) as LinearLayout
            val title = findViewById<View>(R.id.title) as TextView
            val placeholder = findViewById<View>(R.id.tvPlaceholderFeeAdmin) as TextView
            placeholder.visibility = View.GONE
            title.text = "Pilih Simpanan Otomatis"

            // Each response entry becomes a Dummy of name and value in list order, so a clicked
            // position maps straight back to its entry.
            val dummies = ArrayList<Dummy>()
            for (item in response) {
                dummies.add(Dummy(item.name, item.value))
            }
            val adapter = DummyAdapter(dummies, this@FieldSaverWeddingActivity)
            adapter.setOnItemClickListener(object : DummyAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // Needs the activity label, because a bare findViewById inside this run block
                    // would search the dialog instead.
                    this@FieldSaverWeddingActivity.findViewById<TextView>(R.id.tvSelectAutomaticDevelopmentFund)?.text =
                        dummies[position].title
                    // The display name goes to the on-screen label and the value goes to
                    // savingOption, which the calculate request sends.
                    savingOption = dummies[position].value
                    dialogTargetTime.dismiss()
                }
            })
            recyclerView.setUpAsLinear()
            recyclerView.adapter = adapter
            findViewById<View>(R.id.imageCloseAdd).setOnClickListener {
                dialogTargetTime.dismiss()
            }
        }
    }

    override fun showAllStatuses(response: List<SaverStatusResponse>) {
    }

    override fun showCalculateResult(
        response: SaverCalculateResponse?,
        postCalculateSaver: PostCalculateSaver,
        msg: String
    ) {
        findViewById<TextView>(R.id.tvCalculateReportResultFieldSaver)?.show()
        findViewById<Button>(R.id.btnSaveWeddingSaver)?.show()

        // post delays the scroll until the views just made visible have been laid out, so
        // fullScroll reaches the new bottom.
        findViewById<ScrollView>(R.id.svContainerFields).post {
            scrollToBottom()
        }

        // Joins the notification and the copy text with a newline into one result block.
        findViewById<TextView>(R.id.tvCalculateReportResultFieldSaver)?.text =
            response?.notification + "\n" + response?.copyText
        // A zero or negative gold target turns the button gray, and this branch removes any earlier
        // click listener.
        if (response?.goldTarget!! <= 0.0) {
            findViewById<Button>(R.id.btnSaveWeddingSaver)?.background =
                resources.getDrawable(R.drawable.bg_button_gray_real)
            findViewById<Button>(R.id.btnSaveWeddingSaver)?.setOnClickListener(null)
        } else {
            // Copies the ten returned figures into the request object the user filled, so saving
            // sends the calculated values together with the entered ones.
            postCalculateSaver.gold_deduce = response!!.goldDeduce
            postCalculateSaver.gold_target = response.goldTarget
            postCalculateSaver.money_deduce = response.moneyDeduce
            postCalculateSaver.money_target = response.moneyTarget
            postCalculateSaver.actual_gold_target = response.actualGoldTarget
            postCalculateSaver.start_balance = response.startBalance
            postCalculateSaver.buying_rate = response.buyingRate
            postCalculateSaver.selling_rate = response.sellingRate
            postCalculateSaver.buying_rate_pure = response.buyingRatePure
            postCalculateSaver.selling_rate_pure = response.sellingRatePure

            findViewById<Button>(R.id.btnSaveWeddingSaver)?.background =
                resources.getDrawable(R.drawable.bg_button_gold2)
            // Replaces any earlier listener. After a recalculation a click sends the latest
            // figures, along with imageFile as it stands when clicked.
            findViewById<Button>(R.id.btnSaveWeddingSaver).setOnClickListener {
                mFieldSaverEmergencyPresenter.createSaver(
                    postCalculateSaver,
                    imageFile
                )
            }
        }
    }

    override fun showBuyResult(data: CalculateBuyResponse) {
    }

    /**
     * Shows msg with a single TUTUP button. Closing dismisses the dialog, returns RESULT_OK to the
     * caller and finishes the screen.
     */
    override fun showMessage(msg: String) {
        mGeneralPresenter.showInformationDialog(
            this,
            msg,
            "TUTUP",
            null,
            1,
            {
                it?.dismiss()
                setResult(Activity.RESULT_OK)
                finish()
            },
            {},
            {},
            false, null, null, null
        )
    }

    /**
     * With no photo the result message shows at once. Otherwise hashedId, file and data go to
     * uploadSaverImage and nothing is shown from here.
     */
    override fun showSaverCreated(hashedId: String, data: String, file: File?) {
        if (file == null) {
            showMessage(data)
        } else {
            mFieldSaverEmergencyPresenter.uploadSaverImage(hashedId, file, data)
        }
    }

    fun initViews() {
        // Hides the toolbar title and enables the home arrow that onOptionsItemSelected handles.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbarWeddingSaver))
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.tvTitleWeddingSaver)?.text =
            intent.getStringExtra("title")
        // Both presenters get this view before any request is made, including loadStatuses below.
        mGeneralPresenter.attachView(this)
        mFieldSaverEmergencyPresenter.attachView(this)

        findViewById<ImageView>(R.id.img)?.run {
            loadImage(
                intent.getStringExtra("img")
            )
        }
        findViewById<TextView>(R.id.tvUploadPhotoWeddingSaver).setOnClickListener {
            showUploadDialog()
        }

        // The caller must pass startBalance and inflation as Inflation extras. Their default
        // values prefill the fields and their message texts feed the two tooltips.
        val startBalance = intent.getSerializableExtra("startBalance") as Inflation
        // The default value is run through formatCurrencyValue so it matches the separator format
        // the watcher added below keeps.
        findViewById<EditText>(R.id.edStartAmount).setText(
            startBalance.default.toString().formatCurrencyValue()
        )
        findViewById<TextView>(R.id.tvAutomaticSavingWeddingSaver).setOnClickListener {
            if (this::dialogTargetTime.isInitialized) {
                dialogTargetTime.show()
            }
        }
        val inflation = intent.getSerializableExtra("inflation") as Inflation
        val etFlatIncreaseInflationEducation = findViewById<EditText>(R.id.edInflation)

        etFlatIncreaseInflationEducation.setText(inflation.default.toString())
        // A limit of 2 is passed to addDecimalLimitWatcher; the empty lambda adds no extra action.
        etFlatIncreaseInflationEducation.addDecimalLimitWatcher(2) {
        }

        findViewById<ImageView>(R.id.imgTooltip)
            .setOnClickListener {
                showTooltip(this, findViewById<ImageView>(R.id.imgTooltip), inflation.message, "CENTER", true, null)
            }
        findViewById<ImageView>(R.id.imgTooltip2)
            .setOnClickListener {
                showTooltip(this, findViewById<ImageView>(R.id.imgTooltip2), startBalance.message, "CENTER", true, null)
            }
        findViewById<TextView>(R.id.tvTargetTimeFieldWeddingSaver).setOnClickListener {
            showTargetDatePicker(findViewById<TextView>(R.id.tvTargetDateWeddingSaver))
        }

        // Each money field gets a separator watcher, and the dots it shows are stripped again
        // before the values are parsed.
        findViewById<EditText>(R.id.edStartAmount).addThousandSeparatorWatcher {
        }
        findViewById<EditText>(R.id.edBuilding).addThousandSeparatorWatcher {
        }
        findViewById<EditText>(R.id.edCatering).addThousandSeparatorWatcher {
        }
        findViewById<EditText>(R.id.edWO).addThousandSeparatorWatcher {
        }
        findViewById<EditText>(R.id.edMUA).addThousandSeparatorWatcher {
        }
        findViewById<EditText>(R.id.edGalery).addThousandSeparatorWatcher {
        }
        findViewById<EditText>(R.id.edPhotographer).addThousandSeparatorWatcher {
        }
        findViewById<EditText>(R.id.edSouvenir).addThousandSeparatorWatcher {
        }

        // The intent must carry listId. The option list comes back later through showStatuses.
        mFieldSaverEmergencyPresenter.loadStatuses(intent.getStringExtra("listId")!!)

        findViewById<Button>(R.id.btnCalculateFieldWeddingSaver).setOnClickListener {
            // Checks run in order: partner name, target date text, then savingOption. Only the
            // first failing check shows its inline alert.
            if (findViewById<EditText>(R.id.etNamePartnerFieldWeddingSaver).text.toString().isEmpty()) {
                showInlineAlert(
                    findViewById<RelativeLayout>(R.id.rlOuterSaverEmergency),
                    "Harap isi nama pasangan terlebih dahulu."
                )
            } else if (findViewById<TextView>(R.id.tvTargetDateWeddingSaver).text.toString()
                    .isEmpty()
            ) {
                showInlineAlert(
                    findViewById<RelativeLayout>(R.id.rlOuterSaverEmergency),
                    "Harap pilih target waktu terlebih dahulu."
                )
            } else if (savingOption == "") {
                showInlineAlert(
                    findViewById<RelativeLayout>(R.id.rlOuterSaverEmergency),
                    "Harap pilih simpanan otomatis terlebih dahulu."
                )
            } else {
                // Blank fields are written back as 0 so the parsing below never meets an empty
                // string. These zeros stay visible in the form afterwards.
                if (findViewById<EditText>(R.id.edStartAmount).text.toString()
                        .isEmpty()
                ) {
                    findViewById<EditText>(R.id.edStartAmount).setText("0")
                }
                if (findViewById<EditText>(R.id.edInflation).text.toString()
                        .isEmpty()
                ) {
                    findViewById<EditText>(R.id.edInflation).setText("0")
                }
                if (findViewById<EditText>(R.id.edBuilding).text.toString()
                        .isEmpty()
                ) {
                    findViewById<EditText>(R.id.edBuilding).setText("0")
                }
                if (findViewById<EditText>(R.id.edCatering).text.toString()
                        .isEmpty()
                ) {
                    findViewById<EditText>(R.id.edCatering).setText("0")
                }
                if (findViewById<EditText>(R.id.edWO).text.toString()
                        .isEmpty()
                ) {
                    findViewById<EditText>(R.id.edWO).setText("0")
                }
                if (findViewById<EditText>(R.id.edMUA).text.toString().isEmpty()
                ) {
                    findViewById<EditText>(R.id.edMUA).setText("0")
                }
                if (findViewById<EditText>(R.id.edGalery).text.toString().isEmpty()
                ) {
                    findViewById<EditText>(R.id.edGalery).setText("0")
                }
                if (findViewById<EditText>(R.id.edPhotographer).text.toString()
                        .isEmpty()
                ) {
                    findViewById<EditText>(R.id.edPhotographer).setText("0")
                }
                if (findViewById<EditText>(R.id.edSouvenir).text.toString()
                        .isEmpty()
                ) {
                    findViewById<EditText>(R.id.edSouvenir).setText("0")
                }
                // Money fields drop every dot before parsing, e.g. 1.500.000 becomes the Long
                // 1500000. The start amount is stripped the same way but parsed as a Double.
                val params = PostCalculateSaver(
                    "7JaGyN3NYpPVd9j",
                    findViewById<EditText>(R.id.edStartAmount).text.toString()
                        .replace(".", "").toDouble(),
                    targetDate,
                    savingOption,
                    findViewById<EditText>(R.id.etNamePartnerFieldWeddingSaver).text.toString(),
                    findViewById<EditText>(R.id.edBuilding).text.toString()
                        .replace(".", "").toLong(),
                    findViewById<EditText>(R.id.edCatering).text.toString()
                        .replace(".", "").toLong(),
                    findViewById<EditText>(R.id.edWO).text.toString()
                        .replace(".", "").toLong(),
                    findViewById<EditText>(R.id.edMUA).text.toString()
                        .replace(".", "").toLong(),
                    findViewById<EditText>(R.id.edGalery).text.toString()
                        .replace(".", "").toLong(),
                    findViewById<EditText>(R.id.edPhotographer).text.toString()
                        .replace(".", "").toLong(),
                    findViewById<EditText>(R.id.edSouvenir).text.toString()
                        .replace(".", "").toLong(),
                    findViewById<EditText>(R.id.edInflation).text.toString()
                        .toDouble()
                )
                mFieldSaverEmergencyPresenter.calculateSaver(params)
            }
        }
    }

    /**
     * A null result leaves the previous image, file and status text unchanged.
     */
    override fun showCropResult(result: FileData?) {
        if (result != null) {
            imageFile = result.file
            findViewById<ImageView>(R.id.img).loadImage(
                result.file
            )
            findViewById<TextView>(R.id.tvUploadStatusWeddingSaver)?.text = "Gambar terunggah"
            findViewById<TextView>(R.id.tvUploadStatusWeddingSaver)?.setTextColor(
                resources.getColor(
                    R.color.green_forest
                )
            )
        }
    }

    /**
     * The dialog is not cancelable, so it closes only through the close icon or after one of the
     * two pick buttons starts cropping through the presenter.
     */
    fun showUploadDialog() {
        val dialog = Dialog(this@FieldSaverWeddingActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_upload_foto)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<View>(R.id.imageCloseAdd).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<Button>(R.id.btnGalleryUpload).setOnClickListener {
            mFieldSaverEmergencyPresenter.cropImageFromGallery(this)
            dialog.dismiss()
        }
        dialog.findViewById<Button>(R.id.btnPhotoHeirUpload).setOnClickListener {
            mFieldSaverEmergencyPresenter.cropImageFromCamera(this)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Opens the picker on today's year and month with the day plus 8. The callback stores the
     * yyyy-MM-dd form in targetDate and shows the dd MMMM yyyy form in view.
     */
    private fun showTargetDatePicker(view: TextView?) {
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)
        SpinnerDatePickerDialogBuilder().context(this).callback { _, _year, _month, _day ->
            val calender = Calendar.getInstance()
            calender.set(_year, _month, _day)
            // Both formats use the default locale, so the month replacements below only match when
            // month names come out in English.
            val simpleDate = SimpleDateFormat("yyyy-MM-dd")
            val displayDateFormat = SimpleDateFormat("dd MMMM yyyy")
            val formatedDate = simpleDate.format(calender.time)
            targetDate = formatedDate
            // The callback's month is zero-based, e.g. index 4 turns May into Mei. Indexes 3, 8
            // and 10 have no case, so their names are shown as formatted.
            var selectedDate = displayDateFormat.format(calender.time)
            // Show the month name in Indonesian where it differs from English
            when (_month.toString()) {
                "0" -> selectedDate = selectedDate.replace("January", "Januari")
                "1" -> selectedDate = selectedDate.replace("February", "Februari")
                "2" -> selectedDate = selectedDate.replace("March", "Maret")
                "4" -> selectedDate = selectedDate.replace("May", "Mei")
                "5" -> selectedDate = selectedDate.replace("June", "Juni")
                "6" -> selectedDate = selectedDate.replace("July", "Juli")
                "7" -> selectedDate = selectedDate.replace("August", "Agustus")
                "9" -> selectedDate = selectedDate.replace("October", "Oktober")
                "11" -> selectedDate = selectedDate.replace("December", "Desember")
            }
            view?.text = selectedDate
        }
            .spinnerTheme(R.style.NumberPickerStyle)
            .showTitle(true)
            .defaultDate(year, month, day + 8)
            .showDaySpinner(true)
            .build()
            .show()
    }

    /**
     * Hides any loading dialog first, reattaches this view, and passes loadIcons the message plus
     * the code and extra joined, e.g. code 500 with extra x gives (500) x.
     */
    fun handleError(message: String, code: Int, extra: String?) {
        hideLoading()
        mGeneralPresenter.attachView(this)
        mGeneralPresenter.loadIcons(message, "($code) $extra")
        // Code 401 opens the expired-token dialog, whose close is tracked as a force-logout event.
        // Any other code shows a plain information dialog whose callbacks dismiss it.
        if (code == 401) {
            mGeneralPresenter.showExpiredTokenDialog(this, message) {
                trackEvent("FieldSaverWeddingActivity", "Click", "Button Close Force Logout")
            }
        } else {
            mGeneralPresenter.showInformationDialog(
                this,
                message,
                null,
                null,
                1,
                { it?.dismiss() },
                { it?.dismiss() },
                {},
                false, null, null, null
            )
        }
    }

    /**
     * Called only from the posted block in showCalculateResult, so it runs after the result text
     * and save button have been laid out.
     */
    private fun scrollToBottom() {
        findViewById<ScrollView>(R.id.svContainerFields).fullScroll(View.FOCUS_DOWN)
    }
}
