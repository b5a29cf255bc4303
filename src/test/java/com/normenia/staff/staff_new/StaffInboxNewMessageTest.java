/*
 * StaffInboxNewMessage writes a message to the student given by the studentId extra. It lists
 * message categories, and a message is sent with a picked category chip, an optional date, and an
 * optional camera or gallery picture and picked document. The tests open it under login type "1"
 * and fill it through the helpers below. They answer its pickers with real files and check the
 * fields posted to sendInboxMessage.php and the dialog or toast it shows. They also check how it
 * reports bad server replies. Two static fields are reset before each test.
 */
package com.normenia.staff.staff_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garladex.futuristicschools.R;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.normenia.staff.StaffTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;

public class StaffInboxNewMessageTest extends StaffTestCase {

    @Before
    public void noEarlierRecipients() {
        // Both are static, so a value set by an earlier test would otherwise still be there when
        // this one opens the screen.
        StaffInboxNewMessage.final_str = "";
        StaffInboxStudentListActivity.category_id = null;
    }

    /** Opens the screen with the Intent ManagementConductActivity's write button gives it. */
    private StaffInboxNewMessage open() throws Exception {
        login("1", false);
        StaffInboxNewMessage activity = open(StaffInboxNewMessage.class, new Intent().putExtra("studentId", "102"));
        // The screen counts as ready once categories are requested; the idle gives their reply
        // time to fill the chips.
        waitFor(() -> !server.requests("listAllMessageCategories.php").isEmpty());
        idle(200);
        return activity;
    }

    /** Taps the first category chip, then sends; with no category picked nothing can be sent. */
    private static void send(StaffInboxNewMessage activity, String message) {
        // The first category chip is tapped before each send.
        row(activity.findViewById(R.id.recyclerView), 0).performClick();
        ((EditText) activity.findViewById(R.id.etMessage)).setText(message);
        activity.findViewById(R.id.sendBTN_LL).performClick();
    }

    private void press(String message, int button) throws Exception {
        // The prompt text is checked before pressing, so the test fails if a different dialog is
        // showing.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        idle(50);
    }

    /** Answers the picker the screen started with a small JPEG, written where it asks or in a new file. */
    private void answerPicture(StaffInboxNewMessage activity, String action) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, asked.intent.getAction());
        Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera intent names an output file through EXTRA_OUTPUT and expects the picture
        // there; the gallery intent names none, so a cache file is used and passed back as the
        // result's data.
        File picture = output != null ? new File(output.getPath()) : new File(context().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 bitmap saved as JPEG gives a small but real picture file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The picture counts as taken in once its preview turns visible.
        waitFor(() -> activity.findViewById(R.id.selected_IMG).getVisibility() == View.VISIBLE);
    }

    @Test
    public void messageWithCategoryAndDateIsSent() throws Exception {
        StaffInboxNewMessage activity = open();
        assertEquals("1", text(activity, R.id.head_inboxNo_TV));
        RecyclerView categories = activity.findViewById(R.id.recyclerView);
        // Two categories come back from the default reply, and the first is Homework.
        assertEquals(2, categories.getChildCount());
        assertEquals("Homework", text(row(categories, 0), R.id.category_TV));
        activity.findViewById(R.id.date_RL).performClick();
        pickDate(2024, 6, 1);
        assertEquals("01-07-2024", text(activity, R.id.date_tv));

        // Leading and trailing spaces are trimmed, so the posted message is "Bring the lab
        // record".
        send(activity, " Bring the lab record ");
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.head_text_dialog) != null);
        // student_ids carries the 102 from the opening Intent, and the date is the picked one in
        // yyyy-MM-dd.
        assertEquals("{date=2024-07-01, login_id=101, message=Bring the lab record, message_category_name=Homework, student_ids=102}",
                form("sendInboxMessage.php"));
        View result = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Message", text(result, R.id.head_text_dialog));
        assertEquals("Message sent", text(result, R.id.subhead_text_dialog));
        result.findViewById(R.id.btn_dialog).performClick();
        waitFor(activity::isFinishing);
    }

    @Test
    public void badAnswersAreReported() throws Exception {
        // A success reply without the other fields the screen reads is reported as a bad response,
        // not as sent.
        put("sendInboxMessage.php", "{'success':true}");
        send(open(), "Hello");
        waitFor(() -> ShadowToast.showedToast("Bad Response From Server"));
        // Each open() starts a new screen, so the categories reply set just before it is the one
        // that screen gets: a refusal gives one toast, a 500 status another.
        put("listAllMessageCategories.php", "{'success':false,'message':null}");
        open();
        assertTrue(ShadowToast.showedToast("No data from server"));
        put("listAllMessageCategories.php", "{'status':500,'answer':{}}");
        open();
        waitFor(() -> ShadowToast.showedToast("Could't Contact the Sever"));
    }

    @Test
    public void cameraPictureAndPickedFileAreSent() throws Exception {
        // These permissions are granted before the camera, gallery and document buttons are used.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        StaffInboxNewMessage activity = open();
        activity.findViewById(R.id.camera_LL).performClick();
        // The camera path goes through a choice dialog whose positive button takes a picture.
        press("choose Camera option to take picture", AlertDialog.BUTTON_POSITIVE);
        answerPicture(activity, MediaStore.ACTION_IMAGE_CAPTURE);

        File report = new File(context().getCacheDir(), "report.pdf");
        Files.write(report.toPath(), "%PDF".getBytes());
        activity.findViewById(R.id.pdf_LL).performClick();
        FilePickerDialog picker = (FilePickerDialog) ShadowDialog.getLatestDialog();
        // Marking the file and pressing select reports the choice, and the screen then shows the
        // file's absolute path.
        picker.markFiles(Collections.singletonList(report.getPath()));
        picker.findViewById(com.github.angads25.filepicker.R.id.select).performClick();
        assertEquals(report.getAbsolutePath(), text(activity, R.id.tvDocName));

        send(activity, "Report attached");
        waitFor(() -> !server.requests("sendInboxMessage.php").isEmpty());
        // Both files go in the same request as data URLs: the picture as base64 JPEG, and the
        // document as the base64 of the four bytes "%PDF" written above.
        assertTrue(last("sendInboxMessage.php").form.get("image").startsWith("data:image/jpeg;base64,/9j/"));
        assertEquals("data:doc/pdf;base64,JVBERg==", last("sendInboxMessage.php").form.get("attachment"));
    }

    @Test
    public void galleryPictureIsShown() throws Exception {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StaffInboxNewMessage activity = open();
        activity.findViewById(R.id.gallery_LL).performClick();
        // The gallery is the dialog's negative button, and choosing it toasts "Gallery" before the
        // picker starts.
        press("choose Gallery option to add image", AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Gallery", ShadowToast.getTextOfLatestToast());
        answerPicture(activity, Intent.ACTION_GET_CONTENT);
    }
}
