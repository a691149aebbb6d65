/*
 * Runs a donation screen in one of two modes, "transfer" or "giftcard", chosen by pageType. The
 * user enters either an amount of money in etPrice or a gold weight in etWeight. Each field has a
 * text watcher that tidies the input and asks donationPresenter to calculate. The presenter
 * answers through showCalculation, which fills the other field and sets the transferEnabled and
 * giftcardEnabled flags that the submit handlers check. Six preset buttons fill etPrice and are
 * highlighted through setPresetStyles. A live channel pushes gold rates into AppPreferences and
 * the rate labels. The order of calls is: onCreate injects the presenters, onActivityCreated wires
 * the views through initViews, onResume reloads data, and onDestroyView drops the channel.
 */
package com.lanraren.apps.ui.activity_donation.dialogs

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bugsnag.android.Bugsnag
import com.google.android.gms.location.LocationListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.BaseFragment
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.data.model.BottomsheetListData
import com.lanraren.apps.data.model.PusherModel
import com.lanraren.apps.data.model.authentication.Profile
import com.lanraren.apps.data.model.calculate.Calculate
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse
import com.lanraren.apps.data.model.donation.DonationRecipientsResponse
import com.lanraren.apps.data.model.gold.GoldRateResponse
import com.lanraren.apps.data.model.wallet.BuyPrice
import com.lanraren.apps.data.model.wallet.SellPrice
import com.lanraren.apps.ui.activity_donation.DonationActivity
import com.lanraren.apps.ui.activity_history_donation.DonationHistoryActivity
import com.lanraren.apps.ui.activity_select_giftcard.SelectGiftcardActivity
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.util.BottomSheetListAdapter
import com.lanraren.apps.util.formatFourDecimals
import com.lanraren.apps.util.formatDateIndonesian
import com.lanraren.apps.util.formatRupiah
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.setHtmlText
import com.lanraren.apps.util.show

import com.google.gson.Gson
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Acts as the DonationView that both presenters report back to, and as a location listener that
 * keeps the coordinates sent with a transfer. Most of the mutable fields below are shared between
 * the two text watchers, showCalculation and the submit handlers, so a change to one of them
 * affects the others.
 */
class DonationFragment() : BaseFragment(),DonationView,LocationListener {

    // The page type rides in the arguments, so the fragment the system recreates keeps it.
    constructor(pageType: String) : this() {
        arguments = Bundle().apply { putString("pageType", pageType) }
    }

    /**
     * Read from the arguments on every access. If the arguments are missing, requireArguments
     * throws; if the key is absent, the !! throws. Code in this class compares the value only with
     * "transfer" and "giftcard". With any other value, initViews runs neither branch and
     * updateGoldBalance writes nothing.
     */
    val pageType: String
        get() = requireArguments().getString("pageType")!!

    @Inject
    lateinit var generalPresenter: GeneralPresenter

    @Inject
    lateinit var donationPresenter: DonationPresenter

    /**
     * Holds only the dialog from the most recent showLoading call, and hideLoading dismisses only
     * that one.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Set to the first recipient in showRecipients, or to the one picked in the sheet. Both submit
     * handlers and showCalculation compare it with the saved profile email, ignoring case, to
     * block donations to oneself. It stays empty until recipients arrive.
     */
    private var recipientEmail: String = ""
    /**
     * Keeps the list from the latest showRecipients call, null included.
     */
    private var recipients: List<DonationRecipientsResponse>? = null
    /**
     * The latest calculation result. The submit handlers read minimum, unitValue and currencyValue
     * from it. The minimum checks use !!, so a calculation must have arrived before a price can be
     * checked there.
     */
    private var calculateResponse: CalculateBuyResponse? = null

    /**
     * The weight text as last typed. The weight watcher sets it; clearInputs and an emptied weight
     * field reset it to "".
     */
    var goldGramText = ""
    /**
     * Holds the price digits when the user types a price, or the calculated currencyValue as text
     * when the user types a weight.
     */
    var currencyValueText: String? = null

    /**
     * Kept as strings because they go straight into intent extras. They start as "0.0", are
     * replaced from AppPreferences in onCreate, and change again on every onLocationChanged.
     */
    private var latitude: String = "0.0"
    private var longitude: String = "0.0"
    /**
     * Filled from each calculation. When the result reads "0.0" or "", showCalculation falls back
     * to the profile balance or to the weight field text.
     */
    private var unitValueText: String? = "0.0"
    /**
     * True after the price watcher sends a calculation and false after the weight watcher does, so
     * it tells the next screen which field the user drove.
     */
    private var inputUserCurrency = false
    private var totalPrice: Int? = 0
    /**
     * These two flags are written only by updateSubmitButtons and read by the submit handlers.
     * Resetting a preset recolours the buttons gray but leaves these flags unchanged.
     */
    private var transferEnabled = false
    private var giftcardEnabled = false
    /**
     * Holds the price digits with dots removed when the price watcher runs last, and the weight
     * text with a dot decimal when the weight watcher runs last. It is "0" for empty input.
     */
    var gramInput: String? = null
    /**
     * Set true by a preset click so that the price watcher pass it triggers keeps the preset
     * highlight instead of clearing it. Each watcher pass sets it back to false.
     */
    var editing = false
    private var profile : Profile? =null
    /**
     * At most one live connection. subscribeGoldRate returns early while this is set, and
     * onDestroyView clears it.
     */
    private var pusher: Pusher? = null

    /**
     * Whole-currency preset amounts, in order for btnTx1 through btnTx6. The price watcher also
     * matches typed amounts against them to highlight a preset.
     */
    private val preset5000 = 5000
    private val preset10000 =10000
    private val preset20000 = 20000
    private val preset50000 =50000
    private val preset100000 = 100000
    private val preset500000 = 500000

    override fun getLayoutRes(): Int = R.layout.fragment_donation

    /**
     * Takes one background and text colour pair for each of btnTx1 to btnTx6, in that order. The
     * text colour doubles as selection state: a preset click handler treats white text as "already
     * selected". For example, highlighting btnTx3 alone means passing the blue background and
     * white colour as the third pair and the gray/black pair in the other five.
     */
    fun setPresetStyles(
        tx1Background: Int,
        tx1Color: Int,
        tx2Background: Int,
        tx2Color: Int,
        tx3Background: Int,
        tx3Color: Int,
        tx4Background: Int,
        tx4Color: Int,
        tx5Background: Int,
        tx5Color: Int,
        tx6Background: Int,
        tx6Color: Int
    ) {
        requireView().findViewById<Button>(ViewIds.btnTx1).setBackgroundResource(tx1Background)
        requireView().findViewById<Button>(ViewIds.btnTx1).setTextColor(resources.getColor(tx1Color))
        requireView().findViewById<Button>(ViewIds.btnTx2).setBackgroundResource(tx2Background)
        requireView().findViewById<Button>(ViewIds.btnTx2).setTextColor(resources.getColor(tx2Color))
        requireView().findViewById<Button>(ViewIds.btnTx3).setBackgroundResource(tx3Background)
        requireView().findViewById<Button>(ViewIds.btnTx3).setTextColor(resources.getColor(tx3Color))
        requireView().findViewById<Button>(ViewIds.btnTx4).setBackgroundResource(tx4Background)
        requireView().findViewById<Button>(ViewIds.btnTx4).setTextColor(resources.getColor(tx4Color))
        requireView().findViewById<Button>(ViewIds.btnTx5).setBackgroundResource(tx5Background)
        requireView().findViewById<Button>(ViewIds.btnTx5).setTextColor(resources.getColor(tx5Color))
        requireView().findViewById<Button>(ViewIds.btnTx6).setBackgroundResource(tx6Background)
        requireView().findViewById<Button>(ViewIds.btnTx6).setTextColor(resources.getColor(tx6Color))
    }

    /**
     * Stores both flags first, then recolours the buttons: gold when enabled, gray when not. Both
     * arguments must be non-null because of the !!. Once the view is gone the recolouring is
     * skipped through view?. but the flags are still stored.
     */
    fun updateSubmitButtons(transfer: Boolean?, giftcard: Boolean?) {
        transferEnabled = transfer!!
        giftcardEnabled = giftcard!!
        if (transfer)
            view?.findViewById<Button>(ViewIds.btnSubmitTransfer)
                ?.setBackground(resources.getDrawable(R.drawable.bg_button_gold2))
        else
            view?.findViewById<Button>(ViewIds.btnSubmitTransfer)
                ?.setBackground(resources.getDrawable(R.drawable.bg_button_gray_real))

        if (giftcard)
            view?.findViewById<Button>(ViewIds.btnSubmitGiftcard)
                ?.setBackground(resources.getDrawable(R.drawable.bg_button_gold2))
        else
            view?.findViewById<Button>(ViewIds.btnSubmitGiftcard)
                ?.setBackground(resources.getDrawable(R.drawable.bg_button_gray_real))


    }

    /**
     * Builds one list row per recipient in the same order as the input list, so the clicked
     * position indexes straight back into donationRecipients.
     */
    private fun showRecipientSheet(donationRecipients: List<DonationRecipientsResponse>, view: View) {
        val bottomSheetView =
            layoutInflater.inflate(R.layout.bottomsheet_list, null)

        val bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetDialog.setContentView(bottomSheetView)
        bottomSheetDialog.setDismissWithAnimation(true)

        // Expanding waits for the show callback because the content height the peek height is
        // taken from is only known after the sheet has been laid out.
        bottomSheetDialog.setOnShowListener { dialog ->
            expandBottomSheet(dialog)
        }

        val list = mutableListOf<BottomsheetListData>()
        donationRecipients.forEach {
            list.add(
                BottomsheetListData(
                    title = it.name,
                    desc = null,
                    status = true
                )
            )
        }
        val bottomSheetAdapter = BottomSheetListAdapter(list, requireContext())
        bottomSheetAdapter.setListener(object : BottomSheetListAdapter.OnItemClickListener {
            // Picking a row updates the shown name and recipientEmail together. The email uses !!,
            // so each recipient must have an email.
            override fun onItemClick(data: BottomsheetListData, position: Int) {
                this@DonationFragment.view?.findViewById<TextView>(ViewIds.tvRecipientName)?.text = donationRecipients[position].name
                recipientEmail = donationRecipients[position].email!!
                bottomSheetDialog.dismiss()
            }
        })
        bottomSheetDialog.findViewById<RecyclerView>(ViewIds.rvBottomSheet)?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        bottomSheetDialog.findViewById<RecyclerView>(ViewIds.rvBottomSheet)?.adapter = bottomSheetAdapter
        bottomSheetDialog.show()
    }

    /**
     * Climbs from llOuter to its CoordinatorLayout and then to that layout's parent, the view the
     * BottomSheetBehavior is attached to. Setting the peek height to the full content height makes
     * the sheet open with the whole list showing rather than half collapsed. This depends on the
     * layout nesting bottomsheet_list in exactly that way; otherwise a cast fails.
     */
    private fun expandBottomSheet(dialog: DialogInterface) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val outerLayout = bottomSheetDialog.findViewById<View>(R.id.llOuter) as LinearLayout
        // Get the parent of LinearLayout
        val coordinatorLayout = outerLayout.parent as CoordinatorLayout
        // Get the parent of CoordinatorLayout
        val mLayout = coordinatorLayout.parent as View
        val behavior = BottomSheetBehavior.from(mLayout)
        behavior.peekHeight = outerLayout.height
        coordinatorLayout.parent.requestLayout()
    }

    /**
     * The null check makes repeated calls harmless; initViews calls this twice and the second call
     * returns at once. Because onDestroyView clears pusher, a recreated view subscribes again.
     * Each event on the channel goes through onGoldRateEvent.
     */
    private fun subscribeGoldRate() {
        if (pusher != null) return
        val options = PusherOptions()
        options.setCluster("ap1")
        val pusher = Pusher("YOUR_PUSHER_APP_KEY", options)
        pusher.subscribe("gold-rate").bind("gold-rate-event") { channelName, eventName, data ->
            onGoldRateEvent(channelName, eventName, data)
        }
        pusher.connect()
        this.pusher = pusher
    }

    /**
     * Parses the event JSON into PusherModel and stores each rate as a one-item price list with
     * its timestamp. The grouping dots are removed before storing, so "1.234.000" is saved as
     * "1234000". Only the sell price write is wrapped so that a failure is reported to Bugsnag and
     * processing continues. View work is moved onto the UI thread through the activity; when the
     * fragment is detached, activity is null and the view update is skipped.
     */
    private fun onGoldRateEvent(channelName: String?, eventName: String?, data: String?) {
        val pusherModel = Gson().fromJson(data, PusherModel::class.java)

        val buyPrices = arrayListOf<BuyPrice>().apply {
            add(BuyPrice().apply {
                buyingRate = pusherModel.buyingRate.replace(".", "")
                date = pusherModel.createdAt
            })
        }
        AppPreferences.setBuyPrices(buyPrices)

        val sellPrices = arrayListOf<SellPrice>().apply {
            add(SellPrice().apply {
                sellingRate = pusherModel.sellingRate.replace(".", "")
                date = pusherModel.createdAt
            })
        }
        try {
            AppPreferences.setSellPrices(sellPrices)
        }catch (ex: Exception){
            Bugsnag.notify(ex)
        }
        activity?.runOnUiThread {
            updateGoldRateView(pusherModel)
        }
    }

    /**
     * Shows the buying rate exactly as received, with its dots, after "Rp ". createdAt is
     * converted from "yyyy-MM-dd HH:mm:ss" to "dd MMM yyyy, HH:mm". When createdAt is null,
     * String.format prints "null" in its place.
     */
    private fun updateGoldRateView(pusherModel: PusherModel) {
        view?.findViewById<TextView>(ViewIds.tvBuyingRate)?.text =
            String.format("Rp %s", pusherModel.buyingRate)
        view?.findViewById<TextView>(ViewIds.tvLastUpdate)?.text =
            String.format(
                "- Pembaharuan Terakhir %s",
                pusherModel.createdAt?.let {
                    it.formatDateIndonesian(
                        "yyyy-MM-dd HH:mm:ss",
                        "dd MMM yyyy, HH:mm"
                    )
                }
            )
    }

    /**
     * Preselects the first recipient when the list is non-empty. The link to change recipient is
     * gray with no new listener for zero or one recipient, and gold with a sheet opener for two or
     * more. The list must not be null because the size check uses !!.
     */
    override fun showRecipients(donationRecipients: List<DonationRecipientsResponse>?) {
        recipients = donationRecipients
        if(donationRecipients!=null&&donationRecipients.isNotEmpty()){
            view?.findViewById<TextView>(ViewIds.tvRecipientName)?.text =donationRecipients[0].name
            recipientEmail = donationRecipients[0].email!!
        }
        if (donationRecipients!!.size <= 1) {
            requireView().findViewById<TextView>(ViewIds.tvChangeRecipient).setTextColor(resources.getColor(R.color.gray_primary))
        } else {
            requireView().findViewById<TextView>(ViewIds.tvChangeRecipient).setTextColor(resources.getColor(R.color.gold_light))
            requireView().findViewById<TextView>(ViewIds.tvChangeRecipient).setOnClickListener { view ->
                showRecipientSheet(donationRecipients, view)
            }
        }
    }

    /**
     * Runs after a submit has started the next screen. The setText calls fire the watchers, but
     * those act only while their field has focus. The preset row is reset to all gray and black.
     */
    private fun clearInputs() {
        requireView().findViewById<EditText>(ViewIds.etPrice).setText("")
        requireView().findViewById<EditText>(ViewIds.etWeight).setText("")
        goldGramText = ""
        setPresetStyles(
            R.drawable.bg_border_gray_dark,
            R.color.black,
            R.drawable.bg_border_gray_dark,
            R.color.black,
            R.drawable.bg_border_gray_dark,
            R.color.black,
            R.drawable.bg_border_gray_dark,
            R.color.black,
            R.drawable.bg_border_gray_dark,
            R.color.black,
            R.drawable.bg_border_gray_dark,
            R.color.black
        )
    }

    /**
     * Writes the same two labels as updateGoldRateView but with a different text layout: a leading
     * "*-" and the rate passed through formatRupiah. Which text is shown depends on which source
     * reported last.
     */
    override fun showGoldRate(gold: GoldRateResponse?) {
        view?.findViewById<TextView>(ViewIds.tvBuyingRate)?.text = formatRupiah(gold?.buyingRate.toString())
        view?.findViewById<TextView>(ViewIds.tvLastUpdate)?.text = "*-Pembaharuan Terakhir ${gold?.updatedAt?.let {
            it.formatDateIndonesian(
                "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy, HH:mm")
        } }"
    }

    /**
     * Saves the profile to AppPreferences before caching it, because the submit handlers and
     * showCalculation read the email and balance from AppPreferences, not from this field.
     */
    override fun showProfile(profile: Profile?) {
        AppPreferences.setProfile(profile)
        this.profile = profile
        updateGoldBalance()
    }

    /**
     * Writes the balance only into the label for the current page type, formatted to four decimals
     * with " Gram" appended. Nothing changes while profile is null.
     */
    @SuppressLint("SetTextI18n")
    fun updateGoldBalance() {
        if (pageType == "transfer") {
            if (profile != null)
                view?.findViewById<TextView>(ViewIds.tvGoldBalanceTransfer)?.text = profile?.goldBalance.toString().formatFourDecimals() + " Gram"
        } else if (pageType == "giftcard") {
            if (profile != null)
                view?.findViewById<TextView>(ViewIds.tvGoldBalanceGiftcard)?.text = profile?.goldBalance.toString().formatFourDecimals() + " Gram"
        }

    }

    /**
     * The watchers always pass editable = false. With false, the result is mirrored into the field
     * the user is not typing in, and the submit buttons are re-enabled or kept disabled. With
     * true, only the loading dialog is hidden and the fallback below uses the profile balance.
     * Both spinners are hidden in every case.
     */
    override fun showCalculation(calculate: CalculateBuyResponse, editable: Boolean) {
        calculateResponse = calculate
        if (editable) hideLoading()
        view?.findViewById<ProgressBar>(ViewIds.pbPrice)?.hide()
        view?.findViewById<ProgressBar>(ViewIds.pbWeight)?.hide()
        unitValueText = calculate.unitValue.toString()
        // A zero or empty unitValue is replaced so that later readers never see "0.0" after a
        // calculation. For example, with editable false and "1,5" in the weight field,
        // unitValueText becomes "1,5".
        if (unitValueText == "0.0" || unitValueText == "") {
            unitValueText = if (editable) "${AppPreferences.getProfile()?.goldBalance}"
            else requireView().findViewById<EditText>(ViewIds.etWeight).text.toString()
        }
        if (!editable) {
            // A German-locale formatter with '.' as the grouping separator turns the rounded
            // currency value into the same dotted form the price watcher uses. For example,
            // 12345.6 rounds to 12346 and is shown as "12.346".
            val formatLoc = NumberFormat.getInstance(Locale.GERMANY) as DecimalFormat
            val formatSymLoc: DecimalFormatSymbols = formatLoc.decimalFormatSymbols
            formatSymLoc.groupingSeparator = '.'
            formatLoc.decimalFormatSymbols = formatSymLoc

            val taxLoc = AppUtils.formatRupiah(calculate.tax.toString()).toString()
            val sbLoc = StringBuilder(taxLoc)
            if (taxLoc.indexOf(".") >= 0)
                sbLoc.replace(taxLoc.indexOf("."), taxLoc.indexOf(".") + 1, ",")
            sbLoc.toString()

            val totalLoc: String = AppUtils.formatRupiah(calculate.total.toString())
            // The first three and the last three characters of the formatted total are dropped and
            // the dots removed. For a string shaped like "Rp 12.345,00", this gives 12345. A
            // remainder that does not fit an Int gives null.
            totalPrice = totalLoc.substring(0, totalLoc.length - 3)
                .substring(3, totalLoc.length - 3)
                .replace(".", "").toIntOrNull()


            val etPriceLoc = requireView().findViewById<EditText>(ViewIds.etPrice)
            // Only a focused, non-empty price field pushes the weight back. A positive unitValue
            // is written with four decimals, and anything else gives "0". unitValue must be
            // non-null here because of the !!.
            if (etPriceLoc.hasFocus() && !etPriceLoc.text.isNullOrEmpty()) {
                if (etPriceLoc.text.isNullOrEmpty()) {
                    requireView().findViewById<EditText>(ViewIds.etWeight).setText("")
                } else {
                    if (calculate.unitValue!! > 0.0) {
                        requireView().findViewById<EditText>(ViewIds.etWeight)
                            .setText(calculate.unitValue.toString().formatFourDecimals())
                    } else {
                        requireView().findViewById<EditText>(ViewIds.etWeight).setText("0")
                    }
                }
            }

            val etWeightLoc = requireView().findViewById<EditText>(ViewIds.etWeight)
            // When the weight field is focused, the price field is cleared for an empty weight or
            // set to the rounded, grouped currencyValue. currencyValue must be non-null because of
            // the !!.
            if (etWeightLoc.hasFocus()) {
                if (etWeightLoc.text.isNullOrEmpty()) {
                    etPriceLoc.setText("")
                } else {
                    currencyValueText = calculate.currencyValue.toString()
                    etPriceLoc.setText(formatLoc.format(calculate.currencyValue!!.roundToInt()))
                }
            }


            // A recipient equal to the saved profile email disables both buttons. Otherwise an
            // empty price enables them. A price whose digits, with dots removed, are below minimum
            // disables them; for example, "4.000" becomes 4000. Unparseable digits count as 0.
            if (!recipientEmail.equals(AppPreferences.getProfile()?.email, true)) {
                if (etPriceLoc.text.isNullOrEmpty()) {
                    updateSubmitButtons(true, true)
                } else {
                    if ((etPriceLoc.text.toString().replace(".", "").toLongOrNull() ?: 0L) < calculate.minimum!!) {
                        updateSubmitButtons(false, false)
                    } else {
                        updateSubmitButtons(true, true)
                    }
                }

            } else {
                updateSubmitButtons(false, false)
            }
        }
    }

    /**
     * Runs from onActivityCreated, so the view already exists for every requireView call.
     * Presenters are attached before any listener can trigger them. Page-type visibility is set
     * before the watchers and button listeners are wired, and both submit buttons start disabled.
     */
    fun initViews() {
        generalPresenter.attachView(this)
        donationPresenter.attachView(this)

        if (pageType.equals("transfer")) {
            requireView().findViewById<Button>(ViewIds.btnSubmitGiftcard)?.hide()
            requireView().findViewById<View>(ViewIds.layoutGiftcardInfo).hide()
        } else if (pageType.equals("giftcard")) {
            requireView().findViewById<Button>(ViewIds.btnSubmitTransfer)?.hide()
            requireView().findViewById<CardView>(ViewIds.cvGiftcard)?.show()
            requireView().findViewById<RelativeLayout>(ViewIds.rlTransferInfo)?.hide()
            requireView().findViewById<RelativeLayout>(ViewIds.rlTransferNote)?.hide()
            requireView().findViewById<View>(ViewIds.layoutGiftcardInfo).show()
        }

        subscribeGoldRate()

        addAmountWatchers()

        //disable submit button
        updateSubmitButtons(false, false)
        //button listeners
        setupButtonListeners()

        requireView().findViewById<TextView>(ViewIds.tvTnc)?.setHtmlText("Dengan menekan tombol di atas, kamu telah menyetujui <font color='#D3B433'><b>syarat dan ketentuan.</b></font>")

        // A no-op here because the earlier call already set pusher.
        subscribeGoldRate()

    }

    /**
     * Wires the two submit buttons, the history and terms links, and the six preset toggles. Every
     * handler looks its views up again on each click.
     */
    private fun setupButtonListeners() {
        requireView().findViewById<Button>(ViewIds.btnSubmitGiftcard).setOnClickListener { view ->

            if (recipientEmail.equals(AppPreferences.getProfile()?.email, true)) {
                generalPresenter.showInformationDialog(requireActivity(),
                    "Mohon maaf Anda tidak bisa melakukan transaksi ini.",
                    null, null, 1, { _ -> }, { _ -> },
                    { _ ->run{} }, false, null, null, null
                )
            }
            else {
                // The weight must be non-empty and not just "."; otherwise a banner asks for data.
                if (requireView().findViewById<EditText>(ViewIds.etWeight).text.toString().isNotEmpty() && requireView().findViewById<EditText>(
                        ViewIds.etWeight
                    ).text.toString() != "."
                ) {

                    // The first else below belongs to the inner minimum check and the second else
                    // to this flag check. When giftcardEnabled is false, the user sees either the
                    // minimum banner or a wait banner. When it is true, a non-zero weight opens
                    // the giftcard picker, and "0" shows an inline alert.
                    if (!giftcardEnabled)
                        if (!requireView().findViewById<EditText>(ViewIds.etPrice).text.isNullOrEmpty() &&
                            requireView().findViewById<EditText>(ViewIds.etPrice).text.toString().replace(".", "")
                                .toInt() < calculateResponse!!.minimum!!
                        ) {
                            trackEvent("DonationActivity","Click","Button Submit Giftcard : Minimum Amal ${formatRupiah(calculateResponse?.minimum.toString())}")
                            (activity as DonationActivity).showBanner("Minimum Amal ${formatRupiah(calculateResponse?.minimum.toString())}")
                        } else {
                            trackEvent("DonationActivity","Click","Button Submit Giftcard : Harap tunggu")
                            (activity as DonationActivity).showBanner("Harap Tunggu")
                        }
                    else if (requireView().findViewById<EditText>(ViewIds.etWeight).text.toString() != "0" &&
                        requireView().findViewById<EditText>(ViewIds.etWeight).text.toString().isNotEmpty()
                    ) {
                        // The gram and currency values come from the last calculation, and the
                        // name is read back from the label, so the picker gets what is on screen.
                        // inputUserCurrency tells which field produced them.
                        val pickIntent = Intent(activity, SelectGiftcardActivity::class.java)
                            .putExtra("from", "buy")
                            .putExtra("gram", calculateResponse?.unitValue)
                            .putExtra("email", recipientEmail)
                            .putExtra("name", requireView().findViewById<TextView>(ViewIds.tvRecipientName).text.toString())
                            .putExtra("type","donation")
                            .putExtra("currency_value", calculateResponse?.currencyValue.toString())
                            .putExtra("isInputUserCurrency", inputUserCurrency)
                        // Inputs are cleared right after launch so that returning to this screen
                        // starts empty.
                        startActivity(pickIntent)
                        clearInputs()
                    } else {
                        trackEvent("DonationActivity","Click","Button Submit Giftcard : Harap isi email terlebih dahulu.")
                        (activity as DonationActivity).showInlineAlert(requireView().findViewById<View>(ViewIds.rlOuterDonation) as ViewGroup, "Harap isi data terlebih dahulu.")
                    }
                } else {
                    trackEvent("DonationActivity","Click","Button Submit Transfer : Harap isi gramase emas terlebih dahulu.")
                    (activity as DonationActivity).showBanner("Harap isi data terlebih dahulu.")
                }
            }

        }

        // Checks run in this order: own email, weight present, price below minimum, transfer not
        // yet enabled, weight above balance. Only when all of them pass does the transfer screen
        // open.
        requireView().findViewById<Button>(ViewIds.btnSubmitTransfer).setOnClickListener { view ->

            if (recipientEmail.equals(AppPreferences.getProfile()?.email, true)) {
                trackEvent("DonationActivity","Click","Mohon maaf Anda tidak bisa melakukan transaksi ini.")
                generalPresenter.showInformationDialog(requireActivity(),
                    "Mohon maaf Anda tidak bisa melakukan transaksi ini.",
                    null, null, 1, { _ -> }, { _ -> },
                    { _ ->run{} }, false, null, null, null
                )
            }
            else {
                if (requireView().findViewById<EditText>(ViewIds.etWeight).text.toString().isNotEmpty() && requireView().findViewById<EditText>(
                        ViewIds.etWeight
                    ).text.toString() != "."
                ) {
                    if (!requireView().findViewById<EditText>(ViewIds.etPrice).text.isNullOrEmpty() &&
                        requireView().findViewById<EditText>(ViewIds.etPrice).text.toString().replace(".", "")
                            .toInt() < calculateResponse!!.minimum!!
                    ) {
                        trackEvent("DonationActivity","Click","Button Submit Giftcard : Minimum Amal ${formatRupiah(calculateResponse?.minimum.toString())}")
                        (activity as DonationActivity).showBanner("Minimum Amal ${formatRupiah(calculateResponse?.minimum.toString())}")
                    } else if(!transferEnabled) {
                        trackEvent("DonationActivity","Click","Button Submit Transfer : Harap tunggu")
                        (activity as DonationActivity).showBanner("Harap Tunggu")
                    } else {
                        val ets = requireView().findViewById<EditText>(ViewIds.etWeight).text.toString().replace(",",".")
                        val weightInput: Double = ets.toDouble()
                        // The balance comes from the profile saved by showProfile and needs that
                        // profile and its balance to be non-null because of the !!. A weight of
                        // 2.0 against a balance of 1.5 shows the insufficient-balance banner.
                        val goldBalance = AppPreferences.getProfile()?.goldBalance!!
                        if (weightInput > goldBalance) {
                            trackEvent("DonationActivity","Click","Button Submit Transfer : Jumlah simpenan Emas kamu tidak mencukupi untuk transfer emas. Silakan cek kembali.")
                            (activity as DonationActivity).showBanner("Jumlah simpenan Emas kamu tidak mencukupi untuk transfer emas. Silakan cek kembali.")
                        } else {
                            trackEvent("DonationActivity","Click","Button Submit Transfer : Success")
                            // Unlike the giftcard path, this intent also carries the current
                            // latitude and longitude strings and marks its origin as "transfer".
                            val pickIntent = Intent(activity, SelectGiftcardActivity::class.java)
                                .putExtra("from", "transfer")
                                .putExtra("gram", calculateResponse?.unitValue)
                                .putExtra("email", recipientEmail)
                                .putExtra("name", requireView().findViewById<TextView>(ViewIds.tvRecipientName).text.toString())
                                .putExtra(
                                    "lat",
                                    latitude
                                )
                                .putExtra(
                                    "long",
                                    longitude
                                )
                                .putExtra("type","donation")
                                .putExtra("currency_value", calculateResponse?.currencyValue.toString())
                                .putExtra("isInputUserCurrency", inputUserCurrency)
                            // Started for a result under request code 33, and the inputs are
                            // cleared straight away.
                            startActivityForResult(pickIntent, 33)
                            clearInputs()
                        }
                    }
                } else {
                    trackEvent("DonationActivity","Click","Button Submit Transfer : Harap isi gramase emas terlebih dahulu.")
                    (activity as DonationActivity).showBanner("Harap isi data terlebih dahulu.")
                }
            }
        }

        // The history screen gets the same pageType so it can show the matching kind of history.
        requireView().findViewById<Button>(ViewIds.btnHistory).setOnClickListener {
            startActivity(
                Intent(activity, DonationHistoryActivity::class.java).putExtra(
                    "pageType",
                    pageType
                )
            )
        }

        // The terms URL is taken from the cached terms list entry whose id is 12. If the list is
        // null, the url extra is null. If the list has no such entry, first throws.
        requireView().findViewById<TextView>(ViewIds.tvTnc).setOnClickListener {
            trackEvent("DonationActivity","Click","Button Submit TNC")
            val intentTermsCondition =
                Intent(
                    activity,
                    WebviewActivity::class.java
                ).putExtra("url", AppPreferences.getTncList()?.first {
                    it.id == 12
                }?.url).putExtra("title", "Syarat Dan Ketentuan").putExtra("canClickBack",true)
            startActivity(intentTermsCondition)
        }

        // A preset toggles. If its text is already white, meaning it is selected, a second tap
        // resets it, clears both fields and greys both submit buttons. Otherwise it becomes the
        // only highlighted preset and fills its amount. editing is set first so the price watcher
        // pass that fillAmount causes keeps this highlight.
        requireView().findViewById<Button>(ViewIds.btnTx1).setOnClickListener { view ->
            editing = true
            if (requireView().findViewById<Button>(ViewIds.btnTx1).currentTextColor == resources.getColor(
                    R.color.white
                )
            ) {
                resetPresetButton(requireView().findViewById<Button>(ViewIds.btnTx1))
                requireView().findViewById<EditText>(ViewIds.etPrice).setText("")
                requireView().findViewById<EditText>(ViewIds.etWeight).setText("")
                requireView().findViewById<Button>(ViewIds.btnSubmitTransfer)
                    ?.setBackground(resources.getDrawable(R.drawable.bg_button_gray_real))
                requireView().findViewById<Button>(ViewIds.btnSubmitGiftcard)
                    ?.setBackground(resources.getDrawable(R.drawable.bg_button_gray_real))
            } else {
                setPresetStyles(
                    R.drawable.bg_button_blue_dark2,
                    R.color.white,
                    R.drawable.bg_border_gray_dark,
                    R.color.black,
                    R.drawable.bg_border_gray_dark,
                    R.color.black,
                    R.drawable.bg_border_gray_dark,
                    R.color.black,
                    R.drawable.bg_border_gray_dark,
                    R.color.black,
                    R.drawable.bg_border_gray_dark,
                    R.color.black
                )
                trackEvent("DonationActivity","Click","Button $preset5000 gram")
                fillAmount(preset5000)
            }
        }

        // Same toggle as btnTx1, for preset10000, using the second pair in setPresetStyles.
        requireView().findViewById<Button>(ViewIds.btnTx2).setOnClickListener { view ->
            editing = true
            if (requireView().findViewById<Button>(ViewIds.btnTx2).currentTextColor == resources.getColor(
                    R.color.white
                )
            ) {
                resetPresetButton(requireView().findViewById<Button>(ViewIds.btnTx2))
                requireView().findViewById<EditText>(ViewIds.etPrice).setText("")
                requireView().findViewById<EditText>(ViewIds.etWeight).setText("")
                requireView().findViewById<Button>(ViewIds.btnSubmitTransfer)
                    ?.setBackground(resources.getDrawable(R.drawable.bg_button_gray_real))
                requireView().findViewById<Button>(ViewIds.btnSubmitGiftcard)
                    ?.setBackground(resources.getDrawable(R.drawable.bg_button_gray_real))
            } else {
                setPresetStyles(
                    R.drawable.bg_border_gray_dark,
                    R.color.black,
                    R.drawable.bg_button_blue_dark2,
                    R.color.white,
                    R.drawable.bg_border_gray_dark,
                    R.color.black,
                    R.drawable.bg_border_gray_dark,
                    R.color.black,
                    R.drawable.bg_border_gray_dark,
                    R.color.black,
                    R.drawable.bg_border_gray_dark,
                    R.color.black
                )
                trackEvent("DonationActivity","Click","Button $preset10000 gram")
                fillAmount(preset10000)
            }
        }

        // Same toggle as btnTx1, for preset20000, using the third pair.
        requireView().findViewById<Button>(ViewIds.btnTx3).setOnClickListener { view ->
            editing = true
            if (requireView().findViewById<Button>(ViewIds.btnTx3).currentTextColor == resources.getColor(
                    R.color.white
                )
            ) {
                resetPresetButton(requireView().findViewById<Button>(ViewIds.btnTx3))
                requireView().findViewById<EditText>(ViewIds.etPrice).setText("")
                requireView().findViewById<EditText>(ViewIds.etWeight).setText("")
                requireView().findViewById<Button>(ViewIds.btnSubmitTransfer)
                    ?.setBackground(resources.getDrawable(R.drawable.bg_button_gray_real))
                requireView().findViewById<Button>(ViewIds.btnSubmitGiftcard)
                    ?.setBackground(resources.getDrawable(R.drawable.bg_button_gray_real))
            } else {
                setPresetStyles(
                    R.drawable.bg_border_gray_dark,
                    R.color.black,
                    R.drawable.bg_border_gray_dark,
                    R.color.black,
                    R.drawable.bg_button_blue_dark2,
                    R.color.white,
                    R.drawable.bg_border_gray_dark,
                    R.color.black,
                    R.drawable.bg_border_gray_dark,
                    R.color.black,
                    R.drawable.bg_border_gray_dark,
                    R.color.black
                )
                trackEvent("DonationActivity","Click","Button $preset20000 gram")
                fillAmount(preset20000)
            }
        }

        // Same toggle as btnTx1, for preset50000, using the fourth pair.
        requireView().findViewById<Button>(ViewIds.btnTx4).setOnClickListener { view ->
            editing = true
            if (requireView().findViewById<Button>(ViewIds.btnTx4).currentTextColor == resources.getColor(
                    R.color.white
                )
            ) {
                resetPresetButton(requireView().findViewById<Button>(ViewIds.btnTx4))
                requireView().findViewById<EditText>(ViewIds.etPrice).setText("")
                requireView().findViewById<EditText>(ViewIds.etWeight).setText("")
                requireView().findViewById<Button>(ViewIds.btnSubmitTransfer)
                    ?.setBackground(resources.getDrawable(R.drawable.bg_button_gray_real))
                requireView().findViewById<Button>(ViewIds.btnSubmitGiftcard)
                    ?.setBackground(resources.getDrawable(R.drawable.bg_button_gray_real))
            } else {
                setPresetStyles(
                    R.drawable.bg_border_gray_dark,
                    R.color.black,
                    R.drawable.bg_border_gray_dark,
                    R.color.black,
                    R.drawable.bg_border_gray_dark,
                    R.color.black,
                    R.drawable.bg_button_blue_dark2,
                    R.color.white,
                    R.drawable.bg_border_gray_dark,
                    R.color.black,
                    R.drawable.bg_border_gray_dark,
                    R.color.black
                )
                trackEvent("DonationActivity","Click","Button $preset50000 gram")
                fillAmount(preset50000)
            }
        }

        // Same toggle as btnTx1, for preset100000, using the fifth pair.
        requireView().findViewById<Button>(ViewIds.btnTx5).setOnClickListener { view ->
            editing = true
            if (requireView().findViewById<Button>(ViewIds.btnTx5).currentTextColor == resources.getColor(
                    R.color.white
                )
            ) {
                resetPresetButton(requireView().findViewById<Button>(ViewIds.btnTx5))
                requireView().findViewById<EditText>(ViewIds.etPrice).setText("")
                requireView().findViewById<EditText>(ViewIds.etWeight).setText("")
                requireView().findViewById<Button>(ViewIds.btnSubmitTransfer)
                    ?.setBackground(resources.getDrawable(R.drawable.bg_button_gray_real))
                requireView().findViewById<Button>(ViewIds.btnSubmitGiftcard)
                    ?.setBackground(resources.getDrawable(R.drawable.bg_button_gray_real))
            } else {
                setPresetStyles(
                    R.drawable.bg_border_gray_dark,
                    R.color.black,
                    R.drawable.bg_border_gray_dark,
                    R.color.black,
                    R.drawable.bg_border_gray_dark,
                    R.color.black,
                    R.drawable.bg_border_gray_dark,
                    R.color.black,
                    R.drawable.bg_button_blue_dark2,
                    R.color.white,
                    R.drawable.bg_border_gray_dark,
                    R.color.black
                )
                trackEvent("DonationActivity","Click","Button $preset100000 gram")
                fillAmount(preset100000)
            }
        }

        // Same toggle as btnTx1, for preset500000, using the sixth pair.
        requireView().findViewById<Button>(ViewIds.btnTx6).setOnClickListener { view ->
            editing = true
            if (requireView().findViewById<Button>(ViewIds.btnTx6).currentTextColor == resources.getColor(
                    R.color.white
                )
            ) {
                resetPresetButton(requireView().findViewById<Button>(ViewIds.btnTx6))
                requireView().findViewById<EditText>(ViewIds.etPrice).setText("")
                requireView().findViewById<EditText>(ViewIds.etWeight).setText("")
                requireView().findViewById<Button>(ViewIds.btnSubmitTransfer)
                    ?.setBackground(resources.getDrawable(R.drawable.bg_button_gray_real))
                requireView().findViewById<Button>(ViewIds.btnSubmitGiftcard)
                    ?.setBackground(resources.getDrawable(R.drawable.bg_button_gray_real))
            } else {
                setPresetStyles(
                    R.drawable.bg_border_gray_dark,
                    R.color.black,
                    R.drawable.bg_border_gray_dark,
                    R.color.black,
                    R.drawable.bg_border_gray_dark,
                    R.color.black,
                    R.drawable.bg_border_gray_dark,
                    R.color.black,
                    R.drawable.bg_border_gray_dark,
                    R.color.black,
                    R.drawable.bg_button_blue_dark2,
                    R.color.white
                )
                trackEvent("DonationActivity","Click","Button $preset500000 gram")
                fillAmount(preset500000)
            }
        }

    }

    /**
     * Focus is requested before the text is set because the price watcher only acts while etPrice
     * has focus. In the other order the amount would appear without being formatted or calculated.
     */
    private fun fillAmount(amount: Int) {
        requireView().findViewById<EditText>(ViewIds.etPrice).requestFocus()
        requireView().findViewById<EditText>(ViewIds.etPrice)
            .setText(amount.toString())
    }

    /**
     * Clearing etPrice here fires the price watcher. If the field has focus, that pass runs with
     * editing already true from the click handler.
     */
    private fun resetPresetButton(button: Button) {
        button.setBackgroundResource(R.drawable.bg_border_gray_dark)
        button.setTextColor(resources.getColor(R.color.black))
        view?.findViewById<EditText>(ViewIds.etPrice)?.setText(null)
    }

    /**
     * Both watchers follow the same pattern: act only while their own field has focus, remove
     * themselves before rewriting the text so setText does not call them again, and add themselves
     * back at the end. Focus is how changes made in code are told apart from typing.
     */
    private fun addAmountWatchers() {
        requireView().findViewById<EditText>(ViewIds.etPrice).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // A typed change normally clears any preset highlight. A preset click first sets
            // editing, which skips that clearing once.
            override fun afterTextChanged(editable: Editable) {
                if (requireView().findViewById<EditText>(ViewIds.etPrice).hasFocus()) {
                    if(!editing) setPresetStyles(R.drawable.bg_border_gray_dark, R.color.black, R.drawable.bg_border_gray_dark, R.color.black, R.drawable.bg_border_gray_dark, R.color.black, R.drawable.bg_border_gray_dark, R.color.black, R.drawable.bg_border_gray_dark, R.color.black, R.drawable.bg_border_gray_dark, R.color.black)
                    editing = false
                    requireView().findViewById<EditText>(ViewIds.etPrice).removeTextChangedListener(this)
                    try {
                        val originalString = editable.toString()
                        val formatter =
                            NumberFormat.getInstance(Locale.GERMANY) as DecimalFormat
                        val formatSym: DecimalFormatSymbols = formatter.decimalFormatSymbols
                        formatSym.groupingSeparator = '.'
                        formatter.decimalFormatSymbols = formatSym
                        // grouping dots are stripped before the amount is parsed again
                        val formattedString = formatter.format(
                            (if (originalString.contains(".")) originalString.replace("[.]".toRegex(), "")
                            else originalString).toDouble()
                        )

                        //setting text after format to EditText
                        requireView().findViewById<EditText>(ViewIds.etPrice).setText(formattedString)
                        requireView().findViewById<EditText>(ViewIds.etPrice).setSelection(requireView().findViewById<EditText>(ViewIds.etPrice).text.length)
                    } catch (nfe: NumberFormatException) {
                        nfe.printStackTrace()
                    }
                    // gramInput gets the price digits without dots, or "0" when the field is empty
                    // or holds only ".".
                    gramInput = if (
                        requireView().findViewById<EditText>(
                            ViewIds.etPrice
                        ).text.toString().isNotEmpty()
                    )
                        if (requireView().findViewById<EditText>(ViewIds.etPrice).text.toString() != ".")
                            requireView().findViewById<EditText>(
                                ViewIds.etPrice
                            ).text.toString().replace(".", "")
                        else
                            "0"
                    else "0"
                    // An amount with fewer than four digits, below 1000, keeps both buttons
                    // disabled. Otherwise the preset whose value matches exactly is highlighted;
                    // for example, "10.000" gives 10000 and highlights btnTx2. Any other amount
                    // leaves all presets gray.
                    if (gramInput?.length!! < 4) {
                        updateSubmitButtons(false, false)
                    } else {
                        //handle view after edit
                        val typedInt: Int =
                            requireView().findViewById<EditText>(
                                ViewIds.etPrice
                            ).text.toString().replace(".", "").toIntOrNull() ?: 0
                        if (typedInt == preset5000) setPresetStyles(
                            R.drawable.bg_button_blue_dark2,
                            R.color.white,
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_border_gray_dark,
                            R.color.black
                        ) else if (typedInt == preset10000) setPresetStyles(
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_button_blue_dark2,
                            R.color.white,
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_border_gray_dark,
                            R.color.black
                        ) else if (typedInt == preset20000) setPresetStyles(
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_button_blue_dark2,
                            R.color.white,
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_border_gray_dark,
                            R.color.black
                        ) else if (typedInt == preset50000) setPresetStyles(
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_button_blue_dark2,
                            R.color.white,
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_border_gray_dark,
                            R.color.black
                        ) else if (typedInt == preset100000) setPresetStyles(
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_button_blue_dark2,
                            R.color.white,
                            R.drawable.bg_border_gray_dark,
                            R.color.black
                        ) else if (typedInt == preset500000) setPresetStyles(
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_button_blue_dark2,
                            R.color.white
                        ) else setPresetStyles(
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_border_gray_dark,
                            R.color.black,
                            R.drawable.bg_border_gray_dark,
                            R.color.black
                        )
                    }

                    // For a focused field with at least four digits, the price is sent as the
                    // second Calculate value with the weight at 0.0. The price spinner shows until
                    // showCalculation or showMessage hides it, and the buttons stay disabled until
                    // the result decides.
                    if (requireView().findViewById<EditText>(ViewIds.etPrice).hasFocus() &&
                        (requireView().findViewById<EditText>(ViewIds.etPrice).text.isNullOrEmpty()).not()
                        && gramInput!!.length >= 4
                    ) {
                        inputUserCurrency = true
                        currencyValueText = gramInput
                        updateSubmitButtons(false, false)
                        requireView().findViewById<ProgressBar>(ViewIds.pbPrice).visibility = View.VISIBLE
                        donationPresenter.calculate(Calculate(0.0, gramInput!!.toDouble(), "direct"),false)

                    } else {
                        //Reset gold weight
                        if (requireView().findViewById<EditText>(ViewIds.etPrice).hasFocus() &&
                            !requireView().findViewById<EditText>(ViewIds.etPrice).text.toString().isNullOrEmpty() && gramInput!!.length < 4
                        ) {
                            updateSubmitButtons(false, false)
                            requireView().findViewById<EditText>(ViewIds.etWeight).setText("")
                        }
                    }
                    // Added back only after all rewrites above, so they did not trigger this
                    // watcher again.
                    requireView().findViewById<EditText>(ViewIds.etPrice).addTextChangedListener(this)
                }
            }

        })

        requireView().findViewById<EditText>(ViewIds.etWeight).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Handles typed weights: it collapses "00" to "0", limits decimals to four, normalises
            // commas, and then asks for a calculation or clears the price.
            override fun afterTextChanged(s: Editable) {
                if (requireView().findViewById<EditText>(ViewIds.etWeight).hasFocus()) {
                    if(!editing) setPresetStyles(R.drawable.bg_border_gray_dark, R.color.black, R.drawable.bg_border_gray_dark, R.color.black, R.drawable.bg_border_gray_dark, R.color.black, R.drawable.bg_border_gray_dark, R.color.black, R.drawable.bg_border_gray_dark, R.color.black, R.drawable.bg_border_gray_dark, R.color.black)
                    editing = false
                    var toChangeString = requireView().findViewById<EditText>(ViewIds.etWeight).text.toString()
                    requireView().findViewById<EditText>(ViewIds.etWeight).removeTextChangedListener(this)
                    if(toChangeString=="00"){
                        requireView().findViewById<EditText>(ViewIds.etWeight).setText("0")
                        requireView().findViewById<EditText>(ViewIds.etWeight).setSelection(
                            requireView().findViewById<EditText>(ViewIds.etWeight).text.length
                        )
                    }
                    // Splitting on the dot checks the decimal part. "1.23456" has five decimals,
                    // so its last character is dropped, leaving "1.2345". dropLastWhile removes
                    // trailing empty pieces, so "1." yields a single piece and is left as it is.
                    if(toChangeString.contains(".")){
                        val arrBack = toChangeString.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if(arrBack.count()>1){
                            if(arrBack[1].length<5){
                                requireView().findViewById<EditText>(ViewIds.etWeight).setText(toChangeString)
                                requireView().findViewById<EditText>(ViewIds.etWeight).setSelection(
                                    requireView().findViewById<EditText>(ViewIds.etWeight).text.length
                                )
                            }else{
                                toChangeString = toChangeString.substring(0, toChangeString.length - 1)
                                requireView().findViewById<EditText>(ViewIds.etWeight).setText(toChangeString)
                                requireView().findViewById<EditText>(ViewIds.etWeight).setSelection(
                                    requireView().findViewById<EditText>(ViewIds.etWeight).text.length
                                )
                            }
                        }else{
                            gramInput = s.toString()
                        }
                    }else{
                        gramInput = s.toString()
                    }

                    // gramInput is rebuilt from the field as it now stands, with a comma turned
                    // into a dot. A lone "." empties the field and gives "0".
                    gramInput = if (
                        requireView().findViewById<EditText>(ViewIds.etWeight).text.toString()
                            .isNotEmpty()
                    )
                        if (requireView().findViewById<EditText>(ViewIds.etWeight).text.toString() != "")
                            if(requireView().findViewById<EditText>(ViewIds.etWeight).text.toString() != ".")
                                requireView().findViewById<EditText>(ViewIds.etWeight).text.toString().replace(",", ".")
                            else {
                                requireView().findViewById<EditText>(ViewIds.etWeight).setText("")
                                "0"
                            }
                        else "0"
                    else "0"

                    // A non-empty focused weight marks the weight field as the driver and disables
                    // the buttons. A weight above zero is sent as the first Calculate value with
                    // the price at 0.0 and the weight spinner shown. For example, "0" clears the
                    // price instead.
                    if (requireView().findViewById<EditText>(ViewIds.etWeight).hasFocus() &&
                        requireView().findViewById<EditText>(ViewIds.etWeight).text.toString() != ""
                    ) {

                        inputUserCurrency = false
                        this@DonationFragment.goldGramText =
                            requireView().findViewById<EditText>(ViewIds.etWeight)
                                .text.toString()
                        updateSubmitButtons(false, false)
                        //calculate if editing
                        if (this@DonationFragment.gramInput!!.toDouble() > 0.0) {
                            requireView().findViewById<ProgressBar>(ViewIds.pbWeight).visibility = View.VISIBLE
                            donationPresenter.calculate(Calculate(gramInput!!.toDouble(), 0.0, "direct"),false)
                        } else {
                            requireView().findViewById<EditText>(ViewIds.etPrice).setText("")
                        }
                    } else {
                        //Reset Harga Emas to default
                        if (requireView().findViewById<EditText>(ViewIds.etWeight).hasFocus() &&
                            requireView().findViewById<EditText>(ViewIds.etWeight).text.toString()
                                .isEmpty()
                        ) {
                            updateSubmitButtons(false, false)
                            requireView().findViewById<EditText>(ViewIds.etPrice).setText("")
                            goldGramText = ""
                        }
                    }
                    // The watcher is added back only after all rewrites, so none of them called it
                    // again.
                    requireView().findViewById<EditText>(ViewIds.etWeight).addTextChangedListener(this)
                }
            }
        })
    }

    /**
     * Every error path first hides both spinners and the loading dialog so that nothing stays
     * busy. The generalPresenter is attached again before use. The detail is passed as "(code)
     * detail"; for example, code 500 with detail "x" gives "(500) x". Code 401 opens the
     * expired-token dialog; any other code opens a plain information dialog.
     */
    override fun showMessage(message: String?, code: Int?, detail: String?) {
        view?.findViewById<ProgressBar>(ViewIds.pbPrice)?.hide()
        view?.findViewById<ProgressBar>(ViewIds.pbWeight)?.hide()
        hideLoading()
        generalPresenter.attachView(this)
        generalPresenter.loadIcons(message, "($code) $detail")

        if (code == 401) generalPresenter.showExpiredTokenDialog(requireActivity(), message) {
            trackEvent("DonationFragment","Click","Button Close Force Logout")
        } else generalPresenter.showInformationDialog(requireActivity(), message,
            null, null, 1, { _ -> }, { _ -> },
            { _ ->run{} }, false, null, null, null
        )
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    /**
     * Creates a new, non-cancelable dialog on each call and keeps it in progressDialog for
     * hideLoading.
     */
    override fun showLoading() {
        progressDialog = ProgressDialog(activity)
        progressDialog!!.setMessage("Loading...")
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }

    /**
     * initViews needs the fragment view, which exists by this point, and the injected presenters
     * from onCreate.
     */
    override fun onActivityCreated( savedInstanceState: Bundle? ) {
        super.onActivityCreated( savedInstanceState )
        initViews()
    }

    /**
     * Injection must come before anything reads the presenters. The stored coordinates are read as
     * strings so a transfer started before any location update still has values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent().inject( this )

        latitude = AppPreferences.getLatitude().toString()
        longitude = AppPreferences.getLongitude().toString()
    }

    /**
     * Disconnects before the view goes away and clears the field so the guard in subscribeGoldRate
     * lets a new view subscribe again.
     */
    override fun onDestroyView() {
        pusher?.disconnect()
        pusher = null
        super.onDestroyView()
    }

    /**
     * Each location update replaces both coordinate strings, and the next transfer intent carries
     * the new values.
     */
    override fun onLocationChanged(location: Location) {
        latitude = location.latitude.toString()
        longitude = location.longitude.toString()
    }

    /**
     * The rate label is reset to "-" until showGoldRate or a channel event fills it. The donation
     * data is reloaded on every resume, including a return from the giftcard or transfer screens.
     */
    override fun onResume() {
        super.onResume()
        trackScreen("Donation Fragment")
        view?.findViewById<TextView>(ViewIds.tvBuyingRate)?.text = "-"
        donationPresenter.loadDonationData()
    }

}
