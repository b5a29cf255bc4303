/*
 * Feeds a ListView with one row per student of a consolidated attendance report, reusing the
 * mark_attendance_row layout with its mark icons hidden. Construction also rebuilds the host
 * activity's student_id list, so the adapter must be created after the report arrives and before
 * rows can be tapped.
 */
package com.normenia.staff;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garladex.futuristicschools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per student of the report. The host's row-tap handler reads student_id by position, so
 * the constructor fills it in row order.
 */
public class StaffConsolidatedAttendanceAdapter extends BaseAdapter {

    ConsolidatedAttendanceActivity activity;
    List<StaffConsolidatedAttendanceResponse.ParametersBean> students;

    public StaffConsolidatedAttendanceAdapter(ConsolidatedAttendanceActivity activity, List<StaffConsolidatedAttendanceResponse.ParametersBean> students) {
        this.activity = activity;
        this.students = students;
        // A fresh list replaces any previous ids, so loading a new report never mixes in old ones.
        activity.student_id = new ArrayList<>();
        for (StaffConsolidatedAttendanceResponse.ParametersBean student : students)
            activity.student_id.add(student.getStudent_id());
    }

    @Override
    public int getCount() {
        return students.size();
    }

    @Override
    public StaffConsolidatedAttendanceResponse.ParametersBean getItem(int position) {
        return students.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when no recycled view is given; the serial set below is position
        // + 1, so the third row shows 3 whatever the student's roll number.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.mark_attendance_row, parent, false);
            // Hidden once at inflation; recycled rows keep this state, so later binds need not
            // repeat it.
            convertView.findViewById(R.id.fn_IMG).setVisibility(View.GONE);
            convertView.findViewById(R.id.an_IMG).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.rollNo_TV)).setText(String.valueOf(position + 1));
        ((TextView) convertView.findViewById(R.id.name_TV)).setText(students.get(position).getFirst_name());
        return convertView;
    }
}
