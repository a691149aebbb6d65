/*
 * Shows the home screen for a gold-backed product and picks one of three outcomes from the
 * presenter's home-page response: an onboarding pager with dots, a summary layout with totals,
 * tooltips and a FAQ list, or a jump to the start screen. Each resume first checks a feature flag
 * and the profile's ID and selfie statuses, and only then asks the presenter to load home data.
 * The presenter answers through showLoading, hideLoading, showHomePage and showMessage.
 * setContentView runs only in showMainLayout or showLandingLayout, so every view lookup depends on
 * which layout was set last.
 */
package com.lanraren.apps.ui.activity_jamimas

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.moengage.inapp.MoEInAppHelper
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.data.model.LandingPage
import com.lanraren.apps.data.model.jamimas.JamimasHomePageResponse
import com.lanraren.apps.ui.activity_jamimas_list.JamimasListActivity
import com.lanraren.apps.ui.activity_jamimas_start.JamimasStartActivity
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.ui.main.MainActivity
import com.lanraren.apps.util.customview.CustomViewPagerWrapContent
import com.lanraren.apps.util.loadImage
import javax.inject.Inject

class JamimasActivity : DialogActivity(), JamimasHomeView {

    /**
     * Both presenters are filled by activityComponent.inject in onCreate, so nothing may touch
     * them before that call.
     */
    @Inject lateinit var jamimasPresenter: JamimasHomePresenter
    @Inject lateinit var generalPresenter: GeneralPresenter
    private var pagerAdapter: PagerAdapter? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Enabled from construction but only registered in setupToolbar, so back presses reach
     * navigateHome only once the main layout is shown.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateHome()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView below, or the lateinit presenter is read before it
        // is set.
        activityComponent.inject(this)
        // Not cancelable, so the user cannot dismiss it while a load runs. hideLoading,
        // showMessage and onDestroy are what close it.
        progressDialog = ProgressDialog(this).apply {
            setMessage("Loading...")
            setCancelable(false)
        }
        with(jamimasPresenter) { attachView(this@JamimasActivity) }
    }

    override fun onDestroy() {
        // Dismissed before super so the dialog's window does not outlive the activity.
        progressDialog?.dismiss()
        super.onDestroy()
        // Clears the in-app context that onResume sets.
        MoEInAppHelper.getInstance().resetInAppContext()
    }

    private fun showMainLayout() {
        setContentView(R.layout.activity_jamimas)
        setupToolbar()
    }

    private fun navigateHome() {
        // When this is the task's only activity, the main screen is opened first so finishing does
        // not leave the task empty.
        if (isTaskRoot) {
            startActivity(Intent(this@JamimasActivity, MainActivity::class.java))
        }
        finish()
    }

    private fun registerBackCallback() {
        // setupToolbar can run again on every home response, so the callback is removed before it
        // is added. This keeps it registered once.
        backCallback.remove()
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    fun setupToolbar() {
        // The toolbar and every view below exist only in activity_jamimas, so this method works
        // only after showMainLayout has set that layout.
        setSupportActionBar(findViewById<Toolbar>(ViewIds.Toolbar_))
        supportActionBar!!.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        registerBackCallback()

        // Both events fire each time setupToolbar runs, which means on every response that shows
        // the main layout.
        generalPresenter.trackAdjustEvent("sno7i3", arrayListOf(Pair("product_name", "jaminan_emas")), this@JamimasActivity)
        generalPresenter.logMoEngageEvent("Jaminan Emas - Homepage", arrayListOf<Pair<String, Any?>>(Pair("product_name", "jaminan_emas")), this@JamimasActivity)

        findViewById<TextView>(ViewIds.tvTitleTool)!!.text = "Jamimas"
        findViewById<LinearLayoutCompat>(ViewIds.llStartJamimas).setOnClickListener {
            startActivity(Intent(this, JamimasStartActivity::class.java))
        }

        findViewById<LinearLayoutCompat>(ViewIds.llListJamimas).setOnClickListener {
            startActivity(Intent(this, JamimasListActivity::class.java))
        }
    }

    private fun showLandingLayout() {
        setContentView(R.layout.layout_landing_jamimas)
        // Three fixed pages, so the pager positions are 0 to 2.
        val landingPages = listOf(
            LandingPage(
                "Solusi Dapat Dana Cepat",
                "Jual sementara emas kamu untuk,\ndapatkan Dananya.",
                R.drawable.img_jamimas_landing1
            ),
            LandingPage(
                "Dana Darurat Tetap Aman",
                "Emas yang Kamu jual sementara tetap aman hingga periode Jamimas berakhir.",
                R.drawable.img_jamimas_landing2
            ),
            LandingPage(
                "Nilai Emas Tetap Bertumbuh",
                "Nilai portofolio kamu tetap berkembang sesuai harga emas!",
                R.drawable.img_jamimas_landing3
            )
        )

        pagerAdapter = LandingPagerAdapter(this, landingPages)

        findViewById<CustomViewPagerWrapContent?>(ViewIds.pager)?.apply {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageScrollStateChanged(state: Int) {
                }

                // Fires a MoEngage event and a tracking event for each page the user lands on.
                override fun onPageSelected(position: Int) {
                    // Maps position to a label: 0 gives "1", 1 gives "2", anything else gives "3".
                    // Position 2 therefore logs "Jaminan Emas - Onboarding 3".
                    val pageNumber = when (position) {
                        0 -> "1"
                        1 -> "2"
                        else -> "3"
                    }

                    val moEngageState = "Jaminan Emas - Onboarding $pageNumber"
                    generalPresenter.logMoEngageEvent(moEngageState, arrayListOf<Pair<String, Any?>>(Pair("product_name", "jaminan_emas")), this@JamimasActivity)

                    // Same position split as above, choosing a tracking token per page. Only
                    // position 2 reaches the else branch.
                    val campaignCode = when (position) {
                        0 -> "zb4avw"
                        1 -> "6djnuj"
                        else -> "djc6bh"
                    }

                    generalPresenter.trackAdjustEvent(campaignCode, arrayListOf(Pair("product_name", "jaminan_emas")), this@JamimasActivity)
                }
            })
        }
        findViewById<CustomViewPagerWrapContent?>(ViewIds.pager)?.adapter = pagerAdapter
        // Bound after the adapter is set, so the indicator reads the pager's page count.
        findViewById<DotsIndicator?>(ViewIds.dots_indicator)?.setViewPager(findViewById<CustomViewPagerWrapContent>(ViewIds.pager))
        findViewById<Button>(ViewIds.tvBtnLanding)?.setOnClickListener {
            // The result comes back through showHomePage, which can replace this landing layout
            // with another one.
            jamimasPresenter.loadJamimasHomeById(17)
        }
    }

    /**
     * Any failure path from the presenter ends here. The loading dialog is closed first so it does
     * not sit above the error dialog.
     */
    override fun showMessage(message: String?, code: Int?, errorMessage: String?) {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        generalPresenter.attachView(this)
        // Joins code and error text. Code 500 with "Server error" gives "(500) Server error", and
        // a null code gives "(null) ...".
        generalPresenter.loadIcons(message, "($code) $errorMessage")
        // A 401 gets the expired-token dialog. Every other code gets an information dialog whose
        // button handlers only dismiss it.
        if (code != 401) {
            generalPresenter.showInformationDialog(this, message, null, null, 1, { dialog ->
                dialog?.dismiss()
            }, { dialog ->
                dialog?.dismiss()
            }, {
            }, false, null, null, null)
        } else {
            // Unauthorized session: the user is logged out
            generalPresenter.showExpiredTokenDialog(this, message) {
                trackEvent("StackingGoldActivity", "Click", "Button Close Force Logout")
            }
        }
    }

    override fun showHomePage(data: JamimasHomePageResponse, msg: String) {
        // showPopup is checked before hasTransaction, so the landing pager wins whenever both are
        // true.
        if (data.showPopup!!) {
            showLandingLayout()
            findViewById<ImageView>(ViewIds.ivQuestion).setOnClickListener {
                // Uses the first FAQ entry with a non-empty url. If there is none, tapping the
                // icon does nothing.
                val validUrl = data.faq!!.firstOrNull { !it.url.isNullOrEmpty() }
                val url = validUrl?.url
                val title = validUrl?.title

                if (!url.isNullOrEmpty()) {
                    startActivity(
                        Intent(this, WebviewActivity::class.java)
                            .putExtra("url", url)
                            .putExtra("title", title)
                            .putExtra("canClickBack", true)
                    )
                }
            }
        } else if (data.hasTransaction!!) {
            showMainLayout()
            findViewById<ImageView>(ViewIds.imgBanner).loadImage(data.banner)

            // Each total is the value of the first sectionOne entry with the matching type. A
            // missing entry or null value shows an empty string.
            findViewById<TextView>(ViewIds.tvTotalEmas).text = data.sectionOne?.firstOrNull { it?.type == "gold" }?.value?.toString().orEmpty()
            findViewById<TextView>(ViewIds.tvTotalAngsuran).text = data.sectionOne?.firstOrNull { it?.type == "installment" }?.value?.toString().orEmpty()

            findViewById<ImageView>(ViewIds.imgGold).setOnClickListener {
                showTooltip(
                    ctx = this,
                    anchor = findViewById<ImageView>(ViewIds.imgGold),
                    text = "Total Nilai Emas yang kamu jual sementara. Nilai Emas ini wajib kamu beli kembali di periode yang kamu pilih.",
                    gravity = "BOTTOM",
                    dot = false,
                    offset = R.style.ToolTipBlackText
                )
            }
            findViewById<ImageView>(ViewIds.imgInstallment).setOnClickListener {
                showTooltip(
                    ctx = this,
                    anchor = findViewById<ImageView>(ViewIds.imgInstallment),
                    text = "Total yang harus kamu bayar untuk seluruh Jamimas Berjalan.",
                    gravity = "BOTTOM",
                    dot = false,
                    offset = R.style.ToolTipBlackText
                )
            }

            // The FAQ list gets an adapter only when there are entries. Otherwise the RecyclerView
            // stays empty.
            if (!data.faq.isNullOrEmpty()) {
                findViewById<RecyclerView>(ViewIds.rvFaq).apply {
                    layoutManager = LinearLayoutManager(this@JamimasActivity, LinearLayoutManager.VERTICAL, false)

                    val adapter = FaqAdapter(data.faq!!, this@JamimasActivity)
                    adapter.setListener(object : FaqAdapter.OnExpandToggleListener {
                        override fun onExpandToggle() {
                        }
                    })
                    setAdapter(adapter)
                }
            }
        } else {
            // Neither flag set: the user goes straight to the start screen, and this activity
            // closes.
            startActivity(Intent(this, JamimasStartActivity::class.java))
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow finishes without navigateHome's task-root check, so it never opens the
            // main screen.
            android.R.id.home -> {
                AppUtils.hideKeyboard(this)
                finish()
                true
            }
            else -> true
        }
    }

    /**
     * Runs on every return to the screen, so the feature check, the profile check and the home
     * load all repeat each time.
     */
    override fun onResume() {
        super.onResume()
        // Works with rescheduleExpiredPrompt in onUserInteraction and onActivityPaused in onStop.
        scheduleExpiredPrompt(this)
        val moducKey = "36"
        // If group 3 with key moducKey is disabled, the dialog shows that item's message, and its
        // first button leaves through navigateHome.
        if (!generalPresenter.isFeatureEnabled(
                3,
                moducKey
            )
        ) {
            generalPresenter.showInformationDialog(this, generalPresenter.findDataItem(3, moducKey)?.message, null, null, 1, { dialog ->
                dialog?.dismiss()
                navigateHome()
            }, {
            }, {

            }, false, null, null, null)
        } else {
            // Both statuses must equal 1. A null profile or user card falls through to the
            // onboarding screen.
            if (AppPreferences.getProfile()?.userCard?.ktpStatus == 1 && AppPreferences.getProfile()?.userCard?.selfieStatus == 1) {
                jamimasPresenter.loadJamimasHome()
                generalPresenter.logFirebaseEvent(this@JamimasActivity, "Jamimas_Homepage", Bundle().apply {
                    putString("product_name", "jaminan_emas")
                })
                // The context set here is cleared in onDestroy.
                MoEInAppHelper.getInstance().setInAppContext(setOf("JamimasHomePage"))
                MoEInAppHelper.getInstance().showInApp(this@JamimasActivity)
            } else {
                generalPresenter.showFullscreenOnboarding(this@JamimasActivity)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    /**
     * Both return Unit when the dialog is null, so the presenter's calls are harmless before
     * onCreate creates it.
     */
    override fun showLoading() = progressDialog?.show() ?: Unit

    override fun hideLoading() = progressDialog?.dismiss() ?: Unit

    /**
     * Each touch on the screen reschedules the prompt started in onResume.
     */
    override fun onUserInteraction() = rescheduleExpiredPrompt(this)

    /**
     * Builds one page view per LandingPage, using the same item layout for every page.
     */
    inner class LandingPagerAdapter(
        private val context: Context,
        private val landingPages: List<LandingPage>
    ) : PagerAdapter() {

        private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int = landingPages.size

        // instantiateItem returns the inflated view itself, so the pager's key object and the page
        // view are the same instance.
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated without attaching, then added to the container by hand, which PagerAdapter
            // requires before returning the key.
            val itemView: View = inflater.inflate(R.layout.item_landing_staking_gold, container, false)

            val landingImage = itemView.findViewById<ImageView>(R.id.imgLanding)
            val titleTextView = itemView.findViewById<TextView>(R.id.tvTitleLanding)
            val descTextView = itemView.findViewById<TextView>(R.id.tvDescLanding)

            landingImage.setImageResource(landingPages[position].image)
            // Title and description are set only when their views exist in the item layout. The
            // image view is used without that check.
            if (titleTextView != null) {
                titleTextView.text = landingPages[position].title
            }
            if (descTextView != null) {
                descTextView.text = landingPages[position].desc
            }
            container.addView(itemView)
            return itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Removes the view that instantiateItem returned for this position.
            container.removeView(obj as LinearLayoutCompat)
        }
    }
}
