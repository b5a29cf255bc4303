package com.normenia.management.managment_new.management_adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normenia.api.response.ListStudentsResponse;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.ManagementConductActivity;
import com.normenia.management.managment_new.ManagementStudentListActivity;
import com.normenia.student.TimeTable;
import com.normenia.student.students_new.AttendanceViewActivity;
import com.normenia.student.students_new.FeesListActivity;
import com.normenia.student.students_new.NewAssesmentScreen.NewAssesmentActivity;
import com.garladex.futuristicschools.R;

import java.util.List;

/**
 * The students of the chosen section. The host's extras decide what a tap opens: the staff fee
 * report opens fee schedules, the timetable mode the timetable, the assessment modes the
 * assessment, and everything else (calendar, calendar report, plain student list) the attendance
 * calendar.
 */
public class ManagementStudentListAdapter extends RecyclerView.Adapter<ManagementStudentListAdapter.ViewHolder> {
    ManagementStudentListActivity activity;
    List<ListStudentsResponse.ParametersBean> students;
    String adminStudentTimetable, assessmentStaff, assessmentAdmin, smartClass;

    public ManagementStudentListAdapter(ManagementStudentListActivity activity, String studentWise, List<ListStudentsResponse.ParametersBean> students,
                                        String calendar, String calendarReport, String adminStudentTimetable, String assessmentStaff,
                                        String assessmentAdmin, String smartClass) {
        this.activity = activity;
        this.students = students;
        this.adminStudentTimetable = adminStudentTimetable;
        this.assessmentStaff = assessmentStaff;
        this.assessmentAdmin = assessmentAdmin;
        this.smartClass = smartClass;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.management_student_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ListStudentsResponse.ParametersBean student = students.get(position);
        holder.nameTV.setText(student.getFirst_name());
        holder.studentIMG.setImageResource(R.drawable.stud_male_default);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        });
        // A long press opens the student's conduct, of the type named by the tile that led here.
        holder.itemView.setOnLongClickListener(v -> {
            activity.startActivity(new Intent(activity, ManagementConductActivity.class).putExtra("studentId", student.getStudent_id() + "")
                    .putExtra("conductType", MyFunctions.getSharedPrefs(activity, "CURRENT_MODULE", "")));
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView studentIMG;
        TextView nameTV;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            studentIMG = itemView.findViewById(R.id.student_IMG);
            nameTV = itemView.findViewById(R.id.name_TV);
        }
    }
}
