/*
 * Shows, for one date, a per-class summary of student attendance fetched from the server and
 * listed in a RecyclerView. onCreate takes the starting date from the launching intent, shows it
 * and loads once if the device is online. After that, each date picked in the dialog rewrites the
 * date text, and a text watcher turns that change into a new load. loadFromServer builds the
 * request from the current date text and the stored login id, shows placeholder rows and a
 * spinner, and passes the reply to parseJson, which rebuilds the list and its adapter. The date
 * text is the state that links the picker, the watcher and the request.
 */
package com.normenia.management.managment_new;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.normenia.data.StudAttendanceReportData;
import com.normenia.global.AppController;
import com.normenia.global.BaseActivity;
import com.normenia.global.CustomJsonObjRequest;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.management_adapter.ManagementStudentAttendanceReportAdapter;
import com.garladex.futuristicschools.R;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManagementStudentAttendanceReportActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.date_text)
    TextView dateText;
   @BindView(R.id.calendar_img)
    ImageView calendarImg;
    @BindView(R.id.date_RL)
    RelativeLayout dateRL;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.back_IMG)
    ImageView backIMG;
    @BindView(com.payu.payuui.R.id.loading)
    ProgressBar loading;
    /**
     * Holds the last picked date so the dialog reopens on it; it starts at the current time, not
     * at the date that came with the intent.
     */
    Calendar myCalendar;
    @BindView(info.androidhive.barcode.R.id.toolbar)
    Toolbar toolbar;
    /**
     * Scratch holder used while parsing; a fresh object is created for each row, so list entries
     * are never shared.
     */
    StudAttendanceReportData data;
    /**
     * Replaced by a new list on every parse rather than cleared, so each adapter gets its own
     * list.
     */
    ArrayList<StudAttendanceReportData> classes;
    /**
     * Null until the first parse; skeleton() binds whatever adapter is current when it is called.
     */
    ManagementStudentAttendanceReportAdapter adapter;
    /**
     * Path and query appended to the base_url string resource.
     */
    String relative_url;
    RecyclerViewSkeletonScreen skeletonScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.management_student_attendance_report);
        ButterKnife.bind(this);
        MyFunctions.statusbarToolbarColor(getWindow(),toolbar,this);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        datePicker();

        backIMG.setOnClickListener( view -> {
            onBackPressed();
        });
          classes = new ArrayList<>();
        // The extra must be in dd-MM-yyyy form; if it is missing or in another form,
        // parseLocalDate throws and the screen fails to open.
        String getdatetogether = getIntent().getStringExtra("studentAttendanceReport");
        LocalDate datess = DateTimeFormat.forPattern("dd-MM-yyyy").withLocale(Locale.getDefault()).parseLocalDate(getdatetogether);
        // Fields are joined without zero padding, so a day of 5 and a month of 3 show as 5-3
        // rather than 05-03. Dates picked later are padded by the dialog's formatter.
        dateText.setText(datess.getDayOfMonth() + "-" + datess.getMonthOfYear() +
                "-" + datess.getYear());
        if (!dateText.getText().toString().equals("")) {
            if (MyFunctions.isNetworkAvailable( this )) {
                loadFromServer();
            }
        }

        // Registered after the first setText, so showing the intent's date does not start a second
        // load; only later picks reach afterTextChanged.
        dateText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {


                // Offline picks change the text but send nothing, and the old list stays on
                // screen.
                if (MyFunctions.isNetworkAvailable( ManagementStudentAttendanceReportActivity.this )) {

                    loadFromServer();
                }
            }
        });


        relative_url = "AttendanceClassReport.php?date=" + MyFunctions.dateReverseFormatter( dateText.getText().toString().trim() ) + "&login_id=" + MyFunctions.getSharedPrefs( this, "login_id", "");

        skeleton();
        // Offline no request is sent, so nothing else would hide the placeholder rows; the
        // skeleton is still bound for the loads that a later date pick starts.
        if (!MyFunctions.isNetworkAvailable( this )) {
            skeletonScreen.hide();
        }
    }

    /**
     * Each call binds a new placeholder screen to the RecyclerView and shows it at once; the bound
     * adapter is restored when it is hidden.
     */
    private void skeleton() {
        skeletonScreen = Skeleton.bind( recyclerview )
                .adapter( adapter )
                .load( R.layout.skeleton_student_attendance_report )
                .show();
    }

    private void datePicker() {
        myCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // DatePicker months are zero-based, like Calendar.MONTH, so no offset is needed.
                myCalendar.set( Calendar.YEAR, year );
                myCalendar.set( Calendar.MONTH, monthOfYear );
                myCalendar.set( Calendar.DAY_OF_MONTH, dayOfMonth );

                String myFormat = "dd-MM-yyyy";

                SimpleDateFormat sdf = new SimpleDateFormat( myFormat );

                final long timestamp = System.currentTimeMillis();

                // Setting the text fires the watcher registered in onCreate, and that watcher
                // starts the load for the new date.
                dateText.setText( sdf.format( myCalendar.getTime() ) );

                Log.d( "dateeeeeeeepick", sdf.format( myCalendar.getTime() ) );
            }

        };
        dateRL.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole date row forwards taps to the icon, so both open the same dialog.
                calendarImg.performClick();
            }
        } );
        calendarImg.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on myCalendar, which is today until the first pick.
                DatePickerDialog dialog = new DatePickerDialog( ManagementStudentAttendanceReportActivity.this, date, myCalendar
                        .get( Calendar.YEAR ), myCalendar.get( Calendar.MONTH ),
                        myCalendar.get( Calendar.DAY_OF_MONTH ) );
                // no dates in the future
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                dialog.show();
            }

        } );

    }

    private void parseJson(JSONObject response) {
        try {
            // Expects success, message and, on success, a parameters array; a missing key throws
            // JSONException.
            boolean m_status = response.getBoolean("success");
            String m_message = response.getString("message");

            if (m_status) {
                tvEmpty.setVisibility( View.GONE );
                JSONArray parameters = response.getJSONArray( "parameters" );

                // A success reply with an empty array still clears the list, but the empty-state
                // view stays hidden.
                classes = new ArrayList<>();

                for (int i = 0; i < parameters.length(); i++) {
                    JSONObject obj = parameters.getJSONObject(i);
                    Log.d("outputResponsse", String.valueOf(obj));
                    data = new StudAttendanceReportData();
                    data.setId(obj.getInt("section_id"));
                    data.setClass_name(obj.getString("class"));
                    data.setTotal_strength(obj.getString("total_strength"));
                    data.setPresent(obj.getString("present"));
                    data.setAbsent(obj.getString("absent"));
                    data.setLeave(obj.getString("leave"));

                    // image_path is the only optional field; it falls back to an empty string, and
                    // every other key must be present in each row.
                    if (obj.has("image_path")){
                        data.setImage_path(obj.getString("image_path"));
                    }
                    else {
                        data.setImage_path("");
                    }
                    data.setStaff_name(obj.getString("staff_name"));
                    // getInt needs a number or a numeric string here, otherwise the whole parse is
                    // abandoned.
                    data.setIs_punched(obj.getInt("is_punched"));


                    classes.add(data);


                }

                // A new adapter each time, rather than a notify call, so the list shown always
                // matches the reply that was parsed last.
                adapter = new ManagementStudentAttendanceReportAdapter( this, classes );
                recyclerview.setAdapter( adapter );

            } else {
                tvEmpty.setVisibility( View.VISIBLE );

                Log.d( "failure", "" + m_message );
                classes = new ArrayList<StudAttendanceReportData>();
                adapter = new ManagementStudentAttendanceReportAdapter( this, classes );
                recyclerview.setAdapter( adapter );
                // org.json returns a JSON null as the text "null", so that case gets a fixed
                // message instead.
                if (!m_message.equals( "null" ))
                    MyFunctions.croutonAlert( this, m_message );
                else
                    MyFunctions.croutonAlert( this, "No Standard data from server" );

            }

        } catch (JSONException e) {
            // The previous adapter stays in place, so the list from the last good reply remains
            // visible.
            MyFunctions.croutonAlert( this, "Bad Response From Server" );
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    private void loadFromServer() {

        loading.setVisibility( View.VISIBLE );

        // Placeholders cover the list until a reply or an error hides them.
        skeleton();

        // Rebuilt from the date text on each call, so the query always uses the date currently
        // shown.
        relative_url = "AttendanceClassReport.php?date=" + MyFunctions.dateReverseFormatter( dateText.getText().toString().trim() ) + "&login_id=" + MyFunctions.getSharedPrefs( this, "login_id", "");


        MyFunctions.sop( relative_url );

        CustomJsonObjRequest req = new CustomJsonObjRequest( Request.Method.GET, getResources().getString( R.string.base_url ) + relative_url,
                null, new Response.Listener<JSONObject>() {


            @Override
            public void onResponse(JSONObject response) {
                // Hiding first matters: hiding puts back the adapter that was bound in skeleton(),
                // so if it ran after parseJson it would replace the new adapter with the old one.
                skeletonScreen.hide();
                loading.setVisibility( View.GONE );
                parseJson( response );
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                loading.setVisibility( View.GONE );

                VolleyLog.d( "volley", "Error: " + error.getMessage() );
                // The old list and adapter stay as they were; only the spinner and placeholders
                // are removed.
                MyFunctions.croutonAlert( ManagementStudentAttendanceReportActivity.this, "Could't Contact the Sever" );
                Log.d( "errorr", "" + error.getMessage() );
                skeletonScreen.hide();

            }
        } );

        // Adding request to request queue
        req.setShouldCache( true );
        // A 50-second timeout with zero retries, so a slow server gives one error after 50 seconds
        // and no repeated request.
        req.setRetryPolicy( new DefaultRetryPolicy( 50000, 0, 1.0f ) );

        // Sent on the app-wide Volley queue; the listeners run on the main thread, where the views
        // are updated.
        AppController.getInstance().addToRequestQueue( req );
    }
}
