package com.normenia.staff;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/** Shows its title over the attendance list it is added on (opaque and taking the touches). */
public class MonthlyStudentAttendance extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(getContext());
        title.setText("Monthly Attendance");
        title.setBackgroundColor(Color.WHITE);
        title.setClickable(true);
        return title;
    }
}
