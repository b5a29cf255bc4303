package com.normenia.management.managment_new.management_adapter;

import android.content.Intent;

import com.normenia.management.managment_new.ManagementClassProgressReportActivity;
import com.normenia.management.managment_new.ManagementProgressReportStudentList;
import com.normenia.management.managment_new.ManagementStudentListActivity;
import com.normenia.staff.staff_new.StaffInboxActivity;
import com.normenia.staff.staff_new.StaffInboxStudentListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The standards as coloured cards. A tap asks for a section and opens its students: the inbox
 * picks students to write to, the timetable mode goes to the student list that opens timetables,
 * every other mode to the progress report student list (which routes fee mode through
 * "adminStudentFees").
 */
public class ManagementClassProgressReportAdapter extends StandardCardsAdapter {
    String adminStudentWiseFees, adminStudentTimetable;

    public ManagementClassProgressReportAdapter(ManagementClassProgressReportActivity activity, List<Integer> colors, String classWise,
                                                String studentWise, ArrayList<String> standardDescription, ArrayList<String> standardId,
                                                ArrayList<String> sectionDescription, String loginType, String userId,
                                                ManagementClassProgressReportAdapter previous, String adminStudentWiseFees,
                                                String classwiseAdminHomework, String adminStudentTimetable) {
        super(activity, colors, standardDescription, standardId, loginType, userId);
        this.adminStudentWiseFees = adminStudentWiseFees;
        this.adminStudentTimetable = adminStudentTimetable;
        // Sections already loaded by the replaced adapter are kept.
        if (previous != null) {
            sections = previous.sections;
        }
    }

    @Override
    void onSectionPicked(String standard, String sectionId, String sectionName) {
        if (activity instanceof StaffInboxActivity) {
            activity.startActivity(new Intent(activity, StaffInboxStudentListActivity.class).putExtra("sectionID", sectionId));
        } else if (adminStudentTimetable != null) {
            activity.startActivity(new Intent(activity, ManagementStudentListActivity.class)
                    .putExtra("section_id", sectionId)
                    .putExtra("adminStudentTimetable", adminStudentTimetable));
        } else {
            activity.startActivity(new Intent(activity, ManagementProgressReportStudentList.class)
                    .putExtra("adminStudentFees", adminStudentWiseFees)
                    .putExtra("classID", sectionId)
                    .putExtra("sectionID", sectionId)
                    .putExtra("section", sectionName)
                    .putExtra("standard", standard));
        }
    }
}
