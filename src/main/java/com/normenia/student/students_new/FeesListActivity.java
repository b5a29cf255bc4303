/*
 * Shows a student's list of payment schedule entries fetched from the server. onCreate binds the
 * views, styles the status bar and toolbar, and works out which student id to use, from shared
 * preferences or the launching intent. onResume then requests the schedule for that id whenever a
 * network is available, so the list reloads each time the screen returns to the foreground. The
 * asynchronous response installs a new FeesListAdapter built from the returned entries and the
 * same id. studentID is shared state written once in onCreate and read by every later request.
 */
package com.normenia.student.students_new;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normenia.data.PaymentScheduleResponse;
import com.normenia.global.BaseActivity;
import com.normenia.global.MyFunctions;
import com.normenia.student.students_new.students_adapter.FeesListAdapter;
import com.garladex.futuristicschools.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeesListActivity extends BaseActivity{
    /**
     * Kept as a string because it is passed straight to the API call and the adapter. After
     * onCreate it is never null, and it becomes "0" when the expected int extra is missing.
     */
    String studentID;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.newspaper_IMG)
    ImageView newspaperIMG;
    @BindView(R.id.newsno_TV)
    TextView newsnoTV;
    @BindView(R.id.newspaper_LL)
    LinearLayout newspaperLL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.back_IMG)
    ImageView backIMG;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.loading)
    ProgressBar loading;
    LinearLayoutManager linearLayoutManager;
    FeesListAdapter adapter;
    @BindView(R.id.tv_fees_type)
    TextView tvFeesType;
    /**
     * Entries from the most recent successful response with a list. It is left unchanged when a
     * request fails or returns no list.
     */
    List<PaymentScheduleResponse.ParametersEntity> parameters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees_list);
        // Binding must come after setContentView, because the lookups search the content that call
        // installs. The bound fields are usable only from here on.
        ButterKnife.bind(this);
        MyFunctions.statusbarColor(getWindow(), collapsingToolbar, toolbar, appbar, FeesListActivity.this);

        // This extra is only tested for null, so any value, even an empty string, selects the
        // student_id key below.
        String from_class = getIntent().getStringExtra("classWiseFee");

        // A stored user type of "4" takes priority over the intent. The id then comes from the
        // stored user id, and becomes "" if none is stored.
        if(MyFunctions.getSharedPrefs(getApplicationContext(),"from_user_type_id","").equals("4")){
            studentID= MyFunctions.getSharedPrefs(FeesListActivity.this,"from_user_id","")+"";
            Log.d("stuuudentIddd",studentID);
        }else{
            if(from_class != null) {
                // getIntExtra returns 0 when the key is absent or holds a non-int value. A launch
                // without the extra therefore yields the id "0" rather than an error.
                studentID = getIntent().getIntExtra("student_id", 0)+"";
            }else{
                studentID = getIntent().getIntExtra("studentID", 0)+"";
                Log.d("id_student",studentID);
            }
        }

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The back image acts like the system back button.
        backIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a network no request is made, no spinner or message appears, and the list keeps
        // whatever it showed before.
        if (MyFunctions.isNetworkAvailable(FeesListActivity.this)) {
            getPaymentSchedule(studentID);
        }
    }

    /**
     * Fills the header from one schedule entry. The amount is turned into a string before
     * formatting, so an amount of 12500 is passed on as "12500".
     */
    public void setTopText(PaymentScheduleResponse.ParametersEntity  fees_list){
        tvFeesType.setText(fees_list.getPaymentScheduleTitle());
        newsnoTV.setText((MyFunctions.IndianNumberFormat(fees_list.getAmount()+"")));
        tvTitle.setText(fees_list.getStatus());
    }

    private void getPaymentSchedule(String studentID) {
        // The spinner stays visible until one of the two callbacks below hides it.
        loading.setVisibility(View.VISIBLE);
        Call<PaymentScheduleResponse> call = MyFunctions.getApi(FeesListActivity.this).getPaymentSchedule(studentID);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread. The views can therefore be touched directly inside them.
        call.enqueue(new Callback<PaymentScheduleResponse>() {
            @Override
            public void onResponse(Call<PaymentScheduleResponse> call, Response<PaymentScheduleResponse> response) {
                loading.setVisibility(View.GONE);
                PaymentScheduleResponse paymentScheduleResponse = response.body();
                // A null body, as with a non-2xx HTTP response, only hides the spinner. No message
                // is shown and the list is left as it was.
                if (paymentScheduleResponse != null) {
                    if (paymentScheduleResponse.isSuccess()) {
                        parameters = paymentScheduleResponse.getParameters();
                        if (parameters != null) {
                            // A new adapter is built on every successful reload, so the rows
                            // reflect only the latest response.
                            adapter = new FeesListAdapter(FeesListActivity.this, parameters, studentID);
                            recyclerView.setAdapter(adapter);
                        }
                    } else {
                        MyFunctions.toastShort(FeesListActivity.this, paymentScheduleResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<PaymentScheduleResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                MyFunctions.toastShort(FeesListActivity.this, "Couldn't contact server");
                t.printStackTrace();
            }
        });
    }

}
