package com.normenia.OnlineClassVideos;

import android.content.Intent;

import com.normenia.api.response.ListAllTeachersResponse;
import com.normenia.management.managment_new.ManagementStaffListActivity;
import com.normenia.staff.staff_new.HomeworkCreateActivity;

/**
 * The admin's teacher picker: the staff list, where a tap opens that teacher's classes for the
 * online class ("online_class") or the subjective tests ("online_subjective"). With no type, a tap
 * opens nothing.
 */
public class OnlineAdminWiseSelectionActivity extends ManagementStaffListActivity {

    @Override
    protected void open(ListAllTeachersResponse.ParametersBean teacher) {
        String type = getIntent().getStringExtra("type");
        if ("online_class".equals(type) || "online_subjective".equals(type)) {
            startActivity(new Intent(this, HomeworkCreateActivity.class)
                    .putExtra("type", type.equals("online_class") ? "online_staff_admin" : "online_subjective_staff_admin")
                    .putExtra("staff_id", String.valueOf(teacher.getStaff_id())));
        }
    }
}
