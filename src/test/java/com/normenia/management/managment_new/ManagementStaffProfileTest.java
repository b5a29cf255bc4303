/*
 * Tests for the teacher profile reached from the "Staff Details" tile for login type "1". profile
 * opens the tile, clicks a row of the teacher list and follows to the profile, optionally after a
 * rotation. opens clicks a profile row and returns the intent for the expected screen. The tests
 * check the header, the photo viewer, and the extras and sticky event that each row passes on.
 */
package com.normenia.management.managment_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garladex.futuristicschools.R;
import com.normenia.api.response.ListAllTeachersResponse;
import com.normenia.staff.staff_new.StaffHomeworkActivity;
import com.normenia.staff.staff_new.StaffTimeTableActtivity;
import com.normenia.student.students_new.DetailProfileActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class ManagementStaffProfileTest extends ManagementTestCase {

    private Activity profile(int position) throws Exception {
        return profile(position, false);
    }

    /**
     * Waits for the list adapter before clicking, then passes the position as both the position
     * and the id; rotated follows the profile through a configuration change.
     */
    private Activity profile(int position, boolean rotated) throws Exception {
        Activity staff = tile("1", "Staff Details");
        ListView list = content(staff);
        waitFor(() -> list.getAdapter() != null);
        list.performItemClick(null, position, position);
        return rotated ? followRotated(staff) : follow(staff);
    }

    private Intent opens(Activity a, int row, Class<?> screen) throws Exception {
        idle(20); // the rows' clicks are debounced until the looper runs
        a.findViewById(row).performClick();
        return started(a, screen);
    }

    @Test
    public void teacherProfileAndPhoto() throws Exception {
        Activity a = profile(0);
        assertEquals("Meena S|X - A|9876500007|", texts(a, R.id.teacherHeaderName_tv, R.id.class_sec, R.id.phoneHeader_tv));
        // The photo opens the viewer with the teacher's image path.
        assertEquals("uploads/staff/7.jpg", opens(a, R.id.teachers_IMG, DetailProfileActivity.class).getStringExtra("image"));

        // The second teacher is opened through a rotation and has no image, so the photo starts
        // nothing and shows a message instead.
        Activity b = profile(1, true);
        assertEquals("Joseph D", text(b, R.id.teacherHeaderName_tv));
        b.findViewById(R.id.teachers_IMG).performClick();
        assertNull(started(b));
        waitFor(() -> shown("No Images Available"));
    }

    @Test
    public void rowsOpenTheTeachersRecords() throws Exception {
        Activity a = profile(0);
        // The timetable receives the staff id 7 as an int extra.
        assertEquals(7, opens(a, R.id.TimeTable_LL, StaffTimeTableActtivity.class).getIntExtra("adminStaff_id", 0));
        assertEquals("managementOnly", opens(a, R.id.personal_LL, ManagementStaffListDetailsActivity.class).getStringExtra("managementStaffDetail"));
        // The personal row posts the teacher as a sticky event, where the detail screen can pick
        // it up.
        assertEquals("Meena S", EventBus.getDefault().getStickyEvent(ListAllTeachersResponse.ParametersBean.class).getFirst_name());
        opens(a, R.id.attendance_LL, ManagementStaffAttendanceRecordActivity.class);
        opens(a, R.id.LessonPlan_LL, ManagementStaffLessonPlansActivity.class);
        Intent homework = opens(a, R.id.homeWorkAssigned_LL, StaffHomeworkActivity.class);
        assertEquals("TeacherWise", homework.getStringExtra("TeacherWise"));
        assertEquals("fabHide", homework.getStringExtra("admin_homework"));
        // Opening the homework screen with the two flag extras hides its add button.
        assertEquals(View.GONE, open(StaffHomeworkActivity.class, homework).findViewById(R.id.fab).getVisibility());
        opens(a, R.id.qualification_LL, ManagementStaffQualificationActivity.class);
        // Idles again so that the debounce releases before the performance row is clicked; that
        // row starts no screen.
        idle(20);
        a.findViewById(R.id.performance_Details).performClick();
        assertNull(started(a));
    }
}
