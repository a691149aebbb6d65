/*
 * Gives its subclasses a shared base with dialog, toast, tooltip and inline-alert helpers,
 * analytics calls, an idle-session prompt and a dependency component. onCreate gives each activity
 * an id, reusing one restored from saved state, and uses that id as the key into a static
 * componentCache. Because of this, the cached builder survives a configuration change, and
 * onDestroy removes it only when the activity is really finishing. The idle prompt works as a
 * cycle. onActivityPaused stamps the idle time and cancels the pending runnable,
 * scheduleExpiredPrompt compares that stamp with the threshold, and rescheduleExpiredPrompt
 * restarts the timer. Each of the three acts only while getKeepMeSignin returns an empty string.
 */
package com.lanraren.apps.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.analytics.HitBuilders
import com.lanraren.apps.R
import com.lanraren.apps.TreasuryApplication
import com.lanraren.apps.ViewIds
import com.lanraren.apps.config.AppPreferences
import com.lanraren.apps.di.ActivityInjector
import com.lanraren.apps.di.AppComponentImpl
import com.lanraren.apps.di.SubcomponentBuilder
import com.lanraren.apps.di.provider.ActivityModule
import com.lanraren.apps.ui.activity_login.LoginActivity
import com.lanraren.apps.util.customview.ExpandableLayout
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImage
import com.moengage.inapp.MoEInAppHelper
import com.moengage.inapp.listeners.SelfHandledAvailableListener
import com.moengage.inapp.model.SelfHandledCampaignData
import androidx.collection.LongSparseArray
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import it.sephiroth.android.library.xtooltip.ClosePolicy
import it.sephiroth.android.library.xtooltip.Tooltip
import it.sephiroth.android.library.xtooltip.Typefaces
import timber.log.Timber
import java.util.Calendar
import java.util.concurrent.atomic.AtomicLong

open class DialogActivity : AppCompatActivity() {

    /**
     * Stays null until scheduleExpiredPrompt takes its scheduling branch, so pausing and
     * rescheduling do nothing before that.
     */
    private var pendingRunnable: Runnable? = null
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so the
     * prompt runnable runs on that thread.
     */
    private var handler = Handler()
    /**
     * 30*60 = 1800 seconds, which becomes 1,800,000 ms once multiplied by 1000L.
     */
    private var delaySeconds: Int=30*60
    /**
     * The prompt shows at once when the elapsed idle seconds are at or above this value.
     */
    private var thresholdSeconds: Int=30*60
    private var dialogShown:Boolean=false

    /**
     * Restored from saved state so that a recreated instance finds the same componentCache entry.
     */
    private var activityId: Long = 0
    lateinit var mActivityComponent: ActivityInjector
    private var tooltip: Tooltip? = null

    companion object {
        /**
         * Process-wide and atomic, so concurrent instances never draw the same id.
         */
        private val nextActivityId = AtomicLong(0)
        /**
         * Static, so entries outlive individual activity instances until onDestroy removes them.
         */
        private val componentCache = LongSparseArray<SubcomponentBuilder>()
    }

    /**
     * A fresh instance is passed to getSelfHandledInApp on every onStart.
     */
    inner class DataListener : SelfHandledAvailableListener {

        override fun onSelfHandledAvailable(g: SelfHandledCampaignData?) {
            Log.d("SELF_HANDLED_DATA", g.toString())
            // Non-null data is reported shown, clicked and dismissed, in that order.
            if (g != null) {
                MoEInAppHelper.getInstance().selfHandledShown(this@DialogActivity, g)
                MoEInAppHelper.getInstance().selfHandledClicked(this@DialogActivity, g)
                MoEInAppHelper.getInstance().selfHandledDismissed(this@DialogActivity, g)
            }
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if read before onCreate assigns
     * mActivityComponent.
     */
    val activityComponent: ActivityInjector get() = mActivityComponent

    override fun attachBaseContext(newBase: Context) {
        // Routes view inflation in this activity through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * The dialog cannot be cancelled by back or outside touches, and its cancel button is hidden,
     * so OK is the only visible action. Callers attach the click listeners themselves.
     */
    fun createInformationDialog(activity: Context): Dialog {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_information)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<TextView>(R.id.text_title).setText(R.string.expired_token_msg)
        dialog.findViewById<Button>(R.id.btn_ok)?.setText("Ya")
        val cancelButton = dialog.findViewById<Button>(R.id.btn_cancel)
        cancelButton?.setText("Tidak")
        cancelButton?.hide()
        return dialog
    }

    fun showContactCSDialog(
        title:String,
        body:String,
        yesBtnText:String="Kontak CS",
        noBtnText:String="Nanti Saja",
        onClickNo:(Dialog)->Unit,
        onClickYes:(Dialog)->Unit,
        onShow:(Dialog)->Unit,
        iconRes:Int=R.drawable.ic_goldy_failed
    ){
        val dialog = Dialog(this@DialogActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestWindowFeature above must come before setContentView, or Android throws.
        dialog.setContentView(R.layout.dialog_contact_cs_kyc)
        val icon = dialog.findViewById<ImageView>(ViewIds.ivIllustration)
        icon.loadImage(iconRes)
        dialog.findViewById<TextView>(ViewIds.tvTitle).setText(title)
        dialog.findViewById<TextView>(ViewIds.tvContent).setText(body)
        dialog.findViewById<Button>(ViewIds.btnNo).setText(noBtnText)
        dialog.findViewById<Button>(ViewIds.btnYes).setText(yesBtnText)
        // Each button runs its callback before dismissing, so the callback still sees the dialog
        // showing.
        dialog.findViewById<Button>(ViewIds.btnNo).setOnClickListener {
            onClickNo(dialog)
            dialog.dismiss()
        }
        dialog.findViewById<Button>(ViewIds.btnYes).setOnClickListener {
            onClickYes(dialog)
            dialog.dismiss()
        }
        // Runs before show(), so it can adjust views before the dialog appears.
        onShow(dialog)
        dialog.show()
    }

    fun showToast(o: Any?, type: String = "default", duration:Int = Toast.LENGTH_SHORT) {
        // A null argument is displayed as the text "null".
        val toast = Toast.makeText(this, o.toString(), duration)
        try {
            // If toast.view is null, the cast throws. The catch below swallows it, and the toast
            // is then shown without styling.
            val toastMessage = toast.view?.findViewById<View>(android.R.id.message) as TextView
            // Only "gold" changes the colours. Every other type keeps the defaults but is still
            // centred.
            when(type){
                "gold"->{
                    toast.view!!.background.setColorFilter(Color.parseColor("#EDE1AD"), PorterDuff.Mode.SRC_IN)
                    toastMessage.setTextColor(resources.getColor(R.color.dark_grey))
                }
            }
            toastMessage.gravity = Gravity.CENTER
        } catch (e: Exception) {
            e.printStackTrace()
        }
        toast.show()
    }

    fun showTooltip(
        ctx: Context,
        anchor: View,
        text: String?,
        gravity: String,
        dot: Boolean,
        offset: Int?
    ) {
        // Calling this while a tooltip is showing dismisses it and returns, so repeated calls
        // toggle the tooltip.
        if (tooltip != null) {
            if (tooltip!!.isShowing) {
                if (tooltip == null) return
                tooltip!!.dismiss()
                return
            }
        }
        // Throws IllegalArgumentException unless gravity exactly names a Tooltip.Gravity constant.
        val tooltipGravity = Tooltip.Gravity.valueOf(gravity)
        val displayMetrics = resources.displayMetrics
        tooltip = Tooltip.Builder(this@DialogActivity)
            .anchor(anchor, 0, 0, false)
            .text(text.toString())
            .styleId(offset)
            .typeface(Typefaces.INSTANCE.get(ctx, "fonts/ModernEraRegular.ttf"))
            .maxWidth(displayMetrics.widthPixels - displayMetrics.widthPixels / 2)
            .arrow(true)
            .floatingAnimation(null)
            .showDuration(9999999999L)
            .closePolicy(ClosePolicy.TOUCH_ANYWHERE_CONSUME)
            .overlay(false)
            .create()
        tooltip?.let {
            // Clearing the field on hide lets the next call build a new tooltip instead of
            // dismissing.
            it.doOnHidden { setTooltip(null) }
                ?.doOnShown { }
                ?.doOnFailure { }
                ?.show(anchor, tooltipGravity, dot)
        }
    }

    fun isValidPhone(phone: String?): Boolean {
        // Null or empty input gives false. Otherwise the whole string must match Patterns.PHONE,
        // since matches() is used rather than find().
        return if (phone.isNullOrEmpty()) false else Patterns.PHONE.matcher(phone).matches()
    }

    fun trackScreen(name: String) {
        // Throws ClassCastException if the application is not a TreasuryApplication.
        val application = application as TreasuryApplication
        val mTracker = application.tracker
        Log.i("ScreenAnalytics", "Setting screen name: $name")
        // When the tracker is null, nothing is sent.
        mTracker?.setScreenName("Screen : $name")
        mTracker?.send(HitBuilders.ScreenViewBuilder().build())
    }

    fun trackEvent(category: String?, action: String?, label: String?) {
        val application = application as TreasuryApplication
        val mTracker = application.tracker
        if (mTracker != null) {
            // Every event carries the value 1.
            val event = HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(1)
                .build()
            mTracker.send(event)
        }

    }

    fun setTooltip(tooltip: Tooltip?) {
        this.tooltip = tooltip
    }

    fun logMessage(tag: String, message: String) {

    }

    fun showInlineAlert(view: ViewGroup, message: String?) {

        // Inflating with a null parent means the layout root's own layout params are not applied.
        val dialog = layoutInflater.inflate(R.layout.dialog_alert, null)

        // Any view with id llAlert is removed first, so repeated calls replace the alert instead
        // of stacking copies.
        if (view.findViewById<View>(R.id.llAlert) == null) {
            view.addView(dialog)
        } else {
            view.removeViewInLayout(view.findViewById(R.id.llAlert))
            view.addView(dialog)
        }

        val expand = view.findViewById<ExpandableLayout>(R.id.expandable_layout)
        view.findViewById<TextView>(R.id.msgAlertDialog).text = message
        expand.expand(true)


        val handler = Handler()
        // Collapses the alert after 3000 ms.
        handler.postDelayed({
            expand.collapse()
        }, 3000)
    }

    // USER MANAGEMENT
    fun rescheduleExpiredPrompt(activity:Activity?) {
        // Stamps the current time as the idle start, then restarts the full delay instead of the
        // remaining part.
        if (AppPreferences.getKeepMeSignin(activity) == "") {
            AppPreferences.setIdleTime(Calendar.getInstance().time.time, activity)
            if (pendingRunnable != null) {
                handler.removeCallbacks(pendingRunnable!!)
                handler.postDelayed(pendingRunnable!!, delaySeconds * 1000L)
            }
        }
    }

    // Shows the expired-session prompt right away once the idle threshold is reached, otherwise schedules it
    fun scheduleExpiredPrompt(activity:Activity) {
        if (AppPreferences.getKeepMeSignin(activity) == "") {
            val currentTime = Calendar.getInstance().time.time
            val lastTime = AppPreferences.getIdleTime(activity)
            // Integer division truncates, so 1799.9 elapsed seconds counts as 1799 and does not
            // reach the threshold.
            val diffSecond = (currentTime - lastTime) / 1000
            // For example, a stamp at 10:00:00 checked at 10:31:00 gives 1860 ≥ 1800, so the
            // prompt shows now. Checked at 10:20:00, it gives 1200, so the runnable is posted 1800
            // s later.
            if (diffSecond >= thresholdSeconds) {
                dialogShown = true
                val dialog = createInformationDialog(activity)
                dialog.findViewById<View>(R.id.btn_ok).setOnClickListener {
                    dialog.dismiss()
                    // finishAffinity closes this activity and those below it in the task with the
                    // same affinity, so LoginActivity is left on top.
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                    activity.finishAffinity()
                }
                dialog.findViewById<View>(R.id.btn_cancel).setOnClickListener { dialog.dismiss() }
                // Any exception from show(), for example when the activity's window is no longer
                // valid, is discarded.
                try {
                    dialog.show()
                } catch (e: Exception) {
                }
            } else {
                dialogShown = false
                pendingRunnable = Runnable {
                    // Focus is checked when the runnable fires. Without focus, nothing is shown
                    // and nothing is reposted.
                    if (activity.hasWindowFocus()) {
                        val dialog = createInformationDialog(activity)
                        dialog.findViewById<View>(R.id.btn_ok).setOnClickListener {
                            dialog.dismiss()
                            activity.startActivity(Intent(activity, LoginActivity::class.java))
                            activity.finishAffinity()
                        }
                        dialog.findViewById<View>(R.id.btn_cancel).setOnClickListener { dialog.dismiss() }
                        try {
                            dialog.show()
                        } catch (e: Exception) {
                        }

                    }

                }
                handler.postDelayed(pendingRunnable!!, delaySeconds * 1000L)
            }
        }
    }

    /**
     * Cancelling here means no prompt can fire while paused. The stamp saved here is what
     * scheduleExpiredPrompt measures against later.
     */
    fun onActivityPaused(activity:Activity?) {
        if (AppPreferences.getKeepMeSignin(activity) == "") {
            AppPreferences.setIdleTime(Calendar.getInstance().time.time, activity)
            if (pendingRunnable != null) {
                handler.removeCallbacks(pendingRunnable!!)
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the saved id on recreation, otherwise draws the next value from the counter.
        activityId = savedInstanceState?.getLong("KEY_ACTIVITY_ID") ?: nextActivityId.getAndIncrement()
        // Moves the counter past a restored id so new instances cannot reuse it. A restored 5 with
        // the counter at 0 sets it to 6, while a counter already at 7 ends the loop unchanged.
        do {
            val current = nextActivityId.get()
        } while (current <= activityId && !nextActivityId.compareAndSet(current, activityId + 1))
        // On a hit, the builder from before the configuration change is reused.
        var configComponent = componentCache.get(activityId, null)
        if (configComponent == null) {
            Timber.d("Creating new ConfigPersistentComponent id=%d", activityId)
            configComponent = AppComponentImpl.builder()
                .appComponent(TreasuryApplication.getInstance(this).getAppComponent())
                .build()
            componentCache.put(activityId, configComponent)
        }

        // A new ActivityInjector is bound to this instance each time, while configComponent may be
        // shared.
        val activityComponent = configComponent!!.createActivityInjector(ActivityModule(this))
        mActivityComponent = activityComponent
    }

    override fun onDestroy() {
        // During a configuration change the entry is kept for the recreated instance, which
        // restores the same id.
        if (!isChangingConfigurations) {
            Timber.d("Clearing ConfigPersistentComponent id=%d", activityId)
            componentCache.remove(activityId)
        }
        super.onDestroy()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the id that onCreate reads back on recreation.
        outState.putLong("KEY_ACTIVITY_ID", activityId)
    }

    override fun onStart() {
        super.onStart()
        // Requests a self-handled in-app campaign on every start.
        MoEInAppHelper.getInstance().getSelfHandledInApp(this, DataListener())
    }
}
