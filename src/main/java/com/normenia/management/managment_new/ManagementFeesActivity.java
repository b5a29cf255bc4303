/*
 * Shows a school management fee dashboard. On creation it binds views and fills a two-column grid
 * with payment schedules, or with term-wise fees when that tab is tapped. It also requests the
 * count of active students and writes today's date into the date label. Because a text watcher is
 * attached before that write, setting the label also starts the Volley dashboard request. That
 * response is parsed into float fields, which initialize_graph_values turns into percentage lists;
 * setData and initializeChartProperties build and style a PieChart from such lists.
 */
package com.normenia.management.managment_new;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.normenia.api.request.AllPaymentScheduleRequest;
import com.normenia.api.request.StudentFeesCollectionsRequest;
import com.normenia.api.request.TermWiseListRequest;
import com.normenia.api.response.AllPaymentScheduleResponse;
import com.normenia.api.response.StudentFeesCollectionsResponse;
import com.normenia.api.response.SubjectsListResponse;
import com.normenia.api.response.TermWiseListResponse;
import com.normenia.global.AppController;
import com.normenia.global.BaseActivity;
import com.normenia.global.CustomJsonObjRequest;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.Adapter.TermWiseAdapter;
import com.normenia.management.managment_new.management_adapter.ManagementFeesMonthsAdapter;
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
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManagementFeesActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Slice colors for setData, applied to pie entries in this order: green, red, blue, orange.
     */
    final int[] MY_COLORS = {Color.rgb(93, 183, 96), Color.rgb(220, 79, 72), Color.rgb(11, 170, 228), Color.rgb(237, 155, 9)};
    Calendar myCalendar;
    /**
     * Homework counts and percent text filled by parseJson; initialize_graph_values divides each
     * count by hw_total.
     */
    float hw_total, hw_punched, hw_not_given, hw_not_punched;
    String hw_percent;
    /**
     * Percentage series rebuilt as new lists on every initialize_graph_values call, each paired
     * with the label list declared below it.
     */
    ArrayList<Float> fees_values, staff_attendance_values, stud_attendance_values, hw_values;
    ArrayList<String> fees_lables, staff_attendance_labeles, stud_attendance_labeles, hw_lables;
    /**
     * Counts are held as floats so the divisions in initialize_graph_values keep fractions; with
     * int fields, 150 / 200 would give 0 instead of 0.75.
     */
    float total_stud, present_stud, absent_students, leave_students, total_staff, present_staff, absent_staff, leave_staff, fees_assessed, fees_collected, fees_pending, fees_over_due;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.back_IMG)
    ImageView backIMG;
    @BindView(R.id.students_TV)
    TextView studentsTV;
    @BindView(R.id.aDayCollection_TV)
    TextView aDayCollectionTV;
    @BindView(R.id.head_busNo_TV)
    TextView headBusNoTV;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.todaysCollection_FL)
    FrameLayout todaysCollectionFL;
    @BindView(R.id.studentsFessStatus_TV)
    TextView studentsFessStatusTV;
    @BindView(R.id.feeStatus_FL)
    FrameLayout feeStatusFL;
    @BindView(R.id.tv_datepick)
    TextView tvDatepick;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    /**
     * These two ids come from library R classes, but ButterKnife still looks them up in this
     * activity's layout, so the layout must hold views with those ids or bind throws.
     */
    @BindView(com.payu.payuui.R.id.loading)
    ProgressBar loading;
    @BindView(info.androidhive.barcode.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ScheduleTv)
    TextView ScheduleTv;
    @BindView(R.id.TermWiseTv)
    TextView TermWiseTv;
    String studentId;
    List<SubjectsListResponse.ParametersEntity> subjects;
    /**
     * Color resource ids, not color ints, handed to both grid adapters; each adapter receives the
     * same list.
     */
    List<Integer> colors = new ArrayList<>();
    /**
     * Twelve month labels in the same 0 to 11 order as Calendar.MONTH.
     */
    List<String> months = new ArrayList<>();
    private int year;
    private int month;
    private int day;
    String selected_month_position;
    String relative_url;
    String staff_percent;
    String student_percent;
    String fees_percent;
    String loginType;
    String daily_collected;
    String total_payments;
    String dateString;
    /**
     * Value sent as the "adminStudentWiseFees" extra when the fee status card opens
     * ManagementClassProgressReportActivity.
     */
    String adminStudentWiseFees = "adminFeesClassWise";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.management_fees_actiivty);
        ButterKnife.bind(this);
        // Login type defaults to "4" when the preference is missing; only "3" hides the today's
        // collection card below.
        loginType = MyFunctions.getSharedPrefs(this, "loginType", "4");
        // The schedule tab starts highlighted because the schedule list is the one requested at
        // startup.
        ScheduleTv.setBackground(getResources().getDrawable(R.drawable.gradiant_white_background));
        TermWiseTv.setBackground(null);
        ScheduleTv.setTextColor(getResources().getColor(R.color.staff_brief_wilot));
        TermWiseTv.setTextColor(getResources().getColor(R.color.white));
        // Tapping the schedule tab restyles both tabs and requests the schedules again; each tap
        // sends a new request.
        ScheduleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScheduleTv.setBackground(getResources().getDrawable(R.drawable.gradiant_white_background));
                TermWiseTv.setBackground(null);
                ScheduleTv.setTextColor(getResources().getColor(R.color.staff_brief_wilot));
                TermWiseTv.setTextColor(getResources().getColor(R.color.white));
                allPaymentSchedules();
            }
        });
        // Both tabs fill the same RecyclerView, so the adapter shown is from whichever response
        // arrives last, whatever tab is highlighted then.
        TermWiseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TermWiseTv.setBackground(getResources().getDrawable(R.drawable.gradiant_white_background));
                ScheduleTv.setBackground(null);
                TermWiseTv.setTextColor(getResources().getColor(R.color.staff_brief_wilot));
                ScheduleTv.setTextColor(getResources().getColor(R.color.white));
                GetTermWiseFees();
            }
        });
        //today's collection hide certain logintypes
        if (loginType.equals("3"))
            todaysCollectionFL.setVisibility(View.GONE);

        backIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        MyFunctions.statusbarColor(getWindow(),
                collapsingToolbar,
                toolbar,
                appbar, this);


        // Without a network the grid stays empty until a tab is tapped.
        if (MyFunctions.isNetworkAvailable(ManagementFeesActivity.this))
            allPaymentSchedules();

        // Setting the layout manager after enqueueing is still in time: Retrofit on Android
        // delivers callbacks on the main thread, which runs them only after onCreate returns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // Nine colors; the adapters receive this list as it stands when their response arrives,
        // which is after onCreate has filled it.
        colors.add(R.color.royalblue);
        colors.add(R.color.purpishblue);
        colors.add(R.color.brightviolet);
        colors.add(R.color.red);
        colors.add(R.color.pinkred);
        colors.add(R.color.midgreen);
        colors.add(R.color.redorange);
        colors.add(com.mikepenz.materialdrawer.R.color.md_green_700);
        colors.add(com.mikepenz.materialdrawer.R.color.md_deep_orange_300);


        months.add("JAN");
        months.add("FEB");
        months.add("MAR");
        months.add("APR");
        months.add("MAY");
        months.add("JUN");
        months.add("JULY");
        months.add("AUG");
        months.add("SEP");
        months.add("OCT");
        months.add("NOV");
        months.add("DEC");

        // Opens the per-day collection screen; the card is hidden for login type "3".
        todaysCollectionFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ManagementFeesActivity.this, ManagementTodaysCollectionActivity.class));
            }
        });

        feeStatusFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ManagementFeesActivity.this, ManagementClassProgressReportActivity.class).putExtra("adminStudentWiseFees", adminStudentWiseFees));
                // Stores a marker preference alongside the extra so the opened screen can tell it
                // was reached from management.
                MyFunctions.setSharedPrefs(getApplicationContext(), "studentFeesMgmt", "Management");
            }
        });

        // Every change to the label text triggers a dashboard reload, both the initial setText
        // below and any date written by the picker.
        tvDatepick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs synchronously inside setText, so the request starts before
                // onCreate moves to its next line.
                if (MyFunctions.isNetworkAvailable(ManagementFeesActivity.this))
                    loadFromServer();
            }
        });

        // Captures the current date once; year, month and day are not updated later in the shown
        // code.
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is zero-based, hence the +1. Day and month are not zero-padded here,
        // unlike the dd-MM-yyyy format that the picker writes.
        tvDatepick.setText(day + "-" + (month + 1) + "-" + year);
        relative_url = "adminDashboard.php?date=" + MyFunctions.dateReverseFormatter(tvDatepick.getText().toString().trim()) + "&login_id=" + MyFunctions.getSharedPrefs(this, "login_id", "");

        Log.d("relativeuuuuuuuuuuuu", MyFunctions.dateReverseFormatter(tvDatepick.getText().toString().trim()));

        // Today's date is formatted separately as dd.MM.yyyy and passed through myFeeDateFormatter
        // before it is used for the fees-collection request.
        Date dateToday = new Date();
        SimpleDateFormat formatterToday = new SimpleDateFormat("dd.MM.yyyy");
        String session_to = formatterToday.format(dateToday);

        String sess_to = MyFunctions.myFeeDateFormatter(session_to);

        getStudentFeesCollection(sess_to);
    }

    /**
     * Asynchronous Retrofit call that writes the active student count into the fee status card. A
     * null body, which Retrofit returns for non-2xx responses, changes nothing and shows no
     * message. A success without parameters, or a failure flag, toasts the server message.
     */
    private void getStudentFeesCollection(String sess_to) {
        MyFunctions.getApi(this).getStudentFeesCollection(new StudentFeesCollectionsRequest(this, sess_to)).enqueue(new Callback<StudentFeesCollectionsResponse>() {
            @Override
            public void onResponse(Call<StudentFeesCollectionsResponse> call, Response<StudentFeesCollectionsResponse> response) {
                StudentFeesCollectionsResponse data = response.body();
                if (data != null) {
                    if (data.isSuccess()) {
                        if (data.getParameters() != null) {
                            StudentFeesCollectionsResponse.ParametersBean parameters = data.getParameters();
                            // The count is shown as is, followed by " Students"; a value of 120
                            // shows as "120 Students".
                            studentsFessStatusTV.setText(parameters.getTot_actv_studs_in_schl() + " Students");
                        } else
                            MyFunctions.toastShort(ManagementFeesActivity.this, data.getMessage());
                    } else
                        MyFunctions.toastShort(ManagementFeesActivity.this, data.getMessage());
                }

            }

            @Override
            public void onFailure(Call<StudentFeesCollectionsResponse> call, Throwable t) {
                t.printStackTrace();
                MyFunctions.toastShort(ManagementFeesActivity.this, t.getMessage());
            }
        });
    }

    /**
     * Requests all payment schedules and replaces the grid adapter with a months adapter over the
     * returned list. A null body hides the grid. A false success flag or null parameters only
     * toasts, leaving any earlier adapter visible. A network failure toasts the error text without
     * hiding the grid.
     */
    private void allPaymentSchedules() {
        MyFunctions.getApi(ManagementFeesActivity.this).getAllPaymentSchedules(new AllPaymentScheduleRequest(ManagementFeesActivity.this)).enqueue(new Callback<AllPaymentScheduleResponse>() {
            @Override
            public void onResponse(Call<AllPaymentScheduleResponse> call, Response<AllPaymentScheduleResponse> response) {
                AllPaymentScheduleResponse data = response.body();

                if (data != null) {
                    if (data.isSuccess()) {
                        if (data.getParameters() != null) {
                            recyclerView.setVisibility(View.VISIBLE);
                            List<AllPaymentScheduleResponse.ParametersBean> parameters = data.getParameters();
                            recyclerView.setAdapter(new ManagementFeesMonthsAdapter(
                                    ManagementFeesActivity.this, colors, parameters));
                        } else
                            MyFunctions.toastShort(ManagementFeesActivity.this, data.getMessage());
                    } else
                        MyFunctions.toastShort(ManagementFeesActivity.this, data.getMessage());
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<AllPaymentScheduleResponse> call, Throwable t) {
                t.printStackTrace();
                MyFunctions.toastShort(ManagementFeesActivity.this, t.getMessage());
            }
        });

    }

    /**
     * Requests term-wise fees for the user stored in preferences, where missing ids default to
     * empty strings. The first request argument is an md5 digest of a fixed string followed by the
     * user id and user type id, so it changes whenever either id changes.
     */
    public void GetTermWiseFees() {
        String from_user_id = MyFunctions.getSharedPrefs(ManagementFeesActivity.this, "from_user_id", "");
        String from_user_type_id = MyFunctions.getSharedPrefs(ManagementFeesActivity.this, "from_user_type_id", "");
        TermWiseListRequest termWiseFeesRequest = new TermWiseListRequest(MyFunctions.md5("MD5_SALT_PLACEHOLDER" + from_user_id + from_user_type_id), from_user_id, from_user_type_id);
        MyFunctions.getApi(ManagementFeesActivity.this).TERM_WISE_LIST_RESPONSE_CALL(termWiseFeesRequest).enqueue(new Callback<TermWiseListResponse>() {
            @Override
            public void onResponse(Call<TermWiseListResponse> call, Response<TermWiseListResponse> response) {
                TermWiseListResponse data = response.body();
                // On success the parameters go straight to TermWiseAdapter with no null check. A
                // null body hides the grid, and unlike the schedule call, a network failure hides
                // it too.
                if (data != null) {
                    if (data.isSuccess()) {

                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setAdapter(new TermWiseAdapter(data.getParameters(), ManagementFeesActivity.this, colors));

                    } else
                        MyFunctions.toastShort(ManagementFeesActivity.this, data.getMessage());
                } else
                    recyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<TermWiseListResponse> call, Throwable t) {
                t.printStackTrace();
                recyclerView.setVisibility(View.GONE);
                MyFunctions.toastShort(ManagementFeesActivity.this, t.getMessage());
            }
        });


    }

    /**
     * Installs a click handler on the date label that opens a DatePickerDialog, starting from
     * myCalendar. A view keeps only its latest click listener, so the second setOnClickListener
     * replaces the empty one. After this runs, label clicks no longer reach this activity's
     * onClick.
     */
    private void datePicker() {
        myCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // Writing the picked values into myCalendar makes the next dialog open on the last
                // chosen date, until datePicker runs again and resets it to now.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                long currentTimeStamp = System.currentTimeMillis();

                // Writing dd-MM-yyyy text into the label fires the text watcher, which reloads the
                // dashboard for the new date.
                tvDatepick.setText(sdf.format(myCalendar.getTime()));

                Log.d("dateeeeeeeepick", sdf.format(myCalendar.getTime()));
            }

        };
        tvDatepick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tvDatepick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog dp = new DatePickerDialog(ManagementFeesActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // Caps selection at the current moment, so future dates cannot be picked.
                dp.getDatePicker().setMaxDate(System.currentTimeMillis());
                dp.show();
            }
        });


    }

    /**
     * Reads success and message, then every dashboard figure from parameters. org.json's getString
     * turns numbers into text, so the server may send either form. Missing keys raise
     * JSONException and non-numeric text raises NumberFormatException, and both show the same
     * alert. A NullPointerException only prints a stack trace.
     */
    private void parseJson(JSONObject response) {
        try {
            boolean success = response.getBoolean("success");
            String message = response.getString("message");

            if (success) {
                JSONObject parameters = response.getJSONObject("parameters");
                // total_payments feeds the student count on the collection card, and
                // daily_collected is shown in Indian digit grouping.
                total_payments = parameters.getString("total_payments");
                daily_collected = parameters.getString("daily_collected");
                aDayCollectionTV.setText(MyFunctions.IndianNumberFormat(daily_collected));
                studentsTV.setText(total_payments + " Students");

                total_stud = Float.parseFloat(parameters.getString("total_students"));
                present_stud = Float.parseFloat(parameters.getString("tot_stu_present"));
                absent_students = Float.parseFloat(parameters.getString("tot_stu_absent"));
                leave_students = Float.parseFloat(parameters.getString("tot_stu_leave"));
                student_percent = parameters.getString("stud_percent");

                total_staff = Float.parseFloat(parameters.getString("total_staffs"));
                present_staff = Float.parseFloat(parameters.getString("tot_staff_present"));
                absent_staff = Float.parseFloat(parameters.getString("tot_staff_absent"));
                leave_staff = Float.parseFloat(parameters.getString("tot_staff_leave"));
                staff_percent = parameters.getString("staff_percent");


                fees_assessed = Float.parseFloat(parameters.getString("assessed"));
                fees_collected = Float.parseFloat(parameters.getString("collected"));
                fees_pending = Float.parseFloat(parameters.getString("pending"));
                fees_over_due = Float.parseFloat(parameters.getString("overdue"));
                fees_percent = parameters.getString("fees_percent");

                hw_total = Float.parseFloat(parameters.getString("total_homeworks"));
                hw_punched = Float.parseFloat(parameters.getString("punched"));
                hw_not_given = Float.parseFloat(parameters.getString("no_given"));
                hw_not_punched = Float.parseFloat(parameters.getString("no_punched"));
                hw_percent = parameters.getString("homework_percent");


                // Order matters: initialize_graph_values reads the float fields assigned just
                // above, so it must run after them.
                setDataToTextView();
                initialize_graph_values();
            } else {
                tvEmpty.setVisibility(View.GONE);
                // A JSON null message comes back from getString as the text "null", which is why
                // that string is compared here and replaced by a fixed alert.
                if (!message.equals("null")) {
                    MyFunctions.croutonAlert(this, message);
                } else {
                    MyFunctions.croutonAlert(this, "No Standard data from server");
                }
            }
        } catch (JSONException e) {
            MyFunctions.croutonAlert(this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NumberFormatException e) {
            MyFunctions.croutonAlert(this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the dashboard URL from the label text and login id on every call, shows the
     * spinner, and sends a GET through the app-wide Volley queue. Both the success and the error
     * path hide the spinner; success hands the JSON to parseJson.
     */
    private void loadFromServer() {
        loading.setVisibility(View.VISIBLE);
        // The date is converted from the label's text each time, so any label change, including
        // one from the picker, is reflected in the next request.
        relative_url = "v4/adminDashboard.php?date=" + MyFunctions.dateReverseFormatter(tvDatepick.getText().toString().trim()) + "&login_id=" + MyFunctions.getSharedPrefs(this, "login_id", "");
        MyFunctions.sop(relative_url);
        CustomJsonObjRequest customRequest = new CustomJsonObjRequest(com.android.volley.Request.Method.GET,
                getResources().getString(R.string.base_url) + relative_url, null,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        MyFunctions.sop(response.toString());
                        loading.setVisibility(View.GONE);
                        parseJson(response);
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                loading.setVisibility(View.GONE);
                VolleyLog.d("volley", "Error: " + error.getMessage());
                MyFunctions.croutonAlert(ManagementFeesActivity.this, "Could't Contact the Sever");
            }
        });

        // Volley may serve a cached response for the same URL.
        customRequest.setShouldCache(true);
        // DefaultRetryPolicy takes timeout in milliseconds, retry count and backoff multiplier, so
        // this makes a single attempt that waits up to 500000 ms, about eight minutes, with no
        // retries.
        customRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 0, 1.0f));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(customRequest);
    }

    private void setDataToTextView() {
    }

    /**
     * Converts raw counts into percentages of their totals for four series. With 200 students, 150
     * present, 30 absent and 10 on leave, the values are 75, 15 and 5, and the not-marked
     * remainder is 10, giving 5. Float division by a zero total yields NaN or Infinity rather than
     * an exception.
     */
    private void initialize_graph_values() {
        stud_attendance_values = new ArrayList<>();
        stud_attendance_values = new ArrayList<>();
        stud_attendance_labeles = new ArrayList<>();

        stud_attendance_labeles.add("Present");
        stud_attendance_labeles.add("Absent");
        stud_attendance_labeles.add("Leave");
        stud_attendance_labeles.add("Not Punched");

        stud_attendance_values.add(present_stud / total_stud * 100);
        stud_attendance_values.add(absent_students / total_stud * 100);
        stud_attendance_values.add(leave_students / total_stud * 100);

        // The not-marked slice is whatever the three marked counts leave of the total; it goes
        // negative if the server's counts sum above the total.
        float not_marked = total_stud - (present_stud + absent_students + leave_students);
        stud_attendance_values.add(not_marked / total_stud * 100);

        // Staff attendance has no remainder slice, so its three values sum below 100 whenever some
        // staff are unmarked.
        staff_attendance_values = new ArrayList<>();
        staff_attendance_labeles = new ArrayList<>();

        staff_attendance_labeles.add("Present");
        staff_attendance_labeles.add("Absent");
        staff_attendance_labeles.add("Leave");

        staff_attendance_values.add(present_staff / total_staff * 100);
        staff_attendance_values.add(absent_staff / total_staff * 100);
        staff_attendance_values.add(leave_staff / total_staff * 100);

        fees_values = new ArrayList<>();
        fees_lables = new ArrayList<>();

        fees_lables.add("Collected");
        fees_lables.add("Pending");
        fees_lables.add("Over Due");
        fees_lables.add("daily_collected");

        fees_values.add(fees_collected / fees_assessed * 100);
        fees_values.add(fees_pending / fees_assessed * 100);
        fees_values.add(fees_over_due / fees_assessed * 100);


        hw_values = new ArrayList<>();
        hw_lables = new ArrayList<>();

        hw_lables.add("Punched");
        hw_lables.add("Not Given");
        hw_lables.add("Not Punched");

        // Homework slices are each relative to hw_total; with 40 total and 30 punched, the first
        // value is 75.
        hw_values.add(hw_punched / hw_total * 100);
        hw_values.add(hw_not_given / hw_total * 100);
        hw_values.add(hw_not_punched / hw_total * 100);

    }

    /**
     * Styles a pie chart: slices shown as percentages, no hole, no center or slice text, rotation
     * allowed, white background, and a wrapped legend centered at the top in 12-point white text.
     */
    private void initializeChartProperties(PieChart mChart) {
        mChart.setUsePercentValues(true);
        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(false);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setHoleRadius(0);
        mChart.setTransparentCircleRadius(61);

        mChart.setDrawCenterText(false);
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(true);
        mChart.setDrawSliceText(false);
        mChart.getLegend().setWordWrapEnabled(true);
        mChart.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setTextSize(12f);
        l.setTextColor(Color.WHITE);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);

        l.setYOffset(0f);
    }

    /**
     * Builds one pie entry per graph value, passing the index as the entry's data object, not as a
     * label. It colors the entries from MY_COLORS, formats values with a percent sign in 11-point
     * white text, and redraws the chart. With percent mode on from initializeChartProperties, each
     * slice is shown as its share of the sum. Staff values 80, 10 and 5 sum to 95, so they display
     * as about 84.2, 10.5 and 5.3 percent.
     */
    private void setData(float count, ArrayList<Float> graph_values, ArrayList<String> graph_lables, PieChart mChart) {

        int count2 = graph_values.size();

        ArrayList<PieEntry> yVals1 = new ArrayList<>();

        for (int i = 0; i < count2; i++) {

            yVals1.add(new PieEntry((float) (graph_values.get(i)), i));
        }

        ArrayList<String> xVals = new ArrayList<>();

        for (int i = 0; i < count2; i++) {
            xVals.add("");
        }

        PieDataSet dataSet = new PieDataSet(yVals1, "");

        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<Integer>();

        // The chart library picks colors by entry index, wrapping around the list, so a fifth
        // value would reuse the first color.
        for (int c : MY_COLORS)
            colors.add(c);

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);

        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        Legend l = mChart.getLegend();
        // Disabling the legend here overrides the legend styling set in initializeChartProperties
        // for any chart passed through setData.
        l.setEnabled(false);

        // invalidate forces a redraw so the new data appears without waiting for another layout
        // pass.
        mChart.invalidate();
    }


    /**
     * Only the date label is handled here: a click calls datePicker, which attaches the
     * dialog-opening listener to the label, and any other view is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_datepick) {
            datePicker();
        }

    }
}
