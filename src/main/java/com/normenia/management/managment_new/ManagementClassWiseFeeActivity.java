/*
 * Shows fee collection totals for one class under one payment schedule and lists a split for each
 * student. The schedule comes from a sticky EventBus event, and the class, section and labels come
 * from intent extras. onCreate stores these in fields and onResume reuses them, so they must be
 * set before any fetch. Each fetch calls the fee API asynchronously, writes the totals into the
 * bound text views, and swaps in a new RecyclerView adapter over the returned student list. The
 * progress bar shows while a request is running and is hidden on both response and failure.
 */
package com.normenia.management.managment_new;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normenia.api.request.FeeDetailsByScheduleAndClassRequest;
import com.normenia.api.response.AllPaymentScheduleResponse;
import com.normenia.api.response.FeeDetailsByScheduleAndClassResponse;
import com.normenia.global.BaseActivity;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.management_adapter.ManagementClassWiseFeeAdapter;
import com.garladex.futuristicschools.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views are injected by the generated binding when ButterKnife.bind runs in onCreate, so every
 * annotated field is null before that call.
 */
public class ManagementClassWiseFeeActivity extends BaseActivity {

    @BindView(R.id.greenboard)
    ImageView greenboard;
    @BindView(R.id.back_IMG)
    ImageView backIMG;
    @BindView(R.id.classSection_tv)
    TextView classSectionTv;
    @BindView(R.id.graph_tv)
    TextView graphTv;
    @BindView(R.id.graph_LL)
    LinearLayout graphLL;
    @BindView(R.id.moneyrecivable_tv)
    TextView moneyrecivableTv;
    @BindView(R.id.total_collected_tv)
    TextView totalCollectedTv;
    @BindView(R.id.percentageCollected_tv)
    TextView percentageCollectedTv;
    @BindView(R.id.fine_collected_tv)
    TextView fineCollectedTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loader)
    ProgressBar loader;
    /**
     * Holds the last posted sticky schedule; stays null when no such event exists, which also
     * leaves schedule_id null for every fetch.
     */
    AllPaymentScheduleResponse.ParametersBean scheduleParam;
    String schedule_id, standard_Name;
    /**
     * Student rows from the latest successful response, replaced on every fetch.
     */
    List<FeeDetailsByScheduleAndClassResponse.ParametersBean.StudentsSplitupsBean> paramList;
    List<FeeDetailsByScheduleAndClassResponse.ParametersBean.StudentsSplitupsBean> newParamList;
    @BindView(R.id.txt_total_concession)
    TextView txt_total_concession;
    @BindView(R.id.txt_tot_insta_waiver)
    TextView txt_tot_insta_waiver;
    @BindView(R.id.txt_tot_insta_charge)
    TextView txt_tot_insta_charge;
    /**
     * Read from intent extras in onCreate and reused by the fetch in onResume.
     */
    String sectionID,classID;

    @BindView(info.androidhive.barcode.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.Tvtotal_assessed)
    TextView Tvtotal_assessed;

    @BindView(R.id.TotalStudents_Tv)
    TextView TotalStudents_Tv;
    @BindView(R.id.TotalCollectedStudents_Tv)
    TextView TotalCollectedStudents_Tv;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.management_classwise_fee_activity);
        // Must run right after setContentView, because every view field used below is assigned
        // here.
        ButterKnife.bind(this);

        backIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // getStickyEvent reads the last posted event of this type without removing it, so a
        // recreated screen sees the same schedule again.
        scheduleParam = EventBus.getDefault().getStickyEvent(AllPaymentScheduleResponse.ParametersBean.class);
        String className = getIntent().getStringExtra("className");
        String name = MyFunctions.getSharedPrefs(getApplicationContext(), "schedule_name", "");


        if (scheduleParam != null) {
            // Appending an empty string turns the numeric id into the String that the request
            // constructor takes.
            schedule_id = scheduleParam.getFees_payment_schedule_master_id() + "";
            if (scheduleParam.getPayment_schedule_title() == null) {
                graphTv.setText("");
            } else {
                graphTv.setText(scheduleParam.getPayment_schedule_title());
            }

        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        classID = getIntent().getStringExtra("classID");
        sectionID = getIntent().getStringExtra("sectionID");
        standard_Name = getIntent().getStringExtra("standard_Name");
        // A missing extra is concatenated as the text "null", for example "null - A".
        classSectionTv.setText(standard_Name + " - " + className);

        Log.d("idclass", classID+"");

        // Sends the first fetch; onResume runs right after onCreate and sends another with the
        // same ids.
        getFeeDetailScheduleAndClass(classID, schedule_id);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Refetches each time the activity returns to the foreground, using the class and schedule ids
     * stored by onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getFeeDetailScheduleAndClass(classID, schedule_id);
    }

    /**
     * Sends one request for the given class and schedule and applies the result in the callback,
     * which Retrofit runs on the main thread on Android, so views are updated directly there.
     * Overlapping requests each overwrite the views in the order they complete.
     */
    private void getFeeDetailScheduleAndClass(String classId, String scheduleId) {
        loader.setVisibility(View.VISIBLE);
        MyFunctions.getApi(this).getFeeDetailsByScheduleAndClass(new FeeDetailsByScheduleAndClassRequest(this, scheduleId, classId))
                .enqueue(new Callback<FeeDetailsByScheduleAndClassResponse>() {
                    @Override
                    public void onResponse(Call<FeeDetailsByScheduleAndClassResponse> call, Response<FeeDetailsByScheduleAndClassResponse> response) {

                        // Hidden first so the spinner stops on every delivered response, including
                        // error bodies.
                        loader.setVisibility(View.GONE);
                        FeeDetailsByScheduleAndClassResponse body = response.body();

                        // body() is null for a non-2xx HTTP response or an empty body; the HTTP
                        // status message is then toasted instead.
                        if (body != null) {

                            if (body.isSuccess()) {
                                if (body.getParameters() != null) {

                                    FeeDetailsByScheduleAndClassResponse.ParametersBean parameters = body.getParameters();
                                    // Each amount is shown as the rupee string resource followed
                                    // by the value formatted by IndianNumberFormat.
                                    totalCollectedTv.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(parameters.getTot_collected()));
                                    Log.d("totcollected", parameters.getTot_collected()+"");
                                    Log.d("totcollected", parameters.getTot_receivable()+"");
                                    moneyrecivableTv.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(parameters.getTot_receivable()));
                                    fineCollectedTv.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(parameters.getTot_fine_collected()));

                                    // Gives collected as a share of receivable, times 100. A
                                    // receivable of 0 yields 0 instead of dividing by zero, and
                                    // 10000 collected of 10000 receivable gives 100.
                                    double percentage = parameters.getTot_receivable() != 0 ? (parameters.getTot_collected() / parameters.getTot_receivable()) * 100 : 0;
                                    percentageCollectedTv.setText(MyFunctions.DecimalFormat1(percentage) + " %");
                                    Log.d("percentage", percentage+"");


                                    txt_tot_insta_charge.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(parameters.getTot_insta_charge()));
                                    txt_tot_insta_waiver.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(parameters.getTot_insta_waiver()));
                                    txt_total_concession.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(parameters.getTot_concession()));
                                    Tvtotal_assessed.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(parameters.getTot_allocated()));
                                    TotalStudents_Tv.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(parameters.getTot_pending()));

                                    // Subtracts the collected-student count from the total student
                                    // count; with 40 students and 30 counted, the view shows 10.
                                    int totCollectedStudent = parameters.getTot_student() - parameters.getTot_collected_student();
                                    TotalCollectedStudents_Tv.setText(String.valueOf(totCollectedStudent));

                                    paramList = body.getParameters().getStudents_splitups();

                                    Log.d("paramlist", paramList.size() + "");

                                    // A new adapter over the fresh list replaces the old one, so
                                    // rows from an earlier fetch are dropped; sectionID is passed
                                    // through to it.
                                    recyclerView.setAdapter(new ManagementClassWiseFeeAdapter(ManagementClassWiseFeeActivity.this, paramList,sectionID));

                                } else {
                                    // Missing parameters and a non-success flag both show the
                                    // server's message as a short toast.
                                    MyFunctions.toastShort(ManagementClassWiseFeeActivity.this, body.getMessage());
                                }
                            } else {
                                MyFunctions.toastShort(ManagementClassWiseFeeActivity.this, body.getMessage());
                            }
                        } else {
                            MyFunctions.toastShort(ManagementClassWiseFeeActivity.this, response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<FeeDetailsByScheduleAndClassResponse> call, Throwable t) {

                        // Network and parsing failures land here; the loader is hidden after the
                        // toast.
                        t.printStackTrace();
                        MyFunctions.toastShort(ManagementClassWiseFeeActivity.this, t.getMessage());
                        loader.setVisibility(View.GONE);

                    }
                });



    }



}
