/*
 * Drives the ticket detail screen against a local stub server. A ticket from the stub's
 * tickets.json is converted to stored ticket data and launched through the screen's launch helper,
 * and its text fields are checked. The test then clicks the PDF download, feeds a chosen document
 * back as the picker's result and checks the bytes written. setUp points the ServerOrigin property
 * at the stub and sets the session key; tearDown clears both and stops the server. A second test
 * checks that a null ticket makes the screen close.
 */
package com.velnefen.slovenskezeleznice.ui.ticketdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.velnefen.slovenskezeleznice.util.CryptoUtil;
import com.velnefen.sz.slovenskezeleznice.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;

import stub.StubServer;
import unnamed.TicketsStorage;
import unnamed.ServerOrigin;
import unnamed.Ticket;
import unnamed.TicketInfo;

/**
 * A bought ticket opened as the main screen opens it, against the stub server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketDetailActivityTest {

    private StubServer stub;

    @Before
    public void setUp() throws Exception {
        stub = StubServer.start(0);
        // Set before any activity is built, so every server call the screen makes goes to this
        // stub's address.
        System.setProperty(ServerOrigin.PROPERTY, stub.getOrigin());
        // The session key a registered device holds; without it the screen restarts the app.
        CryptoUtil.aesKey = new byte[16];
    }

    @After
    public void tearDown() {
        CryptoUtil.aesKey = null;
        System.clearProperty(ServerOrigin.PROPERTY);
        stub.stop();
    }

    @Test
    public void showsTheTicketAndSavesItsPdfFromTheServer() throws Exception {
        // The first ticket the stub holds: Ljubljana - Maribor, IC, 2nd class, one way, receipt 700101.
        Ticket ticket;
        try (FileReader reader = new FileReader("stubs/data/tickets.json")) {
            // Only element 0 of the parsed array is mapped to Ticket, so the file must hold a JSON
            // array with at least one entry.
            ticket = new Gson().fromJson(new JsonParser().parse(reader).getAsJsonArray().get(0), Ticket.class);
        }
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Stored as the tickets job stores it, and opened as the my-tickets list opens it.
        TicketDetailActivity.launch(caller, TicketsStorage.toTicketData(ticket, System.currentTimeMillis(), caller));
        // launch records the start on the application, and the detail screen is built from that
        // recorded intent, so the ticket reaches it only through what launch put in the intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TicketDetailActivity detail = Robolectric.buildActivity(TicketDetailActivity.class, intent).setup().get();

        assertEquals("Ljubljana", detail.enterCityText.getText().toString());
        assertEquals("Maribor", detail.arrivalCityText.getText().toString());
        assertEquals(detail.getString(R.string.text_train_second_class_with_train_name, "IC"), detail.trainNameText.getText().toString());
        assertEquals("11,56 €", detail.priceText.getText().toString());
        assertEquals("SZ-700101-1", detail.idText.getText().toString());
        // The type line is the one-way and regular-price labels joined by " - ", then upper-cased
        // with the default locale.
        assertEquals((detail.getString(R.string.text_ticket_type_one_way) + " - " + detail.getString(R.string.text_ticket_type_regular_price)).toUpperCase(),
                detail.ticketTypeText.getText().toString());

        detail.downloadPdfText.performClick();
        // The download answers on a network thread; the picker opens once its result reaches the main looper.
        Intent picker = null;
        // Polls up to 300 times with a 10 ms sleep, about three seconds, idling the main looper
        // each pass so a result posted from the network thread can run; the loop stops as soon as
        // a started activity appears.
        for (int i = 0; i < 300 && picker == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            picker = shadowOf(detail).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());

        // The user picks a document; the app writes the downloaded PDF into it.
        Uri document = Uri.parse("content://documents/ticket.pdf");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The shadow resolver hands this buffer to anyone opening an output stream on the document
        // URI, so whatever the screen saves lands in saved.
        shadowOf(detail.getContentResolver()).registerOutputStream(document, saved);
        // Delivers RESULT_OK with the chosen URI to the screen's result handling, as the system
        // picker would after the user picks a file.
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document));
        shadowOf(Looper.getMainLooper()).idle();

        // US-ASCII keeps the PDF header and the text operand readable; any non-ASCII bytes only
        // become replacement characters, which neither check looks at.
        String pdf = new String(saved.toByteArray(), StandardCharsets.US_ASCII);
        assertTrue(pdf.startsWith("%PDF-"));
        assertTrue(pdf.contains("(ReceiptNumber: 700101)"));
        // After writing the file the screen starts a chooser, the next intent recorded after the
        // picker.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());
    }

    @Test
    public void openedWithoutATicketTheScreenCloses() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The cast fixes the parameter type the null is passed as.
        TicketDetailActivity.launch(caller, (TicketInfo) null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        TicketDetailActivity detail = Robolectric.buildActivity(TicketDetailActivity.class, intent).setup().get();

        // isFinishing is true once finish ran during setup, so the screen closed itself instead of
        // staying open with empty fields.
        assertTrue(detail.isFinishing());
    }
}
