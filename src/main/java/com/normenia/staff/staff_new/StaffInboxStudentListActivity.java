/*
 * Lets a teacher pick students of one section for an inbox message. onCreate asks the API for the
 * students of the section named by the "sectionID" extra and lists their first names as checkable
 * rows. The submit button calls next(), which joins the checked students' ids with commas. next()
 * stores that string in the static category_id and also passes it, with the count, to
 * StaffInboxNewMessage. Row positions in the adapter follow the order of the students list, so a
 * checked position picks the same student.
 */
package com.normenia.staff.staff_new;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.garladex.futuristicschools.R;
import com.normenia.api.request.ListStudentsRequest;
import com.normenia.api.response.ListStudentsResponse;
import com.normenia.global.BaseActivity;
import com.normenia.global.MyFunctions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks the students of a section (extra "sectionID") to write an inbox message to, then opens
 * StaffInboxNewMessage, which reads the choice from category_id.
 */
public class StaffInboxStudentListActivity extends BaseActivity {
    /** One entry once students are picked: their ids joined by commas. */
    public static ArrayList<String> category_id;

    ListView studentList;
    ProgressBar loading;
    /**
     * Starts empty so next() finds nothing to join if it runs before the response arrives. It is
     * later replaced by the response's list, whose order matches the adapter rows.
     */
    List<ListStudentsResponse.ParametersBean> students = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.staff_inbox_student_list);
        studentList = findViewById(R.id.student_list);
        loading = findViewById(R.id.loading);
        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });

        // The request runs asynchronously, so the submit button already works while the list is
        // loading; until the list arrives next() only shows "Select students".
        MyFunctions.getApi(this).getListStudents(new ListStudentsRequest(getIntent().getStringExtra("sectionID")))
                .enqueue(new Callback<ListStudentsResponse>() {
                    @Override
                    public void onResponse(Call<ListStudentsResponse> call, Response<ListStudentsResponse> response) {
                        loading.setVisibility(View.GONE);
                        ListStudentsResponse body = response.body();
                        // A missing body, a failure flag or missing parameters all end here. The
                        // toast reads "No students" only when the body is null; otherwise it shows
                        // the server's message.
                        if (body == null || !body.isSuccess() || body.getParameters() == null) {
                            MyFunctions.toastShort(StaffInboxStudentListActivity.this, body == null ? "No students" : body.getMessage());
                            return;
                        }
                        students = body.getParameters();
                        List<String> names = new ArrayList<>();
                        for (ListStudentsResponse.ParametersBean student : students) {
                            names.add(student.getFirst_name());
                        }
                        studentList.setAdapter(new ArrayAdapter<>(StaffInboxStudentListActivity.this,
                                android.R.layout.simple_list_item_multiple_choice, names));
                    }

                    @Override
                    public void onFailure(Call<ListStudentsResponse> call, Throwable t) {
                        loading.setVisibility(View.GONE);
                        MyFunctions.toastShort(StaffInboxStudentListActivity.this, "Couldn't contact the server");
                    }
                });
    }

    private void next() {
        // Maps each row position to its checked state; a position that was never touched reads as
        // false.
        SparseBooleanArray checked = studentList.getCheckedItemPositions();
        StringBuilder ids = new StringBuilder();
        int count = 0;
        for (int i = 0; i < students.size(); i++) {
            if (checked.get(i)) {
                // count++ == 0 adds the comma before every id but the first. For example, checked
                // students with ids 7 and 12 give "7,12" and a count of 2.
                ids.append(count++ == 0 ? "" : ",").append(students.get(i).getStudent_id());
            }
        }
        if (count == 0) {
            MyFunctions.toastShort(this, "Select students");
            return;
        }
        // A new list on each submit, so it always holds exactly one entry, the joined string.
        category_id = new ArrayList<>();
        category_id.add(ids.toString());
        startActivity(new Intent(this, StaffInboxNewMessage.class)
                .putExtra("selectedStudentIds", ids.toString())
                .putExtra("studentCount", count));
    }
}
