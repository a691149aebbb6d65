/*
 * Shows a user's referral-reward screen: points toward five fixed gold milestones, a referral code
 * to copy or share, and entry points to bonus redemption, tracking and promo articles. The screen
 * opens with a blocking progress dialog, and each onResume resets the milestone range and calls
 * ttPresenter.checkQuota. Results come back through the TTView callbacks. openRedirectLink sends
 * the user to a registration dialog, a referral-code dialog, or to loading tracking and promo
 * data. showTracking stores the response and sets accumulatedPoints, and updateMilestoneProgress
 * then picks the range that animateProgressBar draws. accumulatedPoints, previousMilestone,
 * targetPoints and animationStartX are shared between the tracking callback, the milestone card
 * taps and the animation.
 */
package com.lanraren.apps.ui.activity_tt

import android.app.Dialog
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.data.model.ApiResponsePage
import com.lanraren.apps.data.model.article.DataArticle
import com.lanraren.apps.data.model.temantreasury.PostSignupTT
import com.lanraren.apps.data.model.temantreasury.TTBuyInfoResponse
import com.lanraren.apps.data.model.temantreasury.TrackingTTResponse
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.ui.activity_list_article.ListArticleActivity
import com.lanraren.apps.ui.activity_list_tt.ListTTActivity
import com.lanraren.apps.ui.activity_payment_detail.PaymentDetailActivity
import com.lanraren.apps.ui.activity_tebus_bonus_emas.TebusBonusEmasActivity
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.ui.main.MainActivity
import com.lanraren.apps.util.formatFourDecimals
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImage
import com.google.gson.Gson
import javax.inject.Inject

class ActivityTT : DialogActivity(), TTView {

    @Inject
    lateinit var ttPresenter: TTPresenter

    @Inject
    lateinit var generalPresenter: GeneralPresenter

    /**
     * X offset where the next TranslateAnimation begins; animateProgressBar sets it to the offset
     * it just animated to, so each move continues from the indicator's last position instead of
     * from 0.
     */
    private var animationStartX = 0f

    /**
     * Points from the latest tracking response; it stays 0 until showTracking runs, so milestone
     * taps before then measure from zero.
     */
    var accumulatedPoints: Int=0
    /**
     * Lower bound of the milestone range the indicator is drawn against; together with
     * targetPoints it sets the 0–100% scale in animateProgressBar.
     */
    var previousMilestone: Int = 0
    var targetPoints: Int = 2000


    /**
     * Set only in showTracking, before the copy, share and bonus click listeners that read it are
     * registered, so those listeners never see it uninitialized.
     */
    lateinit var ttData: TrackingTTResponse

    /**
     * Created and shown in onCreate; showLoading and hideLoading show and dismiss this same
     * instance.
     */
    lateinit var progressbar: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teman_treasury)
        activityComponent.inject(this)
        // ProgressDialog.show creates the dialog and displays it at once, so the screen is blocked
        // until a callback such as showTracking, showBuyInfo or handleApiError dismisses it.
        progressbar = ProgressDialog.show(this, "Harap Tunggu", "Loading...")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home (up) item is handled: it closes the keyboard and finishes. The method
        // returns true for every item, so no item is passed on to the superclass.
        when (item.itemId) {
            android.R.id.home -> {
                AppUtils.hideKeyboard(this)
                finish()
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Teman Treasury (ActivityTT)")
        // Runs on every resume, so the view is attached again after returning from payment,
        // webview or bonus screens before setupToolbar asks the presenter for data.
        ttPresenter.attachView(this)
        setupToolbar()
        // setOnClickListener replaces any earlier listener, so calling this on each resume leaves
        // one listener per card rather than stacking them.
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // Each milestone card follows the same steps: highlight its own label, set the range end
        // labels, set previousMilestone and targetPoints, show the points still needed, then
        // animate. Cards below the user's current range are disabled by updateMilestoneProgress,
        // so in practice only the current and higher ranges respond to taps.
        findViewById<CardView>(ViewIds.cardMilestone1).setOnClickListener {
            trackEvent("ActivityTT", "Click", "Button Milestone 2.000")
            highlightMilestoneLabels(
                findViewById<TextView>(ViewIds.tvMilestone1),
                findViewById<TextView>(ViewIds.tvMilestone2),
                findViewById<TextView>(ViewIds.tvMilestone3),
                findViewById<TextView>(ViewIds.tvMilestone4),
                findViewById<TextView>(ViewIds.tvMilestone5)
            )

            findViewById<TextView>(ViewIds.tvProgressStart)?.text = "0"
            findViewById<TextView>(ViewIds.tvProgressEnd)?.text = "2rb"

            // Range 0 to 2000. targetPoints and previousMilestone must be set before
            // animateProgressBar, which reads both.
            targetPoints = 2000
            previousMilestone = 0

            // The remaining points go through formatRupiah, and the first two and last three
            // characters of the result are cut off before the label text is appended. With 1500
            // points this formats 500.
            val additionalPoints = AppUtils.formatRupiah((targetPoints - accumulatedPoints).toString())
            findViewById<TextView>(ViewIds.tvPointsToNextMilestone)?.text = additionalPoints.substring(2, additionalPoints.length - 3) + " poin menuju 0.05 gr Emas"
            animateProgressBar()
        }

        // Range 2000 to 20000. With 5000 points, 15000 remaining points are formatted.
        findViewById<CardView>(ViewIds.cardMilestone2).setOnClickListener {
            trackEvent("ActivityTT", "Click", "Button Milestone 20.000")
            highlightMilestoneLabels(
                findViewById<TextView>(ViewIds.tvMilestone2),
                findViewById<TextView>(ViewIds.tvMilestone1),
                findViewById<TextView>(ViewIds.tvMilestone3),
                findViewById<TextView>(ViewIds.tvMilestone4),
                findViewById<TextView>(ViewIds.tvMilestone5)
            )

            findViewById<TextView>(ViewIds.tvProgressStart)?.text = "2rb"
            findViewById<TextView>(ViewIds.tvProgressEnd)?.text = "20rb"
            targetPoints = 20000
            previousMilestone = 2000

            val additionalPoints = AppUtils.formatRupiah((targetPoints - accumulatedPoints).toString())
            findViewById<TextView>(ViewIds.tvPointsToNextMilestone)?.text = additionalPoints.substring(2, additionalPoints.length - 3) + " poin menuju 0.5 gr Emas"
            animateProgressBar()
        }

        // Range 20000 to 200000. If the user has fewer than 20000 points, animateProgressBar
        // places the indicator at 0.
        findViewById<CardView>(ViewIds.cardMilestone3).setOnClickListener {
            trackEvent("ActivityTT", "Click", "Button Milestone 200.000")
            highlightMilestoneLabels(
                findViewById<TextView>(ViewIds.tvMilestone3),
                findViewById<TextView>(ViewIds.tvMilestone2),
                findViewById<TextView>(ViewIds.tvMilestone1),
                findViewById<TextView>(ViewIds.tvMilestone4),
                findViewById<TextView>(ViewIds.tvMilestone5)
            )

            findViewById<TextView>(ViewIds.tvProgressStart)?.text = "20rb"
            findViewById<TextView>(ViewIds.tvProgressEnd)?.text = "200rb"
            targetPoints = 200000
            previousMilestone = 20000

            val additionalPoints = AppUtils.formatRupiah((targetPoints - accumulatedPoints).toString())
            findViewById<TextView>(ViewIds.tvPointsToNextMilestone)?.text = additionalPoints.substring(2, additionalPoints.length - 3) + " poin menuju 5 gr Emas"
            animateProgressBar()
        }

        // Range 200000 to 2000000, the same steps with the fourth label highlighted.
        findViewById<CardView>(ViewIds.cardMilestone4).setOnClickListener {
            trackEvent("ActivityTT", "Click", "Button Milestone 2.000.000")
            highlightMilestoneLabels(
                findViewById<TextView>(ViewIds.tvMilestone4),
                findViewById<TextView>(ViewIds.tvMilestone2),
                findViewById<TextView>(ViewIds.tvMilestone3),
                findViewById<TextView>(ViewIds.tvMilestone1),
                findViewById<TextView>(ViewIds.tvMilestone5)
            )

            findViewById<TextView>(ViewIds.tvProgressStart)?.text = "200rb"
            findViewById<TextView>(ViewIds.tvProgressEnd)?.text = "2jt"
            targetPoints = 2000000
            previousMilestone = 200000

            val additionalPoints = AppUtils.formatRupiah((targetPoints - accumulatedPoints).toString())
            findViewById<TextView>(ViewIds.tvPointsToNextMilestone)?.text = additionalPoints.substring(2, additionalPoints.length - 3) + " poin menuju 50 gr Emas"
            animateProgressBar()
        }

        // Range 2000000 to 20000000, the highest milestone. Only the first argument to
        // highlightMilestoneLabels matters for which label turns gold; the order of the other four
        // has no effect.
        findViewById<CardView>(ViewIds.cardMilestone5).setOnClickListener {
            trackEvent("ActivityTT", "Click", "Button Milestone 20.000.000")
            highlightMilestoneLabels(
                findViewById<TextView>(ViewIds.tvMilestone5),
                findViewById<TextView>(ViewIds.tvMilestone4),
                findViewById<TextView>(ViewIds.tvMilestone2),
                findViewById<TextView>(ViewIds.tvMilestone3),
                findViewById<TextView>(ViewIds.tvMilestone1)
            )

            findViewById<TextView>(ViewIds.tvProgressStart)?.text = "2jt"
            findViewById<TextView>(ViewIds.tvProgressEnd)?.text = "20jt"
            targetPoints = 20000000
            previousMilestone = 2000000

            val additionalPoints = AppUtils.formatRupiah((targetPoints - accumulatedPoints).toString())
            findViewById<TextView>(ViewIds.tvPointsToNextMilestone)?.text = additionalPoints.substring(2, additionalPoints.length - 3) + " poin menuju 500 gr Emas"
            animateProgressBar()
        }


        // Opens the article list filtered by the "Promo" value passed in the whatIget extra.
        findViewById<TextView>(ViewIds.tvSeeMorePromo).setOnClickListener {
            trackEvent("ActivityTT", "Click", "Button See More Promo")
            startActivity(
                Intent(
                    this, ListArticleActivity::class.java
                ).putExtra("whatIget", "Promo")
            )
        }
    }

    // Moves the progress indicator from its last position to the share of the current milestone range
    private fun animateProgressBar() {
        // Progress is the percentage of the current range already covered. Example: 5000 points in
        // the 2000–20000 range gives (5000−2000)/(20000−2000)×100 ≈ 16.7. Points below the range's
        // start clamp to 0. There is no upper clamp, so 5000 points against the 0–2000 range gives
        // 250.
        val progress = if (accumulatedPoints < previousMilestone) {
            0f
        } else {
            ((accumulatedPoints.toFloat() - previousMilestone) / (targetPoints.toFloat() - previousMilestone)) * 100f
        }

        // Converts the percentage to pixels along the track. With a 600 px track and 16.7%,
        // targetX ≈ 100. Before layout the width is 0, so the indicator stays at 0.
        val targetX = findViewById<View>(ViewIds.progressTrack).width / 100f * progress

        val animation = TranslateAnimation(
            animationStartX,
            targetX,
            0f,
            0f
        ).apply {
            duration = 1000
            // fillAfter keeps the indicator drawn at targetX after the animation ends.
            // TranslateAnimation moves only the drawing, not the view's layout position, which is
            // why the start offset is kept in animationStartX.
            fillAfter = true
        }
        findViewById<LinearLayout>(ViewIds.progressIndicator).startAnimation(animation)
        // Remembers where the indicator now rests, so the next call animates from here.
        animationStartX = targetX
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        // supportActionBar is non-null right after setSupportActionBar with a Toolbar, so the !!
        // calls rely on that order.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        findViewById<TextView>(ViewIds.tvToolbarTitle)?.text = "Teman Treasury"

        // Resets the milestone range and the animation origin to the first milestone on every
        // resume, before fresh tracking data arrives to replace them.
        targetPoints = 2000
        previousMilestone = 0
        animationStartX = 0f
        // The listener removes itself on the first layout pass and does nothing else, so it has no
        // effect on the progress bar.
        findViewById<View>(ViewIds.progressTrack).viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                findViewById<View>(ViewIds.progressTrack).viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // Starts the presenter's data flow. The next steps in this activity come back through
        // TTView callbacks such as openRedirectLink, showTracking and showMessage.
        ttPresenter.checkQuota()
    }

    override fun showMessage(desc: String, code: Int?, title: String) {
        // code is forced non-null, so a null code throws here. title is passed on as the invId
        // part of the error label.
        handleApiError(desc, code!!, title)
    }

    override fun showArticles(data: ApiResponsePage<DataArticle>) {
        // Only the first article is shown. With an empty page nothing is filled and the promo
        // detail button gets no listener.
        if (data.data.size > 0) {
            findViewById<ImageView>(ViewIds.ivPromo)?.loadImage(data.data.get(0).imageUrl)
            findViewById<TextView>(ViewIds.tvPromoTitle)?.text = data.data.get(0).title

            // The listener captures the data object and opens the first article's path in the
            // in-app webview, with back navigation allowed.
            findViewById<Button>(ViewIds.btnPromoDetail).setOnClickListener {
                trackEvent("ActivityTT", "Click", "Button 'Selengkapnya' Promo")
                startActivity(
                    Intent(
                        this,
                        WebviewActivity::class.java
                    ).putExtra("url", data.data.get(0).path)
                        .putExtra("title", "Promo").putExtra("canClickBack", true)
                )
            }
        }
    }

    override fun showTracking(data: TrackingTTResponse) {
        // Stored before the listeners below are set, because they read ttData only when clicked
        // and so always use the latest response.
        this.ttData = data
        hideLoading()

        // The referral buttons and the two cards are restyled only once tracking data has arrived.
        findViewById<TextView>(ViewIds.btnCopyReferral)?.setBackground(resources.getDrawable(R.drawable.bg_button_white))
        findViewById<TextView>(ViewIds.btnCopyReferral).setOnClickListener {
            trackEvent("ActivityTT", "Click", "Button Copy Referral Code")
            var clipboard =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the referral code as plain text to the system clipboard.
            var clip = ClipData.newPlainText("Copied Text", ttData.referralCode)
            clipboard.setPrimaryClip(clip)
            showToast("Referral code tercopy di clipboard")
        }

        findViewById<TextView>(ViewIds.btnShareReferral)?.setBackground(resources.getDrawable(R.drawable.bg_button_white))
        findViewById<TextView>(ViewIds.btnShareReferral).setOnClickListener {
            trackEvent("ActivityTT", "Click", "Button Share Referral Code")
            // Sends the share link through the system's ACTION_SEND chooser as plain text.
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, ttData.shareLink)
            intent.type = "text/plain"
            startActivity(intent)
        }

        findViewById<CardView>(ViewIds.cardTebusBonus).setCardBackgroundColor(resources.getColor(R.color.blue_500))
        findViewById<CardView>(ViewIds.cardTebusBonus).setOnClickListener {
            trackEvent("ActivityTT", "Click", "Button Tebus Bonus")
            startActivity(
                Intent(this, TebusBonusEmasActivity::class.java)
                    .putExtra("bonusEmas", ttData.goldBonus)
            )
        }

        findViewById<CardView>(ViewIds.cardTracking).setCardBackgroundColor(resources.getColor(R.color.purple_500))
        findViewById<CardView>(ViewIds.cardTracking).setOnClickListener {
            trackEvent("ActivityTT", "Click", "Button Tracking")
            startActivity(Intent(this, ListTTActivity::class.java))
        }

        // accumulatedPoints must be set before updateMilestoneProgress, which chooses the range
        // from it.
        accumulatedPoints = data.accumulatedPoints
        val accPoint = AppUtils.formatRupiah(accumulatedPoints.toString())
        findViewById<TextView>(ViewIds.tvAccumulatedPoints)?.text = accPoint.substring(2, accPoint.length - 3)
        // The gold bonus is shown through formatFourDecimals on its string form.
        findViewById<TextView>(ViewIds.tvGoldBonus)?.text = (data.goldBonus.toString()).formatFourDecimals()
        findViewById<TextView>(ViewIds.tvReferralCode)?.text = data.referralCode
        val tampilanPoin = AppUtils.formatRupiah(accumulatedPoints.toString())
        findViewById<TextView>(ViewIds.tvTotalPoints)?.text = "Jumlah Poin " + tampilanPoin.substring(2, tampilanPoin.length -3)


        updateMilestoneProgress()
    }

    /**
     * Reached through openRedirectLink. The !! on isStatus throws if the saved profile, its
     * temanTreasury or isStatus is null. Cases: not registered with no code opens the registration
     * dialog; registered with no code opens the referral-code dialog; any other case, including
     * not registered but holding a code, loads tracking and the promo article.
     */
    private fun handleTemanTreasuryAction(label: String?) {
        if (!AppPreferences.getProfile()?.temanTreasury?.isStatus!!) {
            //belum daftar
            if (AppPreferences.getProfile()?.temanTreasury?.referralCode == null) {
                // label is passed on as the invoice URL. A non-null label switches the dialog into
                // its pending-invoice mode.
                showDaftarTTDialog(label)
                return
            }
        }

        if (AppPreferences.getProfile()?.temanTreasury?.isStatus!!) {
            //sudah daftar tapi belum punya referral
            if (AppPreferences.getProfile()?.temanTreasury?.referralCode == null) {
                showReferralCodeDialog()
                return
            }
        }
        // Both loads start together. showTracking dismisses the progress dialog, while
        // showArticles does not touch it.
        showLoading()
        ttPresenter.loadTracking()
        ttPresenter.loadArticlePage("Promo")
    }

    /**
     * The dialog cannot be cancelled by back or by tapping outside, so it is left through a buy
     * button, the invoice link or the close button.
     */
    private fun showDaftarTTDialog(invUrl: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_daftar_tt)
        dialog.setCancelable(false)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val btnClose = dialog.findViewById<ImageView>(R.id.btnClose)
        val btnBeliEmas = dialog.findViewById<Button>(R.id.btnBeliEmas)
        val btnCelengan = dialog.findViewById<Button>(R.id.btnCelengan)
        val tvLihatInvoice = dialog.findViewById<TextView>(R.id.tvLihatInvoice)

        // With no pending invoice, the invoice link is hidden and each buy button dismisses the
        // dialog and requests buy info. The mode string comes back as showBuyInfo's from argument.
        if (invUrl == null) {
            if (tvLihatInvoice != null) {
                hide(tvLihatInvoice)
            }
            btnBeliEmas.setOnClickListener {
                dialog.dismiss()
                showLoading()
                ttPresenter.loadBuyInfo("direct", null)
            }

            btnCelengan.setOnClickListener {
                dialog.dismiss()
                showLoading()
                ttPresenter.loadBuyInfo("celengan", null)
            }
        } else {
            // With a pending invoice, both buttons are greyed. Beli Emas only shows a toast, and
            // Celengan gets no listener, so tapping it does nothing.
            tvLihatInvoice.visibility = View.VISIBLE
            btnBeliEmas.setOnClickListener {
                showToast("Selesaikan atau batalkan invoice sebelumnya terlebih dahulu")
            }
            btnCelengan?.setBackground(resources.getDrawable(R.drawable.bg_button_gray_real))
            btnBeliEmas.setBackground(resources.getDrawable(R.drawable.bg_button_gray_real))
            tvLihatInvoice.setOnClickListener {
                dialog.dismiss()
                // Opens the invoice in the webview with canClickBack false.
                startActivity(
                    Intent(this, WebviewActivity::class.java).putExtra("url", invUrl)
                        .putExtra("title", "Invoice Teman Treasury")
                        .putExtra("canClickBack", false)
                )
            }
        }
        //dialog close button
        btnClose.setOnClickListener {
            // Closing also leaves the screen, since onBackPressed finishes the activity.
            dialog.dismiss()
            hideLoading()
            onBackPressed()
        }
        dialog.show()
    }

    private fun showReferralCodeDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_uname_tt)
        dialog.setCancelable(false)
        // getWindow is forced non-null; a Dialog has its window once constructed.
        val window: Window = dialog.getWindow()!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val cancel = dialog.findViewById<Button>(R.id.btn_cancel)
        val ok = dialog.findViewById<Button>(R.id.btn_ok)
        val etUname = dialog.findViewById<EditText>(R.id.edUname)
        val tvUname = dialog.findViewById<TextView>(R.id.txBuatReferralCode)
        // Html.fromHtml renders the <i> tag so "referral code" shows in italics.
        tvUname?.text = Html.fromHtml("Buat <i>referral code</i> Teman Treasury Kamu")

        //dialog close button
        dialog.findViewById<ImageView>(R.id.btnClose)?.setOnClickListener {
            dialog.dismiss()
            // Both close and cancel leave the whole screen, not only the dialog, because the code
            // is required to continue.
            onBackPressed()
        }
        cancel?.setOnClickListener {
            dialog.dismiss()
            onBackPressed()
        }
        ok?.setOnClickListener { //validate value
            // Checks: an empty entry and one shorter than 3 characters each show their own toast
            // and keep the dialog open. Example: "ab" shows the minimum-length toast, "abc" is
            // submitted.
            if (etUname?.text.toString().length == 0) {
                showToast("Referral Code Tidak Boleh Kosong!")
            } else if (etUname?.text.toString().length < 3) {
                showToast("Referral Code Minimal 3 Karakter")
            } else {
                showLoading()
                // The dialog is handed to the presenter, which passes it back through
                // showMessageDialog; that callback dismisses it and reads the entered code from
                // it.
                ttPresenter.submitWithDialog(etUname?.text.toString(), dialog)
            }
        }
        dialog.show()
    }

    private fun updateMilestoneProgress() {
        // Picks the range from the points. Example: 5000 falls in 2000..19999, so the second
        // milestone is used and 15000 remaining points are shown. Points below 0 or above 20000000
        // match no branch, so the range and labels keep their earlier values, and
        // animateProgressBar still runs.
        when (accumulatedPoints) {
            in 0..1999 -> { // Milestone 1
                val additionalPoints =
                    AppUtils.formatRupiah((2000 - accumulatedPoints).toString())
                findViewById<TextView>(ViewIds.tvPointsToNextMilestone)?.text =
                    additionalPoints.substring(2, additionalPoints.length - 3) + " poin menuju 0.05 gr Emas"

                previousMilestone = 0
                targetPoints = 2000

                findViewById<TextView>(ViewIds.tvProgressStart)?.text = "0"
                findViewById<TextView>(ViewIds.tvProgressEnd)?.text = "2rb"
            }

            in 2000..19999 -> { // Milestone 2
                val additionalPoints =
                    AppUtils.formatRupiah((20000 - accumulatedPoints).toString())
                findViewById<TextView>(ViewIds.tvPointsToNextMilestone)?.text =
                    additionalPoints.substring(2, additionalPoints.length - 3) + " poin menuju 0.5 gr Emas"

                previousMilestone = 2000
                targetPoints = 20000

                // Cards for milestones already passed are greyed and disabled, so their click
                // listeners from setupClickListeners no longer fire.
                findViewById<CardView>(ViewIds.cardMilestone1).setCardBackgroundColor(
                    resources.getColor(
                        R.color.gray_soft_dark
                    )
                )
                findViewById<CardView>(ViewIds.cardMilestone1)?.isEnabled = false
                highlightMilestoneLabels(
                    findViewById<TextView>(ViewIds.tvMilestone2),
                    findViewById<TextView>(ViewIds.tvMilestone4),
                    findViewById<TextView>(ViewIds.tvMilestone3),
                    findViewById<TextView>(ViewIds.tvMilestone1),
                    findViewById<TextView>(ViewIds.tvMilestone5)
                )

                findViewById<TextView>(ViewIds.tvProgressStart)?.text = "2rb"
                findViewById<TextView>(ViewIds.tvProgressEnd)?.text = "20rb"
            }

            in 20000..199999 -> { // Milestone 3
                val additionalPoints =
                    AppUtils.formatRupiah((200000 - accumulatedPoints).toString())
                findViewById<TextView>(ViewIds.tvPointsToNextMilestone)?.text =
                    additionalPoints.substring(2, additionalPoints.length - 3) + " poin menuju 5 gr Emas"

                previousMilestone = 20000
                targetPoints = 200000

                findViewById<CardView>(ViewIds.cardMilestone1).setCardBackgroundColor(
                    resources.getColor(
                        R.color.gray_soft_dark
                    )
                )
                findViewById<CardView>(ViewIds.cardMilestone2).setCardBackgroundColor(
                    resources.getColor(
                        R.color.gray_soft_dark
                    )
                )
                findViewById<CardView>(ViewIds.cardMilestone1)?.isEnabled = false
                findViewById<CardView>(ViewIds.cardMilestone2)?.isEnabled = false
                highlightMilestoneLabels(
                    findViewById<TextView>(ViewIds.tvMilestone3),
                    findViewById<TextView>(ViewIds.tvMilestone4),
                    findViewById<TextView>(ViewIds.tvMilestone2),
                    findViewById<TextView>(ViewIds.tvMilestone1),
                    findViewById<TextView>(ViewIds.tvMilestone5)
                )

                findViewById<TextView>(ViewIds.tvProgressStart)?.text = "20rb"
                findViewById<TextView>(ViewIds.tvProgressEnd)?.text = "200rb"
            }

            in 200000..1999999 -> { // Milestone 4
                val additionalPoints =
                    AppUtils.formatRupiah((2000000 - accumulatedPoints).toString())
                findViewById<TextView>(ViewIds.tvPointsToNextMilestone)?.text =
                    additionalPoints.substring(2, additionalPoints.length - 3) + " poin menuju 50 gr Emas"

                previousMilestone = 200000
                targetPoints = 2000000

                findViewById<CardView>(ViewIds.cardMilestone1).setCardBackgroundColor(
                    resources.getColor(
                        R.color.gray_soft_dark
                    )
                )
                findViewById<CardView>(ViewIds.cardMilestone2).setCardBackgroundColor(
                    resources.getColor(
                        R.color.gray_soft_dark
                    )
                )
                findViewById<CardView>(ViewIds.cardMilestone3).setCardBackgroundColor(
                    resources.getColor(
                        R.color.gray_soft_dark
                    )
                )
                findViewById<CardView>(ViewIds.cardMilestone1)?.isEnabled = false
                findViewById<CardView>(ViewIds.cardMilestone2)?.isEnabled = false
                findViewById<CardView>(ViewIds.cardMilestone3)?.isEnabled = false
                highlightMilestoneLabels(
                    findViewById<TextView>(ViewIds.tvMilestone4),
                    findViewById<TextView>(ViewIds.tvMilestone3),
                    findViewById<TextView>(ViewIds.tvMilestone2),
                    findViewById<TextView>(ViewIds.tvMilestone1),
                    findViewById<TextView>(ViewIds.tvMilestone5)
                )

                findViewById<TextView>(ViewIds.tvProgressStart)?.text = "200rb"
                findViewById<TextView>(ViewIds.tvProgressEnd)?.text = "2jt"
            }

            in 2000000..20000000 -> { // Milestone 5
                val additionalPoints =
                    AppUtils.formatRupiah((20000000 - accumulatedPoints).toString())
                findViewById<TextView>(ViewIds.tvPointsToNextMilestone)?.text =
                    additionalPoints.substring(2, additionalPoints.length - 3) + " poin menuju 500 gr Emas"

                previousMilestone = 2000000
                targetPoints = 20000000

                findViewById<CardView>(ViewIds.cardMilestone1).setCardBackgroundColor(
                    resources.getColor(
                        R.color.gray_soft_dark
                    )
                )
                findViewById<CardView>(ViewIds.cardMilestone2).setCardBackgroundColor(
                    resources.getColor(
                        R.color.gray_soft_dark
                    )
                )
                findViewById<CardView>(ViewIds.cardMilestone3).setCardBackgroundColor(
                    resources.getColor(
                        R.color.gray_soft_dark
                    )
                )
                findViewById<CardView>(ViewIds.cardMilestone1)?.isEnabled = false
                findViewById<CardView>(ViewIds.cardMilestone2)?.isEnabled = false
                findViewById<CardView>(ViewIds.cardMilestone3)?.isEnabled = false
                findViewById<CardView>(ViewIds.cardMilestone4).setCardBackgroundColor(
                    resources.getColor(
                        R.color.gray_soft_dark
                    )
                )
                findViewById<CardView>(ViewIds.cardMilestone4)?.isEnabled = false
                highlightMilestoneLabels(
                    findViewById<TextView>(ViewIds.tvMilestone5),
                    findViewById<TextView>(ViewIds.tvMilestone4),
                    findViewById<TextView>(ViewIds.tvMilestone3),
                    findViewById<TextView>(ViewIds.tvMilestone2),
                    findViewById<TextView>(ViewIds.tvMilestone1)
                )

                findViewById<TextView>(ViewIds.tvProgressStart)?.text = "2jt"
                findViewById<TextView>(ViewIds.tvProgressEnd)?.text = "20jt"
            }
        }

        // Runs after every branch, including the first one, which only resets labels and greys no
        // cards.
        animateProgressBar()
    }

    private fun highlightMilestoneLabels(
        active: TextView?,
        inactive1: TextView?,
        inactive2: TextView?,
        inactive3: TextView?,
        inactive4: TextView?
    ) {
        // Each argument is forced non-null, so a missing TextView throws. The first label turns
        // gold and the other four turn gray.
        active!!.setTextColor(resources.getColor(R.color.gold_light))
        inactive1!!.setTextColor(resources.getColor(R.color.gray_primary))
        inactive2!!.setTextColor(resources.getColor(R.color.gray_primary))
        inactive3!!.setTextColor(resources.getColor(R.color.gray_primary))
        inactive4!!.setTextColor(resources.getColor(R.color.gray_primary))
    }

    override fun showBuyInfo(ttBuyInfoResponse: TTBuyInfoResponse, from: String) {
        hideLoading()
        val tt: PostSignupTT
        // The two branches differ only in the seventh argument ("bni" or null) and the
        // purchase-mode string ("celengan" or "direct"). The other fields are copied from the
        // response, most as strings, and buyPrice as it is.
        tt = if (from == "celengan") {
            PostSignupTT(
                ttBuyInfoResponse.amount.toString(),
                ttBuyInfoResponse.goldAmount.toString(),
                ttBuyInfoResponse.tax.toString(),
                ttBuyInfoResponse.bookingFee.toString(),
                ttBuyInfoResponse.currency.toString(),
                ttBuyInfoResponse.purchaseCurrency.toString(),
                "bni",
                ttBuyInfoResponse.buyingRate.toString(),
                ttBuyInfoResponse.sellingRate.toString(),
                ttBuyInfoResponse.buyingRateRupiah.toString(),
                ttBuyInfoResponse.sellingRateRupiah.toString(),
                "celengan",
                "",
                ttBuyInfoResponse.buyPrice,
                ttBuyInfoResponse.adminFee.toString()
            )
        } else {
            PostSignupTT(
                ttBuyInfoResponse.amount.toString(),
                ttBuyInfoResponse.goldAmount.toString(),
                ttBuyInfoResponse.tax.toString(),
                ttBuyInfoResponse.bookingFee.toString(),
                ttBuyInfoResponse.currency.toString(),
                ttBuyInfoResponse.purchaseCurrency.toString(),
                null,
                ttBuyInfoResponse.buyingRate.toString(),
                ttBuyInfoResponse.sellingRate.toString(),
                ttBuyInfoResponse.buyingRateRupiah.toString(),
                ttBuyInfoResponse.sellingRateRupiah.toString(),
                "direct",
                "",
                ttBuyInfoResponse.buyPrice,
                ttBuyInfoResponse.adminFee.toString()
            )
        }
        // Records "tt" as the origin before opening payment. The request goes to
        // PaymentDetailActivity as Gson JSON in the calculateData extra.
        AppPreferences.setFromX("tt", this)
        startActivity(
            Intent(
                this,
                PaymentDetailActivity::class.java
            ).putExtra("calculateData", Gson().toJson(tt))
        )
    }

    override fun showMessageDialog(msg: String, dialogUnameTT: Dialog) {
        hideLoading()
        // The referral dialog is dismissed but its views stay readable, which the confirm callback
        // below relies on to read the entered code.
        dialogUnameTT.dismiss()

        generalPresenter.showInformationDialog(
            this,
            msg,
            null,
            null,
            1,
            {
                // Confirm callback: dismisses the information dialog, then writes the entered code
                // into the saved profile.
                it?.dismiss()

                // Store the newly created referral code in the saved profile
                val treasury = AppPreferences.getProfile()?.temanTreasury
                treasury?.referralCode =
                    dialogUnameTT.findViewById<EditText>(R.id.edUname)?.text.toString()
                // AppPreferences.getProfile() is reassigned, not only mutated, so the change goes
                // through its setter. If the profile or temanTreasury is null, the code is not
                // stored.
                val profile = AppPreferences.getProfile()
                profile?.temanTreasury = treasury
                AppPreferences.setProfile(profile)
            },
            {
                // The second callback leaves the screen.
                onBackPressed()
            },
            {
            },
            false,
            null,
            null,
            null
        )
    }

    override fun openRedirectLink(label: String?) {
        // Presenter entry point for choosing between the registration dialog, the referral dialog
        // and loading tracking data.
        handleTemanTreasuryAction(label)
    }

    override fun showLoading() {
        progressbar.show()
    }

    override fun hideLoading() {
        progressbar.dismiss()
    }

    fun handleApiError(message: String, code: Int, invId: String) {
        // Dismisses the progress dialog only if it is showing, so error paths that arrive after
        // hideLoading are unaffected.
        if (progressbar.isShowing) progressbar.dismiss()

        generalPresenter.attachView(this)
        // The label joins code and id. Example: code 500 with id "X" gives "(500) X".
        generalPresenter.loadIcons(message, "($code) $invId")

        // 401 gets the expired-token dialog. Any other code gets an information dialog whose
        // callbacks only dismiss it, keeping the user on this screen.
        if (code == 401) {
            generalPresenter.showExpiredTokenDialog(this, message) {
                trackEvent("ActivityTT", "Click", "Button Close Force Logout")
            }
        } else {
            generalPresenter.showInformationDialog(
                this,
                message,
                null,
                null,
                1,
                {
                    it?.dismiss()
                },
                {
                    it?.dismiss()
                },
                {
                },
                false,
                null,
                null,
                null
            )
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.hideKeyboard(this)
        // When this activity is the task root, going back would leave the app, so MainActivity is
        // started first and the user lands there.
        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        // finish runs after super.onBackPressed, so the activity is finished whether or not the
        // superclass already did so.
        finish()
    }

}
