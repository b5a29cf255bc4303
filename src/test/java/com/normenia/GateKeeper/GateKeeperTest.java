/*
 * Robolectric tests of the gate keeper's visitor entry, entries and history screens. They drive
 * real views through TileTestCase helpers, stub server replies by script name with server.put, and
 * check what was sent with server.requests and sent. The screens are reached either by tapping a
 * dashboard button (home) or by opening AddVisitorEntryActivity directly with a stored login
 * (entry).
 */
package com.normenia.GateKeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garladex.futuristicschools.R;
import com.normenia.TileTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import host.AppStart;

public class GateKeeperTest extends TileTestCase {

    /** Taps a button of the gate keeper's home tab and opens the screen it starts. */
    private Activity home(String button) throws Exception {
        // Opens the dashboard for login "11", clicks the view carrying the label, then follows to
        // the activity that the click starts.
        Activity home = dashboard("11");
        labelled(home.getWindow().getDecorView(), button).performClick();
        return follow(home);
    }

    private Activity entry(String type) {
        // Stores the login first, since the screen reads it while loading its lists.
        AppStart.storeLogin(context(), "11");
        return open(AddVisitorEntryActivity.class, new Intent().putExtra("type", type));
    }

    private void pickupStudent(Activity screen) throws Exception {
        // Purpose position 2 is the choice that shows the student picker. Its student list is
        // ready once it holds 2 entries.
        select(screen, R.id.PurposeSpinner, 2);
        waitFor(() -> ((Spinner) screen.findViewById(R.id.StudentSpinner)).getCount() == 2);
    }

    /** Takes a picture with the photo button's camera. */
    private void photo(Activity screen, int button, long bytes) throws Exception {
        // Permissions are granted first so the button goes straight to its dialog. The positive
        // button then starts the camera and takePhoto supplies a file of the given size.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        takePhoto(screen, bytes);
    }

    @Test
    public void fillVisitorEntryForStudentPickup() throws Exception {
        Activity screen = home("Add Visitor Entry");
        // Compares against today's date in the default locale, so the screen must fill in the
        // current date on opening.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()), text(screen, R.id.DatetV));
        // The time has the form two digits, colon, two digits and AM or PM, for example "09:05
        // PM".
        assertTrue(text(screen, R.id.TimeTv).matches("\\d\\d:\\d\\d (AM|PM)"));
        Spinner staff = screen.findViewById(R.id.StaffSpinner);
        waitFor(() -> staff.getCount() == 2);
        assertEquals("Meena S", staff.getItemAtPosition(0));
        // Flag "1" is the parameter the staff list request must carry for a non-sub-admin login.
        assertEquals("1", sent("getListAllTeachers.php", "flag"));

        pickupStudent(screen);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.StudentLL).getVisibility());
        // The chain runs classes, then sections, then students; standard 10 and section 21 are the
        // ids the requests must carry.
        assertEquals("101", server.requests("getAllStandardsInSchool.php").get(0).query.get("login_id"));
        assertEquals("10", server.requests("getAllSectionByStandardId.php").get(0).query.get("standard_id"));
        assertEquals("21", sent("getListStudents.php", "section_id"));
        assertEquals("Asha Rao", ((Spinner) screen.findViewById(R.id.StudentSpinner)).getItemAtPosition(0));

        // The Yes/No radio buttons show and hide the proof upload button.
        screen.findViewById(R.id.YesRB).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ImageUploadProof).getVisibility());
        screen.findViewById(R.id.NoRB).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.ImageUploadProof).getVisibility());
        // Switching to purpose 1 hides the student block again.
        select(screen, R.id.PurposeSpinner, 1);
        assertEquals(View.GONE, screen.findViewById(R.id.StudentLL).getVisibility());
    }

    @Test
    public void staffListForSubAdminAndListErrors() throws Exception {
        // Failure replies are stubbed before opening, so the very first list calls report their
        // messages.
        server.put("getAllStandardsInSchool.php", "{\"success\":false,\"message\":\"No classes\"}");
        server.put("getListAllTeachersSub.php", "{\"success\":false,\"message\":\"No staff\"}");
        AppStart.storeLogin(context(), "11");
        // A sub-admin login must take its staff list from getListAllTeachersSub.php, which is why
        // the plain script is checked for no requests.
        login("is_sub_admin", "1");
        Activity screen = open(AddVisitorEntryActivity.class, new Intent().putExtra("type", "entry"));
        toast("No staff");
        assertTrue(server.requests("getListAllTeachers.php").isEmpty());
        select(screen, R.id.PurposeSpinner, 2);
        toast("No classes");
        // Classes now succeed, but the section reply has none of the expected fields, so the
        // screen falls back to its contact-error toast.
        server.put("getAllStandardsInSchool.php", "{\"success\":true,\"message\":null,\"parameters\":[{\"standard_id\":\"10\",\"standard_description\":\"X\"}]}");
        server.put("getAllSectionByStandardId.php", "{\"status\":500,\"answer\":{}}");
        // Selecting 1 and then 2 again is needed because re-selecting the current Spinner position
        // does not fire the listener.
        select(screen, R.id.PurposeSpinner, 1);
        select(screen, R.id.PurposeSpinner, 2);
        toast("Could't Contact the Sever");
    }

    @Test
    public void visitorPhotoAndIdProofFromCamera() throws Exception {
        Activity screen = entry("entry");
        // This byte count is above the 5 MB limit named in the toast, so the photo is rejected.
        photo(screen, R.id.ImageUpload, 7340036);
        assertEquals("Please select the file less than 5 mb", ShadowToast.getTextOfLatestToast());
        pickupStudent(screen);
        screen.findViewById(R.id.YesRB).performClick();
        // A 0-byte picture passes the size check, so the preview becomes visible.
        photo(screen, R.id.ImageUploadProof, 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.selected_IMG).getVisibility());
    }

    @Test
    public void entriesAndHistory() throws Exception {
        Activity entries = home("Entries");
        assertEquals("Visitor Entries", text(entries, R.id.tv_toolbar_title));
        // An empty entry list leaves the adapter with no rows.
        assertEquals(0, ((RecyclerView) entries.findViewById(R.id.EntryRv)).getAdapter().getItemCount());
        assertEquals("History", text(home("History"), R.id.tv_toolbar_title));
    }
}
