/*
 * Turns a notification type into a screen by scanning the SCREENS table for the first row whose
 * key equals the type. On a match it stores that row's tile name as CURRENT_MODULE in the shared
 * preferences and starts the row's activity. Only the online_chat type adds extras to the intent.
 * A type with no row starts nothing and only writes a debug log line, so the current screen stays.
 */
package com.normenia.global;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.normenia.OnlineTest.OnlineTestActivity;
import com.normenia.SubjectiveTestScreens.OnlineNewSubjectiveScreens;
import com.normenia.events.News;
import com.normenia.management.managment_new.ManagementInfotainmentActivity;
import com.normenia.news.NoticeBoardActivity;
import com.normenia.online_chat.OnlineChatUserListActivity;
import com.normenia.student.TimeTable;
import com.normenia.student.students_new.AlbumsListActivity;
import com.normenia.student.students_new.AttendanceViewActivity;
import com.normenia.student.students_new.BusTrackerActivity;
import com.normenia.student.students_new.CalendarActivity;
import com.normenia.student.students_new.CompetitionsActivity;
import com.normenia.student.students_new.FeesListActivity;
import com.normenia.student.students_new.HolidaysListActivity;
import com.normenia.student.students_new.HomeworksActivity;
import com.normenia.student.students_new.InboxActivity;
import com.normenia.student.students_new.NewAssesmentScreen.NewAssesmentActivity;
import com.normenia.student.students_new.ProgressReportActivity;
import com.normenia.student.students_new.ProjectWorkActivity;
import com.normenia.student.students_new.VideoGalleryActivity;
import com.normenia.student.students_new.library.LibraryDashboard;

/**
 * Opens the screen a notification names. The type strings are the home tiles' counter keys, so the
 * caller's reset of the preference keyed by type clears that tile's count; "online_chat" is the
 * chat notification's own type.
 */
public class DashboardOnClick {

    // Type, the screen it opens (the student home tile's), and the tile's name, stored as
    // CURRENT_MODULE as a tile click does; some screens read it.
    private static final Object[][] SCREENS = {
            {"test", OnlineTestActivity.class, "objective test"},
            {"subjective test", OnlineNewSubjectiveScreens.class, "subjective test"},
            {"chat", OnlineChatUserListActivity.class, "online chat"},
            {"online_chat", OnlineChatUserListActivity.class, "online chat"},
            {"attendance", AttendanceViewActivity.class, "Attendance"},
            {"homework", HomeworksActivity.class, "Home Work"},
            {"noticeboard", NoticeBoardActivity.class, "Notice Board"},
            {"news", News.class, "News"},
            {"Inbox", InboxActivity.class, "Inbox"},
            {"fees", FeesListActivity.class, "Fees Details"},
            {"competition", CompetitionsActivity.class, "Competitions"},
            {"library", LibraryDashboard.class, "Library"},
            {"articles", ManagementInfotainmentActivity.class, "Infotainment"},
            {"classtest", ProgressReportActivity.class, "Progress Report"},
            {"gallery", AlbumsListActivity.class, "Gallery"},
            {"video", VideoGalleryActivity.class, "Video Gallery"},
            {"timetable", TimeTable.class, "Time Table"},
            {"calendar", CalendarActivity.class, "Calendar"},
            {"holidays", HolidaysListActivity.class, "Holiday List"},
            {"assesment", NewAssesmentActivity.class, "Assessment"},
            {"project", ProjectWorkActivity.class, "Downloads"},
            {"bus", BusTrackerActivity.class, "Track My Bus"},
    };

    /**
     * isGroup, groupId and toLoginId are read only for the online_chat type and are ignored for
     * every other type. A null type matches no row, because equals(null) is false, so it only
     * logs.
     */
    public static void openActivity(Context ctx, String type, String isGroup, String groupId, String toLoginId) {
        for (Object[] screen : SCREENS) {
            // Matching is exact and case-sensitive, so "inbox" does not reach the "Inbox" row.
            if (screen[0].equals(type)) {
                // This is written before startActivity so the new screen can read it in onCreate;
                // apply() updates the in-memory preferences at once.
                MyFunctions.setSharedPrefs(ctx, "CURRENT_MODULE", (String) screen[2]);
                Intent intent = new Intent(ctx, (Class<?>) screen[1]);
                // "chat" opens the same list screen but without these extras, so only online_chat
                // passes the group and recipient ids.
                if (type.equals("online_chat")) {
                    intent.putExtra("is_group", isGroup).putExtra("group_id", groupId).putExtra("to_login_id", toLoginId);
                }
                ctx.startActivity(intent);
                // Returning on the first match means only the earliest row for a type is ever
                // used.
                return;
            }
        }
        // No screen for this type: the dashboard stays.
        Log.d("notification_click", "no screen for type " + type);
    }
}
