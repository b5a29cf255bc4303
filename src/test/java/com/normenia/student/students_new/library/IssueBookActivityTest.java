/*
 * Tests of the librarian's issue and return screen, where a book copy is found by accession number
 * or by a scanned code and then lent or taken back with a fine. A copy can be lent to a student,
 * staff member, management member or "others". find searches for a copy and waits for its detail
 * panel, screen opens the activity directly with a "type" extra, pickDate sets a date through the
 * picker dialog, and issued reads the fields of the last addIssueBook request. Expected dates come
 * from day relative to today, so the assertions hold on any run date.
 */
package com.normenia.student.students_new.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.garladex.futuristicschools.R;
import com.normenia.QrCode.QRCodeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class IssueBookActivityTest extends LibraryTestCase {
    /**
     * A lookup answer for a copy already lent: is_taken 1, issue_book_id 55 for the return, a
     * preset fine of 10 and a 14-day student period.
     */
    private static final String TAKEN = "{\"success\":true,\"parameters\":{\"title\":\"The River School\",\"book_group_id\":12,"
            + "\"issue_book_id\":55,\"is_taken\":1,\"name\":\"Asha Rao\",\"standard_description\":\"X\","
            + "\"section_description\":\"A\",\"fine\":\"10\",\"user_type_id\":\"4\",\"student_issue_period\":\"14\"}}";

    /**
     * Today shifted by offset days and formatted with pattern; for example, day(-3, "yyyy-MM-dd")
     * is three days ago.
     */
    private static String day(int offset, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(c.getTime());
    }

    /** Searches the copy by its accession number and waits for it. */
    private Activity find(Activity screen, String accessionNo) throws Exception {
        // The accession number is typed into dateTxt_tv, the screen's search field.
        type(screen, R.id.dateTxt_tv, accessionNo);
        screen.findViewById(R.id.tv_search).performClick();
        waitFor(() -> screen.findViewById(R.id.lay_book_detail).getVisibility() == View.VISIBLE);
        return screen;
    }

    private Activity screen(String type) {
        // Granting the camera permission lets the scan icons start the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return librarian(IssueBookActivity.class, new Intent().putExtra("type", type));
    }

    private void pickDate(Activity screen, int field, int offset) throws Exception {
        screen.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        // Calendar months are zero-based like the picker's, so they pass straight through.
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the screen time to apply the chosen date.
        idle(10);
    }

    /** Shows the code to the QR scanner that the icon opens. */
    private void scan(Activity screen, int icon, String qr) throws Exception {
        screen.findViewById(icon).performClick();
        scan(screen, QRCodeActivity.class, qr);
    }

    private String issued() {
        return sent("addIssueBook.php", "book_group_id", "user_id", "user_type_id", "issue_date");
    }

    @Test
    public void issueBookToStudentChosenInDialogOnPickedDate() throws Exception {
        Activity screen = find(library(ISSUE), "A-12");
        assertEquals("A-12", server.requests("getBookGroupIdByAccessionNo.php").get(0).query.get("accession_no"));
        // A student's return date defaults to 14 days after today's issue date.
        assertEquals("The River School|Meera Iyer|9780000000001|Available|" + day(14, "dd-MMM-yyyy"),
                text(screen, R.id.txt_book_title) + "|" + text(screen, R.id.txt_book_author) + "|" + text(screen, R.id.txt_isbn_no)
                        + "|" + text(screen, R.id.txt_status) + "|" + text(screen, R.id.datereturn_tv));
        pickDate(screen, R.id.lay_issue, -3);
        // The issue date was moved to 3 days ago, so the return date becomes 11 days from today:
        // -3 + 14.
        assertEquals(day(11, "dd-MMM-yyyy"), text(screen, R.id.datereturn_tv));

        screen.findViewById(R.id.student_rb).performClick();
        // The dialog loads standards by login id, then sections, then students.
        screen.findViewById(R.id.selectUser_FL).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner students = dialog.findViewById(R.id.username_sp);
        // Waits until the student spinner holds two entries, then picks the second one.
        waitFor(() -> students.getCount() == 2);
        students.setSelection(1);
        idle(50);
        dialog.findViewById(R.id.submit_btn).performClick();
        assertEquals("101", server.requests("getAllStandardsInSchool.php").get(0).query.get("login_id"));
        assertEquals("10", server.requests("getAllSectionByStandardId.php").get(0).query.get("standard_id"));
        // The student list request sends section 21 as a form field, unlike the query-based
        // requests above.
        assertEquals("21", sent("getListStudents.php", "section_id"));
        assertEquals("X - A - Ravi Kumar", text(screen, R.id.txt_selected_student));

        tap(screen, R.id.btn_issue, "Book issued");
        // Sends book group 12, user 102, user type 4 and the picked date of three days ago.
        assertEquals("12|102|4|" + day(-3, "yyyy-MM-dd"), issued());
        // The detail panel hides after a successful issue.
        assertEquals(View.GONE, screen.findViewById(R.id.lay_book_detail).getVisibility());
    }

    @Test
    public void acceptReturnSendsFineAndActualReturnDate() throws Exception {
        server.put("getBookGroupIdByAccessionNo.php", TAKEN);
        Activity screen = find(library(RETURN), "A-12");
        assertEquals("Book taken|Asha Rao - X - A|10", text(screen, R.id.txt_status) + "|" + text(screen, R.id.txt_issued_to)
                + "|" + text(screen, R.id.edt_fine_amount));
        // The typed fine of 15 replaces the preset 10.
        type(screen, R.id.edt_fine_amount, "15");
        pickDate(screen, R.id.lay_actual_return_date, -1);
        tap(screen, R.id.btn_issue, "Book returned");
        // The return uses the issue_book_id 55 from TAKEN.
        assertEquals("55|15|" + day(-1, "yyyy-MM-dd"), sent("acceptReturnBook.php", "issue_book_id", "fine", "return_date"));
    }

    @Test
    public void bookStatesByModeAndBarcode() throws Exception {
        Activity issue = screen("issue");
        // Searching with no accession number is refused.
        tap(issue, R.id.tv_search, "Enter accession number");
        // A scanned code is looked up through getBookGroupId.php by qr_data instead of by
        // accession number.
        scan(issue, R.id.img_barcode, "BOOK-301");
        waitFor(() -> issue.findViewById(R.id.lay_book_detail).getVisibility() == View.VISIBLE);
        assertEquals("BOOK-301", server.requests("getBookGroupId.php").get(0).query.get("qr_data"));

        server.put("getBookGroupIdByAccessionNo.php", TAKEN);
        find(issue, "A-12");
        // In issue mode, a taken copy is toasted as already taken and shown as Not Available with
        // its borrower.
        assertEquals("Book already taken|Not Available|Asha Rao - X - A", ShadowToast.getTextOfLatestToast() + "|"
                + text(issue, R.id.txt_status) + "|" + text(issue, R.id.txt_issued_to));

        server.put("getBookGroupIdByAccessionNo.php", "{\"success\":true,\"parameters\":{\"is_taken\":0}}");
        // In return mode, a copy that is not taken is refused.
        Activity back = find(screen("return"), "A-13");
        assertEquals("Book not taken |Book not taken", ShadowToast.getTextOfLatestToast() + "|" + text(back, R.id.txt_status));
    }

    @Test
    public void issueToStaffManagementAndOthers() throws Exception {
        Activity screen = find(screen("issue"), "A-12");
        screen.findViewById(R.id.staff_rb).performClick();
        Spinner staff = screen.findViewById(R.id.spinner_staff);
        waitFor(() -> staff.getCount() == 2);
        // Staff category 2 narrows the list to one member and sets a 30-day return period.
        select(screen, R.id.spinner_staff_category, 2);
        assertEquals(1, staff.getCount());
        assertEquals(day(30, "dd-MMM-yyyy"), text(screen, R.id.datereturn_tv));
        tap(screen, R.id.btn_issue, "Book issued");
        // Sends user 8 and user type 3 for the staff member.
        assertEquals("12|8|3|" + day(0, "yyyy-MM-dd"), issued());
        // A category with nobody in it leaves no staff member picked.
        select(screen, R.id.spinner_staff_category, 3);
        assertEquals(0, staff.getCount());
        tap(screen, R.id.btn_issue, "Select staff");
        // No second issue request was sent.
        assertEquals(1, server.requests("addIssueBook.php").size());

        screen.findViewById(R.id.admin_rb).performClick();
        idle(50);
        // Management mode starts on the Principal category.
        assertEquals("Principal", ((Spinner) screen.findViewById(R.id.spinner_management_category)).getSelectedItem());
        // Clears earlier toasts so the check sees the new "Book issued".
        ShadowToast.reset();
        tap(screen, R.id.btn_issue, "Book issued");
        // Sends user 3 and user type 2 for the management member.
        assertEquals("12|3|2|" + day(0, "yyyy-MM-dd"), issued());

        screen.findViewById(R.id.others_rb).performClick();
        screen.findViewById(R.id.btn_issue).performClick();
        idle(200);
        // In "others" mode with nothing filled in, the issue sends no request.
        assertEquals(2, server.requests("addIssueBook.php").size());
    }

    @Test
    public void borrowerChecksAndQrCodes() throws Exception {
        // Empty teacher and management lists leave the QR scans as the only way to pick those
        // borrowers.
        server.put("getListAllTeachers.php", "{\"success\":true,\"parameters\":[]}");
        server.put("getManagementDetails.php", "{\"success\":true,\"parameters\":[]}");
        Activity screen = find(screen("issue"), "A-12");
        tap(screen, R.id.btn_issue, "Select student");
        // The staff QR icon is refused while the student mode is selected.
        tap(screen, R.id.staff_qr, "Select Staff");
        scan(screen, R.id.student_qr, "STU-101");
        // The borrower is shown as it came back from the student QR response.
        waitFor(() -> text(screen, R.id.txt_selected_student).equals("AshaRao X A"));
        assertEquals("STU-101", sent("getStudentQrResponse.php", "qr_code"));

        screen.findViewById(R.id.staff_rb).performClick();
        // In staff mode, the student picked earlier does not count as a borrower.
        tap(screen, R.id.btn_issue, "Select staff");
        tap(screen, R.id.student_qr, "Select Student");
        screen.findViewById(R.id.admin_rb).performClick();
        tap(screen, R.id.btn_issue, "Select management");
        assertTrue(server.requests("addIssueBook.php").isEmpty());

        // The management QR accepts the scanned code, and the issue then sends user 7 with user
        // type 3.
        scan(screen, R.id.management_qr, "ANY-7");
        waitFor(() -> text(screen, R.id.txt_selected_student).equals("Meena S"));
        tap(screen, R.id.btn_issue, "Book issued");
        assertEquals("12|7|3|" + day(0, "yyyy-MM-dd"), issued());
    }
}
