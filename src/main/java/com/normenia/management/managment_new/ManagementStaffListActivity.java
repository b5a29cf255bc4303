/*
 * Builds a ListView in code as the screen, requests the full teacher list and, on success, shows
 * one text row per teacher. A tap posts that teacher as a sticky EventBus event and starts
 * ManagementStaffProfileViewActivity. Row labels are built in the same order as the response list,
 * so a row position indexes straight into it. On a null body, an unsuccessful result or null
 * parameters, the list stays empty and only a toast appears.
 */
package com.normenia.management.managment_new;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.normenia.api.request.ListAllTeachersRequest;
import com.normenia.api.response.ListAllTeachersResponse;
import com.normenia.global.BaseActivity;
import com.normenia.global.MyFunctions;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Lists the school's staff; a tap opens that teacher's profile (open). */
public class ManagementStaffListActivity extends BaseActivity {
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
        setContentView(list);
        MyFunctions.getApi(this).getListAllTeachers(new ListAllTeachersRequest(this, "1")).enqueue(new Callback<ListAllTeachersResponse>() {
            @Override
            public void onResponse(Call<ListAllTeachersResponse> call, Response<ListAllTeachersResponse> response) {
                ListAllTeachersResponse body = response.body();
                // A null body shows a fixed message; otherwise the server's own message is shown.
                if (body == null || !body.isSuccess() || body.getParameters() == null) {
                    MyFunctions.toastShort(ManagementStaffListActivity.this, body == null ? "Could not load the staff" : body.getMessage());
                    return;
                }
                show(body.getParameters());
            }

            @Override
            public void onFailure(Call<ListAllTeachersResponse> call, Throwable t) {
                MyFunctions.toastShort(ManagementStaffListActivity.this, t.getMessage());
            }
        });
    }

    private void show(final List<ListAllTeachersResponse.ParametersBean> staff) {
        List<String> names = new ArrayList<>();
        for (ListAllTeachersResponse.ParametersBean teacher : staff) {
            // For example, first name "Anu" and category "Teaching" give the row "Anu (Teaching)".
            names.add(teacher.getFirst_name() + " (" + teacher.getStaff_catogories() + ")");
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // The listener reads the same staff list that was given to show, so each position maps to
        // the teacher whose label sits in that row.
        list.setOnItemClickListener((parent, view, position, id) -> open(staff.get(position)));
    }

    protected void open(ListAllTeachersResponse.ParametersBean teacher) {
        // The profile screen takes the teacher as a sticky event.
        EventBus.getDefault().postSticky(teacher);
        startActivity(new Intent(this, ManagementStaffProfileViewActivity.class));
    }
}
