/*
 * Lets the user choose a job and a salary from lists sent by the server, type a custom job under
 * "Lainnya", and submit the choices through JobPresenter. setupToolbar calls loadUserJob.
 * showUserJob fills in the form and either locks it or wires the save button, then requests
 * loadUserJobs after 200 ms. showUserJobList stores the job options and requests loadJobList after
 * 500 ms, and showJobList keeps that result as the salary options. The pickers and submitJob share
 * selectedJob and selectedSalary. A plain showMessage stores its text and triggers loadProfile,
 * and onProfileUpdated then closes the screen and shows that text as a toast.
 */
package com.lanraren.apps.ui.activity_job

import android.app.Dialog
import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.data.model.Dummy
import com.lanraren.apps.data.model.JobDataListResponseItem
import com.lanraren.apps.data.model.PostUserJob
import com.lanraren.apps.data.model.UserJobResponse
import com.lanraren.apps.ui.activity_heir.DummyAdapter
import com.lanraren.apps.util.customview.CustomRecyclerView
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.setHtmlText
import com.lanraren.apps.util.show2
import javax.inject.Inject

class JobActivity : DialogActivity(), JobView {

    @Inject
    lateinit var mJobPresenter: JobPresenter

    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter

    /**
     * Each showLoading call replaces this with a new dialog, and hideLoading dismisses whichever
     * one was created last.
     */
    private var progressDialog: ProgressDialog? = null
    private var jobResponse: UserJobResponse? = null
    /**
     * Job options stored by showUserJobList and read by showJobPicker; while it is null the picker
     * opens with an empty list.
     */
    private var jobItems: List<JobDataListResponseItem>? = null
    /**
     * Salary options, stored by showJobList and read by showSalaryPicker.
     */
    private var salaryItems: List<JobDataListResponseItem>? = null

    /**
     * Current job choice, set when the form is filled in or by the picker; the value "Lainnya"
     * makes submission send the text typed in etOtherJob instead.
     */
    private var selectedJob: String? = null
    /**
     * Current salary choice; submitJob will not continue while it is null or empty.
     */
    private var selectedSalary: String? = null
    /**
     * Latest non-null attempt count from a response; a response without one keeps the previous
     * value. Values 2 and 3 change what submitJob does.
     */
    private var attempt: Int? = null
    /**
     * Text saved by showMessage(message) and shown as a toast by onProfileUpdated; it stays null
     * if that call never happened.
     */
    private var errorMessage: String? = null

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_job)
        // Injection must come before attachView, because mJobPresenter is lateinit and reading it
        // before injection throws.
        activityComponent.inject(this)
        mJobPresenter.attachView(this)
        // setupToolbar also starts the first data load, so the layout and presenter must be ready
        // before it runs.
        setupToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // handle arrow click here
        if (item.itemId == android.R.id.home) {
            AppUtils.hideKeyboard(this)
            finish()
        }
        // Returns true for every item, so no menu item falls through to default handling.
        return true
    }

    override fun onResume() {
        super.onResume()
        scheduleExpiredPrompt(this)
    }

    override fun onUserInteraction() {
        // Android calls this for every key, touch or trackball event the activity receives, so
        // rescheduleExpiredPrompt runs on each one.
        rescheduleExpiredPrompt(this)
    }

    override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    fun setupToolbar(){
        // Sets the Toolbar to act as the ActionBar for this Activity window.
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(ViewIds.tvToolbarTitle)?.let { it.text = "Pekerjaan" }

        mJobPresenter.loadUserJob()
    }

    override fun onProfileUpdated() {
        finish()
        showToast(errorMessage)
    }

    override fun showJobList(items: List<JobDataListResponseItem>?) {
        // This callback fills the salary options, not the job options. The chooser gets its
        // listener only after the data arrives, so taps before then do nothing.
        salaryItems = items

        findViewById<TextView>(ViewIds.tvChooseSalary).setOnClickListener { view ->
            showSalaryPicker()
        }
    }
    override fun showUserJobList(items: List<JobDataListResponseItem>?) {
        // The chooser becomes active only once job options are present.
        jobItems = items

        findViewById<TextView>(ViewIds.tvChooseJob).setOnClickListener { view ->
            showJobPicker()
        }

        Handler().postDelayed({
            // A screen closed by then has detached the presenter, so nothing is requested.
            if (isDestroyed) return@postDelayed
            mJobPresenter.loadJobList()
        }, 500)
    }

    override fun showUserJob(response: UserJobResponse?) {
        jobResponse = response
        // Only a non-null attempt overwrites the stored count.
        if(response?.attempt != null){
            attempt = response.attempt
        }

        // Additional Options
        if(response?.isAnother == true){
            // Example: with isAnother true and jobName "Driver", the free-text row is shown, tvJob
            // and selectedJob become "Lainnya", and "Driver" goes into etOtherJob.
            showOtherJobFields()
            // Autofill Job Title
            findViewById<TextView>(ViewIds.tvJob).setText("Lainnya")
            selectedJob = "Lainnya"
            // Autofill Additional Job Title
            if(response?.jobName.isNullOrEmpty()){

            } else {
                findViewById<EditText>(ViewIds.etOtherJob).setText(response?.jobName.toString())
            }
        } else {
            // A null response also lands here: the other-job row is hidden and the job, salary and
            // attempt fields are left unchanged.
            hideOtherJobViews()
            // Autofill Job Title
            if(response?.jobName.isNullOrEmpty()){

            } else {
                findViewById<TextView>(ViewIds.tvJob).setText(response?.jobName.toString())
                selectedJob = response?.jobName.toString()
            }
        }

        // Autofill Salary
        if(response?.jobSalary.isNullOrEmpty()){

        } else {
            selectedSalary = response?.jobSalary.toString()
            findViewById<TextView>(ViewIds.tvSalary).setText(response?.jobSalary.toString())
        }

        // With an attempt message, show it and lock the job options.
        if(response?.attemptMessage.isNullOrEmpty()){
            // Null and empty messages both count as no message, and only in that case does the
            // save button get a listener.
            findViewById<Button>(ViewIds.btnSave).setOnClickListener { view ->
                submitJob()
            }

            // Requests loadUserJobs 200 ms later, unless the screen has been destroyed by then.
            Handler().postDelayed({
                if (isDestroyed) return@postDelayed
                onAttemptReady()
            }, 200)
        } else {
            // In this branch the save button is never wired and its card is hidden, so the form
            // can only be read.
            show2(findViewById<LinearLayoutCompat>(ViewIds.llAttemptMessage))
            findViewById<TextView>(ViewIds.tvAttemptMessage).setHtmlText(response?.attemptMessage)
            lockJobField()
            lockSalaryField()
            lockOtherJobInput()
            findViewById<CardView>(ViewIds.cvSave).hide()
        }
    }

    private fun showJobPicker(){
        // Not cancelable, so the back key and taps outside are ignored; only choosing an item or
        // tapping imageCloseAdd closes it.
        var dialogTrans = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_select_items)
            setCancelable(false)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        val rvContent = dialogTrans.findViewById<CustomRecyclerView>(R.id.rv_content)
        val title = dialogTrans.findViewById<TextView>(R.id.title)
        // The shared dialog layout has a fee placeholder, which this screen hides.
        dialogTrans.findViewById<TextView>(R.id.tvPlaceholderFeeAdmin).visibility = View.GONE
        title.text = "Pilih Pekerjaan"

        // Add items dynamically
        val list = ArrayList<Dummy>()
        // Each option's value is passed as both of Dummy's first two arguments.
        jobItems?.let { jobItems ->
            for (item in jobItems) {
                val jobName = item?.value
                list.add(Dummy(item?.value, jobName, R.drawable.ic_user))
            }
        }

        // Create the adapter and set the click listener
        val adapter = DummyAdapter(list, this)
        adapter.setOnItemClickListener(object : DummyAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Handle item click here
                selectedJob = list[position].title
                findViewById<TextView>(ViewIds.tvJob).text = selectedJob

                // Choosing "Lainnya" shows the free-text job row, and any other choice hides it
                // again.
                if(selectedJob == "Lainnya"){
                    show2(findViewById<LinearLayoutCompat>(ViewIds.llOtherJob))
                    show2(findViewById<View>(ViewIds.lineOtherJob))
                } else {
                    findViewById<LinearLayoutCompat>(ViewIds.llOtherJob).hide()
                    findViewById<View>(ViewIds.lineOtherJob).hide()
                }
                dialogTrans.dismiss()
            }
        })
        rvContent.setUpAsLinear()
        rvContent.adapter = adapter

        dialogTrans.findViewById<View>(R.id.imageCloseAdd).setOnClickListener { view ->
            dialogTrans.dismiss()
        }

        dialogTrans.show()
    }

    private fun showSalaryPicker(){
        var dialogTrans = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_select_items)
            setCancelable(false)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        val rvContent = dialogTrans.findViewById<CustomRecyclerView>(R.id.rv_content)
        val title = dialogTrans.findViewById<TextView>(R.id.title)
        dialogTrans.findViewById<TextView>(R.id.tvPlaceholderFeeAdmin).visibility = View.GONE

        title.text = "Pilih Penghasilan"

        // Add items dynamically
        val list = ArrayList<Dummy>()
        // Built the same way as in showJobPicker, but from salaryItems.
        salaryItems?.let { salaryItems ->
            for (item in salaryItems) {
                val jobName = item?.value
                list.add(Dummy(item?.value, jobName, R.drawable.ic_user))
            }
        }

        // Create the adapter and set the click listener
        val adapter = DummyAdapter(list, this)
        adapter.setOnItemClickListener(object : DummyAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Handle item click here
                selectedSalary = list[position].title
                findViewById<TextView>(ViewIds.tvSalary).text = selectedSalary

                dialogTrans.dismiss()
            }
        })
        rvContent.setUpAsLinear()
        rvContent.adapter = adapter

        dialogTrans.findViewById<View>(R.id.imageCloseAdd).setOnClickListener { view ->
            dialogTrans.dismiss()
        }

        dialogTrans.show()
    }

    private fun hideOtherJobViews(){
        findViewById<LinearLayoutCompat>(ViewIds.llOtherJob).hide()
        findViewById<View>(ViewIds.lineOtherJob).hide()
    }

    private fun showOtherJobFields(){
        show2(findViewById<LinearLayoutCompat>(ViewIds.llOtherJob))
        show2(findViewById<View>(ViewIds.lineOtherJob))
    }

    private fun lockJobField(){
        // Greys out and disables the job label and hides its chooser, so the job picker can no
        // longer be opened.
        findViewById<TextView>(ViewIds.tvJob).let {
            it.setTextColor(resources.getColor(R.color.text_grey))
            it.setEnabled(false)
        }
        findViewById<TextView>(ViewIds.tvChooseJob).hide()
    }

    private fun lockOtherJobInput(){
        findViewById<EditText>(ViewIds.etOtherJob).let {
            it.setTextColor(resources.getColor(R.color.text_grey))
            it.setEnabled(false)
        }
    }

    private fun lockSalaryField(){
        // Same lock as for the job field, applied to the salary label and its chooser.
        findViewById<TextView>(ViewIds.tvSalary).let {
            it.setTextColor(resources.getColor(R.color.text_grey))
            it.setEnabled(false)
        }
        findViewById<TextView>(ViewIds.tvChooseSalary).hide()
    }

    private fun showLimitConfirmation(){
        // Used when attempt is 2. The first callback sends the same PostUserJob that submitJob
        // builds on its direct path, then dismisses the dialog it receives.
        mGeneralPresenter.showInformationDialog(this,
            "Kamu telah mencapai limit pergantian data. Apakah kamu yakin data yang terisi sudah benar?",
            "Ya",
            "Tidak",
            2,
            { dialog ->
                mJobPresenter.postUserJob(
                    PostUserJob(
                        selectedSalary,
                        if(selectedJob == "Lainnya"){
                            // The typed text is read when the user confirms, not when submitJob
                            // ran.
                            findViewById<EditText>(ViewIds.etOtherJob).text.toString()
                        } else {
                            selectedJob
                        },
                        if(selectedJob == "Lainnya") true else false
                    )
                )

                dialog?.dismiss()
            },
            NullCheckDismissAction,
            NoOpLimitCancelAction,
            false,
            null,
            null,
            null
        )
    }

    private fun submitJob(){
        // Checks run in this order: job, then the other-job text when "Lainnya" is chosen, then
        // salary. The first failing check shows its toast and stops.
        if(selectedJob.isNullOrEmpty()){
            showToast("Pekerjaan harus dipilih")
        } else {
            // If User selects Lainnya they have to specify their job.
            if(selectedJob == "Lainnya"){
                if(findViewById<EditText>(ViewIds.etOtherJob).text.isNullOrEmpty()){
                    showToast("Pekerjaan Lainnya harus diisi")
                    return
                }
            }

            // Make sure a salary is selected.
            if(selectedSalary.isNullOrEmpty()){
                showToast("Penghasilan per-bulan harus dipilih")
            } else {
                // On attempt 2, ask the user to confirm the entered data.
                if(attempt != null && attempt == 2){
                    showLimitConfirmation()
                }

                // On attempt 3, reload the user job.
                else if(attempt != null && attempt == 3){
                    mJobPresenter.loadUserJob()
                }
                // Otherwise post the job data.
                else {
                    // Example: salary "A" with job "Lainnya" and typed text "Guru" gives
                    // PostUserJob("A", "Guru", true); a listed job "B" gives PostUserJob("A", "B",
                    // false).
                    mJobPresenter.postUserJob(
                        PostUserJob(
                            selectedSalary,
                            if(selectedJob == "Lainnya"){
                                findViewById<EditText>(ViewIds.etOtherJob).text.toString()
                            } else {
                                selectedJob
                            },
                            if(selectedJob == "Lainnya") true else false
                        )
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in onCreate; the isDestroyed checks in the delayed callbacks stop
        // loads after this point.
        mJobPresenter.detachView()
    }

    private fun onAttemptReady() {
        mJobPresenter.loadUserJobs()
    }

    override fun showLoading() {
        // Skipped while the activity is finishing, so no dialog is attached to a closing window.
        if (!isFinishing) {
            progressDialog = ProgressDialog(this)
            progressDialog!!.setMessage("Loading...")
            progressDialog!!.setCancelable(false)
            progressDialog!!.show()
        }
    }

    override fun hideLoading() {
        progressDialog!!.dismiss()
    }

    override fun showMessage(message: String?, errorCode: Int?, errorType: String?) {
        // Dismisses the presenter's current information dialog, if there is one, before a new
        // dialog is shown.
        mGeneralPresenter.informationDialog?.dismiss()

        // Example: code 500 with type "Server" gives "(500) Server"; a null code becomes "(null) "
        // followed by the type.
        mGeneralPresenter.loadIcons(message, "(" + errorCode + ") " + errorType)

        // A 401 takes the expired-token path, and that dialog's close action records a tracking
        // event.
        if (errorCode != null && errorCode == 401) {
            mGeneralPresenter.showExpiredTokenDialog(
                this, message
            ) { trackEvent("JobActivity", "Click", "Button Close Force Logout") }
        } else {
            // Every other code, null included, gets an information dialog whose first callback
            // dismisses it through StrictDismissAction.
            mGeneralPresenter.showInformationDialog(
                this, message, null, null, 1,
                StrictDismissAction,
                NoOpDialogAction,
                NoOpCancelAction,
                false,
                null,
                null,
                null
            )
        }
    }

    override fun showMessage(message: String?) {
        // Saved so that onProfileUpdated can show it as a toast later.
        errorMessage = message

        mJobPresenter.loadProfile()
    }

}
