/*
 * Shows a management dashboard of student attendance for one day, with a date picker that starts
 * on today. The chosen date drives a GET to adminDashboard.php, and its JSON fills count labels,
 * percentage labels and a four-slice pie chart. onCreate binds the views, wires buttons that open
 * other screens, and adds a TextWatcher to the date label so every change to its text runs
 * loadFromServer. parseJson stores the totals in fields, and initialize_graph_values and setData
 * turn them into chart slices. The date label's text is the state shared by the picker, the
 * watcher and the request URL.
 */
package com.normenia.management.managment_new;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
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
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.normenia.api.response.SubjectsListResponse;
import com.normenia.global.AppController;
import com.normenia.global.BaseActivity;
import com.normenia.global.CustomJsonObjRequest;
import com.normenia.global.MyFunctions;
import com.normenia.staff.ConsolidatedAttendanceActivity;
import com.normenia.staff.staff_new.AttendenceActivity;
import com.garladex.futuristicschools.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class ManagementAttendanceActivity extends BaseActivity implements  AdapterView.OnItemSelectedListener {

    /**
     * Slice colours in the order the value lists use: green for Present, red for Absent, blue for
     * Leave, orange for the fourth slice; setData also uses indices 0 to 3 to colour the
     * percentage labels.
     */
    final int[] MY_COLORS = {Color.rgb(93, 183, 96), Color.rgb(220, 79, 72), Color.rgb(11, 170, 228), Color.rgb(237, 155, 9)};

    /**
     * Student counts are kept as floats so the percentage divisions in initialize_graph_values are
     * floating-point rather than integer divisions.
     */
    float total_stud;
    float present_stud;
    float absent_students;
    float leave_students;

    @BindView(com.garladex.futuristicschools.R.id.toolbar)
    Toolbar toolbar;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_datepick)
    TextView tvDatepick;

    @BindView(R.id.calendar_img)
    ImageView calendarImg;
    /**
     * Holds the last date picked in the dialog, so the dialog reopens on that date instead of
     * today.
     */
    Calendar myCalendar;

    @BindView(R.id.cv_top_layout)
    CardView cvTopLayout;

    @BindView(R.id.chart_attendence)
    PieChart chartAttendence;

    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_total_days)
    TextView tvTotalDays;
    @BindView(R.id.tv_present_days)
    TextView tvPresentDays;
    @BindView(R.id.tv_absent_days)
    TextView tvAbsentDays;
    @BindView(R.id.tv_leave_days)
    TextView tvLeaveDays;
    @BindView(R.id.tv_holiday_days)
    TextView tvHolidayDays;

    @BindView(R.id.tv_absent_percent)
    TextView tvAbsentPercent;
    @BindView(R.id.tv_leave_percent)
    TextView tvLeavePercent;
    @BindView(R.id.tv_holiday_percent)
    TextView tvHolidayPercent;
    @BindView(R.id.tv_present_percent)
    TextView tvPresentPercent;

    @BindView(R.id.spn_month)
    Spinner spMonths;
    String selected_month_position;
    @BindView(R.id.tv_academic_year)
    TextView tvAcademicYear;

    private int year;
    private int month;
    private int day;
    /**
     * Chosen by initialize from shared preferences; used as the query parameter for the subject
     * and cached attendance requests.
     */
    String studentId;

    @BindView(com.payu.payuui.R.id.loading)
    ProgressBar loading;

    @BindView(R.id.dailyAttendance_IMG)
    ImageView dailyAttendanceIMG;
    @BindView(R.id.attendance_BTN)
    LinearLayout attendanceBTN;
    @BindView(R.id.attendanceChart_IMG)
    ImageView attendanceChartIMG;
    @BindView(R.id.attendanceReport_IMG)
    ImageView attendanceReportIMG;
    @BindView(R.id.selectDate)
    TextView selectDate;
    @BindView(R.id.calendarView_IMG)
    ImageView calendarViewIMG;
    @BindView(R.id.consolidatedReport_IMG)
    ImageView consolidatedReportIMG;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.student_more_btn)
    TextView studentMoreBtn;
    @BindView(R.id.back_IMG)
    ImageView backIMG;
    @BindView(R.id.reportDetail_LL)
    LinearLayout reportDetailLL;
    @BindView(R.id.student_IMG)
    ImageView studentIMG;
    @BindView(R.id.studentsClass_IMG)
    ImageView studentsClassIMG;

    /**
     * Filled by parseJson from the dashboard response; these staff, fee and homework values are
     * stored but only the student values reach the screen.
     */
    String daily_collected;
    String total_payments;
    float total_staff;
    float present_staff;
    float absent_staff;
    float leave_staff;

    @BindView(R.id.leaveApplication_IMG)
    ImageView leaveApplicationIMG;
    String student_percent,staff_percent,fees_percent, hw_percent;
    List<SubjectsListResponse.ParametersEntity> subjects;
    ArrayList<String> hw_lables;
    ArrayList<Float> hw_values;
    ArrayList<String> fees_lables;
    ArrayList<Float> fees_values;
    ArrayList<String> staff_attendance_labeles;
    ArrayList<Float> staff_attendance_values;
    ArrayList<String> stud_attendance_labeles;
    /**
     * Created up front so the field is never null; initialize_graph_values replaces it with a
     * fresh list on every response.
     */
    ArrayList<Float> stud_attendance_values = new ArrayList<>();
    float fees_over_due;
    float fees_pending;
    float fees_assessed;
    float fees_collected;
    float hw_total;
    float hw_punched;
    float hw_not_given;
    float hw_not_punched;
    /**
     * Rebuilt from the current date text and login_id each time loadFromServer runs, so the value
     * set in onCreate is replaced before any request is sent.
     */
    String relative_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.management_attendance_activity_new);
        // Binding must come first: every @BindView field is null until this call, and the
        // listeners below dereference them; it also wires the @OnClick method daily.
        ButterKnife.bind(this);
        MyFunctions.statusbarToolbarColor(getWindow(),toolbar, this);
        // initialize must run before loadSubjects further down, because that request sends
        // studentId.
        initialize();
        loadAcademicYear();
        // Sets up myCalendar and the click listeners for the date label and calendar icon; the
        // dialog can only be opened after this.
        datePicker();
        studentMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the date text currently shown (for example "5-3-…" before any pick) so
                // the report screen opens on the same day.
                startActivity(new Intent( ManagementAttendanceActivity.this, ManagementStudentAttendanceReportActivity.class)
                        .putExtra("studentAttendanceReport", tvDatepick.getText().toString()));
            }
        });
        calendarViewIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both this button and the next open ManagementStudentListActivity with the same
                // value; only the extra key ("calendar" or "calendarReport") tells the two modes
                // apart.
                startActivity(new Intent(ManagementAttendanceActivity.this, ManagementStudentListActivity.class).putExtra("calendar","viewAttendance"));
            }
        });
        consolidatedReportIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ManagementAttendanceActivity.this,ManagementStudentListActivity.class).putExtra("calendarReport","viewAttendance" ));
            }
        });
        backIMG.setOnClickListener((v)->{
            onBackPressed();
        });

        attendanceBTN.setOnClickListener((v)->{
            startActivity(new Intent(ManagementAttendanceActivity.this,ManagementClassProgressReportActivity.class));
        });
        attendanceReportIMG.setOnClickListener((v)->{
            startActivity(new Intent(ManagementAttendanceActivity.this, ConsolidatedAttendanceActivity.class));
        });
        leaveApplicationIMG.setOnClickListener(view -> {
            startActivity(new Intent(ManagementAttendanceActivity.this,
                    AttendenceActivity.class)
                    .putExtra("tab","2"));
        });
        attendanceChartIMG.setOnClickListener((v)->{

            MyFunctions.toastShort(ManagementAttendanceActivity.this,"Under Construction");
        });
        // Styles the chart once at start so it has the same look before any data arrives;
        // parseJson applies the same styling again on each response.
        initializeChartProperties(chartAttendence);
        // show academic year from shared preferences
        tvAcademicYear.setText("(" + MyFunctions.getSharedPrefs(this, "academic_year", "") + ")");


        // Subjects are fetched only when the device is online and the "is_college" preference is
        // true.
        if (MyFunctions.isNetworkAvailable(this) && MyFunctions.getSharedPrefs(this, "is_college", false)) {
            if (MyFunctions.isNetworkAvailable(this)) {
                loadSubjects();
            }
        }
        // reload dashboard data whenever the selected date changes
        tvDatepick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Without a network the date still changes on screen, but no request is made and
                // the old figures stay.
                if (MyFunctions.isNetworkAvailable(ManagementAttendanceActivity.this)) {
                    loadFromServer();
                }
            }
        });
        // Today's date in d-M-yyyy form without zero padding: day 5 and month index 2 give text
        // starting "5-3-". Calendar.MONTH is zero-based, hence the +1. Picked dates later use
        // dd-MM-yyyy, so the string passed to dateReverseFormatter can arrive in either form.
        final Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        tvDatepick.setText(day + "-" + (month+1) + "-" + year);
        relative_url="v4/adminDashboard.php?date="+ MyFunctions.dateReverseFormatter
                (tvDatepick.getText().toString().trim())+"&login_id="+ MyFunctions.getSharedPrefs(this,"login_id","");
        Log.d("relativeuuuuuuuuuuuu",MyFunctions.dateReverseFormatter
                (tvDatepick.getText().toString().trim()) );


    }
    private void datePicker() {
        myCalendar = Calendar.getInstance();
        // Runs when the user confirms a date. It copies the year, month and day into myCalendar
        // and writes the date as dd-MM-yyyy into tvDatepick, and that text change makes the
        // TextWatcher reload the dashboard.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                Calendar cal = Calendar.getInstance();
                long today2= cal.getTimeInMillis();
                tvDatepick.setText(sdf.format(myCalendar.getTime()));
                Log.d("dateeeeeeeepick", sdf.format(myCalendar.getTime()));

            }

        };
        tvDatepick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the date text delegates to the icon's listener, so both controls open
                // the same dialog.
                calendarImg.performClick();
            }
        });
        calendarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on myCalendar's date, which is today until the user first picks
                // a date.
                DatePickerDialog date_pick=new DatePickerDialog(ManagementAttendanceActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // Caps the picker at the current moment, so future dates cannot be chosen.
                date_pick.getDatePicker().setMaxDate(System.currentTimeMillis());
                date_pick.show();
            }
        });
    }

    /**
     * Sends a GET for the dashboard of the date in tvDatepick, combined with the stored login_id.
     * The progress bar is shown until either callback hides it, and a successful JSON reply is
     * passed to parseJson.
     */
    private void loadFromServer() {
        loading.setVisibility(View.VISIBLE);
        // Assigns relative_url inside the expression, so the field always matches the URL actually
        // requested.
        String url = getResources().getString(R.string.base_url) + (relative_url="v4/adminDashboard.php?date="+
                MyFunctions.dateReverseFormatter
                (tvDatepick.getText().toString().trim())+"&login_id="+ MyFunctions.getSharedPrefs(this,"login_id",""));
        MyFunctions.sop(relative_url);
        Log.d("dash", "loadFromServer: url" + getResources().getString(R.string.base_url) + relative_url);
        CustomJsonObjRequest customJsonObjRequest = new CustomJsonObjRequest(Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        MyFunctions.sop(response.toString());
                        // Volley delivers responses on the main thread, so the views can be
                        // updated directly here.
                        loading.setVisibility(View.GONE);
                        parseJson(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the bar is hidden and the error only logged; the labels and chart keep
                // the previous day's values.
                loading.setVisibility(View.GONE);
                VolleyLog.d("volley", "Error: " + error.getMessage());
            }
        });
        customJsonObjRequest.setShouldCache(true);
        // The timeout is 500000 ms with zero retries, so a slow request waits a long time but is
        // sent only once.
        int socketTimeout = 500000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        customJsonObjRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(customJsonObjRequest);

    }
    /**
     * Reads the "success" flag, then reads every value from the "parameters" object as a string
     * and parses it to float. It then updates the labels, rebuilds the slice lists and redraws the
     * chart, in that order. A missing key throws JSONException at that point, so later fields keep
     * their old values and nothing is redrawn.
     */
    private void parseJson(JSONObject response) {
        boolean success;
        String message;
        try {
            success = response.getBoolean("success");
            message = response.getString("message");

            if (success) {
                // Every count arrives as a JSON string, which is why each value goes through
                // getString and Float.parseFloat instead of a numeric getter.
                JSONObject object = response.getJSONObject("parameters");

                 total_payments = object.getString("total_payments");
                 daily_collected = object.getString("daily_collected");
                 total_stud = Float.parseFloat( object.getString("total_students") );
                 present_stud = Float.parseFloat( object.getString("tot_stu_present") );
                 absent_students = Float.parseFloat( object.getString("tot_stu_absent") );
                 leave_students = Float.parseFloat( object.getString("tot_stu_leave") );
                 student_percent = object.getString("stud_percent");
                Log.d("daycollectedCheck",daily_collected);
                 total_staff = Float.parseFloat( object.getString("total_staffs") );
                 present_staff = Float.parseFloat( object.getString("tot_staff_present") );
                 absent_staff = Float.parseFloat( object.getString("tot_staff_absent") );
                 leave_staff = Float.parseFloat( object.getString("tot_staff_leave") );
                 staff_percent = object.getString("staff_percent");

                 fees_assessed = Float.parseFloat( object.getString("assessed") );
                 fees_collected = Float.parseFloat( object.getString("collected") );
                 fees_pending = Float.parseFloat( object.getString("pending") );
                 fees_over_due = Float.parseFloat( object.getString("overdue") );
                 fees_percent = object.getString("fees_percent");

                 hw_total = Float.parseFloat( object.getString("total_homeworks") );
                 hw_punched = Float.parseFloat( object.getString("punched") );
                 hw_not_given = Float.parseFloat( object.getString("no_given") );
                 hw_not_punched = Float.parseFloat( object.getString("no_punched") );
                 hw_percent = object.getString("homework_percent");
                // The order matters: initialize_graph_values must build stud_attendance_values and
                // stud_attendance_labeles before setData reads them. setData needs at least as
                // many labels as values.
                setDataToTextView();
                initialize_graph_values();
                initializeChartProperties(chartAttendence);
                setData(100, stud_attendance_values, stud_attendance_labeles, chartAttendence);

            } else {
               // On an unsuccessful response only the empty view is hidden; the labels and chart
               // keep their previous contents.
               tvEmpty.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * The int casts truncate the float counts for display, so 37.0 shows as "37"; the present
     * percentage is shown exactly as the server sent it.
     */
    private void setDataToTextView() {
        tvTotalDays.setText("Total Students - "+(int)total_stud);
        tvPresentDays.setText("Present -"+(int)present_stud);
        tvAbsentDays.setText("Absent -"+(int)absent_students);
        tvLeaveDays.setText("Leave -"+(int)leave_students);
        tvPresentPercent.setText(student_percent);

    }

    /**
     * Builds four slices as percentages of total_stud. With 40 students, 30 present, 6 absent and
     * 2 leave, the slices are 75, 15 and 5, and Not Punched is (40 − 38) / 40 × 100 = 5. Only
     * absent and leave get their percentage labels formatted here.
     */
    private void initialize_graph_values() {
        // Passing an empty list makes setData's loops run zero times, so the null label list is
        // never read; the chart is cleared before the new values are built.
        setData(100, stud_attendance_values = new ArrayList<Float>(), null, chartAttendence);
        stud_attendance_values = new ArrayList<>();
        stud_attendance_labeles = new ArrayList<>();
        stud_attendance_labeles.add("Present");
        stud_attendance_labeles.add("Absent");
        stud_attendance_labeles.add("Leave");
        stud_attendance_labeles.add("Not Punched");
            stud_attendance_values.add((float) (present_stud / total_stud) * 100);
            stud_attendance_values.add((float) (absent_students / total_stud) * 100);
            stud_attendance_values.add((float) (leave_students / total_stud) * 100);
            stud_attendance_values.add((float) ((total_stud-(present_stud+absent_students+leave_students)) / total_stud) * 100);
            String absent_percent=MyFunctions.DecimalFormater (   (float) (absent_students / total_stud) * 100 )+"%";
            tvAbsentPercent.setText(absent_percent);
            String leave_percent=MyFunctions.DecimalFormater (   (float) (leave_students / total_stud) * 100 )+"%";
            tvLeavePercent.setText(leave_percent);

    }

    /**
     * Changes the toolbar when the AppBarLayout collapses. When it is fully collapsed, the title
     * is set and the toolbar coloured; once it starts expanding again, the toolbar goes back to
     * transparent.
     */
    public void setAppBar_AddOnOffsetChangedListener(final Context context, AppBarLayout appBarLayout, TextView text, Toolbar toolbar, String title) {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            int scrollRange = -1;
            boolean isShow = false;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is read lazily on the first callback, because layout must be
                // done before getTotalScrollRange returns the real height.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset is zero or negative, so with a range of 300 an offset of −300
                // sums to 0 and means the bar is fully collapsed.
                if (scrollRange + verticalOffset == 0) {
                    text.setText(title);
                    toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.collapsingbar_color));

                    isShow = true;
                } else if (isShow) {
                    toolbar.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                    isShow = false;
                }
            }
        });
    }

    /**
     * Sets the look of the pie chart: no hole, no slice labels or centre text, rotation by touch
     * allowed, and the legend centred at the top with wrapped white text.
     */
    private void initializeChartProperties(PieChart myChart) {

        // With percent values on, each slice is shown as its share of the sum of all entries; here
        // the entries already add up to about 100.
        myChart.setUsePercentValues(true);
        myChart.setDragDecelerationFrictionCoef(0.95f);
        myChart.setDrawHoleEnabled(false);
        myChart.setTransparentCircleColor(Color.WHITE);
        myChart.setHoleRadius(0f);
        myChart.setTransparentCircleRadius(61f);
        myChart.setDrawCenterText(false);
        myChart.setRotationAngle(0);
        myChart.setRotationEnabled(true);
        myChart.setDrawSliceText(false);
        myChart.getLegend().setWordWrapEnabled(true);
        myChart.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        Legend l = myChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setTextSize(12f);
        l.setTextColor(Color.WHITE);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

    }

    /**
     * Builds one PieEntry per value, paired by index with the label list. The list may be empty,
     * but otherwise the label list must hold at least as many items as the value list. It then
     * applies MY_COLORS and a percent formatter, and redraws.
     */
    private void setData(float range, ArrayList<Float> graph_value, ArrayList<String> graph_lables, PieChart mChart) {

        int count = graph_value.size();
        ArrayList<PieEntry> yVals1 = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            yVals1.add(new PieEntry(graph_value.get(i), i));
        }
        ArrayList<String> xVals = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            xVals.add(graph_lables.get(i));
        }
        Log.d("valuesssss", "setData" + xVals.size() + "  " + yVals1.size());
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        ArrayList<Integer> colors = new ArrayList<>();
        // Only four colours are supplied; if there are more slices, the chart library repeats the
        // colours in order.
        for (int c : MY_COLORS) colors.add(c);
        dataSet.setColors(colors);
        // The percentage labels take the same colours as their slices, so each label matches its
        // wedge: present index 0, absent 1, leave 2, holiday 3.
        tvPresentPercent.setTextColor(colors.get(0));
        tvAbsentPercent.setTextColor(colors.get(1));
        tvHolidayPercent.setTextColor(colors.get(3));
        tvLeavePercent.setTextColor(colors.get(2));
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);
        // undo all highlights
        mChart.highlightValues(null);
        // The legend is turned off after the data is set, so the coloured percentage labels act as
        // the key instead.
        mChart.getLegend().setEnabled(false);
        // invalidate forces the chart to redraw with the new data set right away.
        mChart.invalidate();

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Fetches subjects for studentId with Retrofit. The result goes into the subjects field, a
     * failure message is shown as a toast, and a null body is ignored without a message.
     */
    private void loadSubjects() {
        Call<SubjectsListResponse> call = MyFunctions.getApi(ManagementAttendanceActivity.this).listAllSubjectsByStudents(studentId);
        call.enqueue(new Callback<SubjectsListResponse>() {
            @Override
            public void onResponse(Call<SubjectsListResponse> call, retrofit2.Response<SubjectsListResponse> response) {
                SubjectsListResponse body = response.body();
                if (body != null) {
                    if (body.isSuccess()) {
                        subjects = body.getParameters();
                        ArrayAdapter arrayAdapter = new ArrayAdapter<>(ManagementAttendanceActivity.this, android.R.layout.simple_spinner_dropdown_item, subjects);

                    } else {
                        MyFunctions.toastShort(ManagementAttendanceActivity.this, body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<SubjectsListResponse> call, Throwable t) {
                MyFunctions.toastShort(ManagementAttendanceActivity.this, t.getMessage());
            }
        });
    }

    /**
     * Looks up the Volley cache for a StudentAttendance response for studentId and
     * selected_month_position, and passes the stored JSON to setDataAttendanceDataToTable. If no
     * entry is returned, the NullPointerException is turned into a "No Data to Load" toast.
     */
    private void loadCachedAttendanceDetails() {
        String cache_url = getResources().getString(R.string.base_url) +
                "StudentAttendance.php?student_id=" + studentId + "&month=" + selected_month_position;
        if (MyFunctions.chechVolleyCacheByUrl(this,
                cache_url) + "&apiKey=" + MyFunctions.getSharedPrefs(this, "apiKey", "") != null) {
            try {
                setDataAttendanceDataToTable(MyFunctions.getVolleyCacheEntryByUrl(this,
                        "StudentAttendance.php?student_id=" + studentId + "&month=" + selected_month_position + "&apiKey=" + MyFunctions.getSharedPrefs(this, "apiKey", "")));
            } catch (NullPointerException e) {
                MyFunctions.toastShort(this, "No Data to Load");
            }
        }
    }

    /**
     * Walks the "parameters" array and parses each entry's total_days and present_days as doubles.
     * When the response is unsuccessful, it shows the server message, or a generic alert when the
     * message is the text "null".
     */
    private void setDataAttendanceDataToTable(JSONObject response) {
        boolean success;
        String message;
        try {
            success = response.getBoolean("success");
            message = response.getString("message");
            if (success) {
                JSONArray jsonArray = response.getJSONArray("parameters");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    double total_d = Double.parseDouble(object.getString("total_days"));
                    double present_d = Double.parseDouble(object.getString("present_days"));
                }
            } else {
                // On Android, org.json getString returns the text "null" for a JSON null, so this
                // check catches a missing message from the server.
                if (!message.equals("null")) {
                    MyFunctions.croutonAlert(this, message);
                } else {
                    MyFunctions.croutonAlert(this, "No data from server");
                }
            }
        } catch (JSONException e) {
            MyFunctions.croutonAlert(this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bs) {
        super.onSaveInstanceState(bs);
    }

    /**
     * Reads the raw bytes cached under base_url plus "CurrentAcademicYear.php", decodes them as a
     * string and sends the JSON through setAcademicYear, so the year can be shown offline.
     */
    private void loadCachedAcademicYear() {
        String cache_url = getResources().getString(R.string.base_url) +
                "CurrentAcademicYear.php";
        if (AppController.getInstance().getRequestQueue()
                .getCache().get(cache_url) != null) {
            try {
                String jsonString = new String(AppController.getInstance()
                        .getRequestQueue()
                        .getCache()
                        .get(getResources().getString(R.string.base_url) +
                                "CurrentAcademicYear.php").data);
                JSONObject jsonObject = new JSONObject(jsonString);
                setAcademicYear(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On success it walks "parameters" and takes the first four characters of from_year and
     * to_year; substring(0, 4) throws StringIndexOutOfBoundsException on shorter values. On
     * failure it alerts with the server message.
     */
    private void setAcademicYear(JSONObject response) {
        MyFunctions.sop(response.toString());
        boolean success;
        String message;
        try {
            success = response.getBoolean("success");
            message = response.getString("message");
            if (success) {
                JSONArray jsonArray = response.getJSONArray("parameters");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String from_date = object.getString("from_year").substring(0, 4);
                    String to_date = object.getString("to_year").substring(0, 4);
                }
            } else {
                MyFunctions.croutonAlert(this, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MyFunctions.croutonAlert(this, "Bad Response");
        }
    }

    /**
     * POSTs the apiKey both as a form parameter and in the query string, then hands the reply to
     * setAcademicYear. With caching on, loadCachedAcademicYear can read a stored reply later.
     */
    private void loadAcademicYear() {
        Map<String, String> params = new HashMap();
        params.put("apiKey", MyFunctions.getSharedPrefs(this, "apiKey", ""));
        CustomJsonObjRequest customJsonObjRequest = new CustomJsonObjRequest(
                Request.Method.POST, getResources().getString(R.string.base_url) +
                "CurrentAcademicYear.php?apiKey=" + MyFunctions.getSharedPrefs(this, "apiKey", ""),
                params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                setAcademicYear(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                MyFunctions.croutonAlert(ManagementAttendanceActivity.this, "Could't Contact the Sever");
            }
        });
        customJsonObjRequest.setShouldCache(true);
        int socketTimeout = 500000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        customJsonObjRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(customJsonObjRequest);

    }


    /**
     * Picks studentId from three preferences. If from_user_type_id is "3", it uses
     * selectedStudentForDetails. Otherwise, when loginType is not "4" it uses selected_student_id,
     * and when it is "4" it uses from_user_id. Each read has its own default in case the key is
     * missing.
     */
    private void initialize() {
        if (MyFunctions.getSharedPrefs(this, "from_user_type_id", "4").equals("3")) {
            studentId = MyFunctions.getSharedPrefs(this, "selectedStudentForDetails", "0");
        } else {
            if (!MyFunctions.getSharedPrefs(this, "loginType", "").equals("4")) {
                studentId = MyFunctions.getSharedPrefs(this, "selected_student_id", "0");
            } else {
                studentId = MyFunctions.getSharedPrefs(this, "from_user_id", "3");
            }
        }
    }
    /**
     * Bound by ButterKnife.bind in onCreate; opens the attendance screen with the "adminDaily"
     * extra set to "attendance".
     */
    @OnClick(R.id.dailyAttendance_IMG)
    public void daily(){
        startActivity(new Intent(this, AttendenceActivity.class).putExtra("adminDaily","attendance"));
    }
}
