package com.normenia.OnlineClassVideos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.garladex.futuristicschools.R;
import com.normenia.global.MyFunctions;
import com.normenia.main.VideoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OnlineClassActivityTest extends OnlineCase {

    private OnlineClassActivity student() throws Exception {
        OnlineClassActivity screen = (OnlineClassActivity) tap(home("4"), null);
        waitForRequest("getOnlineVideos.php");
        return screen;
    }

    private View post(Activity screen, int position) throws Exception {
        return row(screen.findViewById(R.id.VideoListRecyclerView), position);
    }

    @Test
    public void studentCardListsPostsAndFiltersThem() throws Exception {
        OnlineClassActivity screen = student();
        assertEquals("201", server.requests("v4/getSubjectListStudent.php").get(0).query.get("student_id"));
        assertEquals("201", field("getOnlineVideos.php", "user_id"));
        View post = post(screen, 0);
        assertEquals("Biology", text(post, R.id.SubjectTv));
        assertEquals("Chapter Name : Life processes", text(post, R.id.videoChapterTitle_TV));
        assertEquals("X - A", text(post, R.id.ClassAndSectionTv));
        assertEquals("10, Jun 24 09:30 AM", text(post, R.id.PostedDATEtV));
        assertEquals("25", text(post, R.id.ViewsTv));
        assertEquals("1/3", text(post, R.id.QuestionCountTv));
        assertEquals("Meena S", text(post, R.id.InchargeTv));

        ((Spinner) screen.findViewById(R.id.SubjectSpinner)).setSelection(1);
        ((EditText) screen.findViewById(R.id.ChapterEdT)).setText("Life processes");
        ((EditText) screen.findViewById(R.id.TopicEdT)).setText("Light");
        screen.findViewById(R.id.SubmitBtn).performClick();
        calls("getOnlineVideos.php", 2);
        assertEquals("4", field("getOnlineVideos.php", "subject_id"));
        assertEquals("Life processes", field("getOnlineVideos.php", "chapter"));
        assertEquals("Light", field("getOnlineVideos.php", "topic"));

        screen.findViewById(R.id.DatePickerLL).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, 5, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        calls("getOnlineVideos.php", 3);
        assertEquals("2024-06-10", field("getOnlineVideos.php", "date"));
        assertEquals("10-6-2024", text(screen, R.id.dateTv));
    }

    @Test
    public void unsuccessfulListHidesPostsWithServerMessage() throws Exception {
        server.put("getOnlineVideos.php", "{\"success\":false,\"message\":\"No classes today\"}");
        OnlineClassActivity screen = student();
        waitForToast("No classes today");
        assertEquals(View.GONE, screen.findViewById(R.id.VideoListRecyclerView).getVisibility());
    }

    @Test
    public void studentLikesPlaysDownloadsAndOpensPosts() throws Exception {
        posts(post(), post("video_id", "643", "is_video", "0", "image_url", "http://127.0.0.1:8089/uploads/leaf.jpg"));
        OnlineClassActivity screen = student();
        View video = post(screen, 0);
        video.findViewById(R.id.LikeLL).performClick();
        waitForText(video.findViewById(R.id.LikeCountTv), "5");
        assertEquals("642", field("getLike.php", "video_id"));
        assertEquals("1", field("getLike.php", "is_like"));
        server.put("getLike.php", "{\"success\":false,\"message\":\"Try again later\"}");
        video.findViewById(R.id.LikeLL).performClick();
        waitForToast("Try again later");

        video.findViewById(R.id.VideoFL).performClick();
        waitForRequest("addViews.php");
        assertEquals("642", field("addViews.php", "video_id"));
        Intent play = started(screen, VideoView.class);
        assertEquals("abcdefghijk", play.getStringExtra("video_id"));
        assertEquals("Photosynthesis", play.getStringExtra("title"));

        video.findViewById(R.id.MoreIv).performClick();
        started(screen, OnlineDetailedVideoActivity.class);
        assertEquals("642", MyFunctions.getSharedPrefs(context(), "1", ""));

        View image = post(screen, 1);
        image.findViewById(R.id.DownloadImg).performClick();
        DownloadManager downloads = (DownloadManager) context().getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        assertEquals("http://127.0.0.1:8089/uploads/leaf.jpg", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        image.findViewById(R.id.MoreIv).performClick();
        calls("addViews.php", 2);
        assertEquals("643", field("addViews.php", "video_id"));
        started(screen, OnlineDetailedVideoActivity.class);
        assertEquals("643", MyFunctions.getSharedPrefs(context(), "1", ""));
    }

    @Test
    public void joiningLiveSessionIsRecordedAndOpensTheMeeting() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String[] urls = {"", "https://zoom.us/j/123", "meet.school.test/x"};
        String[] opened = {"https://www.saynamaste.in", "https://play.google.com/store/apps/details?id=us.zoom.videomeetings",
                "http://meet.school.test/x"};
        for (int i = 0; i < 3; i++) {
            posts(post("is_live_interaction", "1", "interaction_date", today, "start_time", "00:00:00",
                    "end_time", "23:59:59", "meeting_url", urls[i]));
            OnlineClassActivity screen = i == 0 ? student() : open(OnlineClassActivity.class, new Intent());
            calls("getOnlineVideos.php", i + 1);
            View join = post(screen, 0).findViewById(R.id.JoinMeeting);
            assertEquals(View.VISIBLE, join.getVisibility());
            join.performClick();
            calls("JoinMeet.php", i + 1);
            assertEquals("642", field("JoinMeet.php", "video_id"));
            Intent intent = next(screen);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(opened[i], intent.getDataString());
        }
    }

    @Test
    public void staffOpensClassFromAllocationAndManagesItsPosts() throws Exception {
        Activity classes = tap(home("3"), null);
        RecyclerView allocations = classes.findViewById(R.id.recycle_classes);
        waitFor(() -> allocations.getAdapter() != null);
        row(allocations, 0).findViewById(R.id.card_LL).performClick();
        OnlineClassActivity screen = (OnlineClassActivity) follow(classes);
        waitForRequest("getOnlineVideos.php");
        assertEquals("3", field("getOnlineVideos.php", "login_type"));
        assertEquals("3", field("getOnlineVideos.php", "subject_id"));
        assertEquals("10", field("getOnlineVideos.php", "standard_id"));
        assertEquals("21", field("getOnlineVideos.php", "section_id"));

        View post = post(screen, 0);
        post.findViewById(R.id.Switch).performClick();
        waitForRequest("ChangeStatus.php");
        assertEquals("0", field("ChangeStatus.php", "status"));
        assertEquals("Currently NOt Active", text(post, R.id.SwitchStatusTv));
        waitForToast("Status changed");
        calls("getOnlineVideos.php", 2);

        post = post(screen, 0);
        post.findViewById(R.id.ViewAttendeesTv).performClick();
        Intent viewers = started(screen, AssignmentAndSubjectiveStudentListActivity.class);
        assertEquals("absent", viewers.getStringExtra("type"));
        assertEquals("642", viewers.getStringExtra("video_id"));
        post.findViewById(R.id.IntractionViewListTv).performClick();
        assertEquals("zoom_list", started(screen, AssignmentAndSubjectiveStudentListActivity.class).getStringExtra("type"));
        screen.findViewById(R.id.fab).performClick();
        Intent add = started(screen, AddOnlineVideosActivity.class);
        assertEquals("201", add.getStringExtra("user_id"));
        assertEquals("10", add.getStringExtra("standardID"));
        screen.findViewById(R.id.FilterLayout).performClick();
        assertEquals("3", started(screen, FilterActivity.class).getStringExtra("subjectId"));
    }

    @Test
    public void managementCardGoesToAdminSelectionAndTeacherViewSendsTheTeacher() throws Exception {
        Activity selection = tap(home("1"), null);
        assertEquals(OnlineAdminWiseSelectionActivity.class, selection.getClass());
        assertEquals("online_class", selection.getIntent().getStringExtra("type"));
        // as HomeworkClassesAdapter opens it for a teacher's class
        open(OnlineClassActivity.class, new Intent().putExtra("standardID", "10").putExtra("sectionID", "21")
                .putExtra("staff_id", "7").putExtra("type", "online_staff_admin").putExtra("subjectId", "3"));
        waitForRequest("getOnlineVideos.php");
        assertEquals("7", field("getOnlineVideos.php", "user_id"));
        assertEquals("1", field("getOnlineVideos.php", "login_type"));
    }
}
