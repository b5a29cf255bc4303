/*
 * Shows a staff member one class section's daily attendance, with a forenoon presence percentage,
 * and on a second tab the students' leave applications for a chosen date. onCreate picks the
 * standards and sections endpoints from the stored user type, then requests the academic year and
 * the standards. Each response handler starts the next request: standards lead to the first
 * standard's sections, then to subjects and the college list, or straight to the school list.
 * Volley serves most calls and Retrofit the college list. Every request first reads position,
 * standardSelectedId, sectionSelectedId, selectedSubject and tvYear's date text.
 */
package com.normenia.staff.staff_new;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.normenia.api.response.StaffViewStudentAttendenceResponse;
import com.normenia.data.AttendanceData;
import com.normenia.data.LeaveObj;
import com.normenia.global.AppController;
import com.normenia.global.BaseActivity;
import com.normenia.global.CustomJsonObjRequest;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.ManagementClassAttendanceActivity;
import com.normenia.staff.CollegeStudentAttendanceAdapterNew;
import com.normenia.staff.staff_new.Adapter.AbscentListAdapter;
import com.normenia.staff.staff_new.Adapter.AttendenceAdapter;
import com.garladex.futuristicschools.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The activity is its own click listener for the tab rows, class button, edit button and chart
 * icon. It is also its own item-selected listener for the class, section and subject spinners, so
 * onClick and onItemSelected both dispatch on the view id.
 */
public class AttendenceActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
    int start_count = 0;
    @BindView(R.id.img_attendence_active)
    ImageView img_attendence_active;
    @BindView(R.id.img_attendence_inactive)
    ImageView img_attendence_inactive;
    @BindView(R.id.img_leave_active)
    ImageView img_leave_active;
    @BindView(R.id.img_leave_inactive)
    ImageView img_leave_inactive;
    AttendenceAdapter adapter;
    AbscentListAdapter leaveAdapter;

    /**
     * Read from shared preferences in onCreate. When true, attendance comes from the Retrofit
     * college endpoint filtered by subject and the subject spinner is shown; otherwise it comes
     * from the per-section Volley endpoint.
     */
    Boolean isCollege;
    private int month;
    @BindView(com.payu.payuui.R.id.loading)
    ProgressBar loading;
    @BindView(R.id.date_LL)
    LinearLayout dateLL;
    /**
     * section_id and section_description are parallel lists replaced together by each sections
     * response, so index i of one matches index i of the other and of the section spinner's items.
     */
    ArrayList<String> section_id;
    ArrayList<String> section_description;
    /**
     * Starts as an empty list so the size check in getCollegeStudentsAttendenceDetails works
     * before any subjects response. It is later replaced together with subject_names, whose
     * indices match the subject spinner's items.
     */
    ArrayList<String> subject_id=new ArrayList<>();
    ArrayList<String> subject_names;
    @BindView(R.id.btn_change_class)
    Button btn_change_class;
    @BindView(R.id.calendar_img)
    ImageView calendarImg;
    @BindView(R.id.text_class)
    TextView textClass;
    @BindView(R.id.text_section)
    TextView textSection;
    @BindView(R.id.recycle_attendence)
    RecyclerView recycle_attendence;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    /**
     * Both spinners live in the class dialog, not in the activity layout. They stay null until
     * showDialog first runs and are reassigned each time it opens.
     */
    Spinner spinnerSection;
    Spinner spinnerClass;
    @BindView(R.id.fab_attendence)
    FloatingActionButton fab_attendence;

    @BindView(R.id.spn_month)
    TextView spnMonth;
    @BindView(R.id.spn_monthend)
    TextView spnMonthend;
    private int year;
    private int day;
    @BindView(R.id.spSubject)
    Spinner spSubject;
    Calendar myCalendar;
    SimpleDateFormat sdf;
    @BindView(R.id.fab_attendence_edit)
    FloatingActionButton fab_attendence_edit;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(info.androidhive.barcode.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.header_tv)
    TextView headerTv;
    @BindView(R.id.lay_classes_not_allocated)
    LinearLayout layClassesNotAllocated;
    @BindView(R.id.lay_bottom)
    LinearLayout layBottom;
    @BindView(R.id.img_static)
    ImageView imgStatic;
    @BindView(R.id.lay_head_details)
    LinearLayout layHeadDetails;
    @BindView(R.id.cv_top_layout)
    CardView cvTopLayout;
    @BindView(R.id.headClass)
    TextView headClass;
    @BindView(R.id.headSection)
    TextView headSection;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_academic_year)
    TextView tvAcademicYear;
    @BindView(R.id.empty_LL)
    LinearLayout emptyLL;
    @BindView(R.id.img_chart)ImageView img_chart;
    @BindView(R.id.fab_attendence_chart) FloatingActionButton fabAttendenceChart;
    @BindView(R.id.lay_abscents)
    RelativeLayout lay_abscents;
    @BindView(R.id.lay_student)
    RelativeLayout lay_student;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.studentsTotal)
    TextView studentsTotal;
    @BindView(R.id.textEmpty)
    TextView textEmpty;
    @BindView(R.id.counts_LL)
    LinearLayout countsLL;
    @BindView(R.id.back_IMG)
    ImageView backIMG;
    /**
     * Go button of the class dialog, reassigned by each showDialog call.
     */
    FloatingActionButton goBTN;
    String dateString;
    String className;
    String sectionName;
    @BindView(R.id.btn_class)
    LinearLayout btn_class;
    @BindView(R.id.studentPercent)
    TextView studentPercent;
    /**
     * Forenoon presence percentage after rounding to one decimal place in
     * setDataToAttendanceListView.
     */
    Double result;
    @BindView(R.id.percent_LL)
    LinearLayout percentLL;
    String relative_url;
    String start_date, end_date;

    Date startDate, endDate;
    /**
     * student_names, student_id, forenoon_attendance, afternoon_attendance and image_path are
     * parallel lists with one entry per student in response order. They stay null until the first
     * attendance response builds them.
     */
    ArrayList<String> student_names;
    ArrayList<String> student_id;
    /**
     * Starts empty so the class dialog can build its spinner adapter before any standards
     * response. It is replaced together with standard_id by each standards response, keeping their
     * indices aligned.
     */
    ArrayList<String> standard_description = new ArrayList<>();
    ArrayList<String> standard_id;
    ArrayList<String> forenoon_attendance;
    ArrayList<String> afternoon_attendance;
    /**
     * Holds the same attendance rows as AttendanceData objects. It is renewed at the start of
     * every attendance response.
     */
    ArrayList<AttendanceData> attendanceList;
    /**
     * Leave rows for the leave tab. It starts empty so clckLeave can build an adapter before the
     * first leave response.
     */
    ArrayList<LeaveObj> leaves = new ArrayList<>();
    /**
     * Subject id sent with college requests. It stays "" until a subjects response or a subject
     * selection sets it.
     */
    String selectedSubject = "";

    String url;
    /**
     * Passed unchanged to every AttendenceAdapter built in this class.
     */
    String viewAttendance = "1";
    String leaveAttendance = "3";
    /**
     * Current tab: 0 for attendance, 1 for leave. The lay_student click and clckLeave set it.
     * Response handlers, date pickers, the spinner handler and the dialog's Go button check it to
     * choose which request to send and which counters to update.
     */
    int position = 0;
    /**
     * getStdUrl ends in "?" or "&", so "staff_id=" can be appended directly. getSecUrl has no
     * query part, and loadSectionDetailsFromServer adds "?". staffId comes from preferences, but
     * getSubjectDetailsFromServer may overwrite it with "-1".
     */
    String getStdUrl, staffId, getSecUrl;
    ArrayList<String> image_path;
    /**
     * An empty string means no standard or section has been chosen yet. Every refresh path
     * compares sectionSelectedId with "" before requesting.
     */
    String sectionSelectedId = "", standardSelectedId = "";
    /**
     * Rows of the last college attendance response, shown by CollegeStudentAttendanceAdapterNew.
     */
    List<StaffViewStudentAttendenceResponse.Parameter> collegeStudentAttendenceDetails;

    /**
     * Formatted academic-year bounds filled by setAcademicYear for the class dialog's year label.
     * They stay empty until that response arrives.
     */
    String fromYear = "", toYear = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendence);
        // Must follow setContentView, because it looks the annotated views up in the inflated
        // layout. Every BindView field is null before this call.
        ButterKnife.bind(this);

        MyFunctions.statusbarColor(getWindow(), collapsingToolbar, toolbar, appbar, this);

        backIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The RecyclerView needs a layout manager before any of the adapters set later can show
        // rows.
        recycle_attendence.setLayoutManager(new LinearLayoutManager(this));

        // verticalOffset is 0 with the app bar fully expanded and grows more negative as it
        // collapses. For example, at -150 the shortcut button is hidden, while at -250 (more than
        // 200 px collapsed) it is shown.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset > -200) {
                    btn_class.setVisibility(View.GONE);
                } else {
                    btn_class.setVisibility(View.VISIBLE);
                }
            }
        });
        // Registers listeners on bound views, so it has to run after ButterKnife.bind.
        onClicks();


        btn_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards to btn_change_class, whose case in onClick opens the class dialog, so
                // both buttons share one path.
                btn_change_class.performClick();
            }
        });

        // The default request date is today as dd-MM-yyyy. Every attendance and leave request
        // reads the date back from tvYear's text, so this label is where the selected date lives.
        String date = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        tvYear.setText(date);

        String check = getIntent().getStringExtra("from_management_attendance");

        // For any non-null value of the from_management_attendance extra, the edit button is
        // hidden and the chart button shown; without the extra it is the reverse.
        if (check != null && check.equalsIgnoreCase(check)) {
            fab_attendence_edit.setVisibility(View.GONE);
            fabAttendenceChart.setVisibility(View.VISIBLE);
        } else {
            fab_attendence_edit.setVisibility(View.VISIBLE);
            fabAttendenceChart.setVisibility(View.GONE);
        }
        fabAttendenceChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the management class attendance screen with no extras.
                startActivity(new Intent(AttendenceActivity.this, ManagementClassAttendanceActivity.class));
            }
        });

        // Installs the attendance date picker on dateLL. clckLeave and the lay_student click later
        // swap it for the leave picker or reinstall this one.
        datePicker();
        staffId = MyFunctions.getSharedPrefs(this, "from_user_id", "");
        Log.d("stafidddd", staffId);
        isCollege = MyFunctions.getSharedPrefs(this, "is_college", false);
        Log.d("onCreate", isCollege.toString());
        // The stored user type picks the standards and sections endpoints: "3" uses the incharge
        // endpoints, any other value uses school-wide ones that also carry login_id. Both branches
        // then start the same chain of standards, sections of the first standard, then subjects or
        // attendance.
        if (MyFunctions.getSharedPrefs(this, "from_user_type_id", "").equals("3")) {
            getStdUrl = "StaffGetInchargeStandards.php?";
            getSecUrl = "StaffGetInchargeSectionByStd.php";
            if (MyFunctions.isNetworkAvailable(this)) loadInchargeStandardsFromServer();
        } else {
            getStdUrl = "getAllStandardsInSchool.php?login_id=" + MyFunctions.getSharedPrefs(this, "login_id", "") + "&";
            getSecUrl = "getAllSectionByStandardId.php";
            if (MyFunctions.isNetworkAvailable(this)) {
                loadInchargeStandardsFromServer();
                if (!sectionSelectedId.equals(""))
                    getCollegeStudentsAttendenceDetails();
            }
        }
        if (leaveAttendance.equals("3")) {

        }
        // The academic-year request is asynchronous, so the two preference reads below return
        // whatever an earlier setAcademicYear stored. That response later overwrites start_date
        // and end_date.
        loadAcademicYear();
        start_date = MyFunctions.getSharedPrefs(this, "from_academic_year", "");
        end_date = MyFunctions.getSharedPrefs(this, "to_academic_year", "");

        // An intent extra "tab" equal to "2" opens the leave tab at once. clckLeave then starts
        // its own standards request next to the attendance one already queued.
        if (getIntent().hasExtra("tab") && getIntent().getStringExtra("tab").equals("2")) {
            clckLeave();
        }
        // Only college mode listens to the subject spinner, and its selection drives
        // getCollegeStudentsAttendenceDetails.
        if (isCollege) {
            spSubject.setOnItemSelectedListener(this);
            spSubject.setVisibility(View.VISIBLE);
        }
    }

    private void loadAcademicYear() { //<---------------------------Get start date and end date api call----------------

        HashMap<String, String> params = new HashMap<>();
        // The apiKey goes both into the POST parameters and into the query string of the URL
        // below.
        params.put("apiKey", MyFunctions.getSharedPrefs(this, "apiKey", ""));
        CustomJsonObjRequest jsonObjReq = new CustomJsonObjRequest(Request.Method.POST,
                getResources().getString(R.string.base_url) + "CurrentAcademicYear.php?apiKey=" + MyFunctions.getSharedPrefs(this, "apiKey", ""), params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                setAcademicYear(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                MyFunctions.toastShort(AttendenceActivity.this, "Could't Contact the Sever");
            }
        });

        jsonObjReq.setShouldCache(true);
        // DefaultRetryPolicy(500000, 0, 1.0f) means a 500000 ms (500 s) timeout, zero retries and
        // a backoff multiplier of 1.0. Every Volley request in this activity uses the same policy
        // and also allows caching.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(500000, 0, 1.0f));

        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    private void setAcademicYear(JSONObject responseJSON) {//<---------------set start date and end date of academic year------------

        try {
            boolean success = responseJSON.getBoolean("success");
            String message = responseJSON.getString("message");

            if (success == true) {
                JSONArray jsonArray = responseJSON.getJSONArray("parameters");

                // Each element overwrites the previous values, so with several entries the last
                // one wins. A ParseException from the "yyyy" parse leaves the loop, skipping the
                // preference writes and labels for that element.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jobj = jsonArray.getJSONObject(i);

                    start_date = jobj.getString("from_year");
                    end_date = jobj.getString("to_year");
                    sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
                    startDate = sdf.parse(start_date);
                    endDate = sdf.parse(end_date);
                    // Stored so the next onCreate can read the years before its own request
                    // returns.
                    MyFunctions.setSharedPrefs(AttendenceActivity.this, "from_academic_year", start_date);
                    MyFunctions.setSharedPrefs(AttendenceActivity.this, "to_academic_year", end_date);
                    Log.d("startttt", start_date);
                    Log.d("enddddd", end_date);
                    // fromYear and toYear feed the class dialog's year label, while spnMonth and
                    // spnMonthend show the same two values as "from - " and "to".
                    fromYear = MyFunctions.myYearFormatter(jobj.getString("from_year"));
                    toYear = MyFunctions.myYearFormatter(jobj.getString("to_year"));
                    spnMonth.setText(MyFunctions.myYearFormatter(jobj.getString("from_year")) + " - ");
                    spnMonthend.setText(MyFunctions.myYearFormatter(jobj.getString("to_year")));
                }

            } else {
                MyFunctions.toastShort(AttendenceActivity.this, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MyFunctions.toastShort(this, "Bad Response");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
////-------------leave list fecth---------------------------------------------------------------------------------------

    private void getLeaveAttendanceDetailsFromServer(String standard_id, String section_id) {
        // The loading bar stays visible until one of the two listeners below hides it.
        loading.setVisibility(View.VISIBLE); //<---------------------------------loading------------

        // In college mode the subject id comes from the subject spinner's current position. If the
        // spinner has no items, getSelectedItemPosition returns -1 and get(-1) throws. The catch
        // then leaves subject_forid as "", which is still sent as subject_id.
        String subject_forid = "";
        try {
            if (isCollege) {
                subject_forid = subject_id.get(spSubject.getSelectedItemPosition());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, String> params = new HashMap<>();
        // staff_id falls back to "0" when no user id is stored. This request reads preferences
        // rather than the staffId field. The date is tvYear's dd-MM-yyyy text passed through
        // MyFunctions.dateReverseFormatter.
        params.put("staff_id", MyFunctions.getSharedPrefs(this, "from_user_id", "0"));
        params.put("standard_id", standard_id);
        params.put("section_id", section_id);
        if (isCollege) {
            params.put("subject_id", subject_forid);
        }
        params.put("date", MyFunctions.dateReverseFormatter(tvYear.getText().toString().trim()));
        Log.i("params", getResources().getString(R.string.base_url) + "getLeaveStudentsList.php" + params.toString());

        CustomJsonObjRequest jsonObjReq = new CustomJsonObjRequest(Request.Method.POST,
                getResources().getString(R.string.base_url) + "getLeaveStudentsList.php", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // Fills leaves and replaces the RecyclerView adapter; the loading bar is hidden
                // only after that handler returns.
                setDataToLeaveAttendanceListView(response); //listview data set

                Log.d("leaveeeee", "" + response);
                loading.setVisibility(View.GONE); //<---------------------------------loading-----------
                //end loading here from volley... after getting response
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                MyFunctions.toastShort(AttendenceActivity.this, "Could't Contact the Server");
                loading.setVisibility(View.GONE); //<---------------------------------loading------------
            }

        });

        jsonObjReq.setShouldCache(true);
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(500000, 0, 1.0f));
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    private void setDataToLeaveAttendanceListView(JSONObject responseJSON) { //<---------------set data in adapter listview recycle--------------
        try {
            boolean success = responseJSON.getBoolean("success");
            String message = responseJSON.getString("message");
            Log.d("leaveListSucess", "" + success);
            Log.d("leaveListSucessMsg", "" + message);

            // A fresh list replaces leaves. An adapter built earlier in clckLeave keeps the old
            // list, and the new AbscentListAdapter below carries the new rows.
            if (success) {
                JSONArray jsonArray = responseJSON.getJSONArray("parameters");

                leaves = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jobj = jsonArray.getJSONObject(i);

                    LeaveObj leaveObj = new LeaveObj();
                    leaveObj.setImage_path(jobj.getString("image_path"));
                    leaveObj.setStudent_id(jobj.getString("student_id"));
                    leaveObj.setStudent_name(jobj.getString("first_name"));
                    leaveObj.setReason(jobj.getString("reason"));
                    leaveObj.setStudent_roll_no(jobj.getString("roll_number"));
                    leaveObj.setDate_of_application(jobj.getString("date_of_application"));
                    leaves.add(leaveObj);
                    if (position == 1) {
                        Log.d("sizeLeave", leaves.size() + "");
                    }
                    // Rewritten on every iteration, so it ends at the row count. With an empty
                    // parameters array the loop never runs, and the label keeps its previous text
                    // while the list turns empty.
                    studentsTotal.setText(leaves.size() + "");
                }
                tvEmpty.setVisibility(View.GONE);

                leaveAdapter = new AbscentListAdapter(AttendenceActivity.this, leaves);
                recycle_attendence.setAdapter(leaveAdapter);
                leaveAdapter.notifyDataSetChanged();

            } else {
                // On failure the list is cleared and shown empty with a count of 0. The toast
                // appears only when the server message is the literal string "null"; any other
                // message is not shown.
                leaves = new ArrayList<>();
                leaveAdapter = new AbscentListAdapter(AttendenceActivity.this, leaves);
                recycle_attendence.setAdapter(leaveAdapter);
                leaveAdapter.notifyDataSetChanged();
                studentsTotal.setText(leaves.size() + "");

                tvEmpty.setVisibility(View.VISIBLE);
                if (message.equals("null")) {
                    MyFunctions.toastShort(AttendenceActivity.this, "No Leave Details found");
                }
            }
        } catch (JSONException e) {

            MyFunctions.toastShort(this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

//---------------fetch standard----------------

    private void loadLeaveInchargeStandardsFromServer() {
        // Leave-tab counterpart of loadInchargeStandardsFromServer. It picks the endpoint from the
        // user type on each call instead of using getStdUrl.
        loading.setVisibility(View.VISIBLE); //<---------------------------------loading------------

        String url = "";
        if (MyFunctions.getSharedPrefs(this, "from_user_type_id", "").equals("3")) {
            url = "StaffGetInchargeStandards.php?";
        } else {
            url = "getAllStandardsInSchool.php?login_id=" + MyFunctions.getSharedPrefs(this, "login_id", "") + "&";
        }


        // Example for a user type other than "3", login id 12 and staffId 7: base_url +
        // "getAllStandardsInSchool.php?login_id=12&staff_id=7".
        CustomJsonObjRequest jsonObjReq = new CustomJsonObjRequest(Request.Method.GET,
                getResources().getString(R.string.base_url) + url + "staff_id=" + staffId, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                MyFunctions.sop(response.toString());
                setLeaveStdDataToSpinner(response);
                loading.setVisibility(View.GONE); //<---------------------------------loading------------

                //end loading here from volley... after getting response
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                MyFunctions.toastShort(AttendenceActivity.this, "Could't Contact the Server");
                loading.setVisibility(View.GONE); //<---------------------------------loading------------
            }
        });
        jsonObjReq.setShouldCache(true);
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(500000, 0, 1.0f));
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    private void setLeaveStdDataToSpinner(JSONObject responseJSON) { //<---------------------set spinner data----------------------
        // Both lists are replaced before parsing. After a failed or malformed response
        // standard_description is empty, and the next class dialog shows no standards.
        standard_description = new ArrayList<>();
        standard_id = new ArrayList<>();
        try {
            boolean success = responseJSON.getBoolean("success");
            String message = responseJSON.getString("message");
            if (success == true) {
                JSONArray jsonArray = responseJSON.getJSONArray("parameters");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jobj = jsonArray.getJSONObject(i);
                    standard_id.add(jobj.getString("standard_id"));
                    standard_description.add(jobj.getString("standard_description"));
                }
                // The first standard becomes the current leave standard and its sections are
                // requested at once. That response may in turn request the leave list.
                if (standard_description.size() > 0) {
                    headClass.setText(standard_description.get(0));
                    textClass.setText(standard_description.get(0));
                    standardSelectedId = standard_id.get(0);
                    loadLeaveSectionDetailsFromServer(standard_id.get(0));
                }
            } else {
                if (!message.equals("null")) {
                    MyFunctions.toastShort(AttendenceActivity.this, message);
                } else {
                    MyFunctions.toastShort(AttendenceActivity.this, "No Standard data from server");
                }
            }

        } catch (JSONException e) {

            MyFunctions.toastShort(this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

//----------fetch section-----------

    private void loadLeaveSectionDetailsFromServer(String standard_id) {
        loading.setVisibility(View.VISIBLE); //<---------------------------------loading------------
        String url = "";
        // Example with staffId 7 and standard 4 for type "3": base_url +
        // "StaffGetInchargeSectionByStd.php?staff_id=7&standard_id=4". Other types use
        // getAllSectionByStandardId.php with the same query.
        if (MyFunctions.getSharedPrefs(this, "from_user_type_id", "").equals("3")) {
            url = "StaffGetInchargeSectionByStd.php?";
        } else {
            url = "getAllSectionByStandardId.php?";
        }


        CustomJsonObjRequest jsonObjReq = new CustomJsonObjRequest(Request.Method.GET,
                getResources().getString(R.string.base_url) + url + "staff_id=" + staffId + "&standard_id=" + standard_id, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                MyFunctions.sop(response.toString());
                // The anonymous listener captures the method parameter standard_id, which is
                // effectively final.
                setLeaveSectionDataToSpinner(response, standard_id);
                loading.setVisibility(View.GONE); //<---------------------------------loading------------
                //end loading here from volley... after getting response
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                MyFunctions.toastShort(AttendenceActivity.this, "Could't Contact the Server");
                loading.setVisibility(View.GONE); //<---------------------------------loading------------
            }
        });
        jsonObjReq.setShouldCache(true);
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(500000, 0, 1.0f));
        AppController.getInstance().addToRequestQueue(jsonObjReq);

    }

    private void setLeaveSectionDataToSpinner(JSONObject responseJSON, String standard_id) {  //<---------------------set spinner data----------------------


        section_description = new ArrayList<>();
        section_id = new ArrayList<>();
        try {
            boolean success = responseJSON.getBoolean("success");
            String message = responseJSON.getString("message");
            if (success == true) {
                JSONArray jsonArray = responseJSON.getJSONArray("parameters");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jobj = jsonArray.getJSONObject(i);
                    section_id.add(jobj.getString("section_id"));
                    section_description.add(jobj.getString("section_description"));
                    // The labels are set to the first section on every iteration. In college mode
                    // subjects are requested once, at i == 0, using the sectionSelectedId already
                    // held; this handler does not update that field from the response.
                    headSection.setText("-" + section_description.get(0));
                    if (i == 0 && isCollege)
                        getSubjectDetailsFromServer();
                    textSection.setText("-" + section_description.get(0));
                }
                // The leave list reloads here only when a section was chosen earlier, by the
                // attendance chain or the section spinner.
                if (!sectionSelectedId.equals("")) {
                    getLeaveAttendanceDetailsFromServer(standardSelectedId, sectionSelectedId);
                }

                // spinnerSection and spinnerClass are null until showDialog has run. In that case
                // the NullPointerException handler below ends the method after the labels, the
                // subjects request and the leave reload are already done. The two getSelectedItem
                // calls also throw if a spinner has no selected item.
                ArrayAdapter<String> adp2 = new ArrayAdapter<String>(AttendenceActivity.this, android.R.layout.simple_spinner_item, section_description);
                spinnerSection.setAdapter(adp2);
                spinnerClass.getSelectedItem().toString();
                spinnerSection.getSelectedItem().toString();

            } else {
                if (!message.equals("null")) {
                    MyFunctions.toastShort(AttendenceActivity.this, message);
                } else {
                    MyFunctions.toastShort(AttendenceActivity.this, "No data from server");
                }
            }

        } catch (JSONException e) {

            MyFunctions.toastShort(this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    //-----------------Date fn-----------------------------------------------------------------------------------------
    private void datePicker() {
        // Resets the calendar to now, so the dialog opens on today rather than on the last picked
        // date.
        myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, like Calendar.MONTH, so it is stored unchanged. The
                // pick is then written into tvYear as dd-MM-yyyy, with Locale.US keeping ASCII
                // digits.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                tvYear.setText(sdf.format(myCalendar.getTime()));
                // Reloads the current section for the new date, through the Retrofit college path
                // or the Volley school path. This picker does not check position.
                if (!sectionSelectedId.equals("")) {
                    if (isCollege) {
                        getCollegeStudentsAttendenceDetails();
                    } else
                        getAttendanceDetailsFromServer(sectionSelectedId);
                }
            }

        };

        // A view keeps a single click listener, so the assignment below replaces this one, and a
        // tap on dateLL opens the dialog.
        dateLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarImg.performClick();
            }
        });

        dateLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(AttendenceActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // A max date of now keeps future dates out of the attendance picker. The leave
                // picker sets no such limit.
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                dialog.getDatePicker();
                dialog.show();
            }
        });


    }

    /**
     * Sends section, converted date and subject to the Retrofit API and swaps in a
     * CollegeStudentAttendanceAdapterNew. It does not touch studentsTotal, studentPercent or the
     * empty-state views that the school path updates.
     */
    private void getCollegeStudentsAttendenceDetails() {
        Log.d("StudentAttendenceDetail", "college");
        loading.setVisibility(View.VISIBLE);
        collegeStudentAttendenceDetails = new ArrayList<>();
        // Reads the subject spinner only when subjects are loaded. Otherwise selectedSubject keeps
        // its last value, which is "" at first.
        if (subject_id != null && subject_id.size() > 0) {
            selectedSubject = subject_id.get(spSubject.getSelectedItemPosition());
        }
        Call<StaffViewStudentAttendenceResponse> call = MyFunctions.getApi(AttendenceActivity.this).getStaffViewStudentAttendenceDetails(sectionSelectedId, MyFunctions.dateReverseFormatter(tvYear.getText().toString()), selectedSubject);
        call.enqueue(new Callback<StaffViewStudentAttendenceResponse>() {
            @Override
            public void onResponse(Call<StaffViewStudentAttendenceResponse> call, retrofit2.Response<StaffViewStudentAttendenceResponse> response) {
                // Retrofit on Android delivers callbacks on the main thread, so views can be
                // changed here. When the body is null, only the loading bar is hidden and the old
                // list stays.
                loading.setVisibility(View.GONE);
                StaffViewStudentAttendenceResponse body = response.body();
                if (body != null) {
                    String message = body.getMessage();
                    if (body.getSuccess()) {
                        collegeStudentAttendenceDetails = body.getParameters();
                        // An empty or null parameters list and an unsuccessful response both end
                        // with an empty adapter plus a toast from setEmptyMessage.
                        if (collegeStudentAttendenceDetails != null && collegeStudentAttendenceDetails.size() > 0) {
                            recycle_attendence.setAdapter(new CollegeStudentAttendanceAdapterNew(AttendenceActivity.this, collegeStudentAttendenceDetails));
                        } else {
                            collegeStudentAttendenceDetails = new ArrayList<>();
                            recycle_attendence.setAdapter(new CollegeStudentAttendanceAdapterNew(AttendenceActivity.this, collegeStudentAttendenceDetails));
                            setEmptyMessage(message);
                        }
                    } else {
                        collegeStudentAttendenceDetails = new ArrayList<>();
                        recycle_attendence.setAdapter(new CollegeStudentAttendanceAdapterNew(AttendenceActivity.this, collegeStudentAttendenceDetails));
                        setEmptyMessage(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<StaffViewStudentAttendenceResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                MyFunctions.toastShort(AttendenceActivity.this, "Could't Contact the Server");
            }
        });
    }

    /**
     * Falls back to a fixed text when the server message is null or empty.
     */
    private void setEmptyMessage(String message) {
        if (message != null && !message.equals("")) {
            MyFunctions.toastShort(this, message);
        } else {
            MyFunctions.toastShort(this, "Attendence details not available");
        }
    }

//---------------fetch subject--------------------------

    private void getSubjectDetailsFromServer() {
        loading.setVisibility(View.VISIBLE); //<---------------------------------loading------------

        String userTypeId = MyFunctions.getSharedPrefs(this, "from_user_type_id", "");
        if (userTypeId != null) {
            // For user type "1" or "2", staffId becomes "-1" before the request. The field is
            // shared, so later standards and sections requests in this activity also send
            // staff_id=-1.
            if (userTypeId.equals("1") || userTypeId.equals("2")) {
                staffId = "-1";
            }
        }
        Log.d("SubjectDetailFromServer", sectionSelectedId);
        // Example with staffId 7 and section 3: base_url +
        // "StaffGetHandlingSubjects.php?staff_id=7&section_id=3".
        CustomJsonObjRequest jsonObjReq = new CustomJsonObjRequest(Request.Method.GET,
                getResources().getString(R.string.base_url) + "StaffGetHandlingSubjects.php?staff_id=" + staffId + "&section_id=" + sectionSelectedId, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                MyFunctions.sop(response.toString());
                setSubjectDataToSpinner(response);
                loading.setVisibility(View.GONE); //<---------------------------------loading------------
                //end loading here from volley... after getting response
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                MyFunctions.toastShort(AttendenceActivity.this, "Could't Contact the Server");
                loading.setVisibility(View.GONE); //<---------------------------------loading------------
            }
        });
        jsonObjReq.setShouldCache(true);
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(500000, 0, 1.0f));
        AppController.getInstance().addToRequestQueue(jsonObjReq);

    }

    private void setSubjectDataToSpinner(JSONObject responseJSON) { //<--------------set spinner data---------------------------
        subject_names = new ArrayList<>();
        subject_id = new ArrayList<>();
        try {
            boolean success = responseJSON.getBoolean("success");
            String message = responseJSON.getString("message");
            if (success == true) {
                JSONArray jsonArray = responseJSON.getJSONArray("parameters");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jobj = jsonArray.getJSONObject(i);
                    subject_id.add(jobj.getString("subject_id"));
                    subject_names.add(jobj.getString("subject_name"));
                }
                // The first subject becomes the default. Setting the adapter makes the spinner
                // report item 0 as selected; in college mode that reaches onItemSelected and
                // starts the attendance request.
                if (subject_id.size() > 0)
                    selectedSubject = subject_id.get(0);
                spSubject.setAdapter(new ArrayAdapter<String>(AttendenceActivity.this, android.R.layout.simple_spinner_item, subject_names));
            } else {
                // On failure, a server message other than "null" is shown only if a subject had
                // been selected before; otherwise a generic text is shown.
                if (!message.equals("null")) {
                    if (selectedSubject.equals("")) {
                        MyFunctions.toastShort(AttendenceActivity.this, "No subject data from server");
                    } else
                        MyFunctions.toastShort(AttendenceActivity.this, message);
                } else {
                    MyFunctions.toastShort(AttendenceActivity.this, "No data from server");
                }
            }

        } catch (JSONException e) {

            MyFunctions.toastShort(this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void loadInchargeStandardsFromServer() {  //<----------------get std List to spinner------------------------
        loading.setVisibility(View.VISIBLE); //<---------------------------------loading------------

        // Example for user type "3" and staffId 7: base_url +
        // "StaffGetInchargeStandards.php?staff_id=7". The response is handled by
        // setStdDataToSpinner.
        CustomJsonObjRequest jsonObjReq = new CustomJsonObjRequest(Request.Method.GET, getResources().getString(R.string.base_url) + getStdUrl + "staff_id=" + staffId, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                MyFunctions.sop(response.toString());
                setStdDataToSpinner(response);
                loading.setVisibility(View.GONE); //<---------------------------------loading------------
                //end loading here from volley... after getting response
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                MyFunctions.toastShort(AttendenceActivity.this, "Could't Contact the Sever");
                loading.setVisibility(View.GONE); //<---------------------------------loading------------
            }
        });
        jsonObjReq.setShouldCache(true);
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(500000, 0, 1.0f));
        AppController.getInstance().addToRequestQueue(jsonObjReq);
        Log.d("stdRequest", "" + jsonObjReq);
    }

    private void setStdDataToSpinner(JSONObject responseJSON) {  //<-----------------set spinner with data-------------------------
        standard_description = new ArrayList<>();
        standard_id = new ArrayList<>();
        try {
            boolean success = responseJSON.getBoolean("success");
            String message = responseJSON.getString("message");
            if (success == true) {
                JSONArray jsonArray = responseJSON.getJSONArray("parameters");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jobj = jsonArray.getJSONObject(i);
                    standard_id.add(jobj.getString("standard_id"));
                    standard_description.add(jobj.getString("standard_description"));
                    Log.d("stddddddd", standard_description.get(0));
                }
                // The first standard labels the header and its sections are requested. Unlike the
                // leave variant, standardSelectedId is not set here.
                if (standard_description.size() > 0) {
                    headClass.setText(standard_description.get(0));
                    textClass.setText(standard_description.get(0));
                    loadSectionDetailsFromServer(standard_id.get(0));
                }
            } else {
                if (!message.equals("null")) {
                    MyFunctions.toastShort(AttendenceActivity.this, message);
                } else {
                    MyFunctions.toastShort(AttendenceActivity.this, "No Standard data from server");
                }
            }

        } catch (JSONException e) {

            MyFunctions.toastShort(this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

//----------fetch section-----------

    private void loadSectionDetailsFromServer(String standard_id) {
        loading.setVisibility(View.VISIBLE); //<---------------------------------loading------------

        // getSecUrl has no query part, so "?" is added here. Example: base_url +
        // "getAllSectionByStandardId.php?staff_id=7&standard_id=4".
        CustomJsonObjRequest jsonObjReq = new CustomJsonObjRequest(Request.Method.GET, getResources().getString(R.string.base_url) + getSecUrl + "?staff_id=" + staffId + "&standard_id=" + standard_id, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                MyFunctions.sop(response.toString());
                setSectionDataToSpinner(response);
                loading.setVisibility(View.GONE); //<---------------------------------loading------------
                //end loading here from volley... after getting response
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                MyFunctions.toastShort(AttendenceActivity.this, "Could't Contact the Sever");
                loading.setVisibility(View.GONE); //<---------------------------------loading------------

            }
        });
        jsonObjReq.setShouldCache(true);
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(500000, 0, 1.0f));
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    private void setSectionDataToSpinner(JSONObject responseJSON) {  //<-----------------set spinner with data-------------------------
        section_description = new ArrayList<>();
        section_id = new ArrayList<>();
        try {
            boolean success = responseJSON.getBoolean("success");
            String message = responseJSON.getString("message");
            if (success == true) {
                JSONArray jsonArray = responseJSON.getJSONArray("parameters");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jobj = jsonArray.getJSONObject(i);
                    section_id.add(jobj.getString("section_id"));
                    section_description.add(jobj.getString("section_description"));
                }
                // The first section becomes the current one, and every later refresh uses it until
                // the section spinner changes it.
                if (section_description.size() > 0) {
                    headSection.setText("-" + section_description.get(0));
                    textSection.setText("-" + section_description.get(0));
                    sectionSelectedId = section_id.get(0);
                    Log.d("secccccc", section_description.get(0));
                    Log.d("sectionIDDDD", sectionSelectedId);

                    Log.d("setSectionDataToSpinner", section_description.toString());
                    // A local catch, so a null spinnerSection (dialog never opened) does not stop
                    // the fetch below.
                    try {
                        spinnerSection.setAdapter(new ArrayAdapter<String>(AttendenceActivity.this, android.R.layout.simple_spinner_item, section_description));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // College mode goes on to subjects, whose spinner selection later loads
                    // attendance; school mode loads attendance directly.
                    if (isCollege)
                        getSubjectDetailsFromServer();
                    else
                        getAttendanceDetailsFromServer(sectionSelectedId);
                }
            } else {
                if (!message.equals("null")) {
                    MyFunctions.toastShort(AttendenceActivity.this, message);
                } else {
                    MyFunctions.toastShort(AttendenceActivity.this, "No data from server");
                }
            }

        } catch (JSONException e) {

            MyFunctions.toastShort(this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    //-------fetch attendance details---------------

    private void getAttendanceDetailsFromServer(String section_id) {
        Log.d("secRequestIp", "" + sectionSelectedId);
        Log.d("secRequest", "" + sectionSelectedId);

        loading.setVisibility(View.VISIBLE); //<---------------------------------loading------------
        // GET with section_id and the converted tvYear date. The full URL is also kept in the url
        // field.
        url = getResources().getString(R.string.base_url) + "StaffViewStudentAttendanceDetails.php?section_id=" + section_id + "&date=" + MyFunctions.dateReverseFormatter(tvYear.getText().toString().trim());
        MyFunctions.sop(url);

        Log.d("urllllll", url);
        CustomJsonObjRequest jsonObjReq = new CustomJsonObjRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                MyFunctions.sop(response.toString());
                setDataToAttendanceListView(response);
                Log.d("responseOnLoad", "" + response);
                loading.setVisibility(View.GONE); //<---------------------------------loading------------
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                MyFunctions.toastShort(AttendenceActivity.this, "Could't Contact the Sever");
                loading.setVisibility(View.GONE); //<---------------------------------loading------------
                Log.d("urllllll", "" + error.getMessage());
                // A failed request hides both empty-state views and leaves the previous list in
                // place.
                tvEmpty.setVisibility(View.GONE);
                emptyLL.setVisibility(View.GONE);
            }
        });

        jsonObjReq.setShouldCache(true);
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(500000, 0, 1.0f));
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    private void setDataToAttendanceListView(JSONObject responseJSON) {
        // Renewed even when the response fails, so the adapter built in that branch gets an empty
        // row list.
        attendanceList = new ArrayList<>();
        try {
            boolean success = responseJSON.getBoolean("success");
            String message = responseJSON.getString("message");
            if (success) {
                JSONArray jsonArray = responseJSON.getJSONArray("parameters");

                student_names = new ArrayList<>();
                student_id = new ArrayList<>();
                forenoon_attendance = new ArrayList<>();
                afternoon_attendance = new ArrayList<>();
                image_path = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jobj = jsonArray.getJSONObject(i);
                    AttendanceData item = new AttendanceData();
                    item.setForenoon(jobj.getString("forenoon"));
                    item.setAfternoon(jobj.getString("afternoon"));
                    item.setFirst_name(jobj.getString("first_name"));
                    item.setImage_path(jobj.getString("image_path"));
                    attendanceList.add(item);
                    student_names.add(jobj.getString("first_name"));
                    forenoon_attendance.add(jobj.getString("forenoon"));
                    afternoon_attendance.add(jobj.getString("afternoon"));
                    image_path.add(jobj.getString("image_path"));
                    Log.d("image_check", jobj.getString("image_path"));//<------------------check in log

                    student_id.add(jobj.getString("student_id"));
                    // Counts and percentage are updated only on the attendance tab. The block runs
                    // for each row and recounts from the start, so the last pass covers all rows.
                    // Example with forenoon "1","0","1": 2 of 3 gives 66.66…, "##.#" formats it as
                    // "66.7", and the label reads "66.7%". Exactly 100 formats as "100" and shows
                    // as "100.0%".
                    if (position == 0) {
                        studentsTotal.setText(student_names.size() + "");

                        // forenoon presence percentage, rounded to one decimal
                        int fnpresent = 0;
                        for (int j = 0; j <forenoon_attendance.size(); j++) {
                            // Only the exact string "1" counts as present.
                            if (forenoon_attendance.get(j).equals("1")) {
                                Log.d("fnpresent", "" + forenoon_attendance.get(j));
                                fnpresent++;
                            }
                        }
                        double inttotal = student_names.size();
                        double intpresent = fnpresent;
                        result = (intpresent / inttotal) * 100.00;
                        Log.d("totalresult", "" + result);

                        // Locale.US keeps "." as the decimal separator, so Double.parseDouble can
                        // read the formatted text back.
                        DecimalFormat df = new DecimalFormat("##.#", DecimalFormatSymbols.getInstance(Locale.US));
                        result = Double.parseDouble(df.format(result));
                        studentPercent.setText(result +"%");
                    }

                }
                adapter = new AttendenceAdapter(this, student_names, forenoon_attendance, afternoon_attendance, attendanceList, isCollege, viewAttendance, image_path);
                recycle_attendence.setAdapter(adapter);
                // With an empty success list, the counters are reset to 0 on the attendance tab.
                // Either way emptyLL is hidden and the counts are shown, so an empty success shows
                // no empty-state message.
                if (student_names.size() > 0) {
                    adapter.notifyDataSetChanged();
                    tvEmpty.setVisibility(View.GONE);
                    emptyLL.setVisibility(View.GONE);
                } else if (position == 0) {
                    studentsTotal.setText("0");
                    studentPercent.setText("0%");
                }
                emptyLL.setVisibility(View.GONE);
                countsLL.setVisibility(View.VISIBLE);
                headerTv.setVisibility(View.GONE);
            } else {
                // On failure the lists are rebuilt empty and the server message goes into
                // textEmpty.
                student_names = new ArrayList<>();
                student_id = new ArrayList<>();
                forenoon_attendance = new ArrayList<>();
                afternoon_attendance = new ArrayList<>();
                image_path = new ArrayList<>();
                studentPercent.setText("0%");
                studentsTotal.setText(student_names.size() + "");
                adapter = new AttendenceAdapter(this, student_names, forenoon_attendance, afternoon_attendance, attendanceList, isCollege, viewAttendance, image_path);
                recycle_attendence.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                textEmpty.setText(message);
                Log.d("emptyLL", "" + message);
                if (position == 0) {
                    countsLL.setVisibility(View.GONE);
                    headerTv.setVisibility(View.VISIBLE);
                    // Matching is by case-sensitive substring in this order, so a message
                    // containing "holiday" wins. If none match, headerTv keeps its previous text.
                    if (message.contains("holiday")) {
                        headerTv.setText("holiday");
                    } else if(message.contains("not Marked")){
                        headerTv.setText("not punched");
                    }
                    else if (message.contains("No students")){
                        headerTv.setText("no students");
                    }
                }
                if (position == 0) {
                    emptyLL.setVisibility(View.VISIBLE);
                } else {
                    emptyLL.setVisibility(View.GONE);
                }
            }

        } catch (JSONException e) {
            MyFunctions.toastShort(this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // On first start sectionSelectedId is still "", so nothing is fetched. After returning
        // from another screen on the attendance tab, the list reloads for the current section and
        // date.
        if (position == 0) {
            if (!sectionSelectedId.equals("")) {
                if (isCollege)
                    getCollegeStudentsAttendenceDetails();
                else
                    getAttendanceDetailsFromServer(sectionSelectedId);
            }
        }
    }

    @Override
    public void onClick(View p) {
        switch (p.getId()) {
            case R.id.btn_change_class:
                showDialog();
                break;
            case R.id.fab_attendence_edit:
                // Passes the current parallel lists and the dd-MM-yyyy date text to
                // TakeAttendenceActivity. The lists are whatever the last attendance response
                // left, and null before any response.
                startActivity(new Intent(this, TakeAttendenceActivity.class)
                        .putExtra("studentName", student_names)
                        .putExtra("AN", afternoon_attendance)
                        .putExtra("image_path",image_path)
                        .putExtra("dates", tvYear.getText().toString())
                        .putExtra("FN", forenoon_attendance));
                break;
            case R.id.img_chart:
                // Opens the chart screen with no extras.
                startActivity(new Intent(this, AttendanceChartActivity.class));
                break;
            case R.id.lay_abscents:
                clckLeave();
                break;
            case R.id.lay_student:
                // Switches to the attendance tab. It shows the current lists at once and
                // reinstalls the attendance picker, replacing the leave picker's dateLL listener
                // and resetting myCalendar to now. It then reloads when a section is known.
                img_attendence_inactive.setVisibility(View.GONE);
                img_attendence_active.setVisibility(View.VISIBLE);
                img_leave_inactive.setVisibility(View.VISIBLE);
                img_leave_active.setVisibility(View.GONE);
                recycle_attendence.setAdapter(new AttendenceAdapter(this, student_names, forenoon_attendance, afternoon_attendance, attendanceList, isCollege, viewAttendance, image_path));
                position = 0;
                percentLL.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
                datePicker();

                if (!sectionSelectedId.equals("")) {
                    if (isCollege)
                        getCollegeStudentsAttendenceDetails();
                    else
                        getAttendanceDetailsFromServer(sectionSelectedId);
                }
                fab_attendence.setVisibility(View.GONE);
                fab_attendence_edit.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void clckLeave() {
        // Switches to the leave tab. The leave standards chain selects the first standard. When a
        // section is already known the leave list is requested here, and the chain requests it
        // again once sections arrive.
        position = 1;
        percentLL.setVisibility(View.GONE);
        img_attendence_inactive.setVisibility(View.VISIBLE);
        img_attendence_active.setVisibility(View.GONE);
        img_leave_inactive.setVisibility(View.GONE);
        img_leave_active.setVisibility(View.VISIBLE);

        // Shows the last loaded leaves until a new response replaces the adapter.
        recycle_attendence.setAdapter(new AbscentListAdapter(this, leaves));
        loadLeaveInchargeStandardsFromServer();

        if (!sectionSelectedId.equals("")) {
            getLeaveAttendanceDetailsFromServer(standardSelectedId, sectionSelectedId);
        }
        leaveDatePicker();
        countsLL.setVisibility(View.VISIBLE);
        headerTv.setVisibility(View.GONE);
        textEmpty.setText("");
        tvEmpty.setVisibility(View.GONE);
        emptyLL.setVisibility(View.GONE);
        // Stores "leave" under leave_attendance in shared preferences.
        MyFunctions.setSharedPrefs(getApplicationContext(), "leave_attendance", "leave");
        fab_attendence.setVisibility(View.GONE);
        fab_attendence_edit.setVisibility(View.GONE);
    }

    private void leaveDatePicker() {
        // Leave-tab picker: no max date, and a pick refreshes only while position is 1.
        myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR,year);
                myCalendar.set(Calendar.MONTH,monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                tvYear.setText(sdf.format(myCalendar.getTime()));
                if (position == 1) {
                    if (!sectionSelectedId.equals("")) {
                        getLeaveAttendanceDetailsFromServer(standardSelectedId, sectionSelectedId);
                    }
                }
            }
        };
        dateLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(AttendenceActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.spinner_class:
                // Index i matches standard_id because the dialog's adapter is built from
                // standard_description. The attendance tab reloads sections through the chain that
                // picks the first section and loads attendance. The leave tab records the standard
                // and reloads the leave sections.
                if (position == 0) {
                    loadSectionDetailsFromServer(standard_id.get(i));
                    headClass.setText(adapterView.getItemAtPosition(i).toString());
                    textClass.setText(adapterView.getItemAtPosition(i).toString());
                } else if (position == 1) {
                    standardSelectedId = standard_id.get(i);
                    loadLeaveSectionDetailsFromServer(standard_id.get(i));
                    headClass.setText(adapterView.getItemAtPosition(i).toString());
                    textClass.setText(adapterView.getItemAtPosition(i).toString());
                }
                break;
            case R.id.spinner_section:
                // Records the section, whose index matches section_id. The school list is not
                // reloaded here but by the Go button or a date pick. In college mode subjects are
                // refetched for the new section.
                sectionSelectedId = section_id.get(spinnerSection.getSelectedItemPosition());
                headSection.setText("-" + adapterView.getItemAtPosition(i).toString());
                textSection.setText("-" + adapterView.getItemAtPosition(i).toString());
                if (isCollege)
                    getSubjectDetailsFromServer();
                break;
            case R.id.spSubject:
                // A subject choice reloads college attendance at once.
                selectedSubject = subject_id.get(spSubject.getSelectedItemPosition());
                Log.d("onItemSelected", selectedSubject);
                getCollegeStudentsAttendenceDetails();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Uses ButterKnife-bound views, so it must run after bind.
     */
    public void onClicks() {
        lay_student.setOnClickListener(this);
        lay_abscents.setOnClickListener(this);
        btn_change_class.setOnClickListener(this);
        fab_attendence_edit.setOnClickListener(this);
        img_chart.setOnClickListener(this);
    }

    public void showDialog() {
        // A new dialog is built on each call, and the spinnerClass, spinnerSection and goBTN
        // fields point at the newest one.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_change_class);
        // Full width and wrap height, with a transparent window background so only the inflated
        // layout draws.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        spinnerClass = (Spinner) dialog.findViewById(R.id.spinner_class);
        spinnerSection = (Spinner) dialog.findViewById(R.id.spinner_section);
        goBTN = (FloatingActionButton) dialog.findViewById(R.id.go_btn);
        ImageView closeBTN = dialog.findViewById(R.id.close_BTN);
        TextView yearText = dialog.findViewById(R.id.year_TV);
        // Listeners are attached before spinnerClass gets its adapter below, so its initial item-0
        // selection reaches onItemSelected. spSubject sits in the activity layout and is
        // re-registered here.
        spinnerSection.setOnItemSelectedListener(this);
        spSubject.setOnItemSelectedListener(this);
        spinnerClass.setOnItemSelectedListener(this);
        // Shows "from - to" of the academic year, or " - " before that response arrives.
        yearText.setText(fromYear + " - " + toYear);

        goBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Go reloads the current tab with the ids the spinners recorded. On the attendance
                // tab, college users get the Retrofit list and others the Volley list.
                if (position == 0) {
                    if (isCollege) {
                        Log.d("onClick", "in-in");
                        getCollegeStudentsAttendenceDetails();
                    } else {
                        getAttendanceDetailsFromServer(sectionSelectedId);
                    }
                    Log.d("onClick", "in-out");
                } else if (position == 1) {
                    getLeaveAttendanceDetailsFromServer(standardSelectedId, sectionSelectedId);
                    Log.d("onClick", "out");
                }
                dialog.dismiss();
            }
        });
        // Setting this adapter makes the spinner report item 0 as selected, which reloads the
        // sections of the first standard. standard_description stays empty until a standards
        // response has arrived.
        spinnerClass.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, standard_description));


        closeBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        boolean netconnection = MyFunctions.isNetworkAvailable(this);
        ArrayList<String> student = new ArrayList<>();
        student.add("1st");
        student.add("2nd");
        student.add("3rd");

        ArrayList<String> sec = new ArrayList<>();
        sec.add("A");
        sec.add("B");
        sec.add("C");


        dialog.show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            doRefresh();
            MyFunctions.toastShort(AttendenceActivity.this, "Works");
        }
    }

    private void doRefresh() {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

    }
}
