package com.normenia.management.managment_new.management_adapter;

import android.content.Intent;

import com.normenia.api.response.ListStudentsResponse;
import com.normenia.management.managment_new.ManagementProgressReportStudentList;
import com.normenia.student.students_new.AttendanceViewActivity;
import com.normenia.student.students_new.FeesListActivity;

import java.util.List;

/**
 * The students of a section. In the fee mode (adminStudentFees set) a tap opens the student's fee
 * schedules, otherwise the student's attendance calendar.
 */
public class ManagementProgressReportStudentListAdapter extends StudentCardsAdapter {
    String adminStudentFees;

    public ManagementProgressReportStudentListAdapter(ManagementProgressReportStudentList activity, List<ListStudentsResponse.ParametersBean> students, String adminStudentFees) {
        super(activity, students);
        this.adminStudentFees = adminStudentFees;
    }

    @Override
    void open(ListStudentsResponse.ParametersBean student) {
        if (adminStudentFees != null) {
            activity.startActivity(new Intent(activity, FeesListActivity.class).putExtra("studentID", student.getStudent_id()));
        } else {
            // The calendar reads the int under module "Attendance Report", the String under "Students".
            activity.startActivity(new Intent(activity, AttendanceViewActivity.class)
                    .putExtra("student_id", student.getStudent_id())
                    .putExtra("studentId", student.getStudent_id() + ""));
        }
    }
}
