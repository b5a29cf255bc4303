/*
 * Shows the students of one class section in a three-column grid, fetched from the server when the
 * screen opens. onCreate reads the section from the intent extras, sets the header and adjusts the
 * toolbar icons for the current module, then calls listStudents. listStudents sends the request
 * asynchronously and builds the adapter only when the reply carries a student list. The loader is
 * shown before the request and hidden on every reply or failure, and the adminStudentFees extra is
 * read once and handed on to each adapter.
 */
package com.normenia.management.managment_new;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normenia.api.request.ListStudentsRequest;
import com.normenia.api.response.ListStudentsResponse;
import com.normenia.global.BaseActivity;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.management_adapter.ManagementProgressReportStudentListAdapter;
import com.garladex.futuristicschools.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManagementProgressReportStudentList extends BaseActivity {
    @BindView(R.id.head_inboxNo_TV)
    TextView headInboxNoTV;
    @BindView(R.id.head_sub_inbox_LL)
    LinearLayout headSubInboxLL;
    @BindView(R.id.tvTotalLable)
    TextView tvTotalLable;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.classRep_TV)
    TextView classRepTV;
    @BindView(R.id.classincharge_TV)
    TextView classinchargeTV;
    @BindView(R.id.back_IMG)
    ImageView backIMG;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.rightImage_LL)
    LinearLayout rightImageLL;
    @BindView(R.id.img_students)
    ImageView imgStudents;
    @BindView(R.id.loader)
    ProgressBar loading;

    /**
     * sectionId ends up as the id sent with the student request; position is not assigned anywhere
     * in this class.
     */
    String sectionId, position;
    ManagementProgressReportStudentListAdapter adapter;
    String from_management_student_list = "";
    String adminStudentFees;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.management_progressreport_studentlist_activity);
        ButterKnife.bind(this);
        backIMG.setOnClickListener(view -> {
            onBackPressed();
        });

        // May be null when the opener sets no such extra; it is passed unchanged to the adapter.
        adminStudentFees = getIntent().getStringExtra("adminStudentFees");

        // In the Progress Report module the title changes and the right-hand image row shows in
        // place of the students icon; any other module value keeps the layout's title and shows
        // the icon instead.
        if (MyFunctions.getSharedPrefs(this, "CURRENT_MODULE","").equals("Progress Report")) {
            tvToolbarTitle.setText("Class Progress Report");
            rightImageLL.setVisibility(View.VISIBLE);
            imgStudents.setVisibility(View.GONE);

            backIMG.setOnClickListener(view -> {
                onBackPressed();
            });
        } else {
            rightImageLL.setVisibility(View.GONE);
            imgStudents.setVisibility(View.VISIBLE);
        }
        // Three students per row; set before the adapter arrives so the grid is ready when the
        // reply comes.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        sectionId = getIntent().getStringExtra("sectionID");
        String section = getIntent().getStringExtra("section");
        String standard = getIntent().getStringExtra("standard");
        String classID = getIntent().getStringExtra("classID");
        // classID takes precedence over sectionID when both are given: with sectionID "12" and
        // classID "7" the request is sent for "7".
        if (classID != null) {
            sectionId = classID;
        }
        // Plain string concatenation, so a missing extra prints as the text null, e.g. "null-A".
        headInboxNoTV.setText(standard + "-" + section);
        listStudents(sectionId);
    }

    /**
     * Shows the loader, then enqueues the request so the network call runs off the UI thread;
     * Retrofit on Android delivers the callback on the main thread, which is why the views can be
     * touched directly inside it.
     */
    private void listStudents(String sectionId) {
        loading.setVisibility(View.VISIBLE);
        Call<ListStudentsResponse> call = MyFunctions.getApi(this).getListStudents(new ListStudentsRequest(sectionId));
        call.enqueue(new Callback<ListStudentsResponse>() {
            @Override
            public void onResponse(Call<ListStudentsResponse> call, Response<ListStudentsResponse> response) {
                // Hidden before the body is examined so the spinner goes away whatever the reply
                // holds.
                loading.setVisibility(View.GONE);
                // Retrofit leaves the body null for a non-2xx HTTP reply; in that case nothing is
                // shown beyond hiding the loader.
                ListStudentsResponse resp = response.body();
                if (resp != null) {
                    if (resp.isSuccess()) {
                        if (resp.getParameters() != null) {
                            List<ListStudentsResponse.ParametersBean> studentList = resp.getParameters();
                            // A new adapter replaces any earlier one on each successful reply.
                            adapter = new ManagementProgressReportStudentListAdapter(ManagementProgressReportStudentList.this, studentList, adminStudentFees);
                            recyclerView.setAdapter(adapter);
                        } else {
                            MyFunctions.toastShort(ManagementProgressReportStudentList.this, resp.getMessage());
                            Log.d("responsee", resp.getMessage());
                        }
                    } else {
                        MyFunctions.toastShort(ManagementProgressReportStudentList.this, resp.getMessage());
                        Log.d("responsee", resp.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ListStudentsResponse> call, Throwable t) {
                // Reached on transport or parsing errors, where no response exists; the exception
                // message is toasted.
                t.printStackTrace();
                loading.setVisibility(View.GONE);
                MyFunctions.toastShort(ManagementProgressReportStudentList.this, t.getMessage());
            }
        });
    }
}
