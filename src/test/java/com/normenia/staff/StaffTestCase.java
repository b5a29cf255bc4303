package com.normenia.staff;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garladex.futuristicschools.R;
import com.normenia.ServerTestCase;
import com.normenia.common.NewDashboard;
import com.normenia.global.MyFunctions;

import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import host.AppStart;
import schoolserver.SchoolServer;

/** Reaches screens as a user does, by a tile of the dashboard's home grid, and reads them. */
public abstract class StaffTestCase extends ServerTestCase {
    protected static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** Taps the dashboard tile with this name and opens the screen it starts. */
    protected Activity tile(NewDashboard dashboard, String name) throws Exception {
        RecyclerView grid = dashboard.findViewById(R.id.rvModules);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            idle(20);
            View item = grid.findViewHolderForAdapterPosition(i).itemView;
            TextView label = item.findViewById(R.id.tvModuleName);
            if (label != null && label.getText().toString().equals(name)) {
                item.findViewById(R.id.llMainCard).performClick();
                return follow(dashboard);
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** Stores the login of a type, as a college or a school. */
    protected void login(String type, boolean college) {
        AppStart.storeLogin(context(), type);
        MyFunctions.setSharedPrefs(context(), "is_college", college);
    }

    /** Sets an answer written with ' for ". */
    protected void put(String path, String json) {
        server.put(path, json.replace('\'', '"'));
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

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** A view of a row of a list. */
    protected static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The last request the app sent to a path. */
    protected SchoolServer.Received last(String path) {
        List<SchoolServer.Received> sent = server.requests(path);
        if (sent.isEmpty()) throw new AssertionError("nothing sent to " + path + "; sent " + server.requests());
        return sent.get(sent.size() - 1);
    }

    protected String query(String path) {
        return last(path).query.toString();
    }

    /** The form fields of the last request to a path, sorted by name. */
    protected String form(String path) {
        return new TreeMap<>(last(path).form).toString();
    }
}
