/*
 * Collects the inputs for an emergency saver calculation: a starting balance prefilled from the
 * intent, a monthly outcome, a status, an auto saver option, a target date and an optional image.
 * onCreate injects both presenters, and setupViews wires the listeners and asks the presenter for
 * the status lists. The presenter answers through showAllStatuses and showStatuses, which build
 * the two picker dialogs whose choices fill statusValue and autoSaverValue. The calculate button
 * validates the inputs and sends a PostCalculateSaver. showCalculateResult then copies the server
 * figures into that same object and enables the create button. After creation, showSaverCreated
 * either shows the closing message or passes the image to the presenter for upload.
 */
package com.lanraren.apps.ui.activity_field_saver_emergency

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
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.data.model.Dummy
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse
import com.lanraren.apps.data.model.saver.Inflation
import com.lanraren.apps.data.model.saver.PostCalculateSaver
import com.lanraren.apps.data.model.saver.SaverCalculateResponse
import com.lanraren.apps.data.model.saver.SaverStatusResponse
import com.lanraren.apps.ui.activity_heir.DummyAdapter
import com.lanraren.apps.util.customview.CustomRecyclerView
import com.lanraren.apps.util.addThousandSeparatorWatcher
import com.lanraren.apps.util.formatCurrencyValue
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.show
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject

class FieldSaverEmergencyActivity : DialogActivity(), FieldSaverEmergencyView {

    /**
     * Both presenters are filled in by activityComponent.inject in onCreate, so nothing may touch
     * them before that call; setupViews runs after it.
     */
    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter

    @Inject
    lateinit var mFieldSaverEmergencyPresenter: FieldSaverEmergencyPresenter

    /**
     * Replaced on every showLoading call, so hideLoading only dismisses the most recently created
     * dialog.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Assigned only when the presenter calls showAllStatuses; the tvSelectStatus listener checks
     * isInitialized, so taps before the list arrives do nothing.
     */
    lateinit var dialogWeddingStatus: Dialog
    /**
     * Built in showStatuses from the auto saver list; taps on tvSelectAutoSaver before that are
     * ignored by the isInitialized guard.
     */
    lateinit var dialogTargetTime: Dialog
    /**
     * Set only by showCropResult. It is passed to createSaver, and when it is null
     * showSaverCreated skips the image upload.
     */
    var imageFile: File? = null
        private set
    /**
     * An empty string means nothing has been picked yet, and the calculate handler refuses to send
     * in that case; autoSaverValue follows the same rule.
     */
    var statusValue = ""
    var autoSaverValue = ""
    /**
     * Holds the picked date as yyyy-MM-dd for the request. Validation checks the displayed
     * tvTargetDate text instead, and the two are always set together in the picker callback.
     */
    var targetDate = ""

    /**
     * The !! on title and status throw a NullPointerException if the presenter passes either as
     * null, instead of showing a dialog.
     */
    override fun showMessage(title: String?, status: Int?, msg: String?) {
        this.showErrorMessage(title!!, status!!, msg)
    }

    /**
     * Shows the final message. Its button dismisses the dialog, sets RESULT_OK for the calling
     * screen and finishes this activity.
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
            }, { }, { }, false, null, null, null)
    }

    private fun setupViews() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        // The built-in title is hidden because the custom toolbarTitle view shows the "title"
        // extra instead.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        findViewById<TextView>(ViewIds.toolbarTitle)?.text = intent.getStringExtra("title")
        // Both presenters are attached before loadAllStatuses runs below, so that request can call
        // back into this view.
        mGeneralPresenter.attachView(this)
        mFieldSaverEmergencyPresenter.attachView(this)

        findViewById<ImageView>(ViewIds.img)?.loadImage(intent.getStringExtra("img"))
        findViewById<TextView>(ViewIds.tvUploadImage).setOnClickListener {
            showUploadDialog()
        }
        // The "startBalance" extra must be an Inflation; the !! on the next line throws if it is
        // missing. Its default prefills the start amount, and its message feeds the tooltip.
        val inflationValue = intent.getSerializableExtra("startBalance") as Inflation?
        findViewById<EditText>(ViewIds.edStartAmount).setText(inflationValue!!.default.toString().formatCurrencyValue())
        findViewById<TextView>(ViewIds.tvSelectStatus).setOnClickListener {
            if (this::dialogWeddingStatus.isInitialized)
                dialogWeddingStatus.show()
        }
        findViewById<ImageView>(ViewIds.imgTooltip2).setOnClickListener {
            showTooltip(this, findViewById<ImageView>(ViewIds.imgTooltip2), inflationValue.message, "CENTER", true, null)
        }

        findViewById<TextView>(ViewIds.tvSelectAutoSaver).setOnClickListener {
            if (this::dialogTargetTime.isInitialized)
                dialogTargetTime.show()
        }

        findViewById<TextView>(ViewIds.tvSelectTargetDate).setOnClickListener {
            showDatePicker(findViewById(ViewIds.tvTargetDate))
        }

        // The callbacks are empty, so the watchers only insert thousand separators. The calculate
        // handler strips every "." before parsing, so "1.500.000" is read as 1500000.
        findViewById<EditText>(ViewIds.edMonthlyOutcome).addThousandSeparatorWatcher {
        }
        findViewById<EditText>(ViewIds.edStartAmount).addThousandSeparatorWatcher {
        }
        // Requires a "listId" extra; the !! throws if it is absent. The results arrive in
        // showAllStatuses and showStatuses.
        mFieldSaverEmergencyPresenter.loadAllStatuses(intent.getStringExtra("listId")!!)
        findViewById<Button>(ViewIds.btnCalculate).setOnClickListener {
            // The checks run in a fixed order: monthly outcome, then status, then the displayed
            // target date, then auto saver. The first check that fails shows a single inline
            // alert, and no request is sent.
            if (findViewById<EditText>(ViewIds.edMonthlyOutcome).text.toString().isNotEmpty() && findViewById<EditText>(
                    ViewIds.edMonthlyOutcome
                ).text.toString() != "0"
            ) {
                if (statusValue == "") {
                    showInlineAlert(findViewById(ViewIds.rlOuterSaverEmergency), "Harap pilih status terlebih dahulu.")
                } else if (findViewById<TextView>(ViewIds.tvTargetDate).text.toString().isEmpty()) {
                    showInlineAlert(findViewById(ViewIds.rlOuterSaverEmergency), "Harap pilih target waktu terlebih dahulu.")
                } else if (autoSaverValue == "") {
                    showInlineAlert(findViewById(ViewIds.rlOuterSaverEmergency), "Harap pilih simpanan otomatis terlebih dahulu.")
                } else {
                    if (findViewById<EditText>(ViewIds.edStartAmount).text.toString().isEmpty()) {
                        findViewById<EditText>(ViewIds.edStartAmount).setText("0")
                    }
                    // Each click builds a new request. The start amount is parsed as a Double and
                    // the monthly outcome as a Long once the dots are removed; the date and the
                    // two picked values come from the fields.
                    val postCalculateSaver = PostCalculateSaver(
                        "KQxz9YXazA14VEO",
                        findViewById<EditText>(ViewIds.edStartAmount).text.toString().replace(".", "").toDouble(),
                        targetDate,
                        autoSaverValue,
                        findViewById<EditText>(ViewIds.edMonthlyOutcome).text.toString().replace(".", "").toLong(),
                        statusValue
                    )
                    // The presenter hands this same object back through showCalculateResult, where
                    // the server figures are added to it.
                    mFieldSaverEmergencyPresenter.calculateSaver(postCalculateSaver)
                }
            } else {
                showInlineAlert(findViewById(ViewIds.rlOuterSaverEmergency), "Harap isi pengeluaran bulanan Kamu terlebih dahulu.")
            }
        }
    }

    override fun showCalculateResult(response: SaverCalculateResponse?, postCalculateSaver: PostCalculateSaver, msg: String) {
        // Shows the result views. The scroll is posted so it runs after layout and lands at the
        // new bottom of the content.
        findViewById<TextView?>(ViewIds.tvCalculateResult)?.show()
        findViewById<Button?>(ViewIds.btnCreateSaver)?.show()
        findViewById<ScrollView>(ViewIds.scrollView).post { findViewById<ScrollView>(ViewIds.scrollView).fullScroll(View.FOCUS_DOWN) }
        findViewById<TextView?>(ViewIds.tvCalculateResult)?.text = "${response?.notification}\n${response?.copyText}"
        // Both the response and its goldTarget must be non-null or this throws. At zero or below,
        // the button turns gray and this branch removes any earlier click listener.
        if (response!!.goldTarget!! <= 0.0) {
            findViewById<Button?>(ViewIds.btnCreateSaver)?.background = resources.getDrawable(R.drawable.bg_button_gray_real)
            findViewById<Button?>(ViewIds.btnCreateSaver)?.setOnClickListener(null)
        } else {
            // Writes the server figures into the request object captured by the listener below, so
            // createSaver sends them together with the original inputs. A later calculation builds
            // a new object and replaces the listener.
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
            findViewById<Button?>(ViewIds.btnCreateSaver)?.background = resources.getDrawable(R.drawable.bg_button_gold2)
            findViewById<Button>(ViewIds.btnCreateSaver).setOnClickListener {
                mFieldSaverEmergencyPresenter.createSaver(postCalculateSaver, imageFile)
            }
        }
    }

    /**
     * A null FileData is ignored, which keeps any image chosen earlier. Otherwise the preview,
     * imageFile and the status text all switch to the new file.
     */
    override fun showCropResult(b: FileData?) {
        b?.let {
            findViewById<ImageView>(ViewIds.img).loadImage(it.file)
            imageFile = it.file
            findViewById<TextView?>(ViewIds.tvUploadStatus)?.text = "Gambar terunggah"
            findViewById<TextView?>(ViewIds.tvUploadStatus)?.setTextColor(resources.getColor(R.color.green_forest))
        }
    }

    override fun showBuyResult(data: CalculateBuyResponse) {
    }

    private fun showDatePicker(view: TextView?) {
        // Today's date is read only to set the picker's starting date further down.
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        val currentMonth = calendar.get(Calendar.MONTH)
        val currentDay = calendar.get(Calendar.DATE)

        SpinnerDatePickerDialogBuilder().context(this)
            .callback { _, selectedYear, selectedMonth, selectedDay ->
                val cal = Calendar.getInstance()
                // The month is zero-based, so selectedMonth 7 is August. Only the date part of cal
                // is formatted, so the time of day it keeps has no effect.
                cal.set(selectedYear, selectedMonth, selectedDay)
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                // The month name comes from the default locale. The replacements below match
                // English names only, so under any other locale the text passes through unchanged.
                val sdfDisplay = SimpleDateFormat("dd MMMM yyyy")
                val date = sdf.format(cal.time)
                // targetDate holds the request form, and the text set on view below is the display
                // form. Both are written in every callback.
                targetDate = date
                // Month names that differ in Indonesian
                val finalDate = when (selectedMonth.toString()) {
                    "0" -> {
                        sdfDisplay.format(cal.time).replace("January", "Januari")
                    }
                    "1" -> {
                        sdfDisplay.format(cal.time).replace("February", "Februari")
                    }
                    "2" -> {
                        sdfDisplay.format(cal.time).replace("March", "Maret")
                    }
                    "4" -> {
                        sdfDisplay.format(cal.time).replace("May", "Mei")
                    }
                    "5" -> {
                        sdfDisplay.format(cal.time).replace("June", "Juni")
                    }
                    "6" -> {
                        sdfDisplay.format(cal.time).replace("July", "Juli")
                    }
                    "7" -> {
                        sdfDisplay.format(cal.time).replace("August", "Agustus")
                    }
                    "9" -> {
                        sdfDisplay.format(cal.time).replace("October", "Oktober")
                    }
                    "11" -> {
                        sdfDisplay.format(cal.time).replace("December", "Desember")
                    }
                    else -> {
                        sdfDisplay.format(cal.time)
                    }
                }
                view?.text = finalDate
            }
            .spinnerTheme(R.style.NumberPickerStyle)
            .showTitle(true)
            .defaultDate(currentYear, currentMonth, currentDay + 8)
            .showDaySpinner(true)
            .build()
            .show()
    }

    /**
     * Dismisses any loading dialog first and re-attaches the general presenter. Status 401 opens
     * the expired-token dialog and logs a tracking event when it is closed; any other status shows
     * a plain information dialog with the title.
     */
    fun showErrorMessage(title: String, status: Int, msg: String?) {
        this@FieldSaverEmergencyActivity.hideLoading()
        mGeneralPresenter.attachView(this)
        mGeneralPresenter.loadIcons(title, "($status) $msg")
        when (status) {
            401 -> mGeneralPresenter.showExpiredTokenDialog(this, title) {
                trackEvent(
                    "FieldSaverEmergencyActivity",
                    "Click",
                    "Button Close Force Logout"
                )
            }
            else -> mGeneralPresenter.showInformationDialog(this, title, null, null, 1, {
                it?.dismiss()
            }, {
                it?.dismiss()
            }, { }, false, null, null, null)
        }
    }

    /**
     * The order matters: the layout must be set before setupViews calls findViewById, and
     * injection must come before setupViews uses the presenters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_field_saver_emergency)
        activityComponent.inject(this)
        setupViews()
    }

    /**
     * Returns true for every item, so each one counts as handled, but only the home item hides the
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
        // Paired with onUserInteraction, which reschedules the same prompt on every touch or key
        // event while the screen is shown.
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

    /**
     * Each call creates a new dialog that the user cannot cancel and overwrites the reference. A
     * dialog from an earlier call that is still showing can no longer be dismissed through
     * hideLoading.
     */
    override fun showLoading() {
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Loading...")
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }

    override fun hideLoading() {
        // Does nothing if showLoading has never run.
        if (progressDialog != null) progressDialog!!.dismiss()
    }

    override fun showStatuses(response: List<SaverStatusResponse>) {
        // Each call builds a new dialog that replaces the old one. A pick writes the shown title
        // to tvAutoSaver and the matching value to autoSaverValue, then closes the dialog.
        dialogTargetTime = Dialog(this)
        dialogTargetTime.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogTargetTime.setContentView(R.layout.dialog_select_items)
        dialogTargetTime.setCancelable(true)
        val window = dialogTargetTime.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val rvContent = dialogTargetTime.findViewById<View>(R.id.rv_content) as CustomRecyclerView
        val layoutNoData = dialogTargetTime.findViewById<View>(R.id.layout_no_data) as LinearLayout
        val title = dialogTargetTime.findViewById<View>(R.id.title) as TextView
        val tvFee = dialogTargetTime.findViewById<View>(R.id.tvPlaceholderFeeAdmin) as TextView
        tvFee.hide()
        title.text = "Pilih Simpanan Otomatis"

        // Each response item becomes a Dummy made of its name and value. The click listener
        // captures this list, so the clicked position indexes straight into it.
        val data = mutableListOf<Dummy>()
        response.forEach {
            data.add(Dummy(it.name, it.value))
        }

        val adapter = DummyAdapter(data, this)
        adapter.setOnItemClickListener(object : DummyAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                findViewById<TextView?>(ViewIds.tvAutoSaver)?.text = data[position].title
                autoSaverValue = data[position].value
                dialogTargetTime.dismiss()
            }
        })

        rvContent.setUpAsLinear()
        rvContent.setAdapter(adapter)
        dialogTargetTime.findViewById<View>(R.id.imageCloseAdd).setOnClickListener {
            dialogTargetTime.dismiss()
        }
    }

    override fun showAllStatuses(response: List<SaverStatusResponse>) {
        // Uses the same steps as showStatuses, but a pick here fills tvStatus and statusValue.
        dialogWeddingStatus = Dialog(this)
        dialogWeddingStatus.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogWeddingStatus.setContentView(R.layout.dialog_select_items)
        dialogWeddingStatus.setCancelable(true)
        val window = dialogWeddingStatus.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val rvContent = dialogWeddingStatus.findViewById<View>(R.id.rv_content) as CustomRecyclerView
        val layoutNoData = dialogWeddingStatus.findViewById<View>(R.id.layout_no_data) as LinearLayout
        val title = dialogWeddingStatus.findViewById<View>(R.id.title) as TextView
        val tvFee = dialogWeddingStatus.findViewById<View>(R.id.tvPlaceholderFeeAdmin) as TextView
        tvFee.visibility = View.GONE
        title.text = "Pilih Status"

        val data = mutableListOf<Dummy>()
        response.forEach {
            data.add(Dummy(it.name, it.value))
        }

        val adapter = DummyAdapter(data, this)
        adapter.setOnItemClickListener(object : DummyAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                findViewById<TextView?>(ViewIds.tvStatus)?.text = data[position].title
                statusValue = data[position].value
                dialogWeddingStatus.dismiss()
            }
        })

        rvContent.setUpAsLinear()
        rvContent.setAdapter(adapter)
        dialogWeddingStatus.findViewById<View>(R.id.imageCloseAdd).setOnClickListener {
            dialogWeddingStatus.dismiss()
        }
    }

    override fun showSaverCreated(hashId: String, message: String, files: File?) {
        // With no image, the closing message is shown at once. Otherwise the presenter uploads the
        // file under the returned hashId and also receives the message.
        if (files == null)
            showMessage(message)
        else
            mFieldSaverEmergencyPresenter.uploadSaverImage(hashId, files, message)
    }

    /**
     * The dialog ignores the back key and outside taps. It closes through the close icon or after
     * a source is picked, and the cropped image comes back through showCropResult.
     */
    fun showUploadDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_upload_foto)
        dialog.setCancelable(false);
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<View>(R.id.imageCloseAdd).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<Button>(ViewIds.btnGallery).setOnClickListener {
            mFieldSaverEmergencyPresenter.cropImageFromGallery(this)
            dialog.dismiss()
        }
        dialog.findViewById<Button>(ViewIds.btnCamera).setOnClickListener {
            mFieldSaverEmergencyPresenter.cropImageFromCamera(this)
            dialog.dismiss()
        }
        dialog.show()
    }
}
