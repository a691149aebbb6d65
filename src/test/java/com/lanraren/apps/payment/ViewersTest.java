/*
 * Exercises three display-only screens, each opened directly with the extras it reads. The terms
 * screen loads a URL in a WebView whose client hands tel: links to the dialer. The PDF reader
 * shows a notice dialog and then a password prompt, which hides once a password is entered. The
 * image screen chooses between a plain view and a zoomable view by a flag. The only server
 * interaction is the URL loaded into the WebView.
 */
package com.lanraren.apps.payment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanraren.apps.SignedInScreens;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.ui.activity_pdf_reader.PDFReaderActivity;
import com.lanraren.apps.ui.activity_tnc_promo_code.TnCPromoCodeActivity;
import com.lanraren.apps.ui.activity_zoom_image.ZoomImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The promo-code terms page, the invoice PDF and the full-screen image. */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest extends SignedInScreens {

    @Test
    public void promoTermsLoadTheGivenPageAndHandPhoneLinksToTheDialer() {
        String url = server.baseUrl() + "promo/terms";
        TnCPromoCodeActivity screen = open(TnCPromoCodeActivity.class, new Intent().putExtra("url", url));
        WebView web = screen.findViewById(ViewIds.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The WebViewClient is called directly with a tel: URL, as a tapped link would call it;
        // the client must start an ACTION_DIAL intent carrying the same URI instead of loading the
        // URL in the page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:1500111");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:1500111"), dial.getData());
    }

    @Test
    public void aProtectedInvoicePdfAsksForItsPasswordBeforeOpening() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "invoice.pdf");
        // The file holds only a PDF header line, which is enough to give the reader a file; the
        // assertions concern only the notice dialog and the password prompt.
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        PDFReaderActivity reader = open(PDFReaderActivity.class, new Intent().putExtra("file", pdf)
                .putExtra("isUsingPassword", true).putExtra("popup_notif_message", "Berhasil Download File"));
        assertEquals("Berhasil Download File", awaitDialogText());
        tapDialogOk();
        View input = reader.findViewById(R.id.layoutInputViewHelper);
        EditText password = reader.findViewById(R.id.et_password);
        // Pressing done with an empty password leaves the prompt visible; after text is entered,
        // the same editor action hides it.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(View.VISIBLE, input.getVisibility());
        password.setText("0812");
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(View.GONE, input.getVisibility());
    }

    @Test
    public void theImageShowsUnderItsTitleInTheViewChosenByCanZoom() {
        ZoomImageActivity fixed = open(ZoomImageActivity.class, new Intent().putExtra("title", "Sertifikat")
                .putExtra("image", "file:///certificate.png").putExtra("canZoom", false));
        assertEquals("Sertifikat", ((TextView) fixed.findViewById(ViewIds.toolbarTitle)).getText().toString());
        assertEquals(View.VISIBLE, fixed.findViewById(ViewIds.imageView).getVisibility());
        assertEquals(View.GONE, fixed.findViewById(ViewIds.zoomImageView).getVisibility());
        // Leaving the screen with back sets RESULT_OK as its result.
        fixed.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(fixed).getResultCode());

        // canZoom is left out here and the zoomable view is shown, so a missing flag behaves like
        // canZoom set to true.
        ZoomImageActivity zoom = open(ZoomImageActivity.class, new Intent().putExtra("image", "file:///certificate.png"));
        assertEquals(View.VISIBLE, zoom.findViewById(ViewIds.zoomImageView).getVisibility());
        assertEquals(View.GONE, zoom.findViewById(ViewIds.imageView).getVisibility());
    }
}
