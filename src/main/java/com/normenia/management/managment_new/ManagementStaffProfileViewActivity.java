/*
 * Shows one teacher's profile header and photo to management and opens the related staff screens.
 * onCreate pulls the teacher record from the sticky EventBus event, fills in name, class-section
 * and phone, and loads the photo into a circle. Tapping the photo opens a full view only when an
 * image path exists. The click method routes each row tap to its screen, and three of those taps
 * post the same teacher record as a sticky event for the next screen to read.
 */
package com.normenia.management.managment_new;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normenia.api.response.ListAllTeachersResponse;
import com.normenia.global.BaseActivity;
import com.normenia.global.GlideCircleTransform;
import com.normenia.staff.staff_new.StaffHomeworkActivity;
import com.normenia.staff.staff_new.StaffTimeTableActtivity;
import com.normenia.student.students_new.DetailProfileActivity;
import com.garladex.futuristicschools.R;

import org.greenrobot.eventbus.EventBus;

public class ManagementStaffProfileViewActivity extends BaseActivity {
    @BindView(R.id.ivNavImage)
    ImageView ivNavImage;
    @BindView(R.id.rlTopBar)
    Toolbar rlTopBar;
    @BindView(R.id.personal_LL)
    LinearLayout personal_LL;
    @BindView(R.id.performance_Details)
    LinearLayout performance_Details;
    @BindView(R.id.qualification_LL)
    LinearLayout qualification_LL;
    @BindView(R.id.TimeTable_LL)
    LinearLayout TimeTable_LL;
    @BindView(R.id.attendance_LL)
    LinearLayout attendance_LL;
    @BindView(R.id.homeWorkAssigned_LL)
    LinearLayout homeWorkAssigned_LL;
    @BindView(R.id.LessonPlan_LL)
    LinearLayout LessonPlan_LL;
    @BindView(R.id.class_sec)
    TextView class_sec;
    @BindView(R.id.phoneHeader_tv)
    TextView phoneHeader_tv;
    @BindView(R.id.teacherHeaderName_tv)
    TextView teacherHeaderName_tv;
    @BindView(R.id.teachers_IMG)
    ImageView teachers_IMG;
    /**
     * Teacher record taken from the sticky event in onCreate and reused by the click handler for
     * the staff id and for reposting.
     */
    ListAllTeachersResponse.ParametersBean teachersLisr;
    /**
     * Starts empty so the photo tap can test its length; replaced by the record's image path when
     * the getter succeeds.
     */
    String imageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management_staff_detail_view);
        ButterKnife.bind(this);
        // Made visible here regardless of the layout's own setting.
        rlTopBar.setVisibility(View.VISIBLE);

        ivNavImage.setOnClickListener(view -> {
            onBackPressed();
        });
        // Precondition: the opener must post a sticky ParametersBean first. It stays until the next
        // teacher is posted, so a recreated screen finds it again.
        teachersLisr = EventBus.getDefault().getStickyEvent(ListAllTeachersResponse.ParametersBean.class);
        teacherHeaderName_tv.setText(teachersLisr.getFirst_name());
        class_sec.setText(teachersLisr.getStandard_description() + " - " + teachersLisr.getSection_description());
        phoneHeader_tv.setText(teachersLisr.getPhone_number());
        try {
            imageUrl = teachersLisr.getImage_path();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The full URL is the image_base_url string resource followed by the record's path, so
        // with an empty path Glide is given just the base URL. The placeholder shows while
        // loading, and the circle transform crops the result.
        Glide.with(this).load(getResources().getString(R.string.image_base_url) +
                imageUrl).placeholder(R.drawable.student_profile_pic)
                .transform(new GlideCircleTransform(this)).into(teachers_IMG);

        teachers_IMG.setOnClickListener(v -> {
            // An empty path means there is no photo to enlarge, so a toast replaces the viewer.
            if (imageUrl.length() == 0) {
                Toast.makeText(this, "No Images Available", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent1 = new Intent(ManagementStaffProfileViewActivity.this, DetailProfileActivity.class);
                // The viewer gets only the relative path, under the key image.
                intent1.putExtra("image", imageUrl);
                startActivity(intent1);
            }
        });
    }

    /**
     * One handler for seven rows, wired through the binding class; the performance row's case does
     * nothing.
     */
    @OnClick({R.id.TimeTable_LL, R.id.personal_LL, R.id.LessonPlan_LL, R.id.attendance_LL,
            R.id.homeWorkAssigned_LL, R.id.qualification_LL, R.id.performance_Details})
    public void click(View mView) {
        Intent intent;
        switch (mView.getId()) {

            case R.id.TimeTable_LL:
                // The timetable screen receives the staff id as an extra and no sticky event.
                intent = new Intent(this, StaffTimeTableActtivity.class).putExtra("adminStaff_id", teachersLisr.getStaff_id());
                startActivity(intent);
                break;
            case R.id.personal_LL:
                intent = new Intent(this, ManagementStaffListDetailsActivity.class).putExtra("managementStaffDetail", "managementOnly");
                startActivity(intent);
                // Posting after startActivity still works: the new screen is created later on the
                // main thread, and a sticky event is kept for any reader that asks after it was
                // posted.
                EventBus.getDefault().postSticky(teachersLisr);
                break;
            // The attendance and lesson plan screens are started with no extras and no new event.
            case R.id.attendance_LL:
                intent = new Intent(this, ManagementStaffAttendanceRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.LessonPlan_LL:
                intent = new Intent(this, ManagementStaffLessonPlansActivity.class);
                startActivity(intent);
                break;
            case R.id.homeWorkAssigned_LL:
                // Both extras carry fixed marker strings for the homework screen.
                intent = new Intent(this, StaffHomeworkActivity.class).putExtra("TeacherWise", "TeacherWise").putExtra("admin_homework", "fabHide");
                startActivity(intent);
                EventBus.getDefault().postSticky(teachersLisr);
                break;
            case R.id.qualification_LL:
                intent = new Intent(this, ManagementStaffQualificationActivity.class);
                startActivity(intent);
                EventBus.getDefault().postSticky(teachersLisr);
                break;
            case R.id.performance_Details:
                break;
        }
    }
}
