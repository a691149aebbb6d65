/*
 * Shows the shipment detail and shipping history for one reference passed in as the "refId" extra.
 * onCreate sets the layout, injects the presenters, attaches this view to both, then setupToolbar
 * configures the toolbar, builds the progress dialog, wires the section toggles and asks the
 * tracking presenter to load data. The presenter answers through showLoading, hideLoading,
 * showTracking and showMessage: showTracking fills the detail fields and the history list, while
 * showMessage opens an error dialog through the general presenter, with 401 treated as an expired
 * session. Injection has to come before attachView, and the progress dialog has to exist before
 * loadTracking because showLoading reads it with !!.
 */
package com.lanraren.apps.ui.activity_redeem_gold_tracking

import android.app.Dialog
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.data.model.minting.MintingTrackingResponse
import com.lanraren.apps.data.model.minting.ShippingDetail
import com.lanraren.apps.data.model.minting.ShippingHistoresItem
import com.lanraren.apps.ui.main.MainActivity
import com.lanraren.apps.util.customview.ExpandableLayout
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.show
import com.lanraren.apps.util.show2
import javax.inject.Inject

class RedeemGoldHistoryTrackingActivity : DialogActivity(), RedeemGoldTrackingView {

    @Inject
    lateinit var mRedeemGoldHistoryTrackingPresenter: RedeemGoldTrackingPresenter

    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter

    /**
     * Null until setupToolbar runs; showLoading dereferences it with !!, while hideLoading checks
     * for null first.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redeem_gold_history_detail_shipping)
        // Must run before attachView, since both presenter fields are lateinit and throw if read
        // before injection.
        activityComponent.inject(this)

        mRedeemGoldHistoryTrackingPresenter.attachView(this)
        mGeneralPresenter.attachView(this)

        setupToolbar()
    }

    /**
     * Besides the toolbar, this builds the progress dialog, wires the section toggles and starts
     * the load, so it depends on setContentView and injection having already run.
     */
    fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        findViewById<TextView>(ViewIds.title).setText("Detail Pengiriman")

        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Loading...")
        progressDialog!!.setCancelable(false)

        findViewById<LinearLayout>(ViewIds.llSection1).setOnClickListener { view ->
            toggleFirstSection(this, view)
        }

        findViewById<LinearLayout>(ViewIds.llSection2).setOnClickListener { view ->
            toggleSecondSection(this, view)
        }

        // Throws if the extra is missing; ShippingDetailAdapter puts the entry's referenceNo under
        // this key.
        val refId = intent.getStringExtra("refId")!!

        mRedeemGoldHistoryTrackingPresenter.loadTracking(refId)
    }

    /**
     * Flips the first section; the icon is at 180 degrees while collapsed and 0 while expanded.
     */
    private fun toggleFirstSection(activity: RedeemGoldHistoryTrackingActivity, view: View) {

        if (activity.findViewById<ExpandableLayout>(ViewIds.expandableLayout1).isExpanded()) {

            activity.findViewById<ExpandableLayout>(ViewIds.expandableLayout1).collapse()
            activity.findViewById<ImageView>(ViewIds.icon1).setRotation(180f)

        } else {

            activity.findViewById<ExpandableLayout>(ViewIds.expandableLayout1).expand()
            activity.findViewById<ImageView>(ViewIds.icon1).setRotation(0f)

        }

    }

    /**
     * Same flip for the second section, with its own layout and icon.
     */
    private fun toggleSecondSection(activity: RedeemGoldHistoryTrackingActivity, view: View) {

        if (activity.findViewById<ExpandableLayout>(ViewIds.expandableLayout2).isExpanded()) {

            activity.findViewById<ExpandableLayout>(ViewIds.expandableLayout2).collapse()
            activity.findViewById<ImageView>(ViewIds.icon2).setRotation(180f)

        } else {

            activity.findViewById<ExpandableLayout>(ViewIds.expandableLayout2).expand()
            activity.findViewById<ImageView>(ViewIds.icon2).setRotation(0f)

        }

    }

    /**
     * The copy listener is set whether or not a resi exists. The photo button is shown only when
     * deliveryPhoto is non-empty: for example, "" or null hides it, while any non-empty value
     * shows it and wires it to open the photo dialog.
     */
    private fun bindShippingDetail(detail: ShippingDetail?) {
        findViewById<ImageView>(ViewIds.iv_copy_resi).setOnClickListener { view ->
            copyDeliveryNumber(this, detail, view)
        }

        if (detail?.deliveryPhoto.isNullOrEmpty()) {
            hide(findViewById<Button>(ViewIds.btn_close))
        } else {
            show2(findViewById<Button>(ViewIds.btn_close))
            findViewById<Button>(ViewIds.btn_close).setOnClickListener { view ->
                onDeliveryPhotoClick(this, detail, view)
            }
        }

        findViewById<TextView>(ViewIds.deliveryService).setText(detail?.provider)

        // Only the resi falls back to "-"; the other fields are set as they come.
        findViewById<TextView>(ViewIds.deliveryNumber).setText(detail?.resi ?: "-")
        findViewById<TextView>(ViewIds.senderTime).setText(detail?.receiver)
        findViewById<TextView>(ViewIds.deliveryTime).setText(detail?.shippingDate)
        findViewById<TextView>(ViewIds.receiveTime).setText(detail?.receivedDate)

    }

    /**
     * Copies detail?.resi itself, not the "-" shown on screen, so a missing resi puts a null text
     * on the clipboard.
     */
    private fun copyDeliveryNumber(
        activity: RedeemGoldHistoryTrackingActivity,
        detail: ShippingDetail?,
        view: View
    ) {

        val clipboard =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", detail?.resi)
        clipboard.setPrimaryClip(clip)

        activity.showToast("Nomor resi tercopy di clipboard!")

    }

    private fun onDeliveryPhotoClick(
        activity: RedeemGoldHistoryTrackingActivity,
        detail: ShippingDetail?,
        view: View
    ) {

        activity.showDeliveryPhotoDialog(detail?.deliveryPhoto)

    }

    /**
     * A null or empty list hides the history card; otherwise the list is bound first and the card
     * is then shown. The ?.let skips the card if the layout has no view with that id.
     */
    private fun bindShippingHistories(list: List<ShippingHistoresItem>?) {
        if (list.isNullOrEmpty()) {
            findViewById<CardView>(ViewIds.cvShippingHistories)?.let {
                hide(it)
            }
        } else {
            setupHistoryList(list)
            findViewById<CardView>(ViewIds.cvShippingHistories)?.let {
                show2(it)
            }
        }
    }

    private fun setupHistoryList(list: List<ShippingHistoresItem>?) {
        // A new adapter is built on every call, replacing any previous list.
        val adapter = ShippingHistoryAdapter(list, this)
        findViewById<RecyclerView>(ViewIds.rvHistoryDelivery).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.rvHistoryDelivery).adapter = adapter
    }

    /**
     * The dialog has no title and is not cancelable, so only the close button dismisses it; the
     * transparent window background leaves the layout's own shape visible.
     */
    private fun showDeliveryPhotoDialog(s: String?) {

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_user_photo)

        val userPhoto = dialog.findViewById<ImageView>(ViewIds.ivPhoto)
        userPhoto.loadImage(s)

        val btnClose = dialog.findViewById<TextView>(R.id.btnClose)
        btnClose.setOnClickListener { view ->
            dismissPhotoDialog(dialog, view)
        }

        dialog.show()

    }

    private fun dismissPhotoDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Tolerates both a null dialog and one that is not showing, so showMessage can call it whether
     * or not loading was started.
     */
    override fun hideLoading() {

        if (progressDialog != null) {

            if (progressDialog!!.isShowing()) {
                progressDialog!!.dismiss()
            }

        }

    }

    override fun showTracking(response: MintingTrackingResponse?) {

        bindShippingDetail(response?.shippingDetail)
        // Null entries are dropped first; if none remain, bindShippingHistories hides the card.
        bindShippingHistories(response?.shippingHistories?.filterNotNull())

    }

    override fun showLoading() {
        progressDialog!!.show()
    }

    override fun showMessage(message: String?, code: Int?, description: String?) {
        hideLoading()
        // The description is prefixed with the code, e.g. code 500 and "Timeout" give "(500)
        // Timeout"; a null code produces "(null) ".
        mGeneralPresenter.loadIcons(message, "(${code}) " + description)

        // A 401 opens the expired-token dialog, which logs a click event when closed; any other
        // code opens the information dialog with the handler objects below.
        if (code == 401) {

            mGeneralPresenter.showExpiredTokenDialog(this, message) {
                trackEvent(
                    "RedeemGoldHistoryTrackingActivity",
                    "Click",
                    "Button Close Force Logout"
                )
            }

        } else {

            mGeneralPresenter.showInformationDialog(
                this,
                message,
                null,
                null,
                1,
                DismissDialogFirstHandler,
                DismissDialogSecondHandler,
                NoOpDialogHandler,
                false,
                null,
                null,
                null
            )

        }

    }

    /**
     * Dismisses whatever dialog it receives, ignoring null; the next object does the same, and the
     * third does nothing.
     */
    private object DismissDialogFirstHandler : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            dismissDialog(dialog)
        }

        fun dismissDialog(dialog: Dialog?) {
            dialog?.dismiss()
        }
    }

    private object DismissDialogSecondHandler : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            dismissDialog(dialog)
        }

        fun dismissDialog(dialog: Dialog?) {
            dialog?.dismiss()
        }
    }

    private object NoOpDialogHandler : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            doNothing(dialog)
        }

        fun doNothing(dialog: Dialog?) {
        }
    }

    /**
     * Returns true for every item, so all menu selections are consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return true
    }

    /**
     * When this screen is the only activity in its task, MainActivity is started before finishing,
     * so going back lands there instead of leaving the app.
     */
    override fun onBackPressed() {

        super.onBackPressed()
        if (isTaskRoot()) {
            startActivity(Intent(this, MainActivity::class.java))
        }

        finish()

    }

}
