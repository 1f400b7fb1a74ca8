/*
 * Follows the share button in a cocktail's details from the progress dialog to the chooser intent.
 * It then opens the shared PDF through the content resolver and checks its text with iText. The
 * chooser may only appear after work outside the test's direct control, so the test polls for it
 * instead of waiting a fixed time.
 */
package com.melrilix.coctel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;

public class SharePdfTest extends AppTestSupport {

    @Test
    public void shareWritesThePdfAndOffersItInAChooser() throws Exception {
        launch();
        View card = openCocktailsOfHomeBottle(0).findViewWithTag("HOLDER_PAGE0");
        card.findViewById(R.id.btnDetails).performClick();
        card.findViewById(R.id.btnShare).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        Intent chooser = null;
        // Polls up to 300 rounds, each sleeping 50 ms of real time and idling 50 ms, so it gives
        // up after about 15 s of sleeping (300 × 50 ms). The loop stops as soon as a started
        // activity is recorded.
        for (int i = 0; i < 300 && chooser == null; i++) {
            Thread.sleep(50);
            idle(50);
            chooser = shadowOf(carousel).getNextStartedActivity();
        }
        assertNotNull(chooser);
        // The progress dialog must already be dismissed once the chooser has been started.
        assertFalse(progress.isShowing());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be served under the app's own authority and named after the cocktail.
        assertEquals("com.melrilix.coctel", stream.getAuthority());
        assertTrue(stream.getPath(), stream.getPath().endsWith("/Mojito.pdf"));

        InputStream pdf = carousel.getContentResolver().openInputStream(stream);
        PdfReader reader = new PdfReader(pdf);
        StringBuilder text = new StringBuilder();
        // PdfReader numbers pages from 1, so the loop runs from 1 to getNumberOfPages inclusive
        // and joins every page's text before the searches below.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page));
        }
        assertTrue(text.toString(), text.toString().contains("Mojito"));
        assertTrue(text.toString(), text.toString().contains("Ron blanco"));
        assertTrue(text.toString(), text.toString().contains("https://video.example/mojito"));
    }
}
