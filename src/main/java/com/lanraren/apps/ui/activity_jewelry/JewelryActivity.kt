/*
 * Lists jewelry products in a two-column paged grid with free-text search, a bottom-sheet filter,
 * a cart badge and an optional promotion popup. The activity is the view for JewelryPresenter:
 * user actions build a PostFilterJewelry into `filter`, call the presenter, and results come back
 * through showJewelryPage, appendJewelryPage, showFilterList, showCategories and showMessage.
 * jewelryList is the same list object JewelryAdapter draws from, and a trailing null entry stands
 * for a pending load. Most request paths add that entry before calling the presenter so the page
 * callbacks can drop it. responsePaginate keeps the last page's pagination and gates loading more;
 * null means the list is being rebuilt from scratch.
 */
package com.lanraren.apps.ui.activity_jewelry

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.lanraren.apps.R
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.di2.AppUtils
import com.moengage.inapp.MoEInAppHelper
import com.lanraren.apps.data.model.ResponseDataPaginate
import com.lanraren.apps.data.model.jewelry.JewelryCartResponse
import com.lanraren.apps.data.model.jewelry.JewelryFilterListResponse
import com.lanraren.apps.data.model.jewelry.JewelryResponse
import com.lanraren.apps.data.model.jewelry.PostFilterJewelry
import com.lanraren.apps.data.model.popup.PopupPromotionResponse
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.ui.activity_jewelry_cart.CartActivity
import com.lanraren.apps.ui.activity_jewelry_detail.JewelryDetailActivity
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.ui.activity_wishlist.WishlistActivity
import com.lanraren.apps.ui.main.MainActivity
import com.lanraren.apps.util.FilterChipAdapter
import com.lanraren.apps.util.addDecimalLimitWatcher
import com.lanraren.apps.util.addThousandSeparatorWatcher
import com.lanraren.apps.util.adapter.GridLayoutManagerWrapper
import com.lanraren.apps.util.customview.CustomRecyclerView
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.show
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.jvm.internal.Ref

class JewelryActivity : DialogActivity(), JewelryView {

    /**
     * Both presenters are filled in by activityComponent.inject in onCreate; touching them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var mJewelryPresenter: JewelryPresenter
    @Inject lateinit var mGeneralPresenter: GeneralPresenter
    /**
     * Built in setupViews around jewelryList, so any page callback that arrives before setupViews
     * has run would fail on this lateinit.
     */
    lateinit var adapterJewelry: JewelryAdapter<JewelryResponse>
    lateinit var linearLayoutManager: GridLayoutManagerWrapper

    /**
     * Mutated in place only after setupViews hands it to the adapter; assigning a new list here
     * would leave the adapter drawing the old one. Null entries are loading rows, not products.
     */
    var jewelryList: MutableList<JewelryResponse?>? = null
        private set
    /**
     * Null until the first page arrives and after every reset; onLoadMore does nothing while it is
     * null.
     */
    var responsePaginate: ResponseDataPaginate<JewelryResponse>? = null
    /**
     * Rebuilt on each showFilterList call, so a second filter-list response replaces the sheet and
     * drops selections made in the old one.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
        private set
    private var filterContainer: LinearLayout? = null
    var coordinatorLayout: CoordinatorLayout? = null
        private set
    /**
     * The filter of the last request. The page callbacks read it to set the search header and the
     * sort and filter icons, and load-more sends it again with the next page number.
     */
    var filter = PostFilterJewelry()

    /**
     * Adds up the item counts of every cart, stores the sum, then reads it back to drive the
     * badge. Example: carts holding 2 and 3 items store 5 and show "5"; a total of 0 hides the
     * badge.
     */
    override fun showCategories(categoriesItemResponse: List<JewelryCartResponse>) {
        var items = 0
        for (x in categoriesItemResponse) {
            items += x.cartItem!!.size
        }

        AppPreferences.setCartCount(items, this)
        if (AppPreferences.getCartCount(this) > 0) {
            findViewById<TextView>(R.id.finalCart).show()
            findViewById<TextView>(R.id.finalCart).text = AppPreferences.getCartCount(this).toString()
        } else {
            findViewById<TextView>(R.id.finalCart).hide()
        }
    }


    /**
     * Stops the refresh spinner and passes the message plus "(code) text" to loadIcons, so code
     * 500 with text "Server" gives "(500) Server". Code 401 opens the expired-token dialog, whose
     * close action is tracked; any other code opens an information dialog whose two button
     * callbacks only dismiss it.
     */
    fun handleError(message: String, code: Int, text: String?) {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        mGeneralPresenter.attachView(this)
        mGeneralPresenter.loadIcons(message, "($code) $text")
        if (code == 401) {
            mGeneralPresenter.showExpiredTokenDialog(
                this,
                message
            ) {
                trackEvent("ListProductActivity", "Click", "Button Close Force Logout")
            }
        } else {
            mGeneralPresenter.showInformationDialog(this, message, null, null, 1, {
                it?.dismiss()
            }, {
                it?.dismiss()
            }, { }, false, null, null, null)
        }
    }

    /**
     * The code must be non-null here, because it is unwrapped before handleError runs.
     */
    override fun showMessage(message: String, code: Int?, text: String?) {
        handleError(message, code!!, text)
    }

    override fun showMessage(msg: String) {
        showToast(msg)
    }


    /**
     * Builds the sheet first, then wires both entry points: filterButton opens it fully expanded,
     * filterBottom opens it collapsed at peek height.
     */
    override fun showFilterList(filterList: JewelryFilterListResponse) {
        setupFilterBottomSheet(filterList)
        findViewById<LinearLayout>(R.id.filterButton).setOnClickListener {
            if (bottomSheetBehavior != null) {
                showFilterSheet(false)
            }
        }
        findViewById<LinearLayout>(R.id.filterBottom).setOnClickListener {
            if (bottomSheetBehavior != null) {
                showFilterSheet(true)
            }
        }
    }


    /**
     * The selections are locals captured by the listeners below. They last across repeated
     * openings of this sheet and become a PostFilterJewelry only when applyFilter is tapped.
     * priceType needs at least two entries: index 0 goes with the switch off, index 1 with it on.
     */
    private fun setupFilterBottomSheet(filterList: JewelryFilterListResponse) {
        var selectedSort: String? = null
        var selectedPrice: String? = filterList.priceType?.get(0)?.value
        var selectedMinimum: Double? = null
        var selectedMaximum: Double? = null
        var selectedCategory: MutableList<String> = ArrayList()
        var selectedBrand: MutableList<String> = ArrayList()
        var selectedFinishing: MutableList<String> = ArrayList()

        val binding = layoutInflater.inflate(R.layout.bottomsheet_filter_jewelry, null)
        bottomSheetDialog = BottomSheetDialog(this).apply {
            setContentView(binding)
        }

        // llOuter is a CardView whose parent is a CoordinatorLayout. That layout's parent is the
        // view passed to BottomSheetBehavior.from, which throws unless that view carries a
        // BottomSheetBehavior.
        coordinatorLayout = ((bottomSheetDialog?.findViewById<View>(R.id.llOuter) as CardView).parent as CoordinatorLayout)

        bottomSheetBehavior = BottomSheetBehavior.from(coordinatorLayout!!.parent as View)

        // Its measured height becomes the peek height in showFilterSheet.
        filterContainer = bottomSheetDialog?.findViewById<View>(R.id.containerFilter) as LinearLayout

        bottomSheetDialog?.findViewById<TextView>(R.id.filterExcludedPPn)?.text = filterList.priceType?.get(0)?.name
        bottomSheetDialog?.findViewById<TextView>(R.id.filterIncludedPPn)?.text = filterList.priceType?.get(1)?.name

        // Chip order matches the order of filterList entries, so a click position indexes straight
        // back into sortby, categories, finishing or brand to read the value. A null list or null
        // name throws while the chips are built.
        var sortItems = ArrayList<Pair<String, Boolean>>()
        var categoryItems = ArrayList<Pair<String, Boolean>>()
        var brandItems = ArrayList<Pair<String, Boolean>>()
        var finishingItems = ArrayList<Pair<String, Boolean>>()
        for (itemSort in filterList.sortby!!) {
            sortItems.add(Pair(itemSort?.name!!, true))
        }
        for (itemCategory in filterList.categories!!) {
            categoryItems.add(Pair(itemCategory?.name!!, true))
        }
        for (itemFinishing in filterList.finishing!!) {
            finishingItems.add(Pair(itemFinishing?.name!!, true))
        }
        for (itemBrand in filterList.brand!!) {
            brandItems.add(Pair(itemBrand?.name!!, true))
        }

        // All four chip lists lay out three chips per row.
        bottomSheetDialog?.findViewById<RecyclerView>(R.id.sortType)?.layoutManager = GridLayoutManagerWrapper(this, 3)

        bottomSheetDialog?.findViewById<RecyclerView>(R.id.listCategory)?.layoutManager = GridLayoutManagerWrapper(this, 3)

        bottomSheetDialog?.findViewById<RecyclerView>(R.id.listBrand)?.layoutManager = GridLayoutManagerWrapper(this, 3)

        bottomSheetDialog?.findViewById<RecyclerView>(R.id.listFinishing)?.layoutManager = GridLayoutManagerWrapper(this, 3)


        val adapterSort = FilterChipAdapter(
            sortItems, this, false, false, true, null, R.color.gold_light
        )

        val adapterCategory = FilterChipAdapter(
            categoryItems, this, true, false, true, null, R.color.gold_light
        )

        val adapterBrand = FilterChipAdapter(
            brandItems, this, true, false, true, null, R.color.gold_light
        )
        val adapterFinishing = FilterChipAdapter(
            finishingItems, this, true, false, true, null, R.color.gold_light
        )
        adapterSort.assignClickListener(object : FilterChipAdapter.OnChipClickListener {
            override fun onChipClick(position: Int) {
                // A sort tap also expands the sheet fully, even if it was opened collapsed.
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                // Tapping the selected sort again clears it
                selectedSort = if (selectedSort != filterList.sortby?.get(position)?.value) {
                    filterList.sortby?.get(position)?.value
                } else {
                    null
                }
            }
        })
        // Category, brand and finishing are multi-select toggles on their value lists. Example:
        // tapping A, then B, then A again leaves [B].
        adapterCategory.assignClickListener(object : FilterChipAdapter.OnChipClickListener {
            override fun onChipClick(position: Int) {
                val categoryValue = filterList.categories?.get(position)?.value
                if (selectedCategory.contains(categoryValue)) {
                    selectedCategory.remove(categoryValue)
                } else {
                    selectedCategory.add(categoryValue!!)
                }
            }
        })
        adapterBrand.assignClickListener(object : FilterChipAdapter.OnChipClickListener {
            override fun onChipClick(position: Int) {
                val brandValue = filterList.brand?.get(position)?.value
                if (selectedBrand.contains(brandValue)) {
                    selectedBrand.remove(brandValue)
                } else {
                    selectedBrand.add(brandValue!!)
                }
            }
        })
        adapterFinishing.assignClickListener(object : FilterChipAdapter.OnChipClickListener {
            override fun onChipClick(position: Int) {
                val finishingValue = filterList.finishing?.get(position)?.value
                if (selectedFinishing.contains(finishingValue)) {
                    selectedFinishing.remove(finishingValue)
                } else {
                    selectedFinishing.add(finishingValue!!)
                }
            }
        })

        bottomSheetDialog?.findViewById<RecyclerView>(R.id.sortType)?.adapter = adapterSort
        bottomSheetDialog?.findViewById<RecyclerView>(R.id.listCategory)?.adapter = adapterCategory
        bottomSheetDialog?.findViewById<RecyclerView>(R.id.listBrand)?.adapter = adapterBrand
        bottomSheetDialog?.findViewById<RecyclerView>(R.id.listFinishing)?.adapter = adapterFinishing
        // The min and max fields start with thousand-separator watchers. The references are kept
        // so the switch listener can remove them before installing the other kind; otherwise both
        // formatters would act on the same field.
        var textWatcherMin: TextWatcher? =
            bottomSheetDialog?.findViewById<EditText>(R.id.etMinimumPrice)?.addThousandSeparatorWatcher({ _ ->

            })


        var textWatcherMax: TextWatcher? =
            bottomSheetDialog?.findViewById<EditText>(R.id.etMaximumPrice)?.addThousandSeparatorWatcher({ _ ->

            })

        // Reassigning the same adapter instances makes each RecyclerView rebind its chips. Setting
        // the switch to false fires the checked-change listener only if it was on, and that
        // listener clears the fields and restores the separator watchers. The chip listeners
        // capture these variables rather than the old lists, so after the reset they toggle the
        // fresh lists.
        bottomSheetDialog?.findViewById<TextView>(R.id.clearFilter)?.setOnClickListener {
            bottomSheetDialog?.findViewById<RecyclerView>(R.id.sortType)?.adapter = adapterSort
            bottomSheetDialog?.findViewById<RecyclerView>(R.id.listCategory)?.adapter = adapterCategory
            bottomSheetDialog?.findViewById<RecyclerView>(R.id.listBrand)?.adapter = adapterBrand
            bottomSheetDialog?.findViewById<RecyclerView>(R.id.listFinishing)?.adapter = adapterFinishing

            bottomSheetDialog?.findViewById<Switch>(R.id.includePPH)?.isChecked = false
            bottomSheetDialog?.findViewById<EditText>(R.id.etMaximumPrice)?.setText("")
            bottomSheetDialog?.findViewById<EditText>(R.id.etMinimumPrice)?.setText("")
            selectedSort = null
            selectedPrice = filterList.priceType?.get(0)?.value
            selectedMinimum = null
            selectedMaximum = null
            selectedCategory = ArrayList()
            selectedBrand = ArrayList()
            selectedFinishing = ArrayList()
        }


        // Both fields are emptied before the watchers are swapped, so text formatted for one mode
        // never stays under the other mode's watcher. On selects priceType[1], highlights the
        // included label, shows the PPH captions and limits input to 4 decimals. Off restores
        // priceType[0], the plain captions and separator formatting.
        bottomSheetDialog?.findViewById<Switch>(R.id.includePPH)?.setOnCheckedChangeListener { _, isChecked ->
            bottomSheetDialog?.findViewById<EditText>(R.id.etMaximumPrice)?.setText("")
            bottomSheetDialog?.findViewById<EditText>(R.id.etMinimumPrice)?.setText("")
            bottomSheetDialog?.findViewById<EditText>(R.id.etMinimumPrice)?.removeTextChangedListener(textWatcherMin)
            bottomSheetDialog?.findViewById<EditText>(R.id.etMaximumPrice)?.removeTextChangedListener(textWatcherMax)
            if (isChecked) {
                selectedPrice = filterList.priceType?.get(1)?.value
                bottomSheetDialog?.findViewById<TextView>(R.id.filterExcludedPPn)
                    ?.setTextColor(resources.getColor(R.color.colorText2))
                bottomSheetDialog?.findViewById<TextView>(R.id.filterIncludedPPn)
                    ?.setTextColor(resources.getColor(R.color.white))
                bottomSheetDialog?.findViewById<TextView>(R.id.label_minim)?.hide()
                bottomSheetDialog?.findViewById<TextView>(R.id.label_maxim)?.hide()
                bottomSheetDialog?.findViewById<TextView>(R.id.label_minim_pph)?.show()
                bottomSheetDialog?.findViewById<TextView>(R.id.label_maxim_pph)?.show()
                textWatcherMax = bottomSheetDialog?.findViewById<EditText>(R.id.etMaximumPrice)?.addDecimalLimitWatcher(4, { _ ->
                })


                textWatcherMin = bottomSheetDialog?.findViewById<EditText>(R.id.etMinimumPrice)?.addDecimalLimitWatcher(4, { _ ->
                })
            } else {
                selectedPrice = filterList.priceType?.get(0)?.value
                bottomSheetDialog?.findViewById<TextView>(R.id.filterExcludedPPn)
                    ?.setTextColor(resources.getColor(R.color.white))
                bottomSheetDialog?.findViewById<TextView>(R.id.filterIncludedPPn)
                    ?.setTextColor(resources.getColor(R.color.colorText2))
                bottomSheetDialog?.findViewById<TextView>(R.id.label_minim_pph)?.hide()
                bottomSheetDialog?.findViewById<TextView>(R.id.label_maxim_pph)?.hide()
                bottomSheetDialog?.findViewById<TextView>(R.id.label_minim)?.show()
                bottomSheetDialog?.findViewById<TextView>(R.id.label_maxim)?.show()
                textWatcherMax = bottomSheetDialog?.findViewById<EditText>(R.id.etMaximumPrice)?.addThousandSeparatorWatcher({ _ ->

                })


                textWatcherMin = bottomSheetDialog?.findViewById<EditText>(R.id.etMinimumPrice)?.addThousandSeparatorWatcher({ _ ->

                })
            }
        }

        // Resets the grid to a single loading row and clears responsePaginate before the request,
        // so showJewelryPage starts from an empty list. The selections stay in the locals, so
        // reopening the sheet shows the same choices.
        bottomSheetDialog?.findViewById<TextView>(R.id.applyFilter)?.setOnClickListener {
            responsePaginate = null
            jewelryList?.clear()
            adapterJewelry.notifyDataSetChanged()
            jewelryList?.add(null)
            adapterJewelry.notifyDataSetChanged()
            val maxPrice = bottomSheetDialog?.findViewById<EditText>(R.id.etMaximumPrice)?.text
            val decimalPrice = bottomSheetDialog?.findViewById<Switch>(R.id.includePPH)?.isChecked == true
            // Thousand separators are stripped before parsing when the PPH switch is off. For
            // example, "1.500.000" becomes 1500000.0. An empty field or "0" leaves the previous value.
            if (maxPrice.toString().isNotEmpty()) {
                if (bottomSheetDialog?.findViewById<EditText>(R.id.etMaximumPrice)?.text.toString() != "0") {
                    selectedMaximum = if (decimalPrice) maxPrice.toString().toDouble() else maxPrice.toString().replace(".", "").toDouble()
                }
            }
            val minPrice = bottomSheetDialog?.findViewById<EditText>(R.id.etMinimumPrice)?.text
            if (minPrice.toString().isNotEmpty()) {
                if (bottomSheetDialog?.findViewById<EditText>(R.id.etMinimumPrice)?.text.toString() != "0") {
                    selectedMinimum = if (decimalPrice) minPrice.toString().toDouble() else minPrice.toString().replace(".", "").toDouble()
                }
            }

            // The current search box text travels with the sheet selections, so applying a filter
            // keeps the active search.
            filter = PostFilterJewelry(
                findViewById<EditText>(R.id.etSearch).text.toString(),
                selectedSort,
                selectedPrice,
                selectedMinimum,
                selectedMaximum,
                selectedCategory,
                selectedFinishing,
                selectedBrand
            )

            mJewelryPresenter.filterJewelry(filter)
            bottomSheetDialog?.setDismissWithAnimation(true)
            bottomSheetDialog?.dismiss()
        }
    }

    /**
     * The show listener is set again on every call, so only the latest entry point decides
     * expanded or collapsed. The peek height is read once the dialog is showing, after the
     * container has been laid out. The sheet is scrolled to the top, and requestLayout makes the
     * new peek height take effect.
     */
    private fun showFilterSheet(fromBottomText: Boolean) {

        bottomSheetDialog?.setOnShowListener {
            bottomSheetBehavior?.peekHeight = filterContainer?.height!!
            if (!fromBottomText) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            bottomSheetDialog?.findViewById<NestedScrollView>(R.id.filterNestedScroll)?.scrollTo(0, 0)
            coordinatorLayout?.parent?.requestLayout()
        }
        bottomSheetDialog?.show()

    }




    /**
     * Registered with this activity as lifecycle owner, so every back press while the screen is
     * active goes through exitToMain.
     */
    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    exitToMain()
                }
            }
        )
    }
    /**
     * Returns true for any menu item, but only the toolbar home arrow does anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                exitToMain()
            }
        }
        return true
    }
    /**
     * When this activity is the root of its task, MainActivity is started first so that finishing
     * does not leave the task empty.
     */
    private fun exitToMain() {
        AppUtils.hideKeyboard(this)
        if (isTaskRoot) {
            val intent =  Intent(this, MainActivity::class.java)

            startActivity(intent)
        }
        finish()
    }
    /**
     * Handles a first page, a refresh or a search. The header shows the search term and
     * pagination.total only when filter.search is set. The sort icon shows when a sort is chosen,
     * and the filter icon shows when any category, brand, finishing, minimum or maximum is set.
     */
    override fun showJewelryPage(jewelryResponse: ResponseDataPaginate<JewelryResponse>) {
        responsePaginate = jewelryResponse
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        if (filter.search.isNullOrEmpty()){
            findViewById<TextView>(R.id.tvSearchResultTitle).hide()
            findViewById<TextView>(R.id.tvSearchResultCount).hide()
        }else{
            findViewById<TextView>(R.id.tvSearchResultTitle).text = "Hasil Pencarian untuk '${filter.search}'"
            findViewById<TextView>(R.id.tvSearchResultCount).text = "Menampilkan ${jewelryResponse.pagination?.total} hasil pencarian"
            findViewById<TextView>(R.id.tvSearchResultTitle).show()
            findViewById<TextView>(R.id.tvSearchResultCount).show()
        }
        if (!filter.sort.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.sort).show()
        } else {
            findViewById<ImageView>(R.id.sort).hide()
        }
        if (!filter.brand_id.isNullOrEmpty() || !filter.category_id.isNullOrEmpty() || !filter.finishing.isNullOrEmpty() || filter.max_amount != null || filter.min_amount != null) {
            findViewById<ImageView>(R.id.filter).show()
        }else{
            findViewById<ImageView>(R.id.filter).hide()
        }
        findViewById<LinearLayout>(R.id.layoutEmpty)?.hide()
        // After a swipe refresh the list is already empty with no loading row, so nothing is
        // removed here.
        if (!jewelryList.isNullOrEmpty()) {
            // Drop the trailing loading placeholder
            val nullIndex = jewelryList!!.lastIndex
            jewelryList!!.removeAt(nullIndex)
            adapterJewelry.notifyDataSetChanged()
        }

        // Each product raises a full data-set change. notifyLoadFinished then tells the adapter
        // the load is done, so onLoadMore can fire again.
        for (product in jewelryResponse.data) {
            jewelryList?.add(product)
            adapterJewelry.notifyDataSetChanged()
        }
        adapterJewelry.notifyLoadFinished()
        if (jewelryList?.isEmpty() == true) {
            findViewById<LinearLayout>(R.id.layoutEmpty).show()
        }
    }

    /**
     * The order matters: the presenter is attached and jewelryList is created before the adapter
     * wraps the list, and the listeners are wired before the delayed first load.
     */
    fun setupViews() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        mJewelryPresenter.attachView(this)
        findViewById<TextView>(R.id.toolbarTitle).text = "Beli Perhiasan"
        jewelryList = ArrayList()
        jewelryList?.clear()
        // A null entry is shown by the adapter as the loading row
        jewelryList?.add(null)
        findViewById<ImageView>(R.id.btnClearSearch).setOnClickListener {
            findViewById<EditText>(R.id.etSearch).setText("")
        }
        findViewById<ImageView>(R.id.btnWishlist).setOnClickListener {
            startActivity(Intent(this, WishlistActivity::class.java))
        }
        findViewById<ImageView>(R.id.btnCart).setOnClickListener {
            startActivity(Intent(this, CartActivity::class.java))
        }
        // Emptying the box, by hand or with the clear button, resets the list and filter and
        // reloads the unfiltered catalogue. Non-empty text only reveals the clear button; a search
        // is sent only from the keyboard search action.
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()) {
                    findViewById<ImageView>(R.id.btnClearSearch).hide()
                    responsePaginate = null
                    jewelryList?.clear()
                    adapterJewelry.notifyDataSetChanged()
                    jewelryList?.add(null)
                    adapterJewelry.notifyDataSetChanged()
                    filter = PostFilterJewelry()
                    mJewelryPresenter.loadInitialData(filter)
                } else {
                    findViewById<ImageView>(R.id.btnClearSearch).show()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Two product cards per row.
        linearLayoutManager = GridLayoutManagerWrapper(this, 2)
        findViewById<CustomRecyclerView>(R.id.rv_content).layoutManager = linearLayoutManager
        adapterJewelry = JewelryAdapter(jewelryList!!, findViewById<CustomRecyclerView>(R.id.rv_content), this)
        findViewById<CustomRecyclerView>(R.id.rv_content).adapter = adapterJewelry

        // The first load runs one second after setup, through resetAndLoad.
        Handler().postDelayed({
            // A screen closed by then has detached the presenter, so nothing is loaded.
            if (isDestroyed) return@postDelayed
            resetAndLoad()
        }, 1000)

        // Clears the list without a loading row and asks for page 1 with the current filter;
        // showJewelryPage then skips the placeholder removal because the list is empty.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            responsePaginate = null
            jewelryList?.clear()
            adapterJewelry.notifyDataSetChanged()
            mJewelryPresenter.loadJewelryPage(filter, 1)
        }

        findViewById<ExtendedFloatingActionButton>(R.id.fabScrollTop).setOnClickListener {
            findViewById<CustomRecyclerView>(R.id.rv_content).post {
                findViewById<CustomRecyclerView>(R.id.rv_content).scrollToPosition(0)
            }
        }

        // Runs only after a page has arrived and while current_page is below total_pages. Example:
        // on page 2 of 5 it adds a loading row and, one second later, asks for page 3. Pagination
        // is read again after the delay, so a reset in the meantime stops the request. Unsearched
        // lists go through loadMoreJewelry; searches go through loadJewelryPage.
        adapterJewelry.setOnLoadMoreListener(object : JewelryAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                try {
                    val currentPage = responsePaginate?.pagination?.current_page ?: 1
                    val totalPage = responsePaginate?.pagination?.total_pages ?: 1
                    if (responsePaginate != null && currentPage < totalPage) {
                        // The insert notice is posted so it runs after the RecyclerView's current
                        // scroll or layout pass, not during it.
                        jewelryList!!.add(null)
                        findViewById<CustomRecyclerView>(R.id.rv_content).post {
                            adapterJewelry.notifyItemInserted(jewelryList!!.size - 1)
                        }
                        Handler().postDelayed({
                            if (isDestroyed) return@postDelayed
                            val pagination = responsePaginate?.pagination
                            if (filter.search.isNullOrEmpty()) {
                                if (pagination != null) {
                                    mJewelryPresenter.loadMoreJewelry(filter, pagination.current_page + 1)
                                }
                            } else {
                                if (pagination != null) {
                                    mJewelryPresenter.loadJewelryPage(filter, pagination.current_page + 1)
                                }
                            }
                        }, 1000)
                    }
                } catch (e: Throwable) {

                }
            }
        })

        // Taps on loading rows are ignored. A product opens the detail screen with its hashedId,
        // finishing and size as extras.
        adapterJewelry.setOnClickListener(object : JewelryAdapter.OnJewelryClickListener {
            override fun onItemClick(position: Int, aView: View) {
                if (!jewelryList.isNullOrEmpty()) {
                    val product = jewelryList!![position]
                    if (product != null) {
                        trackEvent("ListProductActivity", "Click", "Item Product : ${product.name}")
                        startActivity(
                            Intent(this@JewelryActivity, JewelryDetailActivity::class.java)
                                .putExtra("hashedId", product.hashedId)
                                .putExtra("finishing", product.productFinishing)
                                .putExtra("size", product.productSize)
                        )
                    }
                }
            }

            // A wishlist toggle passes only the product's hashedId to the presenter's
            // deleteVoucher.
            override fun onWishlistChanged(position: Int, hashedId: String) {
                mJewelryPresenter.deleteVoucher(hashedId)
            }
        })
        // A keyboard search builds a filter holding only the search text, so sort, price type and
        // chip selections are left out of this request. The sheet's own locals keep them for the
        // next apply. Returning true consumes the action; any other action falls through.
        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    responsePaginate = null
                    jewelryList?.clear()
                    adapterJewelry.notifyDataSetChanged()
                    jewelryList?.add(null)
                    adapterJewelry.notifyDataSetChanged()
                    filter = PostFilterJewelry(findViewById<EditText>(R.id.etSearch).text.toString(), null, null, null, null, null, null, null)
                    mJewelryPresenter.filterJewelry(filter)
                    AppUtils.hideKeyboard(this)
                    return@OnEditorActionListener true
                }
                else -> {
                    return@OnEditorActionListener false
                }

            }
        })
    }

    /**
     * Replaces any previous filter with an empty one before the initial load.
     */
    private fun resetAndLoad() {
        filter = PostFilterJewelry()
        mJewelryPresenter.loadInitialData(filter)
    }



    /**
     * The popup shows only when status is true, and both popup and status must be non-null here.
     */
    override fun showPromotionPopup(popup: PopupPromotionResponse?) {
        if (popup?.status!!) {
            showPromoPopup(popup!!.imageUrl, popup.articleUrl)
        }
    }

    /**
     * Load-more results are added to the existing list. The search header is always hidden here,
     * and the last entry is always removed, so the list must end with the loading row added in
     * onLoadMore. On an empty list, removeAt(-1) throws.
     */
    override fun appendJewelryPage(jewelryResponse: ResponseDataPaginate<JewelryResponse>) {
        responsePaginate = jewelryResponse
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        findViewById<LinearLayout>(R.id.layoutEmpty)?.hide()
        findViewById<TextView>(R.id.tvSearchResultTitle).hide()
        findViewById<TextView>(R.id.tvSearchResultCount).hide()
        if (!filter.sort.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.sort).show()
        } else {
            findViewById<ImageView>(R.id.sort).hide()
        }
        if (!filter.brand_id.isNullOrEmpty() || !filter.category_id.isNullOrEmpty() || !filter.finishing.isNullOrEmpty() || filter.max_amount != null || filter.min_amount != null) {
            findViewById<ImageView>(R.id.filter).show()
        }else{
            findViewById<ImageView>(R.id.filter).hide()
        }
        val nullIndex = jewelryList!!.lastIndex
        jewelryList!!.removeAt(nullIndex)
        adapterJewelry.notifyDataSetChanged()
        for (product in jewelryResponse.data) {
            jewelryList!!.add(product)
            adapterJewelry.notifyDataSetChanged()
        }
        adapterJewelry.notifyLoadFinished()
        if (jewelryList!!.isEmpty()) {
            findViewById<LinearLayout>(R.id.layoutEmpty).visibility = View.VISIBLE
        }
    }

    /**
     * Only the empty-state view reacts to loading; hideLoading below does nothing.
     */
    override fun showLoading() {
        findViewById<LinearLayout>(R.id.layoutEmpty)?.hide()
    }

    /**
     * Injection must come before attachView and setupViews, since both use the injected
     * presenters. setupViews then attaches the same presenter a second time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jewelry)
        activityComponent.inject(this)
        mJewelryPresenter.attachView(this)
        registerBackHandler()
        setupViews()
        mGeneralPresenter.logMoEngageEvent("Beli Perhiasan - Home", ArrayList(), this)
        mGeneralPresenter.trackAdjustEvent("w9jhms", ArrayList(), this)
    }

    override fun hideLoading() {
    }

    /**
     * Detaching here is what the isDestroyed checks in the delayed callbacks rely on, since those
     * callbacks are not cancelled.
     */
    override fun onDestroy() {
        super.onDestroy()
        MoEInAppHelper.getInstance().resetInAppContext()
        mJewelryPresenter.detachView()
    }

    /**
     * The feature check runs on every resume. When enabled, the cart reload answers later through
     * showCategories, and the badge shows the stored count straight away. When disabled, an
     * information dialog appears whose first button dismisses it and leaves the screen.
     */
    override fun onResume() {
        super.onResume()
        scheduleExpiredPrompt(this)
        trackScreen("Daftar Produk (ListProductActivity)")
        if (mGeneralPresenter.isFeatureEnabled(4,"13"))
        {
            mJewelryPresenter.loadJewelryCart()
            if (AppPreferences.getCartCount(this) > 0) {
                findViewById<TextView>(R.id.finalCart).show()
                findViewById<TextView>(R.id.finalCart).text = AppPreferences.getCartCount(this).toString()
            } else {
                findViewById<TextView>(R.id.finalCart).hide()
            }
            MoEInAppHelper.getInstance().setInAppContext(setOf("BeliPerhiasanKatalogPage"))
            MoEInAppHelper.getInstance().showInApp(this)
        }else{
            val featureData = mGeneralPresenter.findDataItem(4,"13")
            mGeneralPresenter.showInformationDialog(this, featureData?.message, null, null, 1,
                {
                    it?.dismiss()
                    exitToMain()
                }, {
                }, { }, false, null, null, null)
        }
    }

    override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    /**
     * Runs on every touch, key or trackball event, so the expired prompt is pushed back by each
     * interaction.
     */
    override fun onUserInteraction() {
        rescheduleExpiredPrompt(this)
    }

    /**
     * The popup cannot be cancelled by back or an outside tap; it closes only through the image or
     * the close button. A tap on the image with an empty url does nothing. Both exits store
     * today's date as day/month/year using Locale.ROOT, then call cancelTransaction(13).
     */
    private fun showPromoPopup(image: String?, url: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_event)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val imageView = dialog.findViewById<ImageView>(R.id.img)
        imageView?.loadImage(image)
        imageView?.setOnClickListener {
            if (!url.isNullOrEmpty()){
                dialog.dismiss()
                trackEvent("VoucherActivity", "Click", "Popup Promosi")
                startActivity(Intent(this, WebviewActivity::class.java).putExtra("url", url).putExtra("title", "Artikel").putExtra("canClickBack", true))
                val format = SimpleDateFormat("dd/MM/yyyy", Locale.ROOT)
                val date = Date()
                val dateString = format.format(date)
                AppPreferences.setCurrentDate(dateString)
                mJewelryPresenter.cancelTransaction(13)
            }
        }
        dialog.findViewById<ImageView>(R.id.btnClose)?.setOnClickListener {
            val format = SimpleDateFormat("dd/MM/yyyy", Locale.ROOT)
            val date = Date()
            val dateString = format.format(date)
            AppPreferences.setCurrentDate(dateString)
            mJewelryPresenter.cancelTransaction(13)
            dialog.dismiss()
        }
        dialog.show()
    }

    companion object {
        /**
         * The clear-filter click, as JewelryFilterClickListener hands it on: the four chip lists
         * rebind, the PPH switch and both price fields reset, and the seven selections go back to
         * their defaults (sort, price type, minimum, maximum, categories, brands, finishings).
         */
        @JvmStatic
        fun onClearFilter(
            activity: JewelryActivity, adapterSort: FilterChipAdapter, adapterCategory: FilterChipAdapter,
            adapterBrand: FilterChipAdapter, adapterFinishing: FilterChipAdapter, selectedSort: Ref.ObjectRef<String?>,
            selectedPrice: Ref.ObjectRef<String?>, filterList: JewelryFilterListResponse, selectedMinimum: Ref.ObjectRef<Double?>,
            selectedMaximum: Ref.ObjectRef<Double?>, selectedCategory: Ref.ObjectRef<MutableList<String>>,
            selectedBrand: Ref.ObjectRef<MutableList<String>>, selectedFinishing: Ref.ObjectRef<MutableList<String>>, view: View?
        ) {
            // Ref.ObjectRef is a holder whose element field is shared by every closure holding the
            // same Ref, so the assignments below reach those closures. If the activity has no
            // sheet, the view steps are skipped, but the seven selections are still reset.
            val sheet = activity.bottomSheetDialog
            sheet?.findViewById<RecyclerView>(R.id.sortType)?.adapter = adapterSort
            sheet?.findViewById<RecyclerView>(R.id.listCategory)?.adapter = adapterCategory
            sheet?.findViewById<RecyclerView>(R.id.listBrand)?.adapter = adapterBrand
            sheet?.findViewById<RecyclerView>(R.id.listFinishing)?.adapter = adapterFinishing
            sheet?.findViewById<Switch>(R.id.includePPH)?.isChecked = false
            sheet?.findViewById<EditText>(R.id.etMaximumPrice)?.setText("")
            sheet?.findViewById<EditText>(R.id.etMinimumPrice)?.setText("")
            selectedSort.element = null
            selectedPrice.element = filterList.priceType?.get(0)?.value
            selectedMinimum.element = null
            selectedMaximum.element = null
            selectedCategory.element = ArrayList()
            selectedBrand.element = ArrayList()
            selectedFinishing.element = ArrayList()
        }
    }
}
