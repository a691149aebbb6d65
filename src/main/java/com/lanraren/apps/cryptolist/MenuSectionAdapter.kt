/*
 * Shows a grid of feature menu items and turns each tap into a screen launch, a dialog or a
 * presenter request, chosen by the item's featureCode. Binding sets the icon, the name, an
 * optional text color, and a dimmed alpha for items whose releaseStatus is false. Requests go out
 * through menuSectionPresenter, and their results come back through presenterListener, which is
 * attached in init. presenterListener shares one ProgressDialog and opens the follow-up screens.
 * Many branches first require the cached profile's userCard to have ktpStatus and selfieStatus
 * both equal to 1, and otherwise fall through to showObpDialog. setListener must be called before
 * any tap that reaches listener.onItemSelected.
 */
package com.lanraren.apps.cryptolist

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.data.model.BuyGoldKartanuResponse
import com.lanraren.apps.data.model.donation.DonationRecipientsResponse
import com.lanraren.apps.data.model.icons.DataItem
import com.lanraren.apps.data.model.temantreasury.CheckQuotaTTResponse
import com.lanraren.apps.data.model.temantreasury.PostSignupTT
import com.lanraren.apps.data.model.temantreasury.TTBuyInfoResponse
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldActivity
import com.lanraren.apps.ui.activity_bsell_crypto.SellCryptoActivity
import com.lanraren.apps.ui.activity_bsell_gold.SellGoldActivity
import com.lanraren.apps.ui.activity_buy_crypto.BuyCryptoActivity
import com.lanraren.apps.ui.activity_donation.DonationActivity
import com.lanraren.apps.ui.activity_giftcard.GiftcardActivity
import com.lanraren.apps.ui.activity_history.HistoryActivity
import com.lanraren.apps.ui.activity_jamimas.JamimasActivity
import com.lanraren.apps.ui.activity_jewelry.JewelryActivity
import com.lanraren.apps.ui.activity_payment_detail.PaymentDetailActivity
import com.lanraren.apps.ui.activity_redeem_gold.RedeemGoldActivity
import com.lanraren.apps.ui.activity_saver.SaverActivity
import com.lanraren.apps.ui.activity_staking_gold.StakingGoldActivity
import com.lanraren.apps.ui.activity_tnc_crypto.TnCAgreementActivity
import com.lanraren.apps.ui.activity_topup_wallet.TopupWalletActivity
import com.lanraren.apps.ui.activity_transfer.TransferActivity
import com.lanraren.apps.ui.activity_tt.ActivityTT
import com.lanraren.apps.ui.activity_voucher.VoucherActivity
import com.lanraren.apps.ui.activity_voucher_reseller.VoucherResellerActivity
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.ui.activity_withdraw_wallet.WithdrawWalletActivity
import com.lanraren.apps.ui.activity_zakat.ZakatActivity
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.setHtmlText

/**
 * textColor may be null, and then the name keeps the color from the item layout. context is used
 * to start every activity and to host every dialog built here. menuSectionPresenter is handed
 * presenterListener during construction.
 */
class MenuSectionAdapter(
    mDatasetxes: List<DataItem>,
    private val textColor: Int?,
    private val context: FragmentActivity,
    private val generalPresenter: GeneralPresenter,
    private val  menuSectionPresenter: PurchasePresenter,

    ) : RecyclerView.Adapter<MenuSectionAdapter.MenuViewHolder>() {
    /**
     * Inflated once per view holder in onCreateViewHolder. Its child views are then found by the
     * ViewIds constants at bind time.
     */
    private val itemLayoutRes = R.layout.item_menu_section

    /**
     * The list that getItemCount and onBindViewHolder read; position n in the grid is items[n].
     */
    private var items = mDatasetxes
    /**
     * lateinit, so a tap on an enabled item that calls listener.onItemSelected before setListener
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnMenuItemClickListener

    /**
     * Built once against the activity and not cancelable, so the user cannot dismiss it while a
     * presenter request is running. showLoading shows it, and hideLoading or either showMessage
     * dismisses it.
     */
    private val progressDialog = ProgressDialog(context).apply {
        setMessage("Loading...")
        setCancelable(false)
    }

    /**
     * Callback object given to menuSectionPresenter.attachView in init, and to
     * generalPresenter.attachView on the non-401 error path. Each override is where one
     * asynchronous request started by handleFeatureClick or a dialog comes back.
     */
    private val presenterListener = object:PurchaseView {
        override fun hideLoading() {
            progressDialog.dismiss()
        }

        override fun showLoading() {
            progressDialog.show()
        }
        // Reached after feature "14" calls checkQuota; the quota response picks which Teman
        // Treasury step to show next.
        override fun showQuota(response: CheckQuotaTTResponse?) {
            showTemanTreasuryFlow(response)
        }

        // Result of menuSectionPresenter.buyGold from the KartaNU dialog. It reuses the
        // dialog_daftar_tt layout and overwrites its title and texts. response is dereferenced
        // with !!, so a null response throws here.
        override fun showBuyGoldResult(response: BuyGoldKartanuResponse?) {


            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_daftar_tt)
            dialog.setCancelable(true)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val btnClose = dialog.findViewById<ImageView>(R.id.btnClose)
            val btnBeliEmas = dialog.findViewById<Button>(R.id.btnBeliEmas)
            val tvLihatInvoice = dialog.findViewById<TextView>(R.id.tvLihatInvoice)
            val tvInfo = dialog.findViewById<TextView>(R.id.tvInfo)
            val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
            val tvInbody = dialog.findViewById<TextView>(R.id.txInfo)

            // Two states follow. With no redirectLink, the invoice link is hidden and the button
            // goes to payment. With a redirectLink, the button is greyed out and the invoice link
            // opens the pending invoice instead.
            if (response!!.redirectLink.isNullOrEmpty()) {
                tvLihatInvoice?.hide()
            } else {
                tvLihatInvoice.visibility = View.VISIBLE
                btnBeliEmas?.setBackground(context.getResources().getDrawable(R.drawable.bg_button_gray_real))
                tvLihatInvoice.setOnClickListener {
                    dialog.dismiss()
                    // canClickBack is false, so the webview is told not to allow going back inside
                    // the invoice page.
                    context.startActivity(
                        Intent(
                            context,
                            WebviewActivity::class.java
                        ).putExtra("url", response.redirectLink)
                            .putExtra("title", "Paket Emas & KartaNU").putExtra("canClickBack", false)
                    )
                }
            }
            tvInfo?.text = response.message
            tvTitle?.text ="Beli Paket Emas & KartaNU"
            tvInbody?.text = "Klik tombol di bawah untuk membeli paket Emas & KartaNU Rp. 25.000 untuk mendaftarkan diri"

            // redirectLink is checked again at click time. If it is empty, the activity records
            // "kartanu" through setFromX before opening PaymentDetailActivity with the response
            // serialized to JSON under "calculateData". showBuyInfo uses the same key with the
            // marker "tt".
            btnBeliEmas.setOnClickListener {
                if (response.redirectLink.isNullOrEmpty()) {
                    dialog.dismiss()
                    AppPreferences.setFromX("kartanu",context)
                    context.startActivity(
                        Intent(
                            context,
                            PaymentDetailActivity::class.java
                        ).putExtra(
                            "calculateData",
                            Gson().toJson(response)
                        )
                    )
                } else {
                    // Only reachable while an earlier invoice link exists, so the button refuses
                    // instead of starting a second purchase.
                    showToast("Selesaikan atau batalkan invoice sebelumnya terlebih dahulu")
                }
            }
            btnClose.setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()
        }

        // Error path for presenter calls. method carries the message text, and loadIcons gets the
        // code in brackets before the error, so a code of 500 with "Timeout" becomes "(500)
        // Timeout", and a null code becomes "(null) Timeout".
        override fun showMessage(method: String?, responseCode: Int?, responseError: String?) {
            progressDialog.dismiss()

            // A 401 means the session token was rejected, so the expired-token dialog is shown
            // instead of the generic information dialog.
            if(responseCode  == 401){
                generalPresenter.loadIcons(method, "($responseCode)" + " " + responseError)

                generalPresenter.showExpiredTokenDialog(context, method, {})
            }else{
                generalPresenter.attachView(this)
                generalPresenter.loadIcons(method, "($responseCode)" + " " + responseError)
                generalPresenter.showInformationDialog(
                    context,
                    method,
                    null,
                    null,
                    1,
                    {
                        it?.dismiss()
                    }, {
                        it?.dismiss()
                    }, {
                    }, false, null, null, null
                )
            }


        }

        // Result of loadRecipients from feature "08". If any zakat recipient's email matches the
        // profile email, ignoring case, the refusal dialog is shown and ZakatActivity is not
        // opened. An empty list opens ZakatActivity directly. A null list, or a zakat entry with a
        // null email, throws through the !! operators.
        override fun showRecipients(list: MutableList<DonationRecipientsResponse>?) {
            for (data in list!!){
                if (data.isZakat()) {
                    // The two-argument equals returns false when the profile or its email is null,
                    // so a missing profile never blocks the zakat screen.
                    if (data.getEmail()!!.equals(AppPreferences.getProfile()?.email,true)) {
                        generalPresenter.showInformationDialog(
                            context,
                            "Mohon maaf Anda tidak bisa melakukan transaksi ini.",
                            null,
                            null,
                            1,
                            {
                                it?.dismiss()
                            }, {
                            }, {
                            }, false, null, null, null
                        )
                        // Returns from showRecipients on the first match, so the activity launch
                        // below is skipped.
                        return
                    }
                }
            }
            context.startActivity(Intent(context, ZakatActivity::class.java))
        }
        // Result of loadBuyInfo started by the registration dialog. The two PostSignupTT variants
        // differ only in the seventh argument ("bni" or null) and the twelfth ("celengan" or
        // "direct"). Any from value other than "celengan" takes the "direct" form.
        override fun showBuyInfo(ttBuyInfoResponse: TTBuyInfoResponse, from: String) {
            hideLoading()

            // Each numeric field is turned to text with toString(); buyPrice is passed through
            // unchanged.
            val ttData = if(from == "celengan") PostSignupTT(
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
                ttBuyInfoResponse.sellingRateRupiah.toString(), "celengan",
                "",
                ttBuyInfoResponse.buyPrice,
                ttBuyInfoResponse.adminFee.toString()
            ) else PostSignupTT(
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
                ttBuyInfoResponse.sellingRateRupiah.toString(), "direct",
                "",
                ttBuyInfoResponse.buyPrice,
                ttBuyInfoResponse.adminFee.toString()
            )


            val gson = Gson()

            // Marks the payment as "tt" before PaymentDetailActivity reads the serialized
            // PostSignupTT from "calculateData".
            AppPreferences.setFromX("tt",context)
            context.startActivity(
                Intent(
                    context,
                    PaymentDetailActivity::class.java
                ).putExtra(
                    "calculateData",
                    gson.toJson(ttData)
                )
            )



        }

        // Result of submitDonation from showReferralCodeDialog. That dialog is dismissed first,
        // and the entered code is still read from its EditText when the information dialog is
        // confirmed. Only the confirm action stores the code; the other action just dismisses.
        override fun showMessage(msg: String, dialogUnameTT: Dialog) {
            hideLoading()

            dialogUnameTT.dismiss()

            generalPresenter.showInformationDialog(
                context,
                msg,
                null,
                null,
                1,
                { dialog ->
                    dialog?.dismiss()

                    // Store the entered referral code in the cached profile
                    val profile = AppPreferences.getProfile()
                    // The temanTreasury object edited from the first profile read is copied into a
                    // second read before saving. The saved profile carries the new code whether or
                    // not getProfile returns the same object each time. Once saved, a non-null
                    // referralCode sends later "14" taps straight to ActivityTT.
                    val temanTreasury = profile?.temanTreasury
                    val edUname = dialogUnameTT.findViewById<EditText>(R.id.edUname)
                    temanTreasury?.referralCode = edUname?.text.toString()
                    val updatedProfile = AppPreferences.getProfile()
                    updatedProfile?.temanTreasury = temanTreasury
                    AppPreferences.setProfile(updatedProfile)
                },
                { it?.dismiss() }, {}, false, null, null, null
            )
        }

    }

    /**
     * Called just before a feature's action runs. The bottom sheet in showMenuBottomSheet uses it
     * to close itself when a nested item is tapped.
     */
    interface OnMenuItemClickListener {
        fun onItemSelected(item: DataItem)
    }

    /**
     * Holds no view references; onBindViewHolder looks the child views up on each bind.
     */
    inner class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Attaching here means every presenter callback shown above lands in this adapter's
     * presenterListener.
     */
    init {
        menuSectionPresenter.attachView(presenterListener)
    }


    fun setListener(listener: OnMenuItemClickListener) {
        this.listener = listener
    }

    /**
     * Opens a sheet listing the items of icon section 4 with the same handlers. The nested adapter
     * reuses both presenters and closes the sheet whenever one of its items reports a selection.
     */
    private fun showMenuBottomSheet() {
        val layoutInflater: LayoutInflater = context.getLayoutInflater()
        val view = layoutInflater.inflate(R.layout.fragment_bottom_sheet, null)

        val bottomSheetDialog = BottomSheetDialog(context)
        bottomSheetDialog.setContentView(view)
        // To adjust bottom sheet according to view size
        bottomSheetDialog.setOnShowListener {
            val bottomSheet =
                (it as BottomSheetDialog).findViewById<View>(R.id.llOuter) as LinearLayout
            val parentView = bottomSheet.parent as CoordinatorLayout
            val behavior = BottomSheetBehavior.from(parentView.parent as View)
            behavior.peekHeight = bottomSheet.height
            parentView.parent.requestLayout()
        }

        val rvMenuAll = bottomSheetDialog.findViewById<RecyclerView>(R.id.rvMenuAll)
        val btnClose = bottomSheetDialog.findViewById<ImageView>(R.id.btnClose)

        btnClose?.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        // first throws NoSuchElementException if the cached responses hold no section with id 4. A
        // null cache yields null, and the sheet then shows with an empty grid.
        val allItems = AppPreferences.getIconsResponses()?.first { it.sectionId == 4 }?.data
        if (!(allItems == null || allItems.isEmpty())) {
            // Four columns. Nested items get colorText2 instead of this adapter's textColor.
            rvMenuAll?.layoutManager = GridLayoutManager(context, 4)
            val adapter = MenuSectionAdapter( allItems,
                context.resources?.getColor(R.color.colorText2),
                context,
                generalPresenter,
                menuSectionPresenter)
            rvMenuAll?.adapter = adapter
            adapter.setListener(object : MenuSectionAdapter.OnMenuItemClickListener {
                override fun onItemSelected(item: DataItem) {
                    bottomSheetDialog.dismiss()
                }
            })
        }

        bottomSheetDialog.show()
    }

    /**
     * Tries to center the toast text through the platform message view. When toast.view is null,
     * casting the null to TextView throws, the exception is caught, and the toast is still shown
     * with its default alignment.
     */
    fun showToast(text: Any?) {
        val toast = Toast.makeText(context, text.toString(), Toast.LENGTH_SHORT)
        try {
            val v = toast.view
            val tv = v?.findViewById<View>(android.R.id.message) as TextView
            tv.gravity = Gravity.CENTER

        } catch (e: Exception) {
            e.printStackTrace()
        }
        toast.show()
    }
    /**
     * Picks the Teman Treasury step from the cached profile. isStatus false with no referralCode
     * opens registration; isStatus true with no referralCode asks for a code; any profile with a
     * code opens ActivityTT. The !! on isStatus throws if the profile or its temanTreasury is
     * null.
     */
    fun showTemanTreasuryFlow(response:CheckQuotaTTResponse?) {

        if (
            !AppPreferences.getProfile()?.temanTreasury?.isStatus!!
            &&
            (AppPreferences.getProfile()?.temanTreasury?.referralCode == null)

        ) {
            showRegistrationDialog(response)
        } else if (
            AppPreferences.getProfile()?.temanTreasury?.isStatus!!
            &&
            (AppPreferences.getProfile()?.temanTreasury?.referralCode == null)

        ) {
            showReferralCodeDialog()
        } else {
            context.startActivity(Intent(context, ActivityTT::class.java))
        }

    }
    /**
     * Asks for a referral code and sends it with this dialog to submitDonation. The dialog stays
     * open until showMessage(msg, dialog) dismisses it.
     */
    private fun showReferralCodeDialog(){
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_uname_tt)
        dialog.setCancelable(true)
        // window is asserted non-null here, while showBuyGoldResult uses a safe call for the same
        // step.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val btnCancel = dialog.findViewById<Button>(R.id.btn_cancel)
        val btnOk = dialog.findViewById<Button>(R.id.btn_ok)
        val edUname = dialog.findViewById<EditText>(R.id.edUname)
        val txBuatReferralCode = dialog.findViewById<TextView>(R.id.txBuatReferralCode)

        // Html.fromHtml renders the tagged phrase in italics; the rest is plain text.
        txBuatReferralCode?.text = Html.fromHtml("Buat <i>referral code</i> Teman Treasury Kamu")

        val btnClose = dialog.findViewById<ImageView>(R.id.btnClose)

        btnClose?.setOnClickListener {
            dialog.dismiss()
        }
        btnCancel?.setOnClickListener {
            dialog.dismiss()
        }

        btnOk?.setOnClickListener {
            val input = edUname?.text.toString()
            // Rejects an empty entry and anything shorter than 3 characters. "ab" shows a toast
            // and sends nothing, while "abc" shows loading and calls the presenter.
            if(input.length == 0){
                showToast("Referral Code Tidak Boleh Kosong!")
            }else if(input.length < 3){
                showToast("Referral Code Minimal 3 Karakter")
            }else{
                presenterListener.showLoading()
                menuSectionPresenter.submitDonation(edUname?.text.toString(), dialog)
            }
        }

        dialog.show()

    }

    /**
     * Shows the registration offer from the quota response's copytext. A null or empty title, body
     * or subBody gives an empty text. Body and subBody are rendered as HTML through setHtmlText.
     */
    private fun showRegistrationDialog(response: CheckQuotaTTResponse?) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_daftar_tt)
        dialog.setCancelable(true)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val tvInfo = dialog.findViewById<TextView>(R.id.tvInfo)
        val tvInbody = dialog.findViewById<TextView>(R.id.txInfo)
        val btnClose = dialog.findViewById<ImageView>(R.id.btnClose)
        val btnBeliEmas = dialog.findViewById<Button>(R.id.btnBeliEmas)
        val btnCelengan = dialog.findViewById<Button>(R.id.btnCelengan)
        val tvLihatInvoice = dialog.findViewById<TextView>(R.id.tvLihatInvoice)

        tvTitle?.text = if(response?.copytext?.title.isNullOrEmpty()) "" else response?.copytext?.title!!


        if(response?.copytext?.body.isNullOrEmpty()) tvInfo?.text = "" else {
            tvInfo?.setHtmlText(response?.copytext?.body!!)
        }

        if(response?.copytext?.subBody.isNullOrEmpty()) tvInbody?.text = "" else {
            tvInbody?.setHtmlText(response?.copytext?.subBody!!)
        }
        btnBeliEmas.text = "Daftar Sekarang"
        // Only a null redirectLink counts as "no pending invoice" here, so an empty string takes
        // the pending-invoice branch. showBuyGoldResult treats an empty link as absent instead.
        if(response?.redirectLink == null){
            tvLihatInvoice?.hide()
            // Both purchase buttons close this dialog, show loading and call loadBuyInfo with
            // their mode. The reply arrives in showBuyInfo, which builds the matching
            // PostSignupTT.
            btnBeliEmas.setOnClickListener {
                dialog.dismiss()
                presenterListener.showLoading()
                menuSectionPresenter.loadBuyInfo("direct", null)
            }
            btnCelengan.setOnClickListener {
                dialog.dismiss()
                presenterListener.showLoading()
                menuSectionPresenter.loadBuyInfo("celengan", null)
            }
        }else{
            tvLihatInvoice.visibility = View.VISIBLE
            btnBeliEmas.setOnClickListener {
                showToast("Selesaikan atau batalkan invoice sebelumnya terlebih dahulu")
            }
            // With a pending invoice, both buttons are greyed out and the invoice link becomes the
            // way forward.
            btnCelengan?.setBackground(context.getResources().getDrawable(R.drawable.bg_button_gray_real))
            btnBeliEmas.setBackground(context.getResources().getDrawable(R.drawable.bg_button_gray_real))
            tvLihatInvoice.setOnClickListener {
                dialog.dismiss()
                val title = "Invoice Teman Treasury"
                context.startActivity(Intent(context,WebviewActivity::class.java).putExtra("url",response?.redirectLink!!).putExtra("title",title).putExtra("canClickBack",false))
            }
        }
        btnClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * One grid cell per entry in items.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * releaseStatus only changes the icon opacity, 1.0 or 0.5, and must be non-null or !! throws.
     * Whether a tap does anything is decided by status in handleFeatureClick.
     */
    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = items[position]

        val itemView = holder.itemView

        if(item.releaseStatus!!){
            itemView.findViewById<ImageView>(ViewIds.img).alpha = 1.0f
        }else{
            itemView.findViewById<ImageView>(ViewIds.img).alpha = 0.5f
        }

        itemView.findViewById<TextView>(ViewIds.txtName).text = item.name

        // Applied only when non-null. Every cell in one adapter shares the same textColor, so
        // recycled views never keep a stale color from another item.
        if (textColor != null) {
            itemView.findViewById<TextView>(ViewIds.txtName).setTextColor(textColor)
        }

        val imageView = itemView.findViewById<ImageView>(ViewIds.img)
        imageView.loadImage(item.icon)


        // The whole llMenu row is the tap target, not just the icon.
        itemView.findViewById<LinearLayout>(ViewIds.llMenu).setOnClickListener {

            handleFeatureClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(itemLayoutRes, parent, false)
        return MenuViewHolder(view)
    }

    /**
     * A false status shows item.message and does nothing else; a null status throws through !!.
     * Otherwise featureCode is matched as a two-character string, so "01" matches and "1" falls to
     * the unknown-feature toast. In the shown branches, KYC-gated features fall back to
     * showObpDialog.
     */
    private fun handleFeatureClick(item: DataItem) {
        if (item.status!!) {

            when (item.featureCode) {
                "12" -> {
                    listener.onItemSelected(item)
                    context.startActivity(Intent(context, SaverActivity::class.java))
                }
                "13" -> {
                    listener.onItemSelected(item)
                    context.startActivity(Intent(context, JewelryActivity::class.java))
                }
                "10" -> {
                    listener.onItemSelected(item)
                    context.startActivity(Intent(context, DonationActivity::class.java))
                }
                "09" -> {
                    // Opens the item's own url in the webview with back navigation allowed, but
                    // only once both KYC statuses equal 1.
                    listener.onItemSelected(item)
                    val profile = AppPreferences.getProfile()

                    if (profile?.userCard?.ktpStatus == 1) {
                        if (profile.userCard?.selfieStatus == 1) {

                            context.startActivity(
                                Intent(context, WebviewActivity::class.java).putExtra(
                                    "url",
                                    item.url
                                )
                                    .putExtra("title", item.name)
                                    .putExtra("canClickBack", true)
                            )
                        } else {
                            showObpDialog(null)
                        }
                    } else {
                        showObpDialog(null)
                    }
                }

                "08" -> {
                    // is_nu() is asserted with !!, so a missing profile throws. An NU member, or a
                    // profile whose lazisnu status is true, gets the unavailable message. Everyone
                    // else continues to the KYC gate and then loadRecipients, which ends in
                    // showRecipients.
                    val profile = AppPreferences.getProfile()

                    if (profile?.is_nu()!! || profile?.lazisnu!!.status) {
                        listener.onItemSelected(item)
                        generalPresenter.showInformationDialog(
                            context,
                            "Fitur tidak tersedia!",
                            null,
                            null,
                            1,
                            {
                                it?.dismiss()

                            }, { }, { }, false, null, null, null
                        )
                        return
                    }


                    if (profile?.userCard?.ktpStatus == 1) {
                        if (profile.userCard?.selfieStatus == 1) {
                            listener.onItemSelected(item)

                            menuSectionPresenter.loadRecipients()
                        } else {
                            listener.onItemSelected(item)

                            showObpDialog(null)
                        }
                    } else {
                        listener.onItemSelected(item)
                        showObpDialog(null)
                    }
                }

                "05" -> {
                    // Logs the analytics events, then opens the voucher screen with no KYC check.
                    listener.onItemSelected(item)
                    generalPresenter.logMoEngageEvent(
                        "Voucher - Other Features",
                        mutableListOf<Pair<String, Any>>(),
                        context
                    )
                    generalPresenter.trackAdjustEvent("kbipdg", mutableListOf(), context)
                    context.startActivity(
                        Intent(
                            context,
                            VoucherActivity::class.java
                        )
                    )
                }

                "04" -> {
                    listener.onItemSelected(item)
                    context.startActivity(Intent(context, RedeemGoldActivity::class.java))
                }

                "01" -> {
                    // An NU member with is_kartanu() exactly false is offered the KartaNU package
                    // instead of the buy screen. A null is_kartanu() is not equal to false, so it
                    // goes on to BuyGoldActivity.
                    generalPresenter.logFirebaseEvent(
                        context,
                        "Go_To_Buy_Gold",
                        Bundle().apply {
                            putString(
                                "source",
                                "other_features"
                            )
                        }
                    )

                    var showBuyKartanu = false

                    if(AppPreferences.getProfile()?.is_nu() == true && AppPreferences.getProfile()?.is_kartanu() == false){

                        showKartanuPurchaseDialog()
                        listener.onItemSelected(item)
                        return
                    }


                    listener.onItemSelected(item)
                    context.startActivity(
                        Intent(
                            context,
                            BuyGoldActivity::class.java
                        )
                            .putExtra("data", "Buy Gold")
                            .putExtra("showBuyKartanu", showBuyKartanu)
                    )

                }

                "02" -> {
                    // Selection and the MoEngage event happen before the KYC check, so both run
                    // even when the user ends up at the OBP dialog.
                    listener.onItemSelected(item)
                    generalPresenter.logMoEngageEvent(
                        "Transfer Emas Page",
                        mutableListOf<Pair<String, Any>>(),
                        context
                    )
                    if (AppPreferences.getProfile()?.userCard?.ktpStatus == 1) {
                        if (AppPreferences.getProfile()?.userCard?.selfieStatus == 1) {
                            context.startActivity(Intent(context, TransferActivity::class.java))
                        } else {
                            showObpDialog(null)
                        }
                    } else {
                        showObpDialog(null)
                    }
                }

                "03" -> {
                    listener.onItemSelected(item)
                    if (AppPreferences.getProfile()?.userCard?.ktpStatus == 1) {
                        if (AppPreferences.getProfile()?.userCard?.selfieStatus == 1) {
                            context.startActivity(
                                Intent(
                                    context,
                                    SellGoldActivity::class.java
                                )
                            )
                        } else {
                            showObpDialog(null)
                        }
                    } else {
                        showObpDialog(null)
                    }
                }

                "17" -> {
                    // Top-up has no KYC gate; only withdrawal ("18") checks the two statuses.
                    generalPresenter.logMoEngageEvent(
                        "Deposit Celengan - other features",
                        mutableListOf<Pair<String, Any>>(),
                        context
                    )
                    generalPresenter.trackAdjustEvent("cqfdcs", mutableListOf(), context)

                    listener.onItemSelected(item)
                    context.startActivity(
                        Intent(
                            context,
                            TopupWalletActivity::class.java
                        )
                    )
                }

                "18" -> {
                    listener.onItemSelected(item)
                    generalPresenter.logMoEngageEvent(
                        "Withdraw Celengan",
                        mutableListOf<Pair<String, Any>>(),
                        context
                    )
                    if (AppPreferences.getProfile()?.userCard?.ktpStatus == 1) {
                        if (AppPreferences.getProfile()?.userCard?.selfieStatus == 1) {
                            context.startActivity(
                                Intent(
                                    context,
                                    WithdrawWalletActivity::class.java
                                )
                            )
                        } else {
                            showObpDialog(null)
                        }
                    } else {
                        showObpDialog(null)
                    }
                }

                "16" -> {
                    // While getStatusSnKCrypto is true, the agreement screen opens first with
                    // "from" telling it which crypto screen follows. Otherwise the sell screen
                    // opens at the stored crypto position; "15" follows the same rule for buying.
                    listener.onItemSelected(item)
                    if (AppPreferences.getStatusSnKCrypto(context)) {
                        context.startActivity(
                            Intent(
                                context,
                                TnCAgreementActivity::class.java
                            ).putExtra("from", "sell_crypto")
                        )
                    } else {
                        context.startActivity(
                            Intent(
                            context,
                            SellCryptoActivity::class.java
                        ).putExtra(
                                "selectedCryptoPosition", AppPreferences.getCryptoSelectedPosition(context)
                        ))
                    }
                }

                "15" -> {
                    listener.onItemSelected(item)
                    if (AppPreferences.getStatusSnKCrypto(context)) {
                        context.startActivity(
                            Intent(
                                context,
                                TnCAgreementActivity::class.java
                            ).putExtra("from", "buy_crypto")
                        )
                    } else {
                        context.startActivity(
                            Intent(
                            context,
                            BuyCryptoActivity::class.java
                        ).putExtra(
                                "selectedCryptoPosition", AppPreferences.getCryptoSelectedPosition(context)
                        ))
                    }
                }

                "14" -> {
                    // The answer comes back asynchronously in presenterListener.showQuota, which
                    // runs showTemanTreasuryFlow.
                    listener.onItemSelected(item)
                    menuSectionPresenter.checkQuota()

                }

                "23" -> {
                    listener.onItemSelected(item)
                    context.startActivity(
                        Intent(
                            context,
                            HistoryActivity::class.java
                        )
                            .putExtra("data", "historyAll")
                    )
                }

                "21" -> {
                    generalPresenter.logMoEngageEvent("Hadiah Emas", mutableListOf<Pair<String, Any>>(), context)
                    generalPresenter.trackAdjustEvent("v1v18y", mutableListOf(), context)

                    listener.onItemSelected(item)
                    context.startActivity(
                        Intent(
                            context,
                            GiftcardActivity::class.java
                        )
                    )
                }

                "22" -> {
                    // This branch does not call listener.onItemSelected on any path, so a hosting
                    // bottom sheet stays open while the reseller screen or the OBP dialog shows.
                    if (AppPreferences.getProfile()?.userCard?.ktpStatus == 1) {
                        if (AppPreferences.getProfile()?.userCard?.selfieStatus == 1) {
                            context.startActivity(
                                Intent(
                                    context,
                                    VoucherResellerActivity::class.java
                                )
                            )
                        } else {
                            showObpDialog(null)
                        }
                    } else {
                        showObpDialog(null)
                    }
                }

                "24" -> {
                    // Opens a further sheet from here. That sheet's nested adapter attaches
                    // presenterListener again to the same menuSectionPresenter.
                    listener.onItemSelected(item)
                    showMenuBottomSheet()
                }

                "30" -> {
                    listener.onItemSelected(item)
                    generalPresenter.logFirebaseEvent(
                        context,
                        "Go_To_Panen_Emas",
                        Bundle().apply { putString("source", "other_features") })

                    context.startActivity(Intent(context, StakingGoldActivity::class.java))
                }

                "36" -> {
                    // listener.onItemSelected is called only when both KYC statuses pass.
                    if (AppPreferences.getProfile()?.userCard?.ktpStatus == 1) {
                        if (AppPreferences.getProfile()?.userCard?.selfieStatus == 1) {
                            listener.onItemSelected(item)

                            context.startActivity(Intent(context, JamimasActivity::class.java))
                        } else {
                            showObpDialog(null)
                        }
                    } else {
                        showObpDialog(null)
                    }
                }

                "38" -> {
                    listener.onItemSelected(item)
                    if(item.status!!) {
                        // check if referal code starts with "army-"
                        val referralCode = AppPreferences.getProfile()?.referralCode
                        // A profile referral code starting with "army-" in any letter case, such
                        // as "ARMY-12", blocks the game and shows the titled information dialog.
                        if (referralCode != null && referralCode.startsWith("army-", ignoreCase = true)) {
                            generalPresenter.showInformationDialog(
                                context,
                                "Kamu sudah tergabung di program referral lainnya. Cek S&K atau Hubungi CS Treasury untuk info lebih lanjut",
                                null,
                                null,
                                1,
                                {
                                    it?.dismiss()

                                }, { }, { }, false, null, "Akses kamu dibatasi", null
                            )
                            return
                        }

                        generalPresenter.trackAdjustEvent("xzospc", mutableListOf("email" to AppPreferences.getProfile()?.email.toString()), context)
                        generalPresenter.logMoEngageEvent("Go To Home Game", mutableListOf<Pair<String, Any>>("email" to AppPreferences.getProfile()?.email.toString()), context)

                        generalPresenter.logFirebaseEvent(
                            context,
                            "Go_To_Home_Game",
                            Bundle().apply { putString("email", AppPreferences.getProfile()?.email.toString()) })
                        // The url is item.url, then "home/", then the login token, joined as plain
                        // text. item.url must therefore end where "home/" belongs. The webview
                        // opens without a toolbar and without back navigation.
                        context.startActivity(
                            Intent(context, WebviewActivity::class.java).putExtra(
                                "url",
                                item.url + "home/" + AppPreferences.getLogin()?.token)
                                .putExtra("canClickBack", false)
                                .putExtra("showToolbar", false)
                        )
                    }
                }


                else -> {
                    showToast("Fitur ${item.name} (${item.featureCode}) tidak ditemukan!")
                }
            }

        } else {
            generalPresenter.showInformationDialog(
                context,
                item.message,
                null,
                null,
                1,
                {
                    it?.dismiss()

                }, { }, { }, false, null, null, null
            )
        }


    }

    /**
     * Two-button dialog. Confirming with both KYC statuses equal to 1 calls buyGold, whose result
     * reaches showBuyGoldResult; without them it shows the OBP dialog. Declining still opens
     * BuyGoldActivity with showBuyKartanu set to false.
     */
    private fun showKartanuPurchaseDialog() {
        generalPresenter.showInformationDialog(
            context,
            "Kamu belum membeli Paket KartaNU seharga Rp30.000,-\n\nDengan membeli Paket KartaNU kamu telah turut membangun kemandirian umat.",
            "Beli Paket KartaNU",
            "Nanti Saja",
            2,
            {
                 if(AppPreferences.getProfile()?.userCard?.ktpStatus == 1 && AppPreferences.getProfile()?.userCard?.selfieStatus == 1){
                   menuSectionPresenter.buyGold()
                 }else{
                     showObpDialog(null)
                 }
                 it?.dismiss()



            }, {dialog ->
                context.startActivity(
                    Intent(
                        context,
                        BuyGoldActivity::class.java
                    )
                        .putExtra("data", "Buy Gold")
                        .putExtra("showBuyKartanu", false)
                )
                dialog?.dismiss()

            }, { }, false, null, null , null
        )

    }

    /**
     * When both selfieStatus and ktpStatus equal 3, the profile's own popup text is shown and the
     * function returns. Any other pair opens the full-screen prompt whose next button calls
     * openVerifyPhotosIfNeeded. pairs is only forwarded to the information dialog, and every shown
     * caller passes null.
     */
    private fun showObpDialog(pairs: Int?) {
        if (AppPreferences.getProfile()?.userCard?.selfieStatus == 3 && AppPreferences.getProfile()?.userCard?.ktpStatus == 3) {
            generalPresenter.showInformationDialog(
                context,
                AppPreferences.getProfile()?.userCard?.popup,
                null,
                null,
                1,
                {
                    it?.dismiss()

                }, {
                    it?.dismiss()
                }, { }, false, pairs, null, null
            )
            return
        }

        val dialog = Dialog(context, R.style.myFullscreenAlertDialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_fullscreen_obp)
        dialog.setCancelable(true)

        val nextButton = dialog.findViewById<TextView>(R.id.btnNext)
        val skipButton = dialog.findViewById<TextView>(R.id.btnSkip)
        // Verification is started before the dialog is dismissed; skip only dismisses it.
        nextButton.setOnClickListener {
            generalPresenter.openVerifyPhotosIfNeeded(context)
            dialog.dismiss()
        }
        skipButton.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }
}
