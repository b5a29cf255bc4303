/*
 * Tests of the librarian's add-book form, opened directly through librarian or through the library
 * dashboard with library(ADD). The form helper waits until the form's list requests are answered
 * and the spinners are filled, then types a name and an author, and the submit tests build on it.
 * The cases cover an ISBN lookup filling the fields, the ISBN checks and barcode scan, a full
 * submission with a cover photo, and the order in which required fields are checked.
 */
package com.normenia.student.students_new.library.AddBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.garladex.futuristicschools.R;
import com.normenia.QrCode.ScannedBarcodeActivity;
import com.normenia.student.students_new.library.LibraryTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


public class AddBookActivityTest extends LibraryTestCase {

    /** The form with its lists answered, and the book's name and author typed. */
    private Activity form() throws Exception {
        Activity screen = librarian(AddBookActivity.class, new Intent());
        // Waits for at least six server requests and a filled age spinner, so that later spinner
        // selections have entries to pick.
        waitFor(() -> server.requests().size() >= 6 && ((Spinner) screen.findViewById(R.id.spinner_age)).getCount() > 0);
        // Gives the remaining list answers time to bind.
        idle(100);
        type(screen, R.id.edt_book_name, "Atlas");
        type(screen, R.id.edt_author, "R. Rao");
        return screen;
    }

    @Test
    public void isbnSearchFillsTheBook() throws Exception {
        Activity screen = library(ADD);
        // The padding is trimmed, since the query carries the bare number prefixed with "ISBN:".
        type(screen, R.id.edt_book_no, " 9780000000001 ");
        screen.findViewById(R.id.search).performClick();
        // A filled book name shows the lookup answer has been applied.
        waitFor(() -> text(screen, R.id.edt_book_name).length() > 0);
        assertEquals("ISBN:9780000000001", server.requests("isbnLookup.php").get(0).query.get("q"));
        assertEquals("The River School|Meera Iyer|Lotus Press|212|2015", text(screen, R.id.edt_book_name) + "|"
                + text(screen, R.id.edt_author) + "|" + text(screen, R.id.edt_publisher) + "|"
                + text(screen, R.id.edt_pages) + "|" + text(screen, R.id.edt_year));
    }

    @Test
    public void isbnChecksAndScan() throws Exception {
        Activity screen = librarian(AddBookActivity.class, new Intent());
        // An empty ISBN is refused with a toast and sends no lookup.
        tap(screen, R.id.search, "Enter isbn number");
        assertTrue(server.requests("isbnLookup.php").isEmpty());
        // An answer with totalItems 0 gives "No books found".
        server.put("isbnLookup.php", "{\"totalItems\":0}");
        type(screen, R.id.edt_book_no, "123");
        tap(screen, R.id.search, "No books found");

        // The camera permission is granted so that the scan icon starts the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.findViewById(R.id.img_scan).performClick();
        scan(screen, ScannedBarcodeActivity.class, "9781234567897");
        // The scanned code triggers a second lookup.
        waitFor(() -> server.requests("isbnLookup.php").size() == 2);
        assertEquals("ISBN:9781234567897", server.requests("isbnLookup.php").get(1).query.get("q"));
    }

    @Test
    public void addBookWithCoverPhotoSendsTheForm() throws Exception {
        Activity screen = form();
        type(screen, R.id.edt_book_no, "9780000000001");
        type(screen, R.id.edt_accession_no, "A-77");
        type(screen, R.id.edt_price, "350");
        // Spinner indexes map to sent values: type 1 becomes "Non Fiction", issuability 2 becomes
        // "Not Issuable", and language 1, genre 2, group 1 and age 2 become ids 2, 3, 2 and 3.
        select(screen, R.id.spinner_type, 1);
        select(screen, R.id.spinner_issuability_type, 2);
        select(screen, R.id.spinner_language, 1);
        select(screen, R.id.spinner_genre, 2);
        select(screen, R.id.spinner_group_type, 1);
        select(screen, R.id.spinner_age, 2);
        // Picking a rack requests that rack's shelves, so the wait checks that the last shelf
        // request carries phy_location_id 20.
        select(screen, R.id.spinner_rack, 1);
        waitFor(() -> "20".equals(server.requests("getShelfList.php").get(server.requests("getShelfList.php").size() - 1).query.get("phy_location_id")));
        // Lets the shelf answer fill its spinner before a shelf is picked.
        idle(200);
        select(screen, R.id.spinner_shelf, 1);

        // The cover photo needs camera and storage permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.img_book).performClick();
        takePhoto(screen, 0);

        tap(screen, R.id.submit, "Book added");
        // sent joins the named form fields with "|" in the order given, so the login id 101 leads
        // and the price 350 ends.
        assertEquals("101|Atlas|R. Rao|9780000000001|Non Fiction|Not Issuable|2|3|2|3|20|12|A-77|350", sent("addBook.php", "login_id",
                "title", "author", "isbn_no", "type", "issuability", "language_id", "genre_id", "group_id", "age_id",
                "phy_location_id", "location_id", "accession_no", "price"));
        // The cover goes as a base64 JPEG data URL.
        assertTrue(sent("addBook.php").get("image").getAsString().startsWith("data:image/jpeg;base64,/9j/"));
        // A successful add closes the form.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void addBookChecksRequiredFieldsInOrder() throws Exception {
        Activity screen = form();
        type(screen, R.id.edt_book_name, "");
        tap(screen, R.id.submit, "Enter book name");
        type(screen, R.id.edt_book_name, "Atlas");
        type(screen, R.id.edt_author, "");
        tap(screen, R.id.submit, "Enter author name");
        type(screen, R.id.edt_author, "R. Rao");
        tap(screen, R.id.submit, "Enter access number");
        type(screen, R.id.edt_accession_no, "A-77");
        tap(screen, R.id.submit, "Enter price");

        String[][] lists = {{"getLanguageList.php", "Select Language"}, {"getGenerList.php", "Select Genre"},
                {"getGroupList.php", "Select Group"}};
        for (String[] list : lists) {
            // Failing one list leaves its spinner empty, so the submit names that choice. form()
            // opens a fresh screen each time, and the sample answer is restored before the next
            // list so that only one list fails at once.
            server.put(list[0], "{\"success\":false}");
            tap(form(), R.id.submit, list[1]);
            server.put(list[0], sample().get(list[0]).toString());
        }
        // None of the refused submits reached addBook.php.
        assertTrue(server.requests("addBook.php").isEmpty());
    }
}
