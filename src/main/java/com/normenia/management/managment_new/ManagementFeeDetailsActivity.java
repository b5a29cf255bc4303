/*
 * Shows a fee-collection summary for one schedule or term, together with a three-column grid of
 * standards. onCreate reads the schedule name, id, type and fees_details_type from the launching
 * intent, loads standards when a network is available, and for login types other than "3" fetches
 * the list of counters. Picking a counter in the spinner sends either a term-wise or a
 * schedule-wise summary request, chosen by the type extra, and both callbacks write the same
 * totals, percentage and student count into the bound views. Standards arrive through Volley as
 * raw JSON and become parallel id and description lists for the grid adapter, while the summary
 * and counter calls go through Retrofit, each showing loaderDialogLL until its callback runs.
 */
package com.normenia.management.managment_new;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.normenia.api.request.CounterListRequest;
import com.normenia.api.request.FeesDetailScheduleRequest;
import com.normenia.api.request.TermWiseDetailRequest;
import com.normenia.api.response.CounterListResponse;
import com.normenia.api.response.FeesDetailScheduleResponse;
import com.normenia.api.response.TermWiseDetailResponse;
import com.normenia.global.AppController;
import com.normenia.global.BaseActivity;
import com.normenia.global.CustomJsonObjRequest;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.management_adapter.ManagementFeeDetailsAdapter;
import com.garladex.futuristicschools.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManagementFeeDetailsActivity extends BaseActivity {
    @BindView(R.id.back_IMG)
    ImageView backIMG;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(info.androidhive.barcode.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fine_collected_tv)
    TextView fineCollectedTv;
    /**
     * Receives the pending fee amount with a currency prefix, written by both summary callbacks.
     */
    @BindView(R.id.TotalStudents_Tv)
    TextView TotalStudents_Tv;
    /**
     * Receives the number of students who have not yet paid, computed as total students minus
     * collected students.
     */
    @BindView(R.id.TotalCollectedStudents_Tv)
    TextView TotalCollectedStudents_Tv;
    @BindView(R.id.moneyrecivable_tv)
    TextView moneyrecivableTv;
    @BindView(R.id.total_collected_tv)
    TextView totalCollectedTv;
    /**
     * Receives the allocated fee total with a currency prefix.
     */
    @BindView(R.id.Tvtotal_assessed)
    TextView Tvtotal_assessed;
    @BindView(R.id.monthName_tv)
    TextView monthNameTv;

    @BindView(R.id.loader)
    ProgressBar loader;

    @BindView(com.payu.payuui.R.id.loading)
    ProgressBar loading;

    @BindView(R.id.loaderDialog_LL)
    LinearLayout loaderDialogLL;

    /**
     * Receives collected divided by receivable as a percentage, shown as 0 when nothing is
     * receivable.
     */
    @BindView(R.id.percentageCollected_tv)
    TextView percentageCollectedTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.txt_tot_insta_charge)
    TextView txt_tot_insta_charge;

    @BindView(R.id.txt_tot_insta_waiver)
    TextView txt_tot_insta_waiver;

    @BindView(R.id.txt_total_concession)
    TextView txt_total_concession;
    /**
     * Grid adapter, created afresh each time a successful standards response is parsed.
     */
    ManagementFeeDetailsAdapter adapter;
    /**
     * Filled with nine color resource ids in onCreate before the standards request starts, then
     * passed whole to each new grid adapter.
     */
    List<Integer> colors = new ArrayList<>();
    /**
     * Parallel to standard_id: the same index describes the same standard; both lists are replaced
     * with new lists on every standards response.
     */
    ArrayList<String> standard_description;
    ArrayList<String> standard_id;
    String current_module;
    String studentWise;
    String classWise;
    /**
     * loginType picks the standards URL and whether counters are shown; userId is the staff id
     * sent for non-admin login types.
     */
    String loginType, userId;
    @BindView(R.id.feesDetails_LL)
    LinearLayout feesDetailsLL;
    Calendar myCalendar;
    @BindView(R.id.spinner_counter)
    Spinner spinner_counter;
    Call<CounterListResponse> counterListResponseCall;
    /**
     * Set from the intent in onCreate and read later by the spinner callback when a counter is
     * picked.
     */
    String scheduleID;
    /**
     * "term" routes a counter selection to GetTermWise; any other value routes it to
     * getFeesDetailSchedule.
     */
    String type;
    String fees_details_type;
    ArrayList<String> student_id;
    ArrayList<String> student_name;
    ArrayList<String> section_id;
    ArrayList<String> section_description;

    /**
     * Fixed mode string handed to every grid adapter this screen creates.
     */
    String admin_fees_detail = "admin_fees";
    public ManagementFeeDetailsActivity() {
    }

    /**
     * Binds the views first because every later step, including the click listener and visibility
     * changes, uses the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.management_fee_details_activity);
        ButterKnife.bind(this);
        MyFunctions.statusbarToolbarColor(getWindow(), toolbar, this);
        backIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Standards are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        Intent intent = getIntent();

        String monthName = intent.getStringExtra("schedule_name");

        fees_details_type = getIntent().getStringExtra("fees_details_type");
        // Stored in shared preferences under the same key; the next line logs the value read back
        // from preferences.
        MyFunctions.setSharedPrefs(ManagementFeeDetailsActivity.this, "fees_details_type", fees_details_type);
        Log.d("onCreate", MyFunctions.getSharedPrefs(ManagementFeeDetailsActivity.this, "fees_details_type", ""));
        monthNameTv.setText(monthName);


        colors.add(R.color.royalblue);
        colors.add(R.color.purpishblue);
        colors.add(R.color.brightviolet);
        colors.add(R.color.red);
        colors.add(R.color.pinkred);
        colors.add(R.color.midgreen);
        colors.add(R.color.redorange);
        colors.add(com.mikepenz.materialdrawer.R.color.md_green_700);
        colors.add(com.mikepenz.materialdrawer.R.color.md_deep_orange_300);

        List<String> monthList = new ArrayList<>();
        monthList.add("1");
        monthList.add("2");
        monthList.add("3");
        monthList.add("4");
        monthList.add("5");
        monthList.add("6");
        monthList.add("7");
        monthList.add("8");
        monthList.add("9");
        monthList.add("10");
        monthList.add("11");
        monthList.add("12");


        // With no stored login type, "3" is used, which hides the counter spinner and the summary
        // section below.
        loginType = MyFunctions.getSharedPrefs(this, "loginType", "3");
        userId = MyFunctions.getSharedPrefs(this, "from_user_id", "17");
        // Without a network the standards request is skipped and the grid stays empty with no
        // message.
        if (MyFunctions.isNetworkAvailable(this)) {
            loadAllStandardsFromServer();
        }


        Intent intnet1 = getIntent();
        // scheduleID and type are assigned before getCounters is called, so they are set by the
        // time the spinner callback uses them.
        scheduleID = getIntent().getStringExtra("schedule_id");
        Log.d("idSchedule", "" + scheduleID);
        type = getIntent().getStringExtra("type");


        // For login type "3" no counters are requested, so no summary request is ever sent, since
        // only a spinner selection triggers one.
        if (loginType.equals("3")) {
            feesDetailsLL.setVisibility(View.GONE);
            spinner_counter.setVisibility(View.GONE);
        } else {
            getCounters();
            feesDetailsLL.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Requests the term-wise summary for a schedule and counter, then fills the totals, percentage
     * and student count from the response parameters.
     */
    private void GetTermWise(final String schedule_id, final int counter_id) {
        loaderDialogLL.setVisibility(View.VISIBLE);
        TermWiseDetailRequest request = null;
        String from_user_id = MyFunctions.getSharedPrefs(this, "from_user_id", "");
        String from_user_type_id = MyFunctions.getSharedPrefs(this, "from_user_type_id", "");
        // request signature: md5 of the shared salt and the request parameters
        String hash = MyFunctions.md5("API_SALT_PLACEHOLDER" + from_user_id + from_user_type_id + schedule_id);
        // The counter id travels as a string, while the hash above is built only from the user id,
        // user type id and schedule id.
        request = new TermWiseDetailRequest(hash, from_user_id, from_user_type_id, schedule_id,String.valueOf(counter_id));

        Call<TermWiseDetailResponse> call = MyFunctions.getApi(this).TERM_WISE_DETAIL_RESPONSE_CALL(request);
        call.enqueue(new Callback<TermWiseDetailResponse>() {
            @Override
            public void onResponse(Call<TermWiseDetailResponse> call, Response<TermWiseDetailResponse> response) {
                loader.setVisibility(View.GONE);
                loaderDialogLL.setVisibility(View.GONE);
                TermWiseDetailResponse reponse = response.body();
                // A null body, a false success flag or missing parameters leave the views showing
                // their previous values with no message.
                if (reponse != null) {
                    if (reponse.isSuccess()) {
                        if (reponse.getParameters() != null) {

                            TermWiseDetailResponse.ParametersBean data = reponse.getParameters();
                            totalCollectedTv.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat((reponse.getParameters().getTot_collected())));
                            moneyrecivableTv.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat((data.getTot_receivable())));
                            fineCollectedTv.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat((data.getTot_fine_collected())));
                            // The zero check avoids dividing by zero when nothing is receivable;
                            // otherwise the share collected is scaled to a percentage.
                            double percentage = data.getTot_receivable() == 0 ? 0 : (((data.getTot_collected()) / (data.getTot_receivable())) * 100);
                            percentageCollectedTv.setText(MyFunctions.DecimalFormat1(percentage) + "%");
                            Log.d("percentage", "" + percentage);

                            txt_tot_insta_charge.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(data.getTot_insta_charge()));
                            txt_tot_insta_waiver.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(data.getTot_insta_waiver()));
                            txt_total_concession.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(data.getTot_concession()));

                            // Each of these two fields is wrapped separately, so an exception
                            // while reading or formatting one is printed and the rest still run.
                            try {
                                TotalStudents_Tv.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat((data.getTot_pending())));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            try {
                                Tvtotal_assessed.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat((data.getTot_allocated())));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // For example, 120 students with 90 collected gives 30, the number
                            // still to pay.
                            int sum = data.getTot_student() - data.getTot_collected_student();
                            TotalCollectedStudents_Tv.setText(String.valueOf(sum));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TermWiseDetailResponse> call, Throwable t) {
                // On a network or conversion failure both loaders are hidden and the throwable's
                // message is shown as a toast.
                loaderDialogLL.setVisibility(View.GONE);
                MyFunctions.toastShort(ManagementFeeDetailsActivity.this, t.getMessage());
                loader.setVisibility(View.GONE);
            }
        });

    }



    /**
     * Same display logic as GetTermWise but against the schedule endpoint, and it also toasts the
     * server message when the success flag is false or parameters are missing.
     */
    private void getFeesDetailSchedule(final String scheduleID, final int couter_id) {

        loaderDialogLL.setVisibility(View.VISIBLE);

        // The request object is built from the activity context, the schedule id turned into a
        // string, and the counter id.
        Call<FeesDetailScheduleResponse> call = MyFunctions.getApi(this).getFeesDetailSchedule(new FeesDetailScheduleRequest(ManagementFeeDetailsActivity.this, "" + scheduleID,couter_id));

        call.enqueue(new Callback<FeesDetailScheduleResponse>() {
            @Override
            public void onResponse(Call<FeesDetailScheduleResponse> call, Response<FeesDetailScheduleResponse> response) {
                loader.setVisibility(View.GONE);
                loaderDialogLL.setVisibility(View.GONE);
                FeesDetailScheduleResponse reponse = response.body();
                if (reponse != null) {
                    if (reponse.isSuccess()) {
                        if (reponse.getParameters() != null) {
                            FeesDetailScheduleResponse.ParametersBean data = reponse.getParameters();
                            totalCollectedTv.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat((data.getTot_collected())));
                            moneyrecivableTv.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat((data.getTot_receivable())));
                            fineCollectedTv.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat((data.getTot_fine_collected())));
                            double percentage = data.getTot_receivable() == 0 ? 0 : (((data.getTot_collected()) / (data.getTot_receivable())) * 100);
                            percentageCollectedTv.setText(MyFunctions.DecimalFormat1(percentage) + "%");
                            Log.d("percentage", "" + percentage);

                            txt_tot_insta_charge.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(data.getTot_insta_charge()));
                            txt_tot_insta_waiver.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(data.getTot_insta_waiver()));
                            txt_total_concession.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(data.getTot_concession()));

                            try {
                                TotalStudents_Tv.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat((data.getTot_pending())));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            try {
                                Tvtotal_assessed.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat((data.getTot_allocated())));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            int sum = data.getTot_student() - data.getTot_collected_student();
                            TotalCollectedStudents_Tv.setText(sum + "");
                        } else {

                            // Success flag set but no parameters: the server message is shown
                            // instead of figures.
                            MyFunctions.toastShort(ManagementFeeDetailsActivity.this, reponse.getMessage());
                        }
                    } else {

                        // Server reported failure: its message is shown and the figures stay
                        // unchanged.
                        MyFunctions.toastShort(ManagementFeeDetailsActivity.this, reponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<FeesDetailScheduleResponse> call, Throwable t) {
                t.printStackTrace();
                loaderDialogLL.setVisibility(View.GONE);
                MyFunctions.toastShort(ManagementFeeDetailsActivity.this, t.getMessage());
                loader.setVisibility(View.GONE);
            }
        });
    }




    /**
     * Fetches the standards list with a Volley GET and passes the raw JSON to setStdDataToSpinner;
     * a Volley error shows a crouton alert instead.
     */
    private void loadAllStandardsFromServer() {
        String url;
        // Login types 1, 2, 13 and 19 get every standard in the school by login_id; any other type
        // gets only the standards that staff member handles, by staff id.
        if (!loginType.equals("2") && !loginType.equals("1") && !loginType.equals("13") && !loginType.equals("19")) {
            url = getResources().getString(R.string.base_url) + "StaffGetHandlingStandards.php?staff_id=" + userId;
        } else {
            url = getResources().getString(R.string.base_url) + "getAllStandardsInSchool.php?login_id=" + MyFunctions.getSharedPrefs(this, "login_id", "");
        }
        MyFunctions.sop(url);
        CustomJsonObjRequest jsonObjReq = new CustomJsonObjRequest(Request.Method.GET,
                url, null,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        MyFunctions.sop(response.toString());

                        setStdDataToSpinner(response);

                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                VolleyLog.d("volley", "Error: " + error.getMessage());
                MyFunctions.croutonAlert(ManagementFeeDetailsActivity.this, "Could't Contact the Sever");
            }
        });

        // Marks the response as cacheable by Volley's cache.
        jsonObjReq.setShouldCache(true);

        int socketTimeout = 500000;
        // A 500000 ms timeout with zero retries and multiplier 1 means one attempt that may wait
        // that long before the error listener runs.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        jsonObjReq.setRetryPolicy(policy);
        // Queued on the app-wide request queue held by the AppController singleton.
        AppController.getInstance().addToRequestQueue(jsonObjReq);

    }



    /**
     * Parses the standards JSON into parallel id and description lists and installs a new grid
     * adapter; despite its name it fills the RecyclerView, not a spinner.
     */
    private void setStdDataToSpinner(JSONObject jsonObject) {
        standard_description = new ArrayList<>();
        standard_id = new ArrayList<>();

        try {
            // getBoolean and getString throw JSONException when a key is missing, which lands in
            // the "Bad Response" alert below.
            boolean success = jsonObject.getBoolean("success");

            String message = jsonObject.getString("message");
            if (success) {
                JSONArray jsonArray = jsonObject.getJSONArray("parameters");
                // An empty parameters array still creates an adapter, with empty lists.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = (JSONObject) jsonArray.getJSONObject(i);
                    standard_id.add(jsonObject1.getString("standard_id"));
                    standard_description.add(jsonObject1.getString("standard_description"));

                }
                // The adapter receives the shared color list, both standard lists, the fixed mode
                // string and the login type.
                adapter = new ManagementFeeDetailsAdapter(this, colors, standard_description, standard_id, admin_fees_detail, loginType);
                recyclerView.setAdapter(adapter);
            } else {
                // A message of the literal text "null" is replaced by a generic alert.
                if (!message.equals("null")) {
                    MyFunctions.croutonAlert(this, message);
                } else
                    MyFunctions.croutonAlert(this, "No Standard data from server");

            }
        } catch (JSONException e) {
            MyFunctions.croutonAlert(this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NullPointerException e) {
            // A null response object ends here with only a printed stack trace and no alert.
            e.printStackTrace();
        }
    }

    /**
     * Loads the counters, fills the spinner with their first names, and wires selection so that
     * each chosen counter triggers a summary request.
     */
    public void getCounters() {
        loaderDialogLL.setVisibility(View.VISIBLE);
        counterListResponseCall = MyFunctions.getApi(this).getCounters(new CounterListRequest(ManagementFeeDetailsActivity.this));
        counterListResponseCall.enqueue(new Callback<CounterListResponse>() {
            @Override
            public void onResponse(Call<CounterListResponse> call, Response<CounterListResponse> response) {
                loaderDialogLL.setVisibility(View.GONE);
                // Nothing is shown when the HTTP status is not successful or the body's success
                // flag is false.
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {

                        final CounterListResponse counterListResponse = response.body();

                        if (response.body().getParameters() != null) {
                            //setup spinner
                            ArrayList<String> spinnerArray = new ArrayList<String>();
                            // Labels are added in the same order as the parameters list, so a
                            // spinner position indexes straight back into that list.
                            for (CounterListResponse.ParametersBean i : response.body().getParameters()) {
                                spinnerArray.add(i.getFirst_name());
                            }
                            ArrayAdapter<String> adapter =
                                    new ArrayAdapter<String>(ManagementFeeDetailsActivity.this, android.R.layout.simple_spinner_item, spinnerArray);
                            spinner_counter.setAdapter(adapter);
                            // Setting the adapter makes the spinner report its initial selection,
                            // so the first counter's summary loads without user action.
                            spinner_counter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // The counter login id at the selected position is the id sent
                                    // with the summary request.
                                    int counterId = counterListResponse.getParameters().get(position).getCounter_login_id();
                                    // Which summary is requested depends on the type extra read in
                                    // onCreate.
                                    if (type.equals("term")) {
                                        GetTermWise(scheduleID, counterListResponse.getParameters().get(position).getCounter_login_id());
                                    }else{
                                        getFeesDetailSchedule(scheduleID, counterListResponse.getParameters().get(position).getCounter_login_id());

                                    }




                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CounterListResponse> call, Throwable t) {
                loaderDialogLL.setVisibility(View.GONE);
                MyFunctions.toastShort(ManagementFeeDetailsActivity.this, t.getMessage());
            }
        });

    }

}
