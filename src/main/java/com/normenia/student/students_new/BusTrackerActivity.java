/*
 * Shows a student's bus name and the messages sent for that bus. On create, if a network is
 * available, getBusDetails fetches the bus info through the Retrofit API. On success it stores the
 * parameters in bus_data, shows the bus name and only then calls getBusMessages, which posts to
 * getBusInbox.php with Volley. setDataToList turns that JSON reply into InboxData items and hands
 * them, with bus_data, to a new BusInboxAdapter. Both requests share one loading bar, each showing
 * it at start and hiding it when its reply or error arrives.
 */
package com.normenia.student.students_new;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.normenia.api.request.StudentTimeTableRequest;
import com.normenia.api.response.BusDetailsResponse;
import com.normenia.data.InboxData;
import com.normenia.global.AppController;
import com.normenia.global.BaseActivity;
import com.normenia.global.CustomJsonObjRequest;
import com.normenia.global.MyFunctions;
import com.normenia.student.students_new.students_adapter.BusInboxAdapter;
import com.garladex.futuristicschools.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusTrackerActivity extends BaseActivity {

    @BindView(R.id.back_IMG)
    ImageView backIMG;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(info.androidhive.barcode.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.header)
    TextView header;
    @BindView(R.id.subheader)
    TextView subheader;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    BusInboxAdapter adapter;
    ArrayList<InboxData> messages;
    @BindView(com.payu.payuui.R.id.loading)
    ProgressBar loading;
    /**
     * Both ids are read from shared preferences in onCreate and sent with the inbox request.
     */
    String user_type_id;
    String user_id,student_id;
    /**
     * Endpoint path appended to the base_url string for the inbox request.
     */
    String relative_url;
    @BindView(R.id.busName)
    TextView busName;
    @BindView(R.id.busNameLabel)
    TextView busLabel;
    @BindView(R.id.busDialog_LL)
    LinearLayout busDialogLL;
    /**
     * Set from a non-null parameters object just before getBusMessages runs, and getBusMessages
     * has no other caller, so the adapter built later always receives it.
     */
    BusDetailsResponse.ParametersEntity bus_data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_tracker);
        ButterKnife.bind(this);
        MyFunctions.statusbarColor(getWindow(), collapsingToolbar, toolbar, appbar, BusTrackerActivity.this);
        relative_url = "getBusInbox.php";
        user_type_id = MyFunctions.getSharedPrefs(this, "from_user_type_id", "");

        // user_id and student_id both read the from_user_id preference, so the bus lookup and the
        // inbox use the same id. Missing values become empty strings.
        user_id = MyFunctions.getSharedPrefs(this, "from_user_id", "");
        student_id = MyFunctions.getSharedPrefs(getApplicationContext(), "from_user_id", "");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        backIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Offline, nothing is requested and the list stays empty with no adapter set.
        if (MyFunctions.isNetworkAvailable(this)) {
            getBusDetails();
        }
    }

    private void getBusDetails() {
        loading.setVisibility(View.VISIBLE);
        MyFunctions.getApi(this).getBusInfo(new StudentTimeTableRequest(this,
                student_id)).enqueue(new Callback<BusDetailsResponse>() {
            @Override
            public void onResponse(Call<BusDetailsResponse> call, retrofit2.Response<BusDetailsResponse> response) {
                // A reply after the screen was left shows no dialog on it.
                if (isFinishing()) return;
                loading.setVisibility(View.GONE);
                BusDetailsResponse busDetailsResponse = response.body();
                // body() is null when the HTTP call did not succeed or carried no body. In that
                // case the bus label is hidden and an Alert dialog is shown.
                if (busDetailsResponse != null) {
                    if (busDetailsResponse.isSuccess()) {
                        busLabel.setVisibility(View.VISIBLE);
                        // On success the label shows and busDialog_LL is hidden, even if
                        // parameters turn out to be null and no messages load.
                        busDialogLL.setVisibility(View.GONE);
                        if (busDetailsResponse.getParameters()!=null) {

                            bus_data=busDetailsResponse.getParameters();
                            BusDetailsResponse.ParametersEntity.BusDetailsEntity busDetailsEntity =
                                    busDetailsResponse.getParameters().getBusDetails();
                            // Messages load only after the bus details succeed, so bus_data is in
                            // place before the adapter is built.
                            getBusMessages();
                            if (busDetailsEntity != null)
                                busName.setText(busDetailsEntity.getBusName());

                        }
                    }else{
                        // A reply with success false shows the server's message in a dialog that
                        // can only be dismissed.
                        busLabel.setVisibility(View.GONE);
                        AlertDialog.Builder builder = new AlertDialog.Builder(BusTrackerActivity.this);
                        builder.setTitle("Alert");
                        builder.setMessage(busDetailsResponse.getMessage());
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        builder.show();
                    }
                } else {
                    busLabel.setVisibility(View.GONE);

                    AlertDialog.Builder builder = new AlertDialog.Builder(BusTrackerActivity.this);
                    builder.setTitle("Alert");
                    if (busDetailsResponse!=null) {
                        builder.setMessage(busDetailsResponse.getMessage());
                    }
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }
            }

            @Override
            public void onFailure(Call<BusDetailsResponse> call, Throwable t) {
                // Network or conversion failures only hide the loader and the bus label. No
                // message is shown and no inbox is requested.
                loading.setVisibility(View.GONE);
                busLabel.setVisibility(View.GONE);
            }
        });
    }

    /**
     * startCount is fixed at 0, so only the first batch the server returns is loaded, and the
     * reply goes to setDataToList.
     */
    private void getBusMessages() {
        loading.setVisibility(View.VISIBLE);

        MyFunctions.sop(getResources().getString(R.string.base_url) + relative_url);
        Map<String, String> params = new HashMap<>();

        params.put("user_id", user_id);
        params.put("user_type_id", user_type_id);
        params.put("startCount", "0");
        MyFunctions.sop(params.toString());
        CustomJsonObjRequest jsonObjectRequest = new CustomJsonObjRequest(Request.Method.POST,
                getResources().getString(R.string.base_url) + relative_url, params,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        MyFunctions.sop(response.toString());
                        loading.setVisibility(View.GONE);
                        setDataToList(response);
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                MyFunctions.croutonAlert(BusTrackerActivity.this, "Could't Contact the Sever");
                loading.setVisibility(View.GONE);

            }
        });

// Adding request to request queue
        jsonObjectRequest.setShouldCache(true);
        // Caching is allowed for this POST. The policy gives one attempt with a 500000 ms timeout,
        // about eight minutes, and no retries.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                0,
                1f));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Appends the parsed items to messages rather than replacing them, so a second reply would add
     * to the list already shown. For example, a parameters array of two objects adds two InboxData
     * entries, each with msg_id, message, sent_at and, when present, message_category_name.
     */
    private void setDataToList(JSONObject response) {
        try {
            boolean success = response.getBoolean("success");
            String msg = response.getString("message");
            // Created lazily so the adapter always gets a list, even when success is false and
            // nothing is added.
            if (messages == null)
                messages = new ArrayList<>();


            if (success) {

                JSONArray jsonArray = response.getJSONArray("parameters");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    InboxData inboxData = new InboxData();
                    // getInt and getString throw JSONException on a missing key, which abandons
                    // the rest of the list and shows Bad Response From Server. Items parsed before
                    // that stay in messages.
                    inboxData.setMessage_id(jsonObject.getInt("msg_id"));
                    inboxData.setMessage(jsonObject.getString("message"));
                    inboxData.setDatetime(jsonObject.getString("sent_at"));
                    // Only the category is optional; it becomes an empty string when absent.
                    if (jsonObject.has("message_category_name"))
                        inboxData.setCategory(jsonObject.getString("message_category_name"));
                    else
                        inboxData.setCategory("");
                    messages.add(inboxData);
                }
            } else {
                Log.d("no-bus", "setDataToList: final-msg->"+msg);
                MyFunctions.toastShort(BusTrackerActivity.this,msg);
            }

            // A fresh adapter is set on every reply, including failures, where it shows whatever
            // messages already holds.
            adapter = new BusInboxAdapter(BusTrackerActivity.this, messages,bus_data);
            recyclerView.setAdapter(adapter);

        } catch (JSONException e) {
            MyFunctions.croutonAlert(BusTrackerActivity.this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
