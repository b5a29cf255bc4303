package com.normenia.student.students_new.library.AddBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;

import com.garladex.futuristicschools.R;
import com.google.gson.JsonObject;
import com.normenia.QrCode.ScannedBarcodeActivity;
import com.normenia.student.students_new.library.IssueBookActivity;
import com.normenia.student.students_new.library.LibraryTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import schoolserver.SchoolServer;

public class AddBookActivityTest extends LibraryTestCase {

    private void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void tap(Activity screen, int id, String toast) throws Exception {
        screen.findViewById(id).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private int count(Activity screen, int spinner) {
        return ((Spinner) screen.findViewById(spinner)).getCount();
    }

    private AddBookActivity form() throws Exception {
        AddBookActivity screen = librarian(AddBookActivity.class, new Intent());
        waitFor(() -> requestsAnswered() && count(screen, R.id.spinner_shelf) > 0);
        return screen;
    }

    private boolean requestsAnswered() {
        return server.requests("getShelfList.php").size() > 0 && server.requests("getGroupList.php").size() > 0
                && server.requests("getGenerList.php").size() > 0 && server.requests("getLanguageList.php").size() > 0
                && server.requests("getAgeList.php").size() > 0;
    }

    @Test
    public void isbnSearchFillsTheBook() throws Exception {
        Activity screen = library(ADD);
        type(screen, R.id.edt_book_no, " 9780000000001 ");
        screen.findViewById(R.id.search).performClick();
        waitFor(() -> text(screen, R.id.edt_book_name).length() > 0);
        assertEquals("ISBN:9780000000001", server.requests("isbnLookup.php").get(0).query.get("q"));
        assertEquals("The River School", text(screen, R.id.edt_book_name));
        assertEquals("Meera Iyer, ", text(screen, R.id.edt_author));
        assertEquals("Lotus Press", text(screen, R.id.edt_publisher));
        assertEquals("212", text(screen, R.id.edt_pages));
        assertEquals("2015", text(screen, R.id.edt_year));
    }

    @Test
    public void isbnChecksAndScan() throws Exception {
        AddBookActivity screen = librarian(AddBookActivity.class, new Intent());
        tap(screen, R.id.search, "Enter isbn number");
        assertTrue(server.requests("isbnLookup.php").isEmpty());

        server.put("isbnLookup.php", "{\"totalItems\":0}");
        type(screen, R.id.edt_book_no, "123");
        tap(screen, R.id.search, "No books found");

        shadowOf(RuntimeEnvironment()).grantPermissions(Manifest.permission.CAMERA);
        screen.findViewById(R.id.img_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ScannedBarcodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(IssueBookActivity.REQUEST_QRCODE, scan.requestCode);
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("isbn_data", "9781234567897"));
        waitFor(() -> server.requests("isbnLookup.php").size() == 2);
        assertEquals("ISBN:9781234567897", server.requests("isbnLookup.php").get(1).query.get("q"));
    }

    private android.app.Application RuntimeEnvironment() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    @Test
    public void addBookWithCoverPhotoSendsTheForm() throws Exception {
        AddBookActivity screen = form();
        type(screen, R.id.edt_book_no, "9780000000001");
        type(screen, R.id.edt_book_name, "Atlas");
        type(screen, R.id.edt_author, "R. Rao");
        type(screen, R.id.edt_accession_no, "A-77");
        type(screen, R.id.edt_price, "350");
        ((Spinner) screen.findViewById(R.id.spinner_type)).setSelection(1);
        ((Spinner) screen.findViewById(R.id.spinner_issuability_type)).setSelection(2);
        ((Spinner) screen.findViewById(R.id.spinner_language)).setSelection(1);
        ((Spinner) screen.findViewById(R.id.spinner_genre)).setSelection(2);
        ((Spinner) screen.findViewById(R.id.spinner_group_type)).setSelection(1);
        ((Spinner) screen.findViewById(R.id.spinner_age)).setSelection(2);
        ((Spinner) screen.findViewById(R.id.spinner_rack)).setSelection(1);
        waitFor(() -> server.requests("getShelfList.php").size() >= 2);
        idle(200);
        ((Spinner) screen.findViewById(R.id.spinner_shelf)).setSelection(1);

        shadowOf(RuntimeEnvironment()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.img_book).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(photo.getPath()));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        idle(500);

        screen.findViewById(R.id.submit).performClick();
        waitFor(() -> "Book added".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject book = sent("addBook.php");
        assertEquals("101", book.get("login_id").getAsString());
        assertEquals("Atlas", book.get("title").getAsString());
        assertEquals("R. Rao", book.get("author").getAsString());
        assertEquals("9780000000001", book.get("isbn_no").getAsString());
        assertEquals("Non Fiction", book.get("type").getAsString());
        assertEquals("Not Issuable", book.get("issuability").getAsString());
        assertEquals("2", book.get("language_id").getAsString());
        assertEquals("3", book.get("genre_id").getAsString());
        assertEquals("2", book.get("group_id").getAsString());
        assertEquals("3", book.get("age_id").getAsString());
        assertEquals("20", book.get("phy_location_id").getAsString());
        assertEquals("12", book.get("location_id").getAsString());
        assertEquals("A-77", book.get("accession_no").getAsString());
        assertEquals("350", book.get("price").getAsString());
        assertTrue(book.get("image").getAsString().startsWith("data:image/jpeg;base64,"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void addBookChecksRequiredFieldsInOrder() throws Exception {
        AddBookActivity screen = form();
        tap(screen, R.id.submit, "Enter book name");
        type(screen, R.id.edt_book_name, "Atlas");
        tap(screen, R.id.submit, "Enter author name");
        type(screen, R.id.edt_author, "R. Rao");
        tap(screen, R.id.submit, "Enter access number");
        type(screen, R.id.edt_accession_no, "A-77");
        tap(screen, R.id.submit, "Enter price");

        String[][] lists = {{"getLanguageList.php", "Select Language"}, {"getGenerList.php", "Select Genre"},
                {"getGroupList.php", "Select Group"}};
        for (String[] list : lists) {
            String answer = SchoolServer.load(SchoolServer.SAMPLE).get(list[0]).toString();
            server.put(list[0], "{\"success\":false,\"message\":\"none\"}");
            server.clearRequests();
            screen = form();
            type(screen, R.id.edt_book_name, "Atlas");
            type(screen, R.id.edt_author, "R. Rao");
            tap(screen, R.id.submit, list[1]);
            server.put(list[0], answer);
        }
        assertTrue(server.requests("addBook.php").isEmpty());
    }
}
