/*
 * Shows a filterable feed of online class videos and live sessions for the signed-in user, and
 * handles likes, view counts, meeting links and live-session countdowns for its rows. onCreate
 * reads loginType from shared preferences and, together with the "type" intent extra, fills the
 * shared filter fields UserID, standardID, sectionID, SubjectId and StartDate from preferences or
 * extras. onResume, the submit button, the date dialog and the filter screen's result all call
 * GetOnlineVideos, which sends those fields through Retrofit and rebuilds the RecyclerView
 * adapter. Subject, standard and section spinners are filled by Volley GET requests parsed into
 * parallel id and name lists, and onItemSelected maps a picked position back to an id, chaining
 * class to section to subject loads. The public row methods take the row's views and item as
 * arguments, so code outside this class drives them.
 */
package com.normenia.OnlineClassVideos;

import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.normenia.OnlineClassVideos.Adapter.VideoFeedAdapter;
import com.normenia.OnlineClassVideos.Fragment.DateWiseVideoFragment;
import com.normenia.OnlineClassVideos.Fragment.onLineSubjectwiseFragment;
import com.normenia.adapter.CustomPagerAdapter;
import com.normenia.api.request.ActiveStatusRequest;
import com.normenia.api.request.GetOnlineVideosRequest;
import com.normenia.api.request.JoinMeetingRequest;
import com.normenia.api.request.OnlineLikeRequest;
import com.normenia.api.request.PutViewRequest;
import com.normenia.api.response.ActiveStatusResponse;
import com.normenia.api.response.GetOnlineVideosResponse;
import com.normenia.api.response.JoinMeetingResponse;
import com.normenia.api.response.OnlineLikeResponse;
import com.normenia.api.response.PutViewResponse;
import com.normenia.global.AppController;
import com.normenia.global.BaseActivity;
import com.normenia.global.CustomJsonObjRequest;
import com.normenia.global.MyFunctions;
import com.normenia.main.VideoView;
import com.garladex.futuristicschools.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * A single onItemSelected serves all four spinners; it tells them apart by view id, so each
 * spinner registered in onCreate must have a case there.
 */
public class OnlineClassActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    /**
     * mYear, mMonth and mDay hold today's date only to seed the date dialog; mMonth is zero-based,
     * as Calendar.MONTH is.
     */
    private int mYear, mMonth, mDay,mHour,mMinute;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.FilterLayout)
    ImageView FilterLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.VideoListRecyclerView)
    RecyclerView VideoListRecyclerView;
    @BindView(R.id.back_IMG)
    ImageView backIMG;
    @BindView(R.id.Class_Card)
    CardView Class_Card;
    @BindView(R.id.Section_Card)
    CardView Section_Card;
    @BindView(R.id.Subject_Card)
    CardView Subject_Card;
    @BindView(R.id.datePicker_Card)
    CardView datePicker_Card;
    @BindView(R.id.SubjectSpinner)
    Spinner SubjectSpinner;
    @BindView(R.id.SectionTv)
    Spinner SectionTv;
    @BindView(R.id.ClassTv)
    Spinner ClassTv;
    @BindView(R.id.SuBJECTtV)
    Spinner SuBJECTtV;
    @BindView(R.id.SubjectFilterLL)
    LinearLayout SubjectFilterLL;

    @BindView(R.id.scrollToTop)
    FloatingActionButton scrollToTop;
    @BindView(info.androidhive.barcode.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.DateWiseLL)
    LinearLayout DateWiseLL;

    @BindView(R.id.DatePickerLL)
    LinearLayout DatePickerLL;
    @BindView(R.id.SubmitBtn)
    CardView SubmitBtn;

    @BindView(R.id.TopicEdT)
    EditText TopicEdT;
    @BindView(R.id.ChapterEdT)
    EditText ChapterEdT;

    @BindView(R.id.loading)
    ProgressBar loading;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    /**
     * Parallel lists: index i of SubjectIdList is the id for the name at index i of
     * SubjectNameList. Both subject spinners share them, and each subject response replaces them,
     * so the last response to arrive decides which ids a selected position maps to.
     */
    ArrayList<String> SubjectIdList, SubjectNameList;
    String SubjectId;
    /**
     * Pads to at least two digits for the countdown text, so 7 formats as "07" and 12 stays "12".
     */
    NumberFormat twoDigitFormat = new DecimalFormat("00");
    /**
     * type comes from the intent only for loginType "1" or "2" and picks which extras onCreate and
     * the filter button read and pass on.
     */
    String type,StartMinutes,EndMinutes;

    /**
     * StartDate is kept as yyyy-MM-dd. It stays null until the datewise branch, the date dialog or
     * the filter result sets it, and GetOnlineVideos sends it either way.
     */
    String StartDate, chapter, topic, loginType, standardID, sectionID, UserID;

    /**
     * Package passed to CustomTabsClient.bindCustomTabsService in chromeSetUp.
     */
    public static final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";
    String[] country = {"Select Subject", "English", "Maths", "Other"};
    Calendar myCalendar;
    String url;
    private String compareStringOne = "9:45", compareStringTwo = "1:45";
    /**
     * Pattern of inputParser, used only by parseDate.
     */
    public static final String inputFormat = "HH:mm:ss";
    SimpleDateFormat inputParser = new SimpleDateFormat(inputFormat);
    private Date date, dateCompareOne, dateCompareTwo;
    /**
     * Zero-padded 24-hour pattern, which getCurrentHour needs for the string comparison in
     * isHourInInterval.
     */
    private static String HOUR_FORMAT = "HH:mm";

    //-------------Chrome Tab Url
    CustomTabsClient mClient;
    /**
     * Set only in the connection callback in chromeSetUp, so it is null until the service
     * connects.
     */
    CustomTabsSession mCustomTabsSession;
    CustomTabsServiceConnection mCustomTabsServiceConnection;
    /**
     * Built once in chromeSetUp and reused by joinMeet for every non-meeting-app link.
     */
    CustomTabsIntent customTabsIntent;
    VideoFeedAdapter videoFeedAdapter;
    /**
     * Date parts for the datewise start; mmonth is zero-based like Calendar.MONTH.
     */
    int mmonth,mday,myear;
    String format,month,dates;
    String relative_url, online;
    /**
     * standard_description and standard_id are parallel lists behind ClassTv; onItemSelected reads
     * standard_id by the selected position.
     */
    ArrayList<String> standard_description;
    ArrayList<String> standard_id;
    /**
     * section_description and section_id are parallel lists behind SectionTv, replaced on each
     * section response.
     */
    ArrayList<String> section_description;
    ArrayList<String> section_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_class);
        ButterKnife.bind(this);
        final Intent intent = getIntent();
        tvToolbarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        VideoListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // When the preference is missing, the default "4" sends the user down the same path as
        // loginType "4".
        loginType = MyFunctions.getSharedPrefs(this, "loginType", "4");
        // loginType "4": the user id comes from preferences, the add button is hidden, and the
        // subject list is requested with the student_id form of the URL.
        if (loginType.equals("4")) {
            UserID = MyFunctions.getSharedPrefs(getApplicationContext(), "from_user_id", "");
            fab.setVisibility(View.GONE);
            GetSubjectList();
        } else if (loginType.equals("1") || loginType.equals("2")) {
            type = intent.getStringExtra("type");
            if (type.equals("online_staff_admin")) {
                // In this mode UserID is the staff_id extra rather than the stored user id, so
                // every later request is made as that staff member.
                UserID = intent.getStringExtra("staff_id");
                sectionID = intent.getStringExtra("sectionID");
                standardID = intent.getStringExtra("standardID");
                SubjectId = intent.getStringExtra("subjectId");
            } else if(type.equals("online_staff")){
                UserID = MyFunctions.getSharedPrefs(getApplicationContext(), "from_user_id", "");
                sectionID = intent.getStringExtra("sectionID");
                standardID = intent.getStringExtra("standardID");
                SubjectId = intent.getStringExtra("subjectId");
            }else if(type.equals("datewise")){
                Calendar c = Calendar.getInstance();
                myear = c.get(Calendar.YEAR);
                mmonth = c.get(Calendar.MONTH);
                mday = c.get(Calendar.DAY_OF_MONTH);
                // Calendar months are zero-based, so +1 gives the calendar month, and values under
                // 10 get a leading zero: month index 2 becomes "03", and day 5 becomes "05".
                if((mmonth+1)<10){
                    month = "0"+(mmonth+1);
                }else
                {
                    month = "" + (mmonth+1);
                }
                if(mday<10){
                    dates = "0"+mday;
                }else {
                    dates = ""+mday;
                }
                StartDate = myear + "-" + month + "-" + dates;
                dateTv.setText(StartDate);
                UserID = MyFunctions.getSharedPrefs(getApplicationContext(), "from_user_id", "");
            }else{
                // Any other type reads standard and section from the intent and loads subjects
                // with the user_id, user_type_id and standard_id form of the URL.
                standardID = intent.getStringExtra("standardID");
                sectionID = intent.getStringExtra("sectionID");
                UserID = MyFunctions.getSharedPrefs(getApplicationContext(), "from_user_id", "");
                GetSubjectList();
            }
        } else {
            // Remaining login types (including "3", the only one that shows the add button) take
            // subject, section and standard from the intent and the user id from preferences.
            SubjectId = intent.getStringExtra("subjectId");
            UserID = MyFunctions.getSharedPrefs(getApplicationContext(), "from_user_id", "");
            Log.d("onCreate", UserID);
            sectionID = intent.getStringExtra("sectionID");
            standardID = intent.getStringExtra("standardID");
            Log.d("onCreate", standardID + " "  +sectionID);
        }
        FilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras sent here mirror the onCreate branches, so the filter screen starts
                // with the same context; datewise and loginType "4" send nothing beyond the type,
                // if any.
                Intent intent = new Intent(OnlineClassActivity.this, FilterActivity.class);
                if (loginType.equals("1") || loginType.equals("2")) {
                    intent.putExtra("type", type);
                    if(type.equals("online_staff_admin")){
                        intent.putExtra("staff_id", UserID);
                        intent.putExtra("sectionID", sectionID);
                        intent.putExtra("standardID", standardID);
                        intent.putExtra("subjectId", SubjectId);
                    }else if(type.equals("online_staff")){
                        intent.putExtra("sectionID", sectionID);
                        intent.putExtra("standardID", standardID);
                        intent.putExtra("subjectId", SubjectId);

                    }else if(type.equals("datewise")){
                    }else{
                        intent.putExtra("sectionID", sectionID);
                        intent.putExtra("standardID", standardID);
                    }
                } else if (loginType.equals("4")) {

                } else if (loginType.equals("3")) {
                    intent.putExtra("sectionID", sectionID);
                    intent.putExtra("standardID", standardID);
                    intent.putExtra("subjectId", SubjectId);
                }
                // Request code 1 is the one onActivityResult checks before applying the returned
                // filter values.
                startActivityForResult(intent, 1);
            }
        });
        // Colour setup is wrapped so that any exception while styling the window only prints and
        // does not stop onCreate.
        try {
            Window window = this.getWindow();
            window.setStatusBarColor(Color.parseColor("#047f50"));
            toolbar.setBackgroundColor(Color.parseColor("#05B16F"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        scrollToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoListRecyclerView.scrollToPosition(0);
            }
        });
        backIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The add button is visible only for loginType "3"; every other type hides it, so the
        // earlier hide for "4" is repeated here.
        if (loginType.equals("3")) {
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.GONE);
        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add screen receives the current UserID and standardID plus the fixed type
                // "class"; section and subject are not passed.
                startActivity(new Intent(OnlineClassActivity.this, AddOnlineVideosActivity.class).putExtra("user_id", UserID)
                        .putExtra("standardID", standardID).putExtra("type", "class"));
            }
        });
        DatePickerLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker();
            }
        });
        SubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit re-runs the query with the current fields and whatever is typed in the
                // chapter and topic boxes.
                GetOnlineVideos();
            }
        });

        // Android usually reports an initial selection once an adapter is attached, so loading a
        // list into any of these spinners can also set the matching id through onItemSelected.
        SubjectSpinner.setOnItemSelectedListener(this);
        ClassTv.setOnItemSelectedListener(this);
        SectionTv.setOnItemSelectedListener(this);
        SuBJECTtV.setOnItemSelectedListener(this);

        // Binds the Custom Tabs service and builds customTabsIntent, which joinMeet needs later.
        chromeSetUp();
    }

    /**
     * Builds a two-tab pager with the date-wise fragment at position 0 and the subject-wise
     * fragment at position 1, and links the tab strip to it so tab titles come from the adapter.
     */
    private void setUpViewPager() {
        CustomPagerAdapter adapter = new CustomPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new DateWiseVideoFragment(), "Date Wise");
        adapter.addFrag(new onLineSubjectwiseFragment(), "Subject Wise");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Fetches on every resume, including the first one after onCreate. Returning from the filter
     * screen runs onActivityResult first and then onResume, so that return sends two fetches.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GetOnlineVideos();
    }

    /**
     * Opens a date dialog preset to today. The picked date is shown unpadded as day-month-year,
     * while StartDate gets the padded yyyy-MM-dd form.
     */
    private void datePicker() {

        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(OnlineClassActivity.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        dateTv.setText(dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year);
                        // Same padding as onCreate: monthOfYear 2 and dayOfMonth 5 give month "03"
                        // and dates "05", so StartDate ends in "-03-05" while the label shows
                        // "5-3-" followed by the year.
                        if((monthOfYear + 1)<10){
                            month = "0"+(monthOfYear + 1);
                        }else
                        {
                            month = "" + (monthOfYear + 1);
                        }
                        if(dayOfMonth<10){
                            dates = "0"+dayOfMonth;
                        }else {
                            dates = ""+dayOfMonth;
                        }
                        StartDate = year + "-" + month + "-" + dates;
                        Log.d("onDateSet", ""+(monthOfYear + 1));

                        // Picking a date queries immediately, without waiting for the submit
                        // button.
                        GetOnlineVideos();
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Loads subjects for SubjectSpinner. A student (loginType "4") is identified by student_id,
     * and everyone else by user_id, user_type_id and standard_id, so standardID must be set
     * beforehand or the literal "null" is sent.
     */
    public void GetSubjectList() {
        loading.setVisibility(View.VISIBLE);
        if (loginType.equals("4")) {
            relative_url = "v4/getSubjectListStudent.php?student_id=" + UserID;
        } else {
            relative_url = "v4/getSubjectListStudent.php?" + "user_id=" + UserID + "&user_type_id=" + loginType + "&standard_id=" + standardID;
        }
        MyFunctions.sop(relative_url);
        Log.d("GetSubjectList", getResources().getString(R.string.base_url) + relative_url);
        CustomJsonObjRequest customJsonObjRequest = new CustomJsonObjRequest(Request.Method.GET,
                getResources().getString(R.string.base_url) + relative_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                MyFunctions.sop(response.toString());
                loading.setVisibility(View.GONE);
                GetSubjectSpinnerList(response);
                Log.d("onResponse", response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.setVisibility(View.GONE);
                VolleyLog.d("volley", "Error: " + error.getMessage());
            }
        });
        customJsonObjRequest.setShouldCache(true);
        // DefaultRetryPolicy takes milliseconds, so this waits up to 500 seconds, and the 0 retry
        // count means exactly one attempt.
        int socketTimeout = 500000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        customJsonObjRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(customJsonObjRequest);
    }

    /**
     * Expects a JSON object with "success", "message" and a "parameters" array of objects holding
     * "subject_id" and "subject_name". The lists are replaced before success is checked, so a
     * false success leaves them empty while the spinner keeps its previous adapter.
     */
    public void GetSubjectSpinnerList(JSONObject response) {
        boolean status;
        String status_msg;
        try {
            status = response.getBoolean("success");
            status_msg = response.getString("message");
            SubjectIdList = new ArrayList<String>();
            SubjectNameList = new ArrayList<String>();

            if (status) {
                JSONArray array = response.getJSONArray("parameters");
                // A missing key throws JSONException partway through the loop, which is only
                // printed, leaving the lists partly filled and the spinner adapter unchanged.
                for (int index = 0; index < array.length(); index++) {
                    JSONObject object = array.getJSONObject(index);
                    SubjectIdList.add(object.getString("subject_id"));
                    SubjectNameList.add(object.getString("subject_name"));
                }
                SubjectSpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_item, SubjectNameList));
                Log.d("GetSubjectSpinnerList", SubjectIdList.toString());
            } else {
                Log.d("GetSubjectSpinner", status_msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same request as GetSubjectList, but the result fills SuBJECTtV. It runs after a section is
     * picked, so it uses the standardID that the class spinner just set.
     */
    public void GetSubjectListDateWise() {
        loading.setVisibility(View.VISIBLE);
        if (loginType.equals("4")) {
            relative_url = "v4/getSubjectListStudent.php?student_id=" + UserID;
        } else {
            relative_url = "v4/getSubjectListStudent.php?" + "user_id=" + UserID + "&user_type_id=" + loginType + "&standard_id=" + standardID;
        }

        MyFunctions.sop(relative_url);
        CustomJsonObjRequest customJsonObjRequest = new CustomJsonObjRequest(Request.Method.GET,
                getResources().getString(R.string.base_url) + relative_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                MyFunctions.sop(response.toString());
                loading.setVisibility(View.GONE);
                GetSubjectDateWiseSpinnerList(response);
                Log.d("onResponse", response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.setVisibility(View.GONE);
                VolleyLog.d("volley", "Error: " + error.getMessage());
            }
        });
        customJsonObjRequest.setShouldCache(true);
        int socketTimeout = 500000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        customJsonObjRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(customJsonObjRequest);
    }

    /**
     * Same parsing as GetSubjectSpinnerList, except that it targets SuBJECTtV and shows the server
     * message as a toast when success is false.
     */
    public void GetSubjectDateWiseSpinnerList(JSONObject response) {
        boolean status;
        String status_msg;
        try {
            status = response.getBoolean("success");
            status_msg = response.getString("message");
            SubjectIdList = new ArrayList<String>();
            SubjectNameList = new ArrayList<String>();

            if (status) {
                JSONArray array = response.getJSONArray("parameters");
                for (int index = 0; index < array.length(); index++) {
                    JSONObject object = array.getJSONObject(index);
                    SubjectIdList.add(object.getString("subject_id"));
                    SubjectNameList.add(object.getString("subject_name"));
                }
                SuBJECTtV.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_item, SubjectNameList));
                Log.d("GetSubjectSpinnerList", SubjectIdList.toString());
            } else {
                Toast.makeText(this, status_msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends every current filter field in one Retrofit request. Chapter and topic are re-read and
     * trimmed from the text boxes on each call, so typed text applies even without the filter
     * screen.
     */
    public void GetOnlineVideos() {
        loading.setVisibility(View.VISIBLE);
        topic = TopicEdT.getText().toString().trim();
        chapter = ChapterEdT.getText().toString().trim();
        // The request token is the MD5 of a fixed prefix joined to UserID, so it changes with the
        // acting user; the same construction is repeated in every Retrofit call here.
        String generatedToken = MyFunctions.md5("YOUR_TOKEN_SALT" + UserID);
        GetOnlineVideosRequest fetchOnlineVideo = new GetOnlineVideosRequest(UserID, loginType, generatedToken, StartDate, chapter,
                topic, SubjectId, standardID,sectionID);
        MyFunctions.getApi(OnlineClassActivity.this).getOnlineVideos(fetchOnlineVideo).enqueue(new Callback<GetOnlineVideosResponse>() {
            @Override
            public void onResponse(Call<GetOnlineVideosResponse> call, retrofit2.Response<GetOnlineVideosResponse> response) {
                loading.setVisibility(View.GONE);
                // Retrofit gives a null body for non-2xx responses; in that case only the spinner
                // is hidden and the list stays as it was.
                GetOnlineVideosResponse res = response.body();
                if (res != null) {
                    if (res.isSuccess()) {
                        // The scroll-to-top button is shown only when at least one item came back;
                        // a successful but empty result hides it and shows an empty list.
                        if ((res.getParameters().size()) > 0) {
                            scrollToTop.setVisibility(View.VISIBLE);
                        } else {
                            scrollToTop.setVisibility(View.GONE);
                        }
                        VideoListRecyclerView.setVisibility(View.VISIBLE);
                        // A fresh adapter is made on every fetch, which also resets the list to
                        // its top; the adapter receives the current section and standard ids.
                        videoFeedAdapter = new VideoFeedAdapter(OnlineClassActivity.this, res.getParameters(),sectionID
                        ,standardID);
                        VideoListRecyclerView.setAdapter(videoFeedAdapter);
                        // Nested scrolling is turned off so the outer NestedScrollView handles the
                        // list's scrolling.
                        VideoListRecyclerView.setNestedScrollingEnabled(false);
                    } else {
                        // When success is false, the list is hidden and the server message is
                        // shown as a toast.
                        scrollToTop.setVisibility(View.GONE);
                        VideoListRecyclerView.setVisibility(View.GONE);
                        Toast.makeText(OnlineClassActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetOnlineVideosResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Toggles a like. An is_like of "0" sends 1 and any other number sends 0, and Integer.valueOf
     * throws on a non-numeric value. The icon, count and stored flag all take the server's answer,
     * not the requested value.
     */
    public void LikeDislike(final String VideoID, final GetOnlineVideosResponse.ParametersBean Exclusive,
                            final ImageView Tmg, final TextView LiveCount) {
        loading.setVisibility(View.VISIBLE);
        int online = 0;
        if (Integer.valueOf(Exclusive.getIs_like()) == 0) {
            online = 1;
        }
        String generatedToken = MyFunctions.md5("YOUR_TOKEN_SALT" + UserID);
        OnlineLikeRequest fetchOnlineLikeDislike = new OnlineLikeRequest(UserID, loginType, generatedToken, VideoID, "" + online);
        MyFunctions.getApi(this).getLike(fetchOnlineLikeDislike).enqueue(new Callback<OnlineLikeResponse>() {
            @Override
            public void onResponse(Call<OnlineLikeResponse> call, retrofit2.Response<OnlineLikeResponse> response) {
                loading.setVisibility(View.GONE);
                OnlineLikeResponse res = response.body();
                if (res != null) {
                    if (res.isSuccess()) {
                        // Writing the server's is_like back into the item makes the next tap
                        // toggle from the confirmed state rather than the requested one.
                        Exclusive.setIs_like("" + res.getParameters().getIs_like());
                        if (res.getParameters().getIs_like() == 1) {
                            Tmg.setImageDrawable(ContextCompat.getDrawable(OnlineClassActivity.this, R.drawable.online_like));
                            LiveCount.setText("" + res.getParameters().getLike_count());
                        } else {
                            Tmg.setImageDrawable(ContextCompat.getDrawable(OnlineClassActivity.this, R.drawable.online_unlike));
                            LiveCount.setText("" + res.getParameters().getLike_count());
                        }
                        // The image is enabled again only on a successful answer; on a false
                        // success, a null body or a network failure it keeps whatever state the
                        // caller left it in.
                        Tmg.setEnabled(true);
                    } else {
                        MyFunctions.toastShort(OnlineClassActivity.this, res.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<OnlineLikeResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Records a view, then opens the in-app player. The player opens whether the server reports
     * success or not, as long as a body arrives; a null body or a network failure opens nothing.
     */
    public void PutViews(final GetOnlineVideosResponse.ParametersBean Exclusive) {
        loading.setVisibility(View.VISIBLE);
        String generatedToken = MyFunctions.md5("YOUR_TOKEN_SALT" + UserID);
        PutViewRequest MinePutViews = new PutViewRequest(generatedToken, UserID, Exclusive.getVideo_id(), loginType);
        MyFunctions.getApi(OnlineClassActivity.this).addViews(MinePutViews).enqueue(new Callback<PutViewResponse>() {
            @Override
            public void onResponse(Call<PutViewResponse> call, retrofit2.Response<PutViewResponse> response) {
                loading.setVisibility(View.GONE);
                PutViewResponse res = response.body();
                if (res != null) {
                    if (res.isSuccess()) {
                        String linkKey = Exclusive.getVideo_url();
                        String videoId = null;
                        // Only links containing one of the two checked host strings yield an id,
                        // each through its own helper; any other link leaves videoId null and
                        // nothing starts.
                        if (linkKey.contains("youtube.com")) {
                            videoId = MyFunctions.getYouTubeVideoId(linkKey);
                        } else if (linkKey.contains("youtu.be"))
                            videoId = MyFunctions.extractYouTubeId(linkKey);

                        if (videoId != null) {
                            Log.d("onClick", videoId);
                            // FLAG_ACTIVITY_NEW_TASK starts the player in a new task.
                            startActivity(new Intent(OnlineClassActivity.this, VideoView.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra("video_id", videoId).putExtra("title", Exclusive.getTitle()));
                        }
                    } else {
                        String linkKey = Exclusive.getVideo_url();
                        String videoId = null;
                        if (linkKey.contains("youtube.com")) {
                            videoId = MyFunctions.getYouTubeVideoId(linkKey);
                        } else if (linkKey.contains("youtu.be"))
                            videoId = MyFunctions.extractYouTubeId(linkKey);

                        if (videoId != null) {
                            Log.d("onClick", videoId);
                            startActivity(new Intent(OnlineClassActivity.this, VideoView.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra("video_id", videoId).putExtra("title", Exclusive.getTitle()));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PutViewResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Records a view, then opens the detail screen whatever the success flag, as long as a body
     * arrives. The video id goes through MyFunctions.setSharedPrefs with "1" as the other argument
     * instead of as an extra, and only standard and section ids are passed as extras.
     */
    public void PutImageViews(final GetOnlineVideosResponse.ParametersBean Exclusive) {
        loading.setVisibility(View.VISIBLE);
        String generatedToken = MyFunctions.md5("YOUR_TOKEN_SALT" + UserID);
        PutViewRequest MinePutViews = new PutViewRequest(generatedToken, UserID, Exclusive.getVideo_id(), loginType);
        MyFunctions.getApi(OnlineClassActivity.this).addViews(MinePutViews).enqueue(new Callback<PutViewResponse>() {
            @Override
            public void onResponse(Call<PutViewResponse> call, retrofit2.Response<PutViewResponse> response) {
                loading.setVisibility(View.GONE);
                PutViewResponse res = response.body();
                if (res != null) {
                    if (res.isSuccess()) {
                        Log.d("onResponse", Exclusive.getVideo_id());
                        MyFunctions.setSharedPrefs(OnlineClassActivity.this, "1", Exclusive.getVideo_id());
                        startActivity(new Intent(OnlineClassActivity.this, OnlineDetailedVideoActivity.class)
                                .putExtra("standardID", standardID)
                                .putExtra("sectionID", sectionID));
                    } else {
                        Log.d("onResponse", Exclusive.getVideo_id());
                        MyFunctions.setSharedPrefs(OnlineClassActivity.this, "1", Exclusive.getVideo_id());
                        startActivity(new Intent(OnlineClassActivity.this, OnlineDetailedVideoActivity.class)
                                .putExtra("standardID", standardID).putExtra("sectionID", sectionID));
                    }
                }
            }

            @Override
            public void onFailure(Call<PutViewResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reports a meeting join, then opens the link. The else branch also covers a null body, so the
     * link opens on any HTTP response, and only a network failure skips it.
     */
    public void joinMeet(String MEETID, final String meeting_url) {
        loading.setVisibility(View.VISIBLE);
        String generatedToken = MyFunctions.md5("YOUR_TOKEN_SALT" + UserID);
        JoinMeetingRequest JoinMeetings = new JoinMeetingRequest(generatedToken, UserID, MEETID, loginType);
        MyFunctions.getApi(OnlineClassActivity.this).JoinMeet(JoinMeetings).enqueue(new Callback<JoinMeetingResponse>() {
            @Override
            public void onResponse(Call<JoinMeetingResponse> call, retrofit2.Response<JoinMeetingResponse> response) {
                loading.setVisibility(View.GONE);
                if (response.body() != null && response.body().isSuccess()) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // An empty meeting URL falls back to a fixed site opened with a plain
                    // ACTION_VIEW intent.
                    if (meeting_url.equals("")) {
                        url = "https://www.saynamaste.in";
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    } else {
                        try {
                            url = meeting_url;
                            // Links containing the checked host fragment go to the matching app
                            // when its package is installed, and to the store page for that
                            // package otherwise.
                            if (url.contains("zoom.us")) {
                                boolean installed = appInstalledOrNot("us.zoom.videomeetings");
                                if (installed) {
                                    launchZoomUrl(url);
                                } else {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=us.zoom.videomeetings")));
                                }
                            } else {
                                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                    url = "http://" + url;
                                    customTabsIntent.launchUrl(OnlineClassActivity.this, Uri.parse(url));
                                } else {
                                    url = meeting_url;
                                    customTabsIntent.launchUrl(OnlineClassActivity.this, Uri.parse(url));
                                }
                            }

                        } catch (Exception e) {
                            Toast.makeText(OnlineClassActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                } else {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    if (meeting_url.equals("")) {
                        url = "https://www.saynamaste.in";
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    } else {
                        try {
                            url = meeting_url;
                            if (url.contains("zoom.us")) {
                                boolean installed = appInstalledOrNot("us.zoom.videomeetings");
                                if (installed) {
                                    launchZoomUrl(url);
                                } else {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=us.zoom.videomeetings")));
                                }
                            } else {
                                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                    url = "http://" + url;
                                    customTabsIntent.launchUrl(OnlineClassActivity.this, Uri.parse(url));
                                } else {
                                    url = meeting_url;
                                    customTabsIntent.launchUrl(OnlineClassActivity.this, Uri.parse(url));
                                }
                            }
                        } catch (Exception e) {
                            Toast.makeText(OnlineClassActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JoinMeetingResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Binds to the Custom Tabs service. On connection it warms up the browser and opens a session.
     * The builder accepts a null session, and the callback comes later, so the intent built below
     * does not wait for the connection.
     */
    private void chromeSetUp() {

        CustomTabsClient.bindCustomTabsService(OnlineClassActivity.this,
                CUSTOM_TAB_PACKAGE_NAME, mCustomTabsServiceConnection = new CustomTabsServiceConnection() {
                    @Override
                    public void onCustomTabsServiceConnected(
                            ComponentName componentName,
                            CustomTabsClient customTabsClient) {
                        mClient = customTabsClient;
                        mClient.warmup(0L);
                        mCustomTabsSession = mClient.newSession(null);
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        // Clearing mClient on disconnect leaves mCustomTabsSession and
                        // customTabsIntent as they were.
                        mClient = null;
                    }
                });
        customTabsIntent = new CustomTabsIntent.Builder(mCustomTabsSession)
                .setToolbarColor(ContextCompat.getColor(OnlineClassActivity.this, R.color.colorPrimary))
                .setShowTitle(true)
                .build();
    }

    /**
     * The argument is a package name despite its name. The method returns true when PackageManager
     * finds it, and false only on NameNotFoundException.
     */
    private boolean appInstalledOrNot(String url) {
        PackageManager packageManager = getPackageManager();
        boolean app_installed;
        try {
            packageManager.getPackageInfo(url, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    private void launchZoomUrl(String url) {
        Log.d("launchZoomUrl", "launchZoomUrl");

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        // Starts the view intent only if some activity resolves it; otherwise the method returns
        // silently with no message.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }


    }

    /**
     * Launches a package's launcher activity. It returns false when the package has no launch
     * intent or when starting it throws ActivityNotFoundException, and true after a successful
     * start.
     */
    public static boolean openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        try {
            Intent i = manager.getLaunchIntentForPackage(packageName);
            if (i == null) {
                return false;
            }
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(i);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Sorts a session row into live, upcoming or finished by comparing the current epoch time with
     * the start and end instants. It then sets the row's visibility, text, blink and countdown. A
     * current time exactly equal to start or end matches no branch and leaves the row unchanged.
     */
    public void compareDates(String start, String end, LinearLayout intractionViewLL, TextView lives, ImageView joinMEt, View view, final String DATE,
                             LinearLayout contentLL, TextView textView, LinearLayout JoinLL, LinearLayout staffOnlyLL, final Button btnStatus, CountDownTimer countDownTimer
            , final String seconds_left_to_start_meeting) {
        Calendar currenttime = Calendar.getInstance();
        int hour = currenttime.get(Calendar.HOUR);
        int minute = currenttime.get(Calendar.MINUTE);
        Log.d("compareDates", "hour :" + hour + " minute :" + minute);

        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = new Date();
        long currenttimes = System.currentTimeMillis();

        // DATE and the time go through MyFunctions.dateFormatterConvert and then convertable, so
        // that helper must return text in convertable's "dd, MMM yy hh:mm a" pattern or parsing
        // fails.
        long startTIme = convertable(MyFunctions.dateFormatterConvert((DATE + " " + start)));
        long endTime = convertable(MyFunctions.dateFormatterConvert((DATE + " " + end)));
        try {
            Log.d("START_time", "" + startTIme);
            Log.d("END_time", "" + endTime);
            Log.d("CURRENT", "" + currenttimes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Live: the join icon and content are shown, the status button is hidden, and the
        // staff-only row appears for every loginType except "4".
        if (currenttimes > startTIme && currenttimes < endTime) {
            Log.d("final_check_interaction", "LIVE");
            intractionViewLL.setVisibility(View.VISIBLE);
            joinMEt.setVisibility(View.VISIBLE);
            contentLL.setVisibility(View.VISIBLE);
            btnStatus.setVisibility(View.GONE);
            if (!loginType.equals("4")) {
                staffOnlyLL.setVisibility(View.VISIBLE);
            } else {
                staffOnlyLL.setVisibility(View.GONE);
            }


            // Alpha goes from 0 to 1 in 50 ms after a 20 ms offset, reversing forever, so the live
            // label blinks rapidly; it keeps blinking until another animation replaces it or it is
            // cleared.
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(50);         //You can manage the blinking time with this parameter
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            lives.startAnimation(anim);
            lives.setTextColor(getResources().getColor(R.color.red));
            lives.setEnabled(true);

        } else if (currenttimes < startTIme) {
            btnStatus.setVisibility(View.VISIBLE);
            intractionViewLL.setVisibility(View.VISIBLE);
            joinMEt.setVisibility(View.GONE);

            textView.setVisibility(View.VISIBLE);
            JoinLL.setVisibility(View.GONE);

            staffOnlyLL.setVisibility(View.GONE);
            textView.setText(MyFunctions.NewdateFormatterConvert(DATE + " " + start) + " - "
                    + MyFunctions.NewdateFormatterConvert(DATE + " " + end)
                    + " on " + DATE);
            textView.setTextColor(getResources().getColor(R.color.black));
            view.setVisibility(View.GONE);
            lives.setEnabled(false);
            contentLL.setVisibility(View.VISIBLE);
            // A negative seconds value hides the status button and starts no countdown; zero or
            // more starts one that ticks every second.
            if (Long.valueOf(seconds_left_to_start_meeting) < 0) {
                btnStatus.setVisibility(View.GONE);
            } else {
                new CountDownTimer(Integer.parseInt(seconds_left_to_start_meeting) * 1000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        long millis = millisUntilFinished;
                        // Splits the remaining time into days, hours, minutes and seconds by
                        // subtracting each whole unit. For example, 90061000 ms gives 1 day, 1
                        // hour, 1 minute and 1 second.
                        long days = TimeUnit.MILLISECONDS.toDays(millis);
                        millis -= TimeUnit.DAYS.toMillis(days);
                        long hour = TimeUnit.MILLISECONDS.toHours(millis);
                        millis -= TimeUnit.HOURS.toMillis(hour);
                        long minute = TimeUnit.MILLISECONDS.toMinutes(millis);
                        millis -= TimeUnit.MINUTES.toMillis(minute);
                        long second = TimeUnit.MILLISECONDS.toSeconds(millis);

                        // When days is zero the day field is dropped: 3725000 ms shows "Starts in
                        // (01:02:05 )", and 90061000 ms shows "Starts in (01:01:01:01 )".
                        if (twoDigitFormat.format(days).equals("00")) {
                            btnStatus.setText("Starts in (" + twoDigitFormat.format(hour) + ":" +
                                    twoDigitFormat.format(minute) + ":" +
                                    twoDigitFormat.format(second) + " )");
                        } else {
                            btnStatus.setText("Starts in (" + twoDigitFormat.format(days) + ":" +
                                    twoDigitFormat.format(hour) + ":" +
                                    twoDigitFormat.format(minute) + ":" +
                                    twoDigitFormat.format(second) + " )");
                        }
                    }

                    // At zero the row switches to the live layout with the same blink, and it also
                    // shows JoinLL, which the live branch above leaves as it was.
                    public void onFinish() {
                        intractionViewLL.setVisibility(View.VISIBLE);
                        JoinLL.setVisibility(View.VISIBLE);
                        joinMEt.setVisibility(View.VISIBLE);
                        contentLL.setVisibility(View.VISIBLE);
                        btnStatus.setVisibility(View.GONE);
                        if (!loginType.equals("4")) {
                            staffOnlyLL.setVisibility(View.VISIBLE);
                        } else {
                            staffOnlyLL.setVisibility(View.GONE);
                        }
                        Animation anim = new AlphaAnimation(0.0f, 1.0f);
                        anim.setDuration(50);         //You can manage the blinking time with this parameter
                        anim.setStartOffset(20);
                        anim.setRepeatMode(Animation.REVERSE);
                        anim.setRepeatCount(Animation.INFINITE);
                        lives.startAnimation(anim);
                        lives.setTextColor(getResources().getColor(R.color.red));
                        lives.setEnabled(true);
                    }
                }.start();
            }
            Log.d("final_check_interaction", "NOT YET STARTED");

        } else if (currenttimes > endTime) {
            textView.setVisibility(View.VISIBLE);
            JoinLL.setVisibility(View.GONE);
            btnStatus.setVisibility(View.GONE);

            intractionViewLL.setVisibility(View.VISIBLE);
            joinMEt.setVisibility(View.GONE);

            textView.setText("Session was conducted from " + MyFunctions.NewdateFormatterConvert(DATE + " " + start) + " - "
                    + MyFunctions.NewdateFormatterConvert(DATE + " " + end)
                    + " on " + DATE);
            textView.setTextColor(getResources().getColor(R.color.black));
            view.setVisibility(View.GONE);
            lives.setEnabled(false);
            contentLL.setVisibility(View.VISIBLE);
            if (!loginType.equals("4")) {
                staffOnlyLL.setVisibility(View.VISIBLE);
            } else {
                staffOnlyLL.setVisibility(View.GONE);
            }
            Log.d("final_check_interaction", "LIVE FINISHED");
        }
    }

    /**
     * Parses a 12-hour time with an AM/PM marker using the device's default locale and time zone.
     * If parsing fails, the exception is printed and d stays null, so d.getTime throws
     * NullPointerException to the caller.
     */
    public static Long convertable(String dateIist) {
        SimpleDateFormat f = new SimpleDateFormat("dd, MMM yy hh:mm a");
        Date d = null;
        try {
            d = f.parse(dateIist);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long milliseconds = d.getTime();
        return milliseconds;
    }

    /**
     * Parses with the shared inputParser (HH:mm:ss) and returns the epoch instant, new Date(0),
     * for any text it cannot parse.
     */
    public Date parseDate(String date) {
        try {
            return inputParser.parse(date);
        } catch (java.text.ParseException e) {
            return new Date(0);
        }
    }

    /**
     * Returns the current time as zero-padded 24-hour "HH:mm", for example "09:05", in the
     * device's time zone.
     */
    public static String getCurrentHour() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat(HOUR_FORMAT);
        return formatter.format(now.getTime());
    }

    /**
     * Compares strings, not times, with both ends inclusive, so all three inputs must be
     * zero-padded "HH:mm". "09:30" falls within "09:00" to "10:00", but unpadded "9:30" compares
     * greater than "10:00". A range whose start is after its end never matches.
     */
    public static boolean isHourInInterval(String target, String start, String end) {
        return ((target.compareTo(start) >= 0)
                && (target.compareTo(end) <= 0));
    }


    /**
     * True when the current "HH:mm" lies within the inclusive range, under the same padding rule
     * as isHourInInterval.
     */
    public static boolean isNowInInterval(String start, String end) {
        return isHourInInterval(getCurrentHour(), start, end);
    }

    /**
     * Parses "yyyy-MM-dd hh:mm:ss" with a 1 to 12 hour field and no AM/PM marker. As in
     * convertable, a parse failure leaves d null and the next line throws NullPointerException.
     */
    public static Long getTimeMillisecond(String dateIist) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date d = null;
        try {
            d = f.parse(dateIist);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long milliseconds = d.getTime();
        return milliseconds;
    }

    /**
     * Sends a status value for one video. On success it shows the server message and reloads the
     * feed so the row reflects the change; on a false success it only shows the message.
     */
    public void IsActiveVideoORNot(String videoId, String status) {
        loading.setVisibility(View.VISIBLE);
        String generatedToken = MyFunctions.md5("YOUR_TOKEN_SALT" + UserID);
        ActiveStatusRequest fetchChangeStatus = new ActiveStatusRequest(generatedToken, UserID, loginType, videoId, status);
        MyFunctions.getApi(OnlineClassActivity.this).ChangeStatus(fetchChangeStatus).enqueue(new Callback<ActiveStatusResponse>() {
            @Override
            public void onResponse(Call<ActiveStatusResponse> call, retrofit2.Response<ActiveStatusResponse> response) {
                loading.setVisibility(View.GONE);
                ActiveStatusResponse res = response.body();
                if (res != null) {
                    if (res.isSuccess()) {
                        Toast.makeText(OnlineClassActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                        GetOnlineVideos();
                    } else {
                        Toast.makeText(OnlineClassActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ActiveStatusResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });
    }

    private void loadAllStandardsFromServer() {
        loading.setVisibility(View.VISIBLE);
        String Url = "";
        // Login types "1", "2", "13" and "19" list every standard in the school by the stored
        // login_id; all others list only the standards handled by UserID as staff.
        if (loginType.equals("2") || loginType.equals("1") || loginType.equals("13") || loginType.equals("19")) {
            Url = getResources().getString(R.string.base_url) + "getAllStandardsInSchool.php?login_id="
                    + MyFunctions.getSharedPrefs(this, "login_id", "");
        } else {
            Url = getResources().getString(R.string.base_url) + "StaffGetHandlingStandards.php?staff_id=" + UserID;
        }
        MyFunctions.sop(Url);
        CustomJsonObjRequest customJsonObjRequest = new CustomJsonObjRequest(Request.Method.GET, Url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        MyFunctions.sop(response.toString());
                        setStdDataToSpinner(response);
                        loading.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                MyFunctions.croutonAlert(OnlineClassActivity.this, "Could't Contact the Sever");
                loading.setVisibility(View.GONE);
            }
        });
        customJsonObjRequest.setShouldCache(true);
        // Same single attempt with a 500-second timeout as the subject requests.
        int socketTimeout = 500000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        customJsonObjRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(customJsonObjRequest);
    }

    /**
     * Fills ClassTv from "parameters" entries holding "standard_id" and "standard_description".
     * The lists are reset first, and the adapter is replaced only on success, so a failure leaves
     * the spinner showing its old entries over empty id lists.
     */
    private void setStdDataToSpinner(JSONObject response) {
        boolean status;
        String status_msg;
        standard_description = new ArrayList<>();
        standard_id = new ArrayList<>();
        try {
            status = response.getBoolean("success");
            status_msg = response.getString("message");

            if (status) {
                JSONArray array = response.getJSONArray("parameters");
                for (int index = 0; index < array.length(); index++) {
                    JSONObject object = array.getJSONObject(index);
                    standard_id.add(object.getString("standard_id"));
                    standard_description.add(object.getString("standard_description"));

                }
                ClassTv.setAdapter(new ArrayAdapter(OnlineClassActivity.this, android.R.layout.simple_spinner_item, standard_description));

            } else {
                // org.json's getString turns a JSON null into the text "null", so that value
                // counts as no message and a fixed alert is shown instead.
                if (!status_msg.equals("null")) {
                    MyFunctions.croutonAlert(OnlineClassActivity.this, status_msg);
                } else {
                    MyFunctions.croutonAlert(OnlineClassActivity.this, "No Standard data from server");
                }
            }
        } catch (JSONException e) {
            MyFunctions.croutonAlert(OnlineClassActivity.this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes the parallel id lists directly, so they must match the adapter the
        // spinner currently shows.
        switch (parent.getId()) {
            case R.id.ClassTv:
                // A class pick sets standardID and loads its sections, and the section pick that
                // follows loads subjects, so the three spinners refresh in that order.
                standardID = standard_id.get(position);
                loadSectionDetailsFromServer();
                break;
            case R.id.SectionTv:
                sectionID = section_id.get(position);
                GetSubjectListDateWise();
                break;
            case R.id.SuBJECTtV:
                // Subject picks only set SubjectId; the feed is not refetched until submit, a date
                // pick or a filter result.
                SubjectId = SubjectIdList.get(position);
                break;
            case R.id.SubjectSpinner:
                SubjectId = SubjectIdList.get(position);
                break;
        }
    }

    /**
     * Login types "1" and "2" get every section of the chosen standard; all others get only the
     * sections that UserID handles for it, sending staff_id as well.
     */
    private void loadSectionDetailsFromServer() {
        loading.setVisibility(View.VISIBLE);
        String Url = "", standard_ids = standardID;
        if (loginType.equals("2") || loginType.equals("1")) {
            Url = getResources().getString(R.string.base_url) + "getAllSectionByStandardId.php?standard_id="
                    + standard_ids;
        } else {
            Url = getResources().getString(R.string.base_url) + "StaffGetHandlingSectionByStd.php?standard_id=" + standard_ids +
                    "&staff_id=" + UserID;
        }
        MyFunctions.sop(Url);
        CustomJsonObjRequest customJsonObjRequest = new CustomJsonObjRequest(Request.Method.GET, Url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        MyFunctions.sop(response.toString());
                        setSectionDataToSpinner(response);
                        loading.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                MyFunctions.croutonAlert(OnlineClassActivity.this, "Could't Contact the Sever");
                loading.setVisibility(View.GONE);
            }
        });
        customJsonObjRequest.setShouldCache(true);
        int socketTimeout = 500000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        customJsonObjRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(customJsonObjRequest);
    }

    /**
     * Unlike the standard parser, this sets the adapter after both outcomes, so a false success
     * replaces SectionTv's list with an empty one. A JSONException skips the adapter, leaving the
     * old entries over cleared id lists.
     */
    private void setSectionDataToSpinner(JSONObject response) {
        section_description = new ArrayList<>();
        section_id = new ArrayList<>();
        boolean status;
        String status_msg;
        try {
            status = response.getBoolean("success");
            status_msg = response.getString("message");
            if (status) {
                JSONArray array = response.getJSONArray("parameters");
                for (int index = 0; index < array.length(); index++) {
                    JSONObject object = array.getJSONObject(index);
                    section_id.add(object.getString("section_id"));
                    section_description.add(object.getString("section_description"));
                }
            } else {
                if (!status_msg.equals("null")) {
                    MyFunctions.croutonAlert(OnlineClassActivity.this, status_msg);
                } else {
                    MyFunctions.croutonAlert(OnlineClassActivity.this, "No data from server");
                }
            }
            SectionTv.setAdapter(new ArrayAdapter(OnlineClassActivity.this, android.R.layout.simple_spinner_item, section_description));

        } catch (JSONException e) {
            MyFunctions.croutonAlert(OnlineClassActivity.this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so a cancelled filter screen also gets here. A null data
        // intent throws on the first read, which is caught, leaving every field unchanged, and the
        // fetch still runs.
        if (requestCode == 1) {
            try {
                // A returned intent that lacks any of these extras sets that field to null, which
                // clears that filter for the next request.
                StartDate = data.getStringExtra("StartDate");
                ChapterEdT.setText(data.getStringExtra("chapter"));
                TopicEdT.setText(data.getStringExtra("topic"));
                SubjectId = data.getStringExtra("SubjectId");
                standardID = data.getStringExtra("standardID");
                sectionID = data.getStringExtra("sectionID");
            } catch (Exception e) {
                e.printStackTrace();
            }
            GetOnlineVideos();
        }
    }
}
