package com.normenia.staff.staff_new;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garladex.futuristicschools.R;
import com.normenia.global.BaseActivity;

/**
 * Opens with its title in the action bar. Its + button lets a teacher pick an allocated class and
 * set its homework (HomeworkCreateActivity); from a teacher's profile ("admin_homework" is
 * "fabHide") the button is hidden.
 */
public class StaffHomeworkActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_homework);
        View fab = findViewById(R.id.fab);
        if ("fabHide".equals(getIntent().getStringExtra("admin_homework"))) {
            fab.setVisibility(View.GONE);
        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StaffHomeworkActivity.this, HomeworkCreateActivity.class).putExtra("type", "homework"));
            }
        });
    }
}
