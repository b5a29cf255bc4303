/*
 * Lets a staff member pick a class section and a date, load each student's attendance from the
 * server, edit it in a list and save it back. Loading is a chain of asynchronous Volley callbacks:
 * standards come first, then the first standard's sections, then either the subject list (college
 * mode, from the "is_college" preference) or the attendance rows directly. Shared fields such as
 * standardSelectedId, sectionSelectedId, selectedSubject and attendanceList carry the current
 * choice between callbacks. The text of tvYear is the date sent with every attendance request.
 * Saving posts absentees through Retrofit in college mode or through a Volley form post otherwise,
 * and pull-to-refresh clears the state and restarts the chain.
 */
package com.normenia.staff.staff_new;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.normenia.api.response.GenericResponse;
import com.normenia.api.response.MarkAttendenceRequest;
import com.normenia.api.response.StaffViewStudentAttendenceResponse;
import com.normenia.data.AttendanceData;
import com.normenia.global.AppController;
import com.normenia.global.BaseActivity;
import com.normenia.global.CustomJsonObjRequest;
import com.normenia.global.MyFunctions;
import com.normenia.staff.staff_new.Adapter.AttendenceAdapter;
import com.garladex.futuristicschools.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Serves as the listener for all three spinners and for pull-to-refresh, so one onItemSelected
 * handles every selection.
 */
public class TakeAttendenceActivity extends BaseActivity implements AdapterView.OnItemSelectedListener , SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.text_class)
    TextView textClass;
    @BindView(R.id.text_section)
    TextView textSection;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.spn_month)
    TextView spnMonth;
    @BindView(R.id.spn_monthend)
    TextView spnMonthend;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.btn_class)
    LinearLayout btnClass;
    @BindView(R.id.recycle_take_attendance)
    RecyclerView recycle_take_attendance;
    @BindView(R.id.lay_cal)
    LinearLayout layCal;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.calendar_img)
    ImageView calendarImg;
    @BindView(R.id.spSubject)
    Spinner spSubject;
    @BindView(R.id.back_IMG)
    ImageView backIMG;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.save_LL)
    LinearLayout saveLL;
    @BindView(R.id.cv_top_layout)
    CardView cvTopLayout;
    @BindView(R.id.save_img)
    ImageView saveImg;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_academic_year)
    TextView tvAcademicYear;

    /**
     * Created only inside showDialog from the dialog layout, so they stay null until the class
     * dialog has been opened once; setSectionDataToSpinner and onItemSelected both reach them.
     */
    Spinner classSpinner, sectionSpinner;
    int start_count = 0;

    FloatingActionButton goBTN;
    /**
     * Rebuilt from attendanceList on every successful attendance load; the save button requires it
     * to be non-null before sending anything.
     */
    AttendenceAdapter adapter;
    /**
     * Of these lists, the class fills section_description, section_id, standard_description and
     * subject_names; each description list is indexed in step with its id list, so a spinner
     * position picks the matching id.
     */
    ArrayList<String> student_names, afternoon_attendance, forenoon_attendance, section_description, standard_description, section_id, subject_names, image_path,student_id;
    ArrayList<String> standard_id;

    /**
     * Parsed from the academic-year response in dd-MM-yyyy form; left unchanged if parsing fails.
     */
    java.util.Date endDate;
    java.util.Date startDate;
    /**
     * Academic year bounds as strings: first read from preferences in onCreate, then replaced by
     * setAcademicYear when the server answers, and shown in the class dialog header.
     */
    String start_date, end_date;
    /**
     * Passed unchanged to every AttendenceAdapter built in setDataToAttendanceListView.
     */
    String markAttendance = "2";
    /**
     * isCollege is read once in onCreate and picks the server scripts, whether a subject is
     * needed, which JSON fields fill each row and which save path runs.
     */
    Boolean isViewAttendence, isCollege;
    /**
     * Parallel to subject_names, with spSubject's selected position as the index. It starts empty,
     * so a lookup before subjects arrive throws and the callers fall back to "0".
     */
    ArrayList<String> subject_id = new ArrayList<>();
    String from_year = "";
    String to_year = "";
    /**
     * Ids of the current section and standard; empty until the first responses set them to the
     * first entry, then updated by the spinners.
     */
    String sectionSelectedId = "";
    String standardSelectedId = "";
    /**
     * Subject id sent with college attendance requests; taken from spSubject's position, or "0"
     * when that lookup fails.
     */
    String selectedSubject = "";
    /**
     * Staff id from the "from_user_id" preference, used in the standards, sections and subjects
     * queries.
     */
    String staffId;

    List<StaffViewStudentAttendenceResponse.Parameter> collegeStudentAttendenceDetails;
    SimpleDateFormat sdf;
    Calendar myCalendar;
    private int month, year, day;
    public static final int REQUEST_CODE = 1;
    /**
     * One row per student of the attendance on screen; the adapter and both save paths read the
     * forenoon and afternoon codes from it. It is null after a refresh until new data arrives.
     */
    ArrayList<AttendanceData> attendanceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_attendence);
        ButterKnife.bind(this);
        MyFunctions.statusbarToolbarColor(getWindow(),toolbar, this);

        backIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        String date2 = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        // The initial date text comes from the launching intent's "dates" extra, and this text is
        // what later requests send as the date.
        String dates = getIntent().getStringExtra("dates");
        tvYear.setText(dates);

        // isCollege must be known before loadInchargeStandardsFromServer runs, because that method
        // picks its script from it.
        isCollege = MyFunctions.getSharedPrefs(this, "is_college", false);
        recycle_take_attendance.setLayoutManager(new LinearLayoutManager(this));
        staffId = MyFunctions.getSharedPrefs(this, "from_user_id", "19");
        // Starts the load chain; every later step runs from response callbacks.
        loadInchargeStandardsFromServer();

        swipeLayout.setOnRefreshListener(this);

        saveLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(TakeAttendenceActivity.this)
                        .setTitle("Save Attendance")
                        .setMessage("Are you sure you want to save the class attendance")
                        .setPositiveButton("Yes, Please", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Saving needs a loaded, non-empty list and an adapter, so a tap
                                // before the first attendance load or after a refresh only shows
                                // the failure toast.
                                if(attendanceList != null && attendanceList.size() >0 && adapter != null){
                                    if (isCollege){
                                        getCollegeAbsentDetails(sectionSelectedId);
                                    }else{
                                        getAbsenteesList(sectionSelectedId);
                                    }
                                }else{
                                    MyFunctions.toastShort(TakeAttendenceActivity.this, "Failed to update Attendence");
                                }
                            }
                        }).setNegativeButton("No, Thanks", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        });
        // Opens the dialog for choosing the class and section.
        btnClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });


        // datePicker only wires the click listeners and resets myCalendar to now; the picker
        // itself opens on tap.
        datePicker();
        // The academic year request is asynchronous, so the two preference reads below still see
        // values saved by an earlier successful load, or empty strings on first run;
        // setAcademicYear overwrites them when the reply lands.
        loadAcademicYear();
        start_date = MyFunctions.getSharedPrefs(TakeAttendenceActivity.this, "from_academic_year","");
        end_date = MyFunctions.getSharedPrefs(TakeAttendenceActivity.this, "to_academic_year","");

        // Only college mode listens to the subject spinner; otherwise it is hidden and no subject
        // is sent.
        if(isCollege){
            spSubject.setOnItemSelectedListener(this);
            spSubject.setVisibility(View.VISIBLE);
        }else{
            spSubject.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the apiKey preference both as a form field and in the query string, and passes the
     * JSON reply to setAcademicYear.
     */
    private void loadAcademicYear() {
        Map<String, String> params = new HashMap<>();
        params.put("apiKey", MyFunctions.getSharedPrefs(this, "apiKey", ""));

        CustomJsonObjRequest postReq = new CustomJsonObjRequest(Request.Method.POST,
                getResources().getString(R.string.base_url) + "CurrentAcademicYear.php?apiKey=" + MyFunctions.getSharedPrefs(this, "apiKey", ""),
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        setAcademicYear(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("volley", "Error: " + error.getMessage());
                        MyFunctions.toastShort(TakeAttendenceActivity.this, "Could't Contact the Sever");
                    }
                });

        postReq.setShouldCache(true);
        // With Volley's DefaultRetryPolicy this means a single attempt with a very long timeout
        // and zero retries; the GET requests below use the same policy.
        postReq.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(postReq);
    }

    /**
     * Expects success, message and a parameters array of objects holding from_year and to_year in
     * dd-MM-yyyy form. Each entry overwrites the previous one, so with several entries the last
     * one wins.
     */
    private void setAcademicYear(JSONObject response) {
        try{
            boolean success = response.getBoolean("success");
            String message = response.getString("message");

            if(success){
                JSONArray parameters = response.getJSONArray("parameters");
                for (int i=0; i< parameters.length(); i++){
                    JSONObject jsonObject = parameters.getJSONObject(i);

                    start_date = jsonObject.getString("from_year");
                    end_date = jsonObject.getString("to_year");

                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                    // Parsing comes before the preferences and labels are written, so a
                    // ParseException keeps the new strings in start_date and end_date but leaves
                    // the preferences and year labels as they were.
                    startDate = formatter.parse(start_date);
                    endDate = formatter.parse(end_date);

                    MyFunctions.setSharedPrefs(TakeAttendenceActivity.this, "from_academic_year", start_date);
                    MyFunctions.setSharedPrefs(TakeAttendenceActivity.this, "to_academic_year", end_date);

                    Log.d("startttt", start_date);
                    Log.d("enddddd", end_date);

                    // The trailing " - " joins with spnMonthend to read as one range label.
                    spnMonth.setText(MyFunctions.myYearFormatter(jsonObject.getString("from_year")) + " - " );
                    spnMonthend.setText(MyFunctions.myYearFormatter(jsonObject.getString("to_year")));
                }
            }else{
                MyFunctions.toastShort(this, message);
            }
        }catch(JSONException e){
            e.printStackTrace();
            MyFunctions.toastShort(this,"Bad Response");
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds a fresh dialog on every call and reassigns classSpinner, sectionSpinner and goBTN to
     * its views, so the fields always point at the latest dialog. Both spinners report to this
     * activity's onItemSelected.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_change_class);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        classSpinner = (Spinner) dialog.findViewById(R.id.spinner_class);
        sectionSpinner = (Spinner) dialog.findViewById(R.id.spinner_section);
        goBTN = (FloatingActionButton) dialog.findViewById(R.id.go_btn);
        ImageView iVclose = (ImageView) dialog.findViewById(R.id.close_BTN);
        TextView tvyear = (TextView) dialog.findViewById(R.id.year_TV);



        tvyear.setText(MyFunctions.myYearFormatter(start_date) + " - " + MyFunctions.myYearFormatter(end_date));

        // Falls back to an empty list when standards have not loaded yet, so the class spinner
        // opens empty instead of failing.
        ArrayAdapter<String> standardSpAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                standard_description != null ? standard_description : new ArrayList<String>());
        classSpinner.setAdapter(standardSpAdapter);
        // The section spinner gets no adapter here; setSectionDataToSpinner fills it once sections
        // for the chosen standard arrive.
        sectionSpinner.setOnItemSelectedListener(this);
        classSpinner.setOnItemSelectedListener(this);

        goBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads attendance for whatever section onItemSelected last stored, then closes
                // the dialog.
                getAttendanceDetailsFromServer(sectionSelectedId);
                dialog.dismiss();
            }
        });
        iVclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        MyFunctions.isNetworkAvailable(this);

        ArrayList<String> classes = new ArrayList<>();
        classes.add("1st");
        classes.add("2nd");
        classes.add("3rd" );


        ArrayList<String> sections = new ArrayList<>();
        sections.add("A");
        sections.add("B");
        sections.add("C" );

        dialog.show();
    }
    /**
     * Resets myCalendar to the current time and wires both date labels to open a DatePickerDialog
     * seeded from it. Each pick writes dd-MM-yyyy into tvYear and reloads attendance for the
     * current section. Calling it again only rewires the listeners and does not open a picker.
     */
    private void datePicker(){
        myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // myCalendar keeps the picked date, so the next picker opens on it.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Locale.US keeps the digits in plain ASCII whatever the device locale, so the
                // date text sent to the server keeps one form.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                tvYear.setText(sdf.format(myCalendar.getTime()));
                getAttendanceDetailsFromServer(sectionSelectedId);
            }


        };

        tvYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the date text behaves the same as tapping the academic year label.
                tvAcademicYear.performClick();
            }
        });

        tvAcademicYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatePickerDialog dialog= new DatePickerDialog(TakeAttendenceActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // The picker is capped at the current moment, so no future date can be chosen.
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());

                dialog.show();
            }
        });
    }


    /**
     * Asks checkHoliday.php about a date and reacts only when success is true and the message
     * contains one of two fixed phrases; any other message, a false flag or a network error shows
     * no dialog. Both dialogs are non-cancelable, so the user must press a button.
     */
    public void checkHoliday(final String selectedDate){
        MyFunctions.sop(getResources().getString(R.string.base_url)+"checkHoliday.php?date="+selectedDate);
        CustomJsonObjRequest postReq = new CustomJsonObjRequest(Request.Method.GET,
                getResources().getString(R.string.base_url)+"checkHoliday.php?date="+ selectedDate,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        MyFunctions.sop(response.toString());
                        try {
                            boolean success = response.getBoolean("success");
                            String message = response.getString("message");

                            if (success) {
                                // Attendance already exists: "Edit" just closes the dialog and
                                // stays, "Change Date" reruns datePicker, and "Go Back" leaves the
                                // screen.
                                if (message.contains("Attendance already entered for")){
                                    new AlertDialog.Builder(TakeAttendenceActivity.this)
                                            .setTitle("Attendeance Available Already")
                                            .setMessage(message)
                                            .setPositiveButton("Edit", new DialogInterface.OnClickListener()
                                            {
                                                public void onClick(DialogInterface dialog, int which)
                                                {
                                                    dialog.dismiss();
                                                }
                                            }).setNegativeButton("Change Date", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            datePicker();
                                        }
                                    }).setNeutralButton("Go Back", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            onBackPressed();
                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false).show();
                                }else if(message.contains("Selected Date is a Holiday")){
                                    new AlertDialog.Builder(TakeAttendenceActivity.this)
                                            .setTitle("RESTRICTED")
                                            .setMessage(message)
                                            .setNegativeButton("Change Date", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    datePicker();
                                                }
                                            }).setNeutralButton("Go Back", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    onBackPressed();
                                                }
                                            }).setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false).show();
                                }
                            }
                        } catch (JSONException e) {
                            MyFunctions.toastShort(TakeAttendenceActivity.this, "Bad Response From Server");
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("volley", "Error: " + error.getMessage());
                    }
                });

        // Adding request to request queue
        postReq.setShouldCache(true);
        postReq.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(postReq);
    }

    /**
     * Fetches the subjects this staff member handles in sectionSelectedId, so that id must be set
     * first; the section flow stores it before calling here.
     */
    private void getSubjectDetailsFromServer() {
        loading.setVisibility(View.VISIBLE);
        CustomJsonObjRequest jsonRequest = new CustomJsonObjRequest(Request.Method.GET,
                getResources().getString(R.string.base_url)+"StaffGetHandlingSubjects.php?staff_id="+staffId+"&section_id="+sectionSelectedId,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        MyFunctions.sop(response.toString());
                        setSubjectDataToSpinner(response);
                        loading.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("volley", "Error: " + error.getMessage());
                        MyFunctions.toastShort(TakeAttendenceActivity.this, "Could't Contact the Server");
                        loading.setVisibility(View.GONE);
                    }
                });

        jsonRequest.setShouldCache(true);
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsonRequest);
    }

    /**
     * Replaces both subject lists before parsing, so a failure response or bad JSON leaves
     * subject_id empty and later lookups fall back to subject "0". On success the two lists fill
     * in step and the names go to spSubject, whose selection drives onItemSelected to load
     * attendance.
     */
    private void setSubjectDataToSpinner(JSONObject response) {
        subject_names = new ArrayList<>();
        subject_id = new ArrayList<>();
        try {
            boolean success = response.getBoolean("success");
            String message = response.getString("message");

            if (success) {
                JSONArray parameters = response.getJSONArray("parameters");
                for (int i=0; i<parameters.length(); i++){
                    JSONObject jsonObject = parameters.getJSONObject(i);
                    subject_id.add(jsonObject.getString("subject_id"));
                    subject_names.add(jsonObject.getString("subject_name"));
                }
                ArrayAdapter<String> spAdapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_item, subject_names);
                spSubject.setAdapter(spAdapter);
            } else {
                // A message holding the literal text "null" counts as no message and gets the
                // fixed fallback text.
                if (!message.equals("null")) {
                    MyFunctions.toastShort(this, message);
                } else {
                    MyFunctions.toastShort(this, "No data from server");
                }
            }
        } catch (JSONException e) {
            MyFunctions.toastShort(this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the college save request from the forenoon codes in attendanceList: "0" becomes
     * absent type "1", "2" becomes absent type "2", and any other code, such as "1", is left out.
     * For example codes "1", "0", "2" for students 4, 5 and 6 send two entries, (5, "1") and (6,
     * "2"), each with empty comments.
     */
    private void getCollegeAbsentDetails(final String sectionSelectedId) {
        loading.setVisibility(View.VISIBLE);

        List<MarkAttendenceRequest.AbsentRequest> list = new ArrayList<MarkAttendenceRequest.AbsentRequest>();
        for (AttendanceData data: attendanceList){
		    if( data.getForenoon().equals("0") || data.getForenoon().equals("2")){
                MarkAttendenceRequest.AbsentRequest request = new MarkAttendenceRequest().new AbsentRequest();
                request.setStudent_id(data.getStudent_id());
                if (data.getForenoon().equals("0"))
                    request.setAbsent_type("1");
                else
                    request.setAbsent_type("2");
                request.setComments("");
                list.add(request);
            }
        }

            // Subject and section both start as "0"; className takes the argument only when the
            // subject lookup succeeds, so an empty subject list sends "0" for both.
            String subject_id_to_send = "0";
            String className = "0";
            try{
                subject_id_to_send = subject_id.get(spSubject.getSelectedItemPosition());
                className = sectionSelectedId;
            }catch (Exception e){
                subject_id_to_send = "0";
            }
        // The date is the text of tvYear passed through MyFunctions.dateReverseFormatter.
        MarkAttendenceRequest request = new MarkAttendenceRequest(this, MyFunctions.dateReverseFormatter(tvYear.getText().toString().trim()), className, subject_id_to_send, list);
        Call<GenericResponse> absenteesList = MyFunctions.getApi(this).postAbsenteesData(request);
        absenteesList.enqueue(new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, retrofit2.Response<GenericResponse> response) {
                loading.setVisibility(View.GONE);
                GenericResponse result = response.body();
                // A non-empty server message is shown in preference to the success flag; a null
                // body only hides the progress bar without any toast.
                if (result != null) {
                    if (result.getMessage() != null && !result.getMessage().equals(""))
                        MyFunctions.toastShort(TakeAttendenceActivity.this, result.getMessage());
                    else if (result.isSuccess()) {
                        MyFunctions.toastShort(TakeAttendenceActivity.this, "Attendence marked successfully");
                    } else {
                        MyFunctions.toastShort(TakeAttendenceActivity.this, "Failed to mark attendence");
                    }
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                MyFunctions.toastShort(TakeAttendenceActivity.this, "Could't Contact the Server");
            }
        });
    }

    /**
     * Flattens attendanceList into comma-terminated id lists per session: code "1" goes to the
     * present list, anything else to the absent list, with "0" adding leave type "1," and "2"
     * adding "2,". Example: students 5 (fn "1", an "0"), 7 (fn "0", an "2") and 9 (fn "2", an "1")
     * give fn_present "5,", fn_absent "7,9,", forenoon_leave_type "1,2,", an_present "9,",
     * an_absent "5,7,", afternoon_leave_type "1,2,".
     */
    private void getAbsenteesList(String classId) {
        String fn_absentees = "", an_absentees = "", fn_presentees="", an_presentees="", fn_leave_type = "", an_leave_type = "";
        for (int i=0; i< attendanceList.size(); i++){
            if ( attendanceList.get(i).getForenoon().equals("1")){//Present
                fn_presentees = fn_presentees + attendanceList.get(i).getStudent_id() + ",";
            }else{//Absent
                fn_absentees = fn_absentees + attendanceList.get(i).getStudent_id() + ",";
                // Leave types line up with the absent ids by position; a code other than "0", "1"
                // or "2" still adds an absent id but no leave type.
                if ( attendanceList.get(i).getForenoon().equals("0"))
                    fn_leave_type = fn_leave_type + "1,";
                else if ( attendanceList.get(i).getForenoon().equals("2"))
                    fn_leave_type = fn_leave_type + "2,";

            }
            // Afternoon codes are filled only for school-mode rows, and school mode is the only
            // path that reaches this method.
            if ( attendanceList.get(i).getAfternoon().equals("1")){//Present
                an_presentees = an_presentees + attendanceList.get(i).getStudent_id() + ",";
            }else{//Absent
                an_absentees = an_absentees + attendanceList.get(i).getStudent_id() + ",";
                if ( attendanceList.get(i).getAfternoon().equals("0"))
                    an_leave_type = an_leave_type + "1,";
                else if ( attendanceList.get(i).getAfternoon().equals("2"))
                    an_leave_type = an_leave_type + "2,";
            }
        }

        loading.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        // The identity fields come from preferences, each defaulting to "0" when absent.
        params.put("login_id", MyFunctions.getSharedPrefs(this, "login_id", "0"));
        params.put("user_type_id", MyFunctions.getSharedPrefs(this, "from_user_type_id", "0"));
        params.put("user_detail_id", MyFunctions.getSharedPrefs(this, "from_user_id", "0"));

        params.put("fn_absent", fn_absentees);
        params.put("an_absent", an_absentees);

        params.put("fn_present", fn_presentees);
        params.put("an_present", an_presentees);

        params.put("forenoon_leave_type", fn_leave_type);
        params.put("afternoon_leave_type", an_leave_type);

        // The same reformatted tvYear date as the college path, sent with the section id received
        // as classId.
        params.put("date", MyFunctions.dateReverseFormatter(tvYear.getText().toString().trim()));
        params.put("section_id", classId);

        MyFunctions.sop(getResources().getString(R.string.base_url) + "mark_attendance.php");
        MyFunctions.sop(params.toString());
        CustomJsonObjRequest postReq = new CustomJsonObjRequest(Request.Method.POST,
                getResources().getString(R.string.base_url)+"mark_attendance.php",
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            boolean success = response.getBoolean("success");
                            String message = response.getString("message");
                            loading.setVisibility(View.GONE);
                            // Success shows a non-cancelable dialog whose only button leaves the
                            // screen.
                            if (success) {
                             new AlertDialog.Builder(TakeAttendenceActivity.this)
                                        .setTitle("Success")
                                        .setMessage(message)  .setCancelable(false)
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener(){
                                            public void onClick(DialogInterface dialog, int which){
                                                onBackPressed();
                                            }
                                        })
                                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                            } else {
                                MyFunctions.toastShort(TakeAttendenceActivity.this, message);
                            }
                        }catch(JSONException e){
                            e.printStackTrace();
                            MyFunctions.toastShort(TakeAttendenceActivity.this,"Bad Response");
                        }
                        // Hides the progress bar again so the JSONException path also clears it.
                        loading.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("volley", "Error: " + error.getMessage());
                        MyFunctions.toastShort(TakeAttendenceActivity.this, MyFunctions.parseVolleyError(error));
                        loading.setVisibility(View.GONE);
                    }
                });

        // Caching is off for this write, unlike the read requests; the second setRetryPolicy
        // replaces the first, so the longer timeout is the one that applies.
        postReq.setShouldCache(false);
        postReq.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        postReq.setRetryPolicy(new DefaultRetryPolicy(50000000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().getRequestQueue().add(postReq);
    }

    /**
     * Uses the handling-standards script in college mode and the incharge-standards script
     * otherwise, then passes the reply to setStdDataToSpinner. Both callbacks stop the swipe
     * indicator because this is also the refresh entry point.
     */
    private void loadInchargeStandardsFromServer() {
        loading.setVisibility(View.VISIBLE);
        String url = "";
        if (isCollege)
             url = "StaffGetHandlingStandards.php?";
        else
             url = "StaffGetInchargeStandards.php?";

        Log.i("standards",getResources().getString(R.string.base_url) + url+"staff_id="+staffId);

        CustomJsonObjRequest jsonRequest = new CustomJsonObjRequest(Request.Method.GET,
                getResources().getString(R.string.base_url) + url+"staff_id="+staffId,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        MyFunctions.sop(response.toString());
                        String TAG = "markRequest";
                        Log.d(TAG, response.toString());
                        setStdDataToSpinner(response);
                        swipeLayout.setRefreshing(false);
                        loading.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("volley", "Error: " + error.getMessage());
                        MyFunctions.toastShort(TakeAttendenceActivity.this, "Could't Contact the Server");
                        loading.setVisibility(View.GONE);
                        swipeLayout.setRefreshing(false);
                    }
                });

        jsonRequest.setShouldCache(true);
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsonRequest);
    }

    /**
     * Rebuilds standard_id and standard_description in step from the parameters array. With at
     * least one standard, the first is shown and its sections are requested, which continues the
     * chain; an empty list ends it with nothing selected.
     */
    private void setStdDataToSpinner(JSONObject response) {
        standard_description = new ArrayList<>();
        standard_id = new ArrayList<>();
        try {
            boolean success = response.getBoolean("success");
            String message = response.getString("message");

            if (success) {
                JSONArray parameters = response.getJSONArray("parameters");
                for (int i=0; i<parameters.length(); i++){
                    JSONObject jsonObject = parameters.getJSONObject(i);
                    standard_id.add(jsonObject.getString("standard_id"));
                    standard_description.add(jsonObject.getString("standard_description"));
                }

                if (standard_description .size()>0){
                    textClass.setText(standard_description.get(0));
                    loadSectionDetailsFromServer(standard_id.get(0));
                    standardSelectedId = standard_id.get(0);
                }
            } else {
                if (!message.equals("null")) {
                    MyFunctions.toastShort(this, message);
                } else {
                    MyFunctions.toastShort(this, "No Standard data from server");
                }
            }
        } catch (JSONException e) {
            MyFunctions.toastShort(this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same college or school choice of script as for standards, scoped to one standard
     * id, and passes the reply to setSectionDataToSpinner.
     */
    private void loadSectionDetailsFromServer(String standardId) {
        loading.setVisibility(View.VISIBLE);
        String url = "";
        if (isCollege)
            url = "StaffGetHandlingSectionByStd.php?";
        else
            url = "StaffGetInchargeSectionByStd.php?";

        Log.i("section",getResources().getString(R.string.base_url) + url+"staff_id="+staffId + "&standard_id="+standardId);

        CustomJsonObjRequest jsonRequest = new CustomJsonObjRequest(Request.Method.GET,
                getResources().getString(R.string.base_url) + url+"staff_id="+staffId + "&standard_id="+standardId,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        MyFunctions.sop(response.toString());
                        setSectionDataToSpinner(response);
                        loading.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("volley", "Error: " + error.getMessage());
                        MyFunctions.toastShort(TakeAttendenceActivity.this, "Could't Contact the Server");
                        loading.setVisibility(View.GONE);
                    }
                });

        jsonRequest.setShouldCache(true);
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsonRequest);
    }

    /**
     * Rebuilds section_id and section_description in step, then picks the first section: its label
     * and id become current, and the next step is the subject list in college mode or attendance
     * otherwise.
     */
    private void setSectionDataToSpinner(JSONObject response) {
        section_description = new ArrayList<>();
        section_id = new ArrayList<>();
        try {
            boolean success = response.getBoolean("success");
            String message = response.getString("message");

            if (success) {
                JSONArray parameters = response.getJSONArray("parameters");
                for (int i=0; i<parameters.length(); i++){
                    JSONObject jsonObject = parameters.getJSONObject(i);
                    section_id.add(jsonObject.getString("section_id"));
                    section_description.add(jsonObject.getString("section_description"));
                    Log.d("seccccccc" , section_description.get(0));
                }

                if (section_description.size()>0){
                    textSection.setText("-" +section_description.get(0));
                    sectionSelectedId = section_id.get(0);
                    Log.d("setSectionDataToSpinner", sectionSelectedId);
                    // sectionSpinner is null until showDialog has run, so this guard lets the
                    // first automatic load continue without the dialog.
                    try {
                        ArrayAdapter<String> sectionSpAdapter = new ArrayAdapter<String>(this,
                                android.R.layout.simple_spinner_item, section_description);
                        sectionSpinner.setAdapter(sectionSpAdapter);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // College attendance needs a subject, so it waits for the subject list; school
                    // attendance is fetched at once.
                    if (isCollege){
                        getSubjectDetailsFromServer();
                    }else{
                        getAttendanceDetailsFromServer(sectionSelectedId);
                    }
                }
            } else {
                if (!message.equals("null")) {
                    MyFunctions.toastShort(this, message);
                } else {
                    MyFunctions.toastShort(this, "No data from server");
                }
            }
        } catch (JSONException e) {
            MyFunctions.toastShort(this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a GET on StaffGetStudentAttendanceDetails.php with the section id, the reformatted
     * tvYear date and, in college mode, the subject picked in spSubject. tvEmpty stays visible
     * while loading and is hidden only by a success response or a failed request.
     */
    private void getAttendanceDetailsFromServer(String sectionSpSelectedId) {
        loading.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.VISIBLE);

		    // If the subject lookup throws, for example because subject_id is still empty, both
		    // subject and section are sent as "0" and the request still goes out; school mode
		    // never looks up a subject, so it never reaches the catch.
		    try {
		        if (isCollege)
                    selectedSubject = subject_id.get(spSubject.getSelectedItemPosition());
            }catch (Exception e){
		        selectedSubject = "0";
		        sectionSpSelectedId = "0";
            }
        String url = "";
        if (isCollege){
            url = getResources().getString(R.string.base_url) + "StaffGetStudentAttendanceDetails.php?section_id=" + sectionSpSelectedId + "&subject_id=" + selectedSubject + "&date="+MyFunctions.dateReverseFormatter(tvYear.getText().toString().trim());
        }else{
            url = getResources().getString(R.string.base_url) + "StaffGetStudentAttendanceDetails.php?section_id=" + sectionSpSelectedId+"&date="+MyFunctions.dateReverseFormatter(tvYear.getText().toString().trim());
        }
        Log.d("sectonssssss", sectionSpSelectedId);
        MyFunctions.sop(url);
        Log.d("urlRequest", url);
        CustomJsonObjRequest jsonRequest = new CustomJsonObjRequest(Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        MyFunctions.sop(response.toString());
                        setDataToAttendanceListView(response);
                        loading.setVisibility(View.GONE);
                        swipeLayout.setRefreshing(false);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("volley", "Error: " + error.getMessage());
                        MyFunctions.toastShort(TakeAttendenceActivity.this, "Could't Contact the Server");
                        loading.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.GONE);
                    }
                });

        jsonRequest.setShouldCache(true);
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsonRequest);
    }

    /**
     * On success, replaces attendanceList with one AttendanceData per row and builds a new adapter
     * on it. College rows put is_present into the forenoon slot plus comments, while school rows
     * carry forenoon and afternoon codes. A failure response keeps the previous list and adapter
     * on screen.
     */
    private void setDataToAttendanceListView(JSONObject response) {
        try {
            boolean success = response.getBoolean("success");
            String message = response.getString("message");

            if (success) {
                JSONArray parameters = response.getJSONArray("parameters");
                attendanceList = new ArrayList<>();
                tvEmpty.setVisibility(View.GONE);
                for (int i=0; i<parameters.length(); i++){//setting attendance details in model class
                    JSONObject jsonObject = parameters.getJSONObject(i);
                    AttendanceData attendanceData = new AttendanceData();
                    attendanceData.setStudent_id(jsonObject.getString("student_id"));
                    attendanceData.setFirst_name(jsonObject.getString("first_name"));
                    attendanceData.setImage_path(jsonObject.getString("image_path"));
                    if(isCollege){
                        attendanceData.setForenoon(jsonObject.getString("is_present"));
                        attendanceData.setComments(jsonObject.getString("comments"));
                    }else{
                        attendanceData.setForenoon(jsonObject.getString("forenoon"));
                        attendanceData.setAfternoon(jsonObject.getString("afternoon"));
                    }
                    attendanceList.add(attendanceData);
                }

                swipeLayout.setRefreshing(false);
                // The save button appears only after a successful load.
                saveLL.setVisibility(View.VISIBLE);
                // The freshly parsed rows travel in attendanceList; the other list fields are
                // passed as they stand.
                adapter = new AttendenceAdapter(this, student_names, afternoon_attendance, forenoon_attendance, attendanceList, isCollege, markAttendance, image_path);
                recycle_take_attendance.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                if (!message.equals("null")) {
                    MyFunctions.toastShort(this, message);
                } else {
                    MyFunctions.toastShort(this, "No Attendance Details found");
                }
            }
        } catch (JSONException e) {
            MyFunctions.toastShort(this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Toasts the given message, or a fixed text when it is null or empty.
     */
    private void setEmptyMessage(String message) {
        if (message == null || message.equals("")) {
            MyFunctions.toastShort(this, "Attendence details not available");
        } else {
            MyFunctions.toastShort(this, message);
        }
    }

    /**
     * Shared by the class, section and subject spinners, told apart by view id.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spinner_class:
                // Class choice: stores the standard id and loads its sections, which in turn picks
                // the first section and reloads the data.
                standardSelectedId = standard_id.get(classSpinner.getSelectedItemPosition());
                loadSectionDetailsFromServer(standard_id.get(position));
                textClass.setText(parent.getItemAtPosition(position).toString());
                break;
            case R.id.spSubject:
                // Subject choice: reloads college attendance for the current section with the new
                // subject.
                selectedSubject = subject_id.get(spSubject.getSelectedItemPosition());
                getAttendanceDetailsFromServer(sectionSelectedId);
                break;
            case R.id.spinner_section:
                textSection.setText("-" +parent.getItemAtPosition(position).toString());
                // Section choice: stores the id, then loads attendance directly in school mode or
                // the subject list first in college mode.
                sectionSelectedId = section_id.get(sectionSpinner.getSelectedItemPosition());
                Log.d("sectionspinnerr", parent.getItemAtPosition(position).toString());
                if (isCollege == false){
                    getAttendanceDetailsFromServer(sectionSelectedId);
                }else{
                    getSubjectDetailsFromServer();
                }
				break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Clears the loaded lists and adapter and restarts the chain from standards, which is skipped
     * when MyFunctions.isNetworkAvailable reports no network. Until new data arrives, save only
     * shows its failure toast. The indicator is stopped at once instead of staying up during the
     * reload.
     */
    @Override
    public void onRefresh() {
        swipeLayout.setRefreshing(false);
        attendanceList = null;
        adapter = null;
        standard_description = null;
        section_description = null;
        afternoon_attendance = null;
        forenoon_attendance = null;
        start_count = 0;
        if (MyFunctions.isNetworkAvailable(this)) {
            loadInchargeStandardsFromServer();
        }

    }


}
