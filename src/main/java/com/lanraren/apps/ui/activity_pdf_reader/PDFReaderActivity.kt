/*
 * Shows a PDF passed as a File intent extra, optionally behind a password. setupViews branches on
 * the "isUsingPassword" extra: without it the document loads at once, and with it an information
 * dialog appears, the password panel stays visible, and pressing Done on the password field calls
 * openPdf. openPdf reloads the viewer with the typed password. On a PdfPasswordException it shows
 * the panel again with an error dialog, and on a successful load it hides the panel. onCreate must
 * inject before calling setupViews, because setupViews uses the injected presenter.
 */
package com.lanraren.apps.ui.activity_pdf_reader

import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import com.github.barteksc.pdfviewer.PDFView
import com.shockwave.pdfium.PdfPasswordException
import com.lanraren.apps.R
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.di2.AppUtils
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.util.hide
import com.lanraren.apps.util.show2
import java.io.File
import javax.inject.Inject

class PDFReaderActivity : DialogActivity() {
    @Inject
    lateinit var mGeneralPresenter: GeneralPresenter

    fun setupViews() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        findViewById<TextView>(R.id.tvTitle).text = "Invoice Beli Perhiasan"
        // With the flag set, nothing is loaded here; the document opens only after the user
        // submits a password.
        if (intent.getBooleanExtra("isUsingPassword", false)) {
            show2(findViewById<LinearLayout>(R.id.layoutInputViewHelper))
            mGeneralPresenter.showInformationDialog(
                this,
                intent.getStringExtra("popup_notif_message"),
                "Tutup",
                "",
                1,
                { dialog ->
                    dialog?.dismiss()
                    // Moving focus to the password field lets the user start typing right after
                    // closing the notice.
                    findViewById<EditText>(R.id.et_password).requestFocus()
                },
                DismissDialogHandler,
                EmptyDialogHandler,
                false,
                null,
                null,
                null
            )

            findViewById<EditText>(R.id.et_password).setOnEditorActionListener(
                TextView.OnEditorActionListener { v, actionId, event ->
                    var handled = false
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // An empty entry opens nothing, but the Done action is still reported as
                        // handled, so it is consumed.
                        if (findViewById<EditText>(R.id.et_password).text.toString().isNotEmpty()) {
                            openPdf(findViewById<EditText>(R.id.et_password).text.toString())
                            AppUtils.hideKeyboard(this)
                            // The panel is hidden right away; if the password is wrong, the
                            // onError callback in openPdf shows it again.
                            hide(findViewById<LinearLayout>(R.id.layoutInputViewHelper))

                        }
                        handled = true
                    }
                    handled
                })


        } else {
            hide(findViewById<LinearLayout>(R.id.layoutInputViewHelper))
            // The intent must carry a File under "file", and a missing extra fails this cast. The
            // URI comes from a FileProvider whose authority is the package name plus
            // ".file_provider"; getUriForFile throws if no provider matches.
            val file = intent.extras?.get("file") as File
            findViewById<PDFView>(R.id.pdfView).fromUri(
                FileProvider.getUriForFile(
                    this,
                    "$packageName.file_provider",
                    file
                )
            )
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0)
                .load()
        }
    }

    private fun openPdf(password: String) {
        // Repeats the viewer settings of the no-password branch in setupViews, adding the password
        // plus the error and load callbacks.
        val file = intent.extras?.get("file") as File
        findViewById<PDFView>(R.id.pdfView).fromUri(
            FileProvider.getUriForFile(
                this,
                "$packageName.file_provider",
                file
            )
        )
            .enableSwipe(true)
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .defaultPage(0)
            .enableAnnotationRendering(false)
            .password(password)
            .scrollHandle(null)
            .enableAntialiasing(true)
            .spacing(0)
            .onError { x ->
                if (x is PdfPasswordException) {
                    // Only a password error is handled here: the panel reappears with a cleared
                    // field for another try, while other load errors trigger nothing.
                    show2(findViewById<LinearLayout>(R.id.layoutInputViewHelper))
                    findViewById<EditText>(R.id.et_password).setText("")
                    mGeneralPresenter.showInformationDialog(
                        this,
                        "Password yang kamu masukkan salah",
                        "Coba lagi",
                        "",
                        1,
                        { dialog ->
                            dialog?.dismiss()
                        },
                        DismissPasswordHandler,
                        EmptyPasswordHandler,
                        false,
                        null,
                        null,
                        null
                    )
                }
            }
            // Hide the password input once the document has been opened
            .onLoad {
                hide(findViewById<LinearLayout>(R.id.layoutInputViewHelper))
            }
            .load()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.hideKeyboard(this)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_reader)

        // Injection must come before setupViews, which calls the injected presenter when the
        // password flag is set.
        activityComponent.inject(this)

        setupViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns true for every item, so any selection counts as handled; only home triggers
        // navigation.
        return true
    }

    override fun onResume() {
        super.onResume()
        trackScreen("PDF Reader (PDFReaderActivity)")
    }
}
