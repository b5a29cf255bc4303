package com.normenia.staff.staff_new;

import android.os.Bundle;
import android.widget.TextView;

import com.garladex.futuristicschools.R;
import com.normenia.management.managment_new.ManagementClassProgressReportActivity;

/**
 * The standards grid of the progress report; a picked section's students are chosen in
 * StaffInboxStudentListActivity and written to.
 */
public class StaffInboxActivity extends ManagementClassProgressReportActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("Mgmt Inbox");
    }
}
