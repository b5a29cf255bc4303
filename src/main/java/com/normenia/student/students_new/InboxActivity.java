/*
 * Shows the signed-in user's inbox. It reads the user ids from shared preferences and, when the
 * network is up, posts them to the inbox endpoint with Volley. The returned messages are listed in
 * a RecyclerView through InboxRecAdapter. A successful response becomes InboxData items added to
 * messages, while a failure flag shows an error panel whose button leaves the screen. The loading
 * spinner shows before the request and is hidden on both outcomes.
 */
package com.normenia.student.students_new;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.normenia.data.InboxData;
import com.normenia.global.AppController;
import com.normenia.global.BaseActivity;
import com.normenia.global.CustomJsonObjRequest;
import com.normenia.global.MyFunctions;
import com.normenia.student.students_new.students_adapter.InboxRecAdapter;
import com.garladex.futuristicschools.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InboxActivity extends BaseActivity {
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back_IMG)
    ImageView backIMG;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.head_inboxNo_TV)
    TextView headInboxNoTV;
    @BindView(R.id.head_sub_inbox_LL)
    LinearLayout headSubInboxLL;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created on first use and only ever added to, so a second response would append to the items
     * already shown.
     */
    ArrayList<InboxData> messages;
    @BindView(R.id.head_text_dialog)
    TextView headTextDialog;
    @BindView(R.id.subhead_text_dialog)
    TextView subheadTextDialog;
    @BindView(R.id.btn_dialog)
    Button btnDialog;
    @BindView(R.id.errorDialog_LL)
    LinearLayout errorDialogLL;
    /**
     * relative_url is appended to the base_url string resource to form the endpoint.
     */
    String relative_url, user_id, user_type_id;
    @BindView(R.id.loading)
    ProgressBar loading;

    InboxRecAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
        ButterKnife.bind(this);
        MyFunctions.statusbarColor(getWindow(), collapsingToolbar, toolbar, appbar, this);
        initUI();
    }

    private void initUI() {
        // The empty-string defaults mean a missing preference is sent as an empty value rather
        // than causing an error.
        user_type_id = MyFunctions.getSharedPrefs(InboxActivity.this, "from_user_type_id", "");
        user_id = MyFunctions.getSharedPrefs(InboxActivity.this, "from_user_id", "");

        relative_url = "getInboxMessages.php";
        backIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no network nothing is requested, and the list stays empty with no message.
        if (MyFunctions.isNetworkAvailable(this)) {
            loadImagesFromServer();
        }
    }

    private void loadImagesFromServer() {
        loading.setVisibility(View.VISIBLE);
        MyFunctions.sop(getResources().getString(R.string.base_url)+relative_url);
        // Posts user_id, user_type_id and startCount, with startCount fixed at "0".
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("user_type_id", user_type_id);
        params.put("startCount", "0");
        MyFunctions.sop(params.toString());
        CustomJsonObjRequest jsonObjectRequest = new CustomJsonObjRequest(
                Request.Method.POST, getResources().getString(R.string.base_url) + relative_url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                MyFunctions.sop(response.toString());
                loading.setVisibility(View.GONE);
                setDataToList(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                // A failed request only shows an alert; the list and the error panel stay as they
                // were.
                MyFunctions.croutonAlert(InboxActivity.this, "Could't Contact the Sever");
                loading.setVisibility(View.GONE);

            }
        });

        jsonObjectRequest.setShouldCache(true);
        // Volley waits up to 500000 ms, makes 0 retries and uses a backoff multiplier of 1.0, so a
        // slow server gets a single long wait.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 0, 1.0f));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }


    /**
     * Expects a boolean "success", a string "message" and, on success, a "parameters" array of
     * message objects. A missing key or a wrong type throws JSONException, which shows the
     * bad-response alert.
     */
    private void setDataToList(JSONObject jsonObject) {
        try {
            boolean result = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            if (result) {
                errorDialogLL.setVisibility(View.GONE);
                JSONArray parameters = jsonObject.getJSONArray("parameters");
                if (null == messages)
                    messages = new ArrayList<>();
                for (int i = 0; i < parameters.length(); i++) {
                    JSONObject eachObject = parameters.getJSONObject(i);
                    InboxData inboxData = new InboxData();
                    inboxData.setMessage_id(eachObject.getInt("msg_id"));
                    inboxData.setMessage(eachObject.getString("message"));
                    inboxData.setDatetime(eachObject.getString("sent_at"));
                    inboxData.setImage_path(eachObject.getString("image_path"));
                    inboxData.setAttachment_url(eachObject.getString("attachment_url"));
                    inboxData.setCategory_image(eachObject.getString("category_image"));
                    // message_category_name is optional and falls back to an empty category; the
                    // fields above are all required.
                    if(eachObject.has("message_category_name"))
                        inboxData.setCategory(eachObject.getString("message_category_name"));
                    else
                        inboxData.setCategory("");
                    messages.add(inboxData);
                }
                // The first response creates the adapter and sets the header count; for example, 5
                // objects give a header of 5. Later responses only refresh the list and leave the
                // header as it is.
                if (null == adapter) {
                    headInboxNoTV.setText(messages.size() + "");
                    adapter = new InboxRecAdapter(this, messages);
                    recyclerView.setAdapter(adapter);
                    Log.d("inboxSizeee", messages.size() + "");
                } else
                    adapter.notifyDataSetChanged();

            } else {
                // When success is false, the error panel appears, its button leaves the screen,
                // and the server's message is shown as a toast.
                errorDialogLL.setVisibility(View.VISIBLE);
                btnDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                headTextDialog.setText("Inbox");
                subheadTextDialog.setText("No Details Found");
                MyFunctions.toastShort(this, message);
            }

        } catch (JSONException e) {
            MyFunctions.croutonAlert(this, "Bad Response From Server");
            e.printStackTrace();
        }catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
