/*
 * Shows a three-column grid of students for one assignment, MCQ, video, online test or Zoom
 * meeting, with the list source picked by the "type" Intent extra. onCreate copies the launch
 * extras and the stored user id and login type into fields and sets up the grid, then every
 * onResume picks one of six loaders. Each loader shows the spinner, sends a Retrofit request
 * carrying an MD5 hash of a fixed prefix plus UserID, hides the spinner when the call ends, fills
 * the labels and installs a matching adapter. AllowResetTest is a public entry point that grants a
 * test retry and then reloads the online-test list.
 */
package com.normenia.OnlineClassVideos;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normenia.OnlineClassVideos.Adapter.StudentListAdapter;
import com.normenia.OnlineClassVideos.Adapter.ZoomMeetingListAdapter;
import com.normenia.OnlineTest.OnlineOptionStudentListAdapter;
import com.normenia.OnlineTest.OnlineTestSubmittedStudentListAdapter;
import com.normenia.api.request.AllowRetryTestRequest;
import com.normenia.api.request.GetAbsenteesRequest;
import com.normenia.api.request.GetMcqStudentListRequest;
import com.normenia.api.request.GetOptionWiseStudentListRequest;
import com.normenia.api.request.GetSubmitttedStudentListRequest;
import com.normenia.api.request.OnlineTestAbsenteesListRequest;
import com.normenia.api.request.ZoomStudentListRequest;
import com.normenia.api.response.AllowRetryTestResponse;
import com.normenia.api.response.GetOptionWiseStudentListResponse;
import com.normenia.api.response.GetSubmitttedStudentListResponse;
import com.normenia.api.response.OnlineTestAbsenteesListResponse;
import com.normenia.api.response.ZoomStudentListResponse;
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

public class AssignmentAndSubjectiveStudentListActivity extends BaseActivity {

    /**
     * Filled from the launching Intent in onCreate and read later by the loaders, so onCreate must
     * run before any request is built; any extra the caller did not supply stays null and is sent
     * as null. video_id goes into five of the requests, while mcq_id is read only by
     * GetOPtionResult.
     */
    String type, title, description, chapter_name, part, classes, postedDate, subject, topic,mcq_id,video_id;
    /**
     * Standard and section ids are sent only by GetStudentsSubmissionList and
     * GetTestAbsenteesList, to narrow the class the server lists.
     */
    String standard_id, section_id;

    @BindView(R.id.StudentListRecyclerView)
    RecyclerView StudentListRecyclerView;

    /**
     * Read from shared preferences, not from the Intent, and used both as a request field and as
     * the input to every request hash.
     */
    String UserID;
    /**
     * is_submitted is rebuilt from scratch by each counting loader, and only its size is read: it
     * is the left number of the "x / y" counter.
     */
    ArrayList<String> is_submitted, is_viewed;
    String LoginType;

    @BindView(R.id.loading)
    ProgressBar loading;

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.back_IMG)
    ImageView backIMG;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;

    /**
     * tvTotalLable is the heading and tvTotalLable2 the counter; loaders overwrite their text or,
     * in getOptionWiseStudentList, hide both.
     */
    @BindView(R.id.tvTotalLable)
    TextView tvTotalLable;
    @BindView(R.id.tvTotalLable2)
    TextView tvTotalLable2;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    String assignment_id;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    /**
     * Only binds views, reads inputs and prepares the grid; no request is sent here, because
     * onResume follows every onCreate and loads the list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment_and_subjective_student_list);
        // Binding must come after setContentView, since it looks up the @BindView ids in the
        // inflated layout; earlier, every bound field would be null.
        ButterKnife.bind(AssignmentAndSubjectiveStudentListActivity.this);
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
        try{
            mcq_id = intent.getStringExtra("mcq_id");
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            video_id = intent.getStringExtra("video_id");
        }catch (Exception e){
            e.printStackTrace();
        }

        assignment_id = intent.getStringExtra("assignment_id");


        // The user id falls back to an empty string when nothing is stored, and the hash is then
        // computed over the prefix alone.
        UserID = MyFunctions.getSharedPrefs(getApplicationContext(), "from_user_id", "");
        LoginType = MyFunctions.getSharedPrefs(AssignmentAndSubjectiveStudentListActivity.this, "loginType", "4");
        standard_id = intent.getStringExtra("standardID");
        section_id = intent.getStringExtra("sectionID");
        MyFunctions.statusbarColor(this.getWindow(), collapsingToolbar, toolbar, appbar, AssignmentAndSubjectiveStudentListActivity.this);



        // The toolbar back icon routes through onBackPressed, so it leaves the screen the same way
        // the system back button does.
        backIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // No adapter is attached here; the grid stays empty until a loader's response installs
        // one, and every later adapter reuses this three-column layout manager.
        StudentListRecyclerView.setLayoutManager(new GridLayoutManager(AssignmentAndSubjectiveStudentListActivity.this, 3));


    }


    /**
     * Default loader, used by onResume for any type it does not match explicitly. On a successful,
     * non-empty answer it counts students whose is_answered is "1": with 12 entries of which 8 are
     * "1", the counter reads "8 / 12". An empty list only shows the server message, leaving any
     * earlier adapter in place.
     */
    public void GetStudentsSubmissionList() {
        loading.setVisibility(View.VISIBLE);
        // Every request repeats this formula, MD5 of the fixed prefix followed by UserID, and
        // sends it alongside UserID itself.
        String Hash = MyFunctions.md5("API_SALT_PLACEHOLDER" + UserID);

        GetSubmitttedStudentListRequest getSubmitttedStudentListRequest = new GetSubmitttedStudentListRequest(UserID, LoginType, Hash, assignment_id, standard_id, section_id);
        Call<GetSubmitttedStudentListResponse> getSubmitttedStudentListResponseCall = MyFunctions.getApi(AssignmentAndSubjectiveStudentListActivity.this).getSubmittedList(getSubmitttedStudentListRequest);


        getSubmitttedStudentListResponseCall.enqueue(new Callback<GetSubmitttedStudentListResponse>() {
            @Override
            public void onResponse(Call<GetSubmitttedStudentListResponse> call, Response<GetSubmitttedStudentListResponse> response) {
                // The spinner is hidden before the body is checked, so it goes away on every
                // outcome, including a null body, which Retrofit returns for non-2xx replies.
                loading.setVisibility(View.GONE);
                GetSubmitttedStudentListResponse getSubmitttedStudentListResponse = response.body();


                if (null != getSubmitttedStudentListResponse) {
                    if (getSubmitttedStudentListResponse.isSuccess()) {
                        if (getSubmitttedStudentListResponse.getParameters().isEmpty()) {
                            Toast.makeText(AssignmentAndSubjectiveStudentListActivity.this, getSubmitttedStudentListResponse.getMessage(), Toast.LENGTH_SHORT).show();

                        } else {
                            is_submitted = new ArrayList<>();
                            for (int i = 0; i < getSubmitttedStudentListResponse.getParameters().size(); i++) {

                                // Only the exact string "1" counts as submitted; "0", an empty
                                // string or any other value is counted as not submitted.
                                if (getSubmitttedStudentListResponse.getParameters().get(i).getIs_answered().equals("1")) {
                                    is_submitted.add(getSubmitttedStudentListResponse.getParameters().get(i).getIs_answered());
                                }

                            }
                            tvTotalLable2.setText(is_submitted.size() + " / " + getSubmitttedStudentListResponse.getParameters().size());
                            // The activity's extras are passed through unchanged, together with
                            // type, so the adapter gets the same context this screen was opened
                            // with.
                            StudentListAdapter studentListAdapter = new StudentListAdapter(AssignmentAndSubjectiveStudentListActivity.this, type, getSubmitttedStudentListResponse.getParameters(), title, description, chapter_name, part, classes, postedDate, subject, topic);
                            StudentListRecyclerView.setAdapter(studentListAdapter);


                        }

                    } else {
                        Toast.makeText(AssignmentAndSubjectiveStudentListActivity.this, getSubmitttedStudentListResponse.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                }

            }

            @Override
            public void onFailure(Call<GetSubmitttedStudentListResponse> call, Throwable t) {
                // A network failure only hides the spinner; no message is shown and the grid keeps
                // whatever it displayed before.
                loading.setVisibility(View.GONE);

            }
        });


    }

    /**
     * Runs after onCreate and again each time the activity returns to the foreground, so the list
     * is fetched anew whenever a screen opened from here closes. type must be non-null here,
     * because equals is called on it; each value maps to exactly one loader, for example
     * "zoom_list" to getAttendedList.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (type.equals("mcq_option")) {
            GetOPtionResult();

        } else if (type.equals("absent")) {
            getAbsenteesList();

        } else if (type.equals("online_test")){
            GetTestAbsenteesList();
        }else if (type.equals("online_test_completed")){
            getOptionWiseStudentList();
        } else if (type.equals("zoom_list")){
            getAttendedList();
        } else {
            GetStudentsSubmissionList();
        }


    }


    /**
     * Loader for "zoom_list": lists the students of the meeting identified by video_id. The
     * toolbar title and heading are set as soon as any response arrives, before the body is
     * checked, so they change even when the call reports no success. On success it counts entries
     * whose is_attend is "1", e.g. 3 of 10 gives "3 / 10"; an empty successful list gives "0 / 0"
     * and an empty adapter rather than a message.
     */
    public void getAttendedList(){
        loading.setVisibility(View.VISIBLE);

        String hashKey = MyFunctions.md5("API_SALT_PLACEHOLDER" + UserID);

        ZoomStudentListRequest zoomStudentListRequest = new ZoomStudentListRequest(hashKey,UserID,video_id,LoginType);
        Call<ZoomStudentListResponse> apiCall = MyFunctions.getApi(this).GetListOfStudents(zoomStudentListRequest);
        apiCall.enqueue(new Callback<ZoomStudentListResponse>() {
            @Override
            public void onResponse(Call<ZoomStudentListResponse> call, Response<ZoomStudentListResponse> response) {
                loading.setVisibility(View.GONE);
                ZoomStudentListResponse zoomStudentListResponse = response.body();

                tvToolbarTitle.setText("Joined Student List");

                tvTotalLable.setText("Student List");

                if(null != zoomStudentListResponse && zoomStudentListResponse.isSuccess()){
                    is_submitted = new ArrayList<>();
                    for (int i = 0; i < zoomStudentListResponse.getParameters().size(); i++) {

                        if (zoomStudentListResponse.getParameters().get(i).getIs_attend().equals("1")) {
                            is_submitted.add(zoomStudentListResponse.getParameters().get(i).getIs_attend());
                        }

                    }
                    tvTotalLable2.setText(is_submitted.size() + " / " + zoomStudentListResponse.getParameters().size());

                    // ZoomMeetingListAdapter takes the list first and the context second, unlike
                    // the other adapters here.
                    StudentListRecyclerView.setAdapter(new ZoomMeetingListAdapter(zoomStudentListResponse.getParameters(),AssignmentAndSubjectiveStudentListActivity.this));
                }
            }

            @Override
            public void onFailure(Call<ZoomStudentListResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Loader for "online_test_completed": sends video_id, title, assignment_id and topic, but no
     * login type. Any non-null answer hides both labels, because this view shows no counter; only
     * a successful, non-empty list gets an OnlineOptionStudentListAdapter, while other outcomes
     * show the server message.
     */
    public void getOptionWiseStudentList() {

        loading.setVisibility(View.VISIBLE);

        String hashKey = MyFunctions.md5("API_SALT_PLACEHOLDER" + UserID);
        GetOptionWiseStudentListRequest getOptionWiseStudentListRequest =
                new GetOptionWiseStudentListRequest(hashKey,UserID,video_id,title,assignment_id,topic);

        Call<GetOptionWiseStudentListResponse> apiCall = MyFunctions.getApi(AssignmentAndSubjectiveStudentListActivity.this).GetOPtionWiseStudents(getOptionWiseStudentListRequest);
        apiCall.enqueue(new Callback<GetOptionWiseStudentListResponse>() {
            @Override
            public void onResponse(Call<GetOptionWiseStudentListResponse> call, Response<GetOptionWiseStudentListResponse> response) {
                loading.setVisibility(View.GONE);

                GetOptionWiseStudentListResponse getOptionWiseStudentListResponse = response.body();
                // With a null body the method returns before touching the labels, so they keep
                // whatever visibility and text they had.
                if (null == getOptionWiseStudentListResponse) {
                    return;
                }
                if(getOptionWiseStudentListResponse.isSuccess()){
                    if(!getOptionWiseStudentListResponse.getParameters().isEmpty()){

                        tvTotalLable2.setVisibility(View.GONE);
                        tvTotalLable.setVisibility(View.GONE);
                        StudentListRecyclerView.setAdapter(new OnlineOptionStudentListAdapter(AssignmentAndSubjectiveStudentListActivity.this,getOptionWiseStudentListResponse.getParameters()));
                    }else{
                        tvTotalLable2.setVisibility(View.GONE);
                        tvTotalLable.setVisibility(View.GONE);
                        Toast.makeText(AssignmentAndSubjectiveStudentListActivity.this, getOptionWiseStudentListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    tvTotalLable2.setVisibility(View.GONE);
                    tvTotalLable.setVisibility(View.GONE);
                    Toast.makeText(AssignmentAndSubjectiveStudentListActivity.this, getOptionWiseStudentListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetOptionWiseStudentListResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);

            }
        });
    }


    /**
     * Loader for "online_test", and the reload used by AllowResetTest after a retry is granted.
     * Like GetStudentsSubmissionList it counts entries with is_answered "1" into the "x / y"
     * counter, but hands the list and the part extra to OnlineTestSubmittedStudentListAdapter.
     */
    public void GetTestAbsenteesList(){
        loading.setVisibility(View.VISIBLE);
        String Hash = MyFunctions.md5("API_SALT_PLACEHOLDER" + UserID);

         OnlineTestAbsenteesListRequest onlineTestAbsenteesListRequest = new OnlineTestAbsenteesListRequest(Hash,UserID,LoginType,video_id,standard_id,section_id);
         Call<OnlineTestAbsenteesListResponse> onlineTestAbsenteesListResponseCall = MyFunctions.getApi(AssignmentAndSubjectiveStudentListActivity.this).GetAttendeesStudentList(onlineTestAbsenteesListRequest);

         onlineTestAbsenteesListResponseCall.enqueue(new Callback<OnlineTestAbsenteesListResponse>() {
             @Override
             public void onResponse(Call<OnlineTestAbsenteesListResponse> call, Response<OnlineTestAbsenteesListResponse> response) {
                 loading.setVisibility(View.GONE);

                 OnlineTestAbsenteesListResponse onlineTestAbsenteesListResponse = response.body();
                 // A null body ends the callback early; since the spinner was already hidden, the
                 // screen simply keeps its previous grid.
                 if (null == onlineTestAbsenteesListResponse) {
                     return;
                 }
                 if(onlineTestAbsenteesListResponse.isSuccess()){
                     if(!onlineTestAbsenteesListResponse.getParameters().isEmpty()){

                         is_submitted = new ArrayList<>();
                         for (int i = 0; i < onlineTestAbsenteesListResponse.getParameters().size(); i++) {

                             if (onlineTestAbsenteesListResponse.getParameters().get(i).getIs_answered().equals("1")) {
                                 is_submitted.add(onlineTestAbsenteesListResponse.getParameters().get(i).getIs_answered());
                             }

                         }
                         tvTotalLable2.setText(is_submitted.size() + " / " + onlineTestAbsenteesListResponse.getParameters().size());


                         OnlineTestSubmittedStudentListAdapter onlineTestSubmittedStudentListAdapter = new OnlineTestSubmittedStudentListAdapter(AssignmentAndSubjectiveStudentListActivity.this,onlineTestAbsenteesListResponse.getParameters(),part);
                         StudentListRecyclerView.setAdapter(onlineTestSubmittedStudentListAdapter);

                     }else{
                         Toast.makeText(AssignmentAndSubjectiveStudentListActivity.this, onlineTestAbsenteesListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                     }

                 }else{
                     Toast.makeText(AssignmentAndSubjectiveStudentListActivity.this, onlineTestAbsenteesListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                 }


             }

             @Override
             public void onFailure(Call<OnlineTestAbsenteesListResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
             }
         });








    }


    /**
     * Loader for "mcq_option": asks for the students tied to mcq_id and assignment_id. The counter
     * shows only the total, with no filter on any flag: 5 entries give "5". On success the heading
     * becomes chapter_name, whether or not the list is empty.
     */
    public void GetOPtionResult() {
        loading.setVisibility(View.VISIBLE);
        String Hash = MyFunctions.md5("API_SALT_PLACEHOLDER" + UserID);

        GetMcqStudentListRequest getMcqStudentListRequest = new GetMcqStudentListRequest(Hash, UserID, LoginType, mcq_id, assignment_id);
        Call<GetSubmitttedStudentListResponse> getSubmitttedStudentListResponseCall = MyFunctions.getApi(AssignmentAndSubjectiveStudentListActivity.this).getMcqSubmittedList(getMcqStudentListRequest);

        getSubmitttedStudentListResponseCall.enqueue(new Callback<GetSubmitttedStudentListResponse>() {
            @Override
            public void onResponse(Call<GetSubmitttedStudentListResponse> call, Response<GetSubmitttedStudentListResponse> response) {
                loading.setVisibility(View.GONE);
                GetSubmitttedStudentListResponse getSubmitttedStudentListResponse = response.body();

                if (null != getSubmitttedStudentListResponse) {
                    if (getSubmitttedStudentListResponse.isSuccess()) {
                        if (getSubmitttedStudentListResponse.getParameters().isEmpty()) {
                            tvTotalLable.setText(chapter_name);
                            Toast.makeText(AssignmentAndSubjectiveStudentListActivity.this, getSubmitttedStudentListResponse.getMessage(), Toast.LENGTH_SHORT).show();

                        } else {
                            // Appending "" turns the int size into the String that setText needs,
                            // so the CharSequence overload is used and not the resource-id
                            // overload.
                            tvTotalLable2.setText( getSubmitttedStudentListResponse.getParameters().size() + "");

                            tvTotalLable.setText(chapter_name);


                            StudentListAdapter studentListAdapter = new StudentListAdapter(AssignmentAndSubjectiveStudentListActivity.this, type, getSubmitttedStudentListResponse.getParameters(), title, description, chapter_name, part, classes, postedDate, subject, topic);
                            StudentListRecyclerView.setAdapter(studentListAdapter);

                        }

                    } else {
                        Toast.makeText(AssignmentAndSubjectiveStudentListActivity.this, getSubmitttedStudentListResponse.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                }

            }

            @Override
            public void onFailure(Call<GetSubmitttedStudentListResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);

            }
        });


    }


    /**
     * Loader for "absent": lists students for video_id and counts those whose is_viewed is "1",
     * e.g. 7 of 20 gives "7 / 20". It reuses the submission response type, and the titles change
     * only on a successful answer.
     */
    public void getAbsenteesList (){


        loading.setVisibility(View.VISIBLE);
        String hashKey = MyFunctions.md5("API_SALT_PLACEHOLDER" + UserID);
        GetAbsenteesRequest getAbsenteesRequest = new GetAbsenteesRequest(hashKey,UserID,video_id,LoginType);
        Call<GetSubmitttedStudentListResponse> apiCall = MyFunctions.getApi(AssignmentAndSubjectiveStudentListActivity.this).getAbsenteesViewList(getAbsenteesRequest);
        apiCall.enqueue(new Callback<GetSubmitttedStudentListResponse>() {
            @Override
            public void onResponse(Call<GetSubmitttedStudentListResponse> call, Response<GetSubmitttedStudentListResponse> response) {
                loading.setVisibility(View.GONE);
                GetSubmitttedStudentListResponse getSubmitttedStudentListResponse = response.body();

                // Gson serialises a null body as the text "null", so this debug log runs before
                // the null check without failing.
                Log.d("onResponse",new Gson().toJson(getSubmitttedStudentListResponse));

                if (null != getSubmitttedStudentListResponse) {
                    if (getSubmitttedStudentListResponse.isSuccess()) {
                        tvToolbarTitle.setText("Viewed Student List");

                        tvTotalLable.setText("Student List");
                        if (getSubmitttedStudentListResponse.getParameters().isEmpty()) {

                            Toast.makeText(AssignmentAndSubjectiveStudentListActivity.this, getSubmitttedStudentListResponse.getMessage(), Toast.LENGTH_SHORT).show();

                        } else {


                            is_submitted = new ArrayList<>();
                            for (int i = 0; i < getSubmitttedStudentListResponse.getParameters().size(); i++) {

                                if (getSubmitttedStudentListResponse.getParameters().get(i).getIs_viewed().equals("1")) {
                                    is_submitted.add(getSubmitttedStudentListResponse.getParameters().get(i).getIs_viewed());
                                }

                            }
                            tvTotalLable2.setText(is_submitted.size() + " / " + getSubmitttedStudentListResponse.getParameters().size());


                            StudentListAdapter studentListAdapter = new StudentListAdapter(AssignmentAndSubjectiveStudentListActivity.this, type, getSubmitttedStudentListResponse.getParameters(), title, description, chapter_name, part, classes, postedDate, subject, topic);
                            StudentListRecyclerView.setAdapter(studentListAdapter);


                        }

                    } else {
                        Toast.makeText(AssignmentAndSubjectiveStudentListActivity.this, getSubmitttedStudentListResponse.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                }

            }

            @Override
            public void onFailure(Call<GetSubmitttedStudentListResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                // String.valueOf turns a null throwable message into the text "null" before it is
                // logged.
                Log.d("onResponse",String.valueOf(t.getMessage()));

            }
        });

    }


    /**
     * Public entry that asks the server to allow another attempt at test_id for the current
     * video_id; the caller passes the dialog it opened, which this method dismisses. The dialog
     * closes on a null body, on success and on a refusal, but stays shown when the call itself
     * fails, where only the spinner is hidden.
     */
    public void AllowResetTest(String test_id,Dialog msgDialog){
        loading.setVisibility(View.VISIBLE);
        String Hash = MyFunctions.md5("API_SALT_PLACEHOLDER" + UserID);
        AllowRetryTestRequest allowRetryTestRequest = new AllowRetryTestRequest(Hash,UserID,test_id,video_id);
        Call<AllowRetryTestResponse> allowRetryTestResponseCall = MyFunctions.getApi(AssignmentAndSubjectiveStudentListActivity.this).ALLOW_RETRY_TEST_RESPONSE_CALL(allowRetryTestRequest);

        allowRetryTestResponseCall.enqueue(new Callback<AllowRetryTestResponse>() {
            @Override
            public void onResponse(Call<AllowRetryTestResponse> call, Response<AllowRetryTestResponse> response) {
                loading.setVisibility(View.GONE);

                AllowRetryTestResponse allowRetryTestResponse = response.body();
                if (null == allowRetryTestResponse) {
                    msgDialog.dismiss();
                    return;
                }
                if(allowRetryTestResponse.isSuccess()){

                    Toast.makeText(AssignmentAndSubjectiveStudentListActivity.this, allowRetryTestResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    // The reload is asynchronous, so the dialog is dismissed right away and the
                    // refreshed counter and grid arrive with the later response. This runs the
                    // online-test loader whatever type the screen was opened with, replacing the
                    // grid with that loader's adapter.
                    GetTestAbsenteesList();
                    msgDialog.dismiss();

                }else{
                    // A refusal shows the server's message and closes the dialog without
                    // reloading, so the list keeps its current state.
                    Toast.makeText(AssignmentAndSubjectiveStudentListActivity.this, allowRetryTestResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    msgDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<AllowRetryTestResponse> call, Throwable t) {
                // Only the spinner is hidden on failure; the dialog and the grid are left as they
                // were.
                loading.setVisibility(View.GONE);

            }
        });


    }

}
