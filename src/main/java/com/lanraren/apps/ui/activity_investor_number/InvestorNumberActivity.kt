/*
 * Shows the stored profile's hashed investor id in a dialog-style screen, lets the user hide it
 * behind asterisks or copy it, and styles one phrase in an explanatory sentence. onCreate sets the
 * layout and injects dependencies before any helper looks up views by id. The masked flag ties the
 * eye icon, the shown text and the copy button's visibility together. Copying reads the profile
 * directly, not the TextView.
 */
package com.lanraren.apps.ui.activity_investor_number

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.util.UiUtils
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.show2
import javax.inject.Inject

class InvestorNumberActivity : DialogActivity() {
    /**
     * False at start, matching onCreate, which shows the real id.
     */
    private var masked = false

    @field:Inject
    lateinit var presenter: GeneralPresenter

    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    private fun bindClickListeners() {
        findViewById<ImageView>(ViewIds.ivEye).setOnClickListener { view -> toggleBalanceVisibility(view) }
        findViewById<ImageView>(ViewIds.ivCopy).setOnClickListener { view -> copyHashedIdToClipboard(view) }
    }

    /**
     * Each tap flips the state: the first masks the id and hides the copy button, and the next
     * restores both.
     */
    private fun toggleBalanceVisibility(view: View) {
        if (masked) {
            masked = false
            // If there is no profile, the text is set to null, which a TextView shows as empty.
            findViewById<TextView>(ViewIds.tvInvestorNumber).text = AppPreferences.getProfile()?.hashedId
            findViewById<ImageView>(ViewIds.ivEye).loadImage(UiUtils.getDrawable(this, R.drawable.eye_visible))
            show2(findViewById<ImageView>(ViewIds.ivCopy))
        } else {
            masked = true
            // The mask has a fixed length, whatever the id's length.
            findViewById<TextView>(ViewIds.tvInvestorNumber).text = "***************"
            findViewById<ImageView>(ViewIds.ivEye).loadImage(UiUtils.getDrawable(this, R.drawable.eye_invisible))
            hide(findViewById<ImageView>(ViewIds.ivCopy))
        }
    }

    private fun copyHashedIdToClipboard(view: View) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", AppPreferences.getProfile()?.hashedId)
        clipboard.setPrimaryClip(clip)
        showToast("Investor Number tercopy di clipboard")
    }

    private fun setupHighlightedText() {
        val originalText = "Investor Number bisa kamu gunakan untuk melakukan pengecekan Saldo Emas di Indonesia Clearing House (ICH)."
        val highlightedText = "Indonesia Clearing House"

        // For this sentence the phrase starts at 75 and, with 24 characters, ends at 99. If the
        // phrase were absent, indexOf would return -1 and setSpan would reject the range.
        val startIndex = originalText.indexOf(highlightedText)
        val endIndex = startIndex + highlightedText.length

        val spannableString = SpannableStringBuilder(originalText)
        spannableString.setSpan(
            UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.WHITE), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The span only recolours the highlighted text; clicking it does nothing.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {}
            // super is not called, so ClickableSpan's default link colour and underline are
            // skipped. The underline comes from the UnderlineSpan above.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = UiUtils.getColor(this@InvestorNumberActivity, R.color.gold)
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        findViewById<TextView>(ViewIds.tvInvestorNumberInfo).text = spannableString
        // The grey sets the base colour for the unstyled text. The spans apply only within 75 to
        // 99.
        findViewById<TextView>(ViewIds.tvInvestorNumberInfo).setTextColor(
            UiUtils.getColor(this, R.color.dark_grey)
        )
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        findViewById<TextView>(ViewIds.tvInvestorNumberInfo).movementMethod = LinkMovementMethod.getInstance()
    }

    fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        // setSupportActionBar was just given the toolbar, so the !! relies on the action bar now
        // existing.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        findViewById<TextView>(ViewIds.tvToolbarTitle)?.text = "Investor Number"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_investor_number)
        // Injection must run before anything reads presenter.
        activityComponent.inject(this)
        registerBackHandler()
        setupToolbar()
        bindClickListeners()
        findViewById<TextView>(ViewIds.tvInvestorNumber).text = AppPreferences.getProfile()?.hashedId
        setupHighlightedText()
    }

    /**
     * Returns true for every item, so no item reaches the base class's handling.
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
        // scheduleExpiredPrompt, rescheduleExpiredPrompt and onActivityPaused come from
        // DialogActivity. Scheduling happens on each resume, and every user interaction
        // reschedules it.
        scheduleExpiredPrompt(this)
    }

    override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    override fun onUserInteraction() {
        rescheduleExpiredPrompt(this)
    }
}
