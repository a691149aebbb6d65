/*
 * Shows a reseller's digital vouchers in a list and lets the user search, sort and share them.
 * onCreate injects and attaches both presenters, then setupToolbar builds the progress dialog,
 * asks the voucher presenter for the list and builds the sort sheet. The list comes back through
 * showVoucherList, which creates the adapter, its listener and the search watcher. A confirmed
 * share calls fetchVoucherItem, whose result arrives in showVoucherItem and opens the system share
 * chooser. Errors arrive in showMessage.
 */
package com.lanraren.apps.ui.activity_manage_voucher_reseller

import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.data.model.voucher_reseller.ManageVoucherResellerItemResponse
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.util.FilterChipAdapter
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.show2
import javax.inject.Inject

class ManageVoucherResellerActivity : DialogActivity(), ManageVoucherResellerView {

    @Inject
    lateinit var mManageVoucherResellerPresenter: ManageVoucherResellerPresenter

    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter

    private var progressDialog: ProgressDialog? = null
    private var adapter: ManageVoucherResellerAdapter? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Holds the last list passed to showVoucherList and starts empty; showVoucherItem looks items
     * up here by hashed id.
     */
    private var items: List<ManageVoucherResellerItemResponse> = arrayListOf()

    /**
     * Builds the sort sheet once during setup; showBottomSheet later shows this same instance.
     */
    private fun setupBottomSheet() {
        val v = layoutInflater.inflate(R.layout.bottomsheet_list, null)
        bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog?.setContentView(v)
        bottomSheetDialog?.setDismissWithAnimation(true)

        val tvHeader = bottomSheetDialog?.findViewById<TextView>(ViewIds.tvTitle)
        tvHeader?.text = "Urutkan"

        bottomSheetDialog?.setOnShowListener { dialog ->
            expandBottomSheet(dialog)
        }

        // Sort code passed to the voucher adapter, with its selected state
        val labelWithId = arrayListOf<Pair<Int, Boolean>>(
            Pair(5, false),
            Pair(1, false),
            Pair(2, false),
        )
        // Aligned by index with labelWithId, so a chip position gives both the text shown and the
        // sort code, e.g. position 1 gives "Termurah" and code 1.
        val labels = arrayListOf<Pair<String, Boolean>>(
            Pair("Tersedia", true),
            Pair("Termurah", true),
            Pair("Termahal", true),
        )

        val adapter = FilterChipAdapter(labels, this, false, false, true, null, R.color.gold_light)
        adapter.assignClickListener(object : FilterChipAdapter.OnChipClickListener {
            override fun onChipClick(position: Int) {
                // toggle the chosen option and clear the others
                for (i in labelWithId.indices) {
                    // Matches on the code rather than the index; since the three codes differ,
                    // only the tapped entry flips and the rest are cleared. Tapping position 2
                    // from all false makes it true, and tapping it again makes it false.
                    if (labelWithId[i].first == labelWithId[position].first) {
                        labelWithId[i] = Pair(labelWithId[i].first, !labelWithId[i].second)
                    } else {
                        labelWithId[i] = Pair(labelWithId[i].first, false)
                    }
                }

                // A chip that is now selected sorts by its code and shows its label; a chip tapped
                // a second time passes 0 to sortItems and hides the label.
                if (labelWithId[position].second) {
                    this@ManageVoucherResellerActivity.adapter?.sortItems(labelWithId[position].first)

                    findViewById<TextView>(ViewIds.tvSortLabel).text = labels[position].first
                    show2(findViewById<TextView>(ViewIds.tvSortLabel))
                } else {
                    this@ManageVoucherResellerActivity.adapter?.sortItems(0)

                    hide(findViewById<TextView>(ViewIds.tvSortLabel))
                }

                // The sheet closes after every tap, whether the chip was selected or cleared.
                bottomSheetDialog?.dismiss()

            }
        })

        // Three columns, so the three chips sit in one row.
        bottomSheetDialog?.findViewById<RecyclerView>(ViewIds.rvBottomSheet)?.layoutManager = GridLayoutManager(this, 3)
        bottomSheetDialog?.findViewById<RecyclerView>(ViewIds.rvBottomSheet)?.adapter = adapter
    }

    /**
     * Runs from the show listener. It walks two parents up from llOuter to the view that carries
     * the BottomSheetBehavior, then sets the peek height to the content height so the sheet opens
     * showing all of it. The !! and the CoordinatorLayout cast throw if the layout is not nested
     * this way.
     */
    private fun expandBottomSheet(d: DialogInterface) {
        val sheetDialog = d as BottomSheetDialog
        val llOuter: LinearLayout = sheetDialog.findViewById(R.id.llOuter)!!

        // Expand the sheet by height of content
        val parent = llOuter.parent as CoordinatorLayout
        val bottomSheet = parent.parent as View
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = llOuter.height
        parent.parent.requestLayout()
    }

    /**
     * Closes any loading dialog first, then passes the message and a combined detail string to
     * loadIcons. For example, code 500 with errorMessage "x" gives "(500) x", and a null code
     * gives "(null) ...".
     */
    override fun showMessage(message: String?, code: Int?, errorMessage: String?) {
        hideLoading()
        mGeneralPresenter.attachView(this)
        mGeneralPresenter.loadIcons(message, "($code) $errorMessage")

        // A 401 shows the expired-token dialog, which logs a tracking event when closed; any other
        // code shows a one-button information dialog that dismisses itself.
        when (code) {
            401 -> {
                mGeneralPresenter.showExpiredTokenDialog(this, message) {
                    trackEvent("ManageVoucherResellerActivity", "Click", "Button Close Force Logout")
                }
            }

            else -> {
                mGeneralPresenter.showInformationDialog(
                    this,
                    message,
                    null,
                    null,
                    1,
                    DismissDialogAction,
                    DismissDialogCancelAction,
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
     * An empty list shows the empty view with the given message and an image chosen by the
     * section-seven preference. A non-empty list hides the empty view and builds a new adapter
     * over items.
     */
    override fun showVoucherList(data: List<ManageVoucherResellerItemResponse>, message: String) {
        items = data
        if (data.isEmpty()) {
            findViewById<TextView>(ViewIds.tvEmptyMessage).setText(message)

            findViewById<LinearLayout>(ViewIds.llEmpty)?.let {
                show2(it)
            }

            if(AppPreferences.isSectionSevenActive()) {
                findViewById<ImageView>(ViewIds.ivEmpty)?.let {
                    it.loadImage(R.drawable.ic_goldie_crypbro_toa)
                }
            } else {
                findViewById<ImageView>(ViewIds.ivEmpty)?.let {
                    it.loadImage(R.drawable.ic_goldie_toa)
                }
            }

        } else {
            hide(findViewById<LinearLayout>(ViewIds.llEmpty))

            adapter = ManageVoucherResellerAdapter(items as MutableList<ManageVoucherResellerItemResponse>, this@ManageVoucherResellerActivity)
            findViewById<RecyclerView>(ViewIds.rvVoucher).layoutManager = LinearLayoutManager(this@ManageVoucherResellerActivity, LinearLayoutManager.VERTICAL, false)
            adapter?.listener = (object : ManageVoucherResellerAdapter.Listener {
                // Called with the adapter's filtered result, so the empty view also appears when a
                // search leaves no matches.
                override fun onItemsFiltered(filteredItems: List<ManageVoucherResellerItemResponse>) {
                    if (filteredItems.isEmpty()) {
                        show2(findViewById<LinearLayout>(ViewIds.llEmpty))
                    } else {
                        hide(findViewById<LinearLayout>(ViewIds.llEmpty))
                    }
                }

                // The items parameter is the list the adapter passes in, not the field. A voucher
                // already bought returns without a dialog, and the !! throws if the flag is null.
                override fun onShare(position: Int, items: List<ManageVoucherResellerItemResponse>) {
                    if (items[position].isBuyed()!!) {
                        return
                    }

                    mGeneralPresenter.showInformationDialog(
                        this@ManageVoucherResellerActivity,
                        "Apakah kamu yakin akan membagikan kode voucher <b>${items[position].getCode()}</b>?",
                        "YA, LANJUTKAN",
                        "BATAL",
                        2,
                        {
                            // On confirm, the dialog closes and the voucher is fetched again by
                            // hashed id; the row position travels with the request and comes back
                            // in showVoucherItem.
                            it?.dismiss()

                            val id = items[position].getHashedId()!!
                            mManageVoucherResellerPresenter.fetchVoucherItem(id, position)
                        },
                        DismissShareDialogAction,
                        DismissShareCancelAction,
                        false,
                        null,
                        "Bagikan Kode Voucher",
                        null,
                    )
                }
            })
            findViewById<RecyclerView>(ViewIds.rvVoucher).adapter = adapter

            findViewById<EditText>(ViewIds.etSearch).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                //After the change calling the method and passing the search input
                override fun afterTextChanged(editable: Editable?) {
                    // Both branches hand the current text to the adapter's filter; empty text is
                    // passed as "".
                    if (editable.toString().isEmpty()) {
                        adapter?.filter?.filter("")
                    } else {
                        adapter?.filter?.filter(editable.toString())
                    }
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }

    /**
     * Copies the refreshed bought flag onto the matching entry in items, so a later onShare on
     * that row returns early. It then redraws that row. selected[0] throws if no entry has the
     * same hashed id.
     */
    override fun showVoucherItem(data: ManageVoucherResellerItemResponse, position: Int) {
        val selected = items.filter { it.getHashedId() == data.getHashedId() }
        selected[0].setBuyed(data.isBuyed())
        adapter?.notifyItemChanged(position)

        // Sends the voucher's share text as plain text through a chooser that has no title.
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, data.getShareCopytext())
        sendIntent.type = "text/plain"
        startActivity(Intent.createChooser(sendIntent,null))
    }

    /**
     * The order matters here. The progress dialog exists before the list is requested, so a
     * showLoading call made during the fetch finds it built, and the sort sheet exists before
     * llSort can be tapped.
     */
    fun setupToolbar() {
        // Toolbar and ActionBar
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        findViewById<TextView>(ViewIds.tvToolbarTitle).setText("Jual Voucher Digital")

        progressDialog = ProgressDialog(this@ManageVoucherResellerActivity)
        progressDialog!!.setMessage("Loading...")
        progressDialog!!.setCancelable(false)

        mManageVoucherResellerPresenter.fetchVoucherList()

        setupBottomSheet()
        findViewById<LinearLayout>(ViewIds.llSort).setOnClickListener {
            showBottomSheet(it)
        }
    }

    private fun showBottomSheet(view: View) {
        bottomSheetDialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_voucher_reseller)
        // Injection has to run before the lateinit presenters are touched below; reading them
        // earlier throws.
        activityComponent.inject(this)

        mManageVoucherResellerPresenter.attachView(this)
        mGeneralPresenter.attachView(this)

        setupToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow hides the keyboard and closes the screen; true is returned for every menu
        // item.
        if (item.itemId == android.R.id.home) { AppUtils.hideKeyboard(this@ManageVoucherResellerActivity); this@ManageVoucherResellerActivity.finish(); }
        return true
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Manage Voucher Reseller (ManageVoucherResellerActivity)")
    }

    override fun onDestroy() {
        super.onDestroy()
        mManageVoucherResellerPresenter.detachView()
    }

    /**
     * Null-safe and only dismisses a dialog that is showing, so showMessage can call it at any
     * time.
     */
    override fun hideLoading() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }

    /**
     * Requires setupToolbar to have created the dialog, otherwise the !! throws.
     */
    override fun showLoading() {
        progressDialog!!.show()
    }

    /**
     * Shared dialog callbacks passed to showInformationDialog; every one except NoOpDialogAction
     * dismisses the dialog it receives, and a null dialog is ignored.
     */
    object DismissDialogAction : Function1<Dialog?, Unit> {
        override fun invoke(it: Dialog?) {
            it?.dismiss()
        }
    }

    object DismissDialogCancelAction : Function1<Dialog?, Unit> {
        override fun invoke(it: Dialog?) {
            it?.dismiss()
        }
    }

    object NoOpDialogAction : Function1<Dialog?, Unit> {
        override fun invoke(it: Dialog?) { /* no op */ }
    }

    object DismissShareDialogAction : Function1<Dialog?, Unit> {
        override fun invoke(it: Dialog?) {
            it?.dismiss()
        }
    }

    object DismissShareCancelAction : Function1<Dialog?, Unit> {
        override fun invoke(it: Dialog?) {
            it?.dismiss()
        }
    }
}
