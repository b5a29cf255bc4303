package com.normenia.staff;

import android.app.DatePickerDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normenia.ServerTestCase;
import com.normenia.global.MyFunctions;

import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TreeMap;

import host.AppStart;

/** Reaches screens as a user does, by a tile of the dashboard's home grid, and reads them. */
public abstract class StaffTestCase extends ServerTestCase {
    protected static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** Stores the login of a type, as a college or a school. */
    protected void login(String type, boolean college) {
        AppStart.storeLogin(context(), type);
        MyFunctions.setSharedPrefs(context(), "is_college", college);
    }

    protected void putList(String path, String rows) {
        put(path, "{'success':true,'message':'','parameters':[" + rows + "]}");
    }

    /** A college's classes: one standard, section 31 and subject 3, two students present. */
    protected void putCollege() {
        putList("StaffGetHandlingStandards.php", "{'standard_id':'10','standard_description':'BSc'}");
        putList("StaffGetHandlingSectionByStd.php", "{'section_id':'31','section_description':'A'}");
        putList("StaffGetHandlingSubjects.php", "{'subject_id':'3','subject_name':'Biology'}");
        putList("StaffGetStudentAttendanceDetails.php", "{'student_id':'101','first_name':'Asha Rao','image_path':'','is_present':'1','comments':''},"
                + "{'student_id':'102','first_name':'Ravi Kumar','image_path':'','is_present':'1','comments':''}");
    }

    /** Sets a date in the date picker last shown and confirms it. */
    protected void pickDate(int year, int month, int day) throws Exception {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle(50);
    }

    /** A view of a row of a list. */
    protected static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected String query(String path) {
        return last(path).query.toString();
    }

    /** The form fields of the last request to a path, sorted by name. */
    protected String form(String path) {
        return new TreeMap<>(last(path).form).toString();
    }
}
