/*
 * Shows a three-column grid of a staff member's class allocations, built from a network response.
 * onCreate reads the "type" extra to choose the toolbar title and where the staff id comes from.
 * It then sets up the grid, the back button and a colour palette, and starts the fetch only if the
 * network is available. getStaffAllocation sends the staff id and, on a successful reply, builds
 * the feature list and gives the allocations, colours, type, staff id, a shared Dialog and the
 * features to HomeworkClassesAdapter. It also shows the allocation count in headInboxNoTV, while
 * failures leave the screen unchanged.
 */
package com.normenia.staff.staff_new;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normenia.api.request.StaffAllocationRequest;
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

public class HomeworkCreateActivity extends BaseActivity {

    @BindView(R.id.recycle_classes)
    RecyclerView recycle_classes;
    @BindView(R.id.back_IMG)
    ImageView backIMG;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    /**
     * Chosen in onCreate before the request is made; it is sent in StaffAllocationRequest and
     * passed on to the adapter.
     */
    String staffId;
    GridLayoutManager gridLayoutManager;
    /**
     * One Dialog is created per activity and handed to the adapter, so every grid item shares it.
     */
    Dialog dialog1;
    @BindView(R.id.head_inboxNo_TV)
    TextView headInboxNoTV;

    /**
     * Copied from the intent; it selects the title and staff id source here and is also passed to
     * the adapter.
     */
    String type;
    HomeworkClassesAdapter adapter;
    /**
     * This field is hidden in every named type branch but left untouched in the fallback branch.
     */
    @BindView(com.payu.payuui.R.id.view)
    TextView view;

    /**
     * Holds colour resource ids, not resolved colour values, in a fixed order; the adapter
     * receives the list as is.
     */
    ArrayList<Integer> colors = new ArrayList<>();
    /**
     * Filled in the response callback, not in onCreate, so it is empty until a successful reply
     * arrives.
     */
    List<FeaturesData> listOfFeatures = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_create);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        dialog1 = new Dialog(this);
        type = intent.getStringExtra("type");

        // The intent must carry a "type" extra, because it is dereferenced here before any branch
        // is chosen.
        if (type.equals("online_staff")) {
            tv_toolbar_title.setText("Online Classroom");
            // A staff user's own id comes from shared preferences under "from_user_id", falling
            // back to "19" when nothing is stored.
            staffId = MyFunctions.getSharedPrefs(HomeworkCreateActivity.this, "from_user_id", "19");
            view.setVisibility(View.GONE);
        } else if (type.equals("online_staff_subjective")) {
            tv_toolbar_title.setText("Online Subjective Test");
            staffId = MyFunctions.getSharedPrefs(HomeworkCreateActivity.this, "from_user_id", "19");
            view.setVisibility(View.GONE);
        } else if (type.equals("online_subjective_staff_admin")) {
            tv_toolbar_title.setText("Online Subjective Test");
            // The admin variants take the id from the "staff_id" extra instead of preferences, so
            // the caller decides which staff member is shown.
            staffId = intent.getStringExtra("staff_id");
            Log.d("onCreate",staffId);
            view.setVisibility(View.GONE);
        } else if (type.equals("online_staff_admin")){
            tv_toolbar_title.setText("Online Classroom");
            staffId = intent.getStringExtra("staff_id");
            Log.d("onCreate",staffId);
            view.setVisibility(View.GONE);
        } else if (type.equals("online_test")){
            staffId = MyFunctions.getSharedPrefs(HomeworkCreateActivity.this, "from_user_id", "19");
            view.setVisibility(View.GONE);
            tv_toolbar_title.setText("Online Test");
        } else if (type.equals("online_test_completed")){
            staffId = MyFunctions.getSharedPrefs(HomeworkCreateActivity.this, "from_user_id", "19");
            view.setVisibility(View.GONE);
            tv_toolbar_title.setText("Online Test");
        }
        else {
            intent.getStringExtra("staff_homework");
            // staff_ids is read as an int with 0 as the default, then turned into text; for
            // example, 57 gives "57" and is used directly, while an absent extra gives "0" and
            // falls back to preferences.
            String staffs=String.valueOf(intent.getIntExtra("staff_ids",0));
            if (staffs == null || staffs.equals("0")) {
                staffId = MyFunctions.getSharedPrefs(HomeworkCreateActivity.this, "from_user_id", "19");
                Log.d("staffsIdFromUser",""+staffId);
            } else {
                staffId = staffs;
                Log.d("staffsIdFromAdmin",""+staffId);
            }
        }

        // Three columns; setHasFixedSize tells RecyclerView that item changes will not resize the
        // list itself.
        gridLayoutManager = new GridLayoutManager(this, 3);
        recycle_classes.setLayoutManager(gridLayoutManager);
        recycle_classes.setHasFixedSize(true);

        backIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Five colours are added in this order, and the adapter receives them as a list.
        colors.add(R.color.red);
        colors.add(R.color.sky_blue);
        colors.add(R.color.apply_btn);
        colors.add(R.color.staff_brief_wilot);
        colors.add(R.color.assessment__orange);


        // Without a network no request is made and no message is shown, so the grid stays empty.
        if (MyFunctions.isNetworkAvailable(HomeworkCreateActivity.this)) {
            getStaffAllocation();
        }
    }

    private void getStaffAllocation() {
        Log.d("staffsId",""+staffId);
        // The request is asynchronous; Retrofit on Android delivers the callbacks on the main
        // thread, so they can touch views directly.
        Call<StaffAllocationResponse> call = MyFunctions.getApi(HomeworkCreateActivity.this).getStaffAllocation(new StaffAllocationRequest(staffId));
        call.enqueue(new Callback<StaffAllocationResponse>() {
            @Override
            public void onResponse(Call<StaffAllocationResponse> call, Response<StaffAllocationResponse> response) {
                StaffAllocationResponse staffAllocationResponse = response.body();

                // A null body, which a non-2xx reply or an empty body produces, or isSuccess false
                // both leave the screen as it is.
                if (staffAllocationResponse != null && staffAllocationResponse.isSuccess()) {
                    if (staffAllocationResponse.getParameters() != null) {
                        List<StaffAllocationResponse.ParametersBean> staffAllocationParameters = staffAllocationResponse.getParameters();

                        // Eight FeaturesData entries are appended per allocation, so three
                        // allocations yield 24 entries in listOfFeatures.
                        for (int s = 0; s < staffAllocationParameters.size(); s++) {

                            listOfFeatures.add(new FeaturesData("#0bab64", "#063d47",
                                    "Competitions", R.drawable.new_home_competitions, R.drawable.icn_competitions_back,
                                    "#F55044", CompetitionsActivity.class, "competition"));

                            listOfFeatures.add(new FeaturesData("#ffe53f", "#f37335",
                                    "Infotainment", R.drawable.new_home_todays_quote, R.drawable.icn_todays_quote_back,
                                    "#8BC34A", ManagementInfotainmentActivity.class, "articles"));

                            listOfFeatures.add(new FeaturesData("#00b7bf", "#0083b0",
                                    "Progress Report", R.drawable.new_home_progress_report, R.drawable.icn_progress_report_back,
                                    "#FF9800", ProgressReportActivity.class, "classtest"));

                            listOfFeatures.add(new FeaturesData("#fe5f75", "#fc9842",
                                    "Gallery", R.drawable.new_home_gallery, R.drawable.icn_gallery_back,
                                    "#59B55C", AlbumsListActivity.class, "gallery"));

                            listOfFeatures.add(new FeaturesData("#bf00b5", "#89216b",
                                    "Video Gallery", R.drawable.new_home_video_gallery, R.drawable.icn_video_gallery_back,
                                    "#3386BC", VideoGalleryActivity.class, "video"));

                            listOfFeatures.add(new FeaturesData("#4e54c8", "#8f94fb",
                                    "Time Table", R.drawable.new_home_time_table, R.drawable.icn_progress_report_back,
                                    "#795548", TimeTable.class, "timetable"));

                            listOfFeatures.add(new FeaturesData("#0bab64", "#08e1ae",
                                    "Calendar", R.drawable.new_home_calendar, R.drawable.icn_calendar_back,
                                    "#009688", CalendarActivity.class, "calendar", 222));

                            listOfFeatures.add(new FeaturesData("#0bab64", "#08e1ae",
                                    "Library", R.drawable.dash_management_library, R.drawable.icn_todays_quote_back,
                                    "#8BC34A", LibraryDashboard.class, "library"));

                        }


                        // The adapter is created only once data exists, so before this the
                        // RecyclerView has no adapter at all.
                        adapter = new HomeworkClassesAdapter(HomeworkCreateActivity.this, colors, staffAllocationParameters, type, staffId, dialog1,listOfFeatures);
                        recycle_classes.setAdapter(adapter);

                        // Shows the number of allocations, not features; with three allocations
                        // this reads "3".
                        headInboxNoTV.setText("" + staffAllocationParameters.size());
                    }

                }

            }

            // Network or parsing failures are logged and reported with a short message; there is
            // no retry, and the loading state is not changed.
            @Override
            public void onFailure(Call<StaffAllocationResponse> call, Throwable t) {
                Log.e("getStaffAllocation", "Allocation request failed", t);
                Toast.makeText(HomeworkCreateActivity.this, "Unable to load classes", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
