/*
 * Lets the user set a savings target for a saver, check the input, have a presenter calculate the
 * plan, and then create the saver with an optional image. initToolbarImpl reads the launching
 * intent, wires every listener and requests the saver statuses. The presenter answers through the
 * view callbacks further down. Listeners and callbacks share state through selectedSaver,
 * dateTarget, imageFile and dialogTargetTime. The save button only gets a working click listener
 * after a calculation returns a positive gold target, so creation always follows a successful
 * calculation.
 */
package com.lanraren.apps.ui.activity_field_saver_14dc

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
import com.lanraren.apps.data.model.Dummy
import com.lanraren.apps.data.model.calculate.Calculate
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
import com.lanraren.apps.util.customview.CustomRecyclerView
import com.lanraren.apps.util.addDecimalLimitWatcher
import com.lanraren.apps.util.addThousandSeparatorWatcher
import com.lanraren.apps.util.formatDateIndonesian
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.show
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData

import java.io.File
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Acts as the view for both injected presenters, which are attached in initToolbarImpl, so
 * presenter callbacks can only arrive after onCreate has run it.
 */
class FieldSaver14DCActivity : DialogActivity(), FieldSaverEmergencyView {

    @Inject
    lateinit var mFieldSaverEmergencyPresenter: FieldSaverEmergencyPresenter

    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter

    /**
     * Built in showStatuses and rebuilt on each call; it stays uninitialized until the first
     * status list arrives.
     */
    lateinit var dialogTargetTime: Dialog

    private var progressDialog: ProgressDialog? = null

    /**
     * Set by showCropResult and cleared by onActivityResult; the save click reads it when clicked,
     * so the latest cropped image is the one passed to createSaver.
     */
    var imageFile: File? = null
        private set

    /**
     * Holds the value of the status picked in the dialog; an empty string means nothing is picked,
     * and the calculate button stops while it is empty.
     */
    var selectedSaver: String = ""

    /**
     * Keeps the raw target date from the intent, because the calculate request sends it unchanged
     * while the screen shows a reformatted copy.
     */
    var dateTarget: String = ""
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_field_saver_14dc)

        activityComponent.inject(this)

        initToolbarImpl()
    }

    /**
     * Runs once from onCreate after injection, since it attaches the presenters. It expects the
     * extras startBalance, inflation, dateTarget and listId; the casts and !! throw if any of them
     * is missing.
     */
    fun initToolbarImpl() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.tvToolbarTitle)?.text = intent.getStringExtra("title")

        // Non-cancelable so the user cannot dismiss it while a request runs; only hideLoading
        // closes it.
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Loading...")
        progressDialog!!.setCancelable(false)

        mGeneralPresenter.attachView(this)
        mFieldSaverEmergencyPresenter.attachView(this)

        findViewById<ImageView>(R.id.ivSaverImage)?.loadImage(intent.getStringExtra("img"))

        val startBalance = intent.getSerializableExtra("startBalance") as Inflation
        val inflation = intent.getSerializableExtra("inflation") as Inflation

        findViewById<TextView>(R.id.tvSelectAutoSave).setOnClickListener {
            // the dialog exists only after the saver statuses have been loaded
            if (this::dialogTargetTime.isInitialized) {
                dialogTargetTime.show()
            }
        }

        dateTarget = intent.getStringExtra("dateTarget")!!
        // The shown text is converted from the yyyy-MM-dd pattern to dd MMMM yyyy; an empty
        // display later blocks calculation.
        findViewById<TextView>(R.id.tvDateTarget).text = intent.getStringExtra("dateTarget")?.formatDateIndonesian("yyyy-MM-dd", "dd MMMM yyyy")

        // The answer arrives in showStatuses, which builds the picker dialog.
        mFieldSaverEmergencyPresenter.loadStatuses(intent.getStringExtra("listId")!!)

        // Held in a var so the switch listener can remove whichever watcher is current before it
        // adds the one that fits the new mode.
        var textWatcherNeedAmount: TextWatcher? = findViewById<EditText>(R.id.etTargetAmount)?.addDecimalLimitWatcher(4) { }

        findViewById<Switch>(R.id.switchGoldTarget)?.setOnCheckedChangeListener { _, isChecked ->
            findViewById<EditText>(R.id.etTargetAmount)?.setText("")
            findViewById<EditText>(R.id.etTargetAmount)?.removeTextChangedListener(textWatcherNeedAmount)
            if (isChecked) {
                findViewById<TextView>(R.id.tvLabelMoney)?.setTextColor(resources.getColor(R.color.colorText2))
                findViewById<TextView>(R.id.tvLabelGold)?.setTextColor(resources.getColor(R.color.white))
                findViewById<TextView>(R.id.tvUnitMoney)?.hide()
                findViewById<TextView>(R.id.tvUnitGold)?.show()
                textWatcherNeedAmount = findViewById<EditText>(R.id.etTargetAmount)?.addDecimalLimitWatcher(4) { }
                // Gold mode starts from an amount of one, set after the new watcher is attached so
                // that watcher processes it.
                findViewById<EditText>(R.id.etTargetAmount)?.setText("1")
            } else {
                findViewById<TextView>(R.id.tvLabelMoney)?.setTextColor(resources.getColor(R.color.white))
                findViewById<TextView>(R.id.tvLabelGold)?.setTextColor(resources.getColor(R.color.colorText2))
                findViewById<TextView>(R.id.tvUnitGold)?.hide()
                findViewById<TextView>(R.id.tvUnitMoney)?.show()
                textWatcherNeedAmount = findViewById<EditText>(R.id.etTargetAmount)?.addThousandSeparatorWatcher { }
                // Money mode asks the presenter for a buy quote of one unit; the reply lands in
                // showBuyResult, which fills the amount field.
                mFieldSaverEmergencyPresenter.buySaver(Calculate(1.0, 0.0, "direct", null))
            }
        }

        // Checks the amount, then the date, then the selected saver, and shows an alert for the
        // first one that fails. The amount check strips dots, so a money value of 1.500.000 reads
        // as 1500000.
        findViewById<Button>(R.id.btnCalculate).setOnClickListener {
            if (findViewById<EditText>(R.id.etTargetAmount).text.toString().isEmpty() ||
                findViewById<EditText>(R.id.etTargetAmount).text.toString().replace(".", "").toDouble() <= 0.0) {
                showInlineAlert(findViewById<RelativeLayout>(R.id.rlOuterSaverEmergency), "Harap isi target dana terlebih dahulu.")
            } else if (findViewById<TextView>(R.id.tvDateTarget).text.toString().isEmpty()) {
                showInlineAlert(findViewById<RelativeLayout>(R.id.rlOuterSaverEmergency), "Harap pilih target waktu terlebih dahulu.")
            } else if (selectedSaver == "") {
                showInlineAlert(findViewById<RelativeLayout>(R.id.rlOuterSaverEmergency), "Harap pilih simpanan otomatis terlebih dahulu.")
            } else {
                val isGold = findViewById<Switch>(R.id.switchGoldTarget)?.isChecked!!
                var targetGold: Double? = null
                var targetMoney: Long? = null
                // Exactly one of the two targets is sent. Gold parses the raw decimal text; money
                // strips the thousand dots and parses a Long, so 2.500.000 becomes 2500000.
                if (isGold) {
                    targetGold = findViewById<EditText>(R.id.etTargetAmount).text.toString().toDouble()
                } else {
                    targetMoney = findViewById<EditText>(R.id.etTargetAmount).text.toString().replace(".", "").toLong()
                }
                val postCalculateSaver = PostCalculateSaver(
                    "wy9YRB30kpxVbPO",
                    startBalance.default!!.toDouble(),
                    dateTarget,
                    selectedSaver,
                    intent.getStringExtra("title"),
                    targetGold,
                    targetMoney,
                    inflation.default.toString().toDouble()
                )
                // The result comes back through showCalculateResult together with this same
                // request object.
                mFieldSaverEmergencyPresenter.calculateSaver(postCalculateSaver)
            }
        }
    }

    /**
     * Returns true for every item; only the home arrow acts, and it hides the keyboard before
     * finishing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> { AppUtils.hideKeyboard(this); finish() }
        }
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 3 with RESULT_OK is handled. The img extra is loaded and imageFile is
        // cleared, so a later save passes no file and showSaverCreated goes straight to the
        // message.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            imageFile = null
            findViewById<ImageView>(R.id.ivSaverImage)?.loadImage(data?.getStringExtra("img"))
        }
    }

    override fun showLoading() {
        progressDialog?.show()
    }

    /**
     * Called after each calculation and resets the save button every time. A null response shows
     * msg in red with a gray button and no listener. A response with goldTarget at or below zero
     * also leaves the button gray and without a listener.
     */
    override fun showCalculateResult(response: SaverCalculateResponse?, postCalculateSaver: PostCalculateSaver, msg: String) {
        findViewById<TextView>(R.id.tvCalculateResult)?.show()

        findViewById<Button>(R.id.btnSave)?.show()
        // Removing the old listener first stops a save from an earlier calculation from submitting
        // stale values.
        findViewById<Button>(R.id.btnSave)?.setOnClickListener(null)

        // Posted so the scroll runs after layout has measured the newly shown result and button.
        findViewById<ScrollView>(R.id.scrollView).post {
            findViewById<ScrollView>(R.id.scrollView).fullScroll(ScrollView.FOCUS_DOWN)
        }

        if (response == null) {
            findViewById<Button>(R.id.btnSave)?.background = resources.getDrawable(R.drawable.bg_button_gray_real)

            findViewById<TextView>(R.id.tvCalculateResult)?.text = msg
            findViewById<TextView>(R.id.tvCalculateResult)?.setTextColor(resources.getColor(R.color.red))
        } else {
            findViewById<TextView>(R.id.tvCalculateResult)?.text = "${response.notification}\n${response.copyText}"
            findViewById<TextView>(R.id.tvCalculateResult)?.setTextColor(resources.getColor(R.color.colorText2))

            if(response.goldTarget!! <= 0.0) {
                findViewById<Button>(R.id.btnSave)?.background = resources.getDrawable(R.drawable.bg_button_gray_real)
            } else {
                // Copies the calculated figures from the response into the request, so createSaver
                // sends them along with the user's input.
                postCalculateSaver.apply {
                    gold_deduce = response.goldDeduce
                    gold_target = response.goldTarget
                    money_deduce = response.moneyDeduce
                    money_target = response.moneyTarget
                    actual_gold_target = response.actualGoldTarget
                    start_balance = response.startBalance
                    buying_rate = response.buyingRate
                    selling_rate = response.sellingRate
                    buying_rate_pure = response.buyingRatePure
                    selling_rate_pure = response.sellingRatePure
                }

                findViewById<Button>(R.id.btnSave)?.background = resources.getDrawable(R.drawable.bg_button_gold2)

                findViewById<Button>(R.id.btnSave).setOnClickListener {
                    mFieldSaverEmergencyPresenter.createSaver(postCalculateSaver, imageFile)
                }
            }
        }

    }

    /**
     * Formats the quote with dots as grouping separators. For example, 1234567.6 rounds to 1234568
     * and shows as 1.234.568, which matches the dot stripping done on calculate.
     */
    override fun showBuyResult(data: CalculateBuyResponse) {
        val formatter = NumberFormat.getInstance(Locale.GERMANY) as DecimalFormat
        val symbols = formatter.decimalFormatSymbols
        symbols.groupingSeparator = '.'
        formatter.decimalFormatSymbols = symbols
        findViewById<EditText>(R.id.etTargetAmount)?.setText(formatter.format(data.currencyValue?.roundToInt()))
    }

    /**
     * Without an image the message is shown at once; with one, the upload runs first and receives
     * data along with the hashed id.
     */
    override fun showSaverCreated(hashedId: String, data: String, file: File?) {
        if(file == null) {
            showMessage(data)
        } else {
            mFieldSaverEmergencyPresenter.uploadSaverImage(hashedId, file, data)
        }
    }

    /**
     * Closing this dialog sets RESULT_OK and finishes, so the calling screen receives an OK
     * result.
     */
    override fun showMessage(msg: String) {
        mGeneralPresenter.showInformationDialog(
            this@FieldSaver14DCActivity,
            msg,
            "TUTUP",
            null,
            1,
            { d -> d?.dismiss(); setResult(Activity.RESULT_OK); finish() },
            { },
            { },
            false,
            null,
            null,
            null
        )
    }

    override fun showMessage(message: String, statusCode: Int, error: String?) {
        showError(message, statusCode, error)
    }

    /**
     * Hides the loading dialog first so it does not cover the error dialog. Status 401 opens the
     * expired-token dialog; any other status shows an information dialog whose callbacks only
     * dismiss it.
     */
    fun showError(message: String, statusCode: Int, error: String?) {
        hideLoading()

        // Attached again so the general presenter points at this activity before it shows dialogs.
        mGeneralPresenter.attachView(this)
        mGeneralPresenter.loadIcons(message, "($statusCode) $error")
        if (statusCode == 401) {
            mGeneralPresenter.showExpiredTokenDialog(this, message) { trackEvent("FieldSaverCustomActivity", "Click", "Button Close Force Logout") }
        } else {
            mGeneralPresenter.showInformationDialog(
                this@FieldSaver14DCActivity,
                message,
                null,
                null,
                1,
                { d -> d?.dismiss() },
                { d -> d?.dismiss() },
                { },
                false,
                null,
                null,
                null
            )
        }
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    override fun showAllStatuses(response: List<SaverStatusResponse>) {
    }

    /**
     * Builds the picker but does not show it; the tvSelectAutoSave click does that. Each status
     * becomes a Dummy holding its name and value, in response order.
     */
    override fun showStatuses(response: List<SaverStatusResponse>) {
        dialogTargetTime = Dialog(this)
        dialogTargetTime.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogTargetTime.setContentView(R.layout.dialog_select_items)
        dialogTargetTime.setCancelable(true)
        dialogTargetTime.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val dialogDate   : CustomRecyclerView = dialogTargetTime.findViewById<View>(R.id.rv_content) as CustomRecyclerView
        val layout_no_data            : LinearLayout     = dialogTargetTime.findViewById<View>(R.id.layout_no_data) as LinearLayout
        val title               : TextView         = dialogTargetTime.findViewById<View>(R.id.title) as TextView

        title.text = "Pilih Simpanan Otomatis"
        (dialogTargetTime.findViewById<View>(R.id.tvPlaceholderFeeAdmin) as TextView).hide()

        val dummies = arrayListOf<Dummy>()

        response.forEach { v ->
            dummies.add(Dummy(v.name, v.value))
        }

        val adapterItems = DummyAdapter(dummies, this)
        adapterItems.setOnItemClickListener(object : DummyAdapter.OnItemClickListener {
            // The position indexes the same list the adapter holds, so the shown title and the
            // stored value come from one status.
            override fun onItemClick(position: Int) {
                findViewById<TextView>(R.id.tvSelectedStatus)?.text = dummies[position].title
                selectedSaver = dummies[position].value
                dialogTargetTime.dismiss()
            }
        })

        dialogDate.setUpAsLinear()
        dialogDate.setAdapter(adapterItems)

        dialogTargetTime.findViewById<View>(R.id.imageCloseAdd).setOnClickListener { dialogTargetTime.dismiss() }
    }

    /**
     * A null result is ignored, which keeps any earlier image.
     */
    override fun showCropResult(result: FileData?) {
        if(result != null) {
            imageFile = result.file
            findViewById<ImageView>(R.id.ivSaverImage)?.loadImage(result.file)
        }
    }

    /**
     * Scheduled on every resume; onUserInteraction reschedules it on each interaction, and onStop
     * reports the pause.
     */
    override fun onResume() {
        super.onResume()

        scheduleExpiredPrompt(this@FieldSaver14DCActivity)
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
