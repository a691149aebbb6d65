/*
 * Runs a three-page swipeable introduction with a dot indicator, then sends the user to
 * registration or login. The page list is filled before the pager adapter and indicator read its
 * size, and currentPage, updated on each page change, decides which analytics events the page
 * changes and the two buttons send through the injected presenter. Both buttons set a stored flag,
 * start the next screen and finish this one. Any user touch also saves the current time as the
 * idle time.
 */
package com.lanraren.apps.ui.landing_page

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.data.model.LandingPage
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.base.MvpView
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.ui.activity_login.LoginActivity
import com.lanraren.apps.ui.activity_register.RegisterActivity
import com.lanraren.apps.util.setHtmlText
import com.lanraren.apps.util.sliding_intro_screen_library.indicators.DotIndicator
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject

class LandingPageAct : DialogActivity(), MvpView {
    private var pagerAdapter: PagerAdapter? = null
    private val landingPages = ArrayList<LandingPage>()
    /**
     * Index of the selected page; it stays 0 until the first page-change callback, and both button
     * handlers read it.
     */
    private var currentPage = 0

    @Inject lateinit var mGeneralPresenter: GeneralPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landing_page)
        // Injection fills mGeneralPresenter, so it has to run before attachView below.
        activityComponent.inject(this)

        mGeneralPresenter.attachView(this)
        // On API 19 and up the window may lay out beyond the screen bounds, so pages can draw
        // behind the system bars.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }

        // Must run before the adapter and indicator are set up, because both read
        // landingPages.size, which is 0 until this fills it.
        initLandingPages()
        pagerAdapter = LandingPagerAdapter(this@LandingPageAct)
        findViewById<ViewPager>(ViewIds.viewPager).adapter = pagerAdapter

        findViewById<DotIndicator>(ViewIds.dotIndicator).setNumberOfItems(landingPages.size)
        findViewById<ViewPager>(ViewIds.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                currentPage = position
                // Page 0 has no branch here, so swiping back to the first page sends no events.
                when(position){
                    1 -> {
                        mGeneralPresenter.trackAdjustEvent("xwfs30", arrayListOf(), this@LandingPageAct)
                        mGeneralPresenter.logMoEngageEvent("Go to On Boarding 2", arrayListOf(), this@LandingPageAct)
                    }
                    2 -> {
                        mGeneralPresenter.trackAdjustEvent("fmybjr", arrayListOf(), this@LandingPageAct)
                        mGeneralPresenter.logMoEngageEvent("Go to On Boarding 3", arrayListOf(), this@LandingPageAct)
                    }
                }
                // The last page (index 2) changes the skip button's label; any other page sets it
                // back.
                if (position == 2) {
                    findViewById<Button>(ViewIds.btnSkip)?.text = "MASUK"
                } else {
                    findViewById<Button>(ViewIds.btnSkip)?.text = "LEWATI"
                }
                // The indicator follows the pager with animation and has the same count as
                // landingPages.
                findViewById<DotIndicator>(ViewIds.dotIndicator).setSelectedItem(position, true)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

        })
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Landing Page (LandingPageAct)")
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Stores the current time in milliseconds since the epoch each time the user touches the
        // screen.
        AppPreferences.setIdleTime(Calendar.getInstance().time.time, this)
    }

    private fun initLandingPages() {
        findViewById<Button>(ViewIds.btnNext).setOnClickListener {onNextClicked(it)}
        findViewById<Button>(ViewIds.btnSkip).setOnClickListener {
            onSkipClicked(it)
        }

        // The order added is the order shown, so indices 0 to 2 match the when branches in the
        // handlers.
        landingPages.add(LandingPage("Aman & Terpercaya",
            "Aplikasi Emas digital pertama mendapat izin BAPPEBTI<br>001/BAPPEBTI/P-ED/12/2021", R.drawable.ic_landing2))
        landingPages.add(LandingPage("Raih #MasaKeEmasan",
            "Yuk, investasi Emas mulai dari Rp 5.000an dengan harga ter-update setiap menit & gratis biaya simpan!", R.drawable.ic_landing1))
        landingPages.add(LandingPage("Dapatnya Banyak!",
            "Berbagai penawaran menarik, berita & tips seputar keuangan & emas untukmu!", R.drawable.ic_landing3))
    }

    inner class LandingPagerAdapter(private val context: Context) : PagerAdapter() {
        private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        override fun getCount(): Int = landingPages.size

        /**
         * instantiateItem returns the page view itself as its key, so an identity check pairs a
         * page with its view.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemView = inflater.inflate(R.layout.item_landing_page, container, false)

            val imageView = itemView.findViewById<ImageView>(R.id.img_content)
            val txtTitle = itemView.findViewById<TextView>(R.id.text_title)
            val txtDesc = itemView.findViewById<TextView>(R.id.text_description)

            imageView.setImageResource(landingPages[position].image)
            txtTitle?.text = landingPages[position].title
            txtDesc?.setHtmlText(landingPages[position].desc)

            txtDesc.setTextColor(resources.getColor(R.color.white))
            txtTitle.setTextColor(resources.getColor(R.color.white))

            // The pager expects instantiateItem to add the view to the container itself.
            container.addView(itemView)
            return itemView
        }

        /**
         * The cast requires item_landing_page to have a RelativeLayout root; any other root type
         * throws ClassCastException here.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as RelativeLayout)
    }

    /**
     * Messages and loading states from the presenter are ignored on this screen.
     */
    override fun showMessage(message: String?, code: Int?, title: String?) {}

    override fun hideLoading() {}

    override fun showLoading() {}

    private fun onNextClicked(view: View) {
        trackEvent("LandingPage", "Click", "Button 'Lanjutkan'")
        // One event pair per page; a currentPage outside 0 to 2 sends none but still navigates.
        when(currentPage) {
            0 -> {
                mGeneralPresenter.trackAdjustEvent("oncapa", arrayListOf(), this)
                mGeneralPresenter.logMoEngageEvent("On Boarding 1 - Daftar", arrayListOf(), this)
            }
            1 -> {
                mGeneralPresenter.trackAdjustEvent("5v9f8h", arrayListOf(), this)
                mGeneralPresenter.logMoEngageEvent("On Boarding 2 - Daftar", arrayListOf(), this)
            }
            2 -> {
                mGeneralPresenter.trackAdjustEvent("gyziw8", arrayListOf(), this)
                mGeneralPresenter.logMoEngageEvent("On Boarding 3 - Daftar", arrayListOf(), this)
            }
        }

        // Both buttons set this flag before leaving, so it is stored whether the user registers or
        // logs in.
        AppPreferences.setIsPernahLogin(true, this)
        val intent = Intent(this, RegisterActivity::class.java)
        startActivity(intent)
        // finish removes this screen from the back stack, so Back from registration does not
        // return here.
        finish()
    }

    private fun onSkipClicked(view: View) {
        when(currentPage) {
            0 -> {
                mGeneralPresenter.trackAdjustEvent("od4zqj", arrayListOf(), this)
                mGeneralPresenter.logMoEngageEvent("On Boarding Skip 1", arrayListOf(), this)
            }
            1 -> {
                mGeneralPresenter.trackAdjustEvent("9fi7d2", arrayListOf(), this)
                mGeneralPresenter.logMoEngageEvent("On Boarding Skip 2", arrayListOf(), this)
            }
            2 -> {
                mGeneralPresenter.trackAdjustEvent("p45uo4", arrayListOf(), this)
                mGeneralPresenter.logMoEngageEvent("On Boarding Done", arrayListOf(), this)
            }
        }
        // Unlike the next button, this handler sends its generic click event after the page
        // events.
        trackEvent("LandingPage", "Click", "Button 'Lewati'")

        AppPreferences.setIsPernahLogin(true, this)
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        finish()
    }
}
