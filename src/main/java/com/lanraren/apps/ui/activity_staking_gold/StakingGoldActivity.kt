/*
 * Drives the gold staking screen. Its layout is chosen only after the presenter replies, not in
 * onCreate. On each resume a feature check either shows a dialog and leaves the screen, or
 * attaches the presenter and asks for a popup promotion. The presenter's reply to
 * showPopupPromotion opens either a three-page onboarding pager or the main layout. The pager's
 * skip button also leads to the main layout. Showing the main layout sets up the toolbar, which
 * starts the staking data load; the result comes back through showGoldStakingData, which fills the
 * views and wires the buttons. Errors arrive through showMessage, and code 401 gets its own
 * expired-token dialog.
 */
package com.lanraren.apps.ui.activity_staking_gold

import android.app.Dialog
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
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.data.model.LandingPage
import com.lanraren.apps.data.model.gold_staking.GoldStakingDataResponse
import com.lanraren.apps.data.model.popup.PopupPromotionResponse
import com.lanraren.apps.ui.activity_history.HistoryActivity
import com.lanraren.apps.ui.activity_staking_gold_list.StakingGoldListActivity
import com.lanraren.apps.ui.activity_staking_gold_start.StakingGoldStartActivity
import com.lanraren.apps.ui.main.MainActivity
import com.lanraren.apps.util.customview.CustomViewPagerWrapContent
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.show
import com.moengage.inapp.MoEInAppHelper
import javax.inject.Inject

class StakingGoldActivity : DialogActivity(), StakingGoldView {

    /**
     * Built in onCreate as a non-cancelable dialog, so the user cannot dismiss it while a request
     * runs; showLoading and hideLoading only toggle it.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Assigned only when the onboarding pager is built, and stays null on the direct path to the
     * main layout.
     */
    private var landingPagerAdapter: PagerAdapter? = null

    /**
     * Filled by activityComponent.inject in onCreate; onResume reads both presenters, so injection
     * must come first.
     */
    @Inject
    lateinit var mStakingGoldPresenter: StakingGoldPresenter
    
    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onResume, which calls both injected presenters; a lateinit read before
        // this throws.
        activityComponent.inject(this)

        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Loading...")
        progressDialog!!.setCancelable(false)
    }

    /**
     * Runs on every return to the screen, so the feature check, in-app context and popup promotion
     * request all repeat each time.
     */
    override fun onResume() {
        super.onResume()
        rescheduleExpiredPrompt(this)
        trackScreen("Panen Emas (StackingGoldActivity)")
        // Feature "30" disabled: inform the user and leave the screen
        if (!mGeneralPresenter.isFeatureEnabled(1, "30")) {
            // The first callback dismisses the dialog and then calls onBackPressed, which finishes
            // this screen and, if it is the task root, opens MainActivity.
            mGeneralPresenter.showInformationDialog(
                this,
                mGeneralPresenter.findDataItem(1, "30")?.message,
                null,
                null,
                1,
                { dismissDialog: Dialog? ->
                    dismissDialog?.dismiss()
                    onBackPressed()
                },
                {},
                {},
                false,
                null,
                null,
                null
            )
        } else {
            // Attached before loadPopupPromotion so the presenter has a view to call
            // showPopupPromotion on.
            mStakingGoldPresenter.attachView(this)
            mGeneralPresenter.logFirebaseEvent(this@StakingGoldActivity, "Panen_Emas_Home", Bundle())
            val screenName = "PanenEmasHomePage"

            // Limits in-app messages to this one screen context; onDestroy resets it so the
            // context does not carry over to other screens.
            MoEInAppHelper.getInstance().setInAppContext(setOf(screenName))
            MoEInAppHelper.getInstance().showInApp(this@StakingGoldActivity)
            mStakingGoldPresenter.loadPopupPromotion()
        }
    }

    /**
     * Every touch reschedules the expiry prompt; the base onUserInteraction is not called.
     */
    override fun onUserInteraction() {
        rescheduleExpiredPrompt(this)
    }

    override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        MoEInAppHelper.getInstance().resetInAppContext()
    }

    /**
     * When this is the only activity in its task, MainActivity is launched before finishing, so
     * going back does not leave the app.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        if (isTaskRoot) {
            startActivity(Intent(this@StakingGoldActivity, MainActivity::class.java))
        }

        finish()
    }

    /**
     * Returns true for every item, so every menu click counts as handled, but only the home button
     * closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                AppUtils.hideKeyboard(this)
                finish()
            }
            else -> {
            }
        }
        return true
    }

    override fun showLoading() {
        progressDialog?.show()
    }

    override fun hideLoading() {
        // Dismisses only a showing dialog, so this can be called freely from error paths even when
        // nothing is loading.
        if (progressDialog?.isShowing == true)
            progressDialog?.dismiss()
    }

    /**
     * Callers must pass a non-null message and code, because both are unwrapped with !! before
     * they are forwarded.
     */
    override fun showMessage(message: String?, code: Int?, error: String?) {
        showErrorDialog(message!!, code!!, error)
    }

    /**
     * Hides any spinner first so it does not sit over the dialog. The general presenter is
     * attached before loadIcons, which receives the detail formatted as, for example, code 500 and
     * error "Timeout" giving "(500) Timeout". Code 401 opens the expired-token dialog, whose
     * callback only tracks the force-logout click; any other code opens an information dialog
     * whose two callbacks both just dismiss it.
     */
    fun showErrorDialog(message: String, code: Int, error: String?) {
        hideLoading()
        mGeneralPresenter.attachView(this@StakingGoldActivity)
        mGeneralPresenter.loadIcons(message, "($code) $error")
        if (code == 401) {
            mGeneralPresenter.showExpiredTokenDialog(this, message) {
                trackEvent("StackingGoldActivity", "Click", "Button Close Force Logout")
            }
        } else {
            mGeneralPresenter.showInformationDialog(
                this,
                message,
                null,
                null,
                1,
                { dismissDialog: Dialog? ->
                    dismissDialog?.dismiss()
                },
                { dismissDialog: Dialog? ->
                    dismissDialog?.dismiss()
                },
                {},
                false,
                null,
                null,
                null
            )
        }
    }

    /**
     * Both branches call setContentView, so this reply decides which layout the screen shows. A
     * true status shows the onboarding pager, and anything else goes straight to the main layout.
     * A null response is unwrapped with !!.
     */
    override fun showPopupPromotion(response: PopupPromotionResponse?) {
        if (response?.status!!) {
            setupLandingPager()
        } else {
            showMainLayout()
        }
    }

    /**
     * Each section and menu entry is the first item whose type matches. For example, two entries
     * typed "total" means only the first is shown, and a missing type leaves its views with null
     * text. An empty msg lets the create button open the start screen; otherwise msg is shown as
     * an inline alert.
     */
    override fun showGoldStakingData(data: GoldStakingDataResponse, msg: String) {
        val totalData = data.stakingSection?.firstOrNull { it?.type == "total" }
        val ongoingData = data.stakingSection?.firstOrNull { it?.type == "ongoing" }
        val returnData = data.stakingSection?.firstOrNull { it?.type == "return" }
        val createData = data.stakingMenu?.firstOrNull { it?.type == "create" }
        val listData = data.stakingMenu?.firstOrNull { it?.type == "list" }

        findViewById<TextView>(ViewIds.tvTitleTotal)?.text = totalData?.title
        findViewById<TextView>(ViewIds.tvTitleOngoing)?.text = ongoingData?.title
        findViewById<TextView>(ViewIds.tvTitleReturned)?.text = returnData?.title
        findViewById<TextView>(ViewIds.tvAmountTotal)?.text = totalData?.amount
        findViewById<TextView>(ViewIds.tvAmountOngoing)?.text = ongoingData?.amount
        findViewById<TextView>(ViewIds.tvAmountReturned)?.text = returnData?.amount

        findViewById<TextView>(ViewIds.tvNameCreate)?.text = createData?.name
        findViewById<TextView>(ViewIds.tvNameList)?.text = listData?.name
        findViewById<ImageView>(ViewIds.imgCreate)?.loadImage(createData?.imagePath)
        findViewById<ImageView>(ViewIds.imgList)?.loadImage(listData?.imagePath)

        // Each tooltip is anchored under its matching amount text and shows that section's text
        // field.
        findViewById<ImageView>(ViewIds.imgTooltipTotal)?.setOnClickListener {
            this@StakingGoldActivity.showTooltip(this, findViewById<TextView>(ViewIds.tvAmountTotal), totalData?.text, "BOTTOM", false, R.style.ToolTipBlackText)
        }

        findViewById<ImageView>(ViewIds.imgTooltipOngoing)?.setOnClickListener {
            showTooltip(this, findViewById<TextView>(ViewIds.tvAmountOngoing), ongoingData?.text, "BOTTOM", false, R.style.ToolTipBlackText)
        }

        findViewById<ImageView>(ViewIds.imgTooltipReturn)?.setOnClickListener {
            showTooltip(this, findViewById<TextView>(ViewIds.tvAmountReturned), returnData?.text, "BOTTOM", false, R.style.ToolTipBlackText)
        }

        findViewById<LinearLayoutCompat>(ViewIds.btnCreateStaking)?.setOnClickListener {
            mGeneralPresenter.logMoEngageEvent("Mulai Panen Emas", arrayListOf<Pair<String, Any?>>(), this)
            mGeneralPresenter.trackAdjustEvent("rcbykc", arrayListOf(), this)
            mGeneralPresenter.logFirebaseEvent(this, "Mulai_Panen_Emas", Bundle())
            // The empty check on msg decides between navigating and showing msg, so any non-empty
            // message blocks starting a new staking.
            if (msg.isEmpty()) {
                startActivity(Intent(this, StakingGoldStartActivity::class.java))
            } else {
                showInlineAlert(findViewById<RelativeLayout>(ViewIds.rlOuterStakingGold), msg)
            }
        }

        // The FAQ list gets a layout manager and adapter only when the response has entries;
        // otherwise the list is left as the layout defines it.
        if (!data.faq.isNullOrEmpty()) {
            findViewById<RecyclerView>(ViewIds.rvFaq).run {
                layoutManager = LinearLayoutManager(
                    this@StakingGoldActivity,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                adapter = FaqAdapter(data.faq!!, this@StakingGoldActivity)
                    .apply {
                        // A FAQ click only logs analytics here; any expansion behavior is up to
                        // FaqAdapter.
                        setListener(object : FaqAdapter.FaqClickListener {
                            override fun onFaqClicked() {
                                mGeneralPresenter.logMoEngageEvent("FAQ Panen Emas", arrayListOf<Pair<String, Any?>>(), this@StakingGoldActivity)
                                mGeneralPresenter.trackAdjustEvent("rdnaa6", arrayListOf(), this@StakingGoldActivity)
                            }
                        })
                    }
            }
        }

        findViewById<LinearLayoutCompat>(ViewIds.btnStakingList)?.setOnClickListener {
            mGeneralPresenter.logMoEngageEvent("Panen Emas Saya", arrayListOf<Pair<String, Any?>>(), this)
            mGeneralPresenter.trackAdjustEvent("32q5xn", arrayListOf(), this)
            Intent(this, StakingGoldListActivity::class.java)
                .also { startActivity(it) }
        }
    }

    /**
     * Replaces the whole content view, then setupToolbar binds the new toolbar and starts the data
     * load.
     */
    private fun showMainLayout() {
        setContentView(R.layout.activity_staking_gold)

        setupToolbar()

    }
    /**
     * Three fixed pages are built locally with hard-coded text and images, not from the promotion
     * response.
     */
    private fun setupLandingPager() {
        setContentView(R.layout.layout_landing_staking_gold)

        val landingList: ArrayList<LandingPage> = ArrayList()
        landingList.add(
            LandingPage("Tumbuhkan Asetmu!", "Dapatkan Bonus Emas sampai\n9% p.a.", R.drawable.img_staking_landing1)
        )

        landingList.add(
            LandingPage("Fleksibel Sesukamu", "Kamu bisa atur sendiri tenor waktu & jumlah emas yang ingin disimpan", R.drawable.img_staking_landing2)
        )

        landingList.add(
            LandingPage("Tambahan Penghasilan", "Bonus Emas langsung masuk ke saldo aset kamu setiap bulannya!", R.drawable.img_staking_landing3)
        )

        landingPagerAdapter = LandingPagerAdapter(this, landingList)

        // Logs one event per selected page; every position from 2 upward maps to the third-page
        // event.
        findViewById<CustomViewPagerWrapContent>(ViewIds.pager)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                val source = "other feature"
                when (position) {
                    0 -> {
                        mGeneralPresenter.logMoEngageEvent("On Boarding Panen Emas 1", arrayListOf<Pair<String, Any?>>("source" to source), this@StakingGoldActivity)
                        mGeneralPresenter.trackAdjustEvent("vcqa6y", arrayListOf("source" to source), this@StakingGoldActivity)
                    }
                    1 -> {
                        mGeneralPresenter.logMoEngageEvent("On Boarding Panen Emas 2", arrayListOf<Pair<String, Any?>>("source" to source), this@StakingGoldActivity)
                        mGeneralPresenter.trackAdjustEvent("ns1suj", arrayListOf("source" to source), this@StakingGoldActivity)
                    }
                    else -> {
                        mGeneralPresenter.logMoEngageEvent("On Boarding Panen Emas 3", arrayListOf<Pair<String, Any?>>("source" to source), this@StakingGoldActivity)
                        mGeneralPresenter.trackAdjustEvent("wcork3", arrayListOf("source" to source), this@StakingGoldActivity)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // The dots indicator is bound to the same pager after the adapter is assigned.
        findViewById<CustomViewPagerWrapContent>(ViewIds.pager)?.adapter = landingPagerAdapter
        findViewById<DotsIndicator>(ViewIds.dotsIndicator)?.setViewPager(findViewById<CustomViewPagerWrapContent>(ViewIds.pager))

        // Logs a skip event for the current page; on the last page (index 2) it logs a done event
        // instead, so this button also ends the onboarding.
        findViewById<Button>(ViewIds.btnSkip)?.setOnClickListener {
            when (findViewById<CustomViewPagerWrapContent>(ViewIds.pager)?.currentItem) {
                0 -> {
                    mGeneralPresenter.logMoEngageEvent("On Boarding Panen Emas 1 - Skip", arrayListOf<Pair<String, Any?>>("source" to "other feature"), this)
                    mGeneralPresenter.trackAdjustEvent("9a451y", arrayListOf("source" to "other feature"), this)
                }
                1 -> {
                    mGeneralPresenter.logMoEngageEvent("On Boarding Panen Emas 2 - Skip", arrayListOf<Pair<String, Any?>>("source" to "other feature"), this)
                    mGeneralPresenter.trackAdjustEvent("v10gxr", arrayListOf("source" to "other feature"), this)

                }
                else -> {
                    mGeneralPresenter.logMoEngageEvent("On Boarding Panen Emas - Done", arrayListOf<Pair<String, Any?>>("source" to "other feature"), this)
                    mGeneralPresenter.trackAdjustEvent("94nd9x", arrayListOf("source" to "other feature"), this)
                }
            }

            // The staking page request is sent before the layout swap, and showMainLayout then
            // also triggers loadGoldStakingData through setupToolbar.
            mStakingGoldPresenter.loadStakingPage(14)

            showMainLayout()
        }
    }

    /**
     * Ends with loadGoldStakingData, so each call fetches the staking data again, and the
     * presenter answers through showGoldStakingData.
     */
    fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        // The support action bar is present here because setSupportActionBar was just given this
        // layout's toolbar.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        mGeneralPresenter.trackAdjustEvent("oiua7u", arrayListOf(), this)
        mGeneralPresenter.logMoEngageEvent("Panen Emas - Home", arrayListOf<Pair<String, Any?>>(), this)

        findViewById<TextView>(ViewIds.tvToolbarTitle)!!.text = "Panen Emas"
        // The tvTutup view serves as the history icon; clicking it opens HistoryActivity with the
        // extra "data" set to "staking_gold".
        findViewById<ImageView>(ViewIds.tvTutup).loadImage(R.drawable.ic_history)
        findViewById<ImageView>(ViewIds.tvTutup).setOnClickListener {
            mGeneralPresenter.logMoEngageEvent("Riwayat Panen",arrayListOf(), this)
            mGeneralPresenter.trackAdjustEvent("vt5shw",arrayListOf(), this)
            trackEvent(
                "StakingGoldActivity", "Click",
                "Button See More History Staking Gold"
            )
            Intent(this, HistoryActivity::class.java).apply {
                putExtra("data", "staking_gold")
                startActivity(this)
            }
        }
        // Padding is cleared before the icon is made visible with show.
        findViewById<ImageView>(ViewIds.tvTutup).setPadding(0,0,0,0)
        findViewById<ImageView>(ViewIds.tvTutup).show()

        mStakingGoldPresenter.loadGoldStakingData()
    }

    /**
     * Each page's key object is its own inflated view, which is why isViewFromObject compares by
     * identity.
     */
    inner class LandingPagerAdapter(
        private val context: Context,
        private val landingPages: List<LandingPage>
    ) : PagerAdapter() {

        private val layoutInflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * Casts to LinearLayoutCompat, so the root of the item layout must be that type or this
         * cast throws.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val view = obj as LinearLayoutCompat
            container.removeView(view)
        }

        override fun getCount(): Int {
            return landingPages.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated with attachToRoot false and added by hand below, because a PagerAdapter
            // must add the page view to the container itself and return it as the key.
            val itemView = layoutInflater.inflate(R.layout.item_landing_staking_gold, container, false)

            val imgLanding = itemView.findViewById<ImageView>(R.id.imgLanding)
            val tvTitleLanding: TextView? = itemView.findViewById(R.id.tvTitleLanding)
            val tvDescLanding: TextView? = itemView.findViewById(R.id.tvDescLanding)

            // The image view is used without a null check, while the title and description views
            // are optional and skipped when absent.
            imgLanding.setImageResource(landingPages[position].image)
            tvTitleLanding?.text = landingPages[position].title
            tvDescLanding?.text = landingPages[position].desc

            container.addView(itemView)
            return itemView
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }
    }
}
