/*
 * Shows a three-column grid of students picked either by class and section or by an admission
 * number typed into the search box. At start it lists students straight away for a section_id
 * passed in the intent, or else loads the standards the user may see into the class spinner.
 * Picking a standard fetches its sections, and picking a section fetches that section's students,
 * so the spinners form a chain. Standards and sections arrive as Volley JSON and are kept in
 * parallel id/description lists indexed by spinner position. Student lists arrive through Retrofit
 * and are handed to ManagementStudentListAdapter together with mode flags taken from the intent
 * and shared preferences.
 */
package com.normenia.management.managment_new;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.normenia.api.request.ListStudentsRequest;
import com.normenia.api.response.ListStudentsResponse;
import com.normenia.data.ListAllStudentsData;
import com.normenia.data.SchoolSectionsData;
import com.normenia.data.SchoolStandards;
import com.normenia.global.AppController;
import com.normenia.global.BaseActivity;
import com.normenia.global.CustomJsonObjRequest;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.management_adapter.ManagementStudentListAdapter;
import com.garladex.futuristicschools.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManagementStudentListActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Never updated in place: each student result builds a new adapter and sets it on the recycler
     * view.
     */
    ManagementStudentListAdapter adapter;
    @BindView(R.id.back_IMG)
    ImageView backIMG;
    @BindView(R.id.head_inboxNo_TV)
    TextView headInboxNoTV;
    @BindView(R.id.head_sub_inbox_LL)
    LinearLayout headSubInboxLL;
    @BindView(R.id.AdmissionNo_Edt)
    EditText AdmissionNo_Edt;
    @BindView(R.id.Btn_txt_go)
    TextView Btn_txt_go;
    @BindView(R.id.Search_ll)
    LinearLayout Search_ll;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.Total_LL)
    LinearLayout Total_LL;
    /**
     * Description text of the last chosen standard and section, copied into the label views drawn
     * over the spinners.
     */
    String selectStandard = "";
    String selectSection = "";
    @BindView(info.androidhive.barcode.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(com.payu.payuui.R.id.loading)
    ProgressBar loading;
    /**
     * userId comes from the from_user_id preference, defaulting to "17", and is sent as staff_id
     * in the staff-only URLs.
     */
    String userId, user_id, user_type_id;
    /**
     * These three values are read from intent extras and passed unchanged to every adapter built
     * here.
     */
    String calendar;
    String calendarReport;
    /**
     * assessmentStaff and assessmentAdmin stay null unless the current module is Assessment, and
     * at most one of them is set.
     */
    String adminStudentTimetable, assessmentStaff, assessmentAdmin;
    ArrayList<SchoolStandards> standards;
    /**
     * Parallel with standard_id: index n in both lists is row n of the class spinner, so both are
     * rebuilt together.
     */
    ArrayList<String> standard_description;
    ArrayList<String> standard_id;
    /**
     * section_description and section_id are parallel in the same way for the section spinner;
     * student_id and student_name are filled only by setStudentsToListview.
     */
    ArrayList<String> section_description;
    ArrayList<String> section_id, student_id, student_name;
    ArrayList<SchoolSectionsData> sectionData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    ArrayList<ListAllStudentsData> studentsList;
    /**
     * Sent to the search endpoint as "0" when the search box is empty.
     */
    String admission_number = "0";
    String currentModule, loginType;
    /**
     * Holds whatever list the latest student response carried; it is replaced, not merged.
     */
    List<ListStudentsResponse.ParametersBean> studentParamList;
    String studentWise, smart_class;

    @BindView(R.id.class_LL)
    LinearLayout classLL;
    @BindView(R.id.class_spinner)
    Spinner classSpinner;
    @BindView(R.id.classSec_RL)
    LinearLayout classSecRL;
    @BindView(R.id.section_LL)
    LinearLayout sectionLL;
    @BindView(R.id.section_spinner)
    Spinner sectionSpinner;
    @BindView(R.id.classTextSpinner_TV)
    TextView classTextSpinnerTV;
    @BindView(R.id.sectionTextSpinner_TV)
    TextView sectionTextSpinnerTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.management_student_list_activity);
        // Must follow setContentView, because binding looks the annotated views up in the layout
        // just inflated; every view field is null before this call.
        ButterKnife.bind(this);
        MyFunctions.statusbarColor(getWindow(), collapsingToolbar, toolbar, appbar, ManagementStudentListActivity.this);

        backIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // One listener serves both spinners; onItemSelected tells them apart by the spinner's view
        // id.
        classSpinner.setOnItemSelectedListener(this);
        sectionSpinner.setOnItemSelectedListener(this);
        calendar = getIntent().getStringExtra("calendar");
        calendarReport = getIntent().getStringExtra("calendarReport");
        adminStudentTimetable = getIntent().getStringExtra("adminStudentTimetable");

        Btn_txt_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box text is sent as typed, without trimming; an empty box becomes "0", so ""
                // searches for "0" while "1052" searches for "1052".
                admission_number = AdmissionNo_Edt.getText().toString();
                if (admission_number.equals("")) {
                    admission_number = "0";
                    SearchByAdmissionNumber(admission_number);
                } else {
                    admission_number = AdmissionNo_Edt.getText().toString();
                    SearchByAdmissionNumber(admission_number);
                }

            }
        });
        Intent intent = getIntent();
        studentWise = intent.getStringExtra("from_studentWise");
        smart_class = intent.getStringExtra("smart_class");

        // the totals row is hidden for the student-wise view and left as is for smart class and staff fees report
        if (null != studentWise && studentWise.equalsIgnoreCase(studentWise)) {
            // Any non-null from_studentWise extra takes this branch, since the value is compared
            // with itself.
            Total_LL.setVisibility(View.GONE);
        } else if ((null == smart_class || !smart_class.equals("smart_class"))
                && (null == smart_class || !smart_class.equals("staff_fees_report"))) {
            // A missing smart_class extra also reaches here, because each half of the condition
            // accepts null.
            Total_LL.setVisibility(View.VISIBLE);
        }

        skeleton();

        classLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row around the spinner forwards taps so the whole row opens the dropdown.
                classSpinner.performClick();
            }
        });
        // Three student cells per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(ManagementStudentListActivity.this, 3);
        recyclerView.setLayoutManager(layoutManager);

            // loginType must be read before the standards load below, because
            // loadAllStandardsFromServer and loadSectionDetailsFromServer call loginType.equals on
            // it; an unset preference yields "3".
            currentModule = MyFunctions.getSharedPrefs(ManagementStudentListActivity.this, "CURRENT_MODULE", "");
            loginType = MyFunctions.getSharedPrefs(ManagementStudentListActivity.this, "loginType", "3");
            if (currentModule.equals("Assessment")) {
                // Login type "3" marks staff and "1" or "2" marks admin; any other type leaves
                // both assessment flags null.
                if (loginType.equals("3")) {
                    assessmentStaff = "staff";
                } else if (loginType.equals("1") || loginType.equals("2")) {
                    assessmentAdmin = "admin";
                }
            }

        userId = MyFunctions.getSharedPrefs(ManagementStudentListActivity.this, "from_user_id", "17");
        // When offline nothing is requested and no message is shown, so the spinners and grid stay
        // empty.
        if (MyFunctions.isNetworkAvailable(ManagementStudentListActivity.this)) {
            // A section_id extra skips the class and section spinners and lists that section's
            // students directly.
            if (getIntent().hasExtra("section_id")) {
                listStudents(getIntent().getStringExtra("section_id"));
            } else {
                loadAllStandardsFromServer();
            }
        }
        sectionLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sectionSpinner.performClick();
            }
        });

    }

    /**
     * Retrofit runs the call off the main thread and delivers the callbacks on it, so the views
     * can be touched there. A successful result replaces the grid and writes its size into
     * headInboxNoTV.
     */
    public void SearchByAdmissionNumber(String admission_number) {
        loading.setVisibility(View.VISIBLE);
        Call<ListStudentsResponse> listStudentsResponseCall = MyFunctions.getApi(ManagementStudentListActivity.this).getStudentListByAdmissionNumber(admission_number);
        listStudentsResponseCall.enqueue(new Callback<ListStudentsResponse>() {
            @Override
            public void onResponse(Call<ListStudentsResponse> call, Response<ListStudentsResponse> response) {
                loading.setVisibility(View.GONE);
                ListStudentsResponse body = response.body();
                // Retrofit gives a null body for non-2xx replies; in that case only the progress
                // bar is hidden and the grid keeps its old contents.
                if (null != body) {
                    if (body.isSuccess()) {
                        tvEmpty.setVisibility(View.GONE);
                        loading.setVisibility(View.GONE);
                        // setting values to adapter
                        if (body.getParameters() != null) {
                            Log.d("onResponse", new Gson().toJson(response.body()));
                            studentParamList = body.getParameters();

                            adapter = new ManagementStudentListAdapter(ManagementStudentListActivity.this, studentWise, studentParamList, calendar, calendarReport, adminStudentTimetable, assessmentStaff, assessmentAdmin, smart_class);
                            recyclerView.setAdapter(adapter);
                            // Concatenating with "" turns the count into text; passing the int
                            // alone would be read as a string resource id.
                            headInboxNoTV.setText(studentParamList.size() + "");
                        } else { // no parameters although success is true
                            MyFunctions.toastShort(ManagementStudentListActivity.this, body.getMessage());
                        }

                    } else { // success is false
                        MyFunctions.toastShort(ManagementStudentListActivity.this, body.getMessage());
                        // A failed search clears the grid by showing an empty adapter instead of
                        // keeping the previous results.
                        studentParamList = new ArrayList<>();
                        adapter = new ManagementStudentListAdapter(ManagementStudentListActivity.this, studentWise, studentParamList, calendar, calendarReport, adminStudentTimetable, assessmentStaff, assessmentAdmin, smart_class);
                        recyclerView.setAdapter(adapter);
                        Log.d("responsee", body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ListStudentsResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                // A network failure only alerts; the grid keeps what it showed before.
                MyFunctions.croutonAlert(ManagementStudentListActivity.this, "Could't Contact the Sever");
            }
        });

    }

    private void skeleton() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.Total_LL:

                break;
        }

    }

    /**
     * Login types 1, 2, 13 and 19 get every standard in the school by login_id; any other type
     * gets only the standards that staff member handles. For example, with loginType "3" and no
     * stored user id, the URL ends in StaffGetHandlingStandards.php?staff_id=17.
     */
    private void loadAllStandardsFromServer() {
        loading.setVisibility(View.VISIBLE);
        String url = "";

        if (loginType.equals("2")||loginType.equals("1")||loginType.equals("13")||loginType.equals("19")){
            url=getResources().getString(R.string.base_url) + "getAllStandardsInSchool.php?login_id=" + MyFunctions.getSharedPrefs(ManagementStudentListActivity.this, "login_id", "");
        }else {
            url=getResources().getString(R.string.base_url) + "StaffGetHandlingStandards.php?staff_id="+userId;
        }

        MyFunctions.sop(url);

        CustomJsonObjRequest jsonObjReq = new CustomJsonObjRequest(Request.Method.GET,
                url, null, new com.android.volley.Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                MyFunctions.sop(response.toString());
                // Parsing comes first and may set the class spinner's adapter; a non-empty adapter
                // makes the spinner select row 0, which Android reports through onItemSelected, so
                // the first standard's sections load without a tap.
                setStdDataToSpinner(response);
                loading.setVisibility(View.GONE);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                MyFunctions.croutonAlert(ManagementStudentListActivity.this, "Could't Contact the Sever");
                loading.setVisibility(View.GONE);
            }
        });

        // Lets Volley keep the response in its cache, keyed by this URL.
        jsonObjReq.setShouldCache(true);

        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * The lists are recreated on every call so their indexes match the adapter built from them. A
     * JSON null message arrives from getString as the text "null", which is why the generic alert
     * is used for it. A missing key throws JSONException and shows the bad-response alert.
     */
    private void setStdDataToSpinner(JSONObject response) {
        standard_description = new ArrayList<>();
        standard_id = new ArrayList<>();
        try {
            boolean is_success = response.getBoolean("success");
            String message = response.getString("message");
            if (is_success) {
                JSONArray parameters = response.getJSONArray("parameters");
                for (int i = 0; i < parameters.length(); i++) {
                    JSONObject object = parameters.getJSONObject(i);
                    standard_id.add(object.getString("standard_id"));
                    standard_description.add(object.getString("standard_description"));
                }
                // Only set on success, so a failed reply leaves the class spinner's previous
                // adapter in place.
                classSpinner.setAdapter(new ArrayAdapter(ManagementStudentListActivity.this, android.R.layout.simple_spinner_item, standard_description));

            } else {
                if (!message.equals("null")) {
                    MyFunctions.croutonAlert(ManagementStudentListActivity.this,
                            message);
                } else {
                    MyFunctions.croutonAlert(ManagementStudentListActivity.this,
                            "No Standard data from server");
                }

            }

        } catch (JSONException e) {
            MyFunctions.croutonAlert(ManagementStudentListActivity.this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The standard id is taken from standard_id at the spinner's selected position, which relies
     * on standard_id still matching the spinner's rows. Only login types 1 and 2 get every
     * section; all other types, including 13 and 19, get only the sections the staff member
     * handles in that standard.
     */
    private void loadSectionDetailsFromServer() {
        loading.setVisibility(View.VISIBLE);

        String url = null;
        String std_id = standard_id.get(classSpinner.getSelectedItemPosition());

        if (loginType.equals("2")||loginType.equals("1")) {
           // For example, standard id "4" gives getAllSectionByStandardId.php?standard_id=4.
           url=getResources().getString(R.string.base_url) + "getAllSectionByStandardId.php?standard_id=" + std_id;

        }else {
            url=getResources().getString(R.string.base_url) + "StaffGetHandlingSectionByStd.php?standard_id=" + std_id+"&staff_id="+userId;

        }

        MyFunctions.sop(url);

        CustomJsonObjRequest jsonObjReq = new CustomJsonObjRequest(Request.Method.GET,
                url, null, new com.android.volley.Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                MyFunctions.sop(response.toString());
                setSectionDataToSpinner(response);
                loading.setVisibility(View.GONE);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                MyFunctions.croutonAlert(ManagementStudentListActivity.this, "Could't Contact the Sever");
                loading.setVisibility(View.GONE);
            }
        });

        jsonObjReq.setShouldCache(true);

        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Unlike the standards parser, this one sets the spinner adapter even when success is false.
     * The section spinner is then emptied, and with no row to select no student request follows.
     */
    private void setSectionDataToSpinner(JSONObject response) {
        section_description = new ArrayList<String>();
        section_id = new ArrayList<String>();
        try {
            boolean is_success = response.getBoolean("success");
            String message = response.getString("message");

            if (is_success) {
                JSONArray parameters = response.getJSONArray("parameters");
                for (int i = 0; i < parameters.length(); i++) {
                    JSONObject object = parameters.getJSONObject(i);
                    section_id.add(object.getString("section_id"));
                    section_description.add(object.getString("section_description"));
                }

            } else {

                if (!message.equals("null")) {
                    MyFunctions.croutonAlert(ManagementStudentListActivity.this,
                            message);
                } else {
                    MyFunctions.croutonAlert(ManagementStudentListActivity.this,
                            "No data from server");
                }
            }
            // When the adapter holds sections, row 0 is selected automatically and onItemSelected
            // lists that section's students.
            sectionSpinner.setAdapter(
                    new ArrayAdapter(ManagementStudentListActivity.this, android.R.layout.simple_spinner_item, section_description));

        } catch (JSONException e) {
            MyFunctions.croutonAlert(ManagementStudentListActivity.this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Position i indexes the description list of the spinner that fired. Choosing a standard
     * refreshes sections, and choosing a section lists students, so each class change cascades
     * through both requests.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        int id = adapterView.getId();
        switch (id) {
            case R.id.class_spinner:
                if (i != -1) {
                    // The label keeps its previous text when i is -1.
                    selectStandard = standard_description.get(i);
                }
                classTextSpinnerTV.setText(selectStandard);

                loadSectionDetailsFromServer();
                break;
            case R.id.section_spinner:
                if (i != -1) {
                    selectSection = section_description.get(i);
                }
                sectionTextSpinnerTV.setText(selectSection);


                // Read from the spinner's selected position, which equals i when the event comes
                // from a selection.
                String section_id1 = section_id.get(sectionSpinner.getSelectedItemPosition());

                listStudents(section_id1);
                break;
        }

    }


    /**
     * The grid is emptied and the empty-state text shown before the request, so stale students
     * never sit beside the progress bar. The request body is a ListStudentsRequest carrying the
     * section id.
     */
    private void listStudents(String sectionId) {

        studentParamList=new ArrayList<>();
        adapter = new ManagementStudentListAdapter(ManagementStudentListActivity.this, studentWise, studentParamList, calendar, calendarReport, adminStudentTimetable, assessmentStaff, assessmentAdmin, smart_class);
        recyclerView.setAdapter(adapter);

        loading.setVisibility(View.VISIBLE);
        // Hidden again only after a successful response, so it stays visible after a null body or
        // a false success flag.
        tvEmpty.setVisibility(View.VISIBLE);
        Call<ListStudentsResponse> listStudentsResponseCall = MyFunctions.getApi(ManagementStudentListActivity.this).
                getListStudents(new ListStudentsRequest(sectionId));
        listStudentsResponseCall.enqueue(new Callback<ListStudentsResponse>() {
            @Override
            public void onResponse(Call<ListStudentsResponse> call, Response<ListStudentsResponse> response) {
                loading.setVisibility(View.GONE);
                ListStudentsResponse body = response.body();
                if (null != body) {

                    if (body.isSuccess()) {
                        tvEmpty.setVisibility(View.GONE);
                        loading.setVisibility(View.GONE);
                        // setting values to adapter
                        if (body.getParameters() != null) {
                            studentParamList = body.getParameters();

                            adapter = new ManagementStudentListAdapter(ManagementStudentListActivity.this, studentWise, studentParamList, calendar, calendarReport, adminStudentTimetable, assessmentStaff, assessmentAdmin, smart_class);
                            recyclerView.setAdapter(adapter);
                            headInboxNoTV.setText(studentParamList.size() + "");
                        } else { // no parameters although success is true
                            MyFunctions.toastShort(ManagementStudentListActivity.this, body.getMessage());
                        }

                    } else { // success is false
                        // The server's message is shown as a toast when it reports failure.
                        MyFunctions.toastShort(ManagementStudentListActivity.this, body.getMessage());
                        studentParamList = new ArrayList<>();
                        adapter = new ManagementStudentListAdapter(ManagementStudentListActivity.this, studentWise, studentParamList, calendar, calendarReport, adminStudentTimetable, assessmentStaff, assessmentAdmin, smart_class);
                        Log.d("responsee", body.getMessage());
                    }


                }
            }

            @Override
            public void onFailure(Call<ListStudentsResponse> call, Throwable t) {
                t.printStackTrace();
                loading.setVisibility(View.GONE);
                // The throwable's own message is shown, not a fixed text as in the other requests.
                MyFunctions.toastShort(ManagementStudentListActivity.this, t.getMessage());
            }
        });
    }

    /**
     * The label views keep the last chosen text when a spinner loses its selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Fetches the selected section's students with Volley as JSON and hands them to
     * setStudentsToListview. The section id is read from section_id at the section spinner's
     * selected position.
     */
    private void loadStudentsList() {

        CustomJsonObjRequest jsonObjReq = new CustomJsonObjRequest(Request.Method.GET,
                getResources().getString(R.string.base_url) + "listStudents.php?section_id=" +
                        section_id.get(sectionSpinner.getSelectedItemPosition()), null, new com.android.volley.Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                MyFunctions.sop(response.toString());
                setStudentsToListview(response);
                loading.setVisibility(View.GONE);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                MyFunctions.croutonAlert(ManagementStudentListActivity.this, "Could't Contact the Sever");
                loading.setVisibility(View.GONE);
            }
        });

        jsonObjReq.setShouldCache(true);

        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Keeps only each student's id and first_name, in two parallel lists. Failure messages follow
     * the same "null" handling as the standards parser.
     */
    private void setStudentsToListview(JSONObject response) {
        student_id = new ArrayList<String>();
        student_name = new ArrayList<>();
        try {
            boolean is_success = response.getBoolean("success");
            String message = response.getString("message");

            if (is_success) {
                JSONArray parameters = response.getJSONArray("parameters");
                for (int i = 0; i < parameters.length(); i++) {
                    JSONObject object = parameters.getJSONObject(i);
                    student_id.add(object.getString("student_id"));
                    student_name.add(object.getString("first_name"));
                }

            } else {

                if (!message.equals("null")) {
                    MyFunctions.croutonAlert(ManagementStudentListActivity.this,
                            message);
                } else {
                    MyFunctions.croutonAlert(ManagementStudentListActivity.this,
                            "No Standard data from server");
                }
            }
            // If no adapter has been set yet, the resulting NullPointerException is caught below
            // and only printed.
            adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            MyFunctions.croutonAlert(ManagementStudentListActivity.this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


}
