package com.normenia.global;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.normenia.online_chat.OnlineChatUserListActivity;
import com.normenia.student.students_new.AttendanceViewActivity;
import com.normenia.student.students_new.BusTrackerActivity;
import com.normenia.student.students_new.FeesListActivity;
import com.normenia.student.students_new.InboxActivity;

/**
 * Opens the screen a notification names. The type strings are the home tiles' counter keys, so the
 * caller's reset of the preference keyed by type clears that tile's count; "online_chat" is the
 * chat notification's own type.
 */
public class DashboardOnClick {

    public static void openActivity(Context ctx, String type, String isGroup, String groupId, String toLoginId) {
        Class<?> screen;
        // The tile's name, stored as CURRENT_MODULE as a tile click does; some screens read it.
        String module;
        switch (type) {
            case "Inbox":
                screen = InboxActivity.class;
                module = "Inbox";
                break;
            case "fees":
                screen = FeesListActivity.class;
                module = "Fees Details";
                break;
            case "attendance":
                screen = AttendanceViewActivity.class;
                module = "Attendance";
                break;
            case "bus":
                screen = BusTrackerActivity.class;
                module = "Track My Bus";
                break;
            case "online_chat":
                screen = OnlineChatUserListActivity.class;
                module = "online chat";
                break;
            default:
                // No screen for this type: the dashboard stays.
                Log.d("notification_click", "no screen for type " + type);
                return;
        }
        MyFunctions.setSharedPrefs(ctx, "CURRENT_MODULE", module);
        Intent intent = new Intent(ctx, screen);
        if (type.equals("online_chat")) {
            intent.putExtra("is_group", isGroup).putExtra("group_id", groupId).putExtra("to_login_id", toLoginId);
        }
        ctx.startActivity(intent);
    }
}
