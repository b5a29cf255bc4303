/*
 * Drives the saved-accounts settings screen through adding, deleting and switching accounts, with
 * server answers stubbed per endpoint and results read from views, toasts and shared preferences.
 * Each test seeds the numbered account slots with login(key, value, ...) pairs, then opens the
 * screen with settings(1). The add and yes helpers act on the latest alert dialog, so each must
 * follow the tap that opened it with no other dialog in between. Saved accounts live in numbered
 * keys such as name2 and from_user_id2, and a freed slot reads back as NA.
 */
package com.normenia.student;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garladex.futuristicschools.R;
import com.normenia.common.NewDashboard;
import com.normenia.global.MyFunctions;
import com.normenia.student.students_new.StudentTiles;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class AccountsTest extends StudentTiles {

    /** Opens the screen with an account saved earlier in slot 2. */
    private Accounts openWithSaved() throws Exception {
        login("name2", "Ravi Kumar", "from_user_id2", "202", "username2", "ravi", "from_user_type_id2", "4");
        return (Accounts) settings(1);
    }

    private void add(Accounts activity, String user, String password) {
        // Saving sends a Login.php request, and the caller checks its outcome through the toast.
        activity.findViewById(R.id.tvAddNewAccount).performClick();
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) login.findViewById(R.id.etUserName)).setText(user);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btSave).performClick();
    }

    private void yes(String title) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checking the title makes a confirmation for the wrong action fail the test; idle(0) then
        // runs the queued main-looper work before the caller's checks.
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    @Test
    public void addsASavedAccount() throws Exception {
        Accounts activity = (Accounts) settings(1);
        assertEquals("Sample User ID:sample Student", text(activity, R.id.tvName1) + " " + text(activity, R.id.tvUserId1) + " " + text(activity, R.id.tvUserType1));
        // Slot 1 holds the logged-in account and its delete icon is hidden, so the current account
        // cannot be removed from this screen.
        assertEquals(View.GONE, activity.findViewById(R.id.ivDelete1).getVisibility());
        add(activity, "ravi", "secret");
        toast("Account Added Successfully");
        // Form fields come back sorted by key; os_type is 1 and the device id is DEVICE.
        assertEquals("{os_type=1, password=secret, unique_device_id=" + DEVICE + ", username=ravi}", form("Login.php", 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvUser2).getVisibility());
        assertEquals("Ravi Kumar ID:ravi Student", text(activity, R.id.tvName2) + " " + text(activity, R.id.tvUserId2) + " " + text(activity, R.id.tvUserType2));
    }

    @Test
    public void addRefusedOrBad() throws Exception {
        Accounts activity = (Accounts) settings(1);
        // Each stub replaces the last one for Login.php: a refusal toasts the server's message, a
        // success without user data toasts Bad Response, and a 500 toasts the contact failure, and
        // none of them fills slot 2.
        refuse("Login.php", "Invalid username or password");
        add(activity, "ravi", "wrong");
        toast("Invalid username or password");
        put("Login.php", "{'success':true}");
        add(activity, "ravi", "secret");
        toast("Bad Response");
        fail500("Login.php");
        add(activity, "ravi", "secret");
        toast("Could't Contact the Sever");
        assertEquals(View.GONE, activity.findViewById(R.id.cvUser2).getVisibility());
    }

    @Test
    public void deletesASavedAccount() throws Exception {
        Accounts activity = openWithSaved();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvUser2).getVisibility());
        activity.findViewById(R.id.ivDelete2).performClick();
        yes("Delete saved user");
        assertEquals(View.GONE, activity.findViewById(R.id.cvUser2).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvAddNewAccount).getVisibility());
        // A deleted slot's keys are set to NA, not cleared to an empty value.
        assertEquals("NA", MyFunctions.getSharedPrefs(activity, "name2", ""));
    }

    @Test
    public void slotOneFreedWhileAnotherIsActiveTakesTheNextAddAndIsNotRefilled() throws Exception {
        login("name1", "Asha Rao", "from_user_id1", "301", "username1", "asha", "from_user_type_id1", "4",
                "name2", "Sample User", "from_user_id2", "201", "username2", "sample", "from_user_type_id2", "4",
                "name3", "Kiran Das", "from_user_id3", "303", "username3", "kiran", "from_user_type_id3", "4");
        // Making slot 2 current lets slot 1 be deleted; the next added account must then take the
        // freed slot 1 while slot 3 keeps its data.
        MyFunctions.setSharedPrefs(context(), "currentAccount", 2);
        Accounts activity = (Accounts) settings(1);
        activity.findViewById(R.id.ivDelete1).performClick();
        yes("Delete saved user");
        add(activity, "ravi", "secret");
        toast("Account Added Successfully");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvUser1).getVisibility());
        assertEquals("Ravi Kumar|Kiran Das", MyFunctions.getSharedPrefs(activity, "name1", "") + "|" + MyFunctions.getSharedPrefs(activity, "name3", ""));

        activity.findViewById(R.id.ivDelete1).performClick();
        yes("Delete saved user");
        // A freshly built screen must not refill slot 1 after its second deletion; the preferences
        // are shared app-wide, so the first activity still reads them.
        Robolectric.buildActivity(Accounts.class).setup();
        assertEquals("NA", MyFunctions.getSharedPrefs(activity, "from_user_id1", ""));
    }

    @Test
    public void switchesToASavedAccount() throws Exception {
        final Accounts activity = openWithSaved();
        refuse("unregister_device.php", "");
        activity.findViewById(R.id.cvUser2).performClick();
        yes("Switch Account?");
        toast("Failed to Switch Accounts");

        put("unregister_device.php", "{'success':true}");
        activity.findViewById(R.id.cvUser2).performClick();
        yes("Switch Account?");
        waitFor(activity::isFinishing);
        // The unregister request is the second one (index 1, after the refused try) and carries
        // the account being left, 201 of type 4, not the account switched to.
        assertEquals("{unique_device_id=" + DEVICE + ", userId=201, userTypeId=4}", form("unregister_device.php", 1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewDashboard.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("typeOfUser", 0));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        // Afterwards the current-account keys hold slot 2's values: id 202, its name, and
        // loginType 4 taken from from_user_type_id2.
        assertEquals("202 Ravi Kumar 4", MyFunctions.getSharedPrefs(activity, "from_user_id", "") + " "
                + MyFunctions.getSharedPrefs(activity, "name", "") + " " + MyFunctions.getSharedPrefs(activity, "loginType", ""));
    }
}
