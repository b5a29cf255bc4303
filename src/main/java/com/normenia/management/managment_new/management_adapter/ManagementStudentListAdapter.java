package com.normenia.management.managment_new.management_adapter;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.normenia.api.response.ListStudentsResponse;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.ManagementConductActivity;
import com.normenia.management.managment_new.ManagementStudentListActivity;
import com.normenia.student.TimeTable;
import com.normenia.student.students_new.AttendanceViewActivity;
import com.normenia.student.students_new.FeesListActivity;
import com.normenia.student.students_new.NewAssesmentScreen.NewAssesmentActivity;

import java.util.List;

/**
 * The students of the chosen section. The host's extras decide what a tap opens: the staff fee
 * report opens fee schedules, the timetable mode the timetable, the assessment modes the
 * assessment, and everything else (calendar, calendar report, plain student list) the attendance
 * calendar.
 */
public class ManagementStudentListAdapter extends StudentCardsAdapter {
    String adminStudentTimetable, assessmentStaff, assessmentAdmin, smartClass;

    public ManagementStudentListAdapter(ManagementStudentListActivity activity, String studentWise, List<ListStudentsResponse.ParametersBean> students,
                                        String calendar, String calendarReport, String adminStudentTimetable, String assessmentStaff,
                                        String assessmentAdmin, String smartClass) {
        super(activity, students);
        this.adminStudentTimetable = adminStudentTimetable;
        this.assessmentStaff = assessmentStaff;
        this.assessmentAdmin = assessmentAdmin;
        this.smartClass = smartClass;
    }

    @Override
    void open(ListStudentsResponse.ParametersBean student) {
        int id = student.getStudent_id();
        Intent intent;
        if ("staff_fees_report".equals(smartClass)) {
            intent = new Intent(activity, FeesListActivity.class);
        } else if (adminStudentTimetable != null) {
            intent = new Intent(activity, TimeTable.class);
        } else if (assessmentStaff != null || assessmentAdmin != null) {
            intent = new Intent(activity, NewAssesmentActivity.class);
        } else {
            intent = new Intent(activity, AttendanceViewActivity.class);
        }
        // Fee schedules read "studentID", the calendar "student_id" (int) or "studentId" by module.
        activity.startActivity(intent.putExtra("studentID", id).putExtra("student_id", id).putExtra("studentId", id + ""));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ListStudentsResponse.ParametersBean student = students.get(position);
        // A long press opens the student's conduct, of the type named by the tile that led here.
        holder.itemView.setOnLongClickListener(v -> {
            activity.startActivity(new Intent(activity, ManagementConductActivity.class).putExtra("studentId", student.getStudent_id() + "")
                    .putExtra("conductType", MyFunctions.getSharedPrefs(activity, "CURRENT_MODULE", "")));
            return true;
        });
    }
}
