/*
 * Robolectric tests that start the NewDashboard activity against a stub server and check what it
 * shows and starts. server.put sets the canned reply for a script path, and server.requests lists
 * what was sent to it. Each test builds dashboards with dashboard(loginType), or with
 * launch(intent) when extras must reach onCreate. It then checks which fragment fills
 * container_second, which bottom tabs are visible, which activity is started next and which dialog
 * appears. Request counts build up across every dashboard made within one test, so later waits
 * look for the next count.
 */
package com.normenia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garladex.futuristicschools.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.normenia.GateKeeper.GateKeeperStartFragment;
import com.normenia.Librarian.LibrarianHomeFrag;
import com.normenia.ServerTestCase;
import com.normenia.Transport.TransportHomeFrag;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.ManagementHomeFrag;
import com.normenia.online_chat.OnlineChatUserListActivity;
import com.normenia.staff.staff_new.StaffHomeFrag;
import com.normenia.student.students_new.HomeworksActivity;
import com.normenia.student.students_new.StudentsProfileFragment;
import com.normenia.student.students_new.fragments.StudentHomeFrag;
import com.normenia.student.students_new.fragments.StudentIstudyQrcodeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class NewDashboardTest extends ServerTestCase {

    /**
     * Idles the looper before the lookup so that pending fragment transactions have been
     * committed; without it a just-clicked tab could still report the previous fragment.
     */
    private Fragment home(NewDashboard activity) throws Exception {
        idle(50);
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_second);
    }

    /**
     * Returns one of the View visibility constants (VISIBLE or GONE in these tests) for the tab
     * with the given id.
     */
    private int visibility(NewDashboard activity, int tab) {
        return activity.findViewById(tab).getVisibility();
    }

    @Test
    public void studentGetsStudentHomeAndAllTabs() throws Exception {
        // The video screens keep a video id under key "1"; the smart-class tab stays.
        login("1", "642");
        NewDashboard activity = dashboard("4");
        assertTrue(home(activity) instanceof StudentHomeFrag);
        assertEquals(View.VISIBLE, visibility(activity, R.id.tab_smart_class));
        assertEquals(View.VISIBLE, visibility(activity, R.id.tab_profile));
        // Each tab click replaces the fragment in the same container, so home() is read again
        // after each click.
        activity.findViewById(R.id.tab_smart_class).performClick();
        assertTrue(home(activity) instanceof StudentIstudyQrcodeFragment);
        activity.findViewById(R.id.tab_profile).performClick();
        assertTrue(home(activity) instanceof StudentsProfileFragment);
    }

    @Test
    public void eachLoginTypeGetsItsHomeAndTabs() throws Exception {
        // Each row holds a login type, the expected home fragment class, the expected smart-class
        // tab visibility and the expected profile tab visibility; for example "1" and "19" both
        // get ManagementHomeFrag, but only "1" keeps both tabs.
        Object[][] types = {
                {"3", StaffHomeFrag.class, View.VISIBLE, View.VISIBLE},
                {"1", ManagementHomeFrag.class, View.VISIBLE, View.VISIBLE},
                {"19", ManagementHomeFrag.class, View.GONE, View.GONE},
                {"7", TransportHomeFrag.class, View.VISIBLE, View.VISIBLE},
                {"6", LibrarianHomeFrag.class, View.GONE, View.VISIBLE},
                {"21", StaffHomeFrag.class, View.GONE, View.VISIBLE},
                {"13", StaffHomeFrag.class, View.GONE, View.GONE},
                {"11", GateKeeperStartFragment.class, View.GONE, View.GONE}};
        for (Object[] type : types) {
            NewDashboard activity = dashboard((String) type[0]);
            assertEquals(type[1], home(activity).getClass());
            // The login type is the assertion message, so a failure names the row that broke.
            assertEquals((String) type[0], type[2], visibility(activity, R.id.tab_smart_class));
            assertEquals((String) type[0], type[3], visibility(activity, R.id.tab_profile));
        }
        NewDashboard staff = dashboard("3");
        // The bottom sheet's cancel button hides it.
        staff.openBottom();
        // Opens the bottom sheet with openBottom() first so that the cancel button is attached and
        // can be clicked.
        staff.findViewById(R.id.cancel_btn).performClick();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(staff.findViewById(R.id.bottom_sheet)).getState());
    }

    @Test
    public void accountCheckLogsOutOnlyOnAnExplicitNo() throws Exception {
        // A 500 reply is a failed call, not a refusal, so the dashboard must stay open and no
        // version check follows.
        server.put("getAccountValidity.php", "{\"status\":500,\"answer\":{}}");
        // Fixes ANDROID_ID so that the unique_device_id sent with the account check can be
        // compared exactly.
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        NewDashboard activity = dashboard("4");
        assertEquals("{login_id=101, unique_device_id=device-7}", server.requests("getAccountValidity.php").get(0).query.toString());
        assertFalse(activity.isFinishing());
        assertTrue(server.requests("getAppVersion.php").isEmpty());
        // A success:false reply is the explicit no: the activity finishes and the stored login_id
        // is cleared back to the default empty string.
        server.put("getAccountValidity.php", "{\"success\":false,\"message\":\"\"}");
        activity = dashboard("4");
        waitFor(activity::isFinishing);
        assertEquals("", MyFunctions.getSharedPrefs(activity, "login_id", ""));
        assertTrue(server.requests("getAppVersion.php").isEmpty());
    }

    @Test
    public void newerVersionPromptsUpdateWithNoOnlyWhenNotForced() throws Exception {
        // In this test latest_version 210 prompts and 209 does not, so the comparison is against
        // the installed version.
        server.put("getAppVersion.php", "{\"success\":true,\"parameters\":{\"latest_version\":\"210\",\"force_update\":0}}");
        NewDashboard activity = dashboard("4");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update!", shadowOf(dialog).getTitle());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Please update your app to the latest version"));
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        // The positive button opens the market URI for this package.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(50);
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());

        // Clears the last recorded dialog so that the next wait only sees a dialog from the new
        // dashboard.
        ShadowAlertDialog.reset();
        // With force_update 1 the No button is hidden, leaving no way to dismiss the prompt.
        server.put("getAppVersion.php", "{\"success\":true,\"parameters\":{\"latest_version\":\"211\",\"force_update\":1}}");
        dashboard("4");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(View.GONE, ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

        ShadowAlertDialog.reset();
        server.put("getAppVersion.php", "{\"success\":true,\"parameters\":{\"latest_version\":\"209\",\"force_update\":0}}");
        dashboard("4");
        // This is the third dashboard in the test, so the third recorded version request means its
        // reply has arrived.
        waitFor(() -> server.requests("getAppVersion.php").size() == 3);
        // Idles after the reply so that a dialog, if one were shown, would already be recorded
        // before the null check.
        idle(100);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // a failed version check leaves the dashboard as it is
        server.put("getAppVersion.php", "{\"status\":500,\"answer\":{}}");
        // A 500 reply must neither prompt nor close anything; this is the fourth version request.
        dashboard("4");
        waitFor(() -> server.requests("getAppVersion.php").size() == 4);
        idle(100);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** No Google Play services here: Firebase can't deliver a token, so nothing reaches register_device.php. */
    @Test
    public void pushTokenIsAskedForOnlyWhenNoneIsStored() throws Exception {
        // With a real token stored, nothing is logged under the Firebase tag, so no token is
        // requested.
        login("fcm_token", "stored-token");
        dashboard("4");
        idle(300);
        assertFalse(firebaseAsked());
        // Storing the key's own name as the value makes the dashboard treat the token as absent,
        // so it asks Firebase for one; the stored value stays unchanged because no token arrives.
        MyFunctions.setSharedPrefs(context(), "fcm_token", "fcm_token");
        dashboard("4");
        waitFor(this::firebaseAsked);
        idle(200);
        assertEquals("fcm_token", MyFunctions.getSharedPrefs(context(), "fcm_token", ""));
        assertTrue(server.requests("register_device.php").isEmpty());
    }

    /**
     * Detects a Firebase token request through any Robolectric log entry tagged
     * FirebaseInstanceId; the text of the entry is not checked.
     */
    private boolean firebaseAsked() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if ("FirebaseInstanceId".equals(item.tag)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void notificationOpensItsScreenAndClearsItsCount() throws Exception {
        // Stores a type "4" login and a pending homework count of 3, which the notification route
        // must reset to 0.
        host.AppStart.storeLogin(context(), "4");
        MyFunctions.setSharedPrefs(context(), "homework", 3);
        NewDashboard activity = launch(new Intent().putExtra("type", "homework"));
        assertEquals(HomeworksActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, MyFunctions.getSharedPrefs(context(), "homework", -1));
        assertEquals("Home Work", MyFunctions.getSharedPrefs(context(), "CURRENT_MODULE", ""));

        // For online_chat the group and recipient ids are copied from the launching intent onto
        // the chat screen's intent.
        activity = launch(new Intent().putExtra("type", "online_chat").putExtra("is_group", "1").putExtra("group_id", "9").putExtra("to_login_id", "202"));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnlineChatUserListActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("9", chat.getStringExtra("group_id"));
        assertEquals("202", chat.getStringExtra("to_login_id"));

        // A type that has no route starts no activity.
        assertNull(shadowOf(launch(new Intent().putExtra("type", "unknown"))).getNextStartedActivity());
    }

    /**
     * Points the intent at NewDashboard and runs setup() (create, start, resume) so that the
     * extras are present when the activity first reads its intent.
     */
    private NewDashboard launch(Intent intent) {
        return Robolectric.buildActivity(NewDashboard.class, intent.setClass(context(), NewDashboard.class)).setup().get();
    }

    @Test
    public void iconsOpenDrawerAndSchoolPortal() throws Exception {
        NewDashboard activity = dashboard("4");
        // The logo icon starts an ACTION_VIEW intent for the school portal address.
        activity.findViewById(R.id.ivFutIcon).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://www.school-portal.example", intent.getAction() + " " + intent.getDataString());
        activity.findViewById(R.id.ivNavImage).performClick();
        assertTrue(activity.navDrawer.isDrawerOpen());
        // Back closes the drawer first.
        activity.onBackPressed();
        assertFalse(activity.navDrawer.isDrawerOpen() || activity.isFinishing());
        // With the drawer already closed, the second back press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
