/*
 * Shows a posted assignment or subjective question and, depending on the stored login type, either
 * lets the user write an answer with attachments and submit it, or loads a submitted answer so it
 * can be marked and remarked. onCreate reads the login type from shared preferences and the
 * question details from intent extras, fills the header views and wires every click listener.
 * Attachments arrive by two routes: camera capture through ImageChooserManager, ending in
 * onImageChosen, and gallery or file picks sent with request code 0 to PickiT, ending in
 * PickiTonCompleteListener. Both routes append to four parallel lists, which SubmitAssignments
 * flattens into comma-joined strings. On the evaluator path, GetAnswer's response sets ans_id,
 * is_mark and Max_max, which the submit button and EvaluateSubmission read later, so that response
 * must arrive before evaluating.
 */
package com.normenia.OnlineClassVideos;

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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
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

import com.normenia.OnlineClassVideos.Adapter.FileAdapter;
import com.normenia.api.request.EvaluateSubmissionRequest;
import com.normenia.api.request.SubmitAssignmentRequest;
import com.normenia.api.request.getAnsweerAndReplyRequest;
import com.normenia.api.response.EvaluateSubmissionResponse;
import com.normenia.api.response.SubmitAssignmentResponse;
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
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ImageChooserListener to receive camera captures and PickiTCallbacks to receive the
 * local path PickiT resolves from a picked content URI.
 */
public class SubmitAssignmentAndSubjectiveActivity extends BaseActivity implements ImageChooserListener, PickiTCallbacks {

    /**
     * Has the same value as the literal request code 0 that the gallery, file and chooser intents
     * use, and that onActivityResult routes to PickiT.
     */
    private static final int FILE_SELECT_CODE = 0;
    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;
    /**
     * Passed to requestPermissions by checkSelfPermission; the pick handlers launch nothing on the
     * call that asks, so the user must tap the option again once access is granted.
     */
    private static final int PERMISSION_REQ_ID_WRITE_EXTERNAL_STORAGE = 23;

    @BindView(R.id.videoTitle_TV)
    TextView videoTitle_TV;
    @BindView(R.id.PartTv)
    TextView PartTv;
    @BindView(R.id.TopicTv)
    TextView TopicTv;
    @BindView(R.id.SubjectTv)
    TextView SubjectTv;
    @BindView(R.id.ClassSec_TV)
    TextView ClassSec_TV;
    @BindView(R.id.AttachmentLL)
    LinearLayout AttachmentLL;
    @BindView(R.id.QuestionLL)
    LinearLayout QuestionLL;
    @BindView(R.id.AnswerTv)
    TextView AnswerTv;
    @BindView(R.id.QuestionTV)
    TextView QuestionTV;
    @BindView(R.id.AdmissionNo_Edt)
    EditText AdmissionNo_Edt;
    @BindView(R.id.back_IMG)
    ImageView back_IMG;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ViewTvHeader)
    TextView ViewTvHeader;
    @BindView(R.id.AnswerContentTv)
    TextView AnswerContentTv;
    @BindView(R.id.Loader)
    ProgressBar Loader;
    @BindView(R.id.infoTv)

    TextView infoTv;
    @BindView(R.id.edt_address_pro)
    AppCompatEditText edt_address_pro;
    @BindView(R.id.totalmark_TV)
    TextView totalmark_TV;
    @BindView(R.id.SubmitBtn)
    Button SubmitBtn;
    @BindView(R.id.ReplyAnswerLL)
    RelativeLayout ReplyAnswerLL;
    @BindView(R.id.CheckedLL)
    LinearLayout CheckedLL;
    @BindView(R.id.EvaluateAnswerLL)
    LinearLayout EvaluateAnswerLL;
    @BindView(R.id.MarkChkBtn)
    CheckBox MarkChkBtn;
    @BindView(R.id.AnswerTitleTv)
    TextView AnswerTitleTv;
    @BindView(R.id.RevealLL)
    RevealFrameLayout RevealLL;
    @BindView(R.id.PickFromCameraLL)
    LinearLayout PickFromCameraLL;
    @BindView(R.id.PickImageGalleryLL)
    LinearLayout PickImageGalleryLL;
    @BindView(R.id.PickFileLL)
    LinearLayout PickFileLL;
    @BindView(R.id.reveal_items)
    LinearLayout mRevealView;
    @BindView(R.id.UploadFilesLL)
    LinearLayout UploadFilesLL;
    @BindView(R.id.RemarkLL)
    LinearLayout RemarkLL;
    @BindView(R.id.StaffRemarksTv)
    TextView StaffRemarksTv;
    @BindView(R.id.filesRecyclerView)
    RecyclerView filesRecyclerView;
    @BindView(R.id.AddMarksLL)
    LinearLayout AddMarksLL;
    ByteArrayOutputStream bytearrayoutputstream;
    /**
     * fileList, fileBase65, fileExtensions and fileName are parallel: entry i of each describes
     * the same attachment, and both attachment callbacks append to all four together.
     */
    ArrayList<String> fileList = new ArrayList<>();
    /**
     * Holds the encoded file content sent to the server, in the same order as the other three
     * lists.
     */
    ArrayList<String> fileBase65 = new ArrayList<>();
    ArrayList<String> fileExtensions = new ArrayList<>();
    ArrayList<String> fileName = new ArrayList<>();
    /**
     * fileDirectory holds the last attachment's name with its extension; fileUploadPath holds the
     * string content produced for the last file picked through PickiT.
     */
    String fileDirectory = "", fileUploadPath = "";
    /**
     * Tracks whether the reveal panel of pick options is hidden; it starts true to match the
     * INVISIBLE visibility set in onCreate.
     */
    boolean hidden = true;
    /**
     * Remembered so reinitializeImageChooser can rebuild the manager with the same request type if
     * it is null when a result comes back.
     */
    private int chooserType;
    ImageChooserManager imageChooserManager;
    /**
     * Path returned by ImageChooserManager.choose(), handed back to reinitialize() when the
     * manager has to be rebuilt before a result is submitted.
     */
    String filePath = "";
    String UserID, loginType, ONLINE_VIDEO_ID, uploadImageFile, file_Path, File_name, user_id;
    ProgressDialog progressBar;

    DialogProperties properties;
    FilePickerDialog dialog;
    /**
     * is_mark is "1" when the answer must be given marks, and is_checked holds the server's
     * checked flag; both come only from the GetAnswer response.
     */
    String type, title, description, chapter_name, part, classes, postedDate, subject, topic, assignment_id, answer, ans_id, is_mark, is_checked, put_marks;
    /**
     * Maximum marks from the GetAnswer response, used as the upper bound when the evaluator types
     * a mark.
     */
    int Max_max;
    SubmitAssignmentRequest submitAssignmentRequest;
    EvaluateSubmissionRequest evaluateSubmissionRequest;

    //For Picking File
    PickiT pickiT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_assignment_and_subjective);
        ButterKnife.bind(this);
        // A missing preference defaults to "4", so a device without a stored login type falls into
        // the student branch below.
        loginType = MyFunctions.getSharedPrefs(SubmitAssignmentAndSubjectiveActivity.this, "loginType", "4");
        // The video id is read from the preference key "1" and is sent with every student
        // submission.
        ONLINE_VIDEO_ID = MyFunctions.getSharedPrefs(SubmitAssignmentAndSubjectiveActivity.this, "1", "");
        // Starts hidden so that the first tap on UploadFilesLL runs the opening reveal, which
        // matches hidden being true.
        mRevealView.setVisibility(View.INVISIBLE);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // PickiT gets this activity as its context, as the callback receiver and as the activity,
        // so its results land in the PickiT* methods below.
        pickiT = new PickiT(this, this, this);
        try {
            // Colour parsing sits inside a try so that a styling failure is only logged and does
            // not stop the screen from being set up.
            getWindow().setStatusBarColor(Color.parseColor("#047f50"));
            toolbar.setBackgroundColor(Color.parseColor("#05B16F"));
        } catch (Exception e) {
            e.printStackTrace();
        }


        //Student login: submit an answer
        if (loginType.equals("4")) {
            // The type extra must be present: calling equals on a missing extra throws a
            // NullPointerException before the screen is filled.
            Intent intent = getIntent();
            CheckedLL.setVisibility(View.GONE);
            type = intent.getStringExtra("type");
            // In the student branch the acting user comes from preferences, while the evaluator
            // branch takes the student's id from the intent extra "user_id".
            UserID = MyFunctions.getSharedPrefs(SubmitAssignmentAndSubjectiveActivity.this, "from_user_id", "");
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
                // Students open the staff attachments for the question, which passes an empty
                // ans_id to ViewAttachmentActivity.
                AttachmentLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewStaffAttachments(assignment_id);
                    }
                });

            } else {
                // Any type other than "assignment" is handled as a subjective question.
                tv_toolbar_title.setText("Submit Subjective Answer");
                ViewTvHeader.setText("Subjective Answer");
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
                QuestionTV.setText(title);
                AnswerTv.setText(description);
                AttachmentLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewStaffAttachments(assignment_id);
                    }
                });
            }


        } else {
            Intent intent = getIntent();
            type = intent.getStringExtra("type");
            if (type.equals("assignment")) {
                tv_toolbar_title.setText("Evaluate Assignment");
                ViewTvHeader.setText("Answer");
                AnswerTitleTv.setText("Student Note ");
                AddMarksLL.setVisibility(View.VISIBLE);
                // The evaluator branch reads the id of the student whose answer is being marked
                // from the intent rather than from preferences.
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
                // The answer is fetched at once; ans_id is filled in only when the response
                // arrives, so the attachment listener below reads ans_id at click time, not now.
                GetAnswer();
                AttachmentLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewAttachments(ans_id, assignment_id);
                    }
                });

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
                // Same as the assignment branch: ans_id is read when the user taps, after
                // GetAnswer has set it.
                AttachmentLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewAttachments(ans_id, assignment_id);
                    }
                });
            }
            // Evaluators cannot attach files, and the header text set in either branch above is
            // replaced with "Remarks".
            EvaluateAnswerLL.setVisibility(View.VISIBLE);
            UploadFilesLL.setVisibility(View.GONE);
            infoTv.setVisibility(View.GONE);
            ViewTvHeader.setText("Remarks");
        }


        properties = new DialogProperties();

        back_IMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        filesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each tap toggles the reveal panel holding the camera, gallery and file options.
        UploadFilesLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animate();


            }
        });
        PickFromCameraLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dexter asks for the camera permission; a denial does nothing, so the camera
                // dialog opens only once the permission is granted.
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
                        // Continuing the request lets the system permission dialog appear without
                        // showing a rationale first.
                        token.continuePermissionRequest();
                    }
                }, Manifest.permission.CAMERA);
            }
        });

        PickImageGalleryLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When storage permission is missing, checkSelfPermission starts the request and
                // returns false, so nothing is launched on this tap.
                if (checkSelfPermission()) {
                    Intent intent = null;
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    } else {
                        intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.INTERNAL_CONTENT_URI);
                    }
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.putExtra("return-data", true);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Request code 0 sends the result to PickiT through onActivityResult, the same
                    // route as general file picks.
                    startActivityForResult(intent, 0);
                }

            }
        });

        PickFileLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openGallery();

            }
        });
        SubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Students confirm before their answer and attachments are sent.
                if (loginType.equals("4")) {
                    new AlertDialog.Builder(SubmitAssignmentAndSubjectiveActivity.this)
                            .setTitle("Submit")
                            .setMessage("Are you sure you want to submit ?")

                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.
                            .setPositiveButton("SUBMIT", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    SubmitAssignments();
                                }
                            })

                            // A null listener allows the button to dismiss the dialog and take no further action.
                            .setNegativeButton("CANCEL", null)
                            .show();
                } else {
                    //IF Marks Evaluation is required, check for marks
                    if (is_mark.equals("1")) {
                        // is_mark is set only by the GetAnswer response, so this branch needs that
                        // response to have arrived before the button is tapped.
                        put_marks = AdmissionNo_Edt.getText().toString().trim();
                        if (!put_marks.equals("")) {
                            // The mark must be numeric for Integer.valueOf; with Max_max 20, an
                            // input of 25 shows the toast while 20 or less goes on to
                            // EvaluateSubmission.
                            if (Integer.valueOf(put_marks) > Max_max) {
                                Toast.makeText(SubmitAssignmentAndSubjectiveActivity.this, "Evaluating mark should not be greater than Maximum Marks", Toast.LENGTH_SHORT).show();
                            } else {
                                EvaluateSubmission();
                            }
                        } else {
                            Toast.makeText(SubmitAssignmentAndSubjectiveActivity.this, "Please Assign the Mark", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // When marks are not required, evaluation is sent straight away with only
                        // the remarks.
                        EvaluateSubmission();
                    }
                }

            }
        });


    }

    /**
     * Offers a single Camera button; choosing it starts the capture, whose result comes back
     * through onActivityResult and then onImageChosen.
     */
    private void showUploadCameraDialogBox() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SubmitAssignmentAndSubjectiveActivity.this);

        // set title
        alertDialogBuilder.setTitle("Add Image");

        // set dialog message
        alertDialogBuilder
                .setMessage("choose Camera option to take picture")

                .setPositiveButton("Camera", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        takePicture();
                        Toast.makeText(getApplicationContext(), "Camera", Toast.LENGTH_LONG).show();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.show();

    }

    /**
     * Launches a picker for any MIME type. As with the gallery option, setType and setAction
     * replace the media URI and the ACTION_PICK action, and the result goes to PickiT under
     * request code 0.
     */
    private void openGallery() {
        if (checkSelfPermission()) {
            Intent intent = null;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            } else {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.INTERNAL_CONTENT_URI);
            }
            intent.setType("*/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.putExtra("return-data", true);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked, but when it is missing both write and read are
     * requested together. The method returns false right after asking, without waiting for the
     * user's answer.
     */
    private boolean checkSelfPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    PERMISSION_REQ_ID_WRITE_EXTERNAL_STORAGE);
            return false;
        }

        return true;
    }

    /**
     * The request type is stored in chooserType before choosing so that reinitializeImageChooser
     * can rebuild the same kind of manager.
     */
    private void takePicture() {

        chooserType = ChooserType.REQUEST_CAPTURE_PICTURE;
        imageChooserManager = new ImageChooserManager(this,
                ChooserType.REQUEST_CAPTURE_PICTURE, true);
        imageChooserManager.setImageChooserListener(this);
        try {
            // The returned path is kept because a rebuilt manager needs it in reinitialize() to
            // find the captured image.
            filePath = imageChooserManager.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            // Only exceptions other than IllegalArgumentException tell the user that the camera
            // could not be opened; an IllegalArgumentException is only logged.
            Toast.makeText(getApplicationContext(), "Could not open camera", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Builds a dialog whose single Gallery button picks an image through ImageChooserManager
     * rather than through PickiT.
     */
    private void showUploadDialogBox() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SubmitAssignmentAndSubjectiveActivity.this);

        // set title
        alertDialogBuilder.setTitle("Add Image");

        // set dialog message
        alertDialogBuilder
                .setMessage("choose Gallery option to add image")

                .setNegativeButton("Gallery", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        chooseImage();
                        Toast.makeText(getApplicationContext(), "Gallery", Toast.LENGTH_LONG).show();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.show();

    }

    private void chooseImage() {

        chooserType = ChooserType.REQUEST_PICK_PICTURE;
        imageChooserManager = new ImageChooserManager(this,
                ChooserType.REQUEST_PICK_PICTURE, true);
        imageChooserManager.setImageChooserListener(this);
        // Removes files left by earlier chooser runs before starting a new pick.
        imageChooserManager.clearOldFiles();
        try {
            filePath = imageChooserManager.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void FilePickDialog() {

        Dialog d = new Dialog(this);
        Window window = d.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);
    }

    /**
     * Builds a fresh adapter on each call, so the whole attachment list is drawn again after every
     * addition. FileAdapter takes the list of names first and the encoded contents second, the
     * reverse of this method's parameter order.
     */
    public void SetFilesAdapter(ArrayList<String> fileBase65, ArrayList<String> fileList, ArrayList<String> fileExtensions, ArrayList<String> fileName) {
        FileAdapter adpter = new FileAdapter(getApplicationContext(), fileList, fileBase65, fileExtensions, fileName);
        filesRecyclerView.setAdapter(adpter);
    }


    /**
     * The submit button calls this only when loginType is "4", which is the only case in which the
     * request below is built.
     */
    public void SubmitAssignments() {
        Loader.setVisibility(View.VISIBLE);
        // The request is authenticated with an MD5 of the salt followed by the user id; GetAnswer
        // and EvaluateSubmission compute it the same way.
        String Salt = "YOUR_HASH_SALT";
        String SaltedPassword = Salt + UserID;
        String hash = MyFunctions.md5(SaltedPassword);
        answer = edt_address_pro.getText().toString().trim();
        if (loginType.equals("4")) {
            if (type.equals("assignment")) {
                // For assignments the answer text goes in the fourth argument, while the
                // subjective branch puts it in the third. Each list is flattened by dropping
                // brackets and spaces from toString, so names ["my file", "b"] become "myfile,b",
                // spaces inside names included, and an empty list becomes "".
                submitAssignmentRequest = new SubmitAssignmentRequest
                        (ONLINE_VIDEO_ID, assignment_id, "", answer, "", hash, UserID, "4", fileBase65.toString().replace("[", "").replace("]", "").replace(" ", ""), fileExtensions.toString().replace("[", "").replace("]", "").replace(" ", ""), fileName.toString().replace("[", "").replace("]", "").replace(" ", ""));

            } else {
                submitAssignmentRequest = new SubmitAssignmentRequest
                        (ONLINE_VIDEO_ID, assignment_id, answer, "", "", hash, UserID, "4", fileBase65.toString().replace("[", "").replace("]", "").replace(" ", ""), fileExtensions.toString().replace("[", "").replace("]", "").replace(" ", ""), fileName.toString().replace("[", "").replace("]", "").replace(" ", ""));

            }
        }


        Call<SubmitAssignmentResponse> submitAssignmentResponseCall = MyFunctions.getApi(SubmitAssignmentAndSubjectiveActivity.this).submitAggignment(submitAssignmentRequest);
        submitAssignmentResponseCall.enqueue(new Callback<SubmitAssignmentResponse>() {
            @Override
            public void onResponse(Call<SubmitAssignmentResponse> call, Response<SubmitAssignmentResponse> response) {
                Loader.setVisibility(View.GONE);

                // body() is null on a non-success HTTP status, in which case only the loader is
                // hidden and the screen stays open.
                SubmitAssignmentResponse submitAssignmentResponse = response.body();
                if (submitAssignmentResponse != null) {
                    if (submitAssignmentResponse.isSuccess()) {
                        // The activity finishes and shows the server message whether or not the
                        // submission succeeded.
                        finish();
                        Toast.makeText(SubmitAssignmentAndSubjectiveActivity.this, submitAssignmentResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        finish();
                        Toast.makeText(SubmitAssignmentAndSubjectiveActivity.this, submitAssignmentResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SubmitAssignmentResponse> call, Throwable t) {
                // A network failure only hides the loader and shows no message, leaving the user
                // free to tap Submit again.
                Loader.setVisibility(View.GONE);


            }
        });

    }

    /**
     * Loads the student's submission and sets ans_id, is_checked, is_mark and Max_max, which the
     * attachment listener, the submit button and EvaluateSubmission rely on.
     */
    public void GetAnswer() {
        Loader.setVisibility(View.VISIBLE);
        String Salt = "YOUR_HASH_SALT";
        String SaltedPassword = Salt + UserID;
        String hash = MyFunctions.md5(SaltedPassword);
        getAnsweerAndReplyRequest getAnsweerAndReplyRequest = new getAnsweerAndReplyRequest(hash, UserID, assignment_id);
        Call<getAnsweerAndReplyResesponse> getAnsweerAndReplyResesponseCall = MyFunctions.getApi(SubmitAssignmentAndSubjectiveActivity.this).getAnswerReply(getAnsweerAndReplyRequest);
        getAnsweerAndReplyResesponseCall.enqueue(new Callback<getAnsweerAndReplyResesponse>() {
            @Override
            public void onResponse(Call<getAnsweerAndReplyResesponse> call, Response<getAnsweerAndReplyResesponse> response) {
                Loader.setVisibility(View.GONE);
                getAnsweerAndReplyResesponse getAnsweerAndReplyResesponse = response.body();
                if (getAnsweerAndReplyResesponse != null) {
                    if (getAnsweerAndReplyResesponse.isSuccess()) {
                        // Only the first entry of parameters is read; an empty list would throw
                        // inside this callback.
                        ans_id = String.valueOf(getAnsweerAndReplyResesponse.getParameters().get(0).getAns_id());
                        is_checked = getAnsweerAndReplyResesponse.getParameters().get(0).getChecked();
                        is_mark = getAnsweerAndReplyResesponse.getParameters().get(0).getIs_marks();
                        Max_max = getAnsweerAndReplyResesponse.getParameters().get(0).getMax_marks();


                        // Assignments display the student's reply, while subjective questions
                        // display the answer field further down.
                        if (type.equals("assignment")) {
                            AnswerContentTv.setText(getAnsweerAndReplyResesponse.getParameters().get(0).getReply());

                            //Show or hide the Attachment LL
                            if (getAnsweerAndReplyResesponse.getParameters().get(0).getIs_attachment_available().equals("1")) {
                                AttachmentLL.setVisibility(View.VISIBLE);
                            } else {
                                AttachmentLL.setVisibility(View.GONE);
                            }

                            //Show the evaluation state
                            try {

                                // An is_mark_evaluated value of "0" means not yet evaluated: the
                                // checkbox and reply area are shown, plus a mark input beside " /
                                // max" when marks are required.
                                if (getAnsweerAndReplyResesponse.getParameters().get(0).getIs_mark_evaluated().equals("0")) {
                                    CheckedLL.setVisibility(View.VISIBLE);
                                    ReplyAnswerLL.setVisibility(View.VISIBLE);
                                    if (getAnsweerAndReplyResesponse.getParameters().get(0).getIs_marks().equals("1")) {
                                        totalmark_TV.setText(" / " + getAnsweerAndReplyResesponse.getParameters().get(0).getMax_marks());
                                        AdmissionNo_Edt.setVisibility(View.VISIBLE);
                                        AddMarksLL.setVisibility(View.VISIBLE);
                                    } else {
                                        AddMarksLL.setVisibility(View.GONE);
                                        totalmark_TV.setVisibility(View.GONE);
                                        AdmissionNo_Edt.setVisibility(View.GONE);
                                    }
                                } else {

                                    if (getAnsweerAndReplyResesponse.getParameters().get(0).getIs_marks().equals("1")) {
                                        // For an answer already evaluated with marks, the stored
                                        // score is shown, for example "15 / 20", and the input,
                                        // checkbox and reply area are hidden.
                                        totalmark_TV.setText(getAnsweerAndReplyResesponse.getParameters().get(0).getMark() + " / " + getAnsweerAndReplyResesponse.getParameters().get(0).getMax_marks());
                                        AdmissionNo_Edt.setVisibility(View.GONE);
                                        AddMarksLL.setVisibility(View.VISIBLE);
                                        RemarkLL.setVisibility(View.VISIBLE);
                                        StaffRemarksTv.setText(getAnsweerAndReplyResesponse.getParameters().get(0).getRemarks());
                                    } else {
                                        StaffRemarksTv.setText(getAnsweerAndReplyResesponse.getParameters().get(0).getRemarks());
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

                            //Show or hide the Attachment LL
                            if (getAnsweerAndReplyResesponse.getParameters().get(0).getIs_attachment_available().equals("1")) {
                                AttachmentLL.setVisibility(View.VISIBLE);
                            } else {
                                AttachmentLL.setVisibility(View.GONE);
                            }
                            AnswerContentTv.setText(getAnsweerAndReplyResesponse.getParameters().get(0).getAnswer());
                            // The subjective branch applies the same not-yet-evaluated layout as
                            // the assignment branch above.
                            if (getAnsweerAndReplyResesponse.getParameters().get(0).getIs_mark_evaluated().equals("0")) {
                                ReplyAnswerLL.setVisibility(View.VISIBLE);
                                CheckedLL.setVisibility(View.VISIBLE);
                                if (getAnsweerAndReplyResesponse.getParameters().get(0).getIs_marks().equals("1")) {
                                    totalmark_TV.setText(" / " + getAnsweerAndReplyResesponse.getParameters().get(0).getMax_marks());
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
                                if (getAnsweerAndReplyResesponse.getParameters().get(0).getIs_marks().equals("1")) {
                                    AddMarksLL.setVisibility(View.VISIBLE);
                                    totalmark_TV.setText(getAnsweerAndReplyResesponse.getParameters().get(0).getMark() + " / " + getAnsweerAndReplyResesponse.getParameters().get(0).getMax_marks());
                                    AdmissionNo_Edt.setVisibility(View.GONE);
                                    // In the subjective branch an already evaluated answer also
                                    // hides SubmitBtn, so it cannot be evaluated again from this
                                    // screen.
                                    SubmitBtn.setVisibility(View.GONE);
                                    RemarkLL.setVisibility(View.VISIBLE);
                                    StaffRemarksTv.setText(getAnsweerAndReplyResesponse.getParameters().get(0).getRemarks());
                                } else {
                                    RemarkLL.setVisibility(View.VISIBLE);
                                    StaffRemarksTv.setText(getAnsweerAndReplyResesponse.getParameters().get(0).getRemarks());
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
     * Sends the evaluator's decision for ans_id; the text in edt_address_pro is sent as the
     * remark.
     */
    public void EvaluateSubmission() {
        Loader.setVisibility(View.VISIBLE);
        String Salt = "YOUR_HASH_SALT";
        String SaltedPassword = Salt + UserID;
        String hash = MyFunctions.md5(SaltedPassword);
        put_marks = AdmissionNo_Edt.getText().toString().trim();
        answer = edt_address_pro.getText().toString().trim();

        // A mark is sent only when is_mark is "1"; otherwise the mark argument is empty, and the
        // other constant arguments are the same in both cases.
        if (is_mark.equals("1")) {
            evaluateSubmissionRequest = new EvaluateSubmissionRequest
                    (hash, UserID, "3", ans_id, put_marks, "1", answer, "");
        } else {
            evaluateSubmissionRequest = new EvaluateSubmissionRequest
                    (hash, UserID, "3", ans_id, "", "1", answer, "");
        }


        Call<EvaluateSubmissionResponse> EvaluateSubmissionResponseCall = MyFunctions.getApi(SubmitAssignmentAndSubjectiveActivity.this).DoEvaluation(evaluateSubmissionRequest);
        EvaluateSubmissionResponseCall.enqueue(new Callback<EvaluateSubmissionResponse>() {
            @Override
            public void onResponse(Call<EvaluateSubmissionResponse> call, Response<EvaluateSubmissionResponse> response) {

                Loader.setVisibility(View.GONE);
                EvaluateSubmissionResponse evaluateSubmissionResponse = response.body();
                if (evaluateSubmissionResponse != null) {
                    if (evaluateSubmissionResponse.isSuccess()) {
                        // Only a successful evaluation closes the screen; a rejected one shows the
                        // server message and stays open for another try.
                        finish();
                        Toast.makeText(SubmitAssignmentAndSubjectiveActivity.this, evaluateSubmissionResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SubmitAssignmentAndSubjectiveActivity.this, evaluateSubmissionResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<EvaluateSubmissionResponse> call, Throwable t) {
                // A network failure only hides the loader and shows no message.
                Loader.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Opens the student's attachments for one answer, passing the answer id together with the
     * user, login type, assignment and question type.
     */
    public void ViewAttachments(String Ans_id, String assignment_id) {
        startActivity(new Intent(SubmitAssignmentAndSubjectiveActivity.this, ViewAttachmentActivity.class).putExtra("user_id", UserID).putExtra("loginType", loginType).putExtra("assignment_id", assignment_id).putExtra("ans_id", Ans_id).putExtra("type", type));

    }

    /**
     * Opens the attachments posted with the question, marked by an empty ans_id.
     */
    public void ViewStaffAttachments(String assignment_id) {
        startActivity(new Intent(SubmitAssignmentAndSubjectiveActivity.this, ViewAttachmentActivity.class).putExtra("user_id", UserID).putExtra("loginType", loginType).putExtra("type", type).putExtra("assignment_id", assignment_id).putExtra("ans_id", ""));

    }


    /**
     * Toggles the pick-option panel with a circular reveal. For a panel with left 0, right 400,
     * top 10 and size 400x300, the centre is (400, 10) and the radius goes between 0 and 400.
     */
    public void Animate() {
        int x = mRevealView.getLeft() + mRevealView.getRight();
        int y = mRevealView.getTop();
        int startRadius = 0;
        int endRadius = (int) Math.max(mRevealView.getWidth(), mRevealView.getHeight());


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Animator anim;
            // Opening grows the circle from 0 and makes the panel visible before the animation
            // starts, so the reveal can be seen.
            if (hidden) {

                anim = ViewAnimationUtils.createCircularReveal(mRevealView, x, y, startRadius, endRadius);

                mRevealView.setVisibility(View.VISIBLE);
                anim.start();
                hidden = false;

            } else {
                // Closing shrinks the circle; the panel becomes INVISIBLE and hidden turns true
                // only when the animation ends.
                anim = ViewAnimationUtils.createCircularReveal(mRevealView, x, y, endRadius, startRadius);

                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        mRevealView.setVisibility(View.INVISIBLE);
                        hidden = true;

                    }
                });


                anim.start();
            }

        } else {
            Animator anim;
            if (hidden) {
                anim = ViewAnimationUtils.createCircularReveal(mRevealView, x, y, startRadius, endRadius);
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                anim.setDuration(800);
                enterReveal(mRevealView, x, y, endRadius);

            } else {

                anim = ViewAnimationUtils.createCircularReveal(mRevealView, x, y, startRadius, endRadius);
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                anim.setDuration(800);
                exitReveal(mRevealView, x, y, endRadius);
            }

        }
    }

    private void enterReveal(View view, int x, int y, int endRadius) {

        Animator anim;
        anim = ViewAnimationUtils.createCircularReveal(view, x, y, endRadius, 0);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(800);
        anim.start();
        hidden = false;
    }

    private void exitReveal(final View mRevealView, int x, int y, int endRadius) {

        Animator anim;
        anim = ViewAnimationUtils.createCircularReveal(mRevealView, x, y, 0, endRadius);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(800);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mRevealView.setVisibility(View.INVISIBLE);
                hidden = true;
            }
        });


    }


    /**
     * Posted to the UI thread because it updates the attachment list and the RecyclerView adapter.
     */
    @Override
    public void onImageChosen(final ChosenImage image) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("ICA", "Chosen Image: O - "
                        + image.getFilePathOriginal());
                Log.i("ICA", "Chosen Image: T - " + image.getFileThumbnail());
                Log.i("ICA",
                        "Chosen Image: Ts - " + image.getFileThumbnailSmall());
                file_Path = image.getFilePathOriginal();

                //To check the File length
                File file = new File(file_Path);
                long length = file.length();

                // Files longer than 7340035 bytes are refused with a toast and are not added to
                // any list.
                if (length > 7340035L) {
                    Toast.makeText(SubmitAssignmentAndSubjectiveActivity.this, "Please select the file less than 5 mb", Toast.LENGTH_SHORT).show();

                } else {

                    //Base64 extension checking
                    uploadImageFile = MyFunctions.getBase64Encode(new File(file_Path));
                    Log.d("run", uploadImageFile);

                    //Get File Name without Extension
                    String Stringfile_name = image.getFilePathOriginal().replace("/storage/emulated/0/bichooser/", "");
                    String[] file_seperate = Stringfile_name.split(".");
                    Log.d("run", image.getExtension());

                    //Get file extension
                    String fileExtension = image.getExtension();

                    //Get file name
                    fileDirectory = image.getFilePathOriginal().replace("/storage/emulated/0/bichooser/", "");
                    // A name like "IMG_1.jpg" gives File_name "IMG_1"; if there is no dot after
                    // the first character, File_name keeps whatever value it held before.
                    if (fileDirectory.indexOf(".") > 0) {
                        int lastindex = fileDirectory.lastIndexOf(".");
                        File_name = fileDirectory.substring(0, lastindex);
                    }

                    // All four lists are appended together to keep them index-aligned.
                    fileName.add(File_name);
                    fileExtensions.add(fileExtension);
                    fileList.add(fileDirectory);
                    fileBase65.add(uploadImageFile);
                    Log.d("newmessageFilePath", fileUploadPath);


                    SetFilesAdapter(fileBase65, fileList, fileExtensions, fileName);
                }
            }
        });
    }

    /**
     * Opens the system chooser for any openable file, using request code 0 so that the result also
     * goes to PickiT.
     */
    private void filePick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(
                    Intent.createChooser(intent, "Select a File to Upload"),
                    0);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a File Manager.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Results other than RESULT_OK are ignored. Request code 0 goes to PickiT to resolve a local
     * path, and the two chooser codes go back to ImageChooserManager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (data.getData() != null) {
                        Uri uri = data.getData();
                        // PickiT works asynchronously and reports back through the PickiT*
                        // callbacks below, ending in PickiTonCompleteListener.
                        pickiT.getPath(uri, Build.VERSION.SDK_INT);
                    }
                    break;
                // pick picture request
                case ChooserType.REQUEST_PICK_PICTURE:
                    // The manager can be null if the activity was recreated while the camera or
                    // gallery was open, so it is rebuilt from the saved chooserType and filePath.
                    if (imageChooserManager == null) {
                        reinitializeImageChooser();
                    }
                    imageChooserManager.submit(requestCode, data);
                    break;
                // capture picture request
                case ChooserType.REQUEST_CAPTURE_PICTURE:
                    if (imageChooserManager == null) {
                        reinitializeImageChooser();
                    }
                    imageChooserManager.submit(requestCode, data);
                    break;
            }
        }
    }

    /**
     * Recreates the manager with the remembered request type and points it at the path from the
     * earlier choose() call.
     */
    private void reinitializeImageChooser() {
        imageChooserManager = new ImageChooserManager(this,
                chooserType, true);
        imageChooserManager.setImageChooserListener(this);
        imageChooserManager.reinitialize(filePath);
    }

    /**
     * Shows a non-cancelable progress dialog while PickiT copies the file.
     */
    @Override
    public void PickiTonUriReturned() {
        progressBar = new ProgressDialog(SubmitAssignmentAndSubjectiveActivity.this);
        progressBar.setMessage("Waiting to receive file...");
        progressBar.setCancelable(false);
        progressBar.show();
    }

    @Override
    public void PickiTonStartListener() {
        // Relies on PickiTonUriReturned having created progressBar first; otherwise progressBar is
        // null here.
        if (progressBar.isShowing()) {
            progressBar.cancel();
        }
    }

    @Override
    public void PickiTonCompleteListener(String path, boolean wasDriveFile, boolean wasUnknownProvider, boolean wasSuccessful, String Reason) {
        // An unsuccessful result is ignored, including PickiT's Reason, and nothing is added.
        if (wasSuccessful) {
            File myFile = MyFunctions.stringtoFile(path);
            try {

                //To check the File length
                File file = new File(myFile.getAbsolutePath());
                long length = file.length();

                // The same byte limit as camera images applies, and an oversized file is refused
                // before it is encoded.
                if (length > 7340035L) {
                    Toast.makeText(SubmitAssignmentAndSubjectiveActivity.this, "Please select the file less than 5 mb", Toast.LENGTH_SHORT).show();

                } else {
                    // "/x/report.pdf" gives ".pdf", which is later stored as "pdf"; a path with no
                    // dot makes substring(-1) throw, and the catch below then asks for another
                    // file.
                    String Extension = myFile.getAbsolutePath().substring(myFile.getAbsolutePath().lastIndexOf("."));
                    // The string content from MyFunctions.getStringFile goes into fileBase65
                    // alongside the camera images' Base64 strings.
                    fileUploadPath = MyFunctions.getStringFile(myFile);
                    fileDirectory = myFile.getName();
                    if (fileDirectory.indexOf(".") > 0) {
                        int lastindex = fileDirectory.lastIndexOf(".");
                        File_name = fileDirectory.substring(0, lastindex);
                    }

                    // The four lists are appended in step so that each index still describes one
                    // file.
                    fileName.add(File_name);
                    fileList.add(myFile.getName());
                    fileExtensions.add(Extension.replace(".", ""));
                    fileBase65.add(fileUploadPath);
                    SetFilesAdapter(fileBase65, fileList, fileExtensions, fileName);

                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Attach Some other file", Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    public void onError(String s) {

    }

    @Override
    public void PickiTonProgressUpdate(int i) {

    }

    @Override
    public void onImagesChosen(ChosenImages images) {

    }

    @Override
    public void onBackPressed() {
        // Deletes the temporary copy PickiT may have made before the screen is left.
        pickiT.deleteTemporaryFile(this);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Rotation and other configuration changes keep the temporary file; it is deleted only
        // when the activity is truly finishing.
        if (!isChangingConfigurations()) {
            pickiT.deleteTemporaryFile(this);
        }
    }
}
