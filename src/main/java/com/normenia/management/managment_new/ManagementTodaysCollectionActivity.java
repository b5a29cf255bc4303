/*
 * Shows the fee collection for one counter on one date: the number of students, the amount
 * received, the fine, and a list of students. On start, onCreate sets the date from an intent
 * extra or from today, then fetches the counters into a spinner. Picking a counter sets the
 * counter id, wires the date picker and requests the collection. Later date picks reuse that
 * counter id. Each request is stored in feesCall, and callbacks from any older call are ignored,
 * so only the latest request updates the screen.
 */
package com.normenia.management.managment_new;

import android.app.DatePickerDialog;
import android.os.Bundle;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normenia.api.request.CounterListRequest;
import com.normenia.api.request.StudentFeesCollectionsRequest;
import com.normenia.api.response.CounterListResponse;
import com.normenia.api.response.StudentFeesCollectionsResponse;
import com.normenia.global.BaseActivity;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.management_adapter.ManagementTodaysCollectionAdapter;
import com.garladex.futuristicschools.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManagementTodaysCollectionActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.back_IMG)
    ImageView backIMG;
    @BindView(R.id.spinner_counter)
    Spinner spinner_counter;
    @BindView(R.id.datepicker_tv)
    TextView datepickerTv;
    @BindView(R.id.loader)
    ProgressBar loader;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.error_LL)
    LinearLayout errorLL;
    @BindView(R.id.total_collected_tv)
    TextView totalCollectedTv;
    @BindView(R.id.moneyrecivable_tv)
    TextView moneyrecivableTv;
    @BindView(R.id.fine_collected_tv)
    TextView fineCollectedTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.studentsCount_LL)
    LinearLayout studentsCountLL;
    /**
     * Holds whichever list the adapter currently shows: the server's students, or an empty list
     * after showNoCollection.
     */
    List<StudentFeesCollectionsResponse.ParametersBean.StudentsListBean> paramList;
    List<StudentFeesCollectionsResponse.ParametersBean.StudentsListBean> paramlistNew = new ArrayList<>();
    Calendar myCalendar;
    /**
     * Set only in the spinner listener, and both fee request paths run only after that, so no
     * request is sent with the default 0.
     */
    int counter_login_id;
    /**
     * The date in request format, kept apart from the display text in datepickerTv, which uses
     * dd.MM.yyyy.
     */
    String dateReq = "";

    @BindView(R.id.date_LL)
    LinearLayout dateLL;
    String admin_date_pick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.management_todays_collection_activity);
        ButterKnife.bind(this);


        MyFunctions.statusbarToolbarColor(getWindow(), toolbar, this);
        backIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        String todayDate = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
        // An optional date passed in by the caller. When it is present, it replaces today as the
        // starting date.
        admin_date_pick = getIntent().getStringExtra("admin_date_pick");
        Log.d("admin_dates", "" + admin_date_pick);

        if (admin_date_pick != null) {
            datepickerTv.setText(admin_date_pick);
            // The extra goes through myFeeDateFormatters, while today's date below goes through
            // myFeeDateFormatter.
            dateReq = MyFunctions.myFeeDateFormatters(admin_date_pick);


        } else {
            datepickerTv.setText(todayDate);
            dateReq = MyFunctions.myFeeDateFormatter(todayDate);

        }

        // No fee request is made here. The first one waits until a counter is selected.
        getCounters();
    }

    /**
     * Runs on every counter selection, so it rebuilds the calendar and the click listener each
     * time. The dialog always opens on the current date, not on the date shown in the text view.
     */
    private void datePicker() {
        myCalendar = Calendar.getInstance();

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.US);

                datepickerTv.setText(sdf.format(myCalendar.getTime()));


                // The request date is read back from the text just set, so the display and the
                // request always match.
                dateReq = MyFunctions.myFeeDateFormatter(datepickerTv.getText().toString());


                // Refetches with the counter chosen last.
                getStudentFeesCollection(dateReq, counter_login_id);
            }

        };


        dateLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(ManagementTodaysCollectionActivity.this, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });
    }

    /**
     * The most recent fee request. Both callbacks compare against it: if counter A and then
     * counter B are chosen and A answers late, A's response is dropped.
     */
    private Call<StudentFeesCollectionsResponse> feesCall;

    private void getStudentFeesCollection(String date, int counter_login_id) {
        loader.setVisibility(View.VISIBLE);
        feesCall = MyFunctions.getApi(this).getStudentFeesCollection(new StudentFeesCollectionsRequest(ManagementTodaysCollectionActivity.this, date, counter_login_id));
        feesCall.enqueue(new Callback<StudentFeesCollectionsResponse>() {
            @Override
            public void onResponse(Call<StudentFeesCollectionsResponse> call, Response<StudentFeesCollectionsResponse> response) {
                if (call != feesCall) {
                    return;
                }
                // The error panel is cleared before any outcome, so a fresh error or fresh data
                // replaces the last state.
                errorLL.setVisibility(View.GONE);
                loader.setVisibility(View.GONE);
                // An HTTP error zeroes the totals and empties the list via showNoCollection.
                if (!response.isSuccessful()) {
                    showNoCollection(response.message());
                    return;
                }
                StudentFeesCollectionsResponse feesResponse = response.body();

                // With a null body, nothing else changes, so the previous totals and list stay on
                // screen.
                if (feesResponse != null) {
                    if (feesResponse.isSuccess()) {

                        if (feesResponse.getParameters() != null) {
                            StudentFeesCollectionsResponse.ParametersBean mainNotification = feesResponse.getParameters();
                            totalCollectedTv.setText("" + mainNotification.getTot_student());
                            // Amounts are shown with the currency string resource as a prefix,
                            // formatted by IndianNumberFormat.
                            moneyrecivableTv.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(Double.valueOf(mainNotification.getTot_received())));
                            fineCollectedTv.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(Double.valueOf(mainNotification.getTot_fine())));
                            paramList = feesResponse.getParameters().getStudents_list();

                            // A new adapter is created for each response instead of updating the
                            // current one.
                            recyclerView.setAdapter(new ManagementTodaysCollectionAdapter(ManagementTodaysCollectionActivity.this, paramList));

                        } else {
                            // Success with no parameters only shows a toast, and the earlier
                            // totals and list remain.
                            MyFunctions.toastShort(ManagementTodaysCollectionActivity.this, feesResponse.getMessage());
                        }


                    } else {

                        showNoCollection(feesResponse.getMessage());


                    }
                }
            }

            @Override
            public void onFailure(Call<StudentFeesCollectionsResponse> call, Throwable t) {
                // A network failure also keeps the earlier data, and it hides the loader only for
                // the latest call.
                if (call != feesCall) {
                    return;
                }
                t.printStackTrace();
                MyFunctions.toastShort(ManagementTodaysCollectionActivity.this, t.getMessage());
                loader.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Resets the screen to an empty state: the message is shown, the list is emptied, and every
     * total reads zero.
     */
    private void showNoCollection(String message) {
        errorLL.setVisibility(View.VISIBLE);
        errorTv.setText(message);
        paramList = new ArrayList<>();
        recyclerView.setAdapter(new ManagementTodaysCollectionAdapter(ManagementTodaysCollectionActivity.this, paramList));
        totalCollectedTv.setText("0");
        moneyrecivableTv.setText(getResources().getString(R.string.Rs) + "0");
        fineCollectedTv.setText(getResources().getString(R.string.Rs) + "0");
    }

    /**
     * Unlike feesCall, this call is not checked for staleness, since it is made only once, from
     * onCreate.
     */
    Call<CounterListResponse> counterListResponseCall;

    public void getCounters() {

        loader.setVisibility(View.VISIBLE);

        counterListResponseCall = MyFunctions.getApi(ManagementTodaysCollectionActivity.this).getCounters(new CounterListRequest(ManagementTodaysCollectionActivity.this));
        counterListResponseCall.enqueue(new Callback<CounterListResponse>() {
            @Override
            public void onResponse(Call<CounterListResponse> call, Response<CounterListResponse> response) {
                loader.setVisibility(View.GONE);

                if (response.isSuccessful() && response.body().isSuccess()) {
                    final CounterListResponse counterListResponse = response.body();
                    if (response.body().getParameters() != null) {


                        List<String> spinnerArray = new ArrayList<String>();
                        // Spinner positions follow the order of the parameters list, which lets a
                        // selected position be mapped back to its counter below.
                        for (CounterListResponse.ParametersBean parametersBean : response.body().getParameters()) {
                            spinnerArray.add(parametersBean.getFirst_name());
                        }


                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ManagementTodaysCollectionActivity.this, android.R.layout.simple_spinner_item, spinnerArray);

                        spinner_counter.setAdapter(adapter);


                        // Android typically reports the first item as selected once an adapter is
                        // set, which loads the first counter's collection without any user action.
                        spinner_counter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                counter_login_id = (counterListResponse.getParameters().get(position)).getCounter_login_id();

                                // The date row only becomes clickable here, so tapping the date
                                // before any counter is selected does nothing.
                                datePicker();

                                // Uses the date already in dateReq, which is either the starting
                                // date or the last one picked.
                                getStudentFeesCollection(dateReq, counter_login_id);

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }

                        });


                    }

                }
            }

            @Override
            public void onFailure(Call<CounterListResponse> call, Throwable t) {
                // On failure the spinner stays empty, so no collection is ever requested.
                loader.setVisibility(View.GONE);
                MyFunctions.toastShort(ManagementTodaysCollectionActivity.this, t.getMessage());

            }


        });
    }
}
