/*
 * Drives the signed-in user's profile tab by drawing the cached profile from AppPreferences,
 * wiring each menu row to its screen, and handling profile-photo changes and logout. Dagger
 * injects three presenters in onCreate. onActivityCreated attaches this fragment to all three as
 * their view, then binds the click handlers. onResume redraws from the cache and asks for a fresh
 * profile, and presenter callbacks such as onSuccess and showImageUploaded redraw or reload
 * afterwards. Photo capture and picking use request codes 1 and 2, which tie the launching methods
 * to onActivityResult.
 */
package com.lanraren.apps.profile.edit

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.onesignal.OneSignal
import com.lanraren.apps.R
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.data.model.profile.PostNotification
import com.lanraren.apps.base.BaseFragment
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.ui.activity_bank_type.BankTypeActivity
import com.lanraren.apps.ui.activity_buy_gold.BuyGoldActivity
import com.lanraren.apps.ui.activity_card_identity_npwp.CardIdentityNPWPActivity
import com.lanraren.apps.ui.activity_edit_profile.EditProfileActivity
import com.lanraren.apps.ui.activity_edit_profile.EditProfilePresenter
import com.lanraren.apps.ui.activity_edit_profile.EditProfileView
import com.lanraren.apps.ui.activity_heir.AhliWarisActivity
import com.lanraren.apps.ui.activity_kartanu.KartanuActivity
import com.lanraren.apps.ui.activity_list_address.ListAddressActivity
import com.lanraren.apps.ui.activity_login.LoginActivity
import com.lanraren.apps.ui.activity_personal_menu.PersonalMenuActivity
import com.lanraren.apps.ui.activity_setting.SettingActivity
import com.lanraren.apps.ui.activity_verify_photos.VerifyPhotosActivity
import com.lanraren.apps.ui.activity_warning_liveness.WarningLivenessActivity
import com.lanraren.apps.ui.activity_webview.WebviewActivity
import com.lanraren.apps.ui.main.MainActivity
import com.lanraren.apps.util.FileUtils
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImage
import com.lanraren.apps.util.loadImageWithPlaceholder
import com.lanraren.apps.util.setMargins
import com.lanraren.apps.util.show
import de.hdodenhof.circleimageview.CircleImageView
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData
import it.sephiroth.android.library.xtooltip.ClosePolicy
import it.sephiroth.android.library.xtooltip.Tooltip
import it.sephiroth.android.library.xtooltip.Typefaces
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream
import javax.inject.Inject

/**
 * Implements both ProfileView and EditProfileView, so the profile presenter and the edit-profile
 * presenter both report back into this one fragment.
 */
class UserFragment : BaseFragment(), ProfileView, EditProfileView {

    /**
     * Filled by component.inject in onCreate. Used to load the profile and to send the
     * push-unregister request on logout.
     */
    @Inject
    lateinit var mUserPresenter: ProfilePresenter

    /**
     * Owns the cropping flows used below API 33 and the multipart upload used by every photo path.
     */
    @Inject
    lateinit var mEditProfilePresenter: EditProfilePresenter

    /**
     * Shared helper for analytics (MoEngage, Adjust, Firebase) and for the confirm, information
     * and expired-token dialogs.
     */
    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter

    /**
     * Stays null until onActivityCreated creates it, which is why showLoading and hideLoading go
     * through safe calls.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Holds the KartaNU tooltip while it is on screen. The info icon uses it to toggle, and
     * doOnHidden clears it.
     */
    private var tooltip: Tooltip? = null


    /**
     * Evaluated once per instance and true on API 33 (TIRAMISU) and above. It picks between the
     * system picker and camera intents and the presenter's cropping flows.
     */
    private val isPhotoPickerAvailable: Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /**
     * On API 33+ the system photo picker opens with request code 1, and onActivityResult uploads
     * the result. Older devices hand the whole pick to the presenter's standard cropping flow
     * instead.
     */
    private fun openGalleryPicker() {
        if (isPhotoPickerAvailable) {
            val intent = Intent(MediaStore.ACTION_PICK_IMAGES)
            startActivityForResult(intent, 1)
        } else {
            mEditProfilePresenter.startCroppingStandard(requireActivity())
        }
    }



    /**
     * Sends one "KYC chances used up" event, carrying the cached profile email (null if no profile
     * is stored), to MoEngage, Adjust and Firebase in turn. Called when the limit dialog opens and
     * again from that dialog's third callback.
     */
    private fun trackKycOpportunityExhausted() {
        mGeneralPresenter.logMoEngageEvent(
            "Kesempatan Verifikasi KYC Habis",
            arrayListOf(
                *arrayOf(
                    Pair<String, Any?>(
                        "email",
                        AppPreferences.getProfile()?.email
                    )
                )
            ),
            requireContext()
        )
        mGeneralPresenter.trackAdjustEvent(
            "pjylwy",
            arrayListOf(
                *arrayOf(
                    Pair(
                        "email",
                        AppPreferences.getProfile()?.email
                    )
                )
            ), requireContext()
        )
        mGeneralPresenter.logFirebaseEvent(
            requireContext(),
            "KesempatanVerifikasiKYCHabis",
            Bundle().apply {
                putString("email", AppPreferences.getProfile()?.email)
            })
    }

    /**
     * Builds the choose-photo-source dialog. It is not cancelable, so only the close button or one
     * of the two choices dismisses it. Each choice starts its flow before dismissing.
     */
    private fun showPhotoMethodDialog() {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_upload_foto)
        dialog.setCancelable(false)
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.findViewById<View>(R.id.imageCloseAdd).setOnClickListener {
            trackEvent(
                "EditProfileActivity",
                "Click",
                "Button Close Dialog Select Photo Method"
            )
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.button_take_photo).setOnClickListener {
            trackEvent(
                "EditProfileActivity",
                "Click",
                "Button Close Dialog Select Photo Method : Take Photo"
            )
            // The camera flow starts before the dialog closes, so the click's context is still the
            // fragment's.
            launchCamera()
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.button_take_gallery).setOnClickListener {
            trackEvent(
                "EditProfileActivity",
                "Click",
                "Button Close Dialog Select Photo Method : From Galery"
            )
            // Either the picker or the standard cropping flow, depending on API level.
            openGalleryPicker()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * On API 33+ this makes sure the CAMERA permission is granted and then fires
     * ACTION_IMAGE_CAPTURE with request code 2. Below API 33 the presenter's cropping camera flow
     * is used, and no permission check happens here.
     */
    private fun launchCamera() {
        if (isPhotoPickerAvailable) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Dexter asks for the permission at runtime. Only the granted branch launches the
                // camera, and a denial leaves the screen as it was.
                Dexter.withContext(requireContext())
                    .withPermission(Manifest.permission.CAMERA)
                    .withListener(object : PermissionListener {
                        override fun onPermissionGranted(response: PermissionGrantedResponse) {
                            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            try {
                                // Throws ActivityNotFoundException when no app can take pictures.
                                // The message is shown as a toast instead of crashing.
                                startActivityForResult(intent, 2)
                            } catch (e: ActivityNotFoundException) {
                                showToast(e.localizedMessage)
                            }
                        }

                        override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permission: PermissionRequest,
                            token: PermissionToken
                        ) {
                            // Continues straight to the system prompt. No custom rationale is
                            // shown when one would be due.
                            token.continuePermissionRequest()
                        }
                    }).check()
            } else {
                // Same launch as the granted branch, taken when the permission was already held.
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                try {
                    startActivityForResult(intent, 2)
                } catch (e: ActivityNotFoundException) {
                    showToast(e.localizedMessage)
                }
            }
        } else {
            mEditProfilePresenter.startCropping(requireActivity())
        }
    }

    /**
     * Handles taps on the KTP entries. It always logs the page events first, then takes one of
     * three outcomes. If both KTP and selfie are verified, it does nothing. If no verification
     * limit is flagged, it opens VerifyPhotosActivity. Otherwise it logs the exhausted event and
     * shows the limit dialog.
     */
    private fun checkKtpStatusAndNavigate() {
        mGeneralPresenter.logMoEngageEvent(
            "KTP Page",
            ArrayList<Pair<String, Any>>(),
            requireContext()
        )
        mGeneralPresenter.trackAdjustEvent(
            "c2x01m",
            ArrayList<Pair<String, String>>(),
            requireContext()
        )

        trackEvent("UserFragment", "Click", "Button 'KTP'")
        val profileResponse = AppPreferences.getProfile()
        // Both statuses must equal 1 to stop here. For example, ktpStatus 1 with selfieStatus 3
        // still falls through to the checks below.
        if (profileResponse?.userCard?.ktpStatus == 1
            && AppPreferences.getProfile()?.userCard?.selfieStatus == 1
        ) {
            return
        }

        // Each test is "!= true", so a null profile, null alert or null flag counts as not
        // reached. Only an explicit true on any of the three blocks the verification screen.
        if (AppPreferences.getProfile()?.alertKTPNPWP?.smmaLimit != true
            && AppPreferences.getProfile()?.alertKTPNPWP?.ocrLimit != true
            && AppPreferences.getProfile()?.alertKTPNPWP?.compareLimit != true
        ) {
            startActivity(Intent(requireActivity(), VerifyPhotosActivity::class.java))
            return
        }

        trackKycOpportunityExhausted()

        // Reaching this point means at least one limit flag is true. The alert detail must then
        // carry a title and a description, because both are asserted non-null. The second button
        // opens the help page in WebviewActivity.
        mGeneralPresenter.showConfirmDialog(
            AppPreferences.getProfile()?.alertKTPNPWP?.detail?.title!!,
            AppPreferences.getProfile()?.alertKTPNPWP?.detail?.description!!,
            "Bantuan",
            "Tutup",
            { dialog -> dialog.dismiss() },
            { dialog ->
                startActivity(
                    Intent(requireContext(), WebviewActivity::class.java)
                        .putExtra(
                            "url",
                            AppPreferences.getTncList()?.first { it.id == 22 }?.url
                        )

                        .putExtra(
                            "title",
                            "Bantuan"
                        )
                        .putExtra(
                            "canClickBack",
                            true
                        )
                )
                // The dialog closes after the help page activity has been started.
                dialog.dismiss()
            },
            { trackKycOpportunityExhausted() },
            R.drawable.ic_kyc3,
            requireContext()
        )


    }


    /**
     * Redraws the whole profile card from the cached profile and returns early when none is
     * stored. Each field re-reads AppPreferences.getProfile(). Called from onResume and from
     * onSuccess, and it needs the fragment's view to exist because of requireView.
     */
    @SuppressLint("SetTextI18n")
    fun refreshProfileUi() {
        if (AppPreferences.getProfile() == null) return

        view?.findViewById<TextView>(R.id.name)?.apply {
            text = AppPreferences.getProfile()?.name
        }

        // Set again on every refresh, and each call replaces the previous listener rather than
        // adding one.
        requireView().findViewById<CircleImageView>(R.id.picture).setOnClickListener {
            trackEvent(
                "EditProfileActivity",
                "Click",
                "Profile Picture"
            )
            showPhotoMethodDialog()
        }

        // Shows the completion value with a percent sign, so 75 displays as "75%".
        requireView().findViewById<TextView>(R.id.complete_progress).text =
            "${AppPreferences.getProfile()?.profileCompleteStatus}%"

        view?.findViewById<ProgressBar>(R.id.phased)?.apply {
            // The progress bar needs profileCompleteStatus to be present, since it is asserted
            // non-null before toInt.
            progress = AppPreferences.getProfile()?.profileCompleteStatus!!.toInt()
        }

        // Shown when the user is both is_nu and is_kartanu, or when lazisnu status is true. With
        // short-circuiting, is_nu=false skips is_kartanu and goes on to the lazisnu status. For
        // example, is_nu=true, is_kartanu=false and status=true shows the row.
        val showKartanuLayout = (AppPreferences.getProfile()?.is_nu!! && AppPreferences.getProfile()?.is_kartanu!!) ||
                AppPreferences.getProfile()?.lazisnu?.status!!

        // The divider is shown or hidden together with the KartaNU row, so no stray line remains
        // when the row is gone.
        if (showKartanuLayout) {
            view?.findViewById<RelativeLayout>(R.id.kartanuLayout)?.show()
            view?.findViewById<View>(R.id.dividerKartanu)?.show()
        } else {
            view?.findViewById<RelativeLayout>(R.id.kartanuLayout)?.hide()
            view?.findViewById<View>(R.id.dividerKartanu)?.hide()
        }


        val userCard = AppPreferences.getProfile()?.userCard
        val statusTextView = requireView().findViewById<TextView>(R.id.tvPhotosStatus)

        // The first matching branch wins, in the order 0, 2, 3, 1, and each test accepts either
        // the selfie or the KTP status. So selfieStatus 1 with ktpStatus 0 shows "Belum
        // Verifikasi". A null card or any other value matches nothing, and the label keeps its
        // previous state.
        when {
            userCard?.selfieStatus == 0 || userCard?.ktpStatus == 0 -> {
                // All four margins are 0 dp in this branch, and the arrow divider stays visible so
                // the row reads as tappable.
                statusTextView.setTextColor(resources.getColor(R.color.gray0))
                statusTextView.text = "Belum Verifikasi"
                statusTextView.setMargins(
                    FileUtils.dpToPx(
                        requireContext(),
                        0F
                    ),
                    FileUtils.dpToPx(
                        requireContext(),
                        0F
                    ),
                    FileUtils.dpToPx(
                        requireContext(),
                        0F
                    ),
                    FileUtils.dpToPx(
                        requireContext(),
                        0F
                    )
                )
                view?.findViewById<View>(R.id.dividerKtpArrow).show()
            }
            // Status 2 on either card, once neither is 0, gets the gold colour and the arrow.
            userCard?.selfieStatus == 2 || userCard?.ktpStatus == 2 -> {
                statusTextView.setTextColor(resources.getColor(R.color.gold))
                statusTextView.text = "Gagal Diverifikasi"
                statusTextView.setMargins(
                    FileUtils.dpToPx(
                        requireContext(),
                        0F
                    ),
                    FileUtils.dpToPx(
                        requireContext(),
                        0F
                    ),
                    FileUtils.dpToPx(
                        requireContext(),
                        0F
                    ),
                    FileUtils.dpToPx(
                        requireContext(),
                        0F
                    )
                )
                view?.findViewById<View>(R.id.dividerKtpArrow).show()
            }

            // Status 3 is only reached when neither card is 0 or 2.
            userCard?.selfieStatus == 3 || userCard?.ktpStatus == 3 -> {
                statusTextView.setTextColor(resources.getColor(R.color.gold))
                statusTextView.text = "Sedang Diproses"
                statusTextView.setMargins(
                    FileUtils.dpToPx(
                        requireContext(),
                        0F
                    ),
                    FileUtils.dpToPx(
                        requireContext(),
                        0F
                    ),
                    FileUtils.dpToPx(
                        requireContext(),
                        0F
                    ),
                    FileUtils.dpToPx(
                        requireContext(),
                        0F
                    )
                )
                view?.findViewById<View>(R.id.dividerKtpArrow).show()
            }

            // The verified branch is the only one that sets a 20 dp third margin and hides the
            // arrow divider.
            userCard?.selfieStatus == 1 || userCard?.ktpStatus == 1 -> {
                statusTextView.text = "Berhasil Diverifikasi"
                statusTextView.setTextColor(
                    resources.getColor(R.color.greenDark)
                )
                statusTextView.setMargins(
                    FileUtils.dpToPx(
                        requireContext(),
                        0F
                    ),
                    FileUtils.dpToPx(
                        requireContext(),
                        0F
                    ),
                    FileUtils.dpToPx(
                        requireContext(),
                        20F
                    ),
                    FileUtils.dpToPx(
                        requireContext(),
                        0F
                    )
                )
                view?.findViewById<View>(R.id.dividerKtpArrow).hide()
            }
        }

        // Only runs when completion data exists. The cast requires the fragment to be hosted by
        // MainActivity, whose profile badge is updated here.
        if (AppPreferences.getProfile()?.profileCompletion != null) {
            (activity as MainActivity).updateProfileBadge()

            when {
                // The KTP row disappears once its completion flag is true and reappears when it is
                // false. isKtp must be non-null.
                AppPreferences.getProfile()?.profileCompletion?.isKtp!! ->
                    view?.findViewById<RelativeLayout>(R.id.rl_ktp)?.hide()

                else -> view?.findViewById<RelativeLayout>(R.id.rl_ktp)?.show()
            }

            when {
                // The NPWP row follows the same rule with isNpwp.
                AppPreferences.getProfile()?.profileCompletion?.isNpwp!! ->
                    view?.findViewById<RelativeLayout>(R.id.rl_npwp)?.hide()

                else -> view?.findViewById<RelativeLayout>(R.id.rl_npwp)?.show()
            }
        }

    }

    /**
     * Attaches every menu-row click handler. It is called once from onActivityCreated, after the
     * view exists. Both ktpLayout and rl_status route to checkKtpStatusAndNavigate.
     */
    private fun bindClickListeners() {
        requireView().findViewById<RelativeLayout>(R.id.rl_liveness).setOnClickListener {
            startActivity(Intent(requireActivity(), WarningLivenessActivity::class.java))
        }

        requireView().findViewById<LinearLayout>(R.id.ktpLayout).setOnClickListener {
            checkKtpStatusAndNavigate()
        }

        requireView().findViewById<RelativeLayout>(R.id.personalMenuLayout).setOnClickListener {
            startActivity(Intent(requireActivity(), PersonalMenuActivity::class.java))
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_edit).setOnClickListener {
            trackEvent("UserFragment", "Click", "Button 'Ubah Profil'")
            startActivity(Intent(requireActivity(), EditProfileActivity::class.java))
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_status).setOnClickListener {
            checkKtpStatusAndNavigate()
        }

        requireView().findViewById<RelativeLayout>(R.id.npwpLayout).setOnClickListener {

            // The NPWP row logs to MoEngage and Adjust with empty property lists before opening
            // its screen.
            mGeneralPresenter.logMoEngageEvent(
                "NPWP Page",
                ArrayList<Pair<String, Any>>(),
                requireContext()
            )
            mGeneralPresenter.trackAdjustEvent(
                "k9dd5z",
                ArrayList<Pair<String, String>>(),
                requireContext()
            )

            trackEvent("UserFragment", "Click", "Button 'NPWP'")
            startActivity(Intent(requireActivity(), CardIdentityNPWPActivity::class.java))
        }

        requireView().findViewById<TextView>(R.id.logoutLayout).setOnClickListener {
            trackEvent("UserFragment", "Click", "Button 'Keluar'")
            showLogoutConfirmation()
        }

        requireView().findViewById<RelativeLayout>(R.id.accountBankLayout).setOnClickListener {
            trackEvent("UserFragment", "Click", "Button 'Akun Bank'")
            startActivity(Intent(requireActivity(), BankTypeActivity::class.java))
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_ahli_waris).setOnClickListener {
            trackEvent("UserFragment", "Click", "Button 'Ahli Waris'")
            startActivity(Intent(requireActivity(), AhliWarisActivity::class.java))
        }

        requireView().findViewById<RelativeLayout>(R.id.settingLayout).setOnClickListener {
            trackEvent("UserFragment", "Click", "Button 'Pengaturan'")
            startActivity(Intent(requireActivity(), SettingActivity::class.java))
        }

        requireView().findViewById<RelativeLayout>(R.id.addressLayout).setOnClickListener {
            trackEvent("UserFragment", "Click", "Button 'Daftar Alamat'")
            startActivity(
                Intent(requireActivity(), ListAddressActivity::class.java)
                    .putExtra("from", "show")
            )
        }

        // show tips KartaNU
        requireView().findViewById<ImageView>(R.id.infoKartanu).setOnClickListener {
            // A second tap on the icon while the tooltip is showing dismisses it instead of
            // stacking another one.
            if (tooltip?.isShowing == true) {
                tooltip?.dismiss()
                return@setOnClickListener
            }

            // Resolved by name, so the string must match a Tooltip.Gravity constant exactly.
            val mPosition = Tooltip.Gravity.valueOf("CENTER")
            val mDisplayMetrics = resources.displayMetrics

            // maxWidth is half the screen width, so a 1080 px wide display gives 540 px. The very
            // long showDuration, together with TOUCH_ANYWHERE_CONSUME, keeps the tip up until the
            // next touch, which closes it and is consumed.
            tooltip = Tooltip.Builder(requireContext())
                .anchor(it, 0, 0, false)
                .text("KartaNU (Kartu Tanda Anggota Nahdlatul Ulama) merupakan kartu indentitas yang dimiliki oleh setiap warga NU.")
                .styleId(null)
                .typeface(
                    Typefaces.INSTANCE.get(
                        requireContext(),
                        "fonts/ModernEraRegular.ttf"
                    )
                )
                .maxWidth(mDisplayMetrics.widthPixels / 2)
                .arrow(true)
                .floatingAnimation(null)
                .showDuration(9999999999)
                .closePolicy(ClosePolicy.TOUCH_ANYWHERE_CONSUME)
                .overlay(false)
                .create()
            // Clearing the field on hide makes the next tap build a fresh tooltip rather than
            // toggle a dismissed one.
            tooltip?.doOnHidden {
                tooltip = null
            }?.doOnShown {}
                ?.doOnFailure {}
                ?.show(it, mPosition, true)
        }

        // Decision tree for the KartaNU row. If lazisnu status is false, or the user is already
        // is_kartanu, KartanuActivity opens. If the status is true, the user is not kartanu and
        // lazisnu is verified, a buy dialog is offered. If the user is unverified, the lazisnu
        // message is shown and its OK starts the KTP flow. The flags read on each path must be
        // non-null.
        requireView().findViewById<RelativeLayout>(R.id.kartanuLayout).setOnClickListener {
            trackEvent("UserFragment", "Click", "Button 'KartaNU'")
            if (AppPreferences.getProfile()?.lazisnu?.status!!) {
                if (AppPreferences.getProfile()?.is_kartanu!!) {
                    startActivity(Intent(requireActivity(), KartanuActivity::class.java))
                } else {
                    if (AppPreferences.getProfile()?.lazisnu?.verified!!) {
                        mGeneralPresenter.showInformationDialog(
                            getActivity(),
                            "Kamu belum beli paket KartaNU seharga Rp. 30.000. \nDengan membeli paket KartaNU kamu telah turut membangun kemandirian umat.",
                            "Beli Paket KartaNU",
                            "Nanti Saja",
                            2,
                            { dialog ->
                                trackEvent("UserFragment", "Click", "Button OK Dialog Buy KartaNU")
                                // The extras tell BuyGoldActivity which entry point and option to
                                // show.
                                startActivity(
                                    Intent(requireActivity(), BuyGoldActivity::class.java)
                                        .putExtra("data", "Buy Gold")
                                        .putExtra("showBuyKartanu", true)
                                )
                                dialog?.dismiss()
                            },
                            { dialog ->
                                trackEvent(
                                    "UserFragment",
                                    "Click",
                                    "Button Cancel Dialog Buy KartaNU"
                                )
                                dialog?.dismiss()
                            },
                            {}, false, null, null, null)
                    } else {
                        mGeneralPresenter.showInformationDialog(
                            getActivity(),
                            AppPreferences.getProfile()?.lazisnu?.message,
                            "Verifikasi Data",
                            "Nanti",
                            2,
                            { dialog ->
                                trackEvent("UserFragment", "Click", "Button OK Dialog Verified KTP")
                                // The KTP flow starts before the dialog closes.
                                checkKtpStatusAndNavigate()
                                dialog?.dismiss()
                            },
                            { dialog ->
                                trackEvent(
                                    "UserFragment",
                                    "Click",
                                    "Button Cancel Dialog Verified KTP"
                                )
                                dialog?.dismiss()
                            },
                            {}, false, null, null, null)
                    }
                }
            } else {
                startActivity(Intent(requireActivity(), KartanuActivity::class.java))
            }
        }

        // Opens the same help page as the KYC limit dialog, taken from the terms list entry whose
        // id is 22.
        requireView().findViewById<RelativeLayout>(R.id.contentHelp).setOnClickListener {
            startActivity(
                Intent(requireContext(), WebviewActivity::class.java)
                    .putExtra(
                        "url",
                        AppPreferences.getTncList()?.first { it.id == 22 }?.url
                    )
                    .putExtra(
                        "title",
                        "Bantuan"
                    )
                    .putExtra(
                        "canClickBack",
                        true
                    )
            )
        }
    }

    /**
     * Asks for logout confirmation. On "Ya" it posts a PostNotification holding the OneSignal user
     * id (null if device state is unavailable) with "unreg". The session is only cleared in
     * onPostSucceeded, once the presenter reports success.
     */
    fun showLogoutConfirmation() {
        mGeneralPresenter.showInformationDialog(
            getActivity(),
            resources.getString(R.string.logout_msg),
            "Ya",
            "Tidak",
            2,
            { dialog ->
                trackEvent(
                    "UserFragment",
                    "Click",
                    "Button 'Ya' Dialog Logout"
                )
                val postNotification = PostNotification(
                    OneSignal.getDeviceState()?.userId, "unreg"
                )

                mUserPresenter.postNotification(postNotification)
                dialog?.dismiss()
            },
            { dialog ->
                trackEvent(
                    "UserFragment",
                    "Click",
                    "Button 'Tidak' Dialog Logout"
                )
                dialog?.dismiss()
            },
            {}, false, null, null, null)
    }


    override fun getLayoutRes(): Int {
        return R.layout.fragment_user
    }

    /**
     * Attaches this fragment to all three presenters before binding listeners, so any click can
     * already reach a presenter with a view. It also creates the non-cancelable progress dialog
     * used by showLoading.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mEditProfilePresenter.attachView(this)
        mUserPresenter.attachView(this)
        this.mGeneralPresenter.attachView(this)

        progressDialog = ProgressDialog(requireContext())
        progressDialog?.setMessage("Loading...")
        progressDialog?.setCancelable(false)

        // A null or empty photo skips loading and leaves the layout's default image.
        if (!AppPreferences.getProfile()?.photo.isNullOrEmpty()) {
            view?.findViewById<CircleImageView>(R.id.picture)?.loadImage(AppPreferences.getProfile()?.photo)
        }

        bindClickListeners()
    }


    /**
     * Only RESULT_OK is handled, so cancelled picks do nothing. Code 1 is the API 33+ photo
     * picker, and code 2 is the API 33+ camera thumbnail. Both upload a multipart part named
     * "photo" and preview the image at once, before the upload finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // 1: picked from the gallery, 2: taken with the camera
            when (requestCode) {
                1 -> {
                    if (data != null) {
                        val uri = data.data
                        // The picked URI is copied into a local file so its bytes can become a
                        // RequestBody.
                        val photo = FileUtils.copyUriToFile(requireContext(), uri)
                        val surveyBody = RequestBody.create("image/*".toMediaTypeOrNull(), photo!!)
                        // The file's toString() becomes the part's filename.
                        val body = MultipartBody.Part.createFormData(
                            "photo", photo.toString(),
                            surveyBody
                        )
                        mEditProfilePresenter.uploadImage(body)
                        view?.findViewById<CircleImageView>(R.id.picture)?.loadImageWithPlaceholder(photo, R.drawable.ic_user)
                    }
                }

                2 -> {
                    val extras = data!!.extras
                    // ACTION_IMAGE_CAPTURE without an output URI returns a small thumbnail Bitmap
                    // in the "data" extra, and only that thumbnail is uploaded.
                    val imageBitmap = extras!!["data"] as Bitmap?
                    if (imageBitmap != null) {
                        val bytes = ByteArrayOutputStream()
                        // The thumbnail is encoded as JPEG at quality 100 into memory, and that
                        // byte array is the uploaded body.
                        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
                        val profile = bytes.toByteArray()
                        val fileBody = RequestBody.create("image/*".toMediaTypeOrNull(), profile!!)
                        // The saved bitmap's returned value is used only as the part's filename.
                        // The uploaded content is the in-memory byte array above.
                        val img = FileUtils.saveBitmap(
                            requireContext(), imageBitmap, "profile.jpg"
                        )
                        val body = MultipartBody.Part.createFormData(
                            "photo", img,
                            fileBody
                        )
                        mEditProfilePresenter.uploadImage(body)
                        view?.findViewById<CircleImageView>(R.id.picture)?.loadImageWithPlaceholder(imageBitmap, R.drawable.ic_user)
                    }
                }
            }
        }
    }

    /**
     * Callback for the cropping flows. It uploads only when a file is present, but updates the
     * preview in either case.
     */
    override fun showCroppedImage(fileData: FileData?) {
        if (fileData?.getFile() != null) {
            val photoBody = RequestBody.create("image/*".toMediaTypeOrNull(), fileData.getFile())
            val body = MultipartBody.Part.createFormData("photo", fileData.getFilename(), photoBody)
            mEditProfilePresenter.uploadImage(body)
        }
        view?.findViewById<CircleImageView>(R.id.picture)?.loadImageWithPlaceholder(fileData?.getFile(), R.drawable.ic_user)
    }

    /**
     * Injection runs here so the presenters exist before onActivityCreated attaches them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    /**
     * Runs only while the fragment is the visible page. It redraws from the cached profile first
     * for an immediate display, then starts a fresh profile load.
     */
    override fun onResume() {
        super.onResume()
        if (!userVisibleHint) return
        trackScreen("Profile (UserFragment)")
        refreshProfileUi()
        mUserPresenter.loadProfile()
    }

    /**
     * After the unregister call succeeds, this clears the flag and the session, opens
     * LoginActivity, and finishAffinity closes every activity in the task so Back cannot return to
     * the profile.
     */
    override fun onPostSucceeded() {
        AppPreferences.setBapake(false, activity)
        AppPreferences.clearSession(requireContext())
        startActivity(Intent(requireActivity(), LoginActivity::class.java))
        requireActivity().finishAffinity()
    }

    override fun showMessage(message: String?) {

    }

    /**
     * Forwards to showErrorMessage, which needs a non-null code.
     */
    override fun showMessage(message: String, code: Int?, detail: String?) {
        showErrorMessage(message, code!!, detail)
    }

    override fun hideProgress() {
        AppPreferences.setBapake(false, activity)
        AppPreferences.clearSession(requireContext())
        startActivity(Intent(requireActivity(), LoginActivity::class.java))
        requireActivity().finishAffinity()
    }

    /**
     * Pages that become visible while already resumed don't get onResume from the system, so it is
     * called here. The hint is already true, so onResume's check passes.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            onResume()
        }
    }

    override fun showLoading() {
        progressDialog?.show()
    }

    /**
     * Only a dialog that is actually showing is dismissed, and a missing dialog is ignored.
     */
    override fun hideLoading() {
        if (progressDialog != null) {
            if (progressDialog?.isShowing!!) progressDialog?.dismiss()
        }
    }

    /**
     * A presenter callback can arrive after the fragment has detached, so the redraw only happens
     * while an activity is present.
     */
    override fun onSuccess() {
        if (getActivity() != null) {
            refreshProfileUi()
        }
    }

    override fun showUpdateSuccess() {

    }

    /**
     * After a successful upload this shows a confirmation and reloads the profile, so the cache
     * and the next refreshProfileUi pick up the new photo.
     */
    override fun showImageUploaded() {
        mGeneralPresenter.showInformationDialog(
            requireActivity(),
            "Update foto profil berhasil!",
            "TUTUP",
            null,
            1,
            { dialog -> dialog?.dismiss() },
            {},
            {},
            false, null, null, null)
        mUserPresenter.loadProfile()
    }

    /**
     * A 401 code triggers the expired-token dialog when a context exists. Any other code shows a
     * plain information dialog when an activity exists. Both paths pass the message and "(code)
     * detail" to loadIcons, so code 500 with detail "x" gives "(500) x".
     */
    fun showErrorMessage(message: String, code: Int, detail: String?) {
        if (code == 401) {
            if (context != null) {
                mGeneralPresenter.loadIcons(
                    message,
                    "($code) $detail"
                )
                mGeneralPresenter.showExpiredTokenDialog(
                    requireActivity(),
                    message,
                    {
                        trackEvent(
                            "UserFragment",
                            "Click",
                            "Button Close Force Logout"
                        )
                    }
                )
            }
        } else if (getActivity() != null) {
            mGeneralPresenter.showInformationDialog(
                getActivity(),
                message,
                null,
                null,
                1,
                { dialog -> dialog?.dismiss() },
                { dialog -> dialog?.dismiss() },
                { }, false, null, null, null)
            mGeneralPresenter.loadIcons(
                message,
                "($code) $detail"
            )
        }
    }

    companion object

}
