/*
 * Shows one student's attendance for the academic year on a month calendar, with present, absent,
 * leave and holiday counts for the visible month. onCreate picks the student id, mounts the
 * calendar fragment and starts a chain of Volley requests: the academic year (only if its dates
 * are not in shared preferences), then the attendance records, then the holidays. Each response
 * colours dates on the calendar and appends to two lists, stored_dates and event_desc, that
 * onSelectDate reads by the same index. opParams and holidayJsonArray keep the last responses so
 * setCountLables can recount whenever the shown month changes.
 */
package com.normenia.student.students_new;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.normenia.api.response.CollegeAttendanceResponse;
import com.normenia.custom.CustomGridFragment;
import com.normenia.global.AppController;
import com.normenia.global.CustomJsonObjRequest;
import com.normenia.global.MyFunctions;
import com.normenia.student.ApplyLeave;
import com.normenia.student.AttendanceReport;
import com.garladex.futuristicschools.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.roomorama.caldroid.CaldroidListener;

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
import retrofit2.Response;

/**
 * Activity that also handles clicks for the back image and the two action buttons through onClick.
 */
public class AttendanceViewActivity extends FragmentActivity implements View.OnClickListener {

    @BindView(R.id.back_IMG)
    ImageView backIMG;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.calendar_view)
    LinearLayout calendarView;
    @BindView(R.id.present_TV)
    TextView presentTV;
    @BindView(R.id.present_LL)
    LinearLayout presentLL;
    @BindView(R.id.absent_TV)
    TextView absentTV;
    @BindView(R.id.absent_LL)
    LinearLayout absentLL;
    @BindView(R.id.holiday_TV)
    TextView holidayTV;
    @BindView(R.id.holiday_LL)
    LinearLayout holidayLL;
    @BindView(R.id.presentno_TV)
    TextView presentnoTV;
    @BindView(R.id.absentno_TV)
    TextView absentnoTV;
    @BindView(R.id.leave_TV)
    TextView leaveTV;
    @BindView(R.id.leaveno_TV)
    TextView leavenoTV;
    @BindView(R.id.leave_LL)
    LinearLayout leaveLL;
    @BindView(R.id.holidayno_TV)
    TextView holidaynoTV;
    @BindView(R.id.colapsing_RL)
    RelativeLayout colapsingRL;
    @BindView(R.id.btApplyLeave)
    Button btApplyLeave;
    @BindView(R.id.btAttendanceReport)
    Button btAttendanceReport;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.llActionButons)
    LinearLayout llActionButons;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Both maps are keyed by the Date parsed from a yyyy-MM-dd string and hold colour resource
     * ids; textColors is handed whole to the calendar after each load.
     */
    HashMap<Date, Integer> highlightDates = new HashMap<>();
    HashMap<Date, Integer> textColors = new HashMap<>();
    /**
     * Per-month totals, recomputed by setCountLables for the month on screen rather than
     * accumulated over the year.
     */
    int noOfPresent = 0, noOfAbsent = 0, noOfHoliday = 0, noOfLeave = 0;
    SimpleDateFormat sdf;
    Calendar cal;
    Date startDate, endDate;
    /**
     * start_date and end_date hold yyyy-MM-dd strings from preferences or the academic-year
     * response and go straight into the attendance query; academic_id defaults to empty.
     */
    String start_date, end_date, academic_id = "";
    @BindView(R.id.tv_present)
    TextView tvPresent;
    @BindView(R.id.tv_absent)
    TextView tvAbsent;
    @BindView(R.id.tv_holiday)
    TextView tvHoliday;
    @BindView(R.id.tv_leave)
    TextView tvLeave;
    @BindView(R.id.ll_attendance)
    LinearLayout llAttendance;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    private CustomGridFragment caldroidFragment;
    AttendanceViewActivity activity;
    /**
     * opParams holds the last attendance "parameters" array and holidayJsonArray the last holiday
     * array; both stay null until their response succeeds, and setCountLables skips whichever is
     * still null.
     */
    JSONArray holidayJsonArray, opParams;
    /**
     * Counts LEAVE records over every attendance response this activity has handled; it is never
     * reset and is passed to ApplyLeave as text.
     */
    int totalLeave;
    String studentId;
    /**
     * Parallel lists: onSelectDate shows event_desc.get(i) for a tap on stored_dates.get(i), so
     * the two must be appended in step.
     */
    ArrayList<String> event_desc;
    ArrayList<String> stored_dates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_attendance);
        ButterKnife.bind(this);
        MyFunctions.statusbarColor(getWindow(), collapsingToolbar, toolbar, appbar, this);
        String module = MyFunctions.getSharedPrefs(getApplicationContext(), "CURRENT_MODULE", "");
        backIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        event_desc = new ArrayList<>();
        stored_dates = new ArrayList<>();

        // Login types 1, 2 and 3 hide the apply-leave and report buttons; any other value,
        // including the default 4, shows them. The module check below runs later and can override
        // this.
        String studentOrStaff = MyFunctions.getSharedPrefs(this, "loginType", "4");
        if (studentOrStaff.equals("3") || studentOrStaff.equals("1") || studentOrStaff.equals("2")) {
            llActionButons.setVisibility(View.GONE);
        } else {
            llActionButons.setVisibility(View.VISIBLE);
        }

        // The "studentId" extra is only used by the Students module; if it is absent, s_id + ""
        // yields the text "null" rather than failing.
        String s_id = getIntent().getStringExtra("studentId");
        Log.d("student_id_staff", s_id + "");
        // Used by the Attendance Report module; a missing extra gives 0, so the request is made
        // for user id "0".
        int student_id = getIntent().getIntExtra("student_id", 0);
        Log.d("calendarStudentId", student_id + "");
        // Default id from preferences; every module except Attendance Report and Students keeps
        // this value.
        studentId = MyFunctions.getSharedPrefs(this, "from_user_id", "");
        if (module.equals("Attendance Report")) {
            studentId = student_id + "";
            llActionButons.setVisibility(View.GONE);
        } else if (module.equals("Attendance")) {
            llActionButons.setVisibility(View.VISIBLE);
            studentId = MyFunctions.getSharedPrefs(this, "from_user_id", "");
        } else if (module.equals("Students")) {
            studentId = s_id + "";
        } else {
            studentId = MyFunctions.getSharedPrefs(this, "from_user_id", "");
        }

        academic_id = MyFunctions.getSharedPrefs(this, "AcademicId", "");
        MyFunctions.getSharedPrefs(this, "loginType", "");
        btApplyLeave.setOnClickListener(this);
        btAttendanceReport.setOnClickListener(this);
        // Replaces the anonymous listener set above, so a back tap now runs onClick, which calls
        // super.onBackPressed.
        backIMG.setOnClickListener(this);

        // Uses the same yyyy-MM-dd pattern for both parsing server dates and formatting tapped
        // dates, so stored strings and formatted taps compare as equal text and equal Dates.
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        start_date = MyFunctions.getSharedPrefs(this, "from_academic_year", "");
        end_date = MyFunctions.getSharedPrefs(this, "to_academic_year", "");

        caldroidFragment = new CustomGridFragment();
        Bundle args = new Bundle();

        cal = Calendar.getInstance();

        args.putBoolean("squareTextViewCell", true);
        // Calendar months are 0-based, so one is added to give the fragment a 1-based month; in
        // March, MONTH is 2 and the fragment gets 3.
        args.putInt("month", cal.get(Calendar.MONTH) + 1);
        args.putInt("year", cal.get(Calendar.YEAR));
        args.putBoolean("enableSwipe", true);
        args.putBoolean("sixWeeksInCalendar", false);

        caldroidFragment.setArguments(args);

        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // The commit is asynchronous, so the fragment's views may not exist yet; arrow and title
        // styling therefore waits for onCaldroidViewCreated.
        t.replace(R.id.calendar_view, caldroidFragment);
        t.commit();
        final CaldroidListener listener = new CaldroidListener() {

            @Override
            public void onSelectDate(Date date, View view) {
                // Scans every stored date, so a day that has both an attendance record and a
                // holiday matches twice and shows one toast per match.
                boolean matches = false;

                for (int i = 0; i < stored_dates.size(); i++) {

                    try {
                        // compareTo must return 0, meaning the same instant; a parsed yyyy-MM-dd
                        // string is local midnight, so a tapped date carrying a time of day would
                        // not match. A string that fails to parse is skipped with a stack trace.
                        if (date.compareTo(sdf.parse(stored_dates.get(i))) == 0) {
                            matches = true;
                            MyFunctions.toastShort(AttendanceViewActivity.this, MyFunctions.myDateFormatter(sdf.format(date)) + " -> " + event_desc.get(i));

                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
                // For college accounts, a matched date starts one request for that day's details.
                if (matches && MyFunctions.getSharedPrefs(AttendanceViewActivity.this, "is_college", false)) {
                    showCollegeAttendance(sdf.format(date));
                }
                // Days with no stored record still get a toast with just the formatted date.
                if (!matches) {
                    MyFunctions.toastShort(AttendanceViewActivity.this, MyFunctions.myDateFormatter(sdf.format(date)));
                }

            }

            @Override
            public void onChangeMonth(int month, int year) {
                // Recounts the totals for the newly shown month from the cached responses without
                // a new request.
                setCountLables(month, year);
            }

            @Override
            public void onLongClickDate(Date date, View view) {
            }

            @Override
            public void onCaldroidViewCreated() {
                // These views only exist once the fragment has built its layout, which is why
                // styling happens here and not in onCreate.
                Button leftButton = caldroidFragment.getLeftArrowButton();
                Button rightButton = caldroidFragment.getRightArrowButton();
                TextView monthTitle = caldroidFragment.getMonthTitleTextView();

                leftButton.setBackgroundResource(R.drawable.chevron_left);
                rightButton.setBackgroundResource(R.drawable.chevron_right);
                monthTitle.setTextColor(ContextCompat.getColor(AttendanceViewActivity.this, R.color.button_color));
            }

        };

        caldroidFragment.setCaldroidListener(listener);

        // Empty preference values mean the academic year has not been fetched yet, so it is
        // requested first and setAcademicYear then loads attendance; otherwise attendance is
        // loaded at once with the saved dates.
        if (start_date.equals("") || end_date.equals("")) {
            loadAcademicYear();
        } else {
            loadAbsentDates();
        }

    }


    /**
     * Counts records whose date string contains year, a dash and MyFunctions.pad(month); for year
     * 2024 and month 3 the key is "2024-" followed by pad(3). Only ABSENT, PRESENT and LEAVE are
     * counted, so OTHERS and PARTIAL days add to no total. Both label sets, the header numbers and
     * the collapsed-bar numbers, get the same values. A JSONException stops counting and leaves
     * labels partly updated.
     */
    private void setCountLables(int month, int year) {

        try {

            if (opParams != null) {
                // Resetting inside the null check means that if opParams is still null, the
                // previous totals stay shown.
                noOfAbsent = 0;
                noOfLeave = 0;
                noOfPresent = 0;
                for (int i = 0; i < opParams.length(); i++) {
                    JSONObject obj = opParams.getJSONObject(i);
                    String date = obj.getString("attendance_date");
                    String status = obj.getString("attendance");
                    // Matching is by substring, not by parsing, so it depends on the server
                    // sending dates in the same yyyy-MM-dd form.
                    if (date.contains(year + "-" + MyFunctions.pad(month))) {
                        if (status.equals("ABSENT")) {
                            noOfAbsent++;
                        } else if (status.equals("PRESENT")) {
                            noOfPresent++;
                        } else if (status.equals("LEAVE")) {
                            noOfLeave++;
                        }

                    }
                }

                presentnoTV.setText(noOfPresent + "");
                tvPresent.setText(noOfPresent + "");
                absentnoTV.setText(noOfAbsent + "");
                tvAbsent.setText(noOfAbsent + "");
                leavenoTV.setText(noOfLeave + "");
                tvLeave.setText(noOfLeave + "");
            }

            // Holidays are counted separately because they arrive in a second response that may
            // not have come back yet when attendance is counted.
            if (holidayJsonArray != null) {

                noOfHoliday = 0;
                for (int i = 0; i < holidayJsonArray.length(); i++) {
                    JSONObject obj = holidayJsonArray.getJSONObject(i);
                    String date = obj.getString("date");
                    obj.getString("title");
                    if (date.contains(year + "-" + MyFunctions.pad(month))) {
                        // Adds one title per matching holiday on every recount, including each
                        // month change, so event_desc grows beyond the entries added alongside
                        // stored_dates.
                        event_desc.add(obj.getString("title"));
                        noOfHoliday++;
                    }
                }
                holidaynoTV.setText(noOfHoliday + "");
                tvHoliday.setText(noOfHoliday + "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Listens to the app bar's scroll: verticalOffset runs from 0 when expanded down to minus the
     * total scroll range when fully collapsed. When collapsed it sets the title, gives the toolbar
     * a solid colour and shows the attendance strip; once it leaves that state it restores a
     * transparent toolbar and hides the strip.
     */
    public void setAppBar_AddOnOffsetChangedListener(final Context context, AppBarLayout mAppBar, final TextView tvTitle, final Toolbar toolbar, final String title) {
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is read once on the first callback and cached, on the
                // assumption that the bar's height does not change afterwards.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // Zero means fully collapsed; with a range of 300 px, an offset of -300 gives 0,
                // while -299 gives 1 and counts as not collapsed.
                if (scrollRange + verticalOffset == 0) {
                    tvTitle.setText(title);
                    toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.collapsingbar_color));
                    llAttendance.setVisibility(View.VISIBLE);
                    isShow = true;
                } else if (isShow) {
                    toolbar.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                    llAttendance.setVisibility(View.GONE);
                    isShow = false;
                }
            }
        });

    }

    /**
     * Asynchronous Retrofit call for one day's college attendance; on Android its callbacks run on
     * the main thread, so the dialog and toasts can be shown directly. A null body, as with an
     * unsuccessful HTTP status, is ignored with no message.
     */
    private void showCollegeAttendance(String date) {
        MyFunctions.getApi(this).getCollegeAttendance(studentId, date).enqueue(new Callback<CollegeAttendanceResponse>() {
            @Override
            public void onResponse(Call<CollegeAttendanceResponse> call, Response<CollegeAttendanceResponse> response) {
                CollegeAttendanceResponse res = response.body();
                if (res != null) {
                    if (res.isSuccess()) {
                        List<CollegeAttendanceResponse.ParametersEntity> parameters = res.getParameters();
                        // Success passes the entries to a list dialog titled with the requested
                        // yyyy-MM-dd date.
                        showAttendance(parameters, date);
                    } else {
                        MyFunctions.toastShort(AttendanceViewActivity.this, res.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CollegeAttendanceResponse> call, Throwable t) {
                t.printStackTrace();
                // Network or conversion failures only show the throwable's message as a short
                // toast.
                MyFunctions.toastShort(AttendanceViewActivity.this, t.getMessage());
            }
        });
    }

    /**
     * Builds a list dialog whose rows are each entry's toString text, in response order; an empty
     * list gives a dialog with only the title. Tapping a row opens a second dialog repeating that
     * row's text with an Ok button.
     */
    private void showAttendance(List<CollegeAttendanceResponse.ParametersEntity> list, String date) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);
        for (CollegeAttendanceResponse.ParametersEntity entity : list) {
            arrayAdapter.add(entity.toString());
        }

        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The adapter is read by position so the inner dialog shows exactly the row that
                // was tapped.
                String strName = arrayAdapter.getItem(which);
                AlertDialog.Builder builderInner = new AlertDialog.Builder(
                        AttendanceViewActivity.this);
                builderInner.setMessage(strName);
                builderInner.setTitle("Your Selected Item is");
                builderInner.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builderInner.show();

            }
        });
        builder.setTitle("Attendence for " + date);
        builder.show();
    }


    /**
     * Parses the academic-year response; on success each entry in "parameters" sets the start and
     * end dates, saves them to preferences and starts an attendance load. With several entries,
     * several loads run and the last entry's dates stay in the fields and preferences. A false
     * "success" shows the server message.
     */
    private void setAcademicYear(JSONObject obj) {
        boolean status = false;
        try {
            status = obj.getBoolean("success");
            String msg = obj.getString("message");
            if (status) {
                JSONArray arrar = obj.getJSONArray("parameters");
                for (int i = 0; i < arrar.length(); i++) {
                    JSONObject object = arrar.getJSONObject(i);
                    start_date = object.getString("from_year");
                    end_date = object.getString("to_year");

                    // Parsing happens before saving, so a bad date leaves preferences empty and no
                    // attendance load starts; the next launch will fetch the academic year again.
                    startDate = sdf.parse(start_date);
                    endDate = sdf.parse(end_date);

                    MyFunctions.setSharedPrefs(this, "from_academic_year", start_date);
                    MyFunctions.setSharedPrefs(this, "to_academic_year", end_date);

                    loadAbsentDates();
                }
            } else {
                MyFunctions.croutonAlert(this, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MyFunctions.croutonAlert(this, "Bad Response");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests every attendance record for studentId between start_date and end_date; the values
     * are joined into the query string as they are, without URL encoding. A successful response,
     * whatever its "success" flag, goes to setDataToCalendar and then triggers the holiday
     * request, so holidays are always appended after attendance entries.
     */
    private void loadAbsentDates() {
        MyFunctions.sop(getResources().getString(R.string.base_url) + "getStudAttenadnceByDate.php?user_id=" + studentId + "&from_date=" + start_date + "&to_date=" + end_date + "&academic_id=" + academic_id);
        CustomJsonObjRequest req = new CustomJsonObjRequest(Request.Method.GET, getResources().getString(R.string.base_url) + "getStudAttenadnceByDate.php?user_id=" + studentId + "&from_date=" + start_date + "&to_date=" + end_date + "&academic_id=" + academic_id, null, new com.android.volley.Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                MyFunctions.sop(response.toString());
                setDataToCalendar(response);

                // Holidays are only requested when a network is reported available; otherwise
                // holiday colours, counts and tap text are missing.
                if (MyFunctions.isNetworkAvailable(AttendanceViewActivity.this)) {
                    loadHolidaysFromServer();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                VolleyLog.d("volley", "Error: " + error.getMessage());

                MyFunctions.croutonAlert(AttendanceViewActivity.this, "Could't Contact the Sever");
            }
        });

        // Adding request to request queue
        req.setShouldCache(true);
        // Timeout of 500000 ms with zero retries, so a slow server is waited on for a long time
        // but a failed request is not repeated.
        req.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(req);

    }

    /**
     * Marks each attendance record on the calendar: ABSENT orange, PRESENT green, LEAVE and OTHERS
     * violet, PARTIAL blue, each drawn as a coloured circle on a white square. Every branch
     * appends one event_desc text; matched dates also land in highlightDates. After the loop it
     * pushes text colours, redraws the calendar and recounts the visible month. A false "success"
     * shows the server message instead.
     */
    private void setDataToCalendar(JSONObject obj) {
        String msg;
        boolean status;
        try {
            status = obj.getBoolean("success");
            msg = obj.getString("message");


            if (status) {
                // Kept in a field so setCountLables can recount from it on every month change.
                opParams = obj.getJSONArray("parameters");
                for (int i = 0; i < opParams.length(); i++) {
                    JSONObject object = opParams.getJSONObject(i);

                    try {
                        if (object.getString("attendance").equals("ABSENT")) {
                            highlightDates.put(sdf.parse(object.getString("attendance_date")), R.color.holo_orange_light);

                            ShapeDrawable one = new ShapeDrawable(new RectShape());
                            ShapeDrawable two = new ShapeDrawable(new OvalShape());
                            one.getPaint().setColor(Color.WHITE);
                            two.getPaint().setColor(ContextCompat.getColor(this, R.color.holo_orange_light));

                            Drawable[] d = {one, two};
                            LayerDrawable layer = new LayerDrawable(d);
                            // Insets the circle (layer 1) by 15 px on each side so it sits inside
                            // the white square instead of filling the cell.
                            layer.setLayerInset(1, 15, 15, 15, 15);

                            caldroidFragment.setBackgroundDrawableForDate(layer, sdf.parse(object.getString("attendance_date")));

                            event_desc.add("Your Ward was Absent");


                        } else if (object.getString("attendance").equals("PRESENT")) {
                            highlightDates.put(sdf.parse(object.getString("attendance_date")), R.color.holo_green_light);

                            ShapeDrawable one = new ShapeDrawable(new RectShape());
                            ShapeDrawable two = new ShapeDrawable(new OvalShape());
                            one.getPaint().setColor(Color.WHITE);
                            two.getPaint().setColor(ContextCompat.getColor(this, R.color.holo_green_light));

                            Drawable[] d = {one, two};
                            LayerDrawable layer = new LayerDrawable(d);
                            layer.setLayerInset(1, 15, 15, 15, 15);

                            caldroidFragment.setBackgroundDrawableForDate(layer, sdf.parse(object.getString("attendance_date")));

                            event_desc.add("Your Ward was Present");

                        } else if (object.getString("attendance").equals("LEAVE")) {
                            // Counted before parsing the date, so a LEAVE record with an
                            // unparseable date still adds to totalLeave.
                            totalLeave++;
                            highlightDates.put(sdf.parse(object.getString("attendance_date")), R.color.violet);

                            ShapeDrawable one = new ShapeDrawable(new RectShape());
                            ShapeDrawable two = new ShapeDrawable(new OvalShape());
                            one.getPaint().setColor(Color.WHITE);
                            two.getPaint().setColor(ContextCompat.getColor(this, R.color.violet));

                            Drawable[] d = {one, two};
                            LayerDrawable layer = new LayerDrawable(d);
                            layer.setLayerInset(1, 15, 15, 15, 15);

                            caldroidFragment.setBackgroundDrawableForDate(layer, sdf.parse(object.getString("attendance_date")));

                            event_desc.add("Your Ward was on Leave");

                        } else if (object.getString("attendance").equals("OTHERS")) {
                            highlightDates.put(sdf.parse(object.getString("attendance_date")), R.color.violet);

                            ShapeDrawable one = new ShapeDrawable(new RectShape());
                            ShapeDrawable two = new ShapeDrawable(new OvalShape());
                            one.getPaint().setColor(Color.WHITE);
                            two.getPaint().setColor(ContextCompat.getColor(this, R.color.violet));

                            Drawable[] d = {one, two};
                            LayerDrawable layer = new LayerDrawable(d);
                            layer.setLayerInset(1, 15, 15, 15, 15);

                            caldroidFragment.setBackgroundDrawableForDate(layer, sdf.parse(object.getString("attendance_date")));

                            event_desc.add("Your Ward was Partially Present");

                        } else if (object.getString("attendance").equals("PARTIAL")) {
                            highlightDates.put(sdf.parse(object.getString("attendance_date")), R.color.holo_blue_bright);

                            ShapeDrawable one = new ShapeDrawable(new RectShape());
                            ShapeDrawable two = new ShapeDrawable(new OvalShape());
                            one.getPaint().setColor(Color.WHITE);
                            two.getPaint().setColor(ContextCompat.getColor(this, R.color.holo_blue_bright));

                            Drawable[] d = {one, two};
                            LayerDrawable layer = new LayerDrawable(d);
                            layer.setLayerInset(1, 15, 15, 15, 15);

                            caldroidFragment.setBackgroundDrawableForDate(layer, sdf.parse(object.getString("attendance_date")));

                            event_desc.add("Your Ward was Partially Present");

                        } else {
                            // An unrecognised status is added here before the date is parsed, so
                            // if that parse fails this entry has no matching stored_dates entry.
                            event_desc.add(object.getString("attendance"));
                        }

                        // Every record that parses gets white text and a stored_dates entry,
                        // including statuses that match none of the branches above. Those statuses
                        // get no background and their raw status as the event_desc entry.
                        textColors.put(sdf.parse(object.getString("attendance_date")), R.color.white);

                        stored_dates.add(object.getString("attendance_date"));


                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
                caldroidFragment.setTextColorForDates(textColors);
                caldroidFragment.refreshView();
                // Counts for the month the fragment currently shows, which may differ from the
                // month set at creation if the user has already swiped.
                setCountLables(caldroidFragment.getMonth(), caldroidFragment.getYear());
            } else {
                MyFunctions.croutonAlert(this, msg);
            }
        } catch (JSONException e) {
            // A missing key or wrong type anywhere aborts the rest of the loop, so records
            // processed before it stay drawn but the calendar is not refreshed here.
            MyFunctions.croutonAlert(this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the holiday list for the student and academic year with the same caching and retry
     * settings as the attendance request, and passes any response to setHolidaysToCalendar.
     */
    private void loadHolidaysFromServer() {
        MyFunctions.sop(getResources().getString(R.string.base_url) + "holidays.php?student_id=" + studentId + "&academic_id=" + academic_id);
        CustomJsonObjRequest req = new CustomJsonObjRequest(Request.Method.GET, getResources().getString(R.string.base_url) + "holidays.php?academic_id=" + academic_id + "&student_id=" + studentId, null, new com.android.volley.Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                MyFunctions.sop(response.toString());

                setHolidaysToCalendar(response);
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                VolleyLog.d("volley", "Error: " + error.getMessage());

                MyFunctions.croutonAlert(AttendanceViewActivity.this, "Could't Contact the Sever");
            }
        });

        // Adding request to request queue
        req.setShouldCache(true);
        req.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(req);

    }

    /**
     * Marks each holiday with a red circle on a white square and white text, then stores its date
     * and title together in stored_dates and event_desc. Because this runs after attendance, a
     * holiday's background replaces any attendance mark for the same day. The calendar is
     * refreshed and the visible month recounted so the holiday total appears.
     */
    private void setHolidaysToCalendar(JSONObject obj) {
        String msg;
        boolean status;
        try {
            status = obj.getBoolean("success");
            msg = obj.getString("message");

            if (status) {

                holidayJsonArray = obj.getJSONArray("parameters");

                // One LayerDrawable instance is shared by every holiday cell, since all holidays
                // look the same.
                ShapeDrawable one = new ShapeDrawable(new RectShape());
                ShapeDrawable two = new ShapeDrawable(new OvalShape());
                one.getPaint().setColor(Color.WHITE);
                two.getPaint().setColor(ContextCompat.getColor(this, R.color.holo_red_light));

                Drawable[] d = {one, two};
                LayerDrawable layer = new LayerDrawable(d);
                layer.setLayerInset(1, 15, 15, 15, 15);

                for (int i = 0; i < holidayJsonArray.length(); i++) {
                    JSONObject object = holidayJsonArray.getJSONObject(i);

                    highlightDates.put(sdf.parse(object.getString("date")), R.color.holo_red_light);
                    textColors.put(sdf.parse(object.getString("date")), R.color.white);

                    caldroidFragment.setBackgroundDrawableForDate(layer, sdf.parse(object.getString("date")));

                    stored_dates.add(object.getString("date"));
                    event_desc.add(object.getString("title"));

                }

                caldroidFragment.setTextColorForDates(textColors);
                caldroidFragment.refreshView();
                setCountLables(caldroidFragment.getMonth(), caldroidFragment.getYear());
            } else {
                MyFunctions.croutonAlert(this, msg);
            }
        } catch (JSONException e) {
            MyFunctions.croutonAlert(this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the current academic year, sending the stored apiKey both as a POST parameter and in
     * the query string. On failure it only shows an alert, leaving the calendar with no marks
     * until the activity is opened again.
     */
    private void loadAcademicYear() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("apiKey", MyFunctions.getSharedPrefs(this, "apiKey", ""));
        CustomJsonObjRequest req = new CustomJsonObjRequest(Request.Method.POST, getResources().getString(R.string.base_url) + "CurrentAcademicYear.php?apiKey=" + MyFunctions.getSharedPrefs(this, "apiKey", ""), params, new com.android.volley.Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                setAcademicYear(response);
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());

                MyFunctions.croutonAlert(AttendanceViewActivity.this, "Could't Contact the Sever");
            }
        });

        // Adding request to request queue
        req.setShouldCache(true);
        req.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(req);

    }


    @Override
    public void onClick(View view) {
        getSupportFragmentManager().beginTransaction();
        switch (view.getId()) {
            case R.id.back_IMG:
                super.onBackPressed();

                break;
            case R.id.btApplyLeave:
                Intent i = new Intent(this, ApplyLeave.class);
                Bundle bundle = new Bundle();
                // Passes the LEAVE count from all attendance loads so far; before any response
                // arrives this is "0".
                bundle.putString("leaves", totalLeave + "");
                i.putExtras(bundle);
                startActivity(i);
                break;
            case R.id.btAttendanceReport:
                // Opens the report screen with no extras, so it does not receive the student id
                // chosen here.
                Intent i2 = new Intent(this, AttendanceReport.class);
                startActivity(i2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Any exception thrown during the superclass teardown is printed and not passed on, so
        // destroying this activity does not crash the app.
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
