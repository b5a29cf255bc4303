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
import com.normenia.management.managment_new.ManagementProgressReportStudentList;
import com.normenia.student.students_new.AttendanceViewActivity;
import com.normenia.student.students_new.FeesListActivity;
import com.garladex.futuristicschools.R;

import java.util.List;

/**
 * The students of a section. In the fee mode (adminStudentFees set) a tap opens the student's fee
 * schedules, otherwise the student's attendance calendar.
 */
public class ManagementProgressReportStudentListAdapter extends RecyclerView.Adapter<ManagementProgressReportStudentListAdapter.ViewHolder> {
    ManagementProgressReportStudentList activity;
    List<ListStudentsResponse.ParametersBean> students;
    String adminStudentFees;

    public ManagementProgressReportStudentListAdapter(ManagementProgressReportStudentList activity, List<ListStudentsResponse.ParametersBean> students, String adminStudentFees) {
        this.activity = activity;
        this.students = students;
        this.adminStudentFees = adminStudentFees;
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
                if (adminStudentFees != null) {
                    activity.startActivity(new Intent(activity, FeesListActivity.class).putExtra("studentID", student.getStudent_id()));
                } else {
                    // The calendar reads the int under module "Attendance Report", the String under "Students".
                    activity.startActivity(new Intent(activity, AttendanceViewActivity.class)
                            .putExtra("student_id", student.getStudent_id())
                            .putExtra("studentId", student.getStudent_id() + ""));
                }
            }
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
