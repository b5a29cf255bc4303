/*
 * Shows one subjective class item loaded from the server and lets the user switch between its task
 * list, its question list and a talk-to-teacher panel, with the stored login type deciding which
 * add and ask buttons appear. onResume starts the flow: GetSingleVideo fills the header, stores
 * the item's id under the shared-preference key "1" and loads the task list through GetClassTasks,
 * while the three tab rows swap the RecyclerView's adapter or put a fragment into the container.
 * Opening a task goes through GetCurrentDate, which fetches the server's current date and acts
 * only while the due date still lies after it. SubmitAAssignments uploads the attachments that
 * CheckAttachmentInDb earlier read from the local Room table into attachmentBeansList, so the two
 * must run in that order. A static instance reference, set in onCreate and cleared in onDestroy,
 * gives other code a handle on the live screen so it can call these public methods.
 */
package com.normenia.SubjectiveTestScreens;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normenia.OnlineClassVideos.AskQuestionAndAnswerActvity;
import com.normenia.OnlineClassVideos.AssignmentAndSubjectiveStudentListActivity;
import com.normenia.OnlineClassVideos.Fragment.TalkToTeacherFragment;
import com.normenia.OnlineTest.LocalDb.RoomData.DatabaseClient;
import com.normenia.OnlineTest.LocalDb.RoomData.question_answer.SubmitTestDao;
import com.normenia.OnlineTest.LocalDb.RoomData.question_answer.SubmitTestTable;
import com.normenia.SubjectiveTestScreens.Adapters.QuestionPaperAdapter;
import com.normenia.SubjectiveTestScreens.Adapters.SBAskQuetionAdapter;
import com.normenia.api.request.AddStudentStatusRequest;
import com.normenia.api.request.GetClassTaskRequest;
import com.normenia.api.request.GetQuestionsRequest;
import com.normenia.api.request.OnlineSingleVideoRequest;
import com.normenia.api.request.RemoveQuestionRequest;
import com.normenia.api.request.SubmitAssignmentRequest;
import com.normenia.api.response.AddStudentStatusResponse;
import com.normenia.api.response.GetClassTaskResponse;
import com.normenia.api.response.GetQuestionsResponse;
import com.normenia.api.response.OnlineSingleVideoResponse;
import com.normenia.api.response.RemoveQuestionResponse;
import com.normenia.api.response.SubmitAssignmentResponse;
import com.normenia.global.BaseActivity;
import com.normenia.global.MyFunctions;
import com.garladex.futuristicschools.R;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every view field below is filled by ButterKnife.bind in onCreate, so none of them may be touched
 * before setContentView and bind have both run.
 */
public class SubjectiveDetailScreen extends BaseActivity {

    @BindView(R.id.back_IMG)
    ImageView back_IMG;
    @BindView(R.id.ClickToVeiwTv)
    TextView ClickToVeiwTv;
    @BindView(R.id.SubjectTv)
    TextView SubjectTv;
    @BindView(R.id.TestNameTv)
    TextView TestNameTv;
    @BindView(R.id.StartDateTv)
    TextView StartDateTv;
    @BindView(R.id.TimeTv)
    TextView TimeTv;
    @BindView(R.id.QuestionCountTv)
    TextView QuestionCountTv;
    @BindView(R.id.maxmark_TV)
    TextView maxmark_TV;
    @BindView(R.id.DurationTv)
    TextView DurationTv;
    @BindView(R.id.SubjectiveQuestionCountTv)
    TextView SubjectiveQuestionCountTv;
    @BindView(R.id.AssignmentCountTv)
    TextView AssignmentCountTv;
    @BindView(R.id.ViewsTv)
    TextView ViewsTv;
    @BindView(R.id.ViewAttendeesTv)
    TextView ViewAttendeesTv;
    @BindView(R.id.AskQuestionFab)
    CoordinatorLayout AskQuestionFab;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.loader)
    ProgressBar loader;
    @BindView(R.id.AskQuestionLL)
    LinearLayout AskQuestionLL;
    @BindView(R.id.TalkToTeacherLL)
    LinearLayout TalkToTeacherLL;
    @BindView(R.id.AssignmentLL)
    LinearLayout AssignmentLL;
    @BindView(R.id.AskQuestionView)
    View AskQuestionView;
    @BindView(R.id.TalkToTeacherView)
    View TalkToTeacherView;
    @BindView(R.id.AssignmentView)
    View AssignmentView;
    @BindView(R.id.AddClassTaskFab)
    ImageView AddClassTaskFab;

    @BindView(R.id.TalkToTeacherCountTv)
    TextView TalkToTeacherCountTv;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.NoDATAtV)
    TextView NoDATAtV;
    @BindView(R.id.AbsenteesLL)
    LinearLayout AbsenteesLL;
    /**
     * Records the selected tab: 0 for the task list (also the start value), 1 for the question
     * list and 2 for the talk-to-teacher panel; the button visibility checks in onCreate and in
     * the tab listeners read it.
     */
    int is_fab_ask_or_add = 0;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Holds the last successful single-item response; the click listeners built in GetSingleVideo
     * read it only when clicked, and it stays null until the first successful load.
     */
    OnlineSingleVideoResponse.ParametersBean parametersBean;
    /**
     * chapter_name and part are filled by GetSingleVideo, and mcq_id and assignment_id by the
     * mcq_id() setter; the string fields are passed on to the adapters and to the submit requests.
     */
    String classes, subject, topic, loginType, UserID, ONLINE_VIDEO_ID, mcq_id, assignment_id, postedDate, part, chapter_name;
    /**
     * Starts empty, is replaced by the intent extra in onCreate (null when that extra is missing)
     * and is overwritten again by each successful GetSingleVideo response.
     */
    String sectionID = "";
    String standardID = "";
    SubmitAssignmentRequest submitAssignmentRequest;
    /**
     * Room DAO for answer attachments stored on the device; onCreate creates it only for login
     * type "4", so CheckAttachmentInDb depends on that login type.
     */
    SubmitTestDao submitTestDao;
    /**
     * Written on the AsyncTask's background thread and read afterwards in onPostExecute on the
     * main thread.
     */
    List<SubmitTestTable> selectedList;
    /**
     * Attachments of a single assignment, rebuilt on each CheckAttachmentInDb run;
     * SubmitAAssignments iterates it, so it must have been filled first and is null before the
     * first run completes.
     */
    List<AttachmentClass.AttachmentBean> attachmentBeansList;
    ArrayList<String> fileList = new ArrayList<>();
    /**
     * Parallel lists that SubmitAAssignments rebuilds on each submit; index i in each of them
     * belongs to the same attachment.
     */
    ArrayList<String> fileBase65 = new ArrayList<>();
    ArrayList<String> fileExtensions = new ArrayList<>();
    ArrayList<String> fileName = new ArrayList<>();
    ArrayList<String> UploadedFilePath = new ArrayList<>();

    /**
     * Returns the screen that is currently alive, or null before onCreate and after onDestroy has
     * cleared the reference.
     */
    public static SubjectiveDetailScreen getInstance() {
        return instance;
    }

    /**
     * Static reference to the running activity; onDestroy clears it so a finished screen is not
     * kept reachable.
     */
    private static SubjectiveDetailScreen instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up the annotated view
        // ids in it.
        setContentView(R.layout.activity_subjective_detail_screen);
        ButterKnife.bind(this);
        // Published here so getInstance returns this screen for as long as it lives.
        instance = this;
        // The colour calls are wrapped so that a failure while styling does not stop onCreate from
        // finishing its setup.
        try {
            Window window = this.getWindow();
            window.setStatusBarColor(Color.parseColor("#047f50"));
            toolbar.setBackgroundColor(Color.parseColor("#05B16F"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = getIntent();
        try {
            // getStringExtra returns null for an absent extra; these values only serve until
            // GetSingleVideo replaces them with the server's ids.
            standardID = intent.getStringExtra("standardID");
            sectionID = intent.getStringExtra("sectionID");
            Log.d("onCreate", "" + sectionID + " " + standardID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // loginType falls back to "4" and UserID to an empty string when nothing has been stored
        // yet.
        loginType = MyFunctions.getSharedPrefs(SubjectiveDetailScreen.this, "loginType", "4");
        UserID = MyFunctions.getSharedPrefs(SubjectiveDetailScreen.this, "from_user_id", "");
        // The item id is read once here from key "1"; GetClassTasks, GetCurrentDate,
        // SubmitAssignments, AddStudentStatus and SubmitAAssignments use this copy, while
        // getQuestions reads the key again on each call.
        ONLINE_VIDEO_ID = MyFunctions.getSharedPrefs(SubjectiveDetailScreen.this, "1", "");

        // Login types "4", "1" and "2" get neither floating button; any other type sees the
        // add-task button, because is_fab_ask_or_add is still 0 at creation.
        if (loginType.equals("4")) {
            AskQuestionFab.setVisibility(View.GONE);
            AddClassTaskFab.setVisibility(View.GONE);
        } else if (loginType.equals("1") || loginType.equals("2")) {
            AskQuestionFab.setVisibility(View.GONE);
            AddClassTaskFab.setVisibility(View.GONE);
        } else {
            if (is_fab_ask_or_add == 0) {
                AskQuestionFab.setVisibility(View.GONE);
                AddClassTaskFab.setVisibility(View.VISIBLE);
            }

        }

        // GetSingleVideo registers the same listener again after each successful load, so this one
        // covers the time before the first response arrives.
        AddClassTaskFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SubjectiveDetailScreen.this, AddQuestionTaskActivity.class));

            }
        });
        back_IMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // The DAO is created only for login type "4"; for other types submitTestDao stays null.
        if (loginType.equals("4")){
            submitTestDao = DatabaseClient.getInstance(this).getAppDatabase().getSubmitTestDetails();
        }

    }

    // Shows the upload button when attachments for this assignment are stored locally
   public void CheckAttachmentInDb(LinearLayout submitBtnLL, LinearLayout alreadySubmitted, Button btn_Upload,String assignment_id, String due_date, String created_date, String chapter_name, String part, String classes, String postedDate, String subject, String topic, String title, String description, String type) {

        // The try covers only building and starting the task; code in doInBackground and
        // onPostExecute runs later, outside this block.
        try{


        // Local AsyncTask class so the work can use the method's parameters, which it captures as
        // effectively final values.
        class GetData extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... voids) {
                // Loads every stored row and filters afterwards on the main thread; Room by
                // default refuses queries on the main thread, which is why this runs in
                // doInBackground.
                selectedList = submitTestDao.getAll();

                return null;
            }

            @SuppressLint("SetTextI18n")
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Log.d("onPostExecute", "" + selectedList.size());
                // A new list per run means the result holds only rows for the assignment_id passed
                // to this call and never keeps entries from earlier calls.
                attachmentBeansList = new ArrayList<>();

               for (int i = 0; i < selectedList.size(); i++) {
                    // assignment_id must not be null, because equals is called on it; for rows
                    // with ids "7", "9" and "7" and an assignment_id of "7", two beans are built.
                    if (assignment_id.equals(selectedList.get(i).getAssignment_id())) {

                        AttachmentClass.AttachmentBean attachmentBean = new AttachmentClass.AttachmentBean();
                        attachmentBean.setAttachment_preview(selectedList.get(i).getAttachment_preview());
                        attachmentBean.setExtension_type(selectedList.get(i).getExtension_type());
                        attachmentBean.setAttachment_url_base_64(selectedList.get(i).getAttachment_url_base_64());
                        attachmentBean.setAssignment_id(selectedList.get(i).getAssignment_id());
                        attachmentBean.setVideo_id(selectedList.get(i).getVideo_id());
                        attachmentBean.setAttachment_name(selectedList.get(i).getAttachment_name());
                        attachmentBeansList.add(attachmentBean);

                    }
                }

                Log.d("attachmentBeansList", "" + attachmentBeansList.size());

                // With at least one local attachment only the upload button is shown; both other
                // layouts are hidden.
                if (attachmentBeansList.size() > 0){
                    submitBtnLL.setVisibility(View.GONE);
                    alreadySubmitted.setVisibility(View.GONE);
                    btn_Upload.setVisibility(View.VISIBLE);
                    btn_Upload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // SUBMIT uploads straight away through SubmitAAssignments without a
                            // due-date check, while RESUME goes through GetCurrentDate, which
                            // reopens the task only while its due date has not passed.
                            new AlertDialog.Builder(SubjectiveDetailScreen.this)
                                    .setTitle("Submit Answer")
                                    .setMessage("Are you sure you want to submit  ?")
                                    .setPositiveButton("SUBMIT", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            SubmitAAssignments(assignment_id);
                                        }
                                    })
                                    .setNegativeButton("RESUME", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            GetCurrentDate(due_date, created_date, chapter_name, part, classes, postedDate, subject, topic, title, description, assignment_id, type);
                                        }
                                    })
                                    .show();
                        }
                    });
                }else {
                    // With no local attachments the normal submit layout is shown and the upload
                    // button is hidden again, so a reused row does not keep it.
                    submitBtnLL.setVisibility(View.VISIBLE);
                    alreadySubmitted.setVisibility(View.GONE);
                    btn_Upload.setVisibility(View.GONE);
                }
            }
        }

        GetData gt = new GetData();
        // Each call starts a fresh task instance, since an AsyncTask object can execute only once.
        gt.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, so details, ids and the task list are refreshed after
        // any screen started from here closes, and the tab indicator goes back to the task list.
        GetSingleVideo();

    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only when it still points at this instance, so a newer
        // screen that already set it is not cleared.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Asks the server for the item again only to read its current date, compares the due date with
     * it, and then either opens the screen that matches type or shows a due-date-over dialog;
     * nothing happens when the request fails.
     */
    public void GetCurrentDate(String due_date, String created_date, String chapter_name, String part, String classes, String postedDate, String subject, String topic, String title, String description, String assignment_id, String type) {

        loader.setVisibility(View.VISIBLE);
        // Each request carries an MD5 hash of a fixed prefix joined with UserID; every API method
        // here builds it the same way.
        String hash = MyFunctions.md5("YOUR_API_SALT" + UserID);
        final OnlineSingleVideoRequest onlineSingleVideoRequest = new OnlineSingleVideoRequest(UserID, loginType, ONLINE_VIDEO_ID, hash);
        MyFunctions.getApi(this).GetSubjectiveSingleVideo(onlineSingleVideoRequest).enqueue(new Callback<OnlineSingleVideoResponse>() {
            @Override
            public void onResponse(Call<OnlineSingleVideoResponse> call, Response<OnlineSingleVideoResponse> response) {
                loader.setVisibility(View.GONE);
                OnlineSingleVideoResponse onlineSingleVideoResponse = response.body();
                // A null body or a false success flag only hides the loader; no dialog and no
                // navigation follow.
                if (onlineSingleVideoResponse != null && onlineSingleVideoResponse.isSuccess()) {

                    String CurrentDate = "";
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                    Date date = new Date();
                    // Device time in the same dd-MM-yyyy HH:mm:ss pattern the parser below uses.
                    CurrentDate = dateFormat.format(date);

                    DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

                    // The due date is passed through MyFunctions.DuedateFormatterConvert so it can
                    // be parsed with the dd-MM-yyyy HH:mm:ss formatter.
                    String DUE_DATE = MyFunctions.DuedateFormatterConvert(due_date);

                    Log.d("DueDate", DUE_DATE + "  due_date");
                    Log.d("DueDate", CurrentDate + "  CurrentDate");

                    try {
                        // The raw due_date and the device time are parsed here only for the log
                        // line; a ParseException is caught so it cannot stop the server-based
                        // check below.
                        Date date1 = (Date) formatter.parse(due_date);
                        Date date2 = (Date) formatter.parse(CurrentDate);
                        Log.d("DueDate", "" + date1.compareTo(date2));

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    try {
                        // Compare against the server's current date, not the device clock
                        String CURRENT_DATE = MyFunctions.DuedateFormatterConvert(onlineSingleVideoResponse.getParameters().getCurrent_date());
                        // Both strings must match dd-MM-yyyy HH:mm:ss; if either fails to parse,
                        // the catch below prints the trace and the user sees nothing.
                        Date date1 = (Date) formatter.parse(DUE_DATE);
                        Date date2 = (Date) formatter.parse(CURRENT_DATE);
                        // Strictly greater means the due date is still ahead; with a due time of
                        // 18:00:00 and a server time of 17:30:00 on the same day compareTo returns
                        // 1 and the task opens, while an equal time counts as over.
                        if (date1.compareTo(date2) > 0) {
                            // type must not be null; a value matching none of the four branches
                            // opens nothing but still logs "Not-Ended".
                            if (type.equals("assignment")) {
                                startActivity(new Intent(SubjectiveDetailScreen.this, SBSubmitAssignmentAndSubjectiveActivity.class)
                                        .putExtra("type", "assignment")
                                        .putExtra("ChapterName", chapter_name)
                                        .putExtra("part", part)
                                        .putExtra("class", classes)
                                        .putExtra("postedDate", postedDate)
                                        .putExtra("subject", subject)
                                        .putExtra("topic", topic)
                                        .putExtra("title", title)
                                        .putExtra("description", description)
                                        .putExtra("assignment_id", assignment_id)
                                );
                            } else if (type.equals("SubmitAssignments")){
                                // Uses the mcq_id and assignment_id stored earlier through
                                // mcq_id(), not the arguments of this call.
                                SubmitAssignments();
                            } else if (type.equals("mcq")) {
                                // Only the mcq branch forwards standardID and sectionID, taken
                                // from the fields GetSingleVideo last set.
                                startActivity(new Intent(SubjectiveDetailScreen.this, SubjectiveSutentListActivity.class)
                                        .putExtra("type", "mcq")
                                        .putExtra("standardID", standardID)
                                        .putExtra("sectionID", sectionID)
                                        .putExtra("ChapterName", chapter_name)
                                        .putExtra("part", part)
                                        .putExtra("class", classes)
                                        .putExtra("postedDate", postedDate)
                                        .putExtra("subject", subject)
                                        .putExtra("topic", topic)
                                        .putExtra("title", title)
                                        .putExtra("description", description)
                                        .putExtra("assignment_id", assignment_id)
                                );

                            } else if (type.equals("subjective")){
                                startActivity(new Intent(SubjectiveDetailScreen.this, SBSubmitAssignmentAndSubjectiveActivity.class)
                                        .putExtra("type", "subjective")
                                        .putExtra("ChapterName", chapter_name)
                                        .putExtra("part", part)
                                        .putExtra("class", classes)
                                        .putExtra("postedDate", postedDate)
                                        .putExtra("subject", subject)
                                        .putExtra("topic", topic)
                                        .putExtra("title", title)
                                        .putExtra("description", description)
                                        .putExtra("assignment_id", assignment_id)
                                );
                                Log.d("onResponse",""+chapter_name+part+classes+topic+title);

                            }
                            Log.d("DueDate", "Not-Ended");

                        } else {
                            // Reuses the item_due_date_dialog layout; it shows the due date
                            // converted by MyFunctions.dateFormatterConvert from the raw due_date
                            // string.
                            final Dialog dialog = new Dialog(SubjectiveDetailScreen.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCancelable(true);
                            dialog.setContentView(R.layout.item_due_date_dialog);
                            TextView ContentTv = (TextView) dialog.findViewById(R.id.ContentTv);
                            TextView OkBtn = (TextView) dialog.findViewById(R.id.OkBtn);
                            ContentTv.setText("Due date of Submission " + MyFunctions.dateFormatterConvert(due_date) + " is Over.");
                            OkBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            Log.d("DueDate", "Ended");
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<OnlineSingleVideoResponse> call, Throwable t) {
                loader.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Loads the item's details, fills the header, stores the item id, wires every tab and button
     * listener and loads the task list as the default tab; a failed request only hides the loader.
     */
    public void GetSingleVideo() {
        loader.setVisibility(View.VISIBLE);
        String hash = MyFunctions.md5("YOUR_API_SALT" + UserID);
        final OnlineSingleVideoRequest onlineSingleVideoRequest = new OnlineSingleVideoRequest(UserID, loginType, ONLINE_VIDEO_ID, hash);
        MyFunctions.getApi(this).GetSubjectiveSingleVideo(onlineSingleVideoRequest).enqueue(new Callback<OnlineSingleVideoResponse>() {
            @Override
            public void onResponse(Call<OnlineSingleVideoResponse> call, Response<OnlineSingleVideoResponse> response) {
                loader.setVisibility(View.GONE);
                OnlineSingleVideoResponse onlineSingleVideoResponse = response.body();
                // A null body, as Retrofit gives for a non-2xx reply, skips all updates; a body
                // with a false success flag shows the server message instead.
                if (onlineSingleVideoResponse != null) {
                    if (onlineSingleVideoResponse.isSuccess()) {
                        // The server's ids replace the ones from the intent, so everything below
                        // and every later request uses these.
                        sectionID = onlineSingleVideoResponse.getParameters().getSection_id();
                        standardID = onlineSingleVideoResponse.getParameters().getStandard_id();
                        parametersBean = onlineSingleVideoResponse.getParameters();
                        chapter_name = parametersBean.getChapter();
                        part = parametersBean.getPart();
                        TestNameTv.setText(parametersBean.getChapter());
                        SubjectTv.setText(parametersBean.getSubject());
                        // Converts from the server pattern yyyy-MM-dd HH:mm:ss to hh:mm a dd, MMM
                        // yy, so a time of 14:05:00 shows as "02:05 PM" followed by the day, short
                        // month and two-digit year.
                        StartDateTv.setText(MyFunctions.ConvertDate(parametersBean.getStart_date(), "yyyy-MM-dd HH:mm:ss", "hh:mm a dd, MMM yy"));
                        TimeTv.setText(MyFunctions.ConvertDate(parametersBean.getExpiry_date(), "yyyy-MM-dd HH:mm:ss", "hh:mm a dd, MMM yy"));
                        QuestionCountTv.setText(parametersBean.getTest_question_count());
                        maxmark_TV.setText(parametersBean.getMax_marks());
                        DurationTv.setText(parametersBean.getDuration() + " mins");
                        SubjectiveQuestionCountTv.setText("" + parametersBean.getQuestion_count());
                        AssignmentCountTv.setText("" + parametersBean.getAssingment_count());
                        ViewsTv.setText("" + parametersBean.getViews_count());
                        // Stores the item id under key "1", which getQuestions reads on each call
                        // and onCreate reads on the next launch.
                        MyFunctions.setSharedPrefs(SubjectiveDetailScreen.this, "1", parametersBean.getVideo_id());
                        // The dialog reads parametersBean when clicked, so it always shows the
                        // instructions of the latest successful response.
                        ClickToVeiwTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                final Dialog dialog = new Dialog(SubjectiveDetailScreen.this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setCancelable(true);
                                dialog.setContentView(R.layout.item_due_date_dialog);
                                TextView ContentTv = (TextView) dialog.findViewById(R.id.ContentTv);
                                TextView tv_toolbar_title = (TextView) dialog.findViewById(R.id.tv_toolbar_title);
                                tv_toolbar_title.setText("Instructions");
                                TextView OkBtn = (TextView) dialog.findViewById(R.id.OkBtn);
                                ContentTv.setText(parametersBean.getInstruction());
                                OkBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }
                        });

                        // OR-ing in the underline flag keeps the paint flags the view already has.
                        ViewAttendeesTv.setPaintFlags(ViewAttendeesTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        // This target applies only when is_video is "1"; in the other case the
                        // listener registered further down replaces it, since a view holds a
                        // single click listener.
                        ViewAttendeesTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(SubjectiveDetailScreen.this, AssignmentAndSubjectiveStudentListActivity.class)
                                        .putExtra("type", "absent")
                                        .putExtra("ChapterName", "")
                                        .putExtra("part", "")
                                        .putExtra("class", "")
                                        .putExtra("postedDate", "")
                                        .putExtra("subject", "")
                                        .putExtra("topic", "")
                                        .putExtra("title", "")
                                        .putExtra("description", "")
                                        .putExtra("standardID", "")
                                        .putExtra("sectionID", sectionID)
                                        .putExtra("assignment_id", standardID)
                                        .putExtra("video_id", parametersBean.getVideo_id())
                                );
                            }
                        });


                        // Registers the same add-task target as onCreate once more after each
                        // load.
                        AddClassTaskFab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(SubjectiveDetailScreen.this, AddQuestionTaskActivity.class));

                            }
                        });

                        // Opens the ask screen for a new question, so question and question_id are
                        // sent empty, with type "question" and the chapter details of this item.
                        AskQuestionFab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(SubjectiveDetailScreen.this, AskQuestionAndAnswerActvity.class)
                                        .putExtra("question", "")
                                        .putExtra("ChapterName", parametersBean.getChapter())
                                        .putExtra("part", parametersBean.getPart())
                                        .putExtra("class", parametersBean.getStandard() + " - " + parametersBean.getSection())
                                        .putExtra("postedDate", parametersBean.getCreated_date())
                                        .putExtra("subject", parametersBean.getSubject())
                                        .putExtra("topic", parametersBean.getTopic())
                                        .putExtra("type", "question")
                                        .putExtra("question_id", "")
                                );

                            }
                        });


                        // In both branches the absentees row is hidden for login type "4" and
                        // shown for all others; only the non-video branch also swaps the attendee
                        // list screen.
                        if (parametersBean.getIs_video().equals("1")) {
                            if (loginType.equals("4")) {
                                AbsenteesLL.setVisibility(View.GONE);

                            } else {
                                AbsenteesLL.setVisibility(View.VISIBLE);

                            }

                        } else {
                            if (loginType.equals("4")) {
                                AbsenteesLL.setVisibility(View.GONE);

                            } else {
                                AbsenteesLL.setVisibility(View.VISIBLE);

                            }
                            ViewAttendeesTv.setPaintFlags(ViewAttendeesTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                            // Replaces the listener set above, so for non-video items the attendee
                            // list opens SubjectiveSutentListActivity instead.
                            ViewAttendeesTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(SubjectiveDetailScreen.this, SubjectiveSutentListActivity.class)
                                            .putExtra("type", "absent")
                                            .putExtra("ChapterName", "")
                                            .putExtra("part", "")
                                            .putExtra("class", "")
                                            .putExtra("postedDate", "")
                                            .putExtra("subject", "")
                                            .putExtra("topic", "")
                                            .putExtra("title", "")
                                            .putExtra("description", "")
                                            .putExtra("standardID", "")
                                            .putExtra("sectionID", sectionID)
                                            .putExtra("assignment_id", standardID)
                                            .putExtra("video_id", parametersBean.getVideo_id())
                                    );
                                }
                            });
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString("ChapterName", parametersBean.getChapter());
                        bundle.putString("part", parametersBean.getPart());
                        bundle.putString("class", parametersBean.getStandard() + " - " + parametersBean.getSection());
                        bundle.putString("postedDate", parametersBean.getCreated_date());
                        bundle.putString("subject", parametersBean.getSubject());
                        bundle.putString("topic", parametersBean.getTopic());
                        bundle.putString("sectionID", sectionID);
                        bundle.putString("standardID", standardID);
                        // The task list is the default tab: the fragment container is hidden, the
                        // list is loaded and the task indicator is highlighted below.
                        container.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        GetClassTasks();
                        // On the task tab only login type "3" gets the add-task button; every
                        // other type sees neither button.
                        if (loginType.equals("3")) {
                            if (is_fab_ask_or_add == 0) {
                                AskQuestionFab.setVisibility(View.GONE);
                                AddClassTaskFab.setVisibility(View.VISIBLE);
                            }
                        } else {
                            AskQuestionFab.setVisibility(View.GONE);
                            AddClassTaskFab.setVisibility(View.GONE);
                        }
                        // The highlighted colour newPink marks the active tab and grey marks the
                        // other two; each tab listener sets all three so exactly one is
                        // highlighted.
                        AskQuestionView.setBackgroundResource(R.color.grey);
                        AssignmentView.setBackgroundResource(R.color.newPink);
                        TalkToTeacherView.setBackgroundResource(R.color.grey);
                        // Question tab: sets the tab state to 1, shows the list and replaces its
                        // adapter with the question list from getQuestions.
                        AskQuestionLL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                recyclerView.setVisibility(View.VISIBLE);
                                is_fab_ask_or_add = 1;
                                container.setVisibility(View.GONE);

                                // On this tab only login type "4" gets the ask button; the nested
                                // check always passes because the state was set to 1 just above.
                                if (loginType.equals("4")) {
                                    if (is_fab_ask_or_add == 1) {
                                        AskQuestionFab.setVisibility(View.VISIBLE);
                                        AddClassTaskFab.setVisibility(View.GONE);
                                    }
                                } else {
                                    AskQuestionFab.setVisibility(View.GONE);
                                    AddClassTaskFab.setVisibility(View.GONE);
                                }

                                Bundle bundle = new Bundle();
                                bundle.putString("ChapterName", parametersBean.getChapter());
                                bundle.putString("part", parametersBean.getPart());
                                bundle.putString("class", parametersBean.getStandard() + " - " + parametersBean.getSection());
                                bundle.putString("postedDate", parametersBean.getCreated_date());
                                bundle.putString("subject", parametersBean.getSubject());
                                bundle.putString("topic", parametersBean.getTopic());
                                bundle.putString("sectionID", sectionID);
                                bundle.putString("standardID", standardID);
                                getQuestions();
                                AskQuestionView.setBackgroundResource(R.color.newPink);
                                AssignmentView.setBackgroundResource(R.color.grey);
                                TalkToTeacherView.setBackgroundResource(R.color.grey);
                            }
                        });
                        // Task tab: sets the state back to 0, installs a fresh LayoutManager and
                        // reloads the task list from the server.
                        AssignmentLL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                is_fab_ask_or_add = 0;
                                container.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                recyclerView.setLayoutManager(new LinearLayoutManager(SubjectiveDetailScreen.this));
                                GetClassTasks();
                                if (loginType.equals("3")) {
                                    if (is_fab_ask_or_add == 0) {
                                        AskQuestionFab.setVisibility(View.GONE);
                                        AddClassTaskFab.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    AskQuestionFab.setVisibility(View.GONE);
                                    AddClassTaskFab.setVisibility(View.GONE);
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("ChapterName", parametersBean.getChapter());
                                bundle.putString("part", parametersBean.getPart());
                                bundle.putString("class", parametersBean.getStandard() + " - " + parametersBean.getSection());
                                bundle.putString("postedDate", parametersBean.getCreated_date());
                                bundle.putString("subject", parametersBean.getSubject());
                                bundle.putString("topic", parametersBean.getTopic());
                                bundle.putString("sectionID", sectionID);
                                bundle.putString("standardID", standardID);
                                AskQuestionView.setBackgroundResource(R.color.grey);
                                AssignmentView.setBackgroundResource(R.color.newPink);
                                TalkToTeacherView.setBackgroundResource(R.color.grey);
                            }
                        });
                        // Talk-to-teacher tab: hides the list and the no-data label and shows the
                        // container, into which a new fragment is placed on each click.
                        TalkToTeacherLL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                container.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                NoDATAtV.setVisibility(View.GONE);
                                is_fab_ask_or_add = 2;
                                Bundle bundle = new Bundle();
                                bundle.putString("sectionID", sectionID);
                                bundle.putString("standardID", standardID);
                                AskQuestionFab.setVisibility(View.GONE);
                                AddClassTaskFab.setVisibility(View.GONE);
                                // replace removes any fragment already in the container, so
                                // repeated clicks do not stack copies; commitAllowingStateLoss
                                // does not throw after the activity's state was saved, at the cost
                                // of the change possibly being lost on restore.
                                FragmentManager fm = getSupportFragmentManager();
                                FragmentTransaction ft = fm.beginTransaction();
                                TalkToTeacherFragment talkToTeacherFragment = new TalkToTeacherFragment();
                                talkToTeacherFragment.setArguments(bundle);
                                ft.replace(R.id.container, talkToTeacherFragment, "find");
                                ft.commitAllowingStateLoss();
                                AskQuestionView.setBackgroundResource(R.color.grey);
                                AssignmentView.setBackgroundResource(R.color.grey);
                                TalkToTeacherView.setBackgroundResource(R.color.newPink);
                            }
                        });

                    } else {
                        // A response with a false success flag shows only the server message and
                        // leaves the header and listeners as they were.
                        Toast.makeText(SubjectiveDetailScreen.this, onlineSingleVideoResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OnlineSingleVideoResponse> call, Throwable t) {
                loader.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Loads the item's tasks and shows them with QuestionPaperAdapter; it sends the
     * ONLINE_VIDEO_ID read in onCreate, and the adapter also gets the ids and chapter details from
     * the fields.
     */
    public void GetClassTasks() {
        loader.setVisibility(View.VISIBLE);
        String hash = MyFunctions.md5("YOUR_API_SALT" + UserID);
        final GetClassTaskRequest getClassTaskRequest = new GetClassTaskRequest(ONLINE_VIDEO_ID, UserID, loginType, hash);
        MyFunctions.getApi(SubjectiveDetailScreen.this).getSubjectiveClassTask(getClassTaskRequest).enqueue(new Callback<GetClassTaskResponse>() {
            @Override
            public void onResponse(Call<GetClassTaskResponse> call, Response<GetClassTaskResponse> response) {
                loader.setVisibility(View.GONE);
                GetClassTaskResponse getClassTaskResponse = response.body();
                if (getClassTaskResponse != null) {
                    if (getClassTaskResponse.isSuccess()) {
                        // An empty parameter list counts as no data and shows the server message
                        // as a toast.
                        if (!getClassTaskResponse.getParameters().isEmpty()) {
                            QuestionPaperAdapter questionPaperAdapter = new QuestionPaperAdapter(SubjectiveDetailScreen.this,
                                    getClassTaskResponse.getParameters(), chapter_name,
                                    part, classes, postedDate, subject, topic, sectionID, standardID, UserID);
                            recyclerView.setAdapter(questionPaperAdapter);
                            recyclerView.setVisibility(View.VISIBLE);
                            NoDATAtV.setVisibility(View.GONE);
                        } else {
                            // NoDATAtV keeps whatever text it last had here, because only
                            // getQuestions sets its text.
                            NoDATAtV.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            Toast.makeText(SubjectiveDetailScreen.this, getClassTaskResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        NoDATAtV.setVisibility(View.VISIBLE);
                        // The toast is wrapped so a failure while showing it leaves the visibility
                        // changes above in place.
                        try {
                            Toast.makeText(SubjectiveDetailScreen.this, getClassTaskResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetClassTaskResponse> call, Throwable t) {
                loader.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the item's questions into the list with SBAskQuetionAdapter, reading the item id from
     * key "1" at call time rather than from ONLINE_VIDEO_ID.
     */
    public void getQuestions() {
        loader.setVisibility(View.VISIBLE);
        String hash = MyFunctions.md5("YOUR_API_SALT" + UserID);
        final GetQuestionsRequest getQuestionsRequest = new GetQuestionsRequest(
                MyFunctions.getSharedPrefs(SubjectiveDetailScreen.this, "1", ""),
                UserID, loginType, hash);
        MyFunctions.getApi(SubjectiveDetailScreen.this).getSubjectiveQuestionList(getQuestionsRequest).enqueue(new Callback<GetQuestionsResponse>() {
            @Override
            public void onResponse(Call<GetQuestionsResponse> call, Response<GetQuestionsResponse> response) {
                loader.setVisibility(View.GONE);
                GetQuestionsResponse getQuestionsResponse = response.body();
                if (getQuestionsResponse != null) {
                    if (getQuestionsResponse.isSuccess()) {
                        // For an empty list the server message goes into the no-data label, with
                        // no toast; a false success flag also shows it as a toast.
                        if (getQuestionsResponse.getParameters().isEmpty()) {
                            NoDATAtV.setText(getQuestionsResponse.getMessage());
                            NoDATAtV.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            SBAskQuetionAdapter askQuetionAdapter = new SBAskQuetionAdapter(SubjectiveDetailScreen.this,
                                    getQuestionsResponse.getParameters(), chapter_name,
                                    part, classes, postedDate, subject, topic);
                            recyclerView.setAdapter(askQuetionAdapter);
                            NoDATAtV.setVisibility(View.GONE);

                        }
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        NoDATAtV.setText(getQuestionsResponse.getMessage());
                        NoDATAtV.setVisibility(View.VISIBLE);
                        Toast.makeText(SubjectiveDetailScreen.this, getQuestionsResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetQuestionsResponse> call, Throwable t) {
                loader.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only delegates to GetCurrentDate; the parsing happens later in the response callback, where
     * ParseException is caught, so the declared exception is never raised by this method itself.
     */
    public void DueDate(String due_date, String created_date, String chapter_name, String part, String classes, String postedDate, String subject, String topic, String title, String description, String assignment_id, String type) throws ParseException {
        GetCurrentDate(due_date, created_date, chapter_name, part, classes, postedDate, subject, topic, title, description, assignment_id, type);
    }

    /**
     * Deletes one question on the server; the int id is sent as its decimal string, and on success
     * the question list is reloaded so the removed entry disappears.
     */
    public void RemoveQuestions(int questionId) {
        loader.setVisibility(View.VISIBLE);
        String hash = MyFunctions.md5("YOUR_API_SALT" + UserID);
        final RemoveQuestionRequest removeQuestionRequest = new RemoveQuestionRequest(String.valueOf(questionId), UserID, loginType, hash);
        MyFunctions.getApi(this).SBRemoveQuestion(removeQuestionRequest).enqueue(new Callback<RemoveQuestionResponse>() {
            @Override
            public void onResponse(Call<RemoveQuestionResponse> call, Response<RemoveQuestionResponse> response) {
                loader.setVisibility(View.GONE);
                RemoveQuestionResponse removeQuestionResponse = response.body();
                if (removeQuestionResponse != null) {
                    if (removeQuestionResponse.isSuccess()) {
                        getQuestions();
                        Toast.makeText(SubjectiveDetailScreen.this, removeQuestionResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SubjectiveDetailScreen.this, removeQuestionResponse.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<RemoveQuestionResponse> call, Throwable t) {
                loader.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens the attachment viewer for an answer: type "staffquestion" with ans_id set and
     * assignment_id empty.
     */
    public void viewAttachment(int ans_id) {
        startActivity(new Intent(SubjectiveDetailScreen.this, SBViewAttachmentActivity.class)
                .putExtra("user_id", UserID)
                .putExtra("loginType", loginType)
                .putExtra("assignment_id", "")
                .putExtra("ans_id", String.valueOf(ans_id))
                .putExtra("type", "staffquestion"));
    }


    /**
     * Opens the attachment viewer for an assignment: type "staffassignment" with assignment_id set
     * and ans_id empty.
     */
    public void ViewAttachments(int assignment_id) {
        startActivity(new Intent(SubjectiveDetailScreen.this, SBViewAttachmentActivity.class)
                .putExtra("user_id", UserID)
                .putExtra("loginType", loginType)
                .putExtra("assignment_id", String.valueOf(assignment_id))
                .putExtra("ans_id", "")
                .putExtra("type", "staffassignment"));
    }

    /**
     * Stores the chosen option and its assignment; SubmitAssignments reads both later, so this
     * must be called before a "SubmitAssignments" due-date check succeeds.
     */
    public void mcq_id(String mcq_id, String assignment_id) {
        this.mcq_id = mcq_id;
        this.assignment_id = assignment_id;
    }

    /**
     * Sends the chosen option for a multiple-choice task; if no option was stored through mcq_id()
     * it only shows a toast and makes no request.
     */
    public void SubmitAssignments() {
        if (mcq_id == null) {
            Toast.makeText(SubjectiveDetailScreen.this, "Select Any One Option", Toast.LENGTH_SHORT).show();
        } else {
            loader.setVisibility(View.VISIBLE);
            String hash = MyFunctions.md5("YOUR_API_SALT" + UserID);
            // Only the item id, assignment id, option id, hash, user and login type are filled;
            // the text and file fields are sent empty.
            submitAssignmentRequest = new SubmitAssignmentRequest(ONLINE_VIDEO_ID,
                    assignment_id, "", "", mcq_id,
                    hash, UserID, loginType, "", "", "");

            MyFunctions.getApi(SubjectiveDetailScreen.this).submitAggignment(submitAssignmentRequest).enqueue(new Callback<SubmitAssignmentResponse>() {
                @Override
                public void onResponse(Call<SubmitAssignmentResponse> call, Response<SubmitAssignmentResponse> response) {
                    loader.setVisibility(View.GONE);
                    SubmitAssignmentResponse submitAssignmentResponse = response.body();
                    if (submitAssignmentResponse != null) {
                        if (submitAssignmentResponse.isSuccess()) {
                            // On success the task list is reloaded so the task shows its new
                            // state; a false flag only shows the server message.
                            GetClassTasks();
                            Toast.makeText(SubjectiveDetailScreen.this, submitAssignmentResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SubjectiveDetailScreen.this, submitAssignmentResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SubmitAssignmentResponse> call, Throwable t) {
                    loader.setVisibility(View.GONE);
                }
            });
        }

    }

    /**
     * Reports status "Started" for the assignment, then opens the attachment viewer.
     */
    public void AddStudentStatus(int assignment_id) {
        loader.setVisibility(View.VISIBLE);
        String hash = MyFunctions.md5("YOUR_API_SALT" + UserID);
        final AddStudentStatusRequest addStudentStatusRequest = new AddStudentStatusRequest(hash, ONLINE_VIDEO_ID, UserID, loginType, "" + assignment_id, "Started");
        MyFunctions.getApi(SubjectiveDetailScreen.this).AddStatus(addStudentStatusRequest).enqueue(new Callback<AddStudentStatusResponse>() {
            @Override
            public void onResponse(Call<AddStudentStatusResponse> call, Response<AddStudentStatusResponse> response) {
                loader.setVisibility(View.GONE);
                // isSuccessful checks only the HTTP status, and both branches open the same
                // viewer, so any HTTP reply leads on; only a network failure leaves the user on
                // this screen.
                if (response.isSuccessful()){
                    startActivity(new Intent(SubjectiveDetailScreen.this, SBViewAttachmentActivity.class)
                            .putExtra("user_id", UserID)
                            .putExtra("loginType", loginType)
                            .putExtra("assignment_id", String.valueOf(assignment_id))
                            .putExtra("ans_id", "")
                            .putExtra("type", "staffassignment"));
                }else {
                    startActivity(new Intent(SubjectiveDetailScreen.this, SBViewAttachmentActivity.class)
                            .putExtra("user_id", UserID)
                            .putExtra("loginType", loginType)
                            .putExtra("assignment_id", String.valueOf(assignment_id))
                            .putExtra("ans_id", "")
                            .putExtra("type", "staffassignment"));
                }
            }

            @Override
            public void onFailure(Call<AddStudentStatusResponse> call, Throwable t) {
                loader.setVisibility(View.GONE);
            }
        });

    }



    /**
     * Uploads the locally stored attachments of one assignment; attachmentBeansList must already
     * hold them from CheckAttachmentInDb, and without a network only an info dialog is shown.
     */
    public void SubmitAAssignments(String assignment_id) {
        if (MyFunctions.isNetworkAvailable(SubjectiveDetailScreen.this)) {
            final ProgressDialog progressDoalog;
            // A spinner dialog stays up until the request returns or fails, and each callback
            // dismisses it.
            progressDoalog = new ProgressDialog(SubjectiveDetailScreen.this);
            progressDoalog.setMax(100);
            progressDoalog.setMessage("Submitting the answer please wait don't leave this page....");
            progressDoalog.setTitle("Submitting answer");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDoalog.show();

            String hash = MyFunctions.md5("YOUR_API_SALT" + UserID);

            // Fresh lists per call, so a second submit never sends files left over from an earlier
            // one.
            fileBase65 = new ArrayList<>();
            fileExtensions = new ArrayList<>();
            fileName = new ArrayList<>();

            for (int i = 0; i < attachmentBeansList.size(); i++) {
                // The attachment_url_base_64 value is used as a file path;
                // MyFunctions.getBase64Encode encodes that file's contents for upload.
                fileBase65.add(MyFunctions.getBase64Encode(new File(attachmentBeansList.get(i).getAttachment_url_base_64())));
                fileExtensions.add(attachmentBeansList.get(i).getExtension_type());
                fileName.add(attachmentBeansList.get(i).getAttachment_name());
            }
            Log.d("SubmitAssignments", "" + attachmentBeansList.size());
            Log.d("SubmitAssignments", "" + fileBase65.size());
            Log.d("SubmitAssignments", "" + fileExtensions.size());
            Log.d("SubmitAssignments", "" + fileName.size());
            // Each list is joined by stripping brackets and spaces from toString, so ["jpg",
            // "pdf"] turns into "[jpg, pdf]" and then "jpg,pdf"; spaces inside an entry are
            // removed too, so "my file.pdf" becomes "myfile.pdf".
            if (loginType.equals("4"))
                submitAssignmentRequest = new SubmitAssignmentRequest(ONLINE_VIDEO_ID, assignment_id,
                        " please Check the attachment ", "", "", hash,
                        UserID, "4",
                        fileBase65.toString().replace("[", "")
                                .replace("]", "")
                                .replace(" ", ""),
                        fileExtensions.toString().replace("[", "")
                                .replace("]", "")
                                .replace(" ", ""),
                        "" + fileName.toString().replace("[", "")
                                .replace("]", "")
                                .replace(" ", ""));


            // Sends whatever request the submitAssignmentRequest field holds at this point.
            MyFunctions.getApi(SubjectiveDetailScreen.this).SbsubmitAggignment(submitAssignmentRequest).enqueue(new Callback<SubmitAssignmentResponse>() {
                @Override
                public void onResponse(Call<SubmitAssignmentResponse> call, Response<SubmitAssignmentResponse> response) {
                    progressDoalog.dismiss();
                    SubmitAssignmentResponse submitAssignmentResponse = response.body();
                    if (submitAssignmentResponse != null) {
                        if (submitAssignmentResponse.isSuccess()) {
                            // On success the task list is reloaded; on a false success flag the
                            // screen is finished and the server message is still shown as a toast.
                            GetClassTasks();
                            Toast.makeText(SubjectiveDetailScreen.this, submitAssignmentResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            finish();
                            Toast.makeText(SubjectiveDetailScreen.this, submitAssignmentResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SubmitAssignmentResponse> call, Throwable t) {
                    progressDoalog.dismiss();
                }
            });
        }else {
            // Offline branch: no request is made and this method does not touch the local
            // attachment table, so the stored rows remain available to CheckAttachmentInDb.
            final Dialog dialog = new Dialog(SubjectiveDetailScreen.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.item_due_date_dialog);
            TextView ContentTv = (TextView) dialog.findViewById(R.id.ContentTv);
            TextView tv_toolbar_title = (TextView) dialog.findViewById(R.id.tv_toolbar_title);
            tv_toolbar_title.setText("Info");
            TextView OkBtn = (TextView) dialog.findViewById(R.id.OkBtn);
            ContentTv.setText("Your Answer is saved , Turn on the Internet to Submit the answer " );
            OkBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
