/*
 * Shows the signed-in user's chat contacts and lets the user narrow the list by search text or by
 * a standard and section. The user id, staff id and login type come from the launching intent when
 * it carries an isMonitor extra. Otherwise they come from shared preferences, and the login type
 * then decides which toolbar icons and which filter bar are visible. GetChatList sends these
 * values, plus the current standard and section ids, to the chat-users endpoint and puts the
 * result into a new list adapter. The filter dialog loads the staff member's class allocations
 * into a grid. SectionAndStandardIds, reachable from outside through the static getInstance,
 * stores newly chosen ids and reloads the list.
 */
package com.normenia.online_chat;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normenia.OnlineClassVideos.Adapter.ChatListAdapter;
import com.normenia.api.request.ChatUserListRequest;
import com.normenia.api.request.StaffAllocationRequest;
import com.normenia.api.response.ChatUserListResponse;
import com.normenia.api.response.StaffAllocationResponse;
import com.normenia.data.FeaturesData;
import com.normenia.global.BaseActivity;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.ManagementInfotainmentActivity;
import com.normenia.staff.staff_new.Adapter.HomeworkClassesAdapter;
import com.normenia.student.TimeTable;
import com.normenia.student.students_new.AlbumsListActivity;
import com.normenia.student.students_new.CalendarActivity;
import com.normenia.student.students_new.CompetitionsActivity;
import com.normenia.student.students_new.ProgressReportActivity;
import com.normenia.student.students_new.VideoGalleryActivity;
import com.normenia.student.students_new.library.LibraryDashboard;
import com.garladex.futuristicschools.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineChatUserListActivity extends BaseActivity {
    @BindView(R.id.ChatRv)
    RecyclerView ChatRv;
    /**
     * Login id sent with every chat-list and group request; GetChatList also hashes it into the
     * request token.
     */
    String UserID;
    /**
     * Keys the staff allocation request behind the filter dialog; it falls back to "19" when the
     * preference is missing.
     */
    String staffId;
    /**
     * Current class filter sent with every chat-list request; either value is null when the intent
     * lacks the matching extra.
     */
    String standardID,sectionID;
    @BindView(R.id.Btn_txt_go)
    TextView Btn_txt_go;
    @BindView(R.id.AdmissionNo_Edt)
    EditText AdmissionNo_Edt;
    /**
     * Last text submitted with the Go button, reused by ClearBtn; GetChatList's parameter of the
     * same name shadows it.
     */
    String search = "";
    /**
     * Holds the latest parsed reply; each response overwrites it, and it is null when the body
     * could not be read.
     */
    ChatUserListResponse chatUserListResponse;
    @BindView(R.id.back_IMG)
    ImageView backIMG;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Five colour resource ids, filled in onCreate and handed to the class grid adapter.
     */
    ArrayList<Integer> colors = new ArrayList<>();
    @BindView(R.id.FilterImage)
    ImageView FilterImage;
    @BindView(R.id.SubjectFilterLL)
    LinearLayout SubjectFilterLL;
    @BindView(R.id.ClearBtn)
    TextView ClearBtn;
    /**
     * A non-null isMonitor makes onCreate take its ids from the intent, and it is passed on to
     * ChatListAdapter.
     */
    String isMonitor, loginType;
    @BindView(R.id.StudentSubjectTv)
    TextView StudentSubjectTv;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.ivFutIcon)
    ImageView ivFutIcon;
    @BindView(R.id.ivMonitorIcon)
    ImageView ivMonitorIcon;
    @BindView(R.id.loading)
    ProgressBar loading;
    /**
     * Static handle to the live activity so other code can call SectionAndStandardIds; onDestroy
     * clears it.
     */
    private static OnlineChatUserListActivity instance;
    /**
     * Grows on every successful allocation load and is passed whole to the class grid adapter.
     */
    List<FeaturesData> listOfFeatures = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_chat_user_list);
        ButterKnife.bind(this);
        instance = this;
        try {
            isMonitor = getIntent().getStringExtra("isMonitor");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Monitor mode: all three ids come from the intent, and the new-chat icon is hidden; the
        // monitor icon and filter bar keep their layout defaults.
        if (isMonitor != null) {
            UserID = getIntent().getStringExtra("login_id");
            staffId = getIntent().getStringExtra("staff_id");
            loginType = getIntent().getStringExtra("loginType");
            ivFutIcon.setVisibility(View.GONE);

        } else {
            // A missing loginType preference counts as "4", which takes the most restricted branch
            // below.
            loginType = MyFunctions.getSharedPrefs(OnlineChatUserListActivity.this, "loginType", "4");
            UserID = MyFunctions.getSharedPrefs(OnlineChatUserListActivity.this, "login_id", "");
            staffId = MyFunctions.getSharedPrefs(OnlineChatUserListActivity.this, "from_user_id", "19");
            // Type "4" hides both sheet icons and the class filter. Types "1" and "2" get the
            // monitor icon but no filter. Any other type gets the filter bar.
            if (loginType.equals("4")) {
                ivFutIcon.setVisibility(View.GONE);
                ivMonitorIcon.setVisibility(View.GONE);
                SubjectFilterLL.setVisibility(View.GONE);
            } else if (loginType.equals("1") || loginType.equals("2")) {
                ivMonitorIcon.setVisibility(View.VISIBLE);
                SubjectFilterLL.setVisibility(View.GONE);
                setSupportActionBar(toolbar);

            } else {
                setSupportActionBar(toolbar);
                SubjectFilterLL.setVisibility(View.VISIBLE);
            }
        }

        // Both calls are given non-null strings here only if the sources above supplied them.
        Log.d("staffId", UserID);
        Log.d("staffId", staffId);

        colors.add(R.color.red);
        colors.add(R.color.sky_blue);
        colors.add(R.color.apply_btn);
        colors.add(R.color.staff_brief_wilot);
        colors.add(R.color.assessment__orange);
        ChatRv.setLayoutManager(new LinearLayoutManager(OnlineChatUserListActivity.this));
        // Tapping the filter bar opens the standard/section dialog built in Filter.
        SubjectFilterLL.setOnClickListener(v -> {
            Filter();
        });
        backIMG.setOnClickListener(v -> {
            onBackPressed();
        });

        // Clearing restores the intent-supplied class, not the one picked in the dialog. It
        // reloads with the last submitted search text and resets the label.
        ClearBtn.setOnClickListener(view -> {
            standardID = getIntent().getStringExtra("standardID");
            sectionID = getIntent().getStringExtra("sectionID");
            GetChatList(search);
            StudentSubjectTv.setText("Select Standard and section");

        });

        try {
            getWindow().setStatusBarColor(Color.parseColor("#047f50"));
            toolbar.setBackgroundColor(Color.parseColor("#05B16F"));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // For type "4" the class comes from the preferences stored for that user; every other type
        // reads it from the intent.
        if (loginType.equals("4")) {
            standardID = MyFunctions.getSharedPrefs(OnlineChatUserListActivity.this, "stud_std_id", "");
            sectionID = MyFunctions.getSharedPrefs(OnlineChatUserListActivity.this, "stud_sEC_id", "");
        } else {
            try {
                standardID = getIntent().getStringExtra("standardID");
                sectionID = getIntent().getStringExtra("sectionID");
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        // The search text is trimmed before sending, so a field holding only spaces sends an empty
        // search.
        Btn_txt_go.setOnClickListener(view -> {

            search = AdmissionNo_Edt.getText().toString().trim();
            GetChatList(search);
        });


// Both icons open the same bottom sheet; the "type" argument ("new_chat" or "monitor") is what the
// sheet passes on to its user adapter.
ivFutIcon.setOnClickListener(v -> {

    Bundle bundle = new Bundle();
    bundle.putString("type", "new_chat");

    TalkFilterBottomSheet profileBottomSheet = new TalkFilterBottomSheet();
    profileBottomSheet.setArguments(bundle);
    profileBottomSheet.show(getSupportFragmentManager(), "talk");
});

ivMonitorIcon.setOnClickListener(v -> {

    Bundle bundle = new Bundle();
    bundle.putString("type", "monitor");

    TalkFilterBottomSheet   profileBottomSheet = new TalkFilterBottomSheet();
    profileBottomSheet.setArguments(bundle);
    profileBottomSheet.show(getSupportFragmentManager(), "talk");
});

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.chat_group_option, menu);
        return true;
    }

    /**
     * Runs after onCreate and on every return to this screen, so the list is always reloaded
     * unfiltered by text.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GetChatList("");
    }


    public static OnlineChatUserListActivity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        // Clearing only when the field still points here keeps a newer instance, created before
        // this one is destroyed, from being wiped.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Each call replaces the adapter with a fresh ChatListAdapter, so any earlier list and scroll
     * position are discarded.
     */
    public void GetChatList(String search) {
        loading.setVisibility(View.VISIBLE);
        // The token is the MD5 of a fixed prefix joined to UserID, so it changes only when the
        // login id does.
        String token = "TOKEN_SALT_PLACEHOLDER" + UserID;
        token = MyFunctions.md5(token);
        ChatUserListRequest chatUserListRequest = new ChatUserListRequest(token, UserID, loginType, search, standardID, sectionID);
        MyFunctions.getApi(this).getChatUsers(chatUserListRequest).enqueue(new retrofit2.Callback<ChatUserListResponse>() {
            @Override
            public void onResponse(Call<ChatUserListResponse> call, Response<ChatUserListResponse> response) {
                loading.setVisibility(View.GONE);
                chatUserListResponse = response.body();
                // A missing body, for example on an HTTP error status, only hides the spinner; no
                // message is shown and the old list stays.
                if (chatUserListResponse == null) {
                    return;
                }
                if (chatUserListResponse.isSuccess()) {
                    // Success with an empty or null list leaves the previous adapter in place and
                    // shows the server's message instead.
                    if (chatUserListResponse.getParameters() != null && !chatUserListResponse.getParameters().isEmpty()) {
                        ChatRv.setAdapter(new ChatListAdapter(OnlineChatUserListActivity.this, chatUserListResponse.getParameters(), loginType, isMonitor, UserID));
                    } else {
                        Toast.makeText(OnlineChatUserListActivity.this, chatUserListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(OnlineChatUserListActivity.this, chatUserListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ChatUserListResponse> call, Throwable t) {
                // Network or parse failures keep the previous list and show a fixed message.
                loading.setVisibility(View.GONE);
                Toast.makeText(OnlineChatUserListActivity.this, "Unable to load chats. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Creating a group opens the member picker in "new" mode with the current UserID.
        if (id == R.id.CreateGroup) {
            startActivity(new Intent(OnlineChatUserListActivity.this, PickGroupMembersActivity.class)
                    .putExtra("UserID", UserID)
                    .putExtra("type", "new")
            );
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void Filter() {
        // Builds a cancelable, untitled dialog that reuses a layout with a Done button; the button
        // is hidden because tapping a grid cell is the only way to choose.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.management_class_progressreport_sections);

        TextView class_TV = (TextView) dialog.findViewById(R.id.class_TV);
        ImageView img = (ImageView) dialog.findViewById(R.id.img);
        Button DoneBtn = (Button) dialog.findViewById(R.id.DoneBtn);
        DoneBtn.setVisibility(View.GONE);
        ProgressBar loading = (ProgressBar) dialog.findViewById(R.id.loading);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        // Three columns per row of standard/section cells.
        recyclerView.setLayoutManager(new GridLayoutManager(OnlineChatUserListActivity.this, 3));
        class_TV.setText("Select Standard and Section");

        // The request is started before the dialog is shown, so the dialog appears with its own
        // spinner running and fills in when the reply arrives.
        getStaffAllocation(recyclerView, dialog, loading);

        dialog.show();
    }

    /**
     * Takes the dialog's own views because the grid and spinner live in the dialog, not in the
     * activity layout.
     */
    private void getStaffAllocation(RecyclerView recyclerView, Dialog dialog, ProgressBar loading) {
        loading.setVisibility(View.VISIBLE);

        MyFunctions.getApi(OnlineChatUserListActivity.this).getStaffAllocation(new StaffAllocationRequest(staffId)).enqueue(new Callback<StaffAllocationResponse>() {
            @Override
            public void onResponse(Call<StaffAllocationResponse> call, Response<StaffAllocationResponse> response) {

                loading.setVisibility(View.GONE);
                StaffAllocationResponse staffAllocationResponse = response.body();
                // A null or unsuccessful reply leaves the grid empty with the spinner hidden; no
                // message is shown.
                if (staffAllocationResponse != null && staffAllocationResponse.isSuccess()) {
                    if (staffAllocationResponse.getParameters() != null) {
                        loading.setVisibility(View.GONE);
                        List<StaffAllocationResponse.ParametersBean> list = staffAllocationResponse.getParameters();


                        // Eight feature entries are appended per allocation row, so three
                        // allocations add twenty-four entries to listOfFeatures.
                        for (int i = 0; i < list.size(); i++) {
                            listOfFeatures.add(new FeaturesData("#0bab64", "#063d47", "Competitions", R.drawable.new_home_competitions, R.drawable.icn_competitions_back, "#F55044", CompetitionsActivity.class, "competition"));
                            listOfFeatures.add(new FeaturesData("#ffe53f", "#f37335", "Infotainment", R.drawable.new_home_todays_quote, R.drawable.icn_todays_quote_back, "#8BC34A", ManagementInfotainmentActivity.class, "articles"));
                            listOfFeatures.add(new FeaturesData("#00b7bf", "#0083b0", "Progress Report", R.drawable.new_home_progress_report, R.drawable.icn_progress_report_back, "#FF9800", ProgressReportActivity.class, "classtest"));
                            listOfFeatures.add(new FeaturesData("#fe5f75", "#fc9842", "Gallery", R.drawable.new_home_gallery, R.drawable.icn_gallery_back, "#59B55C", AlbumsListActivity.class, "gallery"));
                            listOfFeatures.add(new FeaturesData("#bf00b5", "#89216b", "Video Gallery", R.drawable.new_home_video_gallery, R.drawable.icn_video_gallery_back, "#3386BC", VideoGalleryActivity.class, "video"));
                            listOfFeatures.add(new FeaturesData("#4e54c8", "#8f94fb", "Time Table", R.drawable.new_home_time_table, R.drawable.icn_progress_report_back, "#795548", TimeTable.class, "timetable"));
                            listOfFeatures.add(new FeaturesData("#0bab64", "#08e1ae", "Calendar", R.drawable.new_home_calendar, R.drawable.icn_calendar_back, "#009688", CalendarActivity.class, "calendar", 222));

                            listOfFeatures.add(new FeaturesData("#0bab64", "#08e1ae", "Library", R.drawable.dash_management_library, R.drawable.icn_todays_quote_back, "#8BC34A", LibraryDashboard.class, "library"));

                        }
                        // The adapter gets the "online_chat" tag, the staff id and the dialog
                        // along with the allocation rows.
                        HomeworkClassesAdapter staffClassSectionAdapter = new HomeworkClassesAdapter(OnlineChatUserListActivity.this, colors, list, "online_chat", staffId, dialog,listOfFeatures);
                        recyclerView.setAdapter(staffClassSectionAdapter);

                    }
                }
            }

            @Override
            public void onFailure(Call<StaffAllocationResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Stores the picked class, shows its label and reloads with an empty search. The field text
     * and the stored search value are left as they were.
     */
    public void SectionAndStandardIds(String stndID, String sctncd, String StudentSubject) {
        sectionID = sctncd;
        standardID = stndID;
        StudentSubjectTv.setText(StudentSubject);
        GetChatList("");
    }
}
