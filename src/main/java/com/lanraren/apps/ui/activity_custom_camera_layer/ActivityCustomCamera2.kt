/*
 * Captures one photo with a back-facing CameraView under an overlay image, saves it as a JPEG in
 * the app cache and returns a compressed copy to the caller. The shutter calls takePicture, and
 * CameraCallback.onPictureTaken passes the bytes to saveJpeg. saveJpeg writes the file and
 * launches a main-thread coroutine that compresses it, stores the result in imageFile and shows
 * the result layout. Retake deletes that file and hides the layout, while Submit finishes with
 * RESULT_OK and the file under the "FILE_IMAGE" extra. Cancelling job in onDestroy cancels any
 * compression still pending.
 */
package com.lanraren.apps.ui.activity_custom_camera_layer

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bugsnag.android.Bugsnag
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.lanraren.apps.R
import com.lanraren.apps.ViewIds
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.base.MvpView
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.loadImage
import app.compress.ImageCompressor
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ActivityCustomCamera2: DialogActivity(),
    MvpView, CoroutineScope {

    /**
     * Created in onCreate; showLoading and hideLoading throw if they are called before that.
     */
    lateinit var progressDialog: ProgressDialog
    private var fromSource: String = ""
    @Inject
    lateinit var customCameraPresenter: CustomCameraPresenter
    @Inject lateinit var generalPresenter: GeneralPresenter

    /**
     * Null until the compression coroutine in saveJpeg finishes; Submit does nothing while it is
     * null.
     */
    private var imageFile: File? = null

    /**
     * Parent of every coroutine this activity launches, so cancelling it cancels them all
     * together.
     */
    private var job: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Deletes only the file held in imageFile; any exception is printed and swallowed, so Retake
     * carries on.
     */
    private fun deleteImageFile() {
        try {
            imageFile?.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Picks the unit from the base-1024 logarithm of size, then divides by 1024 to that power.
     * Example: 1536 gives 1.058, so index 1 and 1536 / 1024 = 1.5, which formats as "1.5 KB"; 500
     * gives index 0 and "500 B". The pattern keeps at most one decimal and groups thousands.
     */
    private fun formatFileSize(size: Long): String {
        if (size <= 0) return "0"

        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val sizeValue = size.toDouble()
        val unitIndex = (Math.log10(sizeValue) / Math.log10(1024.0)).toInt()
        val formattedSize = sizeValue / Math.pow(1024.0, unitIndex.toDouble())

        return "${DecimalFormat("#,##0.#").format(formattedSize)} ${units[unitIndex]}"
    }


    /**
     * The name is precise to the second, so two captures in the same second share a name and the
     * older file is deleted first. The bytes are decoded to a Bitmap and written again as JPEG at
     * quality 100. The returned file is the uncompressed one, and onPictureTaken ignores it.
     */
    private fun saveJpeg(byte: ByteArray): File {
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val newFile = File(this.cacheDir, File.separator +"${timestamp}.jpeg")
        if (newFile.exists()) {
            newFile.delete()
        }
        try {
            val out = FileOutputStream(newFile)
            // The Boolean returned by Bitmap.compress is only logged below; a false value does not
            // stop the compression step.
            val bitmap: Boolean = BitmapFactory.decodeByteArray(byte, 0, byte.size).compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.close()

            // This runs on Dispatchers.Main through coroutineContext, so the result views can be
            // updated here. imageFile holds the file returned by ImageCompressor.compress, not newFile, and is set only
            // when this block finishes.
            launch {
                val fileCompressor = ImageCompressor.compress(this@ActivityCustomCamera2, newFile)
                showToast(formatFileSize(fileCompressor.length()))
                imageFile = fileCompressor
                findViewById<RelativeLayout>(ViewIds.IdLayoutCameraTakeResult5).visibility = View.VISIBLE
                findViewById<ImageView>(ViewIds.IdImgResultCameraEnd5)?.loadImage(imageFile)
            }

            Log.d("Info","$bitmap")
        } catch (e: FileNotFoundException) {
            // Reached only if opening or closing the stream fails, both before launch, so no
            // compression runs and imageFile keeps its earlier value.
            Log.d("Info", "File not found: ${e.message}")
        } catch (e: IOException) {
            Log.d("TAG", "Error accessing file: ${e.message}")
        }
        return newFile
    }
    private fun setupClickListeners() {
        findViewById<ImageView>(ViewIds.IdImgSwitchCameraEnd5).setOnClickListener {
            onSwitchCameraClick(it)
        }

        findViewById<ImageView>(ViewIds.IdImgCloseCameraEnd5).setOnClickListener {
            onCloseClick(it)
        }

        findViewById<ImageView>(ViewIds.IdImgTakeCameraEnd5).setOnClickListener {
            onTakePhotoClick(it)
        }

        findViewById<Button>(ViewIds.IdBtnRetakeEnd5).setOnClickListener {
            onRetakeClick(it)
        }

        findViewById<Button>(ViewIds.IdBtnSubmitEnd5).setOnClickListener {
            onSubmitClick(it)
        }

    }

    private fun onSwitchCameraClick(view: View) {
        trackEvent("ActivityCustomCamera2","Click","Button Switch Camera")
        findViewById<CameraView>(ViewIds.IdCameraEnd5).toggleFacing()
    }

    private fun onCloseClick(view: View) {
        trackEvent("ActivityCustomCamera2","Click","Button Close Camera")
        finish()
    }

    private fun onTakePhotoClick(view: View) {
        trackEvent("ActivityCustomCamera2","Click","Button Take Photo")
        // Taps are ignored while a capture is in progress, so repeated presses do not start a
        // second capture before the first ends.
        if (!findViewById<CameraView>(ViewIds.IdCameraEnd5).isTakingPicture) {
            findViewById<ImageView>(ViewIds.IdImgPreviewPhotoEnd5)?.loadImage(R.drawable.npwp_layer)
            findViewById<CameraView>(ViewIds.IdCameraEnd5).takePicture()
        }
    }

    private fun onRetakeClick(view: View) {
        generalPresenter.trackAdjustEvent(
            "92zys6",
            ArrayList(),
            this
        )
        generalPresenter.logMoEngageEvent(
            "Retake NPWP",
            ArrayList(),
            this
        )

        deleteImageFile()
        trackEvent("ActivityCustomCamera2","Click","Button Retake")
        // Hiding the result layout undoes the VISIBLE set in saveJpeg's coroutine.
        findViewById<RelativeLayout>(ViewIds.IdLayoutCameraTakeResult5)?.hide()
    }

    private fun onSubmitClick(view: View) {
        // Both analytics events are sent before the null check, so they fire even when no photo is
        // ready and the activity stays open.
        generalPresenter.trackAdjustEvent(
            "gm50vc",
            ArrayList(),
            this
        )
        generalPresenter.logMoEngageEvent(
            "Submit NPWP",
            ArrayList(),
            this
        )

        if (imageFile != null) {
            trackEvent("ActivityCustomCamera2","Click","Button Submit NPWP")
            val resultIntent = Intent()
            // File is Serializable, so it travels as a Serializable extra, and the caller reads it
            // back under the same key.
            resultIntent.putExtra(
                    "FILE_IMAGE", imageFile
            )
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    private fun setupCamera() {
        // Binding to this activity makes the CameraView open and close with the activity's
        // lifecycle, with no manual open or close calls.
        findViewById<CameraView>(ViewIds.IdCameraEnd5).setLifecycleOwner(this)
        findViewById<CameraView>(ViewIds.IdCameraEnd5).addCameraListener(CameraCallback())
    }

    private inner class CameraCallback : CameraListener() {
        private fun showFrontCameraError() {
            showErrorMessage("Maaf, kamera depan kamu tidak dapat kami deteksi. Mohon gunakan kamera belakang di handphone kamu.")
        }

        private fun showBackCameraError() {
            showErrorMessage("Maaf, kamera belakang kamu tidak dapat kami deteksi. Mohon gunakan kamera depan di handphone kamu.")
        }
        /**
         * Error reasons other than 6 only reach the superclass and show nothing. An exception
         * while reading the facing is reported to Bugsnag instead of escaping the callback.
         */
        override fun onCameraError(exception: CameraException) {
            super.onCameraError(exception)
            // reason 6: the camera for the current facing could not be found
            if (exception.reason == 6) {
                try {
                    if (findViewById<CameraView>(ViewIds.IdCameraEnd5).getFacing() == Facing.FRONT) {
                        // runOnUiThread runs the dialog at once when already on the main thread
                        // and posts it there otherwise.
                        runOnUiThread { showFrontCameraError() }
                    } else if (findViewById<CameraView>(ViewIds.IdCameraEnd5).getFacing() == Facing.BACK) {
                        runOnUiThread { showBackCameraError() }
                    }
                } catch (e: Exception) {
                    Bugsnag.notify(e)
                }
            }
        }

        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            saveJpeg(result.data)
        }
    }

    override fun showMessage(errorMessage: String?, code: Int?, errorCode: String?) {
        // The progress dialog is closed first so it does not stay open behind the error dialog.
        hideLoading()
        generalPresenter.loadIcons(errorMessage, "($code) $errorCode")
        // Any other code, null included, falls through to a plain dialog whose two buttons both
        // just dismiss it.
        if (code != null && code == 401) {
            generalPresenter.showExpiredTokenDialog(this@ActivityCustomCamera2, errorMessage) {
                trackEvent("ActivityCustomCamera2","Click","Button Close Force Logout")
            }
        } else {
            generalPresenter.showInformationDialog(this, errorMessage, null, null, 1,
                { dialog -> dialog?.dismiss() },
                { dialog -> dialog?.dismiss() },
                {}, false, null, null, null)
        }
    }

    fun setupCameraViews() {
        // Starts on the back camera. The same layer image goes into both the overlay and the
        // preview, and onTakePhotoClick reloads the preview before each shot.
        findViewById<CameraView>(ViewIds.IdCameraEnd5).setFacing(Facing.BACK)
        findViewById<ImageView>(ViewIds.IdImgCameraLayerEnd5)?.loadImage(R.drawable.npwp_layer)
        findViewById<ImageView>(ViewIds.IdImgPreviewPhotoEnd5)?.loadImage(R.drawable.npwp_layer)
    }

    fun showErrorMessage(errorMessage: String?) {
        generalPresenter.showInformationDialog(this, errorMessage, null, null, 1,
            { dialog -> dialog?.dismiss() },
            { dialog -> dialog?.dismiss() },
            {}, false, null, null, null)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the setup calls below look views up, and injection must
        // come before attachView because both presenters are lateinit.
        setContentView(R.layout.activity_custom_camera2)
        activityComponent.inject(this)
        generalPresenter.attachView(this)
        customCameraPresenter.attachView(this)

        // Keeps the screen on while this window is visible, so the display does not sleep while
        // the shot is framed.
        this@ActivityCustomCamera2.window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )

        progressDialog = ProgressDialog(this)
        progressDialog.setMessage("Loading...")
        progressDialog.setCancelable(false)

        // fromSource keeps its empty default when the extra is missing or empty.
        if (!intent.getStringExtra("from").isNullOrEmpty()) fromSource = intent.getStringExtra("from")!!

        setupCamera()
        setupClickListeners()
        setupCameraViews()

    }

    override fun onResume() {
        super.onResume()
        scheduleExpiredPrompt(this)
        trackScreen("TakeCamera (ActivityCustomCamera2)")
    }

    override fun onStop() {
        super.onStop()
        onActivityPaused(this)
    }

    override fun onDestroy() {
        // Cancels any saveJpeg coroutine still pending when the activity is destroyed.
        job.cancel()
        super.onDestroy()
    }


    override fun showLoading() {
        progressDialog.show()
    }

    override fun hideLoading() {
        // The isShowing check lets this run when no dialog is open, as it does on every
        // showMessage call.
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }


}
