/*
 * Tests the online class list for each login type. A student (type 4) lists, filters, likes,
 * plays, downloads and joins posts; staff (type 3) reach the same screen through their class
 * allocations and toggle, inspect and add posts; management (type 1) first picks a teacher. Each
 * test starts from the dashboard or opens OnlineClassActivity directly. It then checks the fields
 * sent to the test server, the texts and toasts shown, and the intents each tap starts, using the
 * shared helpers for waiting, tapping and inspecting requests.
 */
package com.normenia.OnlineClassVideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garladex.futuristicschools.R;
import com.normenia.global.MyFunctions;
import com.normenia.main.VideoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OnlineClassActivityTest extends OnlineCase {

    /**
     * Opens the dashboard as a student and taps the online-class card (tile null), which must lead
     * to OnlineClassActivity.
     */
    private Activity student() throws Exception {
        Activity screen = tap(home("4"), null);
        assertEquals(OnlineClassActivity.class, screen.getClass());
        return screen;
    }

    /**
     * Waits until the post list holds the position, then returns that row's view.
     */
    private View post(Activity screen, int position) throws Exception {
        return row(screen.findViewById(R.id.VideoListRecyclerView), position);
    }

    @Test
    public void studentListsPostsAndFiltersThem() throws Exception {
        Activity screen = student();
        // Checks the first post's subject, its posted date and time as formatted by the list, and
        // its question count text.
        shows(post(screen, 0), R.id.SubjectTv, "Biology", R.id.PostedDATEtV, "10, Jun 24 09:30 AM", R.id.QuestionCountTv, "1/3");
        // The subject list request carries the student's id as a query parameter, while the posts
        // request sends it as user_id in its JSON body.
        assertEquals("201", server.requests("v4/getSubjectListStudent.php").get(0).query.get("student_id"));
        sent("getOnlineVideos.php", "user_id", "201", "login_type", "4");

        type(screen, R.id.ChapterEdT, "Life processes");
        type(screen, R.id.TopicEdT, "Light");
        // Submitting the chapter and topic filter brings a second posts request whose body carries
        // both values.
        screen.findViewById(R.id.SubmitBtn).performClick();
        calls("getOnlineVideos.php", 2);
        sent("getOnlineVideos.php", "chapter", "Life processes", "topic", "Light");

        // From here on the server answers with failure, so the date filter must toast the server's
        // message and hide the list.
        put("getOnlineVideos.php", "{'success':false,'message':'No classes that day'}");
        screen.findViewById(R.id.DatePickerLL).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 5 is sent as 06 in the date field
        // checked below.
        picker.updateDate(2024, 5, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("No classes that day");
        sent("getOnlineVideos.php", "date", "2024-06-10");
        assertEquals(View.GONE, screen.findViewById(R.id.VideoListRecyclerView).getVisibility());
    }

    @Test
    public void studentLikesPlaysDownloadsAndOpensPosts() throws Exception {
        // Two posts: the sample video post (642) and a copy marked as an image (is_video 0) with
        // its own id and image URL, which the download check uses.
        posts(post(), post("video_id", "643", "is_video", "0", "image_url", "http://127.0.0.1:8089/leaf.jpg"));
        Activity screen = student();
        View video = post(screen, 0);
        video.findViewById(R.id.LikeLL).performClick();
        // A successful like updates the row's count, and the request sends is_like 1 for post 642.
        waitForText(video, R.id.LikeCountTv, "5");
        sent("getLike.php", "video_id", "642", "is_like", "1");
        // A failing like answer must surface the server's message as a toast.
        put("getLike.php", "{'success':false,'message':'Try again later'}");
        video.findViewById(R.id.LikeLL).performClick();
        toast("Try again later");

        video.findViewById(R.id.VideoFL).performClick();
        // Tapping the video frame starts VideoView with the post's video id and also records a
        // view for post 642.
        assertEquals("abcdefghijk", started(screen, VideoView.class).getStringExtra("video_id"));
        sent("addViews.php", "video_id", "642");
        video.findViewById(R.id.MoreIv).performClick();
        started(screen, OnlineDetailedVideoActivity.class);
        // Opening the details stores the post id under shared pref "1", which the detail screen
        // then loads.
        assertEquals("642", MyFunctions.getSharedPrefs(context(), "1", ""));

        View image = post(screen, 1);
        // The image post's download button enqueues a DownloadManager request for the post's image
        // URL.
        image.findViewById(R.id.DownloadImg).performClick();
        DownloadManager downloads = (DownloadManager) context().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("http://127.0.0.1:8089/leaf.jpg", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        image.findViewById(R.id.MoreIv).performClick();
        started(screen, OnlineDetailedVideoActivity.class);
        // Opening an image post's details still records a view, this time for post 643.
        sent("addViews.php", "video_id", "643");
        assertEquals("643", MyFunctions.getSharedPrefs(context(), "1", ""));
        // the dashboard's smart-class tab keeps its own setting
        assertEquals(View.VISIBLE, dashboard("4").findViewById(R.id.tab_smart_class).getVisibility());
    }

    @Test
    public void joiningALiveSessionIsRecordedAndOpensTheMeeting() throws Exception {
        // Each post is made live for all of today, so its Join button must be visible.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String[] urls = {"", "https://zoom.us/j/123", "meet.school.test/x"};
        String[] opened = {"https://www.saynamaste.in", "https://play.google.com/store/apps/details?id=us.zoom.videomeetings",
                "http://meet.school.test/x"};
        for (int i = 0; i < 3; i++) {
            posts(post("is_live_interaction", "1", "interaction_date", today, "start_time", "00:00:00",
                    "end_time", "23:59:59", "meeting_url", urls[i]));
            // The first round goes through the dashboard; later rounds open the screen directly
            // and rely on the login already stored.
            Activity screen = i == 0 ? student() : open(OnlineClassActivity.class, new Intent());
            View join = post(screen, 0).findViewById(R.id.JoinMeeting);
            assertEquals(View.VISIBLE, join.getVisibility());
            join.performClick();
            // The started intent's data is the URL the join opens, and each join is recorded
            // through JoinMeet.php for post 642.
            assertEquals(opened[i], next(screen).getDataString());
            sent("JoinMeet.php", "video_id", "642");
        }
    }

    @Test
    public void staffOpensAClassFromTheirAllocationsAndManagesItsPosts() throws Exception {
        // Staff tapping the online-class card reach their class allocations, and tapping the first
        // class opens its posts.
        Activity classes = tap(home("3"), null);
        row(classes.findViewById(R.id.recycle_classes), 0).findViewById(R.id.card_LL).performClick();
        Activity screen = follow(classes);
        View post = post(screen, 0);
        // The posts request is scoped to the chosen class's subject, standard and section.
        sent("getOnlineVideos.php", "login_type", "3", "subject_id", "3", "standard_id", "10", "section_id", "21");

        // Toggling the switch marks the post inactive on the row, sends status 0 and then reloads
        // the list, which is why two posts requests are expected.
        post.findViewById(R.id.Switch).performClick();
        assertEquals("Currently NOt Active", text(post, R.id.SwitchStatusTv));
        toast("Status changed");
        sent("ChangeStatus.php", "video_id", "642", "status", "0");
        calls("getOnlineVideos.php", 2);

        // Takes the row again once the list has been reloaded.
        post = post(screen, 0);
        post.findViewById(R.id.ViewAttendeesTv).performClick();
        // Viewers open the student list in absent mode for this post; interactions open the same
        // screen in zoom_list mode.
        Intent viewers = started(screen, AssignmentAndSubjectiveStudentListActivity.class);
        assertEquals("absent", viewers.getStringExtra("type"));
        assertEquals("642", viewers.getStringExtra("video_id"));
        post.findViewById(R.id.IntractionViewListTv).performClick();
        assertEquals("zoom_list", started(screen, AssignmentAndSubjectiveStudentListActivity.class).getStringExtra("type"));
        screen.findViewById(R.id.fab).performClick();
        // The add button passes the class's standard id on to AddOnlineVideosActivity.
        assertEquals("10", started(screen, AddOnlineVideosActivity.class).getStringExtra("standardID"));

        // The filter starts at today; its answer is what is asked for next, for the same class.
        screen.findViewById(R.id.FilterLayout).performClick();
        // The filter screen starts on today's date in yyyy-MM-dd form.
        Activity filter = follow(screen);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), text(filter, R.id.dateTv));
        filter.findViewById(R.id.dateTv).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based here too, so month 5 is sent as 06 in the next request.
        picker.updateDate(2024, 5, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        type(filter, R.id.ChapterEdT, "Optics");
        type(filter, R.id.TopicEdT, "Lenses");
        filter.findViewById(R.id.SubmitBtn).performClick();
        // Hands the filter screen's result back to the posts screen, which asks for posts a third
        // time with the filter and the same class ids.
        answer(screen, filter);
        calls("getOnlineVideos.php", 3);
        sent("getOnlineVideos.php", "date", "2024-06-03", "chapter", "Optics", "topic", "Lenses", "subject_id", "3",
                "standard_id", "10", "section_id", "21");
    }

    @Test
    public void managementPicksATeacherWhoseClassOpensTheTeacherView() throws Exception {
        // For management (type 1), tapping the online-class card opens
        // OnlineAdminWiseSelectionActivity, a picker of staff.
        Activity dashboard = home("1");
        Activity selection = tap(dashboard, null);
        assertEquals(OnlineAdminWiseSelectionActivity.class, selection.getClass());
        // Picking the first teacher opens that teacher's class allocations in online_staff_admin
        // mode, fetched for staff 7.
        Activity classes = teacher(selection, 0);
        assertEquals("online_staff_admin", classes.getIntent().getStringExtra("type"));
        calls("getStaffAllocation.php", 1);
        sent("getStaffAllocation.php", "staff_id", "7");
        row(classes.findViewById(R.id.recycle_classes), 0).findViewById(R.id.card_LL).performClick();
        Activity screen = follow(classes);
        assertEquals(OnlineClassActivity.class, screen.getClass());
        calls("getOnlineVideos.php", 1);
        // Posts are then requested with that teacher's id as user_id, while login_type stays 1.
        sent("getOnlineVideos.php", "user_id", "7", "login_type", "1", "standard_id", "10");

        // The subjective test tile's picker passes the second teacher's id (8) in
        // online_subjective_staff_admin mode.
        Activity tests = teacher(tap(dashboard, "subjective test"), 1);
        assertEquals("online_subjective_staff_admin", tests.getIntent().getStringExtra("type"));
        assertEquals("8", tests.getIntent().getStringExtra("staff_id"));
        // the objective test tile has no admin mode: its list opens nothing
        Activity objective = tap(dashboard, "objective test");
        staff(objective).performItemClick(null, 0, 0);
        assertNull(shadowOf(objective).getNextStartedActivity());
    }

    /**
     * The selection screen's content view is its ListView of staff; returns it once its adapter is
     * set.
     */
    private ListView staff(Activity selection) throws Exception {
        ListView list = content(selection);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Taps the teacher at position in the admin's picker; the screen it opens. */
    private Activity teacher(Activity selection, int position) throws Exception {
        // The position is also passed as the item id.
        staff(selection).performItemClick(null, position, position);
        return follow(selection);
    }
}
