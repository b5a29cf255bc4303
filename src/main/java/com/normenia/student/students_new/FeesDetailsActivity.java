/*
 * Shows the details of one fee payment schedule for a student and lets the user pay what remains
 * through PayU, with callbacks also in place for Razorpay checkout and an MPSDK manager. onCreate
 * takes the schedule summary from a sticky EventBus event, paints it, then
 * getPaymentScheduleDetails fetches components, payments, totals and gateway settings into fields.
 * Pressing pay runs a fixed chain: getDetailsForTransaction asks the server for a transaction id,
 * navigateToPayment builds the PayU parameters, generateHashFromServer and GetHashesFromServerTask
 * fetch the hashes, and launchSdkUI opens the PayU screen. onActivityResult reads the PayU outcome
 * and reloads the details after a success.
 */
package com.normenia.student.students_new;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.normenia.api.response.InitializePaymentResponse;
import com.normenia.data.PaymentScheduleDetailsResponse;
import com.normenia.data.PaymentScheduleResponse;
import com.normenia.global.AppController;
import com.normenia.global.BaseActivity;
import com.normenia.global.CustomJsonObjRequest;
import com.normenia.global.MyFunctions;
import com.normenia.global.PolicyDialogWebView;
import com.normenia.mpsdkPayment.MpsdkManager;
import com.normenia.student.students_new.students_adapter.FeesDetailAdapter;
import com.normenia.student.students_new.students_adapter.FeesPaymentAdapter;
import com.garladex.futuristicschools.R;
import com.google.gson.Gson;
import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuHashes;
import com.payu.india.Payu.Payu;
import com.payu.payuui.Activity.PayUBaseActivity;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in fields shared across callbacks, so the pay button only works once
 * getPaymentScheduleDetails has filled merchantKey, env and the amounts. Razorpay results arrive
 * through the PaymentResultListener methods below.
 */
public class FeesDetailsActivity extends BaseActivity implements View.OnClickListener, PaymentResultListener {

    @BindView(R.id.ivFromArrow)
    ImageView ivFromArrow;

    @BindView(R.id.ivToCal)
    ImageView ivToCal;

    @BindView(R.id.payment_RV)
    RecyclerView paymentRV;

    @BindView(R.id.waiver_tv)
    TextView waiverTv;

    @BindView(R.id.finalPay_tv)
    TextView finalPayTv;


    @BindView(R.id.fine_tv)
    TextView fineTv;

    @BindView(R.id.pendingAmount_tv)
    TextView pendingAmountTv;

    @BindView(R.id.componentsTotal_tv)
    TextView componentsTotalTv;


    @BindView(R.id.txt_total_insta_charge)
    TextView txt_total_insta_charge;
    /**
     * Starts as the summary status and is replaced by the status in each details response.
     */
    String paymentStatus = "";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ivFromCal)
    ImageView ivFromCal;


    @BindView(R.id.tvFeesName)
    TextView tvFeesName;

    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;


    /**
     * Remaining amount times 100 (for example "1250.50" becomes 125050.0), passed as the Razorpay
     * checkout amount; it stays null until the details response arrives.
     */
    Double FeesAmount;
    @BindView(R.id.tvAmount)
    TextView tvAmount;

    @BindView(R.id.rlFromCal)
    RelativeLayout rlFromCal;

    @BindView(R.id.tvFromDate)
    TextView tvFromDate;

    @BindView(R.id.rlToCal)
    RelativeLayout rlToCal;
    @BindView(R.id.tvToDate)
    TextView tvToDate;

    @BindView(R.id.vLine)
    View vLine;

    @BindView(R.id.tvStatusLable)
    TextView tvStatusLable;

    @BindView(R.id.llStatus)
    LinearLayout llStatus;

    @BindView(R.id.llArrow)
    LinearLayout llArrow;

    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @BindView(R.id.rlTotal)
    RelativeLayout rlTotal;

    @BindView(R.id.llCal)
    LinearLayout llCal;

    @BindView(R.id.detailsLayout)
    LinearLayout detailsLayout;

    @BindView(R.id.tv_pay)
    TextView tvPay;

    @BindView(R.id.less_tv)
    TextView lessTv;

    @BindView(R.id.feesDetail_RV)
    RecyclerView feesDetailRV;

    @BindView(R.id.scroll_vw)
    ScrollView scrollVw;

    @BindView(R.id.loading)
    ProgressBar loading;

    @BindView(R.id.tv_terms)
    TextView tv_terms;

    @BindView(R.id.tv_privacy)
    TextView tv_privac;

    @BindView(R.id.Policy_LL)
    LinearLayout Policy_LL;

    /**
     * Filled from the details response: payableAmount becomes the PayU amount,
     * rem_amnt_to_pay_without_fine and totalConcession are sent to initializeTransaction.
     * totalFine and totalPaymentDone are never assigned here.
     */
    float totalConcession = 0F, totalFine = 0F, totalPaymentDone = 0F, payableAmount = 0F, rem_amnt_to_pay_without_fine = 0F;
    /**
     * Set in onCreate from the intent extra or from shared preferences, and sent with every server
     * call and auth token.
     */
    String student_id;
    int feesPaymentId;

    TextView mType, mValue;
    /**
     * Cleared and refilled with the single parameters object of each details response.
     */
    List<PaymentScheduleDetailsResponse.Parameters> parameters = new ArrayList<>();
    /**
     * The summary row taken from the sticky event; every method below reads it, and onCreate
     * finishes the screen when it is missing.
     */
    PaymentScheduleResponse.ParametersEntity feesPaymentSchedule;

    /**
     * Sum of the component amounts with each amount cut to an int, shown as the components total.
     */
    int totalAmount = 0;
    float totalPayment = 0F;


    /**
     * PayU environment code: 0 is live and 2 is test; it stays 2 until a details response sets it.
     */
    int env = 2;
    /**
     * merchantKey holds the PayU key from the details response and stays empty when the response
     * has none.
     */
    String merchantKey = "", userCredentials = "";

    Intent intent;
    Checkout checkout;

    /**
     * Created in onCreate with this activity; startMpsdkPayment hands it the transaction details.
     */
    MpsdkManager mpsdkManager;

    /**
     * Built in navigateToPayment, then read by generateHashFromServer and launchSdkUI, so those
     * two must run after it.
     */
    private PaymentParams mPaymentParams;
    private PayuConfig payuConfig;

    /**
     * onActivityResult compares this value with the result code, not the request code, to spot an
     * MPSDK result.
     */
    public static int MPSDK_REQUEST_CODE = 17;
    String unpaid_term_ids = "";

    /**
     * Text "Fees Payment for <title>", sent to initializeTransaction and used as the start of the
     * PayU product info.
     */
    String feesInfo = "";
    String package_name = "";
    String loginType;
    /**
     * Fine from the details response turned into text (for example 50.0 becomes "50.0") and sent
     * to initializeTransaction.
     */
    String finePayable = "";
    /**
     * Transaction id returned by initializeTransaction; RazorpayPaymentCapture sends it and puts
     * it into its auth token.
     */
    String txt_Id;
    /**
     * When true, the status label is hidden in both setDataInUI and setSatus.
     */
    boolean hide_fee_status = false;


    /**
     * Binds the views, works out the student id, reads the schedule from the sticky event and
     * starts the details request. The summary is painted at once, and the details fill in once
     * they arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees_details);
        ButterKnife.bind(this);

        // Falls back to "4" when the preference is absent.
        loginType = MyFunctions.getSharedPrefs(FeesDetailsActivity.this,"loginType","4");

        MyFunctions.statusbarToolbarColor(getWindow(), toolbar, this);

        mpsdkManager = new MpsdkManager(FeesDetailsActivity.this);
        // PayU SDK set up with this activity before any payment screen is opened.
        Payu.setInstance(this);

        setSupportActionBar(toolbar);

        feesDetailRV.setLayoutManager(new LinearLayoutManager(this));
        paymentRV.setLayoutManager(new LinearLayoutManager(this));

        // Chooses the student id source: the "id_student" intent extra in the first branch, the
        // "from_user_id" preference in the second.
        if (MyFunctions.getSharedPrefs(getApplicationContext(), "fromStudentReportList", "") != null) {

            student_id = getIntent().getStringExtra("id_student");
        } else {
            student_id = MyFunctions.getSharedPrefs(this, "from_user_id", "");

        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.fees_details));
        }
        package_name = "com.example.schoolapp";
        // The status label is hidden when the package name contains one of these substrings.
        if (package_name.contains("bfps") || package_name.contains("matagujri") || package_name.contains("kidskingdom")) {
            hide_fee_status = true;
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The sticky event is read but not removed, so it stays available to later screens that
        // read it too.
        feesPaymentSchedule = EventBus.getDefault().getStickyEvent(PaymentScheduleResponse.ParametersEntity.class);
        if (feesPaymentSchedule == null) {
            finish();
            return;
        }
        feesPaymentId = feesPaymentSchedule.getFeesPaymentScheduleId();
        unpaid_term_ids = feesPaymentSchedule.getUnpaid_term_ids();

        paymentStatus = feesPaymentSchedule.getStatus();
        feesInfo = ("Fees Payment for " + feesPaymentSchedule.getPaymentScheduleTitle());
        // With no network the details are not requested: the pay button is never made visible here
        // and only the summary is shown.
        if (MyFunctions.isNetworkAvailable(FeesDetailsActivity.this)) {
            getPaymentScheduleDetails();

        }
        // Runs right after the request is queued; it needs only the summary, not the details
        // response.
        setDataInUI();
        tvPay.setOnClickListener(this);
        tv_terms.setPaintFlags(tv_terms.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_privac.setPaintFlags(tv_privac.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The terms and privacy links sit inside this container, so they stay hidden even though
        // their listeners are set below.
        Policy_LL.setVisibility(View.GONE);

       // Opens the policy web view dialog; the "url" argument is "1" for terms and "2" for
       // privacy.
       tv_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle arguments = new Bundle();
                PolicyDialogWebView notificationSetting = new PolicyDialogWebView();
                arguments.putString("url", "1");
                notificationSetting.setArguments(arguments);
                notificationSetting.show(getSupportFragmentManager(), "webview");
            }
        });
        tv_privac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle arguments = new Bundle();
                PolicyDialogWebView notificationSetting = new PolicyDialogWebView();
                arguments.putString("url", "2");
                notificationSetting.setArguments(arguments);
                notificationSetting.show(getSupportFragmentManager(), "webview");
            }
        });
    }


    /**
     * Paints the summary row: title, status colours, amount, and the from and to dates.
     */
    private void setDataInUI() {
        if (feesPaymentSchedule.getPaymentScheduleTitle() != null)
            tvFeesName.setText(feesPaymentSchedule.getPaymentScheduleTitle());
        String status = feesPaymentSchedule.getStatus();
        if (hide_fee_status) {
            tvStatus.setVisibility(View.GONE);

        } else {
            tvStatus.setVisibility(View.VISIBLE);
            // An empty or null status keeps the default colours and the label shows no text.
            if (status == null || status.equals("")) {

            } else if (status.equalsIgnoreCase("Overdue") || status.equalsIgnoreCase("Unpaid")) {

                // Status names are compared without case except the "duedate" check, which needs
                // that exact lowercase substring.
                setColors(R.color.fees_red, R.drawable.danger_calendarhdpi);

            } else if (status.contains("duedate")) {
                tvStatus.setTextColor(ContextCompat.getColor(this, R.color.fees_blue));
                setColors(R.color.fees_blue, R.drawable.info_calendar_blue);

            } else if (status.equalsIgnoreCase("paid") || status.equalsIgnoreCase("Overpaid")) {
                tvStatus.setTextColor(ContextCompat.getColor(this, R.color.fees_green));
                setColors(R.color.fees_green, R.drawable.pr_calendar);

            } else {
                tvStatus.setTextColor(ContextCompat.getColor(this, R.color.fees_grey));
                setColors(R.color.fees_yellow, R.drawable.warning_calendarhdpi);

            }
        }
        tvStatus.setText(status);

        tvAmount.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(feesPaymentSchedule.getAmount()));
        if (feesPaymentSchedule.getDate() != null) {


            // The date text is split on "-": "from - to" gives "from" and "to", and any further
            // pieces are ignored. With fewer than two pieces the date views keep their old text.
            String[] splitedDates = feesPaymentSchedule.getDate().split("-");

            if (splitedDates.length >= 2) {
                tvFromDate.setText(splitedDates[0].trim());
                tvToDate.setText(splitedDates[1].trim());
            }
        }
        if (!feesPaymentSchedule.getFine().equals("")) {

            if (!feesPaymentSchedule.getFine().equals("0")) {

            }
        }
    }

    /**
     * Applies one colour to the amount and status text and one calendar icon to both date icons.
     */
    private void setColors(int color, int calendar) {
        tvAmount.setTextColor(ContextCompat.getColor(this, color));
        tvStatus.setTextColor(ContextCompat.getColor(this, color));
        ivFromCal.setImageDrawable(ContextCompat.getDrawable(this, calendar));
        ivToCal.setImageDrawable(ContextCompat.getDrawable(this, calendar));
    }


    /**
     * The home arrow closes the screen, as does the toolbar navigation listener set in onCreate.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the full fee breakdown and stores the totals, transaction inputs and PayU settings
     * that the pay flow reads later. It is called again after a successful PayU payment to refresh
     * the screen.
     */
    private void getPaymentScheduleDetails() {
        loading.setVisibility(View.VISIBLE);
        Call<PaymentScheduleDetailsResponse> call;
        // Term-wise schedules add the term ids to the request; other schedules use only the
        // student and schedule ids.
        if (feesPaymentSchedule.getApp_fee_view().equalsIgnoreCase("TERM_WISE")) {
            call = MyFunctions.getApi(FeesDetailsActivity.this).getPaymentScheduleDetails(student_id, feesPaymentId, feesPaymentSchedule.getTerm_ids());
        } else {
            call = MyFunctions.getApi(FeesDetailsActivity.this).getPaymentScheduleDetails(student_id, feesPaymentId);
        }


        call.enqueue(new Callback<PaymentScheduleDetailsResponse>() {
            @Override
            public void onResponse(Call<PaymentScheduleDetailsResponse> call, Response<PaymentScheduleDetailsResponse> response) {
                loading.setVisibility(View.GONE);

                Log.d("onResponse", new Gson().toJson(response.body()));
                if (response.body() != null) {


                    PaymentScheduleDetailsResponse results = response.body();
                    // A body with success false or no parameters leaves the screen as it is, with
                    // the loading bar hidden and the pay button untouched.
                    if (results.getSuccess() && results.getParameters() != null) {

                        // A reload after a payment starts its totals from zero.
                        parameters.clear();
                        totalAmount = 0;
                        totalPayment = 0F;
                        parameters.add(results.getParameters());
                         paymentStatus = results.getParameters().getStatus();
                        // Recolours the label from the fresh status, which may differ from the
                        // summary status after a payment.
                        setSatus(paymentStatus);


                        finePayable = results.getParameters().getFine() + "";
                        fineTv.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(results.getParameters().getFine().intValue()));
                        txt_total_insta_charge.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(results.getParameters().getTotal_insta_charge()));
                        lessTv.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(results.getParameters().getRem_conc_amnt()));
                        waiverTv.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(results.getParameters().getTotal_insta_waiver_amount()));
                        // Each amount is shown with the currency sign followed by
                        // MyFunctions.IndianNumberFormat.
                        finalPayTv.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(results.getParameters().getFinal_payable()));
                        // When concessions are listed, their amounts are cut to ints and summed,
                        // and that sum replaces the text set above: 200.75 and 100.5 show as 300.
                        if (results.getParameters().getConcessions() != null && results.getParameters().getConcessions().size() > 0) {
                            int concession_amount = 0;

                            for (PaymentScheduleDetailsResponse.Concession concession : results.getParameters().getConcessions()) {
                                concession_amount += concession.getAmount().intValue();
                            }
                            lessTv.setText(getResources().getString(R.string.Rs) + concession_amount);
                        }


                        // An empty payu_env or "LIVE" selects 0, and any other text selects 2. A
                        // null payu_env throws inside the try, so env keeps its earlier value.
                        try {
                            if (results.getParameters().getPayu_env().length() == 0) {
                                env = 0;

                                Log.d("onCreate", env + "");

                            } else if (results.getParameters().getPayu_env().equals("LIVE")) {
                                env = 0;
                            } else {
                                env = 2;

                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                        // An empty or null payu_mid keeps the previous merchantKey, which starts
                        // as an empty string.
                        try {
                            if (results.getParameters().getPayu_mid() != null && !results.getParameters().getPayu_mid().equals("")) {
                                merchantKey = results.getParameters().getPayu_mid();
                                Log.d("onResponse", results.getParameters().getPayu_mid());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The pay button is shown only once a successful details response has
                        // filled the values the pay flow needs.
                        tvPay.setVisibility(View.VISIBLE);


                        for (int i = 0; i < results.getParameters().getComponents().size(); i++) {
                            totalAmount += results.getParameters().getComponents().get(i).getAmount().intValue();
                        }
                        // Payment amounts are added as floats, so unlike totalAmount they are not
                        // cut to ints.
                        for (int i = 0; i < results.getParameters().getPayment().size(); i++) {
                            totalPayment += results.getParameters().getPayment().get(i).getAmount();
                        }

                        Log.d("totPayment", totalPayment + "");
                        Log.d("totPayDue", 0 + "");

                        // Razorpay counts in paise, so the rupee amount is multiplied by 100. A
                        // value that does not parse throws out of this callback.
                        FeesAmount = (Double.parseDouble(results.getParameters().getRem_amnt_to_pay()) * 100);
                        // A float copy of the same remaining amount, later turned into text for
                        // PayU: "1500" becomes "1500.0".
                        payableAmount = Float.parseFloat(results.getParameters().getRem_amnt_to_pay());
                        // When the server omits this field, the value from an earlier response, or
                        // 0, is kept.
                        if (results.getParameters().getRem_amnt_to_pay_without_fine() != null) {
                            rem_amnt_to_pay_without_fine = Float.parseFloat(results.getParameters().getRem_amnt_to_pay_without_fine());
                        }
                        totalConcession = Float.parseFloat(results.getParameters().getRem_conc_amnt());

                        pendingAmountTv.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(results.getParameters().getRem_amnt_to_pay()));
                        componentsTotalTv.setText(getResources().getString(R.string.Rs) + MyFunctions.IndianNumberFormat(totalAmount));

                        List<PaymentScheduleDetailsResponse.Component> components = response.body().getParameters().getComponents();

                        // New adapters are set on every load, so a reload replaces the lists
                        // rather than adding to them.
                        FeesDetailAdapter feesDetailAdapter = new FeesDetailAdapter(FeesDetailsActivity.this, components);
                        feesDetailRV.setAdapter(feesDetailAdapter);


                        List<PaymentScheduleDetailsResponse.Payment> payments = response.body().getParameters().getPayment();

                        FeesPaymentAdapter feesPaymentAdapter = new FeesPaymentAdapter(FeesDetailsActivity.this, payments);
                        paymentRV.setAdapter(feesPaymentAdapter);




                    }
                }
            }

            // On a network failure the screen keeps whatever it showed before, and the error text
            // is shown as a toast.
            @Override
            public void onFailure(Call<PaymentScheduleDetailsResponse> call, Throwable e) {
                loading.setVisibility(View.GONE);
                e.printStackTrace();
                Log.d("onFailure", "" + e.getMessage());
                MyFunctions.toastShort(FeesDetailsActivity.this, e.getMessage());
            }
        });

    }


    /**
     * Only the pay button uses this listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                getDetailsForTransaction();
                break;
        }
    }

    /**
     * First step of the PayU flow: asks the server to open a transaction for the remaining amount,
     * then moves on to navigateToPayment with the returned details.
     */
    private void getDetailsForTransaction() {
        final ProgressDialog dialog = new ProgressDialog(FeesDetailsActivity.this);
        dialog.setMessage("Preparing your payment...");
        dialog.show();
        // The auth token is the MD5 of a fixed prefix followed by the student id, schedule id and
        // unpaid term ids, all concatenated with no separators.
        String authToken = MyFunctions.md5("AUTH_SALT_PLACEHOLDER" + student_id + feesPaymentId + feesPaymentSchedule.getUnpaid_term_ids());
        // Both float values are sent as text, for example 1200.0 becomes "1200.0".
        String payble = rem_amnt_to_pay_without_fine + "";
        String fine_without_concession = totalConcession + "";

        // Arguments in order: student, schedule, unpaid terms, amount without fine, concession,
        // fine, description, "1", the device id and the auth token.
        MyFunctions.getApi(FeesDetailsActivity.this).initializeTransaction(student_id, feesPaymentId + "", feesPaymentSchedule.getUnpaid_term_ids(), payble, fine_without_concession, finePayable, feesInfo, "1", MyFunctions.getUniqueID(FeesDetailsActivity.this), authToken).enqueue(new Callback<InitializePaymentResponse>() {
            @Override
            public void onResponse(Call<InitializePaymentResponse> call, Response<InitializePaymentResponse> response) {
                dialog.dismiss();
                InitializePaymentResponse initializePaymentResponse = response.body();

                // A null body closes the dialog with no message shown.
                if (initializePaymentResponse != null) {
                    Log.d("onResponse", initializePaymentResponse.getMessage());
                    if (initializePaymentResponse.isSuccess()) {
                        InitializePaymentResponse.ParametersEntity parameters = initializePaymentResponse.getParameters();


                        // Stored for RazorpayPaymentCapture, which sends it back with the gateway
                        // payment id.
                        txt_Id = parameters.getTransactionId();

                        Log.d("on", new Gson().toJson(response.body()));
                        Log.d("ggg", new Gson().toJson(response.body()));
                        Log.d("txt_Id", txt_Id);

                        navigateToPayment(parameters);

                    } else {

                        Log.d("ggg", initializePaymentResponse.getMessage());
                        MyFunctions.toastShort(FeesDetailsActivity.this, initializePaymentResponse.getMessage());



                    }
                }


            }

            @Override
            public void onFailure(Call<InitializePaymentResponse> call, Throwable e) {
                dialog.dismiss();

                Log.d("ggg", "" + e.getMessage());
                MyFunctions.toastShort(FeesDetailsActivity.this, e.getMessage());


            }
        });
    }

    /**
     * Opens Razorpay checkout for FeesAmount in INR, prefilled with the father's email and phone.
     * The result comes back through onPaymentSuccess or onPaymentError.
     */
    public void RazorpayPayment(InitializePaymentResponse.ParametersEntity parameters) {

        checkout = new Checkout();
        checkout.setImage(R.drawable.icon);

        final Activity activity = this;

        try {
            JSONObject options = new JSONObject();

            options.put("name", parameters.getFather_name());
            options.put("currency", "INR");
            // FeesAmount must already be set by a details response; it is in paise, as Razorpay
            // requires.
            options.put("amount", FeesAmount);
            Log.d("dfdfdfdfdfd", "" + FeesAmount);

            JSONObject prefill = new JSONObject();
            prefill.put("email", parameters.getFatherMailId());
            prefill.put("contact", parameters.getFatherMobilePhone());

            options.put("prefill", prefill);

            // An exception while building the options or opening checkout is only logged.
            checkout.open(activity, options);

            Log.d("RazorPayGateway", "exception");

        } catch (Exception e) {

            Log.d("exceotion", "" + e);

            Log.d("RazorPayGateway", "exception");


        }

    }

    /**
     * Builds the PayU payment parameters and environment from the details and transaction
     * responses, then asks for hashes. The PayU screen opens only after the hash task finishes.
     */
    private void navigateToPayment(InitializePaymentResponse.ParametersEntity parameters) {
        // This intent field is not the one launched; launchSdkUI builds its own intent.
        intent = new Intent(this, PayUBaseActivity.class);
        mPaymentParams = new PaymentParams();
        mPaymentParams.setKey(merchantKey);
        // The amount is the full remaining amount, fine included, written as float text such as
        // "1500.0".
        mPaymentParams.setAmount(payableAmount + "");
        // The product info puts admission number, date of birth and father's name together with
        // the fee description in one line.
        mPaymentParams.setProductInfo(feesInfo + " - Admission No " + parameters.getAdmission_number() + " - Student DOB " + parameters.getDate_of_birth() + " - Father Name " + parameters.getFather_name());
        mPaymentParams.setFirstName(parameters.getFirstName() + " (" + parameters.getStandard_description() + " - " + parameters.getSection_description() + ")");
        mPaymentParams.setEmail(parameters.getFatherMailId());
        mPaymentParams.setTxnId(parameters.getTransactionId());
        // The success and failure URLs both point to the same server script under the base_url
        // string.
        mPaymentParams.setSurl(getString(R.string.base_url) + "payu_suc_fail_res.php");
        mPaymentParams.setFurl(getString(R.string.base_url) + "payu_suc_fail_res.php");


        // The five user-defined fields are set to empty strings, which is what
        // generateHashFromServer sends for them.
        mPaymentParams.setUdf1("");
        mPaymentParams.setUdf2("");
        mPaymentParams.setUdf3("");
        mPaymentParams.setUdf4("");
        mPaymentParams.setUdf5("");
        mPaymentParams.setPhone(parameters.getFatherMobilePhone());


        payuConfig = new PayuConfig();

        // env is turned into text first, so only the value 0 selects the live branch below.
        String envv = env + "";
        Log.d("navigateToPayment", envv);

        // 0 selects the live PayU environment, 2 the test one
        if (envv.equals("0")) {

            payuConfig.setEnvironment(0);

        } else
            payuConfig.setEnvironment(2);

        Log.d("on", new Gson().toJson(mPaymentParams));
        Log.d("on", envv);

        // Must run after payuConfig is set, because launchSdkUI reads the field once the hashes
        // arrive.
        generateHashFromServer(mPaymentParams);

    }

    /**
     * Builds the form body for the hash request as key=value pairs joined by "&", then runs the
     * request in a background task. Values are added as they are and are not URL-encoded.
     */
    public void generateHashFromServer(PaymentParams mPaymentParams) {


        StringBuffer postParamsBuffer = new StringBuffer();
        postParamsBuffer.append(concatParams("key", mPaymentParams.getKey()));
        postParamsBuffer.append(concatParams("amount", mPaymentParams.getAmount()));
        postParamsBuffer.append(concatParams("txnid", mPaymentParams.getTxnId()));
        // A null email, first name or udf value is sent as an empty value, never as the text
        // "null".
        postParamsBuffer.append(concatParams("email", null == mPaymentParams.getEmail() ? "" : mPaymentParams.getEmail()));
        postParamsBuffer.append(concatParams("productinfo", mPaymentParams.getProductInfo()));
        postParamsBuffer.append(concatParams("firstname", null == mPaymentParams.getFirstName() ? "" : mPaymentParams.getFirstName()));
        postParamsBuffer.append(concatParams("udf1", mPaymentParams.getUdf1() == null ? "" : mPaymentParams.getUdf1()));
        postParamsBuffer.append(concatParams("udf2", mPaymentParams.getUdf2() == null ? "" : mPaymentParams.getUdf2()));
        postParamsBuffer.append(concatParams("udf3", mPaymentParams.getUdf3() == null ? "" : mPaymentParams.getUdf3()));
        postParamsBuffer.append(concatParams("udf4", mPaymentParams.getUdf4() == null ? "" : mPaymentParams.getUdf4()));
        postParamsBuffer.append(concatParams("udf5", mPaymentParams.getUdf5() == null ? "" : mPaymentParams.getUdf5()));
        // The auth token is the MD5 of a fixed prefix followed by the transaction id, amount and
        // product info, with no separators.
        postParamsBuffer.append(concatParams("auth_token", MyFunctions.md5("AUTH_SALT_PLACEHOLDER" + mPaymentParams.getTxnId() + mPaymentParams.getAmount() + mPaymentParams.getProductInfo())));

        // for offer_key
        if (null != mPaymentParams.getOfferKey())
            postParamsBuffer.append(concatParams("offer_key", mPaymentParams.getOfferKey()));

        String postParams;
        // Every pair ends with "&", so the last one is dropped: "key=K&amount=1.0&" becomes
        // "key=K&amount=1.0".
        if (postParamsBuffer.charAt(postParamsBuffer.length() - 1) == '&')
            postParams = postParamsBuffer.substring(0, postParamsBuffer.length() - 1).toString();
        else
            postParams = postParamsBuffer.toString();


        Log.d("postparamBuffer", "generateHashFromServer: param->" + postParamsBuffer);
        Log.d("postparamBuffer", "generateHashFromServer: param->" + postParams);
        Log.d("on", postParams);
        // lets make an api call
        GetHashesFromServerTask getHashesFromServerTask = new GetHashesFromServerTask();
        // The task shows its own progress dialog and calls launchSdkUI when it is done.
        getHashesFromServerTask.execute(postParams);
    }

    /**
     * Fetches PayU hashes from the server and opens the PayU screen. It returns null when any step
     * throws, which onPostExecute turns into a retry message.
     */
    class GetHashesFromServerTask extends AsyncTask<String, String, PayuHashes> {

        ProgressDialog dialog;



        /**
         * Runs on the main thread before the request, so the dialog is shown there.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(FeesDetailsActivity.this);
            dialog.setMessage("Processing your request...");
            dialog.show();
        }

        /**
         * POSTs the form body to the hash script under base_url and copies the known hash fields
         * from "parameters" into a PayuHashes object.
         */
        @Override
        protected PayuHashes doInBackground(String... postParams) {
            PayuHashes payuHashes = new PayuHashes();
            HttpURLConnection connection = null;
            try {
                MyFunctions.sop(getString(R.string.base_url) + "payu_hash_generation.php");
                URL url = new URL(getString(R.string.base_url) + "payu_hash_generation.php");
                String postParam = postParams[0];


                MyFunctions.sop(postParam);
                Log.d("postParams", postParam);
                // The Content-Length header must count bytes, not characters, so the body is
                // encoded to UTF-8 first.
                byte[] postParamsByte = postParam.getBytes("UTF-8");

                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setRequestProperty("Content-Length", String.valueOf(postParamsByte.length));
                connection.setDoOutput(true);
                connection.getOutputStream().write(postParamsByte);

                InputStream responseInputStream = connection.getInputStream();
                StringBuffer responseStringBuffer = new StringBuffer();
                byte[] byteContainer = new byte[1024];
                // Reads the response in blocks of up to 1024 bytes and turns each block into text
                // with the platform default charset.
                for (int i; (i = responseInputStream.read(byteContainer)) != -1; ) {
                    responseStringBuffer.append(new String(byteContainer, 0, i));
                }

                JSONObject response = new JSONObject(responseStringBuffer.toString());

                MyFunctions.sop(response.toString());


                // A JSON parse error or a missing "success" key throws and leads to the null
                // return below.
                if(response.getBoolean("success")) {
                    JSONObject data = response.getJSONObject("parameters");

                    Log.d("JSON", "doInBackground: res->" + data.toString());
                    Iterator<String> dataKeyIterator = data.keys();
                    while (dataKeyIterator.hasNext()) {

                        String key = dataKeyIterator.next();
                        // Keys are matched one by one; unknown keys are ignored, and any hash the
                        // server leaves out stays unset on the object.
                        switch (key) {

                            case "payment_hash":
                                MyFunctions.sop("Your Hash: " + data.getString(key));
                                payuHashes.setPaymentHash(data.getString(key));
                                break;
                            case "get_merchant_ibibo_codes_hash":
                                payuHashes.setMerchantIbiboCodesHash(data.getString(key));
                                break;
                            case "vas_for_mobile_sdk_hash":
                                payuHashes.setVasForMobileSdkHash(data.getString(key));
                                break;
                            case "payment_related_details_for_mobile_sdk_hash":
                                payuHashes.setPaymentRelatedDetailsForMobileSdkHash(data.getString(key));
                                break;
                            case "delete_user_card_hash":
                                payuHashes.setDeleteCardHash(data.getString(key));
                                break;
                            case "get_user_cards_hash":
                                payuHashes.setStoredCardsHash(data.getString(key));
                                break;
                            case "edit_user_card_hash":
                                payuHashes.setEditCardHash(data.getString(key));
                                break;
                            case "save_user_card_hash":
                                payuHashes.setSaveCardHash(data.getString(key));
                                break;
                            case "check_offer_status_hash":
                                payuHashes.setCheckOfferStatusHash(data.getString(key));
                                break;
                            case "check_isDomestic_hash":
                                payuHashes.setCheckIsDomesticHash(data.getString(key));
                                break;
                            default:
                                break;
                        }
                    }
                }
                else
                {
                    Log.d("else-part", "doInBackground: data-error->" + response.toString());

                    Log.d("ggg", response.getString("message"));
                    MyFunctions.toastShort(FeesDetailsActivity.this, response.getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("Error", "doInBackground: excep:"+e.getMessage());
                return null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return payuHashes;
        }

        /**
         * Back on the main thread the dialog is closed, and the PayU screen opens only for a
         * non-null result.
         */
        @Override
        protected void onPostExecute(PayuHashes payuHashes) {
            super.onPostExecute(payuHashes);
            dialog.dismiss();
            Log.d("onPostExecute", new Gson().toJson(payuHashes));
            if (payuHashes == null) {
                MyFunctions.toastShort(FeesDetailsActivity.this, "Couldn't prepare your payment, please try again");
                return;
            }
            launchSdkUI(payuHashes);
        }
    }

    /**
     * Returns one form pair followed by "&", so ("key", "K") gives "key=K&".
     */
    protected String concatParams(String key, String value) {
        return key + "=" + value + "&";
    }



    /**
     * Opens the PayU screen with the config, parameters and hashes; its result comes back to
     * onActivityResult with request code 100.
     */
    public void launchSdkUI(PayuHashes payuHashes) {

        Log.d("pay-param", "launchSdkUI: param->" + mPaymentParams.getAmount() + "\n values->" + mPaymentParams);
        Log.d("launchSdkUI", new Gson().toJson(mPaymentParams));

        Intent intent = new Intent(this, PayUBaseActivity.class);
        intent.putExtra("payuConfig", payuConfig);

        intent.putExtra("payment_params", mPaymentParams);
        intent.putExtra("payu_hashes", payuHashes);
        Log.d("dddd", "" + payuConfig);
        startActivityForResult(intent, 100);


    }

    /**
     * Handles the PayU result (request code 100) and the MPSDK result, which is matched by result
     * code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
           if (data != null) {
                // PayU puts its result as JSON text under "payu_response"; the keys "status", "id"
                // and "amount" must all be there or parsing fails below.
                String payu_response = data.getStringExtra("payu_response");
                MyFunctions.sop(payu_response);



                try {
                    JSONObject payu = new JSONObject(payu_response);
                    String type = payu.getString("status");
                    String transaction_id = payu.getString("id");
                    String amount = payu.getString("amount");
                    String message = "";

                    // Only the status "success" counts as paid. Any other status shows
                    // "Error_Message" when present, or an empty message otherwise.
                    if (type.equals("success")) {
                        message = "Transaction Successful for Rs" + amount + ". Your reference number is " + transaction_id;
                        if (MyFunctions.isNetworkAvailable(FeesDetailsActivity.this)) {

                            // Clears old detail rows and hides the pay button, so a second payment
                            // cannot start until the reload shows the button again.
                            if (detailsLayout.getChildCount() > 0) {
                                detailsLayout.removeAllViews();
                            }
                            tvPay.setVisibility(View.GONE);
                            getPaymentScheduleDetails();
                        }
                    } else {

                        if (payu.has("Error_Message")) {

                            message = payu.getString("Error_Message");

                        }
                    }
                    // The dialog cannot be cancelled and must be closed with OK.
                    new AlertDialog.Builder(FeesDetailsActivity.this)
                            .setCancelable(false)
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();
                                }
                            })
                            .show();


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Couldn't read the payment result, please check your payment status", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "Couldn't receive data", Toast.LENGTH_LONG).show();
            }
        } else if (resultCode == MPSDK_REQUEST_CODE && data != null) {
            // The MPSDK result is logged and its status text is shown in a toast; no reload
            // follows.
            String result = data.getStringExtra("status");
            String[] resKeyArr = data.getStringArrayExtra("responseKeyArray");
            String[] resValueArr = data.getStringArrayExtra("responseValueArray");
            if (resKeyArr != null && resValueArr != null) {
                for (int i = 0; i < resKeyArr.length; ++i) {
                    System.out.println("  " + i + " resKey : " + resKeyArr[i] + " resValue : " + resValueArr[i]);
                }

            }
            Log.d("onActivityResult", result);

            Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Razorpay calls this with its payment id, which is then recorded on the server together with
     * txt_Id.
     */
    @Override
    public void onPaymentSuccess(String s) {

        Log.d("onPaymentSuccess", s);
        RazorpayPaymentCapture(s);

    }

    @Override
    public void onPaymentError(int i, String s) {

    }

    /**
     * Same colour rules as the status part of setDataInUI, applied to the status from a details
     * response.
     */
    public void setSatus(String status) {
        if (hide_fee_status) {
            tvStatus.setVisibility(View.GONE);

        } else {
            tvStatus.setVisibility(View.VISIBLE);
            if (status == null || status.equals("")) {

            } else if (status.equalsIgnoreCase("Overdue") || status.equalsIgnoreCase("Unpaid")) {

                setColors(R.color.fees_red, R.drawable.danger_calendarhdpi);

            } else if (status.contains("duedate")) {
                tvStatus.setTextColor(ContextCompat.getColor(this, R.color.fees_blue));
                setColors(R.color.fees_blue, R.drawable.info_calendar_blue);

            } else if (status.equalsIgnoreCase("paid") || status.equalsIgnoreCase("Overpaid")) {
                tvStatus.setTextColor(ContextCompat.getColor(this, R.color.fees_green));
                setColors(R.color.fees_green, R.drawable.pr_calendar);

            } else {
                tvStatus.setTextColor(ContextCompat.getColor(this, R.color.fees_grey));
                setColors(R.color.fees_yellow, R.drawable.warning_calendarhdpi);

            }
        }
        tvStatus.setText(status);
    }

    /**
     * Passes the transaction details to MpsdkManager, which handles that payment.
     */
    public void startMpsdkPayment(InitializePaymentResponse.ParametersEntity transationIdDtls) {

        mpsdkManager.payment(transationIdDtls);

    }

    /**
     * Records a Razorpay payment on the server and closes the screen when the server confirms it.
     * txt_Id must be set by getDetailsForTransaction first.
     */
    public void RazorpayPaymentCapture(String razorpay_pay_id) {
        loading.setVisibility(View.VISIBLE);

        // The auth token is the MD5 of a fixed prefix followed by the student id, transaction id
        // and Razorpay payment id, with no separators.
        String auth_token = MyFunctions.md5("AUTH_SALT_PLACEHOLDER" + student_id + txt_Id + razorpay_pay_id);

        Map<String, String> params = new HashMap<>();

        params.put("student_id", student_id);
        params.put("transaction_id", txt_Id);
        params.put("rzp_transaction_id", razorpay_pay_id);
        params.put("auth_token", auth_token);

        CustomJsonObjRequest jsonObjReq = new CustomJsonObjRequest(Request.Method.POST, getResources().getString(R.string.base_url) + "rzp_complete_payment.php", params,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        loading.setVisibility(View.GONE);

                        try {
                            boolean result = response.getBoolean("success");

                            String message = response.getString("message");
                            Log.d("messageApply", message);

                            // On success the message is shown and the screen closes; otherwise it
                            // stays open with the server's message.
                            if (result == true) {


                                Toast.makeText(FeesDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
                                finish();


                            } else {

                                Toast.makeText(FeesDetailsActivity.this, message, Toast.LENGTH_SHORT).show();


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyFunctions.toastShort(FeesDetailsActivity.this, "Bad Response");
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            // Any network or HTTP error shows a message asking the user to contact the school, as
            // the payment may not be recorded.
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.setVisibility(View.GONE);
                MyFunctions.toastShort(FeesDetailsActivity.this, "Payment could not be recorded, please contact the school");

            }
        });
        jsonObjReq.setShouldCache(false);
        // Timeout of 500000 ms with zero retries, so the request is sent only once.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(500000, 0, 1));

        AppController.getInstance().getRequestQueue().add(jsonObjReq);
    }
}
