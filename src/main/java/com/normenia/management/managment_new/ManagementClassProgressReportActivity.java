/*
 * Shows the school's standards as a three-column grid, with the toolbar title and extra flags
 * taken from the launching intent. onCreate binds views, reads intent extras and shared
 * preferences, builds a colour list and, only when the network is up, starts
 * loadAllStandardsFromServer. Volley hands the JSON reply to setStdDataToSpinner on the main
 * thread, which fills parallel id and description lists, replaces the adapter and shows the count.
 * loginType and userId must be read before the request is built, which onCreate does just before
 * starting it.
 */
package com.normenia.management.managment_new;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.normenia.global.AppController;
import com.normenia.global.BaseActivity;
import com.normenia.global.CustomJsonObjRequest;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.management_adapter.ManagementClassProgressReportAdapter;
import com.garladex.futuristicschools.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManagementClassProgressReportActivity extends BaseActivity {

    @BindView(R.id.back_IMG)
    ImageView backIMG;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.loading)
    ProgressBar loading;

    @BindView(R.id.tvTotalLable)
    TextView tvTotalLable;

    @BindView(R.id.head_sub_inbox_LL)
    LinearLayout headSubInboxLL;

    @BindView(R.id.head_inboxNo_TV)
    TextView headInboxNoTV;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;

    ManagementClassProgressReportAdapter adapter;

    @BindView(R.id.ivImage)
    ImageView ivImage;

    @BindView(R.id.recycle_classes)
    RecyclerView recycleClasses;

    /**
     * Parallel lists: entry i of standard_id and standard_description describe the same standard.
     */
    ArrayList<String> student_id, student_name, section_id, section_description,
            standard_id, standard_description;
    /**
     * Holds colour resource ids, not ARGB values, so whoever draws with them must resolve them
     * through resources.
     */
    List<Integer> colors = new ArrayList<>();

    /**
     * Intent values passed straight to the adapter; any that the intent omits are null.
     */
    String classWise, studentWise,current_module,adminStudentWiseFees="",classwiseAdminHomework="",
            adminStudentTimetable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.management_class_progressreport_activity);
        // Must follow setContentView, since binding looks up the annotated ids in the inflated
        // layout.
        ButterKnife.bind(this);


        //Statusbar color change starts
        MyFunctions.statusbarColor(getWindow(),collapsingToolbar,toolbar, appbar,this);
        //Statusbar color change ends

        backIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        current_module = MyFunctions.getSharedPrefs(this, "CURRENT_MODULE", "");

        adminStudentWiseFees = getIntent().getStringExtra("adminStudentWiseFees");
        classwiseAdminHomework = getIntent().getStringExtra("classwiseAdminHomework");


        classWise = getIntent().getStringExtra("classWise");
        // If both extras match, the later check wins: classWise "Class" and studentWise "Student"
        // leave the title "Student Progress Report"; with neither, the layout's title stays.
        if (classWise!=null &&  classWise.equalsIgnoreCase("Class")) {
            tvToolbarTitle.setText("Class Progress Report");
        }

        studentWise = getIntent().getStringExtra("studentWise");
        if (studentWise!=null && studentWise.equalsIgnoreCase("Student")) {
            tvToolbarTitle.setText("Student Progress Report");
        }
        adminStudentTimetable = getIntent().getStringExtra("adminStudentTimetable");

        // Three columns, so ten standards fill four rows, the last with one item.
        recycleClasses.setLayoutManager(new GridLayoutManager(this, 3));


        //creating colors
        colors.add(R.color.royalblue);
        // The list is built once per onCreate, and the adapter receives this same list object.
        colors.add(R.color.purpishblue);
        colors.add(R.color.brightviolet);
        colors.add(R.color.red);
        colors.add(R.color.pinkred);
        colors.add(R.color.midgreen);
        colors.add(R.color.redorange);
        colors.add(R.color.green);
        colors.add(R.color.md_deep_orange_300);

        colors.add(R.color.p1);
        colors.add(R.color.p3);
        colors.add(R.color.p4);
        colors.add(R.color.p5);
        colors.add(R.color.p6);
        colors.add(R.color.p7);
        colors.add(R.color.p8);
        colors.add(R.color.p9);
        colors.add(R.color.p10);
        colors.add(R.color.p11);
        colors.add(R.color.p12);
        colors.add(R.color.p13);
        colors.add(R.color.p14);
        colors.add(R.color.p15);
        colors.add(R.color.p16);
        colors.add(R.color.p17);
        colors.add(R.color.p18);
        colors.add(R.color.p19);
        colors.add(R.color.p20);
        colors.add(R.color.p21);
        colors.add(R.color.p22);

        List<String> months = new ArrayList<>();
        months.add("JAN");
        months.add("FEB");
        months.add("MAR");
        months.add("APR");
        months.add("MAY");
        months.add("JUN");
        months.add("JULY");
        months.add("AUG");
        months.add("SEP");


        if(adapter!=null){
            int inboxCount = adapter.getItemCount();
            headInboxNoTV.setText(inboxCount);
        }

        // Read before the request because the URL choice and the adapter both depend on these two
        // values.
        loginType = MyFunctions.getSharedPrefs(this, "loginType", "3");
        userId = MyFunctions.getSharedPrefs(this, "from_user_id", "17");

        // Offline, no request is made and no alert is shown, so the grid stays empty.
        if(MyFunctions.isNetworkAvailable(this)){
            loadAllStandardsFromServer();
        }
    }

    String loginType,userId;



    /**
     * Shows the progress bar, builds the URL and queues a GET; both the success and error paths
     * hide the bar again.
     */
    private void loadAllStandardsFromServer() {

        loading.setVisibility(View.VISIBLE);
        String url;
        // Login types 1, 2, 13 and 19 load every standard in the school by login_id; any other
        // type loads only the standards handled by the staff member userId.
        if(loginType.equals("2") || loginType.equals("1") || loginType.equals("13") || loginType.equals("19")){
            url = getResources().getString(R.string.base_url) + "getAllStandardsInSchool.php?login_id=" +
                    MyFunctions.getSharedPrefs(this, "login_id", "");
        }
        else {
            url = getResources().getString(R.string.base_url) + "StaffGetHandlingStandards.php?staff_id=" + userId;
        }
        MyFunctions.sop(url);

        CustomJsonObjRequest jsonObjReq = new CustomJsonObjRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        MyFunctions.sop(response.toString());

                        // Parsing and its exceptions are handled inside setStdDataToSpinner, so
                        // the progress bar is still hidden after a malformed reply.
                        setStdDataToSpinner(response);

                        loading.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                MyFunctions.croutonAlert(ManagementClassProgressReportActivity.this, "Could't Contact the Sever");
                loading.setVisibility(View.GONE);
            }
        });

        jsonObjReq.setShouldCache(true);
        // 500000 ms timeout with zero retries: a slow server gets about eight minutes, and a
        // failure goes straight to the error listener.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(500000,
                0,
                1.0f));

        //adding the request to a RequestQueue
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Replaces the adapter only when "success" is true; otherwise shows the server's message or a
     * fallback, and the current grid is left unchanged.
     */
    private void setStdDataToSpinner(JSONObject response) {

        // Fresh lists on each call, so a repeated load does not append to the previous result.
        standard_description = new ArrayList<>();
        standard_id = new ArrayList<>();
        try {
            boolean reqSuccessful = response.getBoolean("success");
            // Read before the success check, so a reply missing "message" fails as a JSONException
            // even when it succeeds.
            String message = response.getString("message");

            if (reqSuccessful) {
                JSONArray jsonArray = response.getJSONArray("parameters");
                // Each element needs both keys; a missing one throws and ends the loop, and the
                // adapter is not replaced.
                for (int j = 0, length = jsonArray.length(); j < length; j++) {
                    JSONObject jObj = jsonArray.getJSONObject(j);
                    standard_id.add(jObj.getString("standard_id"));
                    standard_description.add(jObj.getString("standard_description"));
                }

                // creating link adapter; the previous adapter is handed to the new one
                adapter = new ManagementClassProgressReportAdapter(this, colors,classWise,studentWise,
                        standard_description, standard_id, section_description, loginType, userId,
                        adapter, adminStudentWiseFees, classwiseAdminHomework, adminStudentTimetable);
                recycleClasses.setAdapter(adapter);
                // Shows the number of standards parsed, e.g. "7" for seven entries.
                headInboxNoTV.setText("" + standard_description.size());
            } else {
                // Compares with the text "null", which is what optional JSON strings can read as
                // when the server sent null.
                if (!message.equals("null")) {
                    MyFunctions.croutonAlert(ManagementClassProgressReportActivity.this, message);
                } else {
                    MyFunctions.croutonAlert(ManagementClassProgressReportActivity.this, "No Standard data from server");
                }
            }
        } catch (JSONException e) {
            MyFunctions.croutonAlert(ManagementClassProgressReportActivity.this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NullPointerException e){
            e.printStackTrace();
        }

    }


}
