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
import android.widget.EditText;
import android.widget.Spinner;

import com.garladex.futuristicschools.R;
import com.google.gson.JsonObject;
import com.normenia.QrCode.QRCodeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class IssueBookActivityTest extends LibraryTestCase {
    private static final String TAKEN = "{\"success\":true,\"parameters\":{\"author\":\"Meera Iyer\",\"title\":\"The River School\","
            + "\"book_group_id\":12,\"issue_book_id\":55,\"is_taken\":1,\"name\":\"Asha Rao\",\"standard_description\":\"X\","
            + "\"section_description\":\"A\",\"fine\":\"10\",\"user_type_id\":\"4\",\"student_issue_period\":\"14\"}}";

    private static String day(int offset, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(c.getTime());
    }

    private Activity find(Activity screen, String accessionNo) throws Exception {
        ((EditText) screen.findViewById(R.id.dateTxt_tv)).setText(accessionNo);
        screen.findViewById(R.id.tv_search).performClick();
        waitFor(() -> screen.findViewById(R.id.lay_book_detail).getVisibility() == View.VISIBLE);
        return screen;
    }

    private void tap(Activity screen, int id, String toast) throws Exception {
        screen.findViewById(id).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void pickDate(Activity screen, int field, int offset) throws Exception {
        screen.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
    }

    private void scan(Activity screen, int icon, String qr) {
        screen.findViewById(icon).performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(QRCodeActivity.class.getName(), scanner.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("qr_data", qr));
    }

    private Activity issueMode() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return find(librarian(IssueBookActivity.class, new Intent().putExtra("type", "issue")), "A-12");
    }

    @Test
    public void issueBookToStudentChosenInDialogOnPickedDate() throws Exception {
        Activity screen = find(library(ISSUE), "A-12");
        assertEquals("A-12", server.requests("getBookGroupIdByAccessionNo.php").get(0).query.get("accession_no"));
        assertEquals("The River School", text(screen, R.id.txt_book_title));
        assertEquals("Meera Iyer", text(screen, R.id.txt_book_author));
        assertEquals("9780000000001", text(screen, R.id.txt_isbn_no));
        assertEquals("Available", text(screen, R.id.txt_status));
        assertEquals(day(14, "dd-MMM-yyyy"), text(screen, R.id.datereturn_tv));

        pickDate(screen, R.id.lay_issue, -3);
        assertEquals(day(11, "dd-MMM-yyyy"), text(screen, R.id.datereturn_tv));

        screen.findViewById(R.id.student_rb).performClick();
        screen.findViewById(R.id.selectUser_FL).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner students = dialog.findViewById(R.id.username_sp);
        waitFor(() -> students.getCount() == 2);
        students.setSelection(1);
        idle(50);
        dialog.findViewById(R.id.submit_btn).performClick();
        assertEquals("101", server.requests("getAllStandardsInSchool.php").get(0).query.get("login_id"));
        assertEquals("10", server.requests("getAllSectionByStandardId.php").get(0).query.get("standard_id"));
        assertEquals("21", sent("getListStudents.php").get("section_id").getAsString());
        assertEquals("X - A - Ravi Kumar", text(screen, R.id.txt_selected_student));

        tap(screen, R.id.btn_issue, "Book issued");
        JsonObject issue = sent("addIssueBook.php");
        assertEquals(12, issue.get("book_group_id").getAsInt());
        assertEquals(102, issue.get("user_id").getAsInt());
        assertEquals(4, issue.get("user_type_id").getAsInt());
        assertEquals(day(-3, "yyyy-MM-dd"), issue.get("issue_date").getAsString());
        assertEquals(View.GONE, screen.findViewById(R.id.lay_book_detail).getVisibility());
        assertEquals("", text(screen, R.id.dateTxt_tv));
    }

    @Test
    public void acceptReturnSendsFineAndActualReturnDate() throws Exception {
        server.put("getBookGroupIdByAccessionNo.php", TAKEN);
        Activity screen = find(library(RETURN), "A-12");
        assertEquals("Book taken", text(screen, R.id.txt_status));
        assertEquals("Asha Rao - X - A", text(screen, R.id.txt_issued_to));
        assertEquals("10", text(screen, R.id.edt_fine_amount));
        ((EditText) screen.findViewById(R.id.edt_fine_amount)).setText("15");
        pickDate(screen, R.id.lay_actual_return_date, -1);

        tap(screen, R.id.btn_issue, "Book returned");
        JsonObject back = sent("acceptReturnBook.php");
        assertEquals(55, back.get("issue_book_id").getAsInt());
        assertEquals("15", back.get("fine").getAsString());
        assertEquals(day(-1, "yyyy-MM-dd"), back.get("return_date").getAsString());
    }

    @Test
    public void bookStatesByModeAndBarcode() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity issue = librarian(IssueBookActivity.class, new Intent().putExtra("type", "issue"));
        tap(issue, R.id.tv_search, "Enter accession number");
        scan(issue, R.id.img_barcode, "BOOK-301");
        waitFor(() -> issue.findViewById(R.id.lay_book_detail).getVisibility() == View.VISIBLE);
        assertEquals("BOOK-301", server.requests("getBookGroupId.php").get(0).query.get("qr_data"));

        server.put("getBookGroupIdByAccessionNo.php", TAKEN);
        find(issue, "A-12");
        assertEquals("Book already taken", ShadowToast.getTextOfLatestToast());
        assertEquals("Not Available", text(issue, R.id.txt_status));
        assertEquals("Asha Rao - X - A", text(issue, R.id.txt_issued_to));
        assertEquals(View.GONE, issue.findViewById(R.id.btn_issue).getVisibility());

        server.put("getBookGroupIdByAccessionNo.php", "{\"success\":true,\"parameters\":{\"is_taken\":0}}");
        Activity back = find(librarian(IssueBookActivity.class, new Intent().putExtra("type", "return")), "A-13");
        assertEquals("Book not taken ", ShadowToast.getTextOfLatestToast());
        assertEquals("Book not taken", text(back, R.id.txt_status));
        assertEquals(View.GONE, back.findViewById(R.id.btn_issue).getVisibility());
    }

    @Test
    public void issueToStaffManagementAndOthers() throws Exception {
        Activity screen = issueMode();
        screen.findViewById(R.id.staff_rb).performClick();
        Spinner category = screen.findViewById(R.id.spinner_staff_category);
        Spinner staff = screen.findViewById(R.id.spinner_staff);
        waitFor(() -> category.getCount() == 4 && staff.getCount() == 2);
        category.setSelection(2);
        idle(50);
        assertEquals(1, staff.getCount());
        assertEquals("Joseph D", staff.getSelectedItem());
        tap(screen, R.id.btn_issue, "Book issued");
        assertEquals(8, sent("addIssueBook.php").get("user_id").getAsInt());
        assertEquals(3, sent("addIssueBook.php").get("user_type_id").getAsInt());

        screen.findViewById(R.id.admin_rb).performClick();
        idle(50);
        assertEquals("Principal", ((Spinner) screen.findViewById(R.id.spinner_management_category)).getSelectedItem());
        ShadowToast.reset();
        tap(screen, R.id.btn_issue, "Book issued");
        assertEquals(3, sent("addIssueBook.php").get("user_id").getAsInt());
        assertEquals(2, sent("addIssueBook.php").get("user_type_id").getAsInt());

        screen.findViewById(R.id.others_rb).performClick();
        screen.findViewById(R.id.btn_issue).performClick();
        idle(200);
        assertEquals(2, server.requests("addIssueBook.php").size());
    }

    @Test
    public void borrowerChecksAndQrCodes() throws Exception {
        server.put("getListAllTeachers.php", "{\"success\":true,\"parameters\":[]}");
        server.put("getManagementDetails.php", "{\"success\":true,\"parameters\":[]}");
        Activity screen = issueMode();
        tap(screen, R.id.btn_issue, "Select student");
        tap(screen, R.id.staff_qr, "Select Staff");
        scan(screen, R.id.student_qr, "STU-101");
        waitFor(() -> text(screen, R.id.txt_selected_student).equals("AshaRao X A"));
        assertEquals("STU-101", sent("getStudentQrResponse.php").get("qr_code").getAsString());

        screen.findViewById(R.id.staff_rb).performClick();
        tap(screen, R.id.btn_issue, "Select staff");
        tap(screen, R.id.student_qr, "Select Student");
        screen.findViewById(R.id.admin_rb).performClick();
        tap(screen, R.id.btn_issue, "Select management");
        assertTrue(server.requests("addIssueBook.php").isEmpty());

        scan(screen, R.id.management_qr, "ANY-7");
        waitFor(() -> text(screen, R.id.txt_selected_student).equals("Meena S"));
        tap(screen, R.id.btn_issue, "Book issued");
        assertEquals(7, sent("addIssueBook.php").get("user_id").getAsInt());
        assertEquals(3, sent("addIssueBook.php").get("user_type_id").getAsInt());
    }
}
