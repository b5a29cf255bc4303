/*
 * Binds one StudAttendanceReportData per section to a row showing the class name, the class
 * teacher's name, a line of counts, a taken or not-taken flag and the teacher's photo. A tap
 * starts ManagementStudentListActivity with the row's id as section_id and calendar set to
 * "viewAttendance". Views are looked up once per created ViewHolder and refilled on every bind,
 * including the click listener.
 */
package com.normenia.management.managment_new.management_adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.normenia.data.StudAttendanceReportData;
import com.normenia.management.managment_new.ManagementStudentAttendanceReportActivity;
import com.normenia.management.managment_new.ManagementStudentListActivity;
import com.garladex.futuristicschools.R;

import java.util.ArrayList;

/**
 * One row per section for the day: class, class teacher and photo, strength and counts, and
 * whether attendance was taken. A tap lists the section's students, each opening the attendance
 * calendar.
 */
public class ManagementStudentAttendanceReportAdapter extends RecyclerView.Adapter<ManagementStudentAttendanceReportAdapter.ViewHolder> {
    ManagementStudentAttendanceReportActivity activity;
    /**
     * Kept by reference; the row count and each bind read it directly.
     */
    ArrayList<StudAttendanceReportData> classes;

    public ManagementStudentAttendanceReportAdapter(ManagementStudentAttendanceReportActivity activity, ArrayList<StudAttendanceReportData> classes) {
        this.activity = activity;
        this.classes = classes;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.management_attendance_report_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so that the click listener below reads this row's data when it is tapped.
        final StudAttendanceReportData data = classes.get(position);
        holder.classTV.setText(data.getClass_name());
        holder.staffTV.setText(data.getStaff_name());
        // For example, total 40, present 35, absent 3 and leave 2 give "Total 40  Present 35
        // Absent 3  Leave 2", with two spaces between the pairs.
        holder.countsTV.setText("Total " + data.getTotal_strength() + "  Present " + data.getPresent()
                + "  Absent " + data.getAbsent() + "  Leave " + data.getLeave());
        // Only the value 1 counts as taken; 0 or any other value shows the not-taken text.
        holder.punchedTV.setText(data.getIs_punched() == 1 ? "Attendance taken" : "Attendance not taken");
        // An empty path shows the bundled picture without a Glide request. Otherwise the relative
        // path is appended to the image_base_url string, and the same bundled picture serves as
        // the placeholder.
        if (data.getImage_path().isEmpty()) {
            holder.staffIMG.setImageResource(R.drawable.student_profile_pic);
        } else {
            Glide.with(activity).load(activity.getResources().getString(R.string.image_base_url) + data.getImage_path())
                    .placeholder(R.drawable.student_profile_pic).into(holder.staffIMG);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, ManagementStudentListActivity.class)
                        .putExtra("section_id", data.getId() + "")
                        .putExtra("calendar", "viewAttendance"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return classes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView staffIMG;
        TextView classTV, staffTV, countsTV, punchedTV;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            staffIMG = itemView.findViewById(R.id.staff_IMG);
            classTV = itemView.findViewById(R.id.class_TV);
            staffTV = itemView.findViewById(R.id.staff_TV);
            countsTV = itemView.findViewById(R.id.counts_TV);
            punchedTV = itemView.findViewById(R.id.punched_TV);
        }
    }
}
