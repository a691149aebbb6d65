/*
 * Shows the user's saved payment methods and a bottom sheet of payment options they can add. Each
 * resume starts `loadPaymentMethods`. Its result reaches `showPaymentMethodsData`, which rebuilds
 * the sheet, wires the add button and, 100 ms later, requests the user's own methods. Those arrive
 * in `showPaymentMethodItems`, which switches between the empty panel and a list whose items ask
 * for confirmation before being deleted. Errors come back through the `showMessage` overloads, and
 * code 401 gets its own expired-token dialog.
 */
package com.lanraren.apps.ui.activity_payment_methods

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.data.model.DeletePaymentMethod
import com.lanraren.apps.data.model.UsersPaymentMethodItem
import com.lanraren.apps.data.model.UsersPaymentMethodResponse
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.show2
import javax.inject.Inject

class PaymentMethodsActivity : DialogActivity(), PaymentMethodsView {

    @Inject
    lateinit var mPaymentMethodsPresenter: PaymentMethodsPresenter
    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter

    /**
     * `showLoading` sets this and `hideLoading` dereferences it with `!!`, so `hideLoading`
     * expects `showLoading` to have run first.
     */
    private var progressDialog: ProgressDialog? = null
    private var bottomSheet: BottomSheetDialog? = null
    private var paymentMethodsResponse: UsersPaymentMethodResponse? = null

    /**
     * Every message passed here closes the screen before the toast appears.
     */
    override fun showMessage(message: String?) {
        finish()
        showToast(message)
    }

    override fun hideLoading() {
        progressDialog!!.dismiss()
    }

    override fun showLoading() {
        // Each call builds a fresh, non-cancelable dialog and stores it in `progressDialog`;
        // `hideLoading` then dismisses whichever one is stored.
        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage("Loading...")
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the expiry prompt is re-armed and the options
        // are fetched again each time.
        scheduleExpiredPrompt(this)
        mPaymentMethodsPresenter.loadPaymentMethods()
    }

    override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    override fun onUserInteraction() {
        // Any touch or key press pushes the expiry prompt back, so idle time counts from the last
        // interaction.
        rescheduleExpiredPrompt(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_methods)

        // Injection has to come before `attachView`, because the lateinit presenter is unset until
        // `inject` runs.
        activityComponent.inject(this)
        mPaymentMethodsPresenter.attachView(this)
        setupToolbar()
    }

    fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        // The `!!` relies on the previous line having installed the toolbar as the action bar.
        getSupportActionBar()!!.setDisplayShowTitleEnabled(false)
        getSupportActionBar()!!.setDisplayShowHomeEnabled(true)
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)

        findViewById<TextView>(ViewIds.tvToolbarTitle)?.text = "Metode Pembayaran"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            AppUtils.hideKeyboard(this)
            finish()
        }

        // Returns true for every item, so all menu selections are consumed, but only the home
        // arrow closes the screen.
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun showPaymentMethodsData(response: UsersPaymentMethodResponse?) {
        paymentMethodsResponse = response
        setupBottomSheet(response)

        // Replaced each time data arrives; the handler opens whichever sheet `setupBottomSheet`
        // built most recently.
        findViewById<Button>(ViewIds.btnAddPaymentMethod).setOnClickListener { view ->
            showBottomSheet(this, view)
        }

        // Asks for the user's saved methods 100 ms after the sheet is built, on the looper of the
        // thread running this callback.
        Handler().postDelayed(Runnable {
            requestPaymentMethods(this)
        }, 100)
    }

    private fun requestPaymentMethods(activity: PaymentMethodsActivity) {
        activity.mPaymentMethodsPresenter.loadUserPaymentMethods()
    }

    private fun showBottomSheet(activity: PaymentMethodsActivity, view: View) {
        activity.bottomSheet?.show()
    }

    private fun setupBottomSheet(response: UsersPaymentMethodResponse?) {
        val bottomSheetView = layoutInflater.inflate(R.layout.bottomsheet_list, null)
        // A sheet still open from before the reload is replaced by the new one, shown in its place.
        val wasShowing = bottomSheet?.isShowing == true
        bottomSheet?.dismiss()
        bottomSheet = BottomSheetDialog(this)
        bottomSheet?.setContentView(bottomSheetView)
        bottomSheet?.setDismissWithAnimation(true)

        val tvTitle: TextView? = bottomSheet?.findViewById(ViewIds.tvTitle)
        tvTitle?.text = response?.title

        // Peek height is set when the dialog shows, because it is read from the measured height of
        // the sheet's content.
        bottomSheet?.setOnShowListener { dialogInterface -> adjustBottomSheetLayout(dialogInterface) }

        val paymentMethodAdapter = PaymentGroupAdapter(response?.list, this)

        bottomSheet?.findViewById<RecyclerView?>(ViewIds.rvBottomSheet)?.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        val rvPaymentBottomSheet = bottomSheet?.findViewById<RecyclerView?>(ViewIds.rvBottomSheet)
        rvPaymentBottomSheet?.adapter = paymentMethodAdapter
        if (wasShowing) bottomSheet?.show()
    }

    // Applies the content height to the sheet's behavior once the dialog is shown.
    private fun adjustBottomSheetLayout(di: DialogInterface) {
        val bottomSheet = di as BottomSheetDialog
        val mainLayout = bottomSheet.findViewById<LinearLayout>(R.id.llOuter)
        // The peek becomes the full content height: content 600 px tall gives a peek of 600, so
        // the sheet opens showing all of it. The chain is `llOuter`, then its `CoordinatorLayout`
        // parent, then the view that holds the behavior.
        val desiredHeight = mainLayout!!.height
        val layoutParams = mainLayout.parent as CoordinatorLayout
        val bottomSheetBehavior: BottomSheetBehavior<*> =
            BottomSheetBehavior.from(layoutParams.parent as View)
        bottomSheetBehavior.setPeekHeight(desiredHeight)
        // Asks for a new layout pass so the changed peek height is applied.
        layoutParams.parent.requestLayout()
    }

    override fun showPaymentMethodItems(items: List<UsersPaymentMethodItem>?) {
        // `items` must not be null, since `!!` throws on null. An empty list shows the empty panel
        // and hides the scroll view.
        if (items?.size!! < 1) {
            show2(findViewById<LinearLayout>(ViewIds.linPaymentMethodsEmpty))
            hide(findViewById<NestedScrollView>(ViewIds.nsvPaymentMethods))
        } else {
            hide(findViewById<LinearLayout>(ViewIds.linPaymentMethodsEmpty))
            show2(findViewById<NestedScrollView>(ViewIds.nsvPaymentMethods))

            val paymentMethodsAdapter = UserPaymentMethodsAdapter(items, this)
            findViewById<RecyclerView>(ViewIds.rvPaymentMethods).layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)

            paymentMethodsAdapter.setListener(
                object : UserPaymentMethodsAdapter.OnItemActionListener, View.OnClickListener {
                    // `position` indexes the same `items` list handed to the adapter, so the id
                    // and code sent for deletion belong to the tapped row.
                    override fun onItemSelected(position: Int) {
                        val activity = this@PaymentMethodsActivity
                        mGeneralPresenter.showInformationDialog(activity,
                            "Apakah kamu yakin akan menghapus metode pembayaran ini?",
                            "Ya",
                            "Tidak",
                            2,
                            { dialog ->
                                activity.mPaymentMethodsPresenter.deletePaymentMethod(
                                    DeletePaymentMethod(
                                        items[position].id, items[position].code
                                    )
                                )
                                dialog?.dismiss()
                            },
                            { dialog ->
                                dialog?.dismiss()
                            },
                            { },
                            false, null, null, null)
                    }

                    override fun onClick(view: View?) {
                    }
                })
            findViewById<RecyclerView>(ViewIds.rvPaymentMethods).adapter = paymentMethodsAdapter
        }
    }

    override fun showMessage(title: String?, code: Int?, message: String?) {
        mGeneralPresenter.attachView(this)
        // The code and message are joined as "(code) message", for example 500 and "Error" give
        // "(500) Error". A null code is written as "(null)".
        mGeneralPresenter.loadIcons(title, "($code) $message")

        // A 401 shows the expired-token dialog, whose callback records a tracking event. Any other
        // code, including null, gets an information dialog that only dismisses.
        if(code != null && code == 401){
            mGeneralPresenter.showExpiredTokenDialog(this, title) {
                trackEvent("PaymentMethodsActivity", "Click", "Button Close Force Logout")
            }
        } else {
            mGeneralPresenter.showInformationDialog(
                this@PaymentMethodsActivity, title, null, null, 1,
                { dialog ->
                    dialog!!.dismiss()
                }, { }, { }, false, null, null, null)
        }
    }
}
