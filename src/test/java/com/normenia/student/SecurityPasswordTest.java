/*
 * Tests the password-change screen, which works in two stages: the current password is checked
 * with v4/changePassword.php and is_validate=1, then a dialog takes the new password and sends it
 * with is_validate=0. Each verify call opens a fresh screen from settings(0), types the current
 * password and taps verify.
 */
package com.normenia.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;

import com.garladex.futuristicschools.R;
import com.normenia.student.students_new.StudentTiles;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class SecurityPasswordTest extends StudentTiles {

    private SecurityPassword verify(String current) throws Exception {
        SecurityPassword activity = (SecurityPassword) settings(0);
        ((EditText) activity.findViewById(R.id.etCurrentPass)).setText(current);
        activity.findViewById(R.id.verify_BTN).performClick();
        return activity;
    }

    @Test
    public void changesPasswordAfterVerifyingTheCurrentOne() throws Exception {
        final SecurityPassword activity = verify("");
        // An empty password only sets a field error and sends nothing, so the request at index 0
        // is the one for old-pass.
        assertEquals("Current Password is required", ((EditText) activity.findViewById(R.id.etCurrentPass)).getError().toString());
        ((EditText) activity.findViewById(R.id.etCurrentPass)).setText("old-pass");
        activity.findViewById(R.id.verify_BTN).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("{is_validate=1, old_password=old-pass, user_detail_id=201, user_type_id=4}",
                form("v4/changePassword.php", 0));

        AlertDialog change = ShadowAlertDialog.getLatestAlertDialog();
        EditText confirm = change.findViewById(R.id.etConfirmPasswod);
        ((EditText) change.findViewById(R.id.etNewPasswod)).setText("new-pass");
        confirm.setText("other");
        change.findViewById(R.id.btSave).performClick();
        // A mismatched confirmation is caught in the dialog with a field error and no request;
        // only the matching save becomes request 1.
        assertEquals("Passwords Does Not Match", confirm.getError().toString());
        confirm.setText("new-pass");
        change.findViewById(R.id.btSave).performClick();
        // A successful change clears the current-password field, which shows that the answer has
        // been handled.
        waitFor(() -> text(activity, R.id.etCurrentPass).isEmpty());
        assertEquals("{is_validate=0, new_password=new-pass, old_password=old-pass, user_detail_id=201, user_type_id=4}",
                form("v4/changePassword.php", 1));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Password Password accepted", text(done.getWindow().getDecorView(), R.id.head_text_dialog) + " "
                + text(done.getWindow().getDecorView(), R.id.subhead_text_dialog));
        // Dismissing the confirmation dialog finishes the screen.
        done.findViewById(R.id.btn_dialog).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedOrBadAnswers() throws Exception {
        // The first stage's answer is swapped in turn: a refusal toasts the server's message, a
        // success without data toasts Bad Response, and a 500 toasts the contact failure.
        refuse("v4/changePassword.php", "Wrong password");
        verify("old-pass");
        toast("Wrong password");
        put("v4/changePassword.php", "{'success':true}");
        verify("old-pass");
        toast("Bad Response");
        fail500("v4/changePassword.php");
        verify("old-pass");
        toast("Could't Contact the Sever");
    }
}
