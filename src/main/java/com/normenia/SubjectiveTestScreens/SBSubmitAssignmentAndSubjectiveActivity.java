/*
 * Drives one screen in two modes, chosen by the stored login type. With "4", which is also the
 * default, it lets the user attach images or files and submit a text answer for an assignment or a
 * subjective question. With any other value it loads an existing answer and lets the user enter
 * marks and remarks. Every attachment, whether from the camera, the image chooser or the file
 * picker, ends the same way: a bean is appended to attachmentBeansList, copied into a local Room
 * table on the submitting side, and shown through the list adapter. Submission reads that list,
 * Base64-encodes each referenced file and sends comma-joined fields in one request, while
 * evaluation needs GetAnswer to have filled ans_id, is_mark and Max_max first.
 */
package com.normenia.SubjectiveTestScreens;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normenia.OnlineTest.LocalDb.RoomData.DatabaseClient;
import com.normenia.OnlineTest.LocalDb.RoomData.question_answer.SubmitTestDao;
import com.normenia.OnlineTest.LocalDb.RoomData.question_answer.SubmitTestTable;
import com.normenia.SubjectiveTestScreens.Adapters.NewSubjectiveAttachmentListAdapter;
import com.normenia.api.request.AddStudentStatusRequest;
import com.normenia.api.request.EvaluateSubmissionRequest;
import com.normenia.api.request.SubmitAssignmentRequest;
import com.normenia.api.request.getAnsweerAndReplyRequest;
import com.normenia.api.response.AddStudentStatusResponse;
import com.normenia.api.response.EvaluateSubmissionResponse;
import com.normenia.api.response.SubmitAssignmentResponse;
import com.normenia.api.response.TestDetailsResponse;
import com.normenia.api.response.getAnsweerAndReplyResesponse;
import com.normenia.global.BaseActivity;
import com.normenia.global.MyFunctions;
import com.garladex.futuristicschools.R;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.hbisoft.pickit.PickiT;
import com.hbisoft.pickit.PickiTCallbacks;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.kbeanie.imagechooser.api.ChooserType;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;

import io.codetail.widget.RevealFrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SBSubmitAssignmentAndSubjectiveActivity extends BaseActivity implements ImageChooserListener, PickiTCallbacks {
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.back_IMG)
    ImageView back_IMG;
    @BindView(R.id.AdmissionNo_Edt)
    EditText AdmissionNo_Edt;

    @BindView(R.id.QuestionTV)
    TextView QuestionTV;
    @BindView(R.id.AnswerTv)
    TextView AnswerTv;
    @BindView(R.id.SubjectTv)
    TextView SubjectTv;
    @BindView(R.id.TopicTv)
    TextView TopicTv;
    @BindView(R.id.PartTv)
    TextView PartTv;
    @BindView(R.id.ClassSec_TV)
    TextView ClassSec_TV;
    @BindView(R.id.videoTitle_TV)
    TextView videoTitle_TV;
    @BindView(R.id.UploadFilesLL)
    LinearLayout UploadFilesLL;
    @BindView(R.id.RevealLL)
    RevealFrameLayout RevealLL;
    @BindView(R.id.reveal_items)
    LinearLayout mRevealView;
    @BindView(R.id.EvaluateAnswerLL)
    LinearLayout EvaluateAnswerLL;
    @BindView(R.id.AnswerTitleTv)
    TextView AnswerTitleTv;
    @BindView(R.id.DownLoadResultLL)
    Button DownLoadResultLL;
    @BindView(R.id.ViewTvHeader)
    TextView ViewTvHeader;
    @BindView(R.id.CheckedLL)
    LinearLayout CheckedLL;
    @BindView(R.id.AttachmentLL)
    LinearLayout AttachmentLL;
    @BindView(R.id.ReplyAnswerLL)
    RelativeLayout ReplyAnswerLL;
    @BindView(R.id.MarkChkBtn)
    CheckBox MarkChkBtn;
    @BindView(R.id.totalmark_TV)
    TextView totalmark_TV;
    @BindView(R.id.QuestionLL)
    LinearLayout QuestionLL;
    @BindView(R.id.Loader)
    ProgressBar Loader;
    @BindView(R.id.HeaderLL)
    LinearLayout HeaderLL;
    @BindView(R.id.SubmitBtn)
    Button SubmitBtn;
    @BindView(R.id.edt_address_pro)
    AppCompatEditText edt_address_pro;
    @BindView(R.id.AddMarksLL)
    LinearLayout AddMarksLL;
    @BindView(R.id.infoTv)
    TextView infoTv;
    @BindView(R.id.StaffRemarksTv)
    TextView StaffRemarksTv;
    @BindView(R.id.RemarkLL)
    LinearLayout RemarkLL;
    @BindView(R.id.AnswerContentTv)
    TextView AnswerContentTv;
    @BindView(R.id.PickFileLL)
    LinearLayout PickFileLL;

    @BindView(R.id.PickFromCameraLL)
    LinearLayout PickFromCameraLL;

    @BindView(R.id.PickImageGalleryLL)
    LinearLayout PickImageGalleryLL;

    @BindView(R.id.filesRecyclerView)
    RecyclerView filesRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Screen state copied from the launching intent or filled by server responses. ans_id, is_mark
     * and Max_max stay unset until GetAnswer receives its response, and the submit handler depends
     * on them.
     */
    String UserID, assignment_id, answer, ans_id, chapter_name, is_mark, type, description, title, postedDate, part, classes, subject, topic, is_checked, put_marks, loginType;
    String user_id;
    /**
     * Maximum marks taken from GetAnswer; a typed mark is accepted only if it is at most this
     * value.
     */
    int Max_max;
    PickiT pickiT;
    /***** File Chooser Code *******/
    private int chooserType;
    /**
     * The manager is rebuilt per pick, and together with chooserType and filePath it lets
     * reinitializeImageChooser restore the same mode if the manager is gone when a result arrives.
     */
    ImageChooserManager imageChooserManager;
    /**
     * Parallel lists of picked files. fileExtensions doubles as the "something is attached" check
     * on submit, and fileBase65, fileExtensions and fileName are rebuilt from attachmentBeansList
     * in SubmitAssignments.
     */
    ArrayList<String> fileList = new ArrayList<>();
    ArrayList<String> fileBase65 = new ArrayList<>();
    ArrayList<String> fileExtensions = new ArrayList<>();
    ArrayList<String> fileName = new ArrayList<>();

    /**
     * Last full snapshot of the local attachment table, refreshed after every insert or delete.
     */
    List<SubmitTestTable> selectedList;
    ArrayList<String> UploadedFilePath = new ArrayList<>();
    /**
     * The list shown in the RecyclerView and the only source SubmitAssignments reads from;
     * restored rows and newly picked files are both appended here.
     */
    List<AttachmentClass.AttachmentBean> attachmentBeansList = new ArrayList<>();
    /**
     * filePath receives the path returned by ImageChooserManager.choose, which
     * reinitializeImageChooser needs later.
     */
    String fileDirectory = "", fileUploadPath = "", filePath = "";
    String File_name;
    SubmitTestDao submitTestDao;
    String file_Path;
    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;
    private static final int PERMISSION_REQ_ID_WRITE_EXTERNAL_STORAGE = 23;
    /**
     * Set only by GetTestDetails; onDestroy cancels it so its ticks stop updating views.
     */
    CountDownTimer countDownTimer;
    SubmitAssignmentRequest submitAssignmentRequest;
    /**
     * Read from shared preferences in onCreate and stamped on every attachment bean and status
     * request.
     */
    String ONLINE_VIDEO_ID;

    DialogProperties properties;
    FilePickerDialog dialog;
    String uploadImageFile;
    File compressedImageFile;
    ByteArrayOutputStream bytearrayoutputstream;
    EvaluateSubmissionRequest evaluateSubmissionRequest;
    ProgressDialog progressBar;

    /**
     * Request code shared by the gallery and file-picker intents; their results go to PickiT
     * rather than to the image chooser.
     */
    private static final int FILE_SELECT_CODE = 0;
    /**
     * True while the reveal panel is invisible, matching the INVISIBLE state set in onCreate;
     * Animate and its helpers flip it.
     */
    boolean hidden = true;
    /**
     * Two-digit zero padding for the countdown parts, so 5 prints as "05".
     */
    NumberFormat f = new DecimalFormat("00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s_b_submit_assignment_and_subjective);
        ButterKnife.bind(this);
        // Login type "4" selects the submitting layout and any other value selects evaluation;
        // when nothing is stored the default is "4".
        loginType = MyFunctions.getSharedPrefs(this, "loginType", "4");

        ONLINE_VIDEO_ID = MyFunctions.getSharedPrefs(this, "1", "");


        // Starts hidden so the first Animate call reveals the pick options.
        mRevealView.setVisibility(View.INVISIBLE);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        pickiT = new PickiT(this, this, this);

        // Colour changes that throw are only logged, and the screen keeps its default colours.
        try {
            getWindow().setStatusBarColor(Color.parseColor("#047f50"));
            toolbar.setBackgroundColor(Color.parseColor("#05B16F"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Submitting side: the marks area is hidden and the user id comes from preferences instead
        // of the intent.
        if (loginType.equals("4")) {
            CheckedLL.setVisibility(View.GONE);
            Intent intent = getIntent();
            // The intent must carry a "type" extra; "assignment" selects the assignment layout and
            // any other value the subjective-question layout.
            type = intent.getStringExtra("type");
            UserID = MyFunctions.getSharedPrefs(this, "from_user_id", "");

            if (type.equals("assignment")) {
                tv_toolbar_title.setText("Submit Assignment");
                ViewTvHeader.setText("Reply");
                title = intent.getStringExtra("title");
                description = intent.getStringExtra("description");
                chapter_name = intent.getStringExtra("ChapterName");
                part = intent.getStringExtra("part");
                classes = intent.getStringExtra("class");
                postedDate = intent.getStringExtra("postedDate");
                subject = intent.getStringExtra("subject");
                topic = intent.getStringExtra("topic");
                assignment_id = intent.getStringExtra("assignment_id");

                videoTitle_TV.setText("Chapter Name : " + chapter_name);
                PartTv.setText(part);
                TopicTv.setText(topic);
                SubjectTv.setText(subject);
                ClassSec_TV.setText(classes);
                QuestionTV.setText(title);
                AnswerTv.setText(description);

                // Opens the attachments posted with the assignment, passing an empty answer id.
                AttachmentLL.setOnClickListener(view -> ViewStaffAttachments(assignment_id));
            } else {
                // The countdown button is shown now; GetTestDetails hides it again if the server
                // duration is negative.
                DownLoadResultLL.setVisibility(View.VISIBLE);
                tv_toolbar_title.setText("Submit Subjective Answer");
                ViewTvHeader.setText("Reply Message");
                QuestionTV.setText("Subjective Question");
                title = intent.getStringExtra("title");
                description = intent.getStringExtra("description");
                chapter_name = intent.getStringExtra("ChapterName");
                part = intent.getStringExtra("part");
                classes = intent.getStringExtra("class");
                postedDate = intent.getStringExtra("postedDate");
                subject = intent.getStringExtra("subject");
                topic = intent.getStringExtra("topic");
                assignment_id = intent.getStringExtra("assignment_id");

                videoTitle_TV.setText("Chapter Name : " + chapter_name);
                PartTv.setText(part);
                TopicTv.setText(topic);
                SubjectTv.setText(subject);
                ClassSec_TV.setText(classes);
                // Starts the request for attachment availability and the time limit; the views set
                // below do not wait for it.
                GetTestDetails();

                // Subjective title and description are rendered as HTML, while the assignment
                // branch shows them as plain text.
                QuestionTV.setText(Html.fromHtml(title));
                AnswerTv.setText(Html.fromHtml(description));

                AttachmentLL.setOnClickListener(view -> ViewStaffAttachments(assignment_id));
            }

        } else {
            Intent intent = getIntent();
            type = intent.getStringExtra("type");
            if (type.equals("assignment")) {
                tv_toolbar_title.setText("Evaluate Assignment");
                ViewTvHeader.setText("Answer");
                AnswerTitleTv.setText("Student Note ");
                AddMarksLL.setVisibility(View.VISIBLE);
                // Evaluating side: the id of the user whose answer is evaluated comes from the
                // intent.
                UserID = intent.getStringExtra("user_id");
                title = intent.getStringExtra("title");
                description = intent.getStringExtra("description");
                chapter_name = intent.getStringExtra("ChapterName");
                part = intent.getStringExtra("part");
                classes = intent.getStringExtra("class");
                postedDate = intent.getStringExtra("postedDate");
                subject = intent.getStringExtra("subject");
                topic = intent.getStringExtra("topic");
                assignment_id = intent.getStringExtra("assignment_id");
                videoTitle_TV.setText("Chapter Name : " + chapter_name);
                PartTv.setText(part);
                TopicTv.setText(topic);
                SubjectTv.setText(subject);
                ClassSec_TV.setText(classes);
                QuestionTV.setText(title);
                AnswerTv.setText(description);
                // Loads the submitted answer and fills ans_id, is_mark and Max_max asynchronously.
                GetAnswer();
                // ans_id is read when the view is tapped, so it is null until GetAnswer's response
                // has arrived.
                AttachmentLL.setOnClickListener(view -> ViewAttachments(ans_id, assignment_id));
            } else {
                tv_toolbar_title.setText("Evaluate Subjective Answer");
                ViewTvHeader.setText("Answer");
                AnswerTitleTv.setText("Subjective Answer");
                UserID = intent.getStringExtra("user_id");
                title = intent.getStringExtra("title");
                description = intent.getStringExtra("description");
                chapter_name = intent.getStringExtra("ChapterName");
                part = intent.getStringExtra("part");
                classes = intent.getStringExtra("class");
                postedDate = intent.getStringExtra("postedDate");
                subject = intent.getStringExtra("subject");
                topic = intent.getStringExtra("topic");
                assignment_id = intent.getStringExtra("assignment_id");

                videoTitle_TV.setText("Chapter Name : " + chapter_name);
                PartTv.setText(part);
                TopicTv.setText(topic);
                SubjectTv.setText(subject);
                ClassSec_TV.setText(classes);
                QuestionTV.setText(title);
                AnswerTv.setText(description);
                GetAnswer();
                AttachmentLL.setOnClickListener(view -> ViewAttachments(ans_id, assignment_id));
            }
            // Applies to both evaluation types: upload controls are removed and the header text
            // set above is replaced with "Remarks".
            EvaluateAnswerLL.setVisibility(View.VISIBLE);
            UploadFilesLL.setVisibility(View.GONE);
            HeaderLL.setVisibility(View.GONE);
            infoTv.setVisibility(View.GONE);
            ViewTvHeader.setText("Remarks");
        }
        properties = new DialogProperties();

        back_IMG.setOnClickListener(view -> onBackPressed());
        filesRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Toggles the reveal panel of pick options; on the submitting side each tap also reports
        // an "Uploading" status for the assignment.
        UploadFilesLL.setOnClickListener(view -> {
            Animate();
            if (loginType.equals("4")) {
                AddStudentStatus(assignment_id, "Uploading");
            }
        });

        PickFromCameraLL.setOnClickListener(view -> {
            // Camera permission is requested through Dexter; only a grant continues to the camera
            // dialog, and a denial does nothing.
            Dexter.checkPermission(new PermissionListener() {

                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    showUploadCameraDialogBox();
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {

                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                    // Continuing the request lets the system permission prompt appear instead of
                    // stopping at the rationale step.
                    token.continuePermissionRequest();
                }
            }, Manifest.permission.CAMERA);

        });

        // checkSelfPermission asks for storage permission and returns false if it was missing, so
        // nothing opens on that tap.
        PickImageGalleryLL.setOnClickListener(view -> {
            //check permission gallery
            if (checkSelfPermission()) {
                //Open prompt if permission success
                Intent intent;
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                } else {
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.INTERNAL_CONTENT_URI);
                }
                // setType clears the data URI set in the constructor and setAction replaces
                // ACTION_PICK, so the final intent is a GET_CONTENT request for any image; the
                // mounted-storage check only affects the discarded URI.
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.putExtra("return-data", true);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The result arrives in onActivityResult under FILE_SELECT_CODE and is resolved to
                // a path through PickiT.
                startActivityForResult(intent, FILE_SELECT_CODE);
            }
        });

        PickFileLL.setOnClickListener(v -> openGallery());

        SubmitBtn.setOnClickListener(view -> {
            if (loginType.equals("4")) {
                // Submitting needs at least one entry in fileExtensions, which is filled both by
                // picks in this session and by attachments restored from the local table.
                if (fileExtensions == null || fileExtensions.size() <= 0) {
                    final Dialog dialog = new Dialog(SBSubmitAssignmentAndSubjectiveActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.item_due_date_dialog); // your custom view.
                    TextView ContentTv = (TextView) dialog.findViewById(R.id.ContentTv);
                    TextView tv_toolbar_titleTV = (TextView) dialog.findViewById(R.id.tv_toolbar_title);
                    tv_toolbar_titleTV.setText("Instructions");
                    TextView OkBtn = (TextView) dialog.findViewById(R.id.OkBtn);
                    ContentTv.setText("Please attach the file or image");
                    OkBtn.setOnClickListener(view1 -> dialog.dismiss());
                    dialog.show();
                } else {
                    // Only a confirmed SUBMIT starts the upload.
                    new AlertDialog.Builder(SBSubmitAssignmentAndSubjectiveActivity.this).setTitle("Submit").setMessage("Are you sure you want to submit ?").setPositiveButton("SUBMIT", (dialog, which) -> {
                        SubmitAssignments();
                    }).setNegativeButton("CANCEL", null).show();
                }
            } else {
                // is_mark is null until GetAnswer succeeds, so taps made before then are ignored.
                if (is_mark == null) {
                    return;
                }
                if (is_mark.equals("1")) {
                    // The typed mark is compared as a number against Max_max: with Max_max 20,
                    // "18.5" is sent and "21" shows the warning toast.
                    put_marks = AdmissionNo_Edt.getText().toString().trim();
                    if (!put_marks.equals("")) {
                        if (Double.valueOf(put_marks) <= Max_max) {
                            EvaluateSubmission();
                        } else {
                            Toast.makeText(SBSubmitAssignmentAndSubjectiveActivity.this, "Evaluating mark should not be greater than Maximum Marks", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(SBSubmitAssignmentAndSubjectiveActivity.this, "Please Assign the Mark", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // When the item carries no marks, only the remark text is sent.
                    EvaluateSubmission();
                }
            }
        });
        // The DAO is obtained only on the submitting side, and every local-table helper relies on
        // it; attachments already stored for this assignment are restored now.
        if (loginType.equals("4")) {
            submitTestDao = DatabaseClient.getInstance(this).getAppDatabase().getSubmitTestDetails();
            CheckAttachmentInDb();
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks no longer touch this activity's views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    // get file  Form gallery
    private void openGallery() {
        if (checkSelfPermission()) {
            Intent intent;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            } else {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.INTERNAL_CONTENT_URI);
            }
            intent.setType("*/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.putExtra("return-data", true);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, FILE_SELECT_CODE);
        }
    }

    /**
     * Returns true only when write-storage permission is already granted. Otherwise it requests
     * write and read permission under request code 23 and returns false, and the caller then does
     * nothing.
     */
    private boolean checkSelfPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQ_ID_WRITE_EXTERNAL_STORAGE);
            return false;
        }
        return true;
    }

    /**
     * Copies the bean into a SubmitTestTable row on a background AsyncTask, then refreshes
     * selectedList once the insert is done. It needs submitTestDao, which onCreate sets only on
     * the submitting side.
     */
    private void insertToLocalDB(AttachmentClass.AttachmentBean parameters) {

        try {

            // The task is a local class so it can read the bean passed to this method; each call
            // makes a new instance because an AsyncTask runs only once.
            class insertREC extends AsyncTask<Void, Void, Void> {

                @Override
                protected Void doInBackground(Void... voids) {


                    // Arguments follow the table's constructor order: the path held in the "base
                    // 64" field, preview, extension, name, assignment id, video id.
                    SubmitTestTable submitTestTable = new SubmitTestTable(
                            parameters.getAttachment_url_base_64(),
                            parameters.getAttachment_preview(),
                            parameters.getExtension_type(),
                            parameters.getAttachment_name(),
                            parameters.getAssignment_id(),
                            parameters.getVideo_id());

                    submitTestDao.insert(submitTestTable);
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // The refresh runs after the insert has finished, so selectedList includes the
                    // new row.
                    getAllSelectedAttachmentDataFromLocalDB();
                }
            }


            insertREC saveOD = new insertREC();
            saveOD.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores attachments saved for this assignment: it reads every row in the background, then
     * on the main thread keeps only rows whose assignment id matches assignment_id. Example: with
     * three stored rows of which two match, two beans go into attachmentBeansList, two extensions
     * into fileExtensions, and the adapter is set; with no matches nothing is added and no adapter
     * is set.
     */
    public void CheckAttachmentInDb() {
        try {

            class GetData extends AsyncTask<Void, Void, Void> {

                @Override
                protected Void doInBackground(Void... voids) {

                    // Assigned on the background thread and read in onPostExecute, which runs
                    // after doInBackground completes.
                    selectedList = submitTestDao.getAll();

                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    Log.d("onPostExecute", "" + selectedList.size());
                    for (int k = 0; k < selectedList.size(); k++) {
                        // assignment_id must be non-null here, since equals is called on it.
                        if (assignment_id.equals(selectedList.get(k).getAssignment_id())) {
                            AttachmentClass.AttachmentBean attachmentBean = new AttachmentClass.AttachmentBean();
                            attachmentBean.setAttachment_preview(selectedList.get(k).getAttachment_preview());
                            attachmentBean.setExtension_type(selectedList.get(k).getExtension_type());
                            attachmentBean.setAttachment_url_base_64(selectedList.get(k).getAttachment_url_base_64());
                            attachmentBean.setAssignment_id(selectedList.get(k).getAssignment_id());
                            attachmentBean.setVideo_id(selectedList.get(k).getVideo_id());
                            attachmentBean.setAttachment_name(selectedList.get(k).getAttachment_name());
                            attachmentBeansList.add(attachmentBean);
                            // Adding the extension lets the submit check pass for restored
                            // attachments without a new pick.
                            fileExtensions.add(selectedList.get(k).getExtension_type());
                        }
                    }
                    Log.d("attachmentBeansList", "" + attachmentBeansList.size());
                    if (attachmentBeansList.size() > 0) {
                        setAdapter(attachmentBeansList);
                    }


                }

            }
            GetData gt = new GetData();
            gt.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads every row into selectedList and logs the count; it does not touch
     * attachmentBeansList or the adapter, so the visible list is unchanged.
     */
    public void getAllSelectedAttachmentDataFromLocalDB() {

        try {

            class GetData extends AsyncTask<Void, Void, Void> {

                @Override
                protected Void doInBackground(Void... voids) {

                    List<SubmitTestTable> list = submitTestDao.getAll();
                    selectedList = list;
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    Log.d("onPostExecute", "" + selectedList.size());


                }

            }
            GetData gt = new GetData();
            gt.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens a system chooser for any openable file; if no app can handle it, a toast asks for a
     * file manager instead of throwing.
     */
    private void filePick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(
                    Intent.createChooser(intent, "Select a File to Upload"),
                    FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a File Manager.",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows a dialog whose only button, labelled Gallery, starts the image chooser.
     */
    private void showUploadDialogBox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SBSubmitAssignmentAndSubjectiveActivity.this);
        builder.setTitle("Add Image");
        builder.setMessage("choose Gallery option to add image");

        // The Gallery option is placed on the negative button slot.
        builder.setNegativeButton("Gallery", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                chooseImage();
                Toast.makeText(getApplicationContext(), "Gallery", Toast.LENGTH_LONG).show();

            }
        });

        builder.show();
    }

    /**
     * Choose Image From Gallery
     */
    private void chooseImage() {
        // Starts the image-pick flow. The mode is kept in chooserType and the path returned by
        // choose in filePath, so the manager can be rebuilt after recreation, and old files left
        // by the chooser are cleared first.
        chooserType = ChooserType.REQUEST_PICK_PICTURE;
        imageChooserManager = new ImageChooserManager(this, ChooserType.REQUEST_PICK_PICTURE, true);
        imageChooserManager.setImageChooserListener(this);
        imageChooserManager.clearOldFiles();
        try {
            this.filePath = imageChooserManager.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog whose only button, Camera, starts capture; it is reached only after camera
     * permission is granted.
     */
    private void showUploadCameraDialogBox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SBSubmitAssignmentAndSubjectiveActivity.this);
        builder.setTitle("Add Image");
        builder.setMessage("choose Camera option to take picture");
        builder.setPositiveButton("Camera", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                takePicture();
                Toast.makeText(getApplicationContext(), "Camera", Toast.LENGTH_LONG).show();
            }
        });

        builder.show();
    }


    /**
     * Click Image
     */
    private void takePicture() {
        // Starts camera capture with the same bookkeeping as chooseImage but without clearing old
        // files; any failure other than IllegalArgumentException shows a "Could not open camera"
        // toast.
        chooserType = ChooserType.REQUEST_CAPTURE_PICTURE;
        imageChooserManager = new ImageChooserManager(this, ChooserType.REQUEST_CAPTURE_PICTURE, true);
        imageChooserManager.setImageChooserListener(this);
        try {
            this.filePath = imageChooserManager.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Could not open camera", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onImageChosen(final ChosenImage image) {
        // The chooser may call back off the main thread, so every list and view update is posted
        // to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Log.i("ICA", "Chosen Image: O - " + image.getFilePathOriginal());
                Log.i("ICA", "Chosen Image: T - " + image.getFileThumbnail());
                Log.i("ICA", "Chosen Image: Ts - " + image.getFileThumbnailSmall());
                // The original path is kept in the shared field, and the name and extension below
                // are derived from it.
                file_Path = image.getFilePathOriginal();

                image.getFilePathOriginal().replace("/storage/emulated/0/bichooser/", "").split(".");
                Log.d("run", image.getExtension());
                // The extension is taken from the file URI: for ".../bichooser/IMG_12.jpg" this
                // gives "jpg".
                String Extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(file_Path)).toString());
                // Removes the chooser's fixed folder prefix, which leaves "IMG_12.jpg" in the
                // example above.
                fileDirectory = image.getFilePathOriginal().replace("/storage/emulated/0/bichooser/", "");

                // File_name becomes the text before the last dot, "IMG_12" in the example; when
                // the name has no dot after its first character, File_name keeps its previous
                // value.
                if (fileDirectory.indexOf(".") > 0) {
                    File_name = fileDirectory.substring(0, fileDirectory.lastIndexOf("."));
                }

                // The parallel lists and the bean list each gain one entry per chosen image.
                fileName.add(File_name);
                fileExtensions.add(Extension);
                fileList.add(fileDirectory);
                UploadedFilePath.add(file_Path);
                AttachmentClass.AttachmentBean attachmentBean = new AttachmentClass.AttachmentBean();
                attachmentBean.setVideo_id(ONLINE_VIDEO_ID);
                attachmentBean.setAssignment_id(assignment_id);
                attachmentBean.setAttachment_name(File_name);
                attachmentBean.setExtension_type(Extension);
                // The "base 64" field holds the file path here; SubmitAssignments reads that file
                // and encodes it at submit time.
                attachmentBean.setAttachment_url_base_64(new File(file_Path).toString());
                attachmentBean.setAttachment_preview(file_Path);
                attachmentBeansList.add(attachmentBean);
                try {
                    // Only the submitting side stores picks, since submitTestDao exists only
                    // there.
                    if (loginType.equals("4"))
                        insertToLocalDB(attachmentBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setAdapter(attachmentBeansList);

            }
        });
    }

    /**
     * Builds a new adapter over the shared list on each call, so the view shows
     * attachmentBeansList as it stands at that moment.
     */
    public void setAdapter(List<AttachmentClass.AttachmentBean> attachmentBeansList) {
        filesRecyclerView.setAdapter(new NewSubjectiveAttachmentListAdapter(SBSubmitAssignmentAndSubjectiveActivity.this, attachmentBeansList));
    }

    /**
     * Deletes stored rows by attachment name through deleteByUserId in the background, then
     * refreshes selectedList; attachmentBeansList and fileExtensions are not changed here.
     */
    public void DeleteAttachment(String Attach_name) {

        try {

            class insertREC extends AsyncTask<Void, Void, Void> {
                @Override
                protected Void doInBackground(Void... voids) {
                    submitTestDao.deleteByUserId(Attach_name);
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    getAllSelectedAttachmentDataFromLocalDB();
                }
            }

            insertREC saveOD = new insertREC();
            saveOD.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Multiple-image results are ignored; only onImageChosen adds attachments.
     */
    @Override
    public void onImagesChosen(ChosenImages images) {

    }


    /**
     * Chooser errors are ignored, with no message and no state change.
     */
    @Override
    public void onError(String reason) {

    }

    /**
     * Sends the answer text and all attachments in one request behind a spinner dialog. The token
     * is an MD5 of a fixed prefix joined with UserID, the same scheme every request here uses.
     */
    public void SubmitAssignments() {
        ProgressDialog progressDoalog;
        progressDoalog = new ProgressDialog(SBSubmitAssignmentAndSubjectiveActivity.this);
        String message = "Submitting the answer please wait don't leave this page....";
        progressDoalog.setMax(100);
        progressDoalog.setMessage(message);
        progressDoalog.setTitle("Submitting answer");
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDoalog.show();
        String Str_token = MyFunctions.md5("Futur@!2017@TT^" + UserID);
        // The answer field is read at submit time, so text typed after picking files is included.
        answer = edt_address_pro.getText().toString().trim();
        // The three lists are replaced and rebuilt from attachmentBeansList, so each bean yields
        // exactly one entry in each, whatever earlier picks or restores had added.
        fileBase65 = new ArrayList<>();
        fileExtensions = new ArrayList<>();
        fileName = new ArrayList<>();
        for (int k = 0; k < attachmentBeansList.size(); k++) {
            // Each bean's stored path is read and Base64-encoded now rather than when it was
            // picked.
            fileBase65.add(MyFunctions.getBase64Encode(new File(attachmentBeansList.get(k).getAttachment_url_base_64())));
            fileExtensions.add(attachmentBeansList.get(k).getExtension_type());
            fileName.add(attachmentBeansList.get(k).getAttachment_name());
        }

        Log.d("SubmitAssignments", "" + attachmentBeansList.size());
        Log.d("SubmitAssignments", "" + fileBase65.size());
        Log.d("SubmitAssignments", "" + fileExtensions.size());
        Log.d("SubmitAssignments", "" + fileName.size());


        if (loginType.equals("4")) {
            // ArrayList.toString gives "[a, b]", and stripping brackets and every space yields
            // "a,b", so extensions jpg and pdf go as "jpg,pdf". Spaces inside names are removed
            // too: "my notes" becomes "mynotes". For assignments the answer fills the fourth
            // argument, for subjective questions the third.
            if (type.equals("assignment")) {
                submitAssignmentRequest = new SubmitAssignmentRequest(ONLINE_VIDEO_ID, assignment_id, "", answer, "", Str_token, UserID, "4", fileBase65.toString().replace("[", "").replace("]", "").replace(" ", ""), fileExtensions.toString().replace("[", "").replace("]", "").replace(" ", ""), fileName.toString().replace("[", "").replace("]", "").replace(" ", ""));
            } else {
                submitAssignmentRequest = new SubmitAssignmentRequest(ONLINE_VIDEO_ID, assignment_id, answer, "", "", Str_token, UserID, "4", fileBase65.toString().replace("[", "").replace("]", "").replace(" ", ""), fileExtensions.toString().replace("[", "").replace("]", "").replace(" ", ""), fileName.toString().replace("[", "").replace("]", "").replace(" ", ""));
            }
        }
        MyFunctions.getApi(this)
                .SbsubmitAggignment(submitAssignmentRequest)
                .enqueue(new Callback<SubmitAssignmentResponse>() {
                    @Override
                    public void onResponse(Call<SubmitAssignmentResponse> call, Response<SubmitAssignmentResponse> response) {
                        // Both a success and a failure flag from the server close the screen and
                        // show the server's message; a null body only dismisses the dialog and
                        // leaves the user here.
                        progressDoalog.dismiss();
                        SubmitAssignmentResponse submitAssignmentResponse = response.body();
                        if (submitAssignmentResponse != null) {
                            if (submitAssignmentResponse.isSuccess()) {
                                finish();
                                Toast.makeText(SBSubmitAssignmentAndSubjectiveActivity.this, submitAssignmentResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                finish();
                                Toast.makeText(SBSubmitAssignmentAndSubjectiveActivity.this, submitAssignmentResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SubmitAssignmentResponse> call, Throwable t) {
                        // Network or conversion failures keep the screen open so the user can
                        // submit again.
                        progressDoalog.dismiss();
                        Toast.makeText(SBSubmitAssignmentAndSubjectiveActivity.this, "Failed to submit, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Opens the attachment viewer for the posted item; ans_id is empty because no answer is
     * involved.
     */
    public void ViewStaffAttachments(String assignment_id) {
        Intent in = new Intent(this, SBViewAttachmentActivity.class);
        in.putExtra("user_id", UserID);
        in.putExtra("loginType", loginType);
        in.putExtra("type", type);
        in.putExtra("assignment_id", assignment_id);
        in.putExtra("ans_id", "");
        startActivity(in);
    }

    /**
     * Opens the attachment viewer for one submitted answer, identified by ans_id and
     * assignment_id.
     */
    public void ViewAttachments(String ans_id, String assignment_id) {
        Intent in = new Intent(this, SBViewAttachmentActivity.class);
        in.putExtra("user_id", UserID);
        in.putExtra("loginType", loginType);
        in.putExtra("assignment_id", assignment_id);
        in.putExtra("ans_id", ans_id);
        in.putExtra("type", type);
        startActivity(in);
    }

    /**
     * Fetches the subjective question's details and uses the first parameter entry to show or hide
     * the attachment link and to start the time limit. Duration is in seconds: a negative value
     * hides the countdown, otherwise a one-second CountDownTimer runs for duration × 1000 ms.
     */
    public void GetTestDetails() {
        Loader.setVisibility(View.VISIBLE);
        String Str_token = MyFunctions.md5("Futur@!2017@TT^" + UserID);
        getAnsweerAndReplyRequest getAnsweerAndReplyRequest = new getAnsweerAndReplyRequest(Str_token, UserID, assignment_id);
        MyFunctions.getApi(this)
                .GetTestDetails(getAnsweerAndReplyRequest)
                .enqueue(new Callback<TestDetailsResponse>() {
                    @Override
                    public void onResponse(Call<TestDetailsResponse> call, Response<TestDetailsResponse> response) {
                        Loader.setVisibility(View.GONE);
                        TestDetailsResponse mAssignmentResponse = response.body();
                        if (mAssignmentResponse != null && mAssignmentResponse.isSuccess()) {

                            // Only the first entry of the parameter list is read.
                            if (mAssignmentResponse.getParameters().get(0).getIs_attachment_available().equals("1")) {
                                AttachmentLL.setVisibility(View.VISIBLE);
                            } else {
                                AttachmentLL.setVisibility(View.GONE);
                            }
                            // A duration of zero still creates a timer, which finishes at once and
                            // hides the upload controls.
                            if (Long.valueOf(mAssignmentResponse.getParameters().get(0).getDuration()) < 0) {
                                DownLoadResultLL.setVisibility(View.GONE);

                            } else {

                                // Seconds are converted to milliseconds: a duration of 3600 gives
                                // a one-hour countdown ticking every 1000 ms.
                                countDownTimer = new CountDownTimer(Long.valueOf(mAssignmentResponse.getParameters().get(0).getDuration()) * 1000, 1000) {
                                    public void onTick(long millisUntilFinished) {

                                        // Splits the remaining time into days, hours, minutes and
                                        // seconds by subtracting each whole unit in turn. Example:
                                        // 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second,
                                        // shown as "Time left (01:01:01:01 )"; 3725000 ms has zero
                                        // days and shows "Time left (01:02:05 )".
                                        long dayLong = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                                        long dayMilLeft = millisUntilFinished - TimeUnit.DAYS.toMillis(dayLong);

                                        long hourLong = TimeUnit.MILLISECONDS.toHours(dayMilLeft);
                                        long hourMilLeft = dayMilLeft - TimeUnit.HOURS.toMillis(hourLong);

                                        long minLong = TimeUnit.MILLISECONDS.toMinutes(hourMilLeft);
                                        long minMilLeft = hourMilLeft - TimeUnit.MINUTES.toMillis(minLong);

                                        long SecLong = TimeUnit.MILLISECONDS.toSeconds(minMilLeft);

                                        // The day part is left out while it formats as "00".
                                        if (f.format(dayLong).equals("00")) {
                                            DownLoadResultLL.setText("Time left (" + f.format(hourLong) + ":" + f.format(minLong) + ":" + f.format(SecLong) + " )");

                                        } else {
                                            DownLoadResultLL.setText("Time left (" + f.format(dayLong) + ":" + f.format(hourLong) + ":" +

                                                    f.format(minLong) + ":" + f.format(SecLong) + " )");
                                        }

                                    }

                                    // When time runs out, every upload control is hidden and a
                                    // non-cancellable notice says that files already attached can
                                    // still be submitted; SubmitBtn stays visible.
                                    public void onFinish() {
                                        DownLoadResultLL.setVisibility(View.GONE);
                                        HeaderLL.setVisibility(View.GONE);
                                        infoTv.setVisibility(View.GONE);
                                        UploadFilesLL.setVisibility(View.GONE);
                                        RevealLL.setVisibility(View.GONE);
                                        final Dialog dialog = new Dialog(SBSubmitAssignmentAndSubjectiveActivity.this);
                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog.setCancelable(false);
                                        dialog.setContentView(R.layout.item_due_date_dialog); // your custom view.
                                        TextView ContentTv = (TextView) dialog.findViewById(R.id.ContentTv);
                                        TextView tv_toolbar_titleTV = (TextView) dialog.findViewById(R.id.tv_toolbar_title);
                                        tv_toolbar_titleTV.setText("Time Up");
                                        TextView OkBtn = (TextView) dialog.findViewById(R.id.OkBtn);
                                        ContentTv.setText("You can't attach more files as your time is over. Click submit to send already attached files.");
                                        OkBtn.setOnClickListener(view -> dialog.dismiss());
                                        dialog.show();
                                    }
                                }.start();

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TestDetailsResponse> call, Throwable t) {
                        // On failure only the loader is hidden; the attachment link and countdown
                        // keep their initial state.
                        Loader.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Loads the submitted answer for evaluation and stores ans_id, is_checked, is_mark and Max_max
     * from the first entry; the submit button and attachment viewer depend on these. The layout
     * then follows the type and whether is_mark_evaluated is "0": an answer not yet evaluated
     * shows the marking controls, and one already evaluated shows the given mark and remarks
     * instead.
     */
    public void GetAnswer() {
        Loader.setVisibility(View.VISIBLE);
        String Str_token = MyFunctions.md5("Futur@!2017@TT^" + UserID);
        getAnsweerAndReplyRequest getAnsweerAndReplyRequest = new getAnsweerAndReplyRequest(Str_token, UserID, assignment_id);
        MyFunctions.getApi(this)
                .getSbAnswerReply(getAnsweerAndReplyRequest)
                .enqueue(new Callback<getAnsweerAndReplyResesponse>() {
                    @Override
                    public void onResponse(Call<getAnsweerAndReplyResesponse> call, Response<getAnsweerAndReplyResesponse> response) {
                        Loader.setVisibility(View.GONE);
                        getAnsweerAndReplyResesponse mAssignmentResponse = response.body();
                        if (mAssignmentResponse != null) {
                            if (mAssignmentResponse.isSuccess()) {

                                // Only entry zero is read, so any further entries are ignored.
                                ans_id = String.valueOf(mAssignmentResponse.getParameters().get(0).getAns_id());
                                is_checked = mAssignmentResponse.getParameters().get(0).getChecked();
                                is_mark = mAssignmentResponse.getParameters().get(0).getIs_marks();
                                Max_max = mAssignmentResponse.getParameters().get(0).getMax_marks();

                                if (type.equals("assignment")) {


                                    // Assignments show the reply field and subjective questions
                                    // the answer field.
                                    AnswerContentTv.setText(mAssignmentResponse.getParameters().get(0).getReply());
                                    if (mAssignmentResponse.getParameters().get(0).getIs_attachment_available().equals("1")) {
                                        AttachmentLL.setVisibility(View.VISIBLE);
                                    } else {
                                        AttachmentLL.setVisibility(View.GONE);
                                    }

                                    // Exceptions in the assignment branch are only logged, so the
                                    // layout may be left partly applied.
                                    try {
                                        if (mAssignmentResponse.getParameters().get(0).getIs_mark_evaluated().equals("0")) {

                                            CheckedLL.setVisibility(View.VISIBLE);
                                            ReplyAnswerLL.setVisibility(View.VISIBLE);
                                            if (mAssignmentResponse.getParameters().get(0).getIs_marks().equals("1")) {
                                                // Unevaluated assignment: the total text shows just
                                                // the maximum, for example "20".
                                                totalmark_TV.setText(mAssignmentResponse.getParameters().get(0).getMax_marks() + "");
                                                AdmissionNo_Edt.setVisibility(View.VISIBLE);
                                                AddMarksLL.setVisibility(View.VISIBLE);
                                            } else {
                                                AddMarksLL.setVisibility(View.GONE);
                                                totalmark_TV.setVisibility(View.GONE);
                                                AdmissionNo_Edt.setVisibility(View.GONE);
                                            }
                                        } else {
                                            if (mAssignmentResponse.getParameters().get(0).getIs_marks().equals("1")) {
                                                // Evaluated: shows the mark over the maximum, for
                                                // example "15 / 20", with the marks input hidden.
                                                totalmark_TV.setText(mAssignmentResponse.getParameters().get(0).getMark() + " / " + mAssignmentResponse.getParameters().get(0).getMax_marks());
                                                AdmissionNo_Edt.setVisibility(View.GONE);
                                                AddMarksLL.setVisibility(View.VISIBLE);
                                                RemarkLL.setVisibility(View.VISIBLE);
                                                StaffRemarksTv.setText(mAssignmentResponse.getParameters().get(0).getRemarks());
                                            } else {
                                                StaffRemarksTv.setText(mAssignmentResponse.getParameters().get(0).getRemarks());
                                                RemarkLL.setVisibility(View.VISIBLE);
                                                AddMarksLL.setVisibility(View.GONE);
                                                AdmissionNo_Edt.setVisibility(View.GONE);
                                                totalmark_TV.setVisibility(View.GONE);

                                            }
                                            CheckedLL.setVisibility(View.GONE);
                                            ReplyAnswerLL.setVisibility(View.GONE);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    if (mAssignmentResponse.getParameters().get(0).getIs_attachment_available().equals("1")) {
                                        AttachmentLL.setVisibility(View.VISIBLE);
                                    } else {
                                        AttachmentLL.setVisibility(View.GONE);
                                    }

                                    AnswerContentTv.setText(mAssignmentResponse.getParameters().get(0).getAnswer());
                                    if (mAssignmentResponse.getParameters().get(0).getIs_mark_evaluated().equals("0")) {
                                        ReplyAnswerLL.setVisibility(View.VISIBLE);
                                        CheckedLL.setVisibility(View.VISIBLE);

                                        if (mAssignmentResponse.getParameters().get(0).getIs_marks().equals("1")) {

                                            // An unevaluated subjective answer shows " / 20" next
                                            // to the input for a 20-mark item.
                                            totalmark_TV.setText(" / " + mAssignmentResponse.getParameters().get(0).getMax_marks() + "");
                                            AdmissionNo_Edt.setVisibility(View.VISIBLE);
                                            AddMarksLL.setVisibility(View.VISIBLE);
                                        } else {
                                            totalmark_TV.setVisibility(View.GONE);
                                            AdmissionNo_Edt.setVisibility(View.GONE);
                                            AddMarksLL.setVisibility(View.GONE);
                                        }
                                    } else {
                                        CheckedLL.setVisibility(View.GONE);
                                        ReplyAnswerLL.setVisibility(View.GONE);
                                        if (mAssignmentResponse.getParameters().get(0).getIs_marks().equals("1")) {
                                            AddMarksLL.setVisibility(View.VISIBLE);
                                            totalmark_TV.setText(mAssignmentResponse.getParameters().get(0).getMark() + " / " + mAssignmentResponse.getParameters().get(0).getMax_marks());
                                            AdmissionNo_Edt.setVisibility(View.GONE);
                                            // An evaluated subjective answer also hides SubmitBtn,
                                            // so it cannot be evaluated again from this screen;
                                            // the assignment branch leaves the button visible.
                                            SubmitBtn.setVisibility(View.GONE);
                                            RemarkLL.setVisibility(View.VISIBLE);
                                            StaffRemarksTv.setText(mAssignmentResponse.getParameters().get(0).getRemarks());
                                        } else {
                                            RemarkLL.setVisibility(View.VISIBLE);
                                            StaffRemarksTv.setText(mAssignmentResponse.getParameters().get(0).getRemarks());
                                            AdmissionNo_Edt.setVisibility(View.GONE);
                                            totalmark_TV.setVisibility(View.GONE);
                                            SubmitBtn.setVisibility(View.GONE);
                                        }
                                    }

                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<getAnsweerAndReplyResesponse> call, Throwable t) {
                        Loader.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Shows or hides the pick-options panel with a circular reveal, chosen by the hidden flag. The
     * centre uses the sum of the panel's left and right edges and its top edge, and the radius is
     * the larger of its width and height. On API 21 and above, showing grows the circle from zero
     * to that radius; hiding shrinks it to zero, then makes the panel invisible and sets hidden to
     * true once the animation ends.
     */
    public void Animate() {
        int cx = mRevealView.getLeft() + mRevealView.getRight();
        int cy = mRevealView.getTop();
        int finalRadius = Math.max(mRevealView.getWidth(), mRevealView.getHeight());
        // Below API 21 the work goes to enterReveal or exitReveal, according to hidden.
        if (android.os.Build.VERSION.SDK_INT < 21) {
            // create the animator for this view (the start radius is zero)
            Animator animator =
                    ViewAnimationUtils.createCircularReveal(mRevealView, cx, cy, 0, finalRadius);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(800);
            if (hidden) {
                enterReveal(mRevealView, cx, cy, finalRadius);
            } else {
                exitReveal(mRevealView, cx, cy, finalRadius);
            }
        } else {
            if (hidden) {
                Animator anim =
                        ViewAnimationUtils.createCircularReveal(mRevealView, cx, cy, 0, finalRadius);
                // The panel is made visible before the reveal starts so the growing circle is
                // drawn.
                mRevealView.setVisibility(View.VISIBLE);
                anim.start();
                hidden = false;
            } else {
                Animator anim =
                        ViewAnimationUtils.createCircularReveal(mRevealView, cx, cy, finalRadius, 0);

                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Visibility and the flag change only at the end, so a tap during the
                        // shrink still sees hidden as false.
                        mRevealView.setVisibility(View.INVISIBLE);
                        hidden = true;
                    }
                });
                anim.start();

            }
        }
    }

    /**
     * Runs an 800 ms reveal from finalRadius down to zero on the given view and marks the panel as
     * shown.
     */
    private void enterReveal(View myView, int cx, int cy, int finalRadius) {
        // start the animation
        Animator animation =
                ViewAnimationUtils.createCircularReveal(myView, cx, cy, finalRadius, 0);

        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(800);
        animation.start();
        hidden = false;
    }

    /**
     * Builds an 800 ms reveal growing from zero to initialRDT, whose end listener hides the view
     * and sets hidden to true.
     */
    private void exitReveal(View myView, int cx, int cy, int initialRDT) {
        Animator animation = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, initialRDT);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(800);
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                myView.setVisibility(View.INVISIBLE);
                hidden = true;
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == FILE_SELECT_CODE) {
                // PickiT resolves the URI to a file path and reports through the PickiTon
                // callbacks below.
                if (data.getData() != null) {
                    pickiT.getPath(data.getData(), Build.VERSION.SDK_INT);
                }
            } else if (requestCode == ChooserType.REQUEST_PICK_PICTURE || requestCode == ChooserType.REQUEST_CAPTURE_PICTURE) {
                // After the activity is recreated the manager can be null; it is rebuilt from
                // chooserType and filePath before the result is handed over.
                if (imageChooserManager == null) {
                    reinitializeImageChooser();
                }
                // The manager delivers the chosen or captured image through onImageChosen.
                imageChooserManager.submit(requestCode, data);
            }

        }
    }

    /**
     * Recreates an ImageChooserManager in the remembered mode and points it at the path saved by
     * the last choose call, so submit can find the picked or captured image.
     */
    private void reinitializeImageChooser() {

        imageChooserManager = new ImageChooserManager(this, chooserType, true);
        imageChooserManager.setImageChooserListener(this);
        imageChooserManager.reinitialize(filePath);
    }

    /**
     * Sends the evaluation: the remark text always, plus the typed mark when is_mark is "1".
     * is_mark must already be set, which the submit handler checks.
     */
    public void EvaluateSubmission() {
        Loader.setVisibility(View.VISIBLE);
        String Str_token = MyFunctions.md5("Futur@!2017@TT^" + UserID);
        put_marks = AdmissionNo_Edt.getText().toString().trim();
        answer = edt_address_pro.getText().toString().trim();

        // is_mark "1" sends the typed mark; any other value sends an empty mark.
        if (is_mark.equals("1")) {
            evaluateSubmissionRequest = new EvaluateSubmissionRequest(Str_token, UserID, "3", ans_id, put_marks, "1", answer, "");

        } else {
            evaluateSubmissionRequest = new EvaluateSubmissionRequest(Str_token, UserID, "3", ans_id, "", "1", answer, "");

        }
        MyFunctions.getApi(this)
                .SpDoEvaluation(evaluateSubmissionRequest)
                .enqueue(new Callback<EvaluateSubmissionResponse>() {
                    @Override
                    public void onResponse(Call<EvaluateSubmissionResponse> call, Response<EvaluateSubmissionResponse> response) {
                        Loader.setVisibility(View.GONE);
                        EvaluateSubmissionResponse submitAssignmentResponse = response.body();
                        if (submitAssignmentResponse != null) {
                            // Success closes the screen; a server message without success leaves
                            // the form open for another try.
                            if (submitAssignmentResponse.isSuccess()) {
                                finish();
                                Toast.makeText(SBSubmitAssignmentAndSubjectiveActivity.this, submitAssignmentResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(SBSubmitAssignmentAndSubjectiveActivity.this, submitAssignmentResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<EvaluateSubmissionResponse> call, Throwable t) {
                        Loader.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Reports a status string for the assignment without waiting for or using the result; only the
     * loader is toggled.
     */
    public void AddStudentStatus(String assignment_id, String Status) {
        Loader.setVisibility(View.VISIBLE);
        String Str_token = MyFunctions.md5("Futur@!2017@TT^" + UserID);
        AddStudentStatusRequest addStudentStatusRequest = new AddStudentStatusRequest(Str_token, ONLINE_VIDEO_ID, UserID, loginType, assignment_id, Status);
        MyFunctions.getApi(this)
                .AddStatus(addStudentStatusRequest)
                .enqueue(new Callback<AddStudentStatusResponse>() {
                    @Override
                    public void onResponse(Call<AddStudentStatusResponse> call, Response<AddStudentStatusResponse> response) {
                        Loader.setVisibility(View.GONE);
                        response.isSuccessful();
                    }

                    @Override
                    public void onFailure(Call<AddStudentStatusResponse> call, Throwable t) {
                        Loader.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Called by PickiT when it starts receiving a file; the non-cancellable dialog blocks the
     * screen until PickiTonStartListener closes it.
     */
    @Override
    public void PickiTonUriReturned() {
        progressBar = new ProgressDialog(this);
        progressBar.setMessage("Waiting to receive file...");
        progressBar.setCancelable(false);
        progressBar.show();
    }

    @Override
    public void PickiTonStartListener() {
        // Assumes PickiTonUriReturned ran first, since progressBar is created there.
        if (progressBar.isShowing()) progressBar.cancel();
    }

    @Override
    public void PickiTonProgressUpdate(int progress) {

    }

    /**
     * Adds the resolved file only on success; failures are dropped without a message.
     */
    @Override
    public void PickiTonCompleteListener(String path, boolean wasDriveFile, boolean wasUnknownProvider, boolean wasSuccessful, String Reason) {
        if (wasSuccessful) {
            File original_file = MyFunctions.stringtoFile(path);
            // Files over 14680070 bytes are rejected with a toast and not added.
            if (original_file.length() > 14680070) {
                Toast.makeText(this, "Please select the file less than 10 mb", Toast.LENGTH_SHORT).show();
            } else {
                // The extension is the text from the last dot with the dot removed: "notes.v2.pdf"
                // gives "pdf", and a name with no dot gives an empty extension.
                String file_Extension = original_file.getName().lastIndexOf(".") >= 0 ? original_file.getName().substring(original_file.getName().lastIndexOf(".")) : "";
                // Unlike picks from the camera or the image chooser, the stored name here keeps
                // its extension.
                fileName.add(original_file.getName());
                fileList.add(original_file.getName());
                fileExtensions.add(file_Extension.replace(".", ""));
                UploadedFilePath.add(original_file.getAbsolutePath());
                AttachmentClass.AttachmentBean attachmentBean = new AttachmentClass.AttachmentBean();
                attachmentBean.setVideo_id(ONLINE_VIDEO_ID);
                attachmentBean.setAssignment_id(assignment_id);
                attachmentBean.setAttachment_name(original_file.getName());
                attachmentBean.setExtension_type(file_Extension.replace(".", ""));
                attachmentBean.setAttachment_url_base_64(original_file.toString());
                attachmentBean.setAttachment_preview(original_file.getAbsolutePath());

                // The bean is then stored locally on the submitting side and the list is redrawn,
                // the same path onImageChosen takes.
                attachmentBeansList.add(attachmentBean);
                try {
                    if (loginType.equals("4"))
                        insertToLocalDB(attachmentBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setAdapter(attachmentBeansList);


            }
        }
    }

}
