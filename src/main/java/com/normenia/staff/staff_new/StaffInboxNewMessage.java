/*
 * Lets a staff user write an inbox message for one or more students, tag it with a category loaded
 * from the server, pick a date, and attach a photo and a document before posting it. onCreate
 * binds the views and resolves the recipient id into the static final_str. It then requests the
 * categories and registers the click handlers. The category adapter calls back into
 * onCategoryViewClicked, which sets catNames. Camera and gallery picks go through
 * ImageChooserManager into onImageChosen, which stores a base64 image in uploadImageFile, while
 * the file picker fills fileDirectory and fileUploadPath. sendToServer reads all of this shared
 * state when the send button is tapped, so every pick and tap has to happen before sending.
 */
package com.normenia.staff.staff_new;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.bumptech.glide.Glide;
import com.normenia.global.AppController;
import com.normenia.global.BaseActivity;
import com.normenia.global.CustomJsonObjRequest;
import com.normenia.global.MyFunctions;
import com.normenia.staff.staff_new.Adapter.InboxNewMessageCategoryAdapter;
import com.garladex.futuristicschools.R;
import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.kbeanie.imagechooser.api.ChooserType;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the CategoryListener for the category adapter and as the ImageChooserListener for camera
 * and gallery picks; those callbacks write the fields that sendToServer later reads.
 */
public class StaffInboxNewMessage extends BaseActivity implements CategoryListener,ImageChooserListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.etMessage)
    EditText etMessage;
    @BindView(R.id.sendBTN_LL)
    LinearLayout sendBTNLL;
    @BindView(R.id.back_IMG)
    ImageView backIMG;
    @BindView(R.id.date_RL)
    RelativeLayout dateRL;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.head_inboxNo_TV)
    TextView headInboxNoTV;
    @BindView(R.id.head_sub_inbox_LL)
    LinearLayout headSubInboxLL;
    @BindView(R.id.pdf_LL)
    LinearLayout pdfLL;
    @BindView(R.id.camera_LL)
    LinearLayout cameraLL;
    @BindView(R.id.gallery_LL)
    LinearLayout galleryLL;
    @BindView(R.id.tvDocName)
    TextView tvDocName;
    @BindView(R.id.selected_IMG)
    ImageView selectedIMG;
    @BindView(R.id.class_LL)
    LinearLayout classLL;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Parallel lists rebuilt by initializeList: index i of category_id, category_name and
     * category_image describes the same server category, and they are handed together to the
     * adapter.
     */
    ArrayList<String> category_id;
    ArrayList<String> category_name = new ArrayList<>();
    ArrayList<String> category_image;
    ArrayList<String> section_description;
    ArrayList<String> standard_description;

    ArrayList<String> student_id;
    ArrayList<String> student_name;

    ArrayList<String> standard_id;
    ArrayList<String> section_id;

    String standard_relative_url;
    String section_relative_url;
    InboxNewMessageCategoryAdapter adapter;
    /**
     * Name last reported by onCategoryViewClicked; it stays null until a category is tapped, and
     * it is posted as message_category_name.
     */
    String catNames;

    String user_id;
    String user_type_id;
    List<InboxCategories> categoryList=new ArrayList<>();
    ArrayList<String> categoryNameAct=new ArrayList<>();
    String studentsids;
    ProgressDialog progress;
    /**
     * Read from shared preferences at the end of onCreate; of these, only login_id goes into the
     * POST body.
     */
    String from_user_id, login_id, from_user_type_id;

    List<String> inboxCategoriesName=new ArrayList<>();


    /**
     * todaysDate is the display form dd-MM-yyyy; changedDate is the same date passed through
     * MyFunctions.myPHPDateFormatter, and that converted form is what gets posted.
     */
    String todaysDate, changedDate;

    Calendar myCalendar;

    /**
     * chooserType and filePath are kept so that reinitializeImageChooser can rebuild the manager
     * with the same request kind and the same pending path.
     */
    private int chooserType;
    ImageChooserManager imageChooserManager;
    String filePath = "";
    String uploadImagePath;
    String uploadImagePathFile;
    /**
     * These start as empty strings because sendToServer tests them with equals(""): an empty value
     * means nothing was picked and no image or attachment field is sent.
     */
    String uploadImageFile = "";
    String fileUploadPath = "";
    String fileDirectory = "";
    String categoryId = "";

    DialogProperties properties;
    FilePickerDialog dialog;




    /**
     * Static, so the value outlives this activity instance; onCreate only fills it when it is null
     * or empty, so a value set by an earlier instance is reused as is.
     */
    public static String final_str = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.staff_inbox_new_message);
        ButterKnife.bind(this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        progress = new ProgressDialog(this);
        progress.setTitle("Processing Request");
        progress.setMessage("Please Wait...");
        progress.setCancelable(false);

        todaysDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

        dateTv.setText(todaysDate);
        // Seeded here so that a send made without ever opening the date picker still posts today's
        // date.
        changedDate=MyFunctions.myPHPDateFormatter(todaysDate);

        Intent intent=getIntent();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ArrayList<String> labels = bundle.getStringArrayList("key");

        }

        studentsids=intent.getStringExtra("selectedStudentIds");
        // A missing studentCount extra defaults to 0, which is what the header then shows.
        int studentCount=intent.getIntExtra("studentCount",0);
        headInboxNoTV.setText(studentCount+"");

        // Recipient resolution: take the first entry of StaffInboxStudentListActivity.category_id;
        // if reading it throws (null or empty list), fall back to the studentId extra and show a
        // count of 1. If that extra is also absent, final_str stays empty.
        if (final_str == null || final_str.equals("")) {
           try{
               final_str = StaffInboxStudentListActivity.category_id.get(0);
           }catch (Exception e){
               if(getIntent().getStringExtra("studentId")!=null){
                   final_str=getIntent().getStringExtra("studentId");
                   headInboxNoTV.setText("1");
               }
           }

        }else {
            Log.d("TAG", "onCreate: get-final-id-val->"+final_str);
        }



        String loginType = MyFunctions.getSharedPrefs(StaffInboxNewMessage.this, "loginType", "");

        // Only for login type "3" are category names read from the categoryNames extra into
        // categoryNameAct.
        if(loginType.equals("3")){
            Bundle bundleCat = getIntent().getExtras();
            categoryNameAct=bundleCat.getStringArrayList("categoryNames");
            Log.d("cattttt",String.valueOf(categoryNameAct));
        }



        backIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaffInboxNewMessage.this.onBackPressed();
            }
        });


        // This local list is built from fixed entries; the adapter actually shown on screen is
        // created from the server response in initializeList.
        categoryList=getcategories();
        // Horizontal with reverseLayout true, so the first category is laid out at the end edge
        // (the right side in left-to-right layouts).
        recyclerView.setLayoutManager(new LinearLayoutManager(StaffInboxNewMessage.this,LinearLayoutManager.HORIZONTAL,true));

        // Asynchronous: the category row stays empty until the response reaches initializeList.
        loadCategoriesFromServer();

        sendBTNLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // catNames and changedDate are whatever the last category tap and date pick left
                // in the fields at the moment of the click.
                sendToServer( etMessage.getText().toString().trim(),catNames, changedDate);
            }
        });



        inboxCategoriesName.add("Discipline");
        inboxCategoriesName.add("Achievement");
        inboxCategoriesName.add("Intimation");
        inboxCategoriesName.add("Greetings");
        inboxCategoriesName.add("Others");
        inboxCategoriesName.add("Uniform");
        inboxCategoriesName.add("Homework");
        inboxCategoriesName.add("Intimation");
        inboxCategoriesName.add("Achievement");


        // The file picker allows one file at a time and starts from DialogConfigs.DEFAULT_DIR;
        // each allowed extension is listed in both upper and lower case.
        properties = new DialogProperties();
        properties.selection_mode = DialogConfigs.SINGLE_MODE;
        properties.selection_type = DialogConfigs.FILE_SELECT;
        properties.root = new File(DialogConfigs.DEFAULT_DIR);
        properties.error_dir = new File(DialogConfigs.DEFAULT_DIR);
        properties.offset = new File(DialogConfigs.DEFAULT_DIR);
        properties.extensions=new String[]{".PDF",".pdf",".DOC",".doc",".XLS", ".xls",".XLSX",".xlsx", ".PPT", ".ppt",".PPTX",".pptx",".TXT",".txt",".JPG",".jpg"};

        pdfLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filePick();

            }
        });

        cameraLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera dialog opens only when CAMERA is granted; a denial does nothing and
                // shows no message.
                Dexter.checkPermission(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        showUploadCameraDialogBox();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {}

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {token.continuePermissionRequest();}
                }, Manifest.permission.CAMERA);
            }
        });

        galleryLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The gallery dialog is shown once Dexter reports the result for both storage
                // permissions.
                Dexter.checkPermissions(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        showUploadDialogBox();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);


            }
        });

        getDates();
        from_user_id = MyFunctions.getSharedPrefs(StaffInboxNewMessage.this, "from_user_id", "");
        login_id = MyFunctions.getSharedPrefs(StaffInboxNewMessage.this, "login_id", "");
        from_user_type_id = MyFunctions.getSharedPrefs(StaffInboxNewMessage.this, "from_user_type_id", "");


    }

    /**
     * myCalendar starts at the current time and keeps the last picked date, so reopening the
     * picker starts on the previous choice.
     */
    private void getDates() {
        myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                // The picker's monthOfYear is zero-based, like Calendar.MONTH, so it is stored
                // unchanged; formatting with MM adds one back, so monthOfYear 0 prints as "01".
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                dateTv.setText(sdf.format(myCalendar.getTime()));
                // changedDate is derived from the same formatted string as the label, so the
                // displayed date and the posted date always agree.
                changedDate=MyFunctions.myPHPDateFormatter(sdf.format(myCalendar.getTime()));
            }

        };

        dateRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        // A View keeps only its last click listener, so this one replaces the listener set just
        // above and is the one that opens the picker.
        dateRL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                new DatePickerDialog(StaffInboxNewMessage.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }

        });

    }

    /**
     * The dialog has only one button, labelled Gallery; dismissing it any other way picks nothing.
     */
    private void showUploadDialogBox() {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle("Add Image");
        adb.setMessage("choose Gallery option to add image");



        // Placed on the negative button slot; pressing it starts the gallery pick and shows a
        // "Gallery" toast.
        adb.setNegativeButton("Gallery", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                chooseImage();
                Toast.makeText(getApplicationContext(), "Gallery", Toast.LENGTH_LONG).show();
            }
        });
        adb.show();


    }

    private void showUploadCameraDialogBox() {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle("Add Image");
        adb.setMessage("choose Camera option to take picture");
        adb.setPositiveButton("Camera", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                takePicture();
            }
        });


        adb.show();


    }

    /* TAKE PICTURE ---- START */
    private void takePicture() {
        // chooserType is recorded before choose() so that reinitializeImageChooser can rebuild the
        // same kind of chooser if the manager is lost.
        chooserType = ChooserType.REQUEST_CAPTURE_PICTURE;
        imageChooserManager = new ImageChooserManager(this,
                ChooserType.REQUEST_CAPTURE_PICTURE, true);

        imageChooserManager.setImageChooserListener(this);
        try {
            // The path returned by choose() is kept in filePath so that reinitialize(filePath) can
            // pick up the pending result later.
            filePath = imageChooserManager.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* CHOOSE IMAGE ---- START */
    private void chooseImage() {
        chooserType = ChooserType.REQUEST_PICK_PICTURE;
        imageChooserManager = new ImageChooserManager(this,
                ChooserType.REQUEST_PICK_PICTURE, true);
        imageChooserManager.setImageChooserListener(this);
        imageChooserManager.clearOldFiles();
        try {
            filePath = imageChooserManager.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* CHOOSE IMAGE ---- END */

    private void reinitializeImageChooser() {
        // Called from onActivityResult when imageChooserManager is null; it rebuilds the manager
        // from the stored chooserType and filePath so that submit() can still deliver the result
        // to this listener.
        imageChooserManager = new ImageChooserManager(this, chooserType, true);

        imageChooserManager.setImageChooserListener(this);
        imageChooserManager.reinitialize(filePath);
    }

    @Override
    public void onImageChosen(final ChosenImage image) {
        // The full-size original is decoded and encoded here, on the chooser's worker thread,
        // while the preview uses the thumbnail. If decoding fails, uploadImageFile keeps its
        // previous value.
        String encoded = null;
        if (image != null) {
            try {
                Bitmap bitmapOriginal= BitmapFactory.decodeFile(image.getFilePathOriginal());
                if (bitmapOriginal != null) {
                    encoded = MyFunctions.convertImageToString(bitmapOriginal);
                    bitmapOriginal.recycle();
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        // Copied into a final local so the Runnable below can capture it.
        final String encodedImage = encoded;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (image != null) {
                    Log.i("ICA", "Chosen Image: O - " + image.getFilePathOriginal());
                    Log.i("ICA", "Chosen Image: T - " + image.getFileThumbnail());
                    Log.i("ICA", "Chosen Image: Ts - " + image.getFileThumbnailSmall());

                    // uploadImagePath is set even when encoding failed, while uploadImageFile
                    // keeps its older value in that case.
                    uploadImagePath = image.getFilePathOriginal();


                    if (encodedImage != null) {
                        uploadImageFile = encodedImage;

                    }



                }


                if (image != null) {
                    Log.i("ICA", "Chosen Image: Is not null");
                    // The preview is loaded from the thumbnail file, not from the original that
                    // was encoded.
                    loadImage(selectedIMG,image.getFileThumbnail());
                } else {
                    Log.i("ICA", "Chosen Image: Is null");
                }
            }
        });
    }


    /**
     * Makes selectedIMG visible and has Glide load the file, through a file Uri, into the given
     * view; the only caller passes selectedIMG itself.
     */
    private void loadImage(ImageView imgThumbnail, String filePathOriginal) {
        selectedIMG.setVisibility(View.VISIBLE);
        Log.d("convertedImage",filePathOriginal);
        Glide
                .with(StaffInboxNewMessage.this)
                .load(Uri.fromFile(new File(filePathOriginal)))
                .into(imgThumbnail);
    }

    @Override
    public void onError(String reason) {
        // Chooser errors are shown to the user as a short toast with the library's reason text.
        MyFunctions.toastShort(this, reason);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for the two chooser request codes are forwarded; a cancelled
        // pick is ignored, so any earlier image stays selected.
        if (resultCode == RESULT_OK
                && (requestCode == ChooserType.REQUEST_PICK_PICTURE
                || requestCode == ChooserType.REQUEST_CAPTURE_PICTURE)) {
            if (imageChooserManager == null) {
                reinitializeImageChooser();
            }
            imageChooserManager.submit(requestCode, data);
        }

    }
    private void filePick() {

        // A new dialog is created on each tap, using the shared properties set up in onCreate.
        dialog = new FilePickerDialog(StaffInboxNewMessage.this, properties);
        dialog.setTitle("Select a File");
        dialog.setDialogSelectionListener(new DialogSelectionListener() {
            @Override
            public void onSelectedFilePaths(String[] files) {
                // files is the array of the paths of files selected by the Application User.
                Log.d("", "onSelectedFilePaths: " + files);


                // SINGLE_MODE means only one path comes back, so only files[0] is read.
                String fileurl = files[0];
                File file = new File(fileurl);


                fileDirectory = file.getAbsolutePath();


                // The full absolute path is shown as the document name, and fileDirectory later
                // supplies the extension in sendToServer.
                tvDocName.setText(fileDirectory);
                // This string is sent as the part after ";base64," in the attachment field of
                // sendToServer.
                fileUploadPath = MyFunctions.getStringFile(file);

                Log.d("newmessageFilePath", fileUploadPath);


            }
        });

        dialog.show();
    }




    /**
     * Fixed local categories, each with an empty second argument and a bundled drawable; the list
     * is returned in this exact order.
     */
    private List<InboxCategories> getcategories(){
        List<InboxCategories> inboxCategories=new ArrayList<>();
        inboxCategories.add(new InboxCategories("Discipline","",R.drawable.discipline_hand_big));
        inboxCategories.add(new InboxCategories("Achievement","",R.drawable.greengoldtropy_big));
        inboxCategories.add(new InboxCategories("Intimation","",R.drawable.intimation_big));
        inboxCategories.add(new InboxCategories("Greetings","",R.drawable.greet_big));
        inboxCategories.add(new InboxCategories("Others","",R.drawable.others_big));
        inboxCategories.add(new InboxCategories("Uniform","",R.drawable.uniform_big));
        inboxCategories.add(new InboxCategories("Homework","",R.drawable.homework_big));
        inboxCategories.add(new InboxCategories("Intimation","",R.drawable.intimation_big));
        inboxCategories.add(new InboxCategories("Achievement","",R.drawable.greengoldtropy_big));
        return inboxCategories;
    }



    private void loadCategoriesFromServer() {
        final String LOG_TAG = "catReq";
        // The category list comes from listAllMessageCategories.php on the base_url resource,
        // fetched with GET and no body.
        String reqUrl = getResources().getString(R.string.base_url) + "listAllMessageCategories.php";
        CustomJsonObjRequest request = new CustomJsonObjRequest(Request.Method.GET, reqUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                MyFunctions.sop(response.toString());
                initializeList(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                MyFunctions.toastShort(StaffInboxNewMessage.this,"Could't Contact the Sever");
            }
        });
        request.setShouldCache(true);
        // Timeout of 500000 ms with 0 retries: one attempt that may wait that long before
        // onErrorResponse shows the toast.
        request.setRetryPolicy(new DefaultRetryPolicy(500000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request);

        Log.d(LOG_TAG, request+"");

    }





    /**
     * Expects {"success", "message", "parameters": [{category_id, category_name, category_image},
     * ...]}; a missing key throws JSONException and shows "Bad Response From Server".
     */
    private void initializeList(JSONObject reader) {

        // The three lists are replaced on each call, so a repeated response never appends to old
        // entries.
        category_id=new ArrayList<String>();
        category_name=new ArrayList<String>();
        category_image=new ArrayList<String>();

        try {
            boolean success = reader.getBoolean("success");
            String message = reader.getString("message");

            if(success){
                JSONArray jsonArray = reader.getJSONArray("parameters");
                for(int i=0; i<jsonArray.length(); i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String category_id1 = jsonObject.getString("category_id");
                    String category_name1 = jsonObject.getString("category_name");
                    String category_image1 = jsonObject.getString("category_image");

                    category_id.add(category_id1);
                    category_name.add(category_name1);
                    category_image.add(category_image1);


                    // Set inside the loop, so each pass replaces the adapter with one covering the
                    // entries so far; after the last pass it holds all of them, and an empty array
                    // leaves no adapter set.
                    recyclerView.setAdapter(new InboxNewMessageCategoryAdapter(this,StaffInboxNewMessage.this,category_name,category_image,category_id));





                }
            }
            else{
                // The server's message is compared with the literal string "null", in which case a
                // generic alert is shown instead.
                if(!message.equals("null")){
                    MyFunctions.croutonAlert(this, message);
                }else{
                    MyFunctions.croutonAlert(this, "No data from server");
                }
            }

        }catch (JSONException e) {
            MyFunctions.croutonAlert(this,"Bad Response From Server");
            e.printStackTrace();
        }catch (NullPointerException e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds the POST fields, which are message, category name, login_id, date and student_ids. It adds
     * the picked image and attachment when present.
     */
    private void sendToServer(String message,String inboxCatName,String date){

        progress.show();


        Log.d("catInputNames",""+catNames);

        // Although message is passed in, the posted text is read again from etMessage, and the
        // category is read from catNames.
        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("message", etMessage.getText().toString().trim());
        postParam.put("message_category_name", catNames);
        postParam.put("login_id", login_id);
        postParam.put("date", date);

        try {
            // Same fallback as in onCreate, but read again from the list and the intent rather
            // than from final_str; if both are absent, no student_ids key is added.
            postParam.put("student_ids", StaffInboxStudentListActivity.category_id.get(0));
        }catch (Exception e){
            if(getIntent().getStringExtra("studentId")!=null){
                postParam.put("student_ids",getIntent().getStringExtra("studentId"));
            }
        }

        Log.d("TAG", "sendToServer: input-params-->"+postParam.toString());


        if (!uploadImageFile.equals("")) {
            // The base64 image from onImageChosen is sent as a JPEG data URI, whatever format the
            // picked file had.
            postParam.put("image", "data:image/jpeg;base64," + uploadImageFile);

            Log.d("newMessageRequestImage", uploadImageFile);
        }

        String fileExt="";
        if (!fileDirectory.equals("")) {
            // The name after the last '/' is passed on; for example
            // "/storage/emulated/0/Download/report.pdf" gives "report.pdf", which
            // MyFunctions.getFileExt then reduces to the extension.
            fileExt = fileDirectory.substring(fileDirectory.lastIndexOf('/') + 1);


            fileExt = MyFunctions.getFileExt(fileExt);
        }

        Log.d("newMessageFilePathInput", fileUploadPath);

        if (!fileUploadPath.equals("")) {
            // Builds "data:doc/" + fileExt + ";base64," + fileUploadPath; it depends only on
            // fileUploadPath, which filePick sets together with fileDirectory.
            postParam.put("attachment", "data:doc/" + fileExt+ ";base64," + fileUploadPath);
            Log.d("newMessageRequestInput", fileUploadPath);
        }

        MyFunctions.sop(postParam.toString());
        MyFunctions.sop(getResources().getString(R.string.base_url) + "sendInboxMessage.php");
        Log.d("newInboxMessage",""+postParam.toString());
        CustomJsonObjRequest request = new CustomJsonObjRequest(Request.Method.POST, getResources().getString(R.string.base_url) + "sendInboxMessage.php", postParam,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        MyFunctions.sop(jsonObject.toString());
                        // Both progress indicators are hidden before parsing, so they close even
                        // when parsing fails.
                        loading.setVisibility(View.GONE);
                        progress.dismiss();
                        try {
                           String message=jsonObject.getString("message");

                            // The reply's success flag is not read here; any message string is
                            // shown in the success dialog.
                            successDialog(message);

                        } catch (JSONException e) {
                            MyFunctions.toastShort(StaffInboxNewMessage.this, "Bad Response From Server");
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                Log.d("onErrorResponse", "" + error.getMessage());
                loading.setVisibility(View.GONE);
                 // On failure only the progress dialog closes; the typed text and picks stay in
                 // place so the user can press send again.
                 progress.dismiss();
            }
        });
        request.setShouldCache(true);
        request.setRetryPolicy(new DefaultRetryPolicy(500000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request);

    }

    /**
     * Shows a fixed-layout dialog with the sent-message image, the title "Message" and the
     * server's text.
     */
    private void successDialog(String message){
        final Dialog dialog=new Dialog(StaffInboxNewMessage.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key and outside taps don't close it; only the close icon or
        // the button do.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.success_dialog);

        TextView headTextDialog=dialog.findViewById(R.id.head_text_dialog);
        TextView subHeadTextDialog=dialog.findViewById(R.id.subhead_text_dialog);
        Button btn_dialog=dialog.findViewById(R.id.btn_dialog);
        ImageView closeDialog=dialog.findViewById(R.id.close_dialog);

        ImageView successImg=dialog.findViewById(R.id.success_img);
        successImg.setImageResource(R.drawable.sent_msg);

        dialog.show();
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog keeps the user on this screen with the form as it was.
                dialog.dismiss();
            }
        });
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button leaves the screen through onBackPressed, the same way the toolbar
                // back image does.
                StaffInboxNewMessage.this.onBackPressed();

            }
        });

        headTextDialog.setText("Message");
        subHeadTextDialog.setText(message);

    }




    @Override
    public void onCategoryViewClicked(String categoryNames) {
        // Each tap overwrites the previous value, so only the last tapped category is sent.
        this.catNames=categoryNames;
        Log.d("catNames",catNames);
    }

    @Override
    public void onImagesChosen(ChosenImages images) {

    }
}
