/*
 * Backs a ListView of attendance rows, recycling row views and redrawing roll number, name and
 * marks on every getView call. The marks live only in the AttendanceData objects of the shared
 * list. Each bind redraws from that data instead of from the view, so a mark survives scrolling
 * and view reuse.
 */
package com.normenia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.normenia.data.AttendanceData;
import com.garladex.futuristicschools.R;

import java.util.ArrayList;

/**
 * One row per student with a mark per session. Tapping a mark cycles present ("1"), absent ("0")
 * and leave ("2") and writes the value into the row's AttendanceData, which the save reads.
 * College rows have only the forenoon mark.
 */
public class MarkAttendanceAdapter extends BaseAdapter {

    Activity activity;
    ArrayList<AttendanceData> attendanceList;
    /**
     * A boxed Boolean that getView unboxes, so it must not be null.
     */
    Boolean isCollege;

    public MarkAttendanceAdapter(Activity activity, ArrayList<AttendanceData> attendanceList, Boolean isCollege) {
        this.activity = activity;
        this.attendanceList = attendanceList;
        this.isCollege = isCollege;
    }

    @Override
    public int getCount() {
        return attendanceList.size();
    }

    @Override
    public AttendanceData getItem(int position) {
        return attendanceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with a student if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.mark_attendance_row, parent, false);
        }
        // The roll number shown is the position plus one, not a stored value, so it follows list
        // order.
        final AttendanceData student = attendanceList.get(position);
        ((TextView) convertView.findViewById(R.id.rollNo_TV)).setText(String.valueOf(position + 1));
        ((TextView) convertView.findViewById(R.id.name_TV)).setText(student.getFirst_name());

        final ImageView fnIMG = convertView.findViewById(R.id.fn_IMG);
        final ImageView anIMG = convertView.findViewById(R.id.an_IMG);
        showMark(fnIMG, student.getForenoon());
        // The listener is reset on every bind, so a recycled image acts on the student now bound
        // and not on an earlier one.
        fnIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                student.setForenoon(nextMark(student.getForenoon()));
                showMark(fnIMG, student.getForenoon());
            }
        });
        // A recycled row may have shown the afternoon mark, so both branches set its visibility.
        if (isCollege) {
            anIMG.setVisibility(View.GONE);
        } else {
            anIMG.setVisibility(View.VISIBLE);
            showMark(anIMG, student.getAfternoon());
            anIMG.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    student.setAfternoon(nextMark(student.getAfternoon()));
                    showMark(anIMG, student.getAfternoon());
                }
            });
        }
        return convertView;
    }

    /**
     * Cycles "1" to "0", "0" to "2", and "2", null or anything else to "1". For example, an
     * unmarked student becomes present on the first tap, then absent, leave and present again.
     */
    private static String nextMark(String mark) {
        if ("1".equals(mark))
            return "0";
        if ("0".equals(mark))
            return "2";
        return "1";
    }

    /**
     * Any value other than "1", "0" or "2", null included, clears the image, so unmarked sessions
     * show no icon.
     */
    public static void showMark(ImageView iv, String mark) {
        if ("1".equals(mark))
            iv.setImageResource(R.drawable.present_back);
        else if ("0".equals(mark))
            iv.setImageResource(R.drawable.abscent_back);
        else if ("2".equals(mark))
            iv.setImageResource(R.drawable.icn_leaveee);
        else
            iv.setImageDrawable(null);
    }
}
