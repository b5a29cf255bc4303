/*
 * Shows a three-column grid of students for one test item and loads one of four server lists,
 * chosen by the "type" intent extra, each time the screen resumes. onCreate copies intent extras
 * and shared preferences into fields, binds the views, and wires the back and download buttons.
 * onResume then calls one loader. Each loader shows the progress bar, builds a request that
 * includes a hash of a fixed prefix plus UserID, and enqueues it with Retrofit. On a successful
 * body it installs an adapter built from the returned list and the intent fields, and writes a
 * count into tvTotalLable2. The fields filled in onCreate are read later by the loaders, and
 * is_submitted is rebuilt on each response.
 */
package com.normenia.SubjectiveTestScreens;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normenia.SubjectiveTestScreens.Adapters.StudentStatusAdapter;
import com.normenia.SubjectiveTestScreens.Adapters.SubjectiveStudentListAdapter;
import com.normenia.api.request.GetAbsenteesRequest;
import com.normenia.api.request.GetMcqStudentListRequest;
import com.normenia.api.request.GetStatusOfStudentListRequest;
import com.normenia.api.request.GetSubmitttedStudentListRequest;
import com.normenia.api.response.GetStatusOfStudentListResponse;
import com.normenia.api.response.GetSubmitttedStudentListResponse;
import com.normenia.global.BaseActivity;
import com.normenia.global.MyFunctions;
import com.garladex.futuristicschools.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectiveSutentListActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.back_IMG)
    ImageView backIMG;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.loading)
    ProgressBar loading;

    @BindView(R.id.StudentListRecyclerView)
    RecyclerView StudentListRecyclerView;

    @BindView(R.id.tvTotalLable)
    TextView tvTotalLable;

    @BindView(R.id.tvTotalLable2)
    TextView tvTotalLable2;

    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;


    @BindView(R.id.RefreshButton)
    LinearLayout RefreshButton;


    @BindView(R.id.DownLoadResultLL)
    Button DownLoadResultLL;

    /**
     * Chooses the loader in onResume, decides whether RefreshButton is shown, and is passed
     * through to every adapter. It is never null-checked, so the "type" extra must be present.
     */
    String type;
    String title;
    String description;
    String chapter_name;
    String part;
    String classes;
    String subject;
    String topic;
    String postedDate;
    String mcq_id;
    String video_id;
    /**
     * Read from the "from_user_id" preference, with an empty-string default. Every request sends
     * it and hashes it.
     */
    String UserID;
    /**
     * Defaults to "4" when the "loginType" preference is unset. Only the value "3" enables the
     * refresh-button check in onCreate.
     */
    String LoginType;
    String standard_id;
    String section_id;
    String assignment_id;
    /**
     * is_submitted holds only the "1" flags from a response; just its size is used, as the
     * numerator of the count text.
     */
    ArrayList<String> is_submitted, is_viewed;
    /**
     * Read again from the preference key "1" on every status-list load, with an empty default.
     */
    String ONLINE_VIDEO_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjective_sutent_list);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        title = intent.getStringExtra("title");
        description = intent.getStringExtra("description");
        chapter_name = intent.getStringExtra("ChapterName");

        part = intent.getStringExtra("part");
        classes = intent.getStringExtra("class");
        postedDate = intent.getStringExtra("postedDate");
        subject = intent.getStringExtra("subject");
        topic = intent.getStringExtra("topic");
        try {
            // getStringExtra returns null when the extra is absent, so mcq_id stays null then.
            // Only GetOPtionResult reads it.
            mcq_id = intent.getStringExtra("mcq_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Only getAbsenteesList sends video_id. The status, submission and option requests
            // send assignment_id instead.
            video_id = intent.getStringExtra("video_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        assignment_id = intent.getStringExtra("assignment_id");
        UserID = MyFunctions.getSharedPrefs(getApplicationContext(), "from_user_id", "");
        LoginType = MyFunctions.getSharedPrefs(this, "loginType", "4");
        standard_id = intent.getStringExtra("standardID");
        section_id = intent.getStringExtra("sectionID");
        MyFunctions.statusbarColor(getWindow(), collapsingToolbar, toolbar, appbar, this);

        backIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Three columns are used for every list type. The adapters, not this screen, decide the
        // cell content.
        StudentListRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // RefreshButton visibility is set only for login type "3". For example, type
        // "Sbsubjective" shows it and "absent" hides it. Any other login type leaves the layout's
        // own visibility.
        if (LoginType.equals("3")) {
            if (type.equals("Sbsubjective")) {
                RefreshButton.setVisibility(View.VISIBLE);
            } else {
                RefreshButton.setVisibility(View.GONE);
            }
        }

        // Whatever the type, a click loads the status list and replaces the current adapter and
        // count. For example, from an "absent" screen it swaps in the StudentStatusAdapter.
        DownLoadResultLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetStatustoFsTUDENTtEST();

            }
        });


    }

    /**
     * onResume runs after onCreate and again on each return to this screen, so the list is fetched
     * again every time. Loading here rather than in onCreate keeps counts current after the user
     * visits a student's detail.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (type.equals("mcq_option")) {
            GetOPtionResult();
        } else if (type.equals("absent")) {
            getAbsenteesList();
        } else if (type.equals("Sbsubjective")) {
            GetStatustoFsTUDENTtEST();
        } else {
            // This is the fallback for every type value other than the three above.
            GetStudentsSubmissionList();
        }
    }


    public void GetStatustoFsTUDENTtEST() {
        // The progress bar stays visible until onResponse or onFailure hides it.
        loading.setVisibility(View.VISIBLE);
        ONLINE_VIDEO_ID = MyFunctions.getSharedPrefs(this, "1", "");
        String md5 = MyFunctions.md5("YOUR_API_SALT" + UserID);
        // Argument order differs between request classes; here the hash comes first, while the
        // submission request takes UserID and LoginType first.
        GetStatusOfStudentListRequest Request = new GetStatusOfStudentListRequest(md5, UserID, LoginType, ONLINE_VIDEO_ID, assignment_id);
        Call<GetStatusOfStudentListResponse> call = MyFunctions.getApi(this).GetStudentStatusList(Request);
        call.enqueue(new Callback<GetStatusOfStudentListResponse>() {
            @Override
            public void onResponse(Call<GetStatusOfStudentListResponse> call, Response<GetStatusOfStudentListResponse> response) {
                // The bar is hidden before the body is checked, so it disappears even when the
                // body is null or the call is unsuccessful.
                loading.setVisibility(View.GONE);
                GetStatusOfStudentListResponse body = response.body();
                // Retrofit gives a null body for non-2xx responses. In that case, or when
                // isSuccess() is false, nothing is shown and the previous list stays.
                if (body != null && body.isSuccess()) {
                    StudentListRecyclerView.setAdapter(new StudentStatusAdapter(SubjectiveSutentListActivity.this, type, body.getParameters(), title, description, chapter_name, part, classes, postedDate, subject, topic));
                    is_submitted = new ArrayList<>();
                    // Counts entries whose is_answered is "1". For example, 5 students with 3
                    // marked "1" gives "3 / 5".
                    for (int i = 0; i < body.getParameters().size(); i++) {
                        if (body.getParameters().get(i).getIs_answered().equals("1")) {
                            is_submitted.add(body.getParameters().get(i).getIs_answered());
                        }
                    }
                    tvTotalLable2.setText(is_submitted.size() + " / " + body.getParameters().size());
                }

            }

            @Override
            public void onFailure(Call<GetStatusOfStudentListResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                // This is the only loader that tells the user about a network failure. The other
                // three just hide the bar.
                Toast.makeText(SubjectiveSutentListActivity.this, "Unable to load student list", Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void GetStudentsSubmissionList() {
        loading.setVisibility(View.VISIBLE);
        String md5 = MyFunctions.md5("YOUR_API_SALT" + UserID);
        // Unlike the status request, this one also sends the standard and section ids taken from
        // the intent.
        GetSubmitttedStudentListRequest Request = new GetSubmitttedStudentListRequest(UserID, LoginType, md5, assignment_id, standard_id, section_id);
        Call<GetSubmitttedStudentListResponse> call = MyFunctions.getApi(this).SBgetSubmittedList(Request);
        call.enqueue(new Callback<GetSubmitttedStudentListResponse>() {
            @Override
            public void onResponse(Call<GetSubmitttedStudentListResponse> call, Response<GetSubmitttedStudentListResponse> response) {
                loading.setVisibility(View.GONE);
                GetSubmitttedStudentListResponse body = response.body();
                if (body != null) {
                    if (body.isSuccess()) {
                        // With an empty list, the server message is shown and the old adapter and
                        // count text are left unchanged.
                        if (body.getParameters().isEmpty()) {
                            Toast.makeText(SubjectiveSutentListActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            is_submitted = new ArrayList<>();
                            for (int i = 0; i < body.getParameters().size(); i++) {
                                if (body.getParameters().get(i).getIs_answered().equals("1")) {
                                    is_submitted.add(body.getParameters().get(i).getIs_answered());
                                }
                            }

                            tvTotalLable2.setText(is_submitted.size() + " / " + body.getParameters().size());

                            // Here the adapter is installed after the count, whereas the status
                            // loader installs its adapter first. The count uses the same "1" test
                            // on is_answered.
                            StudentListRecyclerView.setAdapter(new SubjectiveStudentListAdapter(SubjectiveSutentListActivity.this, type, body.getParameters(), title, description, chapter_name, part, classes, postedDate, subject, topic));
                        }
                    } else {
                        Toast.makeText(SubjectiveSutentListActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetSubmitttedStudentListResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });

    }

    public void GetOPtionResult() {
        loading.setVisibility(View.VISIBLE);
        String md5 = MyFunctions.md5("YOUR_API_SALT" + UserID);
        // The request sends mcq_id together with assignment_id. The response type is shared with
        // the submission and absentee lists.
        GetMcqStudentListRequest Request = new GetMcqStudentListRequest(md5, UserID, LoginType, mcq_id, assignment_id);
        Call<GetSubmitttedStudentListResponse> call = MyFunctions.getApi(this).getSubjectiveMcqSubmittedList(Request);
        call.enqueue(new Callback<GetSubmitttedStudentListResponse>() {
            @Override
            public void onResponse(Call<GetSubmitttedStudentListResponse> call, Response<GetSubmitttedStudentListResponse> response) {
                loading.setVisibility(View.GONE);
                GetSubmitttedStudentListResponse body = response.body();
                if (body != null) {
                    if (body.isSuccess()) {
                        if (body.getParameters().isEmpty()) {

                            // tvTotalLable is set to chapter_name in both the empty and the filled
                            // branch, so the header shows even with no students.
                            tvTotalLable.setText(chapter_name);
                            Toast.makeText(SubjectiveSutentListActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            // Only the total is shown, with no answered filter. For example, 12
                            // entries gives "12" rather than "x / 12".
                            tvTotalLable2.setText(body.getParameters().size() + "");
                            tvTotalLable.setText(chapter_name);
                            StudentListRecyclerView.setAdapter(new SubjectiveStudentListAdapter(SubjectiveSutentListActivity.this, type, body.getParameters(), title, description, chapter_name, part, classes, postedDate, subject, topic));
                        }
                    } else {
                        Toast.makeText(SubjectiveSutentListActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetSubmitttedStudentListResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });

    }

    public void getAbsenteesList() {
        loading.setVisibility(View.VISIBLE);
        String md5 = MyFunctions.md5("YOUR_API_SALT" + UserID);
        // The request is keyed by video_id and sends no assignment, standard or section id.
        GetAbsenteesRequest Request = new GetAbsenteesRequest(md5, UserID, video_id, LoginType);
        Call<GetSubmitttedStudentListResponse> call = MyFunctions.getApi(this).getSubjectiveAbsenteesViewList(Request);
        call.enqueue(new Callback<GetSubmitttedStudentListResponse>() {
            @Override
            public void onResponse(Call<GetSubmitttedStudentListResponse> call, Response<GetSubmitttedStudentListResponse> response) {
                loading.setVisibility(View.GONE);
                GetSubmitttedStudentListResponse body = response.body();

                // Gson serializes a null body as the text "null", so this log line works before
                // the null check.
                Log.d("onResponse", new Gson().toJson(body));

                if (body != null) {
                    if (body.isSuccess()) {
                        // The toolbar title and header are replaced only after a successful
                        // response, even when the list then turns out to be empty.
                        tvToolbarTitle.setText("Viewed Student List");
                        tvTotalLable.setText("Student List");
                        if (body.getParameters().isEmpty()) {
                            Toast.makeText(SubjectiveSutentListActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            is_submitted = new ArrayList<>();
                            for (int i = 0; i < body.getParameters().size(); i++) {
                                // This loader counts on is_viewed rather than is_answered. For
                                // example, 4 of 10 students viewed gives "4 / 10".
                                if (body.getParameters().get(i).getIs_viewed().equals("1")) {
                                    is_submitted.add(body.getParameters().get(i).getIs_viewed());
                                }
                            }

                            tvTotalLable2.setText(is_submitted.size() + " / " + body.getParameters().size());

                            StudentListRecyclerView.setAdapter(new SubjectiveStudentListAdapter(SubjectiveSutentListActivity.this, type, body.getParameters(), title, description, chapter_name, part, classes, postedDate, subject, topic));
                        }
                    } else {
                        Toast.makeText(SubjectiveSutentListActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetSubmitttedStudentListResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);

                // String.valueOf turns a null failure message into the text "null" before logging.
                Log.d("onResponse", String.valueOf(t.getMessage()));
            }
        });

    }


}
