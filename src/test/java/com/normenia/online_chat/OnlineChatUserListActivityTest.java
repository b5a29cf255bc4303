/*
 * Exercises the online chat contact list for student, staff and management logins against a fake
 * server. chat() stores a login and opens the screen, returning once the first chat-users request
 * has been made and the loading view is hidden; reloaded(n) then waits for the nth request to
 * CHAT, so tests count requests to know when a search, filter or pick has refreshed the list.
 * sheet() opens the "talk" bottom sheet from an icon and waits for its rows. sent() gives the
 * named fields of the last request joined by "|".
 */
package com.normenia.online_chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garladex.futuristicschools.R;
import com.normenia.TileTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.AppStart;

public class OnlineChatUserListActivityTest extends TileTestCase {
    /**
     * The two endpoints whose request counts and fields the tests check.
     */
    private static final String CHAT = "getChatUsers.php", USERS = "GET_STAFF_OR_ADMIN_USERS_LIST_RESPONSE_CALL.php";

    private OnlineChatUserListActivity chat(String loginType) throws Exception {
        AppStart.storeLogin(context(), loginType);
        OnlineChatUserListActivity screen = open(OnlineChatUserListActivity.class, new Intent());
        // Both conditions are needed: the request alone does not mean its answer has been shown.
        waitFor(() -> server.requests(CHAT).size() == 1 && screen.loading.getVisibility() == View.GONE);
        return screen;
    }

    /** Waits for the chat list to be asked once more. */
    private void reloaded(int times) throws Exception {
        // The short idle after the count matches lets the list apply the answer before assertions.
        waitFor(() -> server.requests(CHAT).size() == times);
        idle(100);
    }

    private TalkFilterBottomSheet sheet(OnlineChatUserListActivity screen, int icon) throws Exception {
        screen.findViewById(icon).performClick();
        // The idle lets the fragment transaction run so the sheet can be found by its "talk" tag.
        idle(300);
        TalkFilterBottomSheet sheet = (TalkFilterBottomSheet) screen.getSupportFragmentManager().findFragmentByTag("talk");
        waitFor(() -> sheet.recyclerview.getChildCount() > 0);
        return sheet;
    }

    @Test
    public void studentListsAndSearchesChatContacts() throws Exception {
        // A student login (type 4) sends an empty search and gets no Clear button and no new-chat
        // icon.
        Activity screen = tile("4", "online chat");
        waitFor(() -> labelled(screen.getWindow().getDecorView(), "Asha Rao") != null);
        assertNull(labelled(screen.getWindow().getDecorView(), "Clear"));
        assertEquals(View.GONE, screen.findViewById(R.id.ivFutIcon).getVisibility());
        assertEquals("101|4|", sent(CHAT, "login_id", "login_type", "search"));

        // The spaces around " Asha " are trimmed before the search is sent.
        type(screen, R.id.AdmissionNo_Edt, " Asha ");
        screen.findViewById(R.id.Btn_txt_go).performClick();
        reloaded(2);
        assertEquals("Asha", sent(CHAT, "search"));
        // A successful but empty answer and a failing answer both toast the server message.
        server.put(CHAT, "{\"success\":true,\"message\":\"No users found\",\"parameters\":[]}");
        tap(screen, R.id.Btn_txt_go, "No users found");
        server.put(CHAT, "{\"success\":false,\"message\":\"Chat is off\"}");
        tap(screen, R.id.Btn_txt_go, "Chat is off");
    }

    @Test
    public void staffFiltersByClassAndClears() throws Exception {
        OnlineChatUserListActivity screen = chat("3");
        screen.findViewById(R.id.SubjectFilterLL).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView classes = dialog.findViewById(R.id.recyclerView);
        // Staff classes come from the staff allocation call with staff id 201; the default answer
        // holds two.
        waitFor(() -> classes.getChildCount() == 2);
        assertEquals("201", sent("getStaffAllocation.php", "staff_id"));
        // Picking the first class closes the dialog, labels the filter "X - A" and reloads with
        // standard 10 and section 21.
        classes.getChildAt(0).performClick();
        reloaded(2);
        assertEquals("X - A", text(screen, R.id.StudentSubjectTv));
        assertFalse(dialog.isShowing());
        assertEquals("10|21", sent(CHAT, "standard_id", "section_id"));

        // Clear restores the placeholder label and reloads with both ids reading "-".
        screen.findViewById(R.id.ClearBtn).performClick();
        reloaded(3);
        assertEquals("Select Standard and section", text(screen, R.id.StudentSubjectTv));
        assertEquals("-|-", sent(CHAT, "standard_id", "section_id"));
    }

    @Test
    public void staffStartsNewChatWithStaffOrAdmin() throws Exception {
        OnlineChatUserListActivity screen = chat("3");
        TalkFilterBottomSheet sheet = sheet(screen, R.id.ivFutIcon);
        // The new-chat sheet first lists Staff users for this staff login.
        assertEquals("Staff|3|101", sent(USERS, "search_type", "login_type", "login_id"));
        // The management tab asks the same endpoint again with search_type Admin.
        sheet.txt_management.performClick();
        waitFor(() -> server.requests(USERS).size() == 2);
        assertEquals("Admin", sent(USERS, "search_type"));

        idle(100);
        // Typing "jos" leaves the one matching row in the sheet.
        sheet.AdmissionNo_Edt.setText("jos");
        idle(100);
        assertEquals(1, sheet.recyclerview.getAdapter().getItemCount());
        // Picking a user closes the sheet and searches the chat list by that user's name.
        sheet.recyclerview.getChildAt(0).performClick();
        reloaded(2);
        assertEquals("Joseph D", sent(CHAT, "search"));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("talk"));
    }

    @Test
    public void managementMonitorsStaffChatsAndCreatesGroup() throws Exception {
        OnlineChatUserListActivity screen = chat("1");
        TalkFilterBottomSheet sheet = sheet(screen, R.id.ivMonitorIcon);
        // For a management login the monitor sheet hides the management tab.
        assertEquals(View.GONE, sheet.txt_management.getVisibility());
        // Picking a staff member opens a monitoring copy of the list with isMonitor "1", which
        // asks for chats as that staff member, id 201 with login type 3.
        sheet.recyclerview.getChildAt(0).performClick();
        Activity monitor = follow(screen);
        assertEquals("1", monitor.getIntent().getStringExtra("isMonitor"));
        reloaded(2);
        assertEquals("201|3", sent(CHAT, "login_id", "login_type"));

        // The Create Group menu item starts the member picker with UserID 101 and type "new".
        shadowOf(screen).clickMenuItem(R.id.CreateGroup);
        Intent group = shadowOf(screen).getNextStartedActivity();
        assertEquals(PickGroupMembersActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("101|new", group.getStringExtra("UserID") + "|" + group.getStringExtra("type"));
    }
}
