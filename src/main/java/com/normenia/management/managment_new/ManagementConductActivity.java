/*
 * Shows one student's conduct messages of a single type, taken from the launching intent, and lets
 * the user narrow them by category. onCreate reads the studentId and conductType extras and fills
 * a horizontal strip of four category cards. If the network is up, it requests the filtered inbox
 * through Retrofit while a skeleton covers the message list. Tapping a card calls back
 * onCategoryViewClicked, which stores the name, repeats the same request and filters the reply on
 * the device by message_category_name. The floating button opens the message composer for the same
 * student, and a second loader built on Volley parses raw JSON into InboxData objects kept in the
 * messages list.
 */
package com.normenia.management.managment_new;

import android.content.Intent;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.normenia.api.request.FilteredInboxMessageRequest;
import com.normenia.api.response.FilteredInboxMessageResponse;
import com.normenia.api.response.ListStudentsResponse;
import com.normenia.data.InboxData;
import com.normenia.global.AppController;
import com.normenia.global.BaseActivity;
import com.normenia.global.CustomJsonObjRequest;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.management_adapter.ManagementAchievementsAdapter;
import com.normenia.management.managment_new.management_adapter.ManagementConductAdapter;
import com.normenia.staff.staff_new.CategoryListener;
import com.normenia.staff.staff_new.InboxCategories;
import com.normenia.staff.staff_new.StaffInboxNewMessage;
import com.normenia.staff.staff_new.StaffInboxStudentListActivity;
import com.garladex.futuristicschools.R;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the CategoryListener for ManagementConductAdapter; it passes itself both as context and
 * as listener, so card taps arrive at onCategoryViewClicked.
 */
public class ManagementConductActivity extends BaseActivity implements CategoryListener {
    @BindView(R.id.back_IMG)
    ImageView backIMG;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.category_LL)
    LinearLayout categoryLL;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.category_recyclerview)
    RecyclerView categoryRecyclerview;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.inbox_recyclerView)
    RecyclerView inboxRecyclerView;
    /**
     * The card labels double as filter keys. FilteredInboxMessage compares them with equals
     * against message_category_name, so a label that differs in any character matches no message.
     */
    List<InboxCategories> categories = new ArrayList<>();
    /**
     * Rebuilt from scratch on every reply that is filtered by a name other than "All", holding
     * only the rows whose category equals that name.
     */
    ArrayList<FilteredInboxMessageResponse.ParametersBean> categoryList;
    ListStudentsResponse.ParametersBean listStudents;
    /**
     * Both are overwritten in onCreate from the intent extras and sent unchanged with every filter
     * request, so switching category never changes what the server returns.
     */
    String studentId = "", type = "";
    /**
     * Starts as "All" so the first load shows every message; onCategoryViewClicked replaces it on
     * each card tap.
     */
    String categoryName = "All";
    ManagementAchievementsAdapter adapter;
    RecyclerViewSkeletonScreen skeletonScreen;
    /**
     * Read from shared preferences, plus a fixed endpoint name, in onCreate; only
     * loadImagesFromServer uses them.
     */
    String user_id, user_type_id, relative_url;
    /**
     * Created lazily by setDataToList and only ever appended to, so each parsed reply adds its
     * rows after any earlier ones.
     */
    ArrayList<InboxData> messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.management_conduct_activity);
        ButterKnife.bind(this);
        MyFunctions.statusbarToolbarColor(getWindow(), toolbar, this);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads studentId at tap time, so it sends the value taken from the launching
                // intent. Students picked for an earlier class message are not its recipients.
                StaffInboxStudentListActivity.category_id = null;
                StaffInboxNewMessage.final_str = "";
                startActivity(new Intent(ManagementConductActivity.this, StaffInboxNewMessage.class).putExtra("studentId", studentId));
            }
        });
        Intent intent = getIntent();
        type = intent.getStringExtra("conductType");
        studentId = intent.getStringExtra("studentId");
        // With reverseLayout set to true, the cards are laid out from the end, so their order on
        // screen is the reverse of the list below: in a left-to-right layout Homework sits at the
        // right end and All at the left.
        categoryRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,  true));
        categories.add(new InboxCategories("Homework", "", R.drawable.homework_big));
        categories.add(new InboxCategories("Uniform", "", R.drawable.uniform_big));
        categories.add(new InboxCategories("Discipline", "", R.drawable.discipline_card_big));
        categories.add(new InboxCategories("All", "", R.drawable.white_green_funnel_big));
        categoryRecyclerview.setAdapter(new ManagementConductAdapter(this, categories, this));

        inboxRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Missing keys fall back to an empty string rather than null.
        user_type_id = MyFunctions.getSharedPrefs(this, "from_user_type_id", "");
        user_id = MyFunctions.getSharedPrefs(this, "from_user_id", "");
        relative_url = "getInboxMessages.php";


        backIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Without a network no request is sent. The call is queued before skeleton() runs, but
        // Retrofit delivers its callback later on the main thread, so skeletonScreen is already
        // set when onResponse or onFailure hides it.
        if (MyFunctions.isNetworkAvailable(ManagementConductActivity.this))
            FilteredInboxMessage(categoryName);
        skeleton();
    }

    /**
     * Covers inboxRecyclerView with placeholder rows from layout_default_item_skeleton; each
     * callback of FilteredInboxMessage calls hide() before a real adapter is set.
     */
    private void skeleton() {
        skeletonScreen = Skeleton.bind(inboxRecyclerView)
                .adapter(adapter)
                .load(R.layout.layout_default_item_skeleton)
                .show();
    }

    /**
     * The parameter shadows the field of the same name, so the filter uses the value passed in.
     * The request carries only studentId and type, and the category filter runs here on the reply.
     * For example, if the reply holds five messages and two have message_category_name "Homework",
     * choosing Homework shows those two, while "All" shows all five.
     */
    private void FilteredInboxMessage(String categoryName) {
        // Shown while the request is pending; hidden again on a successful reply or on failure.
        tvEmpty.setVisibility(View.VISIBLE);
        Call<FilteredInboxMessageResponse> call = MyFunctions.getApi(this).getFilteredInboxMessages(
                new FilteredInboxMessageRequest(studentId, type));
        call.enqueue(new Callback<FilteredInboxMessageResponse>() {
            @Override
            public void onResponse(Call<FilteredInboxMessageResponse> call, Response<FilteredInboxMessageResponse> response) {
                skeletonScreen.hide();
                FilteredInboxMessageResponse body = response.body();
                // A null body, which Retrofit returns for a non-2xx status, leaves the list
                // unchanged and tvEmpty visible.
                if (body != null) {
                    if (body.isSuccess()) {
                        tvEmpty.setVisibility(View.GONE);
                        if (body.getParameters() != null) {
                            List<FilteredInboxMessageResponse.ParametersBean> s = body.getParameters();
                            if (categoryName.equals("All")) {
                                // Each reply installs a new adapter, replacing whatever list was
                                // shown before.
                                inboxRecyclerView.setAdapter(new ManagementAchievementsAdapter(ManagementConductActivity.this, s));
                            } else {
                                categoryList = new ArrayList<>();
                                for (int i = 0; i < s.size(); i++) {
                                    if (s.get(i).getMessage_category_name().equals(categoryName)) {
                                        categoryList.add(s.get(i));
                                    }
                                }
                                inboxRecyclerView.setAdapter(new ManagementAchievementsAdapter(ManagementConductActivity.this, categoryList));
                            }
                        } else {
                            // A success flag with no parameters only toasts the server message;
                            // the list keeps its previous adapter.
                            MyFunctions.toastShort(ManagementConductActivity.this, body.getMessage());
                        }
                    } else {
                        MyFunctions.toastShort(ManagementConductActivity.this, body.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<FilteredInboxMessageResponse> call, Throwable t) {
                skeletonScreen.hide();
                // Also hides the progress bar, which the success path leaves untouched.
                loading.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.GONE);
                t.printStackTrace();
                MyFunctions.toastShort(ManagementConductActivity.this, t.getMessage());
            }
        });

    }

    /**
     * Posts user_id, user_type_id and a startCount of 0 to base_url plus getInboxMessages.php
     * through the app's shared Volley queue, handing the JSON reply to setDataToList.
     */
    private void loadImagesFromServer() {
        MyFunctions.sop(getResources().getString(R.string.base_url) + relative_url);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("user_type_id", user_type_id);
        params.put("startCount", "0");
        MyFunctions.sop(params.toString());
        CustomJsonObjRequest jsonArrReq = new CustomJsonObjRequest(Request.Method.POST,
                getResources().getString(R.string.base_url) + relative_url, params, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                MyFunctions.sop(response.toString());
                Log.d("loggggggggggggggggg", "yes");
                setDataToList(response);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                MyFunctions.croutonAlert(ManagementConductActivity.this, "Could't Contact the Sever");
            }
        });
        jsonArrReq.setShouldCache(true);
        // long timeout, no retries
        jsonArrReq.setRetryPolicy(new DefaultRetryPolicy(500000, 0, 1.0f));
        AppController.getInstance().addToRequestQueue(jsonArrReq);
    }

    /**
     * Expects success, message and a parameters array. Each element must carry msg_id, message and
     * sent_at, or getInt or getString throws a JSONException; that ends the loop and shows the
     * bad-response alert, while rows already added stay in messages.
     */
    private void setDataToList(JSONObject response) {
        try {
            boolean success = response.getBoolean("success");
            String msge = response.getString("message");
            Log.d("funtonnnnin", "yes");
            if (success) {
                JSONArray messagesJSONArray = response.getJSONArray("parameters");
                if (messages == null) {
                    messages = new ArrayList<>();
                }
                Log.d("sucessssssss", "" + messages.size());
                Log.d("gggggggg", "hhhhhhhhh");
                for (int u = 0; u < messagesJSONArray.length(); u++) {
                    JSONObject obj = messagesJSONArray.getJSONObject(u);
                    InboxData inboxReceivedData = new InboxData();
                    inboxReceivedData.setMessage_id(obj.getInt("msg_id"));
                    inboxReceivedData.setMessage(obj.getString("message"));
                    inboxReceivedData.setDatetime(obj.getString("sent_at"));
                    // A missing category is stored as an empty string, so one such element does
                    // not fail the whole reply.
                    if (obj.has("message_category_name")) {
                        inboxReceivedData.setCategory(obj.getString("message_category_name"));
                    } else {
                        inboxReceivedData.setCategory("");
                    }
                    messages.add(inboxReceivedData);
                    Log.d("adaplistcheckkk", "" + messages.contains(inboxReceivedData));
                }


                // With no adapter only the size is logged; otherwise the existing adapter is told
                // to redraw the grown list.
                if (adapter == null) {
                    Log.d("adapSizeeeee", messages.size() + "");
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                MyFunctions.toastShort(this, msge);
            }
        } catch (JSONException e) {
            MyFunctions.croutonAlert(this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCategoryViewClicked(String categoryName) {
        this.categoryName = categoryName;
        if (categoryName.equals("Discipline")) {
            this.categoryName = "Discipline";
        } else if (this.categoryName.equals("Homework")) {
            this.categoryName = "Homework";
        } else if (this.categoryName.equals("Uniform")) {
            this.categoryName = "Uniform";
        }
        Log.d("catName", this.categoryName);
        FilteredInboxMessage(this.categoryName);

    }


}
