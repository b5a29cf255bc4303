/*
 * Looks up one library book copy and then either issues it to a borrower or accepts its return,
 * chosen by the "type" intent extra ("return" switches the labels and shows the fine and
 * actual-return-date fields). A lookup starts from a typed accession number or a barcode scan and
 * goes through LibraryManager, which calls back onBookGroupIdFetched. That callback stores the
 * book ids and shows or hides the issue and return controls. The borrower is chosen through radio
 * buttons, spinners, a standard, section and student dialog, or QR scans, and each path writes the
 * shared fields userType and the selected student, staff or management id. issueClick reads those
 * fields, together with issue_date or return_date, to send the issue or accept-return request.
 */
package com.normenia.student.students_new.library;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.normenia.QrCode.QRCodeActivity;
import com.normenia.api.request.ListAllTeachersRequest;
import com.normenia.api.request.ListStudentsRequest;
import com.normenia.api.response.AllSectionResponse;
import com.normenia.api.response.GroupListResponse;
import com.normenia.api.response.ListAllTeachersResponse;
import com.normenia.api.response.ListStudentsResponse;
import com.normenia.data.QrCodeDetailRequest;
import com.normenia.data.QrCodeDetailResponse;
import com.normenia.data.QrCodeMgmtResponse;
import com.normenia.data.QrCodeStaffDetailResponse;
import com.normenia.data.library_management_response;
import com.normenia.global.AppController;
import com.normenia.global.BaseActivity;
import com.normenia.global.CustomJsonObjRequest;
import com.normenia.global.MyFunctions;
import com.normenia.student.students_new.library.BookList.BookDetailResponse;
import com.normenia.student.students_new.library.IssuedBooks.AcceptReturnRequest;
import com.normenia.student.students_new.library.IssuedBooks.AcceptReturnResponse;
import com.normenia.student.students_new.library.SearchBook.SearchISBNResponse;
import com.garladex.futuristicschools.R;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Implements LibraryActions so LibraryManager can hand lookup results back to this screen. Of the
 * callbacks overridden below, only onBookGroupIdFetched has a body; every other one is empty.
 */
public class IssueBookActivity extends BaseActivity implements LibraryActions {
    @BindView(R.id.rlTopBar)
    RelativeLayout rlTopBar;
    @BindView(R.id.ivFutIcon)
    ImageView ivFutIcon;
    @BindView(R.id.dateTxt_tv)
    EditText dateTxtTv;
    @BindView(R.id.datereturn_tv)
    TextView datereturnTv;
    @BindView(R.id.student_rb)
    RadioButton studentRb;
    @BindView(R.id.staff_rb)
    RadioButton staffRb;
    @BindView(R.id.others_rb)
    RadioButton othersRb;
    @BindView(R.id.issueTo_rg)
    RadioGroup issueToRg;
    @BindView(R.id.txt_selected_student)
    TextView txt_selected_student;
    @BindView(R.id.btn_issue)
    Button btn_issue;

    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.ivNavImage)
    ImageView ivNavImage;

    @BindView(R.id.txt_book_author)
    TextView txt_book_author;
    @BindView(R.id.txt_book_title)
    TextView txt_book_title;
    @BindView(R.id.txt_isbn_no)
    TextView txt_isbn_no;
    @BindView(R.id.book_iv)
    ImageView bookIv;
    @BindView(R.id.sampleLogo_iv)
    ImageView sampleLogoIv;
    @BindView(R.id.txt_issue_date)
    TextView txt_issue_date;
    @BindView(R.id.date_FL)
    FrameLayout dateFL;

    @BindView(R.id.datereturn_FL)
    FrameLayout datereturnFL;
    @BindView(R.id.img_down_issue)
    ImageView img_down_issue;
    @BindView(R.id.selectUser_FL)
    FrameLayout selectUserFL;
    @BindView(R.id.lay_book_detail)
    LinearLayout lay_book_detail;
    @BindView(R.id.lay_select_user)
    LinearLayout lay_select_user;
    @BindView(R.id.txt_status)
    TextView txt_status;
    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.lay_fine)
    LinearLayout lay_fine;
    @BindView(R.id.edt_fine_amount)
    EditText edt_fine_amount;

    @BindView(R.id.lay_actual_return_date)
    LinearLayout lay_actual_return_date;
    @BindView(R.id.txt_actual_return_date)
    TextView txt_actual_return_date;

    @BindView(R.id.lay_issued_to)
    LinearLayout lay_issued_to;
    @BindView(R.id.lay_issue_to)
    LinearLayout lay_issue_to;
    @BindView(R.id.txt_issued_to)
    TextView txt_issued_to;

    @BindView(R.id.spinner_staff_category)
    Spinner spinner_staff_category;
    @BindView(R.id.lay_staff_category)
    LinearLayout lay_staff_category;
    @BindView(R.id.spinner_staff)
    Spinner spinner_staff;

    @BindView(R.id.lay_issue)
    FrameLayout lay_issue;

    @BindView(R.id.lay_management_category)
    LinearLayout lay_management_category;
    @BindView(R.id.spinner_management_category)
    Spinner spinner_management_category;

    @BindView(R.id.admin_rb)
    RadioButton adminRb;
    /**
     * Built in onCreate with this activity as its callback target. Both the accession-number
     * search and the barcode scan result go through it, and it answers through
     * onBookGroupIdFetched.
     */
    LibraryManager libraryManager;
    Call<ListAllTeachersResponse> listAllTeachersResponseCall;
    Dialog dialog;
    ProgressBar loader;
    /**
     * Looked up from the borrower dialog each time showDialog builds it. They are held in fields
     * because the asynchronous standard, section and student responses fill them after showDialog
     * has returned.
     */
    Spinner std_sp, sec_sp, user_sp;
    /**
     * Set from the dialog's spinner choices. The submit button builds its label from the spinners'
     * selected items, not from these strings.
     */
    String selectStandard = "", selectSection = "";
    /**
     * The id and description lists are filled at the same index from each JSON entry, so one
     * spinner position indexes both. For example, position 2 of the standard spinner reads
     * standard_id.get(2) to find the sections.
     */
    ArrayList<String> standard_id, standard_description, section_id, section_description,student_name, student_id;
    List<AllSectionResponse.ParametersBean> sectionparams;
    List<ListStudentsResponse.ParametersBean> studentParamList;
    String selectedName = "";
    Button submit;
    String currentModule;
    String loginType;
    String userId;
    List<ListAllTeachersResponse.ParametersBean> params;
    /**
     * userType starts at 4, the value the student radio button sets, so the student QR check and
     * issueClick treat the borrower as a student until another radio is chosen. The three selected
     * ids stay 0 until a spinner or QR scan sets them, and issueClick reads 0 as "nothing chosen".
     */
    int selectedStudentId, userType = 4, selectedStaffId, selectedManagementId;
    /**
     * Filled in server order by ManagementList, so a spinner position matches the same index in
     * the response parameters. It is appended to and never cleared.
     */
    List<String> managementList = new ArrayList<>();
    /**
     * Entries of the staff category spinner. "All" skips filtering in filterStaffList; the other
     * entries are compared case-insensitively with each staff member's category.
     */
    String[] category = {"All", "Teaching", "Non Teaching", "Others"};
    /**
     * Holds the intent's "type" extra. issueClick and onBookGroupIdFetched switch on it with
     * exact, case-sensitive matching of "issue" or "return", so any other value runs neither
     * branch there.
     */
    String scrrenType = "";
    int bookGroupId, bookId;
    /**
     * Null until the first lookup answers. The date picker and radio handlers check it for null
     * before computing a return date from its issue periods.
     */
    GetBookGroupResponse getBookGroupResponse;
    Calendar myCalendar;
    DatePickerDialog datePickerDialog;
    /**
     * issue_date and return_date are kept in yyyy-MM-dd form for the requests. The labels on
     * screen show dd-MMM-yyyy instead.
     */
    String issue_date,return_date;
    /**
     * Request code for QRCodeActivity; onActivityResult only handles results that carry this code.
     */
    public static int REQUEST_QRCODE = 100;
    /**
     * QR_CODE_TYPE is set by click just before the scanner starts, and onActivityResult reads it
     * to route the scanned text: 1 book, 2 student, 3 staff, 4 management scan. issued_book_id
     * comes from the book lookup and identifies the loan in an accept-return request.
     */
    int QR_CODE_TYPE,issued_book_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.issuebook_activity);
        ButterKnife.bind(this);
        // Sets issue_date to today in server form, so an issue request works even if the user
        // never opens the date picker.
        SimpleDateFormat sf_in = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        issue_date = sf_in.format(new Date());
        ivNavImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // setReturnDate parses this label back with the pattern dd-MMM-yyyy, so the label must
        // keep that exact format.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        txt_issue_date.setText(simpleDateFormat.format(new Date()));
        // The book card stays hidden until a lookup answers. The fine and actual-return-date rows
        // are shown again below only in return mode.
        lay_book_detail.setVisibility(View.GONE);
        lay_fine.setVisibility(View.GONE);
        lay_actual_return_date.setVisibility(View.GONE);
        // Seeds the actual-return-date label with today. getActualReturnDate then reparses that
        // label and replaces return_date with the yyyy-MM-dd form. If the parse fails, its
        // calendar keeps the current time, so return_date still ends up as today.
        CharSequence charSequence = DateFormat.format("dd-MMM-yyy", new Date().getTime());

        String date = new SimpleDateFormat("dd-MMM-yyy", Locale.getDefault()).format(new Date());
        datereturnTv.setText(date);
        Log.d("onCreate", charSequence+""+date);
        txt_actual_return_date.setText(charSequence);
        return_date=String.valueOf(charSequence);
        getActualReturnDate();
        // Starts loading the management names now so the management spinner is filled before the
        // admin radio is picked.
        ManagementList();
        if (getIntent().getStringExtra("type") != null) {
            scrrenType = getIntent().getStringExtra("type");
            // Matched ignoring case here, while issueClick and onBookGroupIdFetched match the
            // exact string "return".
            if (scrrenType.equalsIgnoreCase("return")) {
                txt_title.setText("RETURN BOOK");
                btn_issue.setText("ACCEPT RETURN");
                btn_issue.setBackgroundColor(getResources().getColor(R.color.blueviolet));
                lay_fine.setVisibility(View.VISIBLE);
                lay_actual_return_date.setVisibility(View.VISIBLE);

            }
        }
        libraryManager = new LibraryManager(this);
        progressbar.setVisibility(View.GONE);

        // Tapping the selected-user field opens the standard, section and student dialog that sets
        // selectedStudentId.
        selectUserFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        // Loads the staff list early so the category and staff spinners are ready when the staff
        // radio is picked.
        getStaffList();
        // Defaults are used when the preferences hold nothing. loginType decides which standard
        // and section URLs the dialog calls, and userId is sent as staff_id for the staff-only
        // URLs.
        currentModule = MyFunctions.getSharedPrefs(this, "CURRENT_MODULE", "");
        loginType = MyFunctions.getSharedPrefs(this, "loginType", "3");
        userId = MyFunctions.getSharedPrefs(this, "from_user_id", "17");
        lay_issue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh calendar set to now makes the picker open on today's date.
                myCalendar = Calendar.getInstance();
                DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String myFormat = "dd-MMM-yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
                        txt_issue_date.setText(sdf.format(myCalendar.getTime()));
                        // Formatted with Locale.US so the request always gets Western digits in
                        // yyyy-MM-dd form, whatever the device locale is.
                        issue_date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(myCalendar.getTime());
                        // Recomputes the due date from the new issue date. Type 4 uses the student
                        // issue period and type 3 uses the staff period; other types leave the
                        // return label unchanged.
                        if (userType == 4) {
                            if (getBookGroupResponse != null && getBookGroupResponse.getParameters().getStudent_issue_period() != null) {
                                setReturnDate(getBookGroupResponse.getParameters().getStudent_issue_period());
                            }
                        } else if (userType == 3) {
                            if (getBookGroupResponse != null && getBookGroupResponse.getParameters().getStaff_issue_period() != null) {
                                setReturnDate(getBookGroupResponse.getParameters().getStaff_issue_period());
                            }
                        }
                    }
                };
                datePickerDialog=new DatePickerDialog(IssueBookActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // Caps the picker at the current moment, so an issue date in the future cannot be
                // chosen.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });

        lay_actual_return_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCalendar = Calendar.getInstance();
                DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String myFormat = "dd-MMM-yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
                        txt_actual_return_date.setText(sdf.format(myCalendar.getTime()));
                        // Keeps return_date in step with the label just set, because acceptReturn
                        // sends return_date, not the label text.
                        getActualReturnDate();
                    }
                };
                datePickerDialog=new DatePickerDialog(IssueBookActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // Same cap as the issue picker: an actual return date after today cannot be
                // picked.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });

        // Each case sets userType and shows the matching selector. The student and staff cases
        // also recompute the due date once a book has been looked up, using that type's issue
        // period.
        issueToRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Sets userType 2 and shows the management spinner; selectedManagementId comes
                    // from that spinner or from a management QR scan. The due date is not
                    // recomputed here.
                    case R.id.admin_rb:

                        selectUserFL.setVisibility(View.GONE);
                        lay_staff_category.setVisibility(View.GONE);
                        lay_management_category.setVisibility(View.VISIBLE);
                        userType = 2;
                        break;
                    // Shows the staff category spinner and sets userType 1, but leaves the
                    // management layout's visibility as it was.
                    case R.id.others_rb:

                        selectUserFL.setVisibility(View.GONE);
                        lay_staff_category.setVisibility(View.VISIBLE);
                        userType = 1;
                        break;
                    // Shows the staff category spinner and hides the management one. The staff id
                    // comes from spinner_staff through filterStaffList, or from a staff QR scan.
                    case R.id.staff_rb:

                        selectUserFL.setVisibility(View.GONE);
                        lay_staff_category.setVisibility(View.VISIBLE);
                        lay_management_category.setVisibility(View.GONE);
                        userType = 3;
                        if (getBookGroupResponse != null && getBookGroupResponse.getParameters().getStaff_issue_period() != null) {
                            setReturnDate(getBookGroupResponse.getParameters().getStaff_issue_period());
                        }
                        break;

                    // Only the student choice shows the select-user field that opens the student
                    // dialog.
                    case R.id.student_rb:

                        selectUserFL.setVisibility(View.VISIBLE);
                        lay_staff_category.setVisibility(View.GONE);
                        lay_management_category.setVisibility(View.GONE);
                        userType = 4;
                        if (getBookGroupResponse != null && getBookGroupResponse.getParameters().getStudent_issue_period() != null) {
                            setReturnDate(getBookGroupResponse.getParameters().getStudent_issue_period());
                        }
                        break;
                }
            }
        });
    }

    private void showDialog() {
        // A new dialog is built on each tap, and its spinners are refilled through the chain
        // standards, then sections, then students.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.user_alertdialog);
        std_sp = (Spinner) dialog.findViewById(R.id.standard_sp);
        sec_sp = (Spinner) dialog.findViewById(R.id.section_sp);
        user_sp = (Spinner) dialog.findViewById(R.id.username_sp);
        loader = (ProgressBar) dialog.findViewById(R.id.loader);
        submit = (Button) dialog.findViewById(R.id.submit_btn);
        loadAllStandardsFromServer();
        dialog.show();
    }

    /**
     * Enables both date pickers. onBookGroupIdFetched calls this for a book that can be issued or
     * returned, and in return mode it then disables the issue-date picker again.
     */
    public void calenderClickable() {
       lay_issue.setEnabled(true);
        lay_actual_return_date.setEnabled(true);
    }

    /**
     * Locks both date pickers when the lookup shows there is nothing to issue or return.
     */
    public void calenderNotClickable() {
        lay_issue.setEnabled(false);
        lay_actual_return_date.setEnabled(false);
    }

    /**
     * <h2>loadAllStandardsFromServer</h2>
     * This function is used to get all the standard details from the server,
     * based on the login id or, for staff, the staff id
     */
    private void loadAllStandardsFromServer() {
        loader.setVisibility(View.VISIBLE);
        // loginType "4", "1", "2", "6", "13" or "19" fetches every standard of the school by
        // login_id. Any other value fetches only the standards handled by the staff member whose
        // id is userId.
        String url = loginType.equals("4") || loginType.equals("1") || loginType.equals("2") || loginType.equals("6") || loginType.equals("13") || loginType.equals("19") ?
                getResources().getString(R.string.base_url) + "getAllStandardsInSchool.php?" + "login_id=" + MyFunctions.getSharedPrefs(this, "login_id", "") :
                getResources().getString(R.string.base_url) + "StaffGetHandlingStandards.php?" + "staff_id=" + userId;
        MyFunctions.sop(url);
        CustomJsonObjRequest jsonReq = new CustomJsonObjRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        MyFunctions.sop(response.toString());
                        setStdDataToSpinner(response);
                        loader.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                loader.setVisibility(View.GONE);
            }
        });

        // Adding request to volley request queue
        jsonReq.setShouldCache(true);
        // Sets a 500000 ms timeout with zero retries, so a slow response is waited for once and is
        // not requested again.
        jsonReq.setRetryPolicy(new DefaultRetryPolicy(500000,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * <h2>setStdDataToSpinner</h2>
     * This method is used to set the data to the spinners
     *
     * @param response //response which we got from the server
     */
    private void setStdDataToSpinner(JSONObject response) {
        // The lists are rebuilt on each response, so the positions of the listener below always
        // match the adapter just set.
        standard_description = new ArrayList<>();
        standard_id = new ArrayList<>();
        try {
            boolean success = response.getBoolean("success");
            String message = response.getString("message");
            if (success) {
                JSONArray jsonArray = response.getJSONArray("parameters");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    standard_id.add(obj.getString("standard_id"));
                    standard_description.add(obj.getString("standard_description"));
                }
                std_sp.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_item, standard_description));
                // Setting the adapter makes the spinner report its first item as selected, so the
                // first standard's sections load without a tap. Each later choice loads sections
                // again.
                std_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
                        String sectionId = standard_id.get(position);
                        selectStandard = standard_description.get(position);
                        Log.d("sectionidddddssss", "" + sectionId);
                        loadSectionDetails(sectionId);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            } else {
                // A message equal to the text "null" is treated as no message, and a generic alert
                // is shown instead.
                if (!message.equals("null")) {
                    MyFunctions.croutonAlert(this, message);
                } else {
                    MyFunctions.croutonAlert(this, "No Standard data from server");
                }
            }
        } catch (JSONException e) {
            MyFunctions.croutonAlert(this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * <h2>loadSectionDetails</h2>
     * this method is used to get the section details based on the standard id
     */
    private void loadSectionDetails(String sectionId) {
        // The URL follows the same loginType rule as the standards call. The staff variant also
        // passes staff_id so only that staff member's sections come back.
        loader.setVisibility(View.VISIBLE);
        String selectedStandardId = standard_id.get(std_sp.getSelectedItemPosition());
        String url = loginType.equals("4") || loginType.equals("1") || loginType.equals("2") || loginType.equals("6") || loginType.equals("13") || loginType.equals("19") ?
                getResources().getString(R.string.base_url) + "getAllSectionByStandardId.php?" + "standard_id=" + sectionId :
                getResources().getString(R.string.base_url) + "StaffGetHandlingSectionByStd.php?" + "standard_id=" + sectionId + "&staff_id=" + userId;
        MyFunctions.sop(url);
        CustomJsonObjRequest jsonReq = new CustomJsonObjRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        MyFunctions.sop(response.toString());
                        setSectionDataToSpinner(response);
                        loader.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                MyFunctions.croutonAlert(IssueBookActivity.this, "Could't Contact the Sever");
                loader.setVisibility(View.GONE);
            }
        });

        // Adding request to volley request queue
        jsonReq.setShouldCache(true);
        jsonReq.setRetryPolicy(new DefaultRetryPolicy(500000,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsonReq);
    }


    /**
     * <h2>setSectionDataToSpinner</h2>
     * This function is used to set the section Details to section Spinner
     */
    private void setSectionDataToSpinner(JSONObject response) {
        // The lists are reset before parsing, so an unsuccessful response sets an empty adapter
        // below and clears the section spinner.
        section_description = new ArrayList<>();
        section_id = new ArrayList<>();
        try {
            boolean success = response.getBoolean("success");
            String message = response.getString("message");
            if (success) {
                JSONArray jsonArray = response.getJSONArray("parameters");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    section_id.add(object.getString("section_id"));
                    section_description.add(object.getString("section_description"));
                }
            } else {
                if (!message.equals("null")) {
                    MyFunctions.croutonAlert(IssueBookActivity.this, message);
                } else {
                    MyFunctions.croutonAlert(IssueBookActivity.this, "No data from server");
                }
            }
            sec_sp.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_item, section_description));
            // Picking a section, including the first one selected automatically when the adapter
            // is set, loads that section's students into the user spinner.
            sec_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String sectionId = section_id.get(position);
                    selectSection = section_description.get(position);
                    listStudents(sectionId);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } catch (JSONException e) {
            MyFunctions.croutonAlert(IssueBookActivity.this, "Bad Response From Server");
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * <h2>listStudents</h2>
     * this method is used to list the students of a section
     */

    private void listStudents(String sec_id) {
        loader.setVisibility(View.VISIBLE);
        // Retrofit calls this back on the main thread. A null body, for example on an HTTP error,
        // only hides the loader.
        MyFunctions.getApi(this).getListStudents(new ListStudentsRequest(sec_id)).enqueue(new Callback<ListStudentsResponse>() {
            @Override
            public void onResponse(Call<ListStudentsResponse> call, retrofit2.Response<ListStudentsResponse> response) {
                loader.setVisibility(View.GONE);
                final ListStudentsResponse listStudentsResponse = response.body();
                if (listStudentsResponse != null) {
                    if (listStudentsResponse.isSuccess()) {
                        loader.setVisibility(View.GONE);
                        if (listStudentsResponse.getParameters() != null) {
                            // Kept in a field so the selection listener reads the same list the
                            // adapter was built from; position i in the spinner is
                            // studentParamList index i.
                            studentParamList = listStudentsResponse.getParameters();
                            ArrayList<String> userList = new ArrayList<>();
                            for (int i = 0; i < studentParamList.size(); i++) {
                                userList.add(studentParamList.get(i).getFirst_name());
                            }
                            user_sp.setAdapter(new ArrayAdapter(IssueBookActivity.this, android.R.layout.simple_spinner_item, userList));
                            // Selecting a name, including the first one selected automatically
                            // when the adapter is set, stores that student's id for issueClick.
                            user_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    String name = studentParamList.get(i).getFirst_name();
                                    selectedName = studentParamList.get(i).getFirst_name();
                                    selectedStudentId = studentParamList.get(i).getStudent_id();
                                    Log.d("namesOfUser", name);
                                    Log.d("namesOfUser", selectedStudentId + " ");
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {
                                }
                            });


                            // The submit button gets a listener only once a student list has
                            // arrived. It writes "standard - section - name" from the three
                            // spinners into the selected-user label and closes the dialog.
                            submit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    txt_selected_student.setText(std_sp.getSelectedItem().toString() + " - " + sec_sp.getSelectedItem().toString() + " - " + user_sp.getSelectedItem().toString());
                                    dialog.dismiss();

                                }
                            });
                        } else {
                            MyFunctions.toastShort(IssueBookActivity.this, listStudentsResponse.getMessage());
                        }
                    } else {
                        MyFunctions.toastShort(IssueBookActivity.this, listStudentsResponse.getMessage());
                        Log.d("responsee", listStudentsResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ListStudentsResponse> call, Throwable t) {
                t.printStackTrace();
                loader.setVisibility(View.GONE);
                MyFunctions.toastShort(IssueBookActivity.this, t.getMessage());
            }
        });
    }

    @OnClick({R.id.student_qr, R.id.staff_qr, R.id.img_barcode,R.id.management_qr})
    public void click(final View view) {
        // Camera permission is requested through Dexter before any scanner starts. If it is
        // denied, the tap does nothing.
        Dexter.checkPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                Intent intent;
                // QR_CODE_TYPE is set before the scanner starts so onActivityResult knows how to
                // read the result. Student and staff scans are refused with a toast unless the
                // matching radio has set userType to 4 or 3.
                switch (view.getId())
                {
                    case R.id.management_qr:
                        QR_CODE_TYPE=4 ;
                        intent =new Intent(IssueBookActivity.this,QRCodeActivity.class);
                        startActivityForResult(intent,REQUEST_QRCODE);
                        break;
                    case R.id.student_qr:
                        QR_CODE_TYPE=2;
                        if (userType == 4) {
                            intent = new Intent(IssueBookActivity.this, QRCodeActivity.class);
                            startActivityForResult(intent, REQUEST_QRCODE);
                        } else {
                            Toast.makeText(IssueBookActivity.this, "Select Student", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.staff_qr:
                        QR_CODE_TYPE=3;
                        if (userType == 3) {
                            intent = new Intent(IssueBookActivity.this, QRCodeActivity.class);
                            startActivityForResult(intent, REQUEST_QRCODE);
                        } else {
                            Toast.makeText(IssueBookActivity.this, "Select Staff", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.img_barcode:
                        QR_CODE_TYPE=1;
                        intent =new Intent(IssueBookActivity.this,QRCodeActivity.class);
                        startActivityForResult(intent,REQUEST_QRCODE);
                        break;
                }
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {

            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // Continues the request so the system permission prompt appears after a rationale
                // is needed.
                token.continuePermissionRequest();
            }
        }, Manifest.permission.CAMERA);

    }

    @OnClick(R.id.tv_search)
    public void search() {
        // The soft keyboard is hidden only when a view has focus, because its window token is
        // needed for that.
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);

        View v = getCurrentFocus();

        if (v != null) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // The text typed in dateTxtTv is the accession number; an empty or blank entry stops the
        // search before any request.
        if (dateTxtTv.getText().toString().trim().length() == 0) {
            MyFunctions.toastShort(this, "Enter accession number");
            return;
        }
        // Each new search resets the issue date and its request form to today, and resets the
        // return label to today, so dates from an earlier book are not kept.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        txt_issue_date.setText(simpleDateFormat.format(new Date()));
        issue_date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        datereturnTv.setText(new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(new Date()));
        progressbar.setVisibility(View.VISIBLE);
        lay_book_detail.setVisibility(View.GONE);
        // LibraryManager answers through onBookGroupIdFetched, which hides the progress bar and
        // fills the book card.
        libraryManager.getBookGroupIdByAccessionNo(dateTxtTv.getText().toString().trim(), this, progressbar);
    }

    @OnClick(R.id.btn_issue)
    public void issueClick() {
        Log.d("issueClick", userType+"   "+selectedStudentId+"     "+selectedStaffId);
        // The outer switch picks the borrower type and the inner one picks the screen mode. Every
        // return branch sends the same request: issued_book_id, the trimmed fine text and
        // return_date. Every issue branch first requires a non-zero id for its type. For example,
        // with the staff radio on and staff id 12 picked, issueBook(12) is sent with userType 3.
        switch (userType) {
            case 2:
                switch (scrrenType) {
                    case "issue":
                        if (selectedManagementId == 0) {
                            Toast.makeText(IssueBookActivity.this, "Select management", Toast.LENGTH_SHORT).show();
                        } else {
                          issueBook(selectedManagementId);
                        }
                        break;
                    case "return":
                        acceptReturn(new AcceptReturnRequest(this, issued_book_id, edt_fine_amount.getText().toString().trim(), return_date));
                        break;
                }
                break;
            case 1:
                break;
            case 3:
                switch (scrrenType) {
                    case "issue":
                        if (selectedStaffId == 0) {
                            Toast.makeText(IssueBookActivity.this, "Select staff", Toast.LENGTH_SHORT).show();
                        }
                        else
                        { issueBook(selectedStaffId);

                        }
                        break;
                    case "return":
                        acceptReturn(new AcceptReturnRequest(this, issued_book_id, edt_fine_amount.getText().toString().trim(), return_date));
                        break;
                }
                break;

            case 4:
                switch (scrrenType) {
                    case "issue":
                        if (selectedStudentId == 0) {
                            Toast.makeText(IssueBookActivity.this, "Select student", Toast.LENGTH_SHORT).show();
                        } else {
                                issueBook(selectedStudentId);
                        }
                        break;
                    case "return":
                        acceptReturn(new AcceptReturnRequest(this, issued_book_id, edt_fine_amount.getText().toString().trim(), return_date));
                        break;
                }
                break;
            // Case 0 is never set by the radio handler in this class; in issue mode it only shows
            // a toast when selectedStudentId is 0.
            case 0:

                switch (scrrenType) {
                    case "issue":
                        if (selectedStudentId == 0) {
                            Toast.makeText(IssueBookActivity.this, "Select user", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "return":
                        acceptReturn(new AcceptReturnRequest(this, issued_book_id, edt_fine_amount.getText().toString().trim(), return_date));
                        break;
                }
                break;
        }
    }


    public void ManagementList() {

        // The names are added in response order so that spinner position and parameter index stay
        // aligned for the id lookup below. A failed call leaves the spinner empty without any
        // message.
        MyFunctions.getApi(this).getManagementDetails().enqueue(new Callback<library_management_response>() {
            @Override
            public void onResponse(Call<library_management_response> call, retrofit2.Response<library_management_response> response) {
                final library_management_response library_management_response = response.body();
                if (library_management_response != null && library_management_response.isSuccess()) {

                    for (int i = 0; i < library_management_response.getParameters().size(); i++) {
                        managementList.add(library_management_response.getParameters().get(i).getFirst_name());

                    }
                    ArrayAdapter<String> managementArrayAdapter = new ArrayAdapter<>(IssueBookActivity.this, android.R.layout.simple_spinner_item, managementList);
                    managementArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner_management_category.setAdapter(managementArrayAdapter);
                    spinner_management_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The id is read from the response captured by this callback, at the
                            // same position as the chosen name.
                            selectedManagementId=library_management_response.getParameters().get(position).getMgmt_id();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });


                }

            }

            @Override
            public void onFailure(Call<library_management_response> call, Throwable t) {

            }
        });


    }

    public void getStaffList() {
        // The call object is kept in a field. The "1" argument is passed to ListAllTeachersRequest
        // unchanged.
        listAllTeachersResponseCall = MyFunctions.getApi(this).getListAllTeachers(new ListAllTeachersRequest(this, "1"));
        listAllTeachersResponseCall.enqueue(new Callback<ListAllTeachersResponse>() {
            @Override
            public void onResponse(Call<ListAllTeachersResponse> call, retrofit2.Response<ListAllTeachersResponse> response) {
                ListAllTeachersResponse listAllTeachersResponse = response.body();
                if (listAllTeachersResponse != null) {
                    if (listAllTeachersResponse.isSuccess()) {
                        if (listAllTeachersResponse.getParameters() != null) {
                            // The full staff list is stored once, and filterStaffList builds each
                            // category view from it without another request.
                            params = listAllTeachersResponse.getParameters();
                            ArrayAdapter<String> staffArrayAdapter = new ArrayAdapter<>(IssueBookActivity.this, android.R.layout.simple_spinner_item, category);
                            staffArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner_staff_category.setAdapter(staffArrayAdapter);
                            // Setting the category adapter selects "All" at once, which fills
                            // spinner_staff with every staff member. A later category choice
                            // refilters the list from params.
                            spinner_staff_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    Log.d("onItemSelected", spinner_staff.getSelectedItem() + "");
                                    filterStaffList(spinner_staff_category.getSelectedItem().toString(), params);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        } else {
                            MyFunctions.toastShort(IssueBookActivity.this, listAllTeachersResponse.getMessage());
                        }

                    } else {
                        MyFunctions.toastShort(IssueBookActivity.this, listAllTeachersResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ListAllTeachersResponse> call, Throwable t) {
                t.printStackTrace();
                MyFunctions.toastShort(IssueBookActivity.this, t.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan returned to REQUEST_QRCODE is handled. The scanned text arrives
        // in the "qr_data" extra.
        if (requestCode == REQUEST_QRCODE) {
            if (resultCode == Activity.RESULT_OK) {
                String qrcodeData = data.getStringExtra("qr_data");
                Log.d("onActivityResult", qrcodeData);
                switch (QR_CODE_TYPE) {
                    case 1:
                        // Type 1 treats the scan as a book code and looks the book up through
                        // LibraryManager, which answers in onBookGroupIdFetched just as a typed
                        // search does.
                        progressbar.setVisibility(View.VISIBLE);
                        libraryManager.getBookGroupId(qrcodeData, IssueBookActivity.this, progressbar);
                        break;
                    case 2:
                        GetQrCodeDetails(qrcodeData);
                        Log.d("onActivityResult", Html.fromHtml(qrcodeData) + "");
                        break;

                    // The select-user field is shown but disabled so the scanned staff member
                    // cannot be replaced through the student dialog. The label and selectedStaffId
                    // are filled later, when GetStaffQrCodeDetails gets its answer.
                    case 3:
                        GetStaffQrCodeDetails(qrcodeData);
                        selectUserFL.setVisibility(View.VISIBLE);
                        selectUserFL.setEnabled(false);

                        lay_staff_category.setVisibility(View.GONE);
                        Log.d("onActivityResult", Html.fromHtml(qrcodeData) + "");
                        break;
                    // QRcodescan reads the user type from the scan's response and checks the
                    // matching radio itself. The field and category changes here take effect
                    // immediately, before that answer arrives.
                    case 4:
                        QRcodescan(qrcodeData);
                        selectUserFL.setVisibility(View.VISIBLE);
                        selectUserFL.setEnabled(false);

                        lay_staff_category.setVisibility(View.GONE);
                        lay_management_category.setVisibility(View.GONE);
                        Log.d("onActivityResult", Html.fromHtml(qrcodeData) + "");
                        break;

                }


            }
        }
    }

    @Override
    public void onLanguageListFetched(LanguageListResponse languageListResponse) {

    }

    @Override
    public void onGroupListFetched(GroupListResponse groupListResponse) {

    }

    @Override
    public void onRackListFetched(RackListResponse rackListResponse) {

    }

    @Override
    public void onshelfListFetched(ShelfListResponse shelfListResponse) {

    }

    @Override
    public void onGenerListFetched(GenerListResponse generListResponse) {

    }

    @Override
    public void onAgeListFetched(AgeListResponse ageListResponse) {

    }

    @Override
    public void onBookDetailFetched(BookDetailResponse bookDetailResponse) {

    }

    @Override
    public void onIsbnDetailFetched(SearchISBNResponse searchISBNResponse) {

    }

    @Override
    public void onBookGroupIdFetched(GetBookGroupResponse getBookGroupResponse) {
        progressbar.setVisibility(View.GONE);
        Log.d("onBookGroupIdFetched", new Gson().toJson(getBookGroupResponse));
        // The response is stored so the date handlers can later recompute the due date from its
        // issue periods.
        this.getBookGroupResponse = getBookGroupResponse;
        txt_book_author.setText(getBookGroupResponse.getParameters().getAuthor() + "");
        txt_book_title.setText(getBookGroupResponse.getParameters().getTitle() + "");
        txt_isbn_no.setText(getBookGroupResponse.getParameters().getIsbn_no() + "");
        // bookGroupId is sent by issueBook, and issued_book_id is sent by an accept-return
        // request.
        bookGroupId = getBookGroupResponse.getParameters().getBook_group_id();
        bookId = getBookGroupResponse.getParameters().getBook_id();
        issued_book_id=getBookGroupResponse.getParameters().getIssue_book_id();
        lay_book_detail.setVisibility(View.VISIBLE);
        switch (scrrenType) {
            case "issue":
                img_down_issue.setVisibility(View.VISIBLE);
                lay_fine.setVisibility(View.GONE);
                // In issue mode, is_taken 1 means the copy is already on loan. The date pickers
                // are locked, the issue controls are hidden, and the current holder is shown. The
                // due date uses the student period when the holder's user_type_id is "4", and the
                // staff period otherwise.
                if (getBookGroupResponse.getParameters().getIs_taken() == 1) {
                    calenderNotClickable();
                    MyFunctions.toastShort(IssueBookActivity.this, "Book already taken");
                    btn_issue.setVisibility(View.GONE);
                    lay_issue_to.setVisibility(View.GONE);
                    lay_select_user.setVisibility(View.GONE);
                    lay_issued_to.setVisibility(View.VISIBLE);
                    txt_issued_to.setText(getBookGroupResponse.getParameters().getName() + " - " + getBookGroupResponse.getParameters().getStandard_description() + " - " + getBookGroupResponse.getParameters().getSection_description());

                    if(getBookGroupResponse.getParameters().getFine()!=null)
                    {
                        lay_fine.setVisibility(View.VISIBLE);
                        // Removing the key listener makes the fine amount shown for an
                        // already-issued copy read-only in issue mode.
                        edt_fine_amount.setKeyListener(null);
                        edt_fine_amount.setText(getBookGroupResponse.getParameters().getFine());
                    }
                    txt_status.setText("Not Available");
                    if (getBookGroupResponse.getParameters().getUser_type_id().equals("4")) {
                        setReturnDate(getBookGroupResponse.getParameters().getStudent_issue_period());
                    } else {
                        setReturnDate(getBookGroupResponse.getParameters().getStaff_issue_period());
                    }
                } else {
                    // An available copy enables the pickers and shows the borrower controls. The
                    // due date then follows the borrower type currently selected: student period
                    // for 4 and staff period for 3.
                    calenderClickable();
                    btn_issue.setVisibility(View.VISIBLE);
                    lay_issue_to.setVisibility(View.VISIBLE);
                    lay_select_user.setVisibility(View.VISIBLE);
                    lay_issued_to.setVisibility(View.GONE);
                    txt_status.setText("Available");
                    if (userType == 4) {
                        if (getBookGroupResponse.getParameters().getStudent_issue_period() != null) {
                            setReturnDate(getBookGroupResponse.getParameters().getStudent_issue_period());
                        }
                    } else if (userType == 3) {
                        if (getBookGroupResponse.getParameters().getStaff_issue_period() != null) {
                            setReturnDate(getBookGroupResponse.getParameters().getStaff_issue_period());
                        }
                    }

                }


                break;
            case "return":
                img_down_issue.setVisibility(View.GONE);
                // In return mode, is_taken 0 means there is no loan to close, so every action
                // control is hidden and the pickers are locked.
                if (getBookGroupResponse.getParameters().getIs_taken() == 0) {
                    calenderNotClickable();
                    MyFunctions.toastShort(IssueBookActivity.this, "Book not taken ");
                    btn_issue.setVisibility(View.GONE);
                    lay_issue_to.setVisibility(View.GONE);
                    lay_select_user.setVisibility(View.GONE);
                    lay_issued_to.setVisibility(View.GONE);
                    txt_status.setText("Book not taken");

                } else {
                    // Both pickers are enabled first and then the issue-date picker is disabled,
                    // so only the actual return date can be changed for a return.
                    calenderClickable();
                    lay_issue.setEnabled(false);
                    btn_issue.setVisibility(View.VISIBLE);
                    lay_issue_to.setVisibility(View.GONE);
                    lay_select_user.setVisibility(View.GONE);
                    lay_issued_to.setVisibility(View.VISIBLE);
                    txt_issued_to.setText(getBookGroupResponse.getParameters().getName() + " - " + getBookGroupResponse.getParameters().getStandard_description() + " - " + getBookGroupResponse.getParameters().getSection_description());
                    // Unlike the issue branch, the fine field keeps its key listener here, so the
                    // amount sent by acceptReturn can be edited.
                    if(getBookGroupResponse.getParameters().getFine()!=null)
                    {
                        lay_fine.setVisibility(View.VISIBLE);
                       edt_fine_amount.setText(getBookGroupResponse.getParameters().getFine());

                    }
                    txt_status.setText("Book taken");
                    if (getBookGroupResponse.getParameters().getUser_type_id().equals("4")) {
                        setReturnDate(getBookGroupResponse.getParameters().getStudent_issue_period());
                    } else {
                        setReturnDate(getBookGroupResponse.getParameters().getStaff_issue_period());
                    }

                }
                break;
        }


    }

    public void setReturnDate(String days) {
        try {
            String date;
            // The due date is counted from the issue-date label, not from issue_date. If the label
            // cannot be parsed, the calendar keeps the current time and the period is counted from
            // now.
            String stringDate = txt_issue_date.getText().toString().trim();
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            Calendar c = Calendar.getInstance();
            try {
                c.setTime(sdf.parse(stringDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Calendar.add rolls across month ends. For example, an issue date on the 25th plus
            // "10" lands on the 5th of the next month after a 30-day month, or on the 4th after a
            // 31-day month. A null or non-numeric period throws NumberFormatException and ends in
            // the toast below.
            c.add(Calendar.DATE, Integer.parseInt(days));  // number of days to add

            SimpleDateFormat dateee = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
            date = sdf1.format(c.getTime());

            // Only the label changes; return_date, which acceptReturn sends, is set by
            // getActualReturnDate.
            datereturnTv.setText(date);

        }
        catch (Exception ex)
        {
            MyFunctions.toastShort(IssueBookActivity.this, "Could not calculate return date");
        }
    }
    public void getActualReturnDate() {
        try {
            String date;
            // Converts the actual-return-date label from dd-MMM-yyyy to yyyy-MM-dd. If it cannot
            // be parsed, the calendar keeps the current time, so return_date becomes today.
            String stringDate = txt_actual_return_date.getText().toString().trim();
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            Calendar c = Calendar.getInstance();
            try {
                c.setTime(sdf.parse(stringDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            SimpleDateFormat dateee = new SimpleDateFormat("yyyy-MM-dd");
            date = dateee.format(c.getTime());

            return_date=date;
        }
        catch (Exception ex)
        {}
    }

    public void issueBook(int stud_staff_id) {
        progressbar.setVisibility(View.VISIBLE);
        // Sends the book group, the borrower id, issue_date and userType, so the same request
        // serves students, staff and management.
        MyFunctions.getApi(this).addIssueBook(new AddIssueBookRequest(this, bookGroupId, stud_staff_id, issue_date, userType)).enqueue(new Callback<AddIssueBookResponse>() {
            @Override
            public void onResponse(Call<AddIssueBookResponse> call, retrofit2.Response<AddIssueBookResponse> response) {
                if (response.isSuccessful()) {
                    progressbar.setVisibility(View.GONE);
                    MyFunctions.toastShort(IssueBookActivity.this, response.body().getMessage());
                    // After a successful issue, the book card and accession number are cleared so
                    // the next copy can be searched. The server's message is shown either way.
                    if (response.body().isSuccess()) {
                        lay_book_detail.setVisibility(View.GONE);
                        dateTxtTv.setText("");
                    }
                }

            }

            @Override
            public void onFailure(Call<AddIssueBookResponse> call, Throwable t) {
                t.printStackTrace();
                progressbar.setVisibility(View.GONE);
                MyFunctions.toastShort(IssueBookActivity.this, t.getMessage());
            }
        });
    }

    public void filterStaffList(String category, List<ListAllTeachersResponse.ParametersBean> params) {
        // Reset to 0 so a pick from a previous category cannot carry over. Setting the new adapter
        // selects its first entry and sets the id again. An empty filtered list leaves it at 0,
        // and issueClick then asks to select staff.
        selectedStaffId = 0;
        List<ListAllTeachersResponse.ParametersBean> filteredParams = new ArrayList<>();
        List<String> staffList = new ArrayList<>();
        if (category.equalsIgnoreCase("All")) {
            filteredParams.addAll(params);
        } else {
            // Keeps staff whose category matches ignoring case. For example, "Teaching" keeps
            // entries stored as "teaching" or "TEACHING".
            for (ListAllTeachersResponse.ParametersBean parametersBean : params) {
                if (parametersBean.getStaff_catogories().equalsIgnoreCase(category)) {
                    filteredParams.add(parametersBean);
                }
            }
        }

        for (ListAllTeachersResponse.ParametersBean parameter : filteredParams) {
            staffList.add(parameter.getFirst_name());
        }
        ArrayAdapter<String> staffArrayAdapter = new ArrayAdapter<>(IssueBookActivity.this, android.R.layout.simple_spinner_item, staffList);
        staffArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_staff.setAdapter(staffArrayAdapter);
        spinner_staff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // filteredParams and staffList are built in the same order, so the spinner
                    // position picks the matching staff record.
                    selectedStaffId=filteredParams.get(position).getStaff_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    public void acceptReturn(AcceptReturnRequest acceptReturnRequest) {
        progressbar.setVisibility(View.VISIBLE);
        // Hides the progress bar on every answer and shows the server's message when there is one.
        // It uses the application context so the toast does not depend on this activity.
        MyFunctions.getApi(this).acceptReturnBook(acceptReturnRequest).enqueue(new Callback<AcceptReturnResponse>() {
            @Override
            public void onResponse(Call<AcceptReturnResponse> call, retrofit2.Response<AcceptReturnResponse> response) {
                progressbar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body().getMessage() != null) {
                        MyFunctions.toastShort(getApplicationContext(), "" + response.body().getMessage());
                    }
                    if (response.body().isSuccess()) {

                    }

                }

            }

            @Override
            public void onFailure(Call<AcceptReturnResponse> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
            }
        });
    }

    public void GetQrCodeDetails(String qrCode) {
        progressbar.setVisibility(View.VISIBLE);
        // The request carries the login id, an MD5 of the fixed prefix joined to that login id,
        // and the raw scanned text. The staff, management and combined scan methods below build
        // the same request.
        String hash = MyFunctions.md5("YOUR_HASH_SALT" + MyFunctions.getSharedPrefs(this, "login_id", ""));
        QrCodeDetailRequest qrCodeDetailRequest = new QrCodeDetailRequest(MyFunctions.getSharedPrefs(this, "login_id", ""), hash, qrCode);

        MyFunctions.getApi(this).getStudentQrResponse(qrCodeDetailRequest).enqueue(new Callback<QrCodeDetailResponse>() {
            @Override
            public void onResponse(Call<QrCodeDetailResponse> call, retrofit2.Response<QrCodeDetailResponse> response) {
                progressbar.setVisibility(View.GONE);
                QrCodeDetailResponse qrCodeDetailResponse = response.body();
                // Only a successful body sets selectedStudentId and the selected-user label. A
                // null body or an unsuccessful answer only hides the progress bar.
                if (response.body() != null && qrCodeDetailResponse.isSuccess()) {

                    try {


                        selectedStudentId = qrCodeDetailResponse.getParameters().getStudent_id();
                        txt_selected_student.setText(qrCodeDetailResponse.getParameters().getFirst_name() + qrCodeDetailResponse.getParameters().getLast_name()
                                + " " + qrCodeDetailResponse.getParameters().getStandard_description() + " " +
                                qrCodeDetailResponse.getParameters().getSection_description());
                    } catch (NumberFormatException NE)

                    {
                        Toast.makeText(IssueBookActivity.this, "Scan Student Qr Code", Toast.LENGTH_SHORT).show();
                        NE.printStackTrace();
                    }


                }
            }

            @Override
            public void onFailure(Call<QrCodeDetailResponse> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
            }
        });

    }


    public void GetStaffQrCodeDetails(String qrCode) {
        progressbar.setVisibility(View.VISIBLE);
        String hash = MyFunctions.md5("YOUR_HASH_SALT" + MyFunctions.getSharedPrefs(this, "login_id", ""));
        QrCodeDetailRequest qrCodeDetailRequest = new QrCodeDetailRequest(MyFunctions.getSharedPrefs(this, "login_id", ""), hash, qrCode);
        // Same request as the student scan, sent to the staff endpoint. Success sets
        // selectedStaffId and shows the staff member's first name.
        MyFunctions.getApi(this).getStaffQrResponse(qrCodeDetailRequest).enqueue(new Callback<QrCodeStaffDetailResponse>() {
            @Override
            public void onResponse(Call<QrCodeStaffDetailResponse> call, retrofit2.Response<QrCodeStaffDetailResponse> response) {
                progressbar.setVisibility(View.GONE);
                QrCodeStaffDetailResponse qrCodeDetailResponse = response.body();
                if (response.body() != null && qrCodeDetailResponse.isSuccess()) {
                    try {
                        selectedStaffId = qrCodeDetailResponse.getParameters().getStaff_id();
                        txt_selected_student.setText(qrCodeDetailResponse.getParameters().getFirst_name());

                    } catch (Exception e) {
                        Toast.makeText(IssueBookActivity.this, "Scan Staff Qr Code", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void onFailure(Call<QrCodeStaffDetailResponse> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
            }
        });

    }

    public void GetMgmtQrCodeDetails(String qrCode) {
        progressbar.setVisibility(View.VISIBLE);
        String hash = MyFunctions.md5("YOUR_HASH_SALT" + MyFunctions.getSharedPrefs(this, "login_id", ""));
        QrCodeDetailRequest qrCodeDetailRequest = new QrCodeDetailRequest(MyFunctions.getSharedPrefs(this, "login_id", ""), hash, qrCode);
        // Same request sent to the management endpoint. Success sets selectedManagementId and
        // shows the first name.
        MyFunctions.getApi(this).getMgmtQrResponse(qrCodeDetailRequest).enqueue(new Callback<QrCodeMgmtResponse>() {
            @Override
            public void onResponse(Call<QrCodeMgmtResponse> call, retrofit2.Response<QrCodeMgmtResponse> response) {
                progressbar.setVisibility(View.GONE);
                Log.d("onResponse",new Gson().toJson(response.body()));
                QrCodeMgmtResponse qrCodeDetailResponse = response.body();
                if (response.body() != null && qrCodeDetailResponse.isSuccess()) {
                    try {


                        Log.d("onResponse",qrCodeDetailResponse.getParameters().getFirst_name());
                        selectedManagementId = qrCodeDetailResponse.getParameters().getMgmt_id();
                        txt_selected_student.setText(qrCodeDetailResponse.getParameters().getFirst_name());

                    } catch (Exception e) {
                        Toast.makeText(IssueBookActivity.this, "Scan Management Qr Code", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void onFailure(Call<QrCodeMgmtResponse> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
            }
        });

    }

        public void QRcodescan(String qrCode) {
        progressbar.setVisibility(View.VISIBLE);
        String hash = MyFunctions.md5("YOUR_HASH_SALT" + MyFunctions.getSharedPrefs(this, "login_id", ""));
        QrCodeDetailRequest qrCodeDetailRequest = new QrCodeDetailRequest(MyFunctions.getSharedPrefs(this, "login_id", ""), hash, qrCode);
        // Reads the raw body as JSON so one scan can return a staff, student or management record,
        // told apart by parameters.user_type_id.
        MyFunctions.getApi(this).getMgmtQrResponseBody(qrCodeDetailRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                progressbar.setVisibility(View.GONE);
                try {
                    // A null body throws here and, like any JSON error, ends in the catch below
                    // with a toast.
                    JSONObject jsonObject =new JSONObject(response.body().string());
                    if(jsonObject.getBoolean("success"))
                    {
                     String user_type_id=jsonObject.getJSONObject("parameters").getString("user_type_id");
                     if(user_type_id.equalsIgnoreCase("3"))
                        {

                            // Checking the radio fires the group's listener, which sets userType 3
                            // and shows the staff category row. The lines after it then hide the
                            // category rows again, so their order matters. If the radio was
                            // already checked, no callback fires and userType already matches.
                            staffRb.setChecked(true);
                            selectUserFL.setVisibility(View.VISIBLE);
                            selectUserFL.setEnabled(false);
                            lay_staff_category.setVisibility(View.GONE);
                            lay_management_category.setVisibility(View.GONE);
                            selectedStaffId=jsonObject.getJSONObject("parameters").getInt("staff_id");
                            txt_selected_student.setText(jsonObject.getJSONObject("parameters").getString("first_name") + " " + jsonObject.getJSONObject("parameters").getString("last_name"));
                            Log.d("ResponseQR", selectedStaffId + "");

                        }
                     else if(user_type_id.equalsIgnoreCase("4"))
                     {
                         // Checking the student radio makes the listener set userType 4 and show
                         // the select-user field. The student id and a "name - standard - section"
                         // label come from the response.
                         studentRb.setChecked(true);
                         selectedStudentId =jsonObject.getJSONObject("parameters").getInt("student_id");
                         txt_selected_student.setText(jsonObject.getJSONObject("parameters").getString("first_name") + " - " + jsonObject.getJSONObject("parameters").getString("standard_description") + " - " + jsonObject.getJSONObject("parameters").getString("section_description"));
                         Log.d("ResponseQR", selectedStudentId + "");
                     }
                        else {
                            // Any user_type_id other than "3" or "4" is treated as management. The
                            // admin radio sets userType 2 and shows the management spinner, and
                            // the lines after it hide that spinner again.
                            adminRb.setChecked(true);
                            selectUserFL.setVisibility(View.VISIBLE);
                            selectUserFL.setEnabled(false);
                            lay_staff_category.setVisibility(View.GONE);
                            lay_management_category.setVisibility(View.GONE);
                            selectedManagementId=jsonObject.getJSONObject("parameters").getInt("mgmt_id");
                            txt_selected_student.setText(jsonObject.getJSONObject("parameters").getString("first_name"));
                            Log.d("ResponseQR", selectedManagementId + "");

                        }
                    }
                    else
                    {
                        // An unsuccessful answer shows the server's message as given.
                        Toast.makeText(IssueBookActivity.this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    Toast.makeText(IssueBookActivity.this, "Scan Management Qr Code", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
            }
        });
    }



}
