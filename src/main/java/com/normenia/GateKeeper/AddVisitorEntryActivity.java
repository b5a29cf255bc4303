/*
 * Records a visitor at the gate: it collects name, mobile, address, purpose and a staff member,
 * plus optional photos of the visitor and of an ID proof. On start it fills the staff spinner.
 * Choosing the "Pickup Student" purpose shows a student picker, which loads standards, then the
 * sections of the chosen standard, then the students of the chosen section; each step is set off
 * by the previous spinner's selection and fills the parallel lists that the next step indexes
 * into. A photo button stores which image is wanted in the type field, asks for camera and storage
 * permissions and starts camera capture; the result comes back through onActivityResult and
 * onImageChosen and is previewed in the matching view. Standards and sections arrive over Volley
 * as JSON parsed by hand, while staff and students arrive over Retrofit as typed responses.
 */
package com.normenia.GateKeeper;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.bumptech.glide.Glide;
import com.normenia.api.request.ListAllTeachersRequest;
import com.normenia.api.request.ListAllTeachersSubAdminRequest;
import com.normenia.api.request.ListStudentsRequest;
import com.normenia.api.response.ListAllTeachersResponse;
import com.normenia.api.response.ListStudentsResponse;
import com.normenia.global.AppController;
import com.normenia.global.BaseActivity;
import com.normenia.global.CustomJsonObjRequest;
import com.normenia.global.GlideCircleTransform;
import com.normenia.global.MyFunctions;
import com.garladex.futuristicschools.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.kbeanie.imagechooser.api.ChooserType;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for both the image chooser callbacks and the purpose spinner's selections.
 */
public class AddVisitorEntryActivity extends BaseActivity implements ImageChooserListener,AdapterView.OnItemSelectedListener {

    /**
     * Created in takePicture, or rebuilt by reinitializeImageChooser if it is null when a capture
     * result arrives.
     */
    ImageChooserManager imageChooserManager;
    /**
     * The request type last passed to the chooser, kept so the manager can be rebuilt with the
     * same type.
     */
    private int chooserType;
    /**
     * The output path returned by choose(), passed back to reinitialize() when the manager has to
     * be recreated.
     */
    String filePath = "";


    @BindView(R.id.back_IMG)
    ImageView back_IMG;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.selected_IMG)
    ImageView selected_IMG;
    @BindView(R.id.edt_address)
    EditText edt_address;
    @BindView(R.id.PurposeSpinner)
    Spinner PurposeSpinner;
    @BindView(R.id.StaffSpinner)
    Spinner StaffSpinner;
    @BindView(R.id.visitorImage)
    ImageView  visitorImage;
    @BindView(R.id.StudentLL)
LinearLayout StudentLL;
    @BindView(R.id.ParentLL)
LinearLayout ParentLL;
    @BindView(R.id.StandardSpinner)
            Spinner StandardSpinner;
@BindView(R.id.SecSpinner)
            Spinner SecSpinner;
@BindView(R.id.StudentSpinner)
            Spinner StudentSpinner;
    @BindView(R.id.AddEntryBtn)
Button AddEntryBtn;

    @BindView(R.id.TimeTv)
            TextView TimeTv;
    @BindView(R.id.DatetV)
            TextView DatetV;
    @BindView(R.id.ImageUpload)
Button ImageUpload;
    @BindView(R.id.EdtName)
EditText EdtName;
    @BindView(R.id.EdtMobile)
EditText EdtMobile;
    @BindView(R.id.loader)
    ProgressBar loader;
    @BindView(R.id.IdRG)
RadioGroup IdRG;
    @BindView(R.id.YesRB)
RadioButton YesRB;
    @BindView(R.id.NoRB)
RadioButton NoRB;
    @BindView(R.id.ImageUploadProof)
Button ImageUploadProof;
    /**
     * Fixed purpose labels; onItemSelected reads them by spinner position, so their order must
     * match the adapter.
     */
    ArrayList<String> purpose_list;
    ArrayList<String> staff_list;
    ArrayList<String> standard_description;
    ArrayList<String> standard_id;
    ArrayList<String> section_description;
    ArrayList<String> section_id;
    /**
     * The launching intent's "type" extra; "exit" puts the form into exit mode.
     */
    String types="";
    private static final int FILE_SELECT_CODE = 0;
    String fileDirectory = "";
    String fileUploadPath = "";
    String  File_name = "";
    String loginType,userId;
    String assign_id;
    String is_sub_admin;
    String selectSection,selectStandard;
    String staff_name;
    String file_Path;
    /**
     * Staff returned by the last successful staff call; staff_list holds the first names at the
     * same indices.
     */
    List<ListAllTeachersResponse.ParametersBean> params;
    /**
     * Set to "VISITOR" or "PARENT_ID" by the button that started the capture, and read later to
     * choose which view shows the photo.
     */
    String type="";
    /**
     * Students of the selected section; StudentSpinner's positions index straight into this list.
     */
    List<ListStudentsResponse.ParametersBean> studentParamList;
    String selectedName;
    int selectedStudentId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_visitor_entry);
        ButterKnife.bind(this);
        // Swaps the process-wide VM policy for a builder with no checks enabled, so no VM-level
        // StrictMode detections stay active for this process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
       // The intent must carry a "type" extra, because the check below calls equals on this value.
       types = getIntent().getStringExtra("type");
       PurposeSpinner.setOnItemSelectedListener(this);
        // Role code and user id come from shared preferences and fall back to "3" and "17" when
        // unset; loginType later picks the standards and sections endpoints.
        loginType = MyFunctions.getSharedPrefs(this,"loginType","3");
         userId = MyFunctions.getSharedPrefs(this,"from_user_id","17");
       purpose_list = new ArrayList<String>();
        purpose_list.add("Select purpose");
        purpose_list.add("Official Visit");
        purpose_list.add("Pickup Student");
        purpose_list.add("Repair and Maintenance");
        purpose_list.add("Fee Deposit");
        purpose_list.add("Vendor Visit");

        // Exit mode relabels the title and the button, hides both photo buttons, and locks the
        // name, mobile and address fields with fixed text.
        if (types.equals("exit")){
            tv_toolbar_title.setText("Exit Visitor");
            AddEntryBtn.setText("Exit Visitor");
            ImageUploadProof.setVisibility(View.GONE);
            ImageUpload.setVisibility(View.GONE);
            edt_address.setEnabled(false);
            EdtName.setEnabled(false);
            EdtMobile.setEnabled(false);
            edt_address.setText("32 A , rea asdasd a d sdasdas ads adas a dasd adsasds");
                    EdtName.setText("tester");
                    EdtMobile.setText("9876543210");

        }
        back_IMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Yes shows the ID-proof upload button and No hides it; both radio buttons are also set by
        // hand so that exactly one stays checked.
        IdRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.YesRB) {
                    ImageUploadProof.setVisibility(View.VISIBLE);
                    YesRB.setChecked(true);
                    NoRB.setChecked(false);
                }
                else if (i == R.id.NoRB){
                    YesRB.setChecked(false);
                    NoRB.setChecked(true);
                    ImageUploadProof.setVisibility(View.GONE);
                }
            }
        });
        // Date is shown as day/month/year and time in 12-hour form with an AM/PM marker, both
        // using the device's default locale.
        String currentDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        String currentTime = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date());
        DatetV.setText(currentDate);
        TimeTv.setText(currentTime);
        GradientDrawable gradient1 = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] {Color.parseColor("#7E57C2"),Color.parseColor("#673AB7")});
        GradientDrawable gradient2 = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] {Color.parseColor("#0066ff"),Color.parseColor("#b3d1ff")});
        GradientDrawable gradient3 = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] {Color.parseColor("#00cc00"),Color.parseColor("#b3ffb3")});
        AddEntryBtn.setBackground(gradient3);
        ImageUpload.setBackground(gradient1);
        ImageUploadProof.setBackground(gradient2);
        AddEntryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        ImageUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 type="VISITOR";
                // Dexter asks for all three permissions together; the upload dialog opens once
                // Dexter delivers its report.
                Dexter.checkPermissions(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        showUploadCameraDialogBox();

                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(
                            List<PermissionRequest> permissions, PermissionToken token) {
                        // Going on with the request lets the system permission prompt appear
                        // without a custom rationale first.
                        token.continuePermissionRequest();

                    }
                }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });

        ImageUploadProof.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks this capture as the ID-proof photo, so onImageChosen sends it to
                // selected_IMG and not to the visitor avatar.
                type="PARENT_ID";

                Dexter.checkPermissions(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        showUploadCameraDialogBox();

                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(
                            List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();

                    }
                }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });

        // Attaching the adapter makes the spinner report position 0 ("Select purpose"), which
        // keeps the student section hidden at first.
        final ArrayAdapter arrayAdp = new ArrayAdapter(this, android.R.layout.simple_spinner_item, purpose_list);
        arrayAdp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        PurposeSpinner.setAdapter(arrayAdp);
        // Read before listAllTeachers, which branches on it.
        is_sub_admin = MyFunctions.getSharedPrefs(this, "is_sub_admin", "");
         listAllTeachers();
    }
    /**
     * Capture only, with no gallery pick: the manager starts the camera, and the result returns
     * through onActivityResult.
     */
    private void takePicture() {
        chooserType = ChooserType.REQUEST_CAPTURE_PICTURE;
        imageChooserManager = new ImageChooserManager(this,
                ChooserType.REQUEST_CAPTURE_PICTURE, true);
        imageChooserManager.setImageChooserListener(this);
        try {
            // choose() returns the file path the capture will use; it is kept so a rebuilt manager
            // can be reinitialized with it.
            filePath = imageChooserManager.choose();
        }catch (IllegalArgumentException e){
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Could not open camera", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Could not open camera", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * The dialog has only a positive "Camera" button; dismissing it starts nothing.
     */
    private void showUploadCameraDialogBox(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Image");
        builder.setMessage("choose Camera option to take picture");
        builder.setPositiveButton("Camera", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                takePicture();

                Toast.makeText(getApplicationContext(), "Camera", Toast.LENGTH_LONG).show();
            }
        });
        builder.show();
    }
    /**
     * Fetches staff for the StaffSpinner through either the sub-admin or the regular endpoint, and
     * lists the first names by index.
     */
    private void listAllTeachers() {
        Call<ListAllTeachersResponse> call;
        // A value of "1" means the user is a sub-admin; in that branch is_sub_admin is then
        // overwritten with the stored login_id.
        if (is_sub_admin.equals("1")) {
            Log.d("Login", "onActivityCreated: iD->" + is_sub_admin);
            is_sub_admin = MyFunctions.getSharedPrefs(this, "login_id", "");
            call = MyFunctions.getApi(this).getListAllTeachersSub(new ListAllTeachersSubAdminRequest(this));
        } else {
            assign_id = MyFunctions.getSharedPrefs(this, "from_user_id", "");
            call = MyFunctions.getApi(this).getListAllTeachers(new ListAllTeachersRequest(this, "1"));
        }
        // Retrofit calls back on the main thread, so the spinner can be updated directly inside
        // the callback.
        call.enqueue(new Callback<ListAllTeachersResponse>() {
            @Override
            public void onResponse(Call<ListAllTeachersResponse> call, Response<ListAllTeachersResponse> response) {
                ListAllTeachersResponse listAllTeachersResponse = response.body();

                // A null body, such as from an unsuccessful HTTP status, leaves the staff spinner
                // unchanged and shows no message.
                if (listAllTeachersResponse != null) {
                    if (listAllTeachersResponse.isSuccess()) {
                        if (listAllTeachersResponse.getParameters() != null) {
                            // staff_list is rebuilt each time so that its indices match params;
                            // staff_name ends up holding the last staff member's name.
                            params = listAllTeachersResponse.getParameters();
                            staff_list = new ArrayList<String>();
                            Log.d("teacherListSize", "" + params.size());
                            for (int i = 0; i < params.size(); i++) {
                                staff_name = params.get(i).getFirst_name();
                                staff_list.add(params.get(i).getFirst_name());
                            }

                            final ArrayAdapter arrayAdp = new ArrayAdapter(AddVisitorEntryActivity.this, android.R.layout.simple_spinner_item, staff_list);
                            arrayAdp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            StaffSpinner.setAdapter(arrayAdp);
                            StaffSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                        } else {
                            MyFunctions.toastShort(AddVisitorEntryActivity.this, listAllTeachersResponse.getMessage());
                        }
                    } else {
                        MyFunctions.toastShort(AddVisitorEntryActivity.this, listAllTeachersResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ListAllTeachersResponse> call, Throwable t) {
                t.printStackTrace();
                MyFunctions.toastShort(AddVisitorEntryActivity.this, t.getMessage());
            }
        });
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
// Index i is a position in purpose_list, which backs the adapter; "Pickup Student" sits at
// position 2.
String selectedpurpose = purpose_list.get(i);
// Each time this purpose is chosen, the standards are fetched again, and through the spinner chain
// sections and students too; any other purpose only hides the student block.
if (selectedpurpose.equals("Pickup Student")) {
    StudentLL.setVisibility(View.VISIBLE);
    loadAllStandardsFromServer();
}
else {
    StudentLL.setVisibility(View.GONE);
}
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Shows the loader, fetches the standards the user may see, and leaves parsing to
     * setStdDataToSpinner.
     */
    private void loadAllStandardsFromServer() {


        loader.setVisibility(View.VISIBLE);
        String url = "";
        // Role codes 4, 1, 2, 6 and 11 get every standard in the school by login_id; any other
        // role gets only the standards handled by this staff id.
        if (loginType.equals("4") || loginType.equals("1") || loginType.equals("2") || loginType.equals("6") || loginType.equals("11")) {
            url = getResources().getString(R.string.base_url) + "getAllStandardsInSchool.php?login_id=" + MyFunctions.getSharedPrefs(this, "login_id", "");
        } else {
            url = getResources().getString(R.string.base_url) + "StaffGetHandlingStandards.php?staff_id=" + userId;
        }
        MyFunctions.sop(url);
        CustomJsonObjRequest req = new CustomJsonObjRequest(Request.Method.GET, url, null,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        MyFunctions.sop(response.toString());

                        setStdDataToSpinner(response);
                        loader.setVisibility(View.GONE);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                loader.setVisibility(View.GONE);
            }
        });
        // Adding request to request queue
        req.setShouldCache(true);
        // Timeout of 500000 ms with zero retries: one long attempt. On error the loader is hidden
        // and the failure is only logged.
        req.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(req);
    }
    /**
     * Parses {success, message, parameters[]} into parallel id and description lists and binds
     * them to StandardSpinner.
     */
    private void setStdDataToSpinner(JSONObject response) {


        ArrayList<String> parsed_description = new ArrayList<String>();
        // Both lists are parsed into locals and, like the spinner adapter, replace the fields only on
        // success. Index i of standard_id pairs with index i of standard_description.
        ArrayList<String> parsed_id = new ArrayList<String>();

        try {
            // "message" is read before success is checked, so a response without it goes to the
            // JSONException branch even when success is true.
            boolean success = response.getBoolean("success");
            String message = response.getString("message");


            // On failure the old standard lists and adapter stay as they were; only an alert is
            // shown.
            if (success) {
                JSONArray parameters = response.getJSONArray("parameters");
                for (int i = 0; i < parameters.length(); i++) {
                    JSONObject obj = parameters.getJSONObject(i);
                    parsed_id.add(obj.getString("standard_id"));
                    parsed_description.add(obj.getString("standard_description"));
                }
                // Replacing the fields before the adapter is set keeps the listener's
                // standard_id.get(position) in step with what the spinner shows.
                standard_id = parsed_id;
                standard_description = parsed_description;
                StandardSpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_item, standard_description));
                // Setting the adapter makes the spinner report position 0, so the first standard's
                // sections load right away without a tap.
                StandardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String sell_id_selected = standard_id.get(position);
                         selectStandard = standard_description.get(position);

                        Log.d("sectionidddddssss",""+sell_id_selected);
                        // Passes the id at the same position; for example, position 1 sends
                        // standard_id.get(1) to loadSectionDetails.
                        loadSectionDetails(sell_id_selected);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

            } else {
                // org.json turns a JSON null into the string "null", which is why this literal is
                // checked before falling back to a fixed message.
                if (!message.equals("null")) {
                    MyFunctions.croutonAlert(this, message);

                }
                else {
                    MyFunctions.croutonAlert(this, "No Standard data from server");
                }
            }


        } catch (JSONException e) {

            // Any missing key or wrong type in the response lands here; a NullPointerException
            // below is only logged.
            MyFunctions.croutonAlert(this, "Bad Response From Server");
            e.printStackTrace();
        }catch (NullPointerException e) {

            e.printStackTrace();
        }


    }
    /**
     * Fetches the sections of the given standard id, using the same role split and retry policy as
     * the standards request; on error this request also shows an alert.
     */
    private void loadSectionDetails(String standard_id_input) {


        loader.setVisibility(View.VISIBLE);
        String selected_std_id=standard_id.get(StandardSpinner.getSelectedItemPosition());

        String url = "";
        // Admin-type roles get every section of the standard; other roles get only the sections
        // this staff id handles in that standard.
        if (loginType.equals("4") || loginType.equals("1") || loginType.equals("2") || loginType.equals("6") || loginType.equals("11")) {

            url = getResources().getString(R.string.base_url) + "getAllSectionByStandardId.php?standard_id=" + standard_id_input;
        } else {
            url = getResources().getString(R.string.base_url) + "StaffGetHandlingSectionByStd.php?standard_id="+standard_id_input+"&staff_id=" + userId;
        }

        MyFunctions.sop(url);
        CustomJsonObjRequest req = new CustomJsonObjRequest(Request.Method.GET, url, null,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        MyFunctions.sop(response.toString());

                        setSectionDataToSpinner(response);
                        loader.setVisibility(View.GONE);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                MyFunctions.croutonAlert(AddVisitorEntryActivity.this, "Could't Contact the Sever"

                );
                loader.setVisibility(View.GONE);
            }
        });
        // Adding request to request queue
        req.setShouldCache(true);
        req.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(req);
    }
    /**
     * Parses sections like setStdDataToSpinner, but binds the spinner on failure too, so a failed
     * response leaves an empty section spinner.
     */
    private void setSectionDataToSpinner(JSONObject response) {
        // The fields are replaced before parsing begins, so the previous sections are dropped even
        // if the response turns out bad.
        section_description = new ArrayList<String>();
        section_id = new ArrayList<String>();

        try {
            boolean success = response.getBoolean("success");
            String message = response.getString("message");
            if (success) {
                JSONArray parameters = response.getJSONArray("parameters");
                for (int i = 0; i < parameters.length(); i++) {
                    JSONObject obj = parameters.getJSONObject(i);
                    section_id.add(obj.getString("section_id"));
                    section_description.add(obj.getString("section_description"));
                }

            } else {
                if (!message.equals("null")) {
                    MyFunctions.croutonAlert(this, message);

                }
                else {
                    MyFunctions.croutonAlert(this, "No data from server");
                }
            }
            // As with standards, binding reports position 0, which loads the students of the first
            // section at once.
            SecSpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_item, section_description));
            SecSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // section_id and section_description share indices, so one position gives both
                    // the id to send and the label to keep.
                    String sell_id_selected = section_id.get(position);
                     selectSection = section_description.get(position);
                    listStudents(sell_id_selected);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


        } catch (JSONException e) {

            MyFunctions.croutonAlert(this, "Bad Response From Server");
            e.printStackTrace();
        }catch (NullPointerException e) {

            e.printStackTrace();
        }

    }
    /**
     * Loads the students of one section over Retrofit and binds their first names to
     * StudentSpinner, remembering the selected student's name and id.
     */
    private void listStudents(String  section_id) {
        loader.setVisibility(View.VISIBLE);

        MyFunctions.getApi(this).getListStudents(new ListStudentsRequest(
                section_id
        )).enqueue(new Callback<ListStudentsResponse>() {
            @Override
            public void onResponse(Call<ListStudentsResponse> call, Response<ListStudentsResponse> response) {
                loader.setVisibility(View.GONE);
                // The loader is hidden before the body is checked, so a null body still clears it,
                // though the spinner is left unchanged.
                ListStudentsResponse listStudentsResponse = response.body();
                if (listStudentsResponse != null) {
                    if (listStudentsResponse.isSuccess()) {
                        loader.setVisibility(View.GONE);
                        if (listStudentsResponse.getParameters() != null) {
                            // Stored in a field so the selection listener looks up the list bound
                            // in this call by position; nameList is built in the same order.
                            studentParamList = listStudentsResponse.getParameters();
                            final ArrayList<String> nameList = new ArrayList<>();
                            for (int i = 0; i < studentParamList.size(); i++) {
                                nameList.add(studentParamList.get(i).getFirst_name());
                            }
                            StudentSpinner.setAdapter(new ArrayAdapter(AddVisitorEntryActivity.this, android.R.layout.simple_spinner_item, nameList));
                            StudentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // selectedName and selectedStudentId hold the current pick and
                                    // are overwritten on each selection.
                                    String studName = studentParamList.get(position).getFirst_name();
                                     selectedName = studentParamList.get(position).getFirst_name();
                                     selectedStudentId = studentParamList.get(position).getStudent_id();
                                    Log.d("namesOfUser",studName);
                                    Log.d("namesOfUser",selectedStudentId+" ");
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });


                        } else {
                            MyFunctions.toastShort(AddVisitorEntryActivity.this, listStudentsResponse.getMessage());
                        }
                    } else {
                        MyFunctions.toastShort(AddVisitorEntryActivity.this, listStudentsResponse.getMessage());
                        Log.d("responsee",listStudentsResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ListStudentsResponse> call, Throwable t) {
                t.printStackTrace();
                loader.setVisibility(View.GONE);
                MyFunctions.toastShort(AddVisitorEntryActivity.this, t.getMessage());
            }
        });
    }

    /**
     * Rebuilds the chooser after the activity lost its manager while the camera was open, using
     * the request type and output path kept by takePicture.
     */
    private void reinitializeImageChooser() {
        imageChooserManager = new ImageChooserManager(this, chooserType,
                true);
        imageChooserManager.setImageChooserListener(this);
        // Points the new manager at the path the earlier choose() returned, so submit() can find
        // the captured file.
        imageChooserManager.reinitialize(filePath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; only pick and capture results go on
        // to the chooser.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ChooserType.REQUEST_PICK_PICTURE
                    || requestCode == ChooserType.REQUEST_CAPTURE_PICTURE) {
                // A null manager here means the activity was recreated during capture; it has to
                // be rebuilt before submit can handle the result.
                if (imageChooserManager == null) {
                    reinitializeImageChooser();
                }
                imageChooserManager.submit(requestCode, data);
            }
        }
    }

    @Override
    public void onImageChosen(final ChosenImage image) {
        // The chooser may report from a background thread, so the preview and view updates are
        // posted to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("ICA", "Chosen Image: O - " + image.getFilePathOriginal());
                Log.i("ICA", "Chosen Image: T - " + image.getFileThumbnail());
                Log.i("ICA", "Chosen Image: Ts - " + image.getFileThumbnailSmall());
                file_Path = image.getFilePathOriginal();
                // Files larger than 7340035 bytes get a toast and are neither previewed nor
                // recorded in fileDirectory or File_name.
                if(new File(file_Path).length() > 7340035L){
                    Toast.makeText(AddVisitorEntryActivity.this, "Please select the file less than 5 mb", Toast.LENGTH_SHORT).show();
                }else {
                    Log.d("run", image.getExtension());
                    image.getExtension();
                    // Drops the chooser's fixed storage folder prefix; for ".../bichooser/abc.jpg"
                    // fileDirectory becomes "abc.jpg" and File_name "abc".
                    fileDirectory = image.getFilePathOriginal().replace("/storage/emulated/0/bichooser/", "");
                    int indepoint = fileDirectory.indexOf(".");
                    // File_name is set only when the first dot comes after position 0; otherwise
                    // it keeps its previous value.
                    if (indepoint > 0) {
                        File_name = fileDirectory.substring(0, fileDirectory.lastIndexOf('.'));
                    }
                    if(image!=null){
                        // type, set by the button that started the capture, picks the target:
                        // "PARENT_ID" goes to selected_IMG and anything else to the visitor
                        // avatar.
                        if (type.equals("PARENT_ID"))
                        {
                            loadImage(selected_IMG, file_Path);
                        }
                        else {
                            loadImage(visitorImage, file_Path);
                        }

                    }
                }
            }
        });
    }
    @Override
    public void onError(String reason) {

    }
    @Override
    public void onImagesChosen(ChosenImages images) {

    }

    /**
     * Loads a local file into the given view; the branch depends on type, not on which view was
     * passed.
     */
    private void loadImage(ImageView previewImage, String imageName) {
        if (type.equals("PARENT_ID")){
            selected_IMG.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(Uri.fromFile(new File(imageName)))
                    .into(previewImage);
        }
        else {
            // The visitor photo is cropped to a circle and shows a placeholder while loading; the
            // ID-proof branch above loads it uncropped and first makes its view visible.
            Glide.with(this)
                    .load(Uri.fromFile(new File(imageName)))
                    .bitmapTransform(new GlideCircleTransform(AddVisitorEntryActivity.this))
                    .placeholder(R.drawable.boypic)
                    .into(previewImage);
        }

    }
}
