/*
 * Sets the homework for one class, section and subject, whose names and ids come from Intent
 * extras. The teacher picks a date, types a message and may attach an image from the camera or
 * gallery and a PDF, or turns on the switch to mark no homework. An image travels from
 * ImageChooserManager through onActivityResult to onImageChosen, which keeps it as a base64 string
 * in uploadImageFile. The PDF dialog keeps the file's encoded contents in fileUploadPath and its
 * extension in fileExt. assign() reads these fields and the date text in tvYear, posts them to
 * addHomework.php through Volley and closes the screen on success.
 */
package com.normenia.staff.staff_new;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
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
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.kbeanie.imagechooser.api.ChooserType;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.normenia.global.AppController;
import com.normenia.global.BaseActivity;
import com.normenia.global.CustomJsonObjRequest;
import com.normenia.global.MyFunctions;

import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Sets the homework of one class, section and subject (extras from HomeworkClassesAdapter) for a
 * date: a text with an optional image and document, or, with the switch on, no homework. Assign
 * posts it to addHomework.php.
 */
public class StaffNewHomeworkActivity extends BaseActivity implements ImageChooserListener {
    Switch switch_homework;
    LinearLayout lay_pick;
    TextView txt_title;
    ImageView back_IMG;
    LinearLayout headSubInboxLL;
    TextView tvTotalLable;
    ImageView ivImage;
    TextView tvToolbarTitle;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbar;
    AppBarLayout appbar;
    ImageView calendarImg;
    TextView tvYear;
    RelativeLayout cvTopLayout;
    LinearLayout galleryLL;
    ImageView selectedIMG;
    EditText etMessage;
    CoordinatorLayout mainContent;
    LinearLayout cameraLL;
    TextView headClassinboxNoTV;
    TextView headSectioninboxNoTV;
    TextView noHomeworkTv;
    LinearLayout assignBTNLL;
    ProgressBar loader;
    TextView tvDocName;
    LinearLayout pdf_LL;

    /**
     * Read as int extras in onCreate; a missing extra leaves 0, which is still sent.
     */
    int standardId, sectionId, subjectId;
    /**
     * Starts as today. The date picker and showDate() work on this Calendar, but assign() reads
     * the date back from tvYear's text.
     */
    final Calendar date = Calendar.getInstance();
    ImageChooserManager imageChooserManager;
    /**
     * All three start empty; assign() treats an empty string as "nothing attached" and leaves the
     * matching key out of the request.
     */
    String uploadImageFile = "", fileUploadPath = "", fileExt = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_new_homework);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        headClassinboxNoTV.setText(intent.getStringExtra("homeworkClass"));
        headSectioninboxNoTV.setText(intent.getStringExtra("homeworkSection"));
        txt_title.setText(intent.getStringExtra("homeworkSubject"));
        // HomeworkClassesAdapter puts the ids as ints.
        standardId = intent.getIntExtra("standardID", 0);
        sectionId = intent.getIntExtra("sectionID", 0);
        subjectId = intent.getIntExtra("subjectID", 0);

        back_IMG.setImageResource(R.drawable.chevron_left);
        ivImage.setImageResource(R.drawable.homework_big);
        calendarImg.setImageResource(R.drawable.new_home_calendar);
        // Called once here so tvYear shows today's date before the teacher chooses another.
        showDate();

        back_IMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        calendarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the date currently held in the Calendar, not always on
                // today.
                new DatePickerDialog(StaffNewHomeworkActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePickerDialog gives a month from 0 to 11, the same range Calendar.set
                        // expects, so no adjustment is needed.
                        date.set(year, month, day);
                        showDate();
                    }
                }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        switch_homework.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean noHomework) {
                // Checked means no homework and hides the picking area. Attachments already chosen
                // stay in their fields, but assign() skips them while the switch is on.
                lay_pick.setVisibility(noHomework ? View.GONE : View.VISIBLE);
            }
        });
        cameraLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(ChooserType.REQUEST_CAPTURE_PICTURE);
            }
        });
        galleryLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(ChooserType.REQUEST_PICK_PICTURE);
            }
        });
        pdf_LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFile();
            }
        });
        assignBTNLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                assign();
            }
        });
    }

    private void showDate() {
        // Day and month are padded to two digits, so the fifth day of the third month shows as
        // 05-03 followed by the four-digit year; Locale.US keeps the digits ASCII.
        tvYear.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(date.getTime()));
    }

    /** REQUEST_PICK_PICTURE picks from the gallery, REQUEST_CAPTURE_PICTURE takes a photo. */
    private void pickImage(final int type) {
        // Asks for the camera and storage permissions together. onPermissionsChecked starts the
        // chooser without reading the report, so the chooser opens whatever was granted.
        Dexter.checkPermissions(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // A new manager is made on each pick so that the one kept in the field matches the
                // request type that onActivityResult later forwards to it.
                imageChooserManager = new ImageChooserManager(StaffNewHomeworkActivity.this, type, true);
                imageChooserManager.setImageChooserListener(StaffNewHomeworkActivity.this);
                try {
                    imageChooserManager.choose();
                } catch (Exception e) {
                    // A failure to start the chooser ends in the same toast as the chooser's own
                    // errors.
                    onError(e.getMessage());
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continuing lets the system permission dialog appear without showing a rationale
                // first.
                token.continuePermissionRequest();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void pickFile() {
        DialogProperties properties = new DialogProperties();
        properties.selection_mode = DialogConfigs.SINGLE_MODE;
        properties.selection_type = DialogConfigs.FILE_SELECT;
        properties.root = new File(DialogConfigs.DEFAULT_DIR);
        // Both cases are listed so that files ending in an upper-case extension are offered too.
        properties.extensions = new String[]{".pdf", ".PDF"};
        FilePickerDialog dialog = new FilePickerDialog(this, properties);
        dialog.setTitle("Select a File");
        dialog.setDialogSelectionListener(new DialogSelectionListener() {
            @Override
            public void onSelectedFilePaths(String[] files) {
                // The dialog is in single mode, so the first path is the only choice.
                File file = new File(files[0]);
                tvDocName.setText(file.getName());
                // The extension later becomes part of the attachment's data URI, and the encoded
                // file contents go in fileUploadPath.
                fileExt = MyFunctions.getFileExt(file.getName());
                fileUploadPath = MyFunctions.getStringFile(file);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted camera or gallery result is forwarded, and only when a pick has created
        // the manager; any other result is ignored here.
        if (resultCode == RESULT_OK && (requestCode == ChooserType.REQUEST_PICK_PICTURE || requestCode == ChooserType.REQUEST_CAPTURE_PICTURE) && imageChooserManager != null) {
            imageChooserManager.submit(requestCode, data);
        }
    }

    @Override
    public void onImageChosen(final ChosenImage image) {
        // runOnUiThread moves the view updates to the main thread, whatever thread the chooser
        // calls back on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the file cannot be decoded, uploadImageFile keeps its earlier value, yet the
                // preview below is still shown from the thumbnail.
                Bitmap bitmap = BitmapFactory.decodeFile(image.getFilePathOriginal());
                if (bitmap != null) {
                    uploadImageFile = MyFunctions.convertImageToString(bitmap);
                }
                selectedIMG.setVisibility(View.VISIBLE);
                Glide.with(StaffNewHomeworkActivity.this).load(Uri.fromFile(new File(image.getFileThumbnail()))).into(selectedIMG);
            }
        });
    }

    @Override
    public void onError(String reason) {
        MyFunctions.toastShort(this, reason);
    }

    /**
     * Only single-image picks are made, so nothing is done here.
     */
    @Override
    public void onImagesChosen(ChosenImages images) {
    }

    private void assign() {
        boolean noHomework = switch_homework.isChecked();
        String message = etMessage.getText().toString().trim();
        // Unless the switch marks no homework, at least one of message, image or document is
        // required. A message of only spaces counts as empty because it was trimmed.
        if (!noHomework && message.isEmpty() && uploadImageFile.isEmpty() && fileUploadPath.isEmpty()) {
            MyFunctions.toastShort(this, "Enter the homework");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("login_id", MyFunctions.getSharedPrefs(this, "login_id", ""));
        params.put("standard_id", String.valueOf(standardId));
        params.put("section_id", String.valueOf(sectionId));
        params.put("subject_id", String.valueOf(subjectId));
        // The date is sent as the dd-MM-yyyy text from tvYear, converted by myPHPDateFormatter.
        params.put("date", MyFunctions.myPHPDateFormatter(tvYear.getText().toString()));
        // With the switch on, only the ids, the date and this flag are sent; the message and
        // attachments are left out.
        params.put("no_homework", noHomework ? "1" : "0");
        if (!noHomework) {
            params.put("message", message);
            if (!uploadImageFile.isEmpty()) {
                params.put("image", "data:image/jpeg;base64," + uploadImageFile);
            }
            if (!fileUploadPath.isEmpty()) {
                // For example, an extension of pdf gives "data:doc/pdf;base64," followed by the
                // encoded file.
                params.put("attachment", "data:doc/" + fileExt + ";base64," + fileUploadPath);
            }
        }
        loader.setVisibility(View.VISIBLE);
        CustomJsonObjRequest request = new CustomJsonObjRequest(Request.Method.POST,
                getString(R.string.base_url) + "addHomework.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        loader.setVisibility(View.GONE);
                        MyFunctions.toastShort(StaffNewHomeworkActivity.this, response.optString("message"));
                        // The screen stays open when success is false, so the teacher can correct
                        // the entry and assign again; the server's message is shown either way.
                        if (response.optBoolean("success")) {
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loader.setVisibility(View.GONE);
                MyFunctions.toastShort(StaffNewHomeworkActivity.this, MyFunctions.parseVolleyError(error));
            }
        });
        // One attempt only, so a slow answer does not post the homework twice.
        request.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued on the app-wide Volley queue; each listener hides the loader again.
        AppController.getInstance().addToRequestQueue(request);
    }
}
