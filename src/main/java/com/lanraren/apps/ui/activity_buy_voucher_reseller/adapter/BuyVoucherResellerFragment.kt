/*
 * Shows the reseller vouchers for one page type, lets the user tick items and set quantities,
 * keeps a running total, and submits the chosen items to a calculate request. The `items` field is
 * the shared state: the adapter callbacks replace it, and the select-all listener, the order
 * button and the reset logic all read and change it in place. The order is onCreate (injection),
 * then onActivityCreated calling initData, which attaches the presenters and loads items into
 * showVoucherItems. A tap on order calls calculate, and the presenter's answer arrives in
 * showCalculateResult, which opens the payment-detail or checkout screen. The sort bottom sheet is
 * built once in setupSortSheet and handled by SortOptionSelectListener, which reaches back into
 * `adapter` and `bottomSheetDialog`.
 */
package com.lanraren.apps.ui.activity_buy_voucher_reseller.adapter

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.lanraren.apps.R
import com.lanraren.apps.base.BaseFragment
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.data.model.voucher_reseller.PostVoucherResellerCalculate
import com.lanraren.apps.data.model.voucher_reseller.ProductsItem
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerCalculateResponse
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerItemResponse
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.ui.activity_buy_voucher_reseller.BuyVoucherResellerActivity
import com.lanraren.apps.ui.activity_payment_detail.PaymentDetailActivity
import com.lanraren.apps.ui.activity_voucher_reseller_checkout.VoucherResellerCheckoutActivity
import com.lanraren.apps.util.FilterChipAdapter
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.show2
import javax.inject.Inject

/**
 * `pageType` is sent as the request `type` and also picks the next screen; the value "digital"
 * goes to payment detail and any other value goes to checkout.
 */
class BuyVoucherResellerFragment(val pageType : String) : BaseFragment(), VoucherResellerListView {
    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter

    @Inject
    lateinit var mBuyVoucherResellerFragmentPresenter: BuyVoucherResellerPresenter
    override fun getLayoutRes(): Int = R.layout.fragment_buy_voucher_reseller

    /**
     * Created in initData; showLoading dereferences it with `!!`, so initData must have run before
     * the presenter shows loading.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Kept as a field so the select-all box can be detached and reattached around programmatic
     * `isChecked` changes without running the select-all logic.
     */
    private var checkedChangeListener : CheckedChangeListener? = null

    /**
     * Internal so that SortOptionSelectListener can dismiss it after a chip is chosen.
     */
    internal var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Internal so that SortOptionSelectListener can call `sortBy` on it; it stays null until a
     * non-empty list arrives.
     */
    internal var adapter: VoucherResellerAdapter? = null

    private var calculateResponse: VoucherResellerCalculateResponse? = null

    /**
     * Holds the voucher list the screen works on; qty and isChecked on these objects drive the
     * total, the order request and the checkout payload.
     */
    private var items : List<VoucherResellerItemResponse> = ArrayList()


    /**
     * With an empty list, only the no-data panel is shown, with its image chosen by the
     * section-seven preference; otherwise the adapter, its callbacks, search, select-all, order
     * and sort click handlers are all wired here.
     */
    override fun showVoucherItems(data: List<VoucherResellerItemResponse>, emptyMessage: String?) {
        items = data
        if(items.isEmpty()) {
            requireView().findViewById<TextView>(R.id.txt_no_data).text =
                emptyMessage

            if(AppPreferences.isSectionSevenActive()) {
                view?.findViewById<ImageView>(R.id.iv_no_data)?.loadImage(R.drawable.ic_goldie_crypbro_toa)
            } else {
                view?.findViewById<ImageView>(R.id.iv_no_data)?.loadImage(R.drawable.ic_goldie_toa)
            }
            show2(view?.findViewById<LinearLayout>(R.id.llNoData))
        } else {
            view?.findViewById<LinearLayout>(R.id.llNoData)?.hide()
            requireView().findViewById<RecyclerView>(R.id.rv_voucher).apply {
                layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                val tmp = items
                // The adapter gets the same list object, so in-place edits from
                // CheckedChangeListener and resetSelection are visible to it before
                // notifyItemChanged.
                this@BuyVoucherResellerFragment.adapter = VoucherResellerAdapter(tmp as MutableList<VoucherResellerItemResponse>, requireActivity(), false)
            }
            adapter?.setVoucherResellerListener(object : VoucherResellerAdapter.VoucherResellerListener {
                override fun onItemClicked(data: VoucherResellerItemResponse) {
                    // A terms dialog opens only when the item has non-empty terms text; a tap on
                    // any other item does nothing here.
                    if (!data.tnc.isNullOrEmpty()) {
                        mGeneralPresenter.showInformationDialog(
                            requireActivity(),
                            data.tnc,
                            "Mengerti",
                            null,
                            1,
                            TncDismissAction,
                            TncDialogNoOpAction,
                            TncDialogIgnoreAction,
                            true,
                            null,
                            "Syarat & Ketentuan Voucher",
                            0
                        )
                    }
                }

                override fun onSelectionChanged(
                    sign: Int,
                    data: List<VoucherResellerItemResponse>
                ) {
                    items = data
                    // Detaching first stops the assignment below from firing
                    // CheckedChangeListener, which would otherwise reset every item's qty to 0 or
                    // raise unchecked ones to 1.
                    requireView().findViewById<CheckBox>(R.id.checkAll).setOnCheckedChangeListener(null)
                    requireView().findViewById<CheckBox>(R.id.checkAll).isChecked = items.all { it.isChecked }
                    requireView().findViewById<CheckBox>(R.id.checkAll).setOnCheckedChangeListener(checkedChangeListener)
                    val targetView = requireView().findViewById<TextView>(R.id.tv_order)
                    // The order button turns gold when at least one item is ticked and gray
                    // otherwise.
                    if (items.any { it.isChecked }) {
                        targetView.setBackgroundColor(resources.getColor(R.color.gold_light))
                    } else {
                        targetView.setBackgroundColor(resources.getColor(R.color.gray))
                    }
                }

                override fun onQuantityChanged(
                    sign: Int,
                    data: List<VoucherResellerItemResponse>
                ) {
                    items = data
                    if (items.any { it.isChecked }) {
                        // Only items with non-zero qty are summed, and their price must be
                        // non-null; for example, prices 10000×2 and 5000×1 give 25000, which is
                        // passed to formatRupiah as "25000".
                        val total = items.filter { it.qty != 0 }.sumOf { it.price!! * it.qty }
                        requireView().findViewById<TextView>(R.id.tv_total).text = formatRupiah(total.toString())
                    } else {
                        // The total depends on ticks, not on quantities: if nothing is ticked it
                        // reads "Rp 0" even when some qty is non-zero.
                        requireView().findViewById<TextView>(R.id.tv_total).text = "Rp 0"
                    }
                }

                // The parameter shadows the field; this callback only toggles the no-data panel
                // and leaves `items` unchanged.
                override fun onListFiltered(items: MutableList<VoucherResellerItemResponse>) {
                    if (items.isEmpty()) {
                        show2(requireView().findViewById<View>(R.id.llNoData))
                    } else {
                        requireView().findViewById<View>(R.id.llNoData).hide()
                    }
                }
            })
            requireView().findViewById<RecyclerView>(R.id.rv_voucher).adapter = adapter

            requireView().findViewById<EditText>(R.id.edt_search).addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                // Filtering is left to the adapter's Filter, and clearing the box passes "" so the
                // full list is shown again.
                override fun afterTextChanged(editable: Editable?) {
                    if (editable.toString().isEmpty()) {
                        adapter?.filter?.filter("")
                    } else {
                        adapter?.filter?.filter(editable.toString())
                    }
                }
            })

            // Created only after the adapter exists, because the listener keeps that adapter
            // instance for its notifyItemChanged calls.
            checkedChangeListener = CheckedChangeListener(adapter!!)
            requireView().findViewById<CheckBox>(R.id.checkAll).setOnCheckedChangeListener(
                checkedChangeListener
            )

            requireView().findViewById<TextView>(R.id.tv_order).setOnClickListener {
                // Ordering is gated on any non-zero qty rather than on ticks; each such item
                // becomes a ProductsItem of qty and hashedId.
                if (items.any { it.qty != 0 }) {
                    val products = arrayListOf<ProductsItem>()
                    items.filter { it.qty != 0 }.forEach {
                        products.add(ProductsItem(it.qty, it.hashedId))
                    }
                    val postData = PostVoucherResellerCalculate(
                        null,
                        null,
                        type = pageType,
                        products = products)
                    if (pageType == "digital")
                        mBuyVoucherResellerFragmentPresenter.calculate(postData)
                    else {
                        mBuyVoucherResellerFragmentPresenter.calculate(postData)
                    }
                } else {
                    (activity as BuyVoucherResellerActivity).showSnackbar("Harap pilih voucher terlebih dahulu.")
                }
            }

            requireView().findViewById<LinearLayout>(R.id.ll_sort).setOnClickListener {
                bottomSheetDialog?.show()
            }
        }
    }

    /**
     * The product list is rebuilt from the current `items` rather than from the response, and the
     * request object now also carries the non-zero-qty items themselves.
     */
    override fun showCalculateResult(data: VoucherResellerCalculateResponse) {
        calculateResponse = data
        val products = arrayListOf<ProductsItem>()
        items.filter { it.qty != 0 }.forEach {
            products.add(ProductsItem(it.qty, it.hashedId))
        }
        val postData = PostVoucherResellerCalculate(
            null,
            null,
            pageType,
            null,
            null,
            products,
            items.filter { it.qty != 0 })
        if (pageType == "digital") {
            // The "voucherreseller" marker is stored in preferences before payment detail opens;
            // on this path the selection is not reset.
            AppPreferences.setFromX("voucherreseller", context)
            context?.let {
                it.startActivity(
                    Intent(it, PaymentDetailActivity::class.java).putExtra("calculateData", Gson().toJson(postData))
                )
            }
        } else {
            startActivity(
                Intent(requireContext(), VoucherResellerCheckoutActivity::class.java).putExtra(
                    "voucher_json",
                    Gson().toJson(items.filter { it.qty != 0 })
                )
            )
            // The selection is reset only after checkout has been started, because the extra was
            // built from `items` before the quantities are zeroed.
            resetSelection()
        }
    }

    /**
     * Clears the search text (the TextWatcher then refilters with ""), hides the sort label and
     * zeroes the total. It unticks select-all with its listener detached, then sets every item to
     * unchecked with qty 0 and refreshes each row.
     */
    private fun resetSelection() {
        requireView().findViewById<EditText>(R.id.edt_search).setText("")
        requireView().findViewById<View>(R.id.filter_layout).hide()
        requireView().findViewById<TextView>(R.id.tv_total).text = "Rp 0"
        requireView().findViewById<CheckBox>(R.id.checkAll).setOnCheckedChangeListener(null)
        requireView().findViewById<CheckBox>(R.id.checkAll).isChecked = false
        requireView().findViewById<CheckBox>(R.id.checkAll).setOnCheckedChangeListener(checkedChangeListener)

        for (i in items.indices) {
            items[i].isChecked = false
            items[i].qty = 0
            adapter?.notifyItemChanged(i)
        }
    }

    /**
     * Ticking select-all checks each unchecked item with qty 1 and keeps the qty of items already
     * checked; for example, qty [3 ticked, 0 unticked] becomes [3, 1]. Unticking clears every item
     * to qty 0. The total and button colour are then recomputed the same way as the adapter
     * callbacks do.
     */
    inner class CheckedChangeListener(private val adapter: VoucherResellerAdapter) : CompoundButton.OnCheckedChangeListener{
        override fun onCheckedChanged(buttonView: CompoundButton?, checked: Boolean) {
            if (checked) {
                for (i in items.indices) {
                    if (!items[i].isChecked) {
                        items[i].isChecked = checked
                        items[i].qty = 1
                        adapter.notifyItemChanged(i)
                    }
                }
            } else {
                for (i in items.indices) {
                    items[i].isChecked = checked
                    items[i].qty = 0
                    adapter.notifyItemChanged(i)
                }
            }
            val targetView = requireView().findViewById<TextView>(R.id.tv_order)
            if (items.any { it.isChecked }) {
                val total = items.filter { it.qty != 0 }.sumOf { it.price!! * it.qty }
                requireView().findViewById<TextView>(R.id.tv_total).text = formatRupiah(total.toString())
                targetView.setBackgroundColor(resources.getColor(R.color.gold_light))
            } else {
                requireView().findViewById<TextView>(R.id.tv_total).text = "Rp 0"
                targetView.setBackgroundColor(resources.getColor(R.color.gray))
            }
        }
    }

    /**
     * Builds the sort bottom sheet as a 3-column chip grid. The chip labels and the sort options
     * are parallel lists matched by index, and SortOptionSelectListener changes the option flags
     * in place.
     */
    private fun setupSortSheet() {
        val vi: View = layoutInflater.inflate(R.layout.bottomsheet_list, null)

        bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetDialog?.setContentView(vi)
        bottomSheetDialog?.setDismissWithAnimation(true)

        bottomSheetDialog?.findViewById<TextView>(R.id.tvTitle)?.text =
            "Urutkan"
        // On each show, the peek height is set to the measured height of llOuter so the whole chip
        // list is visible when the sheet opens.
        bottomSheetDialog?.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet: LinearLayout = d.findViewById<LinearLayout>(R.id.llOuter)!!
            val parent = bottomSheet.parent as CoordinatorLayout
            val bottomSheetBehaviour = BottomSheetBehavior.from(parent.parent as View)
            bottomSheetBehaviour.peekHeight = bottomSheet.height
            parent.parent.requestLayout()
        }

        // Labels by index: position 0 pairs with sort id 1, and so on up to position 3 with id 4.
        val arrCategoryPaymentPairs = arrayListOf(
            Pair(
                "Termurah",
                true
            ),
            Pair(
                "Termahal",
                true
            ),
            Pair(
                "Promo",
                true
            ),
            Pair(
                "Terlaris",
                true
            ),
        )

        // The ids are passed to adapter.sortBy, and the flags record which option is active; all
        // four start off.
        val sortOptions = arrayListOf(
            Pair(
                1,
                false
            ),
            Pair(
                2,
                false
            ),
            Pair(
                3,
                false
            ),
            Pair(
                4,
                false
            )
        )
        val adp = FilterChipAdapter(
            arrCategoryPaymentPairs,
            requireContext(),
            false,
            false,
            true,
            null,
            R.color.gold_light
        )
        adp.assignClickListener(
            SortOptionSelectListener(
                sortOptions,
                this,
                arrCategoryPaymentPairs
            )
        )

        bottomSheetDialog?.findViewById<RecyclerView>(R.id.rvBottomSheet)?.layoutManager =
            GridLayoutManager(requireContext(), 3)
        bottomSheetDialog?.findViewById<RecyclerView>(R.id.rvBottomSheet)?.adapter = adp
    }

    override fun hideLoading() {
        progressDialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    override fun showLoading() {
        progressDialog!!.show()
    }

    /**
     * A 401 status opens the expired-token dialog; any other status shows an information dialog
     * whose message is the server message, wired with the shared dismiss and no-op actions.
     */
    override fun showMessage(message: String, statusCode: Int?, statusMessage: String?) {
        hideLoading()
        if (statusCode == 401) {
            context?.let {
                mGeneralPresenter.attachView(this)
                mGeneralPresenter.loadIcons(message, "(${statusCode}) $statusMessage")
                mGeneralPresenter.showExpiredTokenDialog(requireActivity(), message) {
                    trackEvent("TransferFragment", "Click", "Button Close Force Logout")
                }
            }
        } else {
            activity?.let {
                mGeneralPresenter.attachView(this)
                mGeneralPresenter.loadIcons(message, "(${statusCode}) $statusMessage")
                mGeneralPresenter.showInformationDialog(
                    requireActivity(),
                    message,
                    null,
                    null,
                    1,
                    DismissDialogAction,
                    DismissDialogClickAction,
                    NoOpDialogAction,
                    false,
                    null,
                    null,
                    null
                )
            }
        }
    }

    /**
     * The order matters here: the progress dialog must exist before any loading call, and the sort
     * sheet must exist before ll_sort is tapped. Both presenters must be attached before
     * loadVoucherItems calls back into this view.
     */
    fun initData() {
        progressDialog = ProgressDialog(requireContext()).apply {
            setMessage("Loading...")
            setCancelable(false)
        }
        mGeneralPresenter.attachView(this)
        setupSortSheet()
        mBuyVoucherResellerFragmentPresenter.attachView(this)
        mBuyVoucherResellerFragmentPresenter.loadVoucherItems(pageType)
    }

    /**
     * Runs after the view exists, which the requireView calls in the callbacks depend on.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initData()
    }

    /**
     * Injection has to happen here, before initData uses either presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent().inject(this)
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
        trackScreen("Buy Voucher Reseller (BuyVoucherResellerFragment)")
    }
}
