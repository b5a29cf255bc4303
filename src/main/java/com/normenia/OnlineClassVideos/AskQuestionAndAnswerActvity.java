/*
 * Screen where a user either asks a question about an online class video or answers one,
 * optionally attaching images and files, and posts it through Retrofit. The login type from shared
 * preferences sets the labels and whether attachments are offered, while the intent's "type" extra
 * decides which request Submit sends. Attachments arrive by two routes: camera shots go through
 * ImageChooserManager into onImageChosen, and gallery or file picks go through onActivityResult
 * and PickiT into PickiTonCompleteListener. Both routes append one entry to each of four parallel
 * lists and rebuild the RecyclerView adapter. The submit methods flatten those lists into
 * comma-separated strings for the request.
 */
package com.normenia.OnlineClassVideos;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normenia.OnlineClassVideos.Adapter.FileAdapter;
import com.normenia.api.request.AskQuestionRequest;
import com.normenia.api.request.OnlineAnswerQuestionRequest;
import com.normenia.api.response.AskQuestionResponse;
import com.normenia.api.response.OnlineAnswerQuestionResponse;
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
import java.net.URISyntaxException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener for both pickers, so ImageChooser and PickiT callbacks land on this
 * instance's lists and views.
 */
public class AskQuestionAndAnswerActvity extends BaseActivity implements ImageChooserListener, PickiTCallbacks {

    @BindView(R.id.back_IMG)
    ImageView back_IMG;

    @BindView(R.id.ClassSec_TV)
    TextView ClassSec_TV;

    @BindView(R.id.SubjectTv)
    TextView SubjectTv;

    @BindView(R.id.videoTitle_TV)
    TextView videoTitle_TV;

    @BindView(R.id.TopicTv)
    TextView TopicTv;

    @BindView(R.id.QuestionTv)
    TextView QuestionTv;

    @BindView(R.id.ViewTvHeader)
    TextView ViewTvHeader;

    @BindView(R.id.RevealLL)
    RevealFrameLayout RevealLL;

    @BindView(R.id.UploadFilesLL)
    LinearLayout UploadFilesLL;

    @BindView(R.id.PickFileLL)
    LinearLayout PickFileLL;

    @BindView(R.id.PickFromCameraLL)
    LinearLayout PickFromCameraLL;

    @BindView(R.id.PickImageGalleryLL)
    LinearLayout PickImageGalleryLL;

    @BindView(R.id.QuestionLL)
    LinearLayout QuestionLL;

    @BindView(R.id.filesRecyclerView)
    RecyclerView filesRecyclerView;

    @BindView(R.id.SubmitBtn)
    Button SubmitBtn;

    @BindView(R.id.edt_Question_pro)
    EditText edt_Question_pro;

    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;

    @BindView(R.id.Loader)
    ProgressBar Loader;

    @BindView(R.id.reveal_items)
    LinearLayout mRevealView;

    @BindView(R.id.AttachmentLL)
    LinearLayout AttachmentLL;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Display names of attached files. Index i here matches index i in fileBase65, fileExtensions
     * and fileName, because every accepted file appends to all four lists in the same step.
     */
    ArrayList<String> fileList = new ArrayList<String>();

    /**
     * Encoded contents of each attachment, one string per file, joined with commas when a request
     * is built.
     */
    ArrayList<String> fileBase65 = new ArrayList<>();

    /**
     * Extension of each attachment without its dot, for example "pdf".
     */
    ArrayList<String> fileExtensions = new ArrayList<>();

    /**
     * Base name of each attachment with everything from the last dot removed.
     */
    ArrayList<String>fileName = new ArrayList<>();

    FilePickerDialog dialog;

    DialogProperties properties;

    String loginType, subject, topic, classes, postedDate, chapter_name, part, question, type;

    /**
     * Read from shared preferences under key "1" in onCreate and sent as the video ID by both
     * submit methods.
     */
    String ONLINE_VIDEO_ID;

    /**
     * question_id comes from the intent and is only sent by AnswerQuestion. Question holds the
     * trimmed text from the edit box at the moment Submit is pressed.
     */
    String UserID, question_id, Question;

    /**
     * Name of the most recently accepted attachment, overwritten on each pick.
     */
    String fileDirectory = "";
    /**
     * Encoded content of the most recent PickiT file, overwritten on each pick.
     */
    String fileUploadPath = "";

    // whether the reveal view with the upload options is currently hidden
    boolean hidden = true;

    /**
     * Static handle to the live screen, set in onCreate and cleared in onDestroy.
     */
    private static AskQuestionAndAnswerActvity instance;

    /**
     * Resolves content URIs from the gallery and file pickers to local paths and reports back
     * through the PickiTon callbacks below.
     */
    PickiT pickiT;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question_actvity);
        ButterKnife.bind(this);


        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());


        // This activity serves as context, callback target and activity for PickiT, so its results
        // arrive in the PickiTon methods of this class.
        pickiT = new PickiT(this, this, this);


        // Starts invisible to match hidden being true, so the first Animate call opens the panel.
        mRevealView.setVisibility(View.INVISIBLE);
        PickFromCameraLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The camera dialog is shown only once CAMERA is granted. A denial does nothing
                // and shows no message.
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
                        // Lets the system permission dialog appear instead of leaving the request
                        // pending after a rationale.
                        token.continuePermissionRequest();
                    }

                }, Manifest.permission.CAMERA);
            }

        });

        PickImageGalleryLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When storage permission is missing, checkSelfPermission only requests it and
                // returns false, so the picker opens on a later tap, not this one.
                if (checkSelfPermission()) {
                    Intent photoPickerIntent = null;
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                        photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

                    } else {
                        photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.INTERNAL_CONTENT_URI);

                    }
                    // Intent.setType clears any data URI set earlier, and setAction replaces
                    // ACTION_PICK, so the intent that is sent is ACTION_GET_CONTENT for images.
                    photoPickerIntent.setType("image/*");
                    photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                    photoPickerIntent.putExtra("return-data", true);
                    photoPickerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Request code 0 equals FILE_SELECT_CODE, so this result is resolved through
                    // PickiT in onActivityResult, not through ImageChooserManager.
                    startActivityForResult(photoPickerIntent, 00);

                }
            }
        });

        PickFileLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same intent as the gallery button, but with any MIME type allowed.
                openGallery();
            }
        });

        // Colour failures are printed and ignored so that the screen still opens.
        try {
            getWindow().setStatusBarColor(Color.parseColor("#047f50"));
            toolbar.setBackgroundColor(Color.parseColor("#05B16F"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        instance = this;
        properties = new DialogProperties();

        back_IMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // All of these extras may be absent and then read as null. The header views simply show
        // nothing or the text "null".
        Intent intent = getIntent();

        type = intent.getStringExtra("type");
        question_id = intent.getStringExtra("question_id");

        chapter_name = intent.getStringExtra("ChapterName");
        part = intent.getStringExtra("part");
        classes = intent.getStringExtra("class");
        postedDate = intent.getStringExtra("postedDate");
        subject = intent.getStringExtra("subject");

        topic = intent.getStringExtra("topic");
        question = intent.getStringExtra("question");

        videoTitle_TV.setText("Chapter Name : " + chapter_name);
        TopicTv.setText(topic);
        SubjectTv.setText(subject);
        ClassSec_TV.setText(classes);
        QuestionTv.setText(question);
        // The adapter is set later by SetFilesAdapter once the first file is accepted.
        filesRecyclerView.setLayoutManager(new LinearLayoutManager(AskQuestionAndAnswerActvity.this));

        // A missing value defaults to "4", which puts the screen in ask mode.
        loginType = MyFunctions.getSharedPrefs(this, "loginType", "4");
        ONLINE_VIDEO_ID = MyFunctions.getSharedPrefs(this, "1", "");
        UserID = MyFunctions.getSharedPrefs(getApplicationContext(), "from_user_id", "");

        // In ask mode the attachment row is hidden, so only text is sent. Any other login type
        // shows the question block and answer labels.
        if (loginType.equals("4")) {
            tv_toolbar_title.setText("Ask Question");
            ViewTvHeader.setText("Question Statement");
            AttachmentLL.setVisibility(View.GONE);

        } else {
            QuestionLL.setVisibility(View.VISIBLE);
            tv_toolbar_title.setText("Answer Question");
            ViewTvHeader.setText("Answer");

        }

        // Each tap toggles the reveal panel that holds the camera, gallery and file options.
        UploadFilesLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animate();

            }
        });


        SubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "type" extra must be present, since calling equals on a null type throws
                // here. "question" posts a new question and any other value posts an answer.
                if (type.equals("question"))
                    AskQuestions();
                else {
                    AnswerQuestion();
                }
            }
        });
    }

    /**
     * Opens the system picker for any file type. As with the gallery button, setType drops the
     * video URI, and the result comes back on request code 0 and is handled by PickiT.
     */
    private void openGallery() {
        if (checkSelfPermission()) {

            Intent photoPickerIntent = null;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

            } else {
                photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.INTERNAL_CONTENT_URI);

            }
            photoPickerIntent.setType("*/*");
            photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
            photoPickerIntent.putExtra("return-data", true);
            photoPickerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(photoPickerIntent, 00);

        }

    }


    /**
     * Checks only WRITE_EXTERNAL_STORAGE but requests both storage permissions. It returns true
     * only when write access is already granted, so callers proceed on that tap alone.
     */
    private boolean checkSelfPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    PERMISSION_REQ_ID_WRITE_EXTERNAL_STORAGE
            );
            return false;
        }

        return true;
    }

    /**
     * Offers a single "Camera" button. Dismissing the dialog takes no picture.
     */
    private void showUploadCameraDialogBox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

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
     * Records chooserType and the capture path that choose() returns, so reinitializeImageChooser
     * can rebuild the manager if the activity is recreated before the camera result comes back.
     */
    private void takePicture() {
        chooserType = ChooserType.REQUEST_CAPTURE_PICTURE;
        imageChooserManager = new ImageChooserManager(this, ChooserType.REQUEST_CAPTURE_PICTURE, true);
        imageChooserManager.setImageChooserListener(this);
        try {
            filePath = imageChooserManager.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            // Only failures other than IllegalArgumentException show the "Could not open camera"
            // toast. An IllegalArgumentException is just printed.
            Toast.makeText(getApplicationContext(), "Could not open camera", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Offers only a negative "Gallery" button that starts chooseImage.
     */
    private void showUploadDialogBox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Add Image");

        builder.setMessage("choose Gallery option to add image");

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
     * Clears files left by earlier choices before opening the picker. The returned path is kept
     * for reinitialization in the same way as in takePicture.
     */
    private void chooseImage() {
        chooserType = ChooserType.REQUEST_PICK_PICTURE;
        imageChooserManager = new ImageChooserManager(this, ChooserType.REQUEST_PICK_PICTURE, true);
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


    /**
     * Toggles the upload options panel with a circular reveal whose direction is chosen by the
     * hidden flag.
     */
    public void Animate() {
        // Centre x is left plus right. For a view spanning 0 to 400 that gives 400, and y is the
        // view's top edge.
        int x = mRevealView.getLeft() + mRevealView.getRight();
        int y = mRevealView.getTop();

        int startRadius = 0;
        // The radius covers the larger side. For a 400 by 150 view it is 400.
        int endRadius = Math.max(mRevealView.getWidth(), mRevealView.getHeight());

        // Below API 21 the work is handed to enterReveal or exitReveal, depending on hidden.
        if (Build.VERSION.SDK_INT < 21) {
            Animator anim = ViewAnimationUtils.createCircularReveal(mRevealView, x, y, startRadius, endRadius);

            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.setDuration(800);
            if (hidden) {
                enterReveal(mRevealView, x, y, endRadius);
            } else {
                exitReveal(mRevealView, x, y, endRadius);
            }

        } else {
            // On opening, hidden becomes false at once. On closing, it only becomes true when the
            // shrink ends, so a tap during a close starts another close.
            if (hidden) {
                Animator anim = ViewAnimationUtils.createCircularReveal(mRevealView, x, y, startRadius, endRadius);
                mRevealView.setVisibility(View.VISIBLE);
                anim.start();
                hidden = false;
            } else {
                Animator anim = ViewAnimationUtils.createCircularReveal(mRevealView, x, y, endRadius, startRadius);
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

        }

    }

    /**
     * Runs an 800 ms reveal from endRadius down to 0 and marks the panel as shown. It does not
     * change the view's visibility.
     */
    private void enterReveal(View myView, int cx, int cy, int endRadius) {
        Animator anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, endRadius, 0);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());

        anim.setDuration(800);
        anim.start();
        hidden = false;
    }


    /**
     * Builds a reveal from 0 to endRadius and attaches an end listener that makes the view
     * invisible and sets hidden to true.
     */
    private void exitReveal(final View myView, int cx, int cy, int endRadius) {

        Animator anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, endRadius);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());

        anim.setDuration(800);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                myView.setVisibility(View.INVISIBLE);
                hidden = true;
            }
        });

    }

    /**
     * Returns null before the first onCreate and after the current screen has been destroyed.
     */
    public static AskQuestionAndAnswerActvity getInstance() {
        return instance;
    }

    /**
     * Shows a chooser for any openable file on FILE_SELECT_CODE. If no app can handle it, a toast
     * asks for a file manager.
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
     * Sends the typed question with all current attachments and closes the screen on success. The
     * loader stays visible until a response or failure arrives.
     */
    public void AskQuestions() {

        Loader.setVisibility(View.VISIBLE);
        Question = edt_Question_pro.getText().toString().trim();

        // The hash is built from a fixed prefix plus the plain user ID, and both the hash and the
        // ID are sent in the request.
        String UserIdMD5 = MyFunctions.md5("YOUR_API_SALT" + UserID);
        Log.d("AskQuestions", ONLINE_VIDEO_ID);
        Log.d("AskQuestions", UserID);
        Log.d("AskQuestions", Question);
        Log.d("AskQuestions", loginType);

        Log.d("AskQuestions", fileBase65.toString().replace(" ", "").replace("[", "").replace("]", ""));

        // Each list is flattened by stripping spaces and brackets from its toString. ["a.jpg",
        // "b.pdf"] becomes "a.jpg,b.pdf", and an empty list becomes "". The "4" is a fixed value
        // sent for this request.
        AskQuestionRequest askQuestionRequest = new AskQuestionRequest(ONLINE_VIDEO_ID, Question, UserIdMD5, UserID, "4", fileBase65.toString().replace(" ", "").replace("[", "").replace("]", ""),
                fileExtensions.toString().replace(" ", "").replace("[", "").replace("]", ""), fileName.toString().replace(" ", "").replace("[", "").replace("]", ""));
        MyFunctions.getApi(AskQuestionAndAnswerActvity.this).AskQuestion(askQuestionRequest).enqueue(new Callback<AskQuestionResponse>() {
            @Override
            public void onResponse(Call<AskQuestionResponse> call, Response<AskQuestionResponse> response) {
                Loader.setVisibility(View.GONE);

                // The body is null when the server answers with an error status. The loader is
                // then hidden and nothing else happens.
                AskQuestionResponse results = response.body();

                if (results != null) {

                    if (results.isSuccess()) {


                        // Both branches show the server message and finish, so success always
                        // closes the screen.
                        if (type.equals("question")) {
                            Toast.makeText(AskQuestionAndAnswerActvity.this, results.getMessage(), Toast.LENGTH_SHORT).show();

                            finish();
                        } else {
                            Toast.makeText(AskQuestionAndAnswerActvity.this, results.getMessage(), Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    } else {
                        // A false success flag keeps the screen open with the typed text and
                        // attachments so that the user can retry.
                        Toast.makeText(AskQuestionAndAnswerActvity.this, results.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<AskQuestionResponse> call, Throwable t) {
                Loader.setVisibility(View.GONE);
                // Network failures are only logged. The user sees the loader disappear with no
                // message.
                Log.d("onFailure", String.valueOf(t.getMessage()));
            }
        });

    }


    /**
     * Posts an answer for question_id with the same flattened attachment lists, sending the fixed
     * value "3" where AskQuestions sends "4".
     */
    public void AnswerQuestion() {

        Loader.setVisibility(View.VISIBLE);
        Question = edt_Question_pro.getText().toString().trim();

        String UserIdMD5 = MyFunctions.md5("YOUR_API_SALT" + UserID);

        // The names and extensions are passed in a different order than in AskQuestions, following
        // this request type's constructor.
        OnlineAnswerQuestionRequest answerQuestionRequest = new OnlineAnswerQuestionRequest(ONLINE_VIDEO_ID, question_id, Question, UserIdMD5, UserID, "3", fileBase65.toString().replace(" ", "").replace("[", "").replace("]", ""),
                fileName.toString().replace(" ", "").replace("[", "").replace("]", ""), fileExtensions.toString().replace(" ", "").replace("[", "").replace("]", ""));
        MyFunctions.getApi(AskQuestionAndAnswerActvity.this).AnswerQuestion(answerQuestionRequest).enqueue(new Callback<OnlineAnswerQuestionResponse>() {
            @Override
            public void onResponse(Call<OnlineAnswerQuestionResponse> call, Response<OnlineAnswerQuestionResponse> response) {
                Loader.setVisibility(View.GONE);

                OnlineAnswerQuestionResponse results = response.body();

                if (results != null) {

                    if (results.isSuccess()) {

                        // The toast is created after finish(), using this activity as context.
                        finish();
                        Toast.makeText(AskQuestionAndAnswerActvity.this, results.getMessage(), Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(AskQuestionAndAnswerActvity.this, results.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<OnlineAnswerQuestionResponse> call, Throwable t) {
                // Failure only hides the loader. No message is logged or shown.
                Loader.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Handles a camera or gallery image from ImageChooserManager. The work is posted to the UI
     * thread because it updates the lists the adapter reads and resets the RecyclerView.
     */
    @Override
    public void onImageChosen(final ChosenImage image) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("ICA", "Chosen Image: O - " + image.getFilePathOriginal());
                Log.i("ICA", "Chosen Image: T - " + image.getFileThumbnail());
                Log.i("ICA", "Chosen Image: Ts - " + image.getFileThumbnailSmall());
                String filePath = image.getFilePathOriginal();
                File file = new File(filePath);
                // Files above this byte limit are rejected with a toast and nothing is added to
                // the lists.
                if (file.length() > 7340035L) {
                    Toast.makeText(AskQuestionAndAnswerActvity.this, "Please select the file less than 5 mb", Toast.LENGTH_SHORT).show();
                } else {
                    String fileUploadPath1 = MyFunctions.getBase64Encode(file);
                    Log.d("run", fileUploadPath1);
                    image.getFilePathOriginal().replace("/storage/emulated/0/bichooser/", "").split(".");
                    Log.d("run", image.getExtension());

                    String File_ext = image.getExtension();

                    // The display name is the original path with the fixed chooser folder prefix
                    // removed. "/storage/emulated/0/bichooser/IMG_1.jpg" becomes "IMG_1.jpg".
                    fileDirectory = image.getFilePathOriginal().replace("/storage/emulated/0/bichooser/", "");
                    File_name = fileDirectory;


                    // Only a dot after the first character counts. "IMG_1.jpg" becomes "IMG_1",
                    // while ".hidden" keeps its whole name.
                    if (fileDirectory.indexOf(".") > 0) {

                        File_name = fileDirectory.substring(0, fileDirectory.lastIndexOf("."));

                    }

                    fileName.add(File_name);
                    fileExtensions.add(File_ext);
                    fileList.add(fileDirectory);
                    fileBase65.add(fileUploadPath1);
                    Log.d("newmessageFilePath", fileUploadPath);
                    // Rebuilds the adapter from the full lists, so the view always shows every
                    // attachment added so far.
                    SetFilesAdapter(fileBase65, fileList, fileExtensions, fileName);
                }
            }
        });
    }


    /**
     * Deletes any temporary copy PickiT made before leaving the screen.
     */
    @Override
    public void onBackPressed() {
        pickiT.deleteTemporaryFile(this);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static handle only if it still points at this instance, so an older screen
        // being destroyed late does not wipe a newer one.
        if (instance == this) {
            instance = null;
        }
        // During rotation or other configuration changes the temporary file is kept, because the
        // recreated screen may still need it.
        if (!isChangingConfigurations()) {
            pickiT.deleteTemporaryFile(this);
        }
    }

    /**
     * Creates a new FileAdapter over the same list objects each time it is called, instead of
     * notifying the existing adapter.
     */
    public void SetFilesAdapter(ArrayList<String> Files, ArrayList<String> fileList, ArrayList<String> fileExtensions, ArrayList<String
            > fileName) {

        FileAdapter fileAdapter = new FileAdapter(getApplicationContext(), fileList, Files, fileExtensions, fileName);
        filesRecyclerView.setAdapter(fileAdapter);


    }

    /**
     * Zero, the same value as the literal 00 used by the gallery and file buttons, so all three
     * entry points share the PickiT branch of onActivityResult.
     */
    private static final int FILE_SELECT_CODE = 0;

    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;

    /**
     * Request code used when asking for storage permissions in checkSelfPermission.
     */
    private static final int PERMISSION_REQ_ID_WRITE_EXTERNAL_STORAGE = 23;

    /**
     * Routes picker results: request code 0 goes to PickiT, and the ImageChooser codes go to the
     * manager. Cancelled results and other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (requestCode == FILE_SELECT_CODE) {
                // A result without a data URI is dropped without any message.
                if (data.getData() != null) {
                    final Uri uri = data.getData();
                    pickiT.getPath(uri, Build.VERSION.SDK_INT);
                }


            } else if (requestCode == ChooserType.REQUEST_PICK_PICTURE || requestCode == ChooserType.REQUEST_CAPTURE_PICTURE) {
                // The manager is null when the activity was recreated while the camera or gallery
                // was open. It is then rebuilt from the saved chooserType and filePath before
                // submit.
                if (imageChooserManager == null) {
                    reinitializeImageChooser();
                }
                imageChooserManager.submit(requestCode, data);
            }
        }
    }

    /**
     * Maps a URI to a file path. For content URIs it reads the MediaStore DATA column of the first
     * row, and for file URIs it returns the path. Other schemes, empty results or any query
     * exception give null.
     */
    public static String getPath(final Context context, final Uri uri) throws URISyntaxException {
        String selection = null;
        String[] selectionArgs = null;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            String column = MediaStore.Images.Media.DATA;
            int column_index;
            try {
                cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
                column_index = cursor.getColumnIndexOrThrow(column);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Chooser errors are dropped without showing anything to the user.
     */
    @Override
    public void onError(String reason) {
    }


    /**
     * Multi-image results are ignored. Only single images through onImageChosen are added.
     */
    @Override
    public void onImagesChosen(ChosenImages images) {

    }

    /**
     * Restores a manager that was lost while the picker was open, using the type and path recorded
     * by takePicture or chooseImage.
     */
    private void reinitializeImageChooser() {
        imageChooserManager = new ImageChooserManager(this, chooserType, true);
        imageChooserManager.setImageChooserListener(this);
        imageChooserManager.reinitialize(filePath);
    }


    /**
     * Set by takePicture or chooseImage and read only by reinitializeImageChooser.
     */
    private int chooserType;

    ImageChooserManager imageChooserManager;

    /**
     * Path returned by ImageChooserManager.choose, kept so a rebuilt manager can find the pending
     * capture.
     */
    String filePath = "";

    ByteArrayOutputStream bytearrayoutputstream;

    String File_name;


    /**
     * Created in PickiTonUriReturned and cancelled in PickiTonStartListener.
     */
    ProgressDialog progressBar;


    /**
     * PickiT calls this when it has to copy the file, so a blocking dialog is shown until the copy
     * starts.
     */
    @Override
    public void PickiTonUriReturned() {
        progressBar = new ProgressDialog(this);
        progressBar.setMessage("Waiting to receive file...");
        progressBar.setCancelable(false);
        progressBar.show();
    }

    /**
     * Depends on PickiTonUriReturned having run first, since progressBar is only created there.
     */
    @Override
    public void PickiTonStartListener() {
        if (progressBar.isShowing())
            progressBar.cancel();
    }

    @Override
    public void PickiTonProgressUpdate(int progress) {

    }


    /**
     * Runs after PickiT has resolved a path. An unsuccessful result is ignored without a message.
     */
    @Override
    public void PickiTonCompleteListener(String path, boolean wasDriveFile, boolean wasUnsupportedSource, boolean wasSuccessful, String Reason) {
        if (wasSuccessful) {
            File file = MyFunctions.stringtoFile(path);
            try {
                // Uses the same byte limit as onImageChosen. Oversized files are rejected with a
                // toast.
                if (file.length() > 7340035L) {
                    Toast.makeText(AskQuestionAndAnswerActvity.this, "Please select the file less than 5 mb", Toast.LENGTH_SHORT).show();
                } else {

                    // The extension is taken from the last dot of the full path and kept without
                    // that dot. "/x/notes.pdf" gives "pdf" and the base name "notes".
                    String extension = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("."));
                    // Produced by MyFunctions.getStringFile, a different helper from the
                    // getBase64Encode call used for camera images.
                    fileUploadPath = MyFunctions.getStringFile(file);
                    fileDirectory = file.getName();
                    File_name = fileDirectory;
                    if (fileDirectory.indexOf(".") > 0) {

                        File_name = fileDirectory.substring(0, fileDirectory.lastIndexOf("."));

                    }
                    fileName.add(File_name);
                    fileList.add(file.getName());
                    fileExtensions.add(extension.replace(".", ""));
                    fileBase65.add(fileUploadPath);
                    SetFilesAdapter(fileBase65, fileList, fileExtensions, fileName);
                }

            } catch (Exception e) {
                // Also reached when the path has no dot at all, because substring(-1) throws. The
                // user is then asked to pick another file and no list changes.
                e.printStackTrace();
                Toast.makeText(AskQuestionAndAnswerActvity.this, "Select Some other file", Toast.LENGTH_SHORT).show();
            }
        }

    }

}
